/*
 * Builds a blank ScenarioItem template from a list of action ids, shaping each action's parameters
 * from the descriptor maps held by the injected TypeInfoHolder. An action parameter that names a
 * supporter is expanded into one parameter per supporter field. Any other parameter gets content
 * from its declared type: one empty string for a type without fields, or one Field per type field.
 * A field marked multiple becomes a List-typed Field holding a single Entry template. The holder
 * must be injected before any public method is called, because every method reads it directly.
 */
package com.samsung.magicinfo.openapi.scenario.type;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.openapi.scenario.info.ActionItem;
import com.samsung.magicinfo.openapi.scenario.info.ActionParameter;
import com.samsung.magicinfo.openapi.scenario.info.Entry;
import com.samsung.magicinfo.openapi.scenario.info.EntryField;
import com.samsung.magicinfo.openapi.scenario.info.Field;
import com.samsung.magicinfo.openapi.scenario.info.ObjectFactory;
import com.samsung.magicinfo.openapi.scenario.info.ScenarioItem;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * ScenarioBuilder
 */
@Service("scenarioBuilder")
public class ScenarioBuilder {
    Logger logger = LoggingManagerV2.getLogger(this.getClass());
    /**
     * Set only through the qualified setter below; it stays null until Spring injects it.
     */
    TypeInfoHolder typeInfoHolder;

    @Autowired
    @Qualifier("scenarioTypeInfoHolder")
    public void setTypeInfoHolder(TypeInfoHolder typeInfoHolder) {
        this.typeInfoHolder = typeInfoHolder;
    }

    /**
     * Build Empty scenario item
     *
     * @param name         Scenario item name
     * @param actionIdList Action Id list with service and method names
     * @return ScenarioItem initialized list of action items (but with empty parameter values)
     */
    public ScenarioItem buildEmptyScenarioItem(String name, Collection<ActionId> actionIdList) {
        // A new factory per call, so items built by separate calls share no objects.
        ObjectFactory factory = new ObjectFactory();

        ScenarioItem scenarioItem = factory.createScenarioItem();
        scenarioItem.setName(name);
        // Actions are appended in the iteration order of actionIdList, so the template keeps the
        // caller's order.
        List<ActionItem> actionItems = new LinkedList<ActionItem>();

        for (ActionId ai : actionIdList) {
            ActionItem newAction = factory.createActionItem();
            newAction.setMethod(ai.getActionName());
            newAction.setService(ai.getServiceName());

            // Unregistered ids are logged and left out, so the result can hold fewer actions than
            // were asked for; with three ids of which one is unknown, the item gets two
            // ActionItems.
            if (!typeInfoHolder.isRegisteredAction(ai)) {
                logger.error(String.format("Action Id %s is not registered in scenario descriptor ", ai.toString()));
                continue;
            }

            // Not null here, because the registration check above confirmed the map holds this id,
            // and init only stores non-null lists.
            List<ActionParamTypeInfo> actionParameterTypeinfoList = typeInfoHolder.getActionParameterList(ai);
            List<ActionParameter> actionParamList = new LinkedList<ActionParameter>();

            for (ActionParamTypeInfo apTypeInfo : actionParameterTypeinfoList) {
                String apName = apTypeInfo.getName();
                String apType = apTypeInfo.getType();
                if (apTypeInfo.isSupported()) {
                    String supportedBy = apTypeInfo.getSupportedBy();
                    // supportedBy must name a support element in the descriptor; otherwise this
                    // lookup returns null and the field loop below throws.
                    SupporterTypeInfo supportTypeInfo = typeInfoHolder.getSupportTypeInfo(supportedBy);
                    // One parameter per supporter field: for a parameter scheduleID backed by a
                    // supporter with fields a and b, two parameters named a and b are made, each
                    // with alias scheduleID and aliasType equal to scheduleID's declared type.
                    for (ActionParamTypeInfo apInfo : supportTypeInfo.getFieldList()) {
                        List<Serializable> actionParameterContent = getParameterContent(apInfo.getType(), factory);
                        ActionParameter ap = factory.createActionParameter();
                        ap.setName(apInfo.getName());
                        ap.setAlias(apName);
                        ap.setType(apInfo.getType());
                        ap.setAliasType(apTypeInfo.getType());
                        ap.getContent().addAll(actionParameterContent);
                        actionParamList.add(ap);
                    }
                } else {
                    // A parameter without a supporter maps one to one, with content shaped by its
                    // own declared type.
                    ActionParameter ap = factory.createActionParameter();
                    List<Serializable> actionParameterContent = getParameterContent(apType, factory);
                    ap.setName(apName);
                    ap.setType(apType);
                    ap.getContent().addAll(actionParameterContent);
                    actionParamList.add(ap);
                }
            }
            newAction.getActionParameter().addAll(actionParamList);
            actionItems.add(newAction);
        }
        // Every template starts with an empty expected result for the user to fill in.
        scenarioItem.setExpectedResult("");
        scenarioItem.getActionItem().addAll(actionItems);
        return scenarioItem;
    }

    /**
     * Get Supporter Type for parameter
     *
     * @param serviceName Service name
     * @param methodName  Action name
     * @param alias       Parameter name (ALIAS)
     * @return supporter type info, or null if none
     */
    public SupporterTypeInfo getSupporterTypeInfo(String serviceName, String methodName, String alias) {
        // Delegates to the holder, which searches the action's parameters and their nested type
        // fields for the alias.
        return typeInfoHolder.getSupporterByParameter(serviceName, methodName, alias);
    }

    /**
     * Get original parameter type
     *
     * @param parameterType Type identification text
     * @return referenced original type
     */
    public String getOriginalType(String parameterType) {
        // The type must be declared in the descriptor, because an unknown id gives null here and
        // getRef then throws.
        TypeRefInfo typeRefInfo = typeInfoHolder.getTypeRefInfo(parameterType);
        return typeRefInfo.getRef();
    }

    /**
     * Builds the content list for one parameter type. An undeclared type yields an empty list, and
     * a declared type with no fields yields a single empty string as the value slot. A type with
     * fields yields one Field per field, in descriptor order.
     */
    private List<Serializable> getParameterContent(String actionParameterType, ObjectFactory factory) {
        TypeRefInfo typeRefInfo = typeInfoHolder.getTypeRefInfo(actionParameterType);
        List<Serializable> content = new LinkedList<Serializable>();
        if (typeRefInfo != null) {
            if (typeRefInfo.hasFields()) {
                for (ActionParamTypeInfo paramInfo : typeRefInfo.getParamsInfoList()) {
                    // A field that names a supporter is replaced by the supporter's fields, each
                    // carrying the original field's name and type as alias and aliasType.
                    if (paramInfo.isSupported()) {
                        String supportedBy = paramInfo.getSupportedBy();
                        SupporterTypeInfo supportTypeInfo = typeInfoHolder.getSupportTypeInfo(supportedBy);
                        for (ActionParamTypeInfo apSupportField : supportTypeInfo.getFieldList()) {
                            Field field = factory.createActionParameterField();
                            field.setName(apSupportField.getName());
                            field.setType(apSupportField.getType());
                            field.setAlias(paramInfo.getName());
                            field.setAliasType(paramInfo.getType());
                            field.getContent().addAll(new LinkedList<Serializable>());
                            content.add(field);
                        }
                        // Skips the plain-field handling below, so a supported field is not also
                        // added under its own name.
                        continue;
                    }
                    if (paramInfo.isMultiple()) {
                        Field field = factory.createActionParameterField();
                        field.setName(paramInfo.getName());
                        // The Field's type is the List class name; the element type is recorded on
                        // the entry template that getMultipleParameterContent builds.
                        field.setType(List.class.getName());
                        List<Serializable> entries = getMultipleParameterContent(paramInfo, factory);
                        field.getContent().addAll(entries);
                        content.add(field);
                        continue;
                    }
                    Field field = factory.createActionParameterField();
                    field.setName(paramInfo.getName());
                    field.setType(paramInfo.getType());
                    field.getContent().addAll(new LinkedList<Serializable>());
                    content.add(field);
                }
            } else {
                content.add("");
            }
        }
        return content;
    }

    /**
     * Returns at most one Entry, a template for one list element, or an empty list when the
     * element type is not declared. The entry is named by the element type id and typed by that
     * type's ref, and each of its fields starts with an empty string value.
     */
    private List<Serializable> getMultipleParameterContent(ActionParamTypeInfo paramInfo, ObjectFactory factory) {
        List<Serializable> entries = new LinkedList<Serializable>();
        String entriesType = paramInfo.getType();
        TypeRefInfo typeRefInfo = typeInfoHolder.getTypeRefInfo(entriesType);
        if (typeRefInfo != null) {
            Entry entry = factory.createActionParameterFieldEntry();
            entry.setName(entriesType);
            entry.setType(typeRefInfo.getRef());
            if (typeRefInfo.hasFields()) {
                for (ActionParamTypeInfo apTypeInfo : typeRefInfo.getParamsInfoList()) {
                    if (apTypeInfo.isSupported()) {
                        String supportedBy = apTypeInfo.getSupportedBy();
                        SupporterTypeInfo supportTypeInfo = typeInfoHolder.getSupportTypeInfo(supportedBy);
                        for (ActionParamTypeInfo apSupportField : supportTypeInfo.getFieldList()) {
                            EntryField field = factory.createActionParameterFieldEntryfield();
                            field.setName(apSupportField.getName());
                            field.setType(apSupportField.getType());
                            field.setAlias(apTypeInfo.getName());
                            field.setAliasType(apTypeInfo.getType());
                            field.setValue("");
                            entry.getContent().add(field);
                        }
                        continue;
                    }
                    // A multiple field inside a list element is only logged and left out, so lists
                    // nest one level deep in the template.
                    if (apTypeInfo.isMultiple()) {
                        logger.debug("Multiple entry is detected: " + apTypeInfo.getName() + " - " + apTypeInfo.getType());
                        continue;
                    }
                    EntryField field = factory.createActionParameterFieldEntryfield();
                    field.setName(apTypeInfo.getName());
                    field.setType(apTypeInfo.getType());
                    field.setValue("");
                    entry.getContent().add(field);
                }
            }
            entries.add(entry);
        }
        return entries;
    }
}
