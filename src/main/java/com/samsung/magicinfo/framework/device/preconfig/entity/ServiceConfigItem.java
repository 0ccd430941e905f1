/*
 * One service entry: its type becomes an attribute and each added server becomes a server element,
 * kept in the order addServer is called.
 */
package com.samsung.magicinfo.framework.device.preconfig.entity;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class ServiceConfigItem {
	@XmlAttribute
    private String type;
    
    @XmlElement
    private List<ServiceConfigItemServer> server = new ArrayList<ServiceConfigItemServer>();
    
    /**
     * The no-argument constructor lets JAXB create instances; the type then stays null until
     * setType is called.
     */
    public ServiceConfigItem() {
    	
    }
    
    public ServiceConfigItem(String type) {
    	this.type = type;
    }
 
    public void setType(String type) { 
        this.type = type;
    }
    
    public void addServer(ServiceConfigItemServer server) { 
        this.server.add(server);
    }
}
