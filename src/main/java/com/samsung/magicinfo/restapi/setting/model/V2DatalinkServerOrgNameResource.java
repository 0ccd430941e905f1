/*
 * Wraps one organization name string; the field is package-private and null until set.
 */
package com.samsung.magicinfo.restapi.setting.model;

public class V2DatalinkServerOrgNameResource {



    String orgName;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }





}
