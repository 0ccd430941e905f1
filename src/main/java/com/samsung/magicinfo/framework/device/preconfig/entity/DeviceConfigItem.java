/*
 * Models one device setting for XML. Its type goes out as an attribute and each of its values as a
 * value element, so one type can carry several alternative values, each with an optional
 * condition.
 */
package com.samsung.magicinfo.framework.device.preconfig.entity;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class DeviceConfigItem {
	@XmlAttribute
    private String type;

    @XmlElement
    private List<DeviceConfigItemValue> value = new ArrayList<DeviceConfigItemValue>();

    public DeviceConfigItem() {
    }

    /**
     * Both constructors start the list with one value. addValue appends more, in the order it is
     * called.
     */
    public DeviceConfigItem(String type, String value) {
        this.type = type;
        this.value.add(new DeviceConfigItemValue(value));
    }

    public DeviceConfigItem(String type, String value, String condition) {
        this.type = type;
        this.value.add(new DeviceConfigItemValue(value, condition));
    }

    public void addValue(String value) {
        this.value.add(new DeviceConfigItemValue(value));
    }

    public void addValue(String value, String condition) {
        this.value.add(new DeviceConfigItemValue(value, condition));
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoType() {
        return type;
    }

    public List<DeviceConfigItemValue> getMoValue() {
        return value;
    }

}
