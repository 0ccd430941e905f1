-- Proof of play of the files inside contents (PopFilesDao), summed per month and per kind of play log
-- (pop_file_type); start_time is the start of the month.
CREATE TABLE mi_statistics_files_month (
	device_id VARCHAR(100) NOT NULL,
	content_id VARCHAR(100) NOT NULL,
	file_id VARCHAR(100) NOT NULL,
	pop_file_type VARCHAR(50) NOT NULL,
	start_time TIMESTAMP NOT NULL,
	log_quarter INTEGER,
	play_count INTEGER DEFAULT 0,
	duration BIGINT DEFAULT 0,
	PRIMARY KEY (device_id, content_id, file_id, pop_file_type, start_time)
);
