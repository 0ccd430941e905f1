-- Results of the last database scheme check (DbSchemeEntity).
CREATE TABLE mi_system_info_db_scheme_check (
	test_id INTEGER PRIMARY KEY,
	title VARCHAR(500),
	check_result BOOLEAN DEFAULT FALSE,
	description TEXT
);
