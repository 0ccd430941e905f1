/*
 * Saves, loads and deletes stored message search conditions through the MesgSearchInfo instance
 * fetched in the constructor. Each method catches SQLException, logs only its message and returns
 * a default instead of throwing: 0 for save and delete, null for get.
 */
package com.samsung.magicinfo.service.schedule;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.scheduler.entity.MessageSearch;
import com.samsung.magicinfo.framework.scheduler.manager.MesgSearchInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MesgSearchInfoImpl;

import java.sql.SQLException;

import org.apache.logging.log4j.Logger;

public class MesgCustomSearchService {
    Logger logger = LoggingManagerV2.getLogger(MesgCustomSearchService.class);

    private MesgSearchInfo search_dao = null;

    public MesgCustomSearchService() {
        this.search_dao = MesgSearchInfoImpl.getInstance();
    }

    /**
     * A condition without a search id is added whole through addMesgSearch; one with an id sends
     * only that id and its share and save flags to setMesgSearch. The DAO's return value is passed
     * back, or 0 when it throws.
     */
    public long saveSearchCondition(MessageSearch search_condition) {
        long search_id = 0;
        try {
            if (search_condition.getSearch_id() == null) {
                search_id = this.search_dao.addMesgSearch(search_condition);
            } else {
                search_id = this.search_dao.setMesgSearch(search_condition.getSearch_id(), search_condition.getIs_share(), search_condition.getIs_save());
            }
        } catch (SQLException e) {
            logger.error(e.getMessage());
        }
        return search_id;
    }

    /**
     * Returns null both when the DAO throws and when it returns null itself.
     */
    public MessageSearch getSearchCondition(Long search_id) {
        MessageSearch search = null;
        try {
            search = this.search_dao.getMesgSearchBySearchId(search_id);
        } catch (SQLException e) {
            logger.error(e.getMessage());
        }
        return search;
    }

    /**
     * A DAO failure also yields 0, so the caller sees the same value as when the DAO returns 0.
     */
    public int deleteSearchCondition(Long search_id) {
        int res = 0;
        try {
            res = this.search_dao.deleteMesgSearch(search_id);
        } catch (SQLException e) {
            logger.error(e.getMessage());
        }
        return res;
    }

}
