/*
 * Pairs two lists of untyped maps, one of content information and one of thumbnails, so both
 * travel as one object. The two-argument constructor stores both list references as given, and the
 * no-argument one leaves both null.
 */
package com.samsung.magicinfo.restapi.setting.model;

import java.util.List;
import java.util.Map;

public class V2SettingTagThumbAndMapping {

    private List<Map> contentInfo;
    private List<Map> thumb;

    public V2SettingTagThumbAndMapping() {
    }

    public V2SettingTagThumbAndMapping(List<Map> contentInfo, List<Map> thumb) {
        this.contentInfo = contentInfo;
        this.thumb = thumb;
    }

    public List<Map> getContentInfo() {
        return contentInfo;
    }

    public void setContentInfo(List<Map> contentInfo) {
        this.contentInfo = contentInfo;
    }

    public List<Map> getThumb() {
        return thumb;
    }

    public void setThumb(List<Map> thumb) {
        this.thumb = thumb;
    }
}
