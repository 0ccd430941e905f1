/*
 * Tallies the outcome of a reservation request: a result flag that starts true, and three counters
 * starting at zero for already-applied firmware, offline devices and reservations made.
 */
package com.samsung.magicinfo.framework.device.software.entity;

public class SoftwareReserveStatus {
	boolean result = true;
	int alreadyAppliedFirmware = 0;
	int offlineDevice = 0;
	int reserve = 0;

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public int getAlreadyAppliedFirmware() {
		return alreadyAppliedFirmware;
	}

	/**
	 * Pre-increments and returns the new count, so the first call returns 1; addOfflineDevice and
	 * addReserve work the same way.
	 */
	public int addAlreadyAppliedFirmware() {
		return ++this.alreadyAppliedFirmware;
	}

	public void setAlreadyAppliedFirmware(int alreadyAppliedFirmware) {
		this.alreadyAppliedFirmware = alreadyAppliedFirmware;
	}

	public int addOfflineDevice() {
		return ++this.offlineDevice;
	}

	public int getOfflineDevice() {
		return offlineDevice;
	}

	public void setOfflineDevice(int offlineDevice) {
		this.offlineDevice = offlineDevice;
	}

	public int getReserve() {
		return reserve;
	}

	public int addReserve() {
		return ++this.reserve;
	}

	public void setReserve(int reserve) {
		this.reserve = reserve;
	}
}
