-- Faults (Fault): an alarm under service; as_state 02 while it is open.
CREATE TABLE mi_alarm_info_fault (
	fault_id BIGINT NOT NULL,
	alarm_id VARCHAR(255),
	device_id VARCHAR(100),
	event_id VARCHAR(100),
	mo_event VARCHAR(255),
	event_name VARCHAR(255),
	event_date TIMESTAMP,
	event_description TEXT,
	fault_level VARCHAR(50),
	receipt_date TIMESTAMP,
	process_date TIMESTAMP,
	as_state VARCHAR(10),
	receiptor_id VARCHAR(100),
	processor_id VARCHAR(100),
	send_mail_yn BOOLEAN DEFAULT FALSE,
	PRIMARY KEY (fault_id)
);
