/*
 * Holds the keepalive state of one entry: program, message and event IDs, input source, keepalive
 * time, panel status and player mode. JsonProperty gives each snake_case field a camelCase JSON
 * key such as programId or keepaliveTime, while the getters and setters keep the snake_case names.
 */
package com.samsung.magicinfo.restapi.setting.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.sql.Timestamp;

public class V2SettingDeviceKeepaliveResource {

    @JsonProperty(value = "programId")
    private String program_id;

    @JsonProperty(value = "messageId")
    private String message_id;

    @JsonProperty(value = "eventId")
    private String event_id;

    /**
     * input_source and panel_status are numbers stored as Integer and Long exactly as given;
     * nothing here maps them to names, and null means no value was set.
     */
    @JsonProperty(value = "inputSource")
    private Integer input_source;

    /**
     * keepalive_time is a java.sql.Timestamp, so Jackson writes it as epoch milliseconds by
     * default unless the mapper is configured with a date format.
     */
    @JsonProperty(value = "keepaliveTime")
    private Timestamp keepalive_time;
    
    @JsonProperty(value = "panelStatus")
    private Long panel_status;
    
    @JsonProperty(value = "playerMode")
    private String player_mode;

    public String getProgram_id() {
        return program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }
    
	public String getEvent_id() {
		return event_id;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public Integer getInput_source() {
		return input_source;
	}

	public void setInput_source(Integer input_source) {
		this.input_source = input_source;
	}

	public Timestamp getKeepalive_time() {
        return keepalive_time;
    }

    public void setKeepalive_time(Timestamp keepalive_time) {
        this.keepalive_time = keepalive_time;
    }


    public Long getPanel_status() {
    	return panel_status;
    }

    public void setPanel_status(Long panel_status) {
    	this.panel_status = panel_status;
    }

    public String getPlayer_mode() {
    	return player_mode;
    }

    public void setPlayer_mode(String player_mode) {
    	this.player_mode = player_mode;
    }
}
