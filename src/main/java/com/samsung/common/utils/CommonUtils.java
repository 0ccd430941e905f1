/*
 * Gathers static helpers used across the server: string, number and address checks; numeric
 * settings read through CommonConfig with fallbacks; Quartz job and trigger building and control
 * on the scheduler returned by ScheduleManager; zip, copy and delete helpers for files; playlist
 * content durations; device-type lists derived from the CommonDataConstants priority arrays; a
 * license gate; organization checks for content, playlists and programs; and object or JSON
 * conversion to maps. The only shared state is the logger. The members are otherwise independent,
 * except that getContentDuration relies on two private helpers, the device-type methods rely on
 * findIndex, and the config readers rely on isInteger and isLong.
 */
package com.samsung.common.utils;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.constants.ContentConstants;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceDao;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.setup.dao.SlmLicenseDao;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseEntity;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.scheduler.ScheduleManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

import org.apache.commons.lang3.StringUtils;
import org.apache.ftpserver.db.DownloadInfo;
import org.apache.ftpserver.db.DownloadInfoImpl;
import org.apache.logging.log4j.Logger;
import org.json.JSONObject;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleScheduleBuilder;
import org.quartz.SimpleTrigger;
import org.quartz.TriggerBuilder;

public class CommonUtils {
    /**
     * Shared by every catch block below that logs and swallows an exception, each time with an
     * empty message and the stack trace.
     */
    static Logger logger = LoggingManagerV2.getLogger(CommonUtils.class);

    /**
     * Case-insensitive membership test that returns at the first match, so ("premium",
     * {"PREMIUM"}) gives true. Null array elements never match, and an empty array gives false.
     */
    public static boolean isUsable(String productType, String[] array) {
        boolean result = false;

        for (int i = 0; i < array.length; i++) {
            if (productType.equalsIgnoreCase(array[i])) {
                return true;
            }
        }

        return result;
    }

    /**
     * Check null param
     *
     * @param parameter
     * @return boolean
     */
    public static boolean checkNull(String parameter) {
        // Despite its name, this returns true only when the parameter holds a real value: not
        // null, not empty, and not the text "null" in any letter case, so "NULL" gives false while
        // " " gives true.
        boolean result = false;

        if (parameter != null && !parameter.equalsIgnoreCase("")
                && !parameter.equalsIgnoreCase("null")) {
            result = true;
        }
        return result;
    }

    public static void deleteScheduleJob(String programId) {
        // The program id is used as the Quartz job name inside the fixed "ScheduleJobGroup" group.
        deleteJob(programId, "ScheduleJobGroup");
    }

    public static boolean deleteJob(String jobName, String jobGroupName) {
        Scheduler scheduler = ScheduleManager.getSchedulerInstance();
        boolean result = false;
        JobKey jobKey = JobKey.jobKey(jobName, jobGroupName);
        try {
            // Quartz returns false when no job has this key; a SchedulerException is logged and
            // also leaves false.
            result = scheduler.deleteJob(jobKey);
        } catch (SchedulerException e) {
            logger.error("", e);
        }
        return result;
    }

    public static boolean isValidMACAddress(String device_id) {
        // xx:xx:xx:xx:xx:xx 방식
        Pattern p = Pattern.compile("^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$");
        Matcher m = p.matcher(device_id);
        return m.find();
    }

    public static boolean pauseJob(String jobName, String jobGroupName) {
        Scheduler scheduler = ScheduleManager.getSchedulerInstance();
        // Starts as true and turns false only when the scheduler throws.
        boolean result = true;
        JobKey jobKey = JobKey.jobKey(jobName, jobGroupName);
        try {
            scheduler.pauseJob(jobKey);
        } catch (SchedulerException e) {
            result = false;
            logger.error("", e);
        }
        return result;
    }

    public static boolean resumeJob(String jobName, String jobGroupName) {
        Scheduler scheduler = ScheduleManager.getSchedulerInstance();
        // Same contract as pauseJob: only a SchedulerException yields false.
        boolean result = true;
        JobKey jobKey = JobKey.jobKey(jobName, jobGroupName);
        try {
            scheduler.resumeJob(jobKey);
        } catch (SchedulerException e) {
            result = false;
            logger.error("", e);
        }
        return result;
    }

    public static JobDetail getJobDetail(String jobName, String jobGroupName, Class jobClass) {
        JobKey jobKey = JobKey.jobKey(jobName, jobGroupName);
        // Only builds the detail; nothing here adds it to the scheduler, so the caller must
        // schedule it together with a trigger.
        JobDetail jobdetail = JobBuilder.newJob(jobClass).withIdentity(jobKey).build();
        return jobdetail;
    }

    public static SimpleTrigger getSimpleTrigger(
            String jobName, String jobGroupName, Date start_time, long intervalInSeconds) {
        // Despite the parameter name, the value goes to withIntervalInMilliseconds, so 60000 means
        // one minute. The trigger repeats with no end until it is removed.
        SimpleTrigger trigger = TriggerBuilder.newTrigger()
                .withIdentity(jobName, jobGroupName).startAt(start_time).
                withSchedule(SimpleScheduleBuilder.simpleSchedule().
                        withIntervalInMilliseconds((int) intervalInSeconds).repeatForever()).build();

        return trigger;
    }

    public static SimpleTrigger getSimpleTrigger(String jobName, String jobGroupName, Date startTime, Date endTime, int repeatCount
            , long repeatInterval) {
        // The interval arrives in milliseconds and is cut to whole seconds by integer division, so
        // 90500 becomes 90. With a repeat count n the trigger fires up to n + 1 times, and endAt
        // can stop it earlier.
        SimpleTrigger trigger = TriggerBuilder.newTrigger().withIdentity(jobName, jobGroupName)
                .startAt(startTime).endAt(endTime)
                .withSchedule(SimpleScheduleBuilder.simpleSchedule()
                        .withRepeatCount(repeatCount)
                        .withIntervalInSeconds((int) (repeatInterval / 1000))).build();

        return trigger;
    }

    public static SimpleTrigger getSimpleTrigger(String jobName, String jobGroupName, Date startTime, Date endTime
            , long intervalInSeconds) {
        // The interval is read as milliseconds, as in the first overload, but firing stops at
        // endTime.
        SimpleTrigger trigger = TriggerBuilder.newTrigger().withIdentity(jobName, jobGroupName)
                .startAt(startTime).endAt(endTime)
                .withSchedule(SimpleScheduleBuilder.simpleSchedule()
                        .withIntervalInMilliseconds((int) intervalInSeconds).repeatForever()
                ).build();

        return trigger;
    }

    public static boolean isAuthenticateDevice(String deviceId, String password) throws SQLException {
        boolean result = false;

        // Delegates to the DownloadInfo singleton, and SQLException propagates to the caller.
        DownloadInfo dao = DownloadInfoImpl.getInstance();
        result = dao.isAuthenticateDevice(deviceId, password);

        return result;
    }

    /**
     * Counts every char above '\200' (octal, i.e. 128) as two units and the others as one. It cuts
     * just before the char that pushes the total past len and appends ".." without counting it.
     * Example: {'a','b','가'} with len 3 gives 1, 2, then 4 > 3, so the result is "ab..".
     */
    public static String cutLen(char[] str, int len) {
        int l = 0;
        for (int i = 0; i < str.length; i++) {
            l += str[i] > '\200' ? 2 : 1;  // 한글 2byte로 처리
            if (l > len) {
                return String.copyValueOf(str, 0, i) + "..";
            }
        }

        return String.copyValueOf(str);
    }

    /**
     * Range check before narrowing: 2147483648L throws, while -5L returns -5.
     */
    public static int safeLongToInt(long l) {
        if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE) {
            throw new IllegalArgumentException
                    (l + " cannot be cast to int without changing its value.");
        }
        return (int) l;
    }

    public static void addToZipFile(String fileName, ZipOutputStream zos) throws FileNotFoundException, IOException {
        // A blank path puts the entry at the archive root under the file's base name.
        addToZipFile(fileName, "", zos);
    }

    public static void addToZipFile(String fileName, String path, ZipOutputStream zos) throws FileNotFoundException, IOException {
        // The name is first passed through SecurityUtils.directoryTraversalChecker, and its return
        // value is what gets opened.
        fileName = SecurityUtils.directoryTraversalChecker(fileName, null);
        File file = new File(fileName);
        byte[] buffer = new byte[1024];
        // The stream is opened outside the try, so a missing file throws FileNotFoundException to
        // the caller before any entry is started.
        FileInputStream fis = new FileInputStream(file);

        try {
            // Only the base name is kept, optionally prefixed by path and the platform separator;
            // for example, path "logs" and file "/tmp/a.txt" give "logs/a.txt" on Unix.
            if (StringUtils.isBlank(path)) {
                zos.putNextEntry(new ZipEntry(file.getName()));
            } else {
                zos.putNextEntry(new ZipEntry(path + File.separator + file.getName()));
            }

            int length;
            // Copies through a 1 KB buffer until read reports no more bytes.
            while ((length = fis.read(buffer)) > 0) {
                zos.write(buffer, 0, length);
            }
        } catch (ZipException zipex) {
            logger.error("", zipex);
        } catch (Exception e) {
            logger.error("", e);
        } finally {
            try {
                // Closing the entry in finally lets the next addToZipFile call start a fresh entry
                // even after an error; zos itself stays open and belongs to the caller.
                zos.closeEntry();
            } catch (Exception ex) {
                logger.error("", ex);
            }

            try {
                fis.close();
            } catch (Exception ex) {
                logger.error("", ex);
            }
        }
    }

    /**
     * Copies one byte per read and write call; the output file is created or overwritten. IO
     * errors are logged, not thrown.
     */
    public static void fileCopy(String inFileName, String outFileName) {
        FileInputStream fis = null;     //FileInputStream
        FileOutputStream fos = null;   //FileOutputStream

        try {
            fis = new FileInputStream(inFileName);
            fos = new FileOutputStream(outFileName);

            int data = 0;
            while ((data = fis.read()) != -1) {
                fos.write(data);
            }
        } catch (IOException e) {
            logger.error("", e);
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ioe) {
                logger.error("", ioe);
            }
        }
    }

    /**
     * Deletes depth-first and returns only the outcome of deleting filePath itself. Inner failures
     * are not returned directly, but they leave the directory non-empty, so the final delete gives
     * false. The argument must be a directory: for a plain file, listFiles gives null and the
     * method returns false without deleting it. A path that does not exist skips the loop, and its
     * delete gives false.
     */
    public static boolean deleteDirectoryRecursive(File filePath) {
        if (filePath == null) return false;

        if (filePath.exists()) {
            File[] files = filePath.listFiles();
            if (files == null) return false;
            for (int i = 0; i < files.length; i++) {
                if (files[i] == null) return false;
                if (files[i].isDirectory()) {
                    deleteDirectoryRecursive(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        return filePath.delete();
    }

    /**
     * Picks the duration in order of precedence. When the content has a usable play time, only
     * PREMIUM parses that play time; other products get 0. Otherwise it tries, in turn, the
     * effect-list entry for beforeOrder, the playlist item with the same content id and order, and
     * finally the content's stored duration, with a device default when that is 0 under PREMIUM.
     */
    public static Long getContentDuration(Content content, int beforeOrder, String selEffectList,
                                          List<PlaylistContent> contentList,
                                          String productType, String deviceType) {
        Long content_duration = new Long(0);
        // A null content, or a play time that is null, "-" or empty, all count as having no fixed
        // play time.
        if (content == null || content.getPlay_time() == null || content.getPlay_time().equals("-") || content.getPlay_time().equals("")) {
            Map<String, String> contentDurationMap = getContentDurationByEffectList(selEffectList);

            // Keys are order numbers as strings, so beforeOrder 3 looks up "3". A non-numeric
            // stored value makes Long.valueOf throw NumberFormatException.
            if (contentDurationMap.containsKey(beforeOrder + "")) {
                content_duration = Long.valueOf(contentDurationMap.get(beforeOrder + ""));
                return content_duration;
            }
            if (contentList != null) {
                for (PlaylistContent playlistContent : contentList) {
                    // Both the id (ignoring case) and the order must match, so the same content
                    // placed twice in a playlist is told apart by its position.
                    if (content != null && playlistContent.getContent_id().equalsIgnoreCase(content.getContent_id())
                            && playlistContent.getContent_order() == beforeOrder) {
                        content_duration = playlistContent.getContent_duration();
                        return content_duration;
                    }
                }
            }

            // A null content passes 0, which lets the device default apply under PREMIUM.
            content_duration = getDefaultContentDuration(productType, deviceType,
                    content == null ? Long.valueOf(0) : content.getContent_duration());
        } else if (productType.equalsIgnoreCase("PREMIUM")) {
            // productType must be non-null here, or equalsIgnoreCase throws.
            content_duration = ContentUtils.getPlayTimeStr(content.getPlay_time());
        }

        return content_duration;
    }

    private static Long getDefaultContentDuration(String productType, String deviceType, Long contentDuration) {
        // The Long is unboxed for the comparison, so a null duration throws NullPointerException.
        // Non-PREMIUM products keep a stored 0.
        if (contentDuration == 0 && CommonUtils.isUsable(productType, new String[]{"PREMIUM"})) {

            // iPLAYER gets CONTENT_DURATION; every other device type, listed or not, gets
            // LITE_CONTENT_DURATION.
            if (deviceType.equalsIgnoreCase("iPLAYER")) {
                contentDuration = ContentConstants.CONTENT_DURATION;
            } else if (deviceType.equalsIgnoreCase("SPLAYER")) {
                contentDuration = ContentConstants.LITE_CONTENT_DURATION;
            } else if (deviceType.equalsIgnoreCase("S2PLAYER")) {
                contentDuration = ContentConstants.LITE_CONTENT_DURATION;
            } else if (deviceType.equalsIgnoreCase("S3PLAYER")) {
                contentDuration = ContentConstants.LITE_CONTENT_DURATION;
            } else {
                contentDuration = ContentConstants.LITE_CONTENT_DURATION;
            }
        }
        return contentDuration;
    }

    private static Map<String, String> getContentDurationByEffectList(String effectList) {
        Map<String, String> map = new HashMap();

        if (effectList != null && !effectList.equalsIgnoreCase("")) {
            // The list is comma-separated items, each made of fields split on "↑". Field 8 becomes
            // the key (the order) and field 7 the value (the duration): an item whose fields 7 and
            // 8 are "30" and "2" maps "2" to "30". An item with fewer than nine fields throws
            // ArrayIndexOutOfBoundsException.
            String arrEffectList[] = effectList.split(",");
            for (String effect : arrEffectList) {
                String arrEffectItem[] = effect.split("↑");
                map.put(arrEffectItem[8], arrEffectItem[7]);
            }
        }

        return map;
    }


    /**
     * deviceType, device_type_version 입력으로 minimum Priority값 가져오기.
     *
     * @param deviceType
     * @param deviceTypeVersion
     * @return
     * @throws SQLException
     */
    public static Long getMinPriorityByDeviceinfo(String deviceType, String deviceTypeVersion) throws SQLException {
        // A new DeviceDao per call; the lookup itself happens entirely in the DAO, and
        // SQLException propagates.
        DeviceDao deviceDao = new DeviceDao();
        Long priority = deviceDao.getMinPrioritybyDeviceType(deviceType, deviceTypeVersion);
        return priority;
    }

    /**
     * Returns the position of the first equal element. A value that is not found also gives 0, the
     * same as a match at position 0, so callers cannot tell the two apart. Example: "X" in
     * {"A","B"} ends the loop with index 2 >= 2 and returns 0. A null arg never matches, but a
     * null element throws.
     */
    private static int findIndex(String arg, String[] array) {
        int index = 0;

        for (String element : array) {
            if (element.equals(arg)) {
                return index;
            }
            index += 1;

        }
        if (index >= array.length) {
            return 0;
        }
        return index;
    }

    /**
     * Parses arg again on every pass and compares float values, so a non-numeric arg throws
     * NumberFormatException and a null element throws on unboxing. A value that is not found gives
     * 0.
     */
    private static int findIndex(String arg, Float[] array) {
        int index = 0;

        for (Float element : array) {
            if (Float.parseFloat(arg) == element) {
                return index;
            }
            index += 1;

        }
        if (index >= array.length) {
            return 0;
        }
        return index;
    }

    /**
     * 디바이스 필터 리스트가 입력으로 들어왔을 때 해당 리스트에서 가장 높은 우선순위(WPLAYER,SPLAYER,TIZENPLAYER)를 가진 deviceType이 지원하는 Device Type 리스트를 반환.
     *
     * @param deviceFilterList
     * @return String[]
     */
    public static String[] getAllSupportDeviceListByDeviceFilterList(String[] deviceFilterList) {
        // WPLAYER and APLAYER are copied straight to the result, in input order and with
        // duplicates kept. Every other type adds the suffix of the priority array that starts at
        // the smallest index found. Example: with priority array P of length 5, {"WPLAYER", P[2]}
        // gives ["WPLAYER", P[2], P[3], P[4]]. An unknown type maps to index 0 through findIndex
        // and adds the whole array.
        List<String> resultList = new ArrayList<String>();
        int maxLength = CommonDataConstants.ALL_CONTENT_DEVICE_TYPE_PRIORITY_ARRAY.length;
        // Starting at the array length means no ranked type has been seen yet; a list holding only
        // WPLAYER or APLAYER therefore adds no suffix.
        int minPriority = maxLength;
        int tPriority = 0;

        // input deviceFilterList에서 가장 우선순위가 높은(숫자가 작은) 값의 index찾기.
        if (deviceFilterList != null) {
            for (int i = 0; i < deviceFilterList.length; i++) {
                if (deviceFilterList[i].equals("WPLAYER")) {
                    resultList.add("WPLAYER");
                    continue;
                }
                if (deviceFilterList[i].equals("APLAYER")) {
                    resultList.add("APLAYER");
                    continue;
                }
                tPriority = findIndex(deviceFilterList[i], CommonDataConstants.ALL_CONTENT_DEVICE_TYPE_PRIORITY_ARRAY);
                if (tPriority < minPriority) {
                    minPriority = tPriority;
                }
            } // END for
        }

        // Null or empty input leaves the sentinel untouched and gives an empty array.
        if (minPriority < maxLength) {
            for (int i = minPriority; i < maxLength; i++) {
                resultList.add(CommonDataConstants.ALL_CONTENT_DEVICE_TYPE_PRIORITY_ARRAY[i]);
            }
        }
        return resultList.toArray(new String[resultList.size()]);
    }


    /**
     * 두개의 DeviceFilterList가 입력으로 들어왔을 때 두개의 리스트에서 가장 높은 우선순위(WPLAYER,SPLAYER,TIZENPLAYER)를 가진 deviceType들의 교집합 리스트 반환.
     *
     * @param deviceFilterList1
     * @param deviceFilterList2
     * @return String[]
     */
    public static String[] getIntersectionDeviceType(String[] deviceFilterList1, String[] deviceFilterList2) {
        // Unlike the method above, each list keeps its largest ranked index, and the result is the
        // prefix of the priority array up to the smaller of the two maxima. WPLAYER and APLAYER
        // are added separately when their counts show presence in both lists.
        List<String> resultList = new ArrayList<String>();
        int wPlayerCount = 0;
        int aPlayerCount = 0;
        // One slot per input list; -1 means that no ranked type was found in that list.
        int[] minPriority = new int[2];

        minPriority[0] = -1;
        minPriority[1] = -1;
        String[] deviceFilterList;
        // Set when a list is null. The other list then decides alone, so a single WPLAYER or
        // APLAYER occurrence is enough.
        boolean init = false;

        for (int a = 0; a < 2; a++) {
            int tPriority = 0;

            if (a == 0) {
                deviceFilterList = deviceFilterList1;
            } else {
                deviceFilterList = deviceFilterList2;
            }

            // 각 deviceFilterList에서 가장 큰 우선순위 index찾기.
            if (deviceFilterList != null && deviceFilterList.length > 0) {
                for (int i = 0; i < deviceFilterList.length; i++) {
                    if (deviceFilterList[i].equals("WPLAYER")) {
                        wPlayerCount += 1;
                        continue;
                    }
                    if (deviceFilterList[i].equals("APLAYER")) {
                        aPlayerCount += 1;
                        continue;
                    }
                    tPriority = findIndex(deviceFilterList[i], CommonDataConstants.ALL_CONTENT_DEVICE_TYPE_PRIORITY_ARRAY);
                    // Keeps the highest index, so {P[1], P[3]} records 3.
                    if (tPriority > minPriority[a]) {
                        minPriority[a] = tPriority;
                    }
                } // END for
            } else {
                // A non-null but empty list ends the method at once with an empty result, whatever
                // the other list holds.
                if (deviceFilterList != null) {
                    String[] emptyArr = new String[0];
                    return emptyArr;
                }
                init = true;
                // For a == 0 this copies minPriority[1], which is still -1 at that point, so it is
                // copied again once the second list has been read. For a == 1 it copies the first
                // list's result.
                minPriority[a] = a == 0 ? minPriority[1] : minPriority[0];

            }

        }
        // Needed because list 1's copy was taken before list 2 had been read.
        if (deviceFilterList1 == null) {
            minPriority[0] = minPriority[1];
        }
        // Example: maxima 3 and 1 give index 1, so only P[0] and P[1] are added. When both lists
        // are null, index stays -1 and nothing is added.
        int index = minPriority[0] < minPriority[1] ? minPriority[0] : minPriority[1];

        for (int i = 0; i <= index; i++) {
            resultList.add(CommonDataConstants.ALL_CONTENT_DEVICE_TYPE_PRIORITY_ARRAY[i]);
        }

        // The counts cover occurrences in both lists, so 2 normally means that each list named
        // WPLAYER once.
        if ((!init && wPlayerCount == 2) || (init && wPlayerCount == 1)) {
            resultList.add("WPLAYER");
        }
        if ((!init && aPlayerCount == 2) || (init && aPlayerCount == 1)) {
            resultList.add("APLAYER");
        }


        return resultList.toArray(new String[resultList.size()]);
    }


    /**
     * Only SPLAYER is mapped: the version's position in the version array picks the entry at the
     * same position in the SOC array. A version that is not found takes position 0, and an array
     * length mismatch leaves the type unchanged. Other types are returned as given, and a null
     * deviceType throws.
     */
    public static String convertDeviceTypeAndVerisonToDeviceType(String deviceType, String deviceTypeVersion) {
        String result = null;

        if (deviceType.equals("SPLAYER")) {
            int arrLength = CommonDataConstants.ALL_DEVICE_TYPE_VERSION_ARRAY.length;
            if (arrLength == CommonDataConstants.ALL_DEVICE_TYPE_SOC_ARRAY.length) {
                int index = findIndex(deviceTypeVersion, CommonDataConstants.ALL_DEVICE_TYPE_VERSION_ARRAY);
                result = CommonDataConstants.ALL_DEVICE_TYPE_SOC_ARRAY[index];
            }
        }

        if (result == null)
            return deviceType;

        return result;
    }

    /**
     * Accepts an optional sign and digits within int range: "+12" and "-7" give true, while " 7"
     * and "2147483648" give false.
     */
    public static boolean isInteger(String s) {
        try {
            Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return false;
        } catch (NullPointerException e) {
            return false;
        }
        // only got here if we didn't return false
        return true;
    }

    /**
     * Same rules as isInteger but with long range, so "2147483648" gives true.
     */
    public static boolean isLong(String s) {
        try {
            Long.parseLong(s);
        } catch (NumberFormatException e) {
            return false;
        } catch (NullPointerException e) {
            return false;
        }
        // only got here if we didn't return false
        return true;
    }

    /**
     * A missing key, a ConfigException, an empty value or a non-integer value all fall back to
     * defaultValue. Negative numbers are returned as written.
     */
    public static int getConfigNumber(String configKey, int defaultValue) {
        String str = null;

        try {
            str = CommonConfig.get(configKey);
        } catch (ConfigException e) {
            return defaultValue;
        }

        if (str == null || str.isEmpty())
            return defaultValue;

        if (isInteger(str)) {
            return Integer.valueOf(str);
        }

        return defaultValue;
    }

    /**
     * Clamps the setting: a value of zero or below, or a non-numeric one, gives defaultValue, and
     * values above maxValue give maxValue. With default 10 and max 100: "0" gives 10, "250" gives
     * 100, "abc" gives 10, "42" gives 42.
     */
    public static long getConfigLongNumber(String configKey, long defaultValue, long maxValue) {
        String str = null;

        try {
            str = CommonConfig.get(configKey);
        } catch (ConfigException e) {
            return defaultValue;
        }

        if (str == null || str.isEmpty())
            return defaultValue;

        if (isLong(str)) {
            long number = Long.valueOf(str);

            if (number <= 0)
                return defaultValue;
            if (number > maxValue)
                return maxValue;
            return number;
        }

        return defaultValue;
    }

    /**
     * Check Available licence
     *
     * @param menu
     * @return boolean
     */
    public static boolean checkAvailable(String menu) {
        // Reads only the first page of 20 licenses, newest reg_date first, which is enough to tell
        // none, one or several.
        int startIndex = 1;
        int results = 20;
        List<SlmLicenseEntity> list = new ArrayList<SlmLicenseEntity>();
        SlmLicenseDao licenseDao = new SlmLicenseDao();

        Map condition = new HashMap();
        condition.put("sort", "reg_date");
        condition.put("order", "desc");

        try {
            PagedListInfo<SlmLicenseEntity> listInfo = licenseDao.getLicenseList(startIndex, results, condition);
            list = listInfo.getPagedResultList();

            if (list != null && list.size() > 0) {
                // Several licenses allow every menu. A single license with product code "01064A"
                // denies the schedule, content, playlist and ruleset menus and allows the rest;
                // any other single license allows everything.
                if (list.size() == 1) {
                    SlmLicenseEntity info = list.get(0);
                    if (info.getProduct_code().equals("01064A")) {
                        if (("schedule").equals(menu) || ("content").equals(menu) || ("playlist").equals(menu) || ("ruleset").equals(menu)) {
                            return false;
                        } else {
                            return true;
                        }
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }

            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static int checkInt(String value, int defaultValue) {
        int result = defaultValue;

        // Only unsigned digit strings are parsed, so "-5" and "" give the default. Digits beyond
        // int range, such as "99999999999", make parseInt throw NumberFormatException.
        if (value != null && Pattern.matches("^[0-9]+$", value)) // 숫자 여부 검사 성공
        {
            result = Integer.parseInt(value);
        }

        return result;
    }

    public static boolean isNotEmpty(String param) {
        boolean result = false;

        // True for any non-null, non-empty value; unlike checkNull, the text "null" and whitespace
        // both pass.
        if (param != null && !param.equalsIgnoreCase("") && !param.isEmpty()) {
            result = true;
        }

        return result;
    }

    public static boolean isIncludeSpecialChar(String str) {
        // True when any char is not an ASCII letter, a digit or '.'. An empty string gives false,
        // and null makes Pattern.matches throw.
        String pattern = "^[a-zA-Z0-9.]*$";
        boolean result = (false == Pattern.matches(pattern, str));
        return result;
    }

    public static boolean isContainingInvalidCharacters(String str) {
        // Like isIncludeSpecialChar, but '_' and '-' are also allowed: "a_b" gives false and "a b"
        // gives true.
        String pattern = "^[a-zA-Z0-9._-]*$";
        boolean result = (false == Pattern.matches(pattern, str));
        return result;
    }

    /**
     * The user may manage the content when the user id is "admin" or when the group id found from
     * the user's organization name equals the content's organization id. Content found in neither
     * lookup gives false, even for admin.
     */
    public static boolean isManageableContentByUser(User user, String contentId) throws Exception {
        boolean result = false;

        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        ContentInfo contentInfo = ContentInfoImpl.getInstance();

        String userId = user.getUser_id();
        String userOrgName = user.getOrganization();
        long userOrgId = userGroupInfo.getOrgGroupIdByName(userOrgName);

        Content content = contentInfo.getContentActiveVerInfo(contentId);

        if (content == null) {
            // Fallback lookup when there is no active version for this id.
            content = contentInfo.getTLFDInfo(contentId);
        }

        if (content != null) {
            long contentOrgId = content.getOrganization_id();

            if ("admin".equals(userId) || (userOrgId == contentOrgId)) {
                result = true;
            }
        }


        return result;
    }

    /**
     * Same rule as for content, but with the playlist's organization id and no fallback lookup.
     */
    public static boolean isManageablePlaylistByUser(User user, String playlistId) throws Exception {
        boolean result = false;

        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();

        String userId = user.getUser_id();
        String userOrgName = user.getOrganization();
        long userOrgId = userGroupInfo.getOrgGroupIdByName(userOrgName);

        Playlist playlist = playlistInfo.getPlaylistActiveVerInfo(playlistId);
        long playlistOrgId = playlist.getOrganization_id();

        if ("admin".equals(userId) || (userOrgId == playlistOrgId)) {
            result = true;
        }

        return result;
    }

    /**
     * Same rule, but it compares the user's organization group id with the program's
     * program_group_id.
     */
    public static boolean isManageableProgramByUser(User user, String programId) throws Exception {
        boolean result = false;

        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();

        String userId = user.getUser_id();
        String userOrgName = user.getOrganization();
        long userOrgId = userGroupInfo.getOrgGroupIdByName(userOrgName);

        ProgramEntity program = scheduleInfo.getProgram(programId);
        long programOrgId = program.getProgram_group_id();

        if ("admin".equals(userId) || (userOrgId == programOrgId)) {
            result = true;
        }

        return result;
    }

    /**
     * Maps each field name to its value, using only the fields declared on the runtime class
     * itself, not inherited ones, and including private and static fields; primitive values are
     * boxed. A null obj throws NullPointerException, while a reflection failure is logged and
     * gives null.
     */
    public static Map ConverObjectToMap(Object obj) {
        Map resultMap;
        Field[] fields;
        try {
            fields = obj.getClass().getDeclaredFields();
            resultMap = new HashMap();
            for (int i = 0; i <= fields.length - 1; i++) {
                fields[i].setAccessible(true);
                resultMap.put(fields[i].getName(), fields[i].get(obj));
            }

            return resultMap;
        } catch (IllegalArgumentException e) {
            logger.error("", e);
        } catch (IllegalAccessException e) {
            logger.error("", e);
        }
        return null;
    }

    /**
     * Reads only the top-level keys, each through getString. Text that is not a JSON object makes
     * the JSONObject constructor throw JSONException.
     */
    public static Map<String, String> convertJsonToMap(String body) {
        Map<String, String> map = new HashMap<String, String>();
        JSONObject jObject = new JSONObject(body);

        Iterator<?> keys = jObject.keys();

        while (keys.hasNext()) {
            String key = (String) keys.next();
            String value = jObject.getString(key);
            map.put(key, value);
        }

        return map;
    }
}
