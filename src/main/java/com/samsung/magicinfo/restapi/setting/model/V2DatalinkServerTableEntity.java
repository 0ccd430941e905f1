/*
 * Links a table name to a server name, service name and organization name, along with a dynaName
 * and an isDataView flag, all plain fields read and written only through accessors with no checks.
 */
package com.samsung.magicinfo.restapi.setting.model;

public class V2DatalinkServerTableEntity {

    private String serverName;
    private String serviceName;
    private String dynaName;
    private String tableName;
    private String organizationName;
    /**
     * The accessors are getIsDataView and setIsDataView, so bean-based binding exposes it as
     * isDataView; as a Boolean wrapper it may be null.
     */
    private Boolean isDataView;

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getDynaName() {
        return dynaName;
    }

    public void setDynaName(String dynaName) {
        this.dynaName = dynaName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public Boolean getIsDataView() {
        return isDataView;
    }

    public void setIsDataView(Boolean isDataView) {
        this.isDataView = isDataView;
    }

}
