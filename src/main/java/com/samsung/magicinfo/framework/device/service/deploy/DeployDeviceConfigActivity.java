/*
 * Builds a DOWNLOAD RMQL command that tells a device to fetch deploy info for either a
 * pre-configuration or an RM rule, and checks the device's reply. setRMQL reads deploy_type from
 * the parameters to choose which entity supplies the version, writes type and version as MO
 * values, and attaches an empty XML file from the upload home as the downloadable file. response
 * accepts only a RESULT attribute of SUCCESS and otherwise raises a protocol exception.
 */
package com.samsung.magicinfo.framework.device.service.deploy;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.preconfig.entity.DevicePreconfig;
import com.samsung.magicinfo.framework.device.rmrule.entity.DeviceRMRule;
import com.samsung.magicinfo.protocol.exception.InvalidResponseArrivedException;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.exception.SoftwareDownloadFailedException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

import org.apache.logging.log4j.Logger;

public class DeployDeviceConfigActivity extends ClientOpActivity {

	static Logger logger = LoggingManagerV2.getLogger(DeployDeviceConfigActivity.class);

	@Override
	protected void doPreprocess(HashMap params) {
	}

	@Override
	protected RMQL setRMQL(Device deviceInfo, Long service_seq, HashMap params) throws Exception {
		RMQL rmql = RMQLInstanceCreator.getInstance(deviceInfo, "DOWNLOAD", service_seq);
		// A null map fails here, after the RMQL instance was created but before any parameter is
		// read.
		if(params == null) throw new Exception("Params is null.");

		String deployType = (String)params.get("deploy_type");
		String deployVersion = null;

		// PRE_CONFIG tolerates a missing entity and sends an empty version, RM_RULE rejects a
		// missing one, and any other deploy type leaves the version null.
		if("PRE_CONFIG".equalsIgnoreCase(deployType)) {
			DevicePreconfig preconfig = (DevicePreconfig) params.get("pre_config");
			if(preconfig == null) deployVersion = "";
			else deployVersion = preconfig.getVersionForDevice();
		} else if("RM_RULE".equalsIgnoreCase(deployType)) {
			DeviceRMRule rmrule = (DeviceRMRule) params.get("rm_rule");
			if(rmrule == null) throw new Exception("RMRule is null");
			else deployVersion = rmrule.getVersion();
		}

		rmql.addParam("DOWNLOAD_TYPE", "SOFTWARE");
		rmql.addParam("MO_DOWNLOAD", ".MO.CONF_INFO.DEPLOY_INFO");
		rmql.addParam("CONTENT-ID", deviceInfo.getDevice_id());
		rmql.addParam("CONTENT-TYPE", "text/xml");
		rmql.addParam("CONTENT-LEN", String.valueOf("0"));
		rmql.addMO(".MO.CONF_INFO.DEPLOY_INFO.TYPE", deployType);
		rmql.addMO(".MO.CONF_INFO.DEPLOY_INFO.VERSION", deployVersion);
		String contents_home = CommonConfig.get("UPLOAD_HOME");
		File emptyFile = new File(contents_home + File.separator + "empty.xml");
		// The empty file is written once and reused on later calls; if writing fails the error is
		// only logged and the File is still attached below.
		if(!emptyFile.exists()) {
			FileWriter writer = null;
			try {
				 writer = new FileWriter(emptyFile, false);
				 writer.write("");
				 writer.flush();				
			} catch (IOException ie){
				logger.error("empty file creation failed.");
			} finally {
				if(writer != null) {
					writer.close();
				}
			}			
		}
		rmql.addParamObject("DOWNLOADABLE_FILE", emptyFile);

		return rmql;
	}

	@Override
	public Object response(ResultSet rs) throws ServiceException {
		String result = "";

		try {
			result = rs.getAttribute("RESULT");
		} catch (RMQLException e) {
			throw new InvalidResponseArrivedException();
		}

		// The match ignores case; any other value, including an empty string, raises
		// SoftwareDownloadFailedException.
		if (!result.equalsIgnoreCase("SUCCESS")) {
			throw new SoftwareDownloadFailedException();
		}

		return rs;
	}

}
