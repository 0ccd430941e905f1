package org.apache.ftpserver.usermanager;

import com.samsung.magicinfo.mvc.security.FtpAuthenticationManager;

import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.usermanager.impl.DbUserManager;

/**
 * Factory for the database user manager of this server's FTP service (the project's own
 * DbUserManager, which keeps FTP users through DownloadInfo and checks logins with the
 * FtpAuthenticationManager), in the manner of the other FtpServer user manager factories.
 */
public class DbUserManagerFactory implements UserManagerFactory {

    /**
     * Default admin login name, used unless setAdminName is called before createUserManager.
     */
    private String adminName = "admin";

    /**
     * MD5 encryptor by default; stored passwords made with another encryptor need
     * setPasswordEncryptor first.
     */
    private PasswordEncryptor passwordEncryptor = new Md5PasswordEncryptor();

    /**
     * No default: stays null unless set, and createUserManager passes it on as is.
     */
    private FtpAuthenticationManager authenticationManager;

    /**
     * Reads the fields at call time, so setters called later do not change a manager already
     * created.
     */
    public UserManager createUserManager() {
        return new DbUserManager(adminName, passwordEncryptor, authenticationManager);
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public PasswordEncryptor getPasswordEncryptor() {
        return passwordEncryptor;
    }

    public void setPasswordEncryptor(PasswordEncryptor passwordEncryptor) {
        this.passwordEncryptor = passwordEncryptor;
    }

    public FtpAuthenticationManager getAuthenticationManager() {
        return authenticationManager;
    }

    public void setAuthenticationManager(FtpAuthenticationManager authenticationManager) {
        this.authenticationManager = authenticationManager;
    }
}
