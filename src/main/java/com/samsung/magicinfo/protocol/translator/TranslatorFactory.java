/*
 * Maps an operation name to a translator class and creates a fresh instance of it by reflection on
 * each call. The request and response names of one operation, such as "SET" and "SETResponse",
 * share a class. For COMMAND and DOWNLOAD, from equal to "CLIENT" selects the client variant, and
 * any other value, null included, selects the service one. Unknown names throw
 * NotSupportedOperationException with SRM604, while a failure to load or instantiate the class is
 * only logged and null is returned.
 */
package com.samsung.magicinfo.protocol.translator;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.exception.NotSupportedOperationException;

import org.apache.logging.log4j.Logger;

public class TranslatorFactory {
	static Logger logger = LoggingManagerV2.getLogger(TranslatorFactory.class);
	
	/**
	 * Names are matched exactly and case-sensitively, e.g. "Subscribe" but "GET"; "get" or a null
	 * operation falls through to the SRM604 exception.
	 */
	public static MOTranslatorIF getTranslator(String operation, String from) throws NotSupportedOperationException
	{
		String className = "";

		if ("GET".equals(operation) || "GETResponse".equals(operation)){
			className = "com.samsung.magicinfo.protocol.translator.GetTranslator";
		} else if ("SET".equals(operation) || "SETResponse".equals(operation)){
			className = "com.samsung.magicinfo.protocol.translator.SetTranslator";
		} else if ("COMMAND".equals(operation) || "COMMANDResponse".equals(operation)){
			if("CLIENT".equals(from)) {
				className = "com.samsung.magicinfo.protocol.translator.CommandClientTranslator";
			}
			else {
				className = "com.samsung.magicinfo.protocol.translator.CommandServiceTranslator";
			}
		} else if ("DOWNLOAD".equals(operation) || "DOWNLOADResponse".equals(operation)){
			
			if("CLIENT".equals(from)) {
				className = "com.samsung.magicinfo.protocol.translator.DownloadClientTranslator";
			}
			else {
				className = "com.samsung.magicinfo.protocol.translator.DownloadServiceTranslator";
			}
		} else if ("Subscribe".equals(operation) || "SubscribeResponse".equals(operation)){
			className = "com.samsung.magicinfo.protocol.translator.SubscribeTranslator";
		} else if ("Unsubscribe".equals(operation) || "UnsubscribeResponse".equals(operation)){
			className = "com.samsung.magicinfo.protocol.translator.UnsubscribeTranslator";
		} else if ("REPORT".equals(operation) || "REPORTResponse".equals(operation)){
			className = "com.samsung.magicinfo.protocol.translator.ReportTranslator";
		} else if ("NOTIFY".equals(operation) || "NOTIFYResponse".equals(operation)){
			className = "com.samsung.magicinfo.protocol.translator.NotifyTranslator";
		} else {
			throw new NotSupportedOperationException(ExceptionCode.SRM604[0],ExceptionCode.SRM604[1],ExceptionCode.SRM604[2]);
		}
		
		MOTranslatorIF manager=null;
		try {
			// Classes are named by full strings, so a renamed or moved class is not caught at
			// compile time. Instantiation needs an accessible no-argument constructor, and a cast
			// to MOTranslatorIF that fails is also caught here.
			manager = (MOTranslatorIF)Class.forName(className).newInstance();
		} catch (Exception ex) {
			logger.error("", ex);
		}

		logger.debug("**********************************************");
		logger.debug("Translator Class Factory : \n" + className);
		logger.debug("**********************************************");

		// May be null when instantiation failed, so callers must check before use.
		return manager;

	}
}
