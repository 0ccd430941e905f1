/*
 * Collects service items, written as item elements under items for the service_config element of
 * the preconfig body. Callers can only add and count them.
 */
package com.samsung.magicinfo.framework.device.preconfig.entity;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

public class ServiceConfig {
    @XmlElementWrapper(name = "items")
    @XmlElement
    private List<ServiceConfigItem> item = new ArrayList<ServiceConfigItem>();
    
    public void addItem(ServiceConfigItem item) {
        this.item.add(item);
    }
    
    public int getItemSize() {
        return item.size();
    }    
}
