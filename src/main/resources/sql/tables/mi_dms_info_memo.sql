-- A memo on a device (DeviceMemo), one per device.
CREATE TABLE mi_dms_info_memo (
	deviceId VARCHAR(100) NOT NULL,
	userId VARCHAR(100),
	memo TEXT,
	reg_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	PRIMARY KEY (deviceId)
);
