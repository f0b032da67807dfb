package jeus.jdbc.connectionpool;

import java.util.Hashtable;

import jeus.management.j2ee.J2EEManagedObject;
import jeus.management.j2ee.JDBCDataSource;
import jeus.server.enginecontainer.EngineContainer;
import jeus.transaction.TMCommonService;
import jeus.util.ErrorMsgManager;
import jeus.util.message.JeusMessage_JDBC;

/**
 * Pools in a server: each gets a JDBCDataSource MBean under the container's JDBCResource, and an
 * XA pool is registered with the transaction manager so recovery can reach its database.
 */
public class ServerConnectionPoolInitializer implements ConnectionPoolInitializer {
    private final Hashtable mbeans = new Hashtable();

    public void poolCreated(ConnectionPool pool) throws ConnectionPoolException {
        String name = pool.getExportName();
        try {
            if (pool.getType() == 2)
                TMCommonService.registerDataSource(pool.getReference(), name);
            if (EngineContainer.jdbcResourceMBean != null) {
                J2EEManagedObject mbean = JDBCDataSource.createMBean(name,
                        EngineContainer.jdbcResourceMBean.getObjectName(), pool);
                mbeans.put(name, mbean);
            }
        } catch (Exception e) {
            throw new ConnectionPoolException(ErrorMsgManager.getLocalizedString(JeusMessage_JDBC._4, name), e);
        }
    }

    public void poolDestroyed(ConnectionPool pool) {
        J2EEManagedObject mbean = (J2EEManagedObject) mbeans.remove(pool.getExportName());
        if (mbean != null)
            mbean.destroyMBean();
    }
}
