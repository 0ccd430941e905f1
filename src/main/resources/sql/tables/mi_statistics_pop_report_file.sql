-- The weekly (report_period WEEK) and monthly (MONTH) proof-of-play report files that the statistics job merges
-- the devices' play logs into, per organization (root_group_id); is_ext / is_exp / is_event mark the extra,
-- expand and event play logs.
CREATE TABLE mi_statistics_pop_report_file (
	file_name VARCHAR(200) PRIMARY KEY,
	report_period VARCHAR(10) NOT NULL,
	root_group_id BIGINT,
	the_year VARCHAR(10),
	the_month VARCHAR(10),
	week_of_year VARCHAR(10),
	week_of_month VARCHAR(10),
	is_ext BOOLEAN DEFAULT FALSE,
	is_exp BOOLEAN DEFAULT FALSE,
	is_event BOOLEAN DEFAULT FALSE,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
