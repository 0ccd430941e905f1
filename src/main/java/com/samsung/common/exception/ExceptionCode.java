/*
 * Catalog of error descriptors as three-element string arrays, grouped into HTTP, SOAP, SRM,
 * application, service, responsive, REST 2.0 and user-management sets. Each array is fixed at
 * class load and read by position, with the code held as a string rather than a number. Codes
 * repeat between groups, and between this class and CMSExceptionCode with different text ("601" is
 * a login failure there but a key exchange error here), so a descriptor is identified by its code
 * and category together, not by code alone.
 */
package com.samsung.common.exception;

public class ExceptionCode {

    /**
     *  1. 개요 : Http Code Constant
     *  2. 구성 : {코드, 분류, 메시지}
     */
    public static final String[] HTTP200 = {"200", "HTTP", "OK"};
    /**
     * Code and message follow the standard HTTP status code and reason phrase, as do the other
     * entries up to HTTP503.
     */
    public static final String[] HTTP202 = {"202", "HTTP", "Accepted"};
    public static final String[] HTTP204 = {"204", "HTTP", "No Content"};
    public static final String[] HTTP400 = {"400", "HTTP", "Bad Request"};
    public static final String[] HTTP403 = {"403", "HTTP", "Forbidden"};
    public static final String[] HTTP404 = {"404", "HTTP", "Not Found"};
    public static final String[] HTTP405 = {"405", "HTTP", "Method Not Allowed"};
    public static final String[] HTTP500 = {"500", "HTTP", "Internal Server Error"};
    /**
     * Shares code "501" with SWS501 below; only element 1 separates the two.
     */
    public static final String[] HTTP501 = {"501", "HTTP", "Not Implemented"} ;
    /**
     * Shares "503" with SWS503, which carries SOAP message text instead.
     */
    public static final String[] HTTP503 = {"503", "HTTP", "Service Unavailable"};
    /**
     * 601 and 602 are not standard HTTP statuses even though the category is "HTTP", and they
     * collide with SRM601 and SRM602 by code.
     */
    public static final String[] HTTP601 = {"601", "HTTP", "Key Exchange Error"};
    public static final String[] HTTP602 = {"602", "HTTP", "Trigger Error"};
    
    /**
     *  1. 개요 : SOAP Error Code
     *  2. 구성 : {코드, 분류, 메시지}
     */
    public static final String[] SWS501 = {"501", "SWS", "SOAP 1.2 Syntax  Error"};    
    public static final String[] SWS502 = {"502", "SWS", "SOAP Version Mismatch"};
    public static final String[] SWS503 = {"503", "SWS", "Cannot process Mandatory Element"};
    public static final String[] SWS504 = {"504", "SWS", "Bad Encoding Error"};  
    public static final String[] SWS505 = {"505", "SWS", "WS-Addressing Error"}; 
    public static final String[] SWS506 = {"506", "SWS", "WS-Eventing"}; 
    public static final String[] SWS507 = {"507", "SWS", "WS-Security Auth Error"}; 
    public static final String[] SWS508 = {"508", "SWS", "WS-Security Encryption Error"}; 
    public static final String[] SWS509 = {"509", "SWS", "WS-Security Digital Signature Error"}; 
    public static final String[] SWS510 = {"510", "SWS", "Attachment Error"}; 
    /**
     * No 511 entry exists, so the SOAP sequence jumps from 510 to 512.
     */
    public static final String[] SWS512 = {"512", "SWS", "Invalid Action"};
    public static final String[] SWS513 = {"513", "SWS", "\"setTriggerCycle\" method is not supported in normal binding mode."};  
    public static final String[] SWS514 = {"514", "SWS", "Unsupported Service Name"};
    public static final String[] SWS515 = {"515", "SWS", "Not valid XML"};
    public static final String[] SWS516 = {"516", "SWS", "Not supported operation"};
    /**
     * 517 and 518 extend the SOAP group beyond the set that CMSExceptionCode also defines.
     */
    public static final String[] SWS517 = {"517", "SWS", "Schema Validation Error"};
    public static final String[] SWS518 = {"518", "SWS", "DeviceSN is incorrect"};    
    /**
     * The category element is "SWS" and code 519 continues the SOAP sequence, so by its contents
     * this entry belongs with the SWS group.
     */
    public static final String[] SVC519 = {"519", "SWS", "Message from not approved device"}; 
    public static final String[] SWS599 = {"599", "SWS", "Unknown exception from user defined web service."};
        
   /**
    *  1. 개요 : SRM Error Code
    *  2. 구성 : {코드, 분류, 메시지}
    */
    public static final String[] SRM600 = {"600", "SRM", "Syntax Error"}; 
    /**
     * Same code as HTTP601 here and APP601 in CMSExceptionCode, with category "SRM" instead.
     */
    public static final String[] SRM601 = {"601", "SRM", "Invalid MO Path"};
    public static final String[] SRM602 = {"602", "SRM", "Invalid MO Value"}; 
    public static final String[] SRM603 = {"603", "SRM", "Access Violation"};   
    public static final String[] SRM604 = {"604", "SRM", "Invalid input argument"}; 
    public static final String[] SRM605 = {"605", "SRM", "Invalid output argument"};
    public static final String[] SRM606 = {"606", "SRM", "Invalid Index"};  
    /**
     * 607 is the last SRM entry; application codes start again at 700.
     */
    public static final String[] SRM607 = {"607", "SRM", "No MO tree is loaded for this device model"};   
    
    
    /**
     *  1. 개요 : Application Error Code
     *  2. 구성 : {코드, 분류, 메시지}
     */
    public static final String[] APP700 = {"700", "Application", "Not supported REPORT_INDICATED In COMMAND"};
    public static final String[] APP701 = {"701", "Application", "Transaction Failed"};
    public static final String[] APP702 = {"702", "Application", "Database Failed"};
    public static final String[] APP703 = {"703", "Application", "Invalid Configuration Error"};
    public static final String[] APP704 = {"704", "Application", "File System Failed"};
    public static final String[] APP705 = {"705", "Application", "Scheduler Failed"};
    /**
     * Its message is just "etc", so it names no particular failure.
     */
    public static final String[] APP706 = {"706", "Application", "etc"};
    /**
     * Application codes run 700 to 706 and then skip to 712, with no 707 to 711 entries.
     */
    public static final String[] APP712 = {"712", "Application", "Interval value has to be more than 0"};
    public static final String[] APP713 = {"713", "Application", "There has no service to be matched."};
    public static final String[] APP714 = {"714", "Application", "Can't find ActivityContext for message-id."};
    public static final String[] APP715 = {"715", "Application", "DeviceInfo is required to send the request message."};
    public static final String[] APP716 = {"716", "Application", "File not found"};
    public static final String[] APP717 = {"717", "Application", "Can't find the service data session."};
    public static final String[] APP718 = {"718", "Application", "A Message is cannot Interfacing"};
    public static final String[] APP719 = {"719", "Application", "Invalid Address Information Message"};
    public static final String[] APP720 = {"720", "Application", "Can't find Indirect Addressing Context"};
   
    /**
     *  1. 개요 : Service Error Code
     *  2. 구성 : {코드, 분류, 메시지}
     */
    public static final String[] SVC800 = {"800", "Service", "General Service Activity Exception"};
    public static final String[] SVC801 = {"801", "Service", "RM device is not ready for download"};
    public static final String[] SVC802 = {"802", "Service", "RM device failed to donwload contents from URL"};
    public static final String[] SVC803 = {"803", "Service", "RM device failed to install Contents"};
    /**
     * No 804 entry precedes this one, and 806 is skipped before SVC807, so service codes are not
     * contiguous.
     */
    public static final String[] SVC805 = {"805", "Service", "RM device failed to install Rules"};
    public static final String[] SVC807 = {"807", "Service", "Report for COMMAND is not arrived from the device"};
    public static final String[] SVC808 = {"808", "Service", "RM device failed to donwload the software from URL"};
    public static final String[] SVC809 = {"809", "Service", "Requested contents not available"};
    public static final String[] SVC810 = {"810", "Service", "Avaliable memory size is smaller than the content size."};
    public static final String[] SVC811 = {"811", "Service", "Failed to send the request message"};
    public static final String[] SVC812 = {"812", "Service", "Failed to send the response message for the device request."};
    public static final String[] SVC813 = {"813", "Service", "RM device sent an invalid reponse message."};
    public static final String[] SVC814 = {"814", "Service", "RM device sned an invalid alarm."};
    public static final String[] SVC815 = {"815", "Service", "RM device send an invalid report."};
    public static final String[] SVC816 = {"816", "Service", "RM device failed to download contents."};
    public static final String[] SVC817 = {"817", "Service", "RM device failed to download the rule file."};
    public static final String[] SVC818 = {"818", "Service", "Failed to subscribe RM device event."};
    public static final String[] SVC819 = {"819", "Service", "RM device failed to download the rule file from URL"};
    public static final String[] SVC820 = {"820", "Service", "RM device failed to download the software."};
    public static final String[] SVC821 = {"821", "Service", "RM device failed to install the software"};
    public static final String[] SVC822 = {"822", "Service", "Not Supported Version"};
    public static final String[] SVC823 = {"823", "Service", "Service response time out"};
    public static final String[] SVC824 = {"824", "Service", "Device message time out"};
    public static final String[] SVC825 = {"825", "Service", "Too many requests"};
    
    /**
     *  1. 개요 : Responsive Error Code
     *  2. 구성 : {코드, 분류, 메시지}
     */
    public static final String[] RES900 = {"900", "Responsive", " Connection refused"};
    /**
     * RES900 above keeps a leading space in its message text, so exact comparisons must include
     * it; no 901 entry exists, so codes jump from 900 to 902.
     */
    public static final String[] RES902 = {"902", "Responsive", "Cannot delete.(used in playlist or schedule)"};    
    public static final String[] RES903 = {"903", "Responsive", "This ID is already in use."};  
    public static final String[] RES904 = {"904", "Responsive", "The name is duplicated."};
    public static final String[] RES905 = {"905", "Responsive", "This ID does not exist"};
    public static final String[] RES906 = {"906", "Responsive", "The content does not exist"};
    public static final String[] RES907 = {"907", "Responsive", "The unapproved content does not exist"};
    public static final String[] RES908 = {"908", "Responsive", "This playlist does not exist."};
    public static final String[] RES909 = {"909", "Responsive", "Failed to update data."};
    public static final String[] RES910 = {"910", "Responsive", "Device response timeout exception."};
    public static final String[] RES911 = {"911", "Responsive", "Content's priority is bigger than playlist's."};
    public static final String[] RES912 = {"912", "Responsive", "Failed to create a playlist"};
    public static final String[] RES913 = {"913", "Responsive", "Not supported device type and version for syncplaylist"};
    public static final String[] RES914 = {"914", "Responsive", "The number of contents by group does not match."};
    public static final String[] RES915 = {"915", "Responsive", "Playback time cannot be zero."};
    public static final String[] RES916 = {"916", "Responsive", "Content group not entered."};
    public static final String[] RES917 = {"917", "Responsive", "Invalid content ID."};
    /**
     * 918 closes the responsive group; the REST 2.0 codes below move to four digits.
     */
    public static final String[] RES918 = {"918", "Responsive", "Duplicated content order."};
    
    /**
     *  1. 개요 : Rest 2.0 Error Code
     *  2. 구성 : {코드, 분류, 메시지}
     */
    public static final String[] REST1000 = {"1000", "REST2.0", "Unknown error occurred."};
    /**
     * REST 2.0 codes 1000 to 1003 are the only four-digit codes here apart from FAIL_OPEN_FILE.
     */
    public static final String[] REST1001 = {"1001", "REST2.0", "Access denied."};
    public static final String[] REST1002 = {"1002", "REST2.0", "Invalid input parameter."};
    public static final String[] REST1003 = {"1003", "REST2.0", "Not enough disk space."};
    
    
    /**
     *  1. 개요 : user Error Code
     *  2. 구성 : {코드, 분류, 메시지}
     */
    public static final String[] NOT_AUTHORIZED_USER = {"401000", "Manager", "The user is not authorized."};
    /**
     * User-management codes are six digits, and their order follows neither the constant names nor
     * numeric value.
     */
    public static final String[] EMPTY_USER_ID       = {"400700", "Manager", "The user Id is empty."};
    public static final String[] PASSWORD_VALIDATION_1 = {"400701", "Manager", "The password is empty."};
    public static final String[] PASSWORD_VALIDATION_2 = {"400704", "Manager", "The password cannot include user id."};
    public static final String[] PASSWORD_VALIDATION_3 = {"400705", "Manager", "Cannot use a three digit serial number or repeat the same character three or more times."};
    public static final String[] PASSWORD_VALIDATION_4 = {"400709", "Manager", "Cannot use blank."};
    /**
     * The numeric suffix does not track the code: PASSWORD_VALIDATION_5 is 400723 while
     * PASSWORD_VALIDATION_8 below is 400722.
     */
    public static final String[] PASSWORD_VALIDATION_5 = {"400723", "Manager", "The length of password is invalid."};
    public static final String[] PASSWORD_VALIDATION_6 = {"400726", "Manager", "The combination of password is invalid."};
    public static final String[] PASSWORD_VALIDATION_7 = {"400728", "Manager", "The combination of password is valid, but length is invalid."};
    public static final String[] PASSWORD_VALIDATION_8 = {"400722", "Manager", "Confirm password is empty."};
    public static final String[] PASSWORD_VALIDATION_9 = {"400724", "Manager", "Confirm password does not match password."};
    /**
     * PASSWORD_VALIDATION_10 to 12 use 400707, 400708 and 400706, lower than most earlier entries,
     * so sorting by element 0 and sorting by name give different orders.
     */
    public static final String[] PASSWORD_VALIDATION_10 = {"400707", "Manager", "Password cannot include phone number."};
    public static final String[] PASSWORD_VALIDATION_11 = {"400708", "Manager", "Password that be used recently cannot be used again."};
    public static final String[] PASSWORD_VALIDATION_12 = {"400706", "Manager", "New password cannot be the same as the old password."};
    /**
     * Uses the "Manager" category like the password entries but a 400812 code outside their 4007xx
     * range.
     */
    public static final String[] ADMIN_WITHDRAW_NOT_ALLOWED = {"400812", "Manager", "Admin cannot withdraw."};
    /**
     * Four-digit code in the "Manager" category, unlike the six-digit codes around it; "3000"
     * appears nowhere else in this class.
     */
    public static final String[] FAIL_OPEN_FILE = {"3000", "Manager", "fail to I/O a file."};
    
}
