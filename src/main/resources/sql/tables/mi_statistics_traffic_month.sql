-- Passers-by counted in front of each device while each content played, summed per month (FaceAudienceBasedDao);
-- start_time is the start of the month.
CREATE TABLE mi_statistics_traffic_month (
	device_id VARCHAR(100) NOT NULL,
	content_id VARCHAR(100) NOT NULL,
	start_time TIMESTAMP NOT NULL,
	log_quarter INTEGER,
	total_count INTEGER DEFAULT 0,
	PRIMARY KEY (device_id, content_id, start_time)
);
