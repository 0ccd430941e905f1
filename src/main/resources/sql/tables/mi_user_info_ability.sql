-- Abilities (the authorities of a signed-in user, e.g. 'Content Read Authority').
CREATE TABLE mi_user_info_ability (
	ability_id BIGINT PRIMARY KEY,
	ability_name VARCHAR(200) NOT NULL
);
