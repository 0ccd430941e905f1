-- Shared folders (ShareFolder): contents put in one are seen by the organizations mapped to it.
CREATE TABLE mi_cms_info_share_folder (
	share_folder_id BIGINT PRIMARY KEY,
	share_folder_name VARCHAR(200),
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
