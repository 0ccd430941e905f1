/*
 * Carries the data for loading a content schedule's channel view in three loosely typed parts: a
 * string map for the program, a list of maps for menu buttons and a list of maps for channels and
 * frames. Callers fill it through the setters and Jackson writes it out through the getters, with
 * nothing checked or derived here.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.LinkedHashMap;

@ApiModel(description = "Content-schedule's channel detailed container")
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2ScheduleLoadChannelResource {
    @ApiModelProperty(dataType = "list", value = "About program Name, resolution, and aspectRatio")
    private LinkedHashMap<String, String> program;

    /**
     * The elements are raw LinkedHashMap, so their keys and values are not type-checked at compile
     * time and are serialized exactly as the caller filled them.
     */
    @ApiModelProperty(dataType = "list", value = "Menu button information (Id : Save, Cancel)")
    private ArrayList<LinkedHashMap> menu;

    @ApiModelProperty(dataType = "list", value = "List of channels and frame data constituting the content schedule")
    private ArrayList<LinkedHashMap> channel;

    public LinkedHashMap<String, String> getProgram() {
        return program;
    }

    public void setProgram(LinkedHashMap<String, String> program) {
        this.program = program;
    }

    public ArrayList<LinkedHashMap> getMenu() {
        return menu;
    }

    public void setMenu(ArrayList<LinkedHashMap> menu) {
        this.menu = menu;
    }

    public ArrayList<LinkedHashMap> getChannel() {
        return channel;
    }

    public void setChannel(ArrayList<LinkedHashMap> channel) {
        this.channel = channel;
    }
}
