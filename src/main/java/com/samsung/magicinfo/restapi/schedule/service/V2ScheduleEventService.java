/*
 * Declares the event-schedule service contract: paged querying, creation, editing, deployment,
 * condition sending and stopping, recycle-bin deletion, restore and export. The deprecated methods
 * return raw Strings or insertion-ordered LinkedHashMap<String,Object> structures, while the
 * current ones return typed resources. As with the other schedule services, the type-level
 * @Transactional wraps each proxied call. Methods declaring only SQLException narrow what callers
 * must catch.
 */
package com.samsung.magicinfo.restapi.schedule.service;

import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.schedule.model.NewEventResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2EventResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2EventSummaryInfo;
import com.samsung.magicinfo.restapi.schedule.model.V2EventDataResource;
import com.samsung.magicinfo.restapi.schedule.model.V2EventDeleteResource;
import com.samsung.magicinfo.restapi.schedule.model.V2EventIdDeleteResource;
import com.samsung.magicinfo.restapi.schedule.model.V2EventListResource;
import com.samsung.magicinfo.restapi.schedule.model.V2EventNameCheckResource;
import com.samsung.magicinfo.restapi.schedule.model.V2EventScheduleEdit;
import com.samsung.magicinfo.restapi.schedule.model.V2EventScheduleEditResource;
import com.samsung.magicinfo.restapi.schedule.model.V2EventScheduleEventSending;
import com.samsung.magicinfo.restapi.schedule.model.V2EventScheduleFilter;
import com.samsung.magicinfo.restapi.schedule.model.V2EventScheduleResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleDeleteParam;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleRestoreResource;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;

@Transactional
public interface V2ScheduleEventService {
	/**
	 * Returns a raw V2PageResource whose element type the signature does not fix, so callers must
	 * cast the elements themselves.
	 */
	V2PageResource getQuery(V2EventScheduleFilter filter) throws Exception;

	@Deprecated
	String deleteSchedules(String groupId, String type, String eventId) throws Exception;

	@Deprecated
	String deleteEventSchedules(String ids) throws SQLException;

	/**
	 * The only deprecated delete here that is handed the HttpServletResponse.
	 */
	@Deprecated
	String deleteEventSchedulesAll(String groupId, String type, HttpServletResponse response) throws Exception;

	@Deprecated
	LinkedHashMap<String,Object> getEventScheduleConditions(String userId, HttpServletRequest request) throws SQLException;

	@Deprecated
	List<LinkedHashMap<String,Object>> getEventScheduleEvent(String groupId, String type, HttpServletRequest request) throws SQLException;

	@Deprecated
	NewEventResource newEvent(HttpServletRequest request) throws Exception;

	/**
	 * Takes no arguments, so its scope comes from the implementation and not from a filter or id.
	 */
	V2EventListResource getEventSchedules() throws Exception;

	V2EventDataResource getEventSchedule(String scheduleId) throws Exception;

	/**
	 * Overloaded with the one-argument deleteEvent; Java selects the overload by argument count,
	 * and both are deprecated.
	 */
	@Deprecated
	LinkedHashMap<String, Object> deleteEvent(String id, String userId, String groupId) throws Exception;

	/**
	 * stopEventSchedule and sendCondition share the V2EventScheduleEventSending type for both
	 * input and output.
	 */
	V2EventScheduleEventSending stopEventSchedule(V2EventScheduleEventSending scheduleEvent) throws Exception;

	@Deprecated
	LinkedHashMap<String, Object> getConditionEventSchedule(String groupId, String type, String eventId) throws Exception;

	@Deprecated
	LinkedHashMap<String, Object> getEventsSchedule(String groupId) throws Exception;

	/**
	 * Takes a single scheduleId together with a V2CommonIds collection and returns per-item
	 * restore results.
	 */
	V2CommonResultResource<V2ScheduleRestoreResource, V2ScheduleRestoreResource> recoveryEventSchedule(String scheduleId, V2CommonIds ids) throws Exception;

	@Deprecated
	LinkedHashMap<String, Object> deleteEvents(String ids) throws Exception;

	V2EventScheduleEditResource deployEventSchedule(V2EventScheduleEditResource resource, HttpServletRequest request) throws Exception;

	V2EventScheduleEditResource editEventSchedule(String scheduleId, V2EventScheduleEdit eventSchedule, HttpServletRequest request) throws Exception;

	V2EventScheduleResource simpleUpdateEventSchedule(String scheduleId, TTV2EventSummaryInfo info) throws Exception;

	/**
	 * The name is the only input, so any scoping by user or group has to come from the
	 * implementation.
	 */
	V2EventNameCheckResource checkEventScheduleName (String scheduleName) throws Exception;

	V2EventScheduleEventSending sendCondition(V2EventScheduleEventSending scheduleEvent) throws Exception;

	List<V2EventDeleteResource> schPermDelete() throws Exception;

	LinkedHashMap<String, Object> newCondition() throws Exception;

	@Deprecated
	LinkedHashMap<String, Object> deleteEvent(String scheduleId) throws Exception;

	/**
	 * Returns one V2EventIdDeleteResource, while permanentDeleteEvents returns a list of the same
	 * type for a V2CommonIds batch.
	 */
	V2EventIdDeleteResource permanentDeleteEvent(String scheduleId) throws Exception;

	List<V2EventIdDeleteResource> permanentDeleteEvents(V2CommonIds ids) throws Exception;

	V2CommonResultResource<String, V2CommonDeleteFail> deletionEvent(
			V2ScheduleDeleteParam deleteParam) throws Exception;

	/**
	 * Takes the same V2EventScheduleFilter type as getQuery but yields a ModelAndView for
	 * rendering.
	 */
	ModelAndView eventScheduleExport(V2EventScheduleFilter filter, String sessionId, HttpServletResponse response, String dateFormat) throws Exception;

	/**
	 * addEvent, getEvent and updateEvent all exchange TTV2EventResource, so the result of one can
	 * be passed straight to updateEvent.
	 */
	TTV2EventResource addEvent(TTV2EventResource schedule) throws Exception;

	TTV2EventResource getEvent(String scheduleId) throws Exception;

	TTV2EventResource updateEvent(String scheduleId, TTV2EventResource schedule) throws Exception;

}
