package com.samsung.magicinfo.openapi.scenario.type;

/**
 * Descriptor information of an action parameter or a type field: name, type id, the supporter
 * that gives its value (if any) and whether it holds several entries.
 */
public class ActionParamTypeInfo {

    private String name;
    private String type;
    private String supportedBy;
    /**
     * This is false until setIsMultiple is called.
     */
    private boolean isMultiple;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSupportedBy() {
        return supportedBy;
    }

    public void setSupportedBy(String supportedBy) {
        this.supportedBy = supportedBy;
    }

    /**
     * Any non-null supportedBy counts as supported, even an empty string.
     */
    public boolean isSupported() {
        return supportedBy != null;
    }

    public boolean isMultiple() {
        return isMultiple;
    }

    public void setIsMultiple(boolean isMultiple) {
        this.isMultiple = isMultiple;
    }
}
