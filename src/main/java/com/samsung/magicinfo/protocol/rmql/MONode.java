package com.samsung.magicinfo.protocol.rmql;

import java.io.Serializable;
import java.util.List;

/**
 * the root node class.<br>
 * application related data is stored as a branch of this class.<br>
 * 
 *
 */
public class MONode implements Serializable {

    /**
     * Root node: an optional base path plus a list of MO objects. The list is held as given, not
     * copied.
     */
    private static final long serialVersionUID = 958371095605102214L;

    String                    basePath;

    List                      moList;

    /**
     * 
     * @param moList
     *            the list of MO objects
     */
    public MONode(List moList) {
        // The base path is null, which toString prints as "null".
        this(null, moList);
    }

    /**
     * 
     * @param basePath
     *            the basePath
     * @param moList
     *            the list of MO objects
     */
    public MONode(String basePath, List moList) {
        this.basePath = basePath;
        this.moList = moList;
    }

    /**
     * Retrieves the base MO path.
     * 
     * @return the basicPath
     */
    public String getBasePath() {
        return basePath;
    }

    /**
     * Retrieves the list of MO object.
     * 
     * @return the list of MO object
     */
    public List getMOList() {
        return moList;
    }

    /**
     * Retrieves the array of MO object.
     * 
     * @return the array of MO object
     */
    public MO[] getMOArray() {
        // A null list gives null rather than an empty array.
        if (moList == null)
            return null;

        // Throws ArrayStoreException if the list holds anything other than MO objects.
        return (MO[]) moList.toArray(new MO[0]);
    }

    /**
     * Sets the base MO path.
     * 
     * @param basePath
     *            the base MO path
     */
    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    /**
     * Sets the list of MO object.
     * 
     * @param moList
     *            the list of MO object
     */
    public void setMOList(List moList) {
        this.moList = moList;
    }

    /**
     * Retrieves base paths and whole MO objects of this object.
     * 
     * @return the base path and whole MO objects
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n");
        sb.append("----------------------------------------------------------\n");
        sb.append("BasePath\t: ");
        sb.append(basePath);
        sb.append("\n");
        sb.append("----------------------------------------------------------");
        sb.append("\n");

        if (moList != null) {
            for (int i = 0; i < moList.size(); i++) {
                MO mo = (MO) moList.get(i);
                sb.append(mo.toString());
            }
        }

        return sb.toString();
    }
}
