/*
 * Copies version-1 template data into the current template tables on a background thread, then
 * turns the migration flag off in the config file. run reads three lists from MigrationInfo in a
 * fixed order: display sizes, elements and element data. It converts each old row into a new
 * entity and hands it to ContentInfo. Only after all three loops finish does it write "false"
 * under the migration key and save the config file. A ConfigException or SQLException from any
 * step is logged and skips every later step, including that config update.
 */
package com.samsung.magicinfo.framework.migration;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.entity.TemplateElement;
import com.samsung.magicinfo.framework.content.entity.TemplateElementData;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.migration.constants.MigrationConstants;
import com.samsung.magicinfo.framework.migration.entity.OldTemplateDisplayVer1;
import com.samsung.magicinfo.framework.migration.entity.OldTemplateElementDataVer1;
import com.samsung.magicinfo.framework.migration.entity.OldTemplateElementVer1;
import com.samsung.magicinfo.framework.migration.manager.MigrationInfo;
import com.samsung.magicinfo.framework.migration.manager.MigrationInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class DatabaseMigrationThread extends Thread{
	Logger logger = LoggingManagerV2.getLogger(DatabaseMigrationThread.class);
	
	/**
	 * Chooses the migration; run does work only when this equals the datalink constant, ignoring
	 * case. A null value or any other value makes run return without doing anything. run reads it
	 * once when it starts, so setType only matters before start.
	 */
	String type = null;
	
	public DatabaseMigrationThread(String type) {
		this.type = type;
	}
	
	public void setType(String type){
		this.type = type;
	}
    @Override
    public void run(){
    	if(type != null){
    		MigrationInfo info = MigrationInfoImpl.getInstance();
    		
    		if(type.equalsIgnoreCase(MigrationConstants.DATABASE_MIGRATION_DATALINK_VER1)){
    			ContentInfo cInfo = ContentInfoImpl.getInstance();
    			// Content types are matched with List.contains, which is case-sensitive. For
    			// example "TEXT" selects the text branch, but "Text" matches neither list.
    			ArrayList<String> arrTextFormatList = new ArrayList<String>();
    			ArrayList<String> arrContentFormatList = new ArrayList<String>();
    			

    			arrTextFormatList.add("TEXT");
    			arrTextFormatList.add("WORDART");
    			
    			arrContentFormatList.add("IMAGE");
        		arrContentFormatList.add("VIDEO");
        		arrContentFormatList.add("MEDIASLIDE");

    			// The three loops run in order, and an exception in one stops the ones after it.
    			// Rows already added by then are not undone.
    			try {
    				List<OldTemplateDisplayVer1> list1 = info.getOldTemplateDisplaySizeVer1();
    				for (OldTemplateDisplayVer1 oldTemplateDisplayVer1 : list1) {
    					cInfo.addTemplateDisplaySize(oldTemplateDisplayVer1.getContent_id(), oldTemplateDisplayVer1.getVersion_id(), oldTemplateDisplayVer1.getDisplay_width(), oldTemplateDisplayVer1.getDisplay_height());
					}
    				
    				List<OldTemplateElementVer1> list2 = info.getOldTemplateElementListVer1();
    				for (OldTemplateElementVer1 oldTemplateElementVer1 : list2) {
    					// Old rows have no item level, so item number, item type, item name and
    					// the inner-datalink flag get fixed defaults.
    					TemplateElement templateElement = new TemplateElement();
    					templateElement.setPage_no(oldTemplateElementVer1.getPage_no());
    					templateElement.setElement_no(oldTemplateElementVer1.getElement_no());
    					templateElement.setItem_no(0);
    					templateElement.setElement_name(oldTemplateElementVer1.getElement_name());
    					templateElement.setElement_type(oldTemplateElementVer1.getData_type());
    					templateElement.setItem_type("");
    					templateElement.setItem_name("");
    					templateElement.setIs_inner_datalink(false);
    					templateElement.setSplit_group_id(oldTemplateElementVer1.getSplit_group_id());
    					templateElement.setPosition_x(oldTemplateElementVer1.getPosition_x());
    					templateElement.setPosition_y(oldTemplateElementVer1.getPosition_y());
    					templateElement.setWidth(oldTemplateElementVer1.getWidth());
    					templateElement.setHeight(oldTemplateElementVer1.getHeight());
    					templateElement.setSplit_group_name(oldTemplateElementVer1.getSplit_group_name());
    					// The old row's change_duration is not copied; every migrated element gets
    					// 0.
    					templateElement.setChange_duration(0);
    					templateElement.setKeep_last_value("");
    					cInfo.addTemplateElement(oldTemplateElementVer1.getContent_id(), oldTemplateElementVer1.getVersion_id(), templateElement);
    					templateElement = null;
					}
    				
    				
    				List<OldTemplateElementDataVer1> list3 = info.getOldTemplateElementDataListVer1();
    				for (OldTemplateElementDataVer1 oldTemplateElementDataVer1 : list3) {
    					TemplateElementData templateElementData = new TemplateElementData();
    					templateElementData.setPage_no(oldTemplateElementDataVer1.getPage_no());
    					templateElementData.setElement_no(oldTemplateElementDataVer1.getElement_no());
    					templateElementData.setItem_no(0);
    					templateElementData.setData_no(oldTemplateElementDataVer1.getData_no());
    					templateElementData.setElement_name(oldTemplateElementDataVer1.getElement_name());
    					templateElementData.setInput_type(oldTemplateElementDataVer1.getInput_type());
    					templateElementData.setElement_type(oldTemplateElementDataVer1.getContent_type());
    					templateElementData.setItem_type("");
    					templateElementData.setItem_name("");
    					templateElementData.setIs_inner_datalink(false);
    					// equalsIgnoreCase is called on the input type directly, so a row needs a
    					// non-null input type. Types other than directinput and datalink skip both
    					// branches and keep only the tags and convert table set below.
    					if(oldTemplateElementDataVer1.getInput_type().equalsIgnoreCase("directinput")){
    						String content_type = oldTemplateElementDataVer1.getContent_type();
    						// Direct text such as TEXT or WORDART keeps input_data as literal
    						// text. For IMAGE, VIDEO or MEDIASLIDE, input_data is treated as a
    						// content id instead.
    						if(arrTextFormatList.contains(content_type)){
    							templateElementData.setInput_data(oldTemplateElementDataVer1.getInput_data());
    						}else if(arrContentFormatList.contains(content_type)){
    							templateElementData.setContent_id(oldTemplateElementDataVer1.getInput_data());
    							// For direct content the old view_h_v value becomes the content
    							// source, not the view setting.
    							templateElementData.setContent_src(oldTemplateElementDataVer1.getView_h_v());

								// Looks up the display name using the same id stored as content_id
								// above.
								String content_name = cInfo.getContentName(oldTemplateElementDataVer1.getInput_data());
    							templateElementData.setContent_name(content_name);
    						}
    					}else if(oldTemplateElementDataVer1.getInput_type().equalsIgnoreCase("datalink")){
    						// For datalink rows, input_data becomes the value location, and
    						// view_h_v keeps its own meaning.
    						templateElementData.setValue_location(oldTemplateElementDataVer1.getInput_data());
    						templateElementData.setView_h_v(oldTemplateElementDataVer1.getView_h_v());
    						
    						templateElementData.setServer_address(oldTemplateElementDataVer1.getServer_address());
    						templateElementData.setSub_tag(oldTemplateElementDataVer1.getSub_tag());
    					}
    					// Main tag, match type and convert table are copied whatever the input
    					// type.
    					templateElementData.setMain_tag(oldTemplateElementDataVer1.getMain_tag());
    					templateElementData.setTag_match_type(oldTemplateElementDataVer1.getTag_match_type()); 
    					templateElementData.setConvert_table(oldTemplateElementDataVer1.getConvert_table());
    					// Each data row is stored against both its lft content/version and its dlk
    					// content/version pair.
    					cInfo.addTemplateElementData(oldTemplateElementDataVer1.getLft_content_id(), oldTemplateElementDataVer1.getLft_version_id(), oldTemplateElementDataVer1.getDlk_content_id(), oldTemplateElementDataVer1.getDlk_version_id(), templateElementData);
    					templateElementData = null;
					}
    				//마이그레이션 완료후 플래그 변경
    				if(!CommonConfig.getConfigFileOpenStatus()){
    					CommonConfig.setConfigFileOpenStatus(true);
    				}
    		        
					// A one-key array and map carry the key database.migration.datalink.ver1 with
					// value "false" to saveModifiedConfigFile. The same pair is also set on
					// CommonConfig.
					String[] attrib_key = {MigrationConstants.DATABASE_MIGRATION_DATALINK_VER1};
			        Map<String,String> attrib_map = new HashMap<String,String>();
			        attrib_map.put(MigrationConstants.DATABASE_MIGRATION_DATALINK_VER1, "false");
			        CommonConfig.set(MigrationConstants.DATABASE_MIGRATION_DATALINK_VER1, "false");
			        CommonConfig.saveModifiedConfigFile(attrib_map, attrib_key);
					
					// Sets the status back to closed once saving returns, so it ends closed even
					// if it was open on entry.
					if(CommonConfig.getConfigFileOpenStatus()){
						CommonConfig.setConfigFileOpenStatus(false);
					}
				} catch (ConfigException e) {
					logger.error("",e);
				} catch (SQLException e) {
					logger.error("",e);
				}
    		}
    	}
	}
}
