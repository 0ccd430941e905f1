/*
 * Stores, reads and revokes device certificates through the MyBatis mapper, keyed by device ID.
 */
package com.samsung.magicinfo.protocol.security.ca.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;

public class CertificateDAO extends SqlSessionBaseDao<CertificateDAOMapper>{
    
    public String getCertificate(String deviceID) throws Exception{
        return getMapper().getCertificate(deviceID);
    }
    
    /**
     * Deletes the device's current certificate before inserting the new one; the count returned is
     * the insert's.
     */
    public int setCertificate(Long serial, String deviceID, String certificate) throws Exception{
        getMapper().deleteCertificate(deviceID);
        return getMapper().setCertificate(serial, deviceID, certificate);
    }
    
    public int revokeCertificate(String deviceID) throws Exception{
        return getMapper().revokeCertificate(deviceID);
    }
}
