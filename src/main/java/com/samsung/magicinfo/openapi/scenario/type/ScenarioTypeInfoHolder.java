/*
 * Parses the scenario descriptor XML from the classpath in init, which Spring runs once after
 * construction; because the bean is lazy, this happens on first use. The parse fills three
 * insertion-ordered maps: action id to parameter list, type name to TypeRefInfo, and supporter
 * name to SupporterTypeInfo. All other methods only read these maps, so they return what init
 * stored. getSupporterByParameter walks an action's parameters and, recursively, the fields of
 * their declared types to find the supporter behind an alias.
 */
package com.samsung.magicinfo.openapi.scenario.type;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DocumentUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Scenario type info holder from descriptor file
 */
@Service("scenarioTypeInfoHolder")
@Lazy
public class ScenarioTypeInfoHolder implements TypeInfoHolder {

    protected Logger logger = LoggingManagerV2.getLogger(this.getClass());

    /**
     * A LinkedHashMap, so getServicesMap lists services and actions in descriptor order. Lookups
     * with a newly built ActionId find entries only if ActionId compares by service and method
     * values.
     */
    private Map<ActionId, List<ActionParamTypeInfo>> actionMap;

    /**
     * Keyed by a type element's name attribute; a later type with the same name replaces the
     * earlier one.
     */
    private Map<String, TypeRefInfo> typeMap;

    /**
     * Keyed by a support element's name attribute, which is what a param or field's supportedby
     * attribute refers to.
     */
    private Map<String, SupporterTypeInfo> supportMap;

    /**
     * Get Action Type info details using action identification
     *
     * @param ai Action Identification class
     * @return Action Type Info
     */
    @Override
    public List<ActionParamTypeInfo> getActionParameterList(ActionId ai) {
        // Returns null for an action that is not in the descriptor.
        return actionMap.get(ai);
    }

    /**
     * Get Supporter information
     *
     * @param supporterId Supporter Id
     * @return His supported fields and service / method info
     */
    @Override
    public SupporterTypeInfo getSupportTypeInfo(String supporterId) {
        return supportMap.get(supporterId);
    }

    /**
     * Get Type Reference Info
     *
     * @param typeId Type identification text
     * @return Type Reference Info
     */
    @Override
    public TypeRefInfo getTypeRefInfo(String typeId) {
        return typeMap.get(typeId);
    }

    /**
     * If action is registered in descritor
     *
     * @param ai Action identification
     * @return true if action is declared in descriptor
     */
    @Override
    public boolean isRegisteredAction(ActionId ai) {
        return actionMap.containsKey(ai);
    }

    /**
     * Get Supporter for parameter.
     * Means, parameter name is ALIAS and he SUPPORTED BY other type.<br>
     * For example, <code>scheduleID</code> parameter is alias for <code>XScheduleSimple</code> parameter.
     * where can be set individually end user
     *
     * @param service       Service name
     * @param method        Action name
     * @param parameterName Parameter name (ALIAS)
     * @return supporter type info, or null if none
     */
    @Override
    public SupporterTypeInfo getSupporterByParameter(String service, String method, String parameterName) {
        // The action must be registered; otherwise the parameter list is null and the search below
        // fails on it.
        ActionId aID = new ActionId(service, method);
        List<ActionParamTypeInfo> paramInfoList = getActionParameterList(aID);
        SupporterTypeInfo supportTypeInfo = getAliasSupportTypeInfo(paramInfoList, parameterName);
        return supportTypeInfo;
    }

    /**
     * Groups action ids by service name into a new map on each call, with services and their
     * actions in first-appearance order. For the actions (A,m1), (B,m2) and (A,m3) the result is
     * A: [m1, m3] and B: [m2].
     */
    @Override
    public Map<String, List<ActionId>> getServicesMap() {
        Map<String, List<ActionId>> servicesMap = new LinkedHashMap<String, List<ActionId>>();
        for (ActionId ai : actionMap.keySet()) {
            String serviceName = ai.getServiceName();
            if (!servicesMap.containsKey(serviceName)) {
                List<ActionId> aiList = new LinkedList<ActionId>();
                servicesMap.put(serviceName, aiList);
            }
            servicesMap.get(serviceName).add(ai);
        }
        return servicesMap;
    }

    /**
     * Depth-first search in descriptor order that returns the first match. Each parameter is
     * tested itself, then its declared type's fields are searched. A supported parameter with a
     * different name still has its type searched. The descriptor's types must not refer back to
     * themselves through their fields, or the recursion never ends.
     */
    private SupporterTypeInfo getAliasSupportTypeInfo(List<ActionParamTypeInfo> paramInfoList, String ALIAS) {
        for (ActionParamTypeInfo paramInfo : paramInfoList) {
            if (paramInfo.isSupported() && paramInfo.getName().equals(ALIAS)) {
                String supportedBy = paramInfo.getSupportedBy();
                return getSupportTypeInfo(supportedBy);
            }
            String type = paramInfo.getType();
            TypeRefInfo typeRef = getTypeRefInfo(type);
            // types not declared in the descriptor have no nested fields to search
            if (typeRef == null) continue;
            List<ActionParamTypeInfo> infoList = typeRef.getParamsInfoList();
            SupporterTypeInfo res = getAliasSupportTypeInfo(infoList, ALIAS);
            if (res != null) return res;
        }
        return null;
    }

    /**
     * Initialize descriptor information
     */
    @PostConstruct
    public void init() {
        // The maps are created before the try, so a failed parse leaves empty maps rather than
        // null ones.
        actionMap = new LinkedHashMap<ActionId, List<ActionParamTypeInfo>>();
        typeMap = new LinkedHashMap<String, TypeRefInfo>();
        supportMap = new LinkedHashMap<String, SupporterTypeInfo>();
        InputStream is = null;
        try {
            DocumentBuilderFactory factory = DocumentUtils.getDocumentBuilderFactoryInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();

            is = Thread.currentThread().getContextClassLoader().getResourceAsStream("scenario/scenario_descriptor.xml");

            // If the resource is missing, is is null and parse throws IllegalArgumentException,
            // which the catch below does not handle, so the error leaves init.
            Document document = builder.parse(is);
            // getElementsByTagName matches at any depth in document order, so the element's
            // position in the XML tree does not matter.
            NodeList actionsNodeList = document.getElementsByTagName("action");
            NodeList typesNodeList = document.getElementsByTagName("type");
            NodeList supportersNodeList = document.getElementsByTagName("support");

            /*Build action map*/
            for (int iter = 0; iter < actionsNodeList.getLength(); iter++) {
                Node node = actionsNodeList.item(iter);
                if (node instanceof Element) {
                    // The method and service attributes are required; a missing one makes
                    // getNamedItem return null and the getNodeValue call throw.
                    String methodName = node.getAttributes().getNamedItem("method").getNodeValue();
                    String serviceName = node.getAttributes().getNamedItem("service").getNodeValue();
                    ActionId acId = new ActionId(serviceName, methodName);

                    List<ActionParamTypeInfo> actionParamList = new LinkedList<ActionParamTypeInfo>();
                    NodeList paramNodes = node.getChildNodes();
                    for (int j = 0; j < paramNodes.getLength(); j++) {
                        Node pNode = paramNodes.item(j);
                        // Skips whitespace text, comments and any child element other than param,
                        // so only param elements become parameters.
                        if (!(pNode instanceof Element) || !pNode.getNodeName().equals("param") || pNode.getAttributes() == null) {
                            continue;
                        }
                        String paramName = pNode.getAttributes().getNamedItem("name").getNodeValue();
                        String paramType = pNode.getAttributes().getNamedItem("type").getNodeValue();
                        ActionParamTypeInfo actionParamInfo = new ActionParamTypeInfo();
                        actionParamInfo.setName(paramName);
                        actionParamInfo.setType(paramType);
                        // supportedby is optional; without it the parameter is treated as plain.
                        if (pNode.getAttributes().getNamedItem("supportedby") != null) {
                            String supportedby = pNode.getAttributes().getNamedItem("supportedby").getNodeValue();
                            actionParamInfo.setSupportedBy(supportedby);
                        }
                        actionParamList.add(actionParamInfo);
                    }
                    // An action declared twice gets its parameter lists joined in document order
                    // instead of replaced.
                    if (actionMap.containsKey(acId)) {
                        actionMap.get(acId).addAll(actionParamList);
                    } else {
                        actionMap.put(acId, actionParamList);
                    }
                }
            }

            /*Build types map*/
            for (int iter = 0; iter < typesNodeList.getLength(); iter++) {
                Node node = typesNodeList.item(iter);
                if (node instanceof Element) {
                    // The name and ref attributes are required in the same way as the action's
                    // attributes.
                    String typeName = node.getAttributes().getNamedItem("name").getNodeValue();
                    String refName = node.getAttributes().getNamedItem("ref").getNodeValue();
                    List<ActionParamTypeInfo> fieldInfoList = new LinkedList<ActionParamTypeInfo>();
                    NodeList paramNodes = node.getChildNodes();
                    for (int j = 0; j < paramNodes.getLength(); j++) {
                        Node pNode = paramNodes.item(j);
                        if (!(pNode instanceof Element) || !pNode.getNodeName().equals("field") || pNode.getAttributes() == null) {
                            continue;
                        }
                        String fieldId = pNode.getAttributes().getNamedItem("id").getNodeValue();
                        String fieldType = pNode.getAttributes().getNamedItem("type").getNodeValue();
                        ActionParamTypeInfo actionParamInfo = new ActionParamTypeInfo();
                        actionParamInfo.setName(fieldId);
                        actionParamInfo.setType(fieldType);
                        if (pNode.getAttributes().getNamedItem("supportedby") != null) {
                            String supportedby = pNode.getAttributes().getNamedItem("supportedby").getNodeValue();
                            actionParamInfo.setSupportedBy(supportedby);
                        }
                        // Boolean.parseBoolean returns true only for "true" in any letter case, so
                        // a value such as "yes" counts as not multiple.
                        if (pNode.getAttributes().getNamedItem("isMultiple") != null) {
                            String isMulti = pNode.getAttributes().getNamedItem("isMultiple").getNodeValue();
                            actionParamInfo.setIsMultiple(Boolean.parseBoolean(isMulti));
                        }
                        fieldInfoList.add(actionParamInfo);
                    }
                    TypeRefInfo typeRefInfo = new TypeRefInfo();
                    typeRefInfo.setRef(refName);
                    typeRefInfo.setParamsInfoList(fieldInfoList);
                    typeMap.put(typeName, typeRefInfo);
                }
            }

            /*Build support information map*/
            for (int iter = 0; iter < supportersNodeList.getLength(); iter++) {
                Node node = supportersNodeList.item(iter);
                if (node instanceof Element) {
                    String supporterName = node.getAttributes().getNamedItem("name").getNodeValue();
                    String method = node.getAttributes().getNamedItem("method").getNodeValue();
                    String service = node.getAttributes().getNamedItem("service").getNodeValue();
                    ActionId ai = new ActionId(service, method);

                    List<ActionParamTypeInfo> fieldInfoList = new LinkedList<ActionParamTypeInfo>();
                    NodeList paramNodes = node.getChildNodes();
                    for (int j = 0; j < paramNodes.getLength(); j++) {
                        Node pNode = paramNodes.item(j);
                        if (!(pNode instanceof Element) || !pNode.getNodeName().equals("field") || pNode.getAttributes() == null) {
                            continue;
                        }
                        // Supporter fields keep only id and type; any supportedby or isMultiple on
                        // them is ignored.
                        String fieldId = pNode.getAttributes().getNamedItem("id").getNodeValue();
                        String fieldType = pNode.getAttributes().getNamedItem("type").getNodeValue();
                        ActionParamTypeInfo actionParamInfo = new ActionParamTypeInfo();
                        actionParamInfo.setName(fieldId);
                        actionParamInfo.setType(fieldType);
                        fieldInfoList.add(actionParamInfo);
                    }
                    SupporterTypeInfo supporter = new SupporterTypeInfo();
                    supporter.setName(supporterName);
                    supporter.setAi(ai);
                    supporter.setFieldList(fieldInfoList);
                    supportMap.put(supporterName, supporter);
                }
            }
        } catch (SAXException | IOException | ParserConfigurationException e) {
            // All three caught exceptions arise before any map is filled, so after one the maps
            // stay empty and every action counts as unregistered; init logs the error and does not
            // rethrow it.
            String errorMessage = "Unable to get type information about OpenAPI items. " + e.getMessage();
            logger.error(errorMessage, e);
        } finally {
            // The stream is closed whether or not parsing succeeded, and a failure to close is
            // only logged.
            try {
                if (is != null) {
                    is.close();
                    is = null;
                }
            } catch (Exception e) {
                logger.error("", e);
            }
        }
    }

}
