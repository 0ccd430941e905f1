package org.apache.ftpserver.usermanager.impl;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.common.manager.ExtendedPasswordEncoderImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.mvc.security.FtpAuthenticationManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.ftpserver.db.DownloadInfo;
import org.apache.ftpserver.db.DownloadInfoImpl;
import org.apache.ftpserver.ftplet.Authentication;
import org.apache.ftpserver.ftplet.AuthenticationFailedException;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.User;
import org.apache.ftpserver.usermanager.AnonymousAuthentication;
import org.apache.ftpserver.usermanager.PasswordEncryptor;
import org.apache.ftpserver.usermanager.UsernamePasswordAuthentication;
import org.apache.logging.log4j.Logger;
import org.springframework.security.core.AuthenticationException;

/**
 * Database user manager class. This class manages FTP users stored in the
 * database.
 *
 */
public class DbUserManager extends AbstractUserManager {

    private static Logger logger = LoggingManagerV2.getLogger(DbUserManager.class);

    private boolean configured = false;

    private final DownloadInfo downloadDao = DownloadInfoImpl.getInstance();
    private final FtpAuthenticationManager authenticationManager;

    /**
     * Creates the user manager.
     *
     * @param adminName user name of an existing admin account
     * @param passwordEncryptor The password encryptor
     * @param authenticationManager The authentication manager
     */
    public DbUserManager(final String adminName, final PasswordEncryptor passwordEncryptor, final FtpAuthenticationManager authenticationManager) {
        super(adminName, passwordEncryptor);
        this.authenticationManager = authenticationManager;
    }

    /**
     * Lazy initialization - configure only when first requested.
     */
    private void lazyInit() {
        // configure only sets the flag, so calling this more than once has no further effect.
        if (!configured) {
            configure();
        }
    }

    /**
     * Mark the user manager as configured.
     */
    public void configure() {
        configured = true;
    }

    /**
     * Check if given user is admin.
     *
     * @param login user id to check for.
     * @return true if given user name belongs to an admin
     * @throws org.apache.ftpserver.ftplet.FtpException when query fails
     */
    @Override
    public boolean isAdmin(String login) throws FtpException {
        // A null login is answered as not admin without querying the database.
        if (login == null) {
            return false;
        }

        try {
            return downloadDao.isAdmin(login);
        } catch (SQLException ex) {
            logger.error("DbUserManager.isAdmin()", ex);
            throw new FtpException("DbUserManager.isAdmin()", ex);

        }
    }

    /**
     * Delete user. Delete the user with the given user name.
     */
    @Override
    synchronized public void delete(final String name) throws FtpException {
        lazyInit();
        try {
            downloadDao.delUser(name);

        } catch (SQLException ex) {
            logger.error("DbUserManager.delete()", ex);
            throw new FtpException("DbUserManager.delete()", ex);

        }
    }

    /**
     * Save or add user.<br>
     * If the user name is already exists, replace the configuration.<br>
     * otherwise add a new one.
     *
     * @param user
     * @throws org.apache.ftpserver.ftplet.FtpException
     */
    @Override
    public void save(User user) throws FtpException {
        lazyInit();
        // A nameless user is rejected before any database access, with NullPointerException rather
        // than FtpException.
        if (user.getName() == null) {
            throw new NullPointerException("User name is null.");
        }

        try {
            // The existence check and the write are separate calls. Two concurrent saves of a new
            // name can both take the add branch, because this method is not synchronized.
            if (doesExist(user.getName()) == false) {
                logger.info("[MagicInfo_User] add user name");
                downloadDao.addUser(user);
            } else {
                logger.info("[MagicInfo_User] update user name");
                downloadDao.updateUser(user);
            }
        } catch (Exception ex) {
            logger.error("[MagicInfo_User] DbUserManager.save() Exception!", ex);
            throw new FtpException("DbUserManager.save()", ex);
        }
    }

    /**
     * user must not be null. A SQLException is passed to the caller unwrapped, unlike the other
     * lookups.
     */
    public int getUserCountByName(User user) throws SQLException {
        return downloadDao.getUserCountByName(user.getName());
    }

    /**
     * Get user by user name.
     *
     * @return User The user object. Null if the user does not exist.
     */
    @Override
    public User getUserByName(String name) throws FtpException {
        lazyInit();

        try {
            BaseUser thisUser = null;
            Map user = downloadDao.getUserByName(name);
            // An empty row map is treated the same as a missing row, so the method returns null.
            if (user != null && user.size() > 0) {
                thisUser = new BaseUser();

                // Only the user id is read from the row. A non-String value fails the cast and is
                // wrapped as FtpException by the generic catch below.
                thisUser.setName((String) user.get("userid"));
                thisUser.setEnabled(true);
                // All users get the same fixed settings. In FtpServer, 0 for the idle time, the
                // login counts and the transfer rates means no limit.
                thisUser.setMaxIdleTime(0);

                List<Authority> authorities = new ArrayList<Authority>();
                authorities.add(new WritePermission());
                authorities.add(new ConcurrentLoginPermission(0, 0));
                authorities.add(new TransferRatePermission(0, 0));

                thisUser.setAuthorities(authorities);
            }

            return thisUser;

        } catch (SQLException ex) {
            logger.error("DbUserManager.getUserByName()", ex);
            throw new FtpException("DbUserManager.getUserByName()", ex);

        } catch (Exception ex) {
            logger.error("DbUserManager.getUserByName()", ex);
            throw new FtpException("DbUserManager.getUserByName()", ex);

        }
    }

    /**
     * User existance check
     *
     * @param name user name
     * @return true if the user does exist
     * @throws org.apache.ftpserver.ftplet.FtpException
     */
    @Override
    synchronized public boolean doesExist(String name) throws FtpException {
        lazyInit();

        try {
            Map user = downloadDao.getUserByName(name);
            // The rule matches getUserByName, so an empty map counts as a non-existent user.
            if (user != null && user.size() > 0) {
                return true;
            } else {
                return false;
            }
        } catch (SQLException ex) {
            logger.error("DbUserManager.doesExist()", ex);
            throw new FtpException("DbUserManager.doesExist()", ex);

        }
    }

    /**
     * Get all user names.
     *
     * @throws org.apache.ftpserver.ftplet.FtpException
     */
    @Override
    synchronized public String[] getAllUserNames() throws FtpException {
        lazyInit();

        try {
            return downloadDao.getAllUserName();

        } catch (SQLException ex) {
            logger.error("DbUserManager.getAllUserNames()", ex);
            throw new FtpException("DbUserManager.getAllUserNames()", ex);

        }
    }

    /**
     * True if the name belongs to an existing MIS user whose id contains no '-'.
     * Such users are not allowed to use FTP.
     */
    private boolean isThisValidMISUser(String userName) throws SQLException {
        UserInfo userInfo = UserInfoImpl.getInstance();
        int cnt = userInfo.getCountByUserId(userName);

        // An id that exists as an MIS user but contains '-' is not treated as an MIS user. For
        // example, "ab-1" with a count of 1 still goes on to the device checks.
        if(cnt > 0 && (userName.contains("-") == false)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Authenticates a device login against the authentication manager.
     * MIS users and unapproved devices are rejected.
     *
     * @return User object of the authenticated user
     */
    @Override
    synchronized public User authenticate(Authentication authentication) throws AuthenticationFailedException {
        lazyInit();

        // Only username/password logins are checked against devices. Anonymous logins are served
        // only from a stored "anonymous" account, and any other Authentication type is rejected
        // with IllegalArgumentException rather than an authentication failure.
        if (authentication instanceof UsernamePasswordAuthentication) {
            UsernamePasswordAuthentication upauth
                    = (UsernamePasswordAuthentication) authentication;

            String user = upauth.getUsername();
            String password = upauth.getPassword();

            if (user == null) {
                throw new AuthenticationFailedException("Authentication failed");
            }

            // A missing password is compared as an empty string, so the encoder below never
            // receives null.
            if (password == null) {
                password = "";
            }

            DownloadInfo dao = DownloadInfoImpl.getInstance();
            try {
                String DBPassword = "";
                try {
                    // The MIS user check runs before the device approval lookup, so an MIS user id
                    // is refused even if a device shares that id. A database error in either check
                    // also ends in a failed login instead of letting the login through.
                    if (isThisValidMISUser(user)) {
                        throw new AuthenticationFailedException("FTP disabled for MIS users");
                    }

                    DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
                    boolean isDeviceApproved = deviceDao.getDeviceApprovalStatusByDeviceId(user);

                    if(!isDeviceApproved) {
                        throw new AuthenticationFailedException("Authentication failed");
                    }
                } catch (SQLException e0) {
                    logger.error("", e0);
                    throw new AuthenticationFailedException("Authentication failed", e0);
                }

                try {
                    // compare the given password with the stored one (logged only)
                    DBPassword = dao.getPassword(user);

                    ExtendedPasswordEncoderImpl instance = ExtendedPasswordEncoderImpl.INSTANCE;

                    // The result here only decides which message is logged. A SQLException while
                    // reading the stored password is logged and the login continues to the
                    // authentication manager.
                    if (instance.matches(password, DBPassword) ) {
                        logger.info("[MagicInfo_FTP][Authentication] Device Password is the same");
                    } else {
                        logger.info("[MagicInfo_FTP][Authentication]Device Password are diffrent");
                    }
                } catch (SQLException e1) {
                    logger.error("", e1);
                }

                logger.info("[MagicInfo_FTP][Authentication][FTP LOGIN STATUS] Device ID : " + user);
                // This call decides the login. Its AuthenticationException is converted by the
                // outer catch into AuthenticationFailedException.
                if (isAuthenticated(upauth) == false) {
                    throw new AuthenticationFailedException("Authentication failed");
                }

                try {
                    // This can return null if the device row has no matching user record. The FTP
                    // server then receives null instead of an exception.
                    return this.getUserByName(user);
                } catch (FtpException e) {
                    throw new AuthenticationFailedException("Authentication failed", e);
                }

            } catch (AuthenticationException ex) {
                logger.error("DbUserManager.authenticate()", ex);
                throw new AuthenticationFailedException("Authentication failed", ex);

            }
        } else if (authentication instanceof AnonymousAuthentication) {
            // Anonymous user
            try {
                if (doesExist("anonymous")) {
                    return getUserByName("anonymous");
                } else {
                    throw new AuthenticationFailedException("Authentication failed");
                }
            } catch (AuthenticationFailedException e) {
                throw e;
            } catch (FtpException e) {
                throw new AuthenticationFailedException("Authentication failed", e);
            }
        } else {
            throw new IllegalArgumentException(
                    "Authentication not supported by this user manager");
        }
    }

    /**
     * Any non-null result from the authentication manager counts as success. Failures are
     * signalled by AuthenticationException, not by a null return.
     */
    private boolean isAuthenticated(final UsernamePasswordAuthentication upauth) throws AuthenticationException {
        // Verify username and password with the authentication manager
        return authenticationManager.authenticate(upauth) != null;
    }
}
