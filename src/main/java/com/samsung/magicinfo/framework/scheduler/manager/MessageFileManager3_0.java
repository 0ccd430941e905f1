/*
 * Builds a message XML document through the generated message_3_0 XmlBeans types, with one
 * MessagePage for each MessageEntity that MessageInfoImpl returns for the given id. It writes the
 * result as <message_id>.msg under SCHEDULE_HOME and returns the file. The message id and version
 * come from the first entity. Each page carries text style, position, background, an optional
 * scroll and a timer with dates, an optional repeat rule, start time and duration. The serialized
 * XML then has stacked CDATA openers collapsed on text lines, and &lt;, &gt; and &amp; are turned
 * back into characters line by line as it is written in UTF-8.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.scheduler.constants.MessageConstants;
import com.samsung.magicinfo.framework.scheduler.entity.MessageEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.schemas.message_3_0.MessageDocument;
import com.samsung.magicinfo.schemas.message_3_0.MessageDocument.Message.MessagePage;
import com.samsung.magicinfo.schemas.message_3_0.MessageDocument.Message.MessagePage.Properties;
import com.samsung.magicinfo.schemas.message_3_0.MessageDocument.Message.MessagePage.Properties.Scroll;
import com.samsung.magicinfo.schemas.message_3_0.MessageDocument.Message.MessagePage.Properties.Timer;
import com.samsung.magicinfo.schemas.message_3_0.MessageDocument.Message.MessagePage.Properties.Timer.Repeat;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.sql.SQLException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.logging.log4j.Logger;
import org.xml.sax.SAXException;

public class MessageFileManager3_0 {

    private Logger logger = LoggingManagerV2.getLogger(this.getClass());

    public MessageFileManager3_0() {

    }

    public File createMessageFile(String message_id) throws IOException, ConfigException, SQLException, SAXException, ParserConfigurationException{

        MessageDocument mDoc = MessageDocument.Factory.newInstance();
        MessageDocument.Message message= mDoc.addNewMessage();

        MessageInfo mInfo = MessageInfoImpl.getInstance();
        // Pages follow the order of this list. An empty list gives a message with no pages and no
        // id or version, yet a file is still written under the requested id.
        List<MessageEntity> mList = mInfo.getMessageList(message_id);

        // Used as a plain flag so that the id and version are set only from the first entity.
        Boolean isFirst = true;
        for(MessageEntity mEntity : mList){

            MessagePage mp = message.addNewMessagePage();
            if(isFirst){
                isFirst = false;
                message.setMessageId(mEntity.getMessage_id());
                message.setVersion(mEntity.getVersion());
            }

            // A deleted entity still adds its page, but leaves it empty; only the exact value "Y"
            // counts as deleted.
            if(!mEntity.getIs_deleted().equals("Y")){

                MessagePage.Text text= mp.addNewText();

                text.setFont(MessagePage.Text.Font.Enum.forString(mEntity.getFont()));

                // Null or "6" gives medium and "8" gives large; any other value, such as "7",
                // gives small.
                if(mEntity.getSize()==null||mEntity.getSize().equals("6"))
                    text.setSize(MessagePage.Text.Size.Enum.forString("medium"));
                else if(mEntity.getSize().equals("8"))
                    text.setSize(MessagePage.Text.Size.Enum.forString("large"));
                else
                    text.setSize(MessagePage.Text.Size.Enum.forString("small"));

                text.setBold(mEntity.getBold()!=null && mEntity.getBold().equals("Y"));
                text.setUnderline(mEntity.getUnderline()!=null && mEntity.getUnderline().equals("Y"));
                text.setItalic(mEntity.getItalic()!=null && mEntity.getItalic().equals("Y"));
                text.setColor(escapeForWrite(mEntity.getColor()));
                // Stored entities are undone in the order &lt;, &gt;, &amp;, &quot;, &apos;, so
                // "&amp;lt;" ends as "&lt;" rather than "<". Turning any "]]>" into "]]&gt;" keeps
                // the text from closing the CDATA wrapper early.
                text.setStringValue("<![CDATA[" + mEntity.getMessage_text().replaceAll("\\\"", "\"").replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&amp;","&").replaceAll("&quot;", "\"").replaceAll("&apos;", "'").replace("]]>", "]]&gt;") + "]]>");

                Properties properties= mp.addNewProperties();
                properties.setPosition(MessagePage.Properties.Position.Enum.forString(mEntity.getPosition()));

                if(mEntity.getBg_image()!=null){
                    // bg_image is an index into MessageConstants.BG_IMAGE. A non-numeric value
                    // throws NumberFormatException, and a null or empty entry leaves the
                    // background unset.
                    String bgImage = MessageConstants.BG_IMAGE[Integer.parseInt(mEntity.getBg_image())];
                    if(bgImage!=null && !bgImage.equals(""))
                        properties.setBackground(bgImage);
                }

                // Transparency is written only together with a background color; without a color,
                // neither value is set.
                if(mEntity.getBg_color()!=null){
                    properties.setBgColor(escapeForWrite(mEntity.getBg_color()));
                    properties.setBgTransparency(mEntity.getBg_transparency());
                }

                // A scroll is added only when the direction is neither empty nor "none" and the
                // speed is non-empty.
                if(mEntity.getDirection()!=null && !mEntity.getDirection().equals("") && !mEntity.getDirection().equals("none") && mEntity.getSpeed()!=null && !mEntity.getSpeed().equals("")){
                    Scroll scroll = properties.addNewScroll();
                    scroll.setDirection(Scroll.Direction.Enum.forString(mEntity.getDirection()));
                    scroll.setSpeed(Scroll.Speed.Enum.forString(mEntity.getSpeed()));
                }

                Timer timer = properties.addNewTimer();
                // The start and end dates are copied from the entity without any parsing or checks
                // here.
                timer.setStartdate(mEntity.getStart_date());
                timer.setEnddate(mEntity.getEnd_date());
                // Only daily, day_of_week and day_of_month create a Repeat element; null or any
                // other value leaves the timer without one. day_of_week also carries the entity's
                // weekdays, and day_of_month carries its month days.
                if(mEntity.getRepeat_type() != null && mEntity.getRepeat_type().equals("daily")) {
                    Repeat repeat = timer.addNewRepeat();
                    Repeat.Type.Enum repeatType = Repeat.Type.Enum.forString("daily");
                    repeat.setType(repeatType);
                } else if (mEntity.getRepeat_type() != null && mEntity.getRepeat_type().equals("day_of_week")) {
                    Repeat repeat = timer.addNewRepeat();
                    Repeat.Type.Enum repeatType = Repeat.Type.Enum.forString("day_of_week");
                    repeat.setType(repeatType);
                    repeat.setWeekday(mEntity.getWeekdays());
                } else if (mEntity.getRepeat_type() != null && mEntity.getRepeat_type().equals("day_of_month")) {
                    Repeat repeat = timer.addNewRepeat();
                    Repeat.Type.Enum repeatType = Repeat.Type.Enum.forString("day_of_month");
                    repeat.setType(repeatType);
                    repeat.setMonthday(mEntity.getMonthdays());
                }
                timer.setStarttime(mEntity.getStart_time());
                timer.setDuration(mEntity.getDuration());

            }

        }

        String schedule_home = CommonConfig.get("SCHEDULE_HOME");
        schedule_home = schedule_home.replace('/', File.separatorChar);
        // The configured path uses the platform separator, and the directory is created with its
        // parents if it is missing.
        File scheduleHomeFile = SecurityUtils.getSafeFile(schedule_home);
        if (!scheduleHomeFile.exists()) scheduleHomeFile.mkdirs();
        String sch_dir = schedule_home + File.separator;
        // The file name comes from the argument, not from an entity's id, so it is the same even
        // when the list is empty.
        File scheduleXmlFile = SecurityUtils.getSafeFile(sch_dir + message_id + ".msg");

        String resultXml = mDoc.toString();
        BufferedReader in = null;
        BufferedWriter out = null;

        // msg 불필요 tag 제거 - CDATA binding 문제 해결
        Pattern pattern    = Pattern.compile("(<!\\[CDATA\\[){2,}");
        Matcher matcher    = pattern.matcher(resultXml);
        // When two or more CDATA openers stand in a row, each line containing "<text" loses every
        // opener and every "]]>". One opener is then inserted after that line's first '>'. Other
        // lines are kept unchanged and rejoined with the platform line separator.
        if (matcher.find()) {

            StringBuffer sb = new StringBuffer();
            String[] lines    = resultXml.split( System.getProperty( "line.separator" ) );

            for (String line : lines) {
                if(line.indexOf("<text")>-1){
                    line = line.replaceAll("(<!\\[CDATA\\[)", "");
                    line = line.replaceAll("]]>", "");

                    if(line.indexOf(">") >-1)
                        line = line.substring(0, line.indexOf(">") + 1) + "<![CDATA[" + line.substring(line.indexOf(">") + 1,line.length());
                }
                sb.append( line + System.getProperty( "line.separator" ) );
            }

            resultXml    = sb.toString();
        }

        try{
            in = new BufferedReader(new StringReader(resultXml));
            // The file is written in UTF-8 whatever the platform encoding, and any existing file
            // of that name is overwritten.
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(scheduleXmlFile), "UTF-8"));
            String s;
            while ((s = in.readLine()) != null) {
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
