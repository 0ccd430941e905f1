/*
 * Contract for turning a received XML body into its typed operation document.
 */
package com.samsung.magicinfo.protocol.processor.client;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

public interface ClientProcessor {

	public XmlObject processOperation(XmlObject body) throws XmlException;
}
