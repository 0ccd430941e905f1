/*
 * Checked exception for MO compile failures, wrapping either a message or a cause.
 */
package com.samsung.magicinfo.protocol.compiler;

public class MOCompileException extends Exception {

  private static final long serialVersionUID = 924565989379402113L;

  public MOCompileException() {
    super();
  }
  
  public MOCompileException(String msg) {
    super(msg);
  }
  
  public MOCompileException(Throwable cause) {
    super(cause);
  }
}
