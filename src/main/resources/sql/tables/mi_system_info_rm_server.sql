-- Remote-control servers (RmServerEntity).
CREATE TABLE mi_system_info_rm_server (
	server_name VARCHAR(200) PRIMARY KEY,
	ip_address VARCHAR(200),
	port BIGINT,
	use_ssl BOOLEAN DEFAULT FALSE,
	private_mode BOOLEAN DEFAULT FALSE,
	private_ip_address VARCHAR(200),
	private_port BIGINT,
	private_ssl BOOLEAN DEFAULT FALSE
);
