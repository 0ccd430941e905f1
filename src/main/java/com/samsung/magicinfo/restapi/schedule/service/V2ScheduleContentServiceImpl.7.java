package com.samsung.magicinfo.restapi.schedule.service;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.common.MenuEntity;
import com.samsung.magicinfo.framework.common.MessageSourceManagerImpl;
import com.samsung.magicinfo.framework.scheduler.entity.ChannelEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManager;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManagerImpl;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleDeleteChannelResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleEditChannelFilter;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleEditChannelResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleLoadChannelResource;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Channel editing for a schedule program held in the schedule manager's cache. The cache key is
 * the session id followed by the program id, so each session edits its own copy. Every method
 * checks content-schedule authority for the program before reading that copy.
 */
@Service("V2ScheduleContentService")
@Transactional
public class V2ScheduleContentServiceImpl implements V2ScheduleContentService
{
	protected final Logger logger = LoggingManagerV2.getLogger(this.getClass());

	@Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
    public V2ScheduleDeleteChannelResource scheduleDelChannel(String programId, int removeChannel, String sessionId) throws Exception
    {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, programId);
		
		// The same session/program key is used to read the copy and to write it back. The write is
		// what makes the change visible to later calls.
		String CACHEDKEY = sessionId + programId;
		boolean bRegLicLfd = false;
		boolean bool_reg_lic_soc = false;
		boolean bool_reg_lic_android = false;
		boolean bool_reg_lic_sinage = false;
		boolean bool_reg_lic_lite = false;
		boolean SlmLicenseCheck = false;

		if(CommonConfig.get("BOOL_REG_LIC_LFD") != null)
		{
			bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
		}

		if (CommonConfig.get("BOOL_REG_LIC_SOC" ) != null)
		{
			bool_reg_lic_soc =  Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
		}
		
		if (CommonConfig.get("BOOL_REG_LIC_ANDROID" ) != null)
		{
			bool_reg_lic_android =  Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
		}
		
        if (CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null) {
            bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
        }

		if (CommonConfig.get("BOOL_REG_LIC_LITE" ) != null)
		{
			bool_reg_lic_lite =  Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));
		}
		if( bool_reg_lic_soc|| bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite )
		{
			bRegLicLfd = true;
			SlmLicenseCheck = true;
		}
		ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
		MenuEntity resultMenu = new MenuEntity();
		resultMenu.setMenuName("scheduleTab");

		V2ScheduleDeleteChannelResource result = new V2ScheduleDeleteChannelResource();
		
        {
        	// Removes the first channel whose number equals removeChannel. If no channel matches,
        	// nothing is removed, but the copy is still stored again.
        	ProgramEntity program = scheduleMgr.getScheudle(CACHEDKEY);
        	List<ChannelEntity> channels = program.getChannelList();

        	// The program is written back only when it has at least one channel. With an empty or
        	// absent list, nothing is stored.
        	if( (channels != null) && (channels.size() > 0)){
        		Iterator <ChannelEntity> nextChannel = channels.iterator();
        		while (nextChannel.hasNext()){
        			ChannelEntity channel = nextChannel.next();
        			int channelNo = channel.getChannel_no();
        			if(channelNo == Integer.valueOf(removeChannel).intValue()){
        				nextChannel.remove();
        				break;
        			}
        		}

        		scheduleMgr.setScheudle(CACHEDKEY , program);
        	}
        }
        
        // The response repeats the request values, whether or not a channel was actually removed.
        result.setProgramId(programId);
        result.setRemoveChannel(removeChannel);

		return result;
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
    public V2ScheduleEditChannelResource scheduleEditChannel(String programId, String channelList, V2ScheduleEditChannelFilter filter, String sessionId) throws Exception 
    {
    	RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, programId);
    	
    	// Edits are applied to the cached copy for this session and program, then saved under the
    	// same key.
    	String CACHEDKEY = sessionId + programId;
		V2ScheduleEditChannelResource resource = new V2ScheduleEditChannelResource();

		boolean bRegLicLfd = false;
		boolean bool_reg_lic_soc = false;
		boolean bool_reg_lic_android = false;
		boolean bool_reg_lic_sinage = false;
		boolean bool_reg_lic_lite = false;
		boolean SlmLicenseCheck = false;

		if(CommonConfig.get("BOOL_REG_LIC_LFD") != null)
		{
			bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
		}

		if (CommonConfig.get("BOOL_REG_LIC_SOC" ) != null)
		{
			bool_reg_lic_soc =  Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
		}
		
		if (CommonConfig.get("BOOL_REG_LIC_ANDROID" ) != null)
		{
			bool_reg_lic_android =  Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
		}
		
        if (CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null) {
            bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
        }

		if (CommonConfig.get("BOOL_REG_LIC_LITE" ) != null)
		{
			bool_reg_lic_lite =  Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));
		}
		if( bool_reg_lic_soc|| bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite )
		{
			bRegLicLfd = true;
			SlmLicenseCheck = true;
		}

        ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();

		MenuEntity resultMenu = new MenuEntity();
		resultMenu.setMenuName("scheduleTab");

		// channelList holds comma-separated "oldNo:newNo:name" entries. An empty string means no
		// renames or renumbers.
		String channelNo = StrUtils.nvl(channelList.equals("")?"":channelList);
		String[] ChannelArray = null;
		if(!channelNo.equals("")){
			ChannelArray = channelNo.split(",");
		}

		String[] removeChanneArray = null;
		if(( filter.getRemoveChannelList()) != null){
			removeChanneArray = new String[filter.getRemoveChannelList().size()];
			for(int i =0 ; i< filter.getRemoveChannelList().size() ;i++){
				if(!((String)filter.getRemoveChannelList().get(i)).equals("")){
					removeChanneArray[i] = (String)filter.getRemoveChannelList().get(i);
				}
			}
		}

		String[] newChannelArray = null;
		if(( filter.getNewChannelList()) != null){
			newChannelArray = new String[filter.getNewChannelList().size()];
			for(int i =0 ; i< filter.getNewChannelList().size() ;i++){
				if(filter.getNewChannelList().get(i) != ""){
					newChannelArray[i] = (String)filter.getNewChannelList().get(i);
				}
			}
		}

		/* session/program Id 에 해당되는 프로그램 정보를 가져옴. */
        ProgramEntity program = scheduleMgr.getScheudle(CACHEDKEY);

        // Removals run before renames, so a rename entry for a channel that was just removed
        // matches nothing.
        List<ChannelEntity> channels = program.getChannelList();
        Iterator <ChannelEntity> nextChannel = channels.iterator();
        while (nextChannel.hasNext()){
			ChannelEntity channel = nextChannel.next();
			int channelNum = channel.getChannel_no();
			// A channel is dropped when its number appears in the filter's remove list.
			if((removeChanneArray != null) && (removeChanneArray.length > 0)){
				for(int i=0 ; i < removeChanneArray.length ; i++){
					if(channelNum == Integer.valueOf(removeChanneArray[i]).intValue()){
						nextChannel.remove();
					}
				}
			}
        }

		// 채널을 삭제된 목록과 신규 채널 목록과 비교해서 기존 채널명, 채널 번호를 변경함.
		if( (ChannelArray != null) && (ChannelArray.length > 0)){
			for(int i=0;i<ChannelArray.length;i++){
				// The limit of 3 keeps any further colons inside the name. For example, "2:5:A:B"
				// gives old number 2, new number 5 and name "A:B". Entries with fewer than three
				// parts are skipped.
				String[] channelInfo = ChannelArray[i].split(":", 3);
				if(channelInfo.length == 3){
					for(int index=0;index<channels.size();index++){
						// The flag marks a channel that has already been renumbered in this
						// request, so a later entry cannot match it under its new number. For
						// example, with "1:2:X,2:3:Y", the former channel 1 becomes 2 and is
						// flagged. The entry "2:3:Y" then changes only the original channel 2.
						if( !channels.get(index).getFlag() && (Integer.valueOf(channelInfo[0]).intValue() == channels.get(index).getChannel_no())){
							
							// When the number changes, the new number is copied down to every
							// frame and every content schedule in that channel. This keeps all of
							// them consistent with the channel.
							if(Integer.valueOf(channelInfo[0]).intValue() != Integer.valueOf(channelInfo[1]).intValue()){
								channels.get(index).setFlag(true);
								
								((ChannelEntity)program.getChannelList().get(index)).setChannel_name(channelInfo[2]);
								((ChannelEntity)program.getChannelList().get(index)).setChannel_no(Integer.valueOf(channelInfo[1]));
								
								if(((ChannelEntity)program.getChannelList().get(index)).getFrameList() != null && ((ChannelEntity)program.getChannelList().get(index)).getFrameList().size() > 0){
									
									for(int frameIndex=0;frameIndex < ((ChannelEntity)program.getChannelList().get(index)).getFrameList().size();frameIndex++){
										
										((FrameEntity)((ChannelEntity)program.getChannelList().get(index)).getFrameList().get(frameIndex)).setChannel_no(Integer.valueOf(channelInfo[1]));
										if(((FrameEntity)((ChannelEntity)program.getChannelList().get(index)).getFrameList().get(frameIndex)).getScheduleList() !=null && ((FrameEntity)((ChannelEntity)program.getChannelList().get(index)).getFrameList().get(frameIndex)).getScheduleList().size() > 0){
											for(int scheduleIndex=0;scheduleIndex<((FrameEntity)((ChannelEntity)program.getChannelList().get(index)).getFrameList().get(frameIndex)).getScheduleList().size();scheduleIndex++){
												((ContentsScheduleEntity)((FrameEntity)((ChannelEntity)program.getChannelList().get(index)).getFrameList().get(frameIndex)).getScheduleList().get(scheduleIndex)).setChannel_no(Integer.valueOf(channelInfo[1]));
											}
										}
									}
								}
							}
							else{
								((ChannelEntity)program.getChannelList().get(index)).setChannel_name(channelInfo[2]);
							}
						}
					}
				}
			}
		}

		// 수정된 채널 정보를 flag 초기화 수정된 schedule 저장
		for(ChannelEntity channel : channels) {
			// Flags are cleared before saving, so no channel stays marked in the stored schedule
			// or in the next request.
			channel.setFlag(false);
    	}

		scheduleMgr.updateSchedule(program, CACHEDKEY);
		
		ArrayList<LinkedHashMap> channelMap = new ArrayList<LinkedHashMap>();
        for(int i = 0 ; i < program.getChannelList().size() ; i++){
        	ChannelEntity channelEntity = (ChannelEntity)program.getChannelList().get(i);
        	// The first channel in list order becomes the default. Its first frame's id becomes
        	// the default frame, so that channel needs at least one frame.
        	if(i==0) {
        		resource.setDefaultChannelNo(channelEntity.getChannel_no());
        		resource.setDefaultChannelName(channelEntity.getChannel_name());
        		resource.setDefaultFrameId(((FrameEntity)channelEntity.getFrameList().get(0)).getFrame_id());
        	}
        	// LinkedHashMap keeps the keys in insertion order: channelNo, channelName, channelDes.
        	LinkedHashMap<String, Object> channel = new LinkedHashMap<String, Object>();
        	channel.put("channelNo", channelEntity.getChannel_no());
        	channel.put("channelName", channelEntity.getChannel_name());
        	channel.put("channelDes", channelEntity.getChannel_description());
        	
        	channelMap.add(channel);
        }
        
        resource.setChannelMap(channelMap);
		return resource;
	}

    @Override
    @PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
    public V2ScheduleLoadChannelResource scheduleLoadChannel( String programId, String sessionId, String elementId) throws Exception 
    {
    	RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, programId);
    	
    	// The channel layout is read from this session's cached copy, not from stored data.
    	String CACHEDKEY = sessionId + programId;
		boolean bRegLicLfd = false;
		boolean bool_reg_lic_soc = false;
		boolean bool_reg_lic_android = false;
		boolean bool_reg_lic_sinage = false;
		boolean bool_reg_lic_lite = false;
		boolean SlmLicenseCheck = false;
		if(CommonConfig.get("BOOL_REG_LIC_LFD") != null)
		{
			bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
		}

		if (CommonConfig.get("BOOL_REG_LIC_SOC" ) != null)
		{
			bool_reg_lic_soc =  Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
		}
		
		if (CommonConfig.get("BOOL_REG_LIC_ANDROID" ) != null)
		{
			bool_reg_lic_android =  Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
		}
		
        if (CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null) {
            bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
        }
        
		if (CommonConfig.get("BOOL_REG_LIC_LITE" ) != null)
		{
			bool_reg_lic_lite =  Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));
		}
		if( bool_reg_lic_soc|| bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage|| bool_reg_lic_lite )
		{
			bRegLicLfd = true;
			SlmLicenseCheck = true;
		}

        MessageSourceManagerImpl.getInstance();
        ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
		MenuEntity resultMenu = new MenuEntity();
		resultMenu.setMenuName("scheduleTab");
        ProgramEntity program = scheduleMgr.getScheudle(CACHEDKEY);
        V2ScheduleLoadChannelResource result = new V2ScheduleLoadChannelResource();
        LinkedHashMap<String, String> programMap = new LinkedHashMap<String, String>();
        
        // If no copy is cached for this session and program, the call ends with DATA_NOT_FOUND.
        if(program != null) {
        	ArrayList<LinkedHashMap> channelList = new ArrayList<LinkedHashMap>();
        	
        	programMap.put("aspectRatio", program.getAspect_ratio());
        	programMap.put("resolution", program.getResolution());
        	programMap.put("programName", program.getProgram_name());
        	
        	if(program.getChannelList() != null) {
        		for(int i = 0 ; i < program.getChannelList().size() ; i++) {
        			LinkedHashMap<String, Object> channel = new LinkedHashMap<String, Object>();
        			ChannelEntity channelEntity = (ChannelEntity)program.getChannelList().get(i);
        			
        			channel.put("channelNo", channelEntity.getChannel_no());
        			channel.put("channelName", channelEntity.getChannel_name());
        			channel.put("channelDes", channelEntity.getChannel_description());
        			
        			channelList.add(channel);
        			// The "frame" key is added only when the channel has a frame list. Channels
        			// without one are still listed, with no "frame" entry.
        			if(channelEntity.getFrameList() != null) {
        				ArrayList<LinkedHashMap> frameList = new ArrayList<LinkedHashMap>();
        				for(int j = 0 ; j < channelEntity.getFrameList().size() ; j++) {
        					LinkedHashMap<String, Object> frameMap = new LinkedHashMap<String, Object>();
        					FrameEntity frame = (FrameEntity)channelEntity.getFrameList().get(j);
        					
        					frameMap.put("frameId", frame.getFrame_id());
        					frameMap.put("frameName", frame.getFrame_name());
        					frameMap.put("frameIndex", frame.getFrame_index());
        					frameMap.put("isMainFrame", frame.getIs_main_frame());
        					frameMap.put("x", frame.getX());
        					frameMap.put("y", frame.getY());
        					frameMap.put("width", frame.getWidth());
        					frameMap.put("height", frame.getHeight());
        					frameMap.put("lineData", frame.getLine_data());
        					// The authority list is sent as its toString() text, and only when it
        					// is present.
        					if(frame.getAuthorityList() != null) {
        						frameMap.put("authority", frame.getAuthorityList().toString());
        					}
        					frameList.add(frameMap);
        				}
        				channel.put("frame", frameList);
        			}
        		}
        	}
        	
        	
        	// The buttons are returned in display order: Save, then the optional Save As, then
        	// Cancel.
        	ArrayList<LinkedHashMap> buttons = new ArrayList<LinkedHashMap>();
        	
        	LinkedHashMap<String, Object> saveBtn = new LinkedHashMap<String, Object>();
        	saveBtn.put("name", "Save");
        	saveBtn.put("id", "scheduleSave");
        	buttons.add(saveBtn);
        	
            // Save As is offered only when opened from "editScheduleCreate" and the program has a
            // type other than VWL or SYNC. A program with a null type never gets it.
            if(elementId.equals("editScheduleCreate") && program.getProgram_type() != null && !program.getProgram_type().equals("VWL") && !program.getProgram_type().equals("SYNC")) {        
            	LinkedHashMap<String, Object> saveBtnAs = new LinkedHashMap<String, Object>();
            	saveBtnAs.put("name", "Save As");
            	saveBtnAs.put("id", "scheduleSaveAs");
            	buttons.add(saveBtnAs);
            }
            
            LinkedHashMap<String, Object> cancelBtn = new LinkedHashMap<String, Object>();
            cancelBtn.put("name", "Cancel");
            cancelBtn.put("id", "scheduleCancel");
            buttons.add(cancelBtn);
            
            result.setProgram(programMap);
            result.setMenu(buttons);
            result.setChannel(channelList);
            
            return result;
        }else {
            logger.info("[MagicInfo_Schedule] program null : " + programId);
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "program");
        }
	}
}
