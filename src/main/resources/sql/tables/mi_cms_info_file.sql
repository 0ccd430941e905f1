-- Files of contents (ContentFile): main, thumbnail, SFI and other files, shared between versions.
CREATE TABLE mi_cms_info_file (
	file_id VARCHAR(100) PRIMARY KEY,
	file_name VARCHAR(1000),
	file_size BIGINT DEFAULT 0,
	file_path VARCHAR(2000),
	hash_code VARCHAR(200),
	is_upload_completed VARCHAR(1) DEFAULT 'Y',
	file_type VARCHAR(50),
	creator_id VARCHAR(100),
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	is_streaming VARCHAR(1) DEFAULT 'N',
	delete_lock VARCHAR(10) DEFAULT 'N'
);
