/*
 * Serves Open API HTTP calls and hands back each outcome as XML through the "rest/resultXML" view.
 * handleRequestInternal reads the request parameters into a Hashtable and routes on them. Two
 * upload services and one JSON-body service get extra preparation first. Any other "service" value
 * goes to doRest, a request with only an "xml" parameter goes to doPost, and a request with
 * neither gets error E001. doRest and doPost both look up a Spring bean named "openApi" plus the
 * service name, check the allow list, user info and argument count, append a default device type
 * where the service needs one, run a SaasController scope check, and call the bean method through
 * invokeOpenApiServiceMethod. doUploadContent stores an uploaded media file, records it as content
 * with a thumbnail entry, and writes resized PNG thumbnails, with each failure reported as an
 * OpenApiExceptionCode code and message pair.
 */
package com.samsung.magicinfo.openapi.web;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.FileUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.FileManager;
import com.samsung.magicinfo.framework.common.FileManagerImpl;
import com.samsung.magicinfo.framework.content.constants.ContentConstants;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.manager.ContentCodeInfo;
import com.samsung.magicinfo.framework.content.manager.ContentCodeInfoImpl;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfo;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.openapi.custom.service.OpenApiServiceMethodsToErrorCodesMapper;
import com.samsung.magicinfo.openapi.custom.service.OpenApiServiceMethodsToNullAuthorization;
import com.samsung.magicinfo.openapi.file.DSCFileItem;
import com.samsung.magicinfo.openapi.file.DSCFileItemFactory;
import com.samsung.magicinfo.openapi.impl.ClassUtil;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiParameter;
import com.samsung.magicinfo.openapi.impl.OpenApiParameterValidator;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceManager;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceMethod;
import com.samsung.magicinfo.openapi.impl.XmlFormatException;
import com.samsung.magicinfo.openapi.impl.XmlTransferableUtil;
import com.samsung.magicinfo.openapi.interfaces.OpenApiException;
import com.samsung.magicinfo.openapi.interfaces.OpenServiceGrabber;
import com.samsung.magicinfo.openapi.interfaces.XmlTransferableGrabber;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * Open API 호출 요청에 대한 처리를 담당하는 컨트롤러<br/>
 * - 사용자가 요청한 메소드의 응답결과를 XML 형식으로 반환
 */
public class OpenApiController extends AbstractController {
	/**
	 * getService prepends this to the service name, so service "CommonContentService" resolves the
	 * bean "openApiCommonContentService".
	 */
	public static final String OPEN_API_SERVICE_BEAN_PREFIX = "openApi";

	/**
	 * 지원되는 확장자인지 확인합니다.
	 * @param fileExt 파일 확장자
	 * @return 컨텐츠 제작 가능 확장자 여부
	 */
	private boolean supportContentType(String fileExt) {
		// The extension is lowercased before the lookup, so "MP4" and "mp4" give the same answer;
		// a null extension would throw here.
		return ContentUtils.fexts.contains(fileExt.toLowerCase());
	}

	/** Logger */
	static Logger logger = LoggingManagerV2.getLogger(OpenApiController.class);

	static OpenApiServiceManager serviceManager;
	static OpenServiceGrabber openServiceGrabber;
	static XmlTransferableGrabber xmlTransferableGrabber;

	/**
	 * Used only by getService to resolve service beans by name.
	 */
	@Autowired
	private SpringBeansProvider springBeansProvider;

	@Override
	public ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The encoding must be set before getParameters reads any parameter, or non-ASCII values
		// are decoded with the container default.
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html; charset=UTF-8");

		ModelAndView mav = new ModelAndView();
		// The view renders the "xmldoc" model attribute that every path below adds.
		mav.setViewName("rest/resultXML");

		// 요청 파라미터 추출
		Hashtable parameterMap = null;
		// When a name has several values, only the first one ends up in the map (see
		// getParameters).
		parameterMap = getParameters(request);
		// "service" is checked before "xml", so a request that carries both takes the REST path.
		String service = (String) parameterMap.get("service");
		String strXmldoc = (String) parameterMap.get("xml");
		OpenApiResponse oaResp = null;

		boolean authOk = true;
		try {
			if (authOk) {
				if (service != null) {
					if (service.equals("CommonContentService.uploadContent")) {

						// The cast needs a multipart request; any other request throws
						// ClassCastException, which the catch below reports as E201.
						MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;

						// 업로드되는 파일의 파라미터 이름은 "file"로 고정되어있습니다.
						MultipartFile content = multipartRequest.getFile("file");
						// If no part is named "file", content is null and doUploadContent answers
						// E004 without touching storage.
						oaResp = doUploadContent(content, parameterMap);

					} else if (service.equals("PremiumDeviceService.uploadCustomizeFile")) {
						MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
						MultipartFile multipart = multipartRequest.getFile("file");

						// limit file type
						String fileName = multipart.getOriginalFilename();
						// The extension comes from the client-supplied file name and is checked
						// against the supported content types before anything is written.
						String fileExtension = FilenameUtils.getExtension(fileName);

						if (!supportContentType(fileExtension)) {
							// Thrown inside the try, so it ends in the catch below as E201 with
							// this exception's message appended.
							throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CONTENT_UPLOAD_NOT_SUPPORT_FILE);
						}

						// Set default value
						String customFileLocation = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separator + "custom_files";
						// The combined folder and file name goes through
						// directoryTraversalChecker, and whatever path it returns is the one
						// written.
						File file = new File(SecurityUtils.directoryTraversalChecker(customFileLocation + File.separator + fileName, null));

						// Create folder
						if(!file.getParentFile().isDirectory()) {
							// mkdir creates only the last directory level and its result is
							// ignored, so CONTENTS_HOME itself must already exist.
							file.getParentFile().mkdir();
						}
						// transferTo replaces any existing file of the same name in custom_files.
						multipart.transferTo(file);
						// The stored File goes into the map under "file", so getParameterList
						// hands it to the service method as the "file" argument; validation in
						// doRest skips File-typed parameters.
						parameterMap.put("file", file);
						oaResp = doRest(parameterMap);
					} else if (service.equals("CommonContentService.addDlkInfo")){
					    // The whole body is read as one string with IOUtils' default-charset
					    // conversion; an empty body leaves only the query parameters.
					    String body = IOUtils.toString(request.getInputStream());
						if(!body.isEmpty()){
							Map<String,String> reqMap = CommonUtils.convertJsonToMap(body);
							for(Map.Entry<String, String> entry : reqMap.entrySet()) {
							    // JSON entries overwrite same-named query parameters, but userId
							    // and token always keep their query-string values.
							    if(!"userId".equals(entry.getKey()) && !"token".equals(entry.getKey())) {
							        parameterMap.put(entry.getKey(), entry.getValue());
                                }
							}
						}
						oaResp = doRest(parameterMap);
					} else {
						oaResp = doRest(parameterMap);
					}


				// OpenAPI 호출 형식에 문제가 있을 경우 에러 처리
				} else if (strXmldoc != null) {
					// Reached only when "service" is absent; doPost reads the service, method and
					// arguments from the XML document.
					oaResp = doPost(parameterMap);
				} else {
					if (oaResp == null) {
						oaResp = new OpenApiResponse();
					}
					// Neither "service" nor "xml" was given, so the call cannot be routed and E001
					// is returned.
					oaResp.setErrorCode(OpenApiExceptionCode.E001[0]);
					oaResp.setMessage(OpenApiExceptionCode.E001[1]);
				}
			}

			// XML 결과 생성
			String xml = oaResp.serializeXST();
			logger.debug(xml);
			mav.addObject("xmldoc", xml.toString());
		} catch (Exception e) {
			if (oaResp == null) {
				oaResp = new OpenApiResponse();
			}
			oaResp.setErrorCode(OpenApiExceptionCode.E201[0]);
			oaResp.setMessage(OpenApiExceptionCode.E201[1] + e.getMessage());
			mav.addObject("xmldoc", oaResp.serializeXST());
		}

		return mav;
	}

	/**
	 * 요청 파라미터를 Hashtable 형태로 추출한다.
	 * @param request
	 * @return
	 */
	private Hashtable getParameters(HttpServletRequest request) {
		// The raw Hashtable later also holds a File under "file" and default "deviceType" strings,
		// so it is not only request strings.
		Hashtable map = new Hashtable();

		Enumeration names = request.getParameterNames();

		while (names.hasMoreElements()) {
			String name = (String) names.nextElement();
			// getParameter returns only the first value of a repeated parameter, so later values
			// are dropped.
			map.put(name, request.getParameter(name));
		}

		return map;
	}

	/**
	 * <br/>REST 방식의 호출요청에 대해 응답 XML 생성
	 * @param requestParameterMap service - OpenAPI 명, method - OpenAPI 메소드
	 * @return XML 형식의 결과
	 */
	private OpenApiResponse doRest(Hashtable requestParameterMap) {
		// Builds the call from flat request parameters, checks it step by step, and returns at the
		// first failed check with that check's code; only a fully checked call reaches the bean.
		Object serviceBean = null;
		OpenApiResponse oaResp = new OpenApiResponse();
		try {

			// The id has the "Service.method" form, the same form doPost builds from the parsed
			// XML, and the allow-list and requirement lookups below expect it.
			String serviceId = ((String) requestParameterMap.get("service")).trim();

			// 요청 정보 생성
			OpenApiRequest oaReq = new OpenApiRequest();

			// parepareService resolves the service and method metadata; the OpenApiServiceMethod
			// it yields supplies the declared parameter names and types used below.
			oaReq.parepareService(serviceId);
			// User info comes from the loginId, email, epId and socialNumber parameters and is
			// what the E005 check below tests.
			oaReq.prepareUserInfo((String) requestParameterMap.get("loginId"), (String) requestParameterMap.get("email"), (String) requestParameterMap
					.get("epId"),(String)requestParameterMap.get("socialNumber"));

			OpenApiServiceMethod oMethod = oaReq.getServiceMethod();
			OpenApiParameter oaParams[] = oMethod.getParameters();
			// Values are collected in declared order and absent ones are skipped, so a missing
			// argument shortens the list and the arity check below reports E004.
			oaReq.setParameter(getParameterList(requestParameterMap, oaParams));

			// 서비스 사용제한 여부 검사
			if (!OpenApiServiceManager.getInstance().isAllowed(serviceId)) {
				oaResp.setErrorCode(OpenApiExceptionCode.E002[0]);
				oaResp.setMessage(OpenApiExceptionCode.E002[1]);
				return oaResp;
			}

			// The token may be null; it is used both to set a token on the bean and to find the
			// caller's UserContainer for the scope check.
			String token = (String) requestParameterMap.get("token");

			TokenRegistry tr = TokenRegistry.getTokenRegistry();

			// Service Bean 조회
			serviceBean = getService(oaReq.getServiceId());

			// 사용자 정보 요구 여부 검사
			if (OpenApiServiceManager.getInstance().isRequireUserInfo(serviceId) == true && oaReq.getUserInfo() == null) {
				// The service needs user info but none of the identifying parameters produced it.
				oaResp.setErrorCode(OpenApiExceptionCode.E005[0]);
				oaResp.setMessage(OpenApiExceptionCode.E005[1]);
				return oaResp;
			}

			// deviceType 관련 parameter 추가
			if(OpenApiServiceManager.getInstance().isRequireDeviceType(serviceId) == true) {
				// The cast holds because getParameterList builds an ArrayList; the same list
				// object is changed in place and set back.
				ArrayList<Object> parameter = (ArrayList<Object>) oaReq.getParameter();
				boolean hasDeviceType = false;
				for(Object p : parameter) {
					if(this.checkDeviceType(p)) {
						hasDeviceType = true;
						break;
					}
				}

				if(!hasDeviceType) {
					// This one service gets "N/A" instead of "iPLAYER"; for example, arguments
					// ["prog"] with no player name become ["prog", "N/A"], and the map also gets
					// deviceType so validation finds a value.
					if(serviceId.equals("PremiumScheduleService.addProgramWithBasicInformation")) {
						parameter.add("N/A");
						oaReq.setParameter(parameter);
						requestParameterMap.put("deviceType", "N/A");
					} else {
						parameter.add("iPLAYER");
						oaReq.setParameter(parameter);
						requestParameterMap.put("deviceType", "iPLAYER");
					}
				}
			}

			// Without a bean the response goes back with no error code and no result set.
			if (serviceBean == null) {
				return oaResp;
			}

			// The method is found by name on the bean; when none is found the arity and validation
			// checks are skipped and invocation reports its own failure.
			Method method = ClassUtil.getMethod(serviceBean, oaReq.getServiceMethodId());

			// token을 설정한다
			if (token != null) {
				// Beans without a token setter are still called; the missing setter is only
				// logged.
				try {
					ClassUtil.invokeSetToken(serviceBean, token);
				} catch (NoSuchMethodException ne) {
					logger.error("", ne);
				}
			}

			Object[] params = null;

			if (method != null) {
				Class[] pt = method.getParameterTypes();

				// The Java method's arity must equal the number of collected values; a
				// three-argument method with two supplied values gives E004.
				if (pt.length != oaReq.getParameterSize()) {
					oaResp.setErrorCode(OpenApiExceptionCode.E004[0]);
					oaResp.setMessage(OpenApiExceptionCode.E004[1]);

					return oaResp;
				}

				// 서비스 메소드로 넘어가는 파라메터 validator
				if (pt.length > 0) {
					// mappingParameters converts the collected values to the Java parameter types
					// before each declared parameter is validated.
					try {
						// Parameter 값 mapping
						params = getParameters(oaReq, pt, oaParams);

						// 파라메터 타입별 validator 체크
						for (int i = 0; i < oaParams.length; i++) {
							// Only the last part of the declared type name is used, so
							// "java.lang.Integer" is validated as "Integer".
							String[] classString = oaParams[i].getType().split("\\.");

							if (classString.length > 0) {
								String strType = classString[classString.length - 1];

								String strParamName = oaParams[i].getParamName();

								OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();

								// File Check 안함
								if (!strType.equals("File")) {
									// Validation reads the raw string from the request map by
									// parameter name, not the converted value.
									String xmlValue = (String) requestParameterMap.get(strParamName);

									// 값이 없는경우
									if (xmlValue == null) {
										// A declared non-File parameter with no request value
										// fails as V002.
										oaResp.setErrorCode(OpenApiExceptionCode.V002[0]);
										oaResp.setMessage(OpenApiExceptionCode.V002[1]);

										return oaResp;
									} else {
										// isValidator returns null for a valid value, otherwise a
										// message that is added to V002 in parentheses.
										String errorMessage = openApiParameterValidator.isValidator(xmlValue, strType);

										if (errorMessage != null) {
											oaResp.setErrorCode(OpenApiExceptionCode.V002[0]);
											oaResp.setMessage(OpenApiExceptionCode.V002[1] + " (" + errorMessage + ")");

											return oaResp;
										}
									}
								}
							}
						}

					} catch (Exception e) {
						// Rethrown so the outer catch maps it to the exception's own code or E999.
						logger.error("", e);
						throw e;
					}
				}
			}

			logger.info("========================================");
			logger.info(oaReq.getServiceId() + "." + oaReq.getServiceMethodId());

			// Logs each argument next to its declared parameter name, matched by position.
			for (int i = 0; i < oaReq.getParameterSize(); i++) {
				logger.info(" [" + oMethod.getParameters()[i].getParamName() + "] " + oaReq.getParameter().get(i));
			}

			// Methods marked isNoAuthCheck skip the scope check; all others need a UserContainer
			// registered for the token.
			if (oMethod.isNoAuthCheck() == false) {
				// If no UserContainer is found for the token, the uc.getScope() call below throws
				// and the outer catch reports E999.
				UserContainer uc = (UserContainer) tr.getUserObject(token);

				// SaaS 방식 권한 체크
				SaasController saasController = new SaasController(uc, oaReq.serviceId,
						oaReq.serviceMethodId, uc.getScope(),oaReq, oaParams);
				// The outcome affects the response only through an exception, which the outer
				// catch maps to a code.
				saasController.isValid(); // validation

			}

			try {
				// params stays null when the method takes no arguments or was not found;
				// MethodUtils treats null as no arguments.
				Object result = invokeOpenApiServiceMethod(serviceBean, oaReq.getServiceMethodId(), params);

				oaResp.setResult(result);
			} catch (IllegalAccessException e) {
				// Each reflection failure gets its own code, and the exception text is used as the
				// message when it has one, otherwise the code's default text.
				oaResp.setErrorCode(OpenApiExceptionCode.E991[0]);
				if(e.getMessage() == null) {
					oaResp.setMessage(OpenApiExceptionCode.E991[1]);
				} else {
					oaResp.setMessage(e.getMessage());
				}
			} catch (NoSuchMethodException e) {
				oaResp.setErrorCode(OpenApiExceptionCode.E992[0]);
				if(e.getMessage() == null) {
					oaResp.setMessage(OpenApiExceptionCode.E992[1]);
				} else {
					oaResp.setMessage(e.getMessage());
				}
			} catch (InvocationTargetException e) {
				oaResp.setErrorCode(OpenApiExceptionCode.E993[0]);
				// An OpenApiException thrown by the service method keeps its own code and message,
				// replacing the E993 set above.
				if (e.getTargetException() instanceof OpenApiException) {
					OpenApiException oae = (OpenApiException) e.getTargetException();
					oaResp.setMessage(oae.getMessage());
					oaResp.setErrorCode(oae.getCode());
				} else if (e.getTargetException() != null) {
					// Target exception 이 있다면 그것의 message 를 사용한다
					// 그렇지 않은 경우 invocation exception 의 message 를 사용한다
					oaResp.setMessage(e.getTargetException().getMessage());
				} else if (e.getMessage() == null) {
					oaResp.setMessage(OpenApiExceptionCode.E993[1]);
				} else {
					oaResp.setMessage(e.getMessage());
				}
			}

			return oaResp;
		} catch (Exception ex) {
			// OpenApiException, including the one raised by invokeOpenApiServiceMethod for denied
			// access, carries its own code; anything else is E999.
			if (ex instanceof OpenApiException) {
				oaResp.setErrorCode(((OpenApiException) ex).getCode());
				oaResp.setMessage(ex.getMessage());
			} else {
				oaResp.setErrorCode(OpenApiExceptionCode.E999[0]);
				if(ex.getMessage() == null) {
					oaResp.setMessage(OpenApiExceptionCode.E999[1]);
				} else {
					oaResp.setMessage(ex.getMessage());
				}

			}
		}

		return oaResp;
	}

	/**
	 * Matches a value exactly and case-sensitively against fixed player names plus "ALL";
	 * "splayer" does not match, and a match in any argument position counts as a device type.
	 */
	private boolean checkDeviceType(Object p) {
		return p.equals("iPLAYER") || p.equals("SPLAYER") || p.equals("S2PLAYER") || p.equals("S3PLAYER")
				|| p.equals("S4PLAYER") || p.equals("S5PLAYER") || p.equals("S6PLAYER") || p.equals("S7PLAYER")
				|| p.equals("S9PLAYER") || p.equals("S10PLAYER") || p.equals("ALL") || p.equals("LPLAYER")
				|| p.equals("APLAYER") || p.equals("WPLAYER") || p.equals("3rdPartyPLAYER");
	}

	/**
	 * 통신방식에 상관없이 요청 파라미터를 객체배열 형태로 리턴한다.
	 * @param oaReq OpenAPI 요청정보
	 * @param pt OpenAPI 파라미터 타입
	 * @return 객체 배열
	 * @throws Exception
	 */
	private Object[] getParameters(OpenApiRequest oaReq, Class pt[], OpenApiParameter[] oaParams) throws Exception {
		// The list holds the values collected by getParameterList or the device type appended in
		// doRest, in positional order.
		List parameters = oaReq.getParameter();		// 서비스 호출에 사용되는 파라미터 정보

		// Each value is paired by index with its Java type and declared parameter for conversion.
		return XmlTransferableUtil.mappingParameters(parameters, pt, oaParams);
	}

	private List getParameterList(Hashtable request, OpenApiParameter[] params) {
		// For declared parameters (a, b, c) and a request holding only a and c, the result is [a,
		// c], two values, so positions after a gap shift left.
		List list = new ArrayList();
		Object para = null;

		for (int j = 0; j < params.length; j++) {

			// Declared parameters without a name contribute nothing.
			if (params[j].getParamName() != null) {
				para = request.get(params[j].getParamName());
				if (para != null) {
					list.add(para);
				}
			}
		}

		return list;
	}

	/**
	 * <br/>POST 방식의 호출요청에 대해 응답 XML 생성
	 * @param requestParameterMap xml - 요청 XML 문자열
	 * @return XML 형식의 결과
	 */
	private OpenApiResponse doPost(Hashtable requestParameterMap) {
		Object serviceBean = null;
		// The raw XML request document; its service, method and arguments replace the flat
		// parameters doRest uses.
		String strXmldoc = (String) requestParameterMap.get("xml");

		// The token is taken from the query parameters, not from the XML document.
		TokenRegistry tr = TokenRegistry.getTokenRegistry();
		OpenApiResponse oaResp = new OpenApiResponse();

		try {
			// XML 파싱 - 요청 정보 생성
			OpenApiRequest oaReq = parseRequestXML(strXmldoc);

			// 서비스 사용제한 여부 검사
			String serviceId = oaReq.getServiceId() + "." + oaReq.getServiceMethodId();
			// The parsed service and method ids are joined as "Service.method" so the same
			// allow-list and requirement keys as doRest apply.
			if (!OpenApiServiceManager.getInstance().isAllowed(serviceId)) {
				oaResp.setErrorCode(OpenApiExceptionCode.E002[0]);
				oaResp.setMessage(OpenApiExceptionCode.E002[1]);

				return oaResp;
			}

			// [token] 으로부터 [uc] 를 가져온다.
			String token = (String) requestParameterMap.get("token");

			// Looked up before any check; it is used only when the scope check below runs.
			UserContainer uc = (UserContainer) tr.getUserObject(token);

			// Service Bean 조회
			serviceBean = getService(oaReq.getServiceId());

			// 사용자 정보 요구 여부 검사
			if (OpenApiServiceManager.getInstance().isRequireUserInfo(serviceId) == true && oaReq.getUserInfo() == null) {
				oaResp.setErrorCode(OpenApiExceptionCode.E005[0]);
				oaResp.setMessage(OpenApiExceptionCode.E005[1]);
				return oaResp;
			}

			// deviceType 관련 parameter 추가
			if(OpenApiServiceManager.getInstance().isRequireDeviceType(serviceId) == true) {
				ArrayList<Object> parameter = (ArrayList<Object>) oaReq.getParameter();
				boolean hasDeviceType = false;
				for(Object p : parameter) {
					if(this.checkDeviceType(p)) {
						hasDeviceType = true;
						break;
					}
				}

				if(!hasDeviceType) {
					if(serviceId.equals("PremiumScheduleService.addProgramWithBasicInformation")) {
						parameter.add("N/A");
						oaReq.setParameter(parameter);
						requestParameterMap.put("deviceType", "N/A");
					} else {
						parameter.add("iPLAYER");
						oaReq.setParameter(parameter);
						requestParameterMap.put("deviceType", "iPLAYER");
					}
				}
			}

			if (serviceBean == null) {
				return oaResp;
			}

			// Same by-name lookup as doRest; here a missing method ends the call right away.
			Method method = ClassUtil.getMethod(serviceBean, oaReq.getServiceMethodId());

			// token을 설정한다
			if (token != null) {
				try {
					ClassUtil.invokeSetToken(serviceBean, token);
				} catch (NoSuchMethodException ne) {
					logger.error("", ne);
				}
			}

			Object[] params = null;

			// No method means an empty response, with no error code and no result.
			if (method == null) {
				return oaResp;
			}

			Class pt[] = method.getParameterTypes();

			// The parsed argument count must equal the Java method's arity, otherwise E004.
			if (pt.length != oaReq.getParameterSize()) {
				oaResp.setErrorCode(OpenApiExceptionCode.E004[0]);
				oaResp.setMessage(OpenApiExceptionCode.E004[1]);

				return oaResp;
			}

			if (oaReq.getParameterSize() > 0) {
				// Parsed arguments go to the method as they are, without the type mapping and
				// validator pass doRest performs.
				params = oaReq.getParameter().toArray();
			}

			// A separate request object is built only to read this method's metadata: its auth
			// flag and declared parameters.
			OpenApiRequest methodInfoReq = new OpenApiRequest();
			methodInfoReq.parepareService(serviceId);
			OpenApiServiceMethod oMethod = methodInfoReq.getServiceMethod();

			// Missing metadata does not skip the scope check; it runs with an empty parameter
			// list.
			if (oMethod == null || oMethod.isNoAuthCheck() == false) {
				OpenApiParameter[] oaParams = (oMethod != null) ? oMethod.getParameters() : new OpenApiParameter[0];

				// SaaS 방식 권한 체크
				SaasController saasController = new SaasController(uc, oaReq.serviceId,
						oaReq.serviceMethodId, uc.getScope(), oaReq, oaParams);
				saasController.isValid(); // validation
			}

			try {
				Object result = invokeOpenApiServiceMethod(serviceBean, oaReq.getServiceMethodId(), params);
				oaResp.setResult(result);

			} catch (IllegalAccessException e) {
				// doPost logs each reflection failure before mapping it, unlike doRest.
				logger.error("", e);
				oaResp.setErrorCode(OpenApiExceptionCode.E991[0]);
				if(e.getMessage() == null) {
					oaResp.setMessage(OpenApiExceptionCode.E991[1]);
				} else {
					oaResp.setMessage(e.getMessage());
				}
			} catch (NoSuchMethodException e) {
				logger.error("", e);
				oaResp.setErrorCode(OpenApiExceptionCode.E992[0]);
				if(e.getMessage() == null) {
					oaResp.setMessage(OpenApiExceptionCode.E992[1]);
				} else {
					oaResp.setMessage(e.getMessage());
				}
			} catch (InvocationTargetException e) {
				logger.error("", e);
				oaResp.setErrorCode(OpenApiExceptionCode.E993[0]);
				if (e.getTargetException() instanceof OpenApiException) {
					OpenApiException oae = (OpenApiException) e.getTargetException();
					oaResp.setMessage(oae.getMessage());
					oaResp.setErrorCode(oae.getCode());
				} else if (e.getTargetException() != null) {
					// Target exception 이 있다면 그것의 message 를 사용한다
					// 그렇지 않은 경우 invocation exception 의 message 를 사용한다
					oaResp.setMessage(e.getTargetException().getMessage());
				} else if (e.getMessage() == null) {
					oaResp.setMessage(OpenApiExceptionCode.E993[1]);
				} else {
					oaResp.setMessage(e.getMessage());
				}
			}

			return oaResp;
		} catch (Exception ex) {
			if (ex instanceof OpenApiException) {
				oaResp.setErrorCode(((OpenApiException) ex).getCode());
				oaResp.setMessage(ex.getMessage());
			} else {
				oaResp.setErrorCode(OpenApiExceptionCode.E999[0]);
				if(ex.getMessage() == null) {
					oaResp.setMessage(OpenApiExceptionCode.E999[1]);
				} else {
					oaResp.setMessage(ex.getMessage());
				}

			}
		}

		return oaResp;
	}

	/**
	 * Open API 호출을 통해 컨텐츠를 업로드한다.
	 * @param contentFile 업로드할 컨텐츠파일
	 * @param requestParameterMap - groupId 컨텐츠 업로드 그룹
	 * @param requestParameterMap - categoryIds 컨텐츠 업로드 카테고리
	 * @return 실행 결과
	 */
	private OpenApiResponse doUploadContent(MultipartFile contentFile, Hashtable requestParameterMap) {

		OpenApiResponse oaResp = new OpenApiResponse();

		// Without a file or a parameter map there is nothing to store, so the call fails as E004.
		if (contentFile == null || requestParameterMap == null) {
			oaResp.setErrorCode(OpenApiExceptionCode.E004[0]);
			oaResp.setMessage("Enter content file");
			return oaResp;
		}

		ContentInfo cmsDao = ContentInfoImpl.getInstance();
		ContentCodeInfo codeDao = ContentCodeInfoImpl.getInstance();
		UserInfo uInfo = UserInfoImpl.getInstance();
		FileManager fileManager = FileManagerImpl.getInstance();

		boolean bExistFile = false;
		boolean bMustAddContent = false; // 기존의 컨텐츠와 다르면 true
		boolean contentsApprovalEnable = false;

		// token 으로 로그인 사용자 정보 조회
		String token = (String) requestParameterMap.get("token");

		TokenRegistry tr = TokenRegistry.getTokenRegistry();

		// This runs outside any try; an unknown token makes uc null and the next line throws,
		// which handleRequestInternal reports as E201.
		UserContainer uc = (UserContainer) tr.getUserObject(token);
		String userId = uc.getUser().getUser_id();

		// Placeholder only; replaced by the file name without its extension once the file is
		// stored.
		String contentName = "test";
		String categoryId = "";

		// groupId is required; categoryIds is optional and null skips category assignment.
		if (requestParameterMap.get("groupId") == null) {
			oaResp.setErrorCode(OpenApiExceptionCode.E004[0]);
			oaResp.setMessage("Enter content Group Id");
			return oaResp;
		} else if (requestParameterMap.get("categoryIds") == null) {
			categoryId = null;
		} else {
			categoryId = (String) requestParameterMap.get("categoryIds");
		}

		// A non-numeric groupId throws NumberFormatException outside this method's try blocks,
		// ending as E201 in handleRequestInternal.
		long groupId = Long.valueOf((String) requestParameterMap.get("groupId")).longValue();

		// Root 사용자 ID 조회
		long orgCreatorId = 0;

		try {
			// The root id is stored on the content as its org creator id, as a string.
			orgCreatorId = cmsDao.getRootId(userId);
		} catch (SQLException e1) {
			return uploadFailed(oaResp, e1);
		}

		String CONTENTS_HOME = null;
		String THUMBNAIL_HOME = null;

		try {
			// Content files go under the configured CONTENTS_HOME plus "contents_home"; thumbnails
			// go under THUMBNAIL_HOME.
			CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar
					+ "contents_home";
			THUMBNAIL_HOME = CommonConfig.get("THUMBNAIL_HOME").replace('/', File.separatorChar);

			File cmsHome = SecurityUtils.getSafeFile(CONTENTS_HOME);

			if (cmsHome.exists() == false) {
				// Only the last directory level is created, and the result is not checked.
				cmsHome.mkdir();
			}
		} catch (ConfigException e) {
			// A configuration failure is only logged here and the upload carries on.
			logger.error("", e);
		}

		try {
			// 조직의 콘텐츠 승인 설정
			Map infoMap = ServerSetupInfoImpl.getInstance().getServerInfoByOrgId(uInfo.getRootGroupIdByUserId(userId));
			// The approval flag comes from the server settings of the user's root group; with no
			// setting it stays false and the content is approved below.
			if (infoMap != null && infoMap.get("CONTENTS_APPROVAL_ENABLE") != null) {
				contentsApprovalEnable = (Boolean) infoMap.get("CONTENTS_APPROVAL_ENABLE");
			}

			// fileID names the folder holding the main file; contentId identifies the new content.
			// Both are fresh uppercase random UUIDs.
			String fileID = UUID.randomUUID().toString().toUpperCase();
			String contentId = UUID.randomUUID().toString().toUpperCase();

			String fileName = contentFile.getOriginalFilename();

			// The file lands at CONTENTS_HOME/fileID/fileName, each path passing through
			// directoryTraversalChecker.
			File folder = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separatorChar + fileID, null));
			File file = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separatorChar + fileID + File.separatorChar
					+ fileName, null));

			folder.mkdir();
			// The upload is written to disk before the media type or duplicate checks, which read
			// the stored file.
			contentFile.transferTo(file);

			// Splits at the last dot: "promo.final.mp4" gives name "promo.final" and extension
			// "mp4"; a name without a dot throws here and ends in uploadFailed as E999.
			contentName = fileName.substring(0, fileName.lastIndexOf("."));
			String fext = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
			String mediaType = null;

			long fileSize = file.length();
			// The media type is looked up by uppercase extension and decides the thumbnail
			// handling below.
			mediaType = StrUtils.nvl(codeDao.getMediaTypeByFileType(fext.toUpperCase()));

			// An extension with no known media type is rejected as E999 "NO Media Type".
			if (mediaType == null || mediaType.equals("")) {
				oaResp.setErrorCode(OpenApiExceptionCode.E999[0]);
				oaResp.setMessage("NO Media Type");
				return oaResp;
			}

			// 해시코드 발생
			String hashId = FileUtils.getHash(file);

			// ########################################################
			// 파일 등록
			// ########################################################
			ContentFile cmsContentFile = new ContentFile();

			// 스트리밍 여부
			if (fext.equalsIgnoreCase("mpeg") || fext.equalsIgnoreCase("mpg") || fext.equalsIgnoreCase("wmv") || fext.equalsIgnoreCase("avi")
					|| fext.equalsIgnoreCase("mov") || fext.equalsIgnoreCase("mp4") || fext.equalsIgnoreCase("asf")) {
				// Files with the listed video extensions, in any case, are marked as streaming.
				cmsContentFile.setIs_streaming("Y");
			} else {
				cmsContentFile.setIs_streaming("N");
			}

			// 기존파일인지 체크 이름크기와 해시코드가 같다면 같은 파일이다
			if (cmsDao.isExistFileByHash(fileName, fileSize, hashId)) {
				// Name, size and content hash together identify a file already stored.
				bExistFile = true;
			}

			if (bExistFile == true) {
				ContentFile existFile = cmsDao.getMainFileInfo(contentId);

				if (existFile == null)
					existFile = cmsDao.getMainFileInfoOfTmpVer(contentId);

				if (existFile != null) {
					if (existFile.getFile_name().equals(cmsContentFile.getFile_name()) == true
							&& existFile.getFile_size().equals(cmsContentFile.getFile_size()) == true
							&& existFile.getHash_code().equalsIgnoreCase(cmsContentFile.getHash_code()) == true) {
						bMustAddContent = false;
					} else {
						bMustAddContent = true;
					}
				}
			} else {
				bMustAddContent = true;
			}

			// ########################################################
			// 콘텐츠 등록
			// ########################################################

			// 기존파일은 등록안함
			if (bExistFile == true) {
				// For a duplicate, the fresh copy is deleted and fileID switches to the stored
				// file's id.
				file.delete();

				fileID = cmsDao.getFileIDByHash(fileName, fileSize, hashId);

				// From here on, metadata reads and thumbnail creation use the stored copy of the
				// duplicate.
				file = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separatorChar + fileID + File.separatorChar + fileName, null));
			}

			// The main file record points to CONTENTS_HOME/fileID, which is the existing folder
			// for a duplicate.
			cmsContentFile.setFile_id(fileID);
			cmsContentFile.setHash_code(hashId);
			cmsContentFile.setFile_type("MAIN");
			cmsContentFile.setFile_name(fileName);
			cmsContentFile.setFile_size(fileSize);
			cmsContentFile.setCreator_id(userId);
			cmsContentFile.setFile_path(CONTENTS_HOME + File.separator + fileID);

			Content content = new Content();

			// New content starts as version 1, shared, active, with empty metadata.
			content.setVersion_id(1L);
			content.setContent_id(contentId);
			content.setGroup_id(groupId);
			content.setShare_flag(1);
			content.setContent_meta_data("");
			content.setCreator_id(userId);
			content.setMedia_type(mediaType);
			content.setOrganization_id(uInfo.getRootGroupIdByUserId(userId));
			content.setTotal_size(fileSize);
			content.setIs_active("Y");
			content.setOrg_creator_id(String.valueOf(orgCreatorId));

			ContentFile cmsThumbFile = null;
			logger.error("[ContentFileUploadServlet] content name : " + content.getContent_name() + " content Media Type : " + content.getMedia_type());

			// ########################################################
			// 썸네일 파일 등록
			// ########################################################
			if (content.getMedia_type().equalsIgnoreCase("LFD") || content.getMedia_type().equalsIgnoreCase("LFT")
					|| content.getMedia_type().equalsIgnoreCase("VWL") || content.getMedia_type().equalsIgnoreCase("PROM")) {

				// These media types cannot be uploaded here and are rejected before anything is
				// saved to the database.
				oaResp.setErrorCode(OpenApiExceptionCode.E999[0]);
				oaResp.setMessage("Not Support Type");

				return oaResp;
			}
			// 사운드 파일
			else if (content.getMedia_type().equalsIgnoreCase("SOUND")) {
				// Sound content uses a shared placeholder thumbnail id, so no thumbnail file
				// record is added.
				content.setThumb_file_id("SOUND_THUMBNAIL");
				content.setThumb_file_name("SOUND_THUMBNAIL.PNG");

				// 사운드 파일 플레이시간 가져오기 (mp3는 파일메타가 없으면 MP3 재생시간 사용)

				if (fext.equalsIgnoreCase("MP3")) {
					try {

						// The first element of the file metadata holds the play time; for MP3 the
						// MP3 play time is used when it is missing.
						String fileMeta[] = fileManager.getFileMeta(file); // 파일메타로 재생시간을 땄을때
						if (fileMeta[0] != null) {
							String play_time = fileMeta[0];
							// A play time longer than 8 characters is split: "00:03:25.480" gives
							// play time "00:03:25" and milliseconds "480", skipping the separator
							// at index 8.
							if (play_time.length() > 8) {
								content.setPlay_time(play_time.substring(0, 8));
								content.setPlay_time_milli(play_time.substring(9, play_time.length()));
							} else {
								content.setPlay_time(play_time);
							}

						} else {
							String play_time = fileManager.getMP3PlayTime(file);

							if (play_time.length() > 8) {
								content.setPlay_time(play_time.substring(0, 8));
								content.setPlay_time_milli(play_time.substring(9, play_time.length()));
							} else {
								content.setPlay_time(play_time);
							}
						}

					} catch (Exception e) {
						// Any failure while reading an MP3's play time leaves it empty instead of
						// failing the upload.
						content.setPlay_time("");
					}
				} else {
					// For non-MP3 sound, a metadata failure is not caught here and fails the whole
					// upload through uploadFailed.
					String fileMeta[] = fileManager.getFileMeta(file); // 파일메타로 재생시간을 땄을때
					if (fileMeta[0] != null) {

						String play_time = fileMeta[0];
						if (play_time.length() > 8) {
							content.setPlay_time(play_time.substring(0, 8));
							content.setPlay_time_milli(play_time.substring(9, play_time.length()));

						} else {
							content.setPlay_time(play_time);
						}
					} else {
						content.setPlay_time("");
					}
				}
			} else if (content.getMedia_type().equalsIgnoreCase("IMAGE") || content.getMedia_type().equalsIgnoreCase("MOVIE")) {
				// Image and movie content get a real thumbnail file record, added to the file list
				// next to the main file.
				cmsThumbFile = new ContentFile();

				String thumbnailFileId = UUID.randomUUID().toString().toUpperCase();

				File thumbnailFolder = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separatorChar + thumbnailFileId, null));

				thumbnailFolder.mkdir();

				// The returned map may hold "file", "resolution" and "playTime"; each is read only
				// when present.
				Map<String, Object> thumbnailMap = fileManager.createThumbnailFile(file, thumbnailFileId, content);

				File thumbnail = null;
				if (thumbnailMap != null && thumbnailMap.get("file") != null) {
					thumbnail = (File) thumbnailMap.get("file");
				}

				// The hash is null when no thumbnail file was produced, which selects the
				// placeholder below.
				String thmubHash = (thumbnail != null) ? FileUtils.getHash(thumbnail) : null;

				// Convert된 파일을 가져오지 못한경우
				if (thmubHash == null) {
					// The thumbnail record is still added with the new id, a null hash and size 0.
					content.setThumb_file_id("NOIMAGE_THUMBNAIL");
					content.setThumb_file_name("NOIMAGE_THUMBNAIL.PNG");
				}
				// Thumbnail 처리를 정상적으로 수행한경우
				else {
					// A thumbnail matching an existing one by name, size and hash reuses that
					// stored file's id.
					if (cmsDao.isExistFileByHash(fileName + ".png", thumbnail.length(), thmubHash)) {
						thumbnailFileId = cmsDao.getFileIDByHash(fileName + ".png", thumbnail.length(), thmubHash);
					}

					content.setThumb_file_id(thumbnailFileId);
					content.setThumb_file_name(fileName + ".png");
				}

				cmsThumbFile.setFile_id(thumbnailFileId);
				cmsThumbFile.setHash_code(thmubHash);
				cmsThumbFile.setFile_type("THUMBNAIL");
				cmsThumbFile.setFile_name(fileName + ".png");
				// A missing thumbnail is recorded with size 0.
				cmsThumbFile.setFile_size((thumbnail != null) ? thumbnail.length() : 0L);
				cmsThumbFile.setCreator_id(userId);
				cmsThumbFile.setFile_path(CONTENTS_HOME + File.separator + thumbnailFileId);

				// Resolution and play time come from thumbnail creation only for image and movie
				// content.
				if (thumbnailMap != null && thumbnailMap.get("resolution") != null) {
					content.setResolution((String) thumbnailMap.get("resolution"));
				}

				if (thumbnailMap != null && thumbnailMap.get("playTime") != null) {

					String play_time = (String) thumbnailMap.get("playTime");
					// Same split as for sound: the first 8 characters are the time, the rest after
					// index 8 the milliseconds.
					if (play_time.length() > 8) {
						content.setPlay_time(play_time.substring(0, 8));
						content.setPlay_time_milli(play_time.substring(9, play_time.length()));

					} else {
						content.setPlay_time(play_time);
					}
				}

			} else if (content.getMedia_type().equalsIgnoreCase("OFFICE")) {
				content.setThumb_file_id("OFFICE_THUMBNAIL");
				content.setThumb_file_name("OFFICE_THUMBNAIL.PNG");
			} else if (content.getMedia_type().equalsIgnoreCase("FLASH")) {
				content.setThumb_file_id("FLASH_THUMBNAIL");
				content.setThumb_file_name("FLASH_THUMBNAIL.PNG");
			} else if (content.getMedia_type().equalsIgnoreCase("PDF")) {
				content.setThumb_file_id("PDF_THUMBNAIL");
				content.setThumb_file_name("PDF_THUMBNAIL.PNG");
			} else {
				content.setThumb_file_id("ETC_THUMBNAIL");
				content.setThumb_file_name("ETC_THUMBNAIL.PNG");
			}

			// Names are cut to 55 characters, so a 70-character name keeps its first 55.
			if (contentName.length() > 55) {
				contentName = contentName.substring(0, 55);
			}

			content.setContent_name(contentName);
			content.setMain_file_id(fileID);
			// The extension is stored in uppercase, so the approval check below compares "LFT"
			// case-insensitively.
			content.setMain_file_Extension(fext.toUpperCase());

			// ////////////////////////////////////////////////////
			// 콘텐츠 승인 설정에 따라 승인 상태값을 변경한다
			// ////////////////////////////////////////////////////
			if (contentsApprovalEnable) {
				// With approval enabled, LFT files are approved directly; everything else depends
				// on the uploader's approval authority.
				if (content.getMain_file_Extension().equalsIgnoreCase("LFT")) {
					content.setApproval_status("APPROVED"); // LFT의 경우 무조건 승인 처리
				} else {
					AbilityUtils abilityUtils = new AbilityUtils();

					// Users without approval authority leave the content UNAPPROVED.
					if (abilityUtils.isContentApprovalAuthority(userId) == true) {
						content.setApproval_status("APPROVED"); // 컨텐츠 승인 권한이 있는 경우 승인 상태
					} else {
						content.setApproval_status("UNAPPROVED"); // 컨텐츠 승인 권한이 없는 경우 미승인 상태
					}
				}
			} else {
				// With approval disabled, every upload is approved.
				content.setApproval_status("APPROVED"); // 컨텐츠 승인 설정이 비활성화 일 경우 통과 처리
			}

			// The main file comes first and the thumbnail, when present, second.
			List fileListToSave = new ArrayList();

			fileListToSave.add(cmsContentFile);

			if (cmsThumbFile != null) {
				fileListToSave.add(cmsThumbFile);
			}

			content.setArr_file_list(fileListToSave);

			if (categoryId != null) {
				CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
				// The categoryIds value is passed as one string and assigned before the content
				// row is added.
				categoryInfo.setCategoryFromContentId(categoryId, contentId);
			}

			// Persists the content together with its file list.
			cmsDao.addContent(content);

			// Thumbnail 이미지 생성
			try {
				// Create Folder if not exist
				File fileCmsHome = SecurityUtils.getSafeFile(THUMBNAIL_HOME);
				// Failures in this thumbnail-image block are logged and set a message, but the
				// upload continues.
				if (fileCmsHome.exists() == false) {
					boolean fSuccess = fileCmsHome.mkdir(); // 디렉토리 생성
					if (!fSuccess)
						logger.error("mkdir Fail");
				}

				// One folder per thumbnail id under THUMBNAIL_HOME holds the full, small, medium
				// and HD images.
				String filePath = THUMBNAIL_HOME + File.separator + content.getThumb_file_id();
				File fileCmsFile = SecurityUtils.getSafeFile(filePath);
				if (fileCmsFile.exists() == false) {
					boolean fSuccess = fileCmsFile.mkdir(); // 디렉토리 생성
					if (!fSuccess)
						logger.error("mkdir Fail");
				}

		        /*****************************************************************
                 * thumbnail directory 를 기준으로 원본/Small/Medium/HD 썸네일 생성 (파일 존재하면 미실행)
                 *****************************************************************/

		        String image_url = CONTENTS_HOME + "/" + content.getThumb_file_id() + "/" + content.getThumb_file_name();
                // The source image is read from CONTENTS_HOME/thumbId/thumbName; nothing is
                // written when the target already exists or the source is missing.
                String thumb_url = THUMBNAIL_HOME + "/" + content.getThumb_file_id() + "/" + content.getThumb_file_name();

                File checkFile = SecurityUtils.getSafeFile(thumb_url);

                // An existing full-size thumbnail means the images were already made, so none are
                // regenerated.
                if( !checkFile.exists() ) {
                    // small resize
                    File thumbFile = SecurityUtils.getSafeFile(image_url);

                    if( thumbFile.exists() ) {
                        BufferedImage bufferedImage = ImageIO.read(thumbFile);

                        if (bufferedImage == null) {
                            logger.error("[ContentFileUploadServlet] null thumbnail image : " + thumbFile.getPath());
                            // An unreadable image throws here; the catch below logs it and the
                            // upload continues without resized images.
                            throw new NullPointerException();
                        }

                        int orgWidth = bufferedImage.getWidth();
                        int orgHeight = bufferedImage.getHeight();
                        int smallWidth = 50;
                        int smallHeight = 38;
                        int mediumWidth = 165;
                        int mediumHeight = 109;

                        // Fits each size inside its box with aspect kept, using integer ratios and
                        // rounding an odd side up; 1920x1080 gives medium 165x92 (1920/165=11
                        // beats 1080/109=9, 1080*165/1920=92) and small 50x28.
                        if ((long) (orgWidth / mediumWidth) > (orgHeight / mediumHeight)) {
                            mediumHeight = (orgHeight * mediumWidth / orgWidth);
                            if (mediumHeight % 2 != 0)
                                mediumHeight++;
                        } else {
                            mediumWidth = (orgWidth * mediumHeight / orgHeight);
                            if (mediumWidth % 2 != 0)
                                mediumWidth++;
                        }

                        // ~.png_SMALL.PNG
                        if ((long) (orgWidth / smallWidth) > (orgHeight / smallHeight)) {
                            smallHeight = (orgHeight * smallWidth / orgWidth);
                            if (smallHeight % 2 != 0)
                                smallHeight++;
                        } else {
                            smallWidth = (orgWidth * smallHeight / orgHeight);
                            if (smallWidth % 2 != 0)
                                smallWidth++;
                        }

                        // Extreme shapes can round a side to 0; a 10000x10 image gives medium
                        // height 10*165/10000=0, raised to 1.
                        if (mediumWidth < 1) mediumWidth = 1;
                        if (mediumHeight < 1) mediumHeight = 1;
                        if (smallWidth < 1) smallWidth = 1;
                        if (smallHeight < 1) smallHeight = 1;

                        // The small and medium names append suffixes to the full name, e.g.
                        // "clip.mp4.png_SMALL.PNG".
                        File thumb_File = SecurityUtils.getSafeFile(thumb_url);
                        File thumb_smallFile = SecurityUtils.getSafeFile(thumb_url + "_SMALL.PNG");
                        File thumb_mediumFile = SecurityUtils.getSafeFile(thumb_url + "_MEDIUM.PNG");

                        // createResizedCopy is called with the original size for the full image,
                        // then with the small and medium sizes, each written as PNG.
                        ImageIO.write(fileManager.createResizedCopy(bufferedImage, orgWidth, orgHeight), "PNG", thumb_File);
                        ImageIO.write(fileManager.createResizedCopy(bufferedImage, smallWidth, smallHeight), "PNG", thumb_smallFile);
                        ImageIO.write(fileManager.createResizedCopy(bufferedImage, mediumWidth, mediumHeight), "PNG", thumb_mediumFile);

                        // The HD image is made from the main file, not the thumbnail; an "error"
                        // status is only logged.
                        Map<String, Object> hdThumbnailMap = fileManager.createThumbnailFile(file, THUMBNAIL_HOME, content.getThumb_file_id(), content, ContentConstants.HD_THUMB_WIDTH, ContentConstants.HD_THUMB_HEIGHT, "_HD.PNG");
                        if (hdThumbnailMap != null && hdThumbnailMap.get("status") != null && hdThumbnailMap.get("status").equals("error")) {
                            logger.error("HD Thumbnail create error.");
                        }
                    }
                }

			}
			catch (Exception e) {
				// This message is replaced by "Upload successfully" at the end, while the error
				// code stays unset.
				oaResp.setMessage("ContentFileUploadServlet] error create thumbnail");
				logger.error("", e);
			}

			// ////////////////////////////////////////////////////
			// 신규 등록된 컨텐츠를 활성화 처리한다
			// ////////////////////////////////////////////////////
			cmsDao.setActiveVersion(contentId, true);

			// ////////////////////////////////////////////////////
			// 임시 버전의 정보를 변경한다
			// ////////////////////////////////////////////////////
			cmsDao.setContentInfo(content.getContent_id(), content.getContent_name(), content.getContent_meta_data(),
					content.getShare_flag());
			// After addContent, the content is activated and its name, metadata, share flag and
			// group are written again for the stored version.
			cmsDao.setContentGroup(content.getContent_id(), content.getGroup_id());

		} catch (IllegalStateException e) {
			logger.error("", e);
			// Every failure ends the same way, through uploadFailed with E999 and the exception's
			// message.
			return uploadFailed(oaResp, e);
		} catch (IOException e) {
			logger.error("", e);
			return uploadFailed(oaResp, e);
		} catch (SQLException e) {
			logger.error("", e);
			return uploadFailed(oaResp, e);
		} catch (ConfigException e) {
			logger.error("", e);
			return uploadFailed(oaResp, e);
		} catch (Exception e) {
			logger.error("", e);
			return uploadFailed(oaResp, e);
		}
		// A success message replaces any thumbnail warning set above.
		oaResp.setMessage("Upload successfully");

		return oaResp;
	}

	/**
	 * Sets E999 and uses the exception message, or E999's default text when the message is null.
	 */
	private OpenApiResponse uploadFailed(OpenApiResponse oaResp, Exception e) {
		oaResp.setErrorCode(OpenApiExceptionCode.E999[0]);
		oaResp.setMessage(e.getMessage() == null ? OpenApiExceptionCode.E999[1] : e.getMessage());
		return oaResp;
	}

	/**
	 * 사용자 요청한 OpenAPI 메소드를 일괄 실행한다.
	 * @param serviceBean 사용자가 요청한 OpenAPI
	 * @param serviceMethodId 사용자가 요청한 메소드
	 * @param params 입력 파라미터 객체 배열
	 * @return OpenAPI 실행 결과
	 */
	private Object invokeOpenApiServiceMethod(Object serviceBean, String serviceMethodId, Object[] params) throws Exception {

		// Runs the named method on the bean and turns denied access into either a null result or a
		// service error; any other failure passes through unchanged.
		Object result = null;

		// The bean's simple class name is the key for both lookup tables below.
		String serviceId = serviceBean.getClass().getSimpleName();

		try {
			// MethodUtils picks a method whose parameters fit the argument types; a null argument
			// array means no arguments.
			result = MethodUtils.invokeMethod(serviceBean, serviceMethodId, params);
		} catch (Exception ex) {
			// The whole cause chain is searched for AccessDeniedException; without one the
			// original exception goes to doRest or doPost for reflection-error mapping.
			if (ExceptionUtils.indexOfThrowable(ex, AccessDeniedException.class) < 0) {

				throw ex;

			} else {
				// Listed methods answer denied access with a null result instead of an error.
				if (OpenApiServiceMethodsToNullAuthorization.shouldReturnNull(serviceId, serviceMethodId)) {
					result = null;

				} else {
					// U110 is the default code for denied access; the mapper can supply a
					// method-specific code instead.
					String[] exceptionCode = OpenApiExceptionCode.U110;

					if (OpenApiServiceMethodsToErrorCodesMapper.containsErrorCodeFor(serviceId, serviceMethodId)) {
						exceptionCode = OpenApiServiceMethodsToErrorCodesMapper.getErrorCodeForServiceMethod(serviceId, serviceMethodId);
					}

					// The thrown exception is handled in the outer catch of doRest or doPost.
					throw new OpenApiServiceException(exceptionCode[0], exceptionCode[1]);
				}
			}
		}

		return result;
	}

	/**
	 * <br/>POST 방식의 호출요청에 대해 서비스 처리를 위한 요청 객체 생성
	 * @param strXmldoc 선언 예:
	 *            <request><service>FileService<service><method><getRootPath></
	 *            method><parameter/><request>
	 * @return OpenApi 요청 객체
	 */
	private OpenApiRequest parseRequestXML(String strXmldoc) throws XmlFormatException, Exception {
		// Format errors surface as XmlFormatException and are mapped by doPost's outer catch.
		return OpenApiRequest.parseInstance(strXmldoc);
	}

	/**
	 * 사용자가 요청한 OpenAPI 서비스 객체를 리턴한다.
	 * @param serviceId OpenAPI 서비스 이름
	 * @return OpenApi 객체 (Bean)
	 */
	private Object getService(String serviceId) {
		// doRest and doPost both check the returned bean for null.
		return springBeansProvider.getBean(OPEN_API_SERVICE_BEAN_PREFIX + serviceId);
	}

	/**
	 * HTTP 요청으로부터 File 객체를 추출한다.<br/> - 컨텐츠의 업로드를 위해서만 사용됨
	 * @param request
	 * @return File 객체
	 * @throws FileUploadException
	 */
	private File getFile(HttpServletRequest request) throws FileUploadException {
		// Multipart parsing uses a DSCFileItemFactory given 10240 and the "c:/Temp" folder; only
		// the first item's temporary file is returned.
		String realPath = "c:/Temp";
		DSCFileItemFactory factory = new DSCFileItemFactory(10240, SecurityUtils.getSafeFile(realPath));
		ServletFileUpload upload = new ServletFileUpload(factory);
		List items = upload.parseRequest(request);
		Iterator iter = items.iterator();
		DSCFileItem item;
		item = null;

		// A request with no items returns null.
		if (iter.hasNext()) {
			item = (DSCFileItem) iter.next();
			return item.getDSCTempFile();
		}

		return null;
	}

}
