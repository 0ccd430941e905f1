/*
 * Turns a list of device property entries into a nested map shaped {"results": {category: {title:
 * entry}}, "deviceCheck": {"status": "finished"}}, and LinkedHashMap keeps input order at every
 * level.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceModifyInformation;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class DeviceCreateJsonManagerImpl implements DeviceCreateJsonManager {

	/**
	 * <p>getInstance</p>
	 *
	 * @return a {@link com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceCreateJsonManagerImpl} object.
	 */
	public static DeviceCreateJsonManagerImpl getInstance() {
		// Builds a new instance on each call; the class keeps no state between calls.
		return new DeviceCreateJsonManagerImpl();
	}


	/** {@inheritDoc} */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public Map createJson(List<DeviceModifyInformation> deviceInformation) throws JSONException {

		Map results = new LinkedHashMap();
		Map datas = new LinkedHashMap();

		// An empty list yields an empty "results" map, but the finished status is still added.
		for(DeviceModifyInformation deviceInfo : deviceInformation) {
			Map lists = new LinkedHashMap();
			Map data = new LinkedHashMap();

			data.put("propertyName", deviceInfo.getId());
			data.put("value", deviceInfo.getValue());
			if(deviceInfo.getOptionType() != null) {
				data.put("optionType", deviceInfo.getOptionType());
			}
			if(deviceInfo.getOptionValues() != null) {
				data.put("optionValues", deviceInfo.getOptionValues());
			}
			// Optional keys appear only when set, so readers must tolerate their absence.
			if(deviceInfo.getUnitRmsId() != null)
				data.put("unitRmsId", deviceInfo.getUnitRmsId());

			lists.put(deviceInfo.getTitle(), data);

			// Groups by category: two entries in "Display" titled "A" and "B" give {"Display":
			// {"A": ..., "B": ...}}, and a repeated title within one category overwrites the
			// earlier entry.
			if(datas.containsKey(deviceInfo.getCategory())){
				Map targetLists = (Map)datas.get(deviceInfo.getCategory());
				targetLists.put(deviceInfo.getTitle(), data);
			} else {
				datas.put(deviceInfo.getCategory(), lists);
			}
		}
		results.put("results", datas);

		Map deviceCheck = new LinkedHashMap();
		deviceCheck.put("status", "finished");

		results.put("deviceCheck", deviceCheck);

		return results;
	}


}
