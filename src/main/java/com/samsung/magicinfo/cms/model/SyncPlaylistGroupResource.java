/*
 * Holds one group of a sync playlist: its position, its sync flag and the items it contains.
 * @Valid on the contents list makes Bean Validation check each SyncPlaylistItemResource along with
 * the group's own constraints.
 */
package com.samsung.magicinfo.cms.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.Pattern;

/**
 * <pre>
 * com.samsung.magicinfo.cms.model
 *
 *
 * Sync playlist group data
 *
 *
 * </pre>
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SyncPlaylistGroupResource {

	/**
	 * Validation rejects negative orders, so 0 is the lowest allowed value.
	 */
	@ApiModelProperty(example = "0", allowableValues = "range[0, infinity]")
	@Min(value = 0, message = "[SyncPlaylistGroupResource][groupOrder] minimum value is 0.")
	private int groupOrder = 0;

	/**
	 * Only an exact "Y" or "N" passes, and a new group starts as "Y".
	 */
	@ApiModelProperty(example = "N", required = true)
	@Pattern(regexp = "Y|N", message = "[SyncPlaylistGroupResource][syncStatus] Only Y, N are available.")
	private String syncStatus = "Y";

	@Valid
	private List<SyncPlaylistItemResource> contents;

	public int getGroupOrder() {
		return groupOrder;
	}

	public void setGroupOrder(int groupOrder) {
		this.groupOrder = groupOrder;
	}

	public String getSyncStatus() {
		return syncStatus;
	}

	public void setSyncStatus(String syncStatus) {
		this.syncStatus = syncStatus;
	}

	public List<SyncPlaylistItemResource> getContents() {
		return contents;
	}

	public void setContents(List<SyncPlaylistItemResource> contents) {
		this.contents = contents;
	}

}
