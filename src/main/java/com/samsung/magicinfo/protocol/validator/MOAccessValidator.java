/*
 * Decides whether a node's access string permits an operation. isValid splits the space-separated
 * access string into tokens and then picks one rule by the numeric access type. Type 1 maps GET,
 * SET, DOWNLOAD, REPORT or NOTIFY to one required keyword, type 2 requires "command" for COMMAND,
 * and type 3 accepts any argument keyword for COMMAND. Tokens must match exactly. One shared
 * instance comes from getInstance and keeps no per-call state.
 */
package com.samsung.magicinfo.protocol.validator;

import java.util.StringTokenizer;
import java.util.Vector;

public class MOAccessValidator {

    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully constructed
     * object to other threads.
     */
    private static volatile MOAccessValidator instance = null;

    /* Operation Access Type */
    private static final String GET_OB_TYPE      = "readable";
    private static final String SET_OB_TYPE      = "writable";
    private static final String DOWNLOAD_OB_TYPE = "downloadable";
    /**
     * REPORT reuses "readable", so any node that passes GET also passes REPORT.
     */
    private static final String REPORT_OB_TYPE   = "readable";
    private static final String NOTIFY_OB_TYPE   = "eventable";

    private static final String COMMAND_OP_TYPE  = "command";

    private MOAccessValidator() {

    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static MOAccessValidator getInstance() {
        if (instance == null) {
            synchronized (MOAccessValidator.class) {
                if (instance == null) {
                    instance = new MOAccessValidator();
                }
            }
        }

        return instance;
    }

    /**
     * Any accessType other than 1, 2 or 3 yields false. For example, access "readable writable"
     * with type 1 and "SET" gives the tokens [readable, writable], which contain "writable", so
     * the result is true.
     */
    public boolean isValid(String operation, int accessType, String access) {
        boolean isSuccess = false;
        Vector accessVector = access2Vector(access);

        if (accessType == 1) {
            isSuccess = validateOBTYPE(operation, accessVector);
        } else if (accessType == 2) {
            isSuccess = validateOPTYPE(operation, accessVector);
        } else if (accessType == 3) {
            isSuccess = validateARGTYPE(operation, accessVector);
        }

        return isSuccess;
    }

    /**
     * An operation name not listed here, or one in a different case, yields false.
     */
    private boolean validateOBTYPE(String operation, Vector accessVector) {
        boolean isSuccess = false;
        if ("GET".equals(operation)) {
            isSuccess =  hasAccess(GET_OB_TYPE, accessVector);
        } else if ("SET".equals(operation)) {
            isSuccess = hasAccess(SET_OB_TYPE, accessVector);
        } else if ("DOWNLOAD".equals(operation)) {
            isSuccess = hasAccess(DOWNLOAD_OB_TYPE, accessVector);
        } else if ("REPORT".equals(operation)) {
            isSuccess = hasAccess(REPORT_OB_TYPE, accessVector);
        } else if ("NOTIFY".equals(operation)) {
            isSuccess = hasAccess(NOTIFY_OB_TYPE, accessVector);
        }

        return isSuccess;
    }

    private boolean validateOPTYPE(String operation, Vector accessVector) {
        boolean isSuccess = false;
        if ("COMMAND".equals(operation)) {
            isSuccess =  hasAccess(COMMAND_OP_TYPE, accessVector);
        }

        return isSuccess;
    }

    /**
     * The three argument keywords are matched case-sensitively, so "InputArg" would not count.
     */
    private boolean validateARGTYPE(String operation, Vector accessVector) {
        boolean isSuccess = false;
        if ("COMMAND".equals(operation)) {
            if (hasAccess("inputarg", accessVector)
                    || hasAccess("outputarg", accessVector)
                    || hasAccess("eventarg", accessVector)) {
                isSuccess =  true;
            }
        }

        return isSuccess;
    }

    /**
     * Scans in order and stops at the first equal token. An empty vector yields false.
     */
    private boolean hasAccess(String operationAccess, Vector accessVector) {
        boolean has = false;
        String access = null;

        for (int i = 0; i < accessVector.size(); i++) {
            access = (String) accessVector.get(i);

            if (access.equals(operationAccess)) {
                has = true;
                break;
            }
        }

        return has;
    }

    /**
     * StringTokenizer's default delimiters are whitespace characters, so runs of spaces or tabs
     * never produce empty tokens, and a blank string gives an empty vector.
     */
    private Vector access2Vector(String access) {

        String tempAccess = null;
        Vector accessVector = new Vector();
        StringTokenizer st = new StringTokenizer(access);

        while (st.hasMoreTokens()) {
            tempAccess = st.nextToken();
            accessVector.add(tempAccess);
        }

        return accessVector;
    }

}
