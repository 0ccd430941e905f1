package com.samsung.magicinfo.service.insight.exception;

/**
 * An error answered by the Insight server: its error code and message.
 */
public class InsightException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * The server's error code, kept apart from the message and set once.
     */
    private final String code;

    public InsightException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
