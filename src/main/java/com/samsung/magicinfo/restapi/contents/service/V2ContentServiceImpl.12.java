package com.samsung.magicinfo.restapi.contents.service;

import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.LogInfoImpl;
import com.samsung.magicinfo.framework.content.manager.SessionInfo;
import com.samsung.magicinfo.framework.content.manager.SessionInfoImpl;
import com.samsung.magicinfo.framework.content.manager.ShareFolderInfo;
import com.samsung.magicinfo.framework.content.manager.ShareFolderInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfo;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.contents.model.V2AuthorityToMoveContent;
import com.samsung.magicinfo.restapi.contents.model.V2ContentCategoryResourceRequestWrapper;
import com.samsung.magicinfo.restapi.contents.model.V2ContentConvertibility;
import com.samsung.magicinfo.restapi.contents.model.V2ContentConvertibilityList;
import com.samsung.magicinfo.restapi.contents.model.V2ContentIds;
import com.samsung.magicinfo.restapi.contents.model.V2ContentResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil.AuthorityCheckType;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2ContentService")
@Transactional
public class V2ContentServiceImpl implements V2ContentService {
	
protected Logger logger = LoggingManagerV2.getLogger(V2ContentServiceImpl.class);

	
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2CommonResultResource<V2ContentResource, V2ContentResource> changeGroup(V2ContentIds body, String groupId) throws Exception {
		V2CommonResultResource<V2ContentResource, V2ContentResource> resourceList = new V2CommonResultResource<>();
		
		/** Security */
		if(!StrUtils.nvl(groupId).equals("")){
			// Long.parseLong throws NumberFormatException on a non-numeric group id, which ends
			// the whole request before any content is checked.
			RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, Long.parseLong(groupId));
		}
		
		boolean flag = false;		
		List<String> contentIds = body.getContentIds();
		// Authority is checked for every id before any move, so a single forbidden id rejects the
		// whole batch and nothing is moved.
		for( int i = 0; i < contentIds.size(); i++ ) {
			try{
				ContentInfo cInfo = ContentInfoImpl.getInstance();
				String mediaType  = cInfo.getMediaTypeByContentId(contentIds.get(i));
				if(mediaType.equalsIgnoreCase("TLFD")) {
					RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.TLFD, contentIds.get(i));
				} else {
					RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, contentIds.get(i));
				}
			}catch(Exception e){
				flag = true;
				break;
			}
		}
		if(flag){
			RestAPIAuthorityCheckUtil.throwAuthException(AuthorityCheckType.CONTENT);
		}
		/** Security */
		
		List<V2ContentResource> successResourceList = new ArrayList<>();
		List<V2ContentResource> failResourceList = new ArrayList<>();
		
		for( int i = 0; i < contentIds.size(); i++ ) {
			try{
				ContentInfo cInfo = ContentInfoImpl.getInstance();
				SessionInfo sessionInfo = SessionInfoImpl.getInstance();
				LogInfoImpl.getInstance();
				
				boolean isMoveGroup = false;
				// A fresh random UUID is used as the session id on each pass.
				sessionInfo.setUnlockBySessionID(UUID.randomUUID().toString());
				ShareFolderInfo shareFolderInfo = ShareFolderInfoImpl.getInstance();
				String mediaType = cInfo.getMediaTypeByContentId(contentIds.get(i));
				// An empty or null target group fails every id without touching the database, but
				// only after the authority loop above has run for all of them.
				if(groupId == null || groupId.isEmpty() ) {
					V2ContentResource resource = getContentDetail(contentIds.get(i));
					if(resource != null) {
						failResourceList.add(resource);
					}
					continue;	
				}
				// The content is marked as not in a shared folder before the move; if the move
				// then reports zero rows, this flag is not restored here.
				shareFolderInfo.updatePositionInfoOfContentInShareFolderOrNot(contentIds.get(i), "N");
				if(mediaType.equalsIgnoreCase("TLFD")) {
					// TLFD content is stored separately and is moved with its own update; a
					// positive row count means the move succeeded.
					isMoveGroup = cInfo.setTLFDGroup(contentIds.get(i), new Long(groupId))>0;
				}else {
					isMoveGroup = cInfo.setContentGroup(contentIds.get(i), new Long(groupId))>0;
				}
				if(isMoveGroup) {
					//1. 성공 Mail 전송
					try {
						List<NotificationData> notifications = new ArrayList<NotificationData>();
						notifications.add(makeNotificationData(contentIds.get(i)));
						// Mail failures are logged and swallowed so a notification problem never
						// turns a successful move into a failure.
						if (notifications.size() > 0) MailUtil.sendContentEventMail(notifications, "Move content");
					} catch (Exception e) {
						logger.error(e);
					}	
					V2ContentResource resource = getContentDetail(contentIds.get(i));
					if(resource != null) {
						successResourceList.add(resource);
					}
					
				}else {
					V2ContentResource resource = getContentDetail(contentIds.get(i));
					if(resource != null) {
						failResourceList.add(resource);
					}
				} 
			}catch(Exception e) {
				logger.error(e);
				// getContentDetail is called again here; if it also throws, the exception leaves
				// the loop and ends the whole batch.
				V2ContentResource resource = getContentDetail(contentIds.get(i));
				if(resource != null) {
					failResourceList.add(resource);
				}
			}
		}
		resourceList.setSuccessList(successResourceList);
		resourceList.setFailList(failResourceList);
		
		return resourceList;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2CommonResultResource<String, String> contentRestore(V2ContentIds body) throws Exception{
		boolean flag = false;		
		List<String> contentIds = body.getContentIds();
		for( int i = 0; i < contentIds.size(); i++ ) {
			try{
				RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, contentIds.get(i));
			}catch(Exception e){
				flag = true;
				break;
			}
		}
		if(flag){
			RestAPIAuthorityCheckUtil.throwAuthException(AuthorityCheckType.CONTENT);
		}

		ContentInfo cInfo = ContentInfoImpl.getInstance();
		LogInfoImpl.getInstance();
		V2CommonResultResource<String, String> resource = new V2CommonResultResource<>();
		List<String> successResourceList = new ArrayList<>();
		List<String> failResourceList = new ArrayList<>();

		for( int i = 0; i < contentIds.size(); i++ ) {
			//1. Restore Content
			if(cInfo.restoreContent(contentIds.get(i)) > 0) {
				try {
					List<NotificationData> notifications = new ArrayList<NotificationData>();
					notifications.add(makeNotificationData(contentIds.get(i)));
					if (notifications.size() > 0) MailUtil.sendContentEventMail(notifications, "Restore content");
				} catch (Exception e) {
					logger.error(e);
				}		
				//2. ADS/FTP/CIFS setting Restore
				try {
					List adsList  = cInfo.getAdsContentSettingByContentId(contentIds.get(i));
					List ftpList  = cInfo.getFtpContentSettingByContentId(contentIds.get(i));
					List cifsList = cInfo.getCifsContentSettingByContentId(contentIds.get(i));
					// Each transfer setting is undeleted only if the content has one of that kind,
					// so contents without ADS, FTP or CIFS settings get no updates.
					if(adsList != null && adsList.size() > 0) {
						cInfo.updateAdsSettingAsDeleted(contentIds.get(i), "N");
					}
					if(ftpList != null && ftpList.size() > 0) {
						cInfo.updateFtpSettingAsDeleted(contentIds.get(i), "N");
					}
					if(cifsList != null && cifsList.size() > 0) {
						cInfo.updateCifsSettingAsDeleted(contentIds.get(i), "N");
					}
				}catch (Exception e) {
					logger.error(e);
					failResourceList.add(contentIds.get(i));
				}
				// Reached even when the setting restore above failed, so one id can be listed as
				// both failed and succeeded; only a failed restoreContent keeps it out of the
				// success list.
				successResourceList.add(contentIds.get(i));
			}else {
				failResourceList.add(contentIds.get(i));
			}
		}
		resource.setSuccessList(successResourceList);
		resource.setFailList(failResourceList);
		return resource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2CommonResultResource<V2ContentResource, String> updateCategory(V2ContentCategoryResourceRequestWrapper categories) throws Exception {

		//1. Setting Data
		CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
		List<V2ContentResource> successList = new ArrayList<V2ContentResource>();
		List<String> failList = new ArrayList<String>();
		V2CommonResultResource<V2ContentResource, String> resource = new V2CommonResultResource<>();

		//2. ContentIds Authority Check
		UserContainer userContainer   = SecurityUtils.getUserContainer();
		String organization = userContainer.getUser().getOrganization();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		// The returned group id is not used.
		userGroupInfo.getOrgGroupIdByName(organization);
		boolean isManualCategoryEnabled = categoryInfo.isManualCategoryEnabled(CommonDataConstants.ROOT_ID);	
		boolean flag = false;		
		for(String contentId : categories.getContentIds() ){
			// Content in a shared folder skips the per-content authority check, so any caller
			// holding one of the listed authorities may recategorise it.
			if(!isContentInSharedFolder(contentId)) {
				try{
					RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, contentId);
				}catch(Exception e){
					flag = true;
					break;
				}
			}
		}
		if(flag){
			RestAPIAuthorityCheckUtil.throwAuthException(AuthorityCheckType.CONTENT);
		}		
		//3. categoryIds Authority Check
		flag = false;
		// Category authority is only checked when manual categories are disabled at the root; with
		// manual categories on, any category id passes.
		if(!isManualCategoryEnabled) {
			for( String categoryId : categories.getCategoryIds() ) {
				try{
					RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CATEGORY, Long.parseLong(categoryId));
				}catch(Exception e){
					flag = true;
					break;
				}
			}
		}
		if(flag){
			RestAPIAuthorityCheckUtil.throwAuthException(AuthorityCheckType.CATEGORY);
		}
		
		
		//4. Delete & Insert Category 
		for( String contentId : categories.getContentIds() ) {
			try{
				//(1) Content Category Table Delete
				categoryInfo.deleteCategoryFromContentId(contentId);
				
				//(2) Content Category Table Insert (No Inherit)
				for( String categoryId : categories.getCategoryIds() ) {
					categoryInfo.setCategoryFromContentId(categoryId, contentId);
				}
				
				//(3) Send Edit Content Mail
				try {
					List<NotificationData> notifications = new ArrayList<NotificationData>();
					notifications.add(makeNotificationData(contentId));
					if (notifications.size() > 0) MailUtil.sendContentEventMail(notifications, "Edit content");
				} catch (Exception e) {
					logger.error(e);
				}			
				//(4) content_v Table Last_Modified_Date Update
				ContentUtils.updateLastModifiedDate(contentId);
				
			}catch(Exception e){
				logger.error(e);
				failList.add(contentId);
			}
			// This runs after the try block, so a content whose category update threw is added to
			// the fail list and can also appear in the success list if its detail still loads.
			V2ContentResource contentResource = getContentDetail(contentId);
			if(contentResource != null) {
				successList.add(contentResource);
			}
		}
		resource.setSuccessList(successList);
		resource.setFailList(failList);
		return resource;
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2PageResource<V2ContentResource> updateCategory(V2ContentIds body, String categoryId) throws Exception {
		
		/*****CategoryId Authority Check******/	
		RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CATEGORY, Long.parseLong(categoryId));

		/*****ContentIds Authority Check******/
		for(String contentId : body.getContentIds() ) {
			if(!isContentInSharedFolder(contentId)) {
				RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, contentId);
			}
		}

		List<NotificationData> notifications = new ArrayList<NotificationData>();
		CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
		List<V2ContentResource> resources = new ArrayList<V2ContentResource>();

		// There is no per-content try block, so an exception on any content stops the loop;
		// contents already handled stay updated while the transaction is still in progress.
		for( String contentId : body.getContentIds() ) {
			
			//1. Content Category Table Delete
			categoryInfo.deleteCategoryFromContentId(contentId);
			
			//2. Content Category Table Insert (No Inherit)
			categoryInfo.setCategoryFromContentId(categoryId, contentId);
			
			
			//3. Collect updated content detail
			V2ContentResource resource = getContentDetail(contentId);
			if(resource != null) {
				resources.add(resource);
			}
			
			//4. Mail > ReceiverList Update
			try {
				notifications.add(makeNotificationData(contentId));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		//5. send Edit Content Mail to ReceiverList
		if (notifications.size() > 0) MailUtil.sendContentEventMail(notifications, "Edit content");
		
		// The page total is the number of contents whose detail could be loaded, not the number
		// requested.
		return V2PageResource.createPageResource(resources, resources.size());

	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public List<V2AuthorityToMoveContent> checkAuthorityToMoveContent(V2ContentIds resource) throws Exception {
		ContentInfo cInfo = ContentInfoImpl.getInstance();
		List<V2AuthorityToMoveContent> list = new ArrayList<>();
		List<String> contentIds = resource.getContentIds();
		boolean flag = false;
		boolean canEditGroup = true;
		// The first content not created by the current user stops the loop and the whole request
		// is refused, so the per-content result below only ever reports true unless a content
		// vanishes between the two reads.
		for(String contentId : contentIds) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, contentId);
				Content content = cInfo.getContentActiveVerInfo(contentId);
				if (content != null) {
					// Creator ids are compared ignoring case; content with no active version is
					// skipped and counts as movable.
					if (!content.getCreator_id().equalsIgnoreCase(getLoginUserId())) {
						canEditGroup = false;
						break;
					}
				}
			} catch(Exception e) {
				flag = true;
				break;
			}
		}
		if (flag) {
			RestAPIAuthorityCheckUtil.throwAuthException(AuthorityCheckType.CONTENT);
		}
		if(canEditGroup == false) {
			throw new RestServiceException(
					RestExceptionCode.FORBIDDEN_CANNOT_MOVE_GROUP_CONTENTS_OF_ANOTHER_USER);
		}
		/*****Move Authority per Content******/
		for( int i = 0; i < contentIds.size(); i++ ) {
			boolean hasAuthorityToMove = true;
			Content content = cInfo.getContentActiveVerInfo(contentIds.get(i));			
			if(content != null) {
				if(!content.getCreator_id().equalsIgnoreCase(getLoginUserId())) {
					hasAuthorityToMove = false;
				}
			}
			V2AuthorityToMoveContent result = new V2AuthorityToMoveContent();
			result.setContentId(contentIds.get(i));
			result.setHasAuthorityToMove(hasAuthorityToMove);
			list.add(result);
		}
		return list;
	}


	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2ContentConvertibility checkConvertibility(String contentId) throws Exception {
		ContentInfo cInfo = ContentInfoImpl.getInstance();
		/**** Contents Authority Check *****/
		RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, contentId);
		Content content = cInfo.getContentActiveVerInfo(contentId);
	    // content is dereferenced without a null check, so an id with no active version fails here
	    // with an exception rather than a result.
	    RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, content.getGroup_id());
		
		V2ContentConvertibility convertibility = new V2ContentConvertibility();
		//1. Check Convertibility
		if(content.getShare_flag() == 0) {
			RestExceptionCode error = RestExceptionCode.BAD_REQUEST_FILE_CHECK_FOR_TEMPLATES;
			convertibility.setConvertible(false);
			convertibility.setReason(error.generateFormattedMessages("shared"));
			convertibility.setReasonCode(error.getCode());
		}else if(!content.getMedia_type().equals("LFD")) {
			RestExceptionCode error = RestExceptionCode.BAD_REQUEST_CANNOT_CONVERT_NOT_LFD_TYPE;
			convertibility.setConvertible(false);
			convertibility.setReason(error.getMessage());
			convertibility.setReasonCode(error.getCode());
		}else if(cInfo.getContentApproverListByContentId(contentId).size() != 0 && !content.getApproval_status().equalsIgnoreCase("APPROVED")
				|| StringUtils.equals(content.getApproval_status(), "REJECTED")){
			RestExceptionCode error = RestExceptionCode.BAD_REQUEST_FILE_CHECK_FOR_NOT_APPROVED_CONTENT;
			convertibility.setConvertible(false);
			convertibility.setReason(error.generateFormattedMessages("approved"));
			convertibility.setReasonCode(error.getCode());
		}else {
			convertibility.setConvertible(true);
			convertibility.setReason("Success");
		}
		
		return convertibility;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2ContentConvertibilityList checkConvertibility(V2ContentConvertibilityList list) throws Exception {
		ContentInfo cInfo = ContentInfoImpl.getInstance();
		for(int i = 0; i < list.getConvertibilityList().size(); i++) {
			String contentId = ((V2ContentConvertibility) list.getConvertibilityList().get(i)).getContentId();

			/**** Contents Authority Check *****/
			RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, contentId);
			Content content = cInfo.getContentActiveVerInfo(contentId);
		    RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, content.getGroup_id());
			
			boolean isConvertible = false;
			String reason = "";
			String reasonCode = "";
			
			if(content.getShare_flag() == 0) {
				RestExceptionCode error = RestExceptionCode.BAD_REQUEST_FILE_CHECK_FOR_TEMPLATES;
				isConvertible = false;
				reason = (error.generateFormattedMessages("shared"));
				reasonCode = error.getCode();
			}else if(!content.getMedia_type().equals("LFD")) {
				RestExceptionCode error = RestExceptionCode.BAD_REQUEST_CANNOT_CONVERT_NOT_LFD_TYPE;
				isConvertible = false;
				reason = error.getMessage();
				reasonCode = error.getCode();
			}else if(cInfo.getContentApproverListByContentId(contentId).size() != 0) {
				RestExceptionCode error = RestExceptionCode.BAD_REQUEST_FILE_CHECK_FOR_TEMPLATES;
				isConvertible = false;
				reason = (error.generateFormattedMessages("approved"));
				reasonCode = error.getCode();
			}else {
				isConvertible = true;
				reason = "Success";
			}
			
			((V2ContentConvertibility) list.getConvertibilityList().get(i)).setConvertible(isConvertible);
			((V2ContentConvertibility) list.getConvertibilityList().get(i)).setReason(reason);
			((V2ContentConvertibility) list.getConvertibilityList().get(i)).setReasonCode(reasonCode);
		}
		return list;
	}
}
