/*
 * Encrypts personal fields in place, or decrypts them back, across three stores: user records, the
 * single company info record and notification user history rows. Both public methods walk the
 * stores in the same order: users from UserInfo, then company info from the license manager, then
 * history rows. Each value goes through PIIDataManager and is written back with its key unchanged.
 * Encryption passes a field tag ("name", "email", "phone", "address") with each value, while
 * decryption passes only the value. The two DAO fields are replaced with new instances on every
 * call before use.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.magicinfo.framework.setup.dao.NotificationHistoryDao;
import com.samsung.magicinfo.framework.setup.dao.SlmLicenseDao;
import com.samsung.magicinfo.framework.setup.entity.CompanyInfoEntity;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.restapi.user.dkms.PIIDataManager;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Each public method runs inside a Spring-managed transaction and requires one of two user
 * authorities.
 */
@Service("V2PIIMigrationService")
@Transactional
public class V2PIIMigrationServiceImpl implements V2PIIMigrationService {

	@Autowired
	private PIIDataManager piiDataManager;


	/**
	 * Encrypts every stored PII value; mobile numbers share the "phone" tag with phone numbers, so
	 * the four user fields use only three tags.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Write Authority','User Approval Authority')")
	public void PIIDataMigrator() throws Exception {

		UserInfo userInfo = UserInfoImpl.getInstance();
		List<User> userList = userInfo.getAllUserListToMigrate();
		for(int i = 0; i < userList.size(); i++){
			User user = userList.get(i);
			user.setUser_name(piiDataManager.encryptData(user.getUser_name(), "name"));
			user.setEmail(piiDataManager.encryptData(user.getEmail(), "email"));
			user.setPhone_num(piiDataManager.encryptData(user.getPhone_num(), "phone"));
			user.setMobile_num(piiDataManager.encryptData(user.getMobile_num(), "phone"));
			// Writes the whole user back, so fields not touched above are stored with the values
			// just read.
			userInfo.migrateUser(user);
		}

		// Company info is read through the license manager singleton but written through a freshly
		// built SlmLicenseDao.
		SlmLicenseManagerImpl comapnyInfo = SlmLicenseManagerImpl.getInstance();
		licenseDao = new SlmLicenseDao();
		CompanyInfoEntity company = comapnyInfo.getCompanyInfo();
		// With no company record this step is skipped and history rows are still processed.
		if(company != null){
			company.setPhone(piiDataManager.encryptData(company.getPhone(), "phone"));
			company.setAddress(piiDataManager.encryptData(company.getAddress(), "address"));
			company.setEmail(piiDataManager.encryptData(company.getEmail(), "email"));
			licenseDao.setCompanyInfo(company);
		}

		notificationHistoryDao = new NotificationHistoryDao();
		List<Map> notificationUserHistoryList = notificationHistoryDao.getAllNotificationUserHistory();
		for(int i = 0; i < notificationUserHistoryList.size(); i++){
			// Each history row needs history_id stored as a Long and non-null user_id and email
			// values; rows are keyed by history id plus user id on write.
			Long historyId = ((Long) notificationUserHistoryList.get(i).get("history_id")).longValue();
			String userId = notificationUserHistoryList.get(i).get("user_id").toString();
			String email = notificationUserHistoryList.get(i).get("email").toString();
			notificationHistoryDao.setUserNotificationHistory(historyId, userId, piiDataManager.encryptData(email,"email"));
		}
	}

	/**
	 * Reverses PIIDataMigrator field for field and store for store, calling decryptData without
	 * tags.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Write Authority','User Approval Authority')")
	public void PIIDataRollBack() throws Exception {

		UserInfo userInfo = UserInfoImpl.getInstance();
		List<User> userList = userInfo.getAllUserListToMigrate();
		for(int i = 0; i < userList.size(); i++){
			User user = userList.get(i);
			user.setUser_name(piiDataManager.decryptData(user.getUser_name()));
			user.setEmail(piiDataManager.decryptData(user.getEmail()));
			user.setPhone_num(piiDataManager.decryptData(user.getPhone_num()));
			user.setMobile_num(piiDataManager.decryptData(user.getMobile_num()));
			userInfo.migrateUser(user);
		}

		SlmLicenseManagerImpl comapnyInfo = SlmLicenseManagerImpl.getInstance();
		licenseDao = new SlmLicenseDao();
		CompanyInfoEntity company = comapnyInfo.getCompanyInfo();
		if(company != null){
			company.setPhone(piiDataManager.decryptData(company.getPhone()));
			company.setAddress(piiDataManager.decryptData(company.getAddress()));
			company.setEmail(piiDataManager.decryptData(company.getEmail()));
			licenseDao.setCompanyInfo(company);
		}

		notificationHistoryDao = new NotificationHistoryDao();
		List<Map> notificationUserHistoryList = notificationHistoryDao.getAllNotificationUserHistory();
		for(int i = 0; i < notificationUserHistoryList.size(); i++){
			Long historyId = ((Long) notificationUserHistoryList.get(i).get("history_id")).longValue();
			String userId = notificationUserHistoryList.get(i).get("user_id").toString();
			String email = notificationUserHistoryList.get(i).get("email").toString();
			notificationHistoryDao.setUserNotificationHistory(historyId, userId, piiDataManager.decryptData(email));
		}

	}

	/**
	 * Both stay null until a migrate or rollback call assigns them.
	 */
	SlmLicenseDao licenseDao = null;
	NotificationHistoryDao notificationHistoryDao = null;
}
