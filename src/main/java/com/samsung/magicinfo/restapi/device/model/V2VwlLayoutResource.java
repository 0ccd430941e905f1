package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;

import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;
import java.util.Map;

/**
 * Null fields are left out of the JSON. Primitive fields are never null, so they are always
 * written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2VwlLayoutResource extends V2DeviceChildVwlLayoutItem {

    @ApiModelProperty(value = "Video wall Id of specific device")
    private String vwtId;
    @ApiModelProperty(value = "Video wall file name of specific device")
    private String vwtFileName;
    @ApiModelProperty(value = "Video wall layout create date of specific device")
    private Timestamp createDate;
    @ApiModelProperty(value = "Video wall layout creator Id of specific device")
    private String creatorId;
    @ApiModelProperty(value = "Check for structured or unstructured")
    private boolean isLinear;
    @ApiModelProperty(value = "Count VWL file information for specific device")
    private String modelCountInfo;
    @ApiModelProperty(value = "Device model name and count informatione (key : modelName, value : count)")
    private Map<String, Integer> modelCountMap;
    @ApiModelProperty(value = "Horizontal number of video wall layouts for specific device")
    private Long xCount;
    @ApiModelProperty(value = "Vertical number of video wall layouts for a specific device")
    private Long yCount;
    @ApiModelProperty(value = "Video wall layout X range for specific devices")
    private Long xRange;
    @ApiModelProperty(value = "Video wall layout Y range for specific devices")
    private Long yRange;
    @ApiModelProperty(value = "Model name of specific device")
    private String deviceModelName;
    @ApiModelProperty(value = "Video wall layout sequence number for specific device")
    private Long deviceNumber;
    @ApiModelProperty(value = "Usage count")
    private Long useCount;
    @ApiModelProperty(value = "Id of specific device group")
    private Long groupId;
    @ApiModelProperty(value = "Id of specific device")
    private String deviceId;
    @ApiModelProperty(value = "Video wall layout position for specific device")
    private String position;
    @ApiModelProperty(value = "Video wall layout angle for specific device")
    private Long angle;
    @ApiModelProperty(value = "Thumbnail file name for video wall layout on specific device")
    private String thumbFileName;
    @ApiModelProperty(value = "Content Id of the video wall layout of a specific device")
    private String contentId;
    @ApiModelProperty(value = "Player type of video wall layout for specific device")
    private String playerType;
    @ApiModelProperty(value = "Upload file name of video wall layout on specific device")
    private String fileName;
    @ApiModelProperty(value = "Upload file Id of video wall layout of specific device")
    private String fileId;
    @ApiModelProperty(value = "Failure to create a video wall layout for specific device")
    private V2CommonDeleteFail failReson;


	/**
	 * Returns the vwtId.
	 *
	 * @return the vwtId
	 */
	public String getVwtId() {
		return vwtId;
	}

	/**
	 * Sets the vwtId.
	 *
	 * @param vwtId the vwtId to set
	 */
	public void setVwtId(String vwtId) {
		this.vwtId = vwtId;
	}

	/**
	 * Returns the vwtFileName.
	 *
	 * @return the vwtFileName
	 */
	public String getVwtFileName() {
		return vwtFileName;
	}

	/**
	 * Sets the vwtFileName.
	 *
	 * @param vwtFileName the vwtFileName to set
	 */
	public void setVwtFileName(String vwtFileName) {
		this.vwtFileName = vwtFileName;
	}

	/**
	 * Returns the createDate.
	 *
	 * @return the createDate
	 */
	public Timestamp getCreateDate() {
		return createDate;
	}

	/**
	 * Sets the createDate.
	 *
	 * @param createDate the createDate to set
	 */
	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	/**
	 * Returns the creatorId.
	 *
	 * @return the creatorId
	 */
	public String getCreatorId() {
		return creatorId;
	}

	/**
	 * Sets the creatorId.
	 *
	 * @param creatorId the creatorId to set
	 */
	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	/**
	 * Returns the isLinear.
	 *
	 * @return the isLinear
	 */
	public boolean isLinear() {
		// Because of the is/setLinear accessor pair, bean-based serializers see this as the
		// property "linear", not "isLinear".
		return isLinear;
	}

	/**
	 * Sets the isLinear.
	 *
	 * @param isLinear the isLinear to set
	 */
	public void setLinear(boolean isLinear) {
		this.isLinear = isLinear;
	}

	/**
	 * Returns the modelCountInfo.
	 *
	 * @return the modelCountInfo
	 */
	public String getModelCountInfo() {
		return modelCountInfo;
	}

	/**
	 * Sets the modelCountInfo.
	 *
	 * @param modelCountInfo the modelCountInfo to set
	 */
	public void setModelCountInfo(String modelCountInfo) {
		this.modelCountInfo = modelCountInfo;
	}

	/**
	 * Returns the modelCountMap.
	 *
	 * @return the modelCountMap
	 */
	public Map<String, Integer> getModelCountMap() {
		// Returns the stored map itself, not a copy.
		return modelCountMap;
	}

	/**
	 * Sets the modelCountMap.
	 *
	 * @param modelCountMap the modelCountMap to set
	 */
	public void setModelCountMap(Map<String, Integer> modelCountMap) {
		this.modelCountMap = modelCountMap;
	}

	/**
	 * Returns the xCount.
	 *
	 * @return the xCount
	 */
	public Long getxCount() {
		// The lowercase letter after "get" keeps the property name "xCount". A getter named
		// getXCount would give a different property name in the JSON. The same applies to yCount,
		// xRange and yRange.
		return xCount;
	}

	/**
	 * Sets the xCount.
	 *
	 * @param xCount the xCount to set
	 */
	public void setxCount(Long xCount) {
		this.xCount = xCount;
	}

	/**
	 * Returns the yCount.
	 *
	 * @return the yCount
	 */
	public Long getyCount() {
		return yCount;
	}

	/**
	 * Sets the yCount.
	 *
	 * @param yCount the yCount to set
	 */
	public void setyCount(Long yCount) {
		this.yCount = yCount;
	}

	/**
	 * Returns the xRange.
	 *
	 * @return the xRange
	 */
	public Long getxRange() {
		return xRange;
	}

	/**
	 * Sets the xRange.
	 *
	 * @param xRange the xRange to set
	 */
	public void setxRange(Long xRange) {
		this.xRange = xRange;
	}

	/**
	 * Returns the yRange.
	 *
	 * @return the yRange
	 */
	public Long getyRange() {
		return yRange;
	}

	/**
	 * Sets the yRange.
	 *
	 * @param yRange the yRange to set
	 */
	public void setyRange(Long yRange) {
		this.yRange = yRange;
	}

	/**
	 * Returns the deviceModelName.
	 *
	 * @return the deviceModelName
	 */
	public String getDeviceModelName() {
		return deviceModelName;
	}

	/**
	 * Sets the deviceModelName.
	 *
	 * @param deviceModelName the deviceModelName to set
	 */
	public void setDeviceModelName(String deviceModelName) {
		this.deviceModelName = deviceModelName;
	}

	/**
	 * Returns the deviceNumber.
	 *
	 * @return the deviceNumber
	 */
	public Long getDeviceNumber() {
		return deviceNumber;
	}

	/**
	 * Sets the deviceNumber.
	 *
	 * @param deviceNumber the deviceNumber to set
	 */
	public void setDeviceNumber(Long deviceNumber) {
		this.deviceNumber = deviceNumber;
	}

	/**
	 * Returns the useCount.
	 *
	 * @return the useCount
	 */
	public Long getUseCount() {
		return useCount;
	}

	/**
	 * Sets the useCount.
	 *
	 * @param useCount the useCount to set
	 */
	public void setUseCount(Long useCount) {
		this.useCount = useCount;
	}

	/**
	 * Returns the groupId.
	 *
	 * @return the groupId
	 */
	public Long getGroupId() {
		return groupId;
	}

	/**
	 * Sets the groupId.
	 *
	 * @param groupId the groupId to set
	 */
	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	/**
	 * Returns the deviceId.
	 *
	 * @return the deviceId
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * Sets the deviceId.
	 *
	 * @param deviceId the deviceId to set
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Returns the position.
	 *
	 * @return the position
	 */
	public String getPosition() {
		return position;
	}

	/**
	 * Sets the position.
	 *
	 * @param position the position to set
	 */
	public void setPosition(String position) {
		this.position = position;
	}

	/**
	 * Returns the angle.
	 *
	 * @return the angle
	 */
	public Long getAngle() {
		return angle;
	}

	/**
	 * Sets the angle.
	 *
	 * @param angle the angle to set
	 */
	public void setAngle(Long angle) {
		this.angle = angle;
	}

	/**
	 * Returns the thumbFileName.
	 *
	 * @return the thumbFileName
	 */
	public String getThumbFileName() {
		return thumbFileName;
	}

	/**
	 * Sets the thumbFileName.
	 *
	 * @param thumbFileName the thumbFileName to set
	 */
	public void setThumbFileName(String thumbFileName) {
		this.thumbFileName = thumbFileName;
	}

	/**
	 * Returns the contentId.
	 *
	 * @return the contentId
	 */
	public String getContentId() {
		return contentId;
	}

	/**
	 * Sets the contentId.
	 *
	 * @param contentId the contentId to set
	 */
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	/**
	 * Returns the playerType.
	 *
	 * @return the playerType
	 */
	public String getPlayerType() {
		return playerType;
	}

	/**
	 * Sets the playerType.
	 *
	 * @param playerType the playerType to set
	 */
	public void setPlayerType(String playerType) {
		this.playerType = playerType;
	}

	/**
	 * Returns the fileName.
	 *
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * Sets the fileName.
	 *
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Returns the fileId.
	 *
	 * @return the fileId
	 */
	public String getFileId() {
		return fileId;
	}

	/**
	 * Sets the fileId.
	 *
	 * @param fileId the fileId to set
	 */
	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	/**
	 * Returns the failReson.
	 *
	 * @return the failReson
	 */
	public V2CommonDeleteFail getFailReson() {
		return failReson;
	}

	/**
	 * Sets the failReson.
	 *
	 * @param failReson the failReson to set
	 */
	public void setFailReson(V2CommonDeleteFail failReson) {
		this.failReson = failReson;
	}


}
