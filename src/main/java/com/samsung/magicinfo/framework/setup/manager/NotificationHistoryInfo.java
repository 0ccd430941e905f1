package com.samsung.magicinfo.framework.setup.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.setup.entity.NotificationHistoryEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

/**
 * Stores and reads the notification history, together with its attached files and receivers.
 */
public interface NotificationHistoryInfo extends DBListExecuter{
    /**
     * @user 이력작성
     * @param 개별 알람 이력, 첨부파일 이름 배열, 수신자 목록
     * @return 성공 여부
     * @exception SQLException
     */
	public boolean addHistory(NotificationHistoryEntity hist, String[] attachedFileName, Map<String, String> receiver) throws SQLException;
	
    /**
     * @user 이력에 엮인 첨부파일 목록 조회(개별)
     * @param 개별 알람 이력 pk
     * @return 첨부파일 문자열 List(파일이름 list)
     * @exception SQLException
     */
	public List<String> getAttachedFileFullPath(Long hisId)throws SQLException;
	
    /**
     * @user 주어진 시간보다 지난(과거) 이력 삭제
     * @param ExpirationDate : 이력의 해당 염력을 지울때 기준이되는 시간
     * @return 총 삭제된 이력 수
     * @exception SQLException
     */
	public int deleteHistory(Timestamp ExpirationDate) throws SQLException;
	
    /**
     * @user 수신자 미존재 이력 및 첨부파일 삭제(자동)
     * @return 총 삭제된 이력 및 첨부파일 수
     * @exception SQLException
     */
	public int deleteGarbageFiles() throws SQLException;
	
    /**
     * @user 개별 알람 이력에 해당하는 수신자 목록
     * @param 개별 알람 이력 pk
     * @return 알람 이력에 엮인 사용자 목록(id, 이름, 상태)
     * @exception SQLException
     */
	public List<Map<String, Object>> getReceiverList(Long hisId) throws SQLException;
	
    /**
     * @user 개별 알람 이력에 해당하는 수신자 목록
     * @param 개별 알람 이력 pk
     * @return 알람 이력에 엮인 사용자 id 목록
     * @exception SQLException
     */    
	public List<String> getReceiverIDList(Long hisId) throws SQLException;
	
    /**
     * @user 개별 알람 이력 조회
     * @param 알람 이력을 갖는 회사명(유저 조직 권한)
     * @return 개별 알람 이력
     * @exception SQLException
     */    
	public List<NotificationHistoryEntity> getAllNotificationHistoryList(String organizationName)throws SQLException;
    
    /**
     * @user 알람 이력에 속한 첨부파일 목록(팝업에 보여질 파일 이름)
     * @param 개별 알람 이력 pk
     * @return 첨부파일 이름목록(파일 이름을 List 형태로 반환)
     * @exception SQLException
     */    
	public List<String> getAttachedFileNames(Long hisId)  throws SQLException;
	
    /**
     * 알람 이력 단건 조회
     */
	public NotificationHistoryEntity getNotificationHistoryInfo(Long hisId) throws SQLException;
}
