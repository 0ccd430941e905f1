-- Legacy product keys (LicenseEntity) registered through LicenseManagerImpl, with the codes of LicenseManager:
-- product_kind MI/MS; sw_grade P premium, L lite, V video wall, E extension; sw_change ST standard, DL datalink,
-- MM mobile; sw_cost F free, C charged, D demo, T trial; connection the number of displays; menu_on Y/N.
CREATE TABLE mi_system_info_license_history (
	product_key VARCHAR(200) PRIMARY KEY,
	product_kind VARCHAR(10),
	sw_grade VARCHAR(10),
	sw_change VARCHAR(10),
	sw_cost VARCHAR(10),
	connection BIGINT DEFAULT 0,
	reg_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	mac_address VARCHAR(100),
	menu_on VARCHAR(1) DEFAULT 'N'
);
