/*
 * Reads layout XML files with the DOM API and turns them into layout and monitor records, some of
 * which are then stored through the layout, device and device-group managers. Most methods build a
 * path under the VWT_HOME setting, pass it through SecurityUtils.directoryTraversalChecker, parse
 * it with a builder from DocumentUtils and pull values from the root element by tag name. Monitor
 * data always comes from each Monitor element: the second Width and Height descendants and the
 * first of the other tags. Checked parse, I/O, config and SQL errors are mostly logged rather than
 * thrown, so callers get a partly filled object, an empty list, null or true. The logger is the
 * only shared state, and no method needs another to have run first.
 */
package com.samsung.magicinfo.framework.device.vwlLayout.manager;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DocumentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlLayout;
import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlLayoutMonitor;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.util.VWLParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Holds no state but the logger. Each method creates its own builder and input stream and closes
 * that stream itself.
 */
public class DOMVwtParserImpl implements VwtXmlParserInfo{
	
	/**
	 * Caught failures are reported here. Several methods then return a value that looks normal, so
	 * the log is often the only trace of a failed parse.
	 */
	Logger logger = LoggingManagerV2.getLogger(DOMVwtParserImpl.class);
	
	
	/**
	 * Parses VWT_HOME/vwtId/fileName, fills a VwlLayout from the first RegularForm and first
	 * Monitor elements, stores it with addVwlLayoutInfo and returns it. After a caught error the
	 * returned layout holds only the fields set before the failure. If the store call fails, the
	 * layout is complete but not saved. Unchecked errors, such as a missing element or a
	 * non-numeric count, are not caught and reach the caller.
	 */
	public VwlLayout getVwtParsing(String vwtId, String fileName, String userId){ 
		logger.info("=== start getVWTParsing ===");
		VwlLayout vwlLayout = new VwlLayout();
		// Singleton layout manager, used only for the final store call.
		VwlLayoutManager vwtDao = VwlLayoutManagerImpl.getInstance();
		InputStream inputStreamTemplate = null;
		try {
			// Each layout has its own directory named by its id, so the file is looked up as
			// VWT_HOME/<vwtId>/<fileName>.
			String VWTPath = CommonConfig.get("VWT_HOME") + File.separator + vwtId + File.separator + fileName;
            DocumentBuilderFactory docFactory = DocumentUtils.getDocumentBuilderFactoryInstance();
            DocumentBuilder builder = docFactory.newDocumentBuilder();
            inputStreamTemplate = new FileInputStream(SecurityUtils.directoryTraversalChecker(VWTPath, null));
            Document doc = builder.parse(inputStreamTemplate);
            // This start value is always replaced by the width times height product below.
            Long device_num = 0L;
            // getElementsByTagName searches all descendants in document order, so only item(0) of
            // each list is read. A file without RegularForm or Monitor makes item(0) return null,
            // and the next call throws NullPointerException.
            NodeList monitoringLayout = doc.getDocumentElement().getElementsByTagName("Monitor");
            NodeList regularForm =  doc.getDocumentElement().getElementsByTagName("RegularForm");
            Node regular = regularForm.item(0);
            NamedNodeMap regular_map = regular.getAttributes();
            Node monitor = monitoringLayout.item(0);
            Element element = (Element)monitor;
            // Text of the first Name element inside the first Monitor. It is kept only for regular
            // layouts, where every panel is assumed to be that model.
            String modelName = element.getElementsByTagName("Name").item(0).getChildNodes().item(0).getNodeValue();	
        	// The element's text decides the form. "true" in any letter case marks a regular grid,
        	// and any other text, including empty, marks a non-linear layout.
        	String isRegular = regular.getTextContent().toString();
        	// The RegularForm width and height attributes are read as counts and are also used to
        	// derive the device count.
        	String x_count =  regular_map.getNamedItem("width").getTextContent();
        	String y_count =  regular_map.getNamedItem("height").getTextContent(); 
        	// Device count is the grid product: width "4" and height "3" give 12.
        	// getTempVwtParsing counts Monitor elements instead.
        	device_num = Long.parseLong(x_count)*Long.parseLong(y_count);
        	
            vwlLayout.setVwt_id(vwtId);
            vwlLayout.setVwt_file_name(fileName);
            vwlLayout.setCreator_id(userId);
            
        	if(isRegular.equalsIgnoreCase("true")){
        		vwlLayout.setIs_linear(true);
        		vwlLayout.setDevice_model_name(modelName);
        	}
        	else{
        		vwlLayout.setIs_linear(false);
        	}
        	// The counts are parsed again for the layout fields. Non-numeric text throws
        	// NumberFormatException, which no catch clause here handles.
        	vwlLayout.setX_count(Long.parseLong(x_count));
        	vwlLayout.setY_count(Long.parseLong(y_count));
        	vwlLayout.setDevice_number(device_num);
        	
        	NodeList modelList = doc.getDocumentElement().getElementsByTagName("Model"); 
        	// All Model elements in the document are passed to VWLParser.getModelCountMap, and its
        	// raw Map result is stored on the layout unchanged.
        	Map map = VWLParser.getModelCountMap(modelList);
        	vwlLayout.setModelCountMap(map);
        	
        	// Storing is the last step, so any earlier failure leaves nothing in the database.
        	vwtDao.addVwlLayoutInfo(vwlLayout);
        	
        } catch(OutOfMemoryError e){
        } catch (ParserConfigurationException e) {
        	logger.error(e.toString());
        } catch (FileNotFoundException e) {
        	logger.error(e.toString());
        } catch (SAXException e) {
        	logger.error(e.toString());
        } catch (IOException e) {
        	logger.error(e.toString());
        } catch (ConfigException e) {
			logger.error("", e);
		} catch (SQLException e) {
			logger.error("", e);
		} finally{
        	// Closing is guarded separately so that a close failure is logged without replacing
        	// the layout being returned.
        	try{
        		if(inputStreamTemplate != null){
        			inputStreamTemplate.close();
        			inputStreamTemplate = null;
        		}
        	} catch(Exception e){
        		logger.error("", e);
        	}
        }
        return vwlLayout;
	}
	
	/**
	 * Returns the root element's id attribute from the file at the given path, which is used as
	 * passed and not joined to VWT_HOME. If no builder can be created, nothing is parsed, so the
	 * method logs and returns null. Unlike the other methods, a missing file reaches the caller as
	 * FileNotFoundException.
	 */
	public String getVwlDevMappingParsing(String fileName) throws FileNotFoundException {
		String VWTPath = fileName;	
        DocumentBuilder builder = null;
        try {
        	DocumentBuilderFactory docFactory = DocumentUtils.getDocumentBuilderFactoryInstance();
			builder = docFactory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			logger.error("", e);
		}
        InputStream inputStreamTemplate = null;        
        // The stream is opened outside any try block so that FileNotFoundException propagates. It
        // is opened even when builder creation failed, and the finally block below still closes
        // it.
        inputStreamTemplate = new FileInputStream(VWTPath);
        Document doc = null;
        
        try{
	        if(builder != null){
	            doc = builder.parse(inputStreamTemplate);
	        }
        } catch (SAXException e) {
        	logger.error("", e);
        } catch (IOException e) {
        	logger.error("", e);
        } finally{
        	try {
        		inputStreamTemplate.close();
        	} catch (IOException e) {
        		logger.error("", e);
        	}
        }
        
        if (doc != null){
        	Element contentElement = doc.getDocumentElement();
        	NamedNodeMap contentAttributes = contentElement.getAttributes();
        	// An attribute node's first child is its text node, so this yields the attribute
        	// value. A root without an id attribute throws NullPointerException here.
        	return contentAttributes.getNamedItem("id").getChildNodes().item(0).getNodeValue();
        }else{
        	logger.error("doc is null " + VWTPath);
        	return null;
        }
	}
	
	/**
	 * Builds one VwlLayoutMonitor per Monitor element of VWT_HOME/fileId/fileName and returns them
	 * in document order. After a caught error the list holds whatever was added before it, usually
	 * nothing because parsing comes first.
	 */
	public List<VwlLayoutMonitor> getVwtMonitorInfo(String fileId, String fileName){ 
		InputStream inputStreamTemplate = null;
		List<VwlLayoutMonitor> vwlLayoutMonitors = new ArrayList<VwlLayoutMonitor>();
		try {
			// The suffix is added when the text after the last dot is not VWL in any case.
			// "layout" has no dot, so lastIndexOf gives -1, substring(0) is the whole name, and
			// the result is "layout.VWL". "a.vwl" stays as it is.
			int index = fileName.lastIndexOf(".");
            String extension = fileName.substring(index+1);

            if (!extension.equalsIgnoreCase("VWL")) {
            	fileName = fileName + ".VWL";
            }
            
			// This path is joined with "/" rather than File.separator, unlike getVwtParsing.
			String VWTPath = CommonConfig.get("VWT_HOME") + "/" + fileId + "/" + fileName;            
            DocumentBuilderFactory docFactory = DocumentUtils.getDocumentBuilderFactoryInstance();
            DocumentBuilder builder = docFactory.newDocumentBuilder();
            inputStreamTemplate = new FileInputStream(SecurityUtils.directoryTraversalChecker(VWTPath, null));
            Document doc = builder.parse(inputStreamTemplate);
            NodeList monitoringLayout = doc.getDocumentElement().getElementsByTagName("Monitor");
            
            for(int i=0; i<monitoringLayout.getLength();i++){
            	VwlLayoutMonitor vwlLayoutMonitor = new VwlLayoutMonitor();
            	
            	Node monitor = monitoringLayout.item(i);
            	Element element = (Element)monitor;
            	// item(1) takes the second Width and Height descendants of the Monitor and skips
            	// the first. A Monitor with fewer than two of either throws NullPointerException.
            	String panel_width =  element.getElementsByTagName("Width").item(1).getChildNodes().item(0).getNodeValue();
            	String panel_height =  element.getElementsByTagName("Height").item(1).getChildNodes().item(0).getNodeValue();
            	// Position, angle, map id and bezel values are the first matching descendants and
            	// are kept as raw strings, with no number parsing.
            	String position_x =  element.getElementsByTagName("PositionX").item(0).getChildNodes().item(0).getNodeValue();
            	String position_y =  element.getElementsByTagName("PositionY").item(0).getChildNodes().item(0).getNodeValue();
            	String angle =  element.getElementsByTagName("Angle").item(0).getChildNodes().item(0).getNodeValue();
            	String map_id = element.getElementsByTagName("MapID").item(0).getChildNodes().item(0).getNodeValue();
            	String LeftRight = element.getElementsByTagName("LeftRight").item(0).getChildNodes().item(0).getNodeValue();
            	String TopBottom = element.getElementsByTagName("TopBottom").item(0).getChildNodes().item(0).getNodeValue();
            	
            	vwlLayoutMonitor.setPanel_width(panel_width);
            	vwlLayoutMonitor.setPanel_height(panel_height);
            	vwlLayoutMonitor.setAngle(angle);
            	vwlLayoutMonitor.setPosition_x(position_x);
            	vwlLayoutMonitor.setPosition_y(position_y);
            	// The layout id stored on each monitor is the file name, including any added .VWL
            	// suffix, not fileId.
            	vwlLayoutMonitor.setVwt_id(fileName);
            	vwlLayoutMonitor.setMap_id(map_id);
            	vwlLayoutMonitor.setBezel_leftright(LeftRight);
            	vwlLayoutMonitor.setBezel_topbottom(TopBottom);
            	vwlLayoutMonitors.add(vwlLayoutMonitor);
            }
            
        } catch(OutOfMemoryError e){
        } catch (ParserConfigurationException e) {
        	logger.error(e.toString());
        } catch (FileNotFoundException e) {
        	logger.error(e.toString());
        } catch (SAXException e) {
        	logger.error(e.toString());
        } catch (IOException e) {
        	logger.error(e.toString());
        } catch (ConfigException e) {
			logger.error("", e);
		} finally{
        	try{
        		if(inputStreamTemplate != null){
        			inputStreamTemplate.close();
        			inputStreamTemplate = null;
        		}
        	} catch(Exception e){
        		logger.error("", e);
        	}
        }
        return vwlLayoutMonitors;
	}
	
	
	/**
	 * Same per-monitor extraction as getVwtMonitorInfo, plus the DevID and Name of each Monitor,
	 * reading a path used as given. Every caught failure, including NullPointerException from a
	 * missing tag and OutOfMemoryError, returns null. So null means failure, while an empty list
	 * means the file has no Monitor elements.
	 */
	public List<VwlLayoutMonitor> getVwlMappingDevices(String filePath) { 
		InputStream inputStreamTemplate = null;
		List<VwlLayoutMonitor> vwlLayoutMonitors = new ArrayList<VwlLayoutMonitor>();
		try {
			String VWTPath = filePath;
            DocumentBuilderFactory docFactory = DocumentUtils.getDocumentBuilderFactoryInstance();
            DocumentBuilder builder = docFactory.newDocumentBuilder();
            inputStreamTemplate = new FileInputStream(VWTPath);
            Document doc = builder.parse(inputStreamTemplate);
            NodeList monitoringLayout = doc.getDocumentElement().getElementsByTagName("Monitor");
            
            for(int i=0; i<monitoringLayout.getLength();i++){
            	VwlLayoutMonitor vwlLayoutMonitor = new VwlLayoutMonitor();
            	
            	Node monitor = monitoringLayout.item(i);
            	Element element = (Element)monitor;
            	String panel_width =  element.getElementsByTagName("Width").item(1).getChildNodes().item(0).getNodeValue();
            	String panel_height =  element.getElementsByTagName("Height").item(1).getChildNodes().item(0).getNodeValue();
            	String position_x =  element.getElementsByTagName("PositionX").item(0).getChildNodes().item(0).getNodeValue();
            	String position_y =  element.getElementsByTagName("PositionY").item(0).getChildNodes().item(0).getNodeValue();
            	String angle =  element.getElementsByTagName("Angle").item(0).getChildNodes().item(0).getNodeValue();
            	String map_id = element.getElementsByTagName("MapID").item(0).getChildNodes().item(0).getNodeValue();
            	String LeftRight = element.getElementsByTagName("LeftRight").item(0).getChildNodes().item(0).getNodeValue();
            	String TopBottom = element.getElementsByTagName("TopBottom").item(0).getChildNodes().item(0).getNodeValue();
            	// The first DevID and first Name inside the Monitor link the panel to a device and
            	// a model.
            	String DevID = element.getElementsByTagName("DevID").item(0).getChildNodes().item(0).getNodeValue();
            	String modelName = element.getElementsByTagName("Name").item(0).getChildNodes().item(0).getNodeValue();
            	
            	vwlLayoutMonitor.setPanel_width(panel_width);
            	vwlLayoutMonitor.setPanel_height(panel_height);
            	vwlLayoutMonitor.setAngle(angle);
            	vwlLayoutMonitor.setPosition_x(position_x);
            	vwlLayoutMonitor.setPosition_y(position_y);
            	vwlLayoutMonitor.setMap_id(map_id);
            	vwlLayoutMonitor.setBezel_leftright(LeftRight);
            	vwlLayoutMonitor.setBezel_topbottom(TopBottom);
            	vwlLayoutMonitor.setDevId(DevID);
            	vwlLayoutMonitor.setModelName(modelName);
            	vwlLayoutMonitors.add(vwlLayoutMonitor);
            }
            
        } catch(OutOfMemoryError e){
        	logger.error(e.toString());
        	return null;
        } catch (ParserConfigurationException e) {
        	logger.error(e.toString());
        	return null;
        } catch (FileNotFoundException e) {
        	logger.error(e.toString());
        	return null;
        } catch (SAXException e) {
        	logger.error(e.toString());
        	return null;
        } catch (IOException e) {
        	logger.error(e.toString());
        	return null;
        } catch (NullPointerException e) {
        	logger.error(e.toString());
        	return null;
        } finally{
        	try{
        		if(inputStreamTemplate != null){
        			inputStreamTemplate.close();
        			inputStreamTemplate = null;
        		}
        	} catch(Exception e){
        		logger.error("", e);
        	}
        }
        return vwlLayoutMonitors;
	}
	 
	/**
	 * Returns "<width>X<height>" for a regular layout, for example "4X2" for width "4" and height
	 * "2". It returns "nonlinear" otherwise and null after a caught error. Width and height are
	 * copied as text and never checked as numbers.
	 */
	public String getVwtMonitorInfo(String filePath){
		String RegularForm = null;
		InputStream inputStreamTemplate = null;
		try {
			String VWTPath = filePath;
            DocumentBuilderFactory docFactory = DocumentUtils.getDocumentBuilderFactoryInstance();
            DocumentBuilder builder = docFactory.newDocumentBuilder();
            inputStreamTemplate = new FileInputStream(VWTPath);
            
            Document doc = builder.parse(inputStreamTemplate);
            NodeList regularForm =  doc.getDocumentElement().getElementsByTagName("RegularForm");
            Node regular = regularForm.item(0);
            NamedNodeMap regular_map = regular.getAttributes();           
            Element contentElement = doc.getDocumentElement();
            NamedNodeMap contentAttributes = contentElement.getAttributes();
            String isRegular = regular.getTextContent().toString();
                        
            // The width and height attributes are read only in the regular branch, so a non-linear
            // file needs no such attributes.
            if(isRegular.equalsIgnoreCase("true")){
            	String x_count =  regular_map.getNamedItem("width").getTextContent();
            	String y_count =  regular_map.getNamedItem("height").getTextContent(); 
            	RegularForm = x_count+"X"+y_count;
            } else{
            	RegularForm = "nonlinear"; 
            }            
        } catch(OutOfMemoryError e){
        } catch (ParserConfigurationException e) {
        	logger.error(e.toString());
        } catch (FileNotFoundException e) {
        	logger.error(e.toString());
        } catch (SAXException e) {
        	logger.error(e.toString());
        } catch (IOException e) {
        	logger.error(e.toString());
        } finally{
        	try{
        		if(inputStreamTemplate != null){
        			inputStreamTemplate.close();
        			inputStreamTemplate = null;
        		}
        	} catch(Exception e){
        		logger.error("", e);
        	}
        }
        return RegularForm;
	}
	
	/**
	 * Takes an uploaded file from VWT_HOME/temp, gives it a new random UUID as its layout id,
	 * stores the layout, then writes the document back to the same file with the root id replaced.
	 * The UUID is returned whenever the method returns normally, even after a caught error, when
	 * nothing may have been stored or written.
	 */
	@SuppressWarnings("unchecked")
	public String getTempVwtParsing(String fileName, String userId){
		VwlLayout vwlLayout = new VwlLayout();
		VwlLayoutManager vwtDao = VwlLayoutManagerImpl.getInstance();
		// The id is made first, so each call gets a different one, even for the same file.
		String vwtId = UUID.randomUUID().toString();
		InputStream inputStreamTemplate = null;
		
		BufferedReader in = null;
        BufferedWriter out = null;
		
		try {
			String VWTPath = CommonConfig.get("VWT_HOME") + "/temp/" + fileName;
			
            DocumentBuilderFactory docFactory = DocumentUtils.getDocumentBuilderFactoryInstance();
            DocumentBuilder builder = docFactory.newDocumentBuilder();       
            inputStreamTemplate = new FileInputStream(SecurityUtils.directoryTraversalChecker(VWTPath, null));
            
            Document doc = builder.parse(inputStreamTemplate);
            NodeList regularForm =  doc.getDocumentElement().getElementsByTagName("RegularForm");
            NodeList monitoringLayout = doc.getDocumentElement().getElementsByTagName("Monitor");
            Node regular = regularForm.item(0);
            NamedNodeMap regular_map = regular.getAttributes();   
            Element contentElement = doc.getDocumentElement();
            NamedNodeMap contentAttributes = contentElement.getAttributes();
            // This changes only the in-memory DOM. The file keeps its old id until the write-back
            // below. A root without an id attribute throws NullPointerException.
            contentAttributes.getNamedItem("id").setTextContent(vwtId);
            String isRegular = regular.getTextContent().toString();
        	String x_count =  regular_map.getNamedItem("width").getTextContent();
        	String y_count =  regular_map.getNamedItem("height").getTextContent(); 
        	// Here the device count is the number of Monitor elements: six monitors give 6,
        	// whatever the width and height attributes say.
        	Long device_number = Long.valueOf(String.valueOf(monitoringLayout.getLength()));
        	NodeList modelList = doc.getDocumentElement().getElementsByTagName("Model"); 
        	Map map = VWLParser.getModelCountMap(modelList);
            vwlLayout.setVwt_id(vwtId);
            vwlLayout.setVwt_file_name(fileName);
            vwlLayout.setCreator_id(userId);
            vwlLayout.setDevice_number(device_number);
            vwlLayout.setModelCountMap(map);
            
            // No model name is set here, unlike getVwtParsing, even for a regular layout.
            if(isRegular.equalsIgnoreCase("true")){
        		vwlLayout.setIs_linear(true);
        	}
        	else{
        		vwlLayout.setIs_linear(false);
        	}
        	vwlLayout.setX_count(Long.parseLong(x_count));
        	vwlLayout.setY_count(Long.parseLong(y_count));
        	// The layout is stored before the file is rewritten. A transform or write failure
        	// below therefore leaves the stored id and the file's id different.
        	vwtDao.addVwlLayoutInfo(vwlLayout);
        	
        	// The transformer writes XML with an indented UTF-8 declaration. The writer below also
        	// uses UTF-8, so the bytes match the declared encoding.
        	TransformerFactory transfac =  DocumentUtils.getTransformerFactoryInstance();
            Transformer trans = transfac.newTransformer();
            trans.setOutputProperty(OutputKeys.METHOD, "xml");
            trans.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); 
            trans.setOutputProperty(OutputKeys.INDENT, "yes");
         
            // The whole document is first turned into a string, and only then is the file opened
            // for output.
            StringWriter sw = new StringWriter();
            StreamResult result = new StreamResult(sw);
            DOMSource source = new DOMSource(doc);
            trans.transform(source, result);
            String xmlString = sw.toString();
         
            in = new BufferedReader(new StringReader(xmlString));
            // The file was fully read into doc by parse, so the FileOutputStream can truncate the
            // same path without losing data.
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(VWTPath),"UTF-8"));
         
            String s;
            // readLine drops the line endings and newLine writes the platform separator, so the
            // rewritten file uses the running system's line endings.
            while ((s = in.readLine()) != null ) {
                out.write(s);
                out.newLine();
            }
        } catch(OutOfMemoryError e){
        } catch (ParserConfigurationException e) {
        	logger.error(e.toString());
        } catch (FileNotFoundException e) {
        	logger.error(e.toString());
        } catch (SAXException e) {
        	logger.error(e.toString());
        } catch (IOException e) {
        	logger.error(e.toString());
        } catch (ConfigException e) {
			logger.error("", e);
		} catch (SQLException e) {
			logger.error("", e);
		} catch (TransformerConfigurationException e) {
    		logger.error("", e);
    	} catch (TransformerException e) {
    		logger.error("", e);
    	} finally{
        	// Each stream is closed in its own try block so that one failure does not skip the
        	// others. Closing out flushes the BufferedWriter; without it, buffered text would
        	// never reach the file.
        	try{
        		if(inputStreamTemplate != null){
        			inputStreamTemplate.close();
        			inputStreamTemplate = null;
        		}
        	} catch(Exception e){
        		logger.error("", e);
        	}
        	try{
        		if(in != null){
    	            in.close();
        		}
        	} catch(Exception e){
        		logger.error("", e);
        	}
        	try{
        		if(out != null){
    	            out.close();
        		}
        	} catch(Exception e){
        		logger.error("", e);
        	}
        }
		return vwtId;
	}
	
	/**
	 * For each Monitor in VWT_HOME/fileId/fileName, builds a monitor record, pairs it with bezel
	 * values and stores it with addVwtInfo under that Monitor's DevID. It then links a device
	 * group to the file's root id. It returns true after caught errors too, so only an uncaught
	 * exception tells the caller something failed.
	 */
	public boolean setVwtMonitorInfo(String fileId, String fileName){ 
		logger.info("=== start setVwtMonitorInfo ===");
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		String deviceId = null;
		InputStream inputStreamTemplate = null;
		try {
			String VWTPath = CommonConfig.get("VWT_HOME") + File.separator + fileId + File.separator + fileName;
            
			DocumentBuilderFactory docFactory = DocumentUtils.getDocumentBuilderFactoryInstance();
            DocumentBuilder builder = docFactory.newDocumentBuilder();
            inputStreamTemplate = new FileInputStream(SecurityUtils.directoryTraversalChecker(VWTPath, null));
            Document doc = builder.parse(inputStreamTemplate);
            NodeList monitoringLayout = doc.getDocumentElement().getElementsByTagName("Monitor");
            NodeList BezelSizeLayout = doc.getDocumentElement().getElementsByTagName("BezelSize");
            // The loop runs once per Monitor element, and each pass makes its own database call.
            // Monitors already stored stay stored if a later one throws.
            for(int i=0; i<monitoringLayout.getLength();i++){
            	VwlLayoutMonitor vwlLayoutMonitor = new VwlLayoutMonitor();
            	
            	Node monitor = monitoringLayout.item(i);
            	Element element = (Element)monitor;
            	// Bezel data is paired by position: the i-th BezelSize element in document order
            	// goes with the i-th Monitor. Fewer BezelSize than Monitor elements gives null and
            	// then NullPointerException.
            	Node bezel = BezelSizeLayout.item(i);
            	Element element_bezel = (Element)bezel;
            	String panel_width =  element.getElementsByTagName("Width").item(1).getChildNodes().item(0).getNodeValue();
            	String panel_height =  element.getElementsByTagName("Height").item(1).getChildNodes().item(0).getNodeValue();
            	String position_x =  element.getElementsByTagName("PositionX").item(0).getChildNodes().item(0).getNodeValue();
            	String position_y =  element.getElementsByTagName("PositionY").item(0).getChildNodes().item(0).getNodeValue();
            	String angle =  element.getElementsByTagName("Angle").item(0).getChildNodes().item(0).getNodeValue();
            	String bezel_leftright = element_bezel.getElementsByTagName("LeftRight").item(0).getChildNodes().item(0).getNodeValue();
            	String bezel_topbottom = element_bezel.getElementsByTagName("TopBottom").item(0).getChildNodes().item(0).getNodeValue();
            	// deviceId is reassigned on every pass, so after the loop it holds the DevID of
            	// the last Monitor. With no Monitor elements it stays null.
            	deviceId = element.getElementsByTagName("DevID").item(0).getChildNodes().item(0).getNodeValue();
            	String map_id = element.getElementsByTagName("MapID").item(0).getChildNodes().item(0).getNodeValue();
            	// Total number of Monitor elements, the same value for every record. Three
            	// monitors give 3 on each of them.
            	Long device_number = Long.valueOf(String.valueOf(monitoringLayout.getLength()));
            	
            	vwlLayoutMonitor.setPanel_width(panel_width);
            	vwlLayoutMonitor.setPanel_height(panel_height);
            	vwlLayoutMonitor.setAngle(angle);
            	vwlLayoutMonitor.setPosition_x(position_x);
            	vwlLayoutMonitor.setPosition_y(position_y);
            	// The layout id stored here is fileId, the directory name, unlike
            	// getVwtMonitorInfo, which stores the file name.
            	vwlLayoutMonitor.setVwt_id(fileId);
            	vwlLayoutMonitor.setBezel_leftright(bezel_leftright);
            	vwlLayoutMonitor.setBezel_topbottom(bezel_topbottom);
            	vwlLayoutMonitor.setDevice_number(device_number);
            	vwlLayoutMonitor.setMap_id(map_id);
            	deviceDao.addVwtInfo(vwlLayoutMonitor,deviceId);
            }
            
            // The group update uses only the last monitor's DevID together with the root id
            // attribute, so it relies on the loop having finished.
            DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
            Element contentElement = doc.getDocumentElement();
            NamedNodeMap contentAttributes = contentElement.getAttributes();
            String vwtId = contentAttributes.getNamedItem("id").getTextContent();
            deviceGroupInfo.setVwtId(deviceId, vwtId);
            
			
        } catch(OutOfMemoryError e){
        } catch (ParserConfigurationException e) {
        	logger.error(e.toString());
        } catch (FileNotFoundException e) {
        	logger.error(e.toString());
        } catch (SAXException e) {
        	logger.error(e.toString());
        } catch (IOException e) {
        	logger.error(e.toString());
        } catch (ConfigException e) {
			logger.error("", e);
		} catch (SQLException e) {
			logger.error("", e);
		} finally{
        	try{
        		if(inputStreamTemplate != null){
        			inputStreamTemplate.close();
        			inputStreamTemplate = null;
        		}
        	} catch(Exception e){
        		logger.error("", e);
        	}
        }
		return true;
	}
	
	/**
	 * Looks up the layout id stored for the device, opens VWT_HOME/<id>/<id>.VWL and stores every
	 * monitor record again, as setVwtMonitorInfo does, but without the group update. It returns
	 * true in every case that does not throw.
	 */
	public boolean setMapIdInfo(String deviceID){ 
		logger.info("=== DB update map_id ===");
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		// The parameter is copied so that the lookup uses it. The loop then overwrites deviceId
		// with each Monitor's DevID, so records are stored per monitor device, not per caller
		// device.
		String deviceId = deviceID;
		InputStream inputStreamTemplate = null;
		try {
			String fileName = deviceDao.getVwtIdByDeviceId(deviceId);
			// The layout id names both the directory and the file. An id "abc" gives
			// VWT_HOME/abc/abc.VWL.
			String VWTPath = CommonConfig.get("VWT_HOME") + File.separator + fileName + File.separator + fileName + ".VWL";
            
			DocumentBuilderFactory docFactory = DocumentUtils.getDocumentBuilderFactoryInstance();
            DocumentBuilder builder = docFactory.newDocumentBuilder();
            inputStreamTemplate = new FileInputStream(SecurityUtils.directoryTraversalChecker(VWTPath, null));
            Document doc = builder.parse(inputStreamTemplate);
            NodeList monitoringLayout = doc.getDocumentElement().getElementsByTagName("Monitor");
            NodeList BezelSizeLayout = doc.getDocumentElement().getElementsByTagName("BezelSize");
            for(int i=0; i<monitoringLayout.getLength();i++){
            	VwlLayoutMonitor vwlLayoutMonitor = new VwlLayoutMonitor();
            	
            	Node monitor = monitoringLayout.item(i);
            	Element element = (Element)monitor;
            	Node bezel = BezelSizeLayout.item(i);
            	Element element_bezel = (Element)bezel;
            	String panel_width =  element.getElementsByTagName("Width").item(1).getChildNodes().item(0).getNodeValue();
            	String panel_height =  element.getElementsByTagName("Height").item(1).getChildNodes().item(0).getNodeValue();
            	String position_x =  element.getElementsByTagName("PositionX").item(0).getChildNodes().item(0).getNodeValue();
            	String position_y =  element.getElementsByTagName("PositionY").item(0).getChildNodes().item(0).getNodeValue();
            	String angle =  element.getElementsByTagName("Angle").item(0).getChildNodes().item(0).getNodeValue();
            	String bezel_leftright = element_bezel.getElementsByTagName("LeftRight").item(0).getChildNodes().item(0).getNodeValue();
            	String bezel_topbottom = element_bezel.getElementsByTagName("TopBottom").item(0).getChildNodes().item(0).getNodeValue();
            	deviceId = element.getElementsByTagName("DevID").item(0).getChildNodes().item(0).getNodeValue();
            	String map_id = element.getElementsByTagName("MapID").item(0).getChildNodes().item(0).getNodeValue();
            	Long device_number = Long.valueOf(String.valueOf(monitoringLayout.getLength()));
            	
            	vwlLayoutMonitor.setPanel_width(panel_width);
            	vwlLayoutMonitor.setPanel_height(panel_height);
            	vwlLayoutMonitor.setAngle(angle);
            	vwlLayoutMonitor.setPosition_x(position_x);
            	vwlLayoutMonitor.setPosition_y(position_y);
            	// Here the stored layout id is the looked-up id, which is also the directory name.
            	vwlLayoutMonitor.setVwt_id(fileName);
            	vwlLayoutMonitor.setBezel_leftright(bezel_leftright);
            	vwlLayoutMonitor.setBezel_topbottom(bezel_topbottom);
            	vwlLayoutMonitor.setDevice_number(device_number);
            	vwlLayoutMonitor.setMap_id(map_id);
            	deviceDao.addVwtInfo(vwlLayoutMonitor, deviceId);
            }
        } catch(OutOfMemoryError e){
        } catch (ParserConfigurationException e) {
        	logger.error(e.toString());
        } catch (FileNotFoundException e) {
        	logger.error(e.toString());
        } catch (SAXException e) {
        	logger.error(e.toString());
        } catch (IOException e) {
        	logger.error(e.toString());
        } catch (ConfigException e) {
			logger.error("", e);
		} catch (SQLException e) {
			logger.error("", e);
		} finally{
        	try{
        		if(inputStreamTemplate != null){
        			inputStreamTemplate.close();
        			inputStreamTemplate = null;
        		}
        	} catch(Exception e){
        		logger.error("", e);
        	}
        }
		 return true;
	}
	
	/**
	 * Keeps the layouts whose file has, for every key of modelList, exactly that many Monitor
	 * elements of the model. Models in the file but not in modelList are ignored, and an empty
	 * modelList keeps every layout. Counts are Integer, so values in modelList must also be
	 * Integer: a Long 2 never equals an Integer 2. Any error returns null for the whole call, not
	 * a partial list.
	 */
	public List<VwlLayout> getVwtWithModelList(List<VwlLayout> vwlLayouts, Map modelList) {
		List<VwlLayout> vwlLayoutList = new ArrayList<VwlLayout>();
		InputStream inputStreamTemplate = null;
		try {
			for(int i=0; i< vwlLayouts.size(); i++){
				// Model counts start fresh for each layout file.
				HashMap<String, Integer> modelListInFile = new HashMap<String, Integer>();
				// The suffix check runs on the full path. A file name with no dot gets .VWL
				// appended, as in getVwtMonitorInfo.
				String VWTPath = CommonConfig.get("VWT_HOME") + File.separator + vwlLayouts.get(i).getVwt_id() + File.separator + vwlLayouts.get(i).getVwt_file_name();
				int index = VWTPath.lastIndexOf(".");
	            String extension = VWTPath.substring(index+1);
	
	            if (!extension.equalsIgnoreCase("VWL")) {
	            	VWTPath = VWTPath + ".VWL";
	            }
			
				DocumentBuilderFactory docFactory = DocumentUtils.getDocumentBuilderFactoryInstance();
				DocumentBuilder builder = docFactory.newDocumentBuilder();
				inputStreamTemplate = new FileInputStream(SecurityUtils.directoryTraversalChecker(VWTPath, null));
				Document doc = builder.parse(inputStreamTemplate);
				// The stream is closed right after parsing, so only one file is open at a time.
				// Setting it to null stops the finally block from closing it again.
				inputStreamTemplate.close();
				inputStreamTemplate = null;
	            NodeList monitoringLayout = doc.getDocumentElement().getElementsByTagName("Monitor");
	            for(int j=0; j<monitoringLayout.getLength();j++){
	            	VwlLayoutMonitor vwlLayoutMonitor = new VwlLayoutMonitor();
	            	
	            	Node monitor = monitoringLayout.item(j);
	            	Element element = (Element)monitor;
	            	// Counts the first Name inside each Monitor. Monitors named A, A and B give
	            	// {A=2, B=1}.
	            	String deviceModelName = element.getElementsByTagName("Name").item(0).getChildNodes().item(0).getNodeValue();
	            	if(!modelListInFile.containsKey(deviceModelName)){
	            		modelListInFile.put(deviceModelName, 1);
	            	}else{
	            		modelListInFile.put(deviceModelName, modelListInFile.get(deviceModelName) + 1);
	            	}
	            }
	            // A layout is added once, only when every model key has a matching count. The walk
	            // stops at the first key that is missing or has a different count.
	            boolean allMatch = true;
	            Iterator<String> itr = modelList.keySet().iterator();
eachModel:		while(itr.hasNext()){
					String key = itr.next();
					if(modelListInFile.containsKey(key)){
						// The counts are compared by value with equals.
						if(modelListInFile.get(key).equals(modelList.get(key))){
							continue eachModel;
						}
						else{
							allMatch = false;
							break eachModel;
						}
					}
					else{
						allMatch = false;
						break eachModel;
					}
				}
				if(allMatch){
					vwlLayoutList.add(vwlLayouts.get(i));
				}
        
			}
		} catch (ParserConfigurationException e) {
			logger.error(e.toString());
			return null;
		} catch (ConfigException e) {
			logger.error("", e);
			return null;
		} catch (FileNotFoundException e) {
			logger.error("", e);
			return null;
		} catch (SAXException e) {
			logger.error("", e);
			return null;
		} catch (IOException e) {
			logger.error("", e);
			return null;
		} catch (Exception e) {
			logger.error("", e);
			return null;
		} finally{
        	// The stream is still open here only if something failed between opening and the close
        	// in the loop. A failure while closing is ignored.
        	try{
        		if(inputStreamTemplate != null){
        			inputStreamTemplate.close();
        		}
        	} catch(Exception e){
        	}
        }
		// Layouts are kept in their input order. The same objects are returned, not copies.
		return vwlLayoutList;
	}
}
