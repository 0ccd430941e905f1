-- The open (or recovered) error or warning of a device per code (ErrorWarning): its first and last report.
CREATE TABLE mi_dms_info_error_warning (
	device_id VARCHAR(100) NOT NULL,
	code VARCHAR(100) NOT NULL,
	level VARCHAR(10),
	first_fault_id INTEGER NOT NULL,
	last_fault_id INTEGER,
	recovered BOOLEAN DEFAULT FALSE,
	recovered_time TIMESTAMP,
	PRIMARY KEY (device_id, first_fault_id)
);
