/*
 * Declares operations for signup contracts and for failed-login tracking per user and
 * authentication type. The contract operations cover id checks, storing contracts, mapping them to
 * users and approval. Paged listing is inherited from DBListExecuter. In UserContractManagerImpl
 * the failure checks combine a stored fail count and last failure time with configured limits to
 * decide whether a login attempt may proceed.
 */
package com.samsung.magicinfo.framework.user.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserContract;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

public interface UserContractManager extends DBListExecuter {

	public int checkUserId(String contract_id) throws SQLException;

	public boolean addUserContract(UserContract userContract) throws SQLException;

	public List getAllNonApprovedContract(Map map, int sPos, int listCount) throws SQLException;

	public int addUserContractMap(String user_id, String c_id) throws SQLException;

	public String getUseridfromMapContract(String contract_id) throws SQLException;

	public User getUseridfromUser(String contract_id) throws SQLException;

	public boolean setContractApproved(String contract_id) throws SQLException;

	public Long getUseridFromContract(String contract_id) throws SQLException;

	public int compareContractformDB(String contract_id) throws SQLException;

	public boolean checkValidTimeForSignup() throws SQLException;

	public boolean updateLoginCount(String userId) throws SQLException;

	/**
	 * In UserContractManagerImpl the single-argument form uses PASSWORD as the type, and this
	 * three-argument form takes an already fetched failure map.
	 */
	public boolean checkUserFail(String userId, String mfaType, Map userFailInfoMap) throws SQLException;

	public boolean checkUserFail(String userId, String mfaType) throws SQLException;

	public boolean addUserFailCount(String userId, String mfaType) throws SQLException;

	public boolean deleteUserFailCount(String userId, String mfaType) throws SQLException;

	public boolean checkUserFail(String userId) throws SQLException;

	public boolean addUserFailCount(String userId) throws SQLException;

	public boolean deleteUserFailCount(String userId) throws SQLException;

	public Map getUserFailInfo(String userId, String mfaType) throws SQLException;

	/**
	 * Declares no SQLException, and in UserContractManagerImpl it makes no database call.
	 */
	public boolean isBlockLogin(long loginFailCount, Timestamp lastLoginDate, String authType);

	public int getMaxRetryCount();
}
