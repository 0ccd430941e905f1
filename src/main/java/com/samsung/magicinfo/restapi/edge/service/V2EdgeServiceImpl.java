/*
 * Serves edge-server operations to the REST layer, with all storage going through one DAO. It
 * covers registering and updating edge servers, paged server and file listings, master/slave
 * grouping, mapping edges to devices and keeping FTP login rows in step. New or IP-updated servers
 * get a uuid and the fixed defaults from setDefaultEdgeConfig, which make each one its own master,
 * and then an FTP user keyed by that uuid. Listings recompute a STOPPED status in memory from the
 * last hit date, which updateHitLastDate refreshes. Deleting an edge promotes its slaves, drops
 * its FTP user, pushes a rewritten download-server setting to affected devices, and removes the
 * edge row last.
 */
package com.samsung.magicinfo.restapi.edge.service;

import com.samsung.common.exception.BasicException;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManagerImpl;
import com.samsung.magicinfo.framework.edge.db.EdgeServerDao;
import com.samsung.magicinfo.protocol.reservation.ReservationManager;
import com.samsung.magicinfo.protocol.reservation.ReservationManagerImpl;
import com.samsung.magicinfo.protocol.reservation.ScheduleReservation;
import com.samsung.magicinfo.restapi.edge.model.DeleteCondition;
import com.samsung.magicinfo.restapi.edge.model.EdgeFileDto;
import com.samsung.magicinfo.restapi.edge.model.EdgeServer;
import com.samsung.magicinfo.restapi.edge.model.EdgeServerFilter;
import com.samsung.magicinfo.restapi.edge.model.EdgeStatus;
import com.samsung.magicinfo.restapi.edge.model.FTPServerStatusControl;
import com.samsung.magicinfo.restapi.edge.model.FtpUserInfoFilter;
import com.samsung.magicinfo.restapi.edge.model.FtpUserInfoResource;
import com.samsung.magicinfo.restapi.edge.model.StorageManagePolicy;
import com.samsung.magicinfo.restapi.edge.model.SyncCondition;
import com.samsung.magicinfo.restapi.exception.BaseRestException;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ibatis.binding.BindingException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2EdgeServiceImpl")
public class V2EdgeServiceImpl implements V2EdgeService {

	/**
	 * Constructor-injected DAO; every read and write in this class goes through it.
	 */
	private final EdgeServerDao edgeServerDao;
	
	public V2EdgeServiceImpl(EdgeServerDao edgeServerDao) {
	    this.edgeServerDao = edgeServerDao;
	}
	
	private Logger logger = LoggerFactory.getLogger(V2EdgeService.class);

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public Boolean checkServerName(String nameToCheck) throws Exception {
		SecurityUtils.checkIfServerAdmin();
		EdgeServer selectedEdgeServer = selectEdgeServerByHostName(nameToCheck);
		if (selectedEdgeServer == null) {
			return true;
		}
		return false;
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public Integer insertEdgeServer(EdgeServer edgeServer) {
		return edgeServerDao.insertEdgeServer(edgeServer);
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public Integer updateEdgeServer(EdgeServer edgeServer) {	
		SecurityUtils.checkIfServerAdmin();
		return edgeServerDao.updateEdgeServer(edgeServer);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public String updateEdgeServerByIp(EdgeServer savedEdgeServer, EdgeServer newEdgeServer) throws Exception {
		SecurityUtils.checkIfServerAdmin();
		newEdgeServer.setHostName(savedEdgeServer.getHostName());
		if (savedEdgeServer.getUuid() != null && !savedEdgeServer.getUuid().isEmpty()) {
			newEdgeServer.setUuid(savedEdgeServer.getUuid());
		} else {
			newEdgeServer.setUuid(UUID.randomUUID().toString().toUpperCase());
		}
		setDefaultEdgeConfig(newEdgeServer);
		Integer result = edgeServerDao.updateEdgeServerByIp(newEdgeServer);
		// Only an update count of exactly 1 creates the FTP user and returns the uuid; any other
		// count returns null without touching FTP users.
		if (result == 1) {
			insertFtpUserInfoIfNew(newEdgeServer);
			return newEdgeServer.getUuid();
		} else {
			return null;
		}
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public Integer updateSlaveEdgeServer(EdgeServer edgeServer) throws Exception {
		return edgeServerDao.updateSlaveEdgeServer(edgeServer);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	@Transactional
	public Integer updateEdgeServerHostName(String hostnameToUpdate, String newHostname, String newPassword) throws BindingException {
		Integer result = edgeServerDao.updateEdgeServerHostName(hostnameToUpdate, newHostname, newPassword);
		return result;
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public String registerEdge(EdgeServer edgeServer) throws Exception {
		SecurityUtils.checkIfServerAdmin();
		String already_registered = "already registered";
		try {
			if (edgeServer.getUuid().isEmpty()) {
				Integer ret = saveInitEdgeServer(edgeServer);
				return ret == 1 ? edgeServer.getUuid() : null;
			} else {
				// The literal text "already registered" is returned in place of a uuid, so callers
				// must compare against it to tell the two outcomes apart.
				return already_registered;
			}
		} catch (BasicException e) {
			// Domain errors are rethrown as REST errors carrying the same code and reason.
			throw new BaseRestException(e.getCode(), e.getReason());
		}
	}
	
	private Integer saveInitEdgeServer(EdgeServer edgeServer) throws Exception {
		// The placeholder host name "-" makes insertFtpUserInfoIfNew skip this edge until a real
		// host name is stored.
		edgeServer.setHostName("-");		
		setDefaultEdgeConfig(edgeServer);
		
		return edgeServerDao.insertEdgeServer(edgeServer);
	}
	
	/**
	 * Fills in a uuid only when it is null or empty. Every other field listed here is reset on
	 * each call, whatever the object held before.
	 */
	private void setDefaultEdgeConfig(EdgeServer edgeServer) {
		if (edgeServer.getUuid() == null || edgeServer.getUuid().isEmpty()) {
			edgeServer.setUuid(UUID.randomUUID().toString().toUpperCase());
		}
		edgeServer.setFtpServerStatusControl(FTPServerStatusControl.START);
		edgeServer.setSyncPeriod(1);
		edgeServer.setSyncCondition(SyncCondition.ALL);
		// Date(0) is the epoch, used as the initial sync time.
		edgeServer.setInitialSyncTime(new Date(0));
		edgeServer.setDeleteCondition(DeleteCondition.IMMEDIATE);
		// A storage limit of 0 GB is stored together with the ALL storage policy and a 30-day
		// unused-file deletion window.
		edgeServer.setStorageLimitByGB(0);
		edgeServer.setStorageManagePolicy(StorageManagePolicy.ALL);
		edgeServer.setDeleteNotUsedInDays(30);
		edgeServer.setStatus(EdgeStatus.NEED_LICENSE);
		
		// Each edge is marked as master of a group whose connected master uuid is its own. This
		// must run after the uuid is set, or the group key would be null or empty.
		edgeServer.setMaster(true);
		edgeServer.setConnectedMasterUuid(edgeServer.getUuid());
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public List<EdgeFileDto> selectAllEdgeFiles(String startDate, int startPos, int pageSize) {
		SecurityUtils.checkIfServerAdmin();
		// startDate, startPos and pageSize are passed to the DAO unchanged; paging is done in the
		// query.
		return edgeServerDao.selectAllEdgeFiles(startDate, startPos, pageSize);
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public Integer getCountAllEdgeFiles(String startDate) throws Exception {
		SecurityUtils.checkIfServerAdmin();
		return edgeServerDao.getCountAllEdgeFiles(startDate);
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public List<EdgeFileDto> selectSubEdgeFilesOfFtpCifs(String fileId) {
		SecurityUtils.checkIfServerAdmin();
		// Lists the sub-entries of one file id as returned by the DAO.
		return edgeServerDao.selectSubEdgeFilesOfFtpCifs(fileId);
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public List<EdgeFileDto> selectAllSWFiles(String startDate, int startPos, int pageSize) {
		SecurityUtils.checkIfServerAdmin();
		return edgeServerDao.selectAllSWFiles(startDate, startPos, pageSize);	
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public Integer getCountAllSWFiles(String startDate) {
		SecurityUtils.checkIfServerAdmin();
		return edgeServerDao.getCountAllSWFiles(startDate);
	}

	@Override
	public List<EdgeServer> getAllEdgeServers() {
		return edgeServerDao.selectAllEdge();
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public V2PageResource<EdgeServer> getEdgeServerList(EdgeServerFilter filter) throws Exception {
		SecurityUtils.checkIfServerAdmin();
		int startIndex = 1;
		int pageSize = 10;
				
		if (filter != null && filter.getStartIndex() != null) {
            startIndex = Integer.parseInt(filter.getStartIndex());
        }

        if (filter != null && filter.getPageSize() != null) {
            pageSize = Integer.parseInt(filter.getPageSize());
        }

        List<EdgeServer> list = edgeServerDao.getEdgeServerListPage(startIndex, pageSize);
        
        // The total comes from a separate count query, so it counts all edge servers, not only the
        // returned page.
        Integer totalCount = edgeServerDao.getEdgeServerListCnt();
        
        V2PageResource<EdgeServer> resource = V2PageResource.createPageResource(list, totalCount);

		return resource;
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public List<EdgeServer> selectRegisteredAllEdge() { return edgeServerDao.selectRegisteredAllEdge();}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	@Transactional
	public Integer deleteEdgeServer(String uuid) throws Exception {
		SecurityUtils.checkIfServerAdmin();
		EdgeServer edgeServer = edgeServerDao.selectEdgeServerByUuid(uuid);
		if (edgeServer == null) {
			return 0;
		}
		/**
		 * step1. change the status of slave edge to master and connectiedMasterUuid of slave to master's uuid if user wants to delete master edge
		 * step2. delete ftp user info from magicinfo - delete from ftp_user table
		 * step3. remove this edge server relation from device conf and delete records from edge server
		 */
		updateSlaveToMaster(uuid);
		// The slaves must be promoted before this and the next steps, because the group lookup in
		// updateSlaveToMaster needs the master's uuid and rows still present.
		deleteFtpUserForEdgeServer(uuid);
		// Needs the edge loaded above, since device mappings are found by its host name; it runs
		// before the edge row itself is deleted.
		deleteEdgeFromDevice(edgeServer);
		deleteEdgeServerByUuid(uuid);
		return 1;
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public Integer deleteFtpUserForEdgeServer(String uuid) throws Exception {	
		Integer result = edgeServerDao.deleteFtpUserForEdgeServer(uuid);
		return result;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public Integer deleteEdgeServerByUuid(String uuid) throws Exception {	
		Integer result = edgeServerDao.deleteEdgeServerByUuid(uuid);
		return result;
	}
	
	/**
	 * Rebuilds a download-server string from the device's current edge mappings. Each mapped edge
	 * adds "ip;21@", the trailing '@' is dropped, then "!" plus the text after the first '!' of
	 * the input is appended. For example, with edges at ipA and ipB and input "x!true", the result
	 * is "ipA;21@ipB;21!true". An empty input or a device with no mappings yields "".
	 */
	private String updateEdgeServerMOString(String downloadServerString, String deviceId) {
		if (downloadServerString.isEmpty()) {
			return "";
		}
		
		List<String> edgeUuidList = edgeServerDao.getEdgeUuidByDeviceId(deviceId);
		
		if (edgeUuidList.size() == 0) {
			return "";
		}
		
		// Index 1 exists only when the input contains '!'; both callers append "!true" or "!false"
		// before passing it in.
		String edgeServerOnly = downloadServerString.split("!")[1];
		StringBuilder edgeMOString = new StringBuilder();
		
		for (String uuid : edgeUuidList) {
			EdgeServer edgeServer = edgeServerDao.selectEdgeServerByUuid(uuid);
			edgeMOString.append(edgeServer.getIpAddress()).append(";21@");
		}
		
		// Removes the '@' after the last entry; the list was checked as non-empty above, so at
		// least one entry was appended.
		edgeMOString.deleteCharAt(edgeMOString.length() - 1);
		edgeMOString.append("!" + edgeServerOnly);
		return edgeMOString.toString();
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public List<EdgeServer> getEdgeServerGroupByUUID(String uuid) throws Exception {
		SecurityUtils.checkIfServerAdmin();
		List<EdgeServer> edgeServers = edgeServerDao.selectGroupAllEdgeByUuid(uuid);				
		return edgeServers;		
	}

	/**
	 * Returns the slave edge servers of the given master group;
	 * master entries are excluded from the list.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public List<EdgeServer> selectAllSlaveEdgeFromMasterByUuid(String connectedMasterUuid) throws Exception {
		SecurityUtils.checkIfServerAdmin();
		List<EdgeServer> edgeServers = edgeServerDao.selectGroupAllEdgeByUuid(connectedMasterUuid);
		// Masters are dropped from the DAO result, so the returned list must be mutable.
		edgeServers.removeIf(edgeServer -> edgeServer.isMaster());
		// The STOPPED status is set only on these in-memory objects.
		checkIfStatusIsStopped(edgeServers);
		return edgeServers;
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public EdgeServer selectEdgeServerByUuid(String uuid) {
		SecurityUtils.checkIfServerAdmin();
		return edgeServerDao.selectEdgeServerByUuid(uuid);
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public EdgeServer selectEdgeServerByIp(String ip) throws Exception {
		SecurityUtils.checkIfServerAdmin();
		return edgeServerDao.selectEdgeServerByIp(ip);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public V2PageResource<EdgeServer> filterAllMasterEdge(EdgeServerFilter filter) throws SQLException {
		SecurityUtils.checkIfServerAdmin();
		int startIndex = 1;
		int pageSize = 30;
		
		Map<String, String> condition = new HashMap<>();
        
        if (filter != null) {
        	condition.put("sortColumn", filter.getOrderCol());
            condition.put("sortOrder", filter.getOrderDir());
        }
    
        if (filter != null && filter.getStartIndex() != null) {
            startIndex = Integer.parseInt(filter.getStartIndex());
        }

        if (filter != null && filter.getPageSize() != null) {
            pageSize = Integer.parseInt(filter.getPageSize());
        }

        List<EdgeServer> list = edgeServerDao.filterAllMasterEdgeServerListPage(condition, startIndex, pageSize);
        
    	// Rows loaded without a uuid get one here before the page is returned.
    	setUUIDIfUUIDisEmpty(list);
    	
    	checkIfStatusIsStopped(list);
    	
    	// The total is counted without the sort condition or paging.
    	Integer totalCount = edgeServerDao.filterAllMasterEdgeServerListCnt();

        V2PageResource<EdgeServer> resource = V2PageResource.createPageResource(list, totalCount); 

		return resource;
	}

	/**
	 * A row without a uuid can only be keyed by host name, so the new uuid is written back through
	 * updateEdgeServerByHostName. An FTP user is then created for it. FTP errors are logged and
	 * not rethrown, so one failing row does not abort the listing.
	 */
	private void setUUIDIfUUIDisEmpty(List<EdgeServer> edgeServers) {
		/**
    	 * If uuid is empty, create uuid
    	 */
    	edgeServers.forEach(edgeServer -> {
    		if (edgeServer.getUuid() == null || edgeServer.getUuid().isEmpty()) {
    			edgeServer.setUuid(UUID.randomUUID().toString().toUpperCase());
    			edgeServerDao.updateEdgeServerByHostName(edgeServer);
    			try {
					insertFtpUserInfoIfNew(edgeServer);
				} catch (Exception e) {
					logger.error("", e);
				}
    		}
    	});
	}
	
	/**
	 * tenMinutes is 10 * 1000 * 60 = 600000 ms. A server last hit 11 minutes ago gives 660000 >
	 * 600000 and becomes STOPPED. One hit exactly 10 minutes ago keeps its status, because the
	 * test is strict. A null hit date always counts as stopped. Other statuses are left as loaded.
	 */
	private void checkIfStatusIsStopped(List<EdgeServer> edgeServers) {
		Date now = new Date();
    	long tenMinutes = 10 * 1000 * 60;
    	/**
    	 * Mark as STOPPED if there was no hit within ten minutes
    	 */
    	edgeServers.forEach(edgeServer -> {
    		if (edgeServer.getHitLastDate() == null 
    				|| now.getTime() - edgeServer.getHitLastDate().getTime() > tenMinutes) {
    			edgeServer.setStatus(EdgeStatus.STOPPED);
    		}
    	});
	}
	
	@Override
	public EdgeServer selectEdgeServerByHostName(String hostname) {
		// Used by checkServerName and mapMultipleEdgeToOneDevice to resolve host names.
		return edgeServerDao.selectEdgeServerByHostName(hostname);
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public String getDeviceFtpPassword(String deviceId) throws BindingException {		
		SecurityUtils.checkIfServerAdmin();		
		String password = edgeServerDao.getDeviceFtpPassword(deviceId);
		return password;		
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public EdgeFileDto getEdgeFileInfo(String fileId) {
		SecurityUtils.checkIfServerAdmin();
		return edgeServerDao.getEdgeFileInfo(fileId);
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public EdgeFileDto getSWEdgeFileInfo(String fileId) {
		SecurityUtils.checkIfServerAdmin();
		return edgeServerDao.getSWEdgeFileInfo(fileId);		
	}

	@Override
	public Integer mapMultipleEdgeToOneDevice(String deviceId, String edgeServerList) {
		edgeServerDao.deleteDeviceMappingInfoByDeviceId(deviceId);
		if (edgeServerList != null) {
			String[] edgeInfoList = edgeServerList.split("@");
			if (edgeInfoList != null) {
				for (String edgeInfo : edgeInfoList) {
					if (edgeInfo.isEmpty()) {
						break;
					}
					String[] hostNameIpPort = edgeInfo.split(";");
					try {
						EdgeServer edgeServer = selectEdgeServerByHostName(hostNameIpPort[0]);
						edgeServerDao.mapEdgeToDevice(deviceId, edgeServer);
					} catch (BindingException e) {
						logger.error("[edge] mapMultipleEdgeToOneDevice binding exception" + e.toString());
						// Returns 0 on a binding error. Mappings added earlier in the loop stay,
						// since this method is not transactional.
						return 0;
					} 
				}
			}
		}
		return 1;		
	}
	
	@Override
	public List<EdgeServer> getMappedEdgeServer(String deviceId) {
		return edgeServerDao.getMappedEdgeServer(deviceId);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public Integer insertFtpUserInfoIfNew(EdgeServer edgeServer) {
		SecurityUtils.checkIfServerAdmin();
		/**
		 * check if null or empty
		 */
		if (null == edgeServer.getHostName() 
				|| edgeServer.getHostName().isEmpty() 
				|| edgeServer.getHostName().equals("-")) {
			return 0;
		}
		/**
		 * check if exists
		 */
		String selectFtpUser = edgeServerDao.selectFtpUser(edgeServer.getUuid());
		if ((null != selectFtpUser) && (!selectFtpUser.isEmpty())) { //exists
			return 0;
		}
		String encPass = SecurityUtils.getEncryptedPassword(edgeServer.getHostName());
		BaseUser user = new BaseUser();
		user.setName(edgeServer.getUuid());
		user.setPassword(encPass);
		return edgeServerDao.insertFtpUser(user);
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public V2PageResource<FtpUserInfoResource> getFtpUserInfo(FtpUserInfoFilter filter) throws SQLException {
		V2PageResource<FtpUserInfoResource> result = new V2PageResource<>();
		
		// The filter must be non-null; its paging values go straight to the query.
		int startIndex = filter.getStartIndex();
		int pageSize = filter.getPageSize();
		int totCount = edgeServerDao.countFtpUserInfo();
		List<FtpUserInfoResource> resources = edgeServerDao.getFtpUserInfo(startIndex, pageSize);

		// The total counts all FTP users, while both filtered and returned counts equal the size
		// of this page.
		result.setRecordsTotal(totCount);
		result.setRecordsFiltered(resources.size());
		result.setRecordsReturned(resources.size());
		result.setStartIndex(startIndex);
		result.setPageSize(pageSize);
		result.setList(resources);

		return result;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public void deleteEdgeFromDevice(EdgeServer edgeToDelete) throws Exception {
		SecurityUtils.checkIfServerAdmin();
		
		String hostName = edgeToDelete.getHostName();
		DeviceSystemSetupConfManager deviceSystemSetupConfManager = DeviceSystemSetupConfManagerImpl.getInstance();
	    ReservationManager reservationManager = ReservationManagerImpl.getInstance();
	    
	    
	    List<String> deviceIdByUuid = edgeServerDao.getDeviceIdByHostName(hostName);
	    edgeServerDao.deleteMappingInfoByHostName(hostName);

		long waitingTime = 3000L;
		for (String deviceId : deviceIdByUuid) {
			
			DeviceSystemSetupConf deviceSystemSetupConf = deviceSystemSetupConfManager.getDeviceSystemSetupConf(deviceId);
			String downloadServerString = deviceSystemSetupConf.getEdgeServer();
		
			// The device's only-download-server flag is appended as "!true" or "!false";
			// updateEdgeServerMOString relies on that separator.
			if (deviceSystemSetupConf.getOnly_dn_server()){
				downloadServerString += "!true";
			} else {
				downloadServerString += "!false";
			}
			String deviceName = deviceSystemSetupConf.getDevice_name();
			sendMOStringToDevices(deviceSystemSetupConfManager, reservationManager, waitingTime, deviceId, downloadServerString,
					deviceName);
		}
	}

	/**
	 * If master edge server is deleted, assign the slave to master.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public void updateSlaveToMaster(String masterUuid) throws Exception {
		SecurityUtils.checkIfServerAdmin();
		List<EdgeServer> slaveServers = selectAllSlaveEdgeFromMasterByUuid(masterUuid);
		if (slaveServers.size() > 0) {
			for (EdgeServer edgeServer : slaveServers) {
				// Skips the entry whose uuid equals the departing master's uuid, so that server is
				// never promoted.
				if (edgeServer.getUuid().equals(masterUuid)) {
					continue;
				}
				edgeServer.setMaster(true);
				edgeServer.setConnectedMasterUuid(edgeServer.getUuid());
				edgeServerDao.updateEdgeServer(edgeServer);
			}
		}		
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public void notifyIpChangeToDevices(EdgeServer edgeServer) throws Exception {
		DeviceSystemSetupConfManager deviceSystemSetupConfManager = DeviceSystemSetupConfManagerImpl.getInstance();
	    ReservationManager reservationManager = ReservationManagerImpl.getInstance();
	    
	    List<String> deviceIdByUuid = edgeServerDao.getDeviceIdByHostName(edgeServer.getHostName());

		long waitingTime = 3000L;		
		for (String deviceId : deviceIdByUuid) {			
			DeviceSystemSetupConf deviceSystemSetupConf = deviceSystemSetupConfManager.getDeviceSystemSetupConf(deviceId);
			String downloadServerString = deviceSystemSetupConf.getEdgeServer();
			if (deviceSystemSetupConf.getOnly_dn_server()){
				downloadServerString += "!true";
			} else {
				downloadServerString += "!false";
			}
			String deviceName = deviceSystemSetupConf.getDevice_name();
			sendMOStringToDevices(deviceSystemSetupConfManager, reservationManager, waitingTime, deviceId, downloadServerString,
					deviceName);
		}
	}

	private void sendMOStringToDevices(DeviceSystemSetupConfManager deviceSystemSetupConfManager,
			ReservationManager reservationManager, long waitingTime, String deviceId, String downloadServerString,
			String deviceName) throws Exception {
		String hostInfoRemovedFromEdgeServerMOString = updateEdgeServerMOString(downloadServerString, deviceId);
		if (!hostInfoRemovedFromEdgeServerMOString.contains(";")) {
			hostInfoRemovedFromEdgeServerMOString = "";
		}
		// The params map holds the same conf object that is saved below, so it also carries the
		// device id set afterwards.
		HashMap params = new HashMap();
		DeviceSystemSetupConf newDeviceSystemSetupConf = new DeviceSystemSetupConf();
		newDeviceSystemSetupConf.setDownload_server(downloadServerString);
		params.put("device_system_setup_conf", newDeviceSystemSetupConf);

		newDeviceSystemSetupConf.setDevice_id(deviceId);
		// The setting is stored for every device, whether or not it is connected.
		deviceSystemSetupConfManager.setDeviceSystemSetupConf(newDeviceSystemSetupConf);

		// Only a connected device gets a queued SET_DEVICE_SYSTEM_SETUP_CONF reservation; others
		// keep only the stored setting.
		if(DeviceUtils.isConnected(deviceId)) {
			ScheduleReservation reservation = new ScheduleReservation();
			reservation.setDevice_id(deviceId);
			reservation.setDevice_model_name(deviceName);
			reservation.setService_id("SET_DEVICE_SYSTEM_SETUP_CONF");
			reservation.setService_params(params);

			// The reservation starts waitingTime ms after now; both callers pass 3000.
			reservation.setService_start_date(new Date(System.currentTimeMillis() + waitingTime));
			reservationManager.insert(reservation);
		}
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public void updateHitLastDate(String uuid) throws Exception {
		SecurityUtils.checkIfServerAdmin();
		edgeServerDao.updateHitLastDate(uuid);
		
	}


}
