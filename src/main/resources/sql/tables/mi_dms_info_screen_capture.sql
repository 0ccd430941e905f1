-- The last screen capture of each device (ScreenCaptureEntity).
CREATE TABLE mi_dms_info_screen_capture (
	device_id VARCHAR(100) NOT NULL,
	file_name VARCHAR(500),
	capture_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	PRIMARY KEY (device_id)
);
