/*
 * Holds one descriptor type's referenced class name and its field list; hasFields reports false
 * for both a null and an empty list, which tells ScenarioBuilder to emit a single empty value.
 */
package com.samsung.magicinfo.openapi.scenario.type;

import java.util.List;

/**
 * Type information
 */
public class TypeRefInfo {

    private String ref;
    private List<ActionParamTypeInfo> paramsInfoList;

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public boolean hasFields() {
        return paramsInfoList != null && !paramsInfoList.isEmpty();
    }

    public List<ActionParamTypeInfo> getParamsInfoList() {
        return paramsInfoList;
    }

    public void setParamsInfoList(List<ActionParamTypeInfo> paramsInfoList) {
        this.paramsInfoList = paramsInfoList;
    }
}
