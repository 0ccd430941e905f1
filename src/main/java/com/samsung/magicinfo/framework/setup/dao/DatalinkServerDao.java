package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.setup.entity.DatalinkServerEntity;
import com.samsung.magicinfo.framework.setup.entity.DatalinkServerTableEntity;
import com.samsung.magicinfo.restapi.setting.model.V2DatalinkServerTableEntity;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

/**
 * DATALINK 서버 정보 획득 용 DAO 클래스
 * 
 */
public class DatalinkServerDao extends SqlSessionBaseDao<DatalinkServerDaoMapper> {

    Logger logger = LoggingManagerV2.getLogger( DatalinkServerDao.class );

    /**
     * <pre>
     * DATAlINK SERVER 추가
     * </pre>
     * 
     * @param dlsEntity
     * @return
     * @throws SQLException
     */
    public Integer addDatalinkServer(DatalinkServerEntity dlsEntity) throws SQLException {
        return getMapper().addDatalinkServer( dlsEntity );
    }

    /**
     * <pre>
     * DATALINK 테이블 정보 리스트를 가져온다
     * </pre>
     * 
     * @param datalinkName
     * @param datalinkServiceName
     * @param datalinkDynaName
     * @param datalinkTableName
     * @return
     * @throws SQLException
     */
    public List<String> getDatalinkTableInfo(String datalinkName, String datalinkServiceName, String datalinkDynaName,
            String datalinkTableName) throws SQLException {
        return getMapper().getDatalinkTableInfo( datalinkName, datalinkServiceName, datalinkDynaName, datalinkTableName );
    }

    /**
     * <pre>
     * 해당 그룹의 DATALINK 테이블 정보 리스트를 가져온다
     * </pre>
     * 
     * @param orgId
     * @param datalinkName
     * @param datalinkServiceName
     * @param datalinkDynaName
     * @param datalinkTableName
     * @return
     * @throws SQLException
     */
    public List<String> getDatalinkTableToOrgInfo(String orgId, String datalinkName, String datalinkServiceName,
            String datalinkDynaName, String datalinkTableName) throws SQLException {
        return getMapper().getDatalinkTableToOrgInfo( orgId, datalinkName, datalinkServiceName, datalinkDynaName,
                datalinkTableName );
    }

    /**
     * <pre>
     * DynaName 이용하여 DatalinkServerInfo 정보 가져오기
     * </pre>
     * 
     * @param dynaName
     * @param serverName
     * @return
     * @throws SQLException
     */
    public DatalinkServerTableEntity getTableInfoByDynaNameAndServerName(String dynaName, String serverName) throws SQLException {
        return getMapper().getTableInfoByDynaNameAndServerName( dynaName, serverName );
    }

    /**
     * <pre>
     * DualinkServer 테이블 추가하기
     * </pre>
     * 
     * @param dlktEntity
     * @return
     * @throws SQLException
     */
    public Integer addDatalinkTableInfo(DatalinkServerTableEntity dlktEntity) throws SQLException {
        return getMapper().addDatalinkTableInfo( dlktEntity );
    }

    /**
     * <pre>
     * DualinkServer 테이블 정보 수정하기
     * </pre>
     * 
     * @param dlktEntity
     * @return
     * @throws SQLException
     */
    public boolean updateDatalinkTableInfo(DatalinkServerTableEntity dlktEntity) throws SQLException {
        return getMapper().updateDatalinkTableInfo( dlktEntity );
    }

    /**
     * <pre>
     * Org별 Dualink 테이블 정보 추가하기
     * </pre>
     * 
     * @param orgId
     * @param dlktEntity
     * @return
     * @throws SQLException
     */
    public Integer addDatalinkTableToOrg(int orgId, DatalinkServerTableEntity dlktEntity) throws SQLException {
        return getMapper().addDatalinkTableToOrg( orgId, dlktEntity );
    }

    /**
     * <pre>
     * APIv2 : Org별 Dualink 테이블 정보 추가하기
     * </pre>
     * 
     * @param orgId
     * @param dlktEntity
     * @return
     * @throws SQLException
     */
    public Integer addV2DatalinkTableToOrg(int orgId, V2DatalinkServerTableEntity dlktEntity) throws SQLException {
        return getMapper().addV2DatalinkTableToOrg( orgId, dlktEntity );
    }

    /**
     * <pre>
     * 조직에 체크된 테이블 정보 가정오기
     * </pre>
     * 
     * @param orgId
     * @return V2DatalinkServerTableEntity
     * @throws SQLException
     */
    public List<V2DatalinkServerTableEntity> getSelectedDatalinkServerTableByOrgId(long orgId) throws SQLException {
        return getMapper().getSelectedDatalinkServerTableByOrgId( orgId );
    }

    /**
     * <pre>
     * 조직에 체크된 테이블 정보 가정오기
     * </pre>
     * 
     * @param orgId
     * @param serverName
     * @return V2DatalinkServerTableEntity
     * @throws SQLException
     */
    public List<V2DatalinkServerTableEntity> getDatalinkServerTableByOrgIdAndServerName(long orgId, String serverName)
            throws SQLException {
        return getMapper().getSelectedDatalinkServerTableByOrgIdAndServerName( orgId, serverName );
    }

    /**
     * <pre>
     * serverName의 모든 정보 가져오기
     * </pre>
     * 
     * @param serverName
     * @return
     * @throws SQLException
     */
    public List<V2DatalinkServerTableEntity> getAllSelectedDatalinkServerTableByServer(String serverName) throws SQLException {
        return getMapper().getAllSelectedDatalinkServerTableByServer( serverName );
    }

    /**
     * <pre>
     * 체크된 테이블 정보 가정오기
     * </pre>
     * 
     * @param orgId
     * @param serverName
     * @return DatalinkServerTableEntity
     * @throws SQLException
     */
    public List<DatalinkServerTableEntity> getSelectedDatalinkServerTableByOrgIdAndServer(long orgId, String serverName)
            throws SQLException {
        return getMapper().getSelectedDatalinkServerTableByOrgIdAndServer( orgId, serverName );
    }

    /**
     * 조직과 서버에 체크된 테이블 정보를 V2 형식으로 가져오기
     * 
     * @param orgId
     * @param serverName
     * @return
     * @throws SQLException
     */

    public List<V2DatalinkServerTableEntity> getSelectedV2DatalinkServerTableByOrgIdAndServer(long orgId, String serverName)
            throws SQLException {
        return getMapper().getSelectedV2DatalinkServerTableByOrgIdAndServer( orgId, serverName );
    }

    /**
     * <pre>
     * DatalinkTableToOrg 정보 수정하기
     * </pre>
     * 
     * @return
     * @throws SQLException
     */
    public int updateDatalinkTableToOrgInfo() throws SQLException {
        return getMapper().updateDatalinkTableToOrgInfo();
    }

    /**
     * <pre>
     * DualinkServer  정보 수정하기
     * </pre>
     * 
     * @param dlsEntity
     * @return
     * @throws SQLException
     */
    public int updateDatalinkServer(DatalinkServerEntity dlsEntity) throws SQLException {

        int retCnt = 0;

        // A null entity or null server name returns 0 without opening a session.
        if( dlsEntity == null ) return retCnt;

        if( dlsEntity.getServer_name() == null ) return retCnt;

        // Opens a session with auto-commit off, so the update persists only through the explicit
        // commit below.
        SqlSession session = openNewSession( false );
        try {
            retCnt = getMapper( session ).updateDatalinkServer( dlsEntity, dlsEntity.getServer_name() );
            // Zero matching rows rolls back and reports -1; a positive count commits and is
            // returned as is.
            if( retCnt <= 0 ) {
                session.rollback();
                retCnt = -1;
            } else {
                session.commit();
            }
        } catch( SQLException e ) {
            // On SQLException the count keeps its earlier value, 0 when the update never returned;
            // the session is still closed in finally.
            logger.error( "", e );
        } finally {
            session.close();
        }
        return retCnt;
    }

    /**
     * <pre>
     * Dualinkserver.DB_NAME에 해당하는 정보삭제
     * </pre>
     * 
     * @param dlsEntity
     * @return
     * @throws SQLException
     */
    public int deleteDatalinkServer(DatalinkServerEntity dlsEntity) throws SQLException {
        int retDeleteDatalinkServer = 0;
        int retDeleteDatalinkServerFromDatalinkMapOrgTable = 0;
        int retDeleteDatalinkServerFromDatalinkInfoServerTable = 0;

        // A null entity or missing server name returns 0 before any session is opened.
        if( dlsEntity == null ) return 0;

        if( dlsEntity.getServer_name() == null ) return 0;

        // 1. DATALINK 서버 정보를 지우고
        SqlSession session = openNewSession( false );

        try {
            retDeleteDatalinkServer = getMapper( session ).deleteDatalinkServer( dlsEntity );

            // 2. Org별로 설정된 TABLE 정보를 초기화한다. 
            retDeleteDatalinkServerFromDatalinkMapOrgTable = getMapper( session ).deleteDatalinkServerFromDatalinkMapOrgTable( dlsEntity );

            // 3. 하위 테이블 정보도 삭제한다.
            retDeleteDatalinkServerFromDatalinkInfoServerTable = getMapper( session ).deleteDatalinkServerFromDatalinkInfoServerTable( dlsEntity );

            // Two or more deleted server rows is treated as an error and rolled back with -1;
            // otherwise the sum of all three deletes is returned, e.g. 1 server + 2 org mappings +
            // 5 tables = 8.
            if( retDeleteDatalinkServer >= 2 ) {
                // 에러 발생함  
                session.rollback();
                retDeleteDatalinkServer = -1;
            } else {
                session.commit();
                retDeleteDatalinkServer = retDeleteDatalinkServerFromDatalinkInfoServerTable + retDeleteDatalinkServerFromDatalinkMapOrgTable
                        + retDeleteDatalinkServer;
            }

        } catch( SQLException se ) {
            // A SQLException rolls back and returns 0, the same value as the null-input returns.
            session.rollback();
            retDeleteDatalinkServer = 0;
        } finally {
            session.close();
        }

        return retDeleteDatalinkServer;
    }

    /**
     * infoserver 테이블 전부 삭제
     * 
     * @return
     * @throws SQLException
     */
    public int deleteAllDatalinkInfoServerTable() throws SQLException {
        int retCnt = 0;

        // Removes every row of the table, regardless of server.
        retCnt = getMapper().deleteAllDatalinkInfoServerTable();

        return retCnt;
    }

    /**
     * mapOrg 테이블 전부 삭제
     * 
     * @return
     * @throws SQLException
     */
    public int deleteAllDatalinkMapOrgTable() throws SQLException {
        int retCnt = 0;

        // Removes every row of the org mapping table, regardless of server.
        retCnt = getMapper().deleteAllDatalinkMapOrgTable();

        return retCnt;
    }

    /**
     * 해당 servername 가지고 있는 테이블삭제한다.
     *
     * @param serverName
     * @return
     * @throws SQLException
     */
    public int deleteDatalinkInfoServerTableByServer(String serverName) throws SQLException {
        return getMapper().deleteDatalinkInfoServerTableByServer( serverName );
    }

    /**
     * 해당 dynaName을 가지고 있는 테이블삭제한다.
     *
     * @param dynaName
     * @return
     * @throws SQLException
     */
    public int deleteDatalinkInfoServerTableByDynaName(String dynaName) throws SQLException {
        return getMapper().deleteDatalinkInfoServerTableByDynaName( dynaName );
    }

    /**
     * 관계된 mapOrg테이블 전부 지운다. ServerName 관계 없이 dynaNAme에 의거해서 전부 지운다.
     * 
     * @param dynaName
     * @return
     * @throws SQLException
     */
    public int deleteDatalinkMapOrgTableByDynaName(String dynaName) throws SQLException {
        // Deletes by dynaName alone, across all server names.
        return getMapper().deleteDatalinkMapOrgTableByDynaName( dynaName );
    }

    /**
     * 해당위와 반대 관계서버에 따른 관계있는 테이블을 모두 지운다
     * @param serverName
     * @return
     * @throws SQLException
     */
    public int deleteDatalinkMapOrgTableByServer(String serverName) throws SQLException {
        return getMapper().deleteDatalinkMapOrgTableByServer( serverName );
    }

    /**
     * Table Info 전체 정보 가져오기
     * 
     * @param serverName 서버명
     * @return List<DatalinkServerTableEntity>
     * @throws SQLException 데이터 조회 실패
     */
    public List<DatalinkServerTableEntity> getAllDatalinkServerTableInfo(String serverName) throws SQLException {

        List<DatalinkServerTableEntity> object = null;

        object = getMapper().getAllDatalinkServerTableInfo( serverName );

        return object;
    }

    /**
     * Table Info 전체 정보 가져오기
     * 
     * @param serverName 서버명
     * @return List<V2DatalinkServerTableEntity>
     * @throws SQLException 데이터 조회 실패
     */
    public List<V2DatalinkServerTableEntity> getAllV2DatalinkServerTableInfo(String serverName) throws SQLException {

        List<V2DatalinkServerTableEntity> object = null;

        object = getMapper().getAllV2DatalinkServerTableInfo( serverName );

        return object;
    }

    /**
     * 시작 위치와 페이지 사이즈에 해당하는 DualinkServer 정보 가져오기
     * @param map
     * @param startPos
     * @param pageSize
     * @return
     * @throws SQLException
     */
    public List<DatalinkServerEntity> getDatalinkServerListPage( @SuppressWarnings("rawtypes") Map map, int startPos, int pageSize )
            throws SQLException {

        List<DatalinkServerEntity> object = null;
        String searchText = null;
        String sortColumn = null;
        String sortOrder = null;
        // Turns the 1-based start into a 0-based offset, e.g. 11 becomes 10.
        startPos--;
        // A null map means no search text and no sorting.
        if( map != null ) {
            searchText = (String)map.get( "searchText" );
            // Sort values are upper-cased only when present; absent keys stay null.
            sortColumn = map.get( "sortColumn" ) != null ? ((String)map.get( "sortColumn" )).toUpperCase() : null;
            sortOrder = map.get( "sortOrder" ) != null ? ((String)map.get( "sortOrder" )).toUpperCase() : null;
        }
        try {
            object = getMapper().getDatalinkServerListPage( searchText, sortColumn, sortOrder, startPos, pageSize );
        } catch( Exception e ) {
            logger.error( "", e );
        }
        return object;
    }

    /**
     * DualinkServer 전체 Row count 
     * @param map
     * @return
     * @throws SQLException
     */
    public int getDatalinkServerListCnt( @SuppressWarnings("rawtypes") Map map ) throws SQLException {
        // Stays -1 when the count query throws, so -1 marks a failed count.
        int retCnt = -1;
        String searchText = null;

        if( map != null ) {
            searchText = (String)map.get( "searchText" );
        }
        try {
            retCnt = getMapper().getDatalinkServerListCnt( searchText );
        } catch( Exception e ) {
            logger.error( "", e );
        }

        return retCnt;
    }

    /**
     * 서버명에 따른 DualinkServer 정보 가져오기
     * @param serverName
     * @return
     * @throws SQLException
     */
    public DatalinkServerEntity getDatalinkServerInfo(String serverName) throws SQLException {
        DatalinkServerEntity object = null;

        try {
            // Errors are logged and null returned, the same as when no server matches.
            object = getMapper().getDatalinkServerInfo( serverName );
        } catch( Exception e ) {
            logger.error( "", e );
        }
        return object;
    }
}
