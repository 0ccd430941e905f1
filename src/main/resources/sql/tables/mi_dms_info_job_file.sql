-- Files uploaded for remote jobs, by id, with their hash.
CREATE TABLE mi_dms_info_job_file (
	file_id VARCHAR(100) NOT NULL,
	file_name VARCHAR(500),
	file_size BIGINT,
	hash_code VARCHAR(255),
	is_uploaded BOOLEAN DEFAULT FALSE,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	PRIMARY KEY (file_id)
);
