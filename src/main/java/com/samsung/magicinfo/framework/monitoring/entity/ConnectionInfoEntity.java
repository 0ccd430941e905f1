/*
 * Holds one device's connection-monitoring snapshot: monitoring interval, last connection time,
 * group and organization ids, whether it was powered on before, and shutdown details. Objects come
 * only from the two constructors, which differ only in whether the last abnormal shutdown time is
 * set. The abnormal-shutdown flag and the last normal shutdown time can be set only through
 * setters.
 */
package com.samsung.magicinfo.framework.monitoring.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class ConnectionInfoEntity implements Serializable{
	
	private static final long	serialVersionUID 	       	= 4248440603625687291L;
	
	private long monitoringInterval;
	private long lastConnectionTime;
	private long group_id;
	private long dev_org_id;
	private boolean powerOnBefore;
	/**
	 * Unlike the other fields, these three are protected, so subclasses can reach them directly.
	 * Until they are set, the flag is false and both timestamps are null.
	 */
	protected boolean is_abnormal_shutdown;
	protected Timestamp last_normal_shutdown_time;
	protected Timestamp last_abnormal_shutdown_time;

	/**
	 * Leaves last_abnormal_shutdown_time null, which is the only difference from the overload
	 * below.
	 */
	public ConnectionInfoEntity(long monitoringInterval, long lastConnectionTime, long group_id, long dev_org_id,
			boolean powerOnBefore) {
		super();
		this.monitoringInterval = monitoringInterval;
		this.lastConnectionTime = lastConnectionTime;
		this.group_id = group_id;
		this.dev_org_id = dev_org_id;
		this.powerOnBefore = powerOnBefore;
	}

	public ConnectionInfoEntity(long monitoringInterval, long lastConnectionTime, long group_id, long dev_org_id, boolean powerOnBefore,
			Timestamp last_abnormal_shutdown_time) {
		super();
		this.monitoringInterval = monitoringInterval;
		this.lastConnectionTime = lastConnectionTime;
		this.group_id = group_id;
		this.dev_org_id = dev_org_id;
		this.powerOnBefore = powerOnBefore;
		this.last_abnormal_shutdown_time = last_abnormal_shutdown_time;
	}

	public long getMonitoringInterval() {
		return monitoringInterval;
	}
	public void setMonitoringInterval(long monitoringInterval) {
		this.monitoringInterval = monitoringInterval;
	}
	public long getLastConnectionTime() {
		return lastConnectionTime;
	}
	public void setLastConnectionTime(long lastConnectionTime) {
		this.lastConnectionTime = lastConnectionTime;
	}
	public long getGroup_id() {
		return group_id;
	}
	public void setGroup_id(long group_id) {
		this.group_id = group_id;
	}
	public long getDev_org_id() {
		return dev_org_id;
	}
	public void setDev_org_id(long dev_org_id) {
		this.dev_org_id = dev_org_id;
	}
	public boolean getPowerOnBefore() {
		return powerOnBefore;
	}
	public void setPowerOnBefore(boolean powerOnBefore) {
		this.powerOnBefore = powerOnBefore;
	}

	/**
	 * The bean property here is is_abnormal_shutdown, because the getter is isIs_abnormal_shutdown
	 * and the setter is setIs_abnormal_shutdown.
	 */
	public boolean isIs_abnormal_shutdown() {
		return is_abnormal_shutdown;
	}

	public void setIs_abnormal_shutdown(boolean is_abnormal_shutdown) {
		this.is_abnormal_shutdown = is_abnormal_shutdown;
	}

	public Timestamp getLast_normal_shutdown_time() {
		return last_normal_shutdown_time;
	}

	public void setLast_normal_shutdown_time(Timestamp last_normal_shutdown_time) {
		this.last_normal_shutdown_time = last_normal_shutdown_time;
	}

	public Timestamp getLast_abnormal_shutdown_time() {
		return last_abnormal_shutdown_time;
	}

	public void setLast_abnormal_shutdown_time(Timestamp last_abnormal_shutdown_time) {
		this.last_abnormal_shutdown_time = last_abnormal_shutdown_time;
	}
	
}
