/*
 * Formats one indexed option key as "<spliter>+<index>+<name>" through toString, the same shape as
 * DeviceOptionsCollector.getPropertyNameByIndex. A null splitter or name falls back to "semicolon"
 * or "".
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

public class DeviceOptionsCollectorMaker {
    String spliter = "semicolon";
    int index;
    String parameterName = "";

    public DeviceOptionsCollectorMaker(String parameterName, int index) {
        this.index = index;
        if ( parameterName != null ) {
            this.parameterName = parameterName;
        }
    }

    public DeviceOptionsCollectorMaker(String spliter, String parameterName, int index) {
        if ( spliter != null ) {
        	this.spliter = spliter;
        }
        this.index = index;
        if ( parameterName != null ) {
        	this.parameterName = parameterName;
        }
    }

    @Override
    public String toString() {
        // Example: new DeviceOptionsCollectorMaker("volume", 2) yields "semicolon+2+volume".
        return this.spliter +"+" +index +"+" +this.parameterName;
    }

}
