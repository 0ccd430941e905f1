/*
 * Carries the outcome of a content delete: the ids that were deleted, those that could not be, the
 * content names involved, and the playlists, schedules and events that refer to content. Every
 * collection starts empty and every string starts as an empty string, so a fresh instance holds no
 * nulls until a setter is passed one. The setters store the given list itself, not a copy, so
 * later changes by the caller show up here.
 */
package com.samsung.magicinfo.cms.model;

import java.util.ArrayList;
import java.util.List;

public class ContentDeleteResource {

    private List<String> deletedContentIds = new ArrayList<>();
    private String status = "";

    /**
     * Unlike deletedContentIds, undeletable ids are held in one string rather than a list; the
     * caller that sets it decides how several ids are laid out in it.
     */
    private String undeletableContentIds = "";
    private List<String> contentNameList = new ArrayList<>();

    // delete content 에 대한 정보
    private List<List<ContentRefPlaylist>> refPlaylists = new ArrayList<>();
    /**
     * Each outer element is itself a list of references, so the lists nest one level deeper than
     * the id and name lists; the caller decides how the outer entries are grouped.
     */
    private List<List<ContentRefSchedule>> refSchedules = new ArrayList<>();
    private List<List<ContentRefEvent>> refEvents = new ArrayList<>();


    public List<String> getDeletedContentIds() {
        return deletedContentIds;
    }

    public void setDeletedContentIds(List<String> deletedContentIds) {
        this.deletedContentIds = deletedContentIds;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUndeletableContentIds() {
        return undeletableContentIds;
    }

    public void setUndeletableContentIds(String undeletableContentIds) {
        this.undeletableContentIds = undeletableContentIds;
    }

    public List<String> getContentNameList() {
        return contentNameList;
    }

    public void setContentNameList(List<String> contentNameList) {
        this.contentNameList = contentNameList;
    }

    public List<List<ContentRefPlaylist>> getRefPlaylists() {
        return refPlaylists;
    }

    public void setRefPlaylists(List<List<ContentRefPlaylist>> refPlaylists) {
        this.refPlaylists = refPlaylists;
    }

    public List<List<ContentRefSchedule>> getRefSchedules() {
        return refSchedules;
    }

    public void setRefSchedules(List<List<ContentRefSchedule>> refSchedules) {
        this.refSchedules = refSchedules;
    }

    public List<List<ContentRefEvent>> getRefEvents() {
        return refEvents;
    }

    public void setRefEvents(List<List<ContentRefEvent>> refEvents) {
        this.refEvents = refEvents;
    }
}
