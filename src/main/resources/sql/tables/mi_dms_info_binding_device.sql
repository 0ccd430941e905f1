-- Devices bound to the server by IP address.
CREATE TABLE mi_dms_info_binding_device (
	binding_id BIGINT NOT NULL,
	device_name VARCHAR(255),
	ip_address VARCHAR(100),
	mac_address VARCHAR(100),
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	PRIMARY KEY (binding_id)
);
