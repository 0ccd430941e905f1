-- The text shown for each error code devices report.
CREATE TABLE mi_dms_info_error_script (
	error_code VARCHAR(100) NOT NULL,
	error_script TEXT,
	PRIMARY KEY (error_code)
);
