-- Proof-of-play receive history: for each rotating month table (table_no of mi_statistics_pop_file_history_map)
-- one row per device with the receive status of each day of that month (day1 .. day31).
CREATE TABLE mi_statistics_pop_file_history (
	table_no VARCHAR(10) NOT NULL,
	device_id VARCHAR(100) NOT NULL,
	day1 VARCHAR(20), day2 VARCHAR(20), day3 VARCHAR(20), day4 VARCHAR(20), day5 VARCHAR(20), day6 VARCHAR(20),
	day7 VARCHAR(20), day8 VARCHAR(20), day9 VARCHAR(20), day10 VARCHAR(20), day11 VARCHAR(20), day12 VARCHAR(20),
	day13 VARCHAR(20), day14 VARCHAR(20), day15 VARCHAR(20), day16 VARCHAR(20), day17 VARCHAR(20), day18 VARCHAR(20),
	day19 VARCHAR(20), day20 VARCHAR(20), day21 VARCHAR(20), day22 VARCHAR(20), day23 VARCHAR(20), day24 VARCHAR(20),
	day25 VARCHAR(20), day26 VARCHAR(20), day27 VARCHAR(20), day28 VARCHAR(20), day29 VARCHAR(20), day30 VARCHAR(20),
	day31 VARCHAR(20),
	PRIMARY KEY (table_no, device_id)
);
