/*
 * Holds one role row as a plain bean with no logic: its id and name, default flag, scope, root
 * group, user count, server mode and organization. Its snake_case accessors define the property
 * names MyBatis uses, so mapped statements and result columns refer to role_id, role_name and so
 * on.
 */
package com.samsung.magicinfo.framework.role.entity;

public class Role {
    /**
     * Wrapper types rather than primitives let each numeric field stay null when a query leaves
     * that column out.
     */
    private Long role_id;
    private String role_name;
    private String is_default;
    private String scope;
    private Long root_group_id;
    private Long user_count;
    private String server_mode;
    private String organization;

    public String getServer_mode() {
        return server_mode;
    }

    public void setServer_mode(String server_mode) {
        this.server_mode = server_mode;
    }

    public Long getUser_count() {
        return user_count;
    }

    public void setUser_count(Long user_count) {
        this.user_count = user_count;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public Long getRole_id() {
        return role_id;
    }

    public void setRole_id(Long role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public Long getRoot_group_id() {
        return root_group_id;
    }

    public void setRoot_group_id(Long root_group_id) {
        this.root_group_id = root_group_id;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }   
    
}
