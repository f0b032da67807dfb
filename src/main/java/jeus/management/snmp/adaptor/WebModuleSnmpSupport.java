/*
 * Exposes web module MBean attributes over SNMP by mapping OIDs under 1.3.6.1.4.1.14586.100.16 to
 * attribute names. It follows the same steps as the other support classes: set the MBean name,
 * obtain an agent, then pass every pair to the inherited add during initialize().
 */
package jeus.management.snmp.adaptor;

import java.rmi.RemoteException;

import jeus.management.snmp.agent.SnmpAgentForRMIImpl;
import jeus.util.message.JeusMessage_SNMP;

public class WebModuleSnmpSupport extends SnmpSupport {

    public WebModuleSnmpSupport() {
        // Assigned before anything else, so later steps see this MBean name.
        MBEAN_NAME = "WebModuleMBean";

        // If connectToSnmpAgent() returns false, fall back to the static in-JVM agent. That agent
        // may still be null.
        if(!connectToSnmpAgent()) {
            snmpAgent = SnmpAgentForRMIImpl.getSnmpAgent();
        }

        // Any Throwable, including RemoteException from add, is logged rather than thrown, so
        // reflective instantiation by the agent never fails here.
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
     * 초기화.
     */
    @Override
    public void initialize() throws RemoteException {

        add("1.3.6.1.4.1.14586.100.16.1", "objectName");
        add("1.3.6.1.4.1.14586.100.16.2", "deploymentDescriptor");
        add("1.3.6.1.4.1.14586.100.16.3", "server");
        add("1.3.6.1.4.1.14586.100.16.4", "javaVMs");
        add("1.3.6.1.4.1.14586.100.16.5", "servlets");
        add("1.3.6.1.4.1.14586.100.16.6", "contextGroupObjectName");
        add("1.3.6.1.4.1.14586.100.16.7", "contextGroup");
        add("1.3.6.1.4.1.14586.100.16.8", "realDocBase");
        add("1.3.6.1.4.1.14586.100.16.9", "jeusDeploymentPlan");
        add("1.3.6.1.4.1.14586.100.16.10", "targetModuleID");
        add("1.3.6.1.4.1.14586.100.16.11", "moduleType");
        add("1.3.6.1.4.1.14586.100.16.12", "applicationType");
        add("1.3.6.1.4.1.14586.100.16.13", "autoReload");
        // Counter attributes start at .101 and step by 10, up to .151.
        add("1.3.6.1.4.1.14586.100.16.101", "requestCount-count");
        add("1.3.6.1.4.1.14586.100.16.111", "allSessionsSize-count");
        add("1.3.6.1.4.1.14586.100.16.121", "activeSessionsSize-count");
        add("1.3.6.1.4.1.14586.100.16.131", "passivateSessionsSize-count");
        add("1.3.6.1.4.1.14586.100.16.141", "localSessionsSize-count");
        add("1.3.6.1.4.1.14586.100.16.151", "processingTime-count");
    }
}
