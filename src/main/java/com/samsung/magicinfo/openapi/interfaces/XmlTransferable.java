/*
 * Marker interface with no members, returned as XmlTransferableGrabber's grab target interface.
 */
package com.samsung.magicinfo.openapi.interfaces;

public interface XmlTransferable {

}
