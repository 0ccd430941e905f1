/*
 * Declares the service contract for remote servers held as RmServerEntity records keyed by a cid
 * string: lookup, add, update and delete with Integer results, a paged list driven by
 * RemoteServerListFilter, an unpaged list, a MO string and a state string for one given server.
 */
package com.samsung.magicinfo.restapi.setting.service;

import com.samsung.magicinfo.framework.setup.entity.RmServerEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.restapi.setting.model.RemoteServerListFilter;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.sql.SQLException;
import java.util.List;

public interface V2RemoteServerService {
    RmServerEntity getRmServer(String cid) throws SQLException;

    /**
     * Unlike update and delete, adding may also fail with ConfigException.
     */
    Integer addRmServer(RmServerEntity remoteServer) throws SQLException, ConfigException;

    Integer updateRmServer(RmServerEntity remoteServer) throws SQLException;

    Integer deleteRmServer(String cid) throws SQLException;

    V2PageResource<RmServerEntity> getRmServerList(RemoteServerListFilter filter)
            throws Exception;

    List<RmServerEntity> getRmServerList() throws Exception;

    String getRmServerMOString();

    String getRemoteServerState(RmServerEntity remoteServer) throws Exception;
}
