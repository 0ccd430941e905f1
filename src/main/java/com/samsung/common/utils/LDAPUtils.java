/*
 * Wraps JNDI access to an LDAP directory: it builds a simple-bind environment, tests a login and
 * turns failures into numeric result codes with message keys, searches for users and
 * organizational units, walks subtrees and escapes filter input. Callers usually build the
 * environment with setInfo and pass that Hashtable to the other methods, each of which opens its
 * own context from it. checkLDAPServer chains setInfo, checkLogin, isExpired and a one-level OU
 * search, so a NamingException at any step becomes a result code. getSearchUserList sanitizes a
 * keyword, applies wildcard and attribute settings read from CommonConfig, and returns one map per
 * found user. getOrganUnitTree gathers OU and container entries, sorts them by name length and
 * hangs each under a parent it finds by name.
 */
package com.samsung.common.utils;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.common.manager.EncryptionManager;
import com.samsung.magicinfo.framework.common.manager.EncryptionManagerImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.sun.jndi.ldap.ctl.PasswordExpiredResponseControl;
import com.sun.jndi.ldap.ctl.PasswordExpiringResponseControl;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.PartialResultException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.Control;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapContext;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.ldap.support.LdapEncoder;

public class LDAPUtils {
    protected static Logger logger = LoggingManagerV2.getLogger(com.samsung.common.utils.LDAPUtils.class);
    /**
     * Value for Context.SECURITY_AUTHENTICATION in setInfo; a simple bind sends the principal and
     * credentials exactly as given.
     */
    private static String AUTH_SIMPLE = "simple";

    public static final String USER_TYPE_MAGICINFO = "MAGICINFO";
    public static final String USER_TYPE_LDAP = "LDAP";
    /**
     * Result codes returned by checkLDAPServer; NICKNAME_CHECK has no entry in messageMap, so
     * getMessageId returns null for it.
     */
    public static final int UNKNOWN_ERROR = -1;
    public static final int LOGIN_SUCCESS = 0;
    public static final int UNKNOWN_HOST_EXCEPTION = 1;
    public static final int AUTHENTICATION_EXCEPTION = 2;
    public static final int PASSWORD_EXPIRED = 3;
    public static final int OPERATIONS_ERROR = 4;
    public static final int INVALID_DN_SYNTAX = 5;
    public static final int TIMEOUT_ERROR = 6;
    public static final int NICKNAME_CHECK = 20;

    /**
     * Keys of the per-user maps built by getSearchUserList; getUserList and getOrganUnitList write
     * the same "id" and "full_id" strings as literals.
     */
    public static final String USER_INFO_MAP_KEY_ID = "id";
    public static final String USER_INFO_MAP_KEY_FULL_ID = "full_id";
    public static final String USER_INFO_MAP_KEY_VIEW = "view_id";
    public static final String USER_INFO_MAP_KEY_MAIL = "mail";
    public static final String USER_INFO_MAP_KEY_PHONE = "phone";
    public static final String USER_INFO_MAP_KEY_MOBILE = "mobile";
    public static final String USER_INFO_MAP_KEY_USERNAME = "username";

    /**
     * getSearchUserList compares the ldap.user.search.option setting against these; a value above
     * 2 falls back to the default, while a negative value matches neither wildcard branch and so
     * searches like SEARCH_OPTION_IS.
     */
    public static final int SEARCH_OPTION_CONTAINS = 0;     // LDAP 검색시 *검색키워드* 로 검색
    public static final int SEARCH_OPTION_STARTSWITH = 1;   // LDAP 검색시 검색키워드* 로 검색
    public static final int SEARCH_OPTION_IS = 2;           // LDAP 검색시 검색키워드 로 검색
    public static final int SEARCH_OPTION_DEFAULT = SEARCH_OPTION_STARTSWITH;   // LDAP 속성 설정이 없는 경우 SEARCH_OPTION_STARTSWITH 으로 자동 설정

    /**
     * Code-to-message-key table, filled lazily by getMessage the first time it is found empty.
     */
    private static HashMap<Integer, String> messageMap = new HashMap<Integer, String>();

    /**
     * Called only from getMessage while the map is empty; each put overwrites, so a second run
     * would change nothing.
     */
    private static void initMessageMap() {

        messageMap.put(UNKNOWN_ERROR, "MIS_MESSAGE_LDAP_SERVER_CONNECT_FAILED_P");
        messageMap.put(LOGIN_SUCCESS, "MIS_MESSAGE_SUCCESS_LOGIN_P");
        messageMap.put(UNKNOWN_HOST_EXCEPTION, "MIS_MESSAGE_WRONG_LDAP_SERVER_ADDRESS_P");
        messageMap.put(AUTHENTICATION_EXCEPTION, "MIS_MESSAGE_ID_PASSWORD_ENTERED_WRONG_P");
        messageMap.put(PASSWORD_EXPIRED, "MIS_MESSAGE_EXPIRED_PASSWORD_P");
        messageMap.put(OPERATIONS_ERROR, "MIS_TEXT_CIFS_SERVER_LOGIN_FAILURE_P");
        messageMap.put(INVALID_DN_SYNTAX, "MIS_MESSAGE_DN_INFO_WRONG_P");
        messageMap.put(TIMEOUT_ERROR, "MIS_MESSAGE_TIME_OUT_P");
    }

    /**
     * Returns null for a code with no entry, for example NICKNAME_CHECK (20).
     */
    public static String getMessageId(int code) {
        HashMap<Integer, String> map = getMessage();
        String message = map.get(code);
        return message;
    }

    public static HashMap<Integer, String> getMessage() {
        // The emptiness check makes the first caller fill the map. The shared map itself is
        // returned, so a caller that modifies it changes what later lookups see.
        if (messageMap.size() < 1) {
            initMessageMap();
        }
        return messageMap;
    }

    /**
     * Binds with the given credentials, checks for password expiry and then runs a test search
     * under dn, returning one of the result codes; -1 is the starting value and the fallback for
     * failures whose text matches no known pattern.
     */
    public static int checkLDAPServer(String url, String dn, String id, String password) {
        int result = UNKNOWN_ERROR;
        Hashtable env = setInfo(url, dn, id, password);
        try {

            // Creating the context performs the bind; bad credentials or an unreachable host throw
            // here and skip to the catch.
            LdapContext ctx = checkLogin(env);
            boolean expired = isExpired(ctx);
            if (expired == true) {
                result = PASSWORD_EXPIRED;
            }
            else {
                result = LOGIN_SUCCESS;
            }

            // Runs only after the bind result is set; a failure here, such as a wrong base DN
            // reported as error code 34, replaces LOGIN_SUCCESS or PASSWORD_EXPIRED with a failure
            // code. The returned enumeration is discarded, so only whether the search throws
            // matters.
            getSearch(env, dn, "(|(objectclass=organizationalUnit)(objectclass=ou))", SearchControls.ONELEVEL_SCOPE);

        } catch (NamingException e) {
            // Starts from UNKNOWN_ERROR and narrows it using the exception text below.
            result = UNKNOWN_ERROR;

            // A root cause means a network-level failure: its text decides between
            // UNKNOWN_HOST_EXCEPTION (1) and TIMEOUT_ERROR (6), and any other root cause stays at
            // -1.
            if (e.getRootCause() != null) {
                if (e.getRootCause().toString().contains("UnknownHostException")) {
                    result = UNKNOWN_HOST_EXCEPTION;
                } else if (e.getRootCause().toString().contains("timed out")) {
                    result = TIMEOUT_ERROR;
                }
            }
            else {
                // Without a root cause the server's message is matched by substring in order.
                // AcceptSecurityContext or Invalid Credentials gives 2, error code 1 gives 4 and
                // error code 34 gives 5; because the match is a substring, a message with error
                // code 19 also yields 4.
                if (e.getLocalizedMessage() != null) {
                    if (e.getLocalizedMessage().toString().contains("AcceptSecurityContext")) {
                        result = AUTHENTICATION_EXCEPTION;
                    } else if (e.getLocalizedMessage().toString().contains("Invalid Credentials")) {
                        result = AUTHENTICATION_EXCEPTION;
                    } else if (e.getLocalizedMessage().toString().contains("error code 1")) {
                        result = OPERATIONS_ERROR;
                    } else if (e.getLocalizedMessage().toString().contains("error code 34")) {              // DN이 다를때
                        result = INVALID_DN_SYNTAX;
                    }
                }
            }

            logger.error("", e);
        } catch (Throwable e) {
        }
        // Any other Throwable leaves result at whatever was last assigned, for example
        // LOGIN_SUCCESS if it came from the test search.
        return result;
    }

    /**
     * Builds the JNDI environment for a simple bind to url with id as the principal; the returned
     * table is reused by the search and listing methods, each creating its own context from it.
     */
    public static Hashtable setInfo(String url, String dn, String id, String password) {
        Hashtable env = new Hashtable();
        //LDAP Connection 연동을 위한 초기화 설정
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        //인증수행할 LDAP Provider 정보 설정
        env.put(Context.PROVIDER_URL, url); //"ldap://127.0.0.1:3268"
        //LDAP Authentication Method 설정
        env.put(Context.SECURITY_AUTHENTICATION, AUTH_SIMPLE); // "simple"
        //LDAP Principal 정보 설정
        env.put(Context.SECURITY_PRINCIPAL, id);
        //LDAP Credential 정보 설정
        env.put(Context.SECURITY_CREDENTIALS, password);

        return env;
    }

    /**
     * Binds by creating the context and returns it open; a failure is logged with its message and
     * rethrown unchanged to the caller.
     */
    public static LdapContext checkLogin(Hashtable env) throws NamingException {

        LdapContext ctx = null;

        try {
            //LDAP API 특성정보를 Context 생성 후 반환하도록 설정
            ctx = new InitialLdapContext(env, null);
        } catch (Exception e) {
            logger.error("[LDAP LOGIN STATUS] login fail error code : " + e.getMessage());
            throw e;
        }

        return ctx;
    }

    /**
     * Inspects the response controls the server attached to the bind; returns true only when a
     * PasswordExpiredResponseControl is present, and false when there are none.
     */
    public static boolean isExpired(LdapContext ctx) throws NamingException {

        Control[] respControls;
        //반환 통제 정보확인
        if ((respControls = ctx.getResponseControls()) != null) {
            long secPwdExpire = 0L;

            for (int i = 0; i < respControls.length; i++) {
                //패스워드 만료일이 설정되어 있는 경우, accept
                if (respControls[i] instanceof PasswordExpiringResponseControl) {
                    secPwdExpire = ((PasswordExpiringResponseControl) respControls[i]).timeRemaining();
                    // Turns the remaining seconds into an absolute time in epoch milliseconds; for
                    // example 3600 seconds left gives now + 3,600,000 ms.
                    secPwdExpire = new Date().getTime() + (secPwdExpire * 1000L);
                }

                //패스워드 만료 되었을 경우
                if (respControls[i] instanceof PasswordExpiredResponseControl) {
                    // Returns at the first expired control found, without looking at the rest.
                    return true;
                }
            }
        }
        // Reached when no expired control was present; the context passed in is closed here.
        ctx.close(); //LDAP 접속 종료
        return false;
    }

    /**
     * Opens (and thereby binds) a new context from env, then delegates to the overload above.
     */
    public static boolean isExpired(Hashtable env) throws NamingException {

        boolean result = false;
        // Create initial context
        LdapContext ctx = new InitialLdapContext(env, null);
        result = isExpired(ctx);

        return result;
    }

    /**
     * Searches dn and all its descendants (SUBTREE_SCOPE) with filter; used by getUserList,
     * getOrganUnitList and getOrganUnitTree.
     */
    public static NamingEnumeration getSearch(Hashtable env, String dn, String filter) throws NamingException {

        DirContext ctx = null;
        NamingEnumeration answer = null;

        try {
            ctx = new InitialDirContext(env);
            SearchControls cons = new SearchControls();
            cons.setSearchScope(SearchControls.SUBTREE_SCOPE);

            answer = ctx.search(dn, filter, cons);

        } finally {
            // Closes the context in finally; a close error is only logged, so it cannot replace an
            // exception thrown by the search.
            if (ctx != null) {
                try {
                    ctx.close();
                } catch (Exception e) {
                    logger.error("", e);
                }
            }
        }

        return answer;
    }

    /**
     * Same as the overload above but with a caller-chosen scope, e.g. ONELEVEL_SCOPE in
     * checkLDAPServer or the scope passed to getSearchUserList.
     */
    public static NamingEnumeration getSearch(Hashtable env, String dn, String filter, int searchScope) throws NamingException {
        DirContext ctx = null;
        NamingEnumeration answer = null;

        try {
            ctx = new InitialDirContext(env);
            SearchControls cons = new SearchControls();
            cons.setSearchScope(searchScope);
            answer = ctx.search(dn, filter, cons);

        } finally {
            if (ctx != null) {
                try {
                    ctx.close();

                } catch (Exception e) {
                    logger.error("", e);
                }
            }
        }

        return answer;
    }

    /**
     * Looks up dn and returns the names of its immediate children through showContext; returns
     * null when creating the context or the lookup fails, since resultList is then never assigned.
     */
    public static ArrayList<String> getInfoList(Hashtable env, String dn) {
        ArrayList<String> resultList = null;
        DirContext initCtx = null;

        try {
            initCtx = new InitialDirContext(env);
            DirContext ctx = (DirContext) initCtx.lookup(dn);
            resultList = showContext(ctx, 1);

        } catch (NamingException e1) {
            logger.error("", e1);

        } finally {
            if (initCtx != null) {
                try {
                    initCtx.close();

                } catch (NamingException e1) {
                    logger.error("", e1);
                }
            }
        }

        return resultList;
    }

    /**
     * Collects the relative names of ctx's direct children. A NamingException ends the listing and
     * returns what was gathered so far; errors about unprocessed continuation references
     * (referrals) are not logged.
     */
    public static ArrayList<String> showContext(DirContext ctx, int depth) {
        ArrayList<String> resultList = new ArrayList<String>();

        NamingEnumeration e;
        try {
            e = ctx.list("");

            while (e.hasMore()) {
                NameClassPair entry = (NameClassPair) e.next();

                resultList.add(entry.getName());
            }

            e.close();

        } catch (NamingException e1) {
            if (!e1.getMessage().contains("Unprocessed Continuation Reference(s)")) {
                logger.error("", e1);
            }
        }

        return resultList;
    }

    /**
     * Returns dn's full name first, then its attributes when viewAttr is set, then every
     * descendant found by the recursive showContext. Unlike the other overload, a failed lookup is
     * thrown to the caller rather than logged.
     */
    public static ArrayList<String> getInfoList(Hashtable env, String dn, boolean viewAttr) throws NamingException {

        ArrayList<String> resultList = new ArrayList<String>();
        DirContext initCtx = new InitialDirContext(env);
        DirContext ctx = null;

        try {
            ctx = (DirContext) initCtx.lookup(dn);
            resultList.add(ctx.getNameInNamespace());
            if (viewAttr) {
                showAttributes(initCtx.getAttributes(ctx.getNameInNamespace()), resultList);
            }
            showContext(ctx, viewAttr, resultList);

        } catch (NamingException e) {
            // If the lookup failed, ctx is still null here and the error is passed on.
            if (ctx == null) {
                // Any later failure restarts the walk from ctx, appending to the same list, and an
                // exception from that second walk propagates.
                throw e;
            }
            showContext(ctx, viewAttr, resultList);
        } finally {
            // The initial context is closed on every path, including when the lookup throws.
            initCtx.close();
        }

        return resultList;
    }

    /**
     * Depth-first walk appending to resultList: for each child, its attributes (when viewAttr is
     * set) come first, then its DN, then everything beneath it, before the next sibling. Example
     * order: attributes of A, DN of A, A's subtree, then attributes of B.
     */
    public static void showContext(DirContext ctx, boolean viewAttr, ArrayList<String> resultList) throws NamingException {

        NamingEnumeration e = ctx.list("");
        while (e.hasMore()) {
            NameClassPair entry = (NameClassPair) e.next();

            if (viewAttr) {
                showAttributes(ctx.getAttributes(entry.getName()), resultList);
            }

            // Each child is looked up to learn whether it is itself a context; a child that is not
            // contributes only its attributes.
            Object obj = ctx.lookup(entry.getName());

            if (obj instanceof DirContext) {
                // Adds the child's DN, once per child context.
                resultList.add(((DirContext) obj).getNameInNamespace());
                showContext((DirContext) obj, viewAttr, resultList);
            }
        }

        e.close();
    }

    /**
     * Appends one string per attribute in Attribute.toString form, which holds the ID followed by
     * all its values.
     */
    public static void showAttributes(Attributes attrs, ArrayList<String> resultList) throws NamingException {
        NamingEnumeration e = attrs.getAll();
        while (e.hasMore()) {
            Attribute attr = (Attribute) e.next();
            resultList.add(attr.toString());
        }

        e.close();
    }

    /**
     * Returns the full "mail: values" string of the attribute whose ID equals mail ignoring case,
     * the last one if several match, or null when there is none.
     */
    public static String getMailAttribute(Attributes attrs) throws NamingException {
        String result = null;

        NamingEnumeration e = attrs.getAll();
        while (e.hasMore()) {
            Attribute attr = (Attribute) e.next();

            // The attribute's ID is compared, since attr.toString() is "id: values".
            if ("mail".equalsIgnoreCase(attr.getID())) {
                result = attr.toString();
            }
        }

        e.close();
        return result;
    }

    /**
     * Given an input string, produce an equivalent LDAP search filter
     * with all LDAP-special characters escaped.
     *
     * @param input A String that may contain LDAP-special characters
     * @return The filtered string
     */
    public static String sanitize(String input) {
        // Escapes the four characters RFC 4515 requires in filter values as backslash plus two hex
        // digits, e.g. "a(b" becomes "a\28b". '*' passes through unchanged, so wildcards typed by
        // the caller survive and getSearchUserList can check for a trailing '*'.
        String s = "";
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c == '(') {
                s = s + "\\28";
            } else if (c == ')') {
                s = s + "\\29";
            } else if (c == '\\') {
                s = s + "\\5c";
            } else if (c == '\0') {
                s = s + "\\00";
            } else if (c < 0x80) {
                // All other ASCII characters, including '*', '&', '|' and '=', are copied
                // unchanged.
                s = s + String.valueOf(c);
            } else if (c >= 0x80) {
                // Each byte of a multi-byte character has to be escaped
                // individually
                try {
                    // Each UTF-8 byte becomes a separate escape; %x prints a negative byte as its
                    // unsigned value, so 'é' (bytes C3 A9) becomes "\c3\a9".
                    byte[] utf8bytes = String.valueOf(c).getBytes("UTF8");
                    for (byte b : utf8bytes) {
                        s = s + String.format("\\%02x", b);
                    }
                } catch (UnsupportedEncodingException e) {
                }
            }
        }
        return s;
    }

    /**
     * Searches under selectDir for person entries whose configured attributes match the keyword in
     * filter, and returns one map per entry; errors are logged and the maps built so far are
     * returned.
     */
    public static ArrayList<Map> getSearchUserList(Hashtable env, String dn, String selectDir, String filter, int searchScope) {

        ArrayList<Map> resultList = new ArrayList<Map>();

        try {
            /**
             * 문자열 변환에 따른 필터링을 보완
             */
            filter = sanitize(filter);
            int searchOption = SEARCH_OPTION_DEFAULT;
            // A non-numeric setting is ignored and the default kept; values above 2 are reset to
            // the default.
            String searchOptionString = CommonConfig.get("ldap.user.search.option");
            if(StringUtils.isNotBlank(searchOptionString)) {
                try {
                     searchOption = Integer.parseInt(searchOptionString);
                     if (searchOption > 2)
                         searchOption = SEARCH_OPTION_DEFAULT;
                } catch (Exception e) {}
            }
            // SEARCH_OPTION_IS skips both wildcard steps, so only an exact match is searched.
            if(searchOption == SEARCH_OPTION_STARTSWITH || searchOption == SEARCH_OPTION_CONTAINS) {
                // An empty keyword becomes "*".
                // After sanitizing, "abc" becomes "abc*" for STARTSWITH and "*abc*" for CONTAINS.
                if(filter.isEmpty() || filter.charAt(filter.length() - 1) != '*') {
                    filter += "*";
                }
            }

            if(searchOption == SEARCH_OPTION_CONTAINS) {
                // The step above guarantees at least one character, so charAt(0) is in range; a
                // lone "*" is left as it is.
                if(filter.charAt(0) != '*') {
                    filter = "*" + filter;
                }
            }

            String searchDn = "";
            // "root" searches at dn itself; otherwise selectDir is prefixed as a relative path,
            // e.g. "ou=Sales" + "," + "ou=Staff" gives "ou=Sales,ou=Staff".
            if (selectDir.equals("root")) {
                searchDn = dn;
            } else {
                searchDn = selectDir + "," + dn;
            }

            // Default filter: keyword "ab" with STARTSWITH gives
            // "(&(|(sAMAccountName=ab*)(uid=ab*)(cn=ab*))(objectclass=person))".
            String customFilter = "(&(|(sAMAccountName=" + filter + ")(uid=" + filter + ")(cn=" + filter +"))(objectclass=person))";

            String configSearchFilter = CommonConfig.get("ldap.user.search.attributes");
            // A comma-separated attribute list from configuration replaces the three default
            // attributes, with names used exactly as written, spaces included; "mail,sn" gives
            // "(&(|(mail=ab*)(sn=ab*))(objectclass=person))".
            if(StringUtils.isNotBlank(configSearchFilter)) {
                try {
                    String newCustomFilter = "(&(|";
                    String[] userFilterAttributes = configSearchFilter.split(",");
                    for (String attr : userFilterAttributes) {
                        newCustomFilter += "(" + attr + "=" + filter + ")";
                    }
                    newCustomFilter += ")(objectclass=person))";
                    customFilter = newCustomFilter;
                } catch (Exception e) {}
            }

            NamingEnumeration e = getSearch(env, searchDn, customFilter, searchScope);

            while (e.hasMore()) {
                Map<String, String> userMap = new HashMap<String, String>();

                NameClassPair entry = (NameClassPair) e.next();

                // id is the entry's name relative to searchDn after LdapEncoder.nameDecode;
                // full_id is its complete DN.
                userMap.put(USER_INFO_MAP_KEY_ID, LdapEncoder.nameDecode(entry.getName()));
                userMap.put(USER_INFO_MAP_KEY_FULL_ID, entry.getNameInNamespace());

                // Only SearchResult entries carry attributes; other entries keep just id and
                // full_id.
                if(entry instanceof SearchResult) {    // special case
                    SearchResult sr = (SearchResult)entry;
                    Attributes attrs = sr.getAttributes();

                    Map<String, String> attrMap = new HashMap<String, String>();
                    // Maps each result key to the attribute name configured for it; a blank name
                    // is skipped, and a non-blank value replaces the id set above.
                    attrMap.put(USER_INFO_MAP_KEY_ID, CommonConfig.get("ldap.user.attribute.id"));
                    attrMap.put(USER_INFO_MAP_KEY_USERNAME, CommonConfig.get("ldap.user.attribute.username"));
                    attrMap.put(USER_INFO_MAP_KEY_MOBILE, CommonConfig.get("ldap.user.attribute.mobile"));
                    attrMap.put(USER_INFO_MAP_KEY_PHONE, CommonConfig.get("ldap.user.attribute.phone"));
                    attrMap.put(USER_INFO_MAP_KEY_MAIL, CommonConfig.get("ldap.user.attribute.email"));

                    for(Map.Entry<String, String> elem : attrMap.entrySet()){
                        String attrName = elem.getValue();
                        if (StringUtils.isNotBlank(attrName)) {
                            Attribute attr = attrs.get(attrName);
                            String value = getFirstValueOfAttribute(attr);
                            if (StringUtils.isNotBlank(value)) {
                                userMap.put(elem.getKey(), value);
                            }
                        }
                    }

                    // The first displayname value is stored under the literal key "displayname"
                    // when non-blank.
                    String value = getFirstValueOfAttribute(attrs.get("displayname"));
                    if (StringUtils.isNotBlank(value)) {
                        userMap.put("displayname", value);
                    }

                    //USER_INFO_MAP_KEY_VIEW 생성
                    String fullId = "";
                    // view_id joins the cn and uid attributes in toString form, which keeps the ID
                    // prefix, e.g. "cn: Ann,uid: ann01"; with neither present it falls back to the
                    // full DN.
                    if (attrs != null) {
                        if (attrs.get("cn") != null && !attrs.get("cn").equals("")) {
                            fullId = attrs.get("cn").toString();
                        }
                        if (attrs.get("uid") != null && !attrs.get("uid").equals("")) {
                            if (StringUtils.isNotBlank(fullId)) {
                                fullId += ",";
                            }
                            fullId += attrs.get("uid").toString();
                        }
                    }
                    if (StringUtils.isBlank(fullId)) {
                        fullId = entry.getNameInNamespace();
                    }

                    userMap.put(USER_INFO_MAP_KEY_VIEW, fullId);
                }

                resultList.add(userMap);
            }

        } catch (NamingException | ConfigException e) {
            logger.error("", e);
        }

        return resultList;
    }

    /**
     * Returns the first value's toString, or "" when the attribute is null, has no values or
     * cannot be read.
     */
    public static String getFirstValueOfAttribute(Attribute attr) {
        if (attr == null)
            return "";

        try {
            NamingEnumeration e = attr.getAll();
            if (!e.hasMore())
                return "";
            String value = e.next().toString();
            return value;
        } catch (NamingException e) {
            logger.error("", e);
            return "";
        }
    }

    /**
     * Subtree search for objectclass=person under dn, keeping only the relative name and full DN;
     * on any error the entries gathered so far are returned.
     */
    public static ArrayList<Map> getUserList(Hashtable env, String dn) {
        ArrayList<Map> resultList = new ArrayList<Map>();
        try {
            NamingEnumeration e = getSearch(env, dn, "(objectclass=person)");

            for (; e.hasMore(); ) {
                Map<String, String> m = new HashMap<String, String>();
                NameClassPair entry = (NameClassPair) e.next();
                m.put("id", entry.getName());
                m.put("full_id", entry.getNameInNamespace());
                resultList.add(m);
            }

        } catch (NamingException e) {
            logger.error("", e);
        } catch (Throwable e) {
        }

        return resultList;
    }

    /**
     * Decrypts the stored manager password with SecurityUtils using encVersion; returns null
     * unless both the DN and the password are non-null.
     */
    public static String getDec_password(String ldap_manager_dn, String ldap_manager_password, String encVersion) {
        String decPass = null;

        if (ldap_manager_dn != null && ldap_manager_password != null) {
            decPass = SecurityUtils.getDecryptionPassword(ldap_manager_password, encVersion);
        }
        return decPass;
    }

    /**
     * Encrypts through the EncryptionManager singleton with user_id passed along; null if either
     * argument is null.
     */
    public static String getEncPassword(String user_id, String password) {
        String encPass = null;


        if (user_id != null && password != null) {
            EncryptionManager encMgr = EncryptionManagerImpl.getInstance();
            encPass = encMgr.getEncryptionPassword(user_id, password);

        }
        return encPass;
    }

    /**
     * Reverse of getEncPassword through the same manager, with the same null rule.
     */
    public static String getDecPassword(String user_id, String password) {
        String decPass = null;

        if (user_id != null && password != null) {
            EncryptionManager encMgr = EncryptionManagerImpl.getInstance();
            decPass = encMgr.getDecryptionPassword(user_id, password);
        }
        return decPass;
    }

    /**
     * Flat subtree list of organizationalUnit or ou entries under dn; containers are not included
     * here, unlike in getOrganUnitTree.
     */
    public static List<Map> getOrganUnitList(Hashtable env, String dn) {

        List<Map> resultList = new ArrayList<Map>();
        try {
            NamingEnumeration e = getSearch(env, dn, "(|(objectclass=organizationalUnit)(objectclass=ou))");

            for (; e.hasMore(); ) {
                Map<String, String> m = new HashMap<String, String>();
                NameClassPair entry = (NameClassPair) e.next();
                m.put("id", entry.getName());
                m.put("full_id", entry.getNameInNamespace());
                resultList.add(m);
            }
        } catch (NamingException e) {
            logger.error("", e);
        } catch (Throwable e) {
        }
        return resultList;
    }

    /**
     * Node of the tree built by getOrganUnitTree: name is the entry name relative to the search
     * base and serves as the lookup key, fullName is the full DN, and the child list starts empty
     * and is exposed mutable through getChild.
     */
    public static class LdapTreeNode {
        private String name;
        private String fullName;
        private List<LdapTreeNode> child;

        public LdapTreeNode(String name, String fullName) {
            this.name = name;
            this.fullName = fullName;
            this.child = new ArrayList<LdapTreeNode>();
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public List<LdapTreeNode> getChild() {
            return child;
        }

        public void setChild(List<LdapTreeNode> child) {
            this.child = child;
        }

        public void add(LdapTreeNode node) {
            child.add(node);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Depth-first, case-sensitive search by exact name; returns the first match in pre-order, or
     * null when no node in the subtree has that name.
     */
    public static LdapTreeNode getLdapTreeNode(LdapTreeNode node, String name) {
        if (node.name.equals(name)) {
            return node;
        }
        LdapTreeNode res = null;
        for (LdapTreeNode next : node.child) {
            res = getLdapTreeNode(next, name);
            if (res != null) {
                break;
            }
        }
        return res;
    }

    /**
     * Builds a tree of OU, ou and container entries under dn beneath a synthetic "root" node with
     * an empty full name; search errors are logged and the entries collected before them are still
     * built into the tree.
     */
    public static LdapTreeNode getOrganUnitTree(Hashtable env, String dn) {
        LdapTreeNode rootNode = new LdapTreeNode("root", "");
        List<NodeInfo> listNodeInfo = new ArrayList<NodeInfo>();

        try {
            NamingEnumeration e = getSearch(env, dn, "(|(objectclass=organizationalUnit)(objectclass=ou)(objectclass=container))");
            for (; e.hasMore(); ) {
                NameClassPair entry = (NameClassPair) e.next();
                String name = entry.getName();
                String fullName = entry.getNameInNamespace();

                listNodeInfo.add(new NodeInfo(name, fullName));
            }
        } catch (PartialResultException e) {
            logger.error("", e);
        } catch (NamingException e) {
            logger.error("", e);
        } catch (Exception e) {
            logger.error("", e);
        }

        // Sorting by name length puts a parent first, since a child's relative name is its own RDN
        // plus "," plus the parent's name: "ou=Sales" sorts before "ou=East,ou=Sales".
        Collections.sort(listNodeInfo);
        for(NodeInfo ni : listNodeInfo) {
            String name = ni.getName();
            String fullName = ni.getFullName();
            LdapTreeNode newNode = new LdapTreeNode(name, fullName);
            String upperName = name.toUpperCase();
            // Starting at index 3 skips the node's own leading "OU="; for "ou=East,ou=Sales" the
            // match is at 8, so the parent is "ou=Sales". CN= is tried when no further OU= exists,
            // as in "ou=X,cn=Users".
            int index = upperName.indexOf("OU=", 3);
            if(index < 0) index = upperName.indexOf("CN=", 3);

            if(index >= 0) {
                String parentName = name.substring(index).trim();
                LdapTreeNode node = getLdapTreeNode(rootNode, parentName);
                // A node whose parent name is not in the tree is left out, so its own children
                // cannot attach either.
                if(node != null) {
                    node.add(newNode);
                }
            } else {
                // A name with no further OU= or CN= component sits directly under dn and joins the
                // root.
                rootNode.add(newNode);
            }
        }

        return rootNode;
    }

    /**
     * Sort key for getOrganUnitTree: the order depends only on the length of the relative name.
     */
    public static class NodeInfo implements Comparable<NodeInfo> {
        private String name;
        private String fullName;

        public NodeInfo(String name, String fullName) {
            this.name = name;
            this.fullName = fullName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public int getNameLength() { return name.length(); }

        @Override
        public int compareTo(NodeInfo o) {
            // Equal lengths compare as 0, and Collections.sort is stable, so such entries keep
            // their search order; "ou=A" (4) sorts before "ou=AB" (5).
            if(getNameLength() > o.getNameLength()) return 1;
            else if(getNameLength() < o.getNameLength()) return -1;
            else return 0;
        }

    }



    public static void main(String[] args) {
    }
}
