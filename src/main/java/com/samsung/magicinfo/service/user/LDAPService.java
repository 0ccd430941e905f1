/*
 * Links the application's user accounts to an LDAP directory per organization. It reads each
 * organization's stored connection settings, decrypts the manager password, binds, and searches
 * users or organizational units, while end-user logins are checked by binding with the user's own
 * DN. The sync path keeps the local users of one user group in line with one directory group.
 * Setting ids go into a shared queue that a background thread drains; for each setting, directory
 * users are matched to local users by their stored LDAP id. Matches are updated, vanished users
 * are deleted after their content and playlists pass to the admin, and new ones get a unique local
 * id, an FTP account and default folders. The two sync entry points share that queue and differ
 * only in how a directory user whose id already exists locally without LDAP info is handled.
 */
package com.samsung.magicinfo.service.user;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.LDAPUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceGroupDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceMenuManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceMenuManagerImpl;
import com.samsung.magicinfo.framework.role.manager.RoleInfo;
import com.samsung.magicinfo.framework.role.manager.RoleInfoImpl;
import com.samsung.magicinfo.framework.setup.dao.LdapServerDao;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.entity.UserLdapSync;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserLdapSyncInfo;
import com.samsung.magicinfo.framework.user.manager.UserLdapSyncInfoImpl;
import com.samsung.magicinfo.protocol.util.BeanUtils;
import com.samsung.magicinfo.restapi.user.dkms.PIIDataManager;
import com.samsung.magicinfo.restapi.user.dkms.PIIDataManagerImpl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.naming.directory.SearchControls;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.usermanager.DbUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.logging.log4j.Logger;

/**
 * Static-only service; all shared state lives in the static fields below.
 */
public class LDAPService {
	/**
	 * Shared user-store access used by the login checks and the sync, held for the life of the
	 * class.
	 */
	private static UserInfo userInfo = UserInfoImpl.getInstance();
	/**
	 * Reads the per-organization settings map (server, root DN, manager DN, encrypted manager
	 * password, optional encryption version) that the search and login methods unpack.
	 */
	private static LdapServerDao ldapServerDao = new LdapServerDao();

	protected static Logger logger = LoggingManagerV2.getLogger(LDAPService.class);

	/**
	 * user 검색을 위한 LDAP 유저 정보 가져오기.
	 */
	public static ArrayList<Map> getSearchLDAPUserList(Long orgId, String selectDir, String filter) {

		// The four required keys are dereferenced directly, so a missing one fails with a
		// NullPointerException, while the encryption version is optional and passes on as null.
		Map ldapMap = ldapServerDao.getLdapServerInfo(orgId);
		String url = ldapMap.get("LDAP_SERVER").toString();
		String dn = ldapMap.get("LDAP_ROOT_DN").toString();
		String id = ldapMap.get("LDAP_MANAGER_DN").toString();
		String password = ldapMap.get("LDAP_MANAGER_PASSWORD").toString();
		String encVersion = ldapMap.containsKey("LDAP_ENC_VERSION") ? ldapMap.get("LDAP_ENC_VERSION").toString() : null;

		if(url.indexOf("ldap://") != 0 && url.indexOf("ldaps://") != 0) {
			url = "ldap://" + url;
		}

		// The stored manager password is decrypted with the manager DN and the optional encryption
		// version before any bind.
		password = LDAPUtils.getDec_password(id, password, encVersion);

		// A result of 0 means the manager bind succeeded; any other code makes this overload
		// return null instead of a list.
		int result = LDAPUtils.checkLDAPServer(url, dn, id, password);

		Hashtable env = LDAPUtils.setInfo(url, dn, id, password);

		ArrayList<Map> userSearchList = null;
		if(result == 0) {
			// Scope 2 is SearchControls.SUBTREE_SCOPE, so this overload searches the whole subtree
			// below the selected entry.
			userSearchList = LDAPUtils.getSearchUserList(env, dn, selectDir, filter, 2);
		}

		return userSearchList;
	}

	/**
	 * Same lookup with a caller-chosen scope, but a failed manager bind throws an Exception
	 * carrying the error code instead of returning null, so during sync an unreachable directory
	 * stops the run before any local user is removed.
	 */
	public static ArrayList<Map> getSearchLDAPUserList(Long orgId, String selectDir, String filter, int searchScope) throws Exception{

		Map ldapMap = ldapServerDao.getLdapServerInfo(orgId);
		String url = ldapMap.get("LDAP_SERVER").toString();
		String dn = ldapMap.get("LDAP_ROOT_DN").toString();
		String id = ldapMap.get("LDAP_MANAGER_DN").toString();
		String password = ldapMap.get("LDAP_MANAGER_PASSWORD").toString();
		String encVersion = ldapMap.containsKey("LDAP_ENC_VERSION") ? ldapMap.get("LDAP_ENC_VERSION").toString() : null;

		if(url.indexOf("ldap://") != 0 && url.indexOf("ldaps://") != 0) {
			url = "ldap://" + url;
		}

		password = LDAPUtils.getDec_password(id, password, encVersion);

		int result = LDAPUtils.checkLDAPServer(url, dn, id, password);

		if (result != 0) {
			throw new Exception("LDAP Login Failed. Error Code : " + result);

		}

		Hashtable env = LDAPUtils.setInfo(url, dn, id, password);

		ArrayList<Map> userSearchList = null;
		if(result == 0) {
			userSearchList = LDAPUtils.getSearchUserList(env, dn, selectDir, filter, searchScope);
		}

		return userSearchList;
	}

	/**
	 * LDAP 사용자 목록 가져오기.
	 */
	public static ArrayList<String> getLDAPUserList(Long orgId) {

		ServerSetupInfoImpl.getInstance();
		Map ldapMap = ldapServerDao.getLdapServerInfo(orgId);
		String url = ldapMap.get("LDAP_SERVER").toString();
		String dn = ldapMap.get("LDAP_ROOT_DN").toString();
		String id = ldapMap.get("LDAP_MANAGER_DN").toString();
		String password = ldapMap.get("LDAP_MANAGER_PASSWORD").toString();
		String encVersion = ldapMap.containsKey("LDAP_ENC_VERSION") ? ldapMap.get("LDAP_ENC_VERSION").toString() : null;

		if(url.indexOf("ldap://") != 0 && url.indexOf("ldaps://") != 0) {
			url = "ldap://" + url;
		}

		password = LDAPUtils.getDec_password(id, password, encVersion);

		int result = LDAPUtils.checkLDAPServer(url, dn, id, password);

		Hashtable env = LDAPUtils.setInfo(url, dn, id, password);

		ArrayList<String> resultList = null;
		if(result == 0) {
			// The same manager bind guards this listing; when it fails the method returns null
			// rather than an empty list.
			resultList = LDAPUtils.getInfoList(env, dn);
		}

		return resultList;
	}

	/**
	 * LDAP 로그인을 체크 하기 위한 함수
	 */
	public static int getLdapLoginStatus(Long org_id, String full_id, String ldap_id, String password) throws SQLException {
		// Unlike the searches, the bind uses the caller's full DN and password instead of the
		// manager account, so 0 means the user's own credentials were accepted; only server
		// address and root DN come from settings.
		Map ldapMap = ldapServerDao.getLdapServerInfo(org_id);
		String url = ldapMap.get("LDAP_SERVER").toString();
		String dn = ldapMap.get("LDAP_ROOT_DN").toString();

		if(url.indexOf("ldap://") != 0 && url.indexOf("ldaps://") != 0) {
			url = "ldap://" + url;
		}

		int result = LDAPUtils.checkLDAPServer(url, dn, full_id, password);

		return result;
	}

	/**
	 *  LDAP가 현재 사용 중인지 알기 위한 함수
	 */
	public static boolean getLdapServerStatus(Long orgId) {

		// A fresh DAO is created here rather than using the shared one; it only reports whether
		// LDAP is enabled for the organization.
		LdapServerDao ldapServerDao = new LdapServerDao();
		boolean result = ldapServerDao.getLdapServerStatus(orgId);

		return result;
	}

	/**
	 * user id를 기준으로 LDAP 로그인 가능 여부 체크
	 */
	public static LdapCheckResult ldapCheck(String userId, String selectId, String ldapInfo, String password) {

		try {
			// Defaults describe a local login: allowed, not an LDAP case, and -1 as the bind
			// result until a bind is actually tried.
			boolean canLoginStatus = true;
			boolean ldapLoginStatus = false;
			int ldapLoginResult = -1;
			List<Map> ldapUserInfo = userInfo.getLdapUserInfo(userId);
			userInfo.getOrganNameByUserId(userId);
			Long orgId = userInfo.getRootGroupIdByUserId(userId);

			// More than one LDAP record for the id is treated as ambiguous: login is refused while
			// ldapLoginStatus stays true, so the caller can tell this case from a failed bind.
			if(ldapUserInfo != null && ldapUserInfo.size() > 1) {
				canLoginStatus = false;
				ldapLoginStatus = true;
			} else {
				// When the caller did not pick an LDAP user explicitly but exactly one LDAP record
				// exists, its stored DN and user id take over and the flow switches to the
				// SEL_USER path; an empty stored DN leaves it a local login.
				if(!selectId.equals("SEL_USER") && ldapUserInfo != null && ldapUserInfo.size() != 0) {
					Map ldapUserMap = ldapUserInfo.get(0);
					if(ldapUserMap.get("LDAP_INFO") == null || ldapUserMap.get("LDAP_INFO").equals("")) {
						canLoginStatus = true;
					} else {
						// The stored DN may hold HTML entities, for example &amp; for &, so it is
						// unescaped before use as a bind name.
						ldapInfo = StringEscapeUtils.unescapeHtml(ldapUserMap.get("LDAP_INFO").toString());
						selectId = "SEL_USER";
						userId = ldapUserMap.get("USER_ID").toString();
					}
				}
			}

			if(selectId.equals("SEL_USER")) {
				if (ldapInfo != null && !ldapInfo.equals("")) {
					logger.error("[LDAP LOGIN STATUS] LDAP Info : "+ ldapInfo+ "");

					// A bind is tried only for a DN registered to this user; otherwise
					// ldapLoginResult keeps -1 and the login is refused below.
					if (isRegisteredLdapInfo(ldapUserInfo, userId, ldapInfo)) {
						ldapLoginResult = getLdapLoginStatus(orgId, ldapInfo, userId, password);
					}
					// On this path the returned password becomes the placeholder "LDAP" whether or
					// not the bind succeeded; it matches what saveUser stores for synced users,
					// and canLoginStatus carries the real outcome.
					password = "LDAP";
					if(ldapLoginResult == 0) {
						canLoginStatus = true;
					} else {
						canLoginStatus = false;
						ldapLoginStatus = false;
					}
				} else {
					// SEL_USER with no DN falls back to a normal login.
					canLoginStatus = true;
				}
			}

			return new LdapCheckResult(userId, password, canLoginStatus, ldapLoginStatus, ldapLoginResult);
		} catch (SQLException e) {
			// SQL failures from the user lookups are rethrown unchecked with the cause attached.
			throw new RuntimeException("An unexpected error when getting LDAP login status", e);
		}
	}

	/**
	 * Reports whether ldapInfo names a DN already tied to this user: each LDAP record's DN is
	 * compared after HTML unescaping on both sides, and if none matches, the user row's own
	 * ldap_info is checked the same way. A null record list goes straight to the user row, and a
	 * missing user or null ldap_info gives false.
	 */
	private static boolean isRegisteredLdapInfo(List<Map> ldapUserInfo, String userId, String ldapInfo) throws SQLException {
		String requested = StringEscapeUtils.unescapeHtml(ldapInfo);
		if (ldapUserInfo != null) {
			for (Map ldapUserMap : ldapUserInfo) {
				Object info = ldapUserMap.get("LDAP_INFO");
				if (info != null && StringEscapeUtils.unescapeHtml(info.toString()).equals(requested)) {
					return true;
				}
			}
		}
		User user = userInfo.getUserByUserId(userId);
		return user != null && user.getLdap_info() != null
				&& StringEscapeUtils.unescapeHtml(user.getLdap_info()).equals(requested);
	}

	/**
	 * 등록된 LDAP 아이디의 경우 LDAP 비밀번호로 사용하기 위함
	 */
	public static String getLDAPPassword(String userId, String password) {
		try {
			// Returns "LDAP" only when the user has a stored DN and a bind with it and the given
			// password returns 0; an unknown user, an empty DN or a failed bind all give null.
			User ldapUser = userInfo.getUserByUserId(userId);
			Long orgId = userInfo.getRootGroupIdByUserId(userId);

			if(ldapUser != null && ldapUser.getLdap_info() != null && !ldapUser.getLdap_info().equals("")) {
				int result = getLdapLoginStatus(orgId, ldapUser.getLdap_info().toString(), ldapUser.getLdap_user_id().toString(), password);
				if(result != 0) {
					return null;
				}
			} else {
				return null;
			}
			return "LDAP";
		} catch (SQLException e) {
			throw new RuntimeException("Error when getting LDAP user password", e);
		}
	}

	/**
	 * Builds the organizational-unit tree under the organization's root DN with the manager
	 * account, unpacking and decrypting the settings as the searches do.
	 */
	public static LDAPUtils.LdapTreeNode getTreeOrganUnit(Long orgId) {

		Map ldapMap = ldapServerDao.getLdapServerInfo(orgId);
		String url = ldapMap.get("LDAP_SERVER").toString();
		String dn = ldapMap.get("LDAP_ROOT_DN").toString();
		String id = ldapMap.get("LDAP_MANAGER_DN").toString();
		String password = ldapMap.get("LDAP_MANAGER_PASSWORD").toString();
		String encVersion = ldapMap.containsKey("LDAP_ENC_VERSION") ? ldapMap.get("LDAP_ENC_VERSION").toString() : null;

		if(url.indexOf("ldap://") != 0 && url.indexOf("ldaps://") != 0) {
			url = "ldap://" + url;
		}

		password = LDAPUtils.getDec_password(id, password, encVersion);

		LDAPUtils.checkLDAPServer(url, dn, id, password);

		Hashtable env = LDAPUtils.setInfo(url, dn, id, password);

		LDAPUtils.LdapTreeNode rootNode = LDAPUtils.getOrganUnitTree(env, dn);

		return rootNode;
	}

	/**
	 * Queue of pending sync-setting ids shared by both sync entry points and also their lock;
	 * while a worker runs, the queue holds the id it is working on.
	 */
	private static List<Long> userLdapSyncList = new LinkedList<Long>();
	/**
	 * Worker loop that takes the head id, runs that setting and only then removes the id, so a
	 * caller adding the same id meanwhile is told it is already syncing. The lock is held for the
	 * whole run of one setting, so enqueue calls wait until it finishes.
	 */
	private static void sync() {
		logger.info("[MagicInfo_UserLdapSync] sync() start.");
		while (true) {
			synchronized (userLdapSyncList) {
				if (userLdapSyncList.size() == 0) {
					break;
				}
				Long id = userLdapSyncList.get(0);
				try {
					 // Overload resolution unboxes the Long and calls the private single-id
					 // method, not the array entry point.
					 startUserLdapSync(id);
					 // Because id is a Long, List.remove(Object) removes that value rather than
					 // treating it as an index.
					 userLdapSyncList.remove(id);
				} catch (Exception e) {
					// If a run throws here, every queued id is dropped and the thread ends, so
					// later ids must be submitted again.
					userLdapSyncList.clear();
					logger.error(e);
					return;
				}
			}
		}
		logger.info("[MagicInfo_UserLdapSync] sync() end.");
	}
	/*
	 * 사용자 LDAP sync기능
	 */
	public static void startUserLdapSync(Long[] arrId){
        // runSync records, under the lock and before new ids are added, whether this call found
        // the queue empty; only then does it start a worker, and ids added while one runs are
        // picked up by that worker's loop.
        boolean runSync = false;
		synchronized (userLdapSyncList) {
		if (userLdapSyncList.size() == 0) {
			runSync = true;
		}
		// Null ids are skipped, and an id already queued is logged rather than added twice.
		for (Long id : arrId) {
			if(id != null){
				if(userLdapSyncList.contains(id)) {
					logger.error("[MagicInfo_UserLdapSync] already syncing. ID = " + id);
				} else {
					userLdapSyncList.add(id);
				}
			}
		}
		}

	    if(runSync) {
		    // The worker runs on a new plain thread, so this method returns at once and outcomes
		    // show only in the log and the stored last-sync time.
		    Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					sync();
				}
		    });
		    thread.start();
	    }
	}
	/**
	 * Reconciles one sync setting: directory users one level under the configured LDAP group are
	 * keyed by short id, local users of the target group with LDAP info are matched by
	 * ldap_user_id, matches are updated, unmatched locals deleted, and leftover directory users
	 * updated or created. Every failure is caught and logged.
	 */
	private static void startUserLdapSync(long id){
		try {
			RoleInfo roleInfo = RoleInfoImpl.getInstance();
			UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
			UserLdapSyncInfo userLdapSyncInfo = UserLdapSyncInfoImpl.getInstance();

			UserLdapSync userLdapSync = userLdapSyncInfo.getUserLdapSyncById(id);
			DeviceGroupDao device_dao = new DeviceGroupDao();

			// The organization is derived from the target user group and selects which directory's
			// settings are used.
			long orgId = userGroupInfo.getOrganizationGroupIdByGroupId(userLdapSync.getGroup_id());

			List<Map> ldapUserList = null;
			// An empty but successful search leaves the key map empty, so every LDAP-linked user
			// of the group is removed below.
			ldapUserList = LDAPService.getSearchLDAPUserList(orgId, userLdapSync.getLdap_group(), "*", SearchControls.ONELEVEL_SCOPE);

			Map<String, Map> ldapIdUserMap = new HashMap<String, Map>();
			for(Map map : ldapUserList) {
				String tmpId = map.get("id").toString();
				// The short id is the text after the first '=' of the entry's id, trimmed: "cn=
				// jdoe" gives "jdoe"; an id without '=' is kept whole because indexOf returns -1.
				String userId = tmpId.substring(tmpId.indexOf("=") +1).trim();

				// Entries failing the name rule stay out of the map, so they are neither created
				// nor able to keep a matching local user from deletion.
				if(!areNameCharactersValid(userId)){
					continue;
				}

				ldapIdUserMap.put(userId, map);
			}

			Map<String, Object> searchCondition = new HashMap<String, Object>();
			searchCondition.put("group_id", userLdapSync.getGroup_id() + "");
			List<User> userList = userInfo.getAllUserList(searchCondition);

			Iterator<User> itr = userList.iterator();
			while(itr.hasNext()) {
				User user = itr.next();
				// Local accounts without LDAP info are never touched by the sync.
				if (StringUtils.isBlank(user.getLdap_info())) {
					continue;
				}

				String userId = user.getUser_id();
				String ldapId = user.getLdap_user_id();
				// Matching uses ldap_user_id, not user_id, because saveUser may store the account
				// as jdoe_0 while ldap_user_id keeps jdoe.
				if(ldapIdUserMap.containsKey(ldapId)) {
					Map ldapUserInfo = ldapIdUserMap.get(ldapId);
					// Removing the entry leaves only directory users without a linked local
					// account for the second pass.
					ldapIdUserMap.remove(ldapId);

					//ldap에서 사용자 정보 변경 된 것 db에 저장
					updateLdapUserInfo(roleInfo, userGroupInfo, userLdapSync,device_dao, orgId, user, userId, ldapUserInfo);
				} else {
					// A linked user missing from the directory group is deleted after its content
					// and playlists go to the admin and its creator groups are removed; a failure
					// is logged and the loop continues.
					try {
						User deleteUser = userInfo.getUserInfo(userId);

						ContentInfo contentInfo = ContentInfoImpl.getInstance();
						contentInfo.transferContentToAdmin(deleteUser);
						contentInfo.deleteGroupByCreatorId(userId);

						PlaylistInfo playlistInfo= PlaylistInfoImpl.getInstance();
						playlistInfo.transferPlaylistToAdmin(deleteUser);
						playlistInfo.deleteGroupByCreatorId(userId);

						userInfo.deleteUser(userId);

						logger.error("[MagicInfo_UserLdapSync] Remove User : "+userId);
					} catch(Exception e) {
						logger.error(e.getMessage());
					}
				}
			}

			for (Map.Entry<String, Map> item : ldapIdUserMap.entrySet()) {
				Map map = item.getValue();
				try {
					// A leftover entry whose short id already has LDAP records is updated in
					// place, which also moves it into this setting's group and role where they
					// differ; otherwise a new account is created.
					if(isExistLdapUserInfo(map)){
						String tmpId = map.get("id").toString();
						String userId = tmpId.substring(tmpId.indexOf("=") +1).trim();

						User selectedUser = userInfo.getAllByUserId(userId);
						updateLdapUserInfo(roleInfo, userGroupInfo, userLdapSync, device_dao, orgId,selectedUser, userId, map);
					}else {
						addLdapUser(orgId,map,userLdapSync,device_dao);
					}
				} catch (Exception e) {
					logger.error("[MagicInfo_UserLdapSync] Error : "+e.getMessage() );
				}
			}
			// Reached only when the whole reconciliation ran; an exception earlier skips the
			// last-sync update.
			userLdapSyncInfo.updateLastSyncTime(id);
		} catch (SQLException e) {
			logger.error("", e);
		} catch (Exception e) {
			logger.error("[MagicInfo_UserLdapSync] " + e.getMessage(), e);
		}
	}

	/**
	 * True when the LDAP-record lookup for the entry's short id returns any rows; the short id is
	 * derived as in the sync loop.
	 */
	private static boolean isExistLdapUserInfo(Map map) throws SQLException {
		map.get("full_id").toString().trim();
		String tmpId = map.get("id").toString();
		String userId = tmpId.substring(tmpId.indexOf("=") +1).trim();
		boolean ret = true;
		List<Map> ldapUserInfo = userInfo.getLdapUserInfo(userId);
		if(ldapUserInfo.isEmpty()){
			ret =false;

		}

		return ret;
	}

	/*
	 *기존 사용자 ldap 정보 변경 된 것을 DB에 update
	 */
	@SuppressWarnings("unchecked")
	private static void updateLdapUserInfo(RoleInfo roleInfo,
			UserGroupInfo userGroupInfo, UserLdapSync userLdapSync,
			DeviceGroupDao device_dao, long orgId, User user,
			String userId, Map ldapUserInfo) throws SQLException {
		// Brings one local user in line with its directory entry and the sync setting;
		// userInfoChanged decides whether the user row is rewritten, while approver, device and
		// notification updates below are written directly.
		String userName = null;
		PIIDataManager piiDataManager = (PIIDataManagerImpl) BeanUtils.getBean("PIIDataManager");

		// The name prefers username, then displayname; with neither, the stored name is not
		// compared or changed.
		if(ldapUserInfo.get("username") != null) {
			userName = ldapUserInfo.get("username").toString();
		}else if (ldapUserInfo.get("displayname") != null) {
			userName = ldapUserInfo.get("displayname").toString();
		}

		// Mail, phone and mobile default to an empty string, so an attribute removed in the
		// directory clears the stored value.
		String mail = "";
		if(ldapUserInfo.get("mail") != null) {
			mail = ldapUserInfo.get("mail").toString();
		}

		String phone = "";
		if(ldapUserInfo.get("phone") != null) {
			phone = ldapUserInfo.get("phone").toString();
		}

		String mobile = "";
		if(ldapUserInfo.get("mobile") != null) {
			mobile = ldapUserInfo.get("mobile").toString();
		}

		//여기서 부터 업데이트 할 수 있나 체크
		boolean userInfoChanged = false;// user info 바뀌었는가 체크

		// 기존사용자와 LDAP서버 사용자 이름 동일체크
		if ( userName != null && !(user.getUser_name().equals(userName))) {
			userInfoChanged = true;
			// Values are compared in plain form against the user object and written back through
			// PII encryption, with mobile numbers using the phone type.
			user.setUser_name(piiDataManager.encryptData(userName, "name"));
		}

		//기존사용자와 LDAP서버 사용자 이메일 동일체크
		if (!(user.getEmail().equals(mail))) {
			userInfoChanged = true;
			user.setEmail(piiDataManager.encryptData(mail, "email"));
		}

		//기존사용자와 LDAP서버 사용자 전화번호 동일체크
		if (!(user.getPhone_num().equals(phone))) {
			userInfoChanged = true;
			user.setPhone_num(piiDataManager.encryptData(phone, "phone"));
		}

		//기존사용자와 LDAP서버 사용자 모바일번호 동일체크
		if (!(user.getMobile_num().equals(mobile))) {
			userInfoChanged = true;
			user.setMobile_num(piiDataManager.encryptData(mobile, "phone"));
		}

		//LDAP full_id로 ldap_info 갱신
		if(ldapUserInfo.get("full_id") != null) {
			// The DN is refreshed from full_id, but this alone does not mark the user changed, so
			// it is saved only when another field, the group or the role also changes.
			user.setLdap_info(ldapUserInfo.get("full_id").toString().trim());
		}

		// A user whose group differs from the target is moved: content and playlists go to the
		// admin, creator groups are dropped, group, root group and organization reset, the mapping
		// rewritten and default groups created. A failure is logged, keeps the steps already done
		// and does not set userInfoChanged.
		if (!userLdapSync.getGroup_id().equals(user.getGroup_id())) {
			try {
				/**
				 * magicinfo에 등록된 user그룹과 sync 설정의 user그룹이 다른 경우
				 * 먼저 등록된 Content의 creator를 admin으로 변경
				 */
				ContentInfo contentInfo = ContentInfoImpl.getInstance();
				contentInfo.transferContentToAdmin(user);
				contentInfo.deleteGroupByCreatorId(user.getUser_id());

				/**
				 * 그룹 변경시 모든 playlist를 admin에게 넘김
				 */
				PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
				playlistInfo.transferPlaylistToAdmin(user);
				playlistInfo.deleteGroupByCreatorId(user.getUser_id());

				/**
				 * sync 설정의 user그룹 id가져와 user객체에 세팅
				 * user그룹 ID로 root_group_id, Organization 가져와 세팅
				 * User_Group_user_map 테이블에서 User ID로 Group ID 변경
				 * default group 생성
				 */
				Long userGroupId = userLdapSync.getGroup_id();
				user.setGroup_id(userGroupId);
				String groupName = userGroupInfo.getGroupNameByGroupId(user.getGroup_id());
				user.setGroup_name(groupName);

				UserGroup userGroup = userGroupInfo.getGroupById(userGroupId);
				user.setRoot_group_id(userGroup.getRoot_group_id());

				String organization = userGroupInfo.getGroupNameByGroupId(orgId);
				user.setOrganization(organization);
				userGroupInfo.setUserGroupMapGroupUserIdByUserId( userId, userGroupId.longValue());

				//set defaultgroup
				contentInfo.addDefaultGroup(user.getUser_id(), orgId);
				playlistInfo.addDefaultGroup(user.getUser_id(), orgId);
				userInfoChanged = true;
			} catch(Exception e) {
				logger.error(e.getMessage());
			}
		}

		/**
		 * 설정 Role에 따른 사용자 Role 변경
		 * 사용자 정보가 바뀐 경우 Role_user_map 변경 및 User 저장
		 * 이전 Role이 Content Manager이면 Approver 권한 N으로 수정
		 * 이전 Role이 Device Manager이면 Device 그룹 권한 초기화
		 */
		String roleName = user.getRole_name();
		String settingRoleName = roleInfo.getNameByRoleId(userLdapSync.getRole_id());

		if (!roleName.equals(settingRoleName)) {
			userInfoChanged = true;
			user.setRole_name(settingRoleName);
		}

		// Role mapping and user row are written together, so a changed contact field also rewrites
		// the role mapping.
		if(userInfoChanged) {
			Long roleIdl = roleInfo.getRoleIdByRoleName(settingRoleName);
			roleInfo.setRoleIdMapRoleUserByUserId(roleIdl, userId);
			userInfo.setUser(user);
		}

		// Leaving Content Manager clears the approver flag and leaving Device Manager clears
		// device group permissions; other previous roles need no cleanup.
		if (!roleName.equals(settingRoleName)) {
			if (roleName.equals("Content Manager")) { // 이전 role contentManager
				userInfo.setContentApprover(userId, "N");
			} else if (roleName.equals("Device Manager")) { // device그룹 권한 init
				device_dao.addPermissionsDeviceGroup(userId, "");
			}
		}

		/**
		 * 설정의 Content Approver 값과 사용자 값이 다르면 설정 값으로 변경
		 */
		boolean settingContentApprover;
		// Each side counts as approver only for "Y" in any case; null or other values mean not an
		// approver, so a setting of null against a user holding "y" writes "N".
		if (userLdapSync.getContent_approver() != null) {
			settingContentApprover = userLdapSync.getContent_approver().equalsIgnoreCase("Y");
		} else {
			settingContentApprover = false;
		}
		boolean userContentApprover;//"Y"면 true, 아니면 false
		if (user.getContent_approver() != null) {
			userContentApprover = user.getContent_approver().equalsIgnoreCase("Y");
		} else {
			userContentApprover = false;
		}
		if (settingContentApprover != userContentApprover ) {
			userInfo.setContentApprover(userId, settingContentApprover ? "Y" : "N");
		}

		/**
		 * 설정 device권한과 사용자 권한이 다를 시 사용자 그룹권한 정보 저장
		 */
		if (StringUtils.isNotBlank(userLdapSync.getPermission_device_group())) {
			String[] userPermissionDeviceGroups = userLdapSync.getPermission_device_group().split(",");
			List<DeviceGroup> list = device_dao.getPermissionsDeviceGroup(userId);

			// The lists are compared as sets of id strings: setting "3,1" against current groups 1
			// and 3 sorts both to ["1","3"] and writes nothing. The split does not trim, so "1, 3"
			// yields " 3" and forces a rewrite; a different count always rewrites.
			if (userPermissionDeviceGroups.length == list.size()) {
				String[] settingPermissionDeviceGroups = new String[list.size()];
				for(int i=0; i<list.size(); i++) {
					settingPermissionDeviceGroups[i] = list.get(i).getGroup_id() + "";
				}

				Arrays.sort(userPermissionDeviceGroups);
				Arrays.sort(settingPermissionDeviceGroups);

				boolean same = true;
				for(int i=0; i<userPermissionDeviceGroups.length; i++) {
					if(!userPermissionDeviceGroups[i].equals(settingPermissionDeviceGroups[i])) {
						same = false;
						break;
					}
				}

				if(!same) {
					device_dao.addPermissionsDeviceGroup(userId, userLdapSync.getPermission_device_group());
				}
			}else{// 개수가 다르면 설정 권한으로 저장
				device_dao.addPermissionsDeviceGroup(userId, userLdapSync.getPermission_device_group());
			}
		}

		/**
		 * Email 알림 설정 갱신
		 */
		String notificationSetting = userLdapSync.getNotification_setting();
		// Notification options are replaced, not merged: all the user's options in this
		// organization are deleted and each comma-separated entry is added back; a blank setting
		// just clears them.
		if (StringUtils.isNotBlank(notificationSetting)) {
			String[] notificationSettingList = notificationSetting.split(",");
			userInfo.deleteEmailNotificationByOrdIdAndUserId(orgId, userId);
			for (String noti : notificationSettingList) {
				userInfo.setEmailNotificationOption(orgId, userId, noti, true);
			}
		}else{

			userInfo.deleteEmailNotificationByOrdIdAndUserId(orgId, userId);
		}
	}

	/*
	 * 신규 사용자 입력
	 */
	@SuppressWarnings("unchecked")
	private static void addLdapUser(Long orgId, Map map, UserLdapSync userLdapSync, DeviceGroupDao device_dao) throws SQLException {
		// Creates the local account for a directory user with no linked account; the name falls
		// back to the short id when neither username nor displayname exists.
		String userName = null;
		String tmpId = map.get("id").toString();
		String userId = tmpId.substring(tmpId.indexOf("=") +1).trim();
		String fullId = map.get("full_id").toString().trim();
		if(map.get("username") != null) {
			userName = map.get("username").toString();
		} else if(map.get("displayname") != null) {
			userName = map.get("displayname").toString();
		}
		if(userName == null) {
			userName = userId;
		}

		String mail = "";
		if(map.get("mail") != null) {
			mail = map.get("mail").toString();
		}

		String phone = "";
		if(map.get("phone") != null) {
			phone = map.get("phone").toString();
		}

		String mobile = "";
		if(map.get("mobile") != null) {
			mobile = map.get("mobile").toString();
		}

		// saveUser returns the id actually stored, possibly with a numeric suffix, so follow-up
		// settings use syncUserId; on failure it returns an empty string.
		String syncUserId = saveUser(userId, fullId, userName, mail, phone, mobile, userLdapSync);
		if ("Y".equalsIgnoreCase(userLdapSync.getContent_approver())) {
			userInfo.setContentApprover(syncUserId, "Y");
		}

		// Device group permissions are granted only if the created user passes
		// DeviceUtils.isDeviceGroupAuth; otherwise the configured groups are skipped and logged.
		if (StringUtils.isNotBlank(userLdapSync.getPermission_device_group())) {
			User user = userInfo.getUserInfo(syncUserId);
			if (DeviceUtils.isDeviceGroupAuth(user)) {
				device_dao = new DeviceGroupDao();
				device_dao.addPermissionsDeviceGroup(syncUserId, userLdapSync.getPermission_device_group());
			} else {
				logger.error("[MagicInfo_UserLdapSync] Error (No Device Manager) : " + user.getUser_id());
			}
		}

		String notificationSetting = userLdapSync.getNotification_setting();
		// A new user starts with no options here, so each configured option is only added.
		if (StringUtils.isNotBlank(notificationSetting)) {
			String[] notificationSettingList = notificationSetting.split(",");
			for(int i=0; i<notificationSettingList.length; i++) {
				userInfo.setEmailNotificationOption(orgId, syncUserId, notificationSettingList[i], true);
			}
		}
		logger.info("[MagicInfo_UserLdapSync] Add User : " + map.get("id") + ", " + map.get("displayname") + ", " + map.get("mail"));
	}

	/*
	 * 로컬에 User_id가 이미 존재 하는 id 일 때, "_0", "_1" 같은 id 형태로 가져온다.
	 */
	private static String getUniqueId(String id) throws SQLException {
		// Tries up to 1000 candidates: a free id is returned; a taken id without '_' gets "_0",
		// one ending in "_<number>" has the number raised by one, any other gets "_0". With jdoe,
		// jdoe_0 and jdoe_1 taken, the result is jdoe_2; after 1000 taken candidates it is an
		// empty string.
		for(int i=0; i<1000; i++) {
			User user = userInfo.getUserByUserId(id);
			if (user == null) {
				return id;
			}

			String tmpId = user.getUser_id();
			String[] arr = tmpId.split("_");
			if (arr.length == 1) {
				id = tmpId + "_0";
			} else if (NumberUtils.isParsable(arr[arr.length-1])) {
				int n = Integer.parseInt(arr[arr.length-1]) + 1;
				id = tmpId.substring(0, tmpId.lastIndexOf("_") + 1) + n;
			} else {
				id = tmpId + "_0";
			}
		}
		return "";
	}

    /*
     * LDAP 법식에 맞게 사용자 id, mail, phone, mobile저장
     * content user map, folder 설정
     */
    private static String saveUser(String id, String fullId, String name, String email, String phone, String mobile, UserLdapSync userLdapSync) {

    	try {
    		// ldapId keeps the directory short id for ldap_user_id, which the sync matches on,
    		// while id may be replaced by a suffixed unique id.
    		String ldapId = id;
    		// Synced users store the placeholder password "LDAP", the same value the login checks
    		// hand back.
    		String password = "LDAP";
    		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
    		RoleInfo roleInfo = RoleInfoImpl.getInstance();
    		PIIDataManager piiDataManager = (PIIDataManagerImpl) BeanUtils.getBean("PIIDataManager");
    		
			// Organization and root group come from the target user group: its organization group
			// id, that group's name, then the org group id looked up by the name.
			long orgId = userGroupInfo.getOrganizationGroupIdByGroupId(userLdapSync.getGroup_id());
			String organization = userGroupInfo.getGroupNameByGroupId(orgId);

			/**
			 * user id가 이미 존재하는 경우 id_0 부터 id 형태로 만들어서 로컬에 저장
			 */
			id = getUniqueId(id);
			User user = new User();
			user.setUser_id(id);
			user.setLdap_user_id(ldapId);
			user.setUser_name(piiDataManager.encryptData(name, "name"));
			user.setPassword(password);
			user.setEmail(piiDataManager.encryptData(email, "email"));
			user.setPhone_num(piiDataManager.encryptData(phone, "phone"));
			user.setMobile_num(piiDataManager.encryptData(mobile, "phone"));
			user.setRole_name(roleInfo.getNameByRoleId(userLdapSync.getRole_id()));
			user.setGroup_name(userGroupInfo.getGroupNameByGroupId(userLdapSync.getGroup_id()));
			user.setOrganization(organization);
			user.setTeam("");
			user.setJob_position("");
			user.setIs_approved("Y");
			user.setIs_deleted("N");
			user.setRoot_group_id(userGroupInfo.getOrgGroupIdByName(organization));
			user.setLdap_info(fullId);

			/**
			 * User_group_map 테이블 세팅 및 User 저장
			 */
			userInfo.addUser(user, true);

			/**
			 * FTP 사용자 등록
			 */
			// A random password of its own: LDAP users sign in through the directory, so nothing
			// needs to know it.
			BaseUser ftpUser = new BaseUser();
			// The FTP account is named after the stored local id, suffix included.
			ftpUser.setName(id);
			ftpUser.setPassword(UUID.randomUUID().toString());

			UserManager userMgr = new DbUserManagerFactory().createUserManager();
			userMgr.save(ftpUser);

			/**
			 * content , playlist folder , user map, menu 설정
			 */
			ContentInfo contentInfo = ContentInfoImpl.getInstance();
			// Default content and playlist groups and the device menu mapping are made for the new
			// id; a failure in any step, even after the user row was added, is logged and yields
			// an empty string.
			contentInfo.addDefaultGroup(id);

			PlaylistInfo playlintInfo = PlaylistInfoImpl.getInstance();
			playlintInfo.addDefaultGroup(id);

			DeviceMenuManager menuDao = DeviceMenuManagerImpl.getInstance();
			menuDao.addDeviceMapMenuUser(id);
			return id;
		} catch (Exception e) {
			logger.error(e.getMessage());
			return "";
		}
    }
	/*
	 * 사용자 LDAP sync기능
	 */
	public static void V2StartUserLdapSync(Long[] arrId){
        // Same queueing as startUserLdapSync(Long[]), but a worker started here runs V2Sync; since
        // both share one queue, ids added while a worker of either kind runs are handled by that
        // worker's per-id method.
        boolean runSync = false;
		synchronized (userLdapSyncList) {
		if (userLdapSyncList.size() == 0) {
			runSync = true;
		}
		for (Long id : arrId) {
			if(id != null){
				if(userLdapSyncList.contains(id)) {
					logger.error("[MagicInfo_UserLdapSync] already syncing. ID = " + id);
				} else {
					userLdapSyncList.add(id);
				}
			}
		}
		}

	    if(runSync) {
		    Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					V2Sync();
				}
		    });
		    thread.start();
	    }
	}
	/**
	 * Same drain loop as sync(), with the Long unboxed into the private V2 single-id method.
	 */
	private static void V2Sync() {
		logger.info("[MagicInfo_UserLdapSync] sync() start.");
		while (true) {
			synchronized (userLdapSyncList) {
				if (userLdapSyncList.size() == 0) {
					break;
				}
				Long id = userLdapSyncList.get(0);
				try {
					 V2StartUserLdapSync(id);
					 userLdapSyncList.remove(id);
				} catch (Exception e) {
					userLdapSyncList.clear();
					logger.error(e);
					return;
				}
			}
		}
		logger.info("[MagicInfo_UserLdapSync] sync() end.");
	}
	/**
	 * Accepts 3 to 64 ASCII letters, digits and dots, except the exact name admin: jdoe passes,
	 * while j_doe, ab and admin fail. The sync uses it to pick which directory entries become
	 * local accounts.
	 */
	public static boolean areNameCharactersValid (String name) {
		if (StrUtils.isEmpty(name) || name.length() < 3 || name.length() > 64) {
			return false;
		}
		String pattern = "^[a-zA-Z0-9.]+$";
		return name.matches(pattern) && !(name.equals("admin")) ;
	}

	/**
	 * Same reconciliation as startUserLdapSync(long) except for leftover directory entries whose
	 * short id is already known locally.
	 */
	private static void V2StartUserLdapSync(long id){
		try {

			RoleInfo roleInfo = RoleInfoImpl.getInstance();
			UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
			UserLdapSyncInfo userLdapSyncInfo = UserLdapSyncInfoImpl.getInstance();

			UserLdapSync userLdapSync = userLdapSyncInfo.getUserLdapSyncById(id);
			DeviceGroupDao device_dao = new DeviceGroupDao();

			long orgId = userGroupInfo.getOrganizationGroupIdByGroupId(userLdapSync.getGroup_id());

			List<Map> ldapUserList = null;
			ldapUserList = LDAPService.getSearchLDAPUserList(orgId, userLdapSync.getLdap_group(), "*", SearchControls.ONELEVEL_SCOPE);

			Map<String, Map> ldapIdUserMap = new HashMap<String, Map>();
			for(Map map : ldapUserList) {
				String tmpId = map.get("id").toString();
				String userId = tmpId.substring(tmpId.indexOf("=") +1).trim();

				if(!areNameCharactersValid(userId)){
					continue;
				}

				ldapIdUserMap.put(userId, map);
			}

			Map<String, Object> searchCondition = new HashMap<String, Object>();
			searchCondition.put("group_id", userLdapSync.getGroup_id() + "");
			List<User> userList = userInfo.getAllUserList(searchCondition);

			Iterator<User> itr = userList.iterator();
			while(itr.hasNext()) {
				User user = itr.next();
				if (StringUtils.isBlank(user.getLdap_info())) {
					continue;
				}

				String userId = user.getUser_id();
				String ldapId = user.getLdap_user_id();
				if(ldapIdUserMap.containsKey(ldapId)) {
					Map ldapUserInfo = ldapIdUserMap.get(ldapId);
					ldapIdUserMap.remove(ldapId);

					//ldap에서 사용자 정보 변경 된 것 db에 저장
					updateLdapUserInfo(roleInfo, userGroupInfo, userLdapSync,device_dao, orgId, user, userId, ldapUserInfo);
				} else {
					try {
						User deleteUser = userInfo.getUserInfo(userId);

						ContentInfo contentInfo = ContentInfoImpl.getInstance();
						contentInfo.transferContentToAdmin(deleteUser);
						contentInfo.deleteGroupByCreatorId(userId);

						PlaylistInfo playlistInfo= PlaylistInfoImpl.getInstance();
						playlistInfo.transferPlaylistToAdmin(deleteUser);
						playlistInfo.deleteGroupByCreatorId(userId);

						userInfo.deleteUser(userId);

						logger.error("[MagicInfo_UserLdapSync] Remove User : "+userId);
					} catch(Exception e) {
						logger.error(e.getMessage());
					}
				}
			}

			for (Map.Entry<String, Map> item : ldapIdUserMap.entrySet()) {
				Map map = item.getValue();
				try {
					if(isExistLdapUserInfo(map)){
						String tmpId = map.get("id").toString();
						String userId = tmpId.substring(tmpId.indexOf("=") +1).trim();

						User selectedUser = userInfo.getAllByUserId(userId);

						// ldap_info가 없는 동일 아이디 사용자는 삭제 후 LDAP 사용자로 신규 등록
						if(StrUtils.nvl(selectedUser.getLdap_info()).equals("")) {
							ContentInfo contentInfo = ContentInfoImpl.getInstance();
							contentInfo.transferContentToAdmin(selectedUser);
							contentInfo.deleteGroupByCreatorId(userId);

							PlaylistInfo playlistInfo= PlaylistInfoImpl.getInstance();
							playlistInfo.transferPlaylistToAdmin(selectedUser);
							playlistInfo.deleteGroupByCreatorId(userId);

							userInfo.deleteUser(userId);
							addLdapUser(orgId,map,userLdapSync,device_dao);
						} else {
							updateLdapUserInfo(roleInfo, userGroupInfo, userLdapSync, device_dao, orgId,selectedUser, userId, map);
						}
					}else {
						addLdapUser(orgId,map,userLdapSync,device_dao);
					}
				} catch (Exception e) {
					logger.error("[MagicInfo_UserLdapSync] Error : "+e.getMessage() );
				}
			}
			// Written only after a complete run, as in the first version.
			userLdapSyncInfo.updateLastSyncTime(id);
		} catch (SQLException e) {
			logger.error("", e);
		} catch (Exception e) {
			logger.error("[MagicInfo_UserLdapSync] " + e.getMessage(), e);
		}
	}
}
