-- DataLink servers (DatalinkServerEntity).
CREATE TABLE mi_system_info_datalink_server (
	server_name VARCHAR(200) PRIMARY KEY,
	ip_address VARCHAR(200),
	port BIGINT,
	ftp_port BIGINT,
	period BIGINT,
	use_ssl BOOLEAN DEFAULT FALSE,
	bypass BOOLEAN DEFAULT FALSE,
	private_mode BOOLEAN DEFAULT FALSE,
	private_ip_address VARCHAR(200),
	private_web_port BIGINT
);
