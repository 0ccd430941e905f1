/*
 * Exposes user-group and organization queries and updates through the UserGroupInfo interface,
 * passing almost every call straight to one UserGroupDao held in a field. Each getInstance call
 * builds a new object with its own DAO; the overload taking a SqlSession hands that session to the
 * DAO. Only a few methods add logic of their own. getPagedList picks a server mode from a section
 * name before it pages. getUserGroupNamebyUserId joins several group names. The can-delete checks
 * turn SQLException into an unchecked exception.
 */
package com.samsung.magicinfo.framework.user.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.user.dao.UserGroupDao;
import com.samsung.magicinfo.framework.user.entity.UserGroup;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UserGroupInfoImpl implements UserGroupInfo {
    /**
     * Set in each constructor and never reassigned, so every method of one instance works through
     * the same DAO.
     */
    private UserGroupDao dao = null;

    /**
     * Private so that instances come only from the getInstance factories; this form builds the DAO
     * with its no-argument constructor.
     */
    private UserGroupInfoImpl() {
        dao = new UserGroupDao();
    }

    private UserGroupInfoImpl(SqlSession sqlSession) {
        dao = new UserGroupDao(sqlSession);
    }

    /**
     * Returns a new object on every call, with nothing cached, so two calls never share a DAO.
     */
    public static UserGroupInfoImpl getInstance() {
        return new UserGroupInfoImpl();
    }

    /**
     * Passes the caller's session unchanged into the DAO constructor, for group calls that must go
     * through a session the caller already holds.
     */
    public static UserGroupInfoImpl getInstance(SqlSession sqlSession) {
        return new UserGroupInfoImpl(sqlSession);
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public List getAllOrganizationGroup() throws SQLException {
        return dao.getAllOrganizationGroup();
    }

    @Override
    public List<UserGroup> getAllOrganizationGroupList() throws SQLException {
        return dao.getAllOrganizationGroupList();
    }

    @Override
    public UserGroup getAllByUserGroupId(Long userGroupId) throws SQLException {
        return dao.getAllByUserGroupId(userGroupId);
    }

    @Override
    public Long getOrgCntInOrgGroupById(Long orgId) throws SQLException {
        return dao.getOrgCntInOrgGroupById(orgId);
    }

    @Override
    public Long getOrgCount(Long userSeq) throws SQLException {
        return dao.getOrgCount(userSeq);
    }

    @Override
    public boolean deleteOrgGroupFromMultiOrgGroup(Long orgId) throws SQLException {
        return dao.deleteOrgGroupFromMultiOrgGroup(orgId);
    }

    /**
     * skipCount and maxCount reach the DAO unchanged; getPagedList supplies its start and end as
     * these two values.
     */
    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public List getAllUserGroup(Map param, int skipCount, int maxCount) throws SQLException {
        return dao.getAllUserGroup(param, skipCount, maxCount);
    }

    /**
     * getPagedList calls this with the same map it passed to getAllUserGroup, including the
     * server_mode entry it added, so the total is counted under the same filter as the page.
     */
    @Override
    public int getCountAllUserGroup(Map param) throws SQLException {
        return dao.getCountAllUserGroup(param);
    }

    @Override
    public long addUserGroup(UserGroup userGroup) throws SQLException {
        return dao.addUserGroup(userGroup);
    }

    @Override
    public Boolean setUserGroup(UserGroup userGroup) throws SQLException {
        return dao.setUserGroup(userGroup);
    }

    @Override
    public Boolean deleteUserGroupByUserGroupId(Long userGroupId) throws SQLException {
        return dao.deleteUserGroupByUserGroupId(userGroupId);
    }

    @Override
    public Boolean addMapGroupUser(String userId, Long userGroupId) throws SQLException {
        return dao.addMapGroupUser(userId, userGroupId);
    }

    @Override
    public Boolean deleteMapGroupUser(String userId) throws SQLException {
        return dao.deleteMapGroupUser(userId);
    }

    @Override
    public Long getUserGroupIdMapGroupUserByUserId(String userId) throws SQLException {
        return dao.getUserGroupIdMapGroupUserByUserId(userId);
    }

    @Override
    public UserGroup getUserGroupAllByUserId(String userId) throws SQLException {
        return dao.getUserGroupAllByUserId(userId);
    }

    /**
     * Builds a comma-separated string of group names, in list order, with one DAO name lookup per
     * id. Example: ids [3, 7] whose names are A and B give "A,B"; an empty list gives an empty
     * string.
     */
    @Override
    public String getUserGroupNamebyUserId(List<Long> arrGroupIdList) throws SQLException {
        StringBuffer rtn = new StringBuffer();
        // Each Long is unboxed to a primitive long here, so a null element throws
        // NullPointerException before its lookup runs.
        for (long userGroupId : arrGroupIdList) {
            // A comma is added only once the buffer already holds text, so the result never starts
            // with a separator.
            if (rtn.length() > 0)
                rtn.append(",");
            rtn.append(getGroupNameByGroupId(userGroupId));
        }
        return rtn.toString();
    }

    @Override
    public Boolean setUserGroupMapGroupUserIdByUserId(String userId, Long userGroupId) throws SQLException {
        return dao.setUserGroupMapGroupUserIdByUserId(userId, userGroupId);
    }

    @Override
    public int getCountUserByUserGroupId(Long userGroupId) throws SQLException {
        return dao.getCountUserByUserGroupId(userGroupId);
    }

    public int getCountChildGroupByParentGroupId(Long userGroupId) throws SQLException {
        return dao.getCountChildGroupByParentGroupId(userGroupId);
    }

    /**
     * section 에 따라 서버 모드별 유저 그룹 리스트를 가져 옴.
     */
    @Override
    public PagedListInfo getPagedList(int start, int end, Map args, String section) throws Exception {

        // These defaults stay in place when section matches neither known name, and the result
        // then holds a null list and a total of 0.
        List resList = null;
        int totCount = 0;
        // section.equals throws NullPointerException when section is null. The chosen branch
        // writes server_mode into the caller's own args map, so the caller sees the change. The
        // same map then drives both the page query and the count.
        if (section.equals("getLfdUserGroupList")) {
            args.put("server_mode", "LFD");
            resList = getAllUserGroup(args, start, end);
            totCount = getCountAllUserGroup(args);
        } else if (section.equals("getVendingUserGroupList")) {
            args.put("server_mode", "VENDING");
            resList = getAllUserGroup(args, start, end);
            totCount = getCountAllUserGroup(args);
        }
        return new PagedListInfo(resList, totCount);
    }

    /**
     * 자식 그룹을 가져오는 함수
     */
    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public List<UserGroup> getChildGroupList(Long group_id, boolean is_first) throws SQLException {
        return dao.getChildGroupList(group_id, is_first);
    }

    @Override
    public String getGroupNameByGroupId(Long groupId) throws SQLException {
        return dao.getGroupNameByGroupId(groupId);
    }

    @Override
    public Long getGroupIdByName(String name, long parent_id) throws SQLException {
        return dao.getGroupIdByName(name, parent_id);
    }

    @Override
    public int getExistGroupByName(String group_name, long parent_id) throws SQLException {
        return dao.getExistGroupByName(group_name, parent_id);
    }

    @Override
    public int getExistOrganizationByName(String group_name) throws SQLException {
        return dao.getExistOrganizationByName(group_name);
    }

    @Override
    public boolean deleteChildGroupByGroupId(String userId, long groupId) throws SQLException {
        return dao.deleteChildGroupByGroupId(userId, groupId);
    }

    @Override
    public long getOrganizationGroupIdByGroupId(long groupId) throws SQLException {
        return dao.getOrganizationGroupIdByGroupId(groupId);
    }

    @Override
    public boolean getIsOrganizationGroupIdByGroupId(long groupId) throws SQLException {
        return dao.getIsOrganizationGroupIdByGroupId(groupId);
    }

    @Override
    public long getOrgGroupIdByName(String organizationName) throws SQLException {
        return dao.getOrgGroupIdByName(organizationName);
    }

    @Override
    public int getCountAllOrganization() throws SQLException {
        return dao.getCountAllOrganization();
    }

    /************************************
     * 그룹에 대한 삭제 정보
     *************************************/

    @Override
    public boolean setCanDeleteByGroupId(long groupId) throws SQLException {
        return dao.setCanDeleteByGroupId(groupId);
    }

    @Override
    public boolean getCanDeleteByGroupId(long groupId) {
        try {
            // The signature declares no checked exception, so a SQLException from the DAO must be
            // caught and rethrown unchecked.
            return dao.getCanDeleteByGroupId(groupId);
        } catch (SQLException e) {
            // The new RuntimeException is built from e.getCause(), so its cause is whatever the
            // SQLException itself carried.
            throw new RuntimeException(e.getCause());
        }
    }

    @Override
    public boolean getCanDeleteByGroupId(long userId, long userOrgGroupId, long canDeletedId) {
        try {
            // The DAO's two-argument form receives userId and canDeletedId; a SQLException becomes
            // unchecked in the same way as in the one-argument overload.
            return dao.getCanDeleteByGroupId(userId, canDeletedId);
        } catch (SQLException e) {
            throw new RuntimeException(e.getCause());
        }
    }

    @Override
    public UserGroup getGroupById(long groupId) throws SQLException {
        return dao.getGroupById(groupId);
    }

    @Override
    public int getOrgAdminCount(long group_id) throws SQLException {
        return dao.getOrgAdminCount(group_id);
    }

    @Override
    public List<Long> getChildGroupIdList(long group_id) throws SQLException {
        // The DAO is called with the fixed extra arguments true and null, so only group_id changes
        // from call to call.
        List<Long> groups = dao.getChildGroupIdList(group_id, true, null);
        return groups;
    }

    /**
     * Saves a list of organization group ids for the user through the DAO's save call. It
     * overloads setCurMngOrgGroup(String, String), so passing a bare null as the second argument
     * is ambiguous and does not compile.
     */
    public Boolean setCurMngOrgGroup(String userId, List<Long> orgGroupId) throws SQLException {
        return dao.saveUserManangerGroup(userId, orgGroupId);
    }

    @Override
    public List<UserGroup> getUserManageGroupListByUserId(String userId) throws SQLException {
        return null;
    }

    @Override
    public List<UserGroup> getMngGroupListByUserId(String userId) throws SQLException {
        return dao.getUserManageGroupListByUserId(userId);
    }

    @Override
    public List<String> getMngOrgGroupList() throws SQLException {
        return dao.getMngOrgGroupList();
    }

    @Override
    public String getCurMngOrgGroup(String userId) throws SQLException {
        return dao.getCurMngOrgGroup(userId);
    }

    /**
     * Stores a single organization name, while the List overload above stores a list of ids.
     */
    @Override
    public Boolean setCurMngOrgGroup(String userId, String mngOrgGroupName) throws SQLException {
        return dao.setCurMngOrgGroup(userId, mngOrgGroupName);
    }

    @Override
    public Boolean unsetCurMngOrgGroup(String userId) throws SQLException {
        return dao.unsetCurMngOrgGroup(userId);
    }

    @Override
    public Long getRootGroupIdByGroupId(Long groupId) throws SQLException {
        return dao.getRootGroupIdByGroupId(groupId);
    }

    @Override
    public List<UserGroup> getUserGroupBySearchText(String organizationName, String searchText) throws SQLException {
        return dao.getUserGroupBySearchText(organizationName, searchText);
    }

    @Override
    public List<Map> getUserCountByOrganization() throws SQLException {
        return dao.getUserCountByOrganization();
    }

    @Override
    public int getUserGroupTotalCount() throws SQLException {
        return dao.getUserGroupTotalCount();
    }

}
