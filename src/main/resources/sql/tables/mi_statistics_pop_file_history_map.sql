-- Which month (table_date, yyyy-MM) each rotating proof-of-play receive-history table (table_no) holds.
CREATE TABLE mi_statistics_pop_file_history_map (
	table_no VARCHAR(10) PRIMARY KEY,
	table_date VARCHAR(10) NOT NULL
);
