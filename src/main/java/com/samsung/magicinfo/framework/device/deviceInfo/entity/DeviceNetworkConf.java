/*
 * Carries one device's network settings as a serializable bean. The fields are identity (id, name,
 * type), adapter and driver, MAC address, IP setting type, IP address, subnet mask, gateway, main
 * and secondary DNS server, a port, a monitoring interval, the last connection time and a reboot
 * flag. Each field is private and is read or written only through its getter and setter, which
 * store or return the value unchanged with no checks or defaults. Every field is an object type,
 * so any value never set reads back as null.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 네트워크 설정 DTO
 * <ul>
 * <li>com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceNetworkConf.java</li>
 * </ul>
 */
public class DeviceNetworkConf implements Serializable {

	/**
	 * Fixed stream version id; changing it makes instances written with the old value fail to
	 * deserialize into this class.
	 */
	private static final long serialVersionUID = 1515858130805766836L;

	private String device_id;			/* 장치 ID */
	private String device_name;			/* 장치 이름 */
	private String device_type;			/* 장치 유형 */
	private String network_adapter;
	private String network_driver;
	private String mac_address;
	private String ip_setting_type;
	private String ip_address;
	private String subnet_mask;
	private String gateway;
	private String dns_server_main;		/* 서버 DNS 주 */
	private String dns_server_sub;		/* 서버 DNS 보조 */
	/**
	 * Port and monitoring interval are Long wrappers, not primitives, so an unset value reads back
	 * as null rather than 0, and callers that unbox them must check for null first.
	 */
	private Long   port;
	private Long   monitoring_interval;
	/**
	 * java.sql.Timestamp is mutable, and the getter and setter hand the same object in and out, so
	 * a caller changing the returned value changes this bean too.
	 */
	private Timestamp last_connection_time;
	/**
	 * Boolean wrapper with three states: true, false, or null when never set.
	 */
	private Boolean reboot_flag;


	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public String getDevice_name() {
		return device_name;
	}

	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}
	
	public String getDevice_type() {
		return device_type;
	}

	public void setDevice_type(String device_type) {
		this.device_type = device_type;
	}

	public String getNetwork_adapter() {
		return network_adapter;
	}

	public void setNetwork_adapter(String network_adapter) {
		this.network_adapter = network_adapter;
	}

	public String getNetwork_driver() {
		return network_driver;
	}

	public void setNetwork_driver(String network_driver) {
		this.network_driver = network_driver;
	}

	public String getMac_address() {
		return mac_address;
	}

	public void setMac_address(String mac_address) {
		this.mac_address = mac_address;
	}

	public String getIp_setting_type() {
		return ip_setting_type;
	}

	public void setIp_setting_type(String ip_setting_type) {
		this.ip_setting_type = ip_setting_type;
	}

	public String getIp_address() {
		return ip_address;
	}

	public void setIp_address(String ip_address) {
		this.ip_address = ip_address;
	}

	public String getSubnet_mask() {
		return subnet_mask;
	}

	public void setSubnet_mask(String subnet_mask) {
		this.subnet_mask = subnet_mask;
	}

	public String getGateway() {
		return gateway;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
	}

	public String getDns_server_main() {
		return dns_server_main;
	}

	public void setDns_server_main(String dns_server_main) {
		this.dns_server_main = dns_server_main;
	}

	public String getDns_server_sub() {
		return dns_server_sub;
	}

	public void setDns_server_sub(String dns_server_sub) {
		this.dns_server_sub = dns_server_sub;
	}

	public Long getPort() {
		return port;
	}

	public void setPort(Long port) {
		this.port = port;
	}

	public Long getMonitoring_interval() {
		return monitoring_interval;
	}

	public void setMonitoring_interval(Long monitoring_interval) {
		this.monitoring_interval = monitoring_interval;
	}

	public Timestamp getLast_connection_time() {
		return last_connection_time;
	}

	public void setLast_connection_time(Timestamp last_connection_time) {
		this.last_connection_time = last_connection_time;
	}

	public Boolean getReboot_flag() {
		return reboot_flag;
	}

	public void setReboot_flag(Boolean reboot_flag) {
		this.reboot_flag = reboot_flag;
	}


}
