<%-- OpenAPI answer: the XML the controller put in the model as "xmldoc". --%>
<%@ page contentType="text/xml; charset=UTF-8" pageEncoding="UTF-8" session="false" trimDirectiveWhitespaces="true" %>${xmldoc}
