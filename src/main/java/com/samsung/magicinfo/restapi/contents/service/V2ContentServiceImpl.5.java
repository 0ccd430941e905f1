package com.samsung.magicinfo.restapi.contents.service;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.ContentLog;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.LogInfoImpl;
import com.samsung.magicinfo.framework.role.manager.RoleInfo;
import com.samsung.magicinfo.framework.role.manager.RoleInfoImpl;
import com.samsung.magicinfo.framework.scheduler.dao.EventInfoDao;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleInterface;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.TagInfo;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentApproval;
import com.samsung.magicinfo.restapi.contents.model.V2ContentApprovals;
import com.samsung.magicinfo.restapi.contents.model.V2ContentDeleteFail;
import com.samsung.magicinfo.restapi.contents.model.V2ContentResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.ConvertUtil;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2ContentService")
@Transactional
public class V2ContentServiceImpl implements V2ContentService {

	protected Logger logger = LoggingManagerV2.getLogger(V2ContentServiceImpl.class);

	private String CONTENTS_HOME = null;

	// Check if referred items
	private List<V2ContentDeleteFail> getReferredItemsByContentId(String contentId) throws SQLException {
		List<V2ContentDeleteFail> deleteFails = new ArrayList<V2ContentDeleteFail>();
		
		// Check if the playlist was referred
		List<String> referredPlaylistIds = setRefPlaylistList(contentId, "PREMIUM");

		if (!referredPlaylistIds.isEmpty()) {
			V2ContentDeleteFail deleteFail = new V2ContentDeleteFail();
			deleteFail.setId(contentId);
			deleteFail.setReason("Referred from playlist. [" + ConvertUtil.convertListToStringWithSeparator(referredPlaylistIds, ",") + "]");
			deleteFails.add(deleteFail);
		}

		// Check if the schedule was referred
		List<String> referredScheduleIds = setRefScheduleList(contentId, "PREMIUM");

		if (!referredScheduleIds.isEmpty()) {
			V2ContentDeleteFail deleteFail = new V2ContentDeleteFail();
			deleteFail.setId(contentId);
			deleteFail.setReason("Referred from schedule. [" + ConvertUtil.convertListToStringWithSeparator(referredScheduleIds, ",") + "]");
			deleteFails.add(deleteFail);
		}

		// Check if the event-schedule was referred
		List<String> referredEventScheduleIds = setRefEventList(contentId);

		if (!referredEventScheduleIds.isEmpty()) {
			V2ContentDeleteFail deleteFail = new V2ContentDeleteFail();
			deleteFail.setId(contentId);
			deleteFail.setReason("Referred from event-schedule. [" + ConvertUtil.convertListToStringWithSeparator(referredEventScheduleIds, ",") + "]");
			deleteFails.add(deleteFail);
		}

		return deleteFails;
	}

	public List<String> setRefPlaylistList(String contentId, String productType) throws SQLException {
		ContentInfo cInfo = ContentInfoImpl.getInstance();

		List pList = null;
		List<String> referredPlaylistIds = new ArrayList<String>();

		// Playlists are looked up only for the "PREMIUM" product type. Any other type returns an
		// empty list, so no playlist reference is ever reported for it.
		if (CommonUtils.isUsable(productType, new String[] { "PREMIUM" })) {
			pList = cInfo.getPlaylistListUsingContent(contentId);
		}

		if (pList != null && pList.size() != 0) {
			for (int j = 0; j < pList.size(); ++j) {
				Map map = (Map) pList.get(j);

				String playlistId = (String) map.get("playlist_id");
				referredPlaylistIds.add(playlistId);
			}
		}

		return referredPlaylistIds;
	}

	public List<String> setRefScheduleList(String contentId, String productType) throws SQLException {
		ScheduleInterface sInfo = DAOFactory.getScheduleInfoImpl(productType);

		List<String> referredScheduleIds = new ArrayList<String>();

		// The schedule DAO is chosen by product type. The ids are read from the "program_id"
		// column of each row.
		List programList = sInfo.getProgramByContentId(contentId);

		if (programList != null && programList.size() != 0) {
			for (int j = 0; j < programList.size(); ++j) {
				Map map = (Map) programList.get(j);

				String scheduleId = (String) map.get("program_id");
				referredScheduleIds.add(scheduleId);
			}
		}

		return referredScheduleIds;
	}

	public List<String> setRefEventList(String contentId) throws SQLException {
		EventInfoDao eventInfoDao = new EventInfoDao();
		List<String> referredEventScheduleIds = new ArrayList<String>();

		List eventList = eventInfoDao.getEventIdListByContentId(contentId);

		if (eventList != null && eventList.size() != 0) {
			for (int j = 0; j < eventList.size(); ++j) {
				Map map = (Map) eventList.get(j);

				// Event rows use the upper-case "EVENT_ID" key, unlike the lower-case keys used
				// for playlists and programs.
				String eventId = (String) map.get("EVENT_ID");
				referredEventScheduleIds.add(eventId);
			}
		}

		return referredEventScheduleIds;
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Content Manage Authority')")
	public V2CommonResultResource deleteAll() throws Exception {
		LogInfoImpl.getInstance();
		new ContentLog();
		List<NotificationData> notifications = new ArrayList<NotificationData>();

		ContentInfo cInfo = ContentInfoImpl.getInstance();
		V2CommonResultResource deleteResult = new V2CommonResultResource();
		
		// Only contents already in the recycle bin are listed here. A null result skips all work
		// and returns an empty result.
		List contentList = cInfo.getAllDeletedContentListWithoutCreatorId(getLoginUserId());
		if(contentList != null) {
			
			List<String> deleteSuccessIds = new ArrayList<String>();
			
			for (int i = 0; i < contentList.size(); ++i)
			{
				Map map = (Map) contentList.get(i);
				
				String contentId = (String) map.get("CONTENT_ID");
				
				// The id is recorded as a success before any file or row is removed. An exception
				// thrown later for this content aborts the whole call.
				deleteSuccessIds.add(contentId);
				
				// For notification mail : delete
				try
				{
				    // If the notification cannot be built, the error is logged and deletion still
				    // goes on. That content then adds nothing to the notifications list.
				    NotificationData n = makeNotificationData(contentId);
				
					notifications.add(n);
				}
				catch (Exception e)
				{
					logger.error(e);
				}
				
				// Set when the content is polled from FTP or CIFS. It decides below whether the
				// main file and the polling rows are removed too.
				boolean isFtpCifsContent = false;
				if (!(cInfo.getFtpUserIdByContentId(contentId).equals("")))
				{
					isFtpCifsContent = true;

					String ftpFileLoginId = cInfo.getFtpUserIdByContentId(contentId);
					String ftpFileIP = cInfo.getFtpIpByContentId(contentId);
					String ftpFileDirectory = cInfo.getFtpPathByContentId(contentId);
					String creatorId = cInfo.getCreatorIdByContentId(contentId);

					String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";

					String ftpFileFolder = CONTENTS_HOME + File.separator + "FTP_" + ftpFileIP.replace('.', '_') + '_' + ftpFileLoginId.replace('/', '_').replace('\\', '_').replace('.', '_').replace(' ', '_') + '_' + ftpFileDirectory.replace('/', '_').replace('\\', '_').replace('.', '_').replace(' ', '_') + creatorId + File.separator;
					
					logger.info("delete - ftpFileFolder : " + ftpFileFolder);

					File ftpFilesFolder = SecurityUtils.getSafeFile(ftpFileFolder);

					if (deleteDirectoryRecursive(ftpFilesFolder))
					{
						logger.info("FtpFilesFolder and files are cleaned up successfully!");
					}
					
					// The job name and group must match those used when the FTP polling job was
					// scheduled, or the job keeps running after the content is gone.
					String schedulerJobName = "FTP_" + contentId;
					String schedulerJobGroup = "UpdateFtpContentService";
					
					CommonUtils.deleteJob(schedulerJobName, schedulerJobGroup);
				}
				if (!(cInfo.getCifsUserIdByContentId(contentId).equals("")))
				{
					isFtpCifsContent = true;

					String CifsFileLoginId = cInfo.getCifsUserIdByContentId(contentId);
					String CifsFileIP = cInfo.getCifsIpByContentId(contentId);
					String CifsFileDirectory = cInfo.getCifsPathByContentId(contentId);
					String creatorId = cInfo.getCreatorIdByContentId(contentId);
					
					String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";

					String cifsFileFolder = ContentUtils.getCifsLocalPath(CONTENTS_HOME, CifsFileIP, CifsFileLoginId, CifsFileDirectory, creatorId);
					
					logger.info("delete - cifsFileFolder : " + cifsFileFolder);

					File cifsFilesFolder = SecurityUtils.getSafeFile(cifsFileFolder);

					if (deleteDirectoryRecursive(cifsFilesFolder))
					{
						logger.info("CifsFilesFolder and files are cleaned up successfully!");
					}
					
					// Same naming rule for the CIFS polling job.
					String schedulerJobName = "CIFS_" + contentId;
					String schedulerJobGroup = "UpdateCifsContentService";
					
					CommonUtils.deleteJob(schedulerJobName, schedulerJobGroup);
				}

				/* file Info delete */
				List fileList = cInfo.getFileList(contentId);
				// Thumbnails are removed before the loop. Each file row is deleted only if
				// isDeletableFile allows it, so files still shared with other contents stay.
				ContentUtils.deleteThumbFiles(contentId);
				for (int j = 0; j < fileList.size(); ++j) 
				{
					ContentFile file = (ContentFile) fileList.get(j);
					if (cInfo.isDeletableFile(file.getFile_id(), contentId)) 
					{
						cInfo.deleteFile(file.getFile_id());
					}
				}
				
				if (isFtpCifsContent)
				{
					// For FTP/CIFS content the main file is checked and deleted separately, after
					// the file list loop above.
					ContentFile mainMetaFile = cInfo.getMainFileInfo(contentId);
					if (mainMetaFile != null)
					{
						if (cInfo.isDeletableFile(mainMetaFile.getFile_id(), contentId)) 
						{
							cInfo.deleteFile(mainMetaFile.getFile_id());
						}
					}
					else
					{
						logger.error("[MagicInfo_FTP][MagicInfo_CFIS] main meta file is null, content id : " + contentId);
					}
					// Polling file rows are removed before the polling info itself.
					cInfo.deletePollingFileInfo(contentId);
					cInfo.deletePollingInfo(contentId);					
				}

				int result;
				/* meta file delete */
				String meta_file = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separator + "contents_home" + File.separator + "contents_meta" + File.separator + contentId + File.separator + "ContentsMetadata.CSD";
				String meta_folder = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separator + "contents_home" + File.separator + "contents_meta" + File.separator + contentId + File.separator;
				File metaFile = SecurityUtils.getSafeFile(meta_file);
				File metaFolder = SecurityUtils.getSafeFile(meta_folder);
				// The metadata file must go first. File.delete on a folder succeeds only when it
				// is empty. Both results are ignored.
				metaFile.delete();
				metaFolder.delete();
				
				/* contents delete */
				result = cInfo.deleteContentCompletely(contentId);
				if (result > 0) 
				{
				}
			}
			
			// For notification mail
			if (notifications.size() <= 0)
			{
				// Reached when no notification was built. That covers an empty recycle bin, and
				// also the case where every notification build failed even though contents were
				// deleted.
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_RECYCLE_BIN_EMPTY);
			}
			else
			{
				MailUtil.sendContentEventMail(notifications, "Delete content permanently");
			}
			
			deleteResult.setSuccessList(deleteSuccessIds);
		}
		return deleteResult;
	}
	
	/**
	 * Returns false for a null path, an unreadable listing or a null entry, and stops at the first
	 * null entry. Results from subfolders are ignored. A path that does not exist falls through to
	 * delete, which then returns false.
	 */
	public boolean deleteDirectoryRecursive(File filePath) throws SQLException 
	{
		if (filePath == null)
		{
			return false;
		}
		else if (filePath.exists()) 
		{
			File[] files = filePath.listFiles();
			
			if(files == null)
			{
				return false;
			}
			else 
			{
				for (int i = 0; i < files.length; i++) 
				{
					if(files[i] == null) 
					{
						return false;
					}
					else if (files[i].isDirectory()) 
					{
						// A subfolder that cannot be fully emptied stays in place, so the final
						// delete of the parent returns false.
						deleteDirectoryRecursive(files[i]);
					}
					else
					{
						files[i].delete();
					}
				}
			}
		}
		return (filePath.delete());
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Content Manage Authority')")
	public V2ContentResource approveContent(String contentId, V2ContentApproval approval) throws Exception {
	
		// The authority check runs before any change is made. A null resource means the content
		// detail could not be found after processing.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);
	
		V2ContentResource resource = processContentApproval(contentId, approval.getStatus(), approval.getOpinion());
		if (resource == null) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, contentId);
		}
		
		return resource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Manage Authority')")
	public List<V2ContentResource> approveContents(V2ContentApprovals approvals) throws SQLException, Exception {
	
		// Every id is checked before any approval is processed. One failed check rejects the whole
		// batch, and nothing is changed.
		int size = approvals.getApprovals().size();
		boolean flag = false;
		
		for (int i = 0; i < size; ++i) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, approvals.getApprovals().get(i).getContentId());
			} catch (Exception e) {
				flag = true;
				break;
			}
		}
		
		if (flag) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT);
		}
		
		List<V2ContentResource> resources = new ArrayList<V2ContentResource>();
		
		for (int i = 0; i < size; ++i) {
			V2ContentApproval approval = approvals.getApprovals().get(i);
			// Contents whose detail comes back null are silently left out of the result, so the
			// list can be shorter than the request.
			V2ContentResource resource = processContentApproval(approval.getContentId(), approval.getStatus(), approval.getOpinion());
			if (resource != null) {
				resources.add(resource);
			}
		}
		
		return resources;
	}

	private V2ContentResource processContentApproval(String contentId, String status, String opinion) throws SQLException {

		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		ServerSetupInfo serverSetupInfo = ServerSetupInfoImpl.getInstance();
		UserInfo userInfo = UserInfoImpl.getInstance();
		RoleInfo roleInfo = RoleInfoImpl.getInstance();
		TagInfo tagInfo = TagInfoImpl.getInstance();

		AbilityUtils abilityUtils = new AbilityUtils();

		// The approval type is read from the server setup of the login user's root organization,
		// not from the content's organization.
		long orgId = userInfo.getRootGroupIdByUserId(getLoginUserId());

		Map serverSetupInfoMap = serverSetupInfo.getServerInfoByOrgId(orgId);

		String approvalType = "";
		if (serverSetupInfoMap.get("CONTENTS_APPROVAL_TYPE") != null) {
			approvalType = serverSetupInfoMap.get("CONTENTS_APPROVAL_TYPE").toString();
		}

		List<Long> playlistTriggerTagIds = new ArrayList<Long>();
		List<NotificationData> notifications = new ArrayList<NotificationData>();

		String userRoleName = roleInfo.getRoleByUserId(getLoginUserId()).getRole_name();
		// Rejection clears every pending approver of the content, not only the current user, and
		// sends no mail.
		if (status.equalsIgnoreCase("REJECTED")) {

			contentInfo.deleteContentApproverMapByContentId(contentId);
			contentInfo.setApprovalStatus(contentId, "REJECTED", opinion);

		} else {

			// An org id of 0 together with the "Content Manage" ability counts like a Server
			// Administrator here.
			if (userRoleName.equals("Server Administrator") || (orgId == 0 && abilityUtils.checkAuthority("Content Manage")) || approvalType.equalsIgnoreCase("part")) {				
			   /*if approval type is 'part' or the user is Server Administrator,
			     one approval is enough, so all approver rows of the content are removed
			     and the content is approved at once*/

				contentInfo.deleteContentApproverMapByContentId(contentId);
				contentInfo.setApprovalStatus(contentId, "APPROVED", opinion);

				// For notification mail : approve
				NotificationData n = writeContentApprovalLog(contentId);
				if (n != null)
				{
					notifications.add(n);
				}

				// For playlist trigger
				List<TagEntity> tagList = tagInfo.getContentTagList(contentId);

				if (tagList != null && tagList.size() > 0)
				{
					for (TagEntity tag : tagList)
					{
						// The cast to long keeps contains consistent with the List<Long> element
						// type. Without it, duplicate tag ids would not be detected.
						if (!playlistTriggerTagIds.contains((long) tag.getTag_id()))
						{
							playlistTriggerTagIds.add((long) tag.getTag_id());
						}
					}

				}
			} else {

				/*delete from row which approver equals 'userID' because approval type is 'ALL'
				  and content_id equals 'contentId'
				  it can approve content after all approver accept content*/

				contentInfo.deleteContentApproverMap(contentId, getLoginUserId());

				List approvers = contentInfo.getContentApproverListByContentId(contentId);
				if (approvers == null || (approvers != null && approvers.size() == 0)) 
				{
					contentInfo.setApprovalStatus(contentId, "APPROVED", opinion);

					// For notification mail : approve
					NotificationData n = writeContentApprovalLog(contentId);
					if (n != null)
					{
						notifications.add(n);
					}
				}

				// For playlist trigger
				List<TagEntity> tagList = tagInfo.getContentTagList(contentId);

				if (tagList != null && tagList.size() > 0)
				{
					for (TagEntity tag : tagList)
					{
						if (!playlistTriggerTagIds.contains((long) tag.getTag_id()))
						{
							playlistTriggerTagIds.add((long) tag.getTag_id());
						}
					}

				}
			}

			// For playlist trigger
			if (playlistTriggerTagIds.size() > 0)
			{				
				tagInfo.setPlaylistTrigger(playlistTriggerTagIds);
			}

			// For notification mail
			if (notifications.size() > 0)
			{
				MailUtil.sendContentEventMail(notifications, "Approve content");
			}
		}

		// Returns the content detail even after a rejection. A null here makes approveContent
		// throw and approveContents skip the item.
		return getContentDetail(contentId);
	}
	
	/**
	 * Returns null on any exception, for example when no active version exists. Callers then send
	 * no mail for that content.
	 */
	private NotificationData writeContentApprovalLog(String contentId)
	{
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");
		SecurityUtils.getLocale();
		
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		LogInfoImpl.getInstance();
		
		try
		{
			Content content = contentInfo.getContentActiveVerInfo(contentId);
			
			NotificationData n = new NotificationData();
			
			n.setName(content.getContent_name());
			n.setOrgId(content.getOrganization_id());
			n.setOrgName(userGroupInfo.getGroupNameByGroupId(content.getOrganization_id()));
			n.setUserName(getLoginUserId());
			
			return n;
		}
		catch(Exception e)
		{
			logger.error(e);
		}

		return null;
	}	
}
