/*
 * Renders one table on landscape A4 pages. It writes the optional msg request parameter and a
 * "sheetName" title, then a header row from "fieldNames" and one row per "dataList" element. Each
 * cell is read by reflection through a getter named after its "columnNames" entry. The framework
 * calls newDocument before opening the document, and it closes and sends the buffer after
 * buildPdfDocument returns. An exception outside the per-cell catch is only logged, and it stops
 * the content and the download headers.
 */
package com.samsung.common.export;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.samsung.common.logger.LoggingManagerV2;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.springframework.web.servlet.view.document.AbstractPdfView;

public class PdfLandscapeBuilder extends AbstractPdfView {

	/**
	 * Swaps the default portrait A4 for A4 rotated to 842 by 595 points, so the first page is
	 * landscape as soon as the document opens.
	 */
	@Override
	protected Document newDocument() {
		return new Document(PageSize.A4.rotate());
	}

	@Override
	public void buildPdfDocument(@SuppressWarnings("rawtypes") Map map, Document doc, PdfWriter pdfWriter, HttpServletRequest request, HttpServletResponse response) {

		Logger logger = LoggingManagerV2.getLogger(PdfBuilder.class);
		BaseFont baseFont = null;
		Font koreanFont = null;

		try
		{
			// The header and body cells use this Korean font; msg and the title use the default
			// font.
			baseFont = BaseFont.createFont("HYGoThic-Medium","UniKS-UCS2-H", false);
			koreanFont = new Font(baseFont, 10, Font.NORMAL);

			String  msg =  request.getParameter("msg");
			if (msg == null || msg.trim().length()<= 0){
				msg = "";
			}			

			// The document arrives already open on the framework's writer; the first page is
			// landscape from newDocument, and this keeps later pages landscape too.
			doc.setPageSize(PageSize.A4.rotate());

			doc.add( new Paragraph(msg) );
			doc.add( Chunk.NEWLINE );
			doc.add( new Paragraph( (String)map.get("sheetName") + " Table") );
			doc.add( Chunk.NEWLINE  );
			doc.add( Chunk.NEWLINE );

			//Dynamic 사용자 항목 설정
			String[] field_name = (String[]) map.get("fieldNames");
			int size = field_name.length;

			// Every column gets the same relative width of 3, and 100 percent stretches the table
			// across the page, so four fields take a quarter each.
			float[] t = new float[size];
			for (int i=0; i<size; i++){
				t[i] = (float)3;
			}
			//grid field 수 만큼 pdftable 컬럼 구성
			final PdfPTable table = new PdfPTable(t);
			table.setWidthPercentage(100);

			for (int i=0; i<size; i++){
				String cell_value = field_name[i].toString();
				Paragraph cell_string = new Paragraph(cell_value, koreanFont);
				table.addCell(cell_string);
			}

			Object[] data = (Object[]) map.get("dataList");
			String[] columnNames = (String[]) map.get("columnNames");

			String methodName = "";

			// grid field의 data object
			int column_size = columnNames.length;
			// grid column별 cell 구성
			int length = data.length;
			// Cells fill the table left to right, so rows line up only when columnNames has as
			// many entries as fieldNames.
			for ( int i = 0; i < length; i++) {
				for ( int j = 0; j < column_size; j++ ) {
					// read each cell through the getter named after its column
					methodName = "get" + columnNames[j].substring(0,1).toUpperCase();
					// For example "deviceName" gives "getDeviceName" and "x" gives "getX"; an
					// empty name throws here, outside the inner try.
					methodName += (columnNames[j].length() > 1) ? columnNames[j].substring(1) : "";
					
					Object value = null;
					try {
						value = data[i].getClass().getMethod(methodName).invoke(data[i]);
						value = (value == null) ? "" : value;
						String cell_value = value.toString();
						Paragraph cell_string = new Paragraph(cell_value, koreanFont);
						table.addCell(cell_string);
					} catch (Exception e) {
						// A getter that is absent or throws still adds one empty cell, so later
						// cells keep their columns.
						value = "";
						table.addCell(new Paragraph("", koreanFont));
					}
				}
			}
			doc.add( table );

			response.setHeader("Expires", "0");
			response.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
			response.setHeader("Pragma", "public");
			response.setHeader("Content-Type","application/pdf");
			response.setHeader("Content-Disposition", "attachment; filename=\"" + map.get("fileName").toString() + "\"");
			response.setHeader("Content-Description", "JSP Generated Data");
			response.setHeader("Content-Transfer-Encoding", "binary;");
		}
		catch (Exception e)
		{
			logger.error("Error in " + this.getClass().getName() + "\n" + e );
		}

	}

}
