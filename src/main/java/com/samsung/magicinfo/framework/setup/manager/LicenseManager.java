/*
 * Declares the license contract: constants for file names, default trial values, fixed serial
 * keys, code letters and result keys, plus operations named for encoding, decoding and checking
 * keys, keeping license history in the database, and counting or registering licenses. Three
 * default product keys are computed from serial constants when the interface initializes, and
 * every other constant is a compile-time value. Paged listing is inherited from DBListExecuter.
 */
package com.samsung.magicinfo.framework.setup.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.license.Mklicense;
import com.samsung.magicinfo.framework.setup.entity.LicenseEntity;
import com.samsung.magicinfo.openapi.custom.openEntity.etc.MobileLicenseEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface LicenseManager extends DBListExecuter{

	/**
	 * Compile-time String constants like this one are inlined into the classes that read them, so
	 * changing a value means recompiling those callers too.
	 */
	public final static String LIC_FILE = "license.magic";
	public final static String MIM_FILE = "mips.tlf";
	public final static String LIC_STD_CNT = "50";
	/**
	 * This holds the same 60 as LIC_INT_TRIAL_DAY, once as text and once as an int, so the two
	 * must be changed together.
	 */
	public final static String LIC_TRIAL_DAY = "60";	// Expiration day for trial license
	/**
	 * This is the zero-padded two-character form of the number in LIC_TRIAL_NUM, so keep both in
	 * step.
	 */
	public final static String LIC_TRIAL_CNT = "05";
	public final static String LIC_TRIAL_NUM = "5";
	public final static String LIC_LITE_NUM  = "25";
	/**
	 * This fixed MAC string is paired with each serial key below when the default product keys are
	 * encoded.
	 */
	public final static String LIC_TRIAL_MAC = "01-01-01-01-01-01";

	/**
	 * It uses the same dash-separated six-pair layout as LIC_TRIAL_MAC, with every pair zero.
	 */
	public final static String LIC_TZERO_MAC = "00-00-00-00-00-00";
	public final static String LIC_TRIAL_SN = "UFB1FB49V7BPNQHSI69Q";
	public final static String LIC_VIDEOWALL_SN = "MIPSSTSC9999108XDV";
	public final static String LIC_VIDEOWALL_FREE_SN = "A7FOOZZ39PRFM15TJNQV";
	public final static String LIC_LITE_SN = "ZLX4NT6YUZS37PC6KBQT";

	/**
	 * This is not a compile-time constant: Mklicense.getEncodeLic computes it when the interface
	 * is initialized, on the first read of any of these three keys, and an exception thrown there
	 * surfaces as ExceptionInInitializerError.
	 */
	public final static String DEFAULT_LIC_PKEY_PREMIUM = Mklicense.getEncodeLic(LIC_TRIAL_SN, LIC_TRIAL_MAC);
	public final static String DEFAULT_LIC_PKEY_LITE = Mklicense.getEncodeLic(LIC_LITE_SN, LIC_TRIAL_MAC);
	public final static String DEFAULT_LIC_PKEY_VWL = Mklicense.getEncodeLic(LIC_VIDEOWALL_FREE_SN, LIC_TRIAL_MAC);
	
	/**
	 * Each value in this group is the same text as its constant name.
	 */
	public final static String BOOL_REG_LIC_SOC = "BOOL_REG_LIC_SOC";
	public final static String BOOL_REG_LIC_LFD = "BOOL_REG_LIC_LFD";
	public final static String BOOL_REG_LIC_VIDEOWALL = "BOOL_REG_LIC_VIDEOWALL";
	public final static String BOOL_REG_LIC_LITE = "BOOL_REG_LIC_LITE";
	public final static String BOOL_REG_LIC_EXTRA = "BOOL_REG_LIC_EXTRA";
	public final static String BOOL_REG_LIC_DATALINK = "BOOL_REG_LIC_DATALINK";
	public final static String BOOL_REG_LIC_MOBILE = "BOOL_REG_LIC_MOBILE";
	

	/**
	 * These are product-kind codes; the one- and two-letter LIC_STR_SW_* codes below are split by
	 * name prefix into kind, grade, change and cost.
	 */
	public final static String LIC_STR_PRODUCT_KIND_MI = "MI";
	public final static String LIC_STR_PRODUCT_KIND_MS = "MS";	
	
	public final static String LIC_STR_SW_KIND_SERVER = "S";
	public final static String LIC_STR_SW_GRADE_PREMIUM = "P";
	public final static String LIC_STR_SW_GRADE_LITE = "L";
	public final static String LIC_STR_SW_GRADE_VWL = "V";
	public final static String LIC_STR_SW_GRADE_EXTEND = "E";
	public final static String LIC_STR_SW_CHANGE_STANDARD = "ST";
	public final static String LIC_STR_SW_CHANGE_DATALINK = "DL";
	public final static String LIC_STR_SW_CHANGE_MOBILE = "MM";
	public final static String LIC_STR_SW_COST_FREE = "F";
	public final static String LIC_STR_SW_COST_CHARGE = "C";
	public final static String LIC_STR_SW_COST_DEMO = "D";
	public final static String LIC_STR_SW_COST_TRIAL = "T";
	
	public final static int TOKEN_CNT = 3;
	public final static int KEY_LEN = 14;

	public final static int NEW_TOKEN_CNT = 4;
	public final static int NEW_KEY_LEN = 8;
	
	public final static int MAX_LICENSE_KEY = 50;
	
	/**
	 * These are eight distinct upper-case status words, and because they are plain strings, any
	 * comparison against them is case- and spelling-sensitive.
	 */
	public final static String LCHK1 = "VALID-LICENSE";
	public final static String LCHK2 = "INVALID";
	public final static String LCHK3 = "NON-LICENSE";
	public final static String LCHK4 = "NON-MACADDRESS";
	public final static String LCHK5 = "TRIAL";
	public final static String LCHK6 = "INVALID-FORMAT";
	public final static String LCHK7 = "EXPIRED";
	public final static String LCHK8 = "FREE";

	/**
	 * These two-digit codes run from 01 to 04 and are kept as strings so the leading zero
	 * survives.
	 */
	public final static String LICENSE_CHECK = "01";
	public final static String TRIAL_CHECK = "02";
	public final static String LTYPE_CHECK = "03";
	public final static String USE_TRIAL_CHECK = "04";
	
	public final static String TRIAL_TYPE_PREMIUM_S = "PS";

	/**
	 * Each result value is an upper-case key rather than the message in the comment beside it, so
	 * the message text can change without touching the key.
	 */
	public final static String LIC_SUCCESS   = "LIC_SUCCESS";				//"등록되었습니다."
	public final static String LIC_FAIL_KEY_LEN   = "INVALID_KEY_LENGTH";	//"라이센스 키의 길이가 올바르지 않습니다."
	public final static String LIC_FAIL_DECODING   = "INVALID_KEY_FORMAT";	//"라이센스 키의 형식이 잘못 되었습니다."
	public final static String LIC_FAIL_CODE_VALUE   = "INCLUDE_NOT_SUPPORT_CODE";	//"조회 되지 않는 코드가 포함되어 있습니다"
	public final static String LIC_FAIL_MAC   = "INVALID_KEY_MAC_ADDR";	//"등록이 불가능한 Mac Address입니다."
	public final static String LIC_FAIL_DATE_EXPIRED   = "KEY_DATE_EXPIRED";	//"데모키의 유효기간이 만료되었습니다."
	public final static String LIC_FAIL_NO_INPUT_DEMO   = "CANNOT_INPUT_DEMO_KEY";	//"데모 키는 등록이 불가능 합니다."
	public final static String LIC_FAIL_DUPLICATE   = "KEY_DUPLICATE";	//"이미 등록된 라이센스입니다."
	public final static String LIC_FAIL_NOT_MATCH_SN   = "NOT_MATCH_SERIAL_KEY";	//"현재 등록되어있는 SerialKey와 일치하지 않습니다."
	public final static String LIC_FAIL_NOT_SUPPORT   = "NOT_SUPPORT_KEY";	//"지원하지 않는 라이센스 키입니다."
	public final static String LIC_FAIL_INVALID   = "KEY_INVALID";	//"유효하지 않은 라이센스 키입니다."
	public final static String LIC_FAIL_ERROR   = "KEY_FORMAT_ERROR";	//"라이센스 키형식이 잘못되었습니다."	
	public final static int LIC_INT_TRIAL_DAY = 60;
	
	/**
	 * Both checked SQLException and ConfigException reach the caller, so each call site must
	 * handle or declare them.
	 */
	public boolean addLicenseInfoHistory(LicenseEntity licEntity) throws SQLException, ConfigException;

	public boolean chkLicenseValue(String key, String macAds) throws SQLException, ConfigException;

	public boolean deleteLicenseInfoHistoryForPremium() throws SQLException;

	public String decodeKey(String encKey) throws Exception;

	public String encodeKey(String decKey, String orgMacAds) throws Exception;

	public String encodeTrialKey(String decKey, String orgMacAds) throws Exception;

	public List<Map> getLicense(String licenseGb) throws SQLException;

	public String getPaddr() throws Exception;

	public String getTrialFile() throws Exception;

	public String lfilecheck() throws Exception;

	public String new_lstrChk(String license)  throws Exception;

	public String new_lstrChkWithProductKey(String productKey, String macAddress)  throws Exception;

	public String getLicenseKeyByLicenseType(String licenseType) throws SQLException;

	/**
	 * Unlike most methods here, this one declares no checked exception, so failures come back only
	 * in the boolean or as unchecked exceptions.
	 */
	public boolean chkDemoExpired(String pKey, String inDate);
	
	public String getRegistryValue(String strPath) throws Exception;
	public void setRegistryValue(String strPath, String strValue) throws Exception;

	public String[] searchPaddr() throws Exception;

	public List<Map> getLicenseInfoHistoryByProductKey(String pKey) throws SQLException;

	public boolean deleteLicenseInfoHistory(String licenseType, String macAddress, String holdingQty, String expireDate) throws SQLException;

	public boolean deleteLicenseInfoByLicenseType(String licenseType) throws SQLException;
	
	public boolean deleteLicenseInfoHistoryByKey(String key) throws SQLException;
	
	public boolean deleteDemoLicenseInfoHistory(String licenseType, String expireDate) throws SQLException;
	
	public boolean deleteAllLicenseInfoHistory() throws SQLException ;
	
	public boolean insertPLicense() throws SQLException;
	
	/**
	 * It returns a plain int and declares no checked exception, unlike the getCnt* queries below,
	 * which throw SQLException.
	 */
	public int getConnCntLicenseByProduct(String chkProduct, String chkSwKind, String chkLicenseCode);
	
	public int getConnCntLicense(String type, String swGrade, String swCode, String swCost);
	
	public List getCostLicenseHistory(String licenseType, String productKind, String swType, String swCost) throws SQLException;
	
	/**
	 * This overload filters by four criteria, while the no-argument form below takes none.
	 */
	public List getAllLicenseHistory(String licenseType, String productKind, String swType, String swCost) throws SQLException;
	public List getAllLicenseHistory() throws SQLException;
	
	public int getCntLicenseHistory(String licenseType, String productKind, String swType, String swCost) throws SQLException;
	
	public int getCntProductKey(String productKey) throws SQLException ;
	
	public int getCntLicUVending() throws SQLException ;
	
	public int getCntLicVideoWall() throws SQLException ;
	
	public int getCntLicUVendingMenuOn() throws SQLException ;
	
	public int getCntLicVideoWallMenuOn() throws SQLException ;
	
	public int getCntBasicLic(String productKey, String productKind) throws SQLException;
	
	public boolean setLicenseMenuOnByProductKind(String productKey, String productKind) throws SQLException, ConfigException;
	
	public boolean updateLicenseInfo(String licenseKey) throws SQLException;
	
	public boolean addDeviceSamples(String productType, int sampleCount) throws SQLException;
	
	public boolean addSocDeviceSamples(String productType, int sampleCount) throws SQLException;
	
	public boolean addLiteDeviceSamples(String productType, int sampleCount) throws SQLException;

	/**
	 * checkDemoLicense, checkDBLicenseHistory, licenseLoadingConfig and checkTrialLicense are void
	 * and declare no exceptions, so their results show only through side effects.
	 */
	public void checkDemoLicense() ;

	public void checkDBLicenseHistory();

	public boolean checkLicenseKeyCode(HashMap licenseMap);

	public boolean addBasicLicense(String licenseDate);

	public boolean addLicenseByHashMap(String productKey, HashMap licenseMap);

	public void licenseLoadingConfig();

	public MobileLicenseEntity getMobileLicenseEntity();

	public void checkTrialLicense();

	public boolean isUseTrialLicense(String licenseType);

	/**
	 * It takes the key, MAC address, paddr value, an int count and the serial key, and the boolean
	 * reports the outcome without any checked exception.
	 */
	public boolean insertTrialLicense(String licenseKey, String macAddess, String paddr, int licenseCount,
			String serialKey);

	/**
	 * It builds a key string from ten String parts, with counts passed as text, so numbers must be
	 * formatted by the caller.
	 */
	public String makeLicenseKey(String licenseType, String menuOn, String swType, String version, String swCost,
			String regDate, String user_count, String lotNo, String lite_count, String extra_count);

	/**
	 * It takes the same raw HashMap type as checkLicenseKeyCode and addLicenseByHashMap.
	 */
	public String getTrialExpiredDate(HashMap licenseMap);

}
