/*
 * Implements the layout manager by passing record operations to a VwlLayoutDao and by turning
 * device requests into named services for the WSRM dispatcher or the reservation manager. Each
 * device request first looks up the device by id and, when none is found, logs and returns false;
 * otherwise true means only that the service was started or reserved. Group matching compares a
 * group's per-model device counts with each stored layout's model count text, and bulk delete
 * removes file, folder and record for layouts no group still uses.
 */
package com.samsung.magicinfo.framework.device.vwlLayout.manager;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.vwlLayout.dao.VwlLayoutDao;
import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlLayout;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.reservation.ReservationManager;
import com.samsung.magicinfo.protocol.reservation.ReservationManagerImpl;
import com.samsung.magicinfo.protocol.reservation.ScheduleReservation;
import com.samsung.magicinfo.protocol.servicemanager.ServiceDispatcher;
import com.samsung.magicinfo.protocol.servicemanager.WSRMServiceDispatcher;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class VwlLayoutManagerImpl  implements VwlLayoutManager
{
	/**
	 * Set in the constructor; every instance owns its own DAO.
	 */
	private VwlLayoutDao dao = null;
	Logger logger = LoggingManagerV2.getLogger(TagInfoImpl.class);

	private VwlLayoutManagerImpl()
	{
		dao = new VwlLayoutDao();
	}

	/**
	 * Builds a new object on every call rather than handing out a shared one.
	 */
	public static VwlLayoutManager getInstance()
	{
		return new VwlLayoutManagerImpl();
	}

	public boolean addVwlLayoutInfo(VwlLayout vwt) throws SQLException, ConfigException
	{
		return dao.addVwlLayoutInfo(vwt);
	}

	@Override
	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception
	{
		int totCount = 0;
		List retList = null;
		// Only the section "getVWTList" is served; any other section yields a PagedListInfo with a
		// null list and a count of 0.
		if (section.equals("getVWTList"))
		{
			totCount = dao.getVwlLayoutListCnt(condition);
			retList = dao.getVwlLayoutListPage(condition, startPos, pageSize);
		}
		return new PagedListInfo(retList, totCount);
	}

	public boolean saveDeviceVwlLayoutPosition(String deviceId, String vwtId, String position)
	{
		return true;
	}

	public boolean deployVwlLayout(String deviceId, String layoutType, String layoutId) throws Exception
	{
		DeviceInfo devInfo = DeviceInfoImpl.getInstance();
		Device device = devInfo.getDeviceMinInfo(deviceId);
		if (device == null)
		{
			logger.error("VWT Deploy failed: invalid device. id=" + deviceId);
			return false;
		}

		String vwtHome = CommonConfig.get("VWT_HOME");
		// Lets the configured home use forward slashes on any platform; on Windows "base/vwt"
		// becomes "base\vwt" before the separator is appended.
		vwtHome = vwtHome.replace('/',File.separatorChar);
		// For layout id L1 the file checked is home/L1/L1.VWL; only its existence matters, and the
		// path itself is not passed to the service.
		File file = SecurityUtils.getSafeFile(vwtHome+File.separator+layoutId+File.separator+layoutId+".VWL");
		if(file == null || file.exists() == false)
		{
			logger.error("VWT Deploy failed: VWT file not found. id=" + layoutId);
			return false;
		}

		HashMap params = new HashMap();
		params.put("device", device);
		params.put("layout_type", layoutType);
		params.put("layout_id", layoutId);

		ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
		dispatcher.startService("DEPLOY_VWL_LAYOUT", params);
		return true;
	}

	/**
	 * Unlike the three-argument form, the existence check uses the caller's path, and that path
	 * travels to the service as file_path.
	 */
	public boolean deployVwlLayout(String deviceId, String layoutType, String layoutId, String filePath) throws Exception
	{
		DeviceInfo devInfo = DeviceInfoImpl.getInstance();
		Device device = devInfo.getDeviceMinInfo(deviceId);
		if (device == null)
		{
			logger.error("VWT Deploy failed: invalid device. id=" + deviceId);
			return false;
		}

		File file = SecurityUtils.getSafeFile(filePath);
		if(file == null || file.exists() == false)
		{
			logger.error("[MagicInfo_VwlLayout] VWT Deploy failed: Layout file not found. path="+ filePath);
			return false;
		}

		HashMap params = new HashMap();
		params.put("device", device);
		params.put("layout_type", layoutType);
		params.put("layout_id", layoutId);
		params.put("file_path", filePath);

		ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
		dispatcher.startService("DEPLOY_VWL_LAYOUT", params);
		return true;
	}

	public boolean reqGetVwlLayout(String deviceId, long waitTime) throws Exception 
	{
		DeviceInfo devInfo = DeviceInfoImpl.getInstance();
		Device device = devInfo.getDeviceMinInfo(deviceId);
		if (device == null)
		{
			logger.error("Reg GET SYSTEM_SETUP.VWL_LAYOUT: invalid device. id=" + deviceId);
			return false;
		}

		ArrayList<String> moPathList = new ArrayList<String>(); 
		moPathList.add(".MO.DEVICE_CONF.SYSTEM_SETUP.VWL_LAYOUT"); 
		
		HashMap params = new HashMap();
		params.put("device", device);
		params.put("mo_path", moPathList);
		
		// A positive wait schedules the same GET_DEVICE_COMMON_CONF service for now plus waitTime
		// milliseconds, so 5000 runs it about five seconds later; zero or a negative value starts
		// it at once.
		if(waitTime > 0)
		{
			ScheduleReservation schReservation = new ScheduleReservation();
			schReservation.setService_id("GET_DEVICE_COMMON_CONF");
			schReservation.setDevice_id(device.getDevice_id());
			schReservation.setDevice_model_name(device.getDevice_model_name());
			schReservation.setService_params(params);
			schReservation.setService_start_date(new Date(System.currentTimeMillis()+ waitTime));
			
			ReservationManager reserveManager = ReservationManagerImpl.getInstance();
			reserveManager.insert(schReservation);
		}
		else
		{
			ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
			dispatcher.startService("GET_DEVICE_COMMON_CONF", params);
		}
		return true;
	}

	public boolean reqSetAuthorCmd(String deviceId, String authorCmd, String authorValue) throws Exception
	{
		DeviceInfo devInfo = DeviceInfoImpl.getInstance();
		Device device = devInfo.getDeviceMinInfo(deviceId);
		if (device == null)
		{
			logger.error("REQ Set AuthorCmd : invalid device. id=" + deviceId);
			return false;
		}

		HashMap params = new HashMap();
		params.put("device", device);
		// A null or empty command or value is left out of the parameters rather than sent as an
		// empty string.
		if(authorCmd != null && !authorCmd.equals(""))
		{
			params.put("author_cmd", authorCmd);
		}
		if(authorValue != null && !authorValue.equals(""))
		{
			params.put("author_value", authorValue);
		}
		

		ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
		dispatcher.startService("SET_AUTHOR_CMD", params);
		return true;
	}

	public VwlLayout getVwlLayoutInfo(String selId) throws Exception
	{
		return dao.getVwlLayoutInfo(selId);
	}

	public boolean deleteVwlLayoutInfo(String vwtId) throws SQLException, ConfigException
	{
		return dao.deleteVwlLayoutInfo(vwtId);
	}

	public int getVwlLayoutListCnt(Map map) throws Exception
	{
		return 0;
	}

	public List<VwlLayout> getVwlLayoutListPage(Map map, int startPos, int pageSize) throws Exception
	{
		return null;
	}

	public boolean renameVwlLayoutFile(String vwtId, String newFilename) throws SQLException
	{
		return dao.renameVwlLayoutFile(vwtId, newFilename);
	}

	public List<VwlLayout> getAllVwlLayout() throws SQLException
	{
		return dao.getAllVwlLayout();
	}

	/**
	 * Returns the stored layouts whose model counts equal the group's exactly. With two model A
	 * devices and one model B device the group map is {A=2, B=1}: a layout recorded as "A:2;B:1"
	 * matches, "A:2" fails the size check and "A:2;B:2" stops at B.
	 */
	public List<VwlLayout> getVwlLayoutsByGroupId(int groupId) throws Exception
	{
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
		List<String> deviceGroup = deviceGroupDao.getGroupType(groupId);
		// The group type list must hold at least one entry, since its first element is read
		// without a check.
		String deviceGroupType = deviceGroup.get(0);
		List<Map<String, String>> deviceIdList = null;

		// Signage groups contribute only their first child devices; every other group type uses
		// all devices listed for the group.
		if (deviceGroupType.equals("SIGNAGE"))
		{
			deviceIdList = deviceDao.getFirstChildrenIDsOfSignageGroup(groupId);
		}
		else
		{
			deviceIdList = deviceDao.getDeviceIdListByGroup(groupId);
		}

		List<VwlLayout> vwlLayouts = this.getAllVwlLayout();
		List<VwlLayout> vwlLayoutList = new ArrayList<VwlLayout>();
		HashMap<String, Integer> modelList = new HashMap<String, Integer>();

		for (int i = 0; i < deviceIdList.size(); i++)
		{
			String deviceId = deviceIdList.get(i).get("device_id");
			String deviceModelName = deviceDao.getDeviceModelNameByDeviceId(deviceId);
			// Tallies how many devices of each model name the group has; the map's size is the
			// number of distinct models.
			if (modelList.containsKey(deviceModelName))
			{
				modelList.put(deviceModelName, modelList.get(deviceModelName).intValue() + 1);
			}
			else
			{
				modelList.put(deviceModelName, 1);
			}
		}

		int loopSize = vwlLayouts.size();
		for (int i = 0; i < loopSize; i++) // vwl file loop
		{
			// Model count text is read as entries separated by ';', each a model name and a count
			// separated by ':'.
			String[] models = vwlLayouts.get(i).getModel_count_info().split(";");

			int curGroupModelNumber = modelList.size();
			int fileModelNumber = models.length;
			int matchedModel = 0;

			// A layout can match only if it lists as many models as the group has; otherwise it is
			// skipped without parsing.
			if (fileModelNumber == curGroupModelNumber)
			{
				for (int j = 0; j < fileModelNumber; j++)
				{
					String[] modelAndNo = models[j].split(":");
					if (modelList.containsKey(modelAndNo[0]))
					{
						// Counts are compared as text, so a stored "02" does not match a group
						// count of 2.
						if (modelList.get(modelAndNo[0]).toString().equals(modelAndNo[1]))
						{
							matchedModel++;
						}
						else
						{
							break;
						}
					}
					else
					{
						break;
					}
				}
				// The first missing model or unequal count breaks the loop early, leaving
				// matchedModel below the group size.
				if (matchedModel == curGroupModelNumber)
				{
					vwlLayoutList.add(vwlLayouts.get(i));
				}
			}
		} // file loop end
		return vwlLayoutList;
	}

	/**
	 * Deletes each listed layout unless a group still refers to it. The result is false only when
	 * a single id was given and it was kept; with several ids it is true even if some were kept.
	 */
	public boolean deleteVwlLayoutInfoWithFile(String[] vwtIds) throws Exception
	{
		boolean deleteFail = false;
		VwlLayoutManager VWTInfo = VwlLayoutManagerImpl.getInstance();
		DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();

		for (int i = 0; i < vwtIds.length; i++)
		{


			// Each id must name a stored layout, because its file name is read from the result
			// without a null check.
			VwlLayout vwlLayout = VWTInfo.getVwlLayoutInfo(vwtIds[i]);
			String fileName = vwlLayout.getVwt_file_name();
			// layouts still assigned to a group are not deleted
			if (deviceGroupInfo.getGroupNameByVwtId(vwlLayout.getVwt_id()) != null)
			{
				deleteFail = true;
			}
			else
			{
				// Appends .VWL when the extension is anything else: "plan" (no dot, index -1,
				// whole name taken as extension) becomes "plan.VWL", while "plan.vwl" is kept
				// because the test ignores case.
				int index= fileName.lastIndexOf(".");
				String extension = fileName.substring(index+1);
				if(extension.equalsIgnoreCase("VWL")==false){
					fileName+=".VWL";
				}


				String file_path =CommonConfig.get("VWT_HOME").replace('/',File.separatorChar)+File.separator + vwtIds[i] + File.separator +  fileName;
				String file_folder =CommonConfig.get("VWT_HOME").replace('/',File.separatorChar)+File.separator + vwtIds[i] +File.separator ;

				File delFile = SecurityUtils.getSafeFile(file_path);
				File delFolder = SecurityUtils.getSafeFile(file_folder);

				// The file goes before the folder because File.delete removes a directory only
				// when it is empty; neither result is checked, and the record is deleted either
				// way.
				delFile.delete();
				delFolder.delete();
				VWTInfo.deleteVwlLayoutInfo(vwtIds[i]);
			}
		}
		if (vwtIds.length == 1 && deleteFail == true)
		{
			return false;
		}
		else
		{
			return true;
		}
	}
}
