-- Server (system) log: who did what in which menu (SystemLogEntity); written by ServerSetupDao.addLogInfo.
CREATE TABLE mi_system_log_server (
	log_id BIGSERIAL PRIMARY KEY,
	menu VARCHAR(100),
	name VARCHAR(500),
	event_type VARCHAR(100),
	event_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	user_id VARCHAR(100),
	organization_id BIGINT,
	ip_address VARCHAR(100)
);
