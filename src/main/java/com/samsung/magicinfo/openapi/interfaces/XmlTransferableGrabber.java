/*
 * ClassGrabber base whose target interface is XmlTransferable; subclasses decide whether a class,
 * given by name or as a Class, qualifies.
 */
package com.samsung.magicinfo.openapi.interfaces;

public abstract class XmlTransferableGrabber implements ClassGrabber {

    public abstract boolean isXmlTransferableType(String className);

    public abstract boolean isXmlTransferable(Class cls);
    
    @Override
    public Class getGrabTargetInterface() {
        return XmlTransferable.class;
    }

}
