package com.samsung.magicinfo.protocol.transaction.policy.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.transaction.policy.TransactionPolicy;

import java.util.List;

import org.apache.logging.log4j.Logger;

/**
 * Database access for transaction policies; every method except the list query returns false or
 * null when any key field is null.
 */
public class TransactionPolicyDAO extends SqlSessionBaseDao<TransactionPolicyDAOMapper> {
    static Logger logger = LoggingManagerV2.getLogger(TransactionPolicyDAO.class);

    /**
     * 생성자.
     */
    public TransactionPolicyDAO() {
        super();
    }

    /**
     * 트랜젝션 정책을 추가한다.
     * <pre>
     * 정책 객체의 키 값(service_id, current_execution_seq, current_activity_id, error_type) 중
     * 하나라도 NULL일 경우 정책을 추가하지 않음.
     * </pre>
     * 
     * @param transactionPolicy 
     * @return	true : 성공, false : 실패
     */
    public boolean addTransactionPolicy(TransactionPolicy transactionPolicy) throws Exception {
        // The four key fields form the policy's identity, so a row missing any of them is never
        // written.
        if (transactionPolicy == null) return false;
        if (
                transactionPolicy.getService_id() == null
                || transactionPolicy.getCurrent_execution_seq() == null
                || transactionPolicy.getCurrent_activity_id() == null
                || transactionPolicy.getError_type() == null
        ) return false;
        
        // Any database failure is propagated to the caller as an exception.
        return getMapper().addTransactionPolicy(transactionPolicy);

    }

    /**
     * 트랜젝션 정책을 삭제한다.
     * <pre>
     * 인자로 전달된 값이 하나라도 NULL일 경우 정책을 삭제하지 않음.
     * </pre>
     * 
     * @param service_id	- 서비스 아이디.
     * @param current_execution_seq	- 현재의 트랜잭션 시퀀스 번호.
     * @param current_activity_id	- 현재의 트랜잭션 activity id.
     * @param error_type			- 오류코드
     * @return	true : 성공, false : 실패
     */
    public boolean delTransactionPolicy(String service_id, Long current_execution_seq, String current_activity_id, String error_type) throws Exception {
        if (
                service_id == null
                || current_execution_seq == null
                || current_activity_id == null
                || error_type == null
        ) return false;
        
        // The full four-part key is needed, so a delete never affects more than the one policy
        // with that key.
        return getMapper().delTransactionPolicy(service_id, current_execution_seq, current_activity_id, error_type);
    }

    /**
     * 트랜젝션 정책을 가져온다.
     * <pre>
     * 인자로 전달된 값이 하나라도 NULL일 경우 정책을 가져오지 않음.
     * </pre>
     * 
     * @param service_id	- 서비스 아이디.
     * @param current_execution_seq	- 현재의 트랜잭션 시퀀스 번호.
     * @param current_activity_id	- 현재의 트랜잭션 activity id.
     * @param error_type	- 오류코드
     * @return	TransactionPolicy
     */
    public TransactionPolicy getTransactionPolicy(String service_id, Long current_execution_seq, String current_activity_id, String error_type) throws Exception {
        if (
                service_id == null 
                || current_execution_seq == null
                || current_activity_id == null
                || error_type == null
        ) return null;
        
        // Returns whatever the mapper finds, which may be null when no row matches.
        return getMapper().getTransactionPolicy(service_id, current_execution_seq, current_activity_id, error_type);
    }

    /**
     * 트랜젝션 정책을 수정한다.
     * <pre>
     * 정책 객체의 키 값(service_id, current_execution_seq, current_activity_id, error_type) 중
     * 하나라도 NULL일 경우 정책을 수정하지 않음.
     * </pre>
     * 
     * @param transactionPolicy
     * @return  true : 성공, false : 실패
     */
    public boolean setTransactionPolicy(TransactionPolicy transactionPolicy) throws Exception {
        if (transactionPolicy == null) return false;
        if (
                transactionPolicy.getService_id() == null
                || transactionPolicy.getCurrent_execution_seq() == null
                || transactionPolicy.getCurrent_activity_id() == null
                || transactionPolicy.getError_type() == null
        ) return false;
        
        // Updates the row found by the policy's four key fields; a null key field causes false
        // instead of an update.
        return getMapper().setTransactionPolicy(transactionPolicy);
            
    }
    
    /**
     * 저장되어 있는 모든 트랜젝션 정책을 가져온다.
     * 
     * @return List 트랜젝션 정책 리스트
     * @throws Exception
     */
    public List getAllTransactionPolicyList() throws Exception {
        // No filtering is done here; PolicyLoader uses this list as its whole cache and treats a
        // null result as a load failure.
        return getMapper().getAllTransactionPolicyList();
    }
}
