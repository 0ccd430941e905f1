/*
 * Carries one KPI record as a bean with a type, an action, a label, a raw map of values and a uid.
 * The label can be given as a string or as a KpiLabel, and either way it is stored as the string.
 */
package com.samsung.magicinfo.framework.kpi.entity;

import com.samsung.magicinfo.framework.kpi.constants.KpiLabel;

import java.util.Map;

/**
 * One KPI record: what kind of record it is, the action and label it counts, and its values.
 */
public class CategoryKPI {
    String type;
    String action;
    String label;
    /**
     * A raw Map, so any key and value types are accepted, and readers must cast what they take
     * out.
     */
    Map value;
    String uid;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Stores the enum's getLabel() text, so both overloads leave a plain string; passing null here
     * throws NullPointerException.
     */
    public void setLabel(KpiLabel label) {
        this.label = label.getLabel();
    }

    public Map getValue() {
        return value;
    }

    public void setValue(Map value) {
        this.value = value;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
