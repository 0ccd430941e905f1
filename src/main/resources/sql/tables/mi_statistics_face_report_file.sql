-- The weekly (report_period WEEK) and monthly (MONTH) face report files that the statistics job merges the
-- devices' face logs into, per organization (root_group_id); report_kind tells the log: CB content based,
-- HB human based, AB audience based, TB traffic based (FaceContentBasedRawFileDao, FaceHumanBasedRawFileDao).
CREATE TABLE mi_statistics_face_report_file (
	file_name VARCHAR(200) PRIMARY KEY,
	report_kind VARCHAR(10) NOT NULL,
	report_period VARCHAR(10) NOT NULL,
	root_group_id BIGINT,
	the_year VARCHAR(10),
	the_month VARCHAR(10),
	week_of_year VARCHAR(10),
	week_of_month VARCHAR(10),
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
