/*
 * Fetches the tag id list for one content item at a given position in a playlist version, and
 * turns a comma-separated list of tag ids into a comma-separated list of tag values.
 */
package com.samsung.magicinfo.service.content;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;

import java.sql.SQLException;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;

public class TagService{

	Logger logger = LoggingManagerV2.getLogger(TagService.class);

	/*
	 * Get the Playlist Content Tag Id List
	 */

	public String getPlaylistContentTagIdList(String playlistId, String versionID, String contentId, String contentOrder){

		String result = "";
		PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();

		if(playlistId != null && contentId != null){
			// Queries version versionID minus one, so "5" looks up version 4; versionID and
			// contentOrder must parse as numbers or NumberFormatException is thrown.
			result = pInfo.getTagIdListString(playlistId, (Long.parseLong(versionID) - 1), contentId, Integer.parseInt(contentOrder));
		}
		
		return result;
	}

	public String getPlaylistContentTagValueList(String tagId)throws NumberFormatException, SQLException {

		StringBuffer tagValue = new StringBuffer();

		// Null, empty or whitespace-only input returns "".
		if(StringUtils.isNotBlank(tagId)) {

			TagInfoImpl pInfo = TagInfoImpl.getInstance();
			String[] arrTagId = tagId.split(",");			

			for(int i=0; i<arrTagId.length; i++) {
				// Each id must parse as an integer; values are joined in input order with commas
				// between them, so ids "3,7" give "v3,v7".
				tagValue.append(pInfo.getTag(Integer.parseInt(arrTagId[i])).getTag_value());
				if(i != arrTagId.length-1) tagValue.append(",");
			}
		}

		return tagValue.toString();
	}

}
