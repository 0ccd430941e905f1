/*
 * Declares the single lookup that maps a failed activity and its error code to a retry policy.
 */
package com.samsung.magicinfo.protocol.transaction.policy;

import com.samsung.magicinfo.protocol.entity.ActivityContext;
import com.samsung.magicinfo.protocol.exception.ServiceException;

public interface TransactionPolicyManager {

	public abstract TransactionPolicy getTransactionPolicy(ServiceException exception, ActivityContext ctxt);
}
