-- Log collection from a device (DeviceLogCollectEntity), one row per device and category script.
CREATE TABLE mi_dms_info_log_process (
	device_id VARCHAR(100) NOT NULL,
	type VARCHAR(50),
	category_script VARCHAR(255) NOT NULL,
	status VARCHAR(50),
	start_time TIMESTAMP,
	duration INTEGER,
	packet_size INTEGER,
	token VARCHAR(255),
	encryption_key VARCHAR(500),
	file_name VARCHAR(500),
	smartDiagnosticVersion INTEGER DEFAULT 0,
	PRIMARY KEY (device_id, category_script)
);
