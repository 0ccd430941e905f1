/*
 * Turns intercepted REST controller calls into two kinds of records: JSON KPI lines written to the
 * KPI_LOGGER log, and system-log rows stored through the server setup DAO. Aspect code passes a
 * ProceedingJoinPoint and the call's result. searchKpi gathers @KPI values by reflection from the
 * request arguments and from the ResponseBody items of a ResponseEntity, puts path-variable
 * placeholders back into the URI, and writes one CategoryKPI entry. addSystemLog instead takes a
 * menu filter from the URI through getMenu, resolves @LogProperty fields to display names through
 * the content, playlist, schedule, device and ruleset DAOs, and stores one row per non-empty name.
 * The shared lazily created instance keeps no per-request state; request data comes from the
 * thread-bound RequestContextHolder.
 */
package com.samsung.magicinfo.framework.kpi.manager;

import com.google.gson.Gson;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.auth.model.json.response.AuthenticationResponse;
import com.samsung.magicinfo.auth.security.TokenUtils;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;
import com.samsung.magicinfo.framework.kpi.constants.KpiLoggingConstants;
import com.samsung.magicinfo.framework.kpi.entity.CategoryKPI;
import com.samsung.magicinfo.framework.kpi.entity.LoggingKPI;
import com.samsung.magicinfo.framework.ruleset.entity.RuleSet;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfo;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfoImpl;
import com.samsung.magicinfo.framework.scheduler.entity.CommonMessageEntity;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.common.MessageInterface;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleInterface;
import com.samsung.magicinfo.framework.setup.entity.SystemLogEntity;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.restapi.auth.model.V2AuthenticationResource;
import com.samsung.magicinfo.restapi.exception.RestServiceException;

import io.jsonwebtoken.Claims;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * KPI 로그 매니저
 *
 */
public class KpiLoggingManagerImpl implements KpiLoggingManager {
    /**
     * logger receives this class's own errors, while kpiLogger is the named logger that gets the
     * serialized KPI JSON lines.
     */
    protected static Logger logger = LoggingManagerV2.getLogger(KpiLoggingManagerImpl.class);
    protected static Logger kpiLogger = LoggingManagerV2.getLogger("KPI_LOGGER");

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile KpiLoggingManagerImpl instance = null;

    /**
     * 생성된 인스턴스가 없을 때만 동기화 처리를 하여 최초 1번만 생성
     */
    public static KpiLoggingManagerImpl getInstance() {

        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each building one.
        if (instance == null) {
            synchronized (KpiLoggingManagerImpl.class) {
                if (instance == null) {
                    instance = new KpiLoggingManagerImpl();
                }
            }
        }

        return instance;
    }

    /**
     * string 마지막 특정 문자 삭제
     *
     * @param str 원본 문자열
     * @param x   삭제 문자
     * @return String 삭제 후 문자열
     */
    public String removeLastChar(String str, char x) {
        // Only one trailing occurrence is removed, so "DEVICES" becomes "DEVICE" and "ADDRESS"
        // becomes "ADDRES"; an empty string comes back unchanged, and a null str throws
        // NullPointerException at length().
        if (str.length() > 0 && str.charAt(str.length() - 1) == x) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * ruleset 이름 리턴
     *
     * @param id ruleset id
     * @return String ruleset 이름
     */
    public String getRuleSetName(String id) {
        RuleSetInfo dao = RuleSetInfoImpl.getInstance();
        String resultName = null;
        try {
            // The catch covers Exception, so a failure in getName on the returned ruleset, as well
            // as in the lookup, yields a null name.
            RuleSet ruleset = dao.getRuleset(id);
            resultName = ruleset.getName();
        } catch (Exception e) {
            logger.error(e);
        }
        return resultName;
    }

    /**
     * content 이름 리턴
     *
     * @param id content id
     * @return String content 이름
     */
    public String getContentName(String id) {
        ContentInfo cmsDao = ContentInfoImpl.getInstance();
        String resultName = null;
        try {
            // Only SQLException is caught here; other runtime exceptions go up through
            // getNameByMenu to searchName, which catches Exception and stops collecting names.
            resultName = cmsDao.getContentName(id);
        } catch (SQLException e) {
            logger.error(e);
        }
        return resultName;
    }

    /**
     * playlist 이름 리턴
     *
     * @param id playlist id
     * @return String playlist 이름
     */
    public String getPlaylistName(String id) {
        PlaylistInfo dao = PlaylistInfoImpl.getInstance();
        String resultName = null;
        try {
            resultName = dao.getPlaylistName(id);
        } catch (SQLException e) {
            logger.error(e);
        }
        return resultName;
    }

    /**
     * schedule 이름 리턴
     *
     * @param menu schedule 메뉴명 (content-schedules, message-schedules, event-schedules)
     * @param id   schedule id
     * @return String schedule 이름
     */
    public String getScheduleName(String menu, String id) {
        String resultName = null;
        try {
            // menu arrives uppercased from getMenu, so equalsIgnoreCase is what lets
            // "CONTENT-SCHEDULES" match; any other menu leaves the name null.
            if ("content-schedules".equalsIgnoreCase(menu)) {
                ScheduleInterface dao = DAOFactory.getScheduleInfoImpl("PREMIUM");
                resultName = dao.getProgramName(id);
            } else if ("message-schedules".equalsIgnoreCase(menu)) {
                MessageInterface dao = DAOFactory.getMessageInfoImpl("PREMIUM");
                CommonMessageEntity commonMessageEntity = dao.getMessage(id);
                resultName = commonMessageEntity.getMessage_name();
            } else if ("event-schedules".equalsIgnoreCase(menu)) {
                EventScheduleInfo dao = EventScheduleInfoImpl.getInstance();
                resultName = dao.getEventScheduleName(id);
            }
        } catch (Exception e) {
            // Only the exception message is logged, and the name stays null.
            logger.error(e.getMessage());
        }
        return resultName;
    }

    /**
     * device 이름 리턴
     *
     * @param id device id
     * @return String device 이름
     */
    public String getDeviceName(String id) {
        DeviceInfo dao = DeviceInfoImpl.getInstance();
        String resultName = null;
        try {
            resultName = dao.getDeviceNameById(id);
        } catch (SQLException e) {
            logger.error(e);
        }
        return resultName;
    }

    /**
     * menuMap의 menufilter를 비교하여 메뉴에 맞는 이름을 반환
     *
     * @param menuMap menu, menu_filter
     * @param id      id
     * @return String 이름
     */
    public String getNameByMenu(Map menuMap, String id) {
        // The keys "MENU_FILTER" and "MENU" are the ones getMenu fills.
        String menuFilter = (String) menuMap.get("MENU_FILTER");
        String menu = (String) menuMap.get("MENU");
        // The name starts as "" and stays "" when the filter is not in LOG_MENU_FILTER, because
        // indexOf gives -1 and falls to default. The lookup helpers return null on failure
        // instead, and searchName drops only nulls, so an unmatched filter adds "", which
        // makeSystemLog later skips as empty.
        String name = "";

        // Dispatches on the filter's position in LOG_MENU_FILTER, so the order of that list and
        // the INDEX_ constants must stay in step.
        switch (KpiLoggingConstants.LOG_MENU_FILTER.indexOf(menuFilter)) {
            case KpiLoggingConstants.INDEX_CONTENT:
                name = getContentName(id);
                break;
            case KpiLoggingConstants.INDEX_PLAYLIST:
                name = getPlaylistName(id);
                break;
            case KpiLoggingConstants.INDEX_SCHEDULE:
                name = getScheduleName(menu, id);
                break;
            case KpiLoggingConstants.INDEX_DEVICE:
                name = getDeviceName(id);
                break;
            case KpiLoggingConstants.INDEX_USER:
            // For user and login menus the id itself is logged as the name, with no lookup.
            case KpiLoggingConstants.INDEX_USER_LOGIN:
                name = id;
                break;
            case KpiLoggingConstants.INDEX_RULESET:
                name = getRuleSetName(id);
                break;
            default:
                break;
        }

        return name;

    }

    /**
     * 매개변수로 들어온 객체를 LogProperty 어노테이션 값 NAME, ID, ID_LIST에 따라 데이터를 리턴
     *
     * @param f       필드
     * @param menuMap 메뉴
     * @param obj     객체
     * @return nameList value값 리스트
     */
    public List<String> searchName(Field f, Map menuMap, Object obj) {
        List<String> nameList = new ArrayList<>();
        try {
            // Only @LogProperty on the field counts, and its valueType picks the rule: NAME takes
            // the value's toString, ID resolves a String value through getNameByMenu, and ID_LIST
            // resolves each String element. Null field values, non-String ids and ids that resolve
            // to null add nothing.
            Annotation[] annotationsFiled = f.getDeclaredAnnotations();
            for (Annotation aFiled : annotationsFiled) {
                if (aFiled instanceof LogProperty) {
                    LogProperty myAnnotation = (LogProperty) aFiled;
                    // setAccessible lets private fields be read through f.get.
                    f.setAccessible(true);
                    if (f.get(obj) == null) {
                        continue;
                    }
                    if ("NAME".equals(myAnnotation.valueType())) {
                        nameList.add(f.get(obj).toString());
                    } else if ("ID".equals(myAnnotation.valueType())) {
                        if (f.get(obj) instanceof String) {
                            String name = getNameByMenu(menuMap, f.get(obj).toString());
                            if (name != null) {
                                nameList.add(name);
                            }
                        }
                    } else if ("ID_LIST".equals(myAnnotation.valueType())) {
                        if (f.get(obj) instanceof List) {
                            ArrayList idList = (ArrayList) f.get(obj);
                            for (Object id : idList) {
                                if (id instanceof String) {
                                    String name = getNameByMenu(menuMap, (String) id);
                                    if (name != null) {
                                        nameList.add(name);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any reflection or lookup exception is logged at info level, and the names gathered
            // before it are still returned.
            logger.info(e);
        }

        return nameList;
    }

    /**
     * KPI 어노테이션 있는 필드 찾기
     *
     * @param f   필드
     * @param obj 객체
     * @return boolean 찾기 유무
     */
    public boolean searchKpiFieldAnnotation(Field f, Object obj) {
        try {
            // Returns true only when the field has @KPI and its value's toString is non-empty; for
            // example an empty String gives false, while an Integer 0 gives "0" and therefore
            // true.
            Annotation[] annotationsFiled = f.getDeclaredAnnotations();
            for (Annotation aFiled : annotationsFiled) {
                if (aFiled instanceof KPI) {
                    f.setAccessible(true);
                    if (f.get(obj) == null || f.get(obj).toString().isEmpty()) {
                        continue;
                    }

                    return true;

                }
            }
        } catch (Exception e) {
            logger.info(e);
        }

        return false;

    }

    /**
     * 어노테이션 KPI 필드 찾음(com.samsung.magicinfo.restapi 타입 리스트 필드는 항목마다 재귀 탐색)
     *
     * @param obj 객체
     * @return Map
     */
    public Map searchKpiField(Object obj) {
        // Scans obj's declared fields three ways. A field whose type is in the REST API package
        // list has its nested object's @KPI fields read one level deep. A field whose generic type
        // names the restapi prefix and holds a List is searched element by element through
        // makeKpiValueListMap. Every field is also checked for its own @KPI. Keys are bare field
        // names, so the same name found again overwrites the earlier value.
        Map result = new HashMap();

        try {
            // getDeclaredFields returns only fields declared by this class, not inherited ones.
            Field[] field = obj.getClass().getDeclaredFields();
            for (Field f : field) {
                if (isMagicInfoPackageName(f.getType().getName())) {
                    f.setAccessible(true);
                    if (f.get(obj) == null) {
                        continue;
                    }
                    if (f.get(obj).getClass() == null) {
                        continue;
                    }
                    // The nested object is searched one level only; objects nested inside it are
                    // not examined on this path.
                    Field[] pField = f.get(obj).getClass().getDeclaredFields();
                    for (Field pF : pField) {
                        if (searchKpiFieldAnnotation(pF, f.get(obj))) {
                            // The value is read from the nested object that holds pF.
                            result.put(pF.getName(), pF.get(f.get(obj)));
                        }
                    }
                } else if ((f.getGenericType().getTypeName()).indexOf("com.samsung.magicinfo.restapi") > -1) {
                    f.setAccessible(true);
                    if (f.get(obj) == null) {
                        continue;
                    }
                    if (f.get(obj).getClass() == null) {
                        continue;
                    }
                    if (f.get(obj) instanceof List) {
                        // Each element's KPI values come back grouped under field-name keys as
                        // lists and are merged into the result.
                        Map<String, List> listMap = makeKpiValueListMap(obj, f);
                        result.putAll(listMap);
                    }
                }
                if (searchKpiFieldAnnotation(f, obj)) {
                    result.put(f.getName(), f.get(obj));
                }
            }
        } catch (Exception e) {
            // An exception ends the scan; the entries already put are returned.
            logger.error(e);
        }

        return result;
    }

	/**
	 * Calls searchKpiField on each list element and appends every found value to the list under
	 * its key, so items with ids "a" and "b" give {"id": ["a", "b"]}. Elements with no KPI values
	 * are skipped, so the lists need not line up with positions in the source list or with each
	 * other. Values are cast to String. This recursion with searchKpiField follows nested lists of
	 * any depth.
	 */
	private Map<String, List> makeKpiValueListMap(Object obj, Field f) throws IllegalAccessException {
		Map tempMap = null;
		String nowValue = null;
		List nowList = null;
		Map<String, List> listMap = new HashMap<String, List>();
		for (Object item : (List) (f.get(obj))) {
			tempMap = searchKpiField(item);
			if (tempMap.isEmpty()) {
				continue;
			}
			Set<String> set = tempMap.keySet();
			for (String key : set) {
				if (!listMap.containsKey(key)) {
					listMap.put(key, new ArrayList<>());
				}
				nowValue = (String)tempMap.get(key);
				nowList = listMap.get(key);
				nowList.add(nowValue);
				listMap.put(key, nowList);
			}
		}
		return listMap;
	}

    /**
     * name 리턴
     *
     * @param menuMap 메뉴
     * @param obj     객체
     * @return List<String>
     */
    public List<String> getNameList(Map menuMap, Object obj) {
        // Collects @LogProperty names from obj's declared fields, going one level into a field
        // whose raw type name starts with the restapi prefix and then checking the field itself. A
        // null obj gives an empty list.
        List<String> nameList = new ArrayList<>();

        if (obj == null) {
            return nameList;
        }

        try {
            Field[] field = obj.getClass().getDeclaredFields();
            for (Field f : field) {
                // This is a startsWith test on the raw type name, unlike the package list used by
                // searchKpiField, so List fields are not descended into here.
                if (f.getType().getName().startsWith("com.samsung.magicinfo.restapi")) {
                    f.setAccessible(true);
                    if (f.get(obj) == null) {
                        continue;
                    }
                    if (f.get(obj).getClass() == null) {
                        continue;
                    }
                    Field[] pField = f.get(obj).getClass().getDeclaredFields();
                    for (Field pF : pField) {
                        nameList.addAll(searchName(pF, menuMap, f.get(obj)));
                    }
                }
                nameList.addAll(searchName(f, menuMap, obj));
            }
        } catch (Exception e) {
            // An exception stops the scan, and the names found so far are returned.
            logger.error(e);
        }
        return nameList;
    }

    /**
     * LogProperty 어노테이션의 event type 정보를 리턴
     *
     * @param joinPoint request 값이 들어있는 곳
     * @return String event type
     */
    @Override
    public String getEventType(ProceedingJoinPoint joinPoint) {
        // Returns the eventType of the first @LogProperty on the intercepted method, or null when
        // there is none, which makes addSystemLog return at once.
        String eventType = null;

        // The cast assumes the join point is a method execution, so the signature is a
        // MethodSignature.
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();
        Annotation[] methodAnnotations = method.getAnnotations();
        for (Annotation a : methodAnnotations) {
            if (a instanceof LogProperty) {
                LogProperty aLogProperty = (LogProperty) a;
                eventType = aLogProperty.eventType();
                break;
            }
        }

        return eventType;
    }

    /**
     * 매직인포 패키지 경로를 가지고 있는 패키지인지 판단 (com.samsung.magicinfo.restapi V1 V2)
     *
     * @param obj 검사할 객체
     * @return boolean 매직인포 패키지 유무
     */
    public boolean isMagicInfoPackage(Object obj) {
        // Prefix match of the runtime class name against each package in the list; obj must be
        // non-null.
        for (String pkg : KpiLoggingConstants.LIST_NAME_PACKAGE_MAGICINFO_RESTAPI_V1_V2) {
            if (obj.getClass().getName().startsWith(pkg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same prefix match as isMagicInfoPackage, on a type name string, so searchKpiField can test a
     * field's declared type without reading its value.
     */
    private boolean isMagicInfoPackageName(String typeName) {
        for (String pkg : KpiLoggingConstants.LIST_NAME_PACKAGE_MAGICINFO_RESTAPI_V1_V2) {
            if (typeName.startsWith(pkg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * com.samsung.magicinfo.restapi 또는 com.samsung.magicinfo.auth 패키지인지 판단
     *
     * @param obj 검사할 객체
     * @return boolean 매직인포 패키지 유무
     */
    private boolean isMagicInfoPackageV2(Object obj) {
        // Accepts the restapi and auth prefixes, which lets authentication request objects take
        // part in system-log name collection.
        boolean result = false;
        if (obj.getClass().getName().startsWith("com.samsung.magicinfo.restapi")
         || obj.getClass().getName().startsWith("com.samsung.magicinfo.auth")) {
            result = true;
        }
        return result;
    }

    /**
     * response의 ResponseBody.items 값 리턴
     *
     * @param result response
     * @return Object response.body.items
     */
    @Override
    public Object getResponseBody(Object result) {
        // Unwraps items only from a ResponseEntity whose body is exactly ResponseBody; a null
        // result, other result types, a null body, an AuthenticationResponse body or any other
        // body class all give null.
        Object objItems = null;
        if (result == null) {
            return null;
        }

        if (!(result instanceof ResponseEntity)) {
            return null;
        }

        if (((ResponseEntity) result).getBody() == null) {
            return null;
        }

        if (AuthenticationResponse.class == ((ResponseEntity) result).getBody().getClass()) {
            return null;
        }

        // The exact class comparison means a subclass of ResponseBody is not unwrapped.
        if (((ResponseEntity) result).getBody().getClass() == ResponseBody.class) {
            objItems = ((ResponseBody) ((ResponseEntity) result).getBody()).getItems();
        }

        return objItems;
    }

    /**
     * url과 동적으로 변경된 값들을 치환
     *
     * @param joinPoint 변경된 값들
     * @param url       url
     * @return String 치환된 url
     */
    public String getUrl(ProceedingJoinPoint joinPoint, String url) {

        // Replaces each path-variable value in the URI with its {name} placeholder, so calls to
        // one endpoint share a label. For example, a parameter deviceId with
        // @PathVariable("deviceId") and value "D01" turns "/devices/D01/info" into
        // "/devices/{deviceId}/info". A bare @PathVariable with an empty value is skipped, and the
        // annotation value must equal the parameter name.
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();
        Annotation[][] annotations = method.getParameterAnnotations();
        String[] names = signature.getParameterNames();
        Object[] values = joinPoint.getArgs();

        for (Annotation[] annotationList : annotations) {
            for (Annotation annotation : annotationList) {
                if (annotation instanceof PathVariable) {
                    PathVariable myAnnotation = (PathVariable) annotation;
                    // The annotation is matched to a position by parameter name, not by the outer
                    // loop's position.
                    for (int i = 0; i < names.length; i++) {
                        if (names[i] != null && !myAnnotation.value().isEmpty()
                                && names[i].toString().equals(myAnnotation.value())) {
                            // String.replace changes every occurrence of "/" plus the value, so
                            // "/D01" inside "/D012" is rewritten too.
                            url = url.replace("/" + values[i].toString(), "/{" + names[i] + "}");
                        }
                    }

                }
            }
        }
        return url;
    }

    /**
     * 연산 처리 결과 값에서 KPI 대상 찾아서 로그 기록 호출
     *
     * @param joinPoint 연산 처리 리스트
     * @param result    연산 처리 결과
     * @throws Exception
     */
    @Override
    public void searchKpi(ProceedingJoinPoint joinPoint, Object result) throws Exception {


        // This must run on a request thread; with no request bound, currentRequestAttributes
        // throws IllegalStateException before the try blocks below.
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
        String url = request.getRequestURI();
        String action = request.getMethod();
        Map requestData = new HashMap();
        Map responseData = new HashMap();
        Object[] args = joinPoint.getArgs();

        Object objItems = null;

        try {
            // A REST API object argument sets requestData to its KPI fields. A String argument is
            // stored under the value of its parameter's @KPI annotation, so "G1" on a parameter
            // marked @KPI("groupId") gives {"groupId": "G1"}.
            if (args != null && args.length > 0) {
                for (int i = 0; i < args.length; i++) {
                    if (args[i] != null) {
                        if (isMagicInfoPackage(args[i])) {
                            // This assignment replaces the map instead of merging, so a later
                            // object argument drops entries from earlier arguments.
                            requestData = searchKpiField(args[i]);
                        } else if (args[i] instanceof String) {
                            MethodSignature methodSignature = (MethodSignature) joinPoint.getStaticPart().getSignature();
                            Method method = methodSignature.getMethod();
                            Annotation[][] parameterAnnotations = method.getParameterAnnotations();
                            // parameterAnnotations[i] lines up with args[i] by position.
                            for (Annotation annotation : parameterAnnotations[i]) {
                                if (annotation instanceof KPI) {
                                    requestData.put(((KPI) annotation).value(), args[i]);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.error(e);
        }

        // A separate try lets the response scan run even when the request scan failed.
        try {
            objItems = getResponseBody(result);
            if (objItems != null) {
                responseData = searchKpiField(objItems);
            }
        } catch (Exception e) {
            logger.error(e);
        }

        // Response values are added after request values, so a key found in both keeps the
        // response value.
        Map resultMap = new HashMap();
        if (requestData != null && requestData.size() > 0) {
            resultMap.putAll(requestData);
        }
        if (responseData != null && responseData.size() > 0) {
            resultMap.putAll(responseData);
        }

        // The URI is templated only after data collection; any error inside writeKpiLog is only
        // logged.
        url = getUrl(joinPoint, url);
        writeKpiLog(request, url, action, resultMap);
    }

    /**
     * KPI 로그 생성
     *
     * @param url    KPI 대상 api url
     * @param action KPI 대상 api method
     * @param value  KPI 대상 api id 값
     */
    private void writeKpiLog(HttpServletRequest request, String url, String action, Map value) {
        try {
            // Builds one CategoryKPI of type API_RAW, with action set to the HTTP method, label to
            // the templated URI and value to the collected map, adds it to the LoggingKPI's
            // category list and writes the Gson JSON as a single log line.
            LoggingKPI loggingKPI = new LoggingKPI();
            CategoryKPI categoryKPI = new CategoryKPI();
            categoryKPI.setType("API_RAW");
            categoryKPI.setAction(action);
            categoryKPI.setLabel(url);
            categoryKPI.setValue(value);

            // The uid goes onto the category entry; loggingKPI's own uid is only read as the
            // fallback.
            String uid = getSessionUID(loggingKPI, request);
            categoryKPI.setUid(uid);
            loggingKPI.getCategory().add(categoryKPI);
            Gson gson = new Gson();

            kpiLogger.info(gson.toJson(loggingKPI));
        } catch (Exception e) {
            logger.error(e);
        }
    }

    /**
     * Starts from loggingKPI's uid and, when the token header is present and non-empty, replaces
     * it with the token's id claim. A RestServiceException is rethrown, and writeKpiLog's catch
     * then logs it. Any other exception is logged and the fallback uid is kept.
     */
    public String getSessionUID(LoggingKPI loggingKPI, HttpServletRequest request) {
            String uid = loggingKPI.getUid();
        try {
            String token = request.getHeader(TokenUtils.tokenHeader);
            if (token != null && !token.isEmpty()) {
                TokenUtils tokenUtils = new TokenUtils();
                uid = tokenUtils.getClaimFromToken(token, Claims::getId);
            }
        } catch (RestServiceException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
        }
        return uid;
    }

    /**
     * 클라이언트 ip주소 반환
     *
     * @return ip
     */
    private String getClientIP() {

        // Like searchKpi, this needs a request bound to the current thread.
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();

        // The socket address is recorded; a forwarded header is set by the client and is not trusted.
        String ip = request.getRemoteAddr();

        return ip;
    }

    /**
     * 메뉴 필터 값 휙득
     *
     * @param request requestURL
     * @return menuMap menu, menuFilter 값
     */
    @Override
    public Map<String, String> getMenu(HttpServletRequest request) {
        // Splits the URI on "/"; the leading slash gives an empty first element and trailing empty
        // parts are dropped. "/ctx/restapi/v2.0/ems/devices" gives six parts, so index 5 yields
        // "DEVICES" and the filter "DEVICE". Longer URIs still use index 5, five parts use index
        // 4, three or four parts use index 2, and fewer leave both values "".
        Map<String, String> menuMap = new HashMap<String, String>();
        String url = request.getRequestURI();
        String[] urlSplit = url.split("/");
        String menu = "";
        String menuFilter = "";


        if (urlSplit.length > 5) {
            menu = urlSplit[5].toUpperCase();
        } else if (urlSplit.length > 4) {
            menu = urlSplit[4].toUpperCase();
        } else if (urlSplit.length > 2) {
            menu = urlSplit[2].toUpperCase();
        }

        // One trailing S is dropped and then only the last hyphen part is kept:
        // "CONTENT-SCHEDULES" becomes "CONTENT-SCHEDULE" and then "SCHEDULE". MENU keeps the full
        // "CONTENT-SCHEDULES" for getScheduleName.
        menuFilter = removeLastChar(menu, 'S');
        String[] menuStruct = menuFilter.split("-");
        if (menuStruct.length > 1) {
            menuFilter = menuStruct[menuStruct.length - 1];
        }


        menuMap.put("MENU", menu);
        menuMap.put("MENU_FILTER", menuFilter);
        return menuMap;
    }

    /**
     * 시스템 로그 등록
     *
     * @param eventType 이벤트 타입
     * @param menuMap   menu, menuFilter
     * @param args      request 파람
     * @param objItems  response 파람
     */
    @Override
    public void addSystemLog(String eventType, Map<String, String> menuMap, Object[] args, Object objItems) {

        // A null event type means the method had no @LogProperty, so nothing is logged.
        if (eventType == null) {
            return;
        }

        String menuFilter = menuMap.get("MENU_FILTER");
        // "AUTH" is mapped to the login entry of LOG_MENU_FILTER, so authentication calls are
        // logged as user logins.
        if ("AUTH".equals(menuFilter)) {
            menuFilter = KpiLoggingConstants.LOG_MENU_FILTER.get(KpiLoggingConstants.INDEX_USER_LOGIN);
        }

        // A filter not in LOG_MENU_FILTER logs nothing.
        if (!KpiLoggingConstants.LOG_MENU_FILTER.contains(menuFilter)) {
            return;
        }

        // Request names are built first, but any non-empty response name list replaces them
        // entirely.
        List<String> nameList = makeRequestNameList(menuMap, args);
        List<String> responseNameList = getNameList(menuMap, objItems);

        if (!responseNameList.isEmpty()) {
            nameList = responseNameList;
        }

        makeSystemLog(eventType, menuFilter, nameList);
    }

    /**
     * request 값으로 nameList 만들기
     *
     * @param menuMap menu, menuFilter
     * @param args    request 파람
     */
    private List<String> makeRequestNameList(Map<String, String> menuMap, Object[] args) {
        // Null or empty args give an empty list; each non-null argument of a restapi or auth type
        // adds its names.
        List<String> nameList = new ArrayList<>();
        if (args == null) {
            return nameList;
        }
        if (args.length == 0) {
            return nameList;
        }

        for (int i = 0; i < args.length; i++) {
            if (args[i] != null && isMagicInfoPackageV2(args[i])) {
                nameList.addAll(getNameList(menuMap, args[i]));
            }
        }
        return nameList;
    }

    /** 
     * DB 시스템 로그 기록 처리
     * 컨트롤러에서 사용자가 입력한 정보와 인증 정보가 일치하지 않을경우의 로그 기록 처리
     * @param joinPoint 연산 처리 리스트
     */
    @Override
    public void makeSystemLog(ProceedingJoinPoint joinPoint) {
        // Records a failed sign-in. If the first argument is not a V2AuthenticationResource,
        // username stays null; the list then holds only that null, which the other overload skips,
        // so nothing is stored.
        String username = null;
        if(joinPoint.getArgs().length < 1) {
            return;
        }
        if(joinPoint.getArgs()[0] instanceof V2AuthenticationResource) {
            V2AuthenticationResource v2AuthenticationResource = (V2AuthenticationResource) joinPoint.getArgs()[0];
            username = v2AuthenticationResource.getUsername();
        }
        List<String> nameList = new ArrayList<>();
        nameList.add(username);
        makeSystemLog( "Fail", KpiLoggingConstants.LOG_MENU_FILTER.get(KpiLoggingConstants.INDEX_USER_LOGIN), nameList );
    }

    /**
     * DB 시스템 로그 기록 처리
     *
     * @param eventType  이벤트 유형
     * @param menuFilter 메뉴 필터
     * @param nameList   값 리스트
     */
    @Override
    public void makeSystemLog(String eventType, String menuFilter, List<String> nameList) {

        // For each non-empty name: with a signed-in user, the row takes that user's id, root group
        // as organization and the given event type. Without one, only the login filter is logged,
        // and only when the name is an existing user; then the event is "Fail" and the name is the
        // user id. Other cases are skipped. Each row gets client IP, menu filter and name.
        ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
        UserContainer container = SecurityUtils.getUserContainer();

        if (nameList.isEmpty()) {
            return;
        }

        for (String name : nameList) {
            if (null == name || name.isEmpty()) {
                continue;
            }
            SystemLogEntity systemLogEntity = new SystemLogEntity();

            if (container != null) {
                User user = container.getUser();
                systemLogEntity.setUser_id(user.getUser_id());
                systemLogEntity.setOrganization_id(user.getRoot_group_id());
                systemLogEntity.setEvent_type(eventType);
            } else if (KpiLoggingConstants.LOG_MENU_FILTER.get(KpiLoggingConstants.INDEX_USER_LOGIN).equals(menuFilter)) {

                UserInfo userInfo = UserInfoImpl.getInstance();
                User user = null;
                try {
                    // A SQLException leaves user null, so that name is skipped.
                    user = userInfo.getUserInfo(name);
                } catch (SQLException e) {
                    logger.error(e);
                }

                if (user == null) {
                    continue;
                }

                systemLogEntity.setEvent_type("Fail");
                systemLogEntity.setUser_id(name);
            } else {
                continue;
            }

            systemLogEntity.setIp_address(getClientIP());
            systemLogEntity.setMenu(menuFilter);
            systemLogEntity.setName(name);

            try {
                // A failed insert is logged per row, so the remaining names are still stored.
                serverSetupDao.addLogInfo(systemLogEntity);
            } catch (SQLException e) {
                logger.error(e);
            }
        }
    }

    /**
     * kpi 로그 적용시 serverid를 발급하여 db에 등록
     **/
    @Override
    public void addServerIdToConfig() {
        try {
            // Keeps the privacy_policy.serverid config key and the database SERVER_ID in step.
            // Both empty: a hardware key becomes the id in both. Only the database set: its id,
            // KPI_ENABLE and LOCATION go to config. Only config set: its id, enable flag and
            // location are inserted. Both set but differing ignoring case: the database value
            // wins. Equal: nothing changes.
            String serverIdFromConfig = CommonConfig.get("privacy_policy.serverid");
            ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
            Map kpiMap = serverSetupDao.getServerSetupKpi();
            String serverIdFromDB = null;
            if (null != kpiMap && null != kpiMap.get("SERVER_ID")) {
                serverIdFromDB = kpiMap.get("SERVER_ID").toString();
            }
            if (StrUtils.isEmpty(serverIdFromConfig) && StrUtils.isEmpty(serverIdFromDB)) {
                SlmLicenseManager licenseMag = SlmLicenseManagerImpl.getInstance();
                String hwkey = licenseMag.getHWUniqueKey();
                Map<String, String> attribMap = new HashMap<>();
                attribMap.put("privacy_policy.serverid", hwkey);
                List<String> attribKey = new ArrayList<>(attribMap.keySet());
                CommonConfig.saveOnlyModifiedConfigFile(attribMap, attribKey);
                Map serverIdMap = new HashMap<>();
                serverIdMap.put("SERVER_ID", hwkey);
                serverSetupDao.addServerSetupKpi(serverIdMap);
            } else if (StrUtils.isEmpty(serverIdFromConfig) && !StrUtils.isEmpty(serverIdFromDB)) {
                Map<String, String> attribMap = new HashMap<>();
                attribMap.put("privacy_policy.serverid", serverIdFromDB);
                // kpiMap is non-null here, because a non-empty serverIdFromDB could only come from
                // it.
                if (null != kpiMap.get("KPI_ENABLE")) {
                    attribMap.put("privacy_policy.enable", kpiMap.get("KPI_ENABLE").toString());
                }
                if (null != kpiMap.get("LOCATION")) {
                    attribMap.put("privacy_policy.location", kpiMap.get("LOCATION").toString());
                }
                List<String> attribKey = new ArrayList<>(attribMap.keySet());
                CommonConfig.saveOnlyModifiedConfigFile(attribMap, attribKey);
            } else if (!StrUtils.isEmpty(serverIdFromConfig) && StrUtils.isEmpty(serverIdFromDB)) {
                Map serverIdMap = new HashMap<>();
                serverIdMap.put("SERVER_ID", serverIdFromConfig);
                if (CommonConfig.get("privacy_policy.enable") != null) {
                    // Boolean.valueOf gives true only for "true" in any case, so any other text is
                    // stored as false.
                    serverIdMap.put("KPI_ENABLE", Boolean.valueOf(CommonConfig.get("privacy_policy.enable")));
                }
                if (CommonConfig.get("privacy_policy.location") != null) {
                    serverIdMap.put("LOCATION", CommonConfig.get("privacy_policy.location"));
                }
                serverSetupDao.addServerSetupKpi(serverIdMap);
            } else if (!serverIdFromConfig.equalsIgnoreCase(serverIdFromDB)) {
                Map<String, String> attribMap = new HashMap<>();
                attribMap.put("privacy_policy.serverid", serverIdFromDB);
                List<String> attribKey = new ArrayList<>(attribMap.keySet());
                CommonConfig.saveOnlyModifiedConfigFile(attribMap, attribKey);
            }
        } catch (ConfigException e) {
            logger.error(e);
        } catch (Exception e) {
            logger.error(e);
        }
    }

    /**
     * privacy_policy.serverid 발급 호출
     *
     * @return String serverid 값
     */
    @Override
    public String getServerIdFromConfig() {
        // Returns the configured id if non-empty; otherwise runs addServerIdToConfig and reads the
        // key again, which may still give an empty or null value if that failed. A ConfigException
        // is logged and the value read so far is returned.
        String serverId = null;
        try {
            serverId = CommonConfig.get("privacy_policy.serverid");
            if (StrUtils.isNotEmpty(serverId)) {
                return serverId;
            } else {
                addServerIdToConfig();
                serverId = CommonConfig.get("privacy_policy.serverid");
            }
        } catch (ConfigException e) {
            logger.error(e);
        }
        return serverId;
    }
}
