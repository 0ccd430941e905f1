-- The server's secret of HMAC sign-ins, and the key of the updates service (one row).
CREATE TABLE mi_user_info_security (
	secret_key VARCHAR(500),
	updates_key VARCHAR(500)
);
