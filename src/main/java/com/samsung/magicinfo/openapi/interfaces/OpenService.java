/*
 * Marker interface with no members; OpenServiceGrabber returns it as its grab target.
 */
package com.samsung.magicinfo.openapi.interfaces;

public interface OpenService {

}
