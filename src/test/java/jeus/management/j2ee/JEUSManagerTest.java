/*
 * Logs in, then creates the domain, manager, JVM and security-service MBeans on the platform MBean
 * server and checks them by ObjectName query, attribute read and permission name. The manager is
 * also checked as a notification source: sendNotification reaches listeners in the order they were
 * added, sendNotificationByLIFO in reverse. The finally block undoes the setup in reverse,
 * uninstalling security before destroying the manager and domain and logging out last. The final
 * query shows that nothing keyed to the manager outlives that cleanup.
 */
package jeus.management.j2ee;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;

import javax.management.MBeanServer;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import jeus.security.spi.LoginService;
import jeus.security.spi.SecurityInstaller;
import jeus.util.properties.JeusJMXPropertyValues;

import org.junit.jupiter.api.Test;

/** The MBeans JeusServer.start creates, on the platform MBean server. */
class JEUSManagerTest {
    @Test
    void managerTreeIsVisibleOnPlatformServerAndStopsGoLIFO() throws Exception {
        MBeanServer platform = ManagementFactory.getPlatformMBeanServer();
        // Setting the static JMX server and node name before any createMBean call is what places
        // the MBeans on the platform server under node "testnode".
        JeusJMXPropertyValues.mBeanServer = platform;
        JeusJMXPropertyValues.jmxMgrName = "testnode";
        LoginService.loginCodeSubject();
        J2EEManagedObject domain = J2EEDomain.createMBean("JeusSystem", null, null);
        JEUSManager manager = (JEUSManager) JEUSManager.createMBean("testnode", null, null);
        try {
            // Passing the manager's object name as parent gives the JVM and security MBeans the
            // JeusManager=testnode key that the queries below filter on.
            JVM.createMBean("testnode", manager.getObjectName(), null);
            SecurityInstaller.registerMBean(manager.getObjectName());

            assertEquals(1, platform.queryNames(new ObjectName("JEUS:j2eeType=J2EEDomain,name=JeusSystem,*"), null).size());
            ObjectName jvm = platform.queryNames(new ObjectName("JEUS:j2eeType=JVM,JeusManager=testnode,*"), null)
                    .iterator().next();
            assertEquals(System.getProperty("java.version"), platform.getAttribute(jvm, "javaVersion"));
            assertEquals("jeus.server.testnode", manager.getPermissionName());
            assertEquals(1, platform.queryNames(new ObjectName("JEUS:jeusType=SecurityService,JeusManager=testnode,*"), null).size());

            List<String> order = new ArrayList<String>();
            NotificationListener first = (n, h) -> order.add("first:" + n.getType());
            NotificationListener second = (n, h) -> order.add("second:" + n.getType());
            // "first" is added before "second", which fixes the delivery order the two sends are
            // measured against.
            platform.addNotificationListener(manager.getObjectName(), first, null, null);
            platform.addNotificationListener(manager.getObjectName(), second, null, null);
            manager.sendNotification("jeus.server.started", "", null);
            // The LIFO send reverses registration order, so "stopping" reaches "second" before
            // "first".
            manager.sendNotificationByLIFO("jeus.server.stopping", "", null);
            assertEquals(List.of("first:jeus.server.started", "second:jeus.server.started",
                    "second:jeus.server.stopping", "first:jeus.server.stopping"), order);
        } finally {
            SecurityInstaller.uninstallSecurity();
            manager.destroyMBean();
            domain.destroyMBean();
            LoginService.logout();
        }
        // Only the manager and domain were destroyed explicitly, yet no MBean keyed
        // JeusManager=testnode remains.
        assertFalse(platform.queryNames(new ObjectName("JEUS:JeusManager=testnode,*"), null).iterator().hasNext());
    }
}
