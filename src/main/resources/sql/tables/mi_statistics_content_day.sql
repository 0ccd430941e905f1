-- Proof of play summed per day: how often and how long (seconds) each device played each content (log_dow 1 = Sunday).
-- Written by ProofOfPlayDao from the devices' play logs; start_time is the start of the day.
CREATE TABLE mi_statistics_content_day (
	device_id VARCHAR(100) NOT NULL,
	content_id VARCHAR(100) NOT NULL,
	start_time TIMESTAMP NOT NULL,
	log_dow INTEGER,
	play_count INTEGER DEFAULT 0,
	duration BIGINT DEFAULT 0,
	PRIMARY KEY (device_id, content_id, start_time)
);
