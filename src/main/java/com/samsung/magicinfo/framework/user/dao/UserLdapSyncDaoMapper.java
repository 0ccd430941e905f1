/*
 * MyBatis mapper for LDAP sync rows and their device-group permission rows, which are keyed by
 * ldapSyncId. Each @Param name is the key its mapping statement reads, so the sync object is bound
 * as "ldapSync" on insert but as "userLdapSync" on update. Only UserLdapSyncDao splits and joins
 * the comma-separated permission string.
 */
package com.samsung.magicinfo.framework.user.dao;

import com.samsung.magicinfo.framework.user.entity.UserLdapSync;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * Ldap sync 관련 mapper 정의
 */
public interface UserLdapSyncDaoMapper {
	public int addLdapSync(@Param("ldapSync") UserLdapSync UserLdapSync);

	public int addPermissionDeviceGroup(@Param("ldapSyncId") Long ldapSyncId, @Param("deviceGroupId") Long deviceGroupId);

	public int deletePermissionDeviceGroup(@Param("ldapSyncId") Long ldapSyncId);

	public int updateUserLdapSync(@Param("userLdapSync") UserLdapSync UserLdapSync);

	public List<UserLdapSync> getUserLdapSyncList();

	public Long[] getUserLdapSyncEnableIds(@Param("separateSettings") Boolean separateSettings);


	public Integer getCountAllUserLdapSync();

	public List<Map<String, Object>> getUserPagedLdapSyncList(@Param("condition") Map condition, @Param("offset") int offset, @Param("pageSize") int pageSize);

	public Integer checkExistSyncGroup(@Param("groupId")Long groupId, @Param("ldapGroup")String ldapGroup);

	public List<Long> getLdapSyncIdByGroupId(@Param("groupId") Long groupId);

	public int deleteLdapSync(@Param("id") Long id);

	public int deleteLdapSyncByGroupId(@Param("groupId") Long id);

	public UserLdapSync getUserLdapSyncById(@Param("id")Long id);

	public int updateLastSyncTime(@Param("id")Long id);

	/**
	 * Returns the raw id list that UserLdapSyncDao joins with commas.
	 */
	public List<Long> getPermissionDeviceGroup(@Param("id") Long id);

	public UserLdapSync getUserLdapSyncByGroupId(@Param("groupId") Long groupId);
}
