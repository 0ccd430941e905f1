/*
 * Keeps device passwords Base64-encoded in a bounded in-memory map in front of the password table,
 * shared through one lazily created instance. Reads and writes first evict the earliest-inserted
 * device, tracked in an ordered list, once the map is full. A read miss loads from the database,
 * and a set writes through to it.
 */
package com.samsung.magicinfo.protocol.security.passwd;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.security.passwd.dao.PasswordDAO;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.logging.log4j.Logger;
import org.apache.xml.security.exceptions.Base64DecodingException;
import org.apache.xml.security.utils.Base64;

public class PasswordCache {
	
	static Logger logger = LoggingManagerV2.getLogger(PasswordCache.class);
	
	/**
	 * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
	 * threads.
	 */
	private static volatile PasswordCache passwordCache;
	private Hashtable cache;
	/**
	 * Device IDs in insertion order; element 0 is the eviction candidate.
	 */
	private Vector index;
	/**
	 * Stays 0 when MAX_CACHE_SIZE is missing or not an integer, in which case the full-size check
	 * never triggers eviction.
	 */
	private int max_cache_size = 0;

	private PasswordCache() {
		try {
			max_cache_size = Integer.parseInt(CommonConfig.get("MAX_CACHE_SIZE"));
		} catch (Exception e) {
		    logger.error(e);
		}
		cache = new Hashtable(max_cache_size);
		index = new Vector();
		
	}
	
	public static PasswordCache getInstance() {
		if(passwordCache == null){
		    synchronized (PasswordCache.class){
			    if(passwordCache == null){
			        passwordCache = new PasswordCache();
				}
			}
		}
		return passwordCache;
	}
	
	/**
	 * If the requested device's cache exists in cache, it is returned.
	 * If not, database will be checked and the latest passwd will be returned with this device's data cached in memory.
	 */
	public String fetchCache(String deviceID) {

		String passwd = null;
		String b64passwd = null;
		
		// Example with max 2 holding A and B: fetching C first drops A, the head of index, then
		// loads C from the database.
		if(cache.size() == max_cache_size && !index.isEmpty()) {
			removeCache(index.get(0).toString());
		}
		
		b64passwd = (String)cache.get(deviceID);
		try {
			// On a miss the database value is Base64-decoded and cached; a database or decode
			// failure there is logged and null is returned.
			if(b64passwd == null) {
			    PasswordDAO dao = new PasswordDAO();
				try{
					passwd = new String(Base64.decode(dao.getDevicePasswd(deviceID)));
					putCache(deviceID, passwd);
				}
				catch(Exception e){
				    logger.error("", e);
				}
			}
			else {
				passwd = new String(Base64.decode(b64passwd));
			}
		} catch (Base64DecodingException e) {
		    logger.error(e);
		}
		return passwd;
	}	
	
	/**
     * Stores the device password in the database and the cache.
     */
    public boolean setDevicePassword(String deviceID, String passwd) {
        if(cache.size() == max_cache_size && !index.isEmpty()) {
            removeCache(index.get(0).toString());
        }
        PasswordDAO dao = new PasswordDAO();
        try {
            // The database keeps the Base64 form; the cache is updated only after the write
            // reports success.
            if(!dao.setDevicePasswd(deviceID, Base64.encode(passwd.getBytes()))) {
                return false;
            }
            putCache(deviceID, passwd);
            return true;
        } catch (Exception e) {
            logger.error(e);
            return false;
        }
    }

    /**
     * Putting device password into cache.
     */
	private boolean putCache(String deviceID, String passwd) {
		 
		boolean result = false;
		
		try {
		    System.out.println("putCache...");
		    cache.put(deviceID, Base64.encode(passwd.getBytes()));
			index.add(deviceID);
			result = true;
		} catch (NullPointerException e) {
		    logger.error(e);
		}	
		return result;
	}

	/**
	 * Removing the oldest data from Cache
	 * @param deviceID
	 * @return
	 */
	private boolean removeCache(String deviceID) {
        System.out.println("removeCache...");
		boolean result = false;
		
		try {
		    cache.remove(deviceID);
			index.remove(0);
			result = true;
		} catch (NullPointerException e) {
		    logger.error(e);
		}	
		return result;
		
	}
}
