-- Device jobs waiting to be sent (post-bootstrap and others: DeviceQrtzCheck), by device and job name.
CREATE TABLE mi_dms_info_qrtz_check (
	device_id VARCHAR(100) NOT NULL,
	job_name VARCHAR(255) NOT NULL,
	update_time TIMESTAMP,
	qrtz_regist_time TIMESTAMP,
	check_status INTEGER,
	PRIMARY KEY (device_id, job_name)
);
