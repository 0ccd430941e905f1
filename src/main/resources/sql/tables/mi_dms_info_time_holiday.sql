-- The holidays set on a device (DeviceTimeHolidayConf).
CREATE TABLE mi_dms_info_time_holiday (
	device_id VARCHAR(100) NOT NULL,
	holiday_seq INTEGER,
	month1 VARCHAR(255),
	day1 VARCHAR(255),
	month2 VARCHAR(255),
	day2 VARCHAR(255)
);
