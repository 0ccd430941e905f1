/*
 * Describes one cabinet's id, grid position, size strings and model type as a bean; CabinetGroup
 * holds a list of these.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.device;

import java.io.Serializable;

/**
 * A LED cabinet of a cabinet group.
 */
public class Cabinet implements Serializable {

    static final long serialVersionUID = 1L;

    /**
     * id, x, y and modeltype are boxed Long values, so each is null until set, and unboxing one to
     * long without a null check throws a NullPointerException.
     */
    private Long id;
    private Long x;
    private Long y;
    /**
     * width, height, size, ratio, module and pitch are Strings, so no unit or number format is
     * enforced here; any parsing is left to the code that reads them.
     */
    private String width;
    private String height;
    private String size;
    private String ratio;
    private String module;
    private String pitch;
    private Long modeltype;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * getX and getY give bean properties x and y, since java.beans lowercases a one-letter name.
     */
    public Long getX() {
        return x;
    }

    public void setX(Long x) {
        this.x = x;
    }

    public Long getY() {
        return y;
    }

    public void setY(Long y) {
        this.y = y;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getPitch() {
        return pitch;
    }

    public void setPitch(String pitch) {
        this.pitch = pitch;
    }

    /**
     * The lower-case t in getModeltype gives the bean property modeltype, matching the field.
     */
    public Long getModeltype() {
        return modeltype;
    }

    public void setModeltype(Long modeltype) {
        this.modeltype = modeltype;
    }
}
