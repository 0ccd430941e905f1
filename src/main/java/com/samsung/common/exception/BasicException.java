/*
 * Checked exception that carries an optional code, sub-code and reason alongside the standard
 * message and cause. Constructors that take a reason also pass it to Exception as the message, so
 * getReason and getMessage agree until setReason changes only the field.
 */
package com.samsung.common.exception;

public class BasicException extends Exception {

    private static final long serialVersionUID = 1662766671339948089L;

    private String code;
    private String subCode;
    private String reason;
    
    public BasicException(){
    }
    
    public BasicException(String reason){
        super(reason);
        this.reason = reason;
    }
    
    public BasicException(Throwable cause) {
        // Passing null explicitly keeps getMessage null instead of the cause's toString, and
        // reason stays null too.
        super(null, cause);
    }
    
    public BasicException(String code, String reason) {
        super(reason);
        this.code   = code;
        this.reason = reason;
    }
    
    public BasicException(String reason, Throwable cause){
        super(reason, cause);
        this.reason = reason;
    }
    
    public BasicException(String code, String subCode, String reason) {
        super(reason);
        this.code    = code;
        this.subCode = subCode;
        this.reason  = reason;
    }
    
    public String getCode() {
        return code;
    }
    public String getReason() {
        return reason;
    }
    public String getSubCode() {
        return subCode;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setReason(String reason) {
        this.reason = reason;
    }
    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }
}
