-- Frame layouts a program can start from (fixed ones and users' own).
CREATE TABLE mi_cds_info_frame_template (
	template_id BIGINT PRIMARY KEY,
	template_name VARCHAR(200),
	template_type VARCHAR(20),
	template_data TEXT,
	resolution VARCHAR(20),
	create_user_id VARCHAR(100),
	organization VARCHAR(200)
);
