/*
 * Declares the message-schedule service contract: paged listing, creation, editing, deployment,
 * device-group assignment, copying, name checks, recycle-bin and permanent deletion, restore and
 * export. Deprecated methods take loose Strings and return LinkedHashMap, String or ResponseBody,
 * while current ones use typed resources. The type-level @Transactional wraps each proxied call.
 * Under Spring's default rules, the checked Exception every method declares does not trigger
 * rollback.
 */
package com.samsung.magicinfo.restapi.schedule.service;

import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.schedule.model.CopyMessageScheduleFilter;
import com.samsung.magicinfo.restapi.schedule.model.CreateMessageScheduleFilter;
import com.samsung.magicinfo.restapi.schedule.model.CreateMessageScheduleResource;
import com.samsung.magicinfo.restapi.schedule.model.DeployMessageScheduleResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2MessageSummaryInfo;
import com.samsung.magicinfo.restapi.schedule.model.V2DeleteAllMsgScheduleResource;
import com.samsung.magicinfo.restapi.schedule.model.V2MessageDeviceCheckResource;
import com.samsung.magicinfo.restapi.schedule.model.V2MessageEntity;
import com.samsung.magicinfo.restapi.schedule.model.V2MessageGroupCheckResource;
import com.samsung.magicinfo.restapi.schedule.model.V2MessageNameCheckResource;
import com.samsung.magicinfo.restapi.schedule.model.V2MessageScheduleFilter;
import com.samsung.magicinfo.restapi.schedule.model.V2MessageScheduleResource;
import com.samsung.magicinfo.restapi.schedule.model.V2MessageUpdateDevGroupResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleDeleteParam;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleRestoreResource;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.util.LinkedHashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;

@Transactional
public interface V2ScheduleMessageService {
	@Deprecated
	LinkedHashMap<String, Object> msgUpdate(String msgId, String contents, String name) throws Exception;

	@Deprecated
	LinkedHashMap<String, Object> getMessageSchedule(String messageId) throws Exception;

	@Deprecated
	List<LinkedHashMap<String,Object>> getEventMessageSchedule(String userId, String id) throws Exception;

	/**
	 * The only list method among the schedule services whose V2PageResource is parameterised, here
	 * with V2MessageScheduleResource.
	 */
	V2PageResource<V2MessageScheduleResource> listMessage(V2MessageScheduleFilter filter) throws Exception;

	@Deprecated
	String deleteMessageSchedule(String id, String userId, String type) throws Exception;

	@Deprecated
	String deleteRecycleMessageSchedule(String id, String userId, String type, String sessionId) throws Exception;

	@Deprecated
	String recoverMessageSchedule(String id, String userId, String sessionId) throws Exception;

	V2MessageGroupCheckResource updateMessageGroupCheck(String id, String group) throws Exception;

	V2MessageScheduleResource getMessageInfo(String scheduleId) throws Exception;

	@Deprecated
	CreateMessageScheduleResource createMsgScheduleGroup(
			CreateMessageScheduleFilter filter, HttpServletRequest httpRequest) throws Exception;

	/**
	 * The only non-deprecated method in this interface that still returns the generic ResponseBody
	 * instead of a typed resource.
	 */
	ResponseBody createMessageSchedule(
			V2MessageScheduleResource schedule) throws Exception;

	@Deprecated
	DeployMessageScheduleResource deployMessageSchedule(String msgId, String dev) throws Exception;

	/**
	 * editMsgSchedule and simpleUpdateMessageSchedule both return the full
	 * V2MessageScheduleResource, the second from only a TTV2MessageSummaryInfo.
	 */
	V2MessageScheduleResource editMsgSchedule(
			String scheduleId, V2MessageScheduleResource data) throws Exception;

	V2MessageScheduleResource simpleUpdateMessageSchedule(
			String id, TTV2MessageSummaryInfo info) throws Exception;

	/**
	 * The recycle-bin state arrives as a free-form String next to the ids.
	 */
	V2CommonResultResource<V2ScheduleRestoreResource, V2ScheduleRestoreResource> restoreMsgSchedule(
			V2CommonIds ids, String recyclebinState) throws Exception;

	@Deprecated
	LinkedHashMap<String, Object> msgPermDelete(String msgId) throws Exception;

	/**
	 * Eight consecutive String parameters, so argument order is checked only by the caller.
	 */
	@Deprecated
	LinkedHashMap<String, Object> updateMsgSchedule(String msgId, String contents,
			String name, String from, String to, String schOptId, String state, String userId
			) throws Exception;

	/**
	 * Takes the name with a userId and type, unlike checkEventScheduleName, which takes the name
	 * alone.
	 */
	V2MessageNameCheckResource existMsgSchedule(String name, String userId, String type) throws Exception;

	/**
	 * Assigns a single devGroup String to one message, while updateDevGroups takes a V2CommonIds
	 * batch and returns per-item results.
	 */
	V2MessageDeviceCheckResource updateDevGroup(String msgId, String devGroup) throws Exception;

	V2MessageEntity copyMessageSchedule(String msgId, CopyMessageScheduleFilter filter) throws Exception;

	@Deprecated
	ResponseBody permanentlyDeleteMessageSchedule(String ids) throws Exception;

	@Deprecated
	ResponseBody deleteMsgSchedule(String ids) throws Exception;

    List<V2DeleteAllMsgScheduleResource> deleteAllMsgSchedule() throws Exception;

	/**
	 * gotoRecyclebin and permanentlyDeletePlaylist share the V2ScheduleDeleteParam input and the
	 * result type with the content service's delete and deletePermanently.
	 */
	V2CommonResultResource<String, V2CommonDeleteFail> gotoRecyclebin(
			V2ScheduleDeleteParam deleteParam) throws Exception;

	V2CommonResultResource<String, V2CommonDeleteFail> permanentlyDeletePlaylist(
			V2ScheduleDeleteParam deleteParam) throws Exception;

	/**
	 * Takes the same V2MessageScheduleFilter type as listMessage but yields a ModelAndView for
	 * rendering.
	 */
	ModelAndView messageScheduleExport(V2MessageScheduleFilter filter, String sessionId, HttpServletResponse response, String dateFormat) throws Exception;

	V2CommonResultResource<V2MessageUpdateDevGroupResource, V2MessageUpdateDevGroupResource> updateDevGroups(String scheduleId, V2CommonIds v2MessageService) throws Exception;
}
