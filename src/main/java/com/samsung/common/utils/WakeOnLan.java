package com.samsung.common.utils;

import com.samsung.common.logger.LoggingManagerV2;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.apache.logging.log4j.Logger;

/**
 * Sends a Wake-on-LAN magic packet for a device to the broadcast address of its subnet.
 */
public class WakeOnLan {
	/**
	 * Both addresses must be IPv4 so the mask bytes line up one for one with the address bytes.
	 */
	static Logger logger = LoggingManagerV2.getLogger(WakeOnLan.class);

	private static final int PORT = 9;

	/**
	 * @param ipAddress  the device's IPv4 address
	 * @param subnetMask its subnet mask
	 * @param macAddress its MAC address, hex bytes separated by '-' or ':' (the device ID)
	 */
	public void wol(String ipAddress, String subnetMask, String macAddress) {
		try {
			byte[] ip = InetAddress.getByName(ipAddress).getAddress();
			byte[] mask = InetAddress.getByName(subnetMask).getAddress();
			byte[] broadcast = new byte[ip.length];
			for (int i = 0; i < ip.length; i++) {
				broadcast[i] = (byte) (ip[i] | ~mask[i]);
			}
			// Fewer than six groups fail and are only logged. Groups past the sixth are ignored.
			String[] hex = macAddress.split("[-:]");
			byte[] mac = new byte[6];
			for (int i = 0; i < 6; i++) {
				mac[i] = (byte) Integer.parseInt(hex[i], 16);
			}
			// Six 0xFF bytes followed by the MAC 16 times: 6 + 16 * 6 = 102 bytes.
			byte[] packet = new byte[6 + 16 * mac.length];
			for (int i = 0; i < 6; i++) {
				packet[i] = (byte) 0xff;
			}
			for (int i = 6; i < packet.length; i += mac.length) {
				System.arraycopy(mac, 0, packet, i, mac.length);
			}
			try (DatagramSocket socket = new DatagramSocket()) {
				// Needed before sending to a broadcast address.
				socket.setBroadcast(true);
				socket.send(new DatagramPacket(packet, packet.length, InetAddress.getByAddress(broadcast), PORT));
			}
		} catch (Exception e) {
			logger.error("[WakeOnLan] cannot wake " + macAddress + " (" + ipAddress + "/" + subnetMask + ")", e);
		}
	}
}
