/*
 * Names the result strings, failure reasons and file states recorded for polling, and the pattern
 * and reason codes used to reject file names.
 */
package com.samsung.magicinfo.protocol.constants;

public class PollingConstants {
	public static final String POLLING_STATUS_SUCCESS 				= "SUCCESS";
	public static final String POLLING_STATUS_FAIL 					= "FAIL";
	
	// Polling 실패 시 에러 코드
	public static final String STATUS_CONNECTION_FAIL 				= "CONNECTION FAIL";
	public static final String STATUS_CONNECTION_TIMEOUT			= "CONNECTION TIMEOUT";
	public static final String STATUS_LOGIN_FAIL					= "LOGIN FAIL";
	public static final String STATUS_INVALID_PATH					= "INVALID PATH";
	public static final String STATUS_UNEXPECTED_ERROR				= "UNEXPECTED ERROR";
	public static final String STATUS_UNEXPECTED_ERROR_AMQ			= "UNEXPECTED ERROR AMQ";
	
	// Polling 파일 Status
	public static final String FILE_STATUS_NONE						= "NONE";
	public static final String FILE_STATUS_NEW						= "NEW";
	public static final String FILE_STATUS_MODIFIED					= "MODIFIED";
	
	/**
	 * Matches any one of \ / : & * ? < > | or a percent sign followed by two hex digits; "a%2Fb"
	 * matches at %2F, while "50%off" does not, since o is not a hex digit. Group 1 holds the
	 * single character, groups 2 to 4 the percent form.
	 */
	public static final String INVALID_FILE_NAME_REGEX_PATTERN		= "([\\\\/:&*?<>|])|(%)([0-9a-fA-F])([0-9a-fA-F])";
	
	public static final String INVALID_FILE_NAME					= "InvalidFileName";
	public static final String INVALID_FILE_TYPE					= "InvalidFileType";
	public static final String INVALID_FILE_NAME_SPECIAL			= "SpecialCharFileName";
}
