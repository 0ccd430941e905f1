-- Device group an event schedule is published to (one event schedule per device group).
CREATE TABLE mi_event_map_schedule_device (
	device_group_id BIGINT PRIMARY KEY,
	schedule_id VARCHAR(100) NOT NULL
);
