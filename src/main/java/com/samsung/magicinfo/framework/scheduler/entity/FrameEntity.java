package com.samsung.magicinfo.framework.scheduler.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.List;

/**
 * XStream writes and reads this class under the element name FrameEntity instead of its full class
 * name. Renaming or moving the class therefore leaves the XML form unchanged.
 */
@XStreamAlias("FrameEntity")
public class FrameEntity implements Serializable {
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 8745607679615550680L;

	private String session_id;
	private String program_id;
	private int screen_index;
	private long version;
	private int channel_no;
	private int frame_index;

	private String frame_id;
	/**
	 * A frame is not main unless is_main_frame is explicitly set to something other than the
	 * default "N".
	 */
	private String is_main_frame = "N";
	/**
	 * The authority arrays and lists are stored and returned by reference, so changing a returned
	 * array changes this frame.
	 */
	private String[] authority;
	private String[] authorityNames;
	private List<Long> authorityList;
	/**
	 * Geometry starts at -1 rather than 0, so a frame whose position or size was never set can be
	 * told apart from one placed at the origin or sized zero.
	 */
	private double x = -1;
	private double y = -1;
	private double width = -1;
	private double height = -1;

	/**
	 * scheduleList and slotList stay null until set. Callers must check for null before iterating.
	 */
	private List<ContentsScheduleEntity> scheduleList;

	private String default_content_id;
	private String default_content_names;
	/**
	 * default_content_duration starts at 0 when no default content is assigned.
	 */
	private int default_content_duration = 0;
	private String content_name;
	private String line_data;
	private String frame_name;
	private String user_groups;
	private String user_group_ids;
	/**
	 * flag starts false. Its accessor is getFlag rather than isFlag, which bean tools still accept
	 * for a boolean.
	 */
	private boolean flag = false;
	private List<AdSlotEntity> slotList;

	/**
	 * @return the session_id
	 */
	public String getSession_id() {
		return session_id;
	}

	/**
	 * @param session_id
	 *            the session_id to set
	 */
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	/**
	 * @return the program_id
	 */
	public String getProgram_id() {
		return program_id;
	}

	/**
	 * @param program_id
	 *            the program_id to set
	 */
	public void setProgram_id(String program_id) {
		this.program_id = program_id;
	}

	/**
	 * @return the screen_index
	 */
	public int getScreen_index() {
		return screen_index;
	}

	/**
	 * @param screen_index
	 *            the screen_index to set
	 */
	public void setScreen_index(int screen_index) {
		this.screen_index = screen_index;
	}

	/**
	 * @return the version
	 */
	public long getVersion() {
		return version;
	}

	/**
	 * @param version
	 *            the version to set
	 */
	public void setVersion(long version) {
		this.version = version;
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
	 * @return the frame_index
	 */
	public int getFrame_index() {
		return frame_index;
	}

	/**
	 * @param frame_index
	 *            the frame_index to set
	 */
	public void setFrame_index(int frame_index) {
		this.frame_index = frame_index;
	}

	/**
	 * @return the frame_id
	 */
	public String getFrame_id() {
		return frame_id;
	}

	/**
	 * @param frame_id
	 *            the frame_id to set
	 */
	public void setFrame_id(String frame_id) {
		this.frame_id = frame_id;
	}

	/**
	 * @return the is_main_frame
	 */
	public String getIs_main_frame() {
		return is_main_frame;
	}

	/**
	 * @param is_main_frame
	 *            the is_main_frame to set
	 */
	public void setIs_main_frame(String is_main_frame) {
		this.is_main_frame = is_main_frame;
	}

	/**
	 * @return the authority
	 */
	public String[] getAuthority() {
		return authority;
	}

	/**
	 * @param authority
	 *            the authority to set
	 */
	public void setAuthority(String[] authority) {
		this.authority = authority;
	}

	/**
	 * @return the authorityNames
	 */
	public String[] getAuthorityNames() {
		return authorityNames;
	}

	/**
	 * @param authorityNames
	 *            the authorityNames to set
	 */
	public void setAuthorityNames(String[] authorityNames) {
		this.authorityNames = authorityNames;
	}

	/**
	 * @return the authorityList
	 */
	public List<Long> getAuthorityList() {
		return authorityList;
	}

	/**
	 * @param authorityList
	 *            the authorityList to set
	 */
	public void setAuthorityList(List<Long> authorityList) {
		this.authorityList = authorityList;
	}

	/**
	 * @return the x
	 */
	public double getX() {
		return x;
	}

	/**
	 * @param x
	 *            the x to set
	 */
	public void setX(double x) {
		this.x = x;
	}

	/**
	 * @return the y
	 */
	public double getY() {
		return y;
	}

	/**
	 * @param y
	 *            the y to set
	 */
	public void setY(double y) {
		this.y = y;
	}

	/**
	 * @return the width
	 */
	public double getWidth() {
		return width;
	}

	/**
	 * @param width
	 *            the width to set
	 */
	public void setWidth(double width) {
		this.width = width;
	}

	/**
	 * @return the height
	 */
	public double getHeight() {
		return height;
	}

	/**
	 * @param height
	 *            the height to set
	 */
	public void setHeight(double height) {
		this.height = height;
	}

	public String getDefault_content_id() {
		return default_content_id;
	}

	public void setDefault_content_id(String default_content_id) {
		this.default_content_id = default_content_id;
	}

	/**
	 * @return the default_content_names
	 */
	public String getDefault_content_names() {
		return default_content_names;
	}

	/**
	 * @param default_content_names
	 *            the default_content_names to set
	 */
	public void setDefault_content_names(String default_content_names) {
		this.default_content_names = default_content_names;
	}

	/**
	 * @return the content_name
	 */
	public String getContent_name() {
		return content_name;
	}

	/**
	 * @param content_name
	 *            the content_name to set
	 */
	public void setContent_name(String content_name) {
		this.content_name = content_name;
	}

	/**
	 * @return the default_content_duration
	 */
	public int getDefault_content_duration() {
		return default_content_duration;
	}

	/**
	 * @param default_content_duration
	 *            the default_content_duration to set
	 */
	public void setDefault_content_duration(int default_content_duration) {
		this.default_content_duration = default_content_duration;
	}

	public String getLine_data() {
		return line_data;
	}

	public void setLine_data(String line_data) {
		this.line_data = line_data;
	}

	public String getFrame_name() {
		return frame_name;
	}

	public void setFrame_name(String frame_name) {
		this.frame_name = frame_name;
	}

	public String getUser_groups() {
		return user_groups;
	}

	public void setUser_groups(String userGroups) {
		this.user_groups = userGroups;
	}

	public String getUser_group_ids() {
		return user_group_ids;
	}

	public void setUser_group_ids(String userGroupIds) {
		this.user_group_ids = userGroupIds;
	}

	public List<ContentsScheduleEntity> getScheduleList() {
		return scheduleList;
	}

	public void setScheduleList(List<ContentsScheduleEntity> schList) {
		this.scheduleList = schList;
	}

	public boolean getFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	/**
	 * @return the slotList
	 */
	public List<AdSlotEntity> getSlotList() {
		return slotList;
	}

	/**
	 * @param slotList
	 *            the slotList to set
	 */
	public void setSlotList(List<AdSlotEntity> slotList) {
		this.slotList = slotList;
	}
}
