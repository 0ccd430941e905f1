/*
 * Turns exceptions thrown by REST controllers into a RestErrorInfo body carrying the request URI,
 * an error code and a message, and sets the HTTP status either by annotation or directly on the
 * response. Spring picks the handler whose parameter type is closest to the thrown exception, so
 * SQLException, RestServiceException and the other specific types reach their own methods, and the
 * Exception handler only catches what nothing else matches. Codes and message templates come from
 * RestExceptionCode. Bean-validation failures on request bodies are first turned into
 * ErrorDescription entries by the private helpers, then merged into one response.
 */
package com.samsung.magicinfo.restapi.exception;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.ConstraintDeclarationException;
import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;
import javax.ws.rs.InternalServerErrorException;
import javax.ws.rs.NotAuthorizedException;
import javax.ws.rs.NotFoundException;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.ibatis.binding.BindingException;
import org.apache.logging.log4j.Logger;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.http.HttpStatus;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.web.HttpRequestMethodNotSupportedException;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * RestApi를 위한 Exception Handler. 예외가 발생시 전달할 Code,Message 등을 이곳에서 결정한다.
 *
 */

@RestControllerAdvice(annotations = { RestController.class })
@Order(Ordered.HIGHEST_PRECEDENCE)
@Component
public class GlobalRestExceptionHandler {

	/**
	 * logger
	 */
	static Logger logger = LoggingManagerV2.getLogger(GlobalRestExceptionHandler.class);

	/**
	 * RestAPI 파라미터에 대한 변조 방지를 위한 어노테이션 처리후 오류가 발생한경우 처리
	- org.hibernate.validator.constraints.Range
	 	Limits the value of the annotated element range(min, max)
	-  @NotNull
	 	The annotated element must not be null
	- javax.validation.constraints.NotNull
	  	The annotated element must not be null
	- org.hibernate.validator.constraints.NotEmpty
	  	The annotated element ( CharSequence, Collection, Map or Array ) must not be null nor empty
	 */
	@ExceptionHandler
	@ResponseStatus(HttpStatus.BAD_REQUEST)
	public RestErrorInfo handle(final ConstraintViolationException exception, final HttpServletRequest req) {
		// Every violation message is followed by a line separator, so the result ends with a
		// trailing separator, and an empty violation set yields an empty message.
		StringBuilder errorMessages = new StringBuilder();
		for (ConstraintViolation<?> violation : exception.getConstraintViolations()) {
			errorMessages.append(violation.getMessage());
			errorMessages.append(System.lineSeparator());
		}
		// All violations share the single BAD_REQUEST_PARAMETER_INVALID code; the individual
		// constraint types are not told apart.
		return new RestErrorInfo(req.getRequestURI().toString(), RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID.getCode(), errorMessages.toString());
	}

	/**
	 * Json 타입으로 전달된 파라미터에 대한 유효성 체크을 위한 오류가 발생한경우 처리
	 */
	@ExceptionHandler
	@ResponseStatus(HttpStatus.BAD_REQUEST)
	public RestErrorInfo handle(final ConstraintDeclarationException exception, final HttpServletRequest req) {
		return new RestErrorInfo(req.getRequestURI().toString(), RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID.getCode(), exception.getMessage());
	}

	@ExceptionHandler
	@ResponseStatus(HttpStatus.BAD_REQUEST)
	public RestErrorInfo handle(final MissingServletRequestParameterException exception, final HttpServletRequest req) {
		// The template is filled with the missing parameter's name through String.format.
		String message = RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY.getMessage();
		message = String.format(message, exception.getParameterName());
		return new RestErrorInfo(req.getRequestURI().toString(), RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY.getCode(), message);
	}

	/**
	 * 임의로 발생시키는 코드에 대한 처리
	 */
	@ExceptionHandler
	public RestErrorInfo handle(final BaseRestException exception, final HttpServletRequest req, final HttpServletResponse res) {
		// This method has no @ResponseStatus, so the status is set here; every BaseRestException
		// that reaches it becomes a 500, whatever its own error code says.
		res.setStatus(HttpStatus.INTERNAL_SERVER_ERROR.value());
		return new RestErrorInfo(req.getRequestURI().toString(), exception.getErrorCode(), exception.getErrorMessage());
	}

	/**
	 * Session 인증체 체크시 말생하는 오류에 대한 처리
	 */
	@ExceptionHandler
	@ResponseStatus(HttpStatus.UNAUTHORIZED)
	public RestErrorInfo handle(final NotAuthorizedException exception, final HttpServletRequest req) {
		return new RestErrorInfo(req.getRequestURI().toString(), RestExceptionCode.UNAUTHORIZED.getCode(), exception.getMessage());
	}

	@ExceptionHandler
	@ResponseStatus(HttpStatus.FORBIDDEN)
	public RestErrorInfo handle(final AccessDeniedException exception, final HttpServletRequest req) {
		// The body uses the fixed FORBIDDEN_PERMISSION_DENIED message instead of the exception's
		// own text.
		return new RestErrorInfo(req.getRequestURI().toString(), RestExceptionCode.FORBIDDEN_PERMISSION_DENIED.getCode(), RestExceptionCode.FORBIDDEN_PERMISSION_DENIED.getMessage());
	}

	/**
	 * CheckService 사용시 잘못된 파라미터가  전달된경우.
	 * 예:	Ordering 파라미터 사용시 String or number ...
	 */
	@ExceptionHandler
	@ResponseStatus(HttpStatus.BAD_REQUEST)
	public RestErrorInfo handle(final IllegalArgumentException exception, final HttpServletRequest req) {
		return new RestErrorInfo(req.getRequestURI().toString(), RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID.getCode(), exception.getMessage());
	}

	/**
	 * 요청 정보가 없을경우
	 */
	@ExceptionHandler
	@ResponseStatus(HttpStatus.NOT_FOUND)
	public RestErrorInfo handle(final NotFoundException exception, final HttpServletRequest req) {
		return new RestErrorInfo(req.getRequestURI().toString(), RestExceptionCode.DATA_NOT_FOUND.getCode(), exception.getMessage());
	}

	/**
	 * Exception Handler for IBatis
	 */
	@ExceptionHandler
	@ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
	public RestErrorInfo handle(final BindingException exception, final HttpServletRequest req) {
		// The cause is only logged; the two-argument RestErrorInfo constructor leaves the client
		// with an empty message.
		logger.info(exception.getMessage());
		return new RestErrorInfo(req.getRequestURI().toString(), RestExceptionCode.INTERNAL_SERVER_ERROR_BINDING_EXCEPTION.getCode());
	}

	@ExceptionHandler
	@ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
	public RestErrorInfo handle(final HttpMessageNotReadableException exception, final HttpServletRequest req) {
		// Only the text before the first ';' is logged, e.g. "JSON parse error; nested
		// exception..." logs "JSON parse error"; the client again receives an empty message.
		String message = exception.getMessage();
		if (!message.isEmpty()) {
			String[] msgArr = message.split(";");
			message = msgArr[0]; // 첫문장만 사용한다.
		}
		logger.info(message);
		return new RestErrorInfo(req.getRequestURI().toString(), RestExceptionCode.INTERNAL_SERVER_ERROR.getCode());
	}

	@ExceptionHandler
	@ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
	public RestErrorInfo handle(final Exception exception, final HttpServletRequest req) {
		// Catch-all for any exception without a more specific handler: the message is logged and
		// the response carries the INTERNAL_SERVER_ERROR_SQLERROR code with an empty message.
		logger.info(exception.getMessage());
		return new RestErrorInfo(req.getRequestURI().toString(), RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR.getCode());
	}

	/**
	 * Database  Handler for SqlError
	 */
	@ExceptionHandler
	@ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
	public RestErrorInfo handle(final SQLException exception, final HttpServletRequest req) {
		return new RestErrorInfo(req.getRequestURI().toString(), RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR.getCode(), exception.getMessage());
	}

	/**
	 * Method Not Allowed Exception
	 */
	@ExceptionHandler
	@ResponseStatus(HttpStatus.METHOD_NOT_ALLOWED)
	public RestErrorInfo handle(final HttpRequestMethodNotSupportedException exception, final HttpServletRequest req) {
	   return new RestErrorInfo(req.getRequestURI().toString(), RestExceptionCode.METHOD_NOT_ALLOWED.getCode(), exception.getMessage());
	}

	/**
	 * Exception Handler for Config
	 */
	@ExceptionHandler
	@ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
	public RestErrorInfo handle(final ConfigException exception, final HttpServletRequest req) {
	   return new RestErrorInfo(req.getRequestURI().toString(), RestExceptionCode.INTERNAL_SERVER_ERROR_CONFIGERROR.getCode(), exception.getMessage());
	}

    /**
     * Internal Server Error (500)
     */
    @ExceptionHandler
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
	public RestErrorInfo handle(final InternalServerErrorException exception, final HttpServletRequest req) {
       return new RestErrorInfo(req.getRequestURI().toString(), RestExceptionCode.INTERNAL_SERVER_ERROR.getCode(), exception.getMessage());
    }

	/**
	 * 사용자가 정의한 오류 타입에 대한 비지니스 로직의 오류에 대한 처리
	 */
	 @ExceptionHandler
	 public RestErrorInfo handleRestServiceException(final RestServiceException exception, final HttpServletRequest req, final HttpServletResponse res) {
		
		// The HTTP status comes from the first three characters of the code, so a code beginning
		// "404" produces status 404; if those characters are not digits, new Integer throws
		// NumberFormatException.
		RestExceptionCode ec = exception.getRestExceptionCode();
		Integer statusCode = new Integer(ec.getCode().substring(0, 3));
		res.setStatus(statusCode);


		String errorMessage = ec.getMessage();
		// A null field array is replaced by an empty one, so the template is formatted only when
		// values were supplied; otherwise it is returned unchanged, placeholders included.
		String[] formats = Optional.ofNullable(exception.getInvalidField()).orElse(new String[0]);
		if(formats.length > 0) {
			errorMessage = String.format(errorMessage, formats);
		}

		// Only this handler passes errorDetails through to the response body.
		return new RestErrorInfo(req.getRequestURI().toString(), ec.getCode(), errorMessage, exception.getErrorDetails());
	}
	 
	// Builds one response from all field errors of a failed @Valid body: each error is converted
	// to an ErrorDescription, and their messages are joined with line separators. With exactly one
	// error, that error's own code is used; with several, the generic
	// BAD_REQUEST_PARAMETER_INVALID code is used.
	@ResponseStatus(HttpStatus.BAD_REQUEST)
	@ExceptionHandler(MethodArgumentNotValidException.class)
	public RestErrorInfo handleMethodArgumentNotValid(MethodArgumentNotValidException ex , HttpServletRequest request) {
		
		BindingResult result = ex.getBindingResult();		
		String errorMessages = "";
		// Only field errors are read; global (object-level) errors in the BindingResult are not
		// included in the response.
		List<ErrorDescription> errors =  result.getFieldErrors().stream().map(er -> {
			
			ErrorDescription ed = annotationValidationFieldExceptionHandler(er);
			if(null != ed) {
				return ed; 
			}

			return new ErrorDescription(er.getCode(), er.getDefaultMessage() , er.getField());
		}).collect(Collectors.toList());
		
		String message = errors.stream().map(ErrorDescription::getErrorMessage).collect(Collectors.joining(System.lineSeparator()));

		RestErrorInfo rei = null;
		if(errors.size() == 1) {
			rei = new RestErrorInfo (request.getRequestURI().toString(), errors.get(0).getCode(), message);
		}else {
			rei = new RestErrorInfo (request.getRequestURI().toString(), RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID.getCode(), message);
		}
		return rei;
	}


	
	/*
	 * converts a field validation error into an ErrorDescription with a custom message
	 * */
	private ErrorDescription annotationValidationFieldExceptionHandler(FieldError fieldError) {

		String message = "";

		// NotNull and NotEmpty share the empty-parameter code, and their template is filled with
		// the field name alone.
		if("NotNull".equals(fieldError.getCode()) || "NotEmpty".equals(fieldError.getCode())) {
			message = RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY.getMessage();
			message = String.format(message, fieldError.getField());
			return new ErrorDescription(RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY.getCode(), message);

		} else if("Min".equals(fieldError.getCode())) {			
			// Spring's validator adapter puts a field-name resolvable at index 0 and the
			// annotation attributes after it, sorted by name, so index 1 here is the Min value.
			Object[] arguments = fieldError.getArguments();
			String[] args = {arguments[1].toString()};
			return annotationValidationMessageBuilder(fieldError, RestExceptionCode.BAD_REQUEST_PARAMETER_MINVALUE, false, args);
		}
		else if("Max".equals(fieldError.getCode())) {
			Object[] arguments = fieldError.getArguments();
			String[] args = {arguments[1].toString()};
			return annotationValidationMessageBuilder(fieldError, RestExceptionCode.BAD_REQUEST_PARAMETER_MAXVALUE, false, args);
		}
		else if("Size".equals(fieldError.getCode())) {
			Object[] arguments = fieldError.getArguments();
			// With attributes sorted by name, index 1 is max and index 2 is min, so the args are
			// passed as min then max; the template receives field, min, max in that order.
			String[] args = {arguments[2].toString(), arguments[1].toString()};
			return annotationValidationMessageBuilder(fieldError, RestExceptionCode.BAD_REQUEST_PARAMETER_SIZE, false, args);
		}
		else if("Pattern".equals(fieldError.getCode())) {
			// The rejected value itself is put into the message; getRejectedValue must be non-null
			// here, or toString throws.
			String[] args = {fieldError.getRejectedValue().toString()};
			return annotationValidationMessageBuilder(fieldError, RestExceptionCode.BAD_REQUEST_PARAMETER_NOT_ALLOW_PATTERN, false, args);
		}


		// Fallback for other constraint codes: the default message is appended with no space, e.g.
		// field "name" with "must be blank" gives "name is not available.must be blank".
		message = fieldError.getField() + " is not available.";
		if(!StringUtils.isEmpty(fieldError.getDefaultMessage())) {
			message += fieldError.getDefaultMessage();
		}
		return new ErrorDescription(RestExceptionCode.BAD_REQUEST.getCode() , message);
		
	 }

	private ErrorDescription annotationValidationMessageBuilder(FieldError fieldError, RestExceptionCode restExceptionCode, boolean isUseDefaultMessage) {
		// Passes an empty argument array, so the template is filled with the field name only.
		return annotationValidationMessageBuilder(fieldError, restExceptionCode, isUseDefaultMessage, new String[0]);
	}
 
	// The template always gets the field name first, followed by args; e.g. a Size error on "name"
	// with min 1 and max 10 formats the template with ("name", "1", "10"). Every shown caller
	// passes isUseDefaultMessage as false, so the template branch is the one that runs.
	private ErrorDescription annotationValidationMessageBuilder(FieldError fieldError, RestExceptionCode restExceptionCode, boolean isUseDefaultMessage, String...args) {
		String message = "";

		// The default message is used only when the flag is set and the message is non-empty;
		// otherwise the code's template is used.
		if(!StringUtils.isEmpty(fieldError.getDefaultMessage()) && isUseDefaultMessage) {
			message = fieldError.getField() + " is not available." + fieldError.getDefaultMessage(); 
		}else {
			String me =  restExceptionCode.getMessage();
			String[] tValue = new String[]{fieldError.getField()};
			String[] formatValue = ArrayUtils.addAll(tValue, args);
			message = String.format(me, formatValue);
		}

		return new ErrorDescription(restExceptionCode.getCode(), message);
	}	
 
}
