-- Version of each event schedule last deployed to devices.
CREATE TABLE mi_event_info_active_schedule (
	schedule_id VARCHAR(100) PRIMARY KEY,
	version BIGINT
);
