package com.samsung.magicinfo.framework.device.service.exception;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.magicinfo.protocol.exception.ServiceException;

/**
 * ServiceException 클래스 중 명령 요청이 실패하였을 때 발생하는 {@code RequestFailedException}을 구현한 Class.
 * 
 * 
 */
public class RequestFailedException extends ServiceException {
    /**
     * Fixed so that serialized instances stay compatible across builds.
     */
    private static final long serialVersionUID = -6720554215638061522L;

    /**
     * ServiceException 클래스의 구조자로 정의되며 예외가 발생하면 SVC811의 기본 오류 코드값 설정.
     */
    public RequestFailedException() {
        // The first two SVC811 entries are the code parts and the third is the default message.
        super(ExceptionCode.SVC811[0], ExceptionCode.SVC811[1], ExceptionCode.SVC811[2]);
    }

    /**
     * ServiceException 클래스의 구조자로 정의되며 예외가 발생하면 SVC811의 오류 코드값과 전달받은 원인을 설정.
     * 
     * @param message
     *            오류 코드값으로 사용자가 오류 원인을 표현하기 위한 변수.
     */
    public RequestFailedException(String message) {
        // Keeps the SVC811 code but replaces the default message with the caller's text.
        super(ExceptionCode.SVC811[0], ExceptionCode.SVC811[1], message);
    }

}
