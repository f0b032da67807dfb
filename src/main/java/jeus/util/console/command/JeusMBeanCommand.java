package jeus.util.console.command;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

import jeus.management.JMXUtility;
import jeus.management.j2ee.J2EEServerMBean;
import jeus.management.enterprise.agent.MEJBUtility;
import jeus.management.j2ee.JEUSManagerMBean;
import jeus.management.j2ee.JVMMBean;
import jeus.server.service.ContainerManagerServiceMBean;
import jeus.util.IllegalJeusSystemNameException;
import jeus.util.StringUtil;
import jeus.util.console.Command;

/**
 * A console command that works on the MBeans of the node the console is connected to: its node
 * manager (JEUSManager) and its containers (J2EEServer).
 */
public abstract class JeusMBeanCommand extends Command {

    protected JeusMBeanCommand(String name, String comment) {
        super(name, comment);
    }

    /** whether the container ("node_container") belongs to the node the console is connected to */
    protected boolean isContainerInNode(String containerName) {
        try {
            return StringUtil.getNodeNameFromContainerName(containerName).equalsIgnoreCase(nodeName);
        } catch (IllegalJeusSystemNameException e) {
            return false;
        }
    }

    /** whether the container is up: its J2EEServer MBean is registered */
    protected boolean isContainerRunning(String containerName) throws IOException {
        try {
            JMXUtility.queryJ2EEServer(utility, containerName);
            return true;
        } catch (InstanceNotFoundException e) {
            return false;
        }
    }

    /** the J2EEServer MBean of the running container */
    protected J2EEServerMBean getJ2EEServerMBean(String containerName) throws IOException, InstanceNotFoundException {
        ObjectName name = JMXUtility.queryJ2EEServer(utility, containerName);
        return JMXUtility.getProxy(utility, name, J2EEServerMBean.class, false);
    }

    /**
     * The J2EEServer MBeans of the running containers of the node, or of every node when node is
     * null, in name order.
     */
    protected J2EEServerMBean[] getJ2EEServerMBeans(String node) throws IOException {
        return getJ2EEServerMBeans(node, null);
    }

    /**
     * The J2EEServer MBeans of the named running containers, or with none named of the running
     * containers of the node the console is connected to.
     */
    public static J2EEServerMBean[] getSelectedJ2EEServerMBeans(String[] containers) throws IOException {
        return getJ2EEServerMBeans(containers == null ? nodeName : null, containers);
    }

    /**
     * The J2EEServer MBeans of the running containers of the node (every node when null), only
     * those named in containers when it is not null.
     */
    private static J2EEServerMBean[] getJ2EEServerMBeans(String node, String[] containers) throws IOException {
        ObjectName pattern;
        try {
            pattern = new ObjectName(JMXUtility.DOMAIN + ":j2eeType=J2EEServer,*");
        } catch (javax.management.MalformedObjectNameException e) {
            throw new IllegalStateException(e);
        }
        List<ObjectName> names = new ArrayList<ObjectName>();
        for (Iterator i = utility.queryNames(pattern, null).iterator(); i.hasNext();) {
            ObjectName name = (ObjectName) i.next();
            String container = name.getKeyProperty("name");
            if (node != null) {
                try {
                    if (!StringUtil.getNodeNameFromContainerName(container).equalsIgnoreCase(node)) {
                        continue;
                    }
                } catch (IllegalJeusSystemNameException e) {
                    continue;
                }
            }
            if (containers != null && !StringUtil.isMemberOf(container, containers)) {
                continue;
            }
            names.add(name);
        }
        java.util.Collections.sort(names);
        return JMXUtility.getProxy(utility, names.toArray(new ObjectName[names.size()]), J2EEServerMBean.class, false);
    }

    /**
     * The MBeans of the j2eeType (of that name, when given) in the container, else in the
     * containers selected, else in every container of the node, in name order.
     */
    protected List<ObjectName> queryInContainers(String j2eeType, String name, String container) throws IOException {
        String[] containers = container != null ? new String[] {container} : Command.getListProperty("container.name");
        ObjectName[] found = JMXUtility.queryMBean(utility, null, j2eeType, null, name, null, null);
        List<ObjectName> result = new ArrayList<ObjectName>();
        for (int i = 0; found != null && i < found.length; i++) {
            String server = found[i].getKeyProperty("J2EEServer");
            if (containers != null ? StringUtil.isMemberOf(server, containers) : isContainerInNode(server)) {
                result.add(found[i]);
            }
        }
        java.util.Collections.sort(result);
        return result;
    }

    /** the container manager of the node the console is connected to */
    protected ContainerManagerServiceMBean getContainerManagerService() throws IOException {
        ObjectName[] names = JMXUtility.queryMBean(utility, null, "JeusService", "ContainerManagerService", null, null, null);
        if (names == null) {
            throw new IOException("no container manager on the node " + nodeName);
        }
        return JMXUtility.getProxy(utility, names[0], ContainerManagerServiceMBean.class, false);
    }

    /**
     * The MBean server of the running container, or of the node when container is null.
     */
    protected MBeanServerConnection getMBeanServer(String container) throws IOException {
        if (container == null || !(utility instanceof MEJBUtility)) {
            return utility;
        }
        return ((MEJBUtility) utility).getRemoteMBeanServer(container);
    }

    /** the JVM MBean of the running container, or of the node manager when container is null */
    protected JVMMBean getJVM(String container) throws IOException {
        MBeanServerConnection server = getMBeanServer(container);
        ObjectName[] names = JMXUtility.queryMBean(server, container, JVMMBean.J2EE_TYPE, null, container == null ? nodeName : null, null, null);
        if (names == null) {
            throw new IOException("no JVM of " + (container == null ? nodeName : container));
        }
        return JMXUtility.getProxy(server, names[0], JVMMBean.class, false);
    }

    /** the node manager MBean of the node the console is connected to */
    protected JEUSManagerMBean getJeusManagerMoMBean() throws IOException {
        ObjectName name = JMXUtility.queryJeusManager(utility, nodeName);
        return JMXUtility.getProxy(utility, name, JEUSManagerMBean.class, true);
    }
}
