/*
 * Translates between XML Schema built-in type names and Java type names using one fixed two-column
 * table. A single, lazily created instance builds two HashMaps from that table when it is
 * constructed. One map goes from schema name to Java name and the other from Java name to schema
 * name. The constraint generator and the validator both rely on the schema-to-Java direction.
 */
package com.samsung.magicinfo.protocol.compiler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MONodeDataConverter {

    private static MONodeDataConverter instance = null;

    private Map schemaMappings;

    private Map javaMappings;

    // this maps the MO Node data type (which must map to an XML Schema type as well) to a Java
    // object type
    private static final int BUILT_IN_SCHEMA_TYPE = 0;

    private static final int NATUAL_JAVA_TYPE = 1;

    /**
     * Several schema types share one Java type, so in the reverse map the last row for a given
     * Java name wins. "String" maps back to "anyURI", "java.util.Calendar" to "time", "short" to
     * "unsignedByte", "int" to "unsignedShort" and "java.math.BigInteger" to "unsignedLong".
     */
    private static final String[][] typeMaps = {
            { "string", "String" }, 
            { "anySimpleType", "String" }, 
            { "anyURI", "String" },
            { "base64Binary", "byte[]" }, 
            { "boolean", "boolean" }, 
            { "byte", "byte" },
            { "date", "java.util.Calendar" },
            { "dateTime", "java.util.Calendar" },
            { "decimal", "java.math.BigDecimal" }, 
            { "double", "double" }, 
            { "float", "float" },
            { "int", "int" },
            { "integer", "java.math.BigInteger" },
            { "QName", "javax.xml.namespace.QName" },
            { "short", "short" }, 
            { "time", "java.util.Calendar" }, 
            { "unsignedByte", "short" },
            { "unsignedInt", "long" },
            { "unsignedLong", "java.math.BigInteger" },
            { "unsignedShort", "int" },
    };
    
    private MONodeDataConverter()
    {
        schemaMappings = getSchemaMappings();
        javaMappings = getJavaMappings();
    }

    public static MONodeDataConverter getInstance()
    {
        // The second null check inside the lock stops a caller that waited for the lock from
        // building another instance after the first one has finished.
        if (instance == null)
        {
            synchronized (MONodeDataConverter.class)
            {
                if (instance == null) instance = new MONodeDataConverter();
            }
        }
    
        return instance;
    }

    /**
     * Returns the first column in table order, building a new array on each call.
     */
    public String[] getSupportedBuiltInXMLSchemaType() {
        ArrayList list = new ArrayList();
        for (int i = 0; i < typeMaps.length; i++) {
            list.add(typeMaps[i][BUILT_IN_SCHEMA_TYPE]);
        }
        return (String[]) list.toArray(new String[0]);
    }
    
    public String getJavaType(String schemaType)
    {
        // Returns null for a name not in the table. The lookup is case-sensitive and expects a
        // name without a prefix.
        return (String) javaMappings.get(schemaType);
    }

    public String getSchemaType(String javaType)
    {
        return (String) schemaMappings.get(javaType);
    }

    private Map getSchemaMappings()
    {
        Map map = new HashMap();

        for (int i = 0; i < typeMaps.length; i++)
        {
            map.put(typeMaps[i][NATUAL_JAVA_TYPE], typeMaps[i][BUILT_IN_SCHEMA_TYPE]);
        }

        return map;
    }

    private Map getJavaMappings()
    {
        Map map = new HashMap();

        for (int i = 0; i < typeMaps.length; i++)
        {
            map.put(typeMaps[i][BUILT_IN_SCHEMA_TYPE], typeMaps[i][NATUAL_JAVA_TYPE]);
        }

        return map;
    }

}
