package com.samsung.magicinfo.framework.common;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.kpi.manager.KpiLoggingManager;
import com.samsung.magicinfo.framework.kpi.manager.KpiLoggingManagerImpl;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Wraps methods marked with the LogProperty or KPI annotations, and each advice runs the target
 * method before recording anything. A LogProperty call produces a system log entry from the event
 * type, the current request's menu, the arguments and the response body. A KPI call passes the
 * join point and result to searchKpi. Exceptions are logged and rethrown unchanged.
 */
@Aspect
public class LoggingAspect {
	protected static Logger logger = LoggingManagerV2.getLogger(LoggingAspect.class);

	@Pointcut("@annotation(com.samsung.magicinfo.framework.kpi.annotation.LogProperty)")
	public void applicationLogPointcut() {
	}

	@Pointcut("@annotation(com.samsung.magicinfo.framework.kpi.annotation.KPI)")
	public void applicationKpiPointcut() {
	}

	@Around("applicationLogPointcut()")
	public Object logAroundLogManagement(ProceedingJoinPoint joinPoint) throws Throwable {
		Object result = null;
		Object objItems = null;
		Object args[] = null;

		try {
			// The target runs first, so an exception it throws skips addSystemLog. An exception
			// from the logging steps below is also rethrown to the caller, even though the target
			// has already completed.
			result = joinPoint.proceed();
			args = joinPoint.getArgs();

			// currentRequestAttributes throws IllegalStateException when no request is bound to
			// the thread, so this advice needs a web request in progress.
			HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes())
					.getRequest();

			KpiLoggingManager kpiLoggingManager = KpiLoggingManagerImpl.getInstance();

			String eventType = kpiLoggingManager.getEventType(joinPoint);
			Map menuMap = kpiLoggingManager.getMenu(request);

			objItems = kpiLoggingManager.getResponseBody(result);

			kpiLoggingManager.addSystemLog(eventType, menuMap, args, objItems);

		} catch (RestServiceException e) {
			// 401 error 일 경우 system log
			if (e.getRestExceptionCode().getCode() == RestExceptionCode.UNAUTHORIZED.getCode()
					|| e.getRestExceptionCode().getCode() == RestExceptionCode.UNAUTHORIZED_USER_LOCKED.getCode()) {
				// These two failure codes are logged from the join point alone, since no result
				// exists to read.
				KpiLoggingManager kpiLoggingManager = KpiLoggingManagerImpl.getInstance();
				kpiLoggingManager.makeSystemLog(joinPoint);
			}
			logger.error(e);
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw e;
		}

		return result;
	}

	@Around("applicationKpiPointcut()")
	public Object logAroundKpi(ProceedingJoinPoint joinPoint) throws Throwable {

		try {

			Object result = joinPoint.proceed();

			KpiLoggingManager kpiLoggingManager = KpiLoggingManagerImpl.getInstance();
			// searchKpi is reached only after the target returns normally, so a failed call
			// records no KPI.
			kpiLoggingManager.searchKpi(joinPoint, result);

			return result;
		} catch (Exception e) {
			logger.error("", e);
			throw e;
		}
	}
}
