/*
 * Builds a styled spreadsheet from a map of export data and streams it into the HTTP response, and
 * separately returns a view named by a configured URL. downloadExcelFile reads five keys from the
 * map. It styles and adds a header row, resets the style, styles and adds the data rows, resets
 * again, and then writes the file. downloadPage reads returnUrl at call time, so setReturnUrl has
 * to run first for the view to have a name.
 */
package com.samsung.magicinfo.service.content;

import com.samsung.common.export.ExcelBuilder;

import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.context.annotation.Scope;
import org.springframework.web.servlet.ModelAndView;

@Scope("sigleton")
public class ExcelDownloadService {

	private ExcelBuilder excelBuilder;
	/**
	 * Set only through setReturnUrl; downloadPage builds its view from whatever value is here when
	 * it runs, or null if it was never set.
	 */
	private String returnUrl;		

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public ModelAndView downloadPage() {
		ModelAndView mvc = new ModelAndView(returnUrl);
		return mvc;
	}
	
	public void downloadExcelFile(Map<String, Object> dataMap, HttpServletResponse response) {
		// Each value is cast directly, so a value of the wrong type throws ClassCastException,
		// while a missing key yields null.
		String fileName = (String)dataMap.get("fileName");
		String sheetName = (String)dataMap.get("sheetName");
		String[] columnNames = (String[])dataMap.get("columnNames");
		String[] fieldNames = (String[])dataMap.get("fieldNames");
		Object[] dataList = (Object[])dataMap.get("dataList");
		
		// A new builder is made per call and kept local, so overlapping downloads on one
		// instance each write to their own builder.
		ExcelBuilder excelBuilder = new ExcelBuilder(sheetName);
		// These settings take effect for addTitleRow; the setDefaultStyle call after it clears
		// them so they do not carry into the data rows.
		excelBuilder.setAlign((short)2);
		excelBuilder.setBold(true);
		excelBuilder.setItalic(true);
		excelBuilder.setFontColor(ExcelBuilder.COLOR_WHITE);
		excelBuilder.setFontName("Arial");
		excelBuilder.setFontSize((short)11);
		excelBuilder.setBgColor(ExcelBuilder.COLOR_BRIGHT_GREEN);
		excelBuilder.setBorder(true);
		excelBuilder.addTitleRow(0, fieldNames);
		excelBuilder.setDefaultStyle();
		
		excelBuilder.setAlign(new short []{2, 3});
		excelBuilder.setVAlign((short)1);
		excelBuilder.setFontColor(new short []{0, ExcelBuilder.COLOR_RED, 0});
		excelBuilder.setFontSize(new short [] {8, 0, 10});
		excelBuilder.setBorder(new boolean [] {true});
		excelBuilder.setColumnWidth(new double [] {50});
		excelBuilder.addRows(0, columnNames, dataList);
		excelBuilder.setDefaultStyle();
		// Runs last so the file is written only after both the header and the data rows are in the
		// builder.
		excelBuilder.download(fileName, response);
		
	}
	
	public void downloadMultiSheetExcelFile() {
		
	}

}
