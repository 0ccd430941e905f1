-- Device software versions a package applies to, per model.
CREATE TABLE mi_dms_map_software_version (
	software_id BIGINT NOT NULL,
	version VARCHAR(255) NOT NULL,
	device_model_name VARCHAR(255)
);
