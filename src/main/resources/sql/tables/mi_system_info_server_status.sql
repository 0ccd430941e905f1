CREATE TABLE mi_system_info_server_status (
	server_mac VARCHAR(100) PRIMARY KEY,
	update_time TIMESTAMP
);
