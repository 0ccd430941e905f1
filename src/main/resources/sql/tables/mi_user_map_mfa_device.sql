-- The browsers/devices each user has proved with a one-time password (UserAuthDevice).
CREATE TABLE mi_user_map_mfa_device (
	auth_device_id BIGINT PRIMARY KEY,
	user_id VARCHAR(100) NOT NULL,
	auth_enable BOOLEAN DEFAULT FALSE,
	auth_device_name VARCHAR(200),
	secret_key VARCHAR(200),
	create_date TIMESTAMP,
	expired_date TIMESTAMP,
	latest_date TIMESTAMP,
	os_name VARCHAR(100),
	os_version VARCHAR(100),
	browser_name VARCHAR(100),
	browser_version VARCHAR(100)
);
