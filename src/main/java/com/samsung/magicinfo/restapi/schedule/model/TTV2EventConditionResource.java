/*
 * Carries one event condition through the REST API as a plain bean. Jackson fills it from request
 * JSON through the setters and reads it back through the getters, and Swagger documents each field
 * from its annotations. The Bean Validation constraints on position, direction, speed and
 * channelNo apply only when the object is validated. That happens in cascade when it sits in the
 * list that TTV2EventResource marks with @Valid. A field left out of the JSON keeps its
 * initializer value: an empty string, -1, null or a fixed default.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Min;
import javax.validation.constraints.Pattern;

@ApiModel(
    value = "TTV2EventConditionResource",
    description = "Resource of event condition.\r\n"
        + "The required value depends on the type of schedule in which the event is used.\r\n"
        + "'contentId' is required value when using contents, 'messageText' is required value when using messages and 'channelNo' is required value when using channels.\r\n"
        + "Refer to GET .../dms/event-schedules/events")
public class TTV2EventConditionResource {
	
	@ApiModelProperty(value = "Event condition index", dataType = "int")
	private int conditionIndex = -1;
	
	@ApiModelProperty(value = "Id of the event ", example = "00000000-0000-0000-0000-000000000000")
	private String eventId = "";
	
	@ApiModelProperty(value = "Check event conditions", dataType = "boolean")
	private Boolean compBoolean = null;
	
	@ApiModelProperty(value = "Event condition description", dataType = "string", required = true)
	private String compString = "";
	
	@ApiModelProperty(value = "Number of event conditions")
	private Integer compNumberValue = null;
	
	@ApiModelProperty(value = "Number sign of event conditions", dataType = "string")
	private String compNumberSign = "";

	@ApiModelProperty(value = "Number sub number value of event conditions")
	private Integer compSubNumberValue = null;
	
	@ApiModelProperty(value = "Number sub number sign of event conditions", dataType = "string")
	private String compSubNumberSign = "";

	@ApiModelProperty(value = "Id of the content ", example = "00000000-0000-0000-0000-000000000000")
	private String contentId = "";
	
	@ApiModelProperty(value = "Refer to GET .../cms/playlists", dataType = "string")
	private String playlistId = "";
	
	@ApiModelProperty(value = "Content Playlist Name", dataType = "string")
	private String contentPlaylistName = "";
	
	@ApiModelProperty(value = "Messages in event conditions")
	private String messageText = "";

	@ApiModelProperty(value = "Messages font in event conditions")
	private String font = "";

	@ApiModelProperty(value = "Messages size in event conditions")
	private String size = "";
	
	@ApiModelProperty(value = "Check the text thickness of the event condition message", dataType= "boolean", example="false")
	private boolean isBold = false;

	@ApiModelProperty(value = "Check the underlined letter of the event condition message", dataType = "boolean", example = "false")
	private boolean hasUnderline = false;

	@ApiModelProperty(value = "Check the letter tilt of event condition messages", dataType = "boolean", example = "false")
	private boolean isItalic = false;

	@ApiModelProperty(value = "Color of event condition message")
	private String color = "#000000";

	@Pattern(
		regexp = "TOP|LEFT|RIGHT|BOTTOM|MIDDLE",
		message = "[position] Only TOP, LEFT, RIGHT, BOTTOM, MIDDLE are available."
	)
	@ApiModelProperty(
		value = "Location of event conditions", 
		allowableValues = "TOP, LEFT, RIGHT, BOTTOM, MIDDLE", 
		dataType = "string"
	)
	private String position = "MIDDLE";
	
	@ApiModelProperty(value = "Background image")
	private String bgImage = "";
	
	@ApiModelProperty(value = "Background color")
	private String bgColor = "";

	/**
	 * Follows the same whole-value rule as position: the default NONE passes, and setting an empty
	 * string fails.
	 */
	@Pattern(
		regexp = "NONE|UP|DOWN|LEFT|RIGHT",
		message = "[direction] Only NONE, UP, DOWN, LEFT, RIGHT are available."
	)
	@ApiModelProperty(
		value = "Direction of event condition messages", 
		allowableValues = "NONE, UP, DOWN, LEFT, RIGHT",
		dataType = "string"
	)
	private String direction = "NONE";
	
	/**
	 * The default NORMAL satisfies the pattern; 'normal' is rejected because matching is
	 * case-sensitive.
	 */
	@Pattern(
		regexp = "SLOW|NORMAL|FAST",
		message = "[MessageResource][speed] Only SLOW, NORMAL, FAST are available."
	)
	@ApiModelProperty(
		value = "Set the speed of event condition messages", 
		allowableValues = "SLOW, NORMAL, FAST", 
		dataType = "string"
	)
	private String speed = "NORMAL";
	
	@Min(value = -1, message = "[channelNo] Allowable minimum value is -1")
	@ApiModelProperty(allowableValues = "range[-1, infinity]", dataType = "string")
	private int channelNo = -1;
	
	@ApiModelProperty(value = "Id of the thumbnail file to reference when displaying thumbnails of the event")
	private String thumbFileId = "";
	
	@ApiModelProperty(value = "Name of the thumbnail file to reference when displaying thumbnails of the event", dataType = "string")
	private String thumbFileName = "";
	
	public int getConditionIndex() {
		return conditionIndex;
	}
	public void setConditionIndex(int conditionIndex) {
		this.conditionIndex = conditionIndex;
	}
	public String getEventId() {
		return eventId;
	}
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}
	public Boolean getCompBoolean() {
		return compBoolean;
	}
	public void setCompBoolean(Boolean compBoolean) {
		this.compBoolean = compBoolean;
	}
	public String getCompString() {
		return compString;
	}
	public void setCompString(String compString) {
		this.compString = compString;
	}
	public Integer getCompNumberValue() {
		return compNumberValue;
	}
	public void setCompNumberValue(Integer compNumberValue) {
		this.compNumberValue = compNumberValue;
	}
	public String getCompNumberSign() {
		return compNumberSign;
	}
	public void setCompNumberSign(String compNumberSign) {
		this.compNumberSign = compNumberSign;
	}
	public Integer getCompSubNumberValue() {
		return compSubNumberValue;
	}
	public void setCompSubNumberValue(Integer compSubNumberValue) {
		this.compSubNumberValue = compSubNumberValue;
	}
	public String getCompSubNumberSign() {
		return compSubNumberSign;
	}
	public void setCompSubNumberSign(String compSubNumberSign) {
		this.compSubNumberSign = compSubNumberSign;
	}
	public String getContentId() {
		return contentId;
	}
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
	public String getPlaylistId() {
		return playlistId;
	}
	public void setPlaylistId(String playlistId) {
		this.playlistId = playlistId;
	}
	public String getContentPlaylistName() {
		return contentPlaylistName;
	}
	public void setContentPlaylistName(String contentName) {
		this.contentPlaylistName = contentName;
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
	public boolean getIsBold() {
		return isBold;
	}
	public void setIsBold(boolean isBold) {
		this.isBold = isBold;
	}
	public boolean getHasUnderline() {
		return hasUnderline;
	}
	public void setHasUnderline(boolean hasUnderline) {
		this.hasUnderline = hasUnderline;
	}
	public boolean getIsItalic() {
		return isItalic;
	}
	public void setIsItalic(boolean italic) {
		this.isItalic = italic;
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
	public String getBgColor() {
		return bgColor;
	}
	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}
	public String getDirection() {
		return direction;
	}
	public void setDirection(String direction) {
		this.direction = direction;
	}
	public String getSpeed() {
		return speed;
	}
	public void setSpeed(String speed) {
		this.speed = speed;
	}
	public int getChannelNo() {
		return channelNo;
	}
	public void setChannelNo(int channelNo) {
		this.channelNo = channelNo;
	}

	public String getThumbFileId() {
		return thumbFileId;
	}

	public void setThumbFileId(String thumbId) {
		this.thumbFileId = thumbId;
	}

	public String getThumbFileName() {
		return thumbFileName;
	}

	public void setThumbFileName(String thumbFileName) {
		this.thumbFileName = thumbFileName;
	}
}
