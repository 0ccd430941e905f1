/*
 * Wraps a NoticeDao to add, update, delete and read notices, and to return a page of notices or a
 * notice count for the signed-in user. Methods that depend on who is asking take the user from
 * SecurityUtils' user container, not from their user id arguments. Paging and counting pick
 * between all-scope and group-scope DAO queries with the same test: a root group id of 0, or a
 * user whose isMu() is true. One DAO is created in the constructor and shared by every method of
 * the instance.
 */
package com.samsung.magicinfo.service.notice;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.RoleUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.notice.dao.NoticeDao;
import com.samsung.magicinfo.framework.notice.entity.NoticeEntity;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;

import java.sql.SQLException;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class NoticeListService {
    Logger logger = LoggingManagerV2.getLogger(NoticeListService.class);
    /**
     * Created in the constructor and not replaced afterwards, so each method uses the same DAO.
     */
    private NoticeDao notice_list_dao = null;

    public NoticeListService() {
        this.notice_list_dao = new NoticeDao();
    }

    public boolean insertIntoNoticeList(NoticeEntity notice) {
        // insertNotice returns a number, and only a value above 0 counts as success; 0 or a
        // negative value gives false.
        boolean is_success = (this.notice_list_dao.insertNotice(notice) > 0);

        return is_success;
    }

    public boolean updateNoticeList(NoticeEntity notice) {
        boolean is_success = this.notice_list_dao.updateNotice(notice);

        return is_success;
    }

    public boolean updateNoticeListExceptFile(NoticeEntity notice) {
        boolean is_success = this.notice_list_dao.updateNoticeExceptFile(notice);

        return is_success;
    }

    /**
     * Only notice_id reaches the DAO; the user_id argument plays no part in the update.
     */
    public boolean updateNoticeReadCount(String user_id, String notice_id) {
        boolean is_success = this.notice_list_dao.updateReadCount(notice_id);

        return is_success;
    }

    public boolean deleteNoticeList(String user_id, String[] notice_id) {
        UserContainer userContainer = SecurityUtils.getUserContainer();
        String role = userContainer.getUser().getRole_name();
        // The user_id argument is overwritten with the session user's id, so the non-admin delete
        // below always receives the signed-in user's id, whatever the caller passed.
        user_id = userContainer.getUser().getUser_id();

        boolean is_success = false;

        // Admin roles call the delete overload that takes only the notice ids; every other role
        // also passes the session user id.
        if (RoleUtils.isAdminRole(role)) {
            is_success = this.notice_list_dao.deleteNoticeList(notice_id);
        } else {
            is_success = this.notice_list_dao.deleteNoticeList(user_id, notice_id);
        }

        return is_success;
    }

    /**
     * Reads the scope straight from the current user container without going through the DAO.
     */
    public String getUserScope() {
        UserContainer userContainer = SecurityUtils.getUserContainer();

        String scope = userContainer.getScope();

        return scope;
    }

    public boolean increaseReadCount(String notice_id) {

        boolean is_success = this.notice_list_dao.increaseReadCount(notice_id);

        return is_success;
    }

    public NoticeEntity getNoticeInfo(String noticeId) {
        NoticeEntity notice = null;

        notice  = this.notice_list_dao.getNoticeData(noticeId);

        return notice;
    }

    public List<NoticeEntity> getPagedNoticeList(String userId, int startPos, int pageSize) throws SQLException {
        // As in deleteNoticeList, the userId argument is replaced by the session user's id before
        // any lookup.
        userId = getUserId();
        List<NoticeEntity> result = null;
        UserInfo userInfo = UserInfoImpl.getInstance();
        Long rootGroupId = userInfo.getRootGroupIdByUserId(userId);
        User user = userInfo.getUserByUserId(userId);

        if (rootGroupId.intValue() == 0 || user.isMu()) {
            // Root group or MU user: notices of all scopes
            int total_record = this.notice_list_dao.getNoticeListTotalRecordScopeAll(userId);
            // With no matching records the start position falls back to 1, e.g. a request with
            // startPos 21 over 0 records is sent to the DAO as startPos 1.
            if (total_record == 0) {
                startPos = 1;
            }
            result = this.notice_list_dao.getPagedNoticeListScopeAll(userId, startPos, pageSize, "");
        } else {
            // Other users: notices of their group scope
            int total_record = this.notice_list_dao.getNoticeListTotalRecordScopeGroup(userId);
            if (total_record == 0) {
                startPos = 1;
            }
            result = this.notice_list_dao.getPagedNoticeListScopeGroup(userId, startPos, pageSize, "");
        }
        return result;
    }

    /**
     * Uses the same branch test and DAO count queries as getPagedNoticeList, so the total matches
     * the set that the pages are drawn from.
     */
    public int getNoticeTotalCount(String userId) throws SQLException {
        userId = getUserId();
        int total_record;
        UserInfo userInfo = UserInfoImpl.getInstance();
        Long rootGroupId = userInfo.getRootGroupIdByUserId(userId);

        User user = userInfo.getUserByUserId(userId);
        // As in the paged list, a root group id of 0 or an MU user counts notices of every scope.
        if (rootGroupId.intValue() == 0 || user.isMu()) {
            total_record = this.notice_list_dao.getNoticeListTotalRecordScopeAll(userId);
        } else {
            total_record = this.notice_list_dao.getNoticeListTotalRecordScopeGroup(userId);
        }
        return total_record;
    }

    /**
     * The single source of the current user's id for the paging and counting methods above.
     */
    public String getUserId() {
        UserContainer userContainer = SecurityUtils.getUserContainer();

        return userContainer.getUser().getUser_id();
    }
}
