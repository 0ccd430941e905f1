package com.samsung.magicinfo.openapi.scenario.model;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.openapi.custom.auth.AuthService;
import com.samsung.magicinfo.openapi.scenario.info.ScenarioId;
import com.samsung.magicinfo.openapi.scenario.info.ScenarioItem;
import com.samsung.magicinfo.openapi.scenario.info.Scenarios;
import com.samsung.magicinfo.openapi.scenario.result.ActionItemResult;
import com.samsung.magicinfo.openapi.scenario.type.ActionId;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * Prototype scope, so the auth token set by setUserInfo belongs to this instance only.
 */
@Service("scenarioModelManager")
@Scope("prototype")  
public class ScenarioModelManager {
    
    protected Logger logger = LoggingManagerV2.getLogger(ScenarioModelManager.class);
    
    private String authToken;
    
    @Autowired
    private OpenApiScenarioModel scenarioModel;
    
    @Autowired
    // This instance is a special service that provides access to OpenApi services
    private ScenarioOperationProvider operationProvider;
    
    public ScenarioItem getScenario(ScenarioId id) {
        return scenarioModel.getScenarioByName(id.getScenarioGroup(), id.getScenarioName());
    }
    
    public ScenarioItem getScenario(String groupName, String scenarioName) {
        return scenarioModel.getScenarioByName(groupName, scenarioName);
    }
    
    public void updateScenario(String groupName, ScenarioItem scenarioItem) {
        scenarioModel.updateScenario(groupName, scenarioItem);
    }
    
    public void removeScenario(String scenarioGroup, String scenarioName) {
        scenarioModel.removeScenario(scenarioGroup, scenarioName);
    }
    
    /**
     * Works on a copy of the list because removeScenario changes the live list and drops the group
     * once it is empty; iterating the live list would throw ConcurrentModificationException.
     */
    public void removeScenarioGroup(String scenarioGroup) {
        List<ScenarioItem> scList = new LinkedList<ScenarioItem>();
        scList.addAll(scenarioModel.getScenariosByGroup(scenarioGroup));
        for (ScenarioItem sc : scList) {
            scenarioModel.removeScenario(scenarioGroup, sc.getName());
        }
    }
    
    public void resetScenarios() {
        scenarioModel.reset();
    }
    
    /**
     * Executes all scenarios in the group using the token set by setUserInfo
     * @param groupName
     * @return map of scenario item as key and list of all executed action item results as value, or null if no token is set
     */
    public Map<ScenarioItem,  List<ActionItemResult>> executeScenarios(String groupName) {
        // Both a null and an empty token return null rather than running anything.
        if (authToken == null || authToken.isEmpty()) {
            logger.error("Unable to run scenarios without token information");
            return null;
        }
        
        return executeScenarios(groupName, authToken);
    }

    
    /**
     * Executes all scenarios in the group
     * @param groupName
     * @return map of scenario item as key and list of all executed action item results as value
     */
    public Map<ScenarioItem,  List<ActionItemResult>> executeScenarios(String groupName, String authToken) {
        List<ScenarioItem> itemsToExecute = scenarioModel.getScenariosByGroup(groupName);
        return operationProvider.execute(itemsToExecute, authToken);
    }

    /**
     * A malformed URL is logged and null is returned; the model stays unchanged.
     */
    public Scenarios importAllScenarios(String location) {
        Scenarios importedScenarios = null;
        try {
            URL urlLoc = new URL(location);
            importedScenarios = importAllScenarios(urlLoc);
        } catch (MalformedURLException e) {
            logger.error("Scenario location is not corect. Check URL: " + location, e);
        }

        return importedScenarios;
    }

    /**
     * Import all scenarios from selected src to model. Currently registered scenarios all fully replaced by newly selected scenario data if import operation succeeded.
     * @param location - location of the scenario data
     */
    public Scenarios importAllScenarios(URL location) {
        Scenarios importedScenarios = operationProvider.importScenarios(location);
        if (importedScenarios != null) {
            scenarioModel.setScenarios(importedScenarios);
        } else {
            logger.error("Could not import scenarios from the selected location, scenario data format is not correct: " + location);
        }
        
        return importedScenarios;
    }

    /**
     * Returns false for a malformed URL without attempting the export.
     */
    public boolean exportAllScenarios(String location) {
        boolean isSuccess = false;
        try {
            URL urlLoc = new URL(location);
            isSuccess = exportAllScenarios(urlLoc);
        } catch (MalformedURLException e) {
            logger.error("Scenario location is not corect. Check URL: " + location, e);
        }
        
        return isSuccess;
    }

    /**
     * Exports all scenario data from model to writable location.
     * @param targetLocation - destination of exported file
     */
    public boolean exportAllScenarios(URL targetLocation) {
        Scenarios scenariosToExport = scenarioModel.getScenarios();
        return operationProvider.exportScenarios(targetLocation, scenariosToExport);
    }
    
    /**
     * Add new scenario item to target group 
     * @param groupName - target group name
     * @param scenarioName - new scenario name
     * @param actionIdList - list of action ids that scenario contains
     */
    public void addScenario(String groupName, String scenarioName, Collection<ActionId> actionIdList) {
        ScenarioItem scenarioItem = operationProvider.buildEmptyScenarioItem(scenarioName, actionIdList);
        scenarioModel.addScenario(groupName, scenarioItem);
    }
    
    public Map<String, List<String>> getScenarioGroupMap() {
        Map<String, List<String>> groupMap = scenarioModel.getGroupNamesMap();
        return groupMap;
    }
    
    public Map<String, List<ActionId>> getServicesMap() {
        return operationProvider.getAvailableServices();
    }
    
    /**
     * Each call replaces the stored token. The fixed role string "not_supported" is passed through
     * unchanged.
     */
    public void setUserInfo(UserContainer uc) {
        AuthService authService = new AuthService();
        this.authToken = authService.getAuthToken(uc, "not_supported");
    }


}
