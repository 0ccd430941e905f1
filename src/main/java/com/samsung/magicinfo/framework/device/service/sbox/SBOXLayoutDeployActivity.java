/*
 * Deploys a layout file to a device as a DOWNLOAD command of type SCHEDULE, and checks the reply.
 * setRMQL reads the layout id, file path and layout type from the parameters. If the layout id is
 * missing there, it is taken from the session data map. The file comes from the given path, or
 * from a default location under the configured layout home. The command carries the file's length,
 * the layout id, type and file name, plus the file itself. response returns the result set when
 * RESULT equals SUCCESS, ignoring case, and raises an exception otherwise.
 */
package com.samsung.magicinfo.framework.device.service.sbox;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.protocol.exception.InvalidResponseArrivedException;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.exception.SoftwareDownloadFailedException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.io.File;
import java.util.HashMap;

import org.apache.logging.log4j.Logger;

public class SBOXLayoutDeployActivity extends ClientOpActivity {
	static Logger logger = LoggingManagerV2.getLogger(SBOXLayoutDeployActivity.class);
	
	@SuppressWarnings("rawtypes")
	@Override
	protected void doPreprocess(HashMap params) {}
	
    @SuppressWarnings("rawtypes")
    @Override
    protected RMQL setRMQL(Device device, Long service_seq, HashMap params) throws Exception {
    	
    	String layoutId = null;
    	String filePath = null;
    	String layoutType = null;
    	RMQL rmql = null;
    	
    	if (params != null) {
    		layoutId = (String)params.get("layout_id");
    		filePath = (String)params.get("file_path");
    		layoutType = (String)params.get("layout_type");
    	}
    	
    	// Only the layout id has a session fallback; the file path and layout type come from
    	// params alone.
    	if (layoutId == null && ctxt.getSessionDataMap() != null) {
    		layoutId = (String)ctxt.getSessionDataMap().get("layout_id");
    	}
    	
    	File file = null;
    	// Without an explicit path, the file is expected at home/id/id.VWL; e.g. id L1 gives
    	// home/L1/L1.VWL, built with the platform separator.
    	if (filePath == null) {
    		String vwtHome = CommonConfig.get("VWT_HOME");
    		vwtHome = vwtHome.replace('/', File.separatorChar);
    		file = SecurityUtils.getSafeFile(vwtHome + File.separator + layoutId + File.separator + layoutId + ".VWL");
    	} else {
    		file = SecurityUtils.getSafeFile(filePath);
    	}
		
		rmql = RMQLInstanceCreator.getInstance(device, "DOWNLOAD", service_seq);
		rmql.addParam("DOWNLOAD_TYPE", "SCHEDULE");
		rmql.addParam("CONTENT-ID", layoutId);
		// CONTENT-LEN is read from the file on disk when the command is built; File.length returns
		// 0 for a file that does not exist.
		rmql.addParam("CONTENT-LEN", Long.toString(file.length()));
		rmql.addParam("CONTENT-TYPE", "text/xml");
		rmql.addParam("MO_DOWNLOAD", ".MO.SCHEDULE_INFO.SBOX_LAYOUT.VWL");
		rmql.addMO(".MO.SCHEDULE_INFO.SBOX_LAYOUT.TYPE", layoutType);
		rmql.addMO(".MO.SCHEDULE_INFO.SBOX_LAYOUT.ID", layoutId);
		rmql.addMO(".MO.SCHEDULE_INFO.SBOX_LAYOUT.FILE_NAME", file.getName());
		rmql.addParamObject("DOWNLOADABLE_FILE", file);
		logger.error("[SBOX_LAYOUT DEPLOY] layoutId:" + layoutId + ",fileName:" + file.getName() + ",size:" + Long.toString(file.length()));
    	
    	return rmql;
    }
    

	@SuppressWarnings("rawtypes")
	@Override
	protected Object response(ResultSet rs) throws ServiceException {
		String result = "";
		try {
			result = rs.getAttribute("RESULT");
			logger.error("[SBOX_LAYOUT DEPLOY] SUCCESS");
		} catch (RMQLException e) {
			logger.error("[SET_RMQL] InvalidResponseArrivedException");
			// A RESULT that cannot be read raises InvalidResponseArrivedException; a readable
			// value other than SUCCESS raises SoftwareDownloadFailedException below.
			throw new InvalidResponseArrivedException();
		}
		
		if (result.equalsIgnoreCase("SUCCESS")) {
			return rs;
		} else {
			logger.error("[SET_RMQL] DownloadFailedException");
			throw new SoftwareDownloadFailedException();
		}
	}
}
