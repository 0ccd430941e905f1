/*
 * Stores LDAP sync settings plus, for each one, device-group permission rows keyed by the sync id.
 * Callers pass and receive those permissions as one comma-separated string of device group ids:
 * writes split it into one addPermissionDeviceGroup call per id, and reads rebuild it with
 * getPermissionDeviceGroup. Each write that touches both tables commits once at the end, rolls
 * back on any exception and returns -1.
 */
package com.samsung.magicinfo.framework.user.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.user.entity.UserLdapSync;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

/**
 *
 * Ldap sync 관련 쿼리 dao 정의
 */
public class UserLdapSyncDao extends SqlSessionBaseDao<UserLdapSyncDaoMapper>{
	Logger logger = LoggingManagerV2.getLogger(UserLdapSyncDao.class);



	/**
	 * LDAP 싱크 정보와 device group 권한을 추가
	 * @param ldapSync
	 * @return 추가된 id, 실패시 -1
	 */
	public int addLdapSync(UserLdapSync ldapSync) {

		SqlSession session = null;

		session = openNewSession(false);

		try {
			// The id is taken from the sequence before the insert, so the sync row and its
			// permission rows share it; it is also the value returned.
			int index = SequenceDB.getNextValue("MI_USER_INFO_LDAP_SYNC");
			ldapSync.setId((long) index);

			getMapper(session).addLdapSync(ldapSync);
			// A blank string adds no permission rows, while "3,7" makes two calls, for ids 3 and
			// 7. A non-numeric or space-padded part makes Long.valueOf throw
			// NumberFormatException, which rolls everything back.
			if (StringUtils.isNotBlank(ldapSync.getPermission_device_group())) {
				String[] deviceGroupIds = ldapSync.getPermission_device_group().split(",");
				for (String deviceGroupId : deviceGroupIds) {
					getMapper(session).addPermissionDeviceGroup(ldapSync.getId(), Long.valueOf(deviceGroupId));
				}
			}

			session.commit();

			return index;

		} catch (Exception e) {
			session.rollback();
			logger.error("", e);
			return -1;
		} finally {
			session.close();
		}

	}

	/**
	 * Replaces the permission set instead of merging: every row for the sync id is deleted first,
	 * then re-created from the string, so a blank string leaves none. Returns the mapper's update
	 * result, or -1 after a rollback.
	 */
	public int updateUserLdapSync(UserLdapSync ldapSync) {
		SqlSession session = null;

		session = openNewSession(false);
		int result = -1;

		try {
			getMapper(session).deletePermissionDeviceGroup(ldapSync.getId());
			result = getMapper(session).updateUserLdapSync(ldapSync);
			if (StringUtils.isNotBlank(ldapSync.getPermission_device_group())) {
				String[] deviceGroupIds = ldapSync.getPermission_device_group().split(",");
				for (String deviceGroupId : deviceGroupIds) {
					getMapper(session).addPermissionDeviceGroup(ldapSync.getId(), Long.valueOf(deviceGroupId));
				}

			}

			session.commit();

		} catch (Exception e) {
			session.rollback();
			logger.error("", e);
		} finally {
			session.close();
		}

		return result;
	}

	/**
	 * Builds the same comma form that add and update split, for example [3, 7] becomes "3,7" and
	 * an empty list becomes "".
	 */
	private String getPermissionDeviceGroup(Long id) {
		List<Long> deviceGroupIds = getMapper().getPermissionDeviceGroup(id);
		StringBuilder sbDeviceGroupIds = new StringBuilder("");
		for (int j = 0; j < deviceGroupIds.size(); j++) {
			if (j > 0) {
				sbDeviceGroupIds.append("," + deviceGroupIds.get(j));
			} else {
				sbDeviceGroupIds.append(deviceGroupIds.get(j) + "");
			}
		}
		return sbDeviceGroupIds.toString();
	}


	/**
	 * LDAP 싱크 전체 리스트 반환
	 * @return
	 */
	public List<UserLdapSync> getUserLdapSyncList() {
		// Runs one extra query per entry to fill in its permission string.
		List<UserLdapSync> list = getMapper().getUserLdapSyncList();
		for (int i = 0; i < list.size(); i++) {
			UserLdapSync userLdapSync = list.get(i);
			userLdapSync.setPermission_device_group(getPermissionDeviceGroup(userLdapSync.getId()));
		}
		return list;
	}

	public Long[] getUserLdapSyncEnableIds(Boolean separateSettings) {
		Long [] ids = getMapper().getUserLdapSyncEnableIds(separateSettings);
		return ids;
	}

	/**
	 * LDAP 싱크 리스트 반환
	 * @param condition
	 * @param offset
	 * @param pagesize
	 * @return
	 */
	public List<Map<String, Object>> getUserLdapSyncList(Map condition, int offset, int pagesize) {
		// Rows come back as maps, without the permission string the other getters fill in.
		return getMapper().getUserPagedLdapSyncList(condition, offset, pagesize);
	}

	/**
	 * LDAP 싱크이 전체 개수 반환
	 * @return
	 */
	public Integer getCountAllUserLdapSync() {
		return getMapper().getCountAllUserLdapSync();
	}

	public Boolean checkExistSyncGroup(Long groupId, String ldapGroup) {
		Integer cnt = getMapper().checkExistSyncGroup(groupId, ldapGroup);
		if (cnt > 0) {
			return true;
		}

		return false;
	}

	/**
	 * Permission rows go before the sync row, in the same session.
	 */
	public int deleteLdapSync(Long id) {
		SqlSession session = null;

		session = openNewSession(false);
		int result = -1;

		try {
			getMapper(session).deletePermissionDeviceGroup(id);
			result = getMapper(session).deleteLdapSync(id);
			session.commit();

		} catch (Exception e) {
			session.rollback();
			logger.error("", e);
		} finally {
			session.close();
		}

		return result;
	}

	/**
	 * Null when nothing matches; otherwise the permission string is filled in, as in
	 * getUserLdapSyncByGroupId.
	 */
	public UserLdapSync getUserLdapSyncById(Long id) {
		UserLdapSync userLdapSync = getMapper().getUserLdapSyncById(id);
		if (userLdapSync != null) {
			userLdapSync.setPermission_device_group(getPermissionDeviceGroup(userLdapSync.getId()));
		}
		return userLdapSync;
	}

	public int updateLastSyncTime(Long id) {
		return getMapper().updateLastSyncTime(id);
	}

	/**
	 * Collects this group's sync ids first so that each one's permission rows are deleted before
	 * the sync rows. Failures are caught, logged and rolled back here, and reported as -1.
	 */
	public int deleteLdapSyncByGroupId(Long groupId) throws SQLException {
		SqlSession session = null;

		session = openNewSession(false);
		int result = -1;

		try {
			List<Long> list = getMapper(session).getLdapSyncIdByGroupId(groupId);
			for (Long id : list) {
				getMapper(session).deletePermissionDeviceGroup(id);
			}
			result = getMapper(session).deleteLdapSyncByGroupId(groupId);
			session.commit();

		} catch (Exception e) {
			session.rollback();
			logger.error("", e);
		} finally {
			session.close();
		}
		return result;
	}

	/**
	 * 그룹 아이디를 기준으로 조회하여 sync 정보를 가져온다.
	 * @param groupId 그룹 아이디
	 * @return UserLdapSync sync정보
	 */
	public UserLdapSync getUserLdapSyncByGroupId(Long groupId) {
		UserLdapSync userLdapSync = getMapper().getUserLdapSyncByGroupId(groupId);
		if (userLdapSync != null) {
			userLdapSync.setPermission_device_group(getPermissionDeviceGroup(userLdapSync.getId()));
		}
		return userLdapSync;
	}
}
