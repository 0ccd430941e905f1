/*
 * Associates an organization name with a list of datalink server table entries. Both fields are
 * package-private, so classes in this package can read them directly, and the list setter keeps
 * the caller's reference rather than copying it.
 */
package com.samsung.magicinfo.restapi.setting.model;

import java.util.List;

public class V2DatalinkOrgToTableInfoResource {


    String organizationName;
    List<V2DatalinkServerTableEntity> v2DatalinkServerTableList;

    public String getOrganizationName() {
        return organizationName;
    }
    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }
    public List<V2DatalinkServerTableEntity> getV2DatalinkServerTableList() {
        return v2DatalinkServerTableList;
    }
    public void setV2DatalinkServerTableList(List<V2DatalinkServerTableEntity> v2DatalinkServerTableList) {
        this.v2DatalinkServerTableList = v2DatalinkServerTableList;
    }

}
