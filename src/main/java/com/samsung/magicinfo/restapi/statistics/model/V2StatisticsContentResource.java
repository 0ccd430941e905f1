/*
 * Carries content-related statistics for the REST statistics API in one flat class that several
 * report shapes share: counts by content type or date, monthly and weekly detail-report download
 * entries, per-content playback rows, per-user storage usage, and overall and per-organization
 * storage sizes. A caller fills only the fields its report needs, and the NON_NULL rule drops the
 * rest from the JSON, so each response shows just its own keys. No accessor derives or checks
 * anything. Each one reads or writes its field directly, and lists and nested objects are kept by
 * reference rather than copied.
 */
package com.samsung.magicinfo.restapi.statistics.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * Jackson skips any field whose value is null when it writes this object, so an unset Integer,
 * String, list or nested object produces no key at all rather than a null. A list that is set but
 * empty is still written as an empty array.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class V2StatisticsContentResource {
	
	@ApiModelProperty(value = "Type of content (countByType,countByDate) or day (popFileHistory-historyChart).")
	private String type;
	
	/**
	 * Boxed Integer, so a report that does not use it omits the key instead of sending 0. It pairs
	 * with type: one instance per type or day.
	 */
	@ApiModelProperty(value = "Number of types of specific content (countByType,countByDate) or Number of days of content (popFileHistory-historyChart).")
	private Integer count;
	
	@ApiModelProperty(value = "Date the content was registered.  Used by countByDate")
	private String date;
	
	@ApiModelProperty(value = "Month of detail report")
	private String month;
	
	@ApiModelProperty(value = "Detail report monthly download button value")
	private String monthDownload;
	
	@ApiModelProperty(value = "Detail report monthly download file name value")
	private String fileName;
	
	/**
	 * Each element holds its own week value and file name, and the list is stored exactly as the
	 * caller passed it.
	 */
	@ApiModelProperty(value = "Detailed report Weekly data")
	private List<V2StatisticsDetailReportOnGeneralData> weekData;
	
	@ApiModelProperty(value = "Id value of selected content.")
	private String contentId;
	
	@ApiModelProperty(value = "Name value of selected content.")
	private String contentName;
	
	/**
	 * These playback fields, and deviceId and deviceName below, have no ApiModelProperty. They
	 * still appear in the JSON through their getters when set, but they carry no description in
	 * the generated API model.
	 */
	private Integer duration;
	/**
	 * durationString is kept apart from duration and nothing here derives one from the other, so a
	 * caller that wants both in the output must set both.
	 */
	private String durationString;
	private Integer logQuarter;
	private Integer playCount;
	/**
	 * Same split as duration: a numeric playDow and a text playDowString that this class never
	 * keeps in step.
	 */
	private Integer playDow;
	private String playDowString;
	private String startTime;
	private String timeString;
	
	@ApiModelProperty(value = "Organization name of storage useage.")
	private String organizationName;
	
	@ApiModelProperty(value = "Group name of storage useage.")
	private String groupName;
	
	@ApiModelProperty(value = "User id of storage useage.")
	private String userId;
	
	@ApiModelProperty(value = "User name of storage useage.")
	private String userName;
	
	/**
	 * Usage is held as text, so any unit or number formatting has to happen before it is set.
	 */
	@ApiModelProperty(value = "Storage space usage by user.")
	private String storageUsage;
	
	@ApiModelProperty(value = "popFileHistory's Periods sequence number")
	private Integer tableNo;
	
	@ApiModelProperty(value = "popFileHistory's Periods date")
	private String tableDate;
	
	private String deviceId;
	private String deviceName;
	
	/**
	 * Each storage size is a nested object that is written as a sub-object when set and left out
	 * when null.
	 */
	@ApiModelProperty(value = "Available size of storage space")	
	private V2StatisticsStorageData availableSize;
	
	@ApiModelProperty(value = "System size of storage space")	
	private V2StatisticsStorageData systemSize;
	
	@ApiModelProperty(value = "Total size of storage space")	
	private V2StatisticsStorageData totalSize;
	
	@ApiModelProperty(value = "Storage space used by organizations")	
	private V2StatisticsStorageData orgUsageSize;
	
	/**
	 * Stored by reference. Because the filter excludes only null, an empty list is sent as []
	 * while a null list leaves the key out.
	 */
	@ApiModelProperty(value = "Storage space data used by the organization")	
	private List<V2StatisticsStorageData> orgUsageDataList;
	
	@ApiModelProperty(value = "Content type and count list")	
	private List<V2StatisticsContentTypeCount> countListByContentType;
	
	/**
	 * JsonIgnore keeps this field out of both the JSON output and request binding, so it lives
	 * only on the Java side.
	 */
	@JsonIgnore
	private int totalCount;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
	
	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}
	
	public String getMonthDownload() {
		return monthDownload;
	}

	public void setMonthDownload(String monthDownload) {
		this.monthDownload = monthDownload;
	}
	
	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	/**
	 * Returns the stored list itself, so changes made through it alter what this object will
	 * serialize.
	 */
	public List<V2StatisticsDetailReportOnGeneralData> getWeekData() {
		return weekData;
	}

	public void setWeekData(List<V2StatisticsDetailReportOnGeneralData> weekData) {
		this.weekData = weekData;
	}
	
	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
	
	public String getContentName() {
		return contentName;
	}

	public void setContentName(String contentName) {
		this.contentName = contentName;
	}
	
	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}
	
	public String getDurationString() {
		return durationString;
	}

	public void setDurationString(String durationString) {
		this.durationString = durationString;
	}
	
	public Integer getLogQuarter() {
		return logQuarter;
	}

	public void setLogQuarter(Integer logQuarter) {
		this.logQuarter = logQuarter;
	}
	
	public Integer getPlayCount() {
		return playCount;
	}

	public void setPlayCount(Integer playCount) {
		this.playCount = playCount;
	}
	
	public Integer getPlayDow() {
		return playDow;
	}

	public void setPlayDow(Integer playDow) {
		this.playDow = playDow;
	}
	
	public String getPlayDowString() {
		return playDowString;
	}

	public void setPlayDowString(String playDowString) {
		this.playDowString = playDowString;
	}
	
	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	
	public String getTimeString() {
		return timeString;
	}

	public void setTimeString(String timeString) {
		this.timeString = timeString;
	}
	
	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public String getStorageUsage() {
		return storageUsage;
	}

	public void setStorageUsage(String storageUsage) {
		this.storageUsage = storageUsage;
	}
	
	public Integer getTableNo() {
		return tableNo;
	}

	public void setTableNo(Integer tableNo) {
		this.tableNo = tableNo;
	}
	
	public String getTableDate() {
		return tableDate;
	}

	public void setTableDate(String tableDate) {
		this.tableDate = tableDate;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public V2StatisticsStorageData getAvailableSize() {
		return availableSize;
	}

	public void setAvailableSize(V2StatisticsStorageData availableSize) {
		this.availableSize = availableSize;
	}

	public V2StatisticsStorageData getSystemSize() {
		return systemSize;
	}

	public void setSystemSize(V2StatisticsStorageData systemSize) {
		this.systemSize = systemSize;
	}

	public V2StatisticsStorageData getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(V2StatisticsStorageData totalSize) {
		this.totalSize = totalSize;
	}

	public V2StatisticsStorageData getOrgUsageSize() {
		return orgUsageSize;
	}

	public void setOrgUsageSize(V2StatisticsStorageData orgUsageSize) {
		this.orgUsageSize = orgUsageSize;
	}

	public List<V2StatisticsStorageData> getOrgUsageDataList() {
		return orgUsageDataList;
	}

	public void setOrgUsageDataList(List<V2StatisticsStorageData> orgUsageDataList) {
		this.orgUsageDataList = orgUsageDataList;
	}

	public List<V2StatisticsContentTypeCount> getCountListByContentType() {
		return countListByContentType;
	}

	public void setCountListByContentType(List<V2StatisticsContentTypeCount> countListByContentType) {
		this.countListByContentType = countListByContentType;
	}

	
	/**
	 * Yields 0 when setTotalCount was never called, since the field is a primitive with no null
	 * state.
	 */
	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
