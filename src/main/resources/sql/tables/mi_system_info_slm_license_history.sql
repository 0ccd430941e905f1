-- What happened to each licence key (SlmLicenseHistoryEntity): type code, description, date.
CREATE TABLE mi_system_info_slm_license_history (
	history_id BIGSERIAL PRIMARY KEY,
	licensekey VARCHAR(100),
	type VARCHAR(20),
	description VARCHAR(1000),
	confirm BOOLEAN DEFAULT FALSE,
	date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	device_id VARCHAR(100),
	issued_no VARCHAR(100)
);
