/*
 * Runs an embedded Apache FtpServer for the lifetime of the Spring bean. The constructor assembles
 * the authentication chain, start() builds and starts the server once the bean is constructed, and
 * stop() shuts it down before the bean is destroyed. Logins go through the user manager built
 * around the shared authentication manager, and each logged-in user gets a native file system
 * view. The server field is the only state that start and stop share, and it is null whenever
 * starting failed.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.mvc.security.AuthenticationTypeSelector;
import com.samsung.magicinfo.mvc.security.FtpAuthenticationManager;
import com.samsung.magicinfo.mvc.security.TokenAuthenticationProvider;
import com.samsung.magicinfo.mvc.service.FtpUserDetailsServiceImpl;

import java.util.Arrays;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.filesystem.nativefs.NativeFileSystemFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.DbUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.logging.log4j.Logger;
import org.springframework.security.authentication.dao.DaoAuthenticationProvider;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Component;

/**
 * The FTP download server of the devices, started with the web application on download.server.ftp.port.
 * Users are the device accounts of DbUserManager (a device logs in with its id and its password or an
 * OpenAPI token); every user sees CONTENTS_HOME (contents_home/<file id>/<file name>, jobs_home, ...). The STAT command is the project's
 * org.apache.ftpserver.command.impl.STAT, which takes the place of the library's class of that name.
 */
@Component
public class DeviceFtpServer {
	private static Logger logger = LoggingManagerV2.getLogger(DeviceFtpServer.class);

	private final FtpAuthenticationManager authenticationManager;

	private FtpServer server;

	public DeviceFtpServer(PasswordEncoder passwordEncoder, TokenAuthenticationProvider tokenAuthenticationProvider,
			AuthenticationTypeSelector authenticationTypeSelector) {
		DaoAuthenticationProvider deviceProvider = new DaoAuthenticationProvider();
		deviceProvider.setUserDetailsService(new FtpUserDetailsServiceImpl());
		deviceProvider.setPasswordEncoder(passwordEncoder);
		// The list holds two providers in a fixed order: first the device provider, which checks
		// passwords through the encoder against FtpUserDetailsServiceImpl, and then the token
		// provider.
		authenticationManager = new FtpAuthenticationManager(Arrays.asList(deviceProvider, tokenAuthenticationProvider),
				authenticationTypeSelector);
	}

	@PostConstruct
	public void start() {
		try {
			String port = CommonConfig.get("download.server.ftp.port");
			String home = CommonConfig.get("CONTENTS_HOME");
			DbUserManagerFactory userManagerFactory = new DbUserManagerFactory();
			userManagerFactory.setAuthenticationManager(authenticationManager);

			ListenerFactory listenerFactory = new ListenerFactory();
			// A missing port falls back to 21. A non-numeric value makes parseInt throw, and the
			// catch below turns that into a logged failure with no server.
			listenerFactory.setPort(Integer.parseInt(port == null ? "21" : port));
			NativeFileSystemFactory nativeFileSystem = new NativeFileSystemFactory();
			FtpServerFactory serverFactory = new FtpServerFactory();
			serverFactory.addListener("default", listenerFactory.createListener());
			serverFactory.setUserManager(userManagerFactory.createUserManager());
			// Each login gets a copy of its user with the home directory replaced by
			// CONTENTS_HOME, so any home the user manager stores is ignored and all users share
			// one root.
			serverFactory.setFileSystem(user -> {
				BaseUser contentsUser = new BaseUser(user);
				contentsUser.setHomeDirectory(home);
				return nativeFileSystem.createFileSystemView(contentsUser);
			});
			server = serverFactory.createServer();
			server.start();
			logger.error("[FTP] FTP server started on port " + listenerFactory.getPort());
		} catch (Exception e) {
			logger.error("[FTP] FTP server start failed", e);
			// This also clears a server that was created but then failed in start(), so stop()
			// never calls stop on it.
			server = null;
		}
	}

	@PreDestroy
	public void stop() {
		if (server != null) {
			server.stop();
		}
	}
}
