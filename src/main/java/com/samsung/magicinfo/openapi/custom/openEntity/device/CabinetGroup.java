/*
 * Gives one cabinet group's id, position and size strings together with the Cabinet objects it
 * contains.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.device;

import java.io.Serializable;
import java.util.List;

/**
 * A LED cabinet group: its position, its resolution and its cabinets.
 */
public class CabinetGroup implements Serializable {

    static final long serialVersionUID = 1L;

    /**
     * As in Cabinet, the Long fields can be null, and width and height are Strings with no format
     * enforced.
     */
    private Long id;
    private Long x;
    private Long y;
    private String width;
    private String height;
    /**
     * The list is stored and returned as the same reference, not a copy, so changes made through
     * getCabinetList show up in this group; it is null until set.
     */
    private List<Cabinet> cabinetList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public List<Cabinet> getCabinetList() {
        return cabinetList;
    }

    public void setCabinetList(List<Cabinet> cabinetList) {
        this.cabinetList = cabinetList;
    }
}
