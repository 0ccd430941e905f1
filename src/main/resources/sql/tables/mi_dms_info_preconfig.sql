-- Device presets (DevicePreconfig); their settings are kept under the preset id like a device's (mi_dms_info_device,
-- mi_dms_info_display and the time tables).
CREATE TABLE mi_dms_info_preconfig (
	preconfig_id VARCHAR(100) NOT NULL,
	name VARCHAR(255),
	version BIGINT DEFAULT 1,
	description TEXT,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	update_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	organization_id BIGINT,
	PRIMARY KEY (preconfig_id)
);
