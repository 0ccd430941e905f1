/*
 * Declares a deprecated contract for user management in the REST layer, covering account
 * lifecycle, transfer and device-group permission checks, user lookups and password recovery. Most
 * parameters have generic names such as paramString1, so the position of each argument is the only
 * contract this declaration fixes. Several operations share names with V2UserService but differ in
 * return type, so neither interface can stand in for the other.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.user.model.V2ApprovalResource;
import com.samsung.magicinfo.restapi.user.model.V2MeResource;
import com.samsung.magicinfo.restapi.user.model.V2ResetPasswordResource;
import com.samsung.magicinfo.restapi.user.model.V2UserDeleteResource;
import com.samsung.magicinfo.restapi.user.model.V2UserEncyptionTokenResource;
import com.samsung.magicinfo.restapi.user.model.V2UserInfoResource4Password;
import com.samsung.magicinfo.restapi.user.model.V2UserPasswordEncyptionTokenResource;
import com.samsung.magicinfo.restapi.user.model.V2UserResource;
import com.samsung.magicinfo.restapi.user.model.V2UserWithdrawalResource;

import javax.servlet.http.HttpServletRequest;

@Deprecated
public interface V2UserMgrService {
  /**
   * Returns a ResponseBody, whereas V2UserService.listDashboardUserInfo returns
   * V2DashboardUserInfoResource and declares SQLException.
   */
  public ResponseBody listDashboardUserInfo();

  public V2UserWithdrawalResource withdrawnUser(HttpServletRequest paramHttpServletRequest, V2UserDeleteResource paramV2UserDeleteResource) throws Exception;

  /**
   * Returns V2CommonResultResource, unlike V2UserService.removeUser, which returns a bulk result
   * with per-id delete failures.
   */
  public V2CommonResultResource removeUser(V2CommonIds paramV2CommonIds) throws Exception;

  public V2ApprovalResource approvalCheck(V2ApprovalResource paramV2ApprovalResource) throws Exception;

  public ResponseBody checkTransfer(String paramString) throws Exception;

  /**
   * The request comes first and is followed by three strings that are told apart only by position.
   */
  public ResponseBody saveTransfer(HttpServletRequest paramHttpServletRequest, String paramString1, String paramString2, String paramString3) throws Exception;

  public ResponseBody getUsingRoleUsers(String paramString);

  public ResponseBody checkDevicePermission(String paramString) throws Exception;

  public ResponseBody updateDeviceGroup(String paramString1, String paramString2) throws Exception;

  public V2UserResource getUser(String paramString) throws Exception;

  public V2MeResource getMe() throws Exception;

  public V2UserInfoResource4Password sendEmailForAuthenticationCode(V2UserInfoResource4Password paramV2UserInfoResource4Password) throws Exception;

  public V2UserEncyptionTokenResource isValidEmailAuthenticationCode(V2UserEncyptionTokenResource paramV2UserEncyptionTokenResource) throws Exception;

  public V2UserPasswordEncyptionTokenResource saveResetPassword(V2UserPasswordEncyptionTokenResource paramV2UserPasswordEncyptionTokenResource) throws Exception;

  /**
   * The string comes before the request here, the reverse of the order in withdrawnUser and
   * saveTransfer.
   */
  public V2ResetPasswordResource issueTemporaryPassword(String paramString, HttpServletRequest paramHttpServletRequest) throws Exception;
}
