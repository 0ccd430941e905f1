package com.samsung.common.utils;

import com.samsung.common.cache.CacheFactory;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.monitoring.entity.ConnectionInfoEntity;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;

import java.io.File;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;

/**
 * Static helpers for firmware archives, device lookups, license checks and elapsed-time labels;
 * every DAO and manager is a singleton captured once at class load.
 */
public class DeviceUtils {

	static Logger logger = LoggingManagerV2.getLogger(DeviceUtils.class);
	
	static DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
	static DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
	static SlmLicenseManager slmlicenseMgr = SlmLicenseManagerImpl.getInstance();
    static MonitoringManager motMgr = MonitoringManagerImpl.getInstance();

	/**
	 * Extracts the first regular entry other than info.txt from uploadHome+zipFile into a folder
	 * named after the archive, then deletes the archive. Returns {entry file name, folder/entry,
	 * folder} or null when the name has no ".zip"/".ZIP". Extraction errors are only logged, so
	 * the array can still come back with entryName pointing at a skipped or partial entry.
	 */
	public static java.lang.Object[] moveTofirmwareImage(String uploadHome, String zipFile) {

		String VER_FILE_NAME = "info.txt";
		String home_path = uploadHome + zipFile;
		String filename = null;
		java.lang.String entryName = null;

		if (zipFile.indexOf(".zip") <= -1 && zipFile.indexOf(".ZIP") <= -1) {
			return null;
		}

		filename = "zip";

		if (filename != null && filename.equalsIgnoreCase("zip")) {

			// Only the lower-case suffix is stripped; "FW.ZIP" keeps its suffix as the folder
			// name.
			zipFile = zipFile.replace(".zip", "");
			boolean isMove = false;
			String dirName = "C:\tmp";
			// A path with no separator, or one only at index 0, falls back to the fixed dirName;
			// dirName is not used after this point.
			if (home_path.lastIndexOf(java.io.File.separator) <= 0) {
				java.io.File f = SecurityUtils.getSafeFile(dirName);
				if (f != null) {
					boolean ret =   f.mkdirs();
					if(!ret) logger.error( "returned fail");
				}
			} else if (0 < home_path.lastIndexOf(java.io.File.separator)) {
				dirName = home_path.substring(0, home_path.lastIndexOf(java.io.File.separator));
			} else {
				return null;
			}

			java.io.BufferedInputStream bis = null;
			java.util.zip.ZipInputStream in = null;
			java.util.zip.ZipEntry entry = null;
			java.io.FileOutputStream fos = null;
			java.io.BufferedOutputStream bos = null;
			java.util.zip.ZipFile zipfile = null;

			try {

				in = new java.util.zip.ZipInputStream(new java.io.FileInputStream(home_path));

				while ((entry = in.getNextEntry()) != null) {
					entryName = entry.getName();

					// Any entry whose path merely contains info.txt is skipped as well, e.g.
					// "a/info.txt.bak".
					if (entryName.equalsIgnoreCase(VER_FILE_NAME) || entry.isDirectory() || entryName.indexOf(VER_FILE_NAME) >= 0) {
						in.closeEntry();
						continue;
					}

					// mkdir returns false when the folder already exists, so this log also fires
					// on a re-upload.
					java.io.File fileMove = SecurityUtils.getSafeFile(uploadHome + zipFile);
					if (!fileMove.mkdir())  logger.error( "mkdir() fail!!!!!!");

					java.nio.file.Path p = java.nio.file.Paths.get(entryName);
					// Directory parts of the entry path are dropped, so "fw/x.bin" is written as
					// "<folder>/x.bin".
					entryName = p.getFileName().toString();

					try {
						// A second ZipFile handle is opened because the entry is read by random
						// access, not through the ZipInputStream.
						zipfile = new java.util.zip.ZipFile(home_path);
						bis = new java.io.BufferedInputStream(zipfile.getInputStream(entry));
						int b;
						byte[] buffer = new byte[1024];
						fos = new java.io.FileOutputStream(uploadHome + zipFile + java.io.File.separator + entryName);
						bos = new java.io.BufferedOutputStream(fos, 1024);

						while ((b = bis.read(buffer, 0, 1024)) != -1) {
							bos.write(buffer, 0, b);
						}
					} finally {
						if (bos != null) {
							try {
								bos.flush();
								bos.close();
							} catch (Exception e) {
								logger.error("", e);
							}
							;
						}
						if (bis != null) {
							try {
								bis.close();
							} catch (Exception e) {
								logger.error("", e);
							}
							;
						}
						if (fos != null) {
							try {
								fos.close();
							} catch (Exception e) {
								logger.error("", e);
							}
							;
						}
						if (zipfile != null) {
							try {
								zipfile.close();
							} catch (Exception e) {
								logger.error("", e);
							}
							;
						}
					}

					isMove = true;
					// only the first image entry is extracted
					break;
				}
				// No extractable entry means the archive is kept and the error goes to the outer
				// catch.
				if (!isMove) {
					logger.error("move file fail!!!!!!");
					in.close();
					throw new java.io.IOException();
				}

				in.close();

				java.io.File deleteFile = SecurityUtils.getSafeFile(home_path);

				try {
					if (!deleteFile.delete())  logger.error( "file delete fail!!!!!!");
				} catch (Exception ex) {
					logger.error("", ex);
				}
			} catch (Exception e) {
				logger.error("zip file extract fail!!!", e);
			} finally {
				try {
					if (bis != null) {
						bis.close();
					}
				} catch (java.io.IOException e) {
					logger.error("", e);
				}
				try {
					if (in != null) {
						in.close();
					}
				} catch (java.io.IOException e) {
					logger.error("", e);
				}
				try {
					if (bos != null) {
						bos.close();
					}
				} catch (java.io.IOException e) {
					logger.error("", e);
				}
				try {
					if (fos != null) {
						fos.close();
					}
				} catch (java.io.IOException e) {
					logger.error("", e);
				}
			}
		} else {
			return null;
		}

		java.lang.Object[] return_obj = new java.lang.Object[3];
		return_obj[0] = entryName;
		return_obj[1] = zipFile + "/" + entryName;
		return_obj[2] = zipFile;

		return return_obj;

	}

	/**
	 * Returns null for a missing path or a directory, otherwise the length in bytes.
	 */
	public static java.lang.Long getFileSize(java.lang.String filePath) {
		java.io.File file = SecurityUtils.getSafeFile(filePath);
		if (!file.isFile()) {
			return null;
		}
		return file.length();
	}

	public static boolean fileDelete(String deleteFileName) {
		File file = SecurityUtils.getSafeFile(deleteFileName);
		if (file != null) {
			return file.delete();
		}
		return false;
	}

	/**
	 * Collects distinct device types across groups. For the root, the comma-separated
	 * filterGroupIds are used when present, else all children of group 0; for others, groupId
	 * alone, or all children of 0 when empty. A non-numeric id throws NumberFormatException to the
	 * caller.
	 */
	public static List<String> getDeviceTypeListByDeviceGroup(boolean isRoot, String groupId, String filterGroupIds) {
		List<String> deviceTypeList = new ArrayList<>();
		List<Long> groupIdList = new ArrayList<>();
		if (isRoot && filterGroupIds != null && !filterGroupIds.equals("")) {
			String[] groupIdArray = filterGroupIds.split(",");
			for (int i = 0; i < groupIdArray.length; i++) {
				groupIdList.add(Long.parseLong(groupIdArray[i]));
			}
		} else if (isRoot) {
			try {
				groupIdList = deviceGroupDao.getChildGroupIdList(0, true);
			} catch (Exception e) {
				logger.error("", e);
			}
		} else {
			if (groupId != null && !groupId.equals("")) {
				groupIdList.add(Long.parseLong(groupId));
			} else {
				try {
					groupIdList = deviceGroupDao.getChildGroupIdList(0, true);
				} catch (Exception e) {
					logger.error("", e);
				}
			}
		}

		String rtn = null;
		List<String> deviceGroup = null;
		for (int i = 0; i < groupIdList.size(); i++) {
			deviceGroup = null;
			try {
				deviceGroup = deviceGroupDao.getGroupType((groupIdList.get(i).intValue()));
			} catch (Exception e) {
				logger.error("", e);
			}
			
			if (deviceGroup != null && deviceGroup.isEmpty() == false) {
				for (int j = 0; j < deviceGroup.size(); j++) {
					rtn = deviceGroup.get(j);
					// Empty strings and the literal "null" returned by the DAO are left out.
					if (!deviceTypeList.contains(rtn) && rtn.equalsIgnoreCase("") == false && rtn.equalsIgnoreCase("null") == false) {
						deviceTypeList.add(rtn);
					}
				}
			}
		}

		return deviceTypeList;
	}
	
	/**
	 * Returns "" rather than null when the lookup fails or has no type.
	 */
	public static String getDeviceType(String deviceId) {
		String deviceType = "";

		DeviceGeneralConf deviceGeneral = null;
		try {
			deviceGeneral = deviceDao.getDeviceGeneralConf(deviceId);
		} catch (Exception e) {
			logger.error("", e);
		}
		if (deviceGeneral != null && deviceGeneral.getDevice_type() != null) {
			deviceType = deviceGeneral.getDevice_type();
		}

		return deviceType;
	}
	
	public static String getDeviceIp(String deviceId) {
		String ip = "";

		DeviceGeneralConf deviceGeneral = null;
		try {
			deviceGeneral = deviceDao.getDeviceGeneralConf(deviceId);
		} catch (Exception e) {
			logger.error("", e);
			return ip;
		}
		if (deviceGeneral != null && deviceGeneral.getIp_address() != null) {
			ip = deviceGeneral.getIp_address();
		}

		return ip;
	}
	

	
	/**
	 * True when the product has any clients on license types "11" or "12" combined; a SQL error
	 * counts as zero.
	 */
	public static boolean isExistChargedLicense(String productCode) {
		boolean flag = false;
		int charged = 0;
		int freeOfCharged = 0;
		try {	
			charged =slmlicenseMgr.getCntSlmLicenseMaxClients(productCode, "11");
			freeOfCharged =slmlicenseMgr.getCntSlmLicenseMaxClients(productCode, "12");
		} catch (SQLException e) {
			logger.error("", e);
		}
		
		if (charged + freeOfCharged > 0) flag = true;
		
		return flag;
	}

	/**
	 * The two arguments are not read; only the license check picks the section name.
	 */
	public static String getSectionNameForNonApprovedDevice(String swChange, String swGrade) {
		String sectionName = "getNonApprovedDeviceListLimit";		
		String productCode="010120";
		sectionName = isExistChargedLicense(productCode)? "getNonApprovedPremiumOnlyDeviceListLimit" : "getNonApprovedDeviceListLimit";
		return sectionName;
	}
	
    public static int getRemainedLicenseCount(String deviceType){
    	SlmLicenseManager licenseDao = SlmLicenseManagerImpl.getInstance();
		int LicCnt = 0;
		try {
			LicCnt = licenseDao.getRemainLicenseCountByDeviceType(deviceType);
			// Negative remaining counts are clamped to 0, and errors also yield 0.
			return LicCnt < 0 ? 0 : LicCnt;
		} catch (Exception e) {
			logger.error("", e);
			return 0;
		}
    }

	public static boolean isConnected(String deviceId) {
		return motMgr.isConnected(deviceId);
	}
	
	/**
	 * Abnormal means silence longer than the monitoring interval plus one minute of grace, e.g.
	 * interval 5 → more than 6 minutes since last contact. A last-connection time of 0 never
	 * counts.
	 */
	public static boolean isAbnormalShutDown(String deviceId) throws Exception {
		ConnectionInfoEntity connInfo = (ConnectionInfoEntity) CacheFactory.getCache().get("CONNECTIONINFO_MEMORY_MAP"+ deviceId);
		boolean result = false;
	
		if (connInfo == null) {
			return false;
		} else {
			long  curTimeMillis = System.currentTimeMillis();
			if (((curTimeMillis - connInfo.getLastConnectionTime())-60000L) 
					>= connInfo.getMonitoringInterval() * 60000L && connInfo.getLastConnectionTime() != 0) {
				result = true;
			}
		}
	
	return result;
	}

	public static boolean setDisconnected(String deviceId) {
		try {
			return motMgr.setDisconnected(deviceId);
		} catch (Exception e) {
			logger.error("", e);
			return false;
		}
	}
	
    public static CurrentPlayingEntity getPlayingContent(String deviceId){
    	try {
			return motMgr.getPlayingContent(deviceId);
		} catch (Exception e) {
			logger.error("", e);
		}
    	return null;
    }
    /**
     * Minutes since sTime as an English label when diffFlag is set, otherwise "[yyyy-MM-dd
     * HH:mm]". Months are 30 days and over 360 days shows the date; a future time leaves the label
     * empty. Note diff must exceed a unit: exactly 60 minutes reads "60 minutes ago".
     */
    public static String getDiffMin(Timestamp sTime, boolean diffFlag){
		String res = "";
		
		Long diff = (System.currentTimeMillis() - sTime.getTime())/(1000*60); //분의 차이
		SimpleDateFormat sdfCurrent = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		SimpleDateFormat sdfBefore = new SimpleDateFormat("HH:mm:ss");
		String displayTime = sdfCurrent.format(sTime);
		if(diff >= 0)
		{
			if(diff > (60*24*30*12))
			{
				res = displayTime;
			}
			else if(diff > (60*24*30))
			{
				if(diff/(60*24*30) == 1)
				{
					res = ("about "+diff/(60*24*30) + " month ago");
				}
				else
				{
					res = ("about "+diff/(60*24*30) + " months ago");
				}
			}
			else if(diff > (60*24))
			{
				if(diff/(60*24) == 1)
				{
					res = ("about "+diff/(60*24) + " day ago");
				}
				else
				{
					res = ("about "+diff/(60*24) + " days ago");
				}
			}
			else if(diff > (60))
			{
				if(diff/60 == 1)
				{
					res = ("about "+diff/60 + " hour ago ");
				}
				else
				{
					res = ("about "+diff/60 + " hours ago ");
				}
				
			}
			else if(diff > 0)
			{
				if(diff == 1)
				{
					res = (diff + " minute ago ");
				}
				else
				{
					res = (diff + " minutes ago ");
				}
			}
			else
			{
				res = "a moment ago";
			}
		}
		if(diffFlag){
			return res;
		}
		return "[" + displayTime + "]";
	}
	
public static String getDiffMin(Timestamp sTime, boolean diffFlag, Locale locale){
    	
    	return getDiffMin(sTime, diffFlag, locale, "yyyy-MM-dd HH:mm");
    }
    
    /**
     * Localised variant of the label: messages come from resource/messages, with English when
     * locale is null. Unlike the English version, a future time gives the "a moment ago" text, and
     * the fallback format is wrapped in parentheses.
     */
    public static String getDiffMin(Timestamp sTime, boolean diffFlag, Locale locale, String dateFormat){
		String res = "";
		Long diff = (System.currentTimeMillis() - sTime.getTime())/(1000*60); //분의 차이
		SimpleDateFormat sdfCurrent;
		sdfCurrent = new SimpleDateFormat(dateFormat);
		String displayTime = sdfCurrent.format(sTime);
		
		// A new message source is built on every call, so bundles are resolved per call.
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");
		
		
		if(locale == null){
			locale = new Locale("en");
		}
		
		String text_about = "MIS_TEXT_ABOUT_P";
		String text_month_ago = "MIS_TEXT_MONTH_AGO_P";
		String text_months_ago = "MIS_TEXT_MONTHS_AGO_P";
		String text_day_ago = "MIS_TEXT_DAY_AGO_P";
		String text_days_ago = "MIS_TEXT_DAYS_AGO_P";
		String text_hour_ago = "MIS_TEXT_HOUR_AGO_P";
		String text_hours_ago = "MIS_TEXT_HOURS_AGO_P";
		String text_min_ago = "MIS_TEXT_MINUTE_AGO_P";
		String text_mins_ago = "MIS_TEXT_MINUTES_AGO_P";
		String text_a_moment_ago = "MIS_TEXT_A_MOMENT_AGO_P";
		
		String about = rms.getMessage(text_about, null, locale);
		String monthAgo = rms.getMessage(text_month_ago,null,locale);
		String monthsAgo = rms.getMessage(text_months_ago,null,locale);
		String dayAgo = rms.getMessage(text_day_ago,null,locale);
		String daysAgo = rms.getMessage(text_days_ago,null,locale);
		String hourAgo = rms.getMessage(text_hour_ago,null,locale);
		String hoursAgo = rms.getMessage(text_hours_ago,null,locale);
		String minAgo = rms.getMessage(text_min_ago,null,locale);
		String minsAgo = rms.getMessage(text_mins_ago,null,locale);
		String aMomentAgo = rms.getMessage(text_a_moment_ago,null,locale);
		res = aMomentAgo;
		if(diff >= 0)
		{ 
			if(diff > 518400)	// 60 * 24 * 30 * 12
			{
				res = displayTime;
			}
			else if(diff > 43200) // 60 * 24 * 30
			{
				if(diff/43200 == 1)
				{
					res = (about+" " + diff/43200 + " " +monthAgo);
				}
				else
				{
					res = (about+" " + diff/43200 + " " + monthsAgo);
				}
			}
			else if(diff > 1440) // 60 * 24
			{
				if(diff/1440 == 1)
				{
					res = (about+" " + diff/1440 + " " + dayAgo);
				}
				else
				{
					res = (about+" " + diff/1440 + " " + daysAgo);
				}
			}
			else if(diff > 60)
			{
				if(diff/60 == 1)
				{
					res = (about+" " + diff/60 + " "+hourAgo);
				}
				else
				{
					res = (about+" " + diff/60 + " "+hoursAgo);
				}
				
			}
			else if(diff > 0)
			{
				if(diff == 1)
				{
					res = (about+" " + diff + " " + minAgo);						
				}
				else
				{
					res = (about+" " + diff + " " + minsAgo);
				}
			}
			else
			{
				res = aMomentAgo;
			}
		}
		if(diffFlag){
			return res;
		}
		return "(" + displayTime + ")";
	}
    
    /**
     * Group 0 matches every device; otherwise the device's group must map to the given
     * organization id. Any error counts as no match.
     */
    public static boolean isOrgGroupByDeviceId(String deviceId, int orgGroupId) {
		if(orgGroupId == 0) {
			return true;
		}
		boolean rtn = false;
		try {
			DeviceGroup deviceGroup = deviceGroupDao.getGroupByDeviceId(deviceId);
			
			if (deviceGroup != null && deviceGroup.getGroup_id() != null) {
				int gId = deviceGroup.getGroup_id().intValue();
				Long orgId = deviceGroupDao.getOrgIdByGroupId(gId); 
				if(orgId != null && orgId.intValue() == orgGroupId) {
					rtn = true;
				}
				
			}
		} catch (Exception e) {
			logger.error("", e);
		}
		return rtn;
	}
    
    /**
     * Sets device counts on non-root groups only (parent id > 0). A null parent id throws on
     * unboxing. For product types other than "PREMIUM", dCnt is never set and stays 0.
     */
    public static void setDeviceCountInGroupList(String productType, List<DeviceGroup> treeList) {
		int dCnt = 0;
		
		Long gId = 0L;
		Long pGId = 0L;
		for(int i = 0 ; i < treeList.size() ; i++) {
			
			gId = treeList.get(i).getGroup_id();
			
			pGId = treeList.get(i).getP_group_id();
			if(pGId <= 0) {
				continue;
			}
			
			if(gId != null ) {
				try {

					if (productType.equals("PREMIUM")) {
						dCnt = deviceGroupDao.getCntDeviceInDeviceGroup(gId.intValue());
					}
					treeList.get(i).setDevice_count((long) dCnt);
				} catch (Exception e) {
					logger.error("", e);
				}
			}
		
		}

	}
}
