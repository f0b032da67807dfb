/*
 * Contract for an SNMP agent. It covers version, packet size, the security flag and trap
 * destinations, access to the OID table and MBean server connection, and start and stop control.
 */
package jeus.management.snmp.agent;

import java.io.IOException;
import java.util.Vector;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

import jeus.management.snmp.adaptor.MIBTable;

public interface SnmpAgent {
    public long getSnmpVersion();

    public int getMaxPacketSize();

    public boolean isSecurityEnabled();

    public Vector getTrapDemonIpAddress();

    public Vector getTrapDemonPorts();

    public void setSnmpVersion(long snmpVersion);

    public void setMaxPacketSize(int maxPacketSize);

    public void setSecurityEnable(boolean securityEnable);

    public void setTrapDemonIpAddresses(Vector tdIpAddresses);

    public void setTrapDemonPorts(Vector tdPorts);
    
    public MIBTable getMIBTable();

    public MBeanServerConnection getMBeanServerConnection();
    
    public void start() throws IOException;
    
    public void stop();

    /**
     * The implementation passes this name to its server inside start(), so it has to be set before
     * start().
     */
    public void setMbeanName(ObjectName objectName);    
}
