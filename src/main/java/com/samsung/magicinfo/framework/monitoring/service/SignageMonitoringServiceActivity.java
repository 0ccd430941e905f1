/*
 * Handles a monitoring report from a signage device that lists its child displays, and answers it
 * with a NOTIFY reply. process reads the report from the "resultset" entry of the parameter map
 * and requires device, event path and event ids. For the SIGNAGE_CHILD event it splits each
 * semicolon-separated child field into a parallel array. It then updates the parent's child count
 * and, for each known child, its device row, display configuration and model registration. Any
 * exception is caught, logged and turned into a NOTIFY reply with RESULT FAIL, so the caller sees
 * a failure reply rather than an exception.
 */
package com.samsung.magicinfo.framework.monitoring.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceModel;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLDriver;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ServiceOpActivity;
import com.samsung.magicinfo.protocol.util.RMQLDriverUtil;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.sql.Timestamp;
import java.util.HashMap;

import org.apache.logging.log4j.Logger;

public class SignageMonitoringServiceActivity extends ServiceOpActivity {

	private Logger logger = LoggingManagerV2.getLogger(SignageMonitoringServiceActivity.class);
	/**
	 * Kept in a field rather than a local so the catch block in process can still read DEVICE_ID
	 * when it builds the FAIL reply.
	 */
	private ResultSet rs;

	@Override
	public Object process(HashMap paramMap) throws ServiceException {
		Device signageDevice = null;

		try {
			rs = (ResultSet) paramMap.get("resultset");

			String deviceId = rs.getAttribute("DEVICE_ID");
			String eventPath = rs.getAttribute("MO_EVENT");
			String eventID = rs.getAttribute("EVENT_ID");

			// A missing attribute throws here, but the outer catch in this method also catches it,
			// so the caller still gets a FAIL reply.
			if (deviceId == null) {
				throw new ServiceException("No device_sn found");
			} 
			if (eventPath == null) {
				throw new ServiceException("No mo_event found");
			} 
			if (eventID == null) {
				throw new ServiceException("No event_id found");
			}
			DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
			DeviceDisplayConfManager deviceDisplayDao = DeviceDisplayConfManagerImpl
					.getInstance();

			// Child ids are built from this parent id, e.g. parent "P" and child entry "3" give
			// "P_3".
			String signageDeviceId = deviceId;

			logger.info("[SIGNAGE] SIGNAGE deviceId " + signageDeviceId);

			// Child device data store
			String[] idArr = null;
			String[] powerArr = null;
			String[] panelOffArr = null;
			String[] inputSrcArr = null;
			String[] vwl_OnArr = null;
			String[] vwl_PositionArr = null;
			String[] vwl_FormatArr = null;
			String[] vwl_LayoutArr = null;
			String[] rotationArr = null;
			String[] firmWare_MainArr = null;
			String[] firmWare_SubArr = null;
			String[] modelNameArr = null;
			String[] modelcodeArr = null;
			String[] screenSizeArr = null;

			// Any other event path skips all reads and writes and goes straight to the SUCCESS
			// reply.
			if (eventPath != null && eventPath.equals(".MO.MONITORING_INFO.SIGNAGE_CHILD")) {
				// step 1: Reading message from display respond
				if (rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.ID_LIST") != null
						&& (!rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.ID_LIST").equals(""))) {
					// For example "1;2;3" gives three entries, and that length becomes the child
					// count used by the loop below.
					idArr = rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.ID_LIST").split(";");
				}

				// Device has no child: End
				if (idArr == null) {
					// Marker message checked in the catch block, so a device with no children is
					// logged in one short line instead of a stack trace.
					throw new Exception("HasNoChild");
				}

				int childCnt_mo = idArr.length;

				// The lists below are read the same way and stay null when their field is absent
				// or empty. Apart from model names and layout, each one is indexed by child
				// position without a length check, so it must have at least as many entries as the
				// id list, or the loop throws and the reply becomes FAIL.
				if (rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.POWER") != null
						&& (!rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.POWER").equals(""))) {
					 powerArr = rs.getString(
							".MO.MONITORING_INFO.SIGNAGE_CHILD.POWER").split(";");
				}
				if (rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.PANEL_OFF") != null
						&& (!rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.PANEL_OFF").equals(""))) {
					 panelOffArr = rs.getString(
							".MO.MONITORING_INFO.SIGNAGE_CHILD.PANEL_OFF").split(";");
				}
				if (rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.INPUT_SOURCE") != null
						&& (!rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.INPUT_SOURCE").equals(""))) {
					 inputSrcArr = rs.getString(
							".MO.MONITORING_INFO.SIGNAGE_CHILD.INPUT_SOURCE").split(";");
				}
				if (rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.VWL_ON") != null
						&& (!rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.VWL_ON").equals(""))) {
					 vwl_OnArr = rs.getString(
							".MO.MONITORING_INFO.SIGNAGE_CHILD.VWL_ON").split(";");
				}
				if (rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.VWL_POSITION") != null
						&& (!rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.VWL_POSITION").equals(""))) {
					 vwl_PositionArr = rs.getString(
							".MO.MONITORING_INFO.SIGNAGE_CHILD.VWL_POSITION").split(";");
				}
				if (rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.VWL_FORMAT") != null
						&& (!rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.VWL_FORMAT").equals(""))) {
					 vwl_FormatArr = rs.getString(
							".MO.MONITORING_INFO.SIGNAGE_CHILD.VWL_FORMAT").split(";");
				}
				if (rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.VWL_LAYOUT") != null
						&& (!rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.VWL_LAYOUT").equals(""))) {
					 vwl_LayoutArr = rs.getString(
							".MO.MONITORING_INFO.SIGNAGE_CHILD.VWL_LAYOUT").split(";");
				}
				if (rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.ROTATION") != null
						&& (!rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.ROTATION").equals(""))) {
					 rotationArr = rs.getString(
							".MO.MONITORING_INFO.SIGNAGE_CHILD.ROTATION").split(";");
				}
				if (rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.FIRMWARE_MAIN") != null
						&& (!rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.FIRMWARE_MAIN").equals(""))) {
					 firmWare_MainArr = rs.getString(
							".MO.MONITORING_INFO.SIGNAGE_CHILD.FIRMWARE_MAIN").split(";");
				}
				if (rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.FIRMWARE_SUB") != null
						&& (!rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.FIRMWARE_SUB").equals(""))) {
					 firmWare_SubArr = rs.getString(
							".MO.MONITORING_INFO.SIGNAGE_CHILD.FIRMWARE_SUB").split(";");
				}
				if (rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.MODEL_NAME") != null
						&& (!rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.MODEL_NAME").equals(""))) {
					 modelNameArr = rs.getString(
							".MO.MONITORING_INFO.SIGNAGE_CHILD.MODEL_NAME").split(";");
				}
				if (rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.MODEL_CODE") != null
						&& (!rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.MODEL_CODE").equals(""))) {
					 modelcodeArr = rs.getString(
							".MO.MONITORING_INFO.SIGNAGE_CHILD.MODEL_CODE").split(";");
				}
				if (rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.SCREEN_SIZE") != null
						&& (!rs.getString(".MO.MONITORING_INFO.SIGNAGE_CHILD.SCREEN_SIZE").equals(""))) {
					 screenSizeArr = rs.getString(
							".MO.MONITORING_INFO.SIGNAGE_CHILD.SCREEN_SIZE").split(";");
				}

				// Taken once, so every child updated in this report gets the same last connection
				// time.
				Timestamp lastConnTime = new Timestamp(System.currentTimeMillis());

				// step2: SIGNAGE info setting.
				signageDevice = deviceDao.getDevice(signageDeviceId);
				// When the first id is "FAIL" the stored child count is left unchanged, but the
				// parent row is still written back.
				if (!idArr[0].equals("FAIL"))
				signageDevice.setConn_child_cnt((long) childCnt_mo);
				deviceDao.setDevice(signageDevice);

				// step3: InfoDisplay setting.
				MonitoringManager mgr = MonitoringManagerImpl.getInstance();
				for (int i = 0; i < childCnt_mo; i++) {
					// A "FAIL" entry ends the loop, so children listed after it are not updated.
					if (idArr[i].equals("FAIL"))
						break;

					String childDeviceId = signageDeviceId + "_" + idArr[i];
					Device childDevice = deviceDao.getDevice(childDeviceId);

					// Ids with no stored device are skipped entirely; nothing is created for them.
					if (childDevice != null) {

						DeviceDisplayConf childDeviceDisplayConf = deviceDisplayDao.getDeviceDisplayConf(childDeviceId);
						// Registers the tuned model name as a new model when it is not yet known.
						// A failure to add it is only logged, so the child is still updated.
						if (modelNameArr != null && modelNameArr.length > i) {
							String tempModelName = getTunedModelName(modelNameArr[i]);
							DeviceModel deviceModel = deviceDao.getDeviceModel(tempModelName);
							if (null == deviceModel) {
								deviceModel = new DeviceModel();
								deviceModel.setCreator_id("admin");
								deviceModel.setVendor("SEC");
								deviceModel.setDevice_model_name(tempModelName);
								deviceModel.setDevice_model_type(modelNameArr[i]);
								if (modelcodeArr == null) {
									// Without a model code list the new model gets the code "99".
									deviceModel.setDevice_model_code("99");
								} else {
									deviceModel.setDevice_model_code(modelcodeArr[i]);
								}
								try {
									deviceDao.addDeviceModel(deviceModel);
								} catch (Exception e) {
									logger.error("", e);
								}
							}
						}
						childDevice.setLast_connection_time(lastConnTime);

						deviceDao.setKeepAliveInfo(childDeviceId, null, null, null);

						// Children take the parent's creation date and use their own id entry as
						// the device name.
						childDevice.setCreate_date(signageDevice.getCreate_date());
						childDevice.setDevice_name(idArr[i]);

						if (modelNameArr != null && modelNameArr.length > i) {
							String tempModelName = null;
							// Empty model name entries leave the existing model name on both the
							// device and its display configuration.
							if (modelNameArr[i] != null && !modelNameArr[i].equals("")) {
								tempModelName = getTunedModelName(modelNameArr[i]);
							}
							if (tempModelName != null) {
								childDevice.setDevice_model_name(tempModelName);
								childDeviceDisplayConf.setDevice_model_name(tempModelName);
							}
						}

						if (rotationArr != null) {
							// A non-numeric rotation throws here, which ends processing with a
							// FAIL reply; children handled earlier in the loop have already been
							// saved.
							childDevice.setScreen_rotation(Long
									.valueOf(rotationArr[i]));
						}
						if (firmWare_MainArr != null && firmWare_SubArr != null) {
							// Main and sub versions are joined with a semicolon, e.g. "A" and "B"
							// give "A;B"; both lists must be present.
							childDevice.setApplication_version(firmWare_MainArr[i]
									+ ";" + firmWare_SubArr[i]);
						}
						if (screenSizeArr != null) {
							childDevice.setScreen_size(screenSizeArr[i]);
						}

						if (powerArr != null)
							childDeviceDisplayConf.setBasic_power(powerArr[i]);
						
						// Only a power value of "1" triggers setConnectionNow; any exception in
						// this check is logged and the rest of this child's fields are still
						// applied.
						try{
							if (powerArr[i].equals("1"))
								mgr.setConnectionNow(childDevice);
						}catch(Exception e){
							logger.error("Exception during setConnectionNow " + childDevice);
						}
						
						if (panelOffArr != null)
							childDeviceDisplayConf.setBasic_panel_status(Long.valueOf(panelOffArr[i]));

						if (inputSrcArr != null) {
							childDeviceDisplayConf.setBasic_source(Long.valueOf(inputSrcArr[i]));
						}
						if (vwl_OnArr != null) {
							childDeviceDisplayConf.setVwl_mode(vwl_OnArr[i]);
						}
						if (vwl_PositionArr != null){
							childDeviceDisplayConf.setVwl_position(vwl_PositionArr[i]);
						}
						if (vwl_FormatArr != null){
							childDeviceDisplayConf.setVwl_format(vwl_FormatArr[i]);
						}
						
						
						if (vwl_LayoutArr != null){	
							// A layout list that matches the child count is applied per child; any
							// other length makes its first entry apply to every child.
							if (vwl_LayoutArr.length == childCnt_mo) {
								childDeviceDisplayConf.setVwl_layout(vwl_LayoutArr[i]);
							}else{
								childDeviceDisplayConf.setVwl_layout(vwl_LayoutArr[0]);
							}
						}
						
						// The device row and the display configuration are saved separately, once
						// for each child that was found.
						deviceDao.setDevice(childDevice);
						deviceDisplayDao.setDeviceDisplayConf(childDeviceDisplayConf);
					}
				}
			}

			// The reply is built from the device read in step 2.
			RMQL rmql = RMQLInstanceCreator.getInstance(signageDevice, "NOTIFY", null);
			rmql.addParam("RESULT", "SUCCESS");

			RMQLDriver driver = RMQLDriverUtil.getWSRMQLDriver();
			return driver.createAppBOForResponse(rmql);
		} catch (Exception e) {
			if ("HasNoChild".equals(e.getMessage())) {
				logger.error("[SIGNAGE] Exception : Device has no child.");
			} else {
				logger.error("[SIGNAGE] Exception", e);
			}

			// Builds the FAIL reply from the device looked up again by DEVICE_ID. If that also
			// fails, the error is wrapped in a ServiceException.
			try {
				String deviceId = rs.getAttribute("DEVICE_ID");
				DeviceInfo deviceDao = DeviceInfoImpl.getInstance();

				Device device = deviceDao.getDevice(deviceId);
				RMQL rmql = RMQLInstanceCreator.getInstance(device, "NOTIFY", null);
				rmql.addParam("RESULT", "FAIL");

				RMQLDriver driver = RMQLDriverUtil.getWSRMQLDriver();
				return driver.createAppBOForResponse(rmql);
			} catch (Exception ee) {
				throw new ServiceException(ee);
			}

		}
	}

	/**
	 * The "LITE_" check ignores case and needs more than five characters, e.g. "Lite_AB12" gives
	 * "AB12". The "SYNCMASTER" check also ignores case, looks at the first ten characters and
	 * strips them, e.g. "SyncMaster460" gives "460". An input of exactly "SyncMaster" gives an
	 * empty string. Empty input is returned unchanged.
	 */
	private String getTunedModelName(String modelName) {
		if (modelName == null) return null;
		
		String ret = modelName;
		if (modelName != null && !modelName.equals("")) {
			if (modelName.length() > 5 && modelName.toUpperCase().startsWith("LITE_")) {
				ret = modelName.substring(5, modelName.length());
			}

			// This test looks at the original name, not the result of the LITE_ step, so at most
			// one prefix is removed.
			if (modelName.length() > 9 && modelName.substring(0, 10).toUpperCase().equals("SYNCMASTER")) {
				ret = modelName.substring(10, modelName.length());
			}
		}

		return ret;
	}
}
