/*
 * Handles REPORT operations by dispatching the parameter map to the service registered for the
 * operation alone, then reshaping the reply's managed-object node. When the service returns an
 * MOEventNode, only its result is kept, wrapped in a new MOReportNode; other node types and null
 * replies pass through unchanged. Errors are logged and rethrown as BasicException.
 */
package com.samsung.magicinfo.protocol.interfaces;

import com.samsung.common.exception.BasicException;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.rmql.ws.MOEventNode;
import com.samsung.magicinfo.protocol.rmql.ws.MOReportNode;
import com.samsung.magicinfo.protocol.servicemanager.ServiceDispatcher;
import com.samsung.magicinfo.protocol.servicemanager.ServiceFactory;
import com.samsung.magicinfo.protocol.servicemanager.WSRMServiceDispatcher;
import com.samsung.magicinfo.protocol.servicemanager.WSRMServiceFactory;

import java.util.HashMap;

import org.apache.logging.log4j.Logger;

public class REPORTExecuter extends Executer {
	Logger logger = LoggingManagerV2.getLogger(REPORTExecuter.class);

	@Override
	protected AppBO process(HashMap param_map) throws BasicException {

		ServiceDispatcher dispatcher = WSRMServiceDispatcher
				.getInstance();
		
		AppBO resBO = null;

		try {
		
            ServiceFactory sfc = WSRMServiceFactory.getInstance(); 
            // A null first key makes the service id depend only on the operation.
            String service_id = sfc.getServiceId(null, appBO.getOperation());
			resBO = (AppBO) dispatcher.startService(
					service_id, param_map);
			// The device-report service answers in the NOTIFY form; a REPORT is answered with its RESULT.
			if (resBO != null && resBO.getMONode() instanceof MOEventNode) {
				resBO.setMONode(new MOReportNode(((MOEventNode) resBO.getMONode()).getResult()));
			}

		} catch (Exception e) {
			this.logger.error("", e);
			throw new BasicException(e.getMessage(), e);
		}

		return resBO;
	}
}
