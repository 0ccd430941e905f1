/*
 * Lists three certificate kinds, each holding a fixed camel-case string that getType returns.
 */
package com.samsung.magicinfo.framework.device.software.entity;

public enum SoftwareType {
    WIFI_CERTIFICATE("wifiCertificate"),
    SSL_CERTIFICATE("sslCertificate"),
    MTLS_CERTIFICATE("mtlsCertificate")
    ;

    private final String type;

    SoftwareType(String type) {
        this.type = type;
    }
    
    public String getType() {
    	return type;
    }
}
