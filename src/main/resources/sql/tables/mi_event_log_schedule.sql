-- History of event schedule changes (event_type 00 create, 01 edit, 02 to recycle bin, 04 delete).
CREATE TABLE mi_event_log_schedule (
	log_id BIGINT PRIMARY KEY,
	schedule_id VARCHAR(100),
	event_type VARCHAR(10),
	user_id VARCHAR(100),
	ip_address VARCHAR(100),
	event_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
