-- Frames (screen areas) of a program's channels.
CREATE TABLE mi_cds_info_frame (
	program_id VARCHAR(100) NOT NULL,
	channel_no INTEGER NOT NULL,
	screen_index INTEGER NOT NULL,
	frame_index INTEGER NOT NULL,
	frame_id VARCHAR(100) NOT NULL,
	frame_name VARCHAR(200),
	is_main_frame VARCHAR(1),
	x DOUBLE PRECISION,
	y DOUBLE PRECISION,
	width DOUBLE PRECISION,
	height DOUBLE PRECISION,
	line_data VARCHAR(100),
	default_content_duration INTEGER,
	default_content_id VARCHAR(100),
	version BIGINT,
	PRIMARY KEY (program_id, frame_id)
);
