/*
 * A serializable record that is stepped with next and read by string key.
 */
package com.samsung.magicinfo.protocol.rmql;

import java.io.Serializable;

public interface ResultRecord extends Serializable {

    public boolean next() throws RMQLException;

    public Object getValue(String value) throws RMQLException;
}
