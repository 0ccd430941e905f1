/*
 * Immutable record of one action item run: all values are set once in the constructor and only
 * read afterwards.
 */
package com.samsung.magicinfo.openapi.scenario.result;

/**
 * Result of one executed action item: its status, a message and the output of the method as text.
 */
public class ActionItemResult {

    private final String serviceName;
    private final String methodName;
    private final ResultStatus status;
    private final String message;
    private final String output;

    public ActionItemResult(String serviceName, String methodName, ResultStatus status, String message, Object output) {
        this.serviceName = serviceName;
        this.methodName = methodName;
        this.status = status;
        this.message = message;
        // String.valueOf turns a null output into the text "null", so getOutput never returns
        // null; any other object is stored as its toString.
        this.output = String.valueOf(output);
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getMethodName() {
        return methodName;
    }

    public ResultStatus getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getOutput() {
        return output;
    }
}
