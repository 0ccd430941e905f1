/*
 * Checked exception that records the service and method concerned plus a ResultStatus for the
 * item, alongside a message, a cause, or both.
 */
package com.samsung.magicinfo.openapi.scenario.exception;

import com.samsung.magicinfo.openapi.scenario.result.ResultStatus;

@SuppressWarnings("serial")
public class ItemValidationException extends Exception {
    
    private String serviceName;
    private String methodName;
    /**
     * Defaults to FAIL; only the constructor taking a ResultStatus overrides it, so every other
     * constructor leaves the item reported as failed.
     */
    private ResultStatus itemResultStatus = ResultStatus.FAIL;
    
    public ItemValidationException(String message, String serviceName, String method) {
        super(message);
        this.serviceName = serviceName;
        this.methodName = method;
    }
    
    /**
     * A null resultStatus here replaces the FAIL default with null, because the argument is stored
     * without a check.
     */
    public ItemValidationException(String message, String serviceName, String method, ResultStatus resultStatus) {
        super(message);
        this.serviceName = serviceName;
        this.methodName = method;
        this.itemResultStatus = resultStatus;
    }
    
    public ItemValidationException(Throwable throwable, String serviceName, String method) {
        super(throwable);
        this.serviceName = serviceName;
        this.methodName = method;
    }
    
    public ItemValidationException(String message, Throwable throwable, String serviceName, String method) {
        super(message, throwable);
        this.serviceName = serviceName;
        this.methodName = method;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getMethodName() {
        return methodName;
    }

    /**
     * Returns FAIL unless the constructor taking a status was used.
     */
    public ResultStatus getItemResultStatus() {
        return itemResultStatus;
    }
}
