/*
 * Runs scenarios of OpenAPI calls and reads and writes scenario libraries as XML. For each action
 * item, execute first calls validateActionItem. That call resolves every dependency alias by
 * running its supporter method through executeOpenAPIMethod and stores the output as the alias
 * value on the parameter, field or entry field. execute then turns each parameter into a Java
 * object, using castToParameter for simple values and initParamObject's reflective setters for
 * complex ones. It invokes the service bean named by the "openApi" prefix plus the service name.
 * Each item's ItemValidationException or NumberFormatException becomes a failed ActionItemResult
 * for that item, and the loop continues with the next item.
 */
package com.samsung.magicinfo.openapi.scenario.model;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.openapi.impl.ClassUtil;
import com.samsung.magicinfo.openapi.scenario.exception.ItemValidationException;
import com.samsung.magicinfo.openapi.scenario.info.ActionItem;
import com.samsung.magicinfo.openapi.scenario.info.ActionParameter;
import com.samsung.magicinfo.openapi.scenario.info.Entry;
import com.samsung.magicinfo.openapi.scenario.info.EntryField;
import com.samsung.magicinfo.openapi.scenario.info.Field;
import com.samsung.magicinfo.openapi.scenario.info.ScenarioItem;
import com.samsung.magicinfo.openapi.scenario.info.Scenarios;
import com.samsung.magicinfo.openapi.scenario.info.SupportedValueField;
import com.samsung.magicinfo.openapi.scenario.info.TypedField;
import com.samsung.magicinfo.openapi.scenario.result.ActionItemResult;
import com.samsung.magicinfo.openapi.scenario.result.ResultStatus;
import com.samsung.magicinfo.openapi.scenario.type.ActionId;
import com.samsung.magicinfo.openapi.scenario.type.ScenarioBuilder;
import com.samsung.magicinfo.openapi.scenario.type.SupporterTypeInfo;
import com.samsung.magicinfo.openapi.scenario.type.TypeInfoHolder;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.net.URL;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This is the ScenarioOperationProvider class.
 */
@Service("scenarioOperationProvider")
public class ScenarioOperationProvider
{
    /**
     * One static logger is shared by every instance, and both the import and export paths and the
     * reflective calls write their errors to it.
     */
    static Logger logger = LoggingManagerV2.getLogger(ScenarioOperationProvider.class);

    /**
     * Prepended to an action item's service name to form the Spring bean name; for example,
     * service "Device" is looked up as bean "openApiDevice".
     */
    private static final String OPEN_API_SERVICE_PREFIX = "openApi";

    /**
     * Service beans are looked up by name at call time, not injected, so any bean registered under
     * the prefixed name can be called by a scenario.
     */
    @Autowired
    private ApplicationContext appContext;
    
    @Autowired
    private TypeInfoHolder typeInfoHolder;

    /**
     * Translates the type names used in scenario XML into the names that castToParameter and
     * Class.forName compare against, builds empty scenario items and supplies supporter info for
     * aliases.
     */
    @Autowired
    private ScenarioBuilder scenarioBuilder;

    /**
     * Retrieves services map.
     */
    public Map<String, List<ActionId>> getAvailableServices()
    {
        return typeInfoHolder.getServicesMap();
    }

    /**
     * Executes scenarios.
     */
    @SuppressWarnings("unchecked")
    public Map<ScenarioItem, List<ActionItemResult>> execute(List<ScenarioItem> scenariosToExecute, String token)
    {
        // LinkedHashMap keeps scenarios in the order they were given, so results come back in the
        // same order as the input list.
        Map<ScenarioItem, List<ActionItemResult>> scenarioResMap = new LinkedHashMap<ScenarioItem, List<ActionItemResult>>();

        for (ScenarioItem scenarioItem : scenariosToExecute)
        {
            List<ActionItem> actionItemList = scenarioItem.getActionItem();
            // Each action item normally adds exactly one entry here, either the method result or a
            // failure record; only exceptions other than the two caught below skip this and leave
            // execute.
            List<ActionItemResult> actionResultList = new ArrayList<ActionItemResult>();

            for (ActionItem ai : actionItemList)
            {
                List<ActionParameter> aiParams = ai.getActionParameter();
                // Insertion order of this map becomes the positional argument order at the
                // invocation below, and its keys remove duplicates. For example, parameters a and
                // b sharing alias X plus a plain parameter c give two arguments: X's value and
                // then c's value.
                Map<String, Object> parameters = new LinkedHashMap<String, Object>();
                String serviceName = ai.getService();
                String methodName = ai.getMethod();
                
                try
                {
                    //validate ai
                    validateActionItem(token, serviceName, methodName, ai);

                    for (int iter = 0; iter < aiParams.size(); iter++)
                    {
                        ActionParameter actionParam = aiParams.get(iter);

                        String type = scenarioBuilder.getOriginalType(actionParam.getType());
                        List<Serializable> content = actionParam.getContent();

                        // A parameter with no content adds no argument at all, so every argument
                        // after it moves one position forward.
                        if (content.size() > 0)
                        {
                            Object paramObject = null;

                            // Only the first content element decides the kind; a list starting
                            // with a Field is treated as a complex object, and every element is
                            // then cast to Field.
                            if (content.get(0) instanceof Field)
                            {
                                Map<String, Object> fieldKeyValueMap = new LinkedHashMap<String, Object>();

                                for (Serializable contentField : content)
                                {
                                    Field field = (Field) contentField;

                                    // если параметр содержит в себе aliasValue - значит его
                                    // значение берется из другого метода
                                    if (field.isDependencyResolveRequired())
                                    {
                                        // The alias, not the field name, becomes the property key,
                                        // so initParamObject calls a setter named after the alias
                                        // (alias "deviceId" gives setDeviceId). Only the first
                                        // field carrying a given alias sets it.
                                        if (!fieldKeyValueMap.containsKey(field.getAlias()))
                                        {
                                            Object paramValue = getAliasObjectValue(field);
                                            fieldKeyValueMap.put(field.getAlias(), paramValue);
                                        }
                                    }
                                    else if (field.isMutiple())
                                    {
                                        // A multiple field becomes a list holding one object per
                                        // Entry, and the setter for the field name receives that
                                        // whole list.
                                        List<Object> entryValue = getMultipleEntryValue(field, scenarioItem.getName(), serviceName, methodName);
                                        fieldKeyValueMap.put(field.getName(), entryValue);
                                    }
                                    else
                                    {
                                        Object paramValue = null;

                                        // A field without content maps to null; initParamObject
                                        // skips null values with a warning, so that property keeps
                                        // its constructor default.
                                        if (field.getContent() != null && field.getContent().size() > 0)
                                        {
                                            paramValue = getObjectValue(field, field.getContent().get(0));
                                        }

                                        fieldKeyValueMap.put(field.getName(), paramValue);
                                    }
                                }

                                // Инициализируем инстанс класса параметра классом, и
                                // задаем его свойства
                                paramObject = initParamObject(type, fieldKeyValueMap, scenarioItem.getName(), serviceName, methodName);
                                // The built object is stored under the parameter's own name, so a
                                // later parameter with the same name replaces this value while
                                // keeping its first position in the map.
                                parameters.put(actionParam.getName(), paramObject);
                            }
                            else if (content.get(0) instanceof String)
                            {
                                // String content marks a simple value; only its first element is
                                // cast, and any further elements are ignored.
                                if (actionParam.isDependencyResolveRequired())
                                {
                                    // Parameters sharing an alias collapse into a single argument
                                    // holding the supporter output resolved during validation.
                                    if (!parameters.containsKey(actionParam.getAlias()))
                                    {
                                        paramObject = getAliasObjectValue(actionParam);
                                        parameters.put(actionParam.getAlias(), paramObject);
                                    }
                                }
                                else
                                {
                                    // A repeated plain parameter name keeps the first value seen
                                    // and drops the later ones.
                                    if (!parameters.containsKey(actionParam.getName()))
                                    {
                                        paramObject = getObjectValue(actionParam, content.get(0));
                                        parameters.put(actionParam.getName(), paramObject);
                                    }
                                }
                            }
                        }
                    }

                    // MethodUtils picks a method by name and by the runtime types of these
                    // arguments, so both the count and the order of the map values must match the
                    // target signature.
                    ActionItemResult methodResult = executeOpenAPIMethod(serviceName, methodName, token, parameters.values().toArray());

                    // executeOpenAPIMethod either returns a result or throws, so this check only
                    // matters if that contract changes.
                    if (methodResult != null)
                    {
                        actionResultList.add(methodResult);
                    }
                }
                catch (ItemValidationException e)
                {
                    // retrieve message even if it is VALIDATION
                    String mainMessage = (e.getItemResultStatus() == ResultStatus.WARN) ? "Validation failed" : "Operation failed";
                    // WARN is reported as "Validation failed" and any other status as "Operation
                    // failed"; the exception text is kept as the detail.
                    ActionItemResult failedRes = new ActionItemResult(serviceName, methodName, e.getItemResultStatus(), mainMessage, e.getMessage());
                    actionResultList.add(failedRes);
                }
                catch (NumberFormatException e)
                {
                    // Raised by castToParameter when a long or int value does not parse; for
                    // example, "abc" for a long parameter becomes a WARN result for this item
                    // only.
                    ActionItemResult failedRes = new ActionItemResult(serviceName, methodName, ResultStatus.WARN, "Validation failed", e.getMessage());
                    actionResultList.add(failedRes);
                }
            }

            scenarioResMap.put(scenarioItem, actionResultList);
        }

        return scenarioResMap;
    }

    /**
     * Imports scenario library from file.
     */
    public Scenarios importScenarios(URL scenarioLocation)
    {
        // Stays null when the file cannot be read as scenarios or its URL is not a valid URI; both
        // cases are logged, not thrown.
        Scenarios result = null;

        try
        {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // With DOCTYPE declarations disallowed, a scenario file that declares one fails during
            // parsing instead of having its entities resolved.
            spf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            spf.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
            // XInclude processing is off, so include elements in the file are not followed into
            // other documents.
            spf.setXIncludeAware(false);

            // URL.toURI throws URISyntaxException for URLs that are not valid URIs, which lands in
            // the second catch below.
            File file = SecurityUtils.getSafeFile(scenarioLocation.toURI());

            // the parser reads the document from the file's location
            Source xmlSource = new SAXSource(spf.newSAXParser().getXMLReader(), new InputSource(file.toURI().toString()));
            // A new JAXBContext is built on each call, so every import pays the cost of building
            // it.
            JAXBContext jaxbContext = JAXBContext.newInstance(Scenarios.class);

            Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
            result = (Scenarios) jaxbUnmarshaller.unmarshal(xmlSource);
        }
        catch (JAXBException e)
        {
            String errorMessage = String
                    .format("Unable to import scenarios from %s - incorrect data format, check if scenario data file is valid and has a correct format", scenarioLocation);
            logger.error(errorMessage, e);
        }
        catch (URISyntaxException e)
        {
            String errorMessage = String.format("Unable to import scenarios from %s - incorrect scenario location", scenarioLocation);
            logger.error(errorMessage, e);
        }
        catch (ParserConfigurationException | SAXException e)
        {
            // Errors from creating or configuring the SAX parser are rethrown unchecked instead of
            // producing a null result, because they indicate a problem with the parser setup, not
            // with the data.
            throw new RuntimeException(e);
        }

        return result;
    }

    /**
     * Exports scenario library to xml file. Returns "true" if exported
     * successfully or "false" otherwise.
     */
    public boolean exportScenarios(URL scenarioLocation, Scenarios groupsMap)
    {
        // Only turns true once marshal returns without an exception; any logged failure leaves it
        // false.
        boolean isSuccess = false;
        try
        {
            File file = SecurityUtils.getSafeFile(scenarioLocation.toURI());

            JAXBContext jaxbContext = JAXBContext.newInstance(Scenarios.class);
            Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
            // The marshaller uses JAXB defaults since no properties are set, and it writes
            // directly to the resolved file.
            jaxbMarshaller.marshal(groupsMap, file);

            isSuccess = true;
        }
        catch (JAXBException e)
        {
            String errorMessage = String.format("Unable to export scenarios to %s - incorrect data format, check if scenario has a correct format", scenarioLocation);
            logger.error(errorMessage, e);
        }
        catch (URISyntaxException e)
        {
            String errorMessage = String.format("Unable to export scenarios to %s - incorrect scenario location", scenarioLocation);
            logger.error(errorMessage, e);
        }

        return isSuccess;
    }

    /**
     * Запускает метод опенапи.
     */
    public ActionItemResult executeOpenAPIMethod(String serviceName, String methodName, String token, Object[] parameters) throws ItemValidationException
    {
        ActionItemResult itemRes = null;

        // A service name with no matching bean raises Spring's BeansException here, outside the
        // try, so it is not turned into an ItemValidationException.
        Object serviceBean = appContext.getBean(OPEN_API_SERVICE_PREFIX + serviceName);

        try
        {
            // The token is set on the bean before the call, so the method runs with the token
            // passed to this method.
            ClassUtil.invokeSetToken(serviceBean, token);
            Object res = MethodUtils.invokeMethod(serviceBean, methodName, parameters);

            // A null return is treated as a failure, so every successful result carries a non-null
            // output.
            if (res == null)
            {
                throw new ItemValidationException(String.format("Method %s for service %s returned 'null' value", methodName, serviceName), methodName, serviceName);
            }

            // The raw return object is kept as the result output; the alias resolvers read this
            // output as the supporter value.
            itemRes = new ActionItemResult(serviceName, methodName, ResultStatus.OK, "Method is successfully executed", res);
        }
        catch (ReflectiveOperationException e)
        {
            // ReflectiveOperationException covers a missing method, an access failure and an
            // InvocationTargetException wrapping whatever the service method threw.
            String errorMessage = String.format("Cannot properly execute scenario method %s for service %s. ", methodName, serviceName);

            // For an InvocationTargetException, the cause is the service method's own exception,
            // so its message (for example "Reason: Device not found") tells the caller why the
            // call failed.
            if (e.getCause() != null && e.getCause().getMessage() != null)
            {
                errorMessage += "Reason: " + e.getCause().getMessage();
            }

            logger.error(errorMessage, e);
            throw new ItemValidationException(errorMessage, e, serviceName, methodName);
        }

        return itemRes;
    }

    /**
     * Delegates to ScenarioBuilder, which creates a scenario with the given name whose action
     * items are the given action ids, ready to be filled in.
     */
    public ScenarioItem buildEmptyScenarioItem(String scenarioName, Collection<ActionId> actionIdList)
    {
        ScenarioItem scenarioItem = scenarioBuilder.buildEmptyScenarioItem(scenarioName, actionIdList);
        return scenarioItem;
    }

    /**
     * Ищет alias и его значение
     * 
     * @throws ItemValidationException if a dependency value cannot be resolved
     */
    public void validateActionItem(String token, String serviceName, String methodName, ActionItem ai) throws ItemValidationException
    {
        // Extract supporters
        Map<String, SupporterTypeInfo> supportMap = getSupportersMap(serviceName, methodName, ai);

        // Extract aliases and supporters
        Map<String, String> fieldValuesMap = new LinkedHashMap<String, String>();
        // Caches supporter outputs by alias for this one action item, top-level parameters here
        // and fields in the map above. Each supporter method therefore runs at most once per alias
        // at each level.
        Map<String, String> apValuesMap = new LinkedHashMap<String, String>();

        for (ActionParameter ap : ai.getActionParameter())
        {
            if (ap.isDependencyResolveRequired())
            {
                // A dependency parameter needs content because its first content element is the
                // input passed to the supporter method.
                if (ap.getContent() != null && ap.getContent().size() > 0)
                {
                    String alias = ap.getAlias();
                    // Unlike fields and entries below, a null or empty value here is stored
                    // without raising an exception.
                    String aliasValue = getActionParamAliasValue(token, alias, ai.getActionParameter(), supportMap, apValuesMap);
                    // Stored on the parameter so that execute can cast it later through
                    // getAliasObjectValue.
                    ap.setAliasValue(aliasValue);
                }
                else
                {
                    String errorMsg = "Unable to get parameter value to resolve dependency for parameter " + ap.getName();
                    throw new ItemValidationException(errorMsg, ai.getService(), ai.getMethod());
                }
            }
            else
            {
                // Non-dependency parameters are scanned for Field content, whose own aliases and
                // nested entries need resolving as well.
                List<Serializable> contentList = ap.getContent();

                for (Serializable content : contentList)
                {
                    if (content instanceof Field)
                    {
                        Field field = (Field) content;

                        if (field.isDependencyResolveRequired())
                        {
                            String alias = field.getAlias();

                            // Since fieldValuesMap spans all parameters, the supporter input comes
                            // from the content list of the first parameter that reaches this
                            // alias, and later parameters reuse the cached output.
                            String aliasValue = getFieldAliasValue(token, alias, supportMap, contentList, fieldValuesMap);

                            // An empty string also covers an alias with no supporter, because
                            // getFieldAliasValue returns "" in that case.
                            if (aliasValue == null || aliasValue.isEmpty())
                            {
                                String errorMsg = "Unable to get parameter value to resolve dependency for parameter: " + ap.getName() + ", field: " + field.getName();
                                throw new ItemValidationException(errorMsg, ai.getService(), ai.getMethod());
                            }

                            field.setAliasValue(aliasValue);
                        }

                        List<Serializable> innerFieldList = field.getContent();

                        // Every Entry under the field is checked, and each entry's dependent
                        // fields are resolved separately.
                        for (Serializable innerField : innerFieldList)
                        {
                            if (innerField instanceof Entry)
                            {
                                Entry entry = (Entry) innerField;
                                List<Serializable> entryContentList = entry.getContent();
                                // A new cache per entry means the same alias in two entries runs
                                // its supporter twice, each time with that entry's own inputs.
                                Map<String, String> entryValuesMap = new LinkedHashMap<String, String>();

                                for (Serializable entryContent : entryContentList)
                                {
                                    if (entryContent instanceof EntryField)
                                    {
                                        EntryField ef = (EntryField) entryContent;

                                        if (ef.isDependencyResolveRequired())
                                        {
                                            String alias = ef.getAlias();

                                            // The supporter input is taken only from the fields of
                                            // this entry, never from sibling entries.
                                            String aliasValue = getEntryAliasValue(token, alias, supportMap, entryContentList, entryValuesMap);

                                            if (aliasValue != null && !aliasValue.isEmpty())
                                            {
                                                ef.setAliasValue(aliasValue);
                                            }
                                            else
                                            {
                                                String errorMsg = "Unable to get parameter value to resolve dependency for parameter: " + ap.getName() + ", field "
                                                        + field.getName() + ", entry: " + ef.getName();
                                                throw new ItemValidationException(errorMsg, ai.getService(), ai.getMethod());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Вызывает конструктор класса, вызывает его сеттеры исходя из системы
     * сеттеров и ее значения, возвращает полученный экземпляр.
     * 
     * @throws ItemValidationException
     */
    private Object initParamObject(String type, Map<String, Object> keyValueMap, String scenarioName, String aiServiceName, String aiMethodName) throws ItemValidationException
    {
        // Declared outside the try so the catch blocks can name the setter that was in use when
        // the failure happened.
        Method targetMethod = null;
        Object paramObject = null;

        try
        {
            // The type needs a no-argument constructor the caller can access; otherwise
            // newInstance throws InstantiationException or IllegalAccessException, each caught
            // below.
            Class<?> clazz = Class.forName(type);
            paramObject = clazz.newInstance();

            // Setters are called in map order, which follows the order of the fields in the
            // scenario.
            for (Map.Entry<String, Object> entry : keyValueMap.entrySet())
            {
                String key = entry.getKey();
                Object param = entry.getValue();

                // Allow for null values for method invocation
                if (entry.getValue() == null)
                {
                    // A null value skips its setter, so the instance keeps whatever the
                    // constructor set for that property.
                    String warnMsg = String.format("Parameter %s wasn't initialized for service %s method %s", key, aiServiceName, aiMethodName);
                    logger.warn(warnMsg);
                    continue;
                }

                // Locale.US keeps the upper-casing of the first letter independent of the default
                // locale; for example, key "deviceId" gives "setDeviceId".
                String setterName = "set" + key.substring(0, 1).toUpperCase(Locale.US) + key.substring(1);

                // Here we're going to run through the existing methods in the
                // class and get the one we need to init the parameter in the
                // openapi method
                targetMethod = null;
                // getMethods lists public methods including inherited ones, and the first name
                // match wins. If the setter is overloaded, which overload is picked depends on
                // getMethods order, which is unspecified.
                for (Method m : clazz.getMethods())
                {
                    if (m.getName().equals(setterName))
                    {
                        targetMethod = m;
                        break;
                    }
                }

                if (targetMethod == null)
                {
                    String errorMessage = String.format("Couldn't find method %s of type %s running %s of %s scenario", setterName, type, aiMethodName, scenarioName);
                    throw new ItemValidationException(errorMessage, aiServiceName, aiMethodName);
                }

                // A setter with parameters receives the value as its single argument; a setter
                // with no parameters is called without the value, so the value only marks that the
                // call should happen.
                if (targetMethod.getParameterTypes().length > 0)
                {
                    // Reflection widens but does not narrow boxed values: an Integer fits a long
                    // setter, but a Long from a "long" field passed to an int setter raises
                    // IllegalArgumentException, caught below.
                    targetMethod.invoke(paramObject, param);
                }
                // it is empty method that we should call, which is used for
                // initialization
                else
                {
                    targetMethod.invoke(paramObject);
                }
            }
        }
        catch (InstantiationException e)
        {
            // Every reflection failure is turned into an ItemValidationException, so execute
            // records it as a failed result for the current action item.
            String errorMessage = String.format("Unable to initialize instance of %s  Method: %s Scenario: %s", type, aiMethodName, scenarioName);
            throw new ItemValidationException(errorMessage, e, aiServiceName, aiMethodName);
        }
        catch (ClassNotFoundException e)
        {
            String errorMessage = String.format("Action item type %s is not recognized by MagicInfo Server. Method: %s Scenario: %s", type, aiMethodName, scenarioName);
            throw new ItemValidationException(errorMessage, e, aiServiceName, aiMethodName);
        }
        catch (IllegalAccessException e)
        {
            String errorMessage = String.format("Unable to initialize instance of %s  Method: %s Scenario: %s", type, aiMethodName, scenarioName);

            if (targetMethod != null)
            {
                errorMessage += ". Perhaps method " + targetMethod.getName() + " is not defined";
            }

            throw new ItemValidationException(errorMessage, e, aiServiceName, aiMethodName);
        }
        catch (SecurityException e)
        {
            String errorMessage = String.format("Unable to get type information for %s. Method: %s Scenario: %s", type, aiMethodName, scenarioName);
            throw new ItemValidationException(errorMessage, e, aiServiceName, aiMethodName);
        }
        catch (IllegalArgumentException | InvocationTargetException e)
        {
            String errorMessage = String.format("Unable to run method %s for instance of type %s  Method: %s Scenario: %s", targetMethod.getName(), type, aiMethodName, scenarioName);
            throw new ItemValidationException(errorMessage, e, aiServiceName, aiMethodName);
        }

        return paramObject;
    }

    /**
     * Non-Entry content is skipped, and each content element of an Entry is cast to EntryField.
     * The entry type goes to initParamObject as given, without the getOriginalType translation
     * used for parameter types.
     */
    private List<Object> getMultipleEntryValue(Field field, String scenarioName, String serviceName, String methodName) throws ItemValidationException
    {
        List<Object> entries = new LinkedList<Object>();

        for (Serializable fieldContent : field.getContent())
        {
            if (fieldContent instanceof Entry)
            {
                Entry entry = (Entry) fieldContent;
                String entryType = entry.getType();
                Map<String, Object> keyValueMap = new LinkedHashMap<String, Object>();

                for (Serializable contentField : entry.getContent())
                {
                    EntryField ef = (EntryField) contentField;

                    if (ef.isDependencyResolveRequired())
                    {
                        // As with fields, the alias becomes the setter key, and only the first
                        // entry field carrying it contributes a value.
                        if (!keyValueMap.containsKey(ef.getAlias()))
                        {
                            Object aliasVal = getAliasObjectValue(ef);
                            keyValueMap.put(ef.getAlias(), aliasVal);
                        }
                    }
                    else
                    {
                        Object efVal = getObjectValue(ef, ef.getValue());
                        keyValueMap.put(ef.getName(), efVal);
                    }
                }

                Object paramObject = initParamObject(entryType, keyValueMap, scenarioName, serviceName, methodName);
                // The resulting list keeps the order of the entries in the field.
                entries.add(paramObject);
            }
        }

        return entries;
    }

    /**
     * Relies on validateActionItem having stored the alias value first; that value is the
     * supporter's output, cast here to the alias type.
     */
    private Object getAliasObjectValue(SupportedValueField item)
    {
        String realType = scenarioBuilder.getOriginalType(item.getAliasType());
        Object realObject = castToParameter(realType, item.getAliasValue());

        return realObject;
    }

    /**
     * Casts a literal value using the item's declared type after translating that type name
     * through ScenarioBuilder.
     */
    private Object getObjectValue(TypedField item, Serializable val)
    {
        String realType = scenarioBuilder.getOriginalType(item.getType());
        Object realObject = castToParameter(realType, val);
        return realObject;
    }

    /**
     * Maintains a map of supporters represented by aliases in scenarios
     */
    private void addToSupporters(String serviceName, String methodName, Map<String, SupporterTypeInfo> supportMap, String alias)
    {
        // The first registration of an alias wins. Supporter info is looked up for the service and
        // method of the action item that uses the alias.
        if (!supportMap.containsKey(alias))
        {
            SupporterTypeInfo supportInfo = scenarioBuilder.getSupporterTypeInfo(serviceName, methodName, alias);
            supportMap.put(alias, supportInfo);
        }
    }

    /**
     * Calculates values that determine an action item and mines values used by
     * supporters represented by aliases
     * 
     * @param alias
     *            alias name
     * @param actionParams
     *            AI values
     * 
     * @return the supporter's output for the alias, or an empty string if the
     *         alias has no supporter
     */
    private String getActionParamAliasValue(String token, String alias, List<ActionParameter> actionParams, Map<String, SupporterTypeInfo> supportMap, Map<String, String> apValuesMap)
            throws ItemValidationException
    {
        // An alias without a supporter yields "", which the callers treat as unresolved.
        if (supportMap.containsKey(alias))
        {
            if (!apValuesMap.containsKey(alias))
            {
                List<Object> values = new LinkedList<Object>();

                for (ActionParameter paramVal : actionParams)
                {
                    // Collects the first content element of every dependency parameter sharing
                    // this alias, cast to its type, in parameter order. For example, two long
                    // parameters "5" and "7" on alias id call the supporter with (5L, 7L).
                    if (paramVal.isDependencyResolveRequired() && paramVal.getAlias().equals(alias))
                    {
                        // there are no nested complex parameters in action
                        // parameters of this kind, so get first item
                        Object val = castToParameter(scenarioBuilder.getOriginalType(paramVal.getType()), paramVal.getContent().get(0));
                        values.add(val);
                    }
                }

                SupporterTypeInfo supportTypeInfo = supportMap.get(alias);
                String serviceName = supportTypeInfo.getAi().getServiceName();
                String methodName = supportTypeInfo.getAi().getActionName();
                // The supporter runs with the same token as the main call, and any failure it
                // throws propagates out of validateActionItem.
                ActionItemResult res = executeOpenAPIMethod(serviceName, methodName, token, values.toArray());

                // The cached output is returned on every later lookup of this alias within the
                // same action item.
                apValuesMap.put(alias, res.getOutput());
            }

            return apValuesMap.get(alias);
        }

        return "";
    }

    /**
     * Calculates values that determine a field and mines values used by
     * supporters represented by aliases
     * 
     * @param alias
     *            alias name
     * @param fieldList
     *            field values
     * 
     * @return the supporter's output for the alias, or an empty string if the
     *         alias has no supporter
     */
    private String getFieldAliasValue(String token, String alias, Map<String, SupporterTypeInfo> supportMap, List<Serializable> fieldList, Map<String, String> fieldValuesMap)
            throws ItemValidationException
    {
        if (supportMap.containsKey(alias))
        {
            if (!fieldValuesMap.containsKey(alias))
            {
                List<Object> values = new LinkedList<Object>();

                // Every element of the list is cast to Field. Fields with empty content are
                // skipped, and the first content element of each matching field is passed as it
                // is, without casting.
                for (Serializable s_field : fieldList)
                {
                    Field f = (Field) s_field;

                    if (f.isDependencyResolveRequired() && f.getAlias().equals(alias))
                    {
                        if (f.getContent().size() > 0)
                        {
                            values.add(f.getContent().get(0));
                        }
                    }
                }

                SupporterTypeInfo supportTypeInfo = supportMap.get(alias);
                String serviceName = supportTypeInfo.getAi().getServiceName();
                String methodName = supportTypeInfo.getAi().getActionName();
                ActionItemResult res = executeOpenAPIMethod(serviceName, methodName, token, values.toArray());

                fieldValuesMap.put(alias, res.getOutput());
            }

            return fieldValuesMap.get(alias);
        }

        return "";
    }

    /**
     * Calculates values that determine an entry and mines values used by
     * supporters represented by aliases
     * 
     * @param alias
     *            alias name
     * @param entryList
     *            entry field values
     * 
     * @return the supporter's output for the alias, or an empty string if the
     *         alias has no supporter
     */
    private String getEntryAliasValue(String token, String alias, Map<String, SupporterTypeInfo> supportMap, List<Serializable> entryList, Map<String, String> entryValuesMap)
            throws ItemValidationException
    {
        if (supportMap.containsKey(alias))
        {
            if (!entryValuesMap.containsKey(alias))
            {
                List<Object> values = new LinkedList<Object>();

                // Every element is cast to EntryField, and each matching entry field's raw value
                // becomes one argument, in entry order.
                for (Serializable s_entry : entryList)
                {
                    EntryField f = (EntryField) s_entry;

                    if (f.isDependencyResolveRequired() && f.getAlias().equals(alias))
                    {
                        values.add(f.getValue());
                    }
                }

                SupporterTypeInfo supportTypeInfo = supportMap.get(alias);
                String serviceName = supportTypeInfo.getAi().getServiceName();
                String methodName = supportTypeInfo.getAi().getActionName();
                ActionItemResult res = executeOpenAPIMethod(serviceName, methodName, token, values.toArray());

                entryValuesMap.put(alias, res.getOutput());
            }

            return entryValuesMap.get(alias);
        }

        return "";
    }

    /**
     * Retrieves supporters for specific action item if it has aliases.
     * 
     * @param ai
     *            action item to get supporters for
     * 
     * @return supporter objects bound to action item aliases
     */
    private Map<String, SupporterTypeInfo> getSupportersMap(String serviceName, String methodName, ActionItem ai)
    {
        // Walks the same structure as validateActionItem, keyed only by alias, so the same alias
        // at parameter, field and entry level shares one supporter.
        Map<String, SupporterTypeInfo> supportMap = new LinkedHashMap<String, SupporterTypeInfo>();

        for (ActionParameter ap : ai.getActionParameter())
        {
            if (ap.isDependencyResolveRequired())
            {
                String alias = ap.getAlias();
                addToSupporters(serviceName, methodName, supportMap, alias);
            }
            else
            {
                List<Serializable> contentList = ap.getContent();

                for (Serializable content : contentList)
                {
                    if (content instanceof Field)
                    {
                        Field field = (Field) content;

                        if (field.isDependencyResolveRequired())
                        {
                            String alias = field.getAlias();
                            addToSupporters(serviceName, methodName, supportMap, alias);
                        }

                        List<Serializable> innerFieldList = field.getContent();

                        // Only the first inner item of a field is examined for entries; aliases
                        // that appear only in later entries add no supporter here.
                        if (innerFieldList.size() > 0)
                        {
                            Serializable innerField = innerFieldList.get(0);

                            if (innerField instanceof Entry)
                            {
                                Entry entry = (Entry) innerField;
                                List<Serializable> entryContentList = entry.getContent();

                                for (Serializable entryContent : entryContentList)
                                {
                                    if (entryContent instanceof EntryField)
                                    {
                                        EntryField ef = (EntryField) entryContent;

                                        if (ef.isDependencyResolveRequired())
                                        {
                                            String alias = ef.getAlias();
                                            addToSupporters(serviceName, methodName, supportMap, alias);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return supportMap;
    }

    /**
     * Returns null only when a Timestamp value fails to parse. A NumberFormatException from the
     * numeric branches is not caught and reaches execute.
     */
    private Object castToParameter(String parameterTypeName, Serializable parameterValue)
    {
        try
        {
            if (parameterTypeName.equals(String.class.getName()))
            {
                return parameterValue.toString();
            }
            else if (parameterTypeName.equals("boolean"))
            {
                // Boolean.valueOf is true only for "true" in any letter case; for example, "yes"
                // or "1" become false.
                return Boolean.valueOf(parameterValue.toString());
            }
            else if (parameterTypeName.equals("long"))
            {
                return Long.parseLong(parameterValue.toString());
            }
            else if (parameterTypeName.equals("int"))
            {
                // Parsing as long before narrowing means out-of-range values wrap instead of
                // failing; "4294967297" (2^32 + 1) becomes 1.
                return Long.valueOf(parameterValue.toString()).intValue();
            }
            else if (parameterTypeName.equals(Long.class.getName()))
            {
                return Long.valueOf(parameterValue.toString());
            }
            else if (parameterTypeName.equals(LinkedList.class.getName()))
            {
                // Wraps the single value in a one-element list.
                List<Serializable> list = new LinkedList<>();
                list.add(parameterValue);
                return list;
            }
            else if (parameterTypeName.equals(Timestamp.class.getName()))
            {
                // "HH" is the 24-hour clock, so "2020-01-01 13:00:00" keeps its 24-hour
                // meaning. A new formatter is created on each call because
                // SimpleDateFormat is not thread-safe.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The format is lenient by default, so out-of-range parts roll over; "2020-13-01
                // 00:00:00" becomes January 2021. The JVM's default time zone applies.
                Date parsedDate = dateFormat.parse(parameterValue.toString());
                Timestamp ts = new Timestamp(parsedDate.getTime());
                return ts;
            }
            // paramObject will be put into parameters array and passed to openapi method after initialization
            // openapi method is responsible for checking
            else
            {
                logger.error(String.format("Type %s for parameter %s is not recognized by operation provider", parameterTypeName, parameterValue.toString()));
                // The value passes through unchanged after logging, and the OpenAPI method then
                // receives it as it is.
                return parameterValue;
            }
        }
        catch (ParseException e)
        {
            String errorMessage = String.format("Incorrect Timestamp data format for value %s", parameterValue.toString());
            // The failure is only logged, and the method falls through to return null, which
            // execute then passes on as a null argument or property.
            logger.error(errorMessage, e);
        }

        return null;
    }
}
