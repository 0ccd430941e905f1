-- Settings of contents fetched from an FTP folder and refreshed every refresh_interval minutes.
-- ftp_user_password is stored Base64-encoded, as the callers hand it over.
CREATE TABLE mi_cms_info_ftp_setting (
	content_id VARCHAR(100) PRIMARY KEY,
	content_name VARCHAR(500),
	server_ip VARCHAR(200),
	server_port INTEGER,
	ftp_user_id VARCHAR(200),
	ftp_user_password VARCHAR(500),
	ftp_path VARCHAR(1000),
	refresh_interval BIGINT,
	is_ssl VARCHAR(1) DEFAULT 'N',
	can_refresh VARCHAR(1) DEFAULT 'Y',
	login_retry_max_count BIGINT DEFAULT 0,
	login_retry_count BIGINT DEFAULT 0,
	can_login_retry VARCHAR(1) DEFAULT 'N',
	is_ready_for_next_thread VARCHAR(1) DEFAULT 'Y',
	is_deleted VARCHAR(1) DEFAULT 'N'
);
