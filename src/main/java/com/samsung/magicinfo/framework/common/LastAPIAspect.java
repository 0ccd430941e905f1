package com.samsung.magicinfo.framework.common;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.auth.security.TokenUtils;
import com.samsung.magicinfo.restapi.utils.V2TokenUtils;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Order 1 puts this advice near the outermost position, so the call time is stored before
 * lower-precedence aspects run.
 */
@Component
@Aspect
@Order(1)
public class LastAPIAspect {
	protected static Logger logger = LoggingManagerV2.getLogger(LastAPIAspect.class);

	@Pointcut("within(@org.springframework.stereotype.Controller *) || within(@org.springframework.web.bind.annotation.RestController *)")
	public void springBeanPointcut() {
		// Method is empty as this is just a Pointcut, the implementations are
		// in the advices.
	}

	@Pointcut("(within(com.samsung.magicinfo.restapi..*))")
	public void applicationPackagePointcut() {
		// Method is empty as this is just a Pointcut, the implementations are
		// in the advices.
	}

    /**
     * Around advice for REST controller methods: records the call time for the
     * request's token, then proceeds.
     *
     * @param joinPoint
     * @return
     * @throws Throwable
     */
    @Around("applicationPackagePointcut() && springBeanPointcut()")
    public Object lastAPIStoreAround(ProceedingJoinPoint joinPoint) throws Throwable {
        try {

            // currentRequestAttributes throws IllegalStateException when no request is bound to
            // the thread. That is acceptable because the pointcut only matches controllers serving
            // web requests.
            HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
            String token = request.getHeader(TokenUtils.tokenHeader);
            if(token != null) {
                // The time is recorded before proceed, so even calls that then fail refresh the
                // token's cache entry. Requests without the header are passed through untouched.
                V2TokenUtils.storeAPICalledTimeToCacheWithTTL(token);
            }

            Object result = joinPoint.proceed();
            return result;

        } catch (Exception e) {
            throw e;
        }
    }

}
