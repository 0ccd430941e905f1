-- Files attached to alarm mails, copied to file_path/file_name.
CREATE TABLE mi_system_info_notification_file (
	file_id VARCHAR(100) PRIMARY KEY,
	file_name VARCHAR(500),
	file_path VARCHAR(1000),
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
