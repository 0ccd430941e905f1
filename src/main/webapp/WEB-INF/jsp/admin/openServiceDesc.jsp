<%-- The open services and their methods; each method links to its description. --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" trimDirectiveWhitespaces="true" %>
<%@ page import="com.samsung.magicinfo.openapi.impl.OpenApiService, com.samsung.magicinfo.openapi.impl.OpenApiServiceManager, com.samsung.magicinfo.openapi.impl.OpenApiServiceMethod, org.springframework.web.util.HtmlUtils" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Open services</title></head>
<body>
<h3>Open services</h3>
<% for (OpenApiService service : OpenApiServiceManager.getInstance().getServiceList()) { %>
	<h4><%= service.getBeanName() %><%= service.isEnable() ? "" : " (blocked)" %></h4>
	<p><%= HtmlUtils.htmlEscape(service.getDocumentation() == null ? "" : service.getDocumentation()) %></p>
	<ul>
	<% if (service.getMethodList() != null) for (Object m : service.getMethodList()) { OpenApiServiceMethod method = (OpenApiServiceMethod) m; %>
		<li><a href="methodDesc?service=<%= service.getBeanName() %>&amp;method=<%= method.getMethodName() %>"><%= method.getMethodName() %></a><%= method.isEnable() ? "" : " (blocked)" %></li>
	<% } %>
	</ul>
<% } %>
</body>
</html>
