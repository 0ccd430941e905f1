package com.samsung.magicinfo.protocol.rmql;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the registered RMQL drivers (each driver registers itself when its class is loaded) and
 * finds the one that accepts a given RMQL protocol, in the manner of java.sql.DriverManager.
 */
public class RMQLDriverManager {

    /**
     * Copy-on-write lets getDriver iterate without locking while drivers register from their class
     * initialisers. Each loop sees a snapshot.
     */
    private static final List<DriverInfo> drivers = new CopyOnWriteArrayList<DriverInfo>();

    private RMQLDriverManager() {
    }

    public static void registerDriver(RMQLDriver driver) {
        // A null driver is ignored without error.
        if (driver == null) {
            return;
        }
        // Duplicates are found by identity. The same instance is kept once, but two instances of
        // one class are both kept.
        for (DriverInfo di : drivers) {
            if (di.driver == driver) {
                return;
            }
        }
        DriverInfo di = new DriverInfo();
        di.driver = driver;
        di.driverClass = driver.getClass();
        di.driverClassName = driver.getClass().getName();
        drivers.add(di);
    }

    public static RMQLDriver getDriver(String rmqlProtocol) throws RMQLException {
        // The first registered driver that accepts wins, so registration order decides between
        // drivers accepting the same protocol.
        for (DriverInfo di : drivers) {
            if (di.driver.acceptsProtocol(rmqlProtocol)) {
                return di.driver;
            }
        }
        throw new RMQLException("No suitable driver for " + rmqlProtocol);
    }
}
