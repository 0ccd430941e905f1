<%-- Allows or blocks the open services and their methods (OpenApiServiceManager; saved to openapi_service_config.xml). --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" trimDirectiveWhitespaces="true" %>
<%@ page import="com.samsung.magicinfo.openapi.impl.OpenApiService, com.samsung.magicinfo.openapi.impl.OpenApiServiceManager, com.samsung.magicinfo.openapi.impl.OpenApiServiceMethod" %>
<%
	OpenApiServiceManager manager = OpenApiServiceManager.getInstance();
	if ("POST".equalsIgnoreCase(request.getMethod())) {
		for (OpenApiService service : manager.getServiceList()) {
			service.setEnable(request.getParameter(service.getBeanName()) != null);
			if (service.getMethodList() != null) {
				for (Object m : service.getMethodList()) {
					OpenApiServiceMethod method = (OpenApiServiceMethod) m;
					method.setEnable(request.getParameter(service.getBeanName() + "." + method.getMethodName()) != null);
				}
			}
			manager.updateService(service);
		}
	}
%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Open service control</title></head>
<body>
<h3>Open services</h3>
<form method="post" action="access">
<% for (OpenApiService service : manager.getServiceList()) { %>
	<p><label><input type="checkbox" name="<%= service.getBeanName() %>" <%= service.isEnable() ? "checked" : "" %>> <b><%= service.getBeanName() %></b></label></p>
	<ul>
	<% if (service.getMethodList() != null) for (Object m : service.getMethodList()) { OpenApiServiceMethod method = (OpenApiServiceMethod) m; %>
		<li><label><input type="checkbox" name="<%= service.getBeanName() + "." + method.getMethodName() %>" <%= method.isEnable() ? "checked" : "" %>> <%= method.getMethodName() %></label></li>
	<% } %>
	</ul>
<% } %>
<input type="submit" value="Save">
</form>
</body>
</html>
