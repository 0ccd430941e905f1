/*
 * Empty deprecated service interface that declares no operations.
 */
package com.samsung.magicinfo.restapi.user.service;

@Deprecated
public interface V2UserLdapSyncListAjaxService {

}
