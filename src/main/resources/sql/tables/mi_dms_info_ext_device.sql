-- Devices attached to a player through its loop-out (DeviceLoopOutEntity), by device number and type.
CREATE TABLE mi_dms_info_ext_device (
	device_id VARCHAR(100) NOT NULL,
	device_number VARCHAR(50) NOT NULL,
	power_status VARCHAR(255),
	pannel_status VARCHAR(255),
	inputSource_status VARCHAR(255),
	type VARCHAR(50) NOT NULL,
	serial_connection_status VARCHAR(255),
	basic_source VARCHAR(255),
	update_date TIMESTAMP,
	PRIMARY KEY (device_id, device_number, type)
);
