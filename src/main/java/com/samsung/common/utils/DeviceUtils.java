/*
 * Static helpers for device management. They read package archives, format relative times and
 * status thumbnails, and translate input-source and priority codes. They also drive device
 * approval, license swap, expiration jobs and group priority updates. Many methods delegate to DAO
 * and manager singletons held in static fields, so every caller shares those instances and the
 * lazily filled caches suppDatalinkVersion, suppSetupExtVersion and deviceTypeAndVersion.
 * Approvals follow one order: check licenses, write the approval row, refresh the config cache and
 * monitoring, deploy schedules, messages and jobs, notify the player, create the expiration job
 * through makeExpirationJob, and register with the NOC service when isSupportNOC allows. Group
 * priority changes run refreshPriorityByDeviceType, which always ends in checkGroupType.
 */
package com.samsung.common.utils;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.setup.manager.LicenseManager;
import com.samsung.magicinfo.framework.setup.manager.LicenseManagerImpl;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import com.samsung.common.cache.CacheFactory;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.monitoring.entity.ConnectionInfoEntity;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Locale;
import org.springframework.context.support.ResourceBundleMessageSource;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.magicinfo.framework.common.manager.EncryptionManager;
import com.samsung.magicinfo.framework.common.manager.EncryptionManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.job.manager.JobManager;
import com.samsung.magicinfo.framework.device.job.manager.JobManagerImpl;
import com.samsung.magicinfo.framework.device.log.manager.DeviceLogManagerImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfo;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfoImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManager;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManagerImpl;
import com.samsung.magicinfo.framework.device.preconfig.manager.DevicePreconfigInfo;
import com.samsung.magicinfo.framework.device.preconfig.manager.DevicePreconfigInfoImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.ScheduleInfoEntity;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.protocol.interfaces.WSCall;
import com.samsung.magicinfo.protocol.util.dao.ServerSetupDao;
import java.util.HashMap;
import com.samsung.magicinfo.framework.device.log.entity.ServerLogEntity;
import com.samsung.magicinfo.framework.setup.dao.SlmLicenseDao;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseEntity;
import com.samsung.magicinfo.framework.device.constants.DeviceConstants;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleAdminDao;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleInfoDAO;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleAdminInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleAdminInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.protocol.entity.Mail;
import com.samsung.magicinfo.protocol.scheduler.ScheduleManager;
import com.samsung.magicinfo.protocol.util.ExpirationDeviceJob;
import com.samsung.magicinfo.protocol.util.mail.MailConfigurationManager;
import com.samsung.magicinfo.protocol.util.mail.MailManager;
import com.samsung.magicinfo.protocol.util.mail.MailManagerInterface;
import org.apache.ibatis.session.SqlSession;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleTrigger;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.LedCabinet;
import com.samsung.magicinfo.framework.role.dao.AbilityDao;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import java.util.Arrays;
import java.util.UUID;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMonitoring;
import com.samsung.magicinfo.framework.monitoring.dao.ScreenCaptureDAO;
import com.samsung.magicinfo.framework.monitoring.entity.ContentList;
import com.samsung.magicinfo.framework.monitoring.entity.ScreenCaptureEntity;
import java.net.URLEncoder;
import java.util.Date;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceGroupDao;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.protocol.servicemanager.ServiceDispatcher;
import com.samsung.magicinfo.protocol.servicemanager.WSRMServiceDispatcher;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.ftpserver.db.DownloadInfo;
import org.apache.ftpserver.db.DownloadInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceControl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeTimerConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSecurityConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSecurityConfManagerImpl;
import com.samsung.magicinfo.framework.role.manager.AbilityInfo;
import com.samsung.magicinfo.framework.role.manager.AbilityInfoImpl;
import com.samsung.magicinfo.restapi.device.model.V2DeviceCabinetGroupConf;
import java.util.StringTokenizer;
import java.util.concurrent.atomic.AtomicReference;
import org.apache.commons.collections.map.CaseInsensitiveMap;

/**
 * All members are static, so the class carries no per-instance state. The singleton fields below
 * are resolved once when the class is loaded, and an exception from any of those getInstance calls
 * surfaces as an initialization error on first use of the class.
 */
public class DeviceUtils {
	static Logger logger = LoggingManagerV2.getLogger(DeviceUtils.class);

	/**
	 * Shared singletons used by calls made without an SqlSession. The methods that take a session
	 * create session-bound instances locally and shadow these fields, so changes made here never
	 * reach a caller's transaction.
	 */
	static DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
	static DeviceDisplayConfManager deviceDisplayDao = DeviceDisplayConfManagerImpl.getInstance();
	static DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
	static LedCabinetConfManager ledCabinetMgr = LedCabinetConfManagerImpl.getInstance();
	static DeviceSystemSetupConfManager systemSetupDao = DeviceSystemSetupConfManagerImpl.getInstance();
	static LicenseManager licenseMgr = LicenseManagerImpl.getInstance();
	static SlmLicenseManager slmlicenseMgr = SlmLicenseManagerImpl.getInstance();
	static MonitoringManager motMgr = MonitoringManagerImpl.getInstance();

	/**
	 * Cached supported client versions. The value 0 doubles as "not loaded yet", so a key that is
	 * missing, not numeric or really 0 is read from the configuration again on every call.
	 */
	private static float suppDatalinkVersion = 0;
	private static float suppSetupExtVersion = 0;

	/**
	 * Key prefix for connection info in the cache. isAbnormalShutDown writes the same prefix as a
	 * literal, so both must change together if the prefix ever changes.
	 */
	private static final String CONNECTIONINFO_REPOSITORY_LOOKUP_ID = "CONNECTIONINFO_MEMORY_MAP";
	/**
	 * Maps each device type to its maximum type version. getMaxDeviceVersion fills it on its first
	 * successful load that returns rows, and nothing resets it afterwards; null means not loaded
	 * yet.
	 */
	private static Map<String, Float> deviceTypeAndVersion = null;

	/**
	 * Device type names used in comparisons. getDeviceType(long, String) returns several of these
	 * exact values, for example IPLAYER for priority 110, while getDeviceTypeByPriority returns
	 * the mixed-case iPLAYER for the same priority.
	 */
	public static final String A_PLAYER = "APLAYER";
	public static final String FLIP = "FLIP";
	public static final String FLIP2 = "FLIP2";
	public static final String FLIP3 = "FLIP3";
	public static final String FLIP4 = "FLIP4";
	public static final String L_PLAYER = "LPLAYER";
	public static final String I_PLAYER = "IPLAYER";
	public static final String S_PLAYER = "SPLAYER";
	public static final String S2_PLAYER = "S2PLAYER";
	public static final String S3_PLAYER = "S3PLAYER";
	public static final String S4_PLAYER = "S4PLAYER";
	public static final String S5_PLAYER = "S5PLAYER";
	public static final String S6_PLAYER = "S6PLAYER";
	public static final String S7_PLAYER = "S7PLAYER";
	public static final String S9_PLAYER = "S9PLAYER";
	public static final String S10_PLAYER = "S10PLAYER";
	public static final String SIGNAGE = "SIGNAGE";
	public static final String DEFAULT = "default";
	public static final String ORGANIZATION = "ORGANIZATION";
	public static final String R_KIOSK = "RKIOSK";
	public static final String RS4_PLAYER = "RS4PLAYER";
	public static final String RS5_PLAYER = "RS5PLAYER";
	public static final String RS6_PLAYER = "RS6PLAYER";
	public static final String RS7_PLAYER = "RS7PLAYER";
	public static final String RS9_PLAYER = "RS9PLAYER";
	public static final String RS10_PLAYER = "RS10PLAYER";
	public static final String RI_PLAYER = "RIPLAYER";
	public static final String W_PLAYER = "WPLAYER";
	public static final String LEDBOX = "LEDBOX";

	/**
	 * Set once by the static block below. When true, every status-info builder forces
	 * getResizedImg to false, so thumbnails and captures are always requested at full size.
	 */
	static Boolean alwaysFullSize;

	// Read the thumbnail full-size setting from the configuration, defaulting to false.
	static {
		alwaysFullSize = false;
		try {
			// The key is read twice. A missing key keeps the false default, and
			// Boolean.parseBoolean turns any value other than "true" in any letter case into
			// false. A ConfigException is logged and also leaves false.
			if (CommonConfig.get("device.thumbnail.alwaysfullsize") != null) {
				alwaysFullSize = Boolean.parseBoolean(CommonConfig.get("device.thumbnail.alwaysfullsize"));
			}
		} catch (ConfigException e) {
			logger.error("", e);
		}
	}

	/**
	 * Returns the configuration value for configToken as a float. It returns 0 when the key is
	 * missing, the text is not numeric, or the lookup throws, because every exception is
	 * swallowed. Example: the text "2.5" gives 2.5f, while a null value makes Float.parseFloat
	 * throw NullPointerException, which becomes 0.
	 */
	public static float setSuppClientVersion(String configToken) {
		float version = 0;
		try {
			version = Float.parseFloat(CommonConfig.get(configToken));
		} catch (Exception ex) {
		}
		return version;
	}

	/**
	 * Loads supp.client_version.datalink into the static field on the first call, and again on
	 * every call while the field is still 0. The value is logged at error level on every call.
	 * Nothing synchronizes this, so concurrent first calls may each read the configuration, but
	 * they store the same value.
	 */
	public static float getSuppDatalinkClientVersion() {
		if (suppDatalinkVersion == 0) {
			suppDatalinkVersion = setSuppClientVersion("supp.client_version.datalink");
		}
		logger.error("[MagicInfo_DeviceUtils] supp datalink version = " + suppDatalinkVersion);
		return suppDatalinkVersion;
	}

	/**
	 * Same lazy load as the datalink version, using the supp.client_version.setup_ext key and its
	 * own cached field.
	 */
	public static float getSuppSetupExtClientVersion() {
		if (suppSetupExtVersion == 0) {
			suppSetupExtVersion = setSuppClientVersion("supp.client_version.setup_ext");
		}
		logger.error("[MagicInfo_DeviceUtils] supp setupExt version = " + suppSetupExtVersion);
		return suppSetupExtVersion;
	}


	/**
	 * Returns each tag row's tag_id as a string, in DAO order. There are three outcomes callers
	 * must handle: an empty tag list gives the single entry "0", a null list gives an empty
	 * result, and any exception gives null. A row without tag_id is one such exception, because
	 * toString is called on null.
	 */
	public static List<String> getTagIdStringList(String deviceId) {
		List<String> result = new ArrayList<String>();

		try {
			List<Map> tagIdList = systemSetupDao.getDeviceTag(deviceId);

			if (tagIdList != null) {
				for (int j = 0; j < tagIdList.size(); j++) {
					result.add(tagIdList.get(j).get("tag_id").toString());
				}
				// result gets entries only from the loop above, so it is empty exactly when
				// tagIdList is empty. The default "0" is therefore added only for a device whose
				// tag query returned an empty list.
				if ( tagIdList.size() <= 0 && result.size() <= 0 )
				{
					// No Tag id set, add the default
					result.add("0");
				}
			}
			return result;
		} catch (Exception ex) {
			logger.error("", ex);
			return null;
		}
	}

	/**
	 * Counts non-directory entries by streaming the archive with ZipInputStream, reading local
	 * headers in file order. A null path returns 0. A read error also returns 0, even if some
	 * entries were already counted. Example: an archive holding the folder a/ and the files
	 * a/x.bin and b.txt returns 2.
	 */
	public static int getFileNumberfromZip(String zipFile) {
		ZipInputStream in = null;
		ZipEntry entry = null;
		int count = 0;

		try {
			if (zipFile == null) {
				return count;
			}

			in = new ZipInputStream(new FileInputStream(zipFile));

			if (in != null) {
				while ((entry = in.getNextEntry()) != null) {
					if ((entry != null) && !(entry.isDirectory())) {
						count++;
					}
					in.closeEntry();
				}
			}

			// The stream is closed here and again in finally. Closing a ZipInputStream twice has
			// no further effect.
			in.close();
		} catch (Exception e) {
			logger.error("zip file extract fail!!!", e);
			return 0;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				logger.error("", e);
			}
		}
		return count;
	}

	@SuppressWarnings("resource")
	public static String getSoftwareVersion(String zipFile) {
		String VER_FILE_NAME = "info.txt";
		String version = "";
		ZipFile zip_file = null;
		ZipEntry zip_entry = null;

		try {
			// Backslashes become forward slashes before the archive is opened, so a path written
			// with Windows separators opens the same way as one written with slashes.
			zipFile = zipFile.replace("\\", "/");
			zip_file = new ZipFile(zipFile);
			Enumeration<? extends ZipEntry> e = zip_file.entries();
			while (e.hasMoreElements()) {
				ZipEntry entry = e.nextElement();

				// Only the last path element of the entry name is compared, taken from the File
				// that SecurityUtils.getSafeFile returns. Entries in subfolders can therefore
				// match too.
				String fileName = SecurityUtils.getSafeFile(entry.getName()).getName();
				if (fileName != null && fileName.equalsIgnoreCase(VER_FILE_NAME)) {
					String entryName = entry.getName();
					zip_entry = zip_file.getEntry(entryName);
					InputStream input = null;
					BufferedReader br = null;

					try {
						input = zip_file.getInputStream(zip_entry);
						// The first line is decoded as UTF-8. A byte-order mark at the start of
						// the file is not stripped by InputStreamReader, so it stays in the
						// returned text.
						br = new BufferedReader(new InputStreamReader(input, "UTF-8"));
						version = br.readLine();
					} finally {
						if (input != null) {
							try {
								input.close();
							} catch (Exception ex) {
								logger.error("", ex);
							}
						}
						if (br != null) {
							try {
								br.close();
							} catch (Exception ex) {
								logger.error("", ex);
							}
						}
					}
				}
			}
		} catch (IOException ioe) {
			logger.error("Error zip file", ioe);
		} catch (Exception ioe) {
			logger.error("InputStream error!", ioe);
		} finally {
			try {
				if (zip_file != null) {
					zip_file.close();
				}
			} catch (IOException ioe) {
				logger.error("Error close zip file", ioe);
			}
		}
		return version;
	}

	/**
	 * Unzip the searched file from the zip file and return its file path.
	 * 
	 * @param zipFilePath
	 * @param searchFileName
	 * @return If search file is failed, return null.
	 */
	@SuppressWarnings("resource")
	public static String getSearchZipFile(String zipFilePath, String searchFileName) {
		if (null == zipFilePath || null == searchFileName) return null;

		String filePath = null;
		ZipFile zipFile = null;
		ZipEntry zipEntry = null;
		InputStream is = null;

		try {
			zipFilePath = zipFilePath.replace("\\", "/");
			// Opening through ZipFile reads the central directory. The first entry in that order
			// whose base name matches searchFileName ignoring case is extracted, and the loop then
			// stops. When nothing matches, filePath stays null.
			zipFile = new ZipFile(zipFilePath);
			Enumeration<? extends ZipEntry> e = zipFile.entries();
			while (e.hasMoreElements()) {
				ZipEntry entry = e.nextElement();
				String fileName = SecurityUtils.getSafeFile(entry.getName()).getName();
				if (fileName != null && fileName.equalsIgnoreCase(searchFileName)) {
					zipEntry = entry;
					is = zipFile.getInputStream(zipEntry);

					// Create Output Path.
					String directoryPath = zipFilePath.replace(".zip", "").replace(".ZIP", "");
					// The output directory is the archive path with every ".zip" or ".ZIP" removed. For
					// example, "/data/pkg.zip" becomes "/data/pkg". mkdir creates only the last
					// level and does nothing if the directory already exists.
					new File(directoryPath).mkdir();

					// The target is the stripped directory plus the entry's base name. Example:
					// pkginfo.xml inside /data/pkg.zip, stored at any depth, is written to
					// /data/pkg/pkginfo.xml.
					Path targetPath = Paths.get(directoryPath, fileName);
					filePath = targetPath.toString();

					// Remove existing target file.
					File targetFile = new File(filePath);
					// Files.copy without options throws FileAlreadyExistsException when the target
					// exists. The old file is therefore deleted first, so every call overwrites an
					// earlier extraction.
					if (targetFile.exists()) targetFile.delete();

					// Unzip file.
					Files.copy(is, targetPath);
					break;
				}
			}
		} catch (IOException ioe) {
			logger.error("Error zip file", ioe);
		} catch (Exception ioe) {
			logger.error("InputStream error!", ioe);
		} finally {
			try {
				if (is != null) is.close();
				if (zipFile != null) zipFile.close();
			} catch (IOException ioe) {
				logger.error("Error close zip file", ioe);
			}
		}

		return filePath;
	}

	/**
	 * Builds a DOM with the factory from DocumentUtils. The catch rethrows the same exception
	 * unchanged, so every parse or configuration error reaches the caller. The stream is not
	 * closed here; the caller owns it and must close it.
	 */
	public static Document parseXML(InputStream stream) throws Exception {
		DocumentBuilderFactory docBuilderFactory = null;
		DocumentBuilder docBuilder = null;
		Document doc = null;
		try {
			docBuilderFactory = DocumentUtils.getDocumentBuilderFactoryInstance();
			docBuilder = docBuilderFactory.newDocumentBuilder();
			doc = docBuilder.parse(stream);
		} catch (Exception ex) {
			throw ex;
		}
		return doc;
	}

	/**
	 * Extracts pkginfo.xml next to the archive through getSearchZipFile, then returns the text of
	 * the first child of the first packagever element. Example: <packagever>1.2.3</packagever>
	 * gives "1.2.3". Several cases give null. With no such entry, infoFilePath is null and
	 * FileInputStream throws. A missing element makes nl.item(0) null, and an empty element has no
	 * first child. The extracted file stays on disk after the call.
	 */
	public static String getSoftwareVersionCustomFormat(String zipFile) {
		String version = null;
		String INNER_INFO_FILE_NAME = "pkginfo.xml";
		String VERSION_NODE_NAME = "packagever";
		String infoFilePath = getSearchZipFile(zipFile, INNER_INFO_FILE_NAME);
		InputStream is = null;
		try {
			is = new FileInputStream(infoFilePath);
			Document doc = parseXML(is);
			NodeList nl = doc.getElementsByTagName(VERSION_NODE_NAME);
			Node node = nl.item(0).getFirstChild();
			version = node.getNodeValue();
		} catch (Exception e) {
			logger.error(e);
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
				logger.error(e.getMessage());
			}
		}
		return version;
	}


	/**
	 * Extracts one file from the archive uploadHome + zipFile into a folder named after the
	 * archive, then deletes the archive. It takes the first non-directory entry whose name does
	 * not contain info.txt. A name without .zip or .ZIP returns null. Otherwise a three-element
	 * array is built from entryName, because failures inside are logged rather than thrown. The
	 * array holds the base file name, folder/file and the folder. Example: fw.zip holding
	 * img/fw.bin gives [fw.bin, fw/fw.bin, fw].
	 */
	public static java.lang.Object[] moveTofirmwareImage(String uploadHome, String zipFile) {

		String VER_FILE_NAME = "info.txt";
		String home_path = uploadHome + zipFile;
		String filename = null;
		java.lang.String entryName = null;

		// The suffix check is case-sensitive for exactly two spellings, so a name such as fw.Zip
		// returns null here.
		if (zipFile.indexOf(".zip") <= -1 && zipFile.indexOf(".ZIP") <= -1) {
			return null;
		}

		filename = "zip";

		if (filename != null && filename.equalsIgnoreCase("zip")) {

			// Both the lower-case and the upper-case suffix are stripped for the folder
			// name.
			zipFile = zipFile.replace(".zip", "").replace(".ZIP", "");
			boolean isMove = false;
			String dirName = "C:\tmp";
			// When home_path has no separator after its first character, the fixed dirName
			// directory is created with mkdirs, and a failure is only logged. Otherwise dirName
			// becomes the parent of home_path; for example /up/fw.zip gives /up.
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

					// Skips directories and every entry whose name contains info.txt anywhere, so
					// docs/info.txt.bak is skipped as well. The equalsIgnoreCase test also skips
					// an upper-case INFO.TXT at the top level.
					if (entryName.equalsIgnoreCase(VER_FILE_NAME) || entry.isDirectory() || entryName.indexOf(VER_FILE_NAME) >= 0) {
						in.closeEntry();
						continue;
					}

					// The target folder is uploadHome + zipFile after the suffix was stripped.
					// mkdir returns false when the folder already exists; that is logged, but
					// extraction continues.
					java.io.File fileMove = SecurityUtils.getSafeFile(uploadHome + zipFile);
					if (!fileMove.mkdir())  logger.error( "mkdir() fail!!!!!!");

					// Only the base name of the entry is kept, so img/fw.bin is written as fw.bin
					// directly in the target folder and any subfolders are flattened.
					java.nio.file.Path p = java.nio.file.Paths.get(entryName);
					entryName = p.getFileName().toString();

					try {
						zipfile = new java.util.zip.ZipFile(home_path);
						bis = new java.io.BufferedInputStream(zipfile.getInputStream(entry));
						int b;
						byte[] buffer = new byte[1024];
						fos = new java.io.FileOutputStream(uploadHome + zipFile + java.io.File.separator + entryName);
						bos = new java.io.BufferedOutputStream(fos, 1024);

						// Copies in chunks of at most 1024 bytes through an output stream buffered
						// at 1024 bytes, until read returns -1.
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
				// When no entry qualified, the thrown IOException jumps to the outer catch. The
				// archive is then not deleted, and entryName still holds the last name seen, or
				// null for an empty archive.
				if (!isMove) {
					logger.error("move file fail!!!!!!");
					in.close();
					throw new java.io.IOException();
				}

				in.close();

				// The archive is deleted only after a successful extraction. A failed delete is
				// logged, and the result array is still returned.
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
	 * Returns the length in bytes, or null when the path is not an existing regular file.
	 * Directories give null too.
	 */
	public static java.lang.Long getFileSize(java.lang.String filePath) {
		java.io.File file = SecurityUtils.getSafeFile(filePath);
		if (!file.isFile()) {
			return null;
		}
		return file.length();
	}

	/**
	 * Returns File.delete's result. It is false when getSafeFile returns null, the file is
	 * missing, or deletion fails. A directory is deleted only when it is empty.
	 */
	public static boolean fileDelete(String deleteFileName) {
		File file = SecurityUtils.getSafeFile(deleteFileName);
		if (file != null) {
			return file.delete();
		}
		return false;
	}

	/**
	 * Collects the distinct, non-empty group types for a set of groups, in first-seen order. The
	 * set depends on the arguments. isRoot with a filter uses the comma-separated filterGroupIds.
	 * isRoot without a filter, or no root and an empty groupId, uses every child of group 0, with
	 * the recursive flag true. Otherwise only groupId is used. Example: isRoot true with filter
	 * "3,7" queries groups 3 and 7. A non-numeric id throws NumberFormatException out of the
	 * method; DAO failures are logged and skipped.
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
					// Skips duplicates and the type values "" and "null" in any letter case, so
					// the returned list holds each real type once.
					if (!deviceTypeList.contains(rtn) && rtn.equalsIgnoreCase("") == false && rtn.equalsIgnoreCase("null") == false) {
						deviceTypeList.add(rtn);
					}
				}
			}
		}

		return deviceTypeList;
	}
	
	/**
	 * Returns the device_type from the general config. It returns "" when the lookup throws,
	 * returns null, or has no type, so the result is never null.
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
	
	/**
	 * Same contract as getDeviceType, but for the IP address. The early return on an exception
	 * yields the same "" as a missing address.
	 */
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
	 * True when the two max-client counts for productCode, queried with the type codes "11" and
	 * "12", add up to more than zero. If the first query throws, both counts stay 0 and the result
	 * is false. If only the second query throws, the first count alone decides.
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
	 * The section name depends only on whether isExistChargedLicense finds licenses for the fixed
	 * product code 010120. Any count above zero selects getNonApprovedPremiumOnlyDeviceListLimit;
	 * otherwise getNonApprovedDeviceListLimit is used.
	 */
	public static String getSectionNameForNonApprovedDevice(String swChange, String swGrade) {
		String sectionName = "getNonApprovedDeviceListLimit";		
		String productCode="010120";
		sectionName = isExistChargedLicense(productCode)? "getNonApprovedPremiumOnlyDeviceListLimit" : "getNonApprovedDeviceListLimit";
		return sectionName;
	}
	
    /**
     * Negative counts are clamped to 0, and any exception also gives 0, so callers cannot tell
     * "none left" from a failed lookup. Example: a DAO result of -3 returns 0.
     */
    public static int getRemainedLicenseCount(String deviceType){
    	SlmLicenseManager licenseDao = SlmLicenseManagerImpl.getInstance();
		int LicCnt = 0;
		try {
			LicCnt = licenseDao.getRemainLicenseCountByDeviceType(deviceType);
			return LicCnt < 0 ? 0 : LicCnt;
		} catch (Exception e) {
			logger.error("", e);
			return 0;
		}
    }

	/**
	 * Delegates to the monitoring manager. The status builders below use this result as the
	 * power-on flag that selects the _on icons.
	 */
	public static boolean isConnected(String deviceId) {
		return motMgr.isConnected(deviceId);
	}
	
	/**
	 * Reads the cached connection info and reports true when the time since the last connection,
	 * minus one minute, is at least the monitoring interval in minutes. Example: interval 5 and
	 * last contact 7 minutes ago gives 7 - 1 = 6, which is at least 5, so true. Contact 5 minutes
	 * ago gives 4, so false. A missing cache entry or a last connection time of 0 gives false.
	 */
	public static boolean isAbnormalShutDown(String deviceId) throws Exception {
		// The key is the literal prefix followed by the device id, the same form as
		// CONNECTIONINFO_REPOSITORY_LOOKUP_ID. The cast throws ClassCastException if another type
		// is stored under that key.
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

	/**
	 * Any exception becomes false, which callers cannot tell apart from the manager's own false
	 * result.
	 */
	public static boolean setDisconnected(String deviceId) {
		try {
			return motMgr.setDisconnected(deviceId);
		} catch (Exception e) {
			logger.error("", e);
			return false;
		}
	}
	
    /**
     * Returns null on failure as well as when the manager has no playing entry. The status
     * builders call it again in their default branch to get fresh content.
     */
    public static CurrentPlayingEntity getPlayingContent(String deviceId){
    	try {
			return motMgr.getPlayingContent(deviceId);
		} catch (Exception e) {
			logger.error("", e);
		}
    	return null;
    }
    /**
     * Formats how long ago sTime was, in English. Thresholds are exclusive minute counts. Over
     * 518400 (360 days) shows the date. Over 43200 gives months, over 1440 days, over 60 hours.
     * Above 0 gives minutes, and exactly 0 gives "a moment ago". Example: 125 minutes gives "about
     * 2 hours ago " with a trailing space, and exactly 60 gives "60 minutes ago ". A future time
     * leaves res "". With diffFlag false, the method returns [yyyy-MM-dd HH:mm] in the default
     * time zone instead.
     */
    public static String getDiffMin(Timestamp sTime, boolean diffFlag){
		String res = "";
		
		// Integer division by 60000 truncates, so 119 seconds counts as 1 minute. sTime must not
		// be null.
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
	
/**
 * Uses the same yyyy-MM-dd HH:mm pattern as the two-argument form for the date display.
 */
public static String getDiffMin(Timestamp sTime, boolean diffFlag, Locale locale){
    	
    	return getDiffMin(sTime, diffFlag, locale, "yyyy-MM-dd HH:mm");
    }
    
    /**
     * Localized variant. Unit words come from the resource/messages bundle for locale, English
     * when null, and are joined as "about N unit" with single spaces. The date pattern is supplied
     * by the caller. Unlike the English form, minute results also start with the about text. A
     * future time reads as the a-moment-ago text, because res starts with it. diffFlag false
     * returns the date in parentheses. Example: 1500 minutes is 1500 / 1440 = 1, giving about + "
     * 1 " + the singular day text.
     */
    public static String getDiffMin(Timestamp sTime, boolean diffFlag, Locale locale, String dateFormat){
		String res = "";
		Long diff = (System.currentTimeMillis() - sTime.getTime())/(1000*60); //분의 차이
		SimpleDateFormat sdfCurrent;
		sdfCurrent = new SimpleDateFormat(dateFormat);
		String displayTime = sdfCurrent.format(sTime);
		
		// A new message source is built on every call. ResourceBundleMessageSource.getMessage
		// throws NoSuchMessageException when a key is missing from the bundle, and that propagates
		// to the caller.
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");
		
		
		// The locale default is applied after the date formatter is created, so the formatter
		// always uses the JVM default locale; only the bundle lookups use this locale.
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
			// Same bucket limits as the English form, written as literals: 518400 is 60*24*30*12,
			// 43200 is 60*24*30 and 1440 is 60*24.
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
     * orgGroupId 0 matches every device. Otherwise the result is true only when the device's group
     * resolves to an organization id whose int value equals orgGroupId. A missing group, a null
     * organization id and any DAO error give false.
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
     * Writes a device count onto each group in treeList, in place. Groups with a parent id of 0 or
     * below are skipped and keep their count. For productType PREMIUM the count is queried per
     * group. For any other productType dCnt is never assigned, so every group gets 0. A failed
     * query is logged, and that group keeps its old count.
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

    /**
     * Walks from groupId up the parent chain, collecting names, then joins them root first with
     * ">". The walk stops when a parent id is 0 or below, or when a group is missing. Example:
     * group 12 named Lobby under group 4 named Seoul under 0 gives "Seoul>Lobby". When the DAO
     * throws, the names gathered so far are still joined.
     */
    public static String getGroupNamePathString(int groupId) {
        StringBuffer sb = new StringBuffer();
        List<String> pList = new ArrayList<String>();

        try {
            int gId = groupId;
            DeviceGroup deviceGroup = null;
            do {
                deviceGroup = deviceGroupDao.getGroup(gId);
                if (deviceGroup != null) {
                    pList.add(deviceGroup.getGroup_name());
                    gId = deviceGroup.getP_group_id().intValue();
                } else {
                    gId = -1;
                }
            } while (gId > 0);

        } catch (Exception e) {
            logger.error("", e);
        }

        for (int i = pList.size() - 1; i >= 0; i--) {
            if (sb.length() > 0) {
                sb.append(">");
            }
            sb.append(pList.get(i).toString());
        }
        return sb.toString();
    }

    /**
     * Returns null when the DAO throws SQLException; other runtime exceptions propagate to the
     * caller.
     */
    public static List<DeviceGroup> getGroupNamePath(int groupId) {
    	List<DeviceGroup> pList = null;
    	try {
    		pList = getParentGroupNamePathByGroupId(groupId);
    	} catch (SQLException e) {
            logger.error("[MagicInfo_DeviceUtils] fail to get getGroupNamePath e : " + e.getMessage());
    	}
    	return pList;
    }

    /**
     * Boxes groupId into a Long for the DAO, with no caching and no error handling; SQLException
     * propagates.
     */
    public static List<DeviceGroup> getParentGroupNamePathByGroupId(int groupId) throws SQLException {
    	return deviceGroupDao.getParentGroupNamePathByGroupId(Long.valueOf(groupId));
    }

    /**
     * Reads the stored default password from server setup and returns its decrypted form from the
     * encryption manager. Exceptions from either step propagate to the caller.
     */
    public static String getDecryptionPassword() throws Exception {
        ServerSetupDao serverSetupDao = new ServerSetupDao();
        String encryPass = serverSetupDao.getDefaultPassword();

        EncryptionManager encMgr = EncryptionManagerImpl.getInstance();
        String decryptPass = encMgr.getDecryptionPassword("", encryPass);
        return decryptPass;
    }
    
    //TODO need to refactoring
    public static String approveDevice(String deviceIds, Long groupId, String deviceName, String location, String selDeviceId, Locale locale, String sessionId, String userId, String calDate, String organization, String ipAddress) throws Exception {

        // Approves one device (selDeviceId) or several (deviceIds separated by "," or ";") into
        // groupId and returns a message key. The keys are device_approval_max_connection_over,
        // device_approval_success and device_approval_fail. It returns null when neither a
        // selected id nor a list is given. The license check compares the remaining count for one
        // device type, taken from the first relevant device, with the number requested. A single
        // approval uses deviceName as given; a batch approval names each device deviceName_seq.
        String deviceId = "";
        String message = null;
        DeviceLogManagerImpl.getInstance();

        SlmLicenseManager licenseMgr = SlmLicenseManagerImpl.getInstance();

        String deviceModelName = null;

        String[] chkInfo = null;

        if (deviceIds != null) {
            // Commas are normalized to semicolons so both separators work. Example: "a,b;c" gives
            // three ids.
            deviceIds = deviceIds.replace(",", ";");
            chkInfo = deviceIds.split(";");
        }

        // A null or empty locale falls back to US English for the message lookups below.
        if (locale == null || locale.toString().equals("")) {
            locale = Locale.US;
        }

        DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
        // orgGroupId is put only into the batch approval map, under the key orgGroupId.
        Long orgGroupId = groupDao.getOrgIdByGroupId(groupId);
        ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
        rms.setBasename("resource/messages");
		String eventType = "TEXT_TITLE_NON_APPROVAL_DEVICE_APPROVAL_P";

        rms.getMessage("COM_SID_MENU", null, locale);
        rms.getMessage("COM_TV_SID_UNAPPROVED", null, locale);

        int cntRemainLicenseByDeviceType = 0;
        int nowCntApproval = 0;

        String deviceType = null;
        Float deviceTypeVersion = 1.0F;

        List<String> approvedList = new ArrayList<String>();

        // The device whose type drives the license check is selDeviceId when given, otherwise the
        // first listed id. getDevice returning null makes the type read throw here.
        if (chkInfo != null) {
            nowCntApproval = chkInfo.length;
            String tmpDeviceId = "";
            if (selDeviceId != null && !selDeviceId.equals("")) {
                tmpDeviceId = selDeviceId;
            } else {
                tmpDeviceId = chkInfo[0];
            }
            Device tmpDevice = deviceInfo.getDevice(tmpDeviceId);
            deviceTypeVersion = tmpDevice.getDevice_type_version();
            deviceType = tmpDevice.getDevice_type();
        } else {
            if (selDeviceId != null && !selDeviceId.equals("")) {
                nowCntApproval++;
                String tmpDeviceId = selDeviceId;
                Device tmpDevice = deviceInfo.getDevice(tmpDeviceId);
                deviceType = tmpDevice.getDevice_type();
                deviceTypeVersion = tmpDevice.getDevice_type_version();
            }
        }

        cntRemainLicenseByDeviceType = licenseMgr.getRemainLicenseCountByDeviceType(deviceType);

        logger.error("[MagicInfo_DeviceUtils][APPROVAL] devices approval modelName:" + deviceModelName + ", deviceType:" + deviceType + ", cntRemainLicenseByDeviceType:" + cntRemainLicenseByDeviceType + ", nowCount : " + nowCntApproval);

        // The test is strict less-than, so 3 remaining and 3 requested proceeds, while 2 remaining
        // stops before any database write and returns the over-limit key.
        if (cntRemainLicenseByDeviceType < nowCntApproval) {
            message = "device_approval_max_connection_over";
        } else {
            // A selected id takes priority over the list, so when both are given only selDeviceId
            // is approved, although the whole list was counted against the license.
            if (selDeviceId != null && !selDeviceId.equals("")) {

                if (selDeviceId != null && !selDeviceId.equals("")) {
                    deviceId = selDeviceId;
                } else if (chkInfo != null) {
                    deviceId = chkInfo[0];
                }
                Device device = deviceInfo.getDevice(deviceId);
                // An unlimited expiration date is stored as empty
                if (calDate.equals("∞")) {
                    calDate = "";
                }

                // The map keys are what the DAO's approval call reads. current_group_id is always
                // 999999, and the model name is always null because deviceModelName is never
                // assigned.
                Map param = new HashMap();
                param.put("device_id", deviceId);
                param.put("device_name", deviceName);
                param.put("device_type", device.getDevice_type());
                param.put("group_id", groupId);
                param.put("current_group_id", 999999);
                param.put("device_model_name", deviceModelName);
                param.put("location", location);
                param.put("is_approved", true);
                param.put("calDate", calDate);
                param.put("organization", organization);

                // Only on success does this path add the id to approvedList, increase the group
                // total by 1, refresh caches and monitoring, deploy schedule, message and job, and
                // create the expiration job. A false result skips all of these except the
                // preconfig send below.
                boolean result = deviceInfo.setDeviceForApproval(param);

                if (result) {
                    approvedList.add(deviceId);

                    // The general config is read again with the second argument true and written
                    // into the database cache, so later cached reads return the approved device.
                    DeviceGeneralConf deviceTemp = deviceInfo.getDeviceGeneralConf(deviceId, true);
                    DBCacheUtils.setDeviceGeneralConf(deviceTemp, deviceId);

                    groupDao.addGroupTotalCount(groupId, 1L);

                    // Both reloads register the device with monitoring using the value 1; the
                    // removal path in swapDeviceForE2E passes 0 for the same calls.
                    motMgr.connectionReload(deviceId, 1);

                    motMgr.scheduleReload(deviceId, 1);
                    ScheduleInfoEntity schEntity = motMgr.getScheduleStatus(deviceId);
                    // Schedule and message deployment is skipped when saas.eu.enable equals TRUE
                    // ignoring case, or when no schedule status exists. Each deployment failure is
                    // logged at fatal level, and approval continues.
                    if (!StrUtils.nvl(CommonConfig.get("saas.eu.enable")).equalsIgnoreCase("TRUE") && schEntity != null) {
                        try {
                            ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
                            schInfo.deploySchedule(deviceId, schEntity.getScheduleId(), schEntity.getScheduleVersion());
                        } catch (Exception e) {
                            logger.fatal("[MagicInfo_DeviceUtils][APPROVAL] Error of mapping content schedule while approving device " + deviceId);
                        }
                        try {
                            MessageInfo msgInfo = MessageInfoImpl.getInstance();
                            msgInfo.deployMessage(deviceId, schEntity.getMessageId(), schEntity.getMessageVersion());
                        } catch (Exception e) {
                            logger.fatal("[MagicInfo_DeviceUtils][APPROVAL] Error of mapping message mschedule while approving device " + deviceId);
                        }
                    }

                    // JOB 스케줄 매핑
                    JobManager jobMgr = JobManagerImpl.getInstance();
                    jobMgr.deployJobSchedule("", device);

                    WSCall.setPlayerRequest(deviceId, "device approval");

                    // The name is pushed to the device only when it is connected at this moment;
                    // otherwise nothing is sent here.
                    if (motMgr.isConnected(deviceId)) {
                        DeviceGeneralConf info = new DeviceGeneralConf();
                        info.setDevice_id(deviceId);
                        info.setDevice_name(deviceName);
                        DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
                        confManager.reqSetGeneralToDevice(info, sessionId);
                    }

                    // Replaces any existing expiration job for the device. An empty calDate,
                    // including the converted unlimited marker, only deletes the old job.
                    makeExpirationJob(deviceId, calDate);

                    message = "device_approval_success";

                    try {
                        // The statistics request time is inserted for iPLAYER, or for SPLAYER at
                        // or above the third entry of ALL_DEVICE_TYPE_VERSION_ARRAY, and only when
                        // none exists yet. && binds tighter than ||, so the version test applies
                        // to SPLAYER only. In this branch deviceType and device both come from
                        // selDeviceId.
                        Float deviceTypeVerseion = device.getDevice_type_version();
                        boolean isSupportStatistics = deviceType.equalsIgnoreCase("iPLAYER") ||
                                deviceType.equalsIgnoreCase("SPLAYER") && deviceTypeVerseion >= CommonDataConstants.ALL_DEVICE_TYPE_VERSION_ARRAY[2];
                        if (isSupportStatistics && !deviceInfo.isRequestTimeExist(deviceId) && deviceInfo.addStatRequestTimeInsertCurrent(deviceId)) {
                            logger.info("[MagicInfo_DeviceUtils][APPROVAL] Statistics Requesttiem is Inserted deivce: " + deviceId);
                        }
                    } catch (Exception e) {
                        logger.error("", e);
                    }
                } else {
                    message = "device_approval_fail";
                }

                // Preconfig is sent whether approval succeeded or failed; errors are only logged.
                try {
                    DevicePreconfigInfo preconfigInfo = DevicePreconfigInfoImpl.getInstance();
                    preconfigInfo.deployToDevice(device);
                } catch (Exception e) {
                    logger.error("Failed to send preconfig. " + device.getDevice_id(), e);
                }

            } else if (chkInfo != null && chkInfo.length > 0) {
                boolean flag = false;

                rms.getMessage("TEXT_TITLE_DEVICE_APPROVAL_P", null, locale);

                Device device = null;
                // First pass: each id is approved with setApprovalWithSeq. Then the name
                // deviceName_seq is pushed, and the cache and monitoring are refreshed. Example:
                // deviceName Lobby with sequence 3 becomes Lobby_3. A seq below 0 keeps the id out
                // of approvedList, but the name push, cache and monitoring steps still run for it.
                for (int i = 0; i < chkInfo.length; i++) {

                    deviceId = chkInfo[i];
                    device = deviceInfo.getDevice(deviceId);
                    if (calDate.equals("∞")) {
                        calDate = "";
                    }

                    Map param = new HashMap();
                    param.put("device_id", deviceId);
                    param.put("device_name", deviceName);
                    param.put("group_id", groupId);
                    param.put("current_group_id", 999999);
                    param.put("device_model_name", deviceModelName);
                    param.put("device_type", device.getDevice_type());
                    param.put("location", location);
                    param.put("is_approved", true);
                    param.put("orgGroupId", orgGroupId);
                    param.put("calDate", calDate);
                    param.put("organization", organization);

                    int seq = deviceInfo.setApprovalWithSeq(param);
                    String newDeviceName = deviceName + "_" + seq;

                    if (seq > -1) approvedList.add(deviceId);

                    WSCall.setPlayerRequest(deviceId, "device approval");

                    device = deviceInfo.getDeviceOperationInfo(deviceId);

                    DeviceGeneralConf info = new DeviceGeneralConf();
                    info.setDevice_id(deviceId);
                    info.setDevice_name(newDeviceName);
                    DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
                    confManager.reqSetGeneralToDevice(info, sessionId);

                    DeviceGeneralConf deviceTemp = deviceInfo.getDeviceGeneralConf(deviceId, true);
                    DBCacheUtils.setDeviceGeneralConf(deviceTemp, deviceId);

                    // monitoring에 등록
                    motMgr.connectionReload(deviceId, 1);

                    // monitoring에 등록
                    motMgr.scheduleReload(deviceId, 1);
                }

                // Second pass, run after every device has been approved. It deploys schedule and
                // message without checking saas.eu.enable, then the job schedule, player request
                // and statistics time. Exceptions from the deploy calls are not caught, so one
                // failure skips the remaining devices and the group total update.
                for (int i = 0; i < chkInfo.length; i++) {
                    deviceId = chkInfo[i];
                    device = deviceInfo.getDevice(deviceId);

                    ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
                    ScheduleInfoEntity schEntity = motMgr.getScheduleStatus(deviceId);
                    if (schEntity != null) {
                        schInfo.deploySchedule(deviceId, schEntity.getScheduleId(), schEntity.getScheduleVersion());
                        MessageInfo msgInfo = MessageInfoImpl.getInstance();
                        msgInfo.deployMessage(deviceId, schEntity.getMessageId(), schEntity.getMessageVersion());
                    }

                    // JOB 스케줄 매핑
                    JobManager jobMgr = JobManagerImpl.getInstance();
                    jobMgr.deployJobSchedule("", device);

                    WSCall.setPlayerRequest(deviceId, "device approval");

                    try {
                        Float deviceTypeVerseion = device.getDevice_type_version();
                        String tempDeviceType = device.getDevice_type();
                        boolean isSupportStatistics = tempDeviceType.equalsIgnoreCase("iPLAYER") ||
                                tempDeviceType.equalsIgnoreCase("SPLAYER") && deviceTypeVerseion >= CommonDataConstants.ALL_DEVICE_TYPE_VERSION_ARRAY[2];

                        if (isSupportStatistics && !deviceInfo.isRequestTimeExist(deviceId) && deviceInfo.addStatRequestTimeInsertCurrent(deviceId)) {
                            logger.info("[MagicInfo_DeviceUtils][MULTI][APPROVAL] Statistics Requesttiem is Inserted deivce: " + deviceId);
                        }
                    } catch (Exception e) {
                        logger.error("", e);
                    }
                }

                DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
                // Adds chkInfo.length to the group total in a single call after both passes.
                deviceGroupInfo.addGroupTotalCount(groupId, Long.valueOf(chkInfo.length));

                makeExpirationJob(deviceId, calDate);

                if (flag) {
                    message = "not_approved_some_devices";
                } else {
                    message = "device_approval_success";

                    try {
                        DevicePreconfigInfo preconfigInfo = DevicePreconfigInfoImpl.getInstance();
                        preconfigInfo.deployToDevice(device);
                    } catch (Exception e) {
                        logger.error("Failed to send preconfig. " + device.getDevice_id(), e);
                    }
                }
            }

            /** Add approved devices to the NOC system if the group supports NOC **/
            if( message != null && message.equalsIgnoreCase("device_approval_success") &&
                approvedList != null && approvedList.size() > 0 && isSupportNOC())
            {
                // Reached only for a success message with at least one approved id and NOC enabled
                // in the configuration. The whole id list is registered when the target group
                // supports NOC.
                DeviceNocInfo nocDao = DeviceNocInfoImpl.getInstance();
                boolean nocGroup = nocDao.isNocSupportGroup(groupId);

                if(nocGroup)
                {
                    DeviceNocManager nocService = DeviceNocManagerImpl.getInstance();
                    nocService.thingworxCreateDevice(approvedList);
                }
            }

        }

        return message;
    }
    
    
    /**
     * approveDeviceForE2E - Approve device with E2E Licensing
     */
    public static HashMap<String, String> approveDeviceForE2E(List<String> deviceIds,
            Long groupId, String deviceName, String location, String selDeviceId, Locale locale,
            String sessionId, String userId, String calDate, String organization, String ipAddress,
            String accountCode, String brandCode, String modelCd)
            throws Exception {

        
        // E2E variant that returns a map. Its "message" key holds the outcome, and in the batch
        // path failed devices get their own entries keyed by device id. There is no
        // remaining-license check; activationProcessForE2E runs for each device instead. In the
        // single path, an activation failure rethrows before any database write, so the caller
        // sees only the exception. In the batch path, activation runs after the approval write.
        String deviceId = "";
        String message = null;
        
        DeviceLogManagerImpl.getInstance();
        SlmLicenseManager licenseMgr = SlmLicenseManagerImpl.getInstance();
        
        
        new ServerLogEntity();
        
        
        String deviceModelName = null;

        String[] chkInfo = null;
        
        if (deviceIds != null) {
            // The list becomes an array. An empty list gives an empty array, and when selDeviceId
            // is also empty, reading chkInfo[0] below throws ArrayIndexOutOfBoundsException.
            chkInfo = deviceIds.toArray(new String[0]);
        }
        if (locale == null || locale.toString().equals("")) {
            locale = Locale.US;
        }
        DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
        Long orgGroupId = groupDao.getOrgIdByGroupId(groupId);

        
        ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
        rms.setBasename("resource/messages");
        String eventType = "TEXT_TITLE_NON_APPROVAL_DEVICE_APPROVAL_P";
        
        rms.getMessage("COM_SID_MENU", null, locale);
        rms.getMessage("COM_TV_SID_UNAPPROVED", null, locale);
        int cntRemainLicenseByDeviceType = 0;
        int nowCntApproval = 0;
        String deviceType = null;
        Float deviceTypeVersion = 1.0F;
        List<String> approvedList  = new ArrayList();
        HashMap<String, String> resultMap = new HashMap();
        
        
        if (chkInfo != null) {
            
            nowCntApproval = chkInfo.length;

            String tmpDeviceId = "";
            if (selDeviceId != null && !selDeviceId.equals("")) {
                tmpDeviceId = selDeviceId;
            } else {
                tmpDeviceId = chkInfo[0];
            }
            Device tmpDevice = deviceInfo.getDevice(tmpDeviceId);
            deviceTypeVersion = tmpDevice.getDevice_type_version();
            deviceType = tmpDevice.getDevice_type();
        } else if (selDeviceId != null && !selDeviceId.equals("")) {
            nowCntApproval++;
            String tmpDeviceId = selDeviceId;
            Device tmpDevice = deviceInfo.getDevice(tmpDeviceId);
            deviceType = tmpDevice.getDevice_type();
            deviceTypeVersion = tmpDevice.getDevice_type_version();
        }

        
        // A selected id wins over the list, as in approveDevice; the list is used only when
        // selDeviceId is empty.
        if (selDeviceId != null && !selDeviceId.equals("")) {
            if (selDeviceId != null && !selDeviceId.equals("")) {
                deviceId = selDeviceId;
            } else if (chkInfo != null) {
                deviceId = chkInfo[0];
            }

            Device device = deviceInfo.getDevice(deviceId);

            // The same unlimited-date literal as approveDevice, written as a Unicode escape, is
            // turned into "" so that no expiration job is scheduled.
            if (calDate.equals("\u221e")) {
                calDate = "";
            }

            
            Map param = new HashMap();

            param.put("device_id", deviceId);
            param.put("device_name", deviceName);
            param.put("device_type", device.getDevice_type());
            param.put("group_id", groupId);
            param.put("current_group_id", 999999);
            param.put("device_model_name", deviceModelName);

            param.put("location", location);

            param.put("is_approved", true);
            param.put("calDate", calDate);
            param.put("organization", organization);
            try {
                // Activation runs before the approval write, so a failed activation leaves the
                // device unapproved, and the exception reaches the caller in place of the map.
                licenseMgr.activationProcessForE2E(selDeviceId, accountCode, brandCode, modelCd, 
                        location, deviceName);
                
            } catch (Exception e) {
                resultMap.put("message", "activationProcess Fail");
                resultMap.put(deviceId, selDeviceId);
                
                throw e;
            }
            boolean result = deviceInfo.setDeviceForApproval(param);

            if (result) {
                approvedList.add(deviceId);
                
                DeviceGeneralConf deviceTemp = deviceInfo.getDeviceGeneralConf(deviceId, true);
                DBCacheUtils.setDeviceGeneralConf(deviceTemp, deviceId);
                
                motMgr.connectionReload(deviceId, 1);
                motMgr.scheduleReload(deviceId, 1);

                ScheduleInfoEntity schEntity = motMgr.getScheduleStatus(deviceId);
                // Here the saas.eu.enable check wraps the null check instead of joining it with
                // &&; the outcome is the same as in approveDevice.
                if (!StrUtils.nvl(CommonConfig.get("saas.eu.enable")).equalsIgnoreCase("TRUE")) {
                    
                    if (schEntity != null) {
                        try {
                            ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
                            schInfo.deploySchedule(deviceId, schEntity.getScheduleId(),
                                    schEntity.getScheduleVersion());
                        } catch (Exception e) {
                            logger.fatal(
                                    "[MagicInfo_DeviceUtils][APPROVAL] Error of mapping content schedule while approving device "
                                    + deviceId);
                        }
                        
                        try {
                            MessageInfo msgInfo = MessageInfoImpl.getInstance();
                            msgInfo.deployMessage(deviceId, schEntity.getMessageId(),
                                    schEntity.getMessageVersion());
                        } catch (Exception e) {
                            logger.fatal(
                                    "[MagicInfo_DeviceUtils][APPROVAL] Error of mapping message mschedule while approving device "
                                    + deviceId);
                        }
                    }
                }

                JobManager jobMgr = JobManagerImpl.getInstance();
                jobMgr.deployJobSchedule("", device);

                WSCall.setPlayerRequest(deviceId, "device approval");

                if (motMgr.isConnected(deviceId)) {
                    DeviceGeneralConf info = new DeviceGeneralConf();

                    info.setDevice_id(deviceId);
                    info.setDevice_name(deviceName);
                    DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
                    confManager.reqSetGeneralToDevice(info, sessionId);
                }

                
                makeExpirationJob(deviceId, calDate);

                rms.getMessage("TEXT_TITLE_DEVICE_APPROVAL_P", null, locale);
                resultMap.put("message", "device_approval_success");
                
                try {
                    Float deviceTypeVerseion = device.getDevice_type_version();
                    boolean isSupportStatistics = deviceType.equalsIgnoreCase(
                            "iPLAYER")
                            || (deviceType.equalsIgnoreCase(
                            "SPLAYER") && deviceTypeVerseion >= CommonDataConstants.ALL_DEVICE_TYPE_VERSION_ARRAY[2]);

                    if (isSupportStatistics) {
                        boolean isExistRequesttime = deviceInfo.isRequestTimeExist(deviceId);

                        if (!isExistRequesttime) {

                            boolean isInsertRequesttime = deviceInfo
                                    .addStatRequestTimeInsertCurrent(deviceId);

                            if (isInsertRequesttime) {
                                logger.info(
                                        "[MagicInfo_DeviceUtils][APPROVAL] "
                                        + "Statistics Requesttiem is Inserted deivce: " + deviceId);
                            }
                        }
                    }
                } catch (Exception e) {
                    logger.error("", e);
                }
            } else {
                resultMap.put("message", "device_approval_fail");
            }
        }
        else if ((chkInfo != null) && (chkInfo.length > 0)) {
            boolean flag = false;
            rms.getMessage("TEXT_TITLE_DEVICE_APPROVAL_P", null, locale);
            
            Device device = null;

            // First pass: write the approval, then activate. A device whose activation throws
            // keeps its approval row but skips the name push, cache refresh and monitoring reload
            // of this pass.
            for (int i = 0; i < chkInfo.length; i++) {
                deviceId = chkInfo[i];
                device = deviceInfo.getDevice(deviceId);

                // This branch also accepts a second literal besides the one used by the
                // single-device branch. A match blanks calDate for this device and for every later
                // device in the loop, because the variable is reassigned.
                if (calDate.equals("\u5360\uc3d9\uc619") || calDate.equals("\u221e")) {
                    calDate = "";
                }

                
                Map param = new HashMap();

                param.put("device_id", deviceId);
                param.put("device_name", deviceName);
                param.put("group_id", groupId);
                param.put("current_group_id", 999999);
                param.put("device_model_name", deviceModelName);
                param.put("device_type", device.getDevice_type());

                param.put("location", location);

                param.put("is_approved", true);
                param.put("orgGroupId", orgGroupId);
                param.put("calDate", calDate);

                // The approval row is written before activation runs. When activation throws, flag
                // is set and the id is mapped to "activationProcess Fail". continue then skips the
                // id's remaining first-pass steps, and the second pass still processes it.
                int seq = deviceInfo.setApprovalWithSeq(param);
                String newDeviceName = deviceName + "_" + seq;

                try {
                    licenseMgr.activationProcessForE2E(deviceId, accountCode, brandCode, modelCd, 
                            location, deviceName);
                } catch (Exception e) {
                    flag = true;
                    logger.error("", e);
                    
                    resultMap.put(deviceId, "activationProcess Fail");
                    continue;
                }
                if (seq > -1) {
                    approvedList.add(deviceId);
                }
                
                WSCall.setPlayerRequest(deviceId, "device approval");
            
                device = deviceInfo.getDeviceOperationInfo(deviceId);
    
                DeviceGeneralConf info = new DeviceGeneralConf();
    
                info.setDevice_id(deviceId);
                info.setDevice_name(newDeviceName);
                DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
                confManager.reqSetGeneralToDevice(info, sessionId);
                
                DeviceGeneralConf deviceTemp = deviceInfo.getDeviceGeneralConf(deviceId, true);
                DBCacheUtils.setDeviceGeneralConf(deviceTemp, deviceId);
            
                motMgr.connectionReload(deviceId, 1);
                motMgr.scheduleReload(deviceId, 1);
            }
            
            // The second pass covers every id in chkInfo, including those whose activation failed.
            // Deploy exceptions are not caught here, so one failure aborts the rest of the method.
            for (int i = 0; i < chkInfo.length; i++) {
                deviceId = chkInfo[i];
                device = deviceInfo.getDevice(deviceId);
                
                ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
                
                ScheduleInfoEntity schEntity = motMgr.getScheduleStatus(deviceId);
                if (schEntity != null) {
                    schInfo.deploySchedule(deviceId, schEntity.getScheduleId(),
                            schEntity.getScheduleVersion());
                    
                    MessageInfo msgInfo = MessageInfoImpl.getInstance();
                    msgInfo.deployMessage(deviceId, schEntity.getMessageId(),
                            schEntity.getMessageVersion());
                }
                
                JobManager jobMgr = JobManagerImpl.getInstance();
                jobMgr.deployJobSchedule("", device);
                
                WSCall.setPlayerRequest(deviceId, "device approval");
                
                try {
                    Float deviceTypeVerseion = device.getDevice_type_version();
                    String tempDeviceType = device.getDevice_type();
                    boolean isSupportStatistics = tempDeviceType.equalsIgnoreCase(
                            "iPLAYER")
                            || (tempDeviceType.equalsIgnoreCase(
                            "SPLAYER") && deviceTypeVerseion >= CommonDataConstants.ALL_DEVICE_TYPE_VERSION_ARRAY[2]);

                    if (isSupportStatistics) {
                        boolean isExistRequesttime = deviceInfo.isRequestTimeExist(deviceId);

                        if (!isExistRequesttime) {

                            boolean isInsertRequesttime = deviceInfo
                                    .addStatRequestTimeInsertCurrent(deviceId);

                            if (isInsertRequesttime) {
                                logger.info(
                                        "[MagicInfo_DeviceUtils][MULTI][APPROVAL] "
                                        + "Statistics Requesttiem is Inserted deivce: " + deviceId);
                            }
                        }
                    }
                } catch (Exception e) {
                    logger.error("", e);
                }
            }
        
            // Adds chkInfo.length to the group total in one call, counting every id in the list.
            groupDao.addGroupTotalCount(groupId, Long.valueOf(chkInfo.length));

            
            makeExpirationJob(deviceId, calDate);

            // Any activation failure makes the message not_approved_some_devices. That also
            // suppresses the NOC registration below, which runs only on success.
            if (flag) {
                
                resultMap.put("message", "not_approved_some_devices");
            } else {
                
                resultMap.put("message", "device_approval_success");
            }
        }
      
        
        
        // This NOC registration block runs only when the result message is a success.
        // Any exception raised inside it is ignored.
        if("device_approval_success".equalsIgnoreCase(resultMap.get("message"))) {
            if(approvedList != null && approvedList.size() > 0) {
                try {
                    if(isSupportNOC()) {       
                        DeviceNocInfo nocDao = DeviceNocInfoImpl.getInstance();
                        boolean nocGroup = nocDao.isNocSupportGroup(groupId);
                        if(nocGroup) {
                            DeviceNocManager nocService = DeviceNocManagerImpl.getInstance();
                            
                            nocService.thingworxCreateDevice(approvedList);
                        }
                    }
                    
                } catch(Exception e) {
                    // NOC device registration failures are ignored
                }           
            }
        }
        return resultMap;
    }
    
    
    /**
     * Approves a device with direct SLM licensing.
     */
    public static HashMap<String, String> approveDeviceForE2E_SLMDirect(List<String> deviceIds,
            Long groupId, String deviceName, String location, String selDeviceId, Locale locale,
            String sessionId, String userId, String calDate, String organization, String ipAddress,
            String soldToCode, String modelCd, String secorgId)
            throws Exception {

        
        // Single-device counterpart of approveDeviceForE2E that activates through
        // activationProcessForE2E_SLMDirect with the sold-to, model and secorg codes. Only the
        // selDeviceId path exists: with an empty selDeviceId nothing is approved and an empty map
        // is returned. This method neither updates the group total nor registers with the NOC
        // service.
        String deviceId = "";
        String message = null;
        
        SlmLicenseManager licenseMgr = SlmLicenseManagerImpl.getInstance();
        
        
        
        String deviceModelName = null;

        String[] chkInfo = null;
        
        if (deviceIds != null) {
            chkInfo = deviceIds.toArray(new String[0]);
        }
        if (locale == null || locale.toString().equals("")) {
            locale = Locale.US;
        }
        DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
        groupDao.getOrgIdByGroupId(groupId);

        
        ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
        rms.setBasename("resource/messages");
        
        int nowCntApproval = 0;
        String deviceType = null;
        Float deviceTypeVersion = 1.0F;
        List<String> approvedList  = new ArrayList();
        HashMap<String, String> resultMap = new HashMap();
        
        
        if (chkInfo != null) {
            
            nowCntApproval = chkInfo.length;

            String tmpDeviceId = "";
            if (selDeviceId != null && !selDeviceId.equals("")) {
                tmpDeviceId = selDeviceId;
            } else {
                tmpDeviceId = chkInfo[0];
            }
            Device tmpDevice = deviceInfo.getDevice(tmpDeviceId);
            deviceTypeVersion = tmpDevice.getDevice_type_version();
            deviceType = tmpDevice.getDevice_type();
        } else if (selDeviceId != null && !selDeviceId.equals("")) {
            nowCntApproval++;
            String tmpDeviceId = selDeviceId;
            Device tmpDevice = deviceInfo.getDevice(tmpDeviceId);
            deviceType = tmpDevice.getDevice_type();
            deviceTypeVersion = tmpDevice.getDevice_type_version();
        }

        
        if (selDeviceId != null && !selDeviceId.equals("")) {
            if (selDeviceId != null && !selDeviceId.equals("")) {
                deviceId = selDeviceId;
            } else if (chkInfo != null) {
                deviceId = chkInfo[0];
            }

            Device device = deviceInfo.getDevice(deviceId);

            if (calDate.equals("\u221e")) {
                calDate = "";
            }

            
            Map param = new HashMap();

            param.put("device_id", deviceId);
            param.put("device_name", deviceName);
            param.put("device_type", device.getDevice_type());
            param.put("group_id", groupId);
            param.put("current_group_id", 999999);
            param.put("device_model_name", deviceModelName);

            param.put("location", location);

            param.put("is_approved", true);
            param.put("calDate", calDate);
            param.put("organization", organization);
            try {
                // An activation failure puts "activationProcess Fail" into the map and rethrows
                // before setDeviceForApproval, so the device stays unapproved and the caller
                // receives the exception.
                licenseMgr.activationProcessForE2E_SLMDirect(selDeviceId, soldToCode, modelCd, secorgId, 
                        location, deviceName);
                
            } catch (Exception e) {
                resultMap.put("message", "activationProcess Fail");
                resultMap.put(deviceId, selDeviceId);
                
                throw e;
            }
            boolean result = deviceInfo.setDeviceForApproval(param);

            if (result) {
                approvedList.add(deviceId);
                
                DeviceGeneralConf deviceTemp = deviceInfo.getDeviceGeneralConf(deviceId, true);
                DBCacheUtils.setDeviceGeneralConf(deviceTemp, deviceId);
                
                motMgr.connectionReload(deviceId, 1);
                motMgr.scheduleReload(deviceId, 1);

                ScheduleInfoEntity schEntity = motMgr.getScheduleStatus(deviceId);
                if (!StrUtils.nvl(CommonConfig.get("saas.eu.enable")).equalsIgnoreCase("TRUE")) {
                    
                    if (schEntity != null) {
                        try {
                            ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
                            schInfo.deploySchedule(deviceId, schEntity.getScheduleId(),
                                    schEntity.getScheduleVersion());
                        } catch (Exception e) {
                            logger.fatal(
                                    "[MagicInfo_DeviceUtils][APPROVAL] Error of mapping content schedule while approving device "
                                    + deviceId);
                        }
                        
                        try {
                            MessageInfo msgInfo = MessageInfoImpl.getInstance();
                            msgInfo.deployMessage(deviceId, schEntity.getMessageId(),
                                    schEntity.getMessageVersion());
                        } catch (Exception e) {
                            logger.fatal(
                                    "[MagicInfo_DeviceUtils][APPROVAL] Error of mapping message mschedule while approving device "
                                    + deviceId);
                        }
                    }
                }

                JobManager jobMgr = JobManagerImpl.getInstance();
                jobMgr.deployJobSchedule("", device);

                WSCall.setPlayerRequest(deviceId, "device approval");

                if (motMgr.isConnected(deviceId)) {
                    DeviceGeneralConf info = new DeviceGeneralConf();

                    info.setDevice_id(deviceId);
                    info.setDevice_name(deviceName);
                    DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
                    confManager.reqSetGeneralToDevice(info, sessionId);
                }

                
                makeExpirationJob(deviceId, calDate);

                rms.getMessage("TEXT_TITLE_DEVICE_APPROVAL_P", null, locale);
                resultMap.put("message", "device_approval_success");
                
                try {
                    Float deviceTypeVerseion = device.getDevice_type_version();
                    boolean isSupportStatistics = deviceType.equalsIgnoreCase(
                            "iPLAYER")
                            || (deviceType.equalsIgnoreCase(
                            "SPLAYER") && deviceTypeVerseion >= CommonDataConstants.ALL_DEVICE_TYPE_VERSION_ARRAY[2]);

                    if (isSupportStatistics) {
                        boolean isExistRequesttime = deviceInfo.isRequestTimeExist(deviceId);

                        if (!isExistRequesttime) {

                            boolean isInsertRequesttime = deviceInfo
                                    .addStatRequestTimeInsertCurrent(deviceId);

                            if (isInsertRequesttime) {
                                logger.info(
                                        "[MagicInfo_DeviceUtils][APPROVAL] "
                                        + "Statistics Requesttiem is Inserted deivce: " + deviceId);
                            }
                        }
                    }
                } catch (Exception e) {
                    logger.error("", e);
                }
            } else {
                resultMap.put("message", "device_approval_fail");
            }
        }
        return resultMap;
    }

	/**
	 * Moves an E2E license from oldDeviceId to newDeviceId, and the new device takes the old one's
	 * place. Both devices must share type and type version. The old device must have no vwt_id and
	 * must not be in a redundancy group or be a redundancy device. Then the license is swapped,
	 * its row deleted, the old device deleted and unmonitored, and the new device approved into
	 * the old group with the old name and location. Any failure throws an Exception with a short
	 * reason; success returns device_approval_success.
	 */
	public static String swapDeviceForE2E(String oldDeviceId, String newDeviceId, String userId) throws Exception {

		Device oldDevice = deviceDao.getDevice(oldDeviceId);
		Device newDevice = deviceDao.getDevice(newDeviceId);

		// Both devices must exist, since a null device throws here. Versions are compared with
		// Float.equals, so only identical values pass.
		if(!oldDevice.getDevice_type().equals(newDevice.getDevice_type()) || !oldDevice.getDevice_type_version().equals(newDevice.getDevice_type_version())  ){
			throw new Exception("Deivce Type must be same");
		}

		DeviceGroup oldDeviceGroup = deviceGroupDao.getGroupByDeviceId(oldDeviceId);
		// The organization name and group id are captured before the old device is deleted,
		// because the group lookup depends on the old device's mapping.
		String organization = deviceGroupDao.getOrgNameByGroupId(oldDeviceGroup.getGroup_id());
		long oldDeviceGroupId = oldDeviceGroup.getGroup_id();

		SlmLicenseDao licenseDao= new SlmLicenseDao();
		SlmLicenseEntity slmLicenseEntity = licenseDao.getSlmLicenseForE2EByDeviceId(oldDeviceId);

		MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
		DeviceLogManagerImpl.getInstance();


		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");

		rms.getMessage("TEXT_TITLE_DELETE_DEVICE_P", null, Locale.ENGLISH);
		rms.getMessage("COM_SID_MENU", null, Locale.ENGLISH);
		rms.getMessage("COM_TEXT_MONITORING_P", null, Locale.ENGLISH);
		String strCommand = rms.getMessage("TEXT_TITLE_DELETE_DEVICE_P", null, Locale.ENGLISH);

		boolean isRedundancy = false;
		boolean isVwtDevice = false;
		boolean tempIsRedundancy = deviceDao.isRedundancyDevice(oldDeviceId);
		isRedundancy = isRedundancy || tempIsRedundancy;
		boolean isRedundancyGroupTarget = false;
		try {
			// The group id string is parsed before the redundancy-group check. A parse or DAO
			// failure is logged and counts as not redundant.
			isRedundancyGroupTarget = deviceGroupDao.isRedundancyGroup(Integer.parseInt(deviceDao
					.getDeviceGroupIdByDeviceId(oldDeviceId)));

		} catch (Exception e) {
			logger.error("", e);
		}

		isRedundancy = isRedundancy || isRedundancyGroupTarget;

		if (oldDevice != null && oldDevice.getVwt_id() != null && !oldDevice.getVwt_id().equals("")) {
			isVwtDevice = true;
		}

		if(isVwtDevice) {
			throw new Exception("Check VWL Group");
		}

		if(isRedundancy) {
			throw new Exception("Check Redundancy Group");
		}

		try{
			boolean swapCallresult = false;
			// A non-null e2e.license.system that, upper-cased, differs from SYSTEM_PBP selects the
			// SLM-direct swap. A missing key or the PBP value selects the regular swap.
			if(CommonConfig.get("e2e.license.system") != null && !CommonConfig.get("e2e.license.system").toUpperCase().equals(ExternalSystemUtils.SYSTEM_PBP)){
				swapCallresult = slmlicenseMgr.swapProcessForE2E_SLMDirect(slmLicenseEntity, newDeviceId, oldDevice.getLocation(), oldDevice.getDevice_name());
			}else{
				swapCallresult = slmlicenseMgr.swapProcessForE2E(slmLicenseEntity, newDeviceId, oldDevice.getLocation(), oldDevice.getDevice_name());
			}

			if(!swapCallresult){
				throw new Exception("swap fail - " + oldDeviceId);
			}

			boolean res = licenseDao.deleteLicenseInfoForE2EByDeviceId(oldDeviceId);
			if(!res) {
				logger.error("Success deactivation but fail to delete lincse info on DB"+oldDeviceId);
				throw new Exception("deactivaion fail - " + oldDeviceId);
			}
		}catch(Exception e){
			logger.error("", e);
			throw new Exception("deactivaion exception - " + oldDeviceId);
		}


		// Removes the old device. Monitoring is reloaded with 0, the connection info is deleted,
		// an "agent restart" request is queued, and the pre-assigned group entry is dropped.
		boolean result = deviceDao.deleteDevice(oldDeviceId);

		if (result) {

			new ServerLogEntity();

			monMgr.connectionReload(oldDeviceId, 0);
			monMgr.scheduleReload(oldDeviceId, 0);
			monMgr.deleteConnectionInfo(oldDeviceId);
			WSCall.setPlayerRequest(oldDeviceId, "agent restart");

			DBCacheUtils.deletePreAssignedGroup(oldDeviceId);
		} else {
			throw new Exception("deactivaion success, delete from DB fail - " +oldDeviceId);
		}

		List<String> approvedList = new ArrayList<String>();


		String deviceType = newDevice.getDevice_type();

		// The approval map mirrors approveDevice but uses the old device's name, location and
		// group, a null model name and an empty calDate, so no expiration job follows.
		Map param = new HashMap();
		param.put("device_id", newDeviceId);
		param.put("device_name", oldDevice.getDevice_name());
		param.put("device_type", newDevice.getDevice_type());
		param.put("group_id", oldDeviceGroupId);
		param.put("current_group_id", 999999);
		param.put("device_model_name", null);
		param.put("location", oldDevice.getLocation());
		param.put("is_approved", true);
		param.put("calDate", "");
		param.put("organization", organization);

		boolean result1 = deviceDao.setDeviceForApproval(param);

		if (result1) {
			approvedList.add(newDeviceId);
			DeviceGeneralConf deviceTemp = deviceDao.getDeviceGeneralConf(newDeviceId, true);
			DBCacheUtils.setDeviceGeneralConf(deviceTemp, newDeviceId);

			DeviceGroupInfo groupInfo = DeviceGroupInfoImpl.getInstance();
			// The group total is increased by one for the new device; the old device's deletion
			// above does not decrease it in this method.
			groupInfo.addGroupTotalCount(oldDeviceGroupId, 1L);

			motMgr.connectionReload(newDeviceId, 1);
			motMgr.scheduleReload(newDeviceId, 1);

			ScheduleInfoEntity schEntity = motMgr.getScheduleStatus(newDeviceId);

			//content 및 messageschedule 매핑 (saas env가 아닐때만 동작)
			if(!StrUtils.nvl(CommonConfig.get("saas.eu.enable")).equalsIgnoreCase("TRUE") && schEntity != null){
				try {
					ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
					schInfo.deploySchedule(newDeviceId, schEntity.getScheduleId(), schEntity.getScheduleVersion());
				} catch (Exception e) {
					logger.fatal("[MagicInfo_DeviceUtils][APPROVAL] Error of mapping content schedule while approving device "+newDeviceId);
				}
				try{
					MessageInfo msgInfo = MessageInfoImpl.getInstance();
					msgInfo.deployMessage(newDeviceId, schEntity.getMessageId(), schEntity.getMessageVersion());
				} catch (Exception e) {
					logger.fatal("[MagicInfo_DeviceUtils][APPROVAL] Error of mapping message mschedule while approving device "+newDeviceId);
				}
			}

			JobManager jobMgr = JobManagerImpl.getInstance();
			jobMgr.deployJobSchedule("", newDevice);

			WSCall.setPlayerRequest(newDeviceId, "device approval");

			if (motMgr.isConnected(newDeviceId)) {
				DeviceGeneralConf info = new DeviceGeneralConf();

				info.setDevice_id(newDeviceId);
				info.setDevice_name(oldDevice.getDevice_name());
				DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
				confManager.reqSetGeneralToDevice(info, "");
			}

			// An empty date only deletes any expiration job for the new id; none is scheduled.
			makeExpirationJob(newDeviceId, "");

			strCommand = rms.getMessage("TEXT_TITLE_DEVICE_APPROVAL_P", null, Locale.ENGLISH);
			String message = "device_approval_success";

			//채널 통계 정보 Insert
			try{
				Float deviceTypeVerseion =newDevice.getDevice_type_version();
				boolean isSupportStatistics = ((deviceType.equalsIgnoreCase("iPLAYER")) || (deviceType.equalsIgnoreCase("SPLAYER") && deviceTypeVerseion >= CommonDataConstants.ALL_DEVICE_TYPE_VERSION_ARRAY[2]));
				if(isSupportStatistics && !deviceDao.isRequestTimeExist(newDeviceId)){
					if(deviceDao.addStatRequestTimeInsertCurrent(newDeviceId)){
						logger.info("[MagicInfo_DeviceUtils][APPROVAL] Statistics Requesttiem is Inserted deivce: "+newDeviceId);
					}
				}
			}catch(Exception e){
				logger.error("", e);
			}

			if(message != null && message.equalsIgnoreCase("device_approval_success")){

				//NOC related process
				if(approvedList != null && approvedList.size()>0 && isSupportNOC()){
					//check groupid's noc
					DeviceNocInfo nocDao = DeviceNocInfoImpl.getInstance();

					boolean nocGroup = nocDao.isNocSupportGroup(oldDeviceGroupId);
					if(nocGroup){
						//make TW
						DeviceNocManager nocService = DeviceNocManagerImpl.getInstance();
						nocService.thingworxCreateDevice(approvedList);
					}
				}
			}

			return message;
		} else {
			throw new Exception("activaion success, approval to DB fail - " +newDeviceId);
		}
	}

	/**
	 * Approves a single device without deploying schedules, messages or jobs. It checks licenses,
	 * writes the approval, adds 1 to the group total and reloads monitoring. It then sends the
	 * player request, pushes the name when connected, and creates the expiration job, statistics
	 * time and NOC registration. When selDeviceId is empty, the list is used only for counting and
	 * for the type check. Nothing is approved then, and null is returned unless the license check
	 * fails.
	 */
	public static String approveAndreplace(String deviceIds, Long groupId, String deviceName, String location,
											  String selDeviceId, Locale locale, String sessionId, String userId, String calDate, String organization, String ipAddress) throws Exception {
		String deviceId ="";
		String message = null;
		DeviceLogManagerImpl.getInstance();
		SlmLicenseManager licenseMgr = SlmLicenseManagerImpl.getInstance();

		new ServerLogEntity();
		String deviceModelName = null;
		String[] chkInfo = null;

		// Only ";" separates ids here, not ",". An empty string leaves chkInfo null instead of
		// producing an array.
		if (deviceIds != null && !deviceIds.equals("")) {
			chkInfo = deviceIds.split(";");
		}

		if (locale == null || locale.toString().equals(""))
			locale = Locale.US;


		DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
		DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
		groupDao.getOrgIdByGroupId(groupId);

		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");

		String eventType = "TEXT_TITLE_NON_APPROVAL_DEVICE_APPROVAL_P";
		rms.getMessage("COM_SID_MENU", null, locale);
		rms.getMessage("COM_TV_SID_UNAPPROVED", null, locale);

		int cntRemainLicenseByDeviceType = 0;
		int nowCntApproval = 0;
		String deviceType = null;
		Float deviceTypeVersion = 1.0f;
		List<String> approvedList = new ArrayList<String>();

		//장비 정보를 가져오기 위해서 유효성을 먼저 체크
		if (chkInfo != null) {
			nowCntApproval = chkInfo.length;
			String tmpDeviceId = "";
			if (selDeviceId != null && !selDeviceId.equals("")) {
				tmpDeviceId = selDeviceId;
			} else {
				tmpDeviceId = chkInfo[0];
			}
			Device tmpDevice = deviceInfo.getDevice(tmpDeviceId);

			deviceTypeVersion = tmpDevice.getDevice_type_version();
			deviceType = tmpDevice.getDevice_type();
		} else {
			if (selDeviceId != null && !selDeviceId.equals("")) {
				nowCntApproval++;
				String tmpDeviceId = selDeviceId;
				Device tmpDevice = deviceInfo.getDevice(tmpDeviceId);

				deviceType = tmpDevice.getDevice_type();
				deviceTypeVersion = tmpDevice.getDevice_type_version();
			}
		}

		cntRemainLicenseByDeviceType = licenseMgr.getRemainLicenseCountByDeviceType(deviceType);

		logger.error("[MagicInfo_DeviceUtils][APPROVAL] devices approval modelName:" + deviceModelName
				+ ", deviceType:" + deviceType + ", cntRemainLicenseByDeviceType:" + cntRemainLicenseByDeviceType
				+ ", nowCount : " + nowCntApproval );

		// The same strict comparison as approveDevice: fewer remaining licenses than requested
		// devices returns the over-limit key without writing anything.
		if (cntRemainLicenseByDeviceType < nowCntApproval) {
			rms.getMessage("TEXT_MAX_OVER_DEVICE_APPROVAL_P", null, locale);
			message = "device_approval_max_connection_over";
		} else {

			if (selDeviceId != null && !selDeviceId.equals("")) {

				if (selDeviceId != null && !selDeviceId.equals("")) {
					deviceId = selDeviceId;
				} else if (chkInfo != null) {
					deviceId = chkInfo[0];
				}

				Device device = deviceInfo.getDevice(deviceId);
				if(calDate.equals("\u221E")) {
					calDate ="";
				}

				Map param = new HashMap();
				param.put("device_id", deviceId);
				param.put("device_name", deviceName);
				param.put("device_type", device.getDevice_type());
				param.put("group_id", groupId);
				param.put("current_group_id", 999999);
				param.put("device_model_name", deviceModelName);
				param.put("location", location);
				param.put("is_approved", true);
				param.put("calDate", calDate);
				param.put("organization", organization);

				boolean result = deviceInfo.setDeviceForApproval(param);

				if (result) {
					approvedList.add(deviceId);
					DeviceGeneralConf deviceTemp = deviceInfo.getDeviceGeneralConf(deviceId, true);
					DBCacheUtils.setDeviceGeneralConf(deviceTemp, deviceId);
					groupDao.addGroupTotalCount(groupId, 1L);

					motMgr.connectionReload(deviceId, 1);
					motMgr.scheduleReload(deviceId, 1);

					WSCall.setPlayerRequest(deviceId, "device approval");

					if (motMgr.isConnected(deviceId)) {
						DeviceGeneralConf info = new DeviceGeneralConf();

						info.setDevice_id(deviceId);
						info.setDevice_name(deviceName);
						DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
						confManager.reqSetGeneralToDevice(info, sessionId);
					}

					makeExpirationJob(deviceId, calDate);

					message = "device_approval_success";

					//채널 통계 정보 Insert
					try{
						Float deviceTypeVerseion =device.getDevice_type_version();
						boolean isSupportStatistics = ((deviceType.equalsIgnoreCase("iPLAYER")) || (deviceType.equalsIgnoreCase("SPLAYER") && deviceTypeVerseion >= CommonDataConstants.ALL_DEVICE_TYPE_VERSION_ARRAY[2]));
						if(isSupportStatistics && !deviceInfo.isRequestTimeExist(deviceId)){
							if(deviceInfo.addStatRequestTimeInsertCurrent(deviceId)){
								logger.info("[MagicInfo_DeviceUtils][APPROVAL] Statistics Requesttiem is Inserted deivce: "+deviceId);
							}
						}
					}catch(Exception e){
						logger.error("", e);
					}


				} else {
					message = "device_approval_fail";
				}
			}

			if(message != null && message.equalsIgnoreCase("device_approval_success")){

				//NOC related process
				if(approvedList != null && approvedList.size()>0 && isSupportNOC()){
					//check groupid's noc
					DeviceNocInfo nocDao = DeviceNocInfoImpl.getInstance();

					boolean nocGroup = nocDao.isNocSupportGroup(groupId);
					if(nocGroup){
						//make TW
						DeviceNocManager nocService = DeviceNocManagerImpl.getInstance();
						nocService.thingworxCreateDevice(approvedList);
					}
				}

			}
		}

		return message;
	}

	/**
	 * Updates calDate for selDeviceId, or else for each id in deviceIdArr, through
	 * setNameDeviceAndModel, and rebuilds each device's expiration job. It returns
	 * device_approval_success whenever no exception escapes, even when both inputs are empty and
	 * nothing changed. A missing device throws NullPointerException when its type is read.
	 */
	public static String changeExpiration(String[] deviceIdArr, String selDeviceId, String calDate) throws Exception {
		String message = null;

		DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();

		//사전 조건 판별
		if (selDeviceId != null && !selDeviceId.equals("")) {

			Device device = deviceInfo.getDevice(selDeviceId);
			Map param = new HashMap();
			param.put("device_id", selDeviceId);
			param.put("calDate", calDate);
			param.put("is_approved", true);
			param.put("device_type", device.getDevice_type());
			deviceInfo.setNameDeviceAndModel(param);

			//만료 만들기;
			makeExpirationJob(selDeviceId, calDate);
		} else {

			if (deviceIdArr != null && deviceIdArr.length > 0) {

				Device device = null;
				String deviceId = null;
				for (int i = 0; i < deviceIdArr.length; i++) {
					deviceId = deviceIdArr[i];

					device = deviceInfo.getDevice(deviceId);
					Map param = new HashMap();
					param.put("device_id", deviceId);
					param.put("calDate", calDate);
					param.put("is_approved", true);
					param.put("device_type", device.getDevice_type());
					deviceInfo.setNameDeviceAndModel(param);

					//만료 만들기;
					makeExpirationJob(deviceId, calDate);
				}
			}
		}

		message = "device_approval_success";
		return message;

	}

	/**
	 * True only for SPLAYER, S2PLAYER or LPLAYER, in any letter case, when at least one of the two
	 * lists is non-empty. deviceType must not be null.
	 */
	public static boolean useSocTimeZone(String deviceType, List<Map> timeZoneList,
		HashMap<String,List<Map>> timeZoneListMulti)
	{
		boolean result = false;

		// only these player types take the time zone lists into account
		if( deviceType.equalsIgnoreCase("SPLAYER")
			|| deviceType.equalsIgnoreCase("S2PLAYER")
			|| deviceType.equalsIgnoreCase("LPLAYER")) {
			if( timeZoneList != null && timeZoneList.size() > 0 )
				result = true;

			if( timeZoneListMulti != null && timeZoneListMulti.size() > 0 )
				result = true;
		}

		return result;
	}

	/**
	 * Keeps at most one Quartz job per device, named ExpirationDevice_ plus the id, in the group
	 * ExpirationDevice. Any old job is always deleted first. For a non-empty calDate, a new
	 * ExpirationDeviceJob is then scheduled with a start time parsed from calDate as yyyy-MM-dd.
	 * Example: device D1 uses the job name ExpirationDevice_D1. Only SchedulerException is caught
	 * and logged here.
	 */
	public static void makeExpirationJob(String deviceId, String calDate) {

		Scheduler scheduler = ScheduleManager.getSchedulerInstance();

		String schedulerJobName = "ExpirationDevice_" + deviceId;
		String schedulerJobGroup = "ExpirationDevice";

		try {
			CommonUtils.deleteJob(schedulerJobName, schedulerJobGroup);

			if (!(calDate == null || calDate.equals(""))) {

				JobDetail jobdetail = CommonUtils.getJobDetail(schedulerJobName, schedulerJobGroup, ExpirationDeviceJob.class);
				SimpleTrigger trigger = CommonUtils.getSimpleTrigger(schedulerJobName, schedulerJobGroup, DateUtils.string2Timestamp(calDate, "yyyy-MM-dd"), null, 0, 1L);

				scheduler.scheduleJob(jobdetail, trigger);
			}
		} catch (SchedulerException e) {
			logger.error(e);
		}
	}

	/**
	 * Sends mail only when the organization's SMTP_ENABLE is true. A non-empty attachment name is
	 * put into the server info map before sending, and that map is passed to the mail manager. If
	 * the server info lookup throws, mailEnable stays false and nothing is sent. Send failures are
	 * logged.
	 */
	public static void makeMail(String message, String mailContent, String toUserIdList, long orgId, String attachedFileName) {
		Boolean mailEnable = false;
		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
		Map infoMap = null;
		try {
			infoMap = serverSetupDao.getServerInfoByOrgId(orgId);
			mailEnable = (Boolean)infoMap.get("SMTP_ENABLE");
		} catch (Exception e1) {
			logger.error("DeviceUtils: makeMail " + e1.getMessage(),e1);
		}
		if(attachedFileName!=null && !attachedFileName.equals("") && infoMap != null) {
			infoMap.put("attachedFileName", attachedFileName);
		}
		if (!mailEnable || infoMap == null) {
			return;
		}
		MailConfigurationManager mailComposer = null;
		Mail mail = null;
		MailManagerInterface mailManager = MailManager.getInstance();
		try {
			mailComposer = new MailConfigurationManager();
			mail = mailComposer.makeMail(toUserIdList, null, message, mailContent, null);
			mailManager.sendEmail(mail, infoMap);
		} catch (Exception e) {
			logger.error("DeviceUtils-makeMail " + e.getMessage(), e);
		}
	}

	/**
	 * Updates the group priority from its devices, unmaps the group's schedule
	 * and deploys its default program when the schedule no longer fits, then
	 * updates the group type.
	 * 
	 * @param groupId
	 * @param deviceId
	 * @throws Exception
	 */
	public static List<ProgramEntity> refreshPriorityByDeviceType(Long groupId, String deviceId) throws Exception {
		// Runs without a session, so default programs are deployed directly inside the call and
		// the result is always null.
		return refreshPriorityByDeviceType(groupId, deviceId, null);
	}

	/**
	 * With a session, the DAOs are bound to it and the default program list is returned for the
	 * caller to deploy within its transaction. Without one, deployment happens here and null is
	 * returned. Group 999999 skips the schedule comparison but still gets its priority and type
	 * updated. When the group's new minimum priority drops below the deployed or default program's
	 * priority for a schedule-supported device type, the group falls back to its default program
	 * and its message is unmapped.
	 */
	public static List<ProgramEntity> refreshPriorityByDeviceType(Long groupId, String deviceId, SqlSession session) throws Exception {
		ScheduleInfo schInfo = ScheduleInfoImpl.getInstance(session);
		MessageInfo mInfo = MessageInfoImpl.getInstance();
		// These locals shadow the static deviceDao and deviceGroupDao, so every query in this
		// method goes through the session-bound instances.
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance(session);
		DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance(session);
		ScheduleInfoDAO dao = new ScheduleInfoDAO(session);
		ScheduleAdminDao scheduleAdminDao = new ScheduleAdminDao(session);
		List<ProgramEntity> deployDefaultPrograms = null;

		int scheduleCount;
		ProgramEntity scheduleInfo = null, deploidScheduleInfo = null;
		ScheduleAdminInfo scheduleAdmin;
		String defaultProgramId, deployedProgramId;
		// The new group priority is the minimum priority among the group's devices.
		Long updatePriority = deviceDao.getMinimalPriorityByGroupId(groupId);
		Long schePriority = null;
		defaultProgramId = null;
		deployedProgramId = null;
		ProgramEntity program = null;
		logger.error("[Device Update]-Refresh Group Priority  groupId: " + groupId + " deviceId: " + deviceId);
		if (groupId.longValue() != 999999L) {
			scheduleCount = schInfo.getCountProgramIdByGroupId(groupId);
			defaultProgramId = deviceGroupDao.getDefaultProgramId(groupId);

			// With a mapped schedule, the program deployed to the group gives the comparison
			// priority; with none, the group's default program does.
			if (scheduleCount > 0) {
				scheduleAdmin = ScheduleAdminInfoImpl.getInstance();
				deployedProgramId = scheduleAdmin.getProgramIdByDeviceGroupId(groupId);
				deploidScheduleInfo = schInfo.getProgram(deployedProgramId);

			} else {
				scheduleInfo = schInfo.getProgram(defaultProgramId);
			}

			if (scheduleCount > 0 && deploidScheduleInfo != null) {
				schePriority = deviceGroupDao.getPriority(deploidScheduleInfo.getDevice_type(), deploidScheduleInfo.getDevice_type_version());
			} else if (scheduleInfo != null) {
				schePriority = deviceGroupDao.getPriority(scheduleInfo.getDevice_type(), scheduleInfo.getDevice_type_version());
			}
			String deviceType = getDeviceType(deviceId);
			// Example: a mapped schedule, group minimum 60 and program priority 50 takes the first
			// branch, which only logs. A minimum of 5 with program 50 and a supported device type
			// takes the second branch, which replaces the schedule with the default program. Equal
			// values fall to the last branch, which only logs.
			if (scheduleCount > 0 && schePriority != null && updatePriority.longValue() != 999999L && (updatePriority > schePriority)) {
				// do nothing here
				logger.error("[MagicInfo_GroupPriorityUpdate] current group priority : " + updatePriority + " schedule priority : " + schePriority);
			} else if (schePriority != null && CommonDataConstants.SCHEDULE_SUPPORTED_DEVICE_TYPES.contains(deviceType) && updatePriority.longValue() != 999999L
					&& (updatePriority < schePriority)) {
				logger.error("[MagicInfo_GroupPriorityUpdate] Unmapping Schedule(deploy default progmra, message) groupId: " + groupId + " deviceId: " + deviceId);
				schInfo.setDefaultProgramId(groupId, defaultProgramId);
				mInfo.unmappMessageId(groupId);
				if (deviceId != null && !deviceId.equals("")) {
					mInfo.deployMessage(deviceId, "00000000-0000-0000-0000-000000000000", 1L);
				}
				program = dao.getProgram(defaultProgramId);
				program.setDevice_group_ids(groupId.toString());//Use to set which group need to refresh default programs
				deployDefaultPrograms = new ArrayList<ProgramEntity>();
				deployDefaultPrograms.add(program);
				if (session == null) { // Whether transaction, we should update database in other place
					scheduleAdminDao.deployDefaultPrograms(deployDefaultPrograms);
				}
			} else {
				logger.error("[MagicInfo_GroupPriorityUpdate] current group priority : " + updatePriority + " schedule priority : " + schePriority);
			}
		}

		// The stored group priority is updated whenever a minimum exists, including for group
		// 999999.
		if (updatePriority != null) {
			logger.error("[Device Update]-Update Group Priority updatePriority: " + updatePriority + " groupId: " + groupId);
			deviceGroupDao.updateDeviceGroupPriority(updatePriority, groupId, session);
		}

		checkGroupType(groupId, deviceGroupDao, session);
		// Only session callers get the program list; everyone else always gets null, even after a
		// fallback.
		return (session != null ? deployDefaultPrograms : null);
	}

	/**
	 * Session-less overload of checkGroupType; it passes null for the session.
	 */
	public static void checkGroupType(Long groupId, DeviceGroupInfo deviceGroupDao) throws SQLException {
		checkGroupType(groupId, deviceGroupDao, null);
	}

	/**
	 * Derives one group type from the distinct device types mapped to the group. A single type is
	 * used as is. Several types give SPLAYER when the list contains both SPLAYER and SIGNAGE,
	 * whatever else it holds; otherwise no type, which resets the group to the default type. The
	 * chain writes the canonical spelling, so iplayer becomes iPLAYER. A type the chain lacks,
	 * such as S2PLAYER or S3PLAYER, only logs at fatal level and leaves the group as it was.
	 */
	public static void checkGroupType(Long groupId, DeviceGroupInfo deviceGroupDao, SqlSession session) throws SQLException {
		List<String> deviceTypeList = deviceGroupDao.getDeviceTypesMapGroup(groupId);


		String deviceGroupType = null;

		if (!deviceTypeList.isEmpty()) {
			if (deviceTypeList.size() > 1) {
				boolean isSamePlatform = true;
				String[] deviceTypeSplayerCheckList = new String[] { "SPLAYER", "SIGNAGE" };

				for (int i = 0; i < deviceTypeSplayerCheckList.length; i++) {
					if (deviceTypeList.contains(deviceTypeSplayerCheckList[i]) == false) {
						isSamePlatform = false;
						break;
					}
				}

				if (isSamePlatform) {
					deviceGroupType = "SPLAYER";
				}
			} else {
				deviceGroupType = deviceTypeList.get(0);
			}
		}

		// setGroupTypeDefault is not passed the session, unlike the setDeviceGroupType calls
		// below.
		if (deviceGroupType == null) {
			deviceGroupDao.setGroupTypeDefault(groupId);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: null");
		} else if ("LPLAYER".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "LPLAYER", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: LPLAYER");
		} else if ("SPLAYER".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "SPLAYER", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: SPLAYER");
		} else if ("S4PLAYER".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "S4PLAYER", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: S4PLAYER");
		} else if ("S5PLAYER".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "S5PLAYER", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: S5PLAYER");
		} else if ("SIGNAGE".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "SIGNAGE", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: SIGNAGE");
		} else if ("iPLAYER".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "iPLAYER", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: iPLAYER");
		} else if ("3rdPartyPLAYER".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "3rdPartyPLAYER", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: 3rd PLAYER");
		} else if ("MPLAYER".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "MPLAYER", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: MPLAYER");
		} else if ("APLAYER".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "APLAYER", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: APLAYER");
		} else if ("RSPLAYER".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "RSPLAYER", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: RSPLAYER");
		} else if ("RIPLAYER".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "RIPLAYER", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: RIPLAYER");
		} else if ("LEDBOX".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "LEDBOX", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: LEDBOX");
		} else if ("FLIP".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "FLIP", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: FLIP");
		} else if ("RLEDBOX".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "RLEDBOX", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: RLEDBOX");
		} else if ("RSIGNAGE".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "RSIGNAGE", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: RSIGNAGE");
		} else if ("WPLAYER".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "WPLAYER", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: WPLAYER");
		} else if ("RKIOSK".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "RKIOSK", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: RKIOSK");
		} else {
			logger.fatal("[Device Update]- CAN NOT UPDATE GROUP groupId: " + groupId + " groupType: NOT MATCHED - " + deviceGroupType);
		}
	}

	// return : true => comparing schedule Priority if (devicePriority <
	// schePriority)
	// return : false => ignore schedule
	public static boolean comparePriority(Long groupId, String deviceId) throws SQLException {
		// Decides whether moving deviceId into groupId should prompt a schedule reset; true means
		// the device's priority is below the priority of the program mapped to the group. A group
		// at the basic priority compares the device directly with the program. A group whose
		// priority is above the device's runs the same comparison after the if chain. Everything
		// else gives false. Program priority 0 and negative device priorities always give false.
		// Example: group 60, device 5 and program 50 give true.
		logger.error("[Device Update]- comparePriority  groupId: " + groupId + " deviceId: " + deviceId);
		DeviceGeneralConf deviceGeneral = deviceDao.getDeviceGeneralConf(deviceId);
		Long groupPriority = deviceDao.getDeviceGroupPriority(groupId); // group is empty => basic priority 999999
		long programPriority = 0;
		try {
			// Any failure reading the program priority counts as 0, which means no program to
			// compare and leads to false.
			programPriority = deviceDao.getProgramDeviceTypeByGroupId(groupId);
		} catch (Exception e) {
			programPriority = 0;
		}

		String deviceType = deviceGeneral.getDevice_type();
		// A missing type version defaults to 1.0 for the priority lookup.
		Float deviceTypeVersion = 1.0f;
		if (deviceGeneral.getDevice_type_version() != null)
			deviceTypeVersion = deviceGeneral.getDevice_type_version();

		Long devicePriority = deviceGroupDao.getPriority(deviceType, deviceTypeVersion);

		if (groupPriority.equals(DeviceConstants.DEV_GROUP_BASIC_PRIORITY)) {
			logger.error("[Device Update]- groupPriority is 999999");
			try {
				// Group has basic priority: compare the device priority
				// with the priority of the program mapped to the group
				logger.error("[Device Update]- goint to checking mapping schedule on device group");
				if (programPriority == 0)
					return false;
				logger.error("[Device Update]- schePriority: " + programPriority);

				if (devicePriority < programPriority && devicePriority >= 0) {
					logger.error("[Device Update]- devicePriority: " + devicePriority + " < schePriority: " + programPriority);
					return true;
				} else {
					logger.error("[Device Update]- devicePriority: " + devicePriority + " => schePriority: " + programPriority);
					return false;
				}
			} catch (Exception e) {
				return false;
			}

		} else if (groupPriority.longValue() != DeviceConstants.DEV_GROUP_BASIC_PRIORITY.longValue() && groupPriority > devicePriority) {

		} else {
			// groupPriority <= devicePriority: keep current priority
			return false;
		}

		if (programPriority != 0 && programPriority > devicePriority && devicePriority >= 0) {
			return true;
		} else
			return false;
	}

	/**
	 * check priority between device and group
	 * 
	 * @param groupId
	 * @param deviceId
	 * @return boolean allowLowPriority
	 * @throws SQLException
	 */
	public static boolean checkMinusPriority(String groupId, String deviceId) throws SQLException {

		// Decides by priority sign whether deviceId may join groupId. A missing config or priority
		// gives false, and a group minimum of 999999 allows any device. Both positive allow;
		// opposite signs refuse. RSPLAYER and RSIGNAGE pass when their priority is at least the
		// group's. Two negatives pass only when the group's device type matches ignoring case.
		// Example: device -96 into a group at -100 passes only for those two types or a matching
		// group type.
		DeviceGeneralConf deviceGeneral = deviceDao.getDeviceGeneralConf(deviceId);
		if (deviceGeneral == null) {
			return false;
		}

		String deviceType = deviceGeneral.getDevice_type();
		Float deviceTypeVersion = 1.0f;
		if (deviceGeneral.getDevice_type_version() != null) {
			deviceTypeVersion = deviceGeneral.getDevice_type_version();
		}

		Long devicePriority = deviceGroupDao.getPriority(deviceType, deviceTypeVersion);
		Long groupPriority = deviceGroupDao.getMinimumPriority(groupId);

		if (devicePriority == null || groupPriority == null) {
			return false;
		}

		if (groupPriority.longValue() == 999999L) {
			return true; // allowLowPriority
		}

		// A zero on either side skips these three sign tests and falls through to the rules below,
		// which give false unless the RSPLAYER or RSIGNAGE rule applies.
		if (devicePriority > 0 && groupPriority > 0) {
			return true;
		} else if (devicePriority > 0 && groupPriority < 0) {
			return false;
		} else if (devicePriority < 0 && groupPriority > 0) {
			return false;
		}

		if (deviceType.equalsIgnoreCase("RSPLAYER") || deviceType.equalsIgnoreCase("RSIGNAGE"))
		{
			if (devicePriority >= groupPriority) {
				return true;
			}
		}

		if (devicePriority < 0 && groupPriority < 0) {
			// Both negative: allowed only when the group has the device's type
			String groupDeviceType = deviceGroupDao.getDeviceTypeByGroupId(Long.valueOf(groupId));
			if (deviceType != null && deviceType.equalsIgnoreCase(groupDeviceType)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Sets the group's program to its own default program id, the same step
	 * refreshPriorityByDeviceType takes when a schedule no longer fits.
	 */
	public static void deleteMapSchedule(Long groupId) throws SQLException {
		ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
		String defaultProgramId = deviceGroupDao.getDefaultProgramId(groupId);

		schInfo.setDefaultProgramId(groupId, defaultProgramId);
	}

    public static boolean isDeviceGroupAuth(String roleName, String userId)
        throws SQLException {
        // True when group-level device permissions apply to the user. The user's isMu() must be
        // false, the organization must have device permissions enabled, and the role must be
        // non-null and neither Administrator nor Server Administrator. The organization id is the
        // login user's root group when userId is that user; otherwise it is looked up by
        // organization name.
        ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
        UserInfo userDao = UserInfoImpl.getInstance();
        UserGroupInfo userGroupDao = UserGroupInfoImpl.getInstance();

        String organNameByUserId = "";
        boolean isMu = false;
        User user = userDao.getUserByUserId(userId);
        if (user != null) {
            organNameByUserId = user.getOrganization();
            isMu = user.isMu();
        }

        if (isMu) {
            return false;
        }

        long orgId = -1;
        // userId must be non-null whenever a user is logged in, because equals is called on it.
        if (SecurityUtils.getLoginUser() != null && userId.equals(SecurityUtils.getLoginUser().getUser_id())) {
            orgId = SecurityUtils.getLoginUser().getRoot_group_id();
        } else {
            orgId = userGroupDao.getOrgGroupIdByName(organNameByUserId);
        }

        Boolean permissions_func = serverSetupDao.checkPermissionsDeviceByOrgId(orgId);

        if (permissions_func == null || !permissions_func) {
            return false;
        }

        if (roleName == null) {
            return false;
        }
        if ((roleName.equals("Administrator") || roleName
            .equals("Server Administrator"))) {
            return false;
        }

        return true;
    }

    /**
     * Same checks as the role-name overload, in a different order, plus the user must hold the
     * Device Read Authority ability at least once. Here the organization id always comes from the
     * user's organization name.
     */
    public static boolean isDeviceGroupAuth(User user) throws SQLException {
        ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

        long orgId = userGroupInfo.getOrgGroupIdByName(user.getOrganization());
        Boolean permissions_func = serverSetupDao.checkPermissionsDeviceByOrgId(orgId);

        if (permissions_func == null || !permissions_func) {
            return false;
        }

        if (user.isMu()) {
            return false;
        }
        if (user.getRole_name() == null) {
            return false;
        }
        if ((user.getRole_name().equals("Administrator") || user.getRole_name()
            .equals("Server Administrator"))) {
            return false;
        }

        AbilityDao abilityDao = new AbilityDao();
        int abilityCount = abilityDao.hasAbilityByUserId(user.getUser_id(),
            "Device Read Authority");
        if (abilityCount < 1) {
            return false;
        }

        return true;
    }

    /**
     * Runs the session-less priority refresh for every group, with a null device id, so each
     * group's priority and type are recomputed. An exception from one group stops the loop for the
     * rest.
     */
    public static void arrangeGroupMinPriority() throws Exception {
        List<DeviceGroup> groupList = deviceGroupDao.getGroupList();
        for (int i = 0; i < groupList.size(); i++) {
            refreshPriorityByDeviceType(groupList.get(i).getGroup_id(), null);
        }
    }

    /**
     * Rebuilds the LED cabinet records for a parent device from per-group counts. The order is:
     * remove the NOC cabinets when the group supports NOC, delete the stored cabinets, insert
     * dummy cabinets, and send SCAN_CHILD_INFO to the device. Then the total child count is stored
     * on the parent, and the NOC cabinets are recreated. Each step logs its own failure and
     * continues with the next.
     */
    public static void scanChildDevice(String deviceId, long[] childCntArr, String[] cabinetIPArr,
        String[] autoSetIDArr) throws Exception {

        boolean isSupportNoc = false;
        DeviceNocManager nocService = DeviceNocManagerImpl.getInstance();
        try {
            if (DeviceUtils.isSupportNOC()) {
                DeviceNocInfo nocDao = DeviceNocInfoImpl.getInstance();
                String groupId = deviceDao.getDeviceGroupIdByDeviceId(deviceId);
                boolean nocGroup = nocDao.isNocSupportGroup(Long.valueOf(groupId));
                if (nocGroup) {
                    isSupportNoc = true;
                }
            }

            if (isSupportNoc) {
                nocService.thingworxDeleteCabinets(deviceId);
            }
        } catch (Exception e) {
            logger.error("error while get exist cabinet list " + deviceId);
        }

        try {
            ledCabinetMgr.deleteLedCabinets(deviceId);
        } catch (Exception e) {
            logger.error("error while deleteChildDevice " + deviceId, e);
        }
        long childCnt = 0L;
        // childCntArr must be non-null, since its length is read directly. The total is the sum of
        // all group counts; for example {3, 2} gives 5.
        if (childCntArr.length > 0) {
            for (long cnt : childCntArr) {
                childCnt += cnt;
            }
        }
        String sessionId = UUID.randomUUID().toString();
        DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
        try {
            addDummyChildDevice(deviceId, childCntArr, "LED_CABINET");
        } catch (Exception e) {
            logger.error("error while adding dummy child " + deviceId, e);
        }

        int cabinetIpLength = 0;
        int autoSetIdLength = 0;
        if (cabinetIPArr != null && cabinetIPArr.length > 0) {
            cabinetIpLength = cabinetIPArr.length;
        }
        if (autoSetIDArr != null && autoSetIDArr.length > 0) {
            autoSetIdLength = autoSetIDArr.length;
        }
        StringBuffer scanChildValue = new StringBuffer();
        if (childCntArr != null && childCntArr.length > 0) {
            // Builds 1-based group:count pairs joined by ";". Example: {3, 2} becomes "1:3;2:2".
            for (int i = 0; i < childCntArr.length; i++) {
                scanChildValue.append(String.valueOf(i + 1) + ":" + String.valueOf(childCntArr[i]));
                if (i < childCntArr.length - 1) {
                    scanChildValue.append(";");
                }
            }
        }

        try {
            Device parentDevice = deviceDao.getDevice(deviceId);
            if (scanChildValue != null) {
                confManager.reqSetSboxCmd(deviceId, null, "SCAN_CHILD_INFO", scanChildValue.toString(), sessionId);
            }
            parentDevice.setChild_cnt(childCnt);
            deviceDao.setDevice(parentDevice);
        } catch (Exception e) {
            logger.error("error while setChild_cnt " + deviceId, e);
        }

        try {
            if (isSupportNoc) {

                List<Map> list = new ArrayList<Map>();
                Map device = new HashMap();
                device.put("deviceId", deviceId);

                String cabinetCnt = "";
                // The NOC payload lists the counts comma-separated in group order; for example {3,
                // 2} gives "3,2".
                for (int i = 0; i < childCntArr.length; i++) {
                    if (cabinetCnt.length() > 0) {
                        cabinetCnt += ",";
                    }
                    cabinetCnt += childCntArr[i];
                }
                device.put("cabinetCnt", cabinetCnt);
                list.add(device);
                nocService.thingworxCreateCabinets(list);
            }
        } catch (Exception ex) {
            logger.error("[DeviceUtils][thingworx] failed to call api for creating cabinets. :" + deviceId);
        }
    }

    /**
     * Signage variant. It disconnects existing children and removes their cache entries, then
     * deletes them and stores childCnt on the parent. It inserts dummy children named parent_1
     * through parent_N in the parent's group, and finally sends SCAN_CHILD_INFO with the count.
     * The delete, count update and insert steps log failures and continue; the other steps
     * propagate exceptions.
     */
    public static void scanChildDevice(String deviceId, long childCnt) throws Exception {
        List<String> childDeviceIds = deviceDao.getChildDeviceIdList(deviceId);
        MonitoringManager mgr = MonitoringManagerImpl.getInstance();
        if (childDeviceIds != null) {
            for (String childDeviceId : childDeviceIds) {
                mgr.setDisconnected(childDeviceId);
                DBCacheUtils.deleteDeviceEntities(childDeviceId);
            }
        }
        List<String> childDeviceIdList = getChildDeviceIdList(deviceId, childCnt);
        try {
            deviceDao.deleteChildDevice(deviceId);
        } catch (Exception e) {
            logger.error("error while deleteChildDevice " + deviceId, e);
        }
        try {
            Device parentDevice = deviceDao.getDevice(deviceId);
            parentDevice.setChild_cnt(childCnt);
            deviceDao.setDevice(parentDevice);
        } catch (Exception e) {
            logger.error("error while setChild_cnt " + deviceId, e);
        }
        String sessionId = UUID.randomUUID().toString();
        DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
        try {
            addDummyChildDevice(deviceId, childDeviceIdList, "SIG_CHILD");
        } catch (Exception e) {
            logger.error("error while adding dummy child" + deviceId, e);
        }
        confManager.reqSetSignageCmd(deviceId, "SCAN_CHILD_INFO", String.valueOf(childCnt), sessionId);
    }

    /**
     * Creates placeholder child device rows plus their display configs, one per id, and maps them
     * all to the parent's group. Each child is named by its 1-based position as text and marked
     * approved and child. Its connection and creation times are set to the epoch. A null or empty
     * list does nothing.
     */
    public static void addDummyChildDevice(String deviceId, List<String> deviceIdList, String deviceType)
        throws Exception {
        if (deviceIdList != null && deviceIdList.size() > 0) {
            String parentGroupId_str = deviceDao.getDeviceGroupIdByDeviceId(deviceId);
            // The parent's group id string must parse as an int, or NumberFormatException
            // propagates.
            int parentGroupId = Integer.valueOf(parentGroupId_str);
            Timestamp lastConnTime = new Timestamp(0L);
            List<Device> childDeviceList = new ArrayList<Device>();
            List<DeviceDisplayConf> childDeviceDisplayConfList = new ArrayList<DeviceDisplayConf>();
            for (int i = 1; i <= deviceIdList.size(); i++) {
                Device childDevice = new Device();
                childDevice.setDefaultDBValues();
                String childDeviceId = deviceIdList.get(i - 1);
                childDevice.setDevice_id(childDeviceId);
                childDevice.setDevice_type(deviceType);
                childDevice.setDevice_type_version(CommonDataConstants.TYPE_VERSION_1_0);
                childDevice.setDevice_model_name(deviceType);
                childDevice.setDevice_model_code("99");
                childDevice.setScreen_rotation(0L);
                childDevice.setLast_connection_time(lastConnTime);
                childDevice.setApplication_version("DEFAULT;DEFAULT");
                childDevice.setScreen_size("0");
                childDevice.setCreate_date(lastConnTime);
                childDevice.setIs_approved(true);
                childDevice.setDevice_name(String.valueOf(i));
                childDevice.setIs_child(true);
                childDevice.setMonitoring_interval(60L);

                DeviceDisplayConf childDeviceDisplayConf = new DeviceDisplayConf();
                childDeviceDisplayConf.setDefaultDBValues();
                childDeviceDisplayConf.setDevice_id(childDeviceId);
                childDeviceDisplayConf.setBasic_power("0");
                childDeviceDisplayConf.setBasic_volume(0L);
                childDeviceDisplayConf.setBasic_mute(0L);
                childDeviceDisplayConf.setBasic_panel_status(1L);
                childDeviceDisplayConf.setBasic_source(32L);
                childDeviceDisplayConf
                    .setDimming_brightness_output(90L);
                childDeviceDisplayConf.setMnt_safety_lock(0L);
                childDeviceDisplayConf.setMisc_remocon(0L);
                childDeviceDisplayConf.setMisc_panel_lock(0L);
                childDeviceDisplayConf.setMisc_osd(0L);
                childDeviceDisplayConf.setMisc_all_lock(0L);
                childDeviceDisplayConf.setDiagnosis_monitor_temperature(0L);
                childDeviceDisplayConf.setDiagnosis_alarm_temperature(0L);
                childDeviceDisplayConf.setDiagnosis_panel_on_time("");
                childDeviceDisplayConf.setVwl_mode("DEFAULT");
                childDeviceDisplayConf.setVwl_position("DEFAULT");
                childDeviceDisplayConf.setVwl_format("DEFAULT");
                childDeviceDisplayConf.setVwl_layout("DEFAULT");
                childDeviceDisplayConf.setIs_child(true);

                childDeviceList.add(childDevice);
                childDeviceDisplayConfList.add(childDeviceDisplayConf);
            }
            deviceDao.addChildDevice(childDeviceList);
            deviceDisplayDao.addDeviceDisplayConf(childDeviceDisplayConfList);
            deviceDao.addDeviceGroupMapping(parentGroupId, deviceIdList);
        }
    }

    /**
     * Creates LED cabinet rows. Array index j is stored as cabinet group j + 1, and its cnt
     * cabinets get ids starting at 2. Example: {2, 1} gives group 1 with ids 2 and 3, and group 2
     * with id 2. All rows are added in one call.
     */
    public static void addDummyChildDevice(String deviceId, long[] childCount, String deviceType) throws Exception {
        if (childCount != null && childCount.length > 0) {
            List<LedCabinet> ledCabinets = new ArrayList<LedCabinet>();
            for (int j = 0; j < childCount.length; j++) {
                long cnt = childCount[j];
                for (int i = 0; i < cnt; i++) {
                    LedCabinet cabinet = new LedCabinet(deviceId);
                    cabinet.setCabinet_group_id(j + 1L);
                    cabinet.setCabinet_id(i + 2L);
                    ledCabinets.add(cabinet);
                }
            }
            ledCabinetMgr.addLedCabinet(ledCabinets);
        }
    }

    /**
     * Builds the ids parent_1 through parent_N. N of 0 or less gives an empty list. Example: P and
     * 3 give P_1, P_2, P_3.
     */
    public static List<String> getChildDeviceIdList(String parentDeviceId, long childCnt) {
        List<String> ret = new ArrayList<String>();
        for (int i = 1; i <= childCnt; i++) {
            ret.add(parentDeviceId + "_" + i);
        }
        return ret;
    }

    /**
     * Maps a command name, in any letter case, to a signage or SBOX request with a fresh random
     * session id. Unknown commands do nothing.
     */
    public static void sendChildCmd(String deviceId, String cmd, String targets) throws Exception {
        String sessionId = UUID.randomUUID().toString();
        DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
        if (cmd.equalsIgnoreCase("SIGNAGE_ID_AUTOSET")) {
            confManager.reqSetSignageCmd(deviceId, "SIGNAGE_ID_AUTOSET", null, sessionId);
        } else if (cmd.equalsIgnoreCase("SIGNAGE_ID_SHOW")) {
            confManager.reqSetSignageCmd(deviceId, "SIGNAGE_ID_SHOW", null, sessionId);
        } else if (cmd.equalsIgnoreCase("SIGNAGE_ID_HIDE")) {
            confManager.reqSetSignageCmd(deviceId, "SIGNAGE_ID_HIDE", null, sessionId);
        } else if (cmd.equalsIgnoreCase("SBOX_ID_AUTOSET")) {
            confManager.reqSetSboxCmd(deviceId, null, "SBOX_ID_AUTOSET", null, sessionId);
        } else if (cmd.equalsIgnoreCase("SBOX_ID_SHOW")
            || cmd.equalsIgnoreCase("SBOX_ID_HIDE")) {
            // For show or hide with targets, the part of each target after the first "_" is taken
            // as the child id. Ids are grouped by the part before "-", for values 1 to 4 only, and
            // one request is sent per non-empty group. Example: "P_1-2;P_3-1" sends [1-2] for
            // group 1 and [3-1] for group 3. A target without "_" throws
            // ArrayIndexOutOfBoundsException.
            List<String> childIds = new ArrayList<String>();
            if (targets != null && !targets.equals("")) {
                List<String> targetList = Arrays.asList(targets.split(";"));
                // send one command per cabinet group (1..4) with the children of that group
                for (int i = 1; i <= 4; i++) {
                    childIds.clear();
                    for (String temp : targetList) {
                        String childId = temp.split("_")[1];
                        if (childId.split("-")[0].equals(i + "")) {
                            childIds.add(childId);
                        }
                    }
                    if (childIds.size() > 0) {
                        confManager.reqSetSboxCmd(deviceId, childIds, cmd, null, sessionId);
                    }
                }
            } else {
                confManager.reqSetSboxCmd(deviceId, null, cmd, null, sessionId);
            }
        } else if (cmd.equalsIgnoreCase("CLEAR_EXTERNAL_POWER_FAULT")) {
            confManager.reqSetSboxCmd(deviceId, null, "CLEAR_EXTERNAL_POWER_FAULT", null, sessionId);
        }
    }

    /**
     * With children, the name passes through cutLen with limit 7 and is followed by
     * (connected/total); otherwise the limit is 10. Example: counts 2 and 5 append "(2/5)".
     * device_name must not be null.
     */
    public static String getDeviceNameForList(String device_name, Long conn_child_cnt, Long child_cnt) {
        String device_name_for_list = null;
        if (child_cnt != null && child_cnt > 0) {
            device_name_for_list =
                CommonUtils.cutLen(device_name.toCharArray(), 7) + "(" + conn_child_cnt + "/" + child_cnt + ")";
        } else {
            device_name_for_list = CommonUtils.cutLen(device_name.toCharArray(), 10);
        }
        return device_name_for_list;
    }

    /**
     * True only when every device in the group whose id has no "_" has exactly one tag. Ids with
     * "_", such as the parent_n ids built by getChildDeviceIdList, are left out. An empty group,
     * or one with only such ids, gives false because tagCount stays 0.
     */
    public static boolean getDeviceTagStatus(long groupId) throws SQLException {
        List<Map<String, String>> deviceList = deviceDao.getDeviceIdListByGroup((int)groupId);
        DeviceSystemSetupConfManager SystemSetupDao = DeviceSystemSetupConfManagerImpl.getInstance("PREMIUM");
        List<Map> tagValueList = null;
        String TempDeviceId = null;
        int tagCount = 0;

        List<Map<String, String>> newdeviceList = new ArrayList<Map<String, String>>();

        for (int i = 0; i < deviceList.size(); i++) {
            TempDeviceId = deviceList.get(i).get("device_id");

            if (!TempDeviceId.contains("_")) {
                newdeviceList.add(deviceList.get(i));
            }
        }

        for (int i = 0; i < newdeviceList.size(); i++) {
            TempDeviceId = newdeviceList.get(i).get("device_id");
            tagValueList = SystemSetupDao.getDeviceTag(TempDeviceId);

            // A device with two or more tags counts as untagged, and a null tag list throws
            // NullPointerException.
            if (!tagValueList.isEmpty() && tagValueList.size() == 1) {
                tagCount++;
            }
        }

        if (tagCount < 1) {
            return false;
        } else {
            if (tagCount == newdeviceList.size()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns exactly length slots, filled from source split by ";" and padded with "". Example:
     * "a;b" with 4 gives [a, b, "", ""]. More parts than length throws
     * ArrayIndexOutOfBoundsException, and String.split drops trailing empty parts.
     */
    public static String[] splitter(String source, int length) {
        String[] retArr = new String[length];
        for (int i = 0; i < length; i++) {
            retArr[i] = "";
        }
        String[] targetArr = source.split(";");
        for (int i = 0; i < targetArr.length; i++) {
            retArr[i] = targetArr[i];
        }
        return retArr;
    }

    /**
     * Returns an array of length empty strings; a negative length throws
     * NegativeArraySizeException.
     */
    public static String[] emptyArray(int length) {
        String[] retArr = new String[length];
        for (int i = 0; i < length; i++) {
            retArr[i] = "";
        }
        return retArr;
    }

	/**
	 * Device status
	 * @param monitoringStatus : true ( on ), false (off)
	 * @return
	 */
	public static HashMap<String, String> getDeviceStatusInfos(String contextPath,DeviceMonitoring monitoring, boolean getResizedImg, CurrentPlayingEntity playingEntity, boolean monitoringStatus){
		// Builds the four display strings for a device tile from the current input source.
		// External sources map to fixed icons with an _on suffix while monitoring, except codes
		// 102 and 1000. TV sources take contentName from the direct-channel string. Any other
		// code, including the default 32, uses the playing content's thumbnail. Then, except for
		// FLIP version 1.0, the latest screen capture replaces captureUrl while monitoring.
		if(alwaysFullSize != null && alwaysFullSize) getResizedImg = false;
		
		String captureUrl = null;
		String thumbUrl = null;
		String scheduleName = null;
		String contentName = null;
		
		int basicSource = 32; // default value
		
		//monitoringStatus 가 true 상태에서 권한은 있지만 playingEntity 값이 없는 경우 probe 상태를 false 로 변경
		if(playingEntity ==  null) monitoringStatus = false;
		else basicSource = playingEntity.getInputSource();
		
		switch (basicSource) {
		case 4:
			scheduleName = "S-Video";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_s_video"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 8:
			scheduleName = "Component";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_component"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 12:
			scheduleName = "AV";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_av"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 20:
			scheduleName = "PC";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_pc"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 48:
		case 64:
			// The direct-channel string is split on ";". Six fields give field 3 and field 5
			// joined by "-", five fields give field 3, and any other count leaves contentName
			// null. Example: "a;b;c;7;d;1" gives "7-1".
			if(playingEntity.getDirectChannel() != null ){
				String[] arrCh = playingEntity.getDirectChannel().split(";");
				if(arrCh.length == 6) {
					contentName = arrCh[3]+"-"+arrCh[5];
				}
				else if(arrCh.length == 5){
					contentName = arrCh[3];
				}
			}
			scheduleName = "TV";
			captureUrl = thumbUrl = contextPath+"/images/device/device_tv"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 24:
		case 31:
			scheduleName = "DVI";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_dvi"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 30:
			scheduleName = "BNC";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_bnc"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 33:
		case 34:
			scheduleName = "HDMI1";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_hdmi1"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 35:
		case 36:
			scheduleName = "HDMI2";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_hdmi2"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 37:
			scheduleName = "Display Port";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_display_port"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 102:
			scheduleName = "Samsung Workspace";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_samsungworkspace.png";
			break;
		case 1000:
			scheduleName = "Network Standby";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_network_standby.png";
			break;
		default:
			if(monitoringStatus){
				// The playing content is fetched again here, replacing the entity that was passed
				// in.
				playingEntity =  getPlayingContent(monitoring.getDevice_id());
				if(playingEntity!= null){
					List<ContentList> playingContentList = playingEntity.getContentLists();
					ContentList playingContent = null;

					// The first content in frame 0 with a non-empty name, or any content with a
					// frame index that is marked main frame, supplies the thumbnail and names.
					// These are written onto monitoring itself, so the caller's object changes.
					for(int j=0;j<(playingContentList != null ? playingContentList.size() : 0);j++){
						playingContent = playingContentList.get(j);
						if((playingContent.getFrameIndex() != null && playingContent.getFrameIndex().equals("0") && playingContent.getContentName()!= null && !playingContent.getContentName().equals(""))
							||	(playingContent.getFrameIndex() != null && playingContent.isMainFrame())){
							monitoring.setThumb_file_id(StrUtils.nvl(playingContent.getThumbnailFileId()));
							monitoring.setThumb_file_name(StrUtils.nvl(playingContent.getThumbnailFileName()));
							monitoring.setContent_id(StrUtils.nvl(playingContent.getContentId()));
							monitoring.setContent_name(StrUtils.nvl(playingContent.getContentName()));
							monitoring.setProgram_name(playingEntity.getProgramName());
							break;
						}
					}
				}

				// Panel status 1 uses the panel-off image. Otherwise device_on.png is used,
				// replaced by a thumbnail servlet URL when the thumbnail id and name are known.
				// The resized form appends _MEDIUM.PNG to the file name, and the current time in
				// milliseconds is appended so each call gives a distinct URL.
				if(playingEntity!= null && playingEntity.getPanelStatus() == 1 ){
					captureUrl = thumbUrl = contextPath+"/images/device/panel_off.png";
				}else{
					captureUrl = thumbUrl = contextPath+"/images/device/device_on.png";
					if(!StrUtils.nvl(monitoring.getThumb_file_id()).equals("") && !StrUtils.nvl(monitoring.getThumb_file_name()).equals("")){
				        Date now = new Date();
						try {
							String thumbnailFailName = monitoring.getThumb_file_name()+(getResizedImg? "_MEDIUM.PNG":"");
							// If URL encoding fails, the raw file name is used without the size
							// suffix.
							thumbUrl = contextPath+ "/servlet/ContentThumbnail?thumb_id="+monitoring.getThumb_file_id()+"&thumb_filename="+URLEncoder.encode(thumbnailFailName, "UTF-8")+"&"+now.getTime();
						} catch (Exception e) {
							thumbUrl = contextPath+ "/servlet/ContentThumbnail?thumb_id="+monitoring.getThumb_file_id()+"&thumb_filename="+monitoring.getThumb_file_name()+"&"+now.getTime();
						}
					}
				}
			}else{
				captureUrl = thumbUrl = contextPath+"/image/img/thumb_img_power.png";
			}
			scheduleName = StrUtils.nvl(monitoring.getProgram_name());
			contentName = StrUtils.nvl(monitoring.getContent_name());
			break;
		}

		// FLIP version 1.0 always shows the flip or power image. Other devices swap captureUrl for
		// the latest capture while monitoring, sized 200 by 112 when resized images are requested.
		if(monitoring.getDevice_type().equals("FLIP") && monitoring.getDevice_type_version().floatValue() == 1.0F) {
			captureUrl = thumbUrl = contextPath+(monitoringStatus ? "/images/device/device_flip_on.png" : "/image/img/thumb_img_power.png");
		}else if(monitoringStatus){
			ScreenCaptureDAO scDao = new ScreenCaptureDAO();
			try {
				ScreenCaptureEntity scInfo = scDao.selInfoById(monitoring.getDevice_id());
				if(scInfo != null){
					// The capture file name is split on "." and only the first two parts are
					// joined again, so cap.1.jpg becomes cap.1.
					String fileName[] = scInfo.getFile_name().split("\\.");
			        Date now = new Date();
			        captureUrl = contextPath+ "/servlet/ContentThumbnail?content_id=undefined&page_no=CAPTURE&thumb_filename="+fileName[0]+"."+fileName[1]+ (getResizedImg ? "&width=200&height=112" : "")+"&"+now.getTime();
				}
			} catch (SQLException e) {
				logger.error( "", e );
			}
		}

		HashMap<String, String> resultMap = new HashMap<String, String>();
		resultMap.put("captureUrl", captureUrl);
		resultMap.put("thumbUrl", thumbUrl);
		resultMap.put("scheduleName", scheduleName);
		resultMap.put("contentName", contentName);

		return resultMap;
	}
	
	/**
	 * Device status for the REST API (V2). HashMap<[key], [value]>
	 * <ul>
	 * 	<li/> captureUrl
	 * 	<li/> thumbUrl
	 *  <li/> scheduleName
	 *  <li/> contentName
	 * </ul>
	 * @param monitoringStatus : true ( on ), false (off)
	 */
	public static HashMap<String, String> getV2DeviceStatusInfos(String contextPath, DeviceGeneralConf device, boolean getResizedImg, CurrentPlayingEntity playingEntity, boolean monitoringStatus){
		// REST variant of the builder above, with three differences. Inputs 48 and 64 are split
		// into ATV and DTV with separate icons. Thumbnails and captures use the v2 REST paths. The
		// content fields are written onto the DeviceGeneralConf. The thumbnail URL carries only
		// the file id, so getResizedImg affects only the capture size.
		if(alwaysFullSize != null && alwaysFullSize) getResizedImg = false;
		
		String captureUrl = null;
		String thumbUrl = null;
		String scheduleName = null;
		String contentName = null;
		
		int basicSource = 32;	// default value
		//monitoringStatus 가 true 상태에서 권한은 있지만 playingEntity 값이 없는 경우 probe 상태를 false 로 변경
		if(playingEntity ==  null) monitoringStatus = false;
		else basicSource = playingEntity.getInputSource();
		
		switch (basicSource) {
		case 4:
			scheduleName = "S-Video";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_s_video"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 8:
			scheduleName = "Component";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_component"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 12:
			scheduleName = "AV";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_av"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 20:
			scheduleName = "PC";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_pc"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 48:
			if(playingEntity.getDirectChannel() != null ){
				String[] arrCh = playingEntity.getDirectChannel().split(";");
				if(arrCh.length == 6) {
					contentName = arrCh[3]+"-"+arrCh[5];
				}
				else if(arrCh.length == 5){
					contentName = arrCh[3];
				}
			}
			scheduleName = "ATV";
			captureUrl = thumbUrl = contextPath+"/images/device/device_tv"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 64:
			if(playingEntity.getDirectChannel() != null ){
				String[] arrCh = playingEntity.getDirectChannel().split(";");
				if(arrCh.length == 6) {
					contentName = arrCh[3]+"-"+arrCh[5];
				}
				else if(arrCh.length == 5){
					contentName = arrCh[3];
				}
			}
			scheduleName = "DTV";
			captureUrl = thumbUrl = contextPath+"/images/device/device_dtv"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 24:
		case 31:
			scheduleName = "DVI";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_dvi"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 30:
			scheduleName = "BNC";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_bnc"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 33:
		case 34:
			scheduleName = "HDMI1";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_hdmi1"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 35:
		case 36:
			scheduleName = "HDMI2";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_hdmi2"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 37:
			scheduleName = "Display Port";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_display_port"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 102:
			scheduleName = "Samsung Workspace";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_samsungworkspace.png";
			break;
		case 1000:
			scheduleName = "Network Standby";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_network_standby.png";
			break;
		default:
			if(monitoringStatus){
				playingEntity =  getPlayingContent(device.getDevice_id());
				if(playingEntity != null){
					List<ContentList> playingContentList = playingEntity.getContentLists();
					ContentList playingContent = null;

					for(int j=0;j<(playingContentList != null ? playingContentList.size() : 0);j++){
						playingContent = playingContentList.get(j);
						if((playingContent.getFrameIndex() != null && playingContent.getFrameIndex().equals("0") && playingContent.getContentName()!= null && !playingContent.getContentName().equals(""))
							||	(playingContent.getFrameIndex() != null && playingContent.isMainFrame())){
							device.setThumb_file_id(StrUtils.nvl(playingContent.getThumbnailFileId()));
							device.setThumb_file_name(StrUtils.nvl(playingContent.getThumbnailFileName()));
							device.setContent_id(StrUtils.nvl(playingContent.getContentId()));
							device.setContent_name(StrUtils.nvl(playingContent.getContentName()));
							device.setProgram_name(playingEntity.getProgramName());
							break;
						}
					}
				}
				
				if(playingEntity !=null && playingEntity.getPanelStatus() == 1 ){
					captureUrl = thumbUrl = contextPath+"/images/device/panel_off.png";
				}else{
					captureUrl = thumbUrl = contextPath+"/images/device/device_on.png";
					if(!StrUtils.nvl(device.getThumb_file_id()).equals("") && !StrUtils.nvl(device.getThumb_file_name()).equals("")){
				        Date now = new Date();
						try {
							String thumbnailFailName = device.getThumb_file_name()+(getResizedImg? "_MEDIUM.PNG":"");
							thumbUrl = contextPath+ "/restapi/v2.0/cms/contents/thumbnails/"+device.getThumb_file_id();
						} catch (Exception e) {
							thumbUrl = contextPath+ "/restapi/v2.0/cms/contents/thumbnails/"+device.getThumb_file_id();
						}
					}
				}
			}else{
				captureUrl = thumbUrl = contextPath+"/image/img/thumb_img_power.png";
			}
			scheduleName = StrUtils.nvl(device.getProgram_name());
			contentName = StrUtils.nvl(device.getContent_name());
			break;
		}

		if(device.getDevice_type().equals("FLIP") && device.getDevice_type_version().floatValue() == 1.0F) {
			captureUrl = thumbUrl = contextPath+(monitoringStatus ? "/images/device/device_flip_on.png" : "/image/img/thumb_img_power.png");
		}else if(monitoringStatus){
			ScreenCaptureDAO scDao = new ScreenCaptureDAO();
			try {
				ScreenCaptureEntity scInfo = scDao.selInfoById(device.getDevice_id());
				if(scInfo != null){
					String fileName[] = scInfo.getFile_name().split("\\.");
			        Date now = new Date();
			        // The capture URL carries the two-part file name in capturedFileName, the 200
			        // by 112 size when resized, and the current time in milliseconds.
			        captureUrl = contextPath+ "/restapi/v2.0/cms/contents/thumbnails/CAPTURE?capturedFileName="+fileName[0]+"."+fileName[1]+ (getResizedImg ? "&width=200&height=112" : "")+"&"+now.getTime();
				}
			} catch (SQLException e) {
				logger.error( "", e );
			}
		}

		HashMap<String, String> resultMap = new HashMap<String, String>();
		resultMap.put("captureUrl", captureUrl);
		resultMap.put("thumbUrl", thumbUrl);
		resultMap.put("scheduleName", scheduleName);
		resultMap.put("contentName", contentName);
		
		return resultMap;
	}

	/**
	 * Self-contained variant that reads connection state and playing content itself. Compared with
	 * the five-argument form, code 102 has no case and falls to the default branch, and the FLIP
	 * image applies to every FLIP version, not only 1.0.
	 */
	public static HashMap<String, String> getDeviceStatusInfos(String contextPath, DeviceMonitoring monitoring, boolean getResizedImg) {

		if (alwaysFullSize != null && alwaysFullSize == true) {
			getResizedImg = false;
		}

		String captureUrl = null; String thumbUrl = null;
		String scheduleName = null; String contentName = null;
		boolean monitoringStatus = DeviceUtils.isConnected(monitoring.getDevice_id());

		// motMgr is called directly here, so a runtime exception from the manager propagates,
		// while the getPlayingContent helper would catch it.
		CurrentPlayingEntity playingEntity = motMgr.getPlayingContent(monitoring.getDevice_id());
		int basicSource = 32;
		if (playingEntity == null) {
			monitoringStatus = false;
		} else {
			basicSource = playingEntity.getInputSource();
		}
		switch(basicSource) {
	
			case 4:
				scheduleName = "S-Video"; contentName = "";
				captureUrl = thumbUrl = contextPath + "/images/device/device_s_video" + (monitoringStatus ? "_on" : "") + ".png";
				break;
	
			case 8:
				scheduleName = "Component"; contentName = "";
				captureUrl = thumbUrl = contextPath + "/images/device/device_component" + (monitoringStatus ? "_on" : "") + ".png";
				break;
	
			case 12:
				scheduleName = "AV"; contentName = "";
				captureUrl = thumbUrl = contextPath + "/images/device/device_av" + (monitoringStatus ? "_on" : "") + ".png";
				break;
	
			case 20:
				scheduleName = "PC"; contentName = "";
				captureUrl = thumbUrl = contextPath + "/images/device/device_pc" + (monitoringStatus ? "_on" : "") + ".png";
				break;
	
			case 24:
			case 31:
				scheduleName = "DVI"; contentName = "";
				captureUrl = thumbUrl = contextPath + "/images/device/device_dvi" + (monitoringStatus ? "_on" : "") + ".png";
				break;
	
			case 30:
				scheduleName = "BNC"; contentName = "";
				captureUrl = thumbUrl = contextPath + "/images/device/device_bnc" + (monitoringStatus ? "_on" : "") + ".png";
				break;
	
			case 33:
			case 34:
				scheduleName = "HDMI1"; contentName = "";
				captureUrl = thumbUrl = contextPath + "/images/device/device_hdmi1" + (monitoringStatus ? "_on" : "") + ".png";
				break;
	
			case 35:
			case 36:
				scheduleName = "HDMI2"; contentName = "";
				captureUrl = thumbUrl = contextPath + "/images/device/device_hdmi2" + (monitoringStatus ? "_on" : "") + ".png";
				break;
	
			case 37:
				scheduleName = "Display Port"; contentName = "";
				captureUrl = thumbUrl = contextPath + "/images/device/device_display_port" + (monitoringStatus ? "_on" : "") + ".png";
				break;
	
			case 48:
			case 64:
				if (playingEntity.getDirectChannel() != null) {
					String[] arrCh = playingEntity.getDirectChannel().split(";");
					if (arrCh.length == 6) {
						contentName = arrCh[3] + "-" + arrCh[5];
					} else if (arrCh.length == 5) {
						contentName = arrCh[3];
					}
				}
				scheduleName = "TV";
				captureUrl = thumbUrl = contextPath + "/images/device/device_tv" + (monitoringStatus ? "_on" : "") + ".png";
				break;
	
			case 1000:
				scheduleName = "Network Standby"; contentName = "";
				captureUrl = thumbUrl = contextPath + "/images/device/device_network_standby.png";
				break;
				
			default:
				
				if (monitoringStatus) { //기기 전원 on

					playingEntity = DeviceUtils.getPlayingContent(monitoring.getDevice_id());
					if (playingEntity != null) {
						List<ContentList> playingContentList = playingEntity.getContentLists();

						for (int j = 0; playingContentList != null && j < playingContentList.size(); j++) {
							ContentList playingContent = playingContentList.get(j);
							if ((playingContent.getFrameIndex() != null && playingContent.getFrameIndex().equals("0") && playingContent.getContentName() != null && !playingContent.getContentName().equals("")) || playingContent.getFrameIndex() != null && playingContent.isMainFrame()) {
								monitoring.setThumb_file_id(StrUtils.nvl(playingContent.getThumbnailFileId()));
								monitoring.setThumb_file_name(StrUtils.nvl(playingContent.getThumbnailFileName()));
								monitoring.setContent_id(StrUtils.nvl(playingContent.getContentId()));
								monitoring.setContent_name(StrUtils.nvl(playingContent.getContentName()));
								monitoring.setProgram_name(playingEntity.getProgramName());
								break;
							}
						}
					}

					// 패널 오프 모드일 경우 별도의 이미지 사용
					if (playingEntity != null && playingEntity.getPanelStatus() == 1) {
						captureUrl = thumbUrl = contextPath + "/images/device/panel_off.png";
					} else {
						captureUrl = thumbUrl = contextPath + "/images/device/device_on.png";

						if (!StrUtils.nvl(monitoring.getThumb_file_id()).equals("") && !StrUtils.nvl(monitoring.getThumb_file_name()).equals("")) {
							Date now = new Date();
							try {
								String thumbnailFailName = monitoring.getThumb_file_name() + (getResizedImg ? "_MEDIUM.PNG" : "");
								thumbUrl = contextPath + "/servlet/ContentThumbnail?thumb_id="+monitoring.getThumb_file_id()+"&thumb_filename="+ URLEncoder.encode(thumbnailFailName, "UTF-8")+"&"+now.getTime(); 
							} catch (Exception e) {
								thumbUrl = contextPath + "/servlet/ContentThumbnail?thumb_id="+monitoring.getThumb_file_id()+"&thumb_filename="+monitoring.getThumb_file_name()+"&"+now.getTime(); 
							}
						}
					}
				} else {
					thumbUrl = captureUrl = contextPath + "/image/img/thumb_img_power.png";
				}
				
				scheduleName = StrUtils.nvl(monitoring.getProgram_name());
				contentName = StrUtils.nvl(monitoring.getContent_name());
				break;
		}

		if (monitoring.getDevice_type().equals("FLIP")) {
			captureUrl = thumbUrl = contextPath + (monitoringStatus ? "/images/device/device_flip_on.png" : "/image/img/thumb_img_power.png");
		} else { // 플레이어 썸네일
			if (monitoringStatus) { // 기기 전원 ON 시
				ScreenCaptureDAO scDao = new ScreenCaptureDAO();
				try {
					ScreenCaptureEntity scInfo = scDao.selInfoById(monitoring.getDevice_id());
					if (scInfo != null) {
						String[] fileName = scInfo.getFile_name().split("\\.");
						Date now = new Date();
						captureUrl = contextPath+"/servlet/ContentThumbnail?content_id=undefined&page_no=CAPTURE&thumb_filename="+fileName[0]+"."+fileName[1] + (getResizedImg ? "&width=200&height=112" : "") + "&" + now.getTime();
					}
				} catch (SQLException e) {
					logger.error("",e);
				}
			}
		}
		
		HashMap<String, String> resultMap = new HashMap<String, String>();
		resultMap.put("captureUrl", captureUrl);
		resultMap.put("thumbUrl", thumbUrl);
		resultMap.put("scheduleName", scheduleName);
		resultMap.put("contentName", contentName);

		return resultMap;
	}


	/**
	 * Returns an icon base name in thumbFileName, without path or extension, instead of icon URLs.
	 * When connected with playing data, it starts as pannel-off or device_on, and the source case
	 * then overwrites it. In the default branch it becomes "" once a content thumbnail URL is
	 * built, and thumbUrl is set only then. captureUrl is set only from a screen capture while
	 * monitoring.
	 */
	public static HashMap<String, String> getRmsStatusInfos(String contextPath, DeviceMonitoring monitoring, boolean getResizedImg) {

		if (alwaysFullSize != null && alwaysFullSize == true) {
			getResizedImg = false;
		}

		String captureUrl = null; String thumbUrl = null;
		String scheduleName = null; String contentName = null;
		String thumbFileName = null;
		boolean monitoringStatus = DeviceUtils.isConnected(monitoring.getDevice_id());

		CurrentPlayingEntity playingEntity = motMgr.getPlayingContent(monitoring.getDevice_id());
		int basicSource = 32;
		if (playingEntity == null) {
			monitoringStatus = false;
		} else {
			basicSource = playingEntity.getInputSource();
			if (monitoringStatus) {
				if (playingEntity.getPanelStatus() == 1) {
					thumbFileName = "pannel-off";
				} else {
					thumbFileName = "device_on";
				}
			}
		}
		switch(basicSource) {
	
			case 4:
				scheduleName = "S-Video"; contentName = "";
				thumbFileName = "device_s_video" + (monitoringStatus ? "_on" : "") + "";
				break;
	
			case 8:
				scheduleName = "Component"; contentName = "";
				thumbFileName = "device_component" + (monitoringStatus ? "_on" : "") + "";
				break;
	
			case 12:
				scheduleName = "AV"; contentName = "";
				thumbFileName = "device_av" + (monitoringStatus ? "_on" : "") + "";
				break;
	
			case 20:
				scheduleName = "PC"; contentName = "";
				thumbFileName = "device_pc" + (monitoringStatus ? "_on" : "") + "";
				break;
	
			case 24:
			case 31:
				scheduleName = "DVI"; contentName = "";
				thumbFileName = "device_dvi" + (monitoringStatus ? "_on" : "") + "";
				break;
	
			case 30:
				scheduleName = "BNC"; contentName = "";
				thumbFileName = "device_bnc" + (monitoringStatus ? "_on" : "") + "";
				break;
	
			case 33:
			case 34:
				scheduleName = "HDMI1"; contentName = "";
				thumbFileName = "device_hdmi1" + (monitoringStatus ? "_on" : "") + "";
				break;
	
			case 35:
			case 36:
				scheduleName = "HDMI2"; contentName = "";
				thumbFileName = "device_hdmi2" + (monitoringStatus ? "_on" : "") + "";
				break;
	
			case 37:
				scheduleName = "Display Port"; contentName = "";
				thumbFileName = "device_display_port" + (monitoringStatus ? "_on" : "") + "";
				break;
	
			case 48:
			case 64:
				if (playingEntity.getDirectChannel() != null) {
					String[] arrCh = playingEntity.getDirectChannel().split(";");
					if (arrCh.length == 6) {
						contentName = arrCh[3] + "-" + arrCh[5];
					} else if (arrCh.length == 5) {
						contentName = arrCh[3];
					}
				}
				scheduleName = "TV";
				thumbFileName = "device_tv" + (monitoringStatus ? "_on" : "") + "";
				break;
	
			case 1000:
				scheduleName = "Network Standby"; contentName = "";
				thumbFileName = "device_network_standby";
				break;
				
			default:
				
				if (monitoringStatus) { //기기 전원 on

					playingEntity = DeviceUtils.getPlayingContent(monitoring.getDevice_id());
					if (playingEntity != null) {
						List<ContentList> playingContentList = playingEntity.getContentLists();

						for (int j = 0; playingContentList != null && j < playingContentList.size(); j++) {
							ContentList playingContent = playingContentList.get(j);
							if ((playingContent.getFrameIndex() != null && playingContent.getFrameIndex().equals("0") && playingContent.getContentName() != null && !playingContent.getContentName().equals("")) || playingContent.getFrameIndex() != null && playingContent.isMainFrame()) {
								monitoring.setThumb_file_id(StrUtils.nvl(playingContent.getThumbnailFileId()));
								monitoring.setThumb_file_name(StrUtils.nvl(playingContent.getThumbnailFileName()));
								monitoring.setContent_id(StrUtils.nvl(playingContent.getContentId()));
								monitoring.setContent_name(StrUtils.nvl(playingContent.getContentName()));
								monitoring.setProgram_name(playingEntity.getProgramName());
								break;
							}
						}
					}
						
					if (!StrUtils.nvl(monitoring.getThumb_file_id()).equals("") && !StrUtils.nvl(monitoring.getThumb_file_name()).equals("")) {
						Date now = new Date();
						thumbUrl = contextPath + "/servlet/ContentThumbnail?thumb_id="+monitoring.getThumb_file_id()+"&thumb_filename="+monitoring.getThumb_file_name()+ (getResizedImg ? "_MEDIUM.png" : "") + "&"+now.getTime(); 
						thumbFileName = "";
					}
					
				} else {
					thumbFileName = "thumb_img_power";
				}
				
				scheduleName = StrUtils.nvl(monitoring.getProgram_name());
				contentName = StrUtils.nvl(monitoring.getContent_name());
				break;
		}

		if (monitoring.getDevice_type().equals("FLIP")) {
			thumbFileName = monitoringStatus ? "device_flip_on" : "thumb_img_power";
		} else { // 플레이어 썸네일
			if (monitoringStatus) { // 기기 전원 ON 시
				ScreenCaptureDAO scDao = new ScreenCaptureDAO();
				try {
					ScreenCaptureEntity scInfo = scDao.selInfoById(monitoring.getDevice_id());
					if (scInfo != null) {
						String[] fileName = scInfo.getFile_name().split("\\.");
						Date now = new Date();
						captureUrl = contextPath+"/servlet/ContentThumbnail?content_id=undefined&page_no=CAPTURE&thumb_filename="+fileName[0]+"."+fileName[1] + (getResizedImg ? "&width=200&height=112" : "") + "&" + now.getTime();
					}
				} catch (SQLException e) {
					logger.error("",e);
				}
			}
		}
		HashMap<String, String> resultMap = new HashMap<String, String>();
		resultMap.put("captureUrl", captureUrl);
		resultMap.put("thumbFileName", thumbFileName);
		resultMap.put("thumbUrl", thumbUrl);
		resultMap.put("scheduleName", scheduleName);
		resultMap.put("contentName", contentName);

		return resultMap;
	}

	/**
	 * Recursively collects the highest groups under groupId on which userId has permission. A
	 * child with permission count 0 is descended into; any other child is added with its parent id
	 * replaced by pGroupId, which flattens the tree. Example: no right on A but a right on its
	 * child B adds B with parent pGroupId. Results accumulate in the passed list, which is also
	 * returned.
	 */
	public static List<DeviceGroup> getDeviceGroupList(List<DeviceGroup> list, String userId, Long groupId, long pGroupId) throws SQLException {

		DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
		List<DeviceGroup> childList = groupDao.getGroupById("PREMIUM", "DEVICE", groupId, false);

		for (DeviceGroup deviceGroup : childList) {
			if (groupDao.checkChildPermissions2(userId, deviceGroup.getGroup_id()) == 0) {
				getDeviceGroupList(list, userId, deviceGroup.getGroup_id(), pGroupId);
			} else {
				deviceGroup.setP_group_id(pGroupId);
				list.add(deviceGroup);
			}
		}
		return list;
	}
	
	// 해당 라이센스의 수가 충분한지 체크
	public static boolean checkLicenseCountToMove(String deviceId, long groupId, long index) throws Exception {
		// Decides whether moving deviceId into groupId keeps within license limits. Within the
		// same organization, the move is always allowed. Across organizations, it is allowed when
		// the device's organization is not 999999 and neither organization has a license number
		// set for the type. Otherwise it is allowed only when the target organization can take at
		// least index more devices. Example: index 1 and a movable maximum of 0 give false.
		DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
		int orgId = deviceGroupDao.getDeviceOrgGroupId((int) groupId);
		// The device must already be in a group; a null group throws NullPointerException out of
		// the method.
		long groupIdOfDevice = deviceGroupDao.getGroupByDeviceId(deviceId).getGroup_id();
		long orgIdOfDevice = deviceGroupDao.getDeviceOrgGroupId((int) groupIdOfDevice);
		
		String deviceType = DeviceUtils.getDeviceType(deviceId);

		if (orgId == orgIdOfDevice) return true; // 같은 조직 내 이동
		
		SlmLicenseManager licenseMgr = SlmLicenseManagerImpl.getInstance();

		// root 조직이 아니고, 양쪽 조직 모두 라이센스 수가 설정되지 않은 경우 이동 가능
		if (orgIdOfDevice != 999999
				&& !licenseMgr.isOrgSetLicenseNum(deviceType, orgId)
				&& !licenseMgr.isOrgSetLicenseNum(deviceType, orgIdOfDevice)
				) return true;
		
		// 그 외에는 이동할 조직에서 이동 가능한 최대 수와 비교
		return licenseMgr.getMaximumNumMovable(DeviceUtils.getDeviceType(deviceId), orgId) >= index;
	}
	
	/**
	 * Returns the first failing reason in a fixed order: unavailable group (sign check),
	 * redundancy, vwt device, sync-play target group, lower priority; otherwise SUCCESS. For an id
	 * list, the loop stops at the first id that fails the sign, redundancy or vwt check, and a
	 * lower priority on any id is remembered. For a single selDeviceId only comparePriority runs,
	 * but the target group's redundancy and sync-play checks still apply. Any exception gives
	 * FAIL_UNKNOWN_ERROR.
	 */
	public static String checkGroupStatusToMove(String deviceIds, String selDeviceId, Long groupId) throws SQLException {
		
		try {
			DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
			DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
			
			boolean isLowerPriorityDevice = false;
			boolean isLowerPriorityDeviceTmp = false;
			boolean isRedundancyGroup = deviceGroupDao.isRedundancyGroup(groupId.intValue());
			boolean isSyncPlayGroup = deviceGroupDao.isSyncPlayGroup(groupId.intValue());
			boolean isVwtDevice = false;
			
			boolean confirmMinusPriority = true;
			boolean confirmMinusPriorityTmp = true; //min priority값을 음수를 지원 해서 priority check 를 따로 처리.
			
			if(selDeviceId==null || selDeviceId.equals("")){
				String[] chkInfo = null;
				// A null deviceIds leaves chkInfo null, and reading its length in the loop throws,
				// which ends in FAIL_UNKNOWN_ERROR.
				if(deviceIds != null)
			        chkInfo = deviceIds.split(";");
				
				for (int i=0; i<chkInfo.length; i++) { 
					isLowerPriorityDeviceTmp = DeviceUtils.comparePriority(groupId, chkInfo[i]);
					
					confirmMinusPriorityTmp = DeviceUtils.checkMinusPriority(groupId.toString(), chkInfo[i]);
					
					if(isLowerPriorityDeviceTmp == true){
						isLowerPriorityDevice = isLowerPriorityDeviceTmp;
					}
					
					if(confirmMinusPriorityTmp == false){
						confirmMinusPriority = confirmMinusPriorityTmp;
						break;
					}
					
					Device device = deviceInfo.getDevice(chkInfo[i]);
					try {
						// An empty string from getIsRedundancy means the device's current group is
						// not redundant; any other value, including null, counts as redundancy and
						// stops the loop.
						if (!"".equals(deviceInfo.getIsRedundancy(Integer.parseInt(deviceInfo.getDeviceGroupIdByDeviceId(device.getDevice_id()))))) {
							isRedundancyGroup = true;
							break;
						}
					} catch (Exception ex) {
						// 예외처리 필요없음(정상 상황임)												
					}
					
					if (deviceInfo.isRedundancyDevice(chkInfo[i])) {
						isRedundancyGroup = true;
						break;
					}
					
					if (device != null && device.getVwt_id() != null && !device.getVwt_id().equals("")) {
						isVwtDevice = true;
						break;
					}
				}	   
			}
			else
	        {
	        	isLowerPriorityDevice = DeviceUtils.comparePriority(groupId, selDeviceId);
	        }
			
			if(confirmMinusPriority == false) return "FAIL_UNAVAILABLE_GROUP";
		    if (isRedundancyGroup) return "FAIL_IS_REDUNDANCY_GROUP";
		    if (isVwtDevice) return "FAIL_VWT_DEVICE";
		    if (isSyncPlayGroup) return "FAIL_SYNCPLAY_GROUP";
		    if (!isLowerPriorityDevice) return "SUCCESS";
		    
		    return "FAIL_LOWER_PRIRORITY_DEVICE";
		    
		} catch (Exception e) {
			logger.error(e);
		}
		
		return "FAIL_UNKNOWN_ERROR";
	}
	
	/** 
	  * Return message by device or group move and approval
	  *  
	  * @return HashMap<String,String>
	  */
	public static HashMap<String,String> checkGroupStatus(String type, String deviceId, Long groupId)throws Exception {
		// Turns the checks into a result map for a move or approve action. Commas become ";", and
		// a value without ";" is treated as one selected device. The license check runs first,
		// with index 1 even for several ids. Failures carry a reason key, and some reasons depend
		// on type being move or approve. A lower priority device gives status check with reason
		// init_schedule. A target group with a vwl id fails; anything else succeeds.
		String selDeviceId = null;
		
		if(deviceId != null){
			deviceId = deviceId.replaceAll(",", ";");//$NON-NLS-1$//$NON-NLS-2$
			if(deviceId.indexOf(";")<0) {  //$NON-NLS-1$
				selDeviceId = deviceId;
			}
		}
		if(!checkLicenseCountToMove(deviceId, groupId,1L) ){
			HashMap<String,String> resultMap = new HashMap<String,String>();
			resultMap.put("status","failure");
			resultMap.put("reason","FAIL_INSUFFICIENT_LICENSE");
			return resultMap;
		}else{
			String checkResult = checkGroupStatusToMove(deviceId, selDeviceId, groupId);
			if(checkResult != null && (checkResult == null || !checkResult.equalsIgnoreCase("FAIL_UNAVAILABLE_GROUP"))){ //$NON-NLS-1$
				if(checkResult.equalsIgnoreCase("FAIL_VWT_DEVICE")){
					HashMap<String,String> resultMap = new HashMap<String,String>();
					resultMap.put("status","failure");
					resultMap.put("reason","vwllayout_device_move_fail");
					return resultMap;
				}else if(checkResult.equalsIgnoreCase("FAIL_IS_REDUNDANCY_GROUP")){
					HashMap<String,String> resultMap = new HashMap<String,String>();
					resultMap.put("status","failure");
					// For a type other than move or approve, the failure map has no reason key.
					if(type.equals("move")){
						resultMap.put("reason","redundancy_group_fail_move");
					}else if(type.equals("approve")){
						resultMap.put("reason","redundancy_group_APPROVAL_FAIL");
					}
					return resultMap;
				}else if(checkResult.equalsIgnoreCase("FAIL_SYNCPLAY_GROUP")){
					HashMap<String,String> resultMap = new HashMap<String,String>();
					resultMap.put("status","failure");
					resultMap.put("reason","syncplay_group_approval_fail");
					return resultMap;
				}else if(checkResult.equalsIgnoreCase("FAIL_LOWER_PRIRORITY_DEVICE")){
					HashMap<String,String> resultMap = new HashMap<String,String>();
					resultMap.put("status","check");
					resultMap.put("reason","init_schedule");
					return resultMap;					
				}else{
					DeviceGroupDao devGroupDao = new DeviceGroupDao();			
					boolean isVwlGroup = devGroupDao.getBooleanVwlGroupId(groupId);
					
					if(isVwlGroup){
						HashMap<String,String> resultMap = new HashMap<String,String>();
						resultMap.put("status","failure");
						if(type.equals("move")){
							resultMap.put("reason","vwllayout_group_move_fail");
						}else if(type.equals("approve")){
							resultMap.put("reason","vwllayout_group_APPROVAL_FAIL");
						}
						return resultMap;
					}else{
						HashMap<String,String> resultMap = new HashMap<String,String>();
						resultMap.put("status","success");
						return resultMap;
					}
				}
			}else{
				HashMap<String,String> resultMap = new HashMap<String,String>();
				resultMap.put("status","failure");
				resultMap.put("reason","FAIL_UNAVAILABLE_GROUP");
				return resultMap;
			}
		}
	}
	
	/**
	 * Starts the POST_BOOTSTRAP_SERVICE for the device
	 * 
	 * @param deviceId
	 * @return boolean true: success / false: failure
	 */
	public static boolean sendPostboot(String deviceId){
		return sendPostboot(deviceId, null);
	}
	
	/**
	 * Starts the POST_BOOTSTRAP_SERVICE for the device
	 * 
	 * @param deviceId
	 * @param step optional step passed to the service, omitted when null
	 * @return boolean true: success / false: failure
	 */
    public static boolean sendPostboot(String deviceId, String step){
    	try{
    		// Starts POST_BOOTSTRAP_SERVICE with the minimal device record, its application
    		// version and the optional step. true means only that the dispatcher call returned
    		// without throwing; a missing device gives false.
    		Device device = deviceDao.getDeviceMinInfo(deviceId);
    		HashMap<String, Object> params = new HashMap<String, Object>();
    		if (device != null) {
    			params.put("device", device);
    			if(null!=step)
    				params.put("step", step);
    			params.put("application_version", device.getApplication_version());
    			
    			ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
    			dispatcher.startService("POST_BOOTSTRAP_SERVICE", params);
    			return true;
    		}else{
    			logger.error("[DeviceUtils][sendPostboot] The device is not existed in device table. : " + deviceId);
    			return false;
    		}
    	}catch(Exception e){
    		logger.error("[DeviceUtils][sendPostboot][1] Failed to enqueue for postboot : "+deviceId + " " +e);
    		return false;
    	}
    }

    /**
     * True for the eight codes listed. getInputSource names them PC (20), BNC (30), DVI (24),
     * HDMI1_PC (34), HDMI2_PC (36), DisplayPort (37) and PlugInModule (80), plus code 32. Plain
     * HDMI1 (33) gives false.
     */
    public static boolean checkPcMode(long inputSource){
    	if(inputSource == 20L || inputSource == 30L
    			|| inputSource == 24L || inputSource == 32L 
    			|| inputSource == 34L 
    			|| inputSource == 36L 
    			|| inputSource == 37L 
    			|| inputSource == 80L){
    		return true;
    	} else {
    		return false;
    	}
    }

	/**
	 * Maps a numeric source code string to a display name. Unknown codes return N/A(code); for
	 * example "7" gives "N/A(7)". A null argument throws NullPointerException, since a switch on a
	 * String dereferences it.
	 */
	public static String getInputSource(String inputsource) {
		switch (inputsource) {
			case "20":
				return "PC"; //$NON-NLS-1$
			case "30":
				return "BNC"; //$NON-NLS-1$
			case "24":
				return "DVI"; //$NON-NLS-1$
			case "12":
				return "AV"; //$NON-NLS-1$
			case "4":
				return "S-Video"; //$NON-NLS-1$
			case "8":
				return "Component"; //$NON-NLS-1$
			case "32":
				return "MagicInfo"; //$NON-NLS-1$
			case "96":
				return "MagicInfo-Lite/S"; //$NON-NLS-1$
			case "80":
				return "PlugInModule"; //$NON-NLS-1$
			case "33":
				return "HDMI1"; //$NON-NLS-1$
			case "35":
				return "HDMI2"; //$NON-NLS-1$
			case "49":
				return "HDMI3"; //$NON-NLS-1$
			case "51":
				return "HDMI4"; //$NON-NLS-1$
			case "34":
				return "HDMI1_PC"; //$NON-NLS-1$
			case "36":
				return "HDMI2_PC"; //$NON-NLS-1$
			case "50":
				return "HDMI3_PC"; //$NON-NLS-1$
			case "52":
				return "HDMI4_PC"; //$NON-NLS-1$
			case "37":
				return "DisplayPort"; //$NON-NLS-1$
			case "38":
				return "DisplayPort2"; //$NON-NLS-1$
			case "64":
				return "DTV"; //$NON-NLS-1$
			case "31":
				return "DVI_VIDEO"; //$NON-NLS-1$
			case "13":
				return "AV2"; //$NON-NLS-1$
			case "14":
				return "Ext"; //$NON-NLS-1$
			case "85":
				return "HDBaseT"; //$NON-NLS-1$
			case "97":
				return "WiFi"; //$NON-NLS-1$
			case "48":
				return "ATV"; //$NON-NLS-1$
			case "101":
				return "WebBrowser"; //$NON-NLS-1$
			case "102":
				return "SamsungWorkspace";
			case "99":
				return "URLLauncher";
			case "1000":
				return "PanelOff";
			default:
				return "N/A(" + inputsource + ")"; //$NON-NLS-1$
		}
	}

	/**
	 * Two-way mapping: a code gives its upper-case identifier, and an identifier gives its code.
	 * Example: "33" gives HDMI1, and HDMI1 gives "33". The identifiers differ from
	 * getInputSource's display names, for example S-VIDEO against S-Video. Matching is
	 * case-sensitive, null gives "", and any unknown value gives "". Codes are digits and
	 * identifiers are not, so one switch can serve both directions.
	 */
	public static String convertInputSource(String codeOrName) {
		if (codeOrName == null) {
			return ""; //$NON-NLS-1$
		}

		switch (codeOrName) {
			//convert a code to a name
			case "20":
				return "PC"; //$NON-NLS-1$
			case "30":
				return "BNC"; //$NON-NLS-1$
			case "24":
				return "DVI"; //$NON-NLS-1$
			case "12":
				return "AV"; //$NON-NLS-1$
			case "4":
				return "S-VIDEO"; //$NON-NLS-1$
			case "8":
				return "COMPONENT"; //$NON-NLS-1$
			case "32":
				return "MAGICINFO"; //$NON-NLS-1$
			case "96":
				return "MAGICINFO-LITE"; //$NON-NLS-1$
			case "80":
				return "PLUGIN_MODULE"; //$NON-NLS-1$
			case "33":
				return "HDMI1"; //$NON-NLS-1$
			case "35":
				return "HDMI2"; //$NON-NLS-1$
			case "49":
				return "HDMI3"; //$NON-NLS-1$
			case "51":
				return "HDMI4"; //$NON-NLS-1$
			case "34":
				return "HDMI1_PC"; //$NON-NLS-1$
			case "36":
				return "HDMI2_PC"; //$NON-NLS-1$
			case "50":
				return "HDMI3_PC"; //$NON-NLS-1$
			case "52":
				return "HDMI4_PC"; //$NON-NLS-1$
			case "37":
				return "DISPLAY_PORT"; //$NON-NLS-1$
			case "38":
				return "DISPLAY_PORT2"; //$NON-NLS-1$
			case "64":
				return "DTV"; //$NON-NLS-1$
			case "31":
				return "DVI_VIDEO"; //$NON-NLS-1$
			case "13":
				return "AV2"; //$NON-NLS-1$
			case "14":
				return "EXT"; //$NON-NLS-1$
			case "85":
				return "HD_BASE_T"; //$NON-NLS-1$
			case "97":
				return "WIFI"; //$NON-NLS-1$
			case "48":
				return "ATV"; //$NON-NLS-1$
			case "101":
				return "WEB_BROWSER"; //$NON-NLS-1$
			case "102":
				return "SAMSUNG_WORKSPACE";
			case "99":
				return "URL_LAUNCHER";
			case "1000":
				return "PANEL_OFF";
			//convert a name to a code
			case "PC":
				return "20"; //$NON-NLS-1$
			case "BNC":
				return "30"; //$NON-NLS-1$
			case "DVI":
				return "24"; //$NON-NLS-1$
			case "AV":
				return "12"; //$NON-NLS-1$
			case "S-VIDEO":
				return "4"; //$NON-NLS-1$
			case "COMPONENT":
				return "8"; //$NON-NLS-1$
			case "MAGICINFO":
				return "32"; //$NON-NLS-1$
			case "MAGICINFO-LITE":
				return "96"; //$NON-NLS-1$
			case "PLUGIN_MODULE":
				return "80"; //$NON-NLS-1$
			case "HDMI1":
				return "33"; //$NON-NLS-1$
			case "HDMI2":
				return "35"; //$NON-NLS-1$
			case "HDMI3":
				return "49"; //$NON-NLS-1$
			case "HDMI4":
				return "51"; //$NON-NLS-1$
			case "HDMI1_PC":
				return "34"; //$NON-NLS-1$
			case "HDMI2_PC":
				return "36"; //$NON-NLS-1$
			case "HDMI3_PC":
				return "50"; //$NON-NLS-1$
			case "HDMI4_PC":
				return "52"; //$NON-NLS-1$
			case "DISPLAY_PORT":
				return "37"; //$NON-NLS-1$
			case "DISPLAY_PORT2":
				return "38"; //$NON-NLS-1$
			case "DTV":
				return "64"; //$NON-NLS-1$
			case "DVI_VIDEO":
				return "31"; //$NON-NLS-1$
			case "AV2":
				return "13"; //$NON-NLS-1$
			case "EXT":
				return "14"; //$NON-NLS-1$
			case "HD_BASE_T":
				return "85"; //$NON-NLS-1$
			case "WIFI":
				return "97"; //$NON-NLS-1$
			case "ATV":
				return "48"; //$NON-NLS-1$
			case "WEB_BROWSER":
				return "101"; //$NON-NLS-1$
			case "SAMSUNG_WORKSPACE":
				return "102";
			case "URL_LAUNCHER":
				return "99";
			case "PANEL_OFF":
				return "1000";
			default:
				return "";
		}
	}

	/**
	 * True only when both configuration keys below exist and parse as true. A missing key or a
	 * ConfigException gives false. The configuration is read again on every call, so a change to
	 * it applies at once.
	 */
	public static Boolean isSupportNOC(){

		try {
			if(CommonConfig.get("thingworx.update.ui") != null &&
					CommonConfig.get("thingworx.update.enable") != null &&
						Boolean.parseBoolean(CommonConfig.get("thingworx.update.ui")) && 
							Boolean.parseBoolean(CommonConfig.get("thingworx.update.enable"))) {
				return true;
			}
		} catch (ConfigException e1) {
			return false;
		}
		return false;
	}
	
	/**
	 * Returns the cabinet counts per cabinet group, comma-separated, in the order the DAO returns
	 * the group ids; for example "3,2". It gives "" when there are no groups. On SQLException it
	 * returns the counts gathered so far.
	 */
	public static String countLedCabinet(String parentDeviceId){
		String cabinetCnt="";
		try {
			List<Long> groupList = ledCabinetMgr.getLedCabinetGroupIds(parentDeviceId);
			if(groupList != null && groupList.size() > 0){
				for (int i = 0; i < groupList.size(); i++) {
					Long groupId = groupList.get(i);
					int count = ledCabinetMgr.getLedCabinetCountByGroup(parentDeviceId, groupId);
					if(cabinetCnt != null && cabinetCnt.length() > 0)
						cabinetCnt += ",";
					cabinetCnt += count;
				}
			}			
		} catch (SQLException e) {
			logger.error("",e);
		}
		return cabinetCnt;
	}
	
	/**
	 * For each user group the user manages, looks up the device organization group with the same
	 * name. Returns null, not an empty list, when the user manages none.
	 */
	public static List<Long> getOrgGroupIdByUserId(String userId) throws SQLException{
		
		UserGroupInfo userInfo = UserGroupInfoImpl.getInstance();
		DeviceGroupInfo deviceInfo = DeviceGroupInfoImpl.getInstance();
		
		List<UserGroup> list = userInfo.getUserManageGroupListByUserId(userId);
		
		List<Long>  deviceorgIds = null;
		
		if(list != null && list.size() > 0 ){
			deviceorgIds = new ArrayList<Long>();
			for(UserGroup user : list){
				deviceorgIds.add(Long.valueOf(deviceInfo.getOrganGroupIdByName(user.getGroup_name())));
			}
		}
		
		return deviceorgIds;
		
	}
	
	/**
	 * Same lookup as getOrgGroupIdByUserId, but wraps each id in a DeviceGroup that carries only
	 * the group id; null when nothing is managed.
	 */
	public static List<DeviceGroup> getDeviceGroupByUserId(String userId) throws SQLException{
		
		UserGroupInfo userInfo = UserGroupInfoImpl.getInstance();
		DeviceGroupInfo deviceInfo = DeviceGroupInfoImpl.getInstance();
		
		List<UserGroup> list = userInfo.getUserManageGroupListByUserId(userId);
		
		List<DeviceGroup> userGroup = null;
		
		if(list != null && list.size() > 0 ){
			userGroup = new ArrayList<DeviceGroup>();
			for(UserGroup user : list){
				DeviceGroup group = new DeviceGroup();
				group.setGroup_id(deviceInfo.getOrganGroupIdByName(user.getGroup_name()));
				userGroup.add(group);
			}
		}
		
		return userGroup;
		
	}
	
	/**
	 * Group 0 with managed organizations returns every group of those organizations, or null when
	 * that list is empty. Group 0 without managed organizations, or any other groupId, returns the
	 * child groups of the logged-in user's organization, or null when there are none. groupId is
	 * only tested against 0, and a null groupId throws on unboxing.
	 */
	public static List<Long> getGroupIdsByOrgManagerUserId(Long groupId,String userId) throws SQLException{
		DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
		UserInfoImpl.getInstance();
		
		if(groupId == 0){
			List<Long> deviceOrgIds = getOrgGroupIdByUserId(userId);
			if(deviceOrgIds != null && deviceOrgIds.size() > 0){
				
				List<DeviceGroup> groupList = groupDao.getAllDeviceGroups(deviceOrgIds);
				if (CollectionUtils.isNotEmpty(groupList)){
					List<Long> groupIds = new ArrayList<Long>();
					for (DeviceGroup deviceGroup : groupList) {
						groupIds.add(deviceGroup.getGroup_id());
					}
					return groupIds;
				}
				
			}else{
				String orgName = SecurityUtils.getLoginUser().getOrganization();
				String deviceOrgId =String.valueOf(deviceGroupDao.getOrganGroupIdByName(orgName)) ;
				List<DeviceGroup> groupList = groupDao.getChildGroupList(Integer.valueOf(deviceOrgId), true);
				if(groupList!= null && groupList.size() > 0){
					List<Long> groupIdList = new ArrayList<Long>();
					for(int i=0;i<groupList.size();i++){
						groupIdList.add(groupList.get(i).getGroup_id());
					}
					return groupIdList;
					
				}else{
					return null;
				}
			}
		}else{
			String orgName = SecurityUtils.getLoginUser().getOrganization();
			
			String deviceOrgId =String.valueOf(deviceGroupDao.getOrganGroupIdByName(orgName)) ;
			List<DeviceGroup> groupList = groupDao.getChildGroupList(Integer.valueOf(deviceOrgId), true);
			if(groupList!= null && groupList.size() > 0){
				List<Long> groupIdList = new ArrayList<Long>();
				for(int i=0;i<groupList.size();i++){
					groupIdList.add(groupList.get(i).getGroup_id());
				}
				return groupIdList;
				
			}else{
				return null;
			}
		}
		
		
		return null;
	}
	
	/**
	 * Only groupId 0 gives a list: the names of the groups the user manages, with empty names
	 * skipped. Any other groupId, or no managed groups, returns null.
	 */
	public static List<String> getOrgByOrgManagerUserId(Long groupId,String userId) throws SQLException{
		List<String> organizationList = null;
		if(groupId == 0l){
			UserGroupInfo userInfo = UserGroupInfoImpl.getInstance();
			List<UserGroup> list = userInfo.getMngGroupListByUserId(userId);
			if(list != null && list.size() > 0 ){
				organizationList = new ArrayList<String>();
				for(UserGroup group : list){
					if(!StringUtils.isEmpty(group.getGroup_name())){
						organizationList.add(group.getGroup_name());
					}
				}
			}
		}
		return organizationList;
	}

	/**
	 * False for the six types listed and true for everything else; a null deviceType throws
	 * NullPointerException in the switch.
	 */
	public static Boolean isSupportPlayingSchedule(String deviceType, Float deviceTypeVersion){
		switch (deviceType) {
			case "RMS":
			case "FLIP":
			case "RSPLAYER":
			case "RIPLAYER":
			case "RLEDBOX":
			case "RSIGNAGE":
				return false;
			default:
				return true;
		}
	}
	
	/**
	 * Returns the DAO's mapping result, or -1 for a null preconfigId or any exception, which is
	 * logged.
	 */
	public static int setPreconfigGroupMap(String preconfigId, String groupId){
		
		int result = -1;
		
		try{
			if(preconfigId != null){
			
				DevicePreconfigInfo preconfigDao = DevicePreconfigInfoImpl.getInstance();
				result = preconfigDao.addPreconfigGroupMappingList(preconfigId, groupId);
					
			}

		}catch(Exception e){
			logger.error("[DeviceUtils:setPreconfigGroupMap] fail, "+e.getMessage());
		}
		
		return result;
		
	}
	
	/**
	 * Sends the preconfig to each connected device in each listed group, with ids comma-separated
	 * and trimmed. The result stays -1 in every case, so outcomes appear only in the log. One
	 * device's failure does not stop the others, but a non-numeric group id ends the whole loop.
	 */
	public static int deployPreconfig(String preconfigId, String groupIds){
		
        int result = -1;
        try{
        	
         DevicePreconfigInfo preconfigInfo = DevicePreconfigInfoImpl.getInstance();
		 DeviceGroupInfo groupInfo = DeviceGroupInfoImpl.getInstance();
        	
    		 if(groupIds != null && groupIds.length() > 0){
    			 
    			 String[] groupArray = groupIds.split(",");
    			 
     			for(String groupId : groupArray){
					List<Device> deviceList =	groupInfo.getChildDeviceList((int) Long.parseLong(groupId.trim()));
					if(deviceList != null && deviceList.size() > 0) {
						
						for (Device device : deviceList) {
								try {
									int ret = 0;
										
										if(isConnected(device.getDevice_id())) {
											ret = preconfigInfo.deployToDevice(device);
											logger.info("Deploy Preconfig ret : "+ret+", device : "+device.getDevice_id());
										}else{
											logger.info("Deploy Preconfig Failed : Device is not connected. "+device.getDevice_id());
										}
									} 
								catch (Exception e) {
									logger.error("Failed to send preconfig. " + device.getDevice_id(), e);
								}
						}
						
					}
				 }
	         }
	        } catch (Exception e) {
	        	logger.error("[DeviceUtils:setPreconfigGroupMap] fail, "+e.getMessage());
	     }
			return result;		
		}
		  
		/**
		 * Checks a Basic-style header against the device id. A leading Basic is removed by taking
		 * the part after the first space. The rest is Base64-decoded and split on ":". The user
		 * part must equal deviceId with ":" replaced by "-", and the password is checked by
		 * checkDeviceAuthorizationUtil. Example: device aa:bb expects the user aa-bb. A null
		 * header, or fewer than two parts after the split, gives false.
		 */
		public static boolean checkDeviceAuthorization(String authorization, String deviceId) {
			
			if(authorization == null) {
				return false;
			}
			
			boolean ret = false;
			try {
				
				if(authorization.startsWith("Basic")) {
					authorization = authorization.split(" ")[1];
				}
				
				deviceId	= deviceId.replace(":", "-");
			
				byte[] decoded = Base64.decodeBase64(authorization);
				String [] authstr = new String(decoded).split(":");
				
				if(authstr != null && authstr.length >= 2) {
					if(deviceId.equals(authstr[0]) == false) {
						return false;
					}
				}else { 
					return false;
				}
				
				ret = checkDeviceAuthorizationUtil(authstr[0],authstr[1]);
				
				if(ret == false){
					logger.info("Authorization Failed : " + authstr[0]);
				}
			} catch (ArrayIndexOutOfBoundsException ae) {
				logger.error("", ae);
				ret = false;
			}
			
			return ret;
		}

		/**
		 * Compares pw with the password stored for id through SecurityUtils.matchPassword. Any
		 * exception, including a failed lookup, gives false.
		 */
		public static boolean checkDeviceAuthorizationUtil(String id, String pw) {
			try {
				DownloadInfo downloadInfo = DownloadInfoImpl.getInstance();
				String userpw = downloadInfo.getPassword(id);

				return SecurityUtils.matchPassword(pw, userpw);

			} catch(Exception e) {
				logger.error("Device Authorization Failed. " + e.getMessage());
			}

			return false;
		}
    
    /**
     * Loads the map of device type to maximum version once, then looks the type up in it. An
     * unknown type gives null. An empty database result leaves the cache null, so the next call
     * queries again. An SQLException returns 1.0 without caching anything.
     */
    public static Float getMaxDeviceVersion(String deviceType){
    	
    	try {
    		if(deviceTypeAndVersion==null){
    			List<Map<String, Float>> list= deviceDao.getMaxDeviceTypeVersion();
            	if(list!=null&&list.size()>0){
                	deviceTypeAndVersion=new HashMap<String, Float>();
            		for(int i=0;i<list.size();i++){
            			Map<String, Float> temp=list.get(i);
						// Both values go through toString, so device_type and max_device_version
						// rows of any runtime type convert, as long as neither is null.
						deviceTypeAndVersion.put(temp.get("device_type").toString(),Float.valueOf(temp.get("max_device_version").toString()));
            		}
            	}
    		}
    		return deviceTypeAndVersion != null ? deviceTypeAndVersion.get(deviceType) : null;
		} catch (SQLException e) {
			return 1.0f;
		}
    }
    
    /**
     * Gathers the general, system setup, display and security config into one DeviceControl. Each
     * part that throws is set to null on its own, so a partial result is normal. A null cache
     * makes at least the general part null, because booleanValue is called inside its try. The
     * outer catch returns null only for failures outside those parts.
     */
    public static DeviceControl getDeviceControlInfo(String deviceId,Boolean cache){
		try {
			DeviceControl ret=new DeviceControl();
			String maxVersion="PREMIUM";
			try{
			DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
			DeviceGeneralConf generalConf=deviceDao.getDeviceGeneralConf(deviceId,cache.booleanValue());
			ret.setGeneral(generalConf);
			}catch(Exception e){
				ret.setGeneral(null);
			}
			
			try{
			DeviceSystemSetupConfManager deviceConfDao = DeviceSystemSetupConfManagerImpl.getInstance(maxVersion);
			DeviceSystemSetupConf setup=deviceConfDao.getDeviceSystemSetupConf(deviceId,cache);
			ret.setSetup(setup);
			}catch(Exception e){
				ret.setSetup(null);
			}
			try{
			DeviceDisplayConfManager deviceDisplayConfDao = DeviceDisplayConfManagerImpl.getInstance();
			DeviceDisplayConf displayConf = deviceDisplayConfDao.getDeviceDisplayConf(deviceId,cache);
			ret.setDisplay(displayConf);
			}catch(Exception e){
				ret.setDisplay(null);
			}
			
			try{
			DeviceSecurityConfManager deviceSecurityDao = DeviceSecurityConfManagerImpl.getInstance(maxVersion);
			DeviceSecurityConf securityConf=deviceSecurityDao.getDeviceSecurityConf(deviceId,cache);
			ret.setSecurity(securityConf);
			}catch(Exception e){
				ret.setSecurity(null);
			}
			ret.setTargetId(deviceId);
			return ret;
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}
	
	/**
	 * Maps a minimum priority to a device type. It differs from getDeviceType(long, String) by
	 * returning iPLAYER for 110 and by lacking -2, -90 to -94, -150 and 80 to 100. Unknown
	 * priorities give "default". minPriority must not be null.
	 */
	public static String getDeviceTypeByPriority(Long minPriority,String groupType){
		if(minPriority.longValue() == -1L){
			return "APLAYER";
		}else if(minPriority.longValue() == 1L){
			return "LPLAYER";
		}else if(minPriority.longValue() == 5L){
			return "SPLAYER";
		}else if(minPriority.longValue() == 10L){
			return "S2PLAYER";
		}else if(minPriority.longValue() == 20L){
			if("SIGNAGE".equals(groupType)){
				return "SIGNAGE";
			}
			return "S3PLAYER";
		}else if(minPriority.longValue() == 50L){
			if("LEDBOX".equals(groupType)){
				return "LEDBOX";
			}
			if("SIGNAGE".equals(groupType)){
				return "SIGNAGE";
			}
			return "S4PLAYER";
		}else if(minPriority.longValue() == 60L){
			return "S5PLAYER";
		}else if(minPriority.longValue() == 70L){
			return "S6PLAYER";
		}else if(minPriority.longValue() == 110L){
			return "iPLAYER";
		}else if(minPriority.longValue() == 1000L){
			return "SPLAYER";
		}else if(minPriority.longValue() == 2000L){
			return "SPLAYER";
		}else if(minPriority.longValue() == -100L){
			return "RS4PLAYER";
		}else if(minPriority.longValue() == -98L){
			return "RS5PLAYER";
		}else if(minPriority.longValue() == -96L){
			return "RS6PLAYER";
		}else if(minPriority.longValue() == -3L){
			return "RIPLAYER";
		}else if(minPriority.longValue() == -50L){
			return "FLIP";
		}else if(minPriority.longValue() == -48L){
			return "FLIP2";
		}else if(minPriority.longValue() == -46L){
			return "FLIP3";
		}else if(minPriority.longValue() == -44L){
			return "FLIP4";
		}else{
			return "default";
		}
	}
	
	
	/**
	 * Turns a stored config value into display text chosen by key. Null values stay null. Unknown
	 * keys pass the value through unchanged, except that Booleans become ON or OFF. Parsing
	 * failures in the ";"-string cases return null.
	 */
	public static Object convertBeautifiedString(String key,Object val){
		if(val==null)
			return null;
		String ret=null;
		switch(key){
			case "basic_source":
			{
				// unknown codes fall back to the last input source name
				int i;
				// The equality test runs before the bound check, and the bound stops at length -
				// 1, so the index never leaves either array.
				for(i=0;!String.valueOf(val).equals(DeviceConstants.INPUTSOURCE_CODE[i])&&i<DeviceConstants.INPUTSOURCE_CODE.length-1;i++);
				return DeviceConstants.INPUTSOURCE_NAME[i];
			}
			case "custom_logo":
				try{
					// "0;5" gives "OFF, 5 Sec". A first field of 1 gives Image, and any other
					// value gives Video. Fields after the second are ignored.
					String[] temp = ((String)val).split(";");
					if(temp.length>0){
						ret="";
						for(int i=0;i<temp.length;i++){
							if(i==0){
								ret+="0".equals(temp[i])?"OFF":"1".equals(temp[i])?"Image":"Video";
							}else if(i==1){
								ret+=", "+temp[i]+" Sec";
							}
						}
					}
				}catch(Exception e){
					ret=null;
				}
				
				return ret;
				
			case "web_browser_url":
				try{
					// The first field is the URL, or OFF for 0, and the second is a percentage. A
					// third field of 0 gives a fixed display label; any other value shows the
					// fourth field, and a missing fourth field turns the whole result into null.
					// Example: "0;80;0" gives "OFF, 80%, " followed by that label.
					String[] temp = ((String)val).split(";");
					if(temp.length>0){
						ret="";
						for(int i=0;i<temp.length;i++){
							if(i==0){
								ret+="0".equals(temp[i])?"OFF":temp[i];
							}else if(i==1){
								ret+=", "+temp[i]+"%";
							}else if(i==2){
								ret+=", "+("0".equals(temp[i])?"Samsung Display":temp[i+1]);
							}
						}
					}
				}catch(Exception e){
					ret=null;
				}
				return ret;
				
			case "advanced_osd_display_type":
				try{
					// Up to five flags, one per line, where 0 means On and any other value Off.
					// Example: "0;1" gives "Source OSD : On" followed by a line saying Not
					// Optimimum Mode OSD is Off.
					String[] temp = ((String)val).split(";");
					if(temp.length>0){
						ret="";
						for(int i=0;i<temp.length;i++){
							if(i==0){
								ret+="Source OSD : "+("0".equals(temp[i])?"On":"Off");
							}else if(i==1){
								ret+="\nNot Optimimum Mode OSD : "+("0".equals(temp[i])?"On":"Off");
							}else if(i==2){
								ret+="\nNo Signal OSD : "+("0".equals(temp[i])?"On":"Off");
							}else if(i==3){
								ret+="\nMDC OSD : "+("0".equals(temp[i])?"On":"Off");
							}else if(i==4){
								ret+="\nDownload Status Message : "+("0".equals(temp[i])?"On":"Off");
							}
						}
					}
				}catch(Exception e){
					ret=null;
				}
				
				return ret;
				
			case "pv_colortone":
				// 80 maps to Off and 1 to 5 map to named tones; any other value returns null. val
				// must be a Long, since the cast is not guarded in this case.
				if(((Long)val).longValue()==80)
					ret="Off";
				else if(((Long)val).longValue()==1)
					ret="Cool";
				else if(((Long)val).longValue()==2)
					ret="Standard";
				else if(((Long)val).longValue()==3)
					ret="Warm1";
				else if(((Long)val).longValue()==4)
					ret="Warm2";
				else if(((Long)val).longValue()==5)
					ret="Natural";
				return ret;
				
			case "pv_color_temperature":
				switch(((Long)val).intValue()){
					case 0: return "5,000K";
					case 1: return "6,000K";
					case 2: return "7,000K";
					case 3: return "8,000K";
					case 4: return "9,000K";
					case 5: return "10,000K";
					case 6: return "11,000K";
					case 7: return "12,000K";
					case 8: return "13,000K";
					case 9: return "14,000K";
					case 16: return "15,000K";
					case 35: return "3,500K";
					case 45: return "4,500K";
					case 55: return "5,500K";
					case 65: return "6,500K";
					case 75: return "7,500K";
					case 85: return "8,500K";
					case 95: return "9,500K";
					case 105: return "10,500K";
					case 115: return "11,500K";
					case 125: return "12,500K";
					case 135: return "13,500K";
					case 145: return "14,500K";
					case 155: return "15,500K";
					case 160: return "16,000K";
					case 253: return "2,800K";
					case 254: return "3,000K";
					case 255: return "4,000K";
				}
			case "pv_size":			
				switch(((Long)val).intValue()){
					case 1: return "16:9 Standard";
					case 4: return "Zoom";
					case 5: return "Zoom 1";
					case 6: return "Zoom 2";
					case 9: return "Fit to screen";
					case 11: return "4:3";
					case 12: return "Wide Fit";
					case 13: return "Custom";
					case 14: return "Smart View 1";
					case 15: return "Smart View 2";
					case 32: return "Original Ratio";
					case 49: return "Wide Zoom";
				}				
			case "pv_digitalnr":
				switch(((Long)val).intValue()){
					case 0: return "Off";
					case 1: return "On";
					case 2: return "Medium";
					case 3: return "High";
					case 4: return "Auto";	
					case 5: return "Auto Visualization";
				}
			case "pv_filmmode":
				switch(((Long)val).intValue()){
					case 0: return "Off";
					case 1: return "Auto1";
					case 2: return "Auto2";
					case 3: return "Cinema Smooth";
				}
			case "pv_hdmi_black_level":
				switch(((Long)val).intValue()){
					case 0: return "Normal";
					case 1: return "Low";
					case 2: return "Auto";
				}
			case "sound_mode":
				switch(((Long)val).intValue()){
					case 0: return "Standard";
					case 1: return "Music";
					case 2: return "Movie";
					case 3: return "Clear Voice";
					case 4: return "Custom";
					case 5: return "Amplify";
				}
			case "diagnosis_alarm_temperature":
			case "diagnosis_monitor_temperature":
			 	// Temperatures of zero or below return null; positive values pass through
			 	// unchanged as the Long.
			 	if(((Long)val).longValue()<=0){
					return null;
				}else
					return val;
				
			case "diagnosis_panel_on_time":
				// Two ";" fields form a count high * 256 + low, divided by 6 with integer
				// division. A low field of "0" gives 0. Example: "1;44" gives (256 + 44) / 6 = 50.
				// Any other field count gives 0. The result is an Integer, not a String.
				String[] panelTime =((String)val).split(";");
				int ptemp=0;
				if(panelTime.length==2){	
					if(!panelTime[1].equals("0"))
				    	ptemp= (Integer.valueOf(panelTime[0])*256 + Integer.valueOf(panelTime[1]));
					if(ptemp!=0)
						ptemp/=6;
				}
				return ptemp;
			case "mnt_safety_lock":
			case "misc_panel_lock":
			case "misc_all_lock":
			case "touch_control_lock":
			case "capture_lock":
			case "misc_server_network_setting":
			case "bluetooth_lock":
			case "wifi_lock":
			case "screen_monitoring_lock":
			case "remote_control_server_lock":
			case "basic_mute":		
				// 0 means UnLocked and 1 means Lock; other values give null. basic_mute uses the
				// same wording.
				if(((Long)val).longValue()==0)
					return "UnLocked";
				else if(((Long)val).longValue()==1)
					return "Lock";
				else
					return null;
				
			case "misc_block_usb_port":
			case "misc_block_network_connection":
			case "misc_remocon":
				// These three keys use the opposite mapping: 0 is Lock and 1 is Unlocked.
				if(((Long)val).longValue()==0)
					return "Lock";
				else if(((Long)val).longValue()==1)
					return "Unlocked";
				else
					return null;
				
			case "timer1":
			case "timer2":
			case "timer3":
			case "timer4":
			case "timer5":
			case "timer6":
			case "timer7":
				try{
				// The digit after "timer" selects the 1-based entry, so timer3 reads element 2. A
				// list shorter than that gives null.
				int index=Integer.parseInt(key.substring(5));
				List<DeviceTimeTimerConf> tempConf = (List<DeviceTimeTimerConf>)val; 
				if(tempConf.size()<index)
					return null;
				
				DeviceTimeTimerConf conf2= tempConf.get(index-1);
				if(ret==null)
					ret="";
				if("1".equals(conf2.getTimer_on_status())){
					ret+="On Time : ";
					// The time renders as hour:minute with the minute zero-padded, then AM when
					// ampm is "1" and PM otherwise; for example hour 7, minute 5, ampm 1 gives
					// 7:05AM. Days come from getDayString. Holiday values 1 or 2 tag the on time,
					// and 1 or 3 the off time.
					ret+=conf2.getTimer_on_h()+":"+String.format("%02d",Integer.valueOf(conf2.getTimer_on_m()))+("1".equals(conf2.getTimer_on_ampm())?"AM":"PM");
					ret+=", "+getDayString(conf2.getTimer_manual_weekday());
					if("1".equals(conf2.getTimer_holiday_enable())||"2".equals(conf2.getTimer_holiday_enable()))
						ret+=", Holiday";
				}
				if("1".equals(conf2.getTimer_off_status())){
					if(!StringUtils.isEmpty(ret))
						ret+="\n";
					ret+="Off Time : ";
					ret+=conf2.getTimer_off_h()+":"+String.format("%02d",Integer.valueOf(conf2.getTimer_off_m()))+("1".equals(conf2.getTimer_off_ampm())?"AM":"PM");
					ret+=", "+getDayString(conf2.getTimer_off_manual_weekday());
					if("1".equals(conf2.getTimer_holiday_enable())||"3".equals(conf2.getTimer_holiday_enable()))
						ret+=", Holiday";
				}
				if("1".equals(conf2.getTimer_on_status())){	
					if(!StringUtils.isEmpty(ret))
						ret+="\n";
					ret+="Volume : "+conf2.getTimer_volume();
					ret+="\n";
					int i=0;
					// Same bounded scan as basic_source, so an unknown timer source shows the last
					// input source name.
					for(i=0;!conf2.getTimer_source().equals(DeviceConstants.INPUTSOURCE_CODE[i])&&i<DeviceConstants.INPUTSOURCE_CODE.length-1;i++);
					ret+="Source : "+DeviceConstants.INPUTSOURCE_NAME[i];
				}
				}catch(Exception e){
					ret=null;
				}
				return ret;
				
			case "advanced_fan_speed":
			case "basic_volume":
					// A negative fan speed or volume returns null; other values pass through.
					if(((Long)val).longValue()<0)
						return null;
					else
						return val;
					
			default:
				if(val instanceof Boolean){
					if((Boolean)val)
						return "ON";
					else
						return "OFF";
				}
				else{
					return val;
				}
		}
		
	}
	
	// every control is currently reported as supported
	public static boolean isSupported(String control,String deviceType){
		boolean isSupported=true;		
		if(!"FLIP".equals(deviceType)){
			switch(control){
				default : isSupported=true;
			}
		}return isSupported;
	}

	/**
	 * Parses groups of index:children:address, separated by ";", into objects. Groups with fewer
	 * than three ":" parts are skipped. Index and count are trimmed and parsed; the address is
	 * kept as is. A non-numeric index or count makes the whole result null. Null or empty input
	 * gives null. Example: "1:12:<address>" gives index 1 with 12 children.
	 */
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
		// The fixed masks are checked first: 127 is Everyday, 126 Mon - Sat, 62 Mon - Fri and 0
		// Once. Other positive masks are decomposed from the highest bit down, and each day is put
		// in front, so the text reads Sun first. Example: 65 = 64 + 1 gives Sun/Sat, and 10 = 8 +
		// 2 gives Mon/Wed. Negative values give "", and non-numeric text throws
		// NumberFormatException.
		String ret = "";
		int manual = Integer.parseInt(day);
		if (manual == 127) {
			ret = "Everyday";
		} else if (manual == 126) {
			ret = "Mon - Sat";
		} else if (manual == 0) {
			ret = "Once";
		} else if (manual == 62) {
			ret = "Mon - Fri";
		} else if (manual > 0) {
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
	 * Parses code:value pairs separated by ";" into maps holding the integer code, the integer
	 * value and the getInputSource text. Example: "33:1;20:0" gives codes 33 (HDMI1) and 20 (PC).
	 * A non-numeric part stops parsing and returns the pairs read so far. A pair without a value
	 * throws NoSuchElementException, which is not caught.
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
	 * Inverse of stringToSourceLockList: joins code:value pairs with ";". Example: two entries
	 * give "33:1;20:0". Null or empty input returns null, not "". retValue + ";" uses
	 * AtomicReference.toString, which is the current value, so the concatenation works inside the
	 * lambda.
	 */
	public static String sourceLockListToString(List<HashMap<String, Object>> sourceLockList) {
		if (null == sourceLockList || sourceLockList.isEmpty()) {
			return null;
		}

		AtomicReference<String> retValue = new AtomicReference<>("");
		sourceLockList.forEach(stringObjectHashMap -> {
			if (!retValue.get().isEmpty()) {
				retValue.set(retValue + ";");
			}
			retValue.set(retValue.get() + stringObjectHashMap.get("code"));
			retValue.set(retValue.get() + ":" + stringObjectHashMap.get("value"));
		});

		return retValue.get();
	}

	/**
	 * Takes the first ";" field, then its first space-separated word, and joins the first two "-"
	 * parts. Example: "T-ABC-1000.5 beta;x" gives T-ABC. Fewer than two parts, or a null input,
	 * gives null.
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
		// The flag string is read by character position. Index 6 is the seventh character, so a
		// string of seven or more characters with "1" there returns true. Example: "0000001" gives
		// true, while "000000" is too short and gives false.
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
		// The key comes from the device's pincode encryption key. The CBC path calls a static
		// decrypt with the key first, and the other path uses an AES256Cipher instance. Any
		// failure is logged and returns null. useRandomIV() in this class always returns false.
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
				// AesCbcCipher.encrypt takes the data before the key, the reverse of the decrypt
				// call in decode.
				return AesCbcCipher.encrypt(data, key);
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
		// Deletes entries in filePath according to type. For platform, in any letter case, every
		// entry whose name lacks "zip" is deleted. For any other type, only names containing both
		// "zip" and a non-empty fileName are deleted. It returns true when the directory exists
		// and could be listed, whatever the individual deletes do.
		String TYPE_PLATFORM = "platform";
		if (filePath.exists()) {
			File[] files = filePath.listFiles();
			if(files == null)
				return false;
			for (File file : files) {
				if(file== null)
					continue;
				if(TYPE_PLATFORM.equalsIgnoreCase(type) && file.getName().contains("zip"))
					continue;
				if(!TYPE_PLATFORM.equalsIgnoreCase(type) && !file.getName().contains("zip"))
					continue;
				if(!TYPE_PLATFORM.equalsIgnoreCase(type) && (StringUtils.isEmpty(fileName) || !file.getName().contains(fileName)))
					continue;
				file.delete();
			}
			return true;
		}
		return false;
	}

	public static boolean isDeviceReadAuthorityPresent() throws SQLException {
		// A current user is required; the check then asks whether the ability list contains a map
		// equal, under the Map contract, to one holding ABILITY_NAME set to Device Read Authority.
		// No user gives false.
		User curUser = SecurityUtils.getUserContainer().getUser();
		AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();
		if (curUser != null) {
			List abilityList = abilityInfo.getAllAbilityListByUserId(curUser.getUser_id());
			Map<String, String> deviceReadMap = new CaseInsensitiveMap();
			deviceReadMap.put("ABILITY_NAME", "Device Read Authority");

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

		// The input has the form mode,layout, with a one-character mode. Modes 0 to 3 are written
		// to both the display config and its extension, and the layout part is returned. Example:
		// "2,1:12:x" stores mode 2 and returns "1:12:x". Empty arguments or a malformed string
		// return the input unchanged. A mode outside 0 to 3 returns only the layout, without
		// storing anything.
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

		// The split position guarantees a one-character prefix, but a non-digit there makes
		// parseLong throw NumberFormatException out of the method.
		Long display_output_mode = Long.parseLong(extractedInfo.get(0));
		String cabinet_group_layout = extractedInfo.get(1);

		if (display_output_mode < 0 || display_output_mode > 3) {
			logger.error("Invalid value found for display output mode!");
			return cabinet_group_layout;
		}

		DeviceDisplayConf info = new DeviceDisplayConf();
		info.setDevice_id(deviceId);
		info.setDisplay_output_mode(display_output_mode);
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

		// The first comma must be at index 1. Anything else, including no comma (-1) or a
		// two-digit mode such as "10,", returns null. Example: "A,B,C" gives [A, "B,C"].
		List<String> result = new ArrayList<>();

		if (display_and_cabinet_info == null) {
			return null;
		}

		int splitIdx = display_and_cabinet_info.indexOf(",");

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

	/**
	 * Maps a group priority to a device type name. The cast to int truncates long values outside
	 * the int range before matching. 5, 1000 and 2000 all map to SPLAYER, and unknown values give
	 * "default".
	 */
	public static String getDeviceType(long priority, String groupType) {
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
		// Priorities 20 and 50 keep SIGNAGE (and LEDBOX at 50); any other groupType gives the
		// priority's own player, S3PLAYER or S4PLAYER.
		case 20:
			if ("SIGNAGE".equals(groupType))
				return "SIGNAGE";
			if ("S3PLAYER".equals(groupType))
				return "S3PLAYER";
			return "S3PLAYER";
		case 50:
			if ("LEDBOX".equals(groupType))
				return "LEDBOX";
			if ("SIGNAGE".equals(groupType))
				return "SIGNAGE";
			if ("S4PLAYER".equals(groupType))
				return "S4PLAYER";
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

	/**
	 * Server admins and users of the ROOT organization count every unapproved device. Other users
	 * with org device permissions count within the groups they have authority over, or get 0 when
	 * they have none. Without those permissions, they count within the groups from
	 * getGroupIdsByOrgManagerUserId. That call receives the login organization id as its groupId,
	 * where only 0 changes the result.
	 */
	public static int getUnapprovedDeviceCountByUser(User user) throws SQLException {
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		int res = 0;
		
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

			if(!permissionDeviceGroupList.isEmpty())
				res = deviceGroup.getUnapprovedDeviceCountByUser(permissionDeviceGroupList);
		} else {
			List<Long> groupIds = getGroupIdsByOrgManagerUserId(loginUserOrgId, user.getUser_id());
			res = deviceGroup.getUnapprovedDeviceCountByUser(groupIds);
		}

		return res;
	}
	
	/**
	 * Parses a list written like [a, b] by removing the brackets and splitting on exactly ", ".
	 * Example: "[D1, D2]" gives D1 and D2. A missing key makes replace throw NullPointerException,
	 * and "[]" gives one empty element.
	 */
	public static String[] getLogEnabledDevicesListFromConfig() throws ConfigException {
		String configValue = CommonConfig.get("device.log4j.devices");
		configValue = configValue.replace("[", "").replace("]", "");
		String[] devicesList = configValue.split(", ");
		return devicesList;
	}
	
	/**
	 * Any exception from the DAO is logged and returns null, so callers must expect null as well
	 * as a list.
	 */
	public static List<String> getLogEnabledApprovedDevicesListFromDB() throws SQLException  {
		DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
		List<String> devicesList = null;
		try {
			devicesList = deviceInfo.getLoggingEnabledDeviceIds();
		} catch(Exception e) {
			logger.error("Unable to fetch log enabled device from db : ", e);
		}
		return devicesList;
	}
}
