/*
 * Checks a proposed new password for a user and keeps a per-user history of past passwords. The
 * three public checks share one ordered rule chain, checkPasswordValidation, followed by length
 * and character-mix rules, and differ only in how a failure surfaces: the four-argument
 * matchPasswordCheck returns a message key, isValidPassword throws RestServiceException, and the
 * two-argument matchPasswordCheck, which checks the logged-in user, throws BasicException. History
 * reuse checks, additions and batch deletion act only when the server settings for organization 0
 * enable no-reuse, and they take the change period in months from the same settings as their time
 * window.
 */
package com.samsung.magicinfo.framework.user.manager;

import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.dao.UserPasswordHistoryDao;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.Logger;
import org.joda.time.DateTime;

public class UserPasswordManagerImpl implements UserPasswordManager{	
	Logger logger = LoggingManagerV2.getLogger(UserPasswordManagerImpl.class);

	private static final String SUCCESS = "success";
	/**
	 * Passed as the limit to the DAO's removal of a user's oldest history entries, which runs
	 * before each new entry is stored.
	 */
	private static final int passwordHistoryCount = 3;
	private static UserPasswordManagerImpl instance = null;
	private UserPasswordHistoryDao dao = null;

	private UserPasswordManagerImpl() {
		dao = new UserPasswordHistoryDao();
	}

	public static UserPasswordManagerImpl getInstance() {
		synchronized (UserPasswordManagerImpl.class) {
			if (instance == null) {
				instance = new UserPasswordManagerImpl();
			}
		}
		return instance;
	}

	@Override
	public int addUserPasswordHistory(String userId, String oldPassword) throws SQLException {
		int ret = 0;
		try {
			// checkValid gives 0 when no-reuse is off or the period is 0, and then nothing is
			// stored and 0 is returned. An SQLException from the settings or DAO calls is logged
			// and also gives 0.
			long month = checkValid();
			if (month == 0) {
				return 0;
			}

			dao.deleteOldestUserPasswordHistoryByUser(userId, passwordHistoryCount);
			ret = dao.addUserPasswordHistory(userId, oldPassword);
		} catch (SQLException e) {
			logger.error("", e);
		}
		return ret;
	}

	@Override
	public int deleteUserPasswordHistoryBatch() throws SQLException {
		int ret = 0;
		try {
			long month = checkValid();
			if (month == 0) {
				return 0;
			}

			DateTime now = new DateTime();
			// The cut-off is midnight at the start of the calendar day month months back.
			// Formatting to yyyy-MM-dd drops the time, and " 00:00:00" supplies the form
			// Timestamp.valueOf needs, so with a period of 3 the cut-off is the start of the same
			// day three months ago.
			Timestamp date = Timestamp.valueOf(now.plusMonths((int) month * -1).toString("yyyy-MM-dd") + " 00:00:00");
			ret = dao.deleteUserPasswordHistoryBatch(date);
		} catch (SQLException e) {
			logger.error("", e);
		}
		return ret;

	}

	@Override
	public int deleteUserPasswordHistoryByUser(String userId) throws SQLException {
		return dao.deleteUserPasswordHistoryByUser(userId);

	}

	@Override
	public int deleteUserPasswordHistory() throws SQLException {
		return dao.deleteUserPasswordHistory();
	}

	@Override
	public String matchPasswordCheck(String userId, String rawPassword, String newRawPassword, User user) {
		String rtn = SUCCESS;

		// A null user, or one with no id, is refused before any rule runs.
		if (!isValidUser(user)) {
			return "MIS_SID_20_THE_USER_IS_NOT_AUTHORIZED";
		}

        //BasicException error control
	    try {
	    	checkPasswordValidation(userId, rawPassword, newRawPassword, user);
	    } catch (BasicException e){
            // Each code that checkPasswordValidation throws maps to its own message key. The chain
            // stops at its first failure, so only one message is reported.
            String errorCode = e.getCode();

            if(ExceptionCode.EMPTY_USER_ID [0].equals(errorCode)){
				return "MESSAGE_USER_ENTER_USER_ID_P";
			}else	if(ExceptionCode.PASSWORD_VALIDATION_1 [0].equals(errorCode)){
				return "MIS_SID_SERVER_ENTER_YOUR_NEW_PASSWORD";
			}else	if(ExceptionCode.PASSWORD_VALIDATION_8 [0].equals(errorCode)){
				return "MIS_SID_SERVER_ENTER_YOUR_NEW_PASSWORD_AGAIN";
			}else	if(ExceptionCode.PASSWORD_VALIDATION_9 [0].equals(errorCode)){
				return "COM_TV_THE_PASSWORDS_DO_NOT_MATCH_PLEASE_TRY_AGAIN_KR_LFD";
			}else	if(ExceptionCode.PASSWORD_VALIDATION_2 [0].equals(errorCode)){
				return "MIS_SID_SERVER_YOUR_PASSWORD_CANNOT_INCLUDE_YOUR_USER_ID";
			}else	if(ExceptionCode.PASSWORD_VALIDATION_3 [0].equals(errorCode)){
				return "MESSAGE_USER_NOTICE_PASSWORD4_P";
			}else	if(ExceptionCode.PASSWORD_VALIDATION_5 [0].equals(errorCode)){
				return "MIS_SID_BLANK_SPACE_NOT_ALLOW_MSG";
			}else	if(ExceptionCode.NOT_AUTHORIZED_USER [0].equals(errorCode)){
				return "MIS_SID_20_THE_USER_IS_NOT_AUTHORIZED";
			}else	if(ExceptionCode.PASSWORD_VALIDATION_12 [0].equals(errorCode)){
				return "COM_SID_NEW_PASSWORD_NOT_SAME_OLD";
			}else	if(ExceptionCode.PASSWORD_VALIDATION_10 [0].equals(errorCode)){
				return "MIS_SID_PW_NOT_INCLUDE_PHONE";
			}else	if(ExceptionCode.PASSWORD_VALIDATION_11 [0].equals(errorCode)){
				return "MIS_SID_SERVER_RECENTLY_PASSWORDS_NOT_BE_USED";
			}
	    }

	    //validate password by complicated
        rtn = validateUserPasswordByComplicated(rawPassword);
        // Length and character mix are checked only once every rule in the chain passes, so a
        // too-short password that also contains the user id reports the id message.
        if(!SUCCESS.equals(rtn)){
            return rtn;
        }

	    return rtn;
	}

		@Override
		public void isValidPassword(String userId, String rawPassword, String newRawPassword, User user) throws Exception {
			// Same order as the four-argument matchPasswordCheck, but each failure is thrown: an
			// invalid user as UNAUTHORIZED, chain failures converted from their BasicException
			// code, then the REST form of the length and mix rules.
			if (!isValidUser(user)) {
					throw new RestServiceException(RestExceptionCode.UNAUTHORIZED);
			}

			//BasicException
			try {
					checkPasswordValidation(userId, rawPassword, newRawPassword, user);
			} catch (BasicException be){
					throw basicExceptionConvertToRestServiceException(be);
			}

			validateUserPasswordByComplicated4Rest(rawPassword);
		}

		/**
		 * Returns the matching exception for the caller to throw, except for NOT_AUTHORIZED_USER,
		 * which it throws itself, so the caller ends up throwing UNAUTHORIZED either way. A code
		 * with no mapping becomes INTERNAL_SERVER_ERROR, and the blank-space code maps to the
		 * length-range error.
		 */
		private RestServiceException basicExceptionConvertToRestServiceException(BasicException be) throws RestServiceException {

			String basicErrorCode = be.getCode();
			if (basicErrorCode.equals(ExceptionCode.EMPTY_USER_ID[0])) {
				return new RestServiceException(RestExceptionCode.BAD_REQUEST_ENTER_ID);
			} else if (basicErrorCode.equals(ExceptionCode.PASSWORD_VALIDATION_1[0])) {
				return new RestServiceException(RestExceptionCode.BAD_REQUEST_ENTER_NEW_PASSWORD);
			} else if (basicErrorCode.equals(ExceptionCode.PASSWORD_VALIDATION_8[0])) {
				return new RestServiceException(RestExceptionCode.BAD_REQUEST_ENTER_CONFIRM_PASSWORD);
			} else if (basicErrorCode.equals(ExceptionCode.PASSWORD_VALIDATION_9[0])) {
				return new RestServiceException(RestExceptionCode.BAD_REQUEST_NOT_MATCH_NEW_N_CONFIRM_PASSWORD);
			} else if (basicErrorCode.equals(ExceptionCode.PASSWORD_VALIDATION_2[0])) {
				return new RestServiceException(RestExceptionCode.BAD_REQUEST_PASSWORD_NOT_INCLUDE_USER_ID);
			} else if (basicErrorCode.equals(ExceptionCode.PASSWORD_VALIDATION_3[0])) {
				return new RestServiceException(RestExceptionCode.BAD_REQUEST_PASSWORD_NOT_REPEAT);
			} else	if(ExceptionCode.PASSWORD_VALIDATION_5 [0].equals(basicErrorCode)){
				return new RestServiceException(RestExceptionCode.BAD_REQUEST_PASSWORD_LENGTH_RANGE);
			} else if (basicErrorCode.equals(ExceptionCode.NOT_AUTHORIZED_USER[0])) {
				throw new RestServiceException(RestExceptionCode.UNAUTHORIZED);
			}else	if(ExceptionCode.PASSWORD_VALIDATION_12 [0].equals(basicErrorCode)){
				return new RestServiceException(RestExceptionCode.BAD_REQUEST_NEW_PASSWORD_NOT_SAME_OLD);
			}else	if(ExceptionCode.PASSWORD_VALIDATION_10 [0].equals(basicErrorCode)){
				return new RestServiceException(RestExceptionCode.BAD_REQUEST_PASSWORD_NOT_INCLUDE_PHONE_NUMBER);
			}else	if(ExceptionCode.PASSWORD_VALIDATION_11 [0].equals(basicErrorCode)){
				return new RestServiceException(RestExceptionCode.BAD_REQUEST_PASSWORD_NOT_USE_RECENTLY);
			} else {
				return new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
			}
		}

	// for check PasswordVlidation
	@Override
	public Boolean matchPasswordCheck(String password, String reConfirmPassword) throws Exception {
		// The user and id come from the current login in SecurityUtils rather than from arguments,
		// so this check always concerns the signed-in user.
		User user = SecurityUtils.getLoginUser();
		String userId = SecurityUtils.getLoginUserId();

		if (!isValidUser(user)) {
			throw new BasicException(
				ExceptionCode.NOT_AUTHORIZED_USER [0],
				ExceptionCode.NOT_AUTHORIZED_USER [2]);
		}

		// Failures propagate as BasicException. The length rule reuses the blank-space code, and
		// the mix rules use codes 6 and 7.
		checkPasswordValidation(userId, password, reConfirmPassword, user);

		// checkPassWordlength
		if (!checkPasswordLength8to50(password)) {
			throw new BasicException(
				ExceptionCode.PASSWORD_VALIDATION_5 [0],
				ExceptionCode.PASSWORD_VALIDATION_5 [2]);
		}

		// checkpasswordCombination
		int matchCount = checkPasswordCombination(password);
		if (matchCount < 2) {
			throw new BasicException(
				ExceptionCode.PASSWORD_VALIDATION_6 [0],
				ExceptionCode.PASSWORD_VALIDATION_6 [2]);
		} // checkPasswordCombination
		else if (matchCount < 3 && !password.equals("") && password.length() < 10) {
			throw new BasicException(
				ExceptionCode.PASSWORD_VALIDATION_7 [0],
				ExceptionCode.PASSWORD_VALIDATION_7 [2]);
		}

		return true;
	}

	private boolean isValidUser(User user) {
		if (user == null || user.getUser_id() == null) {
			return false;
		}
		return true;
	}

	/**
	 * Reads the settings for organization 0. Boolean.valueOf accepts only "true", ignoring case,
	 * so any other text turns the feature off and 0 is returned. When the feature is on,
	 * PASSWORD_CHANGE_PERIOD is returned as a Long month count.
	 */
	private long checkValid() throws SQLException {
		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();

		Map serverInfoMap = serverSetupDao.getServerInfoByOrgId(0L);
		String passwordNotReuseEnabled = serverInfoMap.get("PASSWORD_NOT_REUSE_ENABLED").toString();

		if (Boolean.valueOf(passwordNotReuseEnabled))
			return (Long) serverInfoMap.get("PASSWORD_CHANGE_PERIOD");

		return 0;
	}

	/**
	 * True when the password matches any history entry stored since the same midnight cut-off the
	 * batch deletion uses. Any exception, including one from reading settings, is logged and
	 * counts as no match, so a failure here lets the password through this rule.
	 */
	private boolean checkPasswordHistory(String userId, String rawPassword) {
		try {
			long month = checkValid();
			if (month == 0)
				return false;

			DateTime now = new DateTime();
			Timestamp date = Timestamp.valueOf(now.plusMonths((int) month * -1).toString("yyyy-MM-dd") + " 00:00:00");
			List<String> list = dao.selectUserPasswordHistorys(userId, date);
			for (String password : list) {
				if (SecurityUtils.matchPassword(rawPassword, password)) {
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			logger.error("", e);
			return false;
		}
	}

	/**
	 * Rules run in a fixed order and the first failure throws its code, so reordering changes
	 * which message a user sees; the method returns true only when all rules pass. userId and user
	 * must not be null, and the callers check user first.
	 */
	private boolean checkPasswordValidation(String userId, String password, String reConfirmPassword, User user) throws BasicException {
		if (userId.equals("")){
			throw new BasicException(ExceptionCode.EMPTY_USER_ID [0], ExceptionCode.EMPTY_USER_ID [2]);
		}else if (password == null || password == ""){
			throw new BasicException(ExceptionCode.PASSWORD_VALIDATION_1 [0], ExceptionCode.PASSWORD_VALIDATION_1 [2]);
		}else if (reConfirmPassword == null || reConfirmPassword == ""){
			throw new BasicException(ExceptionCode.PASSWORD_VALIDATION_8 [0], ExceptionCode.PASSWORD_VALIDATION_8 [2]);
		} else if (!password.equals(reConfirmPassword)) {
			throw new BasicException(ExceptionCode.PASSWORD_VALIDATION_9 [0], ExceptionCode.PASSWORD_VALIDATION_9 [2]);
		}else if (password.contains(userId)) {
			throw new BasicException(ExceptionCode.PASSWORD_VALIDATION_2 [0], ExceptionCode.PASSWORD_VALIDATION_2 [2]);
		}else if (isThreeChar(password) || isCountinueNumber(password)) {
			throw new BasicException(ExceptionCode.PASSWORD_VALIDATION_3 [0], ExceptionCode.PASSWORD_VALIDATION_3 [2]);
		}else if(isBlank(password)) {
			throw new BasicException(ExceptionCode.PASSWORD_VALIDATION_5 [0], ExceptionCode.PASSWORD_VALIDATION_5 [2]);
		}else if(!userId.equals(user.getUser_id())){
			throw new BasicException(ExceptionCode.NOT_AUTHORIZED_USER [0], ExceptionCode.NOT_AUTHORIZED_USER [2]);
		}else if (SecurityUtils.matchPassword(password, user.getPassword())){
			throw new BasicException(ExceptionCode.PASSWORD_VALIDATION_12 [0], ExceptionCode.PASSWORD_VALIDATION_12 [2]);
		}else if(user.getMobile_num()!=null && user.getMobile_num().length()>=4 && password.contains(user.getMobile_num().substring(user.getMobile_num().length()-4))){
			throw new BasicException(ExceptionCode.PASSWORD_VALIDATION_10 [0], ExceptionCode.PASSWORD_VALIDATION_10 [2]);
		}else if(user.getPhone_num()!=null && user.getPhone_num().length()>=4 && password.contains(user.getPhone_num().substring(user.getPhone_num().length()-4))){
			throw new BasicException(ExceptionCode.PASSWORD_VALIDATION_10 [0], ExceptionCode.PASSWORD_VALIDATION_10 [2]);
		}else if(checkPasswordHistory(userId, password)){
			throw new BasicException(ExceptionCode.PASSWORD_VALIDATION_11 [0], ExceptionCode.PASSWORD_VALIDATION_11 [2]);
		}

		return true;
	}

	// three Char or more
	private boolean isThreeChar(String password) {
		try {
			// Matches a visible non-space character followed by at least two copies of itself, so
			// aaa or !!!! match but aab does not. On any exception the rule reports no match.
			Pattern pThreeChar = Pattern.compile("(\\p{Graph})\\1{2,}");
			Matcher match = pThreeChar.matcher(password);
			return match.find();
		} catch (Exception e) {
			return false;
		}
	}

	// isBlank
	private boolean isBlank(String password){
		try {
			// \p{Blank} matches only a space or a tab, so other whitespace such as a newline is
			// not caught here.
			Pattern pBlank = Pattern.compile("\\p{Blank}");
			Matcher match = pBlank.matcher(password);
			return match.find();
		} catch (Exception e) {
			return false;
		}

	}

	// seq 012 , 123, 234, 345 , 456, 567, 678 , 789, 890 password
	private boolean isCountinueNumber(String password) {
		try {
			List<String> seqThreeNum = new ArrayList<String>();
			seqThreeNum.add("012");
			seqThreeNum.add("123");
			seqThreeNum.add("234");
			seqThreeNum.add("345");
			seqThreeNum.add("456");
			seqThreeNum.add("567");
			seqThreeNum.add("678");
			seqThreeNum.add("789");
			seqThreeNum.add("890");
			// Only ascending runs are caught: 4567 fails on 456, but 7654 passes.
			for (String str : seqThreeNum) {
				if (password.matches(".*" + str + ".*")) {
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			return false;
		}

	}

	// validate password by complicated
	private String validateUserPasswordByComplicated(String password){
		// Returns SUCCESS or the message key for the first failed rule; the REST variant below
		// applies the same rules but throws exceptions.
		String rtn = SUCCESS;

		// checkPassWordlength
		if (!checkPasswordLength8to50(password)) {
			return "MESSAGE_USER_NOTICE_PASSWORD2_P";
		}

		// checkpasswordCombination
		int matchCount = checkPasswordCombination(password);
		// At least two of letters, digits and punctuation are needed. With only two classes the
		// password must be at least 10 characters, while all three allow 8: abcdefg1 (two classes,
		// 8 long) fails the second test, while abcdefghi1 passes, as does abc1!xyz.
		if (matchCount < 2) {
			return "MIS_SID_CHOOSE_PW_10_TO_50_ALPHANUMBRRIC_MSG";
		} // checkPasswordCombination
		else if (matchCount < 3 && !password.equals("") && password.length() < 10) {
			return "MIS_SID_PW_10_TO_50_CHUSING_COMBINATION";
		}

		return rtn;
	}

	private void validateUserPasswordByComplicated4Rest(String password) throws RestServiceException {

		// checkPassWordlength
		if (!checkPasswordLength8to50(password)) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PASSWORD_LENGTH_RANGE);
		}

		// checkpasswordCombination
		int matchCount = checkPasswordCombination(password);
		if (matchCount < 2) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PASSWORD_10_TO_50_ALPHANUMBRRIC);
		} // checkPasswordCombination
		else if (matchCount < 3 && !password.equals("") && password.length() < 10) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PASSWORD_10_TO_50_COMBINATION);
		}

	}

	// check Password combination
	private int checkPasswordCombination(String password) {
		// Counts how many of the three classes occur at least once, from 0 to 3; each class counts
		// once however many times it appears.
		boolean isAlphabet = false;
		boolean isNumber = false;
		boolean isChar = false;
		int matchCount = 0;

		Pattern pAlphabet = Pattern.compile("[a-zA-Z]");
		Pattern pNumber = Pattern.compile("[0-9]");
		// \p{Punct} covers ASCII punctuation only, and the letter class is ASCII too, so accented
		// letters and other symbols count toward no class.
		Pattern pChar = Pattern.compile("\\p{Punct}");

		// isAlphabet
		Matcher match = pAlphabet.matcher(password);
		isAlphabet = match.find();
		if (isAlphabet) {
			matchCount++;
		}

		// isNumber
		match = pNumber.matcher(password);
		isNumber = match.find();
		if (isNumber) {
			matchCount++;
		}

		// isChar
		match = pChar.matcher(password);
		isChar = match.find();
		if (isChar) {
			matchCount++;
		}

		return matchCount;
	}

	// check user password length 8 to 50
	private boolean checkPasswordLength8to50(String password) {
		// && binds tighter than ||, so this fails a non-empty password under 8 characters or any
		// password over 50: length 7 fails, 8 and 50 pass, 51 fails. An empty string passes here
		// and is left to the mix rule, where its count of 0 fails it.
		if (!password.equals("") && password.length() < 8 || password.length() > 50) {
			return false;
		}
		return true;
	}

}
