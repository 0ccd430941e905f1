-- Device groups a user may manage (device group permissions).
CREATE TABLE mi_dms_map_group_user (
	group_id BIGINT NOT NULL,
	user_id VARCHAR(100) NOT NULL,
	PRIMARY KEY (group_id, user_id)
);
