/*
 * Issues, stores and checks device certificates signed with the server key. The singleton
 * constructor registers the Bouncy Castle provider and loads the server private key, certificate
 * and public key from the identity JKS keystore named in the common configuration.
 * issueCertificate builds a ten-year certificate for a device, signs it, records it through
 * CertificateDAO as Base64 DER, and writes it into the trust keystore under the device ID.
 * getClientCertificate parses the stored form back, and verifyCertificate checks a signature
 * against the server public key.
 */
package com.samsung.magicinfo.protocol.security.ca;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.protocol.security.ca.dao.CertificateDAO;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import org.apache.logging.log4j.Logger;
import org.apache.xml.security.utils.Base64;
import org.bouncycastle.jce.X509Principal;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.x509.X509V3CertificateGenerator;

public class CertificateManagerImpl implements CertificateManager {

	private Logger logger = LoggingManagerV2
			.getLogger(CertificateManagerImpl.class);
	private PrivateKey privatekey;
	private PublicKey publickey;
	private X509Certificate serverCert;
	private CertificateDAO dao;
	
	/**
	 * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
	 */
	private static volatile CertificateManager certiManager = null;
	
	private String identityKeyStorePath;
	private String identityKeyStorePass;
	private String trustKeyStorePath;
	private String trustKeyStorePass;

	public static CertificateManager getInstance() throws Exception {
		if (certiManager == null) {
			synchronized (CertificateManagerImpl.class) {
				if (certiManager == null) {
					certiManager = new CertificateManagerImpl();
				}
			}
		}
		return certiManager;
	}

	private CertificateManagerImpl() {
		// Registers the "BC" provider that getClientCertificate asks for by name.
		Security.addProvider(new BouncyCastleProvider());
		dao = new CertificateDAO();

		try {				
			identityKeyStorePath = CommonConfig.get("keystore.identity.path");
			identityKeyStorePass = CommonConfig.get("keystore.identity.password");						
			trustKeyStorePath = CommonConfig.get("keystore.trust.path");
			trustKeyStorePass = CommonConfig.get("keystore.trust.password");
			
			String alias = CommonConfig.get("server.key.alias");
			String keyPass = CommonConfig.get("server.key.password");

			KeyStore ks = KeyStore.getInstance("JKS");
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(SecurityUtils.directoryTraversalChecker(identityKeyStorePath, null));
				// A failed load is only logged; the getKey call below then throws on the unloaded
				// keystore, and the outer catch leaves privatekey, serverCert and publickey null.
				ks.load(fis, identityKeyStorePass.toCharArray());
			} catch (Exception e) {
				logger.error("", e);
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (Exception e) {
						logger.error("", e);
					}
				}
			}

			privatekey = (PrivateKey) ks.getKey(alias, keyPass.toCharArray());
			serverCert = (X509Certificate) ks.getCertificate(alias);
			// Server public key taken from the server certificate; issueCertificate and
			// verifyCertificate check signatures against it.
			publickey = serverCert.getPublicKey();
		} catch (Exception e) {
			logger.error("", e);
		}
	}

	@Override
	public synchronized X509Certificate issueCertificate(String deviceID, PublicKey publickey)
			throws Exception {
		X509Certificate cert = null;
		Hashtable attrs = new Hashtable();
		Calendar cal = Calendar.getInstance();
		// The subject CN is the device ID, while the other name attributes are fixed.
		attrs.put(X509Principal.CN, deviceID);
		attrs.put(X509Principal.OU, "EXAMPLE UNIT");
		attrs.put(X509Principal.O, "EXAMPLE ORG");
		attrs.put(X509Principal.L, "EXAMPLE CITY");
		attrs.put(X509Principal.ST, "EXAMPLE STATE");
		attrs.put(X509Principal.C, "KR");

		X509V3CertificateGenerator certGen = new X509V3CertificateGenerator();
		// Serial is the low 32 bits of the current milliseconds, made positive when negative, e.g.
		// -123 becomes 123.
		int serial = (int) System.currentTimeMillis();
		if (serial < 0)
			serial = serial * -1;

		certGen.setSerialNumber(BigInteger.valueOf(serial));
		certGen.setIssuerDN(serverCert.getSubjectX500Principal());

		certGen.setNotBefore(cal.getTime());
		// notAfter is the notBefore instant plus ten calendar years.
		cal.add(Calendar.YEAR, 10);
		certGen.setNotAfter(cal.getTime());
		certGen.setSubjectDN(new X509Principal(attrs));
		certGen.setPublicKey(publickey);
		certGen.setSignatureAlgorithm("SHA256withRSA");

		// Signed with the server private key. The two checks then throw before anything is stored;
		// this.publickey is the server key, not the device key parameter.
		cert = certGen.generateX509Certificate(privatekey);
		cert.checkValidity(new Date(System.currentTimeMillis()));
		cert.verify(this.publickey);

		// The database record holds the serial as a Long, the device ID and the Base64 of the DER
		// encoding.
		dao.setCertificate(new Long(cert.getSerialNumber().longValue()),
				deviceID, Base64.encode(cert.getEncoded()));

		KeyStore ks = KeyStore.getInstance("JKS");
		
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(SecurityUtils.directoryTraversalChecker(trustKeyStorePath, null));
			// A load failure is logged with the device ID and not rethrown.
			ks.load(fis, trustKeyStorePass.toCharArray());
		} catch (Exception e) {
			logger.error("Failed to load trust keystore while issuing certificate for deviceID: " + deviceID);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
					logger.error("", e);
				}
			}
		}
		
		// Removes any older entry for the same device ID so the new certificate replaces it.
		if (ks.containsAlias(deviceID)) {
			ks.deleteEntry(deviceID);
		}
		ks.setCertificateEntry(deviceID, cert);
		

		FileOutputStream fos = null;
		try {
			// Rewrites the whole trust keystore; errors from store reach the caller, and only
			// close errors are logged. The DAO record has already been written by this point.
			fos = new FileOutputStream(trustKeyStorePath);
			ks.store(fos, trustKeyStorePass.toCharArray());

		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
					logger.error("", e);
				}
			}
		}
		return cert;
	}

	@Override
	public boolean revokeCertificate(String deviceID) throws Exception {
		int rt = dao.revokeCertificate(deviceID);
		// Any nonzero count from the DAO means true.
		return (rt != 0) ? true : false;
	}

	@Override
	public X509Certificate getSvrCertificate() throws Exception {
		return serverCert;
	}

	@Override
	public PrivateKey getSvrPrivateKey() throws Exception {
		return privatekey;
	}

	@Override
	public X509Certificate getClientCertificate(String deviceID) throws Exception {
		String clCertStr = dao.getCertificate(deviceID);
		// Undoes the Base64 encoding done in issueCertificate, then parses the DER bytes with the
		// Bouncy Castle provider.
		InputStream in = new ByteArrayInputStream(Base64.decode(clCertStr));
		CertificateFactory fact = CertificateFactory.getInstance("X.509", "BC");
		X509Certificate cert = (X509Certificate) fact.generateCertificate(in);
		return cert;
	}

	@Override
	public void verifyCertificate(X509Certificate certificate) throws Exception {
		// Throws if the certificate was not signed by the server key and returns normally
		// otherwise; validity dates are not checked here.
		certificate.verify(publickey);
	}
}
