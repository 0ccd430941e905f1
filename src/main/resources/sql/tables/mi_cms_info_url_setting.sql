-- Settings of URL and streaming contents.
CREATE TABLE mi_cms_info_url_setting (
	content_id VARCHAR(100) PRIMARY KEY,
	content_name VARCHAR(500),
	url VARCHAR(2000),
	is_deleted VARCHAR(1) DEFAULT 'N'
);
