-- Download progress of each content (or schedule, VWL layout: active_type) a device has to fetch for a program.
CREATE TABLE mi_dms_info_download_status (
	device_id VARCHAR(100) NOT NULL,
	content_id VARCHAR(100) NOT NULL,
	active_type VARCHAR(50) NOT NULL,
	program_id VARCHAR(100),
	group_id BIGINT,
	progress VARCHAR(20),
	update_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
