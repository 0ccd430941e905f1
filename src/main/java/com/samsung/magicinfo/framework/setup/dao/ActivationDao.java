package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.dao.LogDao;
import com.samsung.magicinfo.framework.setup.entity.ActivationEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

/**
 * DAO for activation codes; each method hands its arguments to ActivationDaoMapper, obtained from
 * the base class.
 */
public class ActivationDao extends SqlSessionBaseDao<ActivationDaoMapper> {

	private static final Logger LOGGER = LoggingManagerV2.getLogger(LogDao.class);
	
	
	/**
	 * 활성화 코드 생성
	 * @param ActivationEntity acEntity
	 * @return result
	 */
	public int addActivationInfo(ActivationEntity acEntity) throws SQLException {
		return getMapper().addActivationInfo(acEntity);
	}
	
	
	
	/**
	 * 활성화 코드 확장
	 * @param String, Date
	 * @return result
	 */
	public int updateExipredDate(String targetActivationCode, Timestamp expiredDate) throws SQLException {
		return getMapper().updateExipredDate(targetActivationCode, expiredDate);
	}
	

	/**
	 * 활성화 코드 삭제
	 * @param String
	 * @return result
	 */
	public int deleteActivationInfo(String targetActivationCode) throws SQLException {
		return getMapper().deleteActivationInfo(targetActivationCode);
	}
	
	
	/**
	 * 활성화 코드 복원
	 * @param String
	 * @return result
	 */
	public int restoreActivationInfo(String targetActivationCode) throws SQLException {
		return getMapper().restoreActivationInfo(targetActivationCode);
	}
	
	
	/**
	 * 활성화 코드 영구삭제
	 * @param String
	 * @return result
	 */
	public int removeActivationInfo(String targetActivationCode) throws SQLException {
		return getMapper().removeActivationInfo(targetActivationCode);
	}
	
	
	/**
	 * 활성화 코드 영구삭제
	 * @param Long
	 * @return result
	 */
	public int removeActivationInfo(Long organId) throws SQLException {
		// Removes by organization id rather than by code; a literal null argument would be
		// ambiguous between the two overloads and not compile.
		return getMapper().removeActivationInfoByOrganId(organId);
	}

	
	/**
	 * 활성화 코드 리스트 조회 ( paging )
	 * @param Map, int, int
	 * @return result
	 */
	public List<ActivationEntity> getActivationListPage( Map map, int startPos, int pageSize ) throws SQLException {

		List object = null;
		String searchText = null;
		String sortColumn = null;
		String sortOrder = null;
		
		searchText = (String)map.get("searchText");
		// Sort column and order are upper-cased before reaching the mapper; a missing key stays
		// null instead of throwing.
		sortColumn = this.toUpper((String)map.get("sortColumn"));
		sortOrder = this.toUpper((String)map.get("sortOrder"));;
		
		// Any failure is logged and swallowed, so callers get null instead of an exception despite
		// the throws clause.
		try {
			// The caller's startPos is 1-based and the mapper takes a 0-based offset, so startPos
			// 21 with pageSize 10 reads rows from offset 20, the third page.
			object = getMapper().getActivationListPage( searchText, sortColumn, sortOrder, startPos - 1, pageSize );
		} catch (Exception e) {
			LOGGER.error("",e);
		}
		return object;	
	}
	
	
	/**
	 * 활성화 코드 리스트 count 
	 * @param Map
	 * @return result
	 */
	public int getActivationListCnt(Map map) throws SQLException {
		// Starts at 0, which is what is returned if the mapper call throws.
		Long retCnt = 0L;
		try {
			String searchText = (String)map.get("searchText");
			retCnt = getMapper().getActivationListCnt(searchText);
		} catch (Exception e) {
			LOGGER.error("An unexpected error occurred during persistence operation.", e);
		}
		// A null count from the mapper is returned as -1, but when the query throws the count
		// stays 0, so 0 alone does not prove there are no rows.
		return (retCnt != null) ? retCnt.intValue() : -1 ;
	}
	
	
	/**
	 * 신규 활성화 코드 여부회 조회
	 * @param String
	 * @return boolean
	 */
	public boolean isNewActivationCode(String activationCode) throws SQLException{
		
		// True only when the mapper counts zero rows for this code.
		return (getMapper().isNewActivationCode(activationCode) == 0L) ? true : false ;
	}
	
	/**
	 * 활성화 코드 조회
	 * @param String
	 * @return result
	 */
	public ActivationEntity getActivationInfo(String targetactivationCode) throws SQLException {
		return getMapper().getActivationInfo(targetactivationCode);
	}
	
	
	/**
     * 문자열을 대문자로 변환 후 반환한다 null 일 경우 null 반환
     * 
     * @param value 입력 값
     * @return 대문자로 변환된 값
     */
    private static String toUpper( String value) {
        // Null passes through unchanged; toUpperCase uses the default locale.
        return value != null ? value.toUpperCase() : null;
    }
    
    
    /**
     * OrganId 별 활성화 코드 조회
     * @param Long
     * @return result
     */
    public List<ActivationEntity> getActivationListbyOrganId(Long organId) throws SQLException {	
    	return getMapper().getActivationListbyOrganId(organId);
    }
    
}
