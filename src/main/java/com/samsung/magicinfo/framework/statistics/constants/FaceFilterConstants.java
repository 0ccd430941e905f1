/*
 * Declares two public string constants that name the keys for a selected and an unselected
 * condition.
 */
package com.samsung.magicinfo.framework.statistics.constants;

public class FaceFilterConstants {
	
	public  static final String SELECTED_CONDITION_KEY = "Selected_Condtion";
	public static final String UNSELECTED_CONDITION_KEY = "Unselected_Condtion";
	
	

}
