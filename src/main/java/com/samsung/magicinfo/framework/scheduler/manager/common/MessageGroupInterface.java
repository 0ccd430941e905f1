/*
 * Declares a single lookup that returns a MessageGroup for an integer group id.
 */
package com.samsung.magicinfo.framework.scheduler.manager.common;

import com.samsung.magicinfo.framework.scheduler.entity.MessageGroup;

import java.sql.SQLException;

public interface MessageGroupInterface {
	public MessageGroup getGroup(int group_id) throws SQLException;
}
