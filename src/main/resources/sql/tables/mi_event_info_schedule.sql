-- Event schedules: which events of which devices trigger which contents or messages.
CREATE TABLE mi_event_info_schedule (
	schedule_id VARCHAR(100) PRIMARY KEY,
	schedule_name VARCHAR(200),
	device_type VARCHAR(50),
	version BIGINT,
	user_id VARCHAR(100),
	create_date TIMESTAMP,
	modify_date TIMESTAMP,
	lastdeploy_date TIMESTAMP,
	deleted VARCHAR(1) DEFAULT 'N'
);
