/*
 * Keeps an MBean and a transaction-service registration in step with each pool's life. When a pool
 * is created, an XA pool is first registered with the transaction service under its export name.
 * Then, if the engine container has a JDBC resource MBean, a JDBCDataSource MBean is made under
 * it, fed the pool's statistics, added to the resource's stats and kept by export name.
 * poolDestroyed looks that name up again, so creation and destruction pair up only through the
 * export name.
 */
package jeus.jdbc.connectionpool;

import java.util.Hashtable;

import javax.management.j2ee.statistics.JDBCConnectionPoolStats;

import jeus.management.j2ee.J2EEManagedObject;
import jeus.management.j2ee.JDBCDataSource;
import jeus.management.j2ee.statistics.StatisticImpl;
import jeus.server.enginecontainer.EngineContainer;
import jeus.transaction.TMCommonService;
import jeus.util.ErrorMsgManager;
import jeus.util.message.JeusMessage_JDBC;

/**
 * Pools in a server: each gets a JDBCDataSource MBean under the container's JDBCResource, which
 * shows the pool's statistics (and adds them to the resource's), and an XA pool is registered
 * with the transaction manager so recovery can reach its database.
 */
public class ServerConnectionPoolInitializer implements ConnectionPoolInitializer {
    /**
     * MBeans made by poolCreated, keyed by export name; a second pool with the same name replaces
     * the first entry.
     */
    private final Hashtable mbeans = new Hashtable();

    public void poolCreated(ConnectionPool pool) throws ConnectionPoolException {
        String name = pool.getExportName();
        try {
            // Type 2 is the XA data source type; its registration comes before any MBean work, so
            // a failure here leaves no MBean.
            if (pool.getType() == 2)
                TMCommonService.registerDataSource(pool.getReference(), name);
            // Without a JDBC resource MBean nothing is stored, and poolDestroyed later finds
            // nothing to destroy.
            if (EngineContainer.jdbcResourceMBean != null) {
                JDBCDataSource mbean = (JDBCDataSource) JDBCDataSource.createMBean(name,
                        EngineContainer.jdbcResourceMBean.getObjectName(), pool);
                // Only ConnectionPoolImpl exposes these statistics; other pools get an MBean
                // without them.
                if (pool instanceof ConnectionPoolImpl) {
                    ConnectionPoolImpl p = (ConnectionPoolImpl) pool;
                    StatisticImpl[] figures = { p.getCreateCountStatistic(), p.getCloseCountStatistic(),
                            p.getUseTimeStatistic(), p.getWaitTimeStatistic(), p.getWaitingThreadCountStatistic(),
                            p.getFreePoolSizeStatistic(), p.getCurrentConnectionStatistic() };
                    for (int i = 0; i < figures.length; i++)
                        mbean.setStatistic(figures[i]);
                }
                EngineContainer.jdbcResourceMBean.addJDBCDataSourceStats((JDBCConnectionPoolStats) mbean.getstats());
                mbeans.put(name, mbean);
            }
        } catch (Exception e) {
            // Any failure, from registration or the MBean calls, becomes a ConnectionPoolException
            // naming the pool, and the MBean is not kept in the table.
            throw new ConnectionPoolException(ErrorMsgManager.getLocalizedString(JeusMessage_JDBC._4, name), e);
        }
    }

    public void poolDestroyed(ConnectionPool pool) {
        J2EEManagedObject mbean = (J2EEManagedObject) mbeans.remove(pool.getExportName());
        if (mbean != null)
            mbean.destroyMBean();
    }
}
