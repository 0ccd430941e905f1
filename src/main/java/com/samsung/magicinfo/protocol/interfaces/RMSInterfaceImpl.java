/*
 * Routes each request to the Executer chosen by its operation name and returns that executer's
 * reply. Asynchronous replies are forwarded through the WSRM service dispatcher. Each getInstance
 * call creates a new object that holds only a logger.
 */
package com.samsung.magicinfo.protocol.interfaces;

import com.samsung.common.exception.BasicException;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.servicemanager.ServiceDispatcher;
import com.samsung.magicinfo.protocol.servicemanager.WSRMServiceDispatcher;

import org.apache.logging.log4j.Logger;

public class RMSInterfaceImpl implements RMSInterface {

    private Logger logger = LoggingManagerV2.getLogger(RMSInterfaceImpl.class);

    public static RMSInterface getInstance() {
        return new RMSInterfaceImpl();
    }

    public AppBO process(AppBO appBO) throws Exception {

        // The operation string, such as "COMMAND", picks the executer. Both BasicException and
        // other exceptions reach the caller unchanged.
        Executer executer = ExecuterFactory.getExecuter(appBO.getOperation());
        AppBO resAppBO;
        try {
            resAppBO = executer.execute(appBO);
        } catch (BasicException ex) {
            throw ex;
        } catch (Exception ex) {
            throw ex;
        }
        return resAppBO;
    }

    public void processAsyncResponse(AppBO resultAppBO) {
        try {
            ServiceDispatcher  dispatcher = WSRMServiceDispatcher
                    .getInstance();
           // A failure while forwarding is only logged, so the caller gets no error.
           dispatcher.forwardActivity(resultAppBO);

        } catch (Exception e) {
            this.logger.error(e.getMessage(), e);
            WSAddressInfo addressInfo = (WSAddressInfo) resultAppBO.getAddressInfo();

        } 

    }

}
