/*
 * Base for activities, giving each a shared ServiceStatusManager and its own ActivityContext;
 * subclasses implement the three ActivityInterface entry points.
 */
package com.samsung.magicinfo.protocol.servicemanager;

import com.samsung.magicinfo.protocol.entity.ActivityContext;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;

import java.util.HashMap;

/**
 * ServiceActivity는 Activity의 기본 클래스이다.
 */
public abstract class ServiceActivity implements ActivityInterface{

	protected final ServiceStatusManager statusMgr = ServiceStatusManagerImpl.getInstance();
	
	/**
	 * Null until the first setContext, so getContext must not be called before it.
	 */
	protected ActivityContext ctxt = null;
	
	/**
	 * ActivityContext의 복제본을 돌려준다.
	 */
	public ActivityContext getContext(){
	    return this.ctxt.createClone();
	}
	
	/**
	 * Activity로 들어오는 context는 항시 값을 업데이트 할 수 있도록 해 두겠다.
	 */
	public void setContext(ActivityContext ctxt){
		// The first call copies the incoming context into a new object; later calls update that
		// same object, so holders of ctxt see the change.
		if(this.ctxt==null)
			this.ctxt = new ActivityContext(ctxt);
		else
			this.ctxt.setActivityContext(ctxt);
	}
	
	public abstract Object process(HashMap params) throws ServiceException;
    
    public abstract String processRequest(HashMap params) throws ServiceException; 
    
    public abstract Object processResponse(ResultSet rs) throws ServiceException; 
    
}
