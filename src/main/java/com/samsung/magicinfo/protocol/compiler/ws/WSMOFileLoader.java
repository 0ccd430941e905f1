package com.samsung.magicinfo.protocol.compiler.ws;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.compiler.MOFileLoader;
import com.samsung.magicinfo.protocol.compiler.parser.Xerces;

import java.util.HashMap;
import java.util.List;

import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * MO Document 파일과 관련된 다양한 기능을 제공하는 클래스
 * 
 *
 */
public class WSMOFileLoader extends MOFileLoader {

	Logger logger = LoggingManagerV2.getLogger(WSMOFileLoader.class);
	private List importedFiles;
	
	public WSMOFileLoader(List importedFiles){
		this.importedFiles = importedFiles;	
	}
	/**
	 * 분리된 경로에 있는 import 파일들로 MO 파일을 머지한다.
	 * 
	 * @param moFilePath mo file 경로
	 * @return 머지된 document
	 * @throws Exception 예외
	 */
	public Document mergeMOFilesfromSeperatedPath(String moFilePath) throws Exception {
		// moFileDir is a field inherited from MOFileLoader and is set here before parsing,
		// presumably for later use by the inherited helpers.
		Document mergedDoc = null;
		moFileDir = this.getDirFromFilePath(moFilePath);

		try {
			// 파서 생성
			Xerces parser = new Xerces();
			Document moDoc = null;

			// MO 파일 Parsing
			moDoc = parser.parse(moFilePath);


			// MO 문서에서 MOSchema 노드 가져오기
			Node moSchemaNode = this.parseMOSchemaDoc(moDoc);

			// 1. MOSchema 노드의 namespace 정보 저장
			HashMap namespaceHashMap = this.saveNamespace(moSchemaNode);

			// 2. IMPORT 노드에 지정된 XML 파일을 import 파일 목록에서 찾아 파싱
			HashMap importedXMLDocHashMap = this.parseImportedXMLfromSeperatedPath(moSchemaNode);

			// 3. 모두 Merge
			mergedDoc = mergeMOFile(moDoc, namespaceHashMap, importedXMLDocHashMap);

		}
		catch (Exception e) {
			logger.error("", e);
			throw e;
		}

		return mergedDoc;
	}
	
    /**
     * Maps each IMPORT namespace to its parsed document. The file is taken from importedFiles by
     * matching the location's file name, and imports with no match are skipped without error.
     */
    protected HashMap parseImportedXMLfromSeperatedPath(Node moSchemaNode) throws Exception
    {

      Xerces parser = new Xerces();
      HashMap importedXMLDocHashMap = new HashMap();
      String namespace = null;
      String location = null;
      // 입력된 노드 아래의 자식 노드를 가져온다.
      NodeList moSchemaChildNodeList = moSchemaNode.getChildNodes();

      // 자식 노드 수만큼 루프를 돈다.
      for (int j = 0; j < moSchemaChildNodeList.getLength(); j++) {
        // 자식 노드를 가져온다.
        Node moSchemaChildNode = moSchemaChildNodeList.item(j);

        // 자식 노드의 타입이 ELEMENT_NODE이고, 그 이름이 IMPORT인 경우에만 처리한다.
        if ((moSchemaChildNode.getNodeType() == Node.ELEMENT_NODE) &&
          (moSchemaChildNode.getNodeName().equals("IMPORT")))
        {
          NamedNodeMap attribs = moSchemaChildNode.getAttributes();

          if (attribs != null) {
            // 자식 노드의 속성 수만큼 루프를 돈다.
            for (int i = 0; i < attribs.getLength(); i++) {
              // 속성 노드를 가져온다.
                Node attNode = attribs.item(i);

                String attName = attNode.getNodeName().trim();
                String attValue = attNode.getNodeValue().trim();

                if (attName.equals("namespace")) {
                  namespace = attValue;
                }
                if (attName.equals("location")) {
                  location = attValue;
                }
                // Both attributes may be read in either order, so this check runs after each
                // attribute; the file is parsed as soon as the second one is seen.
                if ((namespace != null) && (location != null)) {
                  String webImportedFilePath = null;
                  this.logger.debug("" + namespace + " : " + location);
                  webImportedFilePath= this.getSameFileNamePath(location);
                  if(webImportedFilePath != null){
                	 this.logger.debug( "webImportedFilePath : " + webImportedFilePath);
                	 Document doc = parser.parse(webImportedFilePath);
                     importedXMLDocHashMap.put(namespace, doc);
                  }
                }
              }

              namespace = null;
              location = null;
            }

          }

        }

      return importedXMLDocHashMap;
    }
    
    
    /**
     * The match ignores case and returns the first entry in importedFiles with the same name, so
     * two imports whose names differ only in directory resolve to the same file.
     */
    private String getSameFileNamePath(String importedRealFilePath){
    	String webImportedFilePath = null;
    	
    	String importedRealFileName =  onlyFileName(importedRealFilePath);
    	
    	 for(int i=0 ; i< this.importedFiles.size();i++ ){
    		 webImportedFilePath = (String)this.importedFiles.get(i);
    		 if(importedRealFileName.equalsIgnoreCase(this.onlyFileName(webImportedFilePath))){
    			 return webImportedFilePath;
    		 }
    	 }
    	
    	 // 같은 이름의 파일이 없으면 null
    	 return null;
    	
    }
    
    
    /**
     * A forward slash takes precedence, so for "a\b/c.xml" the result is "c.xml"; backslashes are
     * used only when the path has no forward slash.
     */
    private String onlyFileName( String filePath){
    	String fileName = null;
    	
    	if(filePath.lastIndexOf("/") >=0 ){
    		   fileName = filePath.substring(filePath.lastIndexOf("/")+ 1);
    	} else if(filePath.lastIndexOf("\\") >=0 ){
    		   fileName = filePath.substring(filePath.lastIndexOf("\\")+ 1);
    	} else {
    		fileName = filePath;
    	}
    	
    	return fileName;
    	
    }

}
