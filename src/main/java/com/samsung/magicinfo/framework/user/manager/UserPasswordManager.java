/*
 * Declares upkeep of per-user password history and checks on a proposed new password; the
 * four-argument matchPasswordCheck reports a failure as a message key, while the two-argument one
 * and isValidPassword throw instead.
 */
package com.samsung.magicinfo.framework.user.manager;

import com.samsung.magicinfo.framework.user.entity.User;

import java.sql.SQLException;

public interface UserPasswordManager {

	int addUserPasswordHistory(String userId, String newRawPassword) throws SQLException;

	int deleteUserPasswordHistoryBatch() throws SQLException;

	int deleteUserPasswordHistoryByUser(String userId) throws SQLException;

	int deleteUserPasswordHistory() throws SQLException;

	String matchPasswordCheck(String userId, String rawPassword, String newRawPassword, User user);

	Boolean matchPasswordCheck(String newPassword, String confirmPassword) throws Exception;

    void isValidPassword(String userId, String rawPassword, String confirmPassword, User user) throws Exception;
}
