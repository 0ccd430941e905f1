/*
 * Stand-in for a Windows-registry JNI library's string value: a plain holder of its data.
 */
package com.ice.jni.registry;

public class RegStringValue {

	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
