/*
 * Declares paged content and playlist list queries, each filtered by a ContentCondition on behalf
 * of the given user.
 */
package com.samsung.magicinfo.openapi.custom.domain.content;

import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.openapi.custom.openEntity.content.ContentCondition;

public interface ContentIF {

	PagedListInfo getContentList(String userId, ContentCondition info) throws Exception;

	PagedListInfo getPlaylistList(String userId, ContentCondition info) throws Exception;
}
