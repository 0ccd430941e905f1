/*
 * Joins a main and a sub title with a colon, treating null parts as empty: ("Power", "On") gives
 * "Power:On" and (null, "On") gives ":On".
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

public class DeviceSubTitleMaker {
    String mainTitle = "";
    String subTitle = "";

    public DeviceSubTitleMaker(String mainTitle, String subTitle) {
        if(mainTitle != null) {
            this.mainTitle = mainTitle;
        }
        if(subTitle != null) {
            this.subTitle = subTitle;
        }
    }

    public String getTitle(){
        return mainTitle + ":" +subTitle;
    }



}
