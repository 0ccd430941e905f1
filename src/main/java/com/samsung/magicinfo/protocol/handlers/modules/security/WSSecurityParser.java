/*
 * Authenticates and unwraps the WS-Security header of an incoming SOAP envelope, and the body and
 * attachment it protects. The checks run according to a security mode and to message and
 * attachment policies. process is the single entry point. It always parses the UsernameToken and
 * stores the username as the device serial. Only in WS_SEC mode does it go on to verify the
 * signature, recover an AES key wrapped with the server's RSA key, decrypt the body in place and
 * decrypt the attached file. That order matters: the signature is checked before the body and file
 * are replaced, and both decrypt steps need the recovered key. Policies are held per instance, but
 * the nonce map is static and shared by every instance, so replay detection works across all
 * parsers in the process.
 */
package com.samsung.magicinfo.protocol.handlers.modules.security;

import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.protocol.entity.DownloadFile;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;
import com.samsung.magicinfo.protocol.security.ca.CertificateManager;
import com.samsung.magicinfo.protocol.security.ca.CertificateManagerImpl;
import com.samsung.magicinfo.protocol.security.passwd.PasswordManager;
import com.samsung.magicinfo.protocol.security.passwd.PasswordManagerImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Security;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
import java.security.spec.KeySpec;
import java.time.Instant;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.SecretKeySpec;

import org.apache.logging.log4j.Logger;
import org.apache.xml.security.Init;
import org.apache.xml.security.c14n.Canonicalizer;
import org.apache.xml.security.utils.Base64;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.oasisOpen.docs.wss.x2004.x01.oasis200401WssWssecuritySecext10.SecurityHeaderType;
import org.oasisOpen.docs.wss.x2004.x01.oasis200401WssWssecuritySecext10.UsernameTokenType;
import org.w3.x2000.x09.xmldsig.KeyInfoDocument;
import org.w3.x2000.x09.xmldsig.KeyInfoType;
import org.w3.x2000.x09.xmldsig.ReferenceType;
import org.w3.x2000.x09.xmldsig.SignatureType;
import org.w3.x2000.x09.xmldsig.SignatureValueType;
import org.w3.x2000.x09.xmldsig.SignedInfoDocument;
import org.w3.x2000.x09.xmldsig.SignedInfoType;
import org.w3.x2000.x09.xmldsig.X509IssuerSerialType;
import org.w3.x2001.x04.xmlenc.CipherDataType;
import org.w3.x2001.x04.xmlenc.EncryptedDataType;
import org.w3.x2001.x04.xmlenc.EncryptedKeyType;
import org.w3.x2001.x04.xmlenc.ReferenceListDocument;
import org.w3.x2003.x05.soapEnvelope.Body;
import org.w3.x2003.x05.soapEnvelope.BodyDocument;
import org.w3.x2003.x05.soapEnvelope.EnvelopeDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class WSSecurityParser
{

	/** How far a UsernameToken's Created time may lie from the server's time, in milliseconds. */
	private static final long CREATED_WINDOW = 5 * 60 * 1000L;
	/** The nonces of the accepted UsernameTokens, in the order they came, with the time each came. */
	private static final Map<String, Long> SEEN_NONCES = new LinkedHashMap<String, Long>();

	Logger		 logger				   = LoggingManagerV2.getLogger(WSSecurityParser.class);
	/**
	 * Only "WS_SEC" turns on the checks past the username. This field and the two policy fields
	 * must not be null, because process and the helpers call equals on them.
	 */
	private String security_mode		   = null;
	private String ws_sec_message_policy  = null;
	private String ws_sec_attachment_policy = null;

	/**
	 * Reads the three settings from handlerConfig and fills in defaults for missing keys. Each
	 * value is cast to String, so a non-String value throws ClassCastException here.
	 */
	private WSSecurityParser(Map handlerConfig)
	{
		security_mode = (String) handlerConfig.get("SECURITY_MODE");
		if (security_mode == null)
		{
			// default security mode setting, [WS_SEC or NONE]
			security_mode = "NONE";
		}

		ws_sec_message_policy = (String) handlerConfig.get("WS_SEC_MESSAGE_POLICY");
		if (ws_sec_message_policy == null)
		{
			// default security message policy setting
			ws_sec_message_policy = "AUTH_ONLY";
		}

		ws_sec_attachment_policy = (String) handlerConfig.get("WS_SEC_ATTACHMENT_POLICY");
		if (ws_sec_attachment_policy == null)
		{
			// default security attachment policy setting,
			// [ENC_DS / NONE]
			ws_sec_attachment_policy = "NONE";
		}
	}

	/**
	 * Returns a new parser on each call, so policy changes on one instance do not reach the
	 * others.
	 */
	public static WSSecurityParser getInstance(Map handlerConfig)
	{
		return new WSSecurityParser(handlerConfig);
	}

	/**
	 * Replaces the security mode and the message and attachment policies.
	 */
	public void changePolicy(String sec_mode, String msg_policy, String attach_policy)
	{
		// The new values take effect from the next process call, and none may be null for the
		// reason given on security_mode.
		security_mode = sec_mode;
		ws_sec_message_policy = msg_policy;
		ws_sec_attachment_policy = attach_policy;
	}

	public void process(EnvelopeDocument envDocument, WSAddressInfo addressInfo, DownloadFile downloadFile)
			throws BasicException
	{
		SecurityHeaderType securityHeaderType = envDocument.getEnvelope()
				.getHeader()
				.getSecurity();
		SecretKey secretKey = null;
		String username = null;

		// Runs in every mode. In NONE mode it only reads the username; in WS_SEC mode it also
		// checks the password digest, the Created time and the nonce before returning.
		username = parseUsernameToken(securityHeaderType);
		addressInfo.setDeviceSN(username);

		if (security_mode.equals("WS_SEC"))
		{

			// check the message against the attachment policy
			if (downloadFile != null)
			{
				// Rejects any mismatch between the header's key, data and signature references and
				// the attachment policy before anything is decrypted.
				attachPolicyCheck(envDocument);
			}

			// AUTH_ENC_DS or ENC_DS attachment -- parseDigitalSignature
			// anything beyond AUTH_ONLY/NONE -- parseEncryptedKey
			// message policy other than AUTH_ONLY -- parseEncryptedBody
			// attachment policy other than NONE -- parseAttachFile

			if (!ws_sec_message_policy.equals("AUTH_ONLY") || !ws_sec_attachment_policy.equals("NONE"))
			{
				// Apache XML Security must be initialised before parseDigitalSignature uses its
				// Canonicalizer. For example, with message policy AUTH_ONLY and attachment policy
				// ENC_DS, a message carrying a file runs the signature, key and attachment steps
				// but not the body step, while a message without a file runs none of the four
				// steps.
				Init.init();

				if (ws_sec_message_policy.equals("AUTH_ENC_DS")
						|| (ws_sec_attachment_policy.equals("ENC_DS") && downloadFile != null))
				{
					parseDigitalSignature(envDocument, username, downloadFile);
				}

				if (!ws_sec_message_policy.equals("AUTH_ONLY")
						|| (!ws_sec_attachment_policy.equals("NONE") && downloadFile != null))
				{
					// Whenever the body or attachment step below runs, this condition is also
					// true, so neither step is reached with a null key.
					secretKey = parseEncryptedKey(securityHeaderType, downloadFile);
				}

				if (!ws_sec_message_policy.equals("AUTH_ONLY"))
				{
					parseEncryptedBody(envDocument, secretKey);
				}

				if (!ws_sec_attachment_policy.equals("NONE") && downloadFile != null)
				{
					parseAttachFile(downloadFile, secretKey);
				}
			}
		}
	}

	/**
	 * Enforces the attachment policy against the header. If a signature is present and the policy
	 * is not ENC_DS, every signed reference must name the body. Under NONE, the EncryptedKey must
	 * not reference the first header EncryptedData. Under any other policy, both an EncryptedKey
	 * and at least one header EncryptedData are required. Each breach throws SWS510.
	 */
	private void attachPolicyCheck(EnvelopeDocument envDocument) throws BasicException
	{
		SignatureType sigType = envDocument.getEnvelope()
				.getHeader()
				.getSecurity()
				.getSignature();
		EncryptedKeyType encKeyType = envDocument.getEnvelope()
				.getHeader()
				.getSecurity()
				.getEncryptedKey();
		EncryptedDataType[] encryptedDataTypeAttach = envDocument.getEnvelope()
				.getHeader()
				.getSecurity()
				.getEncryptedDataArray();

		if (sigType != null && !ws_sec_attachment_policy.equals("ENC_DS"))
		{
			ReferenceType[] referenceType = sigType.getSignedInfo()
					.getReferenceArray();

			// If the body Id is "b1", a reference "#b1" passes, but a reference such as "cid:x" to
			// a file throws.
			for (int i = 0; i < referenceType.length; i++)
				if (!referenceType[i].getURI()
						.equals("#" + envDocument.getEnvelope()
								.getBody()
								.getId()))
					throw new BasicException(ExceptionCode.SWS510[0], ExceptionCode.SWS510[1], ExceptionCode.SWS510[2]);
		}

		if (ws_sec_attachment_policy.equals("NONE") && encryptedDataTypeAttach.length != 0 && encKeyType != null)
		{
			ReferenceListDocument.ReferenceList referenceList = encKeyType.getReferenceList();
			org.w3.x2001.x04.xmlenc.ReferenceType[] referenceType = referenceList.getDataReferenceArray();

			// Only the first header EncryptedData is compared, and only its Id against each data
			// reference of the key.
			for (int i = 0; i < referenceType.length; i++)
				if (referenceType[i].getURI()
						.equals("#" + encryptedDataTypeAttach[0].getId()))
				{
					throw new BasicException(ExceptionCode.SWS510[0], ExceptionCode.SWS510[1], ExceptionCode.SWS510[2]);
				}
		}

		if (!ws_sec_attachment_policy.equals("NONE"))
		{
			if (encKeyType == null)
				throw new BasicException(ExceptionCode.SWS510[0], ExceptionCode.SWS510[1], ExceptionCode.SWS510[2]);
			if (encryptedDataTypeAttach.length == 0)
				throw new BasicException(ExceptionCode.SWS510[0], ExceptionCode.SWS510[1], ExceptionCode.SWS510[2]);
		}
	}

	/**
	 * Decrypts the downloaded file with the AES key into a new "rms…tmp" temp file, deletes the
	 * received file and points downloadFile at the plaintext. Any failure throws SWS510 before the
	 * delete, so downloadFile then still refers to the received file.
	 */
	private void parseAttachFile(DownloadFile downloadFile, SecretKey secretKey) throws BasicException
	{

		// addProvider does nothing when a provider with that name is already installed, so
		// repeated calls add no duplicates.
		Security.addProvider(new BouncyCastleProvider());
		File receiveFile = downloadFile.getFile();
		File returnFile = null;
		FileInputStream fis = null;
		FileOutputStream fos = null;
		CipherOutputStream out = null;
		int len = 0;
		byte[] buf = null;
		try
		{
			returnFile = File.createTempFile("rms", ".tmp");

			// Uses the same transformation name as the key built in parseEncryptedKey, so the key
			// and the cipher agree.
			Cipher cipher = Cipher.getInstance(SecurityUtils.CIPHER_AES);
			cipher.init(Cipher.DECRYPT_MODE, secretKey);

			buf = new byte[8192];
			fis = new FileInputStream(receiveFile);
			fos = new FileOutputStream(returnFile);
			out = new CipherOutputStream(fos, cipher);

			// Streams in 8192-byte chunks. A 20000-byte file is read as 8192, 8192 and 3616 bytes,
			// and the last cipher block is written only when out is closed.
			while ((len = fis.read(buf)) != -1)
			{
				out.write(buf, 0, len);
			}
		}
		catch (Exception e)
		{
			logger.error("parseAttachFile EncryptedAttachDataException : " + e.toString());
			throw new BasicException(ExceptionCode.SWS510[0], ExceptionCode.SWS510[1], ExceptionCode.SWS510[2]);
		}
		finally
		{
			try
			{
				if (fis != null)
				{
					fis.close();
				}
			}
			catch (IOException e)
			{
				logger.error("", e);
			}

			// the cipher stream flushes its final block, so it is closed before the file stream
			try
			{
				if (out != null)
				{
					out.close();
				}
			}
			catch (IOException e)
			{
				logger.error("", e);
			}

			try
			{
				if (fos != null)
				{
					fos.close();
				}
			}
			catch (IOException e)
			{
				logger.error("", e);
			}
		}

		// Runs only after every stream is closed, so the received file is no longer open when
		// deleted.
		boolean fSuccess = receiveFile.delete();
		if (!fSuccess)
		{
			logger.error("file delete fail");
		}

		downloadFile.setFile(returnFile);
	}

	/**
	 * Returns the token's username. In WS_SEC mode the expected password is Base64(SHA-1(nonce
	 * bytes, Created bytes, stored password bytes)), with the nonce Base64-decoded first. The
	 * Created and password bytes use the platform charset.
	 */
	private String parseUsernameToken(SecurityHeaderType securityHeaderType) throws BasicException
	{
		String username = null;
		String passwd = null;
		String password = null;
		String verifyPassword = null;
		String nonce = null;
		String created = null;

		try
		{
			UsernameTokenType userTokenType = securityHeaderType.getUsernameToken();

			username = userTokenType.getUsername()
					.getStringValue();

			if (security_mode.equals("WS_SEC"))
			{
				password = userTokenType.getPassword()
						.getStringValue();
				nonce = userTokenType.getNonce()
						.getStringValue();
				created = userTokenType.getCreated()
						.getStringValue();

				PasswordManager pwm = PasswordManagerImpl.getInstance();

				// If no password is found and this returns null, the getBytes call below throws,
				// and the catch turns that into SWS507.
				passwd = pwm.getDevicePasswd(username);
				byte[] noncebyte = Base64.decode(nonce);
				byte[] createdByte = created.getBytes();
				byte[] passwdByte = passwd.getBytes();
				// A 16-byte nonce, a 20-character Created and an 8-character password give a
				// 44-byte buffer, and idx ends at 44 after the three copies.
				byte[] temp = new byte[noncebyte.length + createdByte.length + passwdByte.length];

				int idx = 0;
				for (int i = 0; i < noncebyte.length; i++)
				{
					temp[idx] = noncebyte[i];
					idx++;
				}
				for (int i = 0; i < createdByte.length; i++)
				{
					temp[idx] = createdByte[i];
					idx++;
				}
				for (int i = 0; i < passwdByte.length; i++)
				{
					temp[idx] = passwdByte[i];
					idx++;
				}
				MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
				verifyPassword = Base64.encode(messageDigest.digest(temp));

				// The digest is checked before the freshness and nonce tests, so only
				// authenticated nonces are ever recorded.
				if (!verifyPassword.equals(password))
					throw new BasicException(ExceptionCode.SWS507[0], ExceptionCode.SWS507[1], ExceptionCode.SWS507[2]);

				// a message is taken only near its Created time, and its nonce only once
				long now = System.currentTimeMillis();
				// CREATED_WINDOW is 300000 ms, so a Created 4 minutes off passes and one 6 minutes
				// off fails. The time test comes first, so a stale message never stores its nonce.
				// A Created that Instant.parse cannot read throws and ends as SWS507.
				if (Math.abs(now - Instant.parse(created).toEpochMilli()) > CREATED_WINDOW || !isNewNonce(nonce, now))
					throw new BasicException(ExceptionCode.SWS507[0], ExceptionCode.SWS507[1], ExceptionCode.SWS507[2]);
			}
		}
		catch (Exception e)
		{
			// Every failure, including a missing Password, Nonce or Created element and the SWS507
			// thrown above, is logged and rethrown as SWS507.
			logger.error("parseUsernameToken UsernameTokenException : " + e.toString());
			throw new BasicException(ExceptionCode.SWS507[0], ExceptionCode.SWS507[1], ExceptionCode.SWS507[2]);
		}

		return username;
	}

	/**
	 * Remembers a nonce; false if it was taken before. A nonce is kept twice the window, as long as
	 * a message carrying it can pass the Created check, and the oldest are forgotten first.
	 */
	private static synchronized boolean isNewNonce(String nonce, long now)
	{
		// Insertion order lets the scan stop at the first entry still young enough. With a limit
		// of 600000 ms, an entry 700000 ms old is removed, and scanning stops at one 500000 ms
		// old.
		Iterator<Long> taken = SEEN_NONCES.values().iterator();
		while (taken.hasNext() && now - taken.next() > 2 * CREATED_WINDOW)
		{
			taken.remove();
		}
		// putIfAbsent returns null only for a new nonce. A repeat keeps its first timestamp and
		// returns false.
		return SEEN_NONCES.putIfAbsent(nonce, now) == null;
	}

	/**
	 * Reads the header EncryptedKey and checks that its KeyInfo serial matches the server
	 * certificate. It then RSA-decrypts CipherValue with the server private key and turns the
	 * bytes into an AES SecretKey. Failures throw SWS508; the one exception is more than one data
	 * reference with no file, which throws SWS510.
	 */
	private SecretKey parseEncryptedKey(SecurityHeaderType securityHeaderType, DownloadFile downloadFile)
			throws BasicException
	{

		X509Certificate svrCert = null;
		PrivateKey svrPrivateKey = null;
		SecretKey secretkey = null;
		byte[] encodedSecretKey = null;
		EncryptedKeyType encKeyType = null;
		KeyInfoType keyInfoType = null;
		CipherDataType cipherDataType = null;
		ReferenceListDocument.ReferenceList referenceList = null;
		org.w3.x2001.x04.xmlenc.ReferenceType[] referenceType = null;

		try
		{
			encKeyType = securityHeaderType.getEncryptedKey();

			keyInfoType = encKeyType.getKeyInfo();
			cipherDataType = encKeyType.getCipherData();
		}
		catch (Exception e)
		{
			logger.error("parseEncryptedKey EncryptedKeyException : " + e.toString());
			throw new BasicException(ExceptionCode.SWS508[0], ExceptionCode.SWS508[1], ExceptionCode.SWS508[2]);
		}

		// When called from process this condition always holds, because process calls this method
		// only if the message policy is not AUTH_ONLY or the attachment policy is not NONE.
		if (!(ws_sec_message_policy.equals("AUTH_ONLY") && ws_sec_attachment_policy.equals("NONE")))
		{
			referenceList = encKeyType.getReferenceList();
			referenceType = referenceList.getDataReferenceArray();

			int refSize = referenceType.length;
			// More than one data reference means the key also covers an attachment, so a message
			// without a file is rejected.
			if (refSize > 1)
			{
				if (downloadFile == null)
				{
					logger.error("parseAttachFile EncryptedAttachDataException ");
					throw new BasicException(ExceptionCode.SWS510[0], ExceptionCode.SWS510[1], ExceptionCode.SWS510[2]);
				}
			}
		}

		try
		{
			CertificateManager cmi = CertificateManagerImpl.getInstance();
			svrPrivateKey = cmi.getSvrPrivateKey();
			svrCert = cmi.getSvrCertificate();

			// The serial is compared as a decimal string, as BigInteger.toString gives it.
			parseKeyInfo(keyInfoType, svrCert.getSerialNumber()
					.toString());

			// The SWS508 that decryptByPrivateKey throws on failure is logged and rethrown by the
			// catch below.
			encodedSecretKey = decryptByPrivateKey(cipherDataType.getCipherValue(), svrPrivateKey);

			KeySpec keySpec = new SecretKeySpec(encodedSecretKey, SecurityUtils.CIPHER_AES);
			secretkey = SecretKeyFactory.getInstance(SecurityUtils.CIPHER_AES)
					.generateSecret(keySpec);
		}
		catch (Exception e)
		{
			logger.error("parseEncryptedKey EncryptedKeyException : " + e.toString());

			throw new BasicException(ExceptionCode.SWS508[0], ExceptionCode.SWS508[1], ExceptionCode.SWS508[2]);
		}
		return secretkey;
	}

	/**
	 * Decrypts the body's CipherValue with the session key, wraps the plaintext in an env:Body
	 * element and sets the result as the envelope body. Under every policy other than AUTH_ENC_DS,
	 * a signature that references the body is rejected with SWS508. All failures become SWS508.
	 */
	private void parseEncryptedBody(EnvelopeDocument envDocument, SecretKey secretkey) throws BasicException
	{
		EncryptedDataType encryptedDataType = envDocument.getEnvelope()
				.getBody()
				.getEncryptedData();
		SignatureType sigType = envDocument.getEnvelope()
				.getHeader()
				.getSecurity()
				.getSignature();

		try
		{
			if (sigType != null && !ws_sec_message_policy.equals("AUTH_ENC_DS"))
			{
				ReferenceType[] referenceType = sigType.getSignedInfo()
						.getReferenceArray();

				for (int i = 0; i < referenceType.length; i++)
				{
					if (referenceType[i].getURI()
							.equals("#" + envDocument.getEnvelope()
									.getBody()
									.getId()))
						throw new BasicException(ExceptionCode.SWS508[0], ExceptionCode.SWS508[1], ExceptionCode.SWS508[2]);
				}
			}

			CipherDataType cipherDataType = encryptedDataType.getCipherData();
			String temp = null;

			Cipher cipher = Cipher.getInstance(SecurityUtils.CIPHER_AES);
			cipher.init(Cipher.DECRYPT_MODE, secretkey);

			// With no CipherValue, the body is replaced by an empty env:Body rather than left
			// encrypted.
			if (cipherDataType.getCipherValue() != null)
			{
				byte[] decryptedBytes = cipher.doFinal(cipherDataType.getCipherValue());

				// The wrapper declares the env, srm and wse prefixes so the decrypted fragment can
				// use them. The plaintext is decoded with the platform charset.
				temp = "<env:Body xmlns:env=\"http://www.w3.org/2003/05/soap-envelope\" xmlns:srm=\"http://www.samsung.com/wsrm/operationMsg\" xmlns:wse=\"http://schemas.xmlsoap.org/ws/2004/01/eventing\">"
						+ new String(decryptedBytes) + "</env:Body>";

				BodyDocument body = BodyDocument.Factory.parse(temp);
				envDocument.getEnvelope()
						.setBody(body.getBody());
			}
			else
			{
				temp = "<env:Body xmlns:env=\"http://www.w3.org/2003/05/soap-envelope\" xmlns:srm=\"http://www.samsung.com/wsrm/operationMsg\" xmlns:wse=\"http://schemas.xmlsoap.org/ws/2004/01/eventing\"></env:Body>";

				envDocument.getEnvelope()
						.setBody(BodyDocument.Factory.parse(temp)
								.getBody());
			}

		}
		catch (Exception e)
		{
			logger.error("parseEncryptedBody EncryptedDataException : " + e.toString());

			throw new BasicException(ExceptionCode.SWS508[0], ExceptionCode.SWS508[1], ExceptionCode.SWS508[2]);
		}
	}

	/**
	 * Loads the device certificate for deviceID and checks that the signature's KeyInfo serial
	 * matches it. It verifies each reference digest, then checks the signature over the canonical
	 * SignedInfo with the device's public key. Because process calls this before any decryption,
	 * the body digest covers the encrypted body and the file digest covers the still-encrypted
	 * file.
	 */
	private void parseDigitalSignature(EnvelopeDocument envDocument, String deviceID, DownloadFile downloadFile)
			throws BasicException
	{
		SignatureType sigType = null;
		ReferenceType[] referenceType = null;
		KeyInfoType sigKeyInfoType = null;
		SignatureValueType sigValueType = null;
		X509Certificate deviceCert = null;
		byte[] decryptedSignedValue = null;
		byte[] doBodyDigest = null;
		byte[] getBodyDigest = null;
		byte[] canonicalBodyBytes = null;
		byte[] doAttachDigest = null;
		byte[] getAttachDigest = null;
		byte[] signedInfoDigest = null;
		byte[] canonicalsignedInfoBytes = null;

		try
		{
			sigType = envDocument.getEnvelope()
					.getHeader()
					.getSecurity()
					.getSignature();
			referenceType = sigType.getSignedInfo()
					.getReferenceArray();
			sigValueType = sigType.getSignatureValue();
			Security.addProvider(new BouncyCastleProvider());
			CertificateManager cmi = CertificateManagerImpl.getInstance();
			deviceCert = cmi.getClientCertificate(deviceID);
			// Exclusive canonicalization without comments, so the same bytes are hashed as on the
			// signing side regardless of namespace declarations inherited from the envelope.
			Canonicalizer canonicalizer = Canonicalizer.getInstance(Canonicalizer.ALGO_ID_C14N_EXCL_OMIT_COMMENTS);
			MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
			sigKeyInfoType = sigType.getKeyInfo();
			parseKeyInfo(sigKeyInfoType, deviceCert.getSerialNumber()
					.toString());

			if (ws_sec_message_policy.equals("AUTH_ENC_DS")
					|| (ws_sec_attachment_policy.equals("ENC_DS") && downloadFile != null))
			{
				// When called from process this condition always holds, so a signature with no
				// references is rejected.
				if (referenceType.length == 0)
				{
					throw new SignatureException("Singature is not Valid");
				}
			}

			if (ws_sec_attachment_policy.equals("ENC_DS") && downloadFile != null)
			{
				boolean attachCheck = false;

				// With attachment policy ENC_DS, one reference must name the file as "cid:" plus
				// its content ID, or SWS510 is thrown.
				for (int i = 0; i < referenceType.length; i++)
				{
					if (referenceType[i].getURI()
							.equals("cid:" + downloadFile.getContentID()))
						attachCheck = true;
				}

				if (!attachCheck)
				{
					throw new BasicException(ExceptionCode.SWS510[0], ExceptionCode.SWS510[1], ExceptionCode.SWS510[2]);
				}
			}

			for (int i = 0; i < referenceType.length; i++)
			{
				if (referenceType[i].getURI()
						.equals("#" + envDocument.getEnvelope()
								.getBody()
								.getId()))
				{
					Body body = envDocument.getEnvelope()
							.getBody();
					BodyDocument bodyDoc = BodyDocument.Factory.newInstance();
					bodyDoc.setBody(body);

					// The body is re-serialised as a standalone BodyDocument before
					// canonicalization, and the digest must equal the reference's DigestValue byte
					// for byte.
					byte[] bodyBytes = bodyDoc.xmlText()
							.getBytes();
					canonicalBodyBytes = canonicalizer.canonicalize(bodyBytes);
					doBodyDigest = messageDigest.digest(canonicalBodyBytes);
					getBodyDigest = referenceType[i].getDigestValue();

					if (getBodyDigest == null || !MessageDigest.isEqual(getBodyDigest, doBodyDigest))
					{
						throw new SignatureException("MessageDigest error");
					}

				}
				else if (ws_sec_attachment_policy.equals("ENC_DS") && downloadFile != null)
				{

					// Reads the whole file into memory one byte at a time. Its SHA-1 must match
					// the DigestValue of every reference that does not name the body.
					try (FileInputStream fis = new FileInputStream(downloadFile.getFile());
						 ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();)
					{

						int index = 0;
						while ((index = fis.read()) != -1)
						{
							byteArrayOutputStream.write(index);
						}

						byte[] fileBytes = byteArrayOutputStream.toByteArray();
						doAttachDigest = messageDigest.digest(fileBytes);
						getAttachDigest = referenceType[i].getDigestValue();

						if (getAttachDigest == null || !MessageDigest.isEqual(getAttachDigest, doAttachDigest))
						{
							throw new SignatureException("MessageDigest error");
						}

					}
					catch (IOException e)
					{
						logger.error(e);
						throw e;
					}

				}
			}

			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "BC");
			cipher.init(Cipher.DECRYPT_MODE, deviceCert.getPublicKey());
			// RSA PKCS#1 decryption with the public key recovers the bytes the device produced
			// with its private key.
			decryptedSignedValue = cipher.doFinal(sigValueType.getByteArrayValue());

			SignedInfoType signedInfoType = envDocument.getEnvelope()
					.getHeader()
					.getSecurity()
					.getSignature()
					.getSignedInfo();
			SignedInfoDocument signedInfoDoc = SignedInfoDocument.Factory.newInstance();
			signedInfoDoc.setSignedInfo(signedInfoType);
			canonicalsignedInfoBytes = canonicalizer.canonicalize(signedInfoDoc.xmlText()
					.getBytes());

			signedInfoDigest = messageDigest.digest(canonicalsignedInfoBytes);

			// Compares as many leading bytes as the SHA-1 digest has, which is 20. A shorter
			// decrypted value throws and ends as SWS509.
			for (int index = 0; index < signedInfoDigest.length; index++)
			{
				if (signedInfoDigest[index] != decryptedSignedValue[index])
				{
					throw new BasicException(ExceptionCode.SWS509[0], ExceptionCode.SWS509[1], ExceptionCode.SWS509[2]);
				}
			}
		}
		catch (Exception e)
		{
			// Only an exception of exactly class BasicException carrying SWS510 keeps that code.
			// Every other failure, including digest and key mismatches, becomes SWS509.
			if (e.getClass() == BasicException.class)
			{
				BasicException be = (BasicException) e;
				if (be.getCode()
						.equals(ExceptionCode.SWS510[0]))
				{
					logger.error("parseAttachFile EncryptedAttachDataException : " + e.toString());
					throw new BasicException(ExceptionCode.SWS510[0], ExceptionCode.SWS510[1], ExceptionCode.SWS510[2]);
				}
			}
			logger.error("parseDigitalSignature SignatureException : " + e.toString());
			throw new BasicException(ExceptionCode.SWS509[0], ExceptionCode.SWS509[1], ExceptionCode.SWS509[2]);
		}
	}

	/**
	 * Copies the KeyInfo into a new KeyInfoDocument and reads the text of its first
	 * X509SerialNumber element. Throws SWS508 unless that text equals certIssuerSerial. For
	 * example, serial 4660 matches only the text "4660", not "1234".
	 */
	private void parseKeyInfo(KeyInfoType keyinfoType, String certIssuerSerial) throws BasicException
	{

		Node keyinfoNode = null;
		X509IssuerSerialType x509SerialType = null;
		String issuerSerial = null;
		KeyInfoDocument keyDoc = null;

		keyDoc = KeyInfoDocument.Factory.newInstance();
		keyDoc.setKeyInfo(keyinfoType);
		keyinfoNode = keyDoc.getDomNode();

		try
		{
			// The document node of the copied KeyInfo is searched by namespace and local name, so
			// the prefix used in the message does not matter.
			x509SerialType = X509IssuerSerialType.Factory.parse( ( (Document) keyinfoNode).getElementsByTagNameNS("http://www.w3.org/2000/09/xmldsig#", "X509SerialNumber")
					.item(0));

			// Walks from the parsed element down to its first text node. Any missing node throws
			// and ends as SWS508.
			issuerSerial = x509SerialType.getDomNode()
					.getFirstChild()
					.getChildNodes()
					.item(0)
					.getNodeValue();

			if (!(issuerSerial.equals(certIssuerSerial)))
				throw new BasicException(ExceptionCode.SWS508[0], ExceptionCode.SWS508[1], ExceptionCode.SWS508[2]);

		}
		catch (Exception e)
		{
			logger.error("parseKeyInfo EncryptedKeyException : e.toString()");
			throw new BasicException(ExceptionCode.SWS508[0], ExceptionCode.SWS508[1], ExceptionCode.SWS508[2]);
		}

	}

	/**
	 * Decrypts with RSA PKCS#1 v1.5 through the BouncyCastle provider, which is registered first.
	 * Any failure becomes SWS508 without logging here.
	 */
	private byte[] decryptByPrivateKey(byte[] inputBytes, PrivateKey prv) throws BasicException
	{

		Security.addProvider(new BouncyCastleProvider());

		byte[] returnByte = null;

		try
		{
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "BC");
			cipher.init(Cipher.DECRYPT_MODE, prv);
			returnByte = cipher.doFinal(inputBytes);
		}
		catch (Exception e)
		{
			throw new BasicException(ExceptionCode.SWS508[0], ExceptionCode.SWS508[1], ExceptionCode.SWS508[2]);
		}
		return returnByte;
	}
}
