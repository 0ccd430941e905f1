-- Device group a program is published to (one program per device group).
CREATE TABLE mi_cds_map_program_device (
	device_group_id BIGINT PRIMARY KEY,
	program_id VARCHAR(100) NOT NULL
);
