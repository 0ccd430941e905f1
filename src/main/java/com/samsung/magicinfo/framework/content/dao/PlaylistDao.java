/*
 * Reads and writes playlist records through the PlaylistDaoMapper that the SqlSessionBaseDao base
 * class provides. getMapper() runs single statements, and getMapper(session) runs statements that
 * must share one transaction. Multi-step writes open a session with openNewSession(false), roll
 * back as soon as a step affects no rows or throws SQLException, and close the session in finally.
 * addContentToPlaylist and the playlist-id overloads of deleteContentFromPlaylist rebuild the
 * whole content list and hand it to addPlaylist, which writes the next version, prunes versions
 * past the configured limit and marks the other versions inactive. Tag lookups turn a number_str
 * expression into equal, up and down arrays, resolve matching tag condition ids, then query
 * content by (tag_id, tag_condition_id) pairs, while list and search queries share one
 * parameter-map builder.
 */
package com.samsung.magicinfo.framework.content.dao;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.DeleteContentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.SequenceDB;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.content.constants.ContentConstants;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.Effect;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.entity.PlaylistContentTag;
import com.samsung.magicinfo.framework.content.entity.PlaylistSearch;
import com.samsung.magicinfo.framework.content.entity.PlaylistTag;
import com.samsung.magicinfo.framework.content.entity.PlaylistTagCondition;
import com.samsung.magicinfo.framework.content.entity.SyncPlaylist;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistSearchInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistSearchInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.role.manager.AbilityInfo;
import com.samsung.magicinfo.framework.role.manager.AbilityInfoImpl;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfo;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.setup.entity.ContentTagEntity;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.restapi.common.model.V2ParentsGroup;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistScheduleMappingResource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class PlaylistDao extends SqlSessionBaseDao<PlaylistDaoMapper> {
	Logger logger = LoggingManagerV2.getLogger(PlaylistDao.class);
	/**
	 * Content lookup used by addPlaylist. Before a new version is written, ordinary entries whose
	 * content id it no longer knows are dropped; tag entries and sub-playlist entries skip this
	 * check.
	 */
	ContentInfo cmsDao = ContentInfoImpl.getInstance();

	public Group getGroup(int groupId) throws SQLException {
		// The mapper's getGroup takes a Long key, so the int id is boxed here.
		return getMapper().getGroup(new Long(groupId));
	}

	public String getPlaylistName(String playlistId) throws SQLException {
		return getMapper().getPlaylistName(playlistId);
	}

	public List<Playlist> getPlaylistAllVerInfo(String playlistId) throws SQLException {
		try {
			// Any exception is logged and turned into a null return, so callers have to treat null
			// as a failed query.
			return getMapper().getPlaylistAllVerInfo(playlistId);
		} catch (Exception e) {
			logger.error(e);
		}
		return null;
	}

	public Playlist getPlaylistActiveVerInfo(String playlistId) throws SQLException {
		return getMapper().getPlaylistActiveVerInfo(playlistId);
	}

	/**
	 * @brief 동기화 정보를 포함한 재생목록 정보를 가져온다.
	 * @param playlistId
	 * @return 재생목록 정보
	 * @throws SQLException
	 */
	public List<SyncPlaylist> getPlaylistActiveVerInfoForSync(String playlistId) throws SQLException {
		return getMapper().getPlaylistActiveVerInfoForSync(playlistId);
	}

	public Long getPlaylistActiveVersionId(String playlistId) throws SQLException {
		return getMapper().getPlaylistActiveVersionId(playlistId);
	}

	public Playlist getPlaylistVerInfo(String playlistId, Long versionId) throws SQLException {
		return getMapper().getPlaylistVerInfo(playlistId, versionId);
	}

	public List getContentListOfPlaylist(String playlistId, Long versionId) throws SQLException {
		return getMapper().getContentListOfPlaylist(playlistId, versionId);
	}

	// PlaylistTagCondition 테이블에서 number_str 조건에 의한 tag_condition 데이타 처리
	// 태그아이디로 tag_condition list 구하고, tag_condition table에서 number_str별로 가져옴...
	public String getTagConditionIdWithTagNumber(String playlistId, Long versionId, Long tagId, String number_str) throws SQLException {

		// Collects distinct condition ids for one tag as a comma-joined string with no spaces,
		// such as "4,9". With no number_str, every condition the mapper returns for the tag is
		// taken. Otherwise each comma-separated term is looked up on its own. playlistId and
		// versionId do not take part in the lookup.
		List<String> rtn = new ArrayList<String>();
		// An absent or empty expression sends null for all three arrays, which asks the mapper for
		// every condition of the tag without a numeric filter.
		if (number_str == null || number_str.equals("")) {
			List<Map> tagConditions = getMapper().getConditionIdWithTagNumber(new Long(tagId),null, null, null);

			if (tagConditions != null) {
				for (Map map : tagConditions) {
					if (map != null) {
						if (map.get("TAG_CONDITION_ID") != null) {
							if(!rtn.contains(String.valueOf((Long)map.get("TAG_CONDITION_ID")))){
								rtn.add(String.valueOf((Long)map.get("TAG_CONDITION_ID")));
							}
						}
					}

				}
			}
		}else{
			// A number_str such as "3, 5-10" splits into the terms "3" and " 5-10". Each term is
			// trimmed below before it is classified.
			String[] tempConditionList = number_str.split(",");

			for(String temp : tempConditionList){
				// These lists are rebuilt for each term, so each mapper call sees only the current
				// term and never the earlier ones.
				List<String> equals = new ArrayList<String>();
				List<String> ups = new ArrayList<String>();
				List<String> downs = new ArrayList<String>();

				String tagCondition = temp.trim();
				// regexInequality accepts digits, a dash, then digits, and either side may be
				// empty. For "5-10", downs gets "5" and ups gets "10", so the lower bound goes to
				// downs and the upper bound to ups.
				String regexInequality = "^([0-9]*)(-)([0-9]*)$";
				// regexNumber also matches the empty string, so an empty term, such as the gap in
				// "3,,4", reaches equals as "".
				String regexNumber = "^([0-9]*)$";
				if (tagCondition.matches(regexInequality)) {
					String[] list = null;
					// A term must have at least one digit before the dash. "-10" passes the regex
					// but adds nothing, so all three arrays stay empty for that term's query.
					if (tagCondition.indexOf("-") > 0)
					{
						list = tagCondition.split("-");
						ups.add(list[1]);
						downs.add(list[0]);
					}
				} else if (tagCondition.matches(regexNumber)) {
					equals.add(tagCondition);
				}
				String[] tagConditionEqual = equals.toArray(new String[equals.size()]);
				String[] tagConditionUp = ups.toArray(new String[ups.size()]);
				String[] tagConditionDown = downs.toArray(new String[downs.size()]);


				// One query runs per term, so an expression with n terms costs n round trips.
				List<Map> tagConditions = getMapper().getConditionIdWithTagNumber(new Long(tagId), tagConditionEqual, tagConditionUp, tagConditionDown);

				if (tagConditions != null) {
					for (Map map : tagConditions) {
						if (map != null) {
							if (map.get("TAG_CONDITION_ID") != null) {
								// The contains check drops ids already collected from an earlier
								// term and keeps the order in which ids were first seen.
								if(!rtn.contains(String.valueOf((Long)map.get("TAG_CONDITION_ID")))){
									rtn.add(String.valueOf((Long)map.get("TAG_CONDITION_ID")));
								}
							}
						}

					}
				}
			}
		}
		// If no term matched, the result is the empty string and never null. Callers test for ""
		// and not for null.
		String returnStr = "";
		if (rtn != null && rtn.size() > 0){
			for( int i =0; i < rtn.size(); i++){
				if(i > 0)
					returnStr += ",";
				returnStr += rtn.get(i);
			}
		}
		return returnStr;
	}

	// PlaylistTagCondition 테이블에서 number_str 조건에 의한 tag_condition 데이타 처리
	// 태그아이디로 tag_condition list 구하고, tag_condition table에서 number_str별로 가져옴...
	// 타입2, 컨텐츠 전체 리스트 가져오는거 추가
	public List<Content> getTagConditionWithTagIdList(String playlistId, Long versionId, Long tagId, String number_str) throws SQLException {

		//Mapping List 생성...
		List<Map> tagConditionList = new ArrayList<Map>();
		// These lists are declared outside the loop, so they accumulate. For "3, 5-10", the second
		// lookup gets equal ["3"], down ["5"] and up ["10"], which means later terms also repeat
		// the earlier ones.
		List<String> equals = new ArrayList<String>();
		List<String> ups = new ArrayList<String>();
		List<String> downs = new ArrayList<String>();
		if (number_str != null && !number_str.equals("")) {
			String[] tempConditionList = number_str.split(",");

			for (String temp : tempConditionList) {
				String tagCondition = temp.trim();
				String regexInequality = "^([0-9]*)(-)([0-9]*)$";
				String regexNumber = "^([0-9]*)$";
				if (tagCondition.matches(regexInequality)) {
					String[] list = null;
					if (tagCondition.indexOf("-") > 0) {
						list = tagCondition.split("-");
						ups.add(list[1]);
						downs.add(list[0]);
					}
				} else if (tagCondition.matches(regexNumber)) {
					equals.add(tagCondition);
				}
				String[] tagConditionEqual = equals.toArray(new String[equals.size()]);
				String[] tagConditionUp = ups.toArray(new String[ups.size()]);
				String[] tagConditionDown = downs.toArray(new String[downs.size()]);

				// The helper returns null when the mapper returns no rows. When rows come back, it
				// returns their ids joined with ", " (comma and space), which is why each piece is
				// trimmed before parsing.
				String str = getConditionIdWithTagNumber(new Long(tagId), tagConditionEqual, tagConditionUp, tagConditionDown);
				// Null means no condition row matched this term, so it adds no pairs and the
				// remaining terms are still looked up.
				if (str == null){
					continue;
				}

				// Example: "4, 9" splits into "4" and " 9", and the trim below turns them into 4
				// and 9.
				String[] conditionIdList = str.split(",");

				for (String id : conditionIdList) {
					Map map = new HashMap();
					map.put("tag_id", new Long(tagId));
					id = id.trim();
					// Each condition id becomes its own {tag_id, tag_condition_id} map, and the
					// full list of pairs goes to one content query at the end.
					map.put("tag_condition_id", Long.valueOf(id));
					tagConditionList.add(map);
				}
			}
		}else{
			// Without an expression, all conditions of the tag are used. A null result here ends
			// the method with null instead of querying with no pairs.
			String str = getConditionIdWithTagNumber(new Long(tagId), null, null, null);
			if (str == null){
				return null;
			}
			String[] conditionIdList = str.split(",");

			for (String id : conditionIdList) {
				Map map = new HashMap();
				map.put("tag_id", new Long(tagId));
				id = id.trim();
				map.put("tag_condition_id", Long.valueOf(id));
				tagConditionList.add(map);
			}
		}

		// If every term came back empty, null is returned and the content query is skipped.
		if (tagConditionList.isEmpty()) {
			return null;
		}

		//getTagContentListOfPlaylist
		//pc_tag_content와 tag id,condition id 2개의 리스트를 조인해서 완성된 컨텐츠 리스트를 반환.
		return getMapper().getTagContentListOfPlaylist(tagConditionList);

	}

	// PlaylistTagCondition 테이블에서 number_str 조건에 의한 tag_condition 데이타 처리
	// 태그아이디로 tag_condition list 구하고, tag_condition table에서 number_str별로 가져옴...
	// 타입2, 컨텐츠 전체 리스트 가져오는거 추가
	public int getTagConditionWithTagIdListSize(String playlistId, Long versionId, Long tagId, String number_str) throws SQLException {

		//Mapping List 생성...
		List<Map> tagConditionList = new ArrayList<Map>();
		// Mirrors the list method above, including the lists that accumulate across terms. It
		// returns the mapper's count of matching content instead of the content rows.
		List<String> equals = new ArrayList<String>();
		List<String> ups = new ArrayList<String>();
		List<String> downs = new ArrayList<String>();
		if (number_str != null && !number_str.equals("")) {
			String[] tempConditionList = number_str.split(",");

			for (String temp : tempConditionList) {
				String tagCondition = temp.trim();
				String regexInequality = "^([0-9]*)(-)([0-9]*)$";
				String regexNumber = "^([0-9]*)$";
				if (tagCondition.matches(regexInequality)) {
					String[] list = null;
					if (tagCondition.indexOf("-") > 0) {
						list = tagCondition.split("-");
						ups.add(list[1]);
						downs.add(list[0]);
					}
				} else if (tagCondition.matches(regexNumber)) {
					equals.add(tagCondition);
				}
				String[] tagConditionEqual = equals.toArray(new String[equals.size()]);
				String[] tagConditionUp = ups.toArray(new String[ups.size()]);
				String[] tagConditionDown = downs.toArray(new String[downs.size()]);

				String str = getConditionIdWithTagNumber(new Long(tagId), tagConditionEqual, tagConditionUp, tagConditionDown);
				// This differs from the list variant, which skips such a term. Here one term with
				// no matching condition makes the whole count 0, even if earlier terms already
				// added pairs.
				if (str == null){
					return 0;
				}

				String[] conditionIdList = str.split(",");


				for (String id : conditionIdList) {
					Map map = new HashMap();
					map.put("tag_id", new Long(tagId));
					id = id.trim();
					map.put("tag_condition_id", Long.valueOf(id));
					tagConditionList.add(map);
				}
			}
		}else{
			// No expression means every condition of the tag is counted, and a tag with no
			// conditions counts as 0.
			String str = getConditionIdWithTagNumber(new Long(tagId), null, null, null);
			if (str == null){
				return 0;
			}
			String[] conditionIdList = str.split(",");


			for (String id : conditionIdList) {
				Map map = new HashMap();
				map.put("tag_id", new Long(tagId));
				id = id.trim();
				map.put("tag_condition_id", Long.valueOf(id));
				tagConditionList.add(map);
			}
		}

		//getTagContentListOfPlaylist
		//pc_tag_content와 tag id,condition id 2개의 리스트를 조인해서 완성된 컨텐츠 리스트를 반환.
		return getMapper().getTagContentListOfPlaylistSize(tagConditionList);

	}

	public List<Map> getContentListFromTagId(List<Map> parameters) throws SQLException {
		return getMapper().getContentListFromTagId(parameters);
	}

	// 타입3, 태그의 모든 컨텐츠 선택
	public List<Content> getTagConditionWithTagIdList(String playlistId, Long versionId, Long tagId) throws SQLException {

		//Mapping List 생성...
		List<Map> tagConditionList = getMapper().getTagConditionWithTagIdList(playlistId, versionId, tagId);

		//tag_condition_id 가 null 이면서 같은 태그아이디가 있음, 제거대상
		List<Long> checkList = new ArrayList<Long>();
		// checkList holds the tag id of every row that has a concrete condition id. A tag may
		// appear more than once, which only repeats the comparison below.
		for (Map map : tagConditionList) {
			if (map.get("tag_condition_id") != null) {
				checkList.add((Long)map.get("tag_id"));
			}
		}

		// Removes the null-condition row of any tag that also has concrete conditions, so such a
		// tag matches only through its listed conditions. Example: rows (7,null), (7,12) and
		// (9,null) leave (7,12) and (9,null). Iterator.remove allows deleting while iterating
		// without a ConcurrentModificationException.
		Iterator<Map> itr = tagConditionList.iterator();
		while (itr.hasNext()) {
			Map map = itr.next();
			if (checkList != null && checkList.size() > 0) {
				for (Long tagIdTemp: checkList) {
					if (((Long)map.get("tag_id")).longValue() == tagIdTemp.longValue()  && map.get("tag_condition_id") == null) {
						itr.remove();
						break;
					}
				}
			} else {
				// With no concrete condition anywhere, nothing can be removed, so the scan stops
				// at the first row.
				break;
			}
		}


		//getTagContentListOfPlaylist
		//pc_tag_content와 tag id,condition id 2개의 리스트를 조인해서 완성된 컨텐츠 리스트를 반환.
		return getMapper().getTagContentListOfPlaylist(tagConditionList);

	}

	public int getTagConditionWithTagIdListSize(String playlistId, Long versionId, Long tagId) throws SQLException {

		//Mapping List 생성...
		List<Map> tagConditionList = getMapper().getTagConditionWithTagIdList(playlistId, versionId, tagId);

		//tag_condition_id 가 null 이면서 같은 태그아이디가 있음, 제거대상
		List<Long> checkList = new ArrayList<Long>();
		// Same pruning as the list variant above. The resulting pairs are passed to the count
		// query.
		for (Map map : tagConditionList) {
			if (map.get("tag_condition_id") != null) {
				checkList.add((Long)map.get("tag_id"));
			}
		}

		Iterator<Map> itr = tagConditionList.iterator();
		while (itr.hasNext()) {
			Map map = itr.next();
			if (checkList != null && checkList.size() > 0) {
				for (Long tagIdTemp: checkList) {
					if (((Long)map.get("tag_id")).longValue() == tagIdTemp.longValue()  && map.get("tag_condition_id") == null) {
						itr.remove();
						break;
					}
				}
			} else {
				break;
			}
		}

		//getTagContentListOfPlaylist
		//pc_tag_content와 tag id,condition id 2개의 리스트를 조인해서 완성된 컨텐츠 리스트를 반환.
		return getMapper().getTagContentListOfPlaylistSize(tagConditionList);

	}

	// 타입4번 추가, 타입2번(number_str) + 타입3번(모든컨텐츠)
	public List<Content> getTagContentListOfPlaylist(String playlistId, Long versionId) throws SQLException {
		// tag type에 따라서 tag content 리스트 만들어낸다.

		// MI_CMS_INFO_PLAYLIST_TAG_CONDITION mapping 테이블의 tag condition 리스트를 가져와서 테이블의 나머지 정보를 모두 가져온다.
		List<Map> tagConditionList = getMapper().getTagConditionList(playlistId, versionId);
		// tagConditionList 와 tag id와 tag type 쌍을 만든다.
		List<Long> checkList = new ArrayList<Long>();
		// 테이블에서 number_str 상황에 따라서 tag condition id 를 다시 구함. 제거대상.
		List<Map> finalTagConditionList = new ArrayList<Map>();
		// The loop walks this copy while rows are removed from and added to tagConditionList.
		// Iterating the list being changed would throw ConcurrentModificationException.
		finalTagConditionList.addAll(tagConditionList);
		Iterator<Map> findMap = finalTagConditionList.iterator();
		while (findMap.hasNext()) {
			// 복사본을 순회하면서 원본 tagConditionList 를 수정한다.
			Map map = findMap.next();
			// tag_id is unboxed to a primitive here, so every row from getTagConditionList has to
			// carry a non-null tag_id.
			long tagId = (Long) map.get("tag_id");
			// Rows whose tag_type is null or not 1 keep their stored condition. A tag with any
			// such row that has a condition id is remembered in checkList, and the cleanup below
			// uses that list.
			if (map.get("tag_type") == null || ((Long) map.get("tag_type")).longValue() != 1) {
				// tag_type 이 null  or tag_type 이 1이 아닌 경우 기존 상황을 따른다.
				if (map.get("tag_condition_id") != null && !map.get("tag_condition_id").equals("")  && !checkList.contains(tagId)) {
					checkList.add(tagId);
				} else if (map.get("tag_condition_id") != null && map.get("tag_condition_id").equals("null")  && !checkList.contains(tagId)) {
					checkList.add(tagId);
				}
			} else {
				// tagCondition table의 tag_type 이 1 일때 tagConditionList에서 해당 tag id를 가진 쌍을 삭제하고,
				// number_str 에 따라 tag condition table 다시 조회해서 tagConditionList 쌍을 만들어준다.
				if (map.get("number_str") != null) {
					String numberStr = (String)map.get("number_str");
					if (numberStr != null && !numberStr.equals("")) {
						tagConditionList.remove(map);

						// Unlike getTagConditionIdWithTagNumber, all terms of the expression are
						// gathered first and then sent in a single mapper call.
						List<String> equals = new ArrayList<String>();
						List<String> ups = new ArrayList<String>();
						List<String> downs = new ArrayList<String>();
						String[] tempConditionList = numberStr.split(",");
						for (String temp : tempConditionList) {
							String tagCondition = temp.trim();
							String regexInequality = "^([0-9]*)(-)([0-9]*)$";
							String regexNumber = "^([0-9]*)$";
							if (tagCondition.matches(regexInequality)) {
								String[] list = null;
								if (tagCondition.indexOf("-") > 0) {
									list = tagCondition.split("-");
									ups.add(list[1]);
									downs.add(list[0]);
								}
							} else if (tagCondition.matches(regexNumber)) {
								// regexNumber matches "", so this guard keeps empty terms such as
								// the gap in "3,,4" out of equals.
								if (tagCondition != null && !tagCondition.equals("")) {
									equals.add(tagCondition);
								}
							}
						}
						String[] tagConditionEqual = equals.toArray(new String[equals.size()]);
						String[] tagConditionUp = ups.toArray(new String[ups.size()]);
						String[] tagConditionDown = downs.toArray(new String[downs.size()]);

						String tagConditionIdStr = getConditionIdWithTagNumber(tagId, tagConditionEqual, tagConditionUp, tagConditionDown);

						if (tagConditionIdStr != null) {
							String[] tagConditionIdList = tagConditionIdStr.split(",");

							if (tagConditionIdList != null && tagConditionIdList.length > 0) {
								for(String str : tagConditionIdList) {
									// The helper joins ids with ", ", so the leading space is
									// trimmed before Long.valueOf.
									str = str.trim();
									Map tagInfo = new HashMap();
									tagInfo.put("tag_id", tagId);
									tagInfo.put("tag_condition_id", Long.valueOf(str));
									// New pairs go into the original list only, so the loop over
									// the copy never revisits them.
									tagConditionList.add(tagInfo);
								}
							}
						}
					}
				}
			}
		}

		// checkList 에 있는 tag id 중 tag condition id 가 비어있는 항목은 제거한다.
		Iterator<Map> itr = tagConditionList.iterator();
		// For each tag in checkList, rows with a null, "" or "null" condition id are dropped, so
		// the tag is matched only by its concrete conditions.
		while (itr.hasNext()) {
			Map map = itr.next();
			// checkList is built with a contains guard, so it holds each tag once. A row therefore
			// matches at most one entry, and itr.remove runs at most once per row.
			for (Long tagId : checkList) {
				if (((Long) map.get("tag_id")).longValue() == tagId.longValue()) {
					if (map.get("tag_condition_id") == null) {
						itr.remove();
					} else if (map.get("tag_condition_id") != null && (map.get("tag_condition_id").equals("") || map.get("tag_condition_id").equals("null"))) {
						itr.remove();
					}
				}
			}
		}

		// An empty pair list returns null and skips the content query.
		if (tagConditionList != null && tagConditionList.size() >= 1) {
			return getMapper().getTagContentListOfPlaylist(tagConditionList);
		} else {
			return null;
		}
	}

	/**
	 * Same pair building and pruning as getTagContentListOfPlaylist, ending in the count query. It
	 * returns 0 where the list method returns null.
	 */
	public int getTagContentListOfPlaylistSize(String playlistId, Long versionId) throws SQLException {
		List<Map> tagConditionList = getMapper().getTagConditionList(playlistId, versionId);
		List<Long> checkList = new ArrayList<Long>();
		List<Map> finalTagConditionList = new ArrayList<Map>();
		finalTagConditionList.addAll(tagConditionList);
		Iterator<Map> findMap = finalTagConditionList.iterator();
		while (findMap.hasNext()) {
			Map map = findMap.next();
			long tagId = (Long) map.get("tag_id");
			if (map.get("tag_type") == null || ((Long) map.get("tag_type")).longValue() != 1) {
				if (map.get("tag_condition_id") != null && !map.get("tag_condition_id").equals("")  && !checkList.contains(tagId)) {
					checkList.add(tagId);
				} else if (map.get("tag_condition_id") != null && map.get("tag_condition_id").equals("null")  && !checkList.contains(tagId)) {
					checkList.add(tagId);
				}
			} else {
				if (map.get("number_str") != null) {
					String numberStr = (String)map.get("number_str");
					if (numberStr != null && !numberStr.equals("")) {
						tagConditionList.remove(map);

						List<String> equals = new ArrayList<String>();
						List<String> ups = new ArrayList<String>();
						List<String> downs = new ArrayList<String>();
						String[] tempConditionList = numberStr.split(",");
						for (String temp : tempConditionList) {
							String tagCondition = temp.trim();
							String regexInequality = "^([0-9]*)(-)([0-9]*)$";
							String regexNumber = "^([0-9]*)$";
							if (tagCondition.matches(regexInequality)) {
								String[] list = null;
								if (tagCondition.indexOf("-") > 0) {
									list = tagCondition.split("-");
									ups.add(list[1]);
									downs.add(list[0]);
								}
							} else if (tagCondition.matches(regexNumber)) {
								if (tagCondition != null && !tagCondition.equals("")) {
									equals.add(tagCondition);
								}
							}
						}
						String[] tagConditionEqual = equals.toArray(new String[equals.size()]);
						String[] tagConditionUp = ups.toArray(new String[ups.size()]);
						String[] tagConditionDown = downs.toArray(new String[downs.size()]);

						String tagConditionIdStr = getConditionIdWithTagNumber(tagId, tagConditionEqual, tagConditionUp, tagConditionDown);

						if (tagConditionIdStr != null) {
							String[] tagConditionIdList = tagConditionIdStr.split(",");

							if (tagConditionIdList != null && tagConditionIdList.length > 0) {
								for(String str : tagConditionIdList) {
									str = str.trim();
									Map tagInfo = new HashMap();
									tagInfo.put("tag_id", tagId);
									tagInfo.put("tag_condition_id", Long.valueOf(str));
									tagConditionList.add(tagInfo);
								}
							}
						}
					}
				}
			}
		}

		Iterator<Map> itr = tagConditionList.iterator();
		while (itr.hasNext()) {
			Map map = itr.next();
			for (Long tagId : checkList) {
				if (((Long) map.get("tag_id")).longValue() == tagId.longValue()) {
					if (map.get("tag_condition_id") == null) {
						itr.remove();
					} else if (map.get("tag_condition_id") != null && (map.get("tag_condition_id").equals("") || map.get("tag_condition_id").equals("null"))) {
						itr.remove();
					}
				}
			}
		}

		if (tagConditionList != null && tagConditionList.size() >= 1) {
			return getMapper().getTagContentListOfPlaylistSize(tagConditionList);
		} else {
			return 0;
		}
	}

	public List getContentListOfSyncGroup(String playlistId, Long versionId) throws SQLException {
		return getMapper().getContentListOfSyncGroup(playlistId, versionId);
	}

	public List<Playlist> getSearchList(Map map) throws SQLException {

		try {
			// The caller's filter map is copied and extended by getContentListExtraParams before
			// the query runs. Any exception, including one raised while building the parameters,
			// is logged and gives null.
			return getMapper().getSearchList(getContentListExtraParams(map));
		} catch (Exception e) {
			logger.error(e);
		}
		return null;
	}

	public List<Playlist> getSearchListPage(Map map, int startPos, int pageSize) throws SQLException {
		try {
			Map<String, Object> mapWithParams = getContentListExtraParams(map);

			// Callers pass a 1-based start position, and the mapper gets a 0-based offset:
			// startPos 1 becomes 0, and 21 becomes 20.
			startPos--;
			mapWithParams.put("startPos", startPos);
			mapWithParams.put("pageSize", pageSize);

			return getMapper().getSearchListPage(mapWithParams);
		} catch (Exception e) {
			logger.error(e);
		}
		return null;
	}

	/**
	 * Uses the same parameter builder as the list methods, so a count matches its list query as
	 * long as both receive the same map. A failure gives 0.
	 */
	public int getSearchListCnt(Map map) throws SQLException {
		try {
			return getMapper().getSearchListCnt(getContentListExtraParams(map));
		} catch (Exception e) {
			logger.error(e);
		}
		return 0;
	}

	private Map getOrganPlaylistWhereQuery(String creatorID)  throws SQLException {

		// Builds a SQL fragment with ? placeholders plus the matching argument list, returned
		// under "query" and "args". For a non-ROOT user, it ORs one creator clause per user of the
		// same root group. For ROOT it returns "" and an empty list.
		Map resultMap = new HashMap();

		List lstArg = new ArrayList();

		StringBuffer query = new StringBuffer("");

		UserInfo uInfo = UserInfoImpl.getInstance();
		AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();

		User user = uInfo.getAllByUserId(creatorID);
		String organization = user.getOrganization();
		List abilityList = abilityInfo.getAllAbilityListByUserId(creatorID);

		// Organizations other than "ROOT" are restricted to creators in the caller's own root
		// group. A ROOT user gets no extra condition.
		if (!organization.equalsIgnoreCase("ROOT")) {
			List userList = uInfo.getAllUserByRootGroupId(user.getRoot_group_id());
			if (userList.size() > 0) {
				query.append(" AND (");

				for (int i = 0; i < userList.size(); i++) {
					Map userMap = (Map) userList.get(i);
					String userName = (String) userMap.get("user_id");

					query.append(" ( ");
					query.append(" A.CREATOR_ID = ? ");
					lstArg.add(userName);

					// Without "Playlist Manage Authority", other users' playlists must carry
					// SHARE_FLAG_YES. With users u1 (the caller) and u2, the fragment is " AND ( (
					// A.CREATOR_ID = ? ) OR ( A.CREATOR_ID = ? AND A.SHARE_FLAG = yes ) )" and the
					// args are [u1, u2].
					if (!abilityList.contains("Playlist Manage Authority") && !creatorID.equalsIgnoreCase(userName)) {
						query.append(" AND A.SHARE_FLAG = ").append(ContentConstants.SHARE_FLAG_YES);
					}
					query.append(" ) ");
					if (i < userList.size() - 1) {
						query.append(" OR ");
					}
				}
				query.append(") ");
			}
		}

		resultMap.put("query", query.toString());
		resultMap.put("args", lstArg);

		return resultMap;
	}

	public List<Playlist> getPlaylistList(Map map) throws SQLException {
		try {
			return getMapper().getPlaylistList(getContentListExtraParams(map));
		} catch (Exception e) {
			logger.error(e);
		}
		return null;
	}

	public List<Playlist> getPlaylistList(String userId, int startIndex, int resultsCount) {
		try {
			// startIndex and resultsCount go to the mapper unchanged, with no 1-based adjustment
			// as in getSearchListPage. A SQLException gives null.
			return getMapper().getPlaylistListPaged(userId, startIndex, resultsCount);
		} catch (SQLException e) {
			logger.error(e);
		}
		return null;
	}

	public List<Playlist> getPlaylistListByDeviceType(String userId, int startIndex, int resultsCount, String deviceType, float deviceTypeVersion) {
		// Passes null for selectedDeviceType, so only deviceType and deviceTypeVersion restrict
		// the result.
		return getPlaylistListByDeviceType(userId, startIndex, resultsCount, deviceType, deviceTypeVersion, null);
	}

	public List<Playlist> getPlaylistListByDeviceType(String userId, int startIndex, int resultsCount, String deviceType, float deviceTypeVersion,
			List<Map> selectedDeviceType) {
		try {
			// The mapper always receives the literal "iPLAYER" next to the caller's device type,
			// in both this method and the count method below.
			return getMapper().getPlaylistListByDeviceType(userId, startIndex, resultsCount, deviceType, "iPLAYER", deviceTypeVersion,
					selectedDeviceType);
		} catch (SQLException e) {
			logger.error(e);
		}
		return null;
	}

	public int getPlaylistListCountByCountDeviceType(String userId, String deviceType, float deviceTypeVersion) {
		return getPlaylistListCountByCountDeviceType(userId, deviceType, deviceTypeVersion, null);
	}

	public int getPlaylistListCountByCountDeviceType(String userId, String deviceType, float deviceTypeVersion, List<Map> selectedDeviceType) {
		try {
			// Counts with the same arguments as getPlaylistListByDeviceType minus paging. A
			// SQLException gives 0.
			return getMapper().getPlaylistListCountByDeviceType(userId, deviceType, "iPLAYER", deviceTypeVersion, selectedDeviceType);
		} catch (SQLException e) {
			logger.error(e);
		}
		return 0;
	}

	public List<Playlist> getPlaylistListToDeleteContent(String userId, String[] contentIdList, int startIndex, int resultsCount) {
		try {
			// contentIdList is passed to the mapper as an array together with paging values.
			// Failures give null.
			return getMapper().getPlaylistListToDeleteContent(userId, contentIdList, startIndex, resultsCount);
		} catch (SQLException e) {
			logger.error(e);
		}
		return null;
	}

	public List<Playlist> getPlaylistListPage(Map map, int startPos, int pageSize) throws SQLException {
		try {
			Map<String, Object> mapWithParams = getContentListExtraParams(map);

			// The offset and page size are set only when positive. Because the map is a copy of
			// the caller's, any startPos or pageSize already in it passes through unchanged when
			// these arguments are 0 or negative.
			if (startPos > 0) {
				startPos--;
				mapWithParams.put("startPos", startPos);
			}
			if (pageSize > 0) {
				mapWithParams.put("pageSize", pageSize);
			}

			return getMapper().getPlaylistListPage(mapWithParams);
		} catch (Exception e) {
			logger.error(e);
		}
		return null;
	}

	public int getPlaylistListCnt(Map map) throws SQLException {
		try {
			return getMapper().getPlaylistListCnt(getContentListExtraParams(map));
		} catch (Exception e) {
			logger.error(e);
		}
		return 0;
	}

	public List getAllDeletedPlaylistList(String creatorId) throws SQLException {
		try {
			UserInfo uInfo = UserInfoImpl.getInstance();
			// Both "all" lists are scoped by the creator and the root group id looked up from the
			// creator's user id.
			return getMapper().getAllDeletedPlaylistList(creatorId, uInfo.getRootGroupIdByUserId(creatorId));
		} catch (Exception e) {
			logger.error(e);
		}
		return null;
	}

	public List getAllPlaylistList(String creatorId) throws SQLException {
		try {
			UserInfo uInfo = UserInfoImpl.getInstance();
			return getMapper().getAllPlaylistList(creatorId, uInfo.getRootGroupIdByUserId(creatorId));
		} catch (Exception e) {
			logger.error(e);
		}
		return null;
	}

	public List<Playlist> getPlaylistListByUser(String creatorId, boolean canReadUnsharedPlaylist) throws SQLException {
		try {
			UserInfo uInfo = UserInfoImpl.getInstance();
			long organization_id = uInfo.getRootGroupIdByUserId(creatorId);
			// A root group id of 0 is passed as null, so the mapper receives no organization value
			// instead of organization 0.
			Long organizationId = organization_id != 0 ? organization_id : null;
			return getMapper().getPlaylistListByUser(creatorId, canReadUnsharedPlaylist, organizationId, ContentConstants.SHARE_FLAG_DEFAULT);
		} catch (Exception e) {
			logger.error(e);
		}
		return null;
	}

	public List getAllPlaylistList(String creatorId, Long groupId) throws SQLException {
		try {
			UserInfo uInfo = UserInfoImpl.getInstance();
			long organizationId = uInfo.getRootGroupIdByUserId(creatorId);
			// Same scoping as getAllPlaylistList, narrowed to one group id.
			return getMapper().getAllPlaylistListGroup(creatorId, organizationId, groupId);
		} catch (Exception e) {
			logger.error(e);
		}
		return null;
	}

	public List<PlaylistContent> getContentList(String playlistId, Long versionId) throws SQLException {
		try {
			return getMapper().getContentList(playlistId, versionId);
		} catch (Exception e) {
			logger.error(e);
		}
		return null;
	}

	/**
	 * @param playlistId
	 * @param versionId
	 * @return
	 * @throws SQLException
	 * @brief 일반 재생목록에서 Tag List 조회
	 */
	public List<PlaylistContent> getTagList(String playlistId, Long versionId) throws SQLException {
		try {
			// Tag rows of an ordinary playlist version. Any failure is logged and returns null.
			return getMapper().getTagList(playlistId, versionId);
		} catch (Exception e) {
			logger.error(e);
		}
		return null;
	}

	/**
	 * @param playlistId
	 * @param versionId
	 * @param expiredDate
	 * @return
	 * @throws SQLException
	 * @brief 일반 재생목록에서 만료되지 않은 Tag List를 조회
	 */
	public List<PlaylistContent> getTagListWithExpiredDate(String playlistId, Long versionId, String expiredDate) throws SQLException {
		try {
			// expiredDate is passed to the mapper as a string.
			return getMapper().getTagListWithExpiredDate(playlistId, versionId, expiredDate);
		} catch (Exception e) {
			logger.error(e);
		}
		return null;
	}

	public int getContentCount(String playlistId, Long versionId) throws SQLException {
		return getMapper().getContentCount(playlistId, versionId);
	}

	// sync play count.
	public int getCountSyncGroup(String playlistId, Long versionId) throws SQLException {
		return getMapper().getCountSyncGroup(playlistId, versionId);
	}

	// max sync content count.
	public int getMaxCountSyncContent(String playlistId, Long versionId) throws SQLException {
		return getMapper().getMaxCountSyncContent(playlistId, versionId);
	}

	// MainContent 의 content_id 조회.
	// 오류 시 NULL return.
	public String getMainContentId(String playlistId) throws SQLException {
		try {
			// Any exception yields null, as the Korean comment above states, so null here does not
			// separate "no main content" from an error.
			return getMapper().getMainContentId(playlistId);
		} catch (Exception e) {
			logger.error(e);
		}
		return null;
	}

	public List<PlaylistContent> getActiveVerContentList(String playlistId) throws SQLException {
		try {
			return getMapper().getActiveVerContentList(playlistId);
		} catch (Exception e) {
			logger.error(e);
		}
		return null;
	}

	public List<PlaylistContent> getActiveVerContentListForDownloadCheck(String playlistID) throws SQLException {
		// This method has no try/catch, unlike getActiveVerContentList, so a SQLException reaches
		// the caller.
		return getMapper().getActiveVerContentListForDownloadCheck(playlistID);
	}

	public PlaylistContent getContentEffectInfo(String playlistId, Long versionId, String contentId) throws SQLException {
		try {
			return getMapper().getContentEffectInfo(playlistId, versionId, contentId);
		} catch (Exception e) {
			logger.error(e);
		}
		return null;
	}

	public PlaylistContent getContentEffectInfoByOrder(String playlistId, Long versionId, String contentOrder) throws SQLException {
		try {
			// contentOrder arrives as a string. A non-numeric value throws NumberFormatException
			// inside the try, which yields null like a failed query.
			return getMapper().getContentEffectInfoByOrder(playlistId, versionId, Long.parseLong(contentOrder));
		} catch (Exception e) {
			logger.error(e);
		}
		return null;
	}

	public Effect getEffectInfoByEffectName(String effectName) throws SQLException {
		try {
			return getMapper().getEffectInfoByEffectName(effectName);
		} catch (Exception e) {
			logger.error(e);
		}
		return null;
	}

	public Effect getSocEffectInfoByEffectName(String effectName) throws SQLException {
		try {
			return getMapper().getSocEffectInfoByEffectName(effectName);
		} catch (Exception e) {
			logger.error(e);
		}
		return null;
	}

	public Effect getVWLEffectInfoByEffectName(String effectName) throws SQLException {
		Effect object = null;
		try {
			// This variant logs the stack trace with an empty message. Like its siblings, it
			// returns null on failure.
			return getMapper().getVWLEffectInfoByEffectName(effectName);
		} catch (Exception e) {
			logger.error("", e);
		}
		return object;
	}

	public Boolean isExistPlaylistID(String playlistId) throws SQLException {
		try {
			// A failed query returns false, the same as "no such playlist", so a caller that then
			// inserts should expect a later error if the id does exist.
			return getMapper().countPlaylistID(playlistId) > 0;
		} catch (Exception e) {
			logger.error(e);
		}
		return false;
	}

	public Boolean isExistPlaylistVersion(String playlistId, Long versionId) throws SQLException {
		try {
			return getMapper().countPlaylistVersion(playlistId, versionId) > 0;
		} catch (Exception e) {
			logger.error(e);
		}
		return false;
	}

	public Boolean isUpdatablePlaylist(String playlistId) throws SQLException {
		try {
			return getMapper().countUpdatablePlaylist(playlistId) > 0;
		} catch (Exception e) {
			logger.error(e);
		}
		return false;
	}

	public Boolean isDeletablePlaylist(String playlistId, String userId, String sessionId) throws SQLException {
		// Checks run in a fixed order: use in a ruleset rejects at once. Next, a lock reported by
		// isLockedPlaylist rejects. Last, the playlist is deletable only when no schedule program
		// references it.
		Boolean ret = false;

		ScheduleInfo sInfo = ScheduleInfoImpl.getInstance();
		// 룰셋에서 사용 중이면 삭제 불가
		RuleSetInfo rulesetDao = RuleSetInfoImpl.getInstance();
		if (rulesetDao.isUsedContentsForRuleset(playlistId))
			return false;

		if (!isLockedPlaylist(playlistId, sessionId)) {
			// A null or empty program list from the schedule lookup both count as unused.
			List list = sInfo.getProgramByPlaylistId(playlistId);
			if (list == null || list.size() == 0)
				ret = true;
		}

		return ret;
	}

	public Boolean isLockedPlaylist(String playlistId, String sessionId) throws SQLException {
		try {
			// The lock check depends on both playlistId and sessionId. Any failure is reported as
			// not locked.
			return getMapper().countLockedPlaylist(playlistId, sessionId) > 0;
		} catch (Exception e) {
			logger.error(e);
		}
		return false;
	}

	public int addPlaylist(Playlist playlist) throws Exception {
		// The next version is the current stored maximum plus one, or 1 for a playlist with no
		// versions.
		Long version = getPlaylistNextVer(playlist.getPlaylist_id());

		// The version limit comes from configuration and falls back to "3" when the setting is
		// blank. A non-numeric value throws NumberFormatException out of this method.
		String content_version_limit_count = StrUtils.nvl(CommonConfig.get("content.version_limit_count"));
		if (content_version_limit_count.length() < 1)
			content_version_limit_count = "3";
		long versionCount = Long.parseLong(content_version_limit_count);


		// Example: new version 5 with limit 3 gives diffVersion 2. If the database already holds
		// at least 3 versions, versions 1 and 2 are deleted, leaving 3, 4 and the new 5.
		long diffVersion = version - versionCount;

		int cntVersionInDB = getCountPlaylistVersionId(playlist.getPlaylist_id());

		// 버전 수가 제한을 넘으면 오래된 버전을 지움.
		if (cntVersionInDB >= versionCount && diffVersion > 0) {
			// Type "5" playlists are handled as tag playlists here. Their old versions go through
			// deleteTagPlaylistVersion, which also removes tag conditions.
			if (playlist.getPlaylist_type().equals("5")) {

				// Pruning always starts from version 1, and the return values are ignored. A
				// version that is already gone makes its delete return -1, and the loop just
				// continues. Each delete commits in its own session before the main transaction
				// begins.
				for (long versionId_i = 1; versionId_i <= diffVersion; versionId_i++)
					deleteTagPlaylistVersion(playlist.getPlaylist_id(), Long.toString(versionId_i), playlist.getCreator_id(), playlist.getSession_id());
			} else {

				for (long versionId_i = 1; versionId_i <= diffVersion; versionId_i++)
					deletePlaylistVersion(playlist.getPlaylist_id(), Long.toString(versionId_i), playlist.getCreator_id(), playlist.getSession_id());
			}
		}

		// The new version is written as active, and the other versions are switched off inside the
		// transaction below.
		playlist.setVersion_id(version);
		playlist.setIs_active("Y");
		// Checked once before any attempt, so retries reuse this answer.
		boolean isExistPlaylistID = isExistPlaylistID(playlist.getPlaylist_id());
		boolean tagPlaylist = false;
		if(playlist.getPlaylist_type().equals("5")){
			tagPlaylist = true;
		}

		// Entries are stamped with the new version and playlist id on the caller's own objects.
		// Tag playlists keep every entry, because content_id carries a tag id there. Sub-playlist
		// entries are kept unconditionally. Other entries are kept only while cmsDao still knows
		// their content id.
		List<PlaylistContent> playlistContentToAddList = new ArrayList<PlaylistContent>();

		if(playlist.getArr_content_list() != null){
			for(int i=0; i<playlist.getArr_content_list().size(); i++) {
				PlaylistContent content = (PlaylistContent) playlist.getArr_content_list().get(i);
				content.setVersion_id(version);
				content.setPlaylist_id(playlist.getPlaylist_id());
				if(tagPlaylist){
					playlistContentToAddList.add(content);
				} else if (content.getIs_sub_playlist()) {
					// add content to playlist always
					playlistContentToAddList.add(content);
				} else if (cmsDao.isExistContentID(content.getContent_id())) {
					playlistContentToAddList.add(content);
				}
			}
		}
		// Up to six attempts run. After attempt k, loopCount is k and the loop repeats while k <=
		// 5, so the sixth failure ends it. Only SQLException causes a retry.
		int loopCount = 0;
		boolean isTransationFail = false;
		do {
			isTransationFail = false;
			loopCount++;

			// A fresh non-auto-commit session is opened for each attempt and closed in finally,
			// including on the early returns.
			SqlSession session = openNewSession(false);
			try {
				// The info row is inserted only for a playlist id that did not exist before this
				// call. An existing playlist gets only a new version row.
				if (!isExistPlaylistID && addPlaylistInfo(playlist, session) <= 0) {
					session.rollback();
					return -1;
				}
				// A step that affects no rows rolls back and returns -1 at once, without retrying.
				if (getMapper(session).addPlaylistVersionInfo(playlist) <= 0) {
					session.rollback();
					return -1;
				}
				// The row count is not checked. For a first version there are no other versions,
				// so zero rows is a normal outcome.
				getMapper(session).setOtherVersionInactive(playlist.getPlaylist_id(), playlist.getVersion_id());
				// All group mappings of the playlist are cleared and then one mapping to
				// playlist.getGroup_id() is inserted, both in this transaction.
				deleteMapGroupPlaylist(playlist.getPlaylist_id(), session);
				if (getMapper(session).addMapGroupPlaylist(playlist.getPlaylist_id(), playlist.getGroup_id()) <= 0) {
					session.rollback();
					return -1;
				}
	
				for (PlaylistContent content : playlistContentToAddList) {
					// Tag playlists write tag map rows and other playlists write content map rows.
					// Either insert affecting no rows aborts the version.
					if(tagPlaylist){
						if(addMapPlaylistTag(content, session) <= 0){
							session.rollback();
							return -1;
						}
					} else {
						if (addMapPlaylistContent(content, session) <= 0) {
							session.rollback();
							return -1;
						}
					}
				}

				// Each tag id of each content-tag entity is written. For tag playlists the
				// entity's content id is parsed as a Long, and a non-numeric id throws
				// NumberFormatException, which ends the method without a retry and without commit.
				// For other playlists the private setContentTag logs its own errors and returns 0,
				// and that result is not checked.
				if (playlist.getTagList() != null) {
					for(ContentTagEntity tag : playlist.getTagList()){
						ArrayList<Integer> tagIdList = tag.getTag_id_list();
						for (Integer tagId : tagIdList) {
							if(tagPlaylist){
								
								getMapper(session).setPlaylistTag(playlist.getPlaylist_id(), playlist.getVersion_id(), Long.valueOf(tag.getContent_id()), tag.getContent_order(), tag.getMatch_type(), tagId);
							}else{
								setContentTag(playlist.getPlaylist_id(), playlist.getVersion_id(), tag.getContent_id(), tag.getContent_order(), tag.getMatch_type(), tagId, session);
							}
						}
					}
				}
	
				// On success the method returns this update's row count, so a positive result
				// means every step above also affected rows.
				int updated = getMapper(session).setPlaylistModifiedDate(playlist.getPlaylist_id());
				if (updated <= 0) {
					session.rollback();
					return -1;
				}
	
				// sync play add 상황.
				if (playlist.getPlaylist_type().equals("3") && playlist.getSync_status_list() != null && playlist.getSync_status_list().size() > 0) {
					for (Object syncItem : playlist.getSync_status_list()) {
						SyncPlaylist syncPlay = (SyncPlaylist) syncItem;
						if (getMapper(session).addMapSyncGroupInfo(syncPlay.getPlaylist_id(), playlist.getVersion_id(), syncPlay.getSync_play_id(), syncPlay.getIs_sync()) <= 0) {
							session.rollback();
							return -1;
						}
					}
				}
				session.commit();
				return updated;
			}catch(SQLException e){
				logger.warn(e);
				logger.warn("Transaction failed. Retry transaction");
				isTransationFail = true;
			}finally{
				session.close();
			}
		}while(isTransationFail && loopCount<=5);
		// After the sixth failed attempt the method returns 0. Callers can tell 0 (retries used
		// up) from -1 (a step affected no rows) and a positive count (committed).
		if(isTransationFail){
			logger.error("Transaction FAILED!!! Retry transaction > 5!");
		}
		return 0;

	}

	public int deleteContentFromPlaylist(String playlistId, String[] contentIdList, String userId,
	        String sessionId) throws SQLException, Exception {
		int cnt = 0;
		try {
			// A playlist with no active version leaves everything unchanged and returns 0.
			Playlist playlist = getPlaylistActiveVerInfo(playlistId);
			if (playlist == null) {
				return cnt;
			}
			List<PlaylistContent> contentList = getContentList(playlistId, playlist.getVersion_id());
			// Running totals start from the active version and shrink as entries are removed. They
			// are then written into the new version.
			Long totalPlayTime = ContentUtils.getPlayTimeStr(playlist.getPlay_time());
			Long totalSize = playlist.getTotal_size();
			TreeMap<Long, String> orderedData = new TreeMap<Long, String>();
			// For each id to remove, the current list is scanned. Matches subtract the content's
			// active-version duration and size and are removed, and the index steps back to
			// revisit the element that shifted into the gap. Every occurrence of a matching id is
			// removed.
			for (int i = 0; i < contentIdList.length; i++) {
				for (int contentListIndex = 0; contentListIndex < contentList.size(); contentListIndex++) {
					ContentInfo cInfo = ContentInfoImpl.getInstance();
					String contentId = contentList.get(contentListIndex).getContent_id();
					if (contentId.equals(contentIdList[i])) {
						Content content = cInfo.getContentActiveVerInfo(contentId);
						totalPlayTime -= content.getContent_duration();
						totalSize -= content.getTotal_size();
						contentList.remove(contentList.get(contentListIndex));
						contentListIndex--;
					} else {
						// Survivors are recorded only during the pass for the last id. By then the
						// earlier passes have removed their matches, so orderedData holds exactly
						// the remaining entries keyed by their old order. An empty contentIdList
						// records nothing.
						if (i == (contentIdList.length - 1)) {
							orderedData.put(contentList.get(contentListIndex).getContent_order(),
							        contentList.get(contentListIndex).getContent_id());
						}
					}
				}
			}

			// Renumbers the survivors from 1 in their old order. For entries A at order 1, B at 2
			// and C at 3, removing B leaves {1:A, 3:C}, which becomes A=1 and C=2.
			Set orderKey = orderedData.entrySet();
			Iterator itOrderKey = orderKey.iterator();
			long order = 1;
			while (itOrderKey.hasNext()) {
				Map.Entry<Long, String> entry = (Map.Entry<Long, String>) itOrderKey.next();
				for (PlaylistContent playlistContent : contentList) {
					if (playlistContent.getContent_id().equalsIgnoreCase(entry.getValue())) {
						playlistContent.setContent_order(order);
						order++;
						break;
					}
				}
			}

			// Removing the last entry deletes the playlist through deletePlaylist. Otherwise the
			// shortened list becomes a new version through addPlaylist, and its return code is
			// passed through.
			if (contentList.size() == 0) {
				cnt = deletePlaylist(playlistId, userId, sessionId);
			} else {
				playlist.setTotal_size(totalSize);
				playlist.setPlay_time(ContentUtils.getPlayTimeFormattedStr(totalPlayTime));
				playlist.setArr_content_list(contentList);
				playlist.setCreator_id(userId);
				playlist.setContent_count(contentList.size());
				cnt = addPlaylist(playlist);
			}
		} catch (SQLException e) {
			logger.error(e);
		}
		return cnt;
	}

	public int addContentToPlaylist(String playlistId, String[] contentIdList, String creatorId) throws SQLException, Exception {
		int cnt = 0;
		try {
			ContentInfo cInfo = ContentInfoImpl.getInstance();
			Playlist playlist = getPlaylistActiveVerInfo(playlistId);
			List contentList = getContentList(playlistId, playlist.getVersion_id());
			// Existing entries keep their orders, and new ones are appended after the current
			// maximum. With maximum 4, adding X and Y gives orders 5 and 6.
			Long contentOrder = getMaxContentOrder(playlistId, playlist.getVersion_id());
			Long totalPlayTime = ContentUtils.getPlayTimeStr(playlist.getPlay_time());
			Long totalSize = playlist.getTotal_size();

			// Example: current maximum order 195 plus 6 requested ids gives 201, so nothing is
			// added and 0 is returned. The check counts all requested ids, including ones rejected
			// by media type below.
			long numofcon = contentOrder + contentIdList.length;

			// numofcon이 200을 넘으면 재생목록에 추가하지 않는다.
			List<ContentTagEntity> contentTagEntityList = getPlaylistContentTagList(playlist.getPlaylist_id(), playlist.getVersion_id());
			if (numofcon > 200)
				return 0;

			for (int i = 0; i < contentIdList.length; i++) {
				PlaylistContent playlistContent = new PlaylistContent();
				Content content = cInfo.getContentActiveVerInfo(contentIdList[i]);

				// 재생목록에 넣을 수 없는 Content 는 PlaylistContent에 추가하지 않는다.
				if (ContentUtils.checkPlaylistContent(content.getMedia_type())) {
					playlistContent.setContent_id(contentIdList[i]);
					// A play_time string other than "" or "-" sets the duration. Otherwise,
					// content with zero duration gets MINIMUM_CONTENT_DURATION, and in the
					// remaining case the entry keeps the duration PlaylistContent starts with.
					if ((content.getPlay_time() != null) && (!content.getPlay_time().equals("")) && (!content.getPlay_time().equals("-"))) {
						playlistContent.setContent_duration(ContentUtils.getPlayTimeStr(content.getPlay_time()));
					} else {
						if (content.getContent_duration() == 0) {
							playlistContent.setContent_duration(ContentConstants.MINIMUM_CONTENT_DURATION);
						}
					}
					// The order is pre-incremented, so accepted ids get consecutive numbers
					// starting right after the previous maximum.
					playlistContent.setContent_order(++contentOrder);
					playlistContent.setPlaylist_id(playlistId);
					totalPlayTime = totalPlayTime + playlistContent.getContent_duration();
					totalSize = totalSize + content.getTotal_size();

					contentList.add(playlistContent);
				}
			}

			playlist.setTotal_size(totalSize);
			playlist.setPlay_time(ContentUtils.getPlayTimeFormattedStr(totalPlayTime));
			playlist.setArr_content_list(contentList);
			playlist.setCreator_id(creatorId);
			playlist.setContent_count(contentList.size());
			playlist.setTagList(contentTagEntityList);
			// A new version is written through addPlaylist, and its result (-1, 0 or a positive
			// count) is returned.
			cnt = addPlaylist(playlist);
		} catch (SQLException e) {
			logger.error(e);
		}
		return cnt;
	}

	private Long getMaxContentOrder(String playlistId, Long versionId) throws SQLException {
		return getMapper().getMaxContentOrder(playlistId, versionId);
	}

	private int deleteMapGroupPlaylist(String playlistId, SqlSession session) throws SQLException {
		// The delete runs in the given session, so it is undone when that session rolls back.
		return getMapper(session).deleteMapGroupPlaylist(playlistId);
	}

	public int setMaxVersionPlaylistActive(String playlistId) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			// The maximum version is read outside the session, and only the two updates below
			// share the transaction.
			Long versionId = getMapper().getPlaylistMaxVer(playlistId);

			// A version id of 0 or less means there is nothing to activate, and -1 is returned.
			if (versionId <= 0) {
				session.rollback();
				return -1;
			}

			if (getMapper(session).setVersionPlaylistActive(playlistId, versionId) <= 0) {
				session.rollback();
				return -1;
			}
			// Other versions are switched off after the maximum is switched on, so once commit
			// succeeds the maximum is the active one.
			getMapper(session).setOtherVersionInactive(playlistId, versionId);

			session.commit();
			return 1;

		} catch (SQLException e) {
			logger.error(e);
			session.rollback();
		} finally {
			session.close();
		}
		return -1;
	}

	private Long getPlaylistNextVer(String playlistId) throws SQLException {
		Long returnValue = getMapper().getPlaylistNextVer(playlistId);
		// playlist 버전이 순차대로 생성되도록 현재 값 + 1.
		if (returnValue != null && returnValue > 0) {
			// Example: stored value 4 gives 5. A null or non-positive value starts the playlist at
			// version 1.
			return returnValue + 1;
		} else {
			return (long) 1;
		}
	}

	public int addPlaylistInfo(Playlist playlist) throws SQLException {
		SqlSession session = null;
		try {
			// This public entry point uses an auto-commit session, so the insert stands on its
			// own. addPlaylist instead calls the private overload inside its own transaction.
			session = openNewSession(true);
			return addPlaylistInfo(playlist, session);
		}catch (SQLException se) {
			throw se;
		}finally{
			if(session != null){
				session.close();
			}
		}
	}
	
	private int addPlaylistInfo(Playlist playlist, SqlSession session) throws SQLException {
		UserInfoImpl.getInstance();
		float deviceTypeVersion = CommonDataConstants.TYPE_VERSION_1_0;
		// "iPLAYER" playlists are always stored with TYPE_VERSION_2_0. Every other device type
		// keeps the version set on the playlist.
		if (playlist.getDevice_type().equals("iPLAYER")) {
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_2_0;
		} else {
			deviceTypeVersion = playlist.getDevice_type_version();
		}


		// The map keys are the parameter names the addPlaylistInfo statement reads, so renaming a
		// key here requires the same change in the mapper statement.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("playlist_id", playlist.getPlaylist_id());
		map.put("playlist_name", playlist.getPlaylist_name());
		map.put("playlist_meta_data", playlist.getPlaylist_meta_data());
		map.put("share_flag", playlist.getShare_flag());
		map.put("device_type", playlist.getDevice_type());
		map.put("is_deleted", playlist.getIs_deleted());
		map.put("creator_id", playlist.getCreator_id());
		map.put("organization_id", playlist.getOrganization_id());
		map.put("is_vwl", playlist.getIs_vwl());
		map.put("playlist_type", playlist.getPlaylist_type());
		map.put("device_type_version", deviceTypeVersion);
		map.put("default_content_duration", playlist.getDefault_content_duration());
		map.put("ignore_tag", playlist.getIgnore_tag());
		map.put("evenness_playback", playlist.getEvenness_playback());

		return getMapper(session).addPlaylistInfo(map);
	}

	public int addPlaylistVersionInfo(Playlist playlist) throws SQLException {
		return getMapper().addPlaylistVersionInfo(playlist);
	}

	private int addMapPlaylistContent(PlaylistContent content, SqlSession session) throws SQLException {
		int result = 0;
		// The insert always runs first. A start or expiry date triggers a second update statement.
		result = getMapper(session).addMapPlaylistContentInsert(content);

		if (content.getExpired_date() != null || content.getStart_date() != null) {
			// When the update runs, its row count replaces the insert's count. A zero-row update
			// therefore makes addPlaylist roll back even though the insert succeeded.
			result = getMapper(session).addMapPlaylistContentUpdate(content);
		}
		return result;
	}

	private int addMapPlaylistTag(PlaylistContent content, SqlSession session) throws SQLException {
		int result = 0;
		// Copies the tag fields of a tag-playlist entry into a PlaylistTag. The entry's content_id
		// holds the tag id as a numeric string, and Long.valueOf throws NumberFormatException for
		// anything else.
		PlaylistTag tag = new PlaylistTag();
		tag.setPlaylist_id(content.getPlaylist_id());
		tag.setTag_order(content.getTag_order());
		tag.setVersion_id(content.getVersion_id());
		tag.setTag_id(Long.valueOf(content.getContent_id()));
		tag.setContent_duration_milli(content.getContent_duration_milli());
		tag.setTag_duration(content.getTag_duration());
		tag.setExpired_time(content.getExpired_time());
		tag.setStart_time(content.getStart_time());
		tag.setExpired_date(content.getExpired_date());
		tag.setStart_date(content.getStart_date());
		tag.setNumber_str(content.getNumber_str());

		result = getMapper(session).addMapPlaylistTagInsert(tag);

		if (tag.getExpired_date() != null || tag.getStart_date() != null) {
			// As for content entries, dated tags need a follow-up update, and its count decides
			// success.
			result = getMapper(session).addMapPlaylistTagUpdate(tag);
		}
		return result;
	}
	
	public int addMapPlaylistContent(PlaylistContent content) throws SQLException {
		SqlSession session = openNewSession(false);
		try{
			// The standalone version runs in its own transaction. A SQLException is rolled back
			// and reported as 0 instead of being thrown.
			int updated = addMapPlaylistContent(content, session);
			session.commit();
			return updated;
		}catch(SQLException e){
			session.rollback();
		}finally{
			session.close();
		}
		return 0;
	}

	public int setPlaylistEffect(PlaylistContent content) throws SQLException {
		SqlSession session = openNewSession(false);
		try{
			// The effect update and the modified-date touch commit together. A zero-row step gives
			// -1, and a SQLException gives 0.
			if (getMapper(session).setPlaylistEffect(content) <= 0) {
				session.rollback();
				return -1;
			}
			int updated = getMapper(session).setPlaylistModifiedDate(content.getPlaylist_id());
			if (updated <= 0) {
				session.rollback();
				return -1;
			}
			session.commit();
			return updated;
		}catch(SQLException e){
			session.rollback();
		}finally{
			session.close();
		}
		return 0;
	}

	public int addMapGroupPlaylist(String playlistId, Long groupId) throws SQLException {
		return getMapper().addMapGroupPlaylist(playlistId, groupId);
	}

	public int setPlaylistInfo(String playlistId, String playlistName, String playlistMetaData, int shareFlag,
			int ignoreTag, int evenessPlayback) throws SQLException {
		SqlSession session = openNewSession(false);
		try{
			// The info update and the modified-date touch share one transaction. A zero-row step
			// gives -1, and a SQLException gives 0.
			if (getMapper(session).setPlaylistInfo(playlistId, playlistName, playlistMetaData, shareFlag, ignoreTag, evenessPlayback) <= 0) {
				session.rollback();
				return -1;
			}
			int updated = getMapper(session).setPlaylistModifiedDate(playlistId);
			if (updated <= 0) {
				session.rollback();
				return -1;
			}
			session.commit();
			return updated;
		}catch(SQLException e){
			session.rollback();
		}finally{
			session.close();
		}
		return 0;
	}

	public int setActiveVersion(String playlistId, Long versionId) throws Exception {
		SqlSession session = openNewSession(false);
		try {
			if (getMapper(session).setVersionPlaylistActive(playlistId, versionId) <= 0) {
				session.rollback();
				return -1;
			}

			// Other versions are switched off in the same transaction as the activation. Their row
			// count is not checked.
			getMapper(session).setOtherVersionInactive(playlistId, versionId);

			if (getMapper(session).setPlaylistModifiedDate(playlistId) <= 0) {
				session.rollback();
				return -1;
			}

			// The schedule and event triggers run only after commit, so they read the new active
			// version. A SQLException from either trigger is caught and gives -1, even though the
			// activation is already committed.
			session.commit();

			ScheduleInfo sInfo = ScheduleInfoImpl.getInstance();
			sInfo.setPlaylistTrigger(playlistId);

			EventInfo eInfo = EventInfoImpl.getInstance();
			eInfo.setPlaylistTrigger(playlistId);

			return 1;
		} catch (SQLException e) {
			session.rollback();
		} finally {
			session.close();
		}
		return -1;
	}
	
	/** This method is used to update the Total Time and Size of All the Parent/Grand-Parent/... of NestedPlaylist.*/
    public void updateParentPlaylists(String nestedPlaylistId, Long changeInTotalTime, Long changeInTotalSize) throws Exception {
        // Each parent row carries PLAYLIST_ID, VERSION_ID, PLAY_TIME and TOTAL_SIZE. The loop
        // updates only the rows this query returns and does not call itself for their parents. The
        // writes go through PlaylistInfo one statement at a time, outside any shared transaction.
        try {
            // Get the Parent PlaylistIds and Version id's those using the nestedPlaylistId.
            List<Map> parents = getMapper().getPlaylistListBySubPlaylist(nestedPlaylistId);

            PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();

            String playlistId;
            Long versionId;
            List<PlaylistContent> nestedPlaylists ;
            Long totalTime = 0L;
            Long totalSize = 0L;
            // Updating All the parents of NestedPlaylist.
            for (int i = 0; i < parents.size(); i++) {
                playlistId = (String) parents.get(i).get("PLAYLIST_ID");
                versionId = (Long) parents.get(i).get("VERSION_ID");
                // Get the NestedPlaylist in given nested Playlist.
                nestedPlaylists = pInfo.getSubPlaylistContentOrderListOfPlaylist(playlistId, versionId);

                // The delta is added once per occurrence of the nested playlist in the parent.
                // Example: a parent total of 100 with two occurrences and a change of -30 becomes
                // 40.
                totalTime = ContentUtils.getPlayTimeStr(parents.get(i).get("PLAY_TIME").toString());
                totalSize = (Long) parents.get(i).get("TOTAL_SIZE");
                // Updating totalTime & totalSize in the Parent Playlist.
                for (int j = 0; j < nestedPlaylists.size(); j++) {
                    if (nestedPlaylists.get(j).getContent_id().equals(nestedPlaylistId)) {
                        totalTime += changeInTotalTime;
                        totalSize += changeInTotalSize;
                    }
                }
                pInfo.setTotalSize(playlistId, versionId, totalSize);
                pInfo.setPlaytime(playlistId, versionId, ContentUtils.getPlayTimeFormattedStr(totalTime));
            }
        } catch (SQLException e) {
            logger.error("", e);
        }
    }
	

	public int deletePlaylist(String playlistId, String userId, String sessionId) throws SQLException {
		SqlSession session = openNewSession(false);
		try{
			PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
			// The active version is read before the delete. Its type, play time and size are
			// needed afterwards to adjust parent playlists.
			Long curActiveVersion = pInfo.getPlaylistActiveVersionId(playlistId);
			Playlist playlist = pInfo.getPlaylistVerInfo(playlistId, curActiveVersion);
	
			// Three steps commit together: the status change, the move into the user's root group
			// found by getRootId, and the modified-date touch. Any step with zero rows rolls all
			// three back.
			if (getMapper(session).deletePlaylistChangeStatus(playlistId) <= 0) {
				session.rollback();
				return -1;
			}
	
			Long groupId = getRootId(userId);
			if (getMapper(session).deletePlaylistChangeGroup(playlistId, groupId) <= 0) {
				session.rollback();
				return -1;
			}
	
			if (getMapper(session).setPlaylistModifiedDate(playlistId) <= 0) {
				session.rollback();
				return -1;
			}
	
			session.commit();
			// After commit, every playlist lock held by this session is released, not only the
			// lock on this playlist.
			setPlaylistUnlockBySessionID(sessionId);
	
			// Update to reflect the parents of the playlist
			Long oldTotalPlayTime = 0L;
			Long oldTotalSize = 0L;
			// Only type "6" playlists push negated totals to their parents. Example: size 500
			// becomes a change of -500. A failure there is logged and does not undo the delete.
			if ("6".equals(playlist.getPlaylist_type())) {
				oldTotalSize = playlist.getTotal_size();
				oldTotalPlayTime = ContentUtils.getPlayTimeStr(playlist.getPlay_time());
				try {
					updateParentPlaylists(playlistId, 0 - oldTotalPlayTime, 0 - oldTotalSize);
				} catch (Exception e) {
					logger.error(e.getMessage());
				}
			}
	
			// Sub-playlist mappings are cleaned last. Its result is ignored, so a committed delete
			// always returns 1 here.
			deleteSubPlaylistMap(playlistId);
	
			return 1;
		} catch (SQLException e) {
			session.rollback();
		} finally {
			session.close();
		}
		return -1;
	}
	
	// 삭제 시 상위 재생목록에서 사용되고 있으면 스케줄 트리거를 수행하고, 상위 재생목록이 비면 삭제.
	public int deleteSubPlaylistMap(String subPlaylistId) {
		try {

			// Parents are read before the mapping rows are deleted. Afterwards the query would no
			// longer find them.
			List<Map> parents = getMapper().getPlaylistListBySubPlaylist(subPlaylistId);
			if (parents != null && parents.size() > 0) {
				// Proceed deleting even if we did not get the number of rows deleted.
				getMapper().deleteMapSubPlaylist(subPlaylistId);

				ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
				PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
				// The following for loop enters if and only if the parameter subPlaylistId is used in any playlist
				for (int i = 0; i < parents.size(); i++) {
					try {
						Map parent = parents.get(i);
						if (parent != null) {
							// PlaylistId to which subPlaylistId was part of
							String playlistId = (String) parent.get("PLAYLIST_ID");
							Long versionId = (Long) parent.get("VERSION_ID");
	
							// Check whether the playlistId still has any children left
							List<PlaylistContent> pList = pInfo.getContentListOfPlaylist(playlistId, versionId);
							// The parent's has-sub-playlist flag is cleared only when it has no
							// sub-playlist left. A parent that still has content or sub-playlists
							// gets a schedule trigger. An empty parent is taken out of schedules
							// and deleted through DeleteContentUtils.
							boolean hasSubPlaylistAtParent = hasSubPlaylist(playlistId);
	
							if (!hasSubPlaylistAtParent)
								setHasSubPlaylist(playlistId, versionId, false);
	
							int listSize = pList.size();
	
							if (listSize > 0 || hasSubPlaylistAtParent) {
	
								scheduleInfo.setPlaylistTrigger(playlistId);
							} else {
								DeleteContentUtils.checkPlaylistFromSchedule(playlistId, "");
								DeleteContentUtils.deletePlaylist(playlistId, "");
							}
						}
					} catch (Exception e) {
						// The first failing parent stops the loop and returns -1, and later
						// parents are not processed. A SQLException from the initial parent query
						// returns -1 without logging.
						logger.error("", e);
						return -1;
					}
				}
			}
		} catch (SQLException e) {
			return -1;
		}
		return 1;
	}

	public int restorePlaylist(String playlistId) throws SQLException {
		SqlSession session = openNewSession(false);
		try{
			// The restore and the modified-date touch commit together. A zero-row step gives -1.
			if (getMapper(session).restorePlaylist(playlistId) <= 0) {
				session.rollback();
				return -1;
			}

			if (getMapper(session).setPlaylistModifiedDate(playlistId) <= 0) {
				session.rollback();
				return -1;
			}

			session.commit();
			return 1;
		} catch (SQLException e) {
			session.rollback();
		} finally {
			session.close();
		}
		return -1;
	}

	public int deletePlaylistCompletely(String playlistId) throws SQLException {
		return getMapper().deletePlaylistCompletely(playlistId);
	}

	public int setPlaylistLock(String playlistId, String sessionId) throws SQLException {
		return getMapper().setPlaylistLock(playlistId, sessionId);
	}

	public int setPlaylistGroup(String playlistId, Long groupId) throws SQLException {
		SqlSession session = openNewSession(false);
		try{
			// The group change and the modified-date touch share one transaction. Both failure
			// paths here return -1.
			if (getMapper(session).setPlaylistGroup(playlistId, groupId) <= 0) {
				session.rollback();
				return -1;
			}
			int updated = getMapper(session).setPlaylistModifiedDate(playlistId);
			if (updated <= 0) {
				session.rollback();
				return -1;
			}
			session.commit();
			return updated;
		}catch(SQLException e){
			session.rollback();
		}finally{
			session.close();
		}
		return -1;
	}

	public int setPlaylistShare(String playlistId, Long shareFlag) throws SQLException {
		SqlSession session = openNewSession(false);
		try{
			if (getMapper().setPlaylistShare(playlistId, shareFlag) <= 0) {
				session.rollback();
				return -1;
			}
			int updated = getMapper(session).setPlaylistModifiedDate(playlistId);
			if (updated <= 0) {
				session.rollback();
				return -1;
			}
			session.commit();
			return updated;
		}catch(SQLException e){
			session.rollback();
		}finally{
			session.close();
		}
		return 0;
	}

	public int setPlaylistMetaData(String playlistId, String metaData) throws SQLException {
		SqlSession session = openNewSession(false);
		try{
			if (getMapper().setPlaylistMetaData(playlistId, metaData) <= 0) {
				session.rollback();
				return -1;
			}
			int updated = getMapper(session).setPlaylistModifiedDate(playlistId);
			if (updated <= 0) {
				session.rollback();
				return -1;
			}
			session.commit();
			return updated;
		}catch(SQLException e){
			session.rollback();
		}finally{
			session.close();
		}
		return 0;
	}

	public Long getRootId(String userId) throws SQLException {
		UserInfo uInfo = UserInfoImpl.getInstance();
		// The organization is looked up from the user, and the mapper uses
		// PARENT_GROUP_OF_UNGROUPED to find that user's root group. A null result means no such
		// group exists yet, which addDefaultGroup relies on.
		long organizationId = uInfo.getRootGroupIdByUserId(userId);
		return getMapper().getRootId(userId, organizationId, ContentConstants.PARENT_GROUP_OF_UNGROUPED);
	}

	public Long getRootId(String userId, long organizationId) throws SQLException {
		return getMapper().getRootId(userId, organizationId, ContentConstants.PARENT_GROUP_OF_UNGROUPED);
	}

	public Boolean isExistGroupName(String groupName, String userId) throws SQLException {
		UserInfo uInfo = UserInfoImpl.getInstance();
		long organizationId = uInfo.getRootGroupIdByUserId(userId);
		try {
			// A failed query is reported as false, the same as a free name.
			return getMapper().countExistGroupName(groupName, userId, organizationId) > 0;
		} catch (Exception e) {
			logger.error(e);
		}
		return false;
	}

	public Long getGroupId(String playlistId) throws SQLException {
		return getMapper().getGroupId(playlistId);
	}

	public String getGroupName(Long groupId) throws SQLException {
		return getMapper().getGroupName(groupId);
	}

	public Group getGroupInfo(Long groupId) throws SQLException {
		return getMapper().getGroupInfo(groupId);
	}

	public List<Group> getGroupList(String creatorId) throws SQLException {

		try {
			UserInfo uInfo = UserInfoImpl.getInstance();
			long organizationId = uInfo.getRootGroupIdByUserId(creatorId);
			// Groups are scoped by creator and the creator's root group id. Failures give null.
			return getMapper().getGroupList(creatorId, organizationId);
		} catch (Exception e) {
			logger.error(e);
		}
		return null;
	}
	
	public List<Group> getGroupList(String creatorId, long organizationId) throws SQLException {
		try {
			UserInfoImpl.getInstance();
			return getMapper().getGroupList(creatorId, organizationId);
		} catch (Exception e) {
			logger.error(e);
		}
		return null;
	}

	public List<Group> getGroupListPage(String creatorId, int startPos, int pageSize) throws SQLException {
		try {
			UserInfo uInfo = UserInfoImpl.getInstance();
			long organizationId = uInfo.getRootGroupIdByUserId(creatorId);
			// The 1-based startPos is turned into a 0-based offset before it reaches the mapper.
			return getMapper().getGroupListPage(creatorId, organizationId, --startPos, pageSize);
		} catch (Exception e) {
			logger.error(e);
		}
		return null;
	}

	public int getGroupListCnt(String creatorId) throws SQLException {
		try {
			UserInfo uInfo = UserInfoImpl.getInstance();
			long organizationId = uInfo.getRootGroupIdByUserId(creatorId);
			return getMapper().getGroupListCnt(creatorId, organizationId);
		} catch (Exception e) {
			logger.error(e);
		}
		return 0;
	}

	public Long addGroup(Group group) throws SQLException {
		Group insertGroup = new Group();
		// The id is drawn from the group sequence before the insert, so a failed insert still uses
		// up a sequence value. A non-positive sequence value gives -1.
		long groupId = SequenceDB.getNextValue("MI_CMS_INFO_PLAYLIST_GROUP");
		if (groupId <= 0) {
			return (long) -1;
		}
		// Only the listed fields are copied into a fresh Group. The organization always comes from
		// the creator's root group, not from the caller's object.
		insertGroup.setGroup_id(groupId);
		UserInfo uInfo = UserInfoImpl.getInstance();
		long organizationId = uInfo.getRootGroupIdByUserId(group.getCreator_id());
		insertGroup.setOrganization_id(organizationId);
		insertGroup.setP_group_id(group.getP_group_id());
		insertGroup.setGroup_depth(group.getGroup_depth());
		insertGroup.setGroup_name(group.getGroup_name());
		insertGroup.setCreator_id(group.getCreator_id());

		if (getMapper().addGroup(insertGroup) < 1) {
			return (long) -1;
		}

		return groupId;
	}

	public Long addDefaultGroup(String userId) throws SQLException {
		// The sequence value is drawn before the existence check, so it is consumed even when an
		// existing root group id is returned.
		long groupId = SequenceDB.getNextValue("MI_CMS_INFO_PLAYLIST_GROUP");
		if (groupId <= 0) {
			return (long) -1;
		}

		Long orgGroupId = getRootId(userId);
		// A default group is created only when getRootId finds none. It is named "default" and
		// placed under PARENT_GROUP_OF_UNGROUPED at GROUP_DEPTH_OF_UNGROUPED.
		if (orgGroupId == null) {
			Group insertGroup = new Group();
			insertGroup.setGroup_id(groupId);
			UserInfo uInfo = UserInfoImpl.getInstance();
			long organizationId = uInfo.getRootGroupIdByUserId(userId);
			insertGroup.setOrganization_id(organizationId);
			insertGroup.setP_group_id(ContentConstants.PARENT_GROUP_OF_UNGROUPED);
			insertGroup.setGroup_depth(ContentConstants.GROUP_DEPTH_OF_UNGROUPED);
			insertGroup.setGroup_name("default");
			insertGroup.setCreator_id(userId);

			if (getMapper().addGroup(insertGroup) < 1) {
				return (long) -1;
			}
			return groupId;
		}
		return orgGroupId;
	}

	public Long addDefaultGroup(String userId, long organizationId) throws SQLException {
		long groupId = SequenceDB.getNextValue("MI_CMS_INFO_PLAYLIST_GROUP");
		//중복 생성 방지를 위해 셀프체크
		if(getMapper().isExistDefaultGroup(userId, organizationId) <= 0 && groupId > 0){
			Long orgGroupId = getRootId(userId, organizationId);
			if (orgGroupId == null) {
				Group insertGroup = new Group();
				insertGroup.setGroup_id(groupId);
				UserInfoImpl.getInstance();
				insertGroup.setOrganization_id(organizationId);
				insertGroup.setP_group_id(ContentConstants.PARENT_GROUP_OF_UNGROUPED);
				insertGroup.setGroup_depth(ContentConstants.GROUP_DEPTH_OF_UNGROUPED);
				insertGroup.setGroup_name("default");
				insertGroup.setCreator_id(userId);
	
				if (getMapper().addGroup(insertGroup) < 1) {
					return (long) -1;
				}
				return groupId;
			}
			return orgGroupId;
		}
		return (long) -1;
	}

	public int setGroupInfo(Group group) throws SQLException {
		// Ids of 0 or less are refused and logged at fatal level, returning 0 without touching the
		// database.
		if (group.getGroup_id() <= 0) {
			logger.fatal("Block to remove device group of root_group_id");
			return 0;
		}

		return getMapper().setGroupInfo(group);
	}

	public int deleteGroup(Long groupId) throws SQLException {
		// Non-positive ids are refused as in setGroupInfo. Otherwise the delete runs in its own
		// transaction: a zero-row delete gives -1 and a SQLException gives 0.
		if (groupId <= 0) {
			logger.fatal("Block to remove device group of root_group_id");
			return 0;
		}
		SqlSession session = openNewSession(false);
		try {
			int deleted = getMapper(session).deleteGroup(groupId);
			if (deleted <= 0) {
				session.rollback();
				return -1;
			}
			session.commit();
			return deleted;
		} catch (SQLException e) {
			logger.error(e);
			session.rollback();
		} finally {
			session.close();
		}
		return 0;
	}

	public Boolean isDeletableGroup(Long groupId) throws SQLException {
		try {
			// A group counts as deletable only when the mapper's count is 0. A failed query
			// answers false.
			return getMapper().countDeletableGroup(groupId) == 0;
		} catch (Exception e) {
			logger.error(e);
		}
		return false;
	}

	public List getGroupedPlaylistIdList(Long groupId) throws SQLException {
		try {
			return getMapper().getGroupedPlaylistIdList(groupId);
		} catch (Exception e) {
			logger.error(e);
		}
		return null;
	}

	public List<Group> getChildGroupList(Long groupId, boolean recursive, String creatorId) throws SQLException {
		List<Group> groupList = new ArrayList<Group>();
		List<Group> resList = null;
		UserInfo uInfo = UserInfoImpl.getInstance();
		long organizationId = uInfo.getRootGroupIdByUserId(creatorId);
		// Each level is resolved within the creator's organization. With recursion, all direct
		// children come first and each child's subtree is appended after them: children A and B
		// give [A, B, A's descendants, B's descendants].
		resList = getMapper().getChildGroupList(groupId, creatorId, organizationId);
		groupList.addAll(resList);

		if (recursive) {
			for (int i = 0; i < resList.size(); i++) {
				Group group = resList.get(i);
				groupList.addAll(getChildGroupList(group.getGroup_id(), recursive, creatorId));
			}
		}

		return groupList;
	}
	
	public List<Group> getChildGroupList(Long groupId, boolean recursive, String creatorId, long organizationId) throws SQLException {
		List<Group> groupList = new ArrayList<Group>();
		List<Group> resList = null;
		UserInfoImpl.getInstance();
		// Same traversal as the overload above, but it uses the given organization id instead of
		// looking it up at every level.
		resList = getMapper().getChildGroupList(groupId, creatorId, organizationId);
		groupList.addAll(resList);

		if (recursive) {
			for (int i = 0; i < resList.size(); i++) {
				Group group = resList.get(i);
				groupList.addAll(getChildGroupList(group.getGroup_id(), recursive, creatorId, organizationId));
			}
		}

		return groupList;
	}

	// 하위 그룹 ID 목록 조회
	public List<Long> getChildGroupIdList(Long groupId, boolean recursive) throws SQLException {
		List<Long> rtList = new ArrayList<Long>();
		List<Map> groupIdList = null;
		// Unlike getChildGroupList, with recursion each child id is followed at once by its own
		// descendants, giving [A, A1, A2, B] for children A and B.
		groupIdList = getMapper().getChildGroupIdList(new Long(groupId), new Long(999999));

		if (groupIdList != null) {
			for (int i = 0; i < groupIdList.size(); i++) {
				if (recursive) {
					Long group = (Long) groupIdList.get(i).get("group_id");
					rtList.add(group);
					List<Long> temp = getChildGroupIdList(group, recursive);
					if (temp != null && temp.size() != 0)
						rtList.addAll(temp);
				} else {
					rtList.add((Long) groupIdList.get(i).get("group_id"));
				}
			}
		}
		return rtList;
	}

	public int deletePlaylistVersion(String playlistId, String playlistVersionId, String userId, String sessionId) throws SQLException {
		SqlSession session = openNewSession(false);
		try{
			// A non-numeric version string throws NumberFormatException. It is caught below like
			// any failure and gives -1.
			Long versionId = Long.parseLong(playlistVersionId);

			// The content map rows must be deleted first and must affect rows. A version with no
			// content map rows makes this step return -1, and the version row stays.
			if (getMapper(session).deletePlaylistVersionMap(playlistId, versionId) <= 0) {
				session.rollback();
				return -1;
			}

			if (getMapper(session).deletePlaylistVersion(playlistId, versionId, userId) <= 0) {
				session.rollback();
				return -1;
			}
			getMapper().deleteMapSyncGroupInfo(playlistId, versionId);
			// After commit, all playlist locks held by the session are released.
			session.commit();
			setPlaylistUnlockBySessionID(sessionId);
			return 1;
		} catch (Exception e) {
			logger.error(e);
			session.rollback();
		} finally {
			session.close();
		}
		
		return -1;
	}

	public int deleteTagPlaylistVersion(String playlistId, String playlistVersionId, String userId, String sessionId) throws SQLException {
		SqlSession session = openNewSession(false);
		try{
			Long versionId = Long.parseLong(playlistVersionId);

			// Tag map rows, tag conditions and the version row must all be deleted. Each step must
			// affect at least one row, or the whole delete rolls back with -1.
			if (getMapper(session).deleteTagPlaylistVersionMap(playlistId, versionId) <= 0) {
				session.rollback();
				return -1;
			}

			if (getMapper(session).deleteTagPlaylistCondition(playlistId, versionId) <= 0) {
				session.rollback();
				return -1;
			}
			if (getMapper(session).deletePlaylistVersion(playlistId, versionId, userId) <= 0) {
				session.rollback();
				return -1;
			}
			getMapper().deleteMapSyncGroupInfo(playlistId, versionId);
			session.commit();
			setPlaylistUnlockBySessionID(sessionId);
			return 1;
		} catch (Exception e) {
			logger.error(e);
			session.rollback();
		} finally {
			session.close();
		}
		return -1;
	}

	public List<Effect> getPlaylistEffectList(String deviceType) throws SQLException {
		// An unexpected device type is only logged, and the query still runs with it.
		if (deviceType != null && (!deviceType.equals("iPLAYER") && !deviceType.equals("SPLAYER"))) {
			logger.error("deviceType Error");
		}

		return getMapper().getPlaylistEffectList(deviceType, "SPLAYER", "iPLAYER");
	}

	public int deleteContentTag(String playlistId, String contentId, int tagId) throws SQLException {
		return getMapper().deleteContentTag(playlistId, contentId, tagId);
	}

	public int setContentTag(String playlistId, Long versionId, String contentId, int contentOrder, String matchType, int tagId) throws SQLException {
		SqlSession session = null;
		try {
			// The auto-commit session makes this standalone tag write stick on its own.
			// addPlaylist calls the private overload inside its transaction instead.
			session = openNewSession(true);
			return setContentTag(playlistId, versionId, contentId, contentOrder, matchType, tagId, session);
		}catch (SQLException se) {
			throw se;
		}finally{
			if(session != null){
				session.close();
			}
		}
	}
	
	private int setContentTag(String playlistId, Long versionId, String contentId, int contentOrder, String matchType, int tagId, SqlSession session) throws SQLException {
		try {
			// Errors are logged and returned as 0, so a failing tag write does not break the
			// surrounding transaction's control flow.
			return getMapper(session).setContentTag(playlistId, versionId, contentId, contentOrder, matchType, tagId);
		} catch (Exception e) {
			logger.error(e);
		}
		return 0;
	}

	public List<Map> getContentTag(String playlistId, String contentId, Long versionId) throws SQLException {
		return getMapper().getContentTag(playlistId, contentId, versionId);
	}
	
	/**
	 * 스케줄 불러오기에서 태그들의 목록을 가져온다.
	 */
	public List<Map> getContentTagInSchedule(String playlistId, Long versionId) throws SQLException {
		return getMapper().getContentTagInSchedule(playlistId, versionId);
	}
	
	public List<Map> getContentTag(String playlistId, Long versionId, String contentId, int contentOrder) throws SQLException {

		return getMapper().getContentTagOrder(playlistId, versionId, contentId, contentOrder);
	}
	
	public List<Map> getPlaylistTag(String playlistId, Long versionId, long playlistTagId, long tagOrder) throws SQLException {
		return getMapper().getTagPlaylistTagOrder(playlistId, versionId, playlistTagId, tagOrder);
	}

	public List<ContentTagEntity> getPlaylistContentTagList(String playlistId, Long versionId) throws SQLException {
		// Groups the flat tag rows into one entity per content id and content order, collecting
		// the tag ids. Rows (C1,1,3), (C1,1,4) and (C1,2,3) give two entities, with tag lists
		// [3,4] and [3].
		List<ContentTagEntity> list = getMapper().getPlaylistContentTagList(playlistId, versionId);

		ContentTagEntity contentTagEntity;
		String map_key;

		Map<String, ContentTagEntity> map = new HashMap<String, ContentTagEntity>();

		for (ContentTagEntity tag : list) {
			map_key = tag.getContent_id() + "_" + tag.getContent_order();
			if (map.containsKey(map_key)) {
				contentTagEntity = map.get(map_key);
			} else {
				contentTagEntity = new ContentTagEntity();
				contentTagEntity.setContent_id(tag.getContent_id());
				contentTagEntity.setContent_order(tag.getContent_order());
				// match_type is taken from the first row of each group.
				contentTagEntity.setMatch_type(tag.getMatch_type());
				contentTagEntity.setTag_id_list(new ArrayList<Integer>());
				map.put(map_key, contentTagEntity);
			}

			contentTagEntity.getTag_id_list().add(Integer.valueOf(tag.getTag_id()));
		}

		// The entities come from HashMap values, so their order does not follow the query's row
		// order.
		return new ArrayList<ContentTagEntity>(map.values());
	}

	public int setContentDuraionByContentID(String contentId, Long contentDuration) {
		try {
			// Errors are logged and returned as 0, the same as updating no rows. The milli variant
			// below behaves the same way.
			return getMapper().setContentDuraionByContentID(contentId, contentDuration);
		} catch (Exception e) {
			logger.error(e);
		}
		return 0;
	}

	public int setContentDuraionMilliByContentID(String contentId, String milli) {
		try {
			return getMapper().setContentDuraionMilliByContentID(contentId, milli);
		} catch (Exception e) {
			logger.error(e);
		}
		return 0;
	}

	public List<String> getPlaylistIDListByContentID(String contentId) {
		try {
			return getMapper().getPlaylistIDListByContentID(contentId);
		} catch (SQLException e) {
			logger.error(e);
		}
		return null;
	}

	// MI_CMS_INFO_PLAYLIST_VERSION 플레이타임 갱신
	public int setPlaytime(String playlistId, Long versionId, String playTime) {
		try {
			return getMapper().setPlaytime(playlistId, versionId, playTime);
		} catch (SQLException e) {
			logger.error(e);
		}
		return 0;
	}
	
	public Long getSumOfContentDuration(String playlistId, Long versionId) {
		try {
			// A failed query gives 0, which callers cannot tell apart from an empty playlist.
			return getMapper().getSumOfContentDuration(playlistId, versionId);
		} catch (SQLException e) {
			logger.error(e);
		}
		return 0L;
	}

	public String isDelete(String playlistId) throws SQLException {
		return getMapper().isDelete(playlistId);
	}

	public String getCreatorIdByPlaylistId(String playlistId) throws SQLException {
		String result = getMapper().getCreatorIdByPlaylistId(playlistId);
		// A missing creator is returned as "" instead of null.
		if (result != null)
			return result;
		return "";
	}

	public int unlockAllSession() throws SQLException {
		return getMapper().unlockAllSession();
	}

	public int setPlaylistUnlock(String playlistId, String sessionId) throws SQLException {
		int result = -1;
		int retry = 5;
		// At most five attempts run, 1 ms apart. The exception from the fifth failure is rethrown.
		// retry is decremented before the sleep, so an interrupted sleep still counts as an
		// attempt.
		while (retry > 0) {
			try {
				result = getMapper().setPlaylistUnlock(playlistId, sessionId);
				retry = 0;
			} catch(SQLException ex) {
				if (retry == 1) throw ex;

				try {
					retry--;
					Thread.sleep(1);
				} catch (InterruptedException e) {
					logger.error(e.getMessage(), e);
				}
			}
		}
		
		return result;
	}
	
	public int setPlaylistUnlockBySessionID(String sessionId) throws SQLException {
		int result = -1;
		int retry = 5;
		
		// Same five-attempt retry as setPlaylistUnlock, but it releases every lock held by the
		// session.
		while (retry > 0) {
			try {
				result = getMapper().setPlaylistUnlockBySessionID(sessionId);
				retry = 0;
			} catch (SQLException ex) {
				if (retry == 1) throw ex;
				 
				try {
					retry--;
					Thread.sleep(1);
				} catch (InterruptedException e) {
					logger.error(e.getMessage(), e);
				}
			}
		}
		
		return result;
	}

	private void addWhereOrgan(Map map)  throws SQLException {

		// Adds "whereOrganMap" for non-ROOT users, mapping each user of the caller's root group to
		// SHARE_FLAG_YES (only shared items) or null (no share filter). ROOT users and empty user
		// lists leave the map unchanged.
		String creatorID = (String) map.get("creatorID");
		UserInfo uInfo = UserInfoImpl.getInstance();
		AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();

		User user = uInfo.getAllByUserId(creatorID);
		String organization = user.getOrganization();
		List abilityList = abilityInfo.getAllAbilityListByUserId(creatorID);

		if (!organization.equalsIgnoreCase("ROOT")) {
			List<Map> userList = uInfo.getAllUserByRootGroupId(user.getRoot_group_id());
			if (userList.size() > 0) {
				Map organMap = new HashMap();

				for (Map userMap : userList) {
					String userName = (String) userMap.get("user_id");

					// 관리권한이 없고 본인이 아니면 공유된 항목만 조회
					if (!abilityList.contains("Content Manage Authority") && !creatorID.equalsIgnoreCase(userName)) {
						organMap.put(userName, ContentConstants.SHARE_FLAG_YES);
					} else {
						organMap.put(userName, null);
					}
				}
				map.put("whereOrganMap", organMap);
			}
		}
	}

	@SuppressWarnings("unchecked")
    private Map<String, Object> getContentListExtraParams(Map orginalMap)  throws SQLException {
	    // Works on a shallow copy, so the caller's map keeps its original keys and values.
	    Map<String, Object> map = new HashMap<String, Object>(orginalMap);
		String listType = (String) map.get("listType");
		String searchText = (String) map.get("searchText");
		String searchCreator = (String) map.get("searchCreator");
		String searchId = (String) map.get("searchID");
		String sortColumn = (String) map.get("sortColumn");
		String sortOrder = (String) map.get("sortOrder");
		String groupID = (String) map.get("groupID");
		String creatorID = (String) map.get("creatorID");
		String device_type = (String) map.get("device_type");		
		String playlist_type = (String) map.get("playlist_type");
		String search_start_date = (String) map.get("startDate");
		String search_end_date = (String) map.get("endDate");
		Boolean hasContentManage = (Boolean) map.get("hasContentManage");
		// A missing hasContentManage becomes false, so the mapper always sees a boolean.
		if (hasContentManage == null) {
			map.put("hasContentManage", false);
		} else {
			map.put("hasContentManage", hasContentManage.booleanValue());
		}
		
		// 광고 스케줄에 사용되는 playlist 정보를 위한 param
		if (map.get("adSchedule") != null) {
			map.put("adSchedule", (String) map.get("adSchedule"));			
		}
		
		UserInfo uInfo = UserInfoImpl.getInstance();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		String isVwl = (String) map.get("isVwl");
		String isSync = (String) map.get("isSync");
		String deviceType = null;
		if (map.get("deviceType") != null){
			deviceType = (String) map.get("deviceType");
		}
		float deviceTypeVersion = 0;
		// deviceTypeVersion may arrive as a String, such as "2.0", or as a Float. Any other type
		// fails the cast.
		if (map.get("deviceTypeVersion") != null){
			if(map.get("deviceTypeVersion") instanceof String){
				String deviceTypeVersionStr = (String) map.get("deviceTypeVersion");
				deviceTypeVersion = Float.valueOf(deviceTypeVersionStr).floatValue();
			}else{
				deviceTypeVersion = (Float) map.get("deviceTypeVersion");
			}
		}

		if (deviceType != null) {
			map.put("deviceType", deviceType);
			map.put("deviceTypeVersion", deviceTypeVersion);
		}

		if ((isVwl != null) && (!isVwl.equals("")))
			map.put("isVwl", isVwl);
		if ((isSync != null) && (!isSync.equals("")))
			map.put("isSync", isSync);

		long organizationId = 0;
		// The organization is taken from the first source that gives one: an explicit
		// byUserOrganizationId string, then the logged-in user's root group from SecurityUtils,
		// then a lookup of creatorID, where an isMu user gets the currently managed organization.
		if (map.get("byUserOrganizationId") != null && !"".equals(map.get("byUserOrganizationId"))) {
			String byUserOrganizationId = (String)map.get("byUserOrganizationId");
			organizationId = Long.valueOf(byUserOrganizationId);
		} else if (SecurityUtils.getUserContainer() != null) {
			organizationId = SecurityUtils.getUserContainer().getUser().getRoot_group_id();
		} else {
			User logged = uInfo.getUserInfo((String) map.get("creatorID"));
			if (logged.isMu()) {
				organizationId = uInfo.getCurMngOrgId((String) map.get("creatorID"));
			} else {
				organizationId = uInfo.getRootGroupIdByUserId((String) map.get("creatorID"));
			}
		}
		// Organization 0 is not passed on. The caller's managed user groups are sent instead, so
		// the query can scope by groups.
		if(organizationId != 0){
			map.put("organizationId", organizationId);
		}else{
			//멀티테넌시 지원이나 아래 기능은 사용자의 부서로 그룹 이동시 필요한 기능임
			String userId = (String)map.get("creatorID");
			map.put("userManageGroupList", userGroupInfo.getUserManageGroupListByUserId(userId));
		}
		if (searchText != null && searchText.length() > 0) {
			// Search text is upper-cased and each "_" is prefixed with "^": "my_list" becomes
			// "MY^_LIST". This matters for a LIKE pattern that uses "^" as its escape character.
			map.put("searchText", searchText.toUpperCase().replaceAll("_", "^_"));
		}

		if (searchCreator != null && searchCreator.length() > 0) {
			map.put("searchCreator", searchCreator.toUpperCase().replaceAll("_", "^_"));
		}

		if ("UNGROUPED".equalsIgnoreCase(listType)) {
			// The UNGROUPED list needs the creator's root group id to find playlists that were
			// never moved into a group.
			map.put("groupRootId", getRootId(creatorID));
		}

		if (groupID != null && groupID.length() > 0) {
			// One id goes in as groupIDLong. Several ids clear groupID and go in as the list
			// groupIds: "3,8" gives [3, 8]. A non-numeric id throws NumberFormatException.
			String[] groupIdArray = groupID.split(",");
			List<Long> groupIds = new ArrayList<Long>();

			if (groupIdArray.length > 0) {
				if (groupIdArray.length == 1) {
					Long groupIDLong = new Long(groupIdArray[0]);
					map.put("groupIDLong",groupIDLong);
				} else if (groupIdArray.length > 1) {

					map.put("groupID", null);
					for (int idx=0; idx < groupIdArray.length; idx++) {
						groupIds.add(Long.parseLong(groupIdArray[idx]));
					}
					map.put("groupIds", groupIds);
				}
			}
		}

		if ("ORGAN".equalsIgnoreCase(listType)) {
			// Organization scoping for the ORGAN list happens through whereOrganMap, which
			// addWhereOrgan adds to this same copy.
			addWhereOrgan(map);
		}

		Boolean canReadUnshared = (Boolean) map.get("canReadUnshared");
		if (canReadUnshared == null) {
			map.put("canReadUnshared", false);
		}

		// Device type 조건추가를 위한 Parsing 작업.
		if (device_type != null && device_type.length() > 0) {
			// A comma-separated device_type string becomes an array for a filter over several
			// types. The pieces are not trimmed.
			String[] deviceTypeArray = device_type.split(",");

			if (deviceTypeArray != null && deviceTypeArray.length > 0) {
				map.put("deviceTypeArray", deviceTypeArray);
			}
		}

		if (sortColumn != null && sortColumn.length() > 0) {
			// Sort column and order are upper-cased. The order is applied only when a column is
			// given.
			map.put("sortColumn", ((String) map.get("sortColumn")).toUpperCase());

			if (sortOrder != null && sortOrder.length() > 0) {
				map.put("sortOrder", ((String) map.get("sortOrder")).toUpperCase());
			}
		}

		// 검색어에 카테고리 조건 추가.
		if (map.get("category") != null && !map.get("category").equals("")) {
			String category = (String) map.get("category");
			String[] categoryList = category.split(",");
			// When no playlist matches the categories, the single entry "null" keeps
			// playlistIdList non-empty for the mapper.
			List<Map<String, String>> contentIdList = getMapper().getPlaylistIdfromCategory(categoryList);
			List<String> playlistIds = new ArrayList<String>();
			if (contentIdList != null && contentIdList.size() > 0) {
				for (Map content : contentIdList) {
					playlistIds.add((String)content.get("playlist_id"));
				}
			} else {
				playlistIds.add("null");
			}

			map.put("playlistIdList", playlistIds);
		}
		
		// Constant values are put into the map under fixed keys so the mapper's statements can
		// read them as parameters.
		map.put("typeVersion", 2.0F);

		map.put("ConstSHARE_FLAG_DEFAULT", ContentConstants.SHARE_FLAG_DEFAULT);
		map.put("ConstGROUP_TYPE_UNGROUPED", "UNGROUPED");
		map.put("ConstGROUP_TYPE_GROUPED", "GROUPED");
		map.put("ConstGROUP_TYPE_USER", "USER");
		map.put("ConstGROUP_TYPE_ORGAN", "ORGAN");
		map.put("ConstGROUP_TYPE_SHARED", "SHARED");
		map.put("ConstGROUP_TYPE_ALL", "ALL");
		map.put("ConstGROUP_TYPE_DELETED", "DELETED");
		map.put("ConstTYPE_SOC", "SPLAYER");
		map.put("ConstTYPE_VERSION_1_0", CommonDataConstants.TYPE_VERSION_1_0);
		map.put("ConstTYPE_SOC2", "S2PLAYER");
		map.put("ConstTYPE_VERSION_2_0", CommonDataConstants.TYPE_VERSION_2_0);
		map.put("ConstTYPE_SOC3", "S3PLAYER");
		map.put("ConstTYPE_VERSION_3_0", CommonDataConstants.TYPE_VERSION_3_0);
		map.put("ConstTYPE_PREMIUM", "iPLAYER");
		map.put("ConstTYPE_APLAYER", "APLAYER");
		map.put("ConstTYPE_WPLAYER", "WPLAYER");
		map.put("ConstTYPE_LITE", "LPLAYER");

		map.put("ConstPLAYLIST_TYPE_PREMIUM", "0");
		map.put("ConstPLAYLIST_TYPE_SYNCPLAY", "3");
		map.put("ConstPLAYLIST_TYPE_AMS", "1");
		map.put("ConstPLAYLIST_TYPE_VWL", "2");
		map.put("ConstPLAYLIST_TYPE_VWL", "5");
		
		// playlist_type 필터.
		if (playlist_type != null && playlist_type.length() > 0) {

			// "0,3" becomes the filter list ["0", "3"]. The pieces are passed without trimming.
			String[] playlist_type_array = playlist_type.split(",");

			if (playlist_type_array != null && playlist_type_array.length > 0) {
				map.put("playlist_type_filter", Arrays.asList(playlist_type_array));
			}
		}
		
		if (search_start_date != null && search_start_date.length() > 0) {
			// Whole-day bounds: the start date gets " 00:00:00" and the end date " 23:59:59", so
			// the end day is included.
			map.put("searchStartDate", search_start_date+" 00:00:00");
		}
		
		if (search_end_date != null && search_end_date.length() > 0) {
			map.put("searchEndDate", search_end_date+" 23:59:59");
		}

		return map;
	}

	private PlaylistSearch getContentSearch(String searchId) throws NumberFormatException, SQLException {
		// An empty or missing id gives null. A non-numeric id throws NumberFormatException, as the
		// signature declares.
		if (searchId != null && searchId.length() > 0) {
			PlaylistSearchInfo searchInfo = PlaylistSearchInfoImpl.getInstance();
			PlaylistSearch condition = searchInfo.getPlaylistSearchBySearchId(new Long(searchId));
			return condition;
		}
		return null;
	}

	public void deleteContentFromPlaylist(String contentId) throws SQLException, Exception {

		// Removes the content from playlist content rows by content id alone. No version,
		// play-time or size totals are recomputed here.
		getMapper().deleteContentFromPlaylist(contentId);
	}

	public List<PlaylistContent> getContentOrderListOfPlaylist(String playlistId, Long versionId) {

		return getMapper().getContentOrderListOfPlaylist(playlistId, versionId);

	}

	public List<PlaylistContent> getSubPlaylistContentOrderListOfPlaylist(String playlistId, Long versionId) {

		return getMapper().getSubPlaylistContentOrderListOfPlaylist(playlistId, versionId);

	}

	public void updateContentOrder(int newContentOrder, String playlistId, Long versionId, Long oldContentOrder) throws SQLException, Exception {

		// Moves the entry at oldContentOrder to newContentOrder within one version. Other entries
		// are not shifted here.
		getMapper().updateContentOrder(newContentOrder, playlistId, versionId, oldContentOrder);
	}

	public void updateSubPlaylistContentOrder(int newContentOrder, String playlistId, Long versionId, Long oldContentOrder) throws SQLException, Exception {

		getMapper().updateSubPlaylistContentOrder(newContentOrder, playlistId, versionId, oldContentOrder);
	}

	public void updateContentCount(int contentCount, String playlistId, Long versionId) throws SQLException, Exception {

		getMapper().updateContentCount(contentCount, playlistId, versionId);
	}

	public List<SyncPlaylist> getSyncGroupInfo(String playlistId, Long versionId) throws SQLException, Exception {

		return getMapper().getSyncGroupInfo(playlistId, versionId);

	}

	public int getCountPlaylistVersionId(String playlistId) throws SQLException, Exception {

		return getMapper().getCountPlaylistVersionId(playlistId);
	}

	public int getUsedPlaylistCount(long organizationId) throws SQLException {
		return getMapper().getUsedPlaylistCount(organizationId);
	}

	public ContentFile getThumbFileInfo(String contentId) throws SQLException {

		return getMapper().getThumbFileInfo(contentId);
	}

	public boolean addTagConditionMapping(String playlistId, long versionId, long tagId, long tagConditionId) throws SQLException {

		return getMapper().addTagConditionMapping(playlistId, versionId, tagId, tagConditionId);
	}

	public List<PlaylistTag> getPlaylistTagConditionList(String playlistId, long versionId, long tagId) throws SQLException {

		return getMapper().getPlaylistTagConditionList(playlistId, versionId, tagId);
	}

	public ContentFile getTagPlaylistThumbFileInfo(String playlistId) throws SQLException {

		return getMapper().getTagPlaylistThumbFileInfo(playlistId);
	}

	/**
	 * @param playlistId
	 * @param versionId
	 * @return
	 * @throws SQLException
	 * @brief 태그 재생목록에서 Tag Condition 정보 삭제.
	 */
	public int deleteTagPlaylistCondition(String playlistId, Long versionId) throws SQLException {
		return getMapper().deleteTagPlaylistCondition(playlistId, versionId);
	}

	public int checkExistTagCondition(String playlistId, Long versionId, Long tagId, Long conditionId) throws SQLException {

		return getMapper().checkExistTagCondition(playlistId, versionId, tagId, conditionId);

	}

	public int checkTagPlaylist(String playlistId) throws SQLException {
		// "5" is the type addPlaylist treats as a tag playlist.
		return getMapper().checkTagPlaylist(playlistId, "5");
	}

	/**
	 * @param playlistId
	 * @return
	 * @throws SQLException
	 * @brief 태그 재생목록 삭제.
	 */
	public boolean deleteTagPlaylistPerm(String playlistId) throws SQLException {
		boolean rtn = false;
		SqlSession session = openNewSession(false);
		try {
			// Both deletes share one transaction. Their row counts are not checked, so true means
			// only that commit succeeded.
			getMapper(session).deleteTagPlaylistVersion(playlistId);
			getMapper(session).deleteTagPlaylistConditionPerm(playlistId);

			session.commit();
			rtn = true;
		} catch (SQLException e) {
			logger.error(e);
			session.rollback();
			return false;
		} finally {
			session.close();
		}
		return rtn;
	}

	public List<Map> getCntContentAtTagPlaylist(Long tagId, String conditionIds) throws SQLException {
		// A comma list of condition ids becomes an array, with no trimming of the pieces. An
		// absent or empty string sends null.
		String[] conditionStr = null;
		if(conditionIds != null && !conditionIds.equals(""))
			conditionStr =conditionIds.split(",");
		return getMapper().getCntContentAtTagPlaylist(tagId, conditionStr);
	}
	
	public List<Map> getCntContentAtTagPlaylist(Long tagId, String[] conditionIds) throws SQLException {
		// This overload passes an already split array straight through.
		return getMapper().getCntContentAtTagPlaylist(tagId, conditionIds);
	}
	
	public List<Map> getThumbContentAtTagPlaylistAll(Long tagId, String conditionIds) throws SQLException {
		// The three thumbnail helpers below split conditionIds the same way and differ only in the
		// mapper query they call.
		String[] conditionStr = null;
		if(conditionIds != null && !conditionIds.equals(""))
			conditionStr =conditionIds.split(",");
		return getMapper().getThumbContentAtTagPlaylistAll(tagId, conditionStr);
	}

	public List<Map> getThumbContentAtTagPlaylist(Long tagId, String conditionIds) throws SQLException {
		String[] conditionStr = null;
		if(conditionIds != null && !conditionIds.equals(""))
			conditionStr =conditionIds.split(",");
		return getMapper().getThumbContentAtTagPlaylist(tagId, conditionStr);
	}
	
	public List<Map> getAllThumbContentAtTagPlaylist(Long tagId, String conditionIds) throws SQLException {
		String[] conditionStr = null;
		if(conditionIds != null && !conditionIds.equals(""))
			conditionStr =conditionIds.split(",");
		return getMapper().getAllThumbContentAtTagPlaylist(tagId, conditionStr);
	}

	public List<PlaylistContent> getTagPlaylistTagList(String playlistId, Long versionId) throws SQLException {
		return getMapper().getTagPlaylistTagList(playlistId, versionId);
	}

	public List<PlaylistTagCondition> getTagPlaylistTagConditionList(String playlistId, Long versionId) throws SQLException {
		return getMapper().getTagPlaylistTagConditionList(playlistId, versionId);
	}

	// MI_CMS_INFO_PLAYLIST_VERSION_TAG_CONDITION
	public String getConditionIdWithTagNumber(long tagId, String[] tagConditionEqual, String[] tagConditionUp, String[] tagConditionDown) throws SQLException {
		// Returns the condition ids joined with ", ", skipping rows whose id is null. It returns
		// null when the mapper returns no rows. Callers in this class split on "," and trim each
		// piece.
		List<Map> rtn = getMapper().getConditionIdWithTagNumber(tagId, tagConditionEqual, tagConditionUp, tagConditionDown);
		StringBuffer rtnStr = new StringBuffer();
		if (rtn != null && rtn.size() > 0) {
			for (int i = 0; i < rtn.size(); i++) {
				Map map = rtn.get(i);

				if (map.get("tag_condition_id") != null) {
					if (i > 0)
						rtnStr.append(", ");
					rtnStr.append(String.valueOf((Long) map.get("tag_condition_id")));
				}
			}
			return rtnStr.toString();

		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public List<String> getListLinkedPlaylistProgramId(String playlistId) throws SQLException {
		return getMapper().getListLinkedPlaylistProgramId(playlistId);
	}

	public String getPlaylistTypeFromPlaylistId(String playlistId) throws SQLException {
		return getMapper().getPlaylistTypeFromPlaylistId(playlistId);
	}

	@SuppressWarnings("unchecked")
	public List<String> getListLinkedPlaylistPlaylistId(String playlistId) throws SQLException {
		return getMapper().getListLinkedPlaylistPlaylistId(playlistId);
	}
	
	// 시나리오 재생목록에서 시나리오 연결 상태 조회할때 사용
	public List<PlaylistContentTag> getContentTagListWithPlaylistId(String playlistId) throws SQLException {
		return getMapper().getContentTagListWithPlaylistId(playlistId);
	}
	
	// 시나리오 재생목록에서 각각의 시나리오 연결 상태가 임시 저장 되었을때 해당 리스트를 노출시키기 위해 사용.
	public List<String> getContentListWithTag(String playlistId, String contentId, Long versionId, Long contentOrder, List<Long> tagList) throws SQLException {
		return getMapper().getContentListWithTag(playlistId, contentId, versionId, contentOrder, tagList);
	}
	
	public String getOrganizationByPlaylistId(String playlistId) throws SQLException {
		return getMapper().getOrganizationByPlaylistId(playlistId);
	}

	public boolean checkMappingSchedule(long groupId, String userId) throws SQLException {

		boolean rtn = false;

		// Walks the playlists of every group returned for groupId. It stops at the first playlist
		// that isDeletablePlaylist rejects (used by a ruleset, locked, or scheduled) and returns
		// true.
		List<com.samsung.magicinfo.framework.content.entity.Group> groups = getMapper().getAllPlaylistGroups(groupId);
		if(groups != null && groups.size() > 0 ) {
			for(com.samsung.magicinfo.framework.content.entity.Group group : groups) {
				if(group != null && group.getGroup_id() > 0) {
					List<Map> playlistIds = getMapper().getGroupedPlaylistIdList(group.getGroup_id());
					if(playlistIds != null && playlistIds.size() > 0) {
						for(Map map : playlistIds) {
							String playlistId = (String)map.get("playlist_id");
							if(playlistId != null && !playlistId.equals("")) {
								// A null session id is passed, so the lock check runs without the
								// caller's session.
								if(!isDeletablePlaylist(playlistId, userId, null)) {
									rtn = true;
									break;
								}
							}
						}
					}
				}
				if(rtn)
					break;
			}
		}

		return rtn;
	}


	public boolean hasSubPlaylist(String playlistId) throws SQLException {
		// Counts sub-playlist entries of the playlist. deleteSubPlaylistMap uses this to decide
		// whether a parent's flag must be cleared.
		return getMapper().getCountSubPlaylistOfPlaylist(playlistId) > 0;
	}

	public int setHasSubPlaylist(String playlistId, Long versionId, Boolean hasSubPlaylist) throws SQLException {
		return getMapper().setHasSubPlaylist(playlistId, versionId, hasSubPlaylist);
	}
	
	public List<UserGroup> getPlayListGroupByUserId(String userId) throws SQLException {
		UserGroupInfo userInfo = UserGroupInfoImpl.getInstance();
		
		
		// Returns the user groups this user manages, not playlist groups.
		// getContentListExtraParams uses the same lookup for organization 0.
		return userInfo.getUserManageGroupListByUserId(userId);
	}

	public int getCountPlaylistToExpire(List<UserGroup> orgGroupIds, String userId, String stopDate, SelectCondition condition) throws SQLException {
		return getMapper().getCountPlaylistToExpire(orgGroupIds, userId, stopDate, condition);
	}

	public List<Playlist> getListPlaylistToExpire(int startPos, int pageSize, List<UserGroup> groupList, String stopDate, SelectCondition condition) throws SQLException {

		return getMapper().getListPlaylistToExpire(startPos, pageSize, groupList, stopDate, condition);
	}
	
	public int deleteContentTagFromPlaylist(String contentId) throws SQLException
	{
		return getMapper().deleteContentTagFromPlaylist(contentId);
	}
	
	public void updateContentOrderOfTag(String playlistId, Long versionId, String contentId, int newContentOrder) throws SQLException
	{
		getMapper().updateContentOrderOfTag(playlistId, versionId, contentId, newContentOrder);
	}
	
	// option value is orgnizationId
	public long getDefaultPlaylistGroupId(String userId, long orgnizationId) throws SQLException{
		// Delegates to getRootId with the given organization.
		return getRootId(userId, orgnizationId);
	}
 
	public void changeGroupIdOf_MI_CMS_MAP_GROUP_PLAYLIST(Long groupId, String fromUserId, Long organizationId) throws SQLException{
		// The ownership-transfer helpers below change group and creator ids across whole tables
		// for one user within an organization.
		getMapper().changeGroupIdOf_MI_CMS_MAP_GROUP_PLAYLIST(groupId, fromUserId, organizationId);
	}
	public void changeCreatorIdOf_MI_CMS_INFO_PLAYLIST(String fromUserId, String toUserId, Long organizationId) throws SQLException{
		getMapper().changeCreatorIdOf_MI_CMS_INFO_PLAYLIST(fromUserId, toUserId, organizationId);
	}
	public void changeCreatorIdOf_MI_CMS_INFO_PLAYLIST_VERSION(String fromUserId, String toUserId, Long organizationId) throws SQLException{
		getMapper().changeCreatorIdOf_MI_CMS_INFO_PLAYLIST_VERSION(fromUserId, toUserId, organizationId);
	}
	
	public void deleteGroupByCreatorId(String creatorId) throws SQLException{
		getMapper().deleteGroupByCreatorId(creatorId);
	}
	public long getCntAllPlaylists(String creatorId, Long organizationId) throws SQLException{
		return getMapper().getCntAllPlaylists(creatorId, organizationId);
	}
	
	public int deleteContentFromPlaylist(String playlistId, String contentId) throws Exception {
		int cnt = 0;
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		String playTime = "";
		
		try {
			// Without an active version, the removal is logged and 0 is returned without changes.
			Playlist playlist = getPlaylistActiveVerInfo(playlistId);
			if (playlist == null) {
				logger.error("[INFO][MagicInfo_ExpiredContentJob] Playlist is NULL : playlistId[" + playlistId + ", contentId["+contentId+"]");
				return cnt;
			}
			
			// Initial values
			playTime = playlist.getPlay_time(); // For printing in exception logs
			Long totalPlayTime = ContentUtils.getPlayTimeStr(playlist.getPlay_time());
			Long totalSize = playlist.getTotal_size();
			
			// 지울 컨텐츠의 PlayTime 은 MI_CMS_INFO_PLAYLIST_CONTENT 의 content_duration 에서 구한다.
			List<ContentTagEntity> contentTagEntityList = getPlaylistContentTagListAfterContentExpire(playlist.getPlaylist_id(), playlist.getVersion_id(), contentId);
			List<PlaylistContent> oldContentList = getContentList(playlistId, playlist.getVersion_id());
			List<PlaylistContent> newContentList = new ArrayList<PlaylistContent>();
			Long contentOrder = 1L;	
			
			if("3".equals(playlist.getPlaylist_type()))	// Sync play
			{				
				// Sync playlists are read as iGroupCount consecutive blocks of iContentCount
				// entries. With first sync id 0, last 2 and 6 entries, there are 3 groups of 2,
				// and slot 0 collects indices 0, 2 and 4.
				PlaylistContent playlistContent0 = oldContentList.get(0);
				PlaylistContent playlistContentN = oldContentList.get(oldContentList.size()-1);		
				int iGroupCount = Integer.valueOf(playlistContentN.getSync_play_id()) - Integer.valueOf(playlistContent0.getSync_play_id()) + 1;
				int iContentCount = oldContentList.size() / iGroupCount;
				String sProcessedContentList = "";
				for(int i=0; i < iContentCount ; i++)
				{
					List<PlaylistContent> unduplicatedPlaylistContentList = new ArrayList<PlaylistContent>(); 
					boolean bIsSameContent = false;
					String sContentList = "";
					boolean bIsSetPlayTime = false;
					for(int j=0; j < iGroupCount; j++)
					{
						// Slot i of group j sits at index i + iContentCount*j. Repeated content
						// ids within a slot are recorded only once.
						PlaylistContent tmpPlaylistContent = oldContentList.get(i+(iContentCount*j));						
						if( !sContentList.contains(tmpPlaylistContent.getContent_id()) )
						{
							sContentList += tmpPlaylistContent.getContent_id()+"|";
							if (contentId.equals(tmpPlaylistContent.getContent_id())){
								bIsSameContent = true;								
							}														
							unduplicatedPlaylistContentList.add(tmpPlaylistContent);
						}
						// The duration is subtracted once per slot, using the entry where the
						// expired content is first found.
						if(bIsSameContent && !bIsSetPlayTime)
						{
							totalPlayTime = totalPlayTime - tmpPlaylistContent.getContent_duration();
							bIsSetPlayTime = true;
						}												
					}
					// A slot containing the expired content is dropped from every group. Each
					// distinct content of that slot reduces the size once across all slots, which
					// sProcessedContentList tracks.
					if(bIsSameContent)
					{
						for(int j=0; j < unduplicatedPlaylistContentList.size() ; j++)
						{
							PlaylistContent tmpPlaylistContent = unduplicatedPlaylistContentList.get(j);		
							Content content = contentInfo.getContentActiveVerInfo(tmpPlaylistContent.getContent_id());
								
							if(content != null && !sProcessedContentList.contains(tmpPlaylistContent.getContent_id()))
							{
								totalSize = totalSize - content.getTotal_size();
							} 								
							if(!sProcessedContentList.contains(tmpPlaylistContent.getContent_id()))
								sProcessedContentList += tmpPlaylistContent.getContent_id()+"|";
						}
					}
					else
					{
						// A kept slot gives all of its group entries the same new order, so slots
						// stay aligned across groups.
						for(int j=0 ; j < iGroupCount ; j++)
						{
							PlaylistContent tmpPlaylistContent = oldContentList.get(i+(iContentCount*j));		
							tmpPlaylistContent.setContent_order(contentOrder);											

						    newContentList.add(tmpPlaylistContent);				
						}
						
						contentOrder++;							
					}
				}
			}
			else // Normal, Cloning and Scrolling playlist
			{			
				String sContentList = "";
				for (int i = 0; i < oldContentList.size(); i++) 
				{
					PlaylistContent playlistContent = oldContentList.get(i);
					// For ordinary playlists, each matching entry subtracts its own duration while
					// its content still resolves. The size is subtracted only once per content id.
					if (playlistContent.getContent_id().equals(contentId)){
						Content content = contentInfo.getContentActiveVerInfo(contentId);
						if(content != null)
						{
							totalPlayTime = totalPlayTime - playlistContent.getContent_duration();	
							if(!sContentList.contains(content.getContent_id()))
							{
								sContentList += content.getContent_id()+"|";						
								totalSize = totalSize - content.getTotal_size();
							}								
						}
					}				
				    else
				    {
				    	// Survivors are renumbered from 1 in their existing order.
				    	Long l = contentOrder;
						contentOrder++;
						playlistContent.setContent_order(l);						
				    	newContentList.add(playlistContent);
				    }
				}
			}

			// A non-empty result is written as a new version. Removing everything returns -2 and
			// leaves the playlist as it was, and any exception returns 0.
			if (newContentList.size() > 0) {
				playlist.setTotal_size(totalSize);
				playlist.setPlay_time(ContentUtils.getPlayTimeFormattedStr(totalPlayTime));
				playlist.setArr_content_list(newContentList);
				playlist.setContent_count(newContentList.size());
				playlist.setTagList(contentTagEntityList);
				
				cnt = addPlaylist(playlist);
						
			} else {
				cnt = -2;
			}
		} catch (Exception ex) {
			logger.error("[INFO][MagicInfo_ExpiredContentJob] PlayTime is NOT valid : playlistId[" + playlistId
					+ "], contentId[" + contentId + "]" + ", playTime[" + playTime +"]");
			logger.error("[MagicInfo_ExpiredContentJob] ", ex);
			return 0;
		}

		return cnt;
	}
	
	public List<ContentTagEntity> getPlaylistContentTagListAfterContentExpire(String playlistId, Long versionId, String contentId) throws SQLException{
		// No tag rows means null, and callers pass that on as the playlist's tag list.
		List<ContentTagEntity> list = getMapper().getPlaylistContentTagList(playlistId, versionId);
		
		if(list == null || list.size() == 0)
			return null;
		
		ContentTagEntity contentTagEntity;
		
		List<PlaylistContent> listOfContents = getMapper().getContentOrderListOfPlaylist(playlistId, versionId);
		Set<Long> expiredContentOrdersSet = new HashSet<Long>();
		Map<Long, Integer> nContentsExpiredUptoOrder = new HashMap<Long, Integer>();
		int curExpiredOrders = 0;
		// Maps each content order to the number of expired entries before it. Orders 1:A, 2:X,
		// 3:B, 4:X, 5:C with X expiring give {1:0, 2:0, 3:1, 4:1, 5:2}.
		for (PlaylistContent content : listOfContents) {
			nContentsExpiredUptoOrder.put(content.getContent_order(), curExpiredOrders);
			if (content.getContent_id().equals(contentId)) {
				expiredContentOrdersSet.add(content.getContent_order());
				++curExpiredOrders;
			}
		}

		List<ContentTagEntity> map = new ArrayList<ContentTagEntity>();
		int index = -1;
		long content_order = 0;
		
		for (ContentTagEntity tag : list) {
			// Tags attached to the expired entries are dropped.
			if (expiredContentOrdersSet.contains((long) tag.getContent_order())) {
				continue;
			}

			// A new entity starts whenever a row's order differs from content_order, the order
			// assigned last.
			if (tag.getContent_order() == content_order) {
				contentTagEntity = map.get(index);
			} else {
				++index;
				contentTagEntity = new ContentTagEntity();
				contentTagEntity.setContent_id(tag.getContent_id());
				int tagContentOrder = tag.getContent_order();
				int nContentsExpiredTillNow = nContentsExpiredUptoOrder.get((long) tagContentOrder);
				// The new order is the old order minus the expired entries before it. In the
				// example, order 5 becomes 3 and order 3 becomes 2.
				int newTagContentOrder = tagContentOrder - nContentsExpiredTillNow;
				contentTagEntity.setContent_order(newTagContentOrder);
				
				content_order = newTagContentOrder;
				contentTagEntity.setMatch_type(tag.getMatch_type());
				contentTagEntity.setTag_id_list(new ArrayList<Integer>());
				map.add(index, contentTagEntity);
			}

			contentTagEntity.getTag_id_list().add(Integer.valueOf(tag.getTag_id()));
		}
		
		return map;
	}

	public List getUpperPlaylist(String playlistId) throws Exception {
		return getMapper().getUpperPlaylist(playlistId);
	}
	
	public int getContentCountInTagPlaylist(String playlistId) throws Exception {
		return getMapper().getContentCountInTagPlaylist(playlistId);
	}
	
	public List<Map> getPlaylistInfoByContentId(String contentId) throws Exception {
		return getMapper().getPlaylistInfoByContentId(contentId);
	}

	// Update total_size MI_CMS_INFO_PLAYLIST_VERSION
	public int setTotalSize(String playlistId, long versionId, long totalSize) throws Exception {
		// Writes total_size for one version directly, outside any transaction.
		// updateParentPlaylists uses the same kind of write through PlaylistInfo.
		return getMapper().setTotalSize(playlistId, versionId, totalSize);
	}
	
	// MI_CMS_INFO_PLAYLIST_CONTENT : Update content duration
	public int setContentDurationByVersionOfPlaylist(String playlistId, long versionId, String contentId, long contentDuration) throws Exception {
		return getMapper().setContentDurationByVersionOfPlaylist(playlistId, versionId, contentId, contentDuration);
	}
	
	// MI_CMS_INFO_PLAYLIST_CONTENT : Update content duration milli
	public int setContentDurationMilliByVersionOfPlaylist(String playlistId, long versionId, String contentId, String contentDurationMilli) throws Exception {
		return getMapper().setContentDurationMilliByVersionOfPlaylist(playlistId, versionId, contentId, contentDurationMilli);
	}

	//REST API Layer

	public List<Group> getGroupListByOrganizationId(Long organizationId) throws SQLException {
		return getMapper().getGroupListByOrganizationId(organizationId);
	}
	
	public List<String> getPlaylistIdListByPlaylistName(String[] playlistNameList) throws SQLException {
		return getMapper().getPlaylistIdListByPlaylistName(playlistNameList);
	}
	
	public List<String> getPlaylistIdListByRegex(String regex) throws SQLException {
		return getMapper().getPlaylistIdListByRegex(regex);
	}
	
	public List<V2PlaylistScheduleMappingResource> getPlaylistScheduleMapping(List<String> playlistIds) throws SQLException {
		return getMapper().getPlaylistScheduleMapping(playlistIds);
	}
	
	public List<Group> getPlayListGroupBySearch(String searchText, long organizationId, String userId) throws SQLException {
		return getMapper().getPlayListGroupBySearch(searchText, organizationId, userId);
	}
	
	public List<Group> getPlayListGroupBySearch(String searchText, long organizationId) throws SQLException {
		return getMapper().getPlayListGroupBySearch(searchText, organizationId, null);
	}
	
	public List<V2ParentsGroup> getParentsGroupList(int pGroupId) throws SQLException {
		return getMapper().getParentsGroupList(pGroupId);
	};
	
	
	public Long getOrganizationIdByGroupId(Long groupId) throws SQLException {
		return getMapper().getOrganizationIdByGroupId(groupId);
	}
	
	public List<Group> getSubGroupList(Long groupId, boolean recursive, Long organizationId) throws SQLException {
		// Same depth-first collection as getChildGroupList, scoped by organization only and not by
		// creator.
		List<Group> groupList = new ArrayList<Group>();
		List<Group> resList = null;
		resList = getMapper().getSubGroupList(groupId, organizationId);
		groupList.addAll(resList);

		if (recursive) {
			for (int i = 0; i < resList.size(); i++) {
				Group group = resList.get(i);
				groupList.addAll(getSubGroupList(group.getGroup_id(), recursive, organizationId));
			}
		}

		return groupList;
	}
	
	public List<Playlist> getPlaylistListByFilter(Map map, int startPos, int pageSize) throws SQLException {
		try {
			// Uses the filter-map builder instead of getContentListExtraParams, and turns the
			// 1-based start position into a 0-based offset like getSearchListPage.
			Map<String, Object> mapWithParams = getContentListByFilter(map);

			startPos--;
			mapWithParams.put("startPos", startPos);
			mapWithParams.put("pageSize", pageSize);

			return getMapper().getPlaylistListPage(mapWithParams);
		} catch (Exception e) {
			logger.error(e);
		}
		return null;
	}
	
	@SuppressWarnings("unchecked")
	private Map<String, Object> getContentListByFilter(Map orginalMap)  throws SQLException {
	    // Builds the same kind of parameter map as getContentListExtraParams, with these
	    // differences: hasContentManage is not defaulted, deviceTypeVersion must already be a
	    // Float, the category fallback is "-1" instead of "null", and ConstTYPE_LITE is not added.
	    Map<String, Object> map = new HashMap<String, Object>(orginalMap);
		String listType = (String) map.get("listType");
		String searchText = (String) map.get("searchText");
		String searchCreator = (String) map.get("searchCreator");
		String searchId = (String) map.get("searchID");
		String sortColumn = (String) map.get("sortColumn");
		String sortOrder = (String) map.get("sortOrder");
		String groupID = (String) map.get("groupID");
		String creatorID = (String) map.get("creatorID");
		String device_type = (String) map.get("device_type");		
		String playlist_type = (String) map.get("playlist_type");
		String search_start_date = (String) map.get("startDate");
		String search_end_date = (String) map.get("endDate");
		
		// 광고 스케줄에 사용되는 playlist 정보를 위한 param
		if (map.get("adSchedule") != null) {
			map.put("adSchedule", (String) map.get("adSchedule"));			
		}
		
		UserInfo uInfo = UserInfoImpl.getInstance();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		String isVwl = (String) map.get("isVwl");
		String isSync = (String) map.get("isSync");
		String deviceType = null;
		if (map.get("deviceType") != null){
			deviceType = (String) map.get("deviceType");
		}
		float deviceTypeVersion = 0;
		if (map.get("deviceTypeVersion") != null){
			// The value is cast straight to Float, so a String here throws ClassCastException,
			// which the calling method logs and turns into null or 0.
			deviceTypeVersion = (Float) map.get("deviceTypeVersion");
		}

		if (deviceType != null) {
			map.put("deviceType", deviceType);
			map.put("deviceTypeVersion", deviceTypeVersion);
		}

		if ((isVwl != null) && (!isVwl.equals("")))
			map.put("isVwl", isVwl);
		if ((isSync != null) && (!isSync.equals("")))
			map.put("isSync", isSync);

		long organizationId = 0;
		if (map.get("byUserOrganizationId") != null && !"".equals(map.get("byUserOrganizationId"))) {
			String byUserOrganizationId = (String)map.get("byUserOrganizationId");
			organizationId = Long.valueOf(byUserOrganizationId);
		} else if (SecurityUtils.getUserContainer() != null) {
			organizationId = SecurityUtils.getUserContainer().getUser().getRoot_group_id();
		} else {
			User logged = uInfo.getUserInfo((String) map.get("creatorID"));
			if (logged.isMu()) {
				organizationId = uInfo.getCurMngOrgId((String) map.get("creatorID"));
			} else {
				organizationId = uInfo.getRootGroupIdByUserId((String) map.get("creatorID"));
			}
		}
		if(organizationId != 0){
			map.put("organizationId", organizationId);
		}else{
			//멀티테넌시 지원이나 아래 기능은 사용자의 부서로 그룹 이동시 필요한 기능임
			String userId = (String)map.get("creatorID");
			map.put("userManageGroupList", userGroupInfo.getUserManageGroupListByUserId(userId));
		}
		if (searchText != null && searchText.length() > 0) {
			map.put("searchText", searchText.toUpperCase().replaceAll("_", "^_"));
		}

		if (searchCreator != null && searchCreator.length() > 0) {
			map.put("searchCreator", searchCreator.toUpperCase().replaceAll("_", "^_"));
		}

		if ("UNGROUPED".equalsIgnoreCase(listType)) {
			map.put("groupRootId", getRootId(creatorID));
		}

		if (groupID != null && groupID.length() > 0) {
			String[] groupIdArray = groupID.split(",");
			List<Long> groupIds = new ArrayList<Long>();

			if (groupIdArray.length > 0) {
				if (groupIdArray.length == 1) {
					Long groupIDLong = new Long(groupIdArray[0]);
					map.put("groupIDLong",groupIDLong);
				} else if (groupIdArray.length > 1) {

					map.put("groupID", null);
					for (int idx=0; idx < groupIdArray.length; idx++) {
						groupIds.add(Long.parseLong(groupIdArray[idx]));
					}
					map.put("groupIds", groupIds);
				}
			}
		}

		if ("ORGAN".equalsIgnoreCase(listType)) {
			addWhereOrgan(map);
		}

		Boolean canReadUnshared = (Boolean) map.get("canReadUnshared");
		if (canReadUnshared == null) {
			map.put("canReadUnshared", false);
		}

		// Device type 조건추가를 위한 Parsing 작업.
		if (device_type != null && device_type.length() > 0) {
			String[] deviceTypeArray = device_type.split(",");

			if (deviceTypeArray != null && deviceTypeArray.length > 0) {
				map.put("deviceTypeArray", deviceTypeArray);
			}
		}

		if (sortColumn != null && sortColumn.length() > 0) {
			map.put("sortColumn", ((String) map.get("sortColumn")).toUpperCase());

			if (sortOrder != null && sortOrder.length() > 0) {
				map.put("sortOrder", ((String) map.get("sortOrder")).toUpperCase());
			}
		}

		// 검색어에 카테고리 조건 추가.
		if (map.get("category") != null && !map.get("category").equals("")) {
			String category = (String) map.get("category");
			String[] categoryList = category.split(",");
			List<Map<String, String>> contentIdList = getMapper().getPlaylistIdfromCategory(categoryList);
			List<String> playlistIds = new ArrayList<String>();
			if (contentIdList != null && contentIdList.size() > 0) {
				for (Map content : contentIdList) {
					playlistIds.add((String)content.get("playlist_id"));
				}
			} else {
				// When no playlist matches the categories, "-1" keeps playlistIdList non-empty for
				// the mapper.
				playlistIds.add("-1");
			}

			map.put("playlistIdList", playlistIds);
		}
		
		map.put("typeVersion", 2.0F);

		map.put("ConstSHARE_FLAG_DEFAULT", ContentConstants.SHARE_FLAG_DEFAULT);
		map.put("ConstGROUP_TYPE_UNGROUPED", "UNGROUPED");
		map.put("ConstGROUP_TYPE_GROUPED", "GROUPED");
		map.put("ConstGROUP_TYPE_USER", "USER");
		map.put("ConstGROUP_TYPE_ORGAN", "ORGAN");
		map.put("ConstGROUP_TYPE_SHARED", "SHARED");
		map.put("ConstGROUP_TYPE_ALL", "ALL");
		map.put("ConstGROUP_TYPE_DELETED", "DELETED");
		map.put("ConstTYPE_SOC", "SPLAYER");
		map.put("ConstTYPE_VERSION_1_0", CommonDataConstants.TYPE_VERSION_1_0);
		map.put("ConstTYPE_SOC2", "S2PLAYER");
		map.put("ConstTYPE_VERSION_2_0", CommonDataConstants.TYPE_VERSION_2_0);
		map.put("ConstTYPE_SOC3", "S3PLAYER");
		map.put("ConstTYPE_VERSION_3_0", CommonDataConstants.TYPE_VERSION_3_0);
		map.put("ConstTYPE_PREMIUM", "iPLAYER");
		map.put("ConstTYPE_APLAYER", "APLAYER");
		map.put("ConstTYPE_WPLAYER", "WPLAYER");
		map.put("ConstPLAYLIST_TYPE_PREMIUM", "0");
		map.put("ConstPLAYLIST_TYPE_SYNCPLAY", "3");
		map.put("ConstPLAYLIST_TYPE_AMS", "1");
		map.put("ConstPLAYLIST_TYPE_VWL", "2");
		map.put("ConstPLAYLIST_TYPE_VWL", "5");
		
		// playlist_type 필터.
		if (playlist_type != null && playlist_type.length() > 0) {

			String[] playlist_type_array = playlist_type.split(",");

			if (playlist_type_array != null && playlist_type_array.length > 0) {
				map.put("playlist_type_filter", Arrays.asList(playlist_type_array));
			}
		}
		
		if (search_start_date != null && search_start_date.length() > 0) {
			map.put("searchStartDate", search_start_date+" 00:00:00");
		}
		
		if (search_end_date != null && search_end_date.length() > 0) {
			map.put("searchEndDate", search_end_date+" 23:59:59");
		}

		return map;
	
	}

	public int getPlaylistListByFilterCnt(Map map) throws SQLException {
		try {
			// Counts with the filter-map builder, so it matches getPlaylistListByFilter for the
			// same map. A failure gives 0.
			return getMapper().getPlaylistListCnt(getContentListByFilter(map));
		} catch (Exception e) {
			logger.error(e);
		}
		return 0;
	}

	/**
	 * 선택한 재생목록 버전을 삭제한다.
	 * @param playlistId 재생목록 ID
	 * @param playlistVersionId 재생목록 버전
	 * @param userId 사용자 ID
	 * @return 처리된 행 수
	 * @throws SQLException
	 */
	public int deletePlaylistVersion(String playlistId, String playlistVersionId, String userId) throws SQLException {
		// Unlike the four-argument overload, this runs only the version-row statement, with no
		// session, map cleanup, sync cleanup or unlock. A non-numeric version string throws
		// NumberFormatException.
		Long versionId = Long.parseLong(playlistVersionId);
		return getMapper().deletePlaylistVersion(playlistId, versionId, userId);
	}
	
	/**
	 * 재생목록을 삭제한다.
	 * @param playlistId 재생목록 ID
	 * @return 처리된 행 수
	 * @throws SQLException
	 */
	public int deletePlaylist(String playlistId) throws SQLException {
		return getMapper().deletePlaylist(playlistId);
	}
	
	public int deleteSubPlaylistMapping(String subPlaylistId) throws SQLException {
		return getMapper().deleteSubPlaylistMapping(subPlaylistId);
	}
	
	public Long getPlaylistMaxVer(String playlistId) throws SQLException {
		return getMapper().getPlaylistMaxVer(playlistId);
	}
	
	public int setVersionPlaylistActive(String playlistId, Long versionId) throws SQLException {
		return getMapper().setVersionPlaylistActive(playlistId, versionId);
	}	
	
	/**
	 * 선택한 playlist version 존재 유무 판단
	 * @param playlistId
	 * @param playlistVersionId
	 * @return
	 * @throws SQLException
	 */
	public Boolean isExistMapPlaylistID(String playlistId, Long playlistVersionId) throws SQLException {
		try {
			// A failed query answers false, the same as a missing mapping.
			return getMapper().isExistMapPlaylistID(playlistId, playlistVersionId) > 0;
		} catch (Exception e) {
			logger.error(e);
		}
		
		return false;
	}
	
	public List getActivePlaylistCountOne(String contentId) {
		try {
			// A SQLException is logged and gives null.
			return getMapper().getActivePlaylistCountOne(contentId);
		} catch (SQLException e) {
			logger.error(e);
		}
		return null;
	}
	
	public int setPlaylistModifiedDate(String playlistId) throws SQLException {
			// Touches the modified date in its own statement. The multi-step writes above call the
			// mapper directly inside their sessions instead.
			return getMapper().setPlaylistModifiedDate(playlistId);
	}

	public List<Map> getContentCountByPlaylist() throws SQLException {
		return getMapper().getContentCountByPlaylist();
	}
	
	public List<Map> getContentTypeCountByPlaylist() throws SQLException {
		return getMapper().getContentTypeCountByPlaylist();
	}
	
	public List<Map> getPlaylistCountByPlaylistType() throws SQLException {
		return getMapper().getPlaylistCountByPlaylistType();
	}
	
	public int getPlaylistGroupTotalCount() throws SQLException {
		return getMapper().getPlaylistGroupTotalCount();
	}

	public int getPlaylistCountBySubPlaylist(String subPlaylistId) throws SQLException{
		return getMapper().getPlaylistCountBySubPlaylist(subPlaylistId);
	}
}
