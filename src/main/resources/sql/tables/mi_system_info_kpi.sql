-- The server id and privacy-policy (usage data) settings (ServerSetupDao.get/add/updateServerSetupKpi).
CREATE TABLE mi_system_info_kpi (
	server_id VARCHAR(100) PRIMARY KEY,
	kpi_enable BOOLEAN DEFAULT FALSE,
	location VARCHAR(100)
);
