/*
 * Service-side contract with one method for each operation name: COMMAND, REPORT, NOTIFY and
 * DOWNLOAD. Each takes a request message context and returns the reply context.
 */
package com.samsung.magicinfo.protocol.interfaces;

import com.samsung.common.exception.BasicException;
import com.samsung.magicinfo.protocol.context.LogicalMessageContext;

public interface SRMServiceInterface {
    LogicalMessageContext COMMAND(
        LogicalMessageContext request) throws BasicException;

    LogicalMessageContext REPORT(
        LogicalMessageContext request) throws BasicException;

    LogicalMessageContext NOTIFY(
        LogicalMessageContext request) throws BasicException;

    LogicalMessageContext DOWNLOAD(
        LogicalMessageContext request) throws BasicException;

}
