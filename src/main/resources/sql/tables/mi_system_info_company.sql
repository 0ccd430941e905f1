-- The licence holder (CompanyInfoEntity); at most one row. address, phone and email are stored encrypted.
CREATE TABLE mi_system_info_company (
	company_name VARCHAR(200),
	division VARCHAR(200),
	address VARCHAR(1000),
	phone VARCHAR(500),
	email VARCHAR(500),
	domain_name VARCHAR(200)
);
