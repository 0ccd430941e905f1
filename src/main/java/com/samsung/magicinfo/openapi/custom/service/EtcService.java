/*
 * Open API service that reads a page of notices for a user through EtcImpl and copies each
 * NoticeEntity's fields into an OpenNoticeEntity. Three variants differ in their output.
 * getNoticeList returns the plain list and is the only one with a role check. getNoticeList2 wraps
 * the list in a Notice together with a separately queried total count. getNoticeList3 copies the
 * same fields but leaves out the start and end dates. All three log exceptions and return whatever
 * they had built up to that point.
 */
package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.notice.entity.NoticeEntity;
import com.samsung.magicinfo.openapi.custom.domain.etc.EtcIF;
import com.samsung.magicinfo.openapi.custom.domain.etc.EtcImpl;
import com.samsung.magicinfo.openapi.custom.openEntity.etc.Notice;
import com.samsung.magicinfo.openapi.custom.openEntity.etc.OpenNoticeEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;

@Service("openApiEtcService")
@Scope("prototype")
public class EtcService {
	static Logger logger = LoggingManagerV2.getLogger(EtcService.class);
	
	/**
	 * Held only through its getter and setter; the listing methods do not read it.
	 */
	private String token = null;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
	
	
	/**
	 * Spring checks the role before entry; getNoticeList2 and getNoticeList3 carry no such
	 * annotation.
	 */
	@PreAuthorize("hasRole('Vending Write Authority')")
	public List<OpenNoticeEntity> getNoticeList(String userId, int startPos, int pageSize, String sortDir) {
	    
		// This empty list is only a placeholder, replaced by the result of the paged query.
		List<NoticeEntity> noticeList = new ArrayList<NoticeEntity>();
		List<OpenNoticeEntity> openNoticeList = new ArrayList<OpenNoticeEntity>();
		EtcIF etcIF = EtcImpl.getInstance();
		
		try {
			// Paging and sort direction are passed through unchanged.
			noticeList = etcIF.getPagedNoticeListData(userId, startPos, pageSize, sortDir);
			for (int i=0; i<noticeList.size(); i++) {
				NoticeEntity sourceEntity = new NoticeEntity();
				OpenNoticeEntity targetEntity = new OpenNoticeEntity();
				// sourceEntity now refers to the list element, so the NoticeEntity created just
				// above is discarded.
				sourceEntity = noticeList.get(i);
				
				targetEntity.setNoticeId( sourceEntity.getNotice_id() );
				targetEntity.setNoticeTitle( sourceEntity.getNotice_title() );
				targetEntity.setNoticeListId( sourceEntity.getNotice_list_id() );
				targetEntity.setNoticeSubject( sourceEntity.getNotice_subject() );
				targetEntity.setReadCount( sourceEntity.getRead_count() );
				targetEntity.setStartDate( sourceEntity.getStart_date() );
				targetEntity.setEndDate( sourceEntity.getEnd_date());
				targetEntity.setWriteDate( sourceEntity.getWrite_date() );
				
				openNoticeList.add(targetEntity);
			}
		} catch (Exception ex) {
            // If mapping fails partway through, the notices copied before the failure are still
            // returned.
            logger.error(ex);
        }
		return openNoticeList;
	}
	
	/**
	 * Returns a Notice that pairs the mapped page with a total count, for callers that page
	 * through results.
	 */
	public Notice getNoticeList2(String userId, int startPos, int pageSize, String sortDir) {		
		
		List<NoticeEntity> noticeList = new ArrayList<NoticeEntity>();
		List<OpenNoticeEntity> openNoticeList = new ArrayList<OpenNoticeEntity>();
		Notice rtnNotice = new Notice();
		EtcIF etcIF = EtcImpl.getInstance();
		
		try {
			noticeList = etcIF.getPagedNoticeListData(userId, startPos, pageSize, sortDir);
			
			for (int i=0; i<noticeList.size(); i++) {
				NoticeEntity sourceEntity = new NoticeEntity();
				OpenNoticeEntity targetEntity = new OpenNoticeEntity();
				sourceEntity = noticeList.get(i);
				
				targetEntity.setNoticeId( sourceEntity.getNotice_id() );
				targetEntity.setNoticeTitle( sourceEntity.getNotice_title() );
				targetEntity.setNoticeListId( sourceEntity.getNotice_list_id() );
				targetEntity.setNoticeSubject( sourceEntity.getNotice_subject() );
				targetEntity.setReadCount( sourceEntity.getRead_count() );
				targetEntity.setStartDate( sourceEntity.getStart_date() );
				targetEntity.setEndDate( sourceEntity.getEnd_date());
				targetEntity.setWriteDate( sourceEntity.getWrite_date() );
				
				openNoticeList.add(targetEntity);
			}
			
			// The total comes from a separate query on userId alone, so it counts all of the
			// user's notices whatever startPos and pageSize are.
			rtnNotice.setTotalCount(etcIF.getNoticeListTotalRecord(userId));
			rtnNotice.setNoticeList( openNoticeList );
		} catch (Exception ex) {
            // If the page query fails, neither field is set; if the count query fails, the list is
            // never attached.
            logger.error(ex);
        }
		return rtnNotice;
	}
	
	/**
	 * Same query and mapping as getNoticeList, with no role check.
	 */
	public List<OpenNoticeEntity> getNoticeList3(String userId, int startPos, int pageSize, String sortDir) {		
		
		List<NoticeEntity> noticeList = new ArrayList<NoticeEntity>();
		List<OpenNoticeEntity> openNoticeList = new ArrayList<OpenNoticeEntity>();
		EtcIF etcIF = EtcImpl.getInstance();
		
		try {
			noticeList = etcIF.getPagedNoticeListData(userId, startPos, pageSize, sortDir);
			for (int i=0; i<noticeList.size(); i++) {
				NoticeEntity sourceEntity = new NoticeEntity();
				OpenNoticeEntity targetEntity = new OpenNoticeEntity();
				sourceEntity = noticeList.get(i);
				
				targetEntity.setNoticeId( sourceEntity.getNotice_id() );
				targetEntity.setNoticeTitle( sourceEntity.getNotice_title() );
				targetEntity.setNoticeListId( sourceEntity.getNotice_list_id() );
				targetEntity.setNoticeSubject( sourceEntity.getNotice_subject() );
				targetEntity.setReadCount( sourceEntity.getRead_count() );
				// Write date is the only date copied, so start and end dates stay unset in the
				// output.
				targetEntity.setWriteDate( sourceEntity.getWrite_date() );
				
				openNoticeList.add(targetEntity);
			}
		} catch (Exception ex) {
            // Exceptions are logged and the list built so far is returned.
            logger.error(ex);
        }
		return openNoticeList;
	}
}
