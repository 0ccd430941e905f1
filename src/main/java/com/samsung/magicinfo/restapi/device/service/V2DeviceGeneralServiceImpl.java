/*
 * Serves the REST v2 device general-settings calls. It reads each device's general configuration
 * merged with database values, and saves and pushes changes to name, model, location and map
 * location. It also runs a two-step fetch: reqGetGeneral asks connected devices to report, and
 * getCurrentGeneralWithRequestId later reads the stored replies by the returned request id. Each
 * of the four interface methods first checks the caller's authority on every device id and rejects
 * the whole call on the first failure. Per-device outcomes are then gathered into success and fail
 * lists, and the singleton managers held in fields are shared by all calls.
 */
package com.samsung.magicinfo.restapi.device.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.ExternalSystemUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceModel;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.device.vwlLayout.dao.VwlLayoutDao;
import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlDeviceLayout;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGeneral;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGeneralResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.rms.model.DeviceGeneralConfResource;
import com.samsung.magicinfo.rms.util.DeviceModelConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2DeviceGeneralService")
@Transactional
public class V2DeviceGeneralServiceImpl implements V2DeviceGeneralService {

	/** 로거 */
	protected Logger logger = LoggingManagerV2.getLogger(V2DeviceApprovalServiceImpl.class);
	private final String PRODUCT_TYPE = "PREMIUM";
	private final String ALL_MDC = "ALL_MDC";
	private final Map<String, Map<String, Boolean>> supportMap = new HashMap<String, Map<String, Boolean>>();

	/**
	 * Despite its name this is the DeviceInfo singleton, not the DeviceDao held in dao; it
	 * supplies the general conf, model names, memo and recommend-play data.
	 */
	DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
	DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
	MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
	/**
	 * Used in this class just for the map-location lookup in getGeneralInfo.
	 */
	DeviceDao dao = new DeviceDao(null);

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2CommonBulkResultResource<V2DeviceGeneralResource, String> getGeneralInfo(V2CommonIds deviceIds)
			throws Exception {
		// 파라미터 체크 생략
		// auth check
		boolean checkFlag = false;
		// Any device the caller may not access stops the loop and fails the whole request through
		// throwAuthException, before any data is read.
		for (String deviceId : deviceIds.getIds()) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
			} catch (Exception e) {
				// device를 인식 못하는 경우 logging 하지 않음.
				checkFlag = true;
				break;
			}
		}
		if (checkFlag) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE);
		}

		V2CommonBulkResultResource<V2DeviceGeneralResource, String> resources = new V2CommonBulkResultResource<V2DeviceGeneralResource, String>();
		List<V2DeviceGeneralResource> SuccessList = new ArrayList<V2DeviceGeneralResource>();
		List<String> failList = new ArrayList<String>();

		DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
		for (String deviceId : deviceIds.getIds()) {
			V2DeviceGeneralResource resource = new V2DeviceGeneralResource();
			// The true flag reads the copy its trailing comment marks as the database one; three
			// disk-space fields from it replace those in generalInfo below.
			DeviceGeneralConf generalInfo = deviceDao.getDeviceGeneralConf(deviceId, false);
			DeviceGeneralConf generalInfoFromDB = deviceDao.getDeviceGeneralConf(deviceId, true);//db값으로 overwrite 
			// A device with no configuration goes to failList and gets no resource, and the loop
			// moves on to the next id.
			if (generalInfo == null) {
				logger.error(
						"[REST_v2.0][DEVICE SERVICE][getGeneralInfo] cannot get device general configuration : " + deviceId);
				failList.add(deviceId);
				continue;
			} else {
				generalInfo.setDisk_space_repository(generalInfoFromDB.getDisk_space_repository());
				generalInfo.setDisk_space_usage(generalInfoFromDB.getDisk_space_usage());
				generalInfo.setDisk_space_available(generalInfoFromDB.getDisk_space_available());
				generalInfo.initParamsForJson();
			}

			DeviceGeneralConfResource generalInfoCamel = DeviceModelConverter
					.newConvertGeneralInfoToCamelStyle(generalInfo);

			// device id를 이용해서 모델명을 리스트로 가져옴
			java.util.List<String> tmpModelNameList = new ArrayList<String>();
			java.util.List<com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceModel> modelNameList = deviceDao
					.getModelNameListByDeviceId(deviceId);
			if (modelNameList != null) {
				// Lite players (device type LPLAYER, any case) have each model name passed through
				// StrUtils.getLiteDeviceModelName; other types keep the stored name. A null model
				// list leaves the name list empty.
				if ("LPLAYER".equalsIgnoreCase(generalInfo.getDevice_type())) { // LITE
					for (com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceModel deviceModel : modelNameList) {
						tmpModelNameList.add(com.samsung.common.utils.StrUtils
								.getLiteDeviceModelName(deviceModel.getDevice_model_name()));
					}
				} else {
					for (com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceModel deviceModel : modelNameList) {
						tmpModelNameList.add(deviceModel.getDevice_model_name());
					}
				}
			}

			// Player GeneralInfo 에 Map Location 정보 추가
			String mapLocation = null;
			// A failed map-location lookup is logged and leaves mapLocation null, so it never
			// fails the device.
			try {
				mapLocation = dao.getMapLocationByDeviceId(deviceId);
			} catch (Exception e) {
				logger.error("[REST_v2.0][DEVICE SERVICE][getGeneralInfo] Map location does not exist.", e);
			}

			generalInfoCamel.setMapLocation(mapLocation);

			generalInfoCamel.setModelNameList(tmpModelNameList);
			// Power is the live connection state from the monitoring manager, read at request time
			// rather than stored.
			generalInfoCamel.setPower(monMgr.isConnected(deviceId));
			resource.setApprovedDate(generalInfo.getCreate_date().getTime());
			if (deviceInfo.getDeviceMemo(deviceId) != null) {
				resource.setMemo(deviceInfo.getDeviceMemo(deviceId).getMemo());
			}
			resource.setRecommendPlay(deviceInfo.getRecommendPlayByDeviceId(deviceId));
			// The layout is looked up only when vwt_id is non-empty; a lookup failure is logged
			// and the resource is returned without a layout.
			if (generalInfo.getVwt_id() != null && !generalInfo.getVwt_id().equals("")) {
				VwlLayoutDao vwlLayoutDao = new VwlLayoutDao();
				VwlDeviceLayout vwlDeviceLayout = null;
				try {
					vwlDeviceLayout = vwlLayoutDao.getVwlLayoutByDeviceIdAndVwtId(deviceId, generalInfo.getVwt_id());
					resource.setVwlDeviceLayout(vwlDeviceLayout);
				} catch (Exception e) {
					logger.error("[REST_v2.0][DEVICE SERVICE][getGeneralInfo] Exception while getting vwlLayout info",
							e);
				}
			}
			// E2E 라이센스 적용
			SlmLicenseManager slmlicenseMgr = SlmLicenseManagerImpl.getInstance();
			// The count does not depend on the device, so every resource in one response gets the
			// same flag; any count above zero sets it true.
			int licCnt = slmlicenseMgr.getLicenseCountByProductCode("010D0F");
			if (licCnt > 0) {
				resource.setHasE2ELicense(true);
			} else {
				resource.setHasE2ELicense(false);
			}
			resource.setGeneralConf(generalInfoCamel);
			SuccessList.add(resource);
		}
		resources.setSuccessList(SuccessList);
		resources.setFailList(failList);
		return resources;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Control Authority')")
	public V2DeviceReqServiceResource<String, String> updateGeneralInfo(V2DeviceGeneral param) throws Exception {
		// Param Validation 생략
		// auth check
		boolean checkFlag = false;
		// The same all-or-nothing authority check as in getGeneralInfo runs before anything is
		// changed.
		List<String> deviceIds = param.getDeviceIds();
		for (String deviceId : deviceIds) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
			} catch (Exception e) {
				// device를 인식 못하는 경우 logging 하지 않음.
				checkFlag = true;
				break;
			}
		}
		if (checkFlag) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE);
		}

		V2DeviceReqServiceResource<String, String> resource = new V2DeviceReqServiceResource<String, String>();
		List<String> successList = new ArrayList<String>();
		List<String> failList = new ArrayList<String>();

		// Check connected
		for (String deviceId : deviceIds) {
			// One disconnected device rejects the whole batch: every id is put in failList,
			// successList and the request id stay unset, and nothing is written or sent.
			if (!DeviceUtils.isConnected(deviceId)) {
				resource.setFailList(deviceIds);
				logger.error("The device is not connected.");
				return resource;
			}
		}

		// One request id is shared by every device's push and clean-storage command, and it is
		// returned only if at least one device succeeds.
		String requestId = UUID.randomUUID().toString();
		String e2eEnable = com.samsung.common.utils.StrUtils.nvl(CommonConfig.get("e2e.enable"));

		for (String deviceId : deviceIds) {
			// flag marks that something is saved to the database for this device; sendMo marks
			// that the conf is pushed to the device, which only a new device name triggers.
			boolean flag = false;
			boolean sendMo = false;
			DeviceGeneralConf deviceGeneralConf = new DeviceGeneralConf();
			deviceGeneralConf.setDevice_id(deviceId);
			String deviceName = null;
			String deviceModelName = null;
			String location = null;
			String mapLocation = null;
			// ------------------------------------- device name
			if (!com.samsung.common.utils.StrUtils.nvl(param.getDeviceName()).equals("")) {
				deviceName = param.getDeviceName();
				deviceGeneralConf.setDevice_name(deviceName);
				sendMo = true;
				flag = true;
			}

			// ------------------------------------- device model name
			if (!com.samsung.common.utils.StrUtils.nvl(param.getDeviceModelName()).equals("")) {
				// A leading LITE_ prefix is stripped before saving, e.g. LITE_XYZ becomes XYZ
				// through substring(5), the prefix length. A model name is saved but does not set
				// sendMo.
				if (param.getDeviceModelName().startsWith("LITE_")) {
					deviceModelName = param.getDeviceModelName().substring(5);
				} else {
					deviceModelName = param.getDeviceModelName();
				}
				deviceGeneralConf.setDevice_model_name(deviceModelName);
				flag = true;
			}
			// ============================== E2E
			if ((param.getLocation() != null)) {
				// The location is trimmed and applied even when it is empty after trimming; only a
				// null location is skipped.
				location = param.getLocation().trim();
				if (e2eEnable.equalsIgnoreCase("true")) {
					SlmLicenseManager slmLicenseManager = SlmLicenseManagerImpl.getInstance();
					boolean res = false;
					// An unset e2e.license.system, or one equal to SYSTEM_PBP ignoring case, takes
					// modifyDeviceLocationProcessForE2E; any other value takes the _SLMDirect
					// variant.
					if ((CommonConfig.get("e2e.license.system") != null)
							&& (!((CommonConfig.get("e2e.license.system").toUpperCase()))
									.equals(ExternalSystemUtils.SYSTEM_PBP))) {
						res = slmLicenseManager.modifyDeviceLocationProcessForE2E_SLMDirect(deviceId, location);
					} else {
						res = slmLicenseManager.modifyDeviceLocationProcessForE2E(deviceId, location);
					}
					if (res) {
						deviceGeneralConf.setLocation(location);
						flag = true;
					} else {
						// A rejected E2E location resets flag, so name or model changes made
						// earlier for this device are also not saved or sent.
						flag = false;
						sendMo = false;
						failList.add(deviceId);
					}
				} else {
					// ------------------------------------- Location
					deviceGeneralConf.setLocation(location);
					flag = true;
				}
			}

			// MapLocation
			if (param.getMapLocation() != null) {
				// The map location is trimmed like the location and saved to the database, but it
				// is not pushed because it does not set sendMo.
				mapLocation = param.getMapLocation().trim();
				deviceGeneralConf.setMap_location(mapLocation);
				flag = true;
			}
			// ------------------------------------- 검증 종료
			if (!flag) {
				resource.setFailList(deviceIds);
				logger.info("The fix does not exist.");
			}
			try {
				// deviceId에 해당하는 device name, location, map location, device model name 변경
				if (flag) {
					// Fields not supplied in the request are passed as null.
					deviceDao.setDeviceNameAndLocation(deviceId, deviceName, location, mapLocation, deviceModelName);
				}

				// Recommend play is applied whether or not flag is set, but on its own it does not
				// put the device in successList.
				if (param.isRecommendPlay() != null) {
					boolean enable = param.isRecommendPlay();
					if (enable) {
						SlmLicenseManager slmlicenseMgr = SlmLicenseManagerImpl.getInstance();
						// Enabling is refused once the devices already set for recommend play
						// reach the licensed count. For example, 5 licences with 5 devices set
						// throws, and a count of 0 refuses every enable. The exception is not a
						// NullPointerException, so it escapes the loop and ends the call for the
						// remaining devices; disabling skips this check.
						int licCnt = slmlicenseMgr.getLicenseCountByProductCode("010D0F");
						int curCnt = deviceDao.getCntRecommendPlayDevice();
						if (curCnt >= licCnt) {
							logger.error("AnalyticsLicFail");
							throw new RestServiceException(
									RestExceptionCode.BAD_REQUEST_LICENSE_QUANTITY_EXCEED);
						}
					}
					deviceDao.setRecommendPlayByDeviceId(deviceId, enable);
				}

				if (sendMo) {
					// device에 설정 정보 전달
					confManager.reqSetGeneralToDevice(deviceGeneralConf, requestId);
				}
				if (flag)
					successList.add(deviceId);
			} catch (NullPointerException e) {
				logger.error("[REST_v2.0][DEVICE SERVICE][updateGeneralInfo] " + deviceId + " , " + requestId);
				failList.add(deviceId);
			}
			// The clean-storage command is sent whenever the request asks for it, even for a
			// device that failed above or had nothing to change.
			if (param.isSendCleanStorageFlag()) {
				confManager.reqGetDevicePredefinedCmd(deviceId, "CLEANUP_STORAGE_DATA", requestId);
			}
		} // end of for
		resource.setSuccessList(successList);
		resource.setFailList(failList);
		if (successList.size() > 0)
			resource.setRequestId(requestId);

		return resource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2DeviceReqServiceResource<String, String> reqGetGeneral(V2CommonIds body) throws Exception {
		// This id is returned to the caller even when every device fails, and
		// getCurrentGeneralWithRequestId uses it to find the replies.
		String sessionId = UUID.randomUUID().toString();
		V2DeviceReqServiceResource<String, String> resource = new V2DeviceReqServiceResource<String, String>();
		List<String> successList = new ArrayList<String>();
		List<String> failList = new ArrayList<String>();
		List<String> deviceIds = body.getIds();

		// auth check
		boolean checkFlag = false;
		for (String deviceId : deviceIds) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
			} catch (Exception e) {
				// device를 인식 못하는 경우 logging 하지 않음.
				checkFlag = true;
				break;
			}
		}
		if (checkFlag) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE);
		}

		for (String deviceId : deviceIds) {
			try {
				// Unlike updateGeneralInfo, a disconnected device fails only itself, and an error
				// while sending the request is logged and also fails just that device.
				if (DeviceUtils.isConnected(deviceId)) {
					confManager.reqGetGeneralFromDevice(deviceId, sessionId);
					successList.add(deviceId);
				} else {
					failList.add(deviceId);
				}
			} catch (Exception e) {
				logger.error("", e);
				failList.add(deviceId);
			}
		}

		resource.setRequestId(sessionId);
		resource.setSuccessList(successList);
		resource.setFailList(failList);
		return resource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2CommonBulkResultResource<DeviceGeneralConfResource, String> getCurrentGeneralWithRequestId(
			V2DeviceReqServiceConf body) throws Exception {
		DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
		List<String> deviceIds = body.getDeviceIds();

		// auth check
		boolean checkFlag = false;
		for (String deviceId : deviceIds) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
			} catch (Exception e) {
				// device를 인식 못하는 경우 logging 하지 않음.
				checkFlag = true;
				break;
			}
		}
		if (checkFlag) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE);
		}

		List<DeviceGeneralConfResource> successList = new ArrayList<DeviceGeneralConfResource>();
		List<String> failList = new ArrayList<String>();
		for (String deviceId : deviceIds) {
			// A device with no stored result under the given request id goes to failList.
			DeviceGeneralConf deviceGeneralConf = confMgr.getGeneralResultSet(deviceId, body.getRequestId());
			if (deviceGeneralConf == null) {
				failList.add(deviceId);
				continue;
			}
			//남은용량정보 & 앱버전은 DB에서 획득해서 추가하여 보냄
			DeviceGeneralConf generalInfoFromDB = deviceDao.getDeviceGeneralConf(deviceId, true);
			deviceGeneralConf.setDevice_id(deviceId);
			if (generalInfoFromDB.getDisk_space_repository() != null) {
				deviceGeneralConf.setDisk_space_repository(generalInfoFromDB.getDisk_space_repository());
			}
			if (generalInfoFromDB.getApplication_version() != null) {
				deviceGeneralConf.setApplication_version(generalInfoFromDB.getApplication_version());
			}
			DeviceGeneralConfResource deviceGeneralConfResource = DeviceModelConverter.newConvertGeneralInfoToCamelStyle(deviceGeneralConf);
			successList.add(deviceGeneralConfResource);
		}

		V2CommonBulkResultResource<DeviceGeneralConfResource, String> resource = new V2CommonBulkResultResource<DeviceGeneralConfResource, String>();
		resource.setSuccessList(successList);
		resource.setFailList(failList);
		return resource;
	}

	/**
	 * Joins the elements' string forms with commas and no spaces, e.g. [a, b, c] gives "a,b,c"; an
	 * empty list gives an empty string, and slist must not be null.
	 */
	public String convertString(List slist) {
		String result = "";
		if (!slist.isEmpty() && slist.size() > 0) {
			StringBuffer strBuf = new StringBuffer();
			for (int i = 0; i < slist.size(); i++) {
				strBuf.append(slist.get(i));
				if (i < slist.size() - 1) {
					strBuf.append(",");
				}
			}
			result = strBuf.toString();
		}
		return result;
	}
}
