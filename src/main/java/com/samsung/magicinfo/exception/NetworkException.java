/*
 * Extends Throwable directly rather than Exception, so catch (Exception e) blocks do not catch it.
 */
package com.samsung.magicinfo.exception;

public class NetworkException extends Throwable {

	private static final long serialVersionUID = -7495619043651208445L;

	public NetworkException(){};
	
	public NetworkException(String msg) {
		super(msg);
	}

	public NetworkException(Exception ex) {
		super(ex);
	}
	
	
}
