/*
 * Rejects a string that already appears among registered scenario tree items: it is compared with
 * every scenario name list in the map and, unless built for group validation, with the group-name
 * keys too. The single-argument constructor leaves the map null, so isValidValue needs an instance
 * from the two-argument constructor.
 */
package com.samsung.magicinfo.openapi.scenario.ui.validation;

import com.vaadin.data.validator.AbstractStringValidator;

import java.util.List;
import java.util.Map;

/**
*
* Validates string parameter
* 
*
*/
public class ScenarioTreeItemValidator extends AbstractStringValidator{

	private static final long serialVersionUID = 1L;
	private static final String ERROR_MSG = "Name must be unique and cannot be the same with already registered scenario tree items";
	private Map<String, List<String>> scenariosMap;
	private boolean isGroupValidation;


	public ScenarioTreeItemValidator(String errorMessage) {
        super(errorMessage);
    }

	/**
	 *
	 * @param registeredScenarios - registered scenario names by group name
	 * @param isGroup - whether a group name is validated
	 */
	public ScenarioTreeItemValidator(Map<String, List<String>> registeredScenarios, boolean isGroup) {
		// Uses the fixed uniqueness message, not a caller-supplied one.
		this(ERROR_MSG);
		scenariosMap = registeredScenarios;
		isGroupValidation = isGroup;
	}

	@Override
	protected boolean isValidValue(String value) {
		// Example: with map {"Lobby": ["intro"]}, "Lobby" fails only when isGroupValidation is
		// false, while "intro" fails in either mode.
		if(!isGroupValidation && scenariosMap.containsKey(value)) return false;
		
		for(String grName : scenariosMap.keySet()){
			if(scenariosMap.get(grName).contains(value)) return false;
		}
		
		return true;
	}
}
