package com.samsung.magicinfo.restapi.dashboard.model;

/**
 * Number of items of one kind (device, content, user) waiting for approval.
 */
public class V2UnapprovedResource {

	/**
	 * Names the kind of item being counted, not a single item.
	 */
	private String id;
	private int count;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
