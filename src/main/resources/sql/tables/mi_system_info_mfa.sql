-- Multi-factor authentication types offered by the server (ServerSetupDao.getServerMFAInfo).
CREATE TABLE mi_system_info_mfa (
	mfa_type VARCHAR(20) PRIMARY KEY,
	auth_enable BOOLEAN DEFAULT FALSE,
	use_period BOOLEAN DEFAULT FALSE,
	period INTEGER
);
