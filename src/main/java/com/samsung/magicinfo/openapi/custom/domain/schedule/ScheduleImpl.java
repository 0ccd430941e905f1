/*
 * Adapts Open API schedule requests onto the scheduler framework. Each list method copies the
 * caller's condition object into either a condition entity or a plain keyed map, then hands it
 * with paging values to a DAO or manager that returns a PagedListInfo. getScheduleList goes
 * through ScheduleAdminInfoImpl, getUserScheduleList through ScheduleAdminDao, the content and
 * hardware-constraint lists through ScheduleInfoDAO, and messages through MessageInfoDAO.
 * checkUserInfo and throwErrorMessage turn a user lookup or a result string into an
 * OpenApiServiceException code. Instances come only from getInstance, which builds a fresh object
 * on each call, so the DAO fields are not shared between callers.
 */
package com.samsung.magicinfo.openapi.custom.domain.schedule;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.scheduler.dao.MessageInfoDAO;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleAdminDao;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleInfoDAO;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramCondition;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleCondition;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionMessageAdmin;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionScheduleAdmin;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleAdminInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleAdminInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.Logger;

/**
 * 스케줄 관리
 */
public class ScheduleImpl implements ScheduleIF {
	static Logger logger = LoggingManagerV2.getLogger(ScheduleImpl.class);
	private ScheduleAdminDao dao = new ScheduleAdminDao();
	private ScheduleInfoDAO scheduleInfoDao = new ScheduleInfoDAO();
	private MessageInfoDAO messageInfoDao = new MessageInfoDAO();
	
	private ScheduleImpl(){}
	
	/**
	 * Returns a new instance on every call rather than a cached one, so the three DAO fields are
	 * created again each time.
	 */
	static public ScheduleIF getInstance(){
		return new ScheduleImpl(); 
	}
	
	/**
	 * 편성물 목록
	 * @param userRootGroup
	 * @param obj
	 * @param device_type
	 * @return PagedList(content=ScheduleAdminInfo)
	 * @throws Exception
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public PagedListInfo getScheduleList(String userRootGroup, ProgramCondition obj , String device_type) throws Exception{
		SelectConditionScheduleAdmin conditionObj = new SelectConditionScheduleAdmin();
		
		// A null, empty or whitespace-only search type is written back as "all" on the caller's
		// own ProgramCondition, so the caller sees that change after this returns.
		if(obj.getSearchType() == null || obj.getSearchType().trim().equals(""))
			obj.setSearchType("all"); 
		
		conditionObj.setSort_name(obj.getSortName());
		conditionObj.setOrder_dir(obj.getSortDir());
		conditionObj.setGroupType(obj.getSearchType());
		conditionObj.setFrameCount(obj.getSearchFrameCount());
		conditionObj.setUserRootGroup(userRootGroup);
		conditionObj.setNameLike(obj.getSearchText());
		conditionObj.setDevice_type(device_type);
		
		Map map = new HashMap();
		map.put("condition", conditionObj);
		
		ScheduleAdminInfo obj2 = ScheduleAdminInfoImpl.getInstance(); 
		// Paging comes straight from the condition's startPos and pageSize. The manager receives
		// the string "getScheduleAdminInfo" together with the map, which holds the condition under
		// the key "condition".
		PagedListInfo pagedList = obj2.getPagedList(obj.getStartPos(), obj.getPageSize(), map, "getScheduleAdminInfo"); 
		
		return pagedList;
	}
	
	/**
	 * 편성물 목록(그룹)
	 * @param userRootGroup
	 * @param userGroupId
	 * @param obj
	 * @param device_type
	 * @return PagedList(content=ScheduleAdminInfo)
	 * @throws Exception
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public PagedListInfo getUserScheduleList(String userRootGroup, String userGroupId, ProgramCondition obj , String device_type) throws Exception{
		SelectConditionScheduleAdmin conditionObj = new SelectConditionScheduleAdmin();
		
		// Applies the same defaulting as getScheduleList, and the condition built below matches
		// that method's field for field.
		if(obj.getSearchType() == null || obj.getSearchType().trim().equals("")){
			obj.setSearchType("all"); 
		}
		
		conditionObj.setSort_name(obj.getSortName());
		conditionObj.setOrder_dir(obj.getSortDir());
		conditionObj.setGroupType(obj.getSearchType());
		conditionObj.setFrameCount(obj.getSearchFrameCount());
		conditionObj.setUserRootGroup(userRootGroup);
		conditionObj.setNameLike(obj.getSearchText());
		conditionObj.setDevice_type(device_type);
		
		Map map = new HashMap();
		map.put("condition", conditionObj);
		// The group filter travels beside the condition under the key "UserGroupId", and the query
		// goes to ScheduleAdminDao instead of the manager.
		map.put("UserGroupId", userGroupId);
		
		PagedListInfo pagedList = dao.getScheduleByUser(obj.getStartPos(), obj.getPageSize(), map); 
		
		return pagedList;
	}
	
	/**
	 * 편성물 일정 목록
	 * @param programId
	 * @param channelNo
	 * @param frameIndex
	 * @param condition
	 * @return PagedList(content=ProgramScheduleInfo)
	 * @throws Exception
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public PagedListInfo getContentScheduleList(String programId, int channelNo, int frameIndex, ScheduleCondition condition) throws Exception {	
		// Flattens the condition into string keys (sortName, sortOrder, startPos, pageSize,
		// searchText, spdate, sptime, epdate, eptime), the same names ScheduleDAO.getScheduleList
		// reads. The date and time bounds go under the short sp/ep keys. Values are copied as
		// given, so nulls are passed on unchanged.
		Map map = new HashMap();
		map.put("sortName", condition.getSortName());
		map.put("sortOrder", condition.getSortDir());
		map.put("startPos", condition.getStartPos());
		map.put("pageSize", condition.getPageSize());
		map.put("searchText", condition.getSearchText());
		map.put("spdate", condition.getStartDate());
		map.put("sptime", condition.getStartTime());
		map.put("epdate", condition.getEndDate());
		map.put("eptime", condition.getEndTime());
		
		PagedListInfo pagedList = scheduleInfoDao.getScheduleList(programId, channelNo, frameIndex, map);
		
		return pagedList;
	}

	/**
	 * 컨턴츠 HW 제약사항 목록
	 * @param programId
	 * @param condition
	 * @return PagedList(content=ContentsScheduleConstInfo)
	 * @throws Exception
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public PagedListInfo getHWConstraintList(String programId, ScheduleCondition condition) throws Exception {
		// Builds the same nine-key map as getContentScheduleList, but only the program id goes to
		// the DAO with it, with no channel or frame.
		Map map = new HashMap();
		map.put("sortName", condition.getSortName());
		map.put("sortOrder", condition.getSortDir());
		map.put("startPos", condition.getStartPos());
		map.put("pageSize", condition.getPageSize());
		map.put("searchText", condition.getSearchText());
		map.put("spdate", condition.getStartDate());
		map.put("sptime", condition.getStartTime());
		map.put("epdate", condition.getEndDate());
		map.put("eptime", condition.getEndTime());
		
		PagedListInfo pagedList = scheduleInfoDao.getHWConstraintList(programId, map);
		
		return pagedList;
	}
	
	/**
	 * 메시지 목록
	 * @param condition
	 * @param startPos
	 * @param pageSize
	 * @return PagedList(content=MessageInfo)
	 * @throws Exception
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public PagedListInfo getMessageList(SelectConditionMessageAdmin condition, int startPos, int pageSize) throws Exception {
		// The message condition is wrapped under "condition", while paging is passed to the DAO as
		// separate arguments.
		Map wrappedMap = new HashMap();
		wrappedMap.put("condition", condition);
		
		PagedListInfo pagedList = messageInfoDao.getMessageList(wrappedMap, startPos, pageSize);
		
		return pagedList;
	}
	
	/**
	 * 사용자 ID 체크
	 * @param userId
	 * @return boolean
	 * @throws Exception
	 */
	@Override
	public boolean checkUserInfo(String userId) throws Exception{
		boolean retVal = false;
		UserInfo userInfo =  UserInfoImpl.getInstance(); 
		
		// Never returns false. A zero count for the id throws U001 and any other count yields
		// true, so callers can use this purely as an existence check.
		int cnt = userInfo.getCountByUserId(userId);
		if(cnt == 0){
			throw new OpenApiServiceException(OpenApiExceptionCode.U001[0], OpenApiExceptionCode.U001[1]);
		}
		else{
			retVal = true;
		}
		
		return retVal;
	}
	
	/**
	 * 에러 메시지 타입 체크
	 * @param msg
	 * @throws OpenApiServiceException
	 */
	@Override
	public void throwErrorMessage(String msg) throws OpenApiServiceException{
		// Always throws. Each exact, case-sensitive message text picks an OpenApiExceptionCode
		// pair whose first and second elements become the exception's two arguments, and any
		// unlisted text falls through to S001. The comparison calls msg.equals, so msg must not be
		// null.
		if(msg.equals("Operation failed")){
			throw new OpenApiServiceException(OpenApiExceptionCode.S002[0], OpenApiExceptionCode.S002[1]);
		}
		else if(msg.equals("Invalid parameters")){
			throw new OpenApiServiceException(OpenApiExceptionCode.S003[0], OpenApiExceptionCode.S003[1]);
		}
		else if(msg.equals("Duplicate Error")){
			throw new OpenApiServiceException(OpenApiExceptionCode.S004[0], OpenApiExceptionCode.S004[1]);
		}
		else if(msg.equals("No result")){
			throw new OpenApiServiceException(OpenApiExceptionCode.S005[0], OpenApiExceptionCode.S005[1]);
		}
		else if(msg.equals("No permission")){
			throw new OpenApiServiceException(OpenApiExceptionCode.S006[0], OpenApiExceptionCode.S006[1]);
		}
		else if(msg.equals("The message and the device group organization are different")){
			throw new OpenApiServiceException(OpenApiExceptionCode.M006[0], OpenApiExceptionCode.M007[1]);
		}
		else{
			throw new OpenApiServiceException(OpenApiExceptionCode.S001[0], OpenApiExceptionCode.S001[1]);
		}
	}
}
