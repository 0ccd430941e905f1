-- The files found by each refresh (polling) of an FTP/CIFS content (ContentFilePollingLog).
CREATE TABLE mi_cms_log_polling_file (
	content_id VARCHAR(100) NOT NULL,
	polling_time TIMESTAMP NOT NULL,
	file_name VARCHAR(1000),
	file_size BIGINT DEFAULT 0,
	file_status VARCHAR(50),
	creator_id VARCHAR(100)
);
