/*
 * Edits the converter tables inside a data-link content XML file. Each public operation loads the
 * file at oldFileName into a DOM and selects ConvertTable or Row nodes with an XPath built from
 * the page number, split group id and name, element name and sometimes a data index. It then
 * changes those nodes and writes the whole document to newFileName. getDocumentByFile opens every
 * operation and writeFile closes it, raising the root element's version attribute by one on each
 * save. File-backed "To" values take their id, name and size from ContentInfoImpl.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DocumentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.XPathQueryBuilder;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.ConvertData;
import com.samsung.magicinfo.framework.content.entity.ConvertTable;
import com.samsung.magicinfo.framework.content.entity.ConvertTableMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.sql.SQLException;
import java.util.HashMap;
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
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * Holds no state besides the logger: every call builds its own document, XPath factory and
 * expression, so no DOM is shared between calls.
 */
public class XPathContentEditorImpl implements ContentXmlEditorInfo {
	/**
	 * Every failure in this class is logged here with an empty message plus the exception, so the
	 * stack trace is the only context.
	 */
	Logger logger = LoggingManagerV2.getLogger(XPathContentEditorImpl.class);

	/**
	 * Serializes doc as indented UTF-8 XML to fileName after bumping its version, and returns
	 * false for a null document or any exception so callers can tell a failed save from a
	 * successful one.
	 */
	private boolean writeFile(String fileName, Document doc) {
		if (doc == null) {
			return false;
		}
		// increment the version attribute of the target xml
		Element datalinkElement = doc.getDocumentElement();
		// Example: version="7" is written back as "8". A missing attribute yields "" and a
		// non-numeric one fails to parse; either way parseInt throws NumberFormatException, which
		// is raised before the try and so leaves this method instead of becoming false.
		String newVersion = Integer.parseInt(datalinkElement.getAttribute("version")) + 1 + "";
		datalinkElement.setAttribute("version", newVersion);

		TransformerFactory transformerFactory = DocumentUtils.getTransformerFactoryInstance();
		try {
			Transformer trans = transformerFactory.newTransformer();
			trans.setOutputProperty(OutputKeys.METHOD, "xml");
			trans.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			trans.setOutputProperty(OutputKeys.INDENT, "yes");
			// INDENT=yes only turns indenting on; this xalan-namespace property sets the width to
			// 10 spaces per nesting level.
			trans.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "10");

			File output = SecurityUtils.getSafeFile(fileName);
			// Opening the stream creates the file or truncates an existing one before transform
			// runs, so the target is already emptied when the transform starts.
			FileOutputStream fileStream = new FileOutputStream(output);
			// Closing the writer also closes fileStream, so the stream is released whether
			// transform succeeds or throws.
			try (OutputStreamWriter writer = new OutputStreamWriter(fileStream, "UTF-8")) {
				trans.transform(new DOMSource(doc), new StreamResult(writer));
			}
		} catch (TransformerConfigurationException e) {
			logger.error("", e);
			return false;
		} catch (TransformerException e) {
			logger.error("", e);
			return false;
		} catch (Exception e) {
			logger.error("", e);
			return false;
		}
		// Returns false when the transform or file open failed, so callers can detect a write
		// failure from the result.
		return true;
	}

	/**
	 * Parses fileName into a DOM and returns null on a missing file, bad XML or parser setup
	 * failure, after logging it; writeFile turns a null document into a false result.
	 */
	private Document getDocumentByFile(String fileName) {
		Document doc = null;
		DocumentBuilderFactory docFactory = DocumentUtils.getDocumentBuilderFactoryInstance();
		DocumentBuilder builder;

		InputStream inputStreamTemplate = null;
		try {
			builder = docFactory.newDocumentBuilder();
			inputStreamTemplate = new FileInputStream(SecurityUtils.directoryTraversalChecker(fileName, null));
			doc = builder.parse(inputStreamTemplate);
		} catch (FileNotFoundException e) {
			logger.error("", e);
		} catch (SAXException e) {
			logger.error("", e);
		} catch (IOException e) {
			logger.error("", e);
		} catch (ParserConfigurationException e) {
			logger.error("", e);
		} finally {
			try {
				if (inputStreamTemplate != null) {
					inputStreamTemplate.close();
					inputStreamTemplate = null;
				}

			} catch (Exception e) {
				logger.error("", e);
			}
		}
		return doc;
	}

	@Override
	public boolean deleteConvertTable(String oldFileName, String newFileName, Map convertDataMap) {
		boolean bResult = false;
		try {
			Document doc = getDocumentByFile(oldFileName);

			XPathFactory factory = XPathFactory.newInstance();
			XPath xpath = factory.newXPath();
			XPathExpression expr = null;
			Object result = null;

			convertDataMap.get("DLK_CONTENT_ID");
			convertDataMap.get("DLK_VERSION_ID");
			// PAGE_NO and SPLIT_GROUP_ID must be Long values: a missing key throws
			// NullPointerException on unboxing and an Integer throws ClassCastException, and
			// neither is caught here.
			long pageNo = (Long) convertDataMap.get("PAGE_NO");
			String elementName = (String) convertDataMap.get("ELEMENT_NAME");
			long splitGroupId = (Long) convertDataMap.get("SPLIT_GROUP_ID");
			String splitGroupName = (String) convertDataMap.get("SPLIT_GROUP_NAME");

			convertDataMap.get("CONVERT_TABLE");

			// With id 0 the match is narrowed to one Element by name. A negative id matches
			// neither branch, so expr stays null, no node is removed, and the unchanged document
			// is still saved.
			if (splitGroupId == 0) { // 컨텐츠 에디토에서 스플릿무시바를 선택한 경우
				expr = xpath.compile(new XPathQueryBuilder(
						"//DataLinkContentMeta/Page[@no=:PAGE_NO]//SplitGroup[@id=:SPLIT_GROUP_ID]//Element[Name=:ELEMENT_NAME]//Data/ConvertTable")
								.setLiteral("PAGE_NO", pageNo).setLiteral("SPLIT_GROUP_ID", splitGroupId)
								.setLiteral("ELEMENT_NAME", elementName).build());
			} else if (splitGroupId > 0) { // 컨텐츠 에디터에서 스플릿 그룹 리스트 중 한개 선택한 경우
				// A positive id selects the group by id and name with no element filter, so every
				// ConvertTable anywhere in that split group is targeted.
				expr = xpath.compile(new XPathQueryBuilder(
						"//DataLinkContentMeta/Page[@no=:PAGE_NO]//SplitGroup[@id=:SPLIT_GROUP_ID and Name=:SPLIT_GROUP_NAME]//Data/ConvertTable")
								.setLiteral("PAGE_NO", pageNo).setLiteral("SPLIT_GROUP_ID", splitGroupId)
								.setLiteral("SPLIT_GROUP_NAME", splitGroupName).build());
			}

			if (expr != null) {
				result = expr.evaluate(doc, XPathConstants.NODESET);
			}

			NodeList convertTableList = (NodeList) result;
			if (convertTableList != null) {
				int convertTableListSize = convertTableList.getLength();
				Node parent = null;
				// Each pass takes item(0) and detaches it from its parent; the null-parent check
				// skips a node that is already detached instead of throwing.
				for (; convertTableListSize > 0; convertTableListSize--) {
					parent = convertTableList.item(0).getParentNode();
					if (parent != null) {
						parent.removeChild(convertTableList.item(0));
					}
				}
			}

			// write target xml file
			bResult = writeFile(newFileName, doc);
		} catch (XPathExpressionException e) {
			logger.error("", e);
		}
		return bResult;
	}

	@Override
	public boolean deleteConvertTable(String oldFileName, String newFileName, ConvertTableMap convertTableMap) {
		boolean bResult = false;
		try {
			Document doc = getDocumentByFile(oldFileName);

			XPathFactory factory = XPathFactory.newInstance();
			XPath xpath = factory.newXPath();
			XPathExpression expr = null;
			Object result = null;

			// Id 0 filters by element name and data index; a positive id filters by group name and
			// data index; any negative id selects nothing and only the version bump is written.
			if (convertTableMap.getSplit_group_id() == 0) { // 컨텐츠 에디토에서 스플릿무시바를 선택한
															// 경우
				expr = xpath.compile(new XPathQueryBuilder(
						"//DataLinkContentMeta/Page[@no=:PAGE_NO]//SplitGroup[@id=:SPLIT_GROUP_ID]//Element[Name=:ELEMENT_NAME]//Data[:DATA_INDEX]/ConvertTable")
								.setLiteral("PAGE_NO", convertTableMap.getPage_no())
								.setLiteral("SPLIT_GROUP_ID", convertTableMap.getSplit_group_id())
								.setLiteral("ELEMENT_NAME", convertTableMap.getElement_name())
								.setLiteral("DATA_INDEX", convertTableMap.getData_index()).build());
			} else if (convertTableMap.getSplit_group_id() > 0) { // 컨텐츠
																	// 에디터에서
																	// 스플릿
																	// 그룹
																	// 리스트
																	// 중 한개
																	// 선택한
																	// 경우
				expr = xpath.compile(new XPathQueryBuilder(
						"//DataLinkContentMeta/Page[@no=:PAGE_NO]//SplitGroup[@id=:SPLIT_GROUP_ID and Name=:SPLIT_GROUP_NAME]//Data[:DATA_INDEX]/ConvertTable")
								.setLiteral("PAGE_NO", convertTableMap.getPage_no())
								.setLiteral("SPLIT_GROUP_ID", convertTableMap.getSplit_group_id())
								.setLiteral("SPLIT_GROUP_NAME", convertTableMap.getSplit_group_name())
								.setLiteral("DATA_INDEX", convertTableMap.getData_index()).build());
			}

			if (expr != null) {
				result = expr.evaluate(doc, XPathConstants.NODESET);
			}

			NodeList convertTableList = (NodeList) result;
			if (convertTableList != null) {
				int convertTableListSize = convertTableList.getLength();
				Node parent = null;
				// Same detach-first-item loop as the Map variant, with the null-parent guard
				// skipping an already detached node.
				for (; convertTableListSize > 0; convertTableListSize--) {
					parent = convertTableList.item(0).getParentNode();
					if (parent != null) {
						parent.removeChild(convertTableList.item(0));
					}
				}
			}

			// write target xml file
			bResult = writeFile(newFileName, doc);
		} catch (XPathExpressionException e) {
			logger.error("", e);
		}
		return bResult;
	}

	@Override
	public boolean deleteConvertData(String oldFileName, String newFileName, Map convertDataMap, String[] fromData) {
		boolean bResult = false;
		try {
			Document doc = getDocumentByFile(oldFileName);

			XPathFactory factory = XPathFactory.newInstance();
			XPath xpath = factory.newXPath();
			XPathExpression expr = null;
			Object result = null;

			long pageNo = (Long) convertDataMap.get("PAGE_NO");
			String elementName = (String) convertDataMap.get("ELEMENT_NAME");
			long splitGroupId = (Long) convertDataMap.get("SPLIT_GROUP_ID");
			String splitGroupName = (String) convertDataMap.get("SPLIT_GROUP_NAME");

			// one placeholder per from value, joined with "or"
			Map<String, String> queryParams = new HashMap<String, String>();
			int fromDataSize = fromData.length;
			StringBuffer fromListQueryFragment = new StringBuffer();
			String placeholderName;
			// Example: fromData {"a","b"} builds "From=:FROM_LIST_ITEM_0 or
			// From=:FROM_LIST_ITEM_1" and maps the two names to "a" and "b". An empty array leaves
			// the Row predicate empty.
			for (int fromI = 0; fromI < fromDataSize; fromI++) {
				placeholderName = "FROM_LIST_ITEM_" + fromI;
				queryParams.put(placeholderName, fromData[fromI]);
				fromListQueryFragment.append("From=:").append(placeholderName);
				if (fromI < fromDataSize - 1)
					fromListQueryFragment.append(" or ");
			}

			// Only direct Data children of the named Element are searched here, unlike
			// deleteConvertTable, which uses //Data.
			if (splitGroupId == 0) { // 컨텐츠 에디토에서 스플릿무시바를 선택한 경우
				String query = "//DataLinkContentMeta/Page[@no=:PAGE_NO]//SplitGroup[@id=:SPLIT_GROUP_ID]//Element[Name=:ELEMENT_NAME]/Data/ConvertTable/Row["
						+ fromListQueryFragment.toString() + "]";
				XPathQueryBuilder queryBuilder = new XPathQueryBuilder(query).setLiteral("PAGE_NO", pageNo)
						.setLiteral("SPLIT_GROUP_ID", splitGroupId).setLiteral("ELEMENT_NAME", elementName);
				// Iteration order of the HashMap does not matter, because each from value is bound
				// to its own uniquely named placeholder.
				for (Map.Entry<String, String> entry : queryParams.entrySet()) {
					queryBuilder.setLiteral(entry.getKey(), entry.getValue());
				}
				expr = xpath.compile(queryBuilder.build());
			} else if (splitGroupId > 0) { // 컨텐츠 에디터에서 스플릿 그룹 리스트 중 한개 선택한 경우
				String query = "//DataLinkContentMeta/Page[@no=:PAGE_NO]//SplitGroup[@id=:SPLIT_GROUP_ID and Name=:SPLIT_GROUP_NAME]//Data/ConvertTable/Row["
						+ fromListQueryFragment.toString() + "]";
				XPathQueryBuilder queryBuilder = new XPathQueryBuilder(query).setLiteral("PAGE_NO", pageNo)
						.setLiteral("SPLIT_GROUP_ID", splitGroupId).setLiteral("SPLIT_GROUP_NAME", splitGroupName);
				for (Map.Entry<String, String> entry : queryParams.entrySet()) {
					queryBuilder.setLiteral(entry.getKey(), entry.getValue());
				}
				expr = xpath.compile(queryBuilder.build());
			}

			if (expr != null) {
				result = expr.evaluate(doc, XPathConstants.NODESET);
			}

			// find nodes to delete from xml
			NodeList nodeList = (NodeList) result;
			if (nodeList != null) {
				int nodeListSize = nodeList.getLength();
				Node parent = null;
				// Removes each matched Row from its ConvertTable using the same item(0) loop and
				// parent check as the table deletions.
				for (; nodeListSize > 0; nodeListSize--) {
					parent = nodeList.item(0).getParentNode();
					if (parent != null) {
						parent.removeChild(nodeList.item(0));
					}
				}
			}

			// write target xml file
			bResult = writeFile(newFileName, doc);

		} catch (XPathExpressionException e) {
			logger.error("", e);
		}
		return bResult;
	}

	@Override
	public boolean modifyConvertData(String oldFileName, String newFileName, Map convertDataMap, String oldFromData,
			String newFromData, String newToData, String listType) {
		boolean bResult = false;
		try {
			Document doc = getDocumentByFile(oldFileName);

			XPathFactory factory = XPathFactory.newInstance();
			XPath xpath = factory.newXPath();
			XPathExpression expr = null;
			Object result = null;

			long pageNo = (Long) convertDataMap.get("PAGE_NO");
			String elementName = (String) convertDataMap.get("ELEMENT_NAME");
			long splitGroupId = (Long) convertDataMap.get("SPLIT_GROUP_ID");
			String splitGroupName = (String) convertDataMap.get("SPLIT_GROUP_NAME");

			// For id 0 the Element must be a direct child of the SplitGroup, a narrower path than
			// the one deleteConvertTable uses.
			if (splitGroupId == 0) { // 컨텐츠 에디토에서 스플릿무시바를 선택한 경우
				expr = xpath.compile(new XPathQueryBuilder(
						"//DataLinkContentMeta/Page[@no=:PAGE_NO]//SplitGroup[@id=:SPLIT_GROUP_ID]/Element[Name=:ELEMENT_NAME]/Data/ConvertTable/Row[From=:OLD_FROM_DATA]")
								.setLiteral("PAGE_NO", pageNo).setLiteral("SPLIT_GROUP_ID", splitGroupId)
								.setLiteral("ELEMENT_NAME", elementName).setLiteral("OLD_FROM_DATA", oldFromData)
								.build());
			} else if (splitGroupId > 0) { // 컨텐츠 에디터에서 스플릿 그룹 리스트 중 한개 선택한 경우
				expr = xpath.compile(new XPathQueryBuilder(
						"//DataLinkContentMeta/Page[@no=:PAGE_NO]//SplitGroup[@id=:SPLIT_GROUP_ID and Name=:SPLIT_GROUP_NAME]//Data/ConvertTable/Row[From=:OLD_FROM_DATA]")
								.setLiteral("PAGE_NO", pageNo).setLiteral("SPLIT_GROUP_ID", splitGroupId)
								.setLiteral("SPLIT_GROUP_NAME", splitGroupName).setLiteral("OLD_FROM_DATA", oldFromData)
								.build());
			}

			if (expr != null) {
				result = expr.evaluate(doc, XPathConstants.NODESET);
			}

			// find data nodes to modify from xml
			NodeList nodeList = (NodeList) result;
			if (nodeList != null) {
				for (int nodeI = 0; nodeI < nodeList.getLength(); nodeI++) {
					Node rowNode = nodeList.item(nodeI);
					NodeList rowChildList = rowNode.getChildNodes();
					// getChildNodes is a live list, so removing item(0) as many times as its
					// starting length empties the Row, whitespace text nodes included.
					for (int rowChildListSize = rowChildList.getLength(); rowChildListSize > 0; rowChildListSize--) {
						rowNode.removeChild(rowChildList.item(0));
					}
					Element rowElement = (Element) rowNode;
					Element fromElement = doc.createElement("From");
					Text fromText = doc.createTextNode(newFromData);
					fromElement.appendChild(fromText);

					Element toElement = doc.createElement("To");
					// listType must be non-null, since equalsIgnoreCase is called on it; the check
					// ignores case, so "text" also counts.
					if (listType.equalsIgnoreCase("TEXT")) {
						Text toText = doc.createTextNode(newToData);
						toElement.appendChild(toText);
					} else {
						ContentInfo contentInfo = ContentInfoImpl.getInstance();
						ContentFile contentFile = contentInfo.getMainFileInfo(newToData);

						Element fileInfoElement = doc.createElement("FileInfo");
						// Example: file id "F1" and file name "a.png" give "F1\a.png", written
						// both as the To text and inside FileInfo, whose filesize attribute holds
						// the size in decimal.
						String fileName = contentFile.getFile_id() + "\\" + contentFile.getFile_name();
						Text toText = doc.createTextNode(fileName);
						toElement.appendChild(toText);

						fileInfoElement.setAttribute("filesize", Long.toString(contentFile.getFile_size()));
						Text fileInfoText = doc.createTextNode(fileName);
						fileInfoElement.appendChild(fileInfoText);
						toElement.appendChild(fileInfoElement);
					}

					// From is appended before To, so the rebuilt Row keeps the From-then-To child
					// order.
					rowElement.appendChild(fromElement);
					rowElement.appendChild(toElement);
				}
			}
			// write target xml file
			bResult = writeFile(newFileName, doc);

		} catch (XPathExpressionException e) {
			logger.error("", e);
		} catch (SQLException e) {
			logger.error("", e);
		}
		return bResult;
	}

	@Override
	public boolean modifyConvertData(String oldFileName, String newFileName, ConvertTableMap convertTableMap,
			ConvertTable oldConvertTable, ConvertTable newConvertTable) {
		boolean bResult = false;
		try {
			Document doc = getDocumentByFile(oldFileName);

			XPathFactory factory = XPathFactory.newInstance();
			XPath xpath = factory.newXPath();
			XPathExpression expr = null;
			Object result = null;

			// Id -1 drops the SplitGroup step entirely and finds the Element anywhere on the page;
			// any id below -1 matches no branch and leaves the document unchanged apart from the
			// version.
			if (convertTableMap.getSplit_group_id() == -1) { // 컨텐츠 에디토에서 media slide 인 경우
				expr = xpath.compile(new XPathQueryBuilder(
						"//DataLinkContentMeta/Page[@no=:PAGE_NO]//Element[Name=:ELEMENT_NAME]/Data[:DATA_INDEX]/ConvertTable")
								.setLiteral("PAGE_NO", convertTableMap.getPage_no())
								.setLiteral("ELEMENT_NAME", convertTableMap.getElement_name())
								.setLiteral("DATA_INDEX", convertTableMap.getData_index()).build());
			} else if (convertTableMap.getSplit_group_id() == 0) { // 컨텐츠
																	// 에디토에서
																	// 스플릿무시바를
																	// 선택한
																	// 경우
				expr = xpath.compile(new XPathQueryBuilder(
						"//DataLinkContentMeta/Page[@no=:PAGE_NO]//SplitGroup[@id=:SPLIT_GROUP_ID]/Element[Name=:ELEMENT_NAME]/Data[:DATA_INDEX]/ConvertTable")
								.setLiteral("PAGE_NO", convertTableMap.getPage_no())
								.setLiteral("SPLIT_GROUP_ID", convertTableMap.getSplit_group_id())
								.setLiteral("ELEMENT_NAME", convertTableMap.getElement_name())
								.setLiteral("DATA_INDEX", convertTableMap.getData_index()).build());
			} else if (convertTableMap.getSplit_group_id() > 0) { // 컨텐츠
																	// 에디터에서
																	// 스플릿
																	// 그룹
																	// 리스트
																	// 중 한개
																	// 선택한
																	// 경우
				expr = xpath.compile(new XPathQueryBuilder(
						"//DataLinkContentMeta/Page[@no=:PAGE_NO]//SplitGroup[@id=:SPLIT_GROUP_ID and Name=:SPLIT_GROUP_NAME]//Data[:DATA_INDEX]/ConvertTable")
								.setLiteral("PAGE_NO", convertTableMap.getPage_no())
								.setLiteral("SPLIT_GROUP_ID", convertTableMap.getSplit_group_id())
								.setLiteral("SPLIT_GROUP_NAME", convertTableMap.getSplit_group_name())
								.setLiteral("DATA_INDEX", convertTableMap.getData_index()).build());
			}

			if (expr != null) {
				result = expr.evaluate(doc, XPathConstants.NODESET);
			}
			// find the ConvertTable node to modify from xml
			NodeList nodeList = (NodeList) result;

			// An empty result skips all row changes, but the document is still written with a
			// bumped version.
			if (nodeList != null && nodeList.getLength() > 0) {
				// Nothing is rewritten when nothing matched; only the first match is rewritten even
				// if several exist.
				Node convertTableNode = nodeList.item(0);

				// delete all row nodes under ConvertTable
				NodeList rowList = convertTableNode.getChildNodes();
				// The live child list is emptied by repeatedly removing item(0), so old Rows and
				// the whitespace between them are all dropped before the new rows go in.
				for (int rowListSize = rowList.getLength(); rowListSize > 0; rowListSize--) {
					convertTableNode.removeChild(rowList.item(0));
				}

				// create new row nodes under ConvertTable
				for (ConvertData convertData : newConvertTable.getConvertDataList()) {
					Element rowElement = doc.createElement("Row");

					Element fromElement = doc.createElement("From");
					Text fromText = doc.createTextNode(convertData.getFrom_data());
					fromElement.appendChild(fromText);

					Element toElement = doc.createElement("To");

					// The TEXT or file choice comes from the table's convert type, while the
					// MEDIASLIDE row attribute below depends on each row's own convert type.
					if ("TEXT".equalsIgnoreCase(newConvertTable.getConvert_type())) {
						Text toText = doc.createTextNode(convertData.getTo_data());
						toElement.appendChild(toText);
					} else {
						ContentInfo contentInfo = ContentInfoImpl.getInstance();
						ContentFile contentFile = contentInfo.getMainFileInfo(convertData.getTo_data());

						Element fileInfoElement = doc.createElement("FileInfo");
						String fileName = contentFile.getFile_id() + "\\" + contentFile.getFile_name();
						Text toText = doc.createTextNode(fileName);
						toElement.appendChild(toText);
						fileInfoElement.setAttribute("filesize", Long.toString(contentFile.getFile_size()));
						Text fileInfoText = doc.createTextNode(fileName);
						fileInfoElement.appendChild(fileInfoText);
						toElement.appendChild(fileInfoElement);

						if (convertData.getConvert_type() != null
								&& convertData.getConvert_type().equalsIgnoreCase("MEDIASLIDE")) {
							// Example: media type "MOVIE" becomes type="video" and "IMAGE" becomes
							// "image"; a null media type yields an empty type attribute.
							String mediaType = "";
							if (contentFile.getMedia_type() != null) {
								mediaType = contentFile.getMedia_type();
							}
							if (mediaType.equalsIgnoreCase("MOVIE")) {
								mediaType = "video";
							}
							rowElement.setAttribute("type", mediaType.toLowerCase());
						}

					}

					rowElement.appendChild(fromElement);
					rowElement.appendChild(toElement);

					// Rows are appended in the order of getConvertDataList, which fixes their
					// document order.
					convertTableNode.appendChild(rowElement);
				}
			}

			// write target xml file
			bResult = writeFile(newFileName, doc);

		} catch (XPathExpressionException e) {
			logger.error("", e);
		} catch (SQLException e) {
			logger.error("", e);
		}
		return bResult;
	}

	@Override
	public boolean addConvertData(String oldFileName, String newFileName, Map convertDataMap, String newFromData,
			String newToData, String listType) {
		boolean bResult = false;
		// Logs the file names and new values at info level on every call.
		logger.info("oldFileName = " + oldFileName);
		logger.info("newFileName = " + newFileName);
		logger.info("newFromData = " + newFromData);
		logger.info("newToData = " + newToData);
		try {
			Document doc = getDocumentByFile(oldFileName);

			XPathFactory factory = XPathFactory.newInstance();
			XPath xpath = factory.newXPath();
			XPathExpression expr = null;
			Object result = null;

			long pageNo = (Long) convertDataMap.get("PAGE_NO");
			String elementName = (String) convertDataMap.get("ELEMENT_NAME");
			long splitGroupId = (Long) convertDataMap.get("SPLIT_GROUP_ID");
			String splitGroupName = (String) convertDataMap.get("SPLIT_GROUP_NAME");

			if (splitGroupId == 0) { // 컨텐츠 에디토에서 스플릿무시바를 선택한 경우
				expr = xpath.compile(new XPathQueryBuilder(
						"//DataLinkContentMeta/Page[@no=:PAGE_NO]//SplitGroup[@id=:SPLIT_GROUP_ID]/Element[Name=:ELEMENT_NAME]/Data/ConvertTable")
								.setLiteral("PAGE_NO", pageNo).setLiteral("SPLIT_GROUP_ID", splitGroupId)
								.setLiteral("ELEMENT_NAME", elementName).build());
			} else if (splitGroupId > 0) { // 컨텐츠 에디터에서 스플릿 그룹 리스트 중 한개 선택한 경우
				expr = xpath.compile(new XPathQueryBuilder(
						"//DataLinkContentMeta/Page[@no=:PAGE_NO]//SplitGroup[@id=:SPLIT_GROUP_ID and Name=:SPLIT_GROUP_NAME]//Data/ConvertTable")
								.setLiteral("PAGE_NO", pageNo).setLiteral("SPLIT_GROUP_ID", splitGroupId)
								.setLiteral("SPLIT_GROUP_NAME", splitGroupName).build());
			}

			if (expr != null) {
				result = expr.evaluate(doc, XPathConstants.NODESET);
			}
			// find all ConvertTable nodes from xml
			NodeList nodeList = (NodeList) result;

			int convertNodeListSize = 0;

			if (nodeList != null) {
				convertNodeListSize = nodeList.getLength();
				logger.info("convertNode size = " + convertNodeListSize);
				// A fresh Row is built on each pass, because a DOM node can only have one parent
				// and could not be appended to several tables.
				for (int nodeI = 0; nodeI < convertNodeListSize; nodeI++) {
					Node convertTableNode = nodeList.item(nodeI);

					// create new row node under ConvertTable
					Element rowElement = doc.createElement("Row");

					Element fromElement = doc.createElement("From");
					Text fromText = doc.createTextNode(newFromData);
					fromElement.appendChild(fromText);

					Element toElement = doc.createElement("To");

					// listType must be non-null; TEXT in any case stores newToData directly, and
					// anything else treats newToData as the key for getMainFileInfo.
					if (listType.equalsIgnoreCase("TEXT")) {
						Text toText = doc.createTextNode(newToData);
						toElement.appendChild(toText);
					} else {
						ContentInfo contentInfo = ContentInfoImpl.getInstance();
						ContentFile contentFile = contentInfo.getMainFileInfo(newToData);

						Element fileInfoElement = doc.createElement("FileInfo");
						String fileName = contentFile.getFile_id() + "\\" + contentFile.getFile_name();
						Text toText = doc.createTextNode(fileName);
						toElement.appendChild(toText);
						fileInfoElement.setAttribute("filesize", Long.toString(contentFile.getFile_size()));
						Text fileInfoText = doc.createTextNode(fileName);
						fileInfoElement.appendChild(fileInfoText);
						toElement.appendChild(fileInfoElement);
					}

					rowElement.appendChild(fromElement);
					rowElement.appendChild(toElement);

					// The new Row goes after any existing rows of this table.
					convertTableNode.appendChild(rowElement);
				}
			}
			// write target xml file
			bResult = writeFile(newFileName, doc);

		} catch (XPathExpressionException e) {
			logger.error("", e);
		} catch (SQLException e) {
			logger.error("", e);
		}
		return bResult;
	}

}
