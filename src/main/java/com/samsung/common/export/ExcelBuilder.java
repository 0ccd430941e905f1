/*
 * Keeps one HSSF workbook and a current style state shared by all its sheets. The style setters
 * only change that state. Each addTitleRow, addRow or addRows call turns the state into new
 * CellStyle objects, one per column, so rows already added keep their look, and a style must be
 * set before the rows it is meant for. Rows accumulate until download or save writes the whole
 * workbook; setDefaultStyle resets the state between, say, a bold title row and plain data rows.
 */
package com.samsung.common.export;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Builds an .xls workbook of one or more sheets: a title row of labels, then one row per data
 * item, whose cells are read from a Map by key or from a bean through the getter named by the
 * column ("device_id" -> getDevice_id()). The style set before a row is added is used for it;
 * a style given as an array applies per column (0 = default), a single value to all columns.
 */
public class ExcelBuilder {
	/** A cell holding this value is merged into the cell on its left. */
	public static final String MERGE_LEFT = "__MERGE_LEFT__";

	/**
	 * Palette indexes to pass to setFontColor and setBgColor; 0 in any style value means leave the
	 * default.
	 */
	public static final short COLOR_WHITE = IndexedColors.WHITE.getIndex();
	public static final short COLOR_RED = IndexedColors.RED.getIndex();
	public static final short COLOR_BRIGHT_GREEN = IndexedColors.BRIGHT_GREEN.getIndex();
	public static final short COLOR_GREY_25_PERCENT = IndexedColors.GREY_25_PERCENT.getIndex();

	/** Columns of an .xls sheet; a single style value is spread over all of them. */
	private static final int MAX_COLUMNS = 256;

	private final HSSFWorkbook workbook = new HSSFWorkbook();

	/**
	 * Per-column style values: a null array means the default for every column, and a column past
	 * the array's end reads as 0.
	 */
	private short[] align;
	private short[] vAlign;
	private short[] fontColor;
	private short[] fontSize;
	private boolean[] border;
	private boolean bold;
	private boolean italic;
	private String fontName;
	private short bgColor;

	public ExcelBuilder(String sheetName) {
		this(new String[] {sheetName});
	}

	public ExcelBuilder(String[] sheetNames) {
		for (String sheetName : sheetNames) {
			workbook.createSheet(sheetName);
		}
		setDefaultStyle();
	}

	public void setDefaultStyle() {
		align = vAlign = fontColor = fontSize = null;
		border = null;
		bold = italic = false;
		fontName = null;
		bgColor = 0;
	}

	public void setAlign(short value) {
		align = all(value);
	}

	public void setAlign(short[] values) {
		// The array is kept, not copied, so changing it later alters rows styled after that.
		align = values;
	}

	public void setVAlign(short value) {
		vAlign = all(value);
	}

	public void setFontColor(short value) {
		fontColor = all(value);
	}

	public void setFontColor(short[] values) {
		fontColor = values;
	}

	public void setFontSize(short value) {
		fontSize = all(value);
	}

	public void setFontSize(short[] values) {
		fontSize = values;
	}

	public void setBorder(boolean value) {
		border = new boolean[MAX_COLUMNS];
		Arrays.fill(border, value);
	}

	public void setBorder(boolean[] values) {
		border = values;
	}

	public void setBold(boolean bold) {
		this.bold = bold;
	}

	public void setItalic(boolean italic) {
		this.italic = italic;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public void setBgColor(short bgColor) {
		this.bgColor = bgColor;
	}

	/** Widths, in characters, of the first columns of the first sheet. */
	public void setColumnWidth(double[] widths) {
		setColumnWidth(0, widths);
	}

	public void setColumnWidth(int sheetIndex, double[] widths) {
		for (int i = 0; i < widths.length; i++) {
			// POI measures widths in 1/256 of a character, so 12.5 becomes 3200.
			workbook.getSheetAt(sheetIndex).setColumnWidth(i, (int) (widths[i] * 256));
		}
	}

	public void addTitleRow(int sheetIndex, String[] titles) {
		// nextRow answers a 1-based number, which addRow turns back into a 0-based index.
		addRow(sheetIndex, titles, nextRow(sheetIndex), false);
	}

	public void addRows(int sheetIndex, String[] columnNames, Object[] dataList) {
		CellStyle[] styles = styles(columnNames.length);
		Sheet sheet = workbook.getSheetAt(sheetIndex);
		for (Object data : dataList) {
			// An empty sheet starts at index 0; otherwise the row goes after the last, e.g. rows 0
			// to 2 give index 3.
			Row row = sheet.createRow(sheet.getPhysicalNumberOfRows() == 0 ? 0 : sheet.getLastRowNum() + 1);
			for (int j = 0; j < columnNames.length; j++) {
				Cell cell = row.createCell(j);
				cell.setCellStyle(styles[j]);
				Object value = value(data, columnNames[j]);
				// A null value, a missing key or a getter that cannot be called gives an empty
				// cell rather than an error.
				cell.setCellValue(value == null ? "" : value.toString());
			}
		}
	}

	/**
	 * Adds a row of values as row rowNumber (1 = first row); with insert the rows from there on
	 * move down by one.
	 */
	public void addRow(int sheetIndex, String[] values, int rowNumber, boolean insert) {
		Sheet sheet = workbook.getSheetAt(sheetIndex);
		int rowIndex = rowNumber - 1;
		// Rows are shifted only when one exists at or below the target; without insert, createRow
		// replaces any row already at that index.
		if (insert && sheet.getPhysicalNumberOfRows() > 0 && rowIndex <= sheet.getLastRowNum()) {
			sheet.shiftRows(rowIndex, sheet.getLastRowNum(), 1);
		}
		CellStyle[] styles = styles(values.length);
		Row row = sheet.createRow(rowIndex);
		// mergeStart is the last column holding a real value. For example, {"A", MERGE_LEFT,
		// MERGE_LEFT, "B"} merges columns 0 to 2 when B is reached, and a run of MERGE_LEFT at the
		// end is merged after the loop.
		int mergeStart = 0;
		for (int j = 0; j < values.length; j++) {
			Cell cell = row.createCell(j);
			cell.setCellStyle(styles[j]);
			if (MERGE_LEFT.equals(values[j])) {
				continue;
			}
			if (j - 1 > mergeStart) {
				sheet.addMergedRegion(new CellRangeAddress(rowIndex, rowIndex, mergeStart, j - 1));
			}
			mergeStart = j;
			cell.setCellValue(values[j]);
		}
		if (values.length - 1 > mergeStart) {
			sheet.addMergedRegion(new CellRangeAddress(rowIndex, rowIndex, mergeStart, values.length - 1));
		}
	}

	public void download(String fileName, HttpServletResponse response) {
		try {
			response.setContentType("application/vnd.ms-excel");
			// URLEncoder writes spaces as +, so they are turned into %20; "Device list.xls" goes
			// out as Device%20list.xls.
			response.setHeader("Content-Disposition",
					"attachment; filename=\"" + URLEncoder.encode(fileName, "UTF-8").replace("+", "%20") + "\"");
			write(response.getOutputStream());
		} catch (IOException e) {
			throw new IllegalStateException("Can't send the excel file " + fileName, e);
		}
	}

	public void save(String fileName) throws IOException {
		try (OutputStream out = new FileOutputStream(fileName)) {
			write(out);
		}
	}

	private void write(OutputStream out) throws IOException {
		workbook.write(out);
		// The stream is flushed but not closed here; save closes its file, while download leaves
		// the response stream open.
		out.flush();
	}

	private int nextRow(int sheetIndex) {
		Sheet sheet = workbook.getSheetAt(sheetIndex);
		// An empty sheet gives 1; a sheet whose last row index is 4 gives 6, i.e. index 5.
		return (sheet.getPhysicalNumberOfRows() == 0 ? 0 : sheet.getLastRowNum() + 1) + 1;
	}

	private static short[] all(short value) {
		short[] values = new short[MAX_COLUMNS];
		Arrays.fill(values, value);
		return values;
	}

	private static short at(short[] values, int column) {
		// A null array, or a column at or beyond its length, gives 0, which callers treat as no
		// setting (for align, 0 maps to the general alignment).
		return values != null && column < values.length ? values[column] : 0;
	}

	private CellStyle[] styles(int columns) {
		CellStyle[] styles = new CellStyle[columns];
		for (int j = 0; j < columns; j++) {
			CellStyle style = workbook.createCellStyle();
			Font font = workbook.createFont();
			font.setBold(bold);
			font.setItalic(italic);
			if (fontName != null) {
				font.setFontName(fontName);
			}
			if (at(fontColor, j) != 0) {
				font.setColor(at(fontColor, j));
			}
			if (at(fontSize, j) != 0) {
				font.setFontHeightInPoints(at(fontSize, j));
			}
			style.setFont(font);
			style.setAlignment(HorizontalAlignment.forInt(at(align, j)));
			// With no vertical setting every cell is bottom-aligned; once one is set, a column
			// beyond its array reads 0.
			style.setVerticalAlignment(VerticalAlignment.forInt(vAlign == null ? VerticalAlignment.BOTTOM.getCode() : at(vAlign, j)));
			if (bgColor != 0) {
				style.setFillForegroundColor(bgColor);
				style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
			}
			if (border != null && j < border.length && border[j]) {
				style.setBorderTop(BorderStyle.THIN);
				style.setBorderBottom(BorderStyle.THIN);
				style.setBorderLeft(BorderStyle.THIN);
				style.setBorderRight(BorderStyle.THIN);
			}
			styles[j] = style;
		}
		return styles;
	}

	private static Object value(Object data, String column) {
		if (data instanceof Map) {
			Map<?, ?> map = (Map<?, ?>) data;
			Object value = map.get(column);
			// A key that misses is tried again in lower case, so a map keyed by the lower-case
			// column name still fills the cell.
			return value != null ? value : map.get(column.toLowerCase());
		}
		try {
			// The getter name keeps the rest of the column name as is: "device_id" looks for
			// getDevice_id(). A null data item or an empty column name lands in the catch below.
			Method getter = data.getClass().getMethod("get" + column.substring(0, 1).toUpperCase() + column.substring(1));
			return getter.invoke(data);
		} catch (Exception e) {
			return null;
		}
	}
}
