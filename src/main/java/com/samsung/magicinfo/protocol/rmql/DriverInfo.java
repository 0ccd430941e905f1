package com.samsung.magicinfo.protocol.rmql;

/**
 * Holds an RMQL driver together with its class and class name.
 * 
 *
 */
class DriverInfo {
    /**
     * Plain holder with package-level access; toString prints the class name and the driver.
     */
    Class      driverClass;

    RMQLDriver driver;

    String     driverClassName;

    public String toString() {
        return "driver[className=" + driverClassName + "," + driver + "]";
    }

}
