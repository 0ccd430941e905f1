/*
 * Holds a count together with a group id and an organization id as a serializable value object.
 */
package com.samsung.magicinfo.framework.monitoring.entity;

import java.io.Serializable;

public class AlarmInfoEntity implements Serializable{
	
	private static final long	serialVersionUID 	       	= 2755548506893504024L;
	
	private long count;
	private long group_id;
	private long dev_org_id;
	/**
	 * The only constructor requires all three values. With no no-argument constructor, anything
	 * that builds these objects reflectively has to use this one.
	 */
	public AlarmInfoEntity(long count, long group_id, long dev_org_id) {
		super();
		this.count = count;
		this.group_id = group_id;
		this.dev_org_id = dev_org_id;
	}
	
	public long getCount() {
		return count;
	}
	public void setCount(long count) {
		this.count = count;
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
	
	
}
