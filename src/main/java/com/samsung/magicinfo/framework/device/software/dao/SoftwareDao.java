/*
 * Stores and queries device software packages, how they map to device models and firmware
 * versions, and the reservations that push a package to devices along with each device's download
 * and upgrade status. Most methods are single statements through getMapper(). The multi-step
 * writes (adding, updating or deleting a package) open their own session with
 * openNewSession(false) and call every step through that session, then commit or roll back as one
 * unit. List and export methods read a SelectCondition from the map under the key "condition",
 * uppercase its sort name and direction, and pass the result to the mapper. Several reservation
 * queries are limited by the organization or root group of the user in SecurityUtils' user
 * container.
 */
package com.samsung.magicinfo.framework.device.software.dao;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.SequenceDB;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.content.dao.DeleteFileDao;
import com.samsung.magicinfo.framework.content.dao.DeleteFileDaoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.software.entity.DeviceModelSoftwareMap;
import com.samsung.magicinfo.framework.device.software.entity.Software;
import com.samsung.magicinfo.framework.device.software.entity.SoftwareReservation;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;
import org.codehaus.plexus.util.FileUtils;

public class SoftwareDao extends SqlSessionBaseDao<SoftwareDaoMapper>
{
    /**
     * Per-instance logger; it records session and count-check traces at debug level and logs the
     * errors that file cleanup and session closing swallow.
     */
    Logger  logger  = LoggingManagerV2.getLogger(SoftwareDao.class);
    public SoftwareDao()
    {
        super();
    }

    public SoftwareDao(SqlSession connection)
    {
        super(connection);
    }

    /*
     * Create software - 
     */
    public boolean addDeviceSoftware(Software software, String type)
            throws SQLException {

        // Inserts the software row, its model map, an optional auto-update reset and one
        // version-map row per applied version, all in one session. The method returns true only if
        // it commits. The insert and each version-map insert decide the result; the boolean from
        // setModelApplySoftWare is not checked. On false everything is rolled back, including the
        // new software row.
        boolean result = false;

        // This session is separate from getMapper(), so every later step has to go through conn or
        // through a mapper taken from it to be part of the same commit or rollback.
        SqlSession conn = openNewSession(false);

        try {
            // A session that cannot be opened becomes an SQLException. The catch block then only
            // logs, because there is nothing to roll back.
            if (conn == null)
                throw new SQLException();
            SoftwareDaoMapper mapper = conn
                    .getMapper(SoftwareDaoMapper.class);

            boolean flag = false;

            flag = mapper.addDeviceSoftware(software);

            if (!flag) {
                result = false;
            } else {
                result = true;
                // The session overload is used so the model-map insert joins this transaction.
                // getSoftware_id() is read after the insert, so it holds whatever id the mapper's
                // insert left on the entity.
                setModelApplySoftWare(software, type, conn);
                String device_model_name = software.getDevice_model_name();
                Long software_id2 = software.getSoftware_id();
                // getIs_auto_update() is a Boolean, so null counts as "not auto update" and the
                // reset is skipped. The reset runs through conn and is undone if a later version
                // mapping fails.
                if (software.getIs_auto_update() != null && software.getIs_auto_update())
                    setSoftwareAutoUpdateN(software.getSoftware_type(), device_model_name, software_id2, conn);
                
                String[] versions = software.getApplied_ver();

                if (versions != null) {
                    for (int i = 0; i < versions.length; i++) {
                        // Each version is trimmed before both calls, so " 2.1 " is stored as
                        // "2.1". A null element throws NullPointerException, which is not an
                        // SQLException, so this method's catch block does not roll it back.
                        String version = versions[i].trim();
                        
                        // Clears any earlier mapping of this version under the raw model name
                        // before it is mapped to the new software id.
                        mapper.deleteBeforeSoftwareVersion(
                                version, device_model_name);

                        // The first version whose mapping insert returns false stops the loop and
                        // sets result to false. The whole transaction is then rolled back instead
                        // of keeping a partial set of versions.
                        if (!mapper.setSoftwareVersionMap(software_id2,
                                    version,  device_model_name)) {
                            result = false;
                            break;
                        }
                    }
                }
            }
            // conn is known to be non-null here because of the check at the top. Commit or
            // rollback is chosen only by result.
            if (result)
            {
                if(conn != null) {conn.commit();}
            }
            else
            {
                if(conn != null) {conn.rollback();}
            }
        }
        catch (SQLException e)
        {
            if(conn == null) {
                logger.debug("SqlSession is null !");
            } else {
                // Roll back and rethrow, so on a database error callers get the exception, never a
                // false return.
                conn.rollback();
            }
            throw e;
        }
        finally {
            try{
                // Errors from closing are logged and swallowed, so they never replace the return
                // value or an exception already thrown.
                if(conn != null) conn.close();
            } catch(Exception e) {
            	logger.error("",e);
            }
        }

        return result;
    }

    /*
     * Sets auto update to N on the existing software of the same type and model,
     * so that the given software can become the auto update one.
     */
    public void setSoftwareAutoUpdateN(String software_type,
            String device_model_name,
            Long software_id, SqlSession conn) throws SQLException {

        // The model name is converted with getOrigDeviceModelName before the mapper call. The
        // mapper comes from the caller's session, so the update commits or rolls back with the
        // caller's transaction.
        String origDeviceModelName = StrUtils.getOrigDeviceModelName(device_model_name);
        SoftwareDaoMapper  mapper = conn.getMapper(SoftwareDaoMapper.class);
        mapper.setSoftwareAutoUpdateN(software_type, origDeviceModelName, software_id);
       
    }
    
    /**
     * @return software_rsv_id, or -1 if the reservation was not added
     */
    public Long addReservationInfo(SoftwareReservation reservation)
            throws SQLException {
        // The sequence value is drawn before the insert. If the insert returns false, that id is
        // used up and the caller gets -1 rather than an exception.
        Long software_rsv_id = new Long(SequenceDB.getNextValue(
                "MI_DMS_INFO_RESERVATION_SOFTWARE"));
        reservation.setSoftware_rsv_id(software_rsv_id);

        // The generated id is also stored on the passed reservation object, so the caller can read
        // it from there even when -1 is returned.
        if (this.getMapper().addReservationInfo(reservation))
            return software_rsv_id;
        else
            return (long) -1;
    }

    public boolean addRsvInfoToDevice(SoftwareReservation reservation)
            throws SQLException {
        // Single-statement delegation; the mapper's boolean is returned unchanged.
        return this.getMapper().addRsvInfoToDevice(reservation);
    }

    public boolean deleteReservationInfo(Long software_rsv_id)
            throws SQLException {

        // Single-statement delegation with the mapper's boolean returned unchanged.
        return this.getMapper().deleteReservationInfo(software_rsv_id);
    }

    public boolean deleteSoftware(Long software_id) throws SQLException {

        // Removes the model map and version map rows, queues the stored file and its thumbnail for
        // deletion, and then deletes the software row, all in one session. It returns true
        // whenever no SQLException is thrown.
        SoftwareDaoMapper mapper;
        SqlSession conn = openNewSession(false);

        try {
            if (conn == null)
                throw new SQLException();

            mapper = conn.getMapper(SoftwareDaoMapper.class);
            // The map rows go first. The path and type lookups below come before
            // deleteSoftwareInfo, while the software row still exists.
            mapper.deleteDeviceModelSoftwareMap(software_id);
            mapper.deleteSoftwareVersionMap(software_id);
            // queue the software file and its thumbnail for deletion
			try {
				// The absolute path is UPLOAD_HOME followed by the stored path for this id. A null
				// stored path makes the string end in "null".
				String file_path = CommonConfig.get("UPLOAD_HOME") + mapper.getPathFromSoftwareId(software_id);
				DeleteFileDao deleteFileDao = DeleteFileDaoImpl.getInstance();
				// Type "08" is handed as a whole to deleteMTLSCertificateFiles; every other type
				// queues just this one path. If getSoftware returns null, the resulting
				// NullPointerException is caught below.
				if("08".equalsIgnoreCase(mapper.getSoftware(software_id).getSoftware_type())){
					deleteFileDao.deleteMTLSCertificateFiles(file_path);
				}else{
					deleteFileDao.insert(file_path);
				}
				
				// The extension starts at the first '.' anywhere in the full path, and replace
				// swaps every occurrence of it. For example, "/up/fw/pkg.zip" gives ext ".zip" and
				// thumbnail "/up/fw/pkg.png". If the upload home itself contains a dot, the
				// extension starts there instead.
				if (file_path.indexOf(".") >= 0){
					String ext = file_path.substring(file_path.indexOf("."));
					String thumbnailFileName = file_path.replace(ext, ".png");
					if (FileUtils.fileExists(thumbnailFileName))
						deleteFileDao.insert(thumbnailFileName);
				}
			} catch (ConfigException e) {
				logger.error("",e);
			} catch (Exception e) {
				logger.error("",e);
			}

            // Deleted last, after the path and type lookups that depend on it.
            mapper.deleteSoftwareInfo(software_id);
            conn.commit();
        } catch (SQLException e) {
            // Roll back the map deletions too, so a failure leaves the software and its maps as
            // they were.
            if (conn != null)
                conn.rollback();
            throw e;
        } finally {
            if (conn != null) {
                conn.close();
            }
        }
        return true;
    }

    public boolean deleteSoftwares(Long[] software_id) throws SQLException {

        SoftwareDaoMapper mapper;
        // Batch delete of several ids in one transaction. Unlike deleteSoftware, it queues no
        // files, and it deletes the info rows before the version maps.
        SqlSession conn = openNewSession(false);

        try {
            mapper = conn.getMapper(SoftwareDaoMapper.class);
            mapper.deleteDeviceModelSoftwareMapByArray(software_id);
            mapper.deleteSoftwareInfoByArray(software_id);
            mapper.deleteSoftwareVersionMapByArray(software_id);
            conn.commit();
            return true;
        } catch (SQLException e) {
            // Rolls back all three batch deletes together before rethrowing.
            conn.rollback();
            throw e;
        } finally {
            conn.close();
        }
    }

    public void getAlreadyModelSoftwareMap(Software software,
            String type) throws SQLException {

        // Runs on getMapper() rather than a private session, so the check and the insert or update
        // that follows are not grouped by this method.
        String origDeviceModelName = StrUtils.getOrigDeviceModelName(
                software.getDevice_model_name());
        Long software_id = software.getSoftware_id();

        Map result = this.getMapper().getAlreadyModelSoftwareMap(software_id,
                origDeviceModelName);

        // CNT is read as a String. "1" updates the existing model map, "0" inserts a new one, and
        // any other value (for example "2") throws SQLException. A missing CNT key causes a
        // NullPointerException at the comparison.
        String check = (String) result.get("CNT");

        if (check.equals("1")) {
            setModelApplyUpdateSoftWare(software);
        } else if (check.equals("0")) {
            setModelApplySoftWare(software, type);
        } else {
            logger.debug("check error !" + check);
            throw new SQLException();
        }
    }

    /**
     * Single-statement delegation returning the mapper's rows unchanged.
     */
    public List<Map> getAppliedVersion(Long software_id) throws SQLException {
        return (this.getMapper().getAppliedVersion(software_id));
    }

    public int getCntDownloadingStatus(Long software_rsv_id)
            throws SQLException {
        // Counts this reservation's devices in the "downloading" state.
        String stateDownloading = "downloading";
        return this.getMapper().getCntDownloadingStatus(software_rsv_id,
                stateDownloading);
    }

    public int getCntFinishedStatus(Long software_rsv_id) throws SQLException {
        // Reuses the downloading-count query with "download_finished", so it counts devices in the
        // finished state.
        String stateDownloadFinished = "download_finished";
        return this.getMapper().getCntDownloadingStatus(software_rsv_id,
                stateDownloadFinished);
    }

    /**
     * Single-statement delegation returning the mapper's count.
     */
    public int getCntReservedDevices(Long software_rsv_id) throws SQLException {
        return this.getMapper().getCntReservedDevices(software_rsv_id);
    }

    /**
     * Single-statement delegation returning the mapper's count.
     */
    public int getCntStanByStatus(Long software_rsv_id) throws SQLException {
        return this.getMapper().getCntStanByStatus(software_rsv_id);
    }

    public boolean getExistModelSoftwareMap(String device_model_name,
            String software_type) throws SQLException {
        
        // The model name is converted first. CNT is then read as a String: "0" or "1" returns
        // false, "2" returns true. Any other value, such as "3", throws SQLException, and so does
        // a null map.
        String origDeviceModelName = StrUtils.getOrigDeviceModelName(device_model_name);
        Map result = this.getMapper().getExistModelSoftwareMap(origDeviceModelName, software_type);

        String check = (String) result.get("CNT");

        if (check.equals("0")||check.equals("1")) {
            logger.debug("No update Existing one same model type or nothing. [" + check + "]");
            return false;
        } else if (check.equals("2")) {
            logger.debug("Exist 2 More same model type. [" + check + "]");
            return true;
        } else {
            logger.debug("check error !" + check);
            throw new SQLException();
        }
    }

    public Software getLatestSoftware(String software_type) throws SQLException {

        // The column name VERSION is passed to the mapper under the name castToNumber.
        String castToNumber = "VERSION";

        return this.getMapper().getLatestSoftware(software_type, castToNumber);
    }

    public List<SoftwareReservation> getLiteReservedDeviceListToExport(Map map)
            throws SQLException {

        // The map must hold a SelectCondition under "condition". Search text that is non-empty
        // gets '^' in front of each underscore and is uppercased, so "new_fw" becomes "NEW^_FW".
        // Empty or null search text is passed as null.
        SelectCondition condition = (SelectCondition) map.get("condition");
        String stateWaiting = "Waiting";
        String stateFinished = "Finished";
        String sort = condition.getSort_name();
        String dir = condition.getOrder_dir();
        String srcName = null;
        String deviceModelNameColumn = "DEVICE_MODEL_NAME";
        if (condition.getSrc_name() != null
                && !condition.getSrc_name().equals(""))
            srcName = condition.getSrc_name().replaceAll("_", "^_").toUpperCase();

        // Blank sort or direction values are passed through unchanged; only non-blank ones are
        // uppercased.
        if (StringUtils.isNotBlank(sort)) {
            sort = sort.toUpperCase();
        }
        if (StringUtils.isNotBlank(dir)) {
            dir = dir.toUpperCase();
        }

        return this.getMapper()
                .getLiteReservedDeviceListToExport(stateWaiting, stateFinished,
                        deviceModelNameColumn, srcName, sort, dir);
    }

    /**
     * @param condition
     *            must include "condition"
     */
    public PagedListInfo getLiteSoftwareList(int startPos, int pageSize,
            Map condition) throws SQLException {

        List<Software> result = null;
        int totCnt = 0;
        // The condition map must hold a SelectCondition under "condition". This variant escapes
        // underscores in the search text but keeps its case, unlike the export variant below.
        SelectCondition condObj = (SelectCondition) condition.get("condition");

        String sort = condObj.getSort_name();
        String dir = condObj.getOrder_dir();
        String videowallModelName = "VideoWall Console";
        String productType = "L";
        String softwareNameColumn = "SOFTWARE_NAME";

        String srcName = null;
        if (condObj.getSrc_name() != null
                && !condObj.getSrc_name().equals(""))
            srcName = condObj.getSrc_name().replaceAll("_", "^_");

        if (StringUtils.isNotBlank(sort)) {
            sort = sort.toUpperCase();
        }
        if (StringUtils.isNotBlank(dir)) {
            dir = dir.toUpperCase();
        }

        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("videowallModelName", videowallModelName);
        map.put("productType", productType);
        map.put("softwareNameColumn", softwareNameColumn);
        map.put("srcName", srcName);
        map.put("sort", sort);
        map.put("dir", dir);
        map.put("pageSize", pageSize);
        // The mapper receives startPos minus one, so a caller passing 1 with pageSize 20 sends
        // startPos 0 and pageSize 20.
        map.put("startPos", startPos-1);

        // The same parameter map feeds both the page query and the count query, so the total uses
        // the same filters as the rows.
        result = this.getMapper()
                .getLiteSoftwareList(map);

        totCnt = this.getMapper().getLiteSoftwareListCount(map);

        return new PagedListInfo<Software>(result, totCnt);
    }

    public List<Software> getLiteSoftwareListToExport(Map map)
            throws SQLException {

        // Same filters as getLiteSoftwareList with no paging keys, and here the search text is
        // also uppercased.
        SelectCondition condition = (SelectCondition) map.get("condition");

        String sort = condition.getSort_name();
        String dir = condition.getOrder_dir();
        String videowallModelName = "VideoWall Console";
        String productType = "L";
        String softwareNameColumn = "SOFTWARE_NAME";

        String srcName = null;
        if (condition.getSrc_name() != null
                && !condition.getSrc_name().equals(""))
            srcName = condition.getSrc_name().replaceAll("_", "^_").toUpperCase();

        if (StringUtils.isNotBlank(sort)) {
            sort = sort.toUpperCase();
        }
        if (StringUtils.isNotBlank(dir)) {
            dir = dir.toUpperCase();
        }

        HashMap<Object, Object> mapQuery = new HashMap<Object, Object>();

        mapQuery.put("videowallModelName", videowallModelName);
        mapQuery.put("productType", productType);
        mapQuery.put("softwareNameColumn", softwareNameColumn);
        mapQuery.put("srcName", srcName);
        mapQuery.put("sort", sort);
        mapQuery.put("dir", dir);

        return this.getMapper()
                .getLiteSoftwareListToExport(mapQuery);
    }

    public PagedListInfo getLiteSoftwareReservationList(int startPos,
            int pageSize, Map condition) throws SQLException {

        // Paged reservation list with the same query map for rows and count. The search text is
        // escaped and uppercased, and the mapper receives startPos minus one.
        List<SoftwareReservation> result = null;

        int totCnt = 0;
        SelectCondition condObj = (SelectCondition) condition.get("condition");

        String sort = condObj.getSort_name();
        String dir = condObj.getOrder_dir();
        String stateFinished = "Finished";
        String stateWaiting = "Waiting";
        String srcName = null;
        String softwareNameColumn = "SOFTWARE_NAME";
        if (condObj.getSrc_name() != null
                && !condObj.getSrc_name().equals(""))
            srcName = condObj.getSrc_name().replaceAll("_", "^_").toUpperCase();

        if (StringUtils.isNotBlank(sort)) {
            sort = sort.toUpperCase();
        }
        if (StringUtils.isNotBlank(dir)) {
            dir = dir.toUpperCase();
        }

        HashMap<Object, Object> mapQuery = new HashMap<Object, Object>();
        mapQuery.put("stateFinished", stateFinished);
        mapQuery.put("stateWaiting", stateWaiting);
        mapQuery.put("softwareNameColumn", softwareNameColumn);
        mapQuery.put("srcName", srcName);
        mapQuery.put("sort", sort);
        mapQuery.put("dir", dir);
        mapQuery.put("pageSize", pageSize);
        mapQuery.put("startPos", startPos-1);

        result = this.getMapper()
                .getLiteSoftwareReservationList(mapQuery);
        totCnt = this.getMapper().getLiteSoftwareReservationListCount(mapQuery);

        return new PagedListInfo<SoftwareReservation>(result, totCnt);
    }

    public String getReservationIdByRSVId(Long software_reservation_id,
            String device_id) throws SQLException {
        // Returns null when the mapper finds no row. Otherwise it returns the value under the
        // lowercase key "reservation_id", cast to String.
        String rtn = null;

        Map result = this.getMapper().getReservationIdByRSVId(
                software_reservation_id, device_id);

        if (result != null) {
            rtn = (String) result.get("reservation_id");
        }
        return rtn;
    }

    public SoftwareReservation getReservationInfo(Long software_rsv_id)
            throws SQLException {

        return this.getMapper().getReservationInfo(software_rsv_id);
    }

    /**
     * @param condition must include "software_rsv_id"
     */
    public PagedListInfo getReservedDeviceList(int startPos, int pageSize,
            Map condition, Boolean premium_device) throws SQLException {

        // Unlike the other paged lists, the search text is passed raw, neither escaped nor
        // uppercased. The reservation id must be stored in the map as a Long under
        // "software_rsv_id".
        List<SoftwareReservation> result = null;

        int totCnt = 0;
        SelectCondition condObj = (SelectCondition) condition.get("condition");
        String sort = condObj.getSort_name();
        String dir = condObj.getOrder_dir();


        String src_name = condObj.getSrc_name();
        if (StringUtils.isNotBlank(sort)) {
            sort = sort.toUpperCase();
        }
        if (StringUtils.isNotBlank(dir)) {
            dir = dir.toUpperCase();
        }
       
        Long software_rsv_id = (Long) condition.get("software_rsv_id");

        result = this.getMapper().getReservedDeviceList(premium_device,
                     software_rsv_id,
                     src_name,
                     sort,
                     dir,
                     startPos-1,
                     pageSize);
        // The count uses the same flag, reservation id and search text as the page query, but no
        // sort or paging values.
        totCnt = this.getMapper().getReservedDeviceListCount(premium_device,
                software_rsv_id, src_name);

        return new PagedListInfo<SoftwareReservation>(result, totCnt);
    }
    
    /**
     * Software history of one device.
     * 
     * @param condition must include "condition" with the device id
     */
    public PagedListInfo getDeviceSoftwareHistory(int startPos, int pageSize,
                                                  Map condition, 
                                                  Boolean premium_device) 
    throws SQLException, ConfigException { 
        // The device id comes from the SelectCondition. Sort and direction are passed in their
        // original case, and the mapper receives startPos minus one.
        List<SoftwareReservation> result = null;

        int totCnt = 0;
        SelectCondition condObj = (SelectCondition) condition.get("condition");
        String sort = condObj.getSort_name();
        String dir = condObj.getOrder_dir();
        String device_id = condObj.getDevice_id();
        
        result = this.getMapper().getDeviceSoftwareHistory
                    (premium_device,
                     device_id,    
                     sort, 
                     dir,
                     startPos - 1, 
                     pageSize);
        
        totCnt = this.getMapper().getDeviceSoftwareHistoryCount
                (premium_device, device_id);
        
        return new PagedListInfo<SoftwareReservation>(result, 
                                                      totCnt);
    }
    
    
    public List<SoftwareReservation> getReservedDeviceListToExport(Map map)
            throws SQLException {

        // Export without paging. The search text is escaped but not uppercased, and the
        // condition's type is passed as a filter.
        String stateWaiting = "Waiting";
        String stateFinished = "Finished";
        SelectCondition condition = (SelectCondition) map.get("condition");
        String sort = condition.getSort_name();
        String dir = condition.getOrder_dir();
        String type = condition.getType();
        String srcName = null;

        if (condition.getSrc_name() != null
                && !condition.getSrc_name().equals("")) {
            srcName = condition.getSrc_name().replaceAll("_", "^_");
        }
        if (StringUtils.isNotBlank(sort)) {
            sort = sort.toUpperCase();
        }
        if (StringUtils.isNotBlank(dir)) {
            dir = dir.toUpperCase();
        }

        String deviceModelNameColumn = "DEVICE_MODEL_NAME";

        return this.getMapper()
                .getReservedDeviceListToExport(stateWaiting, stateFinished,
                        deviceModelNameColumn, srcName, sort, dir, type);
    }

    public List<SoftwareReservation> getReservedDeviceList(Map condition)
            throws SQLException {

        // Unpaged reservation list. It calls the same mapper query as the paged version with null
        // states and null paging values, limited by the current user's organizations.
        List<SoftwareReservation> result = null;

        SelectCondition condObj = (SelectCondition) condition.get("condition");

        String sort = condObj.getSort_name();
        String dir = condObj.getOrder_dir();

        String softwareNameColumn = "SOFTWARE_NAME";

        String srcName = null;
        String softwareType = condObj.getType();

        if (condObj.getSrc_name() != null
                && !condObj.getSrc_name().equals(""))
            srcName = condObj.getSrc_name().replaceAll("_", "^_").toUpperCase();

        if (StringUtils.isNotBlank(sort)) {
            sort = sort.toUpperCase();
        }
        if (StringUtils.isNotBlank(dir)) {
            dir = dir.toUpperCase();
        }
 
        // Needs a current user in the security context. A user with isMu() set, or one with a
        // non-zero group whose organization lookup returns null, is limited to their own
        // organization. Otherwise a group 0 user gets an empty list, and anyone else keeps the
        // list returned by getOrgByOrgManagerUserId.
        User user = SecurityUtils.getUserContainer().getUser();
        List<String>  organization = DeviceUtils.getOrgByOrgManagerUserId(user.getGroup_id(),user.getUser_id());
        if((organization == null && user.getGroup_id()!=0 ) || user.isMu()){
        	organization =  new ArrayList<String>();
        	organization.add(user.getOrganization());
        }else if(user.getGroup_id()==0){
        	organization = new ArrayList<String>();
        }
        
        result = this.getMapper()
                .getSoftwareReservationList(
                        null,
                        null,
                        softwareNameColumn,
                        srcName,
                        softwareType,
                        sort,
                        dir,
                		null,
                        null,
                        organization, user.getUser_id());

        return result;
    }

    /**
     * Single-statement delegation returning the mapper's rows unchanged.
     */
    public List<Map<String, String>> getRsvGroupName(
            Long software_reservation_id) throws SQLException {
        return this.getMapper()
                .getRsvGroupName(software_reservation_id);
    }

    /**
     * Single-statement delegation returning the mapper's rows unchanged.
     */
    public List<SoftwareReservation> getRsvMapListBySwRsvId(Long software_reservation_id) throws SQLException {
        return this.getMapper()
                .getRsvMapListBySwRsvId(software_reservation_id);
    }

    public Software getSoftware(Long software_id) throws SQLException {
        // Returns whatever the mapper yields for this id, without any check of its own.
        return this.getMapper().getSoftware(software_id);
    }

    public PagedListInfo getSoftwareList(int startPos, int pageSize,
            Map condition) throws SQLException {

        List<Software> result = null;

        int totCnt = 0;
        // Paged package list with product type "P" and the aliased column "SW.SOFTWARE_NAME". The
        // condition's type is passed as softwareType, and one query map feeds both the rows and
        // the count.
        SelectCondition condObj = (SelectCondition) condition.get("condition");

        String sort = condObj.getSort_name();
        String dir = condObj.getOrder_dir();
        String videowallModelName = "VideoWall Console";
        String productType = "P";
        String softwareNameColumn = "SW.SOFTWARE_NAME";

        String srcName = null;
        if (condObj.getSrc_name() != null
                && !condObj.getSrc_name().equals(""))
            srcName = condObj.getSrc_name().replaceAll("_", "^_").toUpperCase();

        if (StringUtils.isNotBlank(sort)) {
            sort = sort.toUpperCase();
        }
        if (StringUtils.isNotBlank(dir)) {
            dir = dir.toUpperCase();
        }

        HashMap queryMap = new HashMap();
        queryMap.put("videowallModelName", videowallModelName);
        queryMap.put("srcName", srcName);
        queryMap.put("softwareType", condObj.getType());
        queryMap.put("softwareNameColumn", softwareNameColumn);
        queryMap.put("productType", productType);
        queryMap.put("sort", sort);
        queryMap.put("dir", dir);
        queryMap.put("startPos", startPos-1);
        queryMap.put("pageSize", pageSize);

        result = this.getMapper()
                .getSoftwareList(queryMap);

        totCnt = this.getMapper().getSoftwareListCount(queryMap);

        return new PagedListInfo<Software>(result, totCnt);
    }
    
    /**
     * @param map must include "condition", "premium_device" and "software_rsv_id"
     */
    public List<SoftwareReservation> getSoftwareHistoryListToExport(Map map)
            throws SQLException, ConfigException {
        
        // The map needs "condition", a Boolean under "premium_device" and a Long under
        // "software_rsv_id". A missing premium flag throws NullPointerException when it is
        // unboxed. Sort, direction, status and search text are passed without any conversion.
        SelectCondition condObj = (SelectCondition) map.get("condition");
        boolean premium_device  = (Boolean)map.get("premium_device");
        
        String sort = condObj.getSort_name();
        String dir = condObj.getOrder_dir();
        String status = condObj.getStatus_view_mode();
        String src_name = condObj.getSrc_name();
       
        Long   software_rsv_id = (Long) map.get("software_rsv_id");

        HashMap queryMap = new HashMap();
        queryMap.put("sort", sort);
        queryMap.put("dir", dir);
        queryMap.put("status", status);
        queryMap.put("src_name", src_name);
        queryMap.put("premium_device", premium_device);
        queryMap.put("software_rsv_id", software_rsv_id);
        
        return this.getMapper()
                .getSoftwareHistoryListToExport(queryMap);
     
    }
    
    public List<SoftwareReservation> getSoftwareLiteHistoryListToExport(Map map)
            throws SQLException, ConfigException {
        
        // Same export as the premium variant without the premium flag. Values are passed raw and
        // the reservation id must be a Long.
        SelectCondition condObj = (SelectCondition) map.get("condition");
        String sort = condObj.getSort_name();
        String dir = condObj.getOrder_dir();
        String status = condObj.getStatus_view_mode();
        String src_name = condObj.getSrc_name();
       
        Long   software_rsv_id = (Long) map.get("software_rsv_id");
        
        HashMap queryMap = new HashMap();
        queryMap.put("sort", sort);
        queryMap.put("dir", dir);
        queryMap.put("status", status);
        queryMap.put("src_name", src_name);
        queryMap.put("software_rsv_id", software_rsv_id);
        
        return this.getMapper()
                .getSoftwareLiteHistoryListToExport(queryMap);
     
    }
    
    
    public List<Software> getSoftwareListToExport(Map map) throws SQLException {

        List<Software> result = null;
        // Reuses the paged getSoftwareList mapper query with the same filters but no startPos or
        // pageSize in the map.
        SelectCondition condition = (SelectCondition) map.get("condition");
        String sort = condition.getSort_name();
        String dir = condition.getOrder_dir();
        String type = condition.getType();
        String videowallModelName = "VideoWall Console";
        String productType = "P";
        String softwareNameColumn = "SW.SOFTWARE_NAME";

        String srcName = null;
        if (condition.getSrc_name() != null
                && !condition.getSrc_name().equals(""))
            srcName = condition.getSrc_name().replaceAll("_", "^_").toUpperCase();

        if (StringUtils.isNotBlank(sort)) {
            sort = sort.toUpperCase();
        }
        if (StringUtils.isNotBlank(dir)) {
            dir = dir.toUpperCase();
        }

        HashMap queryMap = new HashMap();

        queryMap.put("videowallModelName", videowallModelName);
        queryMap.put("srcName", srcName);
        queryMap.put("softwareNameColumn", softwareNameColumn);
        queryMap.put("productType", productType);
        queryMap.put("sort", sort);
        queryMap.put("dir", dir);
        queryMap.put("softwareType", type);

        result = this.getMapper()
                .getSoftwareList(queryMap);

        return result;
    }

    public List<Map> getSoftwareModelApplyList(String software_id)
            throws SQLException {
        // The id arrives as a String and is parsed with Long.valueOf, so non-numeric text throws
        // NumberFormatException before any query runs.
        return this.getMapper()
                .getSoftwareModelApplyList(Long.valueOf(software_id));
    }

    public PagedListInfo getSoftwareReservationList(int startPos, int pageSize,
    										Map condition)
            throws SQLException {

        List<SoftwareReservation> result = null;


        int totCnt = 0;
        // Paged reservation list with waiting and finished states, escaped and uppercased search
        // text, and the software type filter.
        SelectCondition condObj = (SelectCondition) condition.get("condition");

        String sort = condObj.getSort_name();
        String dir = condObj.getOrder_dir();

        String stateWaiting = "Waiting";
        String stateFinished = "Finished";
        String softwareNameColumn = "SOFTWARE_NAME";

        String srcName = null;
        String softwareType = condObj.getType();

        if (condObj.getSrc_name() != null
                && !condObj.getSrc_name().equals(""))
            srcName = condObj.getSrc_name().replaceAll("_", "^_").toUpperCase();

        if (StringUtils.isNotBlank(sort)) {
            sort = sort.toUpperCase();
        }
        if (StringUtils.isNotBlank(dir)) {
            dir = dir.toUpperCase();
        }
        // Organization scope follows the same rules as the unpaged list: own organization for
        // isMu() users or for a non-zero group with no lookup result, empty for group 0, otherwise
        // the looked-up list.
        User user = SecurityUtils.getUserContainer().getUser();
        List<String>  organization = DeviceUtils.getOrgByOrgManagerUserId(user.getGroup_id(),user.getUser_id());
        if((organization == null && user.getGroup_id()!=0 ) || user.isMu()){
        	organization =  new ArrayList<String>();
        	organization.add(user.getOrganization());
        }else if(user.getGroup_id()==0){
        	organization = new ArrayList<String>();
        }
        result = this.getMapper()
                                                                 .getSoftwareReservationList(
                                                                         stateWaiting,
                                                                         stateFinished,
                                                                         softwareNameColumn,
                                                                         srcName,
                                                                         softwareType,
                                                                         sort,
                                                                         dir,
                                                                         startPos-1,
                                                                         pageSize,
                                                                         organization, user.getUser_id());

        // The count gets the same filters and scope as the page query, without sort or paging, so
        // totals match the rows.
        totCnt = this.getMapper()
                .getSoftwareReservationListCount(
                        stateWaiting,
                        stateFinished,
                        softwareNameColumn,
                        srcName,
                        softwareType, organization, user.getUser_id());

        return new PagedListInfo<SoftwareReservation>(result, totCnt);
    }

    /**
     * @deprecated
     */
    @Deprecated
    public List<Map> getSoftwareTypeList() throws SQLException {
        // Always throws, so a caller never gets a list from this method.
        throw new SQLException("Table SOFTWARE_TYPE does not exist");
    }

    public List<Map<String, String>> getSoftwareVerListById(String software_id) throws SQLException {
        // The id is parsed with Long.parseLong; non-numeric text throws NumberFormatException.
        return this.getMapper()
                .getSoftwareVerListById(Long.parseLong(software_id));
    }

    public Software getUpdateSoftware(String device_model_name,
            String before_ver) throws SQLException {
        // Passes the model name as given, without the getOrigDeviceModelName conversion the write
        // methods apply.
        return this.getMapper().getUpdateSoftware(device_model_name, before_ver);
    }

    public Software selAutoUpdateSoftwareVersion(String device_model_name) throws SQLException {
        // Passes the model name as given to the mapper.
        return this.getMapper().selAutoUpdateSoftwareVersion(device_model_name);

    }

    public int updateInfoSoftware(Software software) throws SQLException {
        // Single-statement update on getMapper(), outside the transaction that setDeviceSoftware
        // opens; it returns the mapper's updated row count.
        return this.getMapper().updateInfoSoftware(software);
    }

    /*
     * Update software info, its model map and applied versions
     */
    public boolean setDeviceSoftware(Software software) throws SQLException {

        // Updates the software row, its model map, the auto-update reset and the version maps in
        // one session. An update count of 0 means no row was changed, so result stays false and
        // the transaction is rolled back.
        boolean result = false;
        int cnt = 0;

        SqlSession conn = openNewSession(false);

        try {
            if (conn == null)
                throw new SQLException();

            SoftwareDaoMapper mapper = conn
                    .getMapper(SoftwareDaoMapper.class);

            cnt = mapper.updateInfoSoftware(software);
            
            if (cnt > 0) {
                result = true;
                
                // The model map update uses the converted model name. The auto-update reset is
                // given the raw name and converts it itself, while the version-map calls below use
                // the raw name.
                String device_model_name = StrUtils.getOrigDeviceModelName(
                        software.getDevice_model_name());
                Boolean is_auto_update = software.getIs_auto_update();
                Long software_id = software.getSoftware_id();
                mapper.updateDeviceModelSoftwareMap(
                        device_model_name,
                        is_auto_update, software_id);
                if (software.getIs_auto_update() != null && software.getIs_auto_update())
                    setSoftwareAutoUpdateN(software.getSoftware_type(), software.getDevice_model_name(), software_id, conn);

                // All version maps of this id are removed first, so applied_ver replaces the
                // previous set completely. A null array leaves the software with no version
                // mappings after the commit.
                mapper.deleteSoftwareVersionMap(software_id);
                String[] versions = software.getApplied_ver();

                if (versions != null) {
                    for (int i = 0; i < versions.length; i++) {
                        mapper.deleteBeforeSoftwareVersion(
                                versions[i].trim(),
                                software.getDevice_model_name());
                        // A failed mapping stops the loop, and the rollback also undoes the info
                        // update and the map deletion above.
                        if (!mapper.setSoftwareVersionMap(software_id,
                                versions[i].trim(),
                                software.getDevice_model_name())) {
                            result = false;
                            break;
                        }
                    }
                }
            } else {
                result = false;
            }

            if (result) {
                if(conn != null) {conn.commit();}
            } else {
                if(conn != null) {conn.rollback();}
            }
        } catch (SQLException e) {
            // On a database error, roll back when a session exists and rethrow. When the session
            // never opened, only a debug trace is written.
            if(conn == null) {
                logger.debug("SqlSession is null !");
            }else {
                conn.rollback();
            }
            throw e;
        }
        finally {
            try {
                if(conn != null) conn.close();
            } catch(Exception e) {
            	logger.error("",e);
            }
        }

        return result;
    }

    public boolean setDownloadStatus(Long software_reservation_id,
            String device_id, String download_status)
            throws SQLException {
        // Note the argument order: the mapper takes the status first, then the reservation id and
        // device id.
        return this.getMapper().setDownloadStatus(download_status,
                software_reservation_id,device_id);
    }

    private boolean setModelApplySoftWare(Software software,
            String type) throws SQLException {
        // Uses getMapper() rather than a caller's session, so this insert is not part of any
        // transaction opened in this class.
        return setModelApplySoftWare(software, type, this.getMapper());
    }

    private boolean setModelApplySoftWare(Software software,
            String type, SqlSession conn) throws SQLException {
        // Takes the mapper from the caller's session so the insert commits or rolls back with the
        // caller's other steps.
        SoftwareDaoMapper mapper = conn
                .getMapper(SoftwareDaoMapper.class);

        return setModelApplySoftWare(software, type, mapper);
    }
    
    private boolean setModelApplySoftWare(Software software,
            String type,SoftwareDaoMapper mapper) throws SQLException {
        // Null or any type other than P, L, V or U becomes "P". For example, "X" is treated as
        // "P".
        if (type == null) {
            type = "P";
        }
        if (!(type.equals("P")
                || type.equals("L")
                || type.equals("V")
                || type.equals("U"))) {
            type = "P";
        }
        String deviceType = null;
        
        // Exceptional handling of IPLAYER
        String deviceModelName = "";
        // equals is called on the device type, so a null device type throws NullPointerException.
        // An "iPLAYER" package is always mapped under the model name "Default", whatever model it
        // carries.
        if (software.getDevice_type().equals("iPLAYER")) {
            deviceModelName = "Default";
        } else {
            deviceModelName = software.getDevice_model_name();
        }

        // Only type "P" sends the package's device type to the mapper; L, V and U send null.
        if (type.equals("P")) {
            deviceType = software.getDevice_type();
        } else {
            deviceType = null;
        }
        String origDeviceModelName = StrUtils.getOrigDeviceModelName(
                deviceModelName);
        Long software_id = software.getSoftware_id();

        Boolean is_auto_update = software.getIs_auto_update();

        return mapper.setModelApplySoftWare(software_id,
                origDeviceModelName, is_auto_update, deviceType, type);
    }

    public boolean setModelApplyUpdateSoftWare(Software software)
            throws SQLException {
        // Updates the existing model map row for this id and converted model name through
        // getMapper(), outside any session opened here.
        Long software_id = software.getSoftware_id();
        String origDeviceModelName = StrUtils.getOrigDeviceModelName(
                software.getDevice_model_name());
        return this.getMapper().setModelApplyUpdateSoftWare(software_id,
                origDeviceModelName);
    }

    public boolean setReservationDateToNow(Long software_rsv_id, Date reserveDate, long type)
            throws SQLException {
        // Single-statement delegation; the reservation date and type are passed unchanged.
        return this.getMapper().setReservationDateToNow(
                software_rsv_id, reserveDate, type);
    }

    public boolean setReservationInfo(SoftwareReservation reservation)
            throws SQLException {
        // Single-statement delegation returning the mapper's boolean.
        return this.getMapper().setReservationInfo(reservation);
    }

    public boolean setSoftware(Software software,
            String device_model_name) throws SQLException {

        // Works like setDeviceSoftware but is driven by updateSoftwareInfo's boolean. The
        // auto-update reset and the version maps use the device_model_name argument, while the
        // model map update uses the package's own converted model name.
        boolean result = false;

        SqlSession conn = openNewSession(false);

        try {
            SoftwareDaoMapper mapper = conn
                    .getMapper(SoftwareDaoMapper.class);
            // A false return skips all map changes and leads to a rollback.
            if (!mapper.updateSoftwareInfo(software)) {
                result = false;
            } else {
                result = true;

                DeviceModelSoftwareMap device_model_software_map =
                        new DeviceModelSoftwareMap();
                device_model_software_map.setSoftware_id(software.
                        getSoftware_id());
                device_model_software_map.setDevice_model_name(
                        device_model_name);
                device_model_software_map.setIs_auto_update(software.
                        getIs_auto_update());

                String device_model_name2 =
                        StrUtils.getOrigDeviceModelName(software.
                        getDevice_model_name());
                Boolean is_auto_update = software.getIs_auto_update();
                Long software_id = software.getSoftware_id();
                mapper.updateDeviceModelSoftwareMap(
                        device_model_name2,
                        is_auto_update, software_id);
                if (software.getIs_auto_update() != null && software.getIs_auto_update())
                    setSoftwareAutoUpdateN(software.getSoftware_type(), device_model_name, software.getSoftware_id(), conn);
                
                // Existing version maps are cleared so the applied versions replace them. The
                // clearing is undone if any later mapping fails.
                mapper.deleteSoftwareVersionMap(software_id);
	                    
	                   String[] versions = software.getApplied_ver();

	                    if (versions != null) {
	                        for (int i = 0; i < versions.length; i++) {
	                            mapper.deleteBeforeSoftwareVersion(
	                                    versions[i].trim(),
	                                    device_model_name);
	
	                            if (!mapper.setSoftwareVersionMap(software_id,
	                                                              versions[i].trim(),
	                                                              device_model_name)) {
	                                result = false;
	                                break;
	                            }
	                        }
	                    }
            }

            // The session is used without a null check in this method. Commit happens only when
            // the update and every version mapping succeed.
            if (result)
                conn.commit();
            else
                conn.rollback();
        } catch (SQLException e) {
            conn.rollback();
            throw e;
        } finally {
            conn.close();
        }

        return result;
    }

    public void setSoftwareAutoUpdateN(String software_type,
            String device_model_name,
            Long software_id) throws SQLException {

        // Same reset as the session overload, but through getMapper(), so it is not part of the
        // transactions opened in this class.
        String origDeviceModelName = StrUtils.getOrigDeviceModelName(device_model_name);
        this.getMapper().setSoftwareAutoUpdateN(software_type, origDeviceModelName,
                software_id);
    }

    public String getUpgradeDeviceReservationId(String deviceId, int version)
            throws SQLException {
        // Looks up the device's reservation using the download_finished and upgrade_fail states
        // together with the reported version.
        String stateDownloadFinished = "download_finished";
        String stateUpgradeFail = "upgrade_fail";
        return this.getMapper().getUpgradeDeviceReservationId(deviceId, stateDownloadFinished, stateUpgradeFail, version);
    }

    public Boolean setUpgradeDeviceStatus(String deviceId, String application_version, String reservation_id) throws SQLException {
    	// The status starts as "upgrade_fail" on every path and changes to "upgrade_success" only
    	// when the version the device reports matches the version deployed for this reservation.
    	String download_status = null;
    	
    	// If the given reservation id already has history, the upgrade is treated as failed.
        int cntTime = this.getMapper().countReservationHistoryById(reservation_id);
        
        // When the reservation already has history, the device's version is never compared.
        if(cntTime>0){
			download_status = "upgrade_fail";
        }else{
        	download_status = "upgrade_fail";
            	// A null deployed version leaves the status at "upgrade_fail". A null
            	// application_version throws NullPointerException once a deployed version exists.
            	String software_version = this.getMapper().getSoftwareVersion(deviceId, reservation_id);
                if(software_version != null){
                    logger.info("Deploy software firmware : "+software_version+" bootstrap software firmware : "+application_version);
                	String[] software_version_arr = null;
                	// the device may report several versions separated by ';'
                	if(application_version.indexOf(';') > -1){
                		// A list separated by ';' succeeds if any entry equals the deployed
                		// version exactly. For deployed "B7", the report "A2;B7" succeeds and "A2;
                		// B7" fails, because entries are not trimmed.
                		software_version_arr = application_version.split(";");
                		for(int i=0;i<software_version_arr.length;i++){
                            if(software_version_arr[i].equals(software_version)){
                            	download_status = "upgrade_success";
                            	logger.info("\n******************* upgrade_success - deviceId = " + deviceId + ", application_version = " + application_version +"*******************\n");
                            	break;
                            }
                		}
                	}else if(application_version.equals(software_version)){
                    	// A single reported version must equal the deployed version exactly, case
                    	// included.
                    	download_status = "upgrade_success";
                    	logger.info("\n******************* upgrade_success - deviceId = " + deviceId + ", application_version = " + application_version +"*******************\n");
                	}else{
                		download_status = "upgrade_fail";
                		logger.info("\n******************* upgrade_fail - deviceId = " + deviceId + ", application_version = " + application_version +"*******************\n");
                	}
                }
        }

        // The row update's boolean is the return value, so a successful comparison can still
        // return false if no map row is updated.
        if (this.getMapper().updateReservationSoftwareDeviceMap( download_status, reservation_id, deviceId)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean updateReservationSoftwareDeviceMap(String download_status, String reservation_id, String deviceId) throws SQLException {
        // Single-statement delegation; status first, then reservation id and device id.
        return this.getMapper().updateReservationSoftwareDeviceMap(download_status, reservation_id, deviceId);
    }
    
    public Boolean setUpdateDownloadStatus(String deviceId, String reservation_id, String downloadStatus)
            throws SQLException {
        // Uses the mapper variant named for the device-id condition and returns its boolean as a
        // Boolean.
        if (this.getMapper().updateReservationSoftwareDeviceMapWithDevIdCondition( downloadStatus, reservation_id, deviceId)) {
            return true;
        } else {
            return false;
        }
    }

    public int getCntDownloadStatus(Long software_rsv_id,
            String download_status) throws SQLException {
        // The reserved and stand_by state names are sent together with the requested status so the
        // mapper query can use them.
        String swReserved = "reserved";
        String stateStandBy = "stand_by";
        return this.getMapper().getCntDownloadStatus(software_rsv_id,
                download_status,
                swReserved,
                stateStandBy);
    }
    
    public Boolean executeUpgradeStatusCheck() throws SQLException {
    	// Passes the two state names and the UPDATE_DEVICE_SOFTWARE_PUSH value to the mapper and
    	// returns its Boolean unchanged.
    	String stateUpgradeFail = "upgrade_fail";
    	String stateDownloadFinished = "download_finished";
    	String updateDeviceSoftwarePush = "UPDATE_DEVICE_SOFTWARE_PUSH";

    	return this.getMapper().executeUpgradeStatusCheck(stateUpgradeFail,stateDownloadFinished,updateDeviceSoftwarePush);
    }
    
    public List<SoftwareReservation> countFirmwareCheck() throws SQLException{
    	// Single-statement delegation returning the mapper's rows.
    	return this.getMapper().countFirmwareCheck();
    }
    
    public boolean updateFirmwareFail() throws SQLException{    	
    	// Single-statement delegation returning the mapper's boolean.
    	return this.getMapper().updateFirmwareFail();
    }

    public boolean setEndTimeStatus(Long software_reservation_id,
    								String device_id) throws SQLException {

        // Single-statement delegation returning the mapper's boolean.
        return this.getMapper().setEndTimeStatus(software_reservation_id, device_id);
    }

    public String getPathFromSoftwareId(Long software_id) {
    	// Errors are logged and turned into null, so callers cannot tell a failed lookup from a
    	// missing path.
    	try {
			return this.getMapper().getPathFromSoftwareId(software_id);
		} catch (SQLException e) {
			logger.error("",e);
			return null;
		}
    }
    
    /**
     *  Report progress status from the device
     * @param progress progress string
     */
	public boolean setProgressStatus(Long software_reservation_id,
			String device_id, String progress) throws SQLException {
		 // Stores the progress text given by the caller for this reservation and device.
		 return this.getMapper().setProgressStatus(software_reservation_id,
				                                    device_id, 
				                                    progress);
	}

	public String getFilePathFromRsvId(Long software_rsv_id) throws SQLException {
		// Single-statement delegation returning the mapper's path.
		return this.getMapper().getFilePathFromRsvId(software_rsv_id);
	}

	public boolean setFailStatus(Long software_reservation_id, String device_id, String status) throws SQLException {
		// The status string is passed as given, with no check against the state names used
		// elsewhere in this class.
		return this.getMapper().setFailStatus(software_reservation_id, device_id, status);
	}

	public String getUpgradeLiteDeviceReservationId(String deviceId)
			throws SQLException {
        // Same state pair as getUpgradeDeviceReservationId, but with no version argument.
        String stateDownloadFinished = "download_finished";
        String stateUpgradeFail = "upgrade_fail";
        return this.getMapper().getUpgradeLiteDeviceReservationId(deviceId, stateDownloadFinished, stateUpgradeFail);
	}

	public List<SoftwareReservation> getSoftwareReservationList() throws SQLException {
		// Delegates to getReservedFirmwareList, not to the paged reservation query that shares
		// this method's name.
		return this.getMapper().getReservedFirmwareList();
	}

	public int deleteRervationSoftwareDeviceList(Long softwareRsvId) {
		// Returns the mapper's affected-row count.
		return this.getMapper().deleteRervationSoftwareDeviceList(softwareRsvId);
	}

	public int updateReservationTypeBySwRsvId(Long softwareRsvId, Long type){
		// Returns the mapper's affected-row count; the type is passed as given.
		return this.getMapper().updateReservationTypeBySwRsvId(softwareRsvId,type);
	}

	public int checkDeploiedSoftware(Long softwareRsvId) {
		// Returns the mapper's count for this reservation.
		return this.getMapper().checkDeploiedSoftware(softwareRsvId);
	}

	public boolean setSoftwareDeployStatus(SoftwareReservation reservation)
			throws SQLException {
		// Single-statement delegation returning the mapper's boolean.
		return this.getMapper().setSoftwareDeployStatus(reservation);
	}

	public List<Device> getFailedDeviceListToDeploy(Long softwareRsvId)
			throws SQLException {
		// Single-statement delegation returning the mapper's device list.
		return this.getMapper().getFailedDeviceListToDeploy(softwareRsvId);
	}
    
	public Map<String, Integer> getSoftwareDeployStatus(
			Map<String, Object> condition) throws SQLException {
		
		// Writes the state names into the caller's map itself, so the caller's map keeps these
		// keys after the call.
		condition.put("STATE_UPGRADE_SUCCESS", "upgrade_success");
		condition.put("STATE_UPGRADE_FAIL", "upgrade_fail");
		condition.put("STATE_DOWNLOADING", "downloading");
		condition.put("STATE_DOWNLOAD_FINISHED", "download_finished");
		condition.put("STATE_STAND_BY", "stand_by");
		condition.put("STATE_EXCLUDED", "excluded");
		
		// An organization equal to "ROOT", in any case, is removed so the mapper gets no
		// organization key. A non-String value here throws ClassCastException.
		if("ROOT".equalsIgnoreCase((String)condition.get("organization"))) condition.remove("organization");
		return this.getMapper().getSoftwareDeployStatus(condition);
	}
	
    public PagedListInfo getReservedDeviceListByOrganization(int startPos, int pageSize,
            Map condition, Boolean premium_device) throws SQLException {

        List<SoftwareReservation> result = null;

        int totCnt = 0;
        // Search text is passed raw. The reservation id must be stored as a Long under
        // "software_rsv_id".
        SelectCondition condObj = (SelectCondition) condition.get("condition");
        String sort = condObj.getSort_name();
        String dir = condObj.getOrder_dir();
        String src_name = condObj.getSrc_name();
        if (StringUtils.isNotBlank(sort)) {
            sort = sort.toUpperCase();
        }
        if (StringUtils.isNotBlank(dir)) {
            dir = dir.toUpperCase();
        }
        
        Long software_rsv_id = (Long) condition.get("software_rsv_id");
        User user = SecurityUtils.getUserContainer().getUser();
        
        // Needs a current user. Group 0 sends null as the root group for both the rows and the
        // count; any other group sends the user's root group id.
        if(user.getGroup_id() == 0){
        	result = this.getMapper().getReservedDeviceListByOrganization(premium_device,
                    software_rsv_id,
                    src_name,
                    sort,
                    dir,
                    startPos-1,
                    pageSize, null);
        	totCnt = this.getMapper().getReservedDeviceListCountByOrganization(premium_device,
                software_rsv_id, src_name, null);	
        }else{
        	result = this.getMapper().getReservedDeviceListByOrganization(premium_device,
                    software_rsv_id,
                    src_name,
                    sort,
                    dir,
                    startPos-1,
                    pageSize, user.getRoot_group_id());
        	totCnt = this.getMapper().getReservedDeviceListCountByOrganization(premium_device,
                software_rsv_id, src_name, user.getRoot_group_id());	
        }
        
        return new PagedListInfo<SoftwareReservation>(result, totCnt);
    }
    
    public int getCntDownloadStatusByOrganization(Long software_rsv_id, String download_status) throws SQLException {
        String swReserved = "reserved";
        String stateStandBy = "stand_by";
        int count = 0;
        
        // Same group rule as the paged list: group 0 sends null, any other group sends the user's
        // root group id, together with the reserved and stand_by state names.
        User user = SecurityUtils.getUserContainer().getUser();
        if(user.getGroup_id() == 0){
        	count = this.getMapper().getCntDownloadStatusByOrganization(software_rsv_id, download_status, swReserved, stateStandBy, null);
        }else{
        	count = this.getMapper().getCntDownloadStatusByOrganization(software_rsv_id, download_status, swReserved, stateStandBy, user.getRoot_group_id());
        }
        return count;
    }

	public PagedListInfo getRegisteredSoftwareList(int startPos, int pageSize,
			Map condition) throws SQLException {
		List<Software> result = null;

        int totCnt = 0;
        // Same filters and paging rules as getSoftwareList, but sent to the mapper's
        // registered-list queries for both rows and count.
        SelectCondition condObj = (SelectCondition) condition.get("condition");

        String sort = condObj.getSort_name();
        String dir = condObj.getOrder_dir();
        String videowallModelName = "VideoWall Console";
        String productType = "P";
        String softwareNameColumn = "SW.SOFTWARE_NAME";
        
        String srcName = null;
        if (condObj.getSrc_name() != null	&& !condObj.getSrc_name().equals(""))
            srcName = condObj.getSrc_name().replaceAll("_", "^_").toUpperCase();

        if (StringUtils.isNotBlank(sort)) {
            sort = sort.toUpperCase();
        }
        if (StringUtils.isNotBlank(dir)) {
            dir = dir.toUpperCase();
        }

        HashMap queryMap = new HashMap();
        queryMap.put("videowallModelName", videowallModelName);
        queryMap.put("srcName", srcName);
        queryMap.put("softwareType", condObj.getType());
        queryMap.put("softwareNameColumn", softwareNameColumn);
        queryMap.put("productType", productType);
        queryMap.put("sort", sort);
        queryMap.put("dir", dir);
        queryMap.put("startPos", startPos-1);
        queryMap.put("pageSize", pageSize);

        result = this.getMapper().getRegisteredSoftwareList(queryMap);

        totCnt = this.getMapper().getRegisteredSoftwareListCount(queryMap);
        
        return new PagedListInfo<Software>(result, totCnt);
	}

	public List<Map> getDeviceCountByFirmwareVersion() throws SQLException{
		// Single-statement delegation returning the mapper's rows unchanged.
		return this.getMapper().getDeviceCountByFirmwareVersion();
	}
    
}
