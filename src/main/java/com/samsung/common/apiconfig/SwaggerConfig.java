/*
 * Publishes three Springfox Swagger 2 documentation dockets, switched on or off by the
 * swagger.access.v1 and swagger.access.v2 keys read through CommonConfig. The v1 and v2 dockets
 * each document @Api-annotated controllers under their own /restapi path prefix. Both use the same
 * per-method error responses and API-key header scheme, and both register RestErrorInfo so those
 * responses can refer to it by name. The unnamed default docket lists no paths and only shows an
 * access-denied notice. It is switched on exactly when both versioned dockets are switched off.
 */
package com.samsung.common.apiconfig;

import com.fasterxml.classmate.ResolvedType;
import com.fasterxml.classmate.TypeResolver;
import com.google.common.collect.Lists;
import com.samsung.common.config.CommonConfig;
import com.samsung.magicinfo.auth.security.TokenUtils;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.restapi.exception.RestErrorInfo;

import io.swagger.annotations.Api;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.bind.annotation.RequestMethod;

import springfox.documentation.builders.ApiInfoBuilder;
import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.builders.ResponseMessageBuilder;
import springfox.documentation.schema.ModelRef;
import springfox.documentation.service.ApiInfo;
import springfox.documentation.service.ApiKey;
import springfox.documentation.service.ResponseMessage;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

@Configuration
@EnableSwagger2
public class SwaggerConfig {
	/**
	 * Turns RestErrorInfo into the resolved type that additionalModels expects; injected by
	 * Spring.
	 */
	@Autowired
	TypeResolver typeResolver;

	@Bean	
	public Docket restApi() throws ConfigException {
		// Stays false unless both keys are set: v1="false" with v2="false" gives true, while
		// v1="true" or a missing key leaves the notice page off.
		boolean showDefault = false;
		if (CommonConfig.get("swagger.access.v1") != null &&
				CommonConfig.get("swagger.access.v2") != null) {
			showDefault = !(Boolean.parseBoolean(CommonConfig.get("swagger.access.v1")) 
					|| Boolean.parseBoolean(CommonConfig.get("swagger.access.v2")));
		}
		// PathSelectors.none() keeps every endpoint out of this docket, so it carries only the
		// notice text in its ApiInfo.
		return new Docket(DocumentationType.SWAGGER_2)  
				 .select()
				 .paths(PathSelectors.none())
				 .build()
				 .apiInfo(new ApiInfoBuilder().version("")
						 .title("MagicInfo REST API Default Swagger Page")
						 .description("You are not allowed to access Swagger page for MagicInfo REST API. Please "
						 		+ " contact Server Administrator !!!")
						 .build())
				 .enable(showDefault);
	}
	
    @Bean
    public Docket restApi_v1() throws ConfigException {

    		// On by default. Once the key exists, Boolean.parseBoolean accepts only "true",
    		// ignoring case, so a value such as "yes" or "1" turns the v1 group off.
    		boolean isEnabledV1 = true;
    		if (CommonConfig.get("swagger.access.v1") != null) {
    			isEnabledV1 = Boolean.parseBoolean(CommonConfig.get("swagger.access.v1")); 
    		}
        // useDefaultResponseMessages(false) drops Springfox's built-in status codes, so only
        // getResponseMessages entries appear for GET, POST, PUT and DELETE. RestErrorInfo is added
        // as an extra model because those entries name it only through ModelRef.
        return new Docket(DocumentationType.SWAGGER_2)  
        		 .groupName("REST API v1.0")
                 .select()                                  
                 .apis(RequestHandlerSelectors.withClassAnnotation(Api.class))              
                 .paths(PathSelectors.ant("/restapi/v1.0/**"))                    
                 .build().useDefaultResponseMessages(false)
                 .globalResponseMessage(RequestMethod.GET, getResponseMessages(RequestMethod.GET))
                 .globalResponseMessage(RequestMethod.POST, getResponseMessages(RequestMethod.POST))
                 .globalResponseMessage(RequestMethod.PUT, getResponseMessages(RequestMethod.PUT))
                 .globalResponseMessage(RequestMethod.DELETE, getResponseMessages(RequestMethod.DELETE))
                 .apiInfo(new ApiInfoBuilder().version("1.0")
                		 .title("MagicInfo REST API")
                		 .description("Documentation for MagicInfo REST API v1.0")
                		 .build())
                 .securitySchemes(Lists.newArrayList(apiKey()))
                 .additionalModels(
                		     typeResolver.resolve(RestErrorInfo.class),
                		     new ResolvedType[0]
                		   )
                 .enable(isEnabledV1);
    }
    
    @Bean
    public Docket restApi_v2() throws ConfigException {
    		// Same rule as the v1 group: on when the key is absent, otherwise only a
    		// case-insensitive "true" keeps it on.
    		boolean isEnabledV2 = true;
    		if (CommonConfig.get("swagger.access.v2") != null) {
    			isEnabledV2 = Boolean.parseBoolean(CommonConfig.get("swagger.access.v2")); 
    		}
        return new Docket(DocumentationType.SWAGGER_2)  
        		 .groupName("REST API v2.0")
                 .select()                                  
                 .apis(RequestHandlerSelectors.withClassAnnotation(Api.class))              
                 .paths(PathSelectors.ant("/restapi/v2.0/**"))                    
                 .build().useDefaultResponseMessages(false)
                 .globalResponseMessage(RequestMethod.GET, getResponseMessages(RequestMethod.GET))
                 .globalResponseMessage(RequestMethod.POST, getResponseMessages(RequestMethod.POST))
                 .globalResponseMessage(RequestMethod.PUT, getResponseMessages(RequestMethod.PUT))
                 .globalResponseMessage(RequestMethod.DELETE, getResponseMessages(RequestMethod.DELETE))
                 .apiInfo(new ApiInfoBuilder().version("2.0")
                		 .title("MagicInfo REST API")
                		 .description("Documentation for MagicInfo REST API v2.0")
                		 .build())
                 .securitySchemes(Lists.newArrayList(apiKey()))
                 .additionalModels(
                		     typeResolver.resolve(RestErrorInfo.class),
                		     new ResolvedType[0]
                		   )
                 .enable(isEnabledV2);
    }
    
    /**
     * Builds a new list on each call: six error codes (400, 401, 403, 404, 500, 503), each
     * pointing at RestErrorInfo, plus 201 Created with no model for POST only. For example, GET
     * yields six entries and POST seven.
     */
    private List<ResponseMessage> getResponseMessages(RequestMethod requestMethod) {
    	    List<ResponseMessage> responseMessages = new ArrayList<ResponseMessage>();
    	    responseMessages.add(new ResponseMessageBuilder().code(400).message("Bad Request").responseModel(new ModelRef("RestErrorInfo")).build());
    	    responseMessages.add(new ResponseMessageBuilder().code(401).message("Unauthorized").responseModel(new ModelRef("RestErrorInfo")).build());
    	    responseMessages.add(new ResponseMessageBuilder().code(403).message("Forbidden").responseModel(new ModelRef("RestErrorInfo")).build());
    	    responseMessages.add(new ResponseMessageBuilder().code(404).message("Not Found").responseModel(new ModelRef("RestErrorInfo")).build());
    	    responseMessages.add(new ResponseMessageBuilder().code(500).message("Internal Server Error").responseModel(new ModelRef("RestErrorInfo")).build());
    	    responseMessages.add(new ResponseMessageBuilder().code(503).message("Service Unavailable").responseModel(new ModelRef("RestErrorInfo")).build());
    	    if (requestMethod == RequestMethod.POST) {
    	    	    responseMessages.add(new ResponseMessageBuilder().code(201).message("Created").build());
    	    }
    	    return responseMessages;
    	}

	/**
	 * API-key scheme named api_key, sent in a request header whose name comes from
	 * TokenUtils.tokenHeader; both versioned dockets list it in securitySchemes.
	 */
	private ApiKey apiKey() {
		return new ApiKey("api_key", TokenUtils.tokenHeader, "header");
	}

	private ApiInfo apiInfo() {
		return new ApiInfo("MagicInfo REST API", "MagicInfo REST API", "1.0", "MagicInfo REST API", "", "", "");
	}
}
