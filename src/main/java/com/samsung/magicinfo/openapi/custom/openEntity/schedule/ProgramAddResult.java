package com.samsung.magicinfo.openapi.custom.openEntity.schedule;

import java.io.Serializable;
import java.util.List;

/**
 * Result of adding a program: its id and the mapping of its device groups.
 */
public class ProgramAddResult implements Serializable {

    static final long serialVersionUID = 1L;

    private String programId;
    private List<String> mappingInfoList;

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    /**
     * Returns the held list itself, so changes by the caller reach this result; null until set.
     */
    public List<String> getMappingInfoList() {
        return mappingInfoList;
    }

    public void setMappingInfoList(List<String> mappingInfoList) {
        this.mappingInfoList = mappingInfoList;
    }
}
