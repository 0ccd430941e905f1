/*
 * Builds a MONodeConstraints map from a parsed XML Schema document. Each xs:simpleType element
 * that has an xs:restriction becomes one MONodeConstraint keyed by its name attribute. That
 * constraint carries the Java type mapped from the restriction's base, its enumeration values and
 * any numeric bounds. After the schema's own types are added, each built-in schema type known to
 * MONodeDataConverter is added as an unrestricted entry, replacing any schema type of the same
 * name. The generator keeps one map for its whole lifetime, so a second call adds to the entries
 * from the first call.
 */
package com.samsung.magicinfo.protocol.compiler;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MONodeConstraintGenerator
{
    /**
     * handleAttribute and generateXMLSchemaTypeConstraints both fill this map, and the caller
     * receives this same object.
     */
    private MONodeConstraints constraints;

    public MONodeConstraintGenerator()
    {
        constraints = new MONodeConstraints();
    }

    public MONodeConstraints generateMONodeConstraints(Document moTypeSchemaDoc) throws Exception
    {
        try
        {
            // getElementsByTagName matches the literal qualified tag, so only types written with
            // the "xs" prefix are found, at any depth below the root.
            NodeList simpleTypes = moTypeSchemaDoc.getDocumentElement().getElementsByTagName(
                    "xs:simpleType");

            for (int i = 0; i < simpleTypes.getLength(); i++)
            {
                Element simpleType = (Element) simpleTypes.item(i);
                handleAttribute(simpleType);
            }
            
            // Runs after the schema types so that built-in names take the final entries in the
            // map.
            generateXMLSchemaTypeConstraints();
        }
        catch (Exception e)
        {
            throw e;
        }

        return constraints;
    }

    private void handleAttribute(Element simpleType) throws Exception
    {
        try
        {
            // get attribute name
            String name = simpleType.getAttribute("name");
            if (name == null) throw new IOException("All schema attributes must have names.");
            MONodeConstraint constraint = new MONodeConstraint(name);

            // get restriction element
            Element restriction = (Element) simpleType
                    .getElementsByTagName("xs:restriction").item(0);

            // handle empty restrictions.
            if (restriction == null)
            {
                // A simpleType without a restriction adds no entry, so later lookups of its name
                // find nothing.
                return;
            }

            // get data type
            String schemaType = restriction.getAttribute("base");

            if (schemaType == null)
                throw new IOException("No data type specified for constraint " + name);
            // The prefix is stripped before the lookup: base "xs:int" looks up "int" and yields
            // "int". A base that is not in the converter's table leaves the data type null.
            constraint.setDataType(MONodeDataConverter.getInstance().getJavaType(getLocalName(schemaType)));

            // get allowed values
            NodeList allowedValues = restriction.getElementsByTagName("xs:enumeration");

            if (allowedValues != null)
            {
                for (int i = 0; i < allowedValues.getLength(); i++)
                {
                    Element allowedValue = (Element) allowedValues.item(i);
                    // Each enumeration's value attribute is added in document order.
                    constraint.addAllowedValue(allowedValue.getAttribute("value"));
                }
            }

            // get bounds
            Element boundary;
            Double value;

            // Only the first element of each bound kind is used. A value that is not a number
            // makes new Double throw NumberFormatException, which aborts the whole generation.
            boundary = (Element) restriction.getElementsByTagName("xs:minExclusive").item(0);

            if (boundary != null)
            {
                value = new Double(boundary.getAttribute("value"));
                constraint.setMinExclusive(value.doubleValue());
            }

            boundary = (Element) restriction.getElementsByTagName("xs:minInclusive").item(0);

            if (boundary != null)
            {
                value = new Double(boundary.getAttribute("value"));
                constraint.setMinInclusive(value.doubleValue());
            }

            boundary = (Element) restriction.getElementsByTagName("xs:maxExclusive").item(0);

            if (boundary != null)
            {
                value = new Double(boundary.getAttribute("value"));
                constraint.setMaxExclusive(value.doubleValue());
            }

            boundary = (Element) restriction.getElementsByTagName("xs:maxInclusive").item(0);

            if (boundary != null)
            {
                value = new Double(boundary.getAttribute("value"));
                constraint.setMaxInclusive(value.doubleValue());
            }

            // add the constraint
            constraints.put(name, constraint);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    private void generateXMLSchemaTypeConstraints()
    {
       // Each built-in name has no prefix and serves as both map key and lookup, e.g. "dateTime"
       // maps to "java.util.Calendar".
       String[] schemaTypes = MONodeDataConverter.getInstance().getSupportedBuiltInXMLSchemaType();
       MONodeConstraint constraint;
        
        for (int i=0; i<schemaTypes.length; i++) {
            constraint = new MONodeConstraint(schemaTypes[i]);
            constraint.setDataType(MONodeDataConverter.getInstance().getJavaType(getLocalName(schemaTypes[i])));
            constraints.put(schemaTypes[i], constraint);
        }
    }
    
    private String getLocalName(String qName)
    {
        // Splits at the first colon: "xs:string" gives "string", and a name with no colon is
        // returned unchanged.
        int pos = qName.indexOf(':');
        if (pos < 0) return qName;
        
        return qName.substring(pos+1);
    }
}
