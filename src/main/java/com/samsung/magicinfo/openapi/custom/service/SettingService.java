/*
 * Exposes server settings and user details to open API callers. The monitoring refresh interval is
 * read from and written to the device.monitoring.refresh_interval setting. Both calls require the
 * Server Setup Manage Authority role. A write updates the in-memory setting and the saved config
 * file while CommonConfig's open-status flag is set. User details are copied from the user
 * framework entity into the open API User, together with the user's ability names.
 */
package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.role.manager.AbilityInfo;
import com.samsung.magicinfo.framework.role.manager.AbilityInfoImpl;
import com.samsung.magicinfo.openapi.custom.domain.user.UserIF;
import com.samsung.magicinfo.openapi.custom.domain.user.UserImpl;
import com.samsung.magicinfo.openapi.custom.openEntity.user.User;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;

@Service("openApiSettingService")
@Scope(value = "prototype")
public class SettingService {
    static Logger logger = LoggingManagerV2.getLogger(SettingService.class);
    String token = null;
    
    public SettingService() {
    }        

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }        

    /**
     * Returns the configured interval as an int, or -1 when reading or parsing the setting fails
     * for any reason, such as a non-numeric value.
     */
    @PreAuthorize("hasRole('Server Setup Manage Authority')")
    public Integer getMonitoringInterval(){
        
        int ret = -1;
        try{
            ret = Integer.parseInt(StrUtils.nvl(CommonConfig.get("device.monitoring.refresh_interval")));
        } catch (Exception e){
            logger.error(e);
        }
        
        return ret;
    }

    @PreAuthorize("hasRole('Server Setup Manage Authority')")
    public Boolean setMonitoringInterval(int interval){
        
        boolean ret = false;
        
        // When the config-file open flag is already set, the method returns false and changes
        // nothing. Otherwise it sets the flag, writes, clears the flag and returns true.
        if(CommonConfig.getConfigFileOpenStatus() == false){
            String deviceRefreshInterval = new Integer(interval).toString();
            
            CommonConfig.setConfigFileOpenStatus(true);
            
            try {
                // A ConfigException here is only logged; the file save below still runs and the
                // method still returns true.
                CommonConfig.set("device.monitoring.refresh_interval", deviceRefreshInterval);
            } catch (ConfigException e) {
                logger.error(e);
            }

            Map<String, String> attrib_map = new HashMap<String, String>();
            attrib_map.put("device.monitoring.refresh_interval", deviceRefreshInterval);
            String[] attrib_key = { "device.monitoring.refresh_interval" };

            // Only the listed key is written to the config file, with its new value.
            CommonConfig.saveModifiedConfigFile(attrib_map, attrib_key);
            
            CommonConfig.setConfigFileOpenStatus(false);
            
            ret = true;
        }
        
        return ret;
        
    }    
    
    /**
     * Copies profile fields from the framework user and collects the ABILITY_NAME values from the
     * user's ability rows, skipping null names. The ability list is set only when at least one
     * name was found. An SQLException is logged and the User filled so far is returned; if the
     * first lookup fails, no fields are set.
     */
    public User getUserInfo(String userId){
        
        UserIF userInfo = UserImpl.getInstance();
        User user = new User();
        try{
            com.samsung.magicinfo.framework.user.entity.User retUser = userInfo.getUserInfo(userId);         
            user.setCreateDate(retUser.getCreate_date());
            user.setEmail(retUser.getEmail());
            user.setGroupName(retUser.getGroup_name());
            user.setJobPosition(retUser.getJob_position());
            user.setLastLoginDate(retUser.getLast_login_date());
            user.setMobileNum(retUser.getMobile_num());
            user.setModifyDate(retUser.getModify_date());
            user.setPhoneNum(retUser.getPhone_num());
            user.setRoleName(retUser.getRole_name());
            user.setTeam(retUser.getTeam());
            user.setUserName(retUser.getUser_name());
            user.setUserId(retUser.getUser_id());
            
            //ability list 담기
            AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();
            List abilityMapList = abilityInfo.getAllAbilityListByUserId(userId);
            ArrayList<String> ability = new ArrayList<String>();
            
            String abilityName = null;
            for(int i = 0; i < abilityMapList.size(); i++){
                
                // Each ability row is a Map, and the name is read from its ABILITY_NAME key.
                abilityName = (String) ((Map) abilityMapList.get(i)).get("ABILITY_NAME");
                
                if(abilityName != null) { 
                	ability.add(abilityName);
                }
            }

            if(ability.size() > 0) {
            	user.setAbility(ability);
            }

        } catch (SQLException e){
            logger.error(e);
        }
        
        return user;
        
    }      
    
}
