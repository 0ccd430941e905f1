/*
 * Produces TLS client sockets for commons-httpclient from a single SSLContext, which is built
 * lazily on the first socket request and reused for every later socket. The context is assembled
 * from up to two JKS files: an identity store that feeds key managers and a trust store that feeds
 * trust managers. Each store is skipped when its path is null or empty. All four createSocket
 * overloads get their factory through the synchronized getSSLContext, so the stores are read only
 * when a connection is first made.
 */
package com.samsung.magicinfo.protocol.security.http.ssl;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.security.KeyStore;

import javax.net.SocketFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;
import org.apache.logging.log4j.Logger;

/**
 * An SSL socket factory for commons-httpclient that authenticates this side with the key in the
 * identity key store (JKS) and the other side against the trust key store; a key store that is not
 * given is not used.
 */
public class AuthSSLProtocolSocketFactory implements SecureProtocolSocketFactory {

	static Logger logger = LoggingManagerV2.getLogger(AuthSSLProtocolSocketFactory.class);

	private final String keystorePath;
	private final String keystorePassword;
	private final String truststorePath;
	private final String truststorePassword;
	private SSLContext sslcontext = null;

	public AuthSSLProtocolSocketFactory(String keystorePath, String keystorePassword, String truststorePath, String truststorePassword) {
		this.keystorePath = keystorePath;
		this.keystorePassword = keystorePassword;
		this.truststorePath = truststorePath;
		this.truststorePassword = truststorePassword;
	}

	private static KeyStore loadKeyStore(String path, String password) throws Exception {
		KeyStore keystore = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(SecurityUtils.getSafeFile(path))) {
			// A null password loads the store without one instead of failing here.
			keystore.load(in, password != null ? password.toCharArray() : null);
		}
		return keystore;
	}

	private SSLContext createSSLContext() {
		try {
			KeyManagerFactory kmf = null;
			if (keystorePath != null && keystorePath.length() > 0) {
				kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				// The store password is also used as the password of the keys inside it.
				kmf.init(loadKeyStore(keystorePath, keystorePassword), keystorePassword != null ? keystorePassword.toCharArray() : null);
			}
			TrustManagerFactory tmf = null;
			if (truststorePath != null && truststorePath.length() > 0) {
				tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				tmf.init(loadKeyStore(truststorePath, truststorePassword));
			}
			SSLContext context = SSLContext.getInstance("TLS");
			// A null slot makes SSLContext.init fall back to the provider defaults for that side,
			// and the null random source selects the default SecureRandom.
			context.init(kmf != null ? kmf.getKeyManagers() : null, tmf != null ? tmf.getTrustManagers() : null, null);
			return context;
		} catch (Exception e) {
			logger.error("", e);
			// Any failure in loading or setup surfaces as this unchecked error. Because sslcontext
			// stays null, the next socket request tries the whole build again.
			throw new AuthSSLInitializationError("Error initializing the SSL context: " + e.getMessage());
		}
	}

	private synchronized SSLContext getSSLContext() {
		if (this.sslcontext == null) {
			this.sslcontext = createSSLContext();
		}
		return this.sslcontext;
	}

	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort, HttpConnectionParams params)
			throws IOException, UnknownHostException, ConnectTimeoutException {
		int timeout = params != null ? params.getConnectionTimeout() : 0;
		// With no params or a zero timeout, the call goes to the plain overload, which connects
		// inside the factory with no timeout of its own.
		if (timeout == 0) {
			return createSocket(host, port, localAddress, localPort);
		}
		SocketFactory socketfactory = getSSLContext().getSocketFactory();
		Socket socket = socketfactory.createSocket();
		// The socket is bound before connecting so that the chosen local address and port are
		// used. A null address means any local address, and port 0 means an ephemeral one.
		SocketAddress localaddr = new InetSocketAddress(localAddress, localPort);
		SocketAddress remoteaddr = new InetSocketAddress(host, port);
		socket.bind(localaddr);
		socket.connect(remoteaddr, timeout);
		return socket;
	}

	public Socket createSocket(String host, int port, InetAddress clientHost, int clientPort) throws IOException, UnknownHostException {
		return getSSLContext().getSocketFactory().createSocket(host, port, clientHost, clientPort);
	}

	public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
		return getSSLContext().getSocketFactory().createSocket(host, port);
	}

	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
		return getSSLContext().getSocketFactory().createSocket(socket, host, port, autoClose);
	}
}
