/*
 * Serializable contract for server settings that expose a server name and an IP address.
 */
package com.samsung.magicinfo.framework.setup.entity;

import java.io.Serializable;

public interface ExternalServerEntity extends Serializable {
	String getServer_name() ;
	String getIp_address() ;

}
