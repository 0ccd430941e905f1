/*
 * Data-link server settings carried as JSON. camelCase keys map onto snake_case fields, and
 * unknown keys are ignored instead of failing deserialization. The class meets
 * ExternalServerEntity through its server-name and IP-address getters. serverName, ipAddress and
 * port are marked @NotNull, which Bean Validation enforces only when a validator runs on the
 * object.
 */
package com.samsung.magicinfo.framework.setup.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DatalinkServerEntity implements ExternalServerEntity {

	@NotNull
	@JsonProperty("serverName")
	private String server_name;

	@NotNull
	@JsonProperty("ipAddress")
	private String ip_address;

	@NotNull
	@JsonProperty("port")
	protected Long port;

	/**
	 * period, use_ssl, ftp_port and bypass have no default and stay null when JSON omits them. As
	 * Boolean wrappers, use_ssl and bypass can be true, false or null.
	 */
	@JsonProperty("period")
	private Long period;

	@JsonProperty("useSsl")
	private Boolean use_ssl;

	@JsonProperty("ftpPort")
	protected Long ftp_port;

	@JsonProperty("bypass")
	private Boolean bypass;


	/**
	 * The private-network settings default to an empty address, port 0 and mode false, so they are
	 * never null unless a setter is given null.
	 */
	@JsonProperty("privateIpAddress")
    private String private_ip_address = "";

    @JsonProperty("privateWebPort")
    protected Long private_web_port = 0L;

    @JsonProperty("privateMode")
    private Boolean private_mode = false;

	/**
	 * table has no JsonProperty and its accessors are getDatalinkTables and setDatalinkTables, so
	 * Jackson exposes the list under the key datalinkTables, not table.
	 */
	private List<DatalinkServerTableEntity> table;

	public List<DatalinkServerTableEntity> getDatalinkTables() {
		return table;
	}

	public void setDatalinkTables(List<DatalinkServerTableEntity> datalinkTables) {
		this.table = datalinkTables;
	}

	public Boolean getPrivate_mode() {
        return private_mode;
    }

    public void setPrivate_mode(Boolean private_mode) {
        this.private_mode = private_mode;
    }

    public String getPrivate_ip_address() {
        return private_ip_address;
    }

    public void setPrivate_ip_address(String private_ip_address) {
        this.private_ip_address = private_ip_address;
    }

    public Long getPrivate_web_port() {
        return private_web_port;
    }

    public void setPrivate_web_port(Long private_web_port) {
        this.private_web_port = private_web_port;
    }

	@Override
	public String getServer_name() {
		return server_name;
	}

	public void setServer_name(String server_name) {
		this.server_name = server_name;
	}

	@Override
	public String getIp_address() {
		return ip_address;
	}

	public void setIp_address(String ip_address) {
		this.ip_address = ip_address;
	}

	public Long getPort() {
		return port;
	}

	public void setPort(Long port) {
		this.port = port;
	}

	public Long getPeriod() {
		return period;
	}

	public void setPeriod(Long period) {
		this.period = period;
	}

	public Boolean getUse_ssl() {
		return use_ssl;
	}

	public void setUse_ssl(Boolean use_ssl) {
		this.use_ssl = use_ssl;
	}

	public Long getFtp_port() {
		return ftp_port;
	}

	public void setFtp_port(Long ftp_port) {
		this.ftp_port = ftp_port;
	}

	public Boolean getBypass() {
		return bypass;
	}

	public void setBypass(Boolean bypass) {
		this.bypass = bypass;
	}

}
