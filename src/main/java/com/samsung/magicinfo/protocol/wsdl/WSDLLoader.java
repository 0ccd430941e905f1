package com.samsung.magicinfo.protocol.wsdl;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.WebServiceException;
import com.samsung.magicinfo.protocol.util.WebServiceUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.XmlException;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlsoap.schemas.wsdl.DefinitionsDocument;
import org.xmlsoap.schemas.wsdl.TBinding;
import org.xmlsoap.schemas.wsdl.TBindingOperation;
import org.xmlsoap.schemas.wsdl.TBindingOperationMessage;
import org.xmlsoap.schemas.wsdl.TService;
import org.xmlsoap.schemas.wsdl.TTypes;

public class WSDLLoader {
	Logger logger = LoggingManagerV2.getLogger(WSDLLoader.class);

	private static final String WSDL_EXT = ".wsdl";

	private static final String WSD_EXT = ".wsd";

	/**
	 * These maps are static, so every loader instance shares them; entries are only ever added,
	 * never removed, for the life of the class.
	 */
	private static Map htWSDLDocuments = new HashMap(); // key : web service name, value : DefinitionsDocument (Root)

	/**
	 * Keys look like "Service:operation:INPUT" or "Service:operation:OUTPUT", built in
	 * setSchemaFromBinding.
	 */
	private static Map htOperationSchemas = new HashMap(); // key : key(mapped with input/output), value : Schema

	private static Map htSchemas = new HashMap(); // key : namespace, value : Schema

	/**
	 * Joined directly to a file name with no separator added, so the path set here must end with a
	 * separator for the config-dir lookup to work.
	 */
	private static String confAbsolutePath = null;
	
	/**
	 * Caches the parse result by the name passed in, so a second call with the same name skips
	 * loading and returns the cached result.
	 */
	private static Map htWSDLFileNames = new HashMap();
	
	public static void setConfDir( String confPath  ) {
		confAbsolutePath = confPath;
	}

	public static String getConfDir( ) {
		return confAbsolutePath ;
	}

	/**
	 * loadWSDLs load all WSDL files in config dir
	 */
	public void loadWSDLs(String rootPath) throws WebServiceException {
		setConfDir(rootPath);
		File confDir = new File(getConfDir());
		File[] files = confDir.listFiles();
		String fileName = null;
		// listFiles gives null when the path is not a readable directory; in that case nothing is
		// loaded and no error is raised.
		if( files == null ) {
			return;
		}
		
		for (int i = 0; i < files.length; i++) {
			fileName = files[i].getName();
			if (fileName != null && ( fileName.endsWith(WSDL_EXT) || fileName.endsWith(WSD_EXT) ) ) {
				loadWSDLFile(files[i]);
			}
		}
	}

	/**
	 * loadWSDLFile load a WSDL file from a local path, the config dir or a URL
	 */
	public DefinitionsDocument loadWSDLFile(String wsdlFileName) throws WebServiceException {
		DefinitionsDocument definitions = null;
		File wsdlFile = null;
		String fileString = null; 

		// Only names not yet loaded are processed; an already loaded name returns the cached
		// definitions.
		if ( htWSDLFileNames.get(wsdlFileName) == null ){
			wsdlFile = new File(wsdlFileName);

			if ( !wsdlFile.exists() ) {
				//check the file is in wsf config direcotry.
				wsdlFile = new File(getConfDir() + wsdlFileName);
				if ( !wsdlFile.exists() ) {
					// try connect to remote server to get wsdl file
					try{
						// The name is then tried as a URL; a malformed URL or a failed connection
						// is swallowed and leaves fileString null.
						URL url = new URL(wsdlFileName);
						DataInputStream di = new DataInputStream(url.openStream());
						// Lines are joined without line breaks, so the parsed text holds no
						// newlines between lines.
						fileString = messageStreamToString(di);
					}catch(Exception e){
	
					}
	
					try {
						if( fileString != null ) {
							definitions = DefinitionsDocument.Factory.parse(fileString);
						}
					} catch (XmlException e) {
						logger.error("[" + wsdlFile.getName() + "] " + e );
						throw new WebServiceException(e);
					}
				}
			}
			
			// If the config-dir file did not exist, wsdlFile still refers to it here, so this
			// branch fires only for a file found on disk and the URL result goes to the next
			// branch.
			if (wsdlFile != null && wsdlFile.exists() ) {
				definitions = loadWSDLFile(wsdlFile);
				htWSDLFileNames.put(wsdlFileName,definitions);
			}else if (definitions !=null){
				// Remote documents have no parent directory, so relative xsd imports are looked up
				// relative to the working directory.
				loadWSDLFile(definitions, "", wsdlFileName );
				htWSDLFileNames.put(wsdlFileName,definitions);
			}else{
				// A name that resolves nowhere is only logged; the caller receives null rather
				// than an exception.
				logger.error("There is no WSDL file matched with \""+wsdlFileName +"\"");
			}
		} else {
			definitions = (DefinitionsDocument) htWSDLFileNames.get(wsdlFileName);
		}
		return definitions;
	}

	private String messageStreamToString( InputStream in ){
		BufferedReader br = new BufferedReader(new InputStreamReader(in));

		StringBuffer message = new StringBuffer();
		String line = "";

		try {
			while ((line = br.readLine()) != null) {
				message.append(line);
			}
		} catch (IOException e) {
			logger.error("", e);
		}
		return message.toString();
	}

	/**
	 * loadWSDLFile load a WSDL and related XSD files
	 * @param wsdlFile loading wsdl file
	 * @return Definitions document(root) the wsdl file
	 */
	private DefinitionsDocument loadWSDLFile(File wsdlFile) throws WebServiceException {
		DefinitionsDocument definitions = null;
		try {
			definitions = DefinitionsDocument.Factory.parse(wsdlFile);
		} catch (XmlException e) {
			logger.error("[" + wsdlFile.getName() + "] " + e);
			throw new WebServiceException(e);
		} catch (IOException e) {
			logger.error("[" + wsdlFile.getName() + "] " + e);
			throw new WebServiceException(e);
		}

		// wsdlFilePath : parent directory path of the WSDL file
		loadWSDLFile(definitions, wsdlFile.getParent() , wsdlFile.getName());

		return definitions;
	}

	/**
	 * loadWSDLFile : create schemas to read the services defined in the WSDL file
	 * @param definitions WSDL file to be loaded
	 * @param wsdlFilePath parent directory path of the WSDL file
	 */
	private void loadWSDLFile(DefinitionsDocument definitions, String wsdlFilePath, String wsdlFileName)
			throws WebServiceException {
		Node nodeTemp = null;

		// create schemas to get the WebServices defined in the WSDL file
		loadSchemas(definitions, wsdlFilePath);

		// load the defintions of the WebService
		TService[] serviceArray = definitions.getDefinitions().getServiceArray();

		Node serviceName = null;

		Node attrNode;

		String bindingNodeId = "";

		if ( serviceArray != null && serviceArray.length > 0) {
			for (int i = 0; i < serviceArray.length; i++) {

				// find out service name
				serviceName = serviceArray[i].getDomNode();
				// Every service element is expected to carry a name attribute; its value is the
				// key in htWSDLDocuments.
				attrNode = serviceName.getAttributes().getNamedItem("name");

				// check service name duplication
				if (htWSDLDocuments.get(attrNode.getNodeValue()) != null) {
					System.out.println( "[WSF] [ERROR] " + "\"" + attrNode.getNodeValue()
							+ "\" Web Service Name was confilicted on loading WSDL file \"" + wsdlFileName
							+ "\". Please use another Web Service name.");
				} else {
					htWSDLDocuments.put(attrNode.getNodeValue(), definitions);
					System.out.println( "[WSF]" + " WSDL file relates to " + "\"" + attrNode.getNodeValue()
							+ "\"  Web Service was loaded.");
				}

				NodeList ports = serviceName.getChildNodes();

				if ( ports != null && ports.getLength() > 0  )
					for (int j = 0; ports != null &&  j < ports.getLength(); j++) {
						String nodeName = ports.item(j).getNodeName();
						// Matches both prefixed and unprefixed port elements, such as "wsdl:port"
						// and "port".
						if ( nodeName.endsWith("port") ) {

							nodeTemp = ports.item(j).getAttributes().getNamedItem("binding");
							bindingNodeId = nodeTemp.getNodeValue();

							setSchemaFromBinding(definitions, attrNode.getNodeValue(), bindingNodeId);
						}
					}
			}
		}
	}

	/**
	 * loadSchemas load the schemas which defined in the WSDL file
	 * @param definitions WSDL file to be loaded
	 * @param wsdlFilePath parent directory path of the WSDL file
	 */
	public void loadSchemas(DefinitionsDocument definitions, String wsdlFilePath) {
		Node typeNode = null;
		Node schemaNode = null;
		Node xmlnsAttr = null;
		NodeList importList = null;
		Node portNode = null;

		StreamSource source = null;
		DataInputStream dataInputStream = null;
		URL uri = null;

		NodeList schemaList = null;

		TTypes[] types = definitions.getDefinitions().getTypesArray();

		if ( types != null && types.length > 0 ){
			for (int i = 0; i < types.length; i++) {
				typeNode = types[i].getDomNode();
				schemaList = typeNode.getChildNodes();
				schemaNode = WebServiceUtils.getFirstChildNode(schemaList);

				// A types element with no schema child stops the whole method, so any later types
				// elements are not read.
				if (schemaNode == null)
					return;

				xmlnsAttr = schemaNode.getAttributes().getNamedItem("targetNamespace");

				if (xmlnsAttr != null) {
					String namespaceName = xmlnsAttr.getNodeValue();
					DOMSource domSource = new DOMSource(schemaNode);
					loadSchema(namespaceName, domSource);
				}

				importList = schemaNode.getChildNodes();
				if( importList != null && importList.getLength() > 0 ){
					for (int j = 0; j < importList.getLength(); j++) {
						portNode = importList.item(j);
						String nodeName = portNode.getNodeName();
						// Imports lacking a namespace or schemaLocation attribute are skipped by
						// the null check.
						if ( nodeName.endsWith("import") ) {

							Node namespaceAttr = portNode.getAttributes().getNamedItem("namespace");
							Node schemaLocationAttr = portNode.getAttributes().getNamedItem("schemaLocation");
							String namespace = namespaceAttr != null ? namespaceAttr.getNodeValue() : null;
							String schemaLocation = schemaLocationAttr != null ? schemaLocationAttr.getNodeValue() : null;
							
							// load the xsd file only (if the import target is wsdl then ignore it)
							if( namespace!=null && schemaLocation!=null && schemaLocation.toLowerCase().endsWith(".xsd") ){
								//
								// find file
								// 1. file on local disk ?
								// 2. file on parent dir of wsdl ?
								// 3. file on remote url ?
								//
								source = null;
								File file = new File(schemaLocation);
								if (!file.exists()) {
									// The second lookup is relative to the WSDL's parent
									// directory; with an empty path this gives a path starting at
									// the root separator.
									file = new File(wsdlFilePath + File.separator + schemaLocation);
									if (!file.exists()) {
										dataInputStream = null;
										try {
											uri = new URL(schemaLocation);
											dataInputStream = new DataInputStream(uri.openStream());
										}catch(Exception e){}
										// If the URL could not be opened, the stream is null and
										// the error appears later when the schema is parsed.
										source = new StreamSource(dataInputStream);
									}
								}
								if ( source == null ) {
									source = new StreamSource(file);
								}
								loadSchema(namespace, source);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * loadSchema
	 * @param namespaceName
	 * @param source
	 */
	public void loadSchema(String namespaceName, Source source) {

		/*
		 * Creates a W3C XML Schema factory and use it to parse the given
		 * schema source.
		 */
		SchemaFactory sf = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
		Schema schema = null;

		try {
			schema = sf.newSchema(source);
			// A later schema for the same namespace replaces the earlier one; a parse failure is
			// only logged and leaves no entry.
			htSchemas.put(namespaceName, schema);
		} catch (SAXException e) {
			logger.error(e);
		}
	}

	/**
	 * setSchemaFromBinding put schema with the key(mapped with service, operation, input/output)
	 * @param definitions WSDL file
	 * @param serviceName Web Service name
	 * @param bindingName bindName (in service node)
	 */
	private void setSchemaFromBinding(DefinitionsDocument definitions, String serviceName, String bindingName) {

		if (bindingName != null && bindingName.indexOf(":") != -1) {
			// The namespace prefix is dropped, so "tns:FooBinding" is compared as "FooBinding".
			bindingName = bindingName.substring(bindingName.indexOf(":") + 1, bindingName.length());
		}

		TBinding[] bindings = definitions.getDefinitions().getBindingArray();

		if ( bindings != null && bindings.length > 0 ){

			TBindingOperation[] operations = null;
			Node bodyNode = null;
			NodeList bodyList;

			for (int i = 0; i < bindings.length; i++) {
				if (bindingName != null && bindingName.equals(bindings[i].getName())) {
					operations = bindings[i].getOperationArray();

					if( operations != null && operations.length > 0 ){
						for (int j = 0; j < operations.length; j++) {
							String operationName = operations[j].getName();
							TBindingOperationMessage input = operations[j].getInput();
							TBindingOperationMessage output = operations[j].getOutput();

							if (input != null) {
								bodyList = input.getDomNode().getChildNodes();
								bodyNode = WebServiceUtils.getFirstChildNode(bodyList);

								if (bodyNode != null) {
									Node namespaceAttr = bodyNode.getAttributes().getNamedItem("namespace");
									// The namespace attribute of the first body child is what
									// links an operation to a schema loaded by namespace.
									String namespaceName = namespaceAttr != null ? namespaceAttr.getNodeValue() : null;

									String key = serviceName + ":" + operationName + ":" + "INPUT";

									matchSchema(key, namespaceName);
								}
							}

							if (output != null) {
								bodyList = output.getDomNode().getChildNodes();
								bodyNode = WebServiceUtils.getFirstChildNode(bodyList);

								if (bodyNode != null) {
									Node namespaceAttr = bodyNode.getAttributes().getNamedItem("namespace");
									String namespaceName = namespaceAttr != null ? namespaceAttr.getNodeValue() : null;

									String key = serviceName + ":" + operationName + ":" + "OUTPUT";

									matchSchema(key, namespaceName);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * matchSchema put schema with the key(mapped with service, operation, input/output)
	 * @param key Web Service name + operation + input/output
	 * @param namespaceName namespace of body
	 */
	private void matchSchema(String key, String namespaceName) {
		Object schema = htSchemas.get(namespaceName);

		if (schema == null) {
			// Operations whose namespace has no loaded schema get no entry, so getSchema returns
			// null for their key.
			logger.error("There is no schema that matches with the namespace " + "\"" + namespaceName + "\"");
		} else {
			htOperationSchemas.put(key, schema);
		}
	}

	/**
	 * getWSDLDocuments
	 * @param serviceName web service name (definitions document)
	 * @return definitions document
	 */
	public static DefinitionsDocument getWSDLDocument(String serviceName) throws WebServiceException {
		DefinitionsDocument definitions = null;
		definitions = (DefinitionsDocument) htWSDLDocuments.get(serviceName);
		return definitions;
	}


	public static DefinitionsDocument getWSDLDocument(File wsdlFile) throws WebServiceException {
		DefinitionsDocument definitions = null;
		// A fresh loader still writes into the shared static maps, so this registers the file's
		// services for all callers.
		WSDLLoader loader = new WSDLLoader();
		definitions = loader.loadWSDLFile(wsdlFile);
		return definitions;
	}

	/**
	 * getSchema
	 * @param validationKey Web Service name + operation + input/output
	 * @return schema mapped with the key, or null
	 */
	public static Schema getSchema(String validationKey) {
		return (Schema) htOperationSchemas.get(validationKey);
	}

}
