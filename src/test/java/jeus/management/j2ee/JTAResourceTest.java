/*
 * Registers a JTAResource under a newly created manager MBean and binds its statistics to the
 * transaction manager's committed counter. After that it reaches the resource only through the
 * proxy built from JMXUtility's query, the same lookup a remote transaction manager uses. It
 * checks that the proxy's statistics follow JTAStatisticsProvider and that, with no transaction
 * manager running, recover finds nothing and commit fails with XAER_RMERR. Destroying the manager
 * must also leave the query empty.
 */
package jeus.management.j2ee;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.j2ee.statistics.JTAStats;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;

import jeus.management.JMXUtility;
import jeus.security.spi.LoginService;
import jeus.transaction.JTAStatisticsProvider;
import jeus.transaction.XidImpl;
import jeus.util.properties.JeusJMXPropertyValues;

import org.junit.jupiter.api.Test;

/**
 * The transaction manager's MBean as TMService registers it: found by the query a remote
 * transaction manager uses, its statistics are the transaction manager's live counters, and with
 * the transaction manager down a scan finds no branch and completing one fails.
 */
class JTAResourceTest {
    @Test
    void registeredUnderItsServerWithLiveStatistics() throws Exception {
        MBeanServer platform = ManagementFactory.getPlatformMBeanServer();
        JeusJMXPropertyValues.mBeanServer = platform;
        JeusJMXPropertyValues.jmxMgrName = "jtanode";
        LoginService.loginCodeSubject();
        JEUSManager manager = (JEUSManager) JEUSManager.createMBean("jtanode", null, null);
        try {
            JTAResource resource = JTAResource.createMBean("jtanode", manager.getObjectName());
            // The resource holds the provider's counter object, so later increments appear in the
            // proxy's stats without setting it again.
            resource.setStatistic(JTAStatisticsProvider.getCommittedCount());

            ObjectName[] names = JMXUtility.queryJTAResources(platform);
            assertEquals(1, names.length);
            JTAResourceMBean proxy = JMXUtility.getProxy(platform, names[0], JTAResourceMBean.class, false);
            // The counters are static and shared across the JVM, so the check compares against a
            // baseline instead of assuming zero.
            long before = ((JTAStats) proxy.getstats()).getCommittedCount().getCount();
            JTAStatisticsProvider.incrementCommittedCount();
            assertEquals(before + 1, ((JTAStats) proxy.getstats()).getCommittedCount().getCount());
            assertTrue(proxy.isstatisticsProvider());

            // TMSTARTRSCAN | TMENDRSCAN requests a whole scan in one call; here it yields an empty
            // array.
            assertEquals(0, proxy.recover(XAResource.TMSTARTRSCAN | XAResource.TMENDRSCAN).length);
            XAException e = assertThrows(XAException.class, () -> proxy.commit(new XidImpl(new byte[] {1}, new byte[] {2})));
            assertEquals(XAException.XAER_RMERR, e.errorCode);
        } finally {
            // Only the manager is destroyed; the resource registered under it must disappear with
            // it.
            manager.destroyMBean();
            LoginService.logout();
        }
        assertEquals(0, JMXUtility.queryJTAResources(platform).length);
    }
}
