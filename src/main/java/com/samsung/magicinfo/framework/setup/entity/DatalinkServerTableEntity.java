/*
 * Plain bean describing one table served through a data-link server: the server, service, dyna and
 * table names, the owning organization's name and a data-view flag. Every field starts null,
 * including is_dataView because it is a Boolean wrapper. Readers must handle null rather than
 * assume false.
 */
package com.samsung.magicinfo.framework.setup.entity;

public class DatalinkServerTableEntity{

	private String server_name;
	private String service_name;
	private String dyna_name;
	private String table_name;
    private String organization_name;
    private Boolean is_dataView;

    public Boolean getIs_dataView() {
        return is_dataView;
    }

    public void setIs_dataView(Boolean is_dataView) {
        this.is_dataView = is_dataView;
    }

	public String getOrganization_name() {
        return organization_name;
    }

    public void setOrganization_name(String organization_name) {
        this.organization_name = organization_name;
    }

    public String getServer_name() {
		return server_name;
	}

	public void setServer_name(String server_name) {
		this.server_name = server_name;
	}

	public String getService_name() {
		return service_name;
	}

	public void setService_name(String service_name) {
		this.service_name = service_name;
	}

	public String getDyna_name() {
		return dyna_name;
	}

	public void setDyna_name(String dyna_name) {
		this.dyna_name = dyna_name;
	}

    public String getTable_name() {
        return table_name;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }
}
