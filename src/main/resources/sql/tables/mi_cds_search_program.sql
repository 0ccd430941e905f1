-- Saved searches of content schedules.
CREATE TABLE mi_cds_search_program (
	search_id BIGINT PRIMARY KEY,
	creator_id VARCHAR(100),
	is_share VARCHAR(1),
	is_save VARCHAR(1),
	content VARCHAR(200),
	content_id VARCHAR(100),
	device_group VARCHAR(200),
	mapping VARCHAR(10),
	create_start_date TIMESTAMP,
	create_end_date TIMESTAMP,
	modify_start_date TIMESTAMP,
	modify_end_date TIMESTAMP,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
