-- External servers watched by ExternalServerMonitoringJob: consecutive failed checks and the last failure.
CREATE TABLE mi_system_info_external_server_mon (
	server_type VARCHAR(20) NOT NULL,
	ip_address VARCHAR(100) NOT NULL,
	err_count INTEGER DEFAULT 0,
	last_err_time TIMESTAMP,
	PRIMARY KEY (server_type, ip_address)
);
