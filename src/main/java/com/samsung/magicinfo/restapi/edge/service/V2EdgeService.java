/*
 * Defines the operations a caller needs to manage edge server records: register, insert, update,
 * delete and look them up by uuid, IP address or host name, and page through them with a filter.
 * It also covers the files held on edge servers, FTP user information, and the mapping between
 * edge servers and devices. Every method declares Exception, so each caller must catch or rethrow
 * it. Paged queries take a filter and return V2PageResource, while the file listings take an
 * offset and a limit instead.
 */
package com.samsung.magicinfo.restapi.edge.service;

import com.samsung.magicinfo.restapi.edge.model.EdgeFileDto;
import com.samsung.magicinfo.restapi.edge.model.EdgeServer;
import com.samsung.magicinfo.restapi.edge.model.EdgeServerFilter;
import com.samsung.magicinfo.restapi.edge.model.FtpUserInfoFilter;
import com.samsung.magicinfo.restapi.edge.model.FtpUserInfoResource;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.util.List;

public interface V2EdgeService {

    /**
     * The result is the wrapper type Boolean, so unboxing it directly would throw if an
     * implementation returned null.
     */
    public Boolean checkServerName(String serverName) throws Exception;
    /**
     * Like the other Integer results, this is a boxed value, and the same null caution applies
     * before unboxing.
     */
    public Integer insertEdgeServer(EdgeServer edgeServer) throws Exception;
    public Integer updateEdgeServer(EdgeServer edgeServer) throws Exception;
    /**
     * Unlike its sibling updates, this one takes two EdgeServer arguments and reports a String
     * rather than an Integer.
     */
    public String updateEdgeServerByIp(EdgeServer slaveEdgeServer,EdgeServer targetedEdge) throws Exception;
    public Integer updateSlaveEdgeServer(EdgeServer slaveEdgeServer)throws Exception;
    public Integer updateEdgeServerHostName(String uuid,String oldhostName,String newhostName)throws Exception ;
    public String registerEdge(EdgeServer edgeServer) throws Exception;
    public List<EdgeServer> getAllEdgeServers() throws Exception;
    public V2PageResource<EdgeServer> getEdgeServerList(EdgeServerFilter filter) throws Exception;
    public List<EdgeServer> selectRegisteredAllEdge() throws Exception;
    public Integer deleteEdgeServer(String uuid) throws Exception;
    public Integer deleteFtpUserForEdgeServer(String uuid)throws Exception;
    public Integer deleteEdgeServerByUuid(String uuid) throws Exception;
    public List<EdgeServer> getEdgeServerGroupByUUID(String Uuid) throws Exception;
    public List<EdgeServer> selectAllSlaveEdgeFromMasterByUuid(String Uuid)throws Exception;
    public EdgeServer selectEdgeServerByUuid(String Uuid)throws Exception;
    public EdgeServer selectEdgeServerByIp(String EdgeIp)throws Exception;
    public V2PageResource<EdgeServer> filterAllMasterEdge(EdgeServerFilter dto) throws Exception;
    public EdgeServer selectEdgeServerByHostName(String Hostname) throws Exception;
    public String getDeviceFtpPassword(String playerId) throws Exception;

    /**
     * The list is paged by offset and limit, and the count method below takes a uuid so a caller
     * can size the full result.
     */
    public List<EdgeFileDto> selectAllEdgeFiles(String uuid, int offset, int limit) throws  Exception;
    public Integer getCountAllEdgeFiles(String uuis) throws Exception;
    public List<EdgeFileDto> selectSubEdgeFilesOfFtpCifs(String serviceType)throws Exception;
    
    /**
     * The same paging shape as the edge file listing, with its own count method beside it.
     */
    public List<EdgeFileDto> selectAllSWFiles(String uuid, int offset, int limit) throws  Exception;
    public Integer getCountAllSWFiles(String uuid) throws Exception;
    public EdgeFileDto getEdgeFileInfo(String fileId)throws Exception;
    public EdgeFileDto getSWEdgeFileInfo(String fileId)throws Exception;
    public Integer mapMultipleEdgeToOneDevice(String uuid, String deviceUuid)throws Exception;
    public List<EdgeServer> getMappedEdgeServer(String deviceUuid)throws Exception;
    public Integer insertFtpUserInfoIfNew(EdgeServer registeredEdge) throws Exception;
    public V2PageResource<FtpUserInfoResource> getFtpUserInfo(FtpUserInfoFilter filter) throws Exception;
    public void deleteEdgeFromDevice(EdgeServer edgeServer) throws Exception;

    /**
     * These three members omit the public modifier, but interface methods are implicitly public,
     * so their visibility matches the rest.
     */
    void updateSlaveToMaster(String uuid) throws Exception;
    void notifyIpChangeToDevices(EdgeServer edge) throws Exception;
    void updateHitLastDate(String uuid) throws Exception;

}
