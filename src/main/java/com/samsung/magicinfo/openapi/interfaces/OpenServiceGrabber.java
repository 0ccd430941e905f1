/*
 * ClassGrabber base that fixes the target interface to OpenService; subclasses supply a service
 * config XML path and look up service objects by name.
 */
package com.samsung.magicinfo.openapi.interfaces;

public abstract class OpenServiceGrabber implements ClassGrabber {

    public abstract String getServiceConfigXMLPath();

    public abstract Object getOpenServiceObject(String serviceName);

    @Override
    public Class getGrabTargetInterface() {
        return OpenService.class;
    }

}
