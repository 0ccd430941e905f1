-- User groups allowed to edit a frame.
CREATE TABLE mi_cds_map_frame_user_group (
	program_id VARCHAR(100) NOT NULL,
	frame_id VARCHAR(100) NOT NULL,
	user_group_id BIGINT NOT NULL,
	PRIMARY KEY (program_id, frame_id, user_group_id)
);
