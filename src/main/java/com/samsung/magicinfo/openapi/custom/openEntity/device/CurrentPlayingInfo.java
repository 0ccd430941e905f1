/*
 * Reports a device's current schedule id and name, version, panel status, input source, direct
 * channel, frame count and the list of DeviceContent being played, as a bean that Device and
 * DeviceBasicInfo nest.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.device;

import java.io.Serializable;
import java.util.List;

/**
 * What a device is playing now.
 */
public class CurrentPlayingInfo implements Serializable {

    static final long serialVersionUID = 1L;

    private String scheduleId;
    private String scheduleName;
    /**
     * version and panelStatus are primitive long, and inputSource and frameCount primitive int, so
     * unset values read as 0 and a reader cannot tell 0 from unset.
     */
    private long version;
    private long panelStatus;
    /**
     * inputSource is a bare int code; this class holds no mapping from the number to a source.
     */
    private int inputSource;
    private String directChannel;
    private int frameCount;
    /**
     * The DeviceContent list is stored and returned as the same reference, not copied, and is null
     * until set; despite the plural name it is a single list.
     */
    private List<DeviceContent> contentLists;

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public long getPanelStatus() {
        return panelStatus;
    }

    public void setPanelStatus(long panelStatus) {
        this.panelStatus = panelStatus;
    }

    public int getInputSource() {
        return inputSource;
    }

    public void setInputSource(int inputSource) {
        this.inputSource = inputSource;
    }

    public String getDirectChannel() {
        return directChannel;
    }

    public void setDirectChannel(String directChannel) {
        this.directChannel = directChannel;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public List<DeviceContent> getContentLists() {
        return contentLists;
    }

    public void setContentLists(List<DeviceContent> contentLists) {
        this.contentLists = contentLists;
    }
}
