/*
 * Holds one content entry of a device, with its frame data and thumbnail file references, as a
 * mutable bean whose setters store values unchecked.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.device;

import java.io.Serializable;

/**
 * A content a device is playing, and its frame.
 */
public class DeviceContent implements Serializable {

    static final long serialVersionUID = 1L;

    private String contentId;
    private String contentName;
    /**
     * The frame index is kept as a String, not a number, so sorting or comparing indexes as text
     * would put "10" before "2".
     */
    private String frameIndex;
    private String frameName;
    /**
     * This is a primitive boolean, so it defaults to false, and its getter isMainFrame maps to the
     * bean property mainFrame.
     */
    private boolean mainFrame;
    /**
     * The thumbnail id and the thumbnail name are set independently, and nothing here keeps the
     * two consistent with each other.
     */
    private String thumbnailFileId;
    private String thumbnailFileName;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getFrameIndex() {
        return frameIndex;
    }

    public void setFrameIndex(String frameIndex) {
        this.frameIndex = frameIndex;
    }

    public String getFrameName() {
        return frameName;
    }

    public void setFrameName(String frameName) {
        this.frameName = frameName;
    }

    public boolean isMainFrame() {
        return mainFrame;
    }

    public void setMainFrame(boolean mainFrame) {
        this.mainFrame = mainFrame;
    }

    public String getThumbnailFileId() {
        return thumbnailFileId;
    }

    public void setThumbnailFileId(String thumbnailFileId) {
        this.thumbnailFileId = thumbnailFileId;
    }

    public String getThumbnailFileName() {
        return thumbnailFileName;
    }

    public void setThumbnailFileName(String thumbnailFileName) {
        this.thumbnailFileName = thumbnailFileName;
    }
}
