package com.samsung.magicinfo.protocol.security.passwd;

/**
 * Admin of the Device passwd
 * 
 * getDevicePasswd will return stored passwd
 * 
 */

public interface PasswordManager {
    
    /**
     * Passwords cross this interface in plain text. The implementation Base64-encodes them before
     * storage.
     */
    public boolean setDevicePasswd(String deviceID, String passwd) throws Exception;
    public String getDevicePasswd(String deviceID) throws Exception;
    public boolean isDeviceInDomain(String deviceID) throws Exception;
    public boolean isDeviceRegistered(String deviceID) throws Exception;
}
