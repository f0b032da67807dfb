package jeus.descriptor.jeusserver;

import java.io.Serializable;
import java.util.Vector;

import jeus.xml.binding.jeusDD.JmxConnectorType;

/**
 * The JMX manager of a node (jmx-manager of JEUSMain.xml): its connectors, the HTML adaptor, the
 * SNMP agent and the MLet URLs. A port of -1 means the adaptor is not started. The other values
 * default as the descriptor's schema does.
 */
public class JMXManagerDescriptor implements Serializable {
    private JmxConnectorType jmxConnector;
    private int htmlAdaptorPort = -1;
    private int snmpAdaptorPort = -1;
    private long snmpVersion = 3;
    private int snmpMaxPacketSize = 4096;
    private boolean snmpSecurity;
    private Vector trapDemonIpAddresses = new Vector();
    private Vector trapDemonPorts = new Vector();
    private int snmpPoolMin = 2;
    private int snmpPoolMax = 30;
    private long snmpPoolPeriod = 3600000L;
    private Vector mletFileURLs = new Vector();

    /** the connector configuration, or null for none */
    public JmxConnectorType getJMXConnector() {
        return jmxConnector;
    }

    public void setJMXConnector(JmxConnectorType jmxConnector) {
        this.jmxConnector = jmxConnector;
    }

    public int getHTMLAdaptorPort() {
        return htmlAdaptorPort;
    }

    public void setHTMLAdaptorPort(int port) {
        htmlAdaptorPort = port;
    }

    public int getSNMPAdaptorPort() {
        return snmpAdaptorPort;
    }

    public void setSNMPAdaptorPort(int port) {
        snmpAdaptorPort = port;
    }

    public long getSNMPVersion() {
        return snmpVersion;
    }

    public void setSNMPVersion(long version) {
        snmpVersion = version;
    }

    public int getSNMPMaxPacketSize() {
        return snmpMaxPacketSize;
    }

    public void setSNMPMaxPacketSize(int size) {
        snmpMaxPacketSize = size;
    }

    public boolean getSNMPSecurity() {
        return snmpSecurity;
    }

    public void setSNMPSecurity(boolean security) {
        snmpSecurity = security;
    }

    /** the trap demons' addresses (String), with their ports (Integer) at the same index */
    public Vector getTrapDemonIpAddresses() {
        return trapDemonIpAddresses;
    }

    public Vector getTrapDemonPorts() {
        return trapDemonPorts;
    }

    public void addTrapDemon(String ipAddress, int port) {
        trapDemonIpAddresses.add(ipAddress);
        trapDemonPorts.add(Integer.valueOf(port));
    }

    public int getSNMPPoolMin() {
        return snmpPoolMin;
    }

    public int getSNMPPoolMax() {
        return snmpPoolMax;
    }

    public long getSNMPPoolPeriod() {
        return snmpPoolPeriod;
    }

    public void setSNMPPool(int min, int max, long period) {
        snmpPoolMin = min;
        snmpPoolMax = max;
        snmpPoolPeriod = period;
    }

    /** the URLs (String) of the MLet files whose MBeans are loaded at start */
    public Vector getMletFileURLs() {
        return mletFileURLs;
    }
}
