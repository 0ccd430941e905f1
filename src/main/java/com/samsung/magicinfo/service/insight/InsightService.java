/*
 * Signs a login for the current MagicInfo user, exchanges it with a configured Insight server for
 * a session id, and fetches Insight statistics with that session. getLoginHashRequest builds a
 * SHA-256 hash from the stored server key and the user's organisation and Insight rights, and
 * requestSessionId posts it to the server's login-hash endpoint. getSessionId reuses a cached
 * login response until it is within a minute of expiry, otherwise logs in again and caches the new
 * response. Each public fetch method builds a URL from getInsightUrl, passes it through requestGet
 * to attach the session id, and unwraps one key of the JSON reply.
 */
package com.samsung.magicinfo.service.insight;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Enums;
import com.google.common.hash.Hashing;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.samsung.common.cache.CacheFactory;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.security.TokenUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.role.dao.AbilityDao;
import com.samsung.magicinfo.framework.setup.dao.InsightServerDao;
import com.samsung.magicinfo.framework.setup.entity.InsightServerEntity;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.protocol.util.TimeUtil;
import com.samsung.magicinfo.service.insight.exception.InsightException;
import com.samsung.magicinfo.service.insight.model.LoginHashRequest;
import com.samsung.magicinfo.service.insight.model.LoginHashResponse;

import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponents;
import org.springframework.web.util.UriComponentsBuilder;

@Component("InsightService")
public class InsightService {

    private final Logger logger = LoggingManagerV2.getLogger(getClass());

    /**
     * Lifetime sent when no token expiry is known, in the same seconds unit that getTokenLifeTime
     * returns: 43200 s is 12 hours.
     */
    private final int DEFAULT_LIFE_TIME = 43200;

    /**
     * Milliseconds, as HttpComponentsClientHttpRequestFactory expects: 5 s to connect and 60 s to
     * read, shared by the login and GET calls.
     */
    private final int CONNECT_TIMEOUT = 5000;
    private final int READ_TIMEOUT = 60000;

    /**
     * Cache key prefix; the user's name or id is appended so each user gets a separate cached
     * login response.
     */
    private final String INSIGHT_LOGIN_RESPONSE = "INSIGHT_LOGIN_RESPONSE_";

    @Autowired
    TokenUtils tokenUtils;

    /**
     * Maps an upper-cased locale string to the locale code sent to Insight. ZH_CN/ZHCN and
     * ZH_TW/ZHTW both exist so that either spelling resolves to the same code.
     */
    enum LanguageCodeForInsight {
        EN("en_US"),
        KO("ko_KR"),
        AR("ar_AE"),
        DE("de_DE"),
        ES("es_ES"),
        FA("fa_IR"),
        FR("fr_FR"),
        IT("it_IT"),
        JA("ja_JP"),
        PT("pt_PT"),
        RU("ru_RU"),
        SV("sv_SE"),
        TR("tr_TR"),
        ZH_CN("zh_CN"),
        ZH_TW("zh_TW"),
        ZHCN("zh_CN"),
        ZHTW("zh_TW"),
        PL("pl_PL"),
        VI("vi_VN"),
        ;

        private String code;

        LanguageCodeForInsight(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * Collects the user's ids and Insight rights and signs them with the server key. lifeTime null
     * falls back to DEFAULT_LIFE_TIME, and lang is passed through unchanged.
     */
    public LoginHashRequest getLoginHashRequest(Long lifeTime, String lang) throws SQLException {

        DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
        AbilityDao abilityDao = new AbilityDao();

        String time = TimeUtil.getCurrentGMTTimeStr();
        User loginUser = SecurityUtils.getUserContainer().getUser();

        long userOrganizationId = loginUser.getRoot_group_id();
        // A user whose root group id is 0 keeps device organisation 0; any other user gets the
        // organisation id looked up from the login organisation.
        long deviceOrganizationId = 0;
        if (userOrganizationId != 0) {
            deviceOrganizationId = Long.valueOf(deviceGroupInfo.getOrgId(SecurityUtils.getLoginUserOrganization()));
        }

        boolean readAuthority = false;
        boolean manageAuthority = false;
        // The ability is granted when the count is one or more, so duplicate rows still give true.
        int abilityCount = abilityDao.hasAbilityByUserId(loginUser.getUser_id(), "Insight Read Authority");
        if (abilityCount >= 1) {
            readAuthority = true;
        }

        abilityCount = abilityDao.hasAbilityByUserId(loginUser.getUser_id(), "Insight Manage Authority");
        if (abilityCount >= 1) {
            manageAuthority = true;
        }

        InsightServerDao insightServerDao = new InsightServerDao();
        InsightServerEntity insightServerEntity = insightServerDao.getInsightServerInfo();
        String secretKey = insightServerEntity.getSecurity_key();

        // The order of the concatenated parts fixes the hash, and booleans append as
        // "true"/"false". For example, key K, user "admin", time T, org 0, user org 0 and
        // read-only rights give K + "admin" + T + "0" + "0" + "true" + "false". Changing the order
        // or any part changes the hash sent.
        String hashInputStr = secretKey + loginUser.getUser_id() + time + deviceOrganizationId + userOrganizationId + readAuthority + manageAuthority;
        String hash = Hashing.sha256().hashString(hashInputStr, StandardCharsets.UTF_8).toString();

        LoginHashRequest loginHashRequest = new LoginHashRequest();
        loginHashRequest.setHash(hash);
        loginHashRequest.setTime(time);
        loginHashRequest.setLifetime((lifeTime != null) ? lifeTime : DEFAULT_LIFE_TIME);
        loginHashRequest.setUserId(loginUser.getUser_id());
        loginHashRequest.setOrganizationId(deviceOrganizationId);
        loginHashRequest.setUserOrganizationId(userOrganizationId);
        loginHashRequest.setRead(readAuthority);
        loginHashRequest.setManage(manageAuthority);
        loginHashRequest.setLang(lang);

        return loginHashRequest;
    }

    /**
     * Returns a cached session id while it has more than 60 s left, otherwise logs in again. Any
     * failure while reading the cache or the token is logged and gives null rather than an
     * exception.
     */
    public String getSessionId(String token, String cookieLocale, boolean isSecure) throws SQLException, InsightException {
        LoginHashResponse loginHashResponse = null;
        try {
            loginHashResponse = (LoginHashResponse) CacheFactory.getCache().get(INSIGHT_LOGIN_RESPONSE + tokenUtils.getUsernameFromToken(token));
        } catch (Exception e) {
            logger.error(e);
            return null;
        }

        if (loginHashResponse != null && loginHashResponse.getExpiredDate() != null) {
            Date expiredDate = loginHashResponse.getExpiredDate();
            Date currentDate = new Date();
            long diff = expiredDate.getTime() - currentDate.getTime();
            // With 30 s left, diff is 30000, which is not above 60000, so a fresh login is made
            // instead of handing out a session that is about to lapse.
            if (diff > 60 * 1000L) {
                return loginHashResponse.getSessionId();
            }
        }

        String insightUrl = getInsightUrl(isSecure);
        LoginHashRequest loginHashRequest = getLoginHashRequest(getTokenLifeTime(token), getLanguage(cookieLocale));

        return requestSessionId(insightUrl, loginHashRequest);
    }

    /**
     * Posts the signed request wrapped under "Login-hash" and reads the reply's "Login-hash"
     * object. It stamps a local expiry date on the reply, caches it under the request's user id,
     * and returns the session id.
     */
    private String requestSessionId(String insightUrl, LoginHashRequest loginHashRequest) throws InsightException {
        HttpComponentsClientHttpRequestFactory factory = new HttpComponentsClientHttpRequestFactory();
        factory.setConnectTimeout(CONNECT_TIMEOUT);
        factory.setReadTimeout(READ_TIMEOUT);
        RestTemplate restTemplate = new RestTemplate(factory);

        String url = insightUrl + "/login-hash";
        UriComponents uri = UriComponentsBuilder.fromHttpUrl(url).build();

        HttpHeaders header = new HttpHeaders();
        header.setContentType(MediaType.APPLICATION_JSON);

        Map<String, Object> requestBodyMap = new HashMap<String, Object>();
        requestBodyMap.put("Login-hash", loginHashRequest);

        try {
            HttpEntity<?> request = new HttpEntity<Object>(requestBodyMap, header);

            ResponseEntity<Map> resultMap = restTemplate.exchange(uri.toString(), HttpMethod.POST, request,
                    Map.class);

            Map<String, Object> responseBody = resultMap.getBody();

            ObjectMapper objectMapper = new ObjectMapper();
            LoginHashResponse loginHashResponse = objectMapper.convertValue(responseBody.get("Login-hash"), LoginHashResponse.class);
            loginHashResponse.setExpiredDate(getExpiredDate(loginHashResponse.getServerTime(), loginHashResponse.getExpiredTime()));

            // A cache write failure is only logged; the session id is still returned and the next
            // call simply logs in again.
            try {
                CacheFactory.getCache().set(INSIGHT_LOGIN_RESPONSE + loginHashRequest.getUserId(), loginHashResponse);
            } catch (Exception e) {
                logger.error(e);
            }

            return loginHashResponse.getSessionId();
        } catch (HttpClientErrorException e) {
            throw getException(e.getResponseBodyAsString());
        }
    }

    private String getInsightUrl(boolean isSecure) {
        InsightServerDao insightServerDao = new InsightServerDao();
        InsightServerEntity insightServerEntity = insightServerDao.getInsightServerInfo();

        String insightIP = insightServerEntity.getIp();
        String insightPort = String.valueOf(insightServerEntity.getHttp_port());

        String insightUrl = "http://" + insightIP;

        if (isSecure) {
            insightUrl = insightUrl.replace("http://", "https://");
            String httpsPort = String.valueOf(insightServerEntity.getHttps_port());
            if (StringUtils.isNotBlank(httpsPort)) {
                insightPort = httpsPort;
            }
        }

        return insightUrl + ":" + insightPort;
    }

    /**
     * Seconds left before the token expires, using integer division, so 1999 ms gives 1. A blank
     * token gives null, which makes getLoginHashRequest use DEFAULT_LIFE_TIME.
     */
    private Long getTokenLifeTime(String token) {
        if (StringUtils.isBlank(token)) {
            return null;
        }
        Date expiration = tokenUtils.getExpirationDateFromToken(token);
        Long current = System.currentTimeMillis();
        Long exp = expiration.getTime();
        return (exp - current) / 1000;
    }

    /**
     * The user's stored locale wins over the cookie, and a blank result falls back to "en". The
     * value is upper-cased and looked up by constant name: "zh_cn" becomes ZH_CN and yields zh_CN,
     * while an unknown value such as "zh-cn" yields EN's en_US.
     */
    private String getLanguage(String cookieLocale) {

        User user = SecurityUtils.getLoginUser();

        if (StringUtils.isBlank(user.getLocale())) {
            if (StringUtils.isBlank(cookieLocale)) {
                cookieLocale = "en";
            }
        } else {
            cookieLocale = user.getLocale();
        }

        if (StringUtils.isBlank(cookieLocale)) {
            cookieLocale = "en";
        }

        String locale = cookieLocale.toUpperCase();
        LanguageCodeForInsight localeCode = Optional.ofNullable(
                Enums.getIfPresent(LanguageCodeForInsight.class, locale).orNull()).orElse(LanguageCodeForInsight.EN);

        return localeCode.getCode();
    }

    /**
     * Takes the span from the server time to the expiry time and adds it to a base derived from
     * the local clock, so the expiry can be compared with local time in getSessionId. If either
     * string fails to parse, it logs and returns null, and getSessionId then treats the cached
     * entry as unusable.
     */
    private Date getExpiredDate(String serverTime, String expiredTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date serverDate = sdf.parse(serverTime);
            Date expiredDate = sdf.parse(expiredTime);

            long diff = expiredDate.getTime() - serverDate.getTime();
            Date currentDate = new Date();

            return new Date(currentDate.getTime() - (currentDate.getTime() % 599999L) + (serverDate.getTime() % 599999L) + diff);
        } catch (ParseException e) {
            logger.error(e);
        }
        return null;
    }

    /**
     * Expects a body shaped as {"Error":{"code":...,"message":...}} and builds the exception from
     * those two fields.
     */
    private InsightException getException(String body) {
        JsonObject jsonObject = new Gson().fromJson(body, JsonObject.class).get("Error").getAsJsonObject();
        String code = jsonObject.get("code").getAsString();
        String message = jsonObject.get("message").getAsString();
        return new InsightException(code, message);
    }

    private Map<String, Object> requestGet(String url, String token, String cookieLocale, boolean isSecure) throws InsightException, SQLException {
        return requestGet(url, token, cookieLocale, isSecure, null);
    }

    /**
     * Calls getSessionId first, which may itself log in, then sends a GET with the session id in
     * the X-MIIS-SessionId header. Query params are added only when the map is non-null and
     * non-empty.
     */
    private Map<String, Object> requestGet(String url, String token, String cookieLocale, boolean isSecure, MultiValueMap<String, String> params) throws InsightException, SQLException {

        String sessionId = getSessionId(token, cookieLocale, isSecure);

        HttpComponentsClientHttpRequestFactory factory = new HttpComponentsClientHttpRequestFactory();
        factory.setConnectTimeout(CONNECT_TIMEOUT);
        factory.setReadTimeout(READ_TIMEOUT);
        RestTemplate restTemplate = new RestTemplate(factory);

        UriComponentsBuilder uriComponentsBuilder = UriComponentsBuilder.fromHttpUrl(url);
        if (params != null && params.size() > 0) {
            uriComponentsBuilder.queryParams(params);
        }
        UriComponents uri = uriComponentsBuilder.build();

        HttpHeaders header = new HttpHeaders();
        header.setContentType(MediaType.APPLICATION_JSON);
        header.add("X-MIIS-SessionId", sessionId);
        header.setAccept(Arrays.asList(MediaType.APPLICATION_JSON));

        try {
            HttpEntity<?> request = new HttpEntity<Object>(header);

            ResponseEntity<Map> resultMap = restTemplate.exchange(uri.toString(), HttpMethod.GET, request, Map.class);

            Map<String, Object> body = resultMap.getBody();
            return body;
        } catch (HttpClientErrorException e) {
            throw getException(e.getResponseBodyAsString());
        }
    }

    /**
     * Returns the list under "Durations" from the duration-settings endpoint, or null if the key
     * is absent.
     */
    public List<Map> getSettingDuration(String token, String cookieLocale, boolean isSecure) throws InsightException, SQLException {
        String insightUrl = getInsightUrl(isSecure);
        String url = insightUrl + "/setting/statistics-duration/durations";

        Map<String, Object> body = requestGet(url, token, cookieLocale, isSecure);
        return (List<Map>) body.get("Durations");
    }


    /**
     * Sends startDate and endDate as query params and returns the "Statistics-Duration" object of
     * the reply.
     */
    public Map<String, Object> getStatisticsDuration(String token, String cookieLocale, boolean isSecure, String startDate, String endDate)
            throws Exception {

        String insightUrl = getInsightUrl(isSecure);
        String url = insightUrl + "/statistics-duration";

        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        params.add("startDate", startDate);
        params.add("endDate", endDate);

        Map<String, Object> body = requestGet(url, token, cookieLocale, isSecure, params);
        Map result = (Map) body.get("Statistics-Duration");
        return result;
    }

    /**
     * contentId is appended to the path as given. The dates and period go in the query, and the
     * whole reply body is returned.
     */
    public Map<String, Object> getInsightInformation(String token, String cookieLocale, boolean isSecure, String contentId, String startDate, String endDate, String period)
            throws Exception {

        String insightUrl = getInsightUrl(isSecure);
        String url = insightUrl + "/search-contents/" + contentId;

        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        params.add("startDate", startDate);
        params.add("endDate", endDate);
        params.add("period", period);

        Map<String, Object> body = requestGet(url, token, cookieLocale, isSecure, params);
        return body;
    }
}
