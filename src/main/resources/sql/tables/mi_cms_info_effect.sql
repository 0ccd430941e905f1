-- Transition effects a player type offers for playlist items (Effect): device_type is the player
-- type the effect belongs to (SPLAYER, iPLAYER, VWL); direction_type selects the directions it offers.
CREATE TABLE mi_cms_info_effect (
	effect_id BIGINT NOT NULL,
	effect_name VARCHAR(100) NOT NULL,
	direction_type VARCHAR(50),
	device_type VARCHAR(50) NOT NULL,
	PRIMARY KEY (effect_id, device_type)
);
