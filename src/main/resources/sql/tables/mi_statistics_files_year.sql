-- Proof of play of the files inside contents (PopFilesDao), summed per year and per kind of play log
-- (pop_file_type); start_time is the start of the year.
CREATE TABLE mi_statistics_files_year (
	device_id VARCHAR(100) NOT NULL,
	content_id VARCHAR(100) NOT NULL,
	file_id VARCHAR(100) NOT NULL,
	pop_file_type VARCHAR(50) NOT NULL,
	start_time TIMESTAMP NOT NULL,
	name VARCHAR(500),
	play_count INTEGER DEFAULT 0,
	duration BIGINT DEFAULT 0,
	PRIMARY KEY (device_id, content_id, file_id, pop_file_type, start_time)
);
