-- History of program changes (event_type 00 create, 01 edit, 02 to recycle bin, 04 delete ...).
CREATE TABLE mi_cds_log_program (
	log_id BIGINT PRIMARY KEY,
	program_id VARCHAR(100),
	program_name VARCHAR(200),
	event_type VARCHAR(10),
	event_time TIMESTAMP,
	user_id VARCHAR(100),
	ip_address VARCHAR(100)
);
