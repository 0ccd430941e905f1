/*
 * MyBatis mapper for stored transaction policies. TransactionPolicyDAO checks the four key values
 * for null before calling it, and PolicyLoader loads its whole cache through
 * getAllTransactionPolicyList.
 */
package com.samsung.magicinfo.protocol.transaction.policy.dao;

import com.samsung.magicinfo.protocol.transaction.policy.TransactionPolicy;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TransactionPolicyDAOMapper {
    
    public boolean addTransactionPolicy( 
            @Param("transactionPolicy") TransactionPolicy transactionPolicy) throws SQLException;

    /**
     * These four parameters form the key that the DAO's null checks require.
     */
    public boolean delTransactionPolicy(
            @Param("service_id") String service_id, 
            @Param("current_execution_seq") Long current_execution_seq, 
            @Param("current_activity_id") String current_activity_id, 
            @Param("error_type") String error_type) throws SQLException;
    
    public boolean setTransactionPolicy( 
            @Param("transactionPolicy") TransactionPolicy transactionPolicy) throws SQLException;
    
    
    public TransactionPolicy getTransactionPolicy(
            @Param("service_id") String service_id, 
            @Param("current_execution_seq") Long current_execution_seq, 
            @Param("current_activity_id") String current_activity_id, 
            @Param("error_type") String error_type) throws SQLException;

    /**
     * Returns every stored row; PolicyLoader copies this list into its cache on each load or
     * reload.
     */
    public List<TransactionPolicy> getAllTransactionPolicyList() throws SQLException;
}
