/*
 * Holds one device's current playback state as a serializable bean: active type, player mode,
 * panel status and input sources, plus a program, a message schedule and an event schedule, each
 * identified by an id and a version, with content lists for the program and the event schedule. A
 * second group of player-prefixed fields repeats the id and version for those three and adds a
 * count and a last deploy time to each. Every field is read and written only through its plain
 * getter and setter, with no checks, defaults or derived values, so a reader sees exactly what the
 * caller stored.
 */
package com.samsung.magicinfo.framework.monitoring.entity;

import com.samsung.magicinfo.framework.device.noc.entity.DeviceDiagnostic;
import com.samsung.magicinfo.openapi.annotation.CdataField;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

public class CurrentPlayingEntity implements Serializable {
	
	/**
	 * Fixed serial id; changing it makes previously serialized instances fail to deserialize with
	 * an InvalidClassException.
	 */
	private static final long serialVersionUID = 2854290095646271502L;
	
	private String activeType;
	private String playerMode;
	/**
	 * Primitive long and int fields here and below start at 0 when never set, so a stored 0 looks
	 * the same as a missing value.
	 */
	private long panelStatus;
	
	private int inputSource;
	/**
	 * Set on its own, apart from inputSource; the class never copies one into the other, so the
	 * caller must set both.
	 */
	private int inputSourceBefore;
	private String directChannel;
	
	private String programId;
	private long version;
	
	/**
	 * The CdataField marker sits on programName and eventScheduleName only; messageScheduleName
	 * does not carry it.
	 */
	@CdataField
	private String programName;
	/**
	 * The setter stores the caller's list reference, so later changes to that list show through
	 * this entity, and the getter returns null until it is set.
	 */
	private List<ContentList> contentLists;
	private int scheduleChannelNo;
	
	private String messageScheduleId;
	private long messageScheduleVersion;
	private String messageScheduleName;
	
	private String eventScheduleId;
	private long eventScheduleVersion;
	@CdataField
	private String eventScheduleName;
	/**
	 * Same handling as contentLists: a shared reference, null until set.
	 */
	private List<ContentList> eventScheduleContentLists;
	
	private String contentChannel;
	/**
	 * Timestamp is mutable and both accessors pass the same object through, so changing a returned
	 * value changes the stored one; the same holds for every Timestamp field below.
	 */
	private Timestamp keepaliveTime;
	private String rmServerToken;
	
	private DeviceDiagnostic nocDiagnostic;

	/**
	 * For program, message schedule and event schedule in turn, this group holds an id and version
	 * followed by a count and a last deploy time; these are separate fields from programId,
	 * messageScheduleId and eventScheduleId above, so setting one set never changes the other.
	 */
	private String playerProgramId;
	private long playerVersion;
	private long programCount;
	/**
	 * Each count and deploy time is stored apart from its matching id; nothing checks that a count
	 * of 0 goes with a null time.
	 */
	private Timestamp programLastDeployTime;
	
	private String playerMessageScheduleId;
	/**
	 * The field, getter and setter all spell it playerMessgaeVersion; bean-style lookups match on
	 * that spelling, so renaming only one of them breaks the match.
	 */
	private long playerMessgaeVersion;
	private long messageCount;
	private Timestamp messageLastDeployTime;
	
	private String playerEventScheduleId;
	private long playerEventVersion;
	private long eventCount;
	private Timestamp eventLastDeployTime;
	
	public String getContentChannel() {
		return contentChannel;
	}
	public void setContentChannel(String contentChannel) {
		this.contentChannel = contentChannel;
	}
	public void setKeepaliveTime(Timestamp keepaliveTime) {
		this.keepaliveTime = keepaliveTime;
	}
	public Timestamp getKeepaliveTime() {
		return keepaliveTime;
	}
	public String getActiveType() {
		return activeType;
	}
	public void setActiveType(String activeType) {
		this.activeType = activeType;
	}
	public String getPlayerMode() {
		return playerMode;
	}
	public void setPlayerMode(String playerMode) {
		this.playerMode = playerMode;
	}
	public long getPanelStatus() {
		return panelStatus;
	}
	public void setPanelStatus(long panelStatus) {
		this.panelStatus = panelStatus;
	}
	
	public String getProgramId() {
		return programId;
	}
	public void setProgramId(String programId) {
		this.programId = programId;
	}
	
	public long getVersion() {
		return version;
	}
	public void setVersion(long version) {
		this.version = version;
	}
	public List<ContentList> getContentLists() {
		return contentLists;
	}
	public void setContentLists(List<ContentList> contentLists) {
		this.contentLists = contentLists;
	}
	public String getProgramName() {
		return programName;
	}
	public void setProgramName(String programName) {
		this.programName = programName;
	}
	
	public int getInputSource() {
		return inputSource;
	}
	public void setInputSource(int inputSource) {
		this.inputSource = inputSource;
	}
	public int getInputSourceBefore() {
		return inputSourceBefore;
	}
	public void setInputSourceBefore(int inputSourceBefore) {
		this.inputSourceBefore = inputSourceBefore;
	}
	public String getDirectChannel() {
		return directChannel;
	}
	public void setDirectChannel(String directChannel) {
		this.directChannel = directChannel;
	}
	public int getScheduleChannelNo() {
		return scheduleChannelNo;
	}
	public void setScheduleChannelNo(int scheduleChannelNo) {
		this.scheduleChannelNo = scheduleChannelNo;
	}
	
	public String getMessageScheduleId() {
		return messageScheduleId;
	}
	public void setMessageScheduleId(String messageScheduleId) {
		this.messageScheduleId = messageScheduleId;
	}
	public long getMessageScheduleVersion() {
		return messageScheduleVersion;
	}
	public void setMessageScheduleVersion(long messageScheduleVersion) {
		this.messageScheduleVersion = messageScheduleVersion;
	}
	public String getMessageScheduleName() {
		return messageScheduleName;
	}
	public void setMessageScheduleName(String messageScheduleName) {
		this.messageScheduleName = messageScheduleName;
	}
	public String getEventScheduleId() {
		return eventScheduleId;
	}
	public void setEventScheduleId(String eventScheduleId) {
		this.eventScheduleId = eventScheduleId;
	}
	public long getEventScheduleVersion() {
		return eventScheduleVersion;
	}
	public void setEventScheduleVersion(long eventScheduleVersion) {
		this.eventScheduleVersion = eventScheduleVersion;
	}
	public String getEventScheduleName() {
		return eventScheduleName;
	}
	public void setEventScheduleName(String eventScheduleName) {
		this.eventScheduleName = eventScheduleName;
	}
	public List<ContentList> getEventScheduleContentLists() {
		return eventScheduleContentLists;
	}
	public void setEventScheduleContentLists(List<ContentList> eventScheduleContentLists) {
		this.eventScheduleContentLists = eventScheduleContentLists;
	}
	public String getRmServerToken() {
		return rmServerToken;
	}
	public void setRmServerToken(String rmServerToken) {
		this.rmServerToken = rmServerToken;
	}
	public DeviceDiagnostic getNocDiagnostic() {
		return nocDiagnostic;
	}
	public void setNocDiagnostic(DeviceDiagnostic nocDiagnostic) {
		this.nocDiagnostic = nocDiagnostic;
	}

	public String getPlayerProgramId() {
		return playerProgramId;
	}
	public void setPlayerProgramId(String playerProgramId) {
		this.playerProgramId = playerProgramId;
	}
	public long getPlayerVersion() {
		return playerVersion;
	}
	public void setPlayerVersion(long playerVersion) {
		this.playerVersion = playerVersion;
	}
	public long getProgramCount() {
		return programCount;
	}
	public void setProgramCount(long programCount) {
		this.programCount = programCount;
	}
	public Timestamp getProgramLastDeployTime() {
		return programLastDeployTime;
	}	
	public void setProgramLastDeployTime(Timestamp programLastDeployTime) {
		this.programLastDeployTime = programLastDeployTime;
	}
	
	public String getPlayerMessageScheduleId() {
		return playerMessageScheduleId;
	}
	public void setPlayerMessageScheduleId(String playerMessageScheduleId) {
		this.playerMessageScheduleId = playerMessageScheduleId;
	}
	public long getPlayerMessgaeVersion() {
		return playerMessgaeVersion;
	}
	public void setPlayerMessgaeVersion(long playerMessgaeVersion) {
		this.playerMessgaeVersion = playerMessgaeVersion;
	}
	public long getMessageCount() {
		return messageCount;
	}
	public void setMessageCount(long messageCount) {
		this.messageCount = messageCount;
	}
	public Timestamp getMessageLastDeployTime() {
		return messageLastDeployTime;
	}
	public void setMessageLastDeployTime(Timestamp messageLastDeployTime) {
		this.messageLastDeployTime = messageLastDeployTime;
	}
	public String getPlayerEventScheduleId() {
		return playerEventScheduleId;
	}
	public void setPlayerEventScheduleId(String playerEventScheduleId) {
		this.playerEventScheduleId = playerEventScheduleId;
	}
	public long getPlayerEventVersion() {
		return playerEventVersion;
	}
	public void setPlayerEventVersion(long playerEventVersion) {
		this.playerEventVersion = playerEventVersion;
	}
	public long getEventCount() {
		return eventCount;
	}
	public void setEventCount(long eventCount) {
		this.eventCount = eventCount;
	}
	public Timestamp getEventLastDeployTime() {
		return eventLastDeployTime;
	}
	public void setEventLastDeployTime(Timestamp eventLastDeployTime) {
		this.eventLastDeployTime = eventLastDeployTime;
	}
}
