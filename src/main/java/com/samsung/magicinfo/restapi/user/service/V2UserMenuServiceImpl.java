/*
 * Builds the user-tab navigation menu for the 2.0 REST API. userMenu reads the logged-in user,
 * counts non-approved and withdrawn users for one organization, and assembles Menu entries into a
 * MenuEntity that is returned as the items of a Success ResponseBody. Which entries appear depends
 * on the organization filter, the role name and the server setup of the login user's root group. A
 * caller needs one of the three user authorities named in @PreAuthorize.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.google.gson.Gson;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.Menu;
import com.samsung.magicinfo.framework.common.MenuEntity;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Deprecated
@Service("V2UserMenuService")
@Transactional
public class V2UserMenuServiceImpl implements V2UserMenuService {
    protected Logger logger = LoggingManagerV2.getLogger(V2UserMenuServiceImpl.class);
    protected final ResourceBundleMessageSource rms = new ResourceBundleMessageSource();

    /**
     * 메뉴 조회 API
     *
     * @param request
     * @return ResponseBody
     * @throws Exception
     */
    @Override
    @PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
    public ResponseBody userMenu(HttpServletRequest request) throws Exception {
        ResponseBody responseBody = new ResponseBody();
        responseBody.setApiVersion("2.0");

        User login_user = SecurityUtils.getLoginUser();

        UserInfo userDao = UserInfoImpl.getInstance();

        ServerSetupInfo serverSetupInfo = ServerSetupInfoImpl.getInstance();
        UserContainer userContainer = SecurityUtils.getUserContainer();

        // One map filters both count queries, so the organization chosen below applies to the
        // unapproved and withdrawn totals alike.
        Map map = new HashMap();
        map.put("sortOrder", "asc");
        User curUser = userContainer.getUser();

        // When the container's user reports isMu(), the filter is the name of the group at that
        // user's root_group_id rather than the login user's own organization field.
        if (curUser.isMu()) {
            UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
            UserGroup mngOrg = userGroupInfo.getGroupById(Long.valueOf(curUser.getRoot_group_id().longValue()));
            map.put("organization", mngOrg.getGroup_name());
        } else {
            map.put("organization", login_user.getOrganization());
        }

        int nonApprovedUserCnt = userDao.getCountAllNonApprovedUser(map);

        int withdrawnUserCnt = userDao.getCountAllWithdrawalUser(map);    // 탈퇴 사용자 추가

        MenuEntity resultMenu = new MenuEntity();

        resultMenu.setMenuName("userTab");

        //All Users
        Menu all = new Menu();
        all.setName("TEXT_TITLE_ALL_USER_VIEW_P");
        // All Users is the only entry marked selected, and the only one whose URL carries
        // group_type=ALL.
        all.setSelected(true);
        all.setUrl(request.getContextPath() + "/user/userList.htm?group_type=ALL");
        all.setCmd("getMain");

        //Subgroup
        Menu user = new Menu();
        user.setName("TEXT_TITLE_GROUP_VIEW_P");
        // The group view has no URL or command; it is tied to the element id userTabTree and
        // flagged as a sub menu instead.
        user.setSubMenu(true);
        user.setElId("userTabTree");

        //UnApproved
        Menu unapproved = new Menu();
        unapproved.setName("COM_TV_SID_UNAPPROVED"); //Unapproved User
        unapproved.setCount(CommonUtils.safeLongToInt(nonApprovedUserCnt));
        // The unapproved, withdrawn, role and organization-group entries share one URL and differ
        // only by cmd, so the cmd string is what tells them apart.
        unapproved.setUrl(request.getContextPath() + "/user/userList.htm");
        unapproved.setCmd("unapproved");

        //WithDraw
        Menu withdrawn = new Menu();
        withdrawn.setName("TEXT_TITLE_WITHDRAWAL_P");
        withdrawn.setCount(CommonUtils.safeLongToInt(withdrawnUserCnt));
        withdrawn.setUrl(request.getContextPath() + "/user/userList.htm");
        withdrawn.setCmd("withdrawnUser");

        //Role
        Menu role = new Menu();
        role.setName("COM_TEXT_ROLE_P");
        role.setUrl(request.getContextPath() + "/user/userList.htm");
        role.setCmd("role");

        //Organization Group
        Menu organizationGroup = new Menu();
        organizationGroup.setName("MIS_SID_ORGANIZATION_GROUP");
        organizationGroup.setUrl(request.getContextPath() + "/user/userList.htm");
        organizationGroup.setCmd("organizationGroup");

        // These five entries are added for every caller, while organizationGroup and ldapGroupSync
        // depend on the checks below.
        resultMenu.putMenu("all", all);
        resultMenu.putMenu("user", user);
        resultMenu.putMenu("unapproved", unapproved);
        resultMenu.putMenu("withdrawn", withdrawn);
        resultMenu.putMenu("role", role);

        String loginUserRoleName = SecurityUtils.getUserContainer().getUser().getRole_name();

        // Only the exact, case-sensitive role name Server Administrator receives the organization
        // group entry. The role is read again from the user container rather than from login_user.
        if (loginUserRoleName.equals("Server Administrator")) {
            resultMenu.putMenu("organizationGroup", organizationGroup);
        }

        // Server settings are looked up by the login user's root group id, which can differ from
        // the group whose name was used for counting.
        Map serverSetupInfoMap = serverSetupInfo.getServerInfoByOrgId(login_user.getRoot_group_id());

        // The null check keeps toString from running on a missing key. The match ignores case, so
        // TRUE or True adds the LDAP sync entry, and any other value leaves it out.
        if ((serverSetupInfoMap.get("LDAP_SYNC_ENABLE") != null) && (serverSetupInfoMap.get("LDAP_SYNC_ENABLE").toString().equalsIgnoreCase("true"))) {
            //LDAP Organization
            Menu ldapGroupSync = new Menu();
            ldapGroupSync.setName("MIS_SID_SYNC_LDAP_ORGANIZATION");
            ldapGroupSync.setUrl(request.getContextPath() + "/user/userList.htm");
            ldapGroupSync.setCmd("ldapGroupSync");
            resultMenu.putMenu("ldapGroupSync", ldapGroupSync);
        }

        responseBody.setStatus("Success");

        Gson gson = new Gson();
        responseBody.setItems(resultMenu);

        return responseBody;
    }

}
