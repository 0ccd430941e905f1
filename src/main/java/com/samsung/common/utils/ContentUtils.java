/*
 * Static helpers for the content library: parsing and formatting play times, screening upload
 * names, collecting a program's content ids from schedules and tag playlists, resolving playlist
 * durations, hashing and deleting files, and building file records. The largest path is
 * createWebContent. It turns a URL, a zipped HTML site, an ADS setting or an app package into an
 * LFD XML document. It then copies the referenced files into the content store under generated
 * ids, reusing stored files with equal name, size and hash. Finally it writes the document and
 * stores content, files and versions through ContentInfo. The only shared state is the two lazily
 * filled path caches.
 */
package com.samsung.common.utils;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.constants.ContentConstants;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.manager.ContentCodeInfo;
import com.samsung.magicinfo.framework.content.manager.ContentCodeInfoImpl;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleInfoDAO;
import com.samsung.magicinfo.framework.scheduler.entity.DownloadContentEntity;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ContentUtils {

    static Logger logger = LoggingManagerV2.getLogger(ContentUtils.class);

    /**
     * Lower-case extensions, without the dot, that supportContentType accepts. Arrays.asList gives
     * a fixed-size list, so entries can be replaced with set but not added or removed.
     */
    public static List<String> fexts = Arrays.asList("gif", "jpeg", "jpg", "png", "swf",
            "bmp", "asf", "avi", "mpeg", "mpg", "ts", "trp", "m2v", "m2p",
            "mp4", "m1v", "m4v", "m4t", "vob", "m2t", "tsp", "mov", "asx", "wmv",
            "tp", "doc", "docx", "ppt", "pptx", "xls", "xlsx", "htm", "html", "pps", "ppsx", "pdf",
            "mp3", "ogg", "wav", "wma", "mp2", "ac3", "pcm", "lpcm", "flv", "wmf", "emf",
            "tif", "tiff", "mid", "mkv", "ra", "rm", "ram", "rmvb", "3gp", "svi", "m2ts", "divx", "mts", "vro"
            , "zip", "xml", "wgt", "aisr");
    /**
     * Extensions that make filenameHasExecutableType, and so validateName, reject a name; they are
     * matched after lower-casing. swf is also in fexts, so a swf name passes supportContentType
     * yet fails validateName.
     */
    public static final List<String> EXECUTABLE_EXTENSIONS = Arrays.asList("exe", "bat", "sh", "jsp", "jspx", "asp", "php", "mht", "ps1", "vbs", "dll",
            "php5", "pht", "phtml", "shtml", "asa", "asax", "swf", "xap");

    /**
     * Cache for getContentsHome. A blank value means it has not been computed yet; once filled it
     * is reused for the life of the class.
     */
    private static String contentsHome = "";
    /**
     * Cache for getThumbnailHome, filled the same way as contentsHome.
     */
    private static String thumbnailHome = "";

    /**
     * Converts an "hh:mm:ss" string into total seconds. Input with no colon, or with a colon only
     * as its first character, yields ContentConstants.CONTENT_DURATION. The text between the first
     * and last colon is taken as minutes, so the input needs exactly two colons. With one colon,
     * minutes is empty and Integer.parseInt throws NumberFormatException; with three, minutes
     * holds a colon and throws the same way, as do non-numeric parts.
     */
    public static Long getPlayTimeStr(String play_time) {
        int pos;
        int len;
        String hour, minute, second;
        Long ret = ContentConstants.CONTENT_DURATION;
        pos = play_time.indexOf(":");
        if (pos > 0) {
            len = play_time.length();
            int pos2 = play_time.lastIndexOf(":");
            hour = play_time.substring(0, pos);
            minute = play_time.substring(pos + 1, pos2);
            second = play_time.substring(pos2 + 1, len);
            // Example: "01:02:03" gives pos 2 and pos2 5, so 1*3600 + 2*60 + 3 = 3723. The sum is
            // computed in int before boxing, so hour counts above about 596,523 overflow.
            ret = Long.valueOf(Integer.parseInt(hour) * 60 * 60 + Integer.parseInt(minute) * 60 + Integer.parseInt(second));
        }
        return ret;
    }

    /**
     * Case-insensitive membership test against fexts. The argument is the bare extension without a
     * dot; null throws NullPointerException from toLowerCase.
     */
    public static boolean supportContentType(String fext) {
        if (fexts.contains(fext.toLowerCase())) {
            return true;
        }
        return false;
    }

    /**
     * Matches a whole, non-empty name made only of characters outside this set: backslash, braces,
     * ampersand, caret, percent, hash, dollar, comma, double quote, pipe, colon and single quote.
     * Slash and dot are allowed, which is why traversal sequences are checked separately.
     */
    private static final String SPECIAL_CHARACTERS_REGEX = "^[^\\\\{}&^%#$,\"|:\'\']+$";

    /**
     * Returns null when the name passes, otherwise an issue code. All three checks run and later
     * ones overwrite earlier ones, so priority is executable type, then dot placement, then
     * special characters. Example: "a$b.exe" first sets SpecialCharFileName, then "InvalidFileType
     * [exe]" replaces it. "a$b" ends as InvalidFileName because it has no dot.
     */
    public static String validateName(String name) {
        String issue = null;
        if (filenameContainsSpecialCharacters(name)) {
            issue = "SpecialCharFileName";
        }
        if (filenameStartsWithDotOrEndsWithDotOrDoesntHaveAny(name)) {
            issue = "InvalidFileName";
        }
        if (filenameHasExecutableType(name)) {
            issue = "InvalidFileType [" + FilenameUtils.getExtension(name) + "]";
        }
        return issue;
    }

    /**
     * True when the name fails SPECIAL_CHARACTERS_REGEX, which includes the empty string, or when
     * it contains a ../ or ..\ segment. Pattern.matches compiles the regex again on every call.
     */
    public static boolean filenameContainsSpecialCharacters(String filename) {
        // Check for special characters
        if (!Pattern.matches(SPECIAL_CHARACTERS_REGEX, filename)) {
            return true;
        } else {
            // Check for path traversal characters
            if (filename.contains("../") || filename.contains("..\\")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rejects both listed executable extensions and extensions containing punctuation or spaces.
     * Example: "run.BAT" lower-cases to bat and matches the list. "clip.mp4 " has a trailing space
     * after the last dot and is caught by the character scan. "notes" has no dot and passes.
     */
    public static boolean filenameHasExecutableType(String filename) {
        String extension = FilenameUtils.getExtension(filename).toLowerCase();
        if (EXECUTABLE_EXTENSIONS.contains(extension)) {
            return true;
        } else {
            // An extension (text after the last dot) containing anything but letters or digits is rejected
            int lastDotIndex = filename.lastIndexOf('.');
            // The bounds skip names with no dot and names ending in a dot, leaving those to
            // filenameStartsWithDotOrEndsWithDotOrDoesntHaveAny. isLetterOrDigit accepts any
            // Unicode letter or digit, not only ASCII.
            if (lastDotIndex != -1 && lastDotIndex < filename.length() - 1) {
                for (int i = lastDotIndex + 1; i < filename.length(); i++) {
                    char currentChar = filename.charAt(i);
                    if (!Character.isLetterOrDigit(currentChar)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Looks only at the last dot.
     */
    public static boolean filenameStartsWithDotOrEndsWithDotOrDoesntHaveAny(String filename) {
        int lastIndexOfDot = filename.lastIndexOf('.');
        // True for names with no dot (index -1), names whose only dot is the first character such
        // as ".env", and names ending in a dot such as "report.". A leading dot followed by a
        // later dot, as in ".cfg.txt", passes.
        return lastIndexOfDot <= 0 || lastIndexOfDot == filename.length() - 1;
    }

    /**
     * Same parsing rules as getPlayTimeStr, including the two-colon requirement. Only the fallback
     * differs: ContentConstants.LITE_CONTENT_DURATION.
     */
    public static Long getPlayTimeStr_lite(String play_time) {
        Long ret = ContentConstants.LITE_CONTENT_DURATION;

        int pos = play_time.indexOf(":");
        if (pos > 0) {
            int len = play_time.length();
            int pos2 = play_time.lastIndexOf(":");
            String hour = play_time.substring(0, pos);
            String minute = play_time.substring(pos + 1, pos2);
            String second = play_time.substring(pos2 + 1, len);

            ret = Long.valueOf(Integer.parseInt(hour) * 60 * 60 + Integer.parseInt(minute) * 60 + Integer.parseInt(second));
        }

        return ret;
    }

    /**
     * Formats seconds as hh:mm:ss; null, zero and negative input all give "00:00:00". Example:
     * 3723 gives 1 hour with remainder 123, so 2 minutes and 3 seconds, "01:02:03". Hours are not
     * capped, so 360000 seconds becomes "100:00:00".
     */
    public static String getPlayTimeFormattedStr(final Long play_time) {

        int hours = 0, minutes = 0, seconds = 0;

        if (play_time != null && play_time > 0) {
            hours = (int) (play_time / 3600);
            int tmp1 = (int) (play_time % 3600);

            minutes = tmp1 / 60;
    		seconds = tmp1 % 60;

        }
        return zeroPlus(hours) + ":" + zeroPlus(minutes) + ":" + zeroPlus(seconds);
    }

    /**
     * Left-pads to at least two digits by prefixing a zero to values under 10. Wider values pass
     * through unchanged, so 123 gives "123".
     */
    public static String zeroPlus(final int v) {
        if (v < 10) {
            return "0" + v;
        } else {
            return String.valueOf(v);
        }
    }

    /**
     * True for every media type except VWL, LFT and SOUND, matched case-sensitively. Null is not
     * in the list and therefore returns true. The exclusion list is rebuilt on each call.
     */
    public static boolean checkPlaylistContent(String mediaType) {
        boolean result = false;

        List<String> exceptMediaTypeList = new ArrayList<String>();
        exceptMediaTypeList.add("VWL");
        exceptMediaTypeList.add("LFT");
        exceptMediaTypeList.add("SOUND");

        if (!exceptMediaTypeList.contains(mediaType)) {
            result = true;
        }

        return result;
    }

    /**
     * Stricter variant that also excludes IMAGE and MOVIE. Only media types outside all five names
     * return true, and matching is case-sensitive.
     */
    public static boolean checkVwlPlaylistContent(String mediaType) {
        boolean result = false;

        List<String> exceptMediaTypeList = new ArrayList<String>();
        exceptMediaTypeList.add("IMAGE");
        exceptMediaTypeList.add("MOVIE");
        exceptMediaTypeList.add("VWL");
        exceptMediaTypeList.add("LFT");
        exceptMediaTypeList.add("SOUND");

        if (!exceptMediaTypeList.contains(mediaType)) {
            result = true;
        }

        return result;
    }

    /**
     * Unboxes a Boolean, treating null as false.
     */
    public static boolean nvl(Boolean bool) {
        if (bool == null) {
            return false;
        }
        return bool;
    }

    /**
     * Prepares dlkContent as a copy of contentId's main file under a new file id. It loads the
     * stored main-file record and re-keys it to newContentFileId. It fills size and hash from the
     * file at newFileName, points the path at the store directory for the new id, and attaches the
     * record as the only file. The same dlkContent object is changed and returned. On SQL, config
     * or any other exception the error is logged, and dlkContent is returned with whatever fields
     * were already set.
     */
    public static Content addNewContent(String newFileName, String contentId, String newContentFileId, Content dlkContent, UserContainer userContainer) {
        File file = SecurityUtils.getSafeFile(newFileName);
        // File.length returns 0 for a missing file, so a wrong path yields a zero size rather than
        // an error.
        long filesize = file.length();

        ContentInfo contentInfo = ContentInfoImpl.getInstance();

        ContentFile contentFile;
        try {
            // The loaded record is changed in place and becomes the new file's record. If it is
            // null, the next line throws and the catch leaves dlkContent's file fields untouched.
            contentFile = contentInfo.getMainFileInfo(contentId);
            contentFile.setFile_id(newContentFileId);
            if (userContainer != null) {
                contentFile.setCreator_id(userContainer.getUser().getUser_id());
            }
            dlkContent.setMain_file_id(newContentFileId);

            contentFile.setFile_size(filesize);
            // getHash returns null when the file does not exist, so a missing upload gives a null
            // hash as well as a size of 0.
            contentFile.setHash_code(getHash(file));

            // Content store root: the configured CONTENTS_HOME with forward slashes turned into
            // the platform separator, plus contents_home. For example, "C:/data" becomes
            // "C:\data\contents_home" on Windows. getContentsHome builds the same string and
            // caches it.
            String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";

            // The recorded path is the per-file directory named by the file id, not the file
            // itself. Files are written elsewhere in this class as root/fileId/fileName to match.
            String newDlkFilePath = CONTENTS_HOME + File.separator + newContentFileId;
            contentFile.setFile_path(newDlkFilePath);

            List<ContentFile> fileList = new ArrayList<ContentFile>();
            fileList.add(contentFile);

            dlkContent.setArr_file_list(fileList);

            // Keeps the original creator of the source content when one is recorded; otherwise it
            // falls back to dlkContent's own creator.
            String contentOrgCreatorId = contentInfo.getContentOrgCreatorId(contentId);
            if (contentOrgCreatorId != null) {
                dlkContent.setOrg_creator_id(contentOrgCreatorId);
            } else {
                dlkContent.setOrg_creator_id(dlkContent.getCreator_id());
            }

            if (userContainer != null) {
                // Organization comes from the caller's root group only when a user container is
                // given; otherwise the value already on dlkContent stays.
                dlkContent.setOrganization_id(userContainer.getUser().getRoot_group_id());
            }
        } catch (SQLException e) {
            logger.error("", e);
        } catch (ConfigException e) {
            logger.error("", e);
        } catch (Exception e) {
            logger.error("", e);
        }

        return dlkContent;
    }

    public static String getFolderIp(String ip) {
        String folderIp = ip.replace('.', '_');
        folderIp = folderIp.replace(':', '_');
        return folderIp;
    }

    /**
     * Asks the schedule manager for the program's ad-schedule content ids, passing today's date in
     * yyyy-MM-dd as the stop date. Any exception is logged and null is returned, so callers must
     * handle null as well as an empty list.
     */
    public static List<String> getAdContentList(String programId) {
        List<String> result;
        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        try {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String stopDate = sdf.format(c.getTime());
            result = scheduleInfo.getContentListInADScheduleWithStopDate(programId, stopDate);
        } catch (Exception e) {
            logger.error("[MagicInfo_ContentUtils] fail get ad content list e : " + e.getMessage(), e);
            result = null;
        }

        return result;
    }

    /**
     * Builds a program's content id list. It takes ids from the schedule up to today's date, drops
     * null or blank entries, then adds ids matched by the tag rules of each tag playlist the
     * program uses. The tag step adds an id only when it is absent, while duplicates already in
     * the schedule list are kept. Any exception discards the partial result and returns null.
     */
    public static List<String> getContentList(String programId) {
        List<String> result = null;

        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        try {
            Date d = new Date();
            Calendar c = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String stopDate = sdf.format(c.getTime());

            result = scheduleInfo.getContentListInScheduleWithStopDate(programId, stopDate);

            if (result != null) {
                int index = 0;
                // Removes in place without advancing the index, so the element that shifts into
                // the freed slot is checked next. This changes the list object returned by the
                // schedule manager.
                while (index < result.size()) {
                    String str = result.get(index);
                    if (str == null || str.trim().equals("")) {
                        result.remove(index);
                    } else {
                        ++index;
                    }
                }
            }
            List<Map> tagPlaylists = scheduleInfo.getTagPlaylistIdVersion(programId);
            if (tagPlaylists != null && tagPlaylists.size() > 0) {
                PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
                for (Map map : tagPlaylists) {
                    // A row needs both playlist_id and version_id; rows missing either are
                    // skipped. version_id is cast to Long, so a row holding another numeric type
                    // throws ClassCastException, which the outer catch turns into a null result.
                    if (map.get("playlist_id") != null && map.get("version_id") != null) {
                        String playlistId = (String) map.get("playlist_id");
                        long versionId = (Long) map.get("version_id");

                        List<PlaylistContent> tagList = pInfo.getTagListWithExpiredDate(playlistId, versionId, stopDate);
                        if (tagList != null && tagList.size() > 0) {
                            for (PlaylistContent playlistContent : tagList) {
                                List<Content> contentIds = null;

                                // Tag type 1 passes the entry's number_str as an extra condition
                                // to the tag lookup; every other tag type looks up by tag id
                                // alone. A null tag type throws on longValue and also ends in
                                // null.
                                if (playlistContent.getTag_type().longValue() == 1L) {
                                    contentIds = pInfo.getTagConditionWithTagIdList(playlistId, versionId,
                                            playlistContent.getTag_id(), playlistContent.getNumber_str());
                                } else {
                                    contentIds = pInfo.getTagConditionWithTagIdList(playlistId, versionId, playlistContent.getTag_id());
                                }

                                if (contentIds != null && contentIds.size() > 0) {
                                    // The schedule query may have returned null, so the list is
                                    // created the first time a tag rule yields content.
                                    if (result == null) {
                                        result = new ArrayList<String>();
                                    }

                                    for (Content content : contentIds) {
                                        // List.contains scans linearly, so each added id costs
                                        // time proportional to the current list size.
                                        if (!result.contains(content.getContent_id())) {
                                            result.add(content.getContent_id());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            logger.error("[MagicInfo_ContentUtils] fail get content list e : " + e.getMessage(), e);
            result = null;
        }

        return result;
    }

    /**
     * @description 현재 디바이스의 프로그램에 배포된 컨텐츠 리스트 반환
     */
    public static List<String> getContentList(String programId, String deviceId, Timestamp programListDeploy_Date) {

        // Unlike the other getContentList, this reads a device's download-content records for the
        // program directly through ScheduleInfoDAO. It never returns null: SQL errors are logged,
        // and whatever ids were collected are returned, possibly none.
        List<String> result = new ArrayList<String>();
        PagedListInfo pageListInfo = null;
        ScheduleInfoDAO dao = new ScheduleInfoDAO();
        Map condition = new HashMap();
        condition.put("program_id", programId);
        condition.put("device_id", deviceId);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

        // Without a deploy date the condition map carries no stop_date key. With one, only its day
        // is used, in yyyy-MM-dd form.
        if (programListDeploy_Date != null) {
            String currDateStr = sf.format(programListDeploy_Date);
            condition.put("stop_date", currDateStr);
        }

        try {
            // Fetches a single page starting at row 0 with a page size of 10000.
            pageListInfo = dao.getDownloadContentPagedListForContentSchedule(0, 10000, condition);

            DownloadContentEntity downloadContentEntity = null;
            // Loops up to the total row count of the paged result and reads each entry from its
            // page list, so that page is expected to hold every row.
            for (int i = 0; i < pageListInfo.getTotalRowCount(); i++) {
                downloadContentEntity = (DownloadContentEntity) pageListInfo.getPagedResultList().get(i);
                result.add(downloadContentEntity.getContent_id());
            }
        } catch (SQLException e) {
            logger.error("", e);
        }

        // An empty result is logged at error level with the program and device ids, but it is
        // still returned as an empty list.
        if (result.size() == 0) {
            logger.error("publish status programId=" + programId + ",deviceId=" + deviceId + ",contentCount=0");
        }

        return result;
    }

    /**
     * Returns the program's frame content ids from the schedule manager, with null and blank
     * entries removed in place. Any exception is logged and null is returned.
     */
    public static List<String> getFrameContentList(String programId) {
        List<String> result = null;

        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        try {
            Date d = new Date();
            Calendar c = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String stopDate = sdf.format(c.getTime());

            result = scheduleInfo.getFrameContentList(programId);

            if (result != null) {
                int index = 0;
                while (index < result.size()) {
                    String str = result.get(index);
                    if (str == null || str.trim().equals("")) {
                        result.remove(index);
                    } else {
                        ++index;
                    }
                }
            }

        } catch (Exception e) {
            logger.error("[MagicInfo_ContentUtils] fail get content list e : " + e.getMessage(), e);
            result = null;
        }

        return result;
    }

    /**
     * Chooses the player type a content's main file targets from the rows returned for its
     * extension and media type. The row with the smallest non-negative priority wins, and the
     * first row wins a tie because the comparison is strict. With no rows, only negative
     * priorities, or priorities of 9999 or more, the default SPLAYER with
     * CommonDataConstants.TYPE_VERSION_1_0 is returned. Example: priorities 5, -1 and 2 select the
     * row with 2.
     */
    public static Map getContentDeviceTypeAndVersion(Content content) throws SQLException {
        ContentCodeInfo codeInfo = ContentCodeInfoImpl.getInstance();
        long minpriority = 9999;
        Map<String, Object> result = new HashMap<String, Object>();
        List fileTypeList = null;

        String deviceType = "SPLAYER";
        float deviceTypeVersion = CommonDataConstants.TYPE_VERSION_1_0;

        fileTypeList = codeInfo.getFileTypeListByFileType(content.getMain_file_Extension(), content.getMedia_type());
        if (fileTypeList != null) {
            for (int idx = 0; idx < fileTypeList.size(); idx++) {
                Map map = (Map) fileTypeList.get(idx);
                String tmpDeviceType = (String) map.get("device_type");
                // device_type_version and priority are read through toString, so they may be
                // stored as strings or numbers. A null value throws NullPointerException and
                // non-numeric text throws NumberFormatException; both reach the caller.
                float tmpDeviceTypeVersion = Float.parseFloat(map.get("device_type_version").toString());
                long tmpPriority = Long.parseLong(map.get("priority").toString());

                if (tmpPriority >= 0) {
                    if (minpriority > tmpPriority) {
                        minpriority = tmpPriority;
                        deviceType = tmpDeviceType;
                        deviceTypeVersion = tmpDeviceTypeVersion;
                    }
                }
            }
        }

        result.put("deviceType", deviceType);
        result.put("deviceTypeVersion", deviceTypeVersion);
        return result;
    }

    /**
     * Deletes a directory tree depth first and reports only whether the top-level delete
     * succeeded. A null argument returns false. So does an existing regular file, because
     * listFiles returns null for it, and the file is not deleted. A path that does not exist
     * reaches the final delete, which returns false.
     */
    public static boolean deleteDirectoryRecursive(File filePath) {
        if (filePath == null) {
            return false;
        }
        if (filePath.exists()) {
            File[] files = filePath.listFiles();
            if (files == null) {
                return false;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i] == null) {
                    return false;
                }
                if (files[i].isDirectory()) {
                    // The recursive result and each file delete result are ignored. A child that
                    // cannot be removed leaves the directory non-empty, and the final delete then
                    // returns false.
                    ContentUtils.deleteDirectoryRecursive(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        return filePath.delete();
    }

    /**
     * Resolves how long a playlist item plays, trying sources in order. First comes the content's
     * own play_time when it is set and not "-". Next is the duration stored for beforeOrder in the
     * selected effect list, then the duration of the playlist entry with the same content id and
     * order. Last is getDefaultContentDuration. The first source that applies returns immediately.
     */
    public static Long getContentDuration(Content content, int beforeOrder, String selEffectList, List<PlaylistContent> contentList, String productType, String deviceType) {
        Long content_duration = 0L;
        // A usable play_time ends the lookup for every product type. It is parsed only for
        // PREMIUM; other products get 0 here rather than an effect-list or playlist duration.
        if (content != null && content.getPlay_time() != null && !content.getPlay_time().equals("-") && !content.getPlay_time().equals("")) {
            if (productType.equalsIgnoreCase("PREMIUM")) {
                content_duration = ContentUtils.getPlayTimeStr(content.getPlay_time());
            }
            return content_duration;

        }

        Map<String, String> contentDurationMap = getContentDurationByEffectList(selEffectList);
        // The effect-list map is keyed by order as text, so beforeOrder is converted with + ""
        // before the lookup. The stored value must be numeric text for Long.valueOf.
        if (contentDurationMap.containsKey(beforeOrder + "")) {
            content_duration = Long.valueOf(contentDurationMap.get(beforeOrder + ""));
            return content_duration;
        } else if (contentList != null) {
            // Content ids are compared ignoring case, and the entry must also match the exact
            // order, so the same content placed twice in a playlist resolves by position.
            for (PlaylistContent playlistContent : contentList) {
                if (playlistContent.getContent_id().equalsIgnoreCase(content.getContent_id())
                        && playlistContent.getContent_order() == beforeOrder) {
                    content_duration = playlistContent.getContent_duration();
                    return content_duration;
                }
            }
        }
        // content and its content_duration must both be non-null here, because the helper unboxes
        // the duration for its zero test.
        content_duration = getDefaultContentDuration(productType, deviceType, content.getContent_duration());
        return content_duration;
    }

    /**
     * Replaces a zero duration with a product default only when CommonUtils.isUsable accepts
     * productType against PREMIUM. iPLAYER gets ContentConstants.CONTENT_DURATION; every other
     * device type, named or not, gets LITE_CONTENT_DURATION. Non-zero durations are returned as
     * given.
     */
    private static Long getDefaultContentDuration(String productType, String deviceType, Long contentDuration) {
        if (contentDuration == 0 && CommonUtils.isUsable(productType, new String[]{"PREMIUM"})) {
            if (deviceType.equalsIgnoreCase("iPLAYER")) {
                contentDuration = ContentConstants.CONTENT_DURATION;
            } else if (deviceType.equalsIgnoreCase("SPLAYER")) {
                contentDuration = ContentConstants.LITE_CONTENT_DURATION;
            } else if (deviceType.equalsIgnoreCase("S2PLAYER")
                    || deviceType.equalsIgnoreCase("S3PLAYER")) {
                contentDuration = ContentConstants.LITE_CONTENT_DURATION;
            } else {
                contentDuration = ContentConstants.LITE_CONTENT_DURATION;
            }
        }
        return contentDuration;
    }

    /**
     * Parses a comma-separated effect list whose record fields are separated by the ↑ character;
     * field 8 is the order key and field 7 the duration. Example: a record whose fields 7 and 8
     * are "15" and "3" maps "3" to "15". A later record with the same order overwrites an earlier
     * one. A record with fewer than nine fields throws ArrayIndexOutOfBoundsException. Null or
     * empty input gives an empty map.
     */
    private static Map<String, String> getContentDurationByEffectList(String effectList) {
        Map<String, String> map = new HashMap<String, String>();
        if (effectList != null && !effectList.equalsIgnoreCase("")) {
            String[] arrEffectList = effectList.split(",");
            for (String effect : arrEffectList) {
                String[] arrEffectItem = effect.split("↑");
                map.put(arrEffectItem[8], arrEffectItem[7]);
            }
        }
        return map;
    }

    /**
     * Looks up a user and reports whether the content approver flag equals the boxed character
     * 'Y'. SQL failures are logged and answered with false.
     */
    @SuppressWarnings("unused")
    private static boolean isContentApproval(String userId) {
        UserInfo userInfo = UserInfoImpl.getInstance();
        try {
            User user = userInfo.getUserInfo(userId);
            if (!user.getContent_approver().equals('Y')) {
                return false;
            }
            return true;
        } catch (SQLException e) {
            logger.error("", e);
        }
        return false;
    }

    /**
     * 웹컨텐츠 만들기
     *
     * @param userId
     * @param deviceType
     * @param deviceTypeVersion
     * @param path
     * @param data
     * @param contentType
     * @param contentId
     * @param contentName
     * @param tempFileId
     * @return 1=정상처리, 0=입수되지 않은 에러, -1 = 필수엘레멘트가 없는 경우, 10 = 업로드실패
     */
    public static int createWebContent(String userId, String deviceType, float deviceTypeVersion
            , String path, Map data, String contentType, String contentId, String contentName, String tempFileId) {

        // All the work runs inside one try, so any exception not handled by an inner block is
        // logged and reported as 0. Files already copied into the content store before such a
        // failure stay in place.
        try {
            // Collects the ContentFile records for every file this content uses. The LFD's own
            // record is added last, and the whole list is attached to the content before it is
            // stored.
            List fileListToSave = new ArrayList();

            UserInfo uInfo = UserInfoImpl.getInstance();

            String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";

            String lfdFileId = null;
            String startPage = null;
            String url_address = null;
            // Default refresh interval in hh:mm:ss form. Wherever it becomes an LFD time value,
            // ".00" is appended, giving "00:01:00.00".
            String refreshInterval = "00:01:00";
            long fileSize = 0;
            String configFilePath = null;
            String contentMetaData = "";
            Map adsContentSettingData = null;
            boolean updateMode = false;

            if (data != null) {
                if (data.get("mode") != null && data.get("mode").equals("UPDATE")) {
                    updateMode = true;
                }

                // A request's lfdFileId is kept only when none of startPage, configFilePath or
                // adsSetting is present, since each of those replaces it with a fresh upper-case
                // UUID. A null data map always generates one. With data present but none of the
                // four keys, lfdFileId stays null.
                if (data.get("lfdFileId") != null) {
                    lfdFileId = (String) data.get("lfdFileId");
                }

                if (data.get("startPage") != null) {
                    startPage = (String) data.get("startPage");
                    lfdFileId = UUID.randomUUID().toString().toUpperCase();
                }

                if (data.get("refreshInterval") != null) {
                    refreshInterval = (String) data.get("refreshInterval");
                }

                if (data.get("contentMetaData") != null) {
                    contentMetaData = (String) data.get("contentMetaData");
                }

                if (data.get("fileSize") != null) {
                    // fileSize must be a Long in the map. When positive it becomes the content's
                    // total size; otherwise the written LFD's length is used.
                    fileSize = (Long) data.get("fileSize");
                }

                if (data.get("webUrl") != null) {
                    url_address = (String) data.get("webUrl");
                }

                if (data.get("configFilePath") != null) {
                    configFilePath = (String) data.get("configFilePath");
                    lfdFileId = UUID.randomUUID().toString().toUpperCase();
                }

                // The caller's ADS settings map is changed in place: content_id is added now, and
                // is_active, version_id and, on update, is_deleted are added later. ADS requests
                // need this key, because the ADS branches read from the map without a null check.
                if (data.get("adsSetting") != null) {
                    adsContentSettingData = (Map) data.get("adsSetting");
                    adsContentSettingData.put("content_id", contentId);
                    lfdFileId = UUID.randomUUID().toString().toUpperCase();
                }
            } else {
                lfdFileId = UUID.randomUUID().toString().toUpperCase();
            }

            String originalWidth = "";
            String originalHeight = "";
            String webelementName = "";
            String webUrl = "";
            String duration = "";
            String repeatPeriod = "";
            String repeatEnd = "";
            String elementType = "Web";
            String elementTypeId = "";
            String fileExtension = ".LFD";

            // Per-type element settings. URL content uses a 1920 by 1080 original size, and its
            // element duration and repeat end follow the refresh interval. ADS and HTML use a 0 by
            // 0 original size and a 23:59:59.99 span. Any other contentType leaves all of these
            // empty and still builds an element typed Web.
            if (contentType.equals("URL")) {//URL 웹컨텐츠인경우
                originalWidth = "1920";
                originalHeight = "1080";
                webelementName = "Web";

                if (url_address != null) {
                    webUrl = url_address;
                }
                // Example: refreshInterval "00:05:00" gives a duration and repeat end of
                // "00:05:00.00", with a fixed ten-second repeat period.
                duration = refreshInterval + ".00";
                repeatPeriod = "00:00:10.00";
                repeatEnd = refreshInterval + ".00";
                elementTypeId = "909736CD-5688-49D5-89B0-1DEB6E65962D";
            } else if (contentType.equals("ADS")) {
                elementType = "ADS";
                originalWidth = "0";
                originalHeight = "0";
                webelementName = contentName;
                duration = "23:59:59.99";
                repeatPeriod = "23:59:59.99";
                repeatEnd = "23:59:59.99";
                elementTypeId = "909736CD-5688-49D5-89B0-1DEB6E65962D";
            } else if (contentType.equals("HTML")) {//HTML 웹컨텐츠인경우
                originalWidth = "0";
                originalHeight = "0";
                webelementName = contentName;
                duration = "23:59:59.99";
                repeatPeriod = "23:59:59.99";
                repeatEnd = "23:59:59.99";
                elementTypeId = "909736CD-5688-49D5-89B0-1DEB6E65962D";
            } else if (contentType.equals("SAPP")) {//S-App인경우
                elementType = "SAPP";
                fileExtension = ".SAPP";
                webelementName = contentName;
                duration = "23:59:59.99";
                repeatPeriod = "23:59:59.99";
                repeatEnd = "23:59:59.99";
            }

            // LFD 만들기
            DocumentBuilderFactory docFactory = DocumentUtils.getDocumentBuilderFactoryInstance();
            // The document is assembled in memory. It is written to disk only at the end, after
            // type-specific files are copied and their FileItems appended.
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            // Root node of the LFD. Its id is the content id, while FileID below carries
            // lfdFileId, the id of the LFD file itself.
            Element rootElement = doc.createElement("Content");
            rootElement.setAttribute("id", contentId);
            rootElement.setAttribute("version", "3.00");
            rootElement.setAttribute("packaged", "true");
            rootElement.setAttribute("datalinkTemplate", "false");
            doc.appendChild(rootElement);

            Element player_type = doc.createElement("PlayerType");
            player_type.appendChild(doc.createTextNode(deviceType));
            rootElement.appendChild(player_type);

            Element PlayerTypeVersion = doc.createElement("PlayerTypeVersion");
            PlayerTypeVersion.appendChild(doc.createTextNode(Float.toString(deviceTypeVersion)));
            rootElement.appendChild(PlayerTypeVersion);

            Element FileID = doc.createElement("FileID");
            FileID.appendChild(doc.createTextNode(lfdFileId));
            rootElement.appendChild(FileID);

            Element Name = doc.createElement("Name");
            Name.setAttribute("type", "String");
            // Every property has the same shape: an element with a type attribute wrapping one
            // KeyFrame at time 0 that holds the value as text or CDATA. KeyFrame is reused as a
            // scratch variable for each new property.
            Element KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createCDATASection(contentName));
            Name.appendChild(KeyFrame);
            rootElement.appendChild(Name);

            Element DisplayWidth = doc.createElement("DisplayWidth");
            DisplayWidth.setAttribute("type", "Number");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("1920"));
            DisplayWidth.appendChild(KeyFrame);
            rootElement.appendChild(DisplayWidth);

            Element DisplayHeight = doc.createElement("DisplayHeight");
            DisplayHeight.setAttribute("type", "Number");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("1080"));
            DisplayHeight.appendChild(KeyFrame);
            rootElement.appendChild(DisplayHeight);

            Element DisplayPolicy = doc.createElement("DisplayPolicy");
            DisplayPolicy.setAttribute("type", "List");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("1"));
            DisplayPolicy.appendChild(KeyFrame);
            rootElement.appendChild(DisplayPolicy);

            Element BGMusicFilePath = doc.createElement("BGMusicFilePath");
            BGMusicFilePath.setAttribute("type", "File");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createCDATASection(""));
            BGMusicFilePath.appendChild(KeyFrame);
            rootElement.appendChild(BGMusicFilePath);

            Element EventItems = doc.createElement("EventItems");
            rootElement.appendChild(EventItems);

            // The document has two pages. Index 0, typed Global, carries only page properties.
            // Index 1, typed Local, receives the single element built below.
            Element Page1 = doc.createElement("Page");
            Page1.setAttribute("index", "0");
            Page1.setAttribute("type", "Global");
            Element Name1 = doc.createElement("Name");
            Name1.setAttribute("type", "String");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createCDATASection(""));
            Name1.appendChild(KeyFrame);
            Page1.appendChild(Name1);

            Element BGColor = doc.createElement("BGColor");
            BGColor.setAttribute("type", "Color");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("181;181;181"));
            BGColor.appendChild(KeyFrame);
            Page1.appendChild(BGColor);

            Element MotionPathPoints = doc.createElement("MotionPathPoints");
            MotionPathPoints.setAttribute("type", "String");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createCDATASection(""));
            MotionPathPoints.appendChild(KeyFrame);
            Page1.appendChild(MotionPathPoints);

            Element BGImageFilePath = doc.createElement("BGImageFilePath");
            BGImageFilePath.setAttribute("type", "File");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createCDATASection(""));
            BGImageFilePath.appendChild(KeyFrame);
            Page1.appendChild(BGImageFilePath);

            Element BGRatio = doc.createElement("BGRatio");
            BGRatio.setAttribute("type", "List");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("1"));
            BGRatio.appendChild(KeyFrame);
            Page1.appendChild(BGRatio);

            Element OriginalWidth = doc.createElement("OriginalWidth");
            OriginalWidth.setAttribute("type", "Number");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("1920"));
            OriginalWidth.appendChild(KeyFrame);
            Page1.appendChild(OriginalWidth);

            Element OriginalHeight = doc.createElement("OriginalHeight");
            OriginalHeight.setAttribute("type", "Number");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("1080"));
            OriginalHeight.appendChild(KeyFrame);
            Page1.appendChild(OriginalHeight);

            Element DataLinkClearAtFirstItem = doc.createElement("DataLinkClearAtFirstItem");
            DataLinkClearAtFirstItem.setAttribute("type", "Boolean");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("False"));
            DataLinkClearAtFirstItem.appendChild(KeyFrame);
            Page1.appendChild(DataLinkClearAtFirstItem);

            Element DataLinkPageSync = doc.createElement("DataLinkPageSync");
            DataLinkPageSync.setAttribute("type", "List");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("0"));
            DataLinkPageSync.appendChild(KeyFrame);
            Page1.appendChild(DataLinkPageSync);

            Element IsVisible = doc.createElement("IsVisible");
            IsVisible.setAttribute("type", "Boolean");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("True"));
            IsVisible.appendChild(KeyFrame);
            Page1.appendChild(IsVisible);

            Element DurationPolicy = doc.createElement("DurationPolicy");
            DurationPolicy.setAttribute("type", "List");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("0"));
            DurationPolicy.appendChild(KeyFrame);
            Page1.appendChild(DurationPolicy);

            Element Duration = doc.createElement("Duration");
            Duration.setAttribute("type", "Time");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            // Both page durations follow refreshInterval whatever the content type, while the
            // element's own Duration uses the per-type value chosen above.
            KeyFrame.appendChild(doc.createTextNode(refreshInterval + ".00"));
            Duration.appendChild(KeyFrame);
            Page1.appendChild(Duration);

            Element InterpolationType = doc.createElement("InterpolationType");
            InterpolationType.setAttribute("type", "List");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("1"));
            InterpolationType.appendChild(KeyFrame);
            Page1.appendChild(InterpolationType);

            Element EventEnable = doc.createElement("EventEnable");
            EventEnable.setAttribute("type", "Boolean");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("True"));
            EventEnable.appendChild(KeyFrame);
            Page1.appendChild(EventEnable);

            Element EffectInName = doc.createElement("EffectInName");
            EffectInName.setAttribute("type", "List");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            EffectInName.appendChild(KeyFrame);
            Page1.appendChild(EffectInName);

            Element EffectInDuration = doc.createElement("EffectInDuration");
            EffectInDuration.setAttribute("type", "Time");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("00:00:00.00"));
            EffectInDuration.appendChild(KeyFrame);
            Page1.appendChild(EffectInDuration);

            Element EffectInDirection = doc.createElement("EffectInDirection");
            EffectInDirection.setAttribute("type", "List");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("0"));
            EffectInDirection.appendChild(KeyFrame);
            Page1.appendChild(EffectInDirection);

            Element EffectInRepeatPolicy = doc.createElement("EffectInRepeatPolicy");
            EffectInRepeatPolicy.setAttribute("type", "List");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("0"));
            EffectInRepeatPolicy.appendChild(KeyFrame);
            Page1.appendChild(EffectInRepeatPolicy);

            Element EffectInRepeatPeriod = doc.createElement("EffectInRepeatPeriod");
            EffectInRepeatPeriod.setAttribute("type", "Time");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("00:00:00.00"));
            EffectInRepeatPeriod.appendChild(KeyFrame);
            Page1.appendChild(EffectInRepeatPeriod);

            Element EffectInRepeatCount = doc.createElement("EffectInRepeatCount");
            EffectInRepeatCount.setAttribute("type", "Number");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("1"));
            EffectInRepeatCount.appendChild(KeyFrame);
            Page1.appendChild(EffectInRepeatCount);

            Element EventItems1 = doc.createElement("EventItems");
            Page1.appendChild(EventItems1);

            rootElement.appendChild(Page1);

            // The Local page repeats the Global page's property set, but with a white background,
            // the name "Page 1" and the per-type original size instead of a fixed 1920 by 1080.
            Element Page2 = doc.createElement("Page");
            Page2.setAttribute("index", "1");
            Page2.setAttribute("type", "Local");
            Element Name2 = doc.createElement("Name");
            Name2.setAttribute("type", "String");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createCDATASection("Page 1"));
            Name2.appendChild(KeyFrame);
            Page2.appendChild(Name2);

            Element p2BGColor = doc.createElement("BGColor");
            p2BGColor.setAttribute("type", "Color");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("255;255;255"));
            p2BGColor.appendChild(KeyFrame);
            Page2.appendChild(p2BGColor);

            Element p2MotionPathPoints = doc.createElement("MotionPathPoints");
            p2MotionPathPoints.setAttribute("type", "String");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createCDATASection(""));
            p2MotionPathPoints.appendChild(KeyFrame);
            Page2.appendChild(p2MotionPathPoints);

            Element p2BGImageFilePath = doc.createElement("BGImageFilePath");
            p2BGImageFilePath.setAttribute("type", "File");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createCDATASection(""));
            p2BGImageFilePath.appendChild(KeyFrame);
            Page2.appendChild(p2BGImageFilePath);

            Element p2BGRatio = doc.createElement("BGRatio");
            p2BGRatio.setAttribute("type", "List");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("1"));
            p2BGRatio.appendChild(KeyFrame);
            Page2.appendChild(p2BGRatio);

            Element p2OrginalWidth = doc.createElement("OriginalWidth");
            p2OrginalWidth.setAttribute("type", "Number");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode(originalWidth));
            p2OrginalWidth.appendChild(KeyFrame);
            Page2.appendChild(p2OrginalWidth);

            Element p2OriginalHeight = doc.createElement("OriginalHeight");
            p2OriginalHeight.setAttribute("type", "Number");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode(originalHeight));
            p2OriginalHeight.appendChild(KeyFrame);
            Page2.appendChild(p2OriginalHeight);

            Element p2DataLinkClearAtFirstItem = doc.createElement("DataLinkClearAtFirstItem");
            p2DataLinkClearAtFirstItem.setAttribute("type", "Boolean");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("False"));
            p2DataLinkClearAtFirstItem.appendChild(KeyFrame);
            Page2.appendChild(p2DataLinkClearAtFirstItem);

            Element p2DataLinkPageSync = doc.createElement("DataLinkPageSync");
            p2DataLinkPageSync.setAttribute("type", "List");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("0"));
            p2DataLinkPageSync.appendChild(KeyFrame);
            Page2.appendChild(p2DataLinkPageSync);

            Element p2IsVisible = doc.createElement("IsVisible");
            p2IsVisible.setAttribute("type", "Boolean");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("True"));
            p2IsVisible.appendChild(KeyFrame);
            Page2.appendChild(p2IsVisible);

            Element p2DurationPolicy = doc.createElement("DurationPolicy");
            p2DurationPolicy.setAttribute("type", "List");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("0"));
            p2DurationPolicy.appendChild(KeyFrame);
            Page2.appendChild(p2DurationPolicy);

            Element p2Duration = doc.createElement("Duration");
            p2Duration.setAttribute("type", "Time");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode(refreshInterval + ".00"));
            p2Duration.appendChild(KeyFrame);
            Page2.appendChild(p2Duration);

            Element p2InterpolationType = doc.createElement("InterpolationType");
            p2InterpolationType.setAttribute("type", "List");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("1"));
            p2InterpolationType.appendChild(KeyFrame);
            Page2.appendChild(p2InterpolationType);

            Element p2EventEnable = doc.createElement("EventEnable");
            p2EventEnable.setAttribute("type", "Boolean");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("True"));
            p2EventEnable.appendChild(KeyFrame);
            Page2.appendChild(p2EventEnable);

            Element p2EffectInName = doc.createElement("EffectInName");
            p2EffectInName.setAttribute("type", "List");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            p2EffectInName.appendChild(KeyFrame);
            Page2.appendChild(p2EffectInName);

            Element p2EffectInDuration = doc.createElement("EffectInDuration");
            p2EffectInDuration.setAttribute("type", "Time");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("00:00:00.00"));
            p2EffectInDuration.appendChild(KeyFrame);
            Page2.appendChild(p2EffectInDuration);

            Element p2EffectInDirection = doc.createElement("EffectInDirection");
            p2EffectInDirection.setAttribute("type", "List");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("0"));
            p2EffectInDirection.appendChild(KeyFrame);
            Page2.appendChild(p2EffectInDirection);

            Element p2EffectInRepeatPolicy = doc.createElement("EffectInRepeatPolicy");
            p2EffectInRepeatPolicy.setAttribute("type", "List");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("0"));
            p2EffectInRepeatPolicy.appendChild(KeyFrame);
            Page2.appendChild(p2EffectInRepeatPolicy);

            Element p2EffectInRepeatPeriod = doc.createElement("EffectInRepeatPeriod");
            p2EffectInRepeatPeriod.setAttribute("type", "Time");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("00:00:00.00"));
            p2EffectInRepeatPeriod.appendChild(KeyFrame);
            Page2.appendChild(p2EffectInRepeatPeriod);

            Element p2EffectInRepeatCount = doc.createElement("EffectInRepeatCount");
            p2EffectInRepeatCount.setAttribute("type", "Number");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("1"));
            p2EffectInRepeatCount.appendChild(KeyFrame);
            Page2.appendChild(p2EffectInRepeatCount);

            Element p2EventItems = doc.createElement("EventItems");
            Page2.appendChild(p2EventItems);

            // The single content element. Its type and typeid come from the per-type settings, and
            // WebURL holds the address only for URL content. Type-specific children such as
            // WebPackage or SAppPackage are appended in the branches below before the element is
            // attached to Page2.
            Element Element = doc.createElement("Element");
            Element.setAttribute("type", elementType);
            Element.setAttribute("typeid", elementTypeId);
            Element WebElementName = doc.createElement("Name");
            WebElementName.setAttribute("type", "String");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createCDATASection(webelementName));
            WebElementName.appendChild(KeyFrame);
            Element.appendChild(WebElementName);
            Element WebURL = doc.createElement("WebURL");
            WebURL.setAttribute("type", "String");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createCDATASection(webUrl));
            WebURL.appendChild(KeyFrame);
            Element.appendChild(WebURL);
            Element eleMotionPathPoints = doc.createElement("MotionPathPoints");
            eleMotionPathPoints.setAttribute("type", "String");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createCDATASection(""));
            eleMotionPathPoints.appendChild(KeyFrame);
            Element.appendChild(eleMotionPathPoints);

            Element WebAuthorizationID = doc.createElement("WebAuthorizationID");
            WebAuthorizationID.setAttribute("type", "String");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createCDATASection(""));
            WebAuthorizationID.appendChild(KeyFrame);
            Element.appendChild(WebAuthorizationID);

            Element Layer = doc.createElement("Layer");
            Layer.setAttribute("type", "Number");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("0"));
            Layer.appendChild(KeyFrame);
            Element.appendChild(Layer);

            Element PinnedPointNameList = doc.createElement("PinnedPointNameList");
            PinnedPointNameList.setAttribute("type", "MultilineString");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createCDATASection(""));
            PinnedPointNameList.appendChild(KeyFrame);
            Element.appendChild(PinnedPointNameList);

            Element GlobalElement = doc.createElement("GlobalElement");
            GlobalElement.setAttribute("type", "Boolean");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("False"));
            GlobalElement.appendChild(KeyFrame);
            Element.appendChild(GlobalElement);

            Element PositionX = doc.createElement("PositionX");
            PositionX.setAttribute("type", "RealNumber");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("0"));
            PositionX.appendChild(KeyFrame);
            Element.appendChild(PositionX);

            Element PositionY = doc.createElement("PositionY");
            PositionY.setAttribute("type", "RealNumber");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("0"));
            PositionY.appendChild(KeyFrame);
            Element.appendChild(PositionY);

            Element Width = doc.createElement("Width");
            Width.setAttribute("type", "RealNumber");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("1920"));
            Width.appendChild(KeyFrame);
            Element.appendChild(Width);

            Element Height = doc.createElement("Height");
            Height.setAttribute("type", "RealNumber");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("1080"));
            Height.appendChild(KeyFrame);
            Element.appendChild(Height);

            Element FilePath = doc.createElement("FilePath");
            FilePath.setAttribute("type", "File");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createCDATASection(""));
            FilePath.appendChild(KeyFrame);
            Element.appendChild(FilePath);

            Element WebOutputMode = doc.createElement("WebOutputMode");
            WebOutputMode.setAttribute("type", "List");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("0"));
            WebOutputMode.appendChild(KeyFrame);
            Element.appendChild(WebOutputMode);

            Element WebRefresh = doc.createElement("WebRefresh");
            WebRefresh.setAttribute("type", "Number");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("1"));
            WebRefresh.appendChild(KeyFrame);
            Element.appendChild(WebRefresh);

            Element WebRefreshNew = doc.createElement("WebRefreshNew");
            WebRefreshNew.setAttribute("type", "Time");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            if (refreshInterval != null) {
                KeyFrame.appendChild(doc.createTextNode(refreshInterval + ".00"));
            } else {
                KeyFrame.appendChild(doc.createTextNode("00:01:00.00"));
            }
            WebRefreshNew.appendChild(KeyFrame);
            Element.appendChild(WebRefreshNew);

            Element WebInputEnable = doc.createElement("WebInputEnable");
            WebInputEnable.setAttribute("type", "Boolean");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("False"));
            WebInputEnable.appendChild(KeyFrame);
            Element.appendChild(WebInputEnable);

            Element WebScrollShow = doc.createElement("WebScrollShow");
            WebScrollShow.setAttribute("type", "Boolean");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("False"));
            WebScrollShow.appendChild(KeyFrame);
            Element.appendChild(WebScrollShow);

            Element WebVScrollPos = doc.createElement("WebVScrollPos");
            WebVScrollPos.setAttribute("type", "Number");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("0"));
            WebVScrollPos.appendChild(KeyFrame);
            Element.appendChild(WebVScrollPos);

            Element WebHScrollPos = doc.createElement("WebHScrollPos");
            WebHScrollPos.setAttribute("type", "Number");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("0"));
            WebHScrollPos.appendChild(KeyFrame);
            Element.appendChild(WebHScrollPos);

            Element WebAuthorizationPassWd = doc.createElement("WebAuthorizationPassWd");
            WebAuthorizationPassWd.setAttribute("type", "String");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createCDATASection(""));
            WebAuthorizationPassWd.appendChild(KeyFrame);
            Element.appendChild(WebAuthorizationPassWd);

            Element eleIsVisible = doc.createElement("IsVisible");
            eleIsVisible.setAttribute("type", "Boolean");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("True"));
            eleIsVisible.appendChild(KeyFrame);
            Element.appendChild(eleIsVisible);

            Element GlobalDisplayPriority = doc.createElement("GlobalDisplayPriority");
            GlobalDisplayPriority.setAttribute("type", "List");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("0"));
            GlobalDisplayPriority.appendChild(KeyFrame);
            Element.appendChild(GlobalDisplayPriority);

            Element WindowMode = doc.createElement("WindowMode");
            WindowMode.setAttribute("type", "Boolean");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("True"));
            WindowMode.appendChild(KeyFrame);
            Element.appendChild(WindowMode);

            Element GlobalPlayPolicy = doc.createElement("GlobalPlayPolicy");
            GlobalPlayPolicy.setAttribute("type", "List");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("0"));
            GlobalPlayPolicy.appendChild(KeyFrame);
            Element.appendChild(GlobalPlayPolicy);

            Element eleDurationPolicy = doc.createElement("DurationPolicy");
            eleDurationPolicy.setAttribute("type", "List");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("0"));
            eleDurationPolicy.appendChild(KeyFrame);
            Element.appendChild(eleDurationPolicy);

            Element Start = doc.createElement("Start");
            Start.setAttribute("type", "Time");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("00:00:00.00"));
            Start.appendChild(KeyFrame);
            Element.appendChild(Start);

            Element eleDuration = doc.createElement("Duration");
            eleDuration.setAttribute("type", "Time");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode(duration));
            eleDuration.appendChild(KeyFrame);
            Element.appendChild(eleDuration);

            Element RepeatPeriod = doc.createElement("RepeatPeriod");
            RepeatPeriod.setAttribute("type", "Time");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode(repeatPeriod));
            RepeatPeriod.appendChild(KeyFrame);
            Element.appendChild(RepeatPeriod);

            Element RepeatEnd = doc.createElement("RepeatEnd");
            RepeatEnd.setAttribute("type", "Time");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode(repeatEnd));
            RepeatEnd.appendChild(KeyFrame);
            Element.appendChild(RepeatEnd);

            Element eleInterpolationType = doc.createElement("InterpolationType");
            eleInterpolationType.setAttribute("type", "List");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("1"));
            eleInterpolationType.appendChild(KeyFrame);
            Element.appendChild(eleInterpolationType);

            Element eleEventEnable = doc.createElement("EventEnable");
            eleEventEnable.setAttribute("type", "Boolean");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("True"));
            eleEventEnable.appendChild(KeyFrame);
            Element.appendChild(eleEventEnable);

            Element AuthorAreaFix = doc.createElement("AuthorAreaFix");
            AuthorAreaFix.setAttribute("type", "Boolean");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("False"));
            AuthorAreaFix.appendChild(KeyFrame);
            Element.appendChild(AuthorAreaFix);

            Element DesignCanvasVisible = doc.createElement("DesignCanvasVisible");
            DesignCanvasVisible.setAttribute("type", "Boolean");
            KeyFrame = doc.createElement("KeyFrame");
            KeyFrame.setAttribute("time", "0");
            KeyFrame.appendChild(doc.createTextNode("True"));
            DesignCanvasVisible.appendChild(KeyFrame);
            Element.appendChild(DesignCanvasVisible);

            Element EventItems2 = doc.createElement("EventItems");
            Element.appendChild(EventItems2);

            // Page2 is attached to the root only inside the four type branches, so for any other
            // contentType the LFD has no Local page.
            if (contentType.equals("URL")) {
                //URL 웹컨텐츠
                Page2.appendChild(Element);
                rootElement.appendChild(Page2);

            } else if (contentType.equals("HTML")) {
                //html 웹컨텐츠
                boolean checkStartPage = false;
                // A start page containing a $(...) variable, as in "main_$(lang).html", cannot be
                // compared with zip entry names, so such pages are accepted without scanning.
                // startPage must be non-null here: Pattern.matcher throws NullPointerException on
                // null, and the outer catch turns that into 0.
                Pattern pattern = Pattern.compile("\\$\\(.*?\\)");
                Matcher matcher = pattern.matcher(startPage);
                boolean useVariableTag = matcher.find();

                if (!useVariableTag) {
                    // Scans the uploaded zip at path for a non-directory entry whose full name
                    // equals startPage exactly, including folder prefix and case. For example,
                    // "site/index.html" does not match a startPage of "index.html".
                    FileInputStream inputFile = new FileInputStream(path);
                    ZipInputStream zis = new ZipInputStream(inputFile);

                    try {
                        if (startPage != null) {
                            ZipEntry entry = zis.getNextEntry();
                            while (entry != null) {
                                if (!entry.isDirectory()) {
                                    if (entry.getName() != null && entry.getName().equals(startPage)) {
                                        checkStartPage = true;
                                    }
                                }
                                // closeEntry skips the unread rest of the current entry so that
                                // getNextEntry can read the next header.
                                zis.closeEntry();
                                entry = zis.getNextEntry();
                            }
                        } else {
                            //시작페이지가 없다.
                            return -1;
                        }
                    } catch (IOException ex) {
                        // A read failure while scanning is reported as 10, and the finally block
                        // still closes both streams.
                        logger.error("", ex);
                        //입수안됨
                        return 10;
                    } finally {
                        inputFile.close();
                        zis.close();
                    }
                } else {
                    checkStartPage = true;
                }

                try {
                    // A start page missing from the zip returns 0 from the else branch further
                    // down.
                    if (checkStartPage) {
                        ContentInfo cmsDao = ContentInfoImpl.getInstance();
                        // Zip File handling
                        path = SecurityUtils.directoryTraversalChecker(path, null);
                        // The path is replaced with what SecurityUtils.directoryTraversalChecker
                        // returns before the zip is hashed and copied.
                        File zipFile = new File(path);

                        boolean bExistFile = false;
                        String hashId = null;
                        // A fresh id for the zip; it is replaced when an identical stored file is
                        // found and its id reused.
                        String fileId = UUID.randomUUID().toString().toUpperCase();
                        Element ZippedAppPack = doc.createElement("WebPackage");
                        ZippedAppPack.setAttribute("type", "File");
                        KeyFrame = doc.createElement("KeyFrame");
                        KeyFrame.setAttribute("time", "0");
                        KeyFrame.appendChild(doc.createCDATASection(zipFile.getName()));
                        ZippedAppPack.appendChild(KeyFrame);
                        Element.appendChild(ZippedAppPack);

                        Element StartupPage = doc.createElement("StartupPage");
                        StartupPage.setAttribute("type", "String");
                        KeyFrame = doc.createElement("KeyFrame");
                        KeyFrame.setAttribute("time", "0");
                        KeyFrame.appendChild(doc.createCDATASection(startPage));
                        StartupPage.appendChild(KeyFrame);
                        Element.appendChild(StartupPage);

                        Element UnzipPath = doc.createElement("UnzipPath");
                        UnzipPath.setAttribute("type", "String");
                        KeyFrame = doc.createElement("KeyFrame");
                        KeyFrame.setAttribute("time", "0");
                        KeyFrame.appendChild(doc.createCDATASection(""));
                        UnzipPath.appendChild(KeyFrame);
                        Element.appendChild(UnzipPath);

                        Page2.appendChild(Element);
                        rootElement.appendChild(Page2);

                        try {
                            hashId = getHash(zipFile);
                            String fileName = zipFile.getName();
                            // Deduplication by name, size and hash. An identical stored file
                            // supplies its id and no copy is made; otherwise the zip is copied to
                            // root/fileId/fileName.
                            if (cmsDao.isExistFileByHash(fileName, zipFile.length(), hashId)) {
                                fileId = cmsDao.getFileIDByHash(fileName, zipFile.length(), hashId);
                            } else {
                                String movepath = SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separator + fileId + File.separator + fileName, null);
                                File moveFile = new File(movepath);
                                // mkdir creates only the last directory, so the content root must
                                // already exist. Its result is not checked, and a failure shows up
                                // as FileNotFoundException from the output stream.
                                moveFile.getParentFile().mkdir();
                                InputStream input = null;
                                OutputStream output = null;
                                try {
                                    input = new FileInputStream(zipFile);
                                    output = new FileOutputStream(moveFile);
                                    byte[] buf = new byte[1024];
                                    int bytesRead;
                                    // Copies in 1 KB chunks. read returns -1 at end of file, which
                                    // the > 0 test also treats as the end.
                                    while ((bytesRead = input.read(buf)) > 0) {
                                        output.write(buf, 0, bytesRead);
                                    }
                                } catch (Exception e) {
                                    throw e;
                                } finally {
                                    input.close();
                                    output.close();
                                }
                            }
                            ContentFile indexContentFile = new ContentFile();
                            indexContentFile.setIs_streaming("N");
                            indexContentFile.setHtml_start_page(startPage);
                            indexContentFile.setFile_id(fileId);
                            indexContentFile.setHash_code(hashId);
                            indexContentFile.setFile_type("MAIN");
                            indexContentFile.setFile_name(fileName);
                            indexContentFile.setFile_size(Long.valueOf(zipFile.length()));
                            indexContentFile.setCreator_id(userId);
                            indexContentFile.setFile_path(CONTENTS_HOME + File.separator + fileId);
                            indexContentFile.setRefresh_interval(refreshInterval);
                            fileListToSave.add(indexContentFile);

                            // FileItems lists the zip with its id, hash and size as attributes and
                            // its name in CDATA.
                            Element FileItems = doc.createElement("FileItems");
                            Element FileItem = doc.createElement("FileItem");
                            FileItem.setAttribute("FileID", fileId);
                            FileItem.setAttribute("FileHashValue", hashId);
                            FileItem.setAttribute("FileSize", String.valueOf(zipFile.length()));
                            FileItem.appendChild(doc.createCDATASection(fileName));

                            FileItems.appendChild(FileItem);
                            rootElement.appendChild(FileItems);
                        } catch (Exception e) {
                            // Failures while hashing, copying or recording the zip return -1
                            // without logging, which is distinct from the 0 returned by the outer
                            // catch.
                            return -1;
                        }
                    } else {
                        //시작페이지가 입수되지 않음
                        return 0;
                    }
                } catch (Exception e) {
                    logger.error("", e);
                    return 0;
                }
                // ADS 컨텐츠
            } else if (contentType.equals("ADS")) {
                try {
                    ContentInfo cmsDao = ContentInfoImpl.getInstance();

                    //1. json 설정 파일
                    String adsContentConfigFileId = (String) adsContentSettingData.get("adsContentConfigFileId");
                    // ADS content copies nothing. Its two files, the JSON config named by
                    // adsContentConfigFileId and the default resource named by
                    // default_content_file_id, are already stored and are only looked up and
                    // referenced. A missing record makes the code below throw and the branch
                    // return -1.
                    ContentFile adsConfigFile = cmsDao.getFileInfo(adsContentConfigFileId);
                    fileListToSave.add(adsConfigFile);

                    //2. default 리소스 파일
                    String defaultContentFileId = (String) adsContentSettingData.get("default_content_file_id");
                    ContentFile defaultContentFile = cmsDao.getFileInfo(defaultContentFileId);
                    fileListToSave.add(defaultContentFile);

                    Page2.appendChild(Element);
                    rootElement.appendChild(Page2);

                    Element FileItems = doc.createElement("FileItems");

                    // The config file's item takes id, hash, size and name from its stored record.
                    // The default resource item takes its id from the settings map and the rest
                    // from its record.
                    Element FileItem = doc.createElement("FileItem");
                    FileItem.setAttribute("FileID", adsConfigFile.getFile_id());
                    FileItem.setAttribute("FileHashValue", adsConfigFile.getHash_code());
                    FileItem.appendChild(doc.createCDATASection(adsConfigFile.getFile_name()));
                    FileItem.setAttribute("FileSize", String.valueOf(adsConfigFile.getFile_size()));

                    Element FileItem2 = doc.createElement("FileItem");
                    FileItem2.setAttribute("FileID", defaultContentFileId);
                    FileItem2.setAttribute("FileHashValue", defaultContentFile.getHash_code());
                    FileItem2.appendChild(doc.createCDATASection(defaultContentFile.getFile_name()));
                    FileItem2.setAttribute("FileSize", String.valueOf(defaultContentFile.getFile_size()));

                    FileItems.appendChild(FileItem);
                    FileItems.appendChild(FileItem2);
                    rootElement.appendChild(FileItems);

                } catch (Exception e) {
                    return -1;
                }
                // SAPP 컨텐츠
            } else if (contentType.equals("SAPP")) {
                // SAPP content needs two files from the caller: the package at path and the config
                // at configFilePath. Both paths go through
                // SecurityUtils.directoryTraversalChecker, and both file names are written into
                // the element before any copying.
                try {
                    ContentInfo cmsDao = ContentInfoImpl.getInstance();
                    // Zip File handling
                    path = SecurityUtils.directoryTraversalChecker(path, null);
                    File wgtFile = new File(path);

                    boolean bExistFile = false;
                    String wgtFileId = null;
                    configFilePath = SecurityUtils.directoryTraversalChecker(configFilePath, null);
                    File configFile = new File(configFilePath);
                    String configFileId = null;
                    String hashId = null;

                    Element ZippedAppPack = doc.createElement("SAppPackage");
                    ZippedAppPack.setAttribute("type", "File");
                    KeyFrame = doc.createElement("KeyFrame");
                    KeyFrame.setAttribute("time", "0");
                    KeyFrame.appendChild(doc.createCDATASection(wgtFile.getName()));
                    ZippedAppPack.appendChild(KeyFrame);
                    Element.appendChild(ZippedAppPack);

                    Element SAppConfig = doc.createElement("SAppConfig");
                    SAppConfig.setAttribute("type", "File");
                    KeyFrame = doc.createElement("KeyFrame");
                    KeyFrame.setAttribute("time", "0");
                    KeyFrame.appendChild(doc.createCDATASection(configFile.getName()));
                    SAppConfig.appendChild(KeyFrame);
                    Element.appendChild(SAppConfig);

                    Page2.appendChild(Element);
                    rootElement.appendChild(Page2);

                    try {
                        File[] arr = {wgtFile, configFile};
                        for (File file : arr) {
                            hashId = getHash(file);
                            String fileName = file.getName();
                            String fileId = UUID.randomUUID().toString().toUpperCase();
                            // Same dedup-or-copy rule as the HTML branch: an identical stored file
                            // supplies its id; otherwise the file is copied into a directory named
                            // by a fresh id.
                            if (cmsDao.isExistFileByHash(fileName, file.length(), hashId)) {
                                fileId = cmsDao.getFileIDByHash(fileName, file.length(), hashId);
                            } else {
                                String movepath = SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separator + fileId + File.separator + fileName, null);
                                File moveFile = new File(movepath);
                                moveFile.getParentFile().mkdir();
                                InputStream input = null;
                                OutputStream output = null;
                                try {
                                    input = new FileInputStream(file);
                                    output = new FileOutputStream(moveFile);
                                    byte[] buf = new byte[1024];
                                    int bytesRead;
                                    while ((bytesRead = input.read(buf)) > 0) {
                                        output.write(buf, 0, bytesRead);
                                    }
                                } catch (Exception e) {
                                    throw e;
                                } finally {
                                    input.close();
                                    output.close();
                                }
                            }

                            // File.equals compares paths, so the first pass fills wgtFileId and
                            // the second fills configFileId, as long as the two paths differ.
                            if (file.equals(wgtFile)) {
                                wgtFileId = fileId;
                            } else {
                                configFileId = fileId;
                            }
                        }
                        // Both records are typed MAIN, but only the package record carries the
                        // refresh interval. getHash reads the file again for each record and
                        // FileItem that uses it.
                        ContentFile sappContentFile = new ContentFile();
                        sappContentFile.setIs_streaming("N");
                        sappContentFile.setFile_id(wgtFileId);
                        sappContentFile.setHash_code(getHash(wgtFile));
                        sappContentFile.setFile_type("MAIN");
                        sappContentFile.setFile_name(wgtFile.getName());
                        sappContentFile.setFile_size(Long.valueOf(wgtFile.length()));
                        sappContentFile.setCreator_id(userId);
                        sappContentFile.setFile_path(CONTENTS_HOME + File.separator + wgtFileId);
                        sappContentFile.setRefresh_interval(refreshInterval);
                        fileListToSave.add(sappContentFile);

                        ContentFile sappConfigFile = new ContentFile();
                        sappConfigFile.setIs_streaming("N");
                        sappConfigFile.setFile_id(configFileId);
                        sappConfigFile.setHash_code(getHash(configFile));
                        sappConfigFile.setFile_type("MAIN");
                        sappConfigFile.setFile_name(configFile.getName());
                        sappConfigFile.setFile_size(Long.valueOf(configFile.length()));
                        sappConfigFile.setCreator_id(userId);
                        sappConfigFile.setFile_path(CONTENTS_HOME + File.separator + configFileId);
                        fileListToSave.add(sappConfigFile);

                        // FileItems lists the package first and the config second, each with id,
                        // hash, size and name.
                        Element FileItems = doc.createElement("FileItems");
                        Element FileItem = doc.createElement("FileItem");
                        FileItem.setAttribute("FileID", wgtFileId);
                        FileItem.setAttribute("FileHashValue", getHash(wgtFile));
                        FileItem.setAttribute("FileSize", String.valueOf(wgtFile.length()));
                        FileItem.appendChild(doc.createCDATASection(wgtFile.getName()));
                        Element FileItem2 = doc.createElement("FileItem");
                        FileItem2.setAttribute("FileID", configFileId);
                        FileItem2.setAttribute("FileHashValue", getHash(configFile));
                        FileItem2.setAttribute("FileSize", String.valueOf(configFile.length()));
                        FileItem2.appendChild(doc.createCDATASection(configFile.getName()));

                        FileItems.appendChild(FileItem);
                        FileItems.appendChild(FileItem2);
                        rootElement.appendChild(FileItems);
                    } catch (Exception e) {
                        // Failures in the copy or record step return -1. Failures while building
                        // the element fall to the catch below and return 0.
                        return -1;
                    }
                } catch (Exception e) {
                    logger.error("", e);
                    return 0;
                }
            }

            // Approval defaults to off. Any failure looking up the user's root group or the server
            // settings leaves it false, which marks the content APPROVED below.
            boolean contentsApprovalEnable = false;
            try {
                long orgId = uInfo.getRootGroupIdByUserId(userId);
                ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();

                Map infoMap = serverSetupDao.getServerInfoByOrgId(orgId);
                // The Object value is cast to boolean, which unboxes a Boolean. A null or
                // non-Boolean value throws, and the ignored catch keeps the default.
                contentsApprovalEnable = (boolean) infoMap.get("CONTENTS_APPROVAL_ENABLE");

            } catch (Exception e) {
                //무시..
            }

            // Serialization happens once, after the whole tree including FileItems has been built.
            TransformerFactory transformerFactory = DocumentUtils.getTransformerFactoryInstance();
            Transformer transformer = transformerFactory.newTransformer();
            DOMSource source = new DOMSource(doc);

            //웹 컨텐츠 생성되는 경로
            if (contentType.equals("HTML") || contentType.equals("SAPP") || contentType.equals("ADS")) {
                // Packaged types get a new directory named by lfdFileId under the content root.
                // URL content instead writes into the caller's path, which must already exist as a
                // directory.
                path = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home" + File.separator + lfdFileId;
                File newFile = new File(SecurityUtils.directoryTraversalChecker(path, null));
                newFile.mkdir();
            }
            //LFD 파일 생성
            String contentPath = path + File.separator + contentName + fileExtension;
            // The LFD file is named contentName plus .LFD or .SAPP, so contentName must be usable
            // as a file name. Example: "Lobby" for HTML gives root/lfdFileId/Lobby.LFD.
            contentPath = SecurityUtils.directoryTraversalChecker(contentPath, null);
            StreamResult result = new StreamResult(new File(contentPath).getPath());
            transformer.transform(source, result);

            ContentInfo cmsDao = ContentInfoImpl.getInstance();
            long orgCreatorId = cmsDao.getRootId(userId);
            String groupId = null;

            // groupId is assigned only null before this test, so the group is always the root id
            // returned by getRootId. The same value is stored as the org creator id.
            if (groupId == null || groupId.equals("") || groupId.equals("0") || groupId.equals("null")) {
                groupId = String.valueOf(orgCreatorId);
            }

            ContentFile cmsContentFile = new ContentFile();

            // Same path as the LFD just written; it is resolved again to hash and measure the
            // finished file.
            String webFilePath = SecurityUtils.directoryTraversalChecker(path + File.separator + contentName + fileExtension, null);
            File webFile = new File(webFilePath);

            cmsContentFile.setIs_streaming("N");
            cmsContentFile.setFile_id(lfdFileId);
            cmsContentFile.setHash_code(getHash(webFile));
            cmsContentFile.setFile_type("MAIN");		//파일의 메인/리본타입확인
            cmsContentFile.setFile_name(contentName + fileExtension);
            cmsContentFile.setFile_size(Long.valueOf(webFile.length()));
            cmsContentFile.setCreator_id(userId);
            cmsContentFile.setFile_path(path);

            //content info
            Content content = new Content();
            content.setDevice_type(deviceType);
            content.setDevice_type_version(deviceTypeVersion);
            // New content starts at version 1; update mode replaces this with the next version
            // number below.
            content.setVersion_id(1L);
            content.setContent_id(contentId);
            content.setGroup_id(Long.valueOf(groupId));
            content.setShare_flag(1);
            content.setContent_meta_data(contentMetaData);
            content.setCreator_id(userId);
            content.setMedia_type(contentType);
            content.setOrganization_id(uInfo.getRootGroupIdByUserId(userId));
            content.setResolution("1920 x 1080");
            if (fileSize > 0) {
                content.setTotal_size(fileSize);
            } else {
                content.setTotal_size(Long.valueOf(webFile.length()));
            }
            content.setIs_active("Y");
            content.setOrg_creator_id(String.valueOf(orgCreatorId));
            if (contentType.equals("HTML") && startPage != null) {
                content.setHtml_start_page(startPage);

            } else if (contentType.equals("URL") && url_address != null) {
                content.setUrl_address(url_address);
            }
            content.setRefresh_interval(refreshInterval);
            //set thumb info
            if (contentType.equals("HTML")) {
                content.setThumb_file_id("HTML_THUMBNAIL");
                content.setThumb_file_name("HTML_THUMBNAIL.PNG");
            } else if (contentType.equals("URL")) {
                content.setThumb_file_id("URL_THUMBNAIL");
                content.setThumb_file_name("URL_THUMBNAIL.PNG");
            } else if (contentType.equals("SAPP")) {
                content.setThumb_file_id("SAPP_THUMBNAIL");
                content.setThumb_file_name("SAPP_THUMBNAIL.PNG");
            } else if (contentType.equals("ADS")) {
                content.setThumb_file_id("ADS_THUMBNAIL");
                content.setThumb_file_name("ADS_THUMBNAIL.PNG");
            }

            content.setContent_name(contentName);
            content.setMain_file_id(lfdFileId);
            // The media type string, such as HTML or URL, is stored as the main file extension
            // rather than the actual .LFD or .SAPP suffix.
            content.setMain_file_Extension(contentType);

            //콘텐츠 승인 관리
            if (contentsApprovalEnable) {
                // With approval enabled, an LFT extension is approved outright and others depend
                // on AbilityUtils.isContentApprovalAuthority for the user. With approval disabled,
                // everything is approved.
                if (content.getMain_file_Extension().equalsIgnoreCase("LFT")) {
                    content.setApproval_status("APPROVED");
                } else {
                    AbilityUtils abilityUtils = new AbilityUtils();
                    if (abilityUtils.isContentApprovalAuthority(userId)) {
                        content.setApproval_status("APPROVED");
                    } else {
                        content.setApproval_status("UNAPPROVED");
                    }
                }
            } else {
                content.setApproval_status("APPROVED");
            }

            fileListToSave.add(cmsContentFile);
            content.setArr_file_list(fileListToSave);

            // Update mode keeps the content id and adds a version. It updates name, metadata and
            // share flag, stores every file record, creates version max+1, maps each file to it
            // and activates it. Example: stored versions 1 and 2 lead to version 3. Create mode
            // instead stores the content at version 1 and assigns its group.
            if (updateMode) {
                //content
                if (contentName != null && !contentName.equals("")) {
                    content.setContent_name(contentName);
                }
                cmsDao.setContentInfo(contentId, contentName, content.getContent_meta_data(), content.getShare_flag());

                //file
                List<ContentFile> list = (List<ContentFile>) content.getArr_file_list();
                List<String> fileIdList = new ArrayList<String>();

                if (list != null && list.size() > 0) {
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        ContentFile contentFile = (ContentFile) iterator.next();
                        fileIdList.add(contentFile.getFile_id());
                        // addFile is called for every record in the list, including ADS files
                        // looked up from storage and records whose ids were reused from existing
                        // files.
                        cmsDao.addFile(contentFile);
                    }
                }
                //version
                long versionId = cmsDao.getMaxContentVersionId(contentId) + 1;
                content.setVersion_id(versionId);
                cmsDao.addContentVersionInfo(content);

                if (fileIdList != null && fileIdList.size() > 0) {
                    Iterator iterator = fileIdList.iterator();
                    while (iterator.hasNext()) {
                        String fileID = (String) iterator.next();
                        cmsDao.addMapContentFile(contentId, versionId, fileID);
                    }
                }
                cmsDao.setActiveVersionForUploader(contentId, versionId, true);

                // ADS content also stores its settings per version. The caller's map is tagged
                // active, not deleted and with the new version, then saved and linked as the
                // active ADS version.
                if (content.getMedia_type().equals("ADS")) {
                    adsContentSettingData.put("is_active", 'Y');
                    adsContentSettingData.put("is_deleted", 'N');
                    adsContentSettingData.put("version_id", versionId);
                    cmsDao.addAdsContentVersionInfo(adsContentSettingData);
                    //버전 연결
                    cmsDao.setAdsContentActiveVersion(contentId, versionId);
                }
            } else {
                // Create mode stores the content with its file list, activates it, then writes
                // name, metadata, share flag and group.
                cmsDao.addContent(content);
                cmsDao.setActiveVersion(contentId, true);//Active Version 1.0
                cmsDao.setContentInfo(content.getContent_id(), content.getContent_name(), content.getContent_meta_data(), content.getShare_flag());
                cmsDao.setContentGroup(content.getContent_id(), content.getGroup_id());

                if (content.getMedia_type().equals("ADS")) {
                    adsContentSettingData.put("is_active", 'Y');
                    adsContentSettingData.put("version_id", 1L);
                    cmsDao.addAdsContentVersionInfo(adsContentSettingData);
                    //버전 연결
                    cmsDao.setAdsContentActiveVersion(contentId, 1L);
                }
            }
        } catch (Exception e) {
            logger.error("", e);
            return 0;
        }
        // 1 is returned only after every database call above has completed without an exception.
        return 1;
    }

    /**
     * Removes a file or directory tree, children first; a directory is deleted only once it
     * reports no entries. Delete failures are ignored, so the call can leave files behind without
     * throwing. A path whose listing returns null throws NullPointerException from list().
     */
    private static void delete(String filePath) throws Exception {
        File file = new File(filePath);

        if (file.isDirectory()) {
            if (file.list().length == 0) {
                file.delete();
            } else {
                File[] files = file.listFiles();
                for (File temp : files) {
                    delete(temp.getPath());
                }

                if (file.list().length == 0) {
                    file.delete();
                }
            }
        } else {
            file.delete();
        }
    }

    /**
     * Walks an unpacked HTML folder recursively. For every file except those whose base name is
     * index, it appends a FileItem to SupportFileItems. Unless an identical file is already
     * stored, it also copies the file to root/fileId/name and adds a ContentFile record to
     * fileListToSave. Item paths are relative to html_content_temp/tempFileId, so path must lie
     * inside that folder. Failures are logged or swallowed per file and the walk continues.
     */
    private static void insertFile(String userId, String path, Document doc, Element SupportFileItems, List fileListToSave, String tempFileId) throws IOException {
        ContentInfo cmsDao = ContentInfoImpl.getInstance();
        String tempFolder = null;
        String contentHome = null;
        OutputStream output = null;
        try {
            // If the configuration cannot be read, both roots stay null. The first file then fails
            // while computing its relative path, and the outer catch ends the walk without
            // logging.
            tempFolder = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "html_content_temp" + File.separator + tempFileId;
            contentHome = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";
        } catch (Exception e) {
        }
        try {
            File file = new File(path);

            File[] listOfFolder = file.listFiles();
            if (listOfFolder != null && listOfFolder.length > 0) {
                for (File tempFile : listOfFolder) {
                    // Strips the last extension to test for index, ignoring case. "index.html",
                    // "INDEX.htm" and a folder named "index" are all skipped, while "index.min.js"
                    // becomes "index.min" and is kept.
                    String fileName = tempFile.getName().replaceFirst("[.][^.]+$", "");
                    if (tempFile != null && !fileName.equalsIgnoreCase("index")) {
                        if (tempFile.isDirectory()) {
                            insertFile(userId, tempFile.getAbsolutePath(), doc, SupportFileItems, fileListToSave, tempFileId);
                        } else {
                            boolean bExistFile = false;
                            // Relative path for the package: ".\" followed by the absolute path
                            // after the temp folder and its separator. Example: temp folder
                            // /c/html_content_temp/T1 and file /c/html_content_temp/T1/css/a.css
                            // give ".\css/a.css"; the remaining separators stay as the platform
                            // writes them.
                            String filePath = ".\\" + tempFile.getAbsolutePath().substring(tempFolder.length() + 1);
                            String hashId = null;
                            String fileId = UUID.randomUUID().toString().toUpperCase();

                            try {
                                hashId = getHash(tempFile);

                                // Any hashing or lookup failure is swallowed, so the file is
                                // treated as new, with a fresh id and a possibly null hash.
                                if (cmsDao.isExistFileByHash(tempFile.getName(), tempFile.length(), hashId)) {
                                    bExistFile = true;
                                    fileId = cmsDao.getFileIDByHash(tempFile.getName(), tempFile.length(), hashId);
                                }
                            } catch (Exception e) {
                            }
                            try {
                                Element FileItem = doc.createElement("FileItem");
                                Element PureFileItem = doc.createElement("PureFileItem");
                                PureFileItem.appendChild(doc.createCDATASection(tempFile.getName()));
                                FileItem.appendChild(PureFileItem);

                                Element RealFullPath = doc.createElement("RealFullPath");
                                RealFullPath.appendChild(doc.createCDATASection(filePath));
                                FileItem.appendChild(RealFullPath);

                                Element FileSize = doc.createElement("FileSize");
                                FileSize.appendChild(doc.createTextNode(Long.toString(tempFile.length())));
                                FileItem.appendChild(FileSize);

                                Element FileID = doc.createElement("FileID");
                                FileID.appendChild(doc.createTextNode(fileId));
                                FileItem.appendChild(FileID);

                                Element FileHashValue = doc.createElement("FileHashValue");
                                FileHashValue.appendChild(doc.createTextNode(hashId));
                                FileItem.appendChild(FileHashValue);

                                Element KeyPathLocation = doc.createElement("KeyPathLocation");
                                KeyPathLocation.appendChild(doc.createCDATASection(filePath));
                                FileItem.appendChild(KeyPathLocation);

                                // The FileItem carries RealFullPath and KeyPathLocation set to the
                                // same relative path.
                                SupportFileItems.appendChild(FileItem);
                            } catch (Exception e) {
                                logger.error("", e);
                            }
                            File moveFile = null;
                            try {
                                //파일이동
                                if (!bExistFile) {
                                    // Only files not found by hash are copied. mkdir creates just
                                    // the id directory, under a content root that must already
                                    // exist.
                                    moveFile = new File(SecurityUtils.directoryTraversalChecker(contentHome + File.separator + fileId + File.separator + tempFile.getName(), null));
                                    moveFile.getParentFile().mkdir();
                                    InputStream input = null;
                                    OutputStream output1 = null;
                                    try {
                                        input = new FileInputStream(tempFile);
                                        output1 = new FileOutputStream(moveFile);
                                        byte[] buf = new byte[1024];
                                        int bytesRead;
                                        while ((bytesRead = input.read(buf)) > 0) {
                                            output1.write(buf, 0, bytesRead);
                                        }
                                    } catch (Exception e) {
                                    } finally {
                                        input.close();
                                        output1.close();
                                    }
                                }
                            } catch (Exception e) {
                                logger.error("", e);
                            }
                            try {
                                if (!bExistFile && moveFile != null) {
                                    ContentFile cmsContentFile = new ContentFile();
                                    cmsContentFile.setIs_streaming("N");
                                    cmsContentFile.setFile_id(fileId);
                                    cmsContentFile.setHash_code(getHash(moveFile));
                                    cmsContentFile.setFile_type("MAIN");
                                    cmsContentFile.setFile_name(moveFile.getName());
                                    cmsContentFile.setFile_size(Long.valueOf(moveFile.length()));
                                    cmsContentFile.setCreator_id(userId);
                                    cmsContentFile.setFile_path(moveFile.getPath());
                                    fileListToSave.add(cmsContentFile);
                                }
                            } catch (Exception e) {
                                logger.error("", e);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (output != null) {
                output.close();
            }
        } finally {
            if (output != null) {
                output.close();
            }
        }
    }

    public static void makeLFDForWebContent(String contentId) {
        File lfdFile = new File("path");
        try {
            getHash(lfdFile);
        } catch (Exception e) {
            logger.error("", e);
        }
    }

    /**
     * Computes a file's SHA-1 digest and formats its 20 bytes as 40 upper-case hex digits in six
     * dash-separated groups of 8, 4, 4, 4, 12 and 8 digits. Bytes 0-3, 4-5, 6-7 and 16-19 are
     * written in reverse order within their group; bytes 8-9 and 10-15 keep their order. A missing
     * file yields null. Read errors are logged and, like a missing SHA1 provider, rethrown as a
     * bare Exception.
     */
    static String getHash(File file) throws Exception {
        FileInputStream fileIS = null;
        try {
            StringBuffer hash = new StringBuffer("");
            StringBuffer str;
            int index = 0;
            MessageDigest messageDigest;
            ByteBuffer buf = ByteBuffer.allocate(1024);
            if (!file.exists()) {
                return null;
            }
            fileIS = new FileInputStream(file);
            FileChannel fileChannel = fileIS.getChannel();
            int nread;
            long fileOffsetLong = 0L;
            messageDigest = MessageDigest.getInstance("SHA1");
            // Reads at an explicit offset advanced by the bytes read, so the channel's own
            // position is not used. Each chunk is flipped for the digest and cleared for the next
            // read.
            while ((nread = fileChannel.read(buf, fileOffsetLong)) != -1) {
                fileOffsetLong += nread;
                buf.flip();
                messageDigest.update(buf);
                buf.clear();
            }

            byte[] digest = messageDigest.digest();
            StringBuffer tmpSB = new StringBuffer();
            for (byte b : digest) {
                // b & 0xFF maps the signed byte to 0-255, and a single hex digit is zero-padded.
                // Example: byte -1 becomes "ff" and byte 10 becomes "0a".
                StringBuffer tmp = new StringBuffer(Integer.toHexString(b & 0xFF));
                str = tmp;
                if (str.length() == 1) {
                    tmp = new StringBuffer("0").append(str);
                    str = tmp;
                }
                // Bytes 8 to 15 are appended to the current group; all others are prepended, which
                // reverses them.
                if (index > 7 && index < 16) {
                    tmpSB = tmpSB.append(str);
                } else {
                    tmpSB = str.append(tmpSB);
                }

                // Closing a group after bytes 3, 5, 7, 9 and 15 gives groups of 4, 2, 2, 2 and 6
                // bytes. The last 4 bytes are added after the loop with no trailing dash.
                if (index == 3 || index == 5 || index == 7 || index == 9 || index == 15) {
                    hash.append(tmpSB).append("-");
                    tmpSB = new StringBuffer();
                }
                index++;
            }
            hash.append(tmpSB);

            if (hash.equals("")) {
                return null;
            }
            return hash.toString().toUpperCase();
        } catch (IOException e) {
            logger.error("", e);
            throw new Exception();
        } catch (NoSuchAlgorithmException e) {
            throw new Exception();
        } finally {
            if (fileIS != null) {
                fileIS.close();
            }
        }
    }

    /**
     * Writes an XML file-info sidecar named fileName.sfi into a new id directory under the content
     * root. It describes one main file by fileId, hashId and the size in data's fileSize, and is
     * registered through addFile with type SFI. Returns the new record, or null after logging any
     * failure, including a missing or non-Long fileSize. contentId, fileId and hashId are inserted
     * as given, while fileName passes through ChangeSpecialChar.
     */
    public static ContentFile createSfiFile(Map data, String userId, String contentId, String hashId, String fileId, String fileName) {
        try {
            ContentInfo cmsDao = ContentInfoImpl.getInstance();
            String sfiFileID = UUID.randomUUID().toString().toUpperCase();

            String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";
            // The sidecar's own id is a fresh upper-case UUID, separate from fileId, which names
            // the file it describes.
            File sfiFile = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separator + sfiFileID + File.separator + fileName + ".sfi", null));

            sfiFile.getParentFile().mkdir();

            long fileSize = 0;

            fileSize = (Long) data.get("fileSize");

            StringBuffer sb = new StringBuffer("");
            sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n");
            sb.append("<Content id=\"").append(contentId).append("\">\r\n");
            sb.append("  <MainFileItem>\r\n");
            sb.append("    <FileItem type=\"File\">\r\n");
            // The same converted name fills PureFileItem, RealFullPath and KeyPathLocation.
            sb.append("      <PureFileItem><![CDATA[").append(ChangeSpecialChar(fileName)).append("]]></PureFileItem>\r\n");
            sb.append("      <RealFullPath><![CDATA[").append(ChangeSpecialChar(fileName)).append("]]></RealFullPath>\r\n");
            sb.append("      <KeyPathLocation><![CDATA[").append(ChangeSpecialChar(fileName)).append("]]></KeyPathLocation>\r\n");
            sb.append("      <FileID><![CDATA[").append(fileId).append("]]></FileID>\r\n");
            sb.append("      <FileSize><![CDATA[" + fileSize + "]]></FileSize>\r\n");
            sb.append("      <FileHashValue><![CDATA[").append(hashId).append("]]></FileHashValue>\r\n");
            sb.append("    </FileItem>\r\n");
            sb.append("  </MainFileItem>\r\n");
            sb.append("  <SupportFileItems>\r\n");
            sb.append("  </SupportFileItems>\r\n");
            sb.append("</Content>\r\n");

            // createNewFile returns false without error when the file exists. The PrintWriter then
            // truncates it and writes UTF-8, matching the encoding in the header.
            sfiFile.createNewFile();

            PrintWriter print = new PrintWriter(sfiFile, "UTF-8");
            print.write(sb.toString());
            print.close();
            ContentFile cmsSFIContentFile = new ContentFile();
            cmsSFIContentFile.setIs_streaming("N");
            cmsSFIContentFile.setFile_id(sfiFileID);
            cmsSFIContentFile.setHash_code(getHash(sfiFile));
            cmsSFIContentFile.setFile_type("SFI");
            cmsSFIContentFile.setFile_name(fileName + ".sfi");
            cmsSFIContentFile.setFile_size(Long.valueOf(sfiFile.length()));
            cmsSFIContentFile.setCreator_id(userId);
            // The stored path is the id directory, not the file, matching the other records built
            // in this class.
            cmsSFIContentFile.setFile_path(sfiFile.getParentFile().getPath());

            cmsDao.addFile(cmsSFIContentFile);
            return cmsSFIContentFile;
        } catch (Exception e) {
            logger.error("", e);
        }
        return null;
    }

    /**
     * Replaces every "<" with a single backslash and leaves all other characters; for example,
     * "a<b.mp4" becomes "a\b.mp4". The backslash is doubled twice, once for the Java literal and
     * once because replaceAll treats backslash as an escape in the replacement.
     */
    public static String ChangeSpecialChar(String str) {
        str = str.replaceAll("<", "\\\\");
        return str;
    }

    /**
     * LFD 파일에서 개별 태그 값 추출
     *
     * @param content
     * @param expression
     * @return
     */
    public static String parseForLFD(Content content, String expression) throws ConfigException, SAXException, IOException,
            ParserConfigurationException, XPathExpressionException {
        String rtn = null;
        // Reads the content's main LFD from root/main_file_id/main_file_name and evaluates the
        // XPath expression for its first matching node. It returns the text of that node's first
        // child; for "/Content/Name" that child is the KeyFrame, so its CDATA text is returned.
        // Returns null when content is null or nothing matches. A matched node with no children
        // throws NullPointerException.
        String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";
        if (content != null) {
            // FileReader decodes with the platform default charset, and a character stream makes
            // the parser ignore the encoding in the XML declaration.
            InputSource is = new InputSource(new FileReader(CONTENTS_HOME + File.separator + content.getMain_file_id() + File.separator + content.getMain_file_name()));
            DocumentBuilderFactory dbf = DocumentUtils.getDocumentBuilderFactoryInstance();
            Document document = dbf.newDocumentBuilder().parse(is);
            XPath xpath = XPathFactory.newInstance().newXPath();
            Node node = (Node) xpath.evaluate(expression, document, XPathConstants.NODE);
            if (node != null) {
                rtn = node.getChildNodes().item(0).getTextContent();
            }
        }
        return rtn;
    }

    public static String getCifsLocalPath(String contentHome, String ipAddress, String cifsLoginId, String path, String userId) {
        String tempDir = "";

        if (path.charAt(0) != '/') {
            path = "/" + path;
        }

        // String.split drops trailing empty strings, so "/docs/" splits into "" and "docs" and
        // rejoins as "/docs".
        String[] temp = path.split("/");

        if (temp != null && temp.length > 0) {
            for (int i = 0; i < temp.length; i++) {
                tempDir += temp[i];
                if (i < temp.length - 1) {
                    tempDir += "/";
                }
            }
        }
        if (contentHome != null && !contentHome.equals("")) {
            return contentHome + File.separator
                    + "CIFS_" + ContentUtils.getFolderIp(ipAddress) + '_'
                    + cifsLoginId.replace('/', '_').replace('\\', '_').replace('.', '_').replace(' ', '_') + '_'
                    + tempDir.replace('/', '_').replace('\\', '_').replace('.', '_').replace(' ', '_') + '_'
                    + userId;
        } else {
            return "CIFS_" + ContentUtils.getFolderIp(ipAddress) + '_'
                    + cifsLoginId.replace('/', '_').replace('\\', '_').replace('.', '_').replace(' ', '_') + '_'
                    + tempDir.replace('/', '_').replace('\\', '_').replace('.', '_').replace(' ', '_') + '_'
                    + userId;

        }
    }

    public static String getFtpLocalPath(String contentHome, String serverIp, String loginId, String directory, String userId) {
        if (contentHome != null && !contentHome.equals("")) {
            return contentHome + File.separator
                    + "FTP_" + ContentUtils.getFolderIp(serverIp) + '_'
                    + loginId.replace('/', '_').replace('\\', '_').replace('.', '_').replace(' ', '_') + '_'
                    + directory.replace('/', '_').replace('\\', '_').replace('.', '_').replace(' ', '_')
                    + userId;
        } else {
            return "FTP_" + ContentUtils.getFolderIp(serverIp) + '_'
                    + loginId.replace('/', '_').replace('\\', '_').replace('.', '_').replace(' ', '_') + '_'
                    + directory.replace('/', '_').replace('\\', '_').replace('.', '_').replace(' ', '_')
                    + userId;
        }
    }

    /**
     * Deletes a content's thumbnail files. It handles each row whose id is deletable for this
     * content and does not end in _THUMBNAIL, which excludes the fixed ids such as HTML_THUMBNAIL
     * that createWebContent assigns. For such a row it removes the original, its medium, small and
     * HD variants, and then the id folder. An error is logged and stops the loop, leaving later
     * thumbnails in place.
     */
    public static void deleteThumbFiles(String contentID) {

        try {
            ContentInfo contentInfo = ContentInfoImpl.getInstance();
            List thumbList = contentInfo.getThumbFileList(contentID);

            for (int k = 0; k < thumbList.size(); k++) {
                Map map = (Map) thumbList.get(k);
                String thumb_file_id = (String) map.get("THUMB_FILE_ID");
                if (contentInfo.isDeletableFile(thumb_file_id, contentID)
                        && !thumb_file_id.endsWith("_THUMBNAIL")) {

                    String thumb_file_name = contentInfo.getFileName((String) map.get("THUMB_FILE_ID"));
                    // thumb_path and thumb_folder are the same string:
                    // THUMBNAIL_HOME/thumb_file_id/ with separators normalized.
                    String thumb_path = CommonConfig.get("THUMBNAIL_HOME").replace('/', File.separatorChar) + File.separator + thumb_file_id + File.separator;
                    String thumb_folder = CommonConfig.get("THUMBNAIL_HOME").replace('/', File.separatorChar) + File.separator + thumb_file_id + File.separator;

                    File delFile = SecurityUtils.getSafeFile(thumb_path + thumb_file_name);
                    // Medium and small variants append _MEDIUM.PNG and _SMALL.PNG to the full file
                    // name, while the HD variant replaces the extension. Example: "pic.jpg" pairs
                    // with "pic.jpg_MEDIUM.PNG", "pic.jpg_SMALL.PNG" and "pic_HD.PNG".
                    File delMediumFile = SecurityUtils.getSafeFile(thumb_path + thumb_file_name + "_MEDIUM.PNG");
                    File delSmallFile = SecurityUtils.getSafeFile(thumb_path + thumb_file_name + "_SMALL.PNG");
                    File delHDFile = SecurityUtils.getSafeFile(thumb_path + FilenameUtils.removeExtension(thumb_file_name) + "_HD.PNG");
                    File delFolder = SecurityUtils.getSafeFile(thumb_folder);
                    delFile.delete();
                    delMediumFile.delete();
                    delSmallFile.delete();
                    if (delHDFile.exists()) {
                        delHDFile.delete();
                    }
                    // File.delete removes a directory only when it is empty, so any other file
                    // left in the folder keeps it.
                    delFolder.delete();

                }
            }
        } catch (Exception e) {
            logger.error(e);
        }
    }

    /**
     * Returns CONTENTS_HOME with separators normalized plus contents_home. The value is computed
     * on first use and then served from the cache, so later configuration changes are not seen. A
     * ConfigException on the first lookup leaves the cache blank, and the next call tries again.
     */
    public static String getContentsHome() throws ConfigException {
        if (StringUtils.isBlank(contentsHome)) {
            StringBuilder sb = new StringBuilder();
            sb.append(CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar));
            sb.append(File.separatorChar);
            sb.append("contents_home");
            contentsHome = sb.toString();
        }
        return contentsHome;
    }

    /**
     * Same caching as getContentsHome, for THUMBNAIL_HOME with no subfolder appended.
     */
    public static String getThumbnailHome() throws ConfigException {
        if (StringUtils.isBlank(thumbnailHome)) {
            StringBuilder sb = new StringBuilder();
            sb.append(CommonConfig.get("THUMBNAIL_HOME").replace('/', File.separatorChar));
            thumbnailHome = sb.toString();
        }
        return thumbnailHome;
    }

    /**
     * True when setContentModifiedDate reports at least one changed row.
     */
    public static boolean updateLastModifiedDate(String contentId) throws SQLException, ConfigException {
        ContentInfo contentInfo = ContentInfoImpl.getInstance();
        return contentInfo.setContentModifiedDate(contentId) > 0;
    }

    /**
     * Writes the ADS settings map as JSON to adsConfig.json in a new id directory under the
     * content root and returns a stored file record for it. If an identical file with the same
     * name, size and hash is already stored, that record is returned and the new directory
     * deleted. Otherwise a JSON-typed record is added through addFile. Null input, a configuration
     * error or any write or storage failure returns null; write and storage failures delete the
     * new directory first.
     */
    public static ContentFile createAdsContentConfigFile(Map adsContentConfigData) {

        if (adsContentConfigData == null) {
            return null;
        }

        String CONTENTS_HOME = null;
        try {
            CONTENTS_HOME = getContentsHome();
        } catch (ConfigException e) {
            return null;
        }

        // Creates the content root if it is missing, one level only, before the id directory is
        // created beneath it.
        File cmsHome = SecurityUtils.getSafeFile(CONTENTS_HOME);
        if (!cmsHome.exists()) {
            cmsHome.mkdir();
        }

        File adsConfigFile = null;
        String adsConfigFileId = UUID.randomUUID().toString().toUpperCase();
        String adsConfigFileName = "adsConfig.json";
        String adsConfigFilePath = SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separator + adsConfigFileId + File.separator + adsConfigFileName, null);
        adsConfigFile = new File(adsConfigFilePath);
        adsConfigFile.getParentFile().mkdir();

        JSONObject adsContentConfigJson = new JSONObject(adsContentConfigData);

        // FileWriter in non-append mode creates or truncates the file when opened, so the exists
        // check inside the block finds it already present. try-with-resources closes the writer on
        // every path.
        try (FileWriter writer = new FileWriter(adsConfigFile, false)) {
            if (!adsConfigFile.exists()) {
                adsConfigFile.createNewFile();
            }
            writer.write(adsContentConfigJson.toString());
            writer.flush();
        } catch (Exception e) {
            logger.error(e);
            try {
                delete(CONTENTS_HOME + File.separator + adsConfigFileId + File.separator);
            } catch (Exception e2) {
                logger.error(e2);
            }
            return null;
        }

        ContentInfo contentDao = ContentInfoImpl.getInstance();

        ContentFile adsContentConfigFile = null;
        try {
            Long fileSize = SecurityUtils.getSafeFile(adsConfigFilePath).length();
            String fileHash = FileUtils.getHash(adsConfigFile);
            // Dedup uses FileUtils.getHash rather than this class's getHash, for both the lookup
            // and the stored record.
            if (contentDao.numberOfExistingFileByHash(adsConfigFileName, fileSize, fileHash) > 0) {
                String fileId = contentDao.getFileIDByHash(adsConfigFileName, fileSize, fileHash);
                adsContentConfigFile = contentDao.getFileInfo(fileId);

                try {
                    // Reusing the stored record makes the fresh copy redundant, so its id
                    // directory is deleted. A failure to delete is only logged, and the existing
                    // record is still returned.
                    delete(CONTENTS_HOME + File.separator + adsConfigFileId + File.separator);
                } catch (Exception e) {
                    logger.error(e);
                }
                return adsContentConfigFile;
            } else {
                try {
                    adsContentConfigFile = new ContentFile();
                    adsContentConfigFile.setIs_streaming("N");
                    // file_type is set to MAIN here and overwritten with JSON below, so the stored
                    // record is typed JSON.
                    adsContentConfigFile.setFile_type("MAIN");

                    adsContentConfigFile.setFile_id(adsConfigFileId);
                    adsContentConfigFile.setFile_path(adsConfigFile.getParentFile().getPath());
                    // The creator is the logged-in user from SecurityUtils.getLoginUserId rather
                    // than a parameter.
                    adsContentConfigFile.setCreator_id(SecurityUtils.getLoginUserId());
                    adsContentConfigFile.setHash_code(FileUtils.getHash(adsConfigFile));
                    adsContentConfigFile.setFile_name(adsConfigFileName);
                    adsContentConfigFile.setFile_type("JSON");
                    adsContentConfigFile.setFile_size(SecurityUtils.getSafeFile(adsConfigFilePath).length());

                    contentDao.addFile(adsContentConfigFile);
                    return adsContentConfigFile;
                } catch (Exception e) {
                    // A failure while storing the record removes the written file's directory and
                    // falls through to the final return null.
                    try {
                        delete(CONTENTS_HOME + File.separator + adsConfigFileId + File.separator);
                    } catch (Exception e2) {
                        logger.error(e2);
                    }
                }
            }
        } catch (Exception e) {
            try {
                delete(CONTENTS_HOME + File.separator + adsConfigFileId + File.separator);
            } catch (Exception e2) {
                logger.error(e2);
            }
        }

        // Reached only after a failure in the storage step; both success paths return earlier.
        return null;
    }

}
