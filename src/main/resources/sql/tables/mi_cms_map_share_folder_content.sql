-- The shared folder each shared content is in.
CREATE TABLE mi_cms_map_share_folder_content (
	content_id VARCHAR(100) PRIMARY KEY,
	share_folder_id BIGINT NOT NULL
);
