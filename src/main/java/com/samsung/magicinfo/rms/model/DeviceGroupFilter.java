/*
 * Holds the paging, sorting and selection values for listing device groups, as a mutable bean
 * whose setters assign without checks. The group id, parent id and depth start at -2 rather than
 * 0. They stay hidden from Swagger, as do the name and the analysis flag, so the API docs show
 * only paging and sorting.
 */
package com.samsung.magicinfo.rms.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Min;

/**
 * device group list filter
 */
@ApiModel(value = "DeviceGroupFilter", description = "Device Group List Filter Model")
public class DeviceGroupFilter {
	@ApiModelProperty(hidden = true)
	private long groupId = -2L;
	@ApiModelProperty(hidden = true)
	private long parentGroupId = -2L;
	@ApiModelProperty(hidden = true)
	private long groupDepth = -2L;
	@ApiModelProperty(hidden = true)
	private String groupName;
	@ApiModelProperty(example = "0")
	@Min(value=1, message="[startIndex] Minimum value is 1.")
	private int startIndex;
	@ApiModelProperty(example = "10")
	private int pageSize;
	/**
	 * sortName and orderDir are free strings; nothing here limits them to values such as GROUP_ID
	 * or ASC.
	 */
	@ApiModelProperty(example = "GROUP_ID")
	private String sortName;
	@ApiModelProperty(example = "ASC")
	private String orderDir;
	@ApiModelProperty(hidden = true)
	private Boolean analysisStatus;

	public long getGroupId() {
		return groupId;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}

	public long getParentGroupId() {
		return parentGroupId;
	}

	public void setParentGroupId(long parentGroupId) {
		this.parentGroupId = parentGroupId;
	}

	public long getGroupDepth() {
		return groupDepth;
	}

	public void setGroupDepth(long groupDepth) {
		this.groupDepth = groupDepth;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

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

	public Boolean getAnalysisStatus() {
		return analysisStatus;
	}

	public void setAnalysisStatus(Boolean analysisStatus) {
		this.analysisStatus = analysisStatus;
	}
}
