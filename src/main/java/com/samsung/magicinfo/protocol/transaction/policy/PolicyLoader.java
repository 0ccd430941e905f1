package com.samsung.magicinfo.protocol.transaction.policy;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.transaction.policy.dao.TransactionPolicyDAO;

import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import org.apache.logging.log4j.Logger;

/**
 * Process-wide cache of transaction policies, filled from the database once when the class loads
 * and refilled by reloadPolicy.
 */
public class PolicyLoader {
    static Logger logger = LoggingManagerV2.getLogger(PolicyLoader.class);
    
	private static PolicyLoader policy = new PolicyLoader();
	
	private Vector<Object> policyList = null;
	
	
	public static PolicyLoader getInstance() {
		return policy;
	}
	
	/**
	 * 생성자
	 */
	private PolicyLoader() {
	    
		// A failed first load leaves an empty list, so every lookup returns null until a reload
		// succeeds.
		loadPolicy();
	}
	
	/**
     * Policy 재로딩시 사용. loadPolicy()를 호출함.
     * 
     */
    public boolean reloadPolicy() {
        return loadPolicy();
    }
	
    /**
     * Policy를 Database로부터 읽어와서, TransactionPolicy 객체를 생성한다.<br>
     * 정상적으로 loading 되면 true를 return 한다.
     * 
     */
	private synchronized boolean loadPolicy() {
		if (policyList == null) {
            policyList = new Vector<Object>();
        }
        
		// On a DAO exception or a null result the cached list is left as it was, so earlier
		// policies stay in use.
		List storedPolicyList = null;
		try {
			TransactionPolicyDAO policyDAO = new TransactionPolicyDAO();
			storedPolicyList = policyDAO.getAllTransactionPolicyList();
		} catch (Exception ex) {
		    return false;
		}
		if (storedPolicyList == null) {
			return false;
		}
		
		if (policyList != null) {
			// Clear and addAll run under the Vector's own lock so no other holder of that lock
			// sees the list half refilled.
			synchronized (policyList) {
				policyList.clear();
				policyList.addAll(storedPolicyList);
			}
		}
		return true;
	}
	
	/**
	 * <pre>
     * Transaction Policy의 pk( service_id , current_execution_seq , current_activity_id , error_type )와
     * manager로부터 전달받은 값이 같으면 Policy를 return한다. 
	 * </pre>
     * 
	 * @param service_id	- 서비스 아이디.
	 * @param current_seq_num - 현재의 트랜잭션 시퀀스 번호.
	 * @param current_activity_id - 현재의 트랜잭션 activity id.
	 * @param err_type - 오류코드
	 * @return TransactionPolicy
	 */
	public TransactionPolicy getPolicy(String service_id, int current_seq_num, String current_activity_id, String err_type) {
		// A negative sequence number or any null key never matches and returns null straight away.
		if (service_id == null || current_seq_num < 0 || current_activity_id == null || err_type == null) return null;
		
		TransactionPolicy policy = null;
		TransactionPolicy storedpolicy = null;
		ListIterator<Object> iterator = policyList.listIterator();
		// The loop does not stop at the first hit; if several stored policies match, the last one
		// wins.
		while (iterator.hasNext()) {
			storedpolicy = (TransactionPolicy)iterator.next();
			// Text keys compare ignoring case; a stored policy with a null key or sequence would
			// throw here.
			if (storedpolicy.getService_id().equalsIgnoreCase(service_id) 
			        && storedpolicy.getCurrent_execution_seq().intValue() == current_seq_num 
			        && storedpolicy.getCurrent_activity_id().equalsIgnoreCase(current_activity_id) 
			        && storedpolicy.getError_type().equalsIgnoreCase(err_type) ) {
			    // A copy is returned so callers can change it without touching the cached policy.
			    policy = new TransactionPolicy(storedpolicy);
			}
		}
		return policy;
	}
}
