-- Software a preset installs on its devices (DeviceSoftwareConf).
CREATE TABLE mi_dms_info_preconfig_software (
	preconfig_id VARCHAR(100) NOT NULL,
	software_id BIGINT,
	software_type VARCHAR(50)
);
