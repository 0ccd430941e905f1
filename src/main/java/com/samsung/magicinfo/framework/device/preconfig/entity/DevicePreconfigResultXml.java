/*
 * Describes a preconfig result for one device as a body element: version, device id, applied time
 * and device configuration. The fields have no annotations, so JAXB binds them through the public
 * getter and setter pairs.
 */
package com.samsung.magicinfo.framework.device.preconfig.entity;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "body")
@XmlType(propOrder = {"version", "device_id", "applied_datetime", "device_config"})
public class DevicePreconfigResultXml {
	private String version;
	private String device_id;
	private Date applied_datetime;
	private DeviceConfig device_config;

	public String getVersion() {
	    return version;
	}
	
	public void setVersion(String version) {
	    this.version = version;
	}
	
	public String getDevice_id() {
	    return device_id;
	}
	
	public void setDevice_id(String device_id) {
	    this.device_id = device_id;
	}
	
	public Date getApplied_datetime() {
	    return applied_datetime;
	}
	
	public void setApplied_datetime(Date applied_datetime) {
	    this.applied_datetime = applied_datetime;
	}
	
	public DeviceConfig getDevice_config() {
	    return device_config;
	}
	
	public void setDevice_config(DeviceConfig device_config) {
	    this.device_config = device_config;
	}
}
