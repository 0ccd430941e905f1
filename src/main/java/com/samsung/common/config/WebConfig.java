/*
 * Sets up the main dispatcher servlet's own context: its scan takes only controllers, controller
 * advice and the two named aspects, and skips every class under com.samsung.magicinfo.openapi,
 * which OpenApiWebConfig's context scans instead. The aspects live here, not in the root context
 * that RootConfig builds, because auto-proxying only advises beans of the context it is enabled
 * in, and the controllers are created here.
 */
package com.samsung.common.config;

import com.samsung.common.apiconfig.SwaggerConfig;
import com.samsung.magicinfo.framework.common.LastAPIAspect;
import com.samsung.magicinfo.framework.common.LicenseCheckingAspect;
import com.samsung.magicinfo.framework.common.LoggingAspect;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.context.annotation.FilterType;
import org.springframework.context.annotation.Import;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;

/**
 * Context of the main dispatcher servlet: the annotated controllers (V1 and V2 REST API, /auth,
 * /servlet/Common*), the exception advice, the aspects around controllers and Swagger.
 */
@Configuration
@EnableWebMvc
@EnableAspectJAutoProxy(proxyTargetClass = true)
@ComponentScan(basePackages = "com.samsung", useDefaultFilters = false,
		includeFilters = {
				@ComponentScan.Filter(type = FilterType.ANNOTATION, classes = {Controller.class, ControllerAdvice.class}),
				@ComponentScan.Filter(type = FilterType.ASSIGNABLE_TYPE, classes = {LastAPIAspect.class, LicenseCheckingAspect.class})
		},
		excludeFilters = @ComponentScan.Filter(type = FilterType.REGEX, pattern = "com\\.samsung\\.magicinfo\\.openapi\\..*"))
@Import(SwaggerConfig.class)
public class WebConfig {

	@Bean
	public LoggingAspect loggingAspect() {
		// LoggingAspect is registered here by hand, since the scan's type filter names only the
		// other two aspects.
		return new LoggingAspect();
	}

	@Bean
	public CommonsMultipartResolver multipartResolver() {
		// The bean name multipartResolver, taken from the method name, is the one the dispatcher
		// servlet looks up for multipart requests.
		return new CommonsMultipartResolver();
	}
}
