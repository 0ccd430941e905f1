package com.samsung.magicinfo.restapi.device.utils;

import com.samsung.common.logger.LoggingManagerV2;

import java.io.File;

import org.apache.logging.log4j.Logger;

/**
 *
 * Regi Response Security
 */

public class DeviceSecurityManager {

	static Logger logger = LoggingManagerV2.getLogger(DeviceSecurityManager.class);

	private static File libraryFile = null;
    static {
    	try{
    		// When MAGICINFO_PREMIUM_HOME is unset or empty, the path stays empty, so the exists
    		// check below fails and no library is loaded.
    		String magicInfoHome = System.getenv("MAGICINFO_PREMIUM_HOME");
    		String libraryPath = "";
    		if (magicInfoHome != null && !magicInfoHome.equals("")) {
    			libraryPath = magicInfoHome + File.separator + "bin" + File.separator + "DeviceSecurityManager.dll";
    		}

    		libraryFile = new File(libraryPath);

    		// The library is loaded only if the file is present. Otherwise nothing is loaded here,
    		// and any later call to getToken has no native code behind it.
    		if(libraryFile.exists())
    			System.load(libraryFile.getPath());

    		logger.info("[DeviceSecurityManager][getPassword] : Loaded Library "+libraryFile.getPath());
    	}catch(Exception e){
    		logger.error("[DeviceSecurityManager][getPassword] : Error in Loading Library "+e.getMessage());
    	}
    }

	/**
	 * Native token generation from the device security library.
	 * @param deviceId
	 * @return
	 */

    private static native String getToken(String deviceId);
	/**
	 * Returns the auth token for the device, or an empty string on failure.
	 * @param deviceId
	 * @return
	 */
	public static String getAuthToken(String deviceId){
		// This stays empty when getToken throws, so callers receive "" rather than an exception.
		String AuthToken="";
		try{
			AuthToken = DeviceSecurityManager.getToken(deviceId);
		}catch(Exception | UnsatisfiedLinkError e){
			logger.error("[DeviceSecurityManager][getPassword] : "+e.getMessage());
		}
		return AuthToken;
	}
}
