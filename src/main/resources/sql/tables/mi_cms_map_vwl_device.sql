-- The device groups (video walls) a VWL content was laid out for.
CREATE TABLE mi_cms_map_vwl_device (
	content_id VARCHAR(100) NOT NULL,
	device_group_id BIGINT NOT NULL
);
