/*
 * Shared constant pool for content handling: group defaults, directory and metadata file names,
 * thumbnail ids, media and content type codes, result strings, timing values, playlist and
 * approval codes, content check codes and ads plugin keys. Every field is static, so nothing needs
 * an instance. Two static methods hand out media type collections: getMediaTypeMap builds a new
 * map on each call, while getMediaTypeForAuthor fills and returns one shared list. Several
 * differently named constants hold equal strings, so an equals check treats them as one value.
 */
package com.samsung.magicinfo.framework.content.constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentConstants {

    /**
     * The ungrouped bucket is marked by parent -1 together with depth 0. The default group is
     * named by the lowercase text "default".
     */
    public static final Long PARENT_GROUP_OF_UNGROUPED = -1L;
    public static final Long GROUP_DEPTH_OF_UNGROUPED = 0L;
    public static final String GROUP_NAME_OF_DEFAULT = "default";
    public static final Long SHARE_FLAG_DEFAULT = 1L;	// 0:private , 1:shared 등으로 확장
    /**
     * SHARE_FLAG_DEFAULT above equals SHARE_FLAG_YES, so content defaults to shared (1). These are
     * Long objects, so compare them with equals rather than ==.
     */
    public static final Long SHARE_FLAG_YES = 1L;		// share (public)
    public static final Long SHARE_FLAG_NO = 0L;		// not share (private)

    /**
     * Directory names are bare names with no separator characters in them.
     */
    public static final String CONTENTS_DIR = "contents_home";
    public static final String CUSTOM_FILES_DIR = "custom_files";

    public static final String THUMBNAIL_DIR = "content_thumbnail";

    public static final String CONTENTS_META_DIR = "contents_meta";
    
    public static final String JNLP_DIR = "jnlp";
    public static final String JOBS_HOME_DIR = "jobs_home";

    public static final String RESULT = "result";
    public static final String MDD = "mdd";
    

    /**
     * Holds the same text as META_FILE_NAME_CSD further down.
     */
    public static final String CONTENTS_META_FILENAME = "ContentsMetadata.CSD";
    

    /**
     * Each built-in thumbnail has an ID and a NAME that is the ID plus ".PNG". Most also carry a
     * fixed UID string, but NOIMAGE, SAPP, RULESET and ADS define no UID. The UIDs are literal
     * text and must be kept character for character.
     */
    public static final String MOVIE_THUMBNAIL_ID = "MOVIE_THUMBNAIL";
    public static final String MOVIE_THUMBNAIL_NAME = "MOVIE_THUMBNAIL.PNG";
    public static final String MOVIE_THUMBNAIL_UID = "A1D709B9-A300-4a55-1670-92ECED897E30";

    public static final String OFFICE_THUMBNAIL_ID = "OFFICE_THUMBNAIL";
    public static final String OFFICE_THUMBNAIL_NAME = "OFFICE_THUMBNAIL.PNG";
    public static final String OFFICE_THUMBNAIL_UID = "3DCD10B2-4ACF-48c2-A0C1-B12C56DFAA03";
    
    public static final String FLASH_THUMBNAIL_ID = "FLASH_THUMBNAIL";
    public static final String FLASH_THUMBNAIL_NAME = "FLASH_THUMBNAIL.PNG";
    public static final String FLASH_THUMBNAIL_UID = "B30E70AD-0C16-421a-BB97-2E4A5D74449F";

    public static final String PDF_THUMBNAIL_ID = "PDF_THUMBNAIL";
    public static final String PDF_THUMBNAIL_NAME = "PDF_THUMBNAIL.PNG";
    public static final String PDF_THUMBNAIL_UID = "8980552A-EB20-4abb-A505-5B61C94A6F22";

    public static final String SOUND_THUMBNAIL_ID = "SOUND_THUMBNAIL";
    public static final String SOUND_THUMBNAIL_NAME = "SOUND_THUMBNAIL.PNG";
    public static final String SOUND_THUMBNAIL_UID = "75D89A0C-900E-427a-83C0-BDBAAB954E90";
    
    public static final String ETC_THUMBNAIL_ID = "ETC_THUMBNAIL";
    public static final String ETC_THUMBNAIL_NAME = "ETC_THUMBNAIL.PNG";
    public static final String ETC_THUMBNAIL_UID = "51D709B9-A300-4b55-8670-94ECED897E30";

    public static final String NOIMAGE_THUMBNAIL_ID = "NOIMAGE_THUMBNAIL";  
    public static final String NOIMAGE_THUMBNAIL_NAME = "NOIMAGE_THUMBNAIL.PNG";

    public static final String STRM_THUMBNAIL_ID = "STRM_THUMBNAIL";
    public static final String STRM_THUMBNAIL_NAME = "STRM_THUMBNAIL.PNG";
    public static final String STRM_THUMBNAIL_UID = "C00798C0-3100-43AF-AAC7-7E76096E9334";

    public static final String URL_THUMBNAIL_ID = "URL_THUMBNAIL";
    public static final String URL_THUMBNAIL_NAME = "URL_THUMBNAIL.PNG";
    public static final String URL_THUMBNAIL_UID = "A1D709B9-A300-4A55-2670-12ECED897E30";

    public static final String HTML_THUMBNAIL_ID = "HTML_THUMBNAIL";
    public static final String HTML_THUMBNAIL_NAME = "HTML_THUMBNAIL.PNG";
    public static final String HTML_THUMBNAIL_UID = "A1D709B9-A300-4N55-1670-52EC3D897E30";

    public static final String SAPP_THUMBNAIL_ID = "SAPP_THUMBNAIL";
    public static final String SAPP_THUMBNAIL_NAME = "SAPP_THUMBNAIL.PNG";

    public static final String RULESET_THUMBNAIL_ID = "RULESET_THUMBNAIL";
    public static final String RULESET_THUMBNAIL_NAME = "RULESET_THUMBNAIL.PNG";
    
    public static final String ADS_THUMBNAIL_ID = "ADS_THUMBNAIL";
    public static final String ADS_THUMBNAIL_NAME = "ADS_THUMBNAIL.PNG";
    
    public static final String  FTP_THUMBNAIL_ID = "FTP_THUMBNAIL";
    public static final String  FTP_THUMBNAIL_NAME = "FTP_THUMBNAIL.PNG";
    public static final String  FTP_THUMBNAIL_UID = "EC468734-E085-ED62-3996-BAC7C52AD7B9-D4154200";

    
    public static final String  CIFS_THUMBNAIL_ID = "CIFS_THUMBNAIL";
    public static final String  CIFS_THUMBNAIL_NAME = "CIFS_THUMBNAIL.PNG";
    public static final String  CIFS_THUMBNAIL_UID = "F9B46184-C564-6838-E545-83AEF501DF4A-C95159DB";

    public static final String DLK_THUMBNAIL_ID = "DLK_THUMBNAIL";
    public static final String DLK_THUMBNAIL_NAME = "DLK_THUMBNAIL.PNG";
    public static final String DLK_THUMBNAIL_UID = "A9919896-4424-00D1-1DB3-F737E5337A57-06494A68";

    public static final String MEDIASLIDE_THUMBNAIL_ID = "MEDIASLIDE_THUMBNAIL";
    public static final String MEDIASLIDE_THUMBNAIL_NAME = "MEDIASLIDE_THUMBNAIL.PNG";
    public static final String MEDIASLIDE_THUMBNAIL_UID = "99B46184-C564-6838-E545-83AEF501DF4A-C9515999";

    /**
     * Media type codes are uppercase words. VIDEO and MOVIE are separate codes, and both appear in
     * getMediaTypeMap.
     */
    public static final String MEDIA_TYPE_TEXT = "TEXT";
    public static final String MEDIA_TYPE_IMAGE = "IMAGE";
    public static final String MEDIA_TYPE_VIDEO = "VIDEO";
    public static final String MEDIA_TYPE_MOVIE = "MOVIE";
    public static final String MEDIA_TYPE_SOUND = "SOUND";
    public static final String MEDIA_TYPE_PDF = "PDF";
    public static final String MEDIA_TYPE_LFD = "LFD";
    public static final String MEDIA_TYPE_VWL = "VWL";
    public static final String MEDIA_TYPE_OFFICE = "OFFICE";
    public static final String MEDIA_TYPE_FLASH = "FLASH";
    public static final String MEDIA_TYPE_ETC = "ETC";
    public static final String MEDIA_TYPE_PROM = "PROM";

    public static final String MEDIA_TYPE_MEDIASLIDE = "MEDIASLIDE";
    public static final String MEDIA_TYPE_TLFD = "TLFD";

    /**
     * Three names share the value "DLK": this one, MEDIA_TYPE_TEMPLATE_CONTENT_EXTENSION and
     * MEDIA_TYPE_DLK. In the same way, "LFT" is shared with MEDIA_TYPE_LFT, so a value that
     * matches one of these constants matches all of them.
     */
    public static final String MEDIA_TYPE_TEMPLATE_CONTENT = "DLK";
    public static final String MEDIA_TYPE_TEMPLATE_EXTENSION = "LFT";
    public static final String MEDIA_TYPE_NOT_TEMPLATE = "NOTLFT";

    public static final String MEDIA_TYPE_TEMPLATE_CONTENT_EXTENSION = "DLK";

    public static final String MEDIA_TYPE_RULE_EXTENSION = "RULE";
    
    public static final String MEDIA_TYPE_FTP="FTP";
    public static final String MEDIA_TYPE_CIFS="CIFS";
    public static final String MEDIA_TYPE_DLK="DLK";

    public static final String MEDIA_TYPE_LFT="LFT";
    public static final String MEDIA_TYPE_WORDART = "WORDART";
    public static final String MEDIA_TYPE_TABLE = "TABLE";
    public static final String MEDIA_TYPE_AIRPORT = "AIRPORT";
    public static final String MEDIA_TYPE_URL = "URL";
    public static final String MEDIA_TYPE_HTML = "HTML";

    public static final String MEDIA_TYPE_SAPP = "SAPP";
    public static final String MEDIA_TYPE_FONT = "FONT";
    public static final String MEDIA_TYPE_PLUGIN_EFFECT = "PLUGIN_EFFECT";
    public static final String MEDIA_TYPE_ADS = "ADS";
    /**
     * The ads extension is uppercase "JSON", while CONTENT_FILE_JSON_EXTENSION below is lowercase
     * "json", so an equals check between them fails unless case is ignored.
     */
    public static final String MEDIA_TYPE_ADS_EXTENSION = "JSON";
    public static final String MEDIA_TYPE_PLAYLIST = "PLAYLIST";
    public static final String MEDIA_TYPE_STRM = "STRM";
    public static final String MEDIA_TYPE_RULESET = "RULESET";
    
    /**
     * CONTENT_TYPE_PLAYLIST holds the same text as MEDIA_TYPE_PLAYLIST. The lite variant is the
     * distinct code "LPLAYLIST".
     */
    public static final String CONTENT_TYPE_PLAYLIST ="PLAYLIST";
    public static final String CONTENT_TYPE_LITE_PLAYLIST ="LPLAYLIST";

    /**
     * Each suffix already includes the .PNG extension. For example, a base name "abc" plus
     * SMALL_THUMB_SUFFIX gives "abc_SMALL.PNG" with nothing more to add.
     */
    public static final String MEDIUM_THUMB_SUFFIX = "_MEDIUM.PNG";
    public static final String SMALL_THUMB_SUFFIX = "_SMALL.PNG";

    public static final String HD_THUMB_SUFFIX = "_HD.PNG";
    /**
     * 1280 by 720 is a 16:9 frame, since 1280/16 and 720/9 are both 80.
     */
    public static final int HD_THUMB_WIDTH = 1280;
    public static final int HD_THUMB_HEIGHT = 720;


    /**
     * Console 에서 선택하는 Group 타입
     * TODO enum typem 으로 변겅해서 사용하면 좋지 않을까?
     */
    public static final String GROUP_TYPE_SHARED = "SHARED";          //모두 공유
    /**
     * Each group type value is its constant name without the GROUP_TYPE_ prefix, in uppercase; for
     * example, GROUP_TYPE_SHAREFOLDER is "SHAREFOLDER". Matching must use that exact case.
     */
    public static final String GROUP_TYPE_DELETED = "DELETED";
    public static final String GROUP_TYPE_UNGROUPED = "UNGROUPED";
    public static final String GROUP_TYPE_GROUPED = "GROUPED";
    public static final String GROUP_TYPE_ALL = "ALL";
    public static final String GROUP_TYPE_ORGAN = "ORGAN";            //부서별 공유
    public static final String GROUP_TYPE_USER = "USER";              //사용자별 공유
    public static final String GROUP_TYPE_SUBMITTED = "SUBMITTED";
    public static final String GROUP_TYPE_SHAREFOLDER = "SHAREFOLDER";

    /**
     *  png convert 시 사용하는  bg color
     */
    public static final String NORMAL_IMAGE_BG_COLOR = "#f5f9fd";
    /**
     * Each color is # plus six hex digits. The normal color is written in lowercase and the other
     * two in uppercase, so a text comparison of colors should ignore case.
     */
    public static final String SELECTED_IMAGE_BG_COLOR = "#FF9C00";
    public static final String DISABLED_IMAGE_BG_COLOR = "#4E4E4E";
    
    public static final Long CONTENT_DURATION = 30L; //image content일때 default duration 30초로 설정 
    /**
     * The lite default and the minimum are both 5, so a lite image at its default duration already
     * sits at the lower bound. The regular default of 30 is six times the minimum.
     */
    public static final Long LITE_CONTENT_DURATION = 5L; //image content일때 Lite content default duration 5초로 설정 
    public static final Long MINIMUM_CONTENT_DURATION = 5L; //content 최소 duration 5초로 설정


    /**
     * The result codes from here down are plain strings whose text equals the constant name, so
     * they read the same when printed.
     */
    public static final String FAIL_EXIST_TABLE = "FAIL_EXIST_TABLE";
    public static final String FAIL_EXIST_DATA = "FAIL_EXIST_DATA";
    
    public static final String ADD_TABLE_SUCCESS = "ADD_TABLE_SUCCESS";
    public static final String ADD_TABLE_FAIL = "ADD_TABLE_FAIL";
    
    public static final String EDIT_TABLE_SUCCESS = "EDIT_TABLE_SUCCESS";
    public static final String EDIT_TABLE_FAIL = "EDIT_TABLE_FAIL";
    
    public static final String DEL_TABLE_SUCCESS = "DEL_TABLE_SUCCESS";
    public static final String DEL_TABLE_FAIL = "DEL_TABLE_FAIL";
    
    public static final String ADD_LIST_SUCCESS = "ADD_LIST_SUCCESS";
    public static final String ADD_LIST_FAIL = "ADD_LIST_FAIL";
    
    public static final String EDIT_LIST_SUCCESS = "EDIT_LIST_SUCCESS";
    public static final String EDIT_LIST_FAIL = "EDIT_LIST_FAIL";
    
    public static final String DEL_LIST_SUCCESS = "DEL_LIST_SUCCESS";
    public static final String DEL_LIST_FAIL = "DEL_LIST_FAIL";
    
    public static final String CONVERT_DATA_LOCK = "CONVERT_DATA_LOCK";
    
    
    /**
     * TEMPLATE is a different string from the LFT and DLK template codes above.
     */
    public static final String CONTENT_TYPE_CONTENT = "CONTENT";
    public static final String CONTENT_TYPE_TEMPLATE = "TEMPLATE";

    public static final String NO_DATA = "NO_DATA";
    public static final String NO_CONNECT = "NO_CONNECT";
    public static final String NO_TABLE = "NO_TABLE";
    
    /**
     * Each metadata file name has an extension that repeats the type it belongs to, such as
     * FtpMetadata.FTP for FTP and RuleMetadata.RULE for the RULE extension.
     */
    public static final String META_FILE_NAME_CSD = "ContentsMetadata.CSD";
    public static final String META_FILE_NAME_FTP = "FtpMetadata.FTP";
    public static final String META_FILE_NAME_CIFS = "CifsMetadata.CIFS";
    public static final String META_FILE_NAME_STRM = "StrmMetadata.STRM";
    public static final String META_FILE_NAME_RULE = "RuleMetadata.RULE";
    
    public static final String CONTENT_FILE_JSON_EXTENSION = "json";

    public static final String ADS_CONTENT_CONFIG_FILE_NAME = "adsConfig.json";

    /**
     * The field is not final and starts empty. getMediaTypeForAuthor fills it on its first call,
     * so reading the field directly before that call sees an empty list.
     */
    public static List<String> MEDIA_TYPE_FOR_AUTHOR = new ArrayList<String>();

    public static final String CONTENT_NAME = "content_name";
    public static final String CONTENT_IS_ACTIVE = "is_active";
    public static final String CONTENT_IS_DELETED = "is_deleted";
    public static final String CONTENT_VERSION_ID = "version_id";

    /**
     * Three session timing values with no stated units. The check period of 10000 is twice the
     * access period of 5000.
     */
    public static final long SESSION_ACCESS_TIME_PERIOD = 5000L;
    public static final long SESSION_CHECK_TIME_PERIOD = 10000L;
    public static final int SESSION_TIME_GAP = 15;

    /**
     * Two int timing values of 5000 each, for the data link open API connect and read steps.
     */
    public static final int DATALINK_OPENAPI_CONNECT_TIME = 5000;
    public static final int DATALINK_OPENAPI_READ_TIME = 5000;
    
    /**
     * Stored as text; Integer.parseInt turns it into the count 3.
     */
    public static final String CONTENT_VERSION_LIMIT_COUNT_DEFAULT_VALUE = "3";
    
    /**
     * HTML-escaped query string: &#063; is '?' and &amp; is '&', so it is meant to go into markup;
     * the two forms differ only in the download flag, D versus B.
     */
    public static final String JNLP_SERVLET = "FileLoader&#063;paramPathConfName=JNLP_HOME&amp;download=D&amp;filepath=";
    /**
     * Both forms end with filepath=, so the path to load is appended right after it.
     */
    public static final String JNLP_SERVLET_IE = "FileLoader&#063;paramPathConfName=JNLP_HOME&amp;download=B&amp;filepath=";

    //Playlist의 종류
    public static final String PL_TYPE_PREMIUM = "0";
	/**
	 * Playlist type codes run from "0" for PREMIUM above to "6". They are text, so a numeric type
	 * such as 3 must become "3" before an equals check matches SYNCPLAY.
	 */
	public static final String PL_TYPE_AMS = "1";
	public static final String PL_TYPE_VWL = "2";
	public static final String PL_TYPE_SYNCPLAY = "3";
	public static final String PL_TYPE_ADVERTISEMENT = "4";
	public static final String PL_TYPE_TAG = "5";
	public static final String PL_TYPE_LINKED = "6";

	// Approval status types
	public static final String APPROVAL_STATUS_UNAPPROVED = "UNAPPROVED";
    /**
     * Each of the three approval states is spelled the same as its constant's suffix.
     */
    public static final String APPROVAL_STATUS_APPROVED = "APPROVED";
    public static final String APPROVAL_STATUS_REJECTED = "REJECTED";
    
	//STRM 관련 타입
    public static final String STRM_TYPE_RTP = "rtp";
    /**
     * Stream type values are lowercase, unlike the uppercase media codes, so comparisons must keep
     * that case.
     */
    public static final String STRM_TYPE_RTSP = "rtsp";
    public static final String STRM_TYPE_MMS = "mms";
    public static final String STRM_TYPE_HLS = "hls";
    public static final String STRM_TYPE_HTTP = "http";
    
    public static final String TYPE_SYNC = "SYNC";
    public static final String TYPE_UNSYNC = "UNSYNC";
 
 	////////////////////
	/////// Contents Sync Check
	////////////////////
	public static final String[] CONT_VALID = { "C0000", "Content is valid." };
	/**
	 * Each check result is a two-element array: index 0 holds the code and index 1 holds the
	 * message; for example, CONT_FILE_SIZE[0] is "C0004". C0001 to C0008 describe failures, while
	 * C0000 and C1000 are valid results. The final modifier fixes only the array reference, and
	 * every caller shares the same array.
	 */
	public static final String[] CONT_CSD_NOT_EXIST = { "C0001", "Content CSD File is not exist." };
	public static final String[] CONT_DB_NOT_EXIST = { "C0002", "No file info in MI_CMS_INFO_FILE." };
	public static final String[] CONT_DB_MAP_NOT_EXIST = { "C0003", "No file info in MI_CMS_MAP_VERSION_FILE." };
	public static final String[] CONT_FILE_SIZE = { "C0004", "dbFileSize is not same with realFileSize." };
	public static final String[] CONT_FILE_NOT_EXIST = { "C0005", "The file is not exist in Path." };
	public static final String[] CONT_CSD_FILE_NULL = { "C0006", "CSD files list is null." };
	public static final String[] CONT_DB_FILE_NULL = { "C0007", "DB files list is null." };
	public static final String[] CONT_NUM_FILE_ERROR = { "C0008", "The number of CSD files' is not same with the number of DB files." };
	public static final String[] CONT_HTML_VAILD = { "C1000", "HTML CONTENT IS VALID." };

    /**
     * Tag value types are the long codes 0, 1 and 2, for text, number and boolean.
     */
    public static final long TAG_TYPE_TEXT = 0;
    public static final long TAG_TYPE_NUMBER = 1;
    public static final long TAG_TYPE_BOOLEAN = 2;

    public static final int PL_CANNOT_DELETE = -100;    // 삭제 불가!!!

    /**
     * Builds a new HashMap on every call, so a caller may change the map it gets without affecting
     * other callers. Each key maps to itself, so containsKey or get tests whether a code is in the
     * set. TEXT, ETC, URL and HTML are not keys, so get returns null for them. MOVIE is put twice;
     * the second put replaces an equal value, which leaves 14 entries.
     */
    public static Map<String, String> getMediaTypeMap(){
        Map<String, String> mediaTypeMap = new HashMap<String, String>();
        mediaTypeMap.put(ContentConstants.MEDIA_TYPE_IMAGE, ContentConstants.MEDIA_TYPE_IMAGE);
        mediaTypeMap.put(ContentConstants.MEDIA_TYPE_VIDEO, ContentConstants.MEDIA_TYPE_VIDEO);
        mediaTypeMap.put(ContentConstants.MEDIA_TYPE_MOVIE, ContentConstants.MEDIA_TYPE_MOVIE);
        mediaTypeMap.put(ContentConstants.MEDIA_TYPE_SOUND, ContentConstants.MEDIA_TYPE_SOUND);
        mediaTypeMap.put(ContentConstants.MEDIA_TYPE_PDF, ContentConstants.MEDIA_TYPE_PDF);
        mediaTypeMap.put(ContentConstants.MEDIA_TYPE_LFD, ContentConstants.MEDIA_TYPE_LFD);
        mediaTypeMap.put(ContentConstants.MEDIA_TYPE_VWL, ContentConstants.MEDIA_TYPE_VWL);
        mediaTypeMap.put(ContentConstants.MEDIA_TYPE_OFFICE, ContentConstants.MEDIA_TYPE_OFFICE);
        mediaTypeMap.put(ContentConstants.MEDIA_TYPE_MOVIE, ContentConstants.MEDIA_TYPE_MOVIE);
        mediaTypeMap.put(ContentConstants.MEDIA_TYPE_FLASH, ContentConstants.MEDIA_TYPE_FLASH);
        mediaTypeMap.put(ContentConstants.MEDIA_TYPE_FTP, ContentConstants.MEDIA_TYPE_FTP);
        mediaTypeMap.put(ContentConstants.MEDIA_TYPE_CIFS, ContentConstants.MEDIA_TYPE_CIFS);
        mediaTypeMap.put(ContentConstants.MEDIA_TYPE_STRM, ContentConstants.MEDIA_TYPE_STRM);
        mediaTypeMap.put(ContentConstants.MEDIA_TYPE_LFT, ContentConstants.MEDIA_TYPE_LFT);
        mediaTypeMap.put(ContentConstants.MEDIA_TYPE_DLK, ContentConstants.MEDIA_TYPE_DLK);

        return  mediaTypeMap;
    }

    public static List<String> getMediaTypeForAuthor(){
        // Locking on the list makes the size check and both adds one step, so concurrent first
        // callers add FONT and PLUGIN_EFFECT once. The fill runs only while the list is empty, so
        // a list that already holds anything is left as it is.
        synchronized (MEDIA_TYPE_FOR_AUTHOR){
            // filled lazily on first use
            if(MEDIA_TYPE_FOR_AUTHOR.size() <= 0){
                MEDIA_TYPE_FOR_AUTHOR.add(ContentConstants.MEDIA_TYPE_FONT);
                MEDIA_TYPE_FOR_AUTHOR.add(ContentConstants.MEDIA_TYPE_PLUGIN_EFFECT);
            }
        }

        // Returns the shared field itself, so a change one caller makes to it is seen by every
        // later caller.
        return MEDIA_TYPE_FOR_AUTHOR;
    }

    /* ADS Plugin Begin */
    public static final String ADS_API_KEY = "api_key";
    /**
     * The keys from here to ADS_DEFAULT_CONTENT_FILE_ID are lowercase snake_case, while
     * ADS_CONFIG_FILE_ID and ADS_SETTING are camelCase. Lookups must use the exact spelling.
     */
    public static final String ADS_API_KEY_SECRET = "api_key_secret";
    public static final String ADS_PUBLISHER_NAME = "publisher_name";
    public static final String ADS_PUBLISHER_ID = "publisher_id";
    public static final String ADS_AD_UNIT_ID = "ad_unit_id";
    public static final String ADS_IMAGE_TYPE_SET = "image_type_set";
    public static final String ADS_IMAGE_DURATION = "image_duration";
    public static final String ADS_VIDEO_TYPE_SET = "video_type_set";
    public static final String ADS_VIDEO_DURATION = "video_duration";
    public static final String ADS_DEFAULT_CONTENT = "default_content";
    public static final String ADS_DEFAULT_CONTENT_FILE_ID = "default_content_file_id";

    public static final String ADS_CONFIG_FILE_ID = "adsContentConfigFileId";
    public static final String ADS_SETTING = "adsSetting";

    public static final int ADS_CONTENT_SUGGESTION_LIST_COUNT = 5;

    /**
     * The two suggestion type values select between the ad unit id list and the publisher info
     * list.
     */
    public static final String ADS_CONTENT_AD_UNIT_ID_SUGGESTION_TYPE = "AD_UNIT_ID_LIST";
    public static final String ADS_CONTENT_PUBLISHER_INFO_SUGGESTION_TYPE = "PUBLISHER_INFO_LIST";
	/* ADS Plugin End */
}
