package com.samsung.common.config;

import com.samsung.magicinfo.openapi.admin.GetClassList;
import com.samsung.magicinfo.openapi.web.OpenApiController;
import com.samsung.magicinfo.openapi.web.OpenFromController;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.FilterType;
import org.springframework.stereotype.Controller;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.ViewResolverRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Context of the XML OpenAPI dispatcher servlet on /openapi/*: the annotated controllers (/auth?cmd=...,
 * the admin and test pages) and the plain controllers under their URL names (/open, /openFrom,
 * /getClassList). Views: rest/* in /WEB-INF/views, the pages named by full path as they are.
 */
@Configuration
@EnableWebMvc
@ComponentScan(basePackages = {"com.samsung.magicinfo.openapi.web", "com.samsung.magicinfo.openapi.admin"}, useDefaultFilters = false,
		includeFilters = @ComponentScan.Filter(type = FilterType.ANNOTATION, classes = Controller.class))
public class OpenApiWebConfig implements WebMvcConfigurer {

	// The bean name is the URL: @EnableWebMvc registers BeanNameUrlHandlerMapping, which maps a
	// bean whose name starts with "/" under this servlet's path.
	@Bean(name = "/open")
	public OpenApiController openApiController() {
		return new OpenApiController();
	}

	@Bean(name = "/openFrom")
	public OpenFromController openFromController() {
		return new OpenFromController();
	}

	@Bean(name = "/getClassList")
	public GetClassList getClassList() {
		return new GetClassList();
	}

	// The DispatcherServlet looks up the bean named multipartResolver; under another name,
	// multipart requests are not parsed.
	@Bean
	public CommonsMultipartResolver multipartResolver() {
		return new CommonsMultipartResolver();
	}

	@Override
	public void configureViewResolvers(ViewResolverRegistry registry) {
		registry.jsp("/WEB-INF/views/", ".jsp").viewNames("rest/*");
		registry.jsp("", ".jsp");
	}
}
