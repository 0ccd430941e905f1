/*
 * Declares the user operations: reading and updating the logged-in user's profile, dashboard
 * counts, the organization list, user creation and an ID availability check, each answering with a
 * ResponseBody.
 */
package com.samsung.magicinfo.ums.service;

import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.ums.model.UserFilter;

/**
 * User.
 *
 */
public interface UserService
{

	ResponseBody listMyInfo();

	ResponseBody updateMyInfo(UserFilter userFilter);

	ResponseBody listDashboardUserInfo();

	ResponseBody listUserOrgan();

	ResponseBody createUser(UserFilter userData, boolean signUpPage);

	ResponseBody checkDuplicatedUser(String userId);

}
