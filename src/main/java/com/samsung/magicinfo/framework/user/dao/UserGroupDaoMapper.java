package com.samsung.magicinfo.framework.user.dao;

import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserGroup;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 *
 * userinfo_group 테이블 query을 위한 mapper
 */
public interface UserGroupDaoMapper {

	/**
	 * 그룹 이름이 존재하는지 여부를 테스트하기 위해 그룹이름으로 그룹 id를 조회한다.
	 * @param groupName - 유저그룹이름
	 * @param orgGroupId - orgGroupId
	 * @return - 그룹id 리스트
	 */
	public List<Long> getGroupIdByName(@Param("groupName") String groupName, @Param("orgGroupId") long orgGroupId) throws SQLException;

	/** 유저와 유저그룹 mapping 테이블에 추가
	 * Required status variable
	 * @param userId 등록할 유저이름
	 * @param userGroupId 그룹 id
	 * @return true-추가성공, false-추가실패
	 */
	public Boolean addMapGroupUser(@Param("userId") String userId, @Param("userGroupId") Long userGroupId) throws SQLException;

	/** userId로 userGroupId를 가져온다.
	 * Required status variable
	 * @param userId - 유저아이디
	 * @return
	 */
	public Long getUserGroupIdMapGroupUserByUserId(@Param("userId") String userId) throws SQLException;

	/**
	 * 유저 그룹 id로 정보 가져오기. 유저의 권한(role)정보를 가져온다.
	 * @param userGroupId - 유저그룹 id
	 * @return
	 */
	public UserGroup getAllByUserGroupId(@Param("userGroupId") Long userGroupId) throws SQLException;

	/** login할 때 모든 그룹이름과 id를 가져온다.
	 * @return - is_organization_group인 경우만 가져옴.(Map 형식)
	 */
	public List<Map> getAllOrganizationGroup() throws SQLException;

	/** login할 때 모든 그룹이름과 id를 가져온다.
	 * Required status variable
	 * role이라는 변수 사용
	 * @return - is_organization_group인 경우만 가져옴.(UserGroup 형식).
	 */
	public List<UserGroup> getAllOrganizationGroupList() throws SQLException;

	/**
	 * 조직 내에 포함된 조직 그룹 존재여부 체크
	 * Required status variable
	 * @param organId
	 * @return
	 */
	public Long getOrgCntInOrgGroupById(@Param("orgId") Long organId) throws SQLException;

	/**
	 * 다중 조직 그룹에서 삭제 처리
	 * @param OrgId
	 * @return
	 */
	public boolean deleteOrgGroupFromMultiOrgGroup(@Param("OrgId") Long OrgId) throws SQLException;

	/**
	 * 조직의 개수 가져오기
	 * Required status variable
	 * @param OrgId
	 * @return
	 */
	public Long getOrgCount(@Param("OrgId") Long OrgId) throws SQLException;


	/** 요청된 조건에 맞는 모든 group을 검색해 온다.
	 * Required status variable
	 * @param map -- userGroupName : 그룹명
	 * groupPage : 요청한 페이지번호
	 * groupPageSize : 요청한 페이지 사이즈
	 * @return List<UserGroup>
	 */
	public List<UserGroup> getAllUserGroup(@Param("map") Map map) throws SQLException;

	/** 요청된 조건에 맞게 user group의 총개수를 가져온다.
	 * Required status variable
	 * @param map -- userGroupName : 그룹명(optional)
	 * @return
	 */
	public int getCountAllUserGroup(@Param("map") Map<String, Object> map) throws SQLException;

	/** 새로운 groupname으로 group을 새로 추가한다.
	 * Required status variable
	 * @param group -- userGroup instance
	 * @param newGroupId -- 새 group id
	 * @return
	 */
	public int addUserGroup(@Param("userGroup") UserGroup group, @Param("userGroupId") long newGroupId) throws SQLException;

	/** 부모 group id로 하위 그룹을 가져온다.
	 * Required status variable
	 * @param parentGroupId -- 반환하고자 하는 group id의 부모 group id
	 * @return List<UserGroup> -- 해당 group의 하위 그룹들
	 */
	public List<UserGroup> getChildGroupList(@Param("groupId") Long parentGroupId, @Param("nonApprovalGroupId") int unApprovalGroupId) throws SQLException;

	/** 주어진 group id에 대한 정보를 수정한다.
	 * Required status variable
	 * @param instance -- 새로 변경할 그룹정보
	 * @return
	 */
	public Boolean setUserGroup(@Param("userGroup") UserGroup instance) throws SQLException;


	/** 요청된 조건에 맞는 group정보를 삭제한다.
	 * Required status variable
	 * @param userGroupId -- 그룹id
	 * @return
	 */
	public Boolean deleteUserGroupByUserGroupId(@Param("userGroupId") Long userGroupId) throws SQLException;



	/** 유저와 유저그룹 mapping 테이블에 있는 정보를 삭제한다.
	 * Required status variable
	 * @param userId
	 * @return
	 * @throws SQLException
	 */
	public Boolean deleteMapGroupUser(@Param("userId") String userId) throws SQLException;

	/**
	 * 유저가 소속된 그룹의 자세한 정보를 가져온다.
	 * Required status variable
	 * @param userId userId
	 * @return UserGroup   group_id,group_name, MP,CP,TM, is_approval_group, description, is_organization_group -- 해당 유저의 그룹정보.
	 */
	public UserGroup getUserGroupAllByUserId(@Param("userId") String userId) throws SQLException;

	/**
	 * 유저그룹정보와 유저정보 Mapping 테이블에 user가 존재할 경우, 그룹정보를 변경한다.
	 * @param userId
	 * @param userGroupId
	 * @return
	 */
	public Boolean setUserGroupMapGroupUserIdByUserId(@Param("userId") String userId, @Param("userGroupId") Long userGroupId) throws SQLException;

	/**
	 * 유저그룹id에 소속된 유저의 총개수를 가져온다.
	 * Required status variable
	 * @param userGroupId
	 * @return
	 * @throws SQLException
	 */
	public int getCountUserByUserGroupId(@Param("userGroupId") Long userGroupId) throws SQLException;

	/** 부모 group id의 일 단계 하위 그룹의 총개수를 가져온다.
	 * Required status variable
	 * @param parentGroupId -- 부모 group id
	 * @return
	 * @throws SQLException
	 */
	public int getCountChildGroupByParentGroupId(@Param("parentGroupId") Long parentGroupId) throws SQLException;

	/**
	 * 그룹명을 그룹 id로 조회한다.
	 * @param groupId - 유저그룹id
	 * @return
	 */
	public String getGroupNameByGroupId(@Param("userGroupId") Long groupId) throws SQLException;

	/** 그룹명을 변경시 자신의 이름이 아닌 기존의 다른 그룹명으로 선택된 group명을 변경해서 중복되지 않게 하기 위해..
	 * 현재의 group명이 유일한 것인지 파악한다.
	 * Required status variable
	 * @param groupName -- 코자 하는 변경된 group명
	 * @param group_id -- 조직 group id
	 * @return
	 */
	public int getExistGroupByName(@Param("groupName") String groupName, @Param("orgGroupId") long group_id) throws SQLException;

	/** Organization Group명의 중복을 피하기 위해 이미 주어진 organization group명이 존재하는지 조사한다.
	 * Required status variable
	 * @param groupName - 새로 추가하고자 하는 organization group이름
	 * @return int -- 0인 경우면 그룹명 중복이 없다. 그렇지 않은 경우는 중복이 있으므로 다른 그룹명을 사용해야한다.
	 * @throws SQLException
	 */
	public int getExistOrganizationByName(@Param("groupName") String groupName) throws SQLException;

	/** json으로 group tree를 구성하기 위해 자식 그룹들의 정보만 가져온다.
	 * Required status variable
	 * @param group_id - 자식그룹들을 가져오기 위한 부모 그룹 id
	 * @return List<Map>
	 * @throws SQLException
	 */
	public List<Map> getChildGroupIdList(@Param("group_id") long group_id, @Param("nonApprovalGroupId") int unApprovalGroupId) throws SQLException;

	/** 여러 그룹들에 속한 유저정보를 반환한다.
	 * @param groupId_List -- 그룹id들
	 * @return
	 * @throws SQLException
	 */
	public List<User> getAllUserListByGroupIdList(@Param("groupIdList") List<Long> groupId_List) throws SQLException;

	/**
	 * Deletes by the id bound as "groupIdToDelete" and returns the affected row count, so 0 means
	 * no row matched.
	 */
	public int deleteChildGroupByGroupId_UserInfoGroup(@Param("groupIdToDelete") Long groupIdToDelete) throws SQLException;

	/**
	 * The return type is primitive long, so a query that finds no row cannot come back as null;
	 * MyBatis throws instead of giving a sentinel value.
	 */
	public long getOrganizationGroupIdByGroupId(@Param("groupId") long group_id) throws SQLException;

	/**
	 * Primitive long return, as above, so a name with no match throws rather than returning null.
	 * getCountOrgGroupIdByName can check for a match first.
	 */
	public long getOrgGroupIdByName(@Param("groupName") String name) throws SQLException;

	/**
	 * Counts rows matching the name; the parameter is named organ but is bound as "groupName".
	 */
	public long getCountOrgGroupIdByName(@Param("groupName") String organ) throws SQLException;

	/**
	 * Returns the flag as an int, not a boolean, so callers compare it against a number.
	 */
	public int getIsOrganizationGroupIdByGroupId(@Param("groupId") long group_id) throws SQLException;

	/**
	 * Declared as Object, so the numeric type the JDBC driver produces is passed through unchanged
	 * and callers must convert it themselves.
	 */
	public Object getMaxDepth() throws SQLException;

	/**
	 * Depth is matched as an int, the same type getGroupDepthByGroupId returns.
	 */
	public List<UserGroup> getSpecificDepthUserGroupList(@Param("depth") int depth) throws SQLException;

	/**
	 * Returns a list, so more than one root group can come back.
	 */
	public List<UserGroup> getRootGroup() throws SQLException;

	/**
	 * Takes the new id separately from the entity, as addUserGroup does; the caller must allocate
	 * it first.
	 */
	public boolean insertNewUserGroup(@Param("userGroup") UserGroup inputGroup, @Param("userGroupId") long newGroupId) throws SQLException;

	/**
	 * Returns true or false instead of a row count, so how many rows changed is not visible here.
	 */
	public boolean deleteUserGroup(@Param("userGroup") UserGroup group) throws SQLException;

	/**
	 * Rows are matched by the fields of the given UserGroup; the return is a boolean, not a count.
	 */
	public boolean updateUserGroup(@Param("userGroup") UserGroup group) throws SQLException;

	/**
	 * Takes the whole UserGroup, so the caller sets the root id on the entity before calling.
	 */
	public boolean updateRootGroupID(@Param("userGroup") UserGroup group) throws SQLException;

	/** 조직개수를 가져옴.ie. is_organization_group 성질이 true인경우의 개수.
	 * Required status variable
	 * @return
	 * @throws SQLException
	 */
	public int getCountAllOrganization() throws SQLException;

	/**
	 * The String parameters come in the order skipId, sortType here but sortType, skipId in
	 * getUserGroupTreeFirstLevel. All are Strings, so a swapped argument still compiles.
	 */
	public List<UserGroup> getUserGroupTreeSpecificLevel(@Param("p_group_id") long p_group_id, @Param("skipId") String skipId, @Param("sortType") String sortType) throws SQLException;

	/**
	 * The organization name is passed as a String, not an id.
	 */
	public List<UserGroup> getUserGroupTreeFirstLevel(@Param("organization") String organization, @Param("sortType") String sortType, @Param("skipId") String skipId) throws SQLException;

	/**
	 * sortType is a String passed straight to the mapped statement.
	 */
	public List<UserGroup> getUserOrganTree(@Param("sortType") String sortType) throws SQLException;

	/**
	 * Bound as "groupIdForUpdate" and returns the affected row count. It pairs with
	 * setResetCanDeleteByOrganId, which works per organization.
	 */
	public int setCanDeleteByGroupId_UserInfoGroup(@Param("groupIdForUpdate") Long groupIdForUpdate) throws SQLException;

	/**
	 * Works on every row of one organization, by organId, and returns a boolean rather than a
	 * count.
	 */
	public boolean setResetCanDeleteByOrganId(@Param("organId") long organId) throws SQLException;

	/**
	 * 요청한 그룹 아이디와 부모 조직 아이디를 가져와 요청한 그룹을 기준으로 삭제시 삭제가 가능한지 확인 하기 위해 사용
	 * @param group_id
	 * @return
	 */
	public String getCanDeleteByGroupId(@Param("groupId") long group_id) throws SQLException;

	/** 특정 group에 대한 부모조직의 id 반환
	 * @param group_id
	 * @return
	 */
	public Long getRecuriveParentGroupListByGroupId(@Param("groupId") long group_id) throws SQLException;

	/** 요청한 group id의 depth를 가져옴
	 * @param groupId
	 * @return
	 * @throws SQLException
	 */
	public int getGroupDepthByGroupId(@Param("groupId") long groupId) throws SQLException;

	/**
	 * 요청한 그룹 아이디에 주어진 정보를 반환한다.
	 * @param groupId
	 * @return
	 * @throws SQLException
	 */
	public UserGroup getGroupById(@Param("groupId") long groupId) throws SQLException;

	/**
	 * 조직의 Admin role을 가진 User 개수를 가져옴.
	 * @param orgGroupId 조직 Group Id
	 * @return
	 * @throws SQLException
	 */
	public int getOrgAdminCount(@Param("orgGroupId") long orgGroupId) throws SQLException;

	/** 유저의 권한이 관리되는 조직 그룹을 가져옴.
	 * @param userId
	 * @return
	 * @throws SQLException
	 */
	public List<UserGroup> getUserManageGroupListByUserId(@Param("userId") String userId) throws SQLException;

	/**
	 * 유저가 어드민인 조직그룹 리스트를 가져옴
	 * @return
	 * @throws SQLException
	 */
	public List<String> getMngOrgGroupList() throws SQLException;

	/**
	 * 유저 아이디에 해당하는 현재 어드민 조직을 가져옴
	 * @param userId
	 * @return
	 * @throws SQLException
	 */
	public String getCurMngOrgGroup(@Param("userId") String userId) throws SQLException;

	/**
	 * MagicInfo 사용 유저의 관리 그룹 이름을 설정한다.
	 * @param userId
	 * @param mngOrgGroupName PM Admin에 관리 조직명
	 * @return Boolean
	 */
	public Boolean setCurMngOrgGroup(@Param("userId") String userId, @Param("mngOrgGroupName") String mngOrgGroupName) throws SQLException;

	/**
	 * mng_org_group_name을 빈값으로 set한다.
	 * @param userId
	 * @return
	 * @throws SQLException
	 */

	public Boolean unsetCurMngOrgGroup(@Param("userId") String userId) throws SQLException;

	/**
	 * 그룹 아이디를 기준으로 조직 아이디를 가져온다.
	 * @param groupId 그룹 아이디
	 * @return 조직 아이디
	 * @throws SQLException
	 */
	public Long getRootGroupIdByGroupId(@Param("groupId")Long groupId) throws SQLException;

	/**
	 * 조직 이름과 검색어로 그룹 목록을 가져온다.
	 * @param organizationName 조직이름
	 * @param searchText 검색어
	 * @return List<UserGroup>
	 * @throws SQLException
	 */
	public List<UserGroup> getUserGroupBySearchText(@Param("organizationName")String organizationName, @Param("searchText") String searchText) throws SQLException;

	/**
	 * 조직별 등록된 사용자 수를 가져옴
	 * @return List<Map>
	 * @throws SQLException
	 */
	public List<Map> getUserCountByOrganization() throws SQLException;

	/**
	 * Takes no filter, unlike getCountAllUserGroup, which applies the map conditions.
	 */
	public int getUserGroupTotalCount() throws SQLException;
}
