/*
 * Loads a properties file once into a shared Properties object, decrypting a fixed set of keys,
 * and serves reads and in-memory writes from that copy. The file's directory and name come from
 * environment variables with fallbacks, and the name is cached in a static field on first use. The
 * two save methods never touch the in-memory copy. Instead they re-read the file from disk,
 * replace the values of the given keys while keeping comment lines and order, then delete the file
 * and write it again. When certain logging keys are among the changes, they ask the logging
 * manager to reload its settings.
 */
package com.samsung.common.config;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.setup.manager.ConfigEncryptionManagement;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.Logger;

public class CommonConfig {
    static Logger logger = LoggingManagerV2.getLogger(CommonConfig.class);

    /**
     * Cached file name, set from getConfigFileName on the first load or save and reused
     * afterwards, so later changes to the environment variable have no effect.
     */
    private static String configFileName = null;

    // Flag for config file open status
    private static boolean FILE_IN_USE_STATUS=false;

    /**
     * Volatile so that the double-checked locking in getConfig publishes a fully built Properties
     * object to every thread.
     */
    private volatile static Properties config;
    /**
     * Group 1 takes everything before the first '=' and group 2 takes the rest, which may be
     * empty. For example "a.b = x=y" gives the key "a.b " and the value " x=y", spaces kept. A
     * line whose only '=' comes first, or that has no '=', does not match.
     */
    private final static Pattern pattern=Pattern.compile("([^=]+)[=](.*)");

    /**
     * Keys that saveOnlyModifiedConfigFile may append when the file lacks them. Any other caller
     * key that is missing from the file is not written.
     */
    static List<String> newKeyList= new ArrayList<String>(){{
        this.add("privacy_policy.enable");
        this.add("privacy_policy.location");
        this.add("privacy_policy.serverid");
        this.add("security.filter.src");
    }};

    /**
     * Only static members are exposed, so the class is never instantiated.
     */
    private CommonConfig() {
    }

    /**
     * load config file
     *
     * @throws ConfigException
     */
    private static void loadConfig() throws ConfigException {
        // Sets the JVM-wide default locale to English on every load, which affects all
        // locale-sensitive formatting in the process.
        Locale.setDefault(Locale.ENGLISH);
        FileInputStream in = null;
        try {
            String confFilePath = getConfigFilePath();
            Properties props = new Properties();
            if (configFileName == null) {
                configFileName = getConfigFileName();
            }
            in = new FileInputStream(confFilePath + File.separator + configFileName);
            props.load(new BufferedInputStream(in));
            in.close();
            // decrypt the encrypted properties
             String securityKey = props.getProperty("encrypt.manager.key.v1");
             // Each listed key is decrypted in place. A failure on one key is logged, the loop
             // moves on, and that key keeps whatever the failed step left behind.
             for (int i = 0; i < ConfigEncryptionManagement.ENCRYPTION_PROPERTY_KEYS.length; i++) {
             String propertyKey = ConfigEncryptionManagement.ENCRYPTION_PROPERTY_KEYS[i];
             String value = props.getProperty(propertyKey);
             try {
             String desValue = ConfigEncryptionManagement.getDecryption(value, securityKey);
             props.remove(propertyKey);
             props.put(propertyKey, desValue);
             } catch (Exception e) {
                 logger.error("[decryption failure] Config Key : " + propertyKey + " Error Msg : " + e.getMessage());
             }
             }
            // Published only after decryption, so a thread reading config through getConfig
            // never sees still-encrypted values.
            config = props;
        } catch (Exception e) {
            // Any failure, including a missing file, surfaces as a single ConfigException. Because
            // config stays null, the next getConfig call tries the load again.
            if(in != null) {
                try {
                    in.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            throw new ConfigException("Can't load config file");
        }
    }

    /**
     * get config properties instance this method check singleton
     *
     * @return Properties
     * @throws ConfigException
     */
    public static Properties getConfig() throws ConfigException {
        // The outer check skips the lock once loaded. The inner check stops a second thread that
        // waited on the lock from loading the file again.
        if (config == null) {
            synchronized (CommonConfig.class) {
                if (config == null) {
                    loadConfig();
                }
            }
        }

        // Returns the shared live instance, so changes made by a caller or by set are seen by
        // every reader.
        return config;
    }

    /**
     * properties에서 키값에 해당하는 값을 가져온다.
     *
     * @param key
     * @return
     * @throws ConfigException
     */
    public static String get(String key) throws ConfigException {
        // Returns null for an absent key and otherwise the trimmed value; for example a file line
        // "port= 8080 " yields "8080". The null-key check runs after loading, so a null key still
        // triggers the first load.
        String value = null;
        // Loads through getConfig, under the class lock, so concurrent first calls read the file once.
        if (config == null) {
            getConfig();
        }
        if (key == null) {
            throw new ConfigException("Config Exception : key can not be null");
        }

        value = config.getProperty(key);

        if (value != null)
            value = value.trim();
        return value;
    }

    /**
     * Properties에 해당하는 값을 수정한다.
     *
     * @param key
     * @param value
     * @throws ConfigException
     */
    public static void set(String key, String value) throws ConfigException {
        // Changes only the in-memory copy; the file is not rewritten. The save methods read from
        // disk, so they neither see nor keep a value set here.
        if (config == null) {
            getConfig();
        }
        if (key == null || value == null) {
            throw new ConfigException("Config Exception : key and value can not be null");
        }
        config.setProperty(key, value);

    }

    public static String getConfigFilePath() {

        // Uses the user home directory when the variable is unset or empty. Otherwise it uses that
        // directory followed by the separator and "conf".
        String configFilePath = System.getProperty("user.home");
        String magicInfoHome = System.getenv("MAGICINFO_PREMIUM_HOME");
        if (magicInfoHome != null && !magicInfoHome.equals("")) {
            configFilePath = magicInfoHome + File.separator + "conf";
        }
        return configFilePath;
    }

    public static String getConfigFileName() {
        // Defaults to "config.properties" unless the environment variable is non-empty.
        String configFileName = "config.properties";
        String magicInfoConf = System.getenv("MAGICINFO_PREMIUM_CONF");
        if (magicInfoConf != null && !magicInfoConf.equals("")) {
            configFileName = magicInfoConf;
        }

        return configFileName;
    }

    public static String getKeyFilePath() {

        // Same fallback rule as getConfigFilePath, but the result points at "runtime/keystore"
        // under the home directory. Nothing in this class calls it.
        String keyFilePath = System.getProperty("user.home");
        String magicInfoHome = System.getenv("MAGICINFO_PREMIUM_HOME");
        if (magicInfoHome != null && !magicInfoHome.equals("")) {
            keyFilePath = magicInfoHome + File.separator + "runtime" + File.separator + "keystore";
        }
        return keyFilePath;
    }

    public static void setConfigFileOpenStatus(boolean is_in_use) {
        FILE_IN_USE_STATUS=is_in_use;
    }

    public static boolean getConfigFileOpenStatus() {
        return FILE_IN_USE_STATUS;
    }

    /**
     * config.properties의 변경된 attribute를 저장한다. # line과 key,value 값이 유지된다.
     * 파일에 없는 key 값은 추가하지 않는다.
     *
     * @param attrib_map
     * @param attrib_key
     * @return 1-기존 파일 삭제 또는 쓰기 실패, 그 외 0
     */
    public static int saveModifiedConfigFile(Map<String, String> attrib_map, String attrib_key[]) {
        // Returns 1 when the old file cannot be deleted or the new content cannot be written.
        // Read and parse errors are printed and still return 0.
        int attrib_number = attrib_key.length;
        Scanner scanner = null;

        try {
            String confFilePath = getConfigFilePath();
            if (configFileName == null) {
                configFileName = getConfigFileName();
            }
            // 설정파일의 전체위치는 설정 디렉터리 + 설정파일명
            String confFileFullPath = confFilePath + File.separator + configFileName;

            File confFile = SecurityUtils.getSafeFile(confFileFullPath);
            scanner = new Scanner(confFile, "UTF-8");
            // Tokens split on LF or CRLF, and consecutive line breaks yield empty tokens, which
            // are skipped below. A line holding only spaces is not skipped here; it fails the
            // pattern and is dropped with a warning.
            scanner.useDelimiter("\n|\r\n");
            List<String[]> configAttrib = new ArrayList<String[]>();
            int temp_list_size = 0;
            int index = 0;
            while (scanner.hasNext()) {
                String temp_attrib_line = scanner.next();
                // Comment lines are stored as one-element arrays and written back verbatim.
                // Key/value lines are two-element arrays. Since index always equals the list size,
                // add(index, ...) appends, which keeps file order.
                if (temp_attrib_line.startsWith("#")) {
                    String[] temp = new String[1];
                    temp[0] = temp_attrib_line;
                    configAttrib.add(index, temp);
                    index++;
                } else if (temp_attrib_line.equals("")){
                    continue;
                } else {
                    Matcher match = pattern.matcher(temp_attrib_line);
                    if (match.find()) {
                        configAttrib.add(index, new String[] {match.group(1), match.group(2)});
                        index++;
                    } else {
                        // Unparseable lines are left out of the list and therefore out of the
                        // rewritten file.
                        logger.warn("Can not parse property:"+temp_attrib_line+"\n from file: "+confFileFullPath);
                    }
                }
            }
            scanner.close();
            // Cleared so the finally block does not close the scanner a second time.
            scanner = null;
            temp_list_size = configAttrib.size();
            for(int i =0; i<temp_list_size; i++) {
                String[] temp = configAttrib.get(i);
                if (temp.length >= 1) {
                    if(temp[0].startsWith("#")) continue;
                } else {
                    continue;
                }
                // Every caller key is compared case-insensitively with the trimmed file key. On a
                // match the row takes the caller's spelling and the map's value; for example the
                // file line "Server.Port = 80" with the key "server.port"→"8080" becomes
                // "server.port=8080". There is no break, so when several caller keys match the
                // same line, the last one wins.
                for (int j = 0; j < attrib_number; j++) {
                    String key=attrib_key[j];
                    String comp_value = temp[0].trim();
                    if (comp_value.equalsIgnoreCase(key)) {
                        String key_value = attrib_map.get(key).toString();
                        String[] temp_array = new String[2];
                        temp_array[0] = key;
                        temp_array[1] = key_value;
                        configAttrib.set(i, temp_array);
                    }
                }
            }

            // Rows are joined with "\n", so CRLF endings become LF and blank lines disappear.
            // Unchanged pairs keep their raw spacing, because "a = b" is stored as "a " and " b"
            // and rejoined as "a = b".
            StringBuffer config_content = new StringBuffer();
            for(int i =0; i < temp_list_size; i++) {
                String[] temp = configAttrib.get(i);
                if (temp[0].startsWith("#")) {
                    config_content.append(temp[0] + "\n");
                } else if(temp.length >= 2) {
                    config_content.append(temp[0] + "=" + temp[1] + "\n");
                }
            }

            // 기존파일삭제
            if (confFile.delete()) {
                final OutputStreamWriter fstream = new OutputStreamWriter(new FileOutputStream(SecurityUtils.directoryTraversalChecker(confFileFullPath, null)), "UTF-8");
                final BufferedWriter out = new BufferedWriter(fstream);

                try {
                    out.write(config_content.toString());
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    return 1;
                }
                out.close();
                fstream.close();
            } else
                return 1;
        } catch (Exception e) {
            // Any other failure is printed and falls through, so the method returns 0 and may
            // still run the logging reload below.
            e.printStackTrace();
        } finally {
            try {
                if(scanner != null) {
                    scanner.close();
                    scanner = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The check looks at the caller's map, not at whether these keys were found in the file.
        // It runs after a successful write or after a caught failure; the two return-1 paths
        // return before reaching it.
        if (attrib_map.containsKey("logger.MAIN_LOGGER.level") || attrib_map.containsKey("appender.FILE.policies.size.size") || attrib_map.containsKey("appender.FILE.strategy.max")) {
            try {
                LoggingManagerV2.updateConfig();
            } catch (ConfigException e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    /**
     * 파일에 없던 key 중 newKeyList에 있는 key를 추가한다.
     *
     * @param attrib_map
     * @param attrib_key
     * @param configAttrib
     * @param checkList
     * @return
     */
    private static List<String[]> addExtraItem(Map<String, String> attrib_map, List<String> attrib_key, List<String[]> configAttrib, List<String> checkList) {
        // When the count of applied keys equals the count of caller keys, nothing is appended.
        // Otherwise each caller key that was not applied and is in newKeyList is appended at the
        // end. For example, keys [a, privacy_policy.enable] with only "a" in the file give
        // checkList [a], sizes 1 and 2, so "privacy_policy.enable=<value>" is appended.
        if(attrib_key.size() != checkList.size()) {
            for(String key: attrib_key) {
                if(!checkList.contains(key)&&newKeyList.contains(key)) {
                    String key_value = attrib_map.get(key).toString();
                    String[] temp_array = new String[2];
                    temp_array[0] = key;
                    temp_array[1] = key_value;
                    configAttrib.add(temp_array);
                }
            }
        }
        return configAttrib;
    }
    /**
     * Config.properties의 attribute중에 입력받은 attribute만 수정하여 저장한다.
     * 리턴값 : 1 기존 파일 삭제 또는 쓰기 실패, 그 외 0
     *
     * @param attrib_map
     * @param attrib_key
     * @return
     */
    public static int saveOnlyModifiedConfigFile(Map<String, String> attrib_map, List<String> attrib_key) {

        // Same flow as saveModifiedConfigFile, with three differences. Whitespace-only lines are
        // skipped, each file line takes the first matching caller key, and the keys actually
        // applied are recorded so that addExtraItem can append missing keys from newKeyList.
        int attrib_number = attrib_key.size();
        Scanner scanner = null;

        try {
            String confFilePath = getConfigFilePath();
            if (configFileName == null) {
                configFileName = getConfigFileName();
            }

            // 설정파일의 전체위치는 설정 디렉터리 + 설정파일명
            String confFileFullPath = confFilePath + File.separator + configFileName;

            File confFile = SecurityUtils.getSafeFile(confFileFullPath);
            scanner = new Scanner(confFile, "UTF-8");
            scanner.useDelimiter("\n|\r\n");
            List<String[]> configAttrib = new ArrayList<String[]>();
            int index = 0;
            while (scanner.hasNext()) {
                String temp_attrib_line = scanner.next();
                if (temp_attrib_line.startsWith("#")) {
                    String[] temp = new String[1];
                    temp[0] = temp_attrib_line;
                    configAttrib.add(index, temp);
                    index++;
                    continue;
                } else if (temp_attrib_line.trim().equals("")){
                    continue;
                } else {
                    Matcher match = pattern.matcher(temp_attrib_line);
                    if (match.find()) {
                        configAttrib.add(index, new String[] {match.group(1), match.group(2)});
                        index++;
                    } else {
                        logger.warn("Can not parse property:"+temp_attrib_line+"\n from file: "+confFileFullPath);
                    }
                }

            }
            scanner.close();
            scanner = null;
            /*
             * 입력받은 attribute 값을 반영하고, 반영된 key를 checkList에 기록한다.
             */
            List<String> checkList=new ArrayList<String>();
            int temp_list_size = configAttrib.size();
            for(int i =0; i<temp_list_size; i++) {
                String[] temp = configAttrib.get(i);
                if (temp.length < 1) {
                    continue;
                } else {
                    if(temp[0].startsWith("#")) continue;
                }
                for (int j = 0; j < attrib_number; j++) {
                    String key = StrUtils.nvl(attrib_key.get(j));
                    String comp_value = temp[0].trim();
                    if (comp_value.equalsIgnoreCase(key)) {
                        String key_value = attrib_map.get(key).toString();
                        String[] temp_array = new String[2];
                        temp_array[0] = key;
                        temp_array[1] = key_value;
                        configAttrib.set(i, temp_array);
                        // Records the caller's key spelling; addExtraItem compares against these
                        // exact strings.
                        checkList.add(key);
                        // Stops at the first matching caller key, so each file line is applied and
                        // recorded at most once.
                        break;
                    }
                }
            }
            configAttrib = addExtraItem(attrib_map, attrib_key, configAttrib, checkList);
            // Refreshed because addExtraItem may have appended rows after the loop above took its
            // count.
            temp_list_size = configAttrib.size();

            StringBuffer config_content = new StringBuffer();
            for(int i =0; i < temp_list_size; i++) {
                String[] temp = configAttrib.get(i);
                if (temp[0].startsWith("#")) {
                    config_content.append(temp[0] + "\n");
                } else if(temp.length >= 2) {
                    config_content.append(temp[0] + "=" + temp[1] + "\n");
                }
            }

            // 기존파일삭제
            if (confFile.delete()) {
                final OutputStreamWriter fstream = new OutputStreamWriter(new FileOutputStream(confFileFullPath), "UTF-8");
                final BufferedWriter out = new BufferedWriter(fstream);

                try {
                    out.write(config_content.toString());
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    return 1;
                }
                out.close();
                fstream.close();
            } else
                return 1;
        } catch (Exception e) {
            // Failures are printed and the method still returns 0.
            e.printStackTrace();
        } finally {
            try {
                if(scanner != null) {
                    scanner.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Same logging reload as in saveModifiedConfigFile, triggered by the caller's map keys.
        if (attrib_map.containsKey("logger.MAIN_LOGGER.level") || attrib_map.containsKey("appender.FILE.policies.size.size") || attrib_map.containsKey("appender.FILE.strategy.max")) {
            try {
                LoggingManagerV2.updateConfig();
            } catch (ConfigException e) {
                e.printStackTrace();
            }
        }

        return 0;
    }
}
