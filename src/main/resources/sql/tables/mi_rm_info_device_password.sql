-- The password of a device's WS-Security username token, stored Base64-encoded (PasswordCache, PasswordDAO).
CREATE TABLE mi_rm_info_device_password (
	device_id VARCHAR(100) PRIMARY KEY,
	device_passwd VARCHAR(500)
);
