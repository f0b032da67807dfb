/*
 * Exposes web engine MBean attributes over SNMP by mapping OIDs under 1.3.6.1.4.1.14586.100.54 to
 * attribute names. The constructor sets the MBean name, finds an agent, then calls initialize(),
 * which passes each OID and attribute pair to the inherited add.
 */
package jeus.management.snmp.adaptor;

import java.rmi.RemoteException;

import jeus.management.snmp.agent.SnmpAgentForRMIImpl;
import jeus.util.message.JeusMessage_SNMP;

public class WebEngineMoSnmpSupport extends SnmpSupport {

    public WebEngineMoSnmpSupport() {
        // Set first, so the name is in place before the agent lookup and initialize() run.
        MBEAN_NAME = "WebEngineMoMBean";

        // If connectToSnmpAgent() returns false, use the agent in this JVM. That agent is null if
        // no SnmpAgentForRMIImpl has been constructed.
        if (!connectToSnmpAgent()) {
            snmpAgent = SnmpAgentForRMIImpl.getSnmpAgent();
        }

        // Failures are only logged with the class name, so the constructor still returns.
        // registerSnmpSupport creates these classes by reflection and relies on that.
        try {
            initialize();
        } catch (Throwable t) {
            Class c = getClass();

            if(logger.isLoggable(JeusMessage_SNMP.SNMP_51_LEVEL)) {
                logger.log(JeusMessage_SNMP.SNMP_51_LEVEL, JeusMessage_SNMP.SNMP_51, c.getName(), t);
            }            
        }
    }

    /**
     * 아래의 범위를 가진다.
     * 1.3.6.1.4.1.14586.100.54 ~ 1.3.6.1.4.1.14586.100.54.20
     * 1.3.6.1.4.1.14586.100.54.100 ~ 1.3.6.1.4.1.14586.100.54.120
     */
    @Override
    public void initialize() throws RemoteException {
        add("1.3.6.1.4.1.14586.100.54.1", "objectName");
        add("1.3.6.1.4.1.14586.100.54.2", "contextGroups");
        add("1.3.6.1.4.1.14586.100.54.3", "configInfo");
        add("1.3.6.1.4.1.14586.100.54.4", "serverStatus");
        add("1.3.6.1.4.1.14586.100.54.5", "dBConnectionPool");
        add("1.3.6.1.4.1.14586.100.54.6", "contextGroupNames");
        add("1.3.6.1.4.1.14586.100.54.7", "sessionContainer");
        add("1.3.6.1.4.1.14586.100.54.8", "webtConnectionGroup");
        add("1.3.6.1.4.1.14586.100.54.9", "configuration");
        // Odd numbers after .9 leave gaps. The -count entries use the .100 to .120 band from the
        // Javadoc.
        add("1.3.6.1.4.1.14586.100.54.11", "checkThreadPool");
        add("1.3.6.1.4.1.14586.100.54.13", "checkClassReload");
        add("1.3.6.1.4.1.14586.100.54.15", "checkSession");
        add("1.3.6.1.4.1.14586.100.54.17", "checkDbConnectionPool");
        add("1.3.6.1.4.1.14586.100.54.101", "freeMemory-count");
        add("1.3.6.1.4.1.14586.100.54.111", "totalMemory-count");
    }
}
