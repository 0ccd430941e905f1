package com.samsung.common.utils;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManagerImpl;
import com.samsung.magicinfo.framework.role.manager.AbilityInfo;
import com.samsung.magicinfo.framework.role.manager.AbilityInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.restapi.device.model.V2DeviceCabinetGroupConf;
import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.atomic.AtomicReference;
import org.apache.commons.collections.map.CaseInsensitiveMap;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;

public class DeviceUtils {

	static Logger logger = LoggingManagerV2.getLogger(DeviceUtils.class);

	static DeviceDisplayConfManager deviceDisplayDao = DeviceDisplayConfManagerImpl
			.getInstance();

	public static List<V2DeviceCabinetGroupConf> convertCabinetGroupSetting(String setting) {
		if (setting == null || setting.equals("")) {
			return null;
		}

		List<V2DeviceCabinetGroupConf> cabinetGroupSetting = new ArrayList<V2DeviceCabinetGroupConf>();

		try {
			if (setting != null) {
				String[] groups = setting.split(";");
				for (String group : groups) {
					String[] values = group.split(":");
					// Entries with fewer than three fields are skipped; fields past the third are
					// ignored. The address field is not trimmed.
					if (values.length >= 3) {

						V2DeviceCabinetGroupConf groupInfo = new V2DeviceCabinetGroupConf();
						groupInfo.setIndex(Integer.valueOf(values[0].trim()));
						groupInfo.setChildNumber(Integer.valueOf(values[1].trim()));
						groupInfo.setCabinetIPAddress(values[2]);

						cabinetGroupSetting.add(groupInfo);
					}
				}
			} else {
				cabinetGroupSetting = null;
			}
		} catch (Exception e) {
			cabinetGroupSetting = null;
		}

		return cabinetGroupSetting;
	}

	// Turns a weekday bit mask (Sun = 1 ... Sat = 64) into a readable day list
	private static String getDayString(String day) {
		String ret = "";
		int manual = Integer.parseInt(day);
		// Whole-week patterns are checked before bit decoding so they get their short labels.
		if (manual == 127) {
			ret = "Everyday";
		} else if (manual == 126) {
			ret = "Mon - Sat";
		} else if (manual == 0) {
			ret = "Once";
		} else if (manual == 62) {
			ret = "Mon - Fri";
		} else if (manual > 0) {
			// Bits are taken from the highest down and each day is prepended, so the result reads
			// Sunday first. 42 = 32 + 8 + 2 gives "Mon/Wed/Fri". Negative input gives "".
			while (manual > 0) {
				if (manual >= 64) {
					manual = manual - 64;
					ret = "Sat" + (!ret.equals("") ? "/" : "") + ret;
				} else if (manual >= 32) {
					manual = manual - 32;
					ret = "Fri" + (!ret.equals("") ? "/" : "") + ret;
				} else if (manual >= 16) {
					manual = manual - 16;
					ret = "Thu" + (!ret.equals("") ? "/" : "") + ret;
				} else if (manual >= 8) {
					manual = manual - 8;
					ret = "Wed" + (!ret.equals("") ? "/" : "") + ret;
				} else if (manual >= 4) {
					manual = manual - 4;
					ret = "Tue" + (!ret.equals("") ? "/" : "") + ret;
				} else if (manual >= 2) {
					manual = manual - 2;
					ret = "Mon" + (!ret.equals("") ? "/" : "") + ret;
				} else if (manual >= 1) {
					manual = manual - 1;
					ret = "Sun" + (!ret.equals("") ? "/" : "") + ret;
				}
			}
		}
		return ret;
	}

	/**
	 * Parses "code:value" pairs separated by ';', e.g. "33:1;20:0". Each map holds the numeric
	 * code, the numeric value and the text for the code.
	 */
	public static List<HashMap<String, Object>> stringToSourceLockList(String source) {

		List<HashMap<String, Object>> sourceLockList = new ArrayList<HashMap<String, Object>>();

		try {
			if (null == source || source.isEmpty()) {
				return sourceLockList;
			}

			StringTokenizer tokenizer = new StringTokenizer(source, ";");
			while (tokenizer.hasMoreElements()) {
				StringTokenizer tokenizer1 = new StringTokenizer(tokenizer.nextToken(),
						":");
				HashMap<String, Object> inputSource = new HashMap<String, Object>();
				String code = tokenizer1.nextToken();
				inputSource.put("code", Integer.parseInt(code));
				inputSource.put("value", Integer.parseInt(tokenizer1.nextToken()));
				inputSource.put("text", getInputSource(code));

				sourceLockList.add(inputSource);
			}
		} catch (NumberFormatException e) {
			logger.error(e.getMessage());
		}
		return sourceLockList;
	}

	/**
	 * Inverse of stringToSourceLockList. It writes only "code" and "value", so "text" is not kept.
	 * An empty or null list gives null rather than "".
	 */
	public static String sourceLockListToString(List<HashMap<String, Object>> sourceLockList) {
		if (null == sourceLockList || sourceLockList.isEmpty()) {
			return null;
		}

		AtomicReference<String> retValue = new AtomicReference<>("");
		sourceLockList.forEach(stringObjectHashMap -> {
			if (!retValue.get().isEmpty()) {
				// The reference's toString yields its current value, so this appends ';' between
				// pairs.
				retValue.set(retValue + ";");
			}
			retValue.set(retValue.get() + stringObjectHashMap.get("code"));
			retValue.set(retValue.get() + ":" + stringObjectHashMap.get("value"));
		});

		return retValue.get();
	}

	/**
	 * Keeps the first two '-' parts of the first space-separated word before any ';'.
	 * "T-ABC-1234.5 x;y" gives "T-ABC". Fewer than two parts, or null input, gives null.
	 */
	public static String getFirmwareIndicators(String applicationVersion) {
		String firmware_indicators = null;
		try {
			String temp = applicationVersion.split(";")[0];
			String temp2[] = (temp.split(" ")[0]).split("-");

			if (temp2.length >= 2) {
				firmware_indicators = temp2[0] + "-" + temp2[1];
			}
		} catch (Exception e) {
			logger.error("Error occured during creating firmware indicators", e);
		}
		return firmware_indicators;
	}

	// CBC mode with a random IV is not used; always returns false
	public static boolean useRandomIV(String supportFlag) {
		return false;
	}

	// If External power supported , return true ,else return false.
	public static boolean isSupportExternalPower(String supportFlag) {
		// The flag string is read by position; the seventh character ('1' or not) marks external
		// power support.
		int index = 6;
		if (null == supportFlag) {
			return false;
		}
		if (supportFlag.length() > index) {
			if (supportFlag.charAt(index) == '1') {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * Decodes the given data with the pincode key of the device.
	 *
	 * @param deviceId
	 * @param data
	 * @param useRandomIV
	 * @return decoded string, or null on failure
	 */
	public static String decode(String deviceId, String data, boolean useRandomIV) {
		// The key is derived from the device id, so data encoded for one device decodes only with
		// that device's id.
		String key = SecurityUtils.getPincodeEncryptionKey(deviceId);
		try {
			if (useRandomIV) {
				new AesCbcCipher();
				return AesCbcCipher.decrypt(key, data);
			}
			AES256Cipher aes256 = new AES256Cipher(key);
			return aes256.aesDecode(data);
		} catch (Exception e) {
			logger.error(e);
		}

		return null;
	}

	/**
	 * Encodes the given string into AES ENCODING OF 256BIT.
	 *
	 * @param deviceId
	 * @param data
	 * @param useRandomIV
	 * @return encoded string, or null on failure
	 */
	public static String encode(String deviceId, String data, boolean useRandomIV) {
		String key = SecurityUtils.getPincodeEncryptionKey(deviceId);
		try {
			if (useRandomIV) {
				new AesCbcCipher();
				return AesCbcCipher.encrypt(data, deviceId);
			} else {
				AES256Cipher a256 = new AES256Cipher(key);
				return a256.aesEncode(data);
			}
		} catch (Exception e) {
			logger.error(e);
		}
		return null;
	}

	/**
	 * Method for deleting log file if present
	 *
	 * @param filePath
	 * @param type
	 * @param fileName
	 * @return true if the directory exists and could be listed
	 */
	public static boolean deleteLogFile(File filePath, String type, String fileName) {
		String TYPE_PLATFORM = "platform";
		if (filePath.exists()) {
			File[] files = filePath.listFiles();
			if(files == null)
				return false;
			for (File file : files) {
				if(file== null)
					continue;
				// For "platform", only files whose names lack "zip" are deleted. For any other
				// type, only zip files whose names contain fileName are deleted. An empty fileName
				// then deletes nothing.
				if(TYPE_PLATFORM.equalsIgnoreCase(type) && file.getName().contains("zip"))
					continue;
				if(!TYPE_PLATFORM.equalsIgnoreCase(type) && !file.getName().contains("zip"))
					continue;
				if(!TYPE_PLATFORM.equalsIgnoreCase(type) && (StringUtils.isEmpty(fileName) || !file.getName().contains(fileName)))
					continue;
				// The delete result is ignored; true means only that the directory was listed.
				file.delete();
			}
			return true;
		}
		return false;
	}

	public static boolean isDeviceReadAuthorityPresent() throws SQLException {
		User curUser = SecurityUtils.getUserContainer().getUser();
		AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();
		if (curUser != null) {
			List abilityList = abilityInfo.getAllAbilityListByUserId(curUser.getUser_id());
			Map<String, String> deviceReadMap = new CaseInsensitiveMap();
			deviceReadMap.put("ABILITY_NAME", "Device Read Authority");

			// The lookup relies on Map equality, so a row matches only if it equals this
			// single-entry map.
			return abilityList.contains(deviceReadMap);
		}
		return false;
	}

	/**
	 * This function takes the display and cabinet info string. extracts the
	 * display and cabinet info. sets the display and cabinet info to database
	 * and returns the cabinet info from the input string.
	 *
	 * @param deviceId
	 * @param display_and_cabinet_info
	 * @return cabinet_group_layout
	 * @throws SQLException
	 */
	public static String processCabinetGroupLayoutString(String deviceId,
			String display_and_cabinet_info) throws SQLException {

		// With a missing id or input, the input comes back unchanged, so callers always get a
		// string to store.
		if (StringUtils.isEmpty(deviceId) == true
				|| StringUtils.isEmpty(display_and_cabinet_info) == true) {
			logger.error("Display Output Mode not updated. deviceId or "
					+ "cabinet_group_layout is empty.");
			return display_and_cabinet_info;
		}

		List<String> extractedInfo = DeviceUtils
				.getDisplayOutputModeAndCabinetInfo(display_and_cabinet_info);
		if (extractedInfo == null) {
			logger.error("display_and_cabinet_info string is invalid!");
			return display_and_cabinet_info;
		}

		// The one-character mode is parsed here, so a non-digit such as "a,x" throws
		// NumberFormatException to the caller.
		Long display_output_mode = Long.parseLong(extractedInfo.get(0));
		String cabinet_group_layout = extractedInfo.get(1);

		// Only modes 0 to 3 are stored; outside that range the layout part is still returned, but
		// nothing is written.
		if (display_output_mode < 0 || display_output_mode > 3) {
			logger.error("Invalid value found for display output mode!");
			return cabinet_group_layout;
		}

		DeviceDisplayConf info = new DeviceDisplayConf();
		info.setDevice_id(deviceId);
		info.setDisplay_output_mode(display_output_mode);
		// The same entity is passed to both the base and the extended display configuration.
		deviceDisplayDao.setDeviceDisplayConf(info);

		deviceDisplayDao.setDeviceDisplayExtConf(info);

		logger.info("Display Output Mode value updated successfully.");
		return cabinet_group_layout;
	}

	/**
	 * Function extracts the display output mode and cabinet group info from the
	 * combined string display_and_cabinet_info and returns a list of the two.
	 * 
	 * @param display_and_cabinet_info
	 * @return List<String>
	 */
	public static List<String> getDisplayOutputModeAndCabinetInfo(String display_and_cabinet_info) {

		List<String> result = new ArrayList<>();

		if (display_and_cabinet_info == null) {
			return null;
		}

		int splitIdx = display_and_cabinet_info.indexOf(",");

		// The comma must sit at index 1, so the display output mode is exactly one character.
		// "2,0:4:x" gives ["2", "0:4:x"]; "12,x" or a string with no comma gives null.
		if (splitIdx != 1) {
			logger.error("display_and_cabinet_info string is invalid!");
			return null;
		}

		String display_output_mode = display_and_cabinet_info.substring(0, splitIdx);

		String cabinet_group_layout = display_and_cabinet_info.substring(splitIdx + 1);

		result.add(display_output_mode);
		result.add(cabinet_group_layout);

		return result;
	}

	public static String getDeviceType(long priority, String groupType) {
		// The long priority is narrowed to int before matching; each negative code names its own
		// player type, and 5, 1000 and 2000 all map to SPLAYER.
		switch ((int) priority) {
		case -1:
			return "APLAYER";
		case -2:
			return "WPLAYER";
		case -3:
			return "RIPLAYER";
		case -50:
			return "FLIP";
		case -48:
			return "FLIP2";
		case -46:
			return "FLIP3";
		case -44:
			return "FLIP4";
		case -90:
			return "RS10PLAYER";
		case -92:
			return "RS9PLAYER";
		case -94:
			return "RS7PLAYER";
		case -96:
			return "RS6PLAYER";
		case -98:
			return "RS5PLAYER";
		case -100:
			return "RS4PLAYER";
		case -150:
			return "RKIOSK";
		case 1:
			return "LPLAYER";
		case 5:
		case 1000:
		case 2000:
			return "SPLAYER";
		case 10:
			return "S2PLAYER";
		// Cases 20 and 50 have no break. A groupType not matched here falls into the next case, so
		// priority 20 with "LEDBOX" gives LEDBOX, and any unmatched groupType for 20 or 50 ends at
		// S5PLAYER.
		case 20:
			if ("SIGNAGE".equals(groupType))
				return "SIGNAGE";
			if ("S3PLAYER".equals(groupType))
				return "S3PLAYER";
		case 50:
			if ("LEDBOX".equals(groupType))
				return "LEDBOX";
			if ("SIGNAGE".equals(groupType))
				return "SIGNAGE";
			if ("S4PLAYER".equals(groupType))
				return "S4PLAYER";
		case 60:
			return "S5PLAYER";
		case 70:
			return "S6PLAYER";
		case 80:
			return "S7PLAYER";
		case 90:
			return "S9PLAYER";
		case 100:
			return "S10PLAYER";
		case 110:
			return "IPLAYER";
		default:
			break;
		}
		return "default";
	}

	public static int getUnapprovedDeviceCountByUser(User user) throws SQLException {
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		int res = 0;
		
		// Server admins and the ROOT organization count across all groups; a null filter means no
		// group restriction.
		if(RoleUtils.isServerAdminRole(user) || "ROOT".equals(user.getOrganization())) {
			return deviceDao.getNonApprovalDeviceCount(null);
		}
		
		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
		DeviceGroupInfo deviceGroup = DeviceGroupInfoImpl.getInstance();
		long loginUserOrgId = SecurityUtils.getLoginUserOrganizationId();
		
		boolean hasDevicePermission = serverSetupDao.checkPermissionsDeviceByOrgId(loginUserOrgId);

		if (hasDevicePermission) {
			List<Long> permissionDeviceGroupList = deviceGroup
					.getAllAuthorityDeviceGroups(user.getUser_id());

			// With no authorized groups, the count stays 0 without a query.
			if(!permissionDeviceGroupList.isEmpty())
				res = deviceGroup.getUnapprovedDeviceCountByUser(permissionDeviceGroupList);
		} else {
			List<Long> groupIds = getGroupIdsByOrgManagerUserId(loginUserOrgId, user.getUser_id());
			res = deviceGroup.getUnapprovedDeviceCountByUser(groupIds);
		}

		return res;
	}
	
	public static String[] getLogEnabledDevicesListFromConfig() throws ConfigException {
		String configValue = CommonConfig.get("device.log4j.devices");
		// Expects a bracketed list like "[a, b]"; the separator is comma plus space, so "a,b"
		// stays one element.
		configValue = configValue.replace("[", "").replace("]", "");
		String[] devicesList = configValue.split(", ");
		return devicesList;
	}
	
	public static List<String> getLogEnabledApprovedDevicesListFromDB() throws SQLException  {
		DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
		List<String> devicesList = null;
		try {
			// Failures are logged and give null, so callers must handle null as well as an empty
			// list.
			devicesList = deviceInfo.getLoggingEnabledDeviceIds();
		} catch(Exception e) {
			logger.error("Unable to fetch log enabled device from db : ", e);
		}
		return devicesList;
	}
}
