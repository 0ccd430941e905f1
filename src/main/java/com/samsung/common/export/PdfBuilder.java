package com.samsung.common.export;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.RectangleReadOnly;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.samsung.common.logger.LoggingManagerV2;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.springframework.web.servlet.view.document.AbstractPdfView;

/**
 * Spring view that renders one table from the model: "fieldNames" as header labels, then one row
 * per element of "dataList" read through getters named by "columnNames". The document arrives open
 * on the framework's writer, which buffers the PDF and sends it with its Content-Length after this
 * method returns.
 */
public class PdfBuilder extends AbstractPdfView {

	@Override
	public void buildPdfDocument(@SuppressWarnings("rawtypes") Map map, Document doc, PdfWriter pdfWriter, HttpServletRequest request, HttpServletResponse response) {

		Logger logger = LoggingManagerV2.getLogger(PdfBuilder.class);
		BaseFont baseFont = null;
		Font koreanFont = null;

		try
		{
			// Font built from an Asian CMap so header and cell text can carry Korean; the message
			// and title paragraphs use the default font instead.
			baseFont = BaseFont.createFont("HYGoThic-Medium","UniKS-UCS2-H", false);
			koreanFont = new Font(baseFont, 10, Font.NORMAL);

			String  msg =  request.getParameter("msg");
			if (msg == null || msg.trim().length()<= 0){
				msg = "";
			}			

			// Only a file named exactly UserList.pdf is switched to landscape; a missing
			// "fileName" throws here and ends the whole export.
			if (map.get("fileName").toString().equals("UserList.pdf")){
				// Width 842 and height 595 points is A4 turned on its side.
				Rectangle A4_H = new RectangleReadOnly(842, 595);
				doc.setPageSize(A4_H);
				// The document is already open; its first page is still empty, so newPage gives
				// it this size.
				doc.newPage();
			}
			
			doc.add( new Paragraph(msg) );
			doc.add( Chunk.NEWLINE );
			doc.add( new Paragraph( (String)map.get("sheetName") + " Table") );
			doc.add( Chunk.NEWLINE  );
			doc.add( Chunk.NEWLINE );

			//Dynamic 사용자 항목 설정
			String[] field_name = (String[]) map.get("fieldNames");
			int size = field_name.length;

			// Every column gets weight 3, so columns share the width equally; for 4 columns each
			// takes a quarter.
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

			Object[] data = (Object[]) map.get("dataList");
			String[] columnNames = (String[]) map.get("columnNames");

			String methodName = "";

			// grid field의 data object
			int column_size = columnNames.length;
			// grid column별 cell 구성
			int length = data.length;
			for ( int i = 0; i < length; i++) {
				for ( int j = 0; j < column_size; j++ ) {
					// read each cell through the getter named after its column
					methodName = "get" + columnNames[j].substring(0,1).toUpperCase();
					methodName += (columnNames[j].length() > 1) ? columnNames[j].substring(1) : "";
					
					Object value = null;
					try {
						value = data[i].getClass().getMethod(methodName).invoke(data[i]);
						value = (value == null) ? "" : value;
						String cell_value = value.toString();
						Paragraph cell_string = new Paragraph(cell_value, koreanFont);
						table.addCell(cell_string);
					} catch (Exception e) {
						value = "";
						table.addCell(new Paragraph("", koreanFont));
					}
				}
			}
			doc.add( table );
			doc.close();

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
			// Any failure is only logged; no error status is set and nothing is rethrown.
			logger.error("Error in " + this.getClass().getName() + "\n" + e );
		}

	}

}
