/*
 * Resolves the transaction policy for a failed activity from the exception's error code and the
 * context's service id, sequence number and activity id, using the shared PolicyLoader cache. It
 * returns null when any of these inputs is missing or the sequence number is negative.
 */
package com.samsung.magicinfo.protocol.transaction.policy;

import com.samsung.magicinfo.protocol.entity.ActivityContext;
import com.samsung.magicinfo.protocol.exception.ServiceException;

public class TransactionPolicyManagerImpl implements TransactionPolicyManager {

	private static volatile TransactionPolicyManagerImpl transactionPolicyManager = null;
	
	/**
     * 생성자.
     */
	private TransactionPolicyManagerImpl() {
		super();
	}
	
	/**
     * 인스턴스를 반환한다.
     * 
     */
	public static TransactionPolicyManager getInstance() {
		// Double-checked locking; the volatile field makes the instance visible to other threads
		// once it is published.
		if (transactionPolicyManager == null) {
		    synchronized (TransactionPolicyManagerImpl.class) {
                if (transactionPolicyManager == null) {
                    transactionPolicyManager = new TransactionPolicyManagerImpl();
                }
            }
		}
		return transactionPolicyManager;
	}

	@Override
	public TransactionPolicy getTransactionPolicy(ServiceException exception, ActivityContext ctxt) {
		if (exception == null || ctxt == null) return null;
		if (ctxt.getServiceID() == null || ctxt.getSequenceNum() < 0 || ctxt.getActivityID() == null) return null;
		String errorCode = null;
		errorCode = exception.getErrorCode();
		if (errorCode == null) return null;
		PolicyLoader loader = PolicyLoader.getInstance();
		// Returns a copy of the last cached policy whose four keys all match, with strings
		// compared ignoring case, or null when none matches.
		TransactionPolicy policy = loader.getPolicy(ctxt.getServiceID(), ctxt.getSequenceNum(), ctxt.getActivityID(), errorCode);
		
		return policy;
	}
}
