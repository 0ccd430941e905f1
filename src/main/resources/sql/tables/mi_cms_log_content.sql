-- What users did to contents (ContentLog).
CREATE TABLE mi_cms_log_content (
	log_id BIGINT PRIMARY KEY,
	content_id VARCHAR(100),
	version_id BIGINT,
	content_name VARCHAR(500),
	thumb_file_id VARCHAR(100),
	thumb_file_name VARCHAR(1000),
	event_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	event_type VARCHAR(100),
	creator_id VARCHAR(100),
	user_id VARCHAR(100),
	media_type VARCHAR(50),
	organization_id BIGINT,
	tag_id BIGINT,
	tag_name VARCHAR(200),
	ip_address VARCHAR(100),
	event_desc VARCHAR(2000)
);
