/*
 * Servlet whose startup work happens in init. It has the SLM license manager load its
 * configuration and registers this machine's hardware key in the SlmLicenseHWCheck list.
 * searchPaddr separately runs an OS-specific network command and pulls a MAC address out of its
 * output.
 */
package com.samsung.magicinfo.protocol.http;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.HWUniqueKey;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.protocol.security.SlmLicenseHWCheck;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.logging.log4j.Logger;

/**
 * LICENSE LOADING For SLM
 */
public class LicenseLoadingServlet extends HttpServlet {

	private static final long serialVersionUID = -4625021881258467212L;
	private static Logger logger = LoggingManagerV2.getLogger(LicenseLoadingServlet.class);

	@Override
	public void init(ServletConfig config) throws ServletException {

		super.init();
	
		SlmLicenseManager licMgr = SlmLicenseManagerImpl.getInstance();
		licMgr.SlmlicenseLoadingConfig();

		HWUniqueKey hwk = new HWUniqueKey();
		String key = hwk.makeHWUniqueKey();
		boolean keyCheck = false;
		// The loop compares against every registered key, and the key is added only when none
		// matches, so a second init does not add it again.
		for(int i=0; i<SlmLicenseHWCheck.getInstance().size(); i++){
			if(key.equals(SlmLicenseHWCheck.getInstance().getKey(i))){
				keyCheck = true;
			}
		}
		if(keyCheck == false){
			SlmLicenseHWCheck.getInstance().addKey(key);
		}
		logger.error("Start licenseLoadingServlet finished.");

	}
	

	/**
	 * Returns the last MAC-like match in the command output, upper-cased with '-' separators, or
	 * null when no line matches. An unsupported OS name throws before any command runs.
	 */
	public String searchPaddr() throws Exception {

		String macAddress = null;

		// - Get operating system name
		String command = "ifconfig";
		String osName = System.getProperty("os.name");

		// - Windows
		if (osName.startsWith("Windows")) {
			command = "ipconfig /all";
		}
		// Unix or Linux
		else if (osName.startsWith("Linux") || osName.startsWith("Mac")
				|| osName.startsWith("HP-UX")
				|| osName.startsWith("NeXTStep")
				|| osName.startsWith("Solaris") || osName.startsWith("SunOS")
				|| osName.startsWith("FreeBSD") || osName.startsWith("NetBSD")) {
			command = "ifconfig -a";
		}
		else if (osName.startsWith("OpenBSD")) {
			command = "netstat -in";
		}
		else if (osName.startsWith("IRIX") || osName.startsWith("AIX")
				|| osName.startsWith("Tru64")) {
			command = "netstat -ia";
		}
		else if (osName.startsWith("Caldera") || osName.startsWith("UnixWare")
				|| osName.startsWith("OpenUNIX")) {
			command = "ndstat";
		} else {
			throw new Exception("The current operating system '" + osName + "' is not supported.");
		}

		// - Execute command
		Process pid = Runtime.getRuntime().exec(command);
		BufferedReader in = new BufferedReader(new InputStreamReader(pid.getInputStream()));

		// Six groups of one or two word characters joined by ':' or '-'. For example,
		// 00:1a:2b:3c:4d:5e is stored as 00-1A-2B-3C-4D-5E.
		Pattern p = Pattern.compile("([\\w]{1,2}(-|:)){5}[\\w]{1,2}");

		String line;

		while ((line = in.readLine()) != null) {
			// MAC 주소 형식: 유닉스는 ':' 구분, 윈도우즈는 '-' 구분
			Matcher m = p.matcher(line);
			if (m.find()) {
				// Later matches overwrite earlier ones, so when several adapters are listed the
				// last one wins.
				macAddress = m.group().replace(":", "-").toUpperCase();
			}
		}

		in.close();
		return macAddress;
	}

}
