/*
 * Builds content-registration statistics scoped to the logged-in user. Each method picks a set of
 * user groups from the security context or the org_id argument, queries a statistics DAO with it,
 * and reshapes the rows it gets back. The group set is the user's managed groups, all organization
 * groups, or the single group for a root group id. The per-date methods turn rows of date, media
 * type and count into one entity per distinct date, filling each count through a setter whose name
 * is built from the media type. The total methods relabel media type codes and drop a PROM row,
 * and a grouping helper merges adjacent rows that share a day and type into counted entries.
 */
package com.samsung.magicinfo.service.statistics;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.statistics.dao.ContentStatisticsDao;
import com.samsung.magicinfo.framework.statistics.dao.StatisticsDataDao;
import com.samsung.magicinfo.framework.statistics.entity.content.ContentCodeMediaEntity;
import com.samsung.magicinfo.framework.statistics.entity.content.ContentTypeEntity;
import com.samsung.magicinfo.framework.statistics.entity.content.ContentTypeListEntity;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;

/**
 * One ContentStatisticsDao, built in the constructor, is shared by both per-date methods; the
 * total methods build a fresh StatisticsDataDao on every call instead.
 */
public class ContentTypeStatisticsService {

	Logger logger = LoggingManagerV2.getLogger(ContentTypeStatisticsService.class);

	private ContentStatisticsDao content_dao = null;

	public ContentTypeStatisticsService() {
		content_dao = new ContentStatisticsDao();
	}

	/**
	 * It returns the list of the contents that are registered throughout the period.
	 * @param start_date start date
	 * @param end_date end date
	 * @return List<ContentTypeListEntity>
	 */
	public List<ContentTypeListEntity> getRegisteredContentListByPeriod(String start_date, String end_date) {
		// Scope comes from the session user, not from the arguments, so results differ by who is
		// logged in even for the same dates.
		UserContainer container = SecurityUtils.getUserContainer();
		Long root_group_id = container.getUser().getRoot_group_id();
		// The Long root group id is narrowed to int through its string form; an id beyond int
		// range makes parseInt throw NumberFormatException, which is outside the try below.
		int org_id = Integer.parseInt(root_group_id.toString());
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		List<ContentTypeEntity> result_list = null;

		try {
			// A root group id of 0 means the user is not bound to one organization, so the user's
			// managed groups decide the scope.
			if (org_id == 0) {

				// Get Manage Group List
				String loginUserId = container.getUser().getUser_id();
				List<UserGroup> manageGroupList = userGroupInfo.getUserManageGroupListByUserId(loginUserId);
				if ((manageGroupList != null) && (manageGroupList.size() > 0)) {
					result_list = content_dao.getRegisteredContentListByPeriod(start_date, end_date, manageGroupList);
				} else {
					// When the user manages no groups (null or empty list), every organization
					// group is passed, so the query spans all organizations.
					List<UserGroup> allOrgList = userGroupInfo.getAllOrganizationGroupList();
					result_list = content_dao.getRegisteredContentListByPeriod(start_date, end_date, allOrgList);
				}
			} else {
				// A nonzero id is resolved to its group and wrapped in a one-element list, so the
				// same DAO overload serves every branch.
				List<UserGroup> orgList = new ArrayList<UserGroup>();
				orgList.add(userGroupInfo.getGroupById(org_id));
				result_list = content_dao.getRegisteredContentListByPeriod(start_date, end_date, orgList);
			}
		} catch (Exception e) {
			// Any failure in the group lookup or the query is logged by its message only, without
			// the stack trace.
			logger.error(e.getMessage());
		}

		int result_list_size = result_list.size();

		// get all the distinct dates between start_date and end_date
		List<ContentTypeEntity> distinct_date = content_dao.getDistinctDateByPeriod(start_date, end_date);
		// The distinct dates drive the outer loop, so the output has exactly one entity per date,
		// and a date with no matching rows keeps the entity's default counts.
		int list_size = distinct_date.size();

		// final result data
		List<ContentTypeListEntity> temp_list = new ArrayList<ContentTypeListEntity>();

		// get distinct media types
		List<ContentCodeMediaEntity> media_list = content_dao.getMediaTypeList();
		int media_list_size = media_list.size();
		for (int index = 0; index < list_size; index++) {
			ContentTypeListEntity temp = new ContentTypeListEntity();
			// Dates are matched as text: the date's toString must equal the row's create date
			// string exactly, so both must use the same format.
			String start_time = distinct_date.get(index).getCreate_date().toString();
			temp.setCreate_date(start_time);

			// arrange the result data of content type count by date to final result data object
			// result data can have NULL values, because the date have no contents registered throughout the date
			for (int sub_index = 0; sub_index < result_list_size; sub_index++) {
				if (start_time.equals(result_list.get(sub_index).getCreate_date())) {

					for (int media_index = 0; media_index < media_list_size; media_index++) {
						if (result_list.get(sub_index).getMedia_type().equals(media_list.get(media_index).getMedia_type())) {
							try {

								String methodName = "getType_count";
								// The count is read reflectively by the fixed getter name, and the
								// result is an Object that can be null.
								Object valueA = result_list.get(sub_index).getClass().getMethod(methodName).invoke(result_list.get(sub_index));

								// set to 0, if the content is not registered for the date
								valueA = valueA == null ? 0 : valueA;

								// Builds the setter name from the media type: "MOVIE" gives "M" +
								// "ovie", so "setMovie_count"; "VWL" gives "setVwl_count".
								int type_name_size = media_list.get(media_index).getMedia_type().length();
								String upperCase = media_list.get(media_index).getMedia_type().substring(0, 1).toUpperCase();
								String lowerCase = media_list.get(media_index).getMedia_type().substring(1, type_name_size).toLowerCase();
								String setMethodName = "set" + upperCase + lowerCase + "_count";

								temp.getClass().getMethod(setMethodName, int.class).setAccessible(true);

								// The boxed count is unboxed into the int parameter; if the entity
								// has no setter for a media type, NoSuchMethodException is logged
								// and only that count is left unset while the loops continue.
								temp.getClass().getMethod(setMethodName, int.class).invoke(temp, valueA);

							} catch (NoSuchMethodException e) {
								logger.error("", e);
							}
							catch (InvocationTargetException e) {
								logger.error("", e);
							}
							catch (IllegalAccessException e) {
								logger.error("", e);
							}
						}
					}
				}
			}
			// Inserting at index equals appending, because the list size always equals index at
			// this point.
			temp_list.add(index, temp);
		}
		return temp_list;
	}

	/**
	 * It returns the list of the contents that are registered throughout the period.
	 * @param start_date start date
	 * @param end_date end date
	 * @param request request
	 * @return List<ContentTypeListEntity>
	 */
	public List<ContentTypeListEntity> getRegisteredContentListByPeriod(String start_date, String end_date, HttpServletRequest request) {
		// Works like the two-argument overload except when the user manages no groups; the request
		// argument is not read.
		UserContainer container = SecurityUtils.getUserContainer();
		Long root_group_id = container.getUser().getRoot_group_id();
		int org_id = Integer.parseInt(root_group_id.toString());
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		List<ContentTypeEntity> result_list = null;

		try {
			if (org_id == 0) {

				// Get Manage Group List
				String loginUserId = container.getUser().getUser_id();
				List<UserGroup> manageGroupList = userGroupInfo.getUserManageGroupListByUserId(loginUserId);
				if ((manageGroupList != null) && (manageGroupList.size() > 0)) {
					result_list = content_dao.getRegisteredContentListByPeriod(start_date, end_date, manageGroupList);
				} else {
					// Here the DAO receives null instead of the all-organization list that the
					// two-argument overload passes.
					result_list = content_dao.getRegisteredContentListByPeriod(start_date, end_date, null);
				}
			} else {
				List<UserGroup> orgList = new ArrayList<UserGroup>();
				orgList.add(userGroupInfo.getGroupById(org_id));
				result_list = content_dao.getRegisteredContentListByPeriod(start_date, end_date, orgList);
			}
		} catch (Exception e) {
			// Failures are logged by message only, as in the other overload.
			logger.error(e.getMessage());
		}

		int result_list_size = result_list.size();

		// get all the distinct dates between start_date and end_date
		List<ContentTypeEntity> distinct_date = content_dao.getDistinctDateByPeriod(start_date, end_date);
		int list_size = distinct_date.size();

		// final result data
		List<ContentTypeListEntity> temp_list = new ArrayList<ContentTypeListEntity>();

		// get distinct media types
		List<ContentCodeMediaEntity> media_list = content_dao.getMediaTypeList();
		int media_list_size = media_list.size();
		for (int index = 0; index < list_size; index++) {
			ContentTypeListEntity temp = new ContentTypeListEntity();
			String start_time = distinct_date.get(index).getCreate_date().toString();
			temp.setCreate_date(start_time);

			// arrange the result data of content type count by date to final result data object
			// result data can have NULL values, because the date have no contents registered throughout the date
			for (int sub_index = 0; sub_index < result_list_size; sub_index++) {
				if (start_time.equals(result_list.get(sub_index).getCreate_date())) {

					for (int media_index = 0; media_index < media_list_size; media_index++) {
						if (result_list.get(sub_index).getMedia_type().equals(media_list.get(media_index).getMedia_type())) {
							try {

								String methodName = "getType_count";
								Object valueA = result_list.get(sub_index).getClass().getMethod(methodName).invoke(result_list.get(sub_index));

								// set to 0, if the content is not registered for the date
								valueA = valueA == null ? 0 : valueA;

								int type_name_size = media_list.get(media_index).getMedia_type().length();
								String upperCase = media_list.get(media_index).getMedia_type().substring(0, 1).toUpperCase();
								String lowerCase = media_list.get(media_index).getMedia_type().substring(1, type_name_size).toLowerCase();
								String setMethodName = "set" + upperCase + lowerCase + "_count";

								temp.getClass().getMethod(setMethodName, int.class).setAccessible(true);

								temp.getClass().getMethod(setMethodName, int.class).invoke(temp, valueA);

							} catch (NoSuchMethodException e) {
								logger.error("", e);
							}
							catch (InvocationTargetException e) {
								logger.error("", e);
							}
							catch (IllegalAccessException e) {
								logger.error("", e);
							}
						}
					}
				}
			}
			temp_list.add(index, temp);
		}
		return temp_list;
	}

	/**
	 * It returns the total number of contents per media type
	 * @param org_id organization id
	 * @param locale locale of the media type names
	 * @return List<ContentTypeEntity>
	 */
	public List<ContentTypeEntity> getTotalRegisteredContent(int org_id, Locale locale) {

		// Set-up Message Resources
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		// A new message source is built on each call and reads the resource/messages bundle.
		rms.setBasename("resource/messages");

		// Initialize MessageKey2, 3, 4...11
		String MessageKey2 = "TEXT_TITLE_MOVIE_P";
		String MessageKey3 = "TEXT_TITLE_SOUND_P";
		String MessageKey4 = "DID_CMS_IMAGE";
		String MessageKey5 = "TEXT_TITLE_OFFICE_P";
		String MessageKey6 = "TEXT_TITLE_FLASH_P";
		String MessageKey7 = "DID_LAYOUTS_COMMON_LFD";
		String MessageKey8 = "DID_LAYOUTS_COMMON_PDF";
		String MessageKey9 = "TEXT_MESSAGE_P";
		String MessageKey10 = "TEXT_TITLE_VIDEOWALL_P";
		String MessageKey11 = "BUTTON_PROM";

		// And finally set the messages
		String movie = rms.getMessage(MessageKey2, null, rms.getMessage(MessageKey2, null, new Locale("en")), locale);
		String sound = rms.getMessage(MessageKey3, null, rms.getMessage(MessageKey3, null, new Locale("en")), locale);
		String image = rms.getMessage(MessageKey4, null, rms.getMessage(MessageKey4, null, new Locale("en")), locale);
		String office = rms.getMessage(MessageKey5, null, rms.getMessage(MessageKey5, null, new Locale("en")), locale);
		String flash = rms.getMessage(MessageKey6, null, rms.getMessage(MessageKey6, null, new Locale("en")), locale);
		String lfd = rms.getMessage(MessageKey7, null, rms.getMessage(MessageKey7, null, new Locale("en")), locale);
		String pdf = rms.getMessage(MessageKey8, null, rms.getMessage(MessageKey8, null, new Locale("en")), locale);
		String message = rms.getMessage(MessageKey9, null, rms.getMessage(MessageKey9, null, new Locale("en")), locale);
		String vwl = rms.getMessage(MessageKey10, null, rms.getMessage(MessageKey10, null, new Locale("en")), locale);
		String prom = rms.getMessage(MessageKey11, null, rms.getMessage(MessageKey11, null, new Locale("en")), locale);
		// index of prom content data in result data
		int promIdx = 0;

		StatisticsDataDao statisticsDataDao = new StatisticsDataDao();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		List<ContentTypeEntity> result_list = null;
		List<UserGroup> groupList = null;

		try {
			// Here the scope comes from the org_id argument rather than the session user's root
			// group id; 0 selects the login user's managed groups.
			if (org_id == 0) {

				// Get Manage Group List
				groupList = userGroupInfo.getUserManageGroupListByUserId(SecurityUtils.getLoginUserId());
				if ((groupList != null) && (groupList.size() > 0)) {
					result_list = statisticsDataDao.getBeanListContentTypeCheckOrganId(groupList);
				} else {
					// With no managed groups, the query without a group filter is used.
					result_list = statisticsDataDao.getBeanListContentType();
				}
			} else {
				groupList = new ArrayList<UserGroup>();
				groupList.add(userGroupInfo.getGroupById(org_id));
				result_list = statisticsDataDao.getBeanListContentTypeCheckOrganId(groupList);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
		}

		// Each known code is replaced by its localized label; ETC is written back unchanged, and
		// any unlisted code is left as it is.
		if (result_list != null) {
			// gathering the data
			int size = result_list.size();

			for (int index = 0; index < size; index++) {
				String type = result_list.get(index).getMedia_type();
				logger.debug(type);

				if (type.equals("ETC")) {
					result_list.get(index).setMedia_type(type);
				} else if (type.equals("FLASH")) {
					result_list.get(index).setMedia_type(flash);
				} else if (type.equals("IMAGE")) {
					result_list.get(index).setMedia_type(image);
				} else if (type.equals("LFD")) {
					result_list.get(index).setMedia_type(lfd);
				} else if (type.equals("MOVIE")) {
					result_list.get(index).setMedia_type(movie);
				} else if (type.equals("MSG")) {
					result_list.get(index).setMedia_type(message);
				} else if (type.equals("OFFICE")) {
					result_list.get(index).setMedia_type(office);
				} else if (type.equals("PDF")) {
					result_list.get(index).setMedia_type(pdf);
				} else if (type.equals("SOUND")) {
					result_list.get(index).setMedia_type(sound);
				} else if (type.equals("VWL")) {
					result_list.get(index).setMedia_type(vwl);
				} else if (type.equals("PROM")) {
					result_list.get(index).setMedia_type(prom);
					// If several rows are PROM, only the last one's index is kept.
					promIdx = index;
				}

			}
			logger.debug("Function ends");
		}

		// Remove PROM content data from result array
		if (promIdx > 0) {
			result_list.remove(promIdx);
		}

		return result_list;
	}

	/**
	 * The scope is chosen by the organization name "ROOT" rather than by a root group id of 0, and
	 * the request argument is not read.
	 */
	public List<ContentTypeEntity> getTotalRegisteredContents(HttpServletRequest request) {
		UserContainer container = SecurityUtils.getUserContainer();
		Long root_group_id = container.getUser().getRoot_group_id();
		Integer.parseInt(root_group_id.toString());

		List<ContentTypeEntity> result_list = null;
		StatisticsDataDao statisticsDataDao = new StatisticsDataDao();

		if (container.getUser().getOrganization().equals("ROOT")) {
			// ROOT users get the V2 query with no group filter.
			result_list = statisticsDataDao.V2GetBeanListContentType();
		} else {
			try {
				List<UserGroup> groupList = null;
				groupList = new ArrayList<UserGroup>();
				UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
				// Other users are scoped to their own root group, which is looked up by its long
				// id.
				groupList.add(userGroupInfo.getGroupById(container.getUser().getRoot_group_id().longValue()));

				result_list = statisticsDataDao.V2GetBeanListContentTypeCheckOrganId(groupList);
			} catch (Exception e) {
				logger.error(e.getMessage());
			}
		}

		// index of prom content data in result data
		int promIdx = 0;
		int size = 0;
		if (result_list != null){
			size = result_list.size();
			// Media types are not relabeled here; the loop only finds the first PROM row and stops
			// at it.
			for (int index = 0; index < size; index++) {
				String type = result_list.get(index).getMedia_type();
				logger.debug(type);

				if (type.equals("PROM")){
					promIdx = index;
					break;
				}
			}
		}

		// Remove PROM content data from result array
		if (promIdx > 0){
			result_list.remove(promIdx);
		}

		return result_list;
	}

	/**
	 * It groups the contents registered on the same date with the same media type
	 * @param data_list contents ordered by date and media type
	 * @return List<ContentTypeEntity>
	 */
	public List<ContentTypeEntity> groupingContentListByPeroid(List<ContentTypeEntity> data_list) {

		// The input must be non-empty and sorted so that rows with the same day and type sit next
		// to each other; rows that are not adjacent form separate groups.
		List<ContentTypeEntity> result_list = new ArrayList<ContentTypeEntity>();

		// initialize variables
		int list_size = data_list.size();
		int list_count = 0;
		// The first row seeds the running group, and the loop starts at index 1.
		ContentTypeEntity temp = data_list.get(0);
		// Only the leading 10 characters of the date text are compared, so two rows whose dates
		// share that prefix but differ later, for example in the time, fall into one group.
		String compare_date = temp.getCreate_date().toString().substring(0, 10);
		String compare_type = temp.getMedia_type();

		for (int index = 1; index < list_size; index++) {

			ContentTypeEntity new_one = data_list.get(index);
			String new_date = new_one.getCreate_date().toString().substring(0, 10);
			String new_type = new_one.getMedia_type();

			// check if the content was registered in the same date and the same type
			// if nothing is changed the new data is not pushed into the result list
			if (compare_date.equals(new_date) && compare_type.equals(new_type)) {
				// The count is raised on the seed entity itself, so input entities are modified
				// and a group's total starts from the seed's own type_count.
				int new_count = temp.getType_count() + 1;
				temp.setType_count(new_count);
				// The loop has no flush after it ends, so the final group is added here when the
				// last row matches it.
				if (index == (list_size - 1)) {
					result_list.add(list_count, temp);
				}
			} else {
				// Example: rows (d1,MOVIE),(d1,MOVIE),(d1,IMAGE); at index 1 the first row's count
				// goes up by 1, at index 2 it is stored at 0, the IMAGE row becomes temp, and as
				// the last row it is stored at 1.
				result_list.add(list_count, temp);
				temp = data_list.get(index);
				compare_date = temp.getCreate_date().toString().substring(0, 10);
				compare_type = temp.getMedia_type();
				list_count = list_count + 1;
				if (index == (list_size - 1)) {
					result_list.add(list_count, temp);
				}
			}
		}
		// A one-row input skips the loop entirely, so its only row is added here.
		if (list_size == 1) {
			result_list.add(temp);
		}
		return result_list;
	}


	/**
	 * It returns the total number of contents per media type
	 * @param org_id organization id
	 * @return List<ContentTypeEntity>
	 */
	public List<ContentTypeEntity> V2GetTotalRegisteredContent(int org_id) {

		// media type names
		String movie = "MOVIE";
		String sound = "SOUND";
		String image = "IMAGE";
		String office = "OFFICE";
		String flash = "FLASH";
		String lfd = "LFD";
		String pdf = "PDF";
		// The labels are fixed strings rather than bundle lookups: MSG becomes "Message", VWL
		// becomes "VideoWall", and the other codes map to their own text.
		String message = "Message";
		String vwl = "VideoWall";
		String prom = "PROM";

		// index of prom content data in result data
		int promIdx = 0;

		StatisticsDataDao statisticsDataDao = new StatisticsDataDao();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		List<ContentTypeEntity> result_list = null;
		List<UserGroup> groupList = null;

		try {
			// The scope rules match getTotalRegisteredContent, but every query uses the V2 DAO
			// methods.
			if (org_id == 0) {

				// Get Manage Group List
				groupList = userGroupInfo.getUserManageGroupListByUserId(SecurityUtils.getLoginUserId());
				if ((groupList != null) && (groupList.size() > 0)) {
					result_list = statisticsDataDao.V2GetBeanListContentTypeCheckOrganId(groupList);
				} else {
					result_list = statisticsDataDao.V2GetBeanListContentType();
				}
			} else {
				groupList = new ArrayList<UserGroup>();
				groupList.add(userGroupInfo.getGroupById(org_id));
				result_list = statisticsDataDao.V2GetBeanListContentTypeCheckOrganId(groupList);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
		}

		if (result_list != null) {
			// gathering the data
			int size = result_list.size();

			// The relabeling and PROM handling follow getTotalRegisteredContent, including keeping
			// the last PROM index found.
			for (int index = 0; index < size; index++) {
				String type = result_list.get(index).getMedia_type();
				logger.debug(type);

				if (type.equals("ETC")) {
					result_list.get(index).setMedia_type(type);
				} else if (type.equals("FLASH")) {
					result_list.get(index).setMedia_type(flash);
				} else if (type.equals("IMAGE")) {
					result_list.get(index).setMedia_type(image);
				} else if (type.equals("LFD")) {
					result_list.get(index).setMedia_type(lfd);
				} else if (type.equals("MOVIE")) {
					result_list.get(index).setMedia_type(movie);
				} else if (type.equals("MSG")) {
					result_list.get(index).setMedia_type(message);
				} else if (type.equals("OFFICE")) {
					result_list.get(index).setMedia_type(office);
				} else if (type.equals("PDF")) {
					result_list.get(index).setMedia_type(pdf);
				} else if (type.equals("SOUND")) {
					result_list.get(index).setMedia_type(sound);
				} else if (type.equals("VWL")) {
					result_list.get(index).setMedia_type(vwl);
				} else if (type.equals("PROM")) {
					result_list.get(index).setMedia_type(prom);
					promIdx = index;
				}

			}
			logger.debug("Function ends");
		}

		// Remove PROM content data from result array
		if (promIdx > 0) {
			result_list.remove(promIdx);
		}

		return result_list;
	}

}
