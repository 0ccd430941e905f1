/*
 * Handles COMMAND operations: reads the command name from the request's result set, adds an
 * "isboot" marker to the shared parameter map, and dispatches the map to the service that the
 * factory maps to that command and the operation. It relies on Executer.execute having set
 * resultSet and appBO before process runs.
 */
package com.samsung.magicinfo.protocol.interfaces;

import com.samsung.common.exception.BasicException;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.servicemanager.ServiceDispatcher;
import com.samsung.magicinfo.protocol.servicemanager.ServiceFactory;
import com.samsung.magicinfo.protocol.servicemanager.WSRMServiceDispatcher;
import com.samsung.magicinfo.protocol.servicemanager.WSRMServiceFactory;

import java.util.HashMap;

import org.apache.logging.log4j.Logger;

public class COMMANDExecuter extends Executer {
	
	Logger logger = LoggingManagerV2.getLogger(COMMANDExecuter.class);

	@Override
	protected AppBO process(HashMap param_map) throws BasicException {
		AppBO responseAppBO = null;
		String mo_Cmd = null;
		try {
			// "MO_CMD" and the operation together select the service. A failed read is logged and
			// rethrown as BasicException, so nothing is dispatched.
			mo_Cmd = resultSet.getAttribute("MO_CMD");
		} catch (RMQLException ex) {
			this.logger.error("", ex);
			throw new BasicException(ex.getMessage(),ex);
		}

		try {
			ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
			
			param_map.put("isboot", "BOOT");
			ServiceFactory sfc = WSRMServiceFactory.getInstance();
			String service_id = sfc.getServiceId(mo_Cmd, appBO.getOperation());
			responseAppBO = (AppBO) dispatcher.startService(service_id, param_map);
		} catch (Exception ex) {
			this.logger.error("", ex);
			throw new BasicException(ex.getMessage(),ex);
		}
		return responseAppBO;
	}

}
