package com.samsung.magicinfo.protocol.rmql;

import com.samsung.magicinfo.protocol.entity.ActivityContext;

/**
 * provider of RMQL-to-application communication
 * 
 *
 */
public interface RMQLDriver {

    /**
     * A driver turns an RMQL into an application message (AppBO) for sync, async or browser use,
     * and reads the answers back as a ResultSet.
     */
    public AppBO createAppBOForSyncRequest(RMQL rmql, ActivityContext __activityContext) throws RMQLException;

    public AppBO createAppBOForAsyncRequest(RMQL rmql, ActivityContext __activityContext) throws RMQLException;

    public AppBO createAppBOForMOBrowser(RMQL rmql) throws RMQLException;

    public ResultSet createResultSetForRequest(AppBO appBO) throws RMQLException;

    public AppBO createAppBOForResponse(RMQL rmql) throws RMQLException;

    /**
     * check whether driver will accept the given rmql protocol string or not.
     * 
     * @param rmqlProtocol
     *            the protocol part of the RMQL URL
     * @return true if the driver understands the given rmql protocol, false otherwise
     * @exception RMQLException
     */
    boolean acceptsProtocol(String rmqlProtocol) throws RMQLException;
}
