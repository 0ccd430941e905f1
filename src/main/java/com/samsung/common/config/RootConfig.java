package com.samsung.common.config;

import com.samsung.common.apiconfig.SwaggerConfig;
import com.samsung.magicinfo.framework.common.LastAPIAspect;
import com.samsung.magicinfo.framework.common.LicenseCheckingAspect;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfoImpl;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.context.annotation.FilterType;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ControllerAdvice;

/**
 * Root application context: managers, services, DAOs, security (ManagerConfig, SecurityConfig).
 * Controllers live in the dispatcher servlets' contexts (WebConfig, OpenApiWebConfig).
 * Class proxies, because callers cast some beans to their class (V2EdgeServiceImpl).
 * RuleSetInfoImpl is left out: its callers build it through getInstance(SqlSession), and nothing injects it.
 */
@Configuration
@ComponentScan(basePackages = "com.samsung",
		excludeFilters = {
				@ComponentScan.Filter(type = FilterType.ANNOTATION, classes = {Controller.class, ControllerAdvice.class}),
				@ComponentScan.Filter(type = FilterType.ASSIGNABLE_TYPE, classes = {WebConfig.class, OpenApiWebConfig.class, SwaggerConfig.class, LastAPIAspect.class, LicenseCheckingAspect.class,
						RuleSetInfoImpl.class})
		})
@EnableAspectJAutoProxy(proxyTargetClass = true)
@EnableGlobalMethodSecurity(prePostEnabled = true, proxyTargetClass = true)
public class RootConfig {
}
