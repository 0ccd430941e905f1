/*
 * Declares the content-schedule service contract: schedules and their channels, frames, time-block
 * items, frame templates, recycle-bin deletion and publishing progress, with all behaviour left to
 * implementations. Two calling styles coexist. The thirteen @Deprecated methods take loose String
 * arguments, most of them with the HttpServletRequest, and return the generic ResponseBody; the
 * rest exchange typed resource models. The type-level @Transactional makes Spring run each method
 * of a proxied implementation in a transaction. With no rollbackFor given, by default only
 * unchecked exceptions and errors roll back, so a checked Exception thrown here does not mark the
 * transaction for rollback.
 */
package com.samsung.magicinfo.restapi.schedule.service;

import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteResult;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTagResource;
import com.samsung.magicinfo.restapi.schedule.model.ContentScheduleFrameResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2FrameTemplateResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2ProgramResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2ProgramSummaryInfo;
import com.samsung.magicinfo.restapi.schedule.model.TTV2PublishingProgress;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleBlockResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleDiskCheckInfo;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleItemResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleTemplateResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleAddChannelResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleCommonDeletionResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleDeleteChannelResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleDeleteParam;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleEditChannelFilter;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleEditChannelResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleFilter;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleLoadChannelResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleRestoreResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleSelectChannelResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleUpdateFrameResource;
import com.samsung.magicinfo.restapi.schedule.model.V2SchedulegetFrameResource;
import com.samsung.magicinfo.restapi.schedule.model.V2scheduleDelResource;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.sql.SQLException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;

@Transactional
public interface V2ScheduleContentService {
	/**
	 * All seven identifiers share the String type, so arguments passed in the wrong order still
	 * compile; callers must keep the scheduleId, groupId, channelId, frameId, timeblockId,
	 * contentId, contentType order exactly.
	 */
	@Deprecated
	ResponseBody addContent(String scheduleId, String groupId, String channelId, String frameId, String timeblockId,
			String contentId, String contentType, HttpServletRequest request) throws Exception;

	@Deprecated
	ResponseBody loadAd(String scheduleId, HttpServletRequest request) throws Exception;

	@Deprecated
	ResponseBody getEvents(String scheduleId, HttpServletRequest request) throws Exception;

	/**
	 * Positions arrive as Strings in left, top order after the option pair, so any numeric
	 * conversion and its failure handling belong to the implementation.
	 */
	@Deprecated
	ResponseBody updateSlotOption(String scheduleId, String channelId, String option,
			String optionData, String left, String top, HttpServletRequest request) throws Exception;

	@Deprecated
	ResponseBody getSlotOptions(String scheduleId, HttpServletRequest request) throws Exception;

	@Deprecated
	ResponseBody deleteContent(String scheduleId, String channelId, String timeblockId,
							HttpServletRequest request) throws Exception;

	/**
	 * Ten String arguments carry grid positions, sizes and times, so the compiler cannot catch a
	 * swapped width and height or start and end time.
	 */
	@Deprecated
	ResponseBody updateContent(String scheduleId, String deviceId, String row, String col, String layoutWidth,
			String layoutHeight, String outputWidth, String outputHeight, String startTime, String endTime,
			HttpServletRequest request) throws Exception;

	/**
	 * The only deprecated method here that takes no arguments and declares no checked exception,
	 * so callers need no try block.
	 */
	@Deprecated
	ResponseBody addSlot();

	/**
	 * slotCnt is a primitive int, so it can never be null, unlike the String identifiers around
	 * it.
	 */
	@Deprecated
	ResponseBody removeSlot(String scheduleId, int slotCnt, String timeblockId,
							HttpServletRequest request) throws Exception;

	@Deprecated
	ResponseBody getSlot(String scheduleId, HttpServletRequest request) throws Exception;

	@Deprecated
	ResponseBody putEdit(String scheduleId, String section, String deviceId, String name, String bgColor, String left, String top, String width, String height,
			String zIndex, String opacity, String resize, String format, HttpServletRequest request) throws Exception;

	@Deprecated
	ResponseBody postDeploy(String scheduleId, String backPc, String backLoad, String playerName, String playerVersion, String playerModel, String playerSn, String playerX,
			String playerY, String playerWidth, String playerHeight, String playerZindex, HttpServletRequest request) throws Exception;

	/**
	 * Takes and returns the same resource type; the returned object is the one callers should use
	 * afterwards, because it comes back from the service rather than being the argument they
	 * passed in.
	 */
	TTV2ProgramResource createContentSchedule(TTV2ProgramResource createPlaylistParam) throws Exception;

	TTV2ProgramResource getContentSchedule(String id) throws Exception;

	TTV2ProgramResource updateContentSchedule(String id, TTV2ProgramResource updatePlaylistParam) throws Exception;

	/**
	 * Accepts only a TTV2ProgramSummaryInfo instead of a full TTV2ProgramResource, yet returns the
	 * full resource.
	 */
	TTV2ProgramResource simpleUpdateContentSchedule(String id, TTV2ProgramSummaryInfo info) throws Exception;

	/**
	 * Unlike createContentSchedule, it receives the acting user's id explicitly instead of taking
	 * it from the resource.
	 */
	TTV2ProgramResource saveAsNewContentSchedule(String userId, TTV2ProgramResource newPlaylistParam) throws Exception;

	List<V2DeviceTagResource> getDeviceTags(V2CommonGroupIds groupIds) throws Exception;

	@Deprecated
	ResponseBody editContentSchedule(String scheduleId, V2ContentScheduleResource v2CSService) throws Exception;

	/**
	 * Returns the full program resource rather than a per-id result, unlike the group-moving
	 * methods that return V2CommonResultResource.
	 */
	TTV2ProgramResource updateDevGroups(String scheduleId, V2CommonIds v2CSService) throws Exception;

	V2PageResource listContentScheduleAll(V2ScheduleFilter filter) throws Exception;

	/**
	 * Takes the same V2ScheduleFilter type as listContentScheduleAll but yields a Spring MVC
	 * ModelAndView for rendering. The HttpServletResponse is passed in alongside it.
	 */
	ModelAndView contentScheduleExport(V2ScheduleFilter filter, String sessionId, HttpServletResponse response, String dateFormat) throws Exception;

	V2ScheduleSelectChannelResource scheduleSelectChannel(String scheduleId, String groupId, String userId) throws Exception;

	V2ScheduleAddChannelResource scheduleAddChannel(String scheduleId, String channelName) throws Exception;

	/**
	 * channelCnt is a primitive int and is passed together with the schedule name, not a channel
	 * id.
	 */
	V2ScheduleDeleteChannelResource scheduleDelChannel(String scheduleId, int channelCnt, String scheduleName) throws Exception;

	V2ScheduleEditChannelResource scheduleEditChannel(String scheduleId, String channelId, V2ScheduleEditChannelFilter filter, String channelName) throws Exception;

	V2ScheduleLoadChannelResource scheduleLoadChannel(String scheduleId, String channelId, String templateId) throws Exception;

	List<V2ContentScheduleBlockResource> scheduleGetEvent(String scheduleId, String channelId, String layoutName, String template) throws Exception;

	List<V2ContentScheduleBlockResource> scheduleGetDetailEvent(String scheduleId, String channelId, String frameId, String mediaId, String itemId) throws Exception;

	V2ContentScheduleTemplateResource scheduleUpdateTemplate(String scheduleId, V2ContentScheduleTemplateResource template) throws Exception;

	/**
	 * ConfigException is declared next to Exception. A caller that catches Exception already
	 * covers it, so catching it separately only matters for distinct handling.
	 */
	V2ScheduleUpdateFrameResource scheduleUpdateFrame(String scheduleId, String channelId, String frameId, ContentScheduleFrameResource data, HttpServletRequest request) throws ConfigException, Exception;

	V2ContentScheduleItemResource scheduleUpdate(String scheduleId, String channelId, String frameId, String timeblockId, V2ContentScheduleItemResource itemResource, HttpServletRequest request) throws ConfigException, Exception;

	V2scheduleDelResource scheduleDel(String scheduleId, String channelId, String frameId, String timeblockId, String itemId) throws Exception;

	/**
	 * Both type arguments are V2ScheduleRestoreResource, whereas delete and deletePermanently use
	 * String and V2CommonDeleteFail.
	 */
	V2CommonResultResource<V2ScheduleRestoreResource, V2ScheduleRestoreResource> scheduleRestore(V2CommonIds ids, String channelId, String portId) throws Exception;

	V2SchedulegetFrameResource getFrame(String scheduleId, String frameId, HttpServletRequest request) throws Exception;

	V2ContentScheduleItemResource addScheduleSimple(String scheduleId, String channelId, String frameId, V2ContentScheduleItemResource itemResource, HttpServletRequest request) throws Exception;

	/**
	 * The same V2ContentScheduleDiskCheckInfo type serves as both request and response.
	 */
	V2ContentScheduleDiskCheckInfo checkDisk(V2ContentScheduleDiskCheckInfo diskCheckInfo) throws Exception;

	TTV2PublishingProgress getPublishingProgress(String actionId) throws Exception;

	V2ScheduleCommonDeletionResource deleteAllInRecycleBin() throws Exception;

	/**
	 * Shares its parameter and result types with deletePermanently, so callers choose the
	 * behaviour only by which method they call.
	 */
	V2CommonResultResource<String, V2CommonDeleteFail> delete(V2ScheduleDeleteParam deleteParam) throws Exception;

	V2CommonResultResource<String, V2CommonDeleteFail> deletePermanently(V2ScheduleDeleteParam deleteParam) throws Exception;

    TTV2FrameTemplateResource createUserDefinedFrameTemplate(
			TTV2FrameTemplateResource param) throws Exception;

	/**
	 * Paging uses primitive ints, and only SQLException is declared, a narrower contract than the
	 * frame-template methods around it.
	 */
	List<TTV2FrameTemplateResource> getUserDefinedFrameTemplates(
			int pageNo, int pageSize) throws SQLException;

	/**
	 * Frame templates use a primitive long id, unlike the String ids used for schedules, channels
	 * and frames elsewhere here.
	 */
	TTV2FrameTemplateResource getUserDefinedFrameTemplate(long id)
			throws Exception;

	TTV2FrameTemplateResource updateUserDefinedFrameTemplate(
			long id, TTV2FrameTemplateResource param) throws Exception;

	/**
	 * Declares no checked exception, so failures can reach callers only through the returned
	 * V2CommonDeleteResult or as unchecked exceptions.
	 */
	V2CommonDeleteResult deleteUserDefinedFrameTemplate(long id);
}
