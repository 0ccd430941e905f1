/*
 * Declares the LDAP organization operations the REST layer calls: a paged sync list, reading,
 * creating and editing an LDAP organization, checking local and remote organizations, bulk
 * deletion and sync start, listing remote groups and organizations, reading server setup and
 * searching LDAP users. Both bulk calls take a V2LdapOrganizationIds body and answer with a
 * V2CommonBulkResultResource of successes and failures.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2ListQueryFilter;
import com.samsung.magicinfo.restapi.user.model.V2LdapCheckGroupResource;
import com.samsung.magicinfo.restapi.user.model.V2LdapGroupDetailResource;
import com.samsung.magicinfo.restapi.user.model.V2LdapGroupParam;
import com.samsung.magicinfo.restapi.user.model.V2LdapGroupResource;
import com.samsung.magicinfo.restapi.user.model.V2LdapOrganizationIds;
import com.samsung.magicinfo.restapi.user.model.V2LdapOrganizationName;
import com.samsung.magicinfo.restapi.user.model.V2LdapSearchUserParam;
import com.samsung.magicinfo.restapi.user.model.V2LdapServerSetupResource;
import com.samsung.magicinfo.restapi.user.model.V2LdapUserOrgListsResource;
import com.samsung.magicinfo.restapi.user.model.V2LdapUserResource;
import com.samsung.magicinfo.restapi.user.model.V2RemoteLdapOrganizationData;
import com.samsung.magicinfo.restapi.user.model.V2UserLdapSyncListsResource;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.sql.SQLException;
import java.util.List;

/**
 * LDAP organizations: synchronization list, create, edit, check, delete and start of a sync,
 * and LDAP user search.
 */
public interface V2LdapUserService {

	public V2PageResource<V2UserLdapSyncListsResource> ldapSyncListAjax(V2ListQueryFilter filter) throws Exception;

	public V2LdapGroupResource editLdap(String ldapOrganizationId, V2LdapGroupParam body) throws Exception;

	/**
	 * The local check takes a numeric group id, while the remote check takes an organization name
	 * body and declares no checked exception.
	 */
	public V2LdapCheckGroupResource ldapOrganizationCheck(Long groupId) throws Exception;

	public V2LdapCheckGroupResource remoteLdapOrganizationCheck(V2LdapOrganizationName body);

	/**
	 * Deletion reports failures as V2CommonDeleteFail entries, whereas startLdapSync's failure
	 * list holds plain strings.
	 */
	public V2CommonBulkResultResource<String, V2CommonDeleteFail> ldapSyncDelete(V2LdapOrganizationIds body);

	public V2LdapGroupDetailResource editLdapSync(String ldapOrganizationId) throws Exception;

	public V2LdapGroupResource createLdap(V2LdapGroupParam body) throws Exception;

	public V2LdapUserOrgListsResource addOrganization();

	/**
	 * These lookups take the group id as a String; getLdapGroupList may throw any Exception, the
	 * two after it only SQLException.
	 */
	public List<V2RemoteLdapOrganizationData> getLdapGroupList(String groupId) throws Exception;

	public V2LdapUserOrgListsResource getLdapOrgList(String groupId) throws SQLException;

	public List<V2LdapUserResource> searchLDAPUser(V2LdapSearchUserParam body) throws SQLException;

	public V2CommonBulkResultResource<String, String> startLdapSync(V2LdapOrganizationIds body);

	public V2LdapServerSetupResource getServerSetup(String groupId) throws SQLException;
}
