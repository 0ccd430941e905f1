/*
 * One setting value: JAXB writes the string as the element's text and the condition as an
 * attribute, and a null condition leaves the attribute out.
 */
package com.samsung.magicinfo.framework.device.preconfig.entity;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

public class DeviceConfigItemValue {
    @XmlValue
    private String value;
    
    @XmlAttribute
    private String condition;

    public DeviceConfigItemValue() {
    }

    public DeviceConfigItemValue(String value) {
        this.value = value;
    }

    public DeviceConfigItemValue(String value, String condition) {
        this.value = value;
        this.condition = condition;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    /**
     * The condition has no getter, so only the value is read back.
     */
    public String getItemValue() {
        return value;
    }
}
