package com.samsung.magicinfo.openapi.custom.domain.schedule;

import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramCondition;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleCondition;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionMessageAdmin;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;

/**
 * 스케줄 관리
 */
public interface ScheduleIF {
	
	/**
	 * 편성물 목록
	 * @param userRootGroup
	 * @param obj
	 * @param device_type
	 * @return PagedList(content=ScheduleAdminInfo)
	 * @throws Exception
	 */
	public PagedListInfo getScheduleList(String userRootGroup , ProgramCondition obj , String device_type) throws Exception;
	/**
	 * 편성물 목록(그룹)
	 * @param userRootGroup
	 * @param userGroupId
	 * @param obj
	 * @param device_type
	 * @return PagedList(content=ScheduleAdminInfo)
	 * @throws Exception
	 */
	public PagedListInfo getUserScheduleList(String userRootGroup ,String userGroupId, ProgramCondition obj , String device_type) throws Exception;
	/**
	 * 편성물 일정 목록
	 * @param programId
	 * @param channelNo
	 * @param frameIndex
	 * @param condition
	 * @return PagedList(content=ProgramScheduleInfo)
	 * @throws Exception
	 */
	public PagedListInfo getContentScheduleList(String programId, int channelNo, int frameIndex, ScheduleCondition condition) throws Exception;
		
	/**
	 * 컨턴츠 HW 제약사항 목록
	 * @param programId
	 * @param condition
	 * @return PagedList(content=ContentsScheduleConstInfo)
	 * @throws Exception
	 */
	public PagedListInfo getHWConstraintList(String programId, ScheduleCondition condition) throws Exception;
	
	/**
	 * 메시지 목록
	 * @param condition
	 * @param startPos
	 * @param pageSize
	 * @return PagedList(content=MessageInfo)
	 * @throws Exception
	 */
	public PagedListInfo getMessageList(SelectConditionMessageAdmin condition, int startPos, int pageSize) throws Exception;
	
	/**
	 * 사용자 ID 체크
	 * @param userId
	 * @return boolean
	 * @throws Exception
	 */
	public boolean checkUserInfo(String userId) throws Exception;
	
	/**
	 * 에러 메시지 타입 체크
	 * @param msg
	 * @throws OpenApiServiceException
	 */
	public void throwErrorMessage(String msg) throws OpenApiServiceException;
}
