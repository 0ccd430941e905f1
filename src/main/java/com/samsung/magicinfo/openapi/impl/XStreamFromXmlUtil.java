/*
 * Turns OpenAPI response XML back into objects using one lazily built XStream that reads through a
 * LocalXppDriver. Responses are read as Response objects: code "0" yields the payload, and any
 * other code throws an exception carrying the code and error message. setClassAlias registers
 * short aliases for the class names a server response lists, and later reads depend on them.
 * setCData walks an object graph for fields annotated with CdataField and hands their names to the
 * driver's print writer, and toXMLString writes objects with the same XStream.
 */
package com.samsung.magicinfo.openapi.impl;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.openapi.annotation.CdataField;
import com.samsung.magicinfo.openapi.custom.openEntity.Response;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.XStreamException;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class XStreamFromXmlUtil {
    private static Logger logger = LoggingManagerV2.getLogger(XStreamFromXmlUtil.class);
    /**
     * isCollection compares against these types by identity, so a declared type such as LinkedList
     * or HashSet does not match.
     */
    private static final Class[] COLLECTIONOBJECT = new Class[]{
            List.class,
            Map.class,
            Collection.class,
            HashMap.class,
            ArrayList.class
    };
    /**
     * Holds the field names found by the last setCData run; this same list object is handed to the
     * print writer.
     */
    static ArrayList<String> cDataFields = new ArrayList<String>();


    /**
     * Arrays always count; any other class counts only when it is exactly one of the
     * COLLECTIONOBJECT entries.
     */
    public static boolean isCollection(Class clz) {

        if (clz.isArray()) return true;
        try {
            for (Class c : COLLECTIONOBJECT) {
                if (clz == c) return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    static XStream xstream;

    static LocalXppDriver xppDriver = new LocalXppDriver();

    public static Object fromXmlString(String xml) {
        // This unsynchronized check only skips the call; createXStream repeats the check under its
        // lock, so only one instance is built.
        if (xstream == null) createXStream();

        return xstream.fromXML(xml);
    }

    public static synchronized void createXStream() {
        if (xstream != null) return;
        xstream = new XStream(xppDriver);
        // Deserialization permits types under com.samsung.magicinfo and its subpackages, and the
        // aliases map the element names response and String to their classes.
        xstream.allowTypesByWildcard(new String[] {"com.samsung.magicinfo.**"});
        xstream.autodetectAnnotations(true);
        xstream.alias("response", Response.class);
        xstream.alias("String", String.class);
    }

    public static void aliasXStream(String classOne) {
        if (xstream == null) createXStream();

        try {
            // An unknown class name is logged and skipped, leaving other aliases in place; the
            // alias is the simple name, so a.b.Device maps to the element name Device.
            Class cOne = Class.forName(classOne);
            xstream.alias(cOne.getSimpleName(), cOne);
        } catch (ClassNotFoundException e) {
            logger.error("", e);
        }
    }

    /**
     * Code "0" returns the payload from getResponseClass, and any other code throws
     * OpenApiResponseException with the code and message. XML whose root does not map to Response
     * makes the cast throw ClassCastException.
     */
    public static Object deserializeObject(String xml) throws OpenApiResponseException {
        Response res = (Response) fromXmlString(xml);
        String errorCode = res.getCode();
        if (errorCode.equals("0")) {
            return res.getResponseClass();
        } else {
            String errMsg = res.getErrorMessage();
            throw new OpenApiResponseException(errorCode, errMsg);
        }
    }

    public static String getAuthToken(String xml) throws OpenApiTokenException {
        Response res = (Response) fromXmlString(xml);
        String errorCode = res.getCode();
        String token = "";
        if (errorCode.equals("0")) {
            // On success the payload must be a String, or the cast throws ClassCastException.
            token = (String) res.getResponseClass();
            return token;
        } else {
            String errMsg = res.getErrorMessage();
            throw new OpenApiTokenException(errorCode, errMsg);
        }
    }

    public static void setClassAlias(String xml) throws OpenApiGetClassException {
        List<String> classList = new ArrayList<String>();
        // The XStream is built first so that aliases are added to the same instance later reads
        // use. On code "0" the payload must be a list of fully qualified class names, and each is
        // passed to aliasXStream.
        createXStream();
        Response res = (Response) fromXmlString(xml);
        String errorCode = res.getCode();
        if (errorCode.equals("0")) {
            classList = (ArrayList<String>) res.getResponseClass();
            for (Object o : (ArrayList<String>) classList) {
                String classOne = (String) o;
                aliasXStream(classOne);
            }
        } else {
            String errMsg = res.getErrorMessage();
            throw new OpenApiGetClassException(errorCode, errMsg);
        }
    }

    public static void setCData(Object obj) {
        try {
            // init runs and the list is cleared before the walk, so names from a previous object
            // do not carry over. The writer then receives this list itself, not a copy, so a later
            // setCData also clears what the writer sees.
            XStreamFromXmlUtil.xppDriver.printWriter.init();
            cDataFields.clear();
            chkCData(obj);
            // 설정된 값
            XStreamFromXmlUtil.xppDriver.printWriter.cDataFields = cDataFields;
        } catch (Exception ex) {
            logger.error("", ex);
        }

    }

    /**
     * Recursively collects the names of fields annotated with CdataField. Bean properties come
     * from Introspector, but fields are looked up with getDeclaredField. A property backed by an
     * inherited field therefore raises NoSuchFieldException and is skipped.
     */
    private static void chkCData(Object obj) {
        if (obj == null) return;
        if (obj instanceof java.util.List)//is Class List
        {
            // only the first element is checked
            Iterator iterator = ((List) obj).iterator();
            if (iterator.hasNext()) {
                Object o = iterator.next();
                chkCData(o);
            }
        } else if (obj.getClass()
                .isArray())//is Array
        {
            // only the first element is checked
            if (Array.getLength(obj) > 0) {
                chkCData(Array.get(obj, 0));
            }
        } else {
            Class<?> clazz = obj.getClass();
            PropertyDescriptor[] desFields = getAvailableFields(clazz);
            for (int i = 0; desFields != null && i < desFields.length; i++) {
                PropertyDescriptor f = desFields[i];
                try {
                    //컬렉션클래스면 컬렉션 안에 클래스인지를 한번 더 체크하고 없을 시 들어갈 CDATA 여부를 체크함.
                    if (isCollection(f.getPropertyType())) {
                        Field field = clazz.getDeclaredField(f.getName());
                        if (field != null) {
                            Method myMethod = null;
                            // The getter is found by comparing the text after "get" with the field
                            // name, ignoring case; for example, field items matches getItems. The
                            // first such declared method wins, and its return value is walked in
                            // turn.
                            Method[] method_List = clazz.getDeclaredMethods();
                            for (int z = 0; z < method_List.length; z++) {
                                if (method_List[z].getName()
                                        .startsWith("get")) {
                                    String name = method_List[z].getName();
                                    String mName = name.substring(3, name.length());
                                    if (mName.toLowerCase()
                                            .equals(field.getName()
                                                    .toLowerCase())) {
                                        myMethod = method_List[z];
                                        break;
                                    }
                                }
                            }

                            if (myMethod != null) {
                                Object returnValue = myMethod.invoke(obj, new Class[]{});
                                if (returnValue != null) {
                                    chkCData(returnValue);
                                }
                            }
                        }

                    } else if (f.getPropertyType() == Class.class || f.getName()
                            .equals("class")) {
                        // The class property that every bean exposes through getClass is skipped.
                        continue;
                    } else {
                        CdataField cf = clazz.getDeclaredField(f.getName())
                                .getAnnotation(CdataField.class);
                        // Names are stored without their owning class, so the same field name in
                        // two classes is recorded once.
                        if (cf != null && !cDataFields.contains(f.getName())) {
                            cDataFields.add(f.getName());
                        }
                    }
                } catch (NoSuchFieldException e) {
                    continue;
                } catch (Exception ee) {
                    logger.error("", ee);
                }
            }
        }
    }

    private static PropertyDescriptor[] getAvailableFields(Class c) {
        try {
            BeanInfo beanInfo;
            beanInfo = Introspector.getBeanInfo(c);
            PropertyDescriptor fields[] = beanInfo.getPropertyDescriptors();
            return fields;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Builds the XStream if needed and serializes obj. On any failure null is returned, and only
     * XStream failures are logged.
     */
    public static String toXMLString(Object obj) {
        String xml = null;
        createXStream();
        try {
            xml = xstream.toXML(obj);
        } catch (XStreamException xe) {
            logger.error("", xe);
        } catch (Exception e) {
        }

        return xml;
    }
}
