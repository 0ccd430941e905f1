-- When the server last asked each device for its statistics files.
CREATE TABLE mi_dms_info_stat_request (
	device_id VARCHAR(100) NOT NULL,
	request_time TIMESTAMP,
	PRIMARY KEY (device_id)
);
