/*
 * Builds a WS-Security header inside a SOAP envelope and, depending on policy, encrypts and signs
 * the body and a file attachment. process drives everything. It always adds a username token. Only
 * in WS_SEC mode, with a policy that asks for more, does it continue: it generates one session
 * key, wraps it with the device certificate's public key into an EncryptedKey, and encrypts the
 * body and/or attachment with that key. It then adds an XML signature whose SignedInfo digest is
 * encrypted with the server private key. The policy strings and deviceID are instance fields that
 * the helpers read, and the signature steps depend on running in the order process uses.
 */
package com.samsung.magicinfo.protocol.handlers.modules.security;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.protocol.entity.DownloadFile;
import com.samsung.magicinfo.protocol.security.ca.CertificateManager;
import com.samsung.magicinfo.protocol.security.ca.CertificateManagerImpl;
import com.samsung.magicinfo.protocol.security.passwd.PasswordManager;
import com.samsung.magicinfo.protocol.security.passwd.PasswordManagerImpl;
import com.samsung.magicinfo.protocol.util.TimeUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.apache.logging.log4j.Logger;
import org.apache.xml.security.Init;
import org.apache.xml.security.c14n.Canonicalizer;
import org.apache.xml.security.utils.Base64;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.oasisOpen.docs.wss.x2004.x01.oasis200401WssWssecuritySecext10.AttributedString;
import org.oasisOpen.docs.wss.x2004.x01.oasis200401WssWssecuritySecext10.EncodedString;
import org.oasisOpen.docs.wss.x2004.x01.oasis200401WssWssecuritySecext10.PasswordString;
import org.oasisOpen.docs.wss.x2004.x01.oasis200401WssWssecuritySecext10.SecurityHeaderType;
import org.oasisOpen.docs.wss.x2004.x01.oasis200401WssWssecuritySecext10.SecurityTokenReferenceDocument;
import org.oasisOpen.docs.wss.x2004.x01.oasis200401WssWssecuritySecext10.SecurityTokenReferenceType;
import org.oasisOpen.docs.wss.x2004.x01.oasis200401WssWssecuritySecext10.UsernameTokenType;
import org.oasisOpen.docs.wss.x2004.x01.oasis200401WssWssecurityUtility10.AttributedDateTime;
import org.w3.x2000.x09.xmldsig.CanonicalizationMethodType;
import org.w3.x2000.x09.xmldsig.DigestMethodType;
import org.w3.x2000.x09.xmldsig.KeyInfoType;
import org.w3.x2000.x09.xmldsig.ReferenceType;
import org.w3.x2000.x09.xmldsig.SignatureMethodType;
import org.w3.x2000.x09.xmldsig.SignatureType;
import org.w3.x2000.x09.xmldsig.SignatureValueType;
import org.w3.x2000.x09.xmldsig.SignedInfoDocument;
import org.w3.x2000.x09.xmldsig.SignedInfoType;
import org.w3.x2000.x09.xmldsig.TransformType;
import org.w3.x2000.x09.xmldsig.TransformsType;
import org.w3.x2000.x09.xmldsig.X509DataType;
import org.w3.x2000.x09.xmldsig.X509IssuerSerialType;
import org.w3.x2001.x04.xmlenc.CipherDataType;
import org.w3.x2001.x04.xmlenc.CipherReferenceType;
import org.w3.x2001.x04.xmlenc.EncryptedDataType;
import org.w3.x2001.x04.xmlenc.EncryptedKeyType;
import org.w3.x2001.x04.xmlenc.EncryptionMethodType;
import org.w3.x2001.x04.xmlenc.ReferenceListDocument;
import org.w3.x2003.x05.soapEnvelope.Body;
import org.w3.x2003.x05.soapEnvelope.BodyDocument;
import org.w3.x2003.x05.soapEnvelope.EnvelopeDocument;

public class WSSecurityCreator {

	Logger logger = LoggingManagerV2.getLogger(WSSecurityCreator.class);	

	/**
	 * Id of the header EncryptedData that describes the encrypted attachment;
	 * appendEncryptedKeyReference points to it as "#EA", so both must change together.
	 */
	private static final String ENC_ATTACH_REF_ID = "EA";

	/**
	 * Id of the EncryptedData placed in the body; the EncryptedKey's ReferenceList points to it as
	 * "#ED".
	 */
	private static final String ENC_BODY_REF_ID = "ED";

	/**
	 * Id set on the EncryptedKey element in the Security header.
	 */
	private static final String ENC_KEY_ID = "EK";
	
	/**
	 * Only "WS_SEC" enables encryption, signing and the Created/Nonce/Password parts of the
	 * username token; any other value, including the default "NONE", yields a Username-only token.
	 */
	private String security_mode = null;

	/**
	 * Compared against "AUTH_ONLY" (body left plain) and "AUTH_ENC_DS" (body encrypted and
	 * referenced in the signature); any other value encrypts the body without a body signature
	 * reference.
	 */
	private String ws_sec_message_policy = null;

	/**
	 * Compared against "NONE" (attachment untouched) and "ENC_DS" (attachment encrypted and
	 * signed); other values encrypt without signing, and every attachment step also requires a
	 * non-null DownloadFile.
	 */
	private String ws_sec_attachment_policy = null;
	
    /**
     * Set at the start of each process call and read later to look up the device password and the
     * device certificate, so the instance carries per-call state.
     */
    private String deviceID;

	/**
	 * Reads the three policy strings from handlerConfig and substitutes a default for each absent
	 * key, so the equals checks in process start from non-null values.
	 */
	private WSSecurityCreator(Map handlerConfig) {
		security_mode = (String) handlerConfig.get("SECURITY_MODE");
		if (security_mode == null) {
			security_mode = "NONE";
		}
		ws_sec_message_policy = (String) handlerConfig.get("WS_SEC_MESSAGE_POLICY");
		if (ws_sec_message_policy == null) {
			ws_sec_message_policy = "AUTH_ONLY";
		}
		ws_sec_attachment_policy = (String) handlerConfig.get("WS_SEC_ATTACHMENT_POLICY");
		if (ws_sec_attachment_policy == null) {
			ws_sec_attachment_policy = "NONE";
		}

	}

	/**
	 * Creates a new instance on every call, so policy changes and deviceID stay with the caller's
	 * own instance.
	 */
	public static WSSecurityCreator getInstance(Map handlerConfig) {
		return new WSSecurityCreator(handlerConfig);
	}

	/**
	 * Overwrites all three policies exactly as given, with no defaulting; the values apply from
	 * the next process call.
	 */
	public void changePolicy(String sec_mode, String msg_policy, String attach_policy) {
		this.security_mode = sec_mode;
		this.ws_sec_message_policy = msg_policy;
		this.ws_sec_attachment_policy = attach_policy;
	}

	/**
	 * Mutates envDocument in place and, when the attachment is encrypted, points downloadFile at a
	 * new file; the SignedInfo must hold all its references before createSignatureValue digests
	 * it, which is why step 7-3 comes last.
	 */
	public void process(EnvelopeDocument envDocument, DownloadFile downloadFile, String deviceID) throws BasicException {
		this.deviceID = deviceID;
		// The envelope must already carry a Header; each call adds another Security element to it.
		SecurityHeaderType securityHeaderType = envDocument.getEnvelope().getHeader().addNewSecurity();

		// 1. 웹서비스 authentication 에 필요한 정보를 securityHeaderType 에 추가
		// (ex. user-id, password, time, nonce 등)
		createUsernameToken(securityHeaderType);

		// Stops after the username token unless mode is WS_SEC and some encryption is requested:
		// e.g. WS_SEC, AUTH_ONLY, attachment ENC_DS with a null downloadFile returns here, while
		// the same with a file goes on to encrypt only the attachment.
		if ((!this.security_mode.equals("WS_SEC")) || (this.ws_sec_message_policy.equals("AUTH_ONLY") && (this.ws_sec_attachment_policy
				.equals("NONE") || downloadFile == null))) {
			return;
		}

		// 2. Xmlsec Component Initialize
		Init.init();

		// 3. Generate Session Key
		SecretKey secretKey = generateDataEncryptionKey();

		// 4. 암호화 키 및 암호화 정보
		createEncryptedKey(securityHeaderType, secretKey, downloadFile);

		// 5. Soap Body 를 session key 로 암호화
		if ( !this.ws_sec_message_policy.equals("AUTH_ONLY")) {
			createEncryptedData(envDocument, secretKey);
		}

		// 6. attachment 를 session key 로 암호화
		if ( !this.ws_sec_attachment_policy.equals("NONE")
				&& downloadFile != null ) {
			// Encrypts first so the file now held by downloadFile is the ciphertext; a failure
			// throws BasicException and ends process before any signature is built.
			encryptAttachFile(downloadFile, secretKey);
			createEncryptedAttachData(securityHeaderType, downloadFile);
		}

		// 7. 무결성 무결성 검증 시 필요한 정보 생성
		if (this.ws_sec_message_policy.equals("AUTH_ENC_DS")
				|| (this.ws_sec_attachment_policy.equals("ENC_DS")) 
						&&  downloadFile != null) {

			// Because && binds tighter than ||, this block runs when the message policy is
			// AUTH_ENC_DS regardless of downloadFile, or when the attachment policy is ENC_DS and
			// a file is present.
			createSignatureInfo(envDocument);

			// 7-1. session key 로 암호화된 Soap Body 에 대한 무결성 검증 정보 생성
			if (this.ws_sec_message_policy.equals("AUTH_ENC_DS")) {
				createSignatureDoc(envDocument);
			}

			// 7-2. session key 로 암호화된 Attachment 파일에 대한 검증 정보 생성
			if (this.ws_sec_attachment_policy.equals("ENC_DS")
					&&  downloadFile != null) {
				// The digest is taken from the file downloadFile holds now, which after step 6 is
				// the encrypted temp file, so the signature covers ciphertext.
				createSignatureAttachFile(envDocument, downloadFile);
			}

			// 7-3. (Soap Body + Attachment) + 무결성 정보 전체에 대한 무결성 검증 정보 (digest value) 생성 후
			// 서버의 private key 로 암호화 아래 생성될 무결성 변환시 필요
			createSignatureValue(envDocument);

		}	
	}

	
	
	/**
	 * The PasswordDigest is base64(SHA1(nonce bytes + created bytes + device password bytes)), and
	 * a receiver must concatenate in the same order to verify it.
	 */
	private void createUsernameToken(SecurityHeaderType securityHeaderType) {
		AttributedString username = null;
		EncodedString nonce = null;
		PasswordString password = null;
		AttributedDateTime created = null;

		UsernameTokenType userTokenType = securityHeaderType.addNewUsernameToken();

		username = userTokenType.addNewUsername();
		try {
			// A configuration failure is only logged, leaving the Username element in place
			// without the configured value.
			username.setStringValue(CommonConfig.get("ws_addressing.header.security"));
		} catch (Exception e) {
			logger.error("WSConfig.get(\"ws_addressing.header.security\") : "+e.toString());
		}

		if (security_mode.equals("WS_SEC")) {
			String createdStr = TimeUtil.dateTimeCreator();
			created = userTokenType.addNewCreated();
			created.setStringValue(createdStr);

			String nonceStr = generateNonceString();
			nonce = userTokenType.addNewNonce();
			nonce.setEncodingType("#base64");
			// The element carries the nonce base64-encoded, while the digest below uses the
			// unencoded bytes of the same nonceStr.
			nonce.setStringValue(Base64.encode(nonceStr.getBytes()));

			PasswordManager passwdMgr = PasswordManagerImpl.getInstance();
			// Starts empty so that, when the lookup fails and is logged, the digest covers only
			// nonce and created.
			String devicePassword = "";
			try {
				devicePassword = passwdMgr.getDevicePasswd(deviceID);
			} catch (Exception e) {
				logger.error("passwdMgr.getDevicePasswd(this.deviceID) : "+e.toString());
			}

			byte noncebyte[] = nonceStr.getBytes();
			byte createdByte[] = createdStr.getBytes();
			byte passwdByte[] = devicePassword.getBytes();

			// Concatenates nonce, created and password in fixed order; e.g. arrays of 8, 20 and 6
			// bytes give a 34-byte buffer with the password starting at index 28.
			byte[] temp = new byte[noncebyte.length + createdByte.length + passwdByte.length];

			int idx = 0;

			for (int i = 0; i < noncebyte.length; i++) {
				temp[idx] = noncebyte[i];
				idx++;
			}
			for (int i = 0; i < createdByte.length; i++) {
				temp[idx] = createdByte[i];
				idx++;
			}
			for (int i = 0; i < passwdByte.length; i++) {
				temp[idx] = passwdByte[i];
				idx++;
			}

			MessageDigest messageDigest = null;
			try {
				messageDigest = MessageDigest.getInstance("SHA1");
			} catch (NoSuchAlgorithmException e) {
				logger.error("MessageDigest.getInstance(\"SHA1\") : "+e.toString());
			}
			byte hashedComplexPassword[] = messageDigest.digest(temp);

			password = userTokenType.addNewPassword();
			password.setStringValue(Base64.encode(hashedComplexPassword));
			password.setType("#PasswordDigest");
		}
	}

	/**
	 * Starts the Signature with a SignedInfo naming exclusive canonicalization and RSA-SHA1; the
	 * later steps fetch this Signature again through the Security header, so this must run before
	 * them.
	 */
	private void createSignatureInfo(EnvelopeDocument envDocument) {
		SignatureType sigType = envDocument.getEnvelope().getHeader().getSecurity().addNewSignature();
		SignedInfoType signedInfoType = sigType.addNewSignedInfo();

		CanonicalizationMethodType canonicalizationMethodType = signedInfoType.addNewCanonicalizationMethod();
		canonicalizationMethodType.setAlgorithm("http://www.w3.org/2001/10/xml-exc-c14n#");

		SignatureMethodType signatureMethodType = signedInfoType.addNewSignatureMethod();
		signatureMethodType.setAlgorithm("http://www.w3.org/2000/09/xmldsig#rsa-sha1");

	}

	/**
	 * Any exception is only logged, and process still goes on to compute the signature value.
	 */
	private void createSignatureDoc(EnvelopeDocument envDocument) {
		try {
			appendSignatureSignedInfo(envDocument);
		} catch (Exception e) {
			logger.error("appendSignatureSignedInfo(envDocument) : "+e.toString());
		}
	}

	/**
	 * Any exception is only logged, and process still goes on to compute the signature value.
	 */
	private void createSignatureAttachFile(EnvelopeDocument envDocument, DownloadFile encryptedFile) {
		try {
			appendSigAttachSignedInfo(envDocument, encryptedFile);
		} catch (Exception e) {
			logger.error("appendSigAttachSignedInfo(envDocument, encryptedFile) : "+e.toString());
		}
	}

	/**
	 * Adds a Reference to "#body" whose digest is SHA1 over the exclusive-canonical serialization
	 * of the current Body.
	 */
	private void appendSignatureSignedInfo(EnvelopeDocument envDocument) throws Exception {
		Security.addProvider(new BouncyCastleProvider());
		ReferenceType referenceType = envDocument.getEnvelope().getHeader().getSecurity().getSignature()
				.getSignedInfo().addNewReference();

		referenceType.setURI("#body");

		TransformsType transformsType = referenceType.addNewTransforms();
		TransformType transformType = transformsType.addNewTransform();
		transformType.setAlgorithm("http://www.w3.org/2001/10/xml-exc-c14n#");

		DigestMethodType digestMethodType = referenceType.addNewDigestMethod();
		digestMethodType.setAlgorithm("http://www.w3.org/2000/09/xmldsig#sha1");

		byte[] bodyDigest = null;

		// Gives the Body the Id that the Reference URI points to; since AUTH_ENC_DS also triggers
		// step 5, this Body is the replacement holding only the EncryptedData, so the digest
		// covers the encrypted form.
		envDocument.getEnvelope().getBody().setId("body");

		Body body = envDocument.getEnvelope().getBody();
		BodyDocument bodyDoc;
		// Wrapping the Body in a BodyDocument makes xmlText serialize it as its own root element
		// for canonicalization.
		bodyDoc = BodyDocument.Factory.newInstance();
		bodyDoc.setBody(body);

		Canonicalizer canonicalizer = Canonicalizer.getInstance("http://www.w3.org/2001/10/xml-exc-c14n#");
		byte[] canonicalBodyBytes = canonicalizer.canonicalize(bodyDoc.xmlText().getBytes());

		MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
		bodyDigest = messageDigest.digest(canonicalBodyBytes);

		referenceType.setDigestValue(bodyDigest);

	}

	/**
	 * Adds a second Reference that names the attachment by content id, with a digest of SHA1 over
	 * the whole file's bytes as read from disk.
	 */
	private void appendSigAttachSignedInfo(EnvelopeDocument envDocument, DownloadFile encryptedFile) throws Exception {

		SignedInfoType signedInfoType = envDocument.getEnvelope().getHeader().getSecurity().getSignature()
				.getSignedInfo();

		// Attachment 를 위한 signedInfoType
		ReferenceType attachReferenceType = signedInfoType.addNewReference();
		attachReferenceType.setURI("cid:" + encryptedFile.getContentID());

		TransformsType attachTransformsType = attachReferenceType.addNewTransforms();
		TransformType attachTransformType = attachTransformsType.addNewTransform();
		attachTransformType
				.setAlgorithm("http://docs.oasis-open.org/wss/oasiswss-SwAProfile-1.1#Attachment-Content-Signature-Transform");

		DigestMethodType attachDigestMethodType = attachReferenceType.addNewDigestMethod();
		attachDigestMethodType.setAlgorithm("http://www.w3.org/2000/09/xmldsig#sha1");

		byte[] fileDigest = null;


		byte[] fileBytes;
		FileInputStream fileIn = null;
		ByteArrayOutputStream byteOut = null;

		try {
			fileIn = new FileInputStream(encryptedFile.getFile());
			byteOut = new ByteArrayOutputStream();

			int line;

			// Reads one byte per call, and the full file is held in memory before hashing.
			while ((line = fileIn.read()) != -1) {
				byteOut.write(line);
			}

			fileBytes = byteOut.toByteArray();
		} finally {
			// Both streams are closed whether or not reading failed; a read exception still
			// propagates to createSignatureAttachFile, which logs it.
			if (fileIn != null) {
				try {
					fileIn.close();
				} catch (Exception e) {
					logger.error(e);
				}
			}

			if (byteOut != null) {
				try {
					byteOut.close();
				} catch (Exception e) {
					logger.error(e);
				}
			}
		}

		MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
		fileDigest = messageDigest.digest(fileBytes);

		attachReferenceType.setDigestValue(fileDigest);

	}

	private void createSignatureValue(EnvelopeDocument envDocument) {
		try {
			appendSignatureValue(envDocument);
		} catch (Exception e) {
			logger.error("appendSignatureValue(envDocument) : "+e.toString());
		}
	}

	/**
	 * Canonicalizes the completed SignedInfo, hashes it with SHA1, and encrypts the 20-byte hash
	 * with the server private key; the result becomes SignatureValue.
	 */
	private void appendSignatureValue(EnvelopeDocument envDocument) throws Exception {

		Security.addProvider(new BouncyCastleProvider());

		SignedInfoType signedInfoType = envDocument.getEnvelope().getHeader().getSecurity().getSignature()
				.getSignedInfo();
		SignedInfoDocument signedInfoDoc = SignedInfoDocument.Factory.newInstance();
		signedInfoDoc.setSignedInfo(signedInfoType);

		SignatureType sigType = envDocument.getEnvelope().getHeader().getSecurity().getSignature();
		SignatureValueType signatureValueType = sigType.addNewSignatureValue();

		Canonicalizer canonicalizer = Canonicalizer.getInstance("http://www.w3.org/2001/10/xml-exc-c14n#");
		byte[] canonicalSignedInfoBytes = canonicalizer.canonicalize(signedInfoDoc.xmlText().getBytes());

		MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
		byte[] signedInfoDigest = messageDigest.digest(canonicalSignedInfoBytes);

		CertificateManager certiManager = CertificateManagerImpl.getInstance();
		PrivateKey svrPrivateKey = certiManager.getSvrPrivateKey();

		// The "BC" provider name resolves because BouncyCastleProvider was registered above.
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "BC");
		cipher.init(Cipher.ENCRYPT_MODE, svrPrivateKey);
		byte[] encryptedBodyBytes = cipher.doFinal(signedInfoDigest);

		signatureValueType.setByteArrayValue(encryptedBodyBytes);

		KeyInfoType keyInfoType = sigType.addNewKeyInfo();
		SecurityTokenReferenceType securityTokenReferenceType = keyInfoType.addNewSecurityTokenReference();

		// The KeyInfo names the server certificate by issuer name and serial number so a receiver
		// can locate the matching public key.
		X509IssuerSerialType x509IssuerSerialType = X509IssuerSerialType.Factory.newInstance();

		X509Certificate svrCertificate = null;

		Principal issuerPrincipal = null;

		svrCertificate = certiManager.getSvrCertificate();

		issuerPrincipal = svrCertificate.getIssuerDN();
		x509IssuerSerialType.setX509IssuerName(issuerPrincipal.getName());
		x509IssuerSerialType.setX509SerialNumber(svrCertificate.getSerialNumber());

		securityTokenReferenceType.set(x509IssuerSerialType);

	}

	/**
	 * Assembles the EncryptedKey from three parts: a KeyInfo naming the device certificate, the
	 * session key wrapped with that certificate's public key, and a ReferenceList of what the key
	 * encrypts.
	 */
	private void createEncryptedKey(SecurityHeaderType securityHeaderType, SecretKey secretKey,
			DownloadFile downloadFile) {

		EncryptedKeyType encryptedKeyType = securityHeaderType.addNewEncryptedKey();
		encryptedKeyType.setId(ENC_KEY_ID);

		EncryptionMethodType encryptionMethodType = encryptedKeyType.addNewEncryptionMethod();
		encryptionMethodType.setAlgorithm("http://www.w3.org/2001/04/xmlenc#rsa-1_5");

		X509Certificate clientCert;
		try {
			clientCert = appendEncryptedKeyInfo(encryptedKeyType);
			appendCipherData(encryptedKeyType, clientCert, secretKey);
		} catch (Exception e) {
			// Errors from certificate lookup or key wrapping are logged, and the ReferenceList is
			// still appended below.
			logger.error("createEncryptedKey EncryptedKeyException : " + e.toString());
		}

		appendEncryptedKeyReference(encryptedKeyType, downloadFile);
	}

	/**
	 * Looks up the certificate for the current deviceID, records its issuer name and serial number
	 * in a SecurityTokenReference under KeyInfo, and returns it for appendCipherData.
	 */
	private X509Certificate appendEncryptedKeyInfo(EncryptedKeyType encryptedKeyType) throws Exception {

		KeyInfoType keyInfoType = encryptedKeyType.addNewKeyInfo();

		SecurityTokenReferenceDocument securityTokenReferenceDocument = SecurityTokenReferenceDocument.Factory
				.newInstance();
		SecurityTokenReferenceType securityTokenReferenceType = securityTokenReferenceDocument
				.addNewSecurityTokenReference();

		X509Certificate clientCert = null;

		CertificateManager certiManager = CertificateManagerImpl.getInstance();

		clientCert = certiManager.getClientCertificate(deviceID);

		X509DataType x509DataType = X509DataType.Factory.newInstance();
		X509IssuerSerialType x509IssuerSerialType = x509DataType.addNewX509IssuerSerial();
		x509IssuerSerialType.setX509IssuerName(clientCert.getIssuerDN().getName());
		x509IssuerSerialType.setX509SerialNumber(clientCert.getSerialNumber());

		securityTokenReferenceType.set(x509DataType);
		keyInfoType.set(securityTokenReferenceDocument);

		return clientCert;
	}

	/**
	 * Uses the same conditions as steps 5 and 6 of process, so "#ED" and "#EA" are listed exactly
	 * when the body or attachment EncryptedData is created.
	 */
	private void appendEncryptedKeyReference(EncryptedKeyType encryptedKeyType, DownloadFile downloadFile) {

		ReferenceListDocument.ReferenceList referenceList = encryptedKeyType.addNewReferenceList();
		if (!this.ws_sec_message_policy.equals("AUTH_ONLY")) {
			org.w3.x2001.x04.xmlenc.ReferenceType referenceTypeData = referenceList.addNewDataReference();
			referenceTypeData.setURI("#" + ENC_BODY_REF_ID);
		}

		if ( !this.ws_sec_attachment_policy.equals("NONE")
				&&  downloadFile != null) {
			org.w3.x2001.x04.xmlenc.ReferenceType referenceTypeAttach = referenceList.addNewDataReference();
			referenceTypeAttach.setURI("#" + ENC_ATTACH_REF_ID);
		}

	}

	/**
	 * Wraps the raw session key bytes with RSA PKCS#1 padding under the device public key; a
	 * 256-bit key gives 32 input bytes.
	 */
	private void appendCipherData(EncryptedKeyType encryptedKeyType, X509Certificate clientCert, SecretKey secretKey)
			throws Exception {
		CipherDataType cipherDataType = encryptedKeyType.addNewCipherData();

		PublicKey clientPublicKey = clientCert.getPublicKey();

		Security.addProvider(new BouncyCastleProvider());

		byte[] encryptedSecretKeyBytes = null;

		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "BC");
		cipher.init(Cipher.ENCRYPT_MODE, clientPublicKey);
		encryptedSecretKeyBytes = cipher.doFinal(secretKey.getEncoded());

		cipherDataType.setCipherValue(encryptedSecretKeyBytes);
	}

	/**
	 * Called after encryptAttachFile, so getContentType already returns "application/octet-stream"
	 * and the CipherReference points at the encrypted attachment by content id.
	 */
	private void createEncryptedAttachData(SecurityHeaderType securityHeaderType, DownloadFile downloadFile) {

		EncryptedDataType encAttachType = securityHeaderType.addNewEncryptedData();
		encAttachType.setType("http://docs.oasis-open.org/wss/oasis-wss-SwAProfile-1.1#Attachment-Complete");
		encAttachType.setMimeType(downloadFile.getContentType());
		encAttachType.setId(ENC_ATTACH_REF_ID);

		EncryptionMethodType encryptionMethodType = encAttachType.addNewEncryptionMethod();
		encryptionMethodType.setAlgorithm("http://www.w3.org/2001/04/xmlenc#rsa-1_5");

		CipherDataType cipherDataType = encAttachType.addNewCipherData();

		CipherReferenceType cipherReferenceType = cipherDataType.addNewCipherReference();
		cipherReferenceType.setURI("cid:" + downloadFile.getContentID());

		org.w3.x2001.x04.xmlenc.TransformsType transformsType = cipherReferenceType.addNewTransforms();
		TransformType transformType = transformsType.addNewTransform();
		transformType
				.setAlgorithm("http://docs.oasis-open.org/wss/oasiswss-SwAProfile-1.1#Attachment-Ciphertext-Transform");
	}

	/**
	 * Encrypts the Body's inner content with the session key and then replaces the whole Body with
	 * a new one holding only the EncryptedData with Id "ED".
	 */
	private void createEncryptedData(EnvelopeDocument envDoc, SecretKey secretKey) {

		Body body = envDoc.getEnvelope().getBody();
		BodyDocument bodyDoc;
		bodyDoc = BodyDocument.Factory.newInstance();
		bodyDoc.setBody(body);

		EncryptedDataType encDataType = envDoc.getEnvelope().getBody().addNewEncryptedData();

		encDataType.setType("http://www.w3.org/2001/04/xmlenc#Element");
		encDataType.setId(ENC_BODY_REF_ID);

		EncryptionMethodType encryptionMethodType = encDataType.addNewEncryptionMethod();
		encryptionMethodType.setAlgorithm(SecurityUtils.CIPHER_AES_BIT);

		CipherDataType cipherDataType = encDataType.addNewCipherData();

		byte[] encryptedBodyBytes = null;

		try {
			Cipher cipher = Cipher.getInstance(SecurityUtils.CIPHER_AES);
			cipher.init(Cipher.ENCRYPT_MODE, secretKey);
			
			String bodyStr = bodyDoc.xmlText();
			// Keeps the text from the first element after the Body start tag up to the last
			// closing tag, dropping the Body wrapper; e.g. "<Body><a/></Body>" yields "<a/>".
			String bodyContent = bodyStr.substring(bodyStr.indexOf("<",bodyStr.indexOf(">")),bodyStr.lastIndexOf("</"));
			encryptedBodyBytes = cipher.doFinal(bodyContent.getBytes());			
			
		} catch (Exception e) {
			logger.error("createEncryptedData EncryptedDataException : " + e.toString());
		}

		cipherDataType.setCipherValue(encryptedBodyBytes);

		// A new Body takes the old one's place, so the plaintext children leave the envelope and
		// only the EncryptedData remains.
		body = Body.Factory.newInstance();
		body.setEncryptedData(encDataType);

		envDoc.getEnvelope().setBody(body);
	}

	/**
	 * Creates one fresh 256-bit key per process call from the SecurityUtils.CIPHER_AES generator;
	 * body and attachment encryption share it, and it is wrapped once into the EncryptedKey.
	 */
	private SecretKey generateDataEncryptionKey() {
		Security.addProvider(new BouncyCastleProvider());
		KeyGenerator keyGenerator = null;
		try {
			keyGenerator = KeyGenerator.getInstance(SecurityUtils.CIPHER_AES);
		} catch (java.security.NoSuchAlgorithmException ex) {

		}
		keyGenerator.init(256);
		return keyGenerator.generateKey();
	}

	/**
	 * Returns 8 random bytes turned into a String with the platform charset; both uses call
	 * getBytes on that same String, so the sent nonce and the hashed bytes agree.
	 */
	private String generateNonceString() {
		SecureRandom random = new SecureRandom();
		byte[] randombyte = new byte[8];
		random.nextBytes(randombyte);
		String nonceStr = new String(randombyte);
		return nonceStr;
	}

	/**
	 * Streams the attachment through a cipher into a new temp file, and only on success points
	 * downloadFile at that file and marks it "application/octet-stream"; the source file stays
	 * where it is.
	 */
	private void encryptAttachFile(DownloadFile downloadFile, SecretKey secretKey) throws BasicException {

		Security.addProvider(new BouncyCastleProvider());

		File receiveFile = downloadFile.getFile();
		File returnFile = null;

		FileInputStream fileIn = null;
		FileOutputStream fileOut = null;
		CipherOutputStream out = null;

		try {
			returnFile = File.createTempFile("rms", ".tmp");

			
			Cipher cipher = Cipher.getInstance(SecurityUtils.CIPHER_AES);
			cipher.init(Cipher.ENCRYPT_MODE, secretKey);

			fileIn = new FileInputStream(receiveFile);
			fileOut = new FileOutputStream(returnFile);
			out = new CipherOutputStream(fileOut, cipher);

			// Copy the data, encrypting it in the process:
			int b;
			byte[] buffer = new byte[8192];
			// Copies in 8 KB chunks; closing the CipherOutputStream writes the final padded block
			// and also closes fileOut.
			while ((b = fileIn.read(buffer)) != -1) {
				out.write(buffer, 0, b);
			}

			fileIn.close();
			out.close();

		} catch (Exception e) {
			logger.error("encryptAttachFile EncryptedAttachDataException : " + e.toString());
			try {
				if (fileIn!=null) fileIn.close();
			} catch (IOException e1) {
				logger.error("",e1);
			}
			
			try {
				if (fileOut!=null) fileOut.close();
			} catch (IOException e1) {
				logger.error("",e1);
			}
			
			try {
				if (out!=null) out.close();
			} catch (IOException e1) {
				logger.error("",e1);
			}

			// the attachment is not replaced by a partial or missing file: the message fails
			if (returnFile != null) returnFile.delete();
			// Any failure reaches process's caller as the SWS508 BasicException, so no signature
			// is built over an incomplete attachment.
			throw new BasicException(ExceptionCode.SWS508[0], ExceptionCode.SWS508[1], ExceptionCode.SWS508[2]);
		}

		downloadFile.setFile(returnFile);
		downloadFile.setContentType("application/octet-stream");
	}

}
