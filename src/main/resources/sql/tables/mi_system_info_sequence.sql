-- Named id sequences handed out by SequenceDB (one row per sequence name).
CREATE TABLE mi_system_info_sequence (
	sequence_name VARCHAR(200) PRIMARY KEY,
	current_value INTEGER NOT NULL
);
