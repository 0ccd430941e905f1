/*
 * Turns an AppBO's managed-object node into WSResultSet objects for web-service operations. The
 * constructor reads the node, and init fills treeMap with every dotted prefix of every MO path.
 * getResultSet or getResponseResultSet then picks a builder by the operation string. Builders that
 * add data cast the node to the subtype their operation expects and copy its fields into
 * attributeMap. Every builder wraps the same treeMap and attributeMap instances in a new
 * WSResultSet, so values put by one call stay in attributeMap for later calls on the same creator.
 */
package com.samsung.magicinfo.protocol.rmql.ws;

import com.samsung.magicinfo.protocol.entity.WSAddressInfo;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.rmql.MO;
import com.samsung.magicinfo.protocol.rmql.MONode;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * WS result set creator
 */
public class WSResultSetCreator {

    /** The Constant MO_DELIMITER. */
    public static final String MO_DELIMITER = ".";

    /** The app bo. */
    private AppBO appBO;

    /** The mo node. */
    private MONode moNode;

    /** The tree map. */
    private TreeMap treeMap = new TreeMap();

    /** The attribute map. */
    private HashMap attributeMap = new HashMap();

    /**
     * instantiate with AppBO.
     * 
     * @param appBO
     *            the app bo
     * @throws RMQLException
     *             the rMQL exception
     */
    public WSResultSetCreator(AppBO appBO) throws RMQLException {
        this.appBO = appBO;
        moNode = appBO.getMONode();

        // With no node, init is skipped and treeMap stays empty, so every result set gets an empty
        // tree.
        if (moNode != null) {
            init();
        }
    }

    /**
     * get the WS result set by operation type of AppBO.
     * 
     * @return the result set
     * @throws RMQLException
     *             the rMQL exception
     */
    public ResultSet getResultSet() throws RMQLException {
        WSResultSet wsResultSet = null;

        // Matching is exact and case-sensitive, so "subscribe" falls through to the exception.
        // Calling equals on the literal means a null operation also reaches the exception instead
        // of throwing NullPointerException.
        if ("GET".equals(appBO.getOperation())) {
            wsResultSet = createGETResultSet();
        } else if ("SET".equals(appBO.getOperation())) {
            wsResultSet = createSETResultSet();
        }
        else if ("DOWNLOAD".equals(appBO.getOperation())) {
            wsResultSet = createDOWNLOADResultSet();
        }else if ("COMMAND".equals(appBO.getOperation())) {
            wsResultSet = createCOMMANDResultSet();
        } else if ("Subscribe".equals(appBO.getOperation())) {
            wsResultSet = createSubscribeResultSet();
        } else if ("Unsubscribe".equals(appBO.getOperation())) {
            wsResultSet = createUnsubscribeResultSet();
        } else if ("REPORT".equals(appBO.getOperation())) {
            wsResultSet = createREPORTResultSet();
        } else if ("NOTIFY".equals(appBO.getOperation())) {
            wsResultSet = createNOTIFYResultSet();
        } else {
            throw new RMQLException("Unsupported Operation.");
        }

        return wsResultSet;
    }

    /**
     * Gets the response result set.
     * 
     * @return the response result set
     * @throws RMQLException
     *             the rMQL exception
     */
    public ResultSet getResponseResultSet() throws RMQLException {
        WSResultSet wsResultSet = null;

        // Only six response names are accepted; there is no REPORT or NOTIFY response here. Each
        // response reuses the builder of its request, so it gets the same attributes as that
        // request.
        if ("GETResponse".equals(appBO.getOperation())) {
            wsResultSet = createGETResultSet();
        } else if ("SETResponse".equals(appBO.getOperation())) {
            wsResultSet = createSETResultSet();
        }else if ("COMMANDResponse".equals(appBO.getOperation())) {
            wsResultSet = createCOMMANDResultSet();
        } else if ("DOWNLOADResponse".equals(appBO.getOperation())) {
            wsResultSet = createDOWNLOADResultSet();
        } else if ("SubscribeResponse".equals(appBO.getOperation())) {
            wsResultSet = createSubscribeResultSet();
        } else if ("UnsubscribeResponse".equals(appBO.getOperation())) {
            wsResultSet = createUnsubscribeResultSet();
        } else {
            throw new RMQLException("Unsupported Operation.");
        }

        return wsResultSet;
    }

    /**
     * Builds the MO path tree from the MO node.
     * 
     * @throws RMQLException
     *             the rMQL exception
     */
    private void init() throws RMQLException {
        // treeDataMap maps each MO's full path, or one path per address, to its MO; treeMap ends
        // up holding every prefix of those paths.
        TreeMap treeDataMap = new TreeMap();
        String basePath = moNode.getBasePath();
        String moRealPath = null;

        // A non-empty base path gets a trailing delimiter so it joins the MO path as one more
        // segment; a null or empty base path adds nothing.
        if (basePath != null && !basePath.equals("")) {
        	basePath = basePath + MO_DELIMITER;
        }
        else basePath = "";

        MO moArray[] = moNode.getMOArray();

        if (moArray == null) {
            return;
        }

        MO moObject = null;

        int i = 0;

        for (i = 0; i < moArray.length; i++) {
            moObject = moArray[i];
            String[] address = moObject.getAddresses();

            // Each address gives its own key, made of the path, a colon and the address, and all
            // of them share one MO. For example, base "root", path "dev.power" and addresses "1"
            // and "2" give "root.dev.power:1" and "root.dev.power:2". A later MO with the same
            // full key replaces the earlier one.
            if (address != null && address.length > 0) {
            	for (int x = 0; x < address.length; x++) {
            		moRealPath = basePath + moObject.getPath() + ":" + address[x];
                    treeDataMap.put(moRealPath, moObject);
                    
				}
            } else {
                moRealPath = basePath + moObject.getPath();
                treeDataMap.put(moRealPath, moObject);
            }
        }

        Iterator itTreeDataMap = treeDataMap.keySet().iterator();

        while (itTreeDataMap.hasNext()) {
            StringBuffer tempToken = new StringBuffer();
            String moPath = (String) itTreeDataMap.next();
            // StringTokenizer skips empty tokens, so repeated or leading delimiters add no empty
            // segments.
            StringTokenizer st = new StringTokenizer(moPath, MO_DELIMITER);

            while (st.hasMoreTokens()) {
                String token = st.nextToken();

                // Each key is the running prefix with a leading delimiter: "root.dev.power:1"
                // yields ".root", ".root.dev" and ".root.dev.power:1". A prefix shared by several
                // paths is entered once, and TreeMap keeps keys in string order, so a parent sorts
                // before its children.
                tempToken.append(MO_DELIMITER + token);

                if (!treeMap.containsKey(tempToken.toString())) {
                    treeMap.put(tempToken.toString(), null);
                }
            }
        }

        // Putting a value under a key that already exists is not a structural change, so
        // overwriting values while iterating keySet does not throw
        // ConcurrentModificationException. Each value becomes whatever treeDataMap holds under
        // that exact key, or null when it holds nothing there.
        Iterator itTreeMap = treeMap.keySet().iterator();

        while (itTreeMap.hasNext()) {
            String key = (String) itTreeMap.next();
            treeMap.put(key, treeDataMap.get(key));
        }
    }

    /**
     * create the WS ResultSet by GET operation.
     * 
     * @return the WS result set
     */
    private WSResultSet createGETResultSet() {
        // GET and SET add no attributes, so attributeMap holds only what earlier calls on this
        // creator put there.
        return new WSResultSet(treeMap, attributeMap);
    }

    private WSResultSet createSETResultSet() {
        return new WSResultSet(treeMap, attributeMap);
    }

    /**
     * Creates the ADD resultset.
     * 
     * @return the WS result set
     */
    private WSResultSet createADDResultSet() {
        return new WSResultSet(treeMap, attributeMap);
    }

    /**
     * Creates the DELETE ResultSet.
     * 
     * @return the result set
     */
    private WSResultSet createDELETEResultSet() {
        return new WSResultSet(treeMap, attributeMap);
    }

    private WSResultSet createDOWNLOADResultSet() {
    	// The node must be a MOLargeDataNode and the address info a WSAddressInfo, or the casts
    	// throw ClassCastException.
    	MOLargeDataNode moLargeDataNode = (MOLargeDataNode)moNode;
    	
    	String moDownload = moLargeDataNode.getMoDownload();
    	String result = moLargeDataNode.getResult();
    	File file = moLargeDataNode.getDownloadableFile();
    	String device_sn = ((WSAddressInfo)appBO.getAddressInfo()).getDeviceSN();
    	
    	String content_type = moLargeDataNode.getContentType();
    	String content_len = moLargeDataNode.getContentLen();
    	String download_type =moLargeDataNode.getDownloadType();
    	String contentName = moLargeDataNode.getContentName();
    	
    	// HashMap stores null values as they are. Keys used by several builders, such as RESULT
    	// and DEVICE_ID, overwrite values left by earlier calls.
    	attributeMap.put("MO_DOWNLOAD", moDownload);
    	attributeMap.put("RESULT", result);
    	attributeMap.put("DOWNLOADABLE_FILE", file);
    	attributeMap.put("DEVICE_ID", device_sn);
    	attributeMap.put("CONTENT-TYPE", content_type);
    	attributeMap.put("CONTENT-LEN", content_len);
    	attributeMap.put("DOWNLOAD_TYPE", download_type);
    	
    	attributeMap.put("DWN_CONTENT_NAME_ATTR", contentName);
    	
    	return new WSResultSet(treeMap, attributeMap);
    }

    /**
     * Creates the COMMAND ResultSet.
     * 
     * @return the result set
     */
    private WSResultSet createCOMMANDResultSet() {
    	// Requires a MOCommandNode; any other node type throws ClassCastException here.
    	MOCommandNode moCommandNode = (MOCommandNode) moNode;
    	
    	String commandID = moCommandNode.getCommandId();
    	String result = moCommandNode.getResult();
    	String moCmd = moCommandNode.getMoCmd();
    	String device_sn = ((WSAddressInfo)appBO.getAddressInfo()).getDeviceSN();
    	
    	attributeMap.put("RESULT", result);
    	attributeMap.put("MO_CMD", moCmd);
    	attributeMap.put("DEVICE_ID", device_sn);
    	attributeMap.put("COMMAND_ID", commandID);
    	
        return new WSResultSet(treeMap, attributeMap);
    }
    
    /**
     * Creates the Subscribe ResultSet.
     * 
     * @return the result set
     */
    private WSResultSet createSubscribeResultSet() {
    	MOSubscribeNode moSubscribeNode = (MOSubscribeNode) moNode;
    	
    	String id=moSubscribeNode.getId();
    	String expires=moSubscribeNode.getExpires();
    	
    	attributeMap.put("ID", id);
    	attributeMap.put("EXPIRES", expires);
        return new WSResultSet(treeMap, attributeMap);
    }
    
    /*
     * Creates the Unsubscribe ResultSet.
     * 
     * @return the result set
     */
    private WSResultSet createUnsubscribeResultSet() {    	
        // Adds no attributes; the result carries the tree plus any attributes left by earlier
        // calls.
        return new WSResultSet(treeMap, attributeMap);
    }
    
    /**
     * Creates the REPORT resultset.
     * 
     * @return the result set
     */
    private WSResultSet createREPORTResultSet() {
    	// The address info is cast before the node, so a wrong address type fails before the node
    	// type is checked.
    	WSAddressInfo addressInfo = (WSAddressInfo)appBO.getAddressInfo();
    	String deviceSN =addressInfo.getDeviceSN();
    	MOReportNode moReportNode = (MOReportNode)moNode;
    	
    	String commmandId =moReportNode.getCommandID();
    	String result =moReportNode.getResult();
    	String commandTime =moReportNode.getCommandTime();
    	String desc =moReportNode.getDesc();
    	
    	attributeMap.put("DEVICE_ID", deviceSN);
    	attributeMap.put("COMMAND_ID", commmandId);
    	attributeMap.put("RESULT", result);
    	attributeMap.put("COMMAND_TIME", commandTime);
    	attributeMap.put("DESC", desc);
    	
        return new WSResultSet(treeMap, attributeMap);
    }
    
    /**
     * Creates the NOTIFY resultset.
     * 
     * @return the result set
     */
    private WSResultSet createNOTIFYResultSet() {
    	WSAddressInfo addressInfo = (WSAddressInfo)appBO.getAddressInfo();
    	String device_sn = addressInfo.getDeviceSN();
    	MOEventNode moEventNode = (MOEventNode)moNode;
    	
    	String moEvent =moEventNode.getMoEvent();
    	String eventId =moEventNode.getEventId();
    	String eventName =moEventNode.getEventName();
    	String eventState =moEventNode.getEventState();
    	String eventLevel =moEventNode.getEventLevel();
    	String eventDate =moEventNode.getEventDate();
    	String eventDesc =moEventNode.getEventDesc();
    	
    	attributeMap.put("DEVICE_ID", device_sn);
    	attributeMap.put("MO_EVENT", moEvent);
    	attributeMap.put("EVENT_ID", eventId);
    	attributeMap.put("EVENT_NAME", eventName);
    	attributeMap.put("EVENT_STATE", eventState);
    	attributeMap.put("EVENT_LEVEL", eventLevel);
    	attributeMap.put("EVENT_DATE", eventDate);
    	attributeMap.put("EVENT_DESE", eventDesc);
    	
        return new WSResultSet(treeMap, attributeMap);
    }
    
}
