/*
 * Keeps an INI-style config file in memory and writes it back on close. Keys are held in file
 * order in lineKeys, with their values in lines; a section title such as [M] is its own key with
 * an empty value, and properties use keys like M.mot or M.ifp.0. The constructor opens the file
 * for reading and writing, creating it if absent, and loads it. The add, remove and set methods
 * change only memory, and close rewrites the whole file through flush.
 */
package com.samsung.magicinfo.protocol.compiler;

import com.samsung.common.logger.LoggingManagerV2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.logging.log4j.Logger;

public class MultiConfigFileGenerator {
	static Logger logger = LoggingManagerV2.getLogger(MultiConfigFileGenerator.class);
	private static final String CR = "\r\n";
	
	public static final String EQUALS = "=";
	public static final String L_BLOCKET = "[";
	public static final String R_BLOCKET = "]";
	public static final String MNM_ATTR = ".mnm";
	public static final String MOT_ATTR = ".mot";
	public static final String MOC_ATTR = ".moc";
	public static final String MFP_ATTR = ".mfp";
	public static final String MSP_ATTR = ".msp";
	public static final String TSP_ATTR = ".tsp";
	public static final String IFP_ATTR = ".ifp.";
	
	public static final String ISO8859_1  = "ISO8859-1";
	public static final String KSC5601  = "KSC5601";
	
	public static final String MOT_NAME_POSTFIX = "_MO_TREE.BIN"; 
	public static final String MOC_NAME_POSTFIX = "_MO_CONSTRAINTS.BIN"; 
	
	/**
	 * lineKeys fixes the write order and may hold a key more than once when the file repeats it;
	 * lines keeps one value per key, the last one loaded or set.
	 */
	private Vector lineKeys;
	private TreeMap lines; // TreeMap<String, VALUE>
	private File configFile;
	private RandomAccessFile randomAccessFile;

	public MultiConfigFileGenerator(File configFile) throws ConfigException, IOException {
		try {
			this.configFile = configFile;
			this.randomAccessFile = new RandomAccessFile(configFile, "rw");
			this.lines = new TreeMap();
			this.lineKeys = new Vector();
			// A line that is neither blank, key=value nor a bracketed title makes loadLines return
			// false, so construction fails with ConfigException.
			if (loadLines() == false) {
				throw new Exception("file loading error!");
			}
		} catch (Exception e) {
			throw new ConfigException(e);
		}
	}

	public File getConfigFile() {
		return this.configFile;
	}

	public void close() throws ConfigException {
		try {
			flush();
			this.randomAccessFile.close();
		} catch (Exception ex) {
			throw new ConfigException(ex);
		}
	}

	public boolean hasProperties(String model) {
		String modelKey = L_BLOCKET + model + R_BLOCKET;
		return lineKeys.contains(modelKey);
	}

	/**
	 * With overwrite, a model without a section returns false and nothing is added; without it, an
	 * existing section returns false. addAll appends at the end, e.g. model X gives [X] then
	 * X.mnm, X.mot, X.moc, X.mfp, X.msp and X.tsp, all empty.
	 */
	public boolean addBaseProperties(String model, boolean overwrite) {
		if (overwrite) {
			if (! removeModelProperties(model)) {
				return false;
			}

			return addAll(model);
		} else if (hasProperties(model)) {
			return false;
		} else {
			return addAll(model);
		}
	}

	public boolean addBaseProperties(String model) {
		return addBaseProperties(model, false);
	}

	private boolean addAll(String model) {
		String TITLE = L_BLOCKET + model + R_BLOCKET;
		lineKeys.add(TITLE);
		lines.put(TITLE, "");

		String MNM = model + MNM_ATTR;
		lineKeys.add(MNM);
		lines.put(MNM, "");

		String MOT = model + MOT_ATTR;
		lineKeys.add(MOT);
		lines.put(MOT, "");

		String MOC = model + MOC_ATTR;
		lineKeys.add(MOC);
		lines.put(MOC, "");

		String MFP = model + MFP_ATTR;
		lineKeys.add(MFP);
		lines.put(MFP, "");

		String MSP = model + MSP_ATTR;
		lineKeys.add(MSP);
		lines.put(MSP, "");

		String TSP = model + TSP_ATTR;
		lineKeys.add(TSP);
		lines.put(TSP, "");

		return true;
	}

	public int addImportProperty(String model) {
		if (!hasProperties(model)) {
			return -1;
		}

		String IFP = model + IFP_ATTR;
		// The new index is one above the highest existing import of the model, starting at 0 when
		// there is none: with X.ifp.0 and X.ifp.2 present the key becomes X.ifp.3, placed right
		// after the last key starting with X. and a dot.
		int importIndex = maxImportPropertyIndex(model) + 1;
		IFP += importIndex;
		int lastIndex = lastLineKeyIndex(model);
		if (lineKeys.size() == lastIndex + 1) {
			lineKeys.add(IFP);
		} else {
			lineKeys.add(lastIndex + 1, IFP);
		}

		lines.put(IFP, "");

		return importIndex;
	}

	public boolean removeProperty(String model, String propertyKey) {
		if (!hasProperties(model)) {
			return false;
		}

		// Returns true whenever the section exists, whether or not propertyKey was present; the
		// key is not checked against the model.
		lineKeys.remove(propertyKey);
		lines.remove(propertyKey);

		return true;
	}

	private int lastLineKeyIndex(String model) {
		String key = null;
		int lastIndex = 0;
		for (int i = 0; i < lineKeys.size(); i++) {
			key = (String) lineKeys.get(i);
			// If nothing matches, the result is 0.
			if (key != null && key.startsWith(model + ".")) {
				lastIndex = i;
			}
		}

		return lastIndex;
	}

	private int maxImportPropertyIndex(String model) {
		String importProperty = model + IFP_ATTR;
		String key = null;
		int max = -1;
		int temp = 0;
		for (int i = 0; i < lineKeys.size(); i++) {
			key = (String) lineKeys.get(i);
			if (key.startsWith(importProperty)) {
				temp = numImportProperties(key);
				if (temp >= max) {
					max = temp;
				}
			}
		}

		return max;
	}

	private int numImportProperties(String importProperty) {
		int pos = importProperty.lastIndexOf(".");
		// A suffix that is not a number makes parseInt throw NumberFormatException here.
		return Integer.parseInt(importProperty.substring(pos + 1));
	}

	public boolean removeModelProperties(String model) {
		if (!hasProperties(model)) {
			return false;
		}

		// Keys are gathered first and removed after the scan, so removing from lineKeys does not
		// shift the indices still to be visited; matching on the model plus a dot keeps model X
		// from touching XY keys.
		Vector delKeys = new Vector();

		String key = null;
		for (int i = 0; i < lineKeys.size(); i++) {
			key = (String) lineKeys.get(i);
			if (key.startsWith(model + ".") || key.equals(L_BLOCKET + model + R_BLOCKET)) {
				lines.remove(key);
				delKeys.add(key);
			}
		}

		for (int i = 0; i < delKeys.size(); i++) {
			lineKeys.remove(delKeys.get(i));
		}

		return true;
	}

	/**
	 * Only keys already present can be set, so new keys come from loading, addAll or
	 * addImportProperty; titles are refused.
	 */
	public boolean set(String key, String value) {
		if (key == null) {
			return false;
		} else if (lineKeys.contains(key) == false) {
			return false;
		} else if (isTitle(key)) {
			return false;
		} else {
			this.lines.put(key, value);
			return true;
		}
	}

	private void flush() throws ConfigException {
		try {
			// Truncating first drops any old bytes past the new end; titles are written alone and
			// others as key=value, each ending in CRLF.
			randomAccessFile.setLength(0);
			randomAccessFile.seek(0);
			String key = null;
			String val = null;
			String memoryLine = null;
			for (int i = 0; i < lineKeys.size(); i++) {
				key = (String) lineKeys.get(i);
				val = (String) lines.get(key);

				if (isTitle(key)) {
					memoryLine = key;
				} else {
					memoryLine = key + EQUALS + val;
				}

				writeLine(memoryLine);
			}
		} catch (Exception ex) {
			throw new ConfigException(ex);
		}
	}

	/**
	 * Any text holding both brackets counts, so a property key with brackets is treated as a title
	 * too.
	 */
	private boolean isTitle(String text) {
		if (text.indexOf(L_BLOCKET) >= 0 && text.indexOf(R_BLOCKET) >= 0) {
			return true;
		} else {
			return false;
		}
	}

	private byte[] toBytes(String text) {
		// Encodes as KSC5601, the same charset loadLines decodes with.
		return text.getBytes(Charset.forName(KSC5601));
	}

	private void writeLine(String line) throws IOException {
		randomAccessFile.write(toBytes(line));
		randomAccessFile.write(toBytes(CR));
	}

	private boolean loadLines() {
		boolean isLoadedLines = false;

		String line = null;
		String lineKo = null;
		String lineKey = null;
		try {
			while (randomAccessFile.getFilePointer() < randomAccessFile.length()) {
				line = randomAccessFile.readLine();

				// readLine turns each byte into one char, so re-encoding as ISO8859-1 recovers the
				// raw bytes, which are then decoded as KSC5601.
				lineKo = new String(line.getBytes(ISO8859_1), KSC5601);

				if (lineKo == null || lineKo.trim().equals("")) {
					continue;
				}

				lineKey = parseLineKey(lineKo);
				if (lineKey == null) {
					logger.debug("lineKey = null");
					return false;
				}

				lineKeys.add(lineKey);
				lines.put(lineKey, parseLineValue(lineKo));
			}
			isLoadedLines = true;
		} catch (Exception ex) {
			logger.error(ex);
			logger.error("loadLines method error!");
		}

		return isLoadedLines;
	}

	private String parseLineKey(String line) {
		String key = null;

		if (line == null || line.trim().equals("")) {
			;
		} else if (line.indexOf(EQUALS) >= 0) {
			// The key ends at the first equals sign, so a=b=c gives key a and value b=c; a line
			// with an equals sign is never a title.
			key = line.substring(0, line.indexOf(EQUALS));
		} else if (line.indexOf(L_BLOCKET) >= 0 && line.indexOf(R_BLOCKET) >= 0) {
			key = line;
		} else {
			key = null;
		}

		return key;
	}

	private String parseLineValue(String line) {
		String value = "";

		if (line == null || line.trim().equals("")) {
			;
		} else if (line.indexOf(EQUALS) >= 0) {
			value = line.substring(line.indexOf(EQUALS) + 1);
		}

		return value;
	}
}
