-- Settings of contents fetched from a CIFS share and refreshed every refresh_interval minutes.
-- cifs_user_password is stored Base64-encoded, as the callers hand it over.
CREATE TABLE mi_cms_info_cifs_setting (
	content_id VARCHAR(100) PRIMARY KEY,
	content_name VARCHAR(500),
	server_ip VARCHAR(200),
	cifs_user_id VARCHAR(200),
	cifs_user_password VARCHAR(500),
	remote_dir VARCHAR(1000),
	refresh_interval BIGINT,
	can_refresh VARCHAR(1) DEFAULT 'Y',
	login_retry_max_count BIGINT DEFAULT 0,
	login_retry_count BIGINT DEFAULT 0,
	can_login_retry VARCHAR(1) DEFAULT 'N',
	is_ready_for_next_thread VARCHAR(1) DEFAULT 'Y',
	is_deleted VARCHAR(1) DEFAULT 'N'
);
