/*
 * Holds shared message strings in three groups (codes, sub codes and reasons) whose order matches
 * the (code, subcode, reason) constructors offered by the exception classes in this package.
 */
package com.samsung.magicinfo.exception;

/**
 * All constants related to Exception is declared in this class.
 */
public class ExceptionConstants {

	// Code
	public static final String Receiver = "Receiver";
	/**
	 * Receiver and Sender are the only two code values defined here; the sub codes and reasons
	 * below are full readable phrases rather than short keys.
	 */
	public static final String Sender = "Sender";

	// Sub Code
	public static final String SubCode_InvalidMOFormat = "Invalide MO Format Message";
	public static final String SubCode_Translate = "Translate Fail";
	public static final String SubCode_AddressInfo = "Invalide Address Information Message";
	public static final String SubCode_SRMConfig = "UnSupported SRM configuration Message";
	public static final String SubCode_NotSupportOperation = "Not Supported Operation Message";
	public static final String SubCode_Interfacing = "A Message is cannot Interfacing";


	// Reason
	public static final String Reason_Translate = "Invalid MO Messages give rise to Failure";
	/**
	 * The two literals are joined at compile time into one constant, with the space before
	 * "Header" kept inside the first literal.
	 */
	public static final String Reason_AddressInfo = "Was not Suitable Addressing Information "
			+ "Header give rise to Failure";
	public static final String Reason_NotSupportOperation = "UnSupported Configuration Information give rise to Failure";
	public static final String Reason_Interfacing = "Calling RMSAppInterface give rise to Failure From Unsupported Message";


}
