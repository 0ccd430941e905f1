<%-- OpenAPI test page (POST): sends a request XML to /openapi/open with a token just issued to this user. --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" trimDirectiveWhitespaces="true" %>
<%@ page import="org.springframework.web.util.HtmlUtils" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>OpenAPI test (XML)</title></head>
<body>
<h3>OpenAPI test (XML)</h3>
<form method="post" action="open">
	<p>token <input name="token" size="40" value="<%= HtmlUtils.htmlEscape(request.getAttribute("myToken") == null ? "" : String.valueOf(request.getAttribute("myToken"))) %>"></p>
	<p><textarea name="xml" rows="16" cols="100"></textarea></p>
	<input type="submit" value="Call">
</form>
</body>
</html>
