-- Devices a remote job is for, with the result each reported.
CREATE TABLE mi_dms_map_job_device (
	job_id BIGINT NOT NULL,
	device_id VARCHAR(100) NOT NULL,
	result BOOLEAN,
	file_name VARCHAR(500),
	result_date TIMESTAMP,
	PRIMARY KEY (job_id, device_id)
);
