-- Event schedule groups: depth 1 = an organization, below it the user's groups.
CREATE TABLE mi_event_info_schedule_group (
	group_id BIGINT PRIMARY KEY,
	p_group_id BIGINT,
	group_depth BIGINT,
	group_name VARCHAR(200),
	description VARCHAR(1000),
	root_group_id BIGINT,
	creator_id VARCHAR(100),
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
