/*
 * MyBatis-backed access to the device password table: upsert, lookup and existence checks keyed by
 * device ID.
 */
package com.samsung.magicinfo.protocol.security.passwd.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;

import java.sql.SQLException;

public class PasswordDAO extends SqlSessionBaseDao<PasswordDAOMapper>{
	  
    public boolean setDevicePasswd(String deviceID, String passwd) throws Exception{
    	
    	// Chooses insert or update by the current row count, so a new device gets a row and a
    	// known one is overwritten; SQL errors from either write become false, while a failing
    	// count query propagates.
    	int isPresent = getMapper().countInfoPassByDeviceId(deviceID);
    	
    	if (isPresent == 0){
	    	try{
	            return getMapper().insertInfoPass(deviceID, passwd);
	        }
	        catch(SQLException e){
	        	return false;
	        }
    	}else{
    		try{
	            return getMapper().updateInfoPass(deviceID, passwd);
	        }
	        catch(SQLException e){
	        	return false;
	        }
    	}
    }
    
    public String getDevicePasswd(String deviceID) throws Exception{
    	
    	String result = null;
        
        String devicePasswd =  getMapper().getDevicePasswd(deviceID);
        
        // A missing password comes back as an empty string, never null.
        if (devicePasswd != null)
        	result = devicePasswd;
        else 
        	result = ""; 
        
        return result;
    }   
    
    public boolean isDeviceInDomain(String deviceID) throws Exception{   
    	int cnt =  getMapper().isDeviceInDomain(deviceID);
    	if (cnt == 1){
    		return true;
    	}else {
    		return false;
    	}
    }
    
    public boolean isDeviceRegistered(String deviceID) throws Exception{   
    	// Exactly one row counts as registered; zero or duplicates return false.
    	int cnt =  getMapper().countInfoPassByDeviceId(deviceID);
    	if (cnt == 1){
    		return true;
    	}else {
    		return false;
    	}
    }
}
