/*
 * Decides whether an open API call may run for a caller whose scope is ALL or GROUP, by matching
 * the service and method names against static tables of SaasLogicCheckMap entries. A caller builds
 * one controller per request from the user container, the names, the scope, the request and its
 * parameter descriptors, then calls isValid. For each matching entry, invokeSaasValidator finds a
 * public check method on this class by the name the entry stores and calls it reflectively. Most
 * checks pull an id from the request through getElement, look up the owning root group or
 * organization through the data managers, and compare it with the caller's. A check that returns
 * false raises OpenApiServiceException with code U110, so one failing entry stops the request even
 * when others passed.
 */
package com.samsung.magicinfo.openapi.web;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DocumentUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.scheduler.entity.MessageEntity;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiParameter;
import com.samsung.magicinfo.openapi.impl.OpenApiParameterValidator;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class SaasController {
	static Logger logger = LoggingManagerV2.getLogger(SaasController.class);
	UserContainer uc;
	String serviceName;
	String methodName;
	String scope;
	/**
	 * Request values and the oaParams descriptors are parallel by index: getElement reads a
	 * parameter's name from oaParams[i] and its value from oaReq.getParameter().get(i).
	 */
	OpenApiRequest oaReq;
	OpenApiParameter[] oaParams;

	/**
	 * Every entry here names isScopeAll, which ignores the entry and only tests the scope string.
	 * isValid uses this table only after it has seen scope ALL, so a matching call passes its
	 * check.
	 */
	static SaasLogicCheckMap[] mapIsScopeAll = {
		new SaasLogicCheckMap("isScopeAll", "LiteDeviceApproveService", "approveDevice", null, null, null),
		new SaasLogicCheckMap("isScopeAll", "LiteDeviceApproveService", "getNonApprovedDeviceList", null, null, null),
		new SaasLogicCheckMap("isScopeAll", "PremiumDeviceApproveService", "approveDevice", null, null, null),
		new SaasLogicCheckMap("isScopeAll", "PremiumDeviceApproveService", "getNonApprovedDeviceList", null, null, null),
		new SaasLogicCheckMap("isScopeAll", "CommonUserService", "addOrganization", null, null, null),
		new SaasLogicCheckMap("isScopeAll", "CommonUserService", "changeUserOrganization", null, null, null),
		new SaasLogicCheckMap("isScopeAll", "CommonUserService", "deleteOrganization", null, null, null),
		new SaasLogicCheckMap("isScopeAll", "CommonUserService", "getOrganizationList", null, null, null),
		new SaasLogicCheckMap("isScopeAll", "CommonUserService", "addUserScopeALL", null, null, null),
		new SaasLogicCheckMap("isScopeAll", "CommonUserService", "addRoleScopeALL", null, null, null),
		new SaasLogicCheckMap("isScopeAll", "CommonUserService", "getRoleListScopeALL", null, null, null),
		new SaasLogicCheckMap("isScopeAll", "CommonUserService", "modifyUserRoleScopeALL", null, null, null),
		new SaasLogicCheckMap("isScopeAll", "CommonUserService", "modifyOrganization", null, null, null)
	};

	/**
	 * Entries for CommonSettingService methods, each naming the isScopeAll check, which passes
	 * only when the scope is exactly ALL.
	 */
	static SaasLogicCheckMap[] mapIsAdmin = {
		new SaasLogicCheckMap("isScopeAll", "CommonSettingService", "approveDevice", null, null, null),
		new SaasLogicCheckMap("isScopeAll", "CommonSettingService", "getDeviceUpdateInterval", null, null, null),
		new SaasLogicCheckMap("isScopeAll", "CommonSettingService", "getMonitoringInterval", null, null, null),
		new SaasLogicCheckMap("isScopeAll", "CommonSettingService", "getSystemInfo", null, null, null),
		new SaasLogicCheckMap("isScopeAll", "CommonSettingService", "setDeviceUpdateInterval", null, null, null),
		new SaasLogicCheckMap("isScopeAll", "CommonSettingService", "setMonitoringInterval ", null, null, null)
	};

	/**
	 * Entries used for GROUP scope where the id arrives as a plain request parameter and the style
	 * is null, so getElement takes the first parameter of that name as is. A method may match
	 * several entries: a GROUP call to CommonUserService.changeUserGroup runs checkUserGroupById
	 * on chGroupId and checkUserById on userId, and both must pass.
	 */
	static SaasLogicCheckMap[] mapIsSameOrganization = {
		new SaasLogicCheckMap("checkUserById", "CommonSettingService", " withdrawUser ", "userId", "userId", null),
		new SaasLogicCheckMap("checkUserById", "CommonUserService", "getUserInfo", "userId", "userId", null),
		new SaasLogicCheckMap("checkUserById", "CommonUserService", "deleteUser", "userId", "userId", null),
		new SaasLogicCheckMap("checkUserGroupById", "CommonUserService", "getUserList", "groupId", "groupId", null),
		new SaasLogicCheckMap("checkUserGroupById", "CommonUserService", "getUserGroupList", "groupId", "groupId", null),
		new SaasLogicCheckMap("checkUserGroupById", "CommonUserService", "modifyUserGroup", "groupId", "groupId", null),
		new SaasLogicCheckMap("checkUserGroupById", "CommonUserService", "deleteUserGroup", "groupId", "groupId", null),
		new SaasLogicCheckMap("checkUserById", "CommonUserService", "rejectUser", "userId", "userId", null),
		new SaasLogicCheckMap("checkUserById", "CommonUserService", "acceptUser", "userId", "userId", null),
		new SaasLogicCheckMap("checkUserGroupById", "CommonUserService", "changeUserGroup", "chGroupId", "chGroupId", null),
		new SaasLogicCheckMap("checkUserById", "CommonUserService", "changeUserGroup", "userId", "userId", null),
		new SaasLogicCheckMap("checkContentGroupById", "CommonContentService", "modifyContentGroup", "groupId", "groupId", null),
		new SaasLogicCheckMap("checkContentGroupById", "CommonContentService", "deleteContentGroup", "groupId", "groupId", null),
		new SaasLogicCheckMap("checkUserById", "CommonContentService", "getContentListByUser", "userId", "userId", null),
		new SaasLogicCheckMap("checkUserById", "CommonContentService", "getContentList", "userId", "userId", null),
		new SaasLogicCheckMap("checkUserById", "PremiumPlaylistService", "getPlaylistListByUser", "userId", "userId", null),
		new SaasLogicCheckMap("checkUserById", "LitePlaylistService", "getPlaylistListByUser", "userId", "userId", null),
		new SaasLogicCheckMap("checkLiteDevGroupByLiteDevId", "LiteDeviceService", "deleteDeviceInfo", "deviceId", "deviceId", null),
		new SaasLogicCheckMap("checkLiteDevGroupByLiteDevId", "LiteDeviceService", "getDeviceBasicInfo", "deviceId", "deviceId", null),
		new SaasLogicCheckMap("checkLiteDevGroupByLiteDevId", "LiteDeviceService", "getDeviceConnection", "deviceId", "deviceId", null),
		new SaasLogicCheckMap("checkLiteDevGroupByLiteDevId", "LiteDeviceService", "getDeviceDisplayInfo", "deviceId", "deviceId", null),
		new SaasLogicCheckMap("checkLiteDevGroupByLiteDevId", "LiteDeviceService", "getDeviceDisplayInfoByRealTime", "deviceId", "deviceId", null),
		new SaasLogicCheckMap("checkLiteDevGroupByLiteDevId", "LiteDeviceService", "getDevicePlayingContent", "deviceId", "deviceId", null),
		new SaasLogicCheckMap("checkLiteDevGroupByLiteDevId", "LiteDeviceService", "getDeviceSystemInfo", "deviceId", "deviceId", null),
		new SaasLogicCheckMap("checkLiteDevGroupByLiteDevId", "LiteDeviceService", "getDeviceSystemInfoByRealTime", "deviceId", "deviceId", null),
		new SaasLogicCheckMap("checkLiteDevGroupByLiteDevId", "LiteDeviceService", "getDeviceSystemSetupInfo", "deviceId", "deviceId", null),
		new SaasLogicCheckMap("checkLiteDevGroupByLiteDevId", "LiteDeviceService", "getDeviceTimeInfo", "deviceId", "deviceId", null),
		new SaasLogicCheckMap("checkLiteDevGroupByLiteDevId", "LiteDeviceService", "getDeviceTimeInfoByRealTime", "deviceId", "deviceId", null),
		new SaasLogicCheckMap("checkLiteDevGroupByLiteDevId", "LiteDeviceService", "getMagicInfoServer", "deviceId", "deviceId", null),
		new SaasLogicCheckMap("checkPremiumDevGroupByPremiumDevId", "PremiumDeviceService", "deleteDeviceInfo", "deviceId", "deviceId", null),
		new SaasLogicCheckMap("checkPremiumDevGroupByPremiumDevId", "PremiumDeviceService", "getDeviceBasicInfo", "deviceId", "deviceId", null),
		new SaasLogicCheckMap("checkPremiumDevGroupByPremiumDevId", "PremiumDeviceService", "getDeviceConnection", "deviceId", "deviceId", null),
		new SaasLogicCheckMap("checkPremiumDevGroupByPremiumDevId", "PremiumDeviceService", "getDeviceDisplayInfo", "deviceId", "deviceId", null),
		new SaasLogicCheckMap("checkPremiumDevGroupByPremiumDevId", "PremiumDeviceService", "getDeviceDisplayInfoByRealTime", "deviceId", "deviceId", null),
		new SaasLogicCheckMap("checkPremiumDevGroupByPremiumDevId", "PremiumDeviceService", "getDevicePlayingContent", "deviceId", "deviceId", null),
		new SaasLogicCheckMap("checkPremiumDevGroupByPremiumDevId", "PremiumDeviceService", "getDeviceSystemInfo", "deviceId", "deviceId", null),
		new SaasLogicCheckMap("checkPremiumDevGroupByPremiumDevId", "PremiumDeviceService", "getDeviceSystemInfoByRealTime", "deviceId", "deviceId", null),
		new SaasLogicCheckMap("checkPremiumDevGroupByPremiumDevId", "PremiumDeviceService", "getDeviceSystemSetupInfo", "deviceId", "deviceId", null),
		new SaasLogicCheckMap("checkPremiumDevGroupByPremiumDevId", "PremiumDeviceService", "getDeviceTimeInfo", "deviceId", "deviceId", null),
		new SaasLogicCheckMap("checkPremiumDevGroupByPremiumDevId", "PremiumDeviceService", "getDeviceTimeInfoByRealTime", "deviceId", "deviceId", null),
		new SaasLogicCheckMap("checkPremiumDevGroupByPremiumDevId", "PremiumDeviceService", "getMagicInfoServer", "deviceId", "deviceId", null),
		new SaasLogicCheckMap("checkProgramById", "PremiumScheduleService", "getProgramInfo", "programId", "programId", null),
		new SaasLogicCheckMap("checkMessageById", "PremiumScheduleService", "getMessageInfo", "messageId", "messageId", null),
		new SaasLogicCheckMap("checkProgramById", "PremiumScheduleService", "deleteProgram", "programId", "programId", null),
		new SaasLogicCheckMap("checkMessageById", "PremiumScheduleService", "deleteMessage", "messageId", "messageId", null),
		new SaasLogicCheckMap("checkMessageGroupById", "PremiumScheduleService", "deleteProgramGroup", "groupId", "groupId", null),
		new SaasLogicCheckMap("checkMessageGroupById", "PremiumScheduleService", "deleteMessageGroup", "groupId", "groupId", null),
		new SaasLogicCheckMap("checkProgramById", "PremiumScheduleService", "getFrameInfo", "programId", "programId", null),

	};

	/**
	 * Entries whose named request parameter holds an XML document, and the id is the text of an
	 * element inside it. One method can match several entries: modifyProgramWithBasicInformation
	 * runs the device-groups check on device_group_ids, checkProgramById on program_id and
	 * checkProgramGroupById on program_group_id.
	 */
	static SaasLogicCheckMap[] mapIsSameOrganizationXML = {
		new SaasLogicCheckMap("checkUserById", "CommonUserService", "modifyUser", "user_id", "user", "xml"),
		new SaasLogicCheckMap("checkSameOrganizationByOrganId", "CommonContentService", "addContentGroup", "organization_id", "group", "xml"),
		new SaasLogicCheckMap("checkLiteDevGroupByLiteDevId", "LiteDeviceService", "modifyDeviceDisplayInfo", "device_id", "deviceDisplayConf", "xml"),
		new SaasLogicCheckMap("checkLiteDevGroupByLiteDevId", "LiteDeviceService", "modifyDeviceSystemSetupInfo", "device_id", "DeviceSystemSetupConf", "xml"),
		new SaasLogicCheckMap("checkLiteDevGroupByLiteDevId", "LiteDeviceService", "modifyDeviceTimeInfo", "device_id", "deviceTimeConf", "xml"),
		new SaasLogicCheckMap("checkPremiumDevGroupByPremiumDevId", "PremiumDeviceService", "modifyDeviceDisplayInfo", "device_id", "deviceDisplayConf", "xml"),
		new SaasLogicCheckMap("checkPremiumDevGroupByPremiumDevId", "PremiumDeviceService", "modifyDeviceSystemSetupInfo", "device_id", "DeviceSystemSetupConf", "xml"),
		new SaasLogicCheckMap("checkPremiumDevGroupByPremiumDevId", "PremiumDeviceService", "modifyDeviceTimeInfo", "device_id", "deviceTimeConf", "xml"),
		new SaasLogicCheckMap("checkPremiumDevGroupByPremiumDevGroup", "PremiumDeviceService", "getDeviceList", "groupId", "condition", "xml"),
		new SaasLogicCheckMap("checkProgramGroupById", "PremiumScheduleService", "addProgramWithBasicInformation", "program_group_id", "ProgramEntity", "xml"),
		new SaasLogicCheckMap("checkMessageGroupById", "PremiumScheduleService", "addMessage", "message_group_id", "MessageEntity", "xml"),
		new SaasLogicCheckMap("checkPremiumDevGroupByPremiumDevGroups", "PremiumScheduleService", "addProgramWithBasicInformation", "device_group_ids", "ProgramEntity", "xml"),
		new SaasLogicCheckMap("checkPremiumDevGroupByPremiumDevGroups", "PremiumScheduleService", "modifyProgramWithBasicInformation", "device_group_ids", "ProgramEntity", "xml"),
		new SaasLogicCheckMap("checkPremiumDevGroupByPremiumDevGroups", "PremiumScheduleService", "addMessage", "device_groups_ids", "MessageEntity", "xml"),
		new SaasLogicCheckMap("checkPremiumDevGroupByPremiumDevGroups", "PremiumScheduleService", "modifyMessage", "device_groups_ids", "MessageEntity", "xml"),
		new SaasLogicCheckMap("checkProgramById", "PremiumScheduleService", "modifyProgramWithBasicInformation", "program_id", "ProgramEntity", "xml"),
		new SaasLogicCheckMap("checkProgramGroupById", "PremiumScheduleService", "modifyProgramWithBasicInformation", "program_group_id", "ProgramEntity", "xml"),
		new SaasLogicCheckMap("checkMessageById", "PremiumScheduleService", "modifyMessage", "message_id", "MessageEntity", "xml"),
		new SaasLogicCheckMap("checkMessageGroupById", "PremiumScheduleService", "modifyMessage", "message_group_id", "MessageEntity", "xml"),
		new SaasLogicCheckMap("checkProgramGroupById", "PremiumScheduleService", "addProgramGroup", "p_group_id", "ProgramGroup", "xml"),
		new SaasLogicCheckMap("checkProgramGroupById", "PremiumScheduleService", "modifyProgramGroup", "group_id", "ProgramGroup", "xml"),
		new SaasLogicCheckMap("checkProgramGroupById", "PremiumScheduleService", "modifyProgramGroup", "p_group_id", "ProgramGroup", "xml"),
		new SaasLogicCheckMap("checkMessageGroupById", "PremiumScheduleService", "addMessageGroup", "p_group_id", "MessageGroup", "xml"),
		new SaasLogicCheckMap("checkMessageGroupById", "PremiumScheduleService", "modifyMessageGroup", "group_id", "MessageGroup", "xml"),
		new SaasLogicCheckMap("checkMessageGroupById", "PremiumScheduleService", "modifyMessageGroup", "p_group_id", "MessageGroup", "xml"),
		new SaasLogicCheckMap("checkProgramById", "PremiumScheduleService", "addFrame", "program_id", "FrameEntity", "xml"),
		new SaasLogicCheckMap("checkProgramById", "PremiumScheduleService", "addFrame", "program_id", "FrameEntity", "xml")
	};

	/**
	 * With style list, getElement adds nothing and returns an empty list for this entry.
	 */
	static SaasLogicCheckMap[] mapIsSameOrganizationList = {
		new SaasLogicCheckMap("isSameOrganizationList", "CommonUserService", "apiName", "userId", "userId", "list")
	};

	/**
	 * Stores the request state without checks; scope must be non-null because isValid calls equals
	 * on it.
	 */
	public SaasController(UserContainer uc, String serviceName, String methodName, String scope, OpenApiRequest oaReq, OpenApiParameter[] oaParams) {
		this.uc = uc;
		this.serviceName = serviceName;
		this.methodName = methodName;
		this.scope = scope;
		this.oaReq = oaReq;
		this.oaParams = oaParams;
	}

	/**
	 * Wraps the string in a reader so the XML parser reads it from memory.
	 */
	private InputSource strToInputSource(String xmlString){
		return new InputSource(new StringReader(xmlString));
	}

	/**
	 * Builds the parser from the factory DocumentUtils supplies and parses the whole string. Parse
	 * and I/O errors are only logged and leave doc null, so the next line then throws a
	 * NullPointerException, which getElement's general catch logs.
	 */
	private String getElementFromXml(String xmlString, String elementName) throws ParserConfigurationException, SAXException{

		DocumentBuilderFactory dbf = DocumentUtils.getDocumentBuilderFactoryInstance();
		Document doc = null;
		try {
			DocumentBuilder db = dbf.newDocumentBuilder();
			doc = db.parse(strToInputSource(xmlString));
		} catch (ParserConfigurationException e1) {
			logger.error("", e1);
		} catch (SAXException e) {
			logger.error("", e);
		} catch (IOException e) {
			logger.error("", e);
		}

		// text of the first element with the given name
		NodeList nodeList = doc.getDocumentElement().getElementsByTagName(elementName);
		// getElementsByTagName searches all descendants of the root in document order, not the
		// root itself; when the element is absent this returns null and getElement adds that null
		// to its list.
		if(nodeList != null && nodeList.getLength() > 0) {
			return nodeList.item(0).getTextContent();
		}else{
			return null;
		}
	}

	/**
	 * Collects the id values a check compares, as strings. With a null style it returns at most
	 * one value: the first parameter whose name equals elementName. With xml style it parses every
	 * parameter whose name equals parameterName and adds one element text, possibly null, per
	 * match. Any exception is logged and the list built so far is returned, so a caller can
	 * receive an empty list, on which the checks' get(0) throws.
	 */
	private ArrayList<String> getElement(SaasLogicCheckMap saasLogicCheckMap) {

		ArrayList<String> elementList = new ArrayList<>();

		try {
			if (saasLogicCheckMap.getParameterStyle() == null){
				// The loop is bounded by the request's parameter count but indexes oaParams, so
				// the descriptor array must be at least that long.
				for(int i = 0; i < oaReq.getParameterSize(); i++){
					if(saasLogicCheckMap.elementName.equals(oaParams[i].getParamName())) {
						// Returns immediately, so a second parameter with the same name is never
						// read.
						elementList.add(oaReq.getParameter().get(i).toString());
						return elementList;
					}
				}
			}else {
				if (saasLogicCheckMap.getParameterStyle().equals("xml")){
					for(int i =0;i<oaReq.getParameterSize();i++){
						if (saasLogicCheckMap.parameterName.equals(oaParams[i].getParamName())) {
							String elementValue = getElementFromXml(oaReq.getParameter().get(i).toString(), saasLogicCheckMap.elementName);
							elementList.add(elementValue);
						}
					}
				}else if(saasLogicCheckMap.getParameterStyle().equals("list")) {

				}
			}
		} catch (ParserConfigurationException e) {
			logger.error(e.toString());
		} catch (SAXException e) {
			logger.error(e.toString());
		}catch (Exception e) {
			logger.error(e.toString());
		}
		return elementList;
	}
	/**
	 * Returns true when some table entry matched and every matched check passed, and false when no
	 * entry matched or the scope is neither ALL nor GROUP; a failing check throws instead of
	 * returning. The scope comparison is case sensitive. Example: scope GROUP,
	 * CommonUserService.getUserInfo matches the first GROUP table, checkUserById runs, and on
	 * success the XML and list tables are never consulted.
	 */
	public boolean isValid() throws OpenApiServiceException {
		if (scope.equals("ALL")) {
			if(checkSaasValidator(mapIsScopeAll))
				return true;
			else
				return false;
		} else if (scope.equals("GROUP")) {
			// The GROUP tables are tried in this order and the first one with any match decides,
			// so a method entered in two tables would be checked only against the first.
			if (checkSaasValidator(mapIsSameOrganization))
				return true;
			if (checkSaasValidator(mapIsSameOrganizationXML))
				return true;
			if (checkSaasValidator(mapIsSameOrganizationList))
				return true;
			else
				return false;
			} else
				return false;
	}

	/**
	 * Runs every entry that matches the service and method rather than stopping at the first, and
	 * reports whether any matched. Because a failing check throws inside invokeSaasValidator, the
	 * loop ends at the first failure.
	 */
	public boolean checkSaasValidator(SaasLogicCheckMap[] saasLogicCheckMap) throws OpenApiServiceException {
		boolean result = false;
		for(int i=0;i<saasLogicCheckMap.length;i++) {
			if (saasLogicCheckMap[i].isExistMethod(serviceName, methodName)) {
				invokeSaasValidator(saasLogicCheckMap[i]);
				result = true;
			}
		}
		return result;
	}

	/**
	 * getMethod finds only public methods that take exactly one SaasLogicCheckMap, so every check
	 * method must keep that signature and stay public to be reachable. Lookup and access errors
	 * are logged and leave result null. Exceptions thrown inside a check, such as SQLException or
	 * NumberFormatException, arrive wrapped in InvocationTargetException and are also just logged.
	 */
	public void invokeSaasValidator(SaasLogicCheckMap saasLogicCheckMap) throws OpenApiServiceException{

		Object result = null;
		Class<?> parameterTypes = SaasLogicCheckMap.class;
		Method invokeMethod;
		try {
			// the check method is looked up by the name stored in the map
			invokeMethod = this.getClass().getMethod(saasLogicCheckMap.getInvokeMethodname(), parameterTypes);
			result = invokeMethod.invoke(this, saasLogicCheckMap);
		} catch (IllegalArgumentException e) {
			logger.error("", e);
		} catch (IllegalAccessException e) {
			logger.error("",e);
		} catch (InvocationTargetException e) {
			logger.error("",e);
		} catch (SecurityException e) {
			logger.error("",e);
		} catch (NoSuchMethodException e) {
			logger.error("",e);
		}

		// result is the boxed Boolean the check returned; equals(false) autoboxes false, so only a
		// Boolean false raises the U110 error.
		if(result.equals(false)){
			throw new OpenApiServiceException(OpenApiExceptionCode.U110[0], OpenApiExceptionCode.U110[1]);
		}
	}

	/**
	 * Ignores its argument and passes only when the scope string is exactly ALL.
	 */
	public boolean isScopeAll(SaasLogicCheckMap saasLogicCheckMap){
		if(scope.equals("ALL")){
			return true;
		}
		return false;
	}

	/**
	 * Looks up the root group of the target user named by the request and passes when it equals
	 * the caller's root group id. The caller's id is unboxed for the comparison, so a null value
	 * there would throw.
	 */
	public boolean checkUserById(SaasLogicCheckMap saasLogicCheckMap) throws SQLException{

		ArrayList<String> elementList = getElement(saasLogicCheckMap);

		UserInfo userInfo = UserInfoImpl.getInstance();
		long rootGroupId = userInfo.getRootGroupIdByUserId(elementList.get(0));

		if(rootGroupId == uc.getUser().getRoot_group_id()){
			return true;
		}
		return false;
	}

	/**
	 * Passes when OpenApiParameterValidator reports the caller as an all-users manager, or when
	 * the group's root group id equals the caller's. The id is parsed with Long.valueOf, so a
	 * non-numeric value throws NumberFormatException. Example: a group under root 4 passes for a
	 * caller under root 4 and fails for one under root 9 unless that caller is such a manager.
	 */
	public boolean checkUserGroupById(SaasLogicCheckMap saasLogicCheckMap) throws NumberFormatException, SQLException{

		ArrayList<String> elementList = getElement(saasLogicCheckMap);

		OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
		UserGroupInfo userGroupDao = UserGroupInfoImpl.getInstance();
		UserGroup userGroup = userGroupDao.getAllByUserGroupId(Long.valueOf(elementList.get(0)));

		if(!openApiParameterValidator.isUserAllManager(uc) && !uc.getUser().getRoot_group_id().equals(userGroup.getRoot_group_id())){
			return false;
		}
		return true;
	}

	/**
	 * Treats the element value itself as a root group id and compares it with the caller's.
	 * Example: organization_id 5 in the XML passes only for a caller whose root group id is 5.
	 */
	public boolean checkSameOrganizationByOrganId(SaasLogicCheckMap saasLogicCheckMap) throws NumberFormatException, SQLException{

		ArrayList<String> elementList = getElement(saasLogicCheckMap);

		if(uc.getUser().getRoot_group_id().longValue() == Long.valueOf(elementList.get(0)).longValue()){
			return true;
		}
		return false;
	}

	/**
	 * Does not compare ids directly: it loads the content group, then passes when a group with the
	 * same name and creator exists under the caller's root group id.
	 */
	public boolean checkContentGroupById(SaasLogicCheckMap saasLogicCheckMap) throws NumberFormatException, SQLException{

		ArrayList<String> elementList = getElement(saasLogicCheckMap);

		ContentInfo cInfo = ContentInfoImpl.getInstance();
		Group cGroup = cInfo.getGroupInfo(Long.valueOf(elementList.get(0)));
		if(cInfo.isExistGroupName(cGroup.getGroup_name(), cGroup.getCreator_id(), uc.getUser().getRoot_group_id())){
			return true;
		}
		return false;
	}

	/**
	 * Resolves device id to its group id, then to the name of that group's root, and passes when
	 * that name equals the caller's organization name. The group id string must parse as an int.
	 */
	public boolean checkPremiumDevGroupByPremiumDevId(SaasLogicCheckMap saasLogicCheckMap) throws NumberFormatException, SQLException{

		ArrayList<String> elementList = getElement(saasLogicCheckMap);

		DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
		DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();

		String devGroupId = deviceInfo.getDeviceGroupIdByDeviceId(elementList.get(0));
		String devOrganName = deviceGroupInfo.getDeviceGroupRoot(Integer.parseInt(devGroupId));
		if(devOrganName.equals(uc.getUser().getOrganization()))
			return true;
		return false;
	}

	/**
	 * A null value, as when the XML lacks the element, passes without lookup. The string 0 fails
	 * before any lookup; the comparison is on text, so a value such as 00 goes on to the lookup.
	 * Any other id passes when its root group name equals the caller's organization.
	 */
	public boolean checkPremiumDevGroupByPremiumDevGroup(SaasLogicCheckMap saasLogicCheckMap) throws NumberFormatException, SQLException{

		ArrayList<String> elementList = getElement(saasLogicCheckMap);

		DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();

		String devGroupId = elementList.get(0);
		if(devGroupId == null)
			return true;
		if(devGroupId.equals(String.valueOf(0)))
			return false;
		String devOrganName = deviceGroupInfo.getDeviceGroupRoot(Integer.parseInt(devGroupId));
		if(devOrganName.equals(uc.getUser().getOrganization()))
			return true;
		return false;
	}

	/**
	 * Takes the first value as a comma-separated list of device group ids; all of them must belong
	 * to the caller's organization. Example: 3,,7 skips the empty piece and checks 3 and 7,
	 * failing on the first mismatch. An empty string yields one empty piece, which is skipped, so
	 * it passes.
	 */
	public boolean checkPremiumDevGroupByPremiumDevGroups(SaasLogicCheckMap saasLogicCheckMap) throws NumberFormatException, SQLException{

		ArrayList<String> elementList = getElement(saasLogicCheckMap);

		DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();

		String devGroupIds = elementList.get(0);
		String[] arrDevGroupIds = devGroupIds.split(",");

		for(String devGroupId : arrDevGroupIds){
			if (!"".equals(devGroupId) && devGroupId!=null) {
				if(devGroupId.equals(String.valueOf(0)))
					return false;
				String devOrganName = deviceGroupInfo.getDeviceGroupRoot(Integer.parseInt(devGroupId));
				if(!devOrganName.equals(uc.getUser().getOrganization()))
					return false;
			}
		}
		return true;
	}

	/**
	 * Maps the program group to its organization group id through getProgramOrgGroupId and
	 * compares that group's name with the caller's organization name.
	 */
	public boolean checkProgramGroupById(SaasLogicCheckMap saasLogicCheckMap) throws NumberFormatException, SQLException{

		ArrayList<String> elementList = getElement(saasLogicCheckMap);

		ProgramGroupInfo groupDao = ProgramGroupInfoImpl.getInstance();

		int targetGroupId = Integer.parseInt(elementList.get(0));
		int orgId = groupDao.getProgramOrgGroupId(targetGroupId);
		String pOrgName = groupDao.getGroup(orgId).getGroup_name();

		if(pOrgName.equals(uc.getUser().getOrganization())){
			return true;
		}
		return false;
	}

	/**
	 * Finds the organization group that owns a message group and compares its name with the
	 * caller's organization.
	 */
	public boolean checkMessageGroupById(SaasLogicCheckMap saasLogicCheckMap) throws NumberFormatException, SQLException{

		ArrayList<String> elementList = getElement(saasLogicCheckMap);

		MessageGroupInfo groupDao = MessageGroupInfoImpl.getInstance();

		int targetGroupId = Integer.parseInt(elementList.get(0));
		int pId = groupDao.getParentGroupId(targetGroupId);
		// If the parent is described as root node, the target group is taken as the organization
		// itself. Example: target 12 with parent 3 described root node compares the name of group
		// 12.
		if(groupDao.getGroup(pId).getDescription().equals("root node"))
			pId = targetGroupId;
		else
			while(!groupDao.getGroup(pId).getDescription().equals("Organization")){
				pId = groupDao.getParentGroupId(pId);
			}

		String pOrgName = groupDao.getGroup(pId).getGroup_name();
		if(pOrgName.equals(uc.getUser().getOrganization())){
			return true;
		}
		return false;
	}

	/**
	 * Finds the program's group and checks that the group's organization is the caller's.
	 */
	public boolean checkProgramById(SaasLogicCheckMap saasLogicCheckMap) throws NumberFormatException, SQLException{

		ArrayList<String> elementList = getElement(saasLogicCheckMap);

		ScheduleInfo programInfo = ScheduleInfoImpl.getInstance();
		ProgramGroupInfo groupDao = ProgramGroupInfoImpl.getInstance();

		Long targetGroupId = 0L;
		// Takes group_id from the first row only, cast to Long; with no rows the id stays 0 and
		// group 0 is looked up.
		List list = programInfo.getProgramGroupIdAndName(elementList.get(0));
		if(list != null && list.size() != 0){
			Map p = (Map)list.get(0);
			targetGroupId = (Long)p.get("group_id");
		}

		// When the program's own group is an organization, its name is compared directly, without
		// resolving through getProgramOrgGroupId.
		if(groupDao.getGroup(targetGroupId.intValue()).getDescription().equals("Organization")){
			return groupDao.getGroup(targetGroupId.intValue()).getGroup_name().equals(uc.getUser().getOrganization());
		}

		int orgId = groupDao.getProgramOrgGroupId(targetGroupId.intValue());
		String pOrgName = groupDao.getGroup(orgId).getGroup_name();

		if(pOrgName.equals(uc.getUser().getOrganization())){
			return true;
		}
		return false;
	}

	/**
	 * Finds the program message's group and checks it against the caller's root group or
	 * organization.
	 */
	public boolean checkMessageById(SaasLogicCheckMap saasLogicCheckMap) throws NumberFormatException, SQLException{

		ArrayList<String> elementList = getElement(saasLogicCheckMap);

		MessageInfo messageInfo = MessageInfoImpl.getInstance();

		long messageGroupId = 0;
		try {
			// A ConfigException here is logged and leaves the group id at 0, and the checks below
			// then run on 0.
			MessageEntity message = messageInfo.getMessage(elementList.get(0), 0);
			messageGroupId = message.getMessage_group_id();
		} catch (ConfigException e) {
			logger.error("",e);
		}

		// A message group id equal to the caller's root group id passes at once without walking
		// the group tree.
		if(messageGroupId == uc.getUser().getRoot_group_id())
			return true;

		MessageGroupInfo groupDao = MessageGroupInfoImpl.getInstance();
		// Starts from the parent of the message group and climbs until a group described
		// Organization is found, then compares that group's name with the caller's organization;
		// the loop ends only when such an ancestor exists.
		int pId = groupDao.getParentGroupId((int) messageGroupId);
		while(!groupDao.getGroup(pId).getDescription().equals("Organization")){
			pId = groupDao.getParentGroupId(pId);
		}

		String pOrgName = groupDao.getGroup(pId).getGroup_name();
		if(pOrgName.equals(uc.getUser().getOrganization())){
			return true;
		}
		return false;
	}
}
