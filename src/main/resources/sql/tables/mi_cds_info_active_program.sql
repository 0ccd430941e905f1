-- Version of each program last deployed to devices.
CREATE TABLE mi_cds_info_active_program (
	program_id VARCHAR(100) PRIMARY KEY,
	version BIGINT
);
