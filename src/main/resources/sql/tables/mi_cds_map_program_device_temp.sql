-- Device groups chosen for a program while it is edited, with the default content and background music then set.
CREATE TABLE mi_cds_map_program_device_temp (
	program_id VARCHAR(100) NOT NULL,
	device_group_id BIGINT NOT NULL,
	group_name VARCHAR(255),
	default_content VARCHAR(100),
	bgm_content_id VARCHAR(100),
	PRIMARY KEY (program_id, device_group_id)
);
