package com.samsung.magicinfo.restapi.user.service;

import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGroupTreeResource;
import com.samsung.magicinfo.restapi.user.model.V2AllQueryUserListsFilter;
import com.samsung.magicinfo.restapi.user.model.V2ApprovalResource;
import com.samsung.magicinfo.restapi.user.model.V2CheckIdDuplicationResource;
import com.samsung.magicinfo.restapi.user.model.V2CurrentLocaleUserResource;
import com.samsung.magicinfo.restapi.user.model.V2CurrentOrgUserResource;
import com.samsung.magicinfo.restapi.user.model.V2DashboardUserInfoResource;
import com.samsung.magicinfo.restapi.user.model.V2EditUserFilter;
import com.samsung.magicinfo.restapi.user.model.V2EditUserResource;
import com.samsung.magicinfo.restapi.user.model.V2ErrorMessageResource;
import com.samsung.magicinfo.restapi.user.model.V2MeResource;
import com.samsung.magicinfo.restapi.user.model.V2OrganizationId;
import com.samsung.magicinfo.restapi.user.model.V2ResetPasswordResource;
import com.samsung.magicinfo.restapi.user.model.V2SaveUserResource;
import com.samsung.magicinfo.restapi.user.model.V2UserDeleteResource;
import com.samsung.magicinfo.restapi.user.model.V2UserEncyptionTokenResource;
import com.samsung.magicinfo.restapi.user.model.V2UserExportResource;
import com.samsung.magicinfo.restapi.user.model.V2UserInfoResource4Password;
import com.samsung.magicinfo.restapi.user.model.V2UserPasswordEncyptionTokenResource;
import com.samsung.magicinfo.restapi.user.model.V2UserResource;
import com.samsung.magicinfo.restapi.user.model.V2UserWithdrawalResource;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.sql.SQLException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

/**
 * Main v2 user contract; the deprecated LDAP methods remain only for older callers.
 */
public interface V2UserService {
    /**
     * @param userId
     * @return
     * @deprecated old LDAP API
     */
    @Deprecated
    public ResponseBody checkDuplicatedUser(String userId);

    /**
     * @return
     * @deprecated old LDAP API
     */
    @Deprecated
    public ResponseBody getUserOrganization();

    /**
     * @return
     * @deprecated old LDAP API
     */
    @Deprecated
    public ResponseBody getAllOrganizationGroup();

    /**
     * @return
     * @throws Exception
     * @deprecated old LDAP API
     */
    @Deprecated
    public ResponseBody getLdapOrgList(String orgId) throws Exception;

    /**
     * @param base
     * @param Id
     * @param name
     * @param email
     * @return
     * @throws SQLException
     * @deprecated old LDAP API
     */
    @Deprecated
    public ResponseBody searchLDAPUser(String base, String Id, String name, String email) throws SQLException;

    /**
     * @return
     * @deprecated old LDAP API
     */
    @Deprecated
    public ResponseBody getOrganization();

    /**
     * @param isLdap
     * @return
     * @throws Exception
     * @deprecated old LDAP API
     */
    @Deprecated
    public ResponseBody addOrganization(boolean isLdap) throws Exception;

    /**
     * User 전체를 조회함.
     *
     * @param v2AllQueryUserListsFilter
     * @return
     * @throws Exception
     */
    public V2PageResource<V2UserResource> allQueryUserLists(V2AllQueryUserListsFilter v2AllQueryUserListsFilter) throws Exception;

    /**
     * 관리그룹 조회 기능
     *
     * @param v2OrganizationId
     * @return
     * @throws Exception
     */
    public V2CurrentOrgUserResource currentMngOrganization(V2OrganizationId v2OrganizationId) throws Exception;

    /**
     * 관리언어 조회 기능
     *
     * @param uid
     * @return
     * @throws Exception
     */
    V2CurrentLocaleUserResource currentMngLocale(String uid) throws Exception;

    /**
     * 사용자 추가
     *
     * @param request
     * @param v2SaveUserDetailResource
     * @return
     * @throws Exception
     */
    V2SaveUserResource saveUser(HttpServletRequest request, V2SaveUserResource v2SaveUserDetailResource) throws Exception;

    /**
     * 사용자 수정
     *
     * @param uid
     * @param v2EditUserFilter
     * @param request
     * @return
     * @throws Exception
     */
    V2EditUserResource editUser(String uid, V2EditUserFilter v2EditUserFilter, HttpServletRequest request) throws Exception;

    /**
     * 사용자 조회
     *
     * @param uid
     * @return
     * @throws Exception
     */
    V2UserResource getUser(String uid) throws Exception;

    /**
     * 내 정보 조회 - 사용자 제외
     *
     * @return
     * @throws Exception
     */
    V2MeResource getMe()  throws  Exception;

    /**
     * 사용자 탈퇴
     *
     * @param request
     * @param v2UserDeleteResource
     * @return
     * @throws Exception
     */
    V2UserWithdrawalResource withdrawnUser(HttpServletRequest request, V2UserDeleteResource v2UserDeleteResource) throws Exception;

    /**
     * User 삭제
     *
     * @param v2CommonIds
     * @return
     * @throws Exception
     */
    V2CommonBulkResultResource<String, V2CommonDeleteFail> removeUser(V2CommonIds v2CommonIds) throws Exception;

    /**
     * 승인 알림 상태만 변경 하면서 ok 값이 넘어 오면 승인도 함. user ID Keys 필요
     *
     * @param v2ApprovalResource
     * @return
     * @throws Exception
     */
    V2ApprovalResource approvalCheck(V2ApprovalResource v2ApprovalResource) throws Exception;

    /**
     * 사용자 존재 유무 확인
     *
     * @param userId
     * @return
     * @throws Exception
     */
    boolean checkUserIdPresent(String userId) throws Exception;

    /**
     * UserId와 Email의 중복 확인
     *
     * @param userId
     * @param email
     * @return
     * @throws Exception
     */
    V2CheckIdDuplicationResource checkIdDuplication(String userId, String email) throws Exception;

    /**
     * 비밀번호 변경 인증 이메일 전송
     *
     * @param v2UserResource4Password
     * @return
     */
    V2UserInfoResource4Password sendEmailForAuthenticationCode(V2UserInfoResource4Password v2UserResource4Password) throws Exception;

    /**
     * 비밀번호 재설정 요청 URL이 유효한지 확인 한다.
     *
     * @param v2UserEncyptionTokenResource
     * @return
     */
    V2UserEncyptionTokenResource isValidEmailAuthenticationCode(V2UserEncyptionTokenResource v2UserEncyptionTokenResource) throws Exception;

    /**
     * 비밀번호 재설정 내용을 적용한다.
     *
     * @param v2UserPasswordEncyptionTokenResource
     * @return
     */
    V2UserPasswordEncyptionTokenResource saveResetPassword(V2UserPasswordEncyptionTokenResource v2UserPasswordEncyptionTokenResource) throws Exception;

    /**
     * 메시지 정보중 대쉬보드 사용자 영역에 관한 내용만 추출함.
     *
     * @param locale
     * @return
     */
    V2ErrorMessageResource getErrorMessage(String locale);

    /**
     * 임시 비밀번호 발급
     *
     * @param uid
     * @param request
     * @return
     * @throws Exception
     */
    V2ResetPasswordResource issueTemporaryPassword(String uid, HttpServletRequest request) throws Exception;

    /**
     * user format export
     *
     * @param v2UserExportResource
     * @param format
     * @param response
     * @param locale
     * @return
     * @throws Exception
     */
    ModelAndView userExport(V2UserExportResource v2UserExportResource, String format, HttpServletResponse response, String locale) throws Exception;

    /**
     * 사용자에게 권한이 있는 디바이스 그룹 목록
     *
     * @param id
     * @param org_id
     * @return
     * @throws Exception
     */
    List<V2DeviceGroupTreeResource> permissionGroup(String id, Long org_id) throws Exception;

    /**
     * 대쉬보드에서 사용자 정보를 리턴함.
     *
     * @return
     * @throws SQLException
     */
    V2DashboardUserInfoResource listDashboardUserInfo() throws SQLException;
    
    /**
     * 로그인 로그 바로가기 버튼을 클릭한 사용자는 #UserInfoNotice를 하지 않음.
     *
     * @param userId
     * @throws SQLException
     */
    public void updateSecurityGuideNoticeVisibility(String userId) throws SQLException;
}
