/*
 * Singleton facade for device passwords. Get and set go through the shared PasswordCache, which
 * reads from and writes to the database, while the domain and registration checks query the
 * database directly through a new DAO on each call.
 */
package com.samsung.magicinfo.protocol.security.passwd;

import com.samsung.magicinfo.protocol.security.passwd.dao.PasswordDAO;

public class PasswordManagerImpl implements PasswordManager{

    /**
     * Volatile so the double-checked creation in getInstance is seen fully built by other threads.
     */
    private static volatile PasswordManager passwordManager = null;
    
    private PasswordCache cache = null;

    private PasswordManagerImpl() {
        cache = PasswordCache.getInstance();
    }
    
    public static PasswordManager getInstance() {
        if(passwordManager == null){
            synchronized (PasswordManagerImpl.class) {
                if(passwordManager == null){
                    passwordManager = new PasswordManagerImpl();
                }
            }
        }
        return passwordManager;
    }
    
    public boolean setDevicePasswd(String deviceID, String passwd) throws Exception{
        
        return cache.setDevicePassword(deviceID, passwd);
    }
    
    public String getDevicePasswd(String deviceID) throws Exception{
    	
        return cache.fetchCache(deviceID);
    }
    
    /**
     * Bypasses the cache; true only when the mapper counts exactly one match.
     */
    public boolean isDeviceInDomain(String deviceID) throws Exception{
        
        PasswordDAO dao = new PasswordDAO();
        return dao.isDeviceInDomain(deviceID);
    }
    
    public boolean isDeviceRegistered(String deviceID) throws Exception{
        
        PasswordDAO dao = new PasswordDAO();
        return dao.isDeviceRegistered(deviceID);
    }
}
