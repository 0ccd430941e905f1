/*
 * Read-only view over a query result held in two maps: attributes, and an MO tree keyed by path
 * strings. The single-value getters all go through getValue, which looks up one single-valued MO
 * by path, with an optional ":index" suffix. The getIndirect* methods instead gather every key
 * that starts with "path:" into a map keyed by the text after the colon. getResultRecord and
 * getValues serve list-valued MOs. Parse failures become RMQLException, except in getInt and
 * getLong, which return 0.
 */
package com.samsung.magicinfo.protocol.rmql.ws;

import com.samsung.magicinfo.protocol.rmql.MO;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultRecord;
import com.samsung.magicinfo.protocol.rmql.ResultSet;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.xmlbeans.XmlCalendar;

public class WSResultSet implements ResultSet {
	
	private static final long serialVersionUID = -4421753612017839239L;
	/**
	 * Keys are MO path strings, including indexed forms such as "A.B:3"; values are MO objects.
	 */
	private Map moTreeMap = null;
    /**
     * Values may be of any type; getAttribute turns a non-string value into text with toString.
     */
    private Map attributeMap = null;
    
    public WSResultSet (Map moTreeMap, Map attributeMap) {
    	this.moTreeMap = moTreeMap;
        this.attributeMap = attributeMap;
    }
    
    public String getAttribute (String paramName) throws RMQLException {
    	Object obj = attributeMap.get(paramName);
    	// A string value is returned unchanged, any other non-null value as its toString, and an
    	// absent key as null.
    	if (obj instanceof String) {
    		return (String) attributeMap.get(paramName);
    	} else if (obj != null) {
    		return obj.toString();
    	} else {
    		return null;
    	}
    }
    
    public Object getObjectAttribute(String paramName) {
    	return attributeMap.get(paramName);
    }
    
    /*
     * getTreeMap
     * Caution...
     * This function can return null,
     * because user can make overrided ResultSet object,
     * like WSResultSet. Like below.....
     * Ex)
     * if (resultSet instanceof WSResultSet) {
     *	((WSResultSet)resultSet).getTreeMap();
     * }
     */
    public Map getTreeMap() {
    	return moTreeMap;
    }
    
    /**
     * このメソッドはmoPathが表す値のタイプがbooleanの場合にboolean値を返す。それ以外の部合はExceptionを投げる。
     */
    public boolean getBoolean (String moPath) throws RMQLException {
        return getBoolean(moPath, null);
    }
    
    /**
     * このメソッドはmoPathが表す値のタイプがbooleanの場合にboolean値を返す。それ以外の部合はExceptionを投げる。
     */
    public boolean getBoolean (String moPath, String targetChildIndex) throws RMQLException {
    	// The index is appended as "path:index", the same key shape the getIndirect methods scan
    	// for; for example "A.B" with "2" looks up "A.B:2".
    	if (targetChildIndex != null) {
    		moPath += ":" + targetChildIndex;
    	}
        String moValue = getValue(moPath);
        // Only true, false, yes and no are accepted, ignoring case: "Yes" gives true, "NO" gives
        // false, and "1" throws.
        if (!moValue.equalsIgnoreCase("true") && !moValue.equalsIgnoreCase("false") && !moValue.equalsIgnoreCase("yes") && !moValue.equalsIgnoreCase("no")) {
            throw new RMQLException("mopath's value is not the value of the boolean type ");
        }
        return moValue.equalsIgnoreCase("true") || moValue.equalsIgnoreCase("yes");
    }
   
    public Map<String, Boolean> getIndirectBoolean(String moPath) throws RMQLException {
    	Map<String, Boolean> moMap = new HashMap<String, Boolean>();
    	
    	try {
	    	Set<String> moPaths = moTreeMap.keySet();
	    	Iterator<String> itMoPath = moPaths.iterator();
	    	
	    	while (itMoPath.hasNext()) {
	    		String moPathStr = itMoPath.next();
	    		
	    		// Including the colon in the prefix stops "A.B" from matching a sibling such as
	    		// "A.BC:1".
	    		if (moPathStr.startsWith(moPath+":")) {
	    			MO mo = (MO)moTreeMap.get(moPathStr);
	    			
	    			if (mo != null) {
	    				// The key is taken from the text between the first and second colon, so
	    				// "A.B:3" is stored under "3".
	    				String address = moPathStr.split(":")[1];
	    				// Boolean.valueOf is true only for "true", ignoring case, so unlike
	    				// getBoolean a "yes" here becomes false and nothing throws.
	    				moMap.put(address, Boolean.valueOf(mo.getValue()));
	    			}
	    		}
	    	}
    	} catch (Exception e) {
    		throw new RMQLException(e);
    	}
    	
    	return moMap;
    }
    
    /**
     * このメソッドはmoPathが表す値のタイプがdateの場合にStringからDateに変換して返す。それ以外の部合はExceptionを投げる。
     */
    public java.util.Date getDate (String moPath) throws RMQLException {
    	return getDate(moPath, null);
    }
    /**
     * このメソッドはmoPathが表す値のタイプがdateの場合にStringからDateに変換して返す。それ以外の部合はExceptionを投げる。
     */
    public java.util.Date getDate (String moPath, String targetChildIndex) throws RMQLException {
    	if (targetChildIndex != null) {
    		moPath += ":" + targetChildIndex;
    	}
        String moValue = getValue(moPath);
        try {
        	// XmlCalendar parses the text as an XML Schema date or time value; any parse failure
        	// is wrapped in RMQLException.
        	Calendar cal = new XmlCalendar(moValue);
            return cal.getTime();
        } catch (Exception e) {
        	throw new RMQLException(e);
        }
    }
    
    public Map<String, Date> getIndirectDate(String moPath) throws RMQLException {
    	Map<String, Date> moMap = new HashMap<String, Date>();
    	
    	try {
	    	Set<String> moPaths = moTreeMap.keySet();
	    	Iterator<String> itMoPath = moPaths.iterator();
	    	
	    	while (itMoPath.hasNext()) {
	    		String moPathStr = itMoPath.next();
	    		
	    		if (moPathStr.startsWith(moPath+":")) {
	    			MO mo = (MO)moTreeMap.get(moPathStr);
	    			
	    			if (mo != null) {
	    				String address = moPathStr.split(":")[1];
	    				// One unparsable entry abandons the whole result through the catch below.
	    				Calendar cal = new XmlCalendar(mo.getValue());
	    				moMap.put(address, cal.getTime());
	    			}
	    		}
	    	}
    	} catch (Exception e) {
    		throw new RMQLException(e);
    	}
    	
    	return moMap;
    }
    /**
     * このメソッドはmoPathが表す値のタイプが小数の場合、double型で返す。それ以外の部合はExceptionを投げる。
     */
    public double getDouble (String moPath) throws RMQLException {
    	return getDouble(moPath, null);
    }
    /**
     * このメソッドはmoPathが表す値のタイプが小数の場合、double型で返す。それ以外の部合はExceptionを投げる。
     */
    public double getDouble (String moPath, String targetChildIndex) throws RMQLException {
    	if (targetChildIndex != null) {
    		moPath += ":" + targetChildIndex;
    	}
        String moValue = getValue(moPath);
        
        double returnValue = 0;
        try {
        	// Only NumberFormatException is wrapped here; "2.5" gives 2.5 and "abc" throws
        	// RMQLException.
        	returnValue = Double.parseDouble(moValue);
        } catch (NumberFormatException e) {
        	throw new RMQLException(e);
        }
        
        return returnValue;
    }
    
    public Map<String, Double> getIndirectDouble(String moPath) throws RMQLException {
    	Map<String, Double> moMap = new HashMap<String, Double>();
    	
    	try {
	    	Set<String> moPaths = moTreeMap.keySet();
	    	Iterator<String> itMoPath = moPaths.iterator();
	    	
	    	while (itMoPath.hasNext()) {
	    		String moPathStr = itMoPath.next();
	    		
	    		if (moPathStr.startsWith(moPath+":")) {
	    			MO mo = (MO)moTreeMap.get(moPathStr);
	    			
	    			if (mo != null) {
	    				String address = moPathStr.split(":")[1];
	    				// A single non-numeric entry makes the whole map fail with RMQLException.
	    				moMap.put(address, Double.parseDouble(mo.getValue()));
	    			}
	    		}
	    	}
    	} catch (Exception e) {
    		throw new RMQLException(e);
    	}
    	
    	return moMap;
    }
    
    /**
     * このメソッドはmoPathが表す値のタイプがintの場合、int型で返す。
     * それ以外の部合は０を返す。
     */
    public int getInt (String moPath) throws RMQLException {
    	return getInt(moPath, null);
    }
    
    /**
     * このメソッドはmoPathが表す値のタイプがintの場合、int型で返す。
     * それ以外の部合は０を返す。
     */
    public int getInt (String moPath, String targetChildIndex) throws RMQLException {
    	if (targetChildIndex != null) {
    		moPath += ":" + targetChildIndex;
    	}
        String moValue = getValue(moPath);
        int returnValue = 0;
        
        try {
        	// parseInt throws NumberFormatException for null, for non-numeric text and for
        	// out-of-range text, so a missing path, "1.5" or "3000000000" all give 0, while "12"
        	// gives 12.
        	returnValue = Integer.parseInt(moValue);
        } catch (NumberFormatException e) {
        	returnValue = 0;
        }
        
        return returnValue;
    }
    
    public Map<String, Integer> getIndirectInt(String moPath) throws RMQLException {
    	Map<String, Integer> moMap = new HashMap<String, Integer>();
    	
    	try {
	    	Set<String> moPaths = moTreeMap.keySet();
	    	Iterator<String> itMoPath = moPaths.iterator();
	    	
	    	while (itMoPath.hasNext()) {
	    		String moPathStr = itMoPath.next();
	    		
	    		if (moPathStr.startsWith(moPath+":")) {
	    			MO mo = (MO)moTreeMap.get(moPathStr);
	    			
	    			if (mo != null) {
	    				String address = moPathStr.split(":")[1];
	    				// Unlike getInt, a bad number here is not turned into 0; it aborts the map
	    				// with RMQLException.
	    				moMap.put(address, Integer.parseInt(mo.getValue()));
	    			}
	    		}
	    	}
    	} catch (Exception e) {
    		throw new RMQLException(e);
    	}
    	
    	return moMap;
    }
    
    /**
     * このメソッドはmoPathが表す値のタイプがlongの場合、long型で返す。
     * それ以外の部合は０を返す。
     */
    public long getLong (String moPath) throws RMQLException {
    	return getLong(moPath, null);
    }
    
    /**
     * このメソッドはmoPathが表す値のタイプがlongの場合、long型で返す。
     * それ以外の部合は０を返す。
     */
    public long getLong (String moPath, String targetChildIndex) throws RMQLException {
    	if (targetChildIndex != null) {
    		moPath += ":" + targetChildIndex;
    	}

        String moValue = getValue(moPath);
        long returnValue = 0;
        
        try {
        	// As in getInt, a missing path, non-numeric text or an overflow all give 0.
        	returnValue = Long.parseLong(moValue);
        } catch (NumberFormatException e) {
        	returnValue = 0;
        }
        
        return returnValue;
    }
    
    public Map<String, Long> getIndirectLong(String moPath) throws RMQLException {
    	Map<String, Long> moMap = new HashMap<String, Long>();
    	
    	try {
	    	Set<String> moPaths = moTreeMap.keySet();
	    	Iterator<String> itMoPath = moPaths.iterator();
	    	
	    	while (itMoPath.hasNext()) {
	    		String moPathStr = itMoPath.next();
	    		
	    		if (moPathStr.startsWith(moPath+":")) {
	    			MO mo = (MO)moTreeMap.get(moPathStr);
	    			
	    			if (mo != null) {
	    				String address = moPathStr.split(":")[1];
	    				// A bad number aborts the map with RMQLException instead of giving 0.
	    				moMap.put(address, Long.parseLong(mo.getValue()));
	    			}
	    		}
	    	}
    	} catch (Exception e) {
    		throw new RMQLException(e);
    	}
    	
    	return moMap;
    }
    
    /**
     * このmotodはmoPathをROOTとする下の全てのmoList値がtrueの場合のみ
     * moPathの下に存在するmoListをそれぞれの行として扱えるようなインスタンスを返す。
     */
    public ResultRecord getResultRecord(String moPath) throws RMQLException {
        // Gathers the children of moPath so that they can be walked row by row through a
        // WSResultRecord.
        HashMap moChilds = new HashMap();
        MO mo = null;
        String key = null;
        Iterator iter = moTreeMap.keySet().iterator();
        
        while (iter.hasNext()) {
        	key = (String)iter.next();
        	// indexOf matches "path." anywhere in the key, not only at its start, so moPath "A.B"
        	// also picks up "X.A.B.c".
        	if (key.indexOf(moPath+".") >= 0) {
        		moChilds.put(key, moTreeMap.get(key));
        	}
        }
        
        // 結果値がない場合は例外
        if (moChilds.size()==0) {
        	// An exception is thrown when no key contains the path.
        	throw new RMQLException("Because threre is no child mo of this path, this mothod can't used!");
        }
        
        // 下にmoListがではないものがある場合例外
        iter = moChilds.keySet().iterator();
        // Every gathered child must be list-valued; one single-valued child rejects the whole
        // request.
        while (iter.hasNext()) {
        	mo = (MO)moChilds.get(iter.next()); 
        	if (!mo.getHasValues()) {
        		throw new RMQLException("Becuse this path hasn't the values, this mothod can't used!");
        	}
        }

        return new WSResultRecord(moChilds);
    }
    /**
     * このメソッドはmoPathが表す値のタイプがStringの場合に利用する。
     */
    public String getString (String moPath) throws RMQLException {
    	return getString(moPath, null);
    }
    /**
     * このメソッドはmoPathが表す値のタイプがStringの場合に利用する。
     */
    public String getString (String moPath, String targetChildIndex) throws RMQLException {
    	if (targetChildIndex != null) {
    		moPath += ":" + targetChildIndex;
    	}
        String value = getValue(moPath);
        return value;
    }
    
    /**
     * Gives null for an unknown path and rejects list-valued MOs. Because the check throws inside
     * the try, that RMQLException is wrapped again, and callers get one whose cause is the
     * original.
     */
    private String getValue(String moPath) throws RMQLException {
        String value = null;
       
        try {
        	MO mo = (MO)moTreeMap.get(moPath);
        	if (mo == null) {
        		return null;
        	}
        	
        	if (mo.getHasValues()) {
        		throw new RMQLException("if this path has the values, this mothod can't be used.");
        	}
        	value = mo.getValue();
        } catch (Exception e) {
        	throw new RMQLException(e);
        }
        
        return value;
   }
    
    public Map<String, String> getIndirectString(String moPath) throws RMQLException {
    	Map<String, String> moMap = new HashMap<String, String>();
    	
    	try {
	    	Set<String> moPaths = moTreeMap.keySet();
	    	Iterator<String> itMoPath = moPaths.iterator();
	    	
	    	while (itMoPath.hasNext()) {
	    		String moPathStr = itMoPath.next();
	    		
	    		if (moPathStr.startsWith(moPath+":")) {
	    			MO mo = (MO)moTreeMap.get(moPathStr);
	    			
	    			if (mo != null) {
	    				String address = moPathStr.split(":")[1];
	    				moMap.put(address, mo.getValue());
	    			}
	    		}
	    	}
    	} catch (Exception e) {
    		throw new RMQLException(e);
    	}
    	
    	return moMap;
    }
    
    /**
     * このメソッドはmoPathが表す値のタイプがVectorの場合、Vector<String>型で返す。
     * 値がない場合はnullを返す。
     */
    public Vector getValues (String moPath) throws RMQLException {
    	Vector<String> values = null;
        
        try {
        	// For an unknown path, mo is null and the call below throws NullPointerException,
        	// which the empty handler turns into a null return.
        	MO mo = (MO)moTreeMap.get(moPath);
        	if (!mo.getHasValues()) {
        		throw new RMQLException("if this path hasn't the values, this mothod can't be used.");
        	}
        	Map valueMap =  mo.getValues();
        	// An empty value map also gives null rather than an empty Vector; otherwise values
        	// follow the value map's iteration order.
        	if (valueMap.size() > 0) {
        		values = new Vector<String>();
        		Iterator iter = valueMap.values().iterator();
        		while (iter.hasNext()) {
        			values.add((String)iter.next());
        		}
        	}
        } catch (NullPointerException e) {
        } catch (Exception e) {
        	throw new RMQLException(e);
        }

        return values;
    }
    
    /**
     * An unknown path gives false rather than an exception.
     */
    public boolean getHasValues(String moPath) throws RMQLException {
    	boolean hasValues = false;
    	
    	try {
	    	MO mo = (MO)moTreeMap.get(moPath);
	    	if (mo != null) {
	    		hasValues = mo.getHasValues();
	    	}
    	} catch (Exception e) {
    		throw new RMQLException(e);
    	}
    	
    	return hasValues;
    }
    
    // ResultSetの有効な値をToStringで表示する。
    public String toString() {
		// Builds an "[Attribute]" section and then an "[MO]" section, each entry written as key,
		// newline, value, blank line, and skipping null keys and null values.
		StringBuffer sb = new StringBuffer();
		
		try {
			// attributeの有効な値のみ表示
			sb.append("[Attribute]\n");
			Set set = attributeMap.keySet();
			Iterator iter = set.iterator();
			
			while(iter.hasNext()) {
				Object key = iter.next();
				
				if(key != null) {
					// getAttribute is used so that non-string attributes appear through their
					// toString.
					String value = this.getAttribute((String)key);
					
					if (value != null) {
						sb.append(key + ":\n" + value + "\n\n");
					}
				}
			}
			
			// MOの有効な値のみ表示
			sb.append("[MO]\n");
			set = moTreeMap.keySet();
			Iterator iter1 = set.iterator();
			
			while(iter1.hasNext()) {
				Object key = iter1.next();
	
				if(key != null) {
					MO mo = (MO)moTreeMap.get((String)key);
	
					if(mo != null) {
						// MO Listの場合
						if(mo.getHasValues() == true) {
							Vector values = this.getValues((String)key);
							
							// 最後の値のみ表示
							for(int i=0; values != null && i<values.size(); i++) {
								String value = (String)values.get(i);
								if (i == values.size() -1) {
									sb.append(key + "[" + String.valueOf(i) + "]:\n" + value + "\n\n");
								}
							}
						} else {
							// MO Singleの場合
							String value = this.getString((String)key);
	
							if (value != null) {
								sb.append(key + ":\n" + value + "\n\n");
							}
						}
					}
				}
			}
		} catch(RMQLException e) {
		}

		return sb.toString();
	}
    
    @Deprecated
    public String getResultAddress() throws RMQLException {
    	// Gives the first address of the first address array found, or null when no MO has one.
    	String[] ret = getResultAddressAll();
    	
    	if (ret != null) {
    		return ret[0];
    	} 
    	
    	return null;
    }
    
    public String[] getResultAddressAll() throws RMQLException {
        // The MO chosen is the first, in the tree map's iteration order, whose addresses are
        // non-null; its array is returned as a whole.
        Iterator iter = moTreeMap.keySet().iterator();
        while(iter.hasNext()) {
        	String moPath = (String)iter.next();
        	MO mo = (MO)moTreeMap.get(moPath);
        	
        	if(mo != null) {
        		String[] addresses = mo.getAddresses();
        		if(addresses != null) {
                    return addresses;
                }
        	}
        }
        
        return null;
    }

    /**
     * Counts the single-valued MOs whose value equals the given string exactly, case included; a
     * null argument gives 0.
     */
    public int getCountOfValue(String value) {
    	if(value == null) {
    		return 0;
    	} else {
    		int ret = 0;
    		
    		try {
    			Iterator iter = moTreeMap.keySet().iterator();
    	        while(iter.hasNext()) {
    	        	String moPath = (String)iter.next();
    	        	MO mo = (MO)moTreeMap.get(moPath);
    	        	
    	        	// getHasValues is checked first, so list-valued MOs are never counted and
    	        	// getValue is called only on single-valued ones.
    	        	if(mo != null && mo.getHasValues() == false && value.equals(mo.getValue()) == true) {
    	        		ret++;
    	        	}
    	        }
    		} catch(Exception e) {

			}
    		
    		return ret;
    	}
    }
}
