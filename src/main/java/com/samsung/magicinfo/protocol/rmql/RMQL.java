package com.samsung.magicinfo.protocol.rmql;

import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * representation of RMQL(Remote Management Query Language).
 * 
 *
 */
public class RMQL implements Serializable {

    /**
     * One request: a URL, an operation, an ordered list of MOs and a parameter map. The list and
     * the map start empty.
     */
    private static final long serialVersionUID = 3674634334966324200L;

    // protocol handling URL
    private URL               url;

    // message operation
    private String            operation;

    // MO list
    private List              moList;

    // URL parameters
    private Map               params;

    /**
     * URL, operation type.
     * 
     * @param url
     *            the URL to handle the RMQL
     * @param operation
     *            the operation type for special operator implementing
     */
    public RMQL(URL url, String operation) {
        this.url = url;
        this.operation = operation;
        this.moList = new ArrayList();
        this.params = new HashMap();
    }

    /**
     * Retrieves the URL.
     * 
     * @return the URL
     */
    public URL getUrl() {
        return url;
    }

    /**
     * Retrieves the operation type.
     * 
     * @return the operation
     */
    public String getOperation() {
        return operation;
    }

    /**
     * Adds MO value.
     * 
     * @param path
     *            the MO path
     * @param value
     *            the MO value
     */
    public void addMO(String path, String value) throws RMQLException {
        addMO(path, null, value);
    }

    /**
     * Adds MO value.
     * 
     * @param path
     *            the MO path
     * @param childIndex
     *            the index array
     * @param value
     *            the MO value
     */
    public void addMO(String path, String[] childIndex, String value) throws RMQLException {
        // A null childIndex makes an MO with null addresses. The MO is always single-valued, so
        // each call appends a new entry.
        MO mo = null;

        if (childIndex == null)
            mo = new MO(path);
        else
            mo = new MO(path, childIndex);

        mo.addValue(value);

        moList.add(mo);
    }

    /**
     * if MO object has hasValues flag, this method can be used.
     * 
     * @param mo
     *            the MO object
     * @param valueIndex
     *            the value index
     * @param value
     *            the MO value
     */
    public MO addMO(MO mo, int valueIndex, String value) throws RMQLException {
        // Adds a value to an indexed MO. The list is searched by identity, not by equals, so an
        // equal but separate MO is appended again.
        if (!mo.getHasValues()) {
            throw new RMQLException("if MO's hasValues field value is false, this method can't be used.");
        }

        MO tempMO = null;
        for (int i = 0; i < moList.size(); i++) {
            tempMO = (MO) moList.get(i);

            if (tempMO == mo) {
                tempMO.addValue(valueIndex, value);
                return tempMO;
            }
        }
        // The MO is not in the list yet, so it is added with its first value.
        mo.addValue(valueIndex, value);
        moList.add(mo);

        return mo;
    }

    /**
     * Adds the given MO object.
     * 
     * @param mo
     *            the MO object
     */
    public MO addMO(MO mo) throws RMQLException {
        // No check is made for duplicates or for the value mode.
        moList.add(mo);
        return mo;
    }

    /**
     * Retrieves the MO object array.
     * 
     * @return the MO object
     */
    public MO[] getMOArray() {
        return (MO[]) moList.toArray(new MO[0]);
    }

    /**
     * Retrieves the MO object list.
     * 
     * @return the MO object
     */
    public List getMOList() {
        return this.moList;
    }

    /**
     * Adds URL parameters.
     * 
     * @param paramName
     *            the parameter's name
     * @param paramValue
     *            the parameter's value
     */
    public void addParam(String paramName, String paramValue) {
        params.put(paramName, paramValue);
    }

    /**
     * Adds URL parameters as an Object type.
     * 
     * @param paramName
     *            the parameter's name
     * @param paramValueObject
     *            the parameter's value as an object
     */
    public void addParamObject(String paramName, Object paramValueObject) {
        params.put(paramName, paramValueObject);
    }

    /**
     * Retrieves URL parameters.
     * 
     * @param paramName
     *            the parameter's name
     * @return the parameter's value
     */
    public String getParam(String paramName) {
        // Throws ClassCastException if the parameter was stored as a non-String object through
        // addParamObject.
        return (String) params.get(paramName);
    }

    /**
     * Retrieves URL parameters as an Object type.
     * 
     * @param paramName
     *            the parameter's name
     * @return the parameter's value as an object
     */
    public Object getParamObject(String paramName) {
        // Use this for values stored with addParamObject.
        return params.get(paramName);
    }

    /**
     * Returns an object containing the parameter's name and parameter's value.
     * 
     * @return the object containing the parameter's name and parameter's value
     */
    public Map getParams() {
        return params;
    }

    /**
     * Retrieves URL, params, MOs
     * 
     * @return the URL, params, MOs
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("==========================================================");
        sb.append("\n");
        sb.append("URL\t\t: ");
        sb.append(url);
        sb.append("\n");
        sb.append("----------------------------------------------------------");
        sb.append("\n");
        sb.append("operation\t: ");
        sb.append(operation);
        sb.append("\n");
        sb.append("==========================================================");
        sb.append("\n");

        Iterator iter = params.keySet().iterator();
        String key = null;
        String keyVal = null;

        while (iter.hasNext()) {
            key = (String) iter.next();
            // A non-String value from addParamObject is shown through its own string form.
            keyVal = String.valueOf(params.get(key));

            sb.append(key);
            sb.append(" : ");
            sb.append(keyVal);
            sb.append("\n");
        }

        sb.append("\n");

        MO[] moArray = getMOArray();

        for (int i = 0; i < moArray.length; i++) {
            sb.append("==========================================================");
            sb.append("\n");
            sb.append(moArray[i]);
        }

        sb.append("==========================================================");
        sb.append("\n");

        return sb.toString();
    }
}
