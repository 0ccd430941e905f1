/*
 * Collects download items, which JAXB writes as item elements under items. Callers can only add
 * and count them, never read the list back.
 */
package com.samsung.magicinfo.framework.device.preconfig.entity;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

public class DownloadConfig {
    @XmlElementWrapper(name = "items")
    @XmlElement
    private List<DownloadConfigItem> item = new ArrayList<DownloadConfigItem>();

    public void addItem(DownloadConfigItem item) {
        this.item.add(item);
    }

    public int getItemSize() {
        return item.size();
    }
}
