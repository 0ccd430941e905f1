/*
 * Converts between the XML COMMAND operation and an AppBO that holds a MOCommandNode, in both
 * directions. translate2AppBO reads the incoming command's report flag, command id, command text
 * and optional base path, then turns each MO element of an optional MO sequence into an MO with
 * its path, optional addresses and either indexed or plain values. translate2MOMsg does the
 * reverse: it builds a COMMANDResponse from the node's command, result, base path and MO list,
 * adds each MO_PATH through the underlying DOM, and embeds each value as XML when it parses,
 * otherwise as text. Both methods log any exception and rethrow it as a TranslatingException built
 * from ExceptionCode.SRM600.
 */
package com.samsung.magicinfo.protocol.translator;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.entity.MOMsg;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;
import com.samsung.magicinfo.protocol.exception.TranslatingException;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.rmql.MO;
import com.samsung.magicinfo.protocol.rmql.ws.MOCommandNode;
import com.samsung.wsrm.schemas.operation.COMMANDDocument;
import com.samsung.wsrm.schemas.operation.COMMANDResponseDocument;
import com.samsung.wsrm.schemas.operation.MOPATHDocument;
import com.samsung.wsrm.schemas.operation.MOSEQTYPE;
import com.samsung.wsrm.schemas.operation.MOTYPE;
import com.samsung.wsrm.schemas.operation.RESULTTYPE;

import java.util.ArrayList;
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
 * Holds no state besides the shared static logger, so one instance can translate in either
 * direction.
 */
public class CommandServiceTranslator implements MOTranslatorIF {

	static Logger logger = LoggingManagerV2
			.getLogger(CommandServiceTranslator.class);

	public CommandServiceTranslator() {

	}

	/**
	 * Expects the message's operation XML to be a COMMANDDocument; any other type fails the cast
	 * and ends in the SRM600 exception below.
	 */
	public AppBO translate2AppBO(MOMsg moMsg) throws TranslatingException {
		try {
			COMMANDDocument cmdDoc = (COMMANDDocument) moMsg.getOperationXML();
			boolean report_indicate = cmdDoc.getCOMMAND().getREPORTINDICATE();
			String command_id = cmdDoc.getCOMMAND().getCOMMANDID();
			String moCmd = cmdDoc.getCOMMAND().getMOCMD();
			String moBasePath = cmdDoc.getCOMMAND().getMOBASEPATH();

			MOCommandNode moCmdNode = null;

			// Both branches build the same node; an empty base path is stored as null, so later
			// code only has to test for null.
			if (moBasePath == null || moBasePath.equals("")) {
				moCmdNode = new MOCommandNode(moCmd);
				moCmdNode.setBasePath(null);
			} else {
				moCmdNode = new MOCommandNode(moCmd);
				moCmdNode.setBasePath(moBasePath);
			}

			// The boolean is kept as the string "true" or "false".
			moCmdNode.setReportIndicate(String.valueOf(report_indicate));
			moCmdNode.setCommandId(command_id);

			COMMANDDocument.COMMAND rCmd = cmdDoc.getCOMMAND();
			// Stays empty when there is no MO_SEQUENCE, so the node receives an empty list rather
			// than null.
			ArrayList list = new ArrayList();
			MO mo = null;
			if (rCmd.isSetMOSEQUENCE()) {
				MOSEQTYPE moSeqType = rCmd.getMOSEQUENCE();
				MOTYPE[] moArrayDoc = moSeqType.getMOArray();
				for (int i = 0; i < moArrayDoc.length; i++) {
					boolean hasIndex = false;
					MOPATHDocument.MOPATH path = moArrayDoc[i].getMOPATH();
					// The path is the text of MO_PATH's first child; an empty MO_PATH has no
					// child, so this call fails and the whole translation ends in
					// TranslatingException.
					String moPath = path.getDomNode().getFirstChild()
							.getNodeValue();

					// Only the first attribute is checked, whatever its name; its value is split
					// on single spaces, so "10 20" gives the addresses {"10", "20"}.
					if (path.getDomNode().getAttributes().item(0) != null) {
						String address = path.getDomNode().getAttributes()
								.item(0).getNodeValue();
						mo = new MO(moPath, address.split(" "));
					} else {
						mo = new MO(moPath);
					}

					MOTYPE.MOVALUE[] moRespValueArrayDoc = moArrayDoc[i]
							.getMOVALUEArray();
					// the first value decides whether the MO is indexed
					if (moRespValueArrayDoc.length > 0
							&& moRespValueArrayDoc[0].isSetIndex()) {
						hasIndex = true;
						// The indexed MO is built from the path and the flag only, so any
						// addresses read above are not carried into it.
						mo = new MO(moPath, hasIndex);
					}
					if (hasIndex)
					{
						logger.debug("hasIndex = true");

						for (int j = 0; j < moRespValueArrayDoc.length; j++) {
							String moResultValue = null;
							SimpleValue simpleValue = null;
							// Each MOVALUE is parsed again from its own XML text. Text that begins
							// with "<xml-fragment" gives the plain string value. Other text keeps
							// its serialized markup, so nested elements survive as a string.
							simpleValue = (SimpleValue) XmlObject.Factory
									.parse(moRespValueArrayDoc[j].xmlText());
							if (moRespValueArrayDoc[j].xmlText()
									.trim()
									.startsWith("<xml-fragment")) {
								moResultValue = simpleValue.getStringValue();
							} else {
								moResultValue = simpleValue.xmlText();
							}
							// In indexed mode a value without an index is skipped; values tagged
							// 0, untagged and 2 leave the MO with entries 0 and 2.
							if (moRespValueArrayDoc[j].isSetIndex()) {
								int moValueIndex = moRespValueArrayDoc[j]
										.getIndex();
								mo.addValue(moValueIndex, moResultValue);
							}
						}
					} else {
						logger.debug("hasIndex = false");

						for (int j = 0; j < moRespValueArrayDoc.length; j++) {
							String unIndexMOResultValue = null;
							SimpleValue simpleValue = null;
							simpleValue = (SimpleValue) XmlObject.Factory
									.parse(moRespValueArrayDoc[j].xmlText());
							if (moRespValueArrayDoc[j].xmlText()
									.trim()
									.startsWith("<xml-fragment")) {
								unIndexMOResultValue = simpleValue
										.getStringValue();
							} else {
								unIndexMOResultValue = simpleValue.xmlText();
							}
							// Plain values are appended in document order.
							mo.addValue(unIndexMOResultValue);
						}
					}

					list.add(mo);
				}
			}
			moCmdNode.setMOList(list);
			AppBO appBO = new AppBO();
			appBO.setMONode(moCmdNode);
			return appBO;
		} catch (Exception ex) {
			logger.error("", ex);
			throw new TranslatingException(ExceptionCode.SRM600[0],
					ExceptionCode.SRM600[1], ExceptionCode.SRM600[2]);
		}
	}

	/**
	 * Expects the AppBO's node to be a MOCommandNode whose result string names a RESULTTYPE value.
	 */
	public MOMsg translate2MOMsg(AppBO appBO) throws TranslatingException {
		try {
			MOCommandNode moCmdNode = (MOCommandNode) appBO.getMONode();
			COMMANDResponseDocument cmdDoc = COMMANDResponseDocument.Factory
					.newInstance();
			COMMANDResponseDocument.COMMANDResponse rcmdRespDoc = cmdDoc
					.addNewCOMMANDResponse();
			String rCmd = moCmdNode.getMoCmd();
			logger.debug("translate2MOMsg COMMAND 응답=============");
			logger.debug(rCmd);
			rcmdRespDoc.setMOCMD(rCmd);
			rcmdRespDoc.setRESULT(RESULTTYPE.Enum.forString(moCmdNode
					.getResult()));

			// The base path is written only when it is non-empty, which matches the null
			// normalization in translate2AppBO.
			if (moCmdNode.getBasePath() != null
					&& !moCmdNode.getBasePath().equals(""))
				rcmdRespDoc.setMOBASEPATH(moCmdNode.getBasePath());

			MO mo = null;
			// The loop is bounded by getMOArray but takes its elements from getMOList, so both
			// must hold the same MOs in the same order.
			if (moCmdNode.getMOArray() != null && moCmdNode.getMOArray().length > 0) {

				MOSEQTYPE moSeqType = rcmdRespDoc.addNewMOSEQUENCE();
				for (int i = 0; i < moCmdNode.getMOArray().length; i++) {
					MOTYPE moRespDoc = moSeqType.addNewMO();
					mo = (MO) moCmdNode.getMOList().get(i);

					// MO_PATH is added through the DOM. Because one MO element is created per
					// iteration, item(i) is taken to be the MO element added just above.
					Node cmdDocNode = cmdDoc.getDomNode();
					NodeList rcmdRespDocNode = ((Document) cmdDocNode)
							.getElementsByTagName("MO");

					Node mopathNode = ((Document) cmdDocNode).createElementNS(
							"http://www.samsung.com/wsrm/operationMsg",
							"MO_PATH");
					Node mopathTextNode = ((Document) cmdDocNode)
							.createTextNode(mo.getPath());
					mopathNode.appendChild(mopathTextNode);

					// Addresses are joined with single spaces and trimmed, so {"10", "20"} becomes
					// "10 20", the form translate2AppBO splits. With null addresses, no attribute
					// is written.
					String[] addresses = mo.getAddresses();
					StringBuffer address = null;
					if (addresses != null) {
						address = new StringBuffer();
						for (int j = 0; j < addresses.length; j++) {
							address.append(addresses[j] + " ");
						}
					}

					if (address != null) {
						((Element) mopathNode).setAttribute("address",
								address.toString().trim());
					}

					rcmdRespDocNode.item(i).appendChild(mopathNode);

					// A plain MO produces one MOVALUE without an index; an indexed MO produces one
					// MOVALUE per map entry.
					if (!mo.getHasValues()) {
						String moValue = mo.getValue();
						MOTYPE.MOVALUE moResultDoc = moRespDoc
								.addNewMOVALUE();

						// A value starting with "<" is embedded as XML content if it parses; on
						// XmlException it falls back to escaped text, so "<a>1</a>" becomes markup
						// and "<a" becomes text.
						if (moValue.trim().startsWith("<")) {
							try {
								SimpleValue simpleValue = (SimpleValue) XmlObject.Factory
										.parse(moValue);
								moResultDoc.set(simpleValue);
							} catch (XmlException e) {
								SimpleValue simpleValue = (SimpleValue) XmlObject.Factory
										.newInstance();
								simpleValue.setStringValue(moValue);
								moResultDoc.set(simpleValue);
							}
						} else {
							SimpleValue simpleValue = (SimpleValue) XmlObject.Factory
									.newInstance();
							simpleValue.setStringValue(moValue);
							moResultDoc.set(simpleValue);
						}
					} else {
						// Entries are written in the map's iteration order, and each carries its
						// key as the index attribute.
						Map moValues = mo.getValues();
						Iterator iter = moValues.entrySet().iterator();
						Integer index = null;
						String value = null;
						
						while (iter.hasNext()) {
							MOTYPE.MOVALUE moValue = moRespDoc.addNewMOVALUE();
							Map.Entry entry = (Map.Entry) iter.next();
							index = (Integer) entry.getKey();
							int moValueIndexs = index.intValue();
							value = (String) entry.getValue();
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

					}
				}
			}
			MOMsg moMsg = new MOMsg();
			// Copies the addressing information from the AppBO; it must be a WSAddressInfo.
			moMsg.setWsAddressInfo((WSAddressInfo) appBO.getAddressInfo());
			moMsg.setOperationXML(cmdDoc);
			return moMsg;
		} catch (Exception ex) {
			logger.error("", ex);
			throw new TranslatingException(ExceptionCode.SRM600[0],
					ExceptionCode.SRM600[1], ExceptionCode.SRM600[2]);
		}
	}
}
