-- Registered licences (SlmLicenseEntity). license_type 11 charged, 12 free of charge, 13 trial;
-- device_id is set for the one-licence-per-device (E2E) licences; is_valid is set by SlmLicenseDao.setValid.
CREATE TABLE mi_system_info_slm_license (
	license_key VARCHAR(100) PRIMARY KEY,
	activation_key TEXT,
	product_code VARCHAR(20),
	product_name VARCHAR(200),
	license_type VARCHAR(10),
	max_clients BIGINT DEFAULT 0,
	start_date TIMESTAMP,
	end_date TIMESTAMP,
	maint_end_date TIMESTAMP,
	reg_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	device_id VARCHAR(100),
	issued_no VARCHAR(100),
	is_valid BOOLEAN DEFAULT TRUE
);
