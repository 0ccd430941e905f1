/*
 * Reads and writes job rows and their links to groups, video-wall consoles and devices through the
 * mapper, along with file metadata and per-device job results. Each multi-statement write opens
 * its own session with openNewSession(false) and takes its mapper from that session. It commits
 * only after every insert reports true, and rolls back on a false insert or an SQLException. The
 * finally block always closes the session. Single-statement reads and updates go through
 * getMapper() instead. Callers pass ids as strings, which are parsed to long where the mapper
 * needs a number.
 */
package com.samsung.magicinfo.framework.device.job.dao;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.job.entity.JobEntity;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class JobDAO extends SqlSessionBaseDao<JobDAOMapper> {

    public boolean addFileId(final String fileId, final String fileName, final long fileSize, final String hashCode) throws SQLException {
        boolean bRet = this.getMapper().addFileId(fileId, fileName, fileSize, hashCode);
        return bRet;
    }

    /**
     * Inserts the job row, then one link row per group id and one per device id, all in one
     * session. The mode picks the group-link statement: "LFD" and any unmatched mode parse the id
     * as long, while "VIDEOWALL" passes the string unchanged. Null or empty ids are skipped, so
     * {"", "12"} links only group 12. Returns false after a rollback if any insert reports false,
     * and true after the commit.
     */
    public boolean addJob(final JobEntity jInfo, final String[] gIds, final String[] dIds, final String mode) throws SQLException {
        boolean bRet = false;
        // A dedicated session is used so that the job row and its link rows are committed or
        // discarded together.
        SqlSession sess = this.openNewSession(false);
        JobDAOMapper jdm = sess.getMapper(JobDAOMapper.class);

        try {
            bRet = jdm.insertJobQuery(jInfo);
            if ( ! bRet ) {
                sess.rollback();
                return false;
            }

            if ( mode.equalsIgnoreCase("LFD") ) {
                for ( int i=0; i<gIds.length; i++ ) {
                    if ( gIds[i]!=null && !gIds[i].equals("") ) {
                        // A non-numeric group id throws NumberFormatException, which the
                        // SQLException handler does not catch. The explicit rollback is skipped,
                        // but finally still closes the session.
                        Long gId = new Long(gIds[i]).longValue();

                        bRet = jdm.insertGroupMapQueryLFD(jInfo.getJob_id(), gId);
                        if ( !bRet ) {
                            sess.rollback();
                            return false;
                        }
                    }
                }
            } else if ( mode.equalsIgnoreCase("VIDEOWALL") ) {
                for (int i=0; i<gIds.length; i++ ) {
                    if ( gIds[i]!=null && !gIds[i].equals("") ) {
                        bRet = jdm.insertGroupMapQueryVIDEOWALL(jInfo.getJob_id(), gIds[i]);

                        if ( !bRet ) {
                            sess.rollback();
                            return false;
                        }
                    }
                }
            } else {
                // Any mode other than LFD or VIDEOWALL (matched ignoring case) takes the UVENDING
                // group-link statement.
                for ( int i=0; i<gIds.length; i++ ) {
                    if ( gIds[i]!=null && !gIds[i].equals("") ) {
                        long jID = jInfo.getJob_id();
                        Long gId = new Long(gIds[i]).longValue();

                        bRet = jdm.insertGroupMapQueryUVENDING(jID, gId);
                        if ( !bRet ) {
                            sess.rollback();
                            return false;
                        }
                    }
                }
            }

            // Device links are added for every mode, after all group links.
            for ( int i=0; i<dIds.length; i++ ) {
                if ( dIds[i]!=null && !dIds[i].equals("") ) {
                    bRet = jdm.insertDeviceMapQuery(jInfo.getJob_id(), dIds[i]);
                    if ( !bRet ) {
                        sess.rollback();
                        return false;
                    }
                }
            }

            // The commit is reached only once every insert above has returned true.
            sess.commit();
        } catch ( SQLException e ) {
            sess.rollback();
            throw e;
        } finally {
            sess.close();
        }

        return true;
    }

    /**
     * Works like addJob without group links: the job row plus one device link per non-empty device
     * id, committed together or rolled back on the first false insert.
     */
    public boolean addPremiumJob(final JobEntity jInfo, final String[] dIds) throws SQLException {
        boolean bRet = false;

        SqlSession sess = this.openNewSession(false);
        try {
            JobDAOMapper jdm = sess.getMapper(JobDAOMapper.class);

            bRet = jdm.insertJobQuery(jInfo);
            if ( !bRet ) {
                sess.rollback();
                return false;
            }

            for ( int i=0; i<dIds.length; i++ ) {
                if ( dIds[i]!=null && !dIds[i].equals("") ) {
                    bRet = jdm.insertDeviceMapQuery(jInfo.getJob_id(), dIds[i]);
                    if ( !bRet ) {
                        sess.rollback();
                        return false;
                    }
                }
            }

            sess.commit();
        } catch ( SQLException e ) {
            sess.rollback();
            throw e;
        } finally {
            sess.close();
        }

        return true;
    }

    /**
     * Uses the lite insert statements for both the job row and the device links, with the same
     * skip, rollback and commit rules as addPremiumJob.
     */
    public boolean addLiteJob(final JobEntity jInfo, final String[] dIds) throws SQLException {
        boolean bRet = false;

        SqlSession sess = this.openNewSession(false);
        try {
            JobDAOMapper jdm = sess.getMapper(JobDAOMapper.class);

            bRet = jdm.insertLiteJobQuery(jInfo);
            if ( !bRet ) {
                sess.rollback();
                return false;
            }

            for ( int i=0; i<dIds.length; i++ ) {
                if ( dIds[i]!=null && !dIds[i].equals("") ) {

                    bRet = jdm.insertLiteDeviceMapQuery(jInfo.getJob_id(), dIds[i]);
                    if ( !bRet ) {
                        sess.rollback();
                        return false;
                    }
                }
            }

            sess.commit();
        } catch ( SQLException e ) {
            sess.rollback();
            throw e;
        } finally {
            sess.close();
        }

        return true;
    }

    /**
     * Removes the job row and its group, console and device links. When a hash is found, it also
     * removes the file record keyed by that hash. Everything happens in one commit. Returns true
     * on success; a failure surfaces as an SQLException after the rollback.
     */
    public boolean deleteJob(final String jobid) throws SQLException {
        SqlSession sess = this.openNewSession(false);
        try {
            JobDAOMapper jdm = sess.getMapper(JobDAOMapper.class);

            long jobid_l = Long.parseLong(jobid);
            // The hash is read first because deleteJobQuery runs next on the same job id. A null
            // hash skips the file delete.
            String hash = jdm.selectJobQuery(jobid_l);

            jdm.deleteJobQuery(jobid_l);
            jdm.deleteGroupMapQuery(jobid_l);
            jdm.deleteConsoleMapQuery(jobid_l);
            jdm.deleteDeviceMapQuery(jobid_l);
            if ( hash!=null ) {
                jdm.deleteFileQuery(hash);
            }
            
            sess.commit();
        } catch ( SQLException e ) {
            sess.rollback();
            throw e;
        } finally {
            sess.close();
        }

        return true;
    }

    /**
     * Replaces a job by deleting its row and links, then inserting them again in one session,
     * using the job id carried by jInfo. When isVwl is true, console links are cleared and groups
     * are relinked with the VIDEOWALL insert. Otherwise, group links are cleared and relinked
     * through insertGroupMapQuery with mode. Device links are rebuilt in both cases.
     */
    public boolean editJob(final JobEntity jInfo, final String[] gIds, final String[] dIds, final boolean isVwl, final String mode) throws SQLException {
        boolean bRet = false;

        SqlSession sess = this.openNewSession(false);
        try {
            JobDAOMapper jdm = sess.getMapper(JobDAOMapper.class);

            jdm.deleteJobQuery(jInfo.getJob_id());
            if ( isVwl ) {
                jdm.deleteConsoleMapQuery(jInfo.getJob_id());
            } else {
                jdm.deleteGroupMapQuery(jInfo.getJob_id());
            }
            jdm.deleteDeviceMapQuery(jInfo.getJob_id());

            bRet = jdm.insertJobQuery(jInfo);
            if ( !bRet ) {
                // Nothing has been committed at this point, so this rollback covers the deletes
                // above as well as the failed insert.
                sess.rollback();
                return false;
            }

            if ( isVwl ) {
                for ( int i=0; i<gIds.length; i++ ) {
                    if ( gIds[i]!=null && !gIds[i].equals("") ) {
                        bRet = jdm.insertGroupMapQueryVIDEOWALL(jInfo.getJob_id(), gIds[i]);
                        if ( !bRet ) {
                            sess.rollback();
                            return false;
                        }
                    }
                }
            } else {
                for ( int i=0; i<gIds.length; i++ ) {
                    if ( gIds[i]!=null && !gIds[i].equals("") ) {
                        // A non-numeric group id throws NumberFormatException here, which is not
                        // handled by the SQLException catch.
                        bRet = jdm.insertGroupMapQuery(jInfo.getJob_id(), new Long(gIds[i]).longValue(), mode);
                        if ( !bRet ) {
                            sess.rollback();
                            return false;
                        }
                    }
                }
            }

            for ( int i=0; i<dIds.length; i++ ) {
                if ( dIds[i]!=null && !dIds[i].equals("") ) {
                    bRet = jdm.insertDeviceMapQuery(jInfo.getJob_id(), dIds[i]);
                    if ( !bRet ) {
                        sess.rollback();
                        return false;
                    }
                }
            }
            sess.commit();
        } catch ( SQLException e ) {
            sess.rollback();
            throw e;
        } finally {
            sess.close();
        }

        return true;
    }

    /**
     * Converts each id to long before querying; a non-numeric id throws NumberFormatException and
     * no query runs. An empty array reaches the mapper as an empty long[].
     */
    public List getCanceledDeviceList(final String[] job_ids) throws SQLException  {
        long [] l_ids = new long[job_ids.length];
        for ( int i=0; i<job_ids.length; i++ )
            l_ids[i] = Long.valueOf(job_ids[i]).longValue();

        List ret = this.getMapper().getCanceledDeviceList(l_ids);

        return ret;
    }

    public String getFileIDByHash(final String fileName, final Long fileSize, final String hsCode) throws SQLException {
        String ret = this.getMapper().getFileIDByHash(fileName, fileSize, hsCode);
        return ret;
    }

    public Map getFileMeta(final String hash) throws SQLException {
        Map ret = this.getMapper().getFileMeta(hash);
       return ret;
    }

    public JobEntity getJob(String jobid) throws SQLException {
        JobEntity ret = this.getMapper().getJob(Long.valueOf(jobid));
        return ret;
    }

    /**
     * Returns one page of devices plus a total count for the group whose id is held in the
     * condition's src_name field, parsed as long. A mode of "LFD" or "UVENDING" selects those
     * query pairs; any other value uses the VIDEOWALL pair.
     */
    public PagedListInfo getJobDeviceList(final Map params, int cur_page, final int page_size, final String mode) throws SQLException {
        List pgList = null;
        int total_cnt = 0;
        SelectCondition condObj = (SelectCondition) params.get("condition");
        String sort_field = condObj.getSort_name();    
        String sort_order = condObj.getOrder_dir();
        String group_id   = condObj.getSrc_name();

        // cur_page is lowered by one before querying, so page 1 reaches the mapper as 0.
        cur_page--;
        if ( mode.equalsIgnoreCase("LFD") ) {
            pgList = this.getMapper().getJobDeviceListLFD(Long.valueOf(group_id), sort_field, sort_order, cur_page, page_size);
            total_cnt = this.getMapper().getJobDeviceListLFDCount(Long.valueOf(group_id));
        } else if ( mode.equalsIgnoreCase("UVENDING") ) {
            pgList = this.getMapper().getJobDeviceListUVENDING(Long.valueOf(group_id), sort_field, sort_order, cur_page, page_size);
            total_cnt = this.getMapper().getJobDeviceListUVENDINGCount(Long.valueOf(group_id));
        } else {
            pgList = this.getMapper().getJobDeviceListVIDEOWALL(Long.valueOf(group_id), sort_field, sort_order, cur_page, page_size);
            total_cnt = this.getMapper().getJobDeviceListVIDEOWALLCount(Long.valueOf(group_id));
        }

        PagedListInfo pgInfo = new PagedListInfo(pgList, total_cnt);

        return pgInfo;
    }

    /**
     * Lists jobs filtered by the search text from the condition plus job_type and is_canceled from
     * params. The count query gets the same filters, so the total matches the paged list.
     */
    public PagedListInfo getJobList(final Map params, int cur_page, final int page_size) throws SQLException {
        List<JobEntity> pgList;

        SelectCondition condObj = (SelectCondition) params.get("condition");
        String sort_field = condObj.getSort_name();    
        String sort_order = condObj.getOrder_dir();
        String search_str = condObj.getSrc_name();

        cur_page--;
        // A non-empty term is upper-cased, each underscore becomes ^_, and the term is wrapped in
        // % wildcards, so "ab_c" becomes "%AB^_C%". A null or empty term is passed through
        // unchanged.
        if ( search_str!=null && !search_str.equals("") ) {
            search_str = search_str.toUpperCase().replaceAll("_", "^_");
            search_str = "%" + search_str + "%";
        }

        pgList = this.getMapper().getJobList(search_str, sort_field, sort_order, 
                                                              (String)params.get("job_type"), (String)params.get("is_canceled"), 
                                                              cur_page, page_size);
        int total_cnt = this.getMapper().getJobListCount(search_str, (String)params.get("job_type"), (String)params.get("is_canceled"));
        PagedListInfo<JobEntity> pgInfo = new PagedListInfo<JobEntity>(pgList, total_cnt);

        return pgInfo;
    }

    /**
     * An empty jobId selects the query without a job filter; otherwise the id is parsed to long
     * and both filters apply. bShowAll is passed to the mapper unchanged.
     */
    public List<JobEntity> getJobListByDeviceId(final String jobId, String deviceId, final boolean bShowAll) throws SQLException {
        List<JobEntity> jEntity = null;
        if ( jobId.equals("") ) {
            jEntity = this.getMapper().getJobListByDeviceIdNoJobId(deviceId, bShowAll);
        } else {
            jEntity = this.getMapper().getJobListByDeviceId(deviceId, Long.valueOf(jobId), bShowAll);
        }

        return jEntity;
    }

    public String getJobMapDevice(final String jobId) throws SQLException {
        List groupList = this.getMapper().getJobMapDeviceGetGroup(Long.parseLong(jobId));
        boolean isVWL = false;

        List deviceList = this.getMapper().getJobMapDeviceGetDevice(Long.parseLong(jobId));

        StringBuffer mapStrBuff = new StringBuffer();

        for ( int i=0; i<groupList.size(); i++ ) {
            // isVWL stays false, so group rows are read by their group_id and group_name keys.
            // group_id is cast to Long, while the device ids below are cast to String.
            if ( isVWL ) {
                mapStrBuff.append(((Long)((Map)groupList.get(i)).get("device_id")) + "\u2193" + ((String)((Map)groupList.get(i)).get("device_name")) + ",");
            } else {
                mapStrBuff.append(((Long)((Map)groupList.get(i)).get("group_id")) + "\u2193" + ((String)((Map)groupList.get(i)).get("group_name")) + ",");
            }
        }

        mapStrBuff.append("\u2194");

        for ( int i=0; i<deviceList.size(); i++ ) {
            mapStrBuff.append(((String)((Map)deviceList.get(i)).get("device_id")) + "\u2193" + ((String)((Map)deviceList.get(i)).get("device_name")) + ",");
        }

        return mapStrBuff.toString();
    }

    public String getJobName(final String id) throws SQLException {
        return this.getMapper().getJobName(Long.parseLong(id));
    }

    /**
     * Applies the same search escaping, page shift and filters as getJobList, but through the UV
     * list and count queries.
     */
    public PagedListInfo getUVJobList(final Map params, int cur_page, final int page_size) throws SQLException {
        List<JobEntity> pgList;

        SelectCondition condObj = (SelectCondition) params.get("condition");
        String sort_field = condObj.getSort_name();
        String sort_order = condObj.getOrder_dir();
        String search_str = condObj.getSrc_name();

        cur_page--;
        if ( search_str!=null && !search_str.equals("") ) {
            search_str = search_str.toUpperCase().replaceAll("_", "^_");
            search_str = "%" + search_str + "%";
        }

        pgList =
            this.getMapper().getUVJobList(search_str, sort_field, sort_order, (String)params.get("job_type"), (String)params.get("is_canceled"), cur_page, page_size);
        int total_cnt =
            this.getMapper().getUVJobListCount(search_str, (String)params.get("job_type"), (String)params.get("is_canceled"));
        PagedListInfo<JobEntity> pgInfo =
new PagedListInfo<JobEntity>(pgList, total_cnt);

        return pgInfo;
    }

    /**
     * Applies the same search escaping, page shift and filters as getJobList, but through the VWL
     * list and count queries.
     */
    public PagedListInfo getVWLJobList(final Map params, int cur_page, final int page_size) throws SQLException {
        List<JobEntity> pgList;

        SelectCondition condObj = (SelectCondition) params.get("condition");
        String sort_field = condObj.getSort_name();
        String sort_order = condObj.getOrder_dir();
        String search_str = condObj.getSrc_name();

        cur_page--;
        if ( search_str!=null && !search_str.equals("") ) {
            search_str = search_str.toUpperCase().replaceAll("_", "^_");
            search_str = "%" + search_str + "%";
        }

        pgList =
            this.getMapper().getVWLJobList(search_str, sort_field, sort_order, (String)params.get("job_type"), (String)params.get("is_canceled"), cur_page, page_size);
        int total_cnt =
this.getMapper().getVWLJobListCount(search_str, (String)params.get("job_type"), (String)params.get("is_canceled"));
        PagedListInfo<JobEntity> pgInfo =
new PagedListInfo<JobEntity>(pgList, total_cnt);

        return pgInfo;
    }

    /**
     * Returns true when the mapper counts at least one file matching this name, size and hash.
     */
    public Boolean isExistFileByHash(final String fileName, final Long fileSize, final String hsCode) throws SQLException {
        int ret = this.getMapper().isExistFileByHash(fileName, fileSize, hsCode);
        return (ret > 0);
    }

    public boolean setFileUploadStatusAsTrue(final String fileId) throws SQLException {
        boolean ret = this.getMapper().setFileUploadStatusAsTrue(fileId);
        return ret;
    }

    public boolean setJobCanceled(String jobid) throws SQLException {
        boolean ret = this.getMapper().setJobCanceled(Long.parseLong(jobid));
        return ret;
    }

    public boolean setJobResult(final String id, final String deviceId, boolean result, String fileName) throws SQLException {
        boolean ret = this.getMapper().setJobResult(Long.parseLong(id), deviceId, result, fileName);
        return ret;
    }

   
    /**
     * Writes the same result and file name for every device the mapper returns for vwlId, each
     * through setJobResult under jobId. The individual return values are ignored and the method
     * returns true. An empty device list writes nothing.
     */
    public boolean setGetLogJobResult(final String jobId, final String vwlId, boolean result, String fileName) throws SQLException {
        List vwlDeviceList = this.getMapper().setGetLogJobResult(vwlId);

        for ( int i=0; i<vwlDeviceList.size(); i++ ) {
            setJobResult(jobId, (String)(((Map)vwlDeviceList.get(i)).get("device_id")), result, fileName);
        }

        return true;
    }

    /**
     * Takes the same arguments as setJobResult, parsing jobId to long, but goes through the
     * mapper's update statement.
     */
    public boolean updateJobResult(final String jobId, final String deviceId, boolean result, String fileName) throws SQLException {
        boolean ret = this.getMapper().updateJobResult(Long.parseLong(jobId), deviceId, result, fileName);
        return ret;
    }

    public boolean setDefaultJobResult(final String id, final String deviceId, String fileName) throws SQLException {

        boolean ret = this.getMapper().setDefaultJobResult(Long.parseLong(id), deviceId, fileName);

        return ret;
    }

    /**
     * Returns true when the mapper counts at least one result row for this job and device.
     */
    public Boolean isExistJobResult(final String id, final String deviceId) throws SQLException {

        int ret = this.getMapper().isExistJobResult(Long.parseLong(id), deviceId);

        return (ret > 0);
    }

    public Boolean getJobResultFlag(final String job_id, final String device_id) throws SQLException {
        Boolean result = this.getMapper().getJobResultFlag(Long.parseLong(job_id), device_id);
        return result;
    }

    public JobEntity getLastJobResult(final String deviceId) throws SQLException {
        JobEntity result = this.getMapper().getLastJobResult(deviceId);
        return result;
    }

    /**
     * Returns true for any positive count returned by isVwlDevice for this device id.
     */
    public boolean isVwlDevice(final String deviceId) throws SQLException {
        int ret = this.getMapper().isVwlDevice(deviceId);

        return (ret > 0);
    }
}
