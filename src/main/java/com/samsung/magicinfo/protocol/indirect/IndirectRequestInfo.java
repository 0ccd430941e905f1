/*
 * Holds one waiting request: its ActivityContext plus two maps keyed by device address, one with
 * the RESPONSE_STATE_* value and one with the ResultSet. It is Serializable so it can be stored
 * inside the cached map.
 */
package com.samsung.magicinfo.protocol.indirect;

import com.samsung.magicinfo.protocol.entity.ActivityContext;
import com.samsung.magicinfo.protocol.rmql.ResultSet;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Indirect Addressing에서 대기요청을 위한 임시 정보 클래스.
 */
public class IndirectRequestInfo implements Serializable{

	private static final long serialVersionUID = 4631297944209505034L;

	private ActivityContext context;


	private Map stateMap = new HashMap();
	private Map resultMap = new HashMap();

	public IndirectRequestInfo(ActivityContext context, String[] addresses) {
		for (int i=0;i<addresses.length;i++) {
			// Addresses passed twice give a single entry, since map keys are unique.
			stateMap.put(addresses[i], IndirectAddressingManager.RESPONSE_STATE_WAIT);
			resultMap.put(addresses[i], (ResultSet) null);
		}
		this.context = context;
	}

	public boolean updateResult(String address, Integer state, ResultSet rs) {
		Integer resState = (Integer) stateMap.get(address);
		// Only addresses given to the constructor can be updated; any other address changes
		// nothing and returns false.
		if(null == resState) return false;
		stateMap.put(address, state);
		resultMap.put(address, rs);
		
		return true;
	}

	public ActivityContext getContext() {
		return context;
	}
	public void setContext(ActivityContext context) {
		this.context = context;
	}
	public Map getStateMap() {
		return stateMap;
	}
	public void setStateMap(Map stateMap) {
		this.stateMap = stateMap;
	}
	public Map getResultMap() {
		return resultMap;
	}
	public void setResultMap(Map resultMap) {
		this.resultMap = resultMap;
	}
	
}
