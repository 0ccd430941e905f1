/*
 * Reads the three kinds of old template rows (display sizes, elements and element data) for
 * migration by passing each call straight to a MigrationDao, which returns the list and throws any
 * SQLException. Instances come only from getInstance, and each holds its own DAO, so calls share
 * no state.
 */
package com.samsung.magicinfo.framework.migration.manager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.migration.dao.MigrationDao;
import com.samsung.magicinfo.framework.migration.entity.OldTemplateDisplayVer1;
import com.samsung.magicinfo.framework.migration.entity.OldTemplateElementDataVer1;
import com.samsung.magicinfo.framework.migration.entity.OldTemplateElementVer1;

import java.sql.SQLException;
import java.util.List;

import org.apache.logging.log4j.Logger;

/**
 * 프로그램 DB Data 변환을 위한 Model<br>
 * Old : MI_Template
 */
public class MigrationInfoImpl implements MigrationInfo {
    
    Logger logger = LoggingManagerV2.getLogger(MigrationInfoImpl.class);
    
    MigrationDao dao = new MigrationDao();
    
    private MigrationInfoImpl() {
        
    }
    
    /**
     * Builds a new object on every call instead of caching one, so each caller works with a
     * separate MigrationDao.
     */
    public static MigrationInfo getInstance() {
        return new MigrationInfoImpl();
    }

    @Override
    public List<OldTemplateDisplayVer1> getOldTemplateDisplaySizeVer1() throws SQLException {
        return dao.getOldTemplateDisplaySizeVer1();
    }

    @Override
    public List<OldTemplateElementVer1> getOldTemplateElementListVer1() throws SQLException {
        return dao.getOldTemplateElementListVer1();
    }

    @Override
    public List<OldTemplateElementDataVer1> getOldTemplateElementDataListVer1() throws SQLException {
        return dao.getOldTemplateElementDataListVer1();
    }

}
