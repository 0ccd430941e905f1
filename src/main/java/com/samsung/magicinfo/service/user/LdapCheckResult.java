/*
 * Carries the outcome of an LDAP login check: the user id and password, whether login is allowed,
 * whether the match was ambiguous, and an integer result code. All values are set once in the
 * constructor and only read through getters.
 */
package com.samsung.magicinfo.service.user;

public class LdapCheckResult {
    private String userId;
    private String password;
    private boolean canLogin;
    private boolean ambiguous;
    private int ldapLoginResult;

    public LdapCheckResult(String userId, String password, boolean canLogin, boolean ambiguous, int ldapLoginResult) {
        this.userId = userId;
        this.password = password;
        this.canLogin = canLogin;
        this.ambiguous = ambiguous;
        this.ldapLoginResult = ldapLoginResult;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }

    public boolean isCanLogin() {
        return canLogin;
    }

    public boolean isAmbiguous() {
        return ambiguous;
    }

    public int getLdapLoginResult() {
        return ldapLoginResult;
    }
}
