<%-- Sign-in page (the view "/index" of the OpenAPI admin pages, and the welcome page): the web login form
     (login.htm?cmd=EXT_LOGIN); once signed in, the OpenAPI admin/test pages and the scenario builder. --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" trimDirectiveWhitespaces="true" %>
<%@ page import="com.samsung.common.utils.SecurityUtils, com.samsung.magicinfo.auth.UserContainer, org.springframework.web.util.HtmlUtils" %>
<%
	String root = request.getContextPath() + "/";
	UserContainer user = SecurityUtils.getUserContainer();
	Object next = request.getAttribute("redirectURLforInit");
%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Sign in</title></head>
<body>
<% if (user == null) { %>
	<form method="post" action="<%= root %>login.htm?cmd=EXT_LOGIN">
		<p>ID <input name="user_id"></p>
		<p>Password <input type="password" name="password"></p>
		<input type="submit" value="Sign in">
	</form>
<% } else { %>
	<p>Signed in as <%= HtmlUtils.htmlEscape(user.getUser().getUser_id()) %></p>
	<ul>
		<li><a href="<%= root %>openapi/access">Open service control</a></li>
		<li><a href="<%= root %>openapi/serviceDesc">Open services</a></li>
		<li><a href="<%= root %>openapi/genDoc">OpenAPI reference</a></li>
		<li><a href="<%= root %>openapi/testOpenApi">OpenAPI test</a></li>
		<li><a href="<%= root %>openapi/testOpenApiPost">OpenAPI test (XML)</a></li>
		<li><a href="<%= root %>openapi/scenario/">Scenario builder</a></li>
	</ul>
<% } %>
<% if (next != null) { %>
	<p><a href="<%= root %><%= HtmlUtils.htmlEscape(String.valueOf(next)) %>">Continue</a></p>
<% } %>
</body>
</html>
