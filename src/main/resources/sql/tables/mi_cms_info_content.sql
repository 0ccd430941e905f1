-- Contents (Content): one row per content; its versions are in mi_cms_info_content_version.
-- org_creator_id holds what the uploader passes (the creator's root content group id);
-- session_id is the editing lock (NULL = unlocked); expiration_date is yyyyMMdd text.
CREATE TABLE mi_cms_info_content (
	content_id VARCHAR(100) PRIMARY KEY,
	content_name VARCHAR(500),
	media_type VARCHAR(50),
	creator_id VARCHAR(100),
	org_creator_id VARCHAR(100),
	organization_id BIGINT,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	last_modified_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	is_deleted VARCHAR(1) DEFAULT 'N',
	share_flag INTEGER DEFAULT 1,
	content_meta_data TEXT,
	polling_interval INTEGER DEFAULT 0,
	session_id VARCHAR(200),
	device_type VARCHAR(50),
	device_type_version REAL DEFAULT 1.0,
	approval_status VARCHAR(20) DEFAULT 'APPROVED',
	approval_opinion TEXT,
	expiration_date VARCHAR(20),
	is_used_template VARCHAR(1) DEFAULT 'N',
	is_in_share_folder VARCHAR(1) DEFAULT 'N',
	is_aisr VARCHAR(1) DEFAULT 'N'
);
