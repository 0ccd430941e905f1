-- The user group each user belongs to.
CREATE TABLE mi_user_map_group_user (
	user_id VARCHAR(100) PRIMARY KEY,
	group_id BIGINT NOT NULL
);
