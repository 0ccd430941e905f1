-- Proof of play summed per year: how often and how long (seconds) each device played each content.
-- Written by ProofOfPlayDao from the devices' play logs; start_time is the start of the year.
CREATE TABLE mi_statistics_content_year (
	device_id VARCHAR(100) NOT NULL,
	content_id VARCHAR(100) NOT NULL,
	start_time TIMESTAMP NOT NULL,
	play_count INTEGER DEFAULT 0,
	duration BIGINT DEFAULT 0,
	PRIMARY KEY (device_id, content_id, start_time)
);
