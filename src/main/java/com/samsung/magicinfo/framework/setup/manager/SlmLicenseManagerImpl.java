/*
 * Keeps the server's software licenses. The private constructor builds two static tables that map
 * license product codes to the device types they cover, and device types back to product codes.
 * The counting methods combine those tables with DAO rows and device counts to give total, used
 * and remaining licenses, scoped to the current user's organization unless that is ROOT or no user
 * is logged in. Activation keys are decoded through the SDK manager into license entities, which
 * the activation and deactivation flows store, compare or delete while writing each step to a
 * history table. When capacity drops, checkSlmLicenseDeleteDevice and the status methods delete
 * devices over the limit. getInstance must run before the cipher methods and errorCodeToMessage,
 * because it sets the static key, IV and message source they read.
 */
package com.samsung.magicinfo.framework.setup.manager;

import com.ice.jni.registry.RegStringValue;
import com.ice.jni.registry.Registry;
import com.ice.jni.registry.RegistryKey;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.ExternalSystemUtils;
import com.samsung.common.utils.HWUniqueKey;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.log.manager.DeviceLogManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.setup.dao.SlmLicenseDao;
import com.samsung.magicinfo.framework.setup.entity.CompanyInfoEntity;
import com.samsung.magicinfo.framework.setup.entity.ServerManagementEntity;
import com.samsung.magicinfo.framework.setup.entity.SlmActivationKeyInfo;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseEntity;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseHistoryEntity;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseOrgEntity;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseStatusEntity;
import com.samsung.magicinfo.openapi.custom.openEntity.etc.MobileLicenseEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.interfaces.WSCall;
import com.samsung.magicinfo.protocol.security.SlmLicenseHWCheck;
import com.sec.gsbn.lms.ag.activation.attribute.Product;
import com.sec.gsbn.lms.ag.common.site.SiteInformation;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.logging.log4j.Logger;
import org.json.JSONObject;
import org.springframework.context.support.ResourceBundleMessageSource;

/**
 * Singleton-style manager: callers obtain it through getInstance, and most state it reads (the two
 * code maps, the cipher key and IV, the message source) is static and is set up as a side effect
 * of that first call.
 */
public class SlmLicenseManagerImpl implements SlmLicenseManager {
	
    private static Logger logger = LoggingManagerV2.getLogger(SlmLicenseManagerImpl.class);
    /**
     * Holds the instance that getInstance creates; it stays null until the first getInstance call
     * completes its synchronized block.
     */
    private static SlmLicenseManagerImpl slmLicenseManagerImpl = null;
    /**
     * Created as the last step of the constructor; every database read and write in this class
     * goes through it, so it must not be used before construction has finished.
     */
    SlmLicenseDao licenseDao = null;
    /**
     * Shared device manager, used to count devices by type list, list approved device IDs in
     * ascending order, and delete devices that exceed license capacity.
     */
    private static DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
    /**
     * These three product names are passed, with their codes, to addDeviceTypeListByProductCode in
     * initSlmLicenseOrgInfo.
     */
    public static String PRODUCT_NAME_LITE = "Lite Player";
    public static String PRODUCT_NAME_RMS = "RM Player";
    public static String PRODUCT_NAME_NEW_UNIVERSAL = "Unified Player";

    /**
     * Key material for encrypt and decrypt; null until AES256Util runs from getInstance, so
     * calling the cipher methods earlier fails.
     */
    private static Key keySpec;
    /**
     * Initialization vector text, taken as the first 16 characters of the key string by
     * AES256Util; encrypt and decrypt both turn it into bytes for every call.
     */
    private static String iv;
    /**
     * Message source for errorCodeToMessage, created with basename resource/messages inside
     * getInstance after the instance is constructed.
     */
    private static ResourceBundleMessageSource rms = null;

    /**
     * Product code to device types it licenses. Although static, it is filled by the constructor,
     * so it is empty until getInstance has built an instance.
     */
    private static HashMap<String, ArrayList<String>> supportedProductCodeMap;
    /**
     * Device type to product codes that can license it; the reverse direction of
     * supportedProductCodeMap, used to sum licenses per device type.
     */
    private static HashMap<String, ArrayList<String>> supportedDeviceTypeMap;

    /**
     * Fills both lookup tables and then creates the DAO. The tables are not exact inverses: 0101CS
     * lists four device types, but no device type lists 0101CS, so per-device-type sums never
     * include it. Changing a code in one table needs the matching change in the other for the
     * counting methods to agree.
     */
    private SlmLicenseManagerImpl() {
        supportedProductCodeMap = new HashMap<String, ArrayList<String>>();

        // ---------------------------------------------------------------------------------------------------------------
        // Unified Player License
        // ---------------------------------------------------------------------------------------------------------------
        String[] PRODUCT_CODE_UNIVERSAL = { "SPLAYER", "SIGNAGE", "LEDBOX", "iPLAYER", "WPLAYER" };
        // Each array is copied into a new ArrayList, so every map value is a separate mutable list
        // rather than a view over the local array.
        supportedProductCodeMap.put("01014A", new ArrayList<String>(Arrays.asList(PRODUCT_CODE_UNIVERSAL)));

        // ---------------------------------------------------------------------------------------------------------------
        // Unified Player License 2
        // ---------------------------------------------------------------------------------------------------------------
        String[] PRODUCT_CODE_NEW_UNIVERSAL = { "SPLAYER", "SIGNAGE", "LEDBOX", "iPLAYER", "WPLAYER" };
        supportedProductCodeMap.put("01015A", new ArrayList<String>(Arrays.asList(PRODUCT_CODE_NEW_UNIVERSAL)));

        // ---------------------------------------------------------------------------------------------------------------
        // S Player
        // ---------------------------------------------------------------------------------------------------------------
        String[] PRODUCT_CODE_PREMIUM_S = { "SPLAYER", "SIGNAGE", "LEDBOX", "iPLAYER", "WPLAYER" };
        supportedProductCodeMap.put("010121", new ArrayList<String>(Arrays.asList(PRODUCT_CODE_PREMIUM_S)));

        // ---------------------------------------------------------------------------------------------------------------
        // I Player
        // ---------------------------------------------------------------------------------------------------------------
        String[] PRODUCT_CODE_PREMIUM_I = { "SPLAYER", "SIGNAGE", "LEDBOX", "iPLAYER", "WPLAYER" };
        supportedProductCodeMap.put("010120", new ArrayList<String>(Arrays.asList(PRODUCT_CODE_PREMIUM_I)));

        // ---------------------------------------------------------------------------------------------------------------
        // Signage Player
        // ---------------------------------------------------------------------------------------------------------------
        String[] PRODUCT_CODE_SIGNAGE = { "SPLAYER", "SIGNAGE", "LEDBOX", "iPLAYER", "WPLAYER" };
        supportedProductCodeMap.put("010V31", new ArrayList<String>(Arrays.asList(PRODUCT_CODE_SIGNAGE)));

        // ---------------------------------------------------------------------------------------------------------------
        // Cloud Server License
        // ---------------------------------------------------------------------------------------------------------------
        String[] PRODUCT_CODE_E2E = { "SPLAYER", "SIGNAGE", "LEDBOX", "iPLAYER" };
        // This code covers four device types and omits WPLAYER, unlike the five codes above it.
        supportedProductCodeMap.put("0101CS", new ArrayList<String>(Arrays.asList(PRODUCT_CODE_E2E)));

        // ---------------------------------------------------------------------------------------------------------------
        // Analytics
        // ---------------------------------------------------------------------------------------------------------------
        String[] PRODUCT_CODE_ANALYTICS_STORE = { };
        // Both analytics codes map to empty lists, so getDeviceTypeByProduct returns nothing for
        // them; getLicenseCountByProductCode and licenseChk handle them as special cases for that
        // reason.
        supportedProductCodeMap.put("010D0E", new ArrayList<String>(Arrays.asList(PRODUCT_CODE_ANALYTICS_STORE)));
        String[] PRODUCT_CODE_ANALYTICS_DISPLAY = { };
        supportedProductCodeMap.put("010D0F", new ArrayList<String>(Arrays.asList(PRODUCT_CODE_ANALYTICS_DISPLAY)));

        // ---------------------------------------------------------------------------------------------------------------
        // RMS License Products
        // ---------------------------------------------------------------------------------------------------------------
        String[] PRODUCT_CODE_RMS = { "RIPLAYER", "RSPLAYER", "FLIP", "RLEDBOX", "RSIGNAGE", "RKIOSK" };
        // Six RMS device types share this single product code; each of them maps back to it alone
        // in supportedDeviceTypeMap.
        supportedProductCodeMap.put("01064A", new ArrayList<String>(Arrays.asList(PRODUCT_CODE_RMS)));

        // ---------------------------------------------------------------------------------------------------------------
        // Lite License Product :: LPLAYER
        // ---------------------------------------------------------------------------------------------------------------
        String[] PRODUCT_CODE_LITE = { "LPLAYER" };
        supportedProductCodeMap.put("010311", new ArrayList<String>(Arrays.asList(PRODUCT_CODE_LITE)));

        // ---------------------------------------------------------------------------------------------------------------
        // Android License Product :: APLAYER
        // ---------------------------------------------------------------------------------------------------------------
        String[] PRODUCT_CODE_ANDROID = { "APLAYER" };
        supportedProductCodeMap.put("01011N", new ArrayList<String>(Arrays.asList(PRODUCT_CODE_ANDROID)));

        // Reverse table. Every signage-family type, including WPLAYER, lists the same five unified
        // and premium codes, so a license under any of those codes counts toward all of them.
        supportedDeviceTypeMap = new HashMap<String, ArrayList<String>>();
        // ---------------------------------------------------------------------------------------------------------------
        // S Series :: SPLAYER
        // ---------------------------------------------------------------------------------------------------------------
        String[] TYPE_SOC = { "01014A", "01015A", "010121", "010V31", "010120" };
        // SPLAYER resolves to five product codes; getLicenseCountByDeviceType("SPLAYER") therefore
        // adds up the license counts of 01014A, 01015A, 010121, 010V31 and 010120.
        supportedDeviceTypeMap.put("SPLAYER", new ArrayList<String>(Arrays.asList(TYPE_SOC)));

        // ---------------------------------------------------------------------------------------------------------------
        // I Series :: iPLAYER
        // ---------------------------------------------------------------------------------------------------------------
        String[] TYPE_PREMIUM = { "01014A", "01015A", "010121", "010V31", "010120" };
        supportedDeviceTypeMap.put("iPLAYER", new ArrayList<String>(Arrays.asList(TYPE_PREMIUM))); 

        // ---------------------------------------------------------------------------------------------------------------
        // SIGNAGE
        // ---------------------------------------------------------------------------------------------------------------
        String[] TYPE_SIGNAGE = { "01014A", "01015A", "010121", "010V31", "010120" };
        supportedDeviceTypeMap.put("SIGNAGE", new ArrayList<String>(Arrays.asList(TYPE_SIGNAGE)));

        // ---------------------------------------------------------------------------------------------------------------
        // LEDBOX
        // ---------------------------------------------------------------------------------------------------------------
        String[] TYPE_LEDBOX = { "01014A", "01015A", "010121", "010V31", "010120" };
        supportedDeviceTypeMap.put("LEDBOX", new ArrayList<String>(Arrays.asList(TYPE_LEDBOX)));

        // ---------------------------------------------------------------------------------------------------------------
        // FLIP Player
        // ---------------------------------------------------------------------------------------------------------------
        String[] TYPE_FLIP = { "01064A" };
        // FLIP and the R-prefixed types each resolve only to 01064A, so their per-type license
        // counts are all the same total.
        supportedDeviceTypeMap.put("FLIP", new ArrayList<String>(Arrays.asList(TYPE_FLIP)));

        // ---------------------------------------------------------------------------------------------------------------
        // RMS - RIPLAYER
        // ---------------------------------------------------------------------------------------------------------------
        String[] TYPE_RMS_I = { "01064A" };
        supportedDeviceTypeMap.put("RIPLAYER", new ArrayList<String>(Arrays.asList(TYPE_RMS_I)));

        // ---------------------------------------------------------------------------------------------------------------
        // RMS - RSPLAYER
        // ---------------------------------------------------------------------------------------------------------------
        String[] TYPE_RMS_S = { "01064A" };
        supportedDeviceTypeMap.put("RSPLAYER", new ArrayList<String>(Arrays.asList(TYPE_RMS_S)));

        // ---------------------------------------------------------------------------------------------------------------
        // RMS - LEDBOX
        // ---------------------------------------------------------------------------------------------------------------
        String[] TYPE_RMS_LEDBOX = { "01064A" };
        supportedDeviceTypeMap.put("RLEDBOX", new ArrayList<String>(Arrays.asList(TYPE_RMS_LEDBOX)));

        // ---------------------------------------------------------------------------------------------------------------
        // RMS - SIGNAGE
        // ---------------------------------------------------------------------------------------------------------------
        String[] TYPE_RMS_SIGNAGE = { "01064A" };
        supportedDeviceTypeMap.put("RSIGNAGE", new ArrayList<String>(Arrays.asList(TYPE_RMS_SIGNAGE)));

        // ---------------------------------------------------------------------------------------------------------------
        // RMS - KIOSK
        // ---------------------------------------------------------------------------------------------------------------
        String[] TYPE_RMS_KIOSK = { "01064A" };
        supportedDeviceTypeMap.put("RKIOSK", new ArrayList<String>(Arrays.asList(TYPE_RMS_KIOSK)));

        // ===============================================================================================================
        // LPLAYER
        // ===============================================================================================================
        String[] TYPE_LITE = { "010311" };
        supportedDeviceTypeMap.put("LPLAYER", new ArrayList<String>(Arrays.asList(TYPE_LITE)));

        // ===============================================================================================================
        // APLAYER
        // ===============================================================================================================
        String[] TYPE_APLAYER = { "01011N" };
        supportedDeviceTypeMap.put("APLAYER", new ArrayList<String>(Arrays.asList(TYPE_APLAYER)));

        // ===============================================================================================================
        // WPLAYER
        // ===============================================================================================================
        String[] TYPE_WPLAYER = { "01014A", "01015A", "010121", "010V31", "010120" };
        supportedDeviceTypeMap.put("WPLAYER", new ArrayList<String>(Arrays.asList(TYPE_WPLAYER)));

        // The DAO is created last, after both tables, because initSlmLicenseOrgInfo, which
        // getInstance calls next, needs the tables and the DAO together.
        licenseDao = new SlmLicenseDao();
    }

    /**
     * Writes the comma-joined device type list for three product codes (01015A, 01064A, 010311)
     * into the organization-license tables, first updating existing rows and then adding rows with
     * the product name. A SQLException is printed and swallowed, so getInstance still returns an
     * instance when this fails.
     */
    @Override
    public void initSlmLicenseOrgInfo() {
        try {
            licenseDao.updateDeviceTypeListByProductCode("01015A", getDeviceTypeList(supportedProductCodeMap.get("01015A")));
            licenseDao.updateDeviceTypeListByProductCode("01064A", getDeviceTypeList(supportedProductCodeMap.get("01064A")));
            licenseDao.updateDeviceTypeListByProductCode("010311", getDeviceTypeList(supportedProductCodeMap.get("010311")));

            licenseDao.addDeviceTypeListByProductCode("01015A", PRODUCT_NAME_NEW_UNIVERSAL, getDeviceTypeList(supportedProductCodeMap.get("01015A")));
            licenseDao.addDeviceTypeListByProductCode("01064A", PRODUCT_NAME_RMS, getDeviceTypeList(supportedProductCodeMap.get("01064A")));
            licenseDao.addDeviceTypeListByProductCode("010311", PRODUCT_NAME_LITE, getDeviceTypeList(supportedProductCodeMap.get("010311")));
        } catch (SQLException throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * Joins the list with commas and no spaces. For example, the RMS list gives
     * "RIPLAYER,RSPLAYER,FLIP,RLEDBOX,RSIGNAGE,RKIOSK" and a one-item list gives the item alone.
     * The argument must not be null; the callers pass map values for keys that the constructor
     * always inserts.
     */
    private String getDeviceTypeList(ArrayList<String> deviceTypeList) {
        StringBuilder result = new StringBuilder();
        for (String deviceType : deviceTypeList) {
            if (result.length() > 0) {
                result.append(",");
            }
            result.append(deviceType);
        }
        return result.toString();
    }

    /**
     * On a call that sees no instance, enters a class-level lock and runs four steps in order: set
     * the cipher key and IV, construct the instance (which builds the tables and DAO), create the
     * message source, then push device type lists to the DAO. The instance field is assigned
     * before initSlmLicenseOrgInfo runs.
     */
    public static SlmLicenseManagerImpl getInstance() {
        if (slmLicenseManagerImpl == null) {
            synchronized (SlmLicenseManagerImpl.class) {
                try {
                    // A failure here is only logged, which leaves keySpec and iv unset; encrypt
                    // and decrypt then fail later, while the rest of the manager still works.
                    AES256Util("SLM_LICENSE_KEY_PLACEHOLDER");
                } catch (UnsupportedEncodingException e) {
                    logger.error("",e);
                }
                slmLicenseManagerImpl = new SlmLicenseManagerImpl();
                rms = new ResourceBundleMessageSource();
                rms.setBasename("resource/messages");
                slmLicenseManagerImpl.initSlmLicenseOrgInfo();
            }
        }
        return slmLicenseManagerImpl;
    }

    /**
     * Sums getCntLicenseMaxClient over every product code that can license this device type. An
     * unknown type has no entry in the map and gives 0. For example, "LPLAYER" resolves to
     * [010311], so the result is that one product's count for the current organization.
     */
    @Override
    public int getLicenseCountByDeviceType(String deviceType) throws SQLException {
        List<String> productCodeList = getProductCodeByDeviceType(deviceType);
        int count = 0;
        if (productCodeList != null && productCodeList.size() > 0) {
            for (String productCode : productCodeList) {
                count += getCntLicenseMaxClient(productCode);
            }
        }
        return count;
    }

    /**
     * For the analytics codes this reads their own count directly, because they map to no device
     * types. For any other code, it takes the code's first device type and returns the per-type
     * total for it.
     */
    @Override
    public int getLicenseCountByProductCode(String productCode) throws SQLException {
        int count = 0;
        if (productCode.equalsIgnoreCase("010D0F") || productCode.equalsIgnoreCase("010D0E")) {
            count += getCntLicenseMaxClient(productCode);
        } else {
            // Example: 01015A lists SPLAYER first, and SPLAYER resolves to five codes, so this
            // returns the combined count of all five rather than 01015A alone. A code outside the
            // map gives an empty list and a count of 0.
            List<String> deviceTypeList = getDeviceTypeByProduct(productCode);
            if ( deviceTypeList.size() > 0 ) {
            	count += getLicenseCountByDeviceType(deviceTypeList.get(0)); //first licsense only
            }
        }
        return count;
    }

    /**
     *  특정 조직이 사용 중인 라이선스 수를 반환한다.
     * @param productCode 제품명
     * @param orgName 조직명
     * @return 사용 라이선스 수
     * @throws SQLException
     */
    private int getUsedLicenseNumByOrg(String productCode, String orgName) throws SQLException {
        // Returns the used count from the first organization row that matches both the product
        // code and the organization name with a positive count. When no row matches, or the
        // matching count is 0 or -1, the result is 0.
        long sumOfUsedLicenseNumByOrg = 0;
        List<SlmLicenseOrgEntity> slmLicenseOrgEntities = licenseDao.getLicenseInfoAssignedToOrganization();
        for (SlmLicenseOrgEntity slmLicenseOrgEntity : slmLicenseOrgEntities) {
            if (productCode.equals(slmLicenseOrgEntity.getProduct_code())) {
                long usedLicenseCount = slmLicenseOrgEntity.getUsed_license_count();
                if (orgName.equals(slmLicenseOrgEntity.getOrganization_name()) && usedLicenseCount > 0) {
                    return (int)usedLicenseCount;
                }
            }
        }

        return (int)sumOfUsedLicenseNumByOrg;
    }

    /**
     * root는 모든 조직에서 사용 중인 라이선스 수의 합을 반환 한다.
     * @param productCode 제품명
     * @return 사용 라이센스 수
     * @throws SQLException
     */
    private int getUsedLicenseforRoot(String productCode) throws SQLException {
        // Adds up the used counts of every organization row for the product, treating -1 as 0.
        // Example: rows with 3, -1 and 5 give 8.
        long sumOfUsedLicenseNumByOrg = 0;
        List<SlmLicenseOrgEntity> slmLicenseOrgEntities = licenseDao.getLicenseInfoAssignedToOrganization();

        for (SlmLicenseOrgEntity slmLicenseOrgEntity : slmLicenseOrgEntities) {
            if (productCode.equals(slmLicenseOrgEntity.getProduct_code())) {
                long usedLicenseNumByOrg = slmLicenseOrgEntity.getUsed_license_count();
                sumOfUsedLicenseNumByOrg += (usedLicenseNumByOrg != -1) ? usedLicenseNumByOrg : 0;
            }
        }

        return (int)sumOfUsedLicenseNumByOrg;
    }

    /**
     * 현재 사용자의 조직 기준으로 사용 중인 라이선스 수를 반환한다.
     * @param productCode 제품명
     * @return 사용 라이선스 수
     * @throws SQLException
     */
    @Override
    public int getUsedLicenseCountByProductCode(String productCode) throws SQLException {
        int count = 0;
        UserContainer userContainer = SecurityUtils.getUserContainer();
        // With no user container, as in background jobs, the call is treated as ROOT and returns
        // the sum over all organizations.
        String orgName = (userContainer == null) ? "ROOT" : userContainer.getUser().getOrganization();

        if (orgName.equals("ROOT")) {
            count = getUsedLicenseforRoot(productCode);
        } else {
            count = getUsedLicenseNumByOrg(productCode, orgName);
        }

        return count;
    }

    /**
     * Total licenses for the device type minus the devices of every type that shares any of its
     * product codes. Example: SPLAYER counts devices of all five signage-family types, because
     * each of its product codes lists all of them.
     */
    @Override
    public int getRemainLicenseCountByDeviceType(String deviceType) throws SQLException {
        int allLicenseCount = getLicenseCountByDeviceType(deviceType);
        // Starts at 9999 and stays there when the device type is unknown, so the result is then 0
        // - 9999 = -9999, a large negative remainder that callers read as a shortage.
        int allUsedLicenseCount = 9999;
        List<String> productCodeList = getProductCodeByDeviceType(deviceType);
        if (productCodeList != null && productCodeList.size() > 0) {
            // Collects each device type once across all product codes, so a type covered by
            // several codes is counted only once by the device manager.
            List<String> findDeviceTypeList = new ArrayList<String>();
            for (String productCode : productCodeList) {
                List<String> deviceTypeList = getDeviceTypeByProduct(productCode);
                if (deviceTypeList != null && deviceTypeList.size() > 0) {
                    for (String device_type : deviceTypeList) {
                        if (!findDeviceTypeList.contains(device_type)) {
                            findDeviceTypeList.add(device_type);
                        }
                    }
                }
            }
            allUsedLicenseCount = deviceMgr.getAllDeviceCountByDeviceTypeList(findDeviceTypeList);
        }
        return allLicenseCount - allUsedLicenseCount;
    }

    /**
     * For each product code of the device type, adds the licenses assigned to this organization
     * and subtracts the licenses it uses. Example: assigned 10 and 5, used 7 and 6, gives 15 - 13
     * = 2. An unknown type gives 0.
     */
    @Override
    public int getRemainLicenseCountByDeviceTypeWithOrg(String deviceType, String organization) throws SQLException {
        int allLicenseCount = 0;
        int allUsedLicenseCount = 0;
        List<String> productCodeList = getProductCodeByDeviceType(deviceType);
        if (productCodeList != null && !productCodeList.isEmpty()) {
            for (String productCode : productCodeList) {
                allUsedLicenseCount += getUsedLicenseNumByOrg(productCode, organization);
                allLicenseCount += getAssignedLicenceToOrgByProductCode(productCode, organization);
            }
        }
        return allLicenseCount - allUsedLicenseCount;
    }

    /**
     * Uses the product-wide count from getLicenseCountByProductCode, so for a unified code the
     * total already spans all five signage-family codes, and it subtracts devices of this code's
     * own device types.
     */
    @Override
    public int getRemainLicenseCountByProductCode(String productCode) throws SQLException {
        List<String> dievceTypeList = getDeviceTypeByProduct(productCode);
        int allLicenseCount = getLicenseCountByProductCode(productCode);
        int allUsedLicenseCount = deviceMgr.getAllDeviceCountByDeviceTypeList(dievceTypeList);
        return allLicenseCount - allUsedLicenseCount;
    }

    /**
     * Counts devices whose type is any of the device types this product code covers; the list is
     * empty for analytics codes and unknown codes.
     */
    @Override
    public int getDeviceCountByProductCode(String productCode) throws SQLException {
        List<String> dievceTypeList = getDeviceTypeByProduct(productCode);
        return deviceMgr.getAllDeviceCountByDeviceTypeList(dievceTypeList);
    }

    /**
     * Returns the approved device ID rows for the product's device types in the device manager's
     * ascending order; checkSlmLicenseDeleteDevice and the status check delete from the front of
     * such lists.
     */
    @Override
    @SuppressWarnings("rawtypes")
	public List getDeviceListByProductCode(String productCode) throws SQLException {
    	List<String> findDeviceTypeList = getDeviceTypeByProduct(productCode);
        return deviceMgr.getApprovalDeviceIdByDeviceTypeListAsc(findDeviceTypeList);
    }

    /**
     * Returns the map's key set view, not a copy, so removing from it would also remove entries
     * from the shared table.
     */
    @Override
    public Set<String> getSupportProductCode() {
        return supportedProductCodeMap.keySet();
    }

    /**
     * Builds a new list with duplicates dropped; it is never null, and it is empty for analytics
     * codes and for any code not in the table.
     */
    private List<String> getDeviceTypeByProduct(String productCode) {
        List<String> findDeviceTypeList = new ArrayList<String>();
        List<String> dievceTypeList = supportedProductCodeMap.get(productCode);
        if (dievceTypeList != null && dievceTypeList.size() > 0) {
            for (String device_type : dievceTypeList) {
                if (!findDeviceTypeList.contains(device_type)) {
                    findDeviceTypeList.add(device_type);
                }
            }
        }
        return findDeviceTypeList;
    }

    /**
     * Returns the shared list object itself, or null for an unknown device type. Callers that
     * change it would change the table, and callers that iterate it must check for null.
     */
    private List<String> getProductCodeByDeviceType(String deviceType) {
        return supportedDeviceTypeMap.get(deviceType);
    }

    /**
     * Activation Key를 이용하여 SLM LicenseEntity 정보를 저장한다.
     * 
     * @param activationKey
     *            - Activation Key
     */
    public void insertSlmLicenseInfo(String activationKey) throws Exception {
        // Decodes the activation key, stores the resulting entity, and then checks
        // license-shortage status for its product code.
        SlmLicenseEntity LicenseEntity = null;

        LicenseEntity = getSlmLicenseEntity(activationKey);
        licenseDao.addSlmLicenseInfo(LicenseEntity);
		// Status reconciliation runs only when e2e.enable is missing or equal to "false" in any
		// case; any other value, such as "true", skips it.
		if (CommonConfig.get("e2e.enable") == null || CommonConfig.get("e2e.enable").equalsIgnoreCase("false")) {
			chkSlmLicenseStatus(LicenseEntity.getProduct_code());
		}
    }

    /**
     * Activation Key를 이용하여 SLM LicenseEntity 정보를 저장한다. ( E2E 용 )
     * 
     * @param activationKey
     *            - Activation Key
     */
    public boolean insertSlmLicenseInfoForE2E(String activationKey, String deviceId, String issued_no) throws Exception {
        // Decodes the key, attaches the caller's issued number, and stores the row tied to the
        // device ID in the E2E table. The DAO's boolean result is returned unchanged.
        SlmLicenseEntity LicenseEntity = null;

        LicenseEntity = getSlmLicenseEntity(activationKey);
        LicenseEntity.setIssued_no(issued_no);
        return licenseDao.addSlmLicenseInfoForE2E(LicenseEntity, deviceId);
    }

    /**
     * Activation Key를 사용하여 SLM LicenseEntity 정보를 update 한다.
     * 
     * @param activationKey
     *            - Activation Key
     */
    public boolean updateSlmLicenseInfo(String activationKey) throws Exception {
        // Rewrites the stored license from a freshly decoded key and then re-checks shortage
        // status for its product. It always returns true when it returns at all; failures arrive
        // as exceptions.
        SlmLicenseEntity LicenseEntity = null;

        LicenseEntity = getSlmLicenseEntity(activationKey);
        licenseDao.updateSlmLicenseInfo(LicenseEntity);
        chkSlmLicenseStatus(LicenseEntity.getProduct_code());
        return true;
    }

    /**
     * Activation Key를 사용하여 SLM LicenseEntity 정보를 update 한다. ( E2E 용 )
     * 
     * @param activationKey
     *            - Activation Key
     */
    public boolean updateSlmLicenseInfoForE2E(String activationKey) throws Exception {
        // Rewrites the E2E row from a decoded key without any status check; it returns true unless
        // an exception is thrown.
        SlmLicenseEntity LicenseEntity = null;

        LicenseEntity = getSlmLicenseEntity(activationKey);
        licenseDao.updateSlmLicenseInfoForE2E(LicenseEntity);
        return true;
    }

    /**
     * Activation Key를 이용하여 E2E SLM LicenseEntity 정보의 기간을 연장한다.
     * 
     * @param activationKey
     *            - Activation Key
     */
    public boolean extendSlmLicenseInfoForE2E(String activationKey) throws Exception {
        // Passes the decoded entity to the DAO's extend operation for E2E rows. The return value
        // is always true, and errors propagate as exceptions.
        SlmLicenseEntity LicenseEntity = null;

        LicenseEntity = getSlmLicenseEntity(activationKey);
        licenseDao.extendSlmLicenseInfoForE2E(LicenseEntity);
        return true;
    }
    
    /**
     * Two phases. First, if any stored product is short of licenses, it records a status for
     * productCode for each shortage row whose product has no status yet. Then, if productCode has
     * a status row and its remaining count is zero or more, that row is deleted, so a status set
     * by a shortage clears once enough licenses exist.
     */
    public void chkSlmLicenseStatus(String productCode) throws Exception {
    	if (!licenseChk()) {
			List<Map<String, Object>> invaildList = getInvaildLicenseList();
			if (invaildList != null && invaildList.size() > 0) {
				for (Map<String, Object> licenses : invaildList) {
					String getProductCode = (String) licenses.get("productCode");
					SlmLicenseStatusEntity license = getLicenseStaus(getProductCode);
					if (license == null) {
						// The status is added for the method's argument, not for the shortage
						// row's own product code.
						addLicenseStatus(productCode);
					}
				}
			}
    	}
    	
    	// Example: a product had a status row, and a new key raises its total from 8 to 12 with 10
    	// devices. The remaining count is 2, so the status row is removed here.
    	SlmLicenseStatusEntity licenseStatus = getLicenseStaus(productCode);
        if (licenseStatus != null && getRemainLicenseCountByProductCode(productCode) >= 0) {
			logger.error("[MagicInfo_SlmLicenseStatus] delete slm status product_code : " + productCode);
			delLicenseStatus(productCode);
    	}
    }

    /**
     * ActivationKey에서 LicenseKey를 가져온다.
     * 
     * @param activationKey
     *            - Activation Key
     */
    @Override
    public String getLicenseKeyfromActivationKey(String activationKey) {

        // The SDK returns a two-element array: an Integer result code and, when that code is 0, a
        // parsed key info object.
        String licenseKey = null;

        SlmSdkManager slmMgr = SlmSdkManagerImpl.getInstance();
        Object[] rtn = slmMgr.sdkGetActivationKeyParseInfo(activationKey);

        if (((Integer) rtn[0]).intValue() == 0) {
            /* 성공 이면 rtn[1] 은 SlmActivationKeyInfo 이다. */
            SlmActivationKeyInfo actKeyInfo = (SlmActivationKeyInfo) rtn[1];
            licenseKey = actKeyInfo.getLicense_key();
        }
        else {
            // On a parse failure the error code itself is returned as text, for example "5",
            // instead of null, so callers receive a string either way.
            licenseKey = String.valueOf(rtn[0]);
            logger.error("getActivationKeyInfo parse failed. error=" + (Integer) rtn[0]);
        }

        return licenseKey;
    }

    /**
     * Activation Key를 이용하여 SLM LicenseEntity 정보를 가지고 온다.
     * 
     * @param activationKey
     *            - Activation Key
     */
    @Override
    public SlmLicenseEntity getSlmLicenseEntity(String activationKey) throws Exception {
        // Returns null for a null or empty key, a failed SDK parse, or a key with no products;
        // callers that dereference the result must handle that. Only the first product in the key
        // is used.
        if ((activationKey == null) || (activationKey.equals(""))) {
            logger.error("Can't convert slmLicenseEntity.[Invalid slmActKeyInfo]");
            return null;
        }

        SlmSdkManager slmMgr = SlmSdkManagerImpl.getInstance();
        Object[] rtn = slmMgr.sdkGetActivationKeyParseInfo(activationKey);
        if (((Integer) rtn[0]).intValue() != 0) {
            /* 실패 이면 Entity는 NULL이다. */
            logger.error("Can't convert slmLicenseEntity. GetActivationKeyParseInfo is fail. eCode=" + (Integer) rtn[0]);
            return null;
        }
        SlmActivationKeyInfo slmActKeyInfo = (SlmActivationKeyInfo) rtn[1];

        SlmLicenseEntity licenseEntity = new SlmLicenseEntity();

        /* 기본정보 처리 */
        licenseEntity.setActivation_key(slmActKeyInfo.getActivation_key());
        licenseEntity.setLicense_key(slmActKeyInfo.getLicense_key());

        /* Product 정보 처리 */
        ArrayList<Product> product = slmActKeyInfo.getProduct_list();
        if ((product != null) && (product.size() > 0)) {
            // Only product index 0 is read; any further products in the same key are ignored by
            // every method that relies on this entity.
            licenseEntity.setProduct_code(product.get(0).getProductCode());
            licenseEntity.setProduct_name(product.get(0).getProductName());
            licenseEntity.setLicense_type(product.get(0).getLicenseType());

            // A missing client count becomes 0; a non-numeric value makes Long.parseLong throw,
            // which reaches the caller because this step has no catch.
            licenseEntity.setMax_clients((product.get(0).getMaxClients() == null) ? 0 : Long.parseLong(product.get(0).getMaxClients()));
            // Start and end dates are read in the compact yyyyMMdd pattern; the maintenance date
            // below uses a longer pattern that includes time fields.
            licenseEntity.setStart_date(DateUtils.string2Timestamp(product.get(0).getStartDate(), "yyyyMMdd"));
            licenseEntity.setEnd_date(DateUtils.string2Timestamp(product.get(0).getEndDate(), "yyyyMMdd"));

            // The maintenance end date is an optional attribute. If it is absent the field stays
            // unset, and chkHasMaintenance then falls back to the end date.
            String maEndDttm = product.get(0).getAttribute("maEndDttm");
            try {
                if (maEndDttm != null) {
                    // A parse failure here is logged and ignored, so the entity is still returned,
                    // just without a maintenance date.
                    licenseEntity.setMaint_end_date(DateUtils.string2Timestamp(maEndDttm, "yyyyMMddhhmmss"));
                }
            } catch (Exception e) {
                logger.error("", e);
            }
        } else {
            logger.error("Can't convert slmLicenseEntity. Invalid product info");
            return null;
        }

        return licenseEntity;
    }

    /**
     * Activation Key를 이용하여 HWUniqueKey를 가져온다.
     * 
     * @param activationKey
     * @return the HWuniqueKey string
     */
    public String getHWUniqueKeyFromActivationKey(String activationKey) throws Exception{
        // Uses the same parse as getSlmLicenseEntity but returns only the hardware key embedded in
        // the activation key; it returns null for empty input or a failed parse. In E2E flows this
        // embedded key is the device ID.
        if ((activationKey == null) || (activationKey.equals(""))) {
            logger.error("Can't convert slmLicenseEntity.[Invalid slmActKeyInfo]");
            return null;
        }

        SlmSdkManager slmMgr = SlmSdkManagerImpl.getInstance();
        Object[] rtn = slmMgr.sdkGetActivationKeyParseInfo(activationKey);
        if (((Integer) rtn[0]).intValue() != 0) {
            /* 실패 이면 Entity는 NULL이다. */
            logger.error("Can't convert slmLicenseEntity. GetActivationKeyParseInfo is fail. eCode=" + (Integer) rtn[0]);
            return null;
        }
        SlmActivationKeyInfo slmActKeyInfo = (SlmActivationKeyInfo) rtn[1];

        return slmActKeyInfo.getHwUnique_key();
    }

    /**
     * License Key를 검증하고 중복 여부를 검사한다.
     * 
     * 900 : license Key Duplication
     * 
     * @param licenseKey
     *            - License Key
     * @return 결과 코드 (0 : 성공)
     */
    @Override
    public int licenseKeyVerify(String licenseKey) throws ConfigException, SQLException {
        // Runs SDK verification first and logs a failing code to history as type "01", then checks
        // for duplicates, which overrides the result with 900. Example: a key that fails
        // verification with code 3 and is also already stored returns 900, not 3.
        SlmSdkManager slmMgr = SlmSdkManagerImpl.getInstance();
        int rtn = slmMgr.sdkLicenseKeyVerify(licenseKey);
        if (rtn != 0) {
            setSlmLicenseHistory("01", licenseKey, "licenseKey verify fail! code : " + rtn, true);
        }
        if (licenseKeyDuplicate(licenseKey) != 0) {
            rtn = 900;
            setSlmLicenseHistory("01", licenseKey, "licenseKey duplicate! code : " + rtn, true);
        }
        return rtn;
    }
    
    /**
     * License Key가 이미 등록되어 있는지 검사한다.
     * 
     * 900 : license Key Duplication
     * 
     * @param licenseKey
     *            - License Key
     * @return 중복이면 900, 아니면 0
     */
    @Override
    public int licenseKeyDuplicate(String licenseKey) {
        // A database error is logged and reported as 0, meaning not a duplicate; only a row
        // actually found by the DAO gives 900.
        int rtn = 0;
        try {
            SlmLicenseEntity slmEntity = licenseDao.getSlmLicense(licenseKey);
            if (slmEntity != null) {
                rtn = 900;
            }
        } catch (Exception e) {
        	logger.error("",e);
        }
        return rtn;
    }

    /**
     * License Key가 이미 등록되어 있는지 검사한다. (E2E용)
     * 
     * 900 : license Key Duplication
     * 
     * @param licenseKey
     *            - License Key
     * @return 중복이면 900, 아니면 0
     */
    public int licenseKeyDuplicateForE2E(String licenseKey) {
        // Same rule as licenseKeyDuplicate, but looks in the E2E license table.
        int rtn = 0;
        try {
            SlmLicenseEntity slmEntity = licenseDao.getSlmLicenseForE2E(licenseKey);
            if (slmEntity != null) {
                rtn = 900;
            }
        } catch (Exception e) {
        	logger.error("",e);
        }
        return rtn;
    }

    /**
     * Compares this server's hardware key with the one embedded in the activation key. The final
     * branch always sets the result, so it is one of 0 (match), 600 (key could not be decoded) or
     * 700 (mismatch); getErrMsg has labels for all three.
     */
    @Override
    public int hwUniqueKeyVerify(String activationKey) {
        int rtn = 0;
        String server_hwUniqueKey = null;
        String hwUniqueKeyFromActivationKey = null;
        try {
            server_hwUniqueKey = getHWUniqueKey();
        } catch (SQLException e) {
            rtn = 500;
            logger.error("", e);
        }
        try {
        	 hwUniqueKeyFromActivationKey = getHWUniqueKeyFromActivationKey(activationKey);
        } catch (Exception e) {
        	rtn = 500;
            logger.error("", e);
        }

        // A null decoded key takes priority over comparison, so a key that fails to parse gives
        // 600 even if reading the server key also failed.
        if (hwUniqueKeyFromActivationKey == null) {
            rtn = 600;
        } else if (server_hwUniqueKey.equals(hwUniqueKeyFromActivationKey) == true) {
            rtn = 0;
        } else {
            rtn = 700;
        }

        return rtn;
    }

    /**
     * AC 생성 요청 + DB 저장 : reActive 인 경우에도 다른 항목 없이 AC생성 요청을 보내면 된다.
     * 
     * @param licenseKey
     *            - License Key
     * @param hwUniqueKey
     *            - HW Unique Key
     */
    @Override
    public int activationRequest(String licenseKey, String hwUniqueKey, String companyName, String division,
    		String address, String phone, String email) {
        // Online activation. It first asks the server whether this license already has an
        // activation for this hardware, and that path is taken when the server replies with code 0
        // and a key. Code 19002 instead triggers a new activation request that carries site
        // information. Returns 0, 900 (same product and type already stored), 901 (expired), 500
        // (local failure) or the server's own error code.
        int error_code = 0;
        SlmLicenseEntity licenseEntity = null;
        SlmSdkManager slmMgr = SlmSdkManagerImpl.getInstance();

        Object[] rtn = slmMgr.sdkRequestGetActivation(licenseKey, hwUniqueKey);
        // The reply must have exactly two elements, with the activation key text at index 1,
        // before it is decoded.
        if ((rtn != null) && (rtn.length == 2) && (((Integer) rtn[0]).intValue() == 0)) {
            try {
				if (((Integer) rtn[0]).intValue() == 0) {
					setSlmLicenseHistory("01", licenseKey, "Activation Re-Request success", true);
					try {
						licenseEntity = getSlmLicenseEntity((String) rtn[1]);
					} catch (Exception e) {
						logger.error("Failed to get license entity.", e);
					}
					// The duplicate check decodes the key on its own; an undecodable key also
					// gives false, and so it also ends as 900.
					if (checkDuplicationLicenseCharged((String) rtn[1]) == false) {
						error_code = 900;
						rtn[0] = error_code;
					} else if (isExpired(licenseEntity)) {
						error_code = 901;
						rtn[0] = error_code;
					} else {
						// Free and trial keys for the same product are looked up before the new
						// key is inserted, so the new charged key cannot be picked up by these
						// lookups.
						SlmLicenseEntity freeOfCharged = findFreeOfChargedKeyFromLicenseList(
								licenseEntity.getProduct_code());
						SlmLicenseEntity trial = findTrialKeyFromLicenseList(licenseEntity.getProduct_code());
						// Inserting first means that when the free and trial keys are removed
						// next, checkSlmLicenseDeleteDevice already counts the new key's capacity,
						// so fewer devices, or none, are deleted.
						insertSlmLicenseInfo((String) rtn[1]);
						deleteLicenseKey(freeOfCharged);
						deleteLicenseKey(trial);
					}
				}
			} catch (Exception e) {
				error_code = 500;
				rtn[0] = error_code;
				logger.error("", e);
			}

        } else if (((Integer) rtn[0]).intValue() == 19002) {
            // The site information built from the company fields goes with the new activation
            // request; on a 0 reply, index 1 holds the new activation key.
            rtn = slmMgr.sdkNewActivationRequest(licenseKey, hwUniqueKey, slmMgr.createSiteInfomation(companyName, division, address, phone, email));
            if (((Integer) rtn[0]).intValue() == 0) {
                try {
                    try {
                        licenseEntity = getSlmLicenseEntity((String) rtn[1]);
                    } catch (Exception e) {
                        logger.error("Failed to get license entity.", e);
                    }
                    boolean expired = isExpired(licenseEntity);
                    // The expiry flag is computed before the duplicate check, so an expired key
                    // reports 901 even when it is also a duplicate.
                    if (checkDuplicationLicenseCharged((String) rtn[1]) == false || expired) {
                        error_code = 900;
                        if (expired) {
                            error_code = 901;
                            logger.error("It's expired license : ");
                        }
                        
                        rtn[0] = error_code;

                        // de activation
                        int returnErrCode = slmMgr.sdkRequestDeActivationProcess((String) rtn[1]);
                        if(returnErrCode == 0) {
                            logger.info("Successfully de-activate license");
                        } else {
                            logger.error("Error: de-activate license failed | return code : " + returnErrCode);
                        }
                    } else {
                        // 정품 라이선스 등록 후 같은 제품의 무료/체험 라이선스를 삭제한다.
                        SlmLicenseEntity freeOfCharged = findFreeOfChargedKeyFromLicenseList(licenseEntity.getProduct_code());
                        SlmLicenseEntity trial = findTrialKeyFromLicenseList(licenseEntity.getProduct_code());
                        
                        insertSlmLicenseInfo((String) rtn[1]);
                        deleteLicenseKey(freeOfCharged);
                        deleteLicenseKey(trial);
                    }
                } catch (Exception e) {
                    error_code = 500;
                    rtn[0] = error_code;
                    logger.error("", e);
                }
            }
        } else {
            // Any other server code is logged and returned to the caller as it is;
            // errorCodeToMessage turns known codes into localized text.
            logger.error("license error from SLM Server!! Error Code : [" + (Integer) rtn[0] + "]");
        }
        return (Integer) rtn[0];
    }

    /**
     * An entity or end date that is null counts as not expired; otherwise the key is expired once
     * its end date is before the current time.
     */
    private boolean isExpired(SlmLicenseEntity licenseEntity) {
        boolean ret = false;
        try {
        	if(licenseEntity != null && licenseEntity.getEnd_date() != null) {
				if (licenseEntity.getEnd_date().before(new Date())) {
					ret = true;
				}
            }else {
            	ret = false;
            }
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

    /**
     * 같은 제품, 같은 타입의 라이선스가 이미 있는지 검사
     * 
     * @return 중복이 없으면 True
     */
    public boolean checkDuplicationLicenseCharged(String activation_key) throws Exception {
        // Returns true only when the key decodes and the DAO finds no stored license with the same
        // product code and license type. Example: storing a second type-"11" key for 01015A gives
        // false.
        boolean rtn = false;

        SlmLicenseEntity licenseEntity = getSlmLicenseEntity(activation_key);
        if (licenseEntity != null) {
            if (licenseDao.getLicenseFromProductAndType(licenseEntity.getProduct_code(), licenseEntity.getLicense_type()) > 0) {
                logger.info("license duplication!");
                rtn = false;
            } else {
                rtn = true;
            }
        } else {
            logger.error("SlmLicense Entity is null");
        }

        return rtn;
    }

    /**
     * ActivationKey 얻기
     * 
     * @return ActivationKey info
     */
    @Override
    public String getActivationKey(String licenseKey) {
        // Returns the stored activation key for the license key, or null on a database error; the
        // deactivation paths pass that value on to the SDK.
        try {
            return licenseDao.getActivationKey(licenseKey);
        } catch (SQLException e) {
        	logger.error("", e);
            return null;
        }
    }

    /**
     * 기존 Activation Key가 있지만 하드웨어 변경으로 인하여 HWUniqueKey 값이 달라진 경우 사용
     * 
     * @return slm server error code
     */
    @Override
    public int changeActivationRequest(String activationKey) {
        // Asks the server for a new activation key after a hardware change. On code 0 the stored
        // row is rewritten from that key, and a local failure in that step turns the result into
        // 500.
        SlmSdkManager slmMgr = SlmSdkManagerImpl.getInstance();
        Object[] rtn = slmMgr.sdkChangeActivationRequest(activationKey);
        if (((Integer) rtn[0]).intValue() == 0) {
            try {
                updateSlmLicenseInfo((String) rtn[1]);
            } catch (Exception e) {
                rtn[0] = 500;
                logger.error("", e);
            }
        }
        return (Integer) rtn[0];
    }

    /**
     * 기존 Activation Key가 있지만 하드웨어 변경으로 인하여 HWUniqueKey 값이 달라진 경우 사용
     * 
     * @return slm server error code
     */
    @Override
    public int changeActivationActive(String oldActivationKey, String newActivationKey) {
        // Offline hardware-change activation: both keys must decode to the same license key,
        // ignoring case, or the result is 800. Only then is the SDK asked to switch, and on
        // success the stored row is rewritten from the new key.
        SlmSdkManager slmMgr = SlmSdkManagerImpl.getInstance();
        int rtn = 0;

        String old_license = getLicenseKeyfromActivationKey(oldActivationKey);
        String new_license = getLicenseKeyfromActivationKey(newActivationKey);

        if (!old_license.equalsIgnoreCase(new_license)) {
            rtn = 800;
        } else {

            rtn = slmMgr.sdkChangeActivationActive(oldActivationKey, newActivationKey);
            if (rtn == 0) {
                try {
                    updateSlmLicenseInfo(newActivationKey);
                } catch (Exception e) {
                    rtn = 500;
                    logger.error("", e);
                }
            }
        }
        return rtn;
    }

    /**
     * 
     * 
     * @param licenseKey
     *            - Product에서 받은 License Key
     * @param activationKey
     *            - 서버에서 받은 Activation Key
     * 
     */
    @Override
    public int activationActive(String licenseKey, String activationKey) {

        // Offline activation: the SDK validates the key produced for this license, then the same
        // rules as the online path apply, giving 900 for a duplicate, 901 for an expired key, or
        // insertion followed by removal of the product's free and trial keys.
        SlmSdkManager slmMgr = SlmSdkManagerImpl.getInstance();
      
        int rtn = slmMgr.sdkNewActivationActive(licenseKey, activationKey);
        
        if (rtn == 0) {
            SlmLicenseEntity licenseEntity = null;
            try {
                licenseEntity = getSlmLicenseEntity(activationKey);
            } catch (Exception e1) {
                logger.error("",e1);
            }
            try {
                // If decoding failed above, licenseEntity is null and this check also returns
                // false, so the result is 900 before the entity is dereferenced.
                if (checkDuplicationLicenseCharged(activationKey) == false) {
                    rtn = 900;
                } else if (isExpired(licenseEntity)) {
                    rtn = 901;
                	logger.error("It's expired license : , " + licenseEntity.getEnd_date());
                } else {
                    // Lookups happen before the insert, and deletion after it, for the same
                    // capacity reason as in activationRequest.
                    SlmLicenseEntity freeOfCharged = findFreeOfChargedKeyFromLicenseList(licenseEntity.getProduct_code());
                    SlmLicenseEntity trial = findTrialKeyFromLicenseList(licenseEntity.getProduct_code());
                    insertSlmLicenseInfo(activationKey);
                    deleteLicenseKey(freeOfCharged);
                    deleteLicenseKey(trial);
                }
            } catch (Exception e) {
                rtn = 500;
                logger.error("", e);
            }
        }
        return rtn;
    }

    /**
     * 
     * 
     * @param licenseKey
     *            - Product에서 받은 License Key
     * @param activationKey
     *            - 서버에서 받은 Activation Key
     * 
     */
    @Override
    public int activationActiveForE2E(String licenseKey, String activationKey, String deviceId, String issudNo) {

        // Always returns 0. A failed or false insert is only logged, so callers that check for a
        // non-zero result never see a failure from here.
        SlmSdkManagerImpl.getInstance();
        try {
            boolean dbResult = false;
            dbResult = insertSlmLicenseInfoForE2E(activationKey, deviceId, issudNo);
            if (dbResult == false) {
                throw new Exception();
            }
        } catch (Exception e) {
        	logger.error("",e);
        }
        return 0;
    }

    /**
     * E2E Purpose! 재발급 받은 Activation Key로 DB의 라이선스 정보를 Update한다.
     * 
     * @param licenseKey
     *            - license Key for DeviceID
     * @param activationKey
     *            - 서버에서 받은 Activation Key
     * 
     */
    public int reActivationActiveForE2E(String licenseKey, String activationKey, String deviceId, String issudNo) {

        // Rewrites the E2E row from the reissued key. Like activationActiveForE2E, it always
        // returns 0 and only logs failures.
        SlmSdkManagerImpl.getInstance();
        try {
            boolean dbResult = false;
            dbResult = updateSlmLicenseInfoForE2E(activationKey);
            if (dbResult == false) {
                throw new Exception();
            }
        } catch (Exception e) {
        	logger.error("",e);
        }
        return 0;
    }

    /**
     * 1. 서버를 통해서 deActive 그리고 성공하면 2. DB에 Activation Key 삭제
     */
    @Override
    public int deActivationRequest(String licenseKey) throws Exception {
        // Online deactivation: the server call comes first, and only on success are the stored
        // license and any devices over the new capacity removed locally; a SQLException there
        // gives 500.
        SlmSdkManager slmMgr = SlmSdkManagerImpl.getInstance();

        String activationKey = getActivationKey(licenseKey);
        int rtn = slmMgr.sdkRequestDeActivationProcess(activationKey);
        if (rtn == 0) {
            try {
                SlmLicenseEntity licenseEntity = getSlmLicenseEntity(activationKey);
                // The DAO deletes the license row first, then capacity is recounted without it, so
                // losing a key can delete devices of that product.
                checkSlmLicenseDeleteDevice(licenseEntity);
            } catch (SQLException e) {
                rtn = 500;
                logger.error("", e);
            }
        }

        return rtn;

    }

    /**
     * 1. DeActivation Key 생성 그리고 성공하면 2. DB에 Activation Key 삭제
     */
    @Override
    public String deActivationActive(String licenseKey) throws Exception {
    	// Offline deactivation: generates a deactivation key from the stored activation key,
    	// removes the local license and any excess devices, and writes the generated key to
    	// history as type "03". Returns that key, or null when the SDK reports a non-zero code.
    	SlmSdkManager slmMgr = SlmSdkManagerImpl.getInstance();

        String activationKey = null;
        try {
            activationKey = licenseDao.getActivationKey(licenseKey);
        } catch (SQLException e1) {
        	logger.error("",e1);
        }
        
        Object[] rtn = slmMgr.sdkGenerateDeactivationKey(activationKey);
        String deKey = null;
        if (((Integer) rtn[0]).intValue() == 0) {

            try {
                SlmLicenseEntity licenseEntity = getSlmLicenseEntity(activationKey);
                checkSlmLicenseDeleteDevice(licenseEntity);
            } catch (SQLException e) {
                deKey = String.valueOf(500);
                logger.error("", e);
            }

            deKey = (String) rtn[1];
            setSlmLicenseHistory("03", licenseKey, deKey, true);
        }
        return deKey;
    }

    /**
     * Returns the hardware key for license binding. When multiple.server.enable is "true", one
     * shared key is kept in the database, created and stored on first use. In every other case the
     * key comes from the hardware check list. A null at the end is replaced by a newly made key,
     * which is also stored.
     */
    @Override
    public String getHWUniqueKey() throws SQLException {
        String key = new String();

        try {
            if (CommonConfig.get("multiple.server.enable") != null) {
                if (CommonConfig.get("multiple.server.enable").equalsIgnoreCase("true")) {
                    key = licenseDao.getHwUniqueKey();

                    if (key == null) {
                        new HWUniqueKey();
                        key = HWUniqueKey.makeHWUniqueKey();
                        licenseDao.setHwUniqueKey(key);
                    }
                } else {
                    // The loop overwrites key on each pass, so the result is the list's last
                    // entry.
                    for (int i = 0; i < SlmLicenseHWCheck.getInstance().size(); i++) {
                        key = SlmLicenseHWCheck.getInstance().getKey(i);
                    }
                }
            } else {
                for (int i = 0; i < SlmLicenseHWCheck.getInstance().size(); i++) {
                    key = SlmLicenseHWCheck.getInstance().getKey(i);
                }
            }
        } catch (ConfigException e1) {
        	logger.error("",e1);
        }

        // This fallback also covers a null key left by the hardware check list, and it stores the
        // new key, so later multi-server calls read the same value.
        if (key == null) {
            key = HWUniqueKey.makeHWUniqueKey();
            licenseDao.setHwUniqueKey(key);
        }
        return key;
    }

    /**
     * 라이선스 정보 출력 (내부용, 테스트용)
     * 
     * @param activationKey
     *            - SLM 서버로부터 받은 Activation Key
     */
    @Override
    @SuppressWarnings("rawtypes")
    public void printActivationKeyInfo(String activationKey) {
        // Debug helper that writes every product field and attribute of a decoded key to standard
        // output, not to the logger; a parse failure is logged instead.
        SlmSdkManager slmMgr = SlmSdkManagerImpl.getInstance();

        Object[] rtn = slmMgr.sdkGetActivationKeyParseInfo(activationKey);
        if (((Integer) rtn[0]).intValue() == 0) {
            /* 성공 이면 rtn[1] 은 SlmActivationKeyInfo 이다. */
            SlmActivationKeyInfo actKeyInfo = (SlmActivationKeyInfo) rtn[1];

            /* 제품정보 반환하기 */
            ArrayList<Product> product = actKeyInfo.getProduct_list();
            for (int i = 0; i < product.size(); i++) {
                System.out.println("Product EndDate     :" + product.get(i).getEndDate());
                System.out.println("Product StartDate   :" + product.get(i).getStartDate());
                System.out.println("Product Code        :" + product.get(i).getProductCode());
                System.out.println("Product Name        :" + product.get(i).getProductName());
                System.out.println("Product LicenseType :" + product.get(i).getLicenseType());
                System.out.println("Product MaxClients  :" + product.get(i).getMaxClients());

                HashMap list = product.get(i).getAttributes();
                for (Iterator iter = list.keySet().iterator(); iter.hasNext();) {
                    String key = (String) iter.next();
                    System.out.println("Product attribute " + key + ":" + list.get(key));
                }
            }

        } else {
            logger.error("getActivationKeyInfo parse failed. error=" + (Integer) rtn[0]);
        }
    }

    /**
     * SlmLicenseType을 가져와 각각의 플래그에 적용한다.
     * 
     */
    @Override
    public void SlmlicenseLoadingConfig() {
        // Derives the feature flags from the licenses held and writes them to CommonConfig as
        // "true" or "false" strings. Other code then reads these flags, including RMS_MODE,
        // instead of counting licenses itself. All exceptions are logged, leaving the previous
        // config values unchanged.
        try {
            boolean BOOL_REG_LIC_LFD = false; // LFD
            boolean BOOL_REG_LIC_LITE = false; // LITE
            boolean BOOL_REG_LIC_MOBILE = false; // Mobile
            boolean BOOL_REG_LIC_SOC = false; // SOC
            boolean BOOL_REG_LIC_ANDROID = false; // Android
            boolean BOOL_REG_LIC_SIGNAGE = false; // SIGNAGE
            boolean BOOL_REG_LIC_RMS = false; // RMS
            // DATALINK starts true and no branch below sets it to false, so it is always written
            // as true.
            boolean BOOL_REG_LIC_DATALINK = true; // DATALINK
            boolean BOOL_REG_LIC_WPLAYER = false; //WPLAYER
            // A product with a count above zero sets the flags for each device type it lists, as
            // far as the switch below has a case for it. Example: only 010311 with a count of 3
            // sets LITE alone.
            for (String productCode : supportedProductCodeMap.keySet()) {
                if (getLicenseCountByProductCode(productCode) > 0) {
                    List<String> deviceTypeList = supportedProductCodeMap.get(productCode);
                    for (String deviceType : supportedDeviceTypeMap.keySet()) {
                        if (deviceTypeList.contains(deviceType)) {
                            // No key of supportedDeviceTypeMap is MPLAYER or RMS, and RKIOSK has
                            // no case here, so those cases never match. MOBILE becomes true only
                            // through the E2E or migration overrides.
                            switch (deviceType) {
                            case "SPLAYER":
                            case "iPLAYER":
                            case "SIGNAGE":
                            case "LEDBOX":
                                BOOL_REG_LIC_LFD = true;
                                BOOL_REG_LIC_SIGNAGE = true;
                                BOOL_REG_LIC_SOC = true;
                                break;
                            case "WPLAYER":
                                BOOL_REG_LIC_WPLAYER = true;
                                break;
                            case "APLAYER":
                                BOOL_REG_LIC_ANDROID = true;
                                break;
                            case "LPLAYER":
                                BOOL_REG_LIC_LITE = true;
                                break;
                            case "MPLAYER":
                                BOOL_REG_LIC_MOBILE = true;
                                break;
                            case "RMS":
                            case "FLIP":
                            case "RIPLAYER":
                            case "RSPLAYER":
                            case "RLEDBOX":
                            case "RSIGNAGE":
                                BOOL_REG_LIC_RMS = true;
                                break;
                            }
                        }
                    }
                }
            }

            // E2E 환경일 때는 라이선스 보유 여부로 전체 플래그를 정한다.
            if (CommonConfig.get("e2e.enable") != null && CommonConfig.get("e2e.enable").equalsIgnoreCase("true")) {
                // In E2E mode this block replaces the per-product flags: holding any license turns
                // every family on, and holding none turns them off. WPLAYER keeps its per-product
                // value either way.
                List<SlmLicenseEntity> miList = null;
                try {
                    miList = getAllSlmLicense();
                } catch (Exception e2) {
                    logger.error("Log_License, license is invalid.");
                }

                if (miList == null || miList.size() == 0) {
                    BOOL_REG_LIC_LFD = false; // LFD
                    BOOL_REG_LIC_LITE = false; // LITE
                    BOOL_REG_LIC_MOBILE = false; // Mobile
                    BOOL_REG_LIC_SOC = false; // SOC
                    BOOL_REG_LIC_ANDROID = false; // Android
                    BOOL_REG_LIC_SIGNAGE = false; // SIGNAGE
                    BOOL_REG_LIC_RMS = false; // RMS
                    BOOL_REG_LIC_DATALINK = true; // DATALINK
                } else {
                    BOOL_REG_LIC_LFD = true; // LFD
                    BOOL_REG_LIC_LITE = true; // LITE
                    BOOL_REG_LIC_MOBILE = true; // Mobile
                    BOOL_REG_LIC_SOC = true; // SOC
                    BOOL_REG_LIC_ANDROID = true; // Android
                    BOOL_REG_LIC_SIGNAGE = true; // SIGNAGE
                    BOOL_REG_LIC_RMS = true; // RMS
                    BOOL_REG_LIC_DATALINK = true; // DATALINK
                }
            }

            // A stored migration license, whose end time is 0 or more, turns on every family
            // except WPLAYER, even after the E2E override.
            if (hasMigrationLicense() >= 0) {
                BOOL_REG_LIC_LFD = true; // LFD
                BOOL_REG_LIC_LITE = true; // LITE
                BOOL_REG_LIC_MOBILE = true; // Mobile
                BOOL_REG_LIC_SOC = true; // SOC
                BOOL_REG_LIC_ANDROID = true; // Android
                BOOL_REG_LIC_SIGNAGE = true; // SIGNAGE
                BOOL_REG_LIC_RMS = true; // RMS
                BOOL_REG_LIC_DATALINK = true; // DATALINK
            }

            // VIDEOWALL is first written as false and may only be switched on by the menu check
            // that follows.
            CommonConfig.set("BOOL_REG_LIC_LFD", String.valueOf(BOOL_REG_LIC_LFD)); // BOOL_REG_LIC_LFD
            CommonConfig.set("BOOL_REG_LIC_VIDEOWALL", String.valueOf(false)); // BOOL_REG_LIC_VIDEOWALL
            CommonConfig.set("BOOL_REG_LIC_LITE", String.valueOf(BOOL_REG_LIC_LITE)); // BOOL_REG_LIC_LITE
            CommonConfig.set("BOOL_REG_LIC_DATALINK", String.valueOf(BOOL_REG_LIC_DATALINK)); // BOOL_REG_LIC_DATALINK
            CommonConfig.set("BOOL_REG_LIC_MOBILE", String.valueOf(BOOL_REG_LIC_MOBILE)); // BOOL_REG_LIC_MOBILE
            CommonConfig.set("BOOL_REG_LIC_SOC", String.valueOf(BOOL_REG_LIC_SOC)); // BOOL_REG_LIC_SOC
            CommonConfig.set("BOOL_REG_LIC_ANDROID", String.valueOf(BOOL_REG_LIC_ANDROID)); // BOOL_REG_LIC_ANDROID
            CommonConfig.set("BOOL_REG_LIC_WPLAYER", String.valueOf(BOOL_REG_LIC_WPLAYER)); // BOOL_REG_LIC_WPLAYER
            CommonConfig.set("BOOL_REG_LIC_SIGNAGE", String.valueOf(BOOL_REG_LIC_SIGNAGE)); // BOOL_REG_LIC_SIGNAGE
            CommonConfig.set("BOOL_REG_LIC_RMS", String.valueOf(BOOL_REG_LIC_RMS)); // BOOL_REG_LIC_RMS

            // Videowall is enabled only when the menu setting is exactly "true" and LFD or SOC
            // came out true above; it reads the values just written to config.
            if (CommonConfig.get("menu.vw.enable") != null && CommonConfig.get("menu.vw.enable").equals("true")
                    && (CommonConfig.get("BOOL_REG_LIC_LFD").equals("true") || CommonConfig.get("BOOL_REG_LIC_SOC").equals("true"))) {
                CommonConfig.set("BOOL_REG_LIC_VIDEOWALL", String.valueOf(true)); // BOOL_REG_LIC_VIDEOWALL

            }

            // RMS 라이선스만 가지고 있는 경우 RMS 모드
            if (CommonConfig.get("BOOL_REG_LIC_RMS").equals("true") && 
                    !CommonConfig.get("BOOL_REG_LIC_LFD").equals("true") && 
                	!CommonConfig.get("BOOL_REG_LIC_LITE").equals("true") && 
                	!CommonConfig.get("BOOL_REG_LIC_SOC").equals("true") && 
                	!CommonConfig.get("BOOL_REG_LIC_ANDROID").equals("true") && 
                	!CommonConfig.get("BOOL_REG_LIC_SIGNAGE").equals("true")
                	) {
            	// RMS mode means RMS is the only family on among RMS, LFD, LITE, SOC, ANDROID and
            	// SIGNAGE; WPLAYER and MOBILE are not part of this test.
            	CommonConfig.set("RMS_MODE", String.valueOf(true));
            } else {
            	CommonConfig.set("RMS_MODE", String.valueOf(false));
            }
            
            // Logs the final flag values with this tag, so the outcome of each reload can be
            // traced.
            StrUtils.printCommonConfigLicenseInfo("LoadingLicenseConfig");
        } catch (ConfigException e1) {
            logger.error(e1);
        } catch (Exception e3) {
        	logger.error("",e3);
        }
    }

    /**
     * 라이선스 히스토리에 해당 라이선스 키가 있는지 판단해줌
     * 
     * @return 결과값 : 히스토리가 있으면 true, 없으면 false
     */
    @Override
    public boolean checkFreeSlmLicense(String licenseKey) throws SQLException {
        // Returns true when any history row exists for the license key and false otherwise,
        // whatever the row's type or text.
        boolean rtn = false;
        SlmLicenseHistoryEntity slmLicenseInfo = null;
        slmLicenseInfo = licenseDao.getSlmLicenseHistory(licenseKey);
        if (slmLicenseInfo == null) {
            rtn = false;
        } else {
            rtn = true;
        }
        return rtn;
    }

    /**
     * DB의 라이선스 정보를 Activation Key 디코딩 결과와 비교하고, 다르면 갱신한다.
     */
    @Override
    public void checkDBSlmLicense() throws Exception {
        // Integrity pass over all stored licenses: each stored activation key is decoded again and
        // its fields are compared with the columns in the row. Any difference logs a decoding
        // failure, writes history type "02", and rewrites the row from the decoded key.
        List<SlmLicenseEntity> miList;
        SlmLicenseEntity slmLicenseEntity = null;
        SlmLicenseEntity CheckSlmLicenseEntity = null;
        try {
            miList = getAllSlmLicense();
        } catch (Exception e) {
            logger.error("Log_License, license is invalid.");
            return;
        }
        for (int i = 0; i < miList.size(); i++) {
            slmLicenseEntity = miList.get(i);
            // The decoded entity is used without a null check, so a stored key that no longer
            // decodes stops the pass with an exception.
            CheckSlmLicenseEntity = getSlmLicenseEntity(slmLicenseEntity.getActivation_key());

            // Licenses of type "12" skip the hardware binding check; a mismatch for any other type
            // is only logged and changes nothing.
            if (!"12".equals(CheckSlmLicenseEntity.getLicense_type())) {
                if (hwUniqueKeyVerify(slmLicenseEntity.getActivation_key()) != 0) {
                    logger.error("****************************************************************************************");
                    logger.error("license : " + slmLicenseEntity.getLicense_key());
                    logger.error("check HWunique key! invalid!");
                    logger.error("****************************************************************************************");
                }
            }

            // 디코딩 된 정보와 DB 비교
            if (!(slmLicenseEntity.getLicense_key().equals(CheckSlmLicenseEntity.getLicense_key()) && slmLicenseEntity.getProduct_code().equals(
                            CheckSlmLicenseEntity.getProduct_code()) && slmLicenseEntity.getProduct_name().equals(CheckSlmLicenseEntity.getProduct_name())
                    && slmLicenseEntity.getLicense_type().equals(CheckSlmLicenseEntity.getLicense_type())
                    && slmLicenseEntity.getMax_clients().equals(CheckSlmLicenseEntity.getMax_clients())
                    && slmLicenseEntity.getStart_date().equals(CheckSlmLicenseEntity.getStart_date()) && slmLicenseEntity.getEnd_date().equals(
                    CheckSlmLicenseEntity.getEnd_date()))) {
                logger.error("****************************************************************************************");
                logger.error("Log_License : License decoding Fail !!!!!!");
                logger.error("****************************************************************************************");
                // The rewrite goes through updateSlmLicenseInfo, which also re-checks shortage
                // status for the product.
                setSlmLicenseHistory("02", "LICENSE", "Invalid Activation key!", true);
                if (!(updateSlmLicenseInfo(CheckSlmLicenseEntity.getActivation_key())))
                    logger.error("Log_License : Update error");
                continue;
            }
        }
    }

    /**
     * E2E 라이선스 정보를 디코딩 결과와 비교하고, 만료가 가까우면 기간을 연장한다.
     */
    @Override
    public void checkDBSlmLicenseForE2E() throws Exception {
        // E2E maintenance runs in two passes. The first compares license key and dates with the
        // decoded activation key and rewrites mismatched rows. The second extends licenses that
        // end within five days and logs rows that expired more than 14 days ago, without deleting
        // them.
        List<SlmLicenseEntity> miList;
        SlmLicenseEntity slmLicenseEntity = null;
        SlmLicenseEntity CheckSlmLicenseEntity = null;
        try {
            miList = getAllSlmLicenseForE2E();
        } catch (Exception e) {
            logger.error("Log_License, license is invalid.");
            return;
        }
        for (int i = 0; i < miList.size(); i++) {
            slmLicenseEntity = miList.get(i);
            CheckSlmLicenseEntity = getSlmLicenseEntity(slmLicenseEntity.getActivation_key());

            // 디코딩 된 정보와 DB 비교
            if (!(slmLicenseEntity.getLicense_key().equals(CheckSlmLicenseEntity.getLicense_key())
                    && slmLicenseEntity.getStart_date().equals(CheckSlmLicenseEntity.getStart_date()) && slmLicenseEntity.getEnd_date().equals(
                    CheckSlmLicenseEntity.getEnd_date()))) {
                logger.error("****************************************************************************************");
                logger.error("Log_License : License decoding Fail !!!!!!");
                logger.error("****************************************************************************************");
                setSlmLicenseHistory("02", "LICENSE", "Invalid Activation key!", true);
                if (!(updateSlmLicenseInfoForE2E(CheckSlmLicenseEntity.getActivation_key())))
                    logger.error("Log_License : Update error");
                continue;
            }
        }

        // The list is read again so the second pass sees dates rewritten by the first.
        miList = null;
        try {
            miList = getAllSlmLicenseForE2E();
        } catch (Exception e) {
            logger.error("Log_License, license is invalid.");
            return;
        }
        for (int i = 0; i < miList.size(); i++) {
            slmLicenseEntity = miList.get(i);
            boolean extendResult = false;

            if (chkLicenseExtension(slmLicenseEntity.getEnd_date())) { // 5일전 체크
                try {
                    // The SLMDirect reactivation is used when e2e.license.system is set and is not
                    // the value in ExternalSystemUtils.SYSTEM_PBP, ignoring case; an unset value
                    // uses the other path.
                    if (CommonConfig.get("e2e.license.system") != null && !CommonConfig.get("e2e.license.system").toUpperCase().equals(ExternalSystemUtils.SYSTEM_PBP)) {
                        extendResult = reActivationProcessForE2E_SLMDirect(slmLicenseEntity.getDevice_id());
                    } else {
                        extendResult = reActivationProcessForE2E(slmLicenseEntity.getDevice_id()); // ReActivation 시작.
                    }
                } catch (Exception e) {
                    logger.error(e.toString());
                }
            }
            // After a successful extension the row is read again by device ID, so the expiry check
            // below uses the new end date.
            if (extendResult)
                slmLicenseEntity = licenseDao.getSlmLicenseForE2EByDeviceId(slmLicenseEntity.getDevice_id()); // Update된 extension 정보 가져와서 SlmlicenseEntity 갱신
            // 만료 후 14일이 지난 경우에도 삭제는 하지 않고 로그만 남긴다.
            if (chkExpiredForE2E(slmLicenseEntity.getEnd_date())) {
                logger.error("skipping delete process for E2E - deviceId : " + slmLicenseEntity.getDevice_id());
            }
        }
    }

    @Override
    public List<SlmLicenseEntity> getAllSlmLicense() throws SQLException {
        return licenseDao.getAllSlmlLicense();
    }

    public List<SlmLicenseEntity> getAllSlmLicenseForE2E() throws SQLException {
        return licenseDao.getAllSlmlLicenseForE2E();
    }

    /**
     * Runs over all stored licenses. Each one whose end date has passed, or whose check throws, is
     * deleted along with devices beyond the remaining capacity.
     */
    @Override
    public void checkSlmLicenseExpired() throws SQLException {
        List<SlmLicenseEntity> miList;
        SlmLicenseEntity slmLicenseEntity = null;
        try {
            miList = getAllSlmLicense();
        } catch (Exception e) {
            logger.error("Log_License, license is invalid.");
            return;
        }
        for (int i = 0; i < miList.size(); i++) {
            slmLicenseEntity = miList.get(i);
            // chkExpired returns false for an expired or unreadable end date, so this branch means
            // the license is no longer valid.
            if (chkExpired(slmLicenseEntity.getEnd_date()) == false) {
                checkSlmLicenseDeleteDevice(slmLicenseEntity);
            }
        }
    }

    /**
     * Clears organization assignments for the product when the license is charged (type "11"), or
     * when it is a type "13" license for 010311. The result tells checkSlmLicenseDeleteDevice
     * whether devices in organization-assigned licenses stay eligible for deletion.
     */
    private boolean deleteMappingInfoOfSlmLicenseOrgIfNeed(SlmLicenseEntity slmLicenseEntity) throws SQLException {
        //유료 라이선스 또는 Lite 체험판인 경우
        boolean delete = slmLicenseEntity.getLicense_type().equals("11");
        if (!delete) {
            delete = slmLicenseEntity.getLicense_type().equals("13") && slmLicenseEntity.getProduct_code().equals("010311");
        }

        if (delete) {
            deleteMappingInfoOfSlmLicenseOrg(slmLicenseEntity.getProduct_code());
        }

        return delete;
    }

    /**
     * 해당 라이선스 유형에 대해 조직에 할당된 라이선스 총 합을 구한다.
     *
     * @param productCode 라이선스 유형
     * @return 할당된 총 라이선스 수
     * @throws SQLException
     */
    private int getNumAssignedLicenseToOrg(String productCode) throws SQLException {
        // Sums the licenses explicitly assigned to organizations for the product, treating
        // unlimited (-1) as 0. Example: rows of 10, -1 and 4 give 14.
        List<SlmLicenseOrgEntity> slmLicenseOrgEntities = licenseDao.getLicenseInfoAssignedToOrganization();
        int totalNumOfAssignedLicense = 0;

        for (SlmLicenseOrgEntity slmLicenseOrgEntity: slmLicenseOrgEntities) {
            long maxLicenseCount = slmLicenseOrgEntity.getMax_license_count();

            if (productCode.equals(slmLicenseOrgEntity.getProduct_code())) {
                //무제한에 대해서는 0으로 판단한다.
                totalNumOfAssignedLicense += ((maxLicenseCount == -1) ? 0 : maxLicenseCount);
            }
        }

        return totalNumOfAssignedLicense;
    }

    /**
     * @param productCode 제품명
     * @param organization 조직명
     * @return specific organization 에 할당된 license 수
     * @throws SQLException
     */
    private int getAssignedLicenceToOrgByProductCode(String productCode, String organization) throws SQLException {
        // Same rule as getNumAssignedLicenseToOrg, limited to rows whose organization name matches
        // exactly; several matching rows are added together.
        List<SlmLicenseOrgEntity> slmLicenseOrgEntities = licenseDao.getLicenseInfoAssignedToOrganization();
        long totalNumOfAssignedLicense = 0;

        for (SlmLicenseOrgEntity slmLicenseOrgEntity: slmLicenseOrgEntities) {
            long maxLicenseCount = slmLicenseOrgEntity.getMax_license_count();

            if (productCode.equals(slmLicenseOrgEntity.getProduct_code()) && organization.equals(slmLicenseOrgEntity.getOrganization_name())) {
                totalNumOfAssignedLicense += ((maxLicenseCount == -1) ? 0 : maxLicenseCount);
            }
        }

        return (int)totalNumOfAssignedLicense;
    }
    
    /**
     * Acts only when the DAO actually deletes the license row. It then computes remaining capacity
     * for the product and deletes the approved devices beyond it, taking them from the front of
     * the device manager's ascending list. Each deletion writes history type "04", and each
     * deleted device gets a restart request and connection and schedule reloads.
     */
    public void checkSlmLicenseDeleteDevice(SlmLicenseEntity slmLicenseEntity) throws SQLException {
    	if (licenseDao.deleteLicenseInfo(slmLicenseEntity.getLicense_key())) {
            try {
				// While a migration license exists, devices are never deleted here; only the
				// organization assignments may be cleared.
				if(hasMigrationLicense() >= 0) {
                    deleteMappingInfoOfSlmLicenseOrgIfNeed(slmLicenseEntity);
                    logger.error("Migration License is activated. No devices has been deleted.");
                    return;
                }
            } catch (Exception e) {
            	logger.error("",e);
            }

            // Analytics codes and unknown codes have no device types, so no device can exceed
            // their capacity and the method stops.
            List<String> deviceTypeList = getDeviceTypeByProduct(slmLicenseEntity.getProduct_code());
            if(deviceTypeList.isEmpty()) {
                logger.error("No device type exists. Do not delete devices.");
                return;
            }
            
			// Capacity is counted after the row was deleted, and through getCntLicenseMaxClient,
			// so a call made under a non-ROOT user counts only that organization's share.
			int slmLicenseTotalMaxClient = getLicenseCountByProductCode(slmLicenseEntity.getProduct_code());
			List deviceIdList = deviceMgr.getApprovalDeviceIdByDeviceTypeListAsc(deviceTypeList);
            // Devices that sit in organization-assigned licenses are read separately, so that they
            // can be kept out of deletion when the assignments survive.
            List deviceIdListInOrgAssignedLicense = deviceMgr.getApprovalDeviceIdByDeviceTypeListInOrgAssignedLicenseAsc(deviceTypeList);

            // When assignments survive, both sides of the comparison leave out the assigned share.
            // Example: capacity 10 with 4 assigned to organizations becomes 6; if 9 unassigned
            // devices remain, 3 are deleted.
            if (!deleteMappingInfoOfSlmLicenseOrgIfNeed(slmLicenseEntity)) {
                deviceIdList.removeAll(deviceIdListInOrgAssignedLicense);
                slmLicenseTotalMaxClient -= getNumAssignedLicenseToOrg(slmLicenseEntity.getProduct_code());
            }
                	
			if (deviceIdList == null || deviceIdList.isEmpty()) {
				logger.error("License is alive. do not delete device.");
				return;
			} else if (deviceIdList.size() > slmLicenseTotalMaxClient) {
				logger.error("delete deivce. device List=" + deviceIdList.size() + ", del Start Idx="
						+ slmLicenseTotalMaxClient);
				// Type "13" licenses get a trial-expired history text; every other type gets a
				// license-returned text. Both give the number of devices to remove.
				if (slmLicenseEntity.getLicense_type().equals("13")) {
					// Delete the devices number over current license count
					try {
                        setSlmLicenseHistory("04", slmLicenseEntity.getLicense_key(), "Trial license key is expried!! delete device : " + (deviceIdList.size() - slmLicenseTotalMaxClient), true);
                    } catch (ConfigException e1) {
                        logger.error("",e1);
                    }
				} else {
					// 라이선스가 반환된 경우.
					try {
						setSlmLicenseHistory("04", slmLicenseEntity.getLicense_key(), "license key was returned!! delete device : " + (deviceIdList.size() - slmLicenseTotalMaxClient), true);
					} catch (ConfigException e1) {
						logger.error("", e1);
					}
				}

				int numRemovingDevice = deviceIdList.size() - slmLicenseTotalMaxClient;
				
				// Each device is handled in its own try, so one failure is logged and the loop
				// moves on; only a successful delete triggers the restart and reloads.
				MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
                for (int j = 0; j < numRemovingDevice; j++) {
                    try {
                        @SuppressWarnings("unchecked")
						Map<String, Object> deviceId = (Map<String, Object>) deviceIdList.get(j);
                    	String dId = (String) deviceId.get("DEVICE_ID"); 
                        if (dId != null) {
                            //Delete the devices number over current license count
                            boolean result = deviceMgr.deleteDevice(dId);
                            logger.error("Log_License : delete device. id=" + dId + ",idx=" + j);
                            if(result) {
                            	WSCall.setPlayerRequest(dId, "agent restart");
                            	monMgr.connectionReload(dId, 0);
                            	monMgr.scheduleReload(dId, 0);
                            }
                        }
                    } catch (Exception e) {
                    	logger.error("",e);
                    }
                }
                
                // Refreshes the device group cache once after all deletions, so group views no
                // longer show the removed devices.
                DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
                deviceGroupInfo.updateCacheDeviceGroup();
			} else {
				logger.error("need not delete deivce. deviceList=" + deviceIdList.size() + ", del StartIdx="
						+ slmLicenseTotalMaxClient);
				if (slmLicenseEntity.getLicense_type().equals("13")) {
					// Release order trial expired
					try {
                        setSlmLicenseHistory("04", slmLicenseEntity.getLicense_key(), "Trial license key is expried!!", true);
                    } catch (ConfigException e1) {
                        logger.error("",e1);
                    }
				} else {
					// 라이선스가 반환된 경우.
					try {
						setSlmLicenseHistory("04", slmLicenseEntity.getLicense_key(), "license key was returned!!", true);
					} catch (ConfigException e1) {
						logger.error("", e1);
					}
				}
			}
        }
    }

    /**
     * 라이선스 유형에 해당하는 조직 정보를 삭제한다.
     *
     * @param productCode 제품명
     */
    private void deleteMappingInfoOfSlmLicenseOrg(String productCode) throws SQLException {
        licenseDao.deleteMappingInfoOfSlmLicenseOrg(productCode);
    }

    /**
     * Returns true when nothing is stored, or when no charged (type "11") 01015A license is found.
     * Otherwise only the first such license decides: true when its maintenance end, or its end
     * date if maintenance is absent, falls after the fixed cutoff instant set below.
     */
    @Override
    public boolean chkHasMaintenance() {
        boolean ret = false;
        boolean isNewUnifiedLicense = false; //신규 라이선스를 보유하고 있는 경우 true
        // The cutoff is a fixed calendar instant with milliseconds cleared, so the comparison is
        // exact rather than tied to the current time.
        Calendar cal = Calendar.getInstance();
        cal.set(2021, Calendar.MAY, 30, 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date buildTime = cal.getTime();

        try {
            List<SlmLicenseEntity> licenseList = licenseDao.getAllSlmlLicense();
            if (licenseList == null || licenseList.isEmpty()) {
                return true;
            }

            for (SlmLicenseEntity license: licenseList) {
                SlmLicenseEntity temp = getSlmLicenseEntity(license.getActivation_key());
                String code = temp.getProduct_code();
                if("01015A".equals(code) && ("11".equals(temp.getLicense_type()))){
                    //신규 라이선스임. 처음 찾은 신규 라이선스만 판단한다.
                    isNewUnifiedLicense = true;
                    Timestamp maintEndDate = temp.getMaint_end_date();
                    Timestamp endDate = temp.getEnd_date();
                    if(maintEndDate != null) {
                        if(maintEndDate.after(buildTime)) {
                            ret = true;
                        }
                    }else {// maint 정보가 없으면 end_date를 기준으로 판단
                        if(endDate != null && endDate.after(buildTime)) {
                            ret = true;
                        }
                    }
                    // Only the first matching license is checked; later 01015A charged keys do not
                    // change the result.
                    break;
                }
                
            }
        } catch (Exception e) {
        	logger.error("", e);
        }
        
        // An exception thrown before a matching license is found also ends up here, so this method
        // then returns true.
        if(isNewUnifiedLicense == false) { //신규 라이선스를 하나도 보유하고 있지 않는 경우는 무조건 true
            ret = true;
        }

        return ret;
    }

    /**
     * 기능 구별을 위해 라이선스가 설정되었는지 체크하여 라이선스가 설정 되어 있는 경우만 true, 아니면 false
     * @param productCode 제품명
     * @return 결과값
     */
    @Override
    public boolean chkLicenseType(String productCode) {
        // Decodes every stored activation key and checks the decoded product code, not the stored
        // column. It returns false for no licenses or on any error, including a key that no longer
        // decodes.
        boolean ret = false;
        try {
            List<SlmLicenseEntity> licenseList = licenseDao.getAllSlmlLicense();
            if (licenseList == null || licenseList.isEmpty()) {
                return ret;
            }

            for (SlmLicenseEntity license : licenseList) {
                SlmLicenseEntity temp = getSlmLicenseEntity(license.getActivation_key());
                String code = temp.getProduct_code();

                if (productCode.equals(code)) {
                    ret = true;
                    break;
                }
            }
        } catch (Exception e) {
        	logger.error("", e);
        }

        return ret;
    }

    /**
     *  정품 라이선스를 가지고 있는지 체크
     * @return 라이선스 키와 같은 제품의 정품 라이선스가 있으면 true
     * @throws Exception
     */
    @Override
    public boolean hasChargedLicense(String licenseKey) throws Exception {
    	// Matches the text before the first hyphen of the license key against stored charged (type
    	// "11") product codes. Example: a key starting "01015A-" is true when a charged 01015A
    	// license is stored.
    	List<SlmLicenseEntity> licenses = getAllSlmLicense();
    	
    	if(null != licenses) {
    		String[] key = licenseKey.split("-");
    		for(SlmLicenseEntity entity : licenses) {
    			if(entity.getLicense_type().equals("11") && entity.getProduct_code().equals(key[0])) {
        			return true;
        		}
        	}	
    	}
    	return false;
    }

    /**
     * 신규 유료 라이선스의 만료일이 60일 이내로 남았으면 만료 시각을 반환한다.
     * @return 만료 시각(ms), 해당 없으면 0
     */
    @Override
    public long chkValidationOfServerVersion() {
        // Returns the end time in milliseconds of the first charged 01015A license once fewer than
        // 60 days remain, including after it has ended; otherwise it returns 0. It also returns 0
        // when there is no server management record or no stored license.
        ServerSetupInfo serverSetup = ServerSetupInfoImpl.getInstance(); 
        int limitDaysForShowingWarning = 60;
        long ret = 0;
        try{
            ServerManagementEntity mng = serverSetup.getRecentServerManagementInfo();
            if(null == mng){
                return ret;
            }
            List<SlmLicenseEntity> licenseList = licenseDao.getAllSlmlLicense();

            if (licenseList == null || licenseList.isEmpty()) {   
                return ret; 
            }

            for (SlmLicenseEntity license: licenseList) {
                SlmLicenseEntity temp = getSlmLicenseEntity(license.getActivation_key());
                String code = temp.getProduct_code();
                if("01015A".equals(code) && ("11".equals(temp.getLicense_type()))){
                    //신규 유료라이선스, 처음 찾은 라이선스만 판단한다.
                    if(temp.getEnd_date() != null){
                        // warning pop up popup start date from end_date arg.
                        Calendar PopupStartDate = Calendar.getInstance();
                        PopupStartDate.setTime(temp.getEnd_date());
                        // Example: an end date 30 days ahead gives a warning start 30 days ago, so
                        // the end time is returned; an end date 90 days ahead gives a start 30
                        // days ahead, so 0 is returned.
                        PopupStartDate.add(Calendar.DATE, -limitDaysForShowingWarning);
                        if (new Date().after(new Timestamp(PopupStartDate.getTimeInMillis()))) { 
                            // end date 가 60days 남았을 때 체크
                            Calendar endDate = Calendar.getInstance();
                            endDate.setTime(temp.getEnd_date());
                            ret = endDate.getTimeInMillis();
                        }
                    }
                    break;
                }
            }
        }catch(Exception e){
        	logger.error("",e);
        }

        return ret;
    }

    /**
     * Removes one E2E device's license: the device ID is the hardware key decoded from the
     * activation key. The server deactivation is attempted first, and its failure is only logged.
     * The local row and the device are then deleted.
     */
    public void deleteProcessDeviceForE2E(SlmLicenseEntity slmLicenseEntity) throws Exception {
        String deviceId;

        deviceId = getHWUniqueKeyFromActivationKey(slmLicenseEntity.getActivation_key());
        // The same configuration test as in checkDBSlmLicenseForE2E chooses the SLMDirect path or
        // the default one.
        if (CommonConfig.get("e2e.license.system") != null && !CommonConfig.get("e2e.license.system").toUpperCase().equals(ExternalSystemUtils.SYSTEM_PBP)) {
            try {
                boolean deActivationResult = deActivationProcessForE2E_SLMDirect(deviceId);
                if (!deActivationResult)
                    logger.error("deActivation fail!" + deviceId);
            } catch (Exception e) {
                logger.error("deActivation exception!" + deviceId, e);
            }
        } else {
            try {
                boolean deActivationResult = deActivationProcessForE2E(deviceId);
                if (!deActivationResult)
                    logger.error("deActivation fail!" + deviceId);
            } catch (Exception e) {
                logger.error("deActivation exception!" + deviceId, e);
            }
        }

        // Device cleanup runs only when a row for this device ID was actually removed; the history
        // type "E03" marks a returned license.
        if (licenseDao.deleteLicenseInfoForE2EByDeviceId(deviceId)) { // SLMLICENSE 삭제
            try {
                setSlmLicenseHistoryForE2E("E03", deviceId, slmLicenseEntity.getLicense_key(), slmLicenseEntity.getIssued_no(),
                        "license key was returned!! delete device : " + deviceId, true);
            } catch (ConfigException e1) {
                logger.error("",e1);
            }
            MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
            try {
                if (deviceId != null) {
                    boolean result = deviceMgr.deleteDevice(deviceId);
                    logger.error("Log_License : delete device. id=" + deviceId);
                    if (result) {
                        WSCall.setPlayerRequest(deviceId, "agent restart");
                        monMgr.connectionReload(deviceId, 0);
                        monMgr.scheduleReload(deviceId, 0);
                    }
                }

                DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
                deviceGroupInfo.updateCacheDeviceGroup();
            } catch (Exception e) {
            	logger.error("",e);
            }
        }
    }

    /**
     * 라이선스의 만료여부를 체크한다.
     * 
     * @return 결과값 : 정상일때는 True, 만료일때는 False
     */
    public boolean chkExpired(Timestamp Endtime) {
        // Returns true while the current time is not after the end time, so the end instant itself
        // still counts as valid. A null end time makes after throw; that is caught and reported as
        // false, meaning expired.
        boolean rtn = false;

        Calendar calendar = Calendar.getInstance();
        Date now = calendar.getTime();
        Timestamp currentTimestamp = new Timestamp(now.getTime());

        try {
            if (currentTimestamp.after(Endtime)) {
                rtn = false;
            } else {
                rtn = true;
            }
        } catch (Exception e) {
        	logger.error("", e);
            rtn = false;
        }

        return rtn;
    }

    /**
     * E2E 라이선스가 만료 후 14일이 지났는지 체크한다.
     * 
     * @return 결과값 : 14일이 지났으면 True, 아니면 False
     */
    public boolean chkExpiredForE2E(Timestamp Endtime) {
        // True when the end time lies more than 14 days before now. Example: an end 20 days ago
        // gives true, 10 days ago gives false, and a null end gives false.
        boolean rtn = false;

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -14);
        Date minus14Date = calendar.getTime();
        Timestamp minus14daysTimestamp = new Timestamp(minus14Date.getTime());

        try {
            if (minus14daysTimestamp.after(Endtime)) {
                rtn = true;
            } else {
                rtn = false;
            }
        } catch (Exception e) {
        	logger.error("", e);
            rtn = false;
        }

        return rtn;
    }

    /**
     * E2E License Extension
     * 
     * @return 결과값 : 정상일때는 false( extension not required), 5일이하 남앗을 때는 true
     */
    public boolean chkLicenseExtension(Timestamp Endtime) {
        // True when the end time comes before now plus five days, so licenses already past their
        // end also need extension. A null end is caught and gives false.
        boolean rtn = false;

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 5);
        Date now = calendar.getTime();
        Timestamp plus5daysTimestamp = new Timestamp(now.getTime());

        try {
            if (plus5daysTimestamp.after(Endtime)) {
                rtn = true; // extension 필요
            } else {
                rtn = false; // extesnion not required.
            }
        } catch (Exception e) {
        	logger.error("", e);
            rtn = false;
        }

        return rtn;
    }

    /**
     * 트라이얼 라이선스 키 여부 체크
     * @return 기간이 제한된 트라이얼 라이선스이면 true
     */
    public boolean chkTrialLicenseKey(SlmLicenseEntity licenseKeyinfo) {
        // A license is treated as a trial only when its type is "13" and its term spans at most
        // 100 calendar years; the longer type "13" keys are excluded.
        boolean rtn = false;

        if (licenseKeyinfo.getLicense_type().equals("13") 
                && chkFreeTrial(licenseKeyinfo.getStart_date(), licenseKeyinfo.getEnd_date())) {

            rtn = true;
        } else {
            rtn = false;
        }

        return rtn;
    }

    /**
     * 기간이 100년을 넘지 않는 트라이얼인지 체크
     * @return 100년 이하이면 true
     */
    public boolean chkFreeTrial(Timestamp start_date, Timestamp end_date) {
        // Compares only the year fields, ignoring month and day. Example: a one-year term gives 1
        // and true, and a term spanning 101 years gives false.
        boolean rtn = false;

        int result = end_date.getYear() - start_date.getYear();

        if (result > 100) {
            rtn = false;
        } else { 
            rtn = true;
        }

        return rtn;
    }

    /**
     * 해당 License 타입의 Max Client 카운트를 가져온다.
     * @param productCode
     * @return
     * @throws SQLException
     */
    @Override
    public int getCntLicenseMaxClient(String productCode) throws SQLException {
        // ROOT, or no logged-in user, reads the product's full client total from the DAO; any
        // other organization gets its assigned share.
        UserContainer userContainer = SecurityUtils.getUserContainer();
        String orgName = (userContainer == null) ? "ROOT" : userContainer.getUser().getOrganization();

        if (orgName.equals("ROOT")) {
            return licenseDao.getCntSlmLicenseByProductCode(productCode);
        }
        
        return getAssignedLicenseNumByOrg(productCode, orgName);
    }

    /**
     * If the organization has a positive explicit assignment, that value is returned. Otherwise
     * the result is the product total minus all explicit assignments, with unlimited rows counted
     * as 0. Example: total 20, org A 5, org B -1, asking for org C gives 15, while asking for A
     * gives 5.
     */
    private int getAssignedLicenseNumByOrg(String productCode, String orgName) throws SQLException{
        long sumOfAssignedLicenseNumByOrg = 0;
        List<SlmLicenseOrgEntity> slmLicenseOrgEntities = licenseDao.getLicenseInfoAssignedToOrganization();
        for (SlmLicenseOrgEntity slmLicenseOrgEntity : slmLicenseOrgEntities) {
            if (productCode.equals(slmLicenseOrgEntity.getProduct_code())) {
                long maxLicenseCount = slmLicenseOrgEntity.getMax_license_count();

                if (orgName.equals(slmLicenseOrgEntity.getOrganization_name()) && maxLicenseCount > 0) {
                    return (int)maxLicenseCount;
                }

                sumOfAssignedLicenseNumByOrg += (maxLicenseCount == -1) ? 0 : maxLicenseCount;
            }
        }
        return (licenseDao.getCntSlmLicenseByProductCode(productCode) - (int)sumOfAssignedLicenseNumByOrg);
    }

    /**
     * @param deviceType 장비 타입
     * @param orgGroupId - 특정 조직 ID
     * @return 홈그룹에 라이선스가 할당되었는지 여부
     * @throws SQLException
     */
    @Override
    public boolean isOrgSetLicenseNum(String deviceType, long orgGroupId) throws SQLException {
        // True when this organization ID has an assignment other than unlimited (-1) for any
        // product code of the device type; an assignment of 0 also counts as set.
        List<String> productCodeList = getProductCodeByDeviceType(deviceType);
        List<SlmLicenseOrgEntity> slmLicenseOrgEntities = licenseDao.getLicenseInfoAssignedToOrganization();
        for (SlmLicenseOrgEntity slmLicenseOrgEntity : slmLicenseOrgEntities) {
            // The device type must be known, because its product code list is used without a null
            // check.
            long maxLicenseCount = slmLicenseOrgEntity.getMax_license_count();

            // -1 : 무한대
            if (maxLicenseCount != -1 && productCodeList.contains(slmLicenseOrgEntity.getProduct_code()) && orgGroupId == slmLicenseOrgEntity.getOrganization_id()) {
                return true;
            }
        }

        return false;
    }

    /**
     * 홈 그룹에서 이동할 수 있는 장비의 최대 수를 반환하다. 이 시점에서는 가용한 라이센스만 고려되고, 장비 전체 수는
     * 고려되지 않는다.
     *
     * @param deviceType - 장비 타입
     * @param orgGroupId - 조직 ID
     * @return 최대로 이동할 수 있는 장비의 수
     * @throws SQLException
     */
    @Override
    public long getMaximumNumMovable(String deviceType, long orgGroupId) throws SQLException {
        // For an organization with a limited assignment, returns its max minus its used count.
        // Otherwise it returns the product total minus all limited assignments and the devices on
        // unlimited rows. Example: total 30, org1 has 10 with 4 used, org2 unlimited with 3 used;
        // org1 gets 6 and an unassigned org gets 30 - 13 = 17.
        List<String> productCodeList = getProductCodeByDeviceType(deviceType);
        List<SlmLicenseOrgEntity> slmLicenseOrgEntities = licenseDao.getLicenseInfoAssignedToOrganization();

        int totalNumOfAssignedLicense = 0;
        int totalNumOfDevicesUsingCommonLicense = 0;

        for (SlmLicenseOrgEntity slmLicenseOrgEntity : slmLicenseOrgEntities) {
            long maxLicenseCount = slmLicenseOrgEntity.getMax_license_count();
            long usedLicenseCount = slmLicenseOrgEntity.getUsed_license_count();

            if (productCodeList.contains(slmLicenseOrgEntity.getProduct_code())) {
                // 무한대는 0으로 처리
                totalNumOfAssignedLicense += ((maxLicenseCount == -1) ? 0 : maxLicenseCount);
                // Devices in organizations with unlimited rows draw from the shared pool, so they
                // reduce what unassigned organizations can move.
                if (maxLicenseCount == -1) {
                    totalNumOfDevicesUsingCommonLicense += usedLicenseCount;
                }

                if (orgGroupId == slmLicenseOrgEntity.getOrganization_id() && maxLicenseCount != -1) {
                    return maxLicenseCount - usedLicenseCount;
                }
            }
        }

        // 조직에 할당되지 않은 경우 전체에서 조직에 할당된 것과 공용 라이선스 사용분을 빼고 계산
        int cntSlmLicenseByProductCodeList = getCntSlmLicenseByProductCodeList(productCodeList);
        // The result can be negative when assignments and shared use exceed the total; it is not
        // clamped to zero.
        return cntSlmLicenseByProductCodeList - (totalNumOfAssignedLicense + totalNumOfDevicesUsingCommonLicense);
    }

    /**
     * 해당 License 타입 리스트의 Max Client 카운트를 가져온다.
     * @param productCode
     * @return
     * @throws SQLException
     */
    @Override
    public int getCntSlmLicenseByProductCodeList(List<String> productCode) throws SQLException {
        // Adds the client counts of every license row the DAO returns for the listed product
        // codes; each Long count is unboxed into the int sum.
        int rtn = 0;

        List<SlmLicenseEntity> slmLicenseList = licenseDao.getCntSlmLicensebyProductCodeList(productCode);
        for (int i = 0; i < slmLicenseList.size(); i++) {
            rtn += slmLicenseList.get(i).getMax_clients();
        }

        return rtn;
    }

    /**
     * 해당 License 타입별 Max Client 카운트를 가져온다.
     * @param productCode
     * @param licenseType
     * @return
     * @throws SQLException
     */
    @Override
    public int getCntSlmLicenseMaxClients(String productCode, String licenseType) throws SQLException {
        // Same summing rule as getCntSlmLicenseByProductCodeList, but the DAO filters by one
        // product code and license type.
        int rtn = 0;

        List<SlmLicenseEntity> slmLicenseList = licenseDao.getCntSlmLicenseByProductCode(productCode, licenseType);

        for (int i = 0; i < slmLicenseList.size(); i++) {
            rtn += slmLicenseList.get(i).getMax_clients();
        }

        return rtn;
    }

    /**
     * Returns the first row of the product that chkTrialLicenseKey accepts, or null when there is
     * none or the query fails; deleteLicenseKey ignores a null argument.
     */
    @Override
    public SlmLicenseEntity findTrialKeyFromLicenseList(String productCode) {
        try {
            List<SlmLicenseEntity> slmLicenseList = licenseDao.getProductCodeSlmLicense(productCode);

            for (SlmLicenseEntity slmLicenseEntity : slmLicenseList) {
                if (this.chkTrialLicenseKey(slmLicenseEntity)) {
                    return slmLicenseEntity;
                }
            }
        } catch (SQLException e) {
        	logger.error("",e);
        }

        return null;
    }

    /**
     * Returns the first free row of the product, meaning license type "12" compared without case,
     * or null; it is used to drop free keys once a charged key is stored.
     */
    @Override
    public SlmLicenseEntity findFreeOfChargedKeyFromLicenseList(String productCode) {
        try {
            List<SlmLicenseEntity> slmLicenseList = licenseDao.getProductCodeSlmLicense(productCode);

            for (SlmLicenseEntity slmLicenseEntity : slmLicenseList) {
                if (slmLicenseEntity.getLicense_type().equalsIgnoreCase("12")) {
                    return slmLicenseEntity;
                }
            }
        } catch (SQLException e) {
        	logger.error("",e);
        }
        return null;
    }

    /**
     * Lists MAC addresses as uppercase hex with no separators, 12 characters for a 6-byte address.
     * The local host's interface comes first, then other interfaces with fewer than 7 bytes. A
     * fixed constant entry is always appended last, even after errors.
     */
    public static List<String> getMac() {
        List<String> macAddresses = new ArrayList<String>(); 
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();

            // If the local host cannot be resolved or has no interface, the exception is caught
            // below and the list keeps only the fixed entry.
            InetAddress ip = InetAddress.getLocalHost();
            NetworkInterface network = NetworkInterface.getByInetAddress(ip);

            byte[] current_mac = network.getHardwareAddress();

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < current_mac.length; i++) {
                // Each byte is written as two uppercase hex digits, joined by hyphens that are
                // removed before the address is stored.
                sb.append(String.format("%02X%s", current_mac[i], (i < current_mac.length - 1) ? "-" : ""));
            }
            String current_mac_address = sb.toString();


            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();

                if (ni.getHardwareAddress() != null && !ni.getHardwareAddress().toString().equals("")) {
                    byte[] mac = ni.getHardwareAddress();

                    sb = new StringBuilder();
                    for (int i = 0; i < mac.length; i++) {
                        sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));
                    }

                    // The local host's own address is put at index 0 and skips the size filter
                    // below.
                    if (current_mac_address.equals(sb.toString())) {
                        System.out.println("****************************************************************************************");
                        System.out.println("current Mac address : " + sb.toString());
                        System.out.println("****************************************************************************************");
                        macAddresses.add(0, sb.toString().replaceAll("-", ""));
                        continue;
                    }

                    // 7바이트 이상인 주소는 제외한다.
                    if (mac.length < 7 && !sb.toString().trim().equals("")) {
                        System.out.println("****************************************************************************************");
                        System.out.println("Mac address : " + sb.toString());
                        System.out.println("****************************************************************************************");
                        // Addresses of 7 or more bytes are excluded by the check above; the ones
                        // that pass are appended in interface order.
                        macAddresses.add(sb.toString().replaceAll("-", ""));
                    }
                }
            }
        } catch (UnknownHostException e) {
        	logger.error("",e);
        } catch (SocketException e) {
        	logger.error("",e);
        } catch (Exception e) {
        	logger.error("",e);
		}
        
        // The constant is appended after the try block, so it is present whatever happened before.
        macAddresses.add("01-01-01-01-01-01".replaceAll("-", ""));
        return macAddresses;
    }

    /**
     * Removes a license and its excess devices together; a null entity, as returned by the find
     * methods when nothing matches, is a no-op.
     */
    private void deleteLicenseKey(SlmLicenseEntity slmLicenseEntity) throws Exception {

        if (null == slmLicenseEntity) {
            return;
        }

        // remove devices
        checkSlmLicenseDeleteDevice(slmLicenseEntity);

        // remove license
        licenseDao.deleteLicenseInfo(slmLicenseEntity.getLicense_key());
    }

    /**
     * 프로덕트 코드가 지원되는 라이선스인지 알려준다.
     * 
     * @return 결과값 : 지원되는 프로덕트 코드이면 true
     */
    @Override
    public boolean checkProductCode(String productCode) {
        // Lists which product codes this server accepts. The four older codes 010120, 010121,
        // 010V31 and 01014A return false, and unknown codes also return false. 01010M returns true
        // even though it is absent from the product table.
        boolean rtn = false;
        if (productCode.equals("010120")) {
            rtn = false;
        } else if (productCode.equals("010121")) {
            rtn = false;
        } else if (productCode.equals("010V31")) {
            rtn = false;
        } else if (productCode.equals("010311")) {
            rtn = true;
        } else if (productCode.equals("01011N")) {
            rtn = true;
        } else if (productCode.equals("01064A")) {
            rtn = true;
        } else if (productCode.equals("01014A")) {
            rtn = false;
        } else if (productCode.equals("01015A")) {
            rtn = true;
        } else if (productCode.equals("0101CS")) {
            rtn = true;
        } else if (productCode.equals("010D0E")) {
            rtn = true;
        } else if (productCode.equals("010D0F")) {
            rtn = true;
        } else if (productCode.equals("01010M")) {
            rtn = true;
        }

        return rtn;
    }

    /**
     * Writes one history row. The type codes used in this class are "01" for activation,
     * verification and shortage events, "02" for decoding mismatches, "03" for generated
     * deactivation keys and "04" for device deletions.
     */
    @Override
    public void setSlmLicenseHistory(String type, String licenseKey, String desc, Boolean confirm) throws ConfigException, SQLException {
        SlmLicenseHistoryEntity LicenseHistory = new SlmLicenseHistoryEntity();
        LicenseHistory.setType(type);
        LicenseHistory.setLicenseKey(licenseKey);
        LicenseHistory.setDescription(desc);
        LicenseHistory.setConfirm(confirm);
        licenseDao.setSlmLicenseHistory(LicenseHistory);
    }

    /**
     * E2E history rows carry the device ID and issued number as well; the types used here are
     * "E00" for success, "E02" for failure and "E03" for a returned license.
     */
    @Override
    public void setSlmLicenseHistoryForE2E(String type, String deviceId, String licenseKey, String issudNo, String desc, Boolean confirm)
            throws ConfigException, SQLException {
        SlmLicenseHistoryEntity LicenseHistory = new SlmLicenseHistoryEntity();
        LicenseHistory.setType(type);
        LicenseHistory.setDevice_id(deviceId);
        LicenseHistory.setLicenseKey(licenseKey);
        LicenseHistory.setIssued_no(issudNo);
        LicenseHistory.setDescription(desc);
        licenseDao.setSlmLicenseHistoryForE2E(LicenseHistory);
    }

    @Override
    public SlmLicenseHistoryEntity getSlmLicenseHistory(String licenseKey) throws SQLException {
        SlmLicenseHistoryEntity LicenseHistory = null;

        LicenseHistory = licenseDao.getSlmLicenseHistory(licenseKey);

        return LicenseHistory;
    }

    @Override
    public int getCntAllSlmLicenseHistoryForE2E() throws SQLException {
        return licenseDao.getCntAllSlmLicenseHistoryForE2E();
    }

    @Override
    public List<SlmLicenseHistoryEntity> getAllSlmLicenseHistoryForE2E(int pageNumber) throws SQLException {
        List<SlmLicenseHistoryEntity> licenseHistoryList = null;

        licenseHistoryList = licenseDao.getAllSlmLicenseHistoryForE2E(pageNumber);

        return licenseHistoryList;
    }

    @Override
    public int getCntSlmLicenseHistoryForE2EByDeviceId(String deviceId) throws SQLException {
        return licenseDao.getCntSlmLicenseHistoryForE2EByDeviceId(deviceId);
    }

    @Override
    public List<SlmLicenseHistoryEntity> getSlmLicenseHistoryForE2EByDeviceId(String deviceId, int pageNumber) throws SQLException {
        List<SlmLicenseHistoryEntity> licenseHistoryList = null;

        licenseHistoryList = licenseDao.getSlmLicenseHistoryForE2EByDeviceId(deviceId, pageNumber);

        return licenseHistoryList;
    }

    @Override
    public boolean deleteAllLicense() throws SQLException {
        return licenseDao.deleteAllLicense();
    }

    @Override
    public boolean addDeviceSamples(String mac, int num) throws SQLException {
        return licenseDao.addDeviceSamples(mac, num);
    }

    @Override
    public boolean addSocDeviceSamples(String mac, int num) throws SQLException {
        return licenseDao.addSocDeviceSamples(mac, num);
    }

    @Override
    public boolean addLiteDeviceSamples(String mac, int num) throws SQLException {
        return licenseDao.addLiteDeviceSamples(mac, num);
    }

    @Override
    public boolean TestAddLicenseKey(String slmLicenseKey, String ActivationKey) throws ConfigException, SQLException {
        return licenseDao.TestAddLicenseKey(slmLicenseKey, ActivationKey);
    }

    /**
     * Writes the device type to standard output, then describes the first product code mapped to
     * it, or returns an empty string for an unknown type. Example: SPLAYER maps first to 01014A,
     * giving "Unified Player License (I, S, Signage)".
     */
    @Override
    public String getProductNameByDeviceType(String deviceType) {
        System.out.println("deviceType :" + deviceType);
        String rtn = "";

        List<String> productCodeList = supportedDeviceTypeMap.get(deviceType);
        if (productCodeList != null && productCodeList.size() > 0) {
            rtn = getProductCodeDes(productCodeList.get(0));
        }

        return rtn;
    }

    /**
     * The three older premium codes share one combined description; every other code uses
     * getProductCode, which returns null for unknown codes.
     */
    public String getProductCodeDes(String productCode) {
        String rtn = null;

        switch (productCode) {
        case "010120": //I Player
        case "010121": //S Player
        case "010V31": //Signage Player
            rtn = "Unified Player License (I, S, Signage)";
            break;
        default:
                rtn = getProductCode(productCode);
            break;

        }

        return rtn;
    }

    /**
     * 프로덕트 코드로 프로덕트 이름 뿌려주기..
     * 
     * @param productCode
     * @return 결과값 : 해당 프로덕트 이름, 없으면 null
     */
    @Override
    public String getProductCode(String productCode) {
        String rtn = null;

        if (productCode.equals("010120")) {
            rtn = "I Player";
        } else if (productCode.equals("010121")) {
            rtn = "S Player";
        } else if (productCode.equals("010311")) {
            rtn = "Lite Player";
        } else if (productCode.equals("01011N")) {
            rtn = "Android Player";
        } else if (productCode.equals("010V31")) {
            rtn = "Signage Player";
        } else if (productCode.equals("01064A")) {
            rtn = "RM Player";
        } else if (productCode.equals("01014A")) {
            rtn = "Unified Player License (I, S, Signage)";
        } else if (productCode.equals("01015A")) {
            rtn = "Unified Player License 2 (I, S, Signage)";
        } else if (productCode.equals("0101CS")) {
            rtn = "Cloud Server License";
        } else if (productCode.equals("010D0F")) {
            rtn = "Analytics Display License";
        } else if (productCode.equals("010D0E")) {
            rtn = "Analytics Store License";
        } else if (productCode.equals("01010M")) {
            rtn = "Migration License";
        }

        return rtn;
    }

    /**
     * Multiplies the page number by 25 before passing it to the DAO; for example, page 2 passes
     * 50. A database error gives null.
     */
    @Override
    public List<SlmLicenseHistoryEntity> getAllSlmLicenseHistory(int pageNumber) {
        List<SlmLicenseHistoryEntity> historyEntity = null;
        try {
            historyEntity = licenseDao.getAllSlmLicenseHistory(pageNumber * 25);
        } catch (SQLException e) {
        	logger.error("", e);
        }

        return historyEntity;
    }

    @Override
    public List<SlmLicenseHistoryEntity> getAllSlmLicenseHistory() {
        List<SlmLicenseHistoryEntity> historyEntity = null;
        try {
            historyEntity = licenseDao.getAllSlmLicenseHistory();
        } catch (SQLException e) {
        	logger.error("", e);
        }

        return historyEntity;
    }

    @Override
    public int getCntSlmLicenseHistory() {
        return licenseDao.getCntSlmLicenseHistory();

    }

    /**
     * Appends the code to a label. Example: 700 gives "HWuniqueKey error 700", and an unlisted
     * code such as 900 gives "SLM Server Error code : 900".
     */
    @Override
    public String getErrMsg(int i) {
        String rtn;

        switch (i) {
        case 0:
            rtn = "success ";
            break;
        case 500:
            rtn = "DB error ";
            break;
        case 600:
            rtn = "unvalid Activation Key ";
            break;
        case 700:
            rtn = "HWuniqueKey error ";
            break;
        case 800:
            rtn = "license error";
            break;
        case 1000:
            rtn = "internal error ";
            break;
        default:
            rtn = "SLM Server Error code : ";
            break;
        }

        return rtn + i;
    }

    /**
     * Narrows a long to an int, and throws instead of wrapping when the value does not fit; for
     * example, 2147483648 is rejected.
     */
    public static int safeLongToInt(long l) {
        if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(l + " cannot be cast to int without changing its value.");
        }
        return (int) l;
    }

    /*
     * 모바일 라이선스 호출
     */
    @Override
    public MobileLicenseEntity getMobileLicenseEntity() {
        // Sums the client counts of stored licenses with product code 010115. It first fetches one
        // page of 10 to learn the total row count, then fetches again with the page size set to
        // that total, so every row is read in one list.
        PagedListInfo pagedListInfo = null;
        String section = "getLicenseHistoryList";
        int startPos = 1;
        int pageSize = 10;

        SelectCondition condObj = new SelectCondition();
        condObj.setSort_name("");
        condObj.setOrder_dir("");

        Map<String, Object> condition = new HashMap<String, Object>();
        condition.put("condition", condObj);

        try {
            pagedListInfo = getPagedList(startPos, pageSize, condition, section);
            pagedListInfo = getPagedList(startPos, pagedListInfo.getTotalRowCount(), condition, section);
        } catch (Exception e) {
        	logger.error("",e);
        }

        List slmLicenseList = pagedListInfo.getPagedResultList();

        int cnt = pagedListInfo.getTotalRowCount();

        SlmLicenseEntity slmLicenseEntity = new SlmLicenseEntity();
        boolean mobileLicense = false;
        Long totalConnection = (long) 0;
        for (int i = 0; i < cnt; i++) {
            slmLicenseEntity = (SlmLicenseEntity) slmLicenseList.get(i);

            // Only rows with this exact product code count; the result flag is true when at least
            // one is found.
            if (slmLicenseEntity.getProduct_code().equals("010115")) {
                mobileLicense = true;
                totalConnection += slmLicenseEntity.getMax_clients();
            }
        }

        MobileLicenseEntity mobileLicenseEntity = new MobileLicenseEntity(mobileLicense, totalConnection);

        return mobileLicenseEntity;
    }

    /**
     * Only the "getLicenseHistoryList" section is served; any other section name returns null.
     */
    @Override
    public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws SQLException, ConfigException {
        PagedListInfo pagedListInfo = null;
        if (section.equals("getLicenseHistoryList")) {
            pagedListInfo = licenseDao.getLicenseList(startPos, pageSize, condition);
        }

        return pagedListInfo;
    }

    /*
     * 레지스트리에서 값을 읽어온다.
     */
    @Override
    public String getRegistryValue(String key) throws Exception {
        // Reads a string value from a fixed subkey under HKEY_LOCAL_MACHINE through the JNI
        // registry library. A missing or non-string value is logged, and an empty string is
        // returned.
        RegistryKey r = Registry.HKEY_LOCAL_MACHINE.openSubKey("Software\\Samsung\\MagicInfo-i\\Server\\Premium");

        String value = "";
        RegStringValue strValue;
        try {
            strValue = (RegStringValue) r.getValue(key);
            value = strValue.getData();
        } catch (Exception e) {
            logger.error(e);
        }
        return value;
    }

    @Override
    public int getCntSlmLicense() throws SQLException {
        return licenseDao.getCntSlmlicense();
    }

    /**
     * Passes the valid flag for the license key straight to the DAO and returns its result.
     */
    public boolean setValid(String licenseKey, boolean state) throws SQLException {
        return licenseDao.setValid(licenseKey, state);
    }

    /**
     * 해당 제품의 남은 라이센스가 부족하지 않은지 체크한다.
     * @return
     */
    @Override
    public boolean licenseChk(String productCode) throws SQLException{
        // False when the product's remaining count is below zero. Example: 12 licenses and 13
        // devices give -1, so the check fails and logs the product code.
        boolean rtn = true;
        int remainLicenseCount = getRemainLicenseCountByProductCode(productCode);
        if (remainLicenseCount < 0) {
            logger.error("[MagicInfo_License] fail license slmLicenseTotalMaxClient productCode : " + productCode);
            rtn = false;
        }

        return rtn;
    }

    /**
     * 등록된 라이센스별로 남은 라이센스가 부족하지 않은지 체크한다.
     * @return
     */
    @Override
    public boolean licenseChk(){
        // True when no stored license's product is short. Analytics codes are skipped because they
        // cover no devices. It stops at the first shortage. Errors are logged and leave the value
        // reached so far, which is true unless a shortage was already found.
        boolean rtn = true;
        try {
            List<SlmLicenseEntity> licenses = getAllSlmLicense();

            if (null == licenses || licenses.size() <= 0) {
                return rtn;
            }
            
            for(SlmLicenseEntity license : licenses) {
                if (license.getProduct_code().equals("010D0F") || license.getProduct_code().equals("010D0E")) {
                    continue;
                }
                int remainLicenseCount = getRemainLicenseCountByProductCode(license.getProduct_code());
                if (remainLicenseCount < 0) {
                    logger.error("[MagicInfo_License] fail license slmLicenseTotalMaxClient productCode : " + license.getProduct_code());
                    rtn = false;
                    break;
                }
            }

        } catch (Exception e) {
        	logger.error("",e);
        }

        return rtn;
    }

    /**
     * 라이센스 체크하여 모자르면 데이터를 리턴한다.
     * @return 
     * @throws SQLException 
     */
    public List<Map<String, Object>> getInvaildLicenseList(String productCode) throws SQLException {
        // Lists shortage rows for one product, each holding its description, code, device count
        // and license count. The four signage types share a single check through integrateLicense;
        // every other listed type adds its own row when short. The product must be in the table,
        // because its list is used without a null check.
        List<Map<String, Object>> invalidList = new ArrayList<Map<String, Object>>();
        boolean integrateLicense = false;
        int deviceCount = 0;
        int slmLicenseTotalMaxClient = 0;

        List<String> deviceTypeList = supportedProductCodeMap.get(productCode);
        for (String deviceType : supportedDeviceTypeMap.keySet()) {
            if (deviceTypeList.contains(deviceType)) {
                switch (deviceType) {
                    case "SPLAYER":
                    case "iPLAYER":
                    case "SIGNAGE":
                    case "LEDBOX":
                        // After the first signage-family type has been checked, the others are
                        // skipped, because they share the same product-wide counts.
                        if (integrateLicense) {
                            break;
                        }

                        deviceCount = getDeviceCountByProductCode(productCode);
                        slmLicenseTotalMaxClient = getLicenseCountByProductCode(productCode);
                        integrateLicense = true;

                        if (slmLicenseTotalMaxClient < deviceCount) {
                            Map<String, Object> data = new HashMap<String, Object>();
                            data.put("name", getProductCodeDes(productCode));
                            data.put("productCode", productCode);
                            data.put("deviceCount", deviceCount);
                            data.put("licenseCount", slmLicenseTotalMaxClient);
                            invalidList.add(data);
                        }
                        break;
                    default:
                        // Non-signage types, such as WPLAYER or the RMS types, compare the same
                        // product-wide device and license counts.
                        deviceCount = getDeviceCountByProductCode(productCode);
                        slmLicenseTotalMaxClient = getLicenseCountByProductCode(productCode);

                        if (slmLicenseTotalMaxClient < deviceCount) {
                            Map<String, Object> data = new HashMap<String, Object>();
                            data.put("name", getProductCodeDes(productCode));
                            data.put("productCode", productCode);
                            data.put("deviceCount", deviceCount);
                            data.put("licenseCount", slmLicenseTotalMaxClient);
                            invalidList.add(data);
                        }
                        break;
                }
            }
        }

        return invalidList;
    }
     
    
    /**
     * 라이센스 체크하여 모자르면 데이터를 리턴한다.
     * @return 
     * @throws SQLException 
     */
    @Override
    public List<Map<String, Object>> getInvaildLicenseList() throws SQLException {
        // Same shortage rows as the single-product version, built over every stored license.
        // Products missing from the table, such as 01010M, are skipped.
        List<Map<String, Object>> invalidList = new ArrayList<Map<String, Object>>();
        List<SlmLicenseEntity> licenseList = licenseDao.getAllSlmlLicense();
        // integrateLicense is declared outside the loop over licenses, so only the first stored
        // license whose product covers a signage-family type gets the signage check. Later ones,
        // such as a second unified code, skip it.
        boolean integrateLicense = false;
        
        if (licenseList != null && licenseList.size() > 0) {
            for (SlmLicenseEntity license : licenseList) {
                int deviceCount = 0; //해당 라이선스로 부터 생성된 장비수
                int slmLicenseTotalMaxClient = 0; // 해당 라이선스로 발급된 최대 수
                List<String> deviceTypeList = supportedProductCodeMap.get(license.getProduct_code());

                if (deviceTypeList == null) {
                    continue;
                }

                for (String deviceType : supportedDeviceTypeMap.keySet()) {
                    if (deviceTypeList.contains(deviceType)) {
                        switch (deviceType) {
                        case "SPLAYER":
                        case "iPLAYER":
                        case "SIGNAGE":
                        case "LEDBOX":
                            if (integrateLicense) {
                                break;
                            }

                            deviceCount = getDeviceCountByProductCode(license.getProduct_code());
                            slmLicenseTotalMaxClient = getLicenseCountByProductCode(license.getProduct_code());
                            integrateLicense = true;

                            if (slmLicenseTotalMaxClient < deviceCount) {
                                Map<String, Object> data = new HashMap<String, Object>();
                                data.put("name", getProductCodeDes(license.getProduct_code()));
                                data.put("productCode", license.getProduct_code());
                                data.put("deviceCount", deviceCount);
                                data.put("licenseCount", slmLicenseTotalMaxClient);
                                invalidList.add(data);
                            }
                            break;
                        default:
                            deviceCount = getDeviceCountByProductCode(license.getProduct_code());
                            slmLicenseTotalMaxClient = getLicenseCountByProductCode(license.getProduct_code());

                            if (slmLicenseTotalMaxClient < deviceCount) {
                                Map<String, Object> data = new HashMap<String, Object>();
                                data.put("name", getProductCodeDes(license.getProduct_code()));
                                data.put("productCode", license.getProduct_code());
                                data.put("deviceCount", deviceCount);
                                data.put("licenseCount", slmLicenseTotalMaxClient);
                                invalidList.add(data);
                            }
                            break;
                        }
                    }
                }
            }
        }

        return invalidList;
    }

    /**
     * 라이선스 부족 상태를 라이선스 별로 등록 시킨다.
     * @param productCode
     * @throws SQLException
     */
    @Override
    public boolean addLicenseStatus(String productCode) throws SQLException {
        // Records that a product is short of licenses, with a deadline one month from today at the
        // start of the day. The code, registration time and deadline are stored as an encrypted
        // "code|time|deadline" string. An existing record keeps its earlier deadline instead of
        // being replaced.
        boolean addStatus = true;

        // The hour, minute and second fields are zeroed, but not milliseconds, so the stored time
        // can still carry a sub-second part.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR,0);
        cal.set(Calendar.MINUTE,0);
        cal.set(Calendar.SECOND,0);

        final long time = cal.getTimeInMillis();
        cal.add(Calendar.MONTH, 1); //한달
        final long expiredDate = cal.getTimeInMillis();
        
        //이전 상태값이 있는지 체크
        SlmLicenseStatusEntity licenseStatus = licenseDao.getLicenseStaus(productCode);
        if(licenseStatus != null) {
            try {
                // A record that fails to decrypt is logged and then replaced below, since
                // addStatus stays true.
                String expiredKey = decrypt(licenseStatus.getExpired_key());
                String[] parseKey = expiredKey.split("\\|"); //0 : productCode, 1 : regDate currentTime 2 : 만료일
                if (parseKey.length == 3) {
                    // Example: if the stored deadline is 3 days earlier than the new one-month
                    // deadline, the new one is larger, so the old record is kept and nothing is
                    // written.
                    if (expiredDate > Long.valueOf(parseKey[2])) {
                        // 기존에 등록된 만료일을 유지한다.
                        addStatus = false;
                    }    
                }
            } catch (NoSuchAlgorithmException e) {
            	logger.error("", e);
            } catch (UnsupportedEncodingException e) {
            	logger.error("", e);
            } catch (GeneralSecurityException e) {
            	logger.error("", e);
            }
        }
        
        if (addStatus) {
            // Any existing row for the product is deleted before the insert, so at most one status
            // row per product results from this method.
            int status = licenseDao.chkLicenseStatus(productCode);
            if (status > 0) { // 데이터가 있을 경우는 삭제후 재등록
                licenseDao.delLicenseStatus(productCode);
            }

            String key = null;
            try {
                // If encryption fails, key stays null, nothing is stored, and the method still
                // returns true.
                key = encrypt(productCode + "|" + time + "|" + expiredDate);
                logger.error("[MagicInfo_SlmLicenseStatus] input expired key : " + key);
            } catch (UnsupportedEncodingException | GeneralSecurityException e) {}

            if (key != null) {
                SlmLicenseStatusEntity status2 = new SlmLicenseStatusEntity();
                status2.setProduct_code(productCode);
                status2.setExpired_key(key);
                status2.setReg_date(new Timestamp(time));
                try {
                    setSlmLicenseHistory("01", productCode, "Add the invalid License product Code", true);
                } catch (ConfigException e1) {}
                return licenseDao.addLicenseStatus(status2);
            }
        }

        return true;
    }
    
    public int chkLicenseStatus(String productCode) throws SQLException {
        return licenseDao.chkLicenseStatus(productCode);
    }

    @Override
    public List<SlmLicenseStatusEntity> getListLicenseStatus() throws SQLException {
        return licenseDao.getListLicenseStatus();
    }

    /**
     * Takes the IV from the first 16 characters of the key and the AES key from its first 16 UTF-8
     * bytes, padding with zeros when shorter. The key string must have at least 16 characters or
     * substring throws.
     */
    private static void AES256Util(String key) throws UnsupportedEncodingException {
        iv = key.substring(0, 16); // 16byte
        byte[] keyBytes = new byte[16];
        byte[] b = key.getBytes("UTF-8");
        int len = b.length;
        if (len > keyBytes.length)
            len = keyBytes.length;
        System.arraycopy(b, 0, keyBytes, 0, len);
        // The 16-byte array gives a 128-bit AES key.
        keySpec = new SecretKeySpec(keyBytes, "AES");
    }

    /**
     * Encrypts with AES in CTR mode with no padding, so the ciphertext is as long as the input,
     * and returns Base64 text. The same IV is used on every call. Example: a 20-byte input gives
     * 20 bytes and 28 Base64 characters.
     */
    public String encrypt(String str) throws NoSuchAlgorithmException, GeneralSecurityException, UnsupportedEncodingException {
        Cipher c = Cipher.getInstance("AES/CTR/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv.getBytes()));
        byte[] encrypted = c.doFinal(str.getBytes());
        String enStr = new String(Base64.encodeBase64(encrypted));
        return enStr;
    }

    @Override
    public String decrypt(String str) throws NoSuchAlgorithmException, GeneralSecurityException, UnsupportedEncodingException {
        Cipher c = Cipher.getInstance("AES/CTR/NoPadding");
        c.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv.getBytes()));
        byte[] byteStr = Base64.decodeBase64(str.getBytes());
        byte[] result = c.doFinal(byteStr);
        return new String(result);
    }

    @Override
    public SlmLicenseStatusEntity getLicenseStaus(String productCode) throws SQLException {
        return licenseDao.getLicenseStaus(productCode);
    }

    /**
     * 라이선스 기간이 끝난 경우 라이선스 수를 넘는 장비를 삭제한다.
     * 
     * @param productCode
     * @throws SQLException
     */
    @Override
    public void chkSlmLicenseStatus(String productCode, Timestamp now, Timestamp end) throws SQLException {
        
        // 라이선스 아웃만 체크함
        try {
        	// Acts only after the end time. If the product's devices outnumber its licenses, the
        	// excess devices are deleted from the front of the list, a history row is written and
        	// the shortage status is removed. Every exception, including a failed history write,
        	// is swallowed.
        	if (now.after(end)) {
                DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
                int slmLicenseTotalMaxClient = getLicenseCountByProductCode(productCode);
                List deviceIdList = getDeviceListWithProductCode(productCode);
                if (deviceIdList != null) {
                    // device이 기존 라이선스 수 보다 더 클시 삭제 진행
                    if (slmLicenseTotalMaxClient < deviceIdList.size()) {
                        Locale.getDefault();
                        DeviceLogManagerImpl.getInstance();
                        ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
                        rms.setBasename("resource/messages");
                        MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
                        String eventType = "TEXT_TITLE_DELETE_DEVICE_P";
                        rms.getMessage("COM_SID_MENU", null, Locale.ENGLISH);
                        rms.getMessage("COM_TEXT_MONITORING_P", null, Locale.ENGLISH);
                        rms.getMessage("TEXT_TITLE_DELETE_DEVICE_P", null, Locale.ENGLISH);
                        // Example: 15 devices and 12 licenses give 3, so the first three device
                        // rows are deleted.
                        int finishNumber = deviceIdList.size() - slmLicenseTotalMaxClient;
                        for (int j = 0; j < finishNumber; j++) {
                            try {
                                @SuppressWarnings("unchecked")
                                Map<String, Object> deviceId = (Map<String, Object>) deviceIdList.get(j);
                                String dId = (String) deviceId.get("DEVICE_ID");
                                if (dId != null) {
                                    // Delete the devices number over current license count
                                    boolean result = deviceDao.deleteDevice(dId);
                                    logger.error("[MagicInfo_SlmLicenseStatus][" + dId + "] delete device. id=" + dId + ",idx=" + j);
                                    if (result) {
                                        WSCall.setPlayerRequest(dId, "agent restart");
                                        monMgr.connectionReload(dId, 0);
                                        monMgr.scheduleReload(dId, 0);
                                    }
                                }
                            } catch (Exception e) {
                                continue;
                            }
                        }
                        setSlmLicenseHistory("01", productCode, "Delete the invalid devices number : " + finishNumber, true);
                        
                        // The status row is removed only after the deletions, so a later check
                        // does not repeat them for the same shortage.
                        delLicenseStatus(productCode);
                    }
                    
                } else {
                    logger.error("License is alive. do not delete device.");
                }
            }
        } catch (Exception e) {}
    }

    /**
     * 라이센스 부족 상태를 삭제한다.
     * @throws SQLException
     */
    @Override
    public boolean delLicenseStatus(String product_code) throws SQLException {
        return licenseDao.delLicenseStatus(product_code);
    }

    /**
     * productCode에 따른 DeviceId List를 반환한다.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public List getDeviceListWithProductCode(String productCode) throws SQLException {
        // Delegates to getDeviceListByProductCode, giving approved device rows for the product's
        // device types.
        return getDeviceListByProductCode(productCode);
    }

    /**
     * Maps known server codes to localized text from the message source. Any other code gets a
     * generic server-error message followed by the code. The message source is set in getInstance,
     * so that call must come first.
     */
    @Override
    public String errorCodeToMessage(int errorCode, Locale locale) {
        String rtn = "";
        switch (errorCode) {
        case 8: {
            rtn = rms.getMessage("message.license_error_8", null, locale);  
            break;
        }
        case 900: {
            rtn = rms.getMessage("message.license_error_900", null, locale);
            break;
        }    
        case 4315: {
            rtn = rms.getMessage("message.license_error_4315", null, locale);
            break;
        }    
        case 12000: {
            rtn = rms.getMessage("message.license_error_12000", null, locale);
            break;
        }   
        case 13000: {
            rtn = rms.getMessage("message.license_error_13000", null, locale);
            break;
        }    
        case 19002: {
            rtn = rms.getMessage("message.license_error_19002", null, locale);
            break;
        }
        default: {
            rtn = rms.getMessage("COM_MIS_TEXT_ERROR_SLM_LICENSE_SERVER_P", null, locale) + " : " + errorCode;
        }
        }
        
        return rtn;
    }

    /**
     * E2E activation for one device. The sequence is: obtain a new one-client license key, verify
     * it, reject duplicates, request an activation bound to the device, and then check that the
     * decoded key repeats the license key, allows exactly one client and names this device. Every
     * failure writes history "E02" and throws; every success step writes "E00".
     */
    @Override
    public void activationProcessForE2E(String selDeviceId, String accountCode, String brandCode, String modelCd, String location, String deviceName) throws Exception {
        SlmSdkManager slmMgr = SlmSdkManagerImpl.getInstance();
        JSONObject newLicenseJSON = null;

        try {
            newLicenseJSON = slmMgr.requestNewLicenseKey("MI-CLOUD", accountCode, brandCode, "domainInfo", "01", location, modelCd, 1);
        } catch (Exception e) {
            throw e;
        }
        // A resultCode of "00", compared without case, is the only success value; any other code
        // is written to history with the server message and thrown.
        if (newLicenseJSON.getString("resultCode").equalsIgnoreCase("00")) {
            String licenseKey = newLicenseJSON.getString("licenseKey");
            String issudNo = newLicenseJSON.getString("issudNo");
            setSlmLicenseHistoryForE2E("E00", selDeviceId, licenseKey, issudNo, "requestNewLicenseKey success", true);
            int rtn = slmMgr.sdkLicenseKeyVerify(licenseKey);
            if (rtn != 0) {
                setSlmLicenseHistoryForE2E("E02", selDeviceId, licenseKey, issudNo, "licenseKey verify fail! code : " + rtn + " Device Id = " + selDeviceId, true);
                throw new Exception("FAIL - licenseKey verify fail!" + licenseKey);
            }

            // Duplicates are checked against the E2E table, not the main license table.
            if (licenseKeyDuplicateForE2E(licenseKey) != 0) {
                rtn = 900;
                setSlmLicenseHistoryForE2E("E02", selDeviceId, licenseKey, issudNo, "licenseKey duplicate! code : " + rtn + " Device ID = " + selDeviceId, true);
                throw new Exception("FAIL - licenseKey duplicate!" + licenseKey);
            }

            JSONObject activationJSON = null;

            try {
                activationJSON = slmMgr.requestNewActivation("MI-CLOUD", issudNo, licenseKey, "01", selDeviceId, location, deviceName, accountCode, brandCode);
            } catch (Exception e) {
                throw e;
            }

            if (activationJSON.getString("resultCode").equalsIgnoreCase("00")) {
                String activationKey = activationJSON.getString("activaKey");
                SlmLicenseEntity licenseEntity = getSlmLicenseEntity(activationKey);
                setSlmLicenseHistoryForE2E("E00", selDeviceId, licenseKey, issudNo, "requestNewActivation success", true);
                if (!licenseEntity.getLicense_key().equals(licenseKey)) {
                    setSlmLicenseHistoryForE2E("E02", selDeviceId, licenseKey, issudNo, "licenseKey is different from Activation Key. Device ID = " + selDeviceId, true);
                    throw new Exception("FAIL - LicenseKey is different");
                }

                if (licenseEntity.getMax_clients() != 1) {
                    setSlmLicenseHistoryForE2E("E02", selDeviceId, licenseKey, issudNo, "Client Number is not 1. Device ID = " + selDeviceId, true);

                    throw new Exception("FAIL - Client number is not 1");
                }

                // The decoded hardware key must equal the device ID, ignoring case, so an
                // activation issued for another device is rejected before anything is stored.
                String deviceIdFromAK = getHWUniqueKeyFromActivationKey(activationKey);
                if (!deviceIdFromAK.equalsIgnoreCase(selDeviceId)) {
                    setSlmLicenseHistoryForE2E("E02", selDeviceId, licenseKey, issudNo, "Device ID is different from Activation key. Device ID = " + selDeviceId, true);

                    throw new Exception("FAIL - Device id is differnet");
                }

                // Lastly

                int result = activationActiveForE2E(licenseKey, activationKey, selDeviceId, issudNo);
                // activationActiveForE2E always returns 0, so this check does not fail in
                // practice; storage errors are only logged there.
                if (result != 0) {
                    setSlmLicenseHistoryForE2E("E02", selDeviceId, licenseKey, issudNo, "Active activation fail code = " + result + " Device ID = " + selDeviceId, true);

                    throw new Exception("FAIL - Active activation fail code = " + result);
                }

            } else {
                setSlmLicenseHistoryForE2E("E02", selDeviceId, licenseKey, issudNo, "Get Activation Key Fail ErrCode" + activationJSON.getString("resultCode") + "  Msg : "
                        + activationJSON.getString("resultMessage") + " Device ID = " + selDeviceId, true);
                throw new Exception("FAIL - Get Activation Key Fail ErrCode" + activationJSON.getString("resultCode") + "Msg : " + activationJSON.getString("resultMessage"));
            }

        } else {
            setSlmLicenseHistoryForE2E("E02", selDeviceId, "", "", "Get LicenseKey Fail ErrCode" + newLicenseJSON.getString("resultCode") + "  Msg : " + newLicenseJSON.getString("resultMessage")
                    + " Device ID = " + selDeviceId, true);
            throw new Exception("FAIL - Get LicenseKey Fail ErrCode" + newLicenseJSON.getString("resultCode") + "Msg : " + newLicenseJSON.getString("resultMessage"));
        }
    }

    /**
     * Extends an E2E license by requesting reactivation for its stored license key and issued
     * number. The same three checks on the decoded key follow, and then the row is rewritten. It
     * returns false only when no row exists for the device; server or check failures throw.
     */
    @Override
    public boolean reActivationProcessForE2E(String selDeviceId) throws Exception {
        SlmSdkManager slmMgr = SlmSdkManagerImpl.getInstance();
        JSONObject activationJSON = null;

        SlmLicenseEntity slmLicenseEntity = licenseDao.getSlmLicenseForE2EByDeviceId(selDeviceId);
        if (slmLicenseEntity == null) {
            setSlmLicenseHistoryForE2E("E02", selDeviceId, "", "", "No license Information. Cannot extend license period.", true);
            logger.error("No license Information. Cannot extend license period for deviceId : " + selDeviceId);
            return false; // extend 가 안 됨.
        }
        String licenseKey = slmLicenseEntity.getLicense_key();
        String issudNo = slmLicenseEntity.getIssued_no();

        try {
            // The stored license key and issued number are sent back to the server unchanged; only
            // the activation key in the reply is new.
            activationJSON = slmMgr.requestReActivation("MI-CLOUD", issudNo, licenseKey, "01", selDeviceId);
        } catch (Exception e) {
            throw e;
        }

        if (activationJSON.getString("resultCode").equalsIgnoreCase("00")) {
            String activationKey = activationJSON.getString("activaKey");

            SlmLicenseEntity licenseEntity = getSlmLicenseEntity(activationKey);
            setSlmLicenseHistoryForE2E("E00", selDeviceId, licenseKey, issudNo, "requestReActivation success", true);
            logger.error("requestReActivation success from slmMgr for deviceId : " + selDeviceId + "licenseKey: " + licenseKey + "and issudNo : " + issudNo);
            if (!licenseEntity.getLicense_key().equals(licenseKey)) {
                setSlmLicenseHistoryForE2E("E02", selDeviceId, licenseKey, issudNo, "licenseKey is different from Activation Key. Device ID = " + selDeviceId, true);
                throw new Exception("FAIL - LicenseKey is different");
            }
            if (licenseEntity.getMax_clients() != 1) {
                setSlmLicenseHistoryForE2E("E02", selDeviceId, licenseKey, issudNo, "Client Number is not 1. Device ID = " + selDeviceId, true);

                throw new Exception("FAIL - Client number is not 1");
            }
            String deviceIdFromAK = getHWUniqueKeyFromActivationKey(activationKey);
            if (!deviceIdFromAK.equalsIgnoreCase(selDeviceId)) {
                setSlmLicenseHistoryForE2E("E02", selDeviceId, licenseKey, issudNo, "Device ID is different from Activation key. Device ID = " + selDeviceId, true);

                throw new Exception("FAIL - Device id is differnet");

            }
            int result = reActivationActiveForE2E(licenseKey, activationKey, selDeviceId, issudNo);
            if (result != 0) {
                setSlmLicenseHistoryForE2E("E02", selDeviceId, licenseKey, issudNo, "Active reactivation fail code = " + result + " Device ID = " + selDeviceId, true);

                throw new Exception("FAIL - Active activation fail code = " + result);
            }

            logger.error("License info updated in DB after reactivation for DeviceId: " + selDeviceId);

            return true;
        } else {
            setSlmLicenseHistoryForE2E("E02", selDeviceId, licenseKey, issudNo, "Get reActivation Key Fail ErrCode" + activationJSON.getString("resultCode") + "  Msg : "
                    + activationJSON.getString("resultMessage") + " Device ID = " + selDeviceId, true);
            throw new Exception("FAIL - Get Activation Key Fail ErrCode" + activationJSON.getString("resultCode") + "Msg : " + activationJSON.getString("resultMessage"));
        }

    }

    /**
     * Requests server deactivation for the device's stored license. Success here means the SDK
     * returned a response object; resultCode is read only in the SLMDirect variant. The device
     * must have an E2E row.
     */
    @Override
    public boolean deActivationProcessForE2E(String deviceId) throws Exception {
        SlmSdkManager slmMgr = SlmSdkManagerImpl.getInstance();
        SlmLicenseEntity slmLicenseEntity = licenseDao.getSlmLicenseForE2EByDeviceId(deviceId);
        JSONObject deActivationJSON = null;

        try {
            deActivationJSON = slmMgr.requestDeActivation("MI-CLOUD", slmLicenseEntity.getIssued_no(), slmLicenseEntity.getLicense_key(), "01", deviceId);
        } catch (Exception e) {
            throw e;
        }

        if (null != deActivationJSON) {
            setSlmLicenseHistoryForE2E("E00", deviceId, slmLicenseEntity.getLicense_key(), slmLicenseEntity.getIssued_no(), "requestDeActivation success", true);
            return true;
        } else {
            setSlmLicenseHistoryForE2E("E02", deviceId, slmLicenseEntity.getLicense_key(), slmLicenseEntity.getIssued_no(), "DeActivae Fail ErrCode" + deActivationJSON.getString("resultCode")
                    + "  Msg : " + deActivationJSON.getString("resultMessage") + " Device ID = " + deviceId, true);
            return false;
        }

    }

    /**
     * Moves a license from its old device to a new one with a single change-device request. After
     * the usual checks against the new device ID, a new row for the new device is stored through
     * activationActiveForE2E. This method does not remove the old device's row.
     */
    @Override
    public boolean swapProcessForE2E(SlmLicenseEntity oldslmLicenseEntity, String newDeviceId, String location, String deviceName) throws Exception {
        SlmSdkManager slmMgr = SlmSdkManagerImpl.getInstance();
        String issudNo = oldslmLicenseEntity.getIssued_no();
        String licenseKey = oldslmLicenseEntity.getLicense_key();
        String oldDeviceId = oldslmLicenseEntity.getDevice_id();
        JSONObject activationJSON = null;

        try {
            activationJSON = slmMgr.requestChangeDevice("MI-CLOUD", issudNo, licenseKey, "01", oldDeviceId, newDeviceId, location, deviceName);
        } catch (Exception e) {
            throw e;
        }

        if (activationJSON.getString("resultCode").equalsIgnoreCase("00")) {
            String activationKey = activationJSON.getString("activaKey");
            SlmLicenseEntity licenseEntity = getSlmLicenseEntity(activationKey);
            setSlmLicenseHistoryForE2E("E00", newDeviceId, licenseKey, issudNo, "requestNewActivation success", true);
            if (!licenseEntity.getLicense_key().equals(licenseKey)) {
                setSlmLicenseHistoryForE2E("E02", newDeviceId, licenseKey, issudNo, "licenseKey is different from Activation Key. Device ID = " + newDeviceId, true);
                throw new Exception("FAIL - LicenseKey is different");
            }

            if (licenseEntity.getMax_clients() != 1) {
                setSlmLicenseHistoryForE2E("E02", newDeviceId, licenseKey, issudNo, "Client Number is not 1. Device ID = " + newDeviceId, true);

                throw new Exception("FAIL - Client number is not 1");
            }

            String deviceIdFromAK = getHWUniqueKeyFromActivationKey(activationKey);
            if (!deviceIdFromAK.equalsIgnoreCase(newDeviceId)) {
                setSlmLicenseHistoryForE2E("E02", newDeviceId, licenseKey, issudNo, "Device ID is different from Activation key. Device ID = " + newDeviceId, true);

                throw new Exception("FAIL - Device id is differnet");
            }

            // Lastly

            int result = activationActiveForE2E(licenseKey, activationKey, newDeviceId, issudNo);
            if (result != 0) {
                setSlmLicenseHistoryForE2E("E02", newDeviceId, licenseKey, issudNo, "Active activation fail code = " + result + " Device ID = " + newDeviceId, true);

                throw new Exception("FAIL - Active activation fail code = " + result);
            }
            return true;
        } else {
            setSlmLicenseHistoryForE2E("E02", newDeviceId, licenseKey, issudNo, "Get Activation Key Fail ErrCode" + activationJSON.getString("resultCode") + "  Msg : "
                    + activationJSON.getString("resultMessage") + " Device ID = " + newDeviceId, true);

            throw new Exception("FAIL - Get Activation Key Fail ErrCode" + activationJSON.getString("resultCode") + "Msg : " + activationJSON.getString("resultMessage"));
        }
    }

    /**
     * Reads the stored company record; the SLMDirect flows build their site information from it
     * and refuse to proceed when it is missing.
     */
    @Override
    public CompanyInfoEntity getCompanyInfo() throws Exception {
        return licenseDao.getCompanyInfo();
    }

    @Override
    public boolean insertCompanyInfo(CompanyInfoEntity companyInfoEntity) throws Exception {
        return licenseDao.insertCompanyInfo(companyInfoEntity);
    }

    /**
     * Sends a location change for the device's license key. It returns false when the device has
     * no E2E row or the server reply is not "00", and writes history for both outcomes.
     */
    @Override
    public boolean modifyDeviceLocationProcessForE2E(String deviceId, String location) throws Exception {
        SlmSdkManager slmMgr = SlmSdkManagerImpl.getInstance();
        SlmLicenseEntity slmLicenseEntity = licenseDao.getSlmLicenseForE2EByDeviceId(deviceId);

        if (slmLicenseEntity == null) {
            setSlmLicenseHistoryForE2E("E02", deviceId, "", "", "No license Information. Cannot modify device location.", true);
            return false; // 위치 변경 불가
        }
        String licenseKey = slmLicenseEntity.getLicense_key();

        JSONObject activationJSON = slmMgr.requestModifyLocation("MI-CLOUD", licenseKey, deviceId, location);
        if (activationJSON.getString("resultCode").equalsIgnoreCase("00")) {
            setSlmLicenseHistoryForE2E("E00", deviceId, licenseKey, "", "requestModifyLocation success", true);
            return true;
        } else {
            setSlmLicenseHistoryForE2E("E02", deviceId, licenseKey, "", "Modify device location Fail ErrCode" + activationJSON.getString("resultCode") + "  Msg : "
                    + activationJSON.getString("resultMessage") + " Device ID = " + deviceId, true);
            return false;
        }
    }

    /**
     * SLMDirect location change: sends the company fields as site information together with the
     * new location, and reports success the same way as the other variant.
     */
    @Override
    public boolean modifyDeviceLocationProcessForE2E_SLMDirect(String deviceId, String location) throws Exception {
        SlmSdkManager slmMgr = SlmSdkManagerImpl.getInstance();
        SlmLicenseEntity slmLicenseEntity = licenseDao.getSlmLicenseForE2EByDeviceId(deviceId);

        if (slmLicenseEntity == null) {
            setSlmLicenseHistoryForE2E("E02", deviceId, "", "", "No license Information. Cannot modify device location.", true);
            return false; // 위치 변경 불가
        }
        String licenseKey = slmLicenseEntity.getLicense_key();

        CompanyInfoEntity company = null;
        company = licenseDao.getCompanyInfo();

        SiteInformation siteInformation = new SiteInformation();
        siteInformation.setCompanyName(company.getCompany_name());
        siteInformation.setCompanyaddress(company.getAddress());
        siteInformation.setDeptName(company.getDivision());
        siteInformation.setEmailAddress(company.getEmail());
        siteInformation.setTelephone(company.getPhone());

        JSONObject activationJSON = slmMgr.requestModifyLocation_SLMDirect("MI-CLOUD", licenseKey, siteInformation, location);
        if (activationJSON.getString("resultCode").equalsIgnoreCase("00")) {
            setSlmLicenseHistoryForE2E("E00", deviceId, licenseKey, "", "requestModifyLocation success", true);
            return true;
        } else {
            setSlmLicenseHistoryForE2E("E02", deviceId, licenseKey, "", "Modify device location Fail ErrCode" + activationJSON.getString("resultCode") + "  Msg : "
                    + activationJSON.getString("resultMessage") + " Device ID = " + deviceId, true);
            return false;
        }
    }

    /**
     * 이전 버전의 라이선스를 가지고 있는지 체크
     * 
     * @return
     * @throws Exception
     */
    @Override
    public boolean hasOldLicense() throws Exception {
        // True when any stored license uses one of the four older product codes; checkProductCode
        // rejects those same four codes for new registrations.
        String[] oldLicenses = { "010120", "010121", "010V31", "01014A" };
        List<SlmLicenseEntity> licenses = getAllSlmLicense();
        if (null != licenses) {
            for (SlmLicenseEntity entity : licenses) {
                if (Arrays.asList(oldLicenses).contains(entity.getProduct_code())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the migration license's end time in milliseconds, 0 when it has no end date, or -1
     * when none is stored. Callers test for a value of 0 or more to mean present.
     */
    @Override
    public long hasMigrationLicense() throws Exception{
        List<SlmLicenseEntity> licenses = getAllSlmLicense();

        if(null != licenses) {
            for (SlmLicenseEntity entity : licenses) {
                if ("01010M".equals(entity.getProduct_code())) {
                    if(entity.getEnd_date() == null){
                        return 0;
                    }

                    return entity.getEnd_date().getTime();
                }
            }
        }

        return -1; 
    }

    // SLMDirect
    @Override
    public void activationProcessForE2E_SLMDirect(String selDeviceId, String soldToCode, String modelCd, String secorgId, String location, String deviceName) throws Exception {
        // SLMDirect E2E activation. It needs a stored company record, which supplies the site
        // information and the domain name for the license request. Then it follows the same steps
        // and checks as activationProcessForE2E, throwing with history "E02" on each failure.
        SlmSdkManager slmMgr = SlmSdkManagerImpl.getInstance();
        CompanyInfoEntity company = null;
        company = licenseDao.getCompanyInfo();

        if (company == null) {
            setSlmLicenseHistoryForE2E("E02", selDeviceId, "", "", "No Company Information.", true);
            throw new Exception("No Company Information. Insert Company Information");
        }
        SiteInformation siteInformation = new SiteInformation();
        siteInformation.setCompanyName(company.getCompany_name());
        siteInformation.setCompanyaddress(company.getAddress());
        siteInformation.setDeptName(company.getDivision());
        siteInformation.setEmailAddress(company.getEmail());
        siteInformation.setTelephone(company.getPhone());

        JSONObject newLicenseJSON = null;

        try {
            newLicenseJSON = slmMgr.requestNewLicenseKey_SLMDirect("MI-CLOUD", soldToCode, company.getDomain_name(), secorgId, "01", location, modelCd, 1);
        } catch (Exception e) {
            throw e;
        }

        if (newLicenseJSON.getString("resultCode").equalsIgnoreCase("00")) {
            String licenseKey = newLicenseJSON.getString("licenseKey");
            String issudNo = newLicenseJSON.getString("issudNo");
            setSlmLicenseHistoryForE2E("E00", selDeviceId, licenseKey, issudNo, "requestNewLicenseKey success", true);

            int rtn = slmMgr.sdkLicenseKeyVerify(licenseKey);
            if (rtn != 0) {
                setSlmLicenseHistoryForE2E("E02", selDeviceId, licenseKey, issudNo, "licenseKey verify fail! code : " + rtn + " Device Id = " + selDeviceId, true);
                throw new Exception("FAIL - licenseKey verify fail!");
            }

            if (licenseKeyDuplicateForE2E(licenseKey) != 0) {
                rtn = 900;
                setSlmLicenseHistoryForE2E("E02", selDeviceId, licenseKey, issudNo, "licenseKey duplicate! code : " + rtn + " Device ID = " + selDeviceId, true);
                throw new Exception("FAIL - licenseKey duplicate!");
            }

            JSONObject activationJSON = null;

            try {
                activationJSON = slmMgr.requestNewActivation_SLMDirect("MI-CLOUD", issudNo, licenseKey, "01", selDeviceId, siteInformation, location, deviceName);
            } catch (Exception e) {
                throw e;
            }
            if (activationJSON.getString("resultCode").equalsIgnoreCase("00")) {
                String activationKey = activationJSON.getString("activaKey");
                SlmLicenseEntity licenseEntity = getSlmLicenseEntity(activationKey);

                setSlmLicenseHistoryForE2E("E00", selDeviceId, licenseKey, issudNo, "requestNewActivation success", true);

                // licenseKey와 activationKey의 licenseKey 가 다를 때의 예외처리
                if (!licenseEntity.getLicense_key().equals(licenseKey)) {
                    setSlmLicenseHistoryForE2E("E02", selDeviceId, licenseKey, issudNo, "licenseKey is different from Activation Key. Device ID = " + selDeviceId, true);

                    throw new Exception("FAIL - LicenseKey is different");
                }

                // MaxClients check !
                if (licenseEntity.getMax_clients() != 1) {
                    setSlmLicenseHistoryForE2E("E02", selDeviceId, licenseKey, issudNo, "Client Number is not 1. Device ID = " + selDeviceId, true);

                    throw new Exception("FAIL - Client number is not 1");
                }
                
                String deviceIdFromAK = getHWUniqueKeyFromActivationKey(activationKey);
                if (!deviceIdFromAK.equalsIgnoreCase(selDeviceId)) {
                    setSlmLicenseHistoryForE2E("E02", selDeviceId, licenseKey, issudNo, "Device ID is different from Activation key. Device ID = " + selDeviceId, true);
                    throw new Exception("FAIL - Device id is differnet");
                }

                int result = activationActiveForE2E(licenseKey, activationKey, selDeviceId, issudNo);
                if (result != 0) {
                    setSlmLicenseHistoryForE2E("E02", selDeviceId, licenseKey, issudNo, "Active activation fail code = " + result + " Device ID = " + selDeviceId, true);
                    throw new Exception("FAIL - Active activation fail code = " + result);
                }

            } else {
                setSlmLicenseHistoryForE2E("E02", selDeviceId, licenseKey, issudNo, "Get Activation Key Fail ErrCode" + activationJSON.getString("resultCode") + "  Msg : "
                        + activationJSON.getString("resultMessage") + " Device ID = " + selDeviceId, true);
                throw new Exception("FAIL - Get Activation Key Fail ErrCode" + activationJSON.getString("resultCode") + "Msg : " + activationJSON.getString("resultMessage"));
            }
        } else {
            setSlmLicenseHistoryForE2E("E02", selDeviceId, "", "", "Get LicenseKey Fail ErrCode" + newLicenseJSON.getString("resultCode") + "  Msg : " + newLicenseJSON.getString("resultMessage")
                    + " Device ID = " + selDeviceId, true);
            throw new Exception("FAIL - Get LicenseKey Fail ErrCode" + newLicenseJSON.getString("resultCode") + "Msg : " + newLicenseJSON.getString("resultMessage"));
        }
    }

    /**
     * SLMDirect version of reActivationProcessForE2E, with the same return and failure rules.
     */
    @Override
    public boolean reActivationProcessForE2E_SLMDirect(String selDeviceId) throws Exception {
        SlmSdkManager slmMgr = SlmSdkManagerImpl.getInstance();
        JSONObject activationJSON = null;
        SlmLicenseEntity slmLicenseEntity = licenseDao.getSlmLicenseForE2EByDeviceId(selDeviceId);

        if (slmLicenseEntity == null) {
            setSlmLicenseHistoryForE2E("E02", selDeviceId, "", "", "No license Information. Cannot extend license period.", true);
            logger.error("No license Information. Cannot extend license period for deviceId : " + selDeviceId);
            return false; // extend 가 안 됨.
        }
        String licenseKey = slmLicenseEntity.getLicense_key();
        String issudNo = slmLicenseEntity.getIssued_no();

        try {
            activationJSON = slmMgr.requestReActivation_SLMDirect("MI-CLOUD", issudNo, licenseKey, "01", selDeviceId);
        } catch (Exception e) {
            throw e;
        }

        if (activationJSON.getString("resultCode").equalsIgnoreCase("00")) {
            String activationKey = activationJSON.getString("activaKey");
            SlmLicenseEntity licenseEntity = getSlmLicenseEntity(activationKey);
            setSlmLicenseHistoryForE2E("E00", selDeviceId, licenseKey, issudNo, "requestReActivation success", true);
            logger.error("requestReActivation success from slmMgr for deviceId : " + selDeviceId + "licenseKey: " + licenseKey + "and issudNo : " + issudNo);
            if (!licenseEntity.getLicense_key().equals(licenseKey)) {
                setSlmLicenseHistoryForE2E("E02", selDeviceId, licenseKey, issudNo, "licenseKey is different from Activation Key. Device ID = " + selDeviceId, true);
                throw new Exception("FAIL - LicenseKey is different");
            }

            if (licenseEntity.getMax_clients() != 1) {
                setSlmLicenseHistoryForE2E("E02", selDeviceId, licenseKey, issudNo, "Client Number is not 1. Device ID = " + selDeviceId, true);

                throw new Exception("FAIL - Client number is not 1");
            }
            String deviceIdFromAK = getHWUniqueKeyFromActivationKey(activationKey);
            if (!deviceIdFromAK.equalsIgnoreCase(selDeviceId)) {
                setSlmLicenseHistoryForE2E("E02", selDeviceId, licenseKey, issudNo, "Device ID is different from Activation key. Device ID = " + selDeviceId, true);
                throw new Exception("FAIL - Device id is differnet");
            }
            int result = reActivationActiveForE2E(licenseKey, activationKey, selDeviceId, issudNo);
            if (result != 0) {
                setSlmLicenseHistoryForE2E("E02", selDeviceId, licenseKey, issudNo, "Active reactivation fail code = " + result + " Device ID = " + selDeviceId, true);
                throw new Exception("FAIL - Active activation fail code = " + result);
            }

            logger.error("License info updated in DB after reactivation for DeviceId: " + selDeviceId);

            return true;
        } else {
            setSlmLicenseHistoryForE2E("E02", selDeviceId, licenseKey, issudNo, "Get reActivation Key Fail ErrCode" + activationJSON.getString("resultCode") + "  Msg : "
                    + activationJSON.getString("resultMessage") + " Device ID = " + selDeviceId, true);
            throw new Exception("FAIL - Get Activation Key Fail ErrCode" + activationJSON.getString("resultCode") + "Msg : " + activationJSON.getString("resultMessage"));
        }
    }

    /**
     * SLMDirect deactivation. Unlike deActivationProcessForE2E, it reads the resultCode and
     * returns false for anything other than "00". The device must have an E2E row.
     */
    @Override
    public boolean deActivationProcessForE2E_SLMDirect(String deviceId) throws Exception {
        SlmSdkManager slmMgr = SlmSdkManagerImpl.getInstance();
        SlmLicenseEntity slmLicenseEntity = licenseDao.getSlmLicenseForE2EByDeviceId(deviceId);
        JSONObject deActivationJSON = null;

        try {
            deActivationJSON = slmMgr.requestDeActivation_SLMDirect("MI-CLOUD", slmLicenseEntity.getIssued_no(), slmLicenseEntity.getLicense_key(), "01", deviceId);
        } catch (Exception e2) {
            throw e2;
        }

        if (deActivationJSON.getString("resultCode").equalsIgnoreCase("00")) {
            setSlmLicenseHistoryForE2E("E00", deviceId, slmLicenseEntity.getLicense_key(), slmLicenseEntity.getIssued_no(), "requestDeActivation success", true);
            return true;
        } else {
            setSlmLicenseHistoryForE2E("E02", deviceId, slmLicenseEntity.getLicense_key(), slmLicenseEntity.getIssued_no(), "DeActivae Fail ErrCode" + deActivationJSON.getString("resultCode")
                    + "  Msg : " + deActivationJSON.getString("resultMessage") + " Device ID = " + deviceId, true);
            return false;
        }
    }

    /**
     * SLMDirect swap in two server steps. First the old device is deactivated, and only if that
     * returns "00" is a new activation requested for the new device with the same license key and
     * issued number. A failed deactivation throws before any activation is attempted.
     */
    @Override
    public boolean swapProcessForE2E_SLMDirect(SlmLicenseEntity oldslmLicenseEntity, String newDeviceId, String location, String deviceName) throws Exception {
        SlmSdkManager slmMgr = SlmSdkManagerImpl.getInstance();
        String issudNo = oldslmLicenseEntity.getIssued_no();
        String licenseKey = oldslmLicenseEntity.getLicense_key();
        JSONObject activationJSON = null;
        JSONObject deActivationJSON = null;

        CompanyInfoEntity company = null;
        company = licenseDao.getCompanyInfo();

        if (company == null) {
            setSlmLicenseHistoryForE2E("E02", newDeviceId, "", "", "No Company Information.", true);
            throw new Exception("No Company Information. Insert Company Information");
        }
        SiteInformation siteInformation = new SiteInformation();
        siteInformation.setCompanyName(company.getCompany_name());
        siteInformation.setCompanyaddress(company.getAddress());
        siteInformation.setDeptName(company.getDivision());
        siteInformation.setEmailAddress(company.getEmail());
        siteInformation.setTelephone(company.getPhone());

        try {
            deActivationJSON = slmMgr.requestDeActivation_SLMDirect("MI-CLOUD", oldslmLicenseEntity.getIssued_no(), oldslmLicenseEntity.getLicense_key(), "01", oldslmLicenseEntity.getDevice_id());
        } catch (Exception e2) {
            throw e2;
        }

        // The activation request runs only after a successful deactivation, so a failure at this
        // stage leaves the license unbound on the server until a retry.
        if (deActivationJSON.getString("resultCode").equalsIgnoreCase("00")) {
            setSlmLicenseHistoryForE2E("E00", oldslmLicenseEntity.getDevice_id(), oldslmLicenseEntity.getLicense_key(), oldslmLicenseEntity.getIssued_no(), "requestDeActivation success",
                    true);

            try {
                activationJSON = slmMgr.requestNewActivation_SLMDirect("MI-CLOUD", issudNo, licenseKey, "01", newDeviceId, siteInformation, location, deviceName);
            } catch (Exception e) {
                throw e;
            }

            if (activationJSON.getString("resultCode").equalsIgnoreCase("00")) {
                String activationKey = activationJSON.getString("activaKey");
                SlmLicenseEntity licenseEntity = getSlmLicenseEntity(activationKey);

                setSlmLicenseHistoryForE2E("E00", newDeviceId, licenseKey, issudNo, "requestNewActivation success", true);

                // This swap checks the client count and the device ID, but does not compare the
                // decoded license key with the original one.
                if (licenseEntity.getMax_clients() != 1) {
                    setSlmLicenseHistoryForE2E("E02", newDeviceId, licenseKey, issudNo, "Client Number is not 1. Device ID = " + newDeviceId, true);
                    throw new Exception("FAIL - Client number is not 1");
                }

                String deviceIdFromAK = getHWUniqueKeyFromActivationKey(activationKey);
                if (!deviceIdFromAK.equalsIgnoreCase(newDeviceId)) {
                    setSlmLicenseHistoryForE2E("E02", newDeviceId, licenseKey, issudNo, "Device ID is different from Activation key. Device ID = " + newDeviceId, true);
                    throw new Exception("FAIL - Device id is differnet");
                }
                
                // Lastly

                int result = activationActiveForE2E(licenseKey, activationKey, newDeviceId, issudNo);
                if (result != 0) {
                    setSlmLicenseHistoryForE2E("E02", newDeviceId, licenseKey, issudNo, "Active activation fail code = " + result + " Device ID = " + newDeviceId, true);
                    throw new Exception("FAIL - Active activation fail code = " + result);
                }

                return true;
            } else {
                setSlmLicenseHistoryForE2E("E02", newDeviceId, licenseKey, issudNo, "Get Activation Key Fail ErrCode" + activationJSON.getString("resultCode") + "  Msg : "
                        + activationJSON.getString("resultMessage") + " Device ID = " + newDeviceId, true);
                throw new Exception("FAIL - Get Activation Key Fail ErrCode" + activationJSON.getString("resultCode") + "Msg : " + activationJSON.getString("resultMessage"));
            }
        } else {
            setSlmLicenseHistoryForE2E("E02", oldslmLicenseEntity.getDevice_id(), oldslmLicenseEntity.getLicense_key(), oldslmLicenseEntity.getIssued_no(),
                    "DeActivae Fail ErrCode" + deActivationJSON.getString("resultCode") + "  Msg : " + deActivationJSON.getString("resultMessage") + " Device ID = "
                            + oldslmLicenseEntity.getDevice_id(), true);
            throw new Exception("Get DeActivation Fail ErrCode" + deActivationJSON.getString("resultCode") + "Msg : " + deActivationJSON.getString("resultMessage"));
        }
    }
}
