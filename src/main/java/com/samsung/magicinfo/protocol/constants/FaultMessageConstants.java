/*
 * Holds fault text as string constants of three kinds: Code_ values, Subcode_ values and Reason_
 * sentences. Each subcode is placed just before the reasons that go with it. The Code_ values
 * "Receiver" and "Sender" match the SOAP 1.2 fault code names.
 */
package com.samsung.magicinfo.protocol.constants;

/**
 * Subcode_ fields are not all short tokens: the uuid and security-processing ones hold whole
 * sentences, so they read as messages rather than identifiers.
 */
public class FaultMessageConstants {
	
	/**
	 * The only two fault code values; every other field is a subcode or a reason string.
	 */
	public static final String Code_Receiver = "Receiver";
	public static final String Code_Sender = "Sender";	

	//endpoint
	public static final String Subcode_endPoint = "EndpointUnavailable";
	/**
	 * The endpoint subcode and its reason form a pair.
	 */
	public static final String Reason_endPoint = "The endpoint is unable to process the message at the time.";

	//message_info
	public static final String Subcode_messageInfo = "MessageInformationHeaderRequired";
	
	/**
	 * The five message-header reasons share Subcode_messageInfo and differ only in the bracketed
	 * header name: MessageID, Action, To, From and ReplyTo.
	 */
	public static final String Reason_message_id = "A required message information header, [MessageID] is not present";
	
	public static final String Reason_message_action = "A required message information header, [Action] is not present";
	
	public static final String Reason_message_to = "A required message information header, [To] is not present";
	
	public static final String Reason_message_from = "A required message information header, [From] is not present";
	
	public static final String Reason_message_replyTo = "A required message information header, [ReplyTo] is not present";

	//action
	public static final String Subcode_action = "ActionNotSupported";
	public static final String Reason_action = "The [action] cannot be processed at the receiver.";

	//security
	public static final String Subcode_security = "SecurityInformationHeaderRequired";
	/**
	 * Reuses the "A required message information header" wording of the header reasons, but pairs
	 * with its own subcode, Subcode_security.
	 */
	public static final String Reason_security = "A required message information header, [Security] is not present";

	//uuid
	public static final String Subcode_uuidMessageID = "A value of [UUID] MessageID is not valid format";
	/**
	 * The two uuid subcodes are sentences with no matching Reason_ fields.
	 */
	public static final String Subcode_uuidRelatesTo = "A value of [UUID] RelatesTo is not valid format";
	
	//invalid message
	public static final String Subcode_invalidMessage = "InvalidMessageInformationHeader";
	/**
	 * Refers to a RelatesTo whose MessageID was never issued; the four Reason_invalid_* strings
	 * below follow under the same subcode.
	 */
	public static final String Reason_invalidMessage = "A message information header is not valid cause the [RelatesTo] to a [MessageID] that was never issued";
	
	/**
	 * The To, From and ReplyTo reasons cover both an empty value and a value not in valid URL
	 * format, while the MessageID reason covers only an empty value.
	 */
	public static final String Reason_invalid_to = "A value of [To] element is empty or not valid url format";
	public static final String Reason_invalid_from = "A value of [From] element is empty or not valid url format";
	public static final String Reason_invalid_messageID = "A value of [MessageID] element is empty";
	public static final String Reason_invalid_replyTo = "A value of [ReplyTo] element is empty or not valid url format";
	
	//WS_Security Specification
	public static final String Subcode_parse_encryptAttachData ="Parsing EncryptedAttachFile is Failed";
	/**
	 * Parse and create failures are paired for each item: EncryptedAttachFile, EncryptedData,
	 * EncryptedKey, UsernameToken and Signature.
	 */
	public static final String Subcode_create_encryptAttachData ="Creating EncryptedAttachFile is Failed";
	public static final String Subcode_parse_encryptData ="Parsing EncryptedData is Failed";
	public static final String Subcode_create_encryptData ="Creating EncryptedData is Failed";
	public static final String Subcode_parse_encryptKey ="Parsing EncryptedKey is Failed";
	public static final String Subcode_create_encryptKey ="Creating EncryptedKey is Failed";
	public static final String Subcode_parse_usernameToken ="Parsing UsernameToken is Failed";
	public static final String Subcode_create_usernameToken ="Creating UsernameToken is Failed";
	/**
	 * Follows the UsernameToken subcodes, as the password reason for that token.
	 */
	public static final String Reason_invalid_passwd = "Password is not valid";
	public static final String Subcode_parse_signature ="Parsing Signature is Failed";
	public static final String Subcode_create_signature ="Creating Signature is Failed";
	/**
	 * The signature and message-digest reasons follow the signature subcodes.
	 */
	public static final String Reason_invalid_signature = "Singature is not Valid";
	public static final String Reason_invalid_messageDigest = "MessageDigest error";
	/**
	 * DESede is the Java Cryptography Architecture name for Triple DES; the field is named as a
	 * subcode but its text reads as an exception message.
	 */
	public static final String Subcode_generate_DataEncryptionKey = "No DESede Algorithm Exception";
}
