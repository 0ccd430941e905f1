-- Editing sessions held on contents and playlists (target_type says which).
CREATE TABLE mi_cms_info_session (
	target_id VARCHAR(100) NOT NULL,
	target_type VARCHAR(50),
	session_id VARCHAR(200),
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
