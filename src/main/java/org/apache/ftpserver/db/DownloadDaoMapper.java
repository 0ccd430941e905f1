package org.apache.ftpserver.db;

import java.sql.SQLException;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface DownloadDaoMapper {
	/**
	 *
	 * @param fileId
	 * @param deviceId
	 * @return
	 * @throws SQLException
	 */
	int getDownloadStatusCnt(@Param(value = "file_id") String fileId,
			@Param(value = "device_id") String deviceId) throws SQLException;

	/**
	 *
	 * @param userName
	 * @throws SQLException
	 */
	
	String selectMI_SYSTEM_FTP_USER(
			@Param(value = "user_name") String userName) throws SQLException; 
	
	/**
	 * Returns the number of affected rows; DownloadDao requires exactly 1.
	 */
	public Integer insertMI_SYSTEM_FTP_USER(
			@Param("user_name") String userName,
			@Param("user_password") String userPassword
			) throws SQLException;

	/**
	 * The old password is passed along with the new one, so the returned row count is 0 when the
	 * stored value differs.
	 */
	public Integer updatePasswordMI_SYSTEM_FTP_USER(
			@Param("user_name") String userName,
			@Param("old_password") String oldPassword,
			@Param("new_password") String newPassword
			) throws SQLException;
	
	public Integer updateMI_SYSTEM_FTP_USER(
			@Param("user_name") String userName,
			@Param("user_password") String userPassword) throws SQLException;

	/**
	 * The password comes before the user name here, which is the reverse of
	 * updateMI_SYSTEM_FTP_USER.
	 */
	public Integer updateUser(@Param(value = "user_password") String userPassword,
			@Param(value = "user_name") String userName) throws SQLException;
	

	/**
	 *
	 * @param userName
	 * @throws SQLException
	 */
	public Integer delUser(@Param(value = "user_name") String userName)
			throws SQLException;

	/**
	 *
	 * @param userName
	 * @return Map (HashMap)
	 * @throws SQLException
	 */
	public Map<?, ?> getUserByName(@Param(value = "user_name") String userName) throws SQLException;

	/**
	 *
	 * @return
	 * @throws SQLException
	 */
	public String[] getAllUserName() throws SQLException;

	/**
	 * 특정 유저의 관리자 여부를 가져온다.
	 *
	 * @param userName
	 * @return Map (HashMap)
	 * @throws SQLException
	 */
	public Map<?, ?> isAdmin(@Param(value = "user_name") String userName) throws SQLException;

	/**
	 * 특정 유저의 비밀번호 정보를 가져온다.
	 *
	 * @param userName
	 * @return
	 * @throws SQLException
	 */
	public Map<?, ?> getPassword(
			@Param(value = "user_name") String userName)
					throws SQLException;
	
	/**
	 * 단말 인증처리 상태를 확인한다.
	 *
	 * @param user_name
	 * @param user_password
	 * @return
	 * @throws SQLException
	 */
	public Map<?, ?> isAuthenticate(
			@Param(value = "user_name") String user_name,
			@Param(value = "user_password") String user_password)
					throws SQLException;
	
	/**
	 * 파라메터로 넘어온 UserName의 Row 수를 리턴한다.
	 * 
	 * @param userId
	 * @return
	 * @throws SQLException
	 */
	public int getUserCountByName(@Param(value = "userId") String userId) throws SQLException;	

	
	/**
	 * Returns the stored encrypted password for the user name, with no decryption.
	 */
	public String selectEncPasswordMI_SYSTEM_FTP_USER(
			@Param(value = "user_name") String userName) throws SQLException;

}
