-- Saved searches of message schedules.
CREATE TABLE mi_cds_search_message (
	search_id BIGINT PRIMARY KEY,
	creator_id VARCHAR(100),
	is_share VARCHAR(1),
	is_save VARCHAR(1),
	mesg_text VARCHAR(500),
	mesg_name VARCHAR(200),
	user_name VARCHAR(100),
	create_start_date TIMESTAMP,
	create_end_date TIMESTAMP,
	play_start_date TIMESTAMP,
	play_end_date TIMESTAMP,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
