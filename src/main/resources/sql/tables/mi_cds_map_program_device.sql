-- Device groups a program is published to. A group shows one program; while a program is re-published the
-- group can briefly be mapped to its default program too, before the old mapping is removed.
CREATE TABLE mi_cds_map_program_device (
	device_group_id BIGINT NOT NULL,
	program_id VARCHAR(100) NOT NULL,
	PRIMARY KEY (device_group_id, program_id)
);
