-- Alarm rule files for device models (AlarmRule).
CREATE TABLE mi_dms_info_rule (
	rule_id BIGINT NOT NULL,
	rule_type VARCHAR(10),
	version VARCHAR(100),
	description TEXT,
	file_name VARCHAR(500),
	file_path VARCHAR(1000),
	file_size BIGINT,
	mime_type VARCHAR(255),
	device_model_name VARCHAR(255),
	is_last_version BOOLEAN DEFAULT FALSE,
	is_auto_update BOOLEAN DEFAULT FALSE,
	creator_id VARCHAR(100),
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	PRIMARY KEY (rule_id)
);
