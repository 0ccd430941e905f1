/*
 * Checks MO type names and data values against the MONodeConstraints map built from the schema.
 * The one-argument isValid only asks whether a constraint exists for a type. The two-argument form
 * checks a value in order: it parses the value as the Java data type, tests enumeration membership
 * and then checks numeric bounds, stopping at the first failure. Type names are looked up by local
 * name, so "xs:int" and "int" find the same entry.
 */
package com.samsung.magicinfo.protocol.compiler;

import com.samsung.common.logger.LoggingManagerV2;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.XmlCalendar;

public class MOTypeValidator {
    static Logger logger = LoggingManagerV2.getLogger(MOTypeValidator.class);
    private String schemaFilePath;
    /**
     * The constructor stores the caller's map itself, so entries added to that map later are
     * visible here.
     */
    private Map constraints;

    public MOTypeValidator(MONodeConstraints moNodeConstraints) {
        this.constraints = moNodeConstraints;
    }

    public boolean isValid(String constraintName) {
        // Returns false only when there is no entry for the local name.
        Object o = constraints.get(localName(constraintName));
        if (o == null) {
            return false;
        }
        return true;
    }
    
    public boolean isValid(String constraintName, String data) {
        
        Object o = constraints.get(localName(constraintName));
        
        // no constraint so data is good
        if (o == null) {
            // An unknown type accepts any data, which is the opposite of the one-argument form,
            // where it is rejected.
            logger.debug("No constraint found for " + constraintName);
            return true;
        }
        
        // type conversion required
        MONodeConstraint constraint = (MONodeConstraint) o;

        // data type must match
        if (!correctDataType(data, constraint.getDataType())) {
            return false;
        }
        
        // check allowed values
        if (constraint.hasAllowedValues()) {
            List allowedValues = constraint.getAllowedValues();

            // Membership uses String.equals, so case and whitespace must match exactly: "Yes"
            // fails against an allowed "yes".
            if (!allowedValues.contains(data)) return false;
        }
        
        // check bounds
        try {
            // Bounds apply to any value that parses as a double, whatever its declared type; text
            // that does not parse skips every bound check.
            double doubleValue = (new Double(data)).doubleValue();
            
            if (constraint.hasMinExclusive()) {
                // Exclusive bounds reject equality: with minExclusive 0, data "0" fails while
                // "0.1" passes, and with minInclusive 0, "0" passes.
                if (doubleValue <= constraint.getMinExclusive()) return false;
            }
            
            if (constraint.hasMinInclusive()) {
                if (doubleValue < constraint.getMinInclusive()) return false;
            }
            
            // The upper bounds mirror this: maxExclusive 10 rejects "10", while maxInclusive 10
            // accepts it.
            if (constraint.hasMaxExclusive()) {
                if (doubleValue >= constraint.getMaxExclusive()) return false;
            }
            
            if (constraint.hasMaxInclusive()) {
                if (doubleValue > constraint.getMaxInclusive()) return false;
            }
        } catch (NumberFormatException ignore) {   
            // non-numeric data has no bounds to check
        }
        
        // if you made it here, valid is true
        return true;
    }
    
    /**
     * Each branch tries to build the Java value from the text and treats an exception as a
     * mismatch. For example, "byte" rejects "128" because it is outside Byte's range, while
     * "short", which unsignedByte also maps to, accepts "-5". A null data type throws
     * NullPointerException at the first equals call.
     */
    private boolean correctDataType(String data, String dataType) {
        // do this by trying to instantiate Java object associated with schema type
        if (dataType.equals("String")) 
            return true;          
        if (dataType.equals("byte[]"))
            return true;          
        if (dataType.equals("boolean")) {
            // must be true, false, yes, or no
            if (data.equalsIgnoreCase("true")|| 
                data.equalsIgnoreCase("false")|| 
                data.equalsIgnoreCase("yes")|| 
                data.equalsIgnoreCase("no")) {
                return true;
            } else {
                return false;
            }
        }
        if (dataType.equals("byte")) {
            try {
                new Byte(data);
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        if (dataType.equals("java.util.Calendar")) {
            try {
                // Any exception from the XmlCalendar constructor counts as invalid, not only
                // NumberFormatException.
                new XmlCalendar(data);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        if (dataType.equals("java.math.BigDecimal")) {
            try {
                new BigDecimal(data);
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        if (dataType.equals("double")) {
            try {
                new Double(data);
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        if (dataType.equals("float")) {
            try {
                new Float(data);
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        if (dataType.equals("int")) {
            try {
                new Integer(data);
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        if (dataType.equals("java.math.BigInteger")) {
            try {
                new BigInteger(data);
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        if (dataType.equals("javax.xml.namespace.QName")) {
            // this one is odd to instantiate but I'll try
            try {
                QName qn = QName.valueOf(data);
                qn.toString();
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        if (dataType.equals("short")) {
            try {
                new Short(data);
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        if (dataType.equals("long")) {
            try {
                new Long(data);
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        // shouldn't get here since all MO Tree type data should be 
        // compatible with XML Schema type (which we already validated against)
        // just in case a non-schema type made it here since they are in
        // this tree, then just return true
        return true;
    }

    private String localName(String qName)
    {
        // Uses the same first-colon split as the generator's getLocalName, so "xs:int" gives
        // "int".
        int pos = qName.indexOf(":");
        if (pos < 0) return qName;
        
        return qName.substring(pos+1);
    }

}
