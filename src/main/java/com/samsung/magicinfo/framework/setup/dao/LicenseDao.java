/*
 * Reads and changes license records and license history through a MyBatis mapper supplied by
 * SqlSessionBaseDao. Most methods pass their arguments to one statement and return its result.
 * Several delete and count methods first build up to three encoded keys by calling
 * Mklicense.getEncodeLic with fixed arguments, then hand those keys to the statement as extra
 * parameters. A few methods chain two statements: the second runs either unconditionally or only
 * when the first returns false. Only updateLicenseHistory opens its own session with auto-commit
 * off, and it commits or rolls back itself.
 */
package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.license.Mklicense;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.setup.entity.LicenseEntity;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class LicenseDao extends SqlSessionBaseDao<LicenseDaoMapper>{
	/**
	 * Shared by the methods below to record the outcome of history inserts, deletes and updates,
	 * all at error level.
	 */
	Logger logger =  LoggingManagerV2.getLogger(LicenseDao.class);

	/**
	 * Always throws SQLException without reaching the database, so a caller never gets a boolean
	 * back.
	 */
	@Deprecated
	public boolean delCheckValue(String ctype, String ckey) throws SQLException{
		throw new SQLException("Table CODE does not exists");
	}

	/**
	 * Like delCheckValue, always throws SQLException and never runs a statement.
	 */
	@Deprecated
	public boolean insCheckValue(String ckey, String cval) throws SQLException{
		throw new SQLException("Table CODE does not exists");
	}


	/**
	 * Returns true when either check statement matches. The second statement runs only when the
	 * first returns false: first false and second true gives true, while a first true skips the
	 * second query.
	 */
	public boolean chkLicenseValue(String license_type, String license_key ) throws SQLException {
		boolean result = getMapper().chkLicenseValueSql1(license_type, license_key);
		
		if(result == false)
			result = getMapper().chkLicenseValueSql2(license_type, license_key);
		
		return result;
	}
	public List<Map> getLicenseInfo(String license_type) throws SQLException{
		return getMapper().getLicenseInfo(license_type);
	}
	public List<Map> getLicenseInfoHistoryByProductKey(String product_key) throws SQLException{
		return getMapper().getLicenseInfoHistoryByProductKey(product_key);
	}

	/**
	 * The change code defaults to ST when the entity's sw_change is null or empty, and otherwise
	 * is taken as is, so empty gives ST and DL stays DL. The code is passed as a separate
	 * parameter, so the entity itself is not modified.
	 */
	public boolean addLicenseInfoHistory(LicenseEntity license) throws SQLException	{
		String swChange = "ST";
		if(license.getSw_change()!=null && !license.getSw_change().equals("")) 
			swChange = license.getSw_change();
			
			
		boolean cnt = getMapper().addLicenseInfoHistory(license, swChange);

		if(cnt){
			logger.error("Log_License sql : insert success");
		}
		else {
			logger.error("Log_License sql : insert fail");
		}
		
		return cnt;
	}

	public boolean deleteLicenseInfoHistory(String sw_cost, String sw_change, String sw_grade, String product_kind) throws SQLException{
		// The three encoded keys are rebuilt from the same fixed arguments on every call and are
		// sent to the statement along with the filters.
		String lfdStr	= Mklicense.getEncodeLic("UFB1FB49V7BPNQHSI69Q", "01-01-01-01-01-01");
		String liteKey	= Mklicense.getEncodeLic("ZLX4NT6YUZS37PC6KBQT", "01-01-01-01-01-01");
		String vwKey	= Mklicense.getEncodeLic("A7FOOZZ39PRFM15TJNQV", "01-01-01-01-01-01");
		
		// The mapper takes product kind, grade, change and cost in that order, unlike this
		// method's parameters, so positional arguments must stay aligned with the mapper
		// signature.
		boolean cnt = getMapper().deleteLicenseInfoHistory(product_kind, sw_grade, sw_change, sw_cost, lfdStr, vwKey, liteKey );
		if(cnt){
			logger.error(" Log_License sql : Delete, sw_cost="+sw_cost+", change="+sw_change+", grade="+sw_grade+", product="+product_kind);
		}
		
		return cnt;
	}

	/**
	 * Uses the same three encoded keys as deleteLicenseInfoHistory, but no filter arguments reach
	 * the statement.
	 */
	public boolean deleteLicenseInfoHistoryForPremium() throws SQLException{
		String lfdStr	= Mklicense.getEncodeLic("UFB1FB49V7BPNQHSI69Q", "01-01-01-01-01-01");
		String liteKey	= Mklicense.getEncodeLic("ZLX4NT6YUZS37PC6KBQT", "01-01-01-01-01-01");
		String vwKey	= Mklicense.getEncodeLic("A7FOOZZ39PRFM15TJNQV", "01-01-01-01-01-01");
		
		boolean cnt = getMapper().deleteLicenseInfoHistoryForPremium(lfdStr, vwKey, liteKey);
		if(cnt){
			logger.error("Log_License sql : Delete License All Premium!");
		
		}								
		
		return cnt;
	}

	/**
	 * Maps the grade name case-insensitively to a grade code and an optional change code. Premium
	 * gives P and Lite gives L, both with no change code; Datalink gives E with DL, and Mobile
	 * gives E with MM. Any other grade leaves both codes null, and a null grade throws
	 * NullPointerException at the first comparison.
	 */
	public boolean deleteDemoLicenseInfoHistory(String product_kind,String sw_grade ) throws SQLException{
		
		String lfdStr	= Mklicense.getEncodeLic("UFB1FB49V7BPNQHSI69Q", "01-01-01-01-01-01");
		String liteKey	= Mklicense.getEncodeLic("ZLX4NT6YUZS37PC6KBQT", "01-01-01-01-01-01");
		String vwKey	= Mklicense.getEncodeLic("A7FOOZZ39PRFM15TJNQV", "01-01-01-01-01-01");
		String sw_grade_str = null;
		String sw_change_str = null;
		
		if (sw_grade.equalsIgnoreCase("Premium")) {
			sw_grade_str 	= "P";
			sw_change_str	= null;
		}
		else if (sw_grade.equalsIgnoreCase("Lite")) {
			sw_grade_str 	= "L";
			sw_change_str	= null;
		}
		else if (sw_grade.equalsIgnoreCase("Datalink")) {
			sw_grade_str 	= "E";
			sw_change_str	= "DL";
		}
		else if (sw_grade.equalsIgnoreCase("Mobile")) {
			sw_grade_str 	= "E";
			sw_change_str	= "MM";
		}

		// Only the derived codes reach the statement, never the raw grade name.
		boolean cnt = getMapper().deleteDemoLicenseInfoHistory(product_kind, sw_grade_str, sw_change_str, lfdStr, vwKey, liteKey);
		if(cnt){
			logger.error("Log_License sql : Delelte license demo.");
		}

		return cnt;
	}

	/**
	 * Runs two delete statements in order. The second runs whatever the first returned, and only
	 * the first result is returned, so false followed by true still yields false.
	 */
	public boolean deleteAllLicenseInfoHistory() throws SQLException{
		
		String lfdStr	= Mklicense.getEncodeLic("UFB1FB49V7BPNQHSI69Q", "01-01-01-01-01-01");
		String liteKey	= Mklicense.getEncodeLic("ZLX4NT6YUZS37PC6KBQT", "01-01-01-01-01-01");
		String vwKey	= Mklicense.getEncodeLic("A7FOOZZ39PRFM15TJNQV", "01-01-01-01-01-01");
	
		boolean cnt = getMapper().deleteAllLicenseInfoHistory(lfdStr, vwKey, liteKey);
		if(cnt)	logger.error("Log_License sql : Delete all license");
				
		boolean cnt2 = getMapper().deleteAllLicenseInfoHistorySql2();
		if(cnt2) logger.error("Log_License sql : Delete all license");
				
		return cnt;
	}

	public boolean insertPLicense() throws SQLException {
		return getMapper().insertPLicense();
	}
	
	public boolean deleteLicenseInfoHistoryByKey(String key) throws SQLException{
		boolean cnt = getMapper().deleteLicenseInfoHistoryByKey(key);
		if(cnt){
			logger.error("Log_License sql : Delete license by key");
		}
		return cnt;
	}
	
	public boolean deleteLicenseInfoByLicenseType(String type) throws SQLException{
	
		boolean cnt = getMapper().deleteLicenseInfoByLicenseType(type);
		if(cnt) {
			logger.error("Log_License sql : delete license by type.");
		}
		return cnt;
	}

	/**
	 * The condition map must hold a SelectCondition under the key condition. Sort name and
	 * direction are upper-cased only when both are non-empty; otherwise both pass unchanged. The
	 * total comes from a count statement with no parameters, so it does not depend on the
	 * requested page.
	 */
	public PagedListInfo getLicenseHistoryList(int startPos, int pageSize, Map condition) throws SQLException {
		List<LicenseEntity> result = null;
		int totCnt = 0;
		SelectCondition condObj = (SelectCondition)condition.get("condition");
		String sort = condObj.getSort_name();
		String dir =  condObj.getOrder_dir();

		if(sort!=null && !sort.equals("") && dir!=null && !dir.equals("")){
			sort = sort.toUpperCase();
			dir = dir.toUpperCase();
		}
		
		// Lowers the caller's 1-based position to 0-based before it reaches the statement, so a
		// startPos of 11 with pageSize 10 is passed as 10.
		startPos--;
		result  = getMapper().getLicenseHistoryList(sort, dir, startPos, pageSize);

		totCnt = getMapper().getLicenseHistoryListCount();

		return new PagedListInfo(result, totCnt);
	}

	public int getCntProductKey(String product_key) throws SQLException {
		int cnt = getMapper().getCntProductKey(product_key);
		return cnt;
	}

	/**
	 * Builds only two of the three encoded keys, lfdStr and liteKey, and passes product kind
	 * first, ahead of cost and grade.
	 */
	public List getCntByCostByProductKind(String sw_cost, String sw_grade, String product_kind) throws SQLException{
		String lfdStr	= Mklicense.getEncodeLic("UFB1FB49V7BPNQHSI69Q", "01-01-01-01-01-01");
		String liteKey	= Mklicense.getEncodeLic("ZLX4NT6YUZS37PC6KBQT", "01-01-01-01-01-01");

		List result = getMapper().getCntByCostByProductKind(product_kind, sw_cost, sw_grade, lfdStr, liteKey);
		
		return result;
	}
	
	/**
	 * Passes no encoded keys and keeps the caller's argument order.
	 */
	public List getCntAllByProductKind(String sw_cost, String sw_grade, String product_kind) throws SQLException{

		List result = getMapper().getCntAllByProductKind(sw_cost, sw_grade, product_kind);

		return result;
	}
	
	public List getCostLicenseHistory(String sw_cost, String sw_change, String sw_grade, String product_kind) throws SQLException{

		String lfdStr	= Mklicense.getEncodeLic("UFB1FB49V7BPNQHSI69Q", "01-01-01-01-01-01");
		String liteKey	= Mklicense.getEncodeLic("ZLX4NT6YUZS37PC6KBQT", "01-01-01-01-01-01");

		List result = getMapper().getCostLicenseHistory(product_kind, sw_cost, sw_change, sw_grade, lfdStr, liteKey);
		
		return result;
	}

	/**
	 * Forwards the four filters with product kind moved to the front; the no-argument overload
	 * below uses a separate statement that takes no parameters.
	 */
	public List getAllLicenseHistory(String sw_cost, String sw_change, String sw_grade, String product_kind) throws SQLException{

		List result = getMapper().getAllLicenseHistory(product_kind, sw_cost, sw_change, sw_grade);
		
		return result;
	}

	public List getAllLicenseHistory() throws SQLException{

		List result = getMapper().getAllLicenseHistoryNoParams();
				
		return result;
	}


	public int getCntLicenseHistory(String sw_cost, String sw_change, String sw_grade, String product_kind) throws SQLException{
		int cnt = getMapper().getCntLicenseHistory(product_kind, sw_cost, sw_change, sw_grade);
		return cnt;
	}

	public int getCntLicUVending() throws SQLException{
		int cnt = getMapper().getCntLicUVending();
		return cnt;
	}
	
	public int getCntLicUVendingMenuOn() throws SQLException{
		int cnt = getMapper().getCntLicUVendingMenuOn();
		return cnt;
	}

	public int getCntLicVideoWall() throws SQLException{
		int cnt = getMapper().getCntLicVideoWall();
		return cnt;
	}

	public int getCntLicVideoWallMenuOn() throws SQLException{
		int cnt = getMapper().getCntLicVideoWallMenuOn();
		return cnt;
	}

	public int getCntBasicLic(String sw_grade, String pKey)throws SQLException {
		return getMapper().getCntBasicLic(pKey);
	}
	public boolean setLicenseMenuOnByProductKind(String product_kind,String menu_on) throws SQLException{
		return getMapper().setLicenseMenuOnByProductKind(product_kind, menu_on);
	}

	public String getLicenseKeyByLicenseType(String license_type) throws SQLException{
		return getMapper().getLicenseKeyByLicenseType(license_type);
	}	
	
	public boolean updateLicenseInfo(String pKey) throws SQLException{
		// The conns value given to the statement is always 25.
		int conns = Integer.parseInt("25");
				
		boolean result = getMapper().updateLicenseInfo(conns, pKey);

		if(result) 	{
			logger.error("Log_License sql : delete license by type.");
		}
		
		return result;
	}

	/**
	 * Runs two statements in order. The first gets the MAC and num and its result is discarded;
	 * the second gets only the MAC and decides the return value.
	 */
	public boolean addDeviceSamples(String mac,int num) throws SQLException{
		getMapper().addDeviceSamples(mac, num);
		boolean cnt = getMapper().addDeviceSamplesSql2(mac);
		return cnt;
	}
	
	/**
	 * Same two-step order as addDeviceSamples, using the Soc statements.
	 */
	public boolean addSocDeviceSamples(String mac,int num) throws SQLException{
		getMapper().addSocDeviceSamples(mac, num);
		boolean cnt = getMapper().addSocDeviceSamplesSql2(mac);
		return cnt;
	}

	/**
	 * Same two-step order as addDeviceSamples, using the Lite statements.
	 */
	public boolean addLiteDeviceSamples(String mac,int num) throws SQLException{
		getMapper().addLiteDeviceSamples(mac, num);
		boolean cnt = getMapper().addLiteDeviceSamplesSql2(mac);
		return cnt;
	}

	/**
	 * Returns 0 without touching the database when the license or its product key is null.
	 * Otherwise it runs the update in its own session with auto-commit off, and a positive count
	 * is committed and returned (2 rows updated gives 2). On SQLException the session is rolled
	 * back, the error is logged, and retCnt is returned; it is still 0 when the update call itself
	 * threw.
	 */
	public int updateLicenseHistory(LicenseEntity license) throws SQLException {

		int retCnt = 0;
		
		if( license != null && license.getProduct_key() != null ) {
		
			SqlSession session = openNewSession(false);
			  
			try
			{
				retCnt = getMapper(session).updateLicenseHistory( license );
				// A count of zero or less is rolled back and reported as -1, which keeps it apart
				// from the 0 returned for missing input.
				if( retCnt <= 0 )
				{
					session.rollback();
					session.close();
					
					return -1;
				}
				// The session was opened with auto-commit off, so the update is kept only through
				// this commit.
				session.commit();
				session.close();
				
			} catch (SQLException e)
			{
				session.rollback();
				session.close();
				
				logger.error("", e);
			
			}
			
			return retCnt;
		}
			
		return retCnt;
	}
}
