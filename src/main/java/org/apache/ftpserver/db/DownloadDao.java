/*
 * Stores and reads FTP user accounts through the MyBatis mapper returned by getMapper() from the
 * base DAO. Passwords taken from User objects go through SecurityUtils.getEncryptedPassword before
 * being written, while updatePasswordMI_SYSTEM_FTP_USER receives values that are already
 * encrypted. addUser and updateUser check the affected-row count and throw SQLException unless it
 * is exactly one; the lookups turn a null or empty result into false or null.
 */
package org.apache.ftpserver.db;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;

import java.sql.SQLException;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.ftpserver.ftplet.User;
import org.apache.logging.log4j.Logger;

public class DownloadDao extends SqlSessionBaseDao<DownloadDaoMapper> {

	/**
	 * Used only by isAuthenticateDevice, to log the SQLException it swallows.
	 */
	Logger logger = LoggingManagerV2.getLogger(DownloadDao.class);
	
	/**
	 * Matches five alphanumeric groups of 8, 4, 4, 4 and 12 characters joined by hyphens;
	 * \p{Alnum} also admits letters outside the hex range.
	 */
	Pattern uuidPattern = Pattern.compile("\\p{Alnum}{8}-\\p{Alnum}{4}-\\p{Alnum}{4}-\\p{Alnum}{4}-\\p{Alnum}{12}");

	/**
	 * @param user
	 * @throws SQLException
	 */
	public void addUser(User user) throws SQLException {
		int cnt = 0;
		// A non-null id means the row exists, so the branch below updates it instead of inserting
		// a duplicate.
		String userid = getMapper().selectMI_SYSTEM_FTP_USER(user.getName());
		// Encrypted once before the branch, so the insert and the update store the same value.
		String encPass = SecurityUtils.getEncryptedPassword(user.getPassword());
		if (userid == null) {
			cnt = getMapper().insertMI_SYSTEM_FTP_USER(user.getName(), encPass);
			if (cnt != 1) {
				throw new SQLException("Can't insert FTP_USER");
			}
		} else {
			cnt = getMapper().updateMI_SYSTEM_FTP_USER(user.getName(), encPass);
			if (cnt != 1) {
				throw new SQLException("Can't update FTP_USER");
			}
		}

	}

	/**
	 * @param user
	 * @throws SQLException
	 */
	public void updateUser(User user) throws SQLException {
		String encPass = SecurityUtils.getEncryptedPassword(user.getPassword());
		int cnt = 0;
		// Argument order is password first, then name, matching the mapper's updateUser, unlike
		// updateMI_SYSTEM_FTP_USER, which takes the name first.
		cnt = getMapper().updateUser(encPass, user.getName());
		if (cnt != 1) {
			throw new SQLException("Can't update FTP_USER");
		}
	}

	/**
	 * @param name
	 * @throws SQLException
	 */
	public void delUser(String name) throws SQLException {
		// The affected-row count is ignored, so deleting an unknown name does not throw.
		getMapper().delUser(name);
	}

	/**
	 * @param name
	 * @return
	 * @throws SQLException
	 */
	public Map getUserByName(String name) throws SQLException {
		Map user = getMapper().getUserByName(name);
		return user;
	}

	/**
	 *
	 * @return
	 * @throws SQLException
	 */
	public String[] getAllUserName() throws SQLException {
		String[] userArr = getMapper().getAllUserName();
		return userArr;
	}

	
	/**
	 *
	 * @param name
	 * @return
	 * @throws SQLException
	 */
	public boolean isAdmin(String name) throws SQLException {
		Map user = getMapper().isAdmin(name);
		// A null or empty map both mean no admin row was found.
		return user != null && !user.isEmpty(); // 관리자면 true, 사용자면 false
	}
	
	/**
	 *
	 * @param name
	 * @return
	 * @throws SQLException
	 */
	public String getPassword(String name) throws SQLException {
		Map user = getMapper().getPassword(name);
		// Reads the "userpassword" column; a missing row or an empty map gives null.
		return user!=null && user.size()>0 ?(String)user.get("userpassword"):null;
	}
	
	

	/**
	 * 단말 인증처리 상태를 확인한다.
	 *
	 * @param deviceId
	 *            String 단말 인증 정보
	 * @return boolean 인증 처리 결과<br/>
	 *         <ul>
	 *         <li><em>true</em> : 성공</li>
	 *         <li><em>false</em> : 실패</li>
	 *         </ul>
	 */
	public boolean isAuthenticateDevice(String deviceId, String password) {
		boolean result = false;
		try {
			// Any non-null row means the id and password matched; on SQLException the error is
			// logged and false is returned, so callers cannot tell a database failure from a
			// rejected login.
			if (getMapper().isAuthenticate(deviceId, password) != null) { result = true; }
		} catch (SQLException e) {
			logger.error("", e);
		}

		return result;
	}
	
	/**
	 * 파라메터로 넘어온 UserName의 Row 수를 리턴한다.
	 * 
	 * @param userId
	 * @return
	 * @throws SQLException
	 */
	public int getUserCountByName(String userId) throws SQLException {
		return getMapper().getUserCountByName(userId);
	}
	
	public int updatePasswordMI_SYSTEM_FTP_USER(String hostName, String oldEncPassword, String newEncPassword) throws SQLException {
		// Passes the encrypted values through unchanged and returns the mapper's affected-row
		// count without checking it.
		return getMapper().updatePasswordMI_SYSTEM_FTP_USER(hostName, oldEncPassword, newEncPassword);
	}
	
	public String selectEncPasswordMI_SYSTEM_FTP_USER(String user_name) throws SQLException {
		return getMapper().selectEncPasswordMI_SYSTEM_FTP_USER(user_name);
	}
	

}
