/*
 * Stand-in for a Windows-registry JNI library. This server has no Windows registry, so the
 * root key holds no sub-keys: every lookup answers as a machine without the key.
 */
package com.ice.jni.registry;

public class Registry {

	public static final RegistryKey HKEY_LOCAL_MACHINE = new RegistryKey("HKEY_LOCAL_MACHINE");
}
