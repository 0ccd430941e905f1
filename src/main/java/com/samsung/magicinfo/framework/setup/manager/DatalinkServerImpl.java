/*
 * Manages datalink server records through a DatalinkServerDao, and after a server is added or
 * updated it pushes the full server list to every connected device. The push reads open
 * connections from the monitoring store, encodes all servers into one string with
 * getDatalinkServerMOString, and sends that string in a DeviceSystemSetupConf through the device
 * configuration manager. Each getInstance call builds a fresh object with its own DAO, so callers
 * share no state. Reads and table assignments pass straight to the DAO.
 */
package com.samsung.magicinfo.framework.setup.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerInfo;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerInfoImpl;
import com.samsung.magicinfo.framework.setup.dao.DatalinkServerDao;
import com.samsung.magicinfo.framework.setup.entity.DatalinkServerEntity;
import com.samsung.magicinfo.framework.setup.entity.DatalinkServerTableEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class DatalinkServerImpl implements DatalinkServer
{
	private DatalinkServerDao dao = null;
	/**
	 * Used as the page size in getDatalinkServerList, so that list holds at most one page of this
	 * size.
	 */
	private final static int MAX_DATALINK_SERVER = 100;	
	Logger logger = LoggingManagerV2.getLogger(DatalinkServerImpl.class);	
	
	private DatalinkServerImpl()
	{
		dao = new DatalinkServerDao();
	}
	
	public static DatalinkServerImpl getInstance()
	{
		return new DatalinkServerImpl();
	}
	
	public int addDatalinkServer(DatalinkServerEntity dlsEntity) throws SQLException, ConfigException
	{
		int result = dao.addDatalinkServer(dlsEntity);
		// Devices are notified only when the DAO reports a positive result; deleteDatalinkServer
		// never notifies them.
		if(result > 0)
		{
			setDeviceDatalinkServerTriggering();
		}
		return result;
	}
	

	public List<String> getDatalinkTableInfo(String datalinkName, String datalinkServiceName, String datalinkDynaName, String datalinkTableName) throws SQLException
	{
		List<String> datalinkTableInfos = new ArrayList<String>();

		// The empty list created above is replaced outright, so the result is exactly what the DAO
		// returns.
		datalinkTableInfos = dao.getDatalinkTableInfo(datalinkName, datalinkServiceName, datalinkDynaName, datalinkTableName);

		return datalinkTableInfos;
	}

	public List<String> getDatalinkTableToOrgInfo(String orgId, String datalinkName, String datalinkServiceName, String datalinkDynaName, String datalinkTableName) throws SQLException
	{
		List<String> datalinkTableInfos = new ArrayList<String>();

		datalinkTableInfos = dao.getDatalinkTableToOrgInfo(orgId, datalinkName, datalinkServiceName, datalinkDynaName, datalinkTableName);

		return datalinkTableInfos;
	}

	public Integer addDatalinkTableInfo(DatalinkServerTableEntity dlktEntity)  throws SQLException
	{
		Integer result = dao.addDatalinkTableInfo(dlktEntity);

		return result;
	}

	public Integer addDatalinkTableToOrg(int orgId, DatalinkServerTableEntity dlktEntity)  throws SQLException
	{
		Integer result = dao.addDatalinkTableToOrg(orgId, dlktEntity);

		return result;
	}
	
	public int updateDatalinkServer(DatalinkServerEntity dlsEntity)  throws SQLException
	{
		int result = dao.updateDatalinkServer(dlsEntity);
		if(result > 0)
		{
			setDeviceDatalinkServerTriggering();
		}
		return result;
	}
	
	public int deleteDatalinkServer(DatalinkServerEntity dlsEntity) throws SQLException
	{
		int result = dao.deleteDatalinkServer(dlsEntity);
		
		return result;
	}
	
	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception
	{
		int totCount = 0;
		List retList = null;
		// Only "getDatalinkServerList" fills the result; any other section gives a null list with
		// a count of 0, and a null section throws on equals.
		if(section.equals("getDatalinkServerList"))
		{
			totCount = dao.getDatalinkServerListCnt(condition);
			retList =  dao.getDatalinkServerListPage(condition, startPos, pageSize);
		}
		
		return new PagedListInfo(retList, totCount);
	}
	
	public List<DatalinkServerEntity> getDatalinkServerList() throws Exception
	{
		List<DatalinkServerEntity> retList =  null; 
		
		retList = dao.getDatalinkServerListPage(null, 1, MAX_DATALINK_SERVER);
		
		return retList;
	}	 
	
	public List<DatalinkServerTableEntity> getAllDatalinkServerTableInfo(String serverName) throws Exception
	{
		List<DatalinkServerTableEntity> retList =  null; 
		
		retList = dao.getAllDatalinkServerTableInfo(serverName);
		
		return retList;
	}

	// pushes the current datalink server list to every connected device
	public boolean setDeviceDatalinkServerTriggering() 
	{
		// Always returns true. A failure anywhere is logged and ends the loop, so devices after
		// the failing one are not updated.
		try
		{
			MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
			// This local dao is the monitoring store, and inside this method it shadows the
			// DatalinkServerDao field.
			MonitoringManagerInfo dao = MonitoringManagerInfoImpl.getInstance("PREMIUM");
			DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
			Map connectionInfoMap = null;
			String deviceId = null;
			String dlsMO = null;
			int sendCount = 0;
			int len = 0;
			
			List connectionInfo = dao.getConnectionInfo();
			
			len = connectionInfo.size();
			// The server string is built only when there is at least one connection. If it cannot
			// be read, the method logs and returns before any device is sent anything.
			if(len > 0)
			{
				dlsMO = getDatalinkServerMOString();
				if(dlsMO == null)
				{
					logger.error("datalink server list could not be read; devices were not updated");
					return true;
				}
			}
			
			for(int i=0;i<len;i++)
			{
					connectionInfoMap = (Map)connectionInfo.get(i);					
					
					deviceId = (String)connectionInfoMap.get("device_id");
						
					// Rows for devices that are not currently connected are skipped and not
					// counted.
					if(monMgr.isConnected(deviceId))
					{
						DeviceSystemSetupConf info = new DeviceSystemSetupConf();
						info.setDevice_id(deviceId);
						info.setDatalink_server(dlsMO);
						
						confManager.reqSetSystemSetupToDevice(info, "");
						sendCount++;						
					}
					
					// Pauses 1 ms whenever sendCount is a multiple of 20, for example after the
					// 20th and 40th sends. Because 0 also qualifies, it pauses on every row until
					// the first send.
					if(sendCount%20 == 0)
					{
						Thread.sleep(1);
					}
			}
		}
		catch (Exception e)
		{
			logger.error("",e);
		}

		return true;
	}
	
	/**
	 * Builds one record per server from getDatalinkServerList, joining records with "@" and fields
	 * with ";" in this order: name, IP address, period, port, SSL flag, FTP port, bypass flag.
	 * Null fields get defaults: empty name and IP, period 10, port 8080, FTP port 21, and 0 for
	 * both flags; set flags become 1 or 0. Example: name srv1, IP host1, port 9000, SSL true and
	 * the rest null gives "srv1;host1;10;9000;1;21;0". An empty list gives "", and a null list
	 * returns null.
	 */
	public String getDatalinkServerMOString()
	{		
		StringBuffer rtn = new StringBuffer("");
		
		try
		{
			
			List<DatalinkServerEntity> dlsEntityList =  getDatalinkServerList();
			
			if(dlsEntityList == null)
			{
				return null;
			}
			for(int i=0;i<dlsEntityList.size();i++)
			{
				if(i > 0)
				{
					rtn.append("@");
				}
				rtn.append(dlsEntityList.get(i).getServer_name() == null ? "" : dlsEntityList.get(i).getServer_name()).append(";");
				rtn.append(dlsEntityList.get(i).getIp_address() == null ? "" : dlsEntityList.get(i).getIp_address()).append(";");				
				rtn.append(dlsEntityList.get(i).getPeriod() == null ? "10" : dlsEntityList.get(i).getPeriod()).append(";");				
				rtn.append(dlsEntityList.get(i).getPort() == null ? "8080" : dlsEntityList.get(i).getPort()).append(";");
				rtn.append(dlsEntityList.get(i).getUse_ssl() == null ? "0" : dlsEntityList.get(i).getUse_ssl().booleanValue() ? "1" : "0").append(";");
				rtn.append(dlsEntityList.get(i).getFtp_port() == null ? "21" : dlsEntityList.get(i).getFtp_port()).append(";");
				// The last field has no trailing ";", so each record ends with the bypass flag
				// before the next "@".
				rtn.append(dlsEntityList.get(i).getBypass() == null ? "0" : dlsEntityList.get(i).getBypass().booleanValue() ? "1" : "0");
			}
		}
		catch (Exception e)
		{
			// When the list cannot be read, null is returned instead of an empty or partial string.
			logger.error("",e);
			return null;
		}
		
		return rtn.toString();
    }

	@Override
	public DatalinkServerEntity getDatalinkServerInfo(String serverName)  throws SQLException {
		return dao.getDatalinkServerInfo(serverName);
	}
	
	@Override
	public List<DatalinkServerTableEntity> getSelectedDatalinkServerTableByOrgIdAndServer(long orgId, String serverName)  throws SQLException
	{
		return dao.getSelectedDatalinkServerTableByOrgIdAndServer(orgId, serverName);

	}
	
}
