/*
 * Holds one message of a message schedule as mutable fields and can reset them to a fixed default.
 * The text style fields (font, size, bold, underline, italic, color) and the layout fields
 * (position, background, direction, speed) are strings, as are the schedule dates and times. idx,
 * version, duration and bgTransparency are longs. setToDefaultMessageEntity overwrites the text,
 * look and schedule fields in place but leaves messageId, idx, version, userId, createDate and
 * modifiedDate untouched, so an existing message can be reset without losing its identity.
 */
package com.samsung.magicinfo.dms.model;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One message of a message schedule: its text, look and play time.
 */
public class MessageResource {
	private String messageId;
	/**
	 * idx and version are primitive longs that read as 0 until set.
	 */
	private long idx;
	private long version;
	private String userId;
	private String messageText;
	private String font;
	private String size;
	private String bold;
	private String underline;
	private String italic;
	private String color;
	private String position;
	private String bgImage;
	private String bgColor;
	private long bgTransparency;
	private String direction;
	private String speed;
	private String startDate;
	private String endDate;
	private String startTime;
	private long duration;
	private String repeatType;
	private String weekdays;
	private String monthdays;
	/**
	 * createDate is a Timestamp while modifiedDate is a plain string, so the two cannot be
	 * compared directly without converting one of them.
	 */
	private Timestamp createDate;
	private String modifiedDate;

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public long getIdx() {
		return idx;
	}

	public void setIdx(long idx) {
		this.idx = idx;
	}

	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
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

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public long getBgTransparency() {
		return bgTransparency;
	}

	public void setBgTransparency(long bgTransparency) {
		this.bgTransparency = bgTransparency;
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

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public String getRepeatType() {
		return repeatType;
	}

	public void setRepeatType(String repeatType) {
		this.repeatType = repeatType;
	}

	public String getWeekdays() {
		return weekdays;
	}

	public void setWeekdays(String weekdays) {
		this.weekdays = weekdays;
	}

	public String getMonthdays() {
		return monthdays;
	}

	public void setMonthdays(String monthdays) {
		this.monthdays = monthdays;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public String getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	/**
	 * Resets display and schedule fields to the defaults of MessageEntity.setToDefaultMessageEntity:
	 * a one-time message today, of zero duration.
	 */
	public void setToDefaultMessageEntity() {
		// Formats the current date in the JVM default time zone as a yyyy-MM-dd string, and the
		// same value becomes both start and end date. A new SimpleDateFormat is built on each
		// call, so no formatter instance is shared between threads.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		this.messageText = "";
		this.startDate = today;
		this.endDate = today;
		this.repeatType = "once";
		this.startTime = "00:00:00";
		this.duration = 0;
		// Default look is Arial at size 4 in black, with bold, italic and underline each set to
		// the string N rather than a boolean.
		this.font = "Arial";
		this.size = "4";
		this.bold = "N";
		this.italic = "N";
		this.underline = "N";
		this.color = "#000000";
		// Background defaults are the string 0 for bgImage, an empty bgColor, and a bgTransparency
		// of 0 set a few lines below.
		this.bgImage = "0";
		this.bgColor = "";
		// Default layout is middle position with direction none and an empty speed.
		this.position = "middle";
		this.direction = "none";
		this.speed = "";
		this.bgTransparency = 0;
		// Both repeat-day lists are cleared, so no days left over from an earlier rule stay beside
		// the once rule.
		this.weekdays = "";
		this.monthdays = "";
	}
}
