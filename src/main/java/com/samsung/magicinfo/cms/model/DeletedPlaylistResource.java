/*
 * Result holder for a playlist delete, with the names of the content involved, the schedules that
 * refer to it, and a status string. Its fields are public and have no defaults, so each is null
 * until it is assigned directly or through a setter.
 */
package com.samsung.magicinfo.cms.model;

import io.swagger.annotations.ApiModel;

import java.util.ArrayList;

@ApiModel
public class DeletedPlaylistResource {
    /**
     * Raw ArrayList, so the compiler does not check the element type of the schedule references.
     */
    public ArrayList refScheduleList;
    public ArrayList<String> contentNameList;

    public String status;

    public ArrayList<String> getContentNameList() {
        return contentNameList;
    }

    public void setContentNameList(ArrayList<String> contentNameList) {
        this.contentNameList = contentNameList;
    }

    public ArrayList getRefScheduleList() {
        return refScheduleList;
    }

    public void setRefScheduleList(ArrayList refScheduleList) {
        this.refScheduleList = refScheduleList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
