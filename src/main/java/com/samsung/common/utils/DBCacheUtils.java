/*
 * Caches per-device database rows in a shared cache from CacheFactory, alongside a pre-assigned
 * group map and per-message expiry times. A device's Device and configuration objects share one
 * DeviceDBCacheEntity under "DB_CACHE_DEVICE_MEMORY_MAP" plus the device id, each with its own
 * initialized flag. Getters read that entity and signal a miss by throwing NullPointerException,
 * which callers must treat as a cache miss. Setters rewrite one slot in a gets/cas loop that
 * repeats until MemcacheFailoverUtils.isOKCASResponse accepts the outcome, and they swallow
 * exceptions.
 */
package com.samsung.common.utils;

import com.samsung.common.cache.CacheFactory;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDBCacheEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceNetworkConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemInfoConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.protocol.rmql.RMQL;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.spy.memcached.CASResponse;
import net.spy.memcached.CASValue;

import org.apache.logging.log4j.Logger;

/**
 * A class for handling DB memory cache.
 * 
 * In memory, there are four caches, - WAITING_REQUEST_QUEUE : messages are waiting for response from device - REQUESTED_MSG_MAP : requested messages, which are sent to device already. - CONTEXT_MEMORY_MAP : memory cache for ConnectionInfo object - DB_CACHE_DEVICE_MEMORY_MAP : db data caches
 */
public class DBCacheUtils {
    /** The Constant logger. */
    static Logger logger = LoggingManagerV2.getLogger(DBCacheUtils.class);

    /**
     * Gets the device.
     * 
     * @param deviceId
     *            the device id
     * @return the device
     * @throws Exception
     *             the exception
     */
    public static Device getDevice(String deviceId) throws Exception {
        // An absent entity and an unset initializedDevice flag both become a NullPointerException,
        // so a caller sees the same exception whether nothing was cached for the id or only conf
        // objects were.
        try {
            Device retDevice;
            DeviceDBCacheEntity deviceDBCacheEntity = getDeviceDBCacheEntityFromCache(deviceId);
            // A null entity means no setter has stored anything under this key, or the key was
            // removed, as deleteDeviceEntities does.
            if (deviceDBCacheEntity == null) {
                throw new NullPointerException();
            }
            // The entity can exist because a conf setter created it while the Device slot was
            // never filled; this flag tells that case apart from a stored Device.
            if (!deviceDBCacheEntity.initializedDevice) {
                logger.error("DBCacheUtils [Miss:No value in Device Memory](not initialized) deviceId=" + deviceId);
                throw new NullPointerException();
            } else {
                retDevice = deviceDBCacheEntity.getDevice();
            }
            logger.debug("DBCacheUtils [Hit:get value from Device Memory]  - success to get device info from cache " + deviceId);
            return retDevice;
        } catch (NullPointerException e) {
            logger.debug("DBCacheUtils [init:No exist] deviceId = " + deviceId);
            throw e;
        } catch (Exception e) {
            logger.error("DBCacheUtils Exception deviceId = " + deviceId, e);
            throw e;
        }
    }

    /**
     * Sets the device.
     * 
     * @param device
     *            the device
     * @param deviceId
     *            the device id
     */
    public static void setDevice(Device device, String deviceId) {
        // A null argument returns before any cache call, so it can neither clear a cached Device
        // nor create an empty entity.
        if (device == null) {
            return;
        }
        try {
            CASResponse casResponse = null;
            int retryCnt = 0;
            // Optimistic update: read the entry with its cas token, change only the Device slot,
            // and write back with that token; if another writer changed the entry in between, the
            // cas fails and the loop reads again. retryCnt is post-incremented, so the first check
            // receives 0, the second 1, and so on; when to stop retrying is left to
            // isOKCASResponse.
            do {
                CASValue<Object> casObj = CacheFactory.getCache().gets("DB_CACHE_DEVICE_MEMORY_MAP" + deviceId, new DeviceDBCacheEntity());
                DeviceDBCacheEntity targetEntity = (DeviceDBCacheEntity) casObj.getValue();
                // Other slots and flags keep whatever the read entity held, so writing the Device
                // never erases cached conf objects.
                targetEntity.setDevice(device);
                targetEntity.initializedDevice = true;
                logger.debug("[save: DB value to Device Memory] deviceId=" + deviceId);
                casResponse = CacheFactory.getCache().cas("DB_CACHE_DEVICE_MEMORY_MAP" + deviceId, casObj.getCas(), targetEntity);
            } while (!MemcacheFailoverUtils.isOKCASResponse(casResponse, retryCnt++));
        } catch (Exception e) {
            // The failure is swallowed: the full stack trace goes to the fatal log while the
            // caller returns normally and cannot tell that the cache was not updated.
            logger.debug("[DBCache] Error to save device info to cache. deviceId " + deviceId);
            StringWriter stack = new StringWriter();
            e.printStackTrace(new PrintWriter(stack));
            logger.fatal("[DBCache] " + stack.toString());
        }
    }

    /**
     * Gets the device display conf.
     * 
     * @param deviceId
     *            the device id
     * @return the device display conf
     * @throws Exception
     *             the exception
     */
    public static DeviceDisplayConf getDeviceDisplayConf(String deviceId) throws Exception {
        // Same miss rule as getDevice: a missing entity or initializedDeviceDisplayConf still
        // false throws NullPointerException, which the first catch logs and rethrows.
        try {
            DeviceDisplayConf retDeviceDisplayConf;
            DeviceDBCacheEntity deviceDBCacheEntity = getDeviceDBCacheEntityFromCache(deviceId);
            if (deviceDBCacheEntity == null) {
                throw new NullPointerException();
            } else if (!deviceDBCacheEntity.initializedDeviceDisplayConf) {
                logger.debug("[Miss:No value in DeviceDisplayConf Memory](not initialized) deviceId=" + deviceId);
                throw new NullPointerException();
            } else {
                retDeviceDisplayConf = deviceDBCacheEntity.getDeviceDisplayConf();
            }
            logger.debug("[Hit:get value from DeviceDisplayConf Memory]  - success to get deviceDisplayConf info from cache " + deviceId);
            return retDeviceDisplayConf;
        } catch (NullPointerException e) {
            logger.debug("[init:No device Memory] deviceId=" + deviceId);
            throw e;
        } catch (Exception e) {
            logger.error("DBCacheUtils Exception deviceId = " + deviceId);
            throw e;
        }
    }

    /**
     * Sets the device display conf.
     * 
     * @param deviceDisplayConf
     *            the device display conf
     * @param deviceId
     *            the device id
     */
    public static void setDeviceDisplayConf(DeviceDisplayConf deviceDisplayConf, String deviceId) {
        // Ignoring null keeps the display slot and its flag exactly as they were.
        if (deviceDisplayConf == null) {
            return;
        }
        try {
            CASResponse casResponse = null;
            int retryCnt = 0;
            do {
                CASValue<Object> casObj = CacheFactory.getCache().gets("DB_CACHE_DEVICE_MEMORY_MAP" + deviceId, new DeviceDBCacheEntity());
                DeviceDBCacheEntity targetEntity = (DeviceDBCacheEntity) casObj.getValue();
                targetEntity.setDeviceDisplayConf(deviceDisplayConf);
                // The flag is raised only when the conf carries a basic panel status. Example:
                // storing a conf whose getBasic_panel_status() is null still replaces the slot,
                // but unless an earlier write set the flag, getDeviceDisplayConf keeps throwing
                // NullPointerException for this device. A flag set earlier is never cleared here.
                if (deviceDisplayConf.getBasic_panel_status() != null) {
                    targetEntity.initializedDeviceDisplayConf = true;
                }
                logger.debug("[save: DB value to DeviceDisplayConf Memory] deviceId=" + deviceId);
                casResponse = CacheFactory.getCache().cas("DB_CACHE_DEVICE_MEMORY_MAP" + deviceId, casObj.getCas(), targetEntity);
            } while (!MemcacheFailoverUtils.isOKCASResponse(casResponse, retryCnt++));
        } catch (Exception e) {
            // Unlike setDevice, the exception is dropped with only a debug line and no stack
            // trace.
            logger.debug("[DBCache] Error to save setDeviceDisplayConf info to cache. deviceId " + deviceId);
            return;
        }
    }

    /**
     * Gets the device security conf.
     * 
     * @param deviceId
     *            the device id
     * @return the device security conf
     * @throws NullPointerException
     *             the null pointer exception
     */
    public static DeviceSecurityConf getDeviceSecurityConf(String deviceId) throws Exception {
        // Besides the NullPointerException misses, any failure from the cache read propagates to
        // the caller after being logged.
        try {
            DeviceSecurityConf retDeviceSecurityConf;
            DeviceDBCacheEntity deviceDBCacheEntity = getDeviceDBCacheEntityFromCache(deviceId);
            if (deviceDBCacheEntity == null) {
                throw new NullPointerException();
            } else if (!deviceDBCacheEntity.initializedDeviceSecurityConf) {
                logger.debug("[Miss:No value in DeviceSecurityConf Memory](not initialized) deviceId=" + deviceId);
                throw new NullPointerException();
            } else {
                retDeviceSecurityConf = deviceDBCacheEntity.getDeviceSecurityConf();
            }
            logger.debug("[Hit:get value from DeviceSecurityConf Memory]  - success to get deviceSecurityConf info from cache " + deviceId);
            return retDeviceSecurityConf;
        } catch (NullPointerException e) {
            logger.debug("[init:No device Memory] deviceId=" + deviceId);
            throw e;
        } catch (Exception e) {
            logger.error("DBCacheUtils Exception deviceId = " + deviceId);
            throw e;
        }
    }

    /**
     * Sets the device security conf.
     * 
     * @param deviceSecurityConf
     *            the device security conf
     * @param deviceId
     *            the device id
     */
    public static void setDeviceSecurityConf(DeviceSecurityConf deviceSecurityConf, String deviceId) {
        if (deviceSecurityConf == null) {
            return;
        }
        try {
            CASResponse casResponse = null;
            int retryCnt = 0;
            do {
                CASValue<Object> casObj = CacheFactory.getCache().gets("DB_CACHE_DEVICE_MEMORY_MAP" + deviceId, new DeviceDBCacheEntity());
                DeviceDBCacheEntity targetEntity = (DeviceDBCacheEntity) casObj.getValue();
                targetEntity.setDeviceSecurityConf(deviceSecurityConf);
                // The flag is set for any non-null DeviceSecurityConf, so even a conf with empty
                // fields counts as a hit afterwards.
                targetEntity.initializedDeviceSecurityConf = true;
                logger.debug("[save: DB value to DeviceSecurityConf Memory] deviceId=" + deviceId);
                casResponse = CacheFactory.getCache().cas("DB_CACHE_DEVICE_MEMORY_MAP" + deviceId, casObj.getCas(), targetEntity);
            } while (!MemcacheFailoverUtils.isOKCASResponse(casResponse, retryCnt++));
        } catch (Exception e) {
            logger.debug("[DBCache] Error to save setDeviceSecurityConf info to cache. deviceId " + deviceId);
            return;
        }
    }

    /**
     * Gets the device general conf.
     * 
     * @param deviceId
     *            the device id
     * @return the device general conf
     * @throws Exception
     *             the exception
     */
    public static DeviceGeneralConf getDeviceGeneralConf(String deviceId) throws Exception {
        // A hit only after setDeviceGeneralConf has stored a value; writing the Device or another
        // conf alone leaves this flag false.
        try {
            DeviceGeneralConf retDeviceGeneralConf;
            DeviceDBCacheEntity deviceDBCacheEntity = getDeviceDBCacheEntityFromCache(deviceId);
            if (deviceDBCacheEntity == null) {
                throw new NullPointerException();
            } else if (!deviceDBCacheEntity.initializedDeviceGeneralConf) {
                logger.debug("[Miss:No value in DeviceGeneralConf Memory] deviceId=" + deviceId);
                throw new NullPointerException();
            } else {
                retDeviceGeneralConf = deviceDBCacheEntity.getDeviceGeneralConf();
            }
            logger.debug("[Hit:get value from DeviceGeneralConf Memory]  - success to get deviceDisplayConf info from cache " + deviceId);
            return retDeviceGeneralConf;
        } catch (NullPointerException e) {
            logger.debug("[init:No device Memory] deviceId=" + deviceId);
            throw e;
        } catch (Exception e) {
            logger.error("DBCacheUtils Exception deviceID = " + deviceId);
            throw e;
        }
    }

    /**
     * Sets the device general conf.
     * 
     * @param deviceGeneralConf
     *            the device general conf
     * @param deviceId
     *            the device id
     */
    public static void setDeviceGeneralConf(DeviceGeneralConf deviceGeneralConf, String deviceId) {
        if (deviceGeneralConf == null) {
            return;
        }
        try {
            CASResponse casResponse = null;
            int retryCnt = 0;
            do {
                // The read entity is changed and sent to cas; on a failed cas the next pass
                // fetches a fresh entity with a new token instead of reusing this one.
                CASValue<Object> casObj = CacheFactory.getCache().gets("DB_CACHE_DEVICE_MEMORY_MAP" + deviceId, new DeviceDBCacheEntity());
                DeviceDBCacheEntity targetEntity = (DeviceDBCacheEntity) casObj.getValue();
                targetEntity.setDeviceGeneralConf(deviceGeneralConf);
                targetEntity.initializedDeviceGeneralConf = true;
                logger.debug("[save: DB value to DeviceGeneralConf Memory] deviceId=" + deviceId);
                casResponse = CacheFactory.getCache().cas("DB_CACHE_DEVICE_MEMORY_MAP" + deviceId, casObj.getCas(), targetEntity);
            } while (!MemcacheFailoverUtils.isOKCASResponse(casResponse, retryCnt++));
        } catch (Exception e) {
            logger.debug("[DBCache] Error to save setDeviceGeneralConf info to cache. deviceId " + deviceId);
            return;
        }
    }

    /**
     * Gets the device network conf.
     * 
     * @param deviceId
     *            the device id
     * @return the device network conf
     * @throws Exception
     *             the exception
     */
    public static DeviceNetworkConf getDeviceNetworkConf(String deviceId) throws Exception {
        // Each conf type has its own flag, so a device can be a hit for one getter and a miss for
        // another at the same time; this getter checks initializedDeviceNetworkConf.
        try {
            DeviceNetworkConf retDeviceNetworkConf;
            DeviceDBCacheEntity deviceDBCacheEntity = getDeviceDBCacheEntityFromCache(deviceId);
            if (deviceDBCacheEntity == null) {
                throw new NullPointerException();
            } else if (!deviceDBCacheEntity.initializedDeviceNetworkConf) {
                logger.debug("[Miss:No value in DeviceNetworkConf Memory] deviceId=" + deviceId);
                throw new NullPointerException();
            } else {
                retDeviceNetworkConf = deviceDBCacheEntity.getDeviceNetworkConf();
            }
            logger.debug("[Hit:get value from DeviceNetworkConf Memory]  - success to get deviceDisplayConf info from cache " + deviceId);
            return retDeviceNetworkConf;
        } catch (NullPointerException e) {
            logger.debug("[init:No device Memory] deviceId=" + deviceId);
            throw e;
        } catch (Exception e) {
            logger.error("DBCacheUtils Exception deviceID = " + deviceId);
            throw e;
        }
    }

    /**
     * Sets the device network conf.
     * 
     * @param deviceNetworkConf
     *            the device network conf
     * @param deviceId
     *            the device id
     */
    public static void setDeviceNetworkConf(DeviceNetworkConf deviceNetworkConf, String deviceId) {
        if (deviceNetworkConf == null) {
            return;
        }
        try {
            CASResponse casResponse = null;
            int retryCnt = 0;
            do {
                // Every setter reads and writes the whole entity, so concurrent writes of
                // different slots for the same device conflict on the one key and are settled by
                // the cas retry rather than by one overwriting the other.
                CASValue<Object> casObj = CacheFactory.getCache().gets("DB_CACHE_DEVICE_MEMORY_MAP" + deviceId, new DeviceDBCacheEntity());
                DeviceDBCacheEntity targetEntity = (DeviceDBCacheEntity) casObj.getValue();
                targetEntity.setDeviceNetworkConf(deviceNetworkConf);
                targetEntity.initializedDeviceNetworkConf = true;
                logger.debug("[save: DB value to DeviceNetworkConf Memory] deviceId=" + deviceId);
                casResponse = CacheFactory.getCache().cas("DB_CACHE_DEVICE_MEMORY_MAP" + deviceId, casObj.getCas(), targetEntity);
            } while (!MemcacheFailoverUtils.isOKCASResponse(casResponse, retryCnt++));
        } catch (Exception e) {
            logger.debug("[DBCache] Error to save setDeviceNetworkConf info to cache. deviceId " + deviceId);
            return;
        }
    }

    /**
     * Gets the device system info conf.
     * 
     * @param deviceId
     *            the device id
     * @return the device system info conf
     * @throws Exception
     *             the exception
     */
    public static DeviceSystemInfoConf getDeviceSystemInfoConf(String deviceId) throws Exception {
        // On a hit the object is returned as read by getDeviceDBCacheEntityFromCache; under the
        // "jndi" cache type that read already went through getClone().
        try {
            DeviceSystemInfoConf retDeviceSystemInfoConf;
            DeviceDBCacheEntity deviceDBCacheEntity = getDeviceDBCacheEntityFromCache(deviceId);
            if (deviceDBCacheEntity == null) {
                throw new NullPointerException();
            } else if (!deviceDBCacheEntity.initializedDeviceSystemInfoConf) {
                logger.debug("[Miss:No value in DeviceSystemInfoConf Memory] deviceId=" + deviceId);
                throw new NullPointerException();
            } else {
                retDeviceSystemInfoConf = deviceDBCacheEntity.getDeviceSystemInfoConf();
            }
            logger.debug("[Hit:get value from DeviceSystemInfoConf Memory]  - success to get deviceDisplayConf info from cache " + deviceId);
            return retDeviceSystemInfoConf;
        } catch (NullPointerException e) {
            logger.debug("[init:No device Memory] deviceId=" + deviceId);
            throw e;
        } catch (Exception e) {
            logger.error("DBCacheUtils Exception deviceID = " + deviceId);
            throw e;
        }
    }

    /**
     * Sets the device system info conf.
     * 
     * @param deviceSystemInfoConf
     *            the device system info conf
     * @param deviceId
     *            the device id
     */
    public static void setDeviceSystemInfoConf(DeviceSystemInfoConf deviceSystemInfoConf, String deviceId) {
        if (deviceSystemInfoConf == null) {
            return;
        }
        try {
            CASResponse casResponse = null;
            int retryCnt = 0;
            do {
                // If the cached value is not a DeviceDBCacheEntity, the cast throws
                // ClassCastException, which the catch below absorbs like any other failure.
                CASValue<Object> casObj = CacheFactory.getCache().gets("DB_CACHE_DEVICE_MEMORY_MAP" + deviceId, new DeviceDBCacheEntity());
                DeviceDBCacheEntity targetEntity = (DeviceDBCacheEntity) casObj.getValue();
                targetEntity.setDeviceSystemInfoConf(deviceSystemInfoConf);
                targetEntity.initializedDeviceSystemInfoConf = true;
                logger.debug("[save: DB value to DeviceSystemInfoConf Memory] deviceId=" + deviceId);
                casResponse = CacheFactory.getCache().cas("DB_CACHE_DEVICE_MEMORY_MAP" + deviceId, casObj.getCas(), targetEntity);
            } while (!MemcacheFailoverUtils.isOKCASResponse(casResponse, retryCnt++));
        } catch (Exception e) {
            logger.debug("[DBCache] Error to save setDeviceSystemInfoConf info to cache. deviceId " + deviceId);
            return;
        }
    }

    /**
     * Gets the device system setup conf.
     * 
     * @param deviceId
     *            the device id
     * @return the device system setup conf
     * @throws Exception
     *             the exception
     */
    public static DeviceSystemSetupConf getDeviceSystemSetupConf(String deviceId) throws Exception {
        try {
            DeviceSystemSetupConf retDeviceSystemSetupConf;
            // Any exception from the read other than NullPointerException, such as a
            // ClassCastException from the entity cast, reaches the second catch and is rethrown
            // after an error log.
            DeviceDBCacheEntity deviceDBCacheEntity = getDeviceDBCacheEntityFromCache(deviceId);
            if (deviceDBCacheEntity == null) {
                throw new NullPointerException();
            } else if (!deviceDBCacheEntity.initializedDeviceSystemSetupConf) {
                logger.debug("[Miss:No value in DeviceSystemSetupConf Memory] deviceId=" + deviceId);
                throw new NullPointerException();
            } else {
                retDeviceSystemSetupConf = deviceDBCacheEntity.getDeviceSystemSetupConf();
            }
            logger.debug("[Hit:get value from DeviceSystemSetupConf Memory]  - success to get deviceDisplayConf info from cache " + deviceId);
            return retDeviceSystemSetupConf;
        } catch (NullPointerException e) {
            logger.debug("[init:No device Memory] deviceId=" + deviceId);
            throw e;
        } catch (Exception e) {
            logger.error("DBCacheUtils Exception deviceId = " + deviceId);
            throw e;
        }
    }

    /**
     * Sets the device system setup conf.
     * 
     * @param deviceSystemSetupConf
     *            the device system setup conf
     * @param deviceId
     *            the device id
     */
    public static void setDeviceSystemSetupConf(DeviceSystemSetupConf deviceSystemSetupConf, String deviceId) {
        // A null setup conf returns before any cache call, so no entity is created for the device.
        if (deviceSystemSetupConf == null) {
            return;
        }
        try {
            CASResponse casResponse = null;
            int retryCnt = 0;
            do {
                CASValue<Object> casObj = CacheFactory.getCache().gets("DB_CACHE_DEVICE_MEMORY_MAP" + deviceId, new DeviceDBCacheEntity());
                DeviceDBCacheEntity targetEntity = (DeviceDBCacheEntity) casObj.getValue();
                targetEntity.setDeviceSystemSetupConf(deviceSystemSetupConf);
                targetEntity.initializedDeviceSystemSetupConf = true;
                logger.debug("[save: DB value to DeviceSystemSetupConf Memory] deviceId=" + deviceId);
                casResponse = CacheFactory.getCache().cas("DB_CACHE_DEVICE_MEMORY_MAP" + deviceId, casObj.getCas(), targetEntity);
            } while (!MemcacheFailoverUtils.isOKCASResponse(casResponse, retryCnt++));
        } catch (Exception e) {
            logger.debug("[DBCache] Error to save setDeviceSystemSetupConf info to cache. deviceId " + deviceId);
            return;
        }
    }

    /**
     * Get DeviceDBCacheEntity object from cache.
     * 
     * @param deviceId
     *            the device id
     * @return DeviceDBCacheEntity
     */
    private static DeviceDBCacheEntity getDeviceDBCacheEntityFromCache(String deviceId) throws ClassNotFoundException, IOException, Exception {
        // Reads use a plain get with no cas token, since they only look at the entity and never
        // write it back.
        try {
            DeviceDBCacheEntity deviceDBCacheEntity = (DeviceDBCacheEntity) CacheFactory.getCache().get("DB_CACHE_DEVICE_MEMORY_MAP" + deviceId);
            // For the "jndi" cache type the fetched entity is replaced by its getClone() result
            // before returning; other cache types return the fetched object itself. The null check
            // comes first, so a missing key returns null instead of failing on getClone().
            if (CacheFactory.getCacheType().equals("jndi") && deviceDBCacheEntity != null)
                deviceDBCacheEntity = (DeviceDBCacheEntity) deviceDBCacheEntity.getClone();
            return deviceDBCacheEntity;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Execute query thread.
     * 
     * @param <M>
     *            the generic type
     * @param <D>
     *            the generic type
     * @param mapper
     *            the mapper
     * @param device
     *            the device
     */
    public static <M, D> void runDBQueryThread(M mapper, D device) {
        // Index 0 of the trace is getStackTrace and index 1 is this method, so on the usual JVM
        // layout index 2 is the method that called runDBQueryThread.
        StackTraceElement[] stackTraceElementArray = Thread.currentThread().getStackTrace();
        logger.debug("[runDBQueryThread:Device Memory to DB] executeQueryThread - method name : " + stackTraceElementArray[2].getClassName() + "."
                + stackTraceElementArray[2].getMethodName() + "() line:" + stackTraceElementArray[2].getLineNumber());
        // Only the caller's method name, not its class, goes to DBQueryRunnerThread along with the
        // mapper and device, so renaming a calling method changes what the thread receives.
        DBQueryRunnerThread<M, D> dBQueryRunnerThread = new DBQueryRunnerThread<M, D>(mapper, stackTraceElementArray[2].getMethodName(), device);
        // start() runs the work on a new thread; this method returns at once, and the caller
        // neither waits for the result nor learns of it.
        dBQueryRunnerThread.start();
    }

    /**
     * Delete device entities from memory cache.
     * 
     * @param deviceId
     *            the device id
     */
    public static void deleteDeviceEntities(String deviceId) {
        // Each key is checked with get before delete, and all four share one try, so an exception
        // on one key skips the rest; for example, a failure on the WAITING_REQUEST_QUEUE key
        // leaves any REQUESTED_MSG_MAP and CONTEXT_MEMORY_MAP entries in place.
        try {
            if (CacheFactory.getCache().get("DB_CACHE_DEVICE_MEMORY_MAP" + deviceId) != null)
                CacheFactory.getCache().delete("DB_CACHE_DEVICE_MEMORY_MAP" + deviceId);
            if (CacheFactory.getCache().get("WAITING_REQUEST_QUEUE" + deviceId) != null)
                CacheFactory.getCache().delete("WAITING_REQUEST_QUEUE" + deviceId);
            if (CacheFactory.getCache().get("REQUESTED_MSG_MAP" + deviceId) != null)
                CacheFactory.getCache().delete("REQUESTED_MSG_MAP" + deviceId);
            if (CacheFactory.getCache().get("CONTEXT_MEMORY_MAP" + deviceId) != null)
                CacheFactory.getCache().delete("CONTEXT_MEMORY_MAP" + deviceId);
        } catch (Exception e) {
            // The error is logged without the exception and is not rethrown.
            logger.error("DBCacheUtils Exception deviceId = " + deviceId);
        }
    }

    /**
     * Set pre-assigned group to cache memory
     * 
     * @param deviceId
     * @param deviceGroup
     */
    public static void setPreAssignedGroup(String deviceId, DeviceGroup deviceGroup) {
        Map<String, Long> deviceToGroupMap = null;

        try {
            // The whole pre-assigned map lives under one key and is read, changed and written back
            // with cas, retrying when another writer changed it in between.
            CASResponse casResponse = null;
            int retryCnt = 0;
            do {
                // The value stored per device id is the group's id, not the DeviceGroup itself;
                // getPreAssignedGroup resolves it later.
                CASValue<Object> casObj = CacheFactory.getCache().gets("PRE_ASSIGNED_GROUP_MAP", new HashMap<String, Long>());
                deviceToGroupMap = (Map<String, Long>) casObj.getValue();
                // Working on a new HashMap copy leaves the read value untouched if the cas fails
                // and the loop reads again; a null value starts an empty map.
                deviceToGroupMap = deviceToGroupMap == null ? new HashMap<String, Long>() : new HashMap<String, Long>(deviceToGroupMap);
                // A null deviceGroup adds nothing, but the unchanged map is still written back
                // through cas.
                if (deviceGroup != null) {
                    deviceToGroupMap.put(deviceId, deviceGroup.getGroup_id());
                }
                casResponse = CacheFactory.getCache().cas("PRE_ASSIGNED_GROUP_MAP", casObj.getCas(), deviceToGroupMap);
            } while (!MemcacheFailoverUtils.isOKCASResponse(casResponse, retryCnt++));
        } catch (Exception e) {
            logger.error("DBCacheUtils setPreAssignedGroup", e);
        }
    }

    /**
     * Removes one device id from the shared pre-assigned map, using the same copy-and-cas retry as
     * setPreAssignedGroup; an id that is not in the map still causes a cas write of the unchanged
     * map.
     */
    public static void deletePreAssignedGroup(String deviceId) {
        Map<String, Long> deviceToGroupMap = null;

        try {
            CASResponse casResponse = null;
            int retryCnt = 0;
            do {
                CASValue<Object> casObj = CacheFactory.getCache().gets("PRE_ASSIGNED_GROUP_MAP", new HashMap<String, Long>());
                deviceToGroupMap = (Map<String, Long>) casObj.getValue();
                deviceToGroupMap = deviceToGroupMap == null ? new HashMap<String, Long>() : new HashMap<String, Long>(deviceToGroupMap);

                deviceToGroupMap.remove(deviceId);
                casResponse = CacheFactory.getCache().cas("PRE_ASSIGNED_GROUP_MAP", casObj.getCas(), deviceToGroupMap);
            } while (!MemcacheFailoverUtils.isOKCASResponse(casResponse, retryCnt++));
        } catch (Exception e) {
            logger.error("DBCacheUtils deletePreAssignedGroup", e);
        }
    }

    /**
     * Get the group assigned to device
     * 
     * @param deviceId
     * @return the device group object if exists otherwise null
     */
    public static DeviceGroup getPreAssignedGroup(String deviceId) {
        // Two lookups: device id to group id in the pre-assigned map, then group id to DeviceGroup
        // in DeviceGroupInfoImpl's group cache. Example: with {"dev1"=5}, "dev1" yields cached
        // group 5, while an unmapped id, a failed read, a null group cache or a group missing from
        // it all yield null.
        Map<String, Long> deviceToGroupMap = null;
        Long groupId = null;

        try {
            deviceToGroupMap = (Map<String, Long>) CacheFactory.getCache().get("PRE_ASSIGNED_GROUP_MAP");
            if (deviceToGroupMap != null)
                groupId = deviceToGroupMap.get(deviceId);
        } catch (Exception e) {
            logger.error("DBCacheUtils getPreAssignedGroup", e);
        }

        // A failure in the first lookup was logged and left groupId null, so it ends here as no
        // assignment.
        if (groupId == null)
            return null;

        try {
            Map<Long, DeviceGroup> groupCache = DeviceGroupInfoImpl.getInstance().getCacheDeviceGroup();
            return groupCache != null ? groupCache.get(groupId) : null;
        } catch (Exception e) {
            logger.error("DBCacheUtils getPreAssignedGroup - failed to get DeviceGroup from cache", e);
            return null;
        }
    }

    /**
     * Get pre assigned group map.
     */
    public static Map<String, Long> getPreAssignedGroupMap() {
        Map<String, Long> deviceToGroupMap = null;

        try {
            // An absent key yields an empty map, but if get throws, deviceToGroupMap stays null
            // and is returned, so callers can receive either.
            deviceToGroupMap = (Map<String, Long>) CacheFactory.getCache().get("PRE_ASSIGNED_GROUP_MAP");
            if (deviceToGroupMap == null) {
                deviceToGroupMap = new HashMap<String, Long>();
            }
        } catch (Exception e) {
            logger.error("DBCacheUtils getPreAssignedGroupMap", e);
        }

        return deviceToGroupMap;
    }

    /**
     * Adds messageId to rmql parameter objects and set MO_EXPIRE_TIME_messageId expiration time to memory We control expiration time of every request by this
     * 
     * @param rmql
     * @param seconds
     */
    public static void setRmqlExpireTime(RMQL rmql, long seconds) {
        // A new random UUID per call makes the message id, and the expiry key derived from it,
        // distinct for each request.
        String messageId = UUID.randomUUID().toString();
        // The id is attached to the rmql before the cache write, so it stays on the message even
        // if storing the expiry fails.
        rmql.addParamObject("messageId", messageId);

        try {
            // The expiry goes to the local cache rather than the shared one, in milliseconds:
            // seconds = 30 stores 30000 under "MO_EXPIRE_TIME_" plus the message id.
            CacheFactory.getCache(CacheFactory.CACHE_TYPE_LOCAL).set("MO_EXPIRE_TIME_" + messageId, seconds * 1000);
        } catch (Exception e) {
            logger.error("DBCacheUtils setRmqlExpireTime", e);
        }
    }

}
