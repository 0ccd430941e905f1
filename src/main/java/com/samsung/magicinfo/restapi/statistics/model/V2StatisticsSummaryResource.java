/*
 * Holds the statistics summary: connected, disconnected, approved and unapproved device figures,
 * plus content counts by type held as two parallel arrays. Accessors store and return fields as
 * given, arrays included, with no copying.
 */
package com.samsung.magicinfo.restapi.statistics.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

/**
 * NON_EMPTY drops a zero-length type or count array as well as a null one, whereas the NON_NULL
 * rule on the other resources would still write it as [].
 */
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class V2StatisticsSummaryResource {
	
	@ApiModelProperty(value = "Connected device data")
	private V2StatisticsSummaryStatusData connectedData;
	
	@ApiModelProperty(value = "Disconnected device data")
	private V2StatisticsSummaryStatusData disconnectedData;
	
	@ApiModelProperty(value = "Approved device data")
	private V2StatisticsSummaryStatusData approvedData;
	
	@ApiModelProperty(value = "Unapproved device data")
	private V2StatisticsSummaryStatusData unapprovedData;
	
	/**
	 * type[i] names the content type counted in count[i]. The two arrays are set separately, and
	 * their lengths are never compared.
	 */
	@ApiModelProperty(value = "Content types")
	private String[] type;
	
	@ApiModelProperty(value = "Number of registered content by content type")
	private int[] count;

	public V2StatisticsSummaryStatusData getConnectedData() {
		return connectedData;
	}

	public void setConnectedData(V2StatisticsSummaryStatusData connectedData) {
		this.connectedData = connectedData;
	}

	public V2StatisticsSummaryStatusData getDisconnectedData() {
		return disconnectedData;
	}

	public void setDisconnectedData(V2StatisticsSummaryStatusData disconnectedData) {
		this.disconnectedData = disconnectedData;
	}

	public V2StatisticsSummaryStatusData getApprovedData() {
		return approvedData;
	}

	public void setApprovedData(V2StatisticsSummaryStatusData approvedData) {
		this.approvedData = approvedData;
	}

	public V2StatisticsSummaryStatusData getUnapprovedData() {
		return unapprovedData;
	}

	public void setUnapprovedData(V2StatisticsSummaryStatusData unapprovedData) {
		this.unapprovedData = unapprovedData;
	}

	public String[] getType() {
		return type;
	}

	public void setType(String[] type) {
		this.type = type;
	}

	public int[] getCount() {
		return count;
	}

	public void setCount(int[] count) {
		this.count = count;
	}
	
	
}
