/*
 * Declares the storage operations for LDAP synchronization entries. They cover adding and updating
 * entries and deleting them by id or by organization, listing them in full or a page at a time
 * under a condition map, looking one up by id or organization, checking whether an organization
 * and DN pair already exists, and updating an entry's last sync time.
 */
package com.samsung.magicinfo.framework.user.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.user.entity.UserLdapSync;

import java.util.List;
import java.util.Map;

public interface UserLdapSyncInfo extends DBListExecuter {
	public int addLdapSync(UserLdapSync userLdapSync);

	public int updateUserLdapSync(UserLdapSync userLdapSync);

	public List<UserLdapSync> getUserLdapSyncList();

	public Long[] getUserLdapSyncEnableIds(Boolean enableValue);

	public List<Map<String, Object>> getUserLdapSyncList(Map orgObj, int startRec, int pageSize);

	public boolean checkExistSyncGroup(Long orgId, String dn);

	public int deleteLdapSync(Long ldap_id);

	public UserLdapSync getUserLdapSyncById(Long ldap_id);

	public int updateLastSyncTime(Long ldap_id);

	public boolean deleteLdapSyncByGroupId(Long organization_id);

	public UserLdapSync getUserLdapSyncByGroupId(Long organization_id);
}
