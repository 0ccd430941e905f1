/*
 * Turns per-user menu codes, which are strings with one flag character per column, into ordered
 * lists of column descriptors for device screens. It also forwards code updates, per-user menu
 * rows and monitoring layouts to a DeviceMenuDao. Each get...MenuMapByCode method first checks the
 * code's exact length for its menu (12, 10, 12, 23, 12, 12, 12 or 15 characters). It then builds
 * one HashMap per column holding col_name, resource and a visibility flag, so a code of the wrong
 * length gives an empty list instead of an exception. The set...MenuMapToCode and layout methods
 * pass their arguments to the DAO and return its result unchanged. The only state is the dao
 * field: the no-argument constructor always creates it, while the product-type constructor creates
 * it only for "PREMIUM".
 */
package com.samsung.magicinfo.framework.device.deviceInfo.manager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceMenuDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMenuEntity;
import com.samsung.magicinfo.framework.monitoring.entity.MonitoringLayout;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.logging.log4j.Logger;

/**
 * Both constructors are private, so instances come only from the two getInstance factories.
 * Neither factory caches its result, so two calls give two managers, each with its own dao field.
 */
public class DeviceMenuManagerImpl implements DeviceMenuManager {

	Logger logger = LoggingManagerV2.getLogger(DeviceMenuManagerImpl.class);
	
  /**
   * Starts as null and is filled by a constructor. It stays null when the product-type constructor
   * gets anything other than "PREMIUM". Only addDeviceMapMenuUser and deleteMapMenuUserByUserId
   * check for null and create the DAO on demand; every other method reads this field directly.
   */
  private DeviceMenuDao dao = null;

  /**
   * Always builds a DAO, so an instance made here never takes the lazy null branches further down.
   */
  private DeviceMenuManagerImpl() {
    this.dao = new DeviceMenuDao();
  }

  /**
   * Returns a new manager with its own DeviceMenuDao on every call. No instance is reused, despite
   * the name.
   */
  public static DeviceMenuManagerImpl getInstance() {
    return new DeviceMenuManagerImpl();
  }

  /**
   * Creates the DAO only when productType equals "PREMIUM" exactly; the comparison is
   * case-sensitive, so "premium" leaves dao null. Because equals is called on productType itself,
   * the argument must not be null, or a NullPointerException is thrown before any DAO exists.
   */
  private DeviceMenuManagerImpl(String productType) {
    if(productType.equals("PREMIUM")) {
      dao = new DeviceMenuDao();
    }
  }

  /**
   * The product type is used only inside the constructor and is not stored, so the returned
   * manager cannot tell later which type it was built for.
   */
  public static DeviceMenuManagerImpl getInstance(String productType) {
    return new DeviceMenuManagerImpl(productType);
  }

  /**
   * 기본 메뉴 리스트로 DB 등록
   * @param user_id
   * @return
   */
  @Override
  public boolean addDeviceMapMenuUser(String user_id) throws SQLException {
    // check dao
    if(dao == null) {
      // Lazy creation covers managers built with a non-PREMIUM product type, whose dao is still
      // null at this point. Once set, the DAO stays on the instance, so later calls through other
      // methods can use it too.
      dao = new DeviceMenuDao();
    }

    //////////////////////////////////////////////////////////////////////////////
    //
    //  기본 데이터 INSERT
    //
    //////////////////////////////////////////////////////////////////////////////
    boolean rtn = dao.addDeviceMapMenuUser(user_id);

    // The DAO's boolean is returned unchanged. A SQLException from the DAO is not caught here and
    // reaches the caller.
    return rtn;
  }

  /**
   * 사용자 아이디로 메뉴 맵 사용자 데이터를 삭제한다.
   * @param user_id 사용자 아아디
   * @return
   */
  @Override
  public boolean deleteMapMenuUserByUserId(String user_id) throws SQLException {
    // check dao
    if(dao == null) {
      // Same lazy creation as in addDeviceMapMenuUser, so deleting a user's rows works even on an
      // instance whose constructor skipped the DAO.
      dao = new DeviceMenuDao();
    }

    // user_id is passed on without any null or empty check in this class.
    boolean rtn = dao.deleteMapMenuUserByUserId(user_id);

    return rtn;
  }

  /**
   * user_id 로 코드 값 조회
   * @param user_id
   * @return
   * @throws SQLException
   */
  @Override
  public DeviceMenuEntity getDeviceMenuInfoByUserId(String user_id) throws SQLException {
    // Unlike the add and delete methods, this reads dao with no null check. It therefore needs an
    // instance whose dao was set by a constructor or by an earlier add or delete call.
    return dao.getDeviceMenuInfoByUserId(user_id);
  }

  /**
   * Builds the general menu from a 12-character code. The list order is group, IP, model, screen
   * size, resolution, MAC, OS image, EWF, firmware, application, location, create date. Entries
   * seven to ten read positions 7, 9, 6 and 8, so list order is not position order. Example: with
   * "111111011111", position 6 is '0', so the ninth entry, firmware_version, gets is_hidden "true"
   * while the seventh, os_image_version, gets "false".
   */
  @Override
  public List<HashMap<String, String>> getGeneralMenuMapByCode(String general_code) {
    // Created before the length check, so the method never returns null: a null, shorter or longer
    // code yields an empty list.
    List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
    // One variable serves every entry, but it is pointed at a new HashMap before each use. The
    // list keeps references, so refilling a single map would leave every list slot pointing at the
    // same map, holding only the last column's values.
    HashMap<String, String> map = null;

    // 코드 문자열의 각 자리('0' 이면 숨김)로 메뉴 항목을 만든다.
    if(general_code != null && general_code.length() == 12) {
      // Every entry carries the same three keys: col_name, resource, and is_hidden. is_hidden
      // holds the string "true" or "false", not a Boolean.
      map = new HashMap<String, String>();
      map.put("col_name", "group_name");
      map.put("resource", "TEXT_GROUP_P");
      // Only the character '0' marks a column as hidden. '1' or any other character, including a
      // letter or a space, gives "false". For example, "000000000000" hides all 12 columns, and
      // "1A1111111111" hides none.
      if(general_code.charAt(0) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "ip_address");
      map.put("resource", "TABLE_IP_ADDR_P");
      if(general_code.charAt(1) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "device_model_name");
      map.put("resource", "TABLE_DEVICE_MODEL_NAME_P");
      if(general_code.charAt(2) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "screen_size");
      map.put("resource", "TABLE_SCREEN_SIZE_P");
      if(general_code.charAt(3) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "resolution");
      map.put("resource", "TABLE_RESOLUTION_P");
      if(general_code.charAt(4) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "mac_address");
      map.put("resource", "TABLE_MAC_ADDR_P");
      if(general_code.charAt(5) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "os_image_version");
      map.put("resource", "TABLE_OS_IMAGE_VERSION_P");
      // os_image_version reads position 7, not 6. Position 6 belongs to firmware_version further
      // down, so moving these blocks changes list order but not which character controls which
      // column.
      if(general_code.charAt(7) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "ewf_state");
      map.put("resource", "TABLE_EWF_STATE_P");
      // ewf_state is listed eighth but reads position 9.
      if(general_code.charAt(9) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "firmware_version");
      map.put("resource", "TABLE_FIRMWARE_VERSION_P");
      // firmware_version comes after ewf_state in the list, yet it reads position 6, right after
      // mac_address's position 5.
      if(general_code.charAt(6) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "application_version");
      map.put("resource", "TABLE_CLIENT_PROGRAM_VERSION_P");
      // application_version reads position 8. Counting all entries, positions 0 to 11 are each
      // read exactly once despite the reordering.
      if(general_code.charAt(8) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "location");
      map.put("resource", "TABLE_LOCATION_P");
      if(general_code.charAt(10) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "create_date");
      map.put("resource", "TABLE_APPROVAL_DATE_P");
      if(general_code.charAt(11) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);
    }

    // Holds 12 entries for a code of valid length and none otherwise, so an empty list is the only
    // sign that a code was rejected.
    return result;
  }

  @Override
  public boolean setGeneralMenuMapToCode(String code, String user_id) throws SQLException {
    // Forwards the code to the DAO as given. Nothing here checks the 12 characters that
    // getGeneralMenuMapByCode requires, so a code of another length is accepted here but would
    // give an empty list from that getter.
    return dao.setGeneralMenuMapToCode(code, user_id);
  }

  /**
   * Network codes have 10 characters, read in position order 0 to 9. Example: "1111000000" marks
   * ip_setting_type, network_adapter, network_driver and mac_address "false", and ip_address
   * through port "true".
   */
  @Override
  public List<HashMap<String, String>> getNetworkMenuMapByCode(String network_code) {
    List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
    HashMap<String, String> map = null;

    // A 12-character code, as used by the general and system-info menus, fails this check and
    // returns an empty list.
    if(network_code != null && network_code.length() == 10) {
      map = new HashMap<String, String>();
      map.put("col_name", "ip_setting_type");
      // Resource keys are stored verbatim. This list mixes dotted keys, such as this one and the
      // one for dns_server_main, with upper-case keys.
      map.put("resource", "table.ip_setting_type");
      if(network_code.charAt(0) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "network_adapter");
      map.put("resource", "TABLE_NETWORK_ADAPTER_P");
      if(network_code.charAt(1) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "network_driver");
      map.put("resource", "TABLE_NETWORK_DRIVER_P");
      if(network_code.charAt(2) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      // mac_address and ip_address also appear in the general menu with the same resource keys.
      // There they sit at positions 5 and 1 of a different code, so each menu's string controls
      // its own copy of the column.
      map.put("col_name", "mac_address");
      map.put("resource", "TABLE_MAC_ADDR_P");
      if(network_code.charAt(3) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "ip_address");
      map.put("resource", "TABLE_IP_ADDR_P");
      if(network_code.charAt(4) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "subnet_mask");
      map.put("resource", "DID_ADMIN_DEVICE_FNETWORK_SUBNETMASK");
      if(network_code.charAt(5) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "gateway");
      map.put("resource", "DID_ADMIN_DEVICE_FNETWORK_GATEWAY");
      if(network_code.charAt(6) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "dns_server_main");
      map.put("resource", "table.dns_server_main");
      if(network_code.charAt(7) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "dns_server_sub");
      map.put("resource", "TABLE_DNS_SERVER_SUB_P");
      if(network_code.charAt(8) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "port");
      map.put("resource", "TABLE_PORT_P");
      if(network_code.charAt(9) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);
    }

    // Holds 10 entries for a valid code and none otherwise.
    return result;
  }

  @Override
  public boolean setNetworkMenuMapToCode(String code, String user_id) throws SQLException {
    // Passed to the DAO unchanged, with no check for the 10 characters that
    // getNetworkMenuMapByCode requires.
    return dao.setNetworkMenuMapToCode(code, user_id);
  }

  /**
   * Reads 12 positions in order 0 to 11. The first six entries run from cpu_usage to system_time,
   * the last six from cpu_type to video_driver. Example: "111111000000" marks cpu_usage through
   * system_time "false" and cpu_type through video_driver "true".
   */
  @Override
  public List<HashMap<String, String>> getSystemInfoMenuMapByCode(String system_info_code) {
    List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
    HashMap<String, String> map = null;

    // 코드 문자열의 각 자리('0' 이면 숨김)로 메뉴 항목을 만든다.
    if(system_info_code != null && system_info_code.length() == 12) {
      // Same column names, resource keys and positions as getVideoWallSystemInfoMenuMapByCode, so
      // one code string gives identical lists from both methods.
      map = new HashMap<String, String>();
      map.put("col_name", "cpu_usage");
      map.put("resource", "COM_DID_LFD_CPU_USAGE");
      if(system_info_code.charAt(0) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "ram_usage");
      map.put("resource", "table.ram_usage");
      if(system_info_code.charAt(1) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "network_usage");
      map.put("resource", "COM_DID_LFD_NETWORK_USAGE");
      if(system_info_code.charAt(2) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "disk_usage");
      map.put("resource", "MIS_SID_20_USED_STORAGE_SPACE");
      if(system_info_code.charAt(3) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "disk_available");
      map.put("resource", "TABLE_DISK_SPACE_AVAILABLE_P");
      if(system_info_code.charAt(4) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "system_time");
      map.put("resource", "DID_LFD_SYSTEM_TIME");
      if(system_info_code.charAt(5) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "cpu_type");
      map.put("resource", "TABLE_CPU_TYPE_P");
      if(system_info_code.charAt(6) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "mem_size");
      map.put("resource", "COM_TABLE_MEMORY_SIZE_P");
      if(system_info_code.charAt(7) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "hdd_size");
      map.put("resource", "MIS_SID_20_STORAGE_SIZE");
      if(system_info_code.charAt(8) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "video_adapter");
      map.put("resource", "TABLE_VIDEO_ADAPTER_P");
      if(system_info_code.charAt(9) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "video_memory");
      map.put("resource", "TABLE_VIDEO_MEMORY_P");
      if(system_info_code.charAt(10) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "video_driver");
      map.put("resource", "TABLE_VIDEO_DRIVER_P");
      if(system_info_code.charAt(11) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);
    }

    // Holds 12 entries for a valid code and none otherwise.
    return result;
  }

  @Override
  public boolean setSystemInfoMenuMapToCode(String code, String user_id) throws SQLException {
    // Forwards code and user_id unchanged and returns the DAO's boolean. The 12-character rule is
    // enforced only by the getter.
    return dao.setSystemInfoMenuMapToCode(code, user_id);
  }

  /**
   * The longest code here: 23 positions map one-to-one and in order to 23 entries, from
   * magicinfo_server_url at position 0 to expiration_date at position 22. A code one character
   * short gives an empty list, not 22 entries. Example: 22 '1' characters followed by '0' hide
   * only expiration_date.
   */
  @Override
  public List<HashMap<String, String>> getSystemSetupMenuMapByCode(String system_setup_code) {
    List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
    HashMap<String, String> map = null;

    // 코드 문자열의 각 자리('0' 이면 숨김)로 메뉴 항목을 만든다.
    if(system_setup_code != null && system_setup_code.length() == 23) {
      // Each block reads the next position in sequence. Inserting a column in the middle means
      // shifting every later charAt index and lengthening the check above.
      map = new HashMap<String, String>();
      map.put("col_name", "magicinfo_server_url");
      map.put("resource", "TABLE_MAGICINFO_SERVER_URL_P");
      if(system_setup_code.charAt(0) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "proxy_setting");
      map.put("resource", "COM_TEXT_PROXY_SETTING_P");
      if(system_setup_code.charAt(1) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "tunneling_server");
      map.put("resource", "TABLE_TUNNELING_SERVER_P");
      if(system_setup_code.charAt(2) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "trigger_interval");
      map.put("resource", "TABLE_TRIGGER_INTERVAL_P");
      if(system_setup_code.charAt(3) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "monitoring_interval");
      map.put("resource", "TABLE_MONITORING_INTERVAL_P");
      if(system_setup_code.charAt(4) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "connection_limit_time");
      map.put("resource", "TEXT_CONNECTION_LIMIT_TIME_P");
      if(system_setup_code.charAt(5) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "ftp_connect_mode");
      map.put("resource", "TABLE_FTP_CONNECT_MODE_P");
      if(system_setup_code.charAt(6) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "repository_path");
      map.put("resource", "MIS_SID_20_STORAGE_PATH");
      if(system_setup_code.charAt(7) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "mnt_folder_path");
      map.put("resource", "TEXT_MANAGEMENT_FOLDER_PATH_P");
      if(system_setup_code.charAt(8) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "time_zone_index");
      map.put("resource", "COM_TABLE_TIME_ZONE_INDEX_P");
      if(system_setup_code.charAt(9) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "day_light_saving");
      map.put("resource", "TABLE_DAY_LIGHT_SAVING_P");
      if(system_setup_code.charAt(10) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "auto_time_setting");
      map.put("resource", "TABLE_AUTO_TIME_SETTING_P");
      if(system_setup_code.charAt(11) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      // on_timer_setting and off_timer_setting sit at positions 12 and 13 here. The same column
      // names appear at positions 5 and 6 of the video wall display code, which is a separate
      // string.
      map = new HashMap<String, String>();
      map.put("col_name", "on_timer_setting");
      map.put("resource", "TABLE_ON_TIMER_SETTING_P");
      if(system_setup_code.charAt(12) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "off_timer_setting");
      map.put("resource", "TABLE_OFF_TIMER_SETTING_P");
      if(system_setup_code.charAt(13) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "screen_capture_interval");
      map.put("resource", "TABLE_SCREEN_CAPTURE_INTERVAL_P");
      if(system_setup_code.charAt(14) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "system_restart_interval");
      map.put("resource", "TEXT_SYSTEM_RESTART_INTERVAL_P");
      if(system_setup_code.charAt(15) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "bg_color");
      map.put("resource", "COM_DID_ADMIN_DEVICE_FBASIC_BACKCOLOR");
      if(system_setup_code.charAt(16) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "log_mnt");
      map.put("resource", "TEXT_LOG_MANAGEMENT_P");
      if(system_setup_code.charAt(17) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "proof_of_play_mnt");
      map.put("resource", "TEXT_PROOF_OF_PLAY_MANAGEMENT_P");
      if(system_setup_code.charAt(18) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "content_mnt");
      map.put("resource", "TEXT_CONTENT_MANAGEMENT_P");
      if(system_setup_code.charAt(19) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "screen_rotation");
      map.put("resource", "TEXT_SCREEN_ROTATION_P");
      if(system_setup_code.charAt(20) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "tag_id");
      map.put("resource", "MIS_TEXT_TAG_P");
      if(system_setup_code.charAt(21) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "expiration_date");
      map.put("resource", "TEXT_EXPIRED_P");
      if(system_setup_code.charAt(22) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);
    }

    // Holds 23 entries for a valid code and none otherwise.
    return result;
  }

  @Override
  public boolean setSystemSetupMenuMapToCode(String code, String user_id) throws SQLException {
    // Forwarded unchanged. Nothing here checks for the 23 characters that
    // getSystemSetupMenuMapByCode requires.
    return dao.setSystemSetupMenuMapToCode(code, user_id);
  }

  /**
   * Reads 12 positions in order 0 to 11, from volume to panel_on_time.
   */
  @Override
  public List<HashMap<String, String>> getDisplayMenuMapByCode(String display_code) {
    List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
    HashMap<String, String> map = null;

    // Same length as the general and system-info codes, so a code meant for one of those also
    // passes here. Only the caller's choice of method decides which menu the string describes.
    if(display_code != null && display_code.length() == 12) {
      map = new HashMap<String, String>();
      map.put("col_name", "volume");
      map.put("resource", "TABLE_VOLUME_P");
      // A '0' here sets is_hidden "true" on the volume entry. For example, "011111111111" gives
      // is_hidden "true" to volume only.
      if(display_code.charAt(0) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("volume", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "mute");
      map.put("resource", "TABLE_MUTE_P");
      if(display_code.charAt(1) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("mute", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "source");
      map.put("resource", "COM_DID_LFD_SOURCE");
      if(display_code.charAt(2) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("source", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "panel_status");
      map.put("resource", "TABLE_PANEL_STATUS_P");
      if(display_code.charAt(3) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("panel_status", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "safety_lock");
      map.put("resource", "COM_LFD_SID_SAFETY_LOCK_ON");
      if(display_code.charAt(4) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("safety_lock", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      // col_name here is "remote", while getVideoWallDisplayMenuMapByCode uses "remote_control"
      // with the same resource key. The two display menus therefore do not share every column
      // name.
      map.put("col_name", "remote");
      map.put("resource", "COM_ID_DEVICEDISPLAY_REMOTE_CONTROL");
      if(display_code.charAt(5) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("remote_control", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "panel_lock");
      map.put("resource", "COM_IDS_TXT_BUTTON_LOCK");
      if(display_code.charAt(6) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("panel_lock", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "osd");
      map.put("resource", "DID_LFD_OSD");
      if(display_code.charAt(7) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("osd", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      // "all_lock" here, compared with "all_key_lock" for the same resource key in the video wall
      // display menu.
      map.put("col_name", "all_lock");
      map.put("resource", "TABLE_ALL_KEY_LOCK_P");
      if(display_code.charAt(8) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("all_key_lock", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      // "monitor_temperature" here, compared with "monitoring_temperature" for the same resource
      // key in the video wall display menu.
      map.put("col_name", "monitor_temperature");
      map.put("resource", "COM_IDS_TXT_CURRENT_TEMPERATURE");
      if(display_code.charAt(9) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("monitoring_temperature", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "alarm_temperature");
      map.put("resource", "COM_IDS_TXT_TEMPERATURE_CONTROL");
      if(display_code.charAt(10) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("alarm_temperature", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "panel_on_time");
      map.put("resource", "TABLE_PANEL_ON_TIME_P");
      if(display_code.charAt(11) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("panel_on_time", "false");
      }
      result.add(map);
    }

    // Holds 12 entries for a valid code and none otherwise.
    return result;
  }

  @Override
  public boolean setDisplayMenuMapToCode(String code, String user_id) throws SQLException {
    // Forwards code and user_id unchanged and returns the DAO's boolean.
    return dao.setDisplayMenuMapToCode(code, user_id);
  }

  @Override
  public boolean setSecurityMenuMapToCode(String code, String user_id) throws SQLException {
    // Forwards the security menu code and user to the DAO unchanged. No length rule is applied in
    // this class.
    return dao.setSecurityMenuMapToCode(code, user_id);
  }

  @Override
  public boolean setLedCabinetMenuMapToCode(String code, String user_id)  throws SQLException {
    // Same pass-through as the other setters, for the LED cabinet menu code. No length rule is
    // applied here.
    return dao.setLedCabinetMenuMapToCode(code, user_id);
  }

  /**
   * 비디오월 선택 메뉴에 대한 메뉴 목록을 반환한다. (일반)
   * @param videowall_general_code videowall code
   * @return
   */
  @Override
  public List<HashMap<String, String>> getVideoWallGeneralMenuMapByCode(String videowall_general_code) {
    // Uses the same 12-position layout as getGeneralMenuMapByCode, but entries follow position
    // order 0 to 11, and device_model_name uses resource TABLE_DEVICE_NAME_P instead of
    // TABLE_DEVICE_MODEL_NAME_P. Example: "111111011111" hides firmware_version, which is the
    // seventh entry here rather than the ninth.
    List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
    HashMap<String, String> map = null;

    // 코드 문자열의 각 자리('0' 이면 숨김)로 메뉴 항목을 만든다.
    if(videowall_general_code != null && videowall_general_code.length() == 12) {
      map = new HashMap<String, String>();
      map.put("col_name", "group_name");
      map.put("resource", "TEXT_GROUP_P");
      if(videowall_general_code.charAt(0) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "ip_address");
      map.put("resource", "TABLE_IP_ADDR_P");
      if(videowall_general_code.charAt(1) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "device_model_name");
      map.put("resource", "TABLE_DEVICE_NAME_P");
      if(videowall_general_code.charAt(2) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "screen_size");
      map.put("resource", "TABLE_SCREEN_SIZE_P");
      if(videowall_general_code.charAt(3) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "resolution");
      map.put("resource", "TABLE_RESOLUTION_P");
      if(videowall_general_code.charAt(4) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "mac_address");
      map.put("resource", "TABLE_MAC_ADDR_P");
      if(videowall_general_code.charAt(5) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      // firmware_version reads position 6 in both general menus; only its place in the list
      // differs.
      map.put("col_name", "firmware_version");
      map.put("resource", "TABLE_FIRMWARE_VERSION_P");
      if(videowall_general_code.charAt(6) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "os_image_version");
      map.put("resource", "TABLE_OS_IMAGE_VERSION_P");
      if(videowall_general_code.charAt(7) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "application_version");
      map.put("resource", "TABLE_CLIENT_PROGRAM_VERSION_P");
      if(videowall_general_code.charAt(8) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "ewf_state");
      map.put("resource", "TABLE_EWF_STATE_P");
      if(videowall_general_code.charAt(9) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "location");
      map.put("resource", "TABLE_LOCATION_P");
      if(videowall_general_code.charAt(10) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "create_date");
      map.put("resource", "TABLE_APPROVAL_DATE_P");
      if(videowall_general_code.charAt(11) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);
    }

    // Holds 12 entries for a valid code and none otherwise.
    return result;
  }

  @Override
  public boolean setVideoWallGeneralMenuMapToCode(String code, String user_id) throws SQLException {
    // The interface method says VideoWall while the DAO method says Videowall. Code and user_id
    // pass through unchanged.
    return dao.setVideowallGeneralMenuMapToCode(code, user_id);
  }

  /**
   * 비디오월 선택 메뉴에 대한 메뉴 목록을 반환한다. (시스템 정보)
   * @param videowall_system_info_code videowall code
   * @return
   */
  @Override
  public List<HashMap<String, String>> getVideoWallSystemInfoMenuMapByCode(String videowall_system_info_code) {
    // The same 12-position layout as getSystemInfoMenuMapByCode, position for position, including
    // the dotted resource key for ram_usage.
    List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
    HashMap<String, String> map = null;

    // 코드 문자열의 각 자리('0' 이면 숨김)로 메뉴 항목을 만든다.
    if(videowall_system_info_code != null && videowall_system_info_code.length() == 12) {
      map = new HashMap<String, String>();
      map.put("col_name", "cpu_usage");
      map.put("resource", "COM_DID_LFD_CPU_USAGE");
      if(videowall_system_info_code.charAt(0) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "ram_usage");
      map.put("resource", "table.ram_usage");
      if(videowall_system_info_code.charAt(1) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "network_usage");
      map.put("resource", "COM_DID_LFD_NETWORK_USAGE");
      if(videowall_system_info_code.charAt(2) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "disk_usage");
      map.put("resource", "MIS_SID_20_USED_STORAGE_SPACE");
      if(videowall_system_info_code.charAt(3) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "disk_available");
      map.put("resource", "TABLE_DISK_SPACE_AVAILABLE_P");
      if(videowall_system_info_code.charAt(4) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "system_time");
      map.put("resource", "DID_LFD_SYSTEM_TIME");
      if(videowall_system_info_code.charAt(5) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "cpu_type");
      map.put("resource", "TABLE_CPU_TYPE_P");
      if(videowall_system_info_code.charAt(6) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "mem_size");
      map.put("resource", "COM_TABLE_MEMORY_SIZE_P");
      if(videowall_system_info_code.charAt(7) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "hdd_size");
      map.put("resource", "MIS_SID_20_STORAGE_SIZE");
      if(videowall_system_info_code.charAt(8) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "video_adapter");
      map.put("resource", "TABLE_VIDEO_ADAPTER_P");
      if(videowall_system_info_code.charAt(9) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "video_memory");
      map.put("resource", "TABLE_VIDEO_MEMORY_P");
      if(videowall_system_info_code.charAt(10) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "video_driver");
      map.put("resource", "TABLE_VIDEO_DRIVER_P");
      if(videowall_system_info_code.charAt(11) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("is_hidden", "false");
      }
      result.add(map);
    }

    // Holds 12 entries for a valid code and none otherwise.
    return result;
  }

  @Override
  public boolean setVideoWallSystemInfoMenuMapToCode(String code, String user_id) throws SQLException {
    // Forwarded unchanged, with no length check here.
    return dao.setVideowallSystemInfoMenuMapToCode(code, user_id);
  }

  /**
   * 비디오월 선택메뉴에 대한 메뉴 목록을 반환한다. (전원 및 화면)
   * @param videowall_display_code videowall code
   * @return
   */
  @Override
  public List<HashMap<String, String>> getVideoWallDisplayMenuMapByCode(String videowall_display_code) {
    // Reads 15 positions in order. Compared with getDisplayMenuMapByCode, it adds brightness,
    // on_timer_setting and off_timer_setting at positions 4 to 6, shifting later columns by three.
    // Example: "111101111111111" marks brightness with is_hidden "true", whereas position 4 of a
    // 12-character display code controls safety_lock.
    List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
    HashMap<String, String> map = null;

    // 코드 문자열의 각 자리로 메뉴 항목을 만든다.
    if(videowall_display_code != null && videowall_display_code.length() == 15) {
      map = new HashMap<String, String>();
      map.put("col_name", "volume");
      map.put("resource", "TABLE_VOLUME_P");
      if(videowall_display_code.charAt(0) == '0') {
        // When the position is '0', the flag is stored under the is_hidden key.
        map.put("is_hidden", "true");
      }else {
        map.put("volume", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "mute");
      map.put("resource", "TABLE_MUTE_P");
      if(videowall_display_code.charAt(1) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("mute", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "source");
      map.put("resource", "COM_DID_LFD_SOURCE");
      if(videowall_display_code.charAt(2) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("source", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "panel_status");
      map.put("resource", "TABLE_PANEL_STATUS_P");
      if(videowall_display_code.charAt(3) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("panel_status", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      // brightness is at position 4, ahead of the two timer columns.
      map.put("col_name", "brightness");
      map.put("resource", "DID_LFD_BRIGHTNESS");
      if(videowall_display_code.charAt(4) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("brightness", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "on_timer_setting");
      map.put("resource", "TABLE_ON_TIMER_SETTING_P");
      if(videowall_display_code.charAt(5) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("on_timer_setting", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "off_timer_setting");
      map.put("resource", "TABLE_OFF_TIMER_SETTING_P");
      if(videowall_display_code.charAt(6) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("off_timer_setting", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "safety_lock");
      map.put("resource", "COM_LFD_SID_SAFETY_LOCK_ON");
      if(videowall_display_code.charAt(7) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("safety_lock", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      // col_name is "remote_control" here but "remote" in getDisplayMenuMapByCode, with the same
      // resource key.
      map.put("col_name", "remote_control");
      map.put("resource", "COM_ID_DEVICEDISPLAY_REMOTE_CONTROL");
      if(videowall_display_code.charAt(8) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("remote_control", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "panel_lock");
      map.put("resource", "COM_IDS_TXT_BUTTON_LOCK");
      if(videowall_display_code.charAt(9) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("panel_lock", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "osd");
      map.put("resource", "DID_LFD_OSD");
      if(videowall_display_code.charAt(10) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("osd", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "all_key_lock");
      map.put("resource", "TABLE_ALL_KEY_LOCK_P");
      if(videowall_display_code.charAt(11) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("all_key_lock", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "monitoring_temperature");
      map.put("resource", "COM_IDS_TXT_CURRENT_TEMPERATURE");
      if(videowall_display_code.charAt(12) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("monitoring_temperature", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "alarm_temperature");
      map.put("resource", "COM_IDS_TXT_TEMPERATURE_CONTROL");
      if(videowall_display_code.charAt(13) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("alarm_temperature", "false");
      }
      result.add(map);

      map = new HashMap<String, String>();
      map.put("col_name", "panel_on_time");
      map.put("resource", "TABLE_PANEL_ON_TIME_P");
      if(videowall_display_code.charAt(14) == '0') {
        map.put("is_hidden", "true");
      }else {
        map.put("panel_on_time", "false");
      }
      result.add(map);
    }

    // Holds 15 entries for a valid code and none otherwise. A 12-character display code does not
    // pass this check.
    return result;
  }

  @Override
  public boolean setVideoWallDisplayMenuMapToCode(String code, String user_id) throws SQLException {
    // Forwarded unchanged. The 15-character rule lives only in the getter above.
    return dao.setVideowallDisplayMenuMapToCode(code, user_id);
  }


  @Override
  public boolean addMonitoringLayout(MonitoringLayout layout) throws SQLException {
    // Each layout method calls the DAO method of the same name with the same arguments and returns
    // its result. None checks dao for null, so they need an instance whose DAO exists.
    return dao.addMonitoringLayout(layout);
  }

  @Override
  public MonitoringLayout getMonitoringLayout(long layout_id) throws SQLException {
    // layout_id is a long here and in delMonitoringLayout.
    return dao.getMonitoringLayout(layout_id);
  }

  @Override
  public boolean setMonitoringLayout(MonitoringLayout layout) throws SQLException {
    return dao.setMonitoringLayout(layout);
  }

  @Override
  public boolean delMonitoringLayout(long layout_id) throws SQLException {
    // Returns the DAO's boolean unchanged; a SQLException propagates.
    return dao.delMonitoringLayout(layout_id);
  }

  @Override
  public List<MonitoringLayout> getMonitoringLayoutList() throws SQLException {
    // Returns whatever list the DAO builds, with no copying or filtering here.
    return dao.getMonitoringLayoutList();
  }

  @Override
  public int checkMonitoringLayoutName(String layout_name) throws SQLException {
    // The int comes straight from the DAO. Nothing here turns it into a boolean, so callers
    // interpret the number themselves.
    return dao.checkMonitoringLayoutName(layout_name);
  }

  @Override
  public int getMonitoringLayoutId(String layout_name) throws SQLException {
    // Returns an int, while getMonitoringLayout and delMonitoringLayout take a long layout_id.
    // Passing this value back widens it to long without loss.
    return dao.getMonitoringLayoutId(layout_name);
  }
}
