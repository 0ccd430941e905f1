/*
 * Stores and reads the external power units attached to a device through DeviceSboxConfDao, shared
 * through a lazily created singleton. setExternalPower replaces a device's rows by deleting them
 * and then adding new ones parsed from a "name:status;name:status" string. getExternalPower turns
 * those rows back into one resource with a count and a model list. Dao failures are logged, not
 * thrown, so each method finishes with whatever it managed to do.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceSboxConfDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSboxResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceExternalPowerModelResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceExternalPowerResource;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class DeviceSboxConfManagerImpl implements DeviceSboxConfManager {

	Logger logger = LoggingManagerV2.getLogger(DeviceSboxConfManagerImpl.class);

	static DeviceSboxConfManager instance = null;
	private DeviceSboxConfDao dao = null;

	private DeviceSboxConfManagerImpl() {
		dao = new DeviceSboxConfDao();
	}

	public synchronized static DeviceSboxConfManager getInstance() {
		if (instance == null) {
			instance = new DeviceSboxConfManagerImpl();
		}
		return instance;
	}

	@Override
	public V2DeviceExternalPowerResource getExternalPower(String deviceId) {
		V2DeviceExternalPowerResource deviceExternalPowerResource = new V2DeviceExternalPowerResource();
		deviceExternalPowerResource.setDeviceId(deviceId);
		// Callers get this default count of zero when no rows exist or the query fails.
		deviceExternalPowerResource.setExternalPowerCount((long)0);
		try {
			List<DeviceSboxResource> list = dao.getExternalPower(deviceId);
			if (list.size() < 1) {
				return deviceExternalPowerResource;
			}
			List<V2DeviceExternalPowerModelResource> modelList = new ArrayList<V2DeviceExternalPowerModelResource>();
			// Last scan time and total count come from the first row; setExternalPower writes the
			// same total on every row of a device.
			deviceExternalPowerResource.setLastUpdateTime(list.get(0).getLast_scanned_time());
			deviceExternalPowerResource.setExternalPowerCount(list.get(0).getExternal_power_total_number());
			V2DeviceExternalPowerModelResource v2DeviceExternalPowerModelResource = null;
			for (DeviceSboxResource deviceSboxResource : list) {
				v2DeviceExternalPowerModelResource = new V2DeviceExternalPowerModelResource();
				v2DeviceExternalPowerModelResource.setExternalPowerModelName(deviceSboxResource.getExternal_power_model_name());
				v2DeviceExternalPowerModelResource.setExternalPowerStatus(deviceSboxResource.getExternal_power_status());
				v2DeviceExternalPowerModelResource.setExternalPowerIndex(deviceSboxResource.getExternal_power_index());
				modelList.add(v2DeviceExternalPowerModelResource);
			}
			deviceExternalPowerResource.setExternalPowerModelList(modelList);
		} catch (Exception e) {
			logger.error(e);
		}
		return deviceExternalPowerResource;
	}

	@Override
	public void setExternalPower(String deviceId, String externalPowerNumber, String externalPowerInfo) {
		// delete & add
		try {
			// Deletion runs first, and a failure here is only logged, so the adds below still run.
			dao.deleteExternalPower(deviceId);
		} catch (Exception e) {
			logger.error(e);
		}
		DeviceSboxResource deviceSboxResource = null;
		long longExternalPowerNumber = 0L;
		// A non-numeric count such as "two" becomes 0.
		if (StrUtils.isNumeric(externalPowerNumber)) {
			longExternalPowerNumber = Long.parseLong(externalPowerNumber);
		}
		// An empty info string stores a single placeholder row with total 0, ignoring the parsed
		// count.
		if (StrUtils.isEmpty(externalPowerInfo)) {
			deviceSboxResource = new DeviceSboxResource(deviceId, 0L);
			try {
				dao.addExternalPower(deviceSboxResource);
			} catch (Exception e) {
				logger.error(e);
			}
			return;
		}
		long index = 1;
		String[] modelList = externalPowerInfo.split(";");
		// Entries without a colon are skipped and use no index: "M1:ON;bad;M2:OFF" stores M1/ON at
		// index 1 and M2/OFF at index 2, and any text after a second colon is dropped.
		for (String model : modelList) {
			String[] modelInfo = model.split(":");
			if (modelInfo.length > 1) {
				deviceSboxResource = new DeviceSboxResource(deviceId, longExternalPowerNumber);
				deviceSboxResource.setExternal_power_model_name(modelInfo[0]);
				deviceSboxResource.setExternal_power_status(modelInfo[1]);
				deviceSboxResource.setExternal_power_index(index++);
				try {
					dao.addExternalPower(deviceSboxResource);
				} catch (Exception e) {
					logger.error(e);
				}
			}
		}
	}

}
