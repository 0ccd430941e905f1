/*
 * Converts between Java beans and DOM XML in both directions for open API calls. Outgoing, toXML
 * reads each bean property through Introspector. It writes simple values as text child elements or
 * as attributes, as the field annotations direct, and recurses into nested beans and lists;
 * serializeObject instead writes values under type-named elements such as String, Number, List,
 * Map and Array. Incoming, mappingParameters and the deserializeObject overloads rebuild values
 * either from a declared Class or from the element name, while xmlToXmlTransferable creates an
 * instance of a class looked up in the shared name-to-class table and fills it through fillout.
 * The grabber and that table are static, shared by every thread, and must be installed before any
 * bean conversion.
 */
package com.samsung.magicinfo.openapi.impl;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.openapi.annotation.AttributeField;
import com.samsung.magicinfo.openapi.annotation.CdataField;
import com.samsung.magicinfo.openapi.annotation.ExcludeToXmlField;
import com.samsung.magicinfo.openapi.annotation.UrlEncodingField;
import com.samsung.magicinfo.openapi.interfaces.OpenApiException;
import com.samsung.magicinfo.openapi.interfaces.XmlTransferableGrabber;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.fileupload.FileItem;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Every member is static, so all callers share one grabber, one class table and one getter
 * argument array.
 */
public class XmlTransferableUtil
{
    static final Logger logger = LoggingManagerV2.getLogger(XmlTransferableUtil.class.getClass().getName());

	/**
	 * Decides which classes and element names count as XmlTransferable beans; consulted by toXML,
	 * getAvailableFields, fillout, serializeObject and the deserializers, so it must be set
	 * through setXmlTransferableGrabber before any of them run.
	 */
	static XmlTransferableGrabber grabber;

	/**
	 * Classes that isPrimitive treats like primitives, compared by identity; Date is included so
	 * date values count as simple, while BigDecimal is not.
	 */
	private static final Class[] PRIMITIVEOBJECT = {
        String.class,
        Integer.class,
        Double.class,
        Boolean.class,
        Byte.class,
        Short.class,
        Character.class,
        Long.class,
        Float.class,
        Date.class
	};
    /**
     * isCollection compares against these exact classes by identity, so a LinkedList, a TreeMap or
     * any Set type does not match.
     */
    private static final Class[] COLLECTIONOBJECT ={
        java.util.List.class,
        java.util.Map.class,
        java.util.Collection.class,
        java.util.HashMap.class,
        java.util.ArrayList.class
	};
    /**
     * Element names that deserializeObject(Element) turns into scalar values; the check against it
     * is a substring search over this whole text.
     */
    private static final String PRIMITIVE_TYPE_STRING = "String|int|double|boolean|long|float|Integer|Double|Boolean|Byte|Short|Character|Long|Float|Number|DateTime";
    private static final String COLLECTION_TYPE_STRING = "List|Map|Array";

	/**
	 * Maps an element name to the class that xmlToXmlTransferable(Element) instantiates and that
	 * fillout uses for List property items. It starts null, so those paths throw
	 * NullPointerException until setTransferObjectClassMap installs a table; volatile lets readers
	 * that take no lock see a table installed by another thread.
	 */
	private volatile static Hashtable<String,Class> transferObjectClassMap = null;

	public static Hashtable<String, Class> getTransferObjectClassMap() {
		return transferObjectClassMap;
	}

	/**
	 * Only the write is synchronized; the table is kept by reference, so entries the caller adds
	 * to it later are seen here.
	 */
	public static synchronized void setTransferObjectClassMap(Hashtable<String,Class>  transferObjectClassMap) {
		XmlTransferableUtil.transferObjectClassMap = transferObjectClassMap;
	}

	/**
	 * properties 읽기 메서드 호출 시 사용하는 argument
	 */
    static Object args[] = null;

	/**
	 * Holds, for each thread, the objects toXML is currently writing, keyed by hashCode. A nested member whose
	 * hashCode is already here is not expanded again, which stops cycles. Two distinct objects
	 * with equal hash codes collide in the same way.
	 */
	private static final ThreadLocal<HashMap> printRegistryLocal = new ThreadLocal<HashMap>() {
		@Override
		protected HashMap initialValue() {
			// Each thread gets its own map on first use, so concurrent toXML calls never see each
			// other's registered objects.
			return new HashMap();
		}
	};

	/**
	 * Carriage Return + Line Feed
	 */
	public final static String CRLF = "\r\n";

    /**
     * XmlTransferable 빈을 검색할 수 있는 proxy 객체를 리턴한다.
     * @return XmlTransferableGrabber
     */
    public static XmlTransferableGrabber getXmlTransferableGrabber() {
    	return grabber;
    }

    /**
     * XmlTransferable 빈을 검색할 수 있는 proxy 객체를 설정한다.
     * @param g
     */
    public static void setXmlTransferableGrabber(XmlTransferableGrabber g) {
         grabber = g ;
    }

    public static boolean isPrimitiveTypeString(String typeString) {
    	// True whenever typeString occurs anywhere in the pipe-separated list, not only as a whole
    	// entry: "Integer" matches, and so does a fragment such as "Int". A null argument throws
    	// NullPointerException from indexOf.
    	return PRIMITIVE_TYPE_STRING.indexOf(typeString)>-1;
    }

    public static boolean isCollectionTypeString(String typeString) {
    	// Same substring rule over List, Map and Array, so "Arr" also returns true.
    	return COLLECTION_TYPE_STRING.indexOf(typeString)>-1;
    }

    public static boolean isXmlTransferableTypeString(String typeString) {
    	// Delegates to the grabber, so a NullPointerException results if none has been set.
    	return grabber.isXmlTransferableType(typeString);
    }

    /**
     * primitive type여부를 리턴한다.
     * @param clz Class
     * @return boolean
     */
    public static boolean isPrimitive(Class clz) {
    	// Class.isPrimitive is true for the eight primitive types and also for void.class; the
    	// loop then adds the exact wrapper and Date classes.
    	if (clz.isPrimitive()) {
    		return true;
    	}
    	for (Class p : PRIMITIVEOBJECT)
        {
        	if (clz == p) {
        		return true;
        	}
        }
    	return false;

    }

    /**
     * 클래스가 xml을 지원하는 객체인지 여부를 리턴한다.
     * @param clz Class
     * @return boolean
     */
    public static boolean isXmlTransferable(Class clz) {
    	// Primitives and the listed wrappers pass without asking the grabber.
    	if (isPrimitive(clz)){
    		return true;
    	}
    	// Any exception from the grabber, including a NullPointerException when none is set,
    	// becomes false instead of propagating.
    	try {
         	if (!grabber.isXmlTransferable(clz)) {
         		return false;
         	}else{
         		return true;
         	}
        }
        catch (Exception e) {
        	return false;
        }

	}

    public static boolean isCollection(Class clz) {
    	// Any array class counts, whatever its component type, before the identity checks run.
    	if (clz.isArray()) {
    		return true;
    	}
    	try {
    		for (Class c : COLLECTIONOBJECT) {
    		     // Collection ?
    		     if (clz == c) {
    		        return true;
    		     }
    		}
    		return false;
    	}
        catch (Exception e) {
        	return false;
        }
    }

    /**
     * 파라미터 정보를 담고 있는 List를 받아 실제 컴포넌트 메서드가 입력 받는 타입별 파라미터를 리턴한다.
     * @param parameters List
     * @param type Class[]
     * @param oaParams OpenApiParameter[]
     * @return Object[]
     * @throws Exception
     */
    public static Object[] mappingParameters(List parameters,  Class[] type, OpenApiParameter[] oaParams) throws Exception {

        // A null list fails here only when the method takes arguments.
        if (parameters==null && type.length>0) {
        	throw new OpenApiException("E104", "Parameter가 "+type.length+"개 필요합니다.");
        }

        // A zero-argument method must still receive an empty list: with null parameters and a type
        // array of length 0, the first test passes but this one throws E104.
        if (parameters == null || parameters.size() != type.length) {
           throw new OpenApiException("E104", "type과 parameter의 개수가 맞지 않습니다.");
        }
        Object[] params = new Object[type.length];
        for (int i=0; i<type.length; i++) {  //type이 0일때는 for문 skip
            // Values are matched to types by position, and oaParams is indexed with the same i, so
            // it must be at least as long as type.
            params[i] = setParameter(parameters.get(i), type[i], oaParams[i]);
        }
        return params;
    }

    /**
     * 파라미터를 주어진 타입의 객체로 변환한다.
     * @param parameter Object
     * @param type Class
     * @param oaParam OpenApiParameter
     * @return Object
     * @throws Exception
     */

    private static Object setParameter(Object parameter, Class type, OpenApiParameter oaParam) throws Exception {

    	// Primitive targets are parsed from the raw value, which must be a String; a non-String
    	// value raises ClassCastException, reported as E112, while parse failures such as
    	// NumberFormatException propagate unchanged.
    	if (type.isPrimitive()) {
        	try {
        		if (type == int.class) {
        			return Integer.parseInt((String) parameter);
        		}
        		else if (type == double.class) {
            		return Double.parseDouble((String) parameter);
            	}
        		else if (type == boolean.class) {
    	    		return Boolean.parseBoolean((String) parameter);
            	}
        		else if (type == long.class) {
        			return Long.parseLong((String) parameter);
        		}
        		else if (type == float.class) {
        			return Float.parseFloat((String) parameter);
        		}
        	}
        	catch (ClassCastException ex) {
        		throw new OpenApiException("E112", "타입 변환 에러"+ex.getMessage());
        	}
        	catch (Exception ex) {
        		throw ex;
        	}
        	return null;
        }
        else if (type == String.class) {
			// String parameters pass through as the raw object, with no cast or conversion.
			return parameter;
        }
        else if (type == Integer.class) {
			return new Integer((String) parameter);
        }
        else if (type == Double.class) {
			return new Double((String) parameter);
        }
        else if (type == Boolean.class) {
    		return new Boolean((String) parameter);
    	}
        else if (type == Byte.class) {
			return new Byte((String) parameter);
        }
        else if (type == Short.class) {
			return new Short((String) parameter);
        }
        else if (type == Character.class) {
			// Only the first character is kept; an empty string throws
			// StringIndexOutOfBoundsException.
			return new Character(((String) parameter).charAt(0));
        }
        else if (type == Long.class) {
			return new Long((String) parameter);
        }
        else if (type == Float.class) {
			return new Float((String) parameter);
        }
        else if (grabber.isXmlTransferable(type)) {
        	return xmlToXmlTransferable((String)parameter);
        }
        else if (isCollection(type)) {

        	// Collection parameters are XML text whose root is only a wrapper: its child elements
        	// carry the items, each typed by its own element name through
        	// deserializeObject(Element).
        	Document doc = XMLUtil.parseXMLString((String)parameter);
        	Element rootElement = doc.getDocumentElement();

        	// Types are compared by identity, so only parameters declared exactly as List, Map or
        	// an array reach a branch; a declared Collection, HashMap or ArrayList passes
        	// isCollection but ends at E115.
        	if (type == java.util.List.class) {
        		List list = new ArrayList();
        		NodeList children = rootElement.getChildNodes();
        		for (int i=0; i<children.getLength(); i++) {
        			Node child = children.item(i);
        			if (child.getNodeType()==Node.ELEMENT_NODE) {
        				list.add(deserializeObject((Element)child));
        			}
        		}
        		return list;
        	}
        	else if (type == java.util.Map.class) {
        		Map map = new HashMap();
        		NodeList children = rootElement.getChildNodes();
        		for (int i=0; i<children.getLength(); i++) {
        			Node child = children.item(i);
        			if (child.getNodeType()==Node.ELEMENT_NODE) {
        				// Each child must be an entity element whose first non-text child element
        				// holds the value; for example, an entity with key "a" wrapping a String
        				// element with text x puts "a" -> "x", and a repeated key keeps the later
        				// value.
        				if(!child.getNodeName().equals("entity")){
        					throw new OpenApiException("E122", "<entity> Element Expected but : " + child.getNodeName());
        				}
        				Element entity = (Element)child;
        				String key = entity.getAttribute("key");
        				if (key == null){
        					throw new OpenApiException("E121", "<entity> element shold have 'key' attribute");
        				}
        				map.put(key, deserializeObject(XMLUtil.getFirstNonTextElement(entity.getChildNodes())));
        			}
        		}
        		return map;
        	}
        	else if (type.isArray()) {
        		List list = new ArrayList();
        		NodeList children = rootElement.getChildNodes();
        		for (int i=0; i<children.getLength(); i++) {
        			Node child = children.item(i);
        			if (child.getNodeType()==Node.ELEMENT_NODE) {
        				list.add(deserializeObject((Element)child));
        			}
        		}
        		// Items are gathered first to learn the count, then copied into an array of the
        		// declared component type; Array.set unwraps boxed values for primitive components
        		// and throws IllegalArgumentException when an item does not fit, for example a
        		// String child in an int[] parameter.
        		Object retObject = Array.newInstance(type.getComponentType(), list.size());
        		for (int i=0; i<list.size();i++) {
        			Array.set(retObject, i, list.get(i));
        		}
        		return retObject;
        	}
        	else {
        		throw new OpenApiException("E115", "Collection 타입의 파라미터가 와야 합니다.(Expected : "+type+" but : "+parameter+")");
        	}
        }
        else if (type == java.io.File.class) {
        	// File and FileItem parameters must already be objects of that type; text arriving
        	// here fails with E116.
        	if (parameter instanceof File) {
        		return (File)parameter;
        	}
        	else {
        		throw new OpenApiException("E116", "File argument should be delivered...");
        	}
        }
        else if (type == FileItem.class) {
        	if (parameter instanceof FileItem) {
        		return (FileItem)parameter;
        	}
        	else {
        		throw new OpenApiException("E116", "File argument should be delivered...");
        	}
        }
        else {
        	throw new OpenApiException("E111", type + " class is not allowed type for parameter of Open Service Method.");
        }
    }

    /**
	 * 주어진 타입으로 element를 객체로 변환한다.
	 * @param element Element
	 * @param type Class
	 * @return Object
	 * @throws Exception
	 */
	private static Object deserializeObject(Element element, Class type) throws Exception {

		if (element == null) {
			throw new OpenApiException("E113", "Object Element and type requried");
		}
		if (type == null) {
			throw new OpenApiException("E113", "Object Element and type requried");
		}

        // Mirrors setParameter, except that values come from the element's text, and for beans and
        // collections the element itself is only a wrapper around the real content.
        if (type.isPrimitive()) {
        	String value = XMLUtil.getTextValue(element);
        	try {
        		if (type == int.class) {
        			return Integer.parseInt(value);
        		}
        		else if (type == double.class) {
            		return Double.parseDouble(value);
            	}
        		else if (type == boolean.class) {
            		return Boolean.parseBoolean(value);
            	}
        		else if (type == long.class) {
        			return Long.parseLong(value);
        		}
        		else if (type == float.class) {
        			return Float.parseFloat(value);
        		}
        	}
        	catch (ClassCastException ex) {
        		throw new OpenApiException("E112", "타입 변환 에러");
        	}
        	catch (Exception ex) {
        		throw ex;
        	}
        	return null;
        }
        else if (type == String.class) {
			return XMLUtil.getTextValue(element);
        }
        else if (type == Integer.class) {
			// Wrapper constructors throw NumberFormatException on bad text, and that exception
			// reaches the caller unchanged.
			return new Integer(XMLUtil.getTextValue(element));
        }
        else if (type == Double.class) {
			return new Double(XMLUtil.getTextValue(element));
        }
        else if (type == Boolean.class) {
    		return new Boolean(XMLUtil.getTextValue(element));
    	}
        else if (type == Byte.class) {
			return new Byte(XMLUtil.getTextValue(element));
        }
        else if (type == Short.class) {
			return new Short(XMLUtil.getTextValue(element));
        }
        else if (type == Character.class) {
			return new Character((XMLUtil.getTextValue(element)).charAt(0));
        }
        else if (type == Long.class) {
			return new Long(XMLUtil.getTextValue(element));
        }
        else if (type == Float.class) {
			return new Float(XMLUtil.getTextValue(element));
        }
        else if (grabber.isXmlTransferable(type)) {
        	// The element wraps the bean: its first non-text child element is converted, and that
        	// child's name, not type, selects the class through transferObjectClassMap.
        	return xmlToXmlTransferable(XMLUtil.getFirstNonTextElement(element.getChildNodes()));
        }
        else if (isCollection(type)) {

        	if (type.equals(java.util.List.class)) {
        		List list = new ArrayList();
        		NodeList children = element.getChildNodes();
        		for (int i=0; i<children.getLength(); i++) {
        			Node child = children.item(i);
        			if (child.getNodeType()==Node.ELEMENT_NODE) {
        				// A nested List child replaces everything gathered so far with its own
        				// contents, so an element whose only child is a List, as serializeObject
        				// writes it, unwraps to that list. With a String a followed by a List
        				// holding b, the result is [b], and later siblings are appended to the
        				// inner list.
        				if(child.getNodeName().equals("List")){
        					list = (List)deserializeObject((Element)child);
        				}else{
        					list.add(deserializeObject((Element)child));
        				}
        			}
        		}
        		return list;
        	}
        	else if (type.equals(java.util.Map.class)) {
        		Map map = new HashMap();
        		NodeList children = element.getChildNodes();
        		for (int i=0; i<children.getLength(); i++) {
        			Node child = children.item(i);
        			if (child.getNodeType()==Node.ELEMENT_NODE) {
        				if(!child.getNodeName().equals("entity")){
        					throw new OpenApiException("E122", "<entity> Element Expected but : " + child.getNodeName());
        				}
        				Element entity = (Element)child;
        				String key = entity.getAttribute("key");
        				if (key == null){
        					throw new OpenApiException("E121", "<entity> element shold have 'key' attribute");
        				}
        				map.put(key, deserializeObject(XMLUtil.getFirstNonTextElement(entity.getChildNodes())));
        			}
        		}
        		return map;
        	}
        	else if (type.isArray()) {
        		List list = new ArrayList();
        		NodeList children = element.getChildNodes();
        		for (int i=0; i<children.getLength(); i++) {
        			Node child = children.item(i);
        			if (child.getNodeType()==Node.ELEMENT_NODE) {
        				// Same List unwrapping as the List branch, before the items are copied
        				// into an array of the declared component type.
        				if(child.getNodeName().equals("List")){
        					list = (List)deserializeObject((Element)child);
        				}else{
        					list.add(deserializeObject((Element)child));
        				}
        			}
        		}
        		Object retObject = Array.newInstance(type.getComponentType(), list.size());
        		for (int i=0; i<list.size();i++) {
        			Array.set(retObject, i, list.get(i));
        		}
        		return retObject;
        	}
        	else {
        		throw new OpenApiException("E115", "Collection 타입의 파라미터가 와야 합니다.(Expected : "+element.getNodeName()+" type "+type+")");
        	}
        }
        else {
        	throw new OpenApiException("E111", type + " class is not allowed type for parameter of Open Service Method.");
        }

	}

	/**
	 * element의 이름으로 타입을 판단하여 객체로 변환한다.
	 *
      <Array>
	    <String>123</String>
	    <String>456</String>
	  </Array>
	 * @param element Element
	 * @return Object
	 * @throws Exception
	 */
	private static Object deserializeObject(Element element) throws Exception {

		if (element == null) {
			throw new OpenApiException("E", "Object Element requried");
		}
		else {
			// The type comes only from the element name: an int element with text 5 gives Integer
			// 5, a Number element gives a BigDecimal, and a DateTime element gives a Date through
			// stringToDatetime.
			String nodeName = element.getNodeName();
			try {
				if ( isPrimitiveTypeString(nodeName)) {
					if (nodeName.equals("String")){
						return XMLUtil.getTextValue(element);
					}
					else if (nodeName.equals("int")){
						return Integer.parseInt(XMLUtil.getTextValue(element));
					}
					else if (nodeName.equals("double")){
						return Double.parseDouble(XMLUtil.getTextValue(element));
					}
					else if (nodeName.equals("boolean")){
						return Boolean.parseBoolean(XMLUtil.getTextValue(element));
					}
					else if (nodeName.equals("long")){
						return Long.parseLong(XMLUtil.getTextValue(element));
					}
					else if (nodeName.equals("float")){
						return Float.parseFloat(XMLUtil.getTextValue(element));
					}
					else if (nodeName.equals("Integer")) {
						return new Integer(XMLUtil.getTextValue(element));
			        }
					else if (nodeName.equals("Double")) {
						return new Double(XMLUtil.getTextValue(element));
					}
			        else if (nodeName.equals("Boolean")) {
			    		return new Boolean(XMLUtil.getTextValue(element));
			    	}
			        else if (nodeName.equals("Byte")) {
						return new Byte(XMLUtil.getTextValue(element));
			        }
			        else if (nodeName.equals("Short")) {
						return new Short(XMLUtil.getTextValue(element));
			        }
			        else if (nodeName.equals("Character")) {
						return new Character((XMLUtil.getTextValue(element)).charAt(0));
			        }
			        else if (nodeName.equals("Long")) {
						return new Long(XMLUtil.getTextValue(element));
			        }
			        else if (nodeName.equals("Float")) {
						return new Float(XMLUtil.getTextValue(element));
			        }
			        else if (nodeName.equals("Number")) {
						return new java.math.BigDecimal(XMLUtil.getTextValue(element));
			        }
			        else if (nodeName.equals("DateTime")) {
						// Unparseable DateTime text does not throw: stringToDatetime prints a
						// message and returns null, so the result is null.
						return stringToDatetime(XMLUtil.getTextValue(element));
			        }else{
						// Reached by names that are only fragments of the type list, such as
						// "Str", because the substring test above admits them.
						throw new OpenApiException("E117", nodeName + " is not primitive type ");
					}
				}
				else if ( isCollectionTypeString(nodeName)) {
					if (nodeName.equals("List")){
			        	List list = new ArrayList();
			    		NodeList children = element.getChildNodes();
			    		for (int i=0; i<children.getLength(); i++) {
			    			Node child = children.item(i);
			    			if (child.getNodeType()==Node.ELEMENT_NODE) {
			    				list.add(deserializeObject((Element)child));
			    			}
			    		}
			    		return list;
					}
					else if (nodeName.equals("Map")){
			    		Map map = new HashMap();
			    		NodeList children = element.getChildNodes();
			    		for (int i=0; i<children.getLength(); i++) {
			    			Node child = children.item(i);
			    			if (child.getNodeType()==Node.ELEMENT_NODE) {
			    				if(!child.getNodeName().equals("entity")){
			    					throw new OpenApiException("E122", "<entity> Element Expected but : " + child.getNodeName());
			    				}
			    				Element entity = (Element)child;
			    				String key = entity.getAttribute("key");
			    				if (key == null){
			    					throw new OpenApiException("E121", "<entity> element shold have 'key' attribute");
			    				}
			    				map.put(key, deserializeObject(XMLUtil.getFirstNonTextElement(entity.getChildNodes())));
			    			}
			    		}
			    		return map;
					}
					else if (nodeName.equals("Array")){
			        	List list = new ArrayList();
			    		NodeList children = element.getChildNodes();
			    		Node child = null;
			    		String childNodeName = null;
			    		for (int i=0; i<children.getLength(); i++) {
			    			child = children.item(i);
			    			if (child.getNodeType()==Node.ELEMENT_NODE) {
			    				list.add(deserializeObject((Element)child));
			    				childNodeName = child.getNodeName();
			    			}
			    		}
			    		// An empty Array element is rejected, because the component type is taken
			    		// from the first item.
			    		if(list.size()==0) throw new OpenApiException("E123", nodeName + "is Empty ");
			    		// The default component type is the first item's runtime class, for
			    		// example Integer for Integer items; a nested Array item gives an array of
			    		// arrays, and mixed item kinds make Array.set throw
			    		// IllegalArgumentException.
			    		Class arType = list.get(0).getClass();

			    		// Only the last element child's name is checked; lower-case primitive
			    		// names switch to a primitive array, so int items give int[] {1, 2} while
			    		// Integer items give Integer[].
			    		if(childNodeName != null){
			    			if(isPrimitiveTypeString(childNodeName)){
			    				if (childNodeName.equals("int")){
			    					arType = int.class ;
			    				}else if(childNodeName.equals("long")){
			    					arType = long.class;
			    				}else if(childNodeName.equals("float")){
			    					arType = float.class;
			    				}else if(childNodeName.equals("double")){
			    					arType = double.class;
			    				}else if(childNodeName.equals("boolean")){
			    					arType = boolean.class;
			    				}
			    			}
			    		}
			    		Object retObject = Array.newInstance(arType, list.size());
			    		for (int i=0; i<list.size();i++) {
			    			Array.set(retObject, i, list.get(i));
			    		}
			    		return retObject;

					}else{
						throw new OpenApiException("E119", nodeName + " is not collection type ");
					}

				}else if (isXmlTransferableTypeString(nodeName)){
					// Names the grabber accepts are rebuilt as beans; xmlToXmlTransferable returns
					// null when the name has no entry in transferObjectClassMap.
					return xmlToXmlTransferable(element);

				}else{
					throw new OpenApiException("E118", nodeName + " is not supported type ");
				}

			}
			catch (ClassCastException ex) {
				// A ClassCastException from any branch maps to E112; every other exception,
				// including an OpenApiException from a nested call, is rethrown as it is.
				throw new OpenApiException("E112", "타입 변환 에러");
			}
			catch (Exception ex) {
				throw ex;
			}
		}

	}

	/**
	 * 해당 객체를 xml element 형태로 변환하여 리턴한다.
	 *
	 * obj는 일반적인 beans형식을 따르며 primitive type, primitive type의 wrapper class, xml 변환에 포함되길 원하는 다른 beans 등만
	 * 포함되어 있어야 한다.
	 * null 일 경우 xml에 포함시키지 않는다.
	 *
	 * @param obj Object
	 * @param doc Document
	 * @param parent Element
	 * @return Element
	 * @throws XmlTransferableException
	 */
	public static Element toXML(Object obj, Document doc, Element parent) throws XmlTransferableException {
		return toXML(obj,doc,parent,false);
	}

	/**
	 * 리스트의 각 객체를 listElementName 이름의 루트 element 아래에 xml로 변환하여 문자열로 리턴한다.
	 * @param list
	 * @param listElementName
	 * @return String
	 * @throws XmlTransferableException
	 * @throws XMLParsingException
	 */
	public static String listToXMLString(List list, String listElementName) throws XmlTransferableException, XMLParsingException {

		// Each item becomes a child of a new root named listElementName; null items add nothing,
		// because toXML returns at once for null.
		Document doc=XMLUtil.getEmptyDocument();
		Element root = doc.createElement(listElementName);
		doc.appendChild(root);

		for (int i=0;i<list.size();i++) {
			toXML(list.get(i), doc, root, false);
		}
		return XMLUtil.printDocument(doc,null);
	}

	public static String toXMLString(Object obj) throws XmlTransferableException, XMLParsingException {
		// With no parent, the object's element becomes the document root.
		Document doc= XMLUtil.getEmptyDocument();
		toXML(obj,doc,null,false);
		return XMLUtil.printDocument(doc,null);
	}

	public static String toXMLString(Object obj, boolean printNull) throws XmlTransferableException, XMLParsingException {
		Document doc=XMLUtil.getEmptyDocument();
		toXML(obj,doc,null,printNull);
		return XMLUtil.printDocument(doc,null);
	}

	//open api 를 위한 함수
	public static String toXMLAddResponse(Object obj, boolean printNull) throws XmlTransferableException, XMLParsingException {
		// Because the parent is named Response, toXML writes the object as a responseClass element
		// carrying a class attribute instead of an element named after the class; a null obj
		// leaves only the Response element.
		Document doc=XMLUtil.getEmptyDocument();
		Element rootEle = doc.createElement("Response");
		rootEle.setAttribute("code", "0");
		doc.appendChild(rootEle);
		toXML(obj,doc,rootEle,printNull);
		return XMLUtil.printDocument(doc,null);

	}

	/**
	 * 해당 객체를 xml element 형태로 변환하여 리턴한다.
	 *
	 * obj는 일반적인 beans형식을 따르며 primitive type, primitive type의 wrapper class, xml 변환에 포함되길 원하는 다른 beans 등만
	 * 포함되어 있어야 한다.
	 *
	 * @param obj Object
	 * @param doc Document
	 * @param parent Element
	 * @param printNull 널값을 표시 할것인지 여부를 결정한다 true면 표시 false면 표시하지 않는다.
	 * @return Element
	 * @throws XmlTransferableException
	 */
	public static Element toXML(Object obj, Document doc, Element parent, boolean printNull) throws XmlTransferableException {
		// Passing a null userEle makes toXML create and attach the object's own element.
		return toXML(obj, doc, parent, printNull,null);
	}


	@SuppressWarnings("unchecked")
	private static Element toXML(Object obj, Document doc, Element parent, boolean printNull, Element userEle) throws XmlTransferableException {

		// A non-null userEle is an element the caller has already created and attached, and the
		// properties are written into it; parent is then ignored.
		if (obj == null) {	return null; }

		// obj is registered before its members are walked and removed in the finally block, so
		// only objects on the current recursion path block expansion; a value met in two separate
		// branches is still written both times.
		printRegistryLocal.get().put(obj.hashCode(), obj);

		try {
			if (userEle == null){

				// The simple class name becomes the element name, so an instance of a class Foo in
				// any package is written as a Foo element.
				String eleName = obj.getClass().getSimpleName();

				if (parent != null) {
					if(parent.getNodeName().equals("Response")){
						userEle = doc.createElement("responseClass");
						userEle.setAttribute("class", eleName);
						parent.appendChild(userEle);
					}else{
						userEle = doc.createElement(eleName);
						parent.appendChild(userEle);
					}
				}
				else {

					userEle = doc.createElement(eleName);
					// Without a parent, the element is appended to the document itself, so doc
					// must not have a root yet; a second root makes the DOM throw.
					doc.appendChild(userEle);
				}
			}

			Class cls = obj.getClass();
			// Only properties of primitive type, a listed wrapper, Date, List or a
			// grabber-accepted class are returned; null here, when introspection fails, leaves the
			// element without children.
			PropertyDescriptor[] fields = getAvailableFields(cls);
			boolean isAttribute = false;
			boolean isCdataField = false;
			boolean isExcludeXmlField = false;
			boolean isUrlEncodingField = false;

			if (fields != null) {

				for (int i=0; i<fields.length; i++) {
					PropertyDescriptor f = fields[i];

					// The flags are reset for each property, because the lookups below only ever
					// set them to true.
					isAttribute = false;
					isCdataField = false;
					isExcludeXmlField = false;
					isUrlEncodingField = false;

					try{
						// Annotations are read from a field with the property's name declared
						// directly in cls; when no such field exists, or it is inherited,
						// getDeclaredField throws, the catch ignores it, and the property is
						// written with default handling.
						AttributeField af = cls.getDeclaredField(f.getName()).getAnnotation(AttributeField.class);
				        if(af != null){
				        	isAttribute = true;
				        }

				        XStreamAsAttribute xaf = cls.getDeclaredField(f.getName()).getAnnotation(XStreamAsAttribute.class);
				        if(xaf != null){
				        	isAttribute = true;
				        }

				        CdataField cf = cls.getDeclaredField(f.getName()).getAnnotation(CdataField.class);
				        if(cf != null){
				        	isCdataField = true;
				        }

				        ExcludeToXmlField ef = cls.getDeclaredField(f.getName()).getAnnotation(ExcludeToXmlField.class);
				        if(ef != null){
				        	isExcludeXmlField = true;
				        }

				        UrlEncodingField uf = cls.getDeclaredField(f.getName()).getAnnotation(UrlEncodingField.class);
				        if(uf != null){
				        	isUrlEncodingField = true;
				        }

					}catch(Exception e){
					}

					try {
						// Write-only properties and those marked ExcludeToXmlField are skipped
						// before any getter runs.
						if(f.getReadMethod() == null || isExcludeXmlField) continue;

						// args is null, which Method.invoke accepts for a getter that takes no
						// arguments.
						Object v = f.getReadMethod().invoke(obj, args);

						if (v == null) {
							// With printNull, a null value still produces an empty child element,
							// never an attribute, even for an attribute field.
							if (printNull) {
								userEle.appendChild( makeTextElement(doc,makeFirstLowerCase(f.getName()), "") );
							}
						}else{

							if(isAttribute){
								// Attributes use the property name exactly as Introspector gives
								// it, while elements go through makeFirstLowerCase; a getURL
								// getter gives attribute URL but element uRL.
								userEle.setAttribute(f.getName(),  v.toString());
							}else{
								if(isCdataField){
									// CDATA fields bypass URL encoding and the type checks,
									// writing v.toString() for any value type.
									userEle.appendChild( makeCdataTextElement(doc,makeFirstLowerCase(f.getName()),  v.toString() ) );
								}else{
									// Boxed scalars, including the boxed values of primitive
									// properties, are written as their toString() text, so an int
									// property count holding 5 becomes a count element with text
									// 5.
									if (v instanceof String || v instanceof Integer || v instanceof java.math.BigDecimal
											|| v instanceof Boolean || v instanceof Character
											|| v instanceof Double || v instanceof Float || v instanceof Long) {
										Element ele = makeTextElement(doc,makeFirstLowerCase(f.getName()), v.toString());

										String vTmp = v.toString();
										if(isUrlEncodingField){
											// Encoding follows form rules over UTF-8 bytes, so a
											// space becomes + and a&b becomes a%26b.
											vTmp = URLEncoder.encode(vTmp, "UTF-8");
										}

							            userEle.appendChild(makeTextElement(doc,makeFirstLowerCase(f.getName()), vTmp));
									}
									else if(v instanceof java.util.Date){
										// A new formatter for each value keeps SimpleDateFormat,
										// which is not thread-safe, unshared; its pattern is the
										// one stringToDatetime reads back.
										SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
										userEle.appendChild(makeTextElement(doc,makeFirstLowerCase(f.getName()), myDateFormat.format((java.util.Date)v)));
									}
									else if (v instanceof java.util.List) {
							         	java.util.List list  = (java.util.List) v;
							         	Element listEle = doc.createElement(makeFirstLowerCase(f.getName()));

										for (int j=0;j<list.size();j++) {
											Object _obj = list.get(j);

											// List items are written only when the grabber accepts
											// their class, so strings or numbers in a list are
											// dropped; a null item throws NullPointerException at
											// getClass, and no catch below handles it.
											if (grabber.isXmlTransferable(_obj.getClass())){
												toXML(_obj, doc, listEle , printNull);
											}
										}
										// The list element is appended even when the list is empty
										// or no item qualified, leaving an empty element named
										// after the property.
										userEle.appendChild(listEle);

						            } else if(grabber.isXmlTransferable(v.getClass())){
						            	logger.debug("^^^^^^^^ : "+v.getClass());
						            	Object tobj = v;
						            	// The member element is attached before recursion; when
						            	// the value's hash code is already on the current path, it
						            	// stays empty, which stops a back reference from looping.
						            	Element memberEle  = doc.createElement(makeFirstLowerCase(f.getName()));
						            	userEle.appendChild(memberEle);
						               	if(!printRegistryLocal.get().containsKey(tobj.hashCode())){
						        			// Passing memberEle as userEle makes the recursion
						        			// fill that element instead of creating one named
						        			// after the class.
						        			toXML(tobj, doc, userEle , printNull , memberEle);
						        		}
						            }else {
						            	// Values of any other kind are reported on standard error
						            	// and left out.
						            	System.err.println(" 변수를 표현하지 못함 :"+f.getName()+":"+v+":"+v.getClass());
						          	}

								}
							}
						}
					}

					catch (java.io.UnsupportedEncodingException e) { }
					catch (IllegalAccessException iex) {	throw new XmlTransferableException("E621", "XmlTransferable("+obj+") 클래스의 멤버변수를 얽어내지 못함 : "+f); }
					catch (InvocationTargetException iex) {  }

				}//for
			}
		}
		finally {
			printRegistryLocal.get().remove(obj.hashCode());
		}
		// Returns the element that holds the properties: the class-named element, the
		// responseClass element under Response, or the caller's userEle.
		return userEle;
	}

	/**
	 * txt를 CDATA 섹션으로 가지는 element를 생성하여 리턴한다.
	 * txt가 null이면 빈 CDATA 섹션을 가진다.
	 *
	 * @param doc element를 생성할 문서
	 * @param eleName 생성할 element의 이름
	 * @param txt CDATA 섹션의 값
	 */
    private static Element makeCdataTextElement(Document doc, String eleName, String txt) {
        Element ele = doc.createElement(eleName);

        org.w3c.dom.CDATASection cdata =  doc.createCDATASection(txt == null?"":txt);

        ele.appendChild(cdata);
        return ele;
    }

    private static String makeFirstLowerCase(String name){
     	// Lower-cases only the first character, so UserName becomes userName; an empty name throws
     	// StringIndexOutOfBoundsException.
     	return  name.substring(0,1).toLowerCase() + name.substring(1);
    }

    /**
     * Creates the element but does not attach it; callers append it themselves.
     */
    private static Element makeTextElement(Document doc, String eleName, String txt) {
        Element ele = doc.createElement(eleName);
        ele.appendChild(doc.createTextNode(txt == null?"":txt));
        return ele;
    }

    /**
     * Unlike the Document overload, this one takes its document from parentEle and appends the new
     * element there, as serializeObject needs.
     */
    private static Element makeTextElement(Element parentEle, String eleName, String txt) {
        Element ele = parentEle.getOwnerDocument().createElement(eleName);
        ele.appendChild(parentEle.getOwnerDocument().createTextNode(txt == null?"":txt));
        parentEle.appendChild(ele);
        return ele;
    }


    private static PropertyDescriptor[] getAvailableFields(Class c) {
    	try {
    		// Introspector also reports a class property from getClass(); it is kept only if the
    		// grabber accepts java.lang.Class.
    		BeanInfo beanInfo = Introspector.getBeanInfo(c);
    		PropertyDescriptor[] tempfields = beanInfo.getPropertyDescriptors();
    		Class type = null;
    		List<PropertyDescriptor> tempList = new ArrayList<PropertyDescriptor>();
    		for (int i=0; i<tempfields.length; i++) {
    			// getPropertyType is null for a property that has only indexed accessors, which
    			// makes isPrimitive throw, so the catch returns null for the whole class.
    			type = tempfields[i].getPropertyType();
    			if (type.isPrimitive()) {
    				tempList.add(tempfields[i]);
    			}
    			else if(type.equals(String.class) || type.equals(Integer.class) || type.equals(Long.class)
    					|| type.equals(Boolean.class) || type.equals(Float.class) || type.equals(Double.class) || type.equals(Character.class)
    					|| type.equals(java.util.Date.class) || type.equals(java.util.List.class)
    				) {
    				tempList.add(tempfields[i]);
    			}
    			else if(grabber.isXmlTransferable(type)){
    				tempList.add(tempfields[i]);
    			}
    		}
    		PropertyDescriptor[] fields = new PropertyDescriptor[tempList.size()];
    		for (int i=0; i<fields.length; i++) {
    			fields[i] = tempList.get(i);
    		}
    		return fields;
    	}
        catch (Exception ex) {
        	// Any introspection or grabber failure yields null, which toXML treats as a bean with
        	// no properties.
        	return null;
        }
    }


	/**
	 * 해당 Node가 포함하는 xml string 정보를 리스트 형태로 만들어서 리턴한다.
	 * @param xmlstring String
	 * @return List
	 * @throws Exception
	 */
	public static List xmlToXmlTransferableList(String xmlstring) throws Exception{
		// Each direct child element of the root is converted on its own; a child whose name has no
		// entry in transferObjectClassMap adds a null entry.
		List list = new ArrayList();
		try{
			Element root = XMLUtil.parseXMLString(xmlstring).getDocumentElement();
			NodeList children = root.getChildNodes();
			Node child = null;

			for (int i=0; i<children.getLength(); i++) {
				child = children.item(i);

				if (child instanceof Element) {
					list.add(xmlToXmlTransferable((Element)child));
				}
			}
		}catch(Exception e){
			throw e;
		}
		return list;
	}
	/**
	 * XML문자열 정보에서 객체를 추출한다.
	 *
	 * @param xmlstring String
	 * @return Object
	 * @throws Exception
	 */
	public static Object xmlToXmlTransferable(String xmlstring) throws Exception
	{
		try{
			Document doc = null;
			doc = XMLUtil.parseXMLString(xmlstring);		//XML DOM 파싱

			// When parsing yields no document, an empty string is returned rather than null.
			if(doc == null) return "";

			return xmlToXmlTransferable(doc.getDocumentElement());
		}catch(Exception e){
			throw e;
		}
	}



    public static Object xmlToXmlTransferable(Element element)
    {
    	if(element == null) return null;
		// The element name must match a key exactly; a Foo element needs a "Foo" entry, and a
		// missing entry or a null element returns null.
		Class cls = transferObjectClassMap.get(element.getNodeName());

		if(cls == null) return null;
		else{
			return xmlToXmlTransferable(element,cls);
		}
    }
    /**
	 * 해당 Node가 포함하는 xml string 정보의 객체를 만들어서 리턴한다.
	 * @param element Element
	 * @param cls Class
	 * @return Object
	 */
    public static Object xmlToXmlTransferable(Element element,Class cls)
    {
    	Object obj = null;
    	try{

			// The class needs an accessible no-argument constructor; when instantiation fails, the
			// exception is dropped and null is returned.
			obj  = cls.newInstance();
		}catch(InstantiationException | IllegalAccessException e){
		}



		if(obj == null) return null;


		NodeList childList = element.getChildNodes();

		fillout(obj,element,childList);

		return obj;

    }


	/**
	 * 해당 Node가 포함하는 xml string 정보를 해당 객체에 다시 채운다.
	 * @param obj Object
	 * @param parent Element
	 * @param childList NodeList
	 */
	@SuppressWarnings("unchecked")
	private static void fillout(Object obj,Element parent,NodeList childList)
	{
		// Properties are looked up by the XML name passed through capitalize, which changes the
		// name only when its second character is upper case.
		HashMap propertyMap =ClassUtil.getPropertyDescriptorMap(obj.getClass());
		PropertyDescriptor pd = null;


		// A class without a descriptor map leaves obj untouched.
		if(propertyMap == null) return;



		Node attribute;
		Object value;
		Element node;

		NamedNodeMap attributes = parent.getAttributes();

		// Attributes are applied before child elements, so a child element with the same name
		// overrides the value taken from the attribute.
		if(attributes != null && attributes.getLength()>0){
			for (int i=0; i<attributes.getLength(); i++){

				attribute = attributes.item(i);
				pd = (PropertyDescriptor)propertyMap.get(capitalize(attribute.getNodeName()));
				if (pd == null){
					System.err.println("확인되지 않은 어트리뷰트:"+attribute.getNodeName());
				}
				else if(pd.getPropertyType() != null){
					// Attribute text is converted through nodeToObject, which handles only
					// scalars, Date and Timestamp, so nested beans and lists cannot come from
					// attributes.
					value =nodeToObject(attribute,pd);

					// A null value means the text could not be converted, and the setter is not
					// called.
					if(value != null)
					{
						try {
							if(pd.getWriteMethod() == null)
							{
								 System.err.println("엘리먼트에 매치되는 set 메쏘드가 없음:"+attribute.getNodeName());
							}else{
								// Setter failures are printed or ignored, so one bad value never
								// stops the remaining properties.
								pd.getWriteMethod().invoke(obj,value);
							}
						}
						catch (IllegalArgumentException e) {
							System.err.println(pd.getWriteMethod().getParameterTypes()[0] + " 인자가 예상되었으나 " + value + " 값이 옴.");
						}
						catch (IllegalAccessException e) {
						}
						catch (InvocationTargetException e) {
						}catch(Exception ex){
							System.err.println(pd.getName()+":"+value);
						}

					} //if
				}
				else
				{
					System.err.println("확인되지 않은 attribute:"+attribute.getNodeName());
				}
			}

		}
		for(int i = 0; i<childList.getLength(); i++){

			if(childList.item(i) instanceof Element){
				node = (Element)childList.item(i);
				//자식노드의 이름으로 그네임의 셋터 함수를 검색한다.
				if(node.getNodeName().equals("property")){
					fillout(obj,node,node.getChildNodes());
				}else{
						pd = (PropertyDescriptor)propertyMap.get(capitalize(node.getNodeName()));
					if (pd == null){
						System.err.println("확인되지 않은 엘리먼트1:"+node.getNodeName());
					}
					else if(pd.getPropertyType() != null){
						value = null;
						// Bean properties are built from the child element with the declared type,
						// so unlike xmlToXmlTransferable(Element), the element's name need not be
						// in transferObjectClassMap.
						if(grabber.isXmlTransferable(pd.getPropertyType())){

							value = xmlToXmlTransferable(node,pd.getPropertyType());

						}
						else if(pd.getPropertyType() == java.util.List.class){
				         	// Only properties declared exactly as java.util.List come here, and
				         	// each item's class comes from its element name, so an items element
				         	// holding two Foo elements gives a list of two Foo beans.
				         	java.util.List list  = new java.util.ArrayList();
							NodeList listnodes = node.getChildNodes();
							for (int j=0;j<listnodes.getLength();j++) {
								// Text, CDATA and comment nodes are CharacterData and are skipped;
								// names with no table entry are reported on standard error and
								// skipped.
								if(!(listnodes.item(j) instanceof CharacterData)){
									Class typecls = transferObjectClassMap.get(listnodes.item(j).getNodeName());
									if(typecls == null){
										System.err.println("지원하지 않는 클래스1 : "+listnodes.item(j).getNodeName());
									}else{
										if(listnodes.item(j).getNodeType() == Node.ELEMENT_NODE){
							         		list.add(xmlToXmlTransferable((Element)listnodes.item(j),typecls));
							         	}
									}
								}
							}

							value = list;

						}
						else{

							// Scalar, Date and Timestamp properties convert the element's text; a
							// primitive parse failure throws out of fillout, because this call is
							// not inside the try.
							value = nodeToObject(node,pd);
							if(value == null){//변환할 수 없는 property는 건너뛴다.
								continue;
							}

				        }


						try {
							if(pd.getWriteMethod() == null)
							{
								 System.err.println("엘리먼트에 매치되는 set 메쏘드가 없음:"+node.getNodeName());
							}else{
								pd.getWriteMethod().invoke(obj,value);
							}
						}
						catch (IllegalArgumentException e) {
							System.err.println(pd.getWriteMethod().getParameterTypes()[0] + " 인자가 예상되었으나 " + value + " 값이 옴.");
						}
						catch (IllegalAccessException e) {
						}
						catch (InvocationTargetException e) {
						}catch(Exception ex){
							System.err.println(pd.getName()+":"+value);
						}
					}
					else
					{
						System.err.println("확인되지 않은 엘리먼트2:"+node.getNodeName());
					}
				}
			}

		}

	}

	/**
	 * 첫 글자가 소문자이고 두번째 글자가 대문자인 경우에만 첫 글자를 대문자로 바꾸어 리턴하고,
	 * 그 외에는 그대로 리턴한다.
	 *
	 * @param name String
	 * @return Object
	 */
	private static Object capitalize(String name)
	{
		if (name == null || name.length() == 0)
		{	return name; }

		// Only a lower-case first letter followed by an upper-case second letter is changed: aB
		// becomes AB, while name, Name and a stay as they are.
		if(name.length() > 1 && (Character.isUpperCase(name.charAt(1)) && Character.isLowerCase(name.charAt(0)))){
			char chars[] = name.toCharArray();
			chars[0] = Character.toUpperCase(chars[0]);
			return new String(chars);
		}else{
			return name;
		}
	}

	private static Date stringToDatetime(String datestr)
	{
		Date dretDate = null;
		// A null string gives a null date.
		if(datestr == null) return dretDate;
		SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		myDateFormat.setCalendar(java.util.Calendar.getInstance());

		try {

			// Text that does not match the pattern prints a message and leaves dretDate null;
			// parsing is lenient by default, so out-of-range fields roll over instead of failing,
			// and trailing text after a match is ignored.
			dretDate = myDateFormat.parse(datestr);
			GregorianCalendar gc = new GregorianCalendar();
			gc.setTime(dretDate);

		}catch (ParseException e) {
			System.out.println("Invalid Date Parser Exception ");
		}

		return dretDate;
	}

	public static String dateToFormatString(java.util.Date date,String formatString){

		// The pattern is compiled on every call; a null date makes format throw
		// NullPointerException.
		SimpleDateFormat format = new SimpleDateFormat(formatString);
		return  format.format(date);
	}



	/**
	 * XML element로부터 객체를 생성하는 메소드,
	 * element의 이름(String, int, List, Map, Array, XmlTransferable 클래스명 등)으로 타입을 판단한다.
	 * This method can deserialize nested Array type object, also collection type object.
	 * The deserialized object will be composed basically of primitive, primitive wrapper object
	 * or beans which is serializable by XML(Serializable by XmlTransferableUtil.toXML() method)
	 *
	 * @param item Element
	 * @return Object
	 * @throws Exception
	 */
    public static Object parseObject(Element item) throws Exception {

		// Type comes from the element name alone, with the same rules and error codes as
		// deserializeObject(Element).
		return deserializeObject(item);

    }

	/**
	 * XML element로부터 객체를 생성하는 메소드,
	 * 이때 주어진 클래스(객체의 형태를 표시)를 이용해 객체를 생성한다.
	 *
	 * @param item Element
	 * @param type Class
	 * @return Object
	 * @throws Exception
	 */

	public static Object parseObject(Element item, Class type) throws Exception {

		// Type comes from the given class, with the element acting as the wrapper described in
		// deserializeObject(Element, Class).
		return deserializeObject(item, type);

	}


	/**
	 * Writes obj as a type-named child of ele, the form that deserializeObject(Element) reads
	 * back. All numeric wrappers and BigDecimal become <Number>, read back as a BigDecimal, and
	 * Date becomes <DateTime>, read back as a Date.
	 */
	public static void serializeObject(Element ele, Object obj) throws XmlTransferableException {

		// null writes nothing, so a null list item leaves no child, and a null map value leaves an
		// empty entity element.
		if (obj==null) {
			return;
		}

		if (obj instanceof String) {
			makeTextElement(ele, "String", (String)obj);
		}
		else if (obj instanceof Boolean) {
			makeTextElement(ele, "Boolean", obj.toString());
	    }
        else if (obj instanceof Integer || obj instanceof java.math.BigDecimal || obj instanceof Double || obj instanceof Float || obj instanceof Long){
           // Byte, Short and Character are not in this test; they reach the later branches and end
           // at E622 unless the grabber accepts their class.
           makeTextElement(ele, "Number", obj+"");
        }
        else if(obj instanceof java.util.Date){
        	 makeTextElement(ele, "DateTime" ,dateToFormatString((java.util.Date)obj, "yyyy-MM-dd HH:mm:ss"));
        }
        else if (grabber.isXmlTransferable(obj.getClass())){

        	try{
        		toXML(obj, ele.getOwnerDocument(), ele , false);
        	}catch(XmlTransferableException e){
        		throw e;
        	}
        }else if (obj instanceof java.util.List) {

			Element listEle = ele.getOwnerDocument().createElement("List");
			ele.appendChild(listEle);

			// Items are written in order under a List element, each by its own type, and
			// deserializeObject(Element) reads them back into an ArrayList.
			for (Object o: ((java.util.List)obj)) {
				serializeObject(listEle, o);
			}

        }
        else if(obj.getClass().isArray()) {

        	Element arrayElement = ele.getOwnerDocument().createElement("Array");
			ele.appendChild(arrayElement);

			for (int i = 0; i < Array.getLength(obj); i++) {
	            // Array.get boxes primitive items, so int[] {1, 2} becomes an Array of two Number
	            // elements, which reads back as a BigDecimal array rather than int[].
	            serializeObject(arrayElement, Array.get(obj, i));
	        }

        } else if(obj instanceof java.util.Map) {

        	Map map=(Map) obj;
        	Set keySet=map.keySet();
        	Element mapEle = ele.getOwnerDocument().createElement("Map");
        	ele.appendChild(mapEle);
        	Iterator iterator=keySet.iterator();
        	while(iterator.hasNext()){
        		// Keys must be Strings, since any other key type throws ClassCastException here;
        		// entries follow the map's own iteration order.
        		String key=(String) iterator.next();
        		Object valueObject=map.get(key);

        		Element entityElement = mapEle.getOwnerDocument().createElement("entity");
        	    mapEle.appendChild(entityElement);
        	    entityElement.setAttribute("key", key);

        		serializeObject(entityElement, valueObject);

        	}

	    }else {
        	throw new XmlTransferableException("E622", "It's not Xml Transferable Object : " + obj.getClass()+":"+obj);
        }

	}

    private static Object nodeToObject(Node node,PropertyDescriptor pd){
		// value starts as a bare Object; a wrapper branch whose parse fails leaves it that way, so
		// the caller's setter call fails with IllegalArgumentException and is reported rather than
		// skipped.
		Object value = new Object();
		String text = XMLUtil.getTextValue(node);

		if(text == null)
		{	return null; }


		if(pd.getPropertyType() == String.class)
		{	value = text; }

		else if (pd.getPropertyType().isPrimitive()){
			if (pd.getPropertyType() == char.class){
				// A char takes the first character; empty text throws
				// ArrayIndexOutOfBoundsException, which nothing here catches.
				value = (text.toCharArray())[0];
			}
			else if (pd.getPropertyType() == int.class){
				// Primitive parse failures are not caught here and propagate to the caller.
				value = new Integer(text);
			}
			else if (pd.getPropertyType() == long.class){
				value = new Long(text);
			}
			else if (pd.getPropertyType() == float.class){
				value = new Float(text);
			}
			else if (pd.getPropertyType() == double.class){
				value = new Double(text);
			}
			else if (pd.getPropertyType() == boolean.class){
				value = new Boolean(text);
			}else{
				System.err.println("지원하지 않는 primitive type의 property 2 : "+pd.getPropertyType().getClass()+":"+node.getNodeName()+":"+text);
				value = null;
			}
		}else if (pd.getPropertyType() == Integer.class){
			try{
				value = new Integer(text);
			}catch(NumberFormatException nex){
				System.err.println("부적절한 열 값:"+pd.getName()+":"+text);
			}
		}else if (pd.getPropertyType() == Long.class){
			try{
				value = new Long(text);
			}catch(NumberFormatException nex){
				System.err.println("부적절한 열 값:"+pd.getName()+":"+text);
			}
		}else if (pd.getPropertyType() == Float.class){
			try{
				value = new Float(text);
			}catch(NumberFormatException nex){
				System.err.println("부적절한 열 값:"+pd.getName()+":"+text);
			}
		}else if (pd.getPropertyType() == Double.class){
			try{
				value = new Double(text);
			}catch(NumberFormatException nex){
				System.err.println("부적절한 열 값:"+pd.getName()+":"+text);
			}
		}else if (pd.getPropertyType() == Boolean.class){
			try{
				// Text other than "true", in any letter case, gives false.
				value = new Boolean(text);
			}catch(NumberFormatException nex){
				System.err.println("부적절한 열 값:"+pd.getName()+":"+text);
			}
		}else if (pd.getPropertyType() == java.util.Date.class){
			value = stringToDatetime(text);
		}else if (pd.getPropertyType() == Character.class){
			value = new Character(text.charAt(0));
		}
		else if (pd.getPropertyType() == java.sql.Timestamp.class){

			try {
				// The text must be in the form yyyy-[m]m-[d]d hh:mm:ss[.f...]; a bad string is
				// logged and yields null, so fillout skips that property.
				value = java.sql.Timestamp.valueOf(text);
			} catch(IllegalArgumentException e) {
				logger.error("IllegalArgumentException in API "+ pd.toString()+" text :"+text);
				value=null;
			}
		}
		else{
			// Any other property type is reported and returns null, so fillout skips it.
			System.err.println("지원하지 않는 property type 3 : "+pd.getPropertyType().getClass()+":"+node.getNodeName()+":"+text);
			value = null;
		}

		return value;
	}

}
