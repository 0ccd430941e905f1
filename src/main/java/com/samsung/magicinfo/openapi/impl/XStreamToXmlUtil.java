/*
 * Serializes objects to OpenAPI XML through one shared XStream that writes with a LocalXppDriver.
 * createXStream(Object) first walks the object for CdataField-annotated fields of classes the
 * XmlTransferableGrabber reports as transferable, and passes their names to the driver's print
 * writer. It then builds the XStream once, aliasing response, String and every class the grabber
 * lists. serializeObject writes with that instance but does not refresh the CDATA names, so
 * createXStream(obj) has to run for an object before serializeObject writes it. Annotation
 * processing is on only when the openapi.omit.show setting is "true".
 */
package com.samsung.magicinfo.openapi.impl;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.openapi.annotation.CdataField;
import com.samsung.magicinfo.openapi.custom.openEntity.Response;
import com.samsung.magicinfo.openapi.interfaces.XmlTransferableGrabber;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.thoughtworks.xstream.InitializationException;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.XStreamException;
import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;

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

public class XStreamToXmlUtil {

    private static Logger logger = LoggingManagerV2.getLogger(XStreamToXmlUtil.class);

    private static final Class[] COLLECTIONOBJECT = new Class[]{
            List.class,
            Map.class,
            Collection.class,
            HashMap.class,
            ArrayList.class
    };
    /**
     * Holds the field names from the last setCData run and is shared with the print writer by
     * reference.
     */
    private static ArrayList<String> cDataFields = new ArrayList<String>();
    /**
     * volatile so the null tests done outside the lock see the instance written under it.
     */
    private static volatile XStream xstream;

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

    /**
     * XmlFriendlyReplacer("__", "_") writes a dollar sign in a name as __ and keeps an underscore
     * as a single _, so field user_id is written as the element user_id.
     */
    static LocalXppDriver xppDriver =
            new LocalXppDriver(new XmlFriendlyReplacer("__", "_"));

    /**
     * CdataField 어노테이션이 붙은 obj의 필드를 CDATA로 출력하도록 설정한 뒤 xstream을 생성함.
     */
    public static synchronized void createXStream(Object obj) {
        // The CDATA names are refreshed on every call, even when the XStream already exists, so
        // each call prepares the writer for the given object.
        setCData(obj);
        if (xstream == null) {
            // The method is already synchronized on the class, so these blocks re-enter the lock
            // it holds.
            synchronized (XStreamToXmlUtil.class) {
                if (xstream == null) {
                    try {
                        // To override the XML friendly element name
                        synchronized (XStreamToXmlUtil.class) {
                            // The field is assigned before the aliases are added because
                            // aliasXStream, reached through setAliasClassList, would otherwise
                            // find it null and start createXStream again.
                            xstream = new XStream(xppDriver);
                        }

                        xstream.alias("response", Response.class);
                        xstream.alias("String", String.class);
                        setAliasClassList();

                        boolean showOmitFields = false;
                        try {
                            // A missing or unreadable setting leaves showOmitFields false.
                            // autodetectAnnotations(false) means XStream annotations on the
                            // written classes are not processed automatically.
                            showOmitFields = StrUtils.nvl(CommonConfig.get("openapi.omit.show"))
                                    .equals("true");
                        } catch (ConfigException e) {
                            logger.error("", e);
                        }
                        xstream.autodetectAnnotations(showOmitFields);

                    } catch (InitializationException ie) {
                        // Construction errors are logged and not rethrown; if the XStream
                        // constructor itself failed, xstream stays null and the next call tries
                        // again.
                        logger.error("", ie);
                    } catch (XStreamException xe) {
                        logger.error("", xe);
                    }
                }
            }
        }
    }

    /**
     * Builds the same instance as createXStream(Object) but without the CDATA walk, for use when
     * an instance is needed before any object is given; the lock is taken only while xstream is
     * null.
     */
    private static void createXStream() {
        if (xstream == null) {
            synchronized (XStreamToXmlUtil.class) {
                if (xstream == null) {
                    try {
                        // To override the XML friendly element name
                        xstream = new XStream(xppDriver);

                        xstream.alias("response", Response.class);
                        xstream.alias("String", String.class);
                        setAliasClassList();

                        boolean showOmitFields = false;
                        try {
                            showOmitFields = StrUtils.nvl(CommonConfig.get("openapi.omit.show"))
                                    .equals("true");
                        } catch (ConfigException e) {
                            logger.error("", e);
                        }
                        xstream.autodetectAnnotations(showOmitFields);
                    } catch (InitializationException ie) {
                        logger.error("", ie);
                    } catch (XStreamException xe) {
                        logger.error("", xe);
                    }
                }
            }
        }
    }


    /**
     * Synchronized on the class, so it cannot run while createXStream(Object) is changing the
     * CDATA names. It returns null if serialization fails, and only XStream failures are logged.
     */
    public static synchronized String serializeObject(Object obj)
    {
        if (xstream == null) createXStream();

        String xml = null;
        try {
            xml = xstream.toXML(obj);
        } catch (XStreamException xe) {
            logger.error("", xe);
        } catch (Exception e) {
        }

        return xml;

    }

    /*
    obj을 읽어서 CdataField가 붙은 필드 이름을 printWriter에 넘겨줌.
     */
    private static void setCData(Object obj) {
        try {
            //초기화
            XStreamToXmlUtil.xppDriver.printWriter.init();
            // The writer holds this same list, so clearing it also empties the writer's names
            // until chkCData refills them; this keeps the previous object's names out.
            cDataFields.clear();
            chkCData(obj);
            // 설정된 값
            XStreamToXmlUtil.xppDriver.printWriter.cDataFields = cDataFields;

        } catch (Exception ex) {
            logger.error("", ex);
        }
    }

    private static PropertyDescriptor[] getAvailableFields(Class c) {
        try {
            BeanInfo beanInfo = Introspector.getBeanInfo(c);
            PropertyDescriptor fields[] = beanInfo.getPropertyDescriptors();
            return fields;
        } catch (Exception ex) {
            return null;
        }
    }

    private static void chkCData(Object obj) {
        // XmlTransferable을 사용할때만 CDATA 적용
        XmlTransferableGrabber xtGrabber = XmlTransferableUtil.getXmlTransferableGrabber();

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
            // Lists and arrays are always descended into, but a bean is inspected only if the
            // grabber marks its class as transferable. Otherwise none of its fields or nested
            // collections add names.
            if (xtGrabber.isXmlTransferable(clazz) && desFields != null) {
                for (int i = 0; i < desFields.length; i++) {
                    PropertyDescriptor f = desFields[i];
                    try {
                        //컬렉션클래스면 컬렉션 안에 클래스인지를 한번 더 체크하고 없을 시 들어갈 CDATA 여부를 체크함.
                        if (isCollection(f.getPropertyType())) {
                            Field field = clazz.getDeclaredField(f.getName());
                            if (field != null) {
                                Method myMethod = null;
                                // The getter match ignores case, so property items matches
                                // getItems. The first matching declared getter is invoked and its
                                // result walked, which is how annotated fields of list elements
                                // are found.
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
                            continue;
                        } else {
                            // getDeclaredField looks only at the class itself, so a property
                            // backed by an inherited field throws NoSuchFieldException and is
                            // skipped.
                            CdataField cf = clazz.getDeclaredField(f.getName())
                                    .getAnnotation(CdataField.class);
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
    }

    /**
     * Every class the grabber lists is aliased by its simple name; this runs during construction,
     * after xstream has been assigned.
     */
    private static void setAliasClassList() {
        // XmlTransferable을 사용할때만 정의된 Alias 사용
        XmlTransferableGrabber xtGrabber = XmlTransferableUtil.getXmlTransferableGrabber();

        for (Class cls : xtGrabber.getClassList()) {
            aliasXStream(cls.getName());
        }

    }

    private static void aliasXStream(final String classOne) {
        if (xstream == null) createXStream();

        try {
            Class cOne = Class.forName(classOne);

            String simpleName = cOne.getSimpleName();

            // When the simple name contains a dot, the alias falls back to the text after the last
            // dot of the full name; for example, com.x.Device gives Device.
            if (simpleName.contains(".")) {
                logger.error("cOne.getSimpleName fail " + simpleName + "use old code ");
                simpleName = classOne.substring(classOne.lastIndexOf(".") + 1);
            }

            xstream.alias(simpleName, cOne);
        } catch (ClassNotFoundException e) {
            // An unknown class name is logged and skipped, so the remaining classes still get
            // their aliases.
            logger.error("", e);
        }
    }

}
