package com.samsung.common.utils;

import com.google.gson.Gson;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.logging.log4j.Logger;

/**
 * Names of the external systems the server issues tokens for or takes its licences from
 * (setting e2e.license.system, compared in upper case), and the notices sent to them: users
 * added to or deleted from this server are reported to the rule manager (rulemanager.url, with
 * rulemanager.apiKey, on the same /api/v1/mi path as its token request), and the server
 * registers itself with the RSM server at rsm.url. Failures are logged.
 */
public class ExternalSystemUtils {
	static Logger logger = LoggingManagerV2.getLogger(ExternalSystemUtils.class);

	public static final String SYSTEM_RULE_MANAGER = "RULE_MANAGER";
	public static final String SYSTEM_PBP = "PBP";

	private static final String RULE_MANAGER_USER_PATH = "/api/v1/mi/user";

	public boolean ruleManagerAddUser(String userId) {
		return sendToRuleManager("POST", userId);
	}

	public boolean ruleManagerDeleteUser(String userId) {
		return sendToRuleManager("DELETE", userId);
	}

	public boolean rsmRegisterMISServer(String rsmUrl, String serverName, Boolean httpsSupported, String httpsServerName,
			String[] services) {
		// LinkedHashMap keeps the JSON keys in the order they are put.
		Map<String, Object> json = new LinkedHashMap<String, Object>();
		json.put("serverName", serverName);
		json.put("httpsSupported", httpsSupported);
		json.put("httpsServerName", httpsServerName);
		// A null services array throws here. This is outside any try, so the exception reaches the
		// caller instead of becoming false.
		json.put("services", Arrays.asList(services));
		return send("POST", rsmUrl, json);
	}

	private boolean sendToRuleManager(String method, String userId) {
		try {
			Map<String, Object> json = new LinkedHashMap<String, Object>();
			json.put("apikey", CommonConfig.get("rulemanager.apiKey"));
			json.put("userid", userId);
			// A CommonConfig lookup that throws lands in the catch below and gives false, like a
			// failed send.
			return send(method, CommonConfig.get("rulemanager.url") + RULE_MANAGER_USER_PATH, json);
		} catch (Exception e) {
			logger.error("[ExternalSystemUtils] rule manager " + method + " user " + userId + " failed", e);
			return false;
		}
	}

	/**
	 * Gives true only for a 2xx status. Any other status or any exception is logged and gives
	 * false, so this never throws.
	 */
	private boolean send(String method, String url, Map<String, Object> json) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// The body is sent for DELETE too, so the user id travels in the JSON.
			conn.setDoOutput(true);
			conn.setRequestMethod(method);
			conn.setRequestProperty("Content-Type", "application/json");
			// The stream is closed before the status is read.
			try (OutputStream os = conn.getOutputStream()) {
				os.write(new Gson().toJson(json).getBytes(StandardCharsets.UTF_8));
			}
			int code = conn.getResponseCode();
			// The integer division keeps only the status class. For example, 204 / 100 is 2 and
			// passes, while 302 / 100 is 3 and fails.
			if (code / 100 != 2) {
				logger.error("[ExternalSystemUtils] " + method + " " + url + " : HTTP " + code);
				return false;
			}
			return true;
		} catch (Exception e) {
			logger.error("[ExternalSystemUtils] " + method + " " + url + " failed", e);
			return false;
		} finally {
			if (conn != null) {
				// disconnect may close the underlying socket instead of leaving it for reuse.
				conn.disconnect();
			}
		}
	}
}
