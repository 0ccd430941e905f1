-- Schedule group of each event schedule.
CREATE TABLE mi_event_map_schedule_group (
	schedule_id VARCHAR(100) PRIMARY KEY,
	group_id BIGINT NOT NULL
);
