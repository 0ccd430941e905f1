-- When each device connected and disconnected, with the reasons it reported (DeviceConnHistoryDao);
-- conn_id from SequenceDB MI_STATISTICS_DEVICE_CONN_HISTORY.
CREATE TABLE mi_statistics_device_conn_history (
	conn_id INTEGER PRIMARY KEY,
	device_id VARCHAR(100) NOT NULL,
	connected_time TIMESTAMP,
	disconnected_time TIMESTAMP,
	boot_reason VARCHAR(200),
	boot_time TIMESTAMP,
	shutdown_reason VARCHAR(200),
	shutdown_time TIMESTAMP
);
