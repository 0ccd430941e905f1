-- Remote management rule files (DeviceRMRule), by version.
CREATE TABLE mi_dms_info_rmrule (
	rmrule_id BIGINT NOT NULL,
	version VARCHAR(100),
	file_path VARCHAR(1000),
	description TEXT,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	PRIMARY KEY (rmrule_id)
);
