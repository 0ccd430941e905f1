/*
 * Checks OpenAPI request input and caller rights before a request is served. It validates XML
 * bodies against a per-type XSD, tests name lengths, intervals and date ranges, and reads
 * authority flags from a UserContainer. Playlist items are checked against the content's active
 * version and against effect definitions from PlaylistInfo, and effect fields on the
 * PlaylistContent are cleared in place when the media type or device cannot use them. The type
 * lists built in the constructor are the state the playlist checks share. Some checks report a
 * broken rule by throwing OpenApiServiceException with a code and message pair, while the simple
 * checks just return false.
 */
package com.samsung.magicinfo.openapi.impl;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DocumentUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.Effect;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.framework.user.entity.User;

import java.io.File;
import java.io.StringReader;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.apache.logging.log4j.Logger;

public class OpenApiParameterValidator {
    
    static Logger logger = LoggingManagerV2.getLogger(OpenApiParameterValidator.class);
    
    public static final Locale locale = Locale.ENGLISH;
    public static final String DEFAULT_GROUP = "default";
    public static final int DEFAULT_SHARE_FLAG = 1;

    /**
     * Allowed-value lists, filled once per instance by the constructor; callers test them with
     * contains, so matching is exact and case-sensitive.
     */
    public ArrayList<String> arrLocaleType = null;
    public ArrayList<String> arrPremiumIPlayerPlaylistContentType = null;
    public ArrayList<String> arrPremiumSPlayerPlaylistContentType = null;
    public ArrayList<String> arrSupportEffectContentType = null;

    public OpenApiParameterValidator() {
        this.arrLocaleType = new ArrayList<String>();
        this.arrPremiumIPlayerPlaylistContentType = new ArrayList<String>();
        this.arrPremiumSPlayerPlaylistContentType = new ArrayList<String>();
        this.arrSupportEffectContentType = new ArrayList<String>();

        // Media types accepted in a premium playlist for iPLAYER devices;
        // checkPremiumPlaylistEffect rejects any other type with P110.
        this.arrPremiumIPlayerPlaylistContentType.add("IMAGE");
        this.arrPremiumIPlayerPlaylistContentType.add("MOVIE");
        this.arrPremiumIPlayerPlaylistContentType.add("SOUND");
        this.arrPremiumIPlayerPlaylistContentType.add("LFD");
        this.arrPremiumIPlayerPlaylistContentType.add("OFFICE");
        this.arrPremiumIPlayerPlaylistContentType.add("FLASH");
        this.arrPremiumIPlayerPlaylistContentType.add("PDF");
        this.arrPremiumIPlayerPlaylistContentType.add("FTP");
        this.arrPremiumIPlayerPlaylistContentType.add("CIFS");

        // SPLAYER accepts a smaller set without SOUND, FTP or CIFS; other types are rejected with
        // P112.
        this.arrPremiumSPlayerPlaylistContentType.add("IMAGE");
        this.arrPremiumSPlayerPlaylistContentType.add("MOVIE");
        this.arrPremiumSPlayerPlaylistContentType.add("LFD");
        this.arrPremiumSPlayerPlaylistContentType.add("OFFICE");
        this.arrPremiumSPlayerPlaylistContentType.add("FLASH");
        this.arrPremiumSPlayerPlaylistContentType.add("PDF");
        
        // Only these media types keep their transition effects; for any other type
        // checkPremiumPlaylistEffect blanks both effects.
        this.arrSupportEffectContentType.add("IMAGE");
        this.arrSupportEffectContentType.add("MOVIE");
        this.arrSupportEffectContentType.add("FTP");
        this.arrSupportEffectContentType.add("CIFS");
        
        // Locale codes accepted by isLocale, written language_COUNTRY with an underscore.
        this.arrLocaleType.add("de_DE");
        this.arrLocaleType.add("en_US");
        this.arrLocaleType.add("es_ES");
        this.arrLocaleType.add("fr_FR");
        this.arrLocaleType.add("it_IT");
        this.arrLocaleType.add("ja_JP");
        this.arrLocaleType.add("ko_KR");
        this.arrLocaleType.add("pt_PT");
        this.arrLocaleType.add("ru_RU");
        this.arrLocaleType.add("sv_SE");
        this.arrLocaleType.add("tr_TR");
        this.arrLocaleType.add("zh_TW");
    }

    /**
     * Returns null when the XML is valid, and also when the schema file for type cannot be found;
     * otherwise it returns the message of the parse or validation exception. type names both the
     * root element and the schema file under conf/openapi_xsd.
     */
    public String isValidator(String xml, String type) {
        String result = null;
        // The declaration is prepended unconditionally, so xml must not carry its own; a second
        // declaration after the first is not well-formed and comes back as an error message.
        xml = "<?xml version='1.0' encoding='UTF-8'?>" + xml; //to add xml document header
        // Only a start tag written exactly as <type>, with no attributes or spaces, gets the
        // schema-instance attributes; String.replace changes every such occurrence.
        xml = xml.replace("<" + type + ">", "<" + type + " xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xsi:noNamespaceSchemaLocation='" + type + ".xsd'>");
        try {
            // The schema is resolved through the thread's context class loader; a missing resource
            // ends the check with null, the same result as success.
            URL url = Thread.currentThread().getContextClassLoader().getResource("/../conf/openapi_xsd/" + type + ".xsd");
            
            if(url==null){
                return null;
            }
            
            String xsdPath = url.getPath();
            // URL.getPath keeps percent escapes, so spaces are restored by hand; only %20 is
            // turned back, and other escapes are left as they are.
            xsdPath = xsdPath.replaceAll("%20", " ");
            logger.debug("xsdPath = " + xsdPath);
            
            File schemaXsdFile = new File(xsdPath);
            if(!schemaXsdFile.exists()){
                logger.debug("[ It is not existed ] xsdPath = " + xsdPath);
                return null;
            }
            
            // The schema is compiled on every call; the Validator throws on the first error it
            // meets, and that message becomes the result.
            SchemaFactory sf = DocumentUtils.getSchemaFactoryInstance();
            Source schemaFile = new StreamSource(schemaXsdFile);
            Schema schema = sf.newSchema(schemaFile);
            Validator validator = schema.newValidator();
            StreamSource ss = new StreamSource(new StringReader(xml));
            validator.validate(ss);
            
        } catch (Exception e) {
            logger.error("", e);
            // Every failure, including schema loading, is returned as text rather than thrown, so
            // callers must treat any non-null result as invalid.
            result = e.getMessage();
        }
        return result;
    }

    /**
     * Throws G119 for null or blank names and G124 when the trimmed name exceeds 20 characters;
     * otherwise returns true. Surrounding spaces are not counted, so "  abc  " has length 3 and
     * passes.
     */
    public boolean checkOrganName(String organName) throws OpenApiServiceException {
        boolean result = true;

        if (organName == null || organName.trim().equals("")) {
            throw new OpenApiServiceException(OpenApiExceptionCode.G119[0], OpenApiExceptionCode.G119[1]);
        }

        if (organName.trim().length() < 1 || organName.trim().length() > 20) {
            throw new OpenApiServiceException(OpenApiExceptionCode.G124[0], OpenApiExceptionCode.G124[1]);
        }

        return result;

    }

    /**
     * Checks, in this order, that the candidate admin belongs to organName, is in the default
     * group and has the Administrator role; the first mismatch throws its code (G121, G120, then
     * U108). All three comparisons are exact and case-sensitive.
     */
    public boolean checkOrganAdmin(String organName, User newAdmin) throws OpenApiServiceException {
        boolean result = false;

        if (!newAdmin.getOrganization().equals(organName)) {// new admin organization check
            throw new OpenApiServiceException(OpenApiExceptionCode.G121[0], OpenApiExceptionCode.G121[1]);
        }

        if (!newAdmin.getGroup_name().equals(DEFAULT_GROUP)) {// new admin group check
            throw new OpenApiServiceException(OpenApiExceptionCode.G120[0], OpenApiExceptionCode.G120[1]);
        }

        if (!newAdmin.getRole_name().equals("Administrator")) {// new admin role check
            throw new OpenApiServiceException(OpenApiExceptionCode.U108[0], OpenApiExceptionCode.U108[1]);
        }

        result = true;
        return result;
    }

    /**
     * True only when the user holds all three content authorities; lacking any one gives false.
     */
    public boolean isContentManagerOver(UserContainer user) {
        boolean result = false;

        boolean canRead = user.checkAuthority("Content Read");
        boolean canWrite = user.checkAuthority("Content Write");
        boolean canManage = user.checkAuthority("Content Manage");

        result = canRead && canWrite && canManage;

        return result;
    }

    /**
     * Same three-authority rule as isContentManagerOver, applied to the playlist authorities.
     */
    public boolean isPremiumPlaylistManagerOver(UserContainer user) {
        boolean result = false;

        boolean canRead = user.checkAuthority("Playlist Read");
        boolean canWrite = user.checkAuthority("Playlist Write");
        boolean canManage = user.checkAuthority("Playlist Manage");

        result = canRead && canWrite && canManage;

        return result;
    }

    /**
     * Same rule again, using the Lite Playlist authority names.
     */
    public boolean isLitePlaylistManagerOver(UserContainer user) {
        boolean result = false;

        boolean canRead = user.checkAuthority("Lite Playlist Read");
        boolean canWrite = user.checkAuthority("Lite Playlist Write");
        boolean canManage = user.checkAuthority("Lite Playlist Manage");

        result = canRead && canWrite && canManage;

        return result;
    }

    /**
     * Besides the three user authorities, the user's root group id must be 0; a user with all
     * three rights but any other root group gets false.
     */
    public boolean isUserAllManager(UserContainer user) {
        boolean result = false;

        boolean canRead = user.checkAuthority("User Read");
        boolean canWrite = user.checkAuthority("User Write");
        boolean canApprove = user.checkAuthority("User Approval");

        result = canRead && canWrite && canApprove;
        if (result) {
            if (user.getUser().getRoot_group_id() == 0) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * Authority-only form of isUserAllManager: the root group is not checked.
     */
    public boolean isUserManagerOver(UserContainer user) {
        boolean result = false;

        boolean canRead = user.checkAuthority("User Read");
        boolean canWrite = user.checkAuthority("User Write");
        boolean canApprove = user.checkAuthority("User Approval");

        result = canRead && canWrite && canApprove;

        return result;
    }

    /**
     * True when at least one license exists for the first product code and none for the second. A
     * database error is logged at debug level and treated as false.
     */
    public boolean isLiteVersion() {
        boolean result = false;
        try {
            SlmLicenseManager slmLicenseDao = SlmLicenseManagerImpl.getInstance();
            if (slmLicenseDao.getLicenseCountByProductCode("010311") > 0 && slmLicenseDao.getLicenseCountByProductCode("010121") < 1) {
                result = true;
            }
        } catch (SQLException e) {
            logger.debug(e.getMessage());
        }
        return result;
    }

    /**
     * Exact match against arrLocaleType, so en_US passes while en-US, en_us or null give false.
     */
    public boolean isLocale(String paramLocale) {
        boolean result = false;
        if (this.arrLocaleType.contains(paramLocale)) {
            result = true;
        }
        return result;
    }

    /**
     * Length is measured without trimming, so 1 to 20 characters pass, including spaces only, and
     * 21 fails.
     */
    public boolean checkGroupName(String groupName) {
        boolean result = false;

        if (groupName.length() > 0 && groupName.length() <= 20) {
            result = true;
        }
        return result;
    }

    /**
     * Inclusive range: 3 and 300 pass, 2 and 301 fail.
     */
    public boolean checkDeviceUpdateInterval(int interval) {
        boolean result = false;
        if (interval >= 3 && interval <= 300) {
            result = true;
        }
        return result;
    }

    /**
     * Inclusive range 1 to 300; 0 fails.
     */
    public boolean checkMonitoringInterval(int interval) {
        boolean result = false;
        if (interval >= 1 && interval <= 300) {
            result = true;
        }
        return result;
    }

    /**
     * Both dates must be yyyy-mm-dd; start must not be after end, and end must not be after now.
     * Failures throw V002 for format, V102 for order and V103 for a future end; otherwise returns
     * true.
     */
    public boolean checkPeriod(String start_date, String end_date) throws OpenApiServiceException {
        boolean result = true;
        // Each Calendar starts at the current instant, and set changes only year, month and day,
        // so parsed dates keep the current time of day. calendarEndDate is created before
        // calendarToday, so an end date of today is not after todayDate and passes.
        Calendar calendarEndDate = Calendar.getInstance();
        Calendar calendarStartDate = Calendar.getInstance();
        Calendar calendarToday = Calendar.getInstance();

        // Splitting on hyphens only checks that there are three parts. Non-numeric parts throw
        // NumberFormatException from parseInt, and the lenient Calendar rolls out-of-range values
        // over, so month 13 becomes January of the next year.
        String[] endDateInput = end_date.split("-");
        String[] startDateInput = start_date.split("-");
        
        if (startDateInput.length == 3) {
            // Calendar months are zero-based, hence the minus one: an input month of 05 is stored
            // as 4.
            calendarStartDate.set(Integer.parseInt(startDateInput[0]), Integer.parseInt(startDateInput[1]) - 1, Integer.parseInt(startDateInput[2]));
        } else {
            throw new OpenApiServiceException(OpenApiExceptionCode.V002[0], OpenApiExceptionCode.V002[1] + " - startDate (yyyy-mm-dd)");
        }

        if (endDateInput.length == 3) {
            calendarEndDate.set(Integer.parseInt(endDateInput[0]), Integer.parseInt(endDateInput[1]) - 1, Integer.parseInt(endDateInput[2]));
        } else {
            throw new OpenApiServiceException(OpenApiExceptionCode.V002[0], OpenApiExceptionCode.V002[1] + " - endDate (yyyy-mm-dd)");
        }

        Date todayDate = calendarToday.getTime();
        Date startDate = calendarStartDate.getTime();
        Date endDate = calendarEndDate.getTime();

        if (startDate.after(endDate)) {
            throw new OpenApiServiceException(OpenApiExceptionCode.V102[0], OpenApiExceptionCode.V102[1]);
        }

        if (endDate.after(todayDate)) {
            throw new OpenApiServiceException(OpenApiExceptionCode.V103[0],OpenApiExceptionCode.V103[1]);
        }
        return result;
    }

    /**
     * Validates one premium playlist item for deviceType and normalizes its effects in place;
     * returns true unless it throws. The content needs an active version (C101), and for iPLAYER
     * or SPLAYER its media type must be in that device's list, while any other deviceType skips
     * the media-type check.
     */
    public boolean checkPremiumPlaylistEffect(PlaylistContent playlistContent, String deviceType) throws OpenApiServiceException {
        boolean result = true;
        ContentInfo cmsDao = ContentInfoImpl.getInstance();
        try {
            Content content = null;
            // Lookup errors are only logged, so a failed lookup is reported as missing content
            // (C101).
            try {
                content = cmsDao.getContentActiveVerInfo(playlistContent.getContent_id());
            } catch (Exception e) {
                logger.error(e);
            }

            if (content == null) {
                throw new OpenApiServiceException(OpenApiExceptionCode.C101[0], OpenApiExceptionCode.C101[1]);
            }

            if (deviceType.equals("iPLAYER")) {
                if (this.arrPremiumIPlayerPlaylistContentType.contains(content.getMedia_type()) == false) {
                    throw new OpenApiServiceException(OpenApiExceptionCode.P110[0], OpenApiExceptionCode.P110[1]);
                }
            } else if (deviceType.equals("SPLAYER")) {
                if (this.arrPremiumSPlayerPlaylistContentType.contains(content.getMedia_type()) == false) {
                    throw new OpenApiServiceException(OpenApiExceptionCode.P112[0], OpenApiExceptionCode.P112[1]);
                }
            }

            // Media types without effect support have both effects blanked with durations of 0,
            // whatever was sent, and no further checks run.
            if (this.arrSupportEffectContentType.contains(content.getMedia_type()) == false) {
                playlistContent.setEffect_in_name("");
                playlistContent.setEffect_in_duration(new Long(0));
                playlistContent.setEffect_in_direction("");

                playlistContent.setEffect_out_name("");
                playlistContent.setEffect_out_duration(new Long(0));
                playlistContent.setEffect_out_direction("");
            } else {
                // For iPLAYER the in and out effects are index 0 and 1 of these parallel arrays. A
                // null or blank name skips that effect, so its duration and direction are not
                // checked. Any deviceType other than iPLAYER or SPLAYER keeps its effects as sent.
                if (deviceType.equals("iPLAYER")) {
                    PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();

                    String[] arrEffectName = { playlistContent.getEffect_in_name(), playlistContent.getEffect_out_name() };
                    Long[] arrEffectDuration = { playlistContent.getEffect_in_duration(), playlistContent.getEffect_out_duration() };
                    String[] arrEffectDirection = { playlistContent.getEffect_in_direction(), playlistContent.getEffect_out_direction() };

                    for (int j = 0; j < 2; j++) {
                        if (arrEffectName[j] != null && arrEffectName[j].trim().length() > 0) {

                            // The name must resolve to an effect (P105), and the duration must be
                            // positive (P106).
                            Effect inputEffect = pInfo.getEffectInfoByEffectName(arrEffectName[j]);
                            if (inputEffect == null) {
                                throw new OpenApiServiceException(OpenApiExceptionCode.P105[0], OpenApiExceptionCode.P105[1] + " - " + arrEffectName[j]);
                            }

                            if (arrEffectDuration[j] <= 0) {
                                throw new OpenApiServiceException(OpenApiExceptionCode.P106[0], OpenApiExceptionCode.P106[1] + " - " + arrEffectName[j]);
                            }

                            // When the effect defines direction types, the given direction must be
                            // a key of its direction map, with -1 added as an always-accepted key.
                            // When it defines none, any non-blank direction is rejected with P107.
                            if (inputEffect.getDirection_type() != null && !inputEffect.getDirection_type().trim().equals("")) {

                                Map<String, String> effectDirectionMap = inputEffect.getDirection_type_map();
                                effectDirectionMap.put("-1", "");

                                if (!effectDirectionMap.containsKey(arrEffectDirection[j])) {
                                    throw new OpenApiServiceException(OpenApiExceptionCode.P107[0], OpenApiExceptionCode.P107[1] + " - " + arrEffectName[j]);
                                }
                            } else {
                                if (arrEffectDirection[j] != null && arrEffectDirection[j].trim().length() > 0) {
                                    throw new OpenApiServiceException(OpenApiExceptionCode.P107[0], OpenApiExceptionCode.P107[1] + " - " + arrEffectName[j]);

                                }
                            }
                        }
                    }

                } else if (deviceType.equals("SPLAYER")) {
                    // SPLAYER has no out effect, so it is cleared first; only the in effect is
                    // then validated, against the SOC effect definitions.
                    playlistContent.setEffect_out_name("");
                    playlistContent.setEffect_out_duration(new Long(0));
                    playlistContent.setEffect_out_direction("");

                    String[] arrEffectName = { playlistContent.getEffect_in_name() };

                    Long[] arrEffectDuration = { playlistContent.getEffect_in_duration() };

                    String[] arrEffectDirection = { playlistContent.getEffect_in_direction() };
                    PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
                    // A one-element loop with the same rules as the iPLAYER checks: name known
                    // (P105), positive duration (P106), direction allowed (P107).
                    for (int j = 0; j < 1; j++) {
                        if (arrEffectName[j] != null && arrEffectName[j].trim().length() > 0) {
                            Effect inputEffect = pInfo.getSocEffectInfoByEffectName(arrEffectName[j]);// SOC_EFFECT

                            if (inputEffect == null) {
                                throw new OpenApiServiceException(OpenApiExceptionCode.P105[0], OpenApiExceptionCode.P105[1] + " - " + arrEffectName[j]);
                            }

                            if (arrEffectDuration[j] <= 0) {
                                throw new OpenApiServiceException(OpenApiExceptionCode.P106[0], OpenApiExceptionCode.P106[1] + " - " + arrEffectName[j]);
                            }

                            if (inputEffect.getDirection_type() != null && !inputEffect.getDirection_type().trim().equals("")) {

                                Map<String, String> effectDirectionMap = inputEffect.getDirection_type_map();
                                effectDirectionMap.put("-1", "");

                                if (!effectDirectionMap.containsKey(arrEffectDirection[j])) {
                                    throw new OpenApiServiceException(OpenApiExceptionCode.P107[0], OpenApiExceptionCode.P107[1] + " - " + arrEffectName[j]);
                                }
                            } else {
                                if (arrEffectDirection[j] != null && arrEffectDirection[j].trim().length() > 0) {
                                    throw new OpenApiServiceException(OpenApiExceptionCode.P107[0], OpenApiExceptionCode.P107[1] + " - " + arrEffectName[j]);
                                }
                            }
                        }
                    }
                }
            }
        } catch (SQLException e) {
            // A SQLException from the effect lookups is logged, and the method returns true.
            logger.error(e);
        }
        return result;
    }

    /**
     * Checks a video-wall playlist item. The content needs an active version (C101), and each
     * non-blank in or out effect must be found by getVWLEffectInfoByEffectName (P105) and have a
     * positive duration (P106). It checks neither media type nor direction and never clears effect
     * fields.
     */
    public boolean checkVWLPlaylistEffect(PlaylistContent playlistContent) throws OpenApiServiceException {
        boolean result = true;
        ContentInfo cmsDao = ContentInfoImpl.getInstance();
        try {
            Content content = null;
            try {
                content = cmsDao.getContentActiveVerInfo(playlistContent.getContent_id());
            } catch (Exception e) {
                logger.error(e);
            }

            if (content == null) {
                throw new OpenApiServiceException(OpenApiExceptionCode.C101[0], OpenApiExceptionCode.C101[1]);
            }

            PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();

            String[] arrEffectName = { playlistContent.getEffect_in_name(), playlistContent.getEffect_out_name() };
            Long[] arrEffectDuration = { playlistContent.getEffect_in_duration(), playlistContent.getEffect_out_duration() };

            for (int j = 0; j < 2; j++) {
                if (arrEffectName[j] != null && arrEffectName[j].trim().length() > 0) {

                    Effect inputEffect = pInfo.getVWLEffectInfoByEffectName(arrEffectName[j]);
                    if (inputEffect == null) {
                        throw new OpenApiServiceException(OpenApiExceptionCode.P105[0], OpenApiExceptionCode.P105[1] + " - " + arrEffectName[j]);
                    }

                    if (arrEffectDuration[j] <= 0) {
                        throw new OpenApiServiceException(OpenApiExceptionCode.P106[0], OpenApiExceptionCode.P106[1] + " - " + arrEffectName[j]);
                    }
                }
            }

        } catch (SQLException e) {
            // Database errors are logged, and the method returns true.
            logger.error(e);
        }
        return result;
    }
}
