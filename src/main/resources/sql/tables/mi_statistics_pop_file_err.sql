-- Plays of a proof-of-play log that the statistics job left out (err_type OVERTIME: longer than the
-- pop.db.duration.threshold seconds it had).
CREATE TABLE mi_statistics_pop_file_err (
	device_id VARCHAR(100),
	content_id VARCHAR(100),
	start_time TIMESTAMP,
	end_time TIMESTAMP,
	err_type VARCHAR(50),
	duration INTEGER,
	threshold INTEGER,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
