/*
 * Implements contract and login-failure operations by delegating to a UserContractDao owned by
 * each instance, and adds lockout rules on top. getInstance builds a new instance on every call
 * and first reloads three static limits from configuration, so those values are shared by all
 * instances. A login check reads a failure record and blocks while the count has reached the limit
 * within the last loginBlockMin minutes. Once that window has passed, it resets the count. The
 * single-argument check and add methods default the type to PASSWORD.
 */
package com.samsung.magicinfo.framework.user.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.utils.CommonUtils;
import com.samsung.magicinfo.framework.user.dao.UserContractDao;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserContract;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UserContractManagerImpl implements UserContractManager {

	/**
	 * Created by the constructors, using the given SqlSession when one is passed.
	 */
	private UserContractDao dao = null;
	private static int loginCount = 5; // 로그인 시도 제한 횟수
	private static int loginCountOtpWarning = 4; // authType OTP_APP_WARNING 일 때의 로그인 시도 제한 횟수
	private static int loginBlockMin = 10; // 로그인 차단 시간 (n 분 초과 시 카운트 0으로)

	private UserContractManagerImpl() {
		dao = new UserContractDao();
	}

	private UserContractManagerImpl(SqlSession session) {
		dao = new UserContractDao(session);
	}

	/**
	 * Only the section getContractList is handled; any other section, or a null one, returns null.
	 */
	public PagedListInfo getPagedList(int startPos, int pageSize, Map map, String section) throws Exception {
		PagedListInfo pageListInfo = null;
		if (section != null) {
			if (section.equals("getContractList"))
				pageListInfo = dao.getContractList(map, startPos, pageSize);
		}

		return pageListInfo;
	}

	/**
	 * These fields are static, so a changed setting applies to all instances after the next
	 * getInstance call.
	 */
	public static void InitLoginCounter() {
		loginCount = CommonUtils.getConfigNumber("login.retry.count", loginCount);
		loginBlockMin = CommonUtils.getConfigNumber("login.block.min", loginBlockMin);
		loginCountOtpWarning = CommonUtils.getConfigNumber("login.retry.count.otp.warning", loginCountOtpWarning);
	}

	public static UserContractManagerImpl getInstance() {
		InitLoginCounter();
		return new UserContractManagerImpl();
	}

	public static UserContractManagerImpl getInstance(SqlSession session) {
		InitLoginCounter();
		return new UserContractManagerImpl(session);
	}

	/**
	 * 같은 아이디 내려 받았는지 체크 후 개수 반환 0 -> 안받음, 그 이상 -> 받았음
	 */
	public int checkUserId(String contract_id) throws SQLException {
		return dao.checkUserId(contract_id);
	}

	public boolean addUserContract(UserContract userContract) throws SQLException {
		return dao.addUserContract(userContract);
	}

	public int addUserContractMap(String user_id, String contract_id) throws SQLException {
		return dao.addUserContractMap(user_id, contract_id);
	}

	public List getAllNonApprovedContract(Map map, int sPos, int listCount) throws SQLException {
		return dao.getAllNonApprovedContract(map, sPos, listCount);
	}

	public String getUseridfromMapContract(String contract_id) throws SQLException {
		return dao.getUseridfromMapContract(contract_id);
	}

	public User getUseridfromUser(String contract_id) throws SQLException {
		return dao.getUseridfromUser(contract_id);
	}

	public boolean setContractApproved(String contract_id) throws SQLException {
		return dao.setContractApproved(contract_id);
	}

	public Long getUseridFromContract(String contract_id) throws SQLException {
		return dao.getUseridFromContract(contract_id);
	}

	public int compareContractformDB(String contract_id) throws SQLException {
		return dao.compareContractformDB(contract_id);
	}

	/**
	 * Fetches the failure record and applies the three-argument check.
	 */
	public boolean checkUserFail(String userId, String mfaType) throws SQLException {
		Map userFailInfoMap = dao.checkUserFail(userId, mfaType);
		return checkUserFail(userId, mfaType, userFailInfoMap);
	}

	/**
	 * A null map (no failure record) allows the attempt. Example with the defaults 5 and 10: a
	 * count of 5 with the last failure 3 minutes ago is blocked, while a count of 5 with the last
	 * failure 15 minutes ago is reset and allowed.
	 */
	public boolean checkUserFail(String userId, String mfaType, Map userFailInfoMap) throws SQLException {
		if (userFailInfoMap == null)
			return true;

		// The values must be a Long and a Timestamp, or the casts fail.
		long count = (long) userFailInfoMap.get("login_count");
		Timestamp time = (Timestamp) userFailInfoMap.get("last_login_date");

		if (isBlockLogin(count, time, mfaType)) {
			return false;
		} else {
			// The reset threshold is always loginCount, even for OTP_APP_WARNING, whose block
			// limit is loginCountOtpWarning.
			if (count > loginCount - 1) {
				dao.initUserCount(userId, mfaType); // 제한 시간 경과하면 로그인 제한 카운트 0으로
			}
			return true;
		}
	}

	@Override
	public boolean isBlockLogin(long loginFailCount, Timestamp lastLoginDate, String authType) {
		long limitCount = loginCount;
		if ("OTP_APP_WARNING".equalsIgnoreCase(authType))
			limitCount = loginCountOtpWarning;

		// The cutoff is now minus loginBlockMin minutes; a last failure after it counts as recent.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MINUTE, -loginBlockMin);
		Date now = calendar.getTime();
		Timestamp currentTimestamp = new java.sql.Timestamp(now.getTime());

		// count > limit - 1 means count >= limit, so with the default limit of 4, four failures
		// block an OTP_APP_WARNING login.
		if (currentTimestamp.before(lastLoginDate) && loginFailCount > limitCount - 1) {
			return true;
		}

		return false;
	}

	public boolean addUserFailCount(String userId, String mfaType) throws SQLException {
		return dao.updateUserFailCount(userId, mfaType);
	}

	public boolean deleteUserFailCount(String userId, String mfaType) throws SQLException {
		return dao.deleteUserFailCount(userId, mfaType);
	}

	public Map getUserFailInfo(String userId, String mfaType) throws SQLException {
		return dao.checkUserFail(userId, mfaType);
	}

	public boolean checkUserFail(String userId) throws SQLException {
		return checkUserFail(userId, "PASSWORD");
	}

	public boolean addUserFailCount(String userId) throws SQLException {
		return addUserFailCount(userId, "PASSWORD");
	}

	public boolean deleteUserFailCount(String userId) throws SQLException {
		// Unlike the other single-argument overloads, this passes a null type instead of PASSWORD.
		return deleteUserFailCount(userId, null);
	}

	public boolean checkValidTimeForSignup() throws SQLException {
		return dao.checkValidTimeForSignup();
	}

	public boolean updateLoginCount(String userId) throws SQLException {
		return dao.updateLoginCount(userId);

	}

	@Override
	public int getMaxRetryCount() {
		// Returns the general limit, not the OTP warning limit.
		return loginCount;
	}
}
