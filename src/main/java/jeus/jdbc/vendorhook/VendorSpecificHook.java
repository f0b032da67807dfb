package jeus.jdbc.vendorhook;

import java.sql.SQLException;

import jeus.jdbc.common.JeusConnectionImpl;
import jeus.jdbc.info.ConnectionPoolInfo;

/**
 * What a database vendor needs done on the connections of a pool: set up once with the pool's
 * vendor data source, then called on each connection before it is handed to the application.
 */
public interface VendorSpecificHook {
    void initializeHook(Object dataSource, ConnectionPoolInfo info);

    void beforeReturnConnection(JeusConnectionImpl con) throws SQLException;
}
