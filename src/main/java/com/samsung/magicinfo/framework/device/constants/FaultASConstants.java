package com.samsung.magicinfo.framework.device.constants;

/**
 * A/S 에 대한 상수를 모아두는 클래스
 *
 */
public class FaultASConstants {
	/**
	 * A/S 타입 신청
	 */
	public static final String AS_APPLICATION = "00";
	
	/**
	 * A/S 타입 처리중
	 */
	public static final String AS_APPLICATION_ING = "01";
	
	/**
	 * A/S 타입 처리완료
	 */
	public static final String AS_APPLICATION_END = "02";
	
	/**
	 * A/S 타입 미처리 전체
	 */
	public static final String AS_APPLICATION_NOT_END_ALL = "03";
	
	/**
	 * A/S 타입 전체
	 */
	public static final String AS_FAULT_ALL = "04";
	
	/*
	 * Fault level values
	 */
	public final static String FAULT_LEVEL_CRITICAL = "critical";
	/**
	 * Fault levels are lowercase strings, and only these three are defined. Values differing only
	 * in case do not match under equals.
	 */
	public final static String FAULT_LEVEL_MAJOR = "major";
	public final static String FAULT_LEVEL_MINOR = "minor";
}
