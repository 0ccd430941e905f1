-- Channels of a program.
CREATE TABLE mi_cds_info_channel (
	program_id VARCHAR(100) NOT NULL,
	channel_no INTEGER NOT NULL,
	channel_name VARCHAR(200),
	channel_description VARCHAR(1000),
	PRIMARY KEY (program_id, channel_no)
);
