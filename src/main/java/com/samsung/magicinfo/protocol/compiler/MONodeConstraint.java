/*
 * Holds the restrictions that one named schema simple type places on a value: a Java type name, up
 * to four numeric bounds and a list of allowed enumeration strings. Each bound is stored as a
 * double in which NaN means "not set", so callers such as the validator use the has methods to
 * decide whether a bound applies. The generator fills instances through the setters, and the
 * validator only reads them afterwards.
 */
package com.samsung.magicinfo.protocol.compiler;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class MONodeConstraint implements Serializable
{
    private static final long serialVersionUID = -3126325732779587564L;

    private String identifier;
    private String dataType;
    /**
     * NaN marks an absent bound, so any real value, including 0, counts as a set bound.
     */
    private double minInclusive;
    private double minExclusive;
    private double maxInclusive;
    private double maxExclusive;
    /**
     * Raw list of Strings kept in the order they were added, with duplicates retained.
     */
    private List allowedValues;

    public MONodeConstraint(String identifier)
    {
        this.identifier = identifier;
        minInclusive = Double.NaN;
        minExclusive = Double.NaN;
        maxInclusive = Double.NaN;
        maxExclusive = Double.NaN;
        allowedValues = new LinkedList();
    }

    public String getIdentifier()
    {
        return identifier;
    }

    public void setDataType(String dataType)
    {
        this.dataType = dataType;
    }

    public String getDataType()
    {
        return dataType;
    }

    public void setMinInclusive(double minInclusive)
    {
        this.minInclusive = minInclusive;
    }

    public double getMinInclusive()
    {
        return minInclusive;
    }

    public boolean hasMinInclusive()
    {
        // Tests the NaN sentinel: a fresh instance gives false, and after setMinInclusive(5.0) it
        // gives true.
        return !(new Double(minInclusive).isNaN());
    }

    public void setMinExclusive(double minExclusive)
    {
        this.minExclusive = minExclusive;
    }

    public double getMinExclusive()
    {
        return minExclusive;
    }

    public boolean hasMinExclusive()
    {
        return !(new Double(minExclusive).isNaN());
    }

    public void setMaxInclusive(double maxInclusive)
    {
        this.maxInclusive = maxInclusive;
    }

    public double getMaxInclusive()
    {
        return maxInclusive;
    }

    public boolean hasMaxInclusive()
    {
        return !(new Double(maxInclusive).isNaN());
    }

    public void setMaxExclusive(double maxExclusive)
    {
        this.maxExclusive = maxExclusive;
    }

    public double getMaxExclusive()
    {
        return maxExclusive;
    }

    public boolean hasMaxExclusive()
    {
        return !(new Double(maxExclusive).isNaN());
    }

    public void addAllowedValue(String value)
    {
        allowedValues.add(value);
    }

    /**
     * Returns the live list, so any change the caller makes alters this constraint.
     */
    public List getAllowedValues()
    {
        return allowedValues;
    }

    public boolean hasAllowedValues()
    {
        // An empty list means there is no enumeration restriction, not that no value is allowed.
        if (allowedValues.size() == 0) return false;
        return true;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(identifier);
        sb.append("/");
        sb.append(dataType);
        // The bounds are not written out; for identifier "X", type "int" and values "a", "b" the
        // result is "X/int///////a/b/".
        sb.append("///////");
        for (int i = 0; i < allowedValues.size(); i++)
        {
            sb.append((String) allowedValues.get(i));
            sb.append("/");
        }
        return sb.toString();
    }
}
