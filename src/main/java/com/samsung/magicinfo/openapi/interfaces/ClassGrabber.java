/*
 * Declares a configurable class collector: Properties and allowed domains are set, grab runs, and
 * getClassList returns Class objects.
 */
package com.samsung.magicinfo.openapi.interfaces;

import java.util.Properties;

public interface ClassGrabber {

    void setProperties(Properties properties);
    
    void grab();

    Class[] getClassList();
    
    public Class getGrabTargetInterface();

    void setAllowedDomains(String[] allowed);

    String[] getAllowedDomains();

    
}
