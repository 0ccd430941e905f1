CREATE TABLE mi_rm_info_service (
	service_id VARCHAR(100) PRIMARY KEY,
	service_name VARCHAR(200),
	class_name VARCHAR(300) NOT NULL,
	logging BOOLEAN DEFAULT FALSE
);
