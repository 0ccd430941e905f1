/*
 * The reading side of an RMQL request, as produced by RMQLDriver.createResultSetForRequest, with
 * values looked up by MO path string. Each value type has three getters: by path alone, by path
 * plus a child index, and an Indirect form. Further methods expose attributes, raw value vectors,
 * result addresses, a per-MO ResultRecord, the whole tree map, and whether an MO holds multiple
 * indexed values.
 */
package com.samsung.magicinfo.protocol.rmql;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

/**
 * the interface for reading the results of an RMQL request.
 * 
 *
 */
public interface ResultSet extends Serializable {

    public String getAttribute(String attrName) throws RMQLException;

    public String getString(String MO) throws RMQLException;

    public String getString(String MO, String childIndex) throws RMQLException;

    /**
     * Each Indirect getter returns a map with String keys in place of a single value; the Int,
     * Long, Double, Date and Boolean variants follow the same pattern.
     */
    public Map<String, String> getIndirectString(String MO) throws RMQLException;

    public int getInt(String MO) throws RMQLException;

    public int getInt(String MO, String childIndex) throws RMQLException;

    public Map<String, Integer> getIndirectInt(String MO) throws RMQLException;

    public long getLong(String MO) throws RMQLException;

    public long getLong(String MO, String childIndex) throws RMQLException;

    public Map<String, Long> getIndirectLong(String MO) throws RMQLException;

    public double getDouble(String MO) throws RMQLException;

    public double getDouble(String MO, String childIndex) throws RMQLException;

    public Map<String, Double> getIndirectDouble(String MO) throws RMQLException;

    public Date getDate(String MO) throws RMQLException;

    public Date getDate(String MO, String childIndex) throws RMQLException;

    public Map<String, Date> getIndirectDate(String MO) throws RMQLException;

    public boolean getBoolean(String MO) throws RMQLException;

    public boolean getBoolean(String MO, String childIndex) throws RMQLException;

    public Map<String, Boolean> getIndirectBoolean(String MO) throws RMQLException;

    public Vector getValues(String MO) throws RMQLException;

    public String getResultAddress() throws RMQLException;

    public String[] getResultAddressAll() throws RMQLException;

    public ResultRecord getResultRecord(String MO) throws RMQLException;

    /**
     * Unlike getAttribute, this method and getTreeMap declare no RMQLException.
     */
    public Object getObjectAttribute(String name);

    public Map getTreeMap();

    @Override
    public String toString();

    public boolean getHasValues(String MO) throws RMQLException;

    public int getCountOfValue(String MO);

}
