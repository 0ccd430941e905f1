/*
 * Public methods obtain their collaborators on each call (the SlmLicenseManagerImpl singleton, a
 * new SlmLicenseDao, the SLM SDK or DeviceUtils), so the class holds no state beyond its logger.
 * Activation and online return pass their result code to licenseChanged, which either throws the
 * error chosen by slmError or reloads the licence configuration. Free activation checks the key
 * against getAvailableFreeLicense, then follows the first-activation path. Organization assignment
 * groups flat DAO rows into one resource per organization when reading and flattens them again
 * when saving. All methods except the two device-type-list ones require 'Server Setup Manage
 * Authority'.
 */
package com.samsung.magicinfo.restapi.setting.service;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.ExternalSystemUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.setup.dao.SlmLicenseDao;
import com.samsung.magicinfo.framework.setup.entity.CompanyInfoEntity;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseEntity;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseHistoryEntity;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseOrgEntity;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.framework.setup.manager.SlmSdkManagerImpl;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.setting.model.V2BrandCodeResource;
import com.samsung.magicinfo.restapi.setting.model.V2OrgLicenseEntity;
import com.samsung.magicinfo.restapi.setting.model.V2OrgLicenseInfoResource;
import com.samsung.magicinfo.restapi.setting.model.V2SoldToCodeResource;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * Licence registration, return, history and organization assignment. Every licence check is made
 * by SlmLicenseManagerImpl and the licence SDK behind it; a non-zero result code of theirs is
 * answered with the matching REST error. After a licence is added or returned the licence flags
 * are loaded again, so the menus follow at once.
 */
@Service("V2SettingLicenseService")
@Transactional
public class V2SettingLicenseServiceImpl implements V2SettingLicenseService {

	/**
	 * Protected and per instance; it logs SLM error messages and assignment failures.
	 */
	protected Logger logger = LoggingManagerV2.getLogger(V2SettingLicenseServiceImpl.class);

	/**
	 * The free licence keys; those of products this server supports are offered once each.
	 */
	private static final List<String> FREE_LICENSES = Arrays.asList(SlmLicenseManager.FREE_LIC_NEW_UNIVERSAL,
			SlmLicenseManager.FREE_LIC_UNIVERSAL, SlmLicenseManager.FREE_LIC_PREMIUM_I, SlmLicenseManager.FREE_LIC_PREMIUM_S,
			SlmLicenseManager.FREE_LIC_SIGNAGE, SlmLicenseManager.FREE_LIC_LITE, SlmLicenseManager.FREE_LIC_APLAYER,
			SlmLicenseManager.FREE_LIC_RM, SlmLicenseManager.FREE_LIC_MOBILE);

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public V2PageResource<SlmLicenseEntity> getLicenseList() throws Exception {
		// The whole list is returned as a single page whose total is the list's size.
		List<SlmLicenseEntity> list = SlmLicenseManagerImpl.getInstance().getAllSlmLicense();
		return V2PageResource.createPageResource(list, list.size());
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public boolean checkLicense(String licenseKey) throws Exception {
		SlmLicenseManager slmLicenseManager = SlmLicenseManagerImpl.getInstance();
		// The product code, which is the first six characters of the key, is checked before the
		// key itself, so an unsupported product gets its own error instead of a plain false.
		if (!slmLicenseManager.checkProductCode(getProductCode(licenseKey))) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PRODUCT_NOT_SUPPORT);
		}
		// Unlike the activation methods, a failing verification code is answered with false, not
		// with an exception.
		return slmLicenseManager.licenseKeyVerify(licenseKey) == SlmLicenseManager.SLM_SUCCESS;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public String getHWUniqueKey() throws Exception {
		return SlmLicenseManagerImpl.getInstance().getHWUniqueKey();
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public boolean firstActivationOnline(String licenseKey, CompanyInfoEntity companyInfo) throws Exception {
		SlmLicenseManager slmLicenseManager = SlmLicenseManagerImpl.getInstance();
		// Sends the key, this server's hardware key and five company fields to the licence server;
		// companyInfo must not be null. licenseChanged throws on any failure code, so true is the
		// only value returned.
		int rtn = slmLicenseManager.activationRequest(licenseKey, slmLicenseManager.getHWUniqueKey(), companyInfo.getCompany_name(),
				companyInfo.getDivision(), companyInfo.getAddress(), companyInfo.getPhone(), companyInfo.getEmail());
		return licenseChanged(slmLicenseManager, rtn);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public boolean firstActivationOffline(String licenseKey, MultipartFile file) throws Exception {
		SlmLicenseManager slmLicenseManager = SlmLicenseManagerImpl.getInstance();
		// The activation key comes from the uploaded file, decoded as UTF-8 and trimmed; the
		// result code is handled as in the online case.
		int rtn = slmLicenseManager.activationActive(licenseKey, readActivationKey(file));
		return licenseChanged(slmLicenseManager, rtn);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public boolean checkAdditionalActivation(String licenseKey) throws Exception {
		// A free key never takes an additional activation, whether or not it is stored.
		if (FREE_LICENSES.contains(licenseKey)) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_FREE_LICENSE_NO_ADDITIONAL);
		}
		// True only when the key is already stored here.
		return new SlmLicenseDao().getSlmLicense(licenseKey) != null;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public boolean additionalActivationOnline(String licenseKey) throws Exception {
		SlmLicenseManager slmLicenseManager = SlmLicenseManagerImpl.getInstance();
		// The change request carries the stored activation key of this licence, not the licence
		// key.
		int rtn = slmLicenseManager.changeActivationRequest(slmLicenseManager.getActivationKey(licenseKey));
		return licenseChanged(slmLicenseManager, rtn);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public boolean additionalActivationOffline(String licenseKey, MultipartFile file) throws Exception {
		SlmLicenseManager slmLicenseManager = SlmLicenseManagerImpl.getInstance();
		// Pairs the stored activation key with the one read from the uploaded file.
		int rtn = slmLicenseManager.changeActivationActive(slmLicenseManager.getActivationKey(licenseKey), readActivationKey(file));
		return licenseChanged(slmLicenseManager, rtn);
	}

	/**
	 * Returns a licence. Online (isConnected "true") the licence server takes it back and the licence
	 * key is answered; offline the deactivation key to hand to the licence server is answered.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public String deleteLicense(String licenseKey, String isConnected) throws Exception {
		SlmLicenseManager slmLicenseManager = SlmLicenseManagerImpl.getInstance();
		// Boolean.parseBoolean treats only "true", in any letter case, as online; null, "yes" and
		// "1" all take the offline branch.
		if (Boolean.parseBoolean(isConnected)) {
			// The result of licenseChanged is dropped because it either throws or returns true;
			// reaching the return means the request answered with success.
			licenseChanged(slmLicenseManager, slmLicenseManager.deActivationRequest(licenseKey));
			return licenseKey;
		}
		// Offline there is no result code, so a null key signals failure, and the configuration is
		// reloaded here directly instead of through licenseChanged.
		String deactivationKey = slmLicenseManager.deActivationActive(licenseKey);
		if (deactivationKey == null) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_DEACTIVATION_KEY_INVALID);
		}
		slmLicenseManager.SlmlicenseLoadingConfig();
		return deactivationKey;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public List<String> getAvailableFreeLicense() throws Exception {
		SlmLicenseManager slmLicenseManager = SlmLicenseManagerImpl.getInstance();
		List<String> available = new ArrayList<String>();
		for (String freeLicense : FREE_LICENSES) {
			// A free key is offered when the server supports its product and checkFreeSlmLicense
			// answers false for it; the result keeps the order of FREE_LICENSES. Example: if only
			// the first two products are supported and checkFreeSlmLicense answers true for the
			// first key, only the second key is offered.
			if (slmLicenseManager.checkProductCode(getProductCode(freeLicense)) && !slmLicenseManager.checkFreeSlmLicense(freeLicense)) {
				available.add(freeLicense);
			}
		}
		return available;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public boolean freeActivationOnline(String licenseKey, CompanyInfoEntity companyInfo) throws Exception {
		// Availability is checked first, so a free key outside the current offer fails with the
		// no-more-free-licence error before any activation request is sent.
		checkFreeLicenseAvailable(licenseKey);
		return firstActivationOnline(licenseKey, companyInfo);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public boolean freeActivationOffline(String licenseKey, MultipartFile file) throws Exception {
		checkFreeLicenseAvailable(licenseKey);
		return firstActivationOffline(licenseKey, file);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public int getLicensesHistoriesCnt() throws Exception {
		return SlmLicenseManagerImpl.getInstance().getCntSlmLicenseHistory();
	}

	/**
	 * @param pageIndex page number, the first page is 1
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public List<SlmLicenseHistoryEntity> getLicensesHistories(int pageIndex) throws Exception {
		// Turns the one-based page number into the zero-based index the manager takes; any value
		// below 1 means the first page. Example: 3 becomes 2, while 0 and -4 both become 0.
		return SlmLicenseManagerImpl.getInstance().getAllSlmLicenseHistory(pageIndex > 0 ? pageIndex - 1 : 0);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public CompanyInfoEntity getCompanyInfo() throws Exception {
		return SlmLicenseManagerImpl.getInstance().getCompanyInfo();
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public boolean saveCompanyInfo(CompanyInfoEntity companyInfo) throws Exception {
		return SlmLicenseManagerImpl.getInstance().insertCompanyInfo(companyInfo);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public V2PageResource<SlmLicenseEntity> getE2ELicenseList() throws Exception {
		List<SlmLicenseEntity> list = SlmLicenseManagerImpl.getInstance().getAllSlmLicenseForE2E();
		return V2PageResource.createPageResource(list, list.size());
	}

	/**
	 * @param deviceId the device whose history is counted, or empty for all devices
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public int getE2ELicensesHistoriesCnt(String deviceId) throws Exception {
		SlmLicenseManager slmLicenseManager = SlmLicenseManagerImpl.getInstance();
		// StringUtils.isBlank counts null, "" and whitespace-only text such as "  " as no device,
		// so the history of all devices is counted.
		if (StringUtils.isBlank(deviceId)) {
			return slmLicenseManager.getCntAllSlmLicenseHistoryForE2E();
		}
		return slmLicenseManager.getCntSlmLicenseHistoryForE2EByDeviceId(deviceId);
	}

	/**
	 * @param deviceId the device whose history is read, or empty for all devices
	 * @param startIndex the first row to read
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public List<SlmLicenseHistoryEntity> getE2ELicensesHistories(String deviceId, int startIndex) throws Exception {
		SlmLicenseManager slmLicenseManager = SlmLicenseManagerImpl.getInstance();
		if (StringUtils.isBlank(deviceId)) {
			// startIndex is passed on unchanged as a row offset, unlike getLicensesHistories,
			// which takes a one-based page number.
			return slmLicenseManager.getAllSlmLicenseHistoryForE2E(startIndex);
		}
		return slmLicenseManager.getSlmLicenseHistoryForE2EByDeviceId(deviceId, startIndex);
	}

	/**
	 * Returns the licence of one device to the licence system and removes it here.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public boolean deleteE2ELicense(String licenseKey) throws Exception {
		SlmLicenseManager slmLicenseManager = SlmLicenseManagerImpl.getInstance();
		SlmLicenseDao licenseDao = new SlmLicenseDao();
		// Only licences found in the E2E records can be returned; an unknown key fails before
		// anything is sent.
		SlmLicenseEntity license = licenseDao.getSlmLicenseForE2E(licenseKey);
		if (license == null) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_WRONG_LICENSE_KEY);
		}
		boolean result;
		// Chooses the deactivation route from the e2e.license.system setting. When it is set and
		// its upper-cased value differs from ExternalSystemUtils.SYSTEM_PBP, the direct SLM route
		// is used; when it is null or matches, the default E2E route is used. Example: with a null
		// setting the else branch runs.
		if (CommonConfig.get("e2e.license.system") != null && !CommonConfig.get("e2e.license.system").toUpperCase().equals(ExternalSystemUtils.SYSTEM_PBP)) {
			result = slmLicenseManager.deActivationProcessForE2E_SLMDirect(license.getDevice_id());
		} else {
			result = slmLicenseManager.deActivationProcessForE2E(license.getDevice_id());
		}
		// The local record is deleted only after the external return succeeds, so a failed return
		// leaves the licence here; false from either step is returned as false.
		if (result) {
			result = licenseDao.deleteLicenseInfoForE2EByDeviceId(license.getDevice_id());
		}
		return result;
	}

	/**
	 * Moves the licence of one device to another device, which takes the old one's place.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public boolean swapE2ELicense(String oldDeviceId, String newDeviceId) throws Exception {
		// Any failure in the swap surfaces as an exception from DeviceUtils; otherwise the answer
		// is always true. The id of the logged-in user is passed along.
		DeviceUtils.swapDeviceForE2E(oldDeviceId, newDeviceId, SecurityUtils.getLoginUserId());
		return true;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public List<V2SoldToCodeResource> getSoldToCode(String soldToCode) throws Exception {
		JSONArray accounts = SlmSdkManagerImpl.getInstance().requestGetAccountList(soldToCode);
		// The anonymous TypeToken subclass keeps the element type at run time, so Gson builds
		// V2SoldToCodeResource objects rather than maps; a null array becomes an empty list.
		return fromJson(accounts, new TypeToken<List<V2SoldToCodeResource>>() {}.getType());
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public List<V2BrandCodeResource> getBrandCode() throws Exception {
		// Requested with an empty argument array; the reply is converted the same way as the
		// account list.
		JSONArray brands = SlmSdkManagerImpl.getInstance().requestGetBrandList(new String[0]);
		return fromJson(brands, new TypeToken<List<V2BrandCodeResource>>() {}.getType());
	}

	@Override
	public boolean addDeviceTypeListByProductCode(String productCode, String deviceTypeList, String productName) throws SQLException {
		// The DAO takes productName before deviceTypeList, the reverse of this method's
		// parameters, so the arguments are reordered here.
		return new SlmLicenseDao().addDeviceTypeListByProductCode(productCode, productName, deviceTypeList);
	}

	@Override
	public boolean updateDeviceTypeListByProductCode(String productCode, String deviceTypeList) throws SQLException {
		return new SlmLicenseDao().updateDeviceTypeListByProductCode(productCode, deviceTypeList);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public List<V2OrgLicenseInfoResource> getLicenseInfoAssignedToOrganization() throws Exception {
		// A LinkedHashMap keyed by organization id groups the flat rows and keeps the order in
		// which organizations first appear; each organization's name comes from its first row.
		// Example: rows (1, A), (2, A), (1, B) give organization 1 with A and B, then organization
		// 2 with A.
		Map<Long, V2OrgLicenseInfoResource> organizations = new LinkedHashMap<Long, V2OrgLicenseInfoResource>();
		for (SlmLicenseOrgEntity row : new SlmLicenseDao().getLicenseInfoAssignedToOrganization()) {
			V2OrgLicenseInfoResource organization = organizations.get(row.getOrganization_id());
			if (organization == null) {
				organization = new V2OrgLicenseInfoResource();
				organization.setOrganizationId(row.getOrganization_id());
				organization.setOrganizationName(row.getOrganization_name());
				organizations.put(row.getOrganization_id(), organization);
			}
			// Each row becomes one licence entry; its max and used counts and its assigned flag
			// are taken as stored.
			V2OrgLicenseEntity license = new V2OrgLicenseEntity();
			license.setProductCode(row.getProduct_code());
			license.setProductName(row.getProduct_name());
			license.setMaxLicenseCount(row.getMax_license_count());
			license.setUsedLicenseCount(row.getUsed_license_count());
			license.setAssigned(row.isAssigned());
			organization.getLicenses().add(license);
		}
		return new ArrayList<V2OrgLicenseInfoResource>(organizations.values());
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public boolean editLicenseInfoAssignedToOrganization(List<V2OrgLicenseInfoResource> list) throws Exception {
		List<SlmLicenseOrgEntity> rows = new ArrayList<SlmLicenseOrgEntity>();
		for (V2OrgLicenseInfoResource organization : list) {
			for (V2OrgLicenseEntity license : organization.getLicenses()) {
				// An unassigned product must have a max count of 0, and an assigned one a count of
				// 0 or more. Example: assigned false with max 5, or assigned true with max -1, is
				// rejected, while assigned true with max 0 passes. Any rejection throws before the
				// DAO is called, so nothing is saved.
				if (!license.isAssigned() && license.getMaxLicenseCount() != 0) {
					throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_SET_MAX_LICENSE_COUNT);
				}
				if (license.isAssigned() && license.getMaxLicenseCount() < 0) {
					throw new RestServiceException(RestExceptionCode.BAD_REQUEST_MUST_SET_MAX_LICENSE_COUNT);
				}
				// Only the organization id, product code, assigned flag and max count are sent;
				// the product name and used count from the request are not.
				SlmLicenseOrgEntity row = new SlmLicenseOrgEntity();
				row.setOrganization_id(organization.getOrganizationId());
				row.setProduct_code(license.getProductCode());
				row.setAssigned(license.isAssigned());
				row.setMax_license_count(license.getMaxLicenseCount());
				rows.add(row);
			}
		}
		// Only a RuntimeException is logged and mapped to the assignment error; other exceptions
		// pass through as thrown.
		try {
			return new SlmLicenseDao().editLicenseInfoAssignedToOrganization(rows);
		} catch (RuntimeException e) {
			// the DAO rolls back and throws when the assigned counts exceed the licences
			logger.error("", e);
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_ASSIGN_NUMBER_OF_LICENSE_TO_ORGANIZATION);
		}
	}

	private void checkFreeLicenseAvailable(String licenseKey) throws Exception {
		// Recomputes the available list on each call, so it follows the licence manager's current
		// answers.
		if (!getAvailableFreeLicense().contains(licenseKey)) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_NO_MORE_FREE_LICENSE);
		}
	}

	/**
	 * Throws the REST error for a non-zero licence result code; otherwise loads the licence flags
	 * again.
	 */
	private boolean licenseChanged(SlmLicenseManager slmLicenseManager, int rtn) {
		// Every non-success code is logged with the manager's message and thrown, so true is the
		// only value this method returns.
		if (rtn != SlmLicenseManager.SLM_SUCCESS) {
			logger.error("[REST_v2.0][SETTING][LICENSE] " + slmLicenseManager.getErrMsg(rtn));
			throw slmError(rtn);
		}
		slmLicenseManager.SlmlicenseLoadingConfig();
		return true;
	}

	private RestServiceException slmError(int rtn) {
		// Five codes have their own REST errors; any other code falls to the common SLM error,
		// which carries the code as decimal text.
		switch (rtn) {
		case SlmLicenseManager.SLM_DB_ERROR:
			return new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SLM_DB_ERROR);
		case SlmLicenseManager.SLM_OFFLINE_HWKEY_ERROR:
			return new RestServiceException(RestExceptionCode.BAD_REQUEST_HW_KEY_INVALID);
		case SlmLicenseManager.SLM_LICENSE_ERROR:
			return new RestServiceException(RestExceptionCode.BAD_REQUEST_NOT_MATCH_LICENSE_KEY_N_SELECTED_PRODUCT);
		case SlmLicenseManager.SLM_LICENSE_DUPLICATE:
			return new RestServiceException(RestExceptionCode.BAD_REQUEST_SAME_TYPE_LICENSE);
		case SlmLicenseManager.SLM_SDK_BASIC_EXCEPTION:
			return new RestServiceException(RestExceptionCode.BAD_REQUEST_SLM_SERVER_NOT_AVAILABLE);
		default:
			return new RestServiceException(RestExceptionCode.BAD_REQUEST_SLM_COMMON_ERROR, String.valueOf(rtn));
		}
	}

	private String getProductCode(String licenseKey) {
		// StringUtils.left is null-safe: a null key gives null, and a key shorter than six
		// characters is returned whole. Example: "ABCDEFGH" gives "ABCDEF", and "ABC" gives "ABC".
		return StringUtils.left(licenseKey, 6);
	}

	private String readActivationKey(MultipartFile file) throws Exception {
		// Reads the whole upload into memory and trims surrounding whitespace, so a trailing line
		// break in the file is dropped. Example: "KEY\r\n" becomes "KEY".
		return new String(file.getBytes(), StandardCharsets.UTF_8).trim();
	}

	private <T> List<T> fromJson(JSONArray array, Type listType) {
		// A null reply yields an empty list rather than null; otherwise the array is written out
		// as JSON text and parsed by Gson into the requested list type, matching JSON keys to
		// field names.
		if (array == null) {
			return new ArrayList<T>();
		}
		return new Gson().fromJson(array.toString(), listType);
	}
}
