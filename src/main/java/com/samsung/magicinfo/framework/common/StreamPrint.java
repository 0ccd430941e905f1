package com.samsung.magicinfo.framework.common;

import com.samsung.common.logger.LoggingManagerV2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.logging.log4j.Logger;

/**
 * Thread that reads an output stream of a child process to its end, writing each line to the
 * debug log, so the process never blocks on a full pipe.
 */
public class StreamPrint extends Thread {
	Logger logger = LoggingManagerV2.getLogger(StreamPrint.class);

	private final InputStream inputStream;

	public StreamPrint(InputStream inputStream) {
		this.inputStream = inputStream;
	}

	@Override
	public void run() {
		// Closing the reader also closes the process stream, whether the loop ends or fails. The
		// platform default charset is used.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
			String line;
			while ((line = reader.readLine()) != null) {
				logger.debug(line);
			}
		} catch (IOException e) {
			// A read error is logged and ends the thread. No further lines are read.
			logger.error("", e);
		}
	}
}
