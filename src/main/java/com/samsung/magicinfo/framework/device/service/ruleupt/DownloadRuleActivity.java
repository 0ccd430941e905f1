/*
 * Builds the device command that pushes an alarm rule file to a device, and checks the device's
 * answer. setRMQL takes the rule from the call parameters, or from the session data map if it is
 * not there. It fills a DOWNLOAD command with the rule's id, size, type, name and version, and
 * attaches the file found under the configured upload directory. response accepts only a RESULT
 * attribute equal to SUCCESS, ignoring case, and turns any other answer into an exception.
 */
package com.samsung.magicinfo.framework.device.service.ruleupt;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.device.alarmRule.entity.AlarmRule;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.service.exception.RuleDownloadFailedException;
import com.samsung.magicinfo.protocol.exception.InvalidResponseArrivedException;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;
import com.samsung.magicinfo.protocol.util.RealTime2DateTime;

import java.io.File;
import java.util.HashMap;

import org.apache.logging.log4j.Logger;

public class DownloadRuleActivity extends ClientOpActivity {
	
	static Logger logger = LoggingManagerV2.getLogger(DownloadRuleActivity.class);
	
	@SuppressWarnings("rawtypes")
	@Override
	protected void doPreprocess(HashMap params) {}
	
    @SuppressWarnings("rawtypes")
    @Override
    protected RMQL setRMQL(Device device, Long service_seq, HashMap params) throws Exception {
    	
		AlarmRule rule = null;
    	RMQL rmql = null;
		if (params != null) {
			rule = (AlarmRule)params.get("rule");
		}
		// The session map is read only when params is null or has no "rule" entry, so an explicit
		// parameter always wins.
		if (rule == null) {
			rule = (AlarmRule) ctxt.getSessionDataMap().get("rule");
		}
		
		rmql = RMQLInstanceCreator.getInstance(device, "DOWNLOAD", service_seq);
		rmql.addParam("DOWNLOAD_TYPE", "RULE");
		rmql.addParam("CONTENT-ID", String.valueOf(rule.getRule_id()));
		rmql.addParam("CONTENT-LEN", rule.getFile_size().toString());
		rmql.addParam("CONTENT-TYPE", rule.getMime_type());
		rmql.addParam("MO_DOWNLOAD", ".MO.CONF_INFO.RULE_INFO");
		rmql.addMO(".MO.CONF_INFO.RULE_INFO.NAME", rule.getFile_name());
		RealTime2DateTime time = new RealTime2DateTime();
		rmql.addMO(".MO.CONF_INFO.RULE_INFO.INSTALLED_DATE", time.dateTimeCreator());
		rmql.addMO(".MO.CONF_INFO.RULE_INFO.VERSION", rule.getVersion());

		// DOWNLOADABLE_FILE 값으로 업로드 파일 객체를 매핑
		String contents_home = CommonConfig.get("UPLOAD_HOME");
		contents_home = contents_home.replace('/', File.separatorChar);
		String filePath = rule.getFile_path();
		// The rule's stored file path is relative to the upload home, so the absolute path is
		// home, separator, then that relative path.
		String absPath = contents_home + File.separatorChar + filePath;
		File file = SecurityUtils.getSafeFile(absPath);
		rmql.addParamObject("DOWNLOADABLE_FILE", file);
		
		return rmql;
    }
    
	@Override
	public Object response(ResultSet rs) throws ServiceException {
		String result = "";

		try {
			// A reply whose RESULT cannot be read is reported as an invalid response, not as a
			// failed rule download.
			result = rs.getAttribute("RESULT");
		} catch (Exception e) {
			throw new InvalidResponseArrivedException();
		}
		
		if (result.equalsIgnoreCase("SUCCESS")) {
			return rs;
		} else {
			throw new RuleDownloadFailedException();
		}
	}
}
