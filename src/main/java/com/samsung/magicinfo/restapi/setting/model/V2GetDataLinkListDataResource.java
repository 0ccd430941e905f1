/*
 * Holds one row of a data link server list: checkbox text, a server name, public and private
 * addresses and ports, a period, and SSL, bypass and link values. Every field is a String or a
 * wrapper type, so any value never set stays null. Getter and setter names copy the snake_case
 * field names as written, so bean-based mapping by property name sees server_name, ftp_port and
 * private_web_port next to the camelCase serverIp.
 */
package com.samsung.magicinfo.restapi.setting.model;

public class V2GetDataLinkListDataResource {

	private String checkbox;
	
	private String server_name;
	
    private String ip;
	
	/**
	 * port and ftp_port are separate Long fields, so a row can carry a web port and an FTP port
	 * that differ, and either may be null.
	 */
	private Long port;

    private Long ftp_port;
	
	/**
	 * private_mode sits beside private_ip and private_web_port; the class does not require those
	 * two to be set when the mode is true.
	 */
	private Boolean private_mode;

    private String private_ip;
	
	private Long private_web_port;
	
	/**
	 * serverIp is a third address field, separate from ip and private_ip, and is the only
	 * camelCase field in the class.
	 */
	private String serverIp;
	
	/**
	 * Like every field here, period is stored as given, with no range or unit enforced by this
	 * class.
	 */
	private Long period;
	
	private Boolean use_ssl;
	
	private Boolean bypass;
	
	private String link;

	public String getCheckbox() {
		return checkbox;
	}

	public void setCheckbox(String checkbox) {
		this.checkbox = checkbox;
	}

	public String getServer_name() {
		return server_name;
	}

	public void setServer_name(String server_name) {
		this.server_name = server_name;
	}

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Long getPort() {
		return port;
	}

	public void setPort(Long port) {
		this.port = port;
	}

    public Long getFtp_port() {
        return ftp_port;
    }

    public void setFtp_port(Long ftp_port) {
        this.ftp_port = ftp_port;
    }

    public Boolean getPrivate_mode() {
		return private_mode;
	}

	public void setPrivate_mode(Boolean private_mode) {
		this.private_mode = private_mode;
	}

    public String getPrivate_ip() {
        return private_ip;
    }

    public void setPrivate_ip(String private_ip) {
        this.private_ip = private_ip;
    }

    public Long getPrivate_web_port() {
		return private_web_port;
	}

	public void setPrivate_web_port(Long private_web_port) {
		this.private_web_port = private_web_port;
	}

	public String getServerIp() {
		return serverIp;
	}

	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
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

	public Boolean getBypass() {
		return bypass;
	}

	public void setBypass(Boolean bypass) {
		this.bypass = bypass;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

}
