/*
 * Manages device software packages and their deployment reservations. Most methods pass straight
 * through to SoftwareDao. deploySoftwareToDevices, reserveFirmware, deployFirmware,
 * retryDeploySoftware and updateReservation tie together device lookups, connection checks and
 * scheduled jobs. A deployment begins in deploySoftwareToDevices, which stores a
 * SoftwareReservation row and hands its id to reserveFirmware. reserveFirmware picks target
 * devices by type, model, group or an explicit id list, filters them by capability and current
 * version, and inserts one UPDATE_DEVICE_SOFTWARE_PUSH ScheduleReservation per device, recording
 * each in the device map. It returns the reservation id, or -1, together with a map of skip
 * counts, while the static checkFirmwareVersion flag decides whether devices already on the
 * package version are skipped.
 */
package com.samsung.magicinfo.framework.device.software.manager;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.LedCabinet;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManagerImpl;
import com.samsung.magicinfo.framework.device.software.dao.SoftwareDao;
import com.samsung.magicinfo.framework.device.software.dao.SoftwareRsvDao;
import com.samsung.magicinfo.framework.device.software.entity.Software;
import com.samsung.magicinfo.framework.device.software.entity.SoftwareReservation;
import com.samsung.magicinfo.framework.device.software.entity.SoftwareReserveStatus;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.reservation.ReservationManager;
import com.samsung.magicinfo.protocol.reservation.ReservationManagerImpl;
import com.samsung.magicinfo.protocol.reservation.ScheduleReservation;
import com.samsung.magicinfo.protocol.reservation.dao.ReservationHistoryDAO;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;

/**
 * Holds two DAOs, built either with defaults for the shared singleton or on a caller's SqlSession
 * for per-session instances; all other state is static.
 */
public class SoftwareManagerImpl implements SoftwareManager
{
    private static Logger logger = LoggingManagerV2.getLogger(SoftwareManagerImpl.class);
    
    /** Software manager */
    private static SoftwareManagerImpl instance = null;

    /**
     * Main DAO for software rows, reservation rows and the per-device reservation map; almost
     * every method here delegates to it.
     */
    private SoftwareDao dao = null;

    
    /**
     * Used only by getUpdateSWListFromScheduler; everything else goes through dao.
     */
    private SoftwareRsvDao reservation_dao = null;
    
    /**
     * Static, so the singleton and every session-bound instance share it, but it is only assigned
     * inside the no-argument getInstance. When true, any non-LEDBOX device whose version already
     * equals the package version is recorded as upgrade_success with fail status currentVersion
     * instead of being scheduled.
     */
    private static boolean checkFirmwareVersion = false;
    
    /**
     * Singleton pattern.
     * 
     * @return the only instance of the class
     */
    public static SoftwareManagerImpl getInstance()
    {
        // The instance is created lazily on the first call, and the config flag is read at that
        // same moment, so later config changes are not picked up.
        if (instance == null)
        {
            // The class lock covers both the construction and the read of the firmware-check
            // setting.
            synchronized (SoftwareManagerImpl.class)
            {
                instance = new SoftwareManagerImpl();
                try{
                	// Boolean.valueOf yields true only for the text "true" in any letter case; a
                	// missing or other value gives false.
                	checkFirmwareVersion = Boolean.valueOf(CommonConfig.get("firmware.check.version"));	
                }catch(Exception ex){
                	// Any exception while reading the setting leaves the feature off rather than
                	// failing creation of the manager.
                	checkFirmwareVersion = false;
                }
                // Logged at warn level so the chosen setting appears in the log once, when the
                // singleton is built.
                logger.warn("[MagicInfo_SoftwareManagerImpl] the firmware check version feature is " + checkFirmwareVersion);
            }
        }
        return instance;
    }
    
    /**
     * A new instance is returned for each session. Only that instance uses DAOs bound to the
     * given session.
     */
    public static SoftwareManager getInstance(SqlSession connection)
    {
        // Not cached: each call builds a separate manager whose DAOs are built on the given
        // session. The static firmware-check flag is not read here, so it holds whatever the
        // singleton set, or false if the no-argument getInstance has not run yet.
        return new SoftwareManagerImpl(connection);
    }

	private SoftwareManagerImpl()
    {
        // Default DAOs for the singleton, without a caller-supplied session.
        dao = new SoftwareDao();
        reservation_dao = new SoftwareRsvDao();
    }
    
    private SoftwareManagerImpl(SqlSession connection)
    {
        // Both DAOs share the one session passed in, so their calls go through that single
        // connection.
        dao = new SoftwareDao(connection);
        reservation_dao = new SoftwareRsvDao(connection);
    }

    /**
     * 소프트웨어 정보를 등록한다.
     * 
     * @param Software object contains software information
     * @return boolean type
     */
    @Override
    public boolean addDeviceSoftware(Software software, String type) throws SQLException
    {
        // The DAO's result is returned unchanged; type is passed through as given.
        boolean result = dao.addDeviceSoftware(software, type);
        return result;
    }

    /**
     * 소프트웨어 정보 예약을 등록한다
     * 
     * @param SoftwareReservation
     * @return Long softwareReservationId
     */
    @Override
    public Long addReservationInfo(SoftwareReservation reservation) throws SQLException
    {
        // The returned id is the key that deploySoftwareToDevices then passes to reserveFirmware
        // and stores on every device-map row.
        return dao.addReservationInfo(reservation);
    }

    /**
     * 예약된 장치 리스트를 software_reservation_device_map 테이블에 추가한다.
     * 
     * @param SoftwareReservation
     * @return boolean type
     */
    @Override
    public boolean addRsvInfoToDevice(SoftwareReservation reservation) throws SQLException
    {
        // Writes one device-map row from the reservation's device, group, status and
        // reservation-id fields; the deploy methods call the DAO directly for the same write.
        return dao.addRsvInfoToDevice(reservation);
    }

    /**
     * Cancels the scheduled jobs of a software reservation.
     * 
     * @param software_reservation_id
     * @return boolean type
     */
    @Override
    public boolean deleteReservation(Long software_reservation_id) throws Exception
    {
        boolean result = true;
        // Each device-map row carries the scheduler's reservation id, which deleteJob needs to
        // cancel that device's job.
        List<SoftwareReservation> reservationList = dao.getRsvMapListBySwRsvId(software_reservation_id);
        // The result comes only from deleteJob; the device-map rows and the reservation row are
        // not removed here (deleteReservationInfo does the latter).
        result = deleteJob(reservationList, software_reservation_id);
        return result;
    }

    /**
     * Job삭제
     * 
     * @param reservationList,software_reservation_id
     * @return boolean type
     */
    @Override
    public boolean deleteJob(List<SoftwareReservation> rsvMapListBySwRsvId, Long software_reservation_id) throws SQLException
    {
        boolean result = true;
        // Scheduler jobs are cancelled through the shared ReservationManager, and their history
        // rows are updated through a fresh ReservationHistoryDAO.
        ReservationManager rsvMgr = ReservationManagerImpl.getInstance();
        ReservationHistoryDAO rsvHistoryDao = new ReservationHistoryDAO();

        List<SoftwareReservation> reservationList = rsvMapListBySwRsvId;
        // A null or empty list counts as failure, with nothing cancelled.
        if (reservationList != null && reservationList.size() > 0)
        {
            for (int i = 0; i < reservationList.size(); i++)
            {
                SoftwareReservation reservation = reservationList.get(i);
                String reservation_id = reservation.getReservation_id();
                // A positive count means the scheduler removed the job, and only then is its
                // history marked Cancelled with the current time. A zero count sets result to
                // false, but the loop goes on. Example: with three rows where the second returns
                // 0, the first and third are still cancelled and the method returns false.
                int cnt = rsvMgr.delete(reservation_id);
                if (cnt > 0)
                {
                    rsvHistoryDao.updateHistroyState(reservation_id, "Cancelled", new Timestamp(new Date().getTime()));
                }
                else
                {
                    result = false;
                }
            }
        }
        else
        {
            result = false;
        }
        return result;
    }

    /**
     * Deletes the software reservation info.
     * 
     * @return boolean type
     */
    @Override
    public boolean deleteReservationInfo(Long software_rsv_id) throws SQLException
    {
        // reserveFirmware also calls the DAO method behind this when a non-system deployment ends
        // with no job scheduled.
        return dao.deleteReservationInfo(software_rsv_id);
    }

    /**
     * 소프트웨어를 삭제한다.
     * 
     * @param Long softwareId
     * @return boolean type
     */
    @Override
    public boolean deleteSoftware(Long software_id) throws SQLException
    {
        // Deletes one software row by id and returns the DAO's boolean.
        return dao.deleteSoftware(software_id);
    }

    /**
     * 소프트웨어를 삭제한다.
     * 
     * @param Long
     *            [],softwareIds
     * @return boolean type
     */
    @Override
    public boolean deleteSoftwares(Long[] software_id) throws SQLException
    {
        // Batch form of deleteSoftware; the whole id array goes to the DAO in one call.
        return dao.deleteSoftwares(software_id);
    }

    /**
     * supportUpdateLogo
     * 
     * @param Device
     *            device
     * @return result type
     */
    private boolean checkSupportUpdateLogo(Device device)
    {
        // A missing device type is rejected without a log line, unlike the unsupported cases
        // below.
        if (device.getDevice_type() == null)
        {
            return false;
        }
        // WPLAYER is accepted at any version. The six listed types need device_type_version of at
        // least 4.0: SIGNAGE at 3.0 is refused with a warning, while 4.0 passes. Every other type
        // is refused with a warning.
        switch (device.getDevice_type())
        {
        case "WPLAYER":
        	return true;
        case "SPLAYER":
        case "RSPLAYER":
        case "LEDBOX":
        case "SIGNAGE":
        case "RLEDBOX":
        case "RSIGNAGE":
        	if (device.getDevice_type_version() >= 4.0f) {
                return true;
            }        	
        	logger.warn("This device don't support CustomLogo. - " + device.getDevice_id() + " device type : "+device.getDevice_type());
            return false;

        default:
            logger.warn("This device don't support CustomLogo. - " + device.getDevice_id() + " device type : "+device.getDevice_type());
            return false;
        }
    }

    /**
     * supportUpdateDefaultContent
     * 
     * @param Device
     *            device
     * @return boolean type
     */
    private boolean checkSupportUpdateDefaultContent(Device device, String fileName)
    {
        // ret records capability, and deviceType is the key used for the file-extension lookup
        // further down.
        boolean ret = false;
        String deviceType = "";
        // A null or empty file name fails at once, because there is no extension to check against
        // the device.
        if (fileName == null || "".equals(fileName))
        {
            return false;
        }

        if (device.getDevice_type() == null)
        {
            return false;
        }

        switch (device.getDevice_type())
        {
        // iPLAYER and WPLAYER pass at any version and look up extensions under their own type
        // name.
        case "iPLAYER":
            ret = true;
            deviceType = device.getDevice_type();
            break;

        case "WPLAYER":
            ret = true;
            deviceType = device.getDevice_type();
            break;
            
        // These six types share one rule: they need version 4.0 or higher, and all of them look up
        // extensions under the SPLAYER key, whatever their own type.
        case "SPLAYER":
        case "RSPLAYER":
        case "LEDBOX":
        case "SIGNAGE":
        case "RLEDBOX":
        case "RSIGNAGE":
            if (device.getDevice_type_version() >= 4.0f) {
                ret = true;
            } else {
                logger.warn("This device don't support DefaultContent. - " + device.getDevice_id() + " device type : "
                        + device.getDevice_type());
                ret = false;
            }
            deviceType = "SPLAYER";
            break;

        // Unknown types leave deviceType empty, but ret is false, so the extension lookup below is
        // skipped.
        default:
            ret = false;
            logger.warn("This device don't support DefaultContent. - " + device.getDevice_id() + " device type : "
                    + device.getDevice_type());
            break;
        }

        // the file extension must be supported by the device type and version
        if (ret)
        {
            // The extension lookup runs only for devices that passed the type check, and it uses
            // the mapped type plus the device's own version.
            ContentInfo contentInfo = ContentInfoImpl.getInstance();
            List<String> supportedExt = null;
            try
            {
                supportedExt = contentInfo.getFileTypeByDeviceTypeAndVersion(deviceType, device.getDevice_type_version());
            }
            catch (SQLException e)
            {
                // A SQL error is only logged; supportedExt stays null, and the check below then
                // turns ret to false.
                logger.error(e);
            }
            // The extension is the text after the last dot, upper-cased: "intro.mp4" gives "MP4".
            // A name with no dot yields the whole name, since lastIndexOf returns -1. The list
            // must hold that exact upper-case string, because indexOf compares with equals.
            String ext = fileName.substring(fileName.lastIndexOf(".") + 1).toUpperCase();
            if (supportedExt == null || supportedExt.indexOf(ext) < 0)
            {
                ret = false;
            }
        }

        return ret;
    }
    
    /**
     * Passes only LEDBOX devices receiving a package whose version starts with FPGAFW, and only
     * when its version slice and last character match the first cabinet's FPGA version. Callers
     * call it only when the version is non-null and starts with FPGAFW.
     */
    private boolean checkCabinetFwVersion(Device device, String softwareVersion) {
		boolean ret = false;
		// equalsIgnoreCase returns false on a null type, so devices without a type are refused
		// here.
		if( !"LEDBOX".equalsIgnoreCase(device.getDevice_type())) {
			return false;
		}
		
		if( !softwareVersion.startsWith("FPGAFW")) {
			return false;
		}
		
		// compares the version part and the last character with the first cabinet's FPGA version
		String compare1 = softwareVersion.substring(7, 11);		
		// The slice on the line above runs before the try block, so softwareVersion needs at least
		// 11 characters. Example: "FPGAFW-1234-B" gives compare1 "1234" and compare2 "B".
		String compare2 = softwareVersion.substring(softwareVersion.length()-1, softwareVersion.length());	

		// Cabinet data is read per device id from the shared LedCabinetConfManager.
		LedCabinetConfManager ledCabinetConfMgr = LedCabinetConfManagerImpl.getInstance();
		try {
			// Only the first cabinet in the list is compared, even if the box reports several.
			List<LedCabinet> cabinets = ledCabinetConfMgr.getLedCabinetList(device.getDevice_id());	

			// No cabinet data means the device cannot be matched, so it is refused.
			if(cabinets != null && cabinets.size() > 0){
				String cabinetVersion = cabinets.get(0).getFpga_version();
				
				// The cabinet version is sliced at the same positions as the package version. Any
				// exception from the slice or the lookup lands in the catch below and yields
				// false.
				if(cabinetVersion != null && cabinetVersion.length() >= 5) {
					// Both parts must match, ignoring case: with package "FPGAFW-1234-B", a
					// cabinet version "fpgafw-1234-b" passes, while one ending in "C" fails.
					if( compare1.equalsIgnoreCase(cabinetVersion.substring(7, 11))) {
						if( compare2.equalsIgnoreCase(cabinetVersion.substring(cabinetVersion.length()-1, cabinetVersion.length()))) {
							ret = true;
						}else {
							ret = false;						
						}					
					}else {
						ret = false;
					}				
				}	
			}else {
				return false;
			}
		} catch (Exception e) {
			// Failures are logged with the device id, so a refused cabinet can be traced.
			ret = false;
			logger.error("checkCabinetFwVersion : " + e.getMessage() + " " + device.getDevice_id());
		}

        
		return ret;
	}

    /**
     * Handles one device id for the DEVICE branch of reserveFirmware and returns per-device
     * counters that the caller adds up. schRsv is owned by the caller and is overwritten here for
     * each device before it is inserted.
     */
    public SoftwareReserveStatus deployFirmware(String deviceId, Software software, long softwareRsvId, ScheduleReservation schRsv) {
    	ScheduleReservation rsvInfo = null;
    	// Every early return hands back this object exactly as created, so a device filtered out
    	// adds nothing to the caller's counts.
    	SoftwareReserveStatus softwareReserveStatus = new SoftwareReserveStatus();
    	
        DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
        MonitoringManager motMgr = MonitoringManagerImpl.getInstance();
        ReservationManager rsvManager = ReservationManagerImpl.getInstance();
        
        // Software type codes 03, 04, 06 and 07 set the logo, default-content, Wi-Fi and SSL
        // certificate flags. The cabinet firmware flag comes from the FPGAFW version prefix
        // instead.
        boolean deployCustomLogo =  "03".equalsIgnoreCase(software.getSoftware_type());
        boolean deployDefaultContent =  "04".equalsIgnoreCase(software.getSoftware_type());
        boolean deployCabinetFw = (software.getSoftware_version() != null) && software.getSoftware_version().startsWith("FPGAFW");
        boolean deployWifiCertificate = "06".equalsIgnoreCase(software.getSoftware_type());
        boolean deploySslCertificate = "07".equalsIgnoreCase(software.getSoftware_type());
        
        boolean isReserve = false;
        Date rsvDate;
        // Type 1 takes the stored reservation date and marks the deploy as reserved; any other
        // type schedules for the current time.
        if(software.getType() == 1L){
            rsvDate = new Date(software.getRsv_date().getTime());
            isReserve = true;
        }else{
            rsvDate = new Date(System.currentTimeMillis()); //예약날짜
        }
        
        // WPLAYER packages, or a deploy_applied_ver of VERSION_ALL, skip the check that the
        // device's current version equals deploy_applied_ver.
        boolean deployVerAll = false;
        if("WPLAYER".equals(software.getDevice_type()) 
        		|| ((software.getDeploy_applied_ver() != null) && software.getDeploy_applied_ver().equals("VERSION_ALL"))) {
        	deployVerAll = true;
        }

    	Device device = null;
		try {
			// A SQLException is only logged, and device then stays null.
			device = deviceDao.getDevice(deviceId);
		} catch (SQLException e) {
			logger.error(e);
		}

    	// The capability checks run in order, and only the first flag that is set is tested; a
    	// refused device returns the empty status.
    	if (deployCustomLogo && !checkSupportUpdateLogo(device)) {
            return softwareReserveStatus; // device don't support 'custom logo'
        }
        else if (deployDefaultContent && !checkSupportUpdateDefaultContent(device, software.getFile_name()))   {
            return softwareReserveStatus; // device don't support 'default content'
        }else if (deployCabinetFw) {
        	if(!checkCabinetFwVersion(device, software.getSoftware_version())) {
        		return softwareReserveStatus; // device don't support 'cabinet fw'
        	}
        }
        
		boolean isSameName;
        // For iPLAYER and WPLAYER packages the device type must match. For applied type DEVICE any
        // device matches. Otherwise the model names must be equal.
        if((software.getDevice_type().equals("iPLAYER") || software.getDevice_type().equals("WPLAYER")) )
        {
        	isSameName = software.getDevice_type().equals(device.getDevice_type());
        }
        else if("DEVICE".equalsIgnoreCase(software.getApplied_type()))  {
        	isSameName = true;
        }else {
        	isSameName = device.getDevice_model_name().equals(software.getDevice_model_name());
        }

        // Logos, default content and Wi-Fi or SSL certificates are deployed whatever the device
        // version. Other packages need a matching name plus either all-version mode or an exact
        // version match: a device on "A-1" with deploy_applied_ver "A-1" proceeds, while one on
        // "A-2" gets the empty status.
        if( deployCustomLogo || deployDefaultContent || deployWifiCertificate || deploySslCertificate ||
            (isSameName && (deployVerAll
        		|| (device.getApplication_version() != null) && (device.getApplication_version().equals(software.getDeploy_applied_ver())) ) ) ) 
        {

            // Logged at error level, so every chosen target shows up in the log.
            logger.error("Deploy by GROUP. Deploy device... Id=" + device.getDevice_id() 
            + ",Model=" + device.getDevice_model_name() + ",CliVer=" + device.getApplication_version() + ",DeployCustomLogo=" + deployCustomLogo + ",DeployDefaultContent=" + deployDefaultContent + ",DeployWifiCertificate=" + deployWifiCertificate + ",DeploySslCertificate=" + deploySslCertificate + ",SoftwareUpdateVersion=" + device.getSoftwareUpdateVersion());
            
            // Is connected
            boolean isConnect = motMgr.isConnected(device.getDevice_id());
            
            String groupName = null;
			try {
				// A failed group lookup is logged, and the map row is then written with a null
				// group name.
				groupName = groupDao.getGroupByDeviceId(device.getDevice_id()).getGroup_name();
			} catch (SQLException e) {
				logger.error(e);
			}
            // This object becomes the device-map row; its status and reservation id are filled in
            // by whichever branch below applies.
            SoftwareReservation reservation = new SoftwareReservation();
            reservation.setDevice_id(device.getDevice_id());
            reservation.setDevice_name(device.getDevice_name());
            reservation.setGroup_name(groupName);
            reservation.setSoftware_rsv_id(softwareRsvId);

            // When the check is on, a non-LEDBOX device whose version already equals the package
            // version gets a row marked upgrade_success with fail status currentVersion and an
            // empty reservation id. It is counted as already applied, and the method returns
            // without scheduling a job.
            if(!device.getDevice_type().equalsIgnoreCase("LEDBOX") && checkFirmwareVersion && chkFirmwareVersion(device.getApplication_version(), software.getSoftware_version())){
            	reservation.setDownload_status("upgrade_success");
                reservation.setFail_status("currentVersion");
                reservation.setReservation_id("");
                try {
                    dao.addRsvInfoToDevice(reservation);
				} catch (SQLException e) {
					logger.error(e);
				}
                softwareReserveStatus.addAlreadyAppliedFirmware();
                logger.warn("[MagicInfo_SoftwareManagerImpl] skip deploy firmware! deviceId : "+device.getDevice_id() + " firmware version : "+software.getSoftware_version());
                return softwareReserveStatus;
            }
            // Check disconnected device
            if(!isReserve && !isConnect){
                // An immediate deploy to an offline device is recorded as
                // upgrade_fail/disconnected with no job and counted offline; reserved deploys do
                // not pass this check.
                reservation.setDownload_status("upgrade_fail");
                reservation.setFail_status("disconnected");
                reservation.setReservation_id("");
                try {
                    dao.addRsvInfoToDevice(reservation);
				} catch (SQLException e) {
					logger.error(e);
				}
                softwareReserveStatus.addOfflineDevice();                
            }
            // The condition reduces to isReserve or isConnect, so a reserved deploy is scheduled
            // even for a device that is offline now.
            if( (!isReserve && isConnect) || isReserve){                
                // register the schedule reservation
                schRsv.setDevice_id(device.getDevice_id());
                // These parameters go with the scheduled job to the push service.
                // software_update_version falls back to 1 when the device has none, and software,
                // reservation id and device are passed as whole objects.
                HashMap params = new HashMap();
                params.put("software_update_version", device.getSoftwareUpdateVersion() == null ? 1l : device.getSoftwareUpdateVersion());
                params.put("software", software);
                params.put("software_reservation_id", softwareRsvId);
                params.put("device", device);
                schRsv.setService_params(params);
                schRsv.setDevice_model_name(software.getDevice_model_name());
                // Single-device deploys are not staggered; every device in the id list gets the
                // same start time.
                schRsv.setService_start_date(rsvDate);
                try{
                    // An insert exception is logged, and rsvInfo stays null, which marks this
                    // device as failed.
                    rsvInfo = rsvManager.insert(schRsv);
                }catch(Exception e){
                    logger.error(e);
                }
                
                if(rsvInfo != null){
                    // The scheduler's reservation name is stored as the row's reservation_id;
                    // deleteJob and updateReservation later use it to find this device's job.
                    reservation.setReservation_id(rsvInfo.getReservation_name());
                    try {
                        dao.addRsvInfoToDevice(reservation);
					} catch (SQLException e) {
						logger.error(e);
					}
                    // Only a stored job is counted as reserved.
                    softwareReserveStatus.addReserve();
                }
                else{
                	// A failed insert writes no map row and sets result to false, which the caller
                	// ANDs into its overall result.
                	softwareReserveStatus.setResult(false);
                }               
            }
        }
    	return softwareReserveStatus;
    }
    
    /**
     * reserveFirmware
     * 
     * @param Software
     *            software
     * @param long
     *            softwareRsvId
     * @param String
     *            organization
     * @param boolean
     *            system
     * @return reservation id (or -1) and the error counts
     */
    @Override
    public Object[] reserveFirmware(Software software, long softwareRsvId, String organization, boolean system) throws Exception
    {
        // software reservation result
        Object[] rtn = new Object[2];
        // These three counts make up the error map at the end and decide whether any target was
        // found.
        int alreadyAppliedFirmwareCnt = 0;
        int offlineDeviceCnt = 0;
        int cntRsv = 0;
        
        // One ScheduleReservation is reused for every device; each insert takes its fields at that
        // moment, so device id, params and start date are set again before every insert.
        ScheduleReservation schRsv = new ScheduleReservation();
        schRsv.setService_id("UPDATE_DEVICE_SOFTWARE_PUSH");
        DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
        MonitoringManager motMgr = MonitoringManagerImpl.getInstance();
        ReservationManager rsvManager = ReservationManagerImpl.getInstance();
        boolean isReserve = false;
        Date rsvDate;
        // Same date rule as deployFirmware: type 1 uses the stored reservation date, and anything
        // else means now.
        if(software.getType() == 1L){
            rsvDate = new Date(software.getRsv_date().getTime());
            isReserve = true;
        }else{
            rsvDate = new Date(System.currentTimeMillis()); //예약날짜
        }
        
        // WPLAYER or VERSION_ALL switches off the per-device version match in the model and group
        // branches.
        boolean deployVerAll = false;
        if("WPLAYER".equals(software.getDevice_type()) 
        		|| ((software.getDeploy_applied_ver() != null) && software.getDeploy_applied_ver().equals("VERSION_ALL"))) {
        	deployVerAll = true;
        }
        
        // Does deploying software to devices succeed? 
        boolean result = true;
        
        // A system call first clears the existing device-map rows for this reservation, so they
        // are rebuilt from scratch. A system call also keeps the reservation row at the end when
        // nothing is scheduled.
        if(system){
            dao.deleteRervationSoftwareDeviceList(softwareRsvId);
        }              
        
        // A negative reservation id skips all targeting. The counts stay zero, which triggers
        // NO_TARGET and a -1 result.
        if (softwareRsvId > -1) {
        	boolean deployCustomLogo =  "03".equalsIgnoreCase(software.getSoftware_type());
            boolean deployDefaultContent =  "04".equalsIgnoreCase(software.getSoftware_type());
            boolean deployCabinetFw = (software.getSoftware_version() != null) && software.getSoftware_version().startsWith("FPGAFW");
            boolean deployWifiCertificate = "06".equalsIgnoreCase(software.getSoftware_type());
            boolean deploySslCertificate = "07".equalsIgnoreCase(software.getSoftware_type());
            // The mTLS flag is used only by the group branch below.
            boolean deployMtlsCertificate = "08".equalsIgnoreCase(software.getSoftware_type());
             
            // Logo and default-content packages with no version get "0". This changes the caller's
            // Software object, which is also the one placed into every job's params.
            if ((deployCustomLogo || deployDefaultContent) 
            		&& (software.getSoftware_version() == null || "".equals(software.getSoftware_version())))
            {
                software.setSoftware_version("0");
            }
            
            // Applied type TYPE is handled here only for custom logos: every device of the
            // package's device type in the organization, whatever its model, since the model
            // argument is null.
            if ("TYPE".equalsIgnoreCase(software.getApplied_type()) && (deployCustomLogo))
            {
                List<Device> devices =
                        deviceDao.getDeviceListByModelNameAndType(null, software.getDevice_type(), organization);
                
                ScheduleReservation rsvInfo = null;
                if (devices != null)
                {
                    for (Device device : devices)
                    {
                        
                        // Is connected
                        boolean isConnect = motMgr.isConnected(device.getDevice_id());
                        // The device's position in the list drives the five-minute staggering
                        // below; skipped devices still take up positions.
                        int i = devices.indexOf(device);
                        if (deployCustomLogo && !checkSupportUpdateLogo(device))
                        {
                            // device don't support 'custom logo'
                            continue;
                        }
                        else if (deployDefaultContent
                                && !checkSupportUpdateDefaultContent(device, software.getFile_name()))
                        {
                            // device don't support 'default content'
                            continue;
                        }
                        else if (deployCabinetFw && !checkCabinetFwVersion(device, software.getSoftware_version())) {
                        	// device don't support 'cabinet fw'
                            continue;
                        }

                            // Reaching here means the device passed the capability filter. No
                            // version match or already-applied check is done in this branch.
                            SoftwareReservation reservation = new SoftwareReservation();
                            reservation.setDevice_id(device.getDevice_id());
                            reservation.setDevice_name(device.getDevice_name());
                            // A failed group lookup throws out of reserveFirmware, because this
                            // branch has no catch.
                            reservation.setGroup_name(groupDao.getGroupByDeviceId(device.getDevice_id())
                                    .getGroup_name());
                            reservation.setSoftware_rsv_id(softwareRsvId);
                            
                            // Offline devices in an immediate deploy are only counted here; this
                            // branch writes no map row for them.
                            if(!isReserve && !isConnect){
                                offlineDeviceCnt++;
                            }
                            if( (!isReserve && isConnect) || isReserve){
                                // register the schedule reservation
                                schRsv.setDevice_id(device.getDevice_id());
                                HashMap params = new HashMap();
                                params.put("software_update_version", device.getSoftwareUpdateVersion() == null ? 1l : device.getSoftwareUpdateVersion());
                                params.put("software_reservation_id", softwareRsvId);
                                params.put("software", software);
                                params.put("device", device);
                                schRsv.setService_params(params);
                                schRsv.setDevice_model_name(software.getDevice_model_name());
                                // Starting at position 10, each tenth position adds five minutes
                                // to rsvDate, and the shift carries forward: positions 0 to 9 run
                                // at the base time, 10 to 19 at plus 5 minutes, 20 to 29 at plus
                                // 10 minutes.
                                if(i != 0 && i%10 == 0){
                                    rsvDate = new Date(rsvDate.getTime() + (1000*60*5));
                                }
                                schRsv.setService_start_date(rsvDate);
                                // Unlike deployFirmware, an exception from insert is not caught
                                // here and ends the whole call.
                                rsvInfo = rsvManager.insert(schRsv);
                                
                                if(rsvInfo != null){
                                    reservation.setReservation_id(rsvInfo.getReservation_name());
                                    dao.addRsvInfoToDevice(reservation);
                                    cntRsv++;
                                }
                                else{
                                    result = false;
                                }
                            }
                            else{
                                reservation.setDownload_status("excluded");
                                reservation.setFail_status("Not Connected");
                                reservation.setReservation_id("");
                            }                     
                        
                    }
                }
            }
            // deploy firmware each model
            else if (software.getApplied_type().toUpperCase().equals("MODEL"))
            {
                // MODEL deploys target devices of the exact model and device type in the
                // organization.
                List<Device> devices =
                        deviceDao.getDeviceListByModelNameAndType(software.getDevice_model_name(),
                                software.getDevice_type(), organization);
                
                // SPLAYER packages also reach RSPLAYER devices of the same model, and iPLAYER
                // packages reach RIPLAYER devices; the added devices are appended after the first
                // list, so they take the later stagger slots.
                if("SPLAYER".equalsIgnoreCase(software.getDevice_type())){
                	devices.addAll(deviceDao.getDeviceListByModelNameAndType(software.getDevice_model_name(), "RSPLAYER", organization)); 
                }else if("iPLAYER".equalsIgnoreCase(software.getDevice_type())){
                	devices.addAll(deviceDao.getDeviceListByModelNameAndType(software.getDevice_model_name(), "RIPLAYER", organization)); 
                }
                
                ScheduleReservation rsvInfo = null;
                for (int i = 0; i < devices.size(); i++)
                {
                    Device device = devices.get(i);
                    if (deployCustomLogo && !checkSupportUpdateLogo(device))
                    {
                        // device don't support 'custom logo'
                        continue;
                    }
                    else if (deployDefaultContent
                            && !checkSupportUpdateDefaultContent(device, software.getFile_name()))
                    {
                        // device don't support 'default content'
                        continue;
                    }
                    else if (deployCabinetFw && !checkCabinetFwVersion(device, software.getSoftware_version())) {
                    	// device don't support 'cabinet fw'
                        continue;
                    }
                    else
                    {
                        // Unless in all-version mode, the device's current version must equal
                        // deploy_applied_ver exactly; a device with no version is skipped.
                        if(!deployVerAll && (device.getApplication_version() == null || !device.getApplication_version().equals(software.getDeploy_applied_ver()))) {
                        	continue;
                        }
                    	// Logged at error level, so every device chosen by model shows up in the
                    	// log.
                    	logger.error("[MagicInfo_SoftwareManager] Deploy by MODEL. Deploy device... Id=" + device.getDevice_id() + ",Model=" + device.getDevice_model_name() + ",CliVer=" + device.getApplication_version());
                        // Is connected
                        boolean isConnect = motMgr.isConnected(device.getDevice_id());
                        SoftwareReservation reservation = new SoftwareReservation();
                        reservation.setDevice_id(device.getDevice_id());
                        reservation.setDevice_name(device.getDevice_name());
                        reservation.setGroup_name(groupDao.getGroupByDeviceId(device.getDevice_id())
                                .getGroup_name());
                        reservation.setSoftware_rsv_id(softwareRsvId);

                        // Same already-applied rule as deployFirmware: a matching version gives an
                        // upgrade_success/currentVersion row and no job, and the device adds to
                        // the already-applied count.
                        if(!device.getDevice_type().equalsIgnoreCase("LEDBOX") && checkFirmwareVersion && chkFirmwareVersion(device.getApplication_version(), software.getSoftware_version())){
                        	alreadyAppliedFirmwareCnt++;
                        	reservation.setDownload_status("upgrade_success");
                            reservation.setFail_status("currentVersion");
                            reservation.setReservation_id("");
                            dao.addRsvInfoToDevice(reservation);
                            logger.warn("[MagicInfo_SoftwareManagerImpl] skip deploy firmware! deviceId : "+device.getDevice_id() + " firmware version : "+software.getSoftware_version());
                        }
                        else
                        {
                        
                            // Check disconnected device
                            if(!isReserve && !isConnect){
                                // Offline devices in an immediate deploy get an
                                // upgrade_fail/disconnected row and no job; reserved deploys skip
                                // this and are scheduled below.
                                reservation.setDownload_status("upgrade_fail");
                                reservation.setFail_status("disconnected");
                                reservation.setReservation_id("");
                                dao.addRsvInfoToDevice(reservation);
                                offlineDeviceCnt++;
                            }
                            if( (!isReserve && isConnect) || isReserve){
                                // register the schedule reservation
                                schRsv.setDevice_id(device.getDevice_id());
                                HashMap params = new HashMap();
                                params.put("software_update_version", device.getSoftwareUpdateVersion() == null ? 1l : device.getSoftwareUpdateVersion());
                                params.put("software_reservation_id", softwareRsvId);
                                params.put("software", software);
                                params.put("device", device);
                                schRsv.setService_params(params);
                                schRsv.setDevice_model_name(software.getDevice_model_name());
                                // Staggering uses the loop index over the merged device list, so
                                // filtered devices still shift the later ones into five-minute
                                // slots.
                                if(i != 0 && i%10 == 0){
                                    rsvDate = new Date(rsvDate.getTime() + (1000*60*5));
                                }
                                schRsv.setService_start_date(rsvDate);
                                // Each successful insert writes one map row with the scheduler's
                                // reservation name; a null result only sets result to false and
                                // the loop goes on.
                                rsvInfo = rsvManager.insert(schRsv);
                                
                                if(rsvInfo != null){
                                    reservation.setReservation_id(rsvInfo.getReservation_name());
                                    dao.addRsvInfoToDevice(reservation);
                                    cntRsv++;
                                }
                                else{
                                    result = false;
                                }
                            }
                        }
                    }
                }
            }
            // deploy firmware each group
            else if (software.getApplied_type().toUpperCase().equals("GROUP"))
            {
                // device_group holds comma-separated numeric group ids: "12,15" processes group
                // 12, then group 15. A non-numeric entry makes parseInt throw out of the method,
                // and a null field processes no groups.
                String[] deviceGroups = null;
                if(software.getDevice_group() != null)
                    deviceGroups = software.getDevice_group().split(",");
                // deviceGroup 갯수만큼 loop
                for (int i = 0; deviceGroups != null && i < deviceGroups.length; i++)
                {
                    // The false argument is passed as is to getChildDeviceList, whose meaning is
                    // set in DeviceGroupInfo.
                    List<Device> devices = groupDao.getChildDeviceList(Integer.parseInt(deviceGroups[i]), false);
                    
                    for (int j = 0; j < devices.size(); j++)
                    {
                        Device device = devices.get(j);
                        if (deployCustomLogo && !checkSupportUpdateLogo(device))
                        {
                            // device don't support 'custom logo'
                            continue;
                        }
                        else if (deployDefaultContent
                                && !checkSupportUpdateDefaultContent(device, software.getFile_name()))
                        {
                            // device don't support 'default content'
                            continue;
                        }
                        else if (deployCabinetFw && !checkCabinetFwVersion(device, software.getSoftware_version())) {
                        	// device don't support 'cabinet fw'
                            continue;
                        }                     
                        else
                        {
                        	// Same name rule as deployFirmware, except there is no DEVICE
                        	// applied-type case here: iPLAYER and WPLAYER compare device types,
                        	// and other packages compare model names.
                        	boolean isSameName;
                            if( (software.getDevice_type().equals("iPLAYER") || software.getDevice_type().equals("WPLAYER")) )
                            {
                            	isSameName = software.getDevice_type().equals(device.getDevice_type());
                            }
                            else {
                            	isSameName = device.getDevice_model_name().equals(software.getDevice_model_name());
                            }
                            // This branch also lets mTLS certificates, type 08, through regardless
                            // of version, alongside logos, default content and Wi-Fi or SSL
                            // certificates.
                            if( deployCustomLogo || deployDefaultContent 
                            		|| deployWifiCertificate || deploySslCertificate || deployMtlsCertificate
                            		|| (isSameName && (deployVerAll
                                		|| (device.getApplication_version() != null) && (device.getApplication_version().equals(software.getDeploy_applied_ver())) ) ) ) 
                            {

                                logger.error("Deploy by GROUP. Deploy device... Id=" + device.getDevice_id() 
                                + ",Model=" + device.getDevice_model_name() + ",CliVer=" + device.getApplication_version() 
                                + ",DeployCustomLogo=" + deployCustomLogo + ",DeployDefaultContent=" 
                                + deployDefaultContent + ",DeployWifiCertificate=" + deployWifiCertificate + ",DeploySslCertificate=" + deploySslCertificate
                                + ",SoftwareUpdateVersion=" + device.getSoftwareUpdateVersion());
                                // Is connected
                                boolean isConnect = motMgr.isConnected(device.getDevice_id());
                                SoftwareReservation reservation = new SoftwareReservation();
                                reservation.setDevice_id(device.getDevice_id());
                                reservation.setDevice_name(device.getDevice_name());
                                reservation.setGroup_name(groupDao.getGroupByDeviceId(device.getDevice_id())
                                        .getGroup_name());
                                reservation.setSoftware_rsv_id(softwareRsvId);

                                // The already-applied check runs for certificates and logos too;
                                // if the check is on and the version strings match, those are
                                // recorded as upgrade_success and no job is created.
                                if(!device.getDevice_type().equalsIgnoreCase("LEDBOX") && checkFirmwareVersion && chkFirmwareVersion(device.getApplication_version(), software.getSoftware_version())){
                                	reservation.setDownload_status("upgrade_success");
                                    reservation.setFail_status("currentVersion");
                                    reservation.setReservation_id("");
                                    dao.addRsvInfoToDevice(reservation);
                                    alreadyAppliedFirmwareCnt++;
                                    logger.warn("[MagicInfo_SoftwareManagerImpl] skip deploy firmware! deviceId : "+device.getDevice_id() + " firmware version : "+software.getSoftware_version());
                                }
                                else
                                {
                                
                                    // Check disconnected device
                                    if(!isReserve && !isConnect){
                                        // Offline devices in an immediate deploy are recorded as
                                        // upgrade_fail/disconnected and counted, with no job
                                        // scheduled.
                                        reservation.setDownload_status("upgrade_fail");
                                        reservation.setFail_status("disconnected");
                                        reservation.setReservation_id("");
                                        dao.addRsvInfoToDevice(reservation);
                                        offlineDeviceCnt++;
                                    }
                                    if( (!isReserve && isConnect) || isReserve){
                                        // register the schedule reservation
                                        schRsv.setDevice_id(device.getDevice_id());
                                        HashMap params = new HashMap();
                                        params.put("software_update_version", device.getSoftwareUpdateVersion() == null ? 1l : device.getSoftwareUpdateVersion());
                                        params.put("software", software);
                                        params.put("software_reservation_id", softwareRsvId);
                                        params.put("device", device);
                                        schRsv.setService_params(params);
                                        schRsv.setDevice_model_name(software.getDevice_model_name());
                                        // j restarts in each group while rsvDate keeps its shift.
                                        // Example: if group 12 has 12 scheduled devices, its 11th
                                        // moves to plus 5 minutes, group 15 then starts at plus 5,
                                        // and its 11th device goes to plus 10.
                                        if(j != 0 && j%10 == 0){
                                            rsvDate = new Date(rsvDate.getTime() + (1000*60*5));
                                        }
                                        schRsv.setService_start_date(rsvDate);
                                        // As in the other branches, an insert exception is not
                                        // caught and aborts the remaining groups.
                                        ScheduleReservation rsvInfo = rsvManager.insert(schRsv);
                                        
                                        if(rsvInfo != null){
                                            reservation.setReservation_id(rsvInfo.getReservation_name());
                                            dao.addRsvInfoToDevice(reservation);
                                            cntRsv++;
                                        }
                                        else{
                                            result = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else if (software.getApplied_type().toUpperCase().equals("DEVICE"))
            {
            	// DEVICE deploys hand each id to deployFirmware with the shared schRsv and add up
            	// the returned counters; no staggering happens in this branch.
            	List<String> deviceIds = software.getDeviceIds();
                SoftwareReserveStatus softwareReserveStatus = null;
                for(String deviceId : deviceIds) {
                	softwareReserveStatus = deployFirmware(deviceId, software, softwareRsvId, schRsv);
                	alreadyAppliedFirmwareCnt = alreadyAppliedFirmwareCnt + softwareReserveStatus.getAlreadyAppliedFirmware();
                	offlineDeviceCnt = offlineDeviceCnt + softwareReserveStatus.getOfflineDevice();
                	cntRsv = cntRsv + softwareReserveStatus.getReserve();
                	// The non-short-circuit AND means one failed insert makes the overall result
                	// false, while every remaining device is still processed.
                	result = result & softwareReserveStatus.isResult();
                }
            }
        }
        
        // service result
        HashMap<String, Object> errHash = new HashMap<String, Object>();
        // Only non-zero counts are placed in the map, so callers test for a key's presence.
        if(alreadyAppliedFirmwareCnt > 0){
            errHash.put("ALREADY_FIRMWARE", alreadyAppliedFirmwareCnt);
        }
        if(offlineDeviceCnt > 0){
            errHash.put("OFFLINE_DEVICE", offlineDeviceCnt);
        }
        // When no device was scheduled, skipped as already applied or recorded offline, NO_TARGET
        // is added with the value 0 and the call fails.
        if( cntRsv + offlineDeviceCnt + alreadyAppliedFirmwareCnt <= 0){
            errHash.put("NO_TARGET", cntRsv + offlineDeviceCnt + alreadyAppliedFirmwareCnt);
            result = false;
        }
        
        if (result)
        {
            // On success the caller gets back the same reservation id it passed in.
            rtn[0] = softwareRsvId;
                
        }
        else
        {
            // For a non-system call, a failed deploy deletes the reservation row made by
            // deploySoftwareToDevices. Any device-map rows already written stay, and the caller
            // receives -1.
            if(!system){
                // Delete SoftwareReservation
                dao.deleteReservationInfo(softwareRsvId);
            }
            rtn[0] = (long) -1;
        }
        // The error map goes back in the second slot whether the deploy succeeded or failed.
        rtn[1] = errHash;
        
        return rtn;
    }

    
    /**
     * 재예약 배포에서 실패한 장치만 재배포 처리
     * 
     * @param reservation
     * @return SoftwareReservationId
     */
    @Override
    public Object[] retryDeploySoftware(SoftwareReservation reservation) throws SQLException
    {
        DeviceInfoImpl.getInstance();
        // Group names for the updated rows come from this DAO; connection state comes from the
        // monitoring manager.
        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
        MonitoringManager motMgr = MonitoringManagerImpl.getInstance();
        ReservationManager rsvManager = ReservationManagerImpl.getInstance();
        // The software is loaded through the shared singleton, so it does not use this instance's
        // session-bound DAO.
        SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();
        
        // Labels are read in English from the resource/messages bundle.
        ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
        rms.setBasename("resource/messages");
        String eventType = "TEXT_TITLE_SOFTWARE_FILE_DEPLOY_P";
        String module = rms.getMessage("COM_SID_MENU", null, Locale.ENGLISH);
        String application = rms.getMessage("MIS_SID_20_REGISTER_AND_PUBLISH", null, Locale.ENGLISH);
        String page = rms.getMessage("TEXT_TITLE_SOFTWARE_RESERVATION_P", null, Locale.ENGLISH);

        boolean result = true;
        // software reservation result
        Object[] rtn = new Object[2];
        int alreadyAppliedFirmwareCnt = 0;
        int offlineDeviceCnt = 0;
        
        boolean deployVerAll = false;
        // Only VERSION_ALL turns on all-version mode here; WPLAYER packages get no special case on
        // retry.
        if(reservation.getDeploy_applied_ver() != null && (reservation.getDeploy_applied_ver().equals("VERSION_ALL"))) {
        	deployVerAll = true;
        }
        
        Long softwareRsvId = reservation.getSoftware_rsv_id();
        // A null or negative reservation id does nothing and returns that id unchanged, with an
        // empty error map.
        if (softwareRsvId != null && softwareRsvId > -1) {
        	List<Device> devices = null;
        	try {
        		Software software = softwareDao.getSoftware(reservation.getSoftware_id());
				// Only the devices that the DAO reports as failed for this reservation are
				// retried.
				devices = getFailedDeviceListToDeploy(reservation.getSoftware_rsv_id());
				
				for (int i = 0; i < devices.size(); i++) {
					Device device = devices.get(i);
					// Outside all-version mode a device is retried only when its current version
					// equals the reloaded package's deploy_applied_ver; other failed devices are
					// left as they are.
					if( deployVerAll
							|| ((device.getApplication_version() != null) && (device.getApplication_version().equals(software.getDeploy_applied_ver()))) ) {
						
						logger.error("[Retry] Deploy FW... Id=" + device.getDevice_id() + ", Model="+ device.getDevice_model_name() + ", CliVer=" + device.getApplication_version());
						
						// The caller's reservation object is reused as the row for each device.
						// Its fields are overwritten in every pass and saved with
						// setSoftwareDeployStatus instead of inserting a new map row.
						reservation.setDevice_id(device.getDevice_id());
						reservation.setDevice_name(device.getDevice_name());
						reservation.setGroup_name(groupDao.getGroupByDeviceId(device.getDevice_id()).getGroup_name());
						// The same already-applied rule as the first deploy: matching versions are
						// marked upgrade_success/currentVersion and counted, with no new job.
						if(!device.getDevice_type().equalsIgnoreCase("LEDBOX") && checkFirmwareVersion && chkFirmwareVersion(device.getApplication_version(), software.getSoftware_version())) {
							reservation.setDownload_status("upgrade_success");
							reservation.setFail_status("currentVersion");
							reservation.setReservation_id("");
							dao.setSoftwareDeployStatus(reservation);
							alreadyAppliedFirmwareCnt++;
							logger.warn("[Retry][MagicInfo_SoftwareManagerImpl] skip deploy firmware! deviceId : "+device.getDevice_id() + " firmware version : "+software.getSoftware_version());
						} else {
							
			                // Is connected
			                boolean isConnect = motMgr.isConnected(device.getDevice_id());
			                // A null type counts as not reserved, and then offline devices are
			                // only recorded.
			                boolean isReserve = (reservation.getType() != null && reservation.getType() == 1L);
			                // This date is the reservation's stored date. Below it is staggered,
			                // then used as the job start, the row's regist_time and, for reserved
			                // retries, the new reservation date.
			                Timestamp rsvDate = reservation.getReservation_date(); //예약날짜
			
		                	//Check disconnected device
		                    // or do not be connected in case of reserved 'type'
			                if (!isConnect && !isReserve) {
			                    reservation.setDownload_status("upgrade_fail");
			                    reservation.setFail_status("disconnected");
			                    reservation.setReservation_id("");
			                    dao.setSoftwareDeployStatus(reservation);
			                    // Offline devices in an immediate retry are recorded as
			                    // upgrade_fail/disconnected and counted; nothing is scheduled for
			                    // them.
			                    offlineDeviceCnt++;
			
			                // software available in case of connected or reserved
			                } else {
			                		
			                		// The reloaded Software is marked reserved when needed and
			                		// given the retry date, and it goes into the job's params.
			                		if(isReserve){
			                			software.setType(1L);
			                		}
			                		software.setRsv_date(rsvDate);
			                		
			                    	ScheduleReservation schRsv = new ScheduleReservation();
			                        // A new ScheduleReservation is made for each device here,
			                        // unlike reserveFirmware, which reuses one.
			                        schRsv.setService_id("UPDATE_DEVICE_SOFTWARE_PUSH");
			                        
			                        schRsv.setDevice_id(device.getDevice_id());
			                        HashMap params = new HashMap();
			                        params.put("software_update_version", device.getSoftwareUpdateVersion() == null ? 1l : device.getSoftwareUpdateVersion());
			                        params.put("software", software);
			                        params.put("software_reservation_id", softwareRsvId);
			                        params.put("device", device);
			                        schRsv.setService_params(params);
			                        schRsv.setDevice_model_name(software.getDevice_model_name());
			                        
			                        // delay every tenth device by five minutes
			                        if(i != 0 && i%10 == 0){
			                            // Example: the 11th failed device (i = 10) starts five
			                            // minutes after the first ten, and the 21st starts ten
			                            // minutes after them.
			                            rsvDate = new Timestamp(rsvDate.getTime() + (1000*60*5));
			                        }
			                        
			                        schRsv.setService_start_date(rsvDate);
			                        ScheduleReservation rsvInfo = rsvManager.insert(schRsv);
			                        
			                        if (rsvInfo != null) {
			                            reservation.setReservation_id(rsvInfo.getReservation_name());
			                            // The status fields are cleared to empty, which
			                            // getDownloadStatus reports as STANDBY until the device
			                            // sends progress.
			                            reservation.setRegist_time(rsvDate);
			
			                            reservation.setDownload_status("");
			                            reservation.setFail_status("");
			                            if (isReserve) {
			                            	// For reserved retries the reservation's date is moved
			                            	// to the latest staggered time, so it reflects the
			                            	// last job scheduled so far.
			                            	dao.setReservationDateToNow(reservation.getSoftware_rsv_id(), rsvDate, reservation.getType());
			                            }
			                            dao.setSoftwareDeployStatus(reservation);
			                        
			                        } else {
			                            // A null insert result fails the retry overall, but the
			                            // loop goes on with the next device.
			                            result = false;
			                        }
			                }				
							
						}
					}
				}
			} catch (Exception e) {
				// Any exception, such as a failed group lookup, stops the remaining devices, but
				// updates already made stay. The result becomes false, so -1 is returned together
				// with the counts gathered so far.
				logger.error(e);
				result = false;
			}
        }
        	
        if (result)
        {
            // Success returns the reservation id unchanged; failure returns -1 as a long, as in
            // reserveFirmware.
            rtn[0] = softwareRsvId;
        }
        else
        {
        	rtn[0] = (long) -1;
        }
        
        HashMap<String, Object> errHash = new HashMap<String, Object>();
        if(alreadyAppliedFirmwareCnt > 0){
            errHash.put("ALREADY_FIRMWARE", alreadyAppliedFirmwareCnt);
        }
        if(offlineDeviceCnt > 0){
            errHash.put("OFFLINE_DEVICE", offlineDeviceCnt);
        }
        rtn[1] = errHash;
        
        return rtn;
    }

    
    /**
     * Creates the reservation row for a new deployment and then runs reserveFirmware as a
     * non-system call, so a deployment that reaches no device deletes the row again.
     * software.getRsv_date() must be non-null even for immediate deploys, since it is read to pick
     * the date.
     */
    @Override
    public Object[] deploySoftwareToDevices(Software software, String organization) throws Exception
    {   
        if(organization==null){
            // With no organization given, the logged-in user's organization sets which devices the
            // TYPE and MODEL lookups can reach.
            organization = SecurityUtils.getUserContainer().getUser().getOrganization();
        }
        
        // flag to check that it is reserved deploy
        boolean isReserve = false;
        if(software.getType() == 1L){
            isReserve = true;
        }
        
        // set the rsvDate
        Date rsvDate;
        // A date already in the past is replaced by now plus 30 seconds. Example: a date one hour
        // ago becomes 30 s from now, while a date two hours ahead is kept.
        if(software.getRsv_date().getTime() < System.currentTimeMillis()){
            rsvDate = new Date(System.currentTimeMillis() + (1000 * 30)); //예약날짜
        }
        else{
            rsvDate = new Date(software.getRsv_date().getTime()); //예약날짜
        }
        
        // Make the software reservation
        SoftwareReservation reservation = new SoftwareReservation();
        reservation.setSoftware_id(software.getSoftware_id());
        reservation.setSoftware_name(software.getSoftware_name());
        reservation.setFile_name(software.getFile_name());
        reservation.setSoftware_version(software.getSoftware_version());
		reservation.setDeploy_type(software.getApplied_type());
        reservation.setSubscriber_id(software.getSubscriber_id());
        reservation.setDeploy_applied_ver(software.getDeploy_applied_ver());
        reservation.setSoftware_type(software.getSoftware_type());
        reservation.setOrganization(organization);
        reservation.setApplied_group(software.getDevice_group());
        
        // Only reserved deploys store a reservation date, and getReservationDownloadStatus later
        // uses that date to choose its states.
        if (isReserve) {
            reservation.setReservation_date(new Timestamp(rsvDate.getTime()));
        }
        // The creation date is the scheduled time, not the moment the row is written.
        reservation.setCreate_date(new Timestamp(rsvDate.getTime()));
        reservation.setType(software.getType());
        // The generated id links the reservation row to every device-map row and job params that
        // reserveFirmware writes.
        Long softwareRsvId = addReservationInfo(reservation);
        reservation.setSoftware_rsv_id(softwareRsvId);
        
        // system=false means a failed deploy removes this reservation row and returns -1.
        return reserveFirmware(software, softwareRsvId, organization, false);
    }

    /**
     * getAlreadyModelSoftwareList
     * 
     * @param Software
     *            software
     * @param String
     *            type
     */
    @Override
    public void getAlreadyModelSoftwareMap(Software software, String type) throws SQLException
    {
        // Returns nothing; any result of the DAO call stays inside the DAO or the passed Software
        // object.
        dao.getAlreadyModelSoftwareMap(software, type);
    }

    /**
     * Mapping (software,applied_group)
     * 
     * @param Software_id ,software id
     * @return List
     */
    @Override
    public List<Map> getAppliedVersion(Long software_id) throws SQLException
    {
        // Returns the DAO's list of applied-version rows for the software unchanged.
        List<Map> appliedList = dao.getAppliedVersion(software_id);
        return appliedList;
    }

    /**
     * 
     * @param softwareReservationId
     * @return count
     */
    @Override
    public int getCntDownloadingStatus(Long software_rsv_id) throws SQLException
    {
        // Counts for one reservation as the DAO defines them; the result is passed through
        // unchanged.
        return dao.getCntDownloadingStatus(software_rsv_id);
    }

    /**
     * getCntFinishedStatus : return the number of finished (deployed) deivces
     * 
     * @param softwareReservationId
     * @return finished cnt
     */
    @Override
    public int getCntFinishedStatus(Long software_rsv_id) throws SQLException
    {
        return dao.getCntFinishedStatus(software_rsv_id);
    }

    /**
     * getCntReservedDevices : return the number of reserved devices
     * 
     * @param softwareReservationId
     * @return count
     */
    @Override
    public int getCntReservedDevices(Long software_rsv_id) throws SQLException
    {
        return dao.getCntReservedDevices(software_rsv_id);
    }

    /**
     * getCntStanByStatus : return the number of standby devices
     * 
     * @param softwareReservationId
     * @return cnt
     */
    @Override
    public int getCntStanByStatus(Long software_rsv_id) throws SQLException
    {
        return dao.getCntStanByStatus(software_rsv_id);
    }

    /**
     * 
     * @param deviceModelName
     * @param softwareType
     * @return true if exists
     */
    @Override
    public boolean getExistModelSoftwareMap(String device_model_name, String software_type) throws SQLException
    {
        // True when the DAO finds a model mapping for this model name and software type.
        return dao.getExistModelSoftwareMap(device_model_name, software_type);
    }

    /**
     * getLatestSoftware
     * 
     * @param softwareType
     * @return software
     */
    @Override
    public Software getLatestSoftware(String software_type) throws SQLException
    {
        // The DAO decides which row counts as latest for the given type.
        return dao.getLatestSoftware(software_type);
    }

    /**
     * Gets PagedListInfo
     * 
     * @param startPos 
     * @param pageSize
     * @param condition
     * @param section
     * @return PagedListInfo type
     */
    @Override
    public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section)
            throws SQLException, ConfigException
    {
        // The section string picks the query. An unknown section returns null, so callers must
        // handle a null page.
        PagedListInfo pagedListInfo = null;
        if (section.equals("getSoftwareFileList"))
        {
            pagedListInfo = dao.getSoftwareList(startPos, pageSize, condition);
        }
        else if (section.equals("getLiteSoftwareFileList"))
        {
            pagedListInfo = dao.getLiteSoftwareList(startPos, pageSize, condition);
        }
        else if (section.equals("getSoftwareReservationList"))
        {
            try
            {
                // Reservation-list errors of any kind are only logged, and then the page is null.
                pagedListInfo = dao.getSoftwareReservationList(startPos, pageSize, condition);
            }
            catch (Exception e)
            {
            	logger.error("", e);
            }
        }
        else if (section.equals("getLiteSoftwareReservationList"))
        {
            pagedListInfo = dao.getLiteSoftwareReservationList(startPos, pageSize, condition);
        }
        else if (section.equals("getReservedDeviceList"))
        {
            // true and false pick the full and lite reserved-device queries on the same DAO
            // method.
            pagedListInfo = dao.getReservedDeviceList(startPos, pageSize, condition, true);
        }
        else if (section.equals("getReservedLiteDeviceList"))
        {
            pagedListInfo = dao.getReservedDeviceList(startPos, pageSize, condition, false);
        }
        else if (section.equals("getSoftwareHistory"))
        {
            // History uses its own DAO query, with the flag fixed to true.
            pagedListInfo = dao.getDeviceSoftwareHistory(startPos, pageSize, condition, true);
        }

        return pagedListInfo;
    }

    /**
     * getReservationIdByRSVId
     * 
     * @param software_reservation_id
     * @param device_id
     * @return reservationId
     */
    @Override
    public String getReservationIdByRSVId(Long software_reservation_id, String device_id) throws SQLException
    {
        // Gives the scheduler reservation id stored on the device-map row for this device and
        // software reservation.
        return dao.getReservationIdByRSVId(software_reservation_id, device_id);
    }

    /**
     * getReservationInfo
     * 
     * @param softwareReservationId
     * @return SoftwareReservation
     */
    @Override
    public SoftwareReservation getReservationInfo(Long software_rsv_id) throws SQLException
    {
        // Loads the reservation row that deploySoftwareToDevices created.
        return dao.getReservationInfo(software_rsv_id);
    }

    /**
     * getReservedDeviceListToExport
     * 
     * @param map
     * @return list of SoftwareReservation
     */
    @Override
    public List<SoftwareReservation> getReservedDeviceListToExport(Map map) throws SQLException
    {
        return dao.getReservedDeviceListToExport(map);
    }

    /**
     * getRsvGroupName
     * 
     * @param software_reservation_id
     * @return RsvGroupList
     */
    @Override
    public List<Map<String, String>> getRsvGroupName(Long software_reservation_id) throws SQLException
    {
        // Lists the group names recorded on the reservation's device-map rows.
        return dao.getRsvGroupName(software_reservation_id);
    }

    /**
     * getRsvMapListBySwRsvId
     * 
     * @param software_reservation_id
     * @return reservationList
     */
    @Override
    public List<SoftwareReservation> getRsvMapListBySwRsvId(Long software_reservation_id) throws SQLException
    {
        // The same list that deleteReservation and updateReservation read before touching
        // scheduler jobs.
        return dao.getRsvMapListBySwRsvId(software_reservation_id);
    }

    /**
     * getSoftware
     * 
     * @param sofeware_id
     * @return software
     */
    @Override
    public Software getSoftware(Long software_id) throws SQLException
    {
        // retryDeploySoftware reloads its package through this method on the singleton.
        return dao.getSoftware(software_id);
    }

    /**
     * getSoftwareListToExport
     * 
     * @param condition
     * @return softwareList
     */
    @Override
    public List<Software> getSoftwareListToExport(Map map) throws SQLException
    {
        return dao.getSoftwareListToExport(map);
    }
    /**
     * Export form of the full software history; the condition map goes to the DAO unchanged.
     */
    @Override
    public List<SoftwareReservation> getSoftwareHistoryListToExport(Map map) throws SQLException, ConfigException
    {
        return dao.getSoftwareHistoryListToExport(map);
    }

    public List<SoftwareReservation> getSoftwareLiteHistoryListToExport(Map map) throws SQLException, ConfigException
    {
        return dao.getSoftwareLiteHistoryListToExport(map);
    }

    /**
     * getSoftwareModelApplyList
     * 
     * @param software_id
     * @return appliedGroupList
     */
    @Override
    public List<Map> getSoftwareModelApplyList(String software_id) throws SQLException
    {
        // Returns the DAO's list of model and group application rows for the software id.
        List<Map> appliedGroupList = dao.getSoftwareModelApplyList(software_id);
        return appliedGroupList;
    }

    /**
     * getSoftwareTypeList
     * 
     * @return softwareList
     */
    @Override
    public List<Map> getSoftwareTypeList() throws SQLException
    {
        // Returns the software types the DAO lists, as maps.
        return dao.getSoftwareTypeList();
    }

    /**
     * getSoftwareVerListById
     * 
     * @param software_id
     * @return softwareList
     */
    @Override
    public List<Map<String, String>> getSoftwareVerListById(String software_id) throws SQLException
    {
        // Versions are returned as string maps for one software id.
        return dao.getSoftwareVerListById(software_id);
    }

    /**
     * getUpdateSoftware
     * 
     * @param device_model_name
     * @param before_ver
     * @return software
     */
    @Override
    public Software getUpdateSoftware(String device_model_name, String before_ver) throws SQLException
    {
        // The DAO picks the package that updates a device of this model from before_ver.
        return dao.getUpdateSoftware(device_model_name, before_ver);
    }

    /**
     * The only method that uses reservation_dao; the scheduler's list is returned untyped.
     */
    @Override
    public List getUpdateSWListFromScheduler(String userID, String deviceId, Long softwareId) throws SQLException {
        List result = reservation_dao.getUpdateSWListFromScheduler(userID, deviceId, softwareId);
        return result;
    }

    /**
     * autoDeployment
     * 
     * @param device_model_name
     * @return software
     */
    @Override
    public Software selAutoUpdateSoftwareVersion(String device_model_name) throws SQLException
    {
        // The DAO selects the automatic-update package for the given model.
        return dao.selAutoUpdateSoftwareVersion(device_model_name);
    }

    /**
     * setDeviceSoftware
     * 
     * @param software
     * @return boolean
     */
    @Override
    public boolean setDeviceSoftware(Software software) throws SQLException
    {
        // Updates an existing software row from the object's fields.
        return dao.setDeviceSoftware(software);
    }

    /**
     * setDownloadStatus
     * 
     * @param software_reservation_id
     * @param device_id
     * @param download_status
     * @return boolean 
     */
    @Override
    public boolean setDownloadStatus(Long software_reservation_id, String device_id, String download_status)
            throws SQLException
    {
        // Sets the status for one device in one reservation, the value that getDownloadStatus
        // later maps to display keys.
        return dao.setDownloadStatus(software_reservation_id, device_id, download_status);
    }

    /**
     * setModelApplyUpdateSoftWare
     * 
     * @param software
     * @return boolean 
     */
    @Override
    public boolean setModelApplyUpdateSoftWare(Software software) throws SQLException
    {
        // Updates the model-apply mapping from the software's fields.
        return dao.setModelApplyUpdateSoftWare(software);
    }

    /**
     * setReservationDateToNow
     * 
     * @param software_rsv_id
     * @param date
     * @param type
     * @return boolean 
     */
    @Override
    public boolean setReservationDateToNow(Long software_rsv_id, Date date, Long type) throws SQLException
    {
        // Stores a new reservation date and type; updateReservation and retryDeploySoftware call
        // the DAO method behind this after rescheduling.
        return dao.setReservationDateToNow(software_rsv_id, date, type);
    }

    /**
     * setReservationInfo
     * 
     * @param reservation
     * @return boolean 
     */
    @Override
    public boolean setReservationInfo(SoftwareReservation reservation) throws SQLException
    {
        // Updates the reservation row from the given object.
        return dao.setReservationInfo(reservation);
    }

    /**
     * setSoftware
     * 
     * @param software
     * @param device_model_name
     * @return boolean 
     */
    @Override
    public boolean setSoftware(Software software, String device_model_name) throws SQLException
    {
        // The model name is passed separately from the Software object.
        return dao.setSoftware(software, device_model_name);
    }

    /**
     * setSoftwareAutoUpdateN
     * 
     * @param software_type
     * @param device_model_name
     * @param software_id
     */
    @Override
    public void setSoftwareAutoUpdateN(String software_type, String device_model_name, Long software_id)
            throws SQLException
    {
        // Switches automatic update off for the given type and model through the DAO, returning
        // nothing.
        dao.setSoftwareAutoUpdateN(software_type, device_model_name, software_id);
    }

    /**
     * updateReservation
     * 
     * @param reservation
     * @return boolean 
     */
    @Override
    public boolean updateReservation(SoftwareReservation reservation) throws SQLException
    {
        // Reschedules every job of the reservation to the new reservation date, staggered like a
        // fresh deploy. The reservation date must be non-null, because it is read on the line
        // after next.
        List<SoftwareReservation> reservationList = dao.getRsvMapListBySwRsvId(reservation.getSoftware_rsv_id());
        boolean result = true;
        Date rsvDate = new Date(reservation.getReservation_date().getTime());
        for (int i = 0; i < reservationList.size(); i++)
        {
            SoftwareReservation rsvMap = reservationList.get(i);            
            // Each map row's scheduler id is looked up again; a job that no longer exists fails
            // the whole update, but the other jobs are still moved.
            ReservationManager rsvMgr = ReservationManagerImpl.getInstance();
            ScheduleReservation schRsv = rsvMgr.selectDetail(rsvMap.getReservation_id());
            if(schRsv != null){
            	if (rsvDate == null) {
            		logger.error("rsvDate is null");
            	} else if(i != 0 && i%10 == 0){
                    rsvDate = new Date(rsvDate.getTime() + (1000*60*5));
                }
                schRsv.setService_start_date(rsvDate);
                // The scheduler job's reservation_date is set to the current time, separate from
                // the start time.
                schRsv.setReservation_date(new Date());
                int cnt = rsvMgr.update(schRsv);
                
                // Only a negative count is treated as failure, so an update that changes no rows
                // still counts as success.
                if(cnt < 0){
                    result = false;
                }
            }
            else{
                //예약 정보가 없음
                result = false;
            }            
            
        }
        if (result == true)
        {
            // The stored reservation date is only changed when every job was moved. The value
            // saved is the last staggered date, not the one passed in: with 25 jobs it is the
            // requested time plus 10 minutes.
            dao.setReservationDateToNow(reservation.getSoftware_rsv_id(), rsvDate, reservation.getType());
        }
        return result;
    }

    /**
     * getUpgradeDeviceReservationId 
     * 
     * @param deviceId
     * @param version
     * @return String
     */
    @Override
    public String getUpgradeDeviceReservationId(String deviceId, int version) throws SQLException {
        // Finds the reservation id of an upgrade for the device and version.
        return dao.getUpgradeDeviceReservationId(deviceId, version);
    }
    
    public String getUpgradeLiteDeviceReservationId(String deviceId) throws SQLException {
        // Lite counterpart of getUpgradeDeviceReservationId, keyed by the device id only.
        return dao.getUpgradeLiteDeviceReservationId(deviceId);
    }    

    /**
     * setUpgradeDeviceStatus 
     * 
     * @param deviceId
     * @param application_version
     * @param reservation_id
     * @return boolean 
     */
    @Override
    public Boolean setUpgradeDeviceStatus(String deviceId, String application_version, String reservation_id) throws SQLException {
        // Records the device's reported application version against the given reservation id.
        return dao.setUpgradeDeviceStatus(deviceId, application_version, reservation_id);
    }
    
    /**
     * setUpdateDownloadStatus : update the download status
     * 
     * @param deviceId
     * @param reservation_id
     * @param downloadStatus
     * @return boolean 
     */
    @Override
    public Boolean setUpdateDownloadStatus(String deviceId, String reservation_id, String downloadStatus) throws SQLException {
        // Updates the status on the device-map row found by device and reservation id.
        return dao.setUpdateDownloadStatus(deviceId, reservation_id, downloadStatus);        
    }
    /**
     * getCntDownloadStatus : check the number of downloading
     * 
     * @param software_rsv_id
     * @param download_status
     * @return int
     */
    @Override
    public int getCntDownloadStatus(Long software_rsv_id, String download_status) throws SQLException {
        // Counts the rows of one reservation that are in the given status.
        return dao.getCntDownloadStatus(software_rsv_id, download_status);
    }

    /**
     * executeUpgradeStatusCheck
     * 
     * @return boolean 
     */    
    @Override
    public Boolean executeUpgradeStatusCheck() throws SQLException {
        // Runs the DAO's upgrade status check and returns its Boolean unchanged.
        return dao.executeUpgradeStatusCheck();
    }
    
    /**
     * getPathFromSoftwareId
     * @param software_id
     * @return string
     */
    public String getPathFromSoftwareId(Long software_id) {
        // The only DAO pass-through here that declares no SQLException.
        return dao.getPathFromSoftwareId(software_id);
    }

    /**
     * updateInfoSoftware
     * 
     * @param software
     * @return int 
     */
    @Override
    public int updateInfoSoftware(Software software) throws SQLException {
        // Returns the DAO's int result unchanged.
        return dao.updateInfoSoftware(software);
    }

    /**
     * countFirmwareCheck
     */
    @Override
    public List<SoftwareReservation> countFirmwareCheck() throws SQLException {
        // Returns the reservation rows that the DAO's firmware check yields.
        return dao.countFirmwareCheck();
    }

    /**
     * updateFirmwareFail
     * 
     * @return boolean 
     */
    public boolean updateFirmwareFail() throws SQLException {
        // Runs the DAO's firmware-fail update and returns its boolean.
        return dao.updateFirmwareFail();
    }


    /**
     * setEndTimeStatus
     * 
     * @param software_reservation_id
     * @param device_id
     * @return boolean 
     */
    public boolean setEndTimeStatus(Long software_reservation_id, String device_id) throws SQLException {
        // Marks the end time on one device's row in the reservation.
        return dao.setEndTimeStatus(software_reservation_id, device_id);
    }

    /**
     * setProgressStatus
     * 
     * @param software_reservation_id
     * @param device_id
     * @param progress
     * @return boolean 
     */
    public boolean setProgressStatus(Long software_reservation_id, String device_id, String progress) throws SQLException {
        // Progress is stored as text for one device and reservation.
        return dao.setProgressStatus(software_reservation_id, device_id, progress);
    }

    /**
     * getFilePathFromRsvId
     * 
     * @param software_rsv_id
     * @return string
     */
    public String getFilePathFromRsvId(Long software_rsv_id) throws SQLException {
        // Resolves the package file path through the reservation id.
        return dao.getFilePathFromRsvId(software_rsv_id);
    }

    /**
     * setFailStatus
     * 
     * @param software_reservation_id
     * @param device_id
     * @param status
     * @return boolean
     */
    public boolean setFailStatus(Long software_reservation_id, String device_id, String status) throws SQLException {
        // Stores a fail reason, such as the disconnected or currentVersion values set by the
        // deploy methods, on one device's row.
        return dao.setFailStatus(software_reservation_id, device_id, status);
    }

    /**
     * updateReservationSoftwareDeviceMap
     * 
     * @param download_status
     * @param reservation_id
     * @param deviceId
     * @return boolean
     */
    public boolean updateReservationSoftwareDeviceMap(String download_status, String reservation_id, String deviceId) throws SQLException {
        // Argument order differs from setUpdateDownloadStatus: status first, then reservation id,
        // then device id.
        return dao.updateReservationSoftwareDeviceMap(download_status, reservation_id, deviceId);
    }

    /**
     * getSoftwareReservationList
     * 
     * @return list<SoftwareReservation>
     */
    public List<SoftwareReservation> getSoftwareReservationList() throws SQLException {
        // Lists every reservation the DAO returns, with no paging or filter.
        return dao.getSoftwareReservationList();
    }

	/**
	 * @param cli_version
	 * @param pkg_version
	 * @return true if the device already runs the package version
	 */
	private boolean chkFirmwareVersion(String cli_version, String pkg_version) {
		// Decides the already-applied skip in every deploy path.
		boolean chk = false;
		
		// A missing version on either side never counts as already applied, so the device is
		// deployed.
		if(cli_version == null || pkg_version == null){
			return false;
		}

		// only the first ';'-separated entry of the device version is compared, ignoring '-' and spaces
		String[] cli_version_list = cli_version.split(";");
		
		// Example: device "T-ABC 1.0;xyz" and package "T-ABC-1.0" both become "TABC1.0", so they
		// match. A device version of just ";" splits into an empty array, giving false.
		if(cli_version_list != null && cli_version_list.length > 0){
			cli_version = cli_version_list[0].replaceAll("-","").replaceAll(" ", "");
			pkg_version = pkg_version.replaceAll("-","").replaceAll(" ", "");
			if(cli_version.equalsIgnoreCase(pkg_version)){
				chk = true;
			}
		}
		
		return chk;
	}
	
	/**
     *
     * @param reservation
     * @return download_status
     */
    @Override
	public String getDownloadStatus(SoftwareReservation reservation){
		// A null reservation, a null status or an empty status gives STANDBY, and so does any
		// value not listed, such as excluded. The retry path clears statuses to empty, so retried
		// devices show as STANDBY.
		String download_status = "STANDBY";
		if(reservation != null && reservation.getDownload_status() != null && !reservation.getDownload_status().equals("")){
			switch (reservation.getDownload_status()){
			case "upgrade_success":
				return "UPGRADE_SUCCESS";

			case "upgrade_fail":
				return "UPGRADE_FAIL";

			case "downloading":
				return "DOWNLOADING";
				
			case "download_finished":
				return "DOWNLOAD_FINISHED";
			}
		}
		return download_status;
	}
	
	/**
     *
     * @param reservation
     * @return message key of the reservation state
     */
	@Override
	public String getReservationDownloadStatus(SoftwareReservation reservation) {
		// Type 3 gives the cancel key. getType() is compared through unboxing here, so a null type
		// would throw.
		if(reservation.getType() == 3L){
			return "BUTTON_CANCEL_P";
		}
		else if(reservation.getReservation_date() != null || reservation.getType() == 0l)
		{
			// When the reservation has a date or type 0, any device that failed, downloaded,
			// finished or is downloading makes it deployed; if none has, it is still reserved.
			if(reservation.getCnt_upgrade_fail_state() > 0 || reservation.getCnt_download_finished_state() > 0 || reservation.getCnt_finish_state() > 0 || reservation.getCnt_downloading_state() > 0){  
				 return "COM_TEXT_DEPLOYED_P";
	       }else{
	    	   return "TEXT_RESERVED_P";
	       }
			
		} else {
			
			// Without a date, and for types other than 0 or 3, the reservation stays standby only
			// while every device is waiting. Example: 5 devices all waiting gives standby, while 4
			// waiting of 5 gives deployed.
			if( reservation.getCnt_wait_state() == reservation.getCnt_all_state() ) {
				return "COM_TEXT_STANDBY_P";
			}else {
				return "COM_TEXT_DEPLOYED_P";
			}		 
		}
	}

	@Override
	public int updateReservationTypeBySwRsvId(Long softwareRsvId,Long type) {
		// Returns the DAO's int result for the type update.
		return dao.updateReservationTypeBySwRsvId(softwareRsvId, type);
	}

	@Override
	public boolean checkDeploiedSoftware(Long softwareRsvId) {
		// True when the DAO counts at least one row for the reservation.
		return dao.checkDeploiedSoftware(softwareRsvId) > 0;
	}

	@Override
	public boolean setSoftwareDeployStatus(SoftwareReservation reservation) throws SQLException {
		// retryDeploySoftware uses the DAO method behind this to update existing device rows
		// instead of adding new ones.
		return dao.setSoftwareDeployStatus(reservation);
	}

	@Override
	public List<Device> getFailedDeviceListToDeploy(Long softwareRsvId) throws SQLException {
		// The source of the devices that retryDeploySoftware schedules again.
		return dao.getFailedDeviceListToDeploy(softwareRsvId);
	}

	@Override
	public List<SoftwareReservation> getReservedDeviceList(Map condition) throws SQLException {
		// Unpaged form of the reserved-device query, using the given condition map.
		return dao.getReservedDeviceList(condition);
	}

	@Override
	public Map<String, Integer> getSoftwareDeployStatus(Map<String, Object> condition) throws SQLException {
		// Returns the DAO's map of deploy-status counts for the condition.
		return dao.getSoftwareDeployStatus(condition);
	}

	@Override
	public int getCntDownloadStatusByOrganization(Long software_rsv_id, String download_status) throws SQLException {
		// Organization-scoped counterpart of getCntDownloadStatus.
		return dao.getCntDownloadStatusByOrganization(software_rsv_id, download_status);
	}
}
