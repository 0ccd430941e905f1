package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.LedCabinet;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SimpleDisasterAlertStatusEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManagerImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlLayout;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwlLayoutManager;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwlLayoutManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.ClientFaultEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.openapi.custom.openEntity.ResultList;
import com.samsung.magicinfo.openapi.custom.openEntity.device.Cabinet;
import com.samsung.magicinfo.openapi.custom.openEntity.device.CabinetGroup;
import com.samsung.magicinfo.openapi.custom.openEntity.device.DeviceCondition;
import com.samsung.magicinfo.openapi.custom.openEntity.device.DeviceGroupLayout;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import com.samsung.magicinfo.openapi.interfaces.OpenApiException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;

@Service("openApiPremiumDeviceService")
@Scope("prototype")
public class PremiumDeviceService {
	
	static Logger logger = LoggingManagerV2.getLogger(DeviceService.class);
	
	@PreAuthorize("hasRole('Device Read Authority')")
	public ResultList getClientFaultStatus(String deviceId) throws OpenApiServiceException {
		ClientFaultEntity clientfault = null;
		ResultList resultList = new ResultList();
		List<String> result = new ArrayList<String>();
		MonitoringManager mgr = MonitoringManagerImpl.getInstance();
		
		try {
			clientfault = mgr.getClientFaultStatus(deviceId);
			
			// Each fault map contributes at most one message, preferring SCH, then EVT, NET, DIS;
			// maps with none of these keys add nothing.
			if (clientfault != null && clientfault.getFaultMapList() != null && clientfault.getFaultMapList().size() > 0 ) {
				int faultListSize = 0;
				ArrayList<Map> clientfaultList = clientfault.getFaultMapList();
				
				if (clientfaultList != null) {
					faultListSize = clientfaultList.size();
					
					for(int i = 0; i < faultListSize; i++)
					{
						if(clientfaultList.get(i).containsKey("SCH"))									
							result.add((String) clientfaultList.get(i).get("SCH"));					
						else if(clientfaultList.get(i).containsKey("EVT"))
							result.add((String) clientfaultList.get(i).get("EVT"));
						else if(clientfaultList.get(i).containsKey("NET"))
							result.add((String) clientfaultList.get(i).get("NET"));					
						else if(clientfaultList.get(i).containsKey("DIS"))
							result.add((String) clientfaultList.get(i).get("DIS"));
					}				
				}
			}
		} catch (Exception e) {
			// Lookup errors are only logged, so a failure yields an empty list with totalCount 0,
			// the same as a device with no faults.
			logger.error("", e);
		}

		resultList.setResultList(result);
		resultList.setTotalCount(result.size());
		
		return resultList;
	}
	
	
	@PreAuthorize("hasRole('Device Read Authority')")
	public String getDeviceNetworkTraffic(String deviceId, int reqTimeOut) throws Exception {
		
		String result = null;
		
		DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
		
		DeviceInfo deviceDao = null;
		
		Device device = null;
		
		try {
			deviceDao = DeviceInfoImpl.getInstance();
			device = deviceDao.getDeviceMinInfo(deviceId);
		}catch(Exception e) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		
		if(device == null) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D010[0], OpenApiExceptionCode.D010[1] + "(Check Device)");
		}
		
		boolean isConn = true;
		
		try {
			isConn = this.getDeviceConnection(deviceId);		
		} catch (Exception ex) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		
		if (!isConn){
			throw new OpenApiServiceException(OpenApiExceptionCode.D015[0], OpenApiExceptionCode.D015[1]);
		}
			
		try {
			// The request and the result lookup both use this.getToken(), so both calls must see
			// the same token for the result to be found.
			confMgr.reqGetDevicePredefinedCmd(deviceId,"NETWORK_TRAFFIC", this.getToken());
		} catch (Exception e) {
			logger.error(e);
			throw new OpenApiServiceException(OpenApiExceptionCode.D010[0], OpenApiExceptionCode.D010[1]);
		}

		// poll once per second until the device reports a result or the timeout is reached
		int i = 0;		
		// Polls once per second, so reqTimeOut is a count of seconds; zero or negative skips
		// polling and fails with D016 at once. The counter advances only while the result is still
		// null.
		while (i < reqTimeOut) {
			result = confMgr.getDevicePredefinedCmdResultSet(deviceId, this.getToken(), "NETWORK_TRAFFIC");
			if (result == null) {
				try {			
					Thread.sleep(1000);
					i++;
				} catch (InterruptedException e) {
					logger.error(e);
					throw new OpenApiServiceException(OpenApiExceptionCode.D011[0], OpenApiExceptionCode.D011[1]);
				}
			}
			else {
				// "FAIL" and "INVALID" are sentinel results from the device and map to D011 and
				// D021; any other non-null string is returned as the traffic data.
				if (result.equals("FAIL")) {
					logger.error("\n [getDeviceNetworkTraffic]--result is fail!!!!--");
					throw new OpenApiServiceException(OpenApiExceptionCode.D011[0], OpenApiExceptionCode.D011[1]);
				}
				else if (result.equals("INVALID")) {
					logger.error("\n [getDeviceNetworkTraffic]--result is invalid!!!!--");
					throw new OpenApiServiceException(OpenApiExceptionCode.D021[0], OpenApiExceptionCode.D021[1]);
				}
				break;
			}
		}
		// A timeout is reported only when nothing ever arrived; a result obtained on the last poll
		// is still returned.
		if ((result == null) && (i >= reqTimeOut)) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D016[0], OpenApiExceptionCode.D016[1]);
		}
		
		return result;
	}
	
	
	@PreAuthorize("hasRole('Device Read Authority')")
	public ResultList getDisasterAlertStatus(String alertId) throws OpenApiServiceException {
		ResultList resultList = new ResultList();
		DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
		List<SimpleDisasterAlertStatusEntity> simpleDisasterAlertStatus = null;
		
		try {
			simpleDisasterAlertStatus = deviceMgr.selectSimpleDisasterAlertStatus(alertId);
			resultList.setResultList(simpleDisasterAlertStatus);
			resultList.setTotalCount(simpleDisasterAlertStatus.size());
		} catch (Exception e) {
			logger.error(e);
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		
		return resultList;
	}
	
	public String getDeviceIdByName(String deviceName, String groupName, String statusViewMode, String deviceType) throws OpenApiException, SQLException {

		String deviceId = "";
		String deviceGroupId = getDeviceGroupIdByName(groupName, deviceType);
		
		// An empty id means no group matched the name; the method then returns "" rather than
		// failing.
		if(!deviceGroupId.isEmpty()) {
			DeviceCondition condition = new DeviceCondition();
			condition.setStartPos(1);
			// Start 1 with Integer.MAX_VALUE page size loads every device of the group in one page
			// so the name search covers all of them.
			condition.setPageSize(Integer.MAX_VALUE);
			// The group id is always numeric here because it comes from String.valueOf of a group
			// id.
			condition.setGroupId(Long.valueOf(deviceGroupId));
			condition.setStatusViewMode(statusViewMode);
			
			ResultList resList = getDeviceList(condition, deviceType);
			List<Device> deviceList = (List<Device>) resList.getResultList();
			
			// the requested name may be wrapped in a CDATA section and surrounded by whitespace
			for(Device device : deviceList) {
				String name = device.getDevice_name();
				// The stored name is quoted literally, so regex characters in it are matched as
				// text; the requested name may be wrapped in CDATA and padded with whitespace. The
				// first matching device wins.
				String namePattern = "(<!\\[CDATA\\[)?\\s*" + Pattern.quote(String.valueOf(name)) + "\\s*(\\]\\]>)?";
				if(deviceName.matches(namePattern)) {
					deviceId = device.getDevice_id();
					break;
				}
			}
		}
		
		return deviceId;
	}
	
	public String getDeviceGroupIdByName(String deviceGroupName, String deviceType) throws OpenApiServiceException, SQLException {
		
		String deviceGroupId = "";
		ResultList resList = getDeviceGroupList(true, deviceType);
		List<DeviceGroup> deviceGroupList = (List<DeviceGroup>) resList.getResultList();
		// The loop does not stop at a match, so when several groups share a name the last one in
		// list order is returned.
		for(DeviceGroup dg : deviceGroupList) {
			String groupName = dg.getGroup_name();
			String groupNamePattern = "(<!\\[CDATA\\[)?\\s*" + Pattern.quote(String.valueOf(groupName)) + "\\s*(\\]\\]>)?";
			
			if(deviceGroupName.matches(groupNamePattern)) {
				deviceGroupId = String.valueOf(dg.getGroup_id());
			}
		}
		
		return deviceGroupId;
		
	}
	
	@PreAuthorize("hasRole('Device Read Authority')")
	public String getDeviceOrgId(String deviceId) throws OpenApiServiceException, NumberFormatException, SQLException {
		String deviceGroupId = null;
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
		
		deviceGroupId = deviceDao.getDeviceGroupIdByDeviceId(deviceId);
		
		// A device without a group yields the literal text "no DeviceGroup" instead of an org id,
		// so callers must check for it before parsing.
		if (deviceGroupId == null ) {
			return "no DeviceGroup";
		}
		Long orgId = deviceGroupDao.getOrgIdByGroupId(Long.valueOf(deviceGroupId));
		return String.valueOf(orgId);
	}
	
	@PreAuthorize("hasRole('Device Write Authority')")
	public boolean setDeviceScheduleChannel(String deviceId , String schchannel) throws Exception{

		DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
		
		DeviceDisplayConf info = new DeviceDisplayConf();
		// A non-numeric channel throws NumberFormatException before any request is sent, outside
		// the D007 mapping.
		info.setChkSchChannel(Long.parseLong(schchannel));
		
		boolean result = false;

		info.setDevice_id(deviceId);

		try {
			confManager.reqSetDisplayToDevice(info, this.getToken(), "ALL_MDC");
			
			result = true;
		}
		catch (Exception e) {
			logger.error(e);
			throw new OpenApiServiceException(OpenApiExceptionCode.D007[0], OpenApiExceptionCode.D007[1]);
		}
		
		return result;
		
	}
	
	
	@PreAuthorize("hasRole('Device Write Authority')")
	public DeviceGroupLayout getVWTInfoByGroupID(String groupId) throws Exception{
		String result = "";
				
		DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
		VwlLayoutManager vwlLayoutDao = VwlLayoutManagerImpl.getInstance();

		String vwtId  = deviceGroupDao.getVwlLayoutIdByGroupId(groupId);

		// A group with no layout id, null or empty, is reported as D022 before the layout is
		// looked up.
		if ((vwtId ==null) || (vwtId.equals(""))) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D022[0], OpenApiExceptionCode.D022[1]);
		}

		VwlLayout vwl = vwlLayoutDao.getVwlLayoutInfo(vwtId);
		
		DeviceGroupLayout layout = new DeviceGroupLayout();
		
		layout.setVwt_id(vwl.getVwt_id());
		layout.setVwt_file_name(vwl.getVwt_file_name());
		
		return layout;
	
	}
	
	
	@PreAuthorize("hasAnyRole('Device Read Authority')")
	public ResultList getAllCabinetLayoutConfiguration(String deviceId) throws OpenApiException {

		ResultList resultList = new ResultList();
		
		if ((deviceId == null) || (deviceId.equals(""))) {
			throw new OpenApiServiceException(OpenApiExceptionCode.V002[0], OpenApiExceptionCode.V002[1]);
		}
		
		//get Device type by device_id
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		Device device = null;
		try {
			device = deviceDao.getDevice(deviceId);
		} catch(Exception ex) {
			logger.error(ex);
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		if (device == null) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D023[0], OpenApiExceptionCode.D023[1]);
		}
		// Only LEDBOX and RLEDBOX devices carry cabinet layouts; any other type is reported with
		// the same D023 code as an unknown device.
		if (!("LEDBOX".equals(device.getDevice_type())) && 
				!("RLEDBOX".equals(device.getDevice_type()))) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D023[0], OpenApiExceptionCode.D023[1]);
		}
		
		String cabinet_group_layout = device.getCabinet_group_layout();
		// A supported device with no stored layout string is reported as D999 rather than an empty
		// list.
		if(StringUtils.isEmpty(cabinet_group_layout)) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		
		//split cabinet_group_layout to String[]
		String[] cabinet_group_layout_arr = cabinet_group_layout.split(",", 16);
		
		List<CabinetGroup> rtnList = new ArrayList<CabinetGroup>();
		// convert config data to return data
		try {
			for(String cabinet_group_layout_element : cabinet_group_layout_arr) {
				// The limit of 3 keeps any extra colons inside the position field. Elements with
				// fewer than three fields are skipped silently rather than failing the request.
				String[] cabinet_properties = cabinet_group_layout_element.split(":", 3);
				CabinetGroup cabGrp = new CabinetGroup();
				//[0] = cabinet_group_id
				//[1] = resolution
				//[2] = position(column & line)
				if(cabinet_properties.length == 3) {
					// A non-numeric group id or position throws NumberFormatException, which the
					// surrounding catch maps to D999, so one bad element discards the whole list.
					long id = Long.parseLong(cabinet_properties[0]);
					String resolution = cabinet_properties[1];
					String positions = cabinet_properties[2];
					cabGrp.setId(id);
					// Resolution in this layout string is "WxH", e.g. "480x270" gives width "480"
					// and height "270"; without an "x" both become "-1". Width and height stay
					// strings, so they are not checked to be numeric here.
					if(resolution.contains("x")) {
						cabGrp.setWidth(resolution.split("x")[0]);
						cabGrp.setHeight(resolution.split("x")[1]);
					} else {
						cabGrp.setWidth("-1");
						cabGrp.setHeight("-1");
					}
					if(positions.contains("x")) {
						cabGrp.setX(Long.parseLong(positions.split("x")[0]));
						cabGrp.setY(Long.parseLong(positions.split("x")[1]));
					} else {
						cabGrp.setX(-1L);
						cabGrp.setY(-1L);
					}
					rtnList.add(cabGrp);
				}
			}
			resultList.setTotalCount(rtnList.size());
			resultList.setResultList(rtnList);
		} catch (Exception ex) {
			logger.error(ex);
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		
		return resultList;
	}
	
	
	@PreAuthorize("hasAnyRole('Device Read Authority')")
	public ResultList getCabinetGroupList(String deviceId) throws OpenApiException {
		
		ResultList resultList = new ResultList();
		
		if ((deviceId == null) || (deviceId.equals(""))) {
			throw new OpenApiServiceException(OpenApiExceptionCode.V002[0], OpenApiExceptionCode.V002[1]);
		}
		
		//get Device type by device_id
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		Device device = null;
		try {
			device = deviceDao.getDevice(deviceId);
		} catch(Exception ex) {
			logger.error(ex);
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		if (device == null) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D023[0], OpenApiExceptionCode.D023[1]);
		}
		if (!("LEDBOX".equals(device.getDevice_type())) && 
				!("RLEDBOX".equals(device.getDevice_type()))) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D023[0], OpenApiExceptionCode.D023[1]);
		}
		
		LedCabinetConfManager ledCabinetMgr = LedCabinetConfManagerImpl.getInstance();
		
		List<LedCabinet> cabinetGroups = new ArrayList<LedCabinet>();
		
		List<CabinetGroup> rtnList = new ArrayList<CabinetGroup>();
		
		try {
			cabinetGroups = ledCabinetMgr.getLedCabinetGroupLayoutInfo(deviceId);
			
			for(LedCabinet ledCabGrp : cabinetGroups) {
				List<Cabinet> cabinetList = new ArrayList<Cabinet>();
				// get each cabinet group element
				CabinetGroup cabGrp = new CabinetGroup();
				// Groups missing any of id, position or resolution are skipped rather than filled
				// with defaults, so totalCount counts only complete groups.
				if ((ledCabGrp.getCabinet_group_id() == null) ||
						(ledCabGrp.getPosition_X() == null) ||
						(ledCabGrp.getPosition_Y() == null) ||
						(ledCabGrp.getResolution() == null)) {
					continue;
				}
				cabGrp.setId(ledCabGrp.getCabinet_group_id());
				cabGrp.setX(ledCabGrp.getPosition_X());
				cabGrp.setY(ledCabGrp.getPosition_Y());
				// Resolution from the cabinet table is colon separated ("480:270"), unlike the "x"
				// separated cabinet_group_layout string, so the two methods are not
				// interchangeable in how they parse.
				if (ledCabGrp.getResolution().contains(":")) {
					cabGrp.setWidth(ledCabGrp.getResolution().split(":")[0]);
					cabGrp.setHeight(ledCabGrp.getResolution().split(":")[1]);
				} else {
					cabGrp.setWidth("-1");
					cabGrp.setHeight("-1");
				}
				// get list for cabinet in current cabinet group
				List<LedCabinet> ledCabinets = ledCabinetMgr.getLedCabinetList(deviceId, ledCabGrp.getCabinet_group_id());
				for(LedCabinet ledCab : ledCabinets) {
					Cabinet cab = new Cabinet();
					// Per-cabinet gaps are filled with placeholders instead of skipping: id -1,
					// position 0, size "0x0", ratio "0:0", module the literal text "null", pitch
					// "0", model type -1.
					if (ledCab.getCabinet_id() == null ) {
						cab.setId(-1L);
					} else {
						cab.setId(ledCab.getCabinet_id());
					}
					if (ledCab.getPosition_X() != null) {
						cab.setX(ledCab.getPosition_X());
					} else {
						cab.setX(0L);
					}
					if (ledCab.getPosition_Y() != null) {
						cab.setY(ledCab.getPosition_Y());
					} else {
						cab.setY(0L);
					}
					if ((ledCab.getResolution() != null) && (ledCab.getResolution().contains(":"))) {
						cab.setWidth(ledCab.getResolution().split(":")[0]);
						cab.setHeight(ledCab.getResolution().split(":")[1]);
					} else {
						cab.setWidth("-1");
						cab.setHeight("-1");
					}
					if (ledCab.getPhy_size() != null) {
						// Physical size and module are stored colon separated and returned with
						// "x", e.g. "2:3" becomes "2x3"; aspect ratio is passed through unchanged.
						cab.setSize(ledCab.getPhy_size().replace(':', 'x'));
					} else {
						cab.setSize("0x0");
					}
					if (ledCab.getAspect_ratio() != null) {
						cab.setRatio(ledCab.getAspect_ratio());
					} else {
						cab.setRatio("0:0");
					}
					if (ledCab.getModules() != null) {
						cab.setModule(ledCab.getModules().replace(':', 'x'));
					} else {
						cab.setModule("null");
					}
					if (ledCab.getPitch() != null) {
						cab.setPitch(ledCab.getPitch());
					} else {
						cab.setPitch("0");
					}
					if (ledCab.getCabinet_type() != null) {
						cab.setModeltype(ledCab.getCabinet_type());
					} else {
						cab.setModeltype(-1L);
					}
					
					cabinetList.add(cab);
				}
				
				cabGrp.setCabinetList(cabinetList);
				
				rtnList.add(cabGrp);
			}
			resultList.setTotalCount(rtnList.size());
			resultList.setResultList(rtnList);
		} catch (Exception ex) {
			logger.error(ex);
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		
		
		return resultList;
	}
	
	@PreAuthorize("hasAnyRole('Device Read Authority')")
	public String getVWTFile(String vwtId) throws Exception{
		
		String url ="";
		url = CommonConfig.get("web_url");
		
		VwlLayoutManager vwlLayoutDao = VwlLayoutManagerImpl.getInstance();
		VwlLayout vwlLayout = vwlLayoutDao.getVwlLayoutInfo(vwtId);
		
		// The link points the file loader at VWT_HOME with the layout id as directory and its
		// stored file name; the id and name are appended as is, without URL encoding.
		url = url + "/servlet/FileLoader?paramPathConfName=VWT_HOME&download=D&filepath=" + vwtId + "/" +  vwlLayout.getVwt_file_name();
		
		return url;
	}
}
