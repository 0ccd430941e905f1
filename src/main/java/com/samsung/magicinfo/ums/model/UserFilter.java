/*
 * Plain bean holding a user's form data as strings, password and confirmPassword among them, with
 * plain accessors and no validation. Nothing here compares the two passwords or checks the format
 * of email, mobile or phone. There are no Jackson annotations, so fields left unset stay null and
 * are written as null under default settings.
 */
package com.samsung.magicinfo.ums.model;

/**
 * User data sent to create a user, sign up or update one's own information.
 */
public class UserFilter
{

	private String userId;
	/**
	 * Held as the plain String it was set to; this class neither hashes it nor clears it.
	 */
	private String password;
	/**
	 * Kept apart from password; this class never checks whether the two match.
	 */
	private String confirmPassword;
	private String userName;
	private String email;
	private String mobile;
	private String phone;
	private String organization;
	/**
	 * A group name as free text, not a numeric id.
	 */
	private String groupName;
	private String role;
	private String team;
	private String position;

	public String getUserId()
	{
		return userId;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getConfirmPassword()
	{
		return confirmPassword;
	}

	public void setConfirmPassword(String confirmPassword)
	{
		this.confirmPassword = confirmPassword;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getMobile()
	{
		return mobile;
	}

	public void setMobile(String mobile)
	{
		this.mobile = mobile;
	}

	public String getPhone()
	{
		return phone;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public String getOrganization()
	{
		return organization;
	}

	public void setOrganization(String organization)
	{
		this.organization = organization;
	}

	public String getGroupName()
	{
		return groupName;
	}

	public void setGroupName(String groupName)
	{
		this.groupName = groupName;
	}

	public String getRole()
	{
		return role;
	}

	public void setRole(String role)
	{
		this.role = role;
	}

	public String getTeam()
	{
		return team;
	}

	public void setTeam(String team)
	{
		this.team = team;
	}

	public String getPosition()
	{
		return position;
	}

	public void setPosition(String position)
	{
		this.position = position;
	}
}
