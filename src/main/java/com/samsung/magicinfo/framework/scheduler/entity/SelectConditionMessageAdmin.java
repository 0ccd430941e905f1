/*
 * Holds the conditions for one message list query as a plain mutable bean: paging, text match,
 * sort order, group, device and date filters, plus the menu, cmd and src_name selectors. The
 * no-argument constructor fills in defaults, so a caller can change only the fields it needs.
 * Every accessor just reads or stores its field with no checks or conversion. No field is derived
 * from another, so setters can be called in any order.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

import java.util.List;

public class SelectConditionMessageAdmin {
	private String search_id;
	
	/**
	 * Field initializers run before this body, so the values set here for nameLike, sort_name and
	 * order_dir replace their null initializers further down. A fresh object therefore asks for
	 * start_index 0 and page_size 10, sorted by modify_date in "desc" order. cmd, device_type and
	 * device_type_version are not set here and stay null. end_modified_date keeps its empty-string
	 * initializer.
	 */
	public SelectConditionMessageAdmin() {
		this.groupId = null;
		this.groupName = null;
		this.groupType = "ALL";
		this.menu = null;
		this.message_id = null;
		this.nameLike = "";
		this.order_dir = "desc";
		this.organization = null;
		this.page_size = 10;
		this.search_id = "-1";
		this.select_devgroup_ids = "";
		this.select_devgroup_list = null;
		this.sort_name = "modify_date";
		this.src_name = null;
		this.start_index = 0;
		this.start_modified_date = "";
		this.status = "ALL";
		this.userId = null;
		this.userRootGroup = "ROOT";
	}

	/**
	 * Starts null; the setter keeps the caller's list reference, so later changes to that list
	 * show through the getter.
	 */
	private List<Integer> select_devgroup_list;

	public List<Integer> getSelect_devgroup_list()
	{
		return select_devgroup_list;
	}

	public void setSelect_devgroup_list(List<Integer> select_devgroup_list)
	{
		this.select_devgroup_list = select_devgroup_list;
	}

	/**
	 * Boxed Float, so it can be null; neither the constructor nor the setter assigns a default.
	 */
	private Float device_type_version;
	
	
	public Float getDevice_type_version()
	{
		return device_type_version;
	}

	public void setDevice_type_version(Float device_type_version)
	{
		this.device_type_version = device_type_version;
	}
	
	public String getSearch_id() {
		return search_id;
	}

	public void setSearch_id(String search_id) {
		this.search_id = search_id;
	}

	private String userRootGroup;
	private String groupId;
	private String groupName;
	private String organization;
	public String getUserRootGroup() {
		return userRootGroup;
	}

	public void setUserRootGroup(String userRootGroup)
	{
		this.userRootGroup = userRootGroup;
	}

	public String getGroupId()
	{
		return groupId;
	}

	public void setGroupId(String groupId)
	{
		this.groupId = groupId;
	}

	public String getGroupName()
	{
		return groupName;
	}

	public void setGroupName(String groupName)
	{
		this.groupName = groupName;
	}

	public String getOrganization()
	{
		return organization;
	}

	public void setOrganization(String organization)
	{
		this.organization = organization;
	}

	public String getUserId()
	{
		return userId;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	private String userId;
	
	
	public String getMessage_id() {
		return message_id;
	}

	private String status;
	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public void setMessage_id(String message_id) {
		this.message_id = message_id;
	}

	private String message_id;
	
	
	public String getGroupType()
	{
		return groupType;
	}

	public void setGroupType(String groupType)
	{
		this.groupType = groupType;
	}

	private String groupType;
	
	/**
	 * Column Page Start 
	 */
	private int start_index;
	/**
	 * Defaults to 10, with start_index at 0; both setters accept any int, including zero or
	 * negative, without checks.
	 */
	private int page_size;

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
	/**
	 * Column Page End 
	 */
	
	/**
	  * Service Method Selector Start 
	  */
	private String menu;
	private String cmd = null;
	private String src_name;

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
	
	
	/**
	  * Service Method Selector End
	  */
	
	/**
	 * TEXT CONDITION SELECTOR Start
	 */
	private String nameLike = null;

	public String getNameLike()
	{
		return nameLike;
	}

	/**
	 * Stores the text unchanged, with no wildcard or escaping added; null replaces the
	 * empty-string default.
	 */
	public void setNameLike(String name_like)
	{
		this.nameLike = name_like;
	}
	
	/**
	 * TEXT CONDITION SELECTOR End
	 */
	
	/**
	 * ORDER BY CONDITION SELECTOR Start
	 */
	private String sort_name = null;

	public String getSort_name()
	{
		return sort_name;
	}

	public void setSort_name(String sort_name)
	{
		this.sort_name = sort_name;
	}
	
	/**
	 * The constructor overwrites this null initializer with "desc"; the setter does not restrict
	 * the value to any set of directions.
	 */
	private String order_dir = null;

	public String getOrder_dir()
	{
		return order_dir;
	}

	public void setOrder_dir(String order_dir)
	{
		this.order_dir = order_dir;
	}

	/**
	 * ORDER BY CONDITION SELECTOR End
	 */
	
	/**
	 * DEVICE TYPE Selector Start
	 */
	private String device_type = null;

	public String getDevice_type()
	{
		return device_type;
	}

	public void setDevice_type(String device_type)
	{
		this.device_type = device_type;
	}
	/**
	 * Kept apart from select_devgroup_list; the two are not synchronised, so setting one leaves
	 * the other unchanged.
	 */
	private String select_devgroup_ids;
	/**
	 * DEVICE TYPE Selector End
	 */
	/**
	 * Device Group Selector Start
	 */

	public String getSelect_devgroup_ids()
	{
		return select_devgroup_ids;
	}

	public void setSelect_devgroup_ids(String select_devgroup_ids)
	{
		this.select_devgroup_ids = select_devgroup_ids;
	}
	
	/**
	 * Device Group Selector End
	 */
	
	
	
	/**
	 * DATE CONDITION SELECTOR START
	 */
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
	 * Both date bounds are plain strings with empty-string defaults (start from the constructor,
	 * end from this initializer); nothing here parses them or checks their order.
	 */
	private String end_modified_date = "";
	

	public String getEnd_modified_date()
	{
		return end_modified_date;
	}

	public void setEnd_modified_date(String end_modified_date)
	{
		this.end_modified_date = end_modified_date;
	}
	/**
	 * DATE CONDITION SELECTOR END
	 */
}
