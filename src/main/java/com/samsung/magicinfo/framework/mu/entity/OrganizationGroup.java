package com.samsung.magicinfo.framework.mu.entity;

/**
 * Plain holder for a managed/managing organization group pair; every field is a String and may
 * stay null until a setter runs.
 */
public class OrganizationGroup {

    /**
     * The mng_ pair and the org_ pair are kept apart so one row can carry both the managing group
     * and the group it refers to.
     */
    private String mng_org_group_id;
    private String mng_org_group_name;
    private String org_group_id;
    private String org_group_name;

    /**
     * @return the mng_org_group_id
     */
    public String getMng_org_group_id() {
        return mng_org_group_id;
    }

    /**
     * @param mng_org_group_id the mng_org_group_id to set
     */
    public void setMng_org_group_id(String mng_org_group_id) {
        this.mng_org_group_id = mng_org_group_id;
    }

    /**
     * @return the mng_org_group_name
     */
    public String getMng_org_group_name() {
        return mng_org_group_name;
    }

    /**
     * @param mng_org_group_name the mng_org_group_name to set
     */
    public void setMng_org_group_name(String mng_org_group_name) {
        this.mng_org_group_name = mng_org_group_name;
    }

    /**
     * @return the org_group_id
     */
    public String getOrg_group_id() {
        return org_group_id;
    }

    /**
     * @param org_group_id the org_group_id to set
     */
    public void setOrg_group_id(String org_group_id) {
        this.org_group_id = org_group_id;
    }

    /**
     * @return the org_group_name
     */
    public String getOrg_group_name() {
        return org_group_name;
    }

    /**
     * @param org_group_name the org_group_name to set
     */
    public void setOrg_group_name(String org_group_name) {
        this.org_group_name = org_group_name;
    }
}
