/*
 * Describes one message schedule as listed or created through the REST API. It covers identity and
 * name, the text with its font and style settings, colours and motion, repeat type, group, device
 * count and target groups, and the playback date and time window. The class is marked deprecated
 * and holds no logic; each field is read and written through a matching getter and setter. Under
 * NON_EMPTY, Jackson omits null fields and empty strings or lists when writing it, so a partly
 * filled instance yields a short JSON object.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;
import java.util.List;

import javax.validation.Valid;

/**
 * With NON_EMPTY, an empty deviceGroups list and any blank text field vanish from the output, so
 * clients must treat a missing key the same as an empty value.
 */
@Deprecated
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
@ApiModel(description = "Container to create message schedule.\r\n"
		+ "(modifyDate, PlayingStartDate, PlayingEndDate) are based on server local time.")
public class V2MessageListResource {

	@ApiModelProperty(dataType = "string", example = "iPLAYER", value = "Minimum supported deviceType (LPLAYER,SPLAYER,1.0,2.0,4.0,6.0)")
	private String deviceType;

	/**
	 * A Float wrapper, so an absent version stays null; required=true only marks the API docs, and
	 * nothing in this class checks it.
	 */
	@ApiModelProperty(example = "1.0", required = true, value = "Version of minimum supported deviceType(1,2,3,4,5,6)", dataType = "float")
	private Float deviceTypeVersion;

	@ApiModelProperty(dataType = "string", value = "Id of the message schedule")
	private String messageId;

	@ApiModelProperty(value = "Schedule list check box", example = "")
	private String checkbox;

	@LogProperty(valueType = "NAME")
	@ApiModelProperty(required = true, dataType = "string", value = "Name of the message schedule")
	private String messageName;

	/**
	 * Kept as a Timestamp, unlike the playback dates, which are plain strings passed through
	 * without parsing.
	 */
	@ApiModelProperty(dataType = "string", value = "Modification date of the message schedule")
	private Timestamp modifyDate;

	@ApiModelProperty(dataType = "string", value = "Message text of the message schedule")
	private String messageText;

	@ApiModelProperty(value = "Text font of the message text", example = "Arial")
	private String font;

	@ApiModelProperty(value = "Text size of the message text", example = "4")
	private String size;

	/**
	 * The docs treat 'Y' as on; this class stores any string, including null, without checking it.
	 */
	@ApiModelProperty(value = "Whether the message text is bold. If this value is 'Y', the text is bold.", example = "N")
	private String bold;

	@ApiModelProperty(value = "Whether the message text is underline. If this value is 'Y', the text is underlined.", example = "N")
	private String underline;

	@ApiModelProperty(value = "Whether the message text is italicized. If this value is 'Y', the text is italicized.", example = "N")
	private String italic;

	@ApiModelProperty(value = "Text color of the message text", example = "#000000")
	private String color;

	/**
	 * allowableValues only restricts the documented choices, so a value outside top, middle,
	 * bottom, left and right is still accepted by the setter.
	 */
	@ApiModelProperty(value = "Text position of the message text (top,middle,bottom,left,right)", example = "middle", allowableValues = "top,middle,bottom,left,right")
	private String position;

	@ApiModelProperty(value = "Background image", example = "0")
	private String bgImage;

	@ApiModelProperty(value = "Text speed of the message text (slow,normal,fase,\'\')", example = "normal")
	private String speed;

	@ApiModelProperty(value = "Text direction of the message text (none,left,up,down,right)", example = "none")
	private String direction;

	@ApiModelProperty(value = "Background color", example = "#111111")
	private String bgColor;

	@ApiModelProperty(value = "Repeat type of the message schedule (once, daily, day_of_week, day_of_month)", example = "once")
	private String repeat;

	/**
	 * Per its docs, this reports 'Success' or 'Fail' for a request, but the field accepts any
	 * string.
	 */
	@ApiModelProperty(value = "Processing status for request (\'Success\' or \'Fail\')")
	private String status;

	@ApiModelProperty(value = "Name of the message schedule group")
	private String groupName;

	@ApiModelProperty(value = "Id of the message schedule group")
	private String groupId;

	/**
	 * Primitive int, so it reads 0 when never set instead of null.
	 */
	@ApiModelProperty(value = "Unknown feature (We will update it later.)")
	private int mListSize;

	/**
	 * Also a primitive int that defaults to 0; it is stored independently of deviceGroups and is
	 * not derived from that list's size.
	 */
	@ApiModelProperty(value = "Device count of the message schedule")
	private int deviceCount;

	@Valid
	@ApiModelProperty(dataType = "list", reference = "TTV2DeviceGroupInfo")
	private List<TTV2DeviceGroupInfo> deviceGroups;

	/**
	 * The field name starts with a capital letter but is reached only through getPlayingStartDate
	 * and setPlayingStartDate, so keep those accessor names when changing it, since getter-based
	 * serialization and binding go by them.
	 */
	@ApiModelProperty(dataType = "String", value = "Start date of the message schedule playback")
	private String PlayingStartDate;

	@ApiModelProperty(dataType = "String", value = "End date of the message schedule playback")
	private String PlayingEndDate;

	/**
	 * Start and end times are kept apart from the start and end dates, so each pair is set and
	 * read separately.
	 */
	@ApiModelProperty(dataType = "string", value = "Start time of the message schedule playback")
	private String playingStartTime;

	@ApiModelProperty(dataType = "string", value = "End time of the message schedule playback")
	private String playingEndTime;

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public List<TTV2DeviceGroupInfo> getDeviceGroups() {
		return deviceGroups;
	}

	public void setDeviceGroups(List<TTV2DeviceGroupInfo> deviceGroups) {
		this.deviceGroups = deviceGroups;
	}

	public Float getDeviceTypeVersion() {
		return deviceTypeVersion;
	}

	public void setDeviceTypeVersion(Float deviceTypeVersion) {
		this.deviceTypeVersion = deviceTypeVersion;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getCheckbox() {
		return checkbox;
	}

	public void setCheckbox(String checkbox) {
		this.checkbox = checkbox;
	}

	public String getMessageName() {
		return messageName;
	}

	public void setMessageName(String messageName) {
		this.messageName = messageName;
	}

	/**
	 * Returns the stored Timestamp object itself, so changes a caller makes to it also change this
	 * resource.
	 */
	public Timestamp getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(Timestamp modifyDate) {
		this.modifyDate = modifyDate;
	}

	public String getMessageText() {
		return messageText;
	}

	public void setMessageText(String messageText) {
		this.messageText = messageText;
	}

	public String getFont() {
		return font;
	}

	public void setFont(String font) {
		this.font = font;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getBold() {
		return bold;
	}

	public void setBold(String bold) {
		this.bold = bold;
	}

	public String getUnderline() {
		return underline;
	}

	public void setUnderline(String underline) {
		this.underline = underline;
	}

	public String getItalic() {
		return italic;
	}

	public void setItalic(String italic) {
		this.italic = italic;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getBgImage() {
		return bgImage;
	}

	public void setBgImage(String bgImage) {
		this.bgImage = bgImage;
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public String getRepeat() {
		return repeat;
	}

	public void setRepeat(String repeat) {
		this.repeat = repeat;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	/**
	 * The lowercase m after get is part of the accessor name and so of the bean property derived
	 * from it; renaming the method changes that property.
	 */
	public int getmListSize() {
		return mListSize;
	}

	public void setmListSize(int mListSize) {
		this.mListSize = mListSize;
	}

	public int getDeviceCount() {
		return deviceCount;
	}

	public void setDeviceCount(int deviceCount) {
		this.deviceCount = deviceCount;
	}

	public String getPlayingStartDate() {
		return PlayingStartDate;
	}

	/**
	 * Assigns through this, so the lowercase parameter lands in the capitalised field.
	 */
	public void setPlayingStartDate(String playingStartDate) {
		this.PlayingStartDate = playingStartDate;
	}

	public String getPlayingEndDate() {
		return PlayingEndDate;
	}

	public void setPlayingEndDate(String playingEndDate) {
		this.PlayingEndDate = playingEndDate;
	}

	public String getPlayingStartTime() {
		return playingStartTime;
	}

	public void setPlayingStartTime(String playingStartTime) {
		this.playingStartTime = playingStartTime;
	}

	public String getPlayingEndTime() {
		return playingEndTime;
	}

	public void setPlayingEndTime(String playingEndTime) {
		this.playingEndTime = playingEndTime;
	}
}
