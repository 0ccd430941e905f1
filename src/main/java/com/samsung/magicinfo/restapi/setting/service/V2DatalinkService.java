/*
 * Declares the datalink-server operations the REST settings layer relies on: adding, listing,
 * paging, saving, checking names and deleting servers, editing bypass settings, device triggering,
 * and managing per-organization table mappings. Every method declares throws Exception, so callers
 * must catch or propagate it.
 */
package com.samsung.magicinfo.restapi.setting.service;

import com.samsung.magicinfo.framework.setup.entity.DatalinkServerEntity;
import com.samsung.magicinfo.restapi.setting.model.V2DatalinkEditByPassResource;
import com.samsung.magicinfo.restapi.setting.model.V2DatalinkServerTableEntity;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.util.List;
import java.util.Map;

public interface V2DatalinkService {

	public Boolean addDatalink(DatalinkServerEntity candidate) throws Exception;
	
	public List<DatalinkServerEntity> getAllDatalinkServerList() throws Exception;

	/**
	 * searchParams is a raw Map, so the compiler does not check its keys or value types; paging
	 * comes as a separate page number and page size.
	 */
	public V2PageResource<DatalinkServerEntity> getDatalinkList(Map searchParams, int pageNum, int pageSize) throws Exception;

	public Boolean saveDatalink(DatalinkServerEntity context) throws Exception;

	public Boolean checkDatalinkServerName(String serverName) throws Exception;

	/**
	 * Deletion returns an Integer, whereas add and save return a Boolean.
	 */
	public Integer deleteDatalinkServer(String serverId) throws Exception;

	public Boolean editDatalinkBypass(V2DatalinkEditByPassResource context) throws Exception;

	public Boolean setDeviceDatalinkServerTriggering() throws Exception;

	public String getDatalinkServerMOString() throws Exception;

	public String updateDatalinkServerTables(String serverId) throws Exception;

	public List<V2DatalinkServerTableEntity> getAllDatalinkServerTable(String sortby) throws Exception;

	public List<V2DatalinkServerTableEntity> getDatalinkServerTableByOrgIdAndServerName(Long orgId, String serverId) throws Exception;

	public Integer deleteOrgToTableMappingInfoByServerName(String serverName) throws Exception;

	public Integer addOrgToTableMapping(Long orgId, V2DatalinkServerTableEntity e) throws Exception;

	public Integer deleteAllOrgToTableMapping() throws Exception;
}
