/*
 * Data access class for user logs that adds no methods of its own.
 */
package com.samsung.magicinfo.framework.user.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;

public class UserLogDao extends SqlSessionBaseDao<UserLogDaoMapper> {
}
