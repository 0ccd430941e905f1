-- The hardware key the server's licences are bound to (SlmLicenseDao.get/setHwUniqueKey); one row.
CREATE TABLE mi_system_info_hw_unique_key (
	hwunique_key VARCHAR(200)
);
