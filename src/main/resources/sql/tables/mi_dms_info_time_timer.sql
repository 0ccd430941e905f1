-- The on/off timers of a device (DeviceTimeTimerConf), by timer number.
CREATE TABLE mi_dms_info_time_timer (
	deviceId VARCHAR(100) NOT NULL,
	timerSeq INTEGER,
	timerOnH VARCHAR(255),
	timerOnM VARCHAR(255),
	timerOnAmpm VARCHAR(255),
	timerOnStatus VARCHAR(255),
	timerOffH VARCHAR(255),
	timerOffM VARCHAR(255),
	timerOffAmpm VARCHAR(255),
	timerOffStatus VARCHAR(255),
	timerRepeat VARCHAR(255),
	timerManualWeekday VARCHAR(255),
	timerOffRepeat VARCHAR(255),
	timerOffManualWeekday VARCHAR(255),
	timerVolume VARCHAR(255),
	timerSource VARCHAR(255),
	timerHolidayEnable VARCHAR(255),
	timerDataCount INTEGER,
	PRIMARY KEY (deviceId, timerSeq)
);
