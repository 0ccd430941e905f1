/*
 * Builds the XML response that lists the files to transfer for one content id, with one
 * TransferFile element per request map. The result is returned as text with an XML declaration
 * prepended and CRLF line endings.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.magicinfo.schemas.contentmetaresponse.ContentDocument;

import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.XmlException;

public class ContentMetaManager {
	public ContentMetaManager(){}
	public void parser(){
		
	}
	
	public String createContentMetaResponse(String cid, List files) throws XmlException{
        ContentDocument contentDoc = ContentDocument.Factory.newInstance();
        ContentDocument.Content content = contentDoc.addNewContent();
        content.setCid(cid);

        ContentDocument.Content.TransferFile tFile ;
        for(int i=0;i<files.size();i++){
        	Map fileMap = (Map)files.get(i);
        	tFile = content.addNewTransferFile();
        	tFile.setReqIndex((Integer)fileMap.get("reqIndex"));
        	if(fileMap.containsKey("forceIsNew")){
        		 tFile.setIsNew((Boolean)fileMap.get("forceIsNew"));
        	}
        	else{
        		// Without forceIsNew, a file counts as new only when its offset is 0. fileOffset
        		// must then be present, because a null Long cannot be unboxed for the comparison.
        		if((Long)fileMap.get("fileOffset")==0L)
        			tFile.setIsNew(true);
        		else
        			tFile.setIsNew(false);
        	}      	
        	tFile.setReqFileID((String)fileMap.get("reqFileId"));        	
         	tFile.setFileID((String)fileMap.get("fileId"));
        	tFile.setFileOffset((Long)fileMap.get("fileOffset"));      	
        }
		String contentMeta = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
        contentMeta += contentDoc.toString();
        // Converts LF to CRLF. The next line collapses \r\r, so text that already ended lines in
        // CRLF becomes \r\n rather than \r\r\n.
        contentMeta = contentMeta.replaceAll("\n", "\r\n");
        contentMeta = contentMeta.replace("\r\r", "\r");	
		return contentMeta;
	}

}
