-- Proof of play summed per month: how often and how long (seconds) each device played each content.
-- Written by ProofOfPlayDao from the devices' play logs; start_time is the start of the month.
CREATE TABLE mi_statistics_content_month (
	device_id VARCHAR(100) NOT NULL,
	content_id VARCHAR(100) NOT NULL,
	start_time TIMESTAMP NOT NULL,
	log_quarter INTEGER,
	play_count INTEGER DEFAULT 0,
	duration BIGINT DEFAULT 0,
	PRIMARY KEY (device_id, content_id, start_time)
);
