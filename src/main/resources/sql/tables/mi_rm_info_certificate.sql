-- The client certificate the server issued to a device, with its serial number (CertificateManagerImpl, CertificateDAO).
CREATE TABLE mi_rm_info_certificate (
	device_id VARCHAR(100) PRIMARY KEY,
	serial BIGINT,
	certificate TEXT
);
