-- The alarm rule a device model is filtered to (AlarmRuleDao.setDeviceModelRuleMatch): one rule a model.
CREATE TABLE mi_dms_map_model_rule (
	device_model_name VARCHAR(255) NOT NULL,
	rule_id BIGINT NOT NULL,
	PRIMARY KEY (device_model_name)
);
