/*
 * Stores activity contexts, looks them up by operation code and message ID, and lists those that
 * have timed out for the monitoring timer task.
 */
package com.samsung.magicinfo.protocol.servicemanager;

import com.samsung.magicinfo.protocol.entity.ActivityContext;
import com.samsung.magicinfo.protocol.exception.ActivityContextNotFoundException;

import java.util.ArrayList;

/**
 * Context Manager
 * 
 * Maintains Activity Contexts and finds timed-out activities.
 */
public interface ServiceContextManager {

	public boolean setContext(ActivityContext ctxt);

	public ActivityContext getContext(String operationCode, String messageID) throws ActivityContextNotFoundException;
	
    public ArrayList searchTimeoutActivities();
}
