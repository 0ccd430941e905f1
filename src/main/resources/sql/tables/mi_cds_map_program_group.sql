-- Schedule group of each program.
CREATE TABLE mi_cds_map_program_group (
	program_id VARCHAR(100) PRIMARY KEY,
	group_id BIGINT NOT NULL
);
