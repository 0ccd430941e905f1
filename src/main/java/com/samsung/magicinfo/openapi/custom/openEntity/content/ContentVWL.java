/*
 * Holds the screen count, counts and ranges of one video wall layout as plain values, with no
 * check that they agree with each other.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.content;

import java.io.Serializable;

/**
 * Video wall layout information of a VWL content.
 */
public class ContentVWL implements Serializable {

    static final long serialVersionUID = 1L;

    /**
     * Kept as a String rather than a boolean, so its allowed values are set by whatever fills it;
     * it is null until set.
     */
    private String isLinearVwl;
    private int screenCount;
    /**
     * The getters getXCount, getYCount, getXRange and getYRange yield bean properties XCount,
     * YCount, XRange and YRange, not xCount and so on, because java.beans leaves a name unchanged
     * when its first two letters are capitals.
     */
    private int xCount;
    private int yCount;
    private int xRange;
    private int yRange;

    public String getIsLinearVwl() {
        return isLinearVwl;
    }

    public void setIsLinearVwl(String isLinearVwl) {
        this.isLinearVwl = isLinearVwl;
    }

    public int getScreenCount() {
        return screenCount;
    }

    public void setScreenCount(int screenCount) {
        this.screenCount = screenCount;
    }

    public int getXCount() {
        return xCount;
    }

    public void setXCount(int xCount) {
        this.xCount = xCount;
    }

    public int getYCount() {
        return yCount;
    }

    public void setYCount(int yCount) {
        this.yCount = yCount;
    }

    public int getXRange() {
        return xRange;
    }

    public void setXRange(int xRange) {
        this.xRange = xRange;
    }

    public int getYRange() {
        return yRange;
    }

    public void setYRange(int yRange) {
        this.yRange = yRange;
    }
}
