package com.samsung.magicinfo.framework.device.service.exception;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.magicinfo.protocol.exception.ServiceException;

/**
 * ServiceException 클래스 중 규칙 설치가 실패하였을 때 발생하는 {@code RuleInstallFailedException}을 구현한 Class.
 * 
 * 
 */
public class RuleInstallFailedException extends ServiceException {
    /**
     * Fixed so that serialized instances stay compatible across builds.
     */
    private static final long serialVersionUID = -8364271315196919356L;

    /**
     * ServiceException 클래스의 구조자로 정의되며 예외가 발생하면 SVC805의 기본 오류 코드값 설정.
     */
    public RuleInstallFailedException() {
        // The first two SVC805 entries are the code parts and the third is the default message.
        super(ExceptionCode.SVC805[0], ExceptionCode.SVC805[1], ExceptionCode.SVC805[2]);
    }

    /**
     * ServiceException 클래스의 구조자로 정의되며 예외가 발생하면 SVC805의 오류 코드값과 전달받은 원인을 설정.
     * 
     * @param message
     *            오류 코드값으로 사용자가 오류 원인을 표현하기 위한 변수.
     */
    public RuleInstallFailedException(String message) {
        // Keeps the SVC805 code but replaces the default message with the caller's text.
        super(ExceptionCode.SVC805[0], ExceptionCode.SVC805[1], message);
    }

}
