/*
 * Maps an operation name to a new instance of the matching Executer subclass, created by
 * reflection from its class name. COMMAND, DOWNLOAD, REPORT and NOTIFY are the only names
 * recognised.
 */
package com.samsung.magicinfo.protocol.interfaces;

import com.samsung.common.logger.LoggingManagerV2;

import org.apache.logging.log4j.Logger;

public class ExecuterFactory {

	static Logger logger = LoggingManagerV2.getLogger(ExecuterFactory.class);

	public static Executer getExecuter(String action) {
		String basePackage = "com.samsung.magicinfo.protocol.interfaces.";
		String className = "";
		if ("COMMAND".equals(action)) {
			className = basePackage + "COMMANDExecuter";
		} else if ("DOWNLOAD".equals(action)) {
			className = basePackage + "DOWNLOADExecuter";
		} else if ("REPORT".equals(action)) {
			className = basePackage + "REPORTExecuter";
		} else if ("NOTIFY".equals(action)) {
			className = basePackage + "NOTIFYExecuter";
		} else {
			// An unknown or null action returns null. A class that can't be loaded or instantiated
			// is logged and also yields null, so callers see null in both cases.
			return null;
		}

		Executer executer = null;
		try {
			executer = (Executer) Class.forName(className).newInstance();

		} catch (ClassNotFoundException ex) {

			logger.error("", ex);
		} catch (IllegalAccessException ex) {

			logger.error("", ex);
		} catch (InstantiationException ex) {

			logger.error("", ex);
		}
		return executer;

	}
}
