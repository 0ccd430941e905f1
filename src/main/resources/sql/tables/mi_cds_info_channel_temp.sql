-- Channels of a program being edited in a session.
CREATE TABLE mi_cds_info_channel_temp (
	session_id VARCHAR(200) NOT NULL,
	program_id VARCHAR(100) NOT NULL,
	channel_no INTEGER NOT NULL,
	channel_name VARCHAR(200),
	channel_description VARCHAR(1000),
	PRIMARY KEY (session_id, program_id, channel_no)
);
