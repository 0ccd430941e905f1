/*
 * Declares the MyBatis mapper methods that UserContractDao calls; each @Param name is the key the
 * mapped SQL reads, so these names must match the statements.
 */
package com.samsung.magicinfo.framework.user.dao;

import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserContract;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface UserContractDaoMapper {	
    boolean addUserContract(@Param("userContract") UserContract userContract) throws SQLException;
    boolean deleteUserContract(@Param("contract_id") String contract_id) throws SQLException;
    int deleteUserMapContract(@Param("contract_id") String contract_id) throws SQLException;
    /**
     * Bound as user_id, although UserContractDao.checkUserId passes a value it names contract_id.
     */
    int checkUserId(@Param("user_id") String user_id) throws SQLException;
    int addUserContractMap(@Param("user_id") String user_id, @Param("contract_id") String contract_id) throws SQLException;
    
    String getUseridfromMapContract(@Param("contract_id") String contract_id) throws SQLException;
    User getUseridfromUser(@Param("contract_id") String contract_id) throws SQLException;
    boolean setContractApproved(@Param("contract_id") String contract_id) throws SQLException;
    
    Long getUseridFromContract(@Param("contract_id") String contract_id) throws SQLException;
    
    /**
     * These three take one map bound as map. The DAO fills offset and pageSize for this one, and
     * limit, offset and an optional user_id for the contract list and count.
     */
    List<UserContract> getAllNonApprovedContract(@Param("map") Map<String, Object> paramsMap) throws SQLException;
    List<UserContract> getContractList(@Param("map") Map<String, Object> paramsMap) throws SQLException;
    int getContractListCount(@Param("map") Map<String, Object> paramsMap) throws SQLException;
    int compareContractformDB(@Param("contract_id") String contract_id) throws SQLException;
    
    Map checkUserFail(@Param("userId") String userId, @Param("mfaType") String mfaType) throws SQLException;
    /**
     * A false result, meaning no row was updated, makes UserContractDao.updateUserFailCount call
     * insertFailCount in the same transaction.
     */
    boolean updateUserFailCount(@Param("userId") String userId, @Param("mfaType") String mfaType) throws SQLException;
    boolean insertFailCount(@Param("userId") String userId, @Param("mfaType") String mfaType) throws SQLException;
    boolean deleteUserFailCount(@Param("userId") String userId, @Param("mfaType") String mfaType) throws SQLException;
    boolean initUserCount(@Param("userId") String userId, @Param("mfaType") String mfaType) throws SQLException;
    /**
     * UserContractDao.checkValidTimeForSignup dereferences this result without a null check.
     */
    Timestamp getMaxCreateDate() throws SQLException;
    
    boolean updateLoginCount(@Param("userId") String userId) throws SQLException;
}
