/*
 * Reads a text file of class names, one per line, and records them as XML-transferable types,
 * keyed by simple name in a map and kept in file order in a list. grab, run after setProperties,
 * does the loading and then hands the map and this grabber to XmlTransferableUtil; the two is
 * methods answer lookups from that map. Allowed domains are not supported: the getter returns null
 * and the setter does nothing.
 */
package com.samsung.magicinfo.openapi.impl;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.openapi.interfaces.XmlTransferableGrabber;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import org.apache.logging.log4j.Logger;

public class ReadTextXmlTransferableGrabber extends XmlTransferableGrabber {

	static Logger logger = LoggingManagerV2.getLogger(ReadTextXmlTransferableGrabber.class);
	public final static String DEFAULTGRABBER = "xmltransferable-classes.txt";
	
	Properties properties;
	Hashtable<String, Class> transferObjectClassMap;
	List<Class> clist;
	public ReadTextXmlTransferableGrabber() {
		
	}
	
	@Override
	public String[] getAllowedDomains() {
		return null;
	}
    
	@Override
	public Class[] getClassList() {
		// Before any grab this gives an empty array; afterwards a fresh copy in file order,
		// duplicate simple names included.
		if(clist == null)
			return new Class[]{};
		Class[] arr = new Class[clist.size()];
		clist.toArray(arr);
		return arr;
	}

	@Override
	public void grab() {
		transferObjectClassMap = new Hashtable<String, Class>();
    	String textFile = properties.getProperty("XmlTransferable.classlist.txt");
    	if(textFile == null){
    		textFile = DEFAULTGRABBER;
    	}else{
    		textFile = textFile.trim();
    	}
    	BufferedReader br = null;
        try {            
            // The property value is trimmed, or the default name is used, and the path is built
            // with the platform separator.
            br = new BufferedReader( new FileReader(ConfUtil.getConfPath(".." + File.separator + textFile)));         
            String clzName = null;
            clist = new ArrayList<Class>();
            while ( (clzName = br.readLine()) != null) {
                try {
                	clzName = clzName.trim();
                	// Lines starting with # and blank lines are skipped; a class that cannot be
                	// found is logged and the loop carries on.
                	if(clzName.startsWith("#") || clzName.equals(""))
                		continue;
        			Class clz = Class.forName(clzName);
        			transferObjectClassMap.put(clz.getSimpleName(), clz);
        			clist.add(clz);
				} catch (ClassNotFoundException e) {
				    logger.error("",e);
				}
            }
            System.out.println("XmlTransferable Object = " + clist.size());
        } catch (FileNotFoundException e) {
            logger.error("",e);
        } catch (IOException e) {
            logger.error("",e);
        } finally {       
            try {
                if (br != null)
                    br.close();
            } catch (IOException e) {
                logger.error("",e);
            }
        }
        // These calls sit outside the try, so they run even when the file is missing, publishing
        // an empty map.
        XmlTransferableUtil.setTransferObjectClassMap(transferObjectClassMap);
        XmlTransferableUtil.setXmlTransferableGrabber(this);
	}
	

	@Override
	public void setAllowedDomains(String[] domainlist) {
		
	}

	@Override
	public void setProperties(Properties properties) {
		this.properties = properties;
	}

	@Override
	public boolean isXmlTransferable(Class clz) {
		if(clz == null)
			return false;		
		
		// Compares simple names only, so a class from another package with a listed simple name
		// also matches.
		return transferObjectClassMap.containsKey(clz.getSimpleName());
	}
	@Override
	public boolean isXmlTransferableType(String type){
		// The type must be a simple name such as "Foo", not a fully qualified one.
		return transferObjectClassMap.containsKey(type);
	}
}
