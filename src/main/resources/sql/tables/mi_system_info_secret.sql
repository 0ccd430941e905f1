-- The server's own secret values (one row, made at install time): the key of stored FTP
-- passwords and the server secret string, and the fallback hardware ids (ServerSetupDao.getSecretValue), and the encrypted default password (getDefaultPassword).
CREATE TABLE mi_system_info_secret (
	secret_value VARCHAR(200),
	ftp_password_key VARCHAR(200),
	def_mac VARCHAR(100),
	def_cpuid VARCHAR(100),
	def_boardid VARCHAR(100),
	default_password VARCHAR(500)
);
