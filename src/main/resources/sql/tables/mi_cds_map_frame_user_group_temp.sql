-- User groups allowed to edit a frame of a program being edited in a session.
CREATE TABLE mi_cds_map_frame_user_group_temp (
	session_id VARCHAR(200) NOT NULL,
	program_id VARCHAR(100) NOT NULL,
	frame_id VARCHAR(100) NOT NULL,
	user_group_id BIGINT NOT NULL,
	PRIMARY KEY (session_id, program_id, frame_id, user_group_id)
);
