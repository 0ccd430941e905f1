package com.samsung.common.constants;

import java.io.File;

/**
 * System diagnosis information constants definition class.
 *
 */
public class DiagnosisConstants {
	/** 진단도구의 현재 진단 상태 정보. - DB */
	public static final String DIAG_STATUS_RUNNING_FAIL			= "RUNNING FAIL";
	/**
	 * Diagnosis and upload statuses share several strings ("RUNNING FAIL", "TIMEOUT", "SUCCESS",
	 * "FAIL", "CANCEL"), so a stored status alone does not tell which set it came from.
	 */
	public static final String DIAG_STATUS_DB_UPDATE_FAIL		= "DB UPDATE FAIL";
	public static final String DIAG_STATUS_DISCONNECT			= "DISCONNECT";
	public static final String DIAG_STATUS_DIAGNOSING			= "DIAGNOSING";
	public static final String DIAG_STATUS_RES_TIMEOUT			= "TIMEOUT";
	public static final String DIAG_STATUS_RES_SUCCESS			= "SUCCESS";
	public static final String DIAG_STATUS_RES_FAIL				= "FAIL";
	public static final String DIAG_STATUS_RES_CANCEL			= "CANCEL";
	/**
	 * The stored value is "ALREADY RUNNING", not the word DUPLICATION from the constant name.
	 */
	public static final String DIAG_STATUS_RES_DUPLICATION		= "ALREADY RUNNING";

	/** 진단결과파일 업로드 상태정보. - DB */
	public static final String UPLOAD_STATUS_RUNNING_FAIL		= "RUNNING FAIL";
	public static final String UPLOAD_STATUS_MISSING_FILE		= "MISSING FILE";
	public static final String UPLOAD_STATUS_UPLOADING			= "UPLOADING";
	public static final String UPLOAD_STATUS_RES_TIMEOUT		= "TIMEOUT";
	public static final String UPLOAD_STATUS_RES_SUCCESS		= "SUCCESS";
	public static final String UPLOAD_STATUS_RES_FAIL			= "FAIL";
	public static final String UPLOAD_STATUS_RES_CANCEL			= "CANCEL";

	/** 업로드 용량 초과. */
	public static final String UPLOAD_STATUS_OVER_CAPACITY			= "OVER CAPACITY";
	/** 진단도구에서 임시녹화파일 업로드 수량 (현재 업로드 파일수량 제한). */
	public static final int UPLOAD_FILE_LIMIT_COUNT 			= 50;
	/** 진단도구에서 임시녹화파일 업로드 용량 (현재 업로드 파일용량 제한). */
	public static final long UPLOAD_FILE_LIMIT_SIZE 			= 100 * 1024 * 1024;	//100MB
	/** 진단결과 디렉토리. - default */
	public static final String DIR_RESULT 				= "result";
	/** LFD 진단결과 디렉토리.	 - default */
	public static final String DIR_DIAG_LFD				= "diagnosis_lfd";
	/** Server 진단결과 디렉토리.	 - default */
	public static final String DIR_DIAG_SERVER			= "diagnosis_server";
	/** video wall 디렉토리.	 - default */
	public static final String DIR_DIAG_VWL			    = "diagnosis_vwl";
	/** SOC 진단결과 디렉토리.	 - default */
	public static final String DIR_DIAG_SOC			    = "diagnosis_soc";

	//Front용 result 경로
	/** LFD 결과파일 경로화면 출력용. */
	public static final String DIR_RESULT_DIAG_LFD		= DIR_RESULT + File.separator + DIR_DIAG_LFD;
	/** Server 결과파일 경로화면 출력용. */
	public static final String DIR_RESULT_DIAG_SERVER	= DIR_RESULT + File.separator + DIR_DIAG_SERVER;
	/** video wall 결과파일 경로화면 출력용. */
	public static final String DIR_RESULT_DIAG_VWL	= DIR_RESULT + File.separator + DIR_DIAG_VWL;

	/** Servlet Type 구분자. */
	public static final String SERVLET_TYPE_DIAG_TOOL		= "DIAG_TOOL";
	/**
	 * These three servlet type values are matched as exact upper-case strings.
	 */
	public static final String SERVLET_TYPE_UPLOADER			= "UPLOADER";
	public static final String SERVLET_TYPE_VWL			= "VWL";
	/** key file name. */
	public static String key = "key.txt";
	/**
	 * Like key above, this file name is not final, so any code can reassign it at run time and
	 * every reader then sees the new name.
	 */
	public static String diagnosticKey = "diagnosticKey.txt";

	/** JSON "Status"라는 변수안에 들어가는 값. */
	public static final String SERVLET_STATUS_START			= "START";
	/**
	 * SUCCESS, FAIL and CANCEL equal the DIAG_STATUS_RES_ strings, so a JSON status and a DB
	 * result status compare equal as strings.
	 */
	public static final String SERVLET_STATUS_SUCCESS		= "SUCCESS";
	public static final String SERVLET_STATUS_FAIL			= "FAIL";
	public static final String SERVLET_STATUS_CANCEL		= "CANCEL";
	public static final String SERVLET_STATUS_KEEPALIVE		= "KEEPALIVE";	
	

	/** 진단도구에서 수동으로 진단을 시작할 경우 default JOB_ID. */
	public static final Long SERVER_DEFAULT_JOB_ID		= 0L;
	/** 진단도구 실행파일명. */
	public static final String DIAGNOSIS_TOOL_EXE			= "MIDiagTool.exe";

}
