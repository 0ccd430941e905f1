/*
 * Adds content items to playlists and removes them, taking both lists as comma-separated id
 * strings and passing the split arrays to the playlist DAO.
 * addContentToPlaylistAndGetContentThumbInfo calls addContentToPlaylist. If anything was added, it
 * builds a "//"-separated string from the first content's thumbnail, its name and a count. On the
 * add path, DAO exceptions propagate, while deleteContentFromPlaylist logs them and reports the
 * outcome as a boolean.
 */
package com.samsung.magicinfo.service.content;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.ContentUtils;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;

import org.apache.logging.log4j.Logger;

public class PlaylistInfoService{

	Logger logger = LoggingManagerV2.getLogger(PlaylistInfoService.class);

	public int addContentToPlaylist(String contentList, String playlistList, String userId )throws ConfigException, SQLException, Exception {
		
		int result = 0;
		
		PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
		
		// Splitting "a,b" gives ["a","b"]; an empty string gives one empty element, so it still
		// reaches the DAO as one blank id.
		String[] arrPlaylistList = playlistList.split(",");
		String[] arrContentList = contentList.split(",");
		
		// Called outside the try, so any exception from the DAO goes straight to the caller.
		int numofresult = pInfo.addContentToPlaylist(arrPlaylistList, arrContentList, userId);

		try {
			// Zero or negative DAO results leave result at 0, so the method returns either a
			// positive count or 0.
			if(numofresult > 0){
				result = numofresult;
			}
		}catch(Exception e) {
			logger.error("",e);
		}
		return result;
	}
	
	public String addContentToPlaylistAndGetContentThumbInfo(String contentList, String playlistList, String userId  )throws ConfigException, SQLException, Exception {
		
		String result = "";
		String [] arrPlaylistList = playlistList.split(",");
		
		logger.info("contentList = "+contentList + ", playlistList = "+ playlistList +", userId = "+ userId);

		int addResult = addContentToPlaylist(contentList, playlistList, userId);
		
		// Playlist count minus the number added, floored at 0; for example, 3 playlists and 1
		// added gives 2, and 2 playlists and 5 added gives -3, raised to 0.
		int number = arrPlaylistList.length - addResult;
		if(number < 0)number = 0;
		
		if(addResult > 0)
		{
			ContentInfo contentInfo = ContentInfoImpl.getInstance();
			String[] arrContentList = contentList.split(",");
			try
			{
				// Only the first content id is looked up, so the thumbnail info describes that
				// item alone.
				Content content = contentInfo.getContentActiveVerInfo(arrContentList[0]);
				// When the media type fails checkPlaylistContent, result stays the empty string.
				if(ContentUtils.checkPlaylistContent(content.getMedia_type()))
				{
					// With thumb id T, file name f.png, content name N and number 2, the result is
					// "thumb_id=T&thumb_filename=f.png//N//2".
					result = "thumb_id=" + content.getThumb_file_id() + "&thumb_filename=" + content.getThumb_file_name();
					result += "//";
					result += content.getContent_name();
					result += "//";
					result += number;
				}
			}
			catch(SQLException e) {
				logger.error("",e);
			}
		}
		return result;
	}

	public boolean deleteContentFromPlaylist(String contentIdList, String playlistIdList, String userID, String sessionID){
		
		boolean result = false;
		PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
		String[] arrPlaylistIdList = playlistIdList.split(",");
		String[] arrContentIdList = contentIdList.split(",");

		try {
			// True only when the DAO reports more than zero rows deleted; any exception is logged
			// and false is returned.
			if(pInfo.deleteContentFromPlaylist(arrPlaylistIdList, arrContentIdList, userID, sessionID) > 0){
				result = true;
			}

		}catch(ConfigException e) {
			logger.error("",e);
		}catch(SQLException e) {
			logger.error("",e);
		}catch(Exception e) {
			logger.error("",e);
		}
		return result;
	}
	
}
