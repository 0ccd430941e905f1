/*
 * Declares the monitoring contract for device connection state, currently playing content, panel
 * and client fault status, dashboard figures, schedule and connection reloads, content upload
 * tracking, remote management tokens and periodic device connection statistics. It holds no
 * implementation. Its constants are int codes for status changes.
 */
package com.samsung.magicinfo.framework.monitoring.manager;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.monitoring.entity.ClientFaultEntity;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.framework.monitoring.entity.DashboardEntity;
import com.samsung.magicinfo.framework.monitoring.entity.ScheduleInfoEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;

public interface MonitoringManager {

    /**
     * Negative values mean no change and 0 or 1 mean a change, so any value of zero or more
     * signals a change.
     */
    static final int STATUS_NO_CHG = -1; // 변경없음
    static final int STATUS_NO_CHG_OFF = -2; // 변경없음, offline상태
    static final int STATUS_CHGTO_DISCONN = 0; // 변경 -> disconne
    static final int STATUS_CHGTO_CONN = 1; // 변경 -> connect

    /**
     * These reuse 0 and 1 with the same meanings as the STATUS change codes, so the two sets agree
     * on those values.
     */
    static final int CONN_STATUS_CHGTO_CONN = 1; // 변경 -> connect
    static final int CONN_STATUS_CHGTO_DISCONN = 0; // 변경 -> disconnect

    public boolean setConnectionInfo(String deviceid, long connectionNo);

    public boolean setConnectionNow(Device device);

    public void deleteConnectionInfo(String deviceid);

    public boolean setDisconnected(String deviceid) throws SQLException;

    public boolean setDisconnected(String deviceid, String deviceModel, Date lastConnectTime) throws SQLException;

    public boolean isConnected(String deviceid);

    public int getChangeInputSorceStatus(String deviceid);

    public int getChangeConnStatus(String deviceid);

    public boolean setPlayingContent(String deviceid, CurrentPlayingEntity currentPlayingContent);

    public CurrentPlayingEntity getPlayingContent(String deviceid);

    public boolean setPanelStatus(String deviceid, Long onoff);

    public DashboardEntity getDashboardStatus();

    public DashboardEntity getDashboardStatus(String groupType, String groups, Float banner_sync_trigger);

    public String getTimeOfLastConnectionEntry() throws SQLException;

    public void connectionReload(String deviceCode, int intValue);

    public void scheduleReload(String sessidStr, int reloadType);

    /**
     * Same call as the overload above, with a caller-supplied SqlSession added.
     */
    public void scheduleReload(String sessidStr, int reloadType, SqlSession session);

    public boolean getApprovalStatus(String deviceId);

    public ScheduleInfoEntity getScheduleStatus(String deivceId);

    public void setUploadContentId(String contentId);

    public String getUploadContentId();

    public void removeUploadContentId();

    public boolean getContentUploadStatus(String contentId);

    public void dashboardValuesReloadFromCache();

    public boolean isRunningStatJob();

    public boolean setStatJobTimer(String deviceId);

    public boolean setClientFaultStatus(String deviceid, String faultStatus) throws Exception;

    public ClientFaultEntity getClientFaultStatus(String deviceid) throws Exception;

    void init();

    boolean checkKeepAliveLastConnection(String deviceId);

    public List<String> getDisconnectedDevicesByLastConnectionTime();

    void setRMToken(String deviceId, String token);

    String getRMToken(String deviceId);

    /**
     * Takes one base time with a total count and counts of devices on, off and not installed, and
     * returns an int.
     */
    int addStatisticsDeviceConnect(Timestamp basetime, long count, long cntOn, long cntOff, long cntNotInstalled) throws SQLException;

    /**
     * Takes a base time and an interval and returns a raw List, so callers must cast its elements.
     */
    List getStatisticsDeviceConnect(Timestamp basetime, long interval) throws SQLException;

    int deleteOldStatisticsDeviceData(Timestamp cal) throws SQLException;

}
