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

public class DeviceUtils {
	static Logger logger = LoggingManagerV2.getLogger(DeviceUtils.class);

	static DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
	static DeviceDisplayConfManager deviceDisplayDao = DeviceDisplayConfManagerImpl.getInstance();
	static DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
	static LedCabinetConfManager ledCabinetMgr = LedCabinetConfManagerImpl.getInstance();
	static DeviceSystemSetupConfManager systemSetupDao = DeviceSystemSetupConfManagerImpl.getInstance();
	static LicenseManager licenseMgr = LicenseManagerImpl.getInstance();
	static SlmLicenseManager slmlicenseMgr = SlmLicenseManagerImpl.getInstance();
	static MonitoringManager motMgr = MonitoringManagerImpl.getInstance();

	private static float suppDatalinkVersion = 0;
	private static float suppSetupExtVersion = 0;

	private static final String CONNECTIONINFO_REPOSITORY_LOOKUP_ID = "CONNECTIONINFO_MEMORY_MAP";
	private static Map<String, Float> deviceTypeAndVersion = null;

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

	static Boolean alwaysFullSize;

	// Read the thumbnail full-size setting from the configuration, defaulting to false.
	static {
		// Defaults to false. parseBoolean returns true only for "true" in any letter case, and a
		// config error keeps the default.
		alwaysFullSize = false;
		try {
			if (CommonConfig.get("device.thumbnail.alwaysfullsize") != null) {
				alwaysFullSize = Boolean.parseBoolean(CommonConfig.get("device.thumbnail.alwaysfullsize"));
			}
		} catch (ConfigException e) {
			logger.error("", e);
		}
	}

	public static float setSuppClientVersion(String configToken) {
		float version = 0;
		try {
			// Any failure here leaves the version at 0, including a missing key, a null value or
			// text that is not a float.
			version = Float.parseFloat(CommonConfig.get(configToken));
		} catch (Exception ex) {
		}
		return version;
	}

	public static float getSuppDatalinkClientVersion() {
		// Zero means the value has not been loaded yet. If the key is missing or is not a number,
		// the value stays 0, so the configuration is read again on every call.
		if (suppDatalinkVersion == 0) {
			suppDatalinkVersion = setSuppClientVersion("supp.client_version.datalink");
		}
		logger.error("[MagicInfo_DeviceUtils] supp datalink version = " + suppDatalinkVersion);
		return suppDatalinkVersion;
	}

	public static float getSuppSetupExtClientVersion() {
		// Uses the same lazy loading as the datalink version. A result of 0 is never cached, so a
		// missing key is looked up again on each call.
		if (suppSetupExtVersion == 0) {
			suppSetupExtVersion = setSuppClientVersion("supp.client_version.setup_ext");
		}
		logger.error("[MagicInfo_DeviceUtils] supp setupExt version = " + suppSetupExtVersion);
		return suppSetupExtVersion;
	}


	public static List<String> getTagIdStringList(String deviceId) {
		List<String> result = new ArrayList<String>();

		try {
			List<Map> tagIdList = systemSetupDao.getDeviceTag(deviceId);

			if (tagIdList != null) {
				for (int j = 0; j < tagIdList.size(); j++) {
					// Every row must hold a non-null "tag_id". A missing one throws inside the try
					// block, and the whole method then returns null.
					result.add(tagIdList.get(j).get("tag_id").toString());
				}
				// An empty tag list gives ["0"] as the default tag. A null list gives an empty
				// result, and any exception gives null.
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
	 * Counts only non-directory entries. A null path, an unreadable file or a corrupt archive all
	 * return 0.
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
			zipFile = zipFile.replace("\\", "/");
			zip_file = new ZipFile(zipFile);
			Enumeration<? extends ZipEntry> e = zip_file.entries();
			while (e.hasMoreElements()) {
				ZipEntry entry = e.nextElement();

				// Only the base name of the entry path is compared. For example, "fw/INFO.TXT"
				// matches info.txt.
				String fileName = SecurityUtils.getSafeFile(entry.getName()).getName();
				if (fileName != null && fileName.equalsIgnoreCase(VER_FILE_NAME)) {
					String entryName = entry.getName();
					zip_entry = zip_file.getEntry(entryName);
					InputStream input = null;
					BufferedReader br = null;

					try {
						input = zip_file.getInputStream(zip_entry);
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
		// Null arguments return null before any file is opened.
		if (null == zipFilePath || null == searchFileName) return null;

		String filePath = null;
		ZipFile zipFile = null;
		ZipEntry zipEntry = null;
		InputStream is = null;

		try {
			zipFilePath = zipFilePath.replace("\\", "/");
			zipFile = new ZipFile(zipFilePath);
			Enumeration<? extends ZipEntry> e = zipFile.entries();
			while (e.hasMoreElements()) {
				ZipEntry entry = e.nextElement();
				String fileName = SecurityUtils.getSafeFile(entry.getName()).getName();
				// Matching uses the base name and ignores case, the same as getSoftwareVersion.
				if (fileName != null && fileName.equalsIgnoreCase(searchFileName)) {
					zipEntry = zipFile.getEntry(fileName);
					is = zipFile.getInputStream(zipEntry);

					// Create Output Path.
					String directoryPath = zipFilePath.replace(".zip", "");
					// The output directory is the archive path with every ".zip" removed. For
					// example, "/data/pkg.zip" becomes "/data/pkg". mkdir creates only the last
					// level and does nothing if the directory already exists.
					new File(directoryPath).mkdir();

					Path targetPath = Paths.get(directoryPath, zipEntry.getName());
					// filePath is set before the copy. If the copy then fails, the path is still
					// returned even though the file may not exist.
					filePath = targetPath.toString();

					// Remove existing target file.
					File targetFile = new File(filePath);
					// Files.copy without REPLACE_EXISTING fails when the target exists. Deleting
					// first lets a repeated extraction overwrite the earlier copy.
					if (targetFile.exists()) targetFile.delete();

					// Unzip file.
					Files.copy(is, targetPath);
					// Only the first matching entry is extracted.
					break;
				}
			}
		} catch (IOException ioe) {
			logger.error("Error zip file", ioe);
		} catch (Exception ioe) {
			logger.error("InputStream error!", ioe);
		} finally {
			try {
				// The entry stream is closed before the ZipFile that owns it.
				if (is != null) is.close();
				if (zipFile != null) zipFile.close();
			} catch (IOException ioe) {
				logger.error("Error close zip file", ioe);
			}
		}

		return filePath;
	}

	/**
	 * Builds the parser from the factory in DocumentUtils. Any parse or I/O error is rethrown
	 * unchanged to the caller.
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

	public static String getSoftwareVersionCustomFormat(String zipFile) {
		String version = null;
		String INNER_INFO_FILE_NAME = "pkginfo.xml";
		String VERSION_NODE_NAME = "packagever";
		// Extracts pkginfo.xml next to the archive, and the file stays on disk afterwards. If the
		// file is not found, infoFilePath is null, so the stream constructor below throws. That
		// error is logged and the method returns null.
		String infoFilePath = getSearchZipFile(zipFile, INNER_INFO_FILE_NAME);
		InputStream is = null;
		try {
			is = new FileInputStream(infoFilePath);
			Document doc = parseXML(is);
			NodeList nl = doc.getElementsByTagName(VERSION_NODE_NAME);
			// Takes the text of the first <packagever> element only. If there is no such element
			// or it is empty, item(0) or the child is null, the exception is logged and the method
			// returns null.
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

}
