package com.samsung.magicinfo.framework.setup.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * @file : RmServerEntity.java
 */
public class RmServerEntity implements ExternalServerEntity{
	/**
	 * Required by the Serializable contract inherited through ExternalServerEntity; changing it
	 * breaks reading instances serialized earlier.
	 */
	private static final long serialVersionUID = -2899639980903190209L;



	/**
	 * JSON uses camelCase names while the Java fields keep underscores; renaming a field does not
	 * change the wire name.
	 */
	@JsonProperty("serverName")
    private String server_name;
    
	@JsonProperty("ipAddress")
    private String ip_address;
    
	@JsonProperty("port")
    protected Long port;
    
	/**
	 * Stored as a nullable Boolean so an absent JSON value stays distinguishable from an explicit
	 * false until read through the getter.
	 */
	@JsonProperty("privateMode")
	private Boolean private_mode;
    
    @JsonProperty("privatePort")
    private Long private_port;
    
    @JsonProperty("privateIpAddress")
    private String private_ip_address;
    
	@JsonProperty("useSsl")
    private Boolean use_ssl;
    
	@JsonProperty("privateSsl")
	private Boolean private_ssl;
    
    /**
     * These four fields carry no JsonProperty, so Jackson names them from their getters and
     * setters.
     */
    private Long connection;
    private String status;
    private Long version;
    private Long serverDeviceChk;

    
    
    /**
	 * @return the private_mode
	 */
	public Boolean getPrivate_mode() {
		// A null private_mode reads as false, so callers never need a null check on this getter.
		if(private_mode == null) {
			return false;
		}

		return private_mode;
	}

	/**
	 * @param private_mode the private_mode to set
	 */
	public void setPrivate_mode(Boolean private_mode) {
		this.private_mode = private_mode;
	}

	/**
	 * @return the private_port
	 */
	public Long getPrivate_port() {
		return private_port;
	}

	/**
	 * @param private_port the private_port to set
	 */
	public void setPrivate_port(Long private_port) {
		this.private_port = private_port;
	}

	/**
	 * @return the private_ip_address
	 */
	public String getPrivate_ip_address() {
		return private_ip_address;
	}

	/**
	 * @param private_ip_address the private_ip_address to set
	 */
	public void setPrivate_ip_address(String private_ip_address) {
		this.private_ip_address = private_ip_address;
	}

    
    
    /**
	 * @return the serverDeviceChk
	 */
	public Long getServerDeviceChk() {
		return serverDeviceChk;
	}

	/**
	 * @param serverDeviceChk the serverDeviceChk to set
	 */
	public void setServerDeviceChk(Long serverDeviceChk) {
		this.serverDeviceChk = serverDeviceChk;
	}

    /**
	 * @return the connection
	 */
	public Long getConnection() {
		return connection;
	}

	/**
	 * @param connection the connection to set
	 */
	public void setConnection(Long connection) {
		this.connection = connection;
	}

	/**
	 * @return the server_name
	 */
	@Override
    public String getServer_name() {
		return server_name;
	}

	/**
	 * @param server_name the server_name to set
	 */
	public void setServer_name(String server_name) {
		this.server_name = server_name;
	}

	/**
	 * @return the ip_address
	 */
	@Override
	public String getIp_address() {
		return ip_address;
	}

	/**
	 * @param ip_address the ip_address to set
	 */
	public void setIp_address(String ip_address) {
		this.ip_address = ip_address;
	}

	/**
	 * @return the port
	 */
	public Long getPort() {
		return port;
	}

	/**
	 * @param port the port to set
	 */
	public void setPort(Long port) {
		this.port = port;
	}

	/**
	 * @return the use_ssl
	 */
	public Boolean getUse_ssl() {
		// Null is reported as false, so a record without an SSL setting is treated as plain, not
		// SSL.
		if(use_ssl == null) {
			return false;
		}
		return use_ssl;
	}

	/**
	 * @param use_ssl the use_ssl to set
	 */
	public void setUse_ssl(Boolean use_ssl) {
		this.use_ssl = use_ssl;
	}

	/**
	 * @return the private_ssl
	 */
	public Boolean getPrivate_ssl() {
		// Same null-to-false rule as use_ssl; the field itself may still be null.
		if(private_ssl == null) {
			return false;
		}
		return private_ssl;
	}

	public void setPrivate_ssl(Boolean private_ssl) {
		this.private_ssl = private_ssl;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the version
	 */
	public Long getVersion() {
		return version;
	}

	/**
	 * @param version the version to set
	 */
	public void setVersion(Long version) {
		this.version = version;
	}

}
