<%-- OpenAPI test page (post): calls /openapi/open through /openapi/openFrom and shows the answer. --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" trimDirectiveWhitespaces="true" %>
<%@ page import="com.samsung.magicinfo.openapi.impl.OpenApiParameter, com.samsung.magicinfo.openapi.impl.OpenApiService, com.samsung.magicinfo.openapi.impl.OpenApiServiceManager, com.samsung.magicinfo.openapi.impl.OpenApiServiceMethod, org.springframework.web.util.HtmlUtils" %>
<%
	String formMethod = "post";
	String formAction = "openFrom";
	String selfAction = "testFrom2";
	String token = request.getParameter("token");
%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>OpenAPI test</title></head>
<body>
<h3>OpenAPI test</h3>
<%@ include file="callForm.jspf" %>
</body>
</html>
