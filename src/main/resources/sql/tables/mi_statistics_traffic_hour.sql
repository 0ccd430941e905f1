-- Passers-by counted in front of each device while each content played, summed per hour (FaceAudienceBasedDao);
-- start_time is the start of the hour.
CREATE TABLE mi_statistics_traffic_hour (
	device_id VARCHAR(100) NOT NULL,
	content_id VARCHAR(100) NOT NULL,
	start_time TIMESTAMP NOT NULL,
	total_count INTEGER DEFAULT 0,
	PRIMARY KEY (device_id, content_id, start_time)
);
