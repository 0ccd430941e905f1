/*
 * Carries the conditions for a schedule list query: paging, sort, text match, group, content,
 * channel and date filters, plus the menu, cmd and src_name selectors. There is no constructor, so
 * every reference field starts null and organ_id, start_index, page_size and channel_no start at
 * 0. Unlike the message condition class, nothing supplies a default of 10 rows, so a fresh object
 * has page_size 0. Accessors only read or store their fields.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

public class SelectConditionScheduleAdmin {	
	public String getProgram_type() {
		return program_type;
	}

	public void setProgram_type(String program_type) {
		this.program_type = program_type;
	}

	/**
	 * Primitive long, so an unset value reads as 0 rather than null, unlike the boxed
	 * device_type_version below.
	 */
	private long organ_id;
	
	public long getOrgan_id() {
		return organ_id;
	}

	public void setOrgan_id(long organ_id) {
		this.organ_id = organ_id;
	}

	private Float device_type_version;
	public Float getDevice_type_version()
	{
		return device_type_version;
	}

	public void setDevice_type_version(Float device_type_version)
	{
		this.device_type_version = device_type_version;
	}

	private String device_type;
	public String getDevice_type()
	{
		return device_type;
	}

	public void setDevice_type(String device_type)
	{
		this.device_type = device_type;
	}

	/**
	 * Starts null here, where the message condition class defaults it to "-1".
	 */
	private String search_id;
	private String userRootGroup;
	private String groupName;
	/**
	 * Counts are held as strings, not numbers; nothing here parses them, so any text, empty or
	 * null, passes through unchanged.
	 */
	private String channelCount;
	private String frameCount;
	private String program_id;
	private String groupType;
	private int start_index;
	private int page_size;
	private String menu;
	private String cmd;
	private String src_name;
	/**
	 * These explicit null initializers give the same result as leaving them out, so no sort column
	 * or direction is chosen by default.
	 */
	private String nameLike = null;
	private String sort_name = null;
	private String order_dir = null;
	private String selId;
	/**
	 * A String, not a boolean, so any value, including null, is stored as given.
	 */
	private String isSelect;
	/**
	 * Primitive int, so 0 before any setter call cannot be told apart from an explicit 0.
	 */
	private int channel_no;
	/**
	 * Kept as one string; neither it nor select_devgroup_ids is split or validated here.
	 */
	private String select_content_ids;

	public String getSearch_id()
	{
		return search_id;
	}

	public void setSearch_id(String search_id)
	{
		this.search_id = search_id;
	}

	public String getUserRootGroup()
	{
		return userRootGroup;
	}

	public void setUserRootGroup(String userRootGroup)
	{
		this.userRootGroup = userRootGroup;
	}

	public String getGroupName()
	{
		return groupName;
	}

	public void setGroupName(String groupName)
	{
		this.groupName = groupName;
	}

	public String getChannelCount()
	{
		return channelCount;
	}

	public void setChannelCount(String channelCount)
	{
		this.channelCount = channelCount;
	}

	public String getFrameCount()
	{
		return frameCount;
	}

	public void setFrameCount(String frameCount)
	{
		this.frameCount = frameCount;
	}
	
	public String getProgram_id()
	{
		return program_id;
	}

	public void setProgram_id(String program_id)
	{
		this.program_id = program_id;
	}
	
	public String getGroupType()
	{
		return groupType;
	}

	public void setGroupType(String groupType)
	{
		this.groupType = groupType;
	}

	/** Column Page Start **/
	public int getStart_index()
	{
		return start_index;
	}

	public void setStart_index(int start_index)
	{
		this.start_index = start_index;
	}

	public int getPage_size()
	{
		return page_size;
	}

	public void setPage_size(int page_size)
	{
		this.page_size = page_size;
	}

	/** Column Page End **/

	/** Service Method Selector Start **/
	public String getMenu()
	{
		return menu;
	}

	public void setMenu(String menu)
	{
		this.menu = menu;
	}

	public String getCmd()
	{
		return cmd;
	}

	public void setCmd(String cmd)
	{
		this.cmd = cmd;
	}
	
	public String getSrc_name()
	{
		return src_name;
	}

	public void setSrc_name(String src_name)
	{
		this.src_name = src_name;
	}

	/** Service Method Selector End **/

	/** TEXT CONDITION SELECTOR Start **/
	public String getNameLike()
	{
		return nameLike;
	}

	public void setNameLike(String name_like)
	{
		this.nameLike = name_like;
	}

	/** TEXT CONDITION SELECTOR End **/

	/** ORDER BY CONDITION SELECTOR Start **/
	public String getSort_name()
	{
		return sort_name;
	}

	public void setSort_name(String sort_name)
	{
		this.sort_name = sort_name;
	}

	public String getOrder_dir()
	{
		return order_dir;
	}

	public void setOrder_dir(String order_dir)
	{
		this.order_dir = order_dir;
	}
	/** ORDER BY CONDITION SELECTOR End **/
	
	public String getSelId()
	{
		return selId;
	}

	public void setSelId(String selId)
	{
		this.selId = selId;
	}

	public String getIsSelect()
	{
		return isSelect;
	}

	public void setIsSelect(String isSelect)
	{
		this.isSelect = isSelect;
	}

	public int getChannel_no()
	{
		return channel_no;
	}

	public void setChannel_no(int channel_no)
	{
		this.channel_no = channel_no;
	}

	public String getSelect_content_ids()
	{
		return select_content_ids;
	}

	public void setSelect_content_ids(String select_content_ids)
	{
		this.select_content_ids = select_content_ids;
	}
	
	private String select_devgroup_ids;
	public String getSelect_devgroup_ids()
	{
		return select_devgroup_ids;
	}

	public void setSelect_devgroup_ids(String select_devgroup_ids)
	{
		this.select_devgroup_ids = select_devgroup_ids;
	}
	
	private String start_modified_date;

	public String getStart_modified_date()
	{
		return start_modified_date;
	}

	public void setStart_modified_date(String start_modified_date)
	{
		this.start_modified_date = start_modified_date;
	}

	/**
	 * Both date bounds start null here, not empty as in the message condition class.
	 */
	private String end_modified_date;

	public String getEnd_modified_date()
	{
		return end_modified_date;
	}

	public void setEnd_modified_date(String end_modified_date)
	{
		this.end_modified_date = end_modified_date;
	}
	/**
	 * Declared last but used by the first accessor pair; field order has no effect on behaviour.
	 */
	private String program_type;
	
}
