package jeus.management.snmp.agent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

import jeus.management.enterprise.agent.MEJBUtility;
import jeus.util.ScheduleTask;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_SNMP;

/**
 * Run now and then by the agent: finds the servers (J2EEServer MBeans) known to the local MBean
 * server besides the agent's own manager, registers the agent on the MBean server of each new one
 * and unregisters it from those that went away.
 */
public class SnmpTimerTask extends ScheduleTask {
    private static final JeusLogger logger = JeusLogger.getLogger("jeus.management");

    private final MEJBUtility mbsc;
    private final SnmpAgentImpl agent;
    /** server name to the MBean server connection the agent was registered on */
    private final Map registered = new HashMap();

    public SnmpTimerTask(MEJBUtility mbsc, SnmpAgentImpl agent) {
        this.mbsc = mbsc;
        this.agent = agent;
    }

    public void run() {
        Set current = new HashSet();
        try {
            Set names = mbsc.queryNames(new ObjectName("JEUS:j2eeType=J2EEServer,*"), null);
            for (Iterator i = names.iterator(); i.hasNext();) {
                String name = ((ObjectName) i.next()).getKeyProperty("name");
                if (name != null && !name.equals(agent.getManagerName())) {
                    current.add(name);
                }
            }
        } catch (Exception e) {
            if (logger.isLoggable(JeusMessage_SNMP.SNMP_1_LEVEL)) {
                logger.log(JeusMessage_SNMP.SNMP_1_LEVEL, JeusMessage_SNMP.SNMP_1, e);
            }
            return;
        }

        synchronized (registered) {
            for (Iterator i = registered.entrySet().iterator(); i.hasNext();) {
                Map.Entry entry = (Map.Entry) i.next();
                if (!current.contains(entry.getKey())) {
                    agent.unregisterSnmpFromMbeanServer((String) entry.getKey(),
                            (MBeanServerConnection) entry.getValue());
                    i.remove();
                }
            }
            for (Iterator i = current.iterator(); i.hasNext();) {
                String name = (String) i.next();
                if (registered.containsKey(name)) {
                    continue;
                }
                try {
                    MBeanServerConnection server = mbsc.getRemoteMBeanServer(name);
                    if (server != null) {
                        agent.registerSnmpFromMbeanServer(name, server);
                        registered.put(name, server);
                    }
                } catch (Exception e) {
                    // not reachable now: tried again next time
                    if (logger.isLoggable(JeusMessage_SNMP.SNMP_36_LEVEL)) {
                        logger.log(JeusMessage_SNMP.SNMP_36_LEVEL, JeusMessage_SNMP.SNMP_36,
                                new String[] {name, ""}, e);
                    }
                }
            }
        }
    }
}
