-- The users asked to approve each unapproved content.
CREATE TABLE mi_cms_map_content_approver (
	content_id VARCHAR(100) NOT NULL,
	user_id VARCHAR(100) NOT NULL,
	PRIMARY KEY (content_id, user_id)
);
