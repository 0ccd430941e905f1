/*
 * Declares content schedule log queries on top of ScheduleLogInterface: a list filtered by a
 * SelectConditionContentLog, and a paged list whose query is chosen by a command string.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.scheduler.entity.ContentScheduleLogEntity;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionContentLog;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleLogInterface;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface ContentLogInfo extends ScheduleLogInterface {
	public List<ContentScheduleLogEntity> getContentScheduleLog(SelectConditionContentLog cscl) throws SQLException, ConfigException;
	/**
	 * The command string chooses the query; startpage and rows select the page.
	 */
	public PagedListInfo getPagedList(int startpage, int rows, Map condition, String command) throws SQLException, ConfigException;
}
