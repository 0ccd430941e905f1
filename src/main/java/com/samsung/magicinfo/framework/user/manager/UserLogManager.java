package com.samsung.magicinfo.framework.user.manager;

/**
 * Has no methods; UserLogManagerImpl implements it.
 */
public interface UserLogManager {

}
