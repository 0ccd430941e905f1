-- Files that could not be deleted when their content went, retried later.
CREATE TABLE mi_cms_info_delete_file (
	file_path VARCHAR(2000) NOT NULL,
	is_deleted VARCHAR(1) DEFAULT 'N',
	tried_count INTEGER DEFAULT 0,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
