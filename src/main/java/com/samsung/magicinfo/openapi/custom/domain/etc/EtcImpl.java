package com.samsung.magicinfo.openapi.custom.domain.etc;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.notice.dao.NoticeDao;
import com.samsung.magicinfo.framework.notice.entity.NoticeEntity;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;

import java.sql.SQLException;
import java.util.List;

import org.apache.logging.log4j.Logger;

/**
 * Each getInstance call builds a new instance with its own NoticeDao; nothing is shared or cached.
 */
public class EtcImpl implements EtcIF {

	static Logger logger = LoggingManagerV2.getLogger(EtcImpl.class);
	private NoticeDao notice_list_dao =  null;

	private EtcImpl() {
		notice_list_dao = new NoticeDao();
	}

	public static EtcIF getInstance() {
		return new EtcImpl();
	}

	@Override
	public List<NoticeEntity> getPagedNoticeListData(String userId, int startPos, int pageSize, String sortDir) throws SQLException {
		List<NoticeEntity> result = null;

		UserInfo userInfo = UserInfoImpl.getInstance();
		Long rootGroupId = userInfo.getRootGroupIdByUserId(userId);
		// A root group id other than 0 reads notices across all groups; 0 limits them to the
		// user's group. A null id from the lookup throws here.
		if (rootGroupId.intValue() != 0) {
			// root_group_id 가 0 이 아닌 경우 전체 범위의 Notice 를 조회한다.

			// 전체 레코드 수 조회
			int total_record = notice_list_dao
					.getNoticeListTotalRecordScopeAll(userId);
			// With no records, startPos is reset to 1 so paging starts at the first row whatever
			// the caller sent.
			if (total_record == 0) {
				// 전체 레코드 수가 0개이면, 페이징 처리를 하지 않게 위해 시작위치를 1로 설정해준다.
				startPos = 1;
			}

			result = notice_list_dao.getPagedNoticeListScopeAll(userId, startPos,
					pageSize, sortDir);
		} else {
			// root_group_id 가 0 이면 그룹 범위의 Notice 를 조회한다.

			// 전체 레코드 수 조회
			int total_record = notice_list_dao
					.getNoticeListTotalRecordScopeGroup(userId);
			if (total_record == 0) {
				// 전체 레코드 수가 0개이면, 페이징 처리를 하지 않게 위해 시작위치를 1로 설정해준다.
				startPos = 1;
			}
			result = notice_list_dao.getPagedNoticeListScopeGroup(userId, startPos,
					pageSize, sortDir);
		}

		return result;
	}

	/**
	 * The number of notices in the same scope that getPagedNoticeListData reads a page of.
	 */
	@Override
	public int getNoticeListTotalRecord(String userId) throws SQLException {
		Long rootGroupId = UserInfoImpl.getInstance().getRootGroupIdByUserId(userId);
		if (rootGroupId.intValue() != 0) {
			return notice_list_dao.getNoticeListTotalRecordScopeAll(userId);
		}
		return notice_list_dao.getNoticeListTotalRecordScopeGroup(userId);
	}
}
