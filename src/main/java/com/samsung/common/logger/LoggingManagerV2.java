/*
 * Points Log4j2 at a properties file in the configured directory as soon as the class loads, hands
 * out loggers by name or class, and changes logging while the program runs. updateConfig reads the
 * level, file size and rotation count from CommonConfig and pushes them into the existing appender
 * named FILE. initDeviceLoggerConfig builds a daily rolling file appender and a logger under a
 * given name and registers both. Every method works on the LoggerContext returned by
 * getContext(false), so each change lands in the same live context.
 */
package com.samsung.common.logger;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.utils.DeviceLogger;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.io.File;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.Layout;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.RollingFileAppender;
import org.apache.logging.log4j.core.appender.rolling.DefaultRolloverStrategy;
import org.apache.logging.log4j.core.appender.rolling.RollingFileManager;
import org.apache.logging.log4j.core.appender.rolling.SizeBasedTriggeringPolicy;
import org.apache.logging.log4j.core.appender.rolling.TimeBasedTriggeringPolicy;
import org.apache.logging.log4j.core.config.AppenderRef;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.layout.PatternLayout;

public class LoggingManagerV2 {
	/**
	 * Set once by initConfiguration and kept for the life of the class.
	 */
	private static File file = null;

	private static final String configFilePath = CommonConfig.getConfigFilePath();
	private static final String configFileName = "log4j2.properties";

	static {
		// Runs before any static method here, so the context is pointed at the file before
		// getLogger hands out loggers.
		initConfiguration();
	}

	private static void initConfiguration() {
		if (file == null) {
			file = new File(configFilePath + File.separator + configFileName);
		}

		if (file != null) {
			LoggerContext ctx = (LoggerContext) LogManager.getContext(false);
			// Setting the location makes the context reload its configuration from that file.
			ctx.setConfigLocation(file.toURI());
		}
	}

	/**
	 * Retrieve or create a new logger using the given name
	 */
	public static Logger getLogger(String name) {
		return LogManager.getLogger(name);
	}

	/**
	 * Retrieve or create a new logger using the name of the given class
	*/
	public static Logger getLogger(Class cls) {
		return getLogger(cls.getName());
	}

	/**
	 * main 설정시 설정값 변경
	 * @throws ConfigException
	 */
	public static void updateConfig() throws ConfigException {
		// 로그레벨, 파일사이즈, 로테이션 설정
		String loggerName = CommonConfig.get("logger.MAIN_LOGGER.name");
		String appenderName = "FILE";

		String logLevel = CommonConfig.get("logger.MAIN_LOGGER.level");
		String maxFileSize = CommonConfig.get("appender.FILE.policies.size.size");
		// A bare number gets a unit added, so "10" becomes "10MB", while "10MB" is left as it is.
		if (!maxFileSize.contains("MB"))
			maxFileSize = maxFileSize + "MB";
		String maxFileCount = CommonConfig.get("appender.FILE.strategy.max");

		LoggerContext ctx = (LoggerContext) LogManager.getContext(false);

		Configurator.setLevel(loggerName, Level.valueOf(logLevel));

		// Assumes the loaded configuration defines a rolling appender named FILE. The new policy
		// and strategy are set on its manager, so the running appender picks them up without a
		// full reconfigure.
		RollingFileAppender appFile = (RollingFileAppender) ctx.getConfiguration().getAppender(appenderName);
		appFile.getManager().setTriggeringPolicy(SizeBasedTriggeringPolicy.createPolicy(maxFileSize));
		appFile.getManager().setRolloverStrategy(DefaultRolloverStrategy.newBuilder().withMax(maxFileCount).build());
	}

	/**
	 * DeviceLogger 로그레벨 변경
	 */
	public static void updateDeviceLoggerConfig() {
		DeviceLogger.updateDeviceLogger();
	}

	/**
	 * DeviceLogger 초기화
	 * @param name
	 * @param path
	 * @param level
	 */
	public static void initDeviceLoggerConfig(String name, String path, String level) {
		// Every ".log" in the path is replaced, so "/logs/dev.log" rolls to
		// "/logs/dev.log.2024-01-31"-style names from the date pattern.
		String rotatedPath = path.replace(".log", ".log." + "%d{yyyy-MM-dd}");
		LoggerContext ctx = (LoggerContext) LogManager.getContext(false);
		Configuration config = ctx.getConfiguration();

		Layout<String> layout = PatternLayout.newBuilder()
				.withConfiguration(config)
				.withPattern("[%d{yyyy-MM-dd HH:mm:ss}] %-5p [%l] - %m%n")
				.build();

		// The interval counts in units of the smallest date field in the file pattern, which is
		// the day here, so the file rolls once a day; modulate aligns the roll to the day
		// boundary.
		TimeBasedTriggeringPolicy policy = TimeBasedTriggeringPolicy.newBuilder()
				.withInterval(1)
				.withModulate(true)
				.build();

		RollingFileAppender appender = RollingFileAppender.newBuilder()
				.withAppend(true)
				.withFileName(path)
				.withFilePattern(rotatedPath)
				.withPolicy(policy)
				.setLayout(layout)
				.setName(name)
				.build();
		// The appender is started here because adding it to the configuration does not start it.
		appender.start();
		config.addAppender(appender);
		AppenderRef ref = AppenderRef.createAppenderRef(name, null, null);
		AppenderRef[] refs = new AppenderRef[] {ref};
		// Additivity is false, so events stay out of parent loggers. The "true" argument turns on
		// location capture, which the %l in the layout needs.
		LoggerConfig loggerConfig = LoggerConfig.createLogger(false, Level.valueOf(level), name,
				"true", refs, null, config, null );
		// The refs only name the appender; this call attaches the actual instance.
		loggerConfig.addAppender(appender, null, null);
		config.addLogger(name, loggerConfig);
		// Makes loggers already handed out for this name switch to the new LoggerConfig.
		ctx.updateLoggers();
	}
}
