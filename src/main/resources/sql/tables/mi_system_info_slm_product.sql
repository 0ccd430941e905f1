-- Licence products that can be assigned to organizations, with the device types they cover
-- (comma-separated; SlmLicenseManagerImpl.initSlmLicenseOrgInfo keeps it up to date at start).
CREATE TABLE mi_system_info_slm_product (
	product_code VARCHAR(20) PRIMARY KEY,
	product_name VARCHAR(200),
	device_type_list VARCHAR(1000)
);
