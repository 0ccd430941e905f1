/*
 * Saves, loads and deletes stored schedule search conditions through the SchSearchInfo instance
 * fetched in the constructor. Each method catches SQLException, logs only its message and returns
 * a default instead of throwing: 0 for save and delete, null for get.
 */
package com.samsung.magicinfo.service.schedule;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleSearch;
import com.samsung.magicinfo.framework.scheduler.manager.SchSearchInfo;
import com.samsung.magicinfo.framework.scheduler.manager.SchSearchInfoImpl;

import java.sql.SQLException;

import org.apache.logging.log4j.Logger;

public class SchCustomSearchService {
    Logger logger = LoggingManagerV2.getLogger(SchCustomSearchService.class);

    private SchSearchInfo search_dao = null;

    public SchCustomSearchService() {
        this.search_dao = SchSearchInfoImpl.getInstance();
    }

    /**
     * A condition without a search id is added whole through addSchSearch; one with an id sends
     * only that id and its share and save flags to setSchSearch. The DAO's return value is passed
     * back, or 0 when it throws.
     */
    public long saveSearchCondition(ScheduleSearch search_condition) {
        long search_id = 0;
        try {
            if (search_condition.getSearch_id() == null) {
                search_id = this.search_dao.addSchSearch(search_condition);
            } else {
                search_id = this.search_dao.setSchSearch(search_condition.getSearch_id(), search_condition.getIs_share(), search_condition.getIs_save());
            }
        } catch (SQLException e) {
            logger.error(e.getMessage());
        }
        return search_id;
    }

    /**
     * Returns null both when the DAO throws and when it returns null itself.
     */
    public ScheduleSearch getSearchCondition(Long search_id) {
        ScheduleSearch search = null;
        try {
            search = this.search_dao.getSchSearchBySearchId(search_id);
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
            res = this.search_dao.deleteSchSearch(search_id);
        } catch (SQLException e) {
            logger.error(e.getMessage());
        }
        return res;
    }

}
