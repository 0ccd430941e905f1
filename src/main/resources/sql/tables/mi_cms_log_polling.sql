-- Each refresh (polling) of an FTP/CIFS content (ContentPollingLog).
CREATE TABLE mi_cms_log_polling (
	content_id VARCHAR(100) NOT NULL,
	polling_time TIMESTAMP NOT NULL,
	polling_status VARCHAR(50),
	file_count BIGINT DEFAULT 0,
	status_description VARCHAR(2000),
	creator_id VARCHAR(100)
);
