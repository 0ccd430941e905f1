package com.samsung.magicinfo.openapi.scenario.type;

import java.util.List;
import java.util.Map;

/**
 * Types Information interface used in scenario editor
 */
public interface TypeInfoHolder {

    /**
     * If action is registered in descritor
     *
     * @param ai Action identification
     * @return true if action is declared in descriptor
     */
    boolean isRegisteredAction(ActionId ai);

    /**
     * Action Parameter List
     *
     * @param ai Action identification
     * @return Action Parameter Information
     */
    List<ActionParamTypeInfo> getActionParameterList(ActionId ai);

    /**
     * Get Supporter information
     *
     * @param supporterId Supporter Id
     * @return His supported fields and service / method info
     */
    SupporterTypeInfo getSupportTypeInfo(String supporterId);

    /**
     * Get Type Reference Info
     *
     * @param typeId Type identification text
     * @return Type Reference Info
     */
    TypeRefInfo getTypeRefInfo(String typeId);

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
    SupporterTypeInfo getSupporterByParameter(String service, String method, String parameterName);

    /**
     * Get map of services, names and action identification object
     *
     * @return map of services
     */
    Map<String, List<ActionId>> getServicesMap();
}
