-- Remote jobs (JobEntity) made with the job uploader tool.
CREATE TABLE mi_dms_info_job (
	job_id BIGINT NOT NULL,
	job_name VARCHAR(255),
	user_id VARCHAR(100),
	job_type VARCHAR(50),
	job_option TEXT,
	target VARCHAR(50),
	job_target TEXT,
	repeat_type VARCHAR(50),
	monthdays VARCHAR(255),
	weekdays VARCHAR(255),
	start_date VARCHAR(50),
	start_time VARCHAR(50),
	stop_date VARCHAR(50),
	file_id VARCHAR(100),
	file_location TEXT,
	exe_file VARCHAR(255),
	is_canceled BOOLEAN DEFAULT FALSE,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	modify_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	PRIMARY KEY (job_id)
);
