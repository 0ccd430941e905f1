/*
 * Keeps an in-memory Scenarios tree and edits it by group and scenario name. Adding creates a
 * group on demand, removing drops a group once its last scenario goes, and updating replaces a
 * registered scenario's actions and expected result in place. Lookups fail soft: they log and
 * return null, false or an empty list instead of throwing. Spring builds a fresh instance per
 * injection because of prototype scope, and init must run before use, since most methods
 * dereference scenarios.
 */
package com.samsung.magicinfo.openapi.scenario.model;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.openapi.scenario.info.ScenarioGroup;
import com.samsung.magicinfo.openapi.scenario.info.ScenarioItem;
import com.samsung.magicinfo.openapi.scenario.info.Scenarios;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service("openApiScenarioModel")
@Scope("prototype")      
public class OpenApiScenarioModel {
    static Logger logger = LoggingManagerV2.getLogger(OpenApiScenarioModel.class);

    private Scenarios scenarios;
    
    @PostConstruct
    public void init() {
        scenarios = new Scenarios();
    }
    
    
    /**
     * Appends without checking names, so adding an item whose name already exists in the group
     * leaves two entries, and name lookups then find only the first.
     */
    public void addScenario(String groupName, ScenarioItem scenarioItem) {
        ScenarioGroup group = scenarios.getGroupByName(groupName);
        if (group == null) {
            // A new group is filled before it is attached, so this path never adds an empty group
            // to the tree.
            group = new ScenarioGroup();
            group.setName(groupName);
            group.getScenarioItem().add(scenarioItem);
            scenarios.getScenarioGroup().add(group);
        } else {
            group.getScenarioItem().add(scenarioItem);
        }
    }
    
    public Scenarios getScenarios() {
        return scenarios;
    }
    
    public void setScenarios(Scenarios sc) {
        scenarios = sc;
    }

    public ScenarioItem getScenarioByName(String groupName, String scenarioName) {
        ScenarioGroup group = scenarios.getGroupByName(groupName);
        if (group == null) {
            logger.error(String.format("Group with name %s is not registered at scenario model", groupName ));
            return null;
        }
        List<ScenarioItem> scList = group.getScenarioItem();
        // Returns the first item with a matching name; an item whose name is null throws
        // NullPointerException.
        for (ScenarioItem item : scList) {
            if (item.getName().equals(scenarioName)) {
                return item;
            }
        }

        //if scenario was not found for selected group
        logger.error(String.format("Scenario with name %s of group %s is not registered at scenario model", scenarioName, groupName ));
        return null;
    }
    
    /**
     * @param groupName
     * @return never returns null, if scenarios weren't found for selected group - empty list is returned
     */
    public List<ScenarioItem> getScenariosByGroup(String groupName) {
        List<ScenarioItem> scList = new ArrayList<ScenarioItem>();
        ScenarioGroup group = scenarios.getGroupByName(groupName);
        if (group == null) {
            logger.error(String.format("Group with name %s is not registered at scenario model", groupName ));
        } else {
            scList = group.getScenarioItem();
        }

        return scList;
    }

    public Map<ScenarioGroup,List<ScenarioItem>> getAllGroups() {
        // The LinkedHashMap keeps groups in model order; keys are ScenarioGroup objects, so
        // lookups depend on ScenarioGroup's equals and hashCode.
        Map<ScenarioGroup, List<ScenarioItem>> groupsMap = new LinkedHashMap<ScenarioGroup, List<ScenarioItem>>();
        for (ScenarioGroup group : scenarios.getScenarioGroup()) {
            groupsMap.put(group, group.getScenarioItem());
        }
        return groupsMap;
    }
    
    public Map<String, List<String>> getGroupNamesMap() {
        // Keyed by group name, so two groups sharing a name collapse into one entry, keeping the
        // first position but holding the later group's names.
        Map<String, List<String>> groupMap = new LinkedHashMap<String, List<String>>();
        for (ScenarioGroup group : scenarios.getScenarioGroup()) {
            List<ScenarioItem> scenarioItemlist = group.getScenarioItem();
            
            List<String> scNames = new ArrayList<String>(scenarioItemlist.size());
            for (ScenarioItem item : scenarioItemlist) {
                scNames.add(item.getName());
            }
            
            groupMap.put(group.getName(), scNames);
        }
        return groupMap;
    }
    
    /**
     * Empties the group list in place rather than replacing the Scenarios object, so a tree passed
     * to setScenarios or returned by getScenarios is cleared too.
     */
    public void reset() {
        scenarios.getScenarioGroup().clear();
    }

    public boolean removeScenario(String groupName, String scenarioName) {
        ScenarioGroup group = scenarios.getGroupByName(groupName);
        if (group == null) {
            logger.error(String.format("Group with name %s is not registered at scenario model, unable to remove %s scenario", groupName, scenarioName ));
            return false;
        }
        List<ScenarioItem> scList = group.getScenarioItem();
        ScenarioItem itemToRemove = null;
        // Only the first matching item is removed; any later duplicates stay.
        for (ScenarioItem item : scList) {
            if (item.getName().equals(scenarioName)) {
                itemToRemove = item;
                break;
            }
        }
        
        if (itemToRemove == null) {
            //if scenario was not found for selected group
            logger.error(String.format("Scenario with name %s is not registered at scenario model for group %s, unable to remove", scenarioName, groupName));
            return false;
        }
        
        boolean res = scList.remove(itemToRemove);
        
        // An emptied group is dropped from the tree; it is logged as a warning because the
        // scenario removal itself still succeeded.
        if (scList.isEmpty()) {
            scenarios.getScenarioGroup().remove(group);
            logger.warn(String.format("Group %s is removed automatically as it doesn't contain any scenario", groupName));
        }
        
        return res;
    }
    
    /**
     * Matches by the incoming item's name and copies its actions and expected result into the
     * registered item, keeping that object's identity; its name and other properties stay as they
     * were.
     */
    public void updateScenario(String groupName, ScenarioItem item) {
        String scenarioName = item.getName();
        ScenarioItem itemToUpdate = getScenarioByName(groupName, scenarioName);
        
        if (itemToUpdate != null) {
            // Clearing first makes the stored actions an exact copy of the new item's, in its
            // order, with no old entries left.
            itemToUpdate.getActionItem().clear();
            itemToUpdate.getActionItem().addAll(item.getActionItem());
            itemToUpdate.setExpectedResult(item.getExpectedResult());
        } else {
            logger.warn(String.format("Nothing to update: group %s or scenario %s hasn't been registered", groupName, scenarioName));
        }
    }
}
