-- Products with more devices than licences: the deadline record, kept encrypted (SlmLicenseStatusEntity).
CREATE TABLE mi_system_info_slm_license_status (
	product_code VARCHAR(20) PRIMARY KEY,
	expired_key TEXT,
	reg_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
