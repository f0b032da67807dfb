/*
 * Vendor hook that keeps the pool's ConnectionPoolInfo and, before a connection is returned, sets
 * its default row prefetch to the configured fetch size when that is enabled; dataSource is
 * ignored.
 */
package jeus.jdbc.vendorhook;

import java.sql.SQLException;

import jeus.jdbc.common.JeusConnectionImpl;
import jeus.jdbc.info.ConnectionPoolInfo;

public class DefaultVendorHook implements VendorSpecificHook {
    private ConnectionPoolInfo info;

    public void initializeHook(Object dataSource, ConnectionPoolInfo info) {
        this.info = info;
    }


    /* (non-Javadoc)
    * @see jeus.jdbc.vendorhook.VendorSpecificHook#beforeReturnConnection(jeus.jdbc.common.JeusConnectionImpl)
    */
    public void beforeReturnConnection(JeusConnectionImpl con) throws SQLException {
        // info stays null until initializeHook has run.
        if (info.isEnableFetchSize())
            con.setDefaultRowPrefetch(info.getFetchSize());
    }
}
