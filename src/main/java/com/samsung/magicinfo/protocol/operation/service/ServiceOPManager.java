/*
 * Server-side base for operation managers. execute turns an incoming MOMsg into an AppBO with a
 * translator chosen by the subclass's operation name, hands it to a configured RMSInterface
 * implementation, and translates the returned AppBO back into an MOMsg. Subclasses set operation
 * and responseAction only through the two abstract hooks, which the constructor calls, and the
 * shown subclasses implement process by calling execute. Failures are logged and surface as
 * BasicException subtypes: TranslatingException for translator lookup problems,
 * InterfacingException for any failure while calling the RMS interface.
 */
package com.samsung.magicinfo.protocol.operation.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.exception.InterfacingException;
import com.samsung.magicinfo.exception.InvalidMOFormatException;
import com.samsung.magicinfo.exception.NotFoundMOTreeException;
import com.samsung.magicinfo.exception.NotSupportedOperationException;
import com.samsung.magicinfo.protocol.entity.MOMsg;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;
import com.samsung.magicinfo.protocol.exception.TranslatingException;
import com.samsung.magicinfo.protocol.interfaces.RMSInterface;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.translator.MOTranslatorIF;
import com.samsung.magicinfo.protocol.translator.TranslatorFactory;
import com.samsung.magicinfo.protocol.util.DeviceModelInfo;

import org.apache.logging.log4j.Logger;

/**
 *
 *         OPInterface using abstract class ,Server side  
 * 
 */
public abstract class ServiceOPManager {
	static Logger logger = LoggingManagerV2.getLogger(ServiceOPManager.class);
	/**
	 * Set by setOperation. It selects the SERVICE-side translator in both directions and is copied
	 * onto each AppBO sent to the RMS interface.
	 */
	protected String operation;
	protected String responseAction;
	protected String modelId;

	/**
	 * The hooks run during construction, so every manager has its operation name set before
	 * process can be called. Because they run before the subclass's own field initializers, an
	 * override may only assign these inherited fields and must not read subclass state.
	 */
	public ServiceOPManager() {
		this.setResponseAction();
		this.setOperation();
	}

	public abstract MOMsg process(MOMsg moMsg) throws BasicException;

	/**
	 * The steps run in a fixed order, each stopping the pipeline on failure: validate the request,
	 * translate it to an AppBO, call the RMS interface, validate the response, then translate it
	 * back. Every caught exception is logged with an empty message and rethrown as the same
	 * object.
	 */
	protected MOMsg execute(MOMsg requestMOMsg) throws BasicException {

		try {
			this.validateMOMsg(requestMOMsg);
		} catch (InvalidMOFormatException ex) {
			logger.error("", ex);
			throw ex;
		}
		
		AppBO requestAppBO = null;
		try {
			requestAppBO = this.translate2AppBO(requestMOMsg);
		} catch (TranslatingException ex) {
			logger.error("", ex);
			throw ex;
		}
		// The AppBO given to the RMS interface carries the request's WS-addressing info and this
		// manager's operation name, for example "REPORT" when a REPORTManager runs.
		requestAppBO.setAddressInfo(requestMOMsg.getWsAddressInfo());
		requestAppBO.setOperation(this.operation);

		AppBO responseAppBO = null;
		try {
			responseAppBO = this.callRMSAppInterface(requestAppBO);
		} catch (InterfacingException ex) {
			logger.error("", ex);
			throw ex;
		}

		MOMsg responseMOMsg = null;
		try {
			// The response is translated with a translator looked up again by the same operation
			// name. A TranslatingException raised there keeps the code it was built with.
			this.validateAppBO(responseAppBO);
			responseMOMsg = this.translate2MOMsg(responseAppBO);
		} catch (InvalidMOFormatException ex) {
			logger.error("", ex);
			throw ex;
		} catch (TranslatingException ex) {
			logger.error("", ex);
			throw ex;
		}

		return responseMOMsg;
	}

	private boolean validateMOMsg(MOMsg moMsg)
			throws NotSupportedOperationException, NotFoundMOTreeException,
			InvalidMOFormatException {

		return true;
	}

	/**
	 * A failed translator lookup of any kind, including an unexpected runtime exception, becomes a
	 * TranslatingException with code SRM604, and the original is only logged. Exceptions thrown by
	 * translator.translate2AppBO itself propagate without wrapping.
	 */
	private AppBO translate2AppBO(MOMsg moMsg)
			throws NotSupportedOperationException, TranslatingException {

		MOTranslatorIF translator = null;
		try {
			translator = TranslatorFactory.getTranslator(this.operation,
					"SERVICE");
		} catch (NotSupportedOperationException ex) {
			logger.error("", ex);
			TranslatingException ex1 = new TranslatingException(
					ExceptionCode.SRM604[0], ExceptionCode.SRM604[1],
					ExceptionCode.SRM604[2]);
			throw ex1;
		} catch (Exception ex) {
			logger.error("", ex);
			TranslatingException ex1 = new TranslatingException(
					ExceptionCode.SRM604[0], ExceptionCode.SRM604[1],
					ExceptionCode.SRM604[2]);
			throw ex1;
		}

		return translator.translate2AppBO(moMsg);
	}

	/**
	 * The implementation class name comes from the configuration key "rms.interface.impl", and a
	 * new instance is created reflectively on every call, so that class needs an accessible
	 * no-argument constructor. Any exception is replaced by an InterfacingException with code
	 * APP718, and its cause survives only in the log: a missing key, an unknown class, a class
	 * that is not an RMSInterface, or a failure inside process.
	 */
	private AppBO callRMSAppInterface(AppBO appBO) throws InterfacingException {
		try {
			AppBO resultAppBO = null;

			RMSInterface rmsInterface = (RMSInterface) Class.forName(
					CommonConfig.get("rms.interface.impl")).newInstance();

			resultAppBO = rmsInterface.process(appBO);

			return resultAppBO;
		} catch (Exception ex) {
			logger.error("", ex);
			InterfacingException ex1 = new InterfacingException(
					ExceptionCode.APP718[0], ExceptionCode.APP718[1],
					ExceptionCode.APP718[2]);
			throw ex1;
		}
	}

	private boolean validateAppBO(AppBO appBO)
			throws NotSupportedOperationException, NotFoundMOTreeException,
			InvalidMOFormatException {

		return true;
	}

	/**
	 * Lookup and translation share one try block, and only NotSupportedOperationException is
	 * mapped, to SRM600 rather than the SRM604 used by translate2AppBO. Any other BasicException
	 * from the translator reaches execute unchanged.
	 */
	private MOMsg translate2MOMsg(AppBO appBO)
			throws NotSupportedOperationException, BasicException {

		MOTranslatorIF translator = null;
		try {
			translator = TranslatorFactory.getTranslator(this.operation,
					"SERVICE");
			
			return translator.translate2MOMsg(appBO);
		} catch (NotSupportedOperationException ex) {
			logger.error("", ex);
			TranslatingException tr =  new TranslatingException(
					ExceptionCode.SRM600[0], ExceptionCode.SRM600[1],
					ExceptionCode.SRM600[2]);
			throw tr;
		}

	}

	/**
	 * Reads the device serial from the message's WS address info and looks up its model code
	 * through DeviceModelInfo. A null serial, a null model code, or any exception on the way (for
	 * example null address info) is wrapped as the cause of a NotFoundMOTreeException.
	 */
	private String getModelId(MOMsg requestMOMsg)
			throws NotFoundMOTreeException {
		try {
			String deviceId = null;

			WSAddressInfo wsAddressInfo = requestMOMsg.getWsAddressInfo();

			deviceId = wsAddressInfo.getDeviceSN();

			if (deviceId == null) {
				throw new Exception("Device ID is null");
			}

			String deviceModelId = DeviceModelInfo
					.getDeviceModelCode(deviceId);

			if (deviceModelId == null) {
				throw new Exception("Model Code of Device is null");
			}

			return deviceModelId;
		} catch (Exception ex) {
			throw new NotFoundMOTreeException(ex);
		}
	}

	protected abstract void setResponseAction();

	protected abstract void setOperation();
}
