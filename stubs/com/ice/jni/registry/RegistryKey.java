/*
 * Stand-in for a Windows-registry JNI library's key. This server has no Windows registry, so
 * no sub-key or value exists: each lookup throws NoSuchKeyException.
 */
package com.ice.jni.registry;

public class RegistryKey {

	private final String name;

	public RegistryKey(String name) {
		this.name = name;
	}

	public RegistryKey openSubKey(String subKey) throws NoSuchKeyException {
		throw new NoSuchKeyException(name + "\\" + subKey);
	}

	public RegStringValue getValue(String valueName) throws NoSuchKeyException {
		throw new NoSuchKeyException(name + "\\" + valueName);
	}

	public void setValue(String valueName, RegStringValue value) throws NoSuchKeyException {
		throw new NoSuchKeyException(name + "\\" + valueName);
	}
}
