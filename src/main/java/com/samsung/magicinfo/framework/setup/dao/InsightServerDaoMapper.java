/*
 * Declares the MyBatis statements InsightServerDao uses to read, insert and delete the Insight
 * server settings; each @Param names its SQL placeholder.
 */
package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.magicinfo.framework.setup.entity.InsightServerEntity;

import java.sql.SQLException;

import org.apache.ibatis.annotations.Param;

public interface InsightServerDaoMapper {

	InsightServerEntity getInsightServerInfo() throws SQLException;

	int insertInsightServerInfo(@Param("ip") String ip, @Param("httpPort") int httpPort, @Param("httpsPort") int httpsPort, @Param("securityKey") String securityKey, @Param("useServer") boolean useServer) throws SQLException;

	boolean deleteInsightServerInfo() throws SQLException;

}
