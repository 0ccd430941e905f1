/*
 * Stand-in for a Windows-registry JNI library's "no such key" error, thrown by every lookup
 * because this server has no Windows registry.
 */
package com.ice.jni.registry;

public class NoSuchKeyException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoSuchKeyException(String key) {
		super("no such registry key: " + key);
	}
}
