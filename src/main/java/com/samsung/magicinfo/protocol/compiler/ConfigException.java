package com.samsung.magicinfo.protocol.compiler;

/**
 * Checked exception for failures while reading or writing the server configuration.
 */
public class ConfigException extends Exception {

  /**
   * Keep this value; instances serialized with another value fail to deserialize.
   */
  private static final long serialVersionUID = 5137640201834451781L;

  public ConfigException() {
    super();
  }

  public ConfigException(String msg) {
    super(msg);
  }

  public ConfigException(Throwable cause) {
    super(cause);
  }
}
