/*
 * Converts between a dotted IPv4 address with a port and one hex string, and back again. The
 * string holds two hex digits per octet, then the port in at least four hex digits. getHost,
 * getINetAddress and getPort all read that stored string.
 */
package jeus.management.snmp.core;

import java.net.InetAddress;

import jeus.util.properties.JeusNetPropertyValues;

/**
 * This Class represents UDPTAddress: an IPv4 address and a port
 * encoded as a hex string.
 */
public class UDPTAddress {

	String value = "";

	// "82D923A5E1E202E3"
	public UDPTAddress (String s) {
		value = s;
	}

	// ip 넣어서 비교 편하도록 
	public UDPTAddress (String s, int port) throws Exception {
		String msg;
		int ip2hex;
		int i = 0;
		int index = 0;

		int j =0;
		do {
			j ++;
			index = s.indexOf('.', i);
			if (index != -1) {
				msg = s.substring(i, index);
				i = index + 1;
			}
			else {
				msg = s.substring(i, s.length());
				i = s.length();
			}
			ip2hex = Integer.parseInt(msg);
			msg = Integer.toHexString(ip2hex);
			if (msg.length() == 1) {
				value = value+"0";
			}
			else if (msg.length() > 2) {
				throw new Exception("invalid ip address :" + msg);
			}
			if (j > 4) {
				throw new Exception("invalid ip address : too long");
			}
			value = value+msg;
		} while (i < s.length());

		// Port 161 gives "a1", which is padded to "00a1". Ports above 0xffff keep their extra
		// digits.
		msg = Integer.toHexString(port);
		// pad the port to four hex digits
		int length = msg.length();
		for (int k = length; k < 4; k++) {
			value = value+"0";
		}
		value = value+msg;
	}

	public String getHost() throws Exception {
		String host = "";
		try {
			for (int i=0; i<4; i++) {
				String unit = value.substring(i*2, i*2+2);
				short hex = (Integer.valueOf(unit, 16)).shortValue();
				host = host + Integer.toString(hex);
				if (i != 3)
					host += ".";
			}
		} catch (Exception e) {
			throw new Exception("UDPTAddress getHost wrong : ", e);
		}
		return host;
	}

	public InetAddress getINetAddress() throws Exception {
		InetAddress inetAddr = null;
		try {
			String host = getHost();
			inetAddr = JeusNetPropertyValues.getByName(host);
		} catch (Exception e) {
			throw e;
		}
		return inetAddr;
	}

	public int getPort() throws Exception {
		int port = 0;
		try {
			// A value with no port digits returns 0. Otherwise every character after the eight
			// host digits is read as hex.
			if (value.length() < 12)
				return 0;
			String msg = value.substring(8);
			port = (Integer.valueOf(msg, 16)).intValue();
		} catch (Exception e) {
			throw new Exception("UDPTAddress getPort wrong : ", e);
		}
		return port;
	}

	public String toString() {
		return value;
	}
}
