/*
 * Serves notices to the open API by reading them through the NoticeImpl singleton and copying each
 * NoticeEntity's fields into an open-API Notice. getNoticeList pairs one page of a user's notices
 * with a separate total count in a ResultList, and getNoticeInfo maps a single notice by id. Both
 * methods log any exception instead of throwing it. The token field is per-instance state that
 * neither method reads.
 */
package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.notice.entity.NoticeEntity;
import com.samsung.magicinfo.openapi.custom.domain.notice.NoticeIF;
import com.samsung.magicinfo.openapi.custom.domain.notice.NoticeImpl;
import com.samsung.magicinfo.openapi.custom.openEntity.ResultList;
import com.samsung.magicinfo.openapi.custom.openEntity.notice.Notice;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service("openApiNoticeService")
@Scope("prototype")
public class NoticeService {
	/**
	 * Static, so a single logger is shared by every instance even though the bean is prototype
	 * scoped.
	 */
	static Logger logger = LoggingManagerV2.getLogger(NoticeService.class);
	
	/**
	 * With prototype scope each instance Spring hands out keeps its own token, which stays null
	 * until setToken is called.
	 */
	String token = null;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
	

    /**
     * startPos and pageSize go unchanged to getPagedNoticeList, while the total comes from a
     * second query for the same user, so it counts all of that user's notices rather than just
     * this page. If either query or the mapping throws, the error is logged and an empty
     * ResultList with neither list nor count set is returned.
     */
    public ResultList getNoticeList(String userId, int startPos, int pageSize) {        
        List<NoticeEntity> noticeList = null;
        List<Notice> openNoticeList = new ArrayList<Notice>();
        ResultList resultList = new ResultList();
        NoticeIF noticeIF = NoticeImpl.getInstance();
        
        try {
            noticeList = noticeIF.getPagedNoticeList(userId, startPos, pageSize);
            
            for (int i = 0; i < noticeList.size(); i++) {
                NoticeEntity sourceEntity = new NoticeEntity();
                Notice targetEntity = new Notice();
                sourceEntity = noticeList.get(i);
                
                targetEntity.setNoticeId( sourceEntity.getNotice_id() );
                targetEntity.setNoticeTitle( sourceEntity.getNotice_title() );
                targetEntity.setNoticeListId( sourceEntity.getNotice_list_id() );
                targetEntity.setNoticeSubject( sourceEntity.getNotice_subject() );
                targetEntity.setReadCount( sourceEntity.getRead_count() );
                targetEntity.setStartDate( sourceEntity.getStart_date() );
                targetEntity.setEndDate( sourceEntity.getEnd_date());
                targetEntity.setWriteDate( sourceEntity.getWrite_date() );
                targetEntity.setUserId( sourceEntity.getUser_id() );
                targetEntity.setPriority( sourceEntity.getPriority() );
                
                openNoticeList.add(targetEntity);
            }
            // Both values are set only after the whole page has been mapped, so a failure partway
            // leaves both unset.
            resultList.setTotalCount(noticeIF.getNoticeTotalCount(userId));
            resultList.setResultList(openNoticeList);
        } catch (Exception ex) {
            logger.error(ex);
        }
        return resultList;
    }
    
    /**
     * Returns null both when no notice matches noticeId and when the lookup throws. Start and end
     * dates are not copied here, unlike in getNoticeList.
     */
    public Notice getNoticeInfo(String noticeId) {
        Notice notice = null;
        NoticeIF noticeIF = NoticeImpl.getInstance();
        
        try {
            NoticeEntity noticeEntity = noticeIF.getNoticeInfo(noticeId);
            
            if (noticeEntity != null) {
                notice = new Notice();
                notice.setNoticeId( noticeEntity.getNotice_id() );
                notice.setNoticeTitle( noticeEntity.getNotice_title() );
                notice.setNoticeListId( noticeEntity.getNotice_list_id() );
                notice.setNoticeSubject( noticeEntity.getNotice_subject() );
                notice.setReadCount( noticeEntity.getRead_count() );
                notice.setWriteDate( noticeEntity.getWrite_date() );
                notice.setUserId( noticeEntity.getUser_id() );
                notice.setPriority( noticeEntity.getPriority() );
            }
        } catch (Exception ex) {
            logger.error(ex);
        }
        return notice;
    }
}
