/*
 * Manages roles, their ability assignments and their user mappings through a MyBatis mapper.
 * Multi-step writes, namely replacing a role's abilities and deleting a role, open their own
 * session and pass it to deleteAllAbilityByRoleId so all statements share one transaction. They
 * commit or roll back before closing it. Listing methods copy the caller's filter map and
 * normalize searchText, sortColumn and sortOrder. They then query group-scoped and all-scoped rows
 * and fold the all-scope user counts into the matching group rows by role name.
 */
package com.samsung.magicinfo.framework.role.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.RoleUtils;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.role.entity.Role;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class RoleDao extends SqlSessionBaseDao<RoleDaoMapper> {

	Logger logger = LoggingManagerV2.getLogger(RoleDao.class);

	public RoleDao() {
		super();
	}

	public RoleDao(SqlSession session) {
		super(session);
	}

	public Boolean addAbilityListByRoleId(Long roleId, List abilityMapList)
			throws SQLException {
		Long ablityId;
		// An empty list returns false before any session is opened, so existing assignments stay
		// untouched.
		if (abilityMapList.size() == 0) {
			return false;
		}

		// This session is committed or rolled back explicitly below, so the delete and every
		// insert succeed or fail together.
		SqlSession session = openNewSession(false);
		try {
			// Existing assignments are cleared first, so the list replaces rather than extends the
			// role's abilities; a later failed insert rolls this delete back too.
			deleteAllAbilityByRoleId(roleId, session);
			for (Object object : abilityMapList) {
				// Each element must be a Map holding a Long under ability_id, or the cast fails.
				ablityId = (Long) ((Map) object).get("ability_id");
				// Zero affected rows for any single ability aborts the whole replacement.
				if (getMapper(session).addAbilityListByRoleId(roleId, ablityId) == 0) {
					session.rollback();
					return false;
				}
			}
			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		} finally {
			// Closing in finally releases the session on every path, including the early returns.
			session.close();
		}
	}

	@Deprecated
	public Boolean addInitAbilityByRoleId(Long roleId) throws SQLException {
		throw new SQLException("all params are not set");
	}

	/**
	 * With a non-null session the delete joins the caller's transaction; with null it runs on the
	 * default mapper, outside any transaction the caller holds.
	 */
	public Boolean deleteAllAbilityByRoleId(Long roleId, SqlSession session) throws SQLException {
		RoleDaoMapper mapper = getMapper();
		if (session != null) {
			mapper = getMapper(session);
		}
		return mapper.deleteAllAbilityByRoleId(roleId);
	}

	public Boolean deleteAllAbilityByRoleId(Long roleId) throws SQLException {
		return deleteAllAbilityByRoleId(roleId, null);
	}

	public List getAbilityListByRoleId(Long roleId) throws SQLException {
		return getMapper().getAbilityListByRoleId(roleId);
	}

	public Role getAllByRoleId(Long roleId) throws SQLException {
		return getMapper().getAllByRoleId(roleId);
	}

	public long addRole(Role role) throws SQLException {
		// Returns the new role id, or -1 when the sequence yields a non-positive id or the insert
		// affects no rows; e.g. sequence value 42 with one inserted row returns 42.
		long roleId = SequenceDB.getNextValue("MI_USER_INFO_ROLE");
		if (roleId <= 0) {
			return -1;
		}
		long result = getMapper().addRole(role, roleId);
		if (result == 0) {
			return -1;
		}
		return roleId;
	}

	public Boolean setRole(Role role) throws SQLException {
		return getMapper().setRole(role);
	}

	public String getNameByRoleId(Long roleId) throws SQLException {
		return getMapper().getNameByRoleId(roleId);
	}
	
	public List<Role> getAllRole(Map map, int startPos, int pageSize)
			throws SQLException {

		List<Role> allList = null;
		List<Role> groupList = null;

		try {
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			// Working on a copy lets the normalized values below overwrite entries without
			// changing the caller's map.
			paramsMap.putAll(map);

			// LIKE 검색용 '_' 이스케이프
			if (map.get("searchText") != null && !map.get("searchText").equals("")) {
				String searchText = map.get("searchText").toString();
				// For example "a_b" becomes "A^_B"; this method also upper-cases the text, unlike
				// getAllRoleList and getRoleExport.
				searchText = searchText.replaceAll("_", "^_");
				searchText = searchText.toUpperCase();
				paramsMap.put("searchText", searchText);
			}
			
			if (map.get("sortColumn") != null &&  !"".equals(map.get("sortColumn"))) {
				String sortColumn = (String) map.get("sortColumn");
				sortColumn = sortColumn.toUpperCase();
				// Three known columns get fixed prefixes, e.g. user_count becomes B.USER_COUNT.
				// Any other value that passes isSortColumn keeps the caller's original text copied
				// by putAll, not the upper-cased one. Anything else falls back to ROLE_NAME.
				if(sortColumn.equalsIgnoreCase("USER_COUNT")) {
					paramsMap.put("sortColumn", "B." + sortColumn);
				} else if(sortColumn.equalsIgnoreCase("ROLE_NAME")) {
					paramsMap.put("sortColumn", "A." + sortColumn);
				} else if(sortColumn.equalsIgnoreCase("GROUP_NAME")) {
					paramsMap.put("sortColumn", "E." + sortColumn);
				} else if(!isSortColumn(sortColumn)) {
					paramsMap.put("sortColumn", "ROLE_NAME");
				}
			} else {
				paramsMap.put("sortColumn", "ROLE_NAME");
			}

			if(map.get("sortOrder") != null &&  !"".equals(map.get("sortOrder"))) {
				String sortOrder = (String) map.get("sortOrder");
				sortOrder = sortOrder.toUpperCase();
				// toSortOrder reduces any value to DESC or ASC, so only those two words reach the
				// mapper.
				paramsMap.put("sortOrder", toSortOrder(sortOrder));
			} else {
				paramsMap.put("sortOrder", "ASC");
			}
			int offset = 0;
			// startPos is treated as 1-based: startPos 1 gives offset 0, startPos 21 gives offset
			// 20, and 0 or a negative value also gives 0.
			if (startPos > 0) {
				offset = startPos - 1;
			}
			paramsMap.put("offset"	, offset);
			paramsMap.put("pageSize", pageSize);

			paramsMap.put("scope"	, RoleUtils.SCOPE_ALL);
			// The same parameters run twice with only scope changed; the group-scope rows are the
			// ones returned.
			allList = getMapper().getAllRole(paramsMap);
			
			paramsMap.put("scope"	, RoleUtils.SCOPE_GROUP);
			groupList =  getMapper().getAllRole(paramsMap);
	
			/** Role이 root이고 검색인 경우 Server Administrator를 결과에 추가 **/
			Role group_serveradmin = null;
			boolean isRoleRoot = false;
			// map must contain organization and isSearch, since equals is called on their values
			// directly; isSearch must be the Boolean true, not the string "true".
			isRoleRoot = (map.get("organization").equals("ROOT") && map.get("isSearch").equals(true)) ;
			for(Role allData : allList){
				// Only the first all-scope row named Server Administrator is kept, and only in the
				// root search case.
				if(isRoleRoot && group_serveradmin == null && allData.getRole_name().equals("Server Administrator")){
					group_serveradmin = allData;
				}
				// Each all-scope count is added to the first group-scope row with the same role
				// name, e.g. group Editor 3 plus all-scope Editor 2 gives 5; all-scope rows
				// without a match are not returned.
				for(Role groupData : groupList){
					if(allData.getRole_name().equals(groupData.getRole_name())){
						groupData.setUser_count(groupData.getUser_count()+allData.getUser_count());
						break;
					}
				}
			}
			// Appended after the count merge, so this row carries its all-scope user_count.
			if(isRoleRoot && group_serveradmin != null)groupList.add(group_serveradmin);

		} catch (SQLException e) {
			// A failing query is logged, not rethrown, and the method then returns null.
			logger.error("", e);
		}

		return groupList;
	}

	/**
	 * Applies the same search and sort normalization as getAllRole but sets no offset, pageSize or
	 * scope, and returns the mapper's single count.
	 */
	public int getCountAllRole(Map map) throws SQLException {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.putAll(map);
		
		// LIKE 검색용 '_' 이스케이프
		if (map.get("searchText") != null && !map.get("searchText").equals("")) {
			String searchText = map.get("searchText").toString();
			searchText = searchText.replaceAll("_", "^_");
			searchText = searchText.toUpperCase();
			paramsMap.put("searchText", searchText);
		}
		
		if (map.get("sortColumn") != null &&  !"".equals(map.get("sortColumn"))) {
			String sortColumn = (String) map.get("sortColumn");
			sortColumn = sortColumn.toUpperCase();
			if(sortColumn.equalsIgnoreCase("USER_COUNT")) {
				paramsMap.put("sortColumn", "B." + sortColumn);
			} else if(sortColumn.equalsIgnoreCase("ROLE_NAME")) {
				paramsMap.put("sortColumn", "A." + sortColumn);
			} else if(sortColumn.equalsIgnoreCase("GROUP_NAME")) {
				paramsMap.put("sortColumn", "E." + sortColumn);
			} else if(!isSortColumn(sortColumn)) {
				paramsMap.put("sortColumn", "ROLE_NAME");
			}
		} else {
			paramsMap.put("sortColumn", "ROLE_NAME");
		}

		if(map.get("sortOrder") != null &&  !"".equals(map.get("sortOrder"))) {
			String sortOrder = (String) map.get("sortOrder");
			sortOrder = sortOrder.toUpperCase();
			paramsMap.put("sortOrder", toSortOrder(sortOrder));
		} else {
			paramsMap.put("sortOrder", "ASC");
		}
		
		return getMapper().getCountAllRole(paramsMap);
	
	}

	public Boolean addMapRoleUser(Long roleId, String userId)
			throws SQLException {
		return getMapper().addMapRoleUser(roleId, userId);
	}

	public Role getRoleByUserId(String userId) throws SQLException {
		return getMapper().getRoleByUserId(userId);
	}

	public Long getRoleIdMapRoleUserByUserId(String userId) throws SQLException {
		return getMapper().getRoleIdMapRoleUserByUserId(userId);

	}

	public Boolean setRoleIdMapRoleUserByUserId(Long roleId, String userId)
			throws SQLException {
		return getMapper().setRoleIdMapRoleUserByUserId(roleId, userId);
	}

	public int getCountRoleByRoleName(String role_name) throws SQLException {
		return getMapper().getCountRoleByRoleName(role_name);
	}

	public List getChildRoleListByRootGroupId(Map root_group) throws SQLException {
		return getMapper().getChildRoleListByRootGroupId(root_group);
	}

	public int getCountChildRoleListByRootGroupId(Map root_group) throws SQLException {
		return getMapper().getCountChildRoleListByRootGroupId(root_group);
	}

	public Role getAllByRoleName(String roleName) throws SQLException {
		return getMapper().getAllByRoleName(roleName);
	}

	public int getCountUserByRoleId(Long roleId) throws SQLException {
		return getMapper().getCountUserByRoleId(roleId);
	}

	public List getMappedUseListrByRoleId(Long roleId) throws SQLException {
		return getMapper().getMappedUseListrByRoleId(roleId);
	}

	public Long getRoleIdByRoleName(String roleName) throws SQLException {
		return getMapper().getRoleIdByRoleName(roleName);
	}
	
	public boolean checkDeviceRead(String roleName) throws SQLException { 

		// A null roleName returns false without any query; otherwise the name is resolved to an id
		// and checked by checkDeviceReadByRoleId.
		if (roleName != null) {
			Long roleID = getRoleIdByRoleName(roleName);
			boolean result = checkDeviceReadByRoleId(roleID);
			return result;
		}
		return false;

	}
	
	public boolean checkDeviceReadByRoleId(Long roleId) throws SQLException { 
		// True only when the mapper's count is positive.
		Long object = getMapper().checkDeviceReadByRoleId(roleId);
		if(object > 0)return true;
		else return false;
	}
	
	public Boolean deleteRoleByRoleId(Long roleId) throws SQLException {// must be transaction
		// The abilities are removed first inside this session; if either step reports failure,
		// both are rolled back.
		SqlSession session = openNewSession(false);
		
		try {
			if(!deleteAllAbilityByRoleId(roleId, session)){
				session.rollback();
				return false;
			}

			if(getMapper(session).deleteRoleByRoleId(roleId) == 0){
				session.rollback();
				return false;
			}

			session.commit();
			return true;
		}catch (SQLException e) {
			session.rollback();
			throw e;
		} finally {
			session.close();
		}
	}

	public List getUserListByRoleId(Long role_id, Map page_list) throws SQLException {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.putAll(page_list);
		paramsMap.put("roleId", role_id);
		
		// Unlike the list methods, a missing or invalid column leaves sortColumn empty instead of
		// defaulting. GROUP_NAME becomes C.GROUP_NAME and any other valid name gets the D. prefix.
		String sortColumn = "";
		if (page_list.get("sortColumn") != null &&  !"".equals(page_list.get("sortColumn"))) {
			sortColumn = (String) page_list.get("sortColumn");
			sortColumn = sortColumn.toUpperCase();
			if(!isSortColumn(sortColumn)) {
				sortColumn = "";
			} else if(sortColumn.equalsIgnoreCase("GROUP_NAME")) {
				sortColumn = "C." + sortColumn;
			} else {
				sortColumn = "D." + sortColumn;
			}
		} 

		String sortOrder = "";
		if(page_list.get("sortOrder") != null &&  !"".equals(page_list.get("sortOrder"))) {
			sortOrder = (String) page_list.get("sortOrder");
			sortOrder = toSortOrder(sortOrder.toUpperCase());
		} 
		
		// 정렬 컬럼과 순서가 모두 있을 때만 정렬 조건 설정
		if(!sortColumn.equals("") && !sortOrder.equals("")) {
			paramsMap.put("sortColumn", sortColumn);
			paramsMap.put("sortOrder", sortOrder);
		}

		return getMapper().getUserListByRoleId(paramsMap);
	}

	public List<Role> getAllRoleList(Map<String, Object> page_list)
			throws SQLException {

		List<Role> allList = null;
		List<Role> groupList = null;
		try {
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.putAll(page_list);

			// LIKE 검색용 '_' 이스케이프
			if (page_list.get("searchText") != null && !page_list.get("searchText").equals("")) {
				// Search text is escaped here but not upper-cased, e.g. "a_b" becomes "a^_b".
				String searchText = page_list.get("searchText").toString();
				searchText = searchText.replaceAll("_", "^_");
				paramsMap.put("searchText", searchText);	
			}
			
			if (page_list.get("sortColumn") != null &&  !"".equals(page_list.get("sortColumn"))) {
				String sortColumn = (String) page_list.get("sortColumn");
				sortColumn = sortColumn.toUpperCase();
				// Unlike getAllRole, every valid column other than USER_COUNT gets the A. prefix,
				// and invalid ones fall back to ROLE_NAME.
				if(sortColumn.equalsIgnoreCase("USER_COUNT")) {
					paramsMap.put("sortColumn", "B." + sortColumn);
				} else if(isSortColumn(sortColumn)) {
					paramsMap.put("sortColumn", "A." + sortColumn);
				} else {
					paramsMap.put("sortColumn", "ROLE_NAME");
				}
			} else {
				paramsMap.put("sortColumn", "ROLE_NAME");
			}

			if(page_list.get("sortOrder") != null &&  !"".equals(page_list.get("sortOrder"))) {
				String sortOrder = (String) page_list.get("sortOrder");
				sortOrder = sortOrder.toUpperCase();
				paramsMap.put("sortOrder", toSortOrder(sortOrder));
			} else {
				paramsMap.put("sortOrder", "ASC");
			}

			paramsMap.put("scope"	, RoleUtils.SCOPE_ALL);
			allList = getMapper().getAllRoleList(paramsMap);
			
			paramsMap.put("scope"	, RoleUtils.SCOPE_GROUP);
			groupList =  getMapper().getAllRoleList(paramsMap);
	
			for(Role allData : allList){
				for(Role groupData : groupList){
					if(allData.getRole_name().equals(groupData.getRole_name())){
						groupData.setUser_count(groupData.getUser_count()+allData.getUser_count());
						break;
					}
				}
			}

		} catch (SQLException e) {
			logger.error("", e);
			// A failed query is logged and reported as null.
			return null;
		}

		return groupList;

	}
	public int getCntRuleManagerAbilityByRoleId(long role_id) throws SQLException {

		return getMapper().getCntRuleManagerAbilityByRoleId(role_id);
	}

	public List<Role> getRoleExport(Map<String, Object> page_list) {
		List<Role> roleList = null;
		List<Role> allList = null;
		try {
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.putAll(page_list);

			// LIKE 검색용 '_' 이스케이프
			if (page_list.get("searchText") != null && !page_list.get("searchText").equals("")) {
				String searchText = page_list.get("searchText").toString();
				searchText = searchText.replaceAll("_", "^_");
				paramsMap.put("searchText", searchText);	
			}
			
			if (page_list.get("sortColumn") != null &&  !"".equals(page_list.get("sortColumn"))) {
				String sortColumn = (String) page_list.get("sortColumn");
				sortColumn = sortColumn.toUpperCase();
				if(sortColumn.equalsIgnoreCase("USER_COUNT")) {
					paramsMap.put("sortColumn", "B." + sortColumn);
				} else if(sortColumn.equalsIgnoreCase("ORGANIZATION")) {
					paramsMap.put("sortColumn", "ORGANIZATION");
				} else if(isSortColumn(sortColumn)) {
					paramsMap.put("sortColumn", "A." + sortColumn);
				} else {
					paramsMap.put("sortColumn", "ROLE_NAME");
				}
			} else {
				paramsMap.put("sortColumn", "ROLE_NAME");
			}

			if(page_list.get("sortOrder") != null &&  !"".equals(page_list.get("sortOrder"))) {
				String sortOrder = (String) page_list.get("sortOrder");
				sortOrder = sortOrder.toUpperCase();
				paramsMap.put("sortOrder", toSortOrder(sortOrder));
			} else {

				paramsMap.put("sortOrder", "ASC");
			}

			// Export rows come from the group-scope getRoleExport query, while the all-scope rows
			// used only for counts come from getAllRoleList.
			paramsMap.put("scope"	, RoleUtils.SCOPE_GROUP);
			roleList = getMapper().getRoleExport(paramsMap);
			
			paramsMap.put("scope"	, RoleUtils.SCOPE_ALL);
			// The caller's sort column is replaced for the all-scope query, which only feeds the
			// count merge, where row order does not change the sums.
			paramsMap.put("sortColumn", "ROLE_NAME");
			allList = getMapper().getAllRoleList(paramsMap);
			
			for(Role allData : allList){
				for(Role groupData : roleList){
					if(allData.getRole_name().equals(groupData.getRole_name())){
						groupData.setUser_count(groupData.getUser_count()+allData.getUser_count());
						break;
					}
				}
			}
		} catch (SQLException e) {
			logger.error("", e);
			return null;
		}

		return roleList;
		
	}

	/**
	 * Accepts only letters, digits and underscores, so ROLE_NAME passes while A.ROLE_NAME or
	 * ROLE_NAME DESC fail; only a bare identifier is passed on as a sort column.
	 */
	private static boolean isSortColumn(String sortColumn) {
		return sortColumn != null && sortColumn.matches("[A-Za-z0-9_]+");
	}

	/**
	 * Case-insensitive: "desc" gives DESC, while "down", "ASC" or any other value gives ASC.
	 */
	private static String toSortOrder(String sortOrder) {
		return "DESC".equalsIgnoreCase(sortOrder) ? "DESC" : "ASC";
	}
}
