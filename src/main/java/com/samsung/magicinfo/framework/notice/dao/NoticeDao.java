/*
 * Reads and writes notices and update records through a MyBatis mapper obtained from
 * SqlSessionBaseDao. Most notice methods catch every exception, log it and return a sentinel: null
 * for lists and entities, 0 for counts, -1 for inserts and false for updates and deletes. Callers
 * must therefore check these values rather than catch errors. deleteNoticeByNoticeId and most
 * update-record methods instead declare SQLException and let mapper failures through. Notice ids
 * and update ids come from one shared scheme, the larger next value of two sequences, which lets
 * deleteExpiredUpdates remove a notice by an update's update_id.
 */
package com.samsung.magicinfo.framework.notice.dao;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.notice.entity.MagicInfoUpdatesEntity;
import com.samsung.magicinfo.framework.notice.entity.NoticeEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class NoticeDao extends SqlSessionBaseDao<NoticeDaoMapper>{
    Logger logger = LoggingManagerV2.getLogger(NoticeDao.class);

    public List<NoticeEntity> getNoticeList(String userId) {
        try {
            List<NoticeEntity> ret = this.getMapper().getNoticeList();
            return ret;

        }
        catch (Exception e) {
            logger.error(e);

            return null;
        }
    }
    public NoticeEntity getNoticeData(String userId, String noticeId) {
        try {
            // Integer.parseInt throws NumberFormatException on a non-numeric noticeId. The catch
            // turns that into a logged null, the same result as a failed query.
            NoticeEntity ret = this.getMapper().getNoticeData(userId, Integer.parseInt(noticeId));
            return ret;

        }
        catch (Exception e) {
            logger.error(e);

            return null;
        }
    }
    public NoticeEntity getNoticeData(String noticeId) {
        try {
            NoticeEntity ret = this.getMapper().getNoticeDataByNoticeId(Integer.parseInt(noticeId));
            return ret;

        }
        catch (Exception e) {
            logger.error(e);

            return null;
        }
    }
    public List<NoticeEntity> getSortedNoticeList(String userId, String sortValue, String sortColumn) {
        try {
            List<NoticeEntity> ret = this.getMapper().getSortedNoticeList(userId, sortValue, sortColumn);
            return ret;

        }
        catch (Exception e) {
            logger.error(e);

            return null;
        }
    }

    public int getNoticeListTotalRecordScopeAll(String userId) {
        try {
            Integer ret = this.getMapper().getNoticeListTotalRecordScopeAll(userId);
            // A null count from the mapper becomes 0, so the caller always gets an int.
            if (ret == null) {
                return 0;
            }
            return ret.intValue();
        }
        catch (Exception e) {
            logger.error(e);

            return 0;
        }
    }
    public int getNoticeListTotalRecordScopeGroup(String userId) {
        try {
            Integer ret = this.getMapper().getNoticeListTotalRecordScopeGroup(userId);
            return (ret != null) ? ret.intValue() : 0;
        }
        catch (Exception e) {
            logger.error(e);

            return 0;
        }
    }
    public List<NoticeEntity> getSortedPortletNoticeListScopeAll(String userId, String areaId) {
        try {
            List<NoticeEntity> ret = this.getMapper().getSortedPortletNoticeListScopeAll();
            return ret;

        }
        catch (Exception e) {
            logger.error(e);

            return null;
        }
    }
    public List<NoticeEntity> getSortedPortletNoticeListScopeGroup(String userid, String areaId) {
        try {
            List<NoticeEntity> ret = this.getMapper().getSortedPortletNoticeListScopeGroup(userid);
            return ret;

        }
        catch (Exception e) {
            logger.error(e);

            return null;
        }
    }
    public List<NoticeEntity> getPagedNoticeListScopeAll(String userId, int startPos, int pageSize, String sortDir) {
        try {
            // The pre-decrement hands the mapper startPos minus one, so a caller's position 1 is
            // sent as 0 and 11 is sent as 10.
            List<NoticeEntity> ret = this.getMapper().getPagedNoticeListScopeAll(userId, --startPos, pageSize);
            return ret;

        }
        catch (Exception e) {
            logger.error(e);

            return null;
        }
    }
    public List<NoticeEntity> getPagedNoticeListScopeGroup(String userId, int startPos, int pageSize, String sortDir) {
        try {
            List<NoticeEntity> ret = this.getMapper().getPagedNoticeListScopeGroup(userId, --startPos, pageSize);
            return ret;

        }
        catch (Exception e) {
            logger.error(e);

            return null;
        }
    }

    public int insertNotice(NoticeEntity notice) {

        // Builds a parameter map instead of passing the entity, so the generated notice_id can be
        // added to it once the sequences are read.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("notice_title", notice.getNotice_title());
        params.put("notice_subject", notice.getNotice_subject());
        params.put("user_id", notice.getUser_id());
        params.put("start_date", notice.getStart_date());
        params.put("end_date", notice.getEnd_date());
        params.put("priority", notice.getPriority());
        params.put("show_range", notice.getShow_range());
        params.put("has_limit", notice.getHas_limit());
        params.put("file_path", notice.getFile_path());
        params.put("original_path", notice.getOriginal_path());
        params.put("is_update", notice.checkIs_update());

        try {
            // Both sequences are read and the larger value is used, so the id is never below
            // either counter's value. For example, if they return 120 and 95, the notice gets 120.
            int noticeId = Math.max(SequenceDB.getNextValue("MI_NOTICE_INFO"),SequenceDB.getNextValue("MI_UPDATES_INFO"));
        	
        	params.put("notice_id", noticeId);
        	
            // When at least one row is inserted, it returns the id stored in the map, not a row
            // count. Zero rows or any failure gives -1.
            return (this.getMapper().insertNotice(params) > 0) ? Integer.parseInt(params.get("notice_id").toString()) : -1;

        }
        catch (Exception e) {
            logger.error(e);

            return -1;
        }
    }
    public boolean updateNotice(NoticeEntity notice) {
        try {
            return this.getMapper().updateNotice(notice) > 0;

        }
        catch (Exception e) {
            logger.error(e);

            return false;
        }
    }
    public boolean updateNoticeExceptFile(NoticeEntity notice) {
        try {
            return this.getMapper().updateNoticeExceptFile(notice) > 0;

        }
        catch (Exception e) {
            logger.error(e);

            return false;
        }
    }
    public boolean updateReadCount(String noticeId) {
        try {
            return this.getMapper().updateReadCount(Integer.parseInt(noticeId)) > 0;

        }
        catch (Exception e) {
            logger.error(e);

            return false;
        }
    }

    public boolean increaseReadCount(String noticeId) {
        try {
            return this.getMapper().increaseReadCount(Integer.parseInt(noticeId)) > 0;

        }
        catch (Exception e) {
            logger.error(e);

            return false;
        }
    }
    public boolean deleteNotice(String userId, String noticeId) {
        try {
            return this.getMapper().deleteNotice(userId, Integer.parseInt(noticeId)) > 0;

        }
        catch (Exception e) {
            logger.error(e);

            return false;
        }
    }
    public boolean deleteNoticeList(String userId, String[] noticeId) {
        // ret is overwritten on each pass, so the result reflects only the last id. For ids 4 and
        // 7, where only 4 was deleted, it is false, and an empty array gives false.
        boolean ret = false;
        try {
            // A userId equal to admin, ignoring case, deletes each notice by id alone. Any other
            // user deletes through deleteNotice, which also receives the user id.
            if ("admin".equalsIgnoreCase(userId)) {
                for (int i = 0; i < noticeId.length; i++) {
                    ret = this.getMapper().deleteNoticeByNoticeId(Integer.parseInt(noticeId[i])) > 0;
                }
            }
            else {
                for (int i = 0; i < noticeId.length; i++) {
                    ret = this.getMapper().deleteNotice(userId, Integer.parseInt(noticeId[i])) > 0;
                }
            }

            return ret;

        }
        catch (Exception e) {
            // A non-numeric id stops the loop with false, and deletions already made for earlier
            // ids are not undone here.
            logger.error(e);

            return false;
        }
    }
    public boolean deleteNoticeList(String[] noticeId) {
        boolean ret = false;
        try {
            for (int i = 0; i < noticeId.length; i++) {
                ret = this.getMapper().deleteNoticeByNoticeId(Integer.parseInt(noticeId[i])) > 0;
            }

            return ret;

        }
        catch (Exception e) {
            logger.error(e);

            return false;
        }
    }
    /**
     * Unlike the other delete methods, it returns the mapper's row count and lets SQLException
     * reach the caller.
     */
    public int deleteNoticeByNoticeId(int noticeId) throws SQLException {

        return this.getMapper().deleteNoticeByNoticeId(noticeId);
    }
	
	public int insertMagicInfoUpdates(MagicInfoUpdatesEntity magicInfoUpdates) throws SQLException {
        // An update_id of 0 takes a new id from the same two sequences as insertNotice and writes
        // it back into the entity before the insert. A nonzero id is kept as given, and on that
        // path a SQLException is not caught.
        if(magicInfoUpdates.getUpdate_id() == 0) {
        	try {
        		int noticeId = Math.max(SequenceDB.getNextValue("MI_NOTICE_INFO"),SequenceDB.getNextValue("MI_UPDATES_INFO"));
        		magicInfoUpdates.setUpdate_id(noticeId);
        		// The mapper reports success as a boolean, which becomes the new id or -1.
        		return this.getMapper().insertMagicInfoUpdates(magicInfoUpdates) ? noticeId : -1 ; 
        	}
        	catch(Exception e) {
        		logger.error(e);
        		return -1;
        	}
        }
        else return this.getMapper().insertMagicInfoUpdates(magicInfoUpdates) ? magicInfoUpdates.getUpdate_id() : -1; 
		
    }
    
    public List<MagicInfoUpdatesEntity> getAllMagicInfoUpdates() throws SQLException {
        return this.getMapper().getAllMagicInfoUpdates();
    }

    // Deletes the updates stored for the configured openAPI version, together with
    // the notices created for updates of the "notice" category
	public int deleteExpiredUpdates() throws SQLException {
		// If the key is missing or reading it throws ConfigException, the error is logged and the
		// lookup below still runs with the initial value.
		String version = "";
		try {
			if (CommonConfig.get("openAPI.Version") != null)
				version = CommonConfig
						.get("openAPI.Version");
			else
				logger.error("Cannot Find openApi version");

		} catch (ConfigException e){
		    logger.error("",e);
        }
        List<MagicInfoUpdatesEntity> magicInfoUpdatesEntityList = this.getMapper().getMagicInfoUpdateByVersion(version);
		// success ends as the row count of the last update deletion. An empty list leaves it at 0,
		// and any exception in the loop resets it to 0, though rows removed before the failure
		// stay removed.
		int success = 0;
		try {
			for ( MagicInfoUpdatesEntity magicInfoUpdates : magicInfoUpdatesEntityList) {
				// Only updates of category notice have a notice row to remove, which is found by
				// the update's update_id. The update row itself is then removed by its id for
				// every category.
				if("notice".equals(magicInfoUpdates.getCategory())){
				    success = this.getMapper().deleteNoticeByNoticeId(magicInfoUpdates.getUpdate_id());
				}
				success = this.getMapper().deleteUpdateByUpdateId(magicInfoUpdates.getId());
			}
		}catch (Exception e) {
		    logger.error("",e);
			success = 0;
		}
		
		return success;
	}
	public MagicInfoUpdatesEntity getMagicInfoUpdateById(int updateId) throws SQLException {
		return this.getMapper().getMagicInfoUpdateById(updateId);
	}
	
	
	public List<MagicInfoUpdatesEntity> getMagicInfoUpdateByCategory(String category) throws SQLException {
		return this.getMapper().getMagicInfoUpdateByCategory(category);
	}
        
        /**
         * Binds its argument as id, whereas getMagicInfoUpdateById binds updateId.
         */
        public MagicInfoUpdatesEntity getMagicInfoUpdate(int updateId) throws SQLException {
		return this.getMapper().getMagicInfoUpdate(updateId);
	}
        /**
         * Removes an update record by its id column, the same key deleteExpiredUpdates uses, and
         * returns the row count.
         */
        public int deleteUpdateByUpdateId(int id) throws SQLException {

        return this.getMapper().deleteUpdateByUpdateId(id);
    }
}
