/*
 * Holds the fixed string values that name job types, service options, repeat schedules, job
 * results, target kinds, and job or download status labels. Each one is a public static final
 * String, so callers store or compare the literal text. Nothing here parses or validates a value.
 */
package com.samsung.magicinfo.framework.device.job.constants;

public class JobConstants {
    public static final String JOB_TYPE_UPLOAD = "upload";
    public static final String JOB_TYPE_DOWNLOAD = "download";
    public static final String JOB_TYPE_LOG_DOWNLOAD = "log_download";
    public static final String JOB_TYPE_DELETE = "delete";
    public static final String JOB_TYPE_KILLPROCESS = "killprocess";
    public static final String JOB_TYPE_SERVICE = "service";
    public static final String JOB_TYPE_DESTROY = "destroy";
    public static final String JOB_TYPE_COMMAND = "command";
    public static final String JOB_TYPE_REBOOT = "reboot";
    /**
     * This has the same text as JOB_OPTION_RESTART, so a bare "restart" value cannot tell a job
     * type apart from a service option.
     */
    public static final String JOB_TYPE_RESTART = "restart";
    public static final String JOB_TYPE_NETWORK_MODE = "network_mode";
    public static final String JOB_TYPE_DIAGNOSIS = "diagnosis";

    public static final String JOB_OPTION_START = "start";
    public static final String JOB_OPTION_STOP = "stop";
    public static final String JOB_OPTION_RESTART = "restart";

    public static final String JOB_REPEAT_IMMEDIATELY = "immediately";
    public static final String JOB_REPEAT_ONCE = "once";
    public static final String JOB_REPEAT_DAILY = "daily";
    public static final String JOB_REPEAT_DAY_OF_MONTH = "day_of_month";
    public static final String JOB_REPEAT_DAY_OF_WEEK = "day_of_week";

    /**
     * Results are upper case, while the status labels below use mixed case and spaces (for example
     * "Not Started"), so an equals comparison must match the exact text.
     */
    public static final String JOB_RESULT_SUCCESS = "SUCCESS";
    public static final String JOB_RESULT_FAIL = "FAIL";

    public static final String DEVICE_TYPE_DEVICE = "DEVICE";
    public static final String DEVICE_TYPE_VIDEOWALL = "VIDEOWALL";
    
	/**
	 * The dash is a placeholder that is kept separate from the "Unknown" label.
	 */
	public static final String JOB_STATUS_DEFAULT = "-";
    public static final String JOB_STATUS_UNKNOWN = "Unknown";
    public static final String JOB_DOWNLOAD_STATUS_CANCELED = "Canceled";                    // 취소
    public static final String JOB_DOWNLOAD_STATUS_RESERVATION = "Reservation";
    public static final String JOB_DOWNLOAD_STATUS_NOT_STARTED = "Not Started";
    public static final String JOB_DOWNLOAD_STATUS_CANT_SEND = "Can't Send";                 // 전송 실패
    public static final String JOB_DOWNLOAD_STATUS_DOWNLOADING = "Downloading";              // 파일 전송 진행중
    public static final String JOB_DOWNLOAD_STATUS_DOWNLOAD_FAIL = "Download Fail";          // 파일 다운로드 실패 
    public static final String JOB_DOWNLOAD_STATUS_COMPLETE = "Completed";                // 파일 다운로드 완료
}
