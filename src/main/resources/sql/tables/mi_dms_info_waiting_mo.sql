-- MO requests held for a device while its backup player stands in for it.
CREATE TABLE mi_dms_info_waiting_mo (
	device_id VARCHAR(100) NOT NULL,
	service_name VARCHAR(255),
	info_value TEXT,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
