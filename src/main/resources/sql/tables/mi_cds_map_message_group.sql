-- Schedule group of each message schedule.
CREATE TABLE mi_cds_map_message_group (
	message_id VARCHAR(100) PRIMARY KEY,
	group_id BIGINT NOT NULL
);
