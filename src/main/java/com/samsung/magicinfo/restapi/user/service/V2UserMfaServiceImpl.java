/*
 * Resets multi-factor authentication for a user id by removing the user's registered devices and
 * then clearing the stored secret key. resetMfa is gated by write or approval authority and
 * delegates to resetMyMfa. resetMyMfa carries no @PreAuthorize of its own, so both paths run the
 * same steps.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2UserMfaService")
@Transactional
public class V2UserMfaServiceImpl implements V2UserMfaService {

	/**
	 * 2차 인증 초기화
	 * 
	 * @param userId
	 * @return ResponseBody
	 */
	@PreAuthorize("hasAnyAuthority( 'User Write Authority', 'User Approval Authority')")
	@Override
	public ResponseBody resetMfa(String userId) {
		return resetMyMfa(userId);
	}

	/**
	 * 2차 인증 설정 초기화
	 * 
	 * @param userId
	 * @return ResponseBody
	 */
	@Override
	public ResponseBody resetMyMfa(String userId) {
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("2.0");

		UserInfo userInfo = UserInfoImpl.getInstance();

		// Devices are deleted before the key is set to null. Any exception from either step is
		// replaced with a RestServiceException carrying UNAUTHORIZED_NOT_FOUND_USER_DETAIL, and
		// the caught exception is not passed along.
		try {
			userInfo.deleteUserDeviceByUserId(userId);
			userInfo.setUserSecretKey(userId, null);
		} catch (Exception e) {
			throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
		}

		responseBody.setStatus("Success");
		return responseBody;
	}
}
