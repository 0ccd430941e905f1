/*
 * Loads a UTF-8 text template from a file path at construction and fills in placeholders written
 * as <% name %>. init reads the file with line breaks dropped, then parseContent splits it into an
 * ordered list of literal strings and Arg markers. set stores values by name, and getContent walks
 * that list, appending literals and each placeholder's stored value.
 */
package com.samsung.magicinfo.protocol.util;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class MailTemplet {

	private Logger					logger				= LoggingManagerV2.getLogger(MailTemplet.class);	
	private String					templetContent;
	private List					parsedContent		= new ArrayList();
	/**
	 * Distinct placeholder names collected while parsing.
	 */
	private HashSet					parsedArg			= new HashSet();
	private HashMap					inputArg			= new HashMap();
	private Reader					is;

	public class Arg {
		protected String	key;

		public Arg(String key) {
			this.key = key;
		}

		public String toString() {
			return key;
		}
	}

	private String filePath;

	public MailTemplet(String filePath) {
		this.filePath = filePath;
		init();
	}

	public void init() {
		BufferedReader in = null;
		FileInputStream fis = null;
		InputStreamReader isr = null;

		try {
			StringBuffer sb = new StringBuffer();
			fis = new FileInputStream(SecurityUtils.directoryTraversalChecker(filePath, null));
			isr = new	InputStreamReader(fis, "UTF-8");
			in = new BufferedReader(isr);
			String s = null;
			
			while ((s = in.readLine()) != null)
			{
				// readLine strips line terminators and none are added back, so lines "a" and "b"
				// join as "ab".
				sb.append(s);
			}

			templetContent = sb.toString();
			parseContent(templetContent);
		}
		catch (Exception e)
		{
			// On a read failure templetContent stays null and parsedContent stays empty, so
			// getContent returns an empty string.
			System.out.println(e);
		}
		finally
		{
			if (in != null) { try { in.close(); } catch (IOException e) { logger.error("", e); } }
			if (isr != null) { try { isr.close(); } catch (IOException e) { logger.error("", e); } }
			if (fis != null) { try { fis.close(); } catch (IOException e) { logger.error("", e); } }
		}
	}

	
	/**
	 * Reads the whole Reader in 8192-char chunks until read returns -1 or 0.
	 */
	private String readerToString(Reader is) throws IOException {
		StringBuffer sb = new StringBuffer();
		int n;
		char[] b = new char[8192];
		while ((n = is.read(b)) > 0)
		{
			sb.append(b, 0, n);
		}
		return sb.toString();
	}


	// Splits the template into literal text and <% name %> placeholders
	private void parseContent(String s) {
		if (s == null) {
			return;
		}

		while (s.length() > 0) {
			// "Hello <% name %>!" yields "Hello ", Arg(name), "!". Literal text before a marker is
			// cut off first, so the marker branch always sees it at index 0.
			int start = s.indexOf("<%");
			if (start == -1) {
				parsedContent.add(s);
				break;
			} else if (start != 0) {
				parsedContent.add(s.substring(0, start));
				s = s.substring(start);
			} else {
				int end = s.indexOf("%>", start);
				// An unclosed "<%" ends parsing and drops the rest, so "Hi <% name" yields only
				// "Hi ".
				if (end < 0) {
					break;
				}

				// The name is trimmed, so "<%  user %>" registers "user".
				String argName = s.substring(start + 2, end).trim();
				parsedContent.add(new Arg(argName));
				parsedArg.add(argName);
				s = s.substring(end + 2);
			}
		}
	}

	public void set(String code, String value) {
		// A later call with the same code replaces the earlier value.
		inputArg.put(code, value);
	}

	public String getContent() {
		StringBuffer content = new StringBuffer();
		Iterator i = parsedContent.iterator();

		while (i.hasNext()) {
			Object o = i.next();
			if (o instanceof Arg) {
				Object s = inputArg.get(o.toString());
				// A placeholder with no stored value contributes nothing to the output.
				if (s != null) {
					content.append(s.toString());
				}
			} else {
				content.append((String) o);
			}
		}

		return content.toString();
	}
	
	public String getTempletContent() {
		return templetContent;
	}
}
