package com.samsung.magicinfo.protocol.util;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.context.LogicalMessage;
import com.samsung.magicinfo.protocol.context.LogicalMessageContext;
import com.samsung.magicinfo.protocol.context.SOAPMessageContext;

import java.io.StringWriter;

import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Web Service Utility 모음
 */
public class WebServiceUtils {

	Logger logger = LoggingManagerV2.getLogger(WebServiceUtils.class);

	/**
	 * xml에서 wrapped element를 제거해서 xml을반환(실제로 Client가 받는 xml과 동일하게 맞춰줌)
	 * ex) remove "xml-fragment" template name
	 * @param xml
	 * @return xmlString - xml
	 */
	public String removeWrappedElement(String xmlString) {
		String start_xml_fragment = "<xml-fragment";
		String end_xml_fragment = "</xml-fragment>";

		if (xmlString.startsWith(start_xml_fragment)) {

			// 태그의 시작부분이 "<"인 부분찾음
			int start_pos = xmlString.indexOf("<", start_xml_fragment.length());
			int end_pos = xmlString.indexOf(end_xml_fragment);

			if (end_pos==-1||start_pos==-1) { return ""; }

			// 네임스페이스
			String namespaces = xmlString.substring(start_xml_fragment.length(), start_pos);

			// operation 전체 열림/닫힘 태그를 제외한 Operation 추출
			xmlString =  xmlString.substring(start_pos, end_pos);

			StringUtils strUtils = new StringUtils(xmlString);
			xmlString = strUtils.replaceFirst(">", namespaces);
		}

		return xmlString;
	}

	/**
	 * XML includes <xxxxxxxx></xxxxxxxx> return xxxxxxxx
	 * @param xmlString
	 * @return
	 */
	public String getOperationName(String xmlString) {

		if (xmlString.equals("")) { return "";}

		int left_brace = xmlString.indexOf("<");		// 가장 앞쪽의 열린 괄호
		int right_brace = xmlString.indexOf(">");	// 가장 앞쪽의 닫힌 괄호
		int first_colon = xmlString.indexOf(":");	// 가장 앞의 콜론
		int first_blank = xmlString.indexOf(" ");	// 가장 앞 공백


		int beginIdx = 0;
		int endIdx   = 0;

		// substring mimics C language string copy like [beginIdx...endIdx]	{if endIdx==5, index of 5 is not copied.}
		// 첫 콜론 다음부터 첫 공백전까지, 또는 첫 닫는 괄호까지 복사
		if ((left_brace<first_colon) && (first_colon<right_brace) && (first_colon<first_blank)) {
			beginIdx = first_colon;
		} else {
			beginIdx = left_brace;
		}

		if ((first_blank!=-1) && (first_blank<right_brace)) {
			endIdx = first_blank;
		} else {
			endIdx = right_brace;
		}

		if ((beginIdx > -1) && (beginIdx<endIdx)) {
			return xmlString.substring(beginIdx+1, endIdx);
		}

		return null;
	}


	/**
	 * SOAPMessageContext를 LogicalMessageContext로 변환한다.
	 * 할당된 Property(WSAddressInfo등)을 모두 복사한다.
	 *
	 * @param soapContext
	 * @return LogicalMessageContext
	 */
	public LogicalMessageContext convertSoapToLogicalContext(SOAPMessageContext soapContext) {

		LogicalMessageContext logicalContext = new LogicalMessageContext();

		logicalContext.setLogicalMessage(new LogicalMessage(soapContext.getLogicalMessage().getMessage()));

		if (soapContext.getProperty("WS_MIME_PROPERTY")!=null) {
			logicalContext.setProperty("WS_MIME_PROPERTY", soapContext.getProperty("WS_MIME_PROPERTY"));
		}

		if (soapContext.getProperty("WS_ADDRESSINFO_PROPERTY")!=null) {
			logicalContext.setProperty("WS_ADDRESSINFO_PROPERTY", soapContext.getProperty("WS_ADDRESSINFO_PROPERTY"));
		}

		if (soapContext.getProperty("WS_USER_DEFINED_ENVELOPE_NAMESPACE")!=null) {
			logicalContext.setProperty("WS_USER_DEFINED_ENVELOPE_NAMESPACE", soapContext.getProperty("WS_USER_DEFINED_ENVELOPE_NAMESPACE"));
		}

		if (soapContext.getProperty("WS_FAULTBACK")!=null) {
			logicalContext.setProperty("WS_FAULTBACK", soapContext.getProperty("WS_FAULTBACK"));
		}

		if (soapContext.getProperty("WS_CALLBACK")!=null) {
			logicalContext.setProperty("WS_CALLBACK", soapContext.getProperty("WS_CALLBACK"));
		}

		if (soapContext.getProperty("WS_USER_DEFINED_PARAMS")!=null) {
			logicalContext.setProperty("WS_USER_DEFINED_PARAMS", soapContext.getProperty("WS_USER_DEFINED_PARAMS"));
		}


		return logicalContext;
	}

	/**
	 * SOAPMessageContext로 변환한다.
	 * 할당된 Property(WSAddressInfo등)을 모두 복사한다.
	 *
	 * @param LogicalMessageContext
	 * @return SOAPMessageContext
	 */
	public SOAPMessageContext convertLogicalToSoapContext(LogicalMessageContext logicalContext) {

		SOAPMessageContext soapContext = new SOAPMessageContext();

		soapContext.setLogicalMessage(new LogicalMessage(logicalContext.getLogicalMessage().getMessage()));

		if (logicalContext.getProperty("WS_MIME_PROPERTY")!=null) {
			soapContext.setProperty("WS_MIME_PROPERTY", logicalContext.getProperty("WS_MIME_PROPERTY"));
		}

		if (logicalContext.getProperty("WS_ADDRESSINFO_PROPERTY")!=null) {
			soapContext.setProperty("WS_ADDRESSINFO_PROPERTY", logicalContext.getProperty("WS_ADDRESSINFO_PROPERTY"));
		}

		if (logicalContext.getProperty("WS_USER_DEFINED_ENVELOPE_NAMESPACE")!=null) {
			soapContext.setProperty("WS_USER_DEFINED_ENVELOPE_NAMESPACE", logicalContext.getProperty("WS_USER_DEFINED_ENVELOPE_NAMESPACE"));
		}

		if (logicalContext.getProperty("WS_FAULTBACK")!=null) {
			soapContext.setProperty("WS_FAULTBACK", logicalContext.getProperty("WS_FAULTBACK"));
		}

		if (logicalContext.getProperty("WS_CALLBACK")!=null) {
			soapContext.setProperty("WS_CALLBACK", logicalContext.getProperty("WS_CALLBACK"));
		}

		if (logicalContext.getProperty("WS_USER_DEFINED_PARAMS")!=null) {
			soapContext.setProperty("WS_USER_DEFINED_PARAMS", logicalContext.getProperty("WS_USER_DEFINED_PARAMS"));
		}

		return soapContext;
	}

	/**
	 * xml node converter to xml string
	 * @param node
	 * @return
	 */
	public static String toXmlString(Node node) {
		StringWriter stringWriter = new StringWriter();

		try {
			// A whole Document is printed with the first DomWriter flag false, and any other node
			// with it true.
			if (node instanceof Document) {
				DomWriter domWriter = new DomWriter( false, stringWriter );
				domWriter.print( node );
			} else {
				DomWriter domWriter = new DomWriter( true, stringWriter );
				domWriter.print( node );
			}
			stringWriter.close();
		} catch ( Exception exception ) {
		// Any failure while writing is rethrown as an unchecked UnknownError carrying only the
		// message.
		throw new UnknownError( exception.getMessage() );
		}
		return stringWriter.getBuffer().toString();
	}

	/**
	 * 첫번째 Element를 긁는다...
	 * @param nodeList
	 * @return
	 */
	public static Node getFirstChildNode(NodeList nodeList) {

		Node node = null;

		if (nodeList!=null&&nodeList.getLength()>0) {
			node = nodeList.item(0);
			if (node.getNodeType()==Node.TEXT_NODE) {
				node = nodeList.item(1);
			}
		}

		return node;
	}

	/**
	 * XmlObject의 COMMAND/MO_CMD 값이 BOOTSTRAP 명령인지 확인, WS 전용이라 COMMAND, MO_CMD 하드코딩
	 * @param body
	 * @return
	 */
	public static boolean isBootstrapCommand(XmlObject body) {

		try {
			XmlObject[] command = body.selectChildren("http://www.samsung.com/wsrm/operationMsg", "COMMAND");
			if (command != null && command.length >0) {
				XmlObject[] moCmd = command[0].selectChildren("http://www.samsung.com/wsrm/operationMsg", "MO_CMD");
				if (moCmd != null && moCmd.length >0) {

					if (".MO.MONITOR_OPERATION.BOOTSTRAP".equals(moCmd[0].getDomNode().getFirstChild().getNodeValue().trim())) {
						return true;
					}
				}
			}
			return false;
		} catch (Exception ex) {
			return false;
		}

	}







}
