package com.samsung.magicinfo.restapi.utils;

import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Entry point for REST authority checks: admin users skip all checks, and everyone else is checked
 * by the implementation chosen for the given type.
 */
public class RestAPIAuthorityCheckUtil {
	protected final Log logger = LogFactory.getLog(this.getClass());
	
	public enum AuthorityCheckType {
		/**
		 * Content
		 */
		CONTENT, 
		
		/**
		 * Play List
		 */
		PLAYLIST, 
		
		/**
		 * Content Schedule
		 */
		CONTENT_SCHEDULE, 
		
		/**
		 * Message Schedule
		 */
		MESSAGE_SCHEDULE, 
		
		/**
		 * Event Schedule
		 */
		EVENT_SCHEDULE, 
		
		/**
		 * Event Schedule Event
		 */
		EVENT_SCHEDULE_EVENT, 
		
		/**
		 * Device
		 */
		DEVICE, 
		
		/**
		 * User
		 */
		USER, 
		
		/**
		 * Time Line Frame Data
		 */
		TLFD,
		
		/**
		 * 조건 그룹
		 */
		RULESET,
		
		/**
		 * 조건 규칙
		 */
		RULESET_CONDITION_RULE,
		
		/**
		 * 재생 규칙
		 */
		RULESET_PLAY_RULE,
		
		/**
		 * Organization(Category)
		 */
		CATEGORY,
		
		/**
		 * Content item
		 */
		CONTENT_ITEM;
	}
	
	/**
	 * 신규 생성 시 권한 검증 (id 없이 groupId 만 있는 경우.)
	 * @param type 타입에 따라 서로 다른 처리를 위한 파라미터.
	 * @param targetGroupId Group Id
	 * @throws Exception
	 */
	public static void checkPostAuthority(AuthorityCheckType type, Long targetGroupId) throws Exception{
		UserContainer userContainer  = SecurityUtils.getUserContainer();
		if(isAdminUser(userContainer)) return;
				
		RestAPIAuthorityCheck restAPIAuthorityCheck = getRestAPIAuthoriyCheck(type);
		restAPIAuthorityCheck.checkPostAuthority(userContainer, targetGroupId);
	}
	
	/**
	 * 데이터의 권한 체크. (targetGroupId 또는 targetId 중 있는 항목으로 판단)
	 * @param type 타입에 따라 서로 다른 처리를 위한 파라미터.
	 * @param targetGroupId Group Id
	 * @param targetId 서비스 ID
	 * @throws Exception
	 */
	public static void checkAuthority(AuthorityCheckType type, Long targetGroupId, String targetId) throws Exception{
		UserContainer userContainer  = SecurityUtils.getUserContainer();
		if(isAdminUser(userContainer)) return;
				
		RestAPIAuthorityCheck restAPIAuthorityCheck = getRestAPIAuthoriyCheck(type);
		restAPIAuthorityCheck.checkAuthority(userContainer, targetGroupId, targetId);
	}

	/**
	 * 데이터 권한 체크.
	 * @param type 타입에 따라 서로 다른 처리를 위한 파라미터.
	 * @param targetId 서비스 ID
	 * @throws Exception
	 */
	public static void checkAuthority(AuthorityCheckType type, String targetId) throws Exception{
		// Long.MIN_VALUE tells checkAuthority that no group id was given, so only the id check
		// runs.
		checkAuthority(type, Long.MIN_VALUE, targetId);
	}
	
	/**
	 * 데이터의 권한 체크 (groupId를 이용하여)
	 * @param type 타입에 따라 서로 다른 처리를 위한 파라미터.
	 * @param groupId
	 * @throws Exception
	 */
	public static void checkAuthority(AuthorityCheckType type, Long groupId) throws Exception{
		// A null id skips the id check, so only the group check runs.
		checkAuthority(type, groupId, null);
	}
	
	private static boolean isAdminUser(UserContainer userContainer){
		// An admin is a non-MU user whose root group id is 0; an MU user is never treated as
		// admin, even with a root group id of 0.
		return !userContainer.getUser().isMu() && userContainer.getUser().getRoot_group_id() == 0L;
	}
	
	public static void throwAuthException(AuthorityCheckType type) throws Exception{
		getRestAPIAuthoriyCheck(type).throwAuthException();
	}
	
	private static RestAPIAuthorityCheck getRestAPIAuthoriyCheck(AuthorityCheckType type) {
		// CONTENT_ITEM has no case in the switch below, so it falls through to this
		// ContentAuthorityCheck default.
		RestAPIAuthorityCheck restAPIAuthorityCheck = new ContentAuthorityCheck();
		
		switch (type) {
			case CONTENT :
				restAPIAuthorityCheck = new ContentAuthorityCheck();
				break;
			case PLAYLIST :
				restAPIAuthorityCheck = new PlaylistAuthorityCheck();
				break;
			case CONTENT_SCHEDULE :
				restAPIAuthorityCheck = new ContentScheduleAuthoiryCheck();
				break;
			case MESSAGE_SCHEDULE : 
				restAPIAuthorityCheck = new MessageScheduleAuthorityCheck();
				break;
			case EVENT_SCHEDULE : 
				restAPIAuthorityCheck = new EventScheduleAuthorityCheck();
				break;
			case EVENT_SCHEDULE_EVENT : 
				restAPIAuthorityCheck = new EventScheduleEventAuthorityCheck();
				break;
			case DEVICE :
				restAPIAuthorityCheck = new DeviceAuthorityCheck();
				break;
			case USER :
				restAPIAuthorityCheck = new UserAuthorityCheck();
				break;
			case TLFD :
				restAPIAuthorityCheck = new TLFDAuthorityCheck();
				break;
			case RULESET :
				restAPIAuthorityCheck = new RulesetAuthorityCheck();
				break;
			case RULESET_CONDITION_RULE :
				restAPIAuthorityCheck = new RulesetConditionRuleAuthorityCheck();
				break;
			case RULESET_PLAY_RULE :
				restAPIAuthorityCheck = new RulesetPlayRuleAuthorityCheck();
				break;
			case CATEGORY :
				restAPIAuthorityCheck = new CategoryAuthorityCheck();
				break;
		}
		return restAPIAuthorityCheck;
	}
}
