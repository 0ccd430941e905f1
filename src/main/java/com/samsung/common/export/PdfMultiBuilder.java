/*
 * Renders one table per sheet into a single PDF. The msg request parameter is written once at the
 * top. For each index s there is a Korean-font title from "sheetName", a header row from the s-th
 * "fieldNames" array, and one row per object of the s-th "dataList" array, read through getters
 * named by the s-th "columnNames" array. All three lists are read at each sheet index, so each
 * needs at least as many entries as there are sheet names. Any exception outside the per-cell
 * catch stops the remaining sheets and the download headers.
 */
package com.samsung.common.export;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.samsung.common.logger.LoggingManagerV2;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.springframework.web.servlet.view.document.AbstractPdfView;

public class PdfMultiBuilder extends AbstractPdfView {

	@Override
	public void buildPdfDocument(@SuppressWarnings("rawtypes") Map map, Document doc, PdfWriter pdfWriter, HttpServletRequest request, HttpServletResponse response) {

		Logger logger = LoggingManagerV2.getLogger(PdfBuilder.class);
		BaseFont baseFont = null;
		Font koreanFont = null;

		try
		{

			baseFont = BaseFont.createFont("HYGoThic-Medium","UniKS-UCS2-H", false);
			koreanFont = new Font(baseFont, 10, Font.NORMAL);

			String  msg =  request.getParameter("msg");
			if (msg == null || msg.trim().length()<= 0){
				msg = "";
			}			


			
			//Dynamic 사용자 항목 설정
			String[] sheet_name = (String[]) map.get("sheetName");
			// Only the List type is checked here; a wrong element type fails later at the get
			// calls, inside the outer try.
			List<String[]> columnNamesList = (List<String[]>) map.get("columnNames");
			List<String[]> fieldNamesList = (List<String[]>) map.get("fieldNames");
			List<Object[]> dataList = (List<Object[]>) map.get("dataList");
			int size = 0;
			int sheetSize = sheet_name.length;
			doc.add( new Paragraph(msg) );
			doc.add( Chunk.NEWLINE );
			for (int s = 0; s < sheetSize; s++){
				doc.add( Chunk.NEWLINE );
				doc.add( Chunk.NEWLINE  );
				doc.add( new Paragraph(new Paragraph( sheet_name[s].toString(), koreanFont)) );
				doc.add( Chunk.NEWLINE  );
				
				String[] field_name = fieldNamesList.get(s);
				size = field_name.length;
				// Each sheet sizes its own table from its own field names, so sheets may have
				// different column counts.
				float[] t = new float[size];
				for (int i=0; i<size; i++){
					t[i] = 3;
				}
				//grid field 수 만큼 pdftable 컬럼 구성
				final PdfPTable table = new PdfPTable(t);
				table.setWidthPercentage(100); 
				
				for (int i=0; i<size; i++){
					String cell_value = field_name[i].toString();
					Paragraph cell_string = new Paragraph(cell_value, koreanFont);
					table.addCell(cell_string);
				}
				
				Object[] data = dataList.get(s);
				String[] columnNames = columnNamesList.get(s);
	
				String methodName = "";
	
				// grid field의 data object
				int column_size = columnNames.length;
				// grid column별 cell 구성
				int length = data.length;
				for ( int i = 0; i < length; i++) {
					for ( int j = 0; j < column_size; j++ ) {
						// read each cell through the getter named after its column
						methodName = "get" + columnNames[j].substring(0,1).toUpperCase();
						// For example column "playCount" calls getPlayCount(); an empty column
						// name throws before the inner try and aborts the remaining sheets.
						methodName += (columnNames[j].length() > 1) ? columnNames[j].substring(1) : "";
						
						Object value = null;
						try {
							value = data[i].getClass().getMethod(methodName).invoke(data[i]);
							value = (value == null) ? "" : value;
							String cell_value = value.toString();
							Paragraph cell_string = new Paragraph(cell_value, koreanFont);
							table.addCell(cell_string);
						} catch (Exception e) {
							// A getter that is absent or throws yields one empty cell, which keeps
							// the row's later cells in their columns.
							value = "";
							table.addCell(new Paragraph("", koreanFont));
						}
					}
				}
				// The table is added only after all its cells are in; then the loop moves on to
				// the next sheet's blank lines and title.
				doc.add( table );
			}
			
			response.setHeader("Expires", "0");
			response.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
			response.setHeader("Pragma", "public");
			response.setHeader("Content-Type","application/pdf");
			// The download name comes from "fileName"; if that key is missing this line throws,
			// and the error is only logged.
			response.setHeader("Content-Disposition", "attachment; filename=\"" + map.get("fileName").toString() + "\"");
			response.setHeader("Content-Description", "JSP Generated Data");
			response.setHeader("Content-Transfer-Encoding", "binary;");
		}
		catch (Exception e)
		{
			// Failures are logged only.
			logger.error("Error in " + this.getClass().getName() + "\n" + e );
		}

	}

}
