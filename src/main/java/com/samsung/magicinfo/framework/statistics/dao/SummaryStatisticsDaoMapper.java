/*
 * Declares the MyBatis mapper behind SummaryStatisticsDao: two int counts and one untyped list
 * query, each mapped by name.
 */
package com.samsung.magicinfo.framework.statistics.dao;

import java.sql.SQLException;
import java.util.List;

public interface SummaryStatisticsDaoMapper {
	public int getTotalDeviceNumber() throws SQLException;
	public int getApprovedDeviceNumber() throws SQLException;
	public List<Object> getMediaTypeNCount() throws SQLException;
}
