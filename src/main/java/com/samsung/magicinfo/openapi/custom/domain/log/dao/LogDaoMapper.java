/*
 * MyBatis mapper for the content and playlist log queries that LogDao runs. Each method receives
 * the whole parameter map under the name "map". Each count returns a Long, which LogDao turns into
 * -1 when it is null.
 */
package com.samsung.magicinfo.openapi.custom.domain.log.dao;

import com.samsung.magicinfo.framework.content.entity.ContentLog;
import com.samsung.magicinfo.framework.content.entity.PlaylistLog;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface LogDaoMapper {

	public Long getContentLogListCnt(@Param("map") Map<String, Object> paramsMap) throws SQLException;
	public List<ContentLog> getContentLogListPage(@Param("map") Map<String, Object> paramsMap) throws SQLException;

	public Long getPlaylistLogListCnt(@Param("map") Map<String, Object> paramsMap) throws SQLException;
	public List<PlaylistLog> getPlaylistLogListPage(@Param("map") Map<String, Object> paramsMap) throws SQLException;
}
