/*
 * Resolves file-system paths for configuration resources through the current thread's context
 * class loader and URL-decodes them as UTF-8. Both methods return "." when the resource cannot be
 * located or decoding fails.
 */
package com.samsung.magicinfo.openapi.impl;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;

import org.apache.logging.log4j.Logger;

/**
 * Config资源访问辅助类
 * 该类提供配置文件所在路径。
 */
public class ConfUtil {
	static Logger logger = LoggingManagerV2.getLogger(ConfUtil.class);
	
	/**
	 * 获取conf目录树根路径 
	 * 
	 * @return	conf目录树根路径
	 */
	public static String getConfRoot() {
		URL url = null;
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader != null) {
			// Resource "." resolves to a class-path root directory, and the method returns that
			// directory's parent, one level above it.
			url = loader.getResource(".");
			if (url != null) {
				File file = new File(url.getPath()).getAbsoluteFile();
				try {
					// Decoding turns percent escapes in the URL path, such as %20 for a space,
					// back into plain characters.
					return file == null ? "." : URLDecoder.decode(file.getParent(), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					logger.error("", e);
					return ".";
				}
			}
		}
		return ".";
	}
	
	/**
	 * 获取指定资源的路径 
	 * 
	 * @param file 指定资源路径
	 * @return	绝对路径
	 */
	public static String getConfPath(String file) {		
		URL url = null;
		// The name is resolved relative to the class-path roots, so a name such as "../x.xml"
		// points one level above a root.
		url = Thread.currentThread().getContextClassLoader().getResource(file);		
		
		if (url != null) {	
			try {
				// The raw URL path goes through SecurityUtils.directoryTraversalChecker before it
				// is wrapped in a File. Decoding happens only afterwards.
				File rtnFile = new File(SecurityUtils.directoryTraversalChecker(url.getPath(),null));
				return URLDecoder.decode(rtnFile.getPath(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				logger.error("", e);
				return ".";
			}
		}
		return ".";
	}
}
