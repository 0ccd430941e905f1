-- The clock of a device as it last reported it (DeviceTimeClockConf).
CREATE TABLE mi_dms_info_time_clock (
	deviceId VARCHAR(100) NOT NULL,
	clockDay VARCHAR(255),
	clockH VARCHAR(255),
	clockM VARCHAR(255),
	clockMon VARCHAR(255),
	clockY1 VARCHAR(255),
	clockY2 VARCHAR(255),
	clockAmpm VARCHAR(255),
	clock_current_time VARCHAR(255),
	PRIMARY KEY (deviceId)
);
