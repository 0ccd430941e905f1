/*
 * Holds the key strings under which handlers store and read values in a message context, markers
 * for client or service side and input or output position, and fixed XML fragments and namespace
 * URIs used to build SOAP envelopes and faults. Each key's value is its own name except
 * WS_FAULTCALLBACK, whose value is WS_FAULTBACK, so a lookup by the spelled-out name would miss
 * it.
 */
package com.samsung.magicinfo.protocol.constants;

public class SOAPConstants {
	/**
	 * MessageContext에서 저장/조회를 위해 사용되는 상수들 정의.
	 */
	public static final String WS_SECURITY_HANDLER_CONFIG = "WS_SECURITY_HANDLER_CONFIG";
	public static final String WS_FAULTCALLBACK = "WS_FAULTBACK";
	public static final String WS_CALLBACK = "WS_CALLBACK";
	public static final String WS_USER_DEFINED_ENVELOPE_NAMESPACE = "WS_USER_DEFINED_ENVELOPE_NAMESPACE";
	public static final String WS_TRIGGER_CYCLE = "WS_TRIGGER_CYCLE";
	public static final String WS_SERVICE_NAME = "WS_SERVICE_NAME";
	public static final String WS_OPERATION_NAME = "WS_OPERATION_NAME";
	public static final String WS_TARGET_ADDRESS = "WS_TARGET_ADDRESS";
	public static final String WS_USER_DEFINED_PARAMS = "WS_USER_DEFINED_PARAMS";
	
	// Addressing Property 키
	public static final String WS_ADDRESSINFO_PROPERTY = "WS_ADDRESSINFO_PROPERTY";
	
	// MTOM/SwA 사용여부 키
	public static final String WS_MIME_PROPERTY = "WS_MIME_PROPERTY";
	
	// MessageProperty 구분값. 값은 CLIENT, SERVICE
	public static final String CLIENT = "CLIENT";
	public static final String SERVICE = "SERVICE";
	
	// 요청만 도착하고 응답이 나가지 않은 메시지 맵 키
	public static final String REQUESTED_MSG_MAP = "REQUESTED_MSG_MAP";
	
	// 응답 전에 먼저 전송된 요청 대기 큐 키
	public static final String WAITING_REQUEST_QUEUE = "WAITING_REQUEST_QUEUE";
	// Address관련 상수들의 시작.
	public static final String WS_ADDRESS_BODY = "<env:Body xmlns:env=\"http://www.w3.org/2003/05/soap-envelope\" " +
			"xmlns:srm=\"http://www.samsung.com/wsrm/operationMsg\" " +
			"xmlns:wse=\"http://schemas.xmlsoap.org/ws/2004/01/eventing\">";
	public static final String WS_ADDRESSING_NAMESPACE_URI = "http://schemas.xmlsoap.org/ws/2004/08/addressing";
	/**
	 * An empty Envelope element whose only content is prefix declarations: env for SOAP 1.2, wsa
	 * matching WS_ADDRESSING_NAMESPACE_URI, wse for eventing, wsse and wsu for WS-Security, xenc
	 * and ds for XML encryption and signature, and srm for the operation messages.
	 */
	public static String WS_ENVELOPE_NAMESPACE = 
		"<env:Envelope " +
		"xmlns:env=\"http://www.w3.org/2003/05/soap-envelope\" " +
		"xmlns:srm=\"http://www.samsung.com/wsrm/operationMsg\" " +
		"xmlns:wsa=\"http://schemas.xmlsoap.org/ws/2004/08/addressing\" " +
		"xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\" " +
		"xmlns:wse=\"http://schemas.xmlsoap.org/ws/2004/01/eventing\" " +
		"xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\" " +
		"xmlns:xenc=\"http://www.w3.org/2001/04/xmlenc#\" " + 
		"xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\">" +
		"</env:Envelope>";
	
	public static final String WS_EXCEPTION_REQUEST_PROPERTY = "WS_EXCEPTION_REQUEST_PROPERTY";
	
	/**
	 * Language tag attached to fault text.
	 */
	public static final String WS_FAULT_LANG = "en-US";
	
	/**
	 * The addressing namespace with /fault appended; it equals the last entry of
	 * OperationConstants.ACTION_LIST.
	 */
	public static final String WS_FAULT_PREFIXURI = "http://schemas.xmlsoap.org/ws/2004/08/addressing/fault";
	
	public static final String WS_HEADER_NODE_PROPERTY = "WS_HEADER_NODE_PROPERTY";
	
	// Address관련 상수들의 끝
	
	// ENVELOPE 값의 입출력 위치 표시
	public final static String INPUT = "INPUT";
	public final static String OUTPUT = "OUTPUT";
	
	// player측에서 보내는 request
	public final static String PLAYER_REQUEST = "PLAYER_REQUEST";
}
