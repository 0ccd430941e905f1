-- The versions an alarm rule file updates a device model from (AlarmRuleDao): one rule for each version and model.
CREATE TABLE mi_dms_map_rule_version (
	rule_id BIGINT NOT NULL,
	version VARCHAR(255) NOT NULL,
	device_model_name VARCHAR(255)
);
