package com.samsung.common.utils;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.util.List;
import java.util.Scanner;

import org.apache.logging.log4j.Logger;

public class HWUniqueKey {

	static Logger logger = LoggingManagerV2.getLogger(HWUniqueKey.class);	
 
	private static String DEF_MAC = null;
	private static String DEF_CPUID = null;
	private static String DEF_BOARDID = null;
	private static String DEF_UNIQUEKEY = null;
	private static String KEY_HASH_TYPE = null;
    
    public static String stringXOR(String str1, String str2)     {
        try
        {
            byte[] bStr1 = new byte[str2.getBytes().length];
            bStr1 = str2.getBytes("utf8");
            byte[] bStr2 = new  byte[str1.getBytes().length];
            bStr2 = str1.getBytes("utf8");

            int j = 0;
            for (int i = 0; i < str1.getBytes().length; i++)            {
                bStr2[i] ^= bStr1[j];
                j++;
                j = (j < bStr1.length) ? j : 0;
            }

            return  new String(bStr2, "utf8"); 
        }          
        catch(Exception e)  {
        	logger.error("",e); 
        	return null;
        }
    }
    
    
    public static byte[]  byteXOR(byte[] org, byte[] secret_key ) {
    	
    	int i;
    	int secret_i;
    	int orgLength= org.length;
    	int keyLength = secret_key.length;
    	
    	byte[] converted = new byte[orgLength];
    	    	    	
		i = secret_i = 0;	
		
		while(i < orgLength) {
			converted[i] = (byte) (org[i] ^ secret_key[secret_i]);
			if (secret_i >= keyLength-1){
				secret_i = 0;
			} 
			i++;
	    	secret_i++;			
		}	
				
        return converted;    
    }
    
    
    
    
    private static void initHWKeys() {
    	
		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance(); 
		
	 	try {
	 		if  (DEF_MAC== null ) 
    			DEF_MAC=serverSetupDao.getSecretValue(3);
	    	if (DEF_BOARDID == null )
	    		DEF_BOARDID = serverSetupDao.getSecretValue(5);
	    	if (DEF_CPUID == null )
	    		DEF_CPUID = serverSetupDao.getSecretValue(4);
    		
	    	DEF_UNIQUEKEY = DEF_MAC + DEF_BOARDID;
	 	}
	 	catch(SQLException  se) {    		
	 		logger.error("", se);	    		 
	 	}
	 	
    	try {
    		if ( CommonConfig.get("slm.license.key_hash_type")!= null ) {
    	 	  KEY_HASH_TYPE = CommonConfig.get("slm.license.key_hash_type"); 	
    		}
    	 } catch (ConfigException e) {
    		 logger.error("Error during get config.");
    	 }
    	
    	
    }
    
	public static String makeHWUniqueKey() {
		
		String result = null;
		if ( DEF_MAC == null || DEF_BOARDID == null
				|| DEF_CPUID == null ) {
			initHWKeys();
		}
		
		String mac = DEF_MAC;
		String boardId = DEF_BOARDID;
		try {
			List<String> hwList = SlmLicenseManagerImpl.getInstance().getMac();	
			mac = hwList.get(0);
		} catch (Exception e) {
			logger.error("",e);
			mac = DEF_MAC; // alternate key
		}
		
		try {			
			boardId = getMotherboardSN();
		} catch (Exception e) {
			logger.error("",e);
			boardId = DEF_BOARDID; //아무 것도 알수 없을 때
		}
		
		try{
		    if ( "SHA2".equals(KEY_HASH_TYPE) ) {
		    	result = SecurityUtils.getHashSha(mac.toUpperCase().trim()+boardId.toUpperCase().trim(),2);
	    	}
	    	else {		    	
	    		result =MD5(mac.toUpperCase().trim()+boardId.toUpperCase().trim());	    	
	    	}
	    } catch(Exception e) {
	    	logger.error("",e);
	    	if ( "SHA2".equals(KEY_HASH_TYPE) ) { 
	    		result = SecurityUtils.getHashSha(DEF_UNIQUEKEY,2);
	    	} else {
	    		result =MD5(DEF_UNIQUEKEY);
	    	}	    	  
	    }	
	    
	    logger.error("After Hash : " + result.toString());

		return result.length() > 16 ? result.substring(0, 16) : result;
	}

    

	public static String MD5(String md5) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] array = md.digest(md5.getBytes());
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < array.length; ++i) {
				sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1,3));
			}
			return sb.toString().toUpperCase();
		} catch (NoSuchAlgorithmException e) {
			logger.error("",e);
		}
		return md5.toUpperCase();
	}
	
	public static String BinToHex( byte[] buf ) {
		String res = "";
		String token = "";
		
		for ( int ix = 0; ix < buf.length; ix++ ) {
			token = Integer.toHexString( buf[ ix ] );
			
			if ( token.length() >= 2 ) {
				token = token.substring( token.length() - 2 );
			} else {
				for ( int jx = 0; jx < ( 2 - token.length() ); jx++ ) {
					token = "0" + token;
				}
			}
			
			res += " " + token;
		}
		
		return res.toUpperCase();
	}
	
	private static String getMotherboardSN() {
		String sn = null;
		OutputStream os = null;
		InputStream is = null;
		Runtime runtime = Runtime.getRuntime();
		Process process = null;
		try {
			process = runtime.exec(new String[] { "wmic", "bios", "get", "serialnumber" });
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		os = process.getOutputStream();
		is = process.getInputStream();
		try {
			os.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		Scanner sc = new Scanner(is);
		try {
			while (sc.hasNext()) {
				String next = sc.next();
				if ("SerialNumber".equals(next)) {
					sn = sc.next().trim();
					break;
				}
			}
		} finally {
			try {
				is.close();
				sc.close();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		if (sn == null) {
			logger.info("Cannot find computer SN");
		} else {
			sn = sn.replaceAll("-", "");
		}
		return sn;
	}
}
