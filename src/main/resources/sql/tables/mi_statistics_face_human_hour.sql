-- Viewers seen by each device's camera summed per hour, by gender and age group, over all contents
-- (FaceHumanBasedDao); start_time is the start of the hour.
CREATE TABLE mi_statistics_face_human_hour (
	device_id VARCHAR(100) NOT NULL,
	start_time TIMESTAMP NOT NULL,
	gender VARCHAR(20) NOT NULL,
	age VARCHAR(20) NOT NULL,
	view_count INTEGER DEFAULT 0,
	duration INTEGER DEFAULT 0,
	PRIMARY KEY (device_id, start_time, gender, age)
);
