/*
 * Picks the validator class for an operation name, accepting either the request name or the same
 * name with a "Response" suffix. The model id goes to the validator's constructor, which loads the
 * model's tree.
 */
package com.samsung.magicinfo.protocol.validator.client;

import com.samsung.magicinfo.exception.NotFoundMOTreeException;
import com.samsung.magicinfo.exception.NotSupportedOperationException;
import com.samsung.magicinfo.protocol.validator.MOValidator;

public class ClientValidatorFactory {
    /**
     * Matching is exact and case-sensitive. For example, "SETResponse" gives a SETValidator, while
     * "get" or "NOTIFY" throw NotSupportedOperationException. A NotFoundMOTreeException from a
     * constructor propagates to the caller.
     */
    public static MOValidator getClientValidator(String operation, String modelId)
            throws NotSupportedOperationException, NotFoundMOTreeException {
        if ("GET".equals(operation) || "GETResponse".equals(operation)) {
            return new GETValidator(modelId);
        } else if ("SET".equals(operation) || "SETResponse".equals(operation)) {
            return new SETValidator(modelId);
        } else if ("COMMAND".equals(operation) || "COMMANDResponse".equals(operation)) {
            return new COMMANDClientValidator(modelId);
        } else if ("DOWNLOAD".equals(operation) || "DOWNLOADResponse".equals(operation)) {
            return new DOWNLOADClientValidator(modelId);
        } else {
            throw new NotSupportedOperationException("603", "SRM", "Operation [ " + operation + " ] is not supported.");
        }
    }
}
