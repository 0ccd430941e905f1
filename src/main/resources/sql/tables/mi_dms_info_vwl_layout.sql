-- Video wall layouts (VwlLayout): a layout file and the panels of its devices (mi_dms_info_device.vwt_id and
-- position columns).
CREATE TABLE mi_dms_info_vwl_layout (
	vwt_id VARCHAR(100) NOT NULL,
	vwt_file_name VARCHAR(500),
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	creator_id VARCHAR(100),
	is_linear BOOLEAN DEFAULT FALSE,
	model_count_info TEXT,
	x_count BIGINT,
	y_count BIGINT,
	x_range BIGINT,
	y_range BIGINT,
	device_model_name VARCHAR(255),
	device_number BIGINT,
	group_id BIGINT,
	thumb_file_name VARCHAR(500),
	map_id VARCHAR(100),
	PRIMARY KEY (vwt_id)
);
