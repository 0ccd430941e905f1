/*
 * Declares the current user's own-account operations: reading and updating account details,
 * checking a given password, and withdrawing the account.
 */
package com.samsung.magicinfo.restapi.setting.service;

import com.samsung.magicinfo.restapi.setting.model.V2SettingMyAccountResource;

public interface V2SettingMyAccountService {
	public V2SettingMyAccountResource getMyInformation() throws Exception;
	public V2SettingMyAccountResource updateMyInformation(V2SettingMyAccountResource myAccountResource) throws Exception;
	public Boolean checkPassword(String password) throws Exception;
	public Boolean withdrawMyAccount() throws Exception;

}
