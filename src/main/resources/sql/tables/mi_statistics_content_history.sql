-- Play-log files taken in from each device (ProofOfPlayDao.insertContentPlayHistory): which log date and
-- time range of a device's play log are already counted.
CREATE TABLE mi_statistics_content_history (
	device_id VARCHAR(100) NOT NULL,
	log_date TIMESTAMP NOT NULL,
	time_range VARCHAR(50),
	content_id VARCHAR(100),
	play_count INTEGER DEFAULT 0,
	file_name VARCHAR(500),
	reg_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
