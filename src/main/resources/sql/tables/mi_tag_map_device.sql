-- Tags given to devices (DeviceSystemSetupConfDao.setDeviceTag): media tags and, with is_var_tag, variable tags,
-- each with the tag condition chosen.
CREATE TABLE mi_tag_map_device (
	device_id VARCHAR(100) NOT NULL,
	tag_id BIGINT NOT NULL,
	tag_condition_id BIGINT,
	is_var_tag BOOLEAN DEFAULT FALSE
);
