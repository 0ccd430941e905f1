/*
 * Runs an RMQL query against the web-service back end. It loads the web-service driver, turns the
 * query into an AppBO, sends it synchronously through SRMClientInterfaceImpl and wraps the reply
 * in a ResultSet.
 */
package com.samsung.magicinfo.protocol.util;

import com.samsung.common.exception.BasicException;
import com.samsung.magicinfo.protocol.interfaces.SRMClientInterfaceImpl;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLDriver;
import com.samsung.magicinfo.protocol.rmql.RMQLDriverManager;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.rmql.ws.WSResultSetCreator;

public class RMQLDriverUtil {
	public static RMQLDriver getWSRMQLDriver() throws RMQLException {
		try {
			// Loading the driver class by name runs its static initialization before the lookup
			// below; a missing class is rethrown as RMQLException.
			Class.forName("com.samsung.magicinfo.protocol.rmql.ws.WSRMQLDriver");
		} catch (ClassNotFoundException ex) {
			throw new RMQLException(ex);
		}
		// Returns whatever driver RMQLDriverManager holds under the rmql:webservice key.
		return (RMQLDriverManager.getDriver("rmql:webservice"));
	}

	public static ResultSet execute(RMQL rmql) throws RMQLException {
		AppBO appBO = getWSRMQLDriver().createAppBOForMOBrowser(rmql);

		AppBO resultAppBO = null;
		// A BasicException from the service becomes an RMQLException.
		try {
			resultAppBO = SRMClientInterfaceImpl.getInstance().syncProcess(appBO);
		}
		catch (BasicException ex) {
			throw new RMQLException(ex);
		}
		// The result set is built from the service reply, not from the request AppBO.
		WSResultSetCreator wsResultSetCreator = new WSResultSetCreator(
				resultAppBO);
		return (wsResultSetCreator.getResultSet());
	}

}
