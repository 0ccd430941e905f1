/*
 * Reads content schedule log entries, either as one page with a total count or as the full list,
 * filtered by a condition object. Both reads follow the same steps. They resolve the user's root
 * organization to a program group id, expand it to that group plus every descendant, and turn the
 * from and to date/hour pairs into Dates. They then pass everything to the mapper with the sort
 * column and direction. Group expansion recurses through getChildGroupIdList, running one mapper
 * query per group visited.
 */
package com.samsung.magicinfo.framework.scheduler.dao;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.scheduler.entity.ContentScheduleLogEntity;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionContentLog;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class ContentLogDao extends SqlSessionBaseDao<ContentLogDaoMapper> {
    Logger logger = LoggingManagerV2.getLogger(ContentLogDao.class);

    public ContentLogDao() {
    }

    public ContentLogDao(SqlSession sqlSession) {
        super(sqlSession);
    }

    /**
     * The map must hold the filter under the key "condition"; without it, condObj is null and the
     * first getter call throws NullPointerException. startPos is treated as 1-based and reduced by
     * one for the list query, so startPos 1 with pageSize 20 passes 0 and 20.
     */
    public PagedListInfo getContentScheduleLog(int startPos, int pageSize, Map condition) throws SQLException, ConfigException {
        SelectConditionContentLog condObj = (SelectConditionContentLog)condition.get("condition"); 
        
        /* Refine data */
        String strRootGroup = condObj.getUserRootGroup();
        List<Long> userGroups = null;
        int group_id = getProgramGroupForUser(strRootGroup); 
        // -1 means no group matched the organization; userGroups then stays null and is passed to
        // the mapper that way.
        if (group_id != -1) {
            userGroups = getChildGroupIdList(group_id, true);
            // The root group is appended after its descendants, so the list covers the whole
            // subtree.
            userGroups.add((long)group_id);
        }
        
        String sortCol = condObj.getSort_name();
        String order = condObj.getOrder_dir();
        
        // Either bound is null when its date or hour is empty or fails to parse.
        Date dateFrom = getDate(condObj.getFromDate(), condObj.getFromHour());
        Date dateTo = getDate(condObj.getToDate(), condObj.getToHour());
        
        /* Query list of log */
        List<ContentScheduleLogEntity> result = getMapper().getContentScheduleLogList(condObj, dateFrom, dateTo, userGroups, sortCol, order, 
                startPos-1, pageSize);
        /* Query count */
        int totalCount = getMapper().getContentScheduleLogCount(condObj, dateFrom, dateTo, userGroups);
        
        // totalCount comes from a separate count query with the same filters but no sort or paging
        // arguments, so it can exceed the size of the returned page.
        return new PagedListInfo<ContentScheduleLogEntity>(result, totalCount);
    }

    /**
     * Joins a date string in yyyy-MM-dd form with a whole hour; hour "09" yields "<date>
     * 09:00:00.0" to match the pattern below. Returns null when either part is empty or parsing
     * fails, and a parse error is logged, not thrown.
     */
    private Date getDate(String date, String hour) {
        Date result = null;
        
        if (StringUtils.isNotEmpty(date) && StringUtils.isNotEmpty(hour)) {
            // A new formatter is made per call, since SimpleDateFormat keeps mutable parse state
            // and is not thread-safe.
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
            result = null;
            try {
                result = formatter.parse(date + " " + hour + ":00:00.0");
            } catch (ParseException e) {
                logger.error(e);
                result = null;
            }
        }
        
        return result;
    }
    
    public List<ContentScheduleLogEntity> getContentScheduleLog(SelectConditionContentLog condObj) throws SQLException, ConfigException {
        /* Refine data */
        String strRootGroup = condObj.getUserRootGroup();
        List<Long> userGroups = null;
        int group_id = getProgramGroupForUser(strRootGroup); 
        if (group_id != -1) {
            userGroups = getChildGroupIdList(group_id, true);
            userGroups.add((long)group_id);
        }
        
        String sortCol = condObj.getSort_name();
        String order = condObj.getOrder_dir();
        
        Date dateFrom = getDate(condObj.getFromDate(), condObj.getFromHour());
        Date dateTo = getDate(condObj.getToDate(), condObj.getToHour());
        
        // Passes null for both paging arguments, which the mapper's Integer parameters allow.
        // Unlike the paged overload, no count query runs.
        return getMapper().getContentScheduleLogList(condObj, dateFrom, dateTo, userGroups, sortCol, order, null, null);
    }

    /**
     * Returns -1 when the mapper finds no group for the organization name; both log reads check
     * for this sentinel.
     */
    public int getProgramGroupForUser(String strOrg) throws SQLException {
        Integer group = getMapper().getProgramGroupForUser(strOrg);
        if(group == null) {
            return -1;
        } else {
            return group.intValue();
        }
    }
    
    /**
     * Walks the group tree depth first, adding each child followed at once by its own descendants.
     * Example: if group 1 has children 2 and 3, and group 2 has child 4, the recursive output is
     * [2, 4, 3] and the non-recursive output is [2, 3]. The start group itself is never included,
     * and a group without children yields an empty list rather than null.
     */
    public List<Long> getChildGroupIdList(int group_id, boolean recursive) throws SQLException {
          List<Long> rtList = new ArrayList<Long>();
        
        List<Long> groupIdList = null;
        groupIdList = getMapper().getChildGroupIdList(group_id, 999999);
        
        if (groupIdList != null) {
            for (int i=0; i<groupIdList.size(); i++) {
                if (recursive) {
                    Long group = groupIdList.get(i);
                    rtList.add(group);
                    List<Long> temp = getChildGroupIdList(group.intValue(), recursive);
                    if (temp == null || temp.size() == 0) {
                        continue;
                    } else {
                        rtList.addAll(temp);
                    }
                } else {
                    rtList.add(groupIdList.get(i));
                }
            }
        }
        
        return rtList;
    }
}
