package jeus.management.snmp.adaptor;

import java.util.Enumeration;

import jeus.management.snmp.agent.SnmpAgentImpl;
import jeus.management.snmp.util.SnmpConstant;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_SNMP;

import pt.ipb.agentapi.mibs.MibModule;
import pt.ipb.agentapi.mibs.MibNode;
import pt.ipb.agentapi.mibs.MibOps;

/**
 * Enters the MIB of the server MBeans into the agent. The MIB is the one MbeanToMib writes: under
 * enterprises.tmax.jeus one node per MBean, labelled by its class name with a lower-case first
 * letter, and under it one leaf per attribute, labelled by the MBean label followed by the
 * attribute name (or attribute path, e.g. "freeMemory-count").
 */
public class SnmpRegister {
    private static final JeusLogger logger = JeusLogger.getLogger("jeus.management");

    private final SnmpAgentImpl agent;

    public SnmpRegister(SnmpAgentImpl agent) {
        this.agent = agent;
    }

    /** Reads the MIB file and puts an OID for every attribute leaf it has. */
    public void loadMibInfomation() throws Exception {
        MibOps ops = new MibOps();
        ops.loadMib(SnmpConstant.MIB_FILE);
        MibNode jeus = null;
        for (Enumeration e = ops.modules(); e.hasMoreElements() && jeus == null;) {
            jeus = find(((MibModule) e.nextElement()).getRoot(), "." + SnmpConstant.JEUS_OID);
        }
        if (jeus == null) {
            return;
        }
        for (Enumeration mbeans = jeus.children(); mbeans.hasMoreElements();) {
            MibNode mbean = (MibNode) mbeans.nextElement();
            String label = mbean.getLabel();
            String className = Character.toUpperCase(label.charAt(0)) + label.substring(1);
            for (Enumeration leaves = mbean.children(); leaves.hasMoreElements();) {
                MibNode leaf = (MibNode) leaves.nextElement();
                String leafLabel = leaf.getLabel();
                if (!leafLabel.startsWith(label) || leafLabel.length() == label.length()) {
                    if (logger.isLoggable(JeusMessage_SNMP.SNMP_33_LEVEL)) {
                        logger.log(JeusMessage_SNMP.SNMP_33_LEVEL, JeusMessage_SNMP.SNMP_33,
                                new Exception("MIB leaf " + leafLabel + " is not an attribute of " + label));
                    }
                    continue;
                }
                agent.putOID(leaf.getOID().substring(1), className, leafLabel.substring(label.length()));
            }
        }
    }

    public void unloadMibInformation() {
        agent.removeAllOID();
    }

    private static MibNode find(MibNode node, String oid) {
        String own = node.getOID();
        if (own.equals(oid)) {
            return node;
        }
        if (!oid.startsWith(own + ".") && own.length() > 0) {
            return null;
        }
        for (Enumeration e = node.children(); e.hasMoreElements();) {
            MibNode found = find((MibNode) e.nextElement(), oid);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
