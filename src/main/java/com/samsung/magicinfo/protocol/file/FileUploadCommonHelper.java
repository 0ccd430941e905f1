/*
 * Saves uploaded files into subfolders of the configured upload home, choosing the folder from a
 * fixed key table. Each key maps to a list of folder names: getContentPath joins them with the
 * platform separator and getWebPath joins them with forward slashes. Every save method creates the
 * target folder if needed before writing. Save methods report success as a boolean and log
 * failures instead of throwing them. An unknown key yields the literal folder name undefined
 * rather than an error.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Hashtable;

import org.apache.logging.log4j.Logger;
import org.springframework.web.multipart.MultipartFile;

/**
 * File Upload 를 위한 공용 Helper 객체
 */
public class FileUploadCommonHelper {

	private static Logger logger = LoggingManagerV2.getLogger(FileUploadCommonHelper.class);

	/**
	 * Upload Home 디렉토리
	 */
	public static String UPLOAD_HOME = "";

	/**
	 * 업로드된 리소스 별 목적지를 명시한 Table 입니다.
	 */
	static Hashtable<String, String[]> contentFilePath = new Hashtable<String, String[]>();

	static {
		// Any exception here is swallowed, so UPLOAD_HOME keeps whatever value was last assigned
		// before the failure. A successful read has every '/' turned into the platform separator.
		try {
			UPLOAD_HOME = CommonConfig.get("UPLOAD_HOME");
			UPLOAD_HOME = UPLOAD_HOME.replace('/', File.separatorChar);
		} catch (Exception e) {
		}

		// Keys are matched exactly and case-sensitively, and a key may contain a space, as VWT
		// TEMP does. Each value lists folders from outermost to innermost, so sw.driver lands in
		// admin/software/driver under UPLOAD_HOME.
		contentFilePath.put("rule.createrule", new String[] { "admin", "deviceevent", "alarmrule", "createrule" });
		contentFilePath.put("rule.processrule", new String[] { "admin", "deviceevent", "alarmrule", "processrule" });
		contentFilePath.put("sw.driver", new String[] { "admin", "software", "driver" });
		contentFilePath.put("sw.application", new String[] { "admin", "software", "application" });
		contentFilePath.put("sw.file_path", new String[] { "admin", "software", "software_file" });
		contentFilePath.put("sw.firmware", new String[] { "admin", "software", "firmware" });
		contentFilePath.put("sw.logo", new String[] { "admin", "software", "logo" });
		contentFilePath.put("sw.default_content", new String[] { "admin", "software", "default_content" });
		contentFilePath.put("sw.wifi_certificate", new String[] { "admin", "software", "wifi_certificate" });
		contentFilePath.put("sw.ssl_certificate", new String[] { "admin", "software", "ssl_certificate" });
		contentFilePath.put("sw.mtls_certificate", new String[] { "admin", "software", "mtls_certificate" });
		contentFilePath.put("VWT TEMP", new String[] { "vwt", "temp" });
		contentFilePath.put("LOG_PROCESS", new String[] { "logcollect" });
		contentFilePath.put("login_page_image", new String[] { "login" });
	}

	/**
	 * 파일을 UTF-8 텍스트로 읽어 UTF-8로 저장합니다.
	 */
	public static boolean saveFileToDisk_UTF8(String fileName, MultipartFile file, String pathKey) {

		// With UPLOAD_HOME set to /data/upload, key sw.logo and name a.txt, the target is
		// /data/upload/admin/software/logo/a.txt on a system whose separator is '/'.
		String absFileName = UPLOAD_HOME + FileUploadCommonHelper.getContentPath(pathKey) + File.separatorChar
				+ fileName;

		File f = SecurityUtils.getSafeFile(UPLOAD_HOME + FileUploadCommonHelper.getContentPath(pathKey) + File.separatorChar);

		BufferedReader in = null;
		BufferedWriter out = null;

		try {
			// The target directory is created along with any missing parents, and a false result
			// from mkdirs ends the save with false.
			if (!f.exists()) {
				boolean fSuccess = f.mkdirs();
				if (!fSuccess) {
					throw new IOException("mkdir fail");
				}
			}
			// getName drops any directory part of the client-supplied name, and the empty, . and
			// .. checks reject names that would not point to a file inside the temp directory.
			String tmpName = new File(String.valueOf(file.getOriginalFilename())).getName();
			if (tmpName.isEmpty() || tmpName.equals(".") || tmpName.equals("..")) {
				throw new IOException("invalid file name");
			}
			File tmpFile = SecurityUtils.getSafeFile(
					System.getProperty("java.io.tmpdir") + System.getProperty("file.separator") + tmpName);

			// The upload is first written whole to the JVM temp directory under its original name,
			// then read back from there as UTF-8 text.
			file.transferTo(tmpFile); // Save to temp file.

			in = new BufferedReader(new InputStreamReader(new FileInputStream(tmpFile), "UTF-8"));
			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(absFileName), "UTF-8"));

			String tmpString;
			// readLine strips each line terminator and newLine writes the platform separator, so
			// the output ends every line with the platform's ending, including the last one. An
			// empty upload gives an empty file.
			while ((tmpString = in.readLine()) != null) {
				out.write(tmpString);
				out.newLine();
			}

			// true is decided before the finally block closes the writer, so a failure while
			// flushing on close is only logged and does not change the result.
			return true;
		}
		catch (IllegalStateException e) {
			logger.error("", e);
			return false;
		} catch (IOException e) {
			logger.error("", e);
			return false;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				logger.error("", e);
			}
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				logger.error("", e);
			}
		}
	}

	/**
	 * MultipartFile을 디스크에 저장합니다.
	 * @param fileName 저장시 파일명
	 * @param file
	 * @param pathKey contentFilePath 의 특정 키값
	 * @return 저장여부 성공/실패
	 */
	public static boolean saveFileToDisk(String fileName, MultipartFile file, String pathKey) {

		FileOutputStream fos = null;
		InputStream stream = null;

		try {
			String absFileName = UPLOAD_HOME + FileUploadCommonHelper.getContentPath(pathKey) + File.separatorChar + fileName;

			File f = SecurityUtils.getSafeFile(UPLOAD_HOME + FileUploadCommonHelper.getContentPath(pathKey) + File.separatorChar);

			if (!f.exists()) {
				boolean fSuccess = f.mkdirs();
				if (!fSuccess) {
					throw new Exception("mkdir fail");
				}
			}
			fos = new FileOutputStream(absFileName);
			stream = file.getInputStream();

			byte buffer[] = new byte[8192];
			int bytesRead = 0;
			// Bytes are copied unchanged in 8 KB blocks until the stream reports end of input.
			while ((bytesRead = stream.read(buffer, 0, 8192)) != -1) {
				fos.write(buffer, 0, bytesRead);
			}

			fos.flush();
		} catch (Exception fnfe) {
			logger.error("", fnfe);
			return false;
		} finally {
			// If an exception occurred before a stream was opened, close is called on null, and
			// these empty catches absorb that exception too.
			try {
				fos.close();
			} catch (Exception e) {
			}
			try {
				stream.close();
			} catch (Exception e) {
			}
		}

		return true;
	}

	/**
	 * File을 디스크에 저장합니다.
	 */
	public static boolean saveFileToDisk(String fileName, File file, String pathKey) {
		FileOutputStream fos = null;
		InputStream stream = null;
		java.io.FileInputStream streamF = null;
		try {
			String absFileName = UPLOAD_HOME + getContentPath(pathKey) + File.separatorChar + fileName;
			File f = SecurityUtils.getSafeFile(UPLOAD_HOME + FileUploadCommonHelper.getContentPath(pathKey) + File.separatorChar);

			if (!f.exists()) {
				boolean fSuccess = f.mkdirs();
				if (!fSuccess) {
					throw new Exception("mkdir fail");
				}
			}
			fos = new FileOutputStream(absFileName);
			streamF = new java.io.FileInputStream(file);
			// stream only aliases streamF, so closing streamF in finally also closes the stream
			// being read.
			stream = streamF;

			byte buffer[] = new byte[8192];
			int bytesRead = 0;
			while ((bytesRead = stream.read(buffer, 0, 8192)) != -1) {
				fos.write(buffer, 0, bytesRead);
			}
			fos.flush();
		} catch (Exception fnfe) {
			logger.error("", fnfe);
			return false;
		} finally {
			try {
				fos.close();
			} catch (Exception e) {
			}
			try {
				streamF.close();
			} catch (Exception e) {
			}
		}
		return true;
	}

	/**
	 * MultipartFile을 디스크에 저장합니다. MultipartFile의 네임을 그대로 사용합니다.
	 * @param file 저장될 MultipartFile
	 * @param pathKey 저장될 경로 Key(contentFilePath 에 정의됨)
	 * @return 저장 여부 성공(true) / 실패(false)
	 */
	public static boolean saveFileToDisk(MultipartFile file, String pathKey) {
		// Uses only the last path segment of the client's original name; a null original name
		// becomes the text null through String.valueOf.
		return FileUploadCommonHelper.saveFileToDisk(new File(String.valueOf(file.getOriginalFilename())).getName(), file, pathKey);
	}

	/**
	 * 정의된 키별 파일저장 목적지
	 */
	private static String getContentPath(String key) {

		String[] pathList = contentFilePath.get(key);
		StringBuffer fPath = new StringBuffer();

		// Each segment gets a leading separator, so sw.driver yields /admin/software/driver where
		// the separator is '/'. An unknown key returns undefined with no leading separator, giving
		// paths of the form UPLOAD_HOME + undefined + separator + name.
		if (pathList != null && pathList.length >= 1) {
			for (int i = 0; i < pathList.length; i++) {
				fPath.append(File.separatorChar + pathList[i]);
			}
			return fPath.toString();
		} else
			return "undefined";
	}

	/**
	 * 파일이 저장될 디렉토리의 절대경로를 리턴합니다.
	 * @param key contentFilePath에 정의된 키값
	 * @return 절대디렉토리경로
	 */
	public static String getAbsoluteDirectoryPath(String key) {
		// No trailing separator is added, so callers must append their own before a file name.
		return UPLOAD_HOME + FileUploadCommonHelper.getContentPath(key);
	}

	/**
	 * 디스크에 저장될 파일의 웹경로 아래의 예는 다음과 같습니다. /manager/xxx/xxx/xxx
	 * @param key contentFilePath에 정의된 키값
	 * @return 파일의 웹경로
	 */
	public static String getWebPath(String key) {

		String[] pathList = contentFilePath.get(key);
		StringBuffer fPath = new StringBuffer();
		// Uses '/' on every platform: LOG_PROCESS gives /logcollect and VWT TEMP gives /vwt/temp.
		if (pathList != null && pathList.length >= 1) {
			for (int i = 0; i < pathList.length; i++)
				fPath.append("/" + pathList[i]);
			return fPath.toString();
		} else
			return "undefined";
	}
}
