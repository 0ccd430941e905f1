-- Legacy licence values by type (LicenseDao, LicenseManagerImpl): license_type 01 the licence key,
-- 02 the trial period record as LicenseManagerImpl.getTrialFile writes it.
CREATE TABLE mi_system_info_license (
	license_type VARCHAR(10) PRIMARY KEY,
	license_key VARCHAR(500)
);
