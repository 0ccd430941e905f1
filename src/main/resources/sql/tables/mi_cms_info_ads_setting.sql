-- Settings of advertisement (ADS) contents, one row per content version.
CREATE TABLE mi_cms_info_ads_setting (
	content_id VARCHAR(100) NOT NULL,
	version_id BIGINT NOT NULL,
	publisher_id VARCHAR(200),
	publisher_name VARCHAR(500),
	api_key VARCHAR(1000),
	api_key_secret VARCHAR(1000),
	ad_unit_id VARCHAR(200),
	image_type_set VARCHAR(200),
	image_duration BIGINT,
	video_type_set VARCHAR(200),
	video_duration BIGINT,
	default_content VARCHAR(500),
	default_content_file_id VARCHAR(100),
	is_active VARCHAR(1) DEFAULT 'N',
	is_deleted VARCHAR(1) DEFAULT 'N',
	content_name VARCHAR(500),
	PRIMARY KEY (content_id, version_id)
);
