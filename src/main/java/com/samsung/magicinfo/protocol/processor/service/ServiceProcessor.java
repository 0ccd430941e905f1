/*
 * Contract for turning an XML body handled on the service side into its typed operation document.
 */
package com.samsung.magicinfo.protocol.processor.service;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

public interface ServiceProcessor {
	public XmlObject processOperation(XmlObject body) throws XmlException;
}
