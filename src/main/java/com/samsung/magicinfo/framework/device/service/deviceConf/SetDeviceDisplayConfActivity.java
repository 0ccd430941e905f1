/*
 * Pushes a requested display configuration to a device, then records which settings the device
 * accepted. setRMQL turns each non-null field of the DeviceDisplayConf in the params into one MO
 * entry of an RMQL SET command. It picks the field groups by the view mode, the numeric device
 * model code and a lite-device flag. response reads the reply: for each MO path whose status is
 * "SUCCESS", it copies the requested value into a fresh DeviceDisplayConf keyed by device id, or
 * by device id plus child suffix, and saves it through the display configuration manager. Both
 * methods read the same param keys and share isLiteDevice, and each sets that field before reading
 * it. The reply's result set is finally handed to the service status manager.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.logging.log4j.Logger;

/**
 * Both hooks branch on the same mode names and model-code thresholds. A setting that setRMQL sends
 * is stored only when response has a matching SUCCESS check in the matching branch. Changing one
 * side without the other leaves a sent value unrecorded, or adds a check for a path that is never
 * sent.
 */
public class SetDeviceDisplayConfActivity extends ClientOpActivity {

    /**
     * Set differently by the two methods: setRMQL uses the device type "LPLAYER", and response
     * uses a model name starting with "LITE_" in any letter case. Each method assigns it before
     * its first read, so a value left over from an earlier call never decides a branch.
     */
    boolean isLiteDevice = false;
    private Logger logger = LoggingManagerV2.getLogger(getClass());

    /**
     * Does nothing with the params map; all work is done in setRMQL and response.
     */
    @Override
    protected void doPreprocess(HashMap params) {};

    /**
     * A value from info lands in rt_info only when rs reports "SUCCESS" for that MO path and
     * child. Fields the device rejected or never received keep what a new DeviceDisplayConf holds.
     * Each status is fetched twice per path, once for the null test and once for the comparison.
     * The method always returns true. RMQLException and SQLException are logged and the method
     * still records rs; other runtime exceptions propagate.
     */
    @Override
    protected Object response(ResultSet rs) throws ServiceException {
        try {
            // The same DeviceDisplayConf the request was built from; its getters supply every
            // value copied on success, so it must be non-null whenever any status reads SUCCESS.
            DeviceDisplayConf info = (DeviceDisplayConf) ctxt.getServiceParamMap().get("device_display_conf");
            int deviceModelCode = 0;
            // A model code of "DEFAULT" leaves deviceModelCode at 0, which fails every "> 23" and
            // "> 55" gate below. Any other model code must parse as an int. Otherwise
            // NumberFormatException escapes, because neither catch below handles it.
            if (ctxt.getDevice() != null && !ctxt.getDevice().getDevice_model_code().equalsIgnoreCase("DEFAULT")) {
                deviceModelCode = Integer.parseInt(ctxt.getDevice().getDevice_model_code());
            }

            // Chooses the branch below and must be non-null, since toUpperCase is called on it;
            // "all_mdc" and "ALL_MDC" therefore take the same path. Any value other than
            // MOBILE_MDC, ADVANCED_MDC, ONLY_EXT_MDC or ALL_MDC falls into the final branch and
            // runs only its basic block.
            String mode = (String) ctxt.getServiceParamMap().get("device_display_view_mode");
            // Lists the child displays whose results are in rs. When it is null, targetChildIndex
            // stays null for every lookup and a single record is written for the device itself.
            String[] childIndex = (String[]) ctxt.getServiceParamMap().get("childIndex");
            boolean hasChild = false;
            // A present array must hold at least one entry, because its first element is read
            // next; hasChild then makes the loop run once per entry.
            if (childIndex != null) {
                hasChild = true;
                // A first entry of "0" makes the array renumbered in place to "1".."n" with its
                // length unchanged. Example: {"0","0","0"} becomes {"1","2","3"}, so records go to
                // ids ending "_1", "_2" and "_3".
                if (childIndex[0].equals("0")) {
                    ArrayList<String> arrList = new ArrayList<String>();
                    for (int i = 1; i <= childIndex.length; i++) {
                        arrList.add(i + "");
                    }
                    // The list has exactly as many elements as childIndex, so toArray copies into
                    // childIndex itself rather than allocating a new array. The array in the
                    // service param map therefore holds the new numbers afterwards.
                    arrList.toArray(childIndex);
                }
            }

            // Recomputed on every call from the model name. A null device or model name would fail
            // here, since both are dereferenced without a check.
            isLiteDevice = ctxt.getDevice().getDevice_model_name().toUpperCase().startsWith("LITE_");

            DeviceDisplayConfManager displayDao = null;
            // Every save in the loop goes through this "PREMIUM" manager instance. The OSD merge
            // further down reads the stored row through the no-argument getInstance() instead.
            displayDao = DeviceDisplayConfManagerImpl.getInstance("PREMIUM");
            // Without children, the condition holds through !hasChild and the break at the bottom
            // ends the loop after one pass. With childIndex {"1","2"} it runs for i = 0 and i = 1,
            // and each pass saves its own record.
            for (int i = 0; !hasChild || i < childIndex.length; i++) {
                // Stays null without children, so every rs lookup in this pass asks for the
                // device-level status rather than a child's.
                String targetChildIndex = null;
                if (hasChild) {
                    targetChildIndex = childIndex[i];
                }
                // A new record per pass, so values confirmed for one child never carry into the
                // next child's record.
                DeviceDisplayConf rt_info = new DeviceDisplayConf();
                if (hasChild) {
                    // Child ids are the device id, "_" and the child index; device "D1" with child
                    // "2" gives "D1_2". This id also keys the playing-content lookup and the OSD
                    // merge read.
                    rt_info.setDevice_id(ctxt.getDevice().getDevice_id() + "_" + childIndex[i]);
                } else {
                    rt_info.setDevice_id(ctxt.getDevice().getDevice_id());
                }

                // Fetched on each pass. Only source, panel status and direct channel changes are
                // applied to the playing entity below.
                MonitoringManager motMgr = MonitoringManagerImpl.getInstance();
                CurrentPlayingEntity playingEntity = motMgr.getPlayingContent(rt_info.getDevice_id());

                // getPlayingContent can return null for an id with no entry, and an empty entity
                // is created then so the setters below can run without null checks.
                if(playingEntity == null) {
                    playingEntity = new CurrentPlayingEntity();
                }
                // Records basic power, volume, mute, source, dimming output and panel status, plus
                // the picture-video and picture-PC groups, then saves through both manager calls.
                if (mode.toUpperCase().equals("MOBILE_MDC")) {

                    // Pattern used for every path that follows: null means rs holds no status for
                    // that MO and child, which is the case for paths setRMQL did not add. Any
                    // value other than "SUCCESS" means the device did not apply it. Either way the
                    // field in rt_info is left as created.
                    if (rs.getString(".MO.DISPLAY_CONF.BASIC.POWER", targetChildIndex) != null
                            && rs.getString(".MO.DISPLAY_CONF.BASIC.POWER", targetChildIndex).equals("SUCCESS")) {
                        rt_info.setBasic_power(info.getBasic_power());
                    }
                    if (rs.getString(".MO.DISPLAY_CONF.BASIC.VOLUME", targetChildIndex) != null
                            && rs.getString(".MO.DISPLAY_CONF.BASIC.VOLUME", targetChildIndex).equals("SUCCESS")) {
                        rt_info.setBasic_volume(info.getBasic_volume());
                    }
                    if (rs.getString(".MO.DISPLAY_CONF.BASIC.MUTE", targetChildIndex) != null
                            && rs.getString(".MO.DISPLAY_CONF.BASIC.MUTE", targetChildIndex).equals("SUCCESS")) {
                        rt_info.setBasic_mute(info.getBasic_mute());
                    }
                    if (rs.getString(".MO.DISPLAY_CONF.BASIC.SOURCE", targetChildIndex) != null
                            && rs.getString(".MO.DISPLAY_CONF.BASIC.SOURCE", targetChildIndex).equals("SUCCESS")) {
                        rt_info.setBasic_source(info.getBasic_source());

                        // if source changes, set source
                        if(!isLiteDevice && !ctxt.getDevice().getDevice_model_code().equals("8000")
                                && !ctxt.getDevice().getDevice_model_code().equals(String.valueOf(9999))
                                && !ctxt.getDevice().getDevice_model_code().equals(String.valueOf(9998))) {
                            // Skipped for lite devices and for model codes "8000", "9999" and
                            // "9998". These are text comparisons on the raw model code, so they
                            // match whether or not the code is numeric. intValue needs a non-null
                            // source, which holds whenever this path was sent, because setRMQL
                            // adds it only for a non-null value.
                            playingEntity.setInputSource(info.getBasic_source().intValue());
                        }

                    }
                    if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT", targetChildIndex) != null
                            && rs.getString(".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT", targetChildIndex)
                            .equals("SUCCESS")) {
                        rt_info.setDimming_brightness_output(info.getDimming_brightness_output());
                    }
                    if (rs.getString(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS", targetChildIndex) != null
                            && rs.getString(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS", targetChildIndex).equals("SUCCESS")) {
                        rt_info.setBasic_panel_status(info.getBasic_panel_status());
                        if(!isLiteDevice && !ctxt.getDevice().getDevice_model_code().equals("8000")
                                && !ctxt.getDevice().getDevice_model_code().equals(String.valueOf(9999))
                                && !ctxt.getDevice().getDevice_model_code().equals(String.valueOf(9998))) {
                            // Same exclusions as the source update: lite devices and model codes
                            // "8000", "9999" and "9998" keep the playing entity's panel status
                            // unchanged, though rt_info still records it.
                            playingEntity.setPanelStatus(info.getBasic_panel_status());
                        }
                    }
                    // setRMQL sends this group and the picture-PC group below only for non-lite
                    // devices in mobile mode, so for lite devices these statuses are normally
                    // absent and the checks leave rt_info untouched.
                    if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE", targetChildIndex) != null
                            && rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE", targetChildIndex)
                            .equals("SUCCESS")) {
                        rt_info.setSpecialized_picture_mode(info.getSpecialized_picture_mode());
                    }
                    if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE", targetChildIndex) != null
                            && rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE", targetChildIndex).equals("SUCCESS")) {
                        rt_info.setPv_mode(info.getPv_mode());
                    }
                    if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST", targetChildIndex) != null
                            && rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST", targetChildIndex).equals(
                            "SUCCESS")) {
                        rt_info.setPv_contrast(info.getPv_contrast());
                    }
                    if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS", targetChildIndex) != null
                            && rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS", targetChildIndex).equals(
                            "SUCCESS")) {
                        rt_info.setPv_brightness(info.getPv_brightness());
                    }
                    if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS", targetChildIndex) != null
                            && rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS", targetChildIndex).equals(
                            "SUCCESS")) {
                        rt_info.setPv_sharpness(info.getPv_sharpness());
                    }
                    if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR", targetChildIndex) != null
                            && rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR", targetChildIndex).equals("SUCCESS")) {
                        rt_info.setPv_color(info.getPv_color());
                    }
                    if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT", targetChildIndex) != null
                            && rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT", targetChildIndex).equals("SUCCESS")) {
                        rt_info.setPv_tint(info.getPv_tint());
                    }
                    if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE", targetChildIndex) != null
                            && rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE", targetChildIndex).equals(
                            "SUCCESS")) {
                        rt_info.setPv_colortone(info.getPv_colortone());
                    }
                    if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE", targetChildIndex) != null
                            && rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE", targetChildIndex).equals(
                            "SUCCESS")) {
                        rt_info.setPv_color_temperature(info.getPv_color_temperature());
                    }
                    // Picture-PC results for mobile mode. Unlike the ALL_MDC branch, there is no
                    // LED, sound or signal-balance handling in this mode.
                    if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT", targetChildIndex) != null
                            && rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT", targetChildIndex).equals(
                            "SUCCESS")) {
                        rt_info.setPpc_magic_bright(info.getPpc_magic_bright());
                    }
                    if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_CONTRAST", targetChildIndex) != null
                            && rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_CONTRAST", targetChildIndex).equals("SUCCESS")) {
                        rt_info.setPpc_contrast(info.getPpc_contrast());
                    }
                    if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS", targetChildIndex) != null
                            && rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS", targetChildIndex).equals("SUCCESS")) {
                        rt_info.setPpc_brightness(info.getPpc_brightness());
                    }
                    if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.PC_COLOR_TONE", targetChildIndex) != null
                            && rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.PC_COLOR_TONE", targetChildIndex).equals(
                            "SUCCESS")) {
                        rt_info.setPpc_colortone(info.getPpc_colortone());
                    }
                    if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.COLOR_TEMPERATURE", targetChildIndex) != null
                            && rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.COLOR_TEMPERATURE", targetChildIndex).equals(
                            "SUCCESS")) {
                        rt_info.setPpc_color_temperature(info.getPpc_color_temperature());
                    }
                    if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_RED", targetChildIndex) != null
                            && rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_RED", targetChildIndex).equals("SUCCESS")) {
                        rt_info.setPpc_red(info.getPpc_red());
                    }
                    if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_GREEN", targetChildIndex) != null
                            && rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_GREEN", targetChildIndex).equals("SUCCESS")) {
                        rt_info.setPpc_green(info.getPpc_green());
                    }
                    if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BLUE", targetChildIndex) != null
                            && rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BLUE", targetChildIndex).equals("SUCCESS")) {
                        rt_info.setPpc_blue(info.getPpc_blue());
                    }
                    if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.PICTURE_SIZE", targetChildIndex) != null
                            && rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.PICTURE_SIZE", targetChildIndex).equals(
                            "SUCCESS")) {
                        rt_info.setPpc_size(info.getPpc_size());
                    }

                    // Both stored tables are written from the same rt_info in mobile mode; any
                    // field not confirmed above is passed with its initial value.
                    displayDao.setDeviceDisplayConf(rt_info);
                    displayDao.setDeviceDisplayExtConf(rt_info);

                } else if (mode.toUpperCase().equals("ADVANCED_MDC")) { // Advanced MDC

                    // Advanced mode checks a single path, auto brightness, matching the only MO
                    // that setRMQL adds for this mode.
                    if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.AUTO_BRIGHTNESS", targetChildIndex) != null
                            && rs.getString(".MO.DISPLAY_CONF.ADVANCED.AUTO_BRIGHTNESS", targetChildIndex).equals(
                            "SUCCESS")) {
                        rt_info.setAuto_brightness(info.getAuto_brightness());
                    }
                    // Only the main display table is written in advanced mode;
                    // setDeviceDisplayExtConf is not called on this path.
                    displayDao.setDeviceDisplayConf(rt_info);

                } else {
                    // ONLY_EXT_MDC skips this basic block. Any other mode reaching here, including
                    // ALL_MDC and unrecognised ones, runs it and saves the result at its end.
                    if (!mode.toUpperCase().equals("ONLY_EXT_MDC")) {
                        if (rs.getString(".MO.DISPLAY_CONF.BASIC.POWER", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.BASIC.POWER", targetChildIndex).equals("SUCCESS")) {
                            rt_info.setBasic_power(info.getBasic_power());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.BASIC.VOLUME", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.BASIC.VOLUME", targetChildIndex).equals("SUCCESS")) {
                            rt_info.setBasic_volume(info.getBasic_volume());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.BASIC.MUTE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.BASIC.MUTE", targetChildIndex).equals("SUCCESS")) {
                            rt_info.setBasic_mute(info.getBasic_mute());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.BASIC.SOURCE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.BASIC.SOURCE", targetChildIndex).equals("SUCCESS")) {
                            rt_info.setBasic_source(info.getBasic_source());

                            // if source changes, set source
                            if(!isLiteDevice && !ctxt.getDevice().getDevice_model_code().equals("8000")
                                    && !ctxt.getDevice().getDevice_model_code().equals(String.valueOf(9999))
                                    && !ctxt.getDevice().getDevice_model_code().equals(String.valueOf(9998))) {
                                playingEntity.setInputSource(info.getBasic_source().intValue());
                            }

                        }
                        // In this branch, dimming output, web browser URL and custom logo are
                        // recorded with the basic fields; setRMQL sends them in the same basic
                        // block.
                        if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT", targetChildIndex)
                                .equals("SUCCESS")) {
                            rt_info.setDimming_brightness_output(info.getDimming_brightness_output());
                        }
                        // The web browser URL and custom logo are sent in the basic block
                        // regardless of the lite flag, and are recorded here regardless of it as
                        // well.
                        if (rs.getString(".MO.DISPLAY_CONF.BASIC.WEB_BROWSER_URL", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.BASIC.WEB_BROWSER_URL", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setWeb_browser_url(info.getWeb_browser_url());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.BASIC.CUSTOM_LOGO", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.BASIC.CUSTOM_LOGO", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setCustom_logo(info.getCustom_logo());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS", targetChildIndex).equals("SUCCESS")) {
                            rt_info.setBasic_panel_status(info.getBasic_panel_status());
                            if(!isLiteDevice && !ctxt.getDevice().getDevice_model_code().equals("8000")
                                    && !ctxt.getDevice().getDevice_model_code().equals(String.valueOf(9999))
                                    && !ctxt.getDevice().getDevice_model_code().equals(String.valueOf(9998))) {
                                playingEntity.setPanelStatus(info.getBasic_panel_status());
                            }
                        }
                        // Lite devices never record RGB brightness from this block, even on
                        // SUCCESS. In ALL_MDC the extended block below has its own RGB brightness
                        // check without a lite test, so the value can still be recorded there.
                        if(!isLiteDevice && rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS", targetChildIndex).equals("SUCCESS")) {
                            rt_info.setPpc_brightness(info.getPpc_brightness());
                        }
                        // Screen mute and freeze have no lite or model-code gate on either side,
                        // so every device in this branch can record them.
                        if (rs.getString(".MO.DISPLAY_CONF.BASIC.SCREEN_MUTE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.BASIC.SCREEN_MUTE", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setScreen_mute(info.getScreen_mute());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.BASIC.FREEZE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.BASIC.FREEZE", targetChildIndex).equals("SUCCESS")) {
                            rt_info.setScreen_freeze(info.getScreen_freeze());
                        }
                        // setRMQL adds on and off time only for non-lite devices, so a lite device
                        // normally has no status for these paths and the fields stay unset.
                        if (rs.getString(".MO.DISPLAY_CONF.TIME.ON_TIME", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.TIME.ON_TIME", targetChildIndex).equals("SUCCESS")) {
                            rt_info.setTime_on_time(info.getTime_on_time());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.TIME.OFF_TIME", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.TIME.OFF_TIME", targetChildIndex).equals("SUCCESS")) {
                            rt_info.setTime_off_time(info.getTime_off_time());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.MISC.OSD", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.MISC.OSD", targetChildIndex).equals("SUCCESS")) {
                            rt_info.setMisc_osd(info.getMisc_osd());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.MISC.OSD_MENU_SIZE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.MISC.OSD_MENU_SIZE", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setOsd_menu_size(info.getOsd_menu_size());
                        }
                        // The alarm temperature result is recorded for any model code; only the
                        // direct channel below depends on the code.
                        if (rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.ALARM_TEMPERATURE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.ALARM_TEMPERATURE", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setDiagnosis_alarm_temperature(info.getDiagnosis_alarm_temperature());
                        }
                        // Only model codes above 23 check the direct channel, the same gate
                        // setRMQL uses before sending it. A "DEFAULT" model code leaves the value
                        // at 0, so this path is never checked.
                        if (deviceModelCode > 23) {
                            if (rs.getString(".MO.DISPLAY_CONF.BASIC.DIRECT_CHANNEL", targetChildIndex) != null
                                    && rs.getString(".MO.DISPLAY_CONF.BASIC.DIRECT_CHANNEL", targetChildIndex).equals(
                                    "SUCCESS")) {
                                rt_info.setBasic_direct_channel(info.getBasic_direct_channel());

                                // Unlike source and panel status, the direct channel reaches the
                                // playing entity without the lite or "8000"/"9999"/"9998"
                                // exclusions.
                                playingEntity.setDirectChannel(info.getBasic_direct_channel());
                            }
                        }
                        // Saves the basic block's confirmed fields. In ALL_MDC, the same rt_info
                        // is then extended below and written again through
                        // setDeviceDisplayExtConf.
                        displayDao.setDeviceDisplayConf(rt_info);
                    }
                    // The extended block runs only for ONLY_EXT_MDC and ALL_MDC. An unrecognised
                    // mode has already saved its basic record and stops here.
                    if (mode.toUpperCase().equals("ONLY_EXT_MDC") || mode.toUpperCase().equals("ALL_MDC")) {

                        // In setRMQL, everything from here through signal-balance sharpness is
                        // sent only for non-lite devices, so lite devices normally report no
                        // status for these paths.
                        if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE",
                                targetChildIndex).equals("SUCCESS")) {
                            rt_info.setSpecialized_picture_mode(info.getSpecialized_picture_mode());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE", targetChildIndex).equals("SUCCESS")) {
                            rt_info.setPv_mode(info.getPv_mode());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setPv_contrast(info.getPv_contrast());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setPv_brightness(info.getPv_brightness());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setPv_sharpness(info.getPv_sharpness());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR", targetChildIndex).equals("SUCCESS")) {
                            rt_info.setPv_color(info.getPv_color());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT", targetChildIndex).equals("SUCCESS")) {
                            rt_info.setPv_tint(info.getPv_tint());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setPv_colortone(info.getPv_colortone());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setPv_color_temperature(info.getPv_color_temperature());
                        }
                        // Picture size, digital noise reduction, film mode and MPEG noise filter
                        // appear only in this extended block, not in mobile mode.
                        if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SIZE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SIZE", targetChildIndex).equals("SUCCESS")) {
                            rt_info.setPv_size(info.getPv_size());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.DIGITAL_NR", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.DIGITAL_NR", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setPv_digitalnr(info.getPv_digitalnr());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.FILM_MODE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.FILM_MODE", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setPv_filmmode(info.getPv_filmmode());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.MPEG_NOISE_FILTER", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.MPEG_NOISE_FILTER", targetChildIndex)
                                .equals("SUCCESS")) {
                            rt_info.setPv_mpeg_noise_filter(info.getPv_mpeg_noise_filter());
                        }
                        // The picture-PC checks repeat those of mobile mode. Here they combine
                        // with the basic block's own RGB brightness check, so for ALL_MDC both
                        // checks read the same status.
                        if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setPpc_magic_bright(info.getPpc_magic_bright());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_CONTRAST", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_CONTRAST", targetChildIndex).equals("SUCCESS")) {
                            rt_info.setPpc_contrast(info.getPpc_contrast());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS", targetChildIndex).equals("SUCCESS")) {
                            rt_info.setPpc_brightness(info.getPpc_brightness());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.PC_COLOR_TONE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.PC_COLOR_TONE", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setPpc_colortone(info.getPpc_colortone());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.COLOR_TEMPERATURE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.COLOR_TEMPERATURE", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setPpc_color_temperature(info.getPpc_color_temperature());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_RED", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_RED", targetChildIndex).equals("SUCCESS")) {
                            rt_info.setPpc_red(info.getPpc_red());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_GREEN", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_GREEN", targetChildIndex).equals("SUCCESS")) {
                            rt_info.setPpc_green(info.getPpc_green());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BLUE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BLUE", targetChildIndex).equals("SUCCESS")) {
                            rt_info.setPpc_blue(info.getPpc_blue());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.PICTURE_SIZE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.PICTURE_SIZE", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setPpc_size(info.getPpc_size());
                        }



                        // setRMQL sends the IMAGE paths (COARSE, FINE, H_POSITION, V_POSITION,
                        // AUTO) between sound and signal balance. There is no check for them here,
                        // so an accepted image setting is not written into rt_info.
                        if (rs.getString(".MO.DISPLAY_CONF.SOUND.MODE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.SOUND.MODE", targetChildIndex).equals("SUCCESS")) {
                            rt_info.setSound_mode(info.getSound_mode());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.SOUND.BASS", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.SOUND.BASS", targetChildIndex).equals("SUCCESS")) {
                            rt_info.setSound_bass(info.getSound_bass());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.SOUND.TREBLE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.SOUND.TREBLE", targetChildIndex).equals("SUCCESS")) {
                            rt_info.setSound_treble(info.getSound_treble());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.SOUND.BALANCE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.SOUND.BALANCE", targetChildIndex).equals("SUCCESS")) {
                            rt_info.setSound_balance(info.getSound_balance());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.SOUND.SRS", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.SOUND.SRS", targetChildIndex).equals("SUCCESS")) {
                            rt_info.setSound_srs(info.getSound_srs());
                        }
                        // Signal-balance state, gain and sharpness have no model-code gate; the
                        // per-colour gains and offsets further down need a code above 23.
                        if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.STATE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.STATE", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setSb_status(info.getSb_status());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_GAIN", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_GAIN", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setSb_gain(info.getSb_gain());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_SHARPNESS", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_SHARPNESS", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setSb_sharp(info.getSb_sharp());
                        }

                        // From maintenance onward, setRMQL sends values whatever the lite flag;
                        // the matching checks here also ignore it, except network standby near the
                        // end.
                        if (rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.AUTO", targetChildIndex) != null && rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.AUTO", targetChildIndex).equals("SUCCESS")) {
                            rt_info.setMnt_auto(info.getMnt_auto());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.MANUAL", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.MANUAL", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setMnt_manual(info.getMnt_manual());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_TIMER", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_TIMER", targetChildIndex)
                                .equals("SUCCESS")) {
                            rt_info.setMnt_safety_screen_timer(info.getMnt_safety_screen_timer());
                        }
                        // The advanced settings from auto source switching through colour space
                        // are recorded for every model code.
                        if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.AUTO_SOURCE_SWITCHING", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.ADVANCED.AUTO_SOURCE_SWITCHING", targetChildIndex)
                                .equals("SUCCESS")) {
                            rt_info.setAuto_source_switching(info.getAuto_source_switching());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.MAX_POWER_SAVING", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.ADVANCED.MAX_POWER_SAVING", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setMax_power_saving(info.getMax_power_saving());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.BRIGHTNESS_LIMIT", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.ADVANCED.BRIGHTNESS_LIMIT", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setBrightness_limit(info.getBrightness_limit());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.TOUCH_CONTROL_LOCK", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.ADVANCED.TOUCH_CONTROL_LOCK", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setTouch_control_lock(info.getTouch_control_lock());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.BLACK_TONE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.ADVANCED.BLACK_TONE", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setBlack_tone(info.getBlack_tone());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.FLESH_TONE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.ADVANCED.FLESH_TONE", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setFlesh_tone(info.getFlesh_tone());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.RGB_ONLY_MODE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.ADVANCED.RGB_ONLY_MODE", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setRgb_only_mode(info.getRgb_only_mode());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.PICTURE_ENHANCER", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.ADVANCED.PICTURE_ENHANCER", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setPicture_enhancer(info.getPicture_enhancer());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.COLOR_SPACE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.ADVANCED.COLOR_SPACE", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setColor_space(info.getColor_space());
                        }


                        // LED HDR, HDR DRE, LED picture size and the motion-plus paths are
                        // recorded without gates, matching their ungated sending in setRMQL.
                        if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.LED_HDR", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.LED_HDR", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setLed_hdr(info.getLed_hdr());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.LED_HDR_DRE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.LED_HDR_DRE", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setLed_hdr_dre(info.getLed_hdr_dre());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.LED_PICTURE_SIZE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.LED_PICTURE_SIZE", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setLed_picture_size(info.getLed_picture_size());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.AUTO_MOTION_PLUS", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.AUTO_MOTION_PLUS", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setAuto_motion_plus(info.getAuto_motion_plus());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.AUTO_MOTION_PLUS_JUDDER_REDUCTION", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.AUTO_MOTION_PLUS_JUDDER_REDUCTION",
                                targetChildIndex).equals("SUCCESS")) {
                            rt_info.setAuto_motion_plus_judder_reduction(info
                                    .getAuto_motion_plus_judder_reduction());
                        }
                        // Eco sensor, minimum brightness, live mode, output mode, install
                        // environment and dehumidify follow the same ungated pattern.
                        if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.ECO_SENSOR", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.ADVANCED.ECO_SENSOR", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setEco_sensor(info.getEco_sensor());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.MIN_BRIGHTNESS", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.ADVANCED.MIN_BRIGHTNESS", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setMin_brightness(info.getMin_brightness());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.LIVE_MODE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.ADVANCED.LIVE_MODE", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setLive_mode(info.getLive_mode());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.DISPLAY_OUTPUT_MODE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.ADVANCED.DISPLAY_OUTPUT_MODE", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setDisplay_output_mode(info.getDisplay_output_mode());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.INSTALL_ENVIRONMENT", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.ADVANCED.INSTALL_ENVIRONMENT", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setInstall_environment(info.getInstall_environment());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.DEHUMIDIFY", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.ADVANCED.DEHUMIDIFY", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setDehumidify(info.getDehumidify());
                        }
                        // The dimming option, night-time override, eco sensor and sunrise/sunset
                        // values are each recorded independently; a failure on one leaves the
                        // others unaffected.
                        if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.DIMMING_OPTION", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.ADVANCED.DIMMING_OPTION", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setDimming_option(info.getDimming_option());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.DIMMING_NIGHT_TIME_OVERRIDE", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.ADVANCED.DIMMING_NIGHT_TIME_OVERRIDE", targetChildIndex)
                                .equals("SUCCESS")) {
                            rt_info.setDimming_night_time_override(info.getDimming_night_time_override());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.DIMMING_ECO_SENSOR", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.ADVANCED.DIMMING_ECO_SENSOR", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setDimming_eco_sensor(info.getDimming_eco_sensor());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.DIMMING_SUNRISE_SUNSET", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.ADVANCED.DIMMING_SUNRISE_SUNSET", targetChildIndex).equals(
                                "SUCCESS")) {
                            rt_info.setDimming_sunrise_sunset(info.getDimming_sunrise_sunset());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.DIMMING_SUNRISE_SUNSET_TIMES", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.ADVANCED.DIMMING_SUNRISE_SUNSET_TIMES", targetChildIndex)
                                .equals("SUCCESS")) {
                            rt_info.setDimming_sunrise_sunset_times(info.getDimming_sunrise_sunset_times());
                        }
                        // Only WEB.COMMAND and WEB.URL are read back. setRMQL can also send
                        // WEB.OPTION, WEB.END_TIME and WEB.DURATION, whose outcomes are not stored
                        // here.
                        if (rs.getString(".MO.DISPLAY_CONF.WEB.COMMAND", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.WEB.COMMAND", targetChildIndex).equals("SUCCESS")) {
                            rt_info.setWeb_command(info.getWeb_command());
                        }
                        if (rs.getString(".MO.DISPLAY_CONF.WEB.URL", targetChildIndex) != null
                                && rs.getString(".MO.DISPLAY_CONF.WEB.URL", targetChildIndex).equals("SUCCESS")) {
                            rt_info.setWeb_url(info.getWeb_url());
                        }

                        // Worked gate example: a model code of "30" passes this gate but not the
                        // next one, which needs 56 to 6999. A code of "8000" passes this gate and
                        // fails the next on its upper bound. "DEFAULT" fails both.
                        if (deviceModelCode > 23) {
                            if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_GAIN", targetChildIndex) != null
                                    && rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_GAIN", targetChildIndex).equals(
                                    "SUCCESS")) {
                                rt_info.setSb_rgain(info.getSb_rgain());
                            }
                            if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_GAIN", targetChildIndex) != null
                                    && rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_GAIN", targetChildIndex).equals(
                                    "SUCCESS")) {
                                rt_info.setSb_ggain(info.getSb_ggain());
                            }
                            if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_GAIN", targetChildIndex) != null
                                    && rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_GAIN", targetChildIndex).equals(
                                    "SUCCESS")) {
                                rt_info.setSb_bgain(info.getSb_bgain());
                            }
                            if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_OFFSET", targetChildIndex) != null
                                    && rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_OFFSET", targetChildIndex).equals(
                                    "SUCCESS")) {
                                rt_info.setSb_r_offset(info.getSb_r_offset());
                            }
                            if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_OFFSET", targetChildIndex) != null
                                    && rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_OFFSET", targetChildIndex).equals(
                                    "SUCCESS")) {
                                rt_info.setSb_g_offset(info.getSb_g_offset());
                            }
                            if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_OFFSET", targetChildIndex) != null
                                    && rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_OFFSET", targetChildIndex).equals(
                                    "SUCCESS")) {
                                rt_info.setSb_b_offset(info.getSb_b_offset());
                            }
                            // Safety screen run and pixel shift share the above-23 gate with the
                            // colour gains and offsets.
                            if (rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_RUN", targetChildIndex) != null
                                    && rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_RUN", targetChildIndex)
                                    .equals("SUCCESS")) {
                                rt_info.setMnt_safety_screen_run(info.getMnt_safety_screen_run());
                            }
                            if (rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.PIXEL_SHIFT", targetChildIndex) != null
                                    && rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.PIXEL_SHIFT", targetChildIndex).equals(
                                    "SUCCESS")) {
                                rt_info.setMnt_pixel_shift(info.getMnt_pixel_shift());
                            }

                        }
                        // Only model codes from 56 through 6999 reach this group, the same range
                        // setRMQL uses before sending these paths.
                        if (deviceModelCode > 55 && deviceModelCode < 7000) {
                            if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.VIDEO_PICTURE_POSITION_SIZE", targetChildIndex) != null
                                    && rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.VIDEO_PICTURE_POSITION_SIZE",
                                    targetChildIndex).equals("SUCCESS")) {
                                rt_info.setPv_video_picture_position_size(info.getPv_video_picture_position_size());
                            }
                            if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.HDMI_BLACK_LEVEL", targetChildIndex) != null
                                    && rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.HDMI_BLACK_LEVEL", targetChildIndex).equals(
                                    "SUCCESS")) {
                                rt_info.setPv_hdmi_black_level(info.getPv_hdmi_black_level());
                            }
                            // Gamma and the two HDMI black level fields are sent only for non-lite
                            // devices, so lite devices normally have no status for them.
                            if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.GAMMA", targetChildIndex) != null
                                    && rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.GAMMA", targetChildIndex).equals(
                                    "SUCCESS")) {
                                rt_info.setPpc_gamma(info.getPpc_gamma());
                            }
                            if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.HDMI_BLACK_LEVEL", targetChildIndex) != null
                                    && rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.HDMI_BLACK_LEVEL", targetChildIndex).equals(
                                    "SUCCESS")) {
                                rt_info.setPpc_hdmi_black_level(info.getPpc_hdmi_black_level());
                            }
                            if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.RJ45_SETTING_REFRESH", targetChildIndex) != null
                                    && rs.getString(".MO.DISPLAY_CONF.ADVANCED.RJ45_SETTING_REFRESH", targetChildIndex).equals(
                                    "SUCCESS")) {
                                rt_info.setAdvanced_rj45_setting_refresh(info.getAdvanced_rj45_setting_refresh());
                            }
                            // Failures in the OSD merge are caught and logged here, so a bad
                            // stored value or index affects only this field, and the fan, reset,
                            // power and standby checks still run. For example, a non-numeric index
                            // raises NumberFormatException and an index past the array raises
                            // ArrayIndexOutOfBoundsException; both end in this handler.
                            try {
                                if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.OSD_DISPLAY_TYPE", targetChildIndex) != null
                                        && rs.getString(".MO.DISPLAY_CONF.ADVANCED.OSD_DISPLAY_TYPE", targetChildIndex).equals(
                                        "SUCCESS")) {

                                    // Merge the changed "index;value" pair into the stored OSD display type list
                                    DeviceDisplayConfManager dInfo = DeviceDisplayConfManagerImpl.getInstance();
                                    // The stored row supplies the entries the request does not
                                    // change. A null result from getDeviceDisplayConf makes the
                                    // next line throw, which the surrounding handler catches.
                                    DeviceDisplayConf originalDdf = dInfo.getDeviceDisplayConf(rt_info.getDevice_id());
                                    if (originalDdf.getAdvanced_osd_display_type() != null) {
                                        // Without a stored OSD list there is nothing to merge
                                        // into, and rt_info's OSD field stays unset even though
                                        // the device reported SUCCESS.
                                        String[] originalArr = originalDdf.getAdvanced_osd_display_type().split(";");
                                        String[] changedArr = info.getAdvanced_osd_display_type().split(";");
                                        // Only a stored list of four or more entries and a request
                                        // of exactly one "index;value" pair are merged. Example:
                                        // stored "0;1;0;1" and requested "2;5" set entry 2 to "5".
                                        // Any other shape leaves rt_info's OSD field unset.
                                        if (originalArr.length >= 4 && changedArr.length == 2) {
                                            originalArr[Integer.parseInt(changedArr[0])] = changedArr[1];
                                            String temp = "";
                                            // Rejoins the entries in their original order with ";"
                                            // between them; for the example above, this yields
                                            // "0;1;5;1".
                                            for (int k = 0; k < originalArr.length; k++) {
                                                if (!temp.equals(""))
                                                    temp += ";";
                                                temp += originalArr[k];
                                            }
                                            // The full merged list is stored, not the single
                                            // changed pair, so the saved row keeps every other OSD
                                            // entry.
                                            rt_info.setAdvanced_osd_display_type(temp);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                logger.error("", e);
                            }
                            // Fan control, fan speed, reset, auto power, user auto colour and
                            // standby are checked without a lite test, although setRMQL omits fan
                            // speed and user auto colour for lite devices.
                            if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.FAN_CONTROL", targetChildIndex) != null
                                    && rs.getString(".MO.DISPLAY_CONF.ADVANCED.FAN_CONTROL", targetChildIndex).equals(
                                    "SUCCESS")) {
                                rt_info.setAdvanced_fan_control(info.getAdvanced_fan_control());
                            }
                            if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.FAN_SPEED", targetChildIndex) != null
                                    && rs.getString(".MO.DISPLAY_CONF.ADVANCED.FAN_SPEED", targetChildIndex).equals("SUCCESS")) {
                                rt_info.setAdvanced_fan_speed(info.getAdvanced_fan_speed());
                            }
                            if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.RESET", targetChildIndex) != null
                                    && rs.getString(".MO.DISPLAY_CONF.ADVANCED.RESET", targetChildIndex).equals("SUCCESS")) {
                                rt_info.setAdvanced_reset(info.getAdvanced_reset());
                            }
                            if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.AUTO_POWER", targetChildIndex) != null
                                    && rs.getString(".MO.DISPLAY_CONF.ADVANCED.AUTO_POWER", targetChildIndex).equals("SUCCESS")) {
                                rt_info.setAdvanced_auto_power(info.getAdvanced_auto_power());
                            }
                            if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.USER_AUTO_COLOR", targetChildIndex) != null
                                    && rs.getString(".MO.DISPLAY_CONF.ADVANCED.USER_AUTO_COLOR", targetChildIndex).equals(
                                    "SUCCESS")) {
                                rt_info.setAdvanced_user_auto_color(info.getAdvanced_user_auto_color());
                            }
                            if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.STAND_BY", targetChildIndex) != null
                                    && rs.getString(".MO.DISPLAY_CONF.ADVANCED.STAND_BY", targetChildIndex).equals("SUCCESS")) {
                                rt_info.setAdvanced_stand_by(info.getAdvanced_stand_by());
                            }
                            // Network standby is skipped for lite devices on both sides, so this
                            // record never changes it for them.
                            if (!isLiteDevice
                                    && rs.getString(".MO.DISPLAY_CONF.ADVANCED.NETWORK_STAND_BY", targetChildIndex) != null
                                    && rs.getString(".MO.DISPLAY_CONF.ADVANCED.NETWORK_STAND_BY", targetChildIndex).equals(
                                    "SUCCESS")) {
                                rt_info.setNetwork_standby_mode(info.getNetwork_standby_mode());
                            }
                        }
                        // Saves the extended fields. For ALL_MDC this is the second save of
                        // rt_info, which by now also carries the basic block's confirmed values.
                        displayDao.setDeviceDisplayExtConf(rt_info);

                    }
                }
                // Ends the single pass used when there are no children; with children, the for
                // condition ends the loop.
                if (!hasChild)
                    break;
            }

        } catch (RMQLException e) {
            // A failed read from rs or a database error during a save lands here. Records already
            // saved for earlier children stay saved, the rest of the loop is skipped, and the
            // method still goes on to register rs.
            logger.error("", e);
        } catch (SQLException e) {
            logger.error("", e);
        }

        //ClientOp's params, Monitoring Device Status
        String session_id = (String) ctxt.getServiceParamMap().get("session_id");
        // Runs even after a logged exception above, and needs a non-null device in ctxt for the
        // device id.
        ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
        // Keyed by the session id from the params, the service id and the device id; rs is stored
        // whole, including paths that failed.
        statusManager.setResultset(session_id, ctxt.getServiceID(), ctxt.getDevice().getDevice_id(), rs);
        // The return value does not reflect how many settings succeeded; the per-path outcomes are
        // only in rs.
        return true;
    }

    /**
     * Adds one MO per non-null request field, each with the same childIndex array, or null when
     * there are no children. The field groups follow the mode, the model code and the lite flag,
     * exactly as response reads them back. Returns null when params is null. For panel status
     * changes, it also updates the monitoring manager while building the command.
     */
    @Override
    protected RMQL setRMQL(Device device, Long service_id, HashMap params) throws Exception {
        RMQL rmql = null;

        if (device != null) {
            // The command is created as a SET for this device and service id. With a null device
            // no command is created, and rmql stays null.
            rmql = RMQLInstanceCreator.getInstance(device, "SET", service_id);
        }
        // A null params map ends the method here with null, after logging and before any field is
        // read.
        if (params == null) {
            logger.error("Error because of null params");
            return null;
        }
        // Read under the same key response uses, so both methods see the same requested values.
        DeviceDisplayConf info = (DeviceDisplayConf) params.get("device_display_conf");

        // Read under the same key as in response and must be non-null, since toUpperCase is called
        // on it below.
        String mode = (String) params.get("device_display_view_mode");

        int deviceModelCode = 0;
        // As in response, a code other than "DEFAULT" must parse as an int or this method throws.
        if (device != null && !device.getDevice_model_code().equalsIgnoreCase("DEFAULT")) {
            deviceModelCode = Integer.parseInt(device.getDevice_model_code());
        }

        // Here the lite flag comes from ctxt's device type equal to "LPLAYER", not from the device
        // argument; response decides it from the model-name prefix "LITE_".
        isLiteDevice = ctxt.getDevice().getDevice_type().equals("LPLAYER");

        // Used as given. The renumbering of a leading "0" happens only in response.
        String[] childIndex = null;
        if (params != null) {
            childIndex = (String[]) params.get("childIndex");
        }
        // Basic power, volume, mute, source, dimming output and panel status are sent for every
        // device; the picture-video and picture-PC groups are sent only for non-lite devices.
        if (mode.toUpperCase().equals("MOBILE_MDC")) {
            if (info.getBasic_power() != null) {
                rmql.addMO(".MO.DISPLAY_CONF.BASIC.POWER", childIndex, info.getBasic_power());
            }
            if (info.getBasic_volume() != null) {
                rmql.addMO(".MO.DISPLAY_CONF.BASIC.VOLUME", childIndex, info.getBasic_volume().toString());
            }
            if (info.getBasic_mute() != null) {
                rmql.addMO(".MO.DISPLAY_CONF.BASIC.MUTE", childIndex, info.getBasic_mute().toString());
            }
            if (info.getBasic_source() != null) {
                rmql.addMO(".MO.DISPLAY_CONF.BASIC.SOURCE", childIndex, info.getBasic_source().toString());
            }
            if (info.getDimming_brightness_output() != null) {
                rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT", childIndex, info
                        .getDimming_brightness_output().toString());
            }
            // When a panel status is present, the MO is added whether or not device is null; only
            // the monitoring update below needs a device.
            if (info.getBasic_panel_status() != null) {
                rmql.addMO(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS", childIndex, info.getBasic_panel_status().toString());

                // The monitoring panel status is set while the command is built, before any reply
                // arrives. response may also set it on the playing entity once the device reports
                // SUCCESS.
                if (device != null) {
                    MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
                    monMgr.setPanelStatus(device.getDevice_id(), info.getBasic_panel_status());
                }
            }
            if (!isLiteDevice) {
                // This lite gate mirrors none in response's mobile branch; a lite device simply
                // reports no status for these paths.
                if (info.getSpecialized_picture_mode() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE", childIndex, info
                            .getSpecialized_picture_mode().toString());
                }
                if (info.getPv_mode() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE", childIndex, info.getPv_mode().toString());
                }
                if (info.getPv_contrast() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST", childIndex, info.getPv_contrast().toString());
                }
                if (info.getPv_brightness() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS", childIndex, info.getPv_brightness().toString());
                }
                if (info.getPv_sharpness() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS", childIndex, info.getPv_sharpness().toString());
                }
                if (info.getPv_color() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR", childIndex, info.getPv_color().toString());
                }
                if (info.getPv_tint() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT", childIndex, info.getPv_tint().toString());
                }
                if (info.getPv_colortone() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE", childIndex, info.getPv_colortone().toString());
                }
                if (info.getPv_color_temperature() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE", childIndex, info.getPv_color_temperature()
                            .toString());
                }
                if (info.getPpc_magic_bright() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT", childIndex, info.getPpc_magic_bright()
                            .toString());
                }
                if (info.getPpc_contrast() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.PICTURE_PC.RGB_CONTRAST", childIndex, info.getPpc_contrast().toString());
                }
                if (info.getPpc_brightness() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS", childIndex, info.getPpc_brightness().toString());
                }
                if (info.getPpc_colortone() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.PICTURE_PC.PC_COLOR_TONE", childIndex, info.getPpc_colortone().toString());
                }
                if (info.getPpc_color_temperature() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.PICTURE_PC.COLOR_TEMPERATURE", childIndex, info.getPpc_color_temperature()
                            .toString());
                }
                if (info.getPpc_red() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.PICTURE_PC.RGB_RED", childIndex, info.getPpc_red().toString());
                }
                if (info.getPpc_green() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.PICTURE_PC.RGB_GREEN", childIndex, info.getPpc_green().toString());
                }
                if (info.getPpc_blue() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BLUE", childIndex, info.getPpc_blue().toString());
                }
                if (info.getPpc_size() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.PICTURE_PC.PICTURE_SIZE", childIndex, info.getPpc_size().toString());
                }
            }

        } else if (mode.toUpperCase().equals("ADVANCED_MDC")) {

            // Advanced mode sends only auto brightness; every other field in info is ignored on
            // this path.
            if (info.getAuto_brightness() != null) {
                rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.AUTO_BRIGHTNESS", childIndex, info.getAuto_brightness());
            }

        } else {
            // Basic block for every mode except ONLY_EXT_MDC; ALL_MDC and unrecognised modes send
            // it.
            if (!mode.toUpperCase().equals("ONLY_EXT_MDC")) {
                if (info.getBasic_power() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.BASIC.POWER", childIndex, info.getBasic_power());
                }
                if (info.getBasic_volume() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.BASIC.VOLUME", childIndex, info.getBasic_volume().toString());
                }
                if (info.getBasic_mute() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.BASIC.MUTE", childIndex, info.getBasic_mute().toString());
                }
                if (info.getWeb_browser_url() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.BASIC.WEB_BROWSER_URL", childIndex, info.getWeb_browser_url());
                }
                if (info.getBasic_source() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.BASIC.SOURCE", childIndex, info.getBasic_source().toString());
                }
                if (info.getDimming_brightness_output() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT", childIndex, info
                            .getDimming_brightness_output().toString());
                }
                if (info.getCustom_logo() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.BASIC.CUSTOM_LOGO", childIndex, info.getCustom_logo());
                }
                if (info.getScreen_mute() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.BASIC.SCREEN_MUTE", childIndex, info.getScreen_mute().toString());
                }
                if (info.getScreen_freeze() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.BASIC.FREEZE", childIndex, info.getScreen_freeze().toString());
                }

                // This MO lies under DEVICE_CONF rather than DISPLAY_CONF, and response has no
                // check for it, so its outcome is not stored by this activity.
                if (info.getChkSchChannel() != null) {
                    rmql.addMO(".MO.DEVICE_CONF.PROCESS.CHANNEL_NO", childIndex, info.getChkSchChannel().toString());
                }

                // In this branch the panel status MO itself needs a device, unlike the mobile
                // branch where only the monitoring update does.
                if (device != null && info.getBasic_panel_status() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS", childIndex, info.getBasic_panel_status().toString());

                    MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
                    monMgr.setPanelStatus(device.getDevice_id(), info.getBasic_panel_status());
                }

                // Lite devices send neither RGB brightness nor the on and off times from the basic
                // block.
                if(!isLiteDevice) {
                    if (info.getPpc_brightness() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS", childIndex, info.getPpc_brightness().toString());
                    }
                    if (info.getTime_off_time() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.TIME.OFF_TIME", childIndex, info.getTime_off_time());
                    }
                    if (info.getTime_on_time() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.TIME.ON_TIME", childIndex, info.getTime_on_time());
                    }
                }
                // The OSD, OSD menu size and alarm temperature settings are sent regardless of the
                // lite flag or model code.
                if (info.getMisc_osd() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.MISC.OSD", childIndex, info.getMisc_osd().toString());
                }
                if (info.getOsd_menu_size() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.MISC.OSD_MENU_SIZE", childIndex, info.getOsd_menu_size().toString());
                }
                if (info.getDiagnosis_alarm_temperature() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.DIAGNOSIS.ALARM_TEMPERATURE", childIndex, info
                            .getDiagnosis_alarm_temperature().toString());
                }
                // Above-23 gate for the direct channel; a "DEFAULT" code, which gives 0, never
                // sends it.
                if (deviceModelCode > 23) {
                    if (info.getBasic_direct_channel() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.BASIC.DIRECT_CHANNEL", childIndex, info.getBasic_direct_channel());
                    }
                }
            }

            // The extended block runs for ONLY_EXT_MDC and ALL_MDC; any other mode reaching this
            // branch sends only the basic block.
            if (mode.toUpperCase().equals("ONLY_EXT_MDC")|| mode.toUpperCase().equals("ALL_MDC")) {
                // Lite devices skip the picture-video, picture-PC, sound, image and signal-balance
                // groups up to sharpness.
                if(!isLiteDevice) {
                    if (info.getSpecialized_picture_mode() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE", childIndex, info
                                .getSpecialized_picture_mode().toString());
                    }
                    if (info.getPv_mode() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE", childIndex, info.getPv_mode().toString());
                    }
                    if (info.getPv_contrast() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST", childIndex, info.getPv_contrast().toString());
                    }
                    if (info.getPv_brightness() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS", childIndex, info.getPv_brightness()
                                .toString());
                    }
                    if (info.getPv_sharpness() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS", childIndex, info.getPv_sharpness().toString());
                    }
                    if (info.getPv_color() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR", childIndex, info.getPv_color().toString());
                    }
                    if (info.getPv_tint() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT", childIndex, info.getPv_tint().toString());
                    }
                    if (info.getPv_colortone() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE", childIndex, info.getPv_colortone()
                                .toString());
                    }
                    if (info.getPv_color_temperature() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE", childIndex, info.getPv_color_temperature()
                                .toString());
                    }

                    if (info.getPv_size() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.PICTURE_VIDEO.SIZE", childIndex, info.getPv_size().toString());
                    }
                    if (info.getPv_digitalnr() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.PICTURE_VIDEO.DIGITAL_NR", childIndex, info.getPv_digitalnr()
                                .toString());
                    }
                    if (info.getPv_filmmode() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.PICTURE_VIDEO.FILM_MODE", childIndex, info.getPv_filmmode().toString());
                    }
                    if (info.getPv_mpeg_noise_filter() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.PICTURE_VIDEO.MPEG_NOISE_FILTER", childIndex, info
                                .getPv_mpeg_noise_filter().toString());
                    }

                    if (info.getPpc_magic_bright() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT", childIndex, info.getPpc_magic_bright()
                                .toString());
                    }
                    if (info.getPpc_contrast() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.PICTURE_PC.RGB_CONTRAST", childIndex, info.getPpc_contrast().toString());
                    }
                    if (info.getPpc_brightness() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS", childIndex, info.getPpc_brightness().toString());
                    }
                    if (info.getPpc_colortone() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.PICTURE_PC.PC_COLOR_TONE", childIndex, info.getPpc_colortone()
                                .toString());
                    }
                    if (info.getPpc_color_temperature() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.PICTURE_PC.COLOR_TEMPERATURE", childIndex, info.getPpc_color_temperature()
                                .toString());
                    }
                    if (info.getPpc_red() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.PICTURE_PC.RGB_RED", childIndex, info.getPpc_red().toString());
                    }
                    if (info.getPpc_green() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.PICTURE_PC.RGB_GREEN", childIndex, info.getPpc_green().toString());
                    }
                    if (info.getPpc_blue() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BLUE", childIndex, info.getPpc_blue().toString());
                    }
                    if (info.getPpc_size() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.PICTURE_PC.PICTURE_SIZE", childIndex, info.getPpc_size().toString());
                    }

                    if (info.getSound_mode() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.SOUND.MODE", childIndex, info.getSound_mode().toString());
                    }
                    if (info.getSound_bass() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.SOUND.BASS", childIndex, info.getSound_bass().toString());
                    }
                    if (info.getSound_treble() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.SOUND.TREBLE", childIndex, info.getSound_treble().toString());
                    }
                    if (info.getSound_balance() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.SOUND.BALANCE", childIndex, info.getSound_balance().toString());
                    }
                    if (info.getSound_srs() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.SOUND.SRS", childIndex, info.getSound_srs().toString());
                    }

                    // The image paths are sent here, but response reads no status for them, so
                    // their results remain only in the stored result set.
                    if (info.getImage_coarse() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.IMAGE.COARSE", childIndex, info.getImage_coarse().toString());
                    }
                    if (info.getImage_fine() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.IMAGE.FINE", childIndex, info.getImage_fine().toString());
                    }
                    if (info.getImage_hpos() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.IMAGE.H_POSITION", childIndex, info.getImage_hpos().toString());
                    }
                    if (info.getImage_vpos() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.IMAGE.V_POSITION", childIndex, info.getImage_vpos().toString());
                    }
                    if (info.getImage_auto() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.IMAGE.AUTO", childIndex, info.getImage_auto().toString());
                    }

                    // Signal-balance state, gain and sharpness have no model-code gate; the
                    // per-colour gains and offsets need a code above 23.
                    if (info.getSb_status() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.SIGNAL_BALANCE.STATE", childIndex, info.getSb_status().toString());
                    }
                    if (info.getSb_gain() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_GAIN", childIndex, info.getSb_gain().toString());
                    }
                    if (info.getSb_sharp() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_SHARPNESS", childIndex, info.getSb_sharp()
                                .toString());
                    }
                }
                // Maintenance, advanced, LED, dimming and web settings are sent whatever the lite
                // flag; only fan speed, network standby and the gated colour settings below check
                // it.
                if (info.getMnt_auto() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.MAINTENANCE.AUTO", childIndex, info.getMnt_auto());
                }
                if (info.getMnt_manual() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.MAINTENANCE.MANUAL", childIndex, info.getMnt_manual().toString());
                }
                if (info.getMnt_safety_screen_timer() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_TIMER", childIndex, info
                            .getMnt_safety_screen_timer());
                }
                if (info.getAuto_source_switching() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.AUTO_SOURCE_SWITCHING", childIndex, info
                            .getAuto_source_switching());
                }
                if (info.getMax_power_saving() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.MAX_POWER_SAVING", childIndex, info.getMax_power_saving()
                            .toString());
                }
                if (info.getBrightness_limit() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.BRIGHTNESS_LIMIT", childIndex, info.getBrightness_limit()
                            .toString());
                }
                if (info.getTouch_control_lock() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.TOUCH_CONTROL_LOCK", childIndex, info.getTouch_control_lock()
                            .toString());
                }
                if (info.getBlack_tone() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.BLACK_TONE", childIndex, info.getBlack_tone().toString());
                }
                if (info.getFlesh_tone() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.FLESH_TONE", childIndex, info.getFlesh_tone().toString());
                }
                if (info.getRgb_only_mode() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.RGB_ONLY_MODE", childIndex, info.getRgb_only_mode()
                            .toString());
                }
                if (info.getPicture_enhancer() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.PICTURE_ENHANCER", childIndex, info.getPicture_enhancer()
                            .toString());
                }
                if (info.getColor_space() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.COLOR_SPACE", childIndex, info.getColor_space().toString());
                }

                // The LED HDR and LED picture size values are passed without toString, as are
                // several other values here that the getters already supply in the form used for
                // the MO.
                if (info.getLed_hdr() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.PICTURE_PC.LED_HDR", childIndex, info.getLed_hdr());
                }
                if (info.getLed_hdr_dre() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.PICTURE_PC.LED_HDR_DRE", childIndex, info.getLed_hdr_dre().toString());
                }
                if (info.getLed_picture_size() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.PICTURE_PC.LED_PICTURE_SIZE", childIndex, info.getLed_picture_size());
                }
                if (info.getAuto_motion_plus() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.PICTURE_PC.AUTO_MOTION_PLUS", childIndex, info.getAuto_motion_plus()
                            .toString());
                }
                if (info.getAuto_motion_plus_judder_reduction() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.PICTURE_PC.AUTO_MOTION_PLUS_JUDDER_REDUCTION", childIndex, info
                            .getAuto_motion_plus_judder_reduction().toString());
                }
                if (info.getEco_sensor() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.ECO_SENSOR", childIndex, info.getEco_sensor().toString());
                }
                if (info.getMin_brightness() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.MIN_BRIGHTNESS", childIndex, info.getMin_brightness()
                            .toString());
                }
                if (info.getLive_mode() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.LIVE_MODE", childIndex, info.getLive_mode().toString());
                }
                if (info.getDisplay_output_mode() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.DISPLAY_OUTPUT_MODE", childIndex, info
                            .getDisplay_output_mode().toString());
                }
                if (info.getInstall_environment() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.INSTALL_ENVIRONMENT", childIndex, info
                            .getInstall_environment().toString());
                }
                if (info.getDehumidify() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.DEHUMIDIFY", childIndex, info.getDehumidify().toString());
                }
                // Each dimming setting becomes its own MO, so the device reports a separate status
                // for each, and response records them one by one.
                if (info.getDimming_option() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.DIMMING_OPTION", childIndex, info.getDimming_option()
                            .toString());
                }
                if (info.getDimming_night_time_override() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.DIMMING_NIGHT_TIME_OVERRIDE", childIndex, info
                            .getDimming_night_time_override().toString());
                }
                if (info.getDimming_eco_sensor() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.DIMMING_ECO_SENSOR", childIndex, info.getDimming_eco_sensor());
                }
                if (info.getDimming_sunrise_sunset() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.DIMMING_SUNRISE_SUNSET", childIndex, info
                            .getDimming_sunrise_sunset());
                }
                if (info.getDimming_sunrise_sunset_times() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.DIMMING_SUNRISE_SUNSET_TIMES", childIndex, info
                            .getDimming_sunrise_sunset_times());
                }
                // WEB.OPTION, WEB.END_TIME and WEB.DURATION are sent in this group, but response
                // reads back only WEB.COMMAND and WEB.URL.
                if (info.getWeb_command() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.WEB.COMMAND", childIndex, info.getWeb_command().toString());
                }
                if (info.getWeb_option() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.WEB.OPTION", childIndex, info.getWeb_option().toString());
                }
                if (info.getWeb_url() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.WEB.URL", childIndex, info.getWeb_url());
                }
                if (info.getWeb_end_time() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.WEB.END_TIME", childIndex, info.getWeb_end_time());
                }
                if (info.getWeb_duration() != null) {
                    rmql.addMO(".MO.DISPLAY_CONF.WEB.DURATION", childIndex, info.getWeb_duration().toString());
                }

                // The RGB gains and offsets need both a model code above 23 and a non-lite device;
                // safety screen run and pixel shift need only the code.
                if (deviceModelCode > 23) {
                    if(!isLiteDevice) {
                        if (info.getSb_rgain() != null) {
                            rmql.addMO(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_GAIN", childIndex, info.getSb_rgain().toString());
                        }
                        if (info.getSb_ggain() != null) {
                            rmql.addMO(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_GAIN", childIndex, info.getSb_ggain().toString());
                        }
                        if (info.getSb_bgain() != null) {
                            rmql.addMO(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_GAIN", childIndex, info.getSb_bgain().toString());
                        }
                        if (info.getSb_r_offset() != null) {
                            rmql.addMO(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_OFFSET", childIndex, info.getSb_r_offset().toString());
                        }
                        if (info.getSb_g_offset() != null) {
                            rmql.addMO(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_OFFSET", childIndex, info.getSb_g_offset().toString());
                        }
                        if (info.getSb_b_offset() != null) {
                            rmql.addMO(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_OFFSET", childIndex, info.getSb_b_offset().toString());
                        }
                    }
                    // Sent for lite devices too, as long as the model code exceeds 23.
                    if (info.getMnt_safety_screen_run() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_RUN", childIndex, info
                                .getMnt_safety_screen_run().toString());
                    }
                    if (info.getMnt_pixel_shift() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.MAINTENANCE.PIXEL_SHIFT", childIndex, info.getMnt_pixel_shift());
                    }
                }
                // Codes 56 through 6999 only. Within this group, picture position, HDMI black
                // levels, gamma and user auto colour are also limited to non-lite devices.
                if (deviceModelCode > 55 && deviceModelCode < 7000) {
                    if(!isLiteDevice) {
                        if (info.getPv_video_picture_position_size() != null) {
                            rmql.addMO(".MO.DISPLAY_CONF.PICTURE_VIDEO.VIDEO_PICTURE_POSITION_SIZE", childIndex,
                                    info.getPv_video_picture_position_size());
                        }
                        if (info.getPv_hdmi_black_level() != null) {
                            rmql.addMO(".MO.DISPLAY_CONF.PICTURE_VIDEO.HDMI_BLACK_LEVEL", childIndex, info
                                    .getPv_hdmi_black_level().toString());
                        }
                        if (info.getPpc_gamma() != null) {
                            rmql.addMO(".MO.DISPLAY_CONF.PICTURE_PC.GAMMA", childIndex, info.getPpc_gamma().toString());
                        }
                        if (info.getPpc_hdmi_black_level() != null) {
                            rmql.addMO(".MO.DISPLAY_CONF.PICTURE_PC.HDMI_BLACK_LEVEL", childIndex, info
                                    .getPpc_hdmi_black_level().toString());
                        }
                        if (info.getAdvanced_user_auto_color() != null) {
                            rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.USER_AUTO_COLOR", childIndex, info
                                    .getAdvanced_user_auto_color().toString());
                        }
                    }
                    // The RJ45 refresh, OSD display type, fan control, reset, auto power and
                    // standby settings in this range are sent for lite devices as well.
                    if (info.getAdvanced_rj45_setting_refresh() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.RJ45_SETTING_REFRESH", childIndex, info
                                .getAdvanced_rj45_setting_refresh().toString());
                    }
                    // Sent as given in info; response merges it into the stored list only when it
                    // has the form "index;value".
                    if (info.getAdvanced_osd_display_type() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.OSD_DISPLAY_TYPE", childIndex,
                                info.getAdvanced_osd_display_type());
                    }
                    if (info.getAdvanced_fan_control() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.FAN_CONTROL", childIndex, info.getAdvanced_fan_control()
                                .toString());
                    }
                    // Fan speed is excluded for lite devices, although fan control just above is
                    // not.
                    if (!isLiteDevice && info.getAdvanced_fan_speed() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.FAN_SPEED", childIndex, info.getAdvanced_fan_speed().toString());
                    }
                    if (info.getAdvanced_reset() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.RESET", childIndex, info.getAdvanced_reset().toString());
                    }
                    if (info.getAdvanced_auto_power() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.AUTO_POWER", childIndex, info.getAdvanced_auto_power()
                                .toString());
                    }
                    if (info.getAdvanced_stand_by() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.STAND_BY", childIndex, info.getAdvanced_stand_by().toString());
                    }
                    // Network standby is excluded for lite devices, matching the lite test in
                    // response.
                    if (!isLiteDevice && info.getNetwork_standby_mode() != null) {
                        rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.NETWORK_STAND_BY", childIndex, info.getNetwork_standby_mode());
                    }
                }
            }
        }

        // Make sure the SET command carries at least one MO
        if (rmql != null && rmql.getMOList() != null) {
            // Example: ADVANCED_MDC with a null auto brightness adds nothing above, so the command
            // goes out with BASIC.POWER set to "1" for the same childIndex. When rmql is null or
            // has no MO list, nothing is added here.
            int cnt = rmql.getMOList().size();
            if (cnt == 0)
                rmql.addMO(".MO.DISPLAY_CONF.BASIC.POWER", childIndex, "1");
        }

        // Returns the built command, or null when there was no device to create it for.
        return rmql;
    }

}
