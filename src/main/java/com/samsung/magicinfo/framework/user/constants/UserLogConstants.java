/*
 * Holds the English labels written into user and login logs and turns them into localized display
 * text. getResourceKey maps one label to a message key in the resource/messages bundle. getString
 * splits a comma-joined label string, builds the three composed labels (role change,
 * withdrawn-user deletion, LDAP sync) itself, and sends every other part through getResourceKey
 * before concatenating the texts. Labels match by exact, case-sensitive equality, so a new
 * constant needs a case in getResourceKey or getString to be translated.
 */
package com.samsung.magicinfo.framework.user.constants;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.support.ResourceBundleMessageSource;

/**
 * User Log 관련 Constants
 *
 */
public class UserLogConstants {

    /**
     * Event Log Type
     */
    public static final String SUCCESS = "Success";
    public static final String FAIL = "Fail";
    /**
     * Log Category
     */
    public static final String LOGIN = "Login";
    /**
     * Log detail type
     */
    public static final String ADD_USER = "Add User";
    public static final String DELETE_USER = "Delete User";
    public static final String EDIT_USER = "Edit User";
    public static final String ADD_ORGANIZATION = "Add Organization";
    public static final String MOVE_ORGANIZATION = "Move Organization";
    public static final String CHANGE_USER_ROLE = "Change User Role";
    public static final String RESET_PASSWORD = "Reset Password";
    public static final String APPROVE_USER = "Approve User";
    public static final String REJECT_USER = "Reject User";
    public static final String DELETE_WITHDRAWN_USER = "Delete Withdrawn User";
    public static final String ADD_ROLE = "Add Role";
    public static final String DELETE_ROLE = "Delete Role";
    public static final String CHANGE_ROLE = "Change Role";
    public static final String LDAP_SYNC = "LDAP SYNC";


    /**
     * 로그인 관련 로그 카테고리
     */
    public static final String USER_LOGIN = "User Login";
    public static final String LOGIN_SUCCESS = "Login Success";
    public static final String LOGIN_FAIL = "Login Fail";
    public static final String MAGICINFO_SERVER = "MagicINFO";
    public static final String LDAP_SERVER = "LDAP";
    public static final String ERROR = "Error";

    /**
     * Organization related log category
     */
    public static final String ADD_ORGANIZATION_GROUP = "Add Organization Group";
    public static final String DELETE_ORGANIZATION_GROUP = "Delete Organization Group";
    public static final String CHANGE_ORGANIZATION_GROUP = "Change Organization Group";


    /**
     * Maps a log constant to its message resource key, or "" if it has none.
     */
    public static String getResourceKey(String constant) {
        // Stays empty for labels with no case here, including the three that getString composes
        // itself; getString treats a blank result as having no key.
        String result = "";
        // A switch on a String calls hashCode, so a null constant throws NullPointerException
        // here.
        switch(constant) {
        case SUCCESS:
            result = "TEXT_SUCCESS_P";
            break;
        case FAIL:
            result = "COM_TV_SID_FAIL";
            break;
        case LOGIN:
            result = "COM_TV_SID_LOGIN";
            break;
        case ADD_USER:
            result = "TEXT_TITLE_ADD_USER_P";
            break;
        case CHANGE_USER_ROLE:
            // composed in getString
            break;
        case DELETE_USER:
            result = "TEXT_TITLE_USER_DELETE_P";
            break;
        case DELETE_WITHDRAWN_USER:
            // composed in getString
            break;
        case ADD_ORGANIZATION:
            result = "TEXT_TITLE_CREATE_ORGAN_P";
            break;
        case MOVE_ORGANIZATION:
            result = "TEXT_MOVE_ORGAN_P";
            break;
        case APPROVE_USER:
            result = "TEXT_TITLE_USER_APPROVAL_P";
            break;
        case REJECT_USER:
            result = "TEXT_TITLE_USER_REJECT_P";
            break;
        case CHANGE_ROLE:
            result = "TABLE_CHANGE_ROLE_P";
            break;
        case ADD_ROLE:
            result = "TEXT_TITLE_ADD_ROLE_P";
            break;
        case DELETE_ROLE:
            result = "TEXT_TITLE_DEL_ROLE_P";
            break;
        case LDAP_SYNC:
            // composed in getString
            break;
        case EDIT_USER:
            result = "COM_TEXT_TITLE_USER_EDIT_P";
            break;
        case RESET_PASSWORD:
            result = "TEXT_RESET_PASSWORD_P";
            break;
        //Server
        case MAGICINFO_SERVER:
            // Unlike the other cases this is a literal name, not a bundle key; getString passes
            // the label itself as the default, so the output is "MagicINFO" unless the bundle
            // defines that key.
            result = "MagicINFO";
            break;
        case LDAP_SERVER:
            result = "MIS_TEXT_LDAP_SERVER_P";
            break;
        case ERROR:
            result = "COM_TEXT_TITLE_ERROR_P";
            break;
        case ADD_ORGANIZATION_GROUP:
            result = "MIS_SID_SERVER_ADD_ORGANIZTION_GROUP";
            break;
        case DELETE_ORGANIZATION_GROUP:
            result = "MIS_SID_SERVER_DELETE_ORGANIZATION_GROUP";
            break;
        case CHANGE_ORGANIZATION_GROUP:
            result = "MIS_SID_SERVER_EDIT_ORGANIZATION_GROUP";
            break;
        case USER_LOGIN:
            result = "COM_TV_USER_LOGIN";
            break;
        case LOGIN_SUCCESS:
            // Same key as LOGIN, so both labels translate to the same text.
            result = "COM_TV_SID_LOGIN";
            break;
        case LOGIN_FAIL:
            result = "COM_TV_SID_LOGIN_FAILED";
            break;

        }
        return result;
    }

    /**
     * Get message by language
     */
    public static String getString(String constant, Locale locale) {
        // Each call builds its own message source with basename resource/messages, so no instance
        // is shared between calls.
        ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
        rms.setBasename("resource/messages");

        // Parts are neither trimmed nor separated: "Login,Fail" gives the login text directly
        // followed by the fail text, while "Login, Fail" leaves " Fail" unmatched.
        String[] constants = constant.split(",");
        StringBuilder result = new StringBuilder();

        for(int i=0; i<constants.length; i++) {

            if(constants[i].equals(CHANGE_USER_ROLE)) {

                // The defaults are the English labels, so missing keys yield "Edit User (Change
                // Role)".
                String eventTypeName1 = rms.getMessage("COM_TEXT_TITLE_USER_EDIT_P", null, EDIT_USER, locale);
                String eventTypeName2 = rms.getMessage("TABLE_CHANGE_ROLE_P", null, CHANGE_ROLE, locale);

                result.append(eventTypeName1 + " (" + eventTypeName2 + ")");

            } else if(constants[i].equals(DELETE_WITHDRAWN_USER)) {
                String eventTypeName1 = rms.getMessage("TEXT_TITLE_USER_DELETE_P", null, DELETE_USER, locale);
                // The fallback is the same key looked up in English; that inner getMessage has no
                // default, so it throws NoSuchMessageException if the English bundle lacks the
                // key.
                String eventTypeName2 = rms.getMessage("TEXT_TITLE_WITHDRAWAL_P", null, rms.getMessage("TEXT_TITLE_WITHDRAWAL_P", null, new Locale("en")), locale);

                result.append(eventTypeName1 + " (" + eventTypeName2 + ")");

            } else if(constants[i].equals(LDAP_SYNC)) {
                String eventTypeName = rms.getMessage("MIS_SID_20_LDAP_SYNC", null, "[" + LDAP_SYNC + "]", locale);
                // The trailing space separates this text from the next part; if the key is missing
                // the default "[LDAP SYNC]" is used.
                result.append(eventTypeName + " ");
            } else {
                String key = getResourceKey(constants[i]);
                if(StringUtils.isBlank(key)) {
                    // For a part with no key, the whole input string, not just this part, is
                    // appended; "Login, Fail" becomes the login text followed by "Login, Fail".
                    result.append(constant);
                } else {
                    // The default is likewise the whole input string, returned when the key is
                    // absent for this locale and its fallbacks.
                    String eventTypeName = rms.getMessage(key, null, constant, locale);
                    result.append(eventTypeName);
                }
            }
        }
        return result.toString();
    }

}
