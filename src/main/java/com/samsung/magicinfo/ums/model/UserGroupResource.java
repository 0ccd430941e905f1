/*
 * Mutable bean holding one user group's ids, depth, name and user count. UserGroupServiceImpl
 * fills it field by field from a stored group entity. Object fields start as null and the count as
 * 0.
 */
package com.samsung.magicinfo.ums.model;

public class UserGroupResource
{
	private Long groupId;
	private Long rootGroupId;
	private Long parentGroupId;
	private Long groupDepth;
	private String groupName;
	/**
	 * UserGroupServiceImpl does not set this, so the groups it returns carry 0 here.
	 */
	private int userCount;

	public Long getGroupId()
	{
		return groupId;
	}

	public void setGroupId(Long groupId)
	{
		this.groupId = groupId;
	}

	public Long getRootGroupId()
	{
		return rootGroupId;
	}

	public void setRootGroupId(Long rootGroupId)
	{
		this.rootGroupId = rootGroupId;
	}

	public Long getParentGroupId()
	{
		return parentGroupId;
	}

	public void setParentGroupId(Long parentGroupId)
	{
		this.parentGroupId = parentGroupId;
	}

	public Long getGroupDepth()
	{
		return groupDepth;
	}

	public void setGroupDepth(Long groupDepth)
	{
		this.groupDepth = groupDepth;
	}

	public String getGroupName()
	{
		return groupName;
	}

	public void setGroupName(String groupName)
	{
		this.groupName = groupName;
	}

	public int getUserCount()
	{
		return userCount;
	}

	public void setUserCount(int userCount)
	{
		this.userCount = userCount;
	}

}
