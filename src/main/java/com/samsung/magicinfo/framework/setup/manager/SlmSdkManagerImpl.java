/*
 * Connects the application to two license back ends in two styles. One group of methods wraps the
 * license SDK: they build SDK objects from static host, timeout and SSL settings and turn each
 * outcome into an int code, or an Object[] whose index 0 is that code. The activation, change and
 * deactivation wrappers also record the outcome through the license manager. The other group posts
 * JSON over HttpURLConnection to two REST hosts, one authorised with a bearer token minted per
 * call and one with HTTP Basic credentials. Those methods return the parsed reply, but they differ
 * in which failures they rethrow and which end in a null result.
 */
package com.samsung.magicinfo.framework.setup.manager;

import com.google.gson.Gson;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.ExternalSystemUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.setup.entity.SlmActivationKeyInfo;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.sec.gsbn.lms.ag.common.site.SiteInformation;
import com.sec.gsbn.lms.ag.key.verify.LicenseKeyVerifiedException;
import com.sec.gsbn.lms.ag.sdk.activation.ActivationKeyHandler;
import com.sec.gsbn.lms.ag.sdk.activation.activate.ActivationKeyManager;
import com.sec.gsbn.lms.ag.sdk.license.verify.LicenseKeyVerify;
import com.sec.gsbn.lms.ag.sdk.protocols.ActivationKeyRequestManager;
import com.sec.gsbn.lms.ag.sdk.protocols.DeActivationRequestManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances hold only a logger and a license manager. All endpoint settings live in static fields
 * shared across instances, so a value loaded while building one object is seen by every later one.
 */
public class SlmSdkManagerImpl implements SlmSdkManager {
    Logger logger = LoggingManagerV2.getLogger(SlmSdkManagerImpl.class);;

    /**
     * Receives every history record written here: the SDK outcome records and the E2E records for
     * HTTP failures. It is set in the constructor from SlmLicenseManagerImpl.getInstance().
     */
    SlmLicenseManager           liceseMgr;

    /**
     * Host handed to every SDK request manager. It stays null until a construction reads
     * slm.license.domain without a ConfigException.
     */
    static String               connectionDomain;
    /**
     * Prefix for the direct REST URLs. Each endpoint path is concatenated straight onto it, so the
     * value has to form a complete URL, scheme included, for new URL to accept it.
     */
    static String               slmRestAPIDomain;
    /**
     * Joined with the password as user:pw for the Basic header of the direct REST calls.
     */
    static String               smlRestAPIUSER       = "";
    static String               smlRestAPIPW         = "";
    /**
     * Prefix for the bearer-token REST URLs. Paths are appended directly, so the same rule as for
     * the direct REST domain applies.
     */
    static String               PBPRestAPIDomain;
    /**
     * Passed unchanged to the SDK request managers as their timeout argument; its unit is whatever
     * the SDK defines.
     */
    static int                  timeOut              = 10000;
    /**
     * Connect timeout for every REST call, in the milliseconds that HttpURLConnection takes: 20
     * seconds.
     */
    static int                  slmTimeOut           = 20000;
    /**
     * Read timeout for every REST call: 15 seconds without data ends the read with an IOException.
     */
    static int                  slmReadTimeOut       = 15000;
    /**
     * Handed to every SDK request manager through setIsSSL. The REST methods do not read it and
     * use whatever scheme the domain string carries.
     */
    static boolean              isSSL;

    /**
     * Private so that objects are made only through getInstance. Each domain block runs only while
     * its field is still null, so after a successful load later constructions skip the config
     * lookups. A ConfigException leaves that field null, so the next construction tries again.
     */
    private SlmSdkManagerImpl() {

        if (connectionDomain == null) {
            CommonConfig config = null;

            try {
                // A missing key falls back to the built-in host; a present key is used as it
                // stands.
                if (CommonConfig.get("slm.license.domain") == null) {
                    connectionDomain = "www.license-portal.example";
                } else {
                    connectionDomain = CommonConfig.get("slm.license.domain");
                }
                // Boolean.valueOf is true only for the text true, in any case, so any other
                // configured value, for example yes, turns SSL off.
                if (CommonConfig.get("slm.license.ssl") == null) {
                    isSSL = true;
                } else {
                    isSSL = Boolean.valueOf(CommonConfig.get("slm.license.ssl"));
                }
            } catch (ConfigException e1) {
                // Logged and swallowed, so construction goes on with whatever fields were already
                // set.
                logger.error("", e1);
            }
        }
        
        // Same lazy pattern for the direct REST host, driven by the slm.restAPI keys.
        if (slmRestAPIDomain == null) {
            CommonConfig config = null;

            try {
                if (CommonConfig.get("slm.restAPI.domain") == null) {
                    slmRestAPIDomain = "www.license-portal.example";
                } else {
                    slmRestAPIDomain = CommonConfig.get("slm.restAPI.domain");
                }
                if (CommonConfig.get("slm.restAPI.ssl") == null) {
                    isSSL = true;
                } else {
                    isSSL = Boolean.valueOf(CommonConfig.get("slm.restAPI.ssl"));
                }
            } catch (ConfigException e1) {
                logger.error("", e1);
            }
        }
        
        // Same lazy pattern for the bearer-token REST host, driven by the pbp.restAPI keys.
        if (PBPRestAPIDomain == null) {
            CommonConfig config = null;

            try {
                if (CommonConfig.get("pbp.restAPI.domain") == null) {
                    PBPRestAPIDomain = "www.partner-store.example";
                } else {
                    PBPRestAPIDomain = CommonConfig.get("pbp.restAPI.domain");
                }
                if (CommonConfig.get("pbp.restAPI.ssl") == null) {
                    isSSL = true;
                } else {
                    isSSL = Boolean.valueOf(CommonConfig.get("pbp.restAPI.ssl"));
                }
            } catch (ConfigException e1) {
                logger.error("", e1);
            }
        }
        
        // Unlike the domain blocks, this one has no null guard, so the credentials are looked up
        // again on every construction.
        try {
            smlRestAPIUSER = StrUtils.nvl(CommonConfig.get("slm.restAPI.user"));
            smlRestAPIPW = StrUtils.nvl(CommonConfig.get("slm.restAPI.pw"));
        } catch (ConfigException e) {
            logger.error("", e);
        }

        // Obtained on every construction; every history write in this class goes through it.
        liceseMgr = SlmLicenseManagerImpl.getInstance();

        logger.trace("SLM domain:" + connectionDomain + ",isSSL:" + isSSL + ",timeout:" + timeOut);
    }

    /**
     * Returns a new object on each call rather than a shared one. After the first successful load,
     * each call costs the credential lookup and the license manager lookup, since the domains are
     * already cached in static fields.
     */
    public static SlmSdkManagerImpl getInstance() {

        return new SlmSdkManagerImpl();
    }

    /**
     * Asks the SDK for a new activation of a license on the given hardware key. Index 0 of the
     * result is an Integer code, 0 on success, and index 1 is whatever the SDK placed there.
     * Success and failure each write one history record under type 01. A ConfigException or
     * SQLException from that write is only logged, so the SDK result is still returned.
     */
    @Override
    public Object[] sdkNewActivationRequest(String license, String hwUniqueKey) {
        Object[] rtn = null;
        // A new request manager per call, bound to the cached license host, so no SDK state
        // carries over between calls.
        ActivationKeyRequestManager manager = new ActivationKeyRequestManager(connectionDomain);

        manager.setIsSSL(isSSL);

        try {
            rtn = manager.newActivationRequest(timeOut, license, hwUniqueKey);
        } catch (Exception e) {
            logger.error("", e);
            // Two slots, so callers that read index 1 find it present but null.
            rtn = new Object[2];
            rtn[0] = 4000;
        }

        // The cast expects index 0 to hold an Integer, which the fallback array always does.
        // Example: an SDK reply with code 0 gives a success record and an info log. A thrown
        // exception gives the array {4000, null} and a record ending errCode:4000.
        if ((Integer) rtn[0] == 0) {
            try {
                liceseMgr.setSlmLicenseHistory("01", license, "NewActivationRequest success", true);
            } catch (ConfigException e) {
                logger.error("", e);
            } catch (SQLException e) {
                logger.error("", e);
            }
            logger.info("[SLM_SDK] NewActivationRequest success.");
        } else {
            try {
                liceseMgr.setSlmLicenseHistory("01", license, "NewActivationRequest fail. errCode:" + (Integer) rtn[0], true);
            } catch (ConfigException e) {
                logger.error("", e);
            } catch (SQLException e) {
                logger.error("", e);
            }
            logger.error("[SLM_SDK] NewActivationRequest fail. errCode:" + (Integer) rtn[0]);
        }

        return rtn;
    }

    /**
     * Same flow as the two-argument form, but the site information travels with the request.
     * information must be non-null. Its company name is read inside the try block, so a null
     * argument raises a NullPointerException that is caught like any SDK failure and yields code
     * 4000.
     */
    @Override
    public Object[] sdkNewActivationRequest(String license, String hwUniqueKey, SiteInformation information) {
        Object[] rtn = null;

        ActivationKeyRequestManager manager = new ActivationKeyRequestManager(connectionDomain);
        manager.setIsSSL(isSSL);
        try {
            logger.info("[SLM_SDK] NewActivationRequest. informationName : " + information.getCompanyName());
            rtn = manager.newActivationRequest(timeOut, license, hwUniqueKey, information);
        } catch (Exception e) {
            logger.error("", e);
            rtn = new Object[2];
            rtn[0] = 4000;
        }

        if ((Integer) rtn[0] == 0) {
            try {
                liceseMgr.setSlmLicenseHistory("01", license, "NewActivationRequest success", true);
            } catch (ConfigException e) {
                logger.error("", e);
            } catch (SQLException e) {
                logger.error("", e);
            }
            // On success index 1 is cast to String and logged as the issued key; the two-argument
            // overload logs no key.
            logger.info("[SLM_SDK] NewActivationRequest success. key:" + (String) rtn[1]);
        } else {
            try {
                liceseMgr.setSlmLicenseHistory("01", license, "NewActivationRequest fail. errCode:" + (Integer) rtn[0], true);
            } catch (ConfigException e) {
                logger.error("", e);
            } catch (SQLException e) {
                logger.error("", e);
            }
            logger.error("[SLM_SDK] NewActivationRequest fail. errCode:" + (Integer) rtn[0]);
        }

        return rtn;
    }

    /**
     * Queries the activation state for a license and hardware pair. Unlike the request methods, it
     * writes no history record; the code at index 0 is only logged.
     */
    @Override
    public Object[] sdkRequestGetActivation(String license, String hwUniqueKey) {
        Object[] rtn = null;

        ActivationKeyRequestManager manager = new ActivationKeyRequestManager(connectionDomain);
        manager.setIsSSL(isSSL);

        try {
            rtn = manager.requestGetActivation(timeOut, license, hwUniqueKey);
            logger.info("[SLM_SDK] Activation check. return code : " + rtn[0]);
        } catch (Exception e) {
            logger.error("", e);
            // rtn is normally still null here because the SDK call threw before assignment. The
            // guard keeps an array that was already returned, and its code is then overwritten
            // with 4000.
            if (rtn == null) {
                rtn = new Object[2];
            }
            rtn[0] = 4000;
        }

        return rtn;
    }

    /**
     * Maps five form values onto a SiteInformation with no checks; null arguments reach the
     * setters as they are.
     */
    @Override
    public SiteInformation createSiteInfomation(String company, String division, String address, String phone, String email) {
        SiteInformation information = new SiteInformation();
        information.setCompanyName(company);
        information.setDeptName(division);
        information.setCompanyaddress(address);
        information.setTelephone(phone);
        information.setEmailAddress(email);

        return information;
    }

    /**
     * Applies an activation key through ActivationKeyManager, which takes no host, timeout or SSL
     * flag, so none of the static network settings apply. It returns a bare int, 0 for success and
     * 4000 when the SDK throws. The history record uses the license passed in rather than one
     * derived from the key.
     */
    @Override
    public int sdkNewActivationActive(String license, String activationKey) {
        int rtn = 0;
        ActivationKeyManager manager = new ActivationKeyManager();

        try {
            logger.info("[SLM_SDK] NewActivationActive.");
            rtn = manager.newActivationActivate(license, activationKey);
        } catch (Exception e) {
            logger.error("", e);
            rtn = 4000;
        }

        if (rtn == 0) {
            try {
                liceseMgr.setSlmLicenseHistory("01", license, "NewActivationActive success", true);
            } catch (ConfigException e) {
                logger.error("", e);
            } catch (SQLException e) {
                logger.error("", e);
            }
            logger.info("[SLM_SDK] NewActivationActive success.");
        } else {
            try {
                liceseMgr.setSlmLicenseHistory("01", license, "NewActivationActive fail. errCode:" + rtn, true);
            } catch (ConfigException e) {
                logger.error("", e);
            } catch (SQLException e) {
                logger.error("", e);
            }
            logger.error("[SLM_SDK] NewActivationActive fail. errCode:" + rtn);
        }

        return rtn;
    }

    /**
     * Requests a replacement activation from an existing key string. The history record is written
     * after the SDK call whatever its outcome, under the license derived from the key.
     */
    @Override
    public Object[] sdkChangeActivationRequest(String activationKey) {
        Object[] rtn = null;
        ActivationKeyRequestManager manager = new ActivationKeyRequestManager(connectionDomain);
        manager.setIsSSL(isSSL);

        try {
            logger.info("[SLM_SDK] ChangeActivationRequestFromString.");
            rtn = manager.changeActivationRequestFromString(timeOut, activationKey);
        } catch (Exception e) {
            logger.error("", e);
            rtn = new Object[2];
            rtn[0] = 4000;
        }
        // Derived from the key the caller passed, not from the SDK reply.
        String license = liceseMgr.getLicenseKeyfromActivationKey(activationKey);
        if ((Integer) rtn[0] == 0) {
            try {
                liceseMgr.setSlmLicenseHistory("01", license, "ChangeActivationRequestFromString success", true);
            } catch (ConfigException e) {
                logger.error("", e);
            } catch (SQLException e) {
                logger.error("", e);
            }
            // On success index 1 is read as a String, so the SDK reply must carry the new key
            // there.
            logger.info("[SLM_SDK] ChangeActivationRequestFromString success. key:" + (String) rtn[1]);
        } else {
            try {
                liceseMgr.setSlmLicenseHistory("01", license, "ChangeActivationRequestFromString fail. errCode:" + (Integer) rtn[0], true);
            } catch (ConfigException e) {
                logger.error("", e);
            } catch (SQLException e) {
                logger.error("", e);
            }

            logger.error("[SLM_SDK] ChangeActivationRequestFromString fail. errCode:" + (Integer) rtn[0]);
        }

        return rtn;
    }

    /**
     * Replaces the old activation key string with the new one. Both keys are written in full to
     * the info log, and the history record is keyed on the license derived from the new key.
     */
    @Override
    public int sdkChangeActivationActive(String oldActKeyString, String newActKeyString) {
        int rtn = 0;
        ActivationKeyManager manager = new ActivationKeyManager();

        try {
            logger.info("[SLM_SDK] sdkChangeActivationActive. oldActKeyString : " + oldActKeyString + " newActKeyString : " + newActKeyString);
            rtn = manager.changeActivationActivateFromString(oldActKeyString, newActKeyString);
        } catch (Exception e) {
            logger.error("", e);
            rtn = 4000;
        }

        // Taken from newActKeyString, so the record follows the key now in force.
        String license = liceseMgr.getLicenseKeyfromActivationKey(newActKeyString);

        if (rtn == 0) {
            try {
                liceseMgr.setSlmLicenseHistory("01", license, "sdkChangeActivationActive success", true);
            } catch (ConfigException e) {
                logger.error("", e);
            } catch (SQLException e) {
                logger.error("", e);
            }
            logger.info("[SLM_SDK] sdkChangeActivationActive success.");
        } else {
            try {
                liceseMgr.setSlmLicenseHistory("01", license, "sdkChangeActivationActive fail. errCode:" + rtn, true);
            } catch (ConfigException e) {
                logger.error("", e);
            } catch (SQLException e) {
                logger.error("", e);
            }

            logger.error("[SLM_SDK] sdkChangeActivationActive fail. errCode:" + rtn);
        }

        return rtn;
    }

    /**
     * Sends a deactivation for the key to the license host. This SDK call takes the key first and
     * the timeout second, the reverse of the argument order of the activation request calls.
     */
    @Override
    public int sdkRequestDeActivationProcess(String activationKey) {
        int rtn = 0;
        DeActivationRequestManager manager = new DeActivationRequestManager(connectionDomain);
        manager.setIsSSL(isSSL);

        try {
            logger.info("[SLM_SDK] requestDeActivationProcess.");
            rtn = manager.requestDeActivateProcess(activationKey, timeOut);
        } catch (Exception e) {
            logger.error("", e);
            rtn = 4000;
        }
        // Resolved after the remote call, from the key being deactivated.
        String license = liceseMgr.getLicenseKeyfromActivationKey(activationKey);
        if (rtn == 0) {
            try {
                liceseMgr.setSlmLicenseHistory("01", license, "requestDeActivationProcess success", true);
            } catch (ConfigException e) {
                logger.error("", e);
            } catch (SQLException e) {
                logger.error("", e);
            }
            logger.info("[SLM_SDK] requestDeActivationProcess success.");
        } else {
            try {
                liceseMgr.setSlmLicenseHistory("01", license, "requestDeActivationProcess fail. errCode:" + rtn, true);
            } catch (ConfigException e) {
                logger.error("", e);
            } catch (SQLException e) {
                logger.error("", e);
            }
            logger.error("[SLM_SDK] requestDeActivationProcess fail. errCode:" + rtn);
        }

        return rtn;
    }

    /**
     * Produces a deactivation key from an activation key. Here the two slots are filled by this
     * method, not by the SDK: index 1 gets the generated key and index 0 gets 0. If generation
     * throws, index 1 stays null and index 0 becomes 4000.
     */
    @Override
    public Object[] sdkGenerateDeactivationKey(String activationKey) {
        Object[] rtn = new Object[2];

        DeActivationRequestManager manager = new DeActivationRequestManager(connectionDomain);
        manager.setIsSSL(isSSL);
        try {
            rtn[1] = manager.generateDeactivationKey(activationKey);
            rtn[0] = 0;
        } catch (Exception e) {
            logger.error("", e);
            rtn[0] = 4000;
        }

        String license = liceseMgr.getLicenseKeyfromActivationKey(activationKey);
        // rtn[0] is set to an Integer on both the normal path and the catch path, so this cast
        // always succeeds.
        if ((Integer) rtn[0] == 0) {
            try {
                liceseMgr.setSlmLicenseHistory("01", license, "generateDeactivationKey success", true);
            } catch (ConfigException e) {
                logger.error("", e);
            } catch (SQLException e) {
                logger.error("", e);
            }
            logger.info("[SLM_SDK] generateDeactivationKey success. deactkey:" + (String) rtn[1]);
        } else {
            try {
                liceseMgr.setSlmLicenseHistory("01", license, "generateDeactivationKey fail. errCode:" + rtn[0], true);
            } catch (ConfigException e) {
                logger.error("", e);
            } catch (SQLException e) {
                logger.error("", e);
            }
            logger.error("[SLM_SDK] generateDeactivationKey fail. errCode:" + (Integer) rtn[0]);
        }

        return rtn;
    }

    /**
     * Decodes an activation key in two stages, verify and then parserLoad, each returning an int
     * code where 0 means continue. A non-zero code from either stage is returned at once, with
     * index 1 still null. Only when both stages pass is an SlmActivationKeyInfo built, holding the
     * key itself, its license key, hardware key and product list.
     */
    @Override
    public Object[] sdkGetActivationKeyParseInfo(String activationKey) {
        Object[] rtn = new Object[2];

        ActivationKeyHandler keyHandler = new ActivationKeyHandler(activationKey);

        // The verify result decides whether parsing is attempted at all.
        rtn[0] = keyHandler.verify();

        if ((Integer) rtn[0] != 0) {
            logger.error("[SLM_SDK] ActivationKeyHandler verify fail. errCode:" + (Integer) rtn[0]);
            return rtn;
        }

        // Example: verify returns 0 and parserLoad returns a non-zero code, so that code is
        // returned and no info object is created.
        rtn[0] = keyHandler.parserLoad();
        if ((Integer) rtn[0] != 0) { // parser load error
            logger.error("[SLM_SDK] ActivationKeyHandler parserLoad fail. errCode:" + (Integer) rtn[0]);
            return rtn;
        }

        SlmActivationKeyInfo actKeyInfo = new SlmActivationKeyInfo();

        // A getter that throws sets code 4000, but index 1 below still receives the partly filled
        // object, so callers must check index 0 before using index 1.
        try {
            actKeyInfo.setActivation_key(activationKey);
            actKeyInfo.setLicense_key(keyHandler.getLicenseKey());
            actKeyInfo.setHwUnique_key(keyHandler.getHwUniqueKey());
            actKeyInfo.setProduct_list(keyHandler.getProducts());
        } catch (Exception e) {
            logger.error("", e);
            rtn[0] = 4000;
        }

        rtn[1] = actKeyInfo;

        return rtn;
    }

    /**
     * The returned code stays 0 whichever boolean verifingKey yields. Only a
     * LicenseKeyVerifiedException replaces it, with that exception's getErrorCode value. Other
     * unchecked exceptions are not caught and reach the caller.
     */
    @Override
    public int sdkLicenseKeyVerify(String licenseKey) {
        LicenseKeyVerify keyVerify = new LicenseKeyVerify();
        int rtn = 0;
        try {
            if (LicenseKeyVerify.verifingKey(licenseKey)) {
                rtn = 0;
            }
        } catch (LicenseKeyVerifiedException e) {
            logger.error("[SLM_SDK] sdkLicenseKeyVerify License verify fail.");
            rtn = e.getErrorCode();
        }

        return rtn;
    }

    /**
     * Builds a fresh request manager for the license host and returns what it reports. That
     * manager shares nothing with the managers created inside the request methods.
     */
    @Override
    public Exception getCommunicationException() {
        ActivationKeyRequestManager manager = new ActivationKeyRequestManager(connectionDomain);

        return manager.getCommunicationException();
    }

    /* PBP LICENSE REST API */
    @Override
    public JSONObject requestNewLicenseKey(String sysCd, String accountCode, String brandCode, String domainName, String licenseKeyIssudType, String rmk, String modelCd, int issudQty) throws Exception {
    	// Issues a new license key through the bearer-token REST host. A token for the PBP system
    	// is minted on every call, and the body is sent as a JSON POST. The method returns the
    	// parsed reply after a 200. Any failure is logged together with the server's error body
    	// and rethrown.
    	TokenRegistry tokenRegistry = TokenRegistry.getTokenRegistry();
		String token = tokenRegistry.issueTokenFor3rdParty(ExternalSystemUtils.SYSTEM_PBP, "");

    	// LinkedHashMap keeps insertion order, so Gson writes the fields in the order they are
    	// put.
    	Map<String, Object> json = new LinkedHashMap<>();

        json.put("sysCd", sysCd);
        json.put("accountCode", accountCode);
        json.put("brandCode", brandCode);
        json.put("licenseKeyIssudType", licenseKeyIssudType);
        json.put("rmk", rmk);
        json.put("domainInfo", domainName);

        // The detail list holds exactly one entry. Example: modelCd M1 with issudQty 3 gives
        // issudDtlInfo [{modelCd: M1, issudQty: "3"}], with the quantity sent as a string.
        List<Map> list = new ArrayList<Map>();
        Map<String, String> json2 = new LinkedHashMap<>();
        json2.put("modelCd", modelCd);
        json2.put("issudQty", String.valueOf(issudQty));
        list.add(json2);
    	json.put("issudDtlInfo", list);

        Gson gson = new Gson();
        JSONObject resultJSON = null;
        JSONObject errorJSON = null;
        OutputStream os = null;
        BufferedReader br = null;
        URL url = null;
        HttpURLConnection conn = null;
        StringBuffer response = new StringBuffer();
        String requestBody = null;

        try {
            url = new URL(PBPRestAPIDomain + "/lynkcloud/store/mi/licenseKeyInfo");
            conn = (HttpURLConnection) url.openConnection();
            // Must be true before getOutputStream, which otherwise refuses to send a request body.
            conn.setDoOutput(true);
            conn.setRequestProperty("Authorization", "Bearer " + token);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            conn.setRequestProperty("Accept", "application/json;charset=utf-8");
            conn.setConnectTimeout(slmTimeOut);
            conn.setReadTimeout(slmReadTimeOut);
            requestBody = gson.toJson(json);
            // Opening the output stream connects and sends the request headers, so every header
            // and timeout must be set above this line. A setter called afterwards throws
            // IllegalStateException.
            os = conn.getOutputStream();
            // UTF-8 matches the charset declared in Content-Type.
            os.write(requestBody.getBytes("UTF-8"));
            os.flush();

            // getInputStream throws an IOException when the server answers with an error status
            // (400 and above). Such replies are handled in the catch block, where the error stream
            // is read instead.
            br = new BufferedReader(new InputStreamReader((conn.getInputStream()),"UTF-8"));

            int responseCode = conn.getResponseCode();
            // A non-200 status that gets this far writes an E2E history record with only the
            // message filled in, then throws. The catch block below handles that exception too.
            if (responseCode != 200) {
                logger.error("requestNewLicenseKey request body: " + requestBody);
                logger.error("requestNewLicenseKey response code: " + responseCode);
                liceseMgr.setSlmLicenseHistoryForE2E("E01", "", "", "", "requestNewLicenseKey HTTP fail", true);
                throw new RuntimeException("Failed : HTTP error code : "+ responseCode);
            }

            String output;

            // Lines are joined without separators, and the accumulated text is parsed again after
            // each line, so the object kept comes from the complete body. An empty body leaves
            // resultJSON null.
            while ((output = br.readLine()) != null) {
                response.append(output);
                resultJSON = new JSONObject(response.toString());
            }
            logger.error("requestNewLicenseKey successful response: " + response.toString());
            // disconnect runs only on this success path.
            conn.disconnect();
        } catch (Exception e) {
            // Every failure, including the RuntimeException thrown above, reaches this block. The
            // error body is read line by line like the success body, logged as JSON, and then the
            // original exception is rethrown unchanged.
            logger.error("Failed to call iNewLicenseKey " + e.toString(), e);
            // br now refers to the error-stream reader, so that is the reader the finally block
            // closes.
            br = new BufferedReader(new InputStreamReader((conn.getErrorStream()),"UTF-8"));
            String output;
            while ((output = br.readLine()) != null) {
                response.append(output);
                errorJSON = new JSONObject(response.toString());
            }
            logger.error("", e);
            logger.error(errorJSON.toString());
            throw(e);
        } finally {
            // A close failure is logged and dropped, so it cannot replace the method's result or
            // its exception.
            try {
                if (os != null) {
                    os.close(); // don't forget to close the OutputStream
                }

                if (br != null) {
                    br.close();
                }
            } catch (Exception e) {
                logger.error("During closing resource.");
            }
        }
        // Null when a 200 reply had an empty body.
        return resultJSON;
    }

    /**
     * Activates a license on one device through the bearer-token host. The device is identified by
     * hardwareType and hardwareTypeVal, its display name goes out as deviceNm, and location is
     * nested under installInfoDto as rmk. It follows the same token, POST, read and rethrow
     * pattern as requestNewLicenseKey.
     */
    @Override
    public JSONObject requestNewActivation(String sysCd, String issudNo, String licenseKey, String hardwareType, String hardwareTypeVal, String location, String deviceName, String accountCode, String brandCode) throws Exception {
    	TokenRegistry tokenRegistry = TokenRegistry.getTokenRegistry();
		String token = tokenRegistry.issueTokenFor3rdParty(ExternalSystemUtils.SYSTEM_PBP, "");

    	Map<String, Object> json = new LinkedHashMap<>();

    	json.put("sysCd", sysCd);
        json.put("issudNo", issudNo);
        json.put("licenseKey", licenseKey);
        json.put("hardwareType", hardwareType);
        json.put("hardwareTypeVal", hardwareTypeVal);
        json.put("accountCode", accountCode);
        json.put("brandCode", brandCode);
        json.put("deviceNm", deviceName);

        // installInfoDto carries only rmk here, while the direct SLM variant also fills in the
        // site contact fields.
        Map<String, String> json2 = new LinkedHashMap<>();
    	json2.put("rmk", location);
    	json.put("installInfoDto", json2);

        Gson gson = new Gson();
        JSONObject resultJSON = null;
        JSONObject errorJSON = null;
        OutputStream os = null;
        BufferedReader br = null;
        URL url = null;
        HttpURLConnection conn = null;
        StringBuffer response = new StringBuffer();
        String requestBody = null;

        try {
            url = new URL(PBPRestAPIDomain + "/lynkcloud/store/mi/activateLicense");
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setRequestProperty("Authorization", "Bearer " + token);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            conn.setRequestProperty("Accept", "application/json;charset=utf-8");
            conn.setConnectTimeout(slmTimeOut);
            conn.setReadTimeout(slmReadTimeOut);
            requestBody = gson.toJson(json);
            os = conn.getOutputStream();
            os.write(requestBody.getBytes("UTF-8"));
            os.flush();

            br = new BufferedReader(new InputStreamReader((conn.getInputStream()),"UTF-8"));

            int responseCode = conn.getResponseCode();
            if (responseCode != 200) {
                logger.error("requestNewActivation request body: " + requestBody);
                logger.error("requestNewActivation response code: " + responseCode);
                // This E2E record carries device id, license key and issue number, so a failure
                // can be traced to one device.
                liceseMgr.setSlmLicenseHistoryForE2E("E01", hardwareTypeVal, licenseKey, issudNo, "requestNewActivation HTTP fail", true);
                throw new RuntimeException("Failed : HTTP error code : "+ responseCode);
            }

            String output;

            while ((output = br.readLine()) != null) {
                response.append(output);
                resultJSON = new JSONObject(response.toString());
            }
            logger.error("requestNewActivation successful response: " + response.toString());
            conn.disconnect();
        } catch (Exception e) {
            logger.error("Failed to call iNewActivation on" + hardwareTypeVal, e);
            br = new BufferedReader(new InputStreamReader((conn.getErrorStream()),"UTF-8"));
            String output;
            while ((output = br.readLine()) != null) {
                response.append(output);
                errorJSON = new JSONObject(response.toString());
            }
            logger.error("", e);
            logger.error(errorJSON.toString());
            throw(e);
        } finally {
            try {
                if (os != null) {
                    os.close(); // don't forget to close the OutputStream
                }

                if (br != null) {
                    br.close();
                }
            } catch (Exception e) {
                logger.error("During closing resource.");
            }
        }
        return resultJSON;
    }

    /**
     * Reactivates an already issued license on a device. The body holds only the five identifying
     * fields, with no location or device name.
     */
    @Override
    public JSONObject requestReActivation(String sysCd, String issudNo, String licenseKey, String hardwareType, String hardwareTypeVal) throws Exception {
    	TokenRegistry tokenRegistry = TokenRegistry.getTokenRegistry();
		String token = tokenRegistry.issueTokenFor3rdParty(ExternalSystemUtils.SYSTEM_PBP, "");

    	Map<String, Object> json = new LinkedHashMap<>();

    	json.put("sysCd", sysCd);
        json.put("issudNo", issudNo);
        json.put("licenseKey", licenseKey);
        json.put("hardwareType", hardwareType);
        json.put("hardwareTypeVal", hardwareTypeVal);

        Gson gson = new Gson();
        JSONObject resultJSON = null;
        JSONObject errorJSON = null;
        OutputStream os = null;
        BufferedReader br = null;
        URL url = null;
        HttpURLConnection conn = null;
        StringBuffer response = new StringBuffer();
        String requestBody = null;

        try {
            // Same request setup as the activation call, against the reactivation path; every
            // failure is rethrown after the error body is logged.
            url = new URL(PBPRestAPIDomain + "/lynkcloud/store/mi/reactivateLicense");
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setRequestProperty("Authorization", "Bearer " + token);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            conn.setRequestProperty("Accept", "application/json;charset=utf-8");
            conn.setConnectTimeout(slmTimeOut);
            conn.setReadTimeout(slmReadTimeOut);
            requestBody = gson.toJson(json);
            os = conn.getOutputStream();
            os.write(requestBody.getBytes("UTF-8"));
            os.flush();

            br = new BufferedReader(new InputStreamReader((conn.getInputStream()),"UTF-8"));

            int responseCode = conn.getResponseCode();
            if (responseCode != 200) {
                logger.error("requestReActivation request body: " + requestBody);
                logger.error("requestReActivation response code: " + responseCode);
                liceseMgr.setSlmLicenseHistoryForE2E("E01", hardwareTypeVal, licenseKey, issudNo, "requestNewActivation HTTP fail", true);
                throw new RuntimeException("Failed : HTTP error code : "+ responseCode);
            }

            String output;

            while ((output = br.readLine()) != null) {
                response.append(output);
                resultJSON = new JSONObject(response.toString());
            }
            logger.error("requestReActivation successful response: " + response.toString());
            conn.disconnect();
        } catch (Exception e) {
            logger.error("Failed to call reActivation on" + hardwareTypeVal, e);
            br = new BufferedReader(new InputStreamReader((conn.getErrorStream()),"UTF-8"));
            String output;
            while ((output = br.readLine()) != null) {
                response.append(output);
                errorJSON = new JSONObject(response.toString());
            }
            logger.error("", e);
            logger.error(errorJSON.toString());
            throw(e);
        } finally {
            try {
                if (os != null) {
                    os.close(); // don't forget to close the OutputStream
                }

                if (br != null) {
                    br.close();
                }
            } catch (Exception e) {
                logger.error("During closing resource.");
            }
        }
        return resultJSON;
    }

    /**
     * Releases a license from a device. Unlike the other bearer-token calls, a non-200 status
     * reaching the status check is only logged, the parsed body is still returned, and no E2E
     * record is written.
     */
    @Override
    public JSONObject requestDeActivation(String sysCd, String issudNo, String licenseKey, String hardwareType, String hardwareTypeVal) throws Exception {
    	TokenRegistry tokenRegistry = TokenRegistry.getTokenRegistry();
		String token = tokenRegistry.issueTokenFor3rdParty(ExternalSystemUtils.SYSTEM_PBP, "");

    	Map<String, Object> json = new LinkedHashMap<>();

    	json.put("sysCd", sysCd);
        // ifWorkType and deActivaKey are fixed values sent with every deactivation; the direct SLM
        // variant sends the same pair.
        json.put("ifWorkType", "2");
        json.put("deActivaKey", "");
        json.put("issudNo", issudNo);
        json.put("licenseKey", licenseKey);
        json.put("hardwareType", hardwareType);
        json.put("hardwareTypeVal", hardwareTypeVal);

        Gson gson = new Gson();
        JSONObject resultJSON = null;
        JSONObject errorJSON = null;
        OutputStream os = null;
        BufferedReader br = null;
        URL url = null;
        HttpURLConnection conn = null;
        StringBuffer response = new StringBuffer();
        String requestBody = null;

        try {
        	url = new URL(PBPRestAPIDomain + "/lynkcloud/store/mi/deactivateLicense");
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setRequestProperty("Authorization", "Bearer " + token);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            conn.setRequestProperty("Accept", "application/json;charset=utf-8");
            conn.setConnectTimeout(slmTimeOut);
            conn.setReadTimeout(slmReadTimeOut);
            requestBody = gson.toJson(json);
            os = conn.getOutputStream();
            os.write(requestBody.getBytes("UTF-8"));
            os.flush();

            br = new BufferedReader(new InputStreamReader((conn.getInputStream()),"UTF-8"));

            int responseCode = conn.getResponseCode();
            String output;

            // Here the body is read before the status is checked, so resultJSON holds the reply
            // for any status that got past getInputStream.
            while ((output = br.readLine()) != null) {
                response.append(output);
                resultJSON = new JSONObject(response.toString());
            }

            if (responseCode != 200) {
                logger.error("requestDeActivation request body: " + requestBody);
                logger.error("requestDeActivation response code: " + responseCode);
            } else {
            	logger.error("requestDeActivation successful response: " + response.toString());
            }

            conn.disconnect();
        } catch (Exception e) {
            logger.error("Failed to call deActivation on" + hardwareTypeVal, e);
            br = new BufferedReader(new InputStreamReader((conn.getErrorStream()),"UTF-8"));
            String output;
            while ((output = br.readLine()) != null) {
                response.append(output);
                errorJSON = new JSONObject(response.toString());
            }
            logger.error("", e);
            logger.error(errorJSON.toString());

            // If the error body's errorCode equals PBP-MI-1004, ignoring case, the error body is
            // returned as the result and the method ends normally. The log line records that the
            // device is treated as already removed so local removal can proceed. Any other code
            // becomes a new RuntimeException carrying that code, so callers never see the original
            // exception type from this method.
            if("PBP-MI-1004".equalsIgnoreCase(errorJSON.getString("errorCode"))) {
            	logger.error("Device already deleted from SPP, so suppress error to delete device from MIS also");
            	resultJSON = errorJSON;
            }
            else {
                throw new RuntimeException("Failed : HTTP error code : "+ errorJSON.getString("errorCode"));
            }
        } finally {
            try {
                if (os != null) {
                    os.close(); // don't forget to close the OutputStream
                }

                if (br != null) {
                    br.close();
                }
            } catch (Exception e) {
                logger.error("During closing resource.");
            }
        }
        return resultJSON;
    }

    /**
     * Updates the stored location of a licensed device, identified by license key and by a device
     * id sent as hardwareTypeVal. Exception handling is narrower than in the calls above: only
     * MalformedURLException and IOException are caught.
     */
    @Override
    public JSONObject requestModifyLocation(String sysCd, String licenseKey, String deviceId, String location) throws Exception {
    	TokenRegistry tokenRegistry = TokenRegistry.getTokenRegistry();
		String token = tokenRegistry.issueTokenFor3rdParty(ExternalSystemUtils.SYSTEM_PBP, "");

    	Map<String, Object> json = new LinkedHashMap<>();

    	json.put("sysCd", sysCd);
        json.put("licenseKey", licenseKey);
        json.put("hardwareTypeVal", deviceId);
    	json.put("rmk", location);

        Gson gson = new Gson();
        JSONObject resultJSON = null;
        JSONObject errorJSON = null;
        OutputStream os = null;
        BufferedReader br = null;
        URL url = null;
        HttpURLConnection conn = null;
        StringBuffer response = new StringBuffer();
        String requestBody = null;

        try {
            url = new URL(PBPRestAPIDomain + "/lynkcloud/store/mi/changeDeviceLocation");
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setRequestProperty("Authorization", "Bearer " + token);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            conn.setRequestProperty("Accept", "application/json;charset=utf-8");
            conn.setConnectTimeout(slmTimeOut);
            conn.setReadTimeout(slmReadTimeOut);
            requestBody = gson.toJson(json);
            os = conn.getOutputStream();
            os.write(requestBody.getBytes("UTF-8"));
            os.flush();

            br = new BufferedReader(new InputStreamReader((conn.getInputStream()),"UTF-8"));

            int responseCode = conn.getResponseCode();
            if (responseCode != 200) {
                logger.error("requestModifyLocation request body: " + requestBody);
                logger.error("requestModifyLocation response code: " + responseCode);
                // Filed under the license key alone, since this call has no issue number or
                // device-level record.
                liceseMgr.setSlmLicenseHistoryForE2E("E01", "", licenseKey, "", "requestModifyLocation HTTP fail", true);
                throw new RuntimeException("Failed : HTTP error code : "+ responseCode);
            }

            String output;

            while ((output = br.readLine()) != null) {
                response.append(output);
                resultJSON = new JSONObject(response.toString());
            }
            logger.error("requestModifyLocation successful response: " + response.toString());
            conn.disconnect();
        } catch (MalformedURLException e) {
            logger.error("", e);
        } catch (IOException e) {
            br = new BufferedReader(new InputStreamReader((conn.getErrorStream()),"UTF-8"));
            String output;
            while ((output = br.readLine()) != null) {
                response.append(output);
                errorJSON = new JSONObject(response.toString());
            }
            logger.error("", e);
            logger.error(errorJSON.toString());
            throw(e);
        } finally {
            try {
                if (os != null) {
                    os.close(); // don't forget to close the OutputStream
                }

                if (br != null) {
                    br.close();
                }
            } catch (Exception e) {
                logger.error("During closing resource.");
            }
        }
        return resultJSON;
    }

    /**
     * Looks up accounts for a set of brand codes and returns the reply as a JSONArray. It uses the
     * same narrow catch as requestModifyLocation, and a non-200 status writes no history record.
     */
    @Override
    public JSONArray requestGetBrandList(String[] brandCodeArr) throws Exception {
		TokenRegistry tokenRegistry = TokenRegistry.getTokenRegistry();
		String token = tokenRegistry.issueTokenFor3rdParty(ExternalSystemUtils.SYSTEM_PBP, "");

    	Map<String, Object> json = new LinkedHashMap<>();

    	List<Map> list = new ArrayList<Map>();
        // Each code becomes its own object. Example: {A, B} gives brands [{brandCode: A},
        // {brandCode: B}], and an empty array sends brands []. A null array throws
        // NullPointerException before any request is made.
        for(int i = 0; i < brandCodeArr.length; i++) {
        	Map<String, String> json2 = new LinkedHashMap<>();
        	json2.put("brandCode", brandCodeArr[i]);
        	list.add(json2);
        }
    	json.put("brands", list);

        Gson gson = new Gson();
        JSONArray resultJSON = null;
        JSONObject errorJSON = null;
        OutputStream os = null;
        BufferedReader br = null;
        URL url = null;
        HttpURLConnection conn = null;
        StringBuffer response = new StringBuffer();
        String requestBody = null;

        try {
        	url = new URL(PBPRestAPIDomain + "/lynkcloud/store/mi/accounts");
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            // The method is set before the Authorization header here; the order among these
            // setters does not matter as long as all of them run before the output stream opens.
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Authorization", "Bearer " + token);
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            conn.setRequestProperty("Accept", "application/json;charset=utf-8");
            conn.setConnectTimeout(slmTimeOut);
            conn.setReadTimeout(slmReadTimeOut);
            requestBody = gson.toJson(json);
            os = conn.getOutputStream();
            os.write(requestBody.getBytes("UTF-8"));
            os.flush();

            br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));

            int responseCode = conn.getResponseCode();

            if (responseCode != 200) {
                logger.error("requestGetBrandList request body: " + requestBody);
                logger.error("requestGetBrandList HTTP error. Response code: " + responseCode);
                throw new RuntimeException("Failed : HTTP error code : "+ responseCode);
            }

            String output;
            while ((output = br.readLine()) != null) {
                response.append(output);
                // A success body must be a JSON array, while an error body is still parsed as an
                // object.
                resultJSON = new JSONArray(response.toString());
            }
            logger.error("requestGetBrandList successful response: " + response.toString());
            conn.disconnect();
        } catch (MalformedURLException e) {
            logger.error("", e);
        } catch (IOException e) {
            br = new BufferedReader(new InputStreamReader((conn.getErrorStream()),"UTF-8"));
            String output;
            while ((output = br.readLine()) != null) {
                response.append(output);
                errorJSON = new JSONObject(response.toString());
            }
            logger.error("", e);
            logger.error(errorJSON.toString());
            throw(e);
        } finally {
            try {
                if (os != null) {
                    os.close(); // don't forget to close the OutputStream
                }

                if (br != null) {
                    br.close();
                }
            } catch (Exception e) {
                logger.error("During closing resource.");
            }
        }
        return resultJSON;
    }

    /**
     * Moves a license from one device to another. Only newDeviceId goes into the body, as
     * hardwareTypeVal, together with the name and location of the new device. oldDeviceId is used
     * only for the E2E record and the log messages.
     */
    @Override
    public JSONObject requestChangeDevice(String sysCd, String issudNo, String licenseKey, String hardwareType
            , String oldDeviceId, String newDeviceId, String location, String deviceName) throws Exception {
		TokenRegistry tokenRegistry = TokenRegistry.getTokenRegistry();
		String token = tokenRegistry.issueTokenFor3rdParty(ExternalSystemUtils.SYSTEM_PBP, "");

    	Map<String, Object> json = new LinkedHashMap<>();

    	json.put("sysCd", sysCd);
        json.put("issudNo", issudNo);
        json.put("licenseKey", licenseKey);
        json.put("hardwareType", hardwareType);
        json.put("hardwareTypeVal", newDeviceId);
        json.put("deviceNm", deviceName);

        Map<String, String> json3 = new LinkedHashMap<>();
    	json3.put("rmk", location);
    	json.put("installInfoDto", json3);

        Gson gson = new Gson();
        JSONObject resultJSON = null;
        JSONObject errorJSON = null;
        OutputStream os = null;
        BufferedReader br = null;
        URL url = null;
        HttpURLConnection conn = null;
        StringBuffer response = new StringBuffer();
        String requestBody = null;

        try {
            url = new URL(PBPRestAPIDomain + "/lynkcloud/store/mi/changeDevice");
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setRequestProperty("Authorization", "Bearer " + token);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            conn.setRequestProperty("Accept", "application/json;charset=utf-8");
            conn.setConnectTimeout(slmTimeOut);
            conn.setReadTimeout(slmReadTimeOut);
            requestBody = gson.toJson(json);
            os = conn.getOutputStream();
            os.write(requestBody.getBytes("UTF-8"));
            os.flush();

            br = new BufferedReader(new InputStreamReader((conn.getInputStream()),"UTF-8"));

            int responseCode = conn.getResponseCode();
            if (responseCode != 200) {
                logger.error("requestChangeDevice request body: " + requestBody);
                logger.error("requestChangeDevice response code: " + responseCode);
                // The E2E record is filed under the old device id, the one that held the license
                // before the move.
                liceseMgr.setSlmLicenseHistoryForE2E("E01", oldDeviceId, licenseKey, issudNo, "swapDevice HTTP fail", true);
                throw new RuntimeException("Failed : HTTP error code : "+ responseCode);
            }

            String output;

            while ((output = br.readLine()) != null) {
                response.append(output);
                resultJSON = new JSONObject(response.toString());
            }
            logger.error("requestChangeDevice successful response: " + response.toString());
            conn.disconnect();
        } catch (Exception e) {
            logger.error("Failed to call swapDevice on" + oldDeviceId + "to " + newDeviceId, e);
            br = new BufferedReader(new InputStreamReader((conn.getErrorStream()),"UTF-8"));
            String output;
            while ((output = br.readLine()) != null) {
                response.append(output);
                errorJSON = new JSONObject(response.toString());
            }
            logger.error("", e);
            logger.error(errorJSON.toString());
            throw(e);
        } finally {
            try {
                if (os != null) {
                    os.close(); // don't forget to close the OutputStream
                }

                if (br != null) {
                    br.close();
                }
            } catch (Exception e) {
                logger.error("During closing resource.");
            }
        }
        return resultJSON;
    }
    /* PBP LICENSE REST API */


    /* SLM DIRECT REST API */
    @Override
    public JSONArray requestGetAccountList(String soldToCode) throws ConfigException, JSONException, SQLException {

        // Fetches the account list for a sold-to code from the direct SLM host. The direct calls
        // authenticate with HTTP Basic from the configured user and password instead of a minted
        // token. This one logs a malformed URL or any IOException, including error statuses,
        // without reading the error body, and then returns null.
        Map<String, Object> json = new LinkedHashMap<>();

        json.put("soldToCode", soldToCode);

        Gson gson = new Gson();
        JSONArray resultJSON = null;
        OutputStream os = null;
        BufferedReader br = null;

        try {
            URL url = new URL(slmRestAPIDomain + "/spt/rs/slm/gn/mi/iGetAccountList");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);

            // Example: user u and password p give u:p, sent as Basic dTpw. getBytes() without an
            // argument uses the JVM's default charset.
            String authString = smlRestAPIUSER + ":" + smlRestAPIPW;
            String authStringEnc = new String(Base64.encodeBase64(authString.getBytes()));
            conn.setRequestProperty("Authorization", "Basic " + authStringEnc);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            conn.setRequestProperty("Accept", "application/json;charset=utf-8");
            conn.setConnectTimeout(slmTimeOut);
            conn.setReadTimeout(slmReadTimeOut);

            os = conn.getOutputStream();
            os.write(gson.toJson(json).getBytes("UTF-8"));
            os.flush();

            br = new BufferedReader(new InputStreamReader((conn.getInputStream()),"UTF-8"));
            StringBuffer response = new StringBuffer();

            // A non-200 status that got past getInputStream writes an E2E record filed under the
            // sold-to code and throws a RuntimeException. The IOException and
            // MalformedURLException catches do not take it, so it reaches the caller.
            if(conn.getResponseCode() != 200) {
                liceseMgr.setSlmLicenseHistoryForE2E("E01", "", soldToCode, "", "requestGetAccountList HTTP fail", true);
                throw new RuntimeException("Failed : HTTP error code : " + conn.getResponseCode());
            }

            String output;
            while ((output = br.readLine()) != null) {
                response.append(output);
                // Parsed as a JSONArray; a body shaped as an object throws JSONException, which
                // the method declares.
                resultJSON = new JSONArray(response.toString());
            }
            conn.disconnect();

        } catch (MalformedURLException e) {
            logger.error("", e);
        } catch (IOException e) {
            logger.error("", e);
        } finally {
            try {
                if (os != null) {
                    os.close(); // don't forget to close the OutputStream
                }

                if (br != null) {
                    br.close();
                }
            } catch (Exception e) {
                logger.error("During closing resource.");
            }
        }
        return resultJSON;
    }

    @Override
    public JSONObject requestNewLicenseKey_SLMDirect(String sysCd, String soldToCode, String domainName, String secorgId, String licenseKeyIssudType, String rmk, String modelCd, int issudQty) throws Exception {

        // Issues a new license key directly on the SLM host. The body matches the bearer-token
        // version except that soldToCode takes the place of accountCode and brandCode.
        Map<String, Object> json = new LinkedHashMap<>();

        json.put("sysCd", sysCd);
        json.put("soldToCode", soldToCode);
        json.put("licenseKeyIssudType", licenseKeyIssudType);
        json.put("rmk", rmk);
        json.put("domainInfo", domainName);

        List<Map> list = new ArrayList<Map>();
        Map<String, String> json2 = new LinkedHashMap<>();
        json2.put("modelCd", modelCd);
        json2.put("issudQty", String.valueOf(issudQty));
        list.add(json2);
        json.put("issudDtlInfo", list);

        Gson gson = new Gson();
        JSONObject resultJSON = null;
        OutputStream os = null;
        BufferedReader br = null;

        try {
            URL url = new URL(slmRestAPIDomain + "/spt/rs/slm/gn/mi/iNewLicenseKey");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);

            String authString = smlRestAPIUSER + ":" + smlRestAPIPW;
            String authStringEnc = new String(Base64.encodeBase64(authString.getBytes()));
            conn.setRequestProperty("Authorization", "Basic " + authStringEnc);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            conn.setRequestProperty("Accept", "application/json;charset=utf-8");
            conn.setConnectTimeout(slmTimeOut);
            conn.setReadTimeout(slmReadTimeOut);

            os = conn.getOutputStream();
            os.write(gson.toJson(json).getBytes("UTF-8"));
            os.flush();

            br = new BufferedReader(new InputStreamReader((conn.getInputStream()),"UTF-8"));
            StringBuffer response = new StringBuffer();

            // The E2E record has only its message filled in, as in the bearer-token version.
            if(conn.getResponseCode() != 200) {
                liceseMgr.setSlmLicenseHistoryForE2E("E01", "", "", "", "requestNewLicenseKey HTTP fail", true);
                throw new RuntimeException("Failed : HTTP error code : " + conn.getResponseCode());
            }

            String output;
            while ((output = br.readLine()) != null) {
                response.append(output);
                resultJSON = new JSONObject(response.toString());
            }
            conn.disconnect();

        } catch (Exception e) {
            // Every exception is logged and rethrown unchanged; no error body is read from this
            // host.
            logger.error("Failed to call iNewLicenseKey " + e.toString(), e);
            throw(e);
        } finally {
            try {
                if (os != null) {
                    os.close(); // don't forget to close the OutputStream
                }

                if (br != null) {
                    br.close();
                }
            } catch (Exception e) {
                logger.error("During closing resource.");
            }
        }
        return resultJSON;
    }

    @Override
    public JSONObject requestNewActivation_SLMDirect(String sysCd, String issudNo, String licenseKey, String hardwareType, String hardwareTypeVal, SiteInformation siteInformation, String location, String deviceName) throws Exception {

        // Activates a license on a device through the direct SLM host, sending the site contact
        // details and the location inside installInfoDto. siteInformation must be non-null. Its
        // getters run before the try block, so a null argument throws NullPointerException without
        // any log from this method.
        Map<String, Object> json = new LinkedHashMap<>();

        json.put("sysCd", sysCd);
        json.put("issudNo", issudNo);
        json.put("licenseKey", licenseKey);
        json.put("hardwareType", hardwareType);
        json.put("hardwareTypeVal", hardwareTypeVal);
        json.put("deviceNm", deviceName);

        // Example nested object, in insertion order: installInfoDto {companyNm, deptNm, addr,
        // telNo, emailAddr, rmk}, with rmk taken from location.
        Map<String, String> json2 = new LinkedHashMap<>();
        json2.put("companyNm", siteInformation.getCompanyName());
        json2.put("deptNm", siteInformation.getDeptName());
        json2.put("addr", siteInformation.getCompanyaddress());
        json2.put("telNo", siteInformation.getTelephone());
        json2.put("emailAddr", siteInformation.getEmailAddress());
        json2.put("rmk", location);
        json.put("installInfoDto", json2);

        Gson gson = new Gson();
        JSONObject resultJSON = null;
        OutputStream os = null;
        BufferedReader br = null;

        try {
            URL url = new URL(slmRestAPIDomain + "/spt/rs/slm/gn/mi/iNewActivation");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);

            String authString = smlRestAPIUSER + ":" + smlRestAPIPW;
            String authStringEnc = new String(Base64.encodeBase64(authString.getBytes()));
            conn.setRequestProperty("Authorization", "Basic " + authStringEnc);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            conn.setRequestProperty("Accept", "application/json;charset=utf-8");
            conn.setConnectTimeout(slmTimeOut);
            conn.setReadTimeout(slmReadTimeOut);

            os = conn.getOutputStream();
            os.write(gson.toJson(json).getBytes("UTF-8"));
            os.flush();

            br = new BufferedReader(new InputStreamReader((conn.getInputStream()),"UTF-8"));
            StringBuffer response = new StringBuffer();

            if(conn.getResponseCode() != 200) {
                liceseMgr.setSlmLicenseHistoryForE2E("E01", hardwareTypeVal, licenseKey, issudNo, "requestNewActivation HTTP fail", true);
                throw new RuntimeException("Failed : HTTP error code : " + conn.getResponseCode());
            }

            String output;
            while ((output = br.readLine()) != null) {
                response.append(output);
                resultJSON = new JSONObject(response.toString());
            }
            conn.disconnect();

        } catch (Exception e) {
            // Logs the exception twice, once with its stack trace and once as text, then rethrows
            // it.
            logger.error("Failed to call iNewActivation on" + hardwareTypeVal, e);
            logger.error(e.toString());
            throw(e);
        } finally {
            try {
                if (os != null) {
                    os.close(); // don't forget to close the OutputStream
                }

                if (br != null) {
                    br.close();
                }
            } catch (Exception e) {
                logger.error("During closing resource.");
            }
        }
        return resultJSON;
    }

    @Override
    public JSONObject requestReActivation_SLMDirect(String sysCd, String issudNo, String licenseKey, String hardwareType, String hardwareTypeVal) throws Exception {

        // Direct counterpart of requestReActivation: the same five fields, sent with Basic auth,
        // and every failure is rethrown.
        Map<String, Object> json = new LinkedHashMap<>();

        json.put("sysCd", sysCd);
        json.put("issudNo", issudNo);
        json.put("licenseKey", licenseKey);
        json.put("hardwareType", hardwareType);
        json.put("hardwareTypeVal", hardwareTypeVal);

        Gson gson = new Gson();
        JSONObject resultJSON = null;
        OutputStream os = null;
        BufferedReader br = null;

        try {
            URL url = new URL(slmRestAPIDomain + "/spt/rs/slm/gn/mi/iReActivation");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);

            String authString = smlRestAPIUSER + ":" + smlRestAPIPW;
            String authStringEnc = new String(Base64.encodeBase64(authString.getBytes()));
            conn.setRequestProperty("Authorization", "Basic " + authStringEnc);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            conn.setRequestProperty("Accept", "application/json;charset=utf-8");
            conn.setConnectTimeout(slmTimeOut);
            conn.setReadTimeout(slmReadTimeOut);

            os = conn.getOutputStream();
            os.write(gson.toJson(json).getBytes("UTF-8"));
            os.flush();

            br = new BufferedReader(new InputStreamReader((conn.getInputStream()),"UTF-8"));
            StringBuffer response = new StringBuffer();

            if(conn.getResponseCode() != 200) {
                liceseMgr.setSlmLicenseHistoryForE2E("E01", hardwareTypeVal, licenseKey, issudNo, "requestNewActivation HTTP fail", true);
                throw new RuntimeException("Failed : HTTP error code : " + conn.getResponseCode());
            }

            String output;
            while ((output = br.readLine()) != null) {
                response.append(output);
                resultJSON = new JSONObject(response.toString());
            }
            conn.disconnect();

        } catch (Exception e) {
            logger.error("Failed to call reActivation on" + hardwareTypeVal, e);
            logger.error(e.toString());
            throw(e);
        } finally {
            try {
                if (os != null) {
                    os.close(); // don't forget to close the OutputStream
                }

                if (br != null) {
                    br.close();
                }
            } catch (Exception e) {
                logger.error("During closing resource.");
            }
        }
        return resultJSON;
    }

    @Override
    public JSONObject requestDeActivation_SLMDirect(String sysCd, String issudNo, String licenseKey, String hardwareType, String hardwareTypeVal) throws Exception {

        // Direct counterpart of requestDeActivation, but stricter: a non-200 status writes an E2E
        // record and throws, and no error code is tolerated.
        Map<String, Object> json = new LinkedHashMap<>();

        json.put("sysCd", sysCd);
        json.put("ifWorkType", "2");
        json.put("deActivaKey", "");
        json.put("issudNo", issudNo);
        json.put("licenseKey", licenseKey);
        json.put("hardwareType", hardwareType);
        json.put("hardwareTypeVal", hardwareTypeVal);

        Gson gson = new Gson();
        JSONObject resultJSON = null;
        OutputStream os = null;
        BufferedReader br = null;

        try {
            URL url = new URL(slmRestAPIDomain + "/spt/rs/slm/gn/mi/iDeActivation");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);

            String authString = smlRestAPIUSER + ":" + smlRestAPIPW;
            String authStringEnc = new String(Base64.encodeBase64(authString.getBytes()));
            conn.setRequestProperty("Authorization", "Basic " + authStringEnc);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            conn.setRequestProperty("Accept", "application/json;charset=utf-8");
            conn.setConnectTimeout(slmTimeOut);
            conn.setReadTimeout(slmReadTimeOut);

            os = conn.getOutputStream();
            os.write(gson.toJson(json).getBytes("UTF-8"));
            os.flush();

            br = new BufferedReader(new InputStreamReader((conn.getInputStream()),"UTF-8"));
            StringBuffer response = new StringBuffer();

            // Any status other than 200 that got past getInputStream ends up in the catch below,
            // which rethrows it.
            if(conn.getResponseCode() != 200) {
                liceseMgr.setSlmLicenseHistoryForE2E("E01", hardwareTypeVal, licenseKey, issudNo, "requestDeActivation HTTP fail", true);
                throw new RuntimeException("Failed : HTTP error code : " + conn.getResponseCode());
            }

            String output;
            while ((output = br.readLine()) != null) {
                response.append(output);
                resultJSON = new JSONObject(response.toString());
            }
            conn.disconnect();

        } catch (Exception e) {
            logger.error("Failed to call deActivation on" + hardwareTypeVal, e);
            logger.error(e.toString());
            throw(e);
        } finally {
            try {
                if (os != null) {
                    os.close(); // don't forget to close the OutputStream
                }

                if (br != null) {
                    br.close();
                }
            } catch (Exception e) {
                logger.error("During closing resource.");
            }
        }
        return resultJSON;
    }

    @Override
    public JSONObject requestModifyLocation_SLMDirect(String sysCd, String licenseKey, SiteInformation siteInformation, String location) throws Exception {

        // Saves site details and location for a license on the direct SLM host. Here the contact
        // fields sit at the top level of the body, not nested as in activation.
        Map<String, Object> json = new LinkedHashMap<>();

        json.put("sysCd", sysCd);
        json.put("licenseKey", licenseKey);
        json.put("companyNm", siteInformation.getCompanyName());
        json.put("deptNm", siteInformation.getDeptName());
        json.put("addr", siteInformation.getCompanyaddress());
        json.put("telNo", siteInformation.getTelephone());
        json.put("emailAddr", siteInformation.getEmailAddress());
        json.put("rmk", location);

        Gson gson = new Gson();
        JSONObject resultJSON = null;
        OutputStream os = null;
        BufferedReader br = null;

        try {
            URL url = new URL(slmRestAPIDomain + "/spt/rs/slm/gn/mi/iSaveSiteInfo");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);

            String authString = smlRestAPIUSER + ":" + smlRestAPIPW;
            String authStringEnc = new String(Base64.encodeBase64(authString.getBytes()));
            conn.setRequestProperty("Authorization", "Basic " + authStringEnc);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            conn.setRequestProperty("Accept", "application/json;charset=utf-8");
            conn.setConnectTimeout(slmTimeOut);
            conn.setReadTimeout(slmReadTimeOut);

            os = conn.getOutputStream();
            os.write(gson.toJson(json).getBytes("UTF-8"));
            os.flush();

            br = new BufferedReader(new InputStreamReader((conn.getInputStream()),"UTF-8"));
            StringBuffer response = new StringBuffer();

            // A non-200 status still throws, because the catches below take only
            // MalformedURLException and IOException.
            if(conn.getResponseCode() != 200) {
                liceseMgr.setSlmLicenseHistoryForE2E("E01", "", licenseKey, "", "requestModifyLocation HTTP fail", true);
                throw new RuntimeException("Failed : HTTP error code : " + conn.getResponseCode());
            }

            String output;
            while ((output = br.readLine()) != null) {
                response.append(output);
                resultJSON = new JSONObject(response.toString());
            }
            conn.disconnect();

        } catch (MalformedURLException e) {
            logger.error("", e);
        } catch (IOException e) {
            logger.error("", e);
        } finally {
            try {
                if (os != null) {
                    os.close(); // don't forget to close the OutputStream
                }

                if (br != null) {
                    br.close();
                }
            } catch (Exception e) {
                logger.error("During closing resource.");
            }
        }
        // Null after a swallowed failure or an empty reply body.
        return resultJSON;
    }
    /* SLM DIRECT REST API */

}
