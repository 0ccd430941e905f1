package com.samsung.magicinfo.protocol.indirect;

import com.samsung.magicinfo.protocol.entity.ActivityContext;
import com.samsung.magicinfo.protocol.exception.IndirectRequestContextNotFoundException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;

import java.util.List;
import java.util.Map;

/**
 * @brief Indirect Addressing(Agent WS-RM)을 위한 매니저.
 * @see IndirectAddressingManagerImpl
 */
public interface IndirectAddressingManager {

	/**
	 * Key under which registerRequest stores the message id in the timeout job's parameters;
	 * ServiceTerminator reads it back with the same key.
	 */
	public static final String PARAM_MESSAGEID = "messageid";
	public static final String ATTR_MESSAGEID = "MESSAGE_ID";
	public static final String ATTR_ADDRESS = "ADDRESS";
	
	/**
	 * Per-address response states. Every address starts in WAIT, a reply moves it to COMPLETE, and
	 * timeout moves any address still in WAIT to TIMEOUT.
	 */
	public static final Integer RESPONSE_STATE_WAIT = new Integer(0);
	/**
	 * Compare these with equals, not ==, because the stored values are Integer objects that may
	 * come back from the cache as different instances.
	 */
	public static final Integer RESPONSE_STATE_COMPLETE = new Integer(1);
	/**
	 * retry(String) resends only to addresses in this state, so it has effect only after timeout
	 * has run.
	 */
	public static final Integer RESPONSE_STATE_TIMEOUT = new Integer(2);
	
	/**
	 * @brief 응답을 기다릴 요청를 등록한다.
	 * 
	 * @param messageId
	 * @param address
	 * @param context
	 * @return
	 */
	public boolean registerRequest(String messageId, String[] address, ActivityContext context);

	/**
	 * @brief  응답한 요청에 대해 결과를 업데이트한다.
	 * 
	 * @param messageId
	 * @param address
	 * @param rs
	 * @return
	 * @throws IndirectRequestContextNotFoundException
	 */
	public ActivityContext updateResult(String messageId, String address, ResultSet rs) throws IndirectRequestContextNotFoundException;
	
	/**
	 * @brief 더이상 응답을 기다리지 않도록 요청 등록을 해지한다.
	 * @param messageId
	 * @return
	 * @throws IndirectRequestContextNotFoundException
	 */
	public boolean unregisterRequest(String messageId) throws IndirectRequestContextNotFoundException;
	
	/**
	 * @brief 주소별 응답 결과 맵을 반환한다.
	 * @param messageId
	 * @return
	 * @throws IndirectRequestContextNotFoundException
	 */
	public Map getResult(String messageId) throws IndirectRequestContextNotFoundException;
	
	/**
	 * @brief 주소별 응답 상태 맵을 반환한다.
	 * @param messageId
	 * @return
	 * @throws IndirectRequestContextNotFoundException
	 */
	public Map getState(String messageId) throws IndirectRequestContextNotFoundException;
	
	/**
	 * @brief 해당 messageID에 대한 컨텍스트 정보가 있는지 체크한다.
	 * 
	 * @param messageId
	 * @return
	 * @throws IndirectRequestContextNotFoundException
	 */
	public boolean isExist(String messageId) throws IndirectRequestContextNotFoundException;
	
	/**
	 * @brief 응답하지 않은 요청을 timeout 처리한다.
	 * @param messageId
	 * @throws IndirectRequestContextNotFoundException
	 */
	public void timeout(String messageId) throws IndirectRequestContextNotFoundException;
	
	/**
	 * @brief timeout된 주소에 재전송한다.
	 * 
	 * @param messageId
	 * @throws Exception
	 */
	public void retry(String messageId) throws Exception;
	
	/**
	 * @brief 지정한 주소에 재전송한다.
	 * 
	 * @param messageId
	 * @param addressList
	 * @throws Exception
	 */
	public void retry(String messageId, List addressList) throws Exception;
}
