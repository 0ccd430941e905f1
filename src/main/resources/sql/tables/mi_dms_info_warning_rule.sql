-- Warning rules (DeviceWarningRule) of an organization.
CREATE TABLE mi_dms_info_warning_rule (
	rule_id BIGINT NOT NULL,
	rule_name VARCHAR(255),
	device_type VARCHAR(50),
	organization_id BIGINT,
	rule_description TEXT,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	PRIMARY KEY (rule_id)
);
