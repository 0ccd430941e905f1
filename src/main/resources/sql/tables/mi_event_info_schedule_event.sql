-- Events used by an event schedule, with the period and the conditions that start and end them.
CREATE TABLE mi_event_info_schedule_event (
	schedule_id VARCHAR(100) NOT NULL,
	index_no BIGINT NOT NULL,
	event_id VARCHAR(100) NOT NULL,
	start_date VARCHAR(20),
	stop_date VARCHAR(20),
	start_condition_index BIGINT,
	end_condition_index BIGINT,
	duration BIGINT,
	on_content BOOLEAN,
	on_message BOOLEAN,
	on_channel BOOLEAN,
	PRIMARY KEY (schedule_id, index_no)
);
