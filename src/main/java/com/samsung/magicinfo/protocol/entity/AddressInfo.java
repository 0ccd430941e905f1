/*
 * The contract for an object that exposes a settable URL together with a read-only message ID.
 */
package com.samsung.magicinfo.protocol.entity;

import java.net.URL;

public interface AddressInfo {

	public URL getUrl();
	
	public void setUrl(URL url);
	
	public String getMessageID();
	
}
