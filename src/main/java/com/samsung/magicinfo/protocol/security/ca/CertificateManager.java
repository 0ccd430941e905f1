package com.samsung.magicinfo.protocol.security.ca;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;

/**
 * 인증서 관리를 위한 Interface.
 * 접속하고자하는 Device간의 신뢰성을 확인하고 통신하기위한 security 경로를 마련하기위해
 * Cerfticate에 대한 발행, 검증, 폐기등을 한다.
 */
public interface CertificateManager {

	/**
	 * 특정 Device ID를 가진 Device에게 인증서를 발급함.
	 * @param deviceID
	 * @param publickey
	 * @return Certificate 객체
	 * @throws Exception
	 */
	X509Certificate issueCertificate(String deviceID, PublicKey publickey)
			throws Exception;

	/**
	 * 특정 Device ID를 가진 Device의 인증서를 폐기함.
	 * @param deviceID
	 * @return
	 * @throws Exception
	 */
	boolean revokeCertificate(String deviceID) throws Exception;

	/**
	 * Server의 Certificate 를 리턴
	 * @return Server Certificate 객체
	 * @throws Exception
	 */
	X509Certificate getSvrCertificate() throws Exception;

	/**
	 * Server의 Private Key 를 리턴
	 * @return Server의 Private Key 객체
	 * @throws Exception
	 */
	PrivateKey getSvrPrivateKey() throws Exception;

	/**
	 * 특정 Client의 Certificate 를 리턴
	 * @param deviceID
	 * @return Client의 Certificate 객체
	 * @throws Exception
	 */
	X509Certificate getClientCertificate(String deviceID) throws Exception;

	/**
	 * Certificate가 유효한지 Server Certificate를 이용해서 검증한다.
	 * @param certificate
	 * @throws Exception
	 */
	void verifyCertificate(X509Certificate certificate) throws Exception;
}
