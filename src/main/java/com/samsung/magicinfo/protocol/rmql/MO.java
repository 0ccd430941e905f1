package com.samsung.magicinfo.protocol.rmql;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Simple representation of Mangement Object
 * 
 *
 */
public class MO implements Serializable {

    /**
     * An MO holds either one single value, stored under the NULL key, or indexed values keyed by
     * Integer, as chosen by hasValues. Calling an accessor of the other mode throws RMQLException.
     */
    private static final long serialVersionUID = -6445269341121918448L;

    /**
     * Map key used for the single value. A real index key is always an Integer, so it cannot clash
     * with this string key.
     */
    public static final String NULL             = "NULL";

    // MO path
    private String             path;

    // RMQL에 정의된 추가적인 node경로
    // addresses[0] = node1
    // addresses[1] = node2
    // 이렇게 들어가 있을 때, ex) node1='0', node2='0'
    // <MO><path>/Device/0/DeviceStatus/0</path></MO>
    private String[]           addresses;

    // list of values for MO object
    // if value does not exist, just put null value.
    // the corresponding values will be found in order.
    //
    // MO object 하나는 값을 접근할 때, 내부적으로 index로 접근이 가능함
    // MO object path에 해당하는 key에 해당하는 값을 Map object안에 넣어서 찾아야 함
    // hasValues 필드값에 따라 addValue 또는 addValue(int,String)....메소드를 사용
    private Map                values;

    // used for determine the value contains in values map field.
    // when hasValues is true, the value has several MO[0][TABLE] entries. hasValues field true/false 결정할 때, children MO가 Node속성을 가지고,
    // 그 MO path를 개별적으로 잡아 어떤 조건으로 특정 Node를 checking하는 Condition이 들어가 있는 지에 대한 여부로 결정한다.
    // Node Condition Array를 쪼개키 위해서 hasValues field는 꼭 필요한
    // 컨셉이고, hasValues정보를 이용해서 Node씩 분할하도록 하기 때문에 해당 MO path에 조건을 표시하는
    // 문자열([][]) 이 들어가 있으면 하나의 엘리먼트로 처리하고, 값들은 내부적으로 addValue(int,String) 메소드를 통해
    // 1차원배열 index에 해당하는 값으로 리스트화 하지만 하나의 MO 개체로 처리한다. 원래 이렇게 여러개 존재할 경우, 분할
    // 하지 않고 하나의 MO개체로 처리하기 때문에 이미 MO( /NODE /TABLE )를 체크해서 있으면 해당 MO개체를
    // 꺼내서 addValue(int , String)을 통해서 값을 넣으면 되고, 존재하지 않으면 새로운 MO를 생성해서
    // addValue(int , String)로 값을 넣어준다.
    private boolean            hasValues;

    // MO path
    public MO(String path) {
        // Single-value MO with no addresses; addresses stays null.
        this(path, false);
    }

    // MO path, addresses
    public MO(String path, String[] addresses) {
        this(path, addresses, false);
    }

    // MO path, addresses, hasValue
    public MO(String path, String[] addresses, boolean hasValues) {
        this.path = path;
        this.addresses = addresses;
        // TreeMap keeps indexed values in ascending index order, so toString lists value[0],
        // value[1] and so on in order. The keys must all be of one type for the TreeMap to compare
        // them.
        this.values = new TreeMap();
        this.hasValues = hasValues;
    }

    // MO path, hasValue
    public MO(String path, boolean hasValues) {
        this.path = path;
        this.values = new TreeMap();
        this.hasValues = hasValues;
    }

    /**
     * Retrieves the path of this MO.
     * 
     * @return the path of this MO
     */
    public String getPath() {
        return path;
    }

    /**
     * Retrieves whether this MO has multiple nodes of the same type(true/false).
     * 
     * @return the value of this flag
     */
    public boolean getHasValues() {
        return hasValues;
    }

    /**
     * Adds a value. If hasValues field value is true, this method can't be used.
     * 
     * @exception RMQLException
     * @param value
     *            the value
     */
    public void addValue(String value) throws RMQLException {
        if (hasValues) {
            throw new RMQLException("if hasValues field value is true, this method can't be used.");
        }

        // A second call replaces the earlier value instead of adding another one.
        this.values.put(NULL, value);
    }

    /**
     * Retrieves a value. If hasValues field value is true, this method can't be used.
     * 
     * @exception RMQLException
     * @return the value
     */
    public String getValue() throws RMQLException {
        if (hasValues) {
            throw new RMQLException("if hasValues field value is true, this method can't be used.");
        }

        return (String) this.values.get(NULL);
    }

    /**
     * Adds a value. If hasValues field value is false, this method can't be used.
     * 
     * @exception RMQLException
     * @param index
     *            the value index
     * @param value
     *            the value
     */
    public void addValue(int index, String value) throws RMQLException {
        if (!hasValues) {
            throw new RMQLException("if hasValues field value is false, this method can't be used.");
        }

        // Adding the same index twice keeps only the last value. The index may be any int,
        // including a negative one.
        values.put(new Integer(index), value);
    }

    /**
     * Retrieves a value. If hasValues field value is false, this method can't be used.
     * 
     * @exception RMQLException
     * @param index
     *            the value index
     * @return the value
     */
    public String getValue(int index) throws RMQLException {
        if (!hasValues) {
            throw new RMQLException("if hasValues field value is false, this method can't be used.");
        }

        // Returns null for an index that was never added.
        return (String) this.values.get(new Integer(index));
    }

    /**
     * Retrieves values. If hasValues field value is false, this method can't be used.
     * 
     * @exception RMQLException
     * @return the values
     */
    public Map getValues() throws RMQLException {
        if (!hasValues) {
            throw new RMQLException("if hasValues field value is false, this method can't be used.");
        }

        // Returns the live map, so callers that change it change this MO.
        return this.values;
    }

    /**
     * Retrieves addresses OfMO.
     * 
     * @return the Addresses
     */
    public String[] getAddresses() {
        return this.addresses;
    }

    /**
     * Sets addresses.
     * 
     * @param addresses
     *            the addresses
     */
    public void setAddresses(String[] addresses) {
        this.addresses = addresses;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Path\t\t: ");
        sb.append(path);
        sb.append("\n");

        if (addresses != null && addresses.length > 0) {
            sb.append("Address\t\t: ");
            for (int i = 0; i < addresses.length; i++) {
                sb.append(addresses[i] + "\t");
            }
            sb.append("\n");
        }

        Integer index = null;
        String value = null;

        if (hasValues) {
            // The cast to Integer relies on indexed mode having only Integer keys.
            for (Iterator iter = values.keySet().iterator(); iter.hasNext();) {
                index = (Integer) iter.next();
                value = (String) values.get(index);

                sb.append("value");
                sb.append("[");
                sb.append(index);
                sb.append("]\t: ");
                sb.append(value);
                sb.append("\n");
            }
        } else {
            sb.append("Value\t\t: ");
            sb.append(values.get(NULL));
            sb.append("\n");
        }
        sb.append("\n");

        return sb.toString();
    }
}
