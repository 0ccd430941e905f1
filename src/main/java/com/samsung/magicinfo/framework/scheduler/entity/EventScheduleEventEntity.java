package com.samsung.magicinfo.framework.scheduler.entity;

import com.samsung.magicinfo.restapi.schedule.model.EventScheduleCondition;

import java.util.UUID;

/**
 * Binds one event to a schedule slot identified by schedule_id and index_no. It is not
 * Serializable, unlike the other schedule entities.
 */
public class EventScheduleEventEntity {

	private String schedule_id;

	/**
	 * index_no has package access, so code in this package can change it without going through
	 * setIndex_no.
	 */
	long index_no;

	private String event_name;
	private String condition_type;

	private String event_id;

	private String start_date;
	private String stop_date;

	private long start_condition_index;
	private long end_condition_index;
	private long duration;

	private boolean on_content;
	private boolean on_message;
	private boolean on_channel;

	public EventScheduleEventEntity() {
	}

	public String getCondition_type() {
		return condition_type;
	}

	public void setCondition_type(String condition_type) {
		this.condition_type = condition_type;
	}

	public String getEvent_name() {
		return event_name;
	}

	public void setEvent_name(String event_name) {
		this.event_name = event_name;
	}

	public EventScheduleEventEntity(String schedule_id, long index_no) {
		this.schedule_id = schedule_id;
		this.index_no = index_no;
	}

	/**
	 * @return the schedule_id
	 */
	public String getSchedule_id() {
		return schedule_id;
	}

	/**
	 * @param schedule_id
	 *            the schedule_id to set
	 */
	public void setSchedule_id(String schedule_id) {
		this.schedule_id = schedule_id;
	}

	/**
	 * @return the index_no
	 */
	public long getIndex_no() {
		return index_no;
	}

	/**
	 * @param index_no
	 *            the index_no to set
	 */
	public void setIndex_no(long index_no) {
		this.index_no = index_no;
	}

	/**
	 * @return the event_id
	 */
	public String getEvent_id() {
		return event_id;
	}

	/**
	 * @param event_id
	 *            the event_id to set
	 */
	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	/**
	 * @return the start_date
	 */
	public String getStart_date() {
		return start_date;
	}

	/**
	 * @param start_date
	 *            the start_date to set
	 */
	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	/**
	 * @return the stop_date
	 */
	public String getStop_date() {
		return stop_date;
	}

	/**
	 * @param stop_date
	 *            the stop_date to set
	 */
	public void setStop_date(String stop_date) {
		this.stop_date = stop_date;
	}

	/**
	 * @return the start_condition_index
	 */
	public long getStart_condition_index() {
		return start_condition_index;
	}

	/**
	 * @param start_condition_index
	 *            the start_condition_index to set
	 */
	public void setStart_condition_index(long start_condition_index) {
		this.start_condition_index = start_condition_index;
	}

	/**
	 * @return the end_condition_index
	 */
	public long getEnd_condition_index() {
		return end_condition_index;
	}

	/**
	 * @param end_condition_index
	 *            the end_condition_index to set
	 */
	public void setEnd_condition_index(long end_condition_index) {
		this.end_condition_index = end_condition_index;
	}

	/**
	 * @return the duration
	 */
	public long getDuration() {
		return duration;
	}

	/**
	 * @param duration
	 *            the duration to set
	 */
	public void setDuration(long duration) {
		this.duration = duration;
	}

	/**
	 * @return the on_content
	 */
	public boolean isOn_content() {
		return on_content;
	}

	/**
	 * @param on_content
	 *            the on_content to set
	 */
	public void setOn_content(boolean on_content) {
		this.on_content = on_content;
	}

	/**
	 * @return the on_message
	 */
	public boolean isOn_message() {
		return on_message;
	}

	/**
	 * @param on_message
	 *            the on_message to set
	 */
	public void setOn_message(boolean on_message) {
		this.on_message = on_message;
	}

	/**
	 * @return the on_channel
	 */
	public boolean isOn_channel() {
		return on_channel;
	}

	/**
	 * @param on_channel
	 *            the on_channel to set
	 */
	public void setOn_channel(boolean on_channel) {
		this.on_channel = on_channel;
	}

	/**
	 * Parses a semicolon-separated record in the order event id; start date; stop date; start
	 * index; end index; on-content; on-message; on-channel; optional duration. The two indexes
	 * must be integer text, or parseInt throws NumberFormatException.
	 */
	public void setEceByString(String condition) {

		int eventIdIndex = 0;
		int startDataIndex = 1;
		int stopDataIndex = 2;

		int startConditionIndex = 3;
		int endConditionIndex = 4;

		int onContentIndex = 5;
		int onMessageIndex = 6;
		int onChannelIndex = 7;

		int durationIndex = 8;

		// String.split drops trailing empty fields. If the on-channel field is empty, the array
		// has fewer than eight entries and indexing throws ArrayIndexOutOfBoundsException.
		String[] conditionElArr = condition.split(";");

		// set Event Id
		if (!"".equals(conditionElArr[eventIdIndex])) {
			this.setEvent_id(conditionElArr[eventIdIndex]);

		} else {
			// A blank id yields a fresh upper-case random UUID, so parsing the same blank-id
			// string twice gives two different event ids.
			this.setEvent_id(UUID.randomUUID().toString().toUpperCase());
		}

		// set StartDate
		this.setStart_date(conditionElArr[startDataIndex]);

		// set StopDate
		this.setStop_date(conditionElArr[stopDataIndex]);

		// set StartIndex
		this.setStart_condition_index(Integer.parseInt(conditionElArr[startConditionIndex]));

		// set EndIndex
		this.setEnd_condition_index(Integer.parseInt(conditionElArr[endConditionIndex]));

		// set OnContent
		this.setOn_content(conditionElArr[onContentIndex].equalsIgnoreCase("true"));

		// set OnMessage
		this.setOn_message(conditionElArr[onMessageIndex].equalsIgnoreCase("true"));

		// set OnChannel
		this.setOn_channel(conditionElArr[onChannelIndex].equalsIgnoreCase("true"));

		// set Event Duration
		if (conditionElArr[endConditionIndex].equalsIgnoreCase("0")) {
			// Duration is set only when the end-index text is exactly "0"; otherwise it keeps its
			// previous value. The length check is needed because a missing or trailing-empty
			// duration field is absent from the array.
			if (conditionElArr.length > durationIndex && !conditionElArr[durationIndex].equals("")) {
				this.setDuration(Integer.parseInt(conditionElArr[durationIndex]));
			} else {
				// Example: "E1;a;b;2;0;true;false;true" has no ninth field, so duration becomes
				// 60.
				this.setDuration(60);
			}

		}

	}

	/**
	 * Same rules as setEceByString, applied to a condition object. A null or empty event id gets a
	 * new UUID, and an end index of zero or less is stored as 0.
	 */
	public void setEceByEventScheduleCondition(EventScheduleCondition condition) {

		String eventId = condition.getEventId();
		String startDate = condition.getStartDate();
		String stopDate = condition.getStopDate();
		long startConditionIndex = condition.getStartConditionIndex();
		long endConditionIndex = condition.getEndConditionIndex();
		boolean isOnContent = condition.isOnContent();
		boolean isOnMessage = condition.isOnMessage();
		boolean isOnChannel = condition.isOnChannel();
		long duration = condition.getDuration();

		// set Event Id
		if (eventId == null || eventId.isEmpty())
			this.setEvent_id(UUID.randomUUID().toString().toUpperCase());
		else
			this.setEvent_id(eventId);

		// set StartDate
		this.setStart_date(startDate);

		// set StopDate
		this.setStop_date(stopDate);

		// set StartIndex
		this.setStart_condition_index(startConditionIndex);

		// set EndIndex
		if (endConditionIndex <= 0)
			this.setEnd_condition_index(0);
		else
			this.setEnd_condition_index(endConditionIndex);

		// set OnContent
		this.setOn_content(isOnContent);

		// set OnMessage
		this.setOn_message(isOnMessage);

		// set OnChannel
		this.setOn_channel(isOnChannel);

		// set Event Duration
		if (endConditionIndex <= 0) {
			// Duration is touched only when there is no end index. Example: end index -1 with
			// duration 0 stores end index 0 and duration 60, while end index 3 leaves duration
			// unchanged.
			if (duration <= 0)
				this.setDuration(60);
			else
				this.setDuration(duration);
		}

	}

	/**
	 * Copies the condition exactly as given, with none of the defaults in
	 * setEceByEventScheduleCondition. A null event id stays null, a negative end index is kept,
	 * and duration is not replaced by 60. A null condition throws NullPointerException.
	 */
	public EventScheduleEventEntity(String schedule_id, long index_no, EventScheduleCondition condition) {
		this.schedule_id = schedule_id;
		this.index_no = index_no;

		setEvent_id(condition.getEventId());
		setStart_date(condition.getStartDate());
		setStop_date(condition.getStopDate());
		setStart_condition_index(condition.getStartConditionIndex());
		setEnd_condition_index(condition.getEndConditionIndex());

		setDuration(condition.getDuration());

		setOn_content(condition.isOnContent());
		setOn_message(condition.isOnMessage());
		setOn_channel(condition.isOnChannel());
	}
}
