/*
 * Walks the rows of a group of list-valued MOs, keyed by path, using a single row cursor shared by
 * every MO. next() moves the cursor to the next index where at least one MO has a value, and
 * getValue reads one MO at the current cursor. The cursor starts at -1, so next() must be called
 * before the first getValue; otherwise the read is made at index -1.
 */
package com.samsung.magicinfo.protocol.rmql.ws;

import com.samsung.magicinfo.protocol.rmql.MO;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultRecord;

import java.util.Iterator;
import java.util.Map;

public class WSResultRecord implements ResultRecord {
	private static final long serialVersionUID = -6379155862947120256L;
	private int cursor = -1;
    private Map moChilds = null;
    
    public WSResultRecord (Map moChilds) {
        this.moChilds = moChilds;
    }

    public Object getValue (String moPath) throws RMQLException {
        MO mo = null;
        mo = (MO)moChilds.get(moPath);
        if (mo != null) {
        	return mo.getValue(cursor);
        }
        
        // A path outside this record's group gives null rather than an exception.
        return null;
    }
    
    public boolean next () throws RMQLException {
        MO mo = null;
        String value  = null;
        Iterator iter = moChilds.keySet().iterator();
        
        // The candidate index is tested before it is stored, so the cursor moves only when some MO
        // has a value there. From -1, index 0 is checked; if no MO holds a value at 0, the cursor
        // stays at -1 and next returns false.
        int tempCursor = cursor + 1;
        
        while (iter.hasNext()) {
        	mo = (MO)moChilds.get(iter.next());
        	value = mo.getValue(tempCursor);
        	if (value != null) {
        		// next pointの位置を保持するロジック
        		cursor = tempCursor;
        		return true;
        	}
        }
        return false;
    }

}
