/*
 * Handles NOTIFY operations: reads the event name from the request's result set and dispatches the
 * shared parameter map to the service keyed by that event and the operation. Unlike
 * COMMANDExecuter, it adds nothing to the map. Errors from the attribute read, the lookup or the
 * dispatch are logged and rethrown as BasicException.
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

public class NOTIFYExecuter extends Executer {
	Logger logger = LoggingManagerV2.getLogger(NOTIFYExecuter.class);

	@Override
	protected AppBO process(HashMap param_map) throws BasicException {
		AppBO responseAppBO = null;
		String mo_Event = null;
		try {
			// "MO_EVENT" comes from the result set that Executer.execute created for this request.
			mo_Event = resultSet.getAttribute("MO_EVENT");
		} catch (RMQLException ex) {
			this.logger.error("", ex);
			throw new BasicException(ex.getMessage(),ex);
		}

		try {
			ServiceDispatcher  dispatcher = WSRMServiceDispatcher.getInstance();
			
			ServiceFactory sfc = WSRMServiceFactory.getInstance();
            String service_id = sfc.getServiceId(mo_Event, appBO.getOperation());
			
			responseAppBO = (AppBO) dispatcher.startService(service_id,
					param_map);
		} catch (Exception ex) {
			this.logger.error("", ex);
			throw new BasicException(ex.getMessage(),ex);
		}

		return responseAppBO;
	}
}
