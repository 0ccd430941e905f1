<%-- Reference of every open service method: parameters and return types. --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" trimDirectiveWhitespaces="true" %>
<%@ page import="com.samsung.magicinfo.openapi.impl.OpenApiParameter, com.samsung.magicinfo.openapi.impl.OpenApiService, com.samsung.magicinfo.openapi.impl.OpenApiServiceManager, com.samsung.magicinfo.openapi.impl.OpenApiServiceMethod" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>OpenAPI reference</title></head>
<body>
<h3>OpenAPI reference</h3>
<% for (OpenApiService service : OpenApiServiceManager.getInstance().getServiceList()) { %>
	<h4><%= service.getBeanName() %></h4>
	<ul>
	<% if (service.getMethodList() != null) for (Object m : service.getMethodList()) { OpenApiServiceMethod method = (OpenApiServiceMethod) m;
		StringBuilder params = new StringBuilder();
		for (OpenApiParameter param : method.getParameters()) {
			params.append(params.length() > 0 ? ", " : "").append(param.getType()).append(' ').append(param.getParamName());
		} %>
		<li><%= method.getReturnType() %> <b><%= method.getMethodName() %></b>(<%= params %>)</li>
	<% } %>
	</ul>
<% } %>
</body>
</html>
