/*
 * Wraps the device configuration items, which JAXB writes as item elements inside an items
 * element, for the device_config part of both preconfig bodies.
 */
package com.samsung.magicinfo.framework.device.preconfig.entity;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

public class DeviceConfig {
    @XmlElementWrapper(name = "items")
    @XmlElement
    private List<DeviceConfigItem> item = new ArrayList<DeviceConfigItem>();

    public void addItem(DeviceConfigItem item) {
        this.item.add(item);
    }

    public void addAllItems(List<DeviceConfigItem> item) {
        this.item.addAll(item);
    }

    /**
     * Returns the live list, so caller edits reach the XML.
     */
    public List<DeviceConfigItem> getAllItems() {
        return item;
    }

}
