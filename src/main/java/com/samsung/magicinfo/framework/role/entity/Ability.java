package com.samsung.magicinfo.framework.role.entity;

/**
 * Ability row of a role (an authority name such as "Content Read Authority").
 */
public class Ability {

    /**
     * ability_id is a Long, so it is null until set, and unboxing it then throws
     * NullPointerException.
     */
    private Long ability_id;
    private String ability_name;

    public Long getAbility_id() {
        return ability_id;
    }

    public void setAbility_id(Long ability_id) {
        this.ability_id = ability_id;
    }

    public String getAbility_name() {
        return ability_name;
    }

    public void setAbility_name(String ability_name) {
        this.ability_name = ability_name;
    }
}
