/*
 * Checked exception that carries a service name and a method name alongside a message, a cause, or
 * both, so a handler can report where the failure arose.
 */
package com.samsung.magicinfo.openapi.scenario.exception;

@SuppressWarnings("serial")
public class ItemCreationException extends Exception {
    /**
     * Set by every constructor and never changed afterwards; it stays null if the caller passes
     * null, since nothing checks it.
     */
    private String serviceName;
    private String methodName;
    
    public ItemCreationException(String message, String serviceName, String method) {
        super(message);
        this.serviceName = serviceName;
        this.methodName = method;
    }
    
    public ItemCreationException(Throwable e, String serviceName, String method) {
        super(e);
        this.serviceName = serviceName;
        this.methodName = method;
    }
    
    public ItemCreationException(String message, Throwable e, String serviceName, String method) {
        super(message, e);
        this.serviceName = serviceName;
        this.methodName = method;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getMethodName() {
        return methodName;
    }
    
}
