package com.samsung.magicinfo.framework.migration.manager;

import com.samsung.magicinfo.framework.migration.entity.OldTemplateDisplayVer1;
import com.samsung.magicinfo.framework.migration.entity.OldTemplateElementDataVer1;
import com.samsung.magicinfo.framework.migration.entity.OldTemplateElementVer1;

import java.sql.SQLException;
import java.util.List;

/**
 * 프로그램 DB Data 변환을 위한 Model<br>
 * Old : MI_Template
 */
public interface MigrationInfo {

    /**
     * Old : MI_Template
     */
    public abstract List<OldTemplateDisplayVer1> getOldTemplateDisplaySizeVer1() throws SQLException;

    /**
     * Old : MI_TemplateElement
     */
    public abstract List<OldTemplateElementVer1> getOldTemplateElementListVer1() throws SQLException;

    /**
     * Old : MI_TemplateElementData
     */
    public abstract List<OldTemplateElementDataVer1> getOldTemplateElementDataListVer1() throws SQLException;
}
