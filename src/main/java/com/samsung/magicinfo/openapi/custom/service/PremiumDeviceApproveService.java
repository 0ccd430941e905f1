/*
 * Serves the open-API device approval calls: listing devices still waiting for approval, approving
 * them, reporting remaining license counts and mapping a pending device's name to its id. The bean
 * is prototype-scoped and holds per-caller state. setToken must run first, because it resolves the
 * UserContainer that almost every method reads for its group check. The list methods pass a search
 * map and a named query section to DBListExecuter.getPagedList, then copy each row map into
 * open-API entities. The approval methods delegate to DeviceUtils.approveDevice and refresh the
 * device group cache only after it reports success.
 */
package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceModel;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.framework.statistics.dao.DeviceApproveStatisticsDao;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.openapi.custom.openEntity.ResultList;
import com.samsung.magicinfo.openapi.custom.openEntity.device.NADevice;
import com.samsung.magicinfo.openapi.custom.openEntity.device.NADeviceForMega;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;

@Service("openApiPremiumDeviceApproveService")
@Scope("prototype")
public class PremiumDeviceApproveService {
	static Logger logger = LoggingManagerV2.getLogger(DeviceApproveService.class);
		/**
		 * Caller's open-API token as given to setToken; approval calls forward it unchanged to
		 * DeviceUtils.approveDevice.
		 */
		String token=null;
		/**
		 * Caller resolved from the token registry; stays null until setToken runs, so the
		 * permission checks that dereference it need setToken called first.
		 */
		private UserContainer user=null;
		
		/**
		 * @return the token
		 */
		public String getToken() {
			return token;
		}
		/**
		 * @param token the token to set
		 */
		public void setToken(String token) {
			// The token is stored before the lookup, so getToken returns it even when the registry
			// has no user object for it.
			this.token = token;
			TokenRegistry tr=TokenRegistry.getTokenRegistry();
			user=(UserContainer)tr.getUserObject(token);
		}
		
		@PreAuthorize("hasRole('Device Only Approval Authority')")
		@SuppressWarnings("unchecked")
	    public ResultList getNonApprovedDeviceList(int startPos, int pageSize, String sortDir, String searchText, String deviceType) throws NumberFormatException, Exception
		{
			UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
			boolean canReadAuth = false;
			try {
				// Access is granted to users whose root group id is 0, or to anyone when the
				// system has exactly one organization; an SQLException here is reported as the
				// same D004 denial.
				canReadAuth = (user.getUser().getRoot_group_id() == 0L || userGroupInfo.getCountAllOrganization() == 1);
			} catch (SQLException ex) {
				logger.error(ex);
				throw new OpenApiServiceException(OpenApiExceptionCode.D004[0], OpenApiExceptionCode.D004[1]);
			}
			if(!canReadAuth) {
				throw new OpenApiServiceException(OpenApiExceptionCode.D004[0], OpenApiExceptionCode.D004[1]);
			}
			// The comparison ignores case, so "all" or "All" is also rejected with D017; a null
			// deviceType would throw before any query runs.
			if(deviceType.equalsIgnoreCase("ALL")){
				throw new OpenApiServiceException(OpenApiExceptionCode.D017[0], OpenApiExceptionCode.D017[1]);
			}
			
			SlmLicenseManager licenseMgr = SlmLicenseManagerImpl.getInstance();
			
			DeviceInfo 			deviceDao=DeviceInfoImpl.getInstance();
			
			boolean chargeLicenseExist = false;
		     
		    // Remaining license count for this device type; it is passed to the query as
		    // license_count.
		    int miPremiumLicCnt = licenseMgr.getRemainLicenseCountByDeviceType(deviceType);
		     
		    chargeLicenseExist = DeviceUtils.isExistChargedLicense("010120");
		    System.out.println("[DeviceApprovalAjax] chargeLicExist=" + chargeLicenseExist + ",remainLicenseCount=" + miPremiumLicCnt);

		     String section="";
		     // The query section depends on whether a charged license for the "010120" code
		     // exists: the general limited list with one, the premium-only open-API list without.
		     if(chargeLicenseExist){
		     		section = "getNonApprovedDeviceListLimit";
				
		     	}else{
		     		section = "getNonApprovedPremiumOnlyDeviceListLimitOpenAPI";
		     	}
		     	
				ResultList resultList = new ResultList();
			    // Keys in this map are the parameter names the chosen query section reads; sorting
			    // is fixed to create_date and only the direction comes from the caller.
			    Hashtable searchParam = new Hashtable<String, Object>();
			    searchParam.put("license_count",miPremiumLicCnt);
			    searchParam.put("dir",sortDir);
			    searchParam.put("sort","create_date");
			    searchParam.put("src_name",searchText);
			    searchParam.put("device_type",deviceType);
			   
			    DBListExecuter executer = (DBListExecuter) deviceDao;
			    // The DeviceInfo singleton is cast to DBListExecuter to reach paging, which
			    // assumes the instance implements both.
			    PagedListInfo info = executer.getPagedList(startPos, pageSize, searchParam, section);

			    int total = info.getTotalRowCount();
			    Map map;
			    List devList = info.getPagedResultList();
			    
			    List<NADevice> openDeviceList = new ArrayList<NADevice>();
					
				 // Each row is a column-name map; only id, name, IP address and creation time are
				 // copied, so device_type is not returned by this method.
				 for(int i = 0; i < devList.size(); i++)
			    {
			      map = (Map) devList.get(i);
			      
			      NADevice device = new NADevice();
			      device.setDeviceId((String)map.get("device_id"));
			      device.setDeviceName((String)map.get("device_name"));
			      device.setIpAddress((String)map.get("ip_address"));
			      device.setCreateDate((Timestamp)map.get("create_date"));
			      
			      openDeviceList.add(device);
			    }
				 
				 resultList.setResultList(openDeviceList);
				 // The total is the full matching row count from the pager, not the size of this
				 // page, so clients can page with it.
				 resultList.setTotalCount(info.getTotalRowCount());
				 
				 return resultList;
		}

		@PreAuthorize("hasRole('Device Only Approval Authority')")
		@SuppressWarnings("unchecked")
	    public ResultList getNonApprovedDeviceListWithDeviceType(int startPos, int pageSize, String sortDir, String searchText, String deviceType) throws NumberFormatException, Exception
		{
			UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
			boolean canReadAuth = false;
			try {
				// Same group rule as the other listing calls: root group id 0 or a single
				// organization in the system.
				canReadAuth = (user.getUser().getRoot_group_id() == 0L || userGroupInfo.getCountAllOrganization() == 1);
			} catch (SQLException ex) {
				logger.error(ex);
				throw new OpenApiServiceException(OpenApiExceptionCode.D004[0], OpenApiExceptionCode.D004[1]);
			}
			if(!canReadAuth) {
				throw new OpenApiServiceException(OpenApiExceptionCode.D004[0], OpenApiExceptionCode.D004[1]);
			}
			
			SlmLicenseManager licenseMgr = SlmLicenseManagerImpl.getInstance();
			DeviceInfo 			deviceDao=DeviceInfoImpl.getInstance();
			
			int miPremiumLicCnt = 0;
			
			if(deviceType.equalsIgnoreCase("ALL")){
				throw new OpenApiServiceException(OpenApiExceptionCode.D017[0], OpenApiExceptionCode.D017[1]);
			}
			
			// Unlike getNonApprovedDeviceList, this method skips the charged-license check and
			// always uses the premium-only section.
			miPremiumLicCnt = licenseMgr.getRemainLicenseCountByDeviceType(deviceType);
			System.out.println("[DeviceApprovalAjax] remainCount = " + miPremiumLicCnt);
			 
			String section = "getNonApprovedPremiumOnlyDeviceListLimitOpenAPI";
			
			ResultList resultList = new ResultList();
			Hashtable searchParam = new Hashtable<String, Object>();
			
			// Sum of the maximum client counts of two "010120" license entries; it is boxed as
			// long because it is stored as cost_license_count alongside the int license_count.
			int costLicenseCount = licenseMgr.getCntSlmLicenseMaxClients("010120", "11") + licenseMgr.getCntSlmLicenseMaxClients("010120", "12");
			searchParam.put("cost_license_count",(long)costLicenseCount);
			
		    
		    searchParam.put("license_count",miPremiumLicCnt);
		    searchParam.put("dir",sortDir);
		    searchParam.put("sort","create_date");
		    searchParam.put("src_name",searchText);
		    searchParam.put("device_type",deviceType);
		   
		    DBListExecuter executer = (DBListExecuter) deviceDao;
		    PagedListInfo info = executer.getPagedList(startPos, pageSize, searchParam, section);

		    int total = info.getTotalRowCount();
		    Map map;
		    List devList = info.getPagedResultList();
		    
		    List<NADevice> openDeviceList = new ArrayList<NADevice>();
				
			 for(int i = 0; i < devList.size(); i++)
		    {
		      map = (Map) devList.get(i);
		      
		      NADevice device = new NADevice();
		      device.setDeviceId((String)map.get("device_id"));
		      device.setDeviceName((String)map.get("device_name"));
		      device.setIpAddress((String)map.get("ip_address"));
		      device.setCreateDate((Timestamp)map.get("create_date"));
		      // This variant also copies device_type, which
		      // getNonApprovedDeviceListWithDeviceType's callers such as getNADeviceIdByName rely
		      // on for the returned NADevice entries.
		      device.setDevice_type((String)map.get("device_type"));
		      
		      openDeviceList.add(device);
		    }
			 
			 resultList.setResultList(openDeviceList);
			 resultList.setTotalCount(info.getTotalRowCount());
			 
			 return resultList;
		}
		
		@PreAuthorize("hasRole('Device Only Approval Authority')")
		@SuppressWarnings("unchecked")
	    public ResultList getNonApprovedDeviceListForMega(int startPos, int pageSize, String sortDir, String searchText) throws NumberFormatException, Exception
		{
			UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
			boolean canReadAuth = false;
			try {
				canReadAuth = (user.getUser().getRoot_group_id() == 0L || userGroupInfo.getCountAllOrganization() == 1);
			} catch (SQLException ex) {
				logger.error(ex);
				throw new OpenApiServiceException(OpenApiExceptionCode.D004[0], OpenApiExceptionCode.D004[1]);
			}
			if(!canReadAuth) {
				throw new OpenApiServiceException(OpenApiExceptionCode.D004[0], OpenApiExceptionCode.D004[1]);
			}
			
			DeviceInfo 			deviceDao=DeviceInfoImpl.getInstance();
		     
			// Reuses the premium-only section but sets mode to MEGA and passes very large fixed
			// limits (10000000 and 1000000) instead of real license counts; no device_type key is
			// put.
			String section = "getNonApprovedPremiumOnlyDeviceListLimitOpenAPI";
			
			ResultList resultList = new ResultList();
			Hashtable searchParam = new Hashtable<String, Object>();
			
			int costLicenseCount = 10000000;
			searchParam.put("cost_license_count",(long)costLicenseCount);
		    
			searchParam.put("mode", "MEGA");
			
		    searchParam.put("dir",sortDir);
		    searchParam.put("sort","create_date");
		    
		    searchParam.put("license_count",1000000);
		    searchParam.put("src_name",searchText);
		    
		   
		    DBListExecuter executer = (DBListExecuter) deviceDao;
		    PagedListInfo info = executer.getPagedList(startPos, pageSize, searchParam, section);

		    int total = info.getTotalRowCount();
		    Map map;
		    List devList = info.getPagedResultList();
		    
		    List<NADeviceForMega> openDeviceList = new ArrayList<NADeviceForMega>();
				
			 for(int i = 0; i < devList.size(); i++)
		    {
		      map = (Map) devList.get(i);
		      
		      // Row fields map to NADeviceForMega setters; serial_number is taken from the
		      // serial_decimal column.
		      NADeviceForMega device = new NADeviceForMega();
		      device.setDeviceId((String)map.get("device_id"));
		      device.setDeviceModelName((String)map.get("device_model_name"));
		      device.setDeviceName((String)map.get("device_name"));
		      device.setIpAddress((String)map.get("ip_address"));
		      device.setCreateDate((Timestamp)map.get("create_date"));
		      device.setDevice_type((String)map.get("device_type"));
		      device.setApplication_verison((String)map.get("application_version"));
		      // screen_rotation is read as a Long and turned into text; a null column value
		      // becomes the string "null" rather than a null field.
		      device.setScreen_rotation(String.valueOf((Long)map.get("screen_rotation")));
		      device.setSerial_number((String)map.get("serial_decimal"));
		      
		      openDeviceList.add(device);
		    }
			 
			 resultList.setResultList(openDeviceList);
			 resultList.setTotalCount(info.getTotalRowCount());
			 
			 return resultList;
		}
		/**
		 * Get device_id List registered between 2 date range.
		 * @param startDate
		 * @param endDate
		 * @return
		 * @throws SQLException
		 */
		public ResultList getNewlyRegisteredDeviceIdListByDate(String startDate, String endDate) throws SQLException
			{
				// No role annotation or group check guards this method; the date strings go to the
				// statistics DAO as given.
				DeviceApproveStatisticsDao deviceASDao = new DeviceApproveStatisticsDao();
				
				List<Map<String, String>> deviceIdLists = new ArrayList<Map<String, String>>();
				
				deviceIdLists = deviceASDao.getNewlyRegisteredDeviceIdListByDate(startDate, endDate);
				
				List<String> deviceIds = new ArrayList<String>();
				
				// Each row map contributes only its device_id value, so the list keeps the DAO's
				// order and any duplicate ids it returns.
				for(int i=0; i<deviceIdLists.size(); i++)
					deviceIds.add(deviceIdLists.get(i).get("device_id"));
				
				ResultList resultList = new ResultList();
				resultList.setResultList(deviceIds);
				// The total equals the list size here because the whole range is returned without
				// paging.
				resultList.setTotalCount(deviceIds.size());
				
				return resultList;
			}
		@PreAuthorize("hasRole('Device Read Authority')")
		@SuppressWarnings("unchecked")
		public ResultList getModelNameList(String deviceId) throws OpenApiServiceException
			{
				ResultList resultList = new ResultList();
				
				try
				{
					DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
					
					// Every failure in the lookup or copying, including a null list, is logged and
					// rethrown as the generic D999 code.
					List<DeviceModel> modelList = deviceInfo.getModelNameListByDeviceId(deviceId);
					
					List<String> openModelList = new ArrayList<String>();
					
					for(int i=0; i<modelList.size(); i++)
	    			{
						// Only the model name of each DeviceModel is returned, in the order the
						// lookup produced.
						openModelList.add(modelList.get(i).getDevice_model_name());
			        }
				    
					resultList.setResultList(openModelList);
					resultList.setTotalCount(modelList.size());
			         
					return resultList;
				}
				catch(Exception ex)
				{
					logger.error(ex);
					throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
				}
			}
		@PreAuthorize("hasRole('Device Only Approval Authority')")
		public String approveDevice(NADevice approveInfo, String userId) throws OpenApiServiceException
		{
			UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
			boolean canReadAuth = false;
			try {
				canReadAuth = (user.getUser().getRoot_group_id() == 0L || userGroupInfo.getCountAllOrganization() == 1);
			} catch (SQLException ex) {
				logger.error(ex);
				throw new OpenApiServiceException(OpenApiExceptionCode.D004[0], OpenApiExceptionCode.D004[1]);
			}
			if(!canReadAuth) {
				throw new OpenApiServiceException(OpenApiExceptionCode.D004[0], OpenApiExceptionCode.D004[1]);
			}
			
			String ret="";
			
	        DeviceUtils du= new DeviceUtils();
	  
			try
			{
				// A semicolon in the device id marks a batch: "a;b" splits into two parts and
				// takes the multi path, while "a" stays single.
				String[] chkInfo = approveInfo.getDeviceId().split(";");
				 
				if(chkInfo.length > 1) //multi-approve
					ret = DeviceUtils.approveDevice(approveInfo.getDeviceId(), approveInfo.getGroupId(), approveInfo.getDeviceName(), approveInfo.getLocation(), null, Locale.US, token, user.getUser().getUser_id(), "", null, "Openapi");
				else //single-approve
					 ret = DeviceUtils.approveDevice("", approveInfo.getGroupId(), approveInfo.getDeviceName(), approveInfo.getLocation(), approveInfo.getDeviceId(), Locale.US, token, user.getUser().getUser_id(), "", null, "Openapi");
				
			}
			catch(Exception ex)
			{
				logger.error(ex);
				throw new OpenApiServiceException(OpenApiExceptionCode.D014[0], OpenApiExceptionCode.D014[1]);
			}
			
		    // Only the exact result "device_approval_success" counts; any other value, including
		    // null, becomes a D014 error carrying that value in parentheses.
		    if(ret != null && ret.equals("device_approval_success"))
		    {
		    	DeviceGroupInfo groupDao=DeviceGroupInfoImpl.getInstance();
		    	// The group cache is refreshed only after success so cached group membership
		    	// reflects the approved devices.
		    	groupDao.updateCacheDeviceGroup();
		    }
		    else
		    {
		    	throw new OpenApiServiceException(OpenApiExceptionCode.D014[0], OpenApiExceptionCode.D014[1]+" ("+ret+")");
		    }
	            
			return ret;
		}
		@PreAuthorize("hasRole('Device Only Approval Authority')")
		public String approveDeviceForMega(NADevice approveInfo, String userId) throws Exception
		{
			UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
			boolean canReadAuth = false;
			try {
				canReadAuth = (user.getUser().getRoot_group_id() == 0L || userGroupInfo.getCountAllOrganization() == 1);
			} catch (SQLException ex) {
				logger.error(ex);
				throw new OpenApiServiceException(OpenApiExceptionCode.D004[0], OpenApiExceptionCode.D004[1]);
			}
			if(!canReadAuth) {
				throw new OpenApiServiceException(OpenApiExceptionCode.D004[0], OpenApiExceptionCode.D004[1]);
			}
			
			String ret="";
			DeviceGroupInfo deviceGroupDao= DeviceGroupInfoImpl.getInstance();
			  
			// Parent group for the new device is looked up from the userId argument, not from the
			// token's user; exceptions from these lookups propagate as-is.
			int pGroupId = deviceGroupDao.getDeviceGroupForUser(userId);
		      
			DeviceGroup pGroup = deviceGroupDao.getGroup(pGroupId);
	
			// A dedicated child group named after the device id is created one level below the
			// parent, e.g. a parent at depth 2 gives depth 3, with "admin" as creator.
			DeviceGroup dg = new DeviceGroup();
			dg.setP_group_id(pGroup.getGroup_id());
			dg.setGroup_name(approveInfo.getDeviceId());
			dg.setGroup_depth(pGroup.getGroup_depth() + 1L);
			dg.setIs_root(false);
			dg.setCreator_id("admin");
			int rtnGroupId = deviceGroupDao.addGroup(dg);
			
			// A group id of 0 or less means the group was not added; the method then returns the
			// text "Auto Group add Fail" instead of throwing.
			if(rtnGroupId > 0)
			{
				ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
				// A default program is created for the new group and linked to it only when an id
				// comes back; a null id leaves the group without one and approval still proceeds.
				String programId = schInfo.createDefaultProgram(approveInfo.getDeviceId(), Integer.toString(rtnGroupId), "admin");
				if(programId != null) deviceGroupDao.setDefaultProgramId(rtnGroupId, programId);
				
				// The approval request is rewritten to target the new group, so the caller's
				// original group id is ignored.
				approveInfo.setGroupId((long)rtnGroupId);
				
			    DeviceUtils du= new DeviceUtils();
			    try
			    {
			    	String[] chkInfo = approveInfo.getDeviceId().split(";");
			    				    	
			    	if(chkInfo.length > 1) //multi-approve
			    		ret = DeviceUtils.approveDevice(approveInfo.getDeviceId(), approveInfo.getGroupId(), approveInfo.getDeviceName(), approveInfo.getLocation(), null, Locale.US, token, user.getUser().getUser_id(), "", null, "Openapi");
			    	else //single-approve
			    		ret = DeviceUtils.approveDevice("", approveInfo.getGroupId(), approveInfo.getDeviceName(), approveInfo.getLocation(), approveInfo.getDeviceId(), Locale.US, token, user.getUser().getUser_id(), "", null, "Openapi");    	
			    }
			    catch(Exception ex)
			    {
			    	logger.error(ex);
			    	throw new OpenApiServiceException(OpenApiExceptionCode.D014[0], OpenApiExceptionCode.D014[1]);
			    }
			    
			  	if(ret != null && ret.equals("device_approval_success"))
			    {
			    	// After success, priority is refreshed for the new group and device id before
			    	// the cache update.
			    	DeviceUtils.refreshPriorityByDeviceType(Long.valueOf((long)rtnGroupId), approveInfo.getDeviceId());
			    	
			    	DeviceGroupInfo groupDao=DeviceGroupInfoImpl.getInstance();
			    	groupDao.updateCacheDeviceGroup();
			    	
			    	// On success the return value is the new group id as text, e.g. "57", not the
			    	// approval result string.
			    	ret = String.valueOf(rtnGroupId);
			    }
			  	else
			  	{
			  		throw new OpenApiServiceException(OpenApiExceptionCode.D014[0], OpenApiExceptionCode.D014[1]+" ("+ret+")");
			  	}
			}
			else
			{
				ret = "Auto Group add Fail";
			}
			return ret;
		}
		/**
		 * Returns true when at least one license remains for the device type, e.g. remaining 3
		 * gives true and remaining 0 or less gives false.
		 */
		@PreAuthorize("hasRole('Device Only Approval Authority')")
		public boolean isLicenseOverflow(String deviceType) throws NumberFormatException, Exception
		{
			UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
			boolean canReadAuth = false;
			try {
				canReadAuth = (user.getUser().getRoot_group_id() == 0L || userGroupInfo.getCountAllOrganization() == 1);
			} catch (SQLException ex) {
				logger.error(ex);
				throw new OpenApiServiceException(OpenApiExceptionCode.D004[0], OpenApiExceptionCode.D004[1]);
			}
			if(!canReadAuth) {
				throw new OpenApiServiceException(OpenApiExceptionCode.D004[0], OpenApiExceptionCode.D004[1]);
			}
			
			SlmLicenseManager licenseMgr = SlmLicenseManagerImpl.getInstance();
			
			int remainLicenseCnt = licenseMgr.getRemainLicenseCountByDeviceType(deviceType);
			
			if(remainLicenseCnt > 0)
				return true;
			else
				return false;
		}
		// Looks up a non-approved device id by its name, which may be wrapped in a CDATA section.
		public String getNADeviceIdByName(String na_deviceName, String deviceType) throws NumberFormatException, Exception
		{
			String naDeviceId="";
			
			// Fetches every pending device of the type in one page starting at position 1 with
			// size Integer.MAX_VALUE, so the same group check and "ALL" rejection apply here.
			ResultList resList = getNonApprovedDeviceListWithDeviceType(1, Integer.MAX_VALUE, "ASC", "", deviceType);
			
			List<?> nalist= (List<?>) resList.getResultList();
			for (Object item : nalist)
			{
				// Entries other than NADevice are skipped, guarding the cast from the untyped
				// result list.
				if (!(item instanceof NADevice)) continue; 
				NADevice naDevice = (NADevice) item;
				String naDeviceName = naDevice.getDeviceName();
				// Pattern.quote makes the stored name match literally, optional CDATA markers and
				// whitespace may surround it, and a null name is matched as the text "null"; e.g.
				// stored "Lobby" matches both "Lobby" and "<![CDATA[ Lobby ]]>".
				String naDeviceNamePattern = "(<!\\[CDATA\\[)?\\s*" + Pattern.quote(String.valueOf(naDeviceName)) + "\\s*(\\]\\]>)?";
				// String.matches requires the whole input to match, so "Lobby 2" does not match a
				// device named "Lobby".
				if(na_deviceName.matches(naDeviceNamePattern))
				{
					naDeviceId = naDevice.getDeviceId();
					// The first device in ascending creation order whose name matches wins; later
					// devices with the same name are never considered.
					break;
				}
				
			}
			// An empty string is returned when no pending device matches.
			return naDeviceId;
		}
}
