/*
 * Turns a request XML string into a request object and resolves the service method it names.
 * parseInstance walks the root's child elements and sends the user element to parseUserInfo and
 * the service element to parseServiceInfo. That splits the "service.method" id into serviceId and
 * serviceMethodId, looks the method up through the service manager and converts the matching
 * parameter elements into the parameter list. The id element has to come before the parameters
 * element, because resolving the method there needs both ids already set. The service and method
 * definitions are looked up lazily and cached in fields shared by the getters.
 */
package com.samsung.magicinfo.openapi.web;

import com.samsung.magicinfo.openapi.impl.OpenApiParameter;
import com.samsung.magicinfo.openapi.impl.OpenApiService;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceManager;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceMethod;
import com.samsung.magicinfo.openapi.impl.XMLParsingException;
import com.samsung.magicinfo.openapi.impl.XMLUtil;
import com.samsung.magicinfo.openapi.impl.XmlFormatException;
import com.samsung.magicinfo.openapi.impl.XmlTransferableUtil;
import com.samsung.magicinfo.openapi.interfaces.OpenApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * request XML Item <br>
 * service method information and parameter list <br>
 */

// ------------- sample -----------------
//<?xml version = "1.0" encoding = "UTF-8"?>
//<request>
//  <user>
//    <!-- Choice One of the following options -->
//    <loginId>user login Id</loginId>
//    <email>user email</email>
//    <epId>user EPId</epId>
//    <socialNumber>user social number</socialNumber>
//  </user>
//	<service>
//		 <id>{serviceId}.{method id}</id>
//		 <parameters>
//		   <!-- parameter list -->
//		 </parameters>
//	</service>
//</request>
//---------------------------------------

public class OpenApiRequest
{

    public static final String REQUEST_ELEMENT = "request";
    public static final String USER_ELEMENT = "user";
    public static final String SERVICE_ELEMENT = "service";
    public static final String USERID_ELEMENT = "userId";
    public static final String LOGINID_ELEMENT = "loginId";
    public static final String EMAIL_ELEMENT = "email";
    public static final String EPID_ELEMENT = "epId";
    public static final String SOCIALNUMBER_ELEMENT = "socialNumber";
    public static final String ID_ELEMENT = "id";
    public static final String PARAMETER_ELEMENT = "parameters";

    public static final String[] PRIMITIVE_ELEMENT = { "String", "Number", "Date", "DateTime", "List", "Map" };

    /**
     * Tag name of the element that identified the user, such as "email"; userInfo holds that
     * element's text.
     */
    String userField;
    String userInfo;
    String serviceId;
    String serviceMethodId;

    /**
     * Converted parameter values in the order the service method declares them; stays null until
     * the first parameter is added.
     */
    List parameter;

    /**
     * Cached on first lookup and not refreshed when serviceId is changed later through the setter.
     */
    OpenApiService service;
    OpenApiServiceMethod method;

    public OpenApiService getService() throws Exception
    {
        // Resolves the definitions only on first use, so a service or method id set after this
        // call has no effect.
        if ( service == null )
        {
            prepareServiceDefinition();
        }
        return service;
    }

    public OpenApiServiceMethod getServiceMethod() throws Exception
    {
        // A null method triggers a fresh lookup of both the service and the method.
        if ( method == null )
        {
            prepareServiceDefinition();
        }
        return method;
    }

    private void prepareServiceDefinition() throws Exception
    {
        // Throws only when the service id is unknown to the manager; the method lookup result is
        // stored without a null check.
        service = OpenApiServiceManager.getInstance().getService( getServiceId() );
        if ( service == null )
        {
            throw new Exception( "No Such Service Id exist..." );
        }
        this.method = service.getOpenApiServiceMethod( getServiceMethodId() );
    }

    public String getUserField()
    {
        return userField;
    }

    public String getUserInfo()
    {
        return userInfo;
    }

    public String getServiceId()
    {
        return serviceId;
    }

    public String getServiceMethodId()
    {
        return serviceMethodId;
    }

    public List getParameter()
    {
        return parameter;
    }

    public int getParameterSize()
    {
        // Lets callers ask for a count without checking for the null list left when no parameter
        // was added.
        return parameter == null ? 0 : parameter.size();
    }

    public void setUserField( String userField )
    {
        this.userField = userField;
    }

    public void setUserInfo( String userInfo )
    {
        this.userInfo = userInfo;
    }

    public void setServiceId( String serviceId )
    {
        this.serviceId = serviceId;
    }

    public void setServiceMethodId( String serviceMethodId )
    {
        this.serviceMethodId = serviceMethodId;
    }

    public void setParameter( List parameter )
    {
        this.parameter = parameter;
    }

    public static OpenApiRequest parseInstance( String xml ) throws XmlFormatException, Exception
    {
        // Elements absent from the XML leave the matching fields null rather than failing.
        OpenApiRequest oaReq = new OpenApiRequest();
        try
        {
            Document doc = XMLUtil.parseXMLString( xml );
            Element requestEle = doc.getDocumentElement();

            NodeList children = requestEle.getChildNodes();

            for ( int i = 0; i < children.getLength(); i++ )
            {
                Node node = children.item( i );
                // Whitespace text and comment nodes between the elements are skipped, so only
                // element children are checked.
                if ( node.getNodeType() == Node.ELEMENT_NODE )
                {
                    // A repeated user or service element is parsed again, and its values overwrite
                    // or add to the earlier ones.
                    if ( node.getNodeName().equals( USER_ELEMENT ) )
                    {
                        oaReq.parseUserInfo( (Element) node );
                    }
                    else if ( node.getNodeName().equals( SERVICE_ELEMENT ) )
                    {
                        oaReq.parseServiceInfo( (Element) node );
                    }
                    else
                    {
                        // Any other child element name rejects the whole request with E101.
                        throw new XmlFormatException( "E101", "<" + REQUEST_ELEMENT + "> element should have (" + USER_ELEMENT
                            + "|" + SERVICE_ELEMENT + ")" + " but " + node.getNodeName() );
                    }
                }
            }
        }
        catch ( XMLParsingException e )
        {
            // Parse errors are rethrown unchanged.
            throw e;
        }
        return oaReq;
    }

    private void parseUserInfo( Element userEle )
    {
        if ( userEle == null )
        {
            return;
        }

        Element ele = XMLUtil.getFirstNonTextElement( userEle.getChildNodes() );

        if ( ele != null )
        {
            this.userField = ele.getNodeName();
            this.userInfo = XMLUtil.getTextValue( ele );
        }
    }

    protected void prepareUserInfo( String loginId, String email, String epId, String socialNumber )
    {
        // The first non-null argument wins in the order loginId, email, epId, socialNumber; if all
        // four are null the user fields keep their previous values.
        if ( loginId != null )
        {
            this.userField = LOGINID_ELEMENT;
            this.userInfo = loginId;
            return;
        }

        if ( email != null )
        {
            this.userField = EMAIL_ELEMENT;
            this.userInfo = email;
            return;
        }

        if ( epId != null )
        {
            this.userField = EPID_ELEMENT;
            this.userInfo = epId;
            return;
        }

        if ( socialNumber != null )
        {
            this.userField = SOCIALNUMBER_ELEMENT;
            this.userInfo = socialNumber;
            return;
        }
    }

    private void parseServiceInfo( Element serviceEle ) throws XmlFormatException, Exception
    {
        NodeList children = serviceEle.getChildNodes();

        // Keyed by element name, so a repeated parameter name keeps only its last element, and
        // elements the method does not declare are never read.
        HashMap< String, Element > parameterMap = new HashMap< String, Element >();

        for ( int i = 0; i < children.getLength(); i++ )
        {
            Node node = children.item( i );
            if ( node.getNodeType() == Node.ELEMENT_NODE )
            {
                if ( node.getNodeName().equals( ID_ELEMENT ) )
                {
                    // Sets serviceId and serviceMethodId, which the getServiceMethod call below
                    // depends on.
                    parepareService( XMLUtil.getTextValue( node ) );
                }
                else if ( node.getNodeName().equals( PARAMETER_ELEMENT ) )
                {
                    NodeList paraEles = node.getChildNodes();

                    for ( int j = 0; j < paraEles.getLength(); j++ )
                    {
                        Node paraEle = paraEles.item( j );
                        if ( paraEle.getNodeType() == Node.ELEMENT_NODE )
                        {
                            parameterMap.put( paraEle.getNodeName(), (Element) paraEle );
                        }
                    }

                    // Resolves the method only now, when its parameter declarations are needed to
                    // match the collected elements.
                    OpenApiServiceMethod _method = this.getServiceMethod();
                    Element ele = null;
                    // Values are added in the method's declared order, not document order: for a
                    // method declaring (a, b), the elements <b/><a/> give the list [a, b].
                    for( OpenApiParameter apiPara : _method.getParameters() )
                    {
                        ele = parameterMap.get( apiPara.getParamName());
                        // Only a method that reports isRequireDeviceType may omit a parameter
                        // named "deviceType"; it is then skipped and not added to the list.
                        if( _method.isRequireDeviceType() && ele == null && apiPara.getParamName().equals( "deviceType" ) )
                        {
                            continue;
                        }
                        
                        if( ele == null )
                        {
                            // Every other declared parameter must be present, or the request fails
                            // with E105 naming it.
                            throw new OpenApiException( "E105", apiPara.getParamName() + " parameter required" );
                        }
                        
                        addParameter( ele, apiPara.getTypeClass() );
                    }
                }
                else
                {
                    // Any child other than id or parameters is rejected with E102.
                    throw new XmlFormatException( "E102", "<" + SERVICE_ELEMENT + "> element should have (" + ID_ELEMENT
                        + "|parameter)" + " but " + node.getNodeName() );
                }
            }
        }
    }

    protected void parepareService( String value )
    {
        if ( value != null )
        {
            // Splits at the first dot, and both sides must be non-empty:
            // "DeviceService.getDeviceList" has point 13 and gives "DeviceService" and
            // "getDeviceList", "a.b.c" gives "a" and "b.c", while ".x" or "x." leave both ids
            // unchanged without an error.
            int point = value.indexOf( "." );
            if ( point > 0 && point < ( value.length() - 1 ) )
            {
                this.serviceId = value.substring( 0, point );
                this.serviceMethodId = value.substring( point + 1 );
            }
        }
    }

    private void addParameter( Element item, Class type ) throws XmlFormatException, Exception
    {
        if( item == null )
            return;
        // Converts the element into an instance of the declared parameter type; a null result
        // rejects the request with E103.
        Object obj = XmlTransferableUtil.parseObject( item, type );
        if ( obj == null )
        {
            throw new XmlFormatException( "E103", "parameter element is not available : parsing null" );
        }
        
        // Created lazily, so a request with no converted parameters keeps a null list.
        if( this.parameter == null )
        {
            this.parameter = new ArrayList();
        }
        this.parameter.add( obj );
    }


}
