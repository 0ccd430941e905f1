-- The time zone lists the devices report, by time zone version (key: the display name of the zone).
CREATE TABLE mi_dms_info_timezone (
	time_zone_id VARCHAR(255) NOT NULL,
	time_zone_key VARCHAR(255),
	is_day_light_saving BOOLEAN DEFAULT FALSE,
	time_zone_version VARCHAR(100),
	seq INTEGER,
	PRIMARY KEY (time_zone_id)
);
