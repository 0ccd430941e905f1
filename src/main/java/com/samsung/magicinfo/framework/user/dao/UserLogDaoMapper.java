/*
 * Mapper for user logs that declares no query methods.
 */
package com.samsung.magicinfo.framework.user.dao;

public interface UserLogDaoMapper {
}
