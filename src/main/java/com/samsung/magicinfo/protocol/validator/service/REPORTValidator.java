package com.samsung.magicinfo.protocol.validator.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.exception.InvalidMOFormatException;
import com.samsung.magicinfo.exception.NotFoundMOTreeException;
import com.samsung.magicinfo.protocol.entity.MOMsg;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.validator.MOValidator;

import org.apache.logging.log4j.Logger;

/**
 * Validator for REPORT operations; both checks accept every message.
 */
public class REPORTValidator extends MOValidator {

	static Logger logger = LoggingManagerV2.getLogger(REPORTValidator.class);

	public REPORTValidator(String modelId) throws NotFoundMOTreeException {
		super(modelId);
	}
	
	@Override
	protected void setOperation() {
		operation = "REPORT";
	}
	
	/***
	 * Exec XML 생성 전에 RMQL Parsing 값을 검증
	 */
	@Override
	public boolean validateAppBO(AppBO appBO) throws InvalidMOFormatException {
		return true;
	}
	
	/***
	 * Exec XML Respose 로부터 mo response가 없거나 .. 
	 * 1. mo path 가 없을 때
	 * 2. mo path에 대한 access 가 없을 때
	 * 3. mo data 가 지원되지 않는 타입이거나 data size가 적절하지 않을 때
	 */
	@Override
	public boolean validateMOMsg(MOMsg moMsg) throws InvalidMOFormatException {
		// The XML is fetched but ignored; every report is accepted.
		moMsg.getOperationXML();

		return true;
	}
	
}
