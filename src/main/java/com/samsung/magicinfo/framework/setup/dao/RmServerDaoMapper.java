/*
 * Declares the MyBatis statements for server records used by RmServerDao; each @Param name is the
 * key the mapped statement reads.
 */
package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.magicinfo.framework.setup.entity.RmServerEntity;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface RmServerDaoMapper {
	public int addRmServer(@Param("server") RmServerEntity server) throws SQLException;
	public int updateRmServer(@Param("server") RmServerEntity server)  throws SQLException;
	public int deleteRmServer(@Param("serverName") String server_name) throws SQLException;
	public List<RmServerEntity> getRmServerListPage(@Param("searchText") String searchText,
			@Param("sortColumn") String sortColumn,
			@Param("sortOrder") String sortOrder,
			@Param("startPos") int startPos,
			@Param("pageSize") int pageSize) throws SQLException;
	/**
	 * The argument bound as serverName is the search text passed by
	 * RmServerDao.getRmServerListCnt.
	 */
	public int getRmServerListCnt(@Param("serverName") String server_name) throws SQLException;
	public RmServerEntity getRmServerInfo(@Param("serverName") String server_name) throws SQLException;
	public List<RmServerEntity> getRmserverInfoList() throws SQLException;
}
