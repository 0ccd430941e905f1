-- Convert tables (ConvertData): their names and types; their rows are in mi_cms_info_convert_data.
CREATE TABLE mi_cms_info_convert_table (
	convert_data_name VARCHAR(200) PRIMARY KEY,
	convert_type VARCHAR(50),
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
