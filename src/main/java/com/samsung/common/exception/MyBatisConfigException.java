/*
 * Checked exception with no added state; its empty, message and cause constructors delegate
 * directly to Exception.
 */
package com.samsung.common.exception;

public class MyBatisConfigException extends Exception {

    private static final long serialVersionUID = 3963281988113115600L;

    public MyBatisConfigException (){}
    
    public MyBatisConfigException(String msg) 
    {
        super(msg); 
    }
    
    public MyBatisConfigException (Throwable cause)
    {
       super(cause);
    }

}
