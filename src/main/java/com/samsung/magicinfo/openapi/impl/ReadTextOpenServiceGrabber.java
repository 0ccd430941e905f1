/*
 * Loads service classes listed one per line in a text file and serves them by simple class name.
 * setProperties must run before grab, which takes the file name from the properties, loads each
 * listed class, and fills both the name map and the class array; getOpenServiceObject,
 * getClassList and isOpenServiceInterface then read that state. Allowed domains are stored
 * separately and only handed back.
 */
package com.samsung.magicinfo.openapi.impl;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.openapi.interfaces.OpenServiceGrabber;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import org.apache.logging.log4j.Logger;

public class ReadTextOpenServiceGrabber extends OpenServiceGrabber {

    private Logger logger = LoggingManagerV2.getLogger(this.getClass());
    public final static String DEFAULTGRABBER = "openservice-classes.txt";
    /**
     * Keyed by getSimpleName, so two listed classes with the same simple name collapse to the one
     * read last.
     */
    Hashtable<String, Class> openServiceClassMap;
	/**
	 * Built from the map at the end of grab, so its order follows Hashtable enumeration rather
	 * than the file, and it keeps its old value if the file cannot be opened.
	 */
	Class[] openServiceClasses;
	static final String XMLPATH = ConfUtil.getConfPath("../openapi_service_config.xml");
	Properties properties;
	String[] allowDomains;
	
	public ReadTextOpenServiceGrabber() {
		

	}

	@Override
	public Object getOpenServiceObject(String serviceId) {
		Object object = null;
		Class serviceClass = openServiceClassMap.get(serviceId);
		if (serviceClass == null)
			return null;
		try {
			// A new instance is made on every call; a failure is logged and returns null, just
			// like an unknown id.
			object = serviceClass.newInstance();
		} catch (InstantiationException e) {
		    logger.error("",e);
		} catch (IllegalAccessException e) {
		    logger.error("",e);
		}		
		return object;
	}

	@Override
	public String getServiceConfigXMLPath() {
		return XMLPATH;
	}
	
	@Override
	public String[] getAllowedDomains(){
		return allowDomains;
		
	}
	
	@Override
	public Class[] getClassList() {
		return openServiceClasses;
	}

	@Override
    public void grab() {    	
    	// The map is replaced on each grab, so a second call drops every class loaded by the
    	// first.
    	openServiceClassMap = new Hashtable<String, Class>();
    	String textFile = properties.getProperty("OpenService.classlist.txt");
    	if(textFile == null){
    		textFile = DEFAULTGRABBER;
    	}else{
    		textFile = textFile.trim();
    	}
    	BufferedReader br = null;
        try {            
            br = new BufferedReader( new FileReader(ConfUtil.getConfPath("../" + textFile)));         
            String clzName = null;
            List<Class> clist = new ArrayList<Class>();
            while ( (clzName = br.readLine()) != null) {
                try {
                	clzName = clzName.trim();
                	// Lines starting with # are comments and blank lines are skipped; a name that
                	// fails to load is logged and the rest still load.
                	if(clzName.startsWith("#") || clzName.equals(""))
                		continue;
        			Class clz = Class.forName(clzName);        			
        			
						openServiceClassMap.put(clz.getSimpleName(), clz);
						clist.add(clz);
				} catch (ClassNotFoundException e) {
				    logger.error("",e);
				}
            }
            
            Enumeration elements = openServiceClassMap.elements();              
            openServiceClasses = new Class[openServiceClassMap.size()];
            
            for(int i=0;i<openServiceClasses.length;i++)
            	openServiceClasses[i] = (Class)elements.nextElement();
            // Counts every loaded line, so with duplicate simple names this can exceed the array
            // length.
            System.out.println("OpenService = " + clist.size());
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
    }

	@Override
	public void setAllowedDomains(String[] domainlist) {
		// An empty array is ignored and the previous list is kept.
		if(domainlist.length > 0){
			allowDomains = domainlist;
		}
	}

	@Override
	public void setProperties(Properties properties) {
		this.properties = properties;
	}

	public boolean isOpenServiceInterface(Class cls){
		if(cls == null)
			return false;		
		// Matches by simple name only and needs grab to have created the map.
		return openServiceClassMap.containsKey(cls.getSimpleName());
	}
}
