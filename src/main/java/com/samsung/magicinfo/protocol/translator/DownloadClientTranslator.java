/*
 * Builds an outgoing DOWNLOAD request from a MOLargeDataNode, and turns a DOWNLOADResponse back
 * into an AppBO. translate2MOMsg copies the download type, content id, length, type, command and
 * optional base path into a new DOWNLOAD document. It writes each MO's path, addresses and values
 * the same way CommandServiceTranslator writes its response, then attaches a DownloadFile that
 * carries the node's file. translate2AppBO reads only the response's MO_DOWNLOAD and RESULT. Both
 * methods log failures and rethrow them as the SRM600 TranslatingException.
 */
package com.samsung.magicinfo.protocol.translator;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.entity.DownloadFile;
import com.samsung.magicinfo.protocol.entity.MOMsg;
import com.samsung.magicinfo.protocol.exception.TranslatingException;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.rmql.MO;
import com.samsung.magicinfo.protocol.rmql.ws.MOLargeDataNode;
import com.samsung.wsrm.schemas.operation.DOWNLOADDocument;
import com.samsung.wsrm.schemas.operation.DOWNLOADResponseDocument;
import com.samsung.wsrm.schemas.operation.DOWNTYPE;
import com.samsung.wsrm.schemas.operation.MOSEQTYPE;
import com.samsung.wsrm.schemas.operation.MOTYPE;
import com.samsung.wsrm.schemas.operation.RESULTTYPE;

import java.util.Iterator;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Download 요구 XML과 Bean를 상호 변환해 주는 Class
 * 
 */
public class DownloadClientTranslator implements MOTranslatorIF {

	static Logger logger = LoggingManagerV2
			.getLogger(DownloadClientTranslator.class);

	public DownloadClientTranslator() {

	}

	/**
	 * Expects the AppBO's node to be a MOLargeDataNode; any other type fails the cast and ends in
	 * the SRM600 exception.
	 */
	public MOMsg translate2MOMsg(AppBO appBO) throws TranslatingException {
		logger.debug("DownloadTranslator.translate2MOMsg");
		logger.debug("=================================================");

		try {
			MOLargeDataNode moLargeDataNode = (MOLargeDataNode) appBO
					.getMONode();

			String moDownloadType = moLargeDataNode.getDownloadType();

			// The download type string is mapped to the schema's DOWNTYPE enumeration.
			DOWNTYPE.Enum enumDownloadType = DOWNTYPE.Enum
					.forString(moDownloadType);

			String contentID = moLargeDataNode.getContentId();
			String contentLen = moLargeDataNode.getContentLen();
			// The length is held as a string and parsed here, so "1024" becomes 1024.0. A null or
			// non-numeric length throws and ends the translation.
			double doubleContentLen = Double.parseDouble(contentLen);
			String contentType = moLargeDataNode.getContentType();
			String moDownload = moLargeDataNode.getMoDownload();
			String moBasePath = moLargeDataNode.getBasePath();

			DOWNLOADDocument downloadDoc = DOWNLOADDocument.Factory
					.newInstance();
			DOWNLOADDocument.DOWNLOAD download = downloadDoc.addNewDOWNLOAD();

			download.setDOWNLOADTYPE(enumDownloadType);
			download.setCONTENTID(contentID);
			download.setCONTENTLEN(doubleContentLen);
			download.setCONTENTTYPE(contentType);
			download.setMODOWNLOAD(moDownload);

			// The base path is written only when it is non-empty.
			if (moBasePath != null && !moBasePath.equals(""))
				download.setMOBASEPATH(moBasePath);

			MO[] moArray = moLargeDataNode.getMOArray();

			// The MO array must not be null; an empty array means the request has no MO_SEQUENCE
			// element.
			if (moArray.length > 0) {
				MOSEQTYPE moSeqType = download.addNewMOSEQUENCE();
				for (int i = 0; i < moArray.length; i++) {
					MOTYPE moDoc = moSeqType.addNewMO();

					MO mo = moArray[i];

					// MO_PATH goes through the DOM, and item(i) is taken to be the MO element
					// added in this iteration.
					Node cmdDocNode = downloadDoc.getDomNode();
					NodeList rcmdRespDocNode = ((Document) cmdDocNode)
							.getElementsByTagName("MO");

					Node mopathNode = ((Document) cmdDocNode).createElementNS(
							"http://www.samsung.com/wsrm/operationMsg",
							"MO_PATH");
					Node mopathTextNode = ((Document) cmdDocNode)
							.createTextNode(mo.getPath());
					mopathNode.appendChild(mopathTextNode);

					// Addresses are joined with single spaces and trimmed into one address
					// attribute; with null addresses, no attribute is written.
					String[] addresses = mo.getAddresses();
					StringBuffer address = null;
					if (addresses != null) {
						address = new StringBuffer();
						for (int j = 0; j < addresses.length; j++) {
							address.append(addresses[j] + " ");
						}
					}

					if (address != null) {
						((Element) mopathNode).setAttribute("address", address
								.toString().trim());
					}

					rcmdRespDocNode.item(i).appendChild(mopathNode);

					Integer index = null;
					String value = null;
					// An indexed MO writes one MOVALUE per map entry, in map iteration order, each
					// carrying its key as the index.
					if (mo.getHasValues()) {
						Map moValues = mo.getValues();
						Iterator iter = moValues.entrySet().iterator();
						while (iter.hasNext()) {
							MOTYPE.MOVALUE moValue = moDoc.addNewMOVALUE();
							Map.Entry entry = (Map.Entry) iter.next();
							index = (Integer) entry.getKey();
							int moValueIndexs = index.intValue();
							value = (String) entry.getValue();
							// A value starting with "<" is embedded as XML if it parses, otherwise
							// it is stored as escaped text; values not starting with "<" are
							// always stored as text.
							if (value.trim().startsWith("<")) {
								try {
									SimpleValue simpleValue = (SimpleValue) XmlObject.Factory
											.parse(value);
									moValue.set(simpleValue);
								} catch (XmlException e) {
									SimpleValue simpleValue = (SimpleValue) XmlObject.Factory
											.newInstance();
									simpleValue.setStringValue(value);
									moValue.set(simpleValue);
								}
							} else {
								SimpleValue simpleValue = (SimpleValue) XmlObject.Factory
										.newInstance();
								simpleValue.setStringValue(value);
								moValue.set(simpleValue);
							}

							moValue.setIndex(moValueIndexs);
						}

					} else {
						// A plain MO without a value stops the translation instead of producing an
						// empty MOVALUE.
						if (mo.getValue() == null) {
							TranslatingException translatingException = new TranslatingException(
									"Receiver", "Translate Fail",
									"Invalid MO Messages give rise to Failure");
							throw translatingException;
						}
						MOTYPE.MOVALUE moValue = moDoc.addNewMOVALUE();
						if (mo.getValue().trim().startsWith("<")) {
							try {
								SimpleValue simpleValue = (SimpleValue) XmlObject.Factory
										.parse(mo.getValue());
								moValue.set(simpleValue);
							} catch (XmlException e) {
								SimpleValue simpleValue = (SimpleValue) XmlObject.Factory
										.newInstance();
								simpleValue.setStringValue(mo.getValue());
								moValue.set(simpleValue);
							}
						} else {
							SimpleValue simpleValue = (SimpleValue) XmlObject.Factory
									.newInstance();
							simpleValue.setStringValue(mo.getValue());
							moValue.set(simpleValue);
						}
					}
				}
			}

			MOMsg moMsg = new MOMsg();

			moMsg.setOperationXML(downloadDoc);

			// The payload travels beside the XML in a DownloadFile that reuses the request's
			// content id and type.
			DownloadFile downloadFile = new DownloadFile();
			downloadFile.setContentID(contentID);
			downloadFile.setContentType(contentType);
			downloadFile.setFile(moLargeDataNode.getDownloadableFile());

			moMsg.setDownloadFile(downloadFile);

			return moMsg;
		} catch (Exception ex) {
			logger.error("", ex);
			throw new TranslatingException(ExceptionCode.SRM600[0],
					ExceptionCode.SRM600[1], ExceptionCode.SRM600[2]);
		}
	}

	/**
	 * Expects the operation XML to be a DOWNLOADResponseDocument.
	 */
	public AppBO translate2AppBO(MOMsg moMsg) throws TranslatingException {
		logger.debug("DownloadTranslator.translate2AppBO");
		try {
			DOWNLOADResponseDocument downloadResponseDoc = (DOWNLOADResponseDocument) moMsg
					.getOperationXML();

			DOWNLOADResponseDocument.DOWNLOADResponse downloadResp = downloadResponseDoc
					.getDOWNLOADResponse();

			String result = null;
			// A non-empty MO_DOWNLOAD selects the constructor taking both the command and the
			// result; otherwise only the result is kept. A missing RESULT makes toString fail, and
			// the translation ends in the SRM600 exception.
			if (downloadResp.getMODOWNLOAD() != null
					&& !downloadResp.getMODOWNLOAD().equals("")) {
				RESULTTYPE.Enum enumResult = downloadResp.getRESULT();
				result = enumResult.toString();

				MOLargeDataNode moLargeDataNode = new MOLargeDataNode(
						downloadResp.getMODOWNLOAD(), result);
				AppBO appBO = new AppBO();
				appBO.setMONode(moLargeDataNode);
				return appBO;
			} else {
				RESULTTYPE.Enum enumResult = downloadResp.getRESULT();
				result = enumResult.toString();

				MOLargeDataNode moLargeDataNode = new MOLargeDataNode(result);
				AppBO appBO = new AppBO();
				appBO.setMONode(moLargeDataNode);
				return appBO;
			}
		} catch (Exception ex) {
			logger.error("", ex);
			throw new TranslatingException(ExceptionCode.SRM600[0],
					ExceptionCode.SRM600[1], ExceptionCode.SRM600[2]);
		}
	}
}
