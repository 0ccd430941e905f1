-- LDAP organizations synchronized into user groups, with what the synchronized users get.
CREATE TABLE mi_user_info_ldap_sync (
	id BIGINT PRIMARY KEY,
	group_id BIGINT NOT NULL,
	role_id BIGINT,
	ldap_group VARCHAR(1000),
	content_approver VARCHAR(1) DEFAULT 'N',
	notification_setting VARCHAR(1000),
	last_sync_time TIMESTAMP
);
