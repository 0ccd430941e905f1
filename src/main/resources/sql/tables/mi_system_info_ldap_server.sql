-- LDAP server settings per organization (0 = the server-wide setting); the manager password is stored encrypted.
CREATE TABLE mi_system_info_ldap_server (
	org_id BIGINT PRIMARY KEY,
	ldap_server VARCHAR(500),
	ldap_root_dn VARCHAR(500),
	ldap_manager_dn VARCHAR(500),
	ldap_manager_password VARCHAR(500),
	-- encryption version of ldap_manager_password (SecurityUtils.getDecryptionPassword: 1 = EncryptionManagerImpl,
	-- which the settings service writes with)
	ldap_enc_version INTEGER DEFAULT 1
);
