/*
 * Static helpers for the logged-in user, password encoding, path validation, permission checks,
 * hashing, stored secrets and device keys. The current user is read from the Spring Security
 * context by getUserContainer. Most user-facing helpers (login id, organization, locale, date and
 * time format, permission checks) call it first and return a default or false when there is no
 * non-anonymous principal. Path helpers turn "../" sequences into harmless text, optionally check
 * that a path stays inside a base directory, and back the getSafeFile fallbacks when ESAPI's
 * SafeFile cannot be built. Stored secrets are read from server setup into public static fields
 * and reused once non-null; getServerEncryptionKey hashes one of them with getHashSha. Device
 * helpers read device records and codes to build pincode tokens, bootstrap time strings and
 * algorithm;code pairs.
 */
package com.samsung.common.utils;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.manager.DesEncryptionManagerImpl;
import com.samsung.magicinfo.framework.common.manager.EncryptionManager;
import com.samsung.magicinfo.framework.common.manager.EncryptionManagerImpl;
import com.samsung.magicinfo.framework.common.manager.ExtendedPasswordEncoder;
import com.samsung.magicinfo.framework.common.manager.ExtendedPasswordEncoderImpl;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceCode;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.security.manager.SecurityInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.util.TimeUtil;
import com.samsung.magicinfo.restapi.device.utils.RESTDeviceUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;
import org.owasp.esapi.SafeFile;
import org.owasp.esapi.errors.ValidationException;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Holds no per-instance state; the only shared state is the static token registry, the encoder,
 * the cached secret fields and the last policy source string, so every caller in the JVM sees the
 * same values.
 */
public class SecurityUtils {
  static Logger logger = LoggingManagerV2.getLogger(SecurityUtils.class);

  public static final String ANONYMOUS_USER = "anonymousUser";

  /**
   * Selectors passed to ServerSetupInfo.getSecretValue to choose which stored secret is read; this
   * class reads the secret string, FTP password and VNC password types.
   */
  public static final int KEY_TYPE_SECRET_STRING = 0;
  public static final int KEY_TYPE_FTP_PASSWORD = 1;
  public static final int KEY_TYPE_VNC_PASSWORD = 2;
  public static final int KEY_TYPE_DEF_MAC = 3;
  public static final int KEY_TYPE_DEF_CPUID = 4;
  public static final int KEY_TYPE_DEF_BOARDID = 5;

  /**
   * Version codes for getHashSha; they match its switch cases 2 and 5, and any other value also
   * selects SHA-512.
   */
  public static final int SHA_512 = 5;
  public static final int SHA_256 = 2;

  private static final String DEFAULT_SESSION_TIMEOUT = "1800";

  /**
   * Shared encoder behind getEncryptedPassword and matchPassword; its isEncrypted check decides
   * whether a value is encoded again.
   */
  private static ExtendedPasswordEncoder passwordEncoder =
      ExtendedPasswordEncoderImpl.INSTANCE;
  /**
   * One registry instance, taken at class load, serves token validation, issuing and the no-token
   * container load.
   */
  private static TokenRegistry tokenRegistry = TokenRegistry.getTokenRegistry();
  /**
   * Overwritten with an empty string and rebuilt on each getSecurityPolicySrc call, so it only
   * holds the most recent result and is shared by all callers.
   */
  private static String policySrc = null;

  /**
   * Caches filled on demand by the matching getters; while a field is null the getter queries
   * server setup again, so a failed or empty read is retried on the next call.
   */
  public static String FTP_SECRET_KEY = null;
  public static String FTP_SECRET_KEY_V7 = null;
  public static String VNC_DEFAULT_PASSWORD = null;

  public static String CIPHER_AES = "AES";
  public static String CIPHER_AES_BIT = "http://www.w3.org/2001/04/xmlenc#aes256-cbc";

  /**
   * Resolves the localized denial text in checkIfServerAdmin; the default text passed with the
   * code is returned when the code cannot be resolved.
   */
  final static ResourceBundleMessageSource rms = new ResourceBundleMessageSource();

  /**
   * Separator placed between hash algorithm and unique code by getDeviceHashAndCode, e.g. "A" and
   * "X" give "A;X".
   */
  private static final String ALGO_DEV_CODE_SEP = ";";

  /**
   * Returns the current authentication's principal cast to UserContainer, or null when there is no
   * authentication or the principal is the anonymous-user string. Any exception, such as a
   * ClassCastException for another principal type, is logged and also gives null.
   */
  public static UserContainer getUserContainer() {
    UserContainer userContainer = null;
    try {
      if (SecurityContextHolder.getContext().getAuthentication() == null) {
        return null;
      }
      // Anonymous requests carry a plain String principal that cannot be cast to UserContainer, so
      // it must be filtered out before the cast.
      if (!SecurityContextHolder.getContext()
          .getAuthentication()
          .getPrincipal()
          .equals(ANONYMOUS_USER)) {
        userContainer =
            ((UserContainer) SecurityContextHolder.getContext().getAuthentication().getPrincipal());
      }
    } catch (Exception e) {
      logger.error("", e);
    }

    return userContainer;
  }

  /**
   * Check whether the token is registered or not
   *
   * @param token Token string
   * @return registered token returns true otherwise false.
   */
  public static boolean isValidToken(String token) {
    return tokenRegistry.isValidToken(token);
  }

  /**
   * Unlike getUserContainer, this reads the context itself without a catch, so a principal of
   * another type throws here instead of falling back.
   */
  public static String getUserDateFormat() {
    String df = null;
    User currentUser = null;
    if (SecurityContextHolder.getContext().getAuthentication() != null
        && !SecurityContextHolder.getContext()
            .getAuthentication()
            .getPrincipal()
            .equals(ANONYMOUS_USER)) {
      currentUser =
          ((UserContainer) SecurityContextHolder.getContext().getAuthentication().getPrincipal())
              .getUser();
    }
    // A missing user, a null format and an empty format all fall back to the default pattern; only
    // a non-empty stored value is returned as is.
    if (currentUser == null || currentUser.getDate_format() == null || "".equals(currentUser.getDate_format())) {
      df = "YYYY-MM-dd";
    } else {
      df = currentUser.getDate_format();
    }

    return df;
  }

  /**
   * Maps the stored time format: "ampm" gives the 12-hour pattern "hh:mm a" (e.g. 03:15 PM), while
   * "24hour", an empty string, any other value or no user at all give "HH:mm".
   */
  public static String getUserTimeFormat() {
    String tf = null;
    User currentUser = null;
    if (SecurityContextHolder.getContext().getAuthentication() != null
        && !SecurityContextHolder.getContext()
            .getAuthentication()
            .getPrincipal()
            .equals(ANONYMOUS_USER)) {
      currentUser =
          ((UserContainer) SecurityContextHolder.getContext().getAuthentication().getPrincipal())
              .getUser();
    }
    if (currentUser == null || currentUser.getTime_format() == null) {
      tf = "HH:mm";
    } else {
      switch (currentUser.getTime_format()) {
        case "ampm":
          tf = "hh:mm a";
          break;
        case "24hour":
          tf = "HH:mm";
          break;
        default:
          tf = "HH:mm";
          break;
      }
    }
    return tf;
  }

  /**
   * 세션 인액티브 인터벌(단위 : 초)
   *
   * @return 세션 타임 아웃 시간
   */
  public static int getMaxInactiveInterval() {
    try {
      // Both branches return the literal 3600, so the result is fixed at one hour and no setting
      // is consulted.
      return Integer.valueOf("3600");
    } catch (NumberFormatException e) {
      return Integer.valueOf("3600");
    }
  }
  
  /**
   * Encrypt the user password if the password isn't encrypted.
   *
   * @param user User whose password is encrypted.
   */
  public static void encryptUserPasswordIfNecessary(User user) {
    // Goes through getEncryptedPassword, so a password that the encoder already recognises as
    // encoded is stored unchanged; a null user throws NullPointerException.
    user.setPassword(getEncryptedPassword(user.getPassword()));
  }
  
  /**
   * Get an encrypted password.
   *
   * @param password A password to be encrypted.
   * @return Encrypted password or the password if the password was already encrypted.
   */
  public static String getEncryptedPassword(String password) {
    // Skipping values the encoder reports as encoded keeps repeated saves from hashing an existing
    // hash.
    if (passwordEncoder.isEncrypted(password) == false) {
      return passwordEncoder.encode(password);
    }
    return password;
  }
  
  /**
   * Check whether raw password and encoded password are equal including encryption algorithm
   *
   * @param rawPassword Raw string.
   * @param encodedPassword Encoded string.
   * @return Matching result is returned.
   */
  public static boolean matchPassword(String rawPassword, String encodedPassword) {
    return passwordEncoder.matches(rawPassword, encodedPassword);
  }

  /**
   * Converts "/" to the platform separator, then deletes every "../" (or "..\" on Windows) and
   * logs at fatal level when something was removed. A null input stays null: the separator counts
   * below are then both 0 and null is returned.
   */
  public static String directoryTraversalChecker(String str, String clientIP) {
    String retStr = null;

    if (str != null) {
      str = str.replace("/", File.separator);
      retStr = str.replace(".." + File.separator, "");
      if (!str.equalsIgnoreCase(retStr)) {
        if (clientIP != null) {
          logger.fatal(
              "invalid input string for security - str :"
                  + str
                  + ", retStr :"
                  + retStr
                  + ", client IP :"
                  + clientIP);
        } else {
          logger.fatal("invalid input string for security - str :" + str + ", retStr :" + retStr);
        }
      }
    }

    // Each removed "../" takes one separator with it, so the counts differ exactly when the first
    // replacement changed the string. In that case the result is rebuilt from str by deleting
    // every ".." while keeping all separators. Example on Unix: "a/../b" first gives "a/b" (2
    // versus 1 separators), so the value returned is "a//b".
    int strCount = StringUtils.countMatches(str, File.separator);
    int retStrCount = StringUtils.countMatches(retStr, File.separator);
    if (strCount != retStrCount) {
      if (clientIP != null) {
        logger.fatal(
            "Critical invalid input string for security - str :"
                + str
                + ", retStr :"
                + retStr
                + ", client IP :"
                + clientIP);
      } else {
        logger.fatal(
            "Critical invalid input string for security - str :" + str + ", retStr :" + retStr);
      }
      // Deletes ".." wherever it occurs, including in names such as "x..y", which becomes "xy".
      retStr = str.replace("..", "");
    }

    logger.debug("checked by directoryTraversalChecker - str :" + str + ", retStr :" + retStr);
    logger.debug(
        "checked by directoryTraversalChecker - strCount :"
            + strCount
            + ", retStrCount :"
            + retStrCount);
    return retStr;
  }

  /**
   * Runs the stripping check, then, if a base directory is given, canonicalises the raw input (not
   * the stripped value) and the base. The path passes when it equals the base or starts with the
   * base plus a separator, so "/data/app2" is rejected for base "/data/app". On success the
   * stripped value, not the canonical one, is returned.
   */
  public static String directoryTraversalChecker(String str, String clientIP, String allowedBaseDir) {
    String validatedPath = directoryTraversalChecker(str, clientIP);

    // Final path boundary validation
    if (allowedBaseDir != null) {
      try {
        String canonicalPath = new File(str).getCanonicalPath();
        String canonicalBase = new File(allowedBaseDir).getCanonicalPath();
        if (!canonicalPath.equals(canonicalBase)
            && !canonicalPath.startsWith(
                canonicalBase.endsWith(File.separator) ? canonicalBase : canonicalBase + File.separator)) {
          logger.warn(str, clientIP, "Path escapes allowed directory: " + allowedBaseDir);
          // Both rejection and an IOException during canonicalisation surface as an unchecked
          // SecurityException, which callers must catch themselves; a null str with a non-null
          // base throws NullPointerException from the File constructor.
          throw new SecurityException("Path escapes allowed directory");
        }
      } catch (IOException e) {
        throw new SecurityException("Invalid path validation: " + str);
      }
    }
    return validatedPath;
  }

  /**
   * Tries ESAPI's SafeFile, which validates the path when constructed. On a ValidationException or
   * any other exception the error is logged and a plain File is built from the
   * directoryTraversalChecker result instead.
   */
  public static File getSafeFile(String path) {
    try {
      return new SafeFile(path);
    } catch (ValidationException ve) {
      logger.error(ve.getLogMessage());
    } catch (Exception e) {
      logger.error("Error during SafeFile generation - path : " + path);
    }

    return new File(directoryTraversalChecker(path, null));
  }

  /**
   * Unlike the String overloads, this one does no stripping: a ValidationException gives null,
   * another exception with a non-null URI gives a plain File(uri), and a null URI gives null.
   */
  public static File getSafeFile(URI uri) {
    try {
      return new SafeFile(uri);
    } catch (ValidationException ve) {
      logger.error(ve.getLogMessage());
    } catch (Exception e) {
      if (uri != null) {
        logger.fatal("Error during SafeFile generation - uri : " + uri.toString(), e);
        return new File(uri);
      } else {
        logger.fatal("Error during SafeFile generation - uri : null", e);
      }
    }

    return null;
  }

  /**
   * On failure the fallback joins parent, separator and child into one string and strips
   * traversal; string concatenation renders a null parent as the text "null" in that path.
   */
  public static File getSafeFile(File parent, String child) {
    try {
      return new SafeFile(parent, child);
    } catch (ValidationException ve) {
      logger.error(ve.getLogMessage());
    } catch (Exception e) {
      if (parent == null) {
        logger.fatal("Error during SafeFile generation - parent : null , child : " + child, e);
      } else {
        logger.fatal(
            "Error during SafeFile generation - parent : " + parent.toString() + " , child : "
                + child, e);
      }
    }

    // Stripping the joined path means a child such as "../x" is also turned into harmless text.
    String filePath = directoryTraversalChecker(parent + File.separator + child, null);

    return new File(filePath);
  }

  /**
   * Same fallback as the File overload, but with a String parent; a null parent is likewise joined
   * as "null".
   */
  public static File getSafeFile(String parent, String child) {
    try {
      return new SafeFile(parent, child);
    } catch (ValidationException ve) {
      logger.error(ve.getLogMessage());
    } catch (Exception e) {
      logger.fatal(
          "Error during SafeFile generation - parent : " + parent + " , child : " + child, e);
    }

    String filePath = directoryTraversalChecker(parent + File.separator + child, null);

    return new File(filePath);
  }

  /**
   * Returns an empty string, not null, when nobody is logged in; the security context is read
   * twice through getUserContainer.
   */
  public static String getLoginUserId() {
    if (getUserContainer() == null) {
      return "";
    } else {
      return getUserContainer().getUser().getUser_id();
    }
  }

  /**
   * Returns null when nobody is logged in, unlike getLoginUserId and getLoginUserOrganization,
   * which return an empty string.
   */
  public static User getLoginUser() {
    if (getUserContainer() == null) {
      return null;
    } else {
      return getUserContainer().getUser();
    }
  }

  /**
   * Gets the organization of the login user.
   *
   * @return String
   */
  public static String getLoginUserOrganization() {
    if (getUserContainer() == null) {
      // An empty string stands for "no logged-in user" here.
      return "";
    } else {
      return getUserContainer().getUser().getOrganization();
    }
  }

  /**
   * Looks up the group id by the login user's organization name; returns null with no login user,
   * otherwise whatever getOrgGroupIdByName returns, and SQL errors propagate to the caller.
   */
  public static Long getLoginUserOrganizationId() throws SQLException {
    if (getUserContainer() == null) {
      return null;
    }
    UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
    Long orgId = userGroupInfo.getOrgGroupIdByName(SecurityUtils.getLoginUser().getOrganization());
    return orgId;
  }

  /**
   * Issue a token by MagicInfo framework.
   *
   * @return Token
   * @throws ConfigException if the configuration cannot be read
   */
  public static String issueToken() throws ConfigException {
    // When saas.no_token.enable is "TRUE" in any letter case, the registry loads the current
    // container through onloadUserContainer instead of issuing a new token; both calls receive the
    // container as is, which may be null.
    if (StrUtils.nvl(CommonConfig.get("saas.no_token.enable")).equalsIgnoreCase("TRUE")) {
      return tokenRegistry.onloadUserContainer(SecurityUtils.getUserContainer());
    }
    return tokenRegistry.issueToken(SecurityUtils.getUserContainer());
  }

  /**
   * pre-determined locale by server side string value.
   *
   * @return If user is not null then return the user's locale value. Otherwise return english
   *     locale.
   */
  public static Locale getLocale() {
    // Returns English only when there is no user or the stored locale is null or empty; a stored
    // locale that starts with none of the listed codes, such as "nl", leaves the result null.
    Locale locale = null;
    if (getUserContainer() != null
        && getUserContainer().getUser().getLocale() != null
        && !getUserContainer().getUser().getLocale().equals("")) {
      String localeStr = getUserContainer().getUser().getLocale();
      // The codes are distinct two-letter prefixes, so at most one of them matches the stored
      // locale in the loop below.
      String[] languages = {
        "de", "en", "es", "fr", "it", "ja", "ko", "pt", "ru", "sv", "tr", "zh", "ar", "fa", "pl",
        "vi", "fi"
      };
      for (String compareStr : languages) {
        if (localeStr.startsWith(compareStr)) {
          // Only the exact spellings zh_CN, zh_cn, zh_TW and zh_tw keep their country: "zh_TW"
          // gives Locale("zh", "TW"), while "zh_HK" or "ko_KR" reduce to the bare language.
          if (((localeStr.equals("zh_CN") || localeStr.equals("zh_cn"))
                  || (localeStr.equals("zh_TW") || localeStr.equals("zh_tw")))
              && localeStr.indexOf("_") > 0) {
            String[] zhLocale = localeStr.split("_");
            locale = new Locale(zhLocale[0], zhLocale[1]);
          } else {
            locale = new Locale(compareStr);
          }
        }
      }
    } else {
      locale = new Locale("en");
    }

    return locale;
  }

  /**
   * Read access is granted to ROOT users outright; other users need the read authority for the
   * type and the object with that id must belong to their organization. Setting, Statistics and
   * unknown types end in false, and any exception inside the type checks, including a null type in
   * the switch, also gives false.
   */
  public static boolean checkReadPermissionWithOrgAndId(String type, String id) throws Exception {
    if (SecurityUtils.getUserContainer() == null) {
      return false;
    }

    String organizationFromUser = null;
    User loginUser = SecurityUtils.getUserContainer().getUser();

    if (loginUser != null && loginUser.getOrganization() != null) {
      organizationFromUser = loginUser.getOrganization();
      // The organization name "ROOT" is matched case-sensitively and bypasses both the authority
      // and the ownership checks.
      if (organizationFromUser.equals("ROOT")) {
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        userGroupInfo.getUserManageGroupListByUserId(loginUser.getUser_id());
        return true;
      } else {
        try {
          AbilityUtils ability = new AbilityUtils();
          switch (type) {
            case "Content":
              ContentInfo contentInfo = ContentInfoImpl.getInstance();

              if (ability.checkAuthority("Content Read")
                  && contentInfo.chkOrganizationByContentId(organizationFromUser, id)) {
                return true;
              }
              break;
            case "Playlist":
              PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();

              if (ability.checkAuthority("Content Read")
                  && playlistInfo.chkOrganizationByPlaylistId(organizationFromUser, id)) {
                return true;
              }
              break;
            // Schedule, Message and Event all use the same "Content Schedule Read" authority; only
            // the ownership lookup differs by type.
            case "Schedule":
              ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();

              if (ability.checkAuthority("Content Schedule Read")
                  && scheduleInfo.chkOrganizationByProgramId(organizationFromUser, id)) {
                return true;
              }
              break;
            case "Message":
              MessageInfo messageInfo = MessageInfoImpl.getInstance();

              if (ability.checkAuthority("Content Schedule Read")
                  && messageInfo.chkOrganizationByMessageId(organizationFromUser, id)) {
                return true;
              }
              break;
            case "Event":
              EventInfo eventInfo = EventInfoImpl.getInstance();

              if (ability.checkAuthority("Content Schedule Read")
                  && eventInfo.chkOrganizationByEventScheduleId(organizationFromUser, id)) {
                return true;
              }
              break;
            case "Device":
              DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();

              if (ability.checkAuthority("Device Read")
                  && deviceInfo.chkOrganizationByDeviceId(organizationFromUser, id)) {
                return true;
              }
              break;
            case "User":
              UserInfo userInfo = UserInfoImpl.getInstance();

              if (ability.checkAuthority("User Read")
                  && userInfo.chkOrganizationByUserId(organizationFromUser, id)) {
                return true;
              }
              break;
            case "Setting":
            case "Statistics":
              break;
          }
        } catch (Exception e) {
          return false;
        }
      }
    } else {
      return false;
    }

    return false;
  }

  /**
   * Write access is granted first to users whose is_admin is "Y" in any case, then to ROOT users.
   * Others need a write or manage authority for the type plus ownership by their organization;
   * Content, Playlist and User are the only types checked, and all others end in false.
   */
  public static boolean checkWritePermissionWithOrgAndId(String type, String id) throws Exception {
    if (SecurityUtils.getUserContainer() == null) {
      return false;
    }
    String organizationFromUser = null;
    User loginUser = SecurityUtils.getUserContainer().getUser();
    if (StringUtils.equalsIgnoreCase(loginUser.getIs_admin(), "Y")) {
      return true;
    }

    if (loginUser != null && loginUser.getOrganization() != null) {
      organizationFromUser = loginUser.getOrganization();
      if (organizationFromUser.equals("ROOT")) {
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        userGroupInfo.getUserManageGroupListByUserId(loginUser.getUser_id());
        return true;
      } else {
        try {
          AbilityUtils ability = new AbilityUtils();
          switch (type) {
            case "Content":
              ContentInfo contentInfo = ContentInfoImpl.getInstance();

              // Lacking both authorities returns false at once; holding one but with the content
              // outside the user's organization breaks out and ends in false as well.
              if (!ability.checkAuthority("Content Write")
                  && !ability.checkAuthority("Content Manage")) {
                return false;
              } else if (contentInfo.chkOrganizationByContentId(organizationFromUser, id)) {
                return true;
              }
              break;
            case "Playlist":
              PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();

              // Playlists accept either content or playlist write/manage authority, so a user with
              // only "Playlist Manage" passes this check.
              if (!ability.checkAuthority("Content Write")
                  && !ability.checkAuthority("Content Manage")
                  && !ability.checkAuthority("Playlist Write")
                  && !ability.checkAuthority("Playlist Manage")) {
                return false;
              } else if (playlistInfo.chkOrganizationByPlaylistId(organizationFromUser, id)) {
                return true;
              }
              break;
            case "User":
              UserInfo userInfo = UserInfoImpl.getInstance();

              // User objects need "User Write"; unlike Content and Playlist, a manage authority is
              // not accepted here.
              if (ability.checkAuthority("User Write")
                  && userInfo.chkOrganizationByUserId(organizationFromUser, id)) {
                return true;
              }
              break;
          }
        } catch (Exception e) {
          return false;
        }
      }
    } else {
      return false;
    }

    return false;
  }

  /**
   * CMD Injection check
   *
   * @param cmdArr Command followed by its arguments and options
   * @return True or False
   */
  public static boolean checkCMDInjection(String[] cmdArr) {
    boolean isValid = false;

    // Only cmdArr[0] is read: its last backslash-separated segment is compared case-insensitively
    // with three command names. "C:\\tools\\ffmpeg.exe" gives "ffmpeg.exe" and true, while
    // "/usr/bin/ffmpeg.exe" is not split and gives false; an empty array throws
    // ArrayIndexOutOfBoundsException.
    String[] cmdPath = cmdArr[0].split("\\\\");
    String cmd = cmdPath[cmdPath.length - 1];

    if (cmd.equalsIgnoreCase("copyBat.bat")) {
      // Logic for copyBat.bat
      isValid = true;
    } else if (cmd.equalsIgnoreCase("ffmpeg.exe")) {
      // Logic for ffmpeg
      isValid = true;
    } else if (cmd.equalsIgnoreCase("MIDiagTool.exe")) {
      // Logic for Diag Tool
      isValid = true;
    }

    return isValid;
  }

  /*
   * Hex digest of origin: ver SHA_256 (2) = SHA-256, SHA_512 (5) or any other value = SHA-512
   */
  public static String getHashSha(String origin, int ver) {
    String result = "";
    try {
      String algorithm = null;
      switch (ver) {
        case 2:
          algorithm = "SHA-256";
          break;
        case 5:
          algorithm = "SHA-512";
          break;
        default:
          algorithm = "SHA-512";
          break;
      }

      MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
      // String.getBytes() uses the platform default charset, so non-ASCII input can produce
      // different digests on servers with different defaults.
      messageDigest.update(origin.getBytes());
      byte[] mb = messageDigest.digest();
      for (int i = 0; i < mb.length; i++) {
        byte temp = mb[i];
        // Integer.toHexString sign-extends negative bytes, e.g. byte -1 gives "ffffffff"; padding
        // to two characters and keeping the last two makes each byte exactly two lowercase hex
        // digits, e.g. 10 gives "a", then "0a".
        String s = Integer.toHexString(new Byte(temp));
        while (s.length() < 2) {
          s = "0" + s;
        }
        s = s.substring(s.length() - 2);
        result += s;
      }
    } catch (Exception e) {
      // Any failure, including a null origin, returns null rather than a partial digest.
      return null;
    }
    return result;
  }

  /*
   * Hex digest of origin: ver SHA_256 (2) = SHA-256, SHA_512 (5) or any other value = SHA-512;
   * the result is cut to at most length characters
   */
  public static String getHashSha(String origin, int length, int ver) {
    String result = "";
    try {
      String algorithm = null;
      switch (ver) {
        case 2:
          algorithm = "SHA-256";
          break;
        case 5:
          algorithm = "SHA-512";
          break;
        default:
          algorithm = "SHA-512";
          break;
      }

      MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
      // Same digest and hex conversion as the two-argument overload; only the truncation below
      // differs.
      messageDigest.update(origin.getBytes());
      byte[] mb = messageDigest.digest();
      for (int i = 0; i < mb.length; i++) {
        byte temp = mb[i];
        String s = Integer.toHexString(new Byte(temp));
        while (s.length() < 2) {
          s = "0" + s;
        }
        s = s.substring(s.length() - 2);
        result += s;
      }
    } catch (Exception e) {
      return null;
    }

    // Truncation counts hex characters, so length 16 keeps the first 8 digest bytes. A negative
    // length throws from substring, since this is outside the try.
    if (result.length() > length) {
      return result.substring(0, length);
    }

    return result;
  }

  /**
   * Returns a token from RESTDeviceUtils.makeToken only when a device code is stored for the
   * device; otherwise, or on any error, it logs and returns null. A null device from getDevice
   * makes the chained call throw, and that is caught the same way.
   */
  public static String getPincodeEncryptionKey(String deviceId) {

    DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
    String token = null;
    try {
      deviceInfo.getDevice(deviceId).getBootstrap_time();
      DeviceCode deviceCode = deviceInfo.getDeviceCode(deviceId);
      if (deviceCode != null) {
        token = RESTDeviceUtils.makeToken(deviceId);
      } else {
        logger.error("Device code for deviceID: " + deviceId + " is not present");
      }
    } catch (SQLException se) {
      logger.error("", se);
    } catch (Exception e) {
      logger.error(e);
    }
    return token;
  }

  /**
   * Hashes prefix + security-info secret key + the secret string with SHA-256 and keeps the first
   * 16 hex characters. A null part is joined as the text "null" instead of failing; exceptions are
   * logged and give null, as does a null from getHashSha.
   */
  public static String getServerEncryptionKey(String prefix) throws Exception {
    String hashedEncKey = null;
    SecurityInfoImpl securityInfo = SecurityInfoImpl.getInstance();
    try {
      hashedEncKey =
          getHashSha(
              prefix + securityInfo.getSecretKey() + SecurityUtils.getFtpSecretKeyV7(),
              16,
              SHA_256);
    } catch (Exception se) {
      logger.error("", se);
    }
    return hashedEncKey;
  }

  /**
   * Initialising with a null KeyStore makes the factory use the JVM's default trust store; the
   * first X509ExtendedTrustManager it offers is returned, otherwise NoSuchAlgorithmException is
   * thrown.
   */
  private static X509ExtendedTrustManager getDefaultTrustManager()
      throws NoSuchAlgorithmException, KeyStoreException {
    TrustManagerFactory tmf =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    tmf.init((KeyStore) null);
    for (TrustManager tm : tmf.getTrustManagers()) {
      if (tm instanceof X509ExtendedTrustManager) {
        return (X509ExtendedTrustManager) tm;
      }
    }
    throw new NoSuchAlgorithmException("No X509ExtendedTrustManager available");
  }

  /**
   * Installs, as the JVM-wide default socket factory for HttpsURLConnection, an SSL context whose
   * trust manager passes every check and the issuer list to the default trust manager, so
   * validation follows the default trust store. It affects connections opened after the call;
   * failures are logged and leave the previous factory in place.
   */
  public static void trustAllCertificates() {
    try {
      final X509ExtendedTrustManager defaultTrustManager = getDefaultTrustManager();
      final TrustManager[] trustAllCerts =
          new TrustManager[] {
            new X509ExtendedTrustManager() {
              @Override
              public void checkClientTrusted(X509Certificate[] x509Certificates, String s)
                  throws CertificateException {
                defaultTrustManager.checkClientTrusted(x509Certificates, s);
              }

              @Override
              public void checkServerTrusted(X509Certificate[] x509Certificates, String s)
                  throws CertificateException {
                defaultTrustManager.checkServerTrusted(x509Certificates, s);
              }

              @Override
              public X509Certificate[] getAcceptedIssuers() {
                return defaultTrustManager.getAcceptedIssuers();
              }

              @Override
              public void checkClientTrusted(
                  X509Certificate[] x509Certificates, String s, Socket socket)
                  throws CertificateException {
                defaultTrustManager.checkClientTrusted(x509Certificates, s, socket);
              }

              @Override
              public void checkServerTrusted(
                  X509Certificate[] x509Certificates, String s, Socket socket)
                  throws CertificateException {
                defaultTrustManager.checkServerTrusted(x509Certificates, s, socket);
              }

              @Override
              public void checkClientTrusted(
                  X509Certificate[] x509Certificates, String s, SSLEngine sslEngine)
                  throws CertificateException {
                defaultTrustManager.checkClientTrusted(x509Certificates, s, sslEngine);
              }

              @Override
              public void checkServerTrusted(
                  X509Certificate[] x509Certificates, String s, SSLEngine sslEngine)
                  throws CertificateException {
                defaultTrustManager.checkServerTrusted(x509Certificates, s, sslEngine);
              }
            }
          };

      SSLContext sslContext = SSLContext.getInstance("SSL");
      sslContext.init(null, trustAllCerts, new SecureRandom());
      HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
    } catch (KeyManagementException e) {
      logger.error("[MagicInfo_SecurityUtils] KeyManagementException e : " + e.getMessage());
    } catch (NoSuchAlgorithmException e) {
      logger.error("[MagicInfo_SecurityUtils] NoSuchAlgorithmException e : " + e.getMessage());
    } catch (KeyStoreException e) {
      logger.error("[MagicInfo_SecurityUtils] KeyStoreException e : " + e.getMessage());
    }
  }

  /**
   * Requires a logged-in user and the "Device Only Approval" authority; any exception from
   * AbilityUtils is logged and treated as denied.
   */
  public static boolean checkDeviceApprovalPermission() {
    try {

      User loginUser = SecurityUtils.getLoginUser();
      if (loginUser == null) {
        return false;
      } else {
        AbilityUtils ability = new AbilityUtils();
        if (!ability.checkAuthority("Device Only Approval")) {
          return false;
        }
      }
    } catch (Exception e) {
      logger.error("[MagicInfo_SecurityUtils] " + e.getMessage());
      return false;
    }

    return true;
  }

  /**
   * Content approval is tied to the "Content Manage" authority; no user or any exception gives
   * false.
   */
  public static boolean checkContentApprovalPermission() {
    try {

      User loginUser = SecurityUtils.getLoginUser();
      if (loginUser == null) {
        return false;
      } else {
        AbilityUtils ability = new AbilityUtils();
        if (!ability.checkAuthority("Content Manage")) {
          return false;
        }
      }
    } catch (Exception e) {
      logger.error("[MagicInfo_SecurityUtils] " + e.getMessage());
      return false;
    }

    return true;
  }

  /**
   * Requires a logged-in user and the "User Approval" authority; errors are logged and give false.
   */
  public static boolean checkUserApprovalPermission() {
    try {

      User loginUser = SecurityUtils.getLoginUser();
      if (loginUser == null) {
        return false;
      } else {
        AbilityUtils ability = new AbilityUtils();
        if (!ability.checkAuthority("User Approval")) {
          return false;
        }
      }
    } catch (Exception e) {
      logger.error("[MagicInfo_SecurityUtils] " + e.getMessage());
      return false;
    }

    return true;
  }

  /**
   * Same pattern with "Content Read"; note that checkReadPermissionWithOrgAndId also checks
   * ownership, which this method does not.
   */
  public static boolean checkContentReadPermission() {
    try {

      User loginUser = SecurityUtils.getLoginUser();
      if (loginUser == null) {
        return false;
      } else {
        AbilityUtils ability = new AbilityUtils();
        if (!ability.checkAuthority("Content Read")) {
          return false;
        }
      }
    } catch (Exception e) {
      logger.error("[MagicInfo_SecurityUtils] " + e.getMessage());
      return false;
    }

    return true;
  }

  /**
   * Same pattern with "Content Schedule Read", the authority used for schedules, messages and
   * events elsewhere in this class.
   */
  public static boolean checkScheduleReadPermission() {
    try {

      User loginUser = SecurityUtils.getLoginUser();
      if (loginUser == null) {
        return false;
      } else {
        AbilityUtils ability = new AbilityUtils();
        if (!ability.checkAuthority("Content Schedule Read")) {
          return false;
        }
      }
    } catch (Exception e) {
      logger.error("[MagicInfo_SecurityUtils] " + e.getMessage());
      return false;
    }

    return true;
  }

  /**
   * Reads security.filter.src, trims it and turns each comma into a space, e.g. "'self',https:"
   * gives "'self' https:". An absent key or a config error returns the empty string.
   */
  public static String getSecurityPolicySrc() {

    policySrc = "";

    try {
      if (CommonConfig.get("security.filter.src") != null) {
        String src = CommonConfig.get("security.filter.src").trim();
        policySrc = src.replaceAll(",", " ");
      }

    } catch (ConfigException e) {
      logger.error("", e);
    }

    return policySrc;
  }

  /**
   * Reads the FTP password secret from server setup and keeps it in the public field. A null
   * result or SQLException leaves the field null, so the next call queries again; concurrent first
   * calls may each query the database.
   */
  public static String getFtpSecretKey() {
    if (FTP_SECRET_KEY == null) {
      ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
      try {
        FTP_SECRET_KEY = serverSetupDao.getSecretValue(KEY_TYPE_FTP_PASSWORD);
      } catch (SQLException e) {
        FTP_SECRET_KEY = null;
        logger.fatal("FTP Secret key is null", e);
      }
    }
    return FTP_SECRET_KEY;
  }

  /**
   * Same caching pattern for the secret string type; getServerEncryptionKey depends on this value.
   */
  public static String getFtpSecretKeyV7() {
    if (FTP_SECRET_KEY_V7 == null) {
      ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
      try {
        FTP_SECRET_KEY_V7 = serverSetupDao.getSecretValue(KEY_TYPE_SECRET_STRING);
      } catch (SQLException e) {
        FTP_SECRET_KEY_V7 = null;
        logger.fatal("V7 FTP Secret key is null", e);
      }
    }
    return FTP_SECRET_KEY_V7;
  }

  /**
   * Same caching pattern for the VNC password type.
   */
  public static String getVncDefaultPassword() {
    if (VNC_DEFAULT_PASSWORD == null) {
      ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
      try {
        VNC_DEFAULT_PASSWORD = serverSetupDao.getSecretValue(KEY_TYPE_VNC_PASSWORD);
      } catch (SQLException e) {
        VNC_DEFAULT_PASSWORD = null;
        logger.fatal("VNC Default password is null", e);
      }
    }
    return VNC_DEFAULT_PASSWORD;
  }

  /**
   * Loads the main configuration file and reports whether any of four credential properties, after
   * trimming, starts with "ENC(", e.g. wsrm.password=ENC(...) gives true. Properties missing from
   * the file count as not encrypted.
   */
  public static boolean getDbEncryptEnable() throws IOException {

    final String[] ENCRYPTION_PROPERTY_KEYS = {
      "wsrm.username",
      "wsrm.password",
      "org.quartz.dataSource.databaseDS.user",
      "org.quartz.dataSource.databaseDS.password"
    };

    boolean isEnc = false;
    String[] propValues = new String[ENCRYPTION_PROPERTY_KEYS.length];

    Properties props = new Properties();
    String confFilePath = CommonConfig.getConfigFilePath();
    String configFileName = CommonConfig.getConfigFileName();

    FileInputStream in = null;

    try {
      in =
          new FileInputStream(
              directoryTraversalChecker(confFilePath + File.separator + configFileName, null));
    } catch (Exception e) {
      if (in != null) {
        in.close();
      }
    }
    props.load(new BufferedInputStream(in));

    if (in != null) {
      try {
        in.close();
      } catch (Exception e) {
        // do nothing
      }
    }

    for (int i = 0; i < ENCRYPTION_PROPERTY_KEYS.length; i++) {
      propValues[i] = StrUtils.nvl(props.getProperty(ENCRYPTION_PROPERTY_KEYS[i])).trim();
      // Only a prefix at position 0 counts; once the flag is true the remaining values are still
      // read but the flag is never reset.
      if (!isEnc && (propValues[i].indexOf("ENC(") == 0)) {
        isEnc = true;
      }
    }
    return isEnc;
  }

  /**
   * Takes the first non-empty value from the parameter id, then the parameter userId, then the
   * header userId, in that order.
   */
  public static String getUserIdFromRequest(HttpServletRequest request) {

    String userId = StrUtils.nvl(request.getParameter("id"));
    if (StringUtils.isEmpty(userId)) {
      userId = StrUtils.nvl(request.getParameter("userId"));
    }
    if (StringUtils.isEmpty(userId)) {
      userId = StrUtils.nvl(request.getHeader("userId"));
    }

    return userId;
  }

  /**
   * Takes the first non-empty value from the passwd header, then the passwd parameter, then the
   * token header, so a passwd header wins over a token header.
   */
  public static String getTokenFromRequest(HttpServletRequest request) {

    String password = StrUtils.nvl(request.getHeader("passwd"));
    if (StringUtils.isEmpty(password)) {
      password = StrUtils.nvl(request.getParameter("passwd"));
    }
    if (StringUtils.isEmpty(password)) {
      password = StrUtils.nvl(request.getHeader("token"));
    }

    return password;
  }

  /**
   * Get decrypted password.
   *
   * @param encPassword The password to be decrypted.
   * @param encVersion Encryption version(AES=1, DES=0).
   * @return Decrypted password.
   */
  public static String getDecryptionPassword(String encPassword, int encVersion) {
    EncryptionManager encMgr = null;

    // Only version 1 (AES manager) and version 0 (DES manager) select a manager; any other value
    // leaves encMgr null and the decrypt call throws NullPointerException.
    if (1 == encVersion) {
      encMgr = EncryptionManagerImpl.getInstance();
    } else if (0 == encVersion) {
      encMgr = DesEncryptionManagerImpl.getInstance();
    }

    return encMgr.getDecryptionPassword("", encPassword);
  }

  /**
   * When StrUtils.isNumeric rejects the text, the version stays 0 and the DES manager is used; "1"
   * selects AES, while "2" parses but reaches the NullPointerException case of the int overload.
   */
  public static String getDecryptionPassword(String encPassword, String encVersion) {
    int version = 0;

    if (StrUtils.isNumeric(encVersion)) {
      version = Integer.parseInt(encVersion);
    }

    return getDecryptionPassword(encPassword, version);
  }

  /**
   * Throws Spring's AccessDeniedException, with a message in the user's locale, unless RoleUtils
   * treats the role as a server admin role; with no logged-in user the first line throws
   * NullPointerException instead.
   */
  public static void checkIfServerAdmin() {
    String roleName = SecurityUtils.getUserContainer().getUser().getRole_name();
    boolean hasServerAdminRole = RoleUtils.isServerAdminRole(roleName);
    if (!hasServerAdminRole) {
      Locale locale = getLocale();
      String notAuthorizedMessage =
          rms.getMessage(
              "MIS_SID_20_THE_USER_IS_NOT_AUTHORIZED",
              null,
              "The user is not authorized.",
              locale);
      throw new AccessDeniedException(notAuthorizedMessage);
    }
  }

  /**
   * Get the bootstrap time of a device as a string.
   *
   * @param deviceId Device id.
   * @return Bootstrap time string, or an empty string if it is not available.
   */
  public static String getBootStrapTime(String deviceId) {

    DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();

    String bootStrapTimeString = "";

    try {

      // A null device from getDevice throws inside the try and, like SQL errors, is logged and
      // leaves the empty string.
      Timestamp bootstrap_time = deviceInfo.getDevice(deviceId).getBootstrap_time();
      if (bootstrap_time == null) {
        logger.error("BootStrap time for deviceID: " + deviceId + " is not present");
        // A missing bootstrap time returns early, so the info log below is skipped for this case.
        return bootStrapTimeString;
      }

      bootStrapTimeString = TimeUtil.getTimeStr(bootstrap_time);

    } catch (SQLException se) {
      logger.error("SQLException in getting bootstrap_time for " + deviceId + " : ", se);
    } catch (Exception e) {
      logger.error("Exception in getting bootstrap_time for " + deviceId + " : ", e);
    }
    logger.info("BootStrap time for deviceID: " + deviceId + " is " + bootStrapTimeString);
    return bootStrapTimeString;
  }

  /**
   * Get the hash algorithm and unique code of a device, joined by ALGO_DEV_CODE_SEP.
   *
   * @param deviceId Device id.
   * @return Hash algorithm and unique code, or an empty string if they are not available.
   */
  public static String getDeviceHashAndCode(String deviceId) {

    DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();

    String deviceHashAndCode = "";

    try {
      DeviceCode deviceCode = deviceInfo.getDeviceCode(deviceId);
      // The device type is read before the code is checked, so a null type record throws into the
      // generic catch and gives an empty result even when a code exists.
      DeviceGeneralConf device = deviceInfo.getDeviceTypeInfo(deviceId);
      String deviceTypeFromDB = device.getDevice_type();
      Float deviceTypeVersionFromDB = device.getDevice_type_version();
      if (deviceCode != null) {
        String hashAlgo = deviceCode.getHash_algo();
        String uniqueCodeEnc = deviceCode.getUnique_code();

        // Both parts must be present to build a result; either being null returns the empty
        // string.
        if (hashAlgo == null || uniqueCodeEnc == null) {
          return deviceHashAndCode;
        }

        deviceHashAndCode = hashAlgo + ALGO_DEV_CODE_SEP + uniqueCodeEnc;
      } else {
        // Without a code, devices that support the new protocol return empty without logging,
        // while others log an error and also end with the empty string.
        if (RESTDeviceUtils.isSupportNewProtocol("", deviceTypeFromDB, deviceTypeVersionFromDB)) {
          return deviceHashAndCode;
        } else {
          logger.error("Device code for deviceID: " + deviceId + " is not present");
        }
      }
    } catch (SQLException se) {
      logger.error("", se);
    } catch (Exception e) {
      logger.error(e);
    }
    // Logs only whether a value was produced, never the value itself.
    logger.info(deviceId + " HashAndCode : " + (deviceHashAndCode.isEmpty() ? "empty" : "present"));

    return deviceHashAndCode;
  }
}
