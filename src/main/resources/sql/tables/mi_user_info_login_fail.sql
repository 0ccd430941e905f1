-- Failed sign-in counters per user and check (PASSWORD, OTP_APP, ...), read by UserContractManagerImpl.
CREATE TABLE mi_user_info_login_fail (
	user_id VARCHAR(100) NOT NULL,
	mfa_type VARCHAR(50) NOT NULL,
	login_count BIGINT DEFAULT 0,
	last_login_date TIMESTAMP,
	PRIMARY KEY (user_id, mfa_type)
);
