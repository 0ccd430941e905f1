/*
 * Wraps the organization list returned by listUserOrgan, with each map keyed groupId and
 * groupName; the field is public and also exposed through the accessors.
 */
package com.samsung.magicinfo.ums.model;

import io.swagger.annotations.ApiModel;

import java.util.ArrayList;
import java.util.Map;

@ApiModel
public class UserOrganResource
{
	public ArrayList<Map> ORGANIZATION_LIST;

	public ArrayList<Map> getORGANIZATION_LIST()
	{
		return ORGANIZATION_LIST;
	}

	public void setORGANIZATION_LIST(ArrayList<Map> oRGANIZATION_LIST)
	{
		ORGANIZATION_LIST = oRGANIZATION_LIST;
	}

}
