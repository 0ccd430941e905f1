/*
 * Declares the MyBatis statements used by LicenseDao. Each method is bound to a statement by its
 * name, and arguments reach the SQL through their @Param names rather than their position in the
 * Java signature. For statements that insert, update or delete, a boolean result is true when at
 * least one row was affected, and an int result is the affected row count.
 */
package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.magicinfo.framework.setup.entity.LicenseEntity;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface LicenseDaoMapper {

	/**
	 * LicenseDao checks this statement first and runs the one below only when this one returns
	 * false.
	 */
	boolean chkLicenseValueSql1(@Param("licenseType") String license_type, @Param("licenseKey") String license_key) throws SQLException;
	
	boolean chkLicenseValueSql2(@Param("licenseType") String license_type, @Param("licenseKey") String license_key) throws SQLException;

	List<Map> getLicenseInfo(@Param("licenseType") String license_type) throws SQLException;

	List<Map> getLicenseInfoHistoryByProductKey(@Param("productKey") String product_key) throws SQLException;

	boolean addLicenseInfoHistory(@Param("license") LicenseEntity license, @Param("swChange") String sw_change) throws SQLException;

	/**
	 * Parameter order is kind, grade, change, cost, then the three encoded keys. Java callers must
	 * follow this order positionally even though the SQL refers to the names.
	 */
	boolean deleteLicenseInfoHistory(@Param("productKind") String productKind, @Param("swGrade") String sw_grade, @Param("swChange") String sw_change, @Param("swCost") String sw_cost, 
									@Param("lfdStr") String LFD, @Param("vwKey") String video_Wall, @Param("liteKey") String lite) throws SQLException;

	boolean deleteLicenseInfoHistoryForPremium(@Param("lfdStr") String LFD, @Param("vwKey") String video_Wall, 
											@Param("liteKey") String lite) throws SQLException;

	boolean deleteDemoLicenseInfoHistory(@Param("productKind") String productKind, @Param("swGrade") String sw_grade, @Param("swChange") String sw_change,
										@Param("lfdStr") String LFD, @Param("vwKey") String video_Wall, @Param("liteKey") String lite) throws SQLException;

	boolean deleteAllLicenseInfoHistory(@Param("lfdStr") String LFD, @Param("vwKey") String video_Wall,
									@Param("liteKey") String lite) throws SQLException;

	boolean deleteAllLicenseInfoHistorySql2() throws SQLException;

	boolean insertPLicense() throws SQLException;

	boolean deleteLicenseInfoHistoryByKey(@Param("key") String key) throws SQLException;
	
	boolean deleteLicenseInfoByLicenseType(@Param("type") String type) throws SQLException;

	/**
	 * startPos arrives already lowered by one from LicenseDao. Sort and dir are upper-cased there
	 * only when both were given.
	 */
	List<LicenseEntity> getLicenseHistoryList(@Param("sort") String sort, @Param("dir") String dir, @Param("startPos") int startPos, @Param("pageSize") int pageSize) throws SQLException;

	/**
	 * Takes no parameters, so the count covers the whole history rather than one page.
	 */
	int getLicenseHistoryListCount() throws SQLException;

	int getCntProductKey(@Param("productKey") String product_key) throws SQLException;

	/**
	 * Receives only two encoded keys; there is no vwKey parameter here.
	 */
	List getCntByCostByProductKind(@Param("productKind") String productKind, @Param("swCost") String sw_cost, @Param("swGrade") String sw_grade, 
									@Param("lfdStr") String LFD, @Param("liteKey") String lite) throws SQLException;

	List getCntAllByProductKind(@Param("swCost") String sw_cost, @Param("swGrade") String sw_grade, @Param("productKind") String productKind) throws SQLException;

	List getCostLicenseHistory(@Param("productKind") String productKind, @Param("swCost") String sw_cost,  @Param("swChange") String sw_change,  @Param("swGrade") String sw_grade, 
								@Param("lfdStr") String LFD, @Param("liteKey") String lite) throws SQLException;

	List getAllLicenseHistory(@Param("productKind") String productKind, @Param("swCost") String sw_cost,
							@Param("swChange") String sw_change, @Param("swGrade") String sw_grade) throws SQLException;

	List getAllLicenseHistoryNoParams() throws SQLException;

	int getCntLicenseHistory(@Param("productKind") String productKind, @Param("swCost") String sw_cost,
							@Param("swChange") String sw_change, @Param("swGrade") String sw_grade) throws SQLException;

	int getCntLicUVending() throws SQLException;

	int getCntLicUVendingMenuOn() throws SQLException;

	int getCntLicVideoWall() throws SQLException;

	int getCntLicVideoWallMenuOn() throws SQLException;

	/**
	 * Filters by pKey alone.
	 */
	int getCntBasicLic(@Param("pKey") String pKey) throws SQLException;

	boolean setLicenseMenuOnByProductKind(@Param("productKind") String productKind, @Param("menuOn") String menu_on) throws SQLException;

	String getLicenseKeyByLicenseType(@Param("licenseType") String license_type) throws SQLException;

	/**
	 * LicenseDao always passes 25 for conns.
	 */
	boolean updateLicenseInfo(@Param("conns") int conns, @Param("pKey") String pKey) throws SQLException;

	/**
	 * LicenseDao runs this statement first and addDeviceSamplesSql2 right after it with the same
	 * MAC; the Soc and Lite pairs below follow the same order.
	 */
	boolean addDeviceSamples(@Param("mac") String mac, @Param("num") int num) throws SQLException;

	boolean addDeviceSamplesSql2(@Param("mac") String mac) throws SQLException;

	boolean addSocDeviceSamples(@Param("mac") String mac, @Param("num") int num) throws SQLException;

	boolean addSocDeviceSamplesSql2(@Param("mac") String mac) throws SQLException;

	boolean addLiteDeviceSamples(@Param("mac") String mac, @Param("num") int num) throws SQLException	;

	boolean addLiteDeviceSamplesSql2(@Param("mac") String mac) throws SQLException;

	/**
	 * Returns the updated row count, which LicenseDao uses to choose between commit and rollback.
	 */
	int updateLicenseHistory(@Param("license") LicenseEntity license) throws SQLException;

}
