-- The device groups that users of an LDAP synchronization may use.
CREATE TABLE mi_user_map_ldap_sync_device_group (
	ldap_sync_id BIGINT NOT NULL,
	device_group_id BIGINT NOT NULL,
	PRIMARY KEY (ldap_sync_id, device_group_id)
);
