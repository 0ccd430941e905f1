/*
 * Command-line entry point for encryption chores, chosen by the first argument. generateKey makes
 * a 32-character random key and writes it to a file if a path is given. encrypt prints args[1]
 * encrypted with key args[2]. encryptINI encrypts a username and password with a key and stores
 * them in the "encrypted database" section of an INI file. Exit codes separate missing arguments
 * (1), too few arguments (2) and errors (3) from success (0).
 */
package com.samsung.common.utils;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.setup.manager.ConfigEncryptionManagement;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.logging.log4j.Logger;
import org.ini4j.Wini;

public class Command {
    private static final int EXIT_CODE_SUCCESS = 0;
    private static final int EXIT_CODE_NO_ARGS = 1;
    private static final int EXIT_CODE_NOT_ENOUGH_ARGS = 2;
    private static final int EXIT_CODE_ERROR = 3;

    static Logger logger = LoggingManagerV2.getLogger(Command.class);

    /**
     * java -cp <jar> com.samsung.common.utils.Command args[0] args[1]  args[2]...
     */
    public static void main(String[] args) {
        if(args.length == 0) System.exit(EXIT_CODE_NO_ARGS);
        String cmd = args[0];

        switch(cmd){
            case "generateKey":
                String key = ConfigEncryptionManagement.getRandomKey(32);
                // Without a path the key is generated but neither printed nor saved, and the
                // process still exits with 0.
                if(args.length == 2){
                    try {
                        // Overwrites any existing file and encodes the key with the platform
                        // default charset.
                        Files.write(Paths.get(args[1]), key.getBytes());
                    } catch (IOException e) {
                        logger.info(e.getMessage());
                        System.exit(EXIT_CODE_ERROR);
                    }
                }
                break;
            case "encrypt":
                // Arguments after the third are ignored.
                if (args.length < 3) {
                    System.err.println("arguments error. not enough arguments.");
                    System.exit(EXIT_CODE_NOT_ENOUGH_ARGS);
                }
                try {
                    System.out.println(getEncryptString(args[1], args[2]));
                } catch (Exception e) {
                    logger.info(e.getMessage());
                    System.exit(EXIT_CODE_ERROR);
                }
                break;
            case "encryptINI":
                // Expects exactly four values after the command: username, password, key and INI
                // path.
                if (args.length != 5) {
                    System.err.println("arguments error.");
                    System.exit(EXIT_CODE_NOT_ENOUGH_ARGS);
                }
                try {
                    String encUserName = getEncryptString(args[1], args[3]);
                    String encPassword = getEncryptString(args[2], args[3]);

                    File file = new File(args[4]);
                    if (file.exists() == false) {
                        // An empty file is created first so that Wini has a file to load.
                        file.createNewFile();
                    }
                    Wini iniFile = new Wini(file);
                    iniFile.put("encrypted database", "username", encUserName);
                    iniFile.put("encrypted database", "password", encPassword);
                    // Writes the loaded file back with the two keys added, keeping its other
                    // sections.
                    iniFile.store();
                } catch (Exception e) {
                    // Failures here are only logged, and the process still exits with the success
                    // code.
                    logger.info(e.getMessage());
                }
                break;
            // An unknown command does nothing and exits with the success code.
            default: break;
        }
        System.exit(EXIT_CODE_SUCCESS);
    }

    private static String getEncryptString(String str, String key) throws Exception {
        return ConfigEncryptionManagement.getEncryption(str, key);
    }
}
