-- Connected devices, errors and warnings per organization, recorded every hour (HourlyJob).
CREATE TABLE mi_dms_log_device_connect (
	log_time TIMESTAMP NOT NULL,
	connect BIGINT,
	error BIGINT,
	warning BIGINT,
	organization_id BIGINT
);
