/*
 * Holds one scheduled text message: its identity, text styling, background, scrolling, date and
 * repeat rules, play time and duration, device targeting, LED layout and record metadata.
 * Instances are filled in one of three ways: field by field through the accessors, from a
 * backslash-delimited condition string by setMessageByString, or with fixed starting values by
 * setToDefaultMessageEntity. The two bulk methods write only their own subsets and leave identity,
 * group, device and audit fields untouched. Both constructors seed device_groups with one blank
 * DeviceGroup, so the list starts with one element rather than empty.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * XStream writes and reads instances under the XML element name MessageEntity instead of the fully
 * qualified class name.
 */
@XStreamAlias("MessageEntity")
public class MessageEntity extends CommonMessageEntity
		implements Serializable {



	/**
	 * Kept fixed so that serialized instances stay readable after the class is recompiled with
	 * compatible changes.
	 */
	private static final long serialVersionUID = 1686198042916410055L;

	private String message_id; // Message ID
	private long idx; //Message index
	private long version; //Version Message

    private String 	message_name;	// Message Rule Name
	private String 	message_text;	// Message Text
	private String 	message_group_name;// Message Group Name
	private long 	message_group_id;// Message Group ID
	/**
	 * Initialized before either constructor body runs, which is why both constructors can add to
	 * it directly.
	 */
	private List<DeviceGroup> device_groups = new ArrayList<DeviceGroup>();

	private String 	font;
	private String 	size;
	private String 	bold;
	private String 	underline;
	private String 	italic;
	private String 	color;
	private String 	position;

	private String 	bg_image;
	private String 	bg_color;
	/**
	 * Parsed with Long.parseLong from field 17 of the condition string, so it holds a whole
	 * number; it starts at 0.
	 */
	private long 	bg_transparency;
	private String 	direction;
	private String 	speed;

	/**
	 * Kept as text. setToDefaultMessageEntity fills both dates in yyyy-MM-dd form, while
	 * setMessageByString stores whatever the condition string holds without checking the format.
	 */
	private String 	start_date;		// Start Date
	private String 	end_date;		// End Date
	private String 	repeat_type;				// Repeat Type
	private String 	weekdays;
	private String 	monthdays;

	/**
	 * setMessageByString reads this as HH:MM:SS and uses it to cap duration at the end of the day.
	 */
	private String 	start_time;		// Play Time

	/**
	 * Seconds of play. When the start time parses, setMessageByString clips this so that start
	 * time plus duration does not pass 86400.
	 */
	private long 	duration;

	private String 	user_id;			// Creator User ID
	private Timestamp 	create_date;	// Create Date
	private Timestamp 	modify_date;	// Modify Date
	private String 		is_deleted;	// Deleted Marker

	private String is_instant;			//Instant Message

	/**
	 * Plain strings kept separately from device_groups; nothing in this class keeps them in step
	 * with the list.
	 */
	private String device_groups_ids;
	private String device_groups_names;

	private String device_type; // Device Type
	/**
	 * Boxed Float, so it stays null until set.
	 */
	private Float  device_type_version; //Device Type Version

	private String status;

	private String no_bg;

	/**
	 * Leaves every field null, zero or false except device_groups, which holds one blank
	 * DeviceGroup.
	 */
	public MessageEntity()
   	{
		device_groups.add(new DeviceGroup());
	}

	/**
	 * Seeds the list the same way as the no-argument constructor, then sets the identity pair;
	 * version and every other field keep their defaults.
	 */
	public MessageEntity(final String message_id, final long idx)
	   	{
			device_groups.add(new DeviceGroup());
			this.message_id = message_id;
			this.idx = idx;
		}

	/**
	 * The eight led_ fields are all text. setMessageByString fills them from fields 20 to 27 only
	 * when the condition string has all 28 fields; otherwise they keep their previous values.
	 */
	private String led_meta_type;
	private String led_left;

	private String led_top;

	private String led_width;

	private String led_height;

	private String led_play_style;

	private String led_speed;

	private String led_color;

	public String getLed_color() {
		return led_color;
	}

	public void setLed_color(final String led_color) {
		this.led_color = led_color;
	}

	public String getLed_meta_type() {
		return this.led_meta_type;
	}
	public void setLed_meta_type(final String led_meta_type) {
		this.led_meta_type = led_meta_type;
	}
	public String getLed_left() {
		return this.led_left;
	}
	public void setLed_left(final String led_left) {
		this.led_left = led_left;
	}
	public String getLed_top() {
		return this.led_top;
	}
	public void setLed_top(final String led_top) {
		this.led_top = led_top;
	}
	public String getLed_width() {
		return this.led_width;
	}
	public void setLed_width(final String led_width) {
		this.led_width = led_width;
	}
	public String getLed_height() {
		return this.led_height;
	}
	public void setLed_height(final String led_height) {
		this.led_height = led_height;
	}
	public String getLed_play_style() {
		return this.led_play_style;
	}
	public void setLed_play_style(final String led_play_style) {
		this.led_play_style = led_play_style;
	}
	public String getLed_speed() {
		return this.led_speed;
	}
	public void setLed_speed(final String led_speed) {
		this.led_speed = led_speed;
	}

	@Override
	public String getNo_bg() {
		return this.no_bg;
	}

	@Override
	public void setNo_bg(final String no_bg) {
		this.no_bg = no_bg;
	}

	@Override
	public String getDevice_type() {
		return this.device_type;
	}
	@Override
	public void setDevice_type(final String device_type) {
		this.device_type = device_type;
	}

	@Override
	public Float getDevice_type_version() {
		return this.device_type_version;
	}
	@Override
	public void setDevice_type_version(final Float device_type_version) {
		this.device_type_version = device_type_version;
	}

	@Override
	public String getDevice_groups_names() {
		return this.device_groups_names;
	}
	@Override
	public void setDevice_groups_names(final String device_groups_names) {
		this.device_groups_names = device_groups_names;
	}

	@Override
	public String getDevice_groups_ids() {
		return this.device_groups_ids;
	}
	@Override
	public void setDevice_groups_ids(final String device_groups_ids) {
		this.device_groups_ids = device_groups_ids;
	}

	@Override
	public String getMessage_id() {
		return this.message_id;
	}
	@Override
	public void setMessage_id(final String message_id) {
		this.message_id = message_id;
	}

	public long getIdx() {
		return this.idx;
	}
	public void setIdx(final long idx) {
		this.idx = idx;
	}

	@Override
	public long getVersion() {
		return this.version;
	}
	@Override
	public void setVersion(final long version) {
		this.version = version;
	}

	@Override
	public String getMessage_name()
	{
		return this.message_name;
	}

	@Override
	public void setMessage_name(final String message_name)
	{
		this.message_name = message_name;
	}

	@Override
	public String getMessage_text()
	{
		return this.message_text;
	}

	@Override
	public void setMessage_text(final String message_text)
	{
		this.message_text = message_text;
	}

	@Override
	public String getMessage_group_name()
	{
		return this.message_group_name;
	}

	@Override
	public void setMessage_group_name(final String message_group_name)
	{
		this.message_group_name = message_group_name;
	}

	@Override
	public long getMessage_group_id()
	{
		return this.message_group_id;
	}

	@Override
	public void setMessage_group_id(final long message_group_id)
	{
		this.message_group_id = message_group_id;
	}

	/**
	 * Returns the live list, so a caller that adds to or removes from it changes this entity.
	 */
	@Override
	public List<DeviceGroup> getDevice_groups()
	{
		return this.device_groups;
	}

	/**
	 * Replaces the list reference itself, which drops the seeded blank DeviceGroup; passing null
	 * makes getDevice_groups return null.
	 */
	@Override
	public void setDevice_groups(final List<DeviceGroup> device_groups)
	{
		this.device_groups = device_groups;
	}

	@Override
	public String getFont() {
		return this.font;
	}

	@Override
	public void setFont(final String font) {
		this.font = font;
	}

	@Override
	public String getSize() {
		return this.size;
	}

	@Override
	public void setSize(final String size) {
		this.size = size;
	}

	@Override
	public String getBold() {
		return this.bold;
	}

	@Override
	public void setBold(final String bold) {
		this.bold = bold;
	}

	@Override
	public String getUnderline() {
		return this.underline;
	}

	@Override
	public void setUnderline(final String underline) {
		this.underline = underline;
	}

	@Override
	public String getItalic() {
		return this.italic;
	}

	@Override
	public void setItalic(final String italic) {
		this.italic = italic;
	}

	@Override
	public String getColor() {
		return this.color;
	}

	@Override
	public void setColor(final String color) {
		this.color = color;
	}

	@Override
	public String getPosition() {
		return this.position;
	}

	@Override
	public void setPosition(final String position) {
		this.position = position;
	}

	@Override
	public String getBg_image() {
		return this.bg_image;
	}

	@Override
	public void setBg_image(final String bg_image) {
		this.bg_image = bg_image;
	}

	public long getBg_transparency() {
		return this.bg_transparency;
	}

	public void setBg_transparency(final long transparency) {
		this.bg_transparency = transparency;
	}

	@Override
	public String getDirection() {
		return this.direction;
	}

	@Override
	public void setDirection(final String direction) {
		this.direction = direction;
	}

	@Override
	public String getSpeed() {
		return this.speed;
	}

	@Override
	public void setSpeed(final String speed) {
		this.speed = speed;
	}

	public String getStart_date()
	{
		return this.start_date;
	}

	public void setStart_date(final String start_date)
	{
		this.start_date = start_date;
	}

	public String getEnd_date()
	{
		return this.end_date;
	}

	public void setEnd_date(final String end_date)
	{
		this.end_date = end_date;
	}

	public String getRepeat_type()
	{
		return this.repeat_type;
	}

	public void setRepeat_type(final String repeat_type)
	{
		this.repeat_type = repeat_type;
	}

	public String getWeekdays()
	{
		return this.weekdays;
	}

	public void setWeekdays(final String weekdays)
	{
		this.weekdays = weekdays;
	}

	public String getMonthdays()
	{
		return this.monthdays;
	}

	public void setMonthdays(final String monthdays)
	{
		this.monthdays = monthdays;
	}

    public String getStatus()
	{
		return this.status;
	}
    @Override
	public String getStart_time()
	{
		return this.start_time;
	}

    @Override
	public void setStart_time(final String start_time)
	{
		this.start_time = start_time;
	}

    @Override
	public long getDuration()
	{
		return this.duration;
	}

    @Override
	public void setDuration(final long duration)
	{
		this.duration = duration;
	}

    @Override
	public String getUser_id()
	{
		return this.user_id;
	}

    @Override
	public void setUser_id(final String user_id)
	{
		this.user_id = user_id;
	}

    @Override
	public Timestamp getCreate_date()
	{
		return this.create_date;
	}

   @Override
	public void setCreate_date(final Timestamp create_date)
	{
		this.create_date = create_date;
	}

    @Override
	public Timestamp getModify_date()
	{
		return this.modify_date;
	}

    @Override
	public void setModify_date(final Timestamp modify_date)
	{
		this.modify_date = modify_date;
	}

    @Override
	public String getIs_deleted()
	{
		return this.is_deleted;
	}

    @Override
	public void setIs_deleted(final String is_deleted)
	{
		this.is_deleted = is_deleted;
	}

    @Override
	public String getIs_instant()
	{
		return this.is_instant;
	}

    @Override
	public void setIs_instant(final String is_instant)
	{
		this.is_instant = is_instant;
	}

    @Override
	public void setStatus(final String status)
	{
		this.status = status;
	}

    @Override
	public String getBg_color()
	{
		return this.bg_color;
	}

    @Override
	public void setBg_color(final String bg_color)
	{
		this.bg_color = bg_color;
	}


    /**
     * Maps the split fields by position: 0 text, 1 and 2 start and end date, 3 repeat type, 4
     * start time, 5 duration, 6 to 10 font, size, bold, italic and underline, 11 color, 12
     * background image, 13 background color, 14 position, 15 and 16 direction and speed, 17
     * background transparency, 18 and 19 weekdays and monthdays, 20 to 27 LED settings. Fewer than
     * 20 fields raise ArrayIndexOutOfBoundsException, possibly after earlier setters have already
     * run. A non-numeric field 17 raises NumberFormatException after fields 0 to 16 are set.
     */
    public void setMessageByString(final String condition)
    {
    	// The regex matches one literal backslash. Because the limit is positive, trailing empty
    	// fields are kept, so a string ending in backslashes still yields those indexes. Any
    	// backslashes past the 27th stay inside field 27: a string with 30 parts yields 28
    	// elements, and the last one holds parts 27 to 29 joined by backslashes.
    	final String[] elArr = condition.split("\\\\",28);
    	// A color without a leading # gets one, so FF0000 becomes #FF0000; an empty value is left
    	// empty.
    	if (!elArr[11].equals(""))
    		if (!elArr[11].startsWith("#")) elArr[11] = "#" + elArr[11];
    	// Applies the same # prefixing to the background color in field 13.
    	if (!elArr[13].equals(""))
    		if (!elArr[13].startsWith("#")) elArr[13] = "#" + elArr[13];
    	this.setMessage_text(elArr[0]);

    	this.setStart_date(elArr[1]);
    	this.setEnd_date(elArr[2]);

    	this.setRepeat_type(elArr[3]);
       	this.setStart_time(elArr[4]);
       	// Any parse failure here is swallowed, such as a missing colon, too few time parts or a
       	// non-numeric part. Field 5 then stays as given, so the cap is simply skipped.
       	try{//주의 : elArr[4] : HH:MM:SS, elArr[5]값의 단위 : sec
       		final String[] timeStrArr=elArr[4].split(":",3);
       		// Converts HH:MM:SS to seconds since midnight; for example 23:00:00 gives 82800.
       		final int start = Integer.parseInt(timeStrArr[0])*3600 +
       							Integer.parseInt(timeStrArr[1]) *60 +
       							Integer.parseInt(timeStrArr[2]);
       		int duration = Integer.parseInt(elArr[5]);
       		final int gap=86400-start;
       		// With start 82800 and duration 7200, the sum 90000 exceeds 86400, so duration becomes
       		// 86400 - 82800 = 3600. A play that ends exactly at midnight is left alone.
       		if(start+duration>86400)//최대 24시간
       			duration=gap;

       		// Writes the capped value back into the array, so the single parse below covers both
       		// the capped and the uncapped path.
       		elArr[5]=duration+"";
       		}
       	catch(final Exception ex) {/*Nothing to do*/}
       	// Runs outside the try, so a non-numeric duration that skipped the cap still throws
       	// NumberFormatException here.
       	this.setDuration(Long.parseLong(elArr[5]));

       	this.setFont(elArr[6]);
       	this.setSize(elArr[7]);
       	this.setBold(elArr[8]);
       	this.setItalic(elArr[9]);
       	this.setUnderline(elArr[10]);
       	this.setColor(elArr[11]);
       	this.setBg_image(elArr[12]);
       	this.setBg_color(elArr[13]);
       	this.setPosition(elArr[14]);

       	this.setDirection(elArr[15]);
       	this.setSpeed(elArr[16]);
       	this.setBg_transparency(Long.parseLong(elArr[17]));

       	this.setWeekdays(elArr[18]);
       	this.setMonthdays(elArr[19]);

       	// Marks every parsed message as not deleted, whatever the input holds.
       	this.setIs_deleted("N");
   		// Because of the split limit the length can only be exactly 28 here, so the LED fields are
   		// set only when all eight are present.
   		if (elArr.length >= 28) {
   		this.setLed_meta_type(elArr[20]);
   		this.setLed_color(elArr[21]);
   		this.setLed_left(elArr[22]);
   		this.setLed_top(elArr[23]);
   		this.setLed_width(elArr[24]);
   		this.setLed_height(elArr[25]);
   		this.setLed_play_style(elArr[26]);
   		this.setLed_speed(elArr[27]);
   		}
	}

   	/**
   	 * Resets the display, schedule and LED fields to fixed starting values: a one-time message for
   	 * today only, starting at midnight with zero duration, black unstyled Arial text, no
   	 * background color or transparency, and LED geometry at 0. Identity, group, device, audit,
   	 * deletion and status fields are not touched.
   	 */
   	public void setToDefaultMessageEntity()
   	{
   		final Date lm = new Date(System.currentTimeMillis());
   		// Today comes from the JVM's default time zone and is formatted as yyyy-MM-dd, so the
   		// start and end dates fall on the same day.
   		final String today = new SimpleDateFormat("yyyy-MM-dd").format(lm);
   		this.setMessage_text("");
       	this.setStart_date(today);
       	this.setEnd_date(today);

       	this.setRepeat_type("once");
       	this.setStart_time("00:00:00");
       	this.setDuration(0);

       	this.setFont("Arial");
       	this.setSize("4");
       	this.setBold("N");
       	this.setItalic("N");
       	this.setUnderline("N");
       	this.setColor("#000000");
       	this.setBg_image("0");
       	this.setBg_color("");
       	this.setPosition("middle");

       	this.setDirection("none");
       	this.setSpeed("");
       	this.setBg_transparency(0);

       	this.setWeekdays("");
       	this.setMonthdays("");

       	this.setLed_height("0");
       	this.setLed_left("0");
       	this.setLed_meta_type("");
       	this.setLed_play_style("0");
       	this.setLed_speed("0");
       	this.setLed_top("0");
       	this.setLed_width("0");
       	this.setLed_color("0");
    }

}
