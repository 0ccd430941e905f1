/*
 * Reads and writes edge server records, their FTP users, the device-to-edge mapping and edge and
 * software file listings through the EdgeServerDaoMapper supplied by SqlSessionBaseDao. Most
 * methods pass their arguments straight to the mapper method of matching purpose and return its
 * result. The paged list and count methods differ: they catch any exception, log it, and return
 * null or 0 instead of throwing. updateEdgeServerHostName is the one multi-statement method; it
 * opens its own session with auto-commit off so the host name, FTP credentials and mapping rows
 * change under a single commit or rollback.
 */
package com.samsung.magicinfo.framework.edge.db;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DaoTools;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.restapi.edge.model.EdgeFileDto;
import com.samsung.magicinfo.restapi.edge.model.EdgeServer;
import com.samsung.magicinfo.restapi.edge.model.FtpUserInfoResource;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ftpserver.ftplet.User;
import org.apache.ibatis.binding.BindingException;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;

@Component
public class EdgeServerDao extends SqlSessionBaseDao<EdgeServerDaoMapper> {
	Logger logger = LoggingManagerV2.getLogger(EdgeServerDao.class);
	public EdgeServerDao() {
		super();
	}

	public EdgeServerDao(SqlSession sqlSession) throws BindingException {
		super(sqlSession);
	}


	/**
	 * 등록된 모든 Edge 를 조회
	 * 
	 * @return List
	 * @throws BindingException
	 */
	public List<EdgeServer> selectAllEdge() throws BindingException {
		return getMapper().selectAllEdge();
	}

	/**
	 * startPos goes through DaoTools.offsetStartPost before reaching the mapper; on any failure
	 * the error is logged and null is returned, so callers must handle a null list.
	 */
	public List<EdgeServer> getEdgeServerListPage(int startPos, int pageSize) throws SQLException {
		List object = null;
		try {

			object = getMapper().getEdgeServerListPage(DaoTools.offsetStartPost(startPos),pageSize);

		} catch (Exception e) {
			logger.error("An unexpected error occurred when processing the persistence exception.", e);
		}
		return object;
	}

	/**
	 * Returns 0 both when there are no rows and when the query fails, since the exception is
	 * logged and swallowed.
	 */
	public Integer getEdgeServerListCnt() {
		Integer retCnt = 0;
		try {
			retCnt = getMapper().getEdgeServerListCnt();
		} catch (Exception e) {
			logger.error("An unexpected error occurred when processing the persistence exception.", e);
		}
		return retCnt;
	}

	/**
	 * Sort settings come from the map keys sortColumn and sortOrder; a null map leaves both null
	 * for the mapper. A non-String value under either key fails the cast inside the try, so the
	 * method logs and returns null, as it does for any query error.
	 */
	public List<EdgeServer> filterAllMasterEdgeServerListPage(Map map, int startPos, int pageSize) throws SQLException {
		List object = null;
		String sortColumn = null;
		String sortOrder = null;
		try {
			if(map != null){
				sortColumn = (String) map.get("sortColumn");
				sortOrder = (String) map.get("sortOrder");
			}

			object = getMapper().filterAllMasterEdgeServerListPage(sortColumn, sortOrder,DaoTools.offsetStartPost(startPos),pageSize);
		}
		catch (Exception e) {
			logger.error("An unexpected error occurred when processing the persistence exception.", e);
		}
		return object;
	}

	/**
	 * Follows the same failure rule as getEdgeServerListCnt: a failed query gives 0.
	 */
	public Integer filterAllMasterEdgeServerListCnt() throws SQLException {
		Integer retCnt = 0;
		try {
			retCnt = getMapper().getAllMasterEdgeServerListCnt();
		} catch (Exception e) {
			logger.error("An unexpected error occurred when processing the persistence exception.", e);
		}
		return retCnt;
	}

	/**
	 * 등록된 모든 Edge 를 조회
	 * 
	 * @return List
	 * @throws BindingException
	 */
	public List<EdgeServer> selectRegisteredAllEdge() throws BindingException {
		return getMapper().selectRegisteredAllEdge();
	}

	public List<EdgeServer> selectGroupAllEdgeByUuid(String connectedMasterUuid) throws BindingException {
		return getMapper().selectGroupAllEdgeByUuid(connectedMasterUuid);
    }

	public int insertEdgeServer(EdgeServer edgeServer) throws BindingException {
		return getMapper().insertEdgeServer(edgeServer);
	}

	public Integer deleteEdgeServerByUuid(String uuid) throws BindingException {
		return getMapper().deleteEdgeServerByUuid(uuid);
	}

	/**
	 * The uuid is passed as the mapper's user_name, so an edge server's FTP account is keyed by
	 * its uuid.
	 */
	public Integer deleteFtpUserForEdgeServer(String uuid) throws BindingException {
		return getMapper().deleteFtpUser(uuid);
	}

	public void deleteMappingInfoByHostName(String hostName) {
		getMapper().deleteDeviceMappingInfoByHostName(hostName);
	}

	public int updateEdgeServer(EdgeServer edgeServer) throws BindingException {
		return getMapper().updateEdgeServer(edgeServer);
	}

	public void updateEdgeServerByHostName(EdgeServer edgeServer) throws BindingException {
		getMapper().updateEdgeServerByHostName(edgeServer);
	}

	public Integer updateEdgeServerByIp(EdgeServer edgeServer) throws BindingException {
		return getMapper().updateEdgeServerByIp(edgeServer);
	}

	public Integer updateSlaveEdgeServer(EdgeServer edgeServer) throws BindingException {
		return getMapper().updateSlaveEdge(edgeServer);
	}

	/**
	 * Runs three updates in one session: the edge row identified by uuid gets the new host name,
	 * the FTP user keyed by uuid gets a password derived from the new host name by
	 * SecurityUtils.getEncryptedPassword, and mapping rows move from hostnameToUpdate to the new
	 * name. The return value is the sum of the three affected-row counts, e.g. 1 + 1 + 2 = 4 when
	 * two mapping rows carried the old name.
	 */
	public Integer updateEdgeServerHostName(String hostnameToUpdate, String uuid, String newHostName) throws BindingException {
		Integer result = 0;
		SqlSession session = openNewSession(false);
		try{
			final EdgeServerDaoMapper mapper = getMapper(session);
			String encPass = SecurityUtils.getEncryptedPassword(newHostName);
			result += mapper.updateEdgeServerHostName(uuid, newHostName);
			result += mapper.updateFtpUserIdAndPassword(uuid, encPass);
			result += mapper.updateHostnameFromEdgeMappingTable(hostnameToUpdate, newHostName);
			if(result < 1){
				session.rollback();
			}
			session.commit();
		}catch (final Exception e){
			session.rollback();
			result = 0;
			logger.error("",e);
		}finally {

			// Closing in finally releases the session whether the work was committed or rolled
			// back.
			if(session != null)
				session.close();
		}

		return result;
	}

	/**
	 * EdgeServer 목록 조회
	 * 
	 * @param edgeServer
	 * @return List
	 * @throws BindingException
	 */
	public List<EdgeServer> selectEdgeServer(EdgeServer edgeServer) throws BindingException {
		return getMapper().selectEdgeServer(edgeServer);
	}

	public EdgeServer selectEdgeServerByHostName(String hostName) throws BindingException {
		return getMapper().selectEdgeServerByHostName(hostName);
	}

	public EdgeServer selectEdgeServerByUuid(String uuid) throws BindingException {
		return getMapper().selectEdgeServerByUuid(uuid);
	}

    public EdgeServer selectEdgeServerByIp(String ipAddress) throws BindingException {
        return getMapper().selectEdgeServerByIp(ipAddress);
    }

	/**
	 * fileName is bound to the mapper's startDate parameter, and startPos goes through unchanged,
	 * unlike the edge list methods that convert it with DaoTools.offsetStartPost.
	 */
	public List<EdgeFileDto> selectAllEdgeFiles(String fileName, int startPos, int pageSize) throws BindingException {
		return getMapper().selectAllEdgeFiles(fileName ,startPos, pageSize);
	}

	public int getCountAllEdgeFiles(String fileName) throws BindingException {
		return getMapper().getCountAllEdgeFiles(fileName);
	}

	public List<EdgeFileDto> selectSubEdgeFilesOfFtpCifs(String fileId) throws BindingException {
		return getMapper().selectSubEdgeFilesOfFtpCifs(fileId);
	}

	public List<EdgeFileDto> selectAllSWFiles(String fileName, int startPos, int pageSize) throws BindingException {
		return getMapper().selectAllSWFiles(fileName ,startPos, pageSize);
	}

	public int getCountAllSWFiles(String fileName) throws BindingException {
		return getMapper().getCountAllSWFiles(fileName);
	}

	/**
	 * The ftpId is bound to the mapper's deviceId parameter.
	 */
	public String getDeviceFtpPassword(String ftpId) throws BindingException {
		String ftpPass = getMapper().getDeviceFtpPassword(ftpId);
		return ftpPass;
	}

	public EdgeFileDto getEdgeFileInfo(String fileId) throws BindingException{
		return getMapper().getEdgeFileInfo(fileId);
	}

	public EdgeFileDto getSWEdgeFileInfo(String fileId) throws BindingException{
		return getMapper().getSWEdgeFileInfo(fileId);
	}

	/**
	 * hostName 에 해당하는 Device 조회
	 * @param hostName
	 * @return
	 * @throws BindingException
	 */
	public List<String> getDeviceIdByHostName(String hostName) throws BindingException {
		return getMapper().getDeviceIdByHostName(hostName);
	}


	/**
	 * device 와 매핑 되어있는 Edge UUID 조회
	 * @param deviceId
	 * @return
	 * @throws BindingException
	 */
	public List<String> getEdgeUuidByDeviceId(String deviceId) throws BindingException {
		return getMapper().getEdgeUuidByDeviceId(deviceId);
	}

	public void deleteDeviceMappingInfoByDeviceId(String deviceId)throws BindingException{
		getMapper().deleteDeviceMappingInfoByDeviceId(deviceId);
	}
	/**
	 * The mapper receives the whole EdgeServer as edgeServer, so its SQL reads whichever fields it
	 * needs from that object.
	 */
	public void mapEdgeToDevice(String deviceId, EdgeServer mappedEdgeServer) throws BindingException {
		getMapper().mapEdgeToDevice(deviceId, mappedEdgeServer);
	}

	public List<EdgeServer> getMappedEdgeServer(String deviceId) throws BindingException {
		return getMapper().getMappedEdgeServer(deviceId);
	}

	/**
	 * Only the name and password of the FtpServer User reach the mapper; any other settings on the
	 * User are not stored here.
	 */
	public Integer insertFtpUser(User user) throws BindingException{
		return getMapper().insertFtpUser(user.getName(),user.getPassword());
	}

	public String selectFtpUser(String userName) throws BindingException{
		return getMapper().selectFtpUser(userName);
	}

	/**
	 * startPos is passed unchanged here, as with the file listings.
	 */
	public List<FtpUserInfoResource> getFtpUserInfo(int startPos ,int pageSize) throws BindingException{
		return getMapper().getFtpUserInfo(startPos,pageSize);
	}

	public int countFtpUserInfo() throws BindingException{
		return getMapper().countFtpUserInfo();
	}

	public void updateHitLastDate(String uuid) throws BindingException{
		getMapper().updateHitLastDate(uuid);
	}

}
