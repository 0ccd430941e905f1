/*
 * Writes an MOTree or MONodeConstraints to a file with standard Java object serialization, one
 * object per file. Both methods take the full target file path, replace any existing file, log any
 * failure instead of throwing, and return whether writeObject completed.
 */
package com.samsung.magicinfo.protocol.compiler;

import com.samsung.common.logger.LoggingManagerV2;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import org.apache.logging.log4j.Logger;

public class ObjectSerializer {
	
	static Logger logger = LoggingManagerV2.getLogger(ObjectSerializer.class);
	
	
	public static boolean serializeMOTree(MOTree moTree, String szDirPath) {
		boolean isSuccess = false;
		FileOutputStream fs = null;
		ObjectOutputStream os = null;
		try {
			fs = new FileOutputStream(szDirPath);
			os = new ObjectOutputStream(fs);
			// A failure here, such as NotSerializableException, is caught below, logged, and gives
			// false.
			os.writeObject(moTree);		
			
			isSuccess = true;
		} catch (Exception e) {
			logger.error("", e);
		} finally {
			// Each stream is closed in its own try, so a failure closing one still lets the other
			// be closed.
			try {
				if (os != null) {
					os.close();
					os = null;
				}
			} catch (IOException e) {
				logger.error("", e);
			}
			try {
				if (fs != null) {
					fs.close();
					fs = null;
				}
			} catch (IOException e) {
				logger.error("", e);
			}
		}
		
		return isSuccess;
	}

	public static boolean serializeConstraint(MONodeConstraints mncs, String szDirPath) {
		boolean isSuccess = false;
		FileOutputStream fs = null;
		ObjectOutputStream os = null;
		try {
			fs = new FileOutputStream(szDirPath);
			os = new ObjectOutputStream(fs);
			os.writeObject(mncs);
			
			isSuccess = true;
		} catch (Exception e) {
			logger.error("", e);
		} finally {
			try {
				if (os != null) {
					os.close();
					os = null;
				}
			} catch (Exception e) {
				logger.error("", e);
			}
			try {
				if (fs != null) {
					fs.close();
					fs = null;
				}
			} catch (Exception e) {
				logger.error("", e);
			}
		}

		return isSuccess;
	}

}
