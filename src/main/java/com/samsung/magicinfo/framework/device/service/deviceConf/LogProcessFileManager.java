/*
 * Writes the XML instruction file that tells a device to start or stop log collection, and returns
 * that file. The file sits under the upload home in the LOG_PROCESS web path and is named from the
 * entity's token and device id. A START file carries the script, duration, times, packet size and
 * upload servlet URL. An END file blanks those fields but keeps the command, token and encryption
 * elements.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.jamesmurty.utils.XMLBuilder;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceLogCollectEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.file.FileUploadCommonHelper;
import com.samsung.magicinfo.protocol.util.TimeUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.text.ParseException;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.logging.log4j.Logger;

public class LogProcessFileManager {
	static Logger logger = LoggingManagerV2.getLogger(LogProcessFileManager.class);

	public File createLogProcessFile(DeviceLogCollectEntity logCollectEntity, String magicinfo_server_url) throws ConfigException, IOException, ParseException, ParserConfigurationException, FactoryConfigurationError, TransformerException {
		String log_collect_home = CommonConfig.get("UPLOAD_HOME");
		String fileSavePath = FileUploadCommonHelper.getWebPath("LOG_PROCESS");

		// mkdir creates only the last directory level and its failure is ignored. If the folder is
		// missing, the file write below fails and is logged.
		File f = SecurityUtils.getSafeFile(log_collect_home + File.separatorChar + fileSavePath);
		if (!f.exists()) {
			if (!f.mkdir()) {
				// A failure to create the directory is ignored
			}
		}

		String formatStartTime = logCollectEntity.getToken();
		// For example, token "T1" and device "D1" give "log_T1_D1.info". An END request with the
		// same token and device writes to the same path and replaces the START file.
		String fileName = "log_" + formatStartTime + "_" + logCollectEntity.getDevice_id() + ".info";
		File logInfoFile = SecurityUtils.getSafeFile(log_collect_home + File.separatorChar + fileSavePath + File.separatorChar + fileName);

		TimeUtil tu = new TimeUtil();
		// Command
		String status = "START";
		// Category Script
		String categoryScript = logCollectEntity.getCategory_script();
		// Duration
		String duration = String.valueOf(logCollectEntity.getDuration());
		// Current Time
		String currentTime = tu.getCurrentGMTTimeStr();
		// Start Time
		String startTime = "";
		// Log Size
		String logSize = StrUtils.nvl(CommonConfig.get("device.log_collect.default_packet_size"));
		// Encryption
		String encryption = StrUtils.nvl(CommonConfig.get("device.log_collect.encryption"));
		// Smart diagnostic version
		String smartDiagnosticVersion = String.valueOf(logCollectEntity.getSmartDiagnosticVersion());
		String url = "" ;

		// Log Size가 없을 경우에는 디폴트로 0.1을 설정한다.
		if (logSize == null || logSize.equals("")) {
			// An unset or empty packet size setting becomes "0.1".
			logSize = "0.1";
		}

		url = magicinfo_server_url+"/servlet/DeviceLogUploadServlet";

		// Every element is still written for END, only with empty text, so the device always sees
		// the same set of tags. The token and encryption values are the ones not blanked here.
		if(logCollectEntity.getStatus().equalsIgnoreCase("END")) {
			status = "END";
			categoryScript = "";
			duration = "";
			currentTime = "";
			startTime = "";
			logSize = "";
			url = "";
			smartDiagnosticVersion ="";
		}

		// Only a setting of "true", in any case, gives ON. Anything else, including an empty
		// value, gives OFF.
		if("true".equalsIgnoreCase(encryption)) {
			encryption = "ON";
		} else {
			encryption = "OFF";
		}

		// Elements are written in this fixed order. The last one needs no up() because asString
		// serialises the whole document.
		XMLBuilder builder =
				XMLBuilder.create("log")
				.e("command").t(status).up()
				.e("debug_script").t(categoryScript).up()
				.e("duration").t(duration).up()
				.e("current_time").t(currentTime).up()
				.e("start_time").t(startTime).up()
				.e("send_log_size").t(logSize).up()
				.e("log_server_url").t(url).up()
				.e("token").t(formatStartTime).up()
				.e("encryption").t(encryption).up()
				.e("smart_diagnostic_version").t(smartDiagnosticVersion);

		BufferedReader in = null;
		BufferedWriter out = null;

		try {
			in = new BufferedReader(new StringReader(builder.asString()));
			// The file is opened with FileOutputStream, so an existing file is truncated, and it
			// is written as UTF-8 with the platform line separator from newLine.
			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logInfoFile), "UTF-8"));

			String s;
			while((s = in.readLine())!= null) {
				out.write(s);
				out.newLine();
			}
		} catch(Exception e) {
			// Write errors are only logged, so the file is returned even when it is empty or
			// partly written.
			logger.error("",e);
		} finally {
			if(in != null) try { in.close(); } catch(Exception e) {}
			if(out != null) try { out.close(); } catch(Exception e) {}
		}

		return logInfoFile;
	}
}
