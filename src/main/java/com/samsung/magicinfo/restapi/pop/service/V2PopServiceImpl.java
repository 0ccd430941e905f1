package com.samsung.magicinfo.restapi.pop.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.pop.model.V2MISDateTimeResource;
import com.samsung.magicinfo.restapi.pop.model.V2PopZipFileResource;

import java.io.File;
import java.io.FilenameFilter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service Implement for POP API v2.0
 *
 */
@Service("V2PopService")
@Transactional
public class V2PopServiceImpl implements V2PopService
{

    /* ***************************************
     *  Constant Values
     * ***************************************
     */

    /** For Log Message */
    private Logger logger = LoggingManagerV2.getLogger(V2PopServiceImpl.class);

    /**
     * 파일 최종 수정 일시 반환 포맷
     */
    private static final String RET_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /*
     ****************************************
     *  Override Method
     *****************************************
     */

    @Override
    public List<V2PopZipFileResource> getPopZipFiles(String datetimeString)
            throws Exception {

        /** ***************************************************************************** */
        /**  Pre-Process                                                                */
        /** ***************************************************************************** */
        String targetDateTime = Optional.ofNullable(datetimeString)
                .orElse(getCurrentDatetimeString());

        // The directory is read again on every call, so configuration changes apply without a
        // restart.
        String popBackupPath = getPopBackupPath();
        File dir = new File(popBackupPath);

        // 해당 path 유효성 확인
        if (!dir.isDirectory()) {
            // A missing or non-directory backup path is reported as a configuration error, not as
            // an empty list.
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CONFIGERROR);
        }

        /** ***************************************************************************** */
        /**  Main-Process                                                               */
        /** ***************************************************************************** */
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

        // zip 확장자명을 가진 파일명으로 필터링된 string array를 받아온다.
        String[] fileNames = dir.list(new FilenameFilter() {
            // Accepts names such as "20171027_001.zip": eight digits, an underscore, three digits,
            // then the zip suffix.
            private Pattern pattern = Pattern.compile("(\\d{8}_\\d{3}.zip)");
            @Override
            public boolean accept(File dir, String name) {
                File f = new File(name);
                return !f.isDirectory() && pattern.matcher(f.getName()).matches();
            }
        });

        // 입력받은 datetime의 millisec 구함
        long startDatetimeMillis = getMillis(targetDateTime);

        // 파일명을 기반으로 File 목록 생성
        List<File> files = new ArrayList<>();
        for (String fileName : fileNames) {
            // Each listed name is turned into a full path under the backup directory before the
            // existence check.
            File f = new File(popBackupPath + File.separator + fileName);
            // The file is checked again, because it may have been removed or replaced between the
            // listing and this point.
            if (f.exists() && !f.isDirectory()) {
                files.add(f);
            }
        }

        // files 중에 timestamp가 targetdate보다 최신인 것을 필터링
        List<File> targetFiles = files.stream()
                .filter(f -> f.lastModified() > startDatetimeMillis)
                .collect(Collectors.toList());

        // 조회된 파일명, 파일크기, 최종 수정 일시를 사용자에게 반환함
        DateFormat retFormat = new SimpleDateFormat(RET_DATE_FORMAT);
        // Only files modified strictly after the start time are returned. A file modified at
        // exactly that millisecond is left out. When no datetime is given, the start is the
        // current second.
        return targetFiles.stream().map(
                f -> V2PopZipFileResource.V2PopZipFileResourceBuilder.aV2PopZipFileResource()
                        .fileName(f.getName())
                        .fileSize(f.length())
                        .lastModifiedDate(retFormat.format(f.lastModified()))
                        .build()
        ).collect(Collectors.toList());
    }

    @Override
    public File getPopZipFile(String fileName) throws Exception {

        // 경로 구분자가 포함된 파일명은 backup 디렉터리 밖을 가리킬 수 있으므로 거부
        if (fileName == null || !new File(fileName).getName().equals(fileName)) {
            // A name with any path part, such as "../x.zip" (whose getName() is "x.zip"), is
            // rejected the same way as a missing file. A null name is rejected too.
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, fileName);
        }
        String popBackupPath = getPopBackupPath();
        File zipFile = new File(popBackupPath + File.separator + fileName);
        // Directories and missing files both end in the same not-found error below.
        if (!zipFile.isDirectory() && zipFile.exists()) {
            return zipFile;
        }
        throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, fileName);
    }


    @Override
    public V2MISDateTimeResource getServerDateTime() throws Exception {

        /** Date format (example: 2017-10-27 09:46:31) **/
        final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
        DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
        Calendar currTime = Calendar.getInstance();

        return V2MISDateTimeResource.V2MISDateTimeResourceBuilder.aV2MISDateTimeResource()
                .currentDateTime(dateFormat.format(currTime.getTime()))
                .build();
    }

    /*
    ****************************************
    *  Private Method
    *****************************************
    */

    /**
     *  현재 날짜 정보(yyyyMMddHHmmss)를 문자열로  반환
     * @return current date string
     */
    private String getCurrentDatetimeString()
    {
        // Default format으로 날짜 정보 받음 (yyyyMMddHHmmss)
        return getCurrentDatetimeString("yyyyMMddHHmmss");
    }

    /**
     * 현재 날짜 정보를 지정한 날짜 포맷으로 String으로 받음
     * @param formatString date format string
     * @return current date string
     */
    private String getCurrentDatetimeString(String formatString)
    {
        // A new SimpleDateFormat is built on each call, because instances are not shared safely
        // across threads.
        DateFormat format = new SimpleDateFormat(formatString);
        Calendar cal = Calendar.getInstance();
        return format.format(cal.getTime());
    }

    /**
     * string format 의 날짜의 millisecond 값을 받음
     * @param dateString String format date number (ex: yyyyMMddHHmmss)
     * @return millisec of the parameter date
     */
    private long getMillis(String dateString)
    {
        // Parses in the server's default time zone. For example, "20171027094631" is 2017-10-27
        // 09:46:31 local time.
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        Date d = null;
        try {
            d = df.parse(dateString);
        } catch (ParseException e) {
            // Unparseable input is reported with the configuration error code, not as a bad
            // request.
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CONFIGERROR);
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);

        return c.getTimeInMillis();
    }

    /**
     * POP zip file 경로 정보 반환
     * [UPLOAD_HOME]/[POP_LOG_DIR]/backup
     *
     * @return pop backup path
     */
    private String getPopBackupPath() throws ConfigException {
        String uploadPath = CommonConfig.get("UPLOAD_HOME"); // Upload Path
        String popDirName = CommonConfig.get("POP_LOG_DIR"); // POP zip dir name
        // For example, UPLOAD_HOME "/data" and POP_LOG_DIR "pop" give "/data/pop/backup" on a
        // system that uses "/" as the separator.
        return uploadPath + File.separator + popDirName + File.separator + "backup";
    }
}
