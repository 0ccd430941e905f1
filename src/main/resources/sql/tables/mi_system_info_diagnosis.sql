-- Diagnosis runs on devices and on the server (DiagnosisEntity): the diagnosis job, the log file it made and its
-- upload; diag_idx from SequenceDB MI_SYSTEM_INFO_DIAGNOSIS.
CREATE TABLE mi_system_info_diagnosis (
	diag_idx BIGINT PRIMARY KEY,
	job_id BIGINT,
	mac_address VARCHAR(100),
	product_type VARCHAR(50),
	file_name VARCHAR(500),
	diag_start_time TIMESTAMP,
	diag_stop_time TIMESTAMP,
	diag_status VARCHAR(50),
	upload_start_time TIMESTAMP,
	upload_stop_time TIMESTAMP,
	upload_status VARCHAR(50),
	reason VARCHAR(1000)
);
