/*
 * Holds the codes that name protocol operations, message directions, delivery channels, target
 * kinds and result flags, plus the ordered table of action URIs. Every operation has a request
 * value and a response value, and the action table keeps the same request-then-response pairing.
 * All members are static constants with no shared state.
 */
package com.samsung.magicinfo.protocol.constants;

public class OperationConstants {
	
	// 오퍼레이션 타입 정보
	public static final int OPERATION_TYPE = 1;
	
	// 서비스 폴트 타입 정보
	public static final int FAULT_TYPE = 2;
	
	/**
	 * Each response value is its request value with Response appended, as GET gives GETResponse;
	 * the unsubscribe reply is spelled UnsubscribeResponse even though its constant name
	 * capitalises the S.
	 */
	public static final String GET_OPERATION = "GET";
	public static final String GET_RESPONSE_OPERATION = "GETResponse";
	
	public static final String SET_OPERATION = "SET";
	public static final String SET_RESPONSE_OPERATION = "SETResponse";
	
	public static final String DOWNLOAD_OPERATION = "DOWNLOAD";
	public static final String DOWNLOAD_RESPONSE_OPERATION = "DOWNLOADResponse";
	
	public static final String COMMAND_OPERATION = "COMMAND";
	public static final String COMMAND_RESPONSE_OPERATION = "COMMANDResponse";
	
	public static final String Subscribe_OPERATION = "Subscribe";	
	public static final String Subscribe_RESPONSE_OPERATION = "SubscribeResponse";
	
	public static final String Unsubscribe_OPERATION = "Unsubscribe";
	public static final String UnSubscribe_RESPONSE_OPERATION = "UnsubscribeResponse";
	
	public static final String REPORT_OPERATION = "REPORT";
	public static final String REPORT_RESPONSE_OPERATION = "REPORTResponse";
	
	public static final String NOTIFY_OPERATION = "NOTIFY";
	public static final String NOTIFY_RESPONSE_OPERATION = "NOTIFYResponse";
	
	public static final String REQUEST = "REQUEST";
	public static final String RESPONSE = "RESPONSE";
	
	public static final String CONTEXT_MEMORY_MAP = "CONTEXT_MEMORY_MAP";
	public static final String INDIRECT_CONTEXT_MEMORY_MAP = "INDIRECT_CONTEXT_MEMORY_MAP";
	public static final String SMTP = "SMTP";
	public static final String SMS = "SMS";
	/**
	 * Result flags are the single letters Y and N, compared as strings rather than as booleans.
	 */
	public static final String SUCCESS = "Y";
	public static final String FAIL = "N";
	
	/**
	 * Target kinds are zero-padded two-digit strings, so "00" and "0" are different codes.
	 */
	public static final String DEVICE = "00";
	public static final String MAIL_SERVER = "01";
	public static final String MOBILE_PHONE = "02";
	
	
	/**
	 * Twenty-one action URIs, each request followed directly by its response, so a request at
	 * index i has its response at i + 1 (Set at 2, its response at 3); indices 0 to 11 go from
	 * device to server with the four eventing actions at 8 to 11, 12 to 19 go from server to
	 * device, and 20 is the fault action, the same string as SOAPConstants.WS_FAULT_PREFIXURI;
	 * inserting an entry shifts every later index.
	 */
	public final static String[] ACTION_LIST = {
		// Device -> WRM
		"http://samsung.com/sec/ws/2005/05/rm/Device/Get",
		"http://samsung.com/sec/ws/2005/05/rm/Device/Get/Response",
		"http://samsung.com/sec/ws/2005/05/rm/Device/Set", 
		"http://samsung.com/sec/ws/2005/05/rm/Device/Set/Response",
		"http://samsung.com/sec/ws/2005/05/rm/Device/Command",
		"http://samsung.com/sec/ws/2005/05/rm/Device/Command/Response",  
		"http://samsung.com/sec/ws/2005/05/rm/Device/Download",
		"http://samsung.com/sec/ws/2005/05/rm/Device/Download/Response",
		"http://schemas.xmlsoap.org/ws/2004/01/eventing/Subscribe",  
		"http://schemas.xmlsoap.org/ws/2004/01/eventing/SubscribeResponse",
		"http://schemas.xmlsoap.org/ws/2004/01/eventing/Unsubscribe", 
		"http://schemas.xmlsoap.org/ws/2004/01/eventing/UnsubscribeResponse",
		
		// WRM-> Device
		"http://samsung.com/sec/ws/2005/05/rm/Server/Command",
		"http://samsung.com/sec/ws/2005/05/rm/Server/Command/Response",
		"http://samsung.com/sec/ws/2005/05/rm/Server/Download",
		"http://samsung.com/sec/ws/2005/05/rm/Server/Download/Response",
		"http://samsung.com/sec/ws/2005/05/rm/Server/Report",
		"http://samsung.com/sec/ws/2005/05/rm/Server/Report/Response",
		"http://samsung.com/sec/ws/2005/05/rm/Server/Notify",
		"http://samsung.com/sec/ws/2005/05/rm/Server/Notify/Response",
		
		// Fault Action
		"http://schemas.xmlsoap.org/ws/2004/08/addressing/fault"

	};
	
}
