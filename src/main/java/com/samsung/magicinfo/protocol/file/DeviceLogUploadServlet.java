/*
 * Receives device log uploads over HTTP and stores them in a per-device folder under the contents
 * home. Each request carries the device id, token, status and an optional filename in headers. The
 * servlet matches these against the device's log-collect records from DeviceInfo and uses the
 * status to pick one of three steps. END closes the record. START prepares the folder and writes
 * the Base64-decoded key headers to files. PROCESSING appends the body to a log file and splits it
 * into numbered files once a file grows past the configured size. The folder and key files are
 * created only by START, so PROCESSING chunks rely on a START having come first. Outcomes are
 * reported to the device through response status codes taken from DeviceConstants.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.DiagnosisConstants;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.constants.DeviceConstants;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceLogCollectEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;

/**
 * Servlet that handles every phase of a device log collection on one endpoint, with the phase
 * chosen by the status header.
 */
public class DeviceLogUploadServlet extends HttpServlet {
	private static final long serialVersionUID = 7240807302591007139L;

	final String TYPE_PLATFORM = "platform";
	final String TYPE_W_PLAYER = "wplayer";
	final String TYPE_THIRD_APPLICATION = "third_application";

	/**
	 * Instance field, so it counts across all devices and requests served by this servlet
	 * instance, not per device; a START request resets it to zero.
	 */
	int nServletCalledCount = 0;
	/**
	 * Threshold for re-sending the collect request: the check runs before the increment, so
	 * starting from zero the 22nd matching stopped request triggers it, and the counter then
	 * restarts at one.
	 */
	int MAX_SERVLET_CALLED_COUNT = 20; // request call's count before the log
										// collect request is sent again

	private static long maxLogFileSize = CommonUtils.getConfigLongNumber(
			"device.log_collect.max_size",
			10485760L,
			419430400L);

	Logger logger = LoggingManagerV2.getLogger(DeviceLogUploadServlet.class);

	/**
	 * Handle the HTTP Get method by delegating to doPost
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// To take care of encoding
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/plain; charset=UTF-8");
		// GET shares the POST handling, so a device may use either method with the same headers.
		doPost(request, response);
	}

	/**
	 * Handle the HTTP Post method carrying the device log upload
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// To take care of encoding
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/plain; charset=UTF-8");

		System.out.println("setCharacterEncoding : " + request.getContentType());

		String deviceId = request
				.getHeader("deviceId");
		String deviceToken = request
				.getHeader("token");
		String deviceStatus = request
				.getHeader("status");
		String encryptionKey = request
				.getHeader("encryptionKey");
		String diagnosticEncryptionKey = request
				.getHeader("diagnosticEncryptionKey");
		String deviceFilename = request
				.getHeader("filename");

		FileOutputStream outputStream = null;
		FileChannel fileChannel = null;
		InputStream inputStream = null;

		try {
			logger.error("[DeviceLogUploadServlet] DeviceId : " + deviceId
					+ ", status : " + deviceStatus);

			DeviceInfo deviceDao = DeviceInfoImpl.getInstance();

			// A device can have several records, one per category script; the loop below keeps the
			// last record whose status is not END as the active one.
			List<DeviceLogCollectEntity> deviceLogCollectEntityList = deviceDao
					.getDeviceLogProcessInfo(deviceId);
			
			DeviceLogCollectEntity logInfo = null;
			for(DeviceLogCollectEntity logCollectEntity : deviceLogCollectEntityList )
			{

				// A record that is already END but carries the caller's token means the device is
				// still sending for a collection the user stopped; once this happens often enough,
				// a fresh request id is issued through DeviceConfManager.
				if (logCollectEntity.getStatus().equalsIgnoreCase(
						"END")
						&& deviceToken.equalsIgnoreCase(logCollectEntity
								.getToken())) {
					// this device's log collecting is stopped by user
					logger.error("[DeviceLogUploadServlet][ERROR] This device's collecting is stopped by user. (deviceid : "
							+ deviceId + ")");

					if (nServletCalledCount > MAX_SERVLET_CALLED_COUNT) {
						DeviceConfManager confMgr = DeviceConfManagerImpl
								.getInstance();
						String requestId = UUID.randomUUID().toString();

						confMgr.setDeviceLogProcessing(deviceId,
								logCollectEntity.getCategory_script(),
								requestId);

						nServletCalledCount = 0;
					}

					nServletCalledCount++;
				}
				else if (logCollectEntity.getStatus().equalsIgnoreCase(
						"END"))
				{
					// do nothing
				}
				else
				{
					logInfo = logCollectEntity;
				}
			}

			// No active record means nothing is being collected for this device, so the request is
			// refused before any file path is built.
			if (null == logInfo) {
				String responseCode = DeviceConstants.DEVICE_LOG_ERROR_INVALID[0];
				response.setStatus(Integer.valueOf(responseCode));
				return;
			}

			// Slashes in CONTENTS_HOME are turned into the platform separator so that the later
			// canonical-path comparison in isSubFolder sees consistent paths.
			String DEVICE_LOG_HOME = CommonConfig.get("CONTENTS_HOME")
					.replace('/', File.separatorChar)
					+ File.separatorChar
					+ "device_log";
			String logFileFolderPath = DEVICE_LOG_HOME + File.separator
					+ deviceId;
			// Name pattern is deviceId_token_filename; without a filename header, "deviceLog.txt"
			// is used, so device "D1" with token "T9" gets "D1_T9_deviceLog.txt".
			String fileName = deviceId
					+ "_"
					+ deviceToken
					+ "_"
					+ (deviceFilename != null ? deviceFilename
							: "deviceLog.txt");
			fileName = SecurityUtils.directoryTraversalChecker(fileName, null);

			logger.info("[DeviceLogUploadServlet] creating file (deviceid : "
					+ deviceId + ") fileName=" + fileName);

			String type = logInfo.getType();
			String categoryScript = logInfo.getCategory_script();

			// if the log type is platform, then treats it as only one file.
			if ("platform"
					.equalsIgnoreCase(type)) {
				// Platform logs ignore any filename sent by the device; the empty value later
				// sends them down the numbered-file branch, which writes one rolling file.
				deviceFilename = ""; // this will be used to save multiple files
										// in storage or not.
			}

			File logHome = SecurityUtils.getSafeFile(DEVICE_LOG_HOME);
			File logFileFolder = SecurityUtils.getSafeFile(logFileFolderPath);

			// Refuses a device id that resolves outside the log home, for example "../x", whose
			// canonical path is a sibling of device_log; the check applies only when both files
			// resolved to non-null.
			if (logHome != null && logFileFolder != null
					&& !isSubFolder(logHome, logFileFolder)) {
				String responseCode = DeviceConstants.DEVICE_LOG_ERROR_INVALID[0];
				response.setStatus(Integer.valueOf(responseCode));

				logger.error("[DeviceLogUploadServlet][ERROR] invalid device log folder. (deviceid : "
						+ deviceId + ")");
				return;
			}

			// to verify token
			String token = logInfo.getToken();
			// A token mismatch also closes the record, so the device must start a new collection
			// rather than retry with another token.
			if (!deviceToken.equalsIgnoreCase(token)) {
				String responseCode = DeviceConstants.DEVICE_LOG_WRONG_TOKEN[0];
				response.setStatus(Integer.valueOf(responseCode));

				deviceDao.updateDeviceLogProcessStatus(
						deviceId,
						type,
						categoryScript,
						"END");

				logger.error("[DeviceLogUploadServlet][ERROR] wrong token. (deviceid : "
						+ deviceId + ")");
				return;
			}

			// this is from device end, when log collecting is stopped at the
			// device side or failed.
			if (deviceStatus != null
					&& deviceStatus
							.equalsIgnoreCase("END")) {
				deviceDao.updateDeviceLogProcessStatus(
						deviceId,
						type,
						categoryScript,
						"END");

				logger.error("[DeviceLogUploadServlet] Log Collecting is stopped by device. (deviceid : "
						+ deviceId + ")");

			} else if (deviceStatus != null
					&& deviceStatus
							.equalsIgnoreCase("START"))
			// Device ready to get logs.
			{
				// START means a fresh collection, so the stopped-device counter is reset and
				// earlier files of this type are removed before new ones arrive.
				nServletCalledCount = 0;

				if (logFileFolder != null && logFileFolder.exists()) {
				
					// The file name stored on the record, which PROCESSING keeps updated, is
					// passed along so the cleanup can find the files from the previous run.
					if (DeviceUtils.deleteLogFile(logFileFolder, type, logInfo.getFile_name())) {
						logger.info("[DeviceLogUploadServlet] LogFilesFolder by type and files are cleaned up successfully! (deviceId : "
								+ deviceId + ")");
					} else {
						logger.info("[DeviceLogUploadServlet] Failed to clean up the logfilefolder by type. (deviceId : "
								+ deviceId + ")");
					}
				}

				// Home folder is created before the per-device folder because mkdir creates only
				// the last path element.
				if (logHome != null && !logHome.exists()) {
					boolean fSuccess = logHome.mkdir();
					if (fSuccess) {
						logger.info("[DeviceLogUploadServlet] make device log home folder successfully.");
					} else {
						logger.info("[DeviceLogUploadServlet] failed to make device log home folder.");
					}
				}

				// folder per deviceid to be created, so that per device stored
				// in it's own folder(for ex:deviceid).
				if (logFileFolder != null && !logFileFolder.exists()) {
					boolean fSuccess = logFileFolder.mkdir();
					if (fSuccess) {
						logger.info("[DeviceLogUploadServlet] make device log folder successfully. (deviceId : "
								+ deviceId + ")");
					} else {
						logger.info("[DeviceLogUploadServlet] failed to make device log folder . (deviceId : "
								+ deviceId + ")");
					}
				}

				if (logFileFolder != null && !logFileFolder.exists()) {
					boolean fSuccess = logFileFolder.mkdir();
					if (fSuccess) {
						logger.info("[DeviceLogUploadServlet] make device log folder by type successfully. (deviceId : "
								+ deviceId + ")");
					} else {
						logger.info("[DeviceLogUploadServlet] failed to make device log folder by type. (deviceId : "
								+ deviceId + ")");
					}
				}

				// save encryption key.
				if (encryptionKey != null
						&& !encryptionKey.equalsIgnoreCase("")
						&& encryptionKey.length() > 0) {

					String strBase64Decoded = new String(
							Base64.decodeBase64(encryptionKey.getBytes()));

					FileOutputStream fos = null;
					try {
						logger.info("[DeviceLogUploadServlet] encryptionKey file is created. for device id = "
								+ deviceId);
						// The key file is rewritten on each START, so it always holds the key sent
						// with the latest collection.
						File keyfile = SecurityUtils.getSafeFile(logFileFolder
								+ File.separator + DiagnosisConstants.key);
						fos = new FileOutputStream(keyfile);
						fos.write(Base64.decodeBase64(encryptionKey.getBytes()));

					} catch (IOException e) {
						logger.error("", e);
					} finally {
						try {
							if (fos != null) {
								fos.close();
							}
						} catch (IOException e) {
							logger.error("Unable to close file output stream ",
									e);
						}
					}
				} else {
					logger.error("[DeviceLogUploadServlet] encryptionKey is not exist. Empty!! (deviceid : "
							+ deviceId + ")");
				}

				// Same handling as the encryption key, written to a second file name; an empty or
				// absent header leaves any earlier file as it is.
				if (StringUtils.isNotEmpty(diagnosticEncryptionKey)) {
					FileOutputStream fos = null;
					try {
						logger.info("[DeviceLogUploadServlet] diagnosticEncryptionKey file is created. for device id = "
								+ deviceId);
						File keyfile = SecurityUtils.getSafeFile(logFileFolder
								+ File.separator
								+ DiagnosisConstants.diagnosticKey);
						fos = new FileOutputStream(keyfile);
						fos.write(Base64.decodeBase64(diagnosticEncryptionKey
								.getBytes()));

					} catch (IOException e) {
						logger.error("", e);
					} finally {
						try {
							if (fos != null) {
								fos.close();
							}
						} catch (IOException e) {
							logger.error("Unable to close file output stream ",
									e);
						}
					}
				} else {
					logger.error("[DeviceLogUploadServlet] diagnosticEncryptionKey is not exist. Empty!! (deviceid : "
							+ deviceId + ")");
				}

				logger.error("[DeviceLogUploadServlet] Server ready to get log from device successfully. "
						+ " (deviceid : " + deviceId + ")");

			} else if (deviceStatus != null
					&& deviceStatus
							.equalsIgnoreCase("PROCESSING"))
			// log contents are being uploaded from Device.
			{
				logger.error("[DeviceLogUploadServlet] Request type PROCESSING");

				// getContentLength returns -1 when the length is unknown, and that never equals a
				// string length, so such requests are answered as wrong size.
				int contentSize = request.getContentLength();
				inputStream = request.getInputStream();
				// messageStreamToString turns each byte into one char, so the string length equals
				// the number of bytes read and can be compared with the declared content length.
				String result = messageStreamToString(inputStream);

				if (result.length() != contentSize) {
					String responseCode = DeviceConstants.DEVICE_LOG_WRONG_SIZE[0];
					response.setStatus(Integer.valueOf(responseCode));

					logger.error("[DeviceLogUploadServlet] content size and body size are different. "
							+ " (deviceid : " + deviceId + ")");
					return;
				}

				boolean storageCheck = false;

				String homePath = CommonConfig.get("CONTENTS_HOME");
				// Default drive root used when CONTENTS_HOME is not set; otherwise the root of its
				// absolute path is used, such as "C:\" on Windows or "/" on Unix.
				String homeDir = "C:\\";
				if (homePath != null) {
					homeDir = new File(homePath).getAbsoluteFile().toPath().getRoot().toString();
				}

				// When e2e.enable is "true", the free-space check is skipped and the upload is
				// always accepted.
				if (CommonConfig.get("e2e.enable") != null
						&& CommonConfig.get("e2e.enable").equalsIgnoreCase(
								"true")) {
					storageCheck = true;
				}

				// check free space of the drive holding the contents home
				if (!storageCheck) {
					File[] roots = File.listRoots();
					for (int i = 0; roots != null && i < roots.length; i++) {
						// Only the root holding the contents home is checked; it must report a
						// non-zero total size and more free bytes than maxLogFileSize, so one full
						// log file is guaranteed to fit.
						if (roots[i].getPath().equalsIgnoreCase(homeDir)) {
							if (roots[i].getTotalSpace() > 0) {
								long freeSizeLong = roots[i].getFreeSpace();
								if (freeSizeLong > maxLogFileSize) {
									storageCheck = true;
									break;
								}
							}
						}
					}
				}

				if (storageCheck) {
					// The record moves to PROCESSING on every accepted chunk, not only the first.
					deviceDao.updateDeviceLogProcessStatus(
							deviceId,
							type,
							categoryScript,
							"PROCESSING");

					File logFile = null;
					String logFilePath = null;

					int index = 0;
					int numOfFiles = 0;

					// type이 플랫폼일 경우 디바이스에서 몇개의 파일단위로 시도를 하던지 상관없이 여기서는 단일 파일만 사용하면 됨.
					if (StrUtils.isEmpty(deviceFilename)) {
						// Check the number of files.
						index = fileName.indexOf('.');
						// Counts the existing files that share the prefix before the first dot,
						// case-insensitively, so the upload continues in the newest numbered file;
						// with three files for "D1_T9_deviceLog.txt" the target becomes
						// "D1_T9_deviceLog.2.txt", while one or zero files keep the base name.
						if (index > 0) {
							numOfFiles = getFileCount(logFileFolder,
									fileName.substring(0, index)); // check the
																	// number of
																	// files.
							if (numOfFiles > 1) {
								String extension = fileName
										.substring(index + 1);
								String fileNameWithoutExtension = fileName
										.substring(0, index);
								fileName = fileNameWithoutExtension + "."
										+ (numOfFiles - 1) + "." + extension;
							}
						}

						logFilePath = logFileFolder + File.separator
								+ fileName;
						logFile = SecurityUtils.getSafeFile(logFilePath);

						logger.error("[DeviceLogUploadServlet] File is empty ("
								+ "deviceFilename : " + deviceFilename + "  "
								+ "numOfFiles : " + numOfFiles + " "
								+ "fileName : " + fileName + " " + "logFilePath: "
								+ logFilePath + " " + "logFile: " + logFile
								+ ")");
					} else {
						// 파일명을 지정해 주는 경우, 어플리케이션에서 확장자까지 고려한 파일명을 지정해 준다.
						logFilePath = logFileFolder + File.separator
								+ fileName;
						logFile = SecurityUtils.getSafeFile(logFilePath);

						if (!logFile.exists()) {
							logger.error("[DeviceLogUploadServlet] File exist so delete it (logFilePath : "
									+ logFilePath
									+ "  "
									+ "logFile : "
									+ logFile
									+ ")");
							logFile.delete();
						}
					}

					// 파일이 없는 경우 생성하고, 정해진 크기를 넘으면 파일명에 .N. 형식의 접미사를 붙인 새 파일로 나눈다.
					try {
						// A failed createNewFile is only logged; the append below then reports its
						// own error if the file still cannot be opened.
						if (!logFile.exists()) {
							if (!logFile.createNewFile()) {
								logger.error("[DeviceLogUploadServlet] failed to make device log file . (fileName : "
										+ logFilePath + ")");
							}
						}

						if (StrUtils.isEmpty(deviceFilename)) {
							long logFileSize = logFile.length();
							logger.error("[DeviceLogUploadServlet] deviceFilename not empty fo check file size : "
									+ deviceFilename
									+ "  "
									+ "size : "
									+ logFileSize + ")");

							// Rollover when the current file already exceeds maxLogFileSize: the
							// stem before the first dot and the last extension are rejoined with
							// the file count, so "D1_T9_deviceLog.2.txt" with three files becomes
							// "D1_T9_deviceLog.3.txt", and the chunk goes into that new file.
							if (logFileSize > maxLogFileSize
									&& logFileFolder.exists()) {
								index = fileName.indexOf('.');

								if (index > 0) {
									String extension = fileName
											.substring(fileName
													.lastIndexOf('.') + 1);
									String fileNameWithoutExtension = fileName
											.substring(0, index);

									fileName = fileNameWithoutExtension + "."
											+ numOfFiles + "." + extension;
									logFilePath = logFileFolder
											+ File.separator + fileName;
									logFile = SecurityUtils
											.getSafeFile(logFilePath);
									logFile.createNewFile();

									logger.info("========= new log file is added. fileName : "
											+ fileName);
								}
							}
						}
					} catch (IOException e) {
						logger.error(" Log file Create Issue  " + e);
					}

					StringBuffer sb = new StringBuffer("");
					sb.append(result);

					String encryption = StrUtils.nvl(CommonConfig.get("device.log_collect.encryption"));

					byte[] byteLog;
					// With encryption set to "true", the body is Base64 text and is decoded to
					// bytes. Otherwise ISO-8859-1 maps each char back to the byte it was read
					// from, restoring the body unchanged.
					if (encryption != null && encryption.equalsIgnoreCase("true")) {
						byteLog = Base64.decodeBase64(sb.toString().getBytes());

					} else {
						byteLog = sb.toString().getBytes(StandardCharsets.ISO_8859_1);
					}

					// Opened in append mode so that successive PROCESSING chunks are joined into
					// the same file.
					try (FileOutputStream fos = new FileOutputStream(logFile, true)) {
						fos.write(byteLog);

					} catch (IOException e) {
						logger.error("[DeviceLogUploadServlet] Error occur during writing log file.");
						logger.error(e.getMessage());
					}

					// Stores the possibly suffixed name on the record; this is the name a later
					// START hands to DeviceUtils.deleteLogFile for cleanup.
					if (StringUtils.isNotEmpty(fileName)) {
						deviceDao.updateLogFileName(deviceId,
								logInfo.getCategory_script(), fileName);

					}

					logger.info("========= [DeviceLogUploadServlet] device log file is made successfully .");
					logger.info("========= FileName : "
							+ (StringUtils.isNotEmpty(deviceFilename) ? deviceFilename
									: fileName));
					logger.info("========= FileSize : " + logFile.length());

				} else {

					// Not enough free space ends the collection, so the device stops sending
					// instead of retrying.
					String responseCode = DeviceConstants.DEVICE_LOG_NO_STORAGE[0];
					response.setStatus(Integer.valueOf(responseCode));

					deviceDao.updateDeviceLogProcessStatus(
							deviceId,
							type,
							categoryScript,
							"END");

					logger.error("[DeviceLogUploadServlet][ERROR] No Storage in server. (deviceid : "
							+ deviceId + ")");
				}
			}
		} catch (ConfigException | SQLException e) {
			logger.error(e.getMessage(),e);
			response.setStatus(Integer
					.valueOf(DeviceConstants.DEVICE_LOG_UNKNOWN_ERROR[0]));
			return;
		}catch (Exception e) {
			// Any other failure, including runtime errors raised while handling the headers, is
			// answered with the generic unknown-error code.
			logger.error("[DeviceLogUploadServlet] Caught Exception"+ e.getMessage());
			logger.error(e.getMessage());
			response.setStatus(Integer
					.valueOf(DeviceConstants.DEVICE_LOG_UNKNOWN_ERROR[0]));
        } finally {

            if (outputStream != null) {
                outputStream.close();
            }

            if (fileChannel != null) {
                fileChannel.close();
            }
            
            // Closes the request body stream, which is opened only on the PROCESSING path.
            if (inputStream != null) {
                inputStream.close();
            }
        }
	}

	/**
	 * Compares canonical paths, which resolves ".." and symbolic links, and requires the target to
	 * lie strictly below the base; the base itself does not count.
	 */
	private boolean isSubFolder(File base, File target) throws IOException {
		Path basePath = base.getCanonicalFile().toPath();
		Path targetPath = target.getCanonicalFile().toPath();
		return targetPath.startsWith(basePath) && !targetPath.equals(basePath);
	}

	/**
	 * Prefix match is case-insensitive and counts every entry in the folder whose name starts with
	 * the prefix; a missing or unreadable folder gives zero.
	 */
	private int getFileCount(File path, final String startString) {

		File[] files;

		files = path.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.toLowerCase().startsWith(
						startString.toLowerCase());
			}
		});

		if (files == null) {
			return 0;
		}

		return files.length;
	}

	/**
	 * Reads one byte at a time until end of stream and maps each byte to the char of the same
	 * value (0 to 255). A read error is logged and the text gathered so far is returned, which the
	 * caller's size check then rejects.
	 */
	private String messageStreamToString(InputStream in) throws ConfigException, FileNotFoundException {
		StringBuffer message = new StringBuffer();

		try {
			int i;
			while ((i = in.read()) != -1) {
				message.append((char) i);
			}
		} catch (IOException e) {
			logger.error("", e);
		}

		return message.toString();
	}

	/**
	 * Formats each char as two uppercase hex digits followed by a space, so "AB" gives "41 42 ";
	 * chars above 0xFF print with more digits.
	 */
	public static String stringToHex(String s) {
		String result = "";

		for (int i = 0; i < s.length(); i++) {
			result += String.format("%02X ", (int) s.charAt(i));
		}

		return result;
	}

	/**
	 * Returns the standard Base64 encoding of the bytes, as produced by commons-codec.
	 */
	public static byte[] base64Enc(byte[] buffer) {
		return Base64.encodeBase64(buffer);
	}

}
