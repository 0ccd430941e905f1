-- Contents played in an ad slot.
CREATE TABLE mi_cds_info_ad_schedule (
	schedule_id VARCHAR(100) PRIMARY KEY,
	program_id VARCHAR(100) NOT NULL,
	slot_id VARCHAR(100),
	content_id VARCHAR(100),
	start_date VARCHAR(20),
	start_time VARCHAR(20),
	stop_date VARCHAR(20),
	stop_time VARCHAR(20),
	duration INTEGER,
	user_id VARCHAR(100),
	create_date TIMESTAMP,
	modify_date TIMESTAMP
);
