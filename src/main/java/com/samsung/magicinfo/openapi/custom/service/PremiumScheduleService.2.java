package com.samsung.magicinfo.openapi.custom.service;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameTemplateEntity;
import com.samsung.magicinfo.framework.scheduler.entity.MessageGroup;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleCondition;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.openapi.custom.domain.schedule.ScheduleIF;
import com.samsung.magicinfo.openapi.custom.domain.schedule.ScheduleImpl;
import com.samsung.magicinfo.openapi.custom.openEntity.ResultList;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;

@Service("openApiPremiumScheduleService")
@Scope(value = "prototype")
public class PremiumScheduleService  {

	/**
	 * This field holds the caller's context and is read by the organization-scoped methods. The
	 * bean has prototype scope, so each instance gets its own value, and a null here makes those
	 * methods fail with a NullPointerException.
	 */
	private UserContainer user = null;

	/**
	 * The logger is obtained under ContentService's class, so entries from this service appear
	 * under that logger's name.
	 */
	static Logger logger = LoggingManagerV2.getLogger(ContentService.class);


	/**
	 * Get program info, including its program group id and parent group name.
	 * Names are returned with '<' and '>' escaped.
	 *
	 * @param programId
	 * @return program
	 * @throws OpenApiServiceException
	 */
	@PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public ProgramEntity getProgramInfo(String programId) throws OpenApiServiceException{


		ScheduleImpl.getInstance();
		ProgramGroupInfo programDao = ProgramGroupInfoImpl.getInstance();
		ProgramEntity result = new ProgramEntity();


		// Any failure, including an unknown programId that makes tmp null, is only logged. The
		// caller then receives a ProgramEntity with no fields set, not an exception.
		try {
	        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
	        ProgramEntity tmp = scheduleInfo.getProgram(programId);
	        List list =  scheduleInfo.getProgramGroupIdAndName(programId);
	        // Zero means "no group found": when the lookup returns no rows, the group id stays 0
	        // and the parent group name lookup below is skipped.
	        Long   programGroupId = (long) 0;
	        // An empty group name is returned when the program has no group id, or when the id is
	        // 0.
	        String groupName = "";

	        if( list  != null &&  list.size() != 0){
	            // Only the first row's group_id is used; any further rows are ignored.
	            Map p = (Map)list.get(0);
	            programGroupId= (Long)p.get("group_id");
	        }

	        // The comparison unboxes programGroupId, so a null "group_id" value in the row would
	        // throw here. That exception is caught below, and the method then returns a mostly
	        // empty result.
	        if( programGroupId  != 0){
	            groupName= programDao.getParentGroupNameByGroupId(programGroupId);
	        }
	        result.setProgram_id(tmp.getProgram_id());
	        String tmpStr = null;

			// Angle brackets in the name are replaced with HTML entities, so a name such as "a<b>"
			// is returned as "a&lt;b&gt;". Names are stored unescaped; only this copy is changed.
			tmpStr = tmp.getProgram_name();
	        if (tmpStr != null)
	        	tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
	        result.setProgram_name (tmpStr);
	        result.setProgram_type(tmp.getProgram_type());
	        result.setProgram_group_id(programGroupId);
	        result.setProgram_group_name(groupName);
	        result.setUser_id(tmp.getUser_id());
	        result.setVersion(tmp.getVersion());
	        result.setResolution(tmp.getResolution() );
	        result.setSchedult_limit(tmp.getSchedult_limit()  );
	        result.setScreen_count(tmp.getScreen_count());
	        result.setTemplate(tmp.getTemplate()  );
	        result.setAspect_ratio(tmp.getAspect_ratio()  );
	        result.setBgm_content_id(tmp.getBgm_content_id()  );
	        result.setCreate_date(tmp.getCreate_date()  );
	        result.setDeleted(tmp.getDeleted()  );
	        result.setDeploy_time(tmp.getDeploy_time()  );
	        result.setDescription(tmp.getDescription()  );
	        result.setDevice_group_ids(tmp.getDevice_group_ids()  );
	        result.setDevice_groups(tmp.getDevice_groups() );
	        result.setFrame_layout_type(tmp.getFrame_layout_type()  );
	        result.setIs_bgm_with_content(tmp.getIs_bgm_with_content());
	        result.setIs_default(tmp.getIs_default()  );
	        result.setIs_media_merchant(tmp.getIs_media_merchant()  );
	        result.setIs_predeployment(tmp.getIs_predeployment()  );
	        result.setLastdeploy_date(tmp.getLastdeploy_date()  );
	        result.setModify_date(tmp.getModify_date()  );
	        result.setDevice_group_ids(tmp.getDevice_group_ids()  );
	        result.setDevice_groups(tmp.getDevice_groups() );
		} catch (Exception ex) {
			logger.error(ex);
		}




		return result;
	}

	/**
     * @param programId   : program ID(eg.PR1)
     * @param frameIndex  : it is relative index int current program on user defined layout.
     * @return frame
	 * @throws OpenApiServiceException
     */
	@PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public FrameEntity  getFrameInfo(String programId, int frameIndex) throws OpenApiServiceException{
		FrameEntity result = new FrameEntity();

		// A failed lookup is logged and an empty FrameEntity is returned, so callers cannot tell
		// "not found" apart from a real frame without checking its fields.
		try {
	        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();

	        // The frame is looked up by the program's relative frame index, and with this
	        // two-argument form no channel is given.
	        FrameEntity tmpFrame = scheduleInfo.getFrameData(programId, frameIndex);
	        result.setAuthority( tmpFrame.getAuthority());

	        String tmpStr = null;
			tmpStr = tmpFrame.getContent_name();
	        if (tmpStr != null)
	        	tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
	        result.setContent_name (tmpStr);

	        result.setDefault_content_duration( tmpFrame.getDefault_content_duration());
            result.setDefault_content_id( tmpFrame.getDefault_content_id()  );
            result.setDefault_content_names( tmpFrame.getDefault_content_names()  );
            result.setFrame_id( tmpFrame.getFrame_id()  );
            result.setFrame_index( tmpFrame.getFrame_index()  );

			tmpStr = tmpFrame.getFrame_name();
	        if (tmpStr != null)
	        	tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
            result.setFrame_name(tmpStr  );
            result.setHeight( tmpFrame.getHeight()  );
            result.setIs_main_frame( tmpFrame.getIs_main_frame()  );
            result.setLine_data(tmpFrame.getLine_data());
            result.setProgram_id(tmpFrame.getProgram_id()  );
            result.setScreen_index( tmpFrame.getScreen_index()  );
            result.setUser_group_ids( tmpFrame.getUser_group_ids()  );
            result.setUser_groups( tmpFrame.getUser_groups()  );
            result.setVersion( tmpFrame.getVersion()  );
            result.setWidth( tmpFrame.getWidth()  );
            result.setX( tmpFrame.getX()  );
            result.setY( tmpFrame.getY()  );
            result.setChannel_no(tmpFrame.getChannel_no());
		} catch (Exception ex) {
			logger.error(ex);
		}

		return result;
	}

	/**
	 * Frame list of channel 1.
	 *
	 * @param programId  : program ID(eg.PR1)
	 * @return frame list
	 * @throws OpenApiServiceException
	 */
	@PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public ResultList  getFrameList(String programId) throws OpenApiServiceException{

		// This is a shortcut for channel 1.
		return this.getFrameListByChannelNo(programId, 1);
	}

	/**
	 * @param programId
	 *            : program ID(eg.PR1)
	 * @param channelNo : TV channel Number.
	 * @return frame list
	 * @throws OpenApiServiceException
	 */
	@PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public ResultList getFrameListByChannelNo(String programId, int channelNo)
			throws OpenApiServiceException {

		ScheduleImpl.getInstance();
		ResultList resultList = new ResultList();
		try {
			ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
			// The third argument, 0, is passed through unchanged; only programId and channelNo
			// come from the caller.
			List<FrameEntity> tmpFrameList = scheduleInfo.getFrames(programId,channelNo,0);

			String tmpStr = null;

			// When getFrames returns null, the result list is left empty with no total count set.
			// An exception thrown partway through the loop likewise leaves the result list unset,
			// because setResultList is only called after every frame is copied.
			if (tmpFrameList != null) {
				List<FrameEntity> frameList = new ArrayList<FrameEntity>();
				for (int i = 0; i < tmpFrameList.size(); i++) {
					// Each frame is reloaded through getFrameData by its index and channel, so the
					// list entries are used only for their frame indexes.
					int idx = tmpFrameList.get(i).getFrame_index();
					FrameEntity tmpFrame = scheduleInfo.getFrameData(programId,idx, channelNo);
					// A new entity is filled field by field, so only the fields listed here reach
					// the caller, with names escaped.
					FrameEntity frame = new FrameEntity();
					frame.setAuthority(tmpFrame.getAuthority());
					tmpStr = tmpFrame.getContent_name();
					if (tmpStr != null)
						tmpStr = tmpStr.replace("<", "&lt;").replace(">","&gt;");
					frame.setContent_name(tmpStr);
					frame.setDefault_content_duration(tmpFrame.getDefault_content_duration());
					frame.setDefault_content_id(tmpFrame.getDefault_content_id());
					frame.setDefault_content_names(tmpFrame.getDefault_content_names());
					frame.setFrame_id(tmpFrame.getFrame_id());
					frame.setFrame_index(tmpFrame.getFrame_index());
					tmpStr = tmpFrame.getFrame_name();
					if (tmpStr != null)
						tmpStr = tmpStr.replace("<", "&lt;").replace(">","&gt;");
					frame.setFrame_name(tmpStr);
					frame.setHeight(tmpFrame.getHeight());
					frame.setIs_main_frame(tmpFrame.getIs_main_frame());
					frame.setLine_data(tmpFrame.getLine_data());
					frame.setProgram_id(tmpFrame.getProgram_id());
					frame.setScreen_index(tmpFrame.getScreen_index());
					frame.setUser_group_ids(tmpFrame.getUser_group_ids());
					frame.setUser_groups(tmpFrame.getUser_groups());
					frame.setVersion(tmpFrame.getVersion());
					frame.setWidth(tmpFrame.getWidth());
					frame.setX(tmpFrame.getX());
					frame.setY(tmpFrame.getY());
					frame.setChannel_no(tmpFrame.getChannel_no());
					frameList.add(frame);
				}
				resultList.setResultList(frameList);
				// Here the total count is the number of frames actually copied, since this list is
				// not paged.
				resultList.setTotalCount(frameList.size());
			}

		} catch (Exception ex) {
			logger.error(ex);
		}

		return resultList;
	}

		/**
		 * Organizations other than ROOT only see their own templates.
		 *
		 * @param templateType
		 * @param resolution
		 * @param organization
		 * @return frame template list
		 * @throws OpenApiServiceException
		 */
		@PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	    public ResultList getFrameTemplateList( String templateType, String resolution, String organization) throws OpenApiServiceException{
	        ResultList resultList = new ResultList();

	    	// Non-ROOT callers have the organization argument replaced with their own, so the
	    	// parameter only takes effect for ROOT. The comparison ignores case, so "root" also
	    	// counts as ROOT. This line runs outside the try block, so a missing user context is
	    	// thrown to the caller instead of being logged.
	    	String tokenOrg = user.getUser().getOrganization();
	    	if(!tokenOrg.equalsIgnoreCase("ROOT")){
	    		organization = tokenOrg;
	    	}
	        try {
	            ScheduleInfo scheduleInfo  = ScheduleInfoImpl.getInstance();
	            List<FrameTemplateEntity> tmpFrameTemplateList = scheduleInfo.getFrameTemplates(templateType,resolution,organization);

	            if (tmpFrameTemplateList != null) {
	                List<FrameTemplateEntity> frameTemplateList = new ArrayList<FrameTemplateEntity> ();
	                for (int i = 0; i < tmpFrameTemplateList.size(); i++) {
	                    frameTemplateList.add(tmpFrameTemplateList.get(i));
	                }
	                resultList.setResultList(frameTemplateList);
	                resultList.setTotalCount(frameTemplateList.size());
	            }
	        } catch (Exception ex) {
	            logger.error(ex);
	        }

	        return resultList;
	    }

	    /**
	     * @param program_id       : program ID(eg.PR1)
	     * @param channelNo
	     * @param frame_index      : it is relative index int current program on user defined layout.
	     * @param sch              : schedule condition
	     *
	     * @return List<ContentsScheduleEntity>
	     * @throws OpenApiServiceException
	     */
	    @PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	    public ResultList  getContentScheduleListWithChannelNo(String program_id, int channelNo, int frame_index, ScheduleCondition sch) throws OpenApiServiceException{
	        ResultList resultList = new ResultList();

	        try {
	            ScheduleInfoImpl.getInstance();
	            ScheduleIF openMgr = ScheduleImpl.getInstance();

	            PagedListInfo pagedList = openMgr.getContentScheduleList(program_id, channelNo, frame_index, sch);

	            // This is an unchecked cast; it assumes the paged query returns
	            // ContentsScheduleEntity rows.
	            List<ContentsScheduleEntity> tmpSchList = (List<ContentsScheduleEntity>)pagedList.getPagedResultList();

	            if (tmpSchList != null) {

	                List<ContentsScheduleEntity> schList = new ArrayList<ContentsScheduleEntity> ();
	                String tmpStr = null;

	                for (int j=0; j < tmpSchList.size(); j++) {

	                    ContentsScheduleEntity tmpSch = tmpSchList.get(j);
	                    // Only the listed schedule fields are copied. Content and playlist names
	                    // are escaped the same way as program names.
	                    ContentsScheduleEntity sch_tmp = new ContentsScheduleEntity();
	                    sch_tmp.setContent_duration(tmpSch.getContent_duration());
	                    sch_tmp.setContent_id(tmpSch.getContent_id());

	                    tmpStr = tmpSch.getContent_name();
	                    if (tmpStr != null)
	                        tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
	                    sch_tmp.setContent_name(tmpStr);

	                    sch_tmp.setContent_type(tmpSch.getContent_type());
	                    sch_tmp.setCreate_date(tmpSch.getCreate_date());
	                    sch_tmp.setDuration(tmpSch.getDuration());
	                    sch_tmp.setFrame_index(tmpSch.getFrame_index());
	                    sch_tmp.setIn_effect_direction(tmpSch.getIn_effect_direction());
	                    sch_tmp.setIn_effect_duration(tmpSch.getIn_effect_duration());
	                    sch_tmp.setIn_effect_type(tmpSch.getIn_effect_type());
	                    sch_tmp.setIs_streaming(tmpSch.getIs_streaming());
	                    sch_tmp.setModify_date(tmpSch.getModify_date());
	                    sch_tmp.setMonthdays(tmpSch.getMonthdays());
	                    sch_tmp.setOut_effect_direction(tmpSch.getOut_effect_direction());
	                    sch_tmp.setOut_effect_duration(tmpSch.getOut_effect_duration());
	                    sch_tmp.setOut_effect_type(tmpSch.getOut_effect_type());

	                    tmpStr = tmpSch.getPlaylist_name();
	                    if (tmpStr != null)
	                        tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
	                    sch_tmp.setPlaylist_name(tmpStr);

	                    sch_tmp.setPriority(tmpSch.getPriority());
	                    sch_tmp.setProgram_id(tmpSch.getProgram_id());
	                    sch_tmp.setRepeat_time(tmpSch.getRepeat_time());
	                    sch_tmp.setRepeat_type(tmpSch.getRepeat_type());
	                    sch_tmp.setSchedule_id(tmpSch.getSchedule_id());
	                    sch_tmp.setSchedule_type(tmpSch.getSchedule_type());
	                    sch_tmp.setScreen_index(tmpSch.getScreen_index());
	                    sch_tmp.setStart_date(tmpSch.getStart_date());
	                    sch_tmp.setStart_time(tmpSch.getStart_time());
	                    sch_tmp.setStop_date(tmpSch.getStop_date());
	                    sch_tmp.setStreaming_allowed(tmpSch.getStreaming_allowed());
	                    sch_tmp.setUser_id(tmpSch.getUser_id());
	                    sch_tmp.setWeekdays(tmpSch.getWeekdays());
	                    schList.add(sch_tmp);
	                }
	                resultList.setResultList(schList);
	                // The total count is the full row count reported by the paged query, not the
	                // size of this page. Clients can use it to page through results, and it may be
	                // larger than the number of entries returned.
	                resultList.setTotalCount(pagedList.getTotalRowCount());
	            }
	        } catch (Exception ex) {
	            logger.error(ex);
	        }
	        return resultList;
	    }

	    /**
	     * Content schedule list of channel 1.
	     *
	     * @param program_id
	     * @param frameIndex
	     * @param sch
	     * @return
	     * @throws OpenApiServiceException
	     */
	    public ResultList getContentScheduleList(String program_id, int frameIndex, ScheduleCondition sch) throws OpenApiServiceException{
	        // This is a shortcut for channel 1. It has no @PreAuthorize of its own, but calling
	        // another method on this instance does not pass through a Spring proxy, so the role
	        // check on the called method does not apply here.
	        return getContentScheduleListWithChannelNo(program_id, 1, frameIndex, sch);
	    }

	    /**
	     * @param program_id
	     * @param sch
	     * @return
	     * @throws OpenApiServiceException
	     */
	    @PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	    public ResultList  getHWConstraintList(String program_id, ScheduleCondition sch) throws OpenApiServiceException{
	        ResultList resultList = new ResultList();

	        try {
	            ScheduleInfoImpl.getInstance();
	            ScheduleIF openMgr = ScheduleImpl.getInstance();

	            PagedListInfo pagedList = openMgr.getHWConstraintList(program_id, sch);

	            List<ContentsScheduleEntity> tmpSchList = (List<ContentsScheduleEntity>)pagedList.getPagedResultList();

	            if (tmpSchList != null) {

	                List<ContentsScheduleEntity> schList = new ArrayList<ContentsScheduleEntity> ();

	                for (int j=0; j < tmpSchList.size(); j++) {

	                    ContentsScheduleEntity tmpSch = tmpSchList.get(j);
	                    ContentsScheduleEntity sch_tmp = new ContentsScheduleEntity();
	                    // Only timing, ownership and hardware fields (input source, channel,
	                    // volume) are copied for these constraint entries; content fields are left
	                    // unset.
	                    sch_tmp.setDuration(tmpSch.getDuration());
	                    sch_tmp.setProgram_id(tmpSch.getProgram_id());
	                    sch_tmp.setRepeat_type(tmpSch.getRepeat_type());
	                    sch_tmp.setSchedule_id(tmpSch.getSchedule_id());
	                    sch_tmp.setSchedule_type(tmpSch.getSchedule_type());
	                    sch_tmp.setStart_time(tmpSch.getStart_time());
	                    sch_tmp.setUser_id(tmpSch.getUser_id());
	                    sch_tmp.setWeekdays(tmpSch.getWeekdays());

	                    sch_tmp.setHw_AirCable(tmpSch.getHw_AirCable());
	                    sch_tmp.setHw_AtvDtv(tmpSch.getHw_AtvDtv());
	                    sch_tmp.setHw_MajorCH(tmpSch.getHw_MajorCH());
	                    sch_tmp.setHw_MinorCH(tmpSch.getHw_MinorCH());
	                    sch_tmp.setHw_input_source(tmpSch.getHw_input_source());
	                    sch_tmp.setHw_Volume(tmpSch.getHw_Volume());

	                    schList.add(sch_tmp);
	                }
	                resultList.setResultList(schList);
	                // As with the content schedule list, the total count is the full row count of
	                // the paged query, not the number of rows copied here.
	                resultList.setTotalCount(pagedList.getTotalRowCount());
	            }
	        } catch (Exception ex) {
	            logger.error(ex);
	        }
	        return resultList;
	    }

    /**
     * Get program group list for the current user's organization.
     *
     * @return ResultList(program group list, total count)
     */

	    @PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	    public ResultList getProgramGroupList() throws Exception{
	        ScheduleIF mgr = ScheduleImpl.getInstance();
	        ProgramGroupInfo groupDao = ProgramGroupInfoImpl.getInstance();
	        ResultList resultList = new ResultList();
	        List<ProgramGroup> groupList = new ArrayList<ProgramGroup> ();

	        try {
	            // Both the user id and the organization come from the caller's own UserContainer,
	            // so the group list is always limited to that organization's program group tree.
	            String userId = user.getUser().getUser_id();
	            String organName = user.getUser().getOrganization();
	            // The organization's root program group id is the starting point of the recursive
	            // child listing below.
	            int groupId = groupDao.getProgramGroupForOrg(organName);
	            boolean recursive = true;
	            // The user check runs before the listing. If it throws anything other than
	            // SQLException, the exception propagates out of this method.
	            mgr.checkUserInfo(userId);

	            List<ProgramGroup> programGroup = null;
	            programGroup = groupDao.getChildGroupList(groupId, recursive);

	            if (programGroup != null) {
	                ProgramGroup sourceEntity = null;
	                ProgramGroup targetEntity = null;
	                for (int i=0; i < programGroup.size(); i++) {
	                    sourceEntity = programGroup.get(i);
	                    targetEntity = new ProgramGroup();
	                    targetEntity.setGroup_id(sourceEntity.getGroup_id());
	                    targetEntity.setP_group_id(sourceEntity.getP_group_id());
	                    targetEntity.setGroup_depth(sourceEntity.getGroup_depth());
	                    targetEntity.setGroup_name(sourceEntity.getGroup_name());
	                    targetEntity.setDescription(sourceEntity.getDescription());
	                    targetEntity.setIs_root(sourceEntity.getIs_root());
	                    targetEntity.setCreator_id(sourceEntity.getCreator_id());
	                    groupList.add(targetEntity);
	                }
	                resultList.setResultList(groupList);
	                resultList.setTotalCount(groupList.size());
	            }
	        } catch (SQLException e) {
	           logger.error(e);
	        }
	        return resultList;
	    }

       @PreAuthorize("hasAnyRole('Message Schedule Read Authority', 'Message Schedule Write Authority', 'Message Schedule Manage Authority')")
		public ResultList getMessageGroupList() throws Exception{
			ScheduleIF mgr = ScheduleImpl.getInstance();
			UserInfoImpl.getInstance();
			MessageGroupInfo groupDao = MessageGroupInfoImpl.getInstance();
			ResultList resultList = new ResultList();
			List<MessageGroup> groupList = new ArrayList<MessageGroup> ();
			boolean recursive;

			try {
				String userId = user.getUser().getUser_id();
				String organName = user.getUser().getOrganization();
				// The organization's root message group is resolved the same way as for program
				// groups.
				int groupId = groupDao.getMessageGroupForOrg(organName);

				recursive = true;
				mgr.checkUserInfo(userId);

				List<MessageGroup> messageGroup = null;
				messageGroup = groupDao.getChildGroupList(groupId, recursive);

				if (messageGroup != null) {
					MessageGroup sourceEntity = null;
					MessageGroup targetEntity = null;
					for (int i = 0; i < messageGroup.size(); i++) {
						sourceEntity = messageGroup.get(i);
						targetEntity = new MessageGroup();
						targetEntity.setGroup_id(sourceEntity.getGroup_id());
						targetEntity.setP_group_id(sourceEntity.getP_group_id());
						targetEntity.setGroup_depth(sourceEntity.getGroup_depth());
	                    targetEntity.setGroup_name(sourceEntity.getGroup_name());
	                    targetEntity.setDescription(sourceEntity.getDescription());
	                    targetEntity.setIs_root(sourceEntity.getIs_root());
	                    targetEntity.setCreator_id(sourceEntity.getCreator_id());
	                    groupList.add(targetEntity);
	                }
	                resultList.setResultList(groupList);
	                resultList.setTotalCount(groupList.size());
	            }
	        } catch (SQLException e) {
	           logger.error(e);
	        }
	        return resultList;
	    }

         /**
         * @param  messageId
         * @return messageIdx
         * @throws SQLException
         */
		 public String getMessageIdx(String messageId) throws SQLException{
			 // This is a direct delegation with no role check and no exception handling;
			 // SQLException passes to the caller.
			 MessageInfo messageInfo = MessageInfoImpl.getInstance();
			 String result = messageInfo.getMessageIdx(messageId);
			 return result;
		}

}
