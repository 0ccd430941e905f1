package com.samsung.magicinfo.protocol.rmql;

/**
 * exception happened during exporting MOs to application, or creating MOs from application information and representing them to application.
 * 
 *
 */
public class RMQLException extends java.lang.Exception {

    /**
     * Checked exception for all RMQL work, including use of an MO accessor in the wrong value
     * mode.
     */
    private static final long serialVersionUID = -4980283092778085300L;

    public RMQLException() {
    }

    public RMQLException(String detailMessage) {
        super(detailMessage);
    }

    public RMQLException(Throwable cause) {
        super(cause);
    }

    public RMQLException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
