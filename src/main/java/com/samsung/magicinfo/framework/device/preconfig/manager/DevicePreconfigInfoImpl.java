package com.samsung.magicinfo.framework.device.preconfig.manager;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.MDCTimeStrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceControl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceServiceConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSoftwareConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeHolidayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSecurityConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSecurityConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceTimeConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceTimeConfManagerImpl;
import com.samsung.magicinfo.framework.device.preconfig.dao.DevicePreconfigDao;
import com.samsung.magicinfo.framework.device.preconfig.entity.DevicePreconfig;
import com.samsung.magicinfo.framework.device.preconfig.entity.DevicePreconfigResultXml;
import com.samsung.magicinfo.protocol.reservation.ReservationManager;
import com.samsung.magicinfo.protocol.reservation.ReservationManagerImpl;
import com.samsung.magicinfo.protocol.reservation.ScheduleReservation;

import java.io.File;
import java.io.FileNotFoundException;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class DevicePreconfigInfoImpl implements DevicePreconfigInfo {
    Logger logger = LoggingManagerV2.getLogger(DevicePreconfigInfoImpl.class); 
	
	private static DevicePreconfigInfoImpl instance;
	private DevicePreconfigDao			dao					= null;
	
	/**
	 * New DevicePreconfigInfoImpl
	 * @return DevicePreconfigInfo
	 */
	synchronized public static DevicePreconfigInfo getInstance() {
		if( instance == null ) {
			instance = new DevicePreconfigInfoImpl(null);
		}
		
		return instance;
	}
	
	/**
	 * New DevicePreconfigInfoImpl
	 * @return DevicePreconfigInfo
	 */
	public static DevicePreconfigInfo getInstance( SqlSession _sqlSession ) {
		
		// Each call creates a new object bound to the given session, separate from the shared
		// instance.
		return new DevicePreconfigInfoImpl(_sqlSession);
	}
	
	private DevicePreconfigInfoImpl( SqlSession sqlSession ) {
		
		// The dao field is always null at this point in construction, so a new DAO is always
		// created.
		if( dao == null ) {
			this.dao = new DevicePreconfigDao(sqlSession);
		}
	}
	
	/**
	 * Preconfig 목록을 가져온다.
	 * @param startPos			시작 페이지
	 * @param pageSize			페이지의 열의 개수
	 * @param condition			검색 조건
	 * @param section			정렬 조건
	 * @return PagedListInfo
	 */
	@Override
	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section ) throws Exception {
        return this.dao.getPreconfigList( condition );
	}
	
	/**
	 * Preconfig를 추가한다.
	 * @param preconfig		추가할 Preconfig Info
	 * @return int
	 * @throws SQLException
	 */
	@Override
	public int addDevicePreconfigInfo( DevicePreconfig preconfig ) throws SQLException {
		return this.dao.addDevicePreconfigInfo( preconfig );
	}

	/**
	 * Preconfig 상세정보를 가져온다.
	 * @param preconfig_id			조회할 Preconfig ID
	 * @return DevicePreconfig
	 */
	@Override
	public DevicePreconfig getPreconfigInfo( String preconfig_id ) throws SQLException {
		DevicePreconfig preconfig = this.dao.getPreconfigInfo(preconfig_id);
		if(preconfig != null){
			// Organization ID 0 is shown under the name "Common".
			if(preconfig.getOrganization_id() == 0) preconfig.setOrganization_name("Common");
			
			DeviceControl deviceControl = getDeviceControlByPreconfigId(preconfig.getPreconfig_id());
			preconfig.setDevice_control(deviceControl);
		}
		
		return preconfig;
	}
	
	/**
	 * Device ID로 적용된 Preconfig 상세정보를 가져온다.
	 * @param deviceId			조회할 Device ID
	 * @return DevicePreconfig
	 */
	@Override
	public DevicePreconfig getPreconfigByDeviceId( String deviceId ) throws SQLException {
		// Unlike getPreconfigInfoByDeviceId, this version also fills in the control settings and
		// the service list.
		DevicePreconfig preconfig = this.dao.getPreconfigInfoByDeviceId(deviceId);
		if(preconfig != null){
			DeviceControl deviceControl = getDeviceControlByPreconfigId(preconfig.getPreconfig_id());
			preconfig.setDevice_control(deviceControl);
			
			List<DeviceServiceConf> serviceConfList = getServiceConfigInfo(preconfig.getPreconfig_id());
			preconfig.setDevice_service_confs(serviceConfList);
		}
		
		return preconfig;
	}
	
	/**
	 * Device ID로 적용된 Preconfig를 가져온다.
	 * @param deviceId			조회할 Device ID
	 * @return DevicePreconfig
	 */
	@Override
	public DevicePreconfig getPreconfigInfoByDeviceId( String deviceId ) throws SQLException {
		return this.dao.getPreconfigInfoByDeviceId(deviceId);
	}	
	
	/**
	 * Preconfig를 삭제한다.
	 * @param preconfigIdList			삭제할 Preconfig ID의 번호
	 * @return boolean
	 * @throws SQLException
	 */
	@Override
	public boolean deletePreconfig( String[] preconfigIdList ) throws SQLException {
		return this.dao.deletePreconfig( preconfigIdList );
	}
	
	/**
	 * 해당 Preconfig의 설정값을 가져온다.
	 * @param preconfig_id			조회할  Preconfig ID
	 * @return DeviceControl
	 */
	private DeviceControl getDeviceControlByPreconfigId( String preconfig_id ) {		
		// Every conf manager below is asked for the "PREMIUM" product type, whatever the device
		// type.
		String productType = "PREMIUM";
		
		DeviceControl deviceControl = new DeviceControl();
		
		// Each section is loaded on its own, and a failure leaves only that section null, so a
		// caller gets a partial DeviceControl instead of an exception.
		try {
			DeviceInfo deviceInfoDao = DeviceInfoImpl.getInstance();
			DeviceGeneralConf deviceGeneralConf = deviceInfoDao.getDeviceGeneralConf(preconfig_id, true);
			deviceControl.setGeneral(deviceGeneralConf);
		} catch (Exception e) {
			deviceControl.setGeneral(null);
		}
		
		try {		
			DeviceSystemSetupConfManager deviceConfDao = DeviceSystemSetupConfManagerImpl.getInstance(productType);
			DeviceSystemSetupConf deviceSystemSetupConf = deviceConfDao.getDeviceSystemSetupConf(preconfig_id, false);
			deviceControl.setSetup(deviceSystemSetupConf);
		} catch (Exception e) {
			deviceControl.setSetup(null);
		}
		
		try {		
			DeviceDisplayConfManager deviceDisplayConfDao = DeviceDisplayConfManagerImpl
					.getInstance();
			DeviceDisplayConf deviceDisplayConf = deviceDisplayConfDao
					.getDeviceDisplayConf(preconfig_id, false);
			deviceControl.setDisplay(deviceDisplayConf);
		} catch (Exception e) {
			deviceControl.setDisplay(null);
		}
		
		try {		
			DeviceTimeConfManager deviceTimeConfDao = DeviceTimeConfManagerImpl.getInstance(productType);
			// The value 7 is passed as is to the time conf lookup. The holiday list is fetched
			// only when the holiday count is above zero, and it is stored as a string.
			DeviceTimeConf deviceTimeConf = deviceTimeConfDao.getDeviceNewTimeConf(preconfig_id, 7);
			
			if (deviceTimeConf.getHoliday_cnt() != null && deviceTimeConf.getHoliday_cnt() > 0) {
				List<DeviceTimeHolidayConf> deviceTimeHolidayConfList = deviceTimeConfDao.getDeviceTimeHolidayConf(preconfig_id);
					deviceTimeConf.setTimer_holiday(MDCTimeStrUtils.holidayObjToStr(deviceTimeHolidayConfList));
			}
			deviceControl.setTime(deviceTimeConf);
		} catch (Exception e) {
			deviceControl.setTime(null);
		}
		
		try {		
			DeviceSecurityConfManager deviceSecuirtyConfDao = DeviceSecurityConfManagerImpl
					.getInstance(productType);
			DeviceSecurityConf deviceSecurityConf = deviceSecuirtyConfDao
					.getDeviceSecurityConf(preconfig_id, false);
			deviceControl.setSecurity(deviceSecurityConf);
		} catch (Exception e) {
			deviceControl.setSecurity(null);
		}
		
		try {		
			List<DeviceServiceConf> serviceConf = this.dao.getServiceConfigInfo(preconfig_id);
			deviceControl.setServiceList(serviceConf);
		} catch (Exception e) {
			deviceControl.setServiceList(null);
		}
		
		try {		
			List<DeviceSoftwareConf> softwareConf = this.dao.getSoftwareConfigInfo(preconfig_id);
			deviceControl.setSoftwareList(softwareConf);
		} catch (Exception e) {
			deviceControl.setSoftwareList(null);
		}

		return deviceControl;
	}
	
	/**
	 * Preconfig - Device Group을 추가한다.
	 * @param map			추가할 맵
	 * @return int
	 * @throws SQLException
	 */
	@Override
	public int addPreconfigGroupMapping( Map<String, Object> map ) throws SQLException {
		return this.dao.addPreconfigGroupMapping(map);
	}
	
	/**
	 * Preconfig-Device Group Mapping을 삭제하고 추가한다.
	 * @param preconfig_id			Preconfig ID
	 * @param groupIds			Group ID 리스트
	 * @return int
	 * @throws SQLException
	 */
	@Override
	public int addPreconfigGroupMappingList( String preconfig_id, String groupIds ) throws SQLException {
		try{
			if(preconfig_id != null){
				// The old mappings of this preconfig are removed first, and then every listed
				// group is also unmapped from any other preconfig. After this a group belongs to
				// at most one preconfig.
				this.dao.deletePreconfigGroupMapping(preconfig_id);
				
				if(groupIds != null && groupIds.length() > 0){
					// The IDs are comma-separated with no trimming, so " 5" or an empty item from
					// "1,,2" makes Long.valueOf throw. The catch below then returns -1 after
					// earlier deletes have already run.
					String[] group_arr = groupIds.split(",");
					Long[] l_group_arr = new Long[group_arr.length];
					for(int i = 0; i < group_arr.length; i++) l_group_arr[i] = Long.valueOf(group_arr[i]);
					
					this.dao.deletePreconfigGroupMappingByGroup(l_group_arr);
					
					for(int i = 0; i < l_group_arr.length; i++){
						Map<String, Object> map = new HashMap<String, Object>();
						Long group_id = l_group_arr[i];
						
						map.put("preconfig_id", preconfig_id);
						map.put("device_group_id", group_id);
						this.dao.addPreconfigGroupMapping(map);
					}
				}
				// The deploy status is reset even when groupIds is empty, which clears all status
				// rows for this preconfig.
				initDeployStatusByGroup(preconfig_id, groupIds);
			}
			
		} catch (Exception e) {
			logger.error("[DeviceUtils:setPreconfigGroupMap] fail, " + e.getMessage());
			return -1;
		}
		return 1;
	}
	
	/**
	 * Preconfig설정을 단말에 적용한다.
	 * @param device				Preconfig를 설정할 단말
	 * @return int
	 * @throws Exception
	 */
	@Override
	public int deployToDevice( Device device ) throws Exception {
		//Preconfig 버전 정보가 없는 단말은 적용 불가 처리함.
		DeviceSystemSetupConfManager deviceSetupConfInfo = DeviceSystemSetupConfManagerImpl.getInstance();
		DeviceSystemSetupConf deviceSetupConf = deviceSetupConfInfo.getDeviceSystemSetupConf(device.getDevice_id());
		// Devices that report no preconfig version are refused with -1 before any deploy status is
		// written or any reservation is made.
		if(deviceSetupConf.getPre_config_version() == null){
			return -1;
		}
		
		DevicePreconfig preconfig = getPreconfigByDeviceId(device.getDevice_id());
		
		// When a preconfig is mapped, its deploy status row is created or reset to a null status,
		// then a device that is not connected returns 1 without a reservation. Only connected
		// devices go on to get a deploy reservation.
		if(preconfig != null){
			Map<String, Object> checkMap = getDeployStatusByDeviceId(device.getDevice_id());	
			if(checkMap != null){
				this.dao.setDeployStatus(preconfig.getPreconfig_id(), device.getDevice_id(), null);
			}else{
				this.dao.addDeployStatus(preconfig.getPreconfig_id(), device.getDevice_id(), null);
			}
			
			if( !DeviceUtils.isConnected(device.getDevice_id()) ) return 1;
			
		}
		
		// The reservation is also queued when no preconfig is mapped, and then "pre_config" holds
		// null.
		ReservationManager resevationMgr = ReservationManagerImpl.getInstance(); 
		Map<String, Object> service_params = new HashMap<String, Object>(); 
		service_params.put("deploy_type", "PRE_CONFIG" ); 
		service_params.put("pre_config", preconfig );
		service_params.put("device", device );
		
		ScheduleReservation schRsv = new ScheduleReservation(); 
		
		schRsv.setService_id( "DEPLOY_DEVICE_CONFIG" ); 
		schRsv.setService_params( service_params ); 
		
		resevationMgr.insert(schRsv);
		
		// Return codes are -1 for no preconfig version, 1 when the status was recorded but the
		// device is offline, and 0 when a deploy reservation was queued.
		return 0;
	}
	
	
	/**
	 * Preconfig 값을 수정한다.
	 * @param preconfig			수정할 Preconfig 정보
	 * @throws SQLException
	 */
	@Override
	public boolean updatePreconfigInfo( DevicePreconfig preconfig ) throws SQLException {
		return this.dao.updatePreconfigInfo(preconfig);
	}
	
	/**
	 * Preconfig - Service Config를 추가한다.
	 * @param serviceConf			추가할 Service Config 정보
	 * @throws SQLException
	 */
	@Override
	public int addServiceConfig( DeviceServiceConf serviceConf ) throws SQLException {		
		return this.dao.addServiceConfig(serviceConf);
	}
	
	/**
	 * 해당 Preconfig의 Service Config를 수정한다.
	 * @param serviceConf			수정할 Service Config 정보
	 * @throws SQLException
	 */
	@Override
	public boolean updateServiceConfig( DeviceServiceConf serviceConf ) throws SQLException {		
		return this.dao.updateServiceConfig(serviceConf);
	}
	
	/**
	 * 해당 Preconfig의 Service Config를 조회한다.
	 * @param preconfig_id			Preconfig ID
	 * @return List
	 * @throws SQLException
	 */
	@Override
	public List<DeviceServiceConf> getServiceConfigInfo( String preconfig_id ) throws SQLException {
		return this.dao.getServiceConfigInfo(preconfig_id);
	}
	
	/**
	 * 해당 Preconfig에 대한 Software Config를 설정한다.
	 * @param preconfig_id			Preconfig ID
	 * @param softwareList			Software 리스트
	 * @return boolean
	 * @throws SQLException
	 */
	@Override
	public boolean addSoftwareConfigList( String preconfig_id, List<DeviceSoftwareConf> softwareList ) throws SQLException {		
		// Existing software rows are deleted before inserting, so a null or empty list clears the
		// configuration. Each item gets this preconfig's ID stamped on it.
		this.deleteSoftwareConfig( preconfig_id );
		
		if( softwareList != null && softwareList.size() > 0 ){
			for( DeviceSoftwareConf temp : softwareList ){
				temp.setPreconfig_id( preconfig_id );
				this.dao.addSoftwareConfig(temp);	
			}
		}
		
		return true;
	}
	
	/**
	 * Preconfig - Software Config를 삭제한다.
	 * @param preconfig_id			Preconfig ID
	 * @return boolean
	 * @throws SQLException
	 */
	@Override
	public boolean deleteSoftwareConfig( String preconfig_id ) throws SQLException {		
		return this.dao.deleteSoftwareConfig(preconfig_id);
	}
	
	
	/**
	 * 해당 Preconfig에 대한 Service를 설정한다.
	 * @param preconfig_id			Preconfig ID
	 * @param serviceList			Service 리스트
	 * @return boolean
	 * @throws SQLException
	 */
	@Override
	public boolean addServiceConfigList( String preconfig_id, List<DeviceServiceConf> serviceList ) throws SQLException {		
		// The service rows are replaced in the same way: delete all, then insert each item under
		// this preconfig ID.
		this.deleteServiceConfig( preconfig_id );
		
		if( serviceList != null && serviceList.size() > 0 ){
			for( DeviceServiceConf temp : serviceList){
				temp.setPreconfig_id(preconfig_id);
				this.dao.addServiceConfig(temp);				
			}
		}
		
		return true;
	}
	
	/**
	 * Preconfig - Service Config를 삭제한다.
	 * @param preconfig_id
	 * @return boolean
	 * @throws SQLException
	 */
	@Override
	public boolean deleteServiceConfig( String preconfig_id ) throws SQLException {		
		return this.dao.deleteServiceConfig(preconfig_id);
	}
	
	/**
	 * 해당 단말에 대한 Preconfig 적용 성공 처리
	 * @param preconfig_id			Preconfig ID
	 * @param device_id				Device ID
	 * @return boolean
	 * @throws SQLException
	 */
	@Override
	public boolean setDeployStatusSuccess( String preconfig_id, String device_id ) throws SQLException {
		return this.dao.setDeployStatus(preconfig_id, device_id, "SUCCESS");
	}
	
	/**
	 * 해당 단말에 대한 Preconfig 보고 일시를 업데이트한다.
	 * @param preconfig_id			Preconfig ID
	 * @param device_id				Device ID
	 * @param report_time			보고 일시
	 * @return boolean
	 * @throws SQLException
	 */
	@Override
	public boolean setDeployStatusReportTime( String preconfig_id, String device_id, Date report_time) throws SQLException {
		return this.dao.setDeployStatusReportTime(preconfig_id, device_id, report_time);
	}
	

	/**
	 * 그룹을 기반으로 각 장비별 Preconfig 적용 상태를 초기화 한다.
	 * @param preconfig_id			Preconfig ID
	 * @param groupIds				Device Group ID
	 * @return int
	 * @throws SQLException
	 */
	@Override
	public int initDeployStatusByGroup( String preconfig_id, String groupIds ) throws SQLException {
		try{
			// Status rows are rebuilt in the same order as the mappings: clear this preconfig,
			// clear the listed groups, then add one null-status entry per group.
			this.dao.deleteDeployStatus(preconfig_id);
			
			if(groupIds != null && groupIds.length() > 0){
				String[] group_arr = groupIds.split(",");
				Long[] l_group_arr = new Long[group_arr.length];
				for(int i = 0; i < group_arr.length; i++) l_group_arr[i] = Long.valueOf(group_arr[i]);
				
				this.dao.deleteDeployStatusByGroup(l_group_arr);
				
				for(int i = 0; i < group_arr.length; i++){
					this.dao.setDeployStatusByGroup(preconfig_id, null, l_group_arr[i]);
				}
			}
			
		} catch (Exception e) {
			return -1;
		}
		
		return 1;
	}
	
	/**
	 * 해당 Preconfig에 대한 그룹 리스트를 가져온다.
	 * @param preconfig_id			Preconfig ID
	 * @return List
	 * @throws SQLException
	 */
	@Override
	public List<Map<String, Object>> getGroupMappingByPreconfig( String preconfig_id ) throws SQLException {
		return this.dao.getGroupMappingByPreconfig(preconfig_id);
	}
	
	/**
	 * 해당 Preconfig에 적용된 Device에 대한 적용 상태 리스트를 가져온다.
	 * @param preconfig_id
	 * @return List
	 * @throws SQLException
	 */
	@Override
	public List<Map<String, Object>> getDeployStatusByPreconfigId( String preconfig_id ) throws SQLException {
		return this.dao.getDeployStatusByPreconfigId(preconfig_id);
	}
	
	
	/**
	 * 해당 Device에 대한 Preconfig 적용 결과 정보를 가져온다.
	 * @param device_id
	 * @return Map
	 * @throws SQLException
	 */
	@Override
	public Map<String, Object> getDeployStatusByDeviceId( String device_id ) throws SQLException {
		return this.dao.getDeployStatusByDeviceId(device_id);
	}
	
	/**
	 * 해당 Device에 대한 Preconfig 적용 결과 정보를 가져온다.
	 * @param deviceId 
	 * @return DevicePreconfigResultXml
	 * @throws Exception 
	 * @throws FileNotFoundException 
	 */
	@Override
	public DevicePreconfigResultXml getPreconfigResultXml(String deviceId) throws Exception{
		// Forward slashes in the configured home are turned into the platform separator so the
		// canonical prefix check below compares like with like.
		String CONTENTS_HOME = CommonConfig.get( "CONTENTS_HOME" ).replace('/', File.separatorChar);
		
		File resultFile = new File(CONTENTS_HOME + File.separator + "pre_config_result" + File.separator + deviceId + ".xml");
		String resultDirPath = new File(CONTENTS_HOME + File.separator + "pre_config_result").getCanonicalPath();
		// Canonical paths resolve any "..", so a device ID such as "../x" that lands outside
		// pre_config_result fails here. The trailing separator stops a sibling directory whose
		// name starts with the same text from passing the prefix test.
		if (!resultFile.getCanonicalPath().startsWith(resultDirPath + File.separator)) {
			throw new FileNotFoundException();
		}
		// A missing result file and a path outside the directory both end in the same
		// FileNotFoundException, so callers cannot tell the two apart.
		if (!resultFile.exists()) {
			throw new FileNotFoundException();
		}
		JAXBContext jaxbContext = JAXBContext.newInstance(DevicePreconfigResultXml.class);
		Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
		
		// 단말이 올린 결과 파일이므로 외부 엔티티를 읽지 않는 파서로 해석한다.
		SAXParserFactory parserFactory = SAXParserFactory.newInstance();
		parserFactory.setNamespaceAware(true);
		parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		XMLReader xmlReader = parserFactory.newSAXParser().getXMLReader();
		// The SAX source binds the restricted reader to the unmarshaller; a plain unmarshal of the
		// File would bypass the features set above.
		SAXSource source = new SAXSource(xmlReader, new InputSource(resultFile.toURI().toString()));
		DevicePreconfigResultXml resultXml = (DevicePreconfigResultXml) jaxbUnmarshaller.unmarshal(source);
		
		return resultXml;	
	}
	
	/**
	 * 해당 Device에 대한 Preconfig 적용 결과 정보를 가져온다.
	 * @param deviceId 
	 * @param preconfigId 
	 * @return Map
	 * @throws Exception 
	 * @throws FileNotFoundException 
	 */
	@Override
	public Map<String, Object> getPreconfigResultMap(String deviceId, String preconfigId) throws Exception{
		DevicePreconfigResultXml resultXml = getPreconfigResultXml(deviceId);
		
		// The version only has to contain the preconfig ID somewhere, not equal it. For example, a
		// version "P12_3" matches preconfig ID "12". A null version is treated as no match.
		if(resultXml.getVersion() == null || resultXml.getVersion().indexOf(preconfigId) < 0) { 
			throw new FileNotFoundException("Preconfig ID is not matched.");
		}
		
		return PreConfigUtils.convertPreconfigResultMap(resultXml.getDevice_config());
	}

	@Override
	public boolean deletePreconfigFromDevice( String deviceId ) throws SQLException {
		return this.dao.deletePreconfigFromDevice(deviceId);
	} 
}
