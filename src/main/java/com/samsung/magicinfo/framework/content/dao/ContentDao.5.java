package com.samsung.magicinfo.framework.content.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.TemplateDisplay;
import com.samsung.magicinfo.framework.content.entity.TemplateElement;
import com.samsung.magicinfo.framework.content.entity.TemplateElementData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.ftpserver.db.DownloadInfoImpl;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class ContentDao extends SqlSessionBaseDao<ContentDaoMapper> {

	private Logger logger = LoggingManagerV2.getLogger(ContentDao.class);

	public List getContentIdListByDlkContentId(String dlkContentId, long versionId) throws SQLException {
		return getMapper().getContentIdListByDlkContentId(dlkContentId, versionId, "LFT");
	}

	/**
	 * Any failure, not only SQLException, is logged and reported as "no mapping".
	 */
	public Boolean isExistTempateContentMapping(String contentId) throws SQLException {
		try {
			int cnt = getMapper().countExistTempateContentMapping(contentId, "LFT");

			if (cnt > 0)
				return true;
			else
				return false;
		}catch (Exception e){
			logger.error(e);
			return false;
		}

	}

	/**
	 * The flag is "Y" when at least one template mapping exists for the content, otherwise "N". A
	 * failed lookup also yields "N".
	 */
	public int updateUsedTemplateByContentId(String lfdContentId) throws SQLException {
		return getMapper().updateUsedTemplateByContentId(lfdContentId, isExistTempateContentMapping(lfdContentId) ? "Y" : "N");
	}

	/**
	 * Returns an empty string instead of null when nothing matches.
	 */
	public String getContentIdByTemplateThumbnailFileId(String fileName, String creatorId) throws SQLException {
		String res = getMapper().getContentIdByTemplateThumbnailFileId(fileName, creatorId);

		return res == null ? "" : res;
	}

	public void updateAsTemplateByContentId(String contentId, String creatorId) throws SQLException {
		try {
			getMapper().updateAsTemplateByContentId(contentId, creatorId);
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	/**
	 * The first row wins; an absent list, an empty list or a null first value all give "". The FTP
	 * and CIFS getters below follow the same rule.
	 */
	public String getFtpUserIdByContentId(String contentId) throws SQLException {
		List<String> ftpUserIdStrings = getMapper().getFtpUserIdByContentId(contentId);

		if (ftpUserIdStrings == null || ftpUserIdStrings.size() == 0 || ftpUserIdStrings.get(0) == null) {
			return "";
		}

		return ftpUserIdStrings.get(0);
	}

	public String getFtpIpByContentId(String contentId) throws SQLException {
		List<String> ftpIpStrings = getMapper().getFtpIpByContentId(contentId);

		if (ftpIpStrings == null || ftpIpStrings.size() == 0 || ftpIpStrings.get(0) == null) {
			return "";
		}

		return ftpIpStrings.get(0);
	}

	public String getFtpPathByContentId(String contentId) throws SQLException {
		List<String> ftpPathStrings = getMapper().getFtpPathByContentId(contentId);

		if (ftpPathStrings == null || ftpPathStrings.size() == 0 || ftpPathStrings.get(0) == null) {
			return "";
		}

		return ftpPathStrings.get(0);
	}

	public String getCifsUserIdByContentId(String contentId) throws SQLException {
		List<String> ftpCifsUserIdStrings = getMapper().getCifsUserIdByContentId(contentId);

		if (ftpCifsUserIdStrings == null || ftpCifsUserIdStrings.size() == 0 || ftpCifsUserIdStrings.get(0) == null) {
			return "";
		}

		return ftpCifsUserIdStrings.get(0);
	}

	public String getCifsIpByContentId(String contentId) throws SQLException {
		List<String> ftpCifsIpStrings = getMapper().getCifsIpByContentId(contentId);

		if (ftpCifsIpStrings == null || ftpCifsIpStrings.size() == 0 || ftpCifsIpStrings.get(0) == null) {
			return "";
		}

		return ftpCifsIpStrings.get(0);
	}

	public String getCifsPathByContentId(String contentId) throws SQLException {
		List<String> ftpCifsPathStrings = getMapper().getCifsPathByContentId(contentId);

		if (ftpCifsPathStrings == null || ftpCifsPathStrings.size() == 0 || ftpCifsPathStrings.get(0) == null) {
			return "";
		}

		return ftpCifsPathStrings.get(0);
	}

	/**
	 * Returns true only when at least one row changed; database errors are logged and reported as
	 * false.
	 */
	public boolean updateContentVersionInfoByContentId(long totalSize, String contentId) throws SQLException {
		try {
			int updated = getMapper().updateContentVersionInfoByContentId(totalSize, contentId);

			return updated > 0;
		} catch (SQLException e) {
			logger.error(e);
			return false;
		}
	}

	/**
	 * The map keys must match the parameter names the mapper statement refers to. Renaming a key
	 * silently binds null.
	 */
	public boolean updateFtpSettingByContentId(String contentId, String ftpContentName, String ftpIP, int port,
			String ftpLoginId, String ftpPassword, String ftpDirectory, long ftpRefreshInterval, String canRefresh,
			long loginRetryMaxCount, long loginRetryCount, String canLoginRetry) throws SQLException {
		try {
			Map<String, Object> map = new HashMap<String, Object>();

			map.put("contentId", contentId);
			map.put("ftpContentName", ftpContentName);
			map.put("ftpIP", ftpIP);
			map.put("port", port);
			map.put("ftpLoginId", ftpLoginId);
			map.put("ftpPassword", ftpPassword);
			map.put("ftpDirectory", ftpDirectory);
			map.put("ftpRefreshInterval", ftpRefreshInterval);
			map.put("canRefresh", canRefresh);
			map.put("loginRetryMaxCount", loginRetryMaxCount);
			map.put("loginRetryCount", loginRetryCount);
			map.put("canLoginRetry", canLoginRetry);

			int updated = getMapper().updateFtpSettingByContentId(map);

			return updated > 0;
		} catch (SQLException e) {
			logger.error(e);
			return false;
		}
	}

	public boolean updateCifsSettingByContentId(String contentId, String cifsContentName, String cifsIP,
			String cifsLoginId, String cifsPassword, String cifsDirectory, long cifsRefreshInterval, String canRefresh,
			long loginRetryMaxCount, long loginRetryCount, String canLoginRetry) throws SQLException {
		try {
			Map<String, Object> map = new HashMap<String, Object>();

			map.put("contentId", contentId);
			map.put("cifsContentName", cifsContentName);
			map.put("cifsIP", cifsIP);
			map.put("cifsLoginId", cifsLoginId);
			map.put("cifsPassword", cifsPassword);
			map.put("cifsDirectory", cifsDirectory);
			map.put("cifsRefreshInterval", cifsRefreshInterval);
			map.put("canRefresh", canRefresh);
			map.put("loginRetryMaxCount", loginRetryMaxCount);
			map.put("loginRetryCount", loginRetryCount);
			map.put("canLoginRetry", canLoginRetry);

			int updated = getMapper().updateCifsSettingByContentId(map);

			return updated > 0;
		} catch (SQLException e) {
			logger.error(e);
			return false;
		}
	}

	/**
	 * Removes each file row matched by name for this content, but only if no content still
	 * references that file id. The return value is always 1, whatever was or was not deleted.
	 */
	public int deleteFileByFileNameByContentId(String contentId, String fileName) throws SQLException {
		List<String> list = getMapper().selectForDeleteFileByFileNameByContentId(contentId, fileName);
		
		if(list != null && list.size() > 0){
			// Called for its side effect only; the instance is not used here.
			DownloadInfoImpl.getInstance();
			for(String fileId : list){
				List contentUsingFile = getContentIdListByContentFileId(fileId);
				if(contentUsingFile.size() == 0){

					logger.error("[MORVEN deleteFileByFileNameByContentId][DELETE mi_cms_info_file.file_id = ]" + fileId);
					// not used by any content ==> remove the file from the file table
					getMapper().deleteFileByFileNameByContentId(fileId);
				}
			}
		}

		return 1;
	}

	public List getContentByTemplateId(String templateId) throws SQLException {
		return getMapper().getContentByTemplateId(templateId, "LFT");
	}

	public List getDlkContentsIncludedElementContentId(String contentId) throws SQLException {
		return getMapper().getDlkContentsIncludedElementContentId(contentId, "NOTLFT");
	}

	/**
	 * Retries the insert up to 5 times with a 1 ms pause between tries; the SQLException from the
	 * fifth attempt is rethrown. The outer catch then turns it into 0, so callers see 0 after all
	 * attempts fail and -1 is never returned.
	 */
	public int addTemplateElement(String contentId, long versionId, TemplateElement templateElement) throws SQLException {
		try {
			int						result = -1;
			int 					retry = 5;

			while(retry > 0) {
				try {
					result = getMapper().addTemplateElement(contentId, versionId, templateElement);
					retry = 0;
				}catch(SQLException ex) {
					if(retry == 1) {
						throw ex;
					}
					try {
						retry--;
						// An interrupt is logged and swallowed. retry was already decremented, so
						// the loop still ends after 5 attempts, but the thread's interrupt flag is
						// cleared.
						Thread.sleep(1);
					} catch (InterruptedException e) {
						logger.error(e.getMessage(), e);
					}
				}
			}

			return result;
		} catch (SQLException e) {
			logger.error(e);
			return 0;
		}
	}

	/**
	 * Same 5-attempt retry as addTemplateElement; exhausting the attempts yields 0.
	 */
	public int addTemplateDisplaySize(String contentId, long versionId, float displayWidth, float displayHeight) throws SQLException {
		try {
			int 					result = -1;
			int 					retry = 5;

			while(retry > 0) {
				try {
					result = getMapper().addTemplateDisplaySize(contentId, versionId, displayWidth, displayHeight);
					retry = 0;
				}catch(SQLException ex) {
					if(retry == 1){
						throw ex;
					}
					try {
						retry--;
						Thread.sleep(1);
					} catch (InterruptedException e) {
						logger.error(e.getMessage(), e);
					}
				}
			}

			return result;
		} catch (SQLException e) {
			logger.error(e);
			return 0;
		}
	}

	public TemplateDisplay getTemplateDisplaySize(String contentId, long versionId) throws SQLException {
		try {
			return getMapper().getTemplateDisplaySize(contentId, versionId);
		} catch (SQLException e) {
			logger.error(e);
			return null;
		}
	}

	public List<TemplateElement> getTemplateElementList(String contentId, long versionId) throws SQLException {
		try {
			return getMapper().getTemplateElementList(contentId, versionId);
		} catch (SQLException e) {
			logger.error(e);
			return null;
		}
	}

	public List<TemplateElementData> getTemplateElementDataList(String contentId, long versionId) throws SQLException {
		try {
			return getMapper().getTemplateElementDataList(contentId, versionId);
		} catch (SQLException e) {
			logger.error(e);
			return null;
		}
	}

	/**
	 * Returns the inserted row count, or -1 when nothing was inserted or the insert failed.
	 */
	public int addTemplateElementData(String lftContentId, long lftVersionId, String dlkContentId, long dlkVersionId, TemplateElementData templateElementData) throws SQLException {
		try {

			int inserted = getMapper().addTemplateElementData(lftContentId, lftVersionId, dlkContentId, dlkVersionId, templateElementData);

			if(inserted > 0)
				return inserted;
			else
				return -1;

		} catch (SQLException e) {
			logger.error(e);
			return -1;
		}
	}

	/**
	 * Parses one pipe-delimited record into a TemplateElementData. The pattern "[|]" splits on a
	 * literal '|', because a bare "|" would be an empty alternation. Fields 0-3 carry a one-letter
	 * prefix that is stripped before parsing, e.g. "p2|e0|i1|d3|..." gives page 2, element 0, item
	 * 1, data 3. Index 14 is never read, so at least 21 fields are required.
	 */
	public int addTemplateElementData(String lftContentId, long lftVersionId, String dlkContentId, long dlkVersionId, String templateElementDataList)  throws SQLException{
		try {

			String[] arrContentDataItem = templateElementDataList.split("[|]");
			// split never returns an empty array, so this guard never fires. A short record fails
			// at the first missing index with ArrayIndexOutOfBoundsException, which the
			// SQLException catch below does not handle.
			if(arrContentDataItem.length <= 0)
				return -1;

			TemplateElementData	templateElementData = new TemplateElementData();
			// A prefix that is missing or not numeric throws NumberFormatException out of this
			// method instead of returning -1.
			templateElementData.setPage_no(Integer.parseInt(arrContentDataItem[0].replace("p", "")));
			templateElementData.setElement_no(Integer.parseInt(arrContentDataItem[1].replace("e", "")));
			templateElementData.setItem_no(Integer.parseInt(arrContentDataItem[2].replace("i", "")));
			templateElementData.setData_no(Integer.parseInt(arrContentDataItem[3].replace("d", "")));
			templateElementData.setElement_name(arrContentDataItem[4]);
			templateElementData.setInput_type(arrContentDataItem[5]);
			templateElementData.setElement_type(arrContentDataItem[6]);
			templateElementData.setItem_type(arrContentDataItem[7]);
			templateElementData.setItem_name(arrContentDataItem[8]);
			templateElementData.setIs_inner_datalink(Boolean.parseBoolean(arrContentDataItem[9]));
			templateElementData.setInput_data(arrContentDataItem[10]);
			templateElementData.setValue_location(arrContentDataItem[11]);
			templateElementData.setContent_src(arrContentDataItem[12]);
			templateElementData.setContent_id(arrContentDataItem[13]);
			templateElementData.setMain_tag(arrContentDataItem[15]);
			templateElementData.setTag_match_type(arrContentDataItem[16]);
			templateElementData.setView_h_v(arrContentDataItem[17]);
			templateElementData.setServer_address(arrContentDataItem[18]);
			templateElementData.setSub_tag(arrContentDataItem[19]);
			templateElementData.setConvert_table(arrContentDataItem[20]);

			int inserted = getMapper().addTemplateElementData(lftContentId, lftVersionId, dlkContentId, dlkVersionId, templateElementData);

			if(inserted > 0)
				return inserted;
			else
				return -1;

		} catch (SQLException e) {
			logger.error(e);
			return -1;
		}
	}

	public int setTemplateContentParsed(String contentId, Long versionId) throws SQLException {
		return getMapper().setTemplateContentParsed(contentId, versionId);
	}

	/**
	 * Returns -1 for both zero rows updated and a database error, so callers cannot tell the two
	 * apart.
	 */
	public int setContentFileSize(String fileId, long fileSize) throws SQLException {
		try {
			int updated = getMapper().setContentFileSize(fileId, fileSize);

			if(updated > 0)
				return updated;
			else
				return -1;
		} catch (SQLException e) {
			logger.error(e);
			return -1;
		}
	}

	public int setContentTotalSize(String contentId, long versionId, long fileSize) throws SQLException {
		try {
			int updated = getMapper().setContentTotalSize(contentId, versionId, fileSize);

			if(updated > 0)
				return updated;
			else
				return -1;
		} catch (SQLException e) {
			logger.error(e);
			return -1;
		}
	}

	public boolean getContentParsingState(String contentId) throws SQLException {
		try {
			int parsed = getMapper().getContentParsingState(contentId);
			return parsed > 0;
		} catch (SQLException e) {
			logger.error(e);
			return false;
		}
	}

	public List getAllTemplateElementDataList(String dlkContentId, long dlkVersionId) throws SQLException {
		try {
			return getMapper().getAllTemplateElementDataList(dlkContentId, dlkVersionId);
		} catch (SQLException e) {
			logger.error(e);
			return null;
		}
	}

	/**
	 * A version id that is not numeric throws NumberFormatException, which is not caught here.
	 */
	public void updateThumbnailIdOfDlkByContentId(String templateContentId, String versionId, String contentId) throws SQLException {
		try {
			getMapper().updateThumbnailIdOfDlkByContentId(templateContentId, Integer.parseInt(versionId), contentId);
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	public List getDlkContentIdByTemplateId(String templateContentId) throws SQLException {
		return getMapper().getDlkContentIdByTemplateId(templateContentId);
	}

	/**
	 * Only the first row is returned. A null first value is passed through, unlike the FTP/CIFS
	 * getters.
	 */
	public String getFileInfoByContentIdVersionId(String contentId, String versionId) throws SQLException {
		List<String> list = getMapper().getFileInfoByContentIdVersionId(contentId, Integer.parseInt(versionId));

		if(list != null && list.size() > 0)
			return list.get(0);

		return "";
	}

	public String getActiveVersionByContentId(String contentId) throws SQLException {
		List<String> list = getMapper().getActiveVersionByContentId(contentId);

		if(list != null && list.size() > 0)
			return list.get(0);

		return "";
	}

	public String getMediaTypeByContentId(String contentId) throws SQLException {
		List<String> list = getMapper().getMediaTypeByContentId(contentId);

		if(list != null && list.size() > 0)
			return list.get(0);

		return "";
	}

	public void updateHashCodeByMainFileId(String dlkMainFileId, long fileSize, String hashCode) throws SQLException {
		try {
			getMapper().updateHashCodeByMainFileId(dlkMainFileId, fileSize, hashCode);
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	public void updateVersionAndMainFileIdInContentVersionInfo(long version, String mainFileId, String contentId) throws SQLException {
		try {
			getMapper().updateVersionAndMainFileIdInContentVersionInfo(version, mainFileId, contentId);
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	public String getFtpPasswordByContentId(String contentId) throws SQLException {
		List<String> list = getMapper().getFtpPasswordByContentId(contentId);

		if(list != null && list.size() > 0)
			return list.get(0);

		return "";
	}

	public String getCifsPasswordByContentId(String contentId) throws SQLException {
		List<String> list = getMapper().getCifsPasswordByContentId(contentId);

		if(list != null && list.size() > 0)
			return list.get(0);

		return "";
	}

	public List getDlkContentIdByIputDataContentId(String iputDataContentId) throws SQLException {
		return getMapper().getDlkContentIdByIputDataContentId(iputDataContentId);
	}

	public String getCreatorIdByContentId(String contentId) throws SQLException {
		List<String> list = getMapper().getCreatorIdByContentId(contentId);

		if(list != null && list.size() > 0)
			return list.get(0);

		return "";
	}

	public String getIsReadyForNextFtpThread(String contentId) throws SQLException {
		List<String> list = getMapper().getIsReadyForNextFtpThread(contentId);

		if(list != null && list.size() > 0)
			return list.get(0);
		else
			return "";
	}

	public void setIsReadyForNextFtpThread(String isReady, String contentId) throws SQLException {
		try {
			getMapper().setIsReadyForNextFtpThread(isReady, contentId);
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	public String getIsReadyForNextCifsThread(String contentId) throws SQLException {
		List<String> list = getMapper().getIsReadyForNextCifsThread(contentId);

		if(list != null && list.size() > 0)
			return list.get(0);
		else
			return "";
	}

	public void setIsReadyForNextCifsThread(String isReady, String contentId) throws SQLException {
		try {
			getMapper().setIsReadyForNextCifsThread(isReady, contentId);
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	/**
	 * Returns null, not an empty list, on any failure.
	 */
	public List<Content> getTempContentList() throws SQLException {
		try {
			return getMapper().getTempContentList();
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	public int deleteTempContentCompletely(String contentId) throws SQLException {
		return getMapper().deleteTempContentCompletely(contentId);
	}

	/**
	 * Clears content locks with the same 5-attempt retry, then clears playlist locks once without
	 * retry. The returned count comes from the playlist step only.
	 */
	public int setContentUnlock() throws SQLException {
		int							retry = 5;

		while(retry > 0) {
			try {

				getMapper().setContentContentUnlock();
				retry = 0;
			}catch(SQLException ex) {
				if(retry == 1){
					throw ex;
				}

				try {
					retry--;
					Thread.sleep(1);
				} catch (InterruptedException e) {
					logger.error(e.getMessage(), e);
				}
			}
		}

		return getMapper().setPlaylistContentUnlock();
	}

	/**
	 * Unlocks one content for the given session, retrying up to 5 times. The fifth failure
	 * propagates to the caller, unlike the add methods, which swallow it.
	 */
	public int setContentUnlock(String contentId, String sessionId) throws SQLException {
		int								result = -1;
		int 							retry = 5;

		while(retry > 0) {
			try {
				result = getMapper().setContentUnlock(contentId, sessionId);
				retry = 0;

			}catch(SQLException ex) {
				if(retry == 1) {
					throw ex;
				}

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

	public void setIsActive(String contentId, String isActive) throws SQLException {
		try {
			getMapper().setIsActive(contentId, isActive);
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	/**
	 * After storing the status, an "APPROVED" status (case-insensitive) also activates the
	 * content's current active version. A failure in that activation is logged only, so the status
	 * change stays in place.
	 */
	public void setApprovalStatus(String contentId, String approvalStatus, String approvalOpinion) throws SQLException {
		try {
			getMapper().setApprovalStatus(contentId, approvalStatus, approvalOpinion);

			Long versionId = getContentActiveVer(contentId);
			if("APPROVED".equalsIgnoreCase(approvalStatus)){
				try {
					setActiveVersion(contentId, versionId, true);
				} catch (Exception e) {
					logger.error("", e);
				}
			}
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	/**
	 * Uses the caller's session and does no activation step, unlike the overload above. The caller
	 * owns commit and close.
	 */
	public void setApprovalStatus(String contentId, String approvalStatus, String approvalOpinion, SqlSession session) throws SQLException {
		try {
			getMapper(session).setApprovalStatus(contentId, approvalStatus, approvalOpinion);
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	/**
	 * Writes the converted content, makes its version active and moves template data and mappings
	 * to that version, all in one transaction. Only the final step decides whether it commits.
	 * Earlier rollbacks do not stop the sequence, so later steps keep running after a failure.
	 */
	public int modifyDlkContentByConvertData(Content dlkContent) throws  SQLException {
		int						cnt = 0;
		SqlSession				session = openNewSession(false);

		try
		{
			cnt = addContent(dlkContent, session);
			if (cnt <= 0)
				session.rollback();

			// Active Version 설정
			long version = setActiveVersion(dlkContent.getContent_id(), true, session);
			if (version <= 0)
				session.rollback();

			cnt = getMapper(session).setTemplateContentParsed(dlkContent.getContent_id(), version);
			if (cnt <= 0)
				session.rollback();

			cnt = setTemplateElementDataVersionUp(dlkContent.getContent_id(), version, session);
			if (cnt <= 0)
				session.rollback();

			cnt = setMappingDlkContentVersionUp(dlkContent.getContent_id(), version, session);
			if (cnt <= 0)
				session.rollback();

			// Commit happens only when deleting the previous version removed at least one row. A
			// first version with no predecessor therefore never commits.
			cnt = getMapper(session).deleteContentVersion(dlkContent.getContent_id(), version - 1);
			if (cnt <= 0)
				session.rollback();
			else{
				session.commit();
			}

		} catch (Exception e) {
			logger.error(e);
        }
		finally {
			// Runs after a commit too; rolling back at that point affects nothing already
			// committed. On an exception the method returns the last count reached rather than
			// failing.
			session.rollback();
	        session.close();
        }
		// Returns the delete count on success. On failure it returns whatever count the last
		// completed step produced, so a positive value does not prove a commit.
		return cnt;
	}

	/**
	 * Moves the element data from version dlkVersionId - 1 to dlkVersionId. A null dlkVersionId
	 * throws NullPointerException on unboxing.
	 */
	private int setTemplateElementDataVersionUp(String dlkContentId, Long dlkVersionId, SqlSession session) throws SQLException {
		return getMapper(session).setTemplateElementDataVersionUp(dlkVersionId, dlkContentId, dlkVersionId -1);
	}

	/**
	 * Re-points mappings from the previous version, newVersionId - 1, to newVersionId.
	 */
	private int setMappingDlkContentVersionUp(String contentId, Long newVersionId, SqlSession session) throws SQLException{
		return getMapper(session).setMappingDlkContentVersionUp(contentId, newVersionId, newVersionId -1);
	}
}
