/*
 * Declares the MyBatis statements for per-organization LDAP settings and their organization
 * mappings. LdapServerDao passes 0L as org_id, the server-wide setting, when separate settings are
 * off or the organization uses the server setting. Reads and deletes bind org_id, while update and
 * insert bind orgId, rootDn, managerDn and managerPass.
 */
package com.samsung.magicinfo.framework.setup.dao;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface LdapServerDaoMapper {
	List<Map> getLdapServerInfo() throws SQLException;
	Map getLdapServerInfoByOrgId(@Param("org_id") Long orgId) throws SQLException;
	/**
	 * LdapServerDao treats any count above zero as configured.
	 */
	int getLdapServerStatus(@Param("org_id") Long orgId) throws SQLException;
	int updateLdapServerInfo(@Param("orgId") Long orgId, @Param("server") String server, @Param("rootDn") String rootDn, @Param("managerDn") String managerDn, @Param("managerPass") String managerPass) throws SQLException;
	int insertLdapServerInfo(@Param("orgId") Long orgId, @Param("server") String server, @Param("rootDn") String rootDn, @Param("managerDn") String managerDn, @Param("managerPass") String managerPass) throws SQLException;
	// del config
	int deleteLdapServerInfo(@Param("org_id") Long orgId) throws SQLException;
	// add mapping
	int insertLdapMappingAllOrg(@Param("id") Long id) throws SQLException;
	int insertLdapMappingOrg(@Param("ldap_id") Long ldapId, @Param("org_id") Long orgId) throws SQLException;
	// del mapping
	int deleteLdapMappingOrg(@Param("org_id") Long orgId) throws SQLException;

}
