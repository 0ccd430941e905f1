-- Devices of a software deployment: the scheduler reservation, and the download and upgrade state the device reports.
CREATE TABLE mi_dms_map_reservation_software_device (
	software_rsv_id BIGINT NOT NULL,
	device_id VARCHAR(100) NOT NULL,
	device_name VARCHAR(255),
	group_name VARCHAR(255),
	reservation_id VARCHAR(255),
	download_status VARCHAR(50),
	fail_status VARCHAR(100),
	progress VARCHAR(20),
	regist_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	end_time TIMESTAMP,
	PRIMARY KEY (software_rsv_id, device_id)
);
