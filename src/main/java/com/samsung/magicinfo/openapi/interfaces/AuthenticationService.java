/*
 * Declares token operations: getting a token for a UserContainer and role, logging a token out,
 * processing a token, and getting a string list.
 */
package com.samsung.magicinfo.openapi.interfaces;

import com.samsung.magicinfo.auth.UserContainer;

import java.util.List;

public interface AuthenticationService{
    String getAuthToken(UserContainer uc, String role);
    void setLogout(String token);
    String inspireToken(String token);
    List<String> getClassList(String string, String CLASS_LIST_REQUEST_URI);
}
