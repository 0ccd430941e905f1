/*
 * Access point for version-1 template rows. Each of the three deprecated methods throws an
 * SQLException naming a template relation that does not exist; none runs a query or returns a
 * list. A caller therefore always gets the exception and must handle it.
 */
package com.samsung.magicinfo.framework.migration.dao;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.migration.entity.OldTemplateDisplayVer1;
import com.samsung.magicinfo.framework.migration.entity.OldTemplateElementDataVer1;
import com.samsung.magicinfo.framework.migration.entity.OldTemplateElementVer1;

import java.sql.SQLException;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class MigrationDao {
	Logger logger = LoggingManagerV2.getLogger(MigrationDao.class);
	
	@Deprecated
	public List<OldTemplateDisplayVer1> getOldTemplateDisplaySizeVer1() throws SQLException {
		throw new SQLException("java.sql.SQLException: ERROR: relation \"mi_cms_content_template\" does not exist");
	}
	
	@Deprecated
	public List<OldTemplateElementVer1> getOldTemplateElementListVer1() throws SQLException {
		throw new SQLException("java.sql.SQLException: ERROR: relation \"mi_cms_content_template_element\" does not exist");
	}
	
	@Deprecated
	public List<OldTemplateElementDataVer1> getOldTemplateElementDataListVer1() throws SQLException {
		throw new SQLException("java.sql.SQLException: ERROR: relation \"mi_cms_content_template_element_data\" does not exist");
	}
}
