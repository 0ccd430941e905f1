package com.samsung.magicinfo.restapi.utils;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.framework.common.ListEntity;

public class RestAPIUtil {
	/**
	 * 서비스 List<T> 결과값에 따른 ResponseBody를 생성.
	 * @param list
	 * @return
	 */
	public static ResponseBody makeResponseBodyFromListEntity(ListEntity list){
		// Uses a default page size of 25 together with the success status.
		return makeResponseBodyFromListEntity(list, 25);
	}
	
	/**
	 * 서비스 List<T> 결과값에 따른 ResponseBody를 생성.
	 * @param list
	 * @param pageSize
	 * @param apiVersion
	 * @param status
	 * @param errorCode
	 * @param messages
	 * @return
	 */
	public static ResponseBody makeResponseBodyFromListEntity(ListEntity list, int pageSize, String apiVersion, String status, String errorCode, String messages){
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion(apiVersion);
		responseBody.setStatus(status);
		responseBody.setErrorCode(errorCode);
		responseBody.setErrorMessage(messages);
		// The list must not be null; the paging fields come straight from the ListEntity.
		responseBody.setItems(list.getData());
		responseBody.setPageSize(pageSize);
		responseBody.setStartIndex(list.getStartIndex());
		responseBody.setTotalCount(list.getTotalRecords());
		
		return responseBody;
	}
	
	/**
	 * 서비스 List<T> 결과값에 따른 ResponseBody를 생성.
	 * @param list
	 * @param pageSize
	 * @return
	 */
	public static ResponseBody makeResponseBodyFromListEntity(ListEntity list, int pageSize){
		// Index 0 of HTTP200 is used as the error code and index 2 as the message.
		return makeResponseBodyFromListEntity(list, pageSize, "2.0", "Success", ExceptionCode.HTTP200[0], ExceptionCode.HTTP200[2]);
	}
	
	/**
	 * Simple success response body builder
	 * @param result
	 * @return
	 */
	public static <T> ResponseBody<T> successResponseBodyBuilder(T result) {
		// Leaves the paging fields unset, so use this builder for non-list results.
		ResponseBody<T> responseBody = new ResponseBody<>();
		responseBody.setApiVersion("2.0");
		responseBody.setStatus("Success");
		responseBody.setItems(result);
		return responseBody;
	}

	/**
	 * Paged list success response body builder
	 * @param result
	 * @param startIndex
	 * @param pageSize
	 * @param totalCount
	 * @return
	 */
	public static <T> ResponseBody<T> successResponseBodyBuilder(T result, int startIndex, int pageSize, int totalCount) {
		// The int overload takes precedence for primitive arguments; the Integer overload below
		// receives boxed values, which may be null.
		ResponseBody<T> responseBody = new ResponseBody<>();
		responseBody.setApiVersion("2.0");
		responseBody.setStatus("Success");
		responseBody.setPageSize(pageSize);
		responseBody.setStartIndex(startIndex);
		responseBody.setTotalCount(totalCount);
		responseBody.setItems(result);
		return responseBody;
	}

	/**
	 * Paged list success response body builder
	 * @param result
	 * @param startIndex
	 * @param pageSize
	 * @param totalCount
	 * @return
	 */
	public static <T> ResponseBody<T> successResponseBodyBuilder(T result, Integer startIndex, Integer pageSize, Integer totalCount) {
		ResponseBody<T> responseBody = new ResponseBody<>();
		responseBody.setApiVersion("2.0");
		responseBody.setStatus("Success");
		responseBody.setPageSize(pageSize);
		responseBody.setStartIndex(startIndex);
		responseBody.setTotalCount(totalCount);
		responseBody.setItems(result);
		return responseBody;
	}
}
