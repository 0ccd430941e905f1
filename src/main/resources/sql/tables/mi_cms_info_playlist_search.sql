-- Saved playlist searches (PlaylistSearch).
CREATE TABLE mi_cms_info_playlist_search (
	search_id BIGINT PRIMARY KEY,
	creator_id VARCHAR(100),
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	is_share VARCHAR(1) DEFAULT 'N',
	is_save VARCHAR(1) DEFAULT 'N',
	search_keyword VARCHAR(500),
	search_creator VARCHAR(100),
	search_group_type VARCHAR(50),
	search_group_name VARCHAR(200),
	search_start_date TIMESTAMP,
	search_end_date TIMESTAMP,
	organization_id BIGINT
);
