package com.samsung.magicinfo.openapi.impl;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>
 * OpenApi 서비스 객체를 표현하는 모델
 * </p>
 * 
 * <p>
 * 참고) OpenApiService 객체 직렬화 Example
 * </p>
 * 
 * <PRE>
 * &lt;?xml version="1.0" encoding="UTF-8" standalone="no"?>
 * &lt;openapi-services>
 * 		&lt;service name="userService" class="...JdbcUserServiceImpl" enable="true">
 *			&lt;methodlist>
 * 				&lt;method name="createUserWithLoginInfo" enable="true" returnType="java.lang.Integer">
 *					&lt;parameterlist>
 * 						&lt;param name="loginInfo" shortType="UserLoginVO" fullType="com.samsung.photostory.user.UserLoginVO">
 * 							&lt;memberlist>
 * 								&lt;member name="loginId" fullType="java.lang.String" />
 * 								&lt;member name="loginPw" fullType="java.lang.String" />
 * 								&lt;member name="nickName" fullType="java.lang.String" />
 * 								&lt;member name="language" fullType="java.lang.String" />
 * 							&lt;/memberlist>
 * 						&lt;/param>
 * 					&lt;/parameterlist>
 *				&lt;/method>
 * 			&lt;/methodlist>
 * 		&lt;/service>
 * &lt;/openapi-services>
 * </PRE>
 * 
 * 
 */
public class OpenApiService {
	/**
	 * logger 객체
	 */
	private static final Log logger = LogFactory.getLog(OpenApiService.class);

	/**
	 * XML 파일 Element 명
	 */
	public static final String OPENAPI_SERVICES = "openapi-services", SERVICE = "service";
	/**
	 * XML 파일 Element 속성명
	 */
	static final String NAME = "name", CLASS = "class", ENABLE = "enable",
			METHODLIST = "methodlist", DOCUMENTATION = "documentation";

	/** 서비스 메소드 리스트 */
	List<OpenApiServiceMethod> methodList;
	/** 서비스 메소드 맵 */
	HashMap<String, OpenApiServiceMethod> methodMap;

	/** 서비스 빈 이름 */
	String beanName;

	/** 서비스 빈 Java 클레스 */
	Class beanClass;

	/** 서비스 활성화 여부 */
	boolean enable;

	/** 서비스 문서화 */
	String documentation;

	/**
	 * <p>Constructor: OpenApiService</p>
	 */
	public OpenApiService() {
	}

	/**
	 * 서비스 문서화 조회
	 * 
	 * @return
	 */
	public String getDocumentation() {
		return documentation;
	}

	/**
	 * 서비스 문서화 생성
	 * 
	 * @param documentation
	 */
	public void setDocumentation(String documentation) {
		this.documentation = documentation;
	}

	/**
	 * Java 클레스 조회
	 * 
	 * @return
	 */
	public Class getBeanClass() {
		return beanClass;
	}

	/**
	 * Java 클레스 생성
	 * 
	 * @param beanClass
	 */
	public void setBeanClass(Class beanClass) {
		this.beanClass = beanClass;
	}

	/**
	 * 서비스 빈 이름 조회
	 * 
	 * @return
	 */
	public String getBeanName() {
		return beanName;
	}

	/**
	 * 서비스 빈 이름 생성
	 * 
	 * @param beanName
	 */
	public void setBeanName(String beanName) {
		this.beanName = beanName;
	}

	/**
	 * 서비스 활성화 여부 조회
	 * 
	 * @return
	 */
	public boolean isEnable() {
		return enable;
	}

	/**
	 * 서비스 활성화 여부 생성
	 * 
	 * @param enable
	 */
	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	/**
	 * 서비스 메소드 리스트 조회
	 * 
	 * @return
	 */
	public List getMethodList() {
		return methodList;
	}

	/**
	 * 서비스 메소드 리스트에 추가
	 * 
	 * @param methodName
	 * @param method
	 */
	public void addMethodList(String methodName, OpenApiServiceMethod method) {
		// setToken, getToken 메서드는 매핑하지 않는다.
		if (methodName.equalsIgnoreCase("setToken")
				|| methodName.equalsIgnoreCase("getToken"))
			return;
		// Both collections are created together on the first accepted method, so methodList and
		// methodMap are null until then and callers must handle that; setToken and getToken never
		// reach this point.
		if (methodList == null) {
			methodList = new ArrayList<OpenApiServiceMethod>();
			methodMap = new HashMap<String, OpenApiServiceMethod>();
		}
		methodList.add(method);
		// A later method with the same name replaces the map entry but stays in the list, so the
		// list can hold more entries than the map.
		methodMap.put(methodName, method);
	}

	/**
	 * 매개변수로 받은 서비스 메소드의 존재 여부
	 * 
	 * @param methodName
	 * @return
	 */
	public boolean hasMethodDecl(String methodName) {
		// Null here means no method has been added yet, so an empty service simply reports no
		// declaration.
		if (methodMap == null) {
			return false;
		}
		return methodMap.containsKey(methodName);
	}

	/**
	 * XML 을 파싱하여 OpenApiService 객체를 리턴
	 * 
	 * @param serviceElement
	 * @return openApiService
	 * @throws ClassNotFoundException
	 */
	public static OpenApiService parse(Element serviceElement)
			throws ClassNotFoundException {
		// Any element other than "service" yields null instead of an exception; callers must check
		// for null before adding the result.
		if (!SERVICE.equals(serviceElement.getNodeName()))
			return null;
		OpenApiService service = new OpenApiService();
		service.setBeanName(serviceElement.getAttribute(NAME));
		// Loads the class named in the XML, so a stale or misspelled class attribute makes the
		// whole parse throw ClassNotFoundException.
		service.setBeanClass(Class.forName(serviceElement.getAttribute(CLASS)));
		// A missing or unrecognised enable attribute parses as false, which disables the service.
		service.setEnable(Boolean.parseBoolean(serviceElement
				.getAttribute(ENABLE)));
		service.setDocumentation(XMLUtil.getElementText(serviceElement,
				DOCUMENTATION));
		NodeList childnodes = serviceElement.getChildNodes();
		for (int i = 0; i < childnodes.getLength(); i++) {
			if (childnodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
				if (METHODLIST.equals(childnodes.item(i).getNodeName())) {
					NodeList methods = childnodes.item(i).getChildNodes();
					for (int j = 0; j < methods.getLength(); j++) {
						if (methods.item(j).getNodeType() == Node.ELEMENT_NODE
								&& "method"
										.equals(methods.item(j).getNodeName())) {
							OpenApiServiceMethod method = OpenApiServiceMethod
									.parse((Element) methods.item(j));
							if (method != null) {
								service.addMethodList(
										method.getMethodName(), method);
							}
						}
					}
				} else if (DOCUMENTATION.equals(childnodes.item(i)
						.getNodeName())) {
					// A documentation child element overrides the value read above, so the last
					// one in document order wins.
					service.setDocumentation(XMLUtil.getTextValue(childnodes
							.item(i)));
				}
			}
		}
		return service;
	}

	/**
	 * 객체를 parsing
	 * 
	 * @param beanName
	 * @param serviceBean
	 * @return
	 * @throws OpenApiServiceException
	 */
	public static OpenApiService parse(String beanName, Object serviceBean)
			throws OpenApiServiceException {
		return parse(beanName, serviceBean.getClass());
	}

	/** 클래스를 파싱하여 OpenApiService 객체를 리턴 */
	public static OpenApiService parse(String beanName, Class serviceBean)
			throws OpenApiServiceException {
		OpenApiService service = new OpenApiService();
		service.setBeanName(beanName);

		String serviceBeanClassName = serviceBean.getName();

		logger.debug("****** " + serviceBeanClassName + " ********");

		// Only a positive index is trimmed, so a name beginning with '$' is kept as it is.
		int enhancedClassMarker = serviceBeanClassName.indexOf('$');
		if (enhancedClassMarker > 0) {
			// '$' 이후의 생성된 클래스명 접미어 제거 (ex : UserServiceImpl$$n -> UserServiceImpl)
			serviceBeanClassName = serviceBeanClassName.substring(0,
					enhancedClassMarker);
		}

		try {
			service.setBeanClass(Class.forName(serviceBeanClassName));
		} catch (ClassNotFoundException e) {
			throw new OpenApiServiceException("E301",
					beanName + " ServiceBean Class " + serviceBeanClassName
							+ " 를 발견할 수 없습니다.");
		}
		// getMethods returns only public methods, including inherited ones; the declaring-class
		// test below keeps just those declared on the bean class itself.
		Method[] methods = service.getBeanClass().getMethods();
		for (Method method : methods) {
			if (method.getDeclaringClass() == service.getBeanClass()
					&& (method.getModifiers() & Modifier.PUBLIC) != 0) {
				// Overloads share a name, so only the first overload that getMethods returns is
				// registered, and that order is not fixed by the JVM.
				if (!service.hasMethodDecl(method.getName())) {
					OpenApiServiceMethod _method = OpenApiServiceMethod
							.parse(method);
					service.addMethodList(_method.getMethodName(), _method);
				}
			}
		}
		return service;
	}

	/**
	 *  Xml 문서를 만드는 메소드 
 	 */
	public void serialize(Document doc, Element parent) {
		Element serviceElement = doc.createElement(SERVICE);
		parent.appendChild(serviceElement);
		serviceElement.setAttribute(NAME, getBeanName());
		serviceElement.setAttribute(CLASS, getBeanClass().getName());
		// Writes "true" or "false", which Boolean.parseBoolean in parse reads back unchanged.
		serviceElement.setAttribute(ENABLE, "" + isEnable()); // XXX: Boolean
																// to string
		if (documentation != null) {
			XMLUtil.appendElementText(serviceElement, DOCUMENTATION,
					documentation);
		}
		// The methodlist element is left out entirely when there are no methods, instead of being
		// written empty.
		if (getMethodList() != null && getMethodList().size() > 0) {
			Element methodlist = doc.createElement(METHODLIST);
			serviceElement.appendChild(methodlist);
			List methodList = getMethodList();
			for (int i = 0; i < methodList.size(); i++) {
				((OpenApiServiceMethod) methodList.get(i)).serialize(doc,
						methodlist);
			}
		}
	}

	/**
	 * OpenServiceGrabber 을 통해 Load된 OpenApiService와 XML 파싱을 통해 Load OpenApiService의 머지
	 * 
	 * @param xmlservice
	 */
	public void update(OpenApiService xmlservice) {
		// Enable and documentation are always copied from the XML, even before the method checks
		// below can return early.
		setEnable(xmlservice.isEnable());
		setDocumentation(xmlservice.getDocumentation());
		List methodList = xmlservice.getMethodList();
		if (methodList == null || methodMap == null) {
			return;
		}
		OpenApiServiceMethod xmlmethod = null;
		OpenApiServiceMethod method = null;
		for (int i = 0; i < methodList.size(); i++) {
			xmlmethod = (OpenApiServiceMethod) methodList.get(i);
			// Methods are matched by name only, so an XML entry with no live counterpart is
			// silently ignored.
			method = methodMap.get(xmlmethod.getMethodName());
			if (method != null) {
				method.setEnable(xmlmethod.isEnable());
				method.setShow(xmlmethod.isShow());
				method.setNoAuthCheck(xmlmethod.isNoAuthCheck());
				method.setRequireUserInfo(xmlmethod.isRequireUserInfo());
				method.setRequireDeviceType(xmlmethod.isRequireDeviceType());
				method.setDocumentation(xmlmethod.getDocumentation());
				method.setReturnTypeDocumentation(xmlmethod
						.getReturnTypeDocumentation());
				OpenApiParameter[] paras = method.getParameters();
				OpenApiParameter[] xmlparas = xmlmethod.getParameters();
				// Parameter names and documentation are copied by position, and only when both
				// sides have the same non-zero count; any mismatch leaves the live parameters
				// untouched.
				if (paras != null && paras.length > 0 && xmlparas != null
						&& xmlparas.length > 0
						&& paras.length == xmlparas.length) {
					for (int j = 0; j < xmlparas.length; j++) {
						paras[j].setDocumentation(xmlparas[j]
								.getDocumentation());
						paras[j].setParamName(xmlparas[j].getParamName());
					}
				}
			}
		}
	}

	/**
	 * 서비스 맵 조회
	 * 
	 * @return
	 */
	public HashMap<String, OpenApiServiceMethod> getMethodMap() {
		return methodMap;
	}

	/**
	 * 서비스 메소드 조회
	 * 
	 * @param methodName
	 * @return
	 */
	public OpenApiServiceMethod getServiceMethod(String methodName) {
		if (methodMap == null)
			return null;
		return methodMap.get(methodName);
	}

	/**
	 * 서비스 맵 생성
	 * 
	 * @param methodMap
	 */
	public void setMethodMap(
			HashMap<String, OpenApiServiceMethod> methodMap) {
		this.methodMap = methodMap;
	}

	/**
	 * 서비스 메소드 생성
	 * 
	 * @param list
	 */
	public void setMethodList(List<OpenApiServiceMethod> list) {
		this.methodList = list;
	}

	/**
	 * XML 문서 호출
	 */
	@Override
	public String toString() {
		try {
			Document doc = XMLUtil.getEmptyDocument();
			Element root = doc.createElement(OPENAPI_SERVICES);
			doc.appendChild(root);
			serialize(doc, root);
			// Returns null when serialization fails, so callers of toString must allow for null.
			return XMLUtil.printDocument(doc, OpenApiServiceManager.ENCODING);
		} catch (XMLParsingException ex) {
			if (logger.isDebugEnabled()) {
				logger.debug("서비스 객체를 XML로 기술하지 못함", ex);
			}
		}
		return null;
	}

	/**
	 * 메소드 명을 통해 서비스 메소드 조회
	 * 
	 * @param method
	 * @return
	 */
	public OpenApiServiceMethod getOpenApiServiceMethod(String method) {
		OpenApiServiceMethod m = null;
		// Returns null when no method has ever been added, like getServiceMethod.
		if (this.methodList == null)
			return null;
		for (int i = 0, s = this.methodList.size(); i < s; i++) {
			m = methodList.get(i);
			if (m.getMethodName().equals(method)) {
				break;
			} else {
				m = null;
			}
		}

		return m;
	}

}
