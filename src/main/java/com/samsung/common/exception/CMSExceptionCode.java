/*
 * Constant table for error reporting: two key names plus three-element string arrays grouped as
 * HTTP, SOAP and application errors. Codes are strings and repeat across groups, so a code is
 * unique only together with its category element.
 */
package com.samsung.common.exception;

public class CMSExceptionCode {

    /**
     * Holds the word "code" rather than any numeric code; MESSAGE likewise holds the word
     * "message".
     */
    public static final String ERROR   = "code";
    public static final String MESSAGE = "message";
    
    /**
     *  1. 개요 : Http Code Constant
     *  2. 구성 : {코드, 분류, 메시지}
     */
    public static final String[] HTTP200 = {"200", "HTTP", "OK"};
    /**
     * Code and message match the standard HTTP status code and reason phrase, as do the other HTTP
     * entries, for example 202 with Accepted.
     */
    public static final String[] HTTP202 = {"202", "HTTP", "Accepted"};
    public static final String[] HTTP204 = {"204", "HTTP", "No Content"};
    public static final String[] HTTP400 = {"400", "HTTP", "Bad Request"};
    public static final String[] HTTP403 = {"403", "HTTP", "Forbidden"};
    public static final String[] HTTP404 = {"404", "HTTP", "Not Found"};
    public static final String[] HTTP405 = {"405", "HTTP", "Method Not Allowed"};
    public static final String[] HTTP500 = {"500", "HTTP", "Internal Server Error"};
    /**
     * Code "501" also appears in SWS501, so matching on element 0 alone cannot tell these two
     * apart.
     */
    public static final String[] HTTP501 = {"501", "HTTP", "Not Implemented"} ;
    /**
     * Same overlap as above: SWS503 also uses "503", with SOAP message text instead.
     */
    public static final String[] HTTP503 = {"503", "HTTP", "Service Unavailable"};

    /**
     *  1. 개요 : SOAP Error Code
     *  2. 구성 : {코드, 분류, 메시지}
     */
    public static final String[] SWS501 = {"501", "SWS", "SOAP 1.2 Syntax  Error"};    
    /**
     * SOAP codes run 501 to 516 with no 511 entry, then jump to 599 for unknown exceptions.
     */
    public static final String[] SWS502 = {"502", "SWS", "SOAP Version Mismatch"};
    public static final String[] SWS503 = {"503", "SWS", "Cannot process Mandatory Element"};
    public static final String[] SWS504 = {"504", "SWS", "Bad Encoding Error"};
    public static final String[] SWS505 = {"505", "SWS", "WS-Addressing Error"};
    public static final String[] SWS506 = {"506", "SWS", "WS-Eventing"};
    public static final String[] SWS507 = {"507", "SWS", "WS-Security Auth Error"};
    public static final String[] SWS508 = {"508", "SWS", "WS-Security Encryption Error"};
    public static final String[] SWS509 = {"509", "SWS", "WS-Security Digital Signature Error"};
    public static final String[] SWS510 = {"510", "SWS", "Attachment Error"};
    public static final String[] SWS512 = {"512", "SWS", "Invalid Action"};
    public static final String[] SWS513 = {"513", "SWS", "\"setTriggerCycle\" method is not supported in normal binding mode."};
    public static final String[] SWS514 = {"514", "SWS", "Unsupported Service Name"};
    public static final String[] SWS515 = {"515", "SWS", "Not valid XML"};
    public static final String[] SWS516 = {"516", "SWS", "Not supported operation"};
    public static final String[] SWS599 = {"599", "SWS", "Unknown exception from user defined web service."};
    
    /**
     *  1. 개요 : Application Error Code
     *  2. 구성 : {코드, 분류, 메시지}
     */
    public static final String[] APP601 = {"601", "Application", "Login failed."};
    public static final String[] APP602 = {"602", "Application", "Content ID is null."};
    /**
     * Application codes use the 600 range; this entry reuses the HTTP500 message text, so only
     * elements 0 and 1 tell them apart.
     */
    public static final String[] APP603 = {"603", "Application", "Internal Server Error"};
    public static final String[] APP604 = {"604", "Application", "File ID is null."};
    public static final String[] APP605 = {"605", "Application", "Hash value is null."};
    public static final String[] APP606 = {"606", "Application", "File is not exist in server."};
    public static final String[] APP607 = {"607", "Application", "File is exist."};
    public static final String[] APP608 = {"608", "Application", "File path is null."};
    public static final String[] APP609 = {"609", "Application", "Client aborted downloading file."};
    public static final String[] APP610 = {"610", "Application", "The user does not have authorized to read content."};  
    public static final String[] APP611 = {"611", "Application", "The user does not have authorized to write content."};
    public static final String[] APP612 = {"612", "Application", "Fail to get file information."};   
    public static final String[] APP613 = {"613", "Application", "Fail to get file."};
    public static final String[] APP614 = {"614", "Application", "Cannot read CSD file."};
    /**
     * APP614 and APP615 carry identical message text, so only the code element distinguishes them.
     */
    public static final String[] APP615 = {"615", "Application", "Cannot read CSD file."};
    public static final String[] APP620 = {"620", "Application", "DB Connection Error"};
    /**
     * 699 closes the application range and covers upload failures with no more specific code.
     */
    public static final String[] APP699 = {"699", "Application", "Fail upload file (Unknow Exception)."};
    
}
