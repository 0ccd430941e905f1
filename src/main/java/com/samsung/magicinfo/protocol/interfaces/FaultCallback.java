/*
 * Serializable receiver for a fault code and reason pair.
 */
package com.samsung.magicinfo.protocol.interfaces;

import java.io.Serializable;

public interface FaultCallback extends Serializable {
	void setFault(String faultCode, String faultReason);
}
