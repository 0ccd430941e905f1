package org.apache.ftpserver.db;

import com.samsung.common.db.DBListExecuter;

import java.sql.SQLException;
import java.util.Map;

import org.apache.ftpserver.ftplet.User;

/**
 * User and FTP account storage, layered on top of the DBListExecuter paging contract.
 */
public interface DownloadInfo extends DBListExecuter {
	/**
	 * @param user
	 * @throws SQLException
	 */
	public void addUser(User user) throws SQLException;

	/**
	 * @param user
	 * @throws SQLException
	 */
	public void updateUser(User user) throws SQLException;

	/**
	 * @param name
	 * @throws SQLException
	 */
	public void delUser(String name) throws SQLException;

	/**
	 * @param name
	 * @return
	 * @throws SQLException
	 */
	public Map getUserByName(String name) throws SQLException;

	/**
	 * @return
	 * @throws SQLException
	 */
	public String[] getAllUserName() throws SQLException;

	/**
	 * @param name
	 * @return
	 * @throws SQLException
	 */
	public boolean isAdmin(String name) throws SQLException;

	/**
	 * @param name
	 * @return
	 * @throws SQLException
	 */
	public String getPassword(String name) throws SQLException;

	/**
	 * @param deviceId
	 * @param password
	 * @return
	 * @throws SQLException
	 */
	public boolean isAuthenticateDevice(String deviceId, String password) throws SQLException;
	
	/**
	 * 파라메터로 넘어온 UserName의 Row 수를 리턴한다.
	 * 
	 * @param userId
	 * @return
	 * @throws SQLException
	 */
	public int getUserCountByName(String userId) throws SQLException;

	/**
	 * Replaces the password only where the old encrypted value matches; the return value is the
	 * affected row count.
	 */
	public int setFtpAccount(String id, String oldEncPassword, String newEncPassword) throws SQLException;

	public String selectEncPasswordMI_SYSTEM_FTP_USER(String user_name) throws SQLException;
}
