CREATE TABLE mi_rm_info_reservation_history (
	reservation_id VARCHAR(200) PRIMARY KEY,
	service_id VARCHAR(100),
	device_id VARCHAR(250),
	device_model_code VARCHAR(100),
	device_model_name VARCHAR(200),
	service_start_date TIMESTAMP,
	service_end_date TIMESTAMP,
	service_cycle BIGINT,
	service_repeate_count BIGINT,
	reservation_date TIMESTAMP,
	contents_type_code VARCHAR(100),
	state VARCHAR(20),
	update_date TIMESTAMP
);
