-- Playlist groups (folders) of each user in an organization (Group); a user's root group is
-- named "default" with p_group_id -1 and depth 0.
CREATE TABLE mi_cms_info_playlist_group (
	group_id BIGINT PRIMARY KEY,
	p_group_id BIGINT DEFAULT -1,
	group_depth BIGINT DEFAULT 0,
	group_name VARCHAR(200),
	creator_id VARCHAR(100),
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	organization_id BIGINT
);
