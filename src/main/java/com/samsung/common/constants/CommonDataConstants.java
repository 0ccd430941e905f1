/*
 * Collects the device-type codes and version numbers that describe device models, grouped into
 * ordered arrays and one list, alongside small sets of product, browser, menu, command, flag,
 * download-mode, server-type and organization constants. Type codes are plain case-sensitive
 * strings. The arrays repeat them as literals rather than referring to the fields, so a renamed
 * code must be changed by hand in every array. Several arrays carry an order: SoC generations run
 * from newest to oldest, and the content list starts with iPLAYER.
 */
package com.samsung.common.constants;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Defines public data information for LFD or Utility information. 
 */
public class CommonDataConstants {
    /** Declares device type array for device model. */
    public static final String  TYPE_ALL            = "ALL"; 
    /**
     * The arrays below hold these values, not the field names: TYPE_PREMIUM is iPLAYER and
     * TYPE_SOC is the unnumbered SPLAYER.
     */
    public static final String  TYPE_PREMIUM        = "iPLAYER";
    public static final String  TYPE_SOC            = "SPLAYER";
    /**
     * Numbered SoC codes put the generation after S, from S2PLAYER to S10PLAYER. No S8PLAYER is
     * defined, just as there is no 8F version.
     */
    public static final String  TYPE_SOC2           = "S2PLAYER";
    public static final String  TYPE_SOC3           = "S3PLAYER";
    public static final String  TYPE_SOC4           = "S4PLAYER";
    public static final String  TYPE_SOC5           = "S5PLAYER";
    public static final String  TYPE_SOC6           = "S6PLAYER";
    public static final String  TYPE_SOC7           = "S7PLAYER";
    public static final String  TYPE_SOC9           = "S9PLAYER";
    public static final String  TYPE_SOC10          = "S10PLAYER";
    public static final String  TYPE_MOBILE         = "MPLAYER";
    public static final String  TYPE_LITE           = "LPLAYER";
    public static final String  TYPE_THIRDPARTY     = "3rdPartyPLAYER";
    public static final String  TYPE_AUTO           = "AUTO";
    public static final String  TYPE_SIGNAGE        = "SIGNAGE";
    public static final String  TYPE_SIGNAGE6       = "SIGNAGE6";
    public static final String  TYPE_SIGNAGE10      = "SIGNAGE10";
    public static final String  TYPE_SIGNAGE4       = "SIGNAGE4";
    public static final String  TYPE_SIGNAGE3       = "SIGNAGE3";
    /**
     * The child codes SIG_CHILD and LED_CABINET do not follow their parent names and appear in
     * none of the arrays below.
     */
    public static final String  TYPE_SIGNAGE_CHILD  = "SIG_CHILD";
    public static final String  TYPE_LEDBOX         = "LEDBOX";
    public static final String  TYPE_LEDBOX4        = "LEDBOX4";
    public static final String  TYPE_LEDBOX6        = "LEDBOX6";
    public static final String  TYPE_LEDBOX9        = "LEDBOX9";
    public static final String  TYPE_LEDBOX10       = "LEDBOX10";
    public static final String  TYPE_LEDBOX_CHILD   = "LED_CABINET";
    public static final String  TYPE_APLAYER        = "APLAYER";
    public static final String  TYPE_WPLAYER        = "WPLAYER";
    public static final String  TYPE_RMS            = "RMS";
    /**
     * RMS variants add R in front of a base code, so RSPLAYER pairs with SPLAYER and RLEDBOX6 with
     * LEDBOX6.
     */
    public static final String  TYPE_RMS_S          = "RSPLAYER";
    public static final String  TYPE_RMS_S4         = "RSPLAYER4";
    public static final String  TYPE_RMS_S5         = "RSPLAYER5";
    public static final String  TYPE_RMS_S6         = "RSPLAYER6";
    public static final String  TYPE_RMS_S7         = "RSPLAYER7";
    public static final String  TYPE_RMS_S9         = "RSPLAYER9";
    public static final String  TYPE_RMS_S10        = "RSPLAYER10";
    public static final String  TYPE_RMS_I          = "RIPLAYER";
    public static final String  TYPE_FLIP           = "FLIP";
    public static final String  TYPE_FLIP2          = "FLIP2";
    public static final String  TYPE_FLIP3          = "FLIP3";
    public static final String  TYPE_FLIP4          = "FLIP4";
    public static final String  TYPE_RMS_LEDBOX     = "RLEDBOX";
    public static final String  TYPE_RMS_LEDBOX4    = "RLEDBOX4";
    public static final String  TYPE_RMS_LEDBOX6    = "RLEDBOX6";
    public static final String  TYPE_RMS_LEDBOX9    = "RLEDBOX9";
    public static final String  TYPE_RMS_LEDBOX10   = "RLEDBOX10";
    public static final String  TYPE_RMS_SIGNAGE    = "RSIGNAGE";
    public static final String  TYPE_RMS_SIGNAGE4   = "RSIGNAGE4";
    public static final String  TYPE_RMS_SIGNAGE6   = "RSIGNAGE6";
    public static final String  TYPE_RMS_SIGNAGE10  = "RSIGNAGE10";
    public static final String  TYPE_RMS_KIOSK      = "RKIOSK";
    /**
     * RMS_MODE is not a device type and is absent from every array here.
     */
    public static final String  RMS_MODE            = "RMS_MODE";
    
    /**
     * Versions are boxed Float objects, so == between two of them tests identity. TYPE_VERSION_2_0
     * and EVENT_TYPE_VERSION both hold 2.0, but they compare by value only through equals or
     * floatValue.
     */
    public static final Float   TYPE_VERSION_10_0   = 10F;
    public static final Float   TYPE_VERSION_9_0    = 9F;
    public static final Float   TYPE_VERSION_7_0    = 7F;
    public static final Float   TYPE_VERSION_6_0    = 6F;
    public static final Float   TYPE_VERSION_5_0    = 5F;
    public static final Float   TYPE_VERSION_4_0    = 4F;
    public static final Float   TYPE_VERSION_3_0    = 3F;
    public static final Float   TYPE_VERSION_2_0    = 2F;
    public static final Float   TYPE_VERSION_1_0    = 1F;
    public static final Float   EVENT_TYPE_VERSION  = 2F;

    /**
     * Sixteen family codes, one entry per family. It lists SPLAYER, SIGNAGE, LEDBOX and FLIP but
     * none of their numbered forms, which appear in ALL_DEVICE_ARRAY instead.
     */
    public static final String [] ALL_DEVICE_TYPE_ARRAY = new String[]{
        "iPLAYER","SPLAYER","SIGNAGE","3rdPartyPLAYER", "MPLAYER", "APLAYER", "WPLAYER", "LPLAYER", "LEDBOX", "RMS", "RSPLAYER", "RIPLAYER","FLIP", "RLEDBOX", "RSIGNAGE", "RKIOSK"};
    /** Declares device type array for device version. */
    public static final Float [] ALL_DEVICE_TYPE_VERSION_ARRAY = new Float[]{
        TYPE_VERSION_10_0, TYPE_VERSION_9_0,
        TYPE_VERSION_7_0, TYPE_VERSION_6_0, TYPE_VERSION_5_0,
        TYPE_VERSION_4_0, TYPE_VERSION_3_0, TYPE_VERSION_2_0, TYPE_VERSION_1_0
    };
    
    /**
     * Nine SoC codes, newest first, that line up by index with ALL_DEVICE_TYPE_VERSION_ARRAY:
     * index 0 is S10PLAYER and 10F, index 2 is S7PLAYER and 7F, and index 8 is SPLAYER and 1F.
     * Inserting a generation in one array shifts this pairing unless the other array changes too.
     */
    public static final String [] ALL_DEVICE_TYPE_SOC_ARRAY = new String[]{
        "S10PLAYER", "S9PLAYER", "S7PLAYER", "S6PLAYER", "S5PLAYER", "S4PLAYER", "S3PLAYER", "S2PLAYER", "SPLAYER"
    };
    
    /**
     * Six codes: FLIP plus the unnumbered R-prefixed types. Numbered forms such as RSIGNAGE4 and
     * the plain RMS code are not in it.
     */
    public static final String [] RM_DEVICE_TYPE_ARRAY = new String[]{
        "FLIP", "RIPLAYER", "RSPLAYER", "RLEDBOX", "RSIGNAGE", "RKIOSK"
    };

    /**
     * Eleven codes: iPLAYER first, then the SoC generations from S10PLAYER down to SPLAYER, then
     * LPLAYER, so S9PLAYER sits at index 2.
     */
    public static final String [] ALL_CONTENT_DEVICE_TYPE_PRIORITY_ARRAY = new String[]{
        "iPLAYER","S10PLAYER", "S9PLAYER", "S7PLAYER", "S6PLAYER", "S5PLAYER", "S4PLAYER", "S3PLAYER", "S2PLAYER", "SPLAYER", "LPLAYER"
    };

    /** Default device array. */
    public static final String [] ALL_DEVICE_ARRAY      = new String[]{
        "iPLAYER",
            "SPLAYER","S2PLAYER","S3PLAYER",
            "S4PLAYER","S5PLAYER","S6PLAYER","S7PLAYER","S9PLAYER","S10PLAYER",
            "APLAYER","WPLAYER","FLIP","FLIP2","FLIP3","FLIP4",
            "LPLAYER",
            "SIGNAGE3","SIGNAGE4","SIGNAGE6","SIGNAGE10",
            "LEDBOX4","LEDBOX6","LEDBOX9","LEDBOX10",
            "RIPLAYER","RSPLAYER","RLEDBOX4","RLEDBOX6","RLEDBOX9","RLEDBOX10" ,"RSIGNAGE4","RSIGNAGE6","RSIGNAGE10","RKIOSK"};

    /**
     * A single dash, a different string from STR_NA, so a check for one never matches the other.
     */
    public static final String  EMPTY_CHILD_DEVICE_ID       = "-";
    public static final String  STR_NA                      = "N/A";

    /** Declares product type information. */
    public static final String  PRODUCT_TYPE_PREMIUM        = "PREMIUM";
    public static final String  PRODUCT_TYPE_SERVER         = "SERVER";
    /**
     * PRODUCT_VERSION is a String, not a Float like the type versions above, so it compares as
     * text.
     */
    public static final String  PRODUCT_VERSION             = "8000.0";

    /** Declares browser information. */
    public static final String  BROWSER_IE                  = "IE";
    public static final String  BROWSER_ETC                 = "ETC";

    /** Declares JNLP servlet information. */
    public static final String  JNLP_SERVLET_IE             = "FileLoader?paramPathConfName=JNLP_HOME&download=B&filepath=";
    /**
     * The two loader paths differ only in download=B versus download=D. Both end in filepath=, so
     * the file path is appended straight after.
     */
    public static final String  JNLP_SERVLET                = "FileLoader?paramPathConfName=JNLP_HOME&download=D&filepath=";

    /** Declares menu type information. */
    public static final String  MENU_TYPE_PLAYLIST          = "PLAYLIST";
    public static final String  MENU_TYPE_SCHEDULE          = "SCHEDULE";

    /** Declares data command type information. */
    public static final String  CMD_TYPE_SELECT             = "SELECT";
    public static final String  CMD_TYPE_EDIT               = "EDIT";

    /** Declares dir flag information. */
    public static final int     FLAG_MEM_DEL                = 0; // Member Delete
    public static final int     FLAG_MEM_ADD                = 1; // Member Add

    /** Out Level Flag Information */
    public static final Long    DOWNLOAD_MODE_ASSIGNED_ONLY = 0L;
    /**
     * These are boxed Long values. Long.equals returns false for an Integer, so compare them with
     * another Long or through longValue, not against the int flags above.
     */
    public static final Long    DOWNLOAD_MODE_ALL           = 1L;

    /** Permission Rule Check Menu Constants */
    public static final String  MENU_CONTENT                = "content";
    public static final String  MENU_PLAYLIST               = "playlist";
    public static final String  MENU_DEVICE                 = "device";
    public static final String  MENU_SCHEDULE               = "schedule";
    public static final String  MENU_STATISTICS             = "statistics";
    public static final String  MENU_DASHBOARD              = "dashboard";
    /**
     * These menu keys are lowercase, while the MENU_TYPE_* values above are uppercase.
     */
    public static final String  MENU_RULESET                = "ruleset";

    /** http external server type information. */
    public static final String EX_SERVER_TYPE_RM         = "RM";
    public static final String EX_SERVER_TYPE_DOWNLOAD   = "DOWNLOAD";
    public static final String EX_SERVER_TYPE_DATALINK   = "DATALINK";
    public static final String EX_SERVER_TYPE_INSIGHT    = "INSIGHT";


    /** External time format. */
    public static final String YYYY_MM_DD_DATE_FORMAT       = "yyyy-MM-dd";

    /**
     * ALL holds the same text as TYPE_ALL. ROOT_ID is a Long 0, unlike the int
     * GroupConstants.ROOT_GROUP_ID.
     */
    public static final String  ROOT_ORG            = "ROOT";    
    public static final String  ALL                 = "ALL";
    public static final Long    ROOT_ID             = 0L;

    /**
     * Copying Arrays.asList into a new ArrayList gives a growable list. It holds iPLAYER, all nine
     * SoC codes and WPLAYER, and contains() scans all eleven entries.
     */
    public static final ArrayList<String> SCHEDULE_SUPPORTED_DEVICE_TYPES = new ArrayList<String>(Arrays.asList("iPLAYER", "SPLAYER", "S2PLAYER", "S3PLAYER", "S4PLAYER", "S5PLAYER", "S6PLAYER", "S7PLAYER", "S9PLAYER", "S10PLAYER", "WPLAYER"));
}
