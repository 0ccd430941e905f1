/*
 * Wraps one XMLBeans XmlObject so it can travel as a serializable message and be read back either
 * as an XmlObject or as a DOM document. A DOM node is first serialized to an XML string by
 * WebServiceUtils, then parsed again by XmlObject.Factory.
 */
package com.samsung.magicinfo.protocol.context;

import com.samsung.magicinfo.protocol.util.WebServiceUtils;

import java.io.Serializable;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Node;

public class LogicalMessage implements Serializable {

    private static final long serialVersionUID = -6392178074999850249L;

    private XmlObject message;

    public LogicalMessage(XmlObject message) {
        this.message = message;
    }

    /**
     * If the node serializes to null or to "", nothing is parsed and message stays null.
     */
    public LogicalMessage(Node message) throws XmlException {
        String domMessage = WebServiceUtils.toXmlString(message);
        if (domMessage != null && !domMessage.equals("")) {
            this.message = XmlObject.Factory.parse(domMessage);
        }
    }

    public XmlObject getMessage() {
        return message;
    }

    public void setMessage(XmlObject message) {
        this.message = message;
    }

    /**
     * Returns the owning Document of the wrapped object's DOM node rather than the node itself, so
     * it needs a non-null message.
     */
    public Node getDOMMessage() {
        return this.message.getDomNode().getOwnerDocument();
    }

    /**
     * Uses the same conversion as the Node constructor. A null or empty serialization keeps the
     * previous message instead of clearing it.
     */
    public void setDOMMessage(Node message) throws XmlException {
        String domMessage = WebServiceUtils.toXmlString(message);
        if (domMessage != null && !domMessage.equals("")) {
            this.message = XmlObject.Factory.parse(domMessage);
        }
    }
}
