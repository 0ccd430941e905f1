/*
 * Builds a new validator for the given model from an SRM operation name, choosing one validator
 * class per supported operation, and rejects any other name with an exception.
 */
package com.samsung.magicinfo.protocol.validator.service;

import com.samsung.magicinfo.exception.NotFoundMOTreeException;
import com.samsung.magicinfo.exception.NotSupportedOperationException;
import com.samsung.magicinfo.protocol.validator.MOValidator;

public class ServiceValidatorFactory {
	
	/**
	 * <b>getServiceValidator</b> : operation validator
	 * @param operation SRM operation (COMMAND DOWNLOAD REPORT NOTIFY)
	 * @return MOValidator
	 */
	public static MOValidator getServiceValidator(String operation, String modelId) throws NotSupportedOperationException,NotFoundMOTreeException  {
		// The match is exact and case-sensitive, and calling equals on the literal lets a null
		// operation fall through to the exception instead of failing here.
		if ("COMMAND".equals(operation)) 
			return new COMMANDServiceValidator(modelId);
		else if ("DOWNLOAD".equals(operation)) 
			return new DOWNLOADServiceValidator(modelId);
		else if ("REPORT".equals(operation)) 
			return new REPORTValidator(modelId);
		else if ("NOTIFY".equals(operation)) 
			return new NOTIFYValidator(modelId);

		// Reached for null, lowercase such as "command", or unknown names.
		throw new NotSupportedOperationException("603", "SRM", "Operation [ " + operation + " ] is not supported.");
	}

}
