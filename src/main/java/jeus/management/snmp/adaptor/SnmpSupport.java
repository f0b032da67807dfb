package jeus.management.snmp.adaptor;

import java.rmi.RemoteException;

import javax.naming.InitialContext;

import jeus.management.snmp.agent.SnmpAgentForRMI;
import jeus.util.logging.JeusLogger;

/**
 * Enters the OIDs of one MBean into the agent exported through RMI. A subclass sets MBEAN_NAME,
 * finds the agent and lists its OIDs in initialize.
 */
public abstract class SnmpSupport {
    protected static final JeusLogger logger = JeusLogger.getLogger("jeus.management");

    protected String MBEAN_NAME;
    protected SnmpAgentForRMI snmpAgent;

    /** Looks the agent up under "SnmpAgent" in the naming service; false if it is not there. */
    protected boolean connectToSnmpAgent() {
        InitialContext ctx = null;
        try {
            ctx = new InitialContext();
            snmpAgent = (SnmpAgentForRMI) ctx.lookup("SnmpAgent");
            return snmpAgent != null;
        } catch (Exception e) {
            return false;
        } finally {
            if (ctx != null) {
                try {
                    ctx.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public abstract void initialize() throws RemoteException;

    /** Puts the OID of the attribute of this MBean and listens for requests on it. */
    protected void add(String oid, String attributeName) throws RemoteException {
        if (snmpAgent == null) {
            throw new RemoteException("no SNMP agent to enter " + oid + " into");
        }
        snmpAgent.putOID(oid, MBEAN_NAME, attributeName);
        snmpAgent.addEventListener(MBEAN_NAME, oid);
    }
}
