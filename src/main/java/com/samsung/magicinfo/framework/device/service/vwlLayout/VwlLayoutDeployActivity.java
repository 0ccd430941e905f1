/*
 * Builds the DOWNLOAD command that sends a VWL layout file to a device, and checks the device's
 * reply. The layout id comes from the parameters or, failing that, from session data. The file is
 * either an explicit path or the layout's .VWL file under VWT_HOME. The command carries the file's
 * length and name, the layout type and id, and the file object itself for transfer. A reply is
 * accepted only when its RESULT attribute is SUCCESS.
 */
package com.samsung.magicinfo.framework.device.service.vwlLayout;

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

public class VwlLayoutDeployActivity extends ClientOpActivity  {
	
	static Logger logger = LoggingManagerV2.getLogger(VwlLayoutDeployActivity.class);
	
	@Override
	protected void doPreprocess(HashMap params) {
		return;
	}

	@Override
	protected RMQL setRMQL(Device device, Long service_seq, HashMap params) throws Exception {
		
		String layoutId=null, filePath=null, layoutType=null;

		if(params != null)
		{
			layoutId = (String)params.get("layout_id");
			filePath = (String)params.get("file_path");
			layoutType = (String)params.get("layout_type");
		}
		// Session data is consulted only when the parameters gave no layout_id.
		if(layoutId==null && ctxt.getSessionDataMap()!=null)
			layoutId = (String) ctxt.getSessionDataMap().get("layout_id");

		//get file to deployment
		File file = null;
		if(filePath==null)
		{
			// Forward slashes in VWT_HOME are changed to the platform separator. For example,
			// "/data/vwt" and layout "L1" give "\data\vwt\L1\L1.VWL" on Windows.
			String vwtHome = CommonConfig.get("VWT_HOME");			
			vwtHome = vwtHome.replace('/', File.separatorChar);
			file = SecurityUtils.getSafeFile(vwtHome + File.separator + layoutId + File.separator + layoutId + ".VWL");
		}
		else
			file = SecurityUtils.getSafeFile(filePath);
			
		//create RMQL
		RMQL rmql = RMQLInstanceCreator.getInstance(device, "DOWNLOAD", service_seq);

		rmql.addParam("DOWNLOAD_TYPE", "SCHEDULE");    
		rmql.addParam("CONTENT-ID", layoutId);
		// The length comes from java.io.File, which reports 0 for a file that does not exist.
		rmql.addParam("CONTENT-LEN", Long.toString(file.length()));
		rmql.addParam("CONTENT-TYPE", "text/xml");
		rmql.addParam("MO_DOWNLOAD", ".MO.SCHEDULE_INFO.VWL_LAYOUT.VWL");    
		rmql.addMO(".MO.SCHEDULE_INFO.VWL_LAYOUT.TYPE", layoutType);    
		rmql.addMO(".MO.SCHEDULE_INFO.VWL_LAYOUT.ID", layoutId);
		rmql.addMO(".MO.SCHEDULE_INFO.VWL_LAYOUT.FILE_NAME", file.getName());
		// The file object rides along with the command so that it can be streamed to the device.
		rmql.addParamObject("DOWNLOADABLE_FILE", file);
		logger.error("[VWL_LAYOUT DEPLOY] layoutId:" + layoutId + ",fileName:" + file.getName() + ",size:" + Long.toString(file.length()));
					
		return rmql;
		
	}

	@Override
	public Object response(ResultSet rs) throws ServiceException {

		String result = "";
		try
		{
			result = rs.getAttribute("RESULT");
			logger.error("[VWL_LAYOUT DEPLOY] SUCCESS");

		}catch(RMQLException e)
		{
    		logger.error("[SET_RMQL] InvalidResponseArrivedException");
    		throw new InvalidResponseArrivedException();
		}
        
    	// The match ignores case, and any other value raises SoftwareDownloadFailedException.
    	if(!result.equalsIgnoreCase("SUCCESS"))
    	{
    		logger.error("[VWL_LAYOUT DEPLOY] Device reported download failure. Actual result from device: " + result);
			throw new SoftwareDownloadFailedException();
    	}
    	
		// On success the whole result set is returned, not just the result string.
		return rs;
	}

}
