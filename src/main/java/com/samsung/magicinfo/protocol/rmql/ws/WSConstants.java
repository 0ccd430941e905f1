/*
 * Shared string keys for the web-service RMQL binding: the driver class name, the protocol tag,
 * the operation names that NodeCreator and WSRMQLDriver compare against, and the parameter names
 * read from a request for each operation. Interface fields are implicitly public, static and
 * final, so each one is a compile-time constant. Values are matched with equals, so their exact
 * spelling and case matter to every comparison.
 */
package com.samsung.magicinfo.protocol.rmql.ws;

public interface WSConstants {

    /**
     * Fully qualified name of the driver class; loading that class runs WSRMQLDriver's static
     * registration block.
     */
    public final String WS_DRIVER = "com.samsung.magicinfo.protocol.rmql.ws.WSRMQLDriver";

    /**
     * Same value as the private PROTOCOL in WSRMQLDriver that acceptsProtocol checks.
     */
    public final String PROTOCOL = "rmql:webservice";

    // The operations
    public final String GET_OPERATION = "GET";
    public final String SET_OPERATION = "SET";
    public final String ADD_OPERATION = "ADD";
    public final String DELETE_OPERATION = "DELETE";
    public final String COMMAND_OPERATION = "COMMAND";
    public final String DOWNLOAD_OPERATION = "DOWNLOAD";
    /**
     * Unlike the other operation names, these two are mixed case, and matching is case-sensitive.
     */
    public final String Subscribe_OPERATION = "Subscribe";
    public final String Unsubscribe_OPERATION = "Unsubscribe";
    /**
     * NodeCreator and the request builders in WSRMQLDriver do not handle REPORT, NOTIFY or
     * RCOMMAND; both reject them with an RMQLException.
     */
    public final String REPORT_OPERATION = "REPORT";
    public final String NOTIFY_OPERATION = "NOTIFY";
    public final String RCOMMAND_OPERATION = "RCOMMAND";

    // CM attributes
    public final String CM_DEVICE_SN_ATTR = "DEVICE_SN";
    public final String CM_MO_BASEPATH_ATTR = "MO_BASEPATH";
    public final String CM_RESULT_ATTR = "RESULT";
    public final String CM_SERVICE_SEQ_ATTR = "SERVICE_SEQ";

    // COMMAND attributes
    public final String CMD_REPORT_INDICATE_ATTR = "REPORT_INDICATE";
    public final String CMD_COMMAND_ID_ATTR = "COMMAND_ID";
    public final String CMD_MO_CMD_ATTR = "MO_CMD";
    public final String CMD_MO_RCMD_ATTR = "MO_RCMD";

    // DOWNLOAD attributes
    public final String DWN_DOWNLOAD_TYPE_ATTR = "DOWNLOAD_TYPE";
    /**
     * The download keys use hyphens rather than underscores, unlike the other parameter keys here.
     */
    public final String DWN_CONTENT_ID_ATTR = "CONTENT-ID";
    public final String DWN_CONTENT_LEN_ATTR = "CONTENT-LEN";
    public final String DWN_CONTENT_TYPE_ATTR = "CONTENT-TYPE";
    public final String DWN_MO_DOWNLOAD_ATTR = "MO_DOWNLOAD";
    public final String DWN_DOWNLOADABLE_FILE_ATTR = "DOWNLOADABLE_FILE";
    public final String DWN_CONTENT_NAME_ATTR = "DWN_CONTENT_NAME_ATTR";

    // SUBSCRIBE attributes
    public final String SUB_NOTIFY_TO_ATTR = "NOTIFY_TO";
    public final String SUB_EXPIRES_ATTR = "EXPIRES";
    public final String SUB_ID_ATTR = "ID";

    // REPORT attribute
    public final String RPT_COMMAND_ID = "COMMAND_ID";
    public final String RPT_COMMAND_TIME = "COMMAND_TIME";
    public final String RPT_DESC = "DESC";

    // NOTIFY attribute
    public final String NTI_MO_EVENT = "MO_EVENT";
    public final String NTI_EVENT_ID = "EVENT_ID";
    public final String NTI_EVENT_NAME = "EVENT_NAME";
    public final String NTI_EVENT_STATE = "EVENT_STATE";
    public final String NTI_EVENT_LEVEL = "EVENT_LEVEL";
    public final String NTI_EVENT_DATE = "EVENT_DATE";
    public final String NTI_EVENT_DESC = "EVENT_DESE";

    // Other constants
    public final String DEVICE_ID = "DEVICE_ID";
    public final String INVALID_ID = "00-00-00-00-00-00";

}
