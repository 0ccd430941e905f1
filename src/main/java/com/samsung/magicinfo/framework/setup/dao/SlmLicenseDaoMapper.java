/*
 * Declares the MyBatis mapper for software license data. It covers license rows and their separate
 * E2E variants, license history, per-product license status, per-organization license limits,
 * company info, a hardware unique key and device sample rows. MyBatis generates the implementation
 * and binds each method to a mapped statement by method name, so the SQL lives outside this
 * interface. Each @Param value is the name the statement uses for that argument. Insert, update
 * and delete methods report affected rows either as Integer or as boolean, which MyBatis sets true
 * when at least one row changed.
 */
package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.magicinfo.framework.setup.entity.CompanyInfoEntity;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseEntity;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseHistoryEntity;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseOrgEntity;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseStatusEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper for SLM license data.
 */
public interface SlmLicenseDaoMapper {

    /**
     * Returns the affected-row count. The entity's properties are reached in the statement through
     * the license prefix, and the registration time is supplied by the caller under reg_date.
     */
    public Integer addSlmLicenseInfo(@Param("license") SlmLicenseEntity slmLicenseEntity, @Param("reg_date") Timestamp reg_date) throws SQLException;

    /**
     * Uses the same binding as addSlmLicenseInfo and also passes deviceId. The boolean is true
     * when the insert affected at least one row.
     */
    public boolean addSlmLicenseInfoForE2E(@Param("license") SlmLicenseEntity licenseEntity, @Param("reg_date") Timestamp reg_date,
            @Param("deviceId") String deviceId) throws SQLException;

    public Integer deleteLicenseInfo(@Param("license_key") String slmLicenseKey) throws SQLException;

    public boolean deleteMappingInfoOfSlmLicenseOrg(@Param("productCode") String productCode) throws SQLException;

    /**
     * This method declares no SQLException, so callers need not catch one. Any database error
     * still arrives as an unchecked exception from MyBatis.
     */
    public Integer deleteLicenseInfoForE2EByDeviceId(@Param("deviceId") String deviceId);

    public Integer setSlmLicenseHistory(@Param("licenseHistory") SlmLicenseHistoryEntity slmLicenseHistory,
            @Param("reg_date") Timestamp reg_date) throws SQLException;

    /**
     * confirm is a Boolean object, so callers may pass null, and the statement then receives a
     * null parameter.
     */
    public Integer deleteSlmLicenseHistory(@Param("license_key") String slmLicenseKey, @Param("confirm") Boolean confirm) throws SQLException;

    public boolean updateSlmLicenseInfo(@Param("license") SlmLicenseEntity slmLicenseEntity) throws SQLException;

    public boolean updateSlmLicenseInfoForE2E(@Param("license") SlmLicenseEntity slmLicenseEntity) throws SQLException;

    public boolean extendSlmLicenseInfoForE2E(@Param("license") SlmLicenseEntity slmLicenseEntity) throws SQLException;

    public String getActivationKey(@Param("licenseKey") String licenseKey) throws SQLException;

    public boolean deleteAllLicense() throws SQLException;

    /**
     * startPos and pageSize go to the statement unchanged, so the caller computes the starting row
     * itself. For example, 20 rows per page with page indexes starting at 0 gives startPos 40 for
     * index 2.
     */
    public List<SlmLicenseEntity> getLicenseList(@Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("sort") String sort,
            @Param("dir") String dir) throws SQLException;

    public int getLicenseListCount() throws SQLException;

    public List<SlmLicenseEntity> getLicenseListForE2E(@Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("sort") String sort,
            @Param("dir") String dir, @Param("searchText") String searchText) throws SQLException;

    public int getLicenseListCountForE2E() throws SQLException;

    /**
     * With a single-object return, MyBatis gives null when no row matches and throws when more
     * than one row matches. The same holds for the other methods returning one entity.
     */
    public SlmLicenseEntity getSlmLicense(@Param("licenseKey") String slmLicenseKey) throws SQLException;

    public SlmLicenseEntity getSlmLicenseForE2E(@Param("licenseKey") String licenseKey) throws SQLException;

    public SlmLicenseEntity getSlmLicenseForE2EByDeviceId(@Param("deviceId") String deviceId) throws SQLException;

    public List<SlmLicenseEntity> getAllSlmlLicense() throws SQLException;

    public List<SlmLicenseEntity> getAllSlmlLicenseForE2E() throws SQLException;

    public List<SlmLicenseEntity> getProductCodeSlmLicense(@Param("productCode") String productCode) throws SQLException;

    public int getCntSlmLicenseByProductCode(@Param("productCode") String productCode) throws SQLException;

    /**
     * licenseTypeList is a collection, so the statement has to iterate it to use its values.
     */
    public int getCntSlmLicenseByProductCodeForAssigningLicenseEachOrganization(@Param("productCode") String productCode,
            @Param("licenseTypeList") List<String> licenseTypeList)  throws SQLException;

    public List<SlmLicenseEntity> getCntSlmLicensebyProductCodeAndLicenseType(@Param("productCode") String productCode,
            @Param("licenseType") String licenseType) throws SQLException;

    /**
     * The row index is bound under the name num, and the MAC address under mac.
     */
    public boolean addDeviceSamples(@Param("mac") String macAddress, @Param("num") int iRowIndex) throws SQLException;

    public boolean addDeviceSamplesSql2(@Param("mac") String macAddress) throws SQLException;

    public boolean addSocDeviceSamples(@Param("mac") String macAddress, @Param("num") int iRowIndex) throws SQLException;

    public boolean addSocDeviceSamplesSql2(@Param("mac") String macAddress) throws SQLException;

    public boolean addLiteDeviceSamples(@Param("mac") String macAddress, @Param("num") int iRowIndex) throws SQLException;

    public boolean addLiteDeviceSamplesSql2(@Param("mac") String macAddress) throws SQLException;

    public boolean TestAddLicenseKey(@Param("license") SlmLicenseEntity licenseEntity) throws SQLException;

    public Map getHwUniqueKey() throws SQLException;

    public int setHwUniqueKey(String uniqueKey) throws SQLException;

    public List<SlmLicenseHistoryEntity> getAllSlmLicenseHistory() throws SQLException;

    public List<SlmLicenseHistoryEntity> getAllSlmLicenseHistoryByPageNumber(@Param("limit") int limit, @Param("offset") int offset)
            throws SQLException;

    public int getCntSlmLicenseHistory() throws SQLException;

    public SlmLicenseHistoryEntity getSlmLicenseHistory(@Param("licenseKey") String licenseKey) throws SQLException;

    public int getCntAllSlmLicenseHistoryForE2E() throws SQLException;

    /**
     * The Java parameter names differ from the bound keys. pageSize is bound as limit and pageNum
     * as offset, so whatever the caller passes in pageNum is what the statement uses as the
     * offset.
     */
    public List<SlmLicenseHistoryEntity> getAllSlmLicenseHistoryForE2E(@Param("limit") int pageSize, @Param("offset") int pageNum)
            throws SQLException;

    public int getCntSlmLicenseHistoryForE2EByDeviceId(@Param("deviceId") String deviceId) throws SQLException;

    /**
     * The binding follows getAllSlmLicenseHistoryForE2E: pageNum is bound as offset and pageSize
     * as limit, together with the deviceId filter.
     */
    public List<SlmLicenseHistoryEntity> getSlmLicenseHistoryForE2EByDeviceId(@Param("deviceId") String deviceId, @Param("limit") int pageSize,
            @Param("offset") int pageNum) throws SQLException;

    public int getCntSlmlicense() throws SQLException;

    public int getLicenseFromProductAndType(@Param("productCode") String productCode, @Param("license_type") String licenseType)
            throws SQLException;

    /**
     * state is a primitive boolean, so null cannot be passed here.
     */
    public boolean setValid(@Param("licenseKey") String licensekey, @Param("state") boolean state) throws SQLException;

    public boolean addLicenseStatus(@Param("status") SlmLicenseStatusEntity status) throws SQLException;

    public List<SlmLicenseStatusEntity> getListLicenseStatus() throws SQLException;

    public int chkLicenseStatus(@Param("productCode") String productCode) throws SQLException;

    public boolean delLicenseStatus(@Param("productCode") String productCode) throws SQLException;

    public SlmLicenseStatusEntity getLicenseStaus(@Param("productCode") String productCode) throws SQLException;

    /**
     * productCodeList is a collection that the statement must iterate. Despite the method name,
     * the result is a list of license entities, not a number.
     */
    public List<SlmLicenseEntity> getCntSlmLicensebyProductCodeList(@Param("productCodeList") List<String> productCodeList)
            throws SQLException;

    public CompanyInfoEntity getCompanyInfo() throws SQLException;

    public boolean deleteCompanyInfo() throws SQLException;

    public boolean insertCompanyInfo(@Param("companyInfoEntity") CompanyInfoEntity companyInfoEntity) throws SQLException;

    public boolean setCompanyInfo(@Param("companyInfoEntity") CompanyInfoEntity companyInfoEntity) throws SQLException;

    public Integer setSlmLicenseHistoryForE2E(@Param("licenseHistory") SlmLicenseHistoryEntity slmLicenseHistory,
            @Param("reg_date") Timestamp reg_date) throws SQLException;

    public boolean updateDeviceTypeListByProductCode(@Param("productCode") String productCode,
            @Param("deviceTypeList") String deviceTypeList) throws SQLException;

    public boolean addDeviceTypeListByProductCode(@Param("productCode") String productCode, @Param("productName") String productName,
            @Param("deviceTypeList") String deviceTypeList) throws SQLException;

    public List<SlmLicenseOrgEntity> getLicenseInfoAssignedToOrganization() throws SQLException;

    public List<SlmLicenseOrgEntity> getLicenseInfoAssignedToOrganizationWithOrgName(@Param("orgName") String orgName) throws SQLException;

    /**
     * groupId and maxLicenseCount are Long objects, so null can reach the statement. The pair of
     * productCode and groupId identifies the row to update.
     */
    public boolean updateMaxLicenseCount(@Param("productCode") String productCode, @Param("groupId") Long groupId,
            @Param("maxLicenseCount") Long maxLicenseCount) throws SQLException;

    public boolean deleteMaxLicenseCount(@Param("productCode") String productCode, @Param("groupId") Long groupId) throws SQLException;

    /**
     * This uses the same three keys as updateMaxLicenseCount. Which of the two to call depends on
     * whether a row for the product and group already exists, which the caller must know.
     */
    public boolean addOrgSlmLicenseInfo(@Param("productCode") String productCode, @Param("groupId") Long groupId,
            @Param("maxLicenseCount") Long maxLicenseCount) throws SQLException;
}
