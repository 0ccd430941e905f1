-- The thresholds of a warning rule (DeviceThreshold).
CREATE TABLE mi_dms_info_warning_rule_element (
	rule_id BIGINT NOT NULL,
	element_id VARCHAR(100) NOT NULL,
	element_value VARCHAR(100),
	element_type VARCHAR(100),
	condition VARCHAR(50),
	max_value INTEGER,
	PRIMARY KEY (rule_id, element_id)
);
