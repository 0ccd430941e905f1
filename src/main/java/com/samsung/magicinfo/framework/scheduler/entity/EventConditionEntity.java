package com.samsung.magicinfo.framework.scheduler.entity;

/**
 * Holds one condition of an event, identified by condition_index and event_id. Unlike the sibling
 * scheduler entities it does not implement Serializable, so Java serialization of an instance
 * throws NotSerializableException.
 */
public class EventConditionEntity {

	private int condition_index;
	private String event_id;

	/**
	 * The comp_* operands are primitives where numeric or boolean, so when unset they read as
	 * false or 0. An unset number cannot be told apart from a real zero.
	 */
	private boolean comp_boolean;
	private String comp_string;
	private int comp_number_value;
	/**
	 * The comparison signs are kept as free text beside their values. This class never checks
	 * them, and they stay null until set.
	 */
	private String comp_number_sign;
	private int comp_sub_number_value;
	private String comp_sub_number_sign;

	private String content_id;
	private String playlist_id;
	private String content_playlist_name;

	private String message_text;
	private String font;
	private String size;
	private String bold;
	/**
	 * underline, italic and color start as "N", while bold, font and size start as null. Readers
	 * of these style flags must handle both the "N" default and null.
	 */
	private String underline = "N";
	private String italic = "N";
	private String color = "N";
	private String position;
	private String bg_image;
	private String bg_color;
	private String direction;
	private String speed;

	/**
	 * channel_no is a primitive, so a condition with no channel reads as 0.
	 */
	private int channel_no;
	private String thumb_file_id;
	private String thumb_file_name;

	/**
	 * Leaves condition_index at 0 and event_id null. Callers must set both before the condition
	 * can be tied to an event.
	 */
	public EventConditionEntity() {
	}

	/**
	 * Sets only the identifying pair; every other field keeps its default.
	 */
	public EventConditionEntity(int condition_index, String event_id) {
		this.condition_index = condition_index;
		this.event_id = event_id;
	}

	/**
	 * @return the condition_index
	 */
	public int getCondition_index() {
		return condition_index;
	}

	/**
	 * @param condition_index
	 *            the condition_index to set
	 */
	public void setCondition_index(int condition_index) {
		this.condition_index = condition_index;
	}

	/**
	 * @return the event_id
	 */
	public String getEvent_id() {
		return event_id;
	}

	/**
	 * @param event_id
	 *            the event_id to set
	 */
	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	/**
	 * @return the comp_boolean
	 */
	public boolean isComp_boolean() {
		return comp_boolean;
	}

	/**
	 * @param comp_boolean
	 *            the comp_boolean to set
	 */
	public void setComp_boolean(boolean comp_boolean) {
		this.comp_boolean = comp_boolean;
	}

	/**
	 * @return the comp_string
	 */
	public String getComp_string() {
		return comp_string;
	}

	/**
	 * @param comp_string
	 *            the comp_string to set
	 */
	public void setComp_string(String comp_string) {
		this.comp_string = comp_string;
	}

	/**
	 * @return the comp_number_value
	 */
	public int getComp_number_value() {
		return comp_number_value;
	}

	/**
	 * @param comp_number_value
	 *            the comp_number_value to set
	 */
	public void setComp_number_value(int comp_number_value) {
		this.comp_number_value = comp_number_value;
	}

	/**
	 * @return the comp_number_sign
	 */
	public String getComp_number_sign() {
		return comp_number_sign;
	}

	/**
	 * @param comp_number_sign
	 *            the comp_number_sign to set
	 */
	public void setComp_number_sign(String comp_number_sign) {
		this.comp_number_sign = comp_number_sign;
	}

	/**
	 * @return the comp_sub_number_value
	 */
	public int getComp_sub_number_value() {
		return comp_sub_number_value;
	}

	/**
	 * @param comp_sub_number_value
	 *            the comp_sub_number_value to set
	 */
	public void setComp_sub_number_value(int comp_sub_number_value) {
		this.comp_sub_number_value = comp_sub_number_value;
	}

	/**
	 * @return the comp_sub_number_sign
	 */
	public String getComp_sub_number_sign() {
		return comp_sub_number_sign;
	}

	/**
	 * @param comp_sub_number_sign
	 *            the comp_sub_number_sign to set
	 */
	public void setComp_sub_number_sign(String comp_sub_number_sign) {
		this.comp_sub_number_sign = comp_sub_number_sign;
	}

	/**
	 * @return the content_id
	 */
	public String getContent_id() {
		return content_id;
	}

	/**
	 * @param content_id
	 *            the content_id to set
	 */
	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}

	/**
	 * @return the playlist_id
	 */
	public String getPlaylist_id() {
		return playlist_id;
	}

	/**
	 * @param playlist_id
	 *            the playlist_id to set
	 */
	public void setPlaylist_id(String playlist_id) {
		this.playlist_id = playlist_id;
	}

	/**
	 * @return the message_text
	 */
	public String getMessage_text() {
		return message_text;
	}

	/**
	 * @param message_text
	 *            the message_text to set
	 */
	public void setMessage_text(String message_text) {
		this.message_text = message_text;
	}

	/**
	 * @return the font
	 */
	public String getFont() {
		return font;
	}

	/**
	 * @param font
	 *            the font to set
	 */
	public void setFont(String font) {
		this.font = font;
	}

	/**
	 * @return the size
	 */
	public String getSize() {
		return size;
	}

	/**
	 * @param size
	 *            the size to set
	 */
	public void setSize(String size) {
		this.size = size;
	}

	/**
	 * @return the bold
	 */
	public String getBold() {
		return bold;
	}

	/**
	 * @param bold
	 *            the bold to set
	 */
	public void setBold(String bold) {
		this.bold = bold;
	}

	/**
	 * @return the underline
	 */
	public String getUnderline() {
		return underline;
	}

	/**
	 * @param underline
	 *            the underline to set
	 */
	public void setUnderline(String underline) {
		this.underline = underline;
	}

	/**
	 * @return the italic
	 */
	public String getItalic() {
		return italic;
	}

	/**
	 * @param italic
	 *            the italic to set
	 */
	public void setItalic(String italic) {
		this.italic = italic;
	}

	/**
	 * @return the color
	 */
	public String getColor() {
		return color;
	}

	/**
	 * @param color
	 *            the color to set
	 */
	public void setColor(String color) {
		this.color = color;
	}

	/**
	 * @return the position
	 */
	public String getPosition() {
		return position;
	}

	/**
	 * @param position
	 *            the position to set
	 */
	public void setPosition(String position) {
		this.position = position;
	}

	/**
	 * @return the bg_image
	 */
	public String getBg_image() {
		return bg_image;
	}

	/**
	 * @param bg_image
	 *            the bg_image to set
	 */
	public void setBg_image(String bg_image) {
		this.bg_image = bg_image;
	}

	/**
	 * @return the bg_color
	 */
	public String getBg_color() {
		return bg_color;
	}

	/**
	 * @param bg_color
	 *            the bg_color to set
	 */
	public void setBg_color(String bg_color) {
		this.bg_color = bg_color;
	}

	/**
	 * @return the direction
	 */
	public String getDirection() {
		return direction;
	}

	/**
	 * @param direction
	 *            the direction to set
	 */
	public void setDirection(String direction) {
		this.direction = direction;
	}

	/**
	 * @return the speed
	 */
	public String getSpeed() {
		return speed;
	}

	/**
	 * @param speed
	 *            the speed to set
	 */
	public void setSpeed(String speed) {
		this.speed = speed;
	}

	/**
	 * @return the channel_no
	 */
	public int getChannel_no() {
		return channel_no;
	}

	/**
	 * @param channel_no
	 *            the channel_no to set
	 */
	public void setChannel_no(int channel_no) {
		this.channel_no = channel_no;
	}

	/**
	 * @return the content_playlist_name
	 */
	public String getContent_playlist_name() {
		return content_playlist_name;
	}

	/**
	 * @param content_playlist_name
	 *            the content_playlist_name to set
	 */
	public void setContent_playlist_name(String content_playlist_name) {
		this.content_playlist_name = content_playlist_name;
	}

	/**
	 * @return the thumb_file_name
	 */
	public String getThumb_file_name() {
		return thumb_file_name;
	}

	/**
	 * @param thumb_file_name
	 *            the thumb_file_name to set
	 */
	public void setThumb_file_name(String thumb_file_name) {
		this.thumb_file_name = thumb_file_name;
	}

	/**
	 * @return the thumb_file_id
	 */
	public String getThumb_file_id() {
		return thumb_file_id;
	}

	/**
	 * @param thumb_file_id
	 *            the thumb_file_id to set
	 */
	public void setThumb_file_id(String thumb_file_id) {
		this.thumb_file_id = thumb_file_id;
	}

}
