/*
 * Serves notice listing, lookup, creation, editing, deletion and title search for Open API
 * callers. Calling setToken resolves the caller's UserContainer from the TokenRegistry. The list,
 * add, modify, delete and name-search methods read that user without a null check, so setToken
 * must run before them. Each call creates its own NoticeListService or NoticeDao. Lookup failures
 * are logged, and the method then either returns null or false or throws an
 * OpenApiServiceException with code N001.
 */
package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.RoleUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.notice.dao.NoticeDao;
import com.samsung.magicinfo.framework.notice.entity.NoticeEntity;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.openapi.custom.openEntity.ResultList;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import com.samsung.magicinfo.service.notice.NoticeListService;

import java.sql.Timestamp;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;

@Service("openApiCommonNoticeService")
@Scope("prototype") 
public class CommonNoticeService 
{

	static Logger logger=LoggingManagerV2.getLogger(CommonNoticeService.class);
	
	String token=null;
	
	private UserContainer user = null;
	
	public String getToken() {
		return token;
	}

	/**
	 * Stores the token and replaces the cached user with whatever the registry holds for it.
	 */
	public void setToken(String token) {
		this.token = token;
		TokenRegistry tr=TokenRegistry.getTokenRegistry();
		user=(UserContainer) tr.getUserObject(token);

	}
	
	/**
	 * If paging throws, the total count is never set; if counting throws, the list is never set.
	 * In both cases the error is only logged and a partly filled ResultList is returned.
	 */
	public ResultList getNoticeList(int startPos, int pageSize){
		
		List<NoticeEntity> noticeList = null;
		ResultList resultList = new ResultList();
		
		String myUser = user.getUser().getUser_id();
		
		NoticeListService noticeService = new NoticeListService();
		try
		{
			noticeList = noticeService.getPagedNoticeList(myUser, startPos, pageSize);
			// The total counts all of this user's notices, not just the requested page.
			resultList.setTotalCount(noticeService.getNoticeTotalCount(myUser));
			
			resultList.setResultList(noticeList);
		}
		catch (Exception ex)
		{
			logger.error(ex);
		}
		return resultList;
	}
	
	/**
	 * A service exception and a missing notice both end as N001, so callers cannot tell them
	 * apart.
	 */
	public NoticeEntity getNoticeInfo(Long noticeId) throws OpenApiServiceException {
			
		NoticeEntity notice = null;
		NoticeListService noticeService = new NoticeListService();
		try
		{
			notice = noticeService.getNoticeInfo(noticeId.toString());
		}
		catch (Exception ex)
		{
			logger.error(ex);
		}
		if(notice == null) 
			throw new OpenApiServiceException(OpenApiExceptionCode.N001[0], OpenApiExceptionCode.N001[1]);

		return notice;
	}
	
	public Boolean addNotice(NoticeEntity notice) throws OpenApiServiceException {
		
		//정보를 넣기 전에 전처리작업
		boolean ret = false;
		notice.setUser_id(user.getUser().getUser_id());
		notice.setNotice_title(notice.getNotice_title().trim());
		// A notice without a limit ignores any dates the caller sent and gets the fixed window
		// 1970-01-01 00:00:00 to 9999-12-31 23:59:59.
		if(notice.getHas_limit() != true) {
			notice.setStart_date(Timestamp.valueOf("1970-01-01 00:00:00"));
			notice.setEnd_date(Timestamp.valueOf("9999-12-31 23:59:59"));
		} else if(notice.getHas_limit() == true &&  (notice.getStart_date() == null || notice.getEnd_date() == null)) {
			throw new OpenApiServiceException(OpenApiExceptionCode.N002[0], OpenApiExceptionCode.N002[1]);
		}
		
		try
		{
			// Trimming the subject sits inside the try, so a failure here or during the insert is
			// logged and the method returns false instead of throwing.
			notice.setNotice_subject(notice.getNotice_subject().trim());
			NoticeListService noticeService = new NoticeListService();
			
			ret = noticeService.insertIntoNoticeList(notice);
			

		}
		catch (Exception ex)
		{
			logger.error(ex);
		}
			
		return ret;
	}

	/**
	 * Spring Security lets only callers holding this role reach the method; the ownership check
	 * below applies on top of that.
	 */
	@PreAuthorize("hasRole('Server Setup Manage Authority')")
	public Boolean modifyNotice(NoticeEntity notice) throws OpenApiServiceException {
		
		//정보를 넣기 전에 전처리작업
		
		boolean ret = false;
		
		NoticeListService noticeService = new NoticeListService();
		
        NoticeEntity tempNoticeEntity = null;
        
		try {
				tempNoticeEntity = noticeService.getNoticeInfo(notice.getNotice_id() + "");
            }catch (Exception e){
                logger.error(e);
        }
		
		// The existence check (N001) runs before the ownership check (N004), so a missing notice
		// never reaches the user-id comparison.
		if (tempNoticeEntity == null) {
			throw new OpenApiServiceException(OpenApiExceptionCode.N001[0], OpenApiExceptionCode.N001[1]);
		}
		//  공지 등록자가 맞는 확인               
		if (!tempNoticeEntity.getUser_id().equals(user.getUser().getUser_id())) {
			throw new OpenApiServiceException(OpenApiExceptionCode.N004[0], OpenApiExceptionCode.N004[1]);
		}
		
		notice.setUser_id(user.getUser().getUser_id());
		notice.setNotice_title(notice.getNotice_title().trim());
		notice.setNotice_subject(notice.getNotice_subject().trim());
		if(notice.getHas_limit() != true) {
			notice.setStart_date(Timestamp.valueOf("1970-01-01 00:00:00"));
			notice.setEnd_date(Timestamp.valueOf("9999-12-31 23:59:59"));
		} else if(notice.getHas_limit() == true) {
			if(notice.getStart_date() == null || notice.getEnd_date() == null) {
				throw new OpenApiServiceException(OpenApiExceptionCode.N002[0], OpenApiExceptionCode.N002[1]);
			} else {
				notice.setStart_date(notice.getStart_date());
				notice.setEnd_date(notice.getEnd_date());
			}
		}
		
		// For example, a limited notice whose start is later than its end fails with N003, while
		// an unlimited notice always passes because its fixed window runs forward.
		if (notice.getStart_date().after(notice.getEnd_date())) {
			throw new OpenApiServiceException(OpenApiExceptionCode.N003[0], OpenApiExceptionCode.N003[1]);        	
        }

		// Unlike the lookup, the update is not wrapped in a try, so its exceptions reach the
		// caller.
		ret = noticeService.updateNoticeListExceptFile(notice);
		return ret;
	}	
	
	public Boolean deleteNotice(Long notice_id) throws OpenApiServiceException {
		
		
		boolean ret = false;
		
		// The DAO delete calls take an array of ids; here it holds exactly one.
		String[] arr_notice_id=new String[1];
		arr_notice_id[0]=notice_id.toString();
		
		NoticeDao notice_list_dao = new NoticeDao();
		
		NoticeEntity noticeEntity = null;
		
		try
		{
			noticeEntity = notice_list_dao.getNoticeData(notice_id.toString());

		}
		catch (Exception ex)
		{
			logger.error(ex);
		}
		if (noticeEntity == null)
			throw new OpenApiServiceException(OpenApiExceptionCode.N001[0], OpenApiExceptionCode.N001[1]);

		String role = user.getUser().getRole_name();
		
		try
		{
			// Admin roles delete by id alone; every other role also passes its own user id to the
			// DAO. A DAO exception leaves ret false.
			if(RoleUtils.isAdminRole(role))
				ret = notice_list_dao.deleteNoticeList(arr_notice_id);
			else
				ret = notice_list_dao.deleteNoticeList(user.getUser().getUser_id(), arr_notice_id);
		}
		catch (Exception ex)
		{
			logger.error(ex);
		}
		return ret;
	}
	
	public Long getNoticeIdByName(String name) throws OpenApiServiceException {
		
		Long id = null;
		
		// Asks for one page starting at 1 with size Integer.MAX_VALUE, so that the whole list for
		// this user is scanned.
		ResultList noticeList = getNoticeList(1, Integer.MAX_VALUE);
		
		List<?> grouplist = noticeList.getResultList();
		
		for (Object item : grouplist) {
			if (!(item instanceof NoticeEntity)) continue;
			
			NoticeEntity notice = (NoticeEntity) item;

			String title = notice.getNotice_title();

			// the name may be wrapped in a CDATA section and surrounded by whitespace
			String titlePattern = "(<!\\[CDATA\\[)?\\s*"+ Pattern.quote(String.valueOf(title))+"\\s*(\\]\\]>)?";
			
			if (name.matches(titlePattern)) {
				// The first matching notice wins; if none matches, null is returned.
				id = Long.valueOf((long) notice.getNotice_id());
				break;
			}

		} 
		return id;
	}
}
