/*
 * Self sign-up contract: one call checks whether a requested user id is taken, the other creates
 * the account and returns it.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.magicinfo.restapi.user.model.V2SignUpUserInfoResource;
import com.samsung.magicinfo.restapi.user.model.V2UserResource;

public interface V2SignupService {
	void checkUserIdIsDuplicated(V2SignUpUserInfoResource userResource) throws Exception;
	V2UserResource createUserSignUp(V2SignUpUserInfoResource userResource) throws Exception;
}
