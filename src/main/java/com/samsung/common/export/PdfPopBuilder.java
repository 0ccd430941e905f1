/*
 * Renders a play report for each content item. A heading gives the date range and generation time.
 * Each "dataList" entry then gets its own table, kept on one page, with the content name, first
 * and last play times and a thumbnail. When devices are listed, the table also has one row per
 * device with play count and duration, plus a totals row. An empty list prints the "noData"
 * message instead. An exception while filling cells is logged, and the table is still added; any
 * other exception ends the render and skips the download headers.
 */
package com.samsung.common.export;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.statistics.entity.content.NewContentFrequencyEntity;

import java.io.ByteArrayOutputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.springframework.web.servlet.view.document.AbstractPdfView;

public class PdfPopBuilder extends AbstractPdfView {

	@Override
	public void buildPdfDocument(@SuppressWarnings("rawtypes") Map map, Document doc, PdfWriter pdfWriter, HttpServletRequest request, HttpServletResponse response) {

		Logger logger = LoggingManagerV2.getLogger(PdfBuilder.class);
		BaseFont baseFont = null;
		Font koreanFont = null;
		Font koreanBoldFont = null;

		try
		{
			baseFont = BaseFont.createFont("HYGoThic-Medium","UniKS-UCS2-H", false);
			koreanFont = new Font(baseFont, 10, Font.NORMAL);
			koreanBoldFont = new Font(baseFont, 10, Font.BOLD);

			//Dynamic 사용자 항목 설정
			String[] report_fields = (String[]) map.get("fieldNames");
			// There are three text columns, plus a fourth column on the right for the thumbnail.
			final int field_size = 4;
			
			/* report field */
			String[] periodDate = (String[]) map.get("ReportDateRange");
			String generateDate = (String) map.get("ReportGenerated");
			doc.add( new Paragraph( "Detail Report: " ) );
			// ReportDateRange needs at least two entries, the start and then the end.
			doc.add( new Paragraph( "Report Date Range: " + periodDate[0] + " ~ " + periodDate[1]  ) );
			doc.add( new Paragraph( "Report Generated: " + generateDate ) );
			
			//grid field 수 만큼 pdftable 컬럼 구성
			float[] body_column = new float[field_size];
			for (int i=0; i<field_size; i++){
				body_column[i] = 3;
			}

			// First and last play times print the day first, with 24-hour time.
			SimpleDateFormat dateFormat = new SimpleDateFormat ( "dd-MM-yyyy HH:mm:ss" ) ;
			
			// Positions 0 to 6 of fieldNames are fixed labels: content, first, last, device,
			// count, duration and total.
			String cell_value_conntentName = report_fields[0].toString();
			String cell_value_first = report_fields[1].toString();
			String cell_value_last = report_fields[2].toString();
			String cell_value_deviceName = report_fields[3].toString();
			String cell_value_count = report_fields[4].toString();
			String cell_value_duration = report_fields[5].toString();
			String cell_value_total = report_fields[6].toString();
			
			
			List<Map<String, Object>> data = (List<Map<String, Object>>) map.get("dataList");
			String[] columnNames = (String[]) map.get("columnNames");

			
			// grid field의 data object
			int column_size = columnNames.length;
			// grid column별 cell 구성

			int length = data.size();
			
			// With no entries the loop below adds nothing, so this message is the only body after
			// the heading.
			if(length == 0){
				String nodataString = (String) map.get("noData");
				doc.add( Chunk.NEWLINE  );
				doc.add( new Paragraph(nodataString, koreanBoldFont) );
			}
			
			for ( int i = 0; i < length; i++) {
				String firstString = "-";
				String lastString = "-";
				int count = 0;
				int duration = 0;
				int totalCount = 0;
				int totalDuration = 0;
				
				final PdfPTable table = new PdfPTable(body_column);
				table.setWidthPercentage(100);
				// A table that does not fit in the rest of the current page moves to the next page
				// instead of being split.
				table.setKeepTogether(true);

				Map<String, Object> popDetailData = data.get(i);
				List<NewContentFrequencyEntity> deviceData = (List<NewContentFrequencyEntity>) popDetailData.get("data");
				int deviceDataSize = deviceData.size();
				
				String contentName = (String) popDetailData.get("content_name");
				String thumb_dir = (String) popDetailData.get("thumb_dir");

				// thumb_dir is loaded as an image location; if it cannot be read, the exception
				// reaches the outer catch and no later table is added.
				Image png = Image.getInstance(thumb_dir);
				png.setAlignment(Image.LEFT);
				png.scaleAbsolute(146, 109);
				
				// Without a "first" value both times stay "-".
				if(popDetailData.get("first") != null){
					Timestamp first = (Timestamp) popDetailData.get("first");
					firstString = dateFormat.format(first);
				}
				
				if(popDetailData.get("first") != null){
					Timestamp first = (Timestamp) popDetailData.get("first");
					Timestamp last = (Timestamp) popDetailData.get("last");
					lastString = dateFormat.format(last);
				}
				
				try{
					table.addCell( new Paragraph( cell_value_conntentName, koreanBoldFont) );
					table.addCell( new Paragraph( cell_value_first, koreanBoldFont) );
					table.addCell( new Paragraph( cell_value_last, koreanBoldFont) );
										
					// thumbnail spans the header rows, every device row and the total row
					PdfPCell cell = new PdfPCell(png);
					// Rows counted are labels, values, device labels, one row per device and the
					// totals row, so three devices give 3 + 4 = 7.
					cell.setRowspan(deviceDataSize+4);
					table.addCell(cell);
					
					// The image cell sits in the fourth column of the first row, so each later row
					// needs only three cells.
					table.addCell( new Paragraph( contentName, koreanFont) );
					table.addCell( new Paragraph( firstString, koreanFont) );
					table.addCell( new Paragraph( lastString, koreanFont) );
				}catch(Exception e){
					// The failure is logged and processing continues, so the table is added with
					// the cells placed so far.
					logger.error("", e);
				}
				// With no devices, the device label row, the device rows and the totals row are
				// all left out.
				if(deviceDataSize > 0){
					
						try{
							table.addCell( new Paragraph( cell_value_deviceName, koreanBoldFont) );
							table.addCell( new Paragraph( cell_value_count, koreanBoldFont) );
							table.addCell( new Paragraph( cell_value_duration + "(s)", koreanBoldFont) );
							
							// The totals are int sums over the listed devices; counts of 2 and 5
							// give a totalCount of 7.
							for(int j=0; j < deviceDataSize; j++){
								count = deviceData.get(j).getPlay_count();
								duration = deviceData.get(j).getDuration();
								totalCount = totalCount + count;
								totalDuration = totalDuration + duration;
								
								table.addCell( new Paragraph( deviceData.get(j).getDevice_name(), koreanFont) );
								table.addCell( new Paragraph( Integer.toString(count), koreanFont) );
								table.addCell( new Paragraph( Integer.toString(duration), koreanFont) );
							}
							table.addCell( new Paragraph( cell_value_total, koreanBoldFont) );
							table.addCell( new Paragraph( Integer.toString(totalCount), koreanFont) );
							table.addCell( new Paragraph( Integer.toString(totalDuration), koreanFont) );
						}catch(Exception e){
							logger.error("", e);
						}
					
				}
				doc.add( Chunk.NEWLINE  );
				doc.add( table );
			}
			doc.close();

			// The headers are set after the content is built; the framework buffers the PDF, so
			// they still go out before it.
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
