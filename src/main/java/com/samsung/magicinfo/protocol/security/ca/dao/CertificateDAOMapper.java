package com.samsung.magicinfo.protocol.security.ca.dao;

import java.sql.SQLException;

import org.apache.ibatis.annotations.Param;

public interface CertificateDAOMapper {
    /**
     * Gets certificate of the device which matches the given deviceID
     * @param deviceID String
     * @return String
     * @throws SQLException
     */
    String getCertificate(@Param("deviceID") String deviceID) throws SQLException;
    /**
     * Sets certificate on device table to the device which matches the given deviceID
     * @param serial Long
     * @param deviceID String
     * @param certificate String
     * @return int
     * @throws SQLException
     */
    int setCertificate(@Param("serial") Long serial, @Param("deviceID")String deviceID, @Param("certificate")String certificate) throws SQLException;
    /**
     * Gets serial number of the device which matches given deviceID
     * @param deviceID String
     * @return Long
     * @throws SQLException
     */
    Long getSerial(@Param("deviceID") String deviceID) throws SQLException;
    /**
     * Sets new certificate serial number in RevocationList
     * @param serial Long
     * @throws SQLException
     */
    void setRevocationSerial(@Param("serial") Long serial) throws SQLException;
    /**
     * Revokes(Destroy) the certificate of the device which matches the given deviceID
     * @param deviceID String
     * @return int
     * @throws SQLException
     */
    int revokeCertificate(@Param("deviceID") String deviceID) throws SQLException;
    /**
     * Deletes certificate of the device which matches the given deviceID
     * @param deviceID String
     * @throws SQLException
     */
    void deleteCertificate(@Param("deviceID") String deviceID) throws SQLException;
}
