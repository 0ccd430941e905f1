-- Audience of each content on each device summed per day, by gender and age group (FaceAudienceBasedDao);
-- start_time is the start of the day.
CREATE TABLE mi_statistics_audience_day (
	device_id VARCHAR(100) NOT NULL,
	content_id VARCHAR(100) NOT NULL,
	start_time TIMESTAMP NOT NULL,
	gender VARCHAR(20) NOT NULL,
	age VARCHAR(20) NOT NULL,
	log_dow INTEGER,
	week_of_year INTEGER,
	total_count INTEGER DEFAULT 0,
	dwell_time INTEGER DEFAULT 0,
	attention_count INTEGER DEFAULT 0,
	attention_time INTEGER DEFAULT 0,
	PRIMARY KEY (device_id, content_id, start_time, gender, age)
);
