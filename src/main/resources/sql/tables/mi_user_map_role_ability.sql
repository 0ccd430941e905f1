-- The abilities each role grants.
CREATE TABLE mi_user_map_role_ability (
	role_id BIGINT NOT NULL,
	ability_id BIGINT NOT NULL,
	PRIMARY KEY (role_id, ability_id)
);
