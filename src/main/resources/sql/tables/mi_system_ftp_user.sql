CREATE TABLE mi_system_ftp_user (
	user_name VARCHAR(250) PRIMARY KEY,
	user_password VARCHAR(500),
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
