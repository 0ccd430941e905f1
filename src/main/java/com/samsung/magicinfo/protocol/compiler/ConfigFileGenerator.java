/*
 * Writes a small properties-style config file with two key=value lines, one for the MO Tree path
 * and one for the MO Node Constraints path, each ending in CRLF. It returns false if either path
 * is null or empty, or if opening or writing the file throws.
 */
package com.samsung.magicinfo.protocol.compiler;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;

import java.io.FileWriter;
import java.io.IOException;

import org.apache.logging.log4j.Logger;

/**
 * 
 * MOCompiler의 MO Tree / MO Node Constraints 파일 경로 값을 설정 파일에 기록한다.
 * 
 *
 */
public class ConfigFileGenerator {
	private static Logger logger = LoggingManagerV2.getLogger(ConfigFileGenerator.class);
    private static final String MO_TREE_PROPERTY = "MOCompiler.MOTreeFileName";
    private static final String MO_CONST_PROPERTY = "MOCompiler.MONodeConstraintsFileName";
    private static final String PROPERTY_SEP = "=";
    private static final String NEW_LINE = "\r\n";
    
    
    public static boolean writePathInfoToConfigFile(String fileName, String moTreeFilePath, String moConstFilePath) {
        FileWriter fw = null;
        try {
            // Both paths are checked before the FileWriter is created, so a rejected call never
            // creates or truncates the target file.
            if ( moTreeFilePath == null || moTreeFilePath.length() < 1 )
                return false;
            if ( moConstFilePath == null || moConstFilePath.length() < 1 )
                return false;
            
            fw = new FileWriter(SecurityUtils.directoryTraversalChecker(fileName, null));
            
            // For example, moTreeFilePath "/mo/tree.xml" yields the line
            // "MOCompiler.MOTreeFileName=/mo/tree.xml\r\n".
            fw.write(MO_TREE_PROPERTY + PROPERTY_SEP + moTreeFilePath + NEW_LINE);
            fw.write(MO_CONST_PROPERTY + PROPERTY_SEP + moConstFilePath + NEW_LINE);
            
        } catch (Exception e) {
            logger.error("", e);
            return false;
        } finally {
        	// Close runs on every path, including the early returns where fw is still null.
        	try {
	            if ( fw != null )
	                fw.close();
            
        	} catch (IOException e) {
				logger.error("", e);
			}
        }
        return true;
    }
}
