package com.samsung.magicinfo.protocol.compiler;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DocumentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.protocol.compiler.parser.Xerces;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;

/**
 * Validates MO schema and tree files and merges imported MO files into one DOM. moFileDir is
 * per-instance state set by mergeMOFiles, so one loader should not be shared by concurrent merges.
 */
public class MOFileLoader {
	Logger logger = LoggingManagerV2.getLogger(MOFileLoader.class);
	
	private final String XML_NAMESPACE = "xmlns";
	private final String LOCATION      = "location";

	protected String moFileDir = "";

	/**
	 * mo schema 파일의 지정된 xsd 파일에 부합하는지 여부를 검증
	 * 
	 * @param moSchemaPath
	 *            : mo schema 파일 경로
	 * @return 스키마 검증에 대한 성공/실패 여부, 메시지
	 */
	public ValidateResult validateMOSchema(String moSchemaPath) {
		try {
			this.getValidatorFromSchemaFile(moSchemaPath);

		} catch (SAXParseException saxe) {
			return new ValidateResult(false, saxe.getMessage());

		} catch (Exception e) {
			return new ValidateResult(false, e.getMessage());
		}

		return new ValidateResult(true, "");
	}

	/**
	 * MO Schema File의 Validator를 리턴
	 * 
	 * @param schemaFilePath
	 *            : 스키마 파일 경로
	 * @return Validator 객체
	 * @throws SAXParseException
	 * @throws Exception
	 */
	private Validator getValidatorFromSchemaFile(String schemaFilePath) throws SAXParseException, Exception {
		// Full schema checking is always off here, whatever the caller asks for; parsers that
		// reject the feature are tolerated.
		final boolean schemaFullChecking = false;

		Validator validator = null;

		try {
			Xerces xerces = new Xerces();

			SchemaFactory factory = DocumentUtils.getSchemaFactoryInstance();
			factory.setErrorHandler(xerces);
			try {
				factory.setFeature("http://apache.org/xml/features/validation/schema-full-checking", schemaFullChecking);
			} catch (SAXNotRecognizedException e) {
				// Nothing to do
			} catch (SAXNotSupportedException e) {
				// Nothing to do
			}

			// Only builds a schema and validator, which is enough to surface errors in the schema
			// file itself; the validator is never used on a document by these callers.
			File mo_schema_file = SecurityUtils.getSafeFile(schemaFilePath);
			StreamSource mo_schema_src = new StreamSource(mo_schema_file);
			Schema mo_schema = factory.newSchema(mo_schema_src);

			validator = mo_schema.newValidator();
			validator.setErrorHandler(xerces);
			try {
				validator.setFeature("http://apache.org/xml/features/validation/schema-full-checking", schemaFullChecking);
			} catch (SAXNotRecognizedException e) {
				// Nothing to do
			} catch (SAXNotSupportedException e) {
				// Nothing to do
			}

		} catch (SAXParseException saxe) {
			throw saxe;
		} catch (Exception e) {
			throw e;
		}

		return validator;
	}

	/**
	 * 모타입 스키마 파일이 지정된 xsd 파일에 부합하는지 여부를 검증한다.
	 * 
	 * @param moTypeSchemaPath
	 *            : 모타입 스키마 파일 경로
	 * @return 스키마 검증에 대한 성공/ 실패 여부, 메시지
	 */
	public ValidateResult validateMOTypeSchema(String moTypeSchemaPath) {
		try {
			this.getValidatorFromSchemaFile(moTypeSchemaPath);

		} catch (SAXParseException saxe) {
			return new ValidateResult(false, saxe.getMessage());

		} catch (Exception e) {
			// Unwraps a wrapped SAXException so the message reported is the underlying cause's.
			if (e instanceof SAXException) {
				Exception nextException = ((SAXException) e).getException();
				if (nextException != null) {
					e = nextException;
				}
			}
			return new ValidateResult(false, e.getMessage());
		}

		return new ValidateResult(true, "");
	}

	/**
	 * mo tree 파일이 지정된 xsd 파일에 부합하는지 여부를 검증한다.
	 * 
	 * @param moFilePath
	 *            : mo 파일 파일 경로
	 * @param moSchemaPath
	 *            : mo schema 파일 경로
	 * @return 스키마 검증에 대한 성공/ 실패 여부, 메시지
	 */
	public ValidateResult validateMOFile(String moFilePath, String moSchemaPath) {
		try {
			// 모 스키마 파일경로 준비
			SchemaFactory sf = DocumentUtils.getSchemaFactoryInstance();
			Schema schema = sf.newSchema(SecurityUtils.getSafeFile(moSchemaPath));

			// 모 파일 준비
			Validator validator = schema.newValidator();
			StreamSource ss = new StreamSource(SecurityUtils.getSafeFile(moFilePath));

			// 스키마 검증
			validator.validate(ss);

		} catch (Exception e) {
			return new ValidateResult(false, e.getMessage());
		}

		return new ValidateResult(true, "");
	}

	/**
	 * 
	 * XML 모델 확장과 XML 노드 확장이 모두 존재하는 MO Tree Document로 부터 다음 기능을 수행한다.
	 * - IMPORT 하는 xml doc을 메모리에 저장해 두고 있다가,
	 * - MO Tree를 Parsing실행하면서, OBJECTREF 노드를 발견하게 되면, 메모리에 저장된 xml doc으로부터 node fragment를 추출하여
	 * 기존 doc의 해당 노드와 교체한다.
	 * 
	 * @param moFilePath
	 *            Input MO Tree 파일 경로
	 * @return Import 처리가 끝난 Merged Document
	 * @throws Exception
	 *             Merge 처리가 제대로 수행되지 못했을 경우
	 */
	public Document mergeMOFiles(String moFilePath) throws Exception {
		Document mergedDoc = null;
		// Must run before parseImportedXML, which resolves IMPORT locations relative to this
		// directory.
		moFileDir = this.getDirFromFilePath(moFilePath);

		try {
			Xerces parser = new Xerces();

			Document moDoc = null;
			moDoc = parser.parse(moFilePath);

			// Result may be null if the document has no MOSCHEMA root, in which case saveNamespace
			// throws.
			Node moSchemaNode = this.parseMOSchemaDoc(moDoc);

			// XML namespace 저장 (namespace 속성명을 map의 key로 한다.)
			HashMap namespaceHashMap = this.saveNamespace(moSchemaNode);

			// Parsing and Save Imported XML
			HashMap importedXMLDocHashMap = this.parseImportedXML(moSchemaNode);

			// Merging document
			mergedDoc = this.mergeMOFile(moDoc, namespaceHashMap, importedXMLDocHashMap);

		} catch (Exception e) {
			logger.error("", e);
			throw e;
		}

		return mergedDoc;
	}

	/**
	 * Import하게 되는 XML 파일들을 Parsing하여 각각의 Document를 HashMap에 담아서 Hashmap을 Return 한다.
	 * 
	 * @param moSchemaNode
	 *            MOSCHEMA Node 객체
	 * @return Imported XML 파일에 대한 Document를 key가 namespace인 HashMap
	 * @throws Exception
	 *             parsing 오류
	 */
	protected HashMap parseImportedXML(Node moSchemaNode) throws Exception {
		Xerces parser = new Xerces();
		HashMap importedXMLDocHashMap = new HashMap();

		String namespace = null;
		String location = null;
		String fullpath = null;

		NodeList moSchemaChildNodeList = moSchemaNode.getChildNodes();
		// Each IMPORT contributes one entry keyed by its namespace attribute; a later IMPORT with
		// the same namespace replaces the earlier document.
		for (int j = 0; j < moSchemaChildNodeList.getLength(); j++) {
			Node moSchemaChildNode = moSchemaChildNodeList.item(j);
			if (moSchemaChildNode.getNodeType() == Node.ELEMENT_NODE) {
				if (moSchemaChildNode.getNodeName().equals("IMPORT")) { // IMPORT 노드일 때 처리
					NamedNodeMap attribs = moSchemaChildNode.getAttributes();
					if (attribs != null) {
						for (int i = 0; i < attribs.getLength(); i++) {
							Node attNode = attribs.item(i);
							String attName = attNode.getNodeName().trim();
							String attValue = attNode.getNodeValue().trim();

							if (attName.equals("namespace")) {
								namespace = attValue;
							}

							if (attName.equals("location")) {
								location = attValue;
								fullpath = moFileDir + attValue;
							}

							// namespace, location이 모두 값이 있을 때만 파싱한다.
							if (namespace != null && location != null) {
								logger.debug(namespace + " : " + namespace);
								logger.debug("location : " + location);

								Document doc = null;
								try {
									doc = parser.parse(fullpath);

								} catch (FileNotFoundException e) {
									// Only a missing file gets this message; other parse errors
									// propagate unchanged.
									throw new Exception("Import MO 파일 " + location + "을 찾을 수 없습니다. 파일이 없거나 유효한 파일명이 아닙니다.");
								}

								importedXMLDocHashMap.put(namespace, doc);
							}
						}

						namespace = null;
						location = null;
					}
				}
			}
		}
		return importedXMLDocHashMap;
	}

	/**
	 * 입력 파일명에서 디렉토리 명을 획득한다.
	 * 
	 * @param fileName
	 *            파일명
	 * @return 디렉토리 명
	 */
	public String getDirFromFilePath(String fileName) {
		// Keeps the trailing separator so a file name can be appended directly, e.g. "a/b/c.xml"
		// gives "a/b/". A forward slash wins over a backslash; no separator gives "".
		int index;
		index = fileName.lastIndexOf("/");
		if (index >= 0) {
			return fileName.substring(0, index + 1);
		}

		index = fileName.lastIndexOf("\\");
		if (index >= 0) {
			return fileName.substring(0, index + 1);
		}

		return "";
	}

	/**
	 * Document로부터 MOSCHEMA Node만을 추출한다.
	 * 
	 * @param moDoc
	 *            XML 파일에 대한 Document
	 * @return MOSCHEMA Node
	 */
	public Node parseMOSchemaDoc(Document moDoc) {
		Node moSchemaNode = null;
		if (moDoc.hasChildNodes()) {
			NodeList nodeList = moDoc.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					if (node.getNodeName().trim().equals("MOSCHEMA")) {
						moSchemaNode = node;
						return moSchemaNode;
					}
				}
			}
		}
		return moSchemaNode;
	}

	/**
	 * 입력된 MO Tree XML에서 MOSCHEMA 엘리멘트의 속성값중 XML NameSpace 관련된 항목만을 관리하고 있다가, HashMap으로 응답시켜준다.
	 * 
	 * @param moSchemaNode
	 *            XML 파일의 가장 상위 엘리멘트인 MOSCHEMA 에 대한 Node 객체
	 * @return Key는 namespace 속성명, value는 namespace value
	 */
	protected HashMap saveNamespace(Node moSchemaNode) {
		HashMap namespaceHashMap = new HashMap();
		NamedNodeMap attribs = moSchemaNode.getAttributes();
		if (attribs != null) {
			for (int i = 0; i < attribs.getLength(); i++) {
				Node attNode = attribs.item(i);
				String attName = attNode.getNodeName().trim();
				String attValue = attNode.getNodeValue().trim();

				// Substring match, so both "xmlns" and "xmlns:p" are kept, keyed by the full
				// attribute name.
				if (attName != null && attName.indexOf(XML_NAMESPACE) >= 0) {
					if (attValue != null) {
						namespaceHashMap.put(attName, attValue);
					}
				}
			}
		}
		return namespaceHashMap;
	}

	/**
	 * MO Tree Document에서 SCHEMA_IMPORT Node를 추출한다.
	 * 
	 * @param moDoc
	 *            MO Tree XML Document
	 * @return SCHEMA_IMPORT 엘리멘트 객체
	 */
	public Node parseSchemaImportDoc(Document moDoc) {
		Node schemaImportNode = null;
		// Returns the first SCHEMA_IMPORT anywhere in the document, or null when there is none.
		NodeList nodeList = moDoc.getElementsByTagName("SCHEMA_IMPORT");
		if (null != nodeList) {
			schemaImportNode = nodeList.item(0);
		}

		return schemaImportNode;
	}

	/**
	 * SCHEMA_IMPORT 엘리멘트 객체중 location 토큰 값을 리턴한다.
	 * 
	 * @param importNode
	 *            SCHEMA_IMPORT 엘리멘트 객체
	 * @return 문서 경로 명
	 */
	public String getLocation(Node importNode) {
		String location = "";

		NamedNodeMap attribs = importNode.getAttributes();
		if (attribs != null) {
			for (int i = 0; i < attribs.getLength(); i++) {
				Node attNode = attribs.item(i);
				String attName = attNode.getNodeName().trim();
				String attValue = attNode.getNodeValue().trim();

				// Substring match on the name; if several attributes match, the last one wins.
				// Returns "" when none match.
				if (attName != null && attName.indexOf(LOCATION) >= 0) {
					if (attValue != null) {
						location = attValue;
					}
				}
			}
		}

		return location;
	}

	/**
	 * 주어진 parameter의 값을 입력받아 MO Tree XML Document의 객체를 응답합니다.
	 * 
	 * @param moDoc
	 *            MO Tree XML Document
	 * @param namespaceHashMap
	 *            NameSpace에 대한 Hashmap
	 * @param importedXMLDocHashMap
	 *            External XML File에 대한 Hashmap
	 * @return Merge된 MO Tree XML Document
	 */
	protected Document mergeMOFile(Document moDoc, HashMap namespaceHashMap, HashMap importedXMLDocHashMap) throws Exception {
		Document mergedMODoc = null;

		if (moDoc.hasChildNodes()) {
			NodeList nodeList = moDoc.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					if (node.getNodeName().trim().equals("MOSCHEMA")) {
						NodeList moSchemaChildNodeList = node.getChildNodes();
						// Each top-level OBJECT is merged into the same moDoc; since moDoc is
						// returned, the last result equals the document itself, and null means no
						// OBJECT was found.
						for (int j = 0; j < moSchemaChildNodeList.getLength(); j++) {
							Node moSchemaChildNode = moSchemaChildNodeList.item(j);
							if (moSchemaChildNode.getNodeType() == Node.ELEMENT_NODE) {
								if (moSchemaChildNode.getNodeName().equals("OBJECT")) {
									mergedMODoc = this.parse4Merge(moDoc, moSchemaChildNode, namespaceHashMap, importedXMLDocHashMap);
								}
							}
						}
					}
				}
			}
		}

		return mergedMODoc;
	}

	/**
	 * OBJECT Node 하위의 OBJECTREF Node를 찾아, NAME 값(prefix:name)의 prefix로부터 namespace를 구하고,
	 * 해당 namespace에 대한 Import Document에서 name에 해당하는 OBJECT Node를 추출하여 OBJECTREF Node와 교체한다.
	 * 하위 OBJECT Node에 대해서도 재귀적으로 수행한다.
	 * 
	 * @param moDoc
	 *            MO Tree XML Document
	 * @param objectNode
	 *            MO Tree XML Document의 비교할 대상이 되는 OBJECT Node 객체
	 * @param namespaceHashMap
	 *            Namespace에 대한 HashMap
	 * @param importedXMLDocHashMap
	 *            {XML, XSD} IMPORT 문서에 대한 HashMap
	 * @return MO Tree XML Document
	 */
	private Document parse4Merge(Document moDoc, Node objectNode, HashMap namespaceHashMap, HashMap importedXMLDocHashMap) throws Exception {
		String qname = null;

		if (objectNode.hasChildNodes()) {
			NodeList nodeList = objectNode.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {

					if (node.getNodeName().equals("OBJECTREF")) {
						NodeList objectRefNodeList = node.getChildNodes();
						for (int j = 0; j < objectRefNodeList.getLength(); j++) {
							Node objectRefChildNode = objectRefNodeList.item(j);
							if (objectRefChildNode.getNodeType() == Node.ELEMENT_NODE) {
								if (objectRefChildNode.getNodeName().equals("NAME")) {
									Node objectNameChildNode = objectRefChildNode.getFirstChild();
									qname = objectNameChildNode.getNodeValue();
								}
							}
						}

						// qname is the NAME text of the last NAME child; an OBJECTREF without NAME
						// reuses the previous reference's qname, or passes null and throws.
						Node importedNode = this.generateImportedNode(qname, namespaceHashMap, importedXMLDocHashMap);

						if (importedNode != null) {
							Node parentNode = node.getParentNode();

							// Document Merge
							Node newNode = moDoc.importNode(importedNode, true);
							// importNode copies the fragment so it belongs to moDoc; replacing the
							// node at the same index keeps the loop's NodeList iteration in step.
							parentNode.replaceChild(newNode, node);

						} else {
							System.out.println("importedNode == null");
						}
					}
					// Recurses into nested OBJECTs, but not into OBJECTs brought in by a
					// replacement, so references inside imported fragments stay unresolved.
					if (node.getNodeName().equals("OBJECT")) {
						moDoc = this.parse4Merge(moDoc, node, namespaceHashMap, importedXMLDocHashMap);
					}
				}
			}
		}

		return moDoc;
	}

	/**
	 * qname에 해당하는 Import 문서의 fragment를 Node로 응답해 준다.
	 * 
	 * @param qname
	 *            prefix:name 형식의 이름
	 * @param namespaceHashMap
	 *            Namespace에 대한 HashMap
	 * @param importedXMLDocHashMap
	 *            {XML, XSD} IMPORT 문서에 대한 HashMap
	 * @return fragment Node 객체, Import 문서가 없으면 null
	 */
	private Node generateImportedNode(String qname, HashMap namespaceHashMap, HashMap importedXMLDocHashMap) throws Exception {
		// With no colon, delimPos is -1 and substring(0, -1) throws, so the NAME must have the
		// form prefix:name.
		int delimPos = qname.indexOf(":");
		String prefix = qname.substring(0, delimPos);
		String localName = qname.substring(delimPos + 1);

		// Maps the prefix to a URI via its xmlns attribute, e.g. "p:dev" looks up "xmlns:p", then
		// finds the imported document by that URI.
		String namespace = (String) namespaceHashMap.get(XML_NAMESPACE + ":" + prefix);

		Document importedDoc = (Document) importedXMLDocHashMap.get(namespace);
		if (importedDoc == null) { // 해당 namespace의 Import 문서가 없는 경우
			return null;
		}

		Node importedNode = this.gernerateNodeFragment(importedDoc, localName);

		return importedNode;
	}

	/**
	 * Import된 XML 문서로부터 localName에 매칭되는 fragment를 파싱한다.
	 * 
	 * @param importedDoc
	 *            Import된 XML Document 객체
	 * @param nodeFragmentName
	 *            추출하고자 하는 XML Document Fragment
	 * @return 매칭되는 OBJECT Node 객체
	 */
	private Node gernerateNodeFragment(Document importedDoc, String nodeFragmentName) {
		Node nodeFragment = null;
		if (importedDoc.hasChildNodes()) {
			NodeList nodeList = importedDoc.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					if (node.getNodeName().trim().equals("MOSCHEMA")) {
						NodeList moSchemaChildNodeList = node.getChildNodes();
						// If several top-level OBJECTs exist, the first match in document order is
						// returned.
						for (int j = 0; j < moSchemaChildNodeList.getLength(); j++) {
							Node moSchemaChildNode = moSchemaChildNodeList.item(j);
							if (moSchemaChildNode.getNodeType() == Node.ELEMENT_NODE) {
								if (moSchemaChildNode.getNodeName().equals("OBJECT")) {
									nodeFragment = this.parseNodeFragment(moSchemaChildNode, nodeFragmentName);
									if (nodeFragment != null) {
										return nodeFragment;
									}
								}
							}
						}
					}
				}
			}
		}
		return nodeFragment;
	}

	/**
	 * 추출대상이 되는 XML 문서로 부터 nodeFragmentName을 검색하기 위해, 이로부터 보유하고 있는 OBJECT node를 파싱한다.
	 * 
	 * @param objectNode
	 *            XML 파일 Object node에 대한 Node 객체
	 * @param nodeFragmentName
	 *            추출하고자 하는 XML Document Fragment
	 * @return XML 문서에 대한 Object node Fragment 객체
	 */
	private Node parseNodeFragment(Node objectNode, String nodeFragmentName) {
		Node nodeFragment = null;

		String nodeName = null;

		if (objectNode.hasChildNodes()) {
			NodeList nodeList = objectNode.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {

					// Returns the whole OBJECT whose own NAME matches, searching depth-first in
					// document order.
					if (node.getNodeName().trim().equals("NAME")) {
						Node nodeNameNode = node.getFirstChild();
						nodeName = nodeNameNode.getNodeValue();
						if (nodeName != null && nodeName.equals(nodeFragmentName)) {
							nodeFragment = objectNode;
							return nodeFragment;
						}
					}
					if (node.getNodeName().equals("OBJECT")) {
						nodeFragment = this.parseNodeFragment(node, nodeFragmentName);
						if (nodeFragment != null) {
							return nodeFragment;
						}
					}
				}
			}
		}

		return nodeFragment;
	}

	/**
	 * MO Type 스키마 파일을 parsing하여 Document 객체를 응답한다.
	 * 
	 * @param moTypeSchemaPath
	 *            mo type 스키마 파일 경로
	 * @return mo type 스키마 Document 객체, parsing 실패 시 null
	 */
	public Document getMOTypeSchemaDocument(String moTypeSchemaPath) {
		Document moTypeSchemaDoc = null;
		try {
			Xerces parser = new Xerces();
			moTypeSchemaDoc = parser.parse(moTypeSchemaPath);

		} catch (Exception exception) {
			System.out.println(exception);
		}

		return moTypeSchemaDoc;
	}
	
	
	/**
	 * Stops at the first duplicate found; otherwise returns a non-duplicate result with an empty
	 * name.
	 */
	public DuplicateNodeResult hasDuplicateMOTreeNodeName(Document mergedDoc) {
		DuplicateNodeResult isDuplicate = new DuplicateNodeResult(false, "");
		if (mergedDoc.hasChildNodes()) {
			NodeList nodeList = mergedDoc.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					if (node.getNodeName().trim().equals("MOSCHEMA")) {
						NodeList moSchemaChildNodeList = node.getChildNodes();
						for (int j = 0; j < moSchemaChildNodeList.getLength(); j++) {
							Node moSchemaChildNode = moSchemaChildNodeList.item(j);
							if (moSchemaChildNode.getNodeType() == Node.ELEMENT_NODE) {
								if (moSchemaChildNode.getNodeName().equals("OBJECT")) {
									isDuplicate = this.parseDuplicateMOTreeNodeName(moSchemaChildNode);
									if(isDuplicate.isDuplicate())
										return isDuplicate;
								}
							}
						}
					}
				}
			}
		}
		return isDuplicate;
	}
	
	
	/**
	 * 지정한 Node Tree 구조로 부터 자식Node를 통해, OBJECT 하위에 중복된 NAME 값이 존재하는지를 응답합니다.
	 * @param objectNode 검사대상이 되는 XML Node Tree
	 * @return 중복된 NODE 엘리엔트 Wrapper 객체
	 */
	public DuplicateNodeResult parseDuplicateMOTreeNodeName(Node objectNode) {
		DuplicateNodeResult isDuplicate = new DuplicateNodeResult(false, "");
		String nodeName = null;
		if (objectNode.hasChildNodes()) {
			NodeList nodeList = objectNode.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					
					// Compares this OBJECT's name only with the OBJECTs that follow it as
					// siblings, so identical names at different levels are not flagged.
					if (node.getNodeName().trim().equals("NAME")) {
						Node nodeNameNode = node.getFirstChild();
						nodeName = nodeNameNode.getNodeValue();
						isDuplicate = this.isDuplicateNodeName(objectNode, nodeName);
						if (isDuplicate.isDuplicate() == true ) {
							return isDuplicate;
						}
					}
					if (node.getNodeName().equals("OBJECT")) {
						isDuplicate = this.parseDuplicateMOTreeNodeName(node);
						if (isDuplicate.isDuplicate() == true ) {
							return isDuplicate;
						}
					}
					
				}
			}
		}
		return isDuplicate;
	}

	/**
	 * 지정한 OBJECT 뒤에 오는 형제 OBJECT Node들 중 같은 NAME 값이 존재하는지 여부를 응답합니다.
	 * @param objectNode OBJECT Node 객체 정보
	 * @param nodeName 검사대상이 되는 이름 값
	 * @return 중복된 NODE 엘리엔트 Wrapper 객체
	 */
	private DuplicateNodeResult isDuplicateNodeName(Node objectNode, String nodeName) {
		DuplicateNodeResult isDuplicate = new DuplicateNodeResult(false, "");
		
		String siblingNodeName = null;
		// Walks every following sibling recursively, skipping text and non-OBJECT nodes; deep
		// sibling lists use one stack frame per node.
		Node siblingNode = objectNode.getNextSibling();
		if (siblingNode != null) {
			if(siblingNode.getNodeType() == Node.ELEMENT_NODE) {
				if (siblingNode.getNodeName().equals("OBJECT")) {
					NodeList nodeList = siblingNode.getChildNodes();
					for (int i = 0; i < nodeList.getLength(); i++) {
						Node node = nodeList.item(i);
						if (node.getNodeType() == Node.ELEMENT_NODE) {
							if (node.getNodeName().trim().equals("NAME")) {
								Node nodeNameNode = node.getFirstChild();
								siblingNodeName = nodeNameNode.getNodeValue();
								if( nodeName.equals(siblingNodeName) ) {
									return new DuplicateNodeResult(true,siblingNodeName);
								}
							}
						}
					}
				}
			}
			isDuplicate = this.isDuplicateNodeName(siblingNode, nodeName);
		}
		return isDuplicate;
	}
}
