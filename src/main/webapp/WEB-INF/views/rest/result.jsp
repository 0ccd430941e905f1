<%-- OpenAPI answer for the admin/test pages: the XML of "xmldoc" shown as text. --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" session="false" trimDirectiveWhitespaces="true" %>
<%@ page import="org.springframework.web.util.HtmlUtils" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>OpenAPI result</title></head>
<body>
<pre><%= HtmlUtils.htmlEscape(request.getAttribute("xmldoc") == null ? "" : String.valueOf(request.getAttribute("xmldoc"))) %></pre>
</body>
</html>
