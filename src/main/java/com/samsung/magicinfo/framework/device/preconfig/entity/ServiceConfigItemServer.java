/*
 * Describes one server for a service entry. Priority and condition become attributes and the host
 * an element, and each of the four protocol settings becomes its own nested element, written only
 * when set.
 */
package com.samsung.magicinfo.framework.device.preconfig.entity;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class ServiceConfigItemServer {
    @XmlAttribute
    private String priority;
    
    @XmlAttribute
    private String condition;
    
    @XmlElement
    private String host;
    
    @XmlElement
    private ServiceConfigItemServerInfo http;
    
    @XmlElement
    private ServiceConfigItemServerInfo https;
    
    @XmlElement
    private ServiceConfigItemServerInfo ftp;
    
    @XmlElement
    private ServiceConfigItemServerInfo ftps;
    
    public ServiceConfigItemServer() {
    }
    
    /**
     * Priority is kept as a string, so JAXB writes it exactly as given and nothing here checks
     * that it is a number.
     */
    public ServiceConfigItemServer(String priority, String condition) {
        this.priority = priority;
        this.condition = condition;
    }
    
    public void setPriority(String priority) {
        this.priority = priority;
    }
    
    public void setCondition(String condition) {
        this.condition = condition;
    }
    
    /**
     * There are only setters. JAXB reads the annotated fields directly when marshalling, so no
     * getters are needed.
     */
    public void setHost(String host) {
        this.host = host;
    }
   
    public void setHttp(ServiceConfigItemServerInfo http) {
        this.http = http;
    }
   
    public void setHttps(ServiceConfigItemServerInfo https) {
        this.https = https;
    }
   
    public void setFtp(ServiceConfigItemServerInfo ftp) {
        this.ftp = ftp;
    }
   
    public void setFtps(ServiceConfigItemServerInfo ftps) {
        this.ftps= ftps;
    }
}
