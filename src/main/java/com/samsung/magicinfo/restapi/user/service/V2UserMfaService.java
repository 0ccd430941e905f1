/*
 * Declares two operations that reset a user's multi-factor authentication by user id.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.common.model.ResponseBody;

public interface V2UserMfaService {
    public ResponseBody resetMfa(String userId);
    public ResponseBody resetMyMfa(String userId);
}
