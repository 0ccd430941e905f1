-- Rows of the convert tables of data-link contents (ConvertData): from_data is shown as to_data.
CREATE TABLE mi_cms_info_convert_data (
	convert_data_name VARCHAR(200) NOT NULL,
	from_data VARCHAR(1000),
	to_data VARCHAR(1000),
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
