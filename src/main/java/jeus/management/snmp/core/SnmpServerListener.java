package jeus.management.snmp.core;

import java.util.EventListener;

/**
 * Receives the messages an SnmpServer gets that are not requests for MIB values:
 * reports, v1 and v2 traps and informs (see the type bits of SnmpServer).
 */
public interface SnmpServerListener extends EventListener {
    void snmpMessageReceived(SnmpMessageEvent event);
}
