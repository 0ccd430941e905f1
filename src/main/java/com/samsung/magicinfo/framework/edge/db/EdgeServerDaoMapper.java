/*
 * Declares the MyBatis mapper whose statements EdgeServerDao runs, covering edge servers, FTP
 * users, device-to-edge mappings and file listings. Each @Param value is the name the matching SQL
 * statement uses, so renaming a Java parameter is harmless, but changing a @Param value needs the
 * same change in the statement. Object arguments are bound as edgeServer, so statements reach
 * their fields as edgeServer.property.
 */
package com.samsung.magicinfo.framework.edge.db;

import com.samsung.magicinfo.restapi.edge.model.EdgeFileDto;
import com.samsung.magicinfo.restapi.edge.model.EdgeServer;
import com.samsung.magicinfo.restapi.edge.model.FtpUserInfoResource;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface EdgeServerDaoMapper {

	/**
	 * Returns a single column value for the user, or null when no row matches, as MyBatis does for
	 * a missing single result.
	 */
	String selectFtpUser(@Param("user_name") String userName);

	/**
	 * Integer and int results on insert, update and delete statements are the affected-row counts
	 * MyBatis reports.
	 */
	Integer insertFtpUser(@Param("user_name") String userName,@Param("user_password") String userPassword);

	Integer deleteFtpUser(@Param("user_name") String userName);

	int insertEdgeServer(@Param("edgeServer") EdgeServer edgeServer);

	int updateEdgeServer(@Param("edgeServer") EdgeServer edgeServer);

	Integer updateEdgeServerByHostName(@Param("edgeServer") EdgeServer edgeServer);

    Integer updateEdgeServerByIp(@Param("edgeServer") EdgeServer edgeServer);

	/**
	 * Binding names differ in case: the Java newHostName is exposed to SQL as newHostname.
	 */
	Integer updateEdgeServerHostName(@Param("uuid") String uuid, @Param("newHostname") String newHostName);

	/**
	 * EdgeServerDao passes a password already encrypted from the new host name.
	 */
	Integer updateFtpUserIdAndPassword(@Param("uuid") String uuid,@Param("newPassword") String newPassword);

	Integer updateHostnameFromEdgeMappingTable(@Param("hostnameToUpdate") String hostnameToUpdate, @Param("newHostname") String newHostName);

	Integer deleteEdgeServerByUuid(@Param("uuid") String uuid);

	List<EdgeServer> selectEdgeServer(@Param("edgeServer") EdgeServer edgeServer);

	EdgeServer selectEdgeServerByHostName(@Param("hostName") String hostName);

	EdgeServer selectEdgeServerByUuid(@Param("uuid") String uuid);

    EdgeServer selectEdgeServerByIp(@Param("ipAddress") String ipAddress);

	List<EdgeServer> selectAllEdge();
    
	/**
	 * startPos arrives here after DaoTools.offsetStartPost in EdgeServerDao.
	 */
	List<EdgeServer> getEdgeServerListPage(@Param("startPos") int startPos, @Param("pageSize") int pageSize);

	Integer getEdgeServerListCnt();

	/**
	 * sortColumn and sortOrder may both be null when the caller supplied no map.
	 */
	List<EdgeServer> filterAllMasterEdgeServerListPage(@Param("sortColumn") String sortColumn, @Param("sortOrder") String sortOrder, @Param("startPos") int startPos, @Param("pageSize") int pageSize);

    Integer getAllMasterEdgeServerListCnt();

	List<EdgeServer> selectRegisteredAllEdge();

	List<EdgeServer> selectGroupAllEdgeByUuid(@Param("connectedMasterUuid") String connectedMasterUuid);

	Integer updateSlaveEdge(@Param("edgeServer") EdgeServer edgeServer);

	/**
	 * Bound as startDate, although EdgeServerDao passes a file name into it.
	 */
	List<EdgeFileDto> selectAllEdgeFiles(@Param("startDate") String startDate, @Param("startPos") int startPos, @Param("pageSize") int pageSize);

	int getCountAllEdgeFiles(@Param("startDate") String startDate);

	List<EdgeFileDto> selectSubEdgeFilesOfFtpCifs(@Param("fileId") String fileId);

	List<EdgeFileDto> selectAllSWFiles(@Param("startDate") String startDate, @Param("startPos") int startPos, @Param("pageSize") int pageSize);

	int getCountAllSWFiles(@Param("startDate") String startDate);

	String getDeviceFtpPassword(@Param("deviceId") String deviceId);

	EdgeFileDto getEdgeFileInfo(@Param("fileId") String fileId);

	EdgeFileDto getSWEdgeFileInfo(@Param("fileId") String fileId);

	List<String> getDeviceIdByHostName(@Param("hostName") String hostName);

	List<String> getEdgeUuidByDeviceId(@Param("deviceId") String deviceId);

	void deleteDeviceMappingInfoByDeviceId(@Param("deviceId") String deviceId);

	Integer deleteDeviceMappingInfoByHostName(@Param("hostName") String hostName);

	void mapEdgeToDevice(@Param("deviceId") String deviceId, @Param("edgeServer") EdgeServer mappedEdgeServer);

	List<EdgeServer> getMappedEdgeServer(@Param("deviceId") String deviceId);

	List<FtpUserInfoResource> getFtpUserInfo(@Param("startPos") int startPos ,@Param("pageSize") int pageSize);

	int countFtpUserInfo();

	/**
	 * The uuid binding takes a parameter named deviceId; EdgeServerDao passes the edge server
	 * uuid.
	 */
	void updateHitLastDate(@Param("uuid") String deviceId);
}
