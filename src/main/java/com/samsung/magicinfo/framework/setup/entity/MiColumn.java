/*
 * Serializable bean for a table column's name, type name and length. Sorting a list of these with
 * Comparable orders them by column name alone.
 */
package com.samsung.magicinfo.framework.setup.entity;

import java.io.Serializable;

/**
 * A table column with its type name and size, ordered by column name.
 */
public class MiColumn implements Comparable<MiColumn>, Serializable {
    private String column;
    private String dataType;
    /**
     * A boxed Integer, so the no-argument constructor leaves it null. The three-argument
     * constructor boxes its int.
     */
    private Integer length;

    public MiColumn() {}
    public MiColumn(String column, String dataType, int length) {
        this.column = column;
        this.dataType = dataType;
        this.length = length;
    }

    public String getColumn() {
        return column;
    }
    public void setColumn(String column) {
        this.column = column;
    }

    public String getDataType() {
        return dataType;
    }
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public Integer getLength() {
        return length;
    }
    public void setLength(Integer length) {
        this.length = length;
    }

    @Override
    public int compareTo(MiColumn col) {
        return column.compareTo(col.getColumn());
    }
}
