package com.samsung.magicinfo.framework.device.constants;

/**
 * Rule에 대한 상수를 모아두는 클래스.
 *
 */
public class AlarmRuleConstants {
	/**
	 * 파람으로 받은 rulePath가 RuleCreater를 통해가는 Rule인지 의미하는 상수.
	 * 
	 */
	public final static String RULE_TYPE_CREATE = "00";
	
	/**
	 * 파람으로 받은 rulePath가 RuleIsStateRunning를 통해가는 Rule인지 의미하는 상수.
	 */
	public final static String RULE_TYPE_PROCESS = "01";
	
	/**
	 * RuleCreater에서 리플렉션으로 메소드를찾을 때, 어떤 패키지 안에서 찾을것인가.
	 * 
	 */
	public final static String RULE_PATH_CREATE = "rule.createrule";
	
	/**
	 * RuleIsStateRunning에서 리플렉션으로 메소드를 찾을 때, 어떤 패키지 안에서 찾을것인가.
	 */
	public final static String RULE_PATH_PROCESS = "rule.processrule";
}
