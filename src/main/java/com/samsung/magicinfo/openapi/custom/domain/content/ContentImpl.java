package com.samsung.magicinfo.openapi.custom.domain.content;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.openapi.custom.openEntity.content.ContentCondition;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.Logger;

/**
 * Builds the parameter map for content and playlist listing; each getInstance call returns a new
 * object.
 */
public class ContentImpl implements ContentIF {
	static Logger logger = LoggingManagerV2.getLogger(ContentImpl.class);

	private ContentImpl() {
		super();
	}

	public static ContentIF getInstance() {
		return new ContentImpl();
	}

	public PagedListInfo getContentList(String userId, ContentCondition condition) throws Exception {

		ContentInfo mgr = ContentInfoImpl.getInstance();

		PagedListInfo result;
		Map map = new HashMap();

		map.put("sortColumn", condition.getSortName());
		map.put("sortOrder", condition.getSortDir());
		map.put("searchText", condition.getSearchText());
		map.put("mediaType", condition.getSearchMediaType());
		map.put("creatorID", condition.getSearchCreatorId());
		map.put("expirationStatusFilter", condition.getExpirationStatusFilter());

		/*
		 * =======================================================================
		 * 현재 검색하고 있는 그룹의 ID(groupID) 및 검색 유형(listType - GROUPED / ALL / TRASH)
		 * =======================================================================
		 */

		if ("trash".equalsIgnoreCase(condition.getSearchType())) { // ==== TRASH
			// The search type is matched ignoring case, so "TRASH" and "trash" both list deleted
			// items.
			map.put("listType", "DELETED");
		} else if ("all".equalsIgnoreCase(condition.getSearchType()) || condition.getSearchType() == null
				|| condition.getSearchType().trim().equals("")) { // ==== ALL
			// The literal is the receiver of equalsIgnoreCase, so a null search type is handled
			// before trim is ever called on it.
			map.put("listType", "ALL");
		} else { // ==== 현재 선택된 그룹을 기준으로, 하위 그룹 및 컨텐츠 출력.
			// Any other search type is taken as a group ID, e.g. "12" gives groupID "12" with
			// listType GROUPED.
			map.put("groupID", condition.getSearchType());
			map.put("listType", "GROUPED");
		}
		/*
		 * =======================================================================
		 * 특정 크리에이터가 올린 컨텐츠 목록만 보여주기 위한 Creator ID searchCreatorID:
		 * 컨텐츠 창작자 그룹 권한있는 계정의 경우 searchCreatorID를 넘겨줌 권한없이 자신이 올린 컨텐츠 목록만 확인하는
		 * 경우 별도로 searchCreatorID를 넘겨주지 않으며, 아래 코드에 의해 userId(자신의 아이디)가 추가.
		 * =======================================================================
		 */
		if (condition.getSearchCreatorId() != null && !condition.getSearchCreatorId().equals("")) {
			// This replaces the creatorID put above; an empty string is treated the same as null.
			map.put("creatorID", condition.getSearchCreatorId());
		} else {
			map.put("creatorID", userId);
		}

		// Paging values are passed through unchanged, and the last argument names the query to
		// run.
		result = mgr.getPagedList(condition.getStartPos(), condition.getPageSize(), map, "getContentList");

		return result;
	}

	@Override
	public PagedListInfo getPlaylistList(String userId, ContentCondition condition) throws Exception {
		// Uses the same map rules as getContentList except that no mediaType key is set, so
		// changes to the search-type or creator rules belong in both methods.
		PlaylistInfo mgr = PlaylistInfoImpl.getInstance();

		PagedListInfo result;
		Map map = new HashMap();

		map.put("sortColumn", condition.getSortName());
		map.put("sortOrder", condition.getSortDir());
		map.put("searchText", condition.getSearchText());
		map.put("creatorID", condition.getSearchCreatorId());
		map.put("expirationStatusFilter", condition.getExpirationStatusFilter());
		
		/*
		 * =======================================================================
		 * 현재 검색하고 있는 그룹의 ID(groupID) 및 검색 유형(listType - GROUPED / ALL / TRASH)
		 * =======================================================================
		 */
		
		if ("trash".equalsIgnoreCase(condition.getSearchType())) { // ==== TRASH
			map.put("listType", "DELETED");
		} else if ("all".equalsIgnoreCase(condition.getSearchType()) || condition.getSearchType() == null
				|| condition.getSearchType().trim().equals("")) { // ==== ALL
			map.put("listType", "ALL");
		} else { // ==== 현재 선택된 그룹을 기준으로, 하위 그룹 및 컨텐츠 출력.
			map.put("groupID", condition.getSearchType());
			map.put("listType", "GROUPED");
		}
		/*
		 * =======================================================================
		 * 특정 크리에이터가 올린 컨텐츠 목록만 보여주기 위한 Creator ID searchCreatorID:
		 * 컨텐츠 창작자 그룹 권한있는 계정의 경우 searchCreatorID를 넘겨줌 권한없이 자신이 올린 컨텐츠 목록만 확인하는
		 * 경우 별도로 searchCreatorID를 넘겨주지 않으며, 아래 코드에 의해 userId(자신의 아이디)가 추가.
		 * =======================================================================
		 */
		if (condition.getSearchCreatorId() != null && !condition.getSearchCreatorId().equals("")) {
			map.put("creatorID", condition.getSearchCreatorId());
		} else {
			map.put("creatorID", userId);
		}
		// Same paging call as for content, but with the playlist query name.
		result = mgr.getPagedList(condition.getStartPos(), condition.getPageSize(), map, "getPlaylistList");
		return result;
	}

}
