/*
 * Runs one named public method of a mapper object on a new thread, passing one argument, by
 * reflection. Reflection errors and exceptions thrown by the called method are logged, not
 * rethrown.
 */
package com.samsung.common.utils;

import com.samsung.common.logger.LoggingManagerV2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.logging.log4j.Logger;

class DBQueryRunnerThread <M, D> extends Thread{
    static Logger logger = LoggingManagerV2.getLogger(DBQueryRunnerThread.class);
    private M deviceMapper = null;
    private String invokeMethodName = null;
    private D device = null;

    public DBQueryRunnerThread(M deviceDaoMapper, String methodName, D device) {
        this.deviceMapper = deviceDaoMapper;
        this.device = device;
        this.invokeMethodName = methodName;
    }

    @Override
    public void run() {

        try {
            // The lookup uses the argument's exact runtime class, so a method taking a supertype
            // or interface is not found. A null device throws an uncaught NullPointerException.
            Method method = deviceMapper.getClass().getMethod(invokeMethodName, device.getClass());
            method.invoke(deviceMapper, device);
        } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            logger.error("", e);
        }
    }
}
