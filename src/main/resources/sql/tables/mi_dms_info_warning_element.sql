-- The elements a warning rule can set a threshold for (DeviceThreshold without a rule).
CREATE TABLE mi_dms_info_warning_element (
	element_id VARCHAR(100) NOT NULL,
	element_value VARCHAR(100),
	element_type VARCHAR(100),
	condition VARCHAR(50),
	max_value INTEGER,
	PRIMARY KEY (element_id)
);
