/*
 * Builds string keys for one named device option: "collector_<name>", "line_<name>" and
 * "<spliter>+<index>+<name>". A null name stays "" and the splitter defaults to "semicolon".
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

public class DeviceOptionsCollector {
    String spliter = "semicolon";
    String parameterName = "";

    public DeviceOptionsCollector(String parameterName) {
        if(parameterName != null) {
            this.parameterName = parameterName;
        }
    }

    /**
     * The splitter is copied only inside the non-null-name branch, so with a null name the given
     * splitter is ignored.
     */
    public DeviceOptionsCollector(String parameterName, String spliter) {
        if(parameterName != null) {
            this.parameterName = parameterName;
            this.spliter = spliter;
        }
    }

    public String getTitle(){
        return "collector_" +parameterName;
    }

    /**
     * Example: name "volume", default splitter, index 2 gives "semicolon+2+volume".
     */
    public String getPropertyNameByIndex(int index){
        return this.spliter +"+" +index +"+" +this.parameterName;
    }

    public String getLine() {
        return "line_" +this.parameterName;
    }
}
