/*
 * Lazily built singleton that hands LDAP sync records to one UserLdapSyncDao it creates: adding,
 * updating, deleting, looking up by id or group, listing enabled ids and paging. Most methods pass
 * straight through. Three add logic: the group existence check treats an empty LDAP group name as
 * null, the paged list pairs a total count with one page of rows, and group deletion also removes
 * sync rows for the child groups that UserGroupInfoImpl returns.
 */
package com.samsung.magicinfo.framework.user.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.user.dao.UserLdapSyncDao;
import com.samsung.magicinfo.framework.user.entity.UserLdapSync;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class UserLdapSyncInfoImpl implements UserLdapSyncInfo {
	private Logger logger = LoggingManagerV2.getLogger(getClass());
	private UserLdapSyncDao dao = new UserLdapSyncDao();
	
	private static UserLdapSyncInfoImpl instance = null;
	
	private UserLdapSyncInfoImpl() {}
	
	/**
	 * The outer check skips the lock once the instance exists. The inner check, made while holding
	 * the class lock, stops two threads that both saw null from each building one.
	 */
	public static UserLdapSyncInfoImpl getInstance() {
		if (instance == null) {
			synchronized (UserLdapSyncInfoImpl.class) {
				if (instance == null) {
					instance = new UserLdapSyncInfoImpl();
				}
			}
		}
		return instance;		
	}
	
	@Override
	public int addLdapSync(UserLdapSync userLdapSync) {
		return dao.addLdapSync(userLdapSync);
	}

	@Override
	public int updateUserLdapSync(UserLdapSync userLdapSync) {
		return dao.updateUserLdapSync(userLdapSync);
	}

	@Override
	public List<UserLdapSync> getUserLdapSyncList() {
		return dao.getUserLdapSyncList();
	}
	
	@Override
	public Long[] getUserLdapSyncEnableIds(Boolean separateSettings) {
		return dao.getUserLdapSyncEnableIds(separateSettings);
	}

	@Override
	public List<Map<String, Object>> getUserLdapSyncList(Map condition, int startPos,
			int pageSize) {
		return dao.getUserLdapSyncList(condition, startPos, pageSize);
	}

	@Override
	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition,
			String section) throws Exception {

		List resList = null;
        int	 totCount = 0;

        totCount = dao.getCountAllUserLdapSync();
        // startPos arrives 1-based and is shifted to the DAO's offset, so 1 becomes 0 and 21
        // becomes 20. The total comes from a count call that takes no condition.
        resList = getUserLdapSyncList(condition, startPos-1, pageSize);
        return new PagedListInfo(resList, totCount);
	}

	@Override
	public boolean checkExistSyncGroup(Long groupId, String ldapGroup) {
		// Both null and "" reach the DAO as null, so they are checked alike.
		if(ldapGroup != null && ldapGroup.equals("")) {
			ldapGroup = null;
		}
		return dao.checkExistSyncGroup(groupId,ldapGroup);
	}

	@Override
	public int deleteLdapSync(Long id) {
		return dao.deleteLdapSync(id);
	}

	@Override
	public UserLdapSync getUserLdapSyncById(Long id) {
		return dao.getUserLdapSyncById(id);
	}

	@Override
	public int updateLastSyncTime(Long id) {
		return dao.updateLastSyncTime(id);
	}

	@Override
	public boolean deleteLdapSyncByGroupId(Long groupId) {
		boolean isSuccess = false;
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		try {
			List<Long> delGroupIdList = userGroupInfo.getChildGroupIdList(groupId);
			//add parent group id
			delGroupIdList.add(groupId);
			
			// The parent id is added after its children, so its rows go last, which needs the
			// returned list to accept add. Any SQLException is logged and gives false.
			for(Long id : delGroupIdList) {
				dao.deleteLdapSyncByGroupId(id);
			}
			isSuccess = true;
		} catch (SQLException e) {
			logger.error("",e);
		}
		return isSuccess;
	}

	@Override
	public UserLdapSync getUserLdapSyncByGroupId(Long groupId) {
		return dao.getUserLdapSyncByGroupId(groupId);
	}
	
}
