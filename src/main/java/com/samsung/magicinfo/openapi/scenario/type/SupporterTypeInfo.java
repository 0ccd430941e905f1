package com.samsung.magicinfo.openapi.scenario.type;

import java.util.List;

/**
 * Descriptor information of a supporter: the action whose output gives the value of an aliased
 * parameter, and the fields the user fills in for that action.
 */
public class SupporterTypeInfo {

    private String name;
    private ActionId ai;
    /**
     * fieldList is null until set. The setter keeps the caller's list itself, not a copy, so later
     * changes to it show here.
     */
    private List<ActionParamTypeInfo> fieldList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ActionId getAi() {
        return ai;
    }

    public void setAi(ActionId ai) {
        this.ai = ai;
    }

    public List<ActionParamTypeInfo> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<ActionParamTypeInfo> fieldList) {
        this.fieldList = fieldList;
    }
}
