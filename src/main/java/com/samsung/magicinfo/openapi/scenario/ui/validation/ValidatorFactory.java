/*
 * Maps a parameter type name to a Vaadin validator. Exact, case-sensitive string matches pick a
 * regex for boolean, integer, timestamp, date or time values, and any other type falls back to a
 * 0–50 character length check. A null type throws on the first equals call.
 */
package com.samsung.magicinfo.openapi.scenario.ui.validation;

import com.vaadin.data.validator.AbstractValidator;
import com.vaadin.data.validator.RegexpValidator;
import com.vaadin.data.validator.StringLengthValidator;

import java.sql.Timestamp;

/**
*
* Provides validators for different types of parameters
*
*/
public class ValidatorFactory {


	private static final int MAX_STRING_FIELD_LENGTH = 50; 
	private static final int MAX_NUM_FIELD_LENGTH = 8; 
	
    /**
     * returns validator based on parameter type
     * @param type - parameter type
     * @return - suitable validator
     */
    public static AbstractValidator<?> get(String type) {

    	if(type.equals("bool") || type.equals("boolean") || type.equals(Boolean.class.getName())){
    		// The (^$) branch lets an empty string pass, so an unset optional field is accepted.
    		return new RegexpValidator("(true)|(false)|(^$)", "'true' or 'false' values are allowed");
    	}
    	  
		if(type.equals("int") || type.equals("long") || type.equals(Integer.class.getName()) || type.equals(Long.class.getName())){
			// With MAX_NUM_FIELD_LENGTH 8 the pattern is (^\d{0,8}$): "12345678" and the empty
			// string pass, while "123456789" and "-5" fail.
			return new RegexpValidator("(^\\d{0,"+String.valueOf(MAX_NUM_FIELD_LENGTH)+"}$)", "The value must contain only digits and has maximum "+String.valueOf(MAX_NUM_FIELD_LENGTH)+" symbols");
		}
		
		if(type.equals(Timestamp.class.getName())){		
			// Accepts years 1000–2999, months 01–12, days 01–31 with no per-month check, so
			// 2021-02-31 matches, and hours 00–23.
			String pattern = "(((1\\d{3})|(2\\d{3}))-((0[1-9])|(1[0-2]))-((0[1-9])|([1-2]\\d)|(3[0-1])) " +
							 "(([0-1]\\d)|(2[0-3])):([0-5]\\d):([0-5]\\d))|(^$)";
			return new RegexpValidator(pattern, "Valid timestamp format YYYY-MM-DD HH:MM:ss");
		}

		if(type.equals("Date")){		
			String pattern = "((1\\d{3})|(2\\d{3}))-((0[1-9])|(1[0-2]))-((0[1-9])|([1-2]\\d)|(3[0-1]))|(^$)";
			return new RegexpValidator(pattern, "Valid date format YYYY-MM-DD");
		}
		if(type.equals("Time")){		
			String pattern = "(([0-1]\\d)|(2[0-3])):([0-5]\\d):([0-5]\\d)|(^$)";
			return new RegexpValidator(pattern, "Valid time format HH:MM:ss");
		}
		// The final true lets a null value pass the length check.
		return new StringLengthValidator("Parameter must have no more than "+ String.valueOf(MAX_STRING_FIELD_LENGTH)+" symbols", 0, MAX_STRING_FIELD_LENGTH, true);		
		
	}
}
