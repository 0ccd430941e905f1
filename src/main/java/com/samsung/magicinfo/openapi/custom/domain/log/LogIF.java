/*
 * Contract for three paged log lookups: content schedule logs, content or playlist logs, and
 * device logs. Each takes a filter object, a start position and a page size, and returns a
 * PagedListInfo.
 */
package com.samsung.magicinfo.openapi.custom.domain.log;

import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.device.log.entity.LogCondition;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionContentLog;
import com.samsung.magicinfo.openapi.custom.openEntity.log.SelectConditionLog;

public interface LogIF {
	public PagedListInfo getScheduleLogList(SelectConditionContentLog selectConditionLog, int startPos, int pageSize) throws Exception;
	public PagedListInfo getLogList(SelectConditionLog selectConditionLog, int startPos, int pageSize, String section) throws Exception;
	public PagedListInfo getDeviceLogList(LogCondition condition, int startPage, int pageSize, String sectionName) throws Exception ;
}
