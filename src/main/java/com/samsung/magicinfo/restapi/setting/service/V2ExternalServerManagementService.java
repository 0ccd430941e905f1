/*
 * Declares the operations for two kinds of external server, datalink servers and splayer remote
 * servers: listing, viewing, saving, name checks, adding and deleting, plus datalink bypass
 * editing, mode listing and table updates. Most results are model resources or entities, but a few
 * return a raw HashMap of String to Object. Some methods take the servlet request and response
 * directly, which ties them to a web request.
 */
package com.samsung.magicinfo.restapi.setting.service;

import com.samsung.magicinfo.restapi.setting.model.RemoteServerListFilter;
import com.samsung.magicinfo.restapi.setting.model.ServerListResource;
import com.samsung.magicinfo.restapi.setting.model.V2AddDatalinkServerFilter;
import com.samsung.magicinfo.restapi.setting.model.V2DatalinkEditByPassFilter;
import com.samsung.magicinfo.restapi.setting.model.V2DatalinkEditByPassResource;
import com.samsung.magicinfo.restapi.setting.model.V2DatalinkServerCheckServerNameResource;
import com.samsung.magicinfo.restapi.setting.model.V2DatalinkServerDetailSaveFilter;
import com.samsung.magicinfo.restapi.setting.model.V2DatalinkServerEntity;
import com.samsung.magicinfo.restapi.setting.model.V2DatalinkServerTablesUpdate;
import com.samsung.magicinfo.restapi.setting.model.V2GetDataLinkListFilter;
import com.samsung.magicinfo.restapi.setting.model.V2GetDataLinkListResource;
import com.samsung.magicinfo.restapi.setting.model.V2GetDataLinkViewListResource;
import com.samsung.magicinfo.restapi.setting.model.V2RmServerEntity;
import com.samsung.magicinfo.restapi.setting.model.V2SplayerRemoteServerAddFilter;
import com.samsung.magicinfo.restapi.setting.model.V2SplayerRemoteServerSaveFilter;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Service;

@Service("V2ExternalServerManagementService")
public interface V2ExternalServerManagementService {

	/**
	 * Takes both a filter and the servlet request and response; datalinkServerList below takes
	 * only the request and response and returns an untyped map instead.
	 */
	public V2GetDataLinkListResource getDataLinkList(V2GetDataLinkListFilter dataLinkList, HttpServletRequest request, HttpServletResponse response) throws Exception;

	public V2GetDataLinkViewListResource getDataLinkViewList(String serverId) throws SQLException;

	/**
	 * Declares no checked exception, unlike most of its neighbours.
	 */
	public HashMap<String, Object> datalinkServerList(HttpServletRequest request, HttpServletResponse response);

	public HashMap<String, Object> datalinkServerView(String serverId) throws SQLException;

	public V2DatalinkServerEntity datalinkServerSave(String serverId, V2DatalinkServerDetailSaveFilter v2DatalinkServerDetailSaveFilter) throws Exception;

	public V2DatalinkServerCheckServerNameResource datalinkServerCheckServerName(String serverName) throws Exception;

	public V2DatalinkServerEntity addDatalinkServer(V2AddDatalinkServerFilter addServer) throws Exception;

	/**
	 * Ids arrive as one String rather than a list, and the deleted entities come back as a list;
	 * the remote-server delete follows the same shape.
	 */
	public List<V2DatalinkServerEntity> datalinkServerDelete(String ids) throws Exception;

	public ServerListResource splayerRemoteServerList(RemoteServerListFilter remoteList, HttpServletRequest request) throws Exception;

	public V2RmServerEntity splayerRemoteServerView(String serverId) throws Exception;

	public V2RmServerEntity splayerRemoteServerSave(String serverId, V2SplayerRemoteServerSaveFilter v2SplayerRemoteServerSaveFilter) throws Exception;

	/**
	 * Unlike the datalink name check, which returns a dedicated resource, this one returns a
	 * HashMap.
	 */
	public HashMap<String, Object> splayerRemoteServerCheckServerName(String serverName) throws Exception;

	public V2RmServerEntity splayerRemoteServerAdd(V2SplayerRemoteServerAddFilter addServer) throws Exception;

	public List<V2RmServerEntity> splayerRemoteServerDelete(String ids) throws Exception;

	/**
	 * The only void method here; with the request as its sole argument, anything it produces
	 * reaches the caller through that request or through side effects.
	 */
	public void datalinkServerModeList(HttpServletRequest request) throws SQLException;

	public V2DatalinkEditByPassResource datalinkEditByPass(String serverId, V2DatalinkEditByPassFilter editFilter) throws Exception;

	public V2DatalinkServerTablesUpdate updateDatalinkServerTables(String ids);

}
