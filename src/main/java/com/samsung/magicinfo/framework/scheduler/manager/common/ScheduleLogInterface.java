/*
 * Declares read access to content schedule logs, either as a full list filtered by a condition
 * object or as a page.
 */
package com.samsung.magicinfo.framework.scheduler.manager.common;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.scheduler.entity.ContentScheduleLogEntity;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionContentLog;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface ScheduleLogInterface extends DBListExecuter
{
	public List<ContentScheduleLogEntity> getContentScheduleLog(SelectConditionContentLog selectConditionContentList) throws SQLException, ConfigException;

    /**
     * start and count bound the page; the condition map is raw and addSql is a plain String, so
     * neither is type-checked here.
     */
    public PagedListInfo getPagedList(int start, int count, java.util.Map conditionMap, java.lang.String addSql)throws SQLException, ConfigException;

}
