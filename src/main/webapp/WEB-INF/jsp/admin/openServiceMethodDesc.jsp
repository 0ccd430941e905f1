<%-- One open service method (?service=...&method=...): parameters, return type and a link to try it. --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" trimDirectiveWhitespaces="true" %>
<%@ page import="com.samsung.magicinfo.openapi.impl.OpenApiParameter, com.samsung.magicinfo.openapi.impl.OpenApiService, com.samsung.magicinfo.openapi.impl.OpenApiServiceManager, com.samsung.magicinfo.openapi.impl.OpenApiServiceMethod, org.springframework.web.util.HtmlUtils" %>
<%
	OpenApiService service = OpenApiServiceManager.getInstance().getService(request.getParameter("service"));
	OpenApiServiceMethod method = service == null ? null : service.getServiceMethod(request.getParameter("method"));
%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Open service method</title></head>
<body>
<% if (method == null) { %>
	<p>No such service method.</p>
<% } else { %>
	<h3><%= service.getBeanName() %>.<%= method.getMethodName() %></h3>
	<p><%= HtmlUtils.htmlEscape(method.getDocumentation() == null ? "" : method.getDocumentation()) %></p>
	<table border="1">
		<tr><th>Parameter</th><th>Type</th><th>Description</th></tr>
	<% for (OpenApiParameter param : method.getParameters()) { %>
		<tr><td><%= param.getParamName() %></td><td><%= param.getType() %></td><td><%= HtmlUtils.htmlEscape(param.getDocumentation() == null ? "" : param.getDocumentation()) %></td></tr>
	<% } %>
	</table>
	<p>Returns: <%= method.getReturnType() %> <%= HtmlUtils.htmlEscape(method.getReturnTypeDocumentation() == null ? "" : method.getReturnTypeDocumentation()) %></p>
	<p><a href="testOpenApi?service=<%= service.getBeanName() %>.<%= method.getMethodName() %>">Try it</a></p>
<% } %>
</body>
</html>
