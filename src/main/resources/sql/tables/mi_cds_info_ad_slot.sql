-- Ad slots of an advertisement program's frames.
CREATE TABLE mi_cds_info_ad_slot (
	slot_id VARCHAR(100) PRIMARY KEY,
	program_id VARCHAR(100) NOT NULL,
	frame_id VARCHAR(100),
	slot_index INTEGER,
	slot_name VARCHAR(200),
	duration INTEGER
);
