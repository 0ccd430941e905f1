package com.samsung.common.utils;

import com.samsung.common.logger.LoggingManagerV2;

import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.Logger;

/**
 * <p>This class provides various utility methods that are used in the web application.</p>
 */
public class WebUtils {
    /**
     * Shared logger; no method shown here writes to it.
     */
    static Logger logger = LoggingManagerV2.getLogger(WebUtils.class);

    /**
     * replace '<', '>', '"', '\n', double spaces and '\t' to the HTML form (like '&nbsp; &nbsp;' , '&lt;', '&quot;').
     * @param value original String
     * @return replaced String
     */
    public static String getHTMLString(String value) {
        // "<" and ">" must be replaced before "\n", since the "<br>" added for newlines would
        // otherwise be escaped too. "&" is not escaped.
        value = StrUtils.replace(value, "<", "&lt;");
        value = StrUtils.replace(value, ">", "&gt;");
        value = StrUtils.replace(value, "\"", "&quot;");
        value = StrUtils.replace(value, "\n", "<br>\n");
        // Two spaces become " &nbsp;", so runs of spaces keep their width while one space stays
        // breakable.
        value = StrUtils.replace(value, "  ", " &nbsp;");
        value = StrUtils.replace(value, "\t", " &nbsp; &nbsp;");
        return value;
    }

    /**
     * Append < CDATA[ string in the front of the value and  Append ]] > string in the end of value.
     * @param value original String
     * @return String that is appended by Value such as "< CDATA[ value ]] >"
     */
    public static String convertCDATAString(String value) {
        value = "<![CDATA[" +  value + "]]>";
        return value;
    }

    /**
     * Same replacements as getHTMLString, using String.replace; a null value throws.
     */
    public static String convertHTMLString(String value) {
        value = value.replace("<", "&lt;");
        value = value.replace(">", "&gt;");
        value = value.replace("\"", "&quot;");
        value = value.replace("\n", "<br>\n");
        value = value.replace("  ", " &nbsp;");
        value = value.replace("\t", " &nbsp; &nbsp;");
        return value;
    }

 
    /**
     * <p>This method checks if the given filename has an extension of a valid image file.</p>
     * <p>The extension must be one of BMP, PCX, GIF, JPG, PNG (case-insensitive).</p>
     * @param filename The file name that you will check on extension
     * @return true only if there is .BMP,.PCX,.GIF,.JPG, .PNG at the end of the parameter string, otherwise false
     */
       public static boolean isImageFile(String filename)
    {
        int    index     = 0;

        if (filename == null)
            return false;

        // Only the text after the last dot counts, so "a.png.txt" is not an image.
        if ((index = filename.lastIndexOf(".")) == -1)
            return false;

        String extension = filename.substring(index+1);

        if ((extension.toLowerCase().equals("bmp"))||
            (extension.toLowerCase().equals("pcx"))||
            (extension.toLowerCase().equals("gif"))||
            (extension.toLowerCase().equals("jpg"))||
            (extension.toLowerCase().equals("png"))) {
            return true;
        }


        return false;

    }


        /**
     * <p>Regular Expression to check if parameter is an absolute IP address; '*' is accepted for any part.</p>
     */
    public static boolean isAbsoluteIP(String address) {
        Pattern p = Pattern.compile("(\\d{1,3}|[\\*])(\\.(\\d{1,3}|[\\*])){3}");
        Matcher m = p.matcher(address);
        return m.matches();
    }

   
    /**
     * <p>To show the same result as the user typed on HTML, the space between words or letters must remain unchanged,
     * And if there is '\n' character in the text, replace it to '&nbsp;<br>'.</p>
     * <p>
     * @param value user input string
     * @return String where a space is filled with '&nbsp;'
     */
    public static String makeTag(String value) {
        // Spaces are replaced first so the "&nbsp;" added for newlines is not changed again.
        String rv = "";
        rv = StrUtils.replace(value, " ", "&nbsp;");
        rv = StrUtils.replace(rv, "\n", "&nbsp;<br>");
        return rv;
    }
    
        /**
     *  This method converts the form of RGB(ie. 123456) to BGR(ie.563412)
     *  @param color_val The value that represents color code (ie. 123456)
     *  @return reversed format (ie. 563412) 
     */
       public static String replaceRGB(String color_val)
    {
        String ret_color = "";
        // Swaps the first and third byte pairs, e.g. "123456" gives "563412"; the value must have
        // at least six characters.
        ret_color = color_val.substring(4,6)+color_val.substring(2,4)+color_val.substring(0,2);
        return ret_color;
    }
    /**
     * <p>Highlights, in the second parameter, every occurrence of the words of the first parameter
     * (case-insensitive), trying longer words first.</p>
     * <pre>
     * example   text    = " Some Normal Text"
     * .           oldStr = " Something abnormal text "
     * </pre>
     * <p>
     *  @param text      space-separated words to highlight
     *  @param oldStr      input String
     *  @return the modified text that is word-color changed. 
     */
       public static String replaceColor(String text , String oldStr) {
        // Words are matched longest first so a longer word wins over a shorter one starting at the
        // same place.
        int j = 0;
        int l = 0;
        int strLeng = 0;
        int chkCnt = 0;

        // At most 1000 words fit; more throws an index exception.
        String[] chkStr = new String[1000];
        StringBuffer result = new StringBuffer() ;
        StringTokenizer chk_list_token = null;

        chk_list_token = new StringTokenizer(text, " ");
        String[] token_list = new String[chk_list_token.countTokens()];

        int index = 0;
        while (index < token_list.length) {
            token_list[index++] = chk_list_token.nextToken();
        }

        // order the words by length, longest first
        for (int k=0 ; k < index ; k++) {
            j = 0;
            for (int i=0 ; i < index-l ;i++) {
                if (i == 0) {
                    j = i;
                    strLeng = token_list[i].length();
                } else {
                    // Ties go to the later word, because of ">=".
                    if (token_list[i].length() >= strLeng) {
                        j = i;
                        strLeng = token_list[i].length();
                    }
                }
            }
            chkStr[l] = token_list[j];
            l++;
            // Removes the chosen word by shifting the rest left, shrinking the unsorted part by
            // one.
            for (int m=j ; m < index-l ; m++) {
                token_list[m] = token_list[m+1];
            }
        }

        for (strLeng=0 ; strLeng < oldStr.length() ;strLeng++) {
            chkCnt = 0;
            for (j=0 ; j < index ; j++) {
                // Bounds check keeps substring inside oldStr near its end.
                if (strLeng+chkStr[j].length() <= oldStr.length()) {
                    if (oldStr.substring(strLeng, strLeng+chkStr[j].length()).toUpperCase().equals((chkStr[j].toUpperCase()))) {
                        result.append("<font color=#FF7635>"+oldStr.substring(strLeng , strLeng+chkStr[j].length())+"</font>");
                        // Skips past the matched text; the loop increment supplies the final +1.
                        // No later word is tested in this pass.
                        strLeng = strLeng+chkStr[j].length()-1;
                        chkCnt = 1;
                        break;
                    }
                }
            }
            // No word matched here, so the single character is copied unchanged.
            if (chkCnt == 0) {
                result.append(oldStr.substring(strLeng , strLeng+1));
            }
        }
        return result.toString();
    }
        /**
     *<p> Returns the filename portion of file's path.</p>
     * @param filePath - the complete file path.
     * @return the filename of the filepath, or an empty string if the path is null
     */
     public static String getFileName(String filePath) {
        if (filePath != null)
            return SecurityUtils.getSafeFile(filePath).getName();
        else
            return "";
    }
     

     /**
     * <p> Function that converts a String to another.
     * <pre>
     *      -> Replaces every occurrence of the token character with an escaped single quote (\').
     * </pre>
     *
     * @param text the actual String to be convert.
     * @param token character to be replaced.
     * @return return the converted String.
     */
    public static String addRslash(String text,char token){

        StringBuffer buffer = new StringBuffer();
        char c ;

        // A null text gives an empty string.
        for(int i = 0; text != null && i < text.length(); i++){
            c = text.charAt(i) ;
            if (c==token) {
                // Each token character becomes backslash plus single quote, whatever the token is.
                buffer.append("\\'");
            } else {
                buffer.append(c) ;
            }
        }

        return buffer.toString();
    }

    
    public static String print(Object value) {
        
        if(value == null) return "";
        return value.toString();
    }
    
    public static String getTreeNodeHtml(long count, long groupId) {
        // count and groupId are numbers, so nothing inside the markup needs escaping.
        return " <font class='group_count'>"+count+"</font> <div class='menu' role='"+groupId+"'/>";
    }
}
