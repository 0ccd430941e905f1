package com.samsung.common.utils;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.constants.DeviceConstants;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceControl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeTimerConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSecurityConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSecurityConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManagerImpl;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;

public class DeviceUtils {
	
    static Logger logger=LoggingManagerV2.getLogger(DeviceUtils.class);
    static DeviceInfo deviceDao=DeviceInfoImpl.getInstance();
    private static Map<String, Float> deviceTypeAndVersion=null;
    
    /**
     * Results are cached in a static map filled from the first non-empty query and never reloaded.
     * An empty or null result leaves the cache unset, so the next call queries again. A
     * SQLException yields 1.0 instead of a lookup.
     */
    public static Float getMaxDeviceVersion(String deviceType){
    	
    	try {
    		if(deviceTypeAndVersion==null){
    			List<Map<String, Float>> list= deviceDao.getMaxDeviceTypeVersion();
            	if(list!=null&&list.size()>0){
                	deviceTypeAndVersion=new HashMap<String, Float>();
            		for(int i=0;i<list.size();i++){
            			Map<String, Float> temp=list.get(i);
						// Both columns go through toString(), so the row values may come back as
						// any type whose text parses as a float.
						deviceTypeAndVersion.put(temp.get("device_type").toString(),Float.valueOf(temp.get("max_device_version").toString()));
            		}
            	}
    		}
    		return deviceTypeAndVersion.get(deviceType);
		} catch (SQLException e) {
			return 1.0f;
		}
    }
    
    /**
     * Each section is fetched in its own try block, so one failing section leaves only that part
     * null while the others are still filled. The outer catch logs and returns null.
     */
    public static DeviceControl getDeviceControlInfo(String deviceId,Boolean cache){
		try {
			DeviceControl ret=new DeviceControl();
			// This value is passed to the setup and security manager factories.
			String maxVersion="PREMIUM";
			try{
			DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
			DeviceGeneralConf generalConf=deviceDao.getDeviceGeneralConf(deviceId,cache.booleanValue());
			ret.setGeneral(generalConf);
			}catch(Exception e){
				ret.setGeneral(null);
			}
			
			try{
			DeviceSystemSetupConfManager deviceConfDao = DeviceSystemSetupConfManagerImpl.getInstance(maxVersion);
			DeviceSystemSetupConf setup=deviceConfDao.getDeviceSystemSetupConf(deviceId,cache);
			ret.setSetup(setup);
			}catch(Exception e){
				ret.setSetup(null);
			}
			try{
			DeviceDisplayConfManager deviceDisplayConfDao = DeviceDisplayConfManagerImpl.getInstance();
			DeviceDisplayConf displayConf = deviceDisplayConfDao.getDeviceDisplayConf(deviceId,cache);
			ret.setDisplay(displayConf);
			}catch(Exception e){
				ret.setDisplay(null);
			}
			
			try{
			DeviceSecurityConfManager deviceSecurityDao = DeviceSecurityConfManagerImpl.getInstance(maxVersion);
			DeviceSecurityConf securityConf=deviceSecurityDao.getDeviceSecurityConf(deviceId,cache);
			ret.setSecurity(securityConf);
			}catch(Exception e){
				ret.setSecurity(null);
			}
			ret.setTargetId(deviceId);
			return ret;
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}
	
	/**
	 * Unboxing means a null minPriority throws. groupType only matters for priorities 20 and 50.
	 * Priorities 1000 and 2000 both map to SPLAYER, and unmatched values give "default".
	 */
	public static String getDeviceTypeByPriority(Long minPriority,String groupType){
		if(minPriority.longValue() == -1L){
			return "APLAYER";
		}else if(minPriority.longValue() == 1L){
			return "LPLAYER";
		}else if(minPriority.longValue() == 5L){
			return "SPLAYER";
		}else if(minPriority.longValue() == 10L){
			return "S2PLAYER";
		}else if(minPriority.longValue() == 20L){
			if("SIGNAGE".equals(groupType)){
				return "SIGNAGE";
			}
			return "S3PLAYER";
		}else if(minPriority.longValue() == 50L){
			// LEDBOX is checked before SIGNAGE, so a LEDBOX group at priority 50 never reports
			// SIGNAGE.
			if("LEDBOX".equals(groupType)){
				return "LEDBOX";
			}
			if("SIGNAGE".equals(groupType)){
				return "SIGNAGE";
			}
			return "S4PLAYER";
		}else if(minPriority.longValue() == 60L){
			return "S5PLAYER";
		}else if(minPriority.longValue() == 70L){
			return "S6PLAYER";
		}else if(minPriority.longValue() == 110L){
			return "iPLAYER";
		}else if(minPriority.longValue() == 1000L){
			return "SPLAYER";
		}else if(minPriority.longValue() == 2000L){
			return "SPLAYER";
		}else if(minPriority.longValue() == -100L){
			return "RS4PLAYER";
		}else if(minPriority.longValue() == -98L){
			return "RS5PLAYER";
		}else if(minPriority.longValue() == -96L){
			return "RS6PLAYER";
		}else if(minPriority.longValue() == -3L){
			return "RIPLAYER";
		}else if(minPriority.longValue() == -50L){
			return "FLIP";
		}else if(minPriority.longValue() == -48L){
			return "FLIP2";
		}else if(minPriority.longValue() == -46L){
			return "FLIP3";
		}else if(minPriority.longValue() == -44L){
			return "FLIP4";
		}else{
			return "default";
		}
	}
	
	
	/**
	 * Returns null for null input. Casts assume the stored type per key (Long, String or List),
	 * and a mismatched type throws ClassCastException unless that case catches it.
	 */
	public static Object convertBeautifiedString(String key,Object val){
		if(val==null)
			return null;
		String ret=null;
		switch(key){
			case "basic_source":
			{
				// unknown codes fall back to the last input source name
				int i;
				// The index stops at the last code even without a match, so INPUTSOURCE_NAME must
				// be at least as long as INPUTSOURCE_CODE.
				for(i=0;!String.valueOf(val).equals(DeviceConstants.INPUTSOURCE_CODE[i])&&i<DeviceConstants.INPUTSOURCE_CODE.length-1;i++);
				return DeviceConstants.INPUTSOURCE_NAME[i];
			}
			case "custom_logo":
				try{
					// "1;10" becomes "Image, 10 Sec". Any first field other than "0" or "1" shows
					// "Video", and fields after the second are ignored.
					String[] temp = ((String)val).split(";");
					if(temp.length>0){
						ret="";
						for(int i=0;i<temp.length;i++){
							if(i==0){
								ret+="0".equals(temp[i])?"OFF":"1".equals(temp[i])?"Image":"Video";
							}else if(i==1){
								ret+=", "+temp[i]+" Sec";
							}
						}
					}
				}catch(Exception e){
					ret=null;
				}
				
				return ret;
				
			case "web_browser_url":
				try{
					// "0;50" becomes "OFF, 50%". A nonzero first field is shown as given.
					String[] temp = ((String)val).split(";");
					if(temp.length>0){
						ret="";
						for(int i=0;i<temp.length;i++){
							if(i==0){
								ret+="0".equals(temp[i])?"OFF":temp[i];
							}else if(i==1){
								ret+=", "+temp[i]+"%";
							}else if(i==2){
								ret+=", "+("0".equals(temp[i])?"Samsung Display":temp[i+1]);
							}
						}
					}
				}catch(Exception e){
					ret=null;
				}
				return ret;
				
			case "advanced_osd_display_type":
				try{
					// A "0" flag means On and anything else means Off. Only the first five fields
					// are shown, each on its own line.
					String[] temp = ((String)val).split(";");
					if(temp.length>0){
						ret="";
						for(int i=0;i<temp.length;i++){
							if(i==0){
								ret+="Source OSD : "+("0".equals(temp[i])?"On":"Off");
							}else if(i==1){
								ret+="\nNot Optimimum Mode OSD : "+("0".equals(temp[i])?"On":"Off");
							}else if(i==2){
								ret+="\nNo Signal OSD : "+("0".equals(temp[i])?"On":"Off");
							}else if(i==3){
								ret+="\nMDC OSD : "+("0".equals(temp[i])?"On":"Off");
							}else if(i==4){
								ret+="\nDownload Status Message : "+("0".equals(temp[i])?"On":"Off");
							}
						}
					}
				}catch(Exception e){
					ret=null;
				}
				
				return ret;
				
			case "pv_colortone":
				// 80 is the Off code. Unlisted values return null.
				if(((Long)val).longValue()==80)
					ret="Off";
				else if(((Long)val).longValue()==1)
					ret="Cool";
				else if(((Long)val).longValue()==2)
					ret="Standard";
				else if(((Long)val).longValue()==3)
					ret="Warm1";
				else if(((Long)val).longValue()==4)
					ret="Warm2";
				else if(((Long)val).longValue()==5)
					ret="Natural";
				return ret;
				
			case "pv_color_temperature":
				switch(((Long)val).intValue()){
					case 0: return "5,000K";
					case 1: return "6,000K";
					case 2: return "7,000K";
					case 3: return "8,000K";
					case 4: return "9,000K";
					case 5: return "10,000K";
					case 6: return "11,000K";
					case 7: return "12,000K";
					case 8: return "13,000K";
					case 9: return "14,000K";
					case 16: return "15,000K";
					case 35: return "3,500K";
					case 45: return "4,500K";
					case 55: return "5,500K";
					case 65: return "6,500K";
					case 75: return "7,500K";
					case 85: return "8,500K";
					case 95: return "9,500K";
					case 105: return "10,500K";
					case 115: return "11,500K";
					case 125: return "12,500K";
					case 135: return "13,500K";
					case 145: return "14,500K";
					case 155: return "15,500K";
					case 160: return "16,000K";
					case 253: return "2,800K";
					case 254: return "3,000K";
					case 255: return "4,000K";
				}
			case "pv_size":			
				switch(((Long)val).intValue()){
					case 1: return "16:9 Standard";
					case 4: return "Zoom";
					case 5: return "Zoom 1";
					case 6: return "Zoom 2";
					case 9: return "Fit to screen";
					case 11: return "4:3";
					case 12: return "Wide Fit";
					case 13: return "Custom";
					case 14: return "Smart View 1";
					case 15: return "Smart View 2";
					case 32: return "Original Ratio";
					case 49: return "Wide Zoom";
				}				
			case "pv_digitalnr":
				switch(((Long)val).intValue()){
					case 0: return "Off";
					case 1: return "On";
					case 2: return "Medium";
					case 3: return "High";
					case 4: return "Auto";	
					case 5: return "Auto Visualization";
				}
			case "pv_filmmode":
				switch(((Long)val).intValue()){
					case 0: return "Off";
					case 1: return "Auto1";
					case 2: return "Auto2";
					case 3: return "Cinema Smooth";
				}
			case "pv_hdmi_black_level":
				switch(((Long)val).intValue()){
					case 0: return "Normal";
					case 1: return "Low";
					case 2: return "Auto";
				}
			case "sound_mode":
				switch(((Long)val).intValue()){
					case 0: return "Standard";
					case 1: return "Music";
					case 2: return "Movie";
					case 3: return "Clear Voice";
					case 4: return "Custom";
					case 5: return "Amplify";
				}
			case "diagnosis_alarm_temperature":
			case "diagnosis_monitor_temperature":
			 	// Zero or negative readings are reported as null.
			 	if(((Long)val).longValue()<=0){
					return null;
				}else
					return val;
				
			case "diagnosis_panel_on_time":
				// The value holds two parts, high then low in base 256. "1;44" gives 1*256+44 =
				// 300, then 300/6 = 50. Any other part count, or a low part of "0", yields 0.
				String[] panelTime =((String)val).split(";");
				int ptemp=0;
				if(panelTime.length==2){	
					if(!panelTime[1].equals("0"))
				    	ptemp= (Integer.valueOf(panelTime[0])*256 + Integer.valueOf(panelTime[1]));
					if(ptemp!=0)
						ptemp/=6;
				}
				return ptemp;
			case "mnt_safety_lock":
			case "misc_panel_lock":
			case "misc_all_lock":
			case "touch_control_lock":
			case "capture_lock":
			case "misc_server_network_setting":
			case "bluetooth_lock":
			case "wifi_lock":
			case "screen_monitoring_lock":
			case "remote_control_server_lock":
			case "basic_mute":		
				// In this group 0 is unlocked and 1 is locked. Any other value gives null.
				if(((Long)val).longValue()==0)
					return "UnLocked";
				else if(((Long)val).longValue()==1)
					return "Lock";
				else
					return null;
				
			case "misc_block_usb_port":
			case "misc_block_network_connection":
			case "misc_remocon":
				// This group is the reverse of the one above: 0 means Lock and 1 means Unlocked.
				if(((Long)val).longValue()==0)
					return "Lock";
				else if(((Long)val).longValue()==1)
					return "Unlocked";
				else
					return null;
				
			case "timer1":
			case "timer2":
			case "timer3":
			case "timer4":
			case "timer5":
			case "timer6":
			case "timer7":
				try{
				// The digit after "timer" is 1-based. "timer3" reads list element 2, and a list
				// shorter than the index returns null.
				int index=Integer.parseInt(key.substring(5));
				List<DeviceTimeTimerConf> tempConf = (List<DeviceTimeTimerConf>)val; 
				if(tempConf.size()<index)
					return null;
				
				DeviceTimeTimerConf conf2= tempConf.get(index-1);
				if(ret==null)
					ret="";
				if("1".equals(conf2.getTimer_on_status())){
					ret+="On Time : ";
					// Minutes are zero-padded, so "5" shows as "05". An ampm of "1" means AM and
					// anything else means PM.
					ret+=conf2.getTimer_on_h()+":"+String.format("%02d",Integer.valueOf(conf2.getTimer_on_m()))+("1".equals(conf2.getTimer_on_ampm())?"AM":"PM");
					ret+=", "+getDayString(conf2.getTimer_manual_weekday());
					// Holiday mode "1" applies to both on and off times, "2" to on only, and "3"
					// to off only.
					if("1".equals(conf2.getTimer_holiday_enable())||"2".equals(conf2.getTimer_holiday_enable()))
						ret+=", Holiday";
				}
				if("1".equals(conf2.getTimer_off_status())){
					if(!StringUtils.isEmpty(ret))
						ret+="\n";
					ret+="Off Time : ";
					ret+=conf2.getTimer_off_h()+":"+String.format("%02d",Integer.valueOf(conf2.getTimer_off_m()))+("1".equals(conf2.getTimer_off_ampm())?"AM":"PM");
					ret+=", "+getDayString(conf2.getTimer_off_manual_weekday());
					if("1".equals(conf2.getTimer_holiday_enable())||"3".equals(conf2.getTimer_holiday_enable()))
						ret+=", Holiday";
				}
				// Volume and source are shown only when the on-timer is enabled. The source uses
				// the same last-entry fallback as basic_source.
				if("1".equals(conf2.getTimer_on_status())){	
					if(!StringUtils.isEmpty(ret))
						ret+="\n";
					ret+="Volume : "+conf2.getTimer_volume();
					ret+="\n";
					int i=0;
					for(i=0;!conf2.getTimer_source().equals(DeviceConstants.INPUTSOURCE_CODE[i])&&i<DeviceConstants.INPUTSOURCE_CODE.length-1;i++);
					ret+="Source : "+DeviceConstants.INPUTSOURCE_NAME[i];
				}
				}catch(Exception e){
					ret=null;
				}
				return ret;
				
			case "advanced_fan_speed":
			case "basic_volume":
					// Negative readings are reported as null.
					if(((Long)val).longValue()<0)
						return null;
					else
						return val;
					
			default:
				// Booleans become "ON" or "OFF", and every other value is returned unchanged.
				if(val instanceof Boolean){
					if((Boolean)val)
						return "ON";
					else
						return "OFF";
				}
				else{
					return val;
				}
		}
		
	}
	
	// every control is currently reported as supported
	public static boolean isSupported(String control,String deviceType){
		boolean isSupported=true;		
		if(!"FLIP".equals(deviceType)){
			switch(control){
				default : isSupported=true;
			}
		}return isSupported;
	}

}
