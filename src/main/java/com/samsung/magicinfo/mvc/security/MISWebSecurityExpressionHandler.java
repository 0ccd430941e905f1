package com.samsung.magicinfo.mvc.security;

import org.springframework.security.access.expression.SecurityExpressionOperations;
import org.springframework.security.authentication.AuthenticationTrustResolverImpl;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.FilterInvocation;
import org.springframework.security.web.access.expression.DefaultWebSecurityExpressionHandler;

/**
 * Web expression handler whose root is MISWebSecurityExpressionRoot, so the URL rules can use
 * hasLicense, hasAnyLicense and noTokenAuth besides the standard expressions.
 */
public class MISWebSecurityExpressionHandler extends DefaultWebSecurityExpressionHandler {

	@Override
	protected SecurityExpressionOperations createSecurityExpressionRoot(Authentication authentication, FilterInvocation fi) {
		// Replacing the default root means repeating the parent's setup. Without the role
		// hierarchy, hasRole would ignore inherited roles.
		MISWebSecurityExpressionRoot root = new MISWebSecurityExpressionRoot(authentication, fi);
		root.setPermissionEvaluator(getPermissionEvaluator());
		// isAnonymous, isRememberMe and isFullyAuthenticated depend on the trust resolver.
		root.setTrustResolver(new AuthenticationTrustResolverImpl());
		root.setRoleHierarchy(getRoleHierarchy());
		return root;
	}
}
