-- The role of each user.
CREATE TABLE mi_user_map_role_user (
	user_id VARCHAR(100) PRIMARY KEY,
	role_id BIGINT NOT NULL
);
