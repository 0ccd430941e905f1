/*
 * Reads content and playlist details through the ContentInfoImpl singleton and the premium
 * playlist DAO, and can roll a content item back by one version. No state is kept between calls.
 * SQLException reaches the caller from every method except getContentThumbInfo, which logs it.
 */
package com.samsung.magicinfo.service.content;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class ContentInfoService {
	Logger logger = LoggingManagerV2.getLogger(ContentInfoService.class);
	
	/**
	 * A null contentId skips the DAO and returns null.
	 */
	public List<ContentFile> getActiveFileList(String contentId ) throws SQLException{
		
		List<ContentFile> result = null;
		ContentInfo cInfo = ContentInfoImpl.getInstance();
		
		if( contentId != null )
		{
			result = cInfo.getActiveFileList( contentId );
		}
		
		return result;
	}
	
	
	/**
	 * Follows a template content id to the DLK contents that use it. Each row from
	 * getDlkContentIdByTemplateId is a map whose DLK_CONTENT_ID value is looked up for its active
	 * version, keeping the DAO's order. A null id or a null row list gives an empty list.
	 */
	public List<Content> getContentList(String lftContentId) throws SQLException {
		List<Content> result = new ArrayList<>();
		List dlkContentIdList = null;
		
		ContentInfo cInfo = ContentInfoImpl.getInstance();
		
		if(lftContentId != null) {
			dlkContentIdList = cInfo.getDlkContentIdByTemplateId(lftContentId);
		}
		
		if(dlkContentIdList != null) {
			
			Map dlkContent; 
			String dlkContentId;
			for(int i=0; i < dlkContentIdList.size(); i++){
				dlkContent = (Map) dlkContentIdList.get(i);
				dlkContentId = dlkContent.get("DLK_CONTENT_ID").toString();
				result.add(cInfo.getContentActiveVerInfo(dlkContentId));			
			}
		}
		return result;
	}
	
	public String getContentThumbInfo(String contentId) {
		String result = "";
		logger.info("contentId = " + contentId);
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		try {
			Content content = contentInfo.getContentActiveVerInfo(contentId);
			// Builds thumb_id=<id>&thumb_filename=<name>//<content name>, for example
			// "thumb_id=T1&thumb_filename=a.png//Promo". On SQLException the empty string is
			// returned.
			result = "thumb_id=" + content.getThumb_file_id() + "&thumb_filename=" + content.getThumb_file_name();
			result = result + "//";
			result = result + content.getContent_name();
		} catch (SQLException e) {
			logger.error("", e);
		}
		return result;
	}
	
	public Long canUpdateContent(String contentID) throws SQLException {
		Long result = Long.valueOf(0L);
		
		ContentInfo cmsDao = ContentInfoImpl.getInstance();
		
		// The next version minus 1 is the current version, and minus 2 is the version before it.
		// With a next version of 5, nowVersion is 4 and oldVersion is 3.
		Long oldVersion = Long.valueOf(cmsDao.getContentNextVer(contentID).longValue() - 2L);
		Long nowVersion = Long.valueOf(cmsDao.getContentNextVer(contentID).longValue() - 1L);
		Content oldContent = cmsDao.getContentVerInfo(contentID, oldVersion);
		Content nowContent = cmsDao.getContentVerInfo(contentID, nowVersion);
		// Only when the previous version targets SPLAYER and the current one targets iPLAYER is
		// the previous version made active again and the current one deleted; the restored version
		// number is then returned. Otherwise nothing changes and 0 is returned.
		if ((oldContent != null) && (oldContent.getDevice_type().equals("SPLAYER")) && (nowContent.getDevice_type().equals("iPLAYER"))) {
			cmsDao.setContentActive(contentID, oldVersion);
			cmsDao.deleteVersionContent(contentID, nowVersion);
			result = oldVersion;
		}
		return result;
	}
	
	public String checkContentValidation(String contentID) throws Exception {
		ContentInfo cmsDao = ContentInfoImpl.getInstance();
		String versionStr = cmsDao.getActiveVersionByContentId(contentID);
		// The active version comes back as a string and is parsed to Long, so a non-numeric value
		// throws NumberFormatException.
		String resultStr = cmsDao.checkContentValidation(contentID, Long.valueOf(versionStr));
		logger.error("[ContentSchedule]Check Content Validation. ContentID : " + contentID + ", Result:" + resultStr);
		
		return resultStr;
	}

	public int getCntSyncGoup(String playlistId) throws SQLException {
		PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl("PREMIUM");
		long versionId = pInfo.getPlaylistActiveVersionId(playlistId);
		int syncGroupCount = pInfo.getCountSyncGroup(playlistId, versionId);
		return syncGroupCount;
	}
}
