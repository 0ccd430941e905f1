/*
 * Gathers the optional filters, paging and sorting of one query into a single mutable object that
 * a caller fills through setters and passes on; it holds no logic, so which fields are read, and
 * in what combination, is decided by the query that receives it.
 */
package com.samsung.magicinfo.framework.ruleset.entity;

import java.util.List;

/**
 * Query conditions for ruleset, condition and result lists, and for the devices a condition matches.
 */
public class SelectConditionRuleset {
	/**
	 * startIndex and pageSize are primitives that read 0 when unset, so a caller that forgets them
	 * pages from 0 with a size of 0 rather than leaving paging out.
	 */
	private int startIndex;
	private int pageSize;
	private String sortName;
	private String orderDir;
	private String srcName;
	/**
	 * The single groupId and the groupIds array are independent fields; setting one neither fills
	 * nor clears the other, and the array is stored and returned as the same reference, so later
	 * changes to it show through.
	 */
	private Long groupId;
	private Long[] groupIds;
	private Long orgId;
	private String deviceType;
	private Long deviceTypeVersion;
	/**
	 * The Boolean filters below are boxed, so each has three states, null, true and false;
	 * unboxing a null one in a plain boolean context throws NullPointerException.
	 */
	private Boolean isDeleted;
	private Boolean includeTemp;
	/**
	 * Stored as the caller's own list reference; null and an empty list are kept distinct.
	 */
	private List<String> creatorIds;
	private Boolean isUsed;
	private Boolean isNotUsed;
	private Boolean isTemp;
	private String type;
	private String sign;
	private String value;
	private Boolean isInvert;

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getSortName() {
		return sortName;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public String getOrderDir() {
		return orderDir;
	}

	public void setOrderDir(String orderDir) {
		this.orderDir = orderDir;
	}

	public String getSrcName() {
		return srcName;
	}

	public void setSrcName(String srcName) {
		this.srcName = srcName;
	}

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public Long[] getGroupIds() {
		return groupIds;
	}

	public void setGroupIds(Long[] groupIds) {
		this.groupIds = groupIds;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public Long getDeviceTypeVersion() {
		return deviceTypeVersion;
	}

	public void setDeviceTypeVersion(Long deviceTypeVersion) {
		this.deviceTypeVersion = deviceTypeVersion;
	}

	public Boolean getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(Boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public Boolean getIncludeTemp() {
		return includeTemp;
	}

	public void setIncludeTemp(Boolean includeTemp) {
		this.includeTemp = includeTemp;
	}

	public List<String> getCreatorIds() {
		return creatorIds;
	}

	public void setCreatorIds(List<String> creatorIds) {
		this.creatorIds = creatorIds;
	}

	public Boolean getIsUsed() {
		return isUsed;
	}

	public void setIsUsed(Boolean isUsed) {
		this.isUsed = isUsed;
	}

	public Boolean getIsNotUsed() {
		return isNotUsed;
	}

	public void setIsNotUsed(Boolean isNotUsed) {
		this.isNotUsed = isNotUsed;
	}

	public Boolean getIsTemp() {
		return isTemp;
	}

	public void setIsTemp(Boolean isTemp) {
		this.isTemp = isTemp;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Boolean getIsInvert() {
		return isInvert;
	}

	public void setIsInvert(Boolean isInvert) {
		this.isInvert = isInvert;
	}
}
