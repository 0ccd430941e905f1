-- History of tag changes on contents (ContentLog rows written by TagDao.addLogContenTag).
CREATE TABLE mi_tag_log_content (
	log_id BIGINT PRIMARY KEY,
	content_id VARCHAR(100),
	version_id BIGINT,
	content_name VARCHAR(500),
	event_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	event_type VARCHAR(100),
	user_id VARCHAR(100),
	organization_id BIGINT,
	tag_id BIGINT,
	tag_name VARCHAR(200),
	ip_address VARCHAR(100),
	event_desc VARCHAR(1000)
);
