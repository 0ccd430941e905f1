/*
 * Declares the service contract for license administration in the v2 settings REST layer. It
 * covers listing licenses, activating them online or offline, removing them and paging through
 * license history. It also keeps company details and handles a separate E2E license set, with
 * sold-to and brand code lookups and per-organization license assignment. Activation comes in
 * three families (first, additional and free), each with an online variant and an offline variant
 * that takes an uploaded MultipartFile. Every method except the two device-type updates may throw
 * any Exception.
 */
package com.samsung.magicinfo.restapi.setting.service;

import com.samsung.magicinfo.framework.setup.entity.CompanyInfoEntity;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseEntity;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseHistoryEntity;
import com.samsung.magicinfo.restapi.setting.model.V2BrandCodeResource;
import com.samsung.magicinfo.restapi.setting.model.V2OrgLicenseInfoResource;
import com.samsung.magicinfo.restapi.setting.model.V2SoldToCodeResource;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.sql.SQLException;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface V2SettingLicenseService {
	
	public V2PageResource<SlmLicenseEntity> getLicenseList() throws Exception;
	public boolean checkLicense(String licenseKey) throws Exception;
	public String getHWUniqueKey() throws Exception;
	
	/**
	 * First and free online activation take a CompanyInfoEntity with the key, additional online
	 * activation takes the key alone, and each offline twin takes the key plus an uploaded file.
	 */
	public boolean firstActivationOnline(String licenseKey, CompanyInfoEntity companyInfo) throws Exception;
	public boolean firstActivationOffline(String licenseKey, MultipartFile file) throws Exception;
	

	public boolean checkAdditionalActivation(String licenseKey) throws Exception;
	public boolean additionalActivationOnline(String licenseKey) throws Exception;
	public boolean additionalActivationOffline(String licenseKey, MultipartFile file) throws Exception;
	
	
	/**
	 * Unlike the other license operations, removal takes an oem_code as well as the key and
	 * reports its outcome as a String rather than a boolean.
	 */
	public String deleteLicense(String licenseKey,String oem_code) throws Exception;
	
	public List<String> getAvailableFreeLicense() throws Exception;
	
	public boolean freeActivationOnline(String licenseKey, CompanyInfoEntity companyInfo) throws Exception;
	public boolean freeActivationOffline(String licenseKey, MultipartFile file) throws Exception;
	/**
	 * General history is split into a total count and a page looked up by pageIndex; the E2E
	 * variants below follow the same pairing but are scoped to one license key.
	 */
	public int getLicensesHistoriesCnt() throws Exception;
	public List<SlmLicenseHistoryEntity> getLicensesHistories(int pageIndex) throws Exception;

	public CompanyInfoEntity getCompanyInfo() throws Exception;
	public boolean saveCompanyInfo( CompanyInfoEntity companyInfo) throws Exception;
	
	/**
	 * =====================/
	 * e2e license
	 * =====================/
	 */
	public V2PageResource<SlmLicenseEntity> getE2ELicenseList() throws Exception;
	public int  getE2ELicensesHistoriesCnt(String licenseKey) throws Exception;
	public List<SlmLicenseHistoryEntity> getE2ELicensesHistories(String licenseKey,int pageIndex) throws Exception;
	public boolean deleteE2ELicense(String licenseKey) throws Exception;
	public boolean swapE2ELicense(String oldLicenseKey, String newLicenseKey) throws Exception;
	public List<V2SoldToCodeResource> getSoldToCode(String brand) throws Exception;
	public List<V2BrandCodeResource> getBrandCode() throws Exception;
	/**
	 * These two declare only SQLException rather than Exception, so callers need not handle
	 * broader checked exceptions from them.
	 */
	public boolean addDeviceTypeListByProductCode(String product_code, String device_type, String name) throws SQLException;
    public boolean updateDeviceTypeListByProductCode(String license, String oem_code) throws SQLException ;
    public List<V2OrgLicenseInfoResource> getLicenseInfoAssignedToOrganization() throws Exception;
    public boolean editLicenseInfoAssignedToOrganization(List<V2OrgLicenseInfoResource> list) throws Exception;

	
}
