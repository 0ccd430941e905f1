-- Alarms (rule events) devices raised (Alarm); fault_id links an alarm that became a fault.
CREATE TABLE mi_alarm_detail_alarm (
	alarm_detail_list_id BIGINT NOT NULL,
	alarm_id VARCHAR(255),
	device_id VARCHAR(100),
	event_id VARCHAR(100),
	mo_event VARCHAR(255),
	event_name VARCHAR(255),
	event_date TIMESTAMP,
	event_description TEXT,
	fault_id BIGINT,
	mopath VARCHAR(500),
	movalue TEXT,
	alarm_type VARCHAR(50),
	alarm_status VARCHAR(50),
	mail_send_yn VARCHAR(1),
	PRIMARY KEY (alarm_detail_list_id)
);
