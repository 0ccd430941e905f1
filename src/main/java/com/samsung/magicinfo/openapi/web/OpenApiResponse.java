/*
 * Holds the outcome of a service call, either a result object or an error code with a message, and
 * turns it into response XML. serialize builds a DOM document whose response root carries the code
 * attribute. serializeXST wraps the same data in a Response entity and serializes it through the
 * XStream utility. In both forms a non-null errorCode selects the error output and the result is
 * left out; otherwise the code is "0" and the result is written.
 */
package com.samsung.magicinfo.openapi.web;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.openapi.impl.XMLParsingException;
import com.samsung.magicinfo.openapi.impl.XMLUtil;
import com.samsung.magicinfo.openapi.impl.XStreamToXmlUtil;
import com.samsung.magicinfo.openapi.impl.XmlTransferableException;
import com.samsung.magicinfo.openapi.impl.XmlTransferableUtil;

import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * response XML Item <br>
 * return object for service method call <br>
 */
public class OpenApiResponse
{
    static Logger logger = LoggingManagerV2.getLogger( OpenApiResponse.class );

    public static final String RESPONSE_ELEMNT = "response";
    public static final String MESSAGE_ELEMENT = "errorMessage";
    public static final String CODE_ELEMENT = "code";
    public static final String ENCODING = "UTF-8";

    private Object result;
    private String errorCode;
    private String message;

    public Object getResult()
    {
        return result;
    }

    public void setResult( Object result )
    {
        this.result = result;
    }

    public String getErrorCode()
    {
        return errorCode;
    }

    public void setErrorCode( String errorCode )
    {
        this.errorCode = errorCode;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage( String message )
    {
        this.message = message;
    }

    public String serialize() throws XMLParsingException, XmlTransferableException
    {
        Document doc = XMLUtil.getEmptyDocument();

        Element responseEle = doc.createElement( RESPONSE_ELEMNT );

        doc.appendChild( responseEle );

        // With errorCode "E101" and message "bad" the root becomes <response code="E101"> with the
        // message appended under the errorMessage name, and the result is ignored.
        if ( errorCode != null )
        {
            responseEle.setAttribute( CODE_ELEMENT, errorCode );

            XMLUtil.appendElementText( responseEle, MESSAGE_ELEMENT, message );
        }
        else
        {
            // "0" marks success, and the result object is serialized as content of the response
            // root.
            responseEle.setAttribute( CODE_ELEMENT, "0" );
            XmlTransferableUtil.serializeObject( responseEle, result );
        }

        // The document is printed as UTF-8 text, the encoding ENCODING names.
        return XMLUtil.printDocument( doc, ENCODING );
    }

    public String serializeXST() throws Exception
    {
        String xml = "";
        if ( errorCode != null )
        {
            // Both branches prepare the XStream utility with the result object before serializing
            // the wrapper.
            XStreamToXmlUtil.createXStream( result );
            com.samsung.magicinfo.openapi.custom.openEntity.Response resObj = new com.samsung.magicinfo.openapi.custom.openEntity.Response();
            resObj.setCode( errorCode );
            resObj.setErrorMessage( message );
            xml = XStreamToXmlUtil.serializeObject( resObj );
        }
        else
        {
            XStreamToXmlUtil.createXStream( result );
            com.samsung.magicinfo.openapi.custom.openEntity.Response resObj = new com.samsung.magicinfo.openapi.custom.openEntity.Response();
            resObj.setCode( "0" );
            // On success the result goes into the wrapper's response class slot and the code is
            // set to "0".
            resObj.setResponseClass( result );
            xml = XStreamToXmlUtil.serializeObject( resObj );
        }
        return xml;
    }
}
