/*
 * Holds one ad slot of a player area: the program and frame it belongs to, its id, index and name,
 * a total duration, and the list of ad schedules it carries. The accessors store and return values
 * as given, with no checks.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

import java.io.Serializable;
import java.util.List;

public class AdSlotEntity implements Serializable {

    /**
     * Keep this serialVersionUID when fields change so slots already serialized still deserialize;
     * a new value makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    
    // player area slot
    private String program_id;      // 부모 카테고리 id
    private String frame_id;        // 부모 frame id
    private String slot_id;         // 슬롯의 id
    /**
     * A primitive int, so an index that was never set reads as 0.
     */
    private int slot_index;         // 슬롯 index
    private String slot_name;       // 슬롯 이름
    private int duration;           // 컨텐츠의 전체 플레이 시간. schedule 에 포함된 컨텐츠의 duration 을 모두 합한 값
    /**
     * setScheduleList keeps the caller's list reference and getScheduleList returns that same
     * list, so changes made through either side are seen by both. It stays null until set.
     */
    private List<AdScheduleEntity> scheudleList;

    public void setScheduleList(List<AdScheduleEntity> scheduleList) {
        this.scheudleList = scheduleList;
    }
    
    public List<AdScheduleEntity> getScheduleList() {
        return scheudleList;
    }

    public String getProgram_id() {
        return program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public String getFrame_id() {
        return frame_id;
    }

    public void setFrame_id(String frame_id) {
        this.frame_id = frame_id;
    }

    public String getSlot_id() {
        return slot_id;
    }

    public void setSlot_id(String slot_id) {
        this.slot_id = slot_id;
    }

    public int getSlot_index() {
        return slot_index;
    }

    public void setSlot_index(int Slot_index) {
        this.slot_index = Slot_index;
    }

    public String getSlot_name() {
        return slot_name;
    }

    public void setSlot_name(String slot_name) {
        this.slot_name = slot_name;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
