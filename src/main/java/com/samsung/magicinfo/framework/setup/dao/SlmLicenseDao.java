package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.setup.entity.CompanyInfoEntity;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseEntity;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseHistoryEntity;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseOrgEntity;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseStatusEntity;
import com.samsung.magicinfo.protocol.util.BeanUtils;
import com.samsung.magicinfo.restapi.user.dkms.PIIDataManager;
import com.samsung.magicinfo.restapi.user.dkms.PIIDataManagerImpl;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

/**
 * SlmLicenseDao is database access object for SLM licenses.
 *
 * @see SlmLicenseDaoMapper
 */
public class SlmLicenseDao extends SqlSessionBaseDao<SlmLicenseDaoMapper> {

	Logger logger = LoggingManagerV2.getLogger(SlmLicenseDao.class);

	/**
	 * Product codes whose per-organization assignment is checked by verifyAssignedLicenseInfo.
	 * Each one needs an entry in licenseTypeByProductCode.
	 */
	String[] productCodes = {"01015A", "01064A"};
	Map<String, List<String>> licenseTypeByProductCode = new HashMap<>();

	/**
	 * Both product codes currently accept only license type "11" for per-organization assignment.
	 */
	public SlmLicenseDao() {
		List<String> licenseTypeForNewUniversal = new ArrayList<>();
		licenseTypeForNewUniversal.add("11");
		List<String> licenseTypeForRms = new ArrayList<>();
		licenseTypeForRms.add("11");
		licenseTypeByProductCode.put("01015A", licenseTypeForNewUniversal);
		licenseTypeByProductCode.put("01064A", licenseTypeForRms);
	}

	/**
	 * add SLM Licence
	 *
	 * @param slmlicense SlmLicenseEntity
	 * @return true/false
	 * @throws SQLException
	 */
	public boolean addSlmLicenseInfo(SlmLicenseEntity slmlicense) throws SQLException {
		Timestamp currentTime = new Timestamp(Calendar.getInstance().getTimeInMillis());
		Integer retValue = this.getMapper().addSlmLicenseInfo(slmlicense, currentTime);

		// The mapper returns a row count. A count of zero is logged as a failure and returns
		// false. A null count would throw on unboxing.
		if(retValue > 0) {
			logger.debug("Log_License sql : insert success");
		}
		else {
			logger.error("Log_License sql : insert fail");
		}

		return retValue > 0;
	}

	/**
	 * add slm license for e2e
	 *
	 * @param slmlicense add slm license to db
	 * @param deviceId add deviceid to db
	 * @return true or not
	 * @throws SQLException
	 */
	public boolean addSlmLicenseInfoForE2E(SlmLicenseEntity slmlicense, String deviceId) throws SQLException {
		Timestamp currentTime = new Timestamp(Calendar.getInstance().getTimeInMillis());
		boolean retValue = this.getMapper().addSlmLicenseInfoForE2E(slmlicense, currentTime, deviceId);

		if(retValue) {
			logger.debug("Log_License sql : insert success deviceId = " + deviceId);
		}
		else {
			logger.error("Log_License sql : insert fail deviceId = " + deviceId);
		}

		return retValue;
	}

	/**
	 * update slm license info
	 * @param slmlicense
	 * @return
	 * @throws SQLException
	 */
	public boolean updateSlmLicenseInfo(SlmLicenseEntity slmlicense) throws SQLException
	{
		boolean cnt = this.getMapper().updateSlmLicenseInfo(slmlicense);
		if(cnt) {
			logger.error("Log_License sql : insert success.");
		}
		else {
			logger.error("Log_License sql : insert fail.");
		}
			return cnt;
	}

	/**
	 * update slm license info for e2e
	 * @param slmlicense
	 * @return
	 * @throws SQLException
	 */
	public boolean updateSlmLicenseInfoForE2E(SlmLicenseEntity slmlicense) throws SQLException
	{
		// The update runs before the null check. A null entity is therefore passed to the mapper
		// first, and only afterwards does this method report false.
		boolean cnt = this.getMapper().updateSlmLicenseInfoForE2E(slmlicense);
		if(slmlicense == null) {
			logger.error("Could not update license because lincese entity is null");
			return false;
		}
		if(cnt) {
			logger.error("Log_License sql : insert success");
		}
		else {
			logger.error("Log_License sql : insert fail. ");
		}
			return cnt;
	}

	/**
	 * extend slm license for E2E
	 * @param slmlicense
	 * @return
	 * @throws Exception
	 */
	public boolean extendSlmLicenseInfoForE2E(SlmLicenseEntity slmlicense) throws Exception {
		boolean cnt = this.getMapper().extendSlmLicenseInfoForE2E(slmlicense);

		if(cnt) {
			logger.error("extend_License sql : insert success. " + slmlicense.getDevice_id());
		}
		else {
			logger.error("extend_License sql : insert fail. " + slmlicense.getDevice_id());
		}
		return cnt;
	}


	/**
	 * get Activation key
	 * @param licenseKey
	 * @return
	 * @throws SQLException
	 */
	public String getActivationKey(String licenseKey) throws SQLException {
		return getMapper().getActivationKey(licenseKey);
	}


	/**
	 * delete slm license
	 * @param license_key license key
	 * @return
	 */
	public boolean deleteLicenseInfo(String license_key) throws SQLException {

		Integer res = getMapper().deleteLicenseInfo(license_key);

		if(res > 0) {
			logger.debug(" Log_License sql : Delete");
			return true;
		}
		else {
			logger.error(" Log_License sql : Failed to delete");
			return false;
		}
	}

	/**
	 * Delete mapping information of slm license and organization information by product code.
	 *
	 * <p>
	 *     When delete the slm license key, information of mapping the slm license and the organization should be deleted.
	 * </p>
	 *
	 * @see SlmLicenseDaoMapper#deleteMappingInfoOfSlmLicenseOrg(String)
	 *
	 * @param product_code product code of the slm license.
	 * @return true if deletion is successful. Otherwise, false.
	 * @throws SQLException in case of invalid product code
	 */
	public boolean deleteMappingInfoOfSlmLicenseOrg(String product_code) throws SQLException {
		return getMapper().deleteMappingInfoOfSlmLicenseOrg(product_code);
	}


	/**
	 * delete license info for e2e
	 * @param deviceId
	 * @return
	 */
	public boolean deleteLicenseInfoForE2EByDeviceId(String deviceId) throws SQLException {

		Integer res = getMapper().deleteLicenseInfoForE2EByDeviceId(deviceId);

		if(res > 0) {
			logger.debug(" Log_License sql : Delete");
			return true;
		}
		else {
			logger.error(" Log_License sql : Failed to delete");
			return false;
		}
	}

	/**
	 * delete all slm license info
	 * @return
	 * @throws SQLException
	 */
	public boolean deleteAllLicense() throws SQLException
	{
		boolean cnt = this.getMapper().deleteAllLicense();
		// A true result is logged at error level with a delete-error message, even though true is
		// also what the caller receives.
		if(cnt)
			logger.error(" Log_License sql : Delete error");

		return cnt;

	}

	/**
	 * 라이센스 목록을 가져온다.
	 * @param startPos  취득할 목록의 시작위치
	 * @param pageSize 취득할 목록의 개수
	 * @param condition 정렬(sort), 정렬방향(order) 등의 정렬 조건
	 * @return 현재 페이지의 list, 전체 카운트
	 * @throws SQLException
	 */
	public PagedListInfo<SlmLicenseEntity> getLicenseList(int startPos, int pageSize, Map condition ) throws SQLException
	{

		List<SlmLicenseEntity> result = null;

		int totCnt = 0;
		String sort = (String)condition.get("sort");
		String dir = (String)condition.get("order");

		// Both values are upper-cased only when sort and order are both non-empty. Otherwise they
		// are passed to the mapper unchanged, null included.
		if(sort != null && !sort.equals("") && dir != null && !dir.equals("")){
			sort = sort.toUpperCase();
			dir = dir.toUpperCase();
		}

		//해당 페이지의 데이터를 취득한다.
		startPos = startPos -1;
		result = this.getMapper().getLicenseList(startPos, pageSize, sort, dir);
		// The total is the count of all licenses and does not depend on the sort order.
		totCnt = this.getMapper().getLicenseListCount();

		return new PagedListInfo<SlmLicenseEntity>(result, totCnt);

	}

	/**
	 * 라이센스 목록을 가져온다. for E2E
	 * @param startPos  취득할 목록의 시작위치
	 * @param pageSize 취득할 목록의 개수
	 * @param condition 정렬(sort), 정렬방향(order), 검색어(search) 등의 정렬 및 검색 조건
	 * @return 현재 페이지의 list, 전체 카운트
	 * @throws SQLException
	 */
	public PagedListInfo<SlmLicenseEntity> getLicenseListForE2E(int startPos, int pageSize, Map condition ) throws SQLException
	{

		List<SlmLicenseEntity> result = null;

		int totCnt = 0;
		String sort = (String)condition.get("sort");
		String dir = (String)condition.get("order");
		String searchText = (String)condition.get("search");

		if(sort != null && !sort.equals("") && dir != null && !dir.equals("")){
			sort = sort.toUpperCase();
			dir = dir.toUpperCase();
		}

		// The search text is upper-cased, so the mapper is expected to match it
		// case-insensitively.
		if(searchText != null && !searchText.equals("")){
			searchText = searchText.toUpperCase();
		}

		//해당 페이지의 데이터를 취득한다.
		startPos = startPos -1;
		result = this.getMapper().getLicenseListForE2E(startPos, pageSize, sort, dir, searchText);
		// The total is counted without searchText, so it can exceed the number of filtered rows.
		totCnt = this.getMapper().getLicenseListCountForE2E();

		return new PagedListInfo<SlmLicenseEntity>(result, totCnt);

	}

	/**
	 * get Slm License
	 * @param license_key
	 * @return
	 * @throws SQLException
	 */
	public SlmLicenseEntity getSlmLicense(String license_key) throws SQLException {
		return this.getMapper().getSlmLicense(license_key);
	}


	/**
	 * get Slm License for E2E
	 * @param license_key
	 * @return
	 * @throws SQLException
	 */
	public SlmLicenseEntity getSlmLicenseForE2E(String license_key) throws SQLException {
		return this.getMapper().getSlmLicenseForE2E(license_key);
	}

	/**
	 * get Slm License for E2E by device_id
	 * @param deviceId
	 * @return
	 * @throws SQLException
	 */
	public SlmLicenseEntity getSlmLicenseForE2EByDeviceId(String deviceId) throws SQLException{
		return this.getMapper().getSlmLicenseForE2EByDeviceId(deviceId);
	}


	/**
	 * get all slm license
	 * @return
	 * @throws SQLException
	 */
	public List<SlmLicenseEntity> getAllSlmlLicense() throws SQLException
	{
		return (List<SlmLicenseEntity>) this.getMapper().getAllSlmlLicense();
	}

	/**
	 * get All Slm License for e2e
	 * @return
	 * @throws SQLException
	 */
	public List<SlmLicenseEntity> getAllSlmlLicenseForE2E() throws SQLException
	{
		return (List<SlmLicenseEntity>) this.getMapper().getAllSlmlLicenseForE2E();
	}

	/**
	 * get product code slm license
	 * @param product_code
	 * @return
	 * @throws SQLException
	 */
	public List<SlmLicenseEntity> getProductCodeSlmLicense(String product_code) throws SQLException
	{
		return (List<SlmLicenseEntity>) this.getMapper().getProductCodeSlmLicense(product_code);
	}

	/**
	 * 제품코드를 이용하여 라이센스 count를 얻어낸다.
	 * @param productCode 제품코드
	 * @return 라이센스 count
	 * @throws SQLException
	 */
	public int getCntSlmLicenseByProductCode(String productCode) throws SQLException {
		return this.getMapper().getCntSlmLicenseByProductCode(productCode);
	}

	/**
	 * 제품코드 및 라이센스 타입을 이용하여 라이센스 목록을 얻어낸다.
	 * @param productCode 제품코드
	 * @param licenseType 라이센스타입
	 * @return 해당하는 라이센스 목록
	 * @throws SQLException
	 */
	public List<SlmLicenseEntity> getCntSlmLicenseByProductCode(String productCode, String licenseType) throws SQLException {
		return this.getMapper().getCntSlmLicensebyProductCodeAndLicenseType(productCode, licenseType);
	}

	/**
	 * add device samples
	 * @param mac
	 * @param num
	 * @return
	 * @throws SQLException
	 */
	public boolean addDeviceSamples(String mac,int num) throws SQLException {

		// The first mapper call's result is ignored. Only the second statement's result decides
		// the return value. The same pattern holds for the two methods below.
		this.getMapper().addDeviceSamples(mac, num);
		return this.getMapper().addDeviceSamplesSql2(mac);

	}

	/**
	 * add soc device samples
	 * @param mac
	 * @param num
	 * @return
	 * @throws SQLException
	 */
	public boolean addSocDeviceSamples(String mac,int num) throws SQLException {

		this.getMapper().addSocDeviceSamples(mac, num);
		return this.getMapper().addSocDeviceSamplesSql2(mac);

	}

	/**
	 * add Lite device samples
	 * @param mac
	 * @param num
	 * @return
	 * @throws SQLException
	 */
	public boolean addLiteDeviceSamples(String mac, int num) throws SQLException {

		this.getMapper().addLiteDeviceSamples(mac, num);
		return this.getMapper().addLiteDeviceSamplesSql2(mac);

	}

	/**
	 * Test add slm license key
	 * @param slmLicenseKey
	 * @return
	 * @throws SQLException
	 */
	public boolean TestAddLicenseKey(String slmLicenseKey, String activationKey) throws SQLException {

		SlmLicenseEntity lic = new SlmLicenseEntity();
		lic.setActivation_key(activationKey);
		lic.setLicense_key(slmLicenseKey);
		lic.setLicense_type("11");
		lic.setMax_clients(100L);
		lic.setProduct_code("11111");
		lic.setProduct_name("test");

		return this.getMapper().TestAddLicenseKey(lic);

	}

	/**
	 * @return hw unique key
	 * @throws SQLException
	 */
	public String getHwUniqueKey() throws SQLException {
		String key = null;

		Map rtn = getMapper().getHwUniqueKey();
		// Returns null when no row exists, or when the row has no "hwunique_key" column value.
		if(rtn == null) return key;
		key = (String)rtn.get("hwunique_key");
		return key;
	}

	/**
	 * set hw unique key
	 * @param hwuniqueKey
	 * @return  500 : exception occured,   0 : success
	 */
	public int setHwUniqueKey(String hwuniqueKey) {
		// Returns 0 on success or 500 when an SQLException occurs. Other exceptions propagate to
		// the caller.
		int rtn = 0;

		try {
			getMapper().setHwUniqueKey(hwuniqueKey);
		} catch (SQLException e) {
			rtn = 500;
			logger.error("", e);
		}
		return rtn;
	}

	/**
	 * set slm license history
	 * @param licenseHis
	 * @throws SQLException
	 */
	public void setSlmLicenseHistory(SlmLicenseHistoryEntity licenseHis) throws SQLException
	{
		Timestamp currentTime  = new Timestamp(Calendar.getInstance().getTimeInMillis());
		this.getMapper().setSlmLicenseHistory(licenseHis, currentTime);
	}

	/**
	 * 모든 라이센스 변경이력을 가져온다.
	 * @return
	 * @throws SQLException
	 */
	public List<SlmLicenseHistoryEntity> getAllSlmLicenseHistory() throws SQLException {
		return (List<SlmLicenseHistoryEntity>) this.getMapper().getAllSlmLicenseHistory();
	}

	/**
	 * 모든 라이센스 변경이력을 가져온다.
	 * @param startPoint
	 * @return
	 * @throws SQLException
	 */
	public List<SlmLicenseHistoryEntity> getAllSlmLicenseHistory(int startPoint) throws SQLException {
		// The page size is fixed at 25 rows starting from startPoint.
		return (List<SlmLicenseHistoryEntity>) this.getMapper().getAllSlmLicenseHistoryByPageNumber(25, startPoint);
	}

	/**
	 * 라이센스 변경이력의 개수를 가져온다.
	 * @return 이력의 개수 (SQLException 발생시 0을 반환)
	 */
	public int getCntSlmLicenseHistory() {
		try {
			return this.getMapper().getCntSlmLicenseHistory();
		} catch (SQLException e) {
			// An SQLException reads as zero history rows, so callers cannot tell a failure from an
			// empty history.
			return 0;
		}
	}

	/**
	 * 라이센스 변경이력을 라이센스로 조회한다.
	 * @param licenseKey
	 * @return
	 * @throws SQLException
	 */
	public SlmLicenseHistoryEntity getSlmLicenseHistory(String licenseKey) throws SQLException {
		return (SlmLicenseHistoryEntity) this.getMapper().getSlmLicenseHistory(licenseKey);
	}

	/**
	 * 모든 slm license history에 대한 개수를 리턴한다.
	 * @return
	 * @throws SQLException
	 */
	public int getCntAllSlmLicenseHistoryForE2E() throws SQLException {
		return this.getMapper().getCntAllSlmLicenseHistoryForE2E();
	}

	/**
	 * 모든 라이센스 변경이력을 가져온다. for E2E
	 * @param startPoint
	 * @return
	 * @throws SQLException
	 */
	public List<SlmLicenseHistoryEntity> getAllSlmLicenseHistoryForE2E(int startPoint) throws SQLException {
		// The page size is fixed at 10 rows for the E2E history queries.
		return (List<SlmLicenseHistoryEntity>) this.getMapper().getAllSlmLicenseHistoryForE2E(10, startPoint);
	}

	/**
	 * 특정 단말에 대한 E2E slm히스토리 개수를 리턴한다.
	 * @param deviceId
	 * @return
	 * @throws SQLException
	 */
	public int getCntSlmLicenseHistoryForE2EByDeviceId(String deviceId) throws SQLException {
		return this.getMapper().getCntSlmLicenseHistoryForE2EByDeviceId(deviceId);
	}

	/**
	 * 특정 단말의 slm license history를 리턴한다.
	 * @param deviceId
	 * @param startPoint
	 * @return
	 * @throws SQLException
	 */
	public List<SlmLicenseHistoryEntity> getSlmLicenseHistoryForE2EByDeviceId(String deviceId, int startPoint) throws SQLException {
		return (List<SlmLicenseHistoryEntity>) this.getMapper().getSlmLicenseHistoryForE2EByDeviceId(deviceId, 10, startPoint);
	}



	/**
	 * 라이센스 갯수를 반환한다.
	 * @return 라이센스 수, 0일때 에러인지 라이센스가 없는지 확인 필요
	 * @throws SQLException
	 */
	public int getCntSlmlicense() throws SQLException {
		return this.getMapper().getCntSlmlicense();
	}

	/**
	 * 라이센스의 제품코드와 라이센스 타입에서 해당하는 제품 수를 반환
	 * @param product_code
	 * @param license_type
	 * @return
	 * @throws SQLException
	 */
	public int getLicenseFromProductAndType(String product_code, String license_type) throws SQLException {
		return this.getMapper().getLicenseFromProductAndType(product_code, license_type);
	}

	/**
	 * 라이센스 사용중인 상태 업데이트 한다.
	 * @param license_key
	 * @return
	 * @throws SQLException
	 */
	public boolean setValid(String license_key, boolean isValid) throws SQLException {
		return this.getMapper().setValid(license_key, isValid);
	}

	/**
	 * 라이센스 상태 저장
	 * @param status
	 * @return
	 * @throws SQLException
	 */
	public boolean addLicenseStatus(SlmLicenseStatusEntity status) throws SQLException {
		return this.getMapper().addLicenseStatus(status);
	}

	/**
	 * 라이센스 상태 리스트 가져오기
	 * @return
	 * @throws SQLException
	 */
	public List<SlmLicenseStatusEntity> getListLicenseStatus() throws SQLException {
		return this.getMapper().getListLicenseStatus();
	}

	/**
	 * 해당 라이센스 코드의 상태검사 한다.
	 * @param product_code 라이센스 코드
	 * @return 라이센스 상태 코드
	 * @throws SQLException
	 */
	public int chkLicenseStatus(String product_code) throws SQLException {
		return this.getMapper().chkLicenseStatus(product_code);
	}

	/**
	 * 해당 라이센스 코드의 라이센스 상태정보를 삭제한다.
	 * @param product_code
	 * @return
	 * @throws SQLException
	 */
	public boolean delLicenseStatus(String product_code) throws SQLException {
		return this.getMapper().delLicenseStatus(product_code);
	}

	/**
	 * 특정 라이센스의 상태를 가져온다.
	 * @param product_code
	 * @return
	 * @throws SQLException
	 */
	public SlmLicenseStatusEntity getLicenseStaus(String product_code) throws SQLException {
		return this.getMapper().getLicenseStaus(product_code);
	}

	/**
	 * @param productCodeList 제품코드 리스트, 조회대상을 추가한다.
	 * @return 제품코드별 라이센스 카운트
	 * @throws SQLException
	 */
	public List<SlmLicenseEntity> getCntSlmLicensebyProductCodeList(List<String> productCodeList) throws SQLException {
		return this.getMapper().getCntSlmLicensebyProductCodeList(productCodeList);
	}

	/**
	 * 회사정보 가져오기
	 * @return
	 * @throws SQLException
	 */
	public CompanyInfoEntity getCompanyInfo() throws SQLException {
		CompanyInfoEntity companyInfo = this.getMapper().getCompanyInfo();
		// The bean is looked up even when no company row exists. Email, phone and address are
		// stored encrypted and are decrypted before the entity is returned.
		PIIDataManager piiDataManager = (PIIDataManagerImpl)BeanUtils.getBean("PIIDataManager");
		if(companyInfo != null){
			companyInfo.setEmail(piiDataManager.decryptData(companyInfo.getEmail()));
			companyInfo.setPhone(piiDataManager.decryptData(companyInfo.getPhone()));
			companyInfo.setAddress(piiDataManager.decryptData(companyInfo.getAddress()));
		}

		return companyInfo;
	}

	/**
	 * 회사정보 넣기
	 * @param companyInfoEntity
	 * @return
	 * @throws SQLException
	 */
	public boolean insertCompanyInfo(CompanyInfoEntity companyInfoEntity) throws SQLException {
		// Keeps at most one company row. The delete runs outside a transaction, so if the insert
		// fails the old row is already gone.
		this.getMapper().deleteCompanyInfo();

		return this.getMapper().insertCompanyInfo(companyInfoEntity);
	}

	/**
	 * 회사정보 수정
	 * @param companyInfoEntity
	 * @return
	 * @throws SQLException
	 */
	public boolean setCompanyInfo(CompanyInfoEntity companyInfoEntity) throws SQLException {
		return this.getMapper().setCompanyInfo(companyInfoEntity);
	}

	/**
	 * set slm license history for e2e
	 * @param licenseHis
	 * @throws SQLException
	 */
	public void setSlmLicenseHistoryForE2E(SlmLicenseHistoryEntity licenseHis) throws SQLException {
		Timestamp currentTime  = new Timestamp(Calendar.getInstance().getTimeInMillis());
		this.getMapper().setSlmLicenseHistoryForE2E(licenseHis, currentTime);
	}

	/**
	 * 제품코드에 연동할 단말타입 추가
	 * @param productCode
	 * @param productName
	 * @param deviceTypeList
	 * @return
	 * @throws SQLException
	 */
	public boolean addDeviceTypeListByProductCode(String productCode, String productName, String deviceTypeList) throws SQLException {
		return this.getMapper().addDeviceTypeListByProductCode(productCode, productName, deviceTypeList);
	}

	/**
	 * 제품코드에 연동할 단말타입 갱신
	 * @param productCode
	 * @param deviceTypeList
	 * @return
	 * @throws SQLException
	 */
	public boolean updateDeviceTypeListByProductCode(String productCode, String deviceTypeList) throws SQLException {
		return this.getMapper().updateDeviceTypeListByProductCode(productCode, deviceTypeList);
	}

	/**
	 * 전체 SLM 라이센스 정보와 조직에 할당된 정보를 연계하여 가져오기.
	 *
	 * @return MultiResourceLicense, Rms에 대한 SLM 라이센스 정보와 조직에 할당된 정보를 연계한 리스트.
	 * @throws SQLException SQL exception on sql execution.
	 */
	public List<SlmLicenseOrgEntity> getLicenseInfoAssignedToOrganization() throws SQLException {
		return this.getMapper().getLicenseInfoAssignedToOrganization();
	}

	/**
	 * 전체 SLM 라이센스 정보와 조직에 할당된 정보를 연계하여 가져오기.
	 *
	 * @param orgName Name of the organization.
	 * @return MultiResourceLicense, Rms에 대한 SLM 라이센스 정보와 조직에 할당된 정보를 연계한 리스트.
	 * @throws SQLException SQL exception on sql execution.
	 */
    public List<SlmLicenseOrgEntity> getLicenseInfoAssignedToOrganizationWithOrgName(String orgName) throws SQLException {
		return this.getMapper().getLicenseInfoAssignedToOrganizationWithOrgName(orgName);
	}


	/**
	 * 조직의 slm 할당 라이센스 정보를 수정합니다.
	 * @param slmLicenseOrgEntities 이 파라미터는 아래 예시 처럼 주어집니다.
	 *                              <pre>
	 *                              [
	 *                              {
	 *                              "product_code" : "01015A",
	 *                              "organization_id" : 1,
	 *                              "assigned" : false,
	 *                              "max_license_count" : 3
	 *                              }, ...
	 *                              ]
	 *                              </pre>
	 * @return true if all requests are made correctly.
	 * @throws SQLException sql exception
	 * @throws RuntimeException if the assigned license counts exceed the available licenses
	 */
	public boolean editLicenseInfoAssignedToOrganization(List<SlmLicenseOrgEntity> slmLicenseOrgEntities) throws SQLException {

		// Auto-commit is off so that all deletes, updates and inserts, and the check that follows,
		// commit or roll back as one unit.
		SqlSession sqlSession = openNewSession(false);
		SlmLicenseDaoMapper slmLicenseDaoMapper = getMapper(sqlSession);
		try {
			for (SlmLicenseOrgEntity slmLicenseOrgEntity : slmLicenseOrgEntities) {
				// An unassigned entry deletes the org's limit for that product code. An assigned
				// entry runs both an update and an add with the same values, so the mapper
				// statements must tolerate a row that already exists or does not exist yet.
				if (!slmLicenseOrgEntity.isAssigned()) {
					slmLicenseDaoMapper.deleteMaxLicenseCount(slmLicenseOrgEntity.getProduct_code(),
							slmLicenseOrgEntity.getOrganization_id());
				} else {
					slmLicenseDaoMapper.updateMaxLicenseCount(slmLicenseOrgEntity.getProduct_code(),
							slmLicenseOrgEntity.getOrganization_id(),
							slmLicenseOrgEntity.getMax_license_count());
					slmLicenseDaoMapper.addOrgSlmLicenseInfo(slmLicenseOrgEntity.getProduct_code(),
							slmLicenseOrgEntity.getOrganization_id(),
							slmLicenseOrgEntity.getMax_license_count());
				}
			}

			// The result of this query is discarded. The verify step below runs the same query
			// itself.
			slmLicenseDaoMapper.getLicenseInfoAssignedToOrganization();

			// The check must run before the commit. A failed check rolls back every change in this
			// call and throws a RuntimeException with no message, which is not an SQLException, so
			// the catch below does not handle it.
			if(!verifyAssignedLicenseInfo(slmLicenseDaoMapper)) {
				sqlSession.rollback();
				throw new RuntimeException();
			}

			sqlSession.commit();
		} catch (SQLException throwable) {
				sqlSession.rollback();
				throw throwable;
		}
		finally {

			sqlSession.close();
		}
		return true;
	}

	/**
	 * Runs on the caller's uncommitted session, so the sums already include the edits made in that
	 * transaction. Returns false when any product code in productCodes is over-assigned.
	 */
	private boolean verifyAssignedLicenseInfo(SlmLicenseDaoMapper slmLicenseDaoMapper) throws SQLException {
		List<SlmLicenseOrgEntity> licenseInfoAssignedToOrganization = slmLicenseDaoMapper.getLicenseInfoAssignedToOrganization();

		Map<String, Long> numAssignedLicense = new HashMap<>();
		Map<String, Long> numUsingCommonLicense = new HashMap<>();
		for(String productCode : productCodes) {
			numAssignedLicense.put(productCode, 0L);
			numUsingCommonLicense.put(productCode, 0L);
		}

		for(SlmLicenseOrgEntity slmLicenseOrgEntity : licenseInfoAssignedToOrganization) {
			long max_license_count = slmLicenseOrgEntity.getMax_license_count();
			long used_license_count = slmLicenseOrgEntity.getUsed_license_count();
			String productCode = slmLicenseOrgEntity.getProduct_code();

			Long sumAssignedLicense = numAssignedLicense.get(productCode);
			// Rows whose product code is not in productCodes are skipped. Both maps share the same
			// keys, so the second lookup below is never null.
			if(sumAssignedLicense == null) continue;
			// A limit of zero or less means the org has no fixed share. It adds nothing to the
			// assigned total.
			sumAssignedLicense += max_license_count > 0 ? max_license_count : 0;
			numAssignedLicense.put(productCode, sumAssignedLicense);

			Long sumUsingCommonLicense = numUsingCommonLicense.get(productCode);
			// An org with a positive limit reserves its whole limit from the common pool. An org
			// without one counts only what it is using now.
			sumUsingCommonLicense += max_license_count > 0 ? max_license_count : used_license_count;
			numUsingCommonLicense.put(productCode, sumUsingCommonLicense);
		}

		for(String productCode : productCodes) {
			// Each org's limit is checked against the licenses of the types listed for its product
			// code, here only type "11". The total license count for the product code bounds
			// shared use. A product code with no entry in the map passes null as the type list.
			int cntSlmLicenseByProductCodeForAssigningLicenseEachOrganization = slmLicenseDaoMapper.getCntSlmLicenseByProductCodeForAssigningLicenseEachOrganization(productCode, licenseTypeByProductCode.get(productCode));
			int cntSlmLicenseByProductCode = this.getCntSlmLicenseByProductCode(productCode);
			// For each product code, orgs with a positive limit must together fit within the
			// licenses of the allowed types. A second check: those limits plus the usage of orgs
			// with no limit must fit within all licenses of that code. Example: 10 licenses, two
			// orgs limited to 4 and 3, one unlimited org using 4. The first sum is 7, which fits.
			// The second is 11, so the edit fails.
			if((cntSlmLicenseByProductCodeForAssigningLicenseEachOrganization < numAssignedLicense.get(productCode))
			|| (cntSlmLicenseByProductCode < numUsingCommonLicense.get(productCode))) {
				return false;
			}
		}

		return true;
	}

}
