/*
 * Process-wide list of hardware key strings held in a lazily created singleton. addKey appends a
 * key, and getKey reads one by position, throwing IndexOutOfBoundsException outside 0 to size
 * minus 1.
 */
package com.samsung.magicinfo.protocol.security;

import java.util.ArrayList;

public class SlmLicenseHWCheck extends ArrayList<String> {
	
	private static final long serialVersionUID = 6911655162755171510L;
	private static SlmLicenseHWCheck instance = null;
	
	public static SlmLicenseHWCheck getInstance() {
		if (instance == null) {
			instance = new SlmLicenseHWCheck();
		}
		
		return instance;
	}
	
	public boolean addKey(String hwKey) {
		return super.add(hwKey);
		
	}
	
	public String getKey(int index) {
		return super.get(index);
	}
}
