/*
 * Builds a message XML document from one MessageEntity through the generated message_2_0 XmlBeans
 * types and writes it as <message_id>.msg under the SCHEDULE_HOME directory, returning that file.
 * Text style, position, background, an optional scroll and a timer are filled in. An entity marked
 * deleted leaves the message element empty, but the file is still written. The serialized XML is
 * then processed twice: stacked CDATA openers on text lines are collapsed, and each line has &lt;,
 * &gt; and &amp; turned back into characters as it is written in UTF-8.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.scheduler.constants.MessageConstants;
import com.samsung.magicinfo.framework.scheduler.entity.MessageEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.util.TimeUtil;
import com.samsung.magicinfo.schemas.message_2_0.MessageDocument;
import com.samsung.magicinfo.schemas.message_2_0.MessageDocument.Message.Properties.Scroll;
import com.samsung.magicinfo.schemas.message_2_0.MessageDocument.Message.Properties.Scroll.Direction;
import com.samsung.magicinfo.schemas.message_2_0.MessageDocument.Message.Properties.Scroll.Speed;
import com.samsung.magicinfo.schemas.message_2_0.MessageDocument.Message.Properties.Timer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.Logger;

public class MessageFileManager2_0 {

	private Logger logger = LoggingManagerV2.getLogger(this.getClass());

	public MessageFileManager2_0() {

	}

	public File createMessageFile(MessageEntity mEntity) throws IOException, ConfigException{

		MessageDocument mDoc = MessageDocument.Factory.newInstance();
		MessageDocument.Message message= mDoc.addNewMessage();

		// Only the exact value "Y" counts as deleted.
		if(!mEntity.getIs_deleted().equals("Y")){
			message.setMessageId(mEntity.getMessage_id());
			message.setVersion(mEntity.getVersion());

			MessageDocument.Message.Text text= message.addNewText();

			text.setFont(MessageDocument.Message.Text.Font.Enum.forString(mEntity.getFont()));

			// Null or "6" gives medium and "8" gives large; any other value, such as "7", gives
			// small.
			if(mEntity.getSize()==null||mEntity.getSize().equals("6"))
				text.setSize(MessageDocument.Message.Text.Size.Enum.forString("medium"));
			else if(mEntity.getSize().equals("8"))
				text.setSize(MessageDocument.Message.Text.Size.Enum.forString("large"));
			else
				text.setSize(MessageDocument.Message.Text.Size.Enum.forString("small"));

			// Each style flag is true only for the exact value "Y"; null or any other value gives
			// false.
			text.setBold(mEntity.getBold()!=null && mEntity.getBold().equals("Y"));
			text.setUnderline(mEntity.getUnderline()!=null && mEntity.getUnderline().equals("Y"));
			text.setItalic(mEntity.getItalic()!=null && mEntity.getItalic().equals("Y"));
			text.setColor(escapeForWrite(mEntity.getColor()));
			// Stored entities are undone in the order &lt;, &gt;, &amp;, &quot;, &apos;, so
			// "&amp;lt;" becomes "&lt;" rather than "<". Turning any "]]>" into "]]&gt;" keeps the
			// text from closing the CDATA wrapper early.
			text.setStringValue("<![CDATA[" + mEntity.getMessage_text().replaceAll("\\\"", "\"").replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&amp;","&").replaceAll("&quot;", "\"").replaceAll("&apos;", "'").replace("]]>", "]]&gt;") + "]]>");

			MessageDocument.Message.Properties properties= message.addNewProperties();
			properties.setPosition(MessageDocument.Message.Properties.Position.Enum.forString(mEntity.getPosition()));

			if(mEntity.getBg_image()!=null){
				// bg_image is an index into MessageConstants.BG_IMAGE. A non-numeric value throws
				// NumberFormatException, and a null or empty entry leaves the background unset.
				String bgImage = MessageConstants.BG_IMAGE[Integer.parseInt(mEntity.getBg_image())];
				if(bgImage!=null && !bgImage.equals(""))
					properties.setBackground(bgImage);
			}

			if(mEntity.getBg_color()!=null)
				properties.setBgColor(escapeForWrite(mEntity.getBg_color()));

			// A scroll is added only when the direction is neither empty nor "none" and the speed
			// is non-empty.
			if(mEntity.getDirection()!=null && !mEntity.getDirection().equals("") && !mEntity.getDirection().equals("none") && mEntity.getSpeed()!=null && !mEntity.getSpeed().equals("")){
				Scroll scroll = properties.addNewScroll();
				scroll.setDirection(Direction.Enum.forString(mEntity.getDirection()));
				scroll.setSpeed(Speed.Enum.forString(mEntity.getSpeed()));
			}

			Timer timer = properties.addNewTimer();
			if(!mEntity.getIs_instant().equals("Y")){
				// scheduled message
				String[] splitTime = mEntity.getStart_time().split(" ");
				String[] dateStr = splitTime[0].split("-");
				String[] timeStr = splitTime[1].split(":");
				Calendar start_time = Calendar.getInstance();
				// clear() drops every field, milliseconds included, so only the parsed parts
				// count. The month is reduced by one because Calendar months start at zero.
				start_time.clear();
				start_time.set(Calendar.YEAR,Integer.parseInt(dateStr[0]));
				start_time.set(Calendar.MONTH,Integer.parseInt(dateStr[1])-1);
				start_time.set(Calendar.DATE,Integer.parseInt(dateStr[2]));
				start_time.set(Calendar.HOUR_OF_DAY,Integer.parseInt(timeStr[0]));
				start_time.set(Calendar.MINUTE,Integer.parseInt(timeStr[1]));
				start_time.set(Calendar.SECOND, Integer.parseInt(timeStr[2]));
				timer.setStarttime(start_time);

			}else{
				// instant message
				timer.setIsInstant(true);

				TimeUtil util = new TimeUtil();
				Calendar curr_time =Calendar.getInstance();
				if(util!=null && TimeUtil.getCurrentGMTTime()!=null)
					curr_time.setTime(TimeUtil.getCurrentGMTTime());
				Calendar start_time = Calendar.getInstance();
				// Copying the fields into a cleared Calendar drops the milliseconds. The local
				// clock is used when TimeUtil returns no GMT time.
				start_time.clear();
				start_time.set(Calendar.YEAR,curr_time.get(Calendar.YEAR));
				start_time.set(Calendar.MONTH,curr_time.get(Calendar.MONTH));
				start_time.set(Calendar.DATE,curr_time.get(Calendar.DATE));
				start_time.set(Calendar.HOUR_OF_DAY,curr_time.get(Calendar.HOUR_OF_DAY));
				start_time.set(Calendar.MINUTE,curr_time.get(Calendar.MINUTE));
				start_time.set(Calendar.SECOND, curr_time.get(Calendar.SECOND));
				timer.setStarttime(start_time);
			}

			timer.setDuration(mEntity.getDuration());

		}

		String schedule_home = CommonConfig.get("SCHEDULE_HOME");
		// The configured path is converted to the platform separator, and the directory is created
		// with its parents if it is missing.
		schedule_home = schedule_home.replace('/', File.separatorChar);

		File scheduleHomeFile = SecurityUtils.getSafeFile(schedule_home);
		if (!scheduleHomeFile.exists()) scheduleHomeFile.mkdirs();

		String sch_dir = schedule_home + File.separator;

		File scheduleXmlFile = SecurityUtils.getSafeFile(sch_dir + mEntity.getMessage_id() + ".msg");

		String resultXml = mDoc.toString();
		BufferedReader in = null;
		BufferedWriter out = null;

		// msg 불필요 tag 제거 - CDATA binding 문제 해결
		Pattern pattern	= Pattern.compile("(<!\\[CDATA\\[){2,}");
		Matcher matcher	= pattern.matcher(resultXml);
		// When two or more CDATA openers stand in a row, each line containing "<text" loses every
		// opener and every "]]>". One opener is then inserted after that line's first '>'. Other
		// lines are kept unchanged, and each line is rejoined with the platform line separator.
		if (matcher.find()) {

			StringBuffer sb = new StringBuffer();
			String[] lines	= resultXml.split( System.getProperty( "line.separator" ) );

			for (String line : lines) {
				if(line.indexOf("<text")>-1){
					line = line.replaceAll("(<!\\[CDATA\\[)", "");
					line = line.replaceAll("]]>", "");

					if(line.indexOf(">") >-1)
						line = line.substring(0, line.indexOf(">") + 1) + "<![CDATA[" + line.substring(line.indexOf(">") + 1,line.length());
				}
			    sb.append( line + System.getProperty( "line.separator" ) );
			}

			resultXml	= sb.toString();

		}

		try{
			in = new BufferedReader(new StringReader(resultXml));
			// The file is written in UTF-8 whatever the platform encoding, and any existing file
			// of that name is overwritten.
			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(scheduleXmlFile), "UTF-8"));
			String s;
			while ((s = in.readLine()) != null) {
				// Entities are unescaped on every line, not only the text, so a literal "&lt;" in
				// an attribute is written as "<".
				s = s.replace("&lt;", "<");
				s = s.replace("&gt;", ">");
				// &amp; is replaced last. For example, a color "a<b" becomes "a&lt;b" after
				// escapeForWrite, is serialized as "a&amp;lt;b", and is written as "a&lt;b".
				s = s.replace("&amp;", "&");
				out.write(s);
		        out.newLine();
			}
		}catch(Exception e){
			logger.error("", e);
			// Any failure while writing is logged, then rethrown wrapped as IOException.
			throw new IOException(e);
		}finally{
			// Will be closed out and in
			 try { in.close(); } catch (Exception e) { }
			 try { out.close(); } catch (Exception e) { }
		}

		return scheduleXmlFile;
	}

	// Escaped once more so the entity unescaping on write leaves a well-formed attribute value.
	private static String escapeForWrite(String value) {
		// Null passes through, so an unset color stays unset. '&' is escaped first so the entities
		// added for '<' and '>' are not escaped twice.
		if (value == null) return null;
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
