/*
 * Builds the DLK XML file from a template LFD file. writeDLKFile parses the template and hands its
 * DATALINKCONTENTMETA subtree to searchTemplateElementList, which appends Data elements that
 * makeDataElement builds from the content data string of a TemplateContentSetting; in that string
 * items are separated by '^' and fields by '|'. getContentDataItem picks the items for each
 * template element by page number, element name and inner-link item number. The meta element then
 * gains LFDContent and Setting children, becomes the document root, and is written out as indented
 * UTF-8 XML. Convert table names met along the way accumulate per instance and are read back
 * through getConvertDataList.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DocumentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.TemplateContentSetting;
import com.samsung.magicinfo.protocol.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

public class DOMContentWriterImpl implements ContentXmlWriterInfo{
	
	Logger logger = LoggingManagerV2.getLogger(DOMContentWriterImpl.class);
	
	String dataListString = null;
	
	String lfdFileId = null;
	
	String lfdFileName = null;
	
	String lfdContentId = null;
	
	/**
	 * Convert table names referenced by DATALINK items, each kept once in first-seen order; it is
	 * never cleared, so it grows across every writeDLKFile call on this instance.
	 */
	ArrayList<String> arrConvertDataList = new ArrayList<String>();
	
	ArrayList<String> arrTextFormatList = new ArrayList<String>();
	
	ArrayList<String> arrContentFormatList = new ArrayList<String>();
	
	/**
	 * Text types get their value written as text, content types as a file reference;
	 * makeDataElement upper-cases the content type before testing either list, so matching ignores
	 * case.
	 */
	public DOMContentWriterImpl() {
		arrTextFormatList.add("TEXT");
		arrTextFormatList.add("WORDART");
		arrTextFormatList.add("TABLE");
		
		arrContentFormatList.add("IMAGE");
		arrContentFormatList.add("VIDEO");
		arrContentFormatList.add("MEDIASLIDE");
		arrContentFormatList.add("SOUND");
		arrContentFormatList.add("FLASH");
		arrContentFormatList.add("AIRPORT");
	}

	/**
	 * Builds the LFDContent element naming the template LFD file: the id comes from the template
	 * root's id attribute, and FileID, FileName, FileHashValue and FileSize come from the
	 * ContentFile record, in that order. The size is unboxed from its wrapper, so the record must
	 * carry one.
	 */
	private Element writeDLKContentInfo(Document doc, String strLfdContentIdByLfdFile, ContentFile templateLfdFile) {
		Element lfdContentElement = doc.createElement("LFDContent");
 		lfdContentElement.setAttribute("id", strLfdContentIdByLfdFile);

		Element fileIdElement = doc.createElement("FileID");
		Text fileIdText = doc.createTextNode(templateLfdFile.getFile_id());
		fileIdElement.appendChild(fileIdText);
		Element fileNameElement = doc.createElement("FileName");
		Text fileNameText = doc.createTextNode(templateLfdFile.getFile_name());
		fileNameElement.appendChild(fileNameText);
		Element fileHashValueElement = doc.createElement("FileHashValue");
		Text fileHashValueText = doc.createTextNode(templateLfdFile.getHash_code());
		fileHashValueElement.appendChild(fileHashValueText);
		Element fileSizeElement = doc.createElement("FileSize");
		Text fileSizeText = doc.createTextNode(Long.toString(templateLfdFile.getFile_size().longValue()));
		fileSizeElement.appendChild(fileSizeText);
		lfdContentElement.appendChild(fileIdElement);
		lfdContentElement.appendChild(fileNameElement);
		lfdContentElement.appendChild(fileHashValueElement);
		lfdContentElement.appendChild(fileSizeElement);
		
		return lfdContentElement;
	}

	/**
	 * Wraps the polling interval, turned into text by string concatenation, in a Setting element
	 * with one PollingInterval child.
	 */
	private Element getSettingElement(Document doc, TemplateContentSetting templateContentInfo) {
		String pollingIntervalValue = templateContentInfo.getPollingInterval()+"";
		
		Element settingElement = doc.createElement("Setting");
		
		Element pollingIntervalElement = doc.createElement("PollingInterval");
		Text pollingIntervalText = doc.createTextNode(pollingIntervalValue);
		pollingIntervalElement.appendChild(pollingIntervalText);
		
		settingElement.appendChild(pollingIntervalElement);
				
		return settingElement;
	}
	
	/**
	 * Returns the data items for one template element, in input order. Items with fewer than 20
	 * fields are skipped; field 0 is the page ("p1" gives 1), field 2 the item ("i3" gives 3),
	 * field 4 the element name and field 9 the inner data link flag. A FALSE item matches on page
	 * and name alone, a TRUE item must also match itemNo, and any other flag or a null elementName
	 * matches nothing.
	 */
	private ArrayList<String[]> getContentDataItem(String[] arrContentData, int pageNo, String elementName, int itemNo) {
		
		ArrayList<String[]> resultContentDataList = new ArrayList<String[]>();
		
		for(int data_i=0;data_i<arrContentData.length;data_i++) {
			// The -1 limit keeps trailing empty fields, so an item ending in empty fields still
			// reaches the 20-field minimum and reads up to index 19 stay in range.
			String[] arrContentDataItem = arrContentData[data_i].split("[|]", -1);
			if(arrContentDataItem.length>=20) {
				// Both numbers are parsed for every long-enough item, even when the item number is
				// not compared, so a malformed page or item field throws NumberFormatException,
				// which writeDLKFile does not catch.
				int dataPageNo = Integer.parseInt(arrContentDataItem[0].replace("p", ""));
				String dataElementName = arrContentDataItem[4];
				int dataItemNo = Integer.parseInt(arrContentDataItem[2].replace("i", ""));
				String isInnerDatalink = arrContentDataItem[9];
		
				if(elementName!=null) {
					if(pageNo == dataPageNo && elementName.equals(dataElementName) && isInnerDatalink.equalsIgnoreCase("FALSE")) {
						resultContentDataList.add(arrContentDataItem);
					}else if(pageNo == dataPageNo && elementName.equals(dataElementName) && isInnerDatalink.equalsIgnoreCase("TRUE")) {
						if(itemNo == dataItemNo) {
							resultContentDataList.add(arrContentDataItem);
						}
					}
				}
			}
		}
		
		return resultContentDataList;
	}
	
	/**
	 * Walks PAGE, SYNCGROUP, SPLITGROUP and ELEMENT levels below the given node, matching names
	 * without regard to case, and appends Data elements in place; the node returned is the one
	 * passed in. An element with an InnerDataLink child gets one batch per Item, matched by its no
	 * attribute; otherwise data goes onto the ELEMENT when the split group id is 0, onto the
	 * SPLITGROUP when it is positive, and nowhere when it is negative.
	 */
	private Node searchTemplateElementList(Document doc, Node node, String contentData) {
		
		logger.info(contentData);
				
		// Content data items are separated by '^', their fields by '|'
		String[] arrContentData = contentData.split("\\^");
		NodeList pageNodeList = node.getChildNodes();
		
		
		if(pageNodeList.getLength()>=1) {
			
			int totalPageNodeSize = pageNodeList.getLength();
			
			for(int page_i=0;page_i<totalPageNodeSize;page_i++) {
				NodeList syncGroupNodeList = null;
				if(pageNodeList.item(page_i).getNodeName().equalsIgnoreCase("PAGE")) {
					
					// Each PAGE needs a numeric no attribute: a missing attribute makes
					// getAttributeNode return null and throw here, and the same holds for the
					// SYNCGROUP and SPLITGROUP id attributes below.
					int pageNo = Integer.parseInt(((Element)pageNodeList.item(page_i)).getAttributeNode("no").getTextContent());
					
					logger.info("pageNo = " + pageNo);
					
					syncGroupNodeList = pageNodeList.item(page_i).getChildNodes();
					int syncGroupNodeListSize = syncGroupNodeList.getLength();
					
					for(int syncGroup_i=0;syncGroup_i<syncGroupNodeListSize;syncGroup_i++) {
						if(syncGroupNodeList.item(syncGroup_i).getNodeName().equalsIgnoreCase("SYNCGROUP")) {
							
							logger.info("syncGroup = " + syncGroup_i);
							
							int syncGroupId = Integer.parseInt(((Element)syncGroupNodeList.item(syncGroup_i)).getAttributeNode("id").getTextContent());
							
							logger.info("syncGroupId = " + syncGroupId);
							
							NodeList splitGroupNodeList = syncGroupNodeList.item(syncGroup_i).getChildNodes();
							
							for(int splitGroup_i=0;splitGroup_i<splitGroupNodeList.getLength();splitGroup_i++) {
								if(splitGroupNodeList.item(splitGroup_i).getNodeName().equalsIgnoreCase("SPLITGROUP")) {
									
									logger.info("splitGroup = " + splitGroup_i);
									
									int splitGroupId = Integer.parseInt(((Element)splitGroupNodeList.item(splitGroup_i)).getAttributeNode("id").getTextContent());
									
									logger.info("splitGroupId = " + splitGroupId);
									
									NodeList elementNodeList = splitGroupNodeList.item(splitGroup_i).getChildNodes();
									
									// This list is live, so Data elements appended to a SPLITGROUP
									// with a positive id lengthen it during the loop; the ELEMENT
									// name check skips them.
									for(int element_i=0;element_i<elementNodeList.getLength();element_i++) {
										if(elementNodeList.item(element_i).getNodeName().equalsIgnoreCase("ELEMENT")) {
											
											logger.info("element = " + element_i);
											
											NodeList elementChildNodeList = elementNodeList.item(element_i).getChildNodes();
											
											// If an ELEMENT has several NAME or InnerDataLink
											// children, the last of each wins; with no NAME,
											// elementName stays null and no data is attached.
											String elementName = null;
											boolean isInnerDatalink = false; 
											Node innerDatalinkNode = null;
											for(int elementChild_i=0;elementChild_i<elementChildNodeList.getLength();elementChild_i++) {
												if(elementChildNodeList.item(elementChild_i).getNodeName().equalsIgnoreCase("NAME")) {
													elementName = elementChildNodeList.item(elementChild_i).getTextContent();
													
													logger.info("elementName = " + elementName);
													
												}else if(elementChildNodeList.item(elementChild_i).getNodeName().equalsIgnoreCase("InnerDataLink")){
													isInnerDatalink = true;
													innerDatalinkNode = elementChildNodeList.item(elementChild_i);
												}
											}
											
											if(isInnerDatalink) {
												NodeList innerDatalinkNodeList = innerDatalinkNode.getChildNodes();
												for(int elementChild_i=0;elementChild_i<innerDatalinkNodeList.getLength();elementChild_i++) {
													if(innerDatalinkNodeList.item(elementChild_i).getNodeName().equalsIgnoreCase("Item")) {
														int itemNo = Integer.parseInt(((Element)innerDatalinkNodeList.item(elementChild_i)).getAttributeNode("no").getTextContent());
														
														ArrayList<String[]> arrContentDataItemList = getContentDataItem(arrContentData,pageNo,elementName,itemNo);
														
														for(int dataItemI=0;dataItemI<arrContentDataItemList.size();dataItemI++) {
															String[] arrContentDataItem = arrContentDataItemList.get(dataItemI);
															Element dataElement = makeDataElement(doc, arrContentDataItem);
															innerDatalinkNodeList.item(elementChild_i).appendChild(dataElement);
														}
													}
												}
												
											}else {
												// Without inner links itemNo 0 is passed; it only
												// affects TRUE-flagged items, which then match only
												// when their item field is i0.
												if(splitGroupId==0) {
													ArrayList<String[]> arrContentDataItemList = getContentDataItem(arrContentData,pageNo,elementName,0);
													
													for(int dataItemI=0;dataItemI<arrContentDataItemList.size();dataItemI++) {
														String[] arrContentDataItem = arrContentDataItemList.get(dataItemI);
														Element dataElement = makeDataElement(doc, arrContentDataItem);
														elementNodeList.item(element_i).appendChild(dataElement);
													}
													
												}else if(splitGroupId > 0) {
													
													ArrayList<String[]> arrContentDataItemList = getContentDataItem(arrContentData,pageNo,elementName,0);
													
													for(int dataItemI=0;dataItemI<arrContentDataItemList.size();dataItemI++) {
														String[] arrContentDataItem = arrContentDataItemList.get(dataItemI);
														Element dataElement = makeDataElement(doc, arrContentDataItem);
														splitGroupNodeList.item(splitGroup_i).appendChild(dataElement);
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		return node ;
	}

	/**
	 * Reads the template from getFromLftFile, fills its DATALINKCONTENTMETA element and writes the
	 * result to getToDlkFile. Parse, I/O and transform failures are only logged, so the caller
	 * gets no signal and the output file may not be written.
	 */
	public void writeDLKFile(TemplateContentSetting templateContentInfo) {		

		logger.info("fromLFDFile="+templateContentInfo.getFromLftFile());

		Element dataLinkContentMetaElement = null;
		InputStream inputStreamTemplate = null;
		 
		try {
			DocumentBuilderFactory docFctory = DocumentUtils.getDocumentBuilderFactoryInstance();
			DocumentBuilder builder = docFctory.newDocumentBuilder();
			
			inputStreamTemplate = new FileInputStream(templateContentInfo.getFromLftFile());
			
			Document doc = builder.parse(inputStreamTemplate);
			Element root = doc.getDocumentElement();
			
			// The template root must carry an id attribute; otherwise getAttributeNode returns
			// null and this line throws NullPointerException.
			String strLfdContentIdByLfdFile = root.getAttributeNode("id").getTextContent();
			logger.info("strLfdContentIdByLfdFile = " + strLfdContentIdByLfdFile);
			
			NodeList contentChildNodeList = root.getChildNodes();
			
			int contentChildNodeListSize = contentChildNodeList.getLength();
			// Only the first DATALINKCONTENTMETA child is filled; the loop stops there.
			for(int contentChild_i=0;contentChild_i<contentChildNodeListSize;contentChild_i++) {
				
				if(contentChildNodeList.item(contentChild_i).getNodeName().equalsIgnoreCase("DATALINKCONTENTMETA")) {
					Node dataNode = searchTemplateElementList(doc, contentChildNodeList.item(contentChild_i), templateContentInfo.getContentData());
					dataLinkContentMetaElement = (Element) dataNode;
					
					break;
				}
			}
			
			// Without such a child the parsed template is written back unchanged. LFDContent and
			// Setting are appended after the walk, so searchTemplateElementList never sees them.
			if(dataLinkContentMetaElement!=null) {
				dataLinkContentMetaElement.removeAttribute("virtual");
				dataLinkContentMetaElement.setAttribute("version", templateContentInfo.getDlkVersionId().toString());
				dataLinkContentMetaElement.appendChild(writeDLKContentInfo(doc, strLfdContentIdByLfdFile, templateContentInfo.getTemplateLftFile()));
				dataLinkContentMetaElement.appendChild(getSettingElement(doc, templateContentInfo));
				// Replacing the document's first child with the meta element makes it the new
				// root; DOM detaches it from its old parent first, and the old root's other
				// children drop out of the output. The first child must be the root element, not a
				// comment or processing instruction.
				doc.replaceChild(dataLinkContentMetaElement, doc.getChildNodes().item(0));
			}

			TransformerFactory factory = DocumentUtils.getTransformerFactoryInstance();
			Transformer trans = factory.newTransformer();
			trans.setOutputProperty(OutputKeys.METHOD, "xml");
			trans.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			trans.setOutputProperty(OutputKeys.INDENT, "yes");
			// This indent-amount key sets a 10-space indent where the transformer honours it.
			trans.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "10");
			
			File output = SecurityUtils.getSafeFile(templateContentInfo.getToDlkFile());
			trans.transform(new DOMSource(doc), new StreamResult(output));
		} catch (ParserConfigurationException e) {
			logger.error(e.toString());
		} catch (SAXException e) {
			logger.error(e.toString());
		} catch (IOException e) {
			logger.error(e.toString());
		} catch (TransformerConfigurationException e) {
			logger.error(e.toString());
		} catch (TransformerException e) {
			logger.error(e.toString());
		} finally {
			// The template stream is closed whether parsing succeeded or not; a close failure is
			// only logged.
			try {
				if(inputStreamTemplate != null){
					inputStreamTemplate.close();
					inputStreamTemplate = null;
				}
			} catch (Exception e) {
				logger.error("", e);
			}  
        }
	}
	
	
	/**
	 * Builds one Data element from a split item. Field 5 chooses the kind: DIRECTINPUT gives type
	 * Static with empty ServerAddress and ValueLocation, DATALINK gives type Dynamic with
	 * ServerAddress from field 18 and ValueLocation from field 11 with a view attribute from field
	 * 17. The content type comes from field 7 for inner-link items and field 6 otherwise, and
	 * decides whether values are text or file references.
	 */
	private Element makeDataElement(Document doc, String[] arrContentDataItem) {
		
		Element dataElement = doc.createElement("Data");
		
		String dataType = null;
		
		Element serverAddressElement = doc.createElement("ServerAddress");
		
		Element valueLocationElement = doc.createElement("ValueLocation");
		
		Element values = doc.createElement("Values");
		Element value = doc.createElement("Value");
		
		String contentType = "";
		
		if(arrContentDataItem[9].equalsIgnoreCase("TRUE")) {
			contentType = arrContentDataItem[7];
		}else {
			contentType = arrContentDataItem[6];
		}

		if(arrContentDataItem[5].equalsIgnoreCase("DIRECTINPUT")) {
			dataType = "Static";
				
			dataElement.appendChild(serverAddressElement);
			dataElement.appendChild(valueLocationElement);
			
			if(arrTextFormatList.contains(contentType.toUpperCase())) {
				
				// Direct text lives in field 10; any "<br>" left after replaceStrHTML becomes a
				// newline, so "a<br>b" is stored inside CDATA as two lines.
				String valueString = arrContentDataItem[10];			
				valueString = StringUtils.replaceStrHTML(valueString);
						
				valueString  = valueString.replace("<br>", "\n");

				CDATASection cdataSection = doc.createCDATASection(valueString);
				value.appendChild(cdataSection);
				values.appendChild(value);
									
			}else if(arrContentFormatList.contains(contentType.toUpperCase())) {
				// Field 13 holds the content id whose main file is looked up. If the lookup throws
				// SQLException, the id, name and size stay empty, so the value is a lone backslash
				// and filesize is empty.
				String directInputContentId = arrContentDataItem[13];
				
				String filesize ="";
				String contentFileName ="";
				String contentFileid	="";
							
				ContentInfo contentInfo = ContentInfoImpl.getInstance();
				
				try {
					ContentFile contentFile= contentInfo.getMainFileInfo(directInputContentId);
					filesize = contentFile.getFile_size().toString();
					contentFileName = contentFile.getFile_name();
					contentFileid = contentFile.getFile_id();
				} catch (SQLException e) {
					logger.error("", e);
				} 
				
				// The literal is one backslash, so file id F1 and name a.mp4 give F1\a.mp4;
				// MEDIASLIDE values carry only the file id, while FileInfo carries the joined
				// form.
				String valueString = contentFileid+"\\"+contentFileName;
				
				Text valueText = null;
				
				if(contentType.equalsIgnoreCase("MEDIASLIDE"))
					valueText = doc.createTextNode(contentFileid);
				else
					valueText = doc.createTextNode(valueString);
				
				value.appendChild(valueText);
				
				Element fileInfoElement = doc.createElement("FileInfo");
		
				fileInfoElement.setAttribute("filesize", filesize);
				Text fileInfoText = doc.createTextNode(valueString);
				fileInfoElement.appendChild(fileInfoText);
				value.appendChild(fileInfoElement);
				
				values.appendChild(value);
			}
			// A content type in neither list leaves Values empty.
			dataElement.appendChild(values);
			
			// Field 15 is a comma-separated tag list and field 16 the match type; "news,sport"
			// gives two Tag elements, and with no tags no TagList is written.
			if(arrContentDataItem[15].length() > 0) {
				Element tagListElement = doc.createElement("TagList");
				tagListElement.setAttribute("matchType", arrContentDataItem[16]);
								

				if(arrContentDataItem[15].length()>0) {
					String[] arrMainTagList = arrContentDataItem[15].split(",");
					
					for(int i=0;i<arrMainTagList.length;i++) {
						Element tagElement = doc.createElement("Tag");
						Text tagText = doc.createTextNode(arrMainTagList[i]);
						tagElement.appendChild(tagText);
						tagListElement.appendChild(tagElement);
					}
				}
				dataElement.appendChild(tagListElement);
			}
		}else if(arrContentDataItem[5].equalsIgnoreCase("DATALINK")) {
			dataType = "Dynamic";
			
			Text serverAddressText = doc.createTextNode(arrContentDataItem[18]);
			serverAddressElement.appendChild(serverAddressText);
			dataElement.appendChild(serverAddressElement);
			
			Text valueLocationText = doc.createTextNode(arrContentDataItem[11]);
			valueLocationElement.appendChild(valueLocationText);
			valueLocationElement.setAttribute("view", arrContentDataItem[17]);
			dataElement.appendChild(valueLocationElement);
			
			dataElement.appendChild(values);
			
			// A TagList is written when tags in field 15 or a column in field 19 are present, with
			// Tag elements before the single Column element.
			if(arrContentDataItem[15].length() > 0 || arrContentDataItem[19].length() > 0) {
				Element tagListElement = doc.createElement("TagList");
				tagListElement.setAttribute("matchType", arrContentDataItem[16]);
				
				if(arrContentDataItem[15].length() > 0 ) {
					String[] arrMainTagList = arrContentDataItem[15].split(",");
					
					for(int i=0;i<arrMainTagList.length;i++) {
						Element tagElement = doc.createElement("Tag");
						Text tagText = doc.createTextNode(arrMainTagList[i]);
						tagElement.appendChild(tagText);
						tagListElement.appendChild(tagElement);
					}
				}
				
				if(arrContentDataItem[19].length() > 0) {
					Element columnElement = doc.createElement("Column");
					Text columnText = doc.createTextNode(arrContentDataItem[19]);
					columnElement.appendChild(columnText);
					tagListElement.appendChild(columnElement);
				}
				dataElement.appendChild(tagListElement);
			}
			
			// An item may carry no convert table field at all
			if(arrContentDataItem.length > 20 && arrContentDataItem[20].length() > 0) {
				
				ConvertDataInfo convertDataInfo = ConvertDataInfoImpl.getInstance();
				
				// Field 20 lists convert table names separated by commas; each name is recorded
				// once in arrConvertDataList, and its from/to rows become Row elements with From
				// and To children under one shared ConvertTable.
				Element convertTableElement = doc.createElement("ConvertTable");
				
				String convertTableName = arrContentDataItem[20];
				
				String[] arrConvertTableName = convertTableName.split(",");
				
				for(int arrConvert_i=0;arrConvert_i<arrConvertTableName.length;arrConvert_i++) {
					String convertName = arrConvertTableName[arrConvert_i];
					
					if(!arrConvertDataList.contains(convertName)) {
						arrConvertDataList.add(convertName);
					}
					
					try {
						// If the query for one name throws SQLException, rows already added for it
						// stay, the rest are skipped, and the loop moves on to the next name.
						List<Map> fromToDataList = convertDataInfo.getConvertDataFromToByName(convertName);
						
						Iterator fromToDataListIterator = fromToDataList.iterator();
						
						while(fromToDataListIterator.hasNext()) {
							Element rowElement = doc.createElement("Row");
							
							Element fromElement = doc.createElement("From");
							Element toElement = doc.createElement("To");
							
							Map<String, String> fromToData = (Map<String, String>) fromToDataListIterator.next();
							String from_data = fromToData.get("from_data");
							String to_data = fromToData.get("to_data");
							
							
							Text fromText = null;
							
							Text toText = null;
							
							// A null from_data or to_data leaves that From or To element empty,
							// but the Row is still written.
							if(from_data!=null) {
								fromText = doc.createTextNode(from_data);
								fromElement.appendChild(fromText);
							}
							
							if(to_data!=null) {
								
								if(arrTextFormatList.contains(contentType.toUpperCase())) {
									toText = doc.createTextNode(to_data);
									toElement.appendChild(toText);									
								}else if(arrContentFormatList.contains(contentType.toUpperCase())) {
									// For file-type content, to_data is a content id resolved to
									// its main file and written like a direct-input value: file id
									// alone for MEDIASLIDE, otherwise id, backslash and name, plus
									// a FileInfo with the size.
									ContentInfo contentInfo = ContentInfoImpl.getInstance();
									
									ContentFile contentFile = contentInfo.getMainFileInfo(to_data);
									Element fileInfoElement = doc.createElement("FileInfo");
									String fileName = contentFile.getFile_id() + "\\" + contentFile.getFile_name();
									
														
									if(contentType.equalsIgnoreCase("MEDIASLIDE"))
										toText = doc.createTextNode(contentFile.getFile_id());
									else
										toText = doc.createTextNode(fileName);
									
									toElement.appendChild(toText);
									
									long file_size =contentFile.getFile_size().longValue();
									
									fileInfoElement.setAttribute("filesize", Long.toString(file_size));
									
									Text fileInfoText = doc.createTextNode(fileName);
									fileInfoElement.appendChild(fileInfoText);
									toElement.appendChild(fileInfoElement);
									
								}
							}
							rowElement.appendChild(fromElement);
							rowElement.appendChild(toElement);
							convertTableElement.appendChild(rowElement);
						}
						

					} catch (SQLException e) {
						logger.error("", e);
					}
				}
				dataElement.appendChild(convertTableElement);

			}
		}
		
		
		// dataType is null when field 5 is neither DIRECTINPUT nor DATALINK.
		dataElement.setAttribute("type", dataType);
		
		return dataElement;
	}	
	
	
	/**
	 * Returns the instance's own list, not a copy, so it holds names from every earlier
	 * writeDLKFile call, and changes the caller makes carry into later calls.
	 */
	public ArrayList<String> getConvertDataList(){
		return arrConvertDataList;
	}	
}
