package com.samsung.magicinfo.framework.setup.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.setup.entity.CompanyInfoEntity;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseEntity;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseHistoryEntity;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseStatusEntity;
import com.samsung.magicinfo.openapi.custom.openEntity.etc.MobileLicenseEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * The Interface SlmLicenseManager. (MagicINFO)
 *  It consists of a service layer and dao layer as business logic. 
*/
public interface SlmLicenseManager extends DBListExecuter {

    /**
     * Each key's value is the same text as its name. If you add a key, keep that pairing, so
     * lookups by value and references by name stay in step.
     */
    public static final String BOOL_REG_LIC_SOC = "BOOL_REG_LIC_SOC";
    public static final String BOOL_REG_LIC_LFD = "BOOL_REG_LIC_LFD";
    public static final String BOOL_REG_LIC_VIDEOWALL = "BOOL_REG_LIC_VIDEOWALL";
    public static final String BOOL_REG_LIC_LITE = "BOOL_REG_LIC_LITE";
    public static final String BOOL_REG_LIC_EXTRA = "BOOL_REG_LIC_EXTRA";
    public static final String BOOL_REG_LIC_DATALINK = "BOOL_REG_LIC_DATALINK";
    public static final String BOOL_REG_LIC_MOBILE = "BOOL_REG_LIC_MOBILE";
    public static final String BOOL_REG_LIC_SIGNAGE = "BOOL_REG_LIC_SIGNAGE";
    public static final String BOOL_REG_LIC_ANDROID = "BOOL_REG_LIC_ANDROID";
    public static final String BOOL_REG_LIC_WPLAYER = "BOOL_REG_LIC_WPLAYER";
    public static final String BOOL_REG_LIC_RMS = "BOOL_REG_LIC_RMS";

	/**
     * <p>Free license key for Premium Edition</p>
     * <p>010120-ISEBNS-WFRI5B-LECS</p>
     */
    String FREE_LIC_PREMIUM_I = "010120-ISEBNS-WFRI5B-LECS";

    /**
     * <p>Free license key for Lite Edition</p>
     * <p>010311-6YPNK6-KC3EAO-XHEL</p>
     */
    String FREE_LIC_LITE = "010311-6YPNK6-KC3EAO-XHEL";

    /**
     * <p>Free license key for Binary Edition(ISO Type)</p>
     * <p>010121-XQGZAG-ERMEJG-QAGF</p>
     * <p>1 LFD / 3 Samsung TVs for free</p>
     */
    String FREE_LIC_PREMIUM_S = "010121-XQGZAG-ERMEJG-QAGF";

    /**
     * <p>Free license key for Mobile Edition(ISO Type)</p>
     * <p>010125-H5DZEB-O6XA5S-QCCF</p>
     */
    String FREE_LIC_MOBILE = "010125-H5DZEB-O6XA5S-QCCF";

    /**
     * <p>Free license key for WebPlayer Edition</p>
     * <p>010V31-Q225OK-WXYFXH-YAUE</p>
     */
    String FREE_LIC_SIGNAGE = "010V31-Q225OK-WXYFXH-YAUE";

    /**
     * <p>Free license key for APlayer Edition</p>
     * <p>01011N-FRDGVS-NCRI4K-T6OS</p>
     */
    String FREE_LIC_APLAYER = "01011N-FRDGVS-NCRI4K-T6OS";

    /**
     * <p>Free license key for Android Edition</p>
     */
    String FREE_LIC_ANDROID = "";

    /**
     * <p>Free license key for RMS</p>
     * <p>01064A-RR6UU4-XE2GE5-JLCW</p>
     */
    String FREE_LIC_RM = "01064A-RR6UU4-XE2GE5-JLCW";

    /**
     * <p>Free license key for Universal</p>
     * </p>01014A-QXOL6C-FTYQXL-5ICE</p>
     */
    String FREE_LIC_UNIVERSAL = "01014A-QXOL6C-FTYQXL-5ICE";

    /**
     * <p>Free license key for New Universal</p>
     * </p>01015A-L6VPSS-MOE2JC-GRZ5</p>
     */
    String FREE_LIC_NEW_UNIVERSAL = "01015A-L6VPSS-MOE2JC-GRZ5";

    /**
     * <p>SLM_LICENSE_HISTORY_TYPE_FREE</p>
     */
    public static final String SLM_LICENSE_HISTORY_TYPE_FREE = "00";
    /**
     * <p>SLM_LICENSE_HISTORY_TYPE_FAIL</p>
     */
    public static final String SLM_LICENSE_HISTORY_TYPE_FAIL = "01";
    /**
     * <p>SLM_LICENSE_HISTORY_TYPE_ALARM</p>
     */
    public static final String SLM_LICENSE_HISTORY_TYPE_ALARM = "02";
    /**
     * <p>SLM_LICENSE_HISTORY_TYPE_OFFLINE_DEACTIVATION</p>
     */
    public static final String SLM_LICENSE_HISTORY_TYPE_OFFLINE_DEACTIVATION = "03";
    /**
     * <p>SLM_LICENSE_HISTORY_TYPE_EXPIRED_DELETE</p>
     */
    public static final String SLM_LICENSE_HISTORY_TYPE_EXPIRED_DELETE = "04";
    /**
     * <p>SLM_LICENSE_HISTORY_TYPE_INVALID_LICENSE</p>
     */
    public static final String SLM_LICENSE_HISTORY_TYPE_INVALID_LICENSE = "05";



    /**
     * <p>SLM_LICENSE_HISTORY_TYPE_E2E_SUCCESS</p>
     */
    public static final String SLM_LICENSE_HISTORY_TYPE_E2E_SUCCESS = "E00";

    /**
     * <p>SLM_LICENSE_HISTORY_TYPE_E2E_HTTP_FAIL</p>
     */
    public static final String SLM_LICENSE_HISTORY_TYPE_E2E_HTTP_FAIL = "E01";

    /**
     * <p>SLM_LICENSE_HISTORY_TYPE_E2E_FAIL</p>
     */
    public static final String SLM_LICENSE_HISTORY_TYPE_E2E_FAIL = "E02";

    /**
     * <p>SLM_LICENSE_HISTORY_TYPE_E2E_EXPIRED_DELETE</p>
     */
    public static final String SLM_LICENSE_HISTORY_TYPE_E2E_EXPIRED_DELETE = "E03";

	
    /**
     * <p>PRODUCT_CODE_PREMIUM_I = 010120</p>
     */
    String PRODUCT_CODE_PREMIUM_I = "010120";

    /**
     * <p>PRODUCT_CODE_LITE = 010311</p>
     */
    String PRODUCT_CODE_LITE = "010311";

    /**
     * <p>PRODUCT_CODE_DATALINK = 010126</p>
     */
    String PRODUCT_CODE_DATALINK = "010126";

    /**
     * <p>PRODUCT_CODE_PREMIUM_S = 010121</p>
     */
    String PRODUCT_CODE_PREMIUM_S = "010121";

    /**
     * <p>PRODUCT_CODE_TIZEN = 010121 (PRODUCT_CODE_PREMIUM_S)</p>
     */
    String PRODUCT_CODE_TIZEN = "010121";

    /**
     * <p>PRODUCT_CODE_SIGNAGE = 010V31</p>
     */
    String PRODUCT_CODE_SIGNAGE = "010V31";

    /**
     * <p>PRODUCT_CODE_ANDROID = 01011N</p>
     */
    String PRODUCT_CODE_ANDROID = "01011N";

    /**
     * <p>PRODUCT_CODE_RMS = 01064A</p>
     */
    String PRODUCT_CODE_RMS = "01064A";

    /**
     * <p>PRODUCT_CODE_UNIVERSAL = 01014A</p>
     */
    String PRODUCT_CODE_UNIVERSAL = "01014A";

    /**
     * <p>PRODUCT_CODE_NEW_UNIVERSAL = 01015A</p>
     */
    String PRODUCT_CODE_NEW_UNIVERSAL = "01015A";

    /**
     * <p>PRODUCT_CODE_MIGRATION = 01010M</p>
     */
    String PRODUCT_CODE_MIGRATION = "01010M";


	/**
     * <p> PRODUCT_CODE_E2E_SERVER = 0101CS </p>
     */
    String PRODUCT_CODE_E2E_SERVER = "0101CS";

    
    /**
     * <p> PRODUCT_CODE_ANALYTICS_STORE = 010D0E </p>
     */
    String PRODUCT_CODE_ANALYTICS_STORE = "010D0E";
    
    /**
     * <p> PRODUCT_CODE_ANALYTICS_DISPLAY = 010D0F </p>
     */
    String PRODUCT_CODE_ANALYTICS_DISPLAY = "010D0F";


    /**
     * <p>CHARGED = 11</p>
     */
    String CHARGED = "11";

    /**
     * <p>FREE OF CHARGED = 12</p>
     */
    String FREE_OF_CHARGED = "12";

    /**
     * <p>FREE = 13</p>
     */
    String FREE = "13";
    
    /**
     * <p>LIC_FILE = license.magic</p>
     */
    public final String LIC_FILE = "license.magic";
    
    /**
     * <p>SLM_SUCCESS = 0</p>
     */
    int SLM_SUCCESS = 0;

    /**
     * <p>SLM_DB_ERROR = 500</p>
     */
    int SLM_DB_ERROR = 500;

    /**
     * <p>SLM_ACTIVATION_ERROR = 600</p>
     */
    int SLM_ACTIVATION_ERROR = 600;

    /**
     * <p>SLM_OFFLINE_HWKEY_ERROR = 700</p>
     */
    int SLM_OFFLINE_HWKEY_ERROR = 700;

    /**
     * <p>SLM_LICENSE_ERROR = 800</p>
     */
    int SLM_LICENSE_ERROR = 800;

    /**
     * <p>SLM_LICENSE_DUPLICATE = 900</p>
     */
    int SLM_LICENSE_DUPLICATE = 900;

    /**
     * <p>SLM_LICENSE_EXPIRED = 901</p>
     */
    int SLM_LICENSE_EXPIRED = 901;

    /**
     * <p>SLM_INTERNAL_ERROR = 1000</p>
     */
    int SLM_INTERNAL_ERROR = 1000;

    /**
     * <p>SLM_SDK_BASIC_EXCEPTION = 4000</p>
     */
    int SLM_SDK_BASIC_EXCEPTION = 4000;

    /**
     * <p>SLM_NEW_ACTIVATION = 19002</p>
     */
    int SLM_NEW_ACTIVATION = 19002;

    /**
     * <p>SLM_VALID_VERSION = 0</p>
     */
    long SLM_VALID_VERSION = 0;

    /**
     * Like every field of an interface, these are implicitly public, static and final even without
     * the modifiers. They are compile-time constants, so a class that reads them keeps the old
     * value until it is recompiled.
     */
    String SLM_REST_API_SYSCODE_CLOUD = "MI-CLOUD";
    /**
     * The value "01" is also used by SLM_REST_API_HW_TYPE_MAC and SLM_LICENSE_HISTORY_TYPE_FAIL.
     * Each is meant for its own field, so compare a field only against constants from its own
     * group.
     */
    String SLM_REST_API_LICENSE_KEY_ISSUED_TYPE_NEW_GENERATION = "01";
    String SLM_REST_API_MODEL_CODE_CLOUD = "BW-MCD41PS";

    /**
     * Hardware type codes are two-digit strings, and the leading zero is part of the value.
     * Compare them as strings; parsing "01" to an int and back gives "1", which matches none of
     * them.
     */
    String SLM_REST_API_HW_TYPE_MAC = "01";
    String SLM_REST_API_HW_TYPE_SN = "02";
    String SLM_REST_API_HW_TYPE_ETC = "03";

    /**
     * The extension flag is the one-letter string "Y" or "N", not a boolean.
     */
    String SLM_REST_API_EXTENSION_Y = "Y";
    String SLM_REST_API_EXTENSION_N = "N";

    /**
     * This is in the six-pair, hyphen-separated form of a MAC address, so it fits wherever that
     * form is expected.
     */
    String LIC_TRIAL_MAC = "01-01-01-01-01-01";

    /**
     * This redeclares DBListExecuter's method. The final on each parameter applies only to this
     * declaration, so implementations may omit it.
     */
    @Override
    PagedListInfo getPagedList(final int startNumber, final int pageSize,
            final Map parmMap, final String sortField) throws Exception;


    /**
     * <p>Description : when SCMHash is null, get HW Unique Key from file("conf/tldap/HwUniqueKey").</p>
     * <p>Description : when SCMHash isn't null, get HW Unique Key from SCM platform.</p>
     * @return HW Unique Key
     * @throws Exception the exception
     */
    String getHWUniqueKey() throws Exception;

    /**
     * <p>Description : get SlmLicenseEntity from SCM platform.</p>
     * @param strActivationKey Activation Key
     * @return SlmLicenseEntity
     * @throws Exception the exception
     */
    SlmLicenseEntity getSlmLicenseEntity(String strActivationKey)throws Exception;

    /**
     * <p>Description : request to get an activation key</p>
     * <p>The activation key is stored in shm variable(variable name : "activationKey")</p>
     * @param strHwId Hardware Specific Unique Key
     * @param strRegStr set the user id in the future(Example A ID)
     * @param strEmail user email
     * @param strPhoneNum user phone number
     * @param strArea user area
     * @param strCountryCode user country code
     * @param strCompanyName user company code
     * @return SLM_SUCCESS or error code
     * @throws Exception the exception
     */
    int activationRequest(String strHwId, String strRegStr, String strEmail, String strPhoneNum, String strArea, String strCountryCode, String strCompanyName)throws Exception;

    /**
     * <p>request a change of the activation Key</p>
     * @param strOldActivationKey Old Activation key
     * @return the result code
     * @throws Exception the exception
     */
    int changeActivationRequest(String strOldActivationKey)throws Exception;

    /**
     * <p>Description : to complete server activation.</p>
     * <p>The Result of activation operation is stored in shm variable(variable name : "lastErrorCode")</p>
     * @param strActivationKey Activation Key
     * @param strCurrentSerialKey Current Serial key
     * @return SLM_SUCCESS or error code
     * @throws Exception the exception
     */
    int activationActive(String strActivationKey, String strCurrentSerialKey) throws Exception;

    /**
     * Takes the same two keys as activationActive, plus the device id and name. All four are
     * Strings, so arguments passed in the wrong order still compile.
     */
    int activationActiveForE2E( String strActivationKey, String strCurrentSerialKey, String strDeviceId, String strDeviceName) throws Exception;

    /**
     * <p>Description : to remove the activation status</p>
     * <p> The Result of activation operation stored in shm variable(variable name : "lastErrorCode")</p>
     * @param strCurrentSerialKey Current Serial key
     * @return SLM_SUCCESS or error code
     * @throws Exception the exception
     */
    int deActivationRequest(String strCurrentSerialKey) throws Exception;

    /**
     * Returns nothing, so it cannot be used to read the key data back.
     */
    void printActivationKeyInfo(String strActivationKey) throws Exception;

    /**
     * <p>changing the code into a message</p>
     * @param intlastErrorCode error code
     * @return return error message if error code match, otherwise it will return default message
     */
    String getErrMsg(int intlastErrorCode);

    /**
     * <p>Loading properties</p>
     */
    void SlmlicenseLoadingConfig();

    /**
     * <p>return MobileLicenseEntity</p>
     * @return the mobile license entity
     */
    MobileLicenseEntity getMobileLicenseEntity();

    /**
     * <p>return get Count License Max Client by LicenseType</p>
     * @param licenseType the license type
     * @return if you have a license, the maximum number of client, or license does not exist then return 0
     */
    int getCntLicenseMaxClient(String licenseType) throws SQLException;

    /**
     * <p>return get SLM License Max Clients Count</p>
     * @param productCode the product code
     * @param deviceType the device type
     * @return if you have a license, the maximum number of client, or license does not exist then return 0
     */
    int getCntSlmLicenseMaxClients(String productCode, String deviceType) throws SQLException;

    /**
     * <p>check DB slm license</p>
     */
    void checkDBSlmLicense() throws Exception;

    /**
     * <p>check slm license is expired</p>
     */
    void checkSlmLicenseExpired() throws Exception;

    /**
     * <p>all License delete</p>
     * @return true:delete success false : delete fail
     */
    boolean deleteAllLicense() throws SQLException;

    /**
     * <p>add Device Samples</p>
     * @param strProductCode the product code
     * @param intCount the device count 
     * @return true:add success false : add fail
     */
    boolean addDeviceSamples(String strProductCode, int intCount) throws SQLException;

    /**
     * <p>Add SOC Device Samples</p>
     * @param productCode the product code
     * @param deviceCount the number of devices
     * @return true:add success false : add fail 
     */
    boolean addSocDeviceSamples(String productCode, int deviceCount) throws SQLException;

    /**
     * <p>Add Lite device samples</p>
     * @param productCode the product code
     * @param deviceCount the number of devices
     * @return true:add success false : add fail 
     */
    boolean addLiteDeviceSamples(String productCode, int deviceCount) throws SQLException;

    /**
     * <p>licenseKeyVerify</p>
     * @param strLicenseKey license key
     * @return the verification result
     * @throws ConfigException : MagicINFO Config Exception
     * @throws SQLException : database Exception
     */
    int licenseKeyVerify(String strLicenseKey) throws ConfigException, SQLException;

    /**
     * <p>licenseKeyDuplicate Verify</p>
     * @param licenseKey license key
     * @return     <ul>
     *             <li>0 = Not used </li>
     *             <li>1 = Use start</li>
     *             <li>10 = Free of Charged</li>
     *             <li>11 = Charged</li>
     *             <li>12 = Duplicate</li>
     *             </ul>
     */
    int licenseKeyDuplicate(String licenseKey);

    /**
     * <p>Get licenseKey from activation key</p>
     * @param activationKey the activation key
     * @return licenseKey : licenseKey
     */
    String getLicenseKeyfromActivationKey(String activationKey);

    /**
     * <p>Get activation Key on the licenseKey</p>
     * @param licenseKey the license key
     * @return activationKey the activation key
     */
    String getActivationKey(String licenseKey) throws SQLException;

    /**
     * <p>change the activation status</p>
     * @param strActivationKey the activation key
     * @param strSerialKey the serial key
     * @return SLM_SERVER_ERR    = -2;<br>
     * GENERAL_SUCCESS      = 0;<br>
     * DATABASE_ERR         = 1;<br>
     * HTTP_COMMUNICATION_ERR = 2;<br>
     * INVALID_KEY_ERR        = 3;<br>
     * TABLE_EXIST_ERR        = 4;<br>
     * VERSION_ERR            = 5;<br>
     */
    int changeActivationActive(String strActivationKey, String strSerialKey) throws Exception;

    /**
     * <p>retrieving activation key</p>
     * @param strActivationKey the activation key
     */
    String deActivationActive(String strActivationKey) throws Exception;


    /**
     * <p>the search into the DB, whether there is a free license</p>
     * @param licenseKey the license key
     * @return true: In DB free license exists false: In DB free license does not exist
     */
    boolean checkFreeSlmLicense(String licenseKey) throws SQLException;

    /**
     * <p>When entering the CC without a hyphen, return to the product code.</p>
     * @param licenseKey the license key
     * @return the product code. 6 A digit number
     */
    String getProductCode(String licenseKey);


    /**
     * <p>to validate product code.If the product code don't exists in support table,return false</p>
     * @param productCode the product code
     * @return true:if the product code exists in support table false:if the product code don't exists in support table
     */
    boolean checkProductCode(String productCode);

    /**
     * <p>add SLM License History</p>
     * @param licenseKey the license key
     * @param licenseHistoryType the license history type
     * @param activationKey the activation key
     * @param alarmYn the alarm yn : true = 'Y' <br> false = 'N'
     */
    void setSlmLicenseHistory(String licenseKey, String licenseHistoryType, String activationKey, Boolean alarmYn) throws ConfigException, SQLException;

    /**
     * Adds a message and a device id to the setSlmLicenseHistory parameters. The E2E history types
     * are the "E"-prefixed codes E00 to E03, which cannot collide with the two-digit codes 00 to
     * 05. alarmYn is a boxed Boolean, so null can be passed.
     */
    void setSlmLicenseHistoryForE2E(String licenseKey, String licenseHistoryType, String activationKey, String message, String deviceId, Boolean alarmYn) throws ConfigException, SQLException;

    /**
     * <p>retrieving license key from SLM License History table.</p>
     * @param licenseKey the license key
     * @return SlmLicenseHistoryEntity the Slm License History Entity
     */
    SlmLicenseHistoryEntity getSlmLicenseHistory(String licenseKey) throws SQLException;
    
    /**
     * <p>retrieving all license key from SLM License History for E2E table.</p>
     * @return the number of license key from SLM License History for E2E table
     */
    int getCntAllSlmLicenseHistoryForE2E() throws SQLException;

    /**
     * <p>retrieving all license key from SLM License History for E2E table.</p>
     * @param licenseHistoryType the license history type
     * @return the list of license key from SLM License History for E2E table
     */
    List<SlmLicenseHistoryEntity> getAllSlmLicenseHistoryForE2E(int licenseHistoryType) throws SQLException;

    /**
     * <p>retrieving all license key from SLM License History for E2E table.</p>
     * @param strDeviceId the device id 
     * @return the number of license key from SLM License History for E2E table
     */
    int getCntSlmLicenseHistoryForE2EByDeviceId(String strDeviceId) throws  SQLException;
    
    /**
     * <p>retrieving all license key from SLM License History for E2E table.</p>
     * @param strDeviceId the device id
     * @param type the type
     * @return the list of license key from SLM License History for E2E table
     * @throws SQLException database exception
     */
    List<SlmLicenseHistoryEntity> getSlmLicenseHistoryForE2EByDeviceId(String strDeviceId, int type) throws  SQLException;


    /**
     * <p>Validates the license key when a new installation.</p>
     * <p>The following error case:</p><p>Check the key is present in DB</p><p>Check the key is Duplication</p><p>Check whether the license is Authorized Product</p>
     * <p>Check whether is free or free of charge.</p>
     * <p>Result Code</p>
     * <p>OP_FREE_USE_SUCCESS = 1;  Status and Activation Key will not be generated</p>
     * <p>OP_FREE_OF_CHARGED_SUCCESS = 2;  Status will be FRR And Activation key will be generated</p>
     * <p>OP_ACTIVATE_REQUIRED = 3;   Status will be PRA And Activation key will be generated</p>
     * <p>OP_NOT_VALID_PRODUCT_CODE = 4;   Not a Authorized Product</p>
     * <p>OP_WRONG_INPUT = 5;   Input is wrong</p><p>OP_WRONG_FORMAT = 6;  Input is wrong</p>
     * <p>OP_SOFTWARE_ERROR = 7;  UI side Bug</p><p>OP_KEY_DUPLICATE = 8; Duplicate key</p><p>OP_SLM_COMMUNICATION_FAILED = 9;  HTTP Connect Timeout</p>
     * <p>OP_SLM_READTIMEOUT_FAILED = 10; HTTP Read Timeout</p>
     * @param licenseKey the license key
     * @return 1,2,3,4,5,6
     */
    int hwUniqueKeyVerify(String licenseKey);

    /**
     * <p>find Trial key from already registered license list</p>
     * @param productCode the product code
     * @return the slm license list by max active device and condition
     */
    SlmLicenseEntity findTrialKeyFromLicenseList(String productCode);

    /**
     * <p>find free of charge key from already registered license list</p>
     * @param productCode the product code
     * @return the slm license list by max active device and condition
     */
    SlmLicenseEntity findFreeOfChargedKeyFromLicenseList(String productCode);

    /**
     * <p>Get All list of Slm License.</p>
     * @return list of the license
     */
    List<SlmLicenseEntity> getAllSlmLicense() throws SQLException;

    /**
     * <p>Get All list of Slm license history</p>
     * @param count : counting
     * @return the slm license history
     */
    List<SlmLicenseHistoryEntity> getAllSlmLicenseHistory(int count);

    /**
     * <p>Get All list of Slm license history</p>
     * @return the slm license history
     */
    List<SlmLicenseHistoryEntity> getAllSlmLicenseHistory();

    /**
     * <p>Get the number of Slm license history</p>
     * @return the number of Slm license history
     */
    int getCntSlmLicenseHistory();

    /**
     * <p>Insert basic data example:
     * </p>
     * <p>
     * TEST1-TEST1-TEST1-TEST1 = 0100001 (SOC)
     * TEST2-TEST2-TEST2-TEST2 = 0101211 (Binary License)
     * TEST3-TEST3-TEST3-TEST3 = 0101201 (LFD)
     * </p>
     * @param licenseKey the license key
     * @param creationDate the creation Date
     */
    boolean TestAddLicenseKey(String licenseKey, String creationDate) throws ConfigException, SQLException;


    /**
     * <p>check Slm License in LicenseKey</p>
     * @return if you have a valid license, then return the count.
     */
    int getCntSlmLicense() throws SQLException;

    /**
     * <p>Description: Get values under &quot;/TLdap/&quot; mentioned by sName</p>
     */
    String getRegistryValue(String sName) throws Exception;

    /**
     * <p>retrieve the license file.</p>
     * @return true : call method(licenseVld)
     * @return false : false if the result is greater than -1, See Result code below.
     *
     * <p>Result Code</p>
     * <pre>
     * -3: is expired<br>
     * -6: agree to the terms of use<br>
     * -7: has maintenance<br>
     * -8: is installed OLD_MIS<br>
     * Illegal characters are detected/ LicenseVld DB file does not exist : -9
     * </pre>
     */
    boolean licenseChk();


    /**
     * <p>check product code out of the license key</p>
     * @param licenseKey license Key
     * @return true if the product code exists in support table, otherwise false
     *
     * @throws SQLException : SQL errors 
     */
    boolean licenseChk(String licenseKey) throws SQLException;

    /**
     * <p>invalid license list</p>
     * @return list of invalid license
     * @throws SQLException : SQL errors
     * !!
     * ret.add("licensekey", strLicenseKey);<br>
     * ret.add("message", strMessage);
     */
    List<Map<String, Object>> getInvaildLicenseList() throws SQLException;

    /**
     * <p>get slm license status list</p>
     * @return slm license status list
     * @throws SQLException : SQL errors
     */
    List<SlmLicenseStatusEntity> getListLicenseStatus() throws SQLException;

    /**
     * <p>insert to slm license</p>
     * @param licenseKey the license key
     * @return if success, it will return true, otherwise return false
     * @throws SQLException : SQL errors
     */
    boolean addLicenseStatus(String licenseKey) throws SQLException;

    /**
     * <p>Get license of status</p>
     * @param strKey the key
     * @return the slm license status entity
     * @throws SQLException : SQL errors
     */
    SlmLicenseStatusEntity getLicenseStaus(String strKey) throws SQLException;


    /**
     * <p>decryption</p>
     * @param message message
     * @return decrypt message
     * @throws NoSuchAlgorithmException : The calling program requested a particular MessageDigest algorithm that is not available in the environment.
     * @throws GeneralSecurityException :
     * @throws UnsupportedEncodingException : The Character Encoding is not supported.
     */
    String decrypt(String message) throws NoSuchAlgorithmException, GeneralSecurityException, UnsupportedEncodingException;

    /**
     * <p>check whether the license has maintenance</p>
     * @return true if the license has maintenance, otherwise false
     */
    boolean chkHasMaintenance();

    /**
     * <p>check license type</p>
     * @param type the type
     * @return true if type(ex 113) is enabled
     */
    boolean chkLicenseType(String type);

    /**
     * <p>has charged license</p>
     * @param deviceType the device type
     * @return true if there is a charged license otherwise false
     * @throws Exception the exception
     */
    boolean hasChargedLicense(String deviceType)  throws Exception;

    /**
     * <p>version check</p>
     * @return 0 : Success, 1 : Invalid version of the server into, Invalid of server version or device side
     */
    long chkValidationOfServerVersion();

    /**
     * <p>check and update the Slm License Status.</p>
     * @param strNow the str now
     * @param intContentId the int content id
     * @param intPlaylistId the int playlist id
     * @throws SQLException
     */
    void chkSlmLicenseStatus(String strNow, Timestamp intContentId, Timestamp intPlaylistId) throws SQLException;

    /**
     * <p>selected license delete</p>
     * @param licenseList the license list
     * @return toggle Delete success : true, fail : false
     * @throws SQLException : SQL errors
     */
    boolean delLicenseStatus(String licenseList) throws SQLException;

    /**
     * <p>get Device List by ProductCode</p>
     * @param productCode the product code
     * @return Device List
     * @throws SQLException the sql exception
     */
    List getDeviceListWithProductCode(String productCode) throws SQLException;

    /**
     * <p>Error Code to Message</p>
     * @param errorCode error Code
     * @param locale locale
     * @return the string
     */
    String errorCodeToMessage(int errorCode, Locale locale);

    /**
     * <p>the number of each organization has an available license check.</p>
     * <p>(The number of devices registered to this organization < Total number of licenses)</p>
     * @param organizationId organization id
     * @param deviceType device type
     * @return true if deviceCount < allLicense or false
     * @throws SQLException the sql exception
     */
    boolean isOrgSetLicenseNum(String organizationId , long deviceType) throws SQLException;

    /**
     * <p> Return maximum number of device of organization, possible to use
     * @param orgId the organization id
     * @param deviceType the device type
     * @return free count
     * @throws SQLException the sql exception
     */
    long getMaximumNumMovable(String orgId, long deviceType) throws SQLException;

    /**
     * <p>Get the number of licenses of productCodeList</p>
     * @param productCodeList the product code list
     * @return if there is license(productCode) and max number of staff, if there is no license it will return 0
     * @throws SQLException the sql exception
     */
    int getCntSlmLicenseByProductCodeList(List<String> productCodeList) throws  SQLException;

    /**
     * <p>return the count of license by deviceType.</p>
     * @param deviceType : deviceType
     * @return : cntLicense
     * @throws SQLException
     */
    int getLicenseCountByDeviceType(String deviceType) throws  SQLException;


    /**
     * <p>return the count of license by productCode.</p>
     * @param productCode : productCode
     * @return : cntLicense
     * @throws SQLException : SQL exception
     */
    int getLicenseCountByProductCode(String productCode) throws  SQLException;


    /**
     * <p>get Used Count License en la tabla device_license por producto code</p>
     * @param productCode la product code
     * @return numero de licenses usados
     * @throws SQLException la sql exception
     */
    int getUsedLicenseCountByProductCode(String productCode) throws SQLException;

    /**
     * <p>Description : return the count of remain license by deviceType.</p>
     * @param deviceType : deviceType
     * @return cntLicense : cntLicense
     * @throws SQLException : SQL exception
     */
    int getRemainLicenseCountByDeviceType(String deviceType) throws  SQLException;

    /**
     * <p>return the count of remain license by deviceType and organization.</p>
     * @param deviceType the device type
     * @param organizationId the organization id
     * @return the count of remain license
     * @throws SQLException the sql exception
     */
    int getRemainLicenseCountByDeviceTypeWithOrg(String deviceType, String organizationId) throws  SQLException;

    /**
     * <p>return the count of remain license by productCode.</p>
     * @param productCode : productCode
     * @return : cntLicense
     */
    int getRemainLicenseCountByProductCode(String productCode) throws  SQLException;


    /**
     * <p>get Device List by ProductCode</p>
     * @param strProductCode the product code
     * @return Device List
     */
    List getDeviceListByProductCode(String strProductCode) throws SQLException;

    /**
     * <p>get Support Product Code</p>
     * @return materialCode List
     */
    Set<String> getSupportProductCode();

    /**
     * <p>get Product Name By DeviceType</p>
     * @param strDeviceType
     * @return productName
     */
    String getProductNameByDeviceType(String strDeviceType);

    /**
     * Counts devices for a single product code. Errors are reported as SQLException.
     */
    int getDeviceCountByProductCode(String strProductCode) throws  SQLException;


    /**
     * Declares no checked exception. An implementation must handle SQL or configuration failures
     * itself or rethrow them as unchecked exceptions.
     */
    void initSlmLicenseOrgInfo();

    /**
     * E2E counterpart of checkDBSlmLicense, with the same shape: no arguments, no result, failure
     * only as an exception.
     */
    void checkDBSlmLicenseForE2E() throws Exception;

    /**
     * Returns nothing. Failure reaches the caller only as an exception. The six parameters are all
     * Strings, so swapping two of them, such as email and phone, compiles without warning.
     */
    void activationProcessForE2E(String licenseKey, String productCode, String customerName, String customerEmail, String customerPhone, String companyName) throws Exception;

    /**
     * Callers must handle both a false return and a thrown exception; each is a separate way to
     * fail.
     */
    boolean reActivationProcessForE2E(String serialKey) throws Exception;

    /**
     * Same contract as reActivationProcessForE2E: a boolean result, with failure possible either
     * as false or as an exception.
     */
    boolean deActivationProcessForE2E(String serialKey) throws Exception;

    /**
     * Origininfo describes the existing license. The three Strings after it (new hardware id, new
     * license key, user id) share one type, so keep them in this order.
     */
    boolean swapProcessForE2E(SlmLicenseEntity Origininfo, String newHwId, String newSlmLicenseKey, String userId) throws Exception;



    /**
     * May throw any Exception, so callers must handle the general type.
     */
    CompanyInfoEntity getCompanyInfo() throws Exception;
    /**
     * The boolean reports whether the insert succeeded. An exception is a separate failure path.
     */
    boolean insertCompanyInfo(CompanyInfoEntity companyInfo) throws Exception;
    /**
     * Both arguments are Strings: the serial key comes first and the new location second.
     */
    boolean modifyDeviceLocationProcessForE2E(String serialKey, String deviceLocation) throws Exception;


	/**
	 * Reports only whether such a license exists. Failures surface as exceptions, not as false.
	 */
	boolean hasOldLicense()	throws Exception;
	
	/**
	 * Returns a long, not a boolean, so callers read the value instead of treating it as a yes/no
	 * answer.
	 */
	long hasMigrationLicense() throws Exception;

    /**
     * Has exactly the same parameters as activationProcessForE2E. A call to the wrong one of the
     * pair compiles and runs.
     */
    void activationProcessForE2E_SLMDirect(String licenseKey, String productCode, String customerName, String customerEmail, String customerPhone, String companyName) throws Exception;

	/**
	 * Same signature as reActivationProcessForE2E; only the method name chooses between them.
	 */
	boolean reActivationProcessForE2E_SLMDirect(String serialKey) throws Exception;

	/**
	 * Same signature as deActivationProcessForE2E.
	 */
	boolean deActivationProcessForE2E_SLMDirect(String serialKey) throws Exception;

	/**
	 * Same signature as swapProcessForE2E, including the order of the three String arguments.
	 */
	boolean swapProcessForE2E_SLMDirect(SlmLicenseEntity Origininfo, String newHwId, String newSlmLicenseKey, String userId) throws Exception;

	/**
	 * Same signature as modifyDeviceLocationProcessForE2E: the serial key first, then the
	 * location.
	 */
	boolean modifyDeviceLocationProcessForE2E_SLMDirect(String serialKey, String deviceLocation) throws Exception;
	
}
