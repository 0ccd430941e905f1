-- Licences assigned to an organization: the most devices of the product it may use.
CREATE TABLE mi_system_info_slm_license_org (
	product_code VARCHAR(20) NOT NULL,
	organization_id BIGINT NOT NULL,
	max_license_count BIGINT DEFAULT -1,
	PRIMARY KEY (product_code, organization_id)
);
