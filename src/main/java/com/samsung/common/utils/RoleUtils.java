package com.samsung.common.utils;

import com.samsung.magicinfo.framework.user.entity.User;

/**
 * Role name checks and the scope of a user: users of the root organization (group 0) see
 * everything ("ALL"), the others only their own organization ("GROUP").
 */
public class RoleUtils {
	public static final String SCOPE_ALL = "ALL";
	public static final String SCOPE_GROUP = "GROUP";

	private static final String SERVER_ADMIN_ROLE = "Server Administrator";
	private static final String ADMIN_ROLE = "Administrator";

	public static boolean isServerAdminRole(String roleName) {
		// An exact, case-sensitive match. "Server Administrator" does not count as "Administrator"
		// for isAdminRole.
		return SERVER_ADMIN_ROLE.equals(roleName);
	}

	public static boolean isServerAdminRole(User user) {
		return user != null && isServerAdminRole(user.getRole_name());
	}

	public static boolean isAdminRole(String roleName) {
		return ADMIN_ROLE.equals(roleName);
	}

	public static boolean isAdminRole(User user) {
		return user != null && isAdminRole(user.getRole_name());
	}

	public static String getUserScope(User user) {
		// A null user throws here, unlike in the role checks. A null root group id gives GROUP. ==
		// 0L compares the unboxed value.
		return user.getRoot_group_id() != null && user.getRoot_group_id() == 0L ? SCOPE_ALL : SCOPE_GROUP;
	}
}
