package com.samsung.magicinfo.framework.device.service.exception;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.magicinfo.protocol.exception.ServiceException;

/**
 * ServiceException 클래스 중 규칙 다운로드가 실패하였을 때 발생하는 {@code RuleDownloadFailedException}을 구현한
 * Class.
 * 
 * 
 */
public class RuleDownloadFailedException extends ServiceException {
    /**
     * Fixed so that serialized instances stay compatible across builds.
     */
    private static final long serialVersionUID = 2581957122828934001L;

    /**
     * ServiceException 클래스의 구조자로 정의되며 예외가 발생하면 SVC817의 기본 오류 코드값 설정.
     */
    public RuleDownloadFailedException() {
        // The first two SVC817 entries are the code parts and the third is the default message.
        super(ExceptionCode.SVC817[0], ExceptionCode.SVC817[1], ExceptionCode.SVC817[2]);
    }

    /**
     * ServiceException 클래스의 구조자로 정의되며 예외가 발생하면 SVC817의 오류 코드값과 전달받은 원인을 설정.
     * 
     * @param message
     *            오류 코드값으로 사용자가 오류 원인을 표현하기 위한 변수.
     */
    public RuleDownloadFailedException(String message) {
        // Keeps the SVC817 code but replaces the default message with the caller's text.
        super(ExceptionCode.SVC817[0], ExceptionCode.SVC817[1], message);
    }

}
