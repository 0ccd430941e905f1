/*
 * Static helpers that cascade the removal of a content item or playlist through playlists,
 * schedules, events, convert tables and template (DLK) content. checkContentFromPlaylist removes
 * the content's playlist rows, then for each affected playlist version renumbers it with
 * changePlaylistOrder, subtracts the content's play time and size, pushes those changes up to
 * parent playlists, re-triggers active versions and deletes playlists left with no content
 * anywhere. The schedule checks remove the item from programs, raise each program's version and
 * re-reserve programs that have no deploy time. The DLK and convert-table checks rebuild the
 * affected template content under a new file id, and the group methods run the playlist check,
 * then the schedule check, then the final delete for each content id. Most methods catch and log
 * their exceptions, so a failure stops only the current method and leaves any earlier updates in
 * place.
 */
package com.samsung.common.utils;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.content.dao.PlaylistDao;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.entity.TemplateContentSetting;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.ContentXmlEditor;
import com.samsung.magicinfo.framework.content.manager.ContentXmlEditorInfo;
import com.samsung.magicinfo.framework.content.manager.ConvertDataInfo;
import com.samsung.magicinfo.framework.content.manager.ConvertDataInfoImpl;
import com.samsung.magicinfo.framework.content.manager.LogInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.content.manager.SaveTemplateContentXmlThread;
import com.samsung.magicinfo.framework.content.manager.XPathContentEditorImpl;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.framework.scheduler.dao.EventInfoDao;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleInfoDAO;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleAdminInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleAdminInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleInterface;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.util.StringUtils;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;

/**
 * Playlist 및 Schedule 을 편집한다.
 */
public class DeleteContentUtils {

	static UserContainer userContainer = null;
	/**
	 * Logger 변수
	 */
    static Logger logger = LoggingManagerV2.getLogger(DeleteContentUtils.class);

    /**
     * Shared message source; both schedule check methods reset its basename to resource/messages
     * on every call before reading English labels from it.
     */
    static ResourceBundleMessageSource rms = new ResourceBundleMessageSource();

    /*================================================================================================
    *				 	CHECK Methods
    *================================================================================================
    */
	/**
	 * 플레이리스트 내 컨텐츠 순서를 1부터 다시 매기고 컨텐츠 수를 갱신한다.
	 * 남은 컨텐츠가 없으면 false 를 반환한다.
	 * 
	 * @param playlistId
	 * 		string 플레이리스트 아이디
	 * @param versionId
	 * 		플레이리스트 버전
	 */
	public static boolean changePlaylistOrder(String playlistId, Long versionId)
	{
		boolean result = true;
		PlaylistInfo pInfo	= PlaylistInfoImpl.getInstance();
		// Regular entries and sub-playlist entries are merged so that both share one numbering
		// sequence for this playlist version.
		List<PlaylistContent> pList 			= pInfo.getContentOrderListOfPlaylist(playlistId, versionId);
		List<PlaylistContent> subPlaylistList	= pInfo.getSubPlaylistContentOrderListOfPlaylist(playlistId, versionId);
		pList.addAll(subPlaylistList);
		// Sorting by the current order keeps the entries' relative positions when they are
		// renumbered, e.g. orders 1,3,4 left after removing the item at 2 become 1,2,3.
		Collections.sort(pList, new Comparator<PlaylistContent>() {
			@Override
			public int compare(PlaylistContent c1, PlaylistContent c2) {
			    return Long.compare(c1.getContent_order(), c2.getContent_order());
			}
		});

		int listSize = pList.size();
		if(listSize > 0) {
			// i is the target 1-based position; only entries whose stored order differs from i are
			// written. Trace for sorted orders [1,3,4]: i=1 matches, i=2 sets old order 3 to 2,
			// i=3 sets old order 4 to 3.
			for(int i = 1; i<=listSize; i++)
			{
				if( pList.get(i-1).getContent_order() != i ) {
					// Sub-playlist entries are updated through their own call, and each update
					// finds the row by its old order (the last argument); the tag order is then
					// updated by content id for both kinds.
					if( pList.get(i-1).getIs_sub_playlist() )
						pInfo.updateSubPlaylistContentOrder(i, playlistId, versionId, pList.get(i-1).getContent_order());
					else
						pInfo.updateContentOrder(i, playlistId, versionId, pList.get(i-1).getContent_order());
					pInfo.updateContentOrderOfTag(playlistId, versionId, pList.get(i-1).getContent_id(), i);
				}
			}
			
			// The count becomes the merged size, so sub-playlist entries are included. When the
			// list is empty the count is left unchanged and false tells the caller that this
			// version has no content left.
			pInfo.updateContentCount(listSize, playlistId, versionId);
		}
		else {
			result = false;
		}
		return result;
	}
	
	/**
	 * Adds up the content counts of every version of the playlist and returns false only when that
	 * total is zero. A null version list or an SQLException leaves the result true, so the caller
	 * keeps the playlist.
	 */
	public static boolean isUsablePlaylist( String playlistId )
	{
		boolean result = true;
		int contentSize= 0;
		PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
		List<Playlist> pList;
		try {
			pList = pInfo.getPlaylistAllVerInfo(playlistId);
			if(pList != null) {
				for(Playlist p : pList) {
					contentSize += pInfo.getContentCount(playlistId, p.getVersion_id());
				}
			 	if(contentSize == 0) {
			 		result = false;
			 	}
			}
		} catch (SQLException e) {
			logger.error("", e);
		}
		return result;
	}
    /**
     * Playlist 내에서 삭제하고자 하는 컨텐츠가 포함되어 있는지 확인한다.
     *
     * @param contentId
     * 		string 컨텐츠 아이디
     */
	public static void checkContentFromPlaylist(String contentId, String ipAddress) {
		ContentInfo cInfo	= ContentInfoImpl.getInstance();
		ScheduleInfo sInfo	= ScheduleInfoImpl.getInstance();  
		EventInfo eInfo		= EventInfoImpl.getInstance();	
				

		// Each row of pList is a map holding playlist_id, version_id, play_time, content_duration
		// and total_size for one playlist version that uses the content.
		List pList = null;
		List nestedPlaylists			= new ArrayList();	
		List<String> playlistIdList		= new ArrayList<String>();
		// Filled in step with playlistIdList. The delete list is a set, so a playlist that appears
		// with several emptied versions is recorded once.
		ArrayList<Long> playlistIdListVersion		= new ArrayList<Long>();
		Set<String> playlistDeleteIdList= new HashSet<String>();

		try {
			// The usage rows are read before the removal below, so each version's play time,
			// duration and size are already in hand when the content rows are gone.
			pList = cInfo.getPlaylistInfoUsingContent(contentId);
			if(pList != null && pList.size()>0) {
				// 플레이리스트에서 컨텐츠 삭제
				deleteContentFromPlaylist(contentId, ipAddress);
				
				// The size comes from the content's active version, so this method needs the
				// content to still exist and the same size is subtracted from every playlist.
				Long sizeOfDeletedContent = cInfo.getContentActiveVerInfo(contentId).getTotal_size();
				
				Map map			= null;
				String playlistId		= null;
				Long versionId			= null;
				String playTime			= null;
				Long contentDuration	= null;
				Long totalSize			= null;
				String timeOfDeletedContent = null;
				
				PlaylistInfo pInfo	= PlaylistInfoImpl.getInstance(); 
				PlaylistDao dao		= new PlaylistDao();
				
				for(int j=0; j<pList.size(); j++) {
					map = (Map)pList.get(j);
					playlistId		= (String)map.get("playlist_id");
					versionId		= (Long)map.get("version_id");
					playTime		= (String)map.get("play_time");
					contentDuration	= (Long)map.get("content_duration");
					totalSize		= (Long)map.get("total_size");
					
					// Renumbering runs after the removal; a false result means this version has no
					// entries left.
					boolean result = changePlaylistOrder(playlistId, versionId);

					// The duration is in seconds and is formatted as a time string, which is then
					// subtracted from the stored play time. A null duration, or one beyond the int
					// range, throws; the throw is caught below and the remaining rows are skipped.
					timeOfDeletedContent = DateUtils.changeSecondToFormatTime(Math.toIntExact(contentDuration));
					playTime = DateUtils.subtractStringTime(playTime, timeOfDeletedContent);
					pInfo.setPlaytime(playlistId, versionId, playTime);
					
					// Plain byte arithmetic, e.g. a total of 500 minus a deleted size of 200
					// stores 300.
					totalSize = totalSize - sizeOfDeletedContent;
					pInfo.setTotalSize(playlistId, versionId, totalSize);
					
	            	// Only rows whose playlist type is "6" are kept for the parent update. Their
	            	// time and size are written into the same map so that the loop below reads
	            	// both values together.
	            	String playlistType = dao.getPlaylistTypeFromPlaylistId(playlistId);
	            	if(playlistType.equals("6")) {
	            		// timeOfDeletedContents 와 sizeOfDeletedContents 는 연동되어 있어, 함께 사용되어야 한다.
	            		// 한번에 값을 넣는다.
	            		map.put("time_of_deleted_contents", timeOfDeletedContent);
	            		map.put("size_of_deleted_contents", sizeOfDeletedContent);
	            		nestedPlaylists.add(map); 
	            	}
	            	
					// Versions that still hold content go to the trigger lists; emptied versions
					// put their playlist id into the delete set.
					if(result==true) {
						playlistIdList.add(playlistId); 
						playlistIdListVersion.add(versionId);	
					}
					else
						playlistDeleteIdList.add(playlistId);
				}
				
				// nestedPlaylists 표시된 플레이리스트들에 대한 부모플레이리스트의 플레이타임, 토탈사이즈들을 update 한다.
				for(int i=0; i<nestedPlaylists.size();i++ ) {
					map = (Map) nestedPlaylists.get(i);
					timeOfDeletedContent = (String)map.get("time_of_deleted_contents");
					sizeOfDeletedContent = (Long) map.get("size_of_deleted_contents");
					// getPlayTimeStr turns the time string back into a number, and both values are
					// negated so that parent playlists shrink, e.g. a size of 200 is passed as
					// -200.
					dao.updateParentPlaylists((String)map.get("playlist_id"), 0L-ContentUtils.getPlayTimeStr(timeOfDeletedContent), 0L-sizeOfDeletedContent);
				}
				
				// 활성버전의 SMIL 변경
				int countPlaylistIdListVersion = 0;
				// The version list is filled in the same loop as the id list, so the index below
				// pairs each id with the version it was added with.
				for(String tPlaylistId : playlistIdList) {
					// Schedules and events are re-triggered only when the edited version is the
					// playlist's active version; Objects.equals also copes with a null active
					// version.
					Long playlistActiveVersionId = pInfo.getPlaylistActiveVersionId(tPlaylistId);
					Long tPlaylistVersionId= playlistIdListVersion.get(countPlaylistIdListVersion);
					if(Objects.equals(playlistActiveVersionId, tPlaylistVersionId)) {
						sInfo.setPlaylistTrigger(tPlaylistId);
						eInfo.setPlaylistTrigger(tPlaylistId);
					}
					countPlaylistIdListVersion++;
					// A playlist that kept content in any edited version is removed from the
					// delete set. For example, if version 1 emptied and version 2 did not, version
					// 1 added the id to the set and version 2 removes it here.
					playlistDeleteIdList.remove(tPlaylistId);
				}
				
				for(String tPlaylistId : playlistDeleteIdList) {
					// A playlist that still holds content in another version is kept.
					if(isUsablePlaylist(tPlaylistId))
						continue;
					// The playlist is removed from schedules before it is deleted, so programs are
					// updated while the playlist rows still exist.
					checkPlaylistFromSchedule(tPlaylistId, ipAddress);
					deletePlaylist(tPlaylistId, ipAddress);
				}
			}
		} catch (SQLException e) {	
			logger.error("", e);
		}
		catch (Exception e) {
			// Any failure ends the whole cascade. Playlists that were already edited keep their
			// changes.
			logger.error("", e);
		}

	}
	
    /**
     * 스케줄에서 삭제하고자 하는 컨텐츠가 포함되어 있는지 확인한다.
     *
     * @param contentId
     * 		string 컨텐츠 아이디
     */
	public static void checkContentFromSchedule(String contentId, String ipAddress) {
		ScheduleInterface sInfo = DAOFactory.getScheduleInfoImpl("PREMIUM");
		ScheduleInfoDAO dao = new ScheduleInfoDAO();
		rms.setBasename("resource/messages");
		String noLogInInfo = rms.getMessage("TEXT_UNKNOWN_P", null, new Locale("en")) + rms.getMessage("TEXT_TITLE_USER_P", null, new Locale("en"));

		List list = null;
		try {
			// Each row carries a PROGRAM_ID. The rows are read before deleteContentFromSchedule
			// removes the content, which is what lets the programs be found.
			list = sInfo.getProgramByContentId(contentId);
			if(list != null && list.size()>0) {
				// 스케줄 실제 삭제
				deleteContentFromSchedule(contentId, ipAddress);
				
				// 스케줄 갱신
				Map map=null;
				for(int j=0; j<list.size(); j++) {

					map = (Map)list.get(j);
					String programId = (String)map.get("PROGRAM_ID");
					// The version of every listed program is raised before the program is
					// reloaded, so the reload returns the raised version.
					dao.programVersionUp(programId);
					
					ProgramEntity program = dao.getProgram(programId);
					// 배포 시간이 없는 프로그램만 다시 예약한다.
					if(program.getDeploy_time()==null || program.getDeploy_time().equals("null") || program.getDeploy_time().equals("")) {
						sInfo.reserveSchedule(program);
						
						UserContainer userContainer = null;
						try{
							userContainer = SecurityUtils.getUserContainer();
						} catch(Exception e){
							logger.error("[MagicInfo_deleteContentUtils_checkContentFromSchedule] fail get UserContainer. e : "+ e.getMessage());
						}

					}
				}
			}
		} catch (Exception e) {
			// One failing program stops the loop. Programs handled before it stay updated.
			logger.error("", e);
		}

	}
	
    /**
     * 스케줄에서 삭제하고자 하는 플레이리스트가 포함되어 있는지 확인한다.
     *
     * @param playlistId
     * 		string 플레이리스트 아이디
     */
	public static void checkPlaylistFromSchedule(String playlistId, String ipAddress) {
		ScheduleInterface sInfo = DAOFactory.getScheduleInfoImpl("PREMIUM");
		ScheduleInfoDAO dao = new ScheduleInfoDAO();
		
		rms.setBasename("resource/messages");
		String noLogInInfo = rms.getMessage("TEXT_UNKNOWN_P", null, new Locale("en")) + rms.getMessage("TEXT_TITLE_USER_P", null, new Locale("en"));
		UserContainer userContainer = null;
		try{
			userContainer = SecurityUtils.getUserContainer();
		} catch(Exception e){
			logger.error("[MagicInfo_deleteContentUtils_checkPlaylist] fail get UserContainer. e : "+ e.getMessage());
		}
		
		List list = null;
		try {
			// As with content, the programs are collected before the playlist is removed from
			// them.
			list = sInfo.getProgramByPlaylistId(playlistId);
			if(list != null && list.size()>0) {
				// 스케줄에서 플레이리스트 삭제
				deletePlaylistFromSchedule(playlistId, ipAddress);
				
				// 스케줄 갱신
				Map map=null;
				for(int j=0; j<list.size(); j++) {
					map = (Map)list.get(j);
					String programId = (String)map.get("PROGRAM_ID");
					dao.programVersionUp(programId);
					ProgramEntity program = dao.getProgram(programId);
					// The same undeployed rule as in checkContentFromSchedule decides whether a
					// program is re-reserved.
					if(program.getDeploy_time()==null || program.getDeploy_time().equals("null") || program.getDeploy_time().equals("")) {
						sInfo.reserveSchedule(program);
					}
				}
			}
		} catch (Exception e) {
			logger.error("", e);
		}
		
	}
	
    /**
     * 컨버트테이블에 삭제하고자 하는 컨텐츠가 포함되어 있는지 확인한다.
     *
     * @param contentId
     * 		string 컨텐츠 아이디
     */
	public static void checkContentFromConvertTable(String contentId) {
		ConvertDataInfo convertDataDao =  ConvertDataInfoImpl.getInstance();
		List list = null;
		try {
			// Each row provides CONVERT_DATA_NAME and FROM_DATA, which modifyConvertTableFromDLK
			// reads. The rows are fetched before the convert data is deleted.
			list = convertDataDao.getConvertDataNameByContentId(contentId);
			if(list != null && list.size()>0) {
				// convert 테이블 삭제.
				deleteContentFromConvertTable(contentId);
				// 삭제되는 컨텐츠를 포함하는 DLK 갱신
				for(int j=0; j<list.size(); j++) {
					Map map = (Map)list.get(j);
					// Each convert row is handled on its own. An SQLException raised inside it is
					// logged there, so the loop continues with the next row.
					modifyConvertTableFromDLK(map, contentId);
				}
			}
		} catch (SQLException e) {
			logger.error("", e);
		}
	}
    
    /**
     * DLK에 대한 INPUT DATA 를 가지고 있는 컨텐츠가 삭제되는 컨텐츠인지 확인한다.
     *
     * @param contentId
     * 		string 컨텐츠 아이디
     */
	public static void checkContentFromDLK(String contentId, String ipAddress) {
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		
		List dlkContentList = null;
		try {
			// Each returned row names, under DLK_CONTENT_ID, a DLK content that takes input data
			// from the content being deleted.
			dlkContentList = contentInfo.getDlkContentIdByIputDataContentId(contentId);
			if(dlkContentList != null && dlkContentList.size()>0) {
				// dlk 삭제 및 dlk 포함하는 맵테이블 정리
				deleteContentFromDLK(contentId);
			
				// 삭제되는 컨텐츠를 포함하는 DLK 갱신
				for(int i=0; i<dlkContentList.size(); i++)
				{
					Map dlkContentMap  = (Map)dlkContentList.get(i);
					
					// A missing DLK_CONTENT_ID makes toString throw; the throw is caught below and
					// ends the loop.
					String dlkContentId = dlkContentMap.get("DLK_CONTENT_ID").toString();
					
					//2. dlkContentId 의 활성버전 아이디 구하고
					Content dlkContent = contentInfo.getContentActiveVerInfo(dlkContentId);
					
					
					//3. dlkContentId가 사용 되는 lfdContent의 아이디를 구한다
					String lfdContentId = contentInfo.getLfdContentIdByDlkContentId(dlkContentId);			
					
					
					//4. lfdContentId의 활성버전 아이디를 구한다.
					Content lfdActiveContent = contentInfo.getContentActiveVerInfo(lfdContentId);
					
					//5 dlkContentId의 활성버전아이디로 TEMPLATE_ELEMENT_DATA에 해당 데이터가 존제하는지 확인한다.
					String dlkDataList = contentInfo.getTemplateElementDataListString(dlkContentId, dlkContent.getVersion_id());
					
					//dataList에 특수문자들 제거
					dlkDataList=StringUtils.replaceStrHTML(dlkDataList);
					
					//dataList가 없을 경우 dlk는 사용되지 않으므로 그냥 삭제한다.
					if (dlkDataList.equals("")){
						// When nothing remains after the HTML characters are stripped, the DLK is
						// unused. It goes through the same playlist and schedule cascade as
						// ordinary content, and then it is deleted completely.
						checkContentFromPlaylist( dlkContentId, ipAddress );
						checkContentFromSchedule( dlkContentId, ipAddress );
						deleteContent( dlkContentId );
					}			
					else
					{
	
						//6. 해당 contentId가 사용되는 컨텐츠 아이디목록을 구한다.
						List contentList =  contentInfo.getContentIdListByDlkContentId(dlkContentId, dlkContent.getVersion_id());		

						//7. 새로운 DLK 컨텐츠를 생성한다.
						//7-1.새로운 DLK용 컨텐츠 FileId (UUID type) 생성
						String newDlkContentFileId = UUID.randomUUID().toString().toUpperCase();

						
						
						//7-2.복사해야함 lft파일 path 생성
						String fromLfdFile = (CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separator+"contents_home"+ File.separator+ lfdActiveContent.getMain_file_id()+ File.separator+ lfdActiveContent.getMain_file_name() );
						
						// 7-3.contents path 얻기
						String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar+"contents_home";
						// The new DLK file lives in a folder named by the fresh upper-case UUID
						// under contents_home.
						String filePath = CONTENTS_HOME + File.separator + newDlkContentFileId;
				        File fileCmsFile = SecurityUtils.getSafeFile(filePath);
				        
				        //7-4.폴더 생성
				        if (!fileCmsFile.exists()){
				        	// mkdir creates only the last folder, so contents_home must already
				        	// exist.
				        	fileCmsFile.mkdir();
				        }
				        
				        //7-5.복사할 dlk 파일 path 지정
				        String toDlkFile = filePath + File.separator + dlkContent.getMain_file_name();
				        
				        //7-6. ContentVersion을 만들고, 그 값을 참조하여 Content를 생성한다.		        
				        Long dlkVersion	= contentInfo.getContentNextVer(dlkContentId);
				        // The main file record is reused with the new file id, a size of zero and
				        // the new folder path. The file itself is written later by the XML thread.
				        ContentFile contentFile = contentInfo.getMainFileInfo(dlkContentId);
				        contentFile.setFile_id ( newDlkContentFileId ) ;
				        contentFile.setFile_size( ((long)0) );
				        String newDlkFilePath = CONTENTS_HOME + File.separator + newDlkContentFileId;
				        contentFile.setFile_path( newDlkFilePath );
				        // The loaded active-version content object is pointed at the new file and
				        // added again. Its next version number was read just before, while the
				        // earlier version was still the latest.
				        dlkContent.setMain_file_id( newDlkContentFileId );
				        List<ContentFile> fileList = new ArrayList<ContentFile>();
				        fileList.add( contentFile );
				        dlkContent.setArr_file_list(fileList);
				        dlkContent.setOrg_creator_id(dlkContent.getCreator_id());
				        
				        //7-7.새로운 Content 생성
				        contentInfo.addContent( dlkContent );	
				        
				        //7-8.dlk 버전정보를 설정
				        contentInfo.setVersionId(dlkContentId, 0L, dlkVersion);
				        
				        // The filtered data string is stored against the LFD's active version and
				        // the new DLK version, linking the two.
				        contentInfo.addTemplateElementData(lfdContentId, lfdActiveContent.getVersion_id().longValue(), dlkContentId, dlkVersion.longValue(), dlkDataList);
				        
				        //7-9.TEMPLATE CONTENT 하위 작업으로  dlk content XML temp 파일 생성및 정보 저장 스레드 시작
				        TemplateContentSetting templateContentInfo = new TemplateContentSetting();
				        // This bundle gives the background thread everything it needs: the content
				        // ids, the source LFD path, the target DLK path, the data, the new version
				        // and the polling interval.
				        templateContentInfo.setContentLftId( lfdContentId );					
				        templateContentInfo.setContentDlkId( dlkContentId );	
				        templateContentInfo.setContentDlkFileId( newDlkContentFileId );			        
				        templateContentInfo.setTemplateLftFile( contentInfo.getMainFileInfo(lfdContentId) );
				        templateContentInfo.setFromLftFile( fromLfdFile );
				        templateContentInfo.setToDlkFile( toDlkFile );
				        templateContentInfo.setContentData( dlkDataList );
				        templateContentInfo.setDlkVersionId( dlkVersion );
				        templateContentInfo.setPollingInterval( dlkContent.getPolling_interval() );
				        
				        //7-10.DLK와 사용된 CONETENT의 LIST를 저장한다.
				        StringBuffer content_id_list = new StringBuffer("");				        
				        // Builds a comma-separated id list with no leading comma, e.g. ids A, B, C
				        // become "A,B,C".
				        for(int k = 0; k<contentList.size(); k++)
				        {
				        	if(k!=0)
				        		content_id_list.append(",");
				        	content_id_list.append(((Map)contentList.get(k)).get("CONTENT_ID"));
				        }
				        
				        contentInfo.addTemplateContent(dlkContentId, dlkVersion, "LFT", lfdContentId);
						                
				        contentInfo.addContentIdListForDlkContent(dlkContentId, dlkVersion, content_id_list.toString());
				        
				        // The thread is started and not joined, so this method returns before the
				        // DLK XML file exists, while the database rows already point at the new
				        // file id.
				        SaveTemplateContentXmlThread saveTemplateContentXmlThread = new SaveTemplateContentXmlThread(templateContentInfo);
						saveTemplateContentXmlThread.start();
					}		
				}//end for
			}
		} catch (SQLException e) {
			logger.error("", e);
		} catch (ConfigException e) {
			logger.error("", e);
		} catch (Exception e) {
			// An exception in any DLK stops the remaining DLKs; DLKs handled before it keep their
			// new versions.
			logger.error("", e);
		}
	}
	
    /**
     * 이벤트의 조건으로 사용되는 컨텐츠가 삭제되는지 확인.
     *
     * @param contentId
     * 		string 컨텐츠 아이디
     */
    public static void checkContentFromEventCondition(String contentId) {
        EventInfoDao eventInfoDao = new EventInfoDao();
        EventInfo eventInfo = EventInfoImpl.getInstance();  
        List eventList = null;
        
        try {
            // Only checks whether any event uses the content; deleteContentFromEventManager reads
            // the same list again before acting.
            eventList = eventInfoDao.getEventIdListByContentId(contentId);

			if(eventList != null && eventList.size()>0) {
				deleteContentFromEventManager(contentId);
			}
		} catch (SQLException e) {
			logger.error("", e);
		} catch (Exception e) {
			logger.error("", e);
		}
	}
	
    /*================================================================================================
    *				Delete  			Methods
    *================================================================================================
    */
     
    /**
     * 스케줄 삭제처리.
     *
     * @param contentId
     * 		string 컨텐츠 아이디
     */
	public static void deleteContentFromSchedule(String contentId, String ipAddress) {
		ScheduleAdminInfo infoDao	= ScheduleAdminInfoImpl.getInstance();  
		ScheduleInfoDAO dao = new ScheduleInfoDAO();

		// The removals run in order: programs, reserved schedules, temp schedules, then program
		// background music. An exception skips the steps after it.
		try {
			//프로그램 삭제
			infoDao.deleteContentFromSchedule(contentId);
			//예약스케줄에서도 삭제
			infoDao.deleteContentFromScheduleReserved(contentId);
			//TEMP 스케줄에서도 삭제
			infoDao.deleteContentFromScheduleTemp(contentId);
			//PROGRAM_BGM 에서 삭제
    		dao.deleteBgmContentInProgram(contentId);
    		
		} catch (Exception e) {
			logger.error("", e);
		}
	}

	
	
    /**
     * 플레이리스트 삭제처리.
     *
     * @param contentId
     * 		string 컨텐츠 아이디
     */
	public static void deleteContentFromPlaylist(String contentId, String ipAddress) {
		PlaylistInfo pinfo = PlaylistInfoImpl.getInstance();
		LogInfoImpl.getInstance();

		// Content entries are removed before tag entries; an SQLException on the first call skips
		// the tag removal.
		try {
			pinfo.deleteContentFromPlaylist(contentId);
			pinfo.deleteContentTagFromPlaylist(contentId);
		} catch (SQLException e) {
			logger.error("", e);
		}
	}
	
    /**
     * 스케줄 삭제처리.
     *
     * @param playlistId
     * 		string 플레이리스트 아이디
     */
	public static void deletePlaylistFromSchedule(String playlistId, String ipAddress) {
		ScheduleAdminInfo infoDao	= ScheduleAdminInfoImpl.getInstance();  
		LogInfoImpl.getInstance();

		// The playlist id goes through the same admin call that removes content from programs.
		// Unlike the content variant, the reserved, temp and background-music removals are not run
		// here.
		try {
			//프로그램 삭제
			infoDao.deleteContentFromSchedule(playlistId);
		} catch (Exception e) {
			logger.error("", e);
		}
	}

    /**
     * DLK 삭제처리.
     *
     * @param contentId
     * 		string 컨텐츠 아이디
     */
	public static void deleteContentFromDLK(String contentId) {
		ContentInfo cInfo = ContentInfoImpl.getInstance();
		LogInfoImpl.getInstance();

		// The DLK rows are removed first, then the map rows that link DLK contents to this
		// content.
		try {
			// DLK 삭제
			cInfo.deleteContentFromDLK(contentId);
			// DLK 포함하는 맵테이블 정리
			cInfo.deleteContentIdFromDlkContentIdMap(contentId);
		} catch (SQLException e) {
			logger.error("", e);
		}
	}
	
    /**
     * 컨버트 테이블 삭제처리.
     *
     * @param contentId
     * 		string 컨텐츠 아이디
     */
	public static void deleteContentFromConvertTable(String contentId) {
		ConvertDataInfo convertDataDao =  ConvertDataInfoImpl.getInstance();
		

		try {
			// Removes the convert data rows for the content; errors are logged and not passed on.
			convertDataDao.deleteConvertDataContent(contentId);
		} catch (SQLException e) {
			logger.error("", e);
		}
	}
	
	/**
     * 이벤트 매니저 삭제처리.
     *
     * @param contentId
     * 		string 컨텐츠 아이디
     */
	public static void deleteContentFromEventManager(String contentId) {
		EventInfoDao eventInfoDao = new EventInfoDao();
		EventInfo eventInfo = EventInfoImpl.getInstance();  
		LogInfoImpl.getInstance();
       
        List eventList = null;
        String eventId = null;
        
		try {
			//참조하고 있는 이벤트 리스트 가져오기
			eventList = eventInfoDao.getEventIdListByContentId(contentId);
			
			if(eventList != null && eventList.size()>0) {
				// event condition 테이블의 해당 컨텐츠 아이디 삭제
				eventInfoDao.deleteContentIdFromEventCondition(contentId);

				for( int i = 0 ; i < eventList.size() ; i++)
				{
					// The key is the lower-case event_id, unlike the upper-case keys used by the
					// schedule and DLK rows.
					eventId = (String)((Map)eventList.get(i)).get("event_id");
					eventInfo.setEventTrigger(eventId);
				}
			}
		} catch (Exception e) {
			logger.error("", e);
		}
	}
	
    /**
     * 컨버트 테이블 삭제로 인해 해당 데이터를 사용하는 DLK 컨텐츠를 새 파일로 다시 생성한다.
     *
     * @param convertMap
     * 		컨버트 데이터 정보
     * @param contentId
     * 		string 컨텐츠 아이디
     */
	public static void modifyConvertTableFromDLK(Map convertMap, String contentId)
	{
		ConvertDataInfo convertDataDao = ConvertDataInfoImpl.getInstance();
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		List templateElementDataList = null;
		
		try {
			
			// 컨버트테이블_DLK 맵에 의해서 DLK 콘텐츠 아이디들을 구한다
			templateElementDataList = convertDataDao.getTemplateElementDataByConvertTable( (String) convertMap.get("CONVERT_DATA_NAME") );

			int templateElementDataListSize = templateElementDataList.size();
			
			for(int i=0; i<templateElementDataListSize; i++)
			{
				Map map = (Map)templateElementDataList.get(i);
				
				String dlkContentId = (String) map.get("DLK_CONTENT_ID");
				
				Content dlkContent = contentInfo.getContentAndFileActiveVerInfo(dlkContentId);
				
				// The old path is built from the current main file id and name. The new path keeps
				// the same file name under a fresh upper-case UUID folder, so the old file is left
				// in place.
				String oldFileName = FileUtils.getPathFile( dlkContent.getMain_file_id(), dlkContent.getMain_file_name() );
				String newContentFileId = UUID.randomUUID().toString().toUpperCase();
				
				String newFileFolder = FileUtils.getPathFolder(newContentFileId);
				String newFileName = FileUtils.getPathFile(newContentFileId,  dlkContent.getMain_file_name());
				
				//폴더 생성
				FileUtils.makeFolder(newFileFolder);

				ContentXmlEditorInfo xPathContentEditor = new XPathContentEditorImpl();
				ContentXmlEditor contentXmlEditor = new ContentXmlEditor(xPathContentEditor);
				
				contentInfo.getMainFileInfo(contentId);
				
				// deleteConvertData takes an array of values; only this row's FROM_DATA is passed.
				String[] data = new String[1];
				data[0] = (String)convertMap.get("FROM_DATA");
				
				// The editor reads the old XML and writes the new file without the converted data,
				// using this template row's map.
				contentXmlEditor.deleteConvertData(oldFileName, newFileName, (Map)templateElementDataList.get(i), data);

				// The rebuilt file is registered as new content data for the same DLK id and then
				// saved through modifyDlkContentByConvertData.
				dlkContent = ContentUtils.addNewContent( newFileName, dlkContentId, newContentFileId, dlkContent, null );
				
				contentInfo.modifyDlkContentByConvertData(dlkContent);
			}
		} catch (ConfigException e) {
			logger.error("", e);
		} catch (SQLException e) {
			logger.error("", e);
		}
	}
	
    /**
     * 컨텐츠 삭제처리.
     *
     * @param contentId
     * 		string 컨텐츠 아이디
     */
	public static void deleteContent(String contentId){
		ContentInfo cInfo = ContentInfoImpl.getInstance();
		int result;

		try {
			// Exceptions are logged, so a caller such as deletContentByGroupId goes on with its
			// next id.
			result = cInfo.deleteContentCompletely(contentId);
			if(result > 0) {

			}
		} catch (SQLException e) {
			logger.error("", e);
		}
	}
	
    /**
     * 플레이리스트 삭제 처리 
     *
     * @param playlistId
     * 		string 플레이리스트 아이디
     */
	public static void deletePlaylist(String playlistId, String ipAddress) {
		String productType			= "PREMIUM";
		// The "PREMIUM" product type selects the playlist implementation through the DAOFactory.
		PlaylistInterface pInfo		= DAOFactory.getPlaylistInfoImpl(productType);
		int result 					= 0;
		
		try {
			PlaylistInfo info		= PlaylistInfoImpl.getInstance();
			// The creator id is looked up first because the first delete call needs it.
			String creatorId		= info.getCreatorIdByPlaylistId(playlistId);
			
			pInfo.deletePlaylist(playlistId, creatorId, null);
			
			// deletePlaylist runs first with the creator id, then deletePlaylistCompletely
			// finishes the removal.
			result = pInfo.deletePlaylistCompletely(playlistId);
			if(result > 0) {
				
			}
		} catch (ConfigException e) {
			logger.error("", e);
		}  catch (SQLException e) {
			logger.error("", e);
		}
	}
	
	/*===========================================================================================================================
	* 컨텐츠 그룹삭제
	*============================================================================================================================
	*/
	
	public static void deletContentByGroupId(Long groupId, String ipAddress) throws SQLException {
		ContentInfo cinfo = ContentInfoImpl.getInstance();
		// An SQLException from this lookup reaches the caller, while the failures of each content
		// are logged inside the helpers.
		List contentList = cinfo.getGroupedContentIdList(groupId);
		
		if(contentList != null && contentList.size()>0) {
			for(int i=0; i<contentList.size(); i++) {
				Map map = (Map) contentList.get(i);
				String tmpContentId = (String) map.get("content_id");
				
				// The playlist check comes first because it reads the content's active version for
				// its size; the schedule check follows, and the content row is deleted last.
				checkContentFromPlaylist(tmpContentId, ipAddress);
				checkContentFromSchedule(tmpContentId, ipAddress);
				deleteContent(tmpContentId);
			}
		}
	}
	
	public static void deleteTLFDByGroupId(Long groupId) throws SQLException {
		ContentInfo cinfo = ContentInfoImpl.getInstance();
		// Each row carries a content_id, and each content is deleted without the playlist,
		// schedule or DLK steps.
		List contentList = cinfo.getTLFDListByGroupId(groupId);
		
		if(contentList != null && contentList.size()>0) {
			for(int i=0; i<contentList.size(); i++) {
				Map map = (Map) contentList.get(i);
				String tmpContentId = (String) map.get("content_id");
				
				deleteTLFDContent(tmpContentId);
			}
		}
	}
	public static void deleteTLFDContent(String contentId){
		ContentInfo cInfo = ContentInfoImpl.getInstance();
		int result;

		try {
			// Does the same complete delete as deleteContent, logging any SQLException and
			// carrying on.
			result = cInfo.deleteContentCompletely(contentId);
			if(result > 0) {

			}
		} catch (SQLException e) {
			logger.error("", e);
		}
	}
}
