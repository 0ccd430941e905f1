/*
 * Carries an event notification as a managed-object node: event id, name, state, level, date and
 * description plus the MO list passed to MONode, or only a result string for a reply. There are no
 * setters, so a node must be built with every value it needs.
 */
package com.samsung.magicinfo.protocol.rmql.ws;

import com.samsung.magicinfo.protocol.rmql.MONode;

import java.util.List;

public class MOEventNode extends MONode {

    private static final long serialVersionUID = -8631869794751252103L;

    private String moEvent;
    private String eventId;
    private String eventName;
    private String eventState;
    private String eventLevel;
    private String eventDate;
    private String eventDesc;
    private String result;

    /**
     * Reply form: only result is set, every event field stays null, and a null MO list is passed
     * up.
     */
    public MOEventNode(String result) {
        super(null);
        this.result = result;
    }

    /**
     * Short form for events without state, level or description, which are passed on as null.
     */
    public MOEventNode(String moEvent, String eventId, String eventName,
            String eventDate, List moList) {
        this(moEvent, eventId, eventName, null, null, eventDate, null, moList);
    }

    /**
     * result is not set here, so the request form and the reply form never fill the same field.
     */
    public MOEventNode(String moEvent, String eventId, String eventName,
            String eventState, String eventLevel, String eventDate,
            String eventDesc, List moList) {

        super(moList);
        this.moEvent = moEvent;
        this.eventId = eventId;
        this.eventName = eventName;
        this.eventState = eventState;
        this.eventLevel = eventLevel;
        this.eventDate = eventDate;
        this.eventDesc = eventDesc;

    }

    public String getEventDate() {
        return eventDate;
    }

    public String getEventDesc() {
        return eventDesc;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventLevel() {
        return eventLevel;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventState() {
        return eventState;
    }

    public String getMoEvent() {
        return moEvent;
    }

    public String getResult() {
        return result;
    }

}
