/*
 * Serves server setup reads and writes, mostly by passing each call straight to a ServerSetupDao
 * that every instance creates for itself. Beyond that it adds three pieces of logic. First, server
 * management records whose confirmed, version and checked fields are stored as one AES-encrypted
 * JSON string, keyed by the record's management id; the record is decrypted on read, re-encrypted
 * before every insert or update, and reset by refreshServerManagementInfo according to the license
 * maintenance state. Second, database table schemas are captured from live JDBC metadata or from a
 * JSON file and then compared. Third, a vendor-specific JSON check list is loaded, its count
 * queries are run, and each pass or fail result is stored.
 */
package com.samsung.magicinfo.framework.setup.manager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.db.mybatis.SqlSessionFactoryManager;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AES256Cipher;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.setup.dao.DbSchemeDao;
import com.samsung.magicinfo.framework.setup.entity.DbSchemeCheckEntity;
import com.samsung.magicinfo.framework.setup.entity.MiColumn;
import com.samsung.magicinfo.framework.setup.entity.MiTable;
import com.samsung.magicinfo.framework.setup.entity.ServerManagementEntity;
import com.samsung.magicinfo.framework.setup.entity.SystemLogEntity;
import com.samsung.magicinfo.framework.system.dao.DatabaseManagerDao;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.util.dao.ServerSetupDao;
import com.samsung.magicinfo.restapi.setting.model.config.MFA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.logging.log4j.Logger;
import org.json.JSONObject;

public class ServerSetupInfoImpl implements ServerSetupInfo {

    private Logger logger = LoggingManagerV2.getLogger(this.getClass());
    private ServerSetupDao dao = null;

    /**
     * The constructor is private, so instances come only from getInstance, and each one gets its
     * own DAO.
     */
    private ServerSetupInfoImpl() {
        dao = new ServerSetupDao();
    }

    /**
     * A new instance is built on every call, so callers share no state through this class.
     */
    public static ServerSetupInfo getInstance() {
        return new ServerSetupInfoImpl();
    }

    @Override
    public Map getServerCommonInfo() {
        return this.dao.getServerCommonInfo();
    }

    @Override
    public List<Map> getAllServerInfo() throws SQLException {
        return this.dao.getAllServerInfo();
    }

    @Override
    public Map getServerInfoByOrgId(Long orgId) throws SQLException {
        return this.dao.getServerInfoByOrgId(orgId);
    }

    @Override
    public List<MFA> getServerMfaInfo(String mfaType) throws SQLException {
        return this.dao.getServerMFAInfo(mfaType);
    }

    @Override
    public Integer updateServerMfaInfo(MFA mfa) throws SQLException {
        return this.dao.updateServerMFAInfo(mfa);
    }

    @Override
    public Boolean updateServerInfo(Map map) throws SQLException {
        return this.dao.updateServerInfo(map);
    }

    @Override
    public Boolean checkPermissionsDeviceByOrgId(Long orgId) throws SQLException {
        return this.dao.checkPermissionsDeviceByOrgId(orgId);
    }

    @Override
    public Boolean changePermissionsFunc(boolean check) throws SQLException {
        return this.dao.changePermissionsFunc(check);
    }

    @Override
    public Integer getRedundancyEnabledCnt() {
        return this.dao.getRedundancyEnabledCnt();
    }

    @Override
    public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception {
        return null;
    }

    @Override
    public List<Map> getDisconnectEmailAlarmEnabledOrg() {
        return this.dao.getDisconnectEmailAlarmEnabledOrg();
    }

    @Override
    public Boolean isRedundancyEnable() {
        return this.dao.isRedundancyEnable();
    }

    @Override
    public Boolean addDefaultServerInfo(long orgId) throws SQLException {
        return this.dao.addDefaultServerInfo(orgId);
    }

    /**
     * A true status resets the stored error count for this server type and address, and a false
     * status increments it, so the count tracks consecutive failures.
     */
    @Override
    public Boolean updateExternalServerStatus(String serverType, String ipAddress, boolean status) throws SQLException {
        if (status) {
            return this.dao.resetExternalServerErrCount(serverType, ipAddress);
        } else {
            return this.dao.addExternalServerErrCount(serverType, ipAddress);
        }
    }

    @Override
    public Integer getExternalServerErrCount(String serverType, String ipAddress) throws SQLException {
        return this.dao.getExternalServerErrCount(serverType, ipAddress);
    }

    @Override
    public Boolean addExternalServerForMonitoring(String serverType, String ipAddress, Integer defaultErrorCount)
            throws SQLException {
        return this.dao.addExternalServerForMonitoring(serverType, ipAddress, defaultErrorCount);
    }

    @Override
    public Integer isExistExternalServer(String serverType, String ipAddress) throws SQLException {
        return this.dao.isExistExternalServer(serverType, ipAddress);
    }

    @Override
    public Boolean deleteExternalServerForMonitoring(String serverType, String ipAddress) throws SQLException {
        return this.dao.deleteExternalServerForMonitoring(serverType, ipAddress);
    }

    @Override
    public Boolean setLastErrTime(String serverType, String ipAddress) throws SQLException {
        return this.dao.setLastErrTime(serverType, ipAddress);
    }

    @Override
    public Timestamp getLastErrTime(String serverType, String ipAddress) throws SQLException {
        return this.dao.getLastErrTime(serverType, ipAddress);
    }

    @Override
    public Boolean isLdapEnable(Long orgId) throws SQLException {
        return this.dao.isLdapEnable(orgId);
    }

    @Override
    public Boolean isLdapUseServerSetting(Long orgId) throws SQLException {
        return this.dao.isLdapUseServerSetting(orgId);
    }

    @Override
    public Boolean hasApplyLdapServerSetting() throws SQLException {
        return this.dao.hasApplyLdapServerSetting();
    }

    @Override
    public Boolean hasApplySmtpServerSetting() throws SQLException {
        return dao.hasApplySmtpServerSetting();
    }

    @Override
    public Boolean isLdapSeparateSettings() throws SQLException {
        return this.dao.isLdapSeparateSettings();
    }

    @Override
    public Boolean isSmtpSeparateSettings() throws SQLException {
        return this.dao.isSmtpSeparateSettings();
    }

    @Override
    public String getSecretValue(int key_type) throws SQLException {
        return this.dao.getSecretValue(key_type);
    }

    @Override
    public List<Map> getRuleMangerEnabledOrgID() throws SQLException {
        return dao.getRuleMangerEnabledOrgID();
    }

    @Override
    public Boolean resetRuleMangerEnabledOrg() throws SQLException {
        return dao.resetRuleMangerEnabledOrg();
    }

    @Override
    public Boolean updateRuleMangerEnabledOrg(Long orgId) throws SQLException {
        return dao.updateRuleMangerEnabledOrg(orgId);
    }

    @Override
    public List<Map<String, Object>> getNotificationEnabledOrgList()
            throws SQLException {
        return dao.getNotificationEnabledOrgList();
    }

    @Override
    public Boolean addLogInfo(SystemLogEntity systemLogEntity) throws SQLException {
        return dao.addLogInfo(systemLogEntity);
    }

    /**
     * The id must be set before updateManagementInfo runs, because the encryption key is derived
     * from the management id. Encrypting first would use a key that could not be derived again
     * when the record is read back.
     */
    private Boolean addServerManagementInfo(ServerManagementEntity entity) throws SQLException {
        entity.setManagement_id(UUID.randomUUID().toString().toUpperCase());
        updateManagementInfo(entity);
        return dao.addServerManagementInfo(entity);
    }

    @Override
    public ServerManagementEntity getRecentServerManagementInfo() throws SQLException {
        // Passes a null id to the lookup, so which stored record comes back is decided by the DAO
        // query.
        return getServerManagementInfo(null);
    }

    @Override
    public Boolean updateServerSetupKpi(Map map) throws SQLException {
        return dao.updateServerSetupKpi(map);
    }

    @Override
    public Map getServerSetupKpi() throws SQLException {
        return dao.getServerSetupKpi();
    }

    @Override
    public Boolean addServerSetupKpi(Map map) throws SQLException {
        return dao.addServerSetupKpi(map);
    }

    @Override
    public ServerManagementEntity getServerManagementInfo(String managementId) throws SQLException {
        // Returns null when no record exists, so callers such as refreshServerManagementInfo must
        // branch on null.
        ServerManagementEntity entity = dao.getServerManagementInfo(managementId);
        if (entity == null) {
            return null;
        } else {
            // Management Info Decrypt
            try {
                // Uses the same id-derived key as updateManagementInfo, so a record decrypts only
                // under the management id it was written with.
                String key = SecurityUtils.getServerEncryptionKey(entity.getManagement_id());
                AES256Cipher a256 = new AES256Cipher(key);
                String decoded = a256.aesDecode(entity.getManagement_info());

                JSONObject jObj = new JSONObject(decoded);
                // The flag is stored as the string "true" or "false", and any other value reads
                // back as false.
                entity.setConfirmed("true".equals(jObj.getString("confirmed")) ? true : false);
                entity.setVersion(jObj.getString("version"));
                // checked is stored as epoch milliseconds, the value written from Date.getTime in
                // updateManagementInfo.
                entity.setChecked(new Timestamp(jObj.getLong("checked")));
            } catch (Exception e) {
                // On any decryption or parse failure the error is only logged, and the entity is
                // still returned with confirmed, version and checked left as the DAO loaded them.
                logger.error("Server Management Info Encryption Failed", e);
            }
        }

        return entity;
    }

    /**
     * Without a management id there is no key and no row to target, so the method returns false
     * and writes nothing.
     */
    private Boolean updateServerManagementInfo(ServerManagementEntity entity) throws SQLException {
        if (StringUtils.isEmpty(entity.getManagement_id())) {
            return false;
        }

        // Management Info Encrypt
        updateManagementInfo(entity);
        return dao.updateServerManagementInfo(entity);
    }

    /**
     * Builds the encrypted payload in place on the entity. The checked field is always set to the
     * current time, not to the entity's own checked value, so every insert or update refreshes the
     * timestamp.
     */
    private void updateManagementInfo(ServerManagementEntity entity) {
        JSONObject jObj = new JSONObject();
        jObj.put("confirmed", (entity.getConfirmed()) ? "true" : "false");
        jObj.put("version", entity.getVersion());
        jObj.put("checked", (new Date()).getTime());

        try {
            String key = SecurityUtils.getServerEncryptionKey(entity.getManagement_id());
            AES256Cipher a256 = new AES256Cipher(key);
            entity.setManagement_info(a256.aesEncode(jObj.toString()));
        } catch (Exception e) {
            logger.error("Server Management Info Encryption Failed", e);
        }
    }

    @Override
    public void refreshServerManagementInfo() {
        // The license manager's maintenance check decides the state: with maintenance, the record
        // becomes confirmed with version "8000.0"; without it, the record becomes unconfirmed with
        // an empty version.
        SlmLicenseManager licenseMgr = SlmLicenseManagerImpl.getInstance();
        try {
            ServerManagementEntity mng = getRecentServerManagementInfo();
            boolean hasMaintenance = licenseMgr.chkHasMaintenance();

            if (mng != null) {
                logger.info("Server Management Info : " + mng.getVersion() + "-" + mng.getConfirmed() + "-" + mng.getChecked());
                if (hasMaintenance) {
                    mng.setConfirmed(true);
                    mng.setVersion("8000.0");
                    updateServerManagementInfo(mng);
                } else if (mng.getConfirmed() || (new Date()).before(mng.getChecked())) {
                    mng.setConfirmed(false);
                    mng.setVersion("");
                    updateServerManagementInfo(mng);
                }
            } else {
                // With no stored record yet, one is created in the state matching the current
                // maintenance status.
                if (hasMaintenance) {
                    addServerManagementInfo(new ServerManagementEntity("8000.0", true));
                } else {
                    addServerManagementInfo(new ServerManagementEntity("", false));
                }
            }
        } catch (SQLException e) {
            logger.error(e);
        }
    }

    @Override
    public List<MiTable> createTableSchema() {
        SqlSessionFactory sqlSessionFactory;
        SqlSession session = null;
        List<MiTable> miTables = null;

        try {
            sqlSessionFactory = SqlSessionFactoryManager.getInstance().getSqlSessionFactory();
            session = sqlSessionFactory.openSession();

            // Reads schema through the MyBatis session's JDBC connection, so it reflects whatever
            // database that session factory points at.
            DatabaseMetaData mData = session.getConnection().getMetaData();
            // Null catalog, schema and name patterns match every table the driver reports, and
            // restricting the types to "TABLE" leaves out views. Index 3 of the result set is
            // TABLE_NAME in JDBC metadata.
            ResultSet rs = mData.getTables(null, null, null, new String[]{"TABLE"});
            miTables = new ArrayList<MiTable>();

            while (rs.next()) {
                String tableName = rs.getString(3);
                // Only all-upper or all-lower prefixes match, so a table named like "Mi_x" is not
                // captured.
                if (tableName.startsWith("MI") || tableName.startsWith("mi") ||
                        tableName.startsWith("qrtz") || tableName.startsWith("QRTZ")) {
                    ResultSet rsCol = mData.getColumns(null, null, tableName, null);
                    MiTable miTable = new MiTable(tableName);
                    List<MiColumn> miColumns = new ArrayList<MiColumn>();

                    while (rsCol.next()) {
                        // JDBC getColumns indices 4, 6 and 7 are COLUMN_NAME, TYPE_NAME and
                        // COLUMN_SIZE, which gives each column a name, type and size.
                        miColumns.add(new MiColumn(rsCol.getString(4), rsCol.getString(6), rsCol.getInt(7)));
                    }

                    miTable.setColumns(miColumns);
                    miTables.add(miTable);
                }
            }
        } catch (Exception e) {
            logger.error("", e);
            miTables = null;
        } finally {
            // The session is closed in finally so the pooled connection is released on both
            // success and failure.
            if (session != null) {
                session.close();
            }
        }

        return miTables;
    }

    @Override
    public List<MiTable> readTableSchema(String path, String name) {
        // The file is path + separator + name, and a missing file yields null without any read.
        File inFile = SecurityUtils.getSafeFile(path + File.separator + name);
        List<MiTable> miTables = null;

        if (inFile.exists()) {
            StringBuffer sb = new StringBuffer();
            Charset charset = Charset.defaultCharset();
            FileInputStream fis = null;
            FileChannel fileChannel = null;
            // The file is read in 1024-byte chunks with positional reads: each chunk is flipped,
            // decoded with the platform default charset, appended, and fileOffset advances by the
            // bytes read until the channel returns -1.
            ByteBuffer buf = ByteBuffer.allocate(1024);
            long fileOffset = 0;

            try {
                fis = new FileInputStream(inFile);
                fileChannel = fis.getChannel();
                int binaryRead = 0;

                while ((binaryRead = fileChannel.read(buf, fileOffset)) != -1) {
                    buf.flip();
                    sb.append(charset.decode(buf));
                    buf.clear();
                    fileOffset += binaryRead;
                }

                // Expects the JSON array form of List<MiTable>, the same shape createTableSchema
                // produces. Lenient parsing accepts slightly malformed JSON.
                Gson gson = new GsonBuilder().setPrettyPrinting().setLenient().create();
                miTables = gson.fromJson(sb.toString(), new TypeToken<List<MiTable>>() {
                }.getType());
            } catch (IOException e) {
                logger.error("", e);
            } finally {
                try {
                    if (fis != null) {
                        // The stream and the channel are closed only when the stream was opened; a
                        // close failure is just logged.
                        fileChannel.close();
                        fis.close();
                    }
                } catch (Exception e) {
                    logger.error("", e);
                }
            }
        }

        return miTables;
    }

    @Override
    public Map<String, List<MiTable>> compareTableSchema(List<MiTable> base, List<MiTable> target) {
        Map<String, List<MiTable>> result = new HashMap<String, List<MiTable>>();
        List<MiTable> baseResult = new ArrayList<MiTable>();
        List<MiTable> targetResult = new ArrayList<MiTable>();

        for (int i = 0; i < base.size(); i++) {
            MiTable baseTab = base.get(i);

            for (int j = 0; j < target.size(); j++) {
                MiTable targetTab = target.get(j);

                // The break after the first name match stops the scan, so a later target table
                // with the same name is never examined.
                if (baseTab.getTable() != null && baseTab.getTable().equalsIgnoreCase(targetTab.getTable())) {
                    if (!baseTab.compare(targetTab)) {
                        baseResult.add(baseTab);
                        targetResult.add(targetTab);
                    }

                    break;
                } else {
                    // A base table is counted as missing only after the last target entry fails to
                    // match. For example, base [A, B] and target [A, C], with A unchanged: A
                    // matches at j=0 and breaks, while B reaches j=1, the last index, and is
                    // added, giving base=[B] and no "target" key.
                    if (j == target.size() - 1) {
                        baseResult.add(baseTab);
                    }
                }
            }
        }

        // A key is present only when its list is non-empty, so an empty map means no differences
        // were found.
        if (!baseResult.isEmpty()) {
            result.put("base", baseResult);
        }

        if (!targetResult.isEmpty()) {
            result.put("target", targetResult);
        }

        return result;
    }

    @Override
    public void checkCheckingItemsFromJson() throws ConfigException {
        // Loaded before anything is deleted, so a missing or bad check list throws ConfigException
        // and leaves the earlier results in place.
        List<DbSchemeCheckEntity> dbSchemeCheckEntities = loadDbSchemeCheckList();
        DbSchemeDao dbSchemeDao = new DbSchemeDao();

        try {
            // Earlier results are cleared first, so the stored results reflect only this run.
            dbSchemeDao.deleteDbSchemeCheckResult();
            DatabaseManagerDao dao = new DatabaseManagerDao();

            for (DbSchemeCheckEntity dbSchemeCheckEntity : dbSchemeCheckEntities) {
                Integer count = dao.runSelectQuery(dbSchemeCheckEntity.getCheckQuery());
                // The check query must return a count, and a check passes only when that count
                // equals the expect value parsed as an integer. A non-numeric expect throws and
                // ends the run.
                boolean checkResult = count.equals(Integer.valueOf(dbSchemeCheckEntity.getExpect()));

                dbSchemeDao.insertCheckingResult(dbSchemeCheckEntity.getTestId(), dbSchemeCheckEntity.getTitle(),
                        checkResult, dbSchemeCheckEntity.getDescription());
            }
        } catch (Exception e) {
            // Any failure is logged with its message only and stops the loop, so the checks after
            // a failing one get no result row.
            logger.error(e.getMessage());
        }
    }

    @Override
    public List<DbSchemeCheckEntity> loadDbSchemeCheckList() throws ConfigException {
        List<DbSchemeCheckEntity> dbSchemeCheckEntities = new ArrayList<DbSchemeCheckEntity>();
        String confFilePath = getDbSchemeCheckItemsFilePath();

        // The file must be a JSON object with an "items" array. Each item needs title,
        // check_query, a resolve_query array of objects with a "query" field, expect and
        // description. Any missing field or read error becomes the ConfigException below.
        try (FileReader fileReader = new FileReader(confFilePath)) {
            JsonParser jsonParser = new JsonParser();
            JsonElement parse = jsonParser.parse(fileReader);
            JsonObject asJsonObject = parse.getAsJsonObject();
            JsonArray items = asJsonObject.getAsJsonArray("items");

            for (int i = 0; i < items.size(); i++) {
                JsonObject jsonObject = items.get(i).getAsJsonObject();
                String title = jsonObject.get("title").getAsString();
                String checkQuery = jsonObject.get("check_query").getAsString();

                List<String> resolveQueries = new ArrayList<>();
                JsonElement resolveQuery = jsonObject.get("resolve_query");
                JsonArray jsonArray = resolveQuery.getAsJsonArray();

                for (int k = 0; k < jsonArray.size(); k++) {
                    // toString returns the value as quoted JSON text, and replace then removes
                    // every double quote, including any that were inside the query itself.
                    resolveQueries.add(jsonArray.get(k).getAsJsonObject().get("query").toString().replace("\"", ""));
                }

                String expect = jsonObject.get("expect").getAsString();
                String description = jsonObject.get("description").getAsString();

                DbSchemeCheckEntity dbSchemeCheckItem = new DbSchemeCheckEntity();
                // The test id is the item's position in the file, so reordering the items changes
                // the ids that the stored check results carry.
                dbSchemeCheckItem.setTestId(i);
                dbSchemeCheckItem.setTitle(title);
                dbSchemeCheckItem.setCheckQuery(checkQuery);
                dbSchemeCheckItem.setResolveQuery(resolveQueries);
                dbSchemeCheckItem.setExpect(expect);
                dbSchemeCheckItem.setDescription(description);

                dbSchemeCheckEntities.add(dbSchemeCheckItem);
            }
        } catch (Exception e) {
            // The original exception is not attached or logged, so only this fixed message reaches
            // the caller.
            throw new ConfigException("Can't load check list.");
        }

        return dbSchemeCheckEntities;
    }

    /**
     * Builds MAGICINFO_PREMIUM_HOME/runtime/upload/validation/<wsrm.dbVendor>_checklist.json, for
     * example home/runtime/upload/validation/<vendor>_checklist.json. When the variable is unset
     * or empty it returns "", and opening that path fails, which the loader reports as
     * ConfigException.
     */
    private String getDbSchemeCheckItemsFilePath() throws ConfigException {
        String dbSchemeCheckItemsFilePath = "";
        String magicInfoHome = System.getenv("MAGICINFO_PREMIUM_HOME");

        if (magicInfoHome != null && !magicInfoHome.equals("")) {
            dbSchemeCheckItemsFilePath = magicInfoHome + File.separator +
                    "runtime" + File.separator +
                    "upload" + File.separator +
                    "validation" + File.separator +
                    CommonConfig.get("wsrm.dbVendor") + "_checklist.json";
        }

        return dbSchemeCheckItemsFilePath;
    }
}
