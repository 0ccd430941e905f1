package com.samsung.common.utils;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMonitoring;
import com.samsung.magicinfo.framework.monitoring.dao.ScreenCaptureDAO;
import com.samsung.magicinfo.framework.monitoring.entity.ContentList;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.framework.monitoring.entity.ScreenCaptureEntity;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.apache.logging.log4j.Logger;

public class DeviceUtils {
	static Logger logger = LoggingManagerV2.getLogger(DeviceUtils.class);

	static Boolean alwaysFullSize;

	/**
	 * Device status
	 * @param monitoringStatus : true ( on ), false (off)
	 * @return
	 */
	public static HashMap<String, String> getDeviceStatusInfos(String contextPath,DeviceMonitoring monitoring, boolean getResizedImg, CurrentPlayingEntity playingEntity, boolean monitoringStatus){
		// A non-null true alwaysFullSize overrides the caller and turns off resized images. When
		// alwaysFullSize is null the caller's value is kept.
		if(alwaysFullSize != null && alwaysFullSize) getResizedImg = false;
		
		String captureUrl = null;
		String thumbUrl = null;
		String scheduleName = null;
		String contentName = null;
		
		// Used only when playingEntity is null, and it sends the switch to the default branch.
		int basicSource = 32; // default value
		
		//monitoringStatus 가 true 상태에서 권한은 있지만 playingEntity 값이 없는 경우 probe 상태를 false 로 변경
		if(playingEntity ==  null) monitoringStatus = false;
		else basicSource = playingEntity.getInputSource();
		
		switch (basicSource) {
		case 4:
			scheduleName = "S-Video";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_s_video"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 8:
			scheduleName = "Component";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_component"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 12:
			scheduleName = "AV";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_av"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 20:
			scheduleName = "PC";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_pc"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 48:
		// Both 48 and 64 are shown as "TV". Here playingEntity cannot be null, because a null
		// entity leaves basicSource at 32.
		case 64:
			if(playingEntity.getDirectChannel() != null ){
				String[] arrCh = playingEntity.getDirectChannel().split(";");
				// A six-field channel string gives "field3-field5", and five fields give field3
				// alone. Any other count, or a null channel, leaves contentName null.
				if(arrCh.length == 6) {
					contentName = arrCh[3]+"-"+arrCh[5];
				}
				else if(arrCh.length == 5){
					contentName = arrCh[3];
				}
			}
			scheduleName = "TV";
			captureUrl = thumbUrl = contextPath+"/images/device/device_tv"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 24:
		case 31:
			scheduleName = "DVI";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_dvi"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 30:
			scheduleName = "BNC";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_bnc"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 33:
		case 34:
			scheduleName = "HDMI1";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_hdmi1"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 35:
		case 36:
			scheduleName = "HDMI2";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_hdmi2"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 37:
			scheduleName = "Display Port";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_display_port"+ (monitoringStatus?"_on" : "")+".png";
			break;
		// These two sources use a single image with no on/off variant.
		case 102:
			scheduleName = "Samsung Workspace";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_samsungworkspace.png";
			break;
		case 1000:
			scheduleName = "Network Standby";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_network_standby.png";
			break;
		// Any input source not listed above, including the default 32 used when no playingEntity
		// was given, falls through to here. If monitoring is on, the playing content is fetched
		// again by device id.
		default:
			if(monitoringStatus){
				playingEntity =  getPlayingContent(monitoring.getDevice_id());
				if(playingEntity!= null){
					List<ContentList> playingContentList = playingEntity.getContentLists();
					ContentList playingContent = null;

					// When getContentLists() returns null the loop bound is 0, so nothing runs and
					// the existing fields on the monitoring object are kept.
					for(int j=0;j<(playingContentList != null ? playingContentList.size() : 0);j++){
						playingContent = playingContentList.get(j);
						// The first content that qualifies wins: frame "0" with a non-empty name,
						// or any frame marked as main. Its thumbnail and names are copied onto the
						// monitoring object, so the caller's object is changed.
						if((playingContent.getFrameIndex() != null && playingContent.getFrameIndex().equals("0") && playingContent.getContentName()!= null && !playingContent.getContentName().equals(""))
							||	(playingContent.getFrameIndex() != null && playingContent.isMainFrame())){
							monitoring.setThumb_file_id(StrUtils.nvl(playingContent.getThumbnailFileId()));
							monitoring.setThumb_file_name(StrUtils.nvl(playingContent.getThumbnailFileName()));
							monitoring.setContent_id(StrUtils.nvl(playingContent.getContentId()));
							monitoring.setContent_name(StrUtils.nvl(playingContent.getContentName()));
							monitoring.setProgram_name(playingEntity.getProgramName());
							break;
						}
					}
				}

				// A panel status of 1 shows the panel-off image whether or not a thumbnail exists.
				if(playingEntity!= null && playingEntity.getPanelStatus() == 1 ){
					captureUrl = thumbUrl = contextPath+"/images/device/panel_off.png";
				}else{
					captureUrl = thumbUrl = contextPath+"/images/device/device_on.png";
					// A thumbnail URL is built only when both the id and the file name are
					// non-empty after nvl. Otherwise the generic on image is kept.
					if(!StrUtils.nvl(monitoring.getThumb_file_id()).equals("") && !StrUtils.nvl(monitoring.getThumb_file_name()).equals("")){
				        Date now = new Date();
						try {
							// When getResizedImg is set, the medium variant is requested by adding
							// "_MEDIUM.PNG" to the stored name.
							String thumbnailFailName = monitoring.getThumb_file_name()+(getResizedImg? "_MEDIUM.PNG":"");
							thumbUrl = contextPath+ "/servlet/ContentThumbnail?thumb_id="+monitoring.getThumb_file_id()+"&thumb_filename="+URLEncoder.encode(thumbnailFailName, "UTF-8")+"&"+now.getTime();
						} catch (Exception e) {
							// This fallback runs if encoding fails, and uses the raw file name
							// without encoding.
							thumbUrl = contextPath+ "/servlet/ContentThumbnail?thumb_id="+monitoring.getThumb_file_id()+"&thumb_filename="+monitoring.getThumb_file_name()+"&"+now.getTime();
						}
					}
				}
			}else{
				// With monitoring off, the power image is used, and the names still come from the
				// stored monitoring fields.
				captureUrl = thumbUrl = contextPath+"/image/img/thumb_img_power.png";
			}
			scheduleName = StrUtils.nvl(monitoring.getProgram_name());
			contentName = StrUtils.nvl(monitoring.getContent_name());
			break;
		}

		// Compares the type with equals on getDevice_type(), so a null device type throws here;
		// the float comparison is exact, so only a version that unboxes to exactly 1.0 takes this
		// branch. For that type and version the result is a fixed image, replacing whatever the
		// switch produced, and no screen capture is looked up.
		if(monitoring.getDevice_type().equals("FLIP") && monitoring.getDevice_type_version().floatValue() == 1.0F) {
			captureUrl = thumbUrl = contextPath+(monitoringStatus ? "/images/device/device_flip_on.png" : "/image/img/thumb_img_power.png");
		}else if(monitoringStatus){
			ScreenCaptureDAO scDao = new ScreenCaptureDAO();
			try {
				// Only SQLException is caught and logged, and captureUrl then keeps its image from
				// the switch. thumbUrl is never replaced by the capture.
				ScreenCaptureEntity scInfo = scDao.selInfoById(monitoring.getDevice_id());
				if(scInfo != null){
					// Splitting on "\\." escapes the regex dot. Only the first two pieces are
					// joined back, so "cap.01.png" comes out as "cap.01", and a name with no dot
					// makes fileName[1] throw ArrayIndexOutOfBoundsException.
					String fileName[] = scInfo.getFile_name().split("\\.");
			        Date now = new Date();
			        // The trailing millisecond timestamp makes each URL distinct, so a cached
			        // capture is not reused. When resizing is on, the size asked for is fixed at
			        // 200x112.
			        captureUrl = contextPath+ "/servlet/ContentThumbnail?content_id=undefined&page_no=CAPTURE&thumb_filename="+fileName[0]+"."+fileName[1]+ (getResizedImg ? "&width=200&height=112" : "")+"&"+now.getTime();
				}
			} catch (SQLException e) {
				logger.error( "", e );
			}
		}

		HashMap<String, String> resultMap = new HashMap<String, String>();
		resultMap.put("captureUrl", captureUrl);
		resultMap.put("thumbUrl", thumbUrl);
		resultMap.put("scheduleName", scheduleName);
		resultMap.put("contentName", contentName);

		return resultMap;
	}
	
	/**
	 * Device status for the REST API (V2). HashMap<[key], [value]>
	 * <ul>
	 * 	<li/> captureUrl
	 * 	<li/> thumbUrl
	 *  <li/> scheduleName
	 *  <li/> contentName
	 * </ul>
	 * @param monitoringStatus : true ( on ), false (off)
	 */
	public static HashMap<String, String> getV2DeviceStatusInfos(String contextPath, DeviceGeneralConf device, boolean getResizedImg, CurrentPlayingEntity playingEntity, boolean monitoringStatus){
		// Same override as in getDeviceStatusInfos: a non-null true alwaysFullSize turns off
		// resized images.
		if(alwaysFullSize != null && alwaysFullSize) getResizedImg = false;
		
		String captureUrl = null;
		String thumbUrl = null;
		String scheduleName = null;
		String contentName = null;
		
		int basicSource = 32;	// default value
		//monitoringStatus 가 true 상태에서 권한은 있지만 playingEntity 값이 없는 경우 probe 상태를 false 로 변경
		if(playingEntity ==  null) monitoringStatus = false;
		else basicSource = playingEntity.getInputSource();
		
		switch (basicSource) {
		case 4:
			scheduleName = "S-Video";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_s_video"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 8:
			scheduleName = "Component";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_component"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 12:
			scheduleName = "AV";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_av"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 20:
			scheduleName = "PC";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_pc"+ (monitoringStatus?"_on" : "")+".png";
			break;
		// Unlike the V1 method, 48 and 64 are split here into "ATV" and "DTV", and DTV has its own
		// image.
		case 48:
			if(playingEntity.getDirectChannel() != null ){
				String[] arrCh = playingEntity.getDirectChannel().split(";");
				if(arrCh.length == 6) {
					contentName = arrCh[3]+"-"+arrCh[5];
				}
				else if(arrCh.length == 5){
					contentName = arrCh[3];
				}
			}
			scheduleName = "ATV";
			captureUrl = thumbUrl = contextPath+"/images/device/device_tv"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 64:
			if(playingEntity.getDirectChannel() != null ){
				String[] arrCh = playingEntity.getDirectChannel().split(";");
				if(arrCh.length == 6) {
					contentName = arrCh[3]+"-"+arrCh[5];
				}
				else if(arrCh.length == 5){
					contentName = arrCh[3];
				}
			}
			scheduleName = "DTV";
			captureUrl = thumbUrl = contextPath+"/images/device/device_dtv"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 24:
		case 31:
			scheduleName = "DVI";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_dvi"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 30:
			scheduleName = "BNC";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_bnc"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 33:
		case 34:
			scheduleName = "HDMI1";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_hdmi1"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 35:
		case 36:
			scheduleName = "HDMI2";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_hdmi2"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 37:
			scheduleName = "Display Port";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_display_port"+ (monitoringStatus?"_on" : "")+".png";
			break;
		case 102:
			scheduleName = "Samsung Workspace";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_samsungworkspace.png";
			break;
		case 1000:
			scheduleName = "Network Standby";
			contentName = "";
			captureUrl = thumbUrl = contextPath+"/images/device/device_network_standby.png";
			break;
		default:
			if(monitoringStatus){
				playingEntity =  getPlayingContent(device.getDevice_id());
				if(playingEntity != null){
					List<ContentList> playingContentList = playingEntity.getContentLists();
					ContentList playingContent = null;

					for(int j=0;j<(playingContentList != null ? playingContentList.size() : 0);j++){
						playingContent = playingContentList.get(j);
						if((playingContent.getFrameIndex() != null && playingContent.getFrameIndex().equals("0") && playingContent.getContentName()!= null && !playingContent.getContentName().equals(""))
							||	(playingContent.getFrameIndex() != null && playingContent.isMainFrame())){
							device.setThumb_file_id(StrUtils.nvl(playingContent.getThumbnailFileId()));
							device.setThumb_file_name(StrUtils.nvl(playingContent.getThumbnailFileName()));
							device.setContent_id(StrUtils.nvl(playingContent.getContentId()));
							device.setContent_name(StrUtils.nvl(playingContent.getContentName()));
							device.setProgram_name(playingEntity.getProgramName());
							break;
						}
					}
				}
				
				if(playingEntity !=null && playingEntity.getPanelStatus() == 1 ){
					captureUrl = thumbUrl = contextPath+"/images/device/panel_off.png";
				}else{
					captureUrl = thumbUrl = contextPath+"/images/device/device_on.png";
					if(!StrUtils.nvl(device.getThumb_file_id()).equals("") && !StrUtils.nvl(device.getThumb_file_name()).equals("")){
				        Date now = new Date();
						try {
							// This medium name is computed but never used. The REST URL is built
							// from the thumbnail id alone, so resizing has no effect on thumbUrl.
							String thumbnailFailName = device.getThumb_file_name()+(getResizedImg? "_MEDIUM.PNG":"");
							thumbUrl = contextPath+ "/restapi/v2.0/cms/contents/thumbnails/"+device.getThumb_file_id();
						} catch (Exception e) {
							thumbUrl = contextPath+ "/restapi/v2.0/cms/contents/thumbnails/"+device.getThumb_file_id();
						}
					}
				}
			}else{
				captureUrl = thumbUrl = contextPath+"/image/img/thumb_img_power.png";
			}
			scheduleName = StrUtils.nvl(device.getProgram_name());
			contentName = StrUtils.nvl(device.getContent_name());
			break;
		}

		// This branch has the same null and exact-version rules as the V1 method.
		if(device.getDevice_type().equals("FLIP") && device.getDevice_type_version().floatValue() == 1.0F) {
			captureUrl = thumbUrl = contextPath+(monitoringStatus ? "/images/device/device_flip_on.png" : "/image/img/thumb_img_power.png");
		}else if(monitoringStatus){
			ScreenCaptureDAO scDao = new ScreenCaptureDAO();
			try {
				ScreenCaptureEntity scInfo = scDao.selInfoById(device.getDevice_id());
				if(scInfo != null){
					String fileName[] = scInfo.getFile_name().split("\\.");
			        Date now = new Date();
			        // The name is split the same way as in V1 and needs at least one dot. The REST
			        // capture endpoint receives it as capturedFileName.
			        captureUrl = contextPath+ "/restapi/v2.0/cms/contents/thumbnails/CAPTURE?capturedFileName="+fileName[0]+"."+fileName[1]+ (getResizedImg ? "&width=200&height=112" : "")+"&"+now.getTime();
				}
			} catch (SQLException e) {
				logger.error( "", e );
			}
		}

		HashMap<String, String> resultMap = new HashMap<String, String>();
		resultMap.put("captureUrl", captureUrl);
		resultMap.put("thumbUrl", thumbUrl);
		resultMap.put("scheduleName", scheduleName);
		resultMap.put("contentName", contentName);
		
		return resultMap;
	}
}
