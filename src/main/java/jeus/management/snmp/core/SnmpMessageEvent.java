package jeus.management.snmp.core;

import java.net.InetAddress;
import java.util.EventObject;

/**
 * A decoded SNMP message together with the address and port it came from.
 */
public class SnmpMessageEvent extends EventObject {
    InetAddress address;
    int port;

    public SnmpMessageEvent(InetAddress address, int port, SnmpMessage message) {
        super(message);
        this.address = address;
        this.port = port;
    }

    public InetAddress getAddress() {
        return address;
    }

    public int getPort() {
        return port;
    }

    public SnmpMessage getSnmpMessage() {
        return (SnmpMessage) getSource();
    }
}
